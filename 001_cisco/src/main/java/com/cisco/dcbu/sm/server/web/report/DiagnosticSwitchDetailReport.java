/*
 * Holds a given list of rows and column headers for one table, such as the summary table in the
 * raw-text diagnostic report; it fetches nothing itself. Callers pass the rows in the constructor
 * array and supply headers with setHeaders. After that, getColumnSets turns the headers into a
 * single column set.
 */
package com.cisco.dcbu.sm.server.web.report;

import com.cisco.dcbu.sm.server.web.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class DiagnosticSwitchDetailReport extends ReportInfo{

    private Logger _Log = Logger.getLogger("fms.lanReport");

    private String markingLink;
    private String switchName = null;
    private Collection dataList;
    private Collection headers;
    protected Collection<ColumnSet> columnSets = null;

    private boolean _HasHeader = false;
    private int _HeaderType = 0;

    public static final int FC_PORT_SPLIT = 1;
    public static final int HEATH_STATUS_SPLIT = 2;

    public DiagnosticSwitchDetailReport(String reportName) {
        super(reportName);
    }

    /**
     * Get the header format.
     *
     * @return header format.
     */
    public int getHeaderType() {
        return _HeaderType;
    }

    /**
     * set the header format.
     *
     * @param headerType the header format.
     */
    public void setHeaderType(int headerType) {
        this._HeaderType = headerType;
    }

    /**
     * Reads objs by position: [0] link, [1] name, [2] rows, [3] switch name. For '#Switch_A' the
     * link becomes 'Switch_A', the anchor is set and switchName comes from objs[3]; for ''
     * switchName is set to an empty string.
     */
    public DiagnosticSwitchDetailReport(Object[] objs) {
        super("");
        if(objs != null && objs.length >= 3) {
            this.setName((String)objs[1]);
            this.markingLink = (String)objs[0];
            if(this.markingLink != null && markingLink.startsWith("#")) {
                this.markingLink = this.markingLink.substring(1);
                if (markingLink.length() > 0) {
                    // switchName is only read from objs[3] on this path; a link of just '#' leaves
                    // it null.
                    this.switchName = (String)objs[3];
                    this.setAnchor(markingLink);
                }
            } else {
                this.switchName = "";
            }

            // objs[2] must be a Collection or the cast throws; the list is stored as given and
            // returned by getDataList.
            this.dataList = (Collection)objs[2];
        } else {
            throw new RuntimeException("Construction error, the data passed in is in wrong format.");
        }
    }

    public Collection getDataList() {
        return this.dataList;
    }

    public String getMarkingLink() {
        return markingLink;
    }

    /**
     * Get the report type.
     */
    public int getReportType() {
        return 1;
    }
    public void setHeaders(Collection headers) {
        this.headers = headers;
    }

    public Collection getColumns() {
        return headers;
    }

    public String getSwitchName() {
        return this.switchName;
    }
    
    public void setSwitchName(String sw){
        this.switchName = sw;
    }


    public void setHasHeader(boolean b){
        this._HasHeader = b;
    }

    public boolean isHasHeader() {
        return _HasHeader;
    }

    public Collection getColumnSets() {
        if(columnSets == null) {
            if(this.columns == null)
                this.columns = getColumns();

            // Without headers, no set is built and the method returns null rather than throwing.
            if (this.columns != null) {
                columnSets = new ArrayList();
                ColumnSet set = null;
                Iterator itr = columns.iterator();
                set = DisplayUtil.initSet(itr, columns.size(), "");
                columnSets.add(set);
            }
        }
        return columnSets;
    }
}
