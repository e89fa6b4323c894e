package com.cisco.dcbu.sm.common.event.smis;

/**
 * Operational power status of a field replaceable unit (cefcFRUPowerOperStatus).
 */
public enum FRUPowerOperStatusType {
    OFF_ENV_OTHER(1, "offEnvOther"),
    ON(2, "on"),
    OFF_ADMIN(3, "offAdmin"),
    OFF_DENIED(4, "offDenied"),
    OFF_ENV_POWER(5, "offEnvPower"),
    OFF_ENV_TEMP(6, "offEnvTemp"),
    OFF_ENV_FAN(7, "offEnvFan"),
    FAILED(8, "failed"),
    ON_BUT_FAN_FAIL(9, "onButFanFail"),
    OFF_COOLING(10, "offCooling"),
    OFF_CONNECTOR_RATING(11, "offConnectorRating"),
    ON_BUT_INLINE_POWER_FAIL(12, "onButInlinePowerFail");

    int _value;
    String _status;

    FRUPowerOperStatusType(int value, String status) {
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
    public static FRUPowerOperStatusType getTypeByValue(int value) {
        for (FRUPowerOperStatusType type : values()) {
            if (type._value == value)
                return type;
        }
        return null;
    }
}
