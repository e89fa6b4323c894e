package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMEMsgPasswordSchemeEnum values exchanged with the switch.
 */
@XmlType(name = "SMEMsgPasswordSchemeEnum")
@XmlEnum
public enum SMEMsgPasswordSchemeEnum {

    SME___MSG___PASSWORD___SCHEME___PKCS_5___2;

    public String value() {
        return name();
    }

    public static SMEMsgPasswordSchemeEnum fromValue(String v) {
        return valueOf(v);
    }
}
