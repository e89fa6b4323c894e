package com.cisco.dcbu.dcm.model.enumkind;

/**
 * Capabilities of a feature that the platform metadata describes.
 */
public enum CapabilityType {
    CHECKPOINT_ROLLBACK_SUPPORT,
    CHECKPOINT_ROLLBACK_SUPPORT_USING_ARCHIVE_REPLACE
}
