/*
 * Builds a Jasper report from a filter object and writes it under the reports directory.
 * generateReport picks a builder by matching the template name. Each builder wraps one ReportInfo,
 * carrying its filters, in a ReportGroup inside a CustomReport. The output path is then checked to
 * lie inside the reports directory before the file is generated. The caller gets back a web-style
 * path to the file. One shared instance is created lazily, and it also holds a diagnostic flag
 * that getDiagnosticReport sets.
 */
package com.cisco.dcbu.lib.util;

import com.cisco.dcbu.jaxws.san.wo.ReportFilterDO;
import com.cisco.dcbu.lib.ui.ReportConstants;
import com.cisco.dcbu.sm.common.util.Filter;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
import com.cisco.dcbu.sm.server.web.report.CustomReport;
import com.cisco.dcbu.sm.server.web.report.DiagnosticRawTextReport;
import com.cisco.dcbu.sm.server.web.report.LanPerformanceReport;
import com.cisco.dcbu.sm.server.web.report.LanSwitchReport;
import com.cisco.dcbu.sm.server.web.report.LunOrphanReport;
import com.cisco.dcbu.sm.server.web.report.PortGroupPerformanceReport;
import com.cisco.dcbu.sm.server.web.report.ReportGroup;
import com.cisco.dcbu.sm.server.web.report.ReportInfo;
import com.cisco.dcbu.sm.server.web.report.StorageSysCapacityTrendReport;
import com.cisco.dcbu.sm.server.web.report.VLanTrafficReport;

import java.io.File;
import java.io.IOException;

public class DCNMReportUtil
{
	
	private static DCNMReportUtil _Instance = null;
	private DCNMReportUtil(){        
        
        
    }
    
    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static DCNMReportUtil getInstance(){
    	if(_Instance == null)
    		_Instance = new DCNMReportUtil();
    	return _Instance;
    }    
	public String generateReport(ReportFilterDO rptFilter) {
				
			CustomReport cp = null;
			// The template name is compared case-insensitively with the first column of chosen
			// rows of the ReportConstants table. A name that matches none of them returns null
			// before any path is built or file is written.
			if (rptFilter.getTplName().equalsIgnoreCase(ReportConstants.SAN_HEALTH_REPORTS_USER_NAME[2][0])) {
				cp = getSwitchReport(rptFilter);
			}
			else if (rptFilter.getTplName().equalsIgnoreCase(ReportConstants.SAN_HEALTH_REPORTS_USER_NAME[3][0])) {
				cp = getPerformanceReport(rptFilter);
			} else if (rptFilter.getTplName().equalsIgnoreCase(ReportConstants.SAN_HEALTH_REPORTS_USER_NAME[16][0])) {
                cp = getVlanTrafficReport(rptFilter);
            } else if (rptFilter.getTplName().equalsIgnoreCase(ReportConstants.SAN_HEALTH_REPORTS_USER_NAME[17][0])) {
                cp = getDiagnosticReport(rptFilter);
			} else if (rptFilter.getTplName().equalsIgnoreCase(ReportConstants.SAN_HEALTH_REPORTS_USER_NAME[19][0])) {
				cp = getLunOrphanReport(rptFilter);
			} else if (rptFilter.getTplName().equalsIgnoreCase(ReportConstants.SAN_HEALTH_REPORTS_USER_NAME[20][0])) {
				cp = getStorageSysCapTrendReport(rptFilter);
			}
			else
				return null;

			// generate report url
			String suffix = File.separator + rptFilter.getUserName()
					+ File.separator + "custom" + File.separator 
					+ File.separator + rptFilter.getTplName() + File.separator
					+ rptFilter.getRptName()
					+ (rptFilter.getExp2Csv().length() > 0 ? ".xls" : ".html");

			// The output path is the reports directory plus user, "custom", template and report
			// name, and the extension is ".xls" when the CSV-export value is non-empty, else
			// ".html". For example, user "admin", template "T" and report "r" with no export give
			// <reports>/admin/custom//T/r.html.
			String fullUrl = ClientCache.getReportsDir() + suffix;
			// User, template and report names all come from the filter, so a path that resolves
			// outside the reports directory returns null and nothing is written.
			if (!isInsideDir(ClientCache.getReportsDir(), fullUrl))
				return null;

			// hard-coded web path of the reports directory
			String rstUrl = File.separator + "fmserver/reports" + suffix;

			cp.setToFile(fullUrl);
			JasperPrintGenerator.getInstance().generateJasperReport(cp, fullUrl);
			// The return value is the web path under fmserver/reports, not the file-system path
			// just written.
			return rstUrl;
	}

