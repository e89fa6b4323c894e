/*
 * Exposes performance-monitoring control and queries through the remote PMRif interface as a
 * process-wide singleton. Start, stop, restart and updatePmPeriodInterval coordinate through one
 * static ReentrantLock and record progress in the static _status string, which getStatus reports
 * while collection is not running. Policy and extra-OID updates wrap the incoming base objects in
 * server model classes and persist or delete them through InventoryPersistentManager, turning any
 * failure into a RemoteException. Chart, statistics and regression queries pass through to
 * PmChart, PmDisplay and PMStatisticsManager. A nested SNMP session listener restarts collection
 * after repeated session resets.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.install.PortConfigurator;
import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.jaxws.handler.SecurityHandler;
import com.cisco.dcbu.lib.pm.N3KBufferIfCountData;
import com.cisco.dcbu.lib.pm.PmChartInfo;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.snmp.SessionCallback;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.event.SyslogEntry;
import com.cisco.dcbu.sm.common.model.PmAdvancePolicyBase;
import com.cisco.dcbu.sm.common.model.PmExtraOidBase;
import com.cisco.dcbu.sm.common.model.PmPolicyBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.pm.Constant;
import com.cisco.dcbu.sm.common.pm.ConvertionStatus;
import com.cisco.dcbu.sm.common.pm.PmEntityBase;
import com.cisco.dcbu.sm.common.pm.PmEventDef;
import com.cisco.dcbu.sm.common.pm.PmLinearRegression;
import com.cisco.dcbu.sm.common.rif.PMEventConsumerRif;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.IslPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.InventoryPersistentManager;
import com.cisco.dcbu.sm.server.event.EventControllerService;
import com.cisco.dcbu.sm.server.licmgr.LicenseManager;
import com.cisco.dcbu.sm.server.model.PmAdvancePolicyImpl;
import com.cisco.dcbu.sm.server.model.PmExtraOidImpl;
import com.cisco.dcbu.sm.server.model.PmPolicyImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.pm.N3kCollector;
import com.cisco.dcbu.sm.server.pm.PM;
import com.cisco.dcbu.sm.server.pm.PMStatistics;
import com.cisco.dcbu.sm.server.pm.PMStatisticsManager;
import com.cisco.dcbu.sm.server.pm.PmChart;
import com.cisco.dcbu.sm.server.pm.PmCollect;
import com.cisco.dcbu.sm.server.pm.PmDisplay;
import com.cisco.dcbu.sm.server.pm.PmMetaDataUtil;
import com.cisco.dcbu.sm.server.pm.pmutil.NtopIntegrator;
import com.cisco.dcbu.sm.server.pm.pmutil.PMConvertion;
import com.cisco.dcbu.sm.server.pm.pmutil.PmEventDispatcher;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.jrobin.core.RrdException;

public class PMImpl implements PMRif, Serializable {

	public static final String PM_NOT_RUNNING = "Stopped";
	public static final String PM_STOPPING = "Stopping";
	public static final String PM_STARTING = "Starting";
	public static final String PM_RUNNING = "Running";
	/**
	 * getPmEntity reads these columns by position: 1 is the rrd file, 2 to 8 are the numeric
	 * figures and 9 is the type. Reordering this select list silently moves values into the wrong
	 * PmEntityBase fields.
	 */
	final static String pmEntityQuery = "select rrd_file,avg_rx,avg_tx,total_rxtx,max_rx,max_tx,total_err,total_discard,type"
			+ " from statistics where src_id=? and dest_id=?";

	private static final long serialVersionUID = 1L;

	static final String SEPARATOR = System.getProperty("file.separator");
	static final int POLL_INTERVAL = 300;
	/**
	 * Worked values in seconds: 300, 1800, 7200 and 86400. These are 5 minutes, 30 minutes, 2
	 * hours and 1 day, matching the sample-day settings compared in getAffectedFiles.
	 */
	static final long[] ARCH_STEPS = { 1 * 300, 6 * 300, 24 * 300, 24 * 3600 };

	/**
	 * Created lazily by getInstance. It stays null if construction fails, so a later call tries
	 * again.
	 */
	private static PMImpl _Instance;
	/**
	 * Shared by all callers and written by start's worker thread and by stop. getStatus returns it
	 * whenever PM.isRunning() is false.
	 */
	private static String _status = PM_NOT_RUNNING;
	/**
	 * Serializes the start thread, stop(true) and preview requests, so only one of them changes
	 * collector state at a time.
	 */
	private static Lock locker = new ReentrantLock();
	
	/**
	 * These two strings are appended to the running status by getStatus. They are set from outside
	 * through setWarning and setRunning.
	 */
	private static String warningStr = "";	
	private static String runningStr = "";
	/**
	 * Counts SNMP session resets seen by PMSessionCallbackListener. It decides when a reset
	 * triggers a restart.
	 */
	public static int resetCounter = 0;
	
	private static PMSessionCallbackListener pmSessionCallbackListener;
    public String getWarning() {
    	return warningStr;
    }
    public String getRunning() {
    	return runningStr;
    }
    public void setWarning(String warningString) {
    	warningStr = warningString;
    	return;
    }
    public void setRunning(String runningString) {
    	runningStr = runningString;
    	return;
    }
	/**
	 * The first call builds the instance and registers the session listener with SnmpSession. If
	 * the constructor throws, the error is printed and null is returned.
	 */
	public static PMImpl getInstance() {
		if (_Instance == null) {
			try {
				_Instance = new PMImpl();
				pmSessionCallbackListener = new PMSessionCallbackListener();
				SnmpSession.getInstance().addListener(
						pmSessionCallbackListener);
			} catch (RemoteException re) {
				System.err.println("PMImpl.getInstance() error: " + re);
			}
		}
		return _Instance;
	}

	protected PMImpl(boolean forContstructor) throws RemoteException {
		super();
	}

	private PMImpl() throws RemoteException {
		super();
	}

	/**
	 * The argument is passed straight to the span-port scan. Success always returns 0, and any
	 * exception is rethrown as a RemoteException carrying only its message.
	 */
	public int invokeSpanWorker(int sessionId) throws RemoteException {
        try {
        	// The sessionId is a fabricId!!!!
            NtopIntegrator.scanSD(sessionId);
            return 0;
        } catch (Exception e) {
        	throw new RemoteException("Span Port discover error : "
                    + e.getMessage());
        }
	}

    /**
     * Same pattern as invokeSpanWorker: 0 on success, otherwise a RemoteException with the scan
     * error's message.
     */
    public int invokeNtopWorker(String ipaddress) throws RemoteException {
        try {
            NtopIntegrator.scanNtop(ipaddress);
            return 0;
        } catch (Exception e) {
        	throw new RemoteException("Traffic Analyzer discover error : "
                    + e.getMessage());

        }
    }	
	/**
	 * The license check runs before anything is written, so an unlicensed or unknown fabric leaves
	 * the database untouched. After persisting, CPU and memory collection is added for the
	 * policy's fabric.
	 */
	public void updatePmPolicy(PmPolicyBase ppb) throws RemoteException {
		PmPolicyImpl ppi = new PmPolicyImpl(ppb);
		checkLicense(ppb.getFabricId());
		try {
			InventoryPersistentManager.getInstance().persistDBObject(ppi);
			PmExtraOidImpl.addCpuMemoryCollection(ppi.getBase().getFabricId());
		}
		catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}

	/**
	 * Translates the fabric database id into a fabric id through PmMetaDataUtil. A failed lookup
	 * becomes a RemoteException, and so does a fabric that LicenseManager reports as unlicensed.
	 */
	private void checkLicense(long fabricDbId) throws RemoteException {
		LicenseManager licManager = LicenseManager.getInstance();
		FabricPK fPk = null;
		try {
			int fabricId = PmMetaDataUtil.findFabricIdByDbId(fabricDbId);
			fPk = new FabricPK(fabricId);
		} catch (Exception e) {
			throw new RemoteException("fabric: "+fPk+" is not continously managed .");
		}

		boolean licensed = licManager.isFmLicensed(fPk);
		if (!licensed)
			throw new RemoteException("fabric: "+fPk.getName()+" is not licensed.");
	}
	
	/**
	 * Preview mode only lists the rrd files that would need reformatting. It uses tryLock so it
	 * fails immediately instead of waiting while start's thread holds the lock during
	 * initialization. Non-preview mode stops collection, moves the affected files into a backup
	 * directory, stores the new policy and starts again, returning an empty array.
	 */
	public String[] updatePmPeriodInterval(
			PmAdvancePolicyBase papb, boolean preview)
			throws RemoteException {
		if (preview) {
			if (locker.tryLock()) {
				try {
					return getAffectedFiles(papb);
				} finally {
					locker.unlock();
				}
			} else {
				throw new RemoteException("Can not reformat database " +
						"during PM initialization. Please try it later");
			}
		} else {
			// stop() acquires and releases the lock itself. The file moves and policy update that
			// follow run without holding it.
			stop();
			String[] fileNames = getAffectedFiles(papb);
			String curDb = PmCollect.getMetaData().getDbPath();
			// Places backupdb beside the database directory. For example, a database path of
			// /data/pm/db gives /data/pm/db/../backupdb, which resolves to /data/pm/backupdb.
			String backDbDir =  curDb
					+ File.separator + ".." + SEPARATOR + "backupdb";
			//first create the dir backup.
			File backDb = new File(backDbDir);
			if (!backDb.exists()){
				backDb.mkdir();
			}
			//now move the files over.
			for (int i = 0; i < fileNames.length; i++) {
				File file = new File(curDb + SEPARATOR + fileNames[i]);
				File toFile = new File(backDbDir + SEPARATOR + fileNames[i]);
				try{
					// An older backup of the same name is deleted first, because File.renameTo's
					// behaviour when the target exists depends on the platform.
					if (toFile.exists()){
						toFile.delete();
					}
					file.renameTo(toFile);
				}catch(Exception e){
					// A failure on one file is printed and the loop continues with the remaining
					// files.
					e.printStackTrace();
				}
			}
			// The new advance policy is stored before start() launches the next collection run.
			updatePmAdvancePolicy(papb);
			start();
			return new String[0];
		}
	}

	/**
	 * If any of the four sample-day settings differs from the current metadata, every file in the
	 * database directory is returned. Otherwise files are returned only when the ISL interval
	 * changed. For example, with an ISL change from 300 to 600 and files a_isl.rrd, b.rrd and
	 * c_isl_err.rrd, the result is a_isl.rrd and c_isl_err.rrd. With no changes, the result is an
	 * empty array.
	 */
	private String[] getAffectedFiles(PmAdvancePolicyBase papb) {
		File file = new File(PmCollect.getMetaData().getDbPath());
		List list = new ArrayList();
		if (papb.get2hourSampleDays() != PmCollect
				.getMetaData().get2hourSamples()
				|| papb.get5minSampleDays() != PmCollect
						.getMetaData().get5minSamples()
				|| papb.get30minSampleDays() != PmCollect.getMetaData()
						.get30minSamples()
				|| papb.getdailySampleDays() != PmCollect.getMetaData()
						.getDailySamples()) {
			// any sample value changes, all files need reformat.
			return file.list();
		} else {
			// only check if isl files needs reformat.
			if (papb.getIslInterval() != PmCollect.getMetaData()
					.getIslInterval()) {
				for (int i = 0; i < file.list().length; i++) {
					if (file.list()[i].endsWith("isl.rrd")
							|| file.list()[i].endsWith("isl_err.rrd")) {
						list.add(file.list()[i]);
					}
				}
			}
			return (String[]) list.toArray(new String[list.size()]);
		}
	}

	/**
	 * Wraps the base in PmAdvancePolicyImpl and persists it. Any exception, including one from the
	 * wrapper's constructor, is rethrown as a RemoteException with only its message.
	 */
	public void updatePmAdvancePolicy(PmAdvancePolicyBase papb)
			throws RemoteException {
		try {
			PmAdvancePolicyImpl ppi = new PmAdvancePolicyImpl(papb);
			if (ppi.getBase().getUpdateType() == 1) {
			} else if (ppi.getBase().getUpdateType() == 4){
				
			} else if (ppi.getBase().getUpdateType() == 5)
			{
				
			}else if (ppi.getBase().getUpdateType() == 6) {
			}
			InventoryPersistentManager.getInstance().persistDBObject(ppi);
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}

	/**
	 * A null base is ignored without error. Delete failures keep the original exception as the
	 * cause.
	 */
	public void deleteCollection(PmPolicyBase base) throws RemoteException {
		if (base == null)
			return;
		try {
			InventoryPersistentManager.getInstance().deleteDBObject(
					new PmPolicyImpl(base));
		} catch (Exception e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}

	/**
	 * Configures the shared PmEventDispatcher singleton with this definition and consumer, then
	 * starts it.
	 */
	public void registerPmEvent(PmEventDef def, PMEventConsumerRif consumer)
			throws RemoteException {
		PmEventDispatcher pd = PmEventDispatcher.getInstance();
		pd.setEventDef(def);
		pd.setEventConsumer(consumer);
		pd.start();
	}

	public ConvertionStatus getConvertionStatus() throws RemoteException {
		return PMConvertion.getInstance().getStatus();
	}
	
	public void stopConvertion() throws RemoteException {
		try {
		PMConvertion.getInstance().stopConversion();
		}catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Persists the extra-OID entry through its server model wrapper. Failures keep only the
	 * message.
	 */
	public void updatePmExtraOid(PmExtraOidBase baseObj) throws RemoteException {
		try {
			PmExtraOidImpl ppi = new PmExtraOidImpl(baseObj);			
			InventoryPersistentManager.getInstance().persistDBObject(ppi);
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Deletes through the same wrapper as updatePmExtraOid.
	 */
	public void deletePmExtraOid(PmExtraOidBase baseObj) throws RemoteException {
		try {
			PmExtraOidImpl ppi = new PmExtraOidImpl(baseObj);			
			InventoryPersistentManager.getInstance().deleteDBObject(ppi);
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Restart PM internally.
	 */
	public void restart() throws RemoteException {
		// start already stops a running collector before collecting again, so restart needs
		// nothing more.
		start();
	}

	/**
	 * Returns at once: collection begins on a new thread, and callers must poll getStatus to learn
	 * the outcome. That thread holds the lock for the whole startup, including the ten-second
	 * pause and PM.collect().
	 */
	public void start() throws RemoteException {
		final PMImpl impl = this;
		(new Thread() {
			public void run() {
				try {
					locker.lock();
					if (PM.isRunning()) {
						// stop(false) is used because this thread already holds locker.
						impl.stop(false);
					}
					_status = PM_STARTING;
					// This pause happens while the lock is held, so preview requests fail for at
					// least these ten seconds.
					sleep(10000L); // give the thread a chance to stop
					String collectStr = PM.collect();
					// A null result from PM.collect() means success. Any returned text is appended
					// to the stopped status as the error detail.
					if (collectStr == null)
						_status = PM_RUNNING;
					else
						_status = PM_NOT_RUNNING + ", check log for error."+ collectStr;
				} catch (Throwable e) {
					PM._Logger.warn(e.toString(), e);
					_status = PM_NOT_RUNNING + ", check log for error."
							+ e.getMessage();
				} finally {
					locker.unlock();
				}
			}
		}).start();
		// The accounting event is published as soon as the thread is launched, before collection
		// has succeeded or failed.
		sendEvent("PM has been started.");
	}

	public void stop() throws RemoteException {
		stop(true);
		sendEvent("PM has been stopped.");
	}

	/**
	 * Pass false only when the caller already holds locker. The finally block sets PM_NOT_RUNNING
	 * even when PM.stop() throws, so the status never stays at PM_STOPPING.
	 */
	public void stop(boolean needLck) throws RemoteException {
		try {
			if (needLck)
				locker.lock();
			_status = PM_STOPPING;
			PM.stop();
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		} finally {
			_status = PM_NOT_RUNNING;
			if (needLck)
				locker.unlock();
		}
	}

	public boolean isRunning() throws RemoteException {
		try {
			return PM.isRunning();
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}

	/**
	 * The username comes from the current request's security token. With no token, a warning is
	 * logged and "admin" is returned.
	 */
	private String getCurrentUsername() {
		String token = SecurityHandler.getToken();
		if (token != null) {
			return IdentityManager.getInstance().extractToken(token)
					.getUsername();
		} else {
			PM._Logger
					.warn("Unable to get logged in Username, returning default username Admin!!!!");
			return "admin";
		}
	}

	/**
	 * Builds an INFO-severity syslog entry attributed to the current user and this server's
	 * address. It then publishes the entry through the event controller service looked up by name.
	 */
	private void sendEvent(String msg) {
		SyslogEntry se = new SyslogEntry(FMServerImpl.getInstance()
				.getCurrentServerInetAddr(), -1L, "DCNM-SAN", LogEventType.OTHER
				.toString(), getCurrentUsername(), msg, Severity.INFO
				.getValue(), 0);
		EventControllerService ecs = (EventControllerService) ServiceConfig
				.findService("Event Controller Service");
		ecs.publishAccounting(se);
	}

	/**
	 * Unwraps each stored policy to its base object. A null metadata list yields an empty list
	 * rather than null.
	 */
	public List<PmPolicyBase> getFabricPolicy() throws RemoteException {
		List<PmPolicyImpl> implList = PmCollect.getMetaData()
				.getFabricPolicyList();
		List<PmPolicyBase> ret = new ArrayList<PmPolicyBase>();
		if (implList == null) {
			return ret;
		}
		for (PmPolicyImpl impl : implList)
			ret.add(impl.getBase());
		return ret;
	}

	/**
	 * Passing -1 means any fabric: it returns true whenever at least one policy exists. With no
	 * policies the answer is false, even for -1.
	 */
	public boolean isFabricInCollection(long fabricDbId) throws RemoteException {
		List<PmPolicyImpl> implList = PmCollect.getMetaData()
				.getFabricPolicyList();
		if (implList == null || implList.size() == 0)
			return false;
		if (fabricDbId == -1)
			return true;
		for (PmPolicyImpl impl : implList)
			if (impl.getBase().getFabricId() == fabricDbId)
				return true;

		return false;
	}

	/**
	 * While running, the status is composed from PM_RUNNING plus the warning and running strings.
	 * Otherwise it is whatever start or stop last recorded.
	 */
	public String getStatus() throws RemoteException {
		if (isRunning())
			return PM_RUNNING + ". " + getWarning() + " " + getRunning();
		else
			return _status;

	}

	/**
	 * Forwards -1 for both start and end to the five-argument overload.
	 */
	public double[][] getPmStats(String rrd, int type, int chartType)
			throws IOException, RrdException {
		return getPmStats(rrd, type, chartType, -1, -1);
	}

	/**
	 * Holds the port after the first successful lookup. Nothing in this class clears it, so later
	 * configuration changes are not seen by this instance.
	 */
	private String webPortStr = null;

	public String getWebServerPort() throws RemoteException {
		if(webPortStr !=null)
			return webPortStr;
		
		// Loads the web properties from the configuration directory and reads the ports from it. A
		// failure is logged with the file path and rethrown.
		PortConfigurator pc = new PortConfigurator(ClientCache.getDcmDir(),
				"fm");
		String propFile = ClientCache.getDcmDir() + pc.WEB;
		try {
			pc.load(propFile);
			pc.getWebPortsFromTomcat();
		} catch (Exception e) {
			PM._Logger.error("getWebServerPort failed:" + propFile + " ", e);

			throw new RemoteException(e.getMessage());
		}
		PM._Logger.info("Server.xml is loaded: " + "scheme -- " + pc.isHTTPS() + " ::" + "port -- " + pc.getWebPort());
		String ret = String.valueOf(pc.getWebPort());
		if(ret !=null)
			webPortStr = ret;
		return webPortStr;
	}

	/**
	 * Looks up statistics rows by the switch WWN and interface index at both ends of the ISL. It
	 * returns an empty string when none exist. Otherwise it builds a relative report URL from the
	 * first row, for example
	 * ":8080/pmreport?xml=0&rrd=x.rrd&type=1&chartType=1&interval=24%20Hours" when the port is
	 * 8080.
	 */
	public String getIslStatsUrl(PKIf key) throws RemoteException {

		StringBuffer ret = new StringBuffer("");
		IslPK islpk = (IslPK) key;
		try {
			List<PMStatistics> stats = PMStatistics.findPMStatistics(islpk
					.getSwitchIntKey1()._swPK._wwn.getValue(), islpk
					.getSwitchIntKey1()._index, islpk.getSwitchIntKey2()._swPK._wwn
					.getValue(), islpk.getSwitchIntKey2()._index);

			if (stats != null && stats.size() > 0) {
				String webPort = getWebServerPort();
				// Port 80 is left out of the prefix, giving just "/".
				ret = !webPort.equals("80") ? new StringBuffer(":" + webPort
						+ "/") : new StringBuffer("/");
				// report over a 24 hours period
				return ret
						.append(
								"pmreport?xml=0&rrd=" + stats.get(0).getRrdFile()
										+ "&type=" + 1
										+ "&chartType=" + 1
										+ "&interval=" + "24 Hours".replaceAll(
										" ", "%20")).toString();
			}
		} catch (SQLException ex) {
			throw new RemoteException("Can not get stats", ex);
		}
		return ret.toString();
	}

	/**
	 * Same URL construction as getIslStatsUrl, but keyed by a single device WWN and using type 4.
	 */
	public String getDeviceStatsUrl(PKIf key) throws RemoteException {

		StringBuffer ret = new StringBuffer("");
		WwnKey devicepk = (WwnKey) key;
		try {
			List<PMStatistics> stats = PMStatistics.findPMStatistics(devicepk._wwn
					.getValue());

			if (stats != null && stats.size() > 0) {
				String webPort = getWebServerPort();
				ret = !webPort.equals("80") ? new StringBuffer(":" + webPort
						+ "/") : new StringBuffer("/");
				return ret
						.append(
								"pmreport?xml=0&rrd=" + stats.get(0).getRrdFile()
										+ "&type=" + 4
										+ "&chartType=" + 1
										+ "&interval=" + "24 Hours".replaceAll(
										" ", "%20")).toString();
			}
		} catch (SQLException ex) {
			throw new RemoteException("Can not get stats", ex);
		}
		return ret.toString();
	}

	public double[][] getPmStats(String rrdFile, int type, int chartType,
			long start, long end) throws IOException, RrdException {
		return PmChart.getPmStats(rrdFile, type, chartType, start, end);
	}

	/**
	 * PmDisplay takes start and end before chartType, so the arguments are reordered here.
	 */
	public Map<String, byte[]> getPmCharts(final String rrdFile,
			final int pmType, final int chartType, final long start,
			final long end, final double criticalThresholdValue,
			final double warningThresholdValue, final double yLowRng,
			final double yUpRng) throws Exception {
		return new PmDisplay().getPmCharts(rrdFile, pmType, start,
				end, chartType, criticalThresholdValue, warningThresholdValue, yLowRng, yUpRng);
	}

	/**
	 * Renders with zero start and end and -1 for the thresholds and ranges. It takes the first key
	 * of the returned map and keeps the part after the last "www". For example,
	 * /opt/app/www/pm/a.png gives /pm/a.png. An empty map makes it.next() throw
	 * NoSuchElementException.
	 */
	public String getPmChart(String rrdFile, int chartType, int pmType)
			throws Exception {
		Map<String, byte[]> map = new PmDisplay().getPmCharts(rrdFile,
				chartType, 0, 0, pmType, -1, -1, -1, -1);
		Iterator it = map.keySet().iterator();
		String fileName = (String) it.next();
		return fileName.substring(fileName.lastIndexOf("www") + "www".length());
	}

	public PmChartInfo getPmChartInfo(String rrdFile, int type,
			int chartType, long start, long end) throws Exception {
		return PmChart.getPmChartInfo(rrdFile, type, chartType, start, end);
	}

	public PmChartInfo getPmChartInfo(String rrdFile, int type,
			int chartType) throws Exception {
		return this.getPmChartInfo(rrdFile, type, chartType, -1, -1);
	}
	
	public ArrayList<N3KBufferIfCountData> getN3KBufferIfCount(long swDbId, long ifIndex, long time) throws Exception {
	  return N3kCollector.getInstance().getCountsBySwIdAndInf(swDbId, ifIndex, time);
	}
	
	public long[] getRealTimeStats(final Map<String, String[]> attrMap,
			final int chartType) throws Exception {
		return PmChart.getRealTimeStats(attrMap, chartType);
	}
	
	/**
	 * The rrd name is checked and resolved against Constant.RRDPATH before any data is read.
	 */
	public PmLinearRegression getLinearRegression(final int chartType, final long start,
			final long end, final String rrdFile, final String cf) throws Exception {
	  return PMStatisticsManager.getLinearRegression(chartType, start, end, PMStatisticsManager.getRrdData(
			  resolveRrdPath(rrdFile), cf, start, end, chartType));
    
	}

	/**
	 * Canonicalizes both the base directory and the target, and rejects targets outside the base.
	 * The base falls back to the current directory when RRDPATH is empty. With RRDPATH /data/rrd/,
	 * "../x.rrd" resolves to /data/x.rrd and is refused. Path.startsWith compares whole name
	 * elements, so /data/rrd2 does not count as inside /data/rrd. The returned path is the
	 * uncanonicalized concatenation.
	 */
	private static String resolveRrdPath(String rrdFile) throws IOException {
		String path = Constant.RRDPATH + rrdFile;
		File base = new File(Constant.RRDPATH.length() == 0 ? "." : Constant.RRDPATH).getCanonicalFile();
		File target = new File(path).getCanonicalFile();
		if (!target.toPath().startsWith(base.toPath())) {
			throw new IOException("Invalid rrd file: " + rrdFile);
		}
		return path;
	}
	
	/**
	 * Same as the five-argument version, with peakSampleSize passed on to the regression.
	 */
	public PmLinearRegression getLinearRegression(final int chartType, final long start,
			final long end, final String rrdFile, final String cf, final int peakSampleSize) throws Exception {
	  return PMStatisticsManager.getLinearRegression(chartType, start, end, PMStatisticsManager.getRrdData(
			  resolveRrdPath(rrdFile), cf, start, end, chartType), peakSampleSize);
    
	}
	
	/**
	 * The optional check_free_models system property holds comma-separated encrypted model names.
	 * Each name is decrypted and collected as a license-free model. Switches of those models are
	 * skipped. Results are keyed by switch PK, so a switch reported by more than one fabric
	 * appears only once.
	 */
	public Map<WwnKey, SwitchBase> getUnlicensedSwitches() throws Exception {
		Map<WwnKey, SwitchBase> switchLicMap = new HashMap();
		Map<String, String> licFreeMap = new HashMap();
		
		// Get the ones that are freed out
		String chkFreeModels = System.getProperty("check_free_models");
		if (chkFreeModels != null) {
			StringEncrypter strEncrypter = new StringEncrypter("DES", "<ENCRYPTION_KEY>");
			String models[] = chkFreeModels.split(",");
			for (String model: models) {
				licFreeMap.put(strEncrypter.decrypt(model), "");
			}
		}			
		
		// Collect the unlicensed switches of every fabric, skipping license-free models
		FabricPK[] fpks = SanManager.getInstance().getFabricPKs();
		LicenseManager licMgr = LicenseManager.getInstance();
		for (FabricPK fpk: fpks) {
			List<SwitchBase> sbList = licMgr.getAllUnLicensedSwitches(fpk);
			for (SwitchBase sb: sbList) {
				if (licFreeMap.containsKey(sb.getModelName())) {
					continue;
				}
				switchLicMap.put(sb.getSwitchPK(), sb);
			}
		}
		return switchLicMap;
	}


	/**
	 * Both ids are parsed as longs, so non-numeric input fails. Only the first matching row is
	 * used, and null is returned when there is none. Negative error or discard totals are shown as
	 * "n/a": for example, -1 becomes "n/a" and 3.0 becomes "3.0".
	 */
	public PmEntityBase getPmEntity(String fabricId, String entityId,
			int chartType, String unit) throws Exception {
	    PmEntityBase base = null;
	    Connection conn = null;
	    PreparedStatement pstmt = null;
	    ResultSet rs = null;
	    try{
	    	conn = ConnectionManager.getConnection();
	    	pstmt = conn.prepareStatement(pmEntityQuery);
	    	pstmt.setLong(1, Long.parseLong(fabricId));
	    	pstmt.setLong(2, Long.parseLong(entityId));
	    	rs = pstmt.executeQuery();
	    	if(rs.next()){
	    		double avgRx = rs.getDouble(2);
	    		double avgTx = rs.getDouble(3);
	    		double rxTx = rs.getDouble(4);
	    		double maxRx = rs.getDouble(5);
	    		double maxTx = rs.getDouble(6);
	    		double err = rs.getDouble(7);
	    		double discard = rs.getDouble(8);
	    		int pmType = rs.getInt(9);
	    		base = new PmEntityBase(unit,chartType,
	    				rs.getString(1),
	    				PmMetaDataUtil.formatData(avgRx),
	    				PmMetaDataUtil.formatData(avgTx),
	    				PmMetaDataUtil.formatData(rxTx),
	    				PmMetaDataUtil.formatData(maxRx),
	    				PmMetaDataUtil.formatData(maxTx),
	    				err<0?"n/a":String.valueOf(err),
	    				discard<0?"n/a":String.valueOf(discard),
	    				pmType);
	    	}
	    }catch(Exception e){
	    	// Every failure, including a NumberFormatException from parsing, is rewrapped in a
	    	// plain Exception with the original as its cause.
	    	throw new Exception(e);
	    }finally{
	    	// The result set, statement and connection are closed in that order on every path.
	    	DbUtil.close(rs);
	    	DbUtil.close(pstmt);
	    	DbUtil.close(conn);
	    }
	    return base;
	}
	

	/** 
	 * Return metrics with the default interval type.
	 */
	public double[][] getPmChartData(String rrdFile, int pmType) throws Exception {
		// Uses interval type 1 as the default.
		return PmChart.getPmStats(rrdFile, pmType,1);
	}

	/**
	 * Return metrics with interval type.
	 */
	public double[][] getPmChartData(String rrdFile, int pmType, int intervalType) throws Exception {
		return PmChart.getPmStats(rrdFile, pmType,intervalType);
	}
	
	/**
	 * Return metrics with start/end time.
	 */
	public double[][] getPmChartData(String rrdFile, int pmType, long startTime, long endTime) throws Exception {
		// Uses interval type 1 with the given time window.
		return PmChart.getPmStats(rrdFile, pmType, 1,startTime, endTime);
	}
	
	/**
	 * Return metrics with interval type and start/end time.
	 */
	public double[][] getPmChartData(String rrdFile, int pmType,
			int intervalType, long startTime, long endTime) throws Exception {
		return PmChart.getPmStats(rrdFile, pmType, intervalType, startTime, endTime);
	}
	
	/**
	 * Registered once with SnmpSession by getInstance, and notified with session status codes.
	 */
	static class PMSessionCallbackListener extends SessionCallback {

		protected void callback(int status) {
			try {
				// 4099: SNMP session reset
				if (status == 4099) {
						// Starting from 0, the first three resets raise the counter to 3 without
						// action. The fourth finds it at 3 and calls restart. This method never
						// lowers the counter.
						if (resetCounter >= 3) {
							PM._Logger.info("Restart PM..... resetSession Counter is: " + resetCounter);
							PMImpl.getInstance().restart();
						}
						else
							resetCounter = resetCounter + 1;
				}
			}catch (Exception e) {
				// Exceptions are logged here rather than thrown back into the SNMP session's
				// callback caller.
				PM._Logger.warn("Caught PMSessionCallbackListener exception from callback. " + e);
			}
		}
	}

}
