/*
 * Base for scheduled report jobs. execute reads the job settings, stamps the run with a timestamp
 * and gets the URL from getReportUrl. It fetches the report once with generateReport and again
 * with generateReportFile, which writes a temp file when a mail attachment is needed. It then
 * mails the file or a link from constructURL and stores any error message as "reportStatus" in the
 * job data map. Subclasses change behavior by overriding these hooks and the abstract
 * constructURL. getWebServerConfig supplies the scheme flag and port as a two-element list read
 * through WEB_SERVER_SCHEME and WEB_SERVER_PORT.
 */
package com.cisco.dcbu.sm.server.scheduler.jobs;

import com.cisco.dcbu.install.PortConfigurator;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.SchedulerUtil;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.model.FMUserBase;
import com.cisco.dcbu.sm.common.rif.EjbRegistryIf;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.security.UserManager;
import com.cisco.dcbu.sm.server.web.WebReferenceManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.StatefulJob;

public abstract class ReportJob implements StatefulJob, java.io.Serializable {

	private static final long serialVersionUID = 1L;

	static final String LOCAL_HOST = "127.0.0.1";

	static final String HTTPS = "https";

	/**
	 * Index into the list from getWebServerConfig; it must match the order in which that method
	 * adds elements.
	 */
	final int WEB_SERVER_SCHEME = 0;

	final int WEB_SERVER_PORT = 1;

	Logger _Log = LogManager.getLogger("Scheduler");
	
