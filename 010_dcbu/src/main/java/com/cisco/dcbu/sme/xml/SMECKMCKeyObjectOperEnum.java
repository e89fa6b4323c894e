/*
 * Lists the create, delete and purge operations on a key object. The XML text is the constant's
 * name itself, and fromValue throws IllegalArgumentException for any other string.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMECKMCKeyObjectOperEnum values exchanged with the switch.
 */
@XmlType(name = "SMECKMCKeyObjectOperEnum")
@XmlEnum
public enum SMECKMCKeyObjectOperEnum {

    SME___CKMC___KEY___OBJECT___OP___CREATE,
    SME___CKMC___KEY___OBJECT___OP___DELETE,
    SME___CKMC___KEY___OBJECT___OP___PURGE;

    public String value() {
        return name();
    }

    public static SMECKMCKeyObjectOperEnum fromValue(String v) {
        return valueOf(v);
    }
}
