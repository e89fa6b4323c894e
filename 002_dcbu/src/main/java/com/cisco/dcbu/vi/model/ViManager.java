/*
 * Keeps the server's registry of managed virtual centers, keyed by IP address, and a registry of
 * host clusters keyed by name, and reads performance data from a virtual center through the vim25
 * SDK. Creating, updating, managing and removing a center each persist the change through the
 * inventory persistence manager and publish an accounting syslog event; creation and rediscovery
 * start the center's discovery worker. The performance queries each open a `ServiceInstance`, find
 * an entity in its inventory, match requested counters to the metric ids that entity offers, and
 * run `queryPerf`. Their results are reshaped into rows of [timestamp in ms, value].
 * `loadVCsFromDB` fills the registry at startup and schedules initial discovery.
 */
package com.cisco.dcbu.vi.model;

import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.NameValuePair;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.event.SyslogEntry;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.VcenterPK;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.db.ClusterSequence;
import com.cisco.dcbu.sm.server.db.InventoryPersistentManager;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.discovery.DiscoveryManager;
import com.cisco.dcbu.sm.server.event.EventControllerService;
import com.cisco.dcbu.sm.server.licmgr.FileLicensingHelper;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.HostClusterImpl;
import com.cisco.dcbu.sm.server.model.HostManager;
import com.cisco.dcbu.sm.server.model.LanHostImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.VHostImpl;
import com.cisco.dcbu.sm.server.model.VirtualCenterImpl;
import com.vmware.vim25.InvalidLogin;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.PerfCounterInfo;
import com.vmware.vim25.PerfEntityMetric;
import com.vmware.vim25.PerfEntityMetricBase;
import com.vmware.vim25.PerfEntityMetricCSV;
import com.vmware.vim25.PerfInterval;
import com.vmware.vim25.PerfMetricId;
import com.vmware.vim25.PerfMetricIntSeries;
import com.vmware.vim25.PerfMetricSeries;
import com.vmware.vim25.PerfMetricSeriesCSV;
import com.vmware.vim25.PerfProviderSummary;
import com.vmware.vim25.PerfQuerySpec;
import com.vmware.vim25.PerfSampleInfo;
import com.vmware.vim25.PerfStatsType;
import com.vmware.vim25.PerfSummaryType;
import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.PerformanceManager;
import com.vmware.vim25.mo.ServiceInstance;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Process-wide singleton; callers reach it through `getInstance`, and all registry methods work on
 * the two concurrent maps held below.
 */
public class ViManager {

	public static final long MIN_INTERVAL = 30000l; // 30 seconds
	static Logger _Logger = LogManager.getLogger("fms.disc");
	private static ViManager _Instance;
	/**
	 * Counter catalogue built by `CounterInfo`: group key mapped to a map of "name.rollup" keys,
	 * each holding a list of `PerfCounterInfo`. The whole map is replaced in one volatile write,
	 * so readers see either the old or the complete new catalogue.
	 */
	private volatile Map _pci = new HashMap();
	/**
	 * Registry of virtual centers this server manages. Creators and removers lock on this map so
	 * that a find-then-put sequence cannot interleave with another one.
	 */
	private ConcurrentHashMap<InetAddress, VirtualCenterImpl> _virtualCenterByIp;
	private ConcurrentHashMap<NameKey, HostClusterImpl> _hostClusterByNameKey;
	/**
	 * Set by `loadVCsFromDB`: LOADING while it runs, then LOADED, or LOADFAILED when the database
	 * load fails.
	 */
	private SanManager.DbLoadStatus _dbLoadStatus = SanManager.DbLoadStatus.NOTLOADED;
	private long _lastScanTime;
	private static final String VM_PM_FILE = "pmData.txt";
	/**
	 * Server id read from the cluster sequence in `loadVCsFromDB`. It stays 0 if that read fails.
	 * It is stamped on each new virtual center and used to drop cluster mappings on removal.
	 */
	private int serverId;
	public static final String VCENTER_NA = "vCenter does not exist";

	private ViManager() {
		_virtualCenterByIp = new ConcurrentHashMap();
		_hostClusterByNameKey = new ConcurrentHashMap();
	}

	/**
	 * Lazily creates the singleton on the first call and returns the same instance afterwards.
	 */
	public static ViManager getInstance()
	{
		if (_Instance == null)
			_Instance = new ViManager();
		return _Instance;
	}

	public HostClusterImpl createCluster(String clusterName) {
		// Locking the map makes the lookup and the insert one step for callers that also lock.
		// Concurrent calls with the same name therefore get the same cluster object.
		synchronized (_hostClusterByNameKey) {
			HostClusterImpl cluster = findClusterByName(clusterName);
			if (cluster == null) {
				cluster = new HostClusterImpl(clusterName);
				_hostClusterByNameKey.put(new NameKey(
						clusterName), cluster);
			}
			return cluster;
		}

	}
	
	/**
	 * Null key gives null; otherwise a direct map lookup, the same as `findClusterByPK`.
	 */
	public HostClusterImpl findCluster(NameKey pkey)
	{
		return pkey == null ? null : _hostClusterByNameKey.get(pkey);
	}
	
	public HostClusterImpl[] getClusters()
	{
		// Returns a snapshot array; later changes to the map do not show in it.
		return _hostClusterByNameKey.values().toArray(new HostClusterImpl[_hostClusterByNameKey.size()]);
	}

	public HostClusterImpl findClusterByPK(NameKey pkey)
	{
		return pkey == null ? null : _hostClusterByNameKey.get(pkey);
	}

	public HostClusterImpl findClusterByName(String name) {
		return findClusterByPK(new NameKey(name));
	}

	/**
	 * Adds a virtual center from the user-facing path. It rejects an IP that already belongs to a
	 * host known under another center, then tests the credentials with a throwaway connection. A
	 * failed login and any other connection failure give different messages. On success it
	 * registers and persists the center, starts initial discovery and publishes an accounting
	 * event.
	 */
	public VirtualCenterImpl createVirtualCenter(InetAddress vcIp, String username,
			String passwd) throws Exception
	{
		//Early out. Check IP address first.
		if (VHostImpl.findVHostByIp(vcIp.getHostAddress())) {
			throw new Exception(vcIp.getHostAddress()+" is managed by another VCenter");
		}
		// `InvalidLogin` must be caught before the generic `Exception`, or every failure would be
		// reported as a bad address.
		try {
			//Credentials check
			new ServiceInstance(new URL("https://" + vcIp.getHostAddress() + "/sdk"), username,
					passwd, ignoreCertificate());
		} catch (InvalidLogin e) {  //could not log into the vCenter
			throw new Exception("Invalid user name or password");
		} catch (Exception e) {
			throw new Exception("Invalid IP address or virtual center - " + vcIp.getHostAddress());
		}
		VirtualCenterImpl vcImpl = null;

		try {
			// Id 0 makes the worker overload allocate a fresh key from the sequence, and discovery
			// is switched on.
			vcImpl = createVirtualCenter(0, vcIp, username, passwd, true);
			if (vcImpl == null)
				return null;
			// Discovery starts only after the center is in the registry and in the database, so
			// the worker can find it by IP.
			vcImpl.getWorker().start(DiscoveryType.VI_INITIAL);
			((EventControllerService) ServiceConfig.findService("Event Controller Service")).
					publishAccounting(new SyslogEntry(vcImpl.getPK(),
					IdentityManager.getInstance().getClientAddress(), vcImpl.getDBID(),
					"DCNM-VC", LogEventType.VC.toString(),
					IdentityManager.getInstance().getCurrentUsername(),
					"Virtual Center '" + vcIp.getHostAddress() + "' opened",
					Severity.INFO.getValue(), 2));
		} catch (Exception ex) {
			_Logger.error("Failed to create virtual center " + vcIp, ex);
			throw ex;
		}
		return vcImpl;
	}

