package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMEMsgAsymmetricCryptoAlgoEnum values exchanged with the switch.
 */
@XmlType(name = "SMEMsgAsymmetricCryptoAlgoEnum")
@XmlEnum
public enum SMEMsgAsymmetricCryptoAlgoEnum {

    SME___MSG___ASYMMETRIC___CRYPTO___ALGO___RSA;

    public String value() {
        return name();
    }

    public static SMEMsgAsymmetricCryptoAlgoEnum fromValue(String v) {
        return valueOf(v);
    }
}
