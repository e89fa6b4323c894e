/*
 * Lists the reasons an interface state can carry; these values are written to and read from XML by
 * constant name.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMEInterfaceStatusReasonEnum values exchanged with the switch.
 */
@XmlType(name = "SMEInterfaceStatusReasonEnum")
@XmlEnum
public enum SMEInterfaceStatusReasonEnum {

    SME___INTF___STATE___REASON___ADMIN,
    SME___INTF___STATE___REASON___CRYPTO___MISMATCH,
    SME___INTF___STATE___REASON___IF___REMOVED,
    SME___INTF___STATE___REASON___NONE,
    SME___INTF___STATE___REASON___NOT___IN___CLUSTER,
    SME___INTF___STATE___REASON___NO___LICENSE,
    SME___INTF___STATE___REASON___PORT___SW___FAILURE,
    SME___INTF___STATE___REASON___SWITCH___OFFLINE,
    SME___INTF___STATE___REASON___WAIT___CRYPTO___INIT;

    public String value() {
        return name();
    }

    /**
     * valueOf matches exactly and is case-sensitive: unknown text throws IllegalArgumentException
     * and null throws NullPointerException.
     */
    public static SMEInterfaceStatusReasonEnum fromValue(String v) {
        return valueOf(v);
    }
}
