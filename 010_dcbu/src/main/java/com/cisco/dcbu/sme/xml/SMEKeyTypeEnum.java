/*
 * Lists the values of the key_Type field in SMEKeyData; they are written to and read from XML by
 * constant name.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMEKeyTypeEnum values exchanged with the switch.
 */
@XmlType(name = "SMEKeyTypeEnum")
@XmlEnum
public enum SMEKeyTypeEnum {

    KEY___TYPE___DISK___GROUP___SHARED___KEY,
    KEY___TYPE___DISK___KEY,
    KEY___TYPE___MASTER___KEY,
    KEY___TYPE___MASTER___KEY___SHARE,
    KEY___TYPE___NONE,
    KEY___TYPE___TAPE___VOLUMEGROUP___SHARED___KEY,
    KEY___TYPE___TAPE___VOLUMEGROUP___WRAP___KEY,
    KEY___TYPE___TAPE___VOLUME___KEY;

    public String value() {
        return name();
    }

    /**
     * Matches exactly through valueOf: unknown text throws IllegalArgumentException and null
     * throws NullPointerException.
     */
    public static SMEKeyTypeEnum fromValue(String v) {
        return valueOf(v);
    }
}
