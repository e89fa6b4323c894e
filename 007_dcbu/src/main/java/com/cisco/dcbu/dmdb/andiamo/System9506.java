package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_6;

/*
 * class: System9506
 *
 * Extends from DmSystem.java
 */
public class System9506 extends DmSystem {
    /**
     * Returns Chassis_6 as the root element class for this system type.
     */
    public Class getRoot() {
        return Chassis_6.class;
    }
}
