package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMEOperationEnum values exchanged with the switch.
 */
@XmlType(name = "SMEOperationEnum")
@XmlEnum
public enum SMEOperationEnum {

    SME___OP___GET,
    SME___OP___GET___NEXT,
    SME___OP___SET;

    public String value() {
        return name();
    }

    public static SMEOperationEnum fromValue(String v) {
        return valueOf(v);
    }
}
