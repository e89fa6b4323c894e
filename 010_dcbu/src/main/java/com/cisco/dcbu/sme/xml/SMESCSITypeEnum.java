package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMESCSITypeEnum values exchanged with the switch.
 */
@XmlType(name = "SMESCSITypeEnum")
@XmlEnum
public enum SMESCSITypeEnum {

    DIRECT___ACCESS,
    SEQUENTIAL,
    STORAGE___ARRAY___CONTROL;

    public String value() {
        return name();
    }

    public static SMESCSITypeEnum fromValue(String v) {
        return valueOf(v);
    }
}
