/*
 * Supplies Chassis_18_XBOW_Container as the root element class that getRoot reports for this
 * DmSystem.
 */
package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_18_XBOW_Container;

/**
 * 7018 Chassis descriptor.
 */
public class System7018_XBOW extends DmSystem {

    public System7018_XBOW() {
        super();
    }

    @Override
    public Class getRoot() {
        return Chassis_18_XBOW_Container.class;
    }

}
