/*
 * Management states, each with an int code, a label and a display string. getType maps a code, or
 * a label compared without case, back to a constant. An unknown input prints a message to stderr
 * and returns UNMANAGE. @XmlType gives the enum its JAXB type name.
 */
package com.cisco.dcbu.sm.common.type;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DiscStateType")
public enum DiscStateType {
    UNMANAGE(0, "Unmanaged"), CDPMANAGE(1, "Cdp-Manage"), DEEPMANAGE(2, "Deep-Manage"), FULLMANAGE(3,
                    "Full-Manage"), FAILED(4, "Manage Failed");

    /**
     * Cached copy of values(), scanned by all three lookups.
     */
    public static DiscStateType[] AllTypes = DiscStateType.values();

    private int value;
    private String name;

    /**
     * Indexed by the code, which works because the codes run 0..4 in the same order as this array.
     */
    private String[] displayString = new String[] {"InProgress", "Inventory-discovered",
                    "Deep-discovered", "fully-discovered", "Manage Failed"};

    private DiscStateType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int value() {
        return value;
    }

    @Override
    public String toString() {
        return name;
    }

    public String toDisplayString() {
        for (DiscStateType t : AllTypes) {
            if (t.value == value) {
                // Index is the constant's own code, so UNMANAGE shows "InProgress" and FAILED
                // shows "Manage Failed".
                return displayString[value];
            }
        }
        System.err.println("DiscStateType cannot get type from:" + value);
        return displayString[0];
    }

    public static DiscStateType getType(int value) {
        for (DiscStateType t : AllTypes) {
            if (t.value == value) {
                return t;
            }
        }
        System.err.println("DiscStateType cannot get type from:" + value);
        return UNMANAGE;
    }

    public static DiscStateType getType(String name) {
        for (DiscStateType t : AllTypes) {
            // A null name never matches, since equalsIgnoreCase(null) is false, so the result is
            // UNMANAGE.
            if (t.name.equalsIgnoreCase(name)) {
                return t;
            }
        }
        System.err.println("DiscStateType cannot get type from:" + name);
        return UNMANAGE;
    }
}
