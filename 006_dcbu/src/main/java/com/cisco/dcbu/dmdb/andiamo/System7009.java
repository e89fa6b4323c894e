/*
 * Supplies Chassis_9_Container as the root element class this DmSystem reports from getRoot.
 */
package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_9_Container;

/**
 * 7009 Chassis descriptor.
 */
public class System7009 extends DmSystem {

    public System7009() {
        super();
    }

    @Override
    public Class getRoot() {
        return Chassis_9_Container.class;
    }

}
