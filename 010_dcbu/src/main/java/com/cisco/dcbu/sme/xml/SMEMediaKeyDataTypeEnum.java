package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMEMediaKeyDataTypeEnum values exchanged with the switch.
 */
@XmlType(name = "SMEMediaKeyDataTypeEnum")
@XmlEnum
public enum SMEMediaKeyDataTypeEnum {

    KEY___DATA___TYPE___CLEAR;

    public String value() {
        return name();
    }

    public static SMEMediaKeyDataTypeEnum fromValue(String v) {
        return valueOf(v);
    }
}
