package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMELunPathConfigEnum values exchanged with the switch.
 */
@XmlType(name = "SMELunPathConfigEnum")
@XmlEnum
public enum SMELunPathConfigEnum {

    SME___LUN___PATH___CONFIGURED,
    SME___LUN___PATH___NOT___CONFIGURED;

    public String value() {
        return name();
    }

    public static SMELunPathConfigEnum fromValue(String v) {
        return valueOf(v);
    }
}
