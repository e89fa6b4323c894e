package com.cisco.dcbu.dcm.model.enumkind;

/**
 * Management state of a network element. Stored in the database by ordinal.
 */
public enum NetworkElementManagementState {
    MANAGED("managed"),
    UNMANAGED("unmanaged");

    private final String name;

    private NetworkElementManagementState(String name) {
        this.name = name;
    }

    /**
     * The constant with the given ordinal; null when out of range.
     */
    public static NetworkElementManagementState getInstance(int ordinal) {
        if (ordinal < 0 || ordinal >= values().length) {
            return null;
        }
        return values()[ordinal];
    }
}
