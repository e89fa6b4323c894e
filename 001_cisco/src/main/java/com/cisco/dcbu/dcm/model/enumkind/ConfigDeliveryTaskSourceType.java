package com.cisco.dcbu.dcm.model.enumkind;

/**
 * Source of the commands of a config delivery task.
 */
public enum ConfigDeliveryTaskSourceType {
    TEMPLATE("template");

    private final String keyword;

    private ConfigDeliveryTaskSourceType(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Finds the constant whose keyword (or constant name) equals the given text, ignoring case;
     * null when none does.
     */
    public static ConfigDeliveryTaskSourceType getInstance(String keyword) {
        if (keyword == null) {
            return null;
        }
        for (ConfigDeliveryTaskSourceType value : values()) {
            if (value.keyword.equalsIgnoreCase(keyword.trim()) || value.name().equalsIgnoreCase(keyword.trim())) {
                return value;
            }
        }
        return null;
    }
}
