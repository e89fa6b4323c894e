package com.cisco.dcbu.sm.server.web.report;

import java.util.Collection;

import org.apache.log4j.Logger;

/**
 * A detail part that carries only a text note, such as the totals note built by
 * DiagnosticRawTextReport.
 */
public class DiagnosticSimpleTextReport extends ReportInfo {
    private Logger _Log = Logger.getLogger("fms.lanReport");
    private Collection detailList;
    private String markingLink;
    private String note;
    private String switchName;
    private Collection headers;
    protected Collection<ColumnSet> columnSets = null;
    private boolean _HasHeader = false;
    private int _HeaderType = 0;
    
    private GoldReport gReport = new GoldReport();
    private String scopeXML;
    private int totalSwitches = 0;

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
     * Constructor that initialize the table name, type, marking anchor, etc..
     * 
     * @param objs contains all the information that use to initialize the table.
     */    
    public DiagnosticSimpleTextReport(Object[] objs) {
        super("");
        // Layout of objs: [0] marking link, [1] name, [2] note, [3] switch name. A null array or
        // one with fewer than three entries throws RuntimeException.
        if(objs != null && objs.length >= 3) {
            this.setName((String)objs[1]);
            this.markingLink = (String)objs[0];
            // A leading "#" is removed and the rest becomes the anchor, so a bare "#" sets no
            // anchor. A link without "#" is kept but sets no anchor.
            if(this.markingLink != null && this.markingLink.startsWith("#")) {
                this.markingLink = this.markingLink.substring(1);            
                if (markingLink.length() > 0)
                    this.setAnchor(markingLink);
            }
            this.note = (String)objs[2];
            this.switchName = (String)objs[3];
        } else {
            throw new RuntimeException("Construction error, the data passed in is in wrong format.");
        }
    }

    /**
     * Get the marking link.
     * 
     * @return marking link.
     */
    public String getMarkingLink() {
        return markingLink;
    }

    /**
     * Get the report type.
     * 
     * @return the report type.
     */
    public int getReportType() {
        return 6;
    }

    /**
     * Set the headers.
     * 
     * @param headers a Collection contains all the headers.
     */
    public void setHeaders(Collection headers) {
        this.headers = headers;
    }

    /**
     * Get the column definitions.
     * 
     * @return the Collection that contains the header informations.
     */
    public Collection getColumns() {
        return headers;
    }

    
    public void setHasHeader(boolean b){
        this._HasHeader = b;
    }
    
    public boolean isHasHeader() {
        return _HasHeader;
    }
    
    /**
     * Get note.
     * @return the report note, null if the report don't have note.
     */
    public String getNote() {
        return note;
    }

    /**
     * Get switch name.
     * @return the switch name.
     */
    public String getSwitchName() {
        return switchName;
    }

}
