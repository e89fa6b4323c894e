/*
 * Status values a cluster can report, bound to XML by constant name.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of the SMEClusterStatusEnum values exchanged with the switch.
 */
@XmlType(name = "SMEClusterStatusEnum")
@XmlEnum
public enum SMEClusterStatusEnum {

    CLUSTER___DEPRECATED,
    CLUSTER___OFFLINE,
    CLUSTER___ONLINE,
    CLUSTER___PENDING,
    CLUSTER___SUSPENDED;

    /**
     * Returns the constant's own name, so fromValue(value()) gives back the same constant.
     */
    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for a string that matches no constant and
     * NullPointerException for null.
     */
    public static SMEClusterStatusEnum fromValue(String v) {
        return valueOf(v);
    }
}
