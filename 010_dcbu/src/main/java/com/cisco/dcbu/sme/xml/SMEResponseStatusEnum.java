/*
 * Seven response status codes: one success, a no-more-objects code, a no-permissions code, and
 * four failure kinds. Each XML value is the constant name.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMEResponseStatusEnum values exchanged with the switch.
 */
@XmlType(name = "SMEResponseStatusEnum")
@XmlEnum
public enum SMEResponseStatusEnum {

    SME___ENOMOREOBJECTS,
    SME___ENOPERMISSIONS,
    SME___FAILURE,
    SME___FAILURE___CLUSTER___ID___MISMATCH,
    SME___FAILURE___PK___MISMATCH,
    SME___FAILURE___SK___MISMATCH,
    SME___SUCCESS;

    public String value() {
        return name();
    }

    /**
     * fromValue("SME___SUCCESS") yields SME___SUCCESS, while a lowercase or partial name throws.
     */
    public static SMEResponseStatusEnum fromValue(String v) {
        return valueOf(v);
    }
}
