package com.cisco.dcbu.dcm.model.enumkind;

/**
 * Delivery status of one target device of a config delivery task.
 */
public enum ConfigDeliveryTaskDeviceStatus {
    NOT_STARTED("not_started"),
    IN_PROGRESS("in_progress"),
    SUCCESS("success"),
    FAILED("failed"),
    SUCCESS_ROLLBACK("success_rollback"),
    FAILED_ROLLBACK("failed_rollback"),
    CANCELED("canceled");

    private final String keyword;

    private ConfigDeliveryTaskDeviceStatus(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Display name, e.g. "In Progress" for IN_PROGRESS.
     */
    public String getName() {
        StringBuilder sb = new StringBuilder();
        for (String word : name().split("_")) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(word.charAt(0)).append(word.substring(1).toLowerCase());
        }
        return sb.toString();
    }

    /**
     * Finds the constant whose keyword (or constant name) equals the given text, ignoring case;
     * null when none does.
     */
    public static ConfigDeliveryTaskDeviceStatus getInstance(String keyword) {
        if (keyword == null) {
            return null;
        }
        for (ConfigDeliveryTaskDeviceStatus value : values()) {
            if (value.keyword.equalsIgnoreCase(keyword.trim()) || value.name().equalsIgnoreCase(keyword.trim())) {
                return value;
            }
        }
        return null;
    }
}
