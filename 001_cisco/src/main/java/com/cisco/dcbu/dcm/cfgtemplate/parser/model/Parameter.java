/*
 * An immutable record of one template parameter's name, type and description, plus a mutable map
 * of meta properties that callers fill through the returned map.
 */
package com.cisco.dcbu.dcm.cfgtemplate.parser.model;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A template parameter: its name, type, description and meta properties.
 */
public class Parameter implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;
    private final ParameterType parameterType;
    private final String description;
    /**
     * LinkedHashMap keeps meta properties in insertion order; getMetaProperties returns this live
     * map, so changes callers make through it are kept here.
     */
    private final Map<String, Object> metaProperties = new LinkedHashMap<String, Object>();

    public Parameter(String name, ParameterType parameterType, String description) {
        this.name = name;
        this.parameterType = parameterType;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public ParameterType getParameterType() {
        return parameterType;
    }

    public String getDescription() {
        return description;
    }

    public Map<String, Object> getMetaProperties() {
        return metaProperties;
    }
}
