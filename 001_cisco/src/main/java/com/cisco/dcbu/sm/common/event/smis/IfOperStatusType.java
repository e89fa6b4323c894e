package com.cisco.dcbu.sm.common.event.smis;

/**
 * @see IfAdminStatusType
 * 
 * Global static definition of interface operation status 
 */
public enum IfOperStatusType {
    
    /**
     * The resource's interface is up
     */
    UP(1, "up"),
    
    /**
     * The resource's interface is down.
     */
    DOWN(2, "down"),

    /**
     * The resource's interface is under testing.
     */
    TESTING(3, "testing"),
    
    /**
     * The resource's interface is in unknown status.
     */
    UNKOWN(4, "unknown"),

    /**
     * The resource's interface is dormant.
     */
    DORMANT(5, "dormant"),

    /**
     * Not present
     */
    NOTPRESENT(6, "notPresent"),
    
    /**
     * Lower Layer Down
     */
    LOWERLAYERDOWN(7, "lowerLayerDown");
    
    int _value;
    String _status;
    
    
    IfOperStatusType(int value, String status) {
        _value = value;
        _status = status;
    }

    /**
     * @return interface operation status.
     */
    public int value() {
        return _value;
    }
    
    /**
     * @return interface operation status type name.
     */
    public String status() {
        return _status;
    }
    
    /**
     * @see java.lang.Object#toString()
     * 
     * Print human-readable interface status spelling. 
     */
    public String toString() {
        return _status;
    }
    
    /**
     * Cached once because values() returns a fresh copy on every call.
     */
    public static final IfOperStatusType[] _types = values();
    
    /**
     * Get the interface operation status type by value defined in the interface operation status message 
     * @param value given interface operation status value.
     * @return interface status type
     */
    public static IfOperStatusType getTypeByValue(int value) {
        for (IfOperStatusType type : _types) {
            // Only codes 1 to 7 map to constants. Any other code returns null.
            if (type._value == value)
                return type;
        }
        
        return null;
    }
    
    /**
     * Get the interface operation status type by name.
     * @param name given interface operation  status name.
     * @return interface operation status type
     */
    public static IfOperStatusType getTypeByName(String name) {
        // valueOf matches constant names exactly, so the unknown state must be requested as
        // "UNKOWN" and not by its status text "unknown". Unmatched names throw
        // IllegalArgumentException and null throws NullPointerException.
        return valueOf(name);
    }
}
