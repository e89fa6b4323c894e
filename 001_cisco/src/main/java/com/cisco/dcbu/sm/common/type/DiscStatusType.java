/*
 * Discovery status values with int codes 0..11 and lowercase labels. getType maps a code, or a
 * label compared without case, back to a constant. An unknown or null input prints a message to
 * stderr and returns UNMANAGED.
 */
package com.cisco.dcbu.sm.common.type;

public enum DiscStatusType {
    UNMANAGED(0, "unmanaged"), INIT(1, "init"), STARTED(2, "started"), DISCOVERING(3,
                    "discovering"), CDP_DONE(4, "cdp discovery done"), DEEP_DONE(5,
                    "deep discovery done"), ALLFINISHED(6, "all finished"), ABORTED(7,
                    "aborted"), TIMEOUT(8, "timeout"), INTERRUPTED(9, "interrupted"), IDLE(10,
                    "idle"), NONEXIST(11, "non exist");;

    /**
     * Cached copy of values() that both lookups scan in declaration order.
     */
    public static DiscStatusType[] AllTypes = DiscStatusType.values();

    private int value;
    private String name;

    private DiscStatusType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int value() {
        return value;
    }

    @Override
    public String toString() {
        return name;
    }

    public static DiscStatusType getType(int value) {
        for (DiscStatusType t : AllTypes) {
            if (t.value == value) {
                return t;
            }
        }
        System.err.println("DiscStatusType cannot get type from:" + value);
        return UNMANAGED;
    }

    public static DiscStatusType getType(String name) {
        for (DiscStatusType t : AllTypes) {
            // Labels include spaces, such as "cdp discovery done", and the whole string must match
            // apart from case.
            if (t.name.equalsIgnoreCase(name)) {
                return t;
            }
        }
        System.err.println("DiscStatusType cannot get type from:" + name);
        return UNMANAGED;
    }

}
