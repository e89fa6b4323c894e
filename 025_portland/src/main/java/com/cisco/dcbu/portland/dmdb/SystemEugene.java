package com.cisco.dcbu.portland.dmdb;

import com.cisco.dcbu.portland.dmdb.elements.Chassis_Eugene_Container;

/**
 * Eugene Device.
 */
public class SystemEugene extends OregonDmSystem {

    /**
     * Constructor.
     */
    public SystemEugene() {
    }


    /**
     * Get the root element class.
     */
    public Class getRoot() { return Chassis_Eugene_Container.class; }
}
