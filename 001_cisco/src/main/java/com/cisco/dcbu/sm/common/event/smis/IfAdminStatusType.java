package com.cisco.dcbu.sm.common.event.smis;

/**
 * @see IfOperStatusType
 * 
 * Global static definition of interface admin status 
 */
public enum IfAdminStatusType {
    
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
    TESTING(3, "testing");
    
    int _value;
    String _status;
    
    
    IfAdminStatusType(int value, String status) {
        _value = value;
        _status = status;
    }

    /**
     * @return interface admin status value.
     */
    public int value() {
        return _value;
    }
    
    /**
     * @return interface admin status type name
     */
    public String status() {
        return _status;
    }
    
    /**
     * @see java.lang.Object#toString()
     * 
     * Print human-readable interface admin status spelling. 
     */
    public String toString() {
        return _status;
    }
    
    /**
     * Cached once because values() returns a fresh copy on every call.
     */
    public static final IfAdminStatusType[] _types = values();
    
    /**
     * Get the interface admin status type by value defined in the interface admin status message 
     * @param value given interface admin status value.
     * @return interface admin status type
     */
    public static IfAdminStatusType getTypeByValue(int value) {
        for (IfAdminStatusType type : _types) {
            // Codes outside 1 to 3 return null rather than throwing, so callers must check for
            // null.
            if (type._value == value)
                return type;
        }
        
        return null;
    }
    
    /**
     * Get the interface admin status type by name.
     * @param name given interface admin status name.
     * @return interface admin status type
     */
    public static IfAdminStatusType getTypeByName(String name) {
        // valueOf matches the constant name such as "UP", not the status text "up". An unknown
        // name throws IllegalArgumentException and null throws NullPointerException, unlike
        // getTypeByValue, which returns null.
        return valueOf(name);
    }
}
