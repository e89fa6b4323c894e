/*
 * Answers role questions by resolving each name through RoleType.valueBy, so matching ignores case
 * and surrounding blanks; the enum's single constant serves as a singleton.
 */
package com.cisco.dcbu.sm.common.security;

import java.util.Collection;

/**
 * Which role names are predefined and which of them give full (admin) rights.
 */
public enum UserRoles {
    INSTANCE;

    private static final RoleType[] ADMIN_ROLES = { RoleType.ROLE_ADMIN, RoleType.ROLE_SADMIN,
        RoleType.ROLE_GLOBALADMIN, RoleType.ROLE_SNADMIN };

    /**
     * Null or unknown names give false; " SAN-ADMIN " resolves to ROLE_SADMIN and gives true,
     * while "network-operator" gives false.
     */
    public boolean isAdminRole(String role) {
        RoleType t = RoleType.valueBy(role);
        if (t == null)
            return false;
        for (RoleType a : ADMIN_ROLES) {
            if (a == t)
                return true;
        }
        return false;
    }

    /** True when one of the roles is an admin role. */
    public boolean isAdmin(Collection<String> roles) {
        // A null or empty collection gives false.
        if (roles == null)
            return false;
        for (String r : roles) {
            if (isAdminRole(r))
                return true;
        }
        return false;
    }

    public boolean isRolePredefined(String role) {
        return RoleType.valueBy(role) != null;
    }

    /**
     * A new array on each call, in the order RoleType declares its constants.
     */
    public String[] getPredefinedRoles() {
        RoleType[] types = RoleType.values();
        String[] names = new String[types.length];
        for (int i = 0; i < types.length; i++)
            names[i] = types[i].value();
        return names;
    }
}
