/*
 * Lists discovery flag kinds, each with an integer code and a display name, for JAXB transfer.
 * valueOf(int) maps a code back to its constant.
 */
package com.cisco.dcbu.jaxws.discv.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DiscFlagType")
public enum DiscFlagTypeDO implements Serializable {
    UNKNOWN(0, "Unknown"), FULL(1, "Full-Disc"),
    ONDEMAND(2, "OnDemand-Disc"),
    POLL(3, "Poll-Disc"),
    FEX(4, "Fex-Disc"),
    PORT(5, "Port-Disc"),
    SWLINK(6, "SwLink-Disc"),
    DEEP(7, "Deep-Disc"),
    DEEPFAILED(8, "Deep-Failed-Disc");

    private int value;
    private String name;

    private DiscFlagTypeDO(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }

    /**
     * Overloads the built-in valueOf(String). A code that matches nothing, such as 9, returns
     * UNKNOWN instead of throwing.
     */
    public static DiscFlagTypeDO valueOf(int value) {
        for (DiscFlagTypeDO t : DiscFlagTypeDO.values()) {
            if (t.value == value) {
                return t;
            }
        }
        return UNKNOWN;
    }
}
