/*
 * Names three AES modes, GCM, XCB and XTS; value and fromValue convert to and from the constant
 * name, and an unknown name makes fromValue throw IllegalArgumentException.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMEEncryptAlgoEnum values exchanged with the switch.
 */
@XmlType(name = "SMEEncryptAlgoEnum")
@XmlEnum
public enum SMEEncryptAlgoEnum {

    SME___MSG___ENCRYPT___ALGO___AES___GCM,
    SME___MSG___ENCRYPT___ALGO___AES___XCB,
    SME___MSG___ENCRYPT___ALGO___AES___XTS;

    public String value() {
        return name();
    }

    public static SMEEncryptAlgoEnum fromValue(String v) {
        return valueOf(v);
    }
}
