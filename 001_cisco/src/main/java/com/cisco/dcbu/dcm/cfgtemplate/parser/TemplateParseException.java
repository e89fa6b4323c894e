/*
 * An InstanceException raised when template content fails to parse; it keeps the element's display
 * name and, once setReport is called, the parser's report items.
 */
package com.cisco.dcbu.dcm.cfgtemplate.parser;

import com.cisco.dcbu.dcm.cfgtemplate.parser.model.ReportItem;
import com.cisco.dcbu.dcm.model.InstanceException;
import java.util.List;

/**
 * A template's content did not parse; the parser's report items are attached.
 */
public class TemplateParseException extends InstanceException {
    private static final long serialVersionUID = 1L;

    private final String elementDisplayName;
    private List<ReportItem> report;

    /**
     * Passes a null element identifier to InstanceException; the report stays null until setReport
     * is called.
     */
    public TemplateParseException(String elementType, String elementDisplayName, String instanceName, int code, String message) {
        super(elementType, instanceName, null, code, message);
        this.elementDisplayName = elementDisplayName;
    }

    public void setReport(List<ReportItem> report) {
        this.report = report;
    }
}
