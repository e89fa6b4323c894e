package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMEMsgAuthAlgoEnum values exchanged with the switch.
 */
@XmlType(name = "SMEMsgAuthAlgoEnum")
@XmlEnum
public enum SMEMsgAuthAlgoEnum {

    SME___MSG___AUTH___ALGO___NONE,
    SME___MSG___AUTH___ALGO___SHA_1,
    SME___MSG___AUTH___ALGO___SHA_256;

    public String value() {
        return name();
    }

    public static SMEMsgAuthAlgoEnum fromValue(String v) {
        return valueOf(v);
    }
}
