/*
 * Supplies Chassis_1_Minishan as the root element class this DmSystem reports from getRoot.
 */
package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_1_Minishan;

/**
 * The Minishan chassis.
 * 
 */
public class SystemMinishan extends DmSystem {

    public SystemMinishan() {
        super();
    }

    @Override
    public Class getRoot() {
        return Chassis_1_Minishan.class;
    }
}
