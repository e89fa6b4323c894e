package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_1_Huashan;

/**
 * Returns Chassis_1_Huashan as the root element class for this system type.
 */
public class System91x0_Huashan extends DmSystem {
    @Override
    public Class getRoot() {
        return Chassis_1_Huashan.class;
    }
}
