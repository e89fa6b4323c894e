package com.cisco.dcbu.sm.common.event.smis;

/**
 * Global static definition of fan status
 */
public enum FanStatusType {
    /**
     * The resource's fan status is unknown
     */
    UNKNOWN(1, "unknown"),
    
    /**
     * The resource's fan is up.
     */
    UP(2, "up"),
    
    /**
     * The resource's fan is down.
     */
    DOWN(3, "down"),

    /**
     * The resource's fan is in warning status.
     */
    WARNING(4, "warning");
    
    int _value;
    String _status;
    
    
    FanStatusType(int value, String status) {
        _value = value;
        _status = status;
    }

    /**
     * @return fan status message value.
     */
    public int value() {
        return _value;
    }
    
    /**
     * @return fan status type name.
     */
    public String status() {
        return _status;
    }
    
    /**
     * @see java.lang.Object#toString()
     * 
     * Print human-readable fan status spelling. 
     */
    public String toString() {
        return _status;
    }
    
    /**
     * Cached once because values() returns a fresh array copy on every call. The lookups below
     * scan it in declaration order.
     */
    public static final FanStatusType[] _types = values();
    
    /**
     * Get the fan status type by value defined in the fan status message 
     * @param value given fan status value.
     * @return fan status type
     */
    public static FanStatusType getTypeByValue(int value) {
        // Linear scan where the first constant with a matching code wins. Codes outside 1 to 4
        // fall through to null.
        for (FanStatusType type : _types) {
            if (type._value == value)
                return type;
        }
        
        return null;
    }
    
    /**
     * Get the fan status type by name.
     * @param name given fan status name.
     * @return fan status type
     */
    public static FanStatusType getTypeByName(String name) {
        for (FanStatusType type : _types) {
            // This is a substring match, not equality. The first constant whose status contains
            // name is returned, so "down" gives DOWN but "n" gives UNKNOWN. A null name throws
            // NullPointerException.
            int index = type._status.indexOf(name);
            if (index >= 0)
                return type;
        }
        
        return null;
    }
}
