/*
 * Lists the three key entity types a disk index can carry; value returns the constant's name and
 * fromValue maps a name back.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMEDiskKeyEntityTypeEnum values exchanged with the switch.
 */
@XmlType(name = "SMEDiskKeyEntityTypeEnum")
@XmlEnum
public enum SMEDiskKeyEntityTypeEnum {

    DISK___KEY___ENTITY___TYPE___PRIMARY,
    DISK___KEY___ENTITY___TYPE___PRIMARY___SECONDARY,
    DISK___KEY___ENTITY___TYPE___SECONDARY;

    public String value() {
        return name();
    }

    /**
     * Delegates to valueOf, so an unknown name throws IllegalArgumentException and null throws
     * NullPointerException.
     */
    public static SMEDiskKeyEntityTypeEnum fromValue(String v) {
        return valueOf(v);
    }
}
