/*
 * Generates reports through the shared report utility, then builds the links and performs the
 * fetches used to deliver them. getReportUrl copies the data map settings into a ReportFilterDO,
 * has DCNMReportUtil produce the report, and prefixes the returned path with this host's web
 * address. generateReport and generateReportFile pull a report over HTTP or HTTPS into a string or
 * a file. constructURL builds the HTML anchor to the stored report, choosing the suffix from the
 * LAN group id. The filter is held in a field and replaced on every getReportUrl call.
 */
package com.cisco.dcbu.sm.server.scheduler.jobs;

import com.cisco.dcbu.jaxws.san.wo.ReportFilterDO;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.DCNMReportUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.quartz.JobDetail;
import org.quartz.JobExecutionException;
import org.quartz.StatefulJob;

public class DCNMReportJob extends ReportJob implements StatefulJob, Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds the filter built by the most recent getReportUrl call.
	 */
	private ReportFilterDO rptFilter = null;
    
    public DCNMReportJob(){
    	super();
   	}
    
    @Override
	protected String getReportUrl(JobDetail jobDetail, String generationTime) throws JobExecutionException{
		String fileName = (String) jobDetail.getJobDataMap().get("fileName");
		String template = (String) jobDetail.getJobDataMap().get("Template");
		String username = (String) jobDetail.getJobDataMap().get("UserName");
		String exp2Csv = (String) jobDetail.getJobDataMap().get("exp2Csv");
		String hostAddr = (String) jobDetail.getJobDataMap().get("ServerAddr");
		
		// Lan_Group_Id and isLan must be present because they are unboxed directly; Group_Id is
		// optional and becomes -1 when absent.
		long selectedLanGroupId = ((Long) jobDetail.getJobDataMap().get("Lan_Group_Id")).longValue();
		String selectedLanGroupName = (String) jobDetail.getJobDataMap().get("Lan_Group_Name");
		String scopeXml = (String) jobDetail.getJobDataMap().get("Scope_XML");
		long selectedGroupId = jobDetail.getJobDataMap().get("Group_Id") == null ? -1 : ((Long) jobDetail.getJobDataMap().get("Group_Id")).longValue();
		String selectedGroupName = (String) jobDetail.getJobDataMap().get("Group_Name");
		
		// check if it is LAN/SAN report
		boolean isLan = ((Boolean) jobDetail.getJobDataMap().get("isLan")).booleanValue();

		// set ReportFilterDO to call backend
		rptFilter = new ReportFilterDO();
		// The report name joins fileName and the generation time with an underscore, which matches
		// the file name that constructURL links to.
		rptFilter.setRptName(fileName + "_"+generationTime);
		rptFilter.setUserName(username);
		rptFilter.setTplName(template);
		rptFilter.setExp2Csv(exp2Csv);
		rptFilter.setSelectedLanGroupId(selectedLanGroupId);
		rptFilter.setSelectedLanGroupName(selectedLanGroupName);
		rptFilter.setSelectedScopeXML(scopeXml);

		rptFilter.setSelectedGroupId(selectedGroupId);
		rptFilter.setSelectedGroupName(selectedGroupName);
		rptFilter.setLan(isLan);

        String reportUrl = DCNMReportUtil.getInstance().generateReport(rptFilter);
        
        String url = "";
        try {
			// If the web settings or the local address cannot be read, the error is only logged
			// and url stays empty, so the bare report path is returned.
			ArrayList<String> webProperties = getWebServerConfig();
			// File.separator ends the prefix; on Windows that is a backslash, which getModURL
			// converts to a forward slash.
			url = (Boolean.valueOf(webProperties.get(0)).booleanValue() ? "https" : "http") + "://"
					+ InetAddress.getLocalHost().getHostAddress() + ":"
					+ Integer.parseInt(webProperties.get(1)) + File.separator;
		} catch (RemoteException re) {
			_Log.warn(re.getMessage(),re);
		} catch(Exception ex){
			_Log.warn(ex.getMessage(),ex);
		}

        return url + reportUrl;
	}
    
    protected String generateReport(String fullUrl, String username, String scheme) throws Exception{
        URL u = null;
        InputStream is = null;
        StringBuffer sb = new StringBuffer();
        try {
			// Backslashes are converted to slashes before parsing, because URL paths use forward
			// slashes.
			u = new URL(fullUrl.replaceAll("\\\\", "/"));			
			_Log.info("Full URL:" + fullUrl);
			HttpURLConnection conn = (HttpURLConnection) u.openConnection();

			if (scheme.equalsIgnoreCase("https")) {
				((HttpsURLConnection) conn).setHostnameVerifier(new HostnameVerifier() {

					public boolean verify(String rserver, SSLSession sses) {
						String peerhost = sses.getPeerHost();
						if (!(rserver.equals(peerhost))) {
							_Log.info("certificate <"
									+ sses.getPeerHost() + "> does not match host <"
									+ rserver + "> but " + "continuing anyway");
						}
						return true;
					}

				});
			}

			is = conn.getInputStream();
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String line = null;
			// readLine drops line terminators, so the returned text has all lines joined with no
			// separators.
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
		} catch (Exception e) {
			_Log.warn(e.getMessage(), e);
			throw e;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException ioe) {
					_Log.warn("Failed to close report stream", ioe);
				}
			}
		}

    	return sb.toString();
    }
    
    protected boolean generateReportFile(String fullUrl, String username, String scheme, File flN) throws Exception {
		URL u = null;
		InputStream is = null;
		FileOutputStream fo = null;
		BufferedInputStream br = null;
		boolean dataInReport = false;

		try {
			u = new URL(fullUrl.replaceAll("\\\\", "/"));
			_Log.info("Full URL:" + fullUrl);
			HttpURLConnection conn = (HttpURLConnection) u.openConnection();

			if (scheme.equalsIgnoreCase("https")) {
				((HttpsURLConnection) conn).setHostnameVerifier(new HostnameVerifier() {

					public boolean verify(String rserver, SSLSession sses) {
						String peerhost = sses.getPeerHost();
						if (!(rserver.equals(peerhost))) {
							_Log.info("certificate <"
									+ sses.getPeerHost()
									+ "> does not match host <" + rserver
									+ "> but " + "continuing anyway");
						}
						return true;
					}

				});
			}

			is = conn.getInputStream();
			br = new BufferedInputStream(is);

			int b;
			byte[] bs = new byte[1024];
			int numBytes = 0;
			StringBuffer sb = new StringBuffer();

            // File output is opened only when a target file is given.
            if(flN != null){
                fo = new FileOutputStream(flN);
                OutputStreamWriter ofs =  new OutputStreamWriter(fo);
            }
            
			// Bytes are read one at a time into a 1024-byte buffer that is written out each time
			// it fills. A 2500-byte report is written as 1024 and 1024 bytes here, and the
			// remaining 452 bytes are written in the tail step below.
			while ((b = br.read()) != -1) {
				// Set on the first byte read, so the return value tells whether the response had
				// any content.
				dataInReport = true;
				bs[numBytes++] = (byte) b;
				if (numBytes == 1024) {
					if(fo != null){
						fo.write(bs, 0, 1024);
						fo.flush();
					}
					else
						sb.append(bs);
					numBytes = 0;
				}
			}

			if (numBytes > 0) {
				if(fo!=null){
					fo.write(bs, 0, numBytes);
					fo.flush();
				}
				else
					sb.append(bs);
			}
			
		} catch (Exception e) {
			_Log.warn(e.getMessage(), e);
			throw e;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException ioe) {
					_Log.warn("Failed to close report stream", ioe);
				}
			}
			// The file stream is closed even when reading failed; an IOException from this close
			// propagates instead of being logged.
			if (fo != null) {
				fo.close();
				fo = null;
			}
			if (br != null) {
				br.close();
				br = null;
			}
		}

		return dataInReport;
	}
	
	/**
	 * Turns every backslash into a forward slash, so a\b\c becomes a/b/c.
	 */
	@Override
    protected String getModURL(String url) {
        return url.replaceAll("\\\\", "/");        
    }
	
	@Override
	protected String constructURL(JobDetail jobDetail, String jobName, String generationTime) throws UnknownHostException{
		String installDir = ClientCache.getInstallDir();
		String template = (String) jobDetail.getJobDataMap().get("Template");
		String username = (String) jobDetail.getJobDataMap().get("UserName");
		String hostAddr = (String) jobDetail.getJobDataMap().get("ServerAddr");
		String fileName = (String) jobDetail.getJobDataMap().get("fileName");
		String exp2Csv = (String) jobDetail.getJobDataMap().get("exp2Csv");
        Long lan_grp_id = (Long) jobDetail.getJobDataMap().get("Lan_Group_Id");

        ArrayList<String> webProperties;
		try{
			webProperties = getWebServerConfig();
		}catch(RemoteException re){
			_Log.warn(re.getMessage(),re);
			// The remote failure is rethrown as UnknownHostException to fit the declared
			// signature.
			throw new UnknownHostException(re.getMessage());
		}
		String fileSuffix = ".html";
		if(exp2Csv != null && exp2Csv.equals("on")){
			// When exp2Csv is "on", a LAN group id above 0 or equal to -99 gives .xls and any
			// other id gives .csv. For example, 5 or -99 gives .xls and 0 gives .csv. The id must
			// be present here because it is unboxed for the comparison.
			fileSuffix = (lan_grp_id > 0 || lan_grp_id == -99) ? ".xls" : ".csv";
		}
			
		String url = (Boolean.valueOf(webProperties.get(0))? "https": "http") + "://" + hostAddr + ":" 
														+ Integer.parseInt(webProperties.get(1)) +"/s611.do?showFile="
				                                        + installDir.replaceAll("\\\\", "/") + "/reports/" + username 
				                                        +"/custom/"+ template + "/" + fileName + "_"+generationTime+ fileSuffix;
		// The link text uses the job name while the target uses fileName, so the two can differ.
		return "<a href=\""+url+"\">"+jobName+"_"+generationTime+fileSuffix+"</a>";
}
}
