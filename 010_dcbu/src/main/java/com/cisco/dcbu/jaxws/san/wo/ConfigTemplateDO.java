/*
 * Serializable holder of a configuration template, which JAXB binds as XML type ConfigTemplate:
 * its text, name, description, file name, instance name and class id, supported platforms, tags,
 * user-defined flag and its ConfigTemplateParameterDO parameters. JAXB uses the fields directly,
 * so the accessors are plain pass-throughs with no validation.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A configuration template as the web services hand it on.
 */
@XmlType(name = "ConfigTemplate")
@XmlAccessorType(XmlAccessType.FIELD)
public class ConfigTemplateDO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;
    private String description;
    private String fileName;
    /**
     * A primitive int, so it reads 0 until set, and an unset id cannot be told apart from a real
     * id of 0.
     */
    private int instanceClassId;
    private String instanceName;
    private String name;
    /**
     * setParameters stores the caller's array itself and getParameters hands the same array out,
     * so later changes to it show through here; it stays null until set.
     */
    private ConfigTemplateParameterDO[] parameters;
    /**
     * One String, not a list; nothing here splits or checks the platforms written in it.
     */
    private String supportedPlatforms;
    private String tags;
    /**
     * A boxed Boolean, so null stands for unset besides true and false; unboxing a null value into
     * a boolean throws NullPointerException.
     */
    private Boolean userDefined;

    public String getContent() {
        return content;
    }

    public void setContent(String value) {
        this.content = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String value) {
        this.fileName = value;
    }

    public int getInstanceClassId() {
        return instanceClassId;
    }

    public void setInstanceClassId(int value) {
        this.instanceClassId = value;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public void setInstanceName(String value) {
        this.instanceName = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public ConfigTemplateParameterDO[] getParameters() {
        return parameters;
    }

    public void setParameters(ConfigTemplateParameterDO[] value) {
        this.parameters = value;
    }

    public String getSupportedPlatforms() {
        return supportedPlatforms;
    }

    public void setSupportedPlatforms(String value) {
        this.supportedPlatforms = value;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String value) {
        this.tags = value;
    }

    public Boolean getUserDefined() {
        return userDefined;
    }

    public void setUserDefined(Boolean value) {
        this.userDefined = value;
    }
}
