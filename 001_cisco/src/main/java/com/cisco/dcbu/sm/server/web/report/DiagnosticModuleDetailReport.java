/*
 * Holds the data list, column headers, switch name and anchor of one detail report, built from a
 * report name or from an object array. getColumnSets turns the columns into a single ColumnSet
 * through DisplayUtil on first use and caches it.
 */
package com.cisco.dcbu.sm.server.web.report;

import com.cisco.dcbu.sm.server.web.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class DiagnosticModuleDetailReport extends ReportInfo {
	private Logger _Log = Logger.getLogger("fms.lanReport");
	private String markingLink; // anchor of the report
	private String switchName = null;
	private Collection dataList;
	private Collection headers;
	protected Collection<ColumnSet> columnSets = null;
	private boolean _HasHeader = false;
	private int _HeaderType = 0;
	
	public static final int FC_PORT_SPLIT = 1;
	public static final int HEATH_STATUS_SPLIT = 2;
	
	public DiagnosticModuleDetailReport(String reportName) {
		super(reportName);
	}
	
	public int getHeaderType() {
		return _HeaderType;
	}

	public void setHeaderType(int headerType) {
		this._HeaderType = headerType;
	}
	
	/**
	 * Construct method
	 * Expects objs as {marking link, report name, data list, switch name}.
	 */
	public DiagnosticModuleDetailReport(Object[] objs) {
		super("");
		// Only three elements are checked, but a fourth (the switch name) is read whenever the
		// link is "#" plus text.
		if(objs == null || objs.length < 3) {
			throw new RuntimeException("Construction error, the data passed in is in wrong format.");
		}
		
		
		this.setName((String) objs[1]);
		
		this.markingLink = (String) objs[0];
		// "#Switch_core1" gives anchor "Switch_core1" and the switch name from objs[3]. A bare "#"
		// sets neither, leaving switchName null. A null link or one without "#" sets switchName to
		// "".
		if(markingLink != null && markingLink.startsWith("#")) {
			markingLink = markingLink.substring(1);
			if(markingLink.length() > 0) {
				this.switchName = (String) objs[3];
				this.setAnchor(markingLink);
			}
		}
		else {
			this.switchName = "";
		}
		
		this.dataList = (Collection) objs[2];		
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.sm.server.web.report.IReportInfo#getDataList()
	 */
	public Collection getDataList() {
		return dataList;
	}


	/**
	 * Get anchor ID
	 */
	public String getMarkingLink() {
		return markingLink;
	}

	/**
	 * Get report type
	 */
	public int getReportType() {
		// Every instance reports type 1.
		return 1;
	}

	/**
	 * Set headers
	 */
	public void setHeaders(Collection headers) {
		this.headers = headers;
	}
	
	/**
	 * Get headers
	 */
	public Collection getColumns(){
		return headers;
	}
	
	public String getSwitchName() {
		
		return this.switchName;
	}
	
	public void setSwitchName(String sw) {
		switchName = sw;
	}
	
	/**
	 * Whether the report has header or not
	 */
	public void setHasHeader(boolean b) {
		
		this._HasHeader = b;
	}
	
	public boolean isHasHeader() {
		return _HasHeader;
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.sm.server.web.report.IReportInfo#getColumnSets()
	 */
	public Collection getColumnSets(){
		
		// Uses the inherited columns, or the headers when that is null. If neither is set,
		// columnSets stays null and the build is tried again on the next call. Once built, the set
		// is not rebuilt when the headers change.
		if(this.columnSets == null){
			if(columns == null)
				columns = getColumns();
			
			if(columns != null){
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
