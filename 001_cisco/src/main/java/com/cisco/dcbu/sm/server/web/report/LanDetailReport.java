package com.cisco.dcbu.sm.server.web.report;

import com.cisco.dcbu.sm.server.web.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * One detail section of a LAN report. The parent report supplies its rows and column headers, so
 * nothing is fetched here.
 */
public class LanDetailReport extends ReportInfo {

	private Logger _Log = Logger.getLogger("fms.lanReport");

    private String markingLink;
    private String switchName = null;
    private Collection dataList;
    private Collection headers;
    protected Collection<ColumnSet> columnSets = null;

    private boolean _HasHeader = false;
    private int _HeaderType = 0;
    
    public LanDetailReport(String reportName){
        super(reportName);
    }
    

	public int getHeaderType() {
		return _HeaderType;
	}


	public void setHeaderType(int headerType) {
		this._HeaderType = headerType;
	}


	/**
     * An Object[] representing the info and data that cannot be obtained
     * from calling back the server.
     * objs[0]: name of the detail report with # prefix for marking
     * objs[1]: title of the detail report
     * objs[2]: the collection of data objects
     * objs[3]: the switch name, read when objs[0] is a marking link
     * @param objs - a defined Object[] to pass in all needed data in a specified
     *               order
     */
    public LanDetailReport(Object[] objs){
        super("");
        // objs[3] is read only when objs[0] is "#" followed by at least one character, so those
        // callers must pass four elements.
        if (objs == null || objs.length<3){
            throw new RuntimeException("Construction error, the data passed in is in wrong format.");
        }
        setName((String)objs[1]);
        markingLink = (String)objs[0];
        // "#ISLs_Trunks" gives markingLink and anchor "ISLs_Trunks". A bare "#" sets no anchor and
        // leaves switchName null. A null or unprefixed name sets switchName to "".
        if (markingLink!=null && markingLink.startsWith("#")){
            markingLink = markingLink.substring(1);
            if (markingLink.length()>0){
                switchName = (String)objs[3];
                setAnchor(markingLink);
            }
        }else {
            switchName = "";
        }

        // The caller's collection is kept by reference, so later changes to it show in this
        // report.
        dataList = (Collection)objs[2];
    }

    public Collection getDataList(){
        return dataList;
    }

    public String getMarkingLink(){
        return markingLink;
    }

    public int getReportType(){
        return 1;
    }

    public void setHeaders(Collection headers){
        this.headers = headers;
    }

    public Collection getColumns(){
        return headers;
    }

    public String getSwitchName(){
        return switchName;
    }

    public void setSwitchName(String sw){
        this.switchName = sw;
    }

    public void setHasHeader(boolean hasHeader) {
        this._HasHeader = hasHeader;
    }

    public boolean isHasHeader() {
        return this._HasHeader;
    }

    /**
     * Builds one ColumnSet over all headers on first use. Without headers it returns null and
     * tries again on the next call.
     */
    public Collection getColumnSets() {
    	if (columnSets == null){
    		if (columns == null) columns= getColumns();

    		if (columns != null) {
    			columnSets = new ArrayList<ColumnSet>();
    			ColumnSet set = null;
    			Iterator itr = columns.iterator();  

    			set = DisplayUtil.initSet(itr,columns.size(), "");
    			columnSets.add(set);
    		}
    	}
    	return columnSets;
    }
}
