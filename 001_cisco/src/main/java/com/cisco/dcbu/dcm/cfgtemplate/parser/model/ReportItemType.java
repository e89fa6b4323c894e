package com.cisco.dcbu.dcm.cfgtemplate.parser.model;

/**
 * Severity of a template parser report item.
 */
public enum ReportItemType {
    ERROR("Error");

    private final String name;

    private ReportItemType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
