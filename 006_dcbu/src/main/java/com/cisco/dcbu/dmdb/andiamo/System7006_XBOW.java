/*
 * Supplies Chassis_6_XBOW_Container as the root element class that getRoot reports for this
 * DmSystem.
 */
package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_6_XBOW_Container;

/**
 * 7006 Chassis descriptor.
 */
public class System7006_XBOW extends DmSystem {

    public System7006_XBOW() {
        super();
    }

    @Override
    public Class getRoot() {
        return Chassis_6_XBOW_Container.class;
    }

}
