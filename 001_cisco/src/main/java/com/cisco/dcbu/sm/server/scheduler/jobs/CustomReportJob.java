/*
 * Builds the HTML link to a custom report file produced by a scheduled run, using values stored in
 * the job's data map together with the web server settings.
 */
package com.cisco.dcbu.sm.server.scheduler.jobs;

import com.cisco.dcbu.lib.util.ClientCache;

import java.io.Serializable;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.ArrayList;

import org.quartz.JobDetail;
import org.quartz.StatefulJob;

public class CustomReportJob extends ReportJob implements StatefulJob, Serializable {
	private static final long serialVersionUID = 1L;
    
    public CustomReportJob(){
    	super();
   	}
	
	@Override
	protected String constructURL(JobDetail jobDetail, String jobName, String generationTime) throws UnknownHostException{
		String installDir = ClientCache.getInstallDir();
		String template = (String) jobDetail.getJobDataMap().get("Template");
		String username = (String) jobDetail.getJobDataMap().get("UserName");
		String hostAddr = (String) jobDetail.getJobDataMap().get("ServerAddr");
		String fileName = (String) jobDetail.getJobDataMap().get("fileName");
		String exp2Csv = (String) jobDetail.getJobDataMap().get("exp2Csv");
		
		ArrayList<String> webProperties;
		try {
			webProperties = getWebServerConfig();
		} catch (RemoteException re) {
			_Log.warn(re.getMessage(),re);
			// The remote failure is rethrown as UnknownHostException because that is the only
			// checked exception constructURL declares.
			throw new UnknownHostException(re.getMessage());
		}
		String fileSuffix = ".html";
		if (exp2Csv != null && exp2Csv.equals("on")) {
			fileSuffix = ".csv";
		}
		// Element 0 of the web settings selects https when it parses as true, and element 1 is the
		// port. Backslashes in the install directory become slashes, for example C:\app becomes
		// C:/app. With exp2Csv "on", fileName daily and time T, the link addresses daily_T.csv.
		String url = (Boolean.valueOf(webProperties.get(0)).booleanValue() ? "https" : "http") + "://" + hostAddr + ":" + Integer.parseInt(webProperties.get(1)) + "/s611.do?showFile=" + installDir.replaceAll("\\\\", "/") + "/reports/" + username + "/custom/" + template + "/" + fileName + "_" + generationTime + fileSuffix;
        
        return "<a href=\"" + url + "\">" + jobName+"_"+generationTime + fileSuffix + "</a>";
	}
}
