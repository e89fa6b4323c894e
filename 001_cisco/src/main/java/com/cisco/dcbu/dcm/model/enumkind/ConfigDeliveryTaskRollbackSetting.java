package com.cisco.dcbu.dcm.model.enumkind;

/**
 * What a config delivery task does when delivery to a device fails.
 */
public enum ConfigDeliveryTaskRollbackSetting {
    CONTINUE_ON_ERROR("continue_on_error"),
    STOP_DELIVERY_ON_ALL_DEVICES_ON_ERROR("stop_delivery_on_all_devices_on_error"),
    ROLLBACK_ON_DEVICE_STOP_DELIVERY("rollback_on_device_stop_delivery"),
    ROLLBACK_ON_DEVICE_CONTINUE_DELIVERY_ON_OTHER_DEVICES("rollback_on_device_continue_delivery_on_other_devices"),
    ROLLBACK_ON_ALL_DEVICES("rollback_on_all_devices");

    private final String keyword;

    private ConfigDeliveryTaskRollbackSetting(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Finds the constant whose keyword (or constant name) equals the given text, ignoring case;
     * null when none does.
     */
    public static ConfigDeliveryTaskRollbackSetting getInstance(String keyword) {
        if (keyword == null) {
            return null;
        }
        for (ConfigDeliveryTaskRollbackSetting value : values()) {
            if (value.keyword.equalsIgnoreCase(keyword.trim()) || value.name().equalsIgnoreCase(keyword.trim())) {
                return value;
            }
        }
        return null;
    }
}
