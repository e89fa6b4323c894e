/*
 * Lists the table families a request can target. With no @XmlEnumValue, each constant's own name,
 * triple underscores included, is the exact XML text.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMETableEnum values exchanged with the switch.
 */
@XmlType(name = "SMETableEnum")
@XmlEnum
public enum SMETableEnum {

    CKMC___TABLE,
    CLUSTER___TABLE,
    DISKGROUP___TABLE,
    GLOBAL___TABLE,
    I___T___NEXUS___TABLE,
    KEY___OBJECT___TABLE,
    REPLACE___SMARTCARD___TABLE,
    TAPEGROUP___TABLE;

    public String value() {
        return name();
    }

    /**
     * valueOf needs an exact, case-sensitive match, so an unknown string throws
     * IllegalArgumentException and null throws NullPointerException.
     */
    public static SMETableEnum fromValue(String v) {
        return valueOf(v);
    }
}
