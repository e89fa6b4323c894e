package com.cisco.dcbu.dcm.model.enumkind;

/**
 * Flow control setting of a network interface. Stored in the database by ordinal.
 */
public enum NetworkInterfaceFlowControlMethod {
    OFF("off"),
    ON("on"),
    DESIRED("desired");

    private final String name;

    private NetworkInterfaceFlowControlMethod(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The constant with the given ordinal; null when out of range.
     */
    public static NetworkInterfaceFlowControlMethod getInstance(int ordinal) {
        if (ordinal < 0 || ordinal >= values().length) {
            return null;
        }
        return values()[ordinal];
    }
}
