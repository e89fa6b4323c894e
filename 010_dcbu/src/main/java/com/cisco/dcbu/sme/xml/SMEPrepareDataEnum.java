package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMEPrepareDataEnum values exchanged with the switch.
 */
@XmlType(name = "SMEPrepareDataEnum")
@XmlEnum
public enum SMEPrepareDataEnum {

    SME___DATA___PREPARE___OFFLINE,
    SME___DATA___PREPARE___ONLINE;

    public String value() {
        return name();
    }

    public static SMEPrepareDataEnum fromValue(String v) {
        return valueOf(v);
    }
}
