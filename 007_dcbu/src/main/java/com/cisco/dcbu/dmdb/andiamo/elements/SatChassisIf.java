package com.cisco.dcbu.dmdb.andiamo.elements;

import java.awt.Point;

/**
 * Chassis interface to allow SAT FRUs within the chassis
 * to determine the ID of the SAT that they live in
 */
public interface SatChassisIf {
    public int getSatSwitchId();
    /**
     * Sets the ID that getSatSwitchId returns to FRUs in this chassis.
     */
    public void setSatSwitchId(int id);
    public Point getSatIdOffset();
}
