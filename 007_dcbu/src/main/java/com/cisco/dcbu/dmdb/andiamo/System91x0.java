package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_1;

/**
 * Returns Chassis_1 as the root element class for this system type.
 */
public class System91x0 extends DmSystem {
    @Override
    public Class getRoot() {
        return Chassis_1.class;
    }
}
