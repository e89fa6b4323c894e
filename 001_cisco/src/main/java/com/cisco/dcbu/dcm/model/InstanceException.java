package com.cisco.dcbu.dcm.model;

/**
 * An operation on an element instance failed: the element type, its instance name and identifier
 * say which element.
 */
public class InstanceException extends AppException {
    private static final long serialVersionUID = 1L;

    private final String elementType;
    private final String instanceName;
    private final Object elementIdentifier;

    public InstanceException(String elementType, Object elementIdentifier, int code, String message) {
        this(elementType, null, elementIdentifier, code, message);
    }

    public InstanceException(String elementType, String instanceName, Object elementIdentifier, int code, String message) {
        super(code, message);
        this.elementType = elementType;
        this.instanceName = instanceName;
        this.elementIdentifier = elementIdentifier;
    }
}
