/*
 * Supplies Chassis_10_XBOW_Container as the root element class that getRoot reports for this
 * DmSystem.
 */
package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_10_XBOW_Container;

/**
 * 7010 Chassis descriptor.
 */
public class System7010_XBOW extends DmSystem {

    public System7010_XBOW() {
        super();
    }

    @Override
    public Class getRoot() {
        return Chassis_10_XBOW_Container.class;
    }

}