	/**
	 * Both paths are made canonical before the prefix test, so "..": a base of /opt/x/reports with
	 * a target of /opt/x/reports/../conf/a.html resolves to /opt/x/conf/a.html and is rejected.
	 * The added separator also stops /opt/x/reports2/a from matching. A canonicalisation error
	 * returns false.
	 */
	private static boolean isInsideDir(String baseDir, String path) {
		try {
			String base = new File(baseDir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.startsWith(prefix);
		} catch (IOException ex) {
			return false;
		}
	}
	
	private CustomReport getSwitchReport(ReportFilterDO rptFilter)
	{
		
    	ReportInfo rptInfo = new LanSwitchReport(rptFilter.getRptName());
		rptInfo
				.addFilter(new Filter("Lan_Group_Id", "Lan_Group_Id", rptFilter.getSelectedLanGroupId()));
		rptInfo.addFilter( new Filter("Scope_XML","Scope_XML",rptFilter.getSelectedScopeXML()));
		rptInfo.setMarkupLink(true);
		CustomReport cp = new CustomReport();
		cp.setScope(rptFilter.getSelectedLanGroupName());
		ReportGroup rg = new ReportGroup(
				"LanInventory");
		rg.addReport(rptInfo);
		cp.addGroup(rg);
		return cp;
	}
	/**
	 * Unlike the switch report, only the LAN group filter is added here, with no scope XML.
	 */
	private CustomReport getVlanTrafficReport(ReportFilterDO rptFilter)
    {
        ReportInfo rptInfo  = new VLanTrafficReport(rptFilter.getRptName());
        rptInfo.addFilter(new Filter("Lan_Group_Id", "Lan_Group_Id", rptFilter.getSelectedLanGroupId()));
        rptInfo.setMarkupLink(true);
        CustomReport cp = new CustomReport();
        cp.setScope(rptFilter.getSelectedLanGroupName());
        ReportGroup rg = new ReportGroup(
            "LanInventory");
        rg.addReport(rptInfo);
        cp.addGroup(rg);
        return cp;
     }
	
	private CustomReport getDiagnosticReport(ReportFilterDO rptFilter)
    {
		String note = getReportTitle();
		// The report text at index 2 is reportTitle, and the scope XML is passed at index 4 as
		// well as added as a filter below.
		ReportInfo rptInfo = new DiagnosticRawTextReport(new Object[] { "", "",note, "", rptFilter.getSelectedScopeXML() });
        rptInfo.addFilter(new Filter("Lan_Group_Id", "Lan_Group_Id", rptFilter.getSelectedLanGroupId()));
        rptInfo.addFilter( new Filter("Is_Lan", rptFilter.isLan()));
        rptInfo.addFilter( new Filter("Is_Group", rptFilter.isGroup()));
        rptInfo.addFilter( new Filter("Scope_XML","Scope_XML",rptFilter.getSelectedScopeXML()));
        rptInfo.setMarkupLink(true);
        CustomReport cp = new CustomReport();
        cp.setScope(rptFilter.getSelectedLanGroupName());
        ReportGroup rg = new ReportGroup("LanInventory");
        rg.addReport(rptInfo);
        cp.addGroup(rg);
        // This sets the flag on the shared instance, and nothing in this class sets it back to
        // false.
        setDiagnosticReport(true);
        return cp;
     }

	private CustomReport getLunOrphanReport(ReportFilterDO rptFilter)
	{
		// The title is fixed rather than taken from the report name, and the scope uses the group
		// name, not the LAN group name.
		ReportInfo rptInfo = new LunOrphanReport("Storage System Table");
		
		rptInfo.addFilter(new Filter("Lan_Group_Id", "Lan_Group_Id", rptFilter.getSelectedLanGroupId()));
		rptInfo.addFilter( new Filter("Scope_XML","Scope_XML",rptFilter.getSelectedScopeXML()));
		rptInfo.setMarkupLink(true);
		CustomReport cp = new CustomReport();
		cp.setScope(rptFilter.getSelectedGroupName());
		ReportGroup rg = new ReportGroup("OrphanLunInventory");
		rg.addReport(rptInfo);
		cp.addGroup(rg);
		return cp;
	}
	
	private CustomReport getStorageSysCapTrendReport(ReportFilterDO rptFilter)
	{
		// No filters are added, so only the scope set from the group name narrows this report.
		ReportInfo rptInfo = new StorageSysCapacityTrendReport("Storage System Capacity Trend Table");
		rptInfo.setMarkupLink(true);
		CustomReport cp = new CustomReport();
		cp.setScope(rptFilter.getSelectedGroupName());
		ReportGroup rg = new ReportGroup("StorageSysCapInventory");
		rg.addReport(rptInfo);
		cp.addGroup(rg);
		return cp;
	}
	
	private boolean isDiagnosticReport = false;
	
	public void setDiagnosticReport(boolean isDiagnosticReport) {
		this.isDiagnosticReport = isDiagnosticReport;
	}
	public boolean isDiagnosticReport() {
		return isDiagnosticReport;
	}
	
	private String reportTitle = "Cisco NX-OS supports online diagnostics in the default virtual device context(VDC)."
			+ " Report will contain only the VDCs those will have faulty modules.";
    
    public String getReportTitle() {
		return reportTitle;
	}
    
    private String prefix = "<a name=\"BannerTitle\">";
	private String suffix = "</a>";

    private CustomReport getPerformanceReport(ReportFilterDO rptFilter) {
    	// check if it is group report or lan group report
		if (rptFilter.isLan() || rptFilter.getSelectedLanGroupId() > 0) {
			ReportInfo rptInfo = new LanPerformanceReport(rptFilter.getRptName());
			rptInfo.addFilter(new Filter("Lan_Group_Id", "Lan_Group_Id", rptFilter.getSelectedLanGroupId()));
			rptInfo.addFilter( new Filter("Scope_XML","Scope_XML",rptFilter.getSelectedScopeXML()));
			
			CustomReport cp = new CustomReport();
			cp.setScope(rptFilter.getSelectedLanGroupName());
			ReportGroup rg = new ReportGroup("LanInventory");
			rg.addReport(rptInfo);
			cp.addGroup(rg);
			return cp;
		} else {
			ReportInfo rptInfo = new PortGroupPerformanceReport(rptFilter.getRptName());
			rptInfo
					.addFilter(new Filter("Group_Id", "Group_Id", rptFilter.getSelectedGroupId()));
			rptInfo.addFilter( new Filter("Scope_XML","Scope_XML",rptFilter.getSelectedScopeXML()));
			
			CustomReport cp = new CustomReport();
			cp.setScope("Port Group: " + rptFilter.getSelectedGroupName());
			ReportGroup rg = new ReportGroup("LanInventory");
			rg.addReport(rptInfo);
			cp.addGroup(rg);
			return cp;
		}
	}
    
    public static void main(String [] args){
    	
    }
}
