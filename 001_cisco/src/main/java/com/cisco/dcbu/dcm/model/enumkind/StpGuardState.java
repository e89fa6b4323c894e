package com.cisco.dcbu.dcm.model.enumkind;

/**
 * Spanning tree guard of a port. Stored in the database by ordinal.
 */
public enum StpGuardState {
    NONE("none"),
    ROOT("root"),
    LOOP("loop");

    private final String name;

    private StpGuardState(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The constant with the given ordinal; null when out of range.
     */
    public static StpGuardState getInstance(int ordinal) {
        if (ordinal < 0 || ordinal >= values().length) {
            return null;
        }
        return values()[ordinal];
    }
}
