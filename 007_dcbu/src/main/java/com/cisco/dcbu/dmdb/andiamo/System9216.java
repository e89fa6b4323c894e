package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_2;

/*
 * class: System9216
 *
 * Extends from DmSystem.java
 */
public class System9216 extends DmSystem {
    /**
     * Returns Chassis_2 as the root element class for this system type.
     */
    public Class getRoot() {
        return Chassis_2.class;
    }
}
