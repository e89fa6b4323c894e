/*
 * An AppException identifying the element whose property values failed validation;
 * PropertyErrorInfo entries are collected through addErrors after construction.
 */
package com.cisco.dcbu.dcm.model;

import com.cisco.dcbu.dcm.common.PropertyErrorInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Property values of an element failed validation; carries one PropertyErrorInfo per property.
 */
public class PropertiesException extends AppException {
    private static final long serialVersionUID = 1L;

    private final String elementType;
    private final Object elementIdentifier;
    private final String instanceName;
    private final List<PropertyErrorInfo> errors = new ArrayList<PropertyErrorInfo>();

    public PropertiesException(String elementType, Object elementIdentifier, String instanceName, int code, String message) {
        super(code, message);
        this.elementType = elementType;
        this.elementIdentifier = elementIdentifier;
        this.instanceName = instanceName;
    }

    /**
     * Appends to the errors already held, so repeated calls accumulate; returning this lets the
     * call be chained onto the constructor in a throw statement.
     */
    public PropertiesException addErrors(List<PropertyErrorInfo> errorInfos) {
        errors.addAll(errorInfos);
        return this;
    }
}
