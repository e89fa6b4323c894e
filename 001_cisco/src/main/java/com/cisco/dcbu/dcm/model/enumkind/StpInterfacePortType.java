package com.cisco.dcbu.dcm.model.enumkind;

/**
 * Spanning tree port type configured on an interface. Stored in the database by ordinal.
 */
public enum StpInterfacePortType {
    DEFAULT("default"),
    EDGE("edge"),
    NETWORK("network"),
    NORMAL("normal");

    private final String name;

    private StpInterfacePortType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The constant with the given ordinal; null when out of range.
     */
    public static StpInterfacePortType getInstance(int ordinal) {
        if (ordinal < 0 || ordinal >= values().length) {
            return null;
        }
        return values()[ordinal];
    }
}
