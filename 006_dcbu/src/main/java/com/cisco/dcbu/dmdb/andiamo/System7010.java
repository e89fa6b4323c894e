/*
 * Supplies Chassis_10_Container as the root element class this DmSystem reports from getRoot.
 */
package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_10_Container;

/**
 * 7010 Chassis descriptor.
 */
public class System7010 extends DmSystem {

    public System7010() {
        super();
    }

    @Override
    public Class getRoot() {
        return Chassis_10_Container.class;
    }

}
