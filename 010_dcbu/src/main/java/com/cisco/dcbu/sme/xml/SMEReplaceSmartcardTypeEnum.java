/*
 * Two replace-smartcard types, master key rekey and single; XML carries the constant name
 * verbatim, triple underscores included.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMEReplaceSmartcardTypeEnum values exchanged with the switch.
 */
@XmlType(name = "SMEReplaceSmartcardTypeEnum")
@XmlEnum
public enum SMEReplaceSmartcardTypeEnum {

    SME___REPLACE___SMARTCARD___TYPE___MASTER___KEY___REKEY,
    SME___REPLACE___SMARTCARD___TYPE___SINGLE;

    public String value() {
        return name();
    }

    /**
     * Unmatched text throws IllegalArgumentException.
     */
    public static SMEReplaceSmartcardTypeEnum fromValue(String v) {
        return valueOf(v);
    }
}
