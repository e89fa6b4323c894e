package com.cisco.dcbu.dcm.model.enumkind;

/**
 * Spanning tree role of a port. Stored in the database by ordinal.
 */
public enum StpPortRole {
    DISABLED("disabled"),
    ROOT("root"),
    DESIGNATED("designated"),
    ALTERNATE("alternate"),
    BACKUP("backup");

    private final String name;

    private StpPortRole(String name) {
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
    public static StpPortRole getInstance(int ordinal) {
        if (ordinal < 0 || ordinal >= values().length) {
            return null;
        }
        return values()[ordinal];
    }
}
