/*
 * Lists hardware inventory kinds, each with a numeric code and a display name that toString
 * returns. getType maps a code back to its constant by a linear search over the cached values
 * array. Any code not listed, such as 0 or 12, returns INVALID, and -1 also returns INVALID
 * because that is its own code.
 */
package com.cisco.dcbu.sm.common.dto;

public enum HwInventoryType {
    INVALID(-1, "invalid"),
    OTHER(1, "other"),
    UNKNOWN(2, "unknown"),
    CHASSIS(3, "chassis"),
    BACKPLANE(4, "backplane"),
    CONTAINER(5, "container"),
    POWERSUPPLY(6, "powerSupply"),
    FAN(7, "fan"),
    SENSOR(8, "sensor"),
    MODULE(9, "module"),
    PORT(10, "port"),
    STACK(11, "stack");

    /**
     * Filled once from values(), so lookups do not copy the array on every call.
     */
    public static final HwInventoryType[] types = values();

    private int _value;
    private String _name;
    
    HwInventoryType(int value, String name) {
        _value = value;
        _name = name;
    }
    
    public int value() {
        return _value;
    }
    
    @Override
    public String toString() {
        return _name;
    }
    
    public static HwInventoryType getType(int value) {
        for(HwInventoryType t: types) {
            if(t.value() == value) {
                return t;
            }
        }
        return INVALID;
    }
}
