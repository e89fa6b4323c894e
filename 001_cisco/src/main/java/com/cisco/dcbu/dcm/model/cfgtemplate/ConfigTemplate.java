/*
 * Holds one configuration template: its name, description and file name, its full text, its tags
 * and its parameter names. Every getter returns the stored object without copying, and content,
 * tagsCol and parameterList stay null until set.
 */
package com.cisco.dcbu.dcm.model.cfgtemplate;

import com.cisco.dcbu.dcm.model.PersistentManagedElement;
import java.util.List;
import java.util.Set;

/**
 * A configuration template: its name, description, tags, parameter names, the file it is stored
 * in and its full text.
 */
public class ConfigTemplate extends PersistentManagedElement {
    private static final long serialVersionUID = 1L;

    private String name;
    private String description;
    private String fileName;
    private StringBuilder content;
    private Set<String> tagsCol;
    private List<String> parameterList;
    /**
     * A new template counts as not valid until a caller sets this.
     */
    private Boolean valid = Boolean.FALSE;
    /**
     * A new template counts as user defined unless a caller clears it.
     */
    private Boolean userDefined = Boolean.TRUE;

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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public StringBuilder getContent() {
        return content;
    }

    public void setContent(StringBuilder content) {
        this.content = content;
    }

    public Set<String> getTagsCol() {
        return tagsCol;
    }

    public void setTagsCol(Set<String> tagsCol) {
        this.tagsCol = tagsCol;
    }

    public List<String> getParameterList() {
        return parameterList;
    }

    public void setParameterList(List<String> parameterList) {
        this.parameterList = parameterList;
    }

    /**
     * Returns the wrapper type, so a caller that sets null and then unboxes the result gets a
     * NullPointerException.
     */
    public Boolean isValid() {
        return valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public Boolean isUserDefined() {
        return userDefined;
    }

    public void setUserDefined(Boolean userDefined) {
        this.userDefined = userDefined;
    }
}
