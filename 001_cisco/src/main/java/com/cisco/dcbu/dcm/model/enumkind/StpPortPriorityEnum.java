package com.cisco.dcbu.dcm.model.enumkind;

/**
 * Spanning tree port priority (0 to 240 in steps of 16). Stored in the database by ordinal.
 */
public enum StpPortPriorityEnum {
    P0("0"),
    P16("16"),
    P32("32"),
    P48("48"),
    P64("64"),
    P80("80"),
    P96("96"),
    P112("112"),
    P128("128"),
    P144("144"),
    P160("160"),
    P176("176"),
    P192("192"),
    P208("208"),
    P224("224"),
    P240("240");

    private final String name;

    private StpPortPriorityEnum(String name) {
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
    public static StpPortPriorityEnum getInstance(int ordinal) {
        if (ordinal < 0 || ordinal >= values().length) {
            return null;
        }
        return values()[ordinal];
    }
}
