/*
 * Serializable record of one message from the template parser, which JAXB binds as XML type
 * ConfigTemplateParserReportItem. It holds the message kind, its text and the span of template
 * text it refers to, from start line and column to end line and column. The setters store values
 * unchanged and check no ranges.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * One line of the report of the configuration template parser.
 */
@XmlType(name = "ConfigTemplateParserReportItem")
@XmlAccessorType(XmlAccessType.FIELD)
public class ConfigTemplateParserReportItemDO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String reportItemType;
    private String message;
    /**
     * The four int positions read 0 until set, so a span that was never filled reads 0,0 to 0,0.
     * Nothing here fixes whether lines and columns count from 0 or from 1.
     */
    private int startLine;
    private int startColumn;
    private int endLine;
    private int endColumn;

    public String getReportItemType() {
        return reportItemType;
    }

    public void setReportItemType(String reportItemType) {
        this.reportItemType = reportItemType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStartLine() {
        return startLine;
    }

    public void setStartLine(int startLine) {
        this.startLine = startLine;
    }

    public int getStartColumn() {
        return startColumn;
    }

    public void setStartColumn(int startColumn) {
        this.startColumn = startColumn;
    }

    public int getEndLine() {
        return endLine;
    }

    public void setEndLine(int endLine) {
        this.endLine = endLine;
    }

    public int getEndColumn() {
        return endColumn;
    }

    public void setEndColumn(int endColumn) {
        this.endColumn = endColumn;
    }
}
