package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMEUserRoleEnum values exchanged with the switch.
 */
@XmlType(name = "SMEUserRoleEnum")
@XmlEnum
public enum SMEUserRoleEnum {

    SME___ROLE___BOTH,
    SME___ROLE___RECOVERY___OFFICER;

    public String value() {
        return name();
    }

    public static SMEUserRoleEnum fromValue(String v) {
        return valueOf(v);
    }
}
