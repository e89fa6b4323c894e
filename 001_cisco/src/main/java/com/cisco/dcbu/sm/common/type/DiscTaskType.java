/*
 * Kinds of discovery task, each with an int code, a short name and a description. getType maps a
 * code, or a name compared without case, back to a constant, and returns UNKNOWN after printing to
 * stderr when nothing matches.
 */
package com.cisco.dcbu.sm.common.type;

public enum DiscTaskType {
    UNKNOWN(0, "Unknown", "Unknown discovery task type"), LAN_MAXHOP(1, "LAN-MaxHop",
                    "Max hop based LAN discovery task"), LAN_IPLIST(2, "LAN-IpList",
                    "IP list based LAN discovery task"), LAN_FCIMPORT(3, "LAN_FcImport",
                    "FC import based LAN discovery task"), LAN_DEEP(4, "LAN_Deep",
                    "Deep discovery in DCNM LAN");;

    /**
     * Cached copy of values() that both lookups scan.
     */
    public static DiscTaskType[] AllTypes = DiscTaskType.values();

    private int _value;
    private String _name;
    private String _descr;

    private DiscTaskType(int value, String name, String descr) {
        this._value = value;
        this._name = name;
        this._descr = descr;
    }

    public int value() {
        return _value;
    }

    @Override
    public String toString() {
        // Returns the short name, which is the string getType(String) matches against.
        return _name;
    }

    public String getDescr() {
        return _descr;
    }

    public static DiscTaskType getType(int value) {
        for (DiscTaskType t : AllTypes) {
            if (t._value == value) {
                return t;
            }
        }
        System.err.println("DiscTaskType cannot get type from:" + value);
        return UNKNOWN;
    }

    public static DiscTaskType getType(String name) {
        for (DiscTaskType t : AllTypes) {
            // Names mix hyphens and underscores, such as "LAN-MaxHop" and "LAN_Deep", and must
            // match exactly apart from case; a null name returns UNKNOWN.
            if (t._name.equalsIgnoreCase(name)) {
                return t;
            }
        }
        System.err.println("DiscTaskType cannot get type from:" + name);
        return UNKNOWN;
    }
}
