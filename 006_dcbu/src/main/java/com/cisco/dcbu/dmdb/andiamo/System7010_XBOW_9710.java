/*
 * Supplies Chassis_10_XBOW_9710 as the root element class that getRoot reports for this DmSystem.
 */
package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_10_XBOW_9710;

/**
 * System descriptor for 9710 XBOW system
 */
public class System7010_XBOW_9710 extends DmSystem {

    public System7010_XBOW_9710() {
        super();
    }

    @Override
    public Class getRoot() {
        return Chassis_10_XBOW_9710.class;
    }
}
