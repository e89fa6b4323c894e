package com.cisco.dcbu.sme.dkr.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the DKRRelationTypeEnum values exchanged with the switch.
 */
@XmlType(name = "DKRRelationTypeEnum")
@XmlEnum
public enum DKRRelationTypeEnum {

    SME___DKR___MIRROR,
    SME___DKR___SNAPSHOT;

    public String value() {
        return name();
    }

    public static DKRRelationTypeEnum fromValue(String v) {
        return valueOf(v);
    }
}
