/*
 * An AppException that also records the element type, the feature name, the neInstanceName and the
 * host name; the fields are set once in the constructor and have no accessors here.
 */
package com.cisco.dcbu.dcm.model;

/**
 * A feature is not supported, licensed or enabled on a device.
 */
public class FeatureException extends AppException {
    private static final long serialVersionUID = 1L;

    private final String elementType;
    private final String featureName;
    private final String neInstanceName;
    private final String hostname;

    public FeatureException(String elementType, String featureName, String neInstanceName, String hostname, int code, String message) {
        super(code, message);
        this.elementType = elementType;
        this.featureName = featureName;
        this.neInstanceName = neInstanceName;
        this.hostname = hostname;
    }
}
