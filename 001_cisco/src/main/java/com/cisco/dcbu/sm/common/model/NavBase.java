package com.cisco.dcbu.sm.common.model;

import java.io.Serializable;

/**
 * A member of a navigation group: the member's database id, its name and its type
 * (the type column of nav_group_member).
 */
public class NavBase implements Serializable {
    static final long serialVersionUID = 1L;

    private final long _memDbId;
    private final String _name;
    private final int _navType;

    public NavBase(long memDbId, String name, int navType) {
        _memDbId = memDbId;
        _name = name;
        _navType = navType;
    }

    public long getMemDbId() { return _memDbId; }
    public String getName() { return _name; }
    public int getNavType() { return _navType; }

    public String toString() {
        return _name;
    }
}
