package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMEInterfaceStatusEnum values exchanged with the switch.
 */
@XmlType(name = "SMEInterfaceStatusEnum")
@XmlEnum
public enum SMEInterfaceStatusEnum {

    SME___INTERFACE___DOWN,
    SME___INTERFACE___INACTIVE___CRYPTO___UP,
    SME___INTERFACE___UP;

    public String value() {
        return name();
    }

    public static SMEInterfaceStatusEnum fromValue(String v) {
        return valueOf(v);
    }
}
