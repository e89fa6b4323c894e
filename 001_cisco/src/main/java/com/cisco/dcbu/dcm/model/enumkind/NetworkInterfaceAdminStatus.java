package com.cisco.dcbu.dcm.model.enumkind;

/**
 * Administrative status of a network interface. Stored in the database by ordinal.
 */
public enum NetworkInterfaceAdminStatus {
    UP("up"),
    DOWN("down"),
    TESTING("testing");

    private final String name;

    private NetworkInterfaceAdminStatus(String name) {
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
    public static NetworkInterfaceAdminStatus getInstance(int ordinal) {
        if (ordinal < 0 || ordinal >= values().length) {
            return null;
        }
        return values()[ordinal];
    }
}
