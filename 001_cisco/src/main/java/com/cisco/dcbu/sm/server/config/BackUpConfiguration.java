package com.cisco.dcbu.sm.server.config;

import com.cisco.dcbu.jaxws.san.wo.BackupStatusDO;
import com.cisco.dcbu.jaxws.san.wo.ConfigComparisonResultDO;
import com.cisco.dcbu.jaxws.san.wo.ConfigFileInfoDO;
import com.cisco.dcbu.jaxws.san.wo.SftpCredentialDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchNameDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.jnm.VshBase;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.ReportUtil;
import com.cisco.dcbu.lib.util.TFTP;
import com.cisco.dcbu.lib.util.jboss_4_2.JBoss_4_2Encrypter;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.model.EthSwitchBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.rif.EjbRegistryIf;
import com.cisco.dcbu.sm.common.rif.WebAnalysisRif;
import com.cisco.dcbu.sm.common.saxman.textdiff.TextDiff;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.server.analysis.BaseAnalysisReport;
import com.cisco.dcbu.sm.server.analysis.ReportAnalysis;
import com.cisco.dcbu.sm.server.analysis.ServerObjectCache;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.event.EventLoggerService;
import com.cisco.dcbu.sm.server.facade.WebAnalysisImpl;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.web.WebReferenceManager;
import com.cisco.dcbu.sm.server.web.inventory.SwitchHandler;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.web.client.util.LogService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class BackUpConfiguration extends ReportAnalysis {
	static final String LOCAL_HOST = "127.0.0.1";

	/**
	 * Pause in milliseconds before naming a backup file and before deleting a file on the switch.
	 * The constructor overwrites this shared static from the BACKUP_SLEEPTIME system property and
	 * falls back to 500 when the property is missing or not a number, so every new instance resets
	 * it for all instances.
	 */
	static long SLEEP_TIME = 500;

	/**
	 * Transfer protocol codes passed as protocol or serverType; storeBackupStatus writes them as
	 * TFTP, SFTP or SCP text, and any other code, including 2, as FTP.
	 */
	public final static int USE_TFTP = 1;
	public final static int USE_SFTP = 3;
	public final static int USE_SCP = 4;
	public final static int USE_FTP = 2;

	/**
	 * Configuration type codes: 1 makes the generator compare two archived files, 2 copies the
	 * running configuration and 3 the startup configuration; any other value makes
	 * createFileOnSwitch write only the switch name, which verifySSHServer relies on by passing
	 * -1.
	 */
	public final static int ARCHIVE_CONFIG = 1;
	public final static int RUNNING_CONFIG = 2;
	public final static int STARTUP_CONFIG = 3;

	/**
	 * Labels indexed by configuration type minus one, so ARCHIVE_CONFIG 1 maps to File and
	 * STARTUP_CONFIG 3 maps to Startup.
	 */
	public final static String[] CONFIG_OPTIONS = { "File", "Running", "Startup" };

	/**
	 * Suffixes inserted into the switch copy command to pick the management or default VRF; the
	 * spaces on both sides let them sit between other command words.
	 */
	public final static String VRF_MANAGEMENT = " vrf management ";
	public final static String DEFAULT_MANAGEMENT = " vrf default ";

	/**
	 * Matched against the upper-cased transfer error text; a hit makes a backup retry once with
	 * DEFAULT_MANAGEMENT.
	 */
	public final static String VRF_NO_ROUTE = "NO ROUTE";

	public static Logger _Logger = LogManager.getLogger("FM.WebReport");

	/**
	 * Marker for a file name with nothing chosen; readConfigFile and readConfigFileAsString reject
	 * names starting with it, and getConfigsFromDB searches with it when no address is given.
	 */
	public final static String UNSELECTED_ID = "-10";

	public static final String CONFIGURE_BACKUP_SERVER = "Please configure Backup Server from Admin/SFTP Credentials";
	/**
	 * Job label for status rows; storeBackupStatus writes nothing while this is null or blank, so
	 * callers set it with setJobName before a run.
	 */
	private String jobName;

	/**
	 * Written as the BKUP_USER column of every status row; set from param index 18 by the
	 * generator or through setJobUser.
	 */
	private String jobUser = "";

	/**
	 * Written as EXEC_GROUP_ID so the rows of one run can be selected together through the
	 * execGroupId filter key.
	 */
	private long executionGroupID = 0;

	/**
	 * Set by the last moveToDBIfCheckSumChanged call made through backUpSanSwitch or
	 * backUpLanSwitch; their finally blocks read it to record Skipped when the checksum matched
	 * and Successful when the file was stored.
	 */
	private boolean fileStored;

	/**
	 * Local scratch directory for files read from or written for the database; the constructor
	 * guarantees a trailing separator so dir + name concatenations and fileInDir form a valid
	 * path.
	 */
	private String tmpDir = System.getProperty("java.io.tmpdir", "/tmp/");

	/**
	 * Maps a UI filter key to how getFilterQueryString compares it: like for a substring match, eq
	 * for equality, time for an interval phrase and custom for equality unless the value is All.
	 */
	private Map<String, String> _FilterHash;

	/**
	 * Maps UI filter keys to BACKUP_JOB_HISTORY column names; keys not listed here are used as the
	 * column name as they are.
	 */
	private Map<String, String> _UiColMap;

	/**
	 * This server's host address, written into the server column of status rows for switches
	 * backed up on this server.
	 */
	String dcnmServerIp = "localhost";

	/**
	 * Private so instances come from newInstance. Normalizes tmpDir, reloads the shared SLEEP_TIME
	 * and builds the filter and column maps that getFilterQueryString reads.
	 */
	private BackUpConfiguration() {
		tmpDir = tmpDir.endsWith(File.separator) ? tmpDir : tmpDir + File.separator;
		String slpTmStr = System.getProperty("BACKUP_SLEEPTIME");
		if (slpTmStr == null)
			SLEEP_TIME = 500;
		else {
			try {
				SLEEP_TIME = Long.parseLong(slpTmStr);
			} catch (Exception ex) {
				SLEEP_TIME = 500;
			}
		}
		_FilterHash = new HashMap<String, String>();
		_FilterHash.put("user", "like");
		_FilterHash.put("deviceGroup", "like");
		_FilterHash.put("hostAddress", "like");
		_FilterHash.put("executionTime", "time");
		_FilterHash.put("jobStatus", "custom");
		_FilterHash.put("errorCause", "like");
		_FilterHash.put("timestamp", "like");
		_FilterHash.put("execGroupId", "eq");
		_UiColMap = new HashMap<String, String>();
		_UiColMap.put("dcnmServer", "DCNM_SERVER");
		_UiColMap.put("jobName", "JOB_NAME");
		_UiColMap.put("user", "BKUP_USER");
		_UiColMap.put("deviceGroup", "DEVICE_GROUP");
		_UiColMap.put("hostAddress", "DEVICE_IP");
		_UiColMap.put("executionTime", "EXEC_TIME");
		_UiColMap.put("jobStatus", "STATUS");
		_UiColMap.put("errorCause", "ERROR");
		_UiColMap.put("execGroupId", "EXEC_GROUP_ID");
		dcnmServerIp = NetUtil.getLocalServerHostAddress();

	}

	/**
	 * Each call builds a separate instance, so job name, user, group id and error state are per
	 * instance, while SLEEP_TIME stays shared.
	 */
	public static BackUpConfiguration newInstance() {
		return new BackUpConfiguration();
	}

	/**
	 * Starts a BackUpConfigGenerator on a new thread and returns at once; if a report is already
	 * running on this instance it returns without starting another. reportType indexes
	 * OBJECT_ID_2_NAME at reportType - 1, so it has to be at least 1.
	 */
	@Override
	public void generateReportAsynchronously(int fid, String vsanPKString, Object[] param, int reportType, int rptId,
			long fabricDbID, long vsanDbID) {
		BackUpConfigGenerator repGenerator;

		reptId = rptId;

		_Logger.info("Start Running " + ServerObjectCache.OBJECT_ID_2_NAME[reportType - 1] + " Async ID:" + fid
				+ " vsanPK:" + vsanPKString + " Report Type:" + reportType);
		if (isReportRunning()) {
			return;
		}

		repGenerator = new BackUpConfigGenerator(param, true, reportType);
		// initNewReport runs before the thread starts so the report state is reset before the
		// generator writes into it.
		initNewReport();
		new Thread(repGenerator).start();

	}

	/**
	 * Runs the generator on the caller's thread; if doAction flagged an error, the stored
	 * exception is thrown instead of returning the report data.
	 */
	@Override
	public ArrayList generateReportSynchronously(int fid, String vsanPKString, Object[] param, int reportType,
			long fabricDbID, long vsanDbID) throws Exception {

		BackUpConfigGenerator repGenerator = new BackUpConfigGenerator(param, true, reportType);

		_Logger.info("Start Running " + ServerObjectCache.OBJECT_ID_2_NAME[reportType - 1] + " Async ID:" + fid
				+ " Report Type:" + reportType);

		initNewReport();

		repGenerator.run();
		if (isErrorInProcessing()) {
			throw getErrorException();
		}
		return repGenerator.getThReport().getReportData();
	}

	/**
	 * Finds the analysis service of the server that manages a switch: null for an empty address or
	 * a missing local registry, the local service when the address is localhost or equals this
	 * server's whereami value, and otherwise a remote lookup on the server.port property, default
	 * 4447. Any exception is logged and also yields null.
	 */
	WebAnalysisRif getRifFMS(String swName, String fmsIpAddress) {
		try {
			if (fmsIpAddress == null || fmsIpAddress.length() <= 0)
				return null;
			// get remote instance of the Web analysis service
			EjbRegistryIf rif = WebReferenceManager.getInstance().getLocalRef();
			if (rif == null)
				return null;

			String localServer = rif.getFMServer().whereami();
			boolean isLocal = fmsIpAddress.equals("localhost") || localServer.equals(fmsIpAddress);
			if (isLocal) {
				return rif.getWebAnalysis();
			}

			return (WebAnalysisRif) rif.getRemoteService(fmsIpAddress, System.getProperty("server.port", "4447"),
					"WebAnalysisBean", WebAnalysisRif.class.getName());
		} catch (Exception ex) {
			_Logger.info("Error in getting information of server managing switch " + swName);
		}
		return null;
	}

	/**
	 * Backs up every LAN switch in a group, running each backup on this server when one of its
	 * local addresses equals the managing server's address and through that server's
	 * WebAnalysisRif otherwise. Element 0 of the result holds the status text and element 1 the
	 * joined warning and error text; both stay empty for a group without switches.
	 */
	public String[] backUpEtherSwitchGroup(long groupId, int configType, int protocol, String usrName, String pssWrd,
			String rootDir) throws Exception {
		String[] outStr = { "", "" };
		String fl = null;
		int swsBackedup = 0;
		String lanGroupName = NavigationUtil.getInstance().getGroupName(groupId);

		_Logger.info("Begin backup for LAN Group:" + lanGroupName + " id:" + groupId);
		SwitchNameDO[] swNameDO = SwitchHandler.getInstance().getAllLanSwitchesForGroupID(groupId);
		int eligibleSws = 0;
		if (swNameDO != null && swNameDO.length > 0) {
			WebAnalysisRif wRif = null;
			long startTime = System.currentTimeMillis();
			for (int s = 0; s < swNameDO.length; s++) {
				long swDbId = swNameDO[s].swDbId;
				// swData holds the managing server address, the switch name and the switch IP at
				// indexes 0, 1 and 2.
				Object[] swData = SwitchHandler.getInstance().getFMSManagingLanSwitch(swDbId);
				String fmsIpAddress = "";
				String swName = "";
				String swIpAddress = "";
				String inEligibleReason = "";
				if (swData != null) {
					fmsIpAddress = swData[0].toString();
					swName = swData[1].toString();
				}

				// A switch with no IP address is skipped without a status row and is not counted
				// as eligible.
				if (swData != null && swData[2] == null) {
					logTrace("Skipping switch " + swName + " as it has no IP address.");
					continue;
				} else if (swData != null)
					swIpAddress = swData[2].toString();
				// The reasons are tried in order and the first non-empty one wins: no managing
				// server, then not managed, then the platform, SNMP and license checks of
				// getLanSwitchInEligibleReason.
				if (swData == null || fmsIpAddress == null || fmsIpAddress.trim().length() == 0) {
					inEligibleReason = "Server managing the switch could not be found.";
				}
				EthSwitchImpl swI = DCManager.getInstance().findEthSwitchBySwIp(InetAddress.getByName(swIpAddress));
				if (swI == null && !swNameDO[s].isManageble) {
					inEligibleReason = "Switch is not managed";
				}
				inEligibleReason = (inEligibleReason.equals("")) ? getLanSwitchInEligibleReason(swI) : inEligibleReason;
				if (!inEligibleReason.equals("")) {
					logTrace(inEligibleReason);
					// Ineligible switches get a Not Eligible row here and are left out of
					// eligibleSws.
					storeBackupStatus(jobName, usrName, lanGroupName, swIpAddress, protocol, fmsIpAddress, null,
							"Not Eligible", inEligibleReason, executionGroupID);
					continue;
				}

				_Logger.info("Begin backup for switch:" + swName);
				eligibleSws++;
				_Logger.info("The switch " + swName + " managed by FMS " + fmsIpAddress);
				boolean localFms = false;
				// The managing server counts as local when any local address matches it exactly,
				// so a managing address equal to the second of two local addresses still selects
				// the local path.
				String localIPAdd[] = NetUtil.getLocalIPAddresses();
				if (localIPAdd != null) {
					for (int l = 0; l < localIPAdd.length; l++) {
						if (localIPAdd[l].equals(fmsIpAddress)) {
							localFms = true;
							break;
						}
					}
				}
				if (localFms)
					fl = backUpLanSwitch(swIpAddress, configType, protocol, usrName, pssWrd, rootDir, true);
				else {
					wRif = getRifFMS(swName, fmsIpAddress);
					fl = (wRif != null)
							? wRif.backUpLanSwitch(swIpAddress, configType, protocol, usrName, pssWrd, rootDir, true)
							: null;
				}
				// A null file name from either path counts as a failure and raises an event for
				// the group; the success or failure itself is decided inside backUpLanSwitch.
				if (fl != null) {
					swsBackedup++;
					_Logger.info("Finished backup for switch:" + swName);
				} else {
					logEvent(groupId, "Failed to back up Switch:" + swIpAddress + " from LAN Group " + lanGroupName);
				}
			}
			long endTime = System.currentTimeMillis();
			// Minutes come from integer division of elapsed milliseconds by 60 and then by 1000;
			// 150000 ms gives 2500 and then 2.
			_Logger.info("Backed up Eth Switch Group " + lanGroupName + ", Switches " + swsBackedup
					+ " backed up out of " + eligibleSws + " eligible switches, total switches " + (swNameDO.length)
					+ " in " + (((endTime - startTime) / 60) / 1000)
					+ " minutes. *********************************************************");
			// The prefix is Ok only when every eligible switch was backed up; 3 backed up out of 4
			// eligible gives Warning, 3 backed up out of 4 eligible switches.
			setStatus(((swsBackedup == eligibleSws) ? "Ok, " : "Warning, ") + swsBackedup + " backed up out of "
					+ eligibleSws + " eligible switches, total switches " + (swNameDO.length));

			logEvent(groupId, "Backup LAN Group " + lanGroupName + " : " + swsBackedup + " backed up out of "
					+ eligibleSws + " eligible switches, total switches " + (swNameDO.length));
			outStr[0] = getStatus();
			String exceptionStr = "";
			// warnings holds one message per failed switch backup made on this instance; they are
			// joined one per line, prefixed to any earlier error message, and mark the run as
			// failed.
			if (warnings.size() > 0) {
				for (int w = 0; w < warnings.size(); w++)
					exceptionStr += warnings.get(w).toString() + "\n";
			}

			if (exceptionStr.length() > 0) {
				errorInProcessing = true;
				errorException = new Exception(
						exceptionStr + ((errorException != null) ? errorException.getMessage() : ""));
				outStr[1] = errorException.getMessage();
			}
			_Logger.info("Finished backup for LAN Group:" + lanGroupName + " id:" + groupId);
		} else
			_Logger.info("No Ether Switches in Group:" + groupId);
		return outStr;
	}

	/**
	 * Dispatches on isLan: the same integer id becomes a LanPK or a FabricPK.
	 */
	public String[] backUpFabric(int fid, int configType, int protocol, String usrName, String pssWrd, String rootDir,
			boolean isLan) throws Exception {
		if (isLan)
			return backUpLan(new LanPK(fid), configType, protocol, usrName, pssWrd, rootDir);

		return backUpFabric(new FabricPK(fid), configType, protocol, usrName, pssWrd, rootDir);
	}

	/**
	 * Backs up each switch of a SAN fabric on this server. Ineligible switches get a Not Eligible
	 * row and are skipped, and the rest go through backUpSanSwitch, which writes its own status
	 * row. The result holds the status text and any joined warning text, both empty when the
	 * fabric is not found.
	 */
	public String[] backUpFabric(FabricPK pK, int configType, int protocol, String usrName, String pssWrd,
			String rootDir) throws Exception {
		String[] outStr = { "", "" };
		FabricImpl fImpl = SanManager.getInstance().findFabric(pK);
		File fl = null;
		int swsBackedup = 0;
		int eligibleSws = 0;

		if (fImpl != null) {
			// must have snmpv3 crdentials
			SwitchImpl sws[] = fImpl.getSwitches();
			if (sws != null) {
				long startTime = System.currentTimeMillis();
				for (int s = 0; s < sws.length; s++) {
					_Logger.info("Begin backup for switch:" + sws[s]);
					SwitchImpl swI = sws[s];
					String inEligibleReason = getSanSwitchInEligibleReason(swI);
					if (!inEligibleReason.equals("")) {
						logTrace(inEligibleReason);
						storeBackupStatus(jobName, usrName, fImpl.toString(), swI.getIpAddress(), protocol,
								dcnmServerIp, null, "Not Eligible", inEligibleReason, executionGroupID);
						continue;
					}

					eligibleSws++;
					fl = backUpSanSwitch(sws[s], configType, protocol, usrName, pssWrd, rootDir, true);
					if (fl != null) {
						swsBackedup++;
						_Logger.info("Finished backup for switch:" + sws[s]);
					} else {
						logEvent(fImpl, "Failed to back up Switch:" + sws[s] + " from Fabric " + fImpl);
					}
				}
				long endTime = System.currentTimeMillis();
				_Logger.info("Backed up Fabric " + fImpl + ", Switches " + swsBackedup + " out of " + sws.length
						+ " in " + (((endTime - startTime) / 60) / 1000)
						+ " minutes. *********************************************************");
				// Compares backed-up with eligible switches; with 5 switches, 4 eligible and 4
				// backed up it reads Ok, 4 out of 4 eligible switches backed up. (Total
				// switches=5).
				setStatus(((swsBackedup == eligibleSws) ? "Ok, " : "Warning, ") + swsBackedup + " out of "
						+ eligibleSws + " eligible switches backed up. (Total switches=" + sws.length + ")");

				logEvent(fImpl, "Backup Fabric " + fImpl.toString() + " : " + swsBackedup + " out of "
						+ eligibleSws + " eligible switches backed up. (Total switches=" + sws.length + ")");
				outStr[0] = getStatus();
			} else
				_Logger.info("No Switches available for Fabric id:" + pK);

			// Warnings are joined even when the fabric has no switches, so messages left from
			// earlier calls on this instance still surface in the result.
			String exceptionStr = "";
			if (warnings.size() > 0) {
				for (int w = 0; w < warnings.size(); w++)
					exceptionStr += warnings.get(w).toString() + "\n";
			}

			if (exceptionStr.length() > 0) {
				errorInProcessing = true;
				errorException = new Exception(
						exceptionStr + ((errorException != null) ? errorException.getMessage() : ""));
				outStr[1] = errorException.getMessage();
			}
		} else
			_Logger.info("No Fabric available for id:" + pK);

		return outStr;
	}

	/**
	 * Backs up each switch of a LAN on this server. Ineligible switches are skipped here without a
	 * status row, and each eligible switch goes through backUpLanSwitch, which records its own
	 * row.
	 */
	public String[] backUpLan(LanPK pK, int configType, int protocol, String usrName, String pssWrd, String rootDir)
			throws Exception {
		String[] outStr = { "", "" };
		LanImpl laImpl = DCManager.getInstance().findLan(pK);
		File fl = null;
		int swsBackedup = 0;
		int eligibleSws = 0;

		if (laImpl != null) {
			// must have snmpv3 crdentials
			List<EthSwitchImpl> sws = laImpl.getEthSwitches();
			if (sws != null) {
				long startTime = System.currentTimeMillis();
				for (int s = 0; s < sws.size(); s++) {
					_Logger.info("-------Begin backup for switch:" + sws.get(s) + "-------");
					EthSwitchImpl swI = sws.get(s);
					if (getLanSwitchInEligibleReason(swI).equals(""))
						eligibleSws++;
					else
						continue;

					fl = backUpLanSwitch(sws.get(s), configType, protocol, usrName, pssWrd, rootDir, true);
					if (fl != null) {
						swsBackedup++;
					} else {
						logEvent(laImpl, "Failed to back up Switch:" + sws.get(s) + " from Lan " + laImpl);
					}
				}
				long endTime = System.currentTimeMillis();
				_Logger.info("Backed up LAN " + laImpl + ", Switches " + swsBackedup + " out of " + sws.size()
						+ " in " + (((endTime - startTime) / 60) / 1000)
						+ " minutes. *********************************************************");

				// Here Ok needs swsBackedup to equal the total switch count rather than the
				// eligible count, so with 5 switches, one ineligible and 4 backed up, the prefix
				// is Warning.
				setStatus(((swsBackedup == sws.size()) ? "Ok, " : "Warning, ") + swsBackedup + " out of "
						+ eligibleSws + " eligible switches backed up. (Total switches=" + sws.size() + ")");

				logEvent(laImpl, "Backup LAN " + laImpl.toString() + " : " + swsBackedup + " out of "
						+ eligibleSws + " eligible switches backed up. (Total switches=" + sws.size()
						+ ")");
				outStr[0] = getStatus();
			} else
				_Logger.info("No Switches available for Fabric id:" + pK);

			String exceptionStr = "";
			if (warnings.size() > 0) {
				for (int w = 0; w < warnings.size(); w++)
					exceptionStr += warnings.get(w).toString() + "\n";
			}

			if (exceptionStr.length() > 0) {
				errorInProcessing = true;
				errorException = new Exception(
						exceptionStr + ((errorException != null) ? errorException.getMessage() : ""));
				outStr[1] = errorException.getMessage();
			}
		} else
			_Logger.info("No LAN available for id:" + pK);
		return outStr;
	}

	/**
	 * Backs up a switch by address, trying the SAN inventory first and the LAN inventory second;
	 * returns null when neither knows the address.
	 */
	public File backUpSwitch(String swName, int configType, int protocol, String usrName, String passWord,
			String rootDir, boolean moveToDB) throws Exception {
		SwitchImpl swI = SanManager.getInstance().findSwitchByIP(InetAddress.getByName(swName));
		if (swI == null) {
			logTrace("Switch " + swName + " not found in SAN network.");
			EthSwitchImpl swIEth = DCManager.getInstance().findEthSwitchBySwIp(InetAddress.getByName(swName));
			if (swIEth == null) {
				logTrace("Switch " + swName + " not found in LAN network.");
				return null;
			}
			logTrace("Switch " + swName + " found in LAN network.");
			return backUpLanSwitch(swIEth, configType, protocol, usrName, passWord, rootDir, moveToDB);
		}
		return backUpSanSwitch(swI, configType, protocol, usrName, passWord, rootDir, moveToDB);

	}

	/**
	 * Logs an informational event against the fabric; when the event logger service is missing, a
	 * status note is set instead and the message is not recorded.
	 */
	public void logEvent(FabricImpl fImpl, String descr) {
		EventLoggerService eventLogger = (EventLoggerService) ServiceConfig.findService("Event Logger Service");
		if (eventLogger != null) {
			LogEvent e = new LogEvent(fImpl.getPK(), LogEventType.OTHER, Severity.INFO, "Backup service", descr,
					fImpl.getDBID());
			eventLogger.logEvent(e);
		} else {
			setStatus("Backup Configuration: Event Logger Service not available.");
		}

	}

	public void logEvent(LanImpl fImpl, String descr) {
		EventLoggerService eventLogger = (EventLoggerService) ServiceConfig.findService("Event Logger Service");
		if (eventLogger != null) {
			LogEvent e = new LogEvent(fImpl.getPK(), LogEventType.OTHER, Severity.INFO, "Backup service", descr,
					fImpl.getDBID());
			eventLogger.logEvent(e);
		} else {
			setStatus("Backup Configuration: Event Logger Service not available.");
		}
	}

	/**
	 * Same as the other overloads but keyed by the LAN group id.
	 */
	public void logEvent(long lanGroupId, String descr) {
		EventLoggerService eventLogger = (EventLoggerService) ServiceConfig.findService("Event Logger Service");
		if (eventLogger != null) {
			LogEvent e = new LogEvent(lanGroupId, 1, LogEventType.OTHER, Severity.INFO, "Backup service", descr);
			eventLogger.logEvent(e);
		} else {
			setStatus("Backup Configuration: Event Logger Service not available.");
		}
	}

	/**
	 * Stores the file under the server and config_file keys, the same keys that readFromDB,
	 * readDocNames and getBackedUpSwitches read from.
	 */
	private void moveToDB(File inFile) throws Exception {
		PersistentHelper.getHelper().storeFile(inFile, "server", "config_file");
	}

	/**
	 * Pulls the backed-up file from the file server into tmpDir/config_backup, compares its
	 * checksum with the newest stored checksum for the same switch address and type, and stores it
	 * only when they differ. Returns true when stored and false when unchanged, and throws for a
	 * zero-length file. The local copy is deleted in finally in every case, and getFileFromFS has
	 * already deleted the remote copy.
	 */
	private boolean moveToDBIfCheckSumChanged(File inFile, String ipAddress, String configType) throws Exception {
		String serverData[] = getBackupServerData();
		// Index 3 of the server data is the remote home directory, which getBackupServerData ends
		// with a slash, so fsDir + name forms the remote path.
		String fsDir = serverData[3];

		String localDir = tmpDir + "config_backup" + File.separator;
		File backedFile = null;
		try {
			backedFile = getFileFromFS(fsDir, inFile.getName(), localDir);
			logTrace("Retrived file from filestore to " + backedFile);
			if (backedFile.length() == 0)
				throw new Exception("Cannot move file to DB:" + backedFile.getAbsolutePath() + " for switch:"
						+ ipAddress + ".\n The file is either zero size or the root directory is set incorrectly. ");
			ArrayList chkSumLst = PersistentHelper.getHelper()
					.getSwitchCheckSumsDescendingByTime(ipAddress, configType);

			// With no earlier checksum the file is stored; the list is ordered newest first, so
			// only index 0 is compared.
			if (chkSumLst != null && chkSumLst.size() > 0) {
				long checkSum = ReportUtil.getFileCheckSum(backedFile, '!');
				if (((Long) chkSumLst.get(0)).longValue() == checkSum) {
					logTrace("The last backed up config type:" + configType + " for Switch " + ipAddress
							+ " is not changed from current configuration. (checksum:" + checkSum
							+ ") Skipping persistance of current configuration.");
					return false;
				}
			}
			moveToDB(backedFile);
			return true;
		} finally {
			if (backedFile != null)
				backedFile.delete();
		}
	}

	/**
	 * Downloads dir + fileName from the file server named by the server.FileServerAddress
	 * property, default localhost, using the stored backup credentials and protocol, into
	 * localPath + fileName. When the download returns a file, the remote copy is deleted in
	 * finally.
	 */
	private File getFileFromFS(String dir, String fileName, String localPath) throws Exception {
		File backedFile = null;
		String serverData[] = getBackupServerData();
		String usrName = serverData[1];
		String passwd = serverData[2];
		int serverType = Integer.parseInt(serverData[0]);

		String fileServer = System.getProperty("server.FileServerAddress", "localhost");
		VshBase vshRemote = new VshBase(fileServer, usrName, passwd, true, null);
		try {
			backedFile = vshRemote.getRemoteFile(serverType, dir + fileName, localPath + fileName);
		} finally {
			if (vshRemote != null && backedFile != null)
				deleteFileFromFS(dir + backedFile.getName());

		}
		return backedFile;
	}

	/**
	 * Uploads localPath + fileName to dir + fileName on the file server with the stored
	 * credentials; restores use it to stage a file that the switch then pulls.
	 */
	private void putFileInFS(String dir, String fileName, String localPath) throws Exception {
		String serverData[] = getBackupServerData();
		String usrName = serverData[1];
		String passwd = serverData[2];
		int serverType = Integer.parseInt(serverData[0]);

		String fileServer = System.getProperty("server.FileServerAddress", "localhost");
		VshBase vshRemote = new VshBase(fileServer, usrName, passwd, false, null);
		vshRemote.putRemoteFile(serverType, localPath + fileName, dir + fileName);
	}

	/**
	 * Reads the stored credentials and protocol, then deletes the named file from the file server.
	 */
	private void deleteFileFromFS(String fileName) throws Exception {
		String serverData[] = getBackupServerData();
		String usrName = serverData[1];
		String passwd = serverData[2];
		int serverType = Integer.parseInt(serverData[0]);
		deleteFileFromFS(fileName, usrName, passwd, serverType);
	}

	/**
	 * Overload used when credentials come from the caller, as in verifySSHServer.
	 */
	private void deleteFileFromFS(String fileName, String usrName, String passwd, int serverType) throws Exception {
		String fileServer = System.getProperty("server.FileServerAddress", "localhost");
		VshBase vshRemote = new VshBase(fileServer, usrName, passwd, false, null);
		vshRemote.deleteRemoteFile(serverType, fileName);
	}

	// retrieves the file stored in the database under the given key
	// (the config file name, i.e. ip address and timestamp)
	public void readFromDB(String key, File outFile) throws Exception {
		PersistentHelper.getHelper().retrieveFile(key, outFile, "server", "config_file");
	}

	/**
	 * Retrieves by the date's millisecond time instead of by name.
	 */
	public void readFromDB(Date date, File outFile) throws Exception {
		PersistentHelper.getHelper().retrieveFile(date.getTime(), outFile, "server", "config_file");
	}

	/**
	 * Lists stored config files whose names start with prefix, or all of them for null, and fills
	 * each entry's display name through getReadableConfigFileNameFromDBName.
	 */
	public ArrayList readDocNames(String prefix) throws Exception {
		ArrayList modFileList = new ArrayList();
		ConfigFileInfoDO flDo;

		ArrayList fileList = PersistentHelper.getHelper().retrieveDocNames(prefix, "server", "config_file");

		if (fileList != null) {
			for (int i = 0; i < fileList.size(); i++) {
				flDo = (ConfigFileInfoDO) fileList.get(i);
				flDo.setConfigFilesDisplay(getReadableConfigFileNameFromDBName(flDo.getConfigFiles()));
				modFileList.add(flDo);
			}
		}
		return modFileList;
	}

	/**
	 * Returns two counts for the given switches: element 0 is the number of distinct switches with
	 * any stored config file and element 1 the number with a file dated today. Names are split on
	 * dashes into address, date, time and type, as generateFileName builds them; an empty or null
	 * list returns 0 and 0.
	 */
	public int[] getBackedUpSwitches(List<SwitchNameDO> swLst) throws Exception {
		int backedUpSwitches[] = { 0, 0 };
		if (swLst == null || swLst.size() == 0)
			return backedUpSwitches;
		ArrayList fileList = PersistentHelper.getHelper().retrieveDocNames(null, "server", "config_file");
		HashMap swMap = new HashMap();
		HashMap lastBackedUpSwMap = new HashMap();
		StringTokenizer token;
		String newName;
		if (fileList != null) {
			for (int i = 0; i < fileList.size(); i++) {
				// For a name <ip>-<yyMMdd>-<HHmmss>-R the tokens are the address, date, time and
				// type; names with a single token are ignored.
				token = new StringTokenizer(((ConfigFileInfoDO) fileList.get(i)).getConfigFiles(), "-");

				newName = token.nextToken();
				if (token.hasMoreTokens()) {
					try {

						if (swLst != null) {
							SwitchNameDO swDo = null;
							int s;
							// Finds the listed switch with this address; if none matches, the file
							// is ignored. A non-blank switch name then replaces the address as the
							// counting key.
							for (s = 0; s < swLst.size(); s++) {
								swDo = swLst.get(s);

								if (swDo.ipAddress != null && swDo.ipAddress.equals(newName))
									break;
							}
							if (s == swLst.size())
								continue;
							if (swDo != null && s < swLst.size() && (swDo.name != null && swDo.name.trim().length() > 0))
								newName = swDo.name;
						}

						// swMap keeps each key once, so ten files for one switch add 1 to element
						// 0.
						if (swMap.get(newName) == null) {
							swMap.put(newName, i);
							backedUpSwitches[0] = backedUpSwitches[0] + 1;
						}
						// lastBackedUpSwMap gets a key only when a file from today is found, so
						// later files for that switch keep being checked until one matches, and
						// the switch adds at most 1 to element 1.
						if (lastBackedUpSwMap.get(newName) == null) {
							// Joining the date and time tokens restores the yyMMdd-HHmmss form
							// generateFileName wrote; a bad date throws ParseException, which is
							// logged and skips that file.
							String timestamp = token.nextToken() + "-" + token.nextToken();
							Date dd = new SimpleDateFormat("yyMMdd-HHmmss").parse(timestamp);
							Calendar calendarFile = new GregorianCalendar();
							calendarFile.setTime(dd);

							Calendar calendarToday = new GregorianCalendar();
							calendarToday.setTime(new Date());

							// Compares year, month and day of month in the default time zone, so
							// any file from the same calendar day counts whatever its hour.
							if (calendarToday.get(Calendar.YEAR) == calendarFile.get(Calendar.YEAR)
									&& calendarToday.get(Calendar.MONTH) == calendarFile.get(Calendar.MONTH)
									&& calendarToday.get(Calendar.DAY_OF_MONTH) == calendarFile
											.get(Calendar.DAY_OF_MONTH)) {
								backedUpSwitches[1] = backedUpSwitches[1] + 1;
								lastBackedUpSwMap.put(newName, i);
							}
						}
					} catch (Exception ex) {
						LogService.log(LogService._WARNING, ex);
					}
				}
			}
		}
		return backedUpSwitches;
	}

	/**
	 * Type suffix for file names and checksum lookups: R when isUCS is true, S for STARTUP_CONFIG,
	 * TEST for -1 and R for anything else, so RUNNING_CONFIG 2 gives R.
	 */
	private static String getConfigTypeName(boolean isUCS, int configType) {
		return isUCS ? "R" : (configType == STARTUP_CONFIG) ? "S" : (configType == -1) ? "TEST" : "R";
	}

	/**
	 * Builds <ip>-<yyMMdd>-<HHmmss>-<type>. Being static synchronized, concurrent callers take
	 * turns and each sleeps SLEEP_TIME before reading the clock; the parsers in this class depend
	 * on this dash-separated layout.
	 */
	private static synchronized String generateFileName(String ipAddress, boolean isUCS, int configType) {
		// ensure that files are not created with same time stamp
		try {
			Thread.sleep(SLEEP_TIME);
		} catch (InterruptedException ex) {
		}
		return ipAddress + "-" + new SimpleDateFormat("yyMMdd-HHmmss").format(new Date()) + "-"
				+ getConfigTypeName(isUCS, configType);
	}

	/**
	 * Turns a stored name <ip>-<yyMMdd>-<HHmmss>-<type> into display text: the address becomes the
	 * SAN switch name when one is found, date and time become <name>  YYYY-MM-DD, hh:mm, and
	 * further tokens follow a comma, giving for example <name>  YYYY-MM-DD, hh:mm, S. A name
	 * yielding no tokens is returned unchanged.
	 */
	private static String getReadableConfigFileNameFromDBName(String flName) {
		String newName = null;
		StringTokenizer token = new StringTokenizer(flName, "-");
		int count = -1;
		while (token.hasMoreTokens()) {
			// the first token is the ip address, the next two the date and
			// time; any further tokens (config type) are appended as they are
			switch (++count) {
			case 0:
				newName = token.nextToken();// ipaddress
				SwitchImpl swI = null;
				try {
					swI = SanManager.getInstance().findSwitchByIP(InetAddress.getByName(newName));
				} catch (UnknownHostException exx) {
					LogService.log(LogService._WARNING, exx);
				}
				if (swI != null)
					newName = swI.getName();
				break;
			// This case reads two tokens, so the counter and the token position drift apart and
			// the type token lands in the default case.
			case 1:
				try {
					Date dd = new SimpleDateFormat("yyMMdd-HHmmss").parse(token.nextToken() + "-" + token.nextToken());
					Calendar cll = new GregorianCalendar();
					cll.setTime(dd);
					// Calendar months start at 0, so one is added; values below 10 get a leading
					// zero, so month 3 and minute 5 print as 03 and 05.
					int mnth = cll.get(Calendar.MONTH) + 1;
					int day = cll.get(Calendar.DAY_OF_MONTH);
					int hr = cll.get(Calendar.HOUR_OF_DAY);
					int min = cll.get(Calendar.MINUTE);
					newName = newName + "  " + cll.get(Calendar.YEAR) + "-" + (mnth < 10 ? "0" : "") + mnth + "-"
							+ (day < 10 ? "0" : "") + day + ", " + (hr < 10 ? "0" : "") + hr + ":" + (min < 10 ? "0" : "")
							+ min;
				} catch (Exception ex) {
					LogService.log(LogService._WARNING, ex);
				}
				break;
			default:
				newName = newName + ", " + token.nextToken();
			}
		}
		return (newName == null) ? flName : newName;
	}

	private static void logTrace(StringBuffer output) {
		_Logger.info(output);
	}

	private static void logTrace(String output) {
		_Logger.info(output);
	}

	/**
	 * Checked by the SFTP branches and by the verification and key-clearing loops so a stopped
	 * report ends early.
	 */
	private boolean canContinue() {
		return !isStopped();
	}

	/**
	 * Uses the only local address when there is exactly one; otherwise NetUtil picks the local
	 * address that faces the switch.
	 */
	private String getLocalServerIPAddress(SwitchImpl swI) {

		String[] ipAddLst = NetUtil.getLocalIPAddresses();
		String ipAdd = "";
		if (ipAddLst != null && ipAddLst.length == 1) {
			ipAdd = ipAddLst[0];
		} else
			ipAdd = NetUtil.getLocalHostFromSwitch(swI.getInetAddress());
		return ipAdd;
	}

	/**
	 * Opens an SSH session with the switch's SNMP user name and auth password after checking the
	 * platform, manageability and that a local server address exists. Each failed check returns
	 * null and appends a line to output, and exceptions are caught with their message appended, so
	 * callers read output to explain a null.
	 */
	private VshBase getVshConnection(SwitchImpl swI, StringBuffer output) {
		VshBase vsh = null;
		try {

			String ipAdd = NetUtil.getLocalServerHostAddress();
			SnmpPeer prr = swI.getPeer();

			if (!(swI.isMDS() || swI.isN5K() || swI.isN7K() || swI.isQuail() || ((SwitchBase) swI.getBaseObject()).isN7K())) {
				logTrace("Skipping non MDS Switch " + swI);
				output.append("Skipping non MDS Switch " + swI + "\n");
				return null;
			}

			if (!swI.isManageable()) {
				logTrace("Skipping unmanageable Switch " + swI);
				output.append("Skipping unmanageable Switch " + swI + "\n");
				return null;
			}
			if (ipAdd == null) {
				logTrace("Unable to get local address with respect to Switch " + swI);
				output.append("Unable to get local address with respect to Switch " + swI + "\n");
				return null;
			}

			vsh = Vsh.getNew(null, prr.getAddress().getHostAddress(), prr.getUserName(), prr.getAuthPassword(),
					ExternalTools._UseSSH, null);
			if (vsh == null) {
				logTrace("Unable to open connection to Switch " + swI);
				output.append("Unable to open connection to Switch " + swI + "\n");
			}
		} catch (Exception ex) {
			logTrace(ex.getMessage());
			if (ex instanceof IOException)
				logTrace("FMS may have lost network connectivity");
			output.append(ex.getMessage() + "\n");
		}
		return vsh;
	}

	/**
	 * Same session setup without the platform and manageability checks, for callers that have only
	 * the peer or checked those already.
	 */
	private VshBase getVshConnection(SnmpPeer prr, StringBuffer output) {
		VshBase vsh = null;
		try {

			String ipAdd = NetUtil.getLocalServerHostAddress();

			if (ipAdd == null) {
				logTrace("Unable to get local address with respect to Switch " + prr);
				output.append("Unable to get local address with respect to Switch " + prr + "\n");
				return null;
			}

			vsh = Vsh.getNew(null, prr.getAddress().getHostAddress(), prr.getUserName(), prr.getAuthPassword(),
					ExternalTools._UseSSH, null);
			if (vsh == null) {
				logTrace("Unable to open connection to Switch " + prr);
				output.append("Unable to open connection to Switch " + prr + "\n");
			}
		} catch (Exception ex) {
			logTrace(ex.getMessage());
			if (ex instanceof IOException)
				logTrace("FMS may have lost network connectivity");
			output.append(ex.getMessage() + "\n");
		}
		return vsh;
	}

	/**
	 * Writes the configuration to fileName on the switch and waits for the prompt: show
	 * configuration > fileName when isUCS is true, a copy of startup-config or running-config to
	 * bootflash otherwise, and for any other type only show switchname, which gives verification a
	 * small file to transfer.
	 */
	private void createFileOnSwitch(boolean isUCS, int configType, VshBase vsh, StringBuffer output, String fileName)
			throws IOException {
		String configString = "";
		if (isUCS)
			configString = "show configuration > " + fileName + "\n";
		else {
			if (configType == STARTUP_CONFIG)
				configString = "copy startup-config bootflash:" + fileName + "\n";
			else if (configType == RUNNING_CONFIG)
				configString = "copy running-config bootflash:" + fileName + "\n";
			else
				configString = "show switchname > bootflash:" + fileName + "\n";
		}
		vsh.send(configString);
		vsh.expect(new String[] { vsh.getPrompt() }, output);
		logTrace(output);
	}

	/**
	 * Backs up one SAN switch: makes a file on the switch, has the switch copy it to the file
	 * server, stores it when moveToDB is set and its checksum changed, deletes the switch file and
	 * writes at most one status row. Returns the file from VshBase.backUpSwitch, or null on any
	 * failure, whose message is also added to warnings. Switches for which isUCS is true go to
	 * backUpCLIUCSSwitch.
	 */
	public File backUpSanSwitch(SwitchImpl swI, int configType, int protocol, String usrName, String passWord,
			String rootDir, boolean moveToDB) throws Exception {
		VshBase vsh = null;

		TFTP tftpSrvr = null;

		File backedFile = null;
		StringBuffer output = new StringBuffer();
		String fileName = null;
		String currentPrompt = null;
		Exception localException = null;
		String inEligibleReason = "";
		StringBuffer errorInfo = new StringBuffer();

		String sanGroupName = swI.getFabric().toString();
		try {

			// The reason only picks the status row in finally when no file was produced; the
			// backup is attempted regardless.
			inEligibleReason = getSanSwitchInEligibleReason(swI);
			// check if UCS
			if (swI.isUCS()) {
				return backUpCLIUCSSwitch(swI, configType, protocol, usrName, passWord, rootDir, moveToDB);
			}

			vsh = getVshConnection(swI.getPeer(), output);
			if (vsh == null) {
				logTrace("Unable to open connection to Switch " + swI);
				throw new Exception(output.toString());
			}
			currentPrompt = vsh.getPrompt();

			fileName = generateFileName(swI.getIpAddress(), swI.isUCS(), configType);

			_Logger.info("Backup file name is " + fileName);

			createFileOnSwitch(swI.isUCS(), configType, vsh, output, fileName);

			SwitchBase swBase = (SwitchBase) swI.getBaseObject();
			// The management VRF suffix is added when isNuovaFamily() is true, or when isMDS() is
			// false and either isFCoEEnabled() or isVdc() is false; otherwise no VRF is named.
			String appendCmd = ((swBase.isNuovaFamily() || (!swI.isMDS() && (!swBase.isFCoEEnabled() || !swBase.isVdc()))))
					? VRF_MANAGEMENT : "";

			backedFile = vsh.backUpSwitch(swI.getIpAddress(), fileName, configType, usrName, passWord, appendCmd,
					protocol, rootDir, errorInfo);

			// If the switch reports no route in that VRF, the error text is cleared and the copy
			// is retried once with the default VRF, whose result then stands.
			if (errorInfo.toString().toUpperCase().indexOf(VRF_NO_ROUTE) != -1) {
				errorInfo.setLength(0);
				appendCmd = DEFAULT_MANAGEMENT;
				backedFile = vsh.backUpSwitch(swI.getIpAddress(), fileName, configType, usrName, passWord, appendCmd,
						protocol, rootDir, errorInfo);
			}

			// Success needs both a file and empty error text. On failure the session is replaced
			// with a fresh one so finally can still delete the file on the switch, and the error
			// text is thrown.
			if (backedFile != null && errorInfo.length() == 0) {
			} else {
				vsh.disconnect();
				vsh = null;
				vsh = getVshConnection(swI.getPeer(), output);
				throw new Exception(errorInfo.toString());
			}

			// fileStored is false when the checksum matched the newest stored one, which turns the
			// status row into Skipped.
			if (moveToDB)
				fileStored = moveToDBIfCheckSumChanged(backedFile, swI.getIpAddress(),
						getConfigTypeName(swI.isUCS(), configType));
		} catch (Exception exx) {
			logTrace(exx.getMessage());
			// Timeout messages get an extra hint in the log; other failures are only logged.
			if (exx != null && exx.getMessage().toUpperCase().indexOf("TIMED OUT") != -1)
				logTrace("Switch may not be reachable.");
			localException = exx;
			errorInProcessing = true;
			errorException = exx;
			warnings.add(exx.getMessage());
			backedFile = null;
		} finally {
			// Cleanup needs an open session and a generated name: after SLEEP_TIME it deletes the
			// switch file and answers y when the switch asks for confirmation. Errors here are
			// logged and leave the result unchanged.
			if (vsh != null) {
				try {
					if (fileName != null) {
						try {
							Thread.sleep(SLEEP_TIME);
						} catch (InterruptedException ex) {
						}

						vsh.send("delete bootflash:" + fileName + "\n");
						StringBuffer delBuf = new StringBuffer();
						vsh.expect(new String[] { currentPrompt, "[y", "(yes" }, delBuf);
						output.append(delBuf);
						if (delBuf.indexOf("[y") != -1 || delBuf.indexOf("(yes") != -1) {
							vsh.send("y\n");
							vsh.expect(new String[] { currentPrompt }, output);
						}

						logTrace(output);
					}
					vsh.disconnect();
					vsh = null;
				} catch (Exception e) {
					_Logger.error("Error while deleting switch backup file", e);
				}
			}
			// At most one status row is written, chosen in order: Skipped or Successful for a good
			// file, Not Eligible when a reason was found, Failed with the transfer error text,
			// then Failed with the stored exception message.
			if (backedFile != null && errorInfo.length() == 0) {
				if (!fileStored && moveToDB)
					storeBackupStatus(jobName, usrName, sanGroupName, swI.getIpAddress(), protocol, dcnmServerIp, null,
							"Skipped", "No change in the configuration", executionGroupID);
				else
					storeBackupStatus(jobName, usrName, sanGroupName, swI.getIpAddress(), protocol, dcnmServerIp, null,
							"Successful", null, executionGroupID);
			} else if (!inEligibleReason.equals(""))
				storeBackupStatus(jobName, usrName, sanGroupName, swI.getIpAddress(), protocol, dcnmServerIp, null,
						"Not Eligible", inEligibleReason, executionGroupID);
			else if (errorInfo.length() > 0)
				storeBackupStatus(jobName, usrName, sanGroupName, swI.getIpAddress(), protocol, dcnmServerIp, null,
						"Failed", errorInfo.toString(), executionGroupID);
			else if (errorException != null)
				storeBackupStatus(jobName, usrName, sanGroupName, swI.getIpAddress(), protocol, dcnmServerIp, null,
						"Failed", errorException.getMessage(), executionGroupID);

		}
		if (localException != null)
			backedFile = null;
		return backedFile;
	}

	/**
	 * Address-based wrappers returning only the file name, the form a remote WebAnalysisRif call
	 * hands back; null means the backup failed.
	 */
	public String backUpLanSwitch(String swIP, int configType, int protocol, String usrName, String passWord,
			String rootDir, boolean moveToDB) throws Exception {
		EthSwitchImpl swI = DCManager.getInstance().findEthSwitchBySwIp(InetAddress.getByName(swIP));
		File fl = backUpLanSwitch(swI, configType, protocol, usrName, passWord, rootDir, moveToDB);
		String flName = null;
		if (fl != null)
			flName = fl.getName();
		return flName;
	}

	public String backUpSanSwitch(String swIP, int configType, int protocol, String usrName, String passWord,
			String rootDir, boolean moveToDB) throws Exception {
		SwitchImpl swI = SanManager.getInstance().findSwitchByIP(InetAddress.getByName(swIP));
		File fl = backUpSanSwitch(swI, configType, protocol, usrName, passWord, rootDir, moveToDB);
		String flName = null;
		if (fl != null)
			flName = fl.getName();
		return flName;
	}

	/**
	 * LAN counterpart of backUpSanSwitch with the same steps and status rows. An ineligible switch
	 * returns null at once, but finally still runs and writes a Not Eligible row for it.
	 */
	public File backUpLanSwitch(EthSwitchImpl swI, int configType, int protocol, String usrName, String passWord,
			String rootDir, boolean moveToDB) throws Exception {
		VshBase vsh = null;

		File backedFile = null;
		StringBuffer output = new StringBuffer();
		String fileName = null;
		String currentPrompt = null;

		StringBuffer errorInfo = new StringBuffer();
		String inEligibleReason = "";
		String lanGroupName = NavigationUtil.getInstance()
				.getGroupName(NavigationUtil.getInstance().getGroupIdBySw(swI.getDBID()));
		try {
			EthSwitchBase swBase = (EthSwitchBase) swI.getBaseObject();
			inEligibleReason = getLanSwitchInEligibleReason(swI);
			if (!inEligibleReason.equals(""))
				return null;

			vsh = getVshConnection(swI.getPeer(), output);
			if (vsh == null) {
				logTrace("Unable to open connection to Switch " + swI);
				throw new Exception(output.toString());
			}
			currentPrompt = vsh.getPrompt();

			fileName = generateFileName(swI.getIpAddress(), false, configType);

			_Logger.info("Backup file name is " + fileName);

			createFileOnSwitch(false, configType, vsh, output, fileName);

			String appendCmd = ((swBase.isNuovaFamily() || (!swBase.isMDS() && (!swI.isFCoEEnabled() || !swBase.isVdc())))) ? VRF_MANAGEMENT
					: "";

			backedFile = vsh.backUpSwitch(swI.getIpAddress(), fileName, configType, usrName, passWord, appendCmd,
					protocol, rootDir, errorInfo);

			if (errorInfo.toString().toUpperCase().indexOf(VRF_NO_ROUTE) != -1) {
				errorInfo.setLength(0);
				appendCmd = DEFAULT_MANAGEMENT;
				backedFile = vsh.backUpSwitch(swI.getIpAddress(), fileName, configType, usrName, passWord, appendCmd,
						protocol, rootDir, errorInfo);
			}

			if (backedFile != null && errorInfo.length() == 0) {
			} else {
				vsh.disconnect();
				vsh = null;
				vsh = getVshConnection(swI.getPeer(), output);
				throw new Exception(errorInfo.toString());
			}

			if (moveToDB)
				fileStored = moveToDBIfCheckSumChanged(backedFile, swI.getIpAddress(), getConfigTypeName(false, configType));
		} catch (Exception exx) {
			logTrace(exx.getMessage());
			if (exx != null && exx.getMessage().toUpperCase().indexOf("TIMED OUT") != -1)
				logTrace("Switch may not be reachable.");
			errorInProcessing = true;
			errorException = exx;
			warnings.add(exx.getMessage());
			backedFile = null;
		} finally {
			if (vsh != null) {
				try {
					if (fileName != null) {
						try {
							Thread.sleep(SLEEP_TIME);
						} catch (InterruptedException ex) {
						}

						vsh.send("delete bootflash:" + fileName + "\n");
						StringBuffer delBuf = new StringBuffer();
						vsh.expect(new String[] { currentPrompt, "[y", "(yes" }, delBuf);
						output.append(delBuf);
						if (delBuf.indexOf("[y") != -1 || delBuf.indexOf("(yes") != -1) {
							vsh.send("y\n");
							vsh.expect(new String[] { currentPrompt }, output);
						}
						logTrace(output);
					}
					vsh.disconnect();
					vsh = null;
				} catch (Exception e) {
					_Logger.error("Error while deleting backup file on device", e);
				}
			}
			if (backedFile != null && errorInfo.length() == 0) {
				if (!fileStored && moveToDB)
					storeBackupStatus(jobName, usrName, lanGroupName, swI.getIpAddress(), protocol, dcnmServerIp, null,
							"Skipped", "No change in the configuration", executionGroupID);
				else
					storeBackupStatus(jobName, usrName, lanGroupName, swI.getIpAddress(), protocol, dcnmServerIp, null,
							"Successful", null, executionGroupID);
			} else if (!inEligibleReason.equals(""))

				storeBackupStatus(jobName, usrName, lanGroupName, swI.getIpAddress(), protocol, dcnmServerIp, null,
						"Not Eligible", inEligibleReason, executionGroupID);
			else if (errorInfo.length() > 0)
				storeBackupStatus(jobName, usrName, lanGroupName, swI.getIpAddress(), protocol, dcnmServerIp, null,
						"Failed", errorInfo.toString(), executionGroupID);
			else if (errorException != null)
				storeBackupStatus(jobName, usrName, lanGroupName, swI.getIpAddress(), protocol, dcnmServerIp, null,
						"Failed", errorException.getMessage(), executionGroupID);

		}
		return backedFile;
	}

	/**
	 * Returns an empty string when the LAN switch may be backed up, otherwise the first failing
	 * reason: not managed when null or not manageable, a platform for which neither
	 * PlatformType.isNexusSwitch nor isMdsSwitch is true or isCATSwitch is true, an SNMP security
	 * model other than 3, which the message reports as SNMPv3, and missing license details or a
	 * license violation.
	 */
	private String getLanSwitchInEligibleReason(EthSwitchImpl ethSwitchImpl) throws UnknownHostException {
		String inEligibleReason = "";
		if (ethSwitchImpl != null && ethSwitchImpl.isManageable()) {
			EthSwitchBase swBase = (EthSwitchBase) ethSwitchImpl.getBaseObject();
			if (!(PlatformType.isNexusSwitch(swBase.getPlatformType())
					|| PlatformType.isMdsSwitch(swBase.getPlatformType()))
					|| PlatformType.isCATSwitch(swBase.getPlatformType())) {
				inEligibleReason = "Switch Platform type not supported";
			} else if (ethSwitchImpl.getCredential().getSecurityModel() != 3) {
				inEligibleReason = "Switch not  managed using SNMPv3";
			} else if (swBase.getLicenseDetails() == null || swBase.isLicenseViolation())
				inEligibleReason = "Switch is not licensed";
		} else
			inEligibleReason = "Switch is not managed";
		return inEligibleReason;
	}

	/**
	 * SAN counterpart returning an empty string when eligible; the SNMP check reads the security
	 * model of the fabric's SNMP user, and the license check needs license details reporting
	 * isLicensed.
	 */
	private String getSanSwitchInEligibleReason(SwitchImpl switchImpl) throws SQLException {
		String inEligibleReason = "";
		if (switchImpl != null && switchImpl.isManageable()) {
			if (!(switchImpl.isMDS() || switchImpl.isN5K() || switchImpl.isN7K() || switchImpl.isQuail() || ((SwitchBase) switchImpl.getBaseObject())
					.isN7K())) {
				inEligibleReason = "Switch Platform type not supported";
			} else if (FabricImpl.getSnmpUser(switchImpl.getFabric().getPK()).getSecurityModel() != 3) {
				inEligibleReason = "Switch not  managed using SNMPv3";
			} else if (switchImpl.getLicenseDetails() == null || !switchImpl.getLicenseDetails().isLicensed())
				inEligibleReason = "Switch is not licensed";
		} else
			inEligibleReason = "Switch is not managed";
		return inEligibleReason;
	}

	/**
	 * Backs up a switch for which isUCS is true through its CLI. Only USE_SFTP is handled; other
	 * protocols and a stopped report return null. The switch writes its configuration to its
	 * workspace and copies it by sftp to this server, the copy output decides success, and the
	 * file then goes through moveToDBIfCheckSumChanged when moveToDB is set.
	 */
	public File backUpCLIUCSSwitch(SwitchImpl swI, int configType, int protocol, String usrName, String passWord,
			String rootDir, boolean moveToDB) throws Exception {
		VshBase vsh = null;

		TFTP tftpSrvr = null;

		File backedFile = null;
		StringBuffer output = new StringBuffer();
		String fileName = null;
		String currentPrompt = null;
		try {
			boolean isLicenseInfoAPI = FabricImpl.getSnmpUser(swI.getFabric().getPK()).getSecurityModel() == 3;

			if (!swI.isUCS()) {
				logTrace("Skipping NON UCS Switch " + swI);
				return null;
			}
			String ipAdd = NetUtil.getLocalServerHostAddress();
			SnmpPeer prr = swI.getPeer();
			vsh = getVshConnection(swI, output);
			if (vsh == null) {
				logTrace("Unable to open connection to Switch " + swI);
				return null;
			}
			currentPrompt = vsh.getPrompt();

			fileName = generateFileName(swI.getIpAddress(), true, configType);

			createFileOnSwitch(true, configType, vsh, output, fileName);
			logTrace(output);
			output.setLength(0);

			switch (protocol) {

			case USE_SFTP:
				if (!canContinue())
					return null;
				// After the show configuration output goes to fileName, connect local-mgmt moves
				// to a shell with a different prompt, which learn() and getPrompt() pick up for
				// the later expects.
				vsh.send("show configuration > " + fileName + "\n");
				vsh.expect(new String[] { currentPrompt }, output);
				logTrace(output);
				output.setLength(0);
				vsh.send("connect local-mgmt\n");
				vsh.expect(new String[] { "#", currentPrompt }, output);
				vsh.learn();
				currentPrompt = vsh.getPrompt();
				String cpStr = (protocol == USE_SCP) ? "scp://" : (protocol == USE_SFTP) ? "sftp://" : "ftp://";
				String sshCmd = "copy workspace:" + fileName + " " + cpStr + usrName + "@" + ipAdd + "/" + fileName;

				vsh.sendSSHCommand(sshCmd, currentPrompt, output);
				// A first-contact host key question is answered yes and the reply is read again.
				if (protocol != USE_FTP && output.indexOf("(yes/no)?") != -1) {
					logTrace(output);
					output.setLength(0);
					vsh.send("yes\n");
					vsh.expect(new String[] { "password:", "Password:", currentPrompt }, output);
				}
				// A password prompt must appear here; without one the copy is treated as failed,
				// and if the prompt comes back after the password was sent, the password is
				// reported as incorrect.
				if (output.toString().toLowerCase().indexOf("password:") != -1) {
					logTrace(output);
					output.setLength(0);
					vsh.send(passWord + "\n");
					vsh.expect(new String[] { "password:", "Password:", currentPrompt }, output);
					if (output.toString().toLowerCase().indexOf("password:") != -1) {
						logTrace(output);
						throw new Exception("Incorrect Password");
					}
				} else {
					throw new Exception("Remote copy failed. " + output);
				}
				// Success needs 100% with neither No such file or directory nor Permission denied
				// in the output, or else copy complete or success in any letter case; output with
				// 100% and Permission denied therefore fails.
				if (!((output.indexOf("No such file or directory") == -1 && output.indexOf("Permission denied") == -1)
						&& output.indexOf("100%") != -1
						|| output.toString().toLowerCase().indexOf("copy complete") != -1
						|| output.toString().toLowerCase().indexOf("success") != -1)) {
					throw new Exception("Remote copy failed. " + output);
				}
				logTrace(output);
				output.setLength(0);
				logTrace("Successful backup");
				if (output != null)
					output.setLength(0);
				// The File is built from the bare name; moveToDBIfCheckSumChanged uses only its
				// name to fetch the uploaded copy from the file server.
				backedFile = new File(fileName);
				if (moveToDB)
					moveToDBIfCheckSumChanged(backedFile, swI.getIpAddress(), getConfigTypeName(swI.isUCS(), configType));
				break;
			default:
				logTrace("Unsupported protocol Switch " + swI + " protocol:" + protocol);
				return null;
			}
		} catch (Exception ex) {
			logTrace(ex.getMessage());

			if (ex != null) {
				if (ex.getMessage().toUpperCase().indexOf("TIMED OUT") != -1)
					logTrace("Switch may not be reachable.");
				else
					logTrace("Failed Backup " + swI.getName() + " " + ex.getMessage());
			} else
				logTrace("Unknown Error, Failed Backup " + swI.getName());

			errorInProcessing = true;
			errorException = ex;
			warnings.add(ex.getMessage());
		} finally {
			// Deletes the workspace file with delete file, answers y when asked to confirm, then
			// disconnects.
			if (vsh != null) {
				if (vsh != null && fileName != null && fileName != null) {
					vsh.send("delete file " + fileName + "\n");
					StringBuffer delBuf = new StringBuffer();
					vsh.expect(new String[] { currentPrompt, "[y", "(yes" }, delBuf);
					output.append(delBuf);
					if (delBuf.indexOf("[y") != -1 || delBuf.indexOf("(yes") != -1) {
						vsh.send("y\n");
						vsh.expect(new String[] { currentPrompt }, output);
					}

					logTrace(output);
				}
				vsh.disconnect();
				vsh = null;
			}
			// Writes Successful when fileStored is true, Skipped when a file was produced but
			// fileStored is false, and Failed when there is no file and an error exception is set.
			if (backedFile != null) {
				if (fileStored)
					storeBackupStatus(jobName, usrName, swI.getFabric().toString(), swI.getIpAddress(), protocol,
							dcnmServerIp, null, "Successful", null, executionGroupID);
				else
					storeBackupStatus(jobName, usrName, swI.getFabric().toString(), swI.getIpAddress(), protocol,
							dcnmServerIp, null, "Skipped", "No change in the configuration", executionGroupID);
			} else if (errorException != null)
				storeBackupStatus(jobName, usrName, swI.getFabric().toString(), swI.getIpAddress(), protocol,
						dcnmServerIp, null, "Failed", errorException.getMessage(), executionGroupID);

		}
		return backedFile;
	}

	/**
	 * Backs up a switch for which isUCS is true through a backup entry: under scope system it
	 * removes any entry for this server's address, creates one that sends all configuration by
	 * sftp to this server and commits it. Only USE_SFTP is handled; on failure the error fields
	 * are set and the current backedFile is returned.
	 */
	public File backUpXMLUCSSwitch(SwitchImpl swI, int configType, int protocol, String usrName, String passWord,
			String rootDir, boolean moveToDB) throws Exception {
		VshBase vsh = null;

		TFTP tftpSrvr = null;

		File backedFile = null;
		StringBuffer output = new StringBuffer();
		String fileName = null;
		String currentPrompt = null;
		try {
			boolean isLicenseInfoAPI = FabricImpl.getSnmpUser(swI.getFabric().getPK()).getSecurityModel() == 3;

			if (!swI.isUCS()) {
				logTrace("Skipping NON UCS Switch " + swI);
				return null;
			}
			String ipAdd = NetUtil.getLocalServerHostAddress();
			SnmpPeer prr = swI.getPeer();

			vsh = getVshConnection(swI, output);
			if (vsh == null) {
				logTrace("Unable to open connection to Switch " + swI);
				return null;
			}
			currentPrompt = vsh.getPrompt();

			fileName = generateFileName(swI.getIpAddress(), true, configType);
			createFileOnSwitch(true, configType, vsh, output, fileName);

			switch (protocol) {

			case USE_SFTP:
				if (!canContinue())
					return null;
				vsh.send("scope system\n");
				vsh.expect(new String[] { "#", currentPrompt }, output);
				vsh.learn();
				currentPrompt = vsh.getPrompt();
				vsh.send("delete backup " + ipAdd + "\n");
				vsh.expect(new String[] { "#", currentPrompt }, output);
				vsh.learn();
				currentPrompt = vsh.getPrompt();
				logTrace(output);
				output.setLength(0);
				String sshCmd = "create backup sftp://" + usrName + "@" + ipAdd + "/" + fileName
						+ " all-configuration enabled\n";
				vsh.sendSSHCommand(sshCmd, currentPrompt, output);
				if (output.toString().toLowerCase().indexOf("password:") != -1) {
					logTrace(output);
					output.setLength(0);
					vsh.send(passWord + "\n");
					vsh.expect(new String[] { "password:", "Password:", currentPrompt }, output);
					if (output.toString().toLowerCase().indexOf("password:") != -1) {
						logTrace(output);
						throw new Exception("Incorrect Password");
					}
					// The first commit is checked for the word error before the second
					// commit-buffer; afterwards the entry for this server is deleted and committed
					// again.
					vsh.send("commit-buffer\n");
					vsh.expect(new String[] { "#", currentPrompt }, output);
					logTrace(output);
					vsh.learn();
					currentPrompt = vsh.getPrompt();
					if (output.toString().toLowerCase().indexOf("error") != -1) {
						throw new Exception(
								"Remote copy failed. " + output + "\n Please see web logs for details.");
					}
					// send it twice.
					output.setLength(0);
					vsh.send("commit-buffer\n");
					vsh.expect(new String[] { "#", currentPrompt }, output);
					vsh.learn();
					currentPrompt = vsh.getPrompt();

					vsh.send("delete backup " + ipAdd + "\n");
					vsh.expect(new String[] { "#", currentPrompt }, output);
					vsh.learn();
					currentPrompt = vsh.getPrompt();
					vsh.send("commit-buffer\n");
					vsh.expect(new String[] { "#", currentPrompt }, output);
					logTrace(output);
					output.setLength(0);
					logTrace("Successful backup");
					if (output != null)
						output.setLength(0);
					backedFile = new File(fileName);
					if (moveToDB)
						moveToDBIfCheckSumChanged(backedFile, swI.getIpAddress(),
								getConfigTypeName(swI.isUCS(), configType));
				} else {
					logTrace(output);
					throw new Exception("Remote copy failed. " + output);
				}
				break;

			default:
				logTrace("Unsupported protocol Switch " + swI + " protocol:" + protocol);
				return null;
			}
		} catch (Exception ex) {
			logTrace(ex.getMessage());
			if (ex != null) {
				if (ex.getMessage().toUpperCase().indexOf("TIMED OUT") != -1)
					logTrace("Switch may not be reachable.");
				else
					logTrace("Failed Backup for " + swI.getName() + " " + ex.getMessage());
			} else
				logTrace("Unknown Error Failed Backup for " + swI.getName());

			errorInProcessing = true;
			errorException = ex;
			warnings.add(ex.getMessage());
			return backedFile;
		} finally {
			if (tftpSrvr != null) {
				tftpSrvr.stopServer();
				tftpSrvr = null;
			}

			if (vsh != null) {
				if (vsh != null && fileName != null && fileName != null) {
					try {
						Thread.sleep(SLEEP_TIME);
					} catch (InterruptedException ex) {
					}

					vsh.send("delete bootflash:" + fileName + "\n");
					StringBuffer delBuf = new StringBuffer();
					vsh.expect(new String[] { currentPrompt, "[y", "(yes" }, delBuf);
					output.append(delBuf);
					if (delBuf.indexOf("[y") != -1 || delBuf.indexOf("(yes") != -1) {
						vsh.send("y\n");
						vsh.expect(new String[] { currentPrompt }, output);
					}
					logTrace(output);
				}

				vsh.disconnect();
				vsh = null;
			}
			// When moveToDB is set the local File handle is deleted, after success or failure
			// alike.
			if (moveToDB && backedFile != null)
				backedFile.delete();
		}
		return backedFile;
	}

	/**
	 * Restores a stored config file onto a LAN switch: the file goes from the database to tmpDir
	 * and on to the file server, the switch pulls it to bootflash, copies it into running-config
	 * with echo-commands when configType is "2" and into startup-config otherwise, and the
	 * bootflash copy is deleted. Returns the switch output lines; a failure adds its message,
	 * writes a Failed row and returns without throwing.
	 */
	public ArrayList restoreConfigToLanSwitch(EthSwitchImpl swI, int protocol, String usrName, String passWord,
			String fileName, String rootDir, String configType) throws Exception {
		ArrayList output = new ArrayList();
		VshBase vsh = null;

		StringBuffer lclOutput = new StringBuffer();
		File fl1 = null;
		File fDir = null;
		String lanGroupName = NavigationUtil.getInstance()
				.getGroupName(NavigationUtil.getInstance().getGroupIdBySw(swI.getDBID()));

		String fsPath = null;
		try {

			EthSwitchBase swBase = (EthSwitchBase) swI.getBaseObject();
			// Accepted when isN7K, isNuovaFamily or isN5KVerLT503 is true and isCAT is false.
			if (!(swBase.isN7K() || swBase.isNuovaFamily() || swBase.isN5KVerLT503()) || swBase.isCAT()) {
				logTrace("Skipping non MDS Switch " + swI);
				output.add("Skipping non MDS Switch " + swI);
				return output;
			}

			if (!swI.isManageable()) {
				logTrace("Skipping unmanageable Switch " + swI);
				output.add("Skipping unmanageable Switch " + swI);
				return output;
			}

			SnmpPeer prr = swI.getPeer();
			vsh = Vsh.getNew(null, prr.getAddress().getHostAddress(), prr.getUserName(), prr.getAuthPassword(),
					ExternalTools._UseSSH, null);
			if (vsh == null) {
				logTrace("Unable to open connection to Switch " + swI);
				output.add("Unable to open connection to Switch " + swI);
				return output;
			}
			String currentPrompt = vsh.getPrompt();

			String file1 = tmpDir + fileName;

			// fileInDir rejects a name that would resolve outside tmpDir before database content
			// is written there.
			fl1 = fileInDir(tmpDir, fileName);
			readFromDB(fileName, fl1);
			fsPath = getBackupServerData()[3];
			putFileInFS(fsPath, fileName, tmpDir);

			String appendCmd = ((swBase.isNuovaFamily() || (!swBase.isMDS() && (!swI.isFCoEEnabled() || !swBase.isVdc())))) ? VRF_MANAGEMENT
					: "";
			ArrayList copyOutPut = vsh.copyFileToSwitch(swI.getIpAddress(), protocol, usrName, passWord, fileName,
					fsPath, configType, appendCmd);
			output.addAll(copyOutPut);

			// configType "2" is RUNNING_CONFIG as text; echo-commands makes the switch print each
			// applied command, read into the output list.
			vsh.send("copy  bootflash:" + fileName
					+ ((configType.equals("2")) ? (" running-config echo-commands ") : (" startup-config"))
					+ "\n");
			vsh.expect(new String[] { currentPrompt }, lclOutput);
			appendNextLineTokenedString(lclOutput, output);
			lclOutput.setLength(0);

			// after issuing the copy, the system issues an extra prompt
			if (configType.equals("2")) {
				vsh.expect(new String[] { currentPrompt }, lclOutput);
				appendNextLineTokenedString(lclOutput, output);
				lclOutput.setLength(0);

			}

			try {
				Thread.sleep(SLEEP_TIME);
			} catch (InterruptedException ex) {
			}
			// The switch may ask (yes/no) or [y before deleting; either is answered with y.
			vsh.send("delete  bootflash:" + fileName + "\n");
			vsh.expect(new String[] { currentPrompt, "(yes/no", "[y" }, lclOutput);
			appendNextLineTokenedString(lclOutput, output);
			if (lclOutput.indexOf("(yes/no") != -1 || lclOutput.indexOf("[y") != -1) {
				vsh.send("y\n");
				vsh.expect(new String[] { currentPrompt }, lclOutput);
			}

			appendNextLineTokenedString(lclOutput, output);
			lclOutput.setLength(0);
			storeBackupStatus(jobName, usrName, lanGroupName, swI.getIpAddress(), protocol, dcnmServerIp, null,
					"Successful", null, executionGroupID);

		} catch (Exception ex) {
			logTrace(ex.getMessage());
			if (ex instanceof IOException)
				logTrace("FMS may have lost network connectivity");
			output.add(ex.getMessage());
			storeBackupStatus(jobName, usrName, lanGroupName, swI.getIpAddress(), protocol, dcnmServerIp, null, "Failed",
					ex.getMessage(), executionGroupID);
			return output;
		} finally {
			// Deletes the local temp file and, once the file server path was read, the staged copy
			// on the file server.
			if (vsh != null) {
				vsh.disconnect();
				vsh = null;
			}
			if (fl1 != null)
				fl1.delete();
			if (fDir != null)
				fDir.delete();
			fl1 = null;
			fDir = null;
			if (fsPath != null)
				deleteFileFromFS(fsPath + fileName);
		}
		return output;
	}

	/**
	 * SAN version of the restore with the same steps and status rows; it checks the license first,
	 * then the platform and manageability, and hands switches for which isUCS is true to
	 * restoreUCSCLIConfigToSwitch.
	 */
	public ArrayList restoreConfigToSanSwitch(SwitchImpl swI, int protocol, String usrName, String passWord,
			String fileName, String rootDir, String configType) throws Exception {
		ArrayList output = new ArrayList();
		VshBase vsh = null;

		StringBuffer lclOutput = new StringBuffer();
		File fl1 = null;
		File fDir = null;
		String fsPath = null;
		String sanGroupName = swI.getFabric().toString();
		try {

			if (swI.getLicenseDetails() == null || !swI.getLicenseDetails().isLicensed()) {
				logTrace("Skipping unlicensed Switch for Copy Configuration " + swI);
				output.add("Skipping unlicensed Switch for Copy Configuration " + swI);
				return output;
			}
			if (!(swI.isMDS() || swI.isN5K() || swI.isQuail() || ((SwitchBase) swI.getBaseObject()).isN7K())) {
				logTrace("Skipping non MDS Switch " + swI);
				output.add("Skipping non MDS Switch " + swI);
				return output;
			}

			if (!swI.isManageable()) {
				logTrace("Skipping unmanageable Switch " + swI);
				output.add("Skipping unmanageable Switch " + swI);
				return output;
			}

			if (swI.isUCS()) {
				return restoreUCSCLIConfigToSwitch(swI, protocol, usrName, passWord, fileName, rootDir, configType);
			}

			SnmpPeer prr = swI.getPeer();
			vsh = Vsh.getNew(null, prr.getAddress().getHostAddress(), prr.getUserName(), prr.getAuthPassword(),
					ExternalTools._UseSSH, null);
			if (vsh == null) {
				logTrace("Unable to open connection to Switch " + swI);
				output.add("Unable to open connection to Switch " + swI);
				return output;
			}
			String currentPrompt = vsh.getPrompt();

			String subDir = new SimpleDateFormat("yyMMdd-HHmmss").format(new Date());
			String prepender = (rootDir == null) ? "" : rootDir;
			if (protocol == USE_TFTP) {
				prepender = TFTP.getInstance().getRoot();
				subDir = "";
			}
			String file1 = tmpDir + fileName;
			fl1 = fileInDir(tmpDir, fileName);
			readFromDB(fileName, fl1);
			fsPath = getBackupServerData()[3];
			putFileInFS(fsPath, fileName, tmpDir);

			SwitchBase swBase = (SwitchBase) swI.getBaseObject();
			String appendCmd = ((swBase.isN5K() || (!swBase.isMDS() && (!swBase.isFCoEEnabled() || !swBase.isVdc())))) ? VRF_MANAGEMENT
					: "";
			ArrayList copyOutPut = vsh.copyFileToSwitch(swI.getIpAddress(), protocol, usrName, passWord, fileName,
					fsPath, configType, appendCmd);
			output.addAll(copyOutPut);

			// echo-commands is added only for switches at version 4.2(1) or later, and only then
			// is the extra prompt read below.
			vsh.send("copy  bootflash:" + fileName
					+ ((configType.equals("2"))
							? (" running-config" + ((swI.isVersionGreaterThanEqual("4.2(1)")) ? " echo-commands " : ""))
							: (" startup-config"))
					+ "\n");
			vsh.expect(new String[] { currentPrompt }, lclOutput);
			appendNextLineTokenedString(lclOutput, output);
			lclOutput.setLength(0);

			// with echo-commands the running config copy is followed by one
			// more prompt

			if (swI.isVersionGreaterThanEqual("4.2(1)") && configType.equals("2")) {
				vsh.expect(new String[] { currentPrompt }, lclOutput);
				appendNextLineTokenedString(lclOutput, output);
				lclOutput.setLength(0);
			}

			try {
				Thread.sleep(SLEEP_TIME);
			} catch (InterruptedException ex) {
			}

			vsh.send("delete  bootflash:" + fileName + "\n");
			vsh.expect(new String[] { currentPrompt, "[y", "(yes/no" }, lclOutput);
			appendNextLineTokenedString(lclOutput, output);
			if (lclOutput.indexOf("(yes/no") != -1 || lclOutput.indexOf("[y") != -1) {
				vsh.send("y\n");
				vsh.expect(new String[] { currentPrompt }, lclOutput);
			}

			appendNextLineTokenedString(lclOutput, output);
			lclOutput.setLength(0);

			storeBackupStatus(jobName, usrName, sanGroupName, swI.getIpAddress(), protocol, dcnmServerIp, null,
					"Successful", null, executionGroupID);
		} catch (Exception ex) {
			logTrace(ex.getMessage());
			if (ex instanceof IOException)
				logTrace("FMS may have lost network connectivity");
			output.add(ex.getMessage());
			storeBackupStatus(jobName, usrName, sanGroupName, swI.getIpAddress(), protocol, dcnmServerIp, null, "Failed",
					ex.getMessage(), executionGroupID);
			return output;
		} finally {
			if (vsh != null) {
				vsh.disconnect();
				vsh = null;
			}
			if (fl1 != null)
				fl1.delete();
			if (fDir != null)
				fDir.delete();
			fl1 = null;
			fDir = null;
			if (fsPath != null)
				deleteFileFromFS(fsPath + fileName);

		}
		return output;
	}

	/**
	 * Restores a stored file to a switch for which isUCS is true: writes it locally under
	 * rootDir/<yyMMdd-HHmmss>/, then in the local-mgmt shell has the switch fetch
	 * <subDir>/<fileName> from this server by sftp into workspace:, runs it with run-script and
	 * deletes it. Only USE_SFTP is handled; errors are added to the returned list without throwing
	 * or writing a status row.
	 */
	public ArrayList restoreUCSCLIConfigToSwitch(SwitchImpl swI, int protocol, String usrName, String passWord,
			String fileName, String rootDir, String configType) throws Exception {
		ArrayList output = new ArrayList();
		VshBase vsh = null;

		TFTP tftpSrvr = null;

		StringBuffer lclOutput = new StringBuffer();
		File fl1 = null;
		File fDir = null;
		try {
			String ipAdd = NetUtil.getLocalServerHostAddress();

			SnmpPeer prr = swI.getPeer();

			if (!swI.isUCS()) {
				logTrace("Skipping non UCS Switch " + swI);
				output.add("Skipping non UCS Switch " + swI);
				return output;
			}
			if (!swI.isManageable()) {
				logTrace("Skipping unmanageable Switch " + swI);
				output.add("Skipping unmanageable Switch " + swI);
				return output;
			}

			if (ipAdd == null) {
				logTrace("Unable to get local address with respect to Switch " + swI);
				output.add("Unable to get local address with respect to Switch " + swI);
				return output;
			}

			vsh = Vsh.getNew(null, prr.getAddress().getHostAddress(), prr.getUserName(), prr.getAuthPassword(),
					ExternalTools._UseSSH, null);
			if (vsh == null) {
				logTrace("Unable to open connection to Switch " + swI);
				output.add("Unable to open connection to Switch " + swI);
				return output;
			}
			String currentPrompt = vsh.getPrompt();

			String prepender = (rootDir == null) ? "" : rootDir;
			String subDir = new SimpleDateFormat("yyMMdd-HHmmss").format(new Date());
			// The subdirectory is named by the current second, and the same subDir appears in the
			// sftp path the switch requests.
			fDir = createBackupDir(prepender + File.separator + subDir);
			String file1 = prepender + File.separator + subDir + File.separator + fileName;
			fl1 = fileInDir(prepender + File.separator + subDir + File.separator, fileName);
			readFromDB(fileName, fl1);

			switch (protocol) {

			case USE_SFTP:
				if (!canContinue())
					return output;
				lclOutput.setLength(0);
				vsh.send("connect local-mgmt\n");
				vsh.expect(new String[] { "#", currentPrompt }, lclOutput);
				vsh.learn();
				appendNextLineTokenedString(lclOutput, output);
				lclOutput.setLength(0);
				currentPrompt = vsh.getPrompt();
				String cpStr = (protocol == USE_SCP) ? "scp://" : (protocol == USE_SFTP) ? "sftp://" : "ftp://";
				String sshCmd = "copy " + cpStr + usrName + "@" + ipAdd + "/" + subDir + "/" + fileName
						+ " workspace:" + fileName + "\n";
				vsh.sendSSHCommand(sshCmd, currentPrompt, lclOutput);
				if (protocol != USE_FTP && lclOutput.indexOf("(yes/no)?") != -1) {
					logTrace(lclOutput);
					appendNextLineTokenedString(lclOutput, output);
					lclOutput.setLength(0);
					vsh.send("yes\n");
					vsh.expect(new String[] { "password:", "Password:", currentPrompt }, lclOutput);
				}
				if (lclOutput.toString().toLowerCase().indexOf("password:") != -1) {
					logTrace(lclOutput);
					appendNextLineTokenedString(lclOutput, output);
					lclOutput.setLength(0);
					vsh.send(passWord + "\n");
					vsh.expect(new String[] { "password:", "Password:", currentPrompt }, lclOutput);
					if (lclOutput.toString().toLowerCase().indexOf("password:") != -1) {
						logTrace(lclOutput);
						appendNextLineTokenedString(lclOutput, output);
						throw new Exception("Incorrect Password");
					}
				} else {
					throw new Exception("Remote copy failed. " + output);
				}
				// Success needs 100%, copy complete or success in the copy output; otherwise the
				// copy is reported as failed.
				if (lclOutput.toString().indexOf("100%") == -1
						&& lclOutput.toString().toLowerCase().indexOf("copy complete") == -1
						&& lclOutput.toString().toLowerCase().indexOf("success") == -1) {
					throw new Exception(
							"Remote copy failed. " + output + "\n Please see web logs for details.");
				}

				logTrace(lclOutput);
				appendNextLineTokenedString(lclOutput, output);

				lclOutput.setLength(0);

				if (lclOutput != null && lclOutput.toString().trim().length() > 0) {
					logTrace(lclOutput);
					throw new Exception(lclOutput.toString());
				}
				logTrace("Successful copy of file to be restored " + fileName + " to switch " + swI);
				output.add("Successful copy of file to be restored " + fileName + " to switch " + swI);

				// run-script applies the copied commands, and its output lines are added to the
				// result.
				vsh.send("run-script  workspace:" + fileName + "\n");
				vsh.expect(new String[] { currentPrompt }, lclOutput);
				appendNextLineTokenedString(lclOutput, output);
				lclOutput.setLength(0);

				vsh.send("delete file workspace:" + fileName + "\n");
				vsh.expect(new String[] { currentPrompt }, lclOutput);
				appendNextLineTokenedString(lclOutput, output);
				break;
			default:
				logTrace("Skipping unknown protocol UCS Switch " + swI + " protocol:" + protocol);
				output.add("Skipping unknown protocol UCS Switch " + swI + " protocol:" + protocol);
				return output;
			}
		} catch (Exception ex) {
			logTrace(ex.getMessage());
			if (ex instanceof IOException)
				logTrace("FMS may have lost network connectivity");
			output.add(ex.getMessage());
			return output;
		} finally {
			if (tftpSrvr != null) {
				tftpSrvr.stopServer();
				tftpSrvr = null;
			}
			if (vsh != null) {
				vsh.disconnect();
				vsh = null;
			}
			if (fl1 != null)
				fl1.delete();
			if (fDir != null)
				fDir.delete();

			fl1 = null;
			fDir = null;
		}
		return output;
	}

	/**
	 * Restores through an import-config entry: under scope system it removes any entry for this
	 * server's address, creates one that fetches fileName by sftp with replace, commits, removes
	 * the entry and commits again, then copies bootflash:fileName into running-config or
	 * startup-config as the SAN restore does. Only USE_SFTP is handled and errors are returned in
	 * the list.
	 */
	public ArrayList restoreXMLUCSConfigToSwitch(SwitchImpl swI, int protocol, String usrName, String passWord,
			String fileName, String rootDir, String configType) throws Exception {
		ArrayList output = new ArrayList();
		VshBase vsh = null;

		TFTP tftpSrvr = null;

		StringBuffer lclOutput = new StringBuffer();
		File fl1 = null;
		File fDir = null;
		try {
			String ipAdd = NetUtil.getLocalServerHostAddress();
			SnmpPeer prr = swI.getPeer();
			if (!swI.isUCS()) {
				logTrace("Skipping non UCS Switch " + swI);
				output.add("Skipping non UCS Switch " + swI);
				return output;
			}
			if (!swI.isManageable()) {
				logTrace("Skipping unmanageable Switch " + swI);
				output.add("Skipping unmanageable Switch " + swI);
				return output;
			}

			if (ipAdd == null) {
				logTrace("Unable to get local address with respect to Switch " + swI);
				output.add("Unable to get local address with respect to Switch " + swI);
				return output;
			}

			vsh = Vsh.getNew(null, prr.getAddress().getHostAddress(), prr.getUserName(), prr.getAuthPassword(),
					ExternalTools._UseSSH, null);
			if (vsh == null) {
				logTrace("Unable to open connection to Switch " + swI);
				output.add("Unable to open connection to Switch " + swI);
				return output;
			}
			String currentPrompt = vsh.getPrompt();

			String prepender = (rootDir == null) ? "" : rootDir;
			String subDir = new SimpleDateFormat("yyMMdd-HHmmss").format(new Date());
			fDir = createBackupDir(prepender + File.separator + subDir);
			String file1 = prepender + File.separator + subDir + File.separator + fileName;
			fl1 = fileInDir(prepender + File.separator + subDir + File.separator, fileName);
			readFromDB(fileName, fl1);

			switch (protocol) {

			case USE_SFTP:
				if (!canContinue())
					return output;
				vsh.send("scope system\n");
				vsh.expect(new String[] { "#", currentPrompt }, lclOutput);
				vsh.learn();
				currentPrompt = vsh.getPrompt();
				vsh.send("delete import-config " + ipAdd + "\n");
				vsh.expect(new String[] { "#", currentPrompt }, lclOutput);
				vsh.learn();
				currentPrompt = vsh.getPrompt();
				logTrace(lclOutput);
				output.add(lclOutput);
				lclOutput.setLength(0);
				String sshCmd = "create import-config sftp://" + usrName + "@" + ipAdd + "/" + fileName
						+ " enabled replace\n";
				vsh.sendSSHCommand(sshCmd, currentPrompt, lclOutput);
				if (output.toString().toLowerCase().indexOf("password:") != -1) {
					logTrace(lclOutput);
					output.add(lclOutput);
					lclOutput.setLength(0);
					vsh.send(passWord + "\n");
					vsh.expect(new String[] { "password:", "Password:", currentPrompt }, lclOutput);
					if (output.toString().toLowerCase().indexOf("password:") != -1) {
						logTrace(lclOutput);
						throw new Exception("Incorrect Password");
					}
					vsh.send("commit-buffer\n");
					vsh.expect(new String[] { "#", currentPrompt }, lclOutput);
					logTrace(lclOutput);

					vsh.learn();
					currentPrompt = vsh.getPrompt();
					if (output.toString().toLowerCase().indexOf("error") != -1) {
						throw new Exception(
								"Remote copy failed. " + output + "\n Please see web logs for details.");
					}
					output.add(lclOutput);
					lclOutput.setLength(0);

					vsh.send("exit\n");
					vsh.expect(new String[] { "#", currentPrompt }, lclOutput);
					vsh.learn();
					currentPrompt = vsh.getPrompt();

					vsh.send("delete import-config " + ipAdd + "\n");
					vsh.expect(new String[] { "#", currentPrompt }, lclOutput);
					vsh.learn();
					currentPrompt = vsh.getPrompt();
					vsh.send("commit-buffer\n");
					vsh.expect(new String[] { "#", currentPrompt }, lclOutput);
					logTrace(lclOutput);
					output.add(lclOutput);
					lclOutput.setLength(0);
					if (lclOutput != null && lclOutput.toString().trim().length() > 0) {
						logTrace(lclOutput);
						throw new Exception(lclOutput.toString());
					}
					logTrace("Successful copy of file to be restored " + fileName + " to switch " + swI);
					output.add("Successful copy of file to be restored " + fileName + " to switch " + swI);

					vsh.send("copy  bootflash:" + fileName
							+ ((configType.equals("2"))
									? (" running-config" + ((swI.isVersionGreaterThanEqual("4.2(1)"))
											? " echo-commands " : ""))
									: (" startup-config"))
							+ "\n");
					vsh.expect(new String[] { currentPrompt }, lclOutput);
					appendNextLineTokenedString(lclOutput, output);
					lclOutput.setLength(0);

					// with echo-commands the running config copy is followed by
					// one more prompt

					if (swI.isVersionGreaterThanEqual("4.2(1)") && configType.equals("2")) {
						vsh.expect(new String[] { currentPrompt }, lclOutput);
						appendNextLineTokenedString(lclOutput, output);
						lclOutput.setLength(0);
					}

					try {
						Thread.sleep(SLEEP_TIME);
					} catch (InterruptedException ex) {
					}
					vsh.send("delete  bootflash:" + fileName + "\n");
					vsh.expect(new String[] { currentPrompt, "[y", "(yes/no" }, lclOutput);
					appendNextLineTokenedString(lclOutput, output);
					if (lclOutput.indexOf("(yes/no") != -1 || lclOutput.indexOf("[y") != -1) {
						vsh.send("y\n");
						vsh.expect(new String[] { currentPrompt }, lclOutput);
					}

					appendNextLineTokenedString(lclOutput, output);
					lclOutput.setLength(0);

				} else {
					logTrace(lclOutput);
					throw new Exception("Remote copy failed. " + output);
				}
				break;

			default:
				logTrace("Skipping unknown protocol UCS Switch " + swI + " protocol:" + protocol);
				output.add("Skipping unknown protocol UCS Switch " + swI + " protocol:" + protocol);
				return output;
			}
		} catch (Exception ex) {
			logTrace(ex.getMessage());
			if (ex instanceof IOException)
				logTrace("FMS may have lost network connectivity");
			output.add(ex.getMessage());
			return output;
		} finally {
			if (tftpSrvr != null) {
				tftpSrvr.stopServer();
				tftpSrvr = null;
			}
			if (vsh != null) {
				vsh.disconnect();
				vsh = null;
			}
			if (fl1 != null)
				fl1.delete();
			if (fDir != null)
				fDir.delete();

			fl1 = null;
			fDir = null;
		}
		return output;
	}

	// resolves a config file name inside the given directory; names that
	// would lead out of that directory are rejected
	private static File fileInDir(String dir, String name) throws IOException {
		// With dir /tmp/ and name ../x the canonical path /x does not start with /tmp/ and
		// IOException is thrown, while name a-b returns /tmp/a-b. The trailing separator on
		// basePath stops a sibling such as /tmpx from passing the prefix test; dir must end with a
		// separator since the file path is dir + name.
		String basePath = new File(dir).getCanonicalFile().getPath();
		if (!basePath.endsWith(File.separator))
			basePath += File.separator;
		File file = new File(dir + name);
		if (!file.getCanonicalPath().startsWith(basePath))
			throw new IOException("Invalid file name: " + name);
		return file;
	}

	/**
	 * Creates the directory and any missing parents; the File is returned even when mkdirs fails.
	 */
	public File createBackupDir(String baseDir) {
		File fDir;
		fDir = new File(baseDir);

		if (!fDir.exists())
			fDir.mkdirs();
		return fDir;
	}

	/**
	 * Splits at each carriage return or line feed and adds the non-blank pieces, so a\r\nb adds a
	 * and b and drops the empty piece between the two breaks.
	 */
	private void appendNextLineTokenedString(StringBuffer buf, ArrayList strLst) {
		String out[] = buf.toString().split("[\r\n]");
		if (out != null) {
			for (int i = 0; i < out.length; i++) {
				if (out[i].trim().length() > 0)
					strLst.add(out[i]);
			}
		}
	}

	/**
	 * Sets the job name to Copy so restore status rows are written, then finds the switch in the
	 * LAN or SAN inventory by address; an unknown address throws.
	 */
	public ArrayList restoreConfigToSwitch(String swAddress, int protocol, String usrName, String passWord,
			String fileName, String rootDir, String configType, boolean isLan) throws Exception {
		setJobName("Copy");
		if (isLan) {
			EthSwitchImpl swI = DCManager.getInstance().findEthSwitchBySwIp(InetAddress.getByName(swAddress));

			if (swI == null)
				throw new Exception("Failed to find switch :" + swAddress);
			return restoreConfigToLanSwitch(swI, protocol, usrName, passWord, fileName, rootDir, configType);
		} else {
			SwitchImpl swI = SanManager.getInstance().findSwitchByIP(InetAddress.getByName(swAddress));
			if (swI == null)
				throw new Exception("Failed to find switch :" + swAddress);
			return restoreConfigToSanSwitch(swI, protocol, usrName, passWord, fileName, rootDir, configType);
		}

	}

	/**
	 * Lists stored files for one switch or for all: ignoreIPAddress lists everything, an address
	 * lists names starting with <address>- so a.b.c.1 does not match a.b.c.12, and a null address
	 * searches with UNSELECTED_ID. Returns an empty string, the error, the error flag and the list
	 * in that order; the error is cleared after a successful read.
	 */
	public Object[] getConfigsFromDB(String ipAddress, boolean ignoreIPAddress) {
		ArrayList fileInfo = null;
		try {
			fileInfo = readDocNames((ignoreIPAddress) ? null : ((ipAddress != null) ? ipAddress + "-" : UNSELECTED_ID));
			// not neccessary for this method to return error
			errorException = null;
		} catch (Exception ex) {
			errorInProcessing = true;
			errorException = ex;
			LogService.log(LogService._SEVERE, ex);
		}
		return new Object[] { "", errorException, errorInProcessing, fileInfo };
	}

	/**
	 * Deletes the stored file by name and returns true; a failure comes back as an exception.
	 */
	public boolean deleteConfigFileFromDB(String configToView) throws Exception {
		PersistentHelper.getHelper().deleteFile(configToView);
		return true;
	}

	/**
	 * Returns the stored file's non-blank lines for display, trailing spaces trimmed and leading
	 * spaces kept. The file is written into a per-call directory named by the current second under
	 * the reports directory, and file and directory are removed in finally.
	 */
	public String[] readConfigFile(String configToView) throws Exception {
		ArrayList viewInfo;
		File fl1 = null;
		File fDir = null;
		InputStream stream1 = null;
		String subDir = new SimpleDateFormat("yyMMdd-HHmmss").format(new Date());
		String prefix = ClientCache.getReportsDir() + File.separator + "backup" + File.separator + subDir
				+ File.separator;
		String file1 = prefix + configToView;
		try {
			if (configToView.startsWith(UNSELECTED_ID))
				throw new Exception("Please select configurations for viewing.");
			fDir = createBackupDir(prefix);
			fl1 = fileInDir(prefix, configToView);
			readFromDB(configToView, fl1);
			stream1 = new FileInputStream(file1);
			InputStreamReader rd = new InputStreamReader(stream1);
			BufferedReader brd = new BufferedReader(rd);
			viewInfo = new ArrayList();
			String line;
			int p;
			while ((line = brd.readLine()) != null) {
				if (line.trim().length() == 0)
					continue;

				String prepend = "";
				p = 0;
				// Counts leading spaces only: a line of three spaces and ip route becomes three
				// spaces plus ip route, and a leading tab stops the count and is trimmed away.
				for (p = 0; line.length() > p && line.charAt(p) == ' '; p++)
					prepend += " ";
				viewInfo.add(prepend + line.trim());
			}
			return (String[]) viewInfo.toArray(new String[viewInfo.size()]);
		} catch (Exception ex) {
			LogService.log(LogService._SEVERE, ex);
			throw ex;
		} finally {
			if (stream1 != null)
				stream1.close();
			if (fl1 != null)
				fl1.delete();
			if (fDir != null)
				fDir.delete();

			fl1 = null;
			fDir = null;
		}
	}

	/**
	 * Same as readConfigFile but keeps blank lines and returns one buffer with a newline after
	 * each line.
	 */
	public StringBuffer readConfigFileAsString(String configToView) throws Exception {
		StringBuffer viewInfo;
		File fl1 = null;
		File fDir = null;
		InputStream stream1 = null;
		String subDir = new SimpleDateFormat("yyMMdd-HHmmss").format(new Date());
		String prefix = ClientCache.getReportsDir() + File.separator + "backup" + File.separator + subDir
				+ File.separator;
		String file1 = prefix + configToView;
		try {
			if (configToView.startsWith(UNSELECTED_ID))
				throw new Exception("Please select configurations for viewing.");
			fDir = createBackupDir(prefix);
			fl1 = fileInDir(prefix, configToView);
			readFromDB(configToView, fl1);
			stream1 = new FileInputStream(file1);
			InputStreamReader rd = new InputStreamReader(stream1);
			BufferedReader brd = new BufferedReader(rd);
			viewInfo = new StringBuffer();

			String line;
			int p;
			while ((line = brd.readLine()) != null) {
				String prepend = "";
				p = 0;
				for (p = 0; line.length() > p && line.charAt(p) == ' '; p++)
					prepend += " ";
				viewInfo.append(prepend + line.trim() + "\n");
			}
			return viewInfo;
		} catch (Exception ex) {
			LogService.log(LogService._SEVERE, ex);
			throw ex;
		} finally {
			if (stream1 != null)
				stream1.close();
			if (fl1 != null)
				fl1.delete();
			if (fDir != null)
				fDir.delete();

			fl1 = null;
			fDir = null;
		}
	}

	/**
	 * Reads both stored files into one per-call directory and returns a one-element array holding
	 * the TextDiff comparison of the two paths; files and directory are removed afterwards, on
	 * failure too.
	 */
	public Object[] compareconfigFiles(String configA, String configB) throws Exception {
		File fl1 = null;
		File fl2 = null;
		File fDir = null;
		InputStream stream1 = null;
		InputStream stream2 = null;
		try {
			String subDir = new SimpleDateFormat("yyMMdd-HHmmss").format(new Date());
			String prefix = ClientCache.getReportsDir() + File.separator + "backup" + File.separator + subDir
					+ File.separator;
			String file1 = prefix + configA;
			fDir = createBackupDir(prefix);
			fl1 = fileInDir(prefix, configA);
			readFromDB(configA, fl1);
			stream1 = new FileInputStream(file1);
			String file2 = prefix + configB;
			fl2 = fileInDir(prefix, configB);
			readFromDB(configB, fl2);
			stream2 = new FileInputStream(file2);

			return (new Object[] { new TextDiff().compare(file1, file2, true) });
		} finally {
			if (stream1 != null)
				stream1.close();
			if (stream2 != null)
				stream2.close();
			if (fl2 != null)
				fl2.delete();
			if (fl1 != null)
				fl1.delete();
			if (fDir != null)
				fDir.delete();

			fl1 = null;
			fl2 = null;
			fDir = null;
		}
	}

	/**
	 * Maps a state code to an HTML color; any code not listed, including 3, gives an empty string.
	 */
	private String getHTMLClr(int state) {
		switch (state) {
		case 0:
			return "D06000"; // Orange
		case 1:
			return "007200";// Green
		case 2:
			return "0000FF";// Blue
		case 4:
			return "FF0080";

		}
		return "";
	}

	/**
	 * Times one TextDiff comparison of two fixed local files, prints the elapsed milliseconds and
	 * exits with status 1.
	 */
	public static void main(String[] args) throws Exception {
		StringBuffer bb = new StringBuffer("aa"), rr = new StringBuffer("aa");
		if (bb.hashCode() == rr.hashCode()) {
			int kju = -1;
			kju++;
		}
		String file1 = "C:\\temp\\172.28.125.84-R-L";
		String file2 = "C:\\temp\\172.28.125.83-S-L";
		File fl1 = new File(file1);
		File fl2 = new File(file2);
		InputStream stream1 = new FileInputStream(file1);
		InputStream stream2 = new FileInputStream(file2);
		long stTm = System.currentTimeMillis();
		Object[] out = (new Object[] { new TextDiff().compare(file1, file2, true) });
		long endTm = System.currentTimeMillis();
		System.out.println("Diff:" + (endTm - stTm));
		System.exit(1);
	}

	/**
	 * True when the stored backup server settings are usable: for SFTP, FTP or SCP the user name,
	 * password and root directory must all be non-blank, while TFTP needs none of them. Any
	 * exception, such as an unset property making getBackupServerData fail, gives false.
	 */
	public static boolean isBackUpServerConfigured() {
		try {
			String data[] = getBackupServerData();
			if (data == null || data[0] == null)
				return false;
			int protocol = Integer.parseInt(data[0]);
			String usrName = data[1];
			String passWord = data[2];
			String rootDir = data[3];
			if ((protocol == USE_SFTP || protocol == USE_FTP || protocol == USE_SCP)
					&& (usrName == null || usrName.trim().length() == 0 || passWord == null
							|| passWord.trim().length() == 0 || rootDir == null || rootDir.trim().length() == 0)) {
				return false;
			}
			return true;
		} catch (Exception ex) {

		}
		return false;
	}

	/**
	 * Returns the configured protocol code, accepting only USE_SFTP or USE_TFTP; any other value
	 * or an unset property gives USE_SFTP, so a stored 2 becomes 3.
	 */
	public static int getServerTypeVal() {
		String serverType = System.getProperty(SftpCredentialDO.PROTOCOL_PROP);
		if (serverType == null || !(serverType.equals(Integer.toString(USE_SFTP))
				|| serverType.equals(Integer.toString(USE_TFTP)))) {
			serverType = Integer.toString(USE_SFTP);
		}
		return Integer.parseInt(serverType);
	}

	/**
	 * Returns the backup server settings from system properties as protocol code, user name,
	 * password, home directory and a Windows flag, in that order. The protocol is limited to SFTP
	 * or TFTP as in getServerTypeVal, and a password starting with # is decrypted from the rest of
	 * its text. Unset home directory or password properties make it throw.
	 */
	public static String[] getBackupServerData() throws Exception {
		String currentOs = System.getProperty("os.name").toUpperCase();
		String isWinOS = "true";
		if (!currentOs.contains("WINDOW")) {
			isWinOS = "false";
		}
		String homeDir = System.getProperty(SftpCredentialDO.HOMEDIR_PROP);
		// A drive-letter or relative home directory becomes /, and an absolute one gets a trailing
		// slash: /data/backup becomes /data/backup/ and C:\backup becomes /. TFTP below also
		// forces /.
		if (homeDir.contains(":\\") || homeDir.contains(":/") || !homeDir.startsWith("/")) {
			homeDir = "/";
		} else
			homeDir = homeDir.endsWith("/") ? homeDir : homeDir + "/";
		String usrName = System.getProperty(SftpCredentialDO.USERNAME_PROP);
		String passwd = System.getProperty(SftpCredentialDO.PASSWORD_PROP);
		String serverType = System.getProperty(SftpCredentialDO.PROTOCOL_PROP);
		if (serverType == null || !(serverType.equals(Integer.toString(USE_SFTP))
				|| serverType.equals(Integer.toString(USE_TFTP)))) {
			serverType = Integer.toString(USE_SFTP);
		}
		if (serverType.equals(Integer.toString(USE_TFTP))) {
			homeDir = "/";
		}
		if (passwd.startsWith("#"))
			passwd = JBoss_4_2Encrypter.decrypt(passwd.substring(1));
		return new String[] { serverType, usrName, passwd, homeDir, isWinOS };
	}

	/**
	 * Clears stored SSH host keys for the switches in param index 17, each entry written as
	 * <fabric or switch db id>,<switch db id>,<isLan>,<switch ip>, by calling clearSSHHosts on the
	 * service that WebAnalysisImpl.getRemoteWebAnalysisRif returns for the first id and the LAN
	 * flag. Returns how many succeeded; progress is reported after each entry and the loop ends
	 * when the report is stopped.
	 */
	public int clearSSHHostKeys(Object[] param) {
		int hostkeycleared = 0;
		ArrayList failedSws = new ArrayList();
		String[] fDbIdSwDBidIsLanIP = (String[]) param[17];
		if (fDbIdSwDBidIsLanIP != null) {
			for (int i = 0; i < fDbIdSwDBidIsLanIP.length && canContinue(); i++) {
				String fstSw = fDbIdSwDBidIsLanIP[i];
				StringTokenizer token = new StringTokenizer(fstSw, ",");
				if (token != null) {
					String swIp = "";
					try {
						long fDBIDOrSwID = Long.parseLong(token.nextToken().trim());
						long swDbId = Long.parseLong(token.nextToken().trim());
						boolean isLan = Boolean.parseBoolean(token.nextToken().trim());
						swIp = token.nextToken().trim();
						WebAnalysisRif webImpl = WebAnalysisImpl.getRemoteWebAnalysisRif(fDBIDOrSwID, isLan);
						boolean success = webImpl.clearSSHHosts(swIp);
						if (success) {
							hostkeycleared++;
							logTrace(swIp + ":" + "Cleared SSH Host Key");
						} else {
							logTrace(swIp + ":" + "*** Failed to Clear SSH Host Key");
							failedSws.add(swIp);
						}
					} catch (Exception ex) {
						failedSws.add(swIp);
						logTrace(swIp + ":" + "*** Failed to Clear SSH Host Key");
						logTrace(swIp + ":" + ex.getMessage());
					}

				}
				setStatus("Clear SSH Key tried on " + (i + 1) + " out of " + (fDbIdSwDBidIsLanIP.length)
						+ " switches ");
				// Percent multiplies before the integer division: the second of three entries
				// gives 200 / 3 = 66.
				setPercentCompleted(((i + 1) * 100 / (fDbIdSwDBidIsLanIP.length)));

			}
		}
		return hostkeycleared;
	}

	/**
	 * Checks that each listed switch can copy a file to the file server with the server type and
	 * credentials in param indexes 5 to 8. Each switch makes a small test backup through its
	 * managing server with configType -1 and moveToDB false, so nothing is stored in the database,
	 * and the test file is then deleted from the file server with the same credentials. Returns
	 * the number of switches that passed.
	 */
	public int verifySSHServer(Object[] param) {
		int verifiedSws = 0;
		ArrayList failedSws = new ArrayList();
		String[] fDbIdSwDBidIsLanIP = (String[]) param[17];
		String usrName = (String) param[6];
		String passWord = (String) param[7];
		String rootDir = (String) param[8];
		int serverType = (Integer) param[5];

		if (fDbIdSwDBidIsLanIP != null) {
			for (int i = 0; i < fDbIdSwDBidIsLanIP.length && canContinue(); i++) {
				String fstSw = fDbIdSwDBidIsLanIP[i];
				StringTokenizer token = new StringTokenizer(fstSw, ",");
				if (token != null) {
					String swIp = "";
					String fl2 = null;
					try {
						long fDBIDOrSwID = Long.parseLong(token.nextToken().trim());
						long swDbId = Long.parseLong(token.nextToken().trim());
						String boolStr = token.nextToken().trim();
						boolean isLan = Boolean.parseBoolean(boolStr);
						swIp = token.nextToken().trim();
						WebAnalysisRif webImpl = WebAnalysisImpl.getRemoteWebAnalysisRif(fDBIDOrSwID, isLan);
						// TFTP uses the root directory; otherwise rootDir gets a trailing slash,
						// and the normalized value carries over to later entries.
						if (serverType == USE_TFTP) {
							rootDir = "/";
						}
						rootDir = rootDir.endsWith("/") ? rootDir : rootDir + "/";
						if (isLan) {
							fl2 = webImpl.backUpLanSwitch(swIp, -1, serverType, usrName, passWord, rootDir, false);
						} else {
							fl2 = webImpl.backUpSanSwitch(swIp, -1, serverType, usrName, passWord, rootDir, false);
						}
						// A null file name means the test copy failed; the exception thrown here
						// is caught below and the switch is counted as failed.
						if (fl2 == null) {
							_Logger.info(new StringBuilder().append("\nFailed to back up file from '").append(swIp)
									.append("': ").append("Please see web reports logs").toString());
							throw new RemoteException(new StringBuilder().append("\nFailed to back up file from '")
									.append(swIp).append("': ").append("Please see web reports logs").toString());
						}
						verifiedSws++;
						logTrace(swIp + ":" + "Verification of credentials successful with Switch ");
					} catch (Exception ex) {
						failedSws.add(swIp);
						_Logger.error("Error in backup verification for " + swIp, ex);
					} finally {
						// Runs whether or not the entry passed, deleting the test file when one
						// was produced; a delete error is only logged.
						if (fl2 != null) {
							try {
								String seperator = rootDir.endsWith("/") ? "" : "/";

								deleteFileFromFS(rootDir + seperator + fl2, usrName, passWord, serverType);
							} catch (Exception e) {
								_Logger.warn("Error while deleting verification backup file", e);
							}
						}

					}

				}
				setStatus("Verification tested on " + (i + 1) + " out of " + (fDbIdSwDBidIsLanIP.length)
						+ " switches ");
				setPercentCompleted(((i + 1) * 100 / (fDbIdSwDBidIsLanIP.length)));
			}
		}

		if (failedSws.size() > 0) {
			logTrace("Verification failed for " + failedSws + " switches.");
		}
		return verifiedSws;
	}

	/**
	 * Clears the SSH host keys held for a switch found by address, SAN inventory first and LAN
	 * second. Returns false when the switch, its SNMP peer or an SSH session cannot be found, and
	 * otherwise true after calling clearSSHHosts and disconnecting.
	 */
	public boolean clearSSHHosts(String swName) throws Exception {
		StringBuffer output = new StringBuffer();
		SnmpPeer swPeer = null;
		SwitchImpl swI = SanManager.getInstance().findSwitchByIP(InetAddress.getByName(swName));
		if (swI == null) {
			logTrace("Switch " + swName + " not found in SAN network.");
			EthSwitchImpl swIEth = DCManager.getInstance().findEthSwitchBySwIp(InetAddress.getByName(swName));
			if (swIEth == null) {
				logTrace("Switch " + swName + " not found in LAN network.");
				return false;
			}
			swPeer = swIEth.getPeer();
			logTrace("Switch " + swName + " found in LAN network.");
		} else
			swPeer = swI.getPeer();
		if (swPeer == null) {
			logTrace("Could not find SNMP Peer for Switch " + swName);
			return false;
		}

		VshBase vsh = getVshConnection(swPeer, output);
		if (vsh == null) {
			logTrace("Unable to open connection to Switch " + swName);
			return false;
		}
		vsh.clearSSHHosts();
		vsh.disconnect();
		return true;
	}

	/**
	 * Writes fileContent followed by two newlines to a temp file named configFileName in tmpDir,
	 * stores it in the database under that name and deletes the temp file. A blank name throws,
	 * and a name resolving outside tmpDir makes fileInDir throw IOException.
	 */
	public boolean saveModifiedConfigToDB(String configFileName, String fileContent) throws Exception {
		boolean saved = false;
		if (configFileName == null || configFileName.trim().length() == 0)
			throw new Exception("Invalid file Name");

		String usrName = System.getProperty(SftpCredentialDO.USERNAME_PROP);
		String passWord = System.getProperty(SftpCredentialDO.PASSWORD_PROP);
		String modFileName = configFileName;
		if (modFileName.trim().length() == 0)
			throw new Exception("Invalid file Name");
		BufferedWriter bwr = null;

		File backedFile = null;
		try {

			backedFile = fileInDir(tmpDir, configFileName);
			FileOutputStream fo = new FileOutputStream(backedFile);
			OutputStreamWriter wr = new OutputStreamWriter(fo);

			bwr = new BufferedWriter(wr);
			bwr.write(fileContent + "\n\n");
			bwr.flush();
			bwr.close();
			saved = true;
			// saved is set before storing, but a storing failure throws, so true is returned only
			// after the store completed.
			moveToDB(backedFile);
		} catch (IOException ex) {

			throw ex;
		} finally {
			if (bwr != null)
				bwr.close();
			if (backedFile != null) {
				backedFile.delete();
				backedFile = null;
			}
		}
		return saved;
	}

	/**
	 * True when a stored file name equals configFileName exactly; a blank name throws. All stored
	 * names are listed through getConfigsFromDB, so a read error leaves the list null and the
	 * result false.
	 */
	public boolean testIfFileNameExistsInDB(String configFileName) throws Exception {
		if (configFileName == null || configFileName.trim().length() == 0)
			throw new Exception("Please specify file name.");
		Object[] data = getConfigsFromDB(null, true);
		if (data != null) {
			ArrayList filesInfo = (ArrayList) data[3];
			if (filesInfo != null) {
				ConfigFileInfoDO fldo;
				for (int k = 0; k < filesInfo.size(); k++) {
					fldo = (ConfigFileInfoDO) filesInfo.get(k);
					if (fldo.getConfigFiles() != null && fldo.getConfigFiles().equals(configFileName))
						return true;
				}
			}
		}
		return false;

	}

	/**
	 * Drops the second and third dash-separated tokens and joins the rest without separators:
	 * <ip>-<yyMMdd>-<HHmmss>-S becomes <ip>S.
	 */
	private String getTimeStrippedFileName(String configFileName) {
		StringTokenizer token = new StringTokenizer(configFileName, "-");
		String modFileName = "";
		int count = -1;
		while (token.hasMoreTokens()) {
			switch (++count) {
			case 1: // date and time tokens are dropped
			case 2:
				token.nextToken();
				break;
			default:
				modFileName += token.nextToken();
			}
		}
		return modFileName;
	}

	/**
	 * Inserts one BACKUP_JOB_HISTORY row under a new sequence key, doing nothing when jobName is
	 * null or blank. The user column takes the jobUser field, the time is now when time is null,
	 * and protocol code 1, 4 or 3 is written as TFTP, SCP or SFTP with anything else as FTP. A
	 * database error is logged and rethrown to the caller.
	 */
	private void storeBackupStatus(String jobName, String user, String group, String host, int protocol, String server,
			Time time, String status, String error, long execGroupId) throws Exception {
		Connection conn = null;
		PreparedStatement ps = null;
		if (jobName == null || jobName.trim().equals(""))
			return;
		try {
			conn = ConnectionManager.getConnection();
			long primaryKey = Sequence.getSequence().getPK();
			String sql = "INSERT INTO BACKUP_JOB_HISTORY (ID, JOB_NAME, BKUP_USER, DEVICE_GROUP, DEVICE_IP, PROTOCOL, DCNM_SERVER, EXEC_TIME, STATUS, ERROR, EXEC_GROUP_ID)   VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
			ps = conn.prepareStatement(sql);

			ps.setLong(1, primaryKey);
			ps.setString(2, jobName);
			ps.setString(3, jobUser);
			ps.setString(4, group);
			ps.setString(5, host);
			ps.setString(6, (protocol == USE_TFTP) ? "TFTP"
					: (protocol == USE_SCP) ? "SCP" : (protocol == USE_SFTP) ? "SFTP" : "FTP");
			ps.setString(7, server);
			if (time == null)
				ps.setTimestamp(8, new Timestamp(System.currentTimeMillis()));
			else
				ps.setTimestamp(8, new Timestamp(time.getTime()));
			ps.setString(9, status);
			ps.setString(10, error);
			ps.setLong(11, execGroupId);
			ps.executeUpdate();
			_Logger.info("Backup job  status stored for device " + host + " .Job Name: " + jobName);
		} catch (Exception ex) {
			_Logger.error("Failed persisting  backup status for device " + host + ex.getMessage(), ex);
			throw ex;

		} finally {
			DbUtil.close(ps);
			DbUtil.close(conn);
		}
	}

	/**
	 * Returns one page of status rows, newest first, with the WHERE clause built from the filter's
	 * column filter text. Rows are read in order and kept when their position is after start and
	 * at most start + limit, so start 20 and limit 10 keep rows 21 to 30.
	 */
	public BackupStatusDO[] getBackupStatus(DbFilterDO filter) throws SQLException {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		List<BackupStatusDO> statusLst = new ArrayList<BackupStatusDO>();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm");
		String sql = "SELECT * FROM BACKUP_JOB_HISTORY " + getFilterQueryString(filter.getColFilterStr())
				+ " ORDER BY EXEC_TIME DESC";
		int start = filter.getFilterId();
		int limit = filter.getLimit();

		try {
			conn = ConnectionManager.getConnection();
			ps = conn.prepareStatement(sql);
			rs = ps.executeQuery();
			while (rs.next()) {
				if (rs.getRow() <= start || rs.getRow() > start + limit)
					continue;
				BackupStatusDO status = new BackupStatusDO();
				status.setJobName(rs.getString(2));
				status.setUser(rs.getString(3));
				status.setDeviceGroup(rs.getString(4));
				status.setHostAddress(rs.getString(5));
				status.setProtocol(rs.getString(6));
				status.setDcnmServer(rs.getString(7));
				// EXEC_TIME is read as text and reformatted as yyyy-M-dd HH:mm; text that does not
				// parse is kept as read.
				try {
					Date date = dateFormat.parse(rs.getString(8));
					status.setExecutionTime(dateFormat.format(date));
				} catch (ParseException e) {
					status.setExecutionTime(rs.getString(8));
				}
				status.setJobStatus(rs.getString(9));
				// A null error becomes empty text; other text passes through replaceAll with the
				// character class shown.
				status.setErrorCause(
						(rs.getString(10) == null) ? ""
								: rs.getString(10).replaceAll(
										"[^\\x09\\x0A\\x0D\\x20-\\xD7FF\\xE000-\\xFFFD\\x10000-x10FFFF]",
										""));
				statusLst.add(status);

			}
		} finally {

			DbUtil.close(conn);
			DbUtil.close(rs);
			DbUtil.close(ps);
		}
		return statusLst.toArray(new BackupStatusDO[statusLst.size()]);
	}

	/**
	 * Counts the rows matching the same WHERE clause as getBackupStatus, so the UI can size its
	 * paging.
	 */
	public long getBackupStatusCount(DbFilterDO filter) throws SQLException {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		String sql = "SELECT COUNT(*) FROM BACKUP_JOB_HISTORY " + getFilterQueryString(filter.getColFilterStr());

		try {
			conn = ConnectionManager.getConnection();
			ps = conn.prepareStatement(sql);
			rs = ps.executeQuery();
			rs.next();
			return rs.getInt(1);
		} finally {

			DbUtil.close(conn);
			DbUtil.close(rs);
			DbUtil.close(ps);
		}

	}

	// doubles single quotes so a filter value cannot end the SQL string literal
	private static String escapeSqlValue(String value) {
		// Doubling turns it's into it''s, which SQL reads back as a single quote inside the
		// literal.
		return (value == null) ? null : value.replace("'", "''");
	}

	/**
	 * Builds the WHERE clause from text such as key::value;;key::value, joining the non-empty
	 * pieces with AND. For jobName::nightly;;jobStatus::All the result is WHERE JOB_NAME like
	 * '%nightly%', since All adds nothing for jobStatus. Null or empty input gives an empty
	 * string.
	 */
	private String getFilterQueryString(String colFilterStr) {
		String query = "";

		if (colFilterStr != null && colFilterStr.length() > 0) {
			String[] pairs = colFilterStr.split(";;");
			for (int i = 0; i < pairs.length; i++) {
				String item = pairs[i];
				// A pair without :: has no second element and throws
				// ArrayIndexOutOfBoundsException.
				String key = item.split("::")[0], vlu = item.split("::")[1];
				String queryStr = "";
				String col = _UiColMap.containsKey(key) ? _UiColMap.get(key) : key;
				// the column name goes into the SQL as it is, so only plain
				// identifiers are accepted
				if (!col.matches("\\w+"))
					continue;
				String sqlVlu = escapeSqlValue(vlu);
				// custom compares for equality unless the value is All, eq compares for equality,
				// time uses getIntervalPhrase on the value and ignores the column, and any other
				// kind uses a substring like.
				if (_FilterHash.containsKey(key)) {
					if (_FilterHash.get(key).equals("custom")) { // compared for
																	// equality
																	// unless All
						if (!vlu.equals("All"))
							queryStr = new StringBuilder().append(col).append(" = ").append("'").append(sqlVlu)
									.append("'").toString();
					} else if (_FilterHash.get(key).equals("eq")) {
						// A whole-number group id is written unquoted, as EXEC_GROUP_ID = 42, and
						// anything else is quoted after escaping.
						if (key.equals("execGroupId"))
							queryStr = vlu.matches("-?\\d+") ? col + " = " + vlu
									: col + " = '" + sqlVlu + "'";
						else
							queryStr = new StringBuilder().append(col).append(" = ").append("'").append(sqlVlu)
									.append("'").toString();
					} else if (_FilterHash.get(key).equals("time"))
						queryStr = getIntervalPhrase(vlu);
					else
						queryStr = new StringBuilder().append(col).append(" like ").append("'%").append(sqlVlu)
								.append("%'").toString();
				} else {
					// Keys without a filter kind get a substring like on their column.
					queryStr = new StringBuilder().append(col).append(" like ").append("'%").append(sqlVlu).append("%'")
							.toString();
				}

				if (queryStr != null && !queryStr.trim().equals("")) {
					query += queryStr + " AND ";
				}
			}

			// Removes the trailing AND left after the last piece.
			if (query.endsWith(" AND ")) {
				query = query.substring(0, query.lastIndexOf(" AND "));
			}
		}
		if (query != null && !query.equals(""))
			return " WHERE " + query;
		else
			return "";
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	/**
	 * Turns 24 Hours, Week, Month or Year into a condition on EXEC_TIME; All, null or other text
	 * gives an empty string, which getFilterQueryString leaves out. When the driver name starts
	 * with oracle, MONTHS_BETWEEN times 31 approximates days, so Week means at most 7 such units,
	 * while Month compares MONTHS_BETWEEN with 1 directly. Other drivers subtract EXEC_TIME from
	 * current_date and compare with an INTERVAL.
	 */
	private String getIntervalPhrase(String interval) {
		if (interval != null && !interval.trim().equals("All")) {
			boolean usingOracle = ConnectionManager.getDbDriver().startsWith("oracle");
			if (interval.trim().equals("24 Hours")) {
				if (usingOracle)
					return " ( MONTHS_BETWEEN(SYSDATE,BACKUP_JOB_HISTORY.EXEC_TIME)*31 <= 1 )";
				else
					return " ( (current_date-BACKUP_JOB_HISTORY.EXEC_TIME) < INTERVAL '1 day')";
			} else if (interval.trim().equals("Week")) {
				if (usingOracle)
					return " ( MONTHS_BETWEEN(SYSDATE,BACKUP_JOB_HISTORY.EXEC_TIME)*31 <= 7 )";
				else
					return " ( (current_date-BACKUP_JOB_HISTORY.EXEC_TIME) < INTERVAL '7 day' )";
			} else if (interval.trim().equals("Month")) {
				if (usingOracle)
					return " ( MONTHS_BETWEEN(SYSDATE,BACKUP_JOB_HISTORY.EXEC_TIME) <= 1 )";
				else
					return " ( (current_date-BACKUP_JOB_HISTORY.EXEC_TIME) < INTERVAL '30 days' )";
			} else if (interval.trim().equals("Year")) {
				if (usingOracle)
					return " ( MONTHS_BETWEEN(SYSDATE,BACKUP_JOB_HISTORY.EXEC_TIME)*31 <= 365 )";
				else
					return " ( (current_date-BACKUP_JOB_HISTORY.EXEC_TIME) < INTERVAL '365 days' )";
			} else
				return "";
		} else
			return "";

	}

	public long getExecutionGroupID() {
		return executionGroupID;
	}

	/**
	 * Set before a run; each status row written afterwards carries this id.
	 */
	public void setExecutionGroupID(long executionGroupID) {
		this.executionGroupID = executionGroupID;
	}

	public String getJobUser() {
		return jobUser;
	}

	public void setJobUser(String jobUser) {
		this.jobUser = jobUser;
	}

	/**
	 * Runs one report action for the outer instance, on RunReportThread's thread or the caller's,
	 * reading its inputs from the positional param array and returning a BaseAnalysisReport that
	 * holds result lines or diff data.
	 */
	class BackUpConfigGenerator extends RunReportThread {
		Object[] param;

		int reportType;

		public BackUpConfigGenerator(Object[] prm, boolean asynchronous, int reportType) {
			super(asynchronous);
			param = prm;
			this.reportType = reportType;
		}

		/**
		 * Chooses the action: reportType 16 shows a stored file, 14 verifies file server
		 * credentials on switches and 17 clears SSH host keys; otherwise configType ARCHIVE_CONFIG
		 * compares two stored files, command 1 diffs a stored file against a fresh backup and
		 * command 3 restores a stored file to a switch, with any other command returning an empty
		 * list. Exceptions are logged and rethrown, and streams and temp files are closed or
		 * deleted in finally.
		 */
		@Override
		protected BaseAnalysisReport doAction() throws Exception {
			InputStream stream1 = null;
			InputStream stream2 = null;
			File fl1 = null;
			File fl2 = null;
			File fDir = null;
			File localFile = null;
			// Index 18, when present, names the user written to status rows.
			if (param.length > 18 && param[18] != null)
				setJobUser((String) param[18]);
			try {
				if (reportType == 16) {
					String configFileName = (String) param[0];
					String[] files = readConfigFile(configFileName);
					BaseAnalysisReport znRpt = new BaseAnalysisReport(-1, "", 16);
					BackUpConfiguration.this.setReportData(znRpt);

					ArrayList dataLst = new ArrayList();
					if (files != null) {
						for (int i = 0; i < files.length; i++)
							dataLst.add(files[i]);
					}
					znRpt.setReportData(dataLst);
					return znRpt;

				} else if (reportType == 14) {
					ArrayList dataLst = new ArrayList();

					String[] swVerList = (String[]) param[17];
					int swtoVerify = (swVerList != null) ? swVerList.length : 0;
					// The report holds one summary line; zero verified switches marks the report
					// as failed.
					int verifiedSws = verifySSHServer(param);

					String out = (param != null)
							? ((verifiedSws > 0)
									? ("Verified Server Credentials for " + verifiedSws + " switches out of "
											+ swtoVerify)
									: ("Failed to Verify Server Credentials on selected switch(es)"))
							: "No switches available to run Verification";

					dataLst.add(out);

					BaseAnalysisReport znRpt = new BaseAnalysisReport(-1, "", 14);
					BackUpConfiguration.this.setReportData(znRpt);
					znRpt.setReportData(dataLst);

					if (verifiedSws == 0)
						BackUpConfiguration.this.errorInProcessing = true;

					return znRpt;
				} else if (reportType == 17) {

					int hostkeycleared = clearSSHHostKeys(param);

					String[] swVerList = (String[]) param[17];
					ArrayList data = new ArrayList();
					String out = (param != null) ? ("Cleared SSH Host keys for " + hostkeycleared + " switches out of "
							+ swVerList.length) : "No switches available to run Clear Hosts";

					data.add(out);

					BaseAnalysisReport znRpt = new BaseAnalysisReport(-1, "", 14);
					BackUpConfiguration.this.setReportData(znRpt);
					znRpt.setReportData(data);

					// Any switch left with its key uncleared marks the report as failed; this
					// report is created with type 14 like the verification report.
					if (hostkeycleared != swVerList.length)
						BackUpConfiguration.this.errorInProcessing = true;

					return znRpt;
				}

				// Positional inputs: 0 and 14 are the two stored file names, 15 the LAN flag, 16
				// the switch db id, 5 the server type and 4 the config type.
				String file1 = (String) param[0];
				String file2 = (String) param[14];
				boolean isLan = (Boolean) param[15];
				long swDBID = (Long) param[16];

				int serverType = (Integer) param[5];
				int configType = (Integer) param[4];

				if (configType == ARCHIVE_CONFIG) {
					ArrayList dataLst = new ArrayList();
					long stTm = System.currentTimeMillis();
					Object[] diffData = compareconfigFiles(file1, file2);
					long enTm = System.currentTimeMillis();
					_Logger.info("Time Reqd for compare files:" + (enTm - stTm));

					ConfigComparisonResultDO diffInfDo = new ConfigComparisonResultDO();

					if (diffData != null) {
						for (int i = 0; i < diffData.length; i++)
							dataLst.add(diffData[i]);
					}
					BaseAnalysisReport znRpt = new BaseAnalysisReport(-1, "", 12);
					BackUpConfiguration.this.setReportData(znRpt);
					znRpt.setReportData(dataLst);
					return znRpt;
				}
				// Further inputs: 1 category, 2 save flag, 3 switch address, 9 moveToDB, 10 the
				// database key of the first file, 11 the working directory, 12 the command and 13
				// a position.
				String[] category = (String[]) param[1];
				boolean saveToDB = (Boolean) param[2];
				String swName = (String) param[3];

				// The server is checked only when the requested type is SFTP; the protocol,
				// credentials and root directory used afterwards come from getBackupServerData
				// rather than param indexes 6 to 8.
				if (serverType == USE_SFTP && !isBackUpServerConfigured()) {
					throw new Exception(CONFIGURE_BACKUP_SERVER);
				}
				String data[] = getBackupServerData();

				int protocol = Integer.parseInt(data[0]);
				String usrName = data[1];
				String passWord = data[2];
				String rootDir = data[3];
				boolean moveToDB = (Boolean) param[9];
				String config1Key = (String) param[10];
				String prefix = (String) param[11];
				String command = (String) param[12];

				int pos = (Integer) param[13];

				// Without a working directory one is made under the reports directory and named by
				// the current second.
				if (prefix == null || prefix.length() == 0) {
					String subDir = new SimpleDateFormat("yyMMdd-HHmmss").format(new Date());
					prefix = ClientCache.getReportsDir() + File.separator + "backup" + File.separator + subDir
							+ File.separator;
				}

				fDir = createBackupDir(prefix);
				fl1 = fileInDir(prefix, file1);

				BackUpConfiguration.this.setStatus("Reading " + file1 + " from database ");
				// The file stored under config1Key is written to prefix + file1, which the stream
				// below opens.
				readFromDB(config1Key, fl1);
				stream1 = new FileInputStream(prefix + file1);

				ArrayList dataLst = new ArrayList();
				if (command.equals("1")) {

					BackUpConfiguration.this.setStatus("Fetching configuration from switch " + swName);

					// Backs up the named switch now; the new file is then pulled from the file
					// server's root directory into tmpDir and diffed against the stored one.
					fl2 = backUpSwitch(swName, configType, protocol, usrName, passWord, rootDir, moveToDB);

					if (fl2 == null)
						throw new RemoteException(
								new StringBuilder().append("Failed to back up file from switch ").append(swName)
										.append("\n").append("Please see Web Reports Logs").toString());
					localFile = getFileFromFS(rootDir, fl2.getName(), tmpDir);
					if (localFile == null || !localFile.exists()) {
						throw new RemoteException("Failed to save archived configuration " + swName + "\n");
					}

					stream2 = new FileInputStream(localFile);
					_Logger.info(
							"Comparing config files " + fl1.getAbsolutePath() + " and " + localFile.getAbsolutePath());
					Object[] diffData = (new Object[] {
							new TextDiff().compare(fl1.getAbsolutePath(), localFile.getAbsolutePath(), true) });

					if (diffData != null) {
						for (int i = 0; i < diffData.length; i++)
							dataLst.add(diffData[i]);
					}

				} else if (command.equals("3")) {

					BackUpConfiguration.this.setStatus("Copying " + file1 + " configuration to switch " + swName);
					// configType is passed as text, so 2 restores into running-config and any
					// other value into startup-config.
					dataLst = restoreConfigToSwitch(swName, protocol, usrName, passWord, file1, rootDir,
							Integer.toString(configType), isLan);

				}

				BaseAnalysisReport znRpt = new BaseAnalysisReport(-1, "", 12);
				BackUpConfiguration.this.setReportData(znRpt);
				znRpt.setReportData(dataLst);
				return znRpt;
			} catch (Exception ex) {
				_Logger.error("Error in performing action for type: " + reportType, ex);
				throw ex;
			} finally {
				if (stream1 != null)
					stream1.close();
				if (stream2 != null)
					stream2.close();
				// Deletes the fetched backup and the stored copy, then the working directory,
				// which File.delete removes only when it is empty.
				if (localFile != null)
					localFile.delete();

				if (fl1 != null)
					fl1.delete();
				if (fDir != null)
					fDir.delete();
				fl1 = null;
				fl2 = null;
				fDir = null;

			}
		}
	}
}
