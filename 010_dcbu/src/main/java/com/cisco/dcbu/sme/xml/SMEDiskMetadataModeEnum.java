package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMEDiskMetadataModeEnum values exchanged with the switch.
 */
@XmlType(name = "SMEDiskMetadataModeEnum")
@XmlEnum
public enum SMEDiskMetadataModeEnum {

    SME___CLUSTER___DISK___METADATA,
    SME___CLUSTER___DISK___NO___METADATA;

    public String value() {
        return name();
    }

    public static SMEDiskMetadataModeEnum fromValue(String v) {
        return valueOf(v);
    }
}
