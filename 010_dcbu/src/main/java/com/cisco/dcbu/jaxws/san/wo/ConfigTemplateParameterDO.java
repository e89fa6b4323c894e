/*
 * Serializable holder of one template parameter, which JAXB binds as XML type
 * ConfigTemplateParameter: name, type, description and a map of meta properties. The map can be
 * replaced whole through setMetaProperties or filled one entry at a time through addMetaProperty.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;
import java.util.HashMap;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A parameter of a configuration template.
 */
@XmlType(name = "ConfigTemplateParameter")
@XmlAccessorType(XmlAccessType.FIELD)
public class ConfigTemplateParameterDO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String description;
    /**
     * setMetaProperties keeps the caller's map itself, so entries added later through
     * addMetaProperty also change that caller's map.
     */
    private HashMap<String, String> metaProperties;
    private String name;
    private String parameterType;

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public HashMap<String, String> getMetaProperties() {
        return metaProperties;
    }

    public void setMetaProperties(HashMap<String, String> value) {
        this.metaProperties = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getParameterType() {
        return parameterType;
    }

    public void setParameterType(String value) {
        this.parameterType = value;
    }

    /**
     * Creates the map on first use, so a parameter with no meta properties keeps a null map.
     * Putting an existing key again replaces its value, and HashMap accepts null keys and null
     * values.
     */
    public void addMetaProperty(String key, String value) {
        if (metaProperties == null) {
            metaProperties = new HashMap<String, String>();
        }
        metaProperties.put(key, value);
    }
}
