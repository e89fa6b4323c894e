package com.cisco.dcbu.portland.dmdb;

import com.cisco.dcbu.portland.dmdb.elements.Chassis_Bend_Container;

/**
 * Bend Model Device.
 */
public class SystemBend extends OregonDmSystem {
    /**
     * Constructor.
     */
    public SystemBend() {
    }

    /**
     * Get the root element class.
     */
    public Class getRoot() { return Chassis_Bend_Container.class; }
}
