package com.cisco.dcbu.dcm.model.enumkind;

/**
 * Whether the devices of a config delivery task are served in parallel or one after another.
 */
public enum ConfigDeliveryTaskDeliveryOrderSetting {
    PARALLEL("parallel"),
    SEQUENTIAL("sequential");

    private final String keyword;

    private ConfigDeliveryTaskDeliveryOrderSetting(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Finds the constant whose keyword (or constant name) equals the given text, ignoring case;
     * null when none does.
     */
    public static ConfigDeliveryTaskDeliveryOrderSetting getInstance(String keyword) {
        if (keyword == null) {
            return null;
        }
        for (ConfigDeliveryTaskDeliveryOrderSetting value : values()) {
            if (value.keyword.equalsIgnoreCase(keyword.trim()) || value.name().equalsIgnoreCase(keyword.trim())) {
                return value;
            }
        }
        return null;
    }
}
