/*
 * Describes one diagnostic detail report built from an array of marking link, name, note and an
 * optional switch name. It exposes these values through the ReportInfo overrides, along with
 * settable headers, a header flag and a header type.
 */
package com.cisco.dcbu.sm.server.web.report;

import java.util.Collection;

import org.apache.log4j.Logger;

public class DiagnosticDetailReport extends ReportInfo {


    private Logger _Log = Logger.getLogger("fms.lanReport");
    private String markingLink;
    private String note;
    private String switchName;
    private Collection headers;
    protected Collection<ColumnSet> columnSets = null;
    private boolean _HasHeader = false;
    private int _HeaderType = 0;

    /**
     * get Header Type
     * 
     * @return int
     */
    public int getHeaderType() {
        return _HeaderType;
    }

    /**
     * set header type
     * 
     * @param headerType
     */
    public void setHeaderType(int headerType) {
        _HeaderType = headerType;
    }

    /**
     * constructor from marking link, name, note and switch name
     * 
     * @param objs
     */
    public DiagnosticDetailReport(Object[] objs) {
        // The superclass gets an empty name, which is replaced from objs[1] once the array has
        // been checked.
        super("");

        // A null array or one with fewer than three elements is rejected.
        if (objs == null || objs.length < 3)

            throw new RuntimeException("Construction error, the data passed in is in wrong format.");

        // Each element must be a String or null, or the cast throws.
        this.setName((String) objs[1]);
        markingLink = (String) objs[0];
        // For #port1 the link becomes port1 and also serves as the anchor. A bare # leaves an
        // empty link and no anchor, and a link without # is kept whole with no anchor.
        if (markingLink != null && markingLink.startsWith("#")) {
            markingLink = markingLink.substring(1);
            if (markingLink.length() > 0) this.setAnchor(markingLink);
        }

        note = (String) objs[2];
        // The fourth element is optional; without it the switch name is null.
        switchName = objs.length > 3 ? (String) objs[3] : null;
    }

    /**
     * getDataList
     */
    @Override
    public Collection getDataList() {

        return dataList;

    }

    /**
     * getMarkingLink
     * 
     * @return String
     */
    public String getMarkingLink() {

        return markingLink;
    }

    /**
     * getReportType
     * 
     * @return int
     */
    @Override
    public int getReportType() {
        return 5;
    }

    /**
     * setHeaders
     * 
     * @param headers
     */
    public void setHeaders(Collection headers) {
        this.headers = headers;
    }

    /**
     * getColumns
     */
    @Override
    public Collection getColumns() {
        // Columns are the headers passed to setHeaders, and are null until then.
        return headers;
    }

    /**
     * setHasHeader
     * 
     * @param b
     */
    public void setHasHeader(boolean b) {
        _HasHeader = b;
    }

    /**
     * isHasHeader
     * 
     * @return boolean
     */
    public boolean isHasHeader() {
        return _HasHeader;
    }

    /**
     * getNote
     * 
     * @return String
     */
    @Override
    public String getNote() {
        return note;
    }

    /**
     * getSwitchName
     * 
     * @return String
     */
    @Override
    public String getSwitchName() {
        return switchName;
    }

}
