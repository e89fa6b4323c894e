package com.cisco.dcbu.dcm.model.enumkind;

/**
 * Operational status of a network interface. Stored in the database by ordinal.
 */
public enum NetworkInterfaceOperationStatus {
    UP("up"),
    DOWN("down"),
    TESTING("testing"),
    UNKNOWN("unknown"),
    DORMANT("dormant"),
    NOT_PRESENT("notPresent"),
    LOWER_LAYER_DOWN("lowerLayerDown");

    private final String name;

    private NetworkInterfaceOperationStatus(String name) {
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
    public static NetworkInterfaceOperationStatus getInstance(int ordinal) {
        if (ordinal < 0 || ordinal >= values().length) {
            return null;
        }
        return values()[ordinal];
    }
}