	/**
	 * Placed in front of the link in the fallback mail that is sent when mailing fails with a
	 * message containing "523".
	 */
	final String SMTP_SIZE_MSG = "The report is too big for smtp, please follow the link to see report";
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.quartz.Job#execute(org.quartz.JobExecutionContext)
	 */
	public void execute(JobExecutionContext context)
			throws JobExecutionException {

		JobDetail jobDetail = context.getJobDetail();
		// getFullName gives group.name, so everything up to the first dot is cut off, e.g.
		// "reports.daily" becomes "daily"; with no dot indexOf returns -1 and the whole name is
		// kept.
		String groupJobName = jobDetail.getFullName();
		String jobName = groupJobName.substring(groupJobName.indexOf('.') + 1,
				groupJobName.length());

		String reportUrl = null;
		String username = (String) jobDetail.getJobDataMap().get("UserName");
		String emailNotify = (String) jobDetail.getJobDataMap().get("Email");
		String scheme = (String) jobDetail.getJobDataMap().get("ServerScheme");
		String exp2Csv = (String) jobDetail.getJobDataMap().get("exp2Csv");
		String templateName = (String) jobDetail.getJobDataMap()
				.get("Template");
		String fileName = (String) jobDetail.getJobDataMap().get("fileName");
		String filePath = (String) jobDetail.getJobDataMap().get("filePath");
		Long lan_grp_id = (Long) jobDetail.getJobDataMap().get("Lan_Group_Id");
		// When no filePath is stored, it defaults to reportsDir/username/custom/template/fileName.
		if (filePath == null) {
			File reportDir = new File(ClientCache.getReportsDir()
					+ File.separator + username + File.separator + "custom"
					+ File.separator + templateName);
			filePath = reportDir.getAbsolutePath() + File.separator + fileName;
		}

		SimpleDateFormat f = new SimpleDateFormat(
				"yyyy-MM-dd_kk-mm-ss-SSS");
		String generationTime = f.format(new Date());

		// This call sits outside the try, so a JobExecutionException from it goes straight to
		// Quartz and reportStatus is not updated.
		reportUrl = getReportUrl(jobDetail, generationTime);

		String reportStatus = "";

		try {
			String report = "";
			// The same URL is fetched a second time by generateReportFile below; in link mode this
			// body is replaced by the link before mailing.
			report = generateReport(reportUrl, username, scheme);
			// A suffix is added only when it does not already appear in the name, e.g. "usage"
			// with id 0 becomes "usage.csv", while "usage.csv" stays as it is.
			if (exp2Csv != null && exp2Csv.equals("on")) {
				String excelSuffix = lan_grp_id <= 0 && lan_grp_id != -99 ? ".csv"
						: ".xls";
				fileName = (fileName.indexOf(excelSuffix) < 0) ? fileName
						+ excelSuffix : fileName;
			} else {

				fileName = fileName.indexOf(".html") < 0 ? fileName + ".html"
						: fileName;
			}

			File flN = null;
			// A temp file named fileName, relative to the working directory, is used only for mail
			// without DisplayLink; otherwise flN stays null and nothing is written to disk.
			flN = emailNotify != null
					&& jobDetail.getJobDataMap().get("DisplayLink") == null ? new File(
					fileName)
					: null;

			boolean dataInReport = generateReportFile(reportUrl,username,scheme,flN);

										
			// The exception is caught below, so its message becomes this run's reportStatus.
			if (!dataInReport) {
				throw new Exception("Report failed (see fmserver.log).");
			}
			if (emailNotify != null) {
				String recipient = (String) jobDetail.getJobDataMap().get(
				"Recipient");
				String subject = (String) jobDetail.getJobDataMap().get(
						"Subject");
				try {
					// With DisplayLink set, the mail carries a link built by constructURL;
					// otherwise it attaches the temp file.
					if (jobDetail.getJobDataMap().get("DisplayLink") != null) {
						report = constructURL(jobDetail, jobName, generationTime);
						SchedulerUtil.sendMail(recipient, subject, report);
					} else {
						SchedulerUtil.sendMail(recipient, subject, flN
								.getAbsolutePath(), fileName);
					}
				} catch (Exception e) {
					e.printStackTrace();					
					// On a "523" failure a link-only mail is sent, and the original exception is
					// still rethrown afterwards, so reportStatus records the failure even when the
					// fallback mail succeeds.
					if(e.getMessage().contains("523")){	
						try{
							report = constructURL(jobDetail, jobName, generationTime);
							report = SMTP_SIZE_MSG + "\n"+ report;
							SchedulerUtil.sendMail(recipient, subject, report);
						}catch(Exception ex){
							ex.printStackTrace();
							throw ex;
						}
					}
					throw e;
				}
			}

			_Log.info("Report says: " + groupJobName + " executed at "
					+ new Date());

			// The temp file is removed only after mailing succeeds.
			if (flN != null) {
				flN.delete();
				flN = null;
			}

		} catch (Exception ex) {
				reportStatus = ex.getMessage();
				_Log.warn(ex.getMessage(), ex);
				_Log.warn("Report says: " + groupJobName + " executed at "
						+ new Date() + " failed!");
			}
			
		// An empty string marks success; since this is a StatefulJob, Quartz keeps the updated
		// data map for the next run.
		jobDetail.getJobDataMap().put("reportStatus", reportStatus);
	}

	/**
	 * construct report URL
	 * 
	 * @throws JobExecutionException if the web server properties cannot be read
	 */
	protected String getReportUrl(JobDetail jobDetail, String generationTime) throws JobExecutionException  {
		
		String reportUrl = (String) jobDetail.getJobDataMap().get("ReportUrl");
		String hostAddr = (String) jobDetail.getJobDataMap().get("ServerAddr");
        
		reportUrl = modifyReportURLForFederation(reportUrl, jobDetail);
		reportUrl = reportUrl + "_" + generationTime;

		ArrayList<String> webProperties;
		try {
			webProperties = getWebServerConfig();
		} catch (RemoteException re) {
			_Log.warn("Error getting web server properties:", re);
			// Unlike LanReportJob, a config failure here stops the run, because a URL without a
			// host cannot be built.
			throw new JobExecutionException("Error getting web server properties!"); 
		}
		reportUrl = (Boolean.valueOf(webProperties.get(WEB_SERVER_SCHEME))
				.booleanValue() ? HTTPS : "http")
				+ "://"
				+ hostAddr
				+ ":"
				+ Integer.parseInt(webProperties.get(WEB_SERVER_PORT))
				+ reportUrl;
		return reportUrl;

	}

