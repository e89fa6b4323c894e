package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_1_Inagua_H;

/**
 * Returns Chassis_1_Inagua_H as the root element class for this system type.
 */
public class System91x0_Inagua_H extends DmSystem {
    @Override
    public Class getRoot() {
        return Chassis_1_Inagua_H.class;
    }
}
