/*
 * Supplies Chassis_4_Container as the root element class this DmSystem reports from getRoot.
 */
package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_4_Container;

/**
 * 7004 Chassis descriptor.
 */
public class System7004 extends DmSystem {

    public System7004() {
        super();
    }

    @Override
    public Class getRoot() {
        return Chassis_4_Container.class;
    }

}
