package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMEKeyStatusEnum values exchanged with the switch.
 */
@XmlType(name = "SMEKeyStatusEnum")
@XmlEnum
public enum SMEKeyStatusEnum {

    SME___KEY___ACTIVE,
    SME___KEY___ARCHIVED,
    SME___KEY___PURGED;

    public String value() {
        return name();
    }

    public static SMEKeyStatusEnum fromValue(String v) {
        return valueOf(v);
    }
}
