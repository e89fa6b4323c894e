/*
 * Builds a LAN switch inventory report. getDataList loads the switches of the group named by the
 * Lan_Group_Id filter, then populateDetailList adds LanSwitchDetailReport sections for each
 * switch's modules and, when present, its licenses. The column lists for the main table and the
 * license table are built once and cached, and getColumnSets wraps the main columns in a single
 * ColumnSet.
 */
package com.cisco.dcbu.sm.server.web.report;

import com.cisco.dcbu.jaxws.san.wo.ModuleDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchDO;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.sm.common.model.TableColumn;
import com.cisco.dcbu.sm.server.web.inventory.LicenseHandler;
import com.cisco.dcbu.sm.server.web.inventory.ModuleHandler;
import com.cisco.dcbu.sm.server.web.inventory.SwitchHandler;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class LanSwitchReport extends ReportInfo {

	private Collection detailList; 
	private Logger _Log = Logger.getLogger("fms.lanReport");

    protected Collection<ColumnSet> columnSets = null;
	private Collection licTableColumns=null; //for "Licenses" table

	public LanSwitchReport(String reportName){
		super(reportName);
	}

    public LanSwitchReport(String reportName,boolean showDetails) {
        super(reportName);
    }
    
    public int getReportType(){
		return 1;
	}

    /**
     * Names the row type, which matches the SwitchDO cast that populateDetailList applies to each
     * row.
     */
    public String getWrapperClass(){
    	return "com.cisco.dcbu.jaxws.san.wo.SwitchDO";
    }
    
	/**
	 * Fills the inherited columns field on first call; getColumnSets depends on this side effect.
	 */
	public Collection getColumns(){
		if (columns == null) {
			TableColumn[] tCols = {
					new TableColumn("Name", "logicalName"),
					new TableColumn("IP Address", "ipAddress"),
					new TableColumn("Chassis Id", "serialNumber"),
					new TableColumn("Used Ports", "usedPortsStr", 1, 3),
					new TableColumn("Avail Ports", "availPortsStr"),
					new TableColumn("Total Ports", "numberOfPortsStr"),
					new TableColumn("Status", "status"),
					new TableColumn("Vendor", "vendor"),
					new TableColumn("Model", "model"),
					new TableColumn("Release", "release"),
					new TableColumn("Location", "location"),
					new TableColumn("Contact", "contact"),
					new TableColumn("UpTime","upTimeStr",2,true)
			};
			columns = Arrays.asList(tCols);
		}
		return columns;
	}
	
	private Collection getLicenseTableColumns(){
		if (licTableColumns == null){
			TableColumn[] tCols = {
					new TableColumn("", "index"),
					new TableColumn("Switch", "switch"),
					new TableColumn("Feature", "feature"),
					new TableColumn("Status", "status"),
					new TableColumn("Type", "type"),
					new TableColumn("Warnings", "warnings")
			};
			licTableColumns = Arrays.asList(tCols);
		}
		return licTableColumns;
	}
	
	/**
	 * Runs the load once and then returns the cached switch list. If the group id is missing or
	 * any handler call throws, the error is logged and handled and the rows become an empty list,
	 * while detailList keeps any sections already added.
	 */
	public Collection getDataList(){
		if (dataList == null){
			try {
                long lanGroupId = (Long)getFilterValue("Lan_Group_Id");
				dataList = SwitchHandler.getInstance().getLanSwitchList(lanGroupId);
				detailList = new ArrayList();
				populateDetailList();
			}catch (Exception e) {
				_Log.warn(e.getMessage(), e);
				handleException(e);
				dataList = new ArrayList();
			}
		}
		return dataList;
	}

	/**
	 * Walks the switches in list order and adds each switch's Modules section before its Licenses
	 * section. A switch with a null link name gets no sections.
	 */
	private void populateDetailList() throws Exception {
		Iterator itr = dataList.iterator();
		while(itr.hasNext()){
			SwitchDO swDo = (SwitchDO) itr.next();
			long switchId = swDo.getSwitchDbID();
			//add sub rows only for switches that have a link name
			if (swDo.getLinkName()!=null) {
				//0. switch Modules
		
				List rstList  = ModuleHandler.getInstance().getLanModuleBySwitch(switchId) ;
				// The '#Modules_' marker with the switch id gives a unique anchor per switch (id
				// 42 yields Modules_42) and makes the logical name the section's switch name.
				LanSwitchDetailReport reportHolder = new LanSwitchDetailReport(new Object[]{
		                "#Modules_"+switchId, "Modules", rstList,swDo.getLogicalName()});
				reportHolder.setHeaders(ModuleDO.getColumns()); 
				detailList.add(reportHolder);
				// 1.licenses
				DbFilterDO dbFilter =  new DbFilterDO();
				dbFilter.setNetworkType("LAN");
				dbFilter.setSwitchDbId(switchId);
				DBEntryDO licEntryDo = LicenseHandler.getInstance().getList(dbFilter);
				
	            // Only a switch with at least one license row gets a Licenses section, and the
	            // DBEntryDO itself is the single data object in its list.
	            if (licEntryDo.getRows().length > 0){
	            	ArrayList dataObjects = new ArrayList();
	            	dataObjects.add(licEntryDo);
	                // With a null marker the section gets no anchor, and LanSwitchDetailReport
	                // sets its switch name to an empty string, ignoring the logical name passed
	                // here.
	                reportHolder = new LanSwitchDetailReport(new Object[]{
	                        null, "Licenses", dataObjects, swDo.getLogicalName()});
	                reportHolder.setHeaders(getLicenseTableColumns());
	                detailList.add(reportHolder);
	               
	            }
				
			}
		
		}
	}

	public Collection getDetails(){
		return detailList;
	}
	public String getNote(){
		return null;
	}

    public boolean getShowFilter() {
        return true;
    }
    
    /**
     * Built once: it calls getColumns so that the columns field is set, then puts all columns into
     * one ColumnSet.
     */
    public Collection getColumnSets() {

    	if (columnSets == null) {
    		if (columns==null) getColumns();
    		columnSets = new ArrayList<ColumnSet>();

    		ColumnSet set = null;
    		Iterator itr = columns.iterator();
    		set = DisplayUtil.initSet(itr,columns.size(), "");
    		columnSets.add(set);      
    	}
    	return columnSets;
    }
}
