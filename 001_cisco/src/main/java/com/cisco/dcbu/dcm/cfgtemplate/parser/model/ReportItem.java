/*
 * An immutable report entry that locates a parse problem by a start and an end position, each a
 * line and a column counted from 1.
 */
package com.cisco.dcbu.dcm.cfgtemplate.parser.model;

import java.io.Serializable;

/**
 * A problem found while parsing a template, with the text span (lines and columns, from 1) it
 * concerns.
 */
public class ReportItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private final ReportItemType reportItemType;
    private final String message;
    private final int startLine;
    private final int startColumn;
    private final int endLine;
    private final int endColumn;

    /**
     * The parser passes 1-based positions: for "$$a$$" starting at index 2 of the fifth line, the
     * matcher gives start 2 and end 7, so startLine and endLine are 5, startColumn 3 and endColumn
     * 7, the column of the last character.
     */
    public ReportItem(ReportItemType reportItemType, String message, int startLine, int startColumn, int endLine, int endColumn) {
        this.reportItemType = reportItemType;
        this.message = message;
        this.startLine = startLine;
        this.startColumn = startColumn;
        this.endLine = endLine;
        this.endColumn = endColumn;
    }

    public ReportItemType getReportItemType() {
        return reportItemType;
    }

    public String getMessage() {
        return message;
    }

    public int getStartLine() {
        return startLine;
    }

    public int getStartColumn() {
        return startColumn;
    }

    public int getEndLine() {
        return endLine;
    }

    public int getEndColumn() {
        return endColumn;
    }
}
