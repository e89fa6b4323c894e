/*
 * Supplies Chassis_1_Alishan as the root element class this DmSystem reports from getRoot.
 */
package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_1_Alishan;

/**
 * The Alishan chassis.
 * 
 */
public class SystemAlishan extends DmSystem {

    public SystemAlishan() {
        super();
    }

    @Override
    public Class getRoot() {
        return Chassis_1_Alishan.class;
    }
}
