package com.cisco.dcbu.dcm.model.enumkind;

/**
 * Spanning tree state of a port. Stored in the database by ordinal.
 */
public enum StpPortState {
    DISABLED("disabled"),
    BLOCKING("blocking"),
    LISTENING("listening"),
    LEARNING("learning"),
    FORWARDING("forwarding"),
    BROKEN("broken");

    private final String name;

    private StpPortState(String name) {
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
    public static StpPortState getInstance(int ordinal) {
        if (ordinal < 0 || ordinal >= values().length) {
            return null;
        }
        return values()[ordinal];
    }
}
