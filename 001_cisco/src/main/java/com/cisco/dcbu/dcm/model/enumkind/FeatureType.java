package com.cisco.dcbu.dcm.model.enumkind;

/**
 * Device feature areas that the platform metadata describes.
 */
public enum FeatureType {
    CFGARCHIVE
}
