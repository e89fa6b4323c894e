package com.cisco.dcbu.dcm.model.enumkind;

/**
 * Configured speed of a network interface. Stored in the database by ordinal.
 */
public enum NetworkInterfaceSpeedMode {
    AUTO("auto", "auto"),
    SPEED_10M("10Mb", "10"),
    SPEED_100M("100Mb", "100"),
    SPEED_1G("1Gb", "1000"),
    SPEED_10G("10Gb", "10000");

    private final String name;
    private final String keyword;

    private NetworkInterfaceSpeedMode(String name, String keyword) {
        this.name = name;
        this.keyword = keyword;
    }

    public String getName() {
        return name;
    }

    public String getKeyword() {
        return keyword;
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
    public static NetworkInterfaceSpeedMode getInstance(int ordinal) {
        if (ordinal < 0 || ordinal >= values().length) {
            return null;
        }
        return values()[ordinal];
    }
}
