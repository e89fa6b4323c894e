package com.cisco.dcbu.sm.common.event.smis;

/**
 * Administrative power status of a field replaceable unit (cefcFRUPowerAdminStatus).
 */
public enum FRUPowerAdminStatusType {
    ON(1, "on"),
    OFF(2, "off"),
    INLINE_AUTO(3, "inlineAuto"),
    INLINE_ON(4, "inlineOn"),
    POWER_CYCLE(5, "powerCycle");

    int _value;
    String _status;

    FRUPowerAdminStatusType(int value, String status) {
        _value = value;
        _status = status;
    }

    /**
     * @return status value of the MIB.
     */
    public int value() {
        return _value;
    }

    /**
     * @return status name.
     */
    public String status() {
        return _status;
    }

    public String toString() {
        return _status;
    }

    /**
     * Get the status type by the value of the MIB; null for an unknown value.
     */
    public static FRUPowerAdminStatusType getTypeByValue(int value) {
        for (FRUPowerAdminStatusType type : values()) {
            if (type._value == value)
                return type;
        }
        return null;
    }
}
