package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMEAslGetStatusEnum values exchanged with the switch.
 */
@XmlType(name = "SMEAslGetStatusEnum")
@XmlEnum
public enum SMEAslGetStatusEnum {

    SME___ASL___GET___STATUS___SUCCESS;

    public String value() {
        return name();
    }

    public static SMEAslGetStatusEnum fromValue(String v) {
        return valueOf(v);
    }
}
