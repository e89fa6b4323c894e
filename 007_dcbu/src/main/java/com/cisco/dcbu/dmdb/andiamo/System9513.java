package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_13;

/*
 * class: System9513
 *
 * Extends from DmSystem.java
 */
public class System9513 extends DmSystem {
    /**
     * Returns Chassis_13 as the root element class for this system type.
     */
    public Class getRoot() {
        return Chassis_13.class;
    }
}
