package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMEDiskConfigFlagsEnum values exchanged with the switch.
 */
@XmlType(name = "SMEDiskConfigFlagsEnum")
@XmlEnum
public enum SMEDiskConfigFlagsEnum {

    SME___DISK___RECOVER___FROM___KMC,
    SME___DISK___RECOVER___FROM___METADATA;

    public String value() {
        return name();
    }

    public static SMEDiskConfigFlagsEnum fromValue(String v) {
        return valueOf(v);
    }
}
