package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMEITLStatusEnum values exchanged with the switch.
 */
@XmlType(name = "SMEITLStatusEnum")
@XmlEnum
public enum SMEITLStatusEnum {

    SME___ITL___FAILURE,
    SME___ITL___ONLINE;

    public String value() {
        return name();
    }

    public static SMEITLStatusEnum fromValue(String v) {
        return valueOf(v);
    }
}