	/**
	 * Registers a virtual center, optionally persisting it. Checks run in this order: duplicate
	 * IP, the `vi.maxopen` limit, license (only when persisting), a null IP, then a live
	 * connection (only when persisting). A positive `vcId` reuses an existing key, for example
	 * when reloading; otherwise a new key is taken.
	 */
	public VirtualCenterImpl createVirtualCenter(int vcId, InetAddress vcIp, String username,
			String passwd, boolean discovery, boolean persist) throws Exception {
		VirtualCenterImpl vc;
		// The whole check-and-insert runs under the registry lock, so two callers adding the same
		// IP cannot both pass the duplicate check.
		synchronized( _virtualCenterByIp ) {
			vc = findVirtualCenterByIp(vcIp);
			if (vc != null)
				throw new Exception("Virtual Center already exists: " + vcIp.getHostAddress());

			// Counts only entries already in the registry, so the limit applies before this center
			// is added.
			if (reachMaxVCs()) {
				throw new Exception("Maximum number of Virtual Centers is reached.");
			}

			// An installed license file is enough; without one, any managed fabric that reports
			// itself licensed also allows the add.
			if (persist) {
				boolean licenseFound = FileLicensingHelper.getInstance().hasAtLeastOneLicenseFileInstalled();
				if (!licenseFound) {
					FabricImpl[] fabrics = SanManager.getInstance().getFabrics();
					// A null fabric list is reported separately from "no license", which covers an
					// empty list or no licensed fabric.
					if (fabrics == null) {
						throw new Exception("No license or managed fabric is found.");
					}
					for (int i = 0; i < fabrics.length; i++) {
						if (fabrics[i] != null && fabrics[i].isLicensed()) {
							licenseFound = true;
							break;
						}
					}
				}

				if (!licenseFound) {
					throw new Exception("No license is found.");
				}
			}

			// A null IP gets past the duplicate check because `findVirtualCenterByIp(null)`
			// returns null, so it is rejected here.
			if (vcIp == null) {
				throw new Exception("Ip address not assigned for Virtual Centers.");
			}
			String serverAddr = vcIp.getHostAddress();
			// Non-persisting callers skip this connection test.
			if (persist) {
				try {
					new ServiceInstance(new URL(
							"https://" + serverAddr + "/sdk"), username,
							passwd, ignoreCertificate());
				} catch (Exception e1) {
					throw new Exception("Failed to connect to Virtual Center "
							+ serverAddr);
				}
			}

			// Example: `vcId` 7 gives key 7; `vcId` 0 or below takes the next value from
			// `createVcenterPK`.
			if (vcId > 0) {
				vc = new VirtualCenterImpl(new VcenterPK(vcId), vcIp,
						username, passwd, discovery);
			} else {
				vc = new VirtualCenterImpl(createVcenterPK(), vcIp,
						username, passwd, discovery);
			}
			vc.setLastUpdateTime(System.currentTimeMillis());
			vc.setServerId(serverId);
			// The entry is put in the map before the database write, so a failed write is rethrown
			// with the entry still registered.
			_virtualCenterByIp.put(vcIp, vc);
			// Non-persisting callers get the registered object back without a database write.
			if( !persist )
				return vc;

			try {
				InventoryPersistentManager.getInstance().persistDBObject(vc);
			} catch (Exception se) {
				_Logger.warn("can not write virtual center to db", se);
				throw se;
			}

			return vc;
		}
	}

	/**
	 * Convenience overload that always persists.
	 */
	public VirtualCenterImpl createVirtualCenter(int vcId, InetAddress vcIp, String username,
			String passwd, boolean discovery) throws Exception {
		return createVirtualCenter(vcId, vcIp, username, passwd, discovery, true);
	}

	/**
	 * Converts each registered implementation to its base object by casting `getBaseObject()`. The
	 * array follows the map's iteration order.
	 */
	public VirtualCenterBase[] getVirtualCenters()
	{
		VirtualCenterImpl[] vcImpls = getVirtualCenterImpls();
		if (vcImpls == null)
			return null;
		VirtualCenterBase[] vcs = new VirtualCenterBase[vcImpls.length];
		for (int i = 0; i < vcImpls.length; i++) {
			vcs[i] = (VirtualCenterBase) vcImpls[i].getBaseObject();
		}
		return vcs;
	}

	public VirtualCenterImpl[] getVirtualCenterImpls()
	{
		return _virtualCenterByIp.values().toArray(
				new VirtualCenterImpl[_virtualCenterByIp.size()]);
	}
	
	/**
	 * A null IP returns null rather than throwing from the map.
	 */
	public VirtualCenterImpl findVirtualCenterByIp(InetAddress vcIp)
	{
		return vcIp == null ? null : _virtualCenterByIp.get(vcIp);
	}

	// update user and passwd of the vc
	public void updateVirtualCenter(InetAddress vcIp, String username,
									String passwd, boolean discovery) throws Exception
	{
		// Changes the stored credentials. With discovery on, it first proves them with a login
		// that is logged out in `finally`, then rediscovers the center. With discovery off, it
		// stores them, closes the center while keeping its cache, and persists it. Both paths
		// publish an accounting event.
		VirtualCenterImpl vc = findVirtualCenterByIp(vcIp);
		if (vc == null) {
			throw new Exception("VirtualCenter " + vcIp + " not found");
		}

		// A failed login throws before the stored username or password is touched, so the old
		// credentials stay in place.
		if (discovery) {
			//validate the credentials
			ServiceInstance _si = null;
			try {
				String serverAddr = vc.getIpAddressAsString();

				_si = new ServiceInstance(new URL("https://" + serverAddr
						+ "/sdk"), username, passwd, ignoreCertificate());
			} catch (Exception e1) {
				throw new Exception("Invalid username / password for VirtualCenter " + vcIp);
			} finally {
				// The validation session is only for the check, so it is logged out whether or not
				// it succeeded.
				if (_si != null)
					_si.getServerConnection().logout();
			}

			vc.setUserName(username);
			vc.setPassword(passwd);
			//start discovery again
			rediscoverVirtualCenter(vcIp);
		} else {
			vc.setUserName(username);
			vc.setPassword(passwd);
			// `false` keeps the cached inventory while the center is closed.
			closeVCenter(vc, false);
			InventoryPersistentManager.getInstance().persistDBObject(vc);
		}
		((EventControllerService) ServiceConfig.findService("Event Controller Service")).
				publishAccounting(new SyslogEntry(vc.getPK(),
				IdentityManager.getInstance().getClientAddress(), vc.getDBID(),
				"DCNM-VC", LogEventType.VC.toString(),
				IdentityManager.getInstance().getCurrentUsername(),
				"Virtual Center '" + vcIp.getHostAddress() + "' updated",
				Severity.INFO.getValue(), 2));
	}

	/**
	 * Turns discovery and the managed state on, persists them and starts an on-demand rediscovery.
	 */
	public void manageVirtualCenter(InetAddress vcIp) throws Exception {
		updateVirtualCenter(vcIp, true);
	}

	/**
	 * Turns discovery and the managed state off and persists them; no discovery is started.
	 */
	public void unManageVirtualCenter(InetAddress vcIp) throws Exception {
		updateVirtualCenter(vcIp, false);
	}

	/**
	 * Both flags take the same value, so `isOpened` and the discovery check in `loadVCsFromDB`
	 * agree after this call.
	 */
	private void updateVirtualCenter(InetAddress vcIp, boolean discovery) throws Exception
	{
		VirtualCenterImpl vc = findVirtualCenterByIp(vcIp);
		if (vc == null) {
			throw new Exception("VirtualCenter " + vcIp + " not found");
		}

		vc.setDiscovery(discovery);
		vc.setManageState(discovery);
		// Unmanaging clears the status text, so a stale state such as "Discovering" does not block
		// later removal.
		if (!discovery) {
			vc.setStatusDescription("");
		}
		InventoryPersistentManager.getInstance().persistDBObject(vc);
		((EventControllerService) ServiceConfig.findService("Event Controller Service")).
				publishAccounting(new SyslogEntry(vc.getPK(),
				IdentityManager.getInstance().getClientAddress(), vc.getDBID(),
				"DCNM-VC", LogEventType.VC.toString(),
				IdentityManager.getInstance().getCurrentUsername(),
				"Virtual Center '" + vcIp.getHostAddress() + "' updated",
				Severity.INFO.getValue(), 2));

		// turn on discovery again
		if (discovery) {
			// Runs after the state is persisted, so the discovery worker reads the updated flags.
			rediscoverVirtualCenter(vcIp);
		}
	}

	/**
	 * Removes a center and its persisted data, and returns the removed object, or null when the IP
	 * is not registered. A center whose status reads "Discovering" (case ignored) is refused. Any
	 * failure is logged and rethrown.
	 */
	public VirtualCenterImpl removeVirtualCenter(InetAddress vcIp)
			throws Exception {
		VirtualCenterImpl vc = null;
		try {
			vc = findVirtualCenterByIp(vcIp);
			if (vc != null) {
				// The status is read from `VirtualCenterImpl`'s own lookup by address, not from
				// the registry entry.
				VirtualCenterImpl v = VirtualCenterImpl.getByIpAddress(vc.getIpAddress());
				if (v != null && v.getStatusDescription() != null
						&& v.getStatusDescription().equalsIgnoreCase("Discovering")) {
					throw new Exception("VCenter is in discovering state");
				}
				// Unregistering before closing and purging stops other callers from finding the
				// center during teardown.
				synchronized( _virtualCenterByIp ) {
				 _virtualCenterByIp.remove(vcIp);
				}
				// The close clears the cache, then the database purge runs, then the cluster
				// mapping for this server and center id is deleted.
				closeVCenter(vc, true);
				InventoryPersistentManager.getInstance().purgeVirtualCenter(vc);
				//once the persistent data is purged, update ServerID to FID mapping
				ClusterMapping.getInstance().deleteLOGIC(serverId,((VcenterPK) vc.getVcPK())._vid);
				_Logger.log(Level.INFO, "deleted vCenter " + vc);
				//Patch up the hosts.
				HostManager.getInstance().deleteOldVHosts();
				// Host cleanup runs after the purge, so hosts that only belonged to the removed
				// center are now treated as old or invalid.
				LanHostImpl.deleteInvalidLanHosts();
				((EventControllerService)ServiceConfig.findService("Event Controller Service")).
						publishAccounting( new SyslogEntry(vc.getPK(), IdentityManager.getInstance().getClientAddress(), vc.getDBID(),
						"DCNM-VC", LogEventType.VC.toString(),
				IdentityManager.getInstance().getCurrentUsername(),
						"Virtual Center '" + vcIp.getHostAddress() + "' removed",
						Severity.INFO.getValue(), 2));				
			}
		} catch (Exception ex) {
			// `vc` may still be null here if the lookup itself failed.
			_Logger.log(Level.WARN, "purge vCenter " + vc, ex);
			throw ex;
		}
		// Runs only on success. When the center was already removed above, removing it again
		// changes nothing.
		synchronized( _virtualCenterByIp )
		{ _virtualCenterByIp.remove(vcIp); }
		return vc;
	}

