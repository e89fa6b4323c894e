package com.cisco.dcbu.sm.common.event.smis;

/**
 * Global static definition of NameServer entry status
 */
public enum NSEntryStateType {
    /**
     * The NameServer entry was added.
     */
    UP(0, "Added"),
    
    /**
     * The NameServer entry was deleted.
     */
    DOWN(1, "Deleted");

    int _value;
    String _status;
    
    
    NSEntryStateType(int value, String status) {
        _value = value;
        _status = status;
    }

    /**
     * @return NameServer entry status value.
     */
    public int value() {
        return _value;
    }
    
    /**
     * @return NameServer entry status type name.
     */
    public String status() {
        return _status;
    }
    
    /**
     * @see java.lang.Object#toString()
     * 
     * Print human-readable NameServer entry status spelling. 
     */
    public String toString() {
        return _status;
    }

    /**
     * Cached once since values() copies on every call. getTypeByValue indexes this array directly.
     */
    public static final NSEntryStateType[] _types = values();
    
    /**
     * Get the NameServer entry status type by value 
     * @param value given NameServer entry status value.
     * @return NameServer entry status type
     */
    public static NSEntryStateType getTypeByValue(int value) {
        // The code is used as an array index, so each constant's _value must equal its declaration
        // position: UP 0, DOWN 1. Reordering or renumbering the constants breaks this lookup.
        if (value < 0 || value >=_types.length)
            return null;
        
        return _types[value];
    }
    
    /**
     * Get the NameServer entry status type by name.
     * @param name given NameServer entry status name.
     * @return NameServer entry status type
     */
    public static NSEntryStateType getTypeByName(String name) {
        for (NSEntryStateType type : _types) {
            // Substring match on the status, so "Add" returns UP and "Deleted" returns DOWN. Case
            // matters, and null throws NullPointerException.
            int index = type._status.indexOf(name);
            if (index >= 0)
                return type;
        }
        
        return null;
    }
}
