package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMENodeStatusEnum values exchanged with the switch.
 */
@XmlType(name = "SMENodeStatusEnum")
@XmlEnum
public enum SMENodeStatusEnum {

    NODE___OFFLINE,
    NODE___ONLINE;

    public String value() {
        return name();
    }

    public static SMENodeStatusEnum fromValue(String v) {
        return valueOf(v);
    }
}
