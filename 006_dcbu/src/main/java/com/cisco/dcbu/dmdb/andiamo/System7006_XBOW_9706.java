/*
 * Supplies Chassis_6_XBOW_9706 as the root element class that getRoot reports for this DmSystem.
 */
package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_6_XBOW_9706;

/**
 * 9706 XBOW Chassis descriptor.
 */
public class System7006_XBOW_9706 extends DmSystem {

    public System7006_XBOW_9706() {
        super();
    }

    @Override
    public Class getRoot() {
        return Chassis_6_XBOW_9706.class;
    }

}