	/**
	 * Starts on-demand discovery only when the caller's username and password match the stored
	 * ones exactly (case-sensitive); each mismatch logs a reason and returns false. This
	 * accounting entry is built without the center's key, unlike the other events.
	 */
	public boolean rediscoverVirtualCenter(InetAddress vcIp, String username,
			String passwd) throws Exception {
		if (vcIp == null) {
			_Logger.warn(" on demand vi discovery skipped due to null IP ");
			return false;
		}

		VirtualCenterImpl vc = _virtualCenterByIp.get(vcIp);
		// An entry with no stored address is treated like an unknown IP.
		if (vc == null || vc.getIpAddress() == null) {
			_Logger.warn(" on demand vi discovery skipped due to unknown IP "
					+ vcIp.getHostAddress());
			return false;
		} else if (username == null || !username.equals(vc.getUserName())) {
			_Logger.warn(vc.getPK()
					+ " on demand vi discovery skipped due to invalid username");
			return false;
		} else if (passwd == null || !passwd.equals(vc.getPassword())) {
			_Logger.warn(vc.getPK()
					+ " on demand vi discovery skipped due to invalid password");
			return false;
		} else {
			// Returns true once the worker is started; it does not wait for discovery to finish.
			vc.getWorker().start(DiscoveryType.VI_ONDEMAND);
			((EventControllerService) ServiceConfig.findService("Event Controller Service")).
					publishAccounting(new SyslogEntry(
					IdentityManager.getInstance().getClientAddress(), vc.getDBID(),
					"DCNM-VC", LogEventType.VC.toString(),
					IdentityManager.getInstance().getCurrentUsername(),
					"Virtual Center '" + vcIp.getHostAddress() + "' rediscovered",
					Severity.INFO.getValue(), 2));
			return true;
		}
	}

	/**
	 * The same as the credentialed overload but without the credential match, and its event
	 * carries the center's key.
	 */
	public boolean rediscoverVirtualCenter(InetAddress vcIp) throws Exception
	{
		if (vcIp == null) {
			_Logger.warn(" on demand vi discovery skipped due to null IP ");
			return false;
		}

		VirtualCenterImpl vc = _virtualCenterByIp.get(vcIp);
		if (vc == null || vc.getIpAddress() == null) {
			_Logger.warn(" on demand vi discovery skipped due to unknown IP " + vcIp.getHostAddress());
			return false;
		} else {
			vc.getWorker().start(DiscoveryType.VI_ONDEMAND);
			((EventControllerService) ServiceConfig.findService("Event Controller Service")).
					publishAccounting(new SyslogEntry(vc.getPK(),
					IdentityManager.getInstance().getClientAddress(), vc.getDBID(),
					"DCNM-VC", LogEventType.VC.toString(),
					IdentityManager.getInstance().getCurrentUsername(),
					"Virtual Center '" + vcIp.getHostAddress() + "' rediscovered",
					Severity.INFO.getValue(), 2));
			return true;
		}
	}

	/**
	 * Returns the server's counter catalogue; errors are printed and give null.
	 */
	public PerfCounterInfo[] getCountersByHost(String host,
			VirtualCenterBase vcenter) {
		return getCouterByEntity("HostSystem", host, vcenter);
	}

	/**
	 * Logs each counter at debug level as "group.name.rollup", for example "cpu.usage.average",
	 * together with its level, stats type and unit.
	 */
	static void printPerfCounters(PerfCounterInfo[] pcis) {
		for (int i = 0; pcis != null && i < pcis.length; i++) {
			_Logger.debug("\nKey:" + pcis[i].getKey());

			String perfCounter = pcis[i].getGroupInfo().getKey() + "."
					+ pcis[i].getNameInfo().getKey() + "."
					+ pcis[i].getRollupType();

			_Logger.debug("PerfCounter:" + perfCounter);
			_Logger.debug("Level:" + pcis[i].getLevel());
			_Logger.debug("StatsType:" + pcis[i].getStatsType());
			_Logger.debug("UnitInfo:" + pcis[i].getUnitInfo().getKey());
		}
	}

	public PerfCounterInfo[] getCountersByVm(String vm,
			VirtualCenterBase vcenter) {
		return getCouterByEntity("VirtualMachine", vm, vcenter);
	}

