package com.cisco.dcbu.sm.common.model;

import java.io.Serializable;

/**
 * A stored custom report template: its name and the user who saved it. Templates sort by name.
 */
public class ReportTemplateBase implements Serializable, Comparable<ReportTemplateBase> {

    static final long serialVersionUID = 1L;

    private String _templateName;
    private String _userName;

    public ReportTemplateBase(String templateName, String userName) {
        _templateName = templateName;
        _userName = userName;
    }

    public String getTemplateName() { return _templateName; }
    public String getUserName() { return _userName; }

    public int compareTo(ReportTemplateBase o) {
        String a = _templateName == null ? "" : _templateName;
        String b = o._templateName == null ? "" : o._templateName;
        return a.compareToIgnoreCase(b);
    }

    public String toString() {
        return _templateName;
    }
}
