package com.cisco.dcbu.dcm.model.enumkind;

/**
 * Spanning tree protocol. Stored in the database by ordinal.
 */
public enum StpProtocol {
    PVST("pvst"),
    RPVST_PLUS("rpvst+"),
    MST("mst");

    private final String name;

    private StpProtocol(String name) {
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
    public static StpProtocol getInstance(int ordinal) {
        if (ordinal < 0 || ordinal >= values().length) {
            return null;
        }
        return values()[ordinal];
    }
}