	/**
	 * Connects with the center's stored IP, username and password; a missing value throws and ends
	 * as null through the catch.
	 */
	private PerfCounterInfo[] getCouterByEntity(String entityType,
			String entityName, VirtualCenterBase vcenter) {
		try {
			String vcIp = vcenter.getVcIP() == null ? null
					: vcenter.getVcIP().getHostAddress();
			if (vcIp == null) {
				throw new Exception("vcIp is null");
			}
			String uname = vcenter.getUserName();
			if (uname == null) {
				throw new Exception("username is null");
			}
			String passwd = vcenter.getPassword();
			if (passwd == null) {
				throw new Exception("password is null");
			}
			ServiceInstance si = new ServiceInstance(new URL("https://" + vcIp
					+ "/sdk"), uname, passwd, ignoreCertificate());
			PerformanceManager perfMgr = si.getPerformanceManager();

			ManagedEntity entity = null;

			entity = new InventoryNavigator(si.getRootFolder())
					.searchManagedEntity(entityType, entityName);

			_Logger.debug(entityType + "***Print All Perf Counters for entity*******"
					+ entityName);

			// The result holds the full list `getPerfCounter()` returns, copied into a new array
			// through `Arrays.asList`.
			PerfCounterInfo[] pcis = perfMgr.getPerfCounter();

			List<PerfCounterInfo> pciList = Arrays.asList(pcis);
			PerfCounterInfo[] result = pciList.toArray(new PerfCounterInfo[0]);

			printPerfCounters(result);
			// Logout happens only on the success path; on an exception the method prints the trace
			// and returns null.
			si.getServerConnection().logout();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns history samples as rows [timestamp ms, value] for one counter over a period coded as
	 * `duration` 1 to 4 (day, week, month, year). When the `vi.demo` system property is true, rows
	 * come from the demo file instead of a live query. It throws when the entity or counter data
	 * cannot be found, and returns an empty array when the server has no matching interval. The
	 * session is always logged out in `finally`.
	 */
	public double[][] getHistoryPMData(String entityType, String entityName,
			VirtualCenterBase vcenter, Calendar endtime, int duration,
			String groupName, String counterName) throws Exception {
		String icounterId = "@" + entityType + ":" + duration + ":" + groupName + ":"
				+ counterName;
		if (vcenter == null) {
			throw new Exception("vCenter does not exist");
		}

		if (Boolean.getBoolean("vi.demo")) {

			return getHistoryPMDataDemo(entityType, duration, groupName,
					counterName);
		}

		// The empty array is the result when no interval matches the requested period.
		double[][] results = new double[0][];
		ServiceInstance si = null;
		String vcIp = null;
		try {
			vcIp = vcenter.getVcIP() == null ? null : vcenter.getVcIP()
					.getHostAddress();
			if (vcIp == null) {
				throw new Exception("vcIp is null");
			}
			String uname = vcenter.getUserName();
			if (uname == null) {
				throw new Exception("username is null");
			}
			String passwd = vcenter.getPassword();
			if (passwd == null) {
				throw new Exception("password is null");
			}
			try {
				si = new ServiceInstance(new URL("https://" + vcIp + "/sdk"),
						uname, passwd, ignoreCertificate());
			} catch (Exception e1) {
				throw new Exception(
						"Failed to connect to Virtual Center "
								+ vcIp + " to retrieve History PM Data");
			}

			// The name stored locally may be out of date, so on a miss the first IP of the host
			// known under that name is tried as the entity name.
			ManagedEntity entity = new InventoryNavigator(si.getRootFolder())
					.searchManagedEntity(entityType, entityName);
			if (entity == null) {
				// we may have stale entityName from DCNM DB. Check DCNM VMs for vcenter.
				VHostImpl vhost = null;
				if (vcenter.getVcIP() != null) {
					VirtualCenterImpl vc = VirtualCenterImpl
							.getByIpAddress(vcenter.getVcIP());
					vhost = VHostImpl.getVhostByFullName(vc,
							entityName);
				}
				// try the first IP address of the host
				if (vhost != null && vhost.getIpAddresses() != null && !vhost.getIpAddresses().isEmpty()) {
					entity = new InventoryNavigator(si.getRootFolder())
							.searchManagedEntity(entityType, vhost
									.getIpAddresses().get(0));
				}
				if (entity == null) {
					_Logger.warn("****Entity not found****" + entityName);
					throw new Exception(entityType + " " + entityName
							+ " not found at Virtual Center "
							+ vcIp);
				}
			}
			PerformanceManager perfMgr = si.getPerformanceManager();

			// Rebuilds the `_pci` catalogue for this server; `getCounterInfo` by group and name
			// below reads from it.
			CounterInfo(perfMgr, entity);
			String dur = "";
			int durSecs = -1;
			// Period length in seconds and the matching interval name; for example `duration` 2
			// gives 86400*7 = 604800 and "Past week". Other values keep -1 and an empty name.
			if (duration == 1) {
				durSecs = 86400;
				dur = "Past day";
			} else if (duration == 2) {
				durSecs = 86400 * 7;
				dur = "Past week";
			} else if (duration == 3) {
				durSecs = 86400 * 30;
				dur = "Past month";
			} else if (duration == 4) {
				durSecs = 86400 * 365;
				dur = "Past year";
			}
			// Example: an interval of length 604800 or named "Past week" yields its sampling
			// period in seconds for `duration` 2.
			PerfInterval[] intervals = perfMgr.getHistoricalInterval();
			int interval = getInterval(intervals, durSecs, dur);
			if (interval == -1) {
				_Logger.warn("No " + dur + " history PM data available on entity "
						+ entityName + " to collect.");
				return results;
			}
			PerfCounterInfo pci = null;
			// The `disk.maxTotalLatency` counter is looked up with the "latest" rollup; every
			// other counter uses "average".
			if (groupName.equals("disk")
					&& counterName.equals("maxTotalLatency")) {
				pci = getCounterInfo(groupName, counterName,
						PerfSummaryType.latest, null);
			} else {
				pci = getCounterInfo(groupName, counterName,
						PerfSummaryType.average, null);
			}
			if (pci == null) {
				_Logger.error("Incorrect Group Name and Countername specified");
				return null;
			}
			// This first spec with 10 samples is replaced by the dated spec built below.
			PerfQuerySpec qSpec = new PerfQuerySpec();
			qSpec.setEntity(entity.getMOR());
			qSpec.setMaxSample(new Integer(10));

			PerfQuerySpec qSpecs[] = { qSpec };

			Calendar eTime = endtime;
			if (true) {
				// set start time according to "duration"
				Calendar sTime = Calendar.getInstance();
				// The start time is the end time moved back by one calendar unit. `Calendar.add`
				// clamps to the last valid day, so one month back from the 31st can land on the
				// 28th, 29th or 30th.
				sTime.setTime(eTime.getTime());
				if (duration == 1) {
					sTime.add(Calendar.DATE, -1);
				} else if (duration == 2) {
					sTime.add(Calendar.WEEK_OF_YEAR, -1);
				} else if (duration == 3) {
					sTime.add(Calendar.MONTH, -1);
				} else if (duration == 4) {
					sTime.add(Calendar.YEAR, -1);
				}
				_Logger.debug("Start Time " + sTime.getTime().toString());
				_Logger.debug("End Time   " + eTime.getTime().toString());

				// Only metric ids the entity offers at this interval are used, because the
				// returned id also carries the instance needed for the query.
				PerfMetricId[] aMetrics = perfMgr.queryAvailablePerfMetric(
						entity, null, null, new Integer(interval));

				PerfMetricId ourCounter = null;

				if (aMetrics == null) {
					return null;
				}

				// Takes the first available metric whose counter id equals the catalogue key, so
				// only one instance is queried.
				for (int index = 0; index < aMetrics.length; ++index) {
					if (aMetrics[index].getCounterId() == pci.getKey()) {
						ourCounter = aMetrics[index];
						break;
					}
				}
				if (ourCounter == null) {
					_Logger.warn("No history PM data on "
							+ entityName + ":" + pci.getGroupInfo().getKey()
							+ ":" + pci.getNameInfo().getKey() + " to collect.");
					throw new Exception("No history PM data on "
							+ entityName + ":" + pci.getGroupInfo().getKey()
							+ ":" + pci.getNameInfo().getKey() + " to collect.");
				}
				// The final spec has no sample limit; the start and end times bound the result
				// instead.
				qSpec = new PerfQuerySpec();
				qSpec.setEntity(entity.getMOR());
				qSpec.setStartTime(sTime);
				qSpec.setEndTime(eTime);
				qSpec.setMetricId(new PerfMetricId[] { ourCounter });
				qSpec.setIntervalId(interval);
				qSpecs = new PerfQuerySpec[] { qSpec };
			}

			// `ourCounterOf` reads the metric id back from the single spec built above.
			PerfEntityMetricBase[] samples = perfMgr.queryPerf(qSpecs);
			if (samples != null) {
				results = displayValues(samples, pci, ourCounterOf(qSpecs), Integer
						.valueOf(interval), icounterId);
				// Values of `cpu.usage` and `mem.usage` are divided by 100; for example 2537
				// becomes 25.37.
				if ((groupName.equals("cpu") || groupName.equals("mem"))
						&& counterName.equals("usage")) {

					for (int i = 0; i < results.length; i++) {
						results[i][1] = results[i][1] / 100;

					}
					return results;
				} else {
					return results;
				}

			} else {
				_Logger.debug("No samples found for " + entityName);
				throw new Exception("No samples found for " + entityName);
			}
		} catch (Exception e) {
			_Logger.warn("getHistoryPMData failed for " + vcIp + " " + entityType
					+ ":" + entityName + ":" + groupName + ":" + counterName,
					e);
			throw e;
		} finally {
			// The session is logged out on every path, including the early returns.
			if (si != null)
				si.getServerConnection().logout();
		}
	}

	// the metric id of the single query spec built for the history query
	private static PerfMetricId ourCounterOf(PerfQuerySpec[] qSpecs) {
		// The history path always builds exactly one spec holding exactly one metric id, so index
		// 0 of each array exists.
		return qSpecs[0].getMetricId()[0];
	}

	/**
	 * Returns the sampling period of the first interval whose length equals `durSecs` or whose
	 * name equals `durName`, or -1 when none does or the list is null.
	 */
	private int getInterval(PerfInterval[] intervals, int durSecs,
			String durName) {
		if (intervals != null) {
			for (int i = 0; i < intervals.length; i++) {
				PerfInterval pi = intervals[i];
				_Logger.debug(pi.getSamplingPeriod() + "\t" + pi.getLength() + "\t"
						+ pi.getName());
				// Either test is enough, so an interval with a different length but the expected
				// name still matches.
				if (pi != null && durName != null
						&& (pi.getLength() == durSecs || durName.equals(pi.getName()))) {
					return pi.getSamplingPeriod();
				}
			}
		}
		return -1;
	}

	/**
	 * Matches requested keys of the form "group.name.rollup" against the server's counters. The
	 * result is aligned with the input: slot j holds the match for `counters[j]` or null. Null or
	 * empty input gives null; `statsType` is not used.
	 */
	private PerfCounterInfo[] getCounterInfo(PerformanceManager perfMgr,
			String[] counters, PerfStatsType statsType) {
		if (counters == null || counters.length == 0) {
			return null;
		}
		// Example: for {"cpu.usage.average", "x.y.z"} slot 0 holds the cpu counter and slot 1
		// stays null when no counter has that key.
		PerfCounterInfo[] resultList = new PerfCounterInfo[counters.length];
		PerfCounterInfo[] cInfos = perfMgr.getPerfCounter();
		int num = 0;
		for (int i = 0; i < cInfos.length; i++) {
			PerfCounterInfo cInfo = cInfos[i];
			String group = cInfo.getGroupInfo().getKey();
			String counterName = cInfo.getNameInfo().getKey();
			String rollupType = cInfo.getRollupType().name();
			String pcounter = group + "." + counterName + "." + rollupType;
			// Stops at the first equal key, so a key listed twice fills only its first slot.
			for (int j = 0; j < counters.length; j++) {
				if (counters[j].equals(pcounter)) {
					resultList[j] = cInfo;
					num++;
					break;
				}
			}
			// Returns early once every slot is filled, skipping the rest of the server list.
			if (num == counters.length) {
				return resultList;
			}
		}
		return resultList;
	}

	/**
	 * Reads the `_pci` catalogue, so `CounterInfo` must have run against the same server first.
	 * The map key is case-sensitive, but the final comparison ignores case for group and name.
	 * When several entries match, the last one in the list is returned. A null argument gives
	 * null.
	 */
	private PerfCounterInfo getCounterInfo(String groupName,
			String counterName, PerfSummaryType rollupType,
			PerfStatsType statsType) {
		if (groupName == null || counterName == null || rollupType == null) {
			return null;
		}
		// The catalogue key is the counter name plus "." plus the rollup name, for example
		// "usage.average".
		ArrayList counters = getCounterInfos(groupName, counterName + "."
				+ rollupType.name());
		PerfCounterInfo res = null;
		if (counters != null) {
			Iterator i = counters.iterator();
			while (i.hasNext()) {
				PerfCounterInfo pci = (PerfCounterInfo) i.next();
				if (groupName.equalsIgnoreCase(pci.groupInfo.key)
						&& counterName.equalsIgnoreCase(pci.nameInfo.key)
						&& rollupType.name().equals(pci.getRollupType().name())) {
					res = pci;
				}
			}
		}
		return res;
	}

	/**
	 * Returns a copy of the list, so a caller iterating it is not affected when `CounterInfo`
	 * swaps in a new catalogue.
	 */
	private ArrayList getCounterInfos(String groupName, String counterName) {
		Map nameMap = (Map) _pci.get(groupName);
		if (nameMap != null) {
			ArrayList ret = (ArrayList) nameMap.get(counterName);
			if (ret != null)
				return new ArrayList(ret);
		}
		return null;
	}

	/**
	 * Fetches every counter definition from the server and groups them by group key, then by
	 * "name.rollup", into a fresh map. The entity argument is not consulted. The new map replaces
	 * `_pci` only after it is complete.
	 */
	private void CounterInfo(PerformanceManager perfMgr,
			ManagedEntity entity) throws Exception {

		PerfCounterInfo[] cInfos = perfMgr.getPerfCounter();
		Map pci = new HashMap();

		for (int i = 0; i < cInfos.length; i++) {

			PerfCounterInfo cInfo = cInfos[i];
			String group = cInfo.getGroupInfo().getKey();
			Map nameMap = null;
			// A group seen for the first time gets its own name map; later counters of that group
			// are added to it.
			if (!pci.containsKey(group)) {
				nameMap = new HashMap();
				pci.put(group, nameMap);
			} else {
				nameMap = (Map) pci.get(group);
			}

			String name = cInfo.getNameInfo().getKey();
			String rollupType = cInfo.getRollupType().name();
			// The null check on `rollupType` comes after `.name()` has already been called on the
			// rollup, so a null rollup would throw there before reaching it.
			if (rollupType != null) {
				name = name + "." + rollupType;
			}
			ArrayList counters = null;
			if (!nameMap.containsKey(name)) {
				counters = new ArrayList();
				nameMap.put(name, counters);
			} else {
				counters = (ArrayList) nameMap.get(name);
			}
			counters.add(cInfo);
		}
		// A single assignment to the volatile field publishes the finished map to other threads.
		_pci = pci;
	}

	/**
	 * Latest single sample of one host counter (average rollup), as rows [timestamp ms, value].
	 * Errors are printed and give null. The session is logged out by `getPmDataByEntity`.
	 */
	public double[][] getPMDataRealTimeByHost(String host, String groupName,
			String counterName, VirtualCenterBase vcenter) {
		try {
			String vcIp = vcenter.getVcIP() == null ? null : vcenter.getVcIP()
					.getHostAddress();
			if (vcIp == null) {
				throw new Exception("vcIp is null");
			}
			String uname = vcenter.getUserName();
			if (uname == null) {
				throw new Exception("username is null");
			}
			String passwd = vcenter.getPassword();
			if (passwd == null) {
				throw new Exception("password is null");
			}
			ServiceInstance si = new ServiceInstance(new URL("https://" + vcIp
					+ "/sdk"), uname, passwd, ignoreCertificate());
			ManagedEntity h = new InventoryNavigator(si.getRootFolder())
					.searchManagedEntity("HostSystem", host);

			// Interval 0 makes the callee use the entity's refresh rate, and null times leave the
			// query unbounded.
			return getPmDataByEntity(si, h, null, null, 0, groupName,
					counterName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The same as the host variant, but for a virtual machine entity found by name.
	 */
	public double[][] getPMDataRealTimeByVm(String vm, String groupName,
			String counterName, VirtualCenterBase vcenter) {
		try {
			String vcIp = vcenter.getVcIP() == null ? null : vcenter.getVcIP()
					.getHostAddress();
			if (vcIp == null) {
				throw new Exception("vcIp is null");
			}
			String uname = vcenter.getUserName();
			if (uname == null) {
				throw new Exception("username is null");
			}
			String passwd = vcenter.getPassword();
			if (passwd == null) {
				throw new Exception("password is null");
			}
			ServiceInstance si = new ServiceInstance(new URL("https://" + vcIp
					+ "/sdk"), uname, passwd, ignoreCertificate());
			ManagedEntity machine = new InventoryNavigator(si.getRootFolder())
					.searchManagedEntity("VirtualMachine", vm);
			return getPmDataByEntity(si, machine, null, null, 0, groupName,
					counterName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Latest sample of several counters keyed "group.name.rollup" for one named entity. Interval 0
	 * again means the entity's refresh rate, and the callee logs the session out.
	 */
	public double[][] getRealTimePMData(String entityType, String entityName,
			String[] counters, VirtualCenterBase vcenter) {
		try {
			String vcIp = vcenter.getVcIP() == null ? null : vcenter.getVcIP()
					.getHostAddress();
			if (vcIp == null) {
				throw new Exception("vcIp is null");
			}
			String uname = vcenter.getUserName();
			if (uname == null) {
				throw new Exception("username is null");
			}
			String passwd = vcenter.getPassword();
			if (passwd == null) {
				throw new Exception("password is null");
			}
			ServiceInstance si = new ServiceInstance(new URL("https://" + vcIp
					+ "/sdk"), uname, passwd, ignoreCertificate());

			ManagedEntity me = new InventoryNavigator(si.getRootFolder())
					.searchManagedEntity(entityType, entityName);

			return getPmDataByEntity(si, me, null, null, 0, counters);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	//this makes a call to a particular VC, and returns all of the perf metrics it can find under it.
	public List<NameValuePair> getRealTimePMData(String entityType, String[] counters, VirtualCenterBase vcenter) {
		String vcIp = null;
		ServiceInstance si = null;
		try {
			vcIp = vcenter.getVcIP() == null ? null : vcenter.getVcIP().getHostAddress();
			if (vcIp == null)  throw new Exception("vcIp is null");
			String uname = vcenter.getUserName();
			if (uname == null) throw new Exception("username is null");
			String passwd = vcenter.getPassword();
			if (passwd == null)  throw new Exception("password is null");
			si = new ServiceInstance(new URL("https://" + vcIp + "/sdk"), uname, passwd, ignoreCertificate());
			// Every entity of the given type in the inventory is queried in one `queryPerf` call.
			ManagedEntity[] me = new InventoryNavigator(si.getRootFolder()).searchManagedEntities(entityType);
			return getPmDataByEntities(si, me, null, null, 0, counters);
		} catch (Exception e) {
			_Logger.warn("getRealTimePMData failed for " + vcIp + " " + entityType + ":" + counters, e);
			return null;
		} finally {
			// This overload opened the session, so it logs it out here.
			if (si != null)
				si.getServerConnection().logout();
		}
	}

	//Same as above, but uses the given service instance instead of connecting to a VC.
	public List<NameValuePair> getRealTimePMData(String entityType, String[] counters, ServiceInstance si) {
		try {
			if (si == null) return null;
			// This overload does not log out; the caller's session stays open and the caller stays
			// responsible for it.
			ManagedEntity[] me = new InventoryNavigator(si.getRootFolder()).searchManagedEntities(entityType);
			return getPmDataByEntities(si, me, null, null, 0, counters);
		} catch (Exception e) {
			_Logger.warn("getRealTimePMData failed for " + si + " " + entityType + ":" + counters, e);
			return null;
		}
	}

	/**
	 * Builds one query spec with a single latest sample per entity that offers at least one
	 * requested counter, runs them in one `queryPerf`, and returns one `NameValuePair` per
	 * returned entity. A null or empty entity array, no matching counters, or any exception gives
	 * null. The session is not logged out here.
	 */
	private List<NameValuePair> getPmDataByEntities(ServiceInstance si,
			ManagedEntity[] entities, Calendar startTime, Calendar endTime,
			int interval, String counters[]) {
		try {
			if (entities == null || entities.length == 0) {
				return null;
			}
			List<NameValuePair> results = null;
			PerformanceManager perfMgr = si.getPerformanceManager();
			_Logger.debug(entities[0].getClass() + "***Print Perf Real time data for entity****"
					+ entities[0].getClass());
			// The key slots are resolved once against the server and shared by every entity.
			PerfCounterInfo[] pcis = getCounterInfo(perfMgr, counters, null);
			if (pcis == null || pcis.length == 0) {
				_Logger.error("Incorrect Group Name and Countername specified");
				return null;
			}
			List<PerfQuerySpec> qSpecList = new ArrayList<PerfQuerySpec>();
			for (int i = 0; i < entities.length; i++) {
				// The interval is taken from the first entity's refresh rate and reused for all
				// the others, because it is no longer 0 after the first pass.
				if (interval == 0) {
					PerfProviderSummary pps = perfMgr
							.queryPerfProviderSummary(entities[i]);
					interval = pps.getRefreshRate();
				}
				PerfMetricId[] pmis = perfMgr.queryAvailablePerfMetric(
						entities[i], startTime, endTime, interval);
				ArrayList<PerfMetricId> ourCounters = new ArrayList<PerfMetricId>();
				int num = 0;
				// Each available metric is added at most once, for its first matching key; the
				// scan stops once as many metrics as key slots have been collected.
				for (int index = 0; pmis != null && index < pmis.length; ++index) {
					for (int j = 0; j < pcis.length; j++) {
						if (pcis[j] != null && pmis[index].getCounterId() == pcis[j].getKey()) {
							ourCounters.add(pmis[index]);
							num++;
							break;
						}
					}
					if (num == pcis.length) {
						break;
					}
				}
				// An entity with no matching metric is logged and skipped instead of failing the
				// whole call.
				if (num == 0) {
					String counterStr = "";
					for (int k = 0; k < counters.length; k++) {
						counterStr = counterStr + counters[k] + " ";
					}
					_Logger.warn("No PM data on entity to collect for "
							+ entities[i].getName() + ":" + counterStr);
					continue;
				}
				PerfMetricId[] pmIds = ourCounters
						.toArray(new PerfMetricId[ourCounters.size()]);
				// One sample per metric, which means the latest value at this interval.
				PerfQuerySpec qSpec = createPerfQuerySpec(entities[i], pmIds,
						1, interval);
				qSpecList.add(qSpec);
			}
			if (qSpecList.size() == 0) {
				return null;
			}
			PerfQuerySpec[] qSpecs = qSpecList
					.toArray(new PerfQuerySpec[qSpecList.size()]);
			// A null reply leaves `results` null.
			PerfEntityMetricBase[] pValues = perfMgr.queryPerf(qSpecs);
			if (pValues != null) {
				results = constructValueEntities(pValues);
			}
			return results;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Queries the latest sample of the requested counters on one entity and returns the rows from
	 * `displayValues`. Errors print and give null. This method always logs out the session it is
	 * given.
	 */
	private double[][] getPmDataByEntity(ServiceInstance si,
			ManagedEntity entity, Calendar startTime, Calendar endTime,
			int interval, String[] counters) {
		try {
			double[][] results = null;
			PerformanceManager perfMgr = si.getPerformanceManager();
			_Logger.debug(entity.getClass() + "***Print Perf Real time data for entity****"
					+ entity.getName());
			// The interval is resolved before the metric lookup because `queryAvailablePerfMetric`
			// needs it.
			if (interval == 0) {
				PerfProviderSummary pps = perfMgr
						.queryPerfProviderSummary(entity);
				interval = pps.getRefreshRate();
			}
			PerfCounterInfo[] pcis = getCounterInfo(perfMgr, counters, null);
			if (pcis == null || pcis.length == 0) {
				_Logger.error("Incorrect Group Name and Countername specified");
				return null;
			}
			PerfMetricId[] pmis = perfMgr.queryAvailablePerfMetric(entity,
					startTime, endTime, interval);
			ArrayList<PerfMetricId> ourCounters = new ArrayList<PerfMetricId>();
			// A metric is added once for each key slot it matches, and the scan stops when the
			// list size reaches the number of slots, null slots included.
			for (int index = 0; index < pmis.length; ++index) {
				for (int j = 0; j < pcis.length; j++) {
					if (pcis[j] != null && pmis[index].getCounterId() == pcis[j].getKey()) {
						ourCounters.add(pmis[index]);
					}
				}
				// With one null slot the size cannot reach the slot count, so the scan runs
				// through every metric.
				if (ourCounters.size() == pcis.length) {
					break;
				}
			}
			if (ourCounters.size() == 0) {
				String counterStr = "";
				for (int k = 0; k < counters.length; k++) {
					counterStr = counterStr + counters[k] + " ";
				}
				_Logger.warn("No PM data on entity to collect for "
						+ entity.getName() + ":" + counterStr);
				return null;
			}
			PerfMetricId[] pmIds = ourCounters
					.toArray(new PerfMetricId[ourCounters.size()]);
			PerfQuerySpec qSpec = createPerfQuerySpec(entity, pmIds, 1,
					interval);
			PerfEntityMetricBase[] pValues = perfMgr
					.queryPerf(new PerfQuerySpec[] { qSpec });
			if (pValues != null) {
				results = displayValues(pValues);
			}
			return results;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// The caller passed its session in and does not log out itself, so the logout belongs
			// here.
			if (si != null)
				si.getServerConnection().logout();
		}
	}

	/**
	 * Single-counter variant: refreshes the `_pci` catalogue, finds the average-rollup counter,
	 * takes the first metric offered for it and queries one sample. A null entity, an unknown
	 * counter or no offered metric gives null. The session is logged out in every case.
	 */
	private double[][] getPmDataByEntity(ServiceInstance si,
			ManagedEntity entity, Calendar startTime, Calendar endTime,
			int interval, String groupName, String counterName) {
		try {
			double[][] results = null;
			PerformanceManager perfMgr = si.getPerformanceManager();
			if (entity == null) {
				return null;
			}
			_Logger.debug(entity.getClass() + "***Print Perf Real time data for entity****"
					+ entity.getName());
			// This must come before the `getCounterInfo` lookup below, which reads only the
			// catalogue.
			CounterInfo(perfMgr, entity);
			if (interval == 0) {
				PerfProviderSummary pps = perfMgr
						.queryPerfProviderSummary(entity);
				interval = pps.getRefreshRate();
			}
			PerfCounterInfo pci = getCounterInfo(groupName, counterName,
					PerfSummaryType.average, null);
			if (pci == null) {
				_Logger.error("Incorrect Group Name and Countername specified");
				return null;
			}
			PerfMetricId[] pmis = perfMgr.queryAvailablePerfMetric(entity,
					startTime, endTime, interval);
			PerfMetricId ourCounter = null;
			// The first matching metric id is taken, so when a counter has several instances only
			// one of them is read.
			for (int index = 0; index < pmis.length; ++index) {
				if (pmis[index].getCounterId() == pci.getKey()) {
					ourCounter = pmis[index];
					break;
				}
			}
			if (ourCounter == null) {
				_Logger.warn("No PM data on enttiy to collect. "
						+ entity.getName() + ":" + groupName + ":"
						+ counterName);
				return null;
			}
			PerfQuerySpec qSpec = createPerfQuerySpec(entity,
					new PerfMetricId[] { ourCounter }, 1, interval);
			PerfEntityMetricBase[] pValues = perfMgr
					.queryPerf(new PerfQuerySpec[] { qSpec });
			if (pValues != null) {
				results = displayValues(pValues);
			}
			return results;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (si != null)
				si.getServerConnection().logout();
		}
		return null;
	}

	/**
	 * Builds a spec for one entity with a fixed sample count and interval, and no start or end
	 * time.
	 */
	static PerfQuerySpec createPerfQuerySpec(ManagedEntity me,
			PerfMetricId[] metricIds, int maxSample, int interval) {
		PerfQuerySpec qSpec = new PerfQuerySpec();
		qSpec.setEntity(me.getMOR());
		qSpec.setMaxSample(new Integer(maxSample));
		qSpec.setMetricId(metricIds);
		qSpec.setIntervalId(new Integer(interval));
		return qSpec;
	}

	/**
	 * Maps each `PerfEntityMetric` to a pair of its entity reference and its rows; other subtypes
	 * are logged and skipped. A null input gives null. An entity without samples adds a null pair
	 * to the list.
	 */
	static List<NameValuePair> constructValueEntities(PerfEntityMetricBase[] values) {
		List<NameValuePair> resultList = new ArrayList<NameValuePair>();
		if (values == null) {
			return null;
		}
		for (int i = 0; i < values.length; i++) {
			String entityDesc = values[i].getEntity().getType() + ":"
					+ values[i].getEntity().get_value();
			_Logger.debug("Entity:" + entityDesc);
			if (values[i] instanceof PerfEntityMetric) {
				NameValuePair stats = constructPerfMetric(
						(PerfEntityMetric) values[i], values[i].getEntity());
				resultList.add(stats);
			} else {
				_Logger.debug("UnExpected sub-type of PerfEntityMetricBase.");
			}
		}
		return resultList;
	}

	/**
	 * Returns the rows of the last `PerfEntityMetric` in the array; the rows of earlier entities
	 * are overwritten. A null input gives null.
	 */
	static double[][] displayValues(PerfEntityMetricBase[] values) {
		double[][] stats = null;
		if (values == null) {
			return null;
		}
		for (int i = 0; i < values.length; i++) {
			String entityDesc = values[i].getEntity().getType() + ":"
					+ values[i].getEntity().get_value();
			_Logger.debug("Entity:" + entityDesc);
			if (values[i] instanceof PerfEntityMetric) {
				stats = printPerfMetric((PerfEntityMetric) values[i]);
			} else {
				_Logger.debug("UnExpected sub-type of PerfEntityMetricBase.");
			}
		}
		return stats;
	}

	/**
	 * Builds rows for every series of one entity. Series j, sample k goes to row
	 * j*samples.length+k. Example: 2 series with 3 samples each gives 6 rows, and series 1 sample
	 * 0 lands on row 3. No samples gives null.
	 */
	static NameValuePair constructPerfMetric(PerfEntityMetric pem,
			ManagedObjectReference entity) {
		PerfMetricSeries[] vals = pem.getValue();
		PerfSampleInfo[] samples = pem.getSampleInfo();
		if (samples == null || samples.length == 0) {
			return null;
		}
		// Rows for CSV series stay zero, because only integer series write into the array.
		double[][] stats = new double[samples.length * vals.length][2];
		_Logger.debug("Sampling Times and Intervales:");
		for (int i = 0; samples != null && i < samples.length; i++) {
			_Logger.debug("Sample time: " + samples[i].getTimestamp().getTime());
			_Logger.debug("Sample interval (sec):" + samples[i].getInterval());
		}
		_Logger.debug("Sample values:");
		for (int j = 0; vals != null && j < vals.length; j++) {
			int counterId = vals[j].getId().getCounterId();
			_Logger.debug("Perf counter ID:" + vals[j].getId().getCounterId());
			_Logger.debug("Device instance ID:"
					+ vals[j].getId().getInstance());
			if (vals[j] instanceof PerfMetricIntSeries) {
				PerfMetricIntSeries val = (PerfMetricIntSeries) vals[j];
				long[] longs = val.getValue();

				for (int k = 0; k < longs.length; k++) {
					_Logger.debug(longs[k] + " ");

					// Column 1 holds the raw counter value.
					stats[j * samples.length + k][1] = longs[k];
					// For counter ids 94 and 95, column 0 holds the counter id instead of the
					// sample time.
					if (counterId == 94|| counterId == 95) {
						stats[j * samples.length + k][0] = counterId;
					} else {
						stats[j * samples.length + k][0] = samples[k]
								.getTimestamp().getTimeInMillis();
					}

				}
				_Logger.debug("Total:" + longs.length);
			} else if (vals[j] instanceof PerfMetricSeriesCSV) {
				PerfMetricSeriesCSV val = (PerfMetricSeriesCSV) vals[j];
				_Logger.debug("CSV value:" + val.getValue());
			}
		}
		return new NameValuePair(entity, stats);

	}

	/**
	 * Like `constructPerfMetric` without the counter-id case: column 0 is the sample time in ms,
	 * column 1 is the value. No samples gives null.
	 */
	static double[][] printPerfMetric(PerfEntityMetric pem) {
		// Only PerfMetricIntSeries values are collected, PerfMetricSeriesCSV
		// values are just logged
		PerfMetricSeries[] vals = pem.getValue();
		PerfSampleInfo[] infos = pem.getSampleInfo();
		if (infos == null || infos.length == 0) {
			return null;
		}
		// The array is sized by the series count, while rows are indexed by j*infos.length+k
		// below.
		double[][] stats = new double[vals.length][2];
		_Logger.debug("Sampling Times and Intervales:");
		for (int i = 0; infos != null && i < infos.length; i++) {
			_Logger.debug("Sample time: " + infos[i].getTimestamp().getTime());
			_Logger.debug("Sample interval (sec):" + infos[i].getInterval());
		}
		_Logger.debug("Sample values:");
		for (int j = 0; vals != null && j < vals.length; j++) {
			_Logger.debug("Perf counter ID:" + vals[j].getId().getCounterId());
			_Logger.debug("Device instance ID:"
					+ vals[j].getId().getInstance());
			if (vals[j] instanceof PerfMetricIntSeries) {
				PerfMetricIntSeries val = (PerfMetricIntSeries) vals[j];
				long[] longs = val.getValue();

				for (int k = 0; k < longs.length; k++) {
					_Logger.debug(longs[k] + " ");
					// With one series and one sample, as in the real-time queries, this writes row
					// 0.
					stats[j * infos.length + k][1] = longs[k];

					stats[j * infos.length + k][0] = infos[k].getTimestamp()
							.getTimeInMillis();

				}
				_Logger.debug("Total:" + longs.length);
			} else if (vals[j] instanceof PerfMetricSeriesCSV) {
				PerfMetricSeriesCSV val = (PerfMetricSeriesCSV) vals[j];
				_Logger.debug("CSV value:" + val.getValue());
			}
		}
		return stats;
	}

	/**
	 * Debug-logs the CSV sample info and each series' counter id and raw CSV values; nothing is
	 * returned.
	 */
	static void printPerfMetricCSV(PerfEntityMetricCSV pems) {
		_Logger.debug("SampleInfoCSV:" + pems.getSampleInfoCSV());
		PerfMetricSeriesCSV[] csvs = pems.getValue();
		for (int i = 0; i < csvs.length; i++) {
			_Logger.debug("PerfCounterId:" + csvs[i].getId().getCounterId());
			_Logger.debug("CSV sample values:" + csvs[i].getValue());
		}
	}

	/**
	 * Collects the rows of the series whose counter id equals `pci`'s key; with a null `pci` every
	 * integer series is taken. Entities without samples are skipped. A later matching series
	 * replaces the rows of an earlier one. When nothing matches the result is null.
	 */
	private double[][] displayValues(PerfEntityMetricBase[] values,
			PerfCounterInfo pci, PerfMetricId pmid, Integer interval, String counterId) {
		double[][] stats = null;
		for (int i = 0; i < values.length; i++) {
			PerfMetricSeries[] vals = ((PerfEntityMetric) values[i]).getValue();
			PerfSampleInfo[] infos = ((PerfEntityMetric) values[i]).getSampleInfo();
			if (infos == null || infos.length == 0) {
				_Logger.debug("No Samples available. Continuing.");
				continue;
			}
			_Logger.debug("Sample time range: "
					+ infos[0].getTimestamp().getTime().toString() + " - "
					+ infos[infos.length - 1].getTimestamp().getTime().toString()
					+ ", read every " + interval + " seconds");
			for (int vi = 0; vi < vals.length; vi++) {
				if (pci != null) {
					// Other counters in the reply are ignored; the instance logged comes from
					// `pmid`, not from the series.
					if (pci.getKey() != vals[vi].getId().getCounterId()) {
						continue;
					}
					_Logger.debug(pci.getNameInfo().getSummary() + " - Instance: "
							+ pmid.getInstance());
				}
				if (vals[vi] instanceof PerfMetricIntSeries) {
					PerfMetricIntSeries val = (PerfMetricIntSeries) vals[vi];
					long[] longs = val.getValue();
					// The array is allocated per matching series with one row per value, so sample
					// k pairs with `infos[k]`.
					if (longs != null && longs.length > 0) {
						stats = new double[longs.length][2];
					}
					for (int k = 0; longs != null && k < longs.length; k++) {
						_Logger.debug(infos[k].getTimestamp().getTime().toString()
								+ "=====> ");
						_Logger.debug(longs[k] + " ");
						// Column 0 is the sample time in epoch ms and column 1 is the raw value;
						// for cpu or mem usage the history caller later divides it by 100.
						stats[k][0] = infos[k].getTimestamp().getTimeInMillis();
						stats[k][1] = longs[k];

					}
				}
			}
		}

		return stats;

	}

	/**
	 * Fills the registry from the database at startup. Only centers whose id is mapped to this
	 * server are registered. A background thread then starts initial discovery for each center
	 * with discovery enabled.
	 */
	public void loadVCsFromDB()
	{
// load all virtual centers from db
		InventoryPersistentManager.getInstance();
		// The status is set before the database work, so other code can see the load is in
		// progress.
		_dbLoadStatus = SanManager.DbLoadStatus.LOADING;
		try {
			try {
				// If the sequence read fails, `serverId` keeps its previous value, initially 0,
				// and the mapping query uses that value.
				serverId = ClusterSequence.getSequence().getServerId();		
			} catch (Exception ex) {
				_Logger.warn("SanWS getVirtualCentersfailed on qALlIPStrings(), default to federation false");		
			}
			Integer i;
			// Center ids mapped to this server; centers owned by other servers are loaded but not
			// registered.
			List<Integer> fIds = ClusterMapping.getInstance().qFIdsFromSId(serverId);
			ArrayList<VirtualCenterImpl> al = VirtualCenterImpl.loadPersistentVirtualCentersFromDB();
			if (al != null) {
				for (VirtualCenterImpl vc : al) {
					i = ((VcenterPK) vc.getVcPK())._vid;
					if (fIds.contains(i)) {
						synchronized( _virtualCenterByIp )
						{ _virtualCenterByIp.put(vc.getIpAddress(), vc); }
					}
				}
				VirtualCenterImpl[] vcs = getVirtualCenterImpls();
				if (vcs != null) {
					// The thread waits 300000 ms (5 minutes), and a sleep interrupted early
					// proceeds at once. It reads the registry when it wakes, so it also covers
					// centers added or removed during the wait.
					Thread runner = new Thread() {
						public void run()
						{
							try {
								// wait for 5 minutes (300000ms)
								Thread.sleep(300000);
							} catch (Exception ex) {
							}
							VirtualCenterImpl[] vcenters = getVirtualCenterImpls();
							DiscoveryManager dm = DiscoveryManager
									.getInstance();
							for (int i = 0; i < vcenters.length; i++) {
								// Centers loaded with discovery off stay registered but are not
								// discovered.
								if (vcenters[i].getDiscovery()) {
									dm.discoverVC(
											vcenters[i],
											DiscoveryType.VI_INITIAL);
								}
							}
						}
					};
					runner.start();
				}
				// LOADED is set as soon as the list is processed and the thread started; it does
				// not wait for discovery.
				_dbLoadStatus = SanManager.DbLoadStatus.LOADED;
			} else {
				_dbLoadStatus = SanManager.DbLoadStatus.LOADFAILED;
			}
		} catch (SQLException ex) {
			// Only `SQLException` is caught here; any other exception escapes with the status left
			// at LOADING.
			_Logger.error("load virtual center from db failed:", ex);
			_dbLoadStatus = SanManager.DbLoadStatus.LOADFAILED;
		}
	}

	/**
	 * Concatenates the hosts of every registered center; the order follows the map, and a host
	 * reported by two centers appears twice.
	 */
	public VHostImpl[] getHosts()
	{
		Iterator<VirtualCenterImpl> itr = _virtualCenterByIp.values().iterator();
		List<VHostImpl> vhostList = new ArrayList<VHostImpl>();
		while (itr.hasNext()) {
			VirtualCenterImpl map = itr.next();
			vhostList.addAll(map.getAllHosts());
		}
		return vhostList.toArray(new VHostImpl[vhostList.size()]);
	}

	/**
	 * Returns true if maximum virtual centers has been reached.
	 */
	public boolean reachMaxVCs() {
		Integer maxopen = Integer.getInteger("vi.maxopen");
		// An unset `vi.maxopen` means no limit. Example: with `vi.maxopen`=3 and 3 centers
		// registered, 3 > 3 is false, so the limit counts as reached.
		return !(maxopen == null || maxopen.intValue() > _virtualCenterByIp.size());
	}

	/**
	 * A null IP or an unknown center counts as not opened; otherwise the stored manage state
	 * decides.
	 */
	public boolean isOpened(InetAddress vcIp) throws Exception {
		if (vcIp == null)
			return false;
		VirtualCenterImpl vc = findVirtualCenterByIp(vcIp);
		if (vc != null) {
			return vc.getManageState();
		}
		return false;
	}

	/**
	 * Reads a file whose lines hold two space-separated numbers and returns them as rows [first,
	 * second]. Example: the line "1000 42" becomes {1000.0, 42.0}. An empty file gives null. A
	 * missing file prints the trace and gives null.
	 */
	public static double[][] readFile2(String fileName) {
		String line = "";
		ArrayList data = new ArrayList();
		double[][] results = null;
		try {
			FileReader fr = new FileReader(fileName);
			BufferedReader br = new BufferedReader(fr);
			while ((line = br.readLine()) != null) {
				data.add(line);
			}
			if (data.size() == 0) {
				return null;
			}
			results = new double[data.size()][2];
			for (int i = 0; i < data.size(); i++) {
				String iline = (String) data.get(i);
				// Splitting on one space means a double space produces an empty token, which
				// `Double.valueOf` rejects with `NumberFormatException`; that exception is not
				// caught here.
				String[] theline = iline.split(" ");
				results[i][0] = Double.valueOf(theline[0].trim()).doubleValue();
				results[i][1] = Double.valueOf(theline[1].trim()).doubleValue();
			}
		} catch (FileNotFoundException fN) {
			fN.printStackTrace();
		} catch (IOException e) {
			_Logger.warn("Read file " + fileName + " IO error", e);
		}
		return results;
	}

	public double[][] getHistoryPMDataDemo(String entityType, int duration,
			String groupName, String counterName) throws Exception {
		String line = "";
		String counterId = "@" + entityType + ":" + duration + ":" + groupName + ":"
					+ counterName;
		ArrayList data = new ArrayList();
		double[][] results = null;
		try {
			// The file name is appended straight to the configuration directory path.
			String inFile = ClientCache.getConfDir() + VM_PM_FILE;
			FileReader fr = new FileReader(inFile);
			BufferedReader br = new BufferedReader(fr);
			// The first loop only consumes lines up to the matching header. If no header matches,
			// it reaches the end of the file and the second loop reads nothing.
			while ((line = br.readLine()) != null) {
				if (line.startsWith("@") && line.equals(counterId)) {
					break;
				}
			}
			// The data section ends at the next "@" header or at the end of the file.
			while ((line = br.readLine()) != null) {
				if (line.startsWith("@")) {
					break;
				}
				data.add(line);
			}
			if (data.size() == 0) {
				return null;
			}
			// Example: a header "@VirtualMachine:1:cpu:usage" followed by "1000 50" and "2000 60"
			// yields two rows.
			results = new double[data.size()][2];
			for (int i = 0; i < data.size(); i++) {
				String iline = (String) data.get(i);
				String[] theline = iline.split(" ");
				results[i][0] = Double.valueOf(theline[0].trim()).doubleValue();
				results[i][1] = Double.valueOf(theline[1].trim()).doubleValue();
			}
		} catch (FileNotFoundException fN) {
			fN.printStackTrace();
		} catch (IOException e) {
			_Logger.warn("Read file " + VM_PM_FILE + " IO error", e);
		}
		return results;
	}

	/**
	 * Delegates to the center's `close`; a failure is logged and rethrown, so callers stop before
	 * their next step.
	 */
	public void closeVCenter(VirtualCenterImpl vc, boolean cleanCache)
			throws Exception {
		try {
			vc.close(cleanCache);
		} catch (Exception ex) {
			_Logger.log(Level.WARN, "close virtual center" + vc + "error: " + ex.getMessage(), ex);
			throw ex;
		}
	}

	/**
	 * Synchronized on the singleton so concurrent creators take keys from the sequence one at a
	 * time. A database error falls back to key 1.
	 */
	synchronized VcenterPK createVcenterPK()
	{
		try {
			int vcId = (int) Sequence.getSequence().getFabricPK();
			return new VcenterPK(vcId);
		} catch (SQLException ex) {
			// Every failure falls back to the same key 1.
			_Logger.log(Level.WARN, "Cannot create VcenterPK from sequence id, choose default 1 as VcenterPK id");
			return new VcenterPK(1);
		}
	}

	/**
	 * Reads the `vi.ignore.certificate` system property, default false, and passes it as the
	 * ignore-certificate flag of each `ServiceInstance`.
	 */
	private static boolean ignoreCertificate() {
		return Boolean.parseBoolean(System.getProperty("vi.ignore.certificate", "false"));
	}

	/**
	 * Builds a URL from the string. When `vi.ignore.certificate` is true, it first installs
	 * JVM-wide defaults for `HttpsURLConnection`: a trust manager that accepts every certificate
	 * chain and a host name verifier that accepts every host. These defaults also apply to later
	 * HTTPS connections elsewhere in the process.
	 */
	public URL createHttpsURL(final String urlString) throws Exception {
		URL url = null;
		try {
			boolean ignoreCert = Boolean.parseBoolean(System.getProperty("vi.ignore.certificate", "false"));
			_Logger.info("vi.ignore.certificate=" + ignoreCert);
			// The property is read again on each call, so it can change at runtime; once
			// installed, the defaults stay in place even after it is turned off.
			if (ignoreCert) {
				// Create a trust manager that does not validate certificate chains
				TrustManager[] trustAllCerts = new TrustManager[]{
					new X509TrustManager() {
						public X509Certificate[] getAcceptedIssuers() {
							return null;
						}
						public void checkClientTrusted(
								X509Certificate[] certs, String authType) {
						}	
						public void checkServerTrusted(
								X509Certificate[] certs, String authType) {
						}

					}
				};
				// Install the all-trusting trust manager
				SSLContext sc = SSLContext.getInstance("SSL");
				// Null key managers mean no client certificate is offered; the fresh
				// `SecureRandom` seeds the context.
				sc.init(null, trustAllCerts, new SecureRandom());
				// Replaces the default socket factory for every new `HttpsURLConnection`, not just
				// the one for this URL.
				HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

				// Create all-trusting host name verifier
				HostnameVerifier hv = new HostnameVerifier() {

					// Returning true accepts any host name for the certificate presented.
					public boolean verify(String hostname, SSLSession session) {
						return true;
					}
				};

				// Install the all-trusting host verifier
				HttpsURLConnection.setDefaultHostnameVerifier(hv);
			}
			// A malformed string throws `MalformedURLException`; the catches below rethrow each
			// listed exception unchanged.
			url = new URL(urlString);

		} catch (NoSuchAlgorithmException e) {
			throw e;
		} catch (KeyManagementException e) {
			throw e;
		} catch (MalformedURLException e) {
			throw e;
		}

		return url;
	}
}
