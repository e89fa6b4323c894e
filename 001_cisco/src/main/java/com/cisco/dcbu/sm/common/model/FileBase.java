/*
 * Carries a report file's descriptive fields as plain strings so they can be serialized between
 * servers without a java.io.File. Every field starts null and is filled through setters;
 * FileWrapper copies them one by one and overrides the last-modified getter.
 */
package com.cisco.dcbu.sm.common.model;

import java.io.Serializable;

/**
 * The display fields of a report file, as one server hands them to another.
 */
public class FileBase implements Serializable {
    static final long serialVersionUID = 1L;

    private String _name;
    private String _absoluteName;
    private String _context;
    private String _creator;
    /**
     * Already formatted text, not a date; its getter is named getLastModifiedStr while the setter
     * is setLastModified.
     */
    private String _lastModified;
    private String _link;
    private String _parent;
    private String _template;

    /**
     * Leaves every field null until the setters run.
     */
    public FileBase() {
    }

    public String getName() { return _name; }
    public void setName(String name) { _name = name; }

    public String getAbsoluteName() { return _absoluteName; }
    public void setAbsoluteName(String absoluteName) { _absoluteName = absoluteName; }

    public String getContext() { return _context; }
    public void setContext(String context) { _context = context; }

    public String getCreator() { return _creator; }
    public void setCreator(String creator) { _creator = creator; }

    public String getLastModifiedStr() { return _lastModified; }
    public void setLastModified(String lastModified) { _lastModified = lastModified; }

    public String getLink() { return _link; }
    public void setLink(String link) { _link = link; }

    public String getParent() { return _parent; }
    public void setParent(String parent) { _parent = parent; }

    public String getTemplate() { return _template; }
    public void setTemplate(String template) { _template = template; }
}