	/**
	 * Hook for subclasses to adjust the report URL; returns it unchanged by
	 * default.
	 */
	protected String modifyReportURLForFederation(String reportURL,
			JobDetail jobDetail) {
		return reportURL;

	}

	/**
	 * Fetches the report with an SSO token for the user and returns the body with line breaks
	 * dropped.
	 */
	protected String generateReport(String reportUrl, String username,
			String scheme) throws Exception {
		URL u = null;
		InputStream is = null;
		StringBuffer sb = new StringBuffer();

		try {

			// In local mode the bare username is used; otherwise the mode is appended, e.g.
			// "admin" with mode "radius" becomes "admin@radius", and the token is requested for
			// that name.
			String auth_mode = System.getProperty("authentication.mode");
			username = auth_mode.equalsIgnoreCase("local") ? username
					: username + "@" + auth_mode;

			// The token is URL-encoded and joined with "&", so reportUrl must already carry a
			// query string.
			String fullUrl = reportUrl
					+ "&token="
					+ URLEncoder.encode(
							com.cisco.dcbu.sm.server.security.SecurityManager
									.getSSOToken(username), "UTF-8");

			u = new URL(fullUrl);
			// Logs reportUrl, not fullUrl, so the token does not appear in the log.
			_Log.info("Full URL:" + reportUrl);
			HttpURLConnection conn = (HttpURLConnection) u.openConnection();

			if (scheme.equalsIgnoreCase(HTTPS)) {

				((HttpsURLConnection) conn)
						.setHostnameVerifier(new HostnameVerifier() {
							public boolean verify(String rserver,
									SSLSession sses) {
								if (!rserver.equals(sses.getPeerHost())) {
									_Log.info("certificate <"
											+ sses.getPeerHost()
											+ "> does not match "
											+ "host <" + rserver + "> but "
											+ "continuing anyway");
								}
								return true;
							}
						});
			}

			is = conn.getInputStream();
			BufferedReader br = new BufferedReader(new InputStreamReader(is));

			String line = null;
			while ((line = br.readLine()) != null)
				sb.append(line);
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
	
	/**
	 * With flN set, it writes the body to the file as characters in 1024-char chunks and returns
	 * true once any character is read. Without flN, it returns true only if the lines joined
	 * together are not empty, so a response of blank lines counts as no data.
	 */
	protected boolean generateReportFile(String reportUrl, String username,
			String scheme, File flN) throws Exception {
		URL u = null;
		InputStream is = null;
		FileOutputStream fo = null;
		BufferedReader br = null;
		boolean dataInReport = false;
		try {

			String auth_mode = System.getProperty("authentication.mode");
			username = auth_mode.equalsIgnoreCase("local") ? username
					: username + "@" + auth_mode;
			String fullUrl = reportUrl
					+ "&token="
					+ URLEncoder.encode(
							com.cisco.dcbu.sm.server.security.SecurityManager
									.getSSOToken(username), "UTF-8");
			// getModURL is a hook that returns the URL unchanged here; subclasses can rewrite it,
			// e.g. to turn backslashes into slashes.
			u = new URL(getModURL(fullUrl));
			_Log.info("Full URL:" + reportUrl);
			HttpURLConnection conn = (HttpURLConnection) u.openConnection();

			if (scheme.equalsIgnoreCase(HTTPS)) {

				((HttpsURLConnection) conn)
						.setHostnameVerifier(new HostnameVerifier() {
							public boolean verify(String rserver,
									SSLSession sses) {
								if (!rserver.equals(sses.getPeerHost())) {
									_Log.info("certificate <"
											+ sses.getPeerHost()
											+ "> does not match "
											+ "host <" + rserver + "> but "
											+ "continuing anyway");
								}
								return true;
							}
						});
			}

			is = conn.getInputStream();
			br = new BufferedReader(new InputStreamReader(is));
			if (flN != null) {
				fo = new FileOutputStream(flN);
				OutputStreamWriter os = new OutputStreamWriter(fo);

				char[] bs = new char[1024];
				int numBytes = 0;
				int b;

				while ((b = br.read()) != -1) {// written in chunks, rather
												// than reading the whole stream
												// at once
					dataInReport = true;
					// Full buffers are written and flushed inside the loop; any partial buffer at
					// the end is written after it.
					bs[numBytes++] = (char) b;
					if (numBytes == (bs.length)) {
						os.write(bs, 0, bs.length);
						os.flush();
						numBytes = 0;
					}
				}
				if (numBytes > 0) {
					// if the last portion of report is not written, then we
					// will write it here
					os.write(bs, 0, numBytes);
					os.flush();
				}

			} else {
				is = conn.getInputStream();
				String line = null;
				StringBuffer sb = new StringBuffer();
				while ((line = br.readLine()) != null)
					sb.append(line);
				dataInReport = sb.length() > 0;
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

	protected abstract String constructURL(JobDetail jobDetail, String jobName,
			String generationTime) throws UnknownHostException;

	/**
	 * Identity by default; only generateReportFile passes its URL through this hook.
	 */
	protected String getModURL(String url) {
		return url;

	}

	/**
	 * Returns null when the user is not found or when the lookup or decryption throws; exceptions
	 * are printed, not rethrown.
	 */
	private String getPassword(String username) {

		FMUserBase fmUserBase = null;
		try {
			fmUserBase = UserManager.findUserFromDB(username);

			if (fmUserBase == null)
				return null;
			else
				return StringEncrypter.DESedeDecrypt(fmUserBase
						.getEncryptedPassword());
		} catch (SQLException e) {

			e.printStackTrace();
			return null;

		} catch (Exception e) {

			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Returns fmserver's web server scheme and port
	 * 
	 * @return list where index 0 contains the web server scheme flag and
	 *         index 1 contains the port
	 * @throws RemoteException
	 */
	public ArrayList<String> getWebServerConfig() throws RemoteException {
		// Any failure while loading the config or reading the ports is rethrown as RemoteException
		// with the same message.
		PortConfigurator pc = new PortConfigurator(ClientCache.getDcmDir(),
				"fm");
		try {
			pc.load(ClientCache.getDcmDir() + File.separator + pc.WEB);
			pc.getWebPortsFromTomcat();
		} catch (Exception e) {
			_Log.warn("Error loading server.xml:", e);
			throw new RemoteException(e.getMessage());
		}
		_Log.info("Server.xml is loaded: scheme -- " + pc.isHTTPS() + " ::"
				+ "port -- " + pc.getWebPort());

		// The list holds "true" or "false" first and the decimal port second; callers read them
		// with Boolean.valueOf and Integer.parseInt.
		ArrayList<String> ret = new ArrayList<String>();
		ret.add(String.valueOf(pc.isHTTPS()));
		ret.add(String.valueOf(pc.getWebPort()));

		return ret;
	}

	/**
	 * Returns the server managing the given fabric in federated mode, or null
	 * if it cannot be determined.
	 */
	public String getServerForFabricInFederatedMode(int fId) {
		// Returns null when no local registry reference is available or when the lookup throws, in
		// which case the error is logged.
		String serverIp = null;

		String server = System.getProperty("server.bindaddrs", LOCAL_HOST);

		if (server == null || server.equals(""))
			server = "localhost";

		try {
			EjbRegistryIf rif = WebReferenceManager
					.getInstance().getLocalRef();
			if (rif == null)
				return serverIp;
			else
				return rif.getFMServer().getServerForFabric(new FabricPK(fId));
		} catch (Exception ex) {
			_Log.error(ex.getMessage());
			return serverIp;
		}
	}
}
