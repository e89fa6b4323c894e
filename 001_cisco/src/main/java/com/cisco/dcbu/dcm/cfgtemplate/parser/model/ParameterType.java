package com.cisco.dcbu.dcm.cfgtemplate.parser.model;

import java.io.Serializable;

/**
 * The declared type of a template parameter, as written in the variables section.
 */
public class ParameterType implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;

    public ParameterType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
