package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMEClusterTapeCfgEnum values exchanged with the switch.
 */
@XmlType(name = "SMEClusterTapeCfgEnum")
@XmlEnum
public enum SMEClusterTapeCfgEnum {

    SME___CFG___ENABLED,
    SME___CFG___NOT___ENABLED,
    SME___CFG___NOT___SET;

    public String value() {
        return name();
    }

    public static SMEClusterTapeCfgEnum fromValue(String v) {
        return valueOf(v);
    }
}
