/*
 * A mutable parsed config template whose setters the parser calls section by section: properties
 * first, then parameters keyed by name in declaration order, then content. Defaults keep an
 * unparsed template usable: userDefined is TRUE, tags is an empty array and content is the empty
 * string, while name, description and supportedPlatforms start null.
 */
package com.cisco.dcbu.dcm.cfgtemplate.parser.model;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A parsed config template: its properties, its parameters in declaration order and its content,
 * in which "$$name$$" stands for the value of parameter name.
 */
public class Template implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String description;
    private Boolean userDefined = Boolean.TRUE;
    private String[] tags = new String[0];
    /**
     * Null until set; while it is null, containsSupportedPlatform reports false for every
     * platform.
     */
    private String[] supportedPlatforms;
    /**
     * Keyed by parameter name; adding a parameter whose name is already present replaces the
     * earlier one but keeps its original position.
     */
    private final Map<String, Parameter> parameters = new LinkedHashMap<String, Parameter>();
    private String content = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean isUserDefined() {
        return userDefined;
    }

    public void setUserDefined(Boolean userDefined) {
        this.userDefined = userDefined;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public String[] getSupportedPlatforms() {
        return supportedPlatforms;
    }

    public void setSupportedPlatforms(String[] supportedPlatforms) {
        this.supportedPlatforms = supportedPlatforms;
    }

    /**
     * True when the given platform is one of the supported platforms (ignoring case).
     */
    public boolean containsSupportedPlatform(String platform) {
        if (supportedPlatforms == null || platform == null) {
            return false;
        }
        for (String p : supportedPlatforms) {
            // Only the argument is trimmed, so a stored entry with surrounding spaces never
            // matches; " n5k " matches a stored "N5K".
            if (p.equalsIgnoreCase(platform.trim())) {
                return true;
            }
        }
        return false;
    }

    public Map<String, Parameter> getParameters() {
        return parameters;
    }

    public Collection<Parameter> getParametersCollection() {
        return parameters.values();
    }

    public void addParameter(Parameter parameter) {
        parameters.put(parameter.getName(), parameter);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
