package com.cisco.dcbu.dcm.model.enumkind;

/**
 * Spanning tree link type of a port. Stored in the database by ordinal.
 */
public enum StpLinkType {
    AUTO("auto"),
    POINT_TO_POINT("point-to-point"),
    SHARED("shared");

    private final String name;

    private StpLinkType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getOrdinal() {
        return ordinal();
    }

    public static int maxOrdinal() {
        return values().length - 1;
    }

    /**
     * The constant with the given ordinal; null when out of range.
     */
    public static StpLinkType getInstance(int ordinal) {
        if (ordinal < 0 || ordinal >= values().length) {
            return null;
        }
        return values()[ordinal];
    }
}
