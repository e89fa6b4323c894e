package com.cisco.dcbu.dmdb.andiamo.elements;

/**
 * The PV container for 10-slot XBOW chassis
 */
public class Chassis_10_XBOW_Container extends Chassis_Container {
    /**
     * The ten-slot XBOW container always builds Chassis_10_XBOW as its core switch.
     */
    public Class getCoreSwitchClass(){ return Chassis_10_XBOW.class; }
}
