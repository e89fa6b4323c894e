/*
 * Remote facade for web reports, zone data and configuration backup. Synchronous reports run on a
 * shared report object, found by reflection from the report type. Asynchronous reports run on a
 * fresh instance that is kept in the inherited object cache under a report ID; the status,
 * progress, data, cleanup and stop calls all look it up by that ID. An ID missing from the cache
 * is treated as a finished report: no data, not running, 100 percent complete. Static helpers find
 * the WebAnalysisRif of the server that manages a fabric or LAN switch, local or remote.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.common.rif.EjbRegistryIf;
import com.cisco.dcbu.sm.common.rif.WebAnalysisRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.analysis.ReportAnalysis;
import com.cisco.dcbu.sm.server.analysis.ServerObjectCache;
import com.cisco.dcbu.sm.server.config.BackUpConfiguration;
import com.cisco.dcbu.sm.server.fc.FabricCheckAnalysis;
import com.cisco.dcbu.sm.server.web.ClusterProcessor;
import com.cisco.dcbu.sm.server.web.WebReferenceManager;
import com.cisco.dcbu.sm.server.web.inventory.SwitchHandler;
import com.cisco.dcbu.sm.server.zone.ZoneService;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.ArrayList;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class WebAnalysisImpl extends ServerObjectCache implements
		WebAnalysisRif {

	/**
	 * Shared log category for report start, cache removal and server lookup messages.
	 */
	public static Logger _Logger = LogManager.getLogger("FM.WebReport");

	public ArrayList getReportsynchronously(int fId, String vsanPKString,
			Object[] params, int reportType,long fabricDbID,long vsanDbID)
			throws RemoteException {
		try {
			// Uses the shared getInstance object and returns its rows directly, so nothing is
			// cached and no report ID is issued.
			return getReportObject(reportType, false)
					.generateReportSynchronously(fId, vsanPKString, params,
							reportType,fabricDbID,vsanDbID);
		} catch (Exception ex) {
			// A null exception message is replaced by a generic text; the other report calls map
			// errors the same way.
			throw new RemoteException(ex.getMessage() != null ? ex.getMessage()
					: "Error processing request");
		}
	}
	
	public int startASyncReportWithNewInstance(int fId, String vsanPKString,
			Object[] params, int reportType,String jobName,long fabricDbID,long vsanDbID)
			throws RemoteException {
		
		// -1 means no cache entry exists yet, so the catch block knows whether it must remove one.
		int reptId=-1;
		try {
			ReportAnalysis rep=getReportObject(reportType, true);
			// The fresh instance is cached with its start time and job name before generation
			// begins, so the report can be given its ID; clients pass that ID to every later call.
			reptId=modifyCachedObjectMap(true, reportType, -1, new Object[]{rep,new Long(System.currentTimeMillis()),jobName});

			//Generate the report asynchronously on a new instance of the report object.
			//This will be accessed by subsequent calls to get reports info
			rep.generateReportAsynchronously(fId, vsanPKString,
					params, reportType, reptId,fabricDbID,vsanDbID);
			// Report types are 1-based indexes into OBJECT_ID_2_NAME; a type past the end of the
			// table is logged as the number itself.
			_Logger.info("Starting report "
					+ (reportType - 1 < OBJECT_ID_2_NAME.length ? OBJECT_ID_2_NAME[reportType - 1]
							: reportType)+" ,report ID:"+reptId);
			return reptId;

		} catch (Exception ex) {
			// Removes the entry of a report that failed to start so it does not stay in the cache.
			if (reptId!=-1)
			{
				modifyCachedObjectMap(false, -1, reptId, null);
			}
			throw new RemoteException(ex.getMessage() != null ? ex.getMessage()
					: "Error processing request");
		}
	}

	public ArrayList getReport(int reportType,int reptId) throws RemoteException {
		try
		{
			// Only reptId selects the cached report; reportType is passed on to the report object.
			Object[] repInfo=getNewInstanceCachedObject(reptId);
			if (repInfo!=null)
			return ((ReportAnalysis)repInfo[0]).getReportData(reportType);
			else
				return new ArrayList();
		}catch(Exception ex)
		{
			throw new RemoteException(ex.getMessage() != null ? ex.getMessage()
					: "Error processing request");
		}
		
	}

	public void cleanUpExistingReport(int reportType,int reptId) throws RemoteException {
		try
		{
			Object[] repInfo = getNewInstanceCachedObject(reptId);
			if (repInfo != null) {
				((ReportAnalysis) repInfo[0]).cleanUpExistingReport();
			}
			
			// The cache entry is removed whether or not the report was found.
			modifyCachedObjectMap(false, -1, reptId, null);
			_Logger.info("Removing report cache "
					+ OBJECT_ID_2_NAME[reportType - 1]+" ,report ID:"+reptId);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage() != null ? ex.getMessage()
					: "Error processing request");
		}
	}

	/**
	 * An ID not in the cache gives an empty status instead of an error.
	 */
	public String getReportStatus(int reportType,int reptId) throws RemoteException {
		try
		{
			Object[] repInfo=getNewInstanceCachedObject(reptId);
			if (repInfo==null)
				return "";
			
			return ((ReportAnalysis)repInfo[0]).getStatus();
		}
		catch(Exception ex)
		{
			throw new RemoteException(ex.getMessage() != null ? ex.getMessage()
					: "Error processing request");
		}
			
	}

	public int getPercentCompleted(int reportType,int reptId) throws RemoteException {
		try
		{
			Object[] repInfo=getNewInstanceCachedObject(reptId);
			//if the report is not cached , it's already done with ,so show 100% completed
			if (repInfo==null)
				return 100; 
			
			return ((ReportAnalysis)repInfo[0]).getPercentCompleted();
		}
		catch(Exception ex)
		{
			throw new RemoteException(ex.getMessage() != null ? ex.getMessage()
					: "Error processing request");
		}
	}

	/**
	 * An uncached report counts as not running.
	 */
	public boolean isReportRunning(int reportType,int reptId) throws RemoteException {
		try
		{
			Object[] repInfo=getNewInstanceCachedObject(reptId);
			if (repInfo==null)
				return false;
			
			return ((ReportAnalysis)repInfo[0]).isReportRunning();
		}
		catch(Exception ex)
		{
			throw new RemoteException(ex.getMessage() != null ? ex.getMessage()
					: "Error processing request");
		}
	}

	/**
	 * An uncached report counts as having no error, and getErrorException below returns null for
	 * it.
	 */
	public boolean isErrorInProcessing(int reportType,int reptId) throws RemoteException {
		
		try
		{
			Object[] repInfo=getNewInstanceCachedObject(reptId);
			if (repInfo==null)
				return false;
			
			return ((ReportAnalysis)repInfo[0]).isErrorInProcessing();
		}
		catch(Exception ex)
		{
			throw new RemoteException(ex.getMessage() != null ? ex.getMessage()
					: "Error processing request");
		}
	}

	public Exception getErrorException(int reportType,int reptId) throws RemoteException {
		
		try
		{
			Object[] repInfo=getNewInstanceCachedObject(reptId);
			if (repInfo==null)
				return null;
			
			return ((ReportAnalysis)repInfo[0]).getErrorException();
		}
		catch(Exception ex)
		{
			throw new RemoteException(ex.getMessage() != null ? ex.getMessage()
					: "Error processing request");
		}
	}

	public ArrayList getAnalysisWarnings(int reportType,int reptId) throws RemoteException {
		try
		{
			// An uncached report yields an empty warning list.
			Object[] repInfo=getNewInstanceCachedObject(reptId);
			if (repInfo!=null)
				return ((ReportAnalysis)repInfo[0]).getWarnings();
			else
				return new ArrayList();
		}catch(Exception ex)
		{
			throw new RemoteException(ex.getMessage() != null ? ex.getMessage()
					: "Error processing request");
		}
		
	}

	public void stopAsyncReport(int reptId, boolean cleanupReport) throws RemoteException {
		try
		{
			Object[] repInfo=getNewInstanceCachedObject(reptId);
			if (repInfo!=null)
			{
				// With cleanupReport set, a running report is flagged to clean itself up when it
				// finishes, and one that has already finished is removed from the cache at once;
				// stopReport is then called in either case.
				if (cleanupReport)
				{
					((ReportAnalysis)repInfo[0]).setCleanUpOnFinish(cleanupReport); 
					if (!((ReportAnalysis)repInfo[0]).isReportRunning()) //already completed . so just remove from cache
					{
						modifyCachedObjectMap(false, -1, reptId, null);
					}
				}
				((ReportAnalysis)repInfo[0]).stopReport();
			}
		}catch(Exception ex)
		{
			throw new RemoteException(ex.getMessage() != null ? ex.getMessage()
					: "Error processing request");
		}
	}
	
	public String[] getConfigFiles(int reptId) throws RemoteException
	{
		// The list comes from static FabricCheckAnalysis settings and is the same for every report
		// ID.
		return FabricCheckAnalysis.getConfigFiles();
	}
	
	public String getConfigFilesLocation(int reptId) throws RemoteException
	{
		return FabricCheckAnalysis.getConfigFilesLocation();
	}

	private ReportAnalysis getReportObject(int reportType, boolean newInstance)
			throws Exception {
		// Unlisted types, such as 10, 11 or 15, leave no class name to load, so Class.forName
		// throws and the caller receives a RemoteException.
		String reportClass = "";
		switch (reportType) {
		case 1:
			reportClass =  "com.cisco.dcbu.sm.server.zone.EnclosureAnalysis";
			break;
		case 2:
		// Types 2 and 3 share ZoneAnalysis; each generate call receives the type so the report can
		// tell them apart.
		case 3:
			reportClass = "com.cisco.dcbu.sm.server.zone.ZoneAnalysis";
			break;
		case 4:
			reportClass ="com.cisco.dcbu.sm.server.zone.ZoneDiscrepancyAnalysis";
			break;
		case 5:
			reportClass ="com.cisco.dcbu.sm.server.fc.FabricCheckAnalysis";
			break;
		case 6:
			reportClass =  "com.cisco.dcbu.sm.server.cat.HealthReportAnalysis";
			break;
		case 7:
			reportClass =  "com.cisco.dcbu.sm.server.cat.FcPingAnalysis";
			break;
		case 8:
			reportClass = "com.cisco.dcbu.sm.server.analysis.WebAnalysisReportStats";
			break;
		case 9:
			reportClass = "com.cisco.dcbu.sm.server.zone.ZoneRoute";
			break;
		// Five backup types share BackUpConfiguration.
		case 12:
		case 13:
		case 14:
		case 16:
		case 17:
			reportClass ="com.cisco.dcbu.sm.server.config.BackUpConfiguration";
		
			
		}

		// Each report class must provide public static no-argument newInstance and getInstance
		// methods that return a ReportAnalysis; invoking with a null target calls them statically.
		Class cc = Class.forName(reportClass);

		// Get a handle of the requested method for report object.
		Method m = cc.getMethod((newInstance)?"newInstance":"getInstance", null);

		// Get an updated instance of the report object

		ReportAnalysis reportObj = (ReportAnalysis) m.invoke(null, null);

		return reportObj;
	}

	public ArrayList getZoneInformation(int fId,String vsanPKString,Boolean[] unmoitoredFabric)
			throws RemoteException {
		try {
			// ZoneService writes any unmonitored-fabric text into this buffer.
			StringBuffer unmonitored = new StringBuffer();

			ArrayList data = ZoneService.getZonesFromServer(fId,vsanPKString, unmonitored);

			// Optional out parameter: when the array has a slot, element 0 becomes true if the
			// buffer holds any non-blank text.
			if (unmoitoredFabric != null && unmoitoredFabric.length > 0) {
				unmoitoredFabric[0] = unmonitored.toString().trim().length() > 0;
			}

			return data;
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage() != null ? ex.getMessage()
					: "Error processing request");


		}
	}

	
	/**
	 * When the garbage collector finalizes this object, expired entries in the inherited cache are
	 * purged, and super.finalize runs even if that purge fails.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			clearExpiredObjects();
		} finally {
			super.finalize();
		}
	}


	/**
	 * Each backup and restore call below uses a fresh BackUpConfiguration and rethrows failures as
	 * RemoteException, keeping only the message.
	 */
	@Override
	public ArrayList restoreConfigToSwitch(int fId, String swI, int protocol, String usrName, String passWord, String fileName, String rootDir,String configType, boolean isLan)
			throws RemoteException {
		try {
			return BackUpConfiguration.newInstance().restoreConfigToSwitch(swI, protocol, usrName, passWord, fileName, rootDir,configType, isLan);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}

	@Override
	public String[] backUpFabric(int fId, int configType, int protocol,
			String usrName, String pssWrd, String rootDir, boolean isLan)
			throws RemoteException {
		try {
			return BackUpConfiguration.newInstance().backUpFabric(fId, configType,protocol, usrName, pssWrd, rootDir, isLan);	
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}
	
	@Override
	public String backUpLanSwitch(String swIP, int configType, int protocol,
			String usrName, String passWord, String rootDir, boolean moveToDB)
			throws RemoteException {
		try {
			return BackUpConfiguration.newInstance().backUpLanSwitch(swIP, configType, protocol, usrName, passWord,rootDir,moveToDB);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}
	
	@Override
	public String backUpSanSwitch(String swIP, int configType, int protocol,
			String usrName, String passWord, String rootDir, boolean moveToDB)
			throws RemoteException {
		try
		{
			return BackUpConfiguration.newInstance().backUpSanSwitch(swIP, configType, protocol, usrName, passWord,rootDir,moveToDB);
		}catch(Exception ex)
		{
			throw new RemoteException(ex.getMessage());
		}
	}
	
	@Override
	public boolean clearSSHHosts(String swIp) throws RemoteException {
		try
		{
		  return BackUpConfiguration.newInstance().clearSSHHosts(swIp);	
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
		
	}
	
	/**
	 * Declared to throw Exception, yet backup failures are still rethrown as RemoteException.
	 */
	@Override
	public String[] backUpEtherSwitchGroup(long groupId,int configType,int protocol,
			String usrName, String pssWrd, String rootDir) throws Exception {
		try {
			return BackUpConfiguration.newInstance().backUpEtherSwitchGroup(groupId,configType,protocol,usrName,pssWrd,rootDir);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
		
	}
	
	/**
	 * For SAN the ID is a fabric ID cast to int; for LAN it is the switch's database ID.
	 */
	public static WebAnalysisRif getRemoteWebAnalysisRif(long fIdOrSwitchDBID, boolean isLan) throws Exception
	{
		if (!isLan)
			return getRemoteWebAnalysisRif((int)fIdOrSwitchDBID);
		else
			return getRemoteWebAnalysisRifForLanSwitch(fIdOrSwitchDBID);
	}
			
	public static WebAnalysisRif getRemoteWebAnalysisRif(int fId) throws Exception
	{
		WebAnalysisRif encRif = null;

		EjbRegistryIf rif = WebReferenceManager.getInstance().getLocalRef();

		// Looks up which clustered server owns the fabric.
		String fedServer = ClusterProcessor.getInstance().getServerIpByPK(
				new FabricPK(fId));
		boolean isLocal = NetUtil.isLocalHost(fedServer);
		
		// When NetUtil judges the owner to be this host, the local bean is returned with no remote
		// lookup.
		if (isLocal)
		{
			return rif.getWebAnalysis();
		}
		
		// The remote lookup uses the server.port system property, which defaults to 4447.
		if (fedServer != null) {
			encRif = (WebAnalysisRif) rif.getRemoteService(fedServer, System
					.getProperty("server.port", "4447"),
					"WebAnalysisBean", WebAnalysisRif.class
							.getName());
		}

		// An unknown owner and a failed remote lookup both end here.
		if (encRif == null) {
			_Logger.error("Unable to find the server for selected Fabric:"
					+ fId);

			throw new Exception(
					"Unable to find the server for selected Fabric:" + fId);
		}
		return encRif;
	}
	
	// Gets a handle to the report EJB on the server managing the given LAN switch
	public static WebAnalysisRif getRemoteWebAnalysisRifForLanSwitch(long swDbId) throws Exception
	{
		WebAnalysisRif encRif = null;

		EjbRegistryIf rif = WebReferenceManager.getInstance().getLocalRef();

		// swData holds the managing server, the device id and the switch IP at indexes 0, 1 and 2.
		Object []swData = SwitchHandler.getInstance().getFMSManagingLanSwitch(swDbId);			
		//Check for a null or empty return value: no server managing the switch was found
		if (swData == null || swData.length==0)
		{
			_Logger.info("Skipping switch with DBID " + swDbId + " as the DCNM SAN managing the switch could not be found.");
			throw new Exception("Skipping switch with DBID " + swDbId + " as the FMS managing the switch could not be found.");
		}
		String fedServer = swData[0].toString();
		String swIpAddress = swData[2].toString();
		String swDeviceId = swData[1].toString();
		
		
		
		// whereami names this server, and its string is compared with the managing server's.
		String localServer = rif.getFMServer().whereami();
		_Logger
				.info("Local Server " + localServer + ". Server for Switch ID:"
						+ swDbId + " IPAddress:" + swIpAddress + " is"
						+ (fedServer != null ? fedServer : "Unknown"));
		// When the names differ, the remote bean is looked up by server and bean name only, with
		// no port.
		if ((fedServer != null && !localServer.equals(fedServer))) {
			if (fedServer != null)
				encRif = (WebAnalysisRif) rif.getRemoteService(fedServer,
						"WebAnalysisBean");

			if (encRif == null) {
				_Logger
						.error("Unable to find the server for selected Switch:"
								+ swDbId + " IPAddress:" + swIpAddress);

				throw new Exception(
						"Unable to find the server for selected Switch:"
								+ swDbId + " IPAddress:" + swIpAddress);
			}
			return encRif;
		} else {// Get the local reference
			// When the names match, the local bean is returned.
			return rif.getWebAnalysis();
		}
	}
    
}
