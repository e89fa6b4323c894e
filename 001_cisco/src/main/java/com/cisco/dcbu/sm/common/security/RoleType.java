package com.cisco.dcbu.sm.common.security;

/**
 * The predefined roles of a DCNM user, by the names that switches and the user table use.
 */
public enum RoleType {
    ROLE_ADMIN("network-admin"),
    ROLE_OPER("network-operator"),
    ROLE_SADMIN("SAN-Admin"),
    ROLE_GLOBALADMIN("Global-Admin"),
    ROLE_SNADMIN("san-network-admin"),
    ROLE_SA_ADMIN("server-admin"),
    ROLE_SME_ADMIN("sme-admin"),
    ROLE_SME_RECOVERY("sme-recovery");

    private final String _value;

    RoleType(String value) {
        _value = value;
    }

    public String value() {
        return _value;
    }

    /** The role of a name, ignoring case, or null when no predefined role has it. */
    public static RoleType valueBy(String value) {
        if (value != null) {
            for (RoleType t : values()) {
                if (t._value.equalsIgnoreCase(value.trim()))
                    return t;
            }
        }
        return null;
    }

    public String toString() {
        return _value;
    }
}
