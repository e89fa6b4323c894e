/*
 * Three speed values, FAST, MEDIUM and SLOW; each XML value is the full constant name, which
 * value() returns unchanged.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMEPrepareDataSpeedEnum values exchanged with the switch.
 */
@XmlType(name = "SMEPrepareDataSpeedEnum")
@XmlEnum
public enum SMEPrepareDataSpeedEnum {

    SME___DATA___PREPARE___FAST,
    SME___DATA___PREPARE___MEDIUM,
    SME___DATA___PREPARE___SLOW;

    public String value() {
        return name();
    }

    /**
     * Unknown or null text throws rather than returning null.
     */
    public static SMEPrepareDataSpeedEnum fromValue(String v) {
        return valueOf(v);
    }
}
