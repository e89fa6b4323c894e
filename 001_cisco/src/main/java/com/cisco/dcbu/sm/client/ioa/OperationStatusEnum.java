package com.cisco.dcbu.sm.client.ioa;

import java.io.Serializable;

/**
 * <p>Java class for OperationStatusEnum.
 */
public enum OperationStatusEnum implements Serializable {

    Success,
    Failure,
    Init,
    PermissionDenied;

    /**
     *
     * @return
     *     returns the name of this enumeration constant
     */
    public String value() {
        return name();
    }

    /**
     *
     * @param v
     *     Name of constant to be returned. 
     * @return
     *     OperationStatusEnum constant with specified name.
     */
    public static OperationStatusEnum fromValue(String v) {
        // Matching is exact and case-sensitive. An unknown name throws IllegalArgumentException,
        // and null throws NullPointerException.
        return valueOf(v);
    }

}
