/*
 * Two symmetric algorithm values; each XML value is the constant name, and fromValue maps text
 * back through valueOf.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMEMsgSymmetricCryptoAlgoEnum values exchanged with the switch.
 */
@XmlType(name = "SMEMsgSymmetricCryptoAlgoEnum")
@XmlEnum
public enum SMEMsgSymmetricCryptoAlgoEnum {

    SME___MSG___SYMMETRIC___CRYPTO___ALGO___AES___CBC,
    SME___MSG___SYMMETRIC___CRYPTO___ALGO___AES___KEY___WRAP;

    public String value() {
        return name();
    }

    /**
     * Exact, case-sensitive match: fromValue("SME___MSG___SYMMETRIC___CRYPTO___ALGO___AES___CBC")
     * returns the first constant, and any other text throws.
     */
    public static SMEMsgSymmetricCryptoAlgoEnum fromValue(String v) {
        return valueOf(v);
    }
}
