package com.cisco.dcbu.sm.server.web.report;

import com.cisco.dcbu.sm.server.web.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * One per-switch detail section (modules or licenses) of the LAN switch report. Its rows and
 * headers are supplied by LanSwitchReport.
 */
public class LanSwitchDetailReport extends ReportInfo {

	 private Logger _Log = Logger.getLogger("fms.lanReport");

    private String markingLink;
    private String switchName = null;
    private Collection dataList;
    private Collection headers;
    protected Collection<ColumnSet> columnSets = null;

    private boolean _HasHeader = false;
    private int _HeaderType = 0;
    
    public final static int FC_PORT_SPLIT = 1;
    public final static int HEATH_STATUS_SPLIT = 2;
    
    public LanSwitchDetailReport(String reportName){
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
    public LanSwitchDetailReport(Object[] objs){
        super("");
        // objs[3] is read only when objs[0] is "#" followed by at least one character, so those
        // callers must pass four elements.
        if (objs == null || objs.length<3){
            throw new RuntimeException("Construction error, the data passed in is in wrong format.");
        }
        setName((String)objs[1]);
        markingLink = (String)objs[0];
        // "#Modules_42" gives anchor "Modules_42" and takes the switch name from objs[3]. A null
        // objs[0], as the Licenses sections pass, sets no anchor and sets switchName to "" even
        // when objs[3] holds a name.
        if (markingLink!=null && markingLink.startsWith("#")){
            markingLink = markingLink.substring(1);
            if (markingLink.length()>0){
                switchName = (String)objs[3];
                setAnchor(markingLink);
            }
        }else {
            switchName = "";
        }

        // Kept by reference, not copied.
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
     * One ColumnSet over all headers, built on first use. It stays null while no headers are set.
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
