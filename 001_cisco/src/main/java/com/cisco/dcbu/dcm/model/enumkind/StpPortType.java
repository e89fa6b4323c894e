package com.cisco.dcbu.dcm.model.enumkind;

/**
 * Global spanning tree default port type. Stored in the database by ordinal.
 */
public enum StpPortType {
    NORMAL("normal"),
    EDGE("edge"),
    NETWORK("network");

    private final String name;

    private StpPortType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The constant with the given ordinal; null when out of range.
     */
    public static StpPortType getInstance(int ordinal) {
        if (ordinal < 0 || ordinal >= values().length) {
            return null;
        }
        return values()[ordinal];
    }
}
