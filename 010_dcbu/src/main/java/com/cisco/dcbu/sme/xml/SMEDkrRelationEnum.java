package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMEDkrRelationEnum values exchanged with the switch.
 */
@XmlType(name = "SMEDkrRelationEnum")
@XmlEnum
public enum SMEDkrRelationEnum {

    SME___DISK___RKC___RELATION___DEST___DISK;

    public String value() {
        return name();
    }

    public static SMEDkrRelationEnum fromValue(String v) {
        return valueOf(v);
    }
}
