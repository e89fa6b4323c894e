package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMEClusterCapabilityEnum values exchanged with the switch.
 */
@XmlType(name = "SMEClusterCapabilityEnum")
@XmlEnum
public enum SMEClusterCapabilityEnum {

    SME___CLUSTER___CAPABILITY___DISK,
    SME___CLUSTER___CAPABILITY___TAPE;

    public String value() {
        return name();
    }

    public static SMEClusterCapabilityEnum fromValue(String v) {
        return valueOf(v);
    }
}
