package com.cisco.dcbu.dcm.model.metadata;

import com.cisco.dcbu.dcm.common.PropertyErrorInfo;
import java.util.List;

/**
 * Property values broke the platform metadata rules; the property errors are attached when known.
 */
public class MetadataException extends Exception {
    private static final long serialVersionUID = 1L;

    private final List<PropertyErrorInfo> propertyErrorInfos;

    public MetadataException(String message, List<PropertyErrorInfo> propertyErrorInfos) {
        super(message);
        this.propertyErrorInfos = propertyErrorInfos;
    }

    public List<PropertyErrorInfo> getPropertyErrorInfos() {
        return propertyErrorInfos;
    }
}
