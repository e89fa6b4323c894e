package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_9;

/*
 * class: System9509
 *
 * Extends from DmSystem.java
 */
public class System9509 extends DmSystem {
    /**
     * Returns Chassis_9 as the root element class for this system type.
     */
    public Class getRoot() {
        return Chassis_9.class;
    }
}
