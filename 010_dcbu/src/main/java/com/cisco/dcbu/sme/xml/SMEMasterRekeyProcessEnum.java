package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMEMasterRekeyProcessEnum values exchanged with the switch.
 */
@XmlType(name = "SMEMasterRekeyProcessEnum")
@XmlEnum
public enum SMEMasterRekeyProcessEnum {

    SME___MASTER___REKEY___PROCESS___BEGIN,
    SME___MASTER___REKEY___PROCESS___END;

    public String value() {
        return name();
    }

    public static SMEMasterRekeyProcessEnum fromValue(String v) {
        return valueOf(v);
    }
}
