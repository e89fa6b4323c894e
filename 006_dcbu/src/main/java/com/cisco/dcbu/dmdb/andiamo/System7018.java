/*
 * Supplies Chassis_18_Container as the root element class this DmSystem reports from getRoot.
 */
package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_18_Container;

/**
 * 7018 Chassis descriptor.
 */
public class System7018 extends DmSystem {

    public System7018() {
        super();
    }

    @Override
    public Class getRoot() {
        return Chassis_18_Container.class;
    }

}
