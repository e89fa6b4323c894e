/*
 * Lists discovery task types with a code, a display name and a description. It converts between
 * int codes, these constants and the internal DiscTaskType.
 */
package com.cisco.dcbu.jaxws.discv.wo;

import com.cisco.dcbu.sm.common.type.DiscTaskType;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DiscTaskType")
public enum DiscTaskTypeDO implements Serializable {
    UNKNOWN(0, "Unknown", "Unknown discovery task type"), LAN_MAXHOP(1, "LAN-MaxHop",
            "Max hop based LAN discovery task"), LAN_IPLIST(2, "LAN-IpList",
            "IP list based LAN discovery task"), LAN_FCIMPORT(3, "LAN_FcImport",
            "FC import based LAN discovery task"), LAN_DEEP(4, "LAN_Deep",
            "Deep discovery in DCNM LAN");

    private int value;
    private String name;
    private String description;

    private DiscTaskTypeDO(int value, String name, String descr) {
        this.value = value;
        this.name = name;
        this.description = descr;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String toString() {
        return name;
    }

    /**
     * A code that matches nothing, such as 5, returns UNKNOWN. DiscAttrsDO and DiscTaskKeyDO call
     * this from their constructors, so a bad code there does not throw.
     */
    public static DiscTaskTypeDO valueOf(int value) {
        for (DiscTaskTypeDO t : DiscTaskTypeDO.values()) {
            if (t.value == value) {
                return t;
            }
        }
        return UNKNOWN;
    }

    /**
     * Passes the numeric code to DiscTaskType.getType, so both enums must keep the same codes.
     * type must not be null.
     */
    public static DiscTaskType toBase(DiscTaskTypeDO type) {
        return DiscTaskType.getType(type.value);
    }
}
