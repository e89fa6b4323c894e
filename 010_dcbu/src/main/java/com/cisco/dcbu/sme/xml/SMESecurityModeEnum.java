package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMESecurityModeEnum values exchanged with the switch.
 */
@XmlType(name = "SMESecurityModeEnum")
@XmlEnum
public enum SMESecurityModeEnum {

    SME___SECURITY___MODE___ADVANCED,
    SME___SECURITY___MODE___BASIC,
    SME___SECURITY___MODE___STANDARD;

    public String value() {
        return name();
    }

    public static SMESecurityModeEnum fromValue(String v) {
        return valueOf(v);
    }
}
