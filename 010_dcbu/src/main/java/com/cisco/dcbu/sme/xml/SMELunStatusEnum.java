/*
 * Lists eight LUN status values; with @XmlEnum and no overrides, each XML value is the constant
 * name itself, triple underscores included.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMELunStatusEnum values exchanged with the switch.
 */
@XmlType(name = "SMELunStatusEnum")
@XmlEnum
public enum SMELunStatusEnum {

    SME___LUN___CLEAR,
    SME___LUN___CRYPTO,
    SME___LUN___FAILURE,
    SME___LUN___OFFLINE,
    SME___LUN___ONLINE,
    SME___LUN___PREPARING,
    SME___LUN___SUSPEND,
    SME___LUN___WAIT___SME___ENABLE;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for unknown text and NullPointerException for null.
     */
    public static SMELunStatusEnum fromValue(String v) {
        return valueOf(v);
    }
}
