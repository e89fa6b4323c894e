package com.cisco.dcbu.dcm.model;

import java.io.Serializable;

/**
 * Root of the persistent model classes.
 */
public abstract class TopObject implements Serializable {
    private static final long serialVersionUID = 1L;
}
