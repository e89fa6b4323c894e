package com.cisco.dcbu.dcm.model.enumkind;

/**
 * Duplex mode of a network interface. Stored in the database by ordinal.
 */
public enum NetworkInterfaceDuplexMode {
    AUTO("auto"),
    HALF("half"),
    FULL("full");

    private final String name;

    private NetworkInterfaceDuplexMode(String name) {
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
    public static NetworkInterfaceDuplexMode getInstance(int ordinal) {
        if (ordinal < 0 || ordinal >= values().length) {
            return null;
        }
        return values()[ordinal];
    }
}
