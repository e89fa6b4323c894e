/*
 * Keeps the in-memory model of one fabric and keeps it in step with discovery, the event system
 * and the database. Switches, VSANs, ISLs, NPV links, end ports, CFS regions, clusters, data
 * stores and device aliases are held in concurrent maps keyed by model keys, and in parallel maps
 * keyed by database id that are filled once objects carry an id. A status value guarded by the
 * monitor of _status moves through opening, opened, loading, storing, closing and closed; it gates
 * queries and decides which model changes get reported. During a discovery pass, preDiscovery
 * turns on change buffering, the mutators queue added, changed, moved and removed objects, and
 * postDiscovery or releasePendingBuffer sends them to SanManager in batches. Static helpers read
 * and write fabric rows over JDBC, and the dump methods render the model as indented text.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.util.SyncedInt;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.event.MovedModelObject;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.GroupBase;
import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.type.CfsRegionPK;
import com.cisco.dcbu.sm.common.type.ClusterPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIfWwnKey;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.db.DBObjectIf;
import com.cisco.dcbu.sm.server.discovery.FabricWorker;
import com.cisco.dcbu.vi.facade.api.ViFacade;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.model.CfsRegion;
import com.cisco.dcbu.sm.common.model.ClusterBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.NpvLinkBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.SwitchLicenseDetails;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.server.licmgr.LicenseManager;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.vi.model.DataStore;
import java.util.Arrays;
import java.util.Iterator;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.security.SnmpUserImpl;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.util.IntArray;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.server.db.InventoryPersistentManager;
import java.net.InetAddress;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.util.IntPair;
import java.util.Collection;
import java.io.Serializable;
import com.cisco.dcbu.lib.util.Schedule;
import com.cisco.dcbu.lib.util.SchedulerSingleton;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.rif.SanException;
import com.cisco.dcbu.sm.common.type.IslPK;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import com.cisco.dcbu.sm.server.discovery.BrcdFabricWorker;
import java.util.Hashtable;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.discovery.DiscoveryManager;
import com.cisco.dcbu.sm.server.discovery.SnmpAdapter;
import com.cisco.dcbu.sm.server.event.EventControllerService;
import com.cisco.dcbu.sm.server.licmgr.FileLicensingHelper;
import org.apache.log4j.Level;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.vi.model.ViManager;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.NexusEntityMibHelper;
import com.cisco.dcbu.lib.snmp.security.CommunityUser;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import java.sql.ResultSet;
import com.cisco.dcbu.sm.common.type.VsanFportKey;
import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.sql.Types;
import com.cisco.dcbu.lib.snmp.SnmpString;
import java.util.Date;

/**
 * DBObjectIf lets the persistence manager get insert, update and delete statements for this
 * fabric's row. Comparator and Comparable both order fabrics by the string form of their key,
 * which is what toString returns.
 */
public final class FabricImpl implements DBObjectIf, Comparator, Comparable {
	/**
	 * purgeAll throws a SanException with this same text when a discovery is running.
	 */
	public static final String FABRIC_IS_BUSY = "DCNM is busy polling/discovering this fabric";

	/**
	 * Bit flags that are combined into _discFlags. The IVR code passes the literal 1 to
	 * setDiscFlag and resetDiscFlag, and 1 is this DISC_IVRZONES bit.
	 */
	public static final int DISC_IVRZONES = 0x01;
	public static final int DISC_CLUSTER = 0x02;
	/**
	 * Defaults that every new fabric copies into _rediscInterval and _pollInterval. The static
	 * block below reads them from system properties.
	 */
	public static int _DefRediscInterval, _DefPollInterval;
	/**
	 * Newline-plus-tab prefixes indexed by nesting level for the dump methods. Entry n starts a
	 * new line indented by n tabs, so levels 0 to 4 are the only valid ones.
	 */
	static final String[] LIL;
	static {
		Integer n = Integer.getInteger("fabric.rediscoverinterval");
		// A missing property, or a value of zero or less, falls back to 5.
		_DefRediscInterval = (n != null && n.intValue() > 0) ? n.intValue() : 5;
		n = Integer.getInteger("fabric.pollinterval");
		// A poll interval is taken only if it is at least 75; otherwise the default is 300 (5 *
		// 60). For example, -Dfabric.pollinterval=60 yields 300 and 120 yields 120.
		_DefPollInterval = (n != null && n.intValue() >= 75) ? n.intValue() : 5 * 60;
		// Line/indent prefixes by nesting level.
		LIL = new String[] { "\n", "\n\t", "\n\t\t", "\n\t\t\t", "\n\t\t\t\t" };
	}

	/**
	 * The SQL texts below are kept as constants. The methods further down issue identical inline
	 * strings, so a column change has to be made in both places.
	 */
	static final String QuerySeedIdSQLByPk = "select f.seed_switch_id from fabric f where f.fid=? ";

	static final String QueryVsanScopeSQLByPk = "select f.vsans_included, f.vsans_excluded from fabric f where f.fid=? ";

	static final String QueryFpkQLByDbId = "select f.fid from fabric f where  f.id=?";
	static final String QueryDbIdByFpk = "select f.id from fabric f where f.fid=?";
	static final String QueryFpkQLByIp = "select f.fid from fabric f, switch s where s.ip_address=? and f.id=s.fabric_id";
	static final String QueryFpkQLByIpVsans = "select f.fid from fabric f, switch s where s.ip_address=? and f.vsans_included=? and f.vsans_excluded=? and f.id=s.fabric_id";
	/**
	 * loadDBRecord reads columns by position: 1 id, 2 seed, 3 IVR seed, 4 zoneset name, 5 activate
	 * time, 6 polling flag, 7 poll interval, 8 last scan, 9 retries, 10 timeout, 11 name, 12 fid,
	 * 13 alias seed, 14 persistent, 15 rediscovery interval, 16 SNMP user id, 17 use_global_alias,
	 * 18 license id. Only the variants that also select vsans_included and vsans_excluded supply
	 * columns 19 and 20, which that loader needs.
	 */
	static final String QuerySQLByIp = "select f.id, f.seed_switch_id, f.ivr_seed_switch_id, "
			+ "f.ivr_enf_zoneset_name, f.ivr_enf_zoneset_activate_time, f.polling_enabled, "
			+ "f.polling_interval, f.last_scan_time, f.snmp_retries, f.snmp_timeout, f.name, "
			+ "f.fid, f.alias_seed_switch_id, f.is_persistent, f.on_demand_poll_freq, f.fmuser_id,"
			+ "f.use_global_alias, f.license_id from fabric f, switch s where s.ip_address=? and f.id=s.fabric_id";

	static final String QuerySQLByIpVsans = "select f.id, f.seed_switch_id, f.ivr_seed_switch_id, "
			+ "f.ivr_enf_zoneset_name, f.ivr_enf_zoneset_activate_time, f.polling_enabled, "
			+ "f.polling_interval, f.last_scan_time, f.snmp_retries, f.snmp_timeout, f.name, "
			+ "f.fid, f.alias_seed_switch_id, f.is_persistent, f.on_demand_poll_freq, f.fmuser_id,"
			+ "f.use_global_alias, f.license_id from fabric f, switch s where s.ip_address=? "
			+ "and f.vsans_included=? and f.vsans_excluded=? and f.id=s.fabric_id";
	/**
	 * The FilteredByServerId variants join logicsvr_fabric, so they return only fabrics assigned
	 * to one logical server id, which is bound as a parameter.
	 */
	static final String QuerySQLByIpFilteredByServerId = "select f.id, f.seed_switch_id, f.ivr_seed_switch_id, "
			+ "f.ivr_enf_zoneset_name, f.ivr_enf_zoneset_activate_time, f.polling_enabled, "
			+ "f.polling_interval, f.last_scan_time, f.snmp_retries, f.snmp_timeout, f.name, "
			+ "f.fid, f.alias_seed_switch_id, f.is_persistent, f.on_demand_poll_freq, f.fmuser_id,"
			+ "f.use_global_alias, f.license_id from fabric f, switch s, logicsvr_fabric lf where "
			+ "f.id=s.fabric_id and f.fid = lf.f_id and lf.lsvr_id = ? and s.ip_address=?";
	static final String QuerySQLByIpVsansFilteredByServerId = "select f.id, f.seed_switch_id, f.ivr_seed_switch_id, "
			+ "f.ivr_enf_zoneset_name, f.ivr_enf_zoneset_activate_time, f.polling_enabled, "
			+ "f.polling_interval, f.last_scan_time, f.snmp_retries, f.snmp_timeout, f.name, "
			+ "f.fid, f.alias_seed_switch_id, f.is_persistent, f.on_demand_poll_freq, f.fmuser_id,"
			+ "f.use_global_alias, f.license_id, f.vsans_included, f.vsans_excluded from fabric f, switch s, "
			+ "logicsvr_fabric lf where f.id=s.fabric_id and f.fid = lf.f_id and lf.lsvr_id = ? and s.ip_address=?"
			+ " and f.vsans_included=? and f.vsans_excluded=?";
	static final String QuerySQLByPersistent = "select f.id, f.seed_switch_id, f.ivr_seed_switch_id, "
			+ "f.ivr_enf_zoneset_name, f.ivr_enf_zoneset_activate_time, f.polling_enabled, "
			+ "f.polling_interval, f.last_scan_time, f.snmp_retries, f.snmp_timeout, f.name, "
			+ "f.fid, f.alias_seed_switch_id, f.is_persistent, f.on_demand_poll_freq, f.fmuser_id,"
			+ "f.use_global_alias, f.license_id from fabric f";
	static final String QuerySQLByPersistentFilteredByServerId = "select f.id, f.seed_switch_id, f.ivr_seed_switch_id, "
			+ "f.ivr_enf_zoneset_name, f.ivr_enf_zoneset_activate_time, f.polling_enabled, "
			+ "f.polling_interval, f.last_scan_time, f.snmp_retries, f.snmp_timeout, f.name, "
			+ "f.fid, f.alias_seed_switch_id, f.is_persistent, f.on_demand_poll_freq, f.fmuser_id,"
			+ "f.use_global_alias, f.license_id, f.vsans_included, f.vsans_excluded from fabric f"
			+ ", logicsvr_fabric lf where f.fid = lf.f_id and lf.lsvr_id = ?";

	/**
	 * Joins fabric.fmuser_id to the snmpuser row. getSnmpUser reads the eight selected columns in
	 * this order.
	 */
	static final String QuerySnmpByFID = "select distinct "
			+ "snmpuser.version, snmpuser.user_name, snmpuser.auth_password, "
			+ "snmpuser.priv_password, snmpuser.auth_protocol, snmpuser.priv_protocol, "
			+ "snmpuser.security_name, snmpuser.role_name from fabric, snmpuser where "
			+ "snmpuser.id = fabric.fmuser_id and fabric.fid=?";

	/**
	 * 21 placeholders, bound by setupInsertStatement in column order. The id comes first and the
	 * two VSAN scope strings come last.
	 */
	static final String InsertSQL = "insert into fabric(id, seed_switch_id, ivr_seed_switch_id," + " "
			+ "ivr_enf_zoneset_name, ivr_enf_zoneset_activate_time," + " "
			+ "polling_enabled, polling_interval, last_scan_time," + " " + "snmp_retries, snmp_timeout, name, "
			+ "fid, alias_seed_switch_id, is_persistent, on_demand_poll_freq, fmuser_id, " + "last_update_time, "
			+ "use_global_alias, license_id, vsans_included, vsans_Excluded" + ") values"
			+ "(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, " + "?" + ")";

	/**
	 * 20 SET placeholders and then the row id as parameter 21, bound by setupUpdateStatement in
	 * this order.
	 */
	static final String UpdateSQL = "update fabric set seed_switch_id=?, ivr_seed_switch_id=?,"
			+ " ivr_enf_zoneset_name=?, ivr_enf_zoneset_activate_time=?," + " "
			+ "polling_enabled=?, polling_interval=?, last_scan_time=?," + " "
			+ "snmp_retries=?, snmp_timeout=?, name=?, fid=?, alias_seed_switch_id=?, "
			+ "is_persistent=?, on_demand_poll_freq=?, fmuser_id=?, last_update_time=?,"
			+ "use_global_alias=?, license_id=?, vsans_included=?, vsans_excluded=?" + " " + "where id=?";

	static final String UpdateUserSQL = "update fabric set fmuser_id=? where id=?";

	static final String TableName = "fabric";

	/**
	 * Copied into every FabricConverter snapshot and written to the row as a Timestamp. It is set
	 * only through setLastUpdateTime.
	 */
	long _lastUpdateTime = 0;
	/**
	 * Bound as fmuser_id when the row is inserted or updated. setDBCredentials writes fmuser_id
	 * with its own statement and does not change this field.
	 */
	long _userDBID = 0;
	static Logger _Logger = LogManager.getLogger("fms.model");

	/**
	 * Final reference, but the name inside it is changed in place by setFabricName.
	 * createDeviceAlias also uses it as a lock so that alias events are sent in order.
	 */
	private final FabricPK _pkey;

	/**
	 * _seed drives discovery and naming, _ivrSeed is the fabric-wide IVR seed (region -1),
	 * _aliasSeed is the fabric-wide device-alias seed, and _licSeed is the license server set by
	 * setLicenseServer.
	 */
	private SwitchImpl _seed, _ivrSeed, _aliasSeed, _licSeed;
	/**
	 * Initial value comes from the fabric.fcalias system property. It is stored in the database
	 * inverted, as use_global_alias.
	 */
	private boolean _useFcAlias = Boolean.getBoolean("fabric.fcalias");
	private boolean _isPersistent;
	private long _lastScanTime;
	private ViFacade smeBean;
	/**
	 * All IVR maps here are keyed by CFS region id. -1 is the fabric-wide entry, which the
	 * no-argument getters use and which the fabric row persists.
	 */
	private ConcurrentHashMap<Integer, String> _ivrEnfZoneSetName; // Map active VsanNo to active ivr zone
	private ConcurrentHashMap<Integer, Long> _ivrEnfZoneSetActivateTime; // Map active VsanNo to activate time for
																			// Ivr Zone
	private ConcurrentHashMap<Integer, ZoneBase[]> _ivrEnfZones; // Map active VsanNo to all ZoneBase enforced into
																	// active
	private transient ConcurrentHashMap<Integer, Integer> _ivrEnfZoneNum;
	/**
	 * Transient and never written to the row, so checksums start empty after a load and the first
	 * value a poll reports always counts as a change.
	 */
	private transient ConcurrentHashMap<Integer, byte[]> _ivrActiveZoneSetChecksum; // Map to cached checksums
	private transient ConcurrentHashMap<Integer, byte[]> _deviceAliasChecksum;

	private int _licenseId = 0;
	/**
	 * Each VSAN key holds a VSAN id plus the WWN of its principal switch, so a segmented VSAN
	 * appears here once per principal.
	 */
	private ConcurrentHashMap<VsanPK, VsanImpl> _vsanByPK;
	private ConcurrentHashMap<CfsRegionPK, CfsRegionImpl> _cfsRegionByPK;
	/**
	 * Each ISL is stored twice, once under each end's switch-plus-ifIndex key, so a lookup works
	 * from either end. Counts are therefore divided by two, and iterations that need each ISL once
	 * keep only the entry whose key equals getSwitch1IntKey().
	 */
	private ConcurrentHashMap<SwitchIntKey, IslImpl> _islBySwitchIntKey;
	/**
	 * Keyed by the core switch's F-port key, so there is at most one NPV link per core port.
	 * resolvePendingInfo has to recreate a link when that port's index changes.
	 */
	private ConcurrentHashMap<SwitchIntKey, NpvLinkImpl> _npvLinkByFPortPK;
	private ConcurrentHashMap<NameKey, DataStoreImpl> _dataStoreByPK;
	/**
	 * Synchronized list. addSwitch checks contains before adding, so each switch appears once.
	 */
	private List<SwitchImpl> _switches;
	private ConcurrentHashMap<ClusterPK, ClusterImpl> _clusterByPK;
	/**
	 * Maps a cluster id to its name. createCluster and removeCluster keep it in step with
	 * _clusterByPK.
	 */
	private ConcurrentHashMap<String, String> _clusterNameById;
	private ArrayList<ClusterImpl> _preClusters;
	/**
	 * Replaced as a whole by checkCoexistSwitches, never edited in place. Every FabricBase built
	 * here receives a reference to the map current at that time.
	 */
	private HashMap<PKIf, PKIf> _coexistSwPKs;
	private ArrayList<Integer> cfsRegions; // list of all cfs region numbers
	/**
	 * Per-region IVR seeds. Region -1 mirrors _ivrSeed, and setIvrSeed keeps the two in step.
	 */
	private ConcurrentHashMap<Integer, SwitchImpl> _ivrSeedByCfsRegion; // map between cfsregion number and
																		// ivrseedswitch

	private ConcurrentHashMap<Integer, SwitchImpl> _aliasSeedByCfsRegion; // map between cfsregion number and
																			// aliasseedswitch
	private final transient AtomicInteger _status;

	// SNMP credentials for this fabric.
	private SnmpUser _user;

	// SNMP connection parameters for this fabric.
	private int _retries = SnmpPeer._Retries;
	/**
	 * Copied from the SNMP peer class defaults. setRetries and setTimeout push changes to peers
	 * that already exist.
	 */
	private int _timeout = SnmpPeer._Timeout;

	// SNMP polling parameters for this fabric.
	private boolean _enablePolling = true;
	/**
	 * Seconds. scheduleRefresh multiplies it by 1000 to get the repeat period in milliseconds.
	 */
	private int _pollInterval = _DefPollInterval;

	// Rediscovery interval for this fabric.
	private int _rediscInterval = _DefRediscInterval;

	/**
	 * Created lazily by getWorker and set to null by close. Many predicates treat a null worker as
	 * not discovering, and isInitialDiscovery treats it as initial.
	 */
	private FabricWorker _worker;

	// Which discovery operations should be performed for this fabric.
	private int _discFlags = DISC_IVRZONES;
	/**
	 * Switches recorded through addDupSwitches. postDiscovery purges the non-NPV ones, checks the
	 * fabrics they belonged to, and then clears the set.
	 */
	private final transient HashSet<SwitchImpl> _dupSwitches = new HashSet<SwitchImpl>();
	/**
	 * Links whose port interface indexes could not be resolved yet, keyed by switch plus port WWN.
	 * resolvePendingInfo works through them and removes the entries it settles.
	 */
	private final transient Map<SwitchIfWwnKey, FcLinkIf> _pendingLinks = new ConcurrentHashMap<SwitchIfWwnKey, FcLinkIf>();

	private transient String clientIp = null;
	private transient String fmUser = null;

	/**
	 * incrementChange and postDiscovery reset _delayedChanges. _nondelayedChanges counts changes
	 * reported while a discovery is running, so that postDiscovery can schedule a quick refresh
	 * afterwards.
	 */
	private transient SyncedInt _delayedChanges = new SyncedInt(0);
	private transient SyncedInt _nondelayedChanges = new SyncedInt(0);
	/**
	 * True between preDiscovery and releasePendingBuffer. While it is set, the modelObject*
	 * methods queue changes instead of notifying SanManager, and its monitor guards the six queues
	 * below.
	 */
	private transient AtomicBoolean _bufInUse = new AtomicBoolean(false);

	/**
	 * Queues for buffered events. _added keeps order and has at most one entry per key. The NoLog
	 * sets hold entries reported with needlog false.
	 */
	private transient List<AbstractModelObjectImpl> _added;
	private transient Set<AbstractModelObjectImpl> _addedNoLog;
	private transient List<PKIf> _removed;
	private transient Set<PKIf> _removedNoLog;
	private transient List<MovedModelObject> _moved;
	private transient List<ChangedModelObject> _changed;

	/**
	 * Snapshot taken by lockFabricQuery. While it is non-null, every FabricBase query is answered
	 * from it, so readers see a consistent view during a rediscovery.
	 */
	private transient FabricBase _cachedFabric;
	/**
	 * Unscoped FabricBase that owns the device aliases, the VSAN include and exclude strings and
	 * the per-region seed keys. Every new snapshot copies its alias map.
	 */
	protected FabricBase _allVsanScopefabricBase;

	/**
	 * The seed ids are read from the row before the switch objects exist. The setup statements
	 * fall back to them while the seeds are still null.
	 */
	private transient long _dbID, _seedDBID, _ivrSeedDBID, _aliasSeedDBID;

	/**
	 * Lookups by database id, filled while objects with ids are registered. close and
	 * clearDbHashMap empty them.
	 */
	private transient Map<Long, VsanImpl> _vsanByDbId;
	private transient Map<Long, SwitchImpl> _swByDbId;
	private transient Map<Long, FcPortImpl> _swPortByDbId;
	private transient Map<Long, EnclosureImpl> _encByDbId;
	private transient Map<Long, HostClusterImpl> _hostClusterByDbId;
	private transient Map<Long, EndPortImpl> _endPortByDbId;
	private transient Map<Long, IslImpl> _islByDbId;
	private transient Map<Long, NpvLinkImpl> _npvlByDbId;
	private transient Map<Long, List<int[]>> _chanMbrByChanDbId;
	private transient Map<Long, ClusterImpl> _clusterByDbId;
	private transient Map<Long, FcPortAlias> _deviceAliasByDbId;
	private transient Map<SwitchIntKey, FcPortImpl> _swPortByKey;
	private transient Map<Long, DataStoreImpl> _dataStoreByDbId;
	private transient Map<Long, CfsRegionImpl> _cfsRegionByDbId;
	/**
	 * Objects removed since the last commit, kept so the persistence side can delete their rows.
	 * postCommit clears both lists.
	 */
	private transient List<FcPortAlias> _deviceAliasRemoveList;
	private transient List<EndPortImpl> _endPortRemoveList;

	/**
	 * False until the first postCommit, which then reports the fabric as discovered exactly once.
	 */
	private transient boolean _persisted = false;
	/**
	 * Used both as the lower bound in setPollInterval and, multiplied by 4000, as the floor in
	 * getDiscoveryTimeout.
	 */
	private transient int _maxWait = 75;

	/**
	 * Set when credentials were changed on an empty fabric. It forces the next setCredentials call
	 * to push the user to the switches even if the user is unchanged.
	 */
	private transient boolean _peerReset = false;

	private transient LicenseInfo _licInfo = null;

	// Actual values of various fabric state/status/web ui fields.
	public static final String STATUS_UP = "up";
	public static final String STATUS_DOWN = "down";
	public static final String STATE_ENABLED = "enabled";
	public static final String STATE_DISABLED = "disabled";
	public static final String VALUE_NONE = "none";
	public static final String VALUE_NA = "n/a";

	public static final int STATUS_OPENING = 1;
	public static final int STATUS_OPENED = 2;
	public static final int STATUS_LOADING = 3;
	public static final int STATUS_STORING = 4;
	public static final int STATUS_CLOSING = 5;
	public static final int STATUS_CLOSED = 6;
	/**
	 * Indexed by status minus one. getStatusDesc maps 1 to OPENING and 6 to CLOSED.
	 */
	public static final String[] STATUS_NAMES = { "OPENING", "OPENED", "LOADING", "STORING", "CLOSING", "CLOSED" };

	/**
	 * Builds every collection before the snapshot at the end, because the FabricConverter
	 * constructor reads all of them. The status starts at OPENING.
	 */
	FabricImpl(FabricPK fabricKey) {
		_pkey = fabricKey;
		_vsanByPK = new ConcurrentHashMap<VsanPK, VsanImpl>();
		_cfsRegionByPK = new ConcurrentHashMap<CfsRegionPK, CfsRegionImpl>();
		_islBySwitchIntKey = new ConcurrentHashMap<SwitchIntKey, IslImpl>();
		_npvLinkByFPortPK = new ConcurrentHashMap<SwitchIntKey, NpvLinkImpl>();
		_switches = Collections.synchronizedList(new ArrayList<SwitchImpl>());
		_dataStoreByPK = new ConcurrentHashMap<NameKey, DataStoreImpl>();
		_coexistSwPKs = new HashMap<PKIf, PKIf>();
		_clusterByPK = new ConcurrentHashMap<ClusterPK, ClusterImpl>();
		_clusterNameById = new ConcurrentHashMap<String, String>();
		_ivrEnfZoneSetName = new ConcurrentHashMap<Integer, String>();
		_ivrEnfZoneSetActivateTime = new ConcurrentHashMap<Integer, Long>();
		_ivrEnfZones = new ConcurrentHashMap<Integer, ZoneBase[]>();
		_ivrEnfZoneNum = new ConcurrentHashMap<Integer, Integer>();
		_ivrActiveZoneSetChecksum = new ConcurrentHashMap<Integer, byte[]>();
		_ivrSeedByCfsRegion = new ConcurrentHashMap<Integer, SwitchImpl>();
		_deviceAliasChecksum = new ConcurrentHashMap<Integer, byte[]>();
		_aliasSeedByCfsRegion = new ConcurrentHashMap<Integer, SwitchImpl>();
		_ivrSeedByCfsRegion = new ConcurrentHashMap<Integer, SwitchImpl>();
		_added = Collections.synchronizedList(new ArrayList<AbstractModelObjectImpl>(5));
		_removed = Collections.synchronizedList(new ArrayList<PKIf>(5));
		_moved = Collections.synchronizedList(new ArrayList<MovedModelObject>(5));
		_changed = Collections.synchronizedList(new ArrayList<ChangedModelObject>(5));
		_addedNoLog = Collections.synchronizedSet(new HashSet<AbstractModelObjectImpl>());
		_removedNoLog = Collections.synchronizedSet(new HashSet<PKIf>());
		_vsanByDbId = Collections.synchronizedMap(new HashMap<Long, VsanImpl>());
		_swByDbId = Collections.synchronizedMap(new HashMap<Long, SwitchImpl>());
		_swPortByDbId = Collections.synchronizedMap(new HashMap<Long, FcPortImpl>());
		_encByDbId = Collections.synchronizedMap(new HashMap<Long, EnclosureImpl>());
		_hostClusterByDbId = Collections.synchronizedMap(new HashMap<Long, HostClusterImpl>());
		_endPortByDbId = Collections.synchronizedMap(new HashMap<Long, EndPortImpl>());
		_islByDbId = Collections.synchronizedMap(new HashMap<Long, IslImpl>());
		_npvlByDbId = Collections.synchronizedMap(new HashMap<Long, NpvLinkImpl>());
		_chanMbrByChanDbId = Collections.synchronizedMap(new HashMap<Long, List<int[]>>());
		_clusterByDbId = Collections.synchronizedMap(new HashMap<Long, ClusterImpl>());
		_deviceAliasByDbId = Collections.synchronizedMap(new HashMap<Long, FcPortAlias>());
		_dataStoreByDbId = Collections.synchronizedMap(new HashMap<Long, DataStoreImpl>());
		_swPortByKey = Collections.synchronizedMap(new HashMap<SwitchIntKey, FcPortImpl>());
		_cfsRegionByDbId = Collections.synchronizedMap(new HashMap<Long, CfsRegionImpl>());
		_deviceAliasRemoveList = Collections.synchronizedList(new ArrayList<FcPortAlias>());
		_endPortRemoveList = Collections.synchronizedList(new ArrayList<EndPortImpl>());
		_status = new AtomicInteger(STATUS_OPENING);
		// With a null scope, FabricConverter copies everything. At this point that is the
		// still-empty model, so the base starts with no VSANs, switches or aliases.
		_allVsanScopefabricBase = new FabricBase(new FabricConverter(null));
		// The fabric.discovery.worker.timeout property overrides the default of 75.
		_maxWait = Integer.getInteger("fabric.discovery.worker.timeout", 75);
	}

	public FabricPK getPK() {
		return _pkey;
	}

	/**
	 * Reads under the monitor, so the value is ordered with attemptFabric's check-and-set.
	 * getFarbicStatus reads without the lock.
	 */
	public int getStatus() {
		synchronized (_status) {
			return _status.get();
		}
	}

	@Override
	public String toString() {
		return _pkey.toString();
	}

	// ===============================================================================================
	/**
	 * Gets fabric base scoped by the switches in the passed group
	 * 
	 * @param group
	 */
	public FabricBase getFabricBaseByGroup(GroupBase group) {
		synchronized (_status) {
			// A snapshot from lockFabricQuery takes precedence, so a caller during a rediscovery
			// gets the view frozen when that discovery started.
			if (_cachedFabric != null)
				return _cachedFabric.getScopedFabric(group);
			// Nothing is built while the fabric is still opening. The caller gets null.
			if (_status.get() == STATUS_OPENING)
				return null;
			short type = group.getType();
			// Only group type 1 is handled. Its members that are WwnKey are resolved as switches
			// of this fabric, and any other member kind is skipped. Every other group type returns
			// null.
			if (type == 1) {
				ArrayList<SwitchImpl> switches = new ArrayList<SwitchImpl>();
				ArrayList members = group.getMembers();
				if (members != null && members.size() > 0) {
					for (int j = 0; j < members.size(); j++) {
						PKIf memberPK = (PKIf) members.get(j);

						if (memberPK instanceof WwnKey) {
							WwnKey swPK = (WwnKey) memberPK;
							SwitchImpl sw = SanManager.getInstance().findSwitch(swPK, getPK());
							if (sw != null)
								switches.add(sw);
						}
					}
				}
				FabricBase fBase = new FabricBase(new FabricConverter(true, switches));
				if (_allVsanScopefabricBase != null) {
					// Aliases are copied from the unscoped base because the converter only reads
					// its own, empty alias map.
					fBase.setDeviceAliasMap(_allVsanScopefabricBase);
				}

				fBase.setCoexistSwitchPKs(_coexistSwPKs);
				return fBase;
			}
			return null;
		}
	}

	// ===============================================================================================
	/**
	 * Gets fabric base scoped by passed vsans
	 * 
	 * @param vsanScope
	 */
	public FabricBase getFabricBase(short[] vsanScope) {
		synchronized (_status) {
			if (_cachedFabric != null)
				return _cachedFabric.getScopedFabric(vsanScope);
			if (_status.get() == STATUS_OPENING)
				return null;
			// The scope array must be sorted ascending, because the inScope helpers search it with
			// Arrays.binarySearch.
			FabricBase fBase = new FabricBase(new FabricConverter(vsanScope));
			if (_allVsanScopefabricBase != null) {
				fBase.setDeviceAliasMap(_allVsanScopefabricBase);
				// The VSAN include and exclude strings describe the fabric itself, not the query
				// scope, so they come from the unscoped base.
				fBase.setIncludedVsanList(_allVsanScopefabricBase.getIncludedVsanList());
				fBase.setExcludedVsanList(_allVsanScopefabricBase.getExcludedVsanList());
			}

			fBase.setCoexistSwitchPKs(_coexistSwPKs);
			return fBase;
		}
	}

	/**
	 * Converts the enclosing fabric's model into a FabricBase snapshot, turning each Impl into its
	 * base object and each seed switch into its key. The first constructor filters by a sorted
	 * VSAN id array, where null keeps everything; the second filters by a list of switches. The
	 * IVR maps are shared by reference, while the per-region seed maps are rebuilt to hold switch
	 * keys.
	 */
	class FabricConverter extends FabricBase
	{
	    private FabricConverter(short[] vsanScope)
        {
            super(FabricImpl.this._pkey);

            _seedSwPK = (FabricImpl.this._seed != null) ? FabricImpl.this._seed.getSwitchPK() : null;
            _seedSwName = (FabricImpl.this._seed != null) ? FabricImpl.this._seed.getName() : null;
            _seedIP = (FabricImpl.this._seed != null) ? FabricImpl.this._seed.getInetAddress() : null;
            // The licensed flag is asked of LicenseManager every time a snapshot is built.
            _licensed = LicenseManager.getInstance().isFmLicensed(FabricImpl.this.getPK());

            _lastUpdateTime = FabricImpl.this._lastUpdateTime;
            _ivrSeedSwPK = FabricImpl.this._ivrSeed == null ? null : FabricImpl.this._ivrSeed.getSwitchPK();
            _ivrEnfZoneSetName = FabricImpl.this._ivrEnfZoneSetName;
            _ivrEnfZoneSetActivateTime = FabricImpl.this._ivrEnfZoneSetActivateTime;
            _ivrEnfZones = FabricImpl.this._ivrEnfZones;

            // Copies the region seed map as switch keys. A seed without a key is left out.
            _ivrSeedByCfsRegion = new ConcurrentHashMap<>();
            for (Integer key : FabricImpl.this._ivrSeedByCfsRegion.keySet()) {
                SwitchImpl sw = FabricImpl.this._ivrSeedByCfsRegion.get(key);
                if (sw != null && sw.getSwitchPK() != null)
                    _ivrSeedByCfsRegion.put(key, sw.getSwitchPK());
            }
            _aliasSeedByCfsRegion = new ConcurrentHashMap<>();
            for (Integer key : FabricImpl.this._aliasSeedByCfsRegion.keySet()) {
                SwitchImpl sw = FabricImpl.this._aliasSeedByCfsRegion.get(key);
                if (sw != null && sw.getSwitchPK() != null)
                    _aliasSeedByCfsRegion.put(key, sw.getSwitchPK());
            }
            _aliasSeedSwPK = FabricImpl.this._aliasSeed == null ? null : FabricImpl.this._aliasSeed.getSwitchPK();

            _useFcAlias = FabricImpl.this._useFcAlias;
            _isPersistent = FabricImpl.this._isPersistent;

            //VSAN
            _vsans = new ArrayList<VsanBase>(FabricImpl.this._vsanByPK.size());
            for (VsanImpl v : FabricImpl.this._vsanByPK.values())
            {
                // A VSAN is kept when its own id is in the scope.
                if(FabricImpl.inScope(vsanScope, v))
                    _vsans.add((VsanBase) v.getBaseObject());
            }

            //SW
            _switches = new ArrayList<SwitchBase>(FabricImpl.this._switches.size());
            for (SwitchImpl sw : FabricImpl.this._switches)
            {
                // A switch is kept when any of its VSAN ids is in the scope. A switch with no VSAN
                // ids is dropped.
                if(FabricImpl.inScope(vsanScope, sw))
                    _switches.add((SwitchBase) sw.getBaseObject());
            }

            //CfsRegions
            _cfsRegions = new ArrayList<CfsRegion>(FabricImpl.this._cfsRegionByPK.size());

            // Regions are gathered through the region ids of the switches kept above, not from
            // _cfsRegionByPK. That limits them to regions that have an in-scope switch.
            for (SwitchBase sw : _switches)
            {
                List<Integer> regions = sw.getCfsRegionIds();

                for (Integer reg : regions)
                {
                    CfsRegionImpl cRegion = FabricImpl.this.findCfsRegion(new CfsRegionPK(getPK(), reg.intValue()));
                    _cfsRegions.add((CfsRegion) cRegion.getBaseObject());
                }
            }

            //DataStore
            _dataStores = new ArrayList<DataStore>(FabricImpl.this._dataStoreByPK.size());
            for (DataStoreImpl v : FabricImpl.this._dataStoreByPK.values())
            {
                _dataStores.add((DataStore) v.getBaseObject());
            }

            //ISL
            _isls = new ArrayList<IslBase>(FabricImpl.this._islBySwitchIntKey.size() / 2);

			for (Map.Entry<SwitchIntKey, IslImpl> entry : FabricImpl.this._islBySwitchIntKey.entrySet())
			{
				IslImpl isl = entry.getValue();

				if (!entry.getKey().equals(isl.getSwitch1IntKey()))
					continue; //Skip ISL entrie for switch2

                if(FabricImpl.inScope(vsanScope, isl))
                    _isls.add((IslBase) isl.getBaseObject());
            }

            //EP
			_endports = new ArrayList<EndPortBase>(20);
			// An end port appears in every VSAN it belongs to. epMap remembers each key already
			// seen so the snapshot lists each end port once.
			HashMap<PKIf, PKIf> epMap = new HashMap<PKIf, PKIf>();
			Iterator en;
            for (VsanImpl v : FabricImpl.this._vsanByPK.values())
			{
				en = v.getEndPorts().iterator();
                EndPortImpl ep;
				while(en.hasNext())
				{
					ep = (EndPortImpl) en.next();

					if (FabricImpl.inScope(vsanScope, ep) && epMap.get(ep.getPK()) == null)
					{
						// The fabric key is written into the base object itself, so later
						// snapshots and other readers see it too.
						if (((EndPortBase) ep.getBaseObject()).getFabricPK() == null)
						{
							((EndPortBase) ep.getBaseObject()).setFabricPK(FabricImpl.this.getPK());
						}
                        //Drop the reference to an enclosure that is no longer known
                        EndPortBase epBase = (EndPortBase) ep.getBaseObject();
                        if(epBase.getEnclosurePK() != null && SanManager.getInstance().findEnclosureByPK(epBase.getEnclosurePK()) == null)
                            epBase.setEnclosurePK(null);
						_endports.add((EndPortBase) ep.getBaseObject());
					}

					epMap.put(ep.getPK(), ep.getPK());
				}
			}
			epMap.clear();

			// FC ports
			_fcports = new ArrayList<FcPortBase>(20);
						
			// Ports are taken from every switch, not just the in-scope ones, and filtered one by
			// one through the port's own VSAN membership.
			for (SwitchImpl sw : FabricImpl.this._switches)
			{
				sw.getPorts();
				
				for (FcPortBase fcPort : sw.getPorts())
				{
                    if(FabricImpl.inScope(vsanScope, fcPort))
                        _fcports.add(fcPort);
                }
            }

			//NPV Links
			_npvLinks = new ArrayList<NpvLinkBase>(FabricImpl.this._npvLinkByFPortPK.size());

			// An NPV link is kept when any of its VSAN ids is in the scope.
			for (Map.Entry<SwitchIntKey, NpvLinkImpl> entry : FabricImpl.this._npvLinkByFPortPK.entrySet())
			{
				NpvLinkImpl npvl = entry.getValue();
                if(FabricImpl.inScope(vsanScope, npvl))
                    _npvLinks.add((NpvLinkBase) npvl.getBaseObject());
            }

            // _deviceAliasByWwn is this new base's own inherited map, not the fabric's. Callers
            // fill the fabric's aliases in afterwards through setDeviceAliasMap.
            _deviceAliases = new ArrayList<FcPortAlias>(_deviceAliasByWwn.size());
            for (FcPortAlias da : _deviceAliasByWwn.values())
            {
                _deviceAliases.add(da);
            }

            //Clusters
            _clusters = new ArrayList<ClusterBase>(FabricImpl.this._clusterByPK.size());
            // Clusters and data stores are copied without filtering, whatever the scope.
            for (ClusterImpl da : FabricImpl.this._clusterByPK.values())
            {
                _clusters.add((ClusterBase) da.getBaseObject());
            }
        }


        //Return a Fabric limited to the given switches
        private FabricConverter(boolean scope, ArrayList<SwitchImpl> switchScope)
        {
            super(FabricImpl.this._pkey);

            _seedSwPK = (FabricImpl.this._seed != null) ? FabricImpl.this._seed.getSwitchPK() : null;
            _ivrSeedSwPK = FabricImpl.this._ivrSeed == null ? null : FabricImpl.this._ivrSeed.getSwitchPK();
            _ivrEnfZoneSetName = FabricImpl.this._ivrEnfZoneSetName;
            _ivrEnfZoneSetActivateTime = FabricImpl.this._ivrEnfZoneSetActivateTime;
            _ivrEnfZones = FabricImpl.this._ivrEnfZones;

            _ivrSeedByCfsRegion = new ConcurrentHashMap<>();
            for (Integer key : FabricImpl.this._ivrSeedByCfsRegion.keySet()) {
                SwitchImpl sw = FabricImpl.this._ivrSeedByCfsRegion.get(key);
                if (sw != null && sw.getSwitchPK() != null)
                    _ivrSeedByCfsRegion.put(key, sw.getSwitchPK());
            }
            _aliasSeedByCfsRegion = new ConcurrentHashMap<>();
            for (Integer key : FabricImpl.this._aliasSeedByCfsRegion.keySet()) {
                SwitchImpl sw = FabricImpl.this._aliasSeedByCfsRegion.get(key);
                if (sw != null && sw.getSwitchPK() != null)
                    _aliasSeedByCfsRegion.put(key, sw.getSwitchPK());
            }

            _aliasSeedSwPK = FabricImpl.this._aliasSeed == null ? null : FabricImpl.this._aliasSeed.getSwitchPK();

            _useFcAlias = FabricImpl.this._useFcAlias;
            _isPersistent = FabricImpl.this._isPersistent;

            //VSAN
            _vsans = new ArrayList<VsanBase>(FabricImpl.this._vsanByPK.size());
            for (VsanImpl v : FabricImpl.this._vsanByPK.values())
            {
                // A VSAN is kept when at least one scoped switch carries its id.
                if(FabricImpl.inScope(switchScope, v))
                    _vsans.add((VsanBase) v.getBaseObject());
            }

            //SW
            _switches = new ArrayList<SwitchBase>(FabricImpl.this._switches.size());
            for (SwitchImpl sw : FabricImpl.this._switches)
            {
                if(FabricImpl.inScope(switchScope, sw))
                    _switches.add((SwitchBase) sw.getBaseObject());
            }

            //CfsRegions
            _cfsRegions = new ArrayList<CfsRegion>(FabricImpl.this._cfsRegionByPK.size());

            for (SwitchBase sw : _switches)
            {
                List<Integer> regions = sw.getCfsRegionIds();

                for (Integer reg : regions)
                {
                    CfsRegionImpl cRegion = FabricImpl.this.findCfsRegion(new CfsRegionPK(getPK(), reg.intValue()));
                    _cfsRegions.add((CfsRegion) cRegion.getBaseObject());
                }
            }

            //DataStore
            _dataStores = new ArrayList<DataStore>(FabricImpl.this._dataStoreByPK.size());
            for (DataStoreImpl v : FabricImpl.this._dataStoreByPK.values())
            {
                _dataStores.add((DataStore) v.getBaseObject());
            }

            //ISL
            _isls = new ArrayList<IslBase>(FabricImpl.this._islBySwitchIntKey.size() / 2);

			for (Map.Entry<SwitchIntKey, IslImpl> entry : FabricImpl.this._islBySwitchIntKey.entrySet())
			{
				IslImpl isl = entry.getValue();

				if (!entry.getKey().equals(isl.getSwitch1IntKey()))
					continue; //Skip ISL entrie for switch2

                // An ISL is kept when either end is a scoped switch. A link between a scoped and
                // an unscoped switch therefore appears.
                if(FabricImpl.inScope(switchScope, isl))
                    _isls.add((IslBase) isl.getBaseObject());
            }


            //EP
			_endports = new ArrayList<EndPortBase>(20);
			HashMap<PKIf, PKIf> epMap = new HashMap<PKIf, PKIf>();
			Iterator en;
            for (VsanImpl v : FabricImpl.this._vsanByPK.values())
			{
				en = v.getEndPorts().iterator();
                EndPortImpl ep;
				while(en.hasNext())
				{
					ep = (EndPortImpl) en.next();

					// An end port is kept when it is attached to a scoped switch.
					if (FabricImpl.inScope(switchScope, ep) && epMap.get(ep.getPK()) == null)
					{
						if (((EndPortBase) ep.getBaseObject()).getFabricPK() == null)
						{
							((EndPortBase) ep.getBaseObject()).setFabricPK(FabricImpl.this.getPK());
						}
						_endports.add((EndPortBase) ep.getBaseObject());
					}

					epMap.put(ep.getPK(), ep.getPK());
				}
			}
			epMap.clear();

            // FC ports
			_fcports = new ArrayList<FcPortBase>(20);
						
			
			for (SwitchImpl sw : FabricImpl.this._switches)
			{
				for (FcPortBase fcPort : sw.getPorts())
				{
                    // Ports are matched by their switch key against the scoped switches' keys.
                    if(FabricImpl.inScope(switchScope, fcPort))
                        _fcports.add(fcPort);
                }
			}

			//NPV Links
			_npvLinks = new ArrayList<NpvLinkBase>(FabricImpl.this._npvLinkByFPortPK.size());

			for (Map.Entry<SwitchIntKey, NpvLinkImpl> entry : FabricImpl.this._npvLinkByFPortPK.entrySet())
			{
				NpvLinkImpl npvl = entry.getValue();
                // An NPV link is kept only through its core switch. An edge switch in the scope
                // alone does not select it.
                if(FabricImpl.inScope(switchScope, npvl))
                    _npvLinks.add((NpvLinkBase) npvl.getBaseObject());
            }

            _deviceAliases = new ArrayList<FcPortAlias>(_deviceAliasByWwn.size());
            for (FcPortAlias da : _deviceAliasByWwn.values())
            {
                _deviceAliases.add(da);
            }

            //Clusters
            _clusters = new ArrayList<ClusterBase>(FabricImpl.this._clusterByPK.size());
            for (ClusterImpl da : FabricImpl.this._clusterByPK.values())
            {
                _clusters.add((ClusterBase) da.getBaseObject());
            }
        }

	}

	/**
	 * Return true if VSAN has overlapped vsan with given set
	 * 需要具备能力能够判断VSAN是否和VSAN Scope重合.  
	 */
	public static boolean inScope(short[] vsanScope, VsanImpl v)
	{
		// Tests the VSAN's own id against the scope.
		return inScope(vsanScope, v.getVsanPK());
	}

	/**
	 * Null means unscoped. Otherwise the scope must be sorted ascending for Arrays.binarySearch.
	 * For example, scope {1, 10, 20} and id 10 gives index 1, so the result is true; id 5 gives a
	 * negative index, so the result is false.
	 */
	public static boolean inScope(short[] vsanScope, VsanPK vkey)
	{
		return (vsanScope == null)? true : Arrays.binarySearch(vsanScope, vkey._id) >= 0;
	}

	public static boolean inScope(short[] vsanScope, SwitchImpl sw)
	{
		// A switch is in scope when any of its VSAN ids is.
		return (vsanScope == null)?true:inScope(vsanScope, sw.getVsanIds());
	}

	public static boolean inScope(short[] vsanScope, IslImpl isl)
	{
		return (vsanScope == null)?true:inScope(vsanScope, isl.getVsanIds());
	}

	/**
	 * Callers pass a non-null scope. A null vids array means the object has no VSANs, so it is out
	 * of scope; an empty array also returns false. For example, scope {10, 20} with vids {5, 20}
	 * is true at the second id.
	 */
	public static boolean inScope(short[] vsanScope, short[] vids)
	{
		if(vids == null) return false;
		int i = 0;
		for (;i < vids.length; i++)
		{
			if(Arrays.binarySearch(vsanScope, vids[i]) >= 0) return true;
		}
		return false;
	}

    public static boolean inScope(short[] vsanScope, EndPortImpl ep)
	{
		return (vsanScope == null)? true : inScope(vsanScope, ep.getVsanMembership());
	}

	public static boolean inScope(short[] vsanScope, FcPortBase fcp)
	{
		return (vsanScope == null)? true : inScope(vsanScope, fcp.getVsanMembership());
	}

	public static boolean inScope(short[] vsanScope, NpvLinkImpl npvl)
	{
		return (vsanScope == null)? true : inScope(vsanScope, npvl.getVsanIds());
	}

	/**
	 * Return true if the VSAN overlaps with the VSANs of any given switch.
	 * 需要具备能力能够判断VSAN是否和switch的VSAN重合.  
	 */
	public static boolean inScope(ArrayList<SwitchImpl> switchScope, VsanImpl v)
	{
		short[] vsanScope;
		for (SwitchImpl sw : switchScope)
		{
			if(sw == null) continue;
			vsanScope = sw.getVsanIds();
			if(inScope(vsanScope, v.getVsanPK())) return true;
		}
		return false;
	}

	public static boolean inScope(ArrayList<SwitchImpl> switchScope, SwitchImpl sw)
	{
		// Membership uses SwitchImpl.equals through ArrayList.contains.
		return switchScope.contains(sw);
	}

	/**
	 * True when either end of the ISL is in the list.
	 */
	public static boolean inScope(ArrayList<SwitchImpl> switchScope, IslImpl isl)
	{
		for (SwitchImpl sw : switchScope)
		{
			if(sw.equals(isl.getSwitch1()) || sw.equals(isl.getSwitch2())) return true;
		}
		return false;
	}

    /**
     * True when the end port's attached switch is in the list.
     */
    public static boolean inScope(ArrayList<SwitchImpl> switchScope, EndPortImpl ep)
	{
		for (SwitchImpl sw : switchScope)
		{
			if(sw.equals(ep.getSwitch())) return true;
		}
		return false;
	}

	/**
	 * Matches by key, because a port base object carries only its switch's key. Switches without a
	 * key are skipped.
	 */
	public static boolean inScope(ArrayList<SwitchImpl> switchScope, FcPortBase fcp)
	{
		for (SwitchImpl sw : switchScope)
		{
			if (sw.getPK() != null && sw.getPK().equals(fcp.getSwitchPK())) return true;
		}
		return false;
	}

	/**
	 * Only the core switch is checked.
	 */
	public static boolean inScope(ArrayList<SwitchImpl> switchScope, NpvLinkImpl npvl)
	{
		for (SwitchImpl sw : switchScope)
		{
			if(sw.equals(npvl.getCoreSwitch())) return true;
		}
		return false;
	}

    /**
     * Freezes the query view: builds an unscoped snapshot under the status monitor and copies the
     * aliases into it. Nothing is frozen while the status is 1 (opening). preDiscovery calls this
     * for non-initial passes, and postCoreDiscovery releases it through unlockFabricQuery.
     */
    public void lockFabricQuery() {
        synchronized (_status) {
            if (_status.get() != 1) {
                _cachedFabric = new FabricBase(new FabricConverter(null));
                if (_allVsanScopefabricBase != null)
                    _cachedFabric.setDeviceAliasMap(_allVsanScopefabricBase);
            }
        }
    }

    /**
     * After this, queries build fresh FabricBase objects from the live model again.
     */
    public void unlockFabricQuery() {
        synchronized (_status) {
            _cachedFabric = null;
        }
    }

    /**
     * 试图激活Fabric状态机，注意任何对Fabric状态机操作的类在try部分都需要在完成操作后显式改变Fabric状态，防止整个Fabric处于锁定状态。
     * 务必谨慎
     * @param msecs time to wait; 0 or less returns at once
     * @throws InterruptedException
     */
    public boolean attemptFabric(int condStatus, int status, long msecs) throws InterruptedException
    {
        // The interrupt flag is checked and cleared first, so an already interrupted caller never
        // changes the state.
        if (Thread.interrupted())
            throw new InterruptedException();

        synchronized (_status) {
            // Check-and-set under the monitor. For example, attemptFabric(2, 3, 5000) on a fabric
            // whose status is 2 switches it to 3 (loading) at once and returns true.
            if (_status.get() == condStatus) {
                _status.set(status);
            } else {
                // With no time allowed, a mismatched status fails at once and nothing waits.
                if (msecs <= 0)
                    return false;

                // do a timed wait
                long waitTime = msecs;
                long start = System.currentTimeMillis();

                try {
                    do {
                        // wait releases the monitor so releaseFabric can change the status and
                        // call notifyAll. After each wakeup the condition is checked again and the
                        // remaining time shrinks by the elapsed time. For example, with msecs 5000
                        // and a wakeup after 1200 ms, the loop waits 3800 ms more.
                        _status.wait(waitTime);
                        if (_status.get() == condStatus) {
                            _status.set(status);
                            return true;
                        }

                        waitTime = msecs - (System.currentTimeMillis() - start);
                    } while (waitTime > 0);

                    return false;
                } catch (InterruptedException ex) {
                    if (_Logger.isTraceEnabled()) {
                        _Logger.trace(this + " attempt fabric interrupted",
                                new Exception(this + " attempt fabric--"
                                        + FabricImpl.getStatusDesc(condStatus)
                                        + "--" + FabricImpl.getStatusDesc(status)));
                    }
                    _status.notifyAll();
                    throw ex;
                }
            }
        }

        return true;
    }

    /**
     * Callers must pair a successful attemptFabric with this call, or later attempts that expect
     * the old status stay blocked. An unchanged status returns without waking anyone.
     */
    public void releaseFabric(int status)
    {
        if (status == _status.get())
            return;

        int preStatus = _status.get();

        _status.set(status);

        // Wakes every thread blocked in attemptFabric so each one checks the new status again.
        synchronized (_status) {
            _status.notifyAll();
        }

        // Notify when the fabric is opened or closed.
        if ((preStatus == 1 || preStatus == 3) && status == 2) {
            SanManager.notifyFabricOpened(this);
        }else if(status == 5 || status == 6)
        {
            SanManager.notifyFabricClosed(this);
        }
    }

    /**
     * Reads without the monitor; getStatus is the locked version.
     */
    public int getFarbicStatus()
    {
        return _status.get();
    }

    public String getFabricName()
    {
        return _pkey.getName();
    }

    /**
     * Only a real change renames the key. It then reports property 0x0201 with the old and new
     * names, renames the navigation entry found by this fabric's database id, and rewrites the
     * fabric row.
     */
    public void setFabricName(String name)
    {
        if (!GenUtil.equals(name, _pkey.getName()))
        {
            String oldName = _pkey.getName();
            _pkey.setName(name);
            modelObjectChanged(_pkey, (short)0x0201, oldName, name);

            //Update the DataSource in Navigation when fabric name changed.
            NavigationUtil.getInstance().modifyFabricName(_dbID, name);

            persistAttributes();
        }
    }

    public long getLastScanTime()
    {
        return _lastScanTime;
    }

    /**
     * 返回Fabric是否已经授权
     */
    public boolean isLicensed()
    {
        int state = LicenseManager.getInstance().getFmLicensedState(this);
        setLicenseId(state);
        return SwitchLicenseDetails.isValidLicenseState(state);
    }

    /**
     * Get FM license state
     */
    public int getLicensedState()
    {
        int state = LicenseManager.getInstance().getFmLicensedState(this);
        setLicenseId(state);
        return state;
    }

	public SwitchImpl getLicenseServer() { return _licSeed; }

	public void setLicenseServer(SwitchImpl sw) 
	{ 
		_licSeed = sw; 
	}

	/**
	 * Status 2 (opened) or 4 (storing).
	 */
	public boolean isManaged() { return _status.get() == 2 || _status.get() == 4;	}

	public boolean isPersistent()
	{
		return _isPersistent;
	}

	/**
	 * XOR detects a change, so calling it with the current value sends no event and no write.
	 */
	void setPersistent(boolean isPersistent)
	{
		if (_isPersistent ^ isPersistent)
		{
			_isPersistent = isPersistent;
			modelObjectChanged(_pkey, (short) 519, !isPersistent, isPersistent); // Notify Fabric changed
			persistAttributes();
		}
	}

	/**
	 * @return true if this fabric is VSAN scoped.
	 */
	public boolean isVsanScoped() { 
		return (_allVsanScopefabricBase != null ? _allVsanScopefabricBase.isVsanScoped() : false);
	}

	/**
	 * Set the polling interval. The interval takes effect only if it differs
	 * from the current one and is greater than the maximum wait value.
	 *
	 * @param interval the polling interval in seconds.
	 * @return true if the polling request is accepted otherwise false.
	 */
	public boolean setPollInterval(int interval)
	{
		if (interval != _pollInterval && interval > _maxWait)
		{
			_pollInterval = interval;
			persistAttributes();
			return true;
		}
		return false;
	}

	public int getPollInterval() { return _pollInterval; }

	/**
	 * Indicate that polling has been enabled.
	 *
	 * @param enable Flag indicating that polling has been enabled.
	 */
	public void enablePolling(boolean enable)
	{
		// Only the flag changes here. The interval and the schedule stay as they are, and the row
		// is not rewritten.
		_enablePolling = enable;
	}

	/**
	 * @return true if polling has been enabled
	 */
	public boolean isPollingEnabled() { return _enablePolling; }

	/**
	 * @return the rediscovery interval in seconds.
	 */
	public int getRediscoverInterval() { return _rediscInterval; }

	/**
	 * Zero or a negative value becomes 5. The row is rewritten even when the value did not change.
	 */
	public void setRediscoverInterval(int interval) 
	{ 
		_rediscInterval = interval > 0 ? interval : 5;
		persistAttributes();
	}

	/**
	 * For example, _timeout 5000 with 1 retry gives 5000 * 2 * 6 + 1000 = 61000, and _maxWait 75
	 * gives 300000, so the result is 300000.
	 */
	public long getDiscoveryTimeout()
	{
		// compute time out based on peer setting and the maximum wait, and
		// take the larger one.
		long timeout = Math.max(_timeout*(_retries+1)*6 + 1000,
				_maxWait*4000);
		return timeout;
	}

	/**
	 * For example, flags 1 followed by setDiscFlag(2) gives 3; resetDiscFlag(1) then gives 2, and
	 * isDiscFlagSet(1) is false.
	 */
	public void setDiscFlag(int type) { _discFlags |= type; }

	public void resetDiscFlag(int type) { _discFlags &= ~type; }

	public boolean isDiscFlagSet(int type) { return (_discFlags & type) != 0; }

	/**
	 * Indicate that a change has happened (reported by remote switch) and a
	 * database refresh needs to occur after delayed value.
	 * @param delayed if true then delay the refresh operation.
	 */
	public void incrementChange(boolean delayed)
	{
		if (delayed)
		{
			// Wait for changes to settle and then initiate an update.
			scheduleRefresh(12000);
			_delayedChanges.set(0);
		}
		else if (isDiscovering())
		{
			_nondelayedChanges.increment();
		}
		else if (!isRefreshScheduled())
		{
			scheduleRefresh(5000);
		}
		else if (isRefreshScheduled())
		{
			// Refresh is already scheduled. See if it is scheduled too late.
			int delay = 5000;
			if (_worker != null && _worker.getNextExecutionTime() > System.currentTimeMillis() + delay)
				scheduleRefresh(delay);
		}
	}

	public SnmpUser getCredentials() { return _user; }

	/**
	 * Pushes new SNMP credentials to the fabric's switches and stores them for the fabric.
	 */
	public void setCredentials(SnmpUser user, boolean tryAll)
			throws SnmpException
	{
		// With no stored user, or the same user again and no pending reset, the user is only
		// recorded. No switch is contacted and nothing is persisted.
		if (_user == null || _user.equals(user) && !_peerReset)
		{
			_user = user;
		}
		else
		{
			StringBuffer sb = null;
			boolean success = false;
			if (tryAll || _peerReset)
				sb = new StringBuffer();

			// Only switches passing isMDS() receive the user. With tryAll or a pending reset,
			// failing switch addresses are collected and reported together later; otherwise the
			// first SnmpException leaves the method at once.
			for (SwitchImpl sw : _switches)
			{
				if (sw.isMDS())
				{
					try
					{
						sw.setCredentials(user);
						success = true;
					}
					catch (SnmpException ex)
					{
						if (tryAll || _peerReset)
						{
							sb.append(sw.getIpAddress() + "\n");
						}
						else
						{
							throw ex;
						}
					}
				}
			}
			_peerReset = false;

			// Credentials are similar for all switches in FC fabric
			if (success || _switches.size() == 0)
			{
				try
				{
					if (!_user.equals(user))
					{
						_user = user;
						setDBCredentials(_user);
						if (_switches.size() == 0)
							_peerReset = true;
					}
				}
				catch (SQLException e)
				{
					//failed db operation, log and move on
					_Logger.info("Setting crenential isn't persisted into the DB");
				}
			}

			// The collected failures are thrown after the fabric user may already have been
			// updated for the switches that succeeded.
			if (sb != null && sb.length() > 0)
				throw new SnmpException("Set Fabric SNMP credentail failed on:\n" + sb.toString());
		}
	}

	/**
	 * Saves the SNMP user through SnmpUserImpl, which returns no statement when it has nothing to
	 * write, and then points this fabric row's fmuser_id at that user's id. Every failure is
	 * rethrown as an SQLException carrying only the message, and statements and the connection are
	 * always closed.
	 */
	public void setDBCredentials(SnmpUser snmpUser) throws SQLException
	{
		Connection con = null;
		PreparedStatement snmpUpdate = null;
		PreparedStatement userUpdate = null;
		long userId;

		try
		{
			con = ConnectionManager.getConnection();

			SnmpUserImpl snmpUserImpl = new SnmpUserImpl(snmpUser);

			snmpUpdate = snmpUserImpl.getPersistentSql(con);
			if (snmpUpdate != null)
				snmpUpdate.execute();

			userId = snmpUserImpl.getDBID();

			userUpdate = con.prepareStatement("update fabric set fmuser_id=? " +
					"where id=?");
			userUpdate.setLong(1, userId);
			// Relies on this fabric already having a database id. With an id of 0 the update
			// matches no row.
			userUpdate.setLong(2, getDBID());
			userUpdate.execute();
		}
		catch (Exception ex)
		{
			throw new SQLException(ex.getMessage());
		}
		finally
		{
			DbUtil.close(snmpUpdate);
			DbUtil.close(userUpdate);
			DbUtil.close(con);
		}
	}

	public int getRetries() { return _retries; }

	/**
	 * Peers that were already created get the new retry count. A switch whose peer fails is
	 * skipped without notice so the rest still get it. Unlike setPollInterval, the row is not
	 * rewritten.
	 */
	public void setRetries(int retries)
	{
		if (_retries != retries)
		{
			_retries = retries;

			for (SwitchImpl sw : _switches)
			{
				if (sw.isPeerCreated())
				{
					try {
						sw.createPeer().setRetries(retries);
					} catch (SnmpException se) {
					}
				}
			}
		}
	}

	public int getTimeout() { return _timeout; }

	/**
	 * Works the same way as setRetries, but for the SNMP timeout.
	 */
	public void setTimeout(int timeout)
	{
		if (_timeout != timeout)
		{
			_timeout = timeout;

			for (SwitchImpl sw : _switches)
			{
				if (sw.isPeerCreated())
				{
					try {
						sw.createPeer().setTimeout(timeout);
					} catch (SnmpException se) {
					}
				}
			}
		}
	}

	public SwitchImpl getIvrSeed()
	{
		return _ivrSeed;
	}

	/**
	 * Sets the fabric-wide IVR seed, mirroring it as region -1.
	 */
	public void setIvrSeed(SwitchImpl swImpl)
	{
		WwnKey oldKey = _ivrSeed == null ? null : _ivrSeed.getSwitchPK();
		WwnKey newKey = swImpl == null ? null : swImpl.getSwitchPK();

		// Compares by switch key, so replacing a switch object with another of the same key
		// changes nothing and sends no event.
		if (!GenUtil.equals(newKey, oldKey))
		{
			_Logger.info("fabric " + getFabricName() + " IVR seed change: " +
					_ivrSeed + "-->" + swImpl);
			_ivrSeed = swImpl;
			if (swImpl == null) {
				_ivrSeedByCfsRegion.remove(new Integer(-1));
			} else {
				_ivrSeedByCfsRegion.put(new Integer(-1),swImpl);
			}
			// The unscoped base keeps its own copy of the seed key, so snapshots built later see
			// the change.
			_allVsanScopefabricBase.setRegionIvrSeed(-1, (swImpl == null ? null : swImpl.getSwitchPK()));

			CfsRegion oKey = new CfsRegion(_pkey, -1, oldKey, null);
			CfsRegion nKey = new CfsRegion(_pkey, -1, newKey, null);
			// Property 515 is reported with CfsRegion values for region -1 that carry the old and
			// new seed keys.
			modelObjectChanged(_pkey, (short) 515, oKey, nKey);
		}
		//cleanup related in-memory state
		if (swImpl == null) {
			removeIvrEnforcedZoneSetActivateTime(-1);
			removeIvrEnforcedZoneSetName(-1);
			removeIvrActiveZonesetChecksum(-1);
			removeIvrEnforcedZoneNum(-1);
			removeIvrEnforcedZones(-1);
		}
	}

	public SwitchImpl getRegionIvrSeed(int cfsRegionId)
	{
		return _ivrSeedByCfsRegion.get(new Integer(cfsRegionId));
	}

	/**
	 * The same logic as setIvrSeed for one CFS region, but _ivrSeed itself is left alone even for
	 * region -1.
	 */
	public void setRegionIvrSeed(int cfsRegionId, SwitchImpl swImpl)
	{
		SwitchImpl oldSw = _ivrSeedByCfsRegion.get(new Integer(cfsRegionId));
		WwnKey oldKey = oldSw == null ? null : oldSw.getSwitchPK();
		WwnKey newKey = swImpl == null ? null : swImpl.getSwitchPK();
		if (!GenUtil.equals(newKey, oldKey))
		{
			_Logger.info("fabric " + getFabricName() + ", CFS Region " + cfsRegionId + " IVR seed change: " +
					oldSw + "-->" + swImpl);
			if (swImpl == null) {
				_ivrSeedByCfsRegion.remove(new Integer(cfsRegionId));
			} else {
				_ivrSeedByCfsRegion.put(new Integer(cfsRegionId),swImpl);
			}
			_allVsanScopefabricBase.setRegionIvrSeed(cfsRegionId, (swImpl == null ? null : swImpl.getSwitchPK()));

			CfsRegion oKey = new CfsRegion(_pkey, cfsRegionId, oldKey, null);
			CfsRegion nKey = new CfsRegion(_pkey, cfsRegionId, newKey, null);
			modelObjectChanged(_pkey, (short) 515, oKey, nKey);
		}

		//cleanup related in-memory state
		if (swImpl == null) {
			removeIvrEnforcedZoneSetActivateTime(cfsRegionId);
			removeIvrEnforcedZoneSetName(cfsRegionId);
			removeIvrActiveZonesetChecksum(cfsRegionId);
			removeIvrEnforcedZoneNum(cfsRegionId);
			removeIvrEnforcedZones(cfsRegionId);
		}
	}

	public void removeRegionIvrSeed(int cfsRegionId)
	{
		setRegionIvrSeed(cfsRegionId, null);
	}

	/*
	 * A null newName is replaced with an empty string, so the entry is not removed.
	*/
	public void setIvrEnforcedZoneSetName(String newName)
	{
		setIvrEnforcedZoneSetName((new Integer(-1)).intValue(), newName);
	}

	/**
	 * A null name becomes an empty string, so the region keeps an entry. A real change reports
	 * property 516. An empty name then clears the region's zones and resets the IVR discovery
	 * flag; a non-empty name sets the flag.
	 */
	public void setIvrEnforcedZoneSetName(int regionId, String newName)
	{
		if (newName == null) {
			//if zoneset name == null, the replace it with empty string;
			newName = "";
		}

		String oldName = _ivrEnfZoneSetName.get(new Integer(regionId));
		if (!GenUtil.equals(oldName,newName))
		{
			if (newName == null) {
				_ivrEnfZoneSetName.remove(new Integer(regionId));
			} else {
				_ivrEnfZoneSetName.put(new Integer(regionId),newName);
			}

			CfsRegion oKey = new CfsRegion(_pkey, regionId, "IVR", oldName);
			CfsRegion nKey = new CfsRegion(_pkey, regionId, "IVR", newName);
			modelObjectChanged(_pkey, (short) 516, oKey, nKey);
			
			if (newName == null || newName.length() == 0)
			{
				setIvrEnforcedZones(regionId, null);
				resetDiscFlag(1);
			}
			else
			{
				setDiscFlag(1);
			}

		}


	}

	public String getIvrEnforcedZoneSetName()
	{
		return getIvrEnforcedZoneSetName(-1);
	}

	/**
	 * Property 518 is reported only when a non-empty array was stored, with an empty array as the
	 * new value.
	 */
	public void removeIvrEnforcedZones(int regionId) {
		ZoneBase[] oldZones = _ivrEnfZones.get(new Integer(regionId));
		_ivrEnfZones.remove(new Integer(regionId));
		if (oldZones!=null && oldZones.length != 0 ) {
			CfsRegion oKey = new CfsRegion(_pkey, regionId, oldZones, "IVR");
			CfsRegion nKey = new CfsRegion(_pkey, regionId, new ZoneBase[0], "IVR");
			modelObjectChanged(_pkey, (short) 518, oKey,nKey);
		}
	}

	/**
	 * No event, since the count is transient bookkeeping.
	 */
	public void removeIvrEnforcedZoneNum(int regionId) {
		_ivrEnfZoneNum.remove(new Integer(regionId));
	}

	public void removeIvrActiveZonesetChecksum(int regionId) {
		_ivrActiveZoneSetChecksum.remove(new Integer(regionId));
	}

	/**
	 * Property 516 is reported only when a name existed, with null as the new value.
	 */
	public void removeIvrEnforcedZoneSetName(int regionId) {
		String oldName = _ivrEnfZoneSetName.get(new Integer(regionId));
		_ivrEnfZoneSetName.remove(new Integer(regionId));
		if (!GenUtil.equals(oldName,null)) {
			CfsRegion oKey = new CfsRegion(_pkey, regionId, "IVR", oldName);
			CfsRegion nKey = new CfsRegion(_pkey, regionId, "IVR", null);
			modelObjectChanged(_pkey, (short) 516, oKey,nKey);
		}
	}

	/**
	 * Property 517 is reported only when a time existed, with 0 as the new value.
	 */
	public void removeIvrEnforcedZoneSetActivateTime(int regionId) {
		Long oldTime = _ivrEnfZoneSetActivateTime.get(new Integer(regionId));
		_ivrEnfZoneSetActivateTime.remove(new Integer(regionId));
		if (oldTime !=null) {
			CfsRegion oKey = new CfsRegion(_pkey, regionId, oldTime.longValue(), "IVR");
			CfsRegion nKey = new CfsRegion(_pkey, regionId, 0L, "IVR");
			modelObjectChanged(_pkey, (short) 517, oKey,nKey);
		}
	}

	/**
	 * Returns the first key in ConcurrentHashMap iteration order, which is neither sorted nor
	 * insertion order. Returns null when no region has a name entry.
	 */
	public Integer getFirstIvrEnforcedZoneSetRegionId() {
		if (_ivrEnfZoneSetName !=null) {
			Iterator itr = _ivrEnfZoneSetName.entrySet().iterator();
			if (itr.hasNext()) {
				Map.Entry obEntry = (Map.Entry)itr.next();
				return (Integer)obEntry.getKey();
			}
		}
		return null;
	}

	/**
	 * Lists the regions that have a zoneset name entry, including empty names. The null return
	 * applies only if the map itself is absent.
	 */
	public ArrayList getAllIvrEnforcedZoneSetRegionIds() {
		if (_ivrEnfZoneSetName != null) {
			ArrayList regions = new ArrayList();
			Iterator itr = _ivrEnfZoneSetName.entrySet().iterator();
			while(itr.hasNext()) {
				Map.Entry obEntry = (Map.Entry)itr.next();
				regions.add(obEntry.getKey());
			}
			return regions;
		}		
		return null;
	}

	public String getIvrEnforcedZoneSetName(int regionId)
	{
		return _ivrEnfZoneSetName.get(new Integer(regionId));
	}

	/**
	 * A missing old time is reported as 0. A new time of 0 clears the region's zones but leaves
	 * the discovery flag as it is; any other time sets the flag.
	 */
	public void setIvrEnforcedZoneSetActivateTime(int regionId, long nTime)
	{
		Long oldTime = _ivrEnfZoneSetActivateTime.get(new Integer(regionId));
		Long newTime = new Long(nTime);
		if (oldTime == null || !oldTime.equals(newTime))
		{
			_ivrEnfZoneSetActivateTime.put(new Integer(regionId), newTime);

			CfsRegion oKey = new CfsRegion(_pkey, regionId, oldTime == null ? 0L : oldTime.longValue(), "IVR");
			CfsRegion nKey = new CfsRegion(_pkey, regionId, newTime.longValue(), "IVR");
			modelObjectChanged(_pkey, (short) 517, oKey, nKey);

			if (newTime.longValue() == 0)
			{
				setIvrEnforcedZones(regionId, null);
			}
			else
			{
				setDiscFlag(1);
			}
		}
	}

	public Long getIvrEnforcedZoneSetActivateTime()
	{
		return getIvrEnforcedZoneSetActivateTime(-1);
	}

	public Long getIvrEnforcedZoneSetActivateTime(int regionId)
	{
		return _ivrEnfZoneSetActivateTime.get(new Integer(regionId));
	}

	/**
	 * Region -1's checksum, or null when none was recorded.
	 */
	public byte[] getIvrActiveZonesetChecksum()
	{
		return _ivrActiveZoneSetChecksum.get(new Integer(-1));
	}

	public byte[] getIvzActiveZonesetChecksum(int regionId)
	{
		return _ivrActiveZoneSetChecksum.get(new Integer(regionId));
	}

	/**
	 * Null becomes a two-byte zero array and comparison is by content, so no event is sent. A
	 * change to the zero array clears the region's zones and resets the IVR discovery flag; any
	 * other value sets the flag.
	 */
	public void setIvrActiveZonesetChecksum(int regionId,byte[] checksum)
	{
		if (checksum == null) {
			checksum = new byte[]{0x0, 0x0};
		}
		byte[] oldChecksum = _ivrActiveZoneSetChecksum.get(new Integer(regionId));
		if (!Arrays.equals(oldChecksum, checksum))
		{
			_ivrActiveZoneSetChecksum.put(new Integer(regionId),checksum);

			if (checksum == null || Arrays.equals(checksum, new byte[]{0x0, 0x0}))
			{
				setIvrEnforcedZones(regionId, null);
				resetDiscFlag(1);
			}
			else
			{
				setDiscFlag(1);
			}

		}
	}

	/**
	 * Counts the zones actually held, across the regions listed in the name map, rather than using
	 * the stored per-region counts. For example, two regions with 3 and 4 zones give 7.
	 */
	public int getIvrEnforcedZoneNum()
	{
		ArrayList regionIds = getAllIvrEnforcedZoneSetRegionIds();
		if (regionIds == null || regionIds.size() == 0) {
			return 0;
		}

		List<ZoneBase> zoneList=getAllIvrEnforcedZones();
		return (zoneList!= null ? zoneList.size() : 0);
	}

	public int getAllIvrEnforcedZoneSetNum() {
		if (_ivrEnfZoneSetName !=null) {
			return _ivrEnfZoneSetName.size();
		}
		return 0;
	}

	/**
	 * Returns only non-empty names, in region iteration order. The list is empty, never null.
	 */
	public ArrayList getAllIvrEnforcedZoneSets() {
		ArrayList regionIds = getAllIvrEnforcedZoneSetRegionIds();
		ArrayList ivrEnfZnstList = new ArrayList();
		if (regionIds == null || regionIds.size() == 0) {
			return ivrEnfZnstList;
		}
		for(int i=0; i<regionIds.size();i++) {
			int regionId = ((Integer)regionIds.get(i)).intValue();
			String ivrZnstName = getIvrEnforcedZoneSetName(regionId);
			if (ivrZnstName != null && ivrZnstName.length()>0) {
				ivrEnfZnstList.add(ivrZnstName);
			}
		}
		return ivrEnfZnstList;
	}

	/**
	 * Zero when no count was stored.
	 */
	public int getIvrEnforcedZoneNum(int regionId)
	{
		Object ob = _ivrEnfZoneNum.get(new Integer(regionId));
		return (ob == null ? 0 : ((Integer)ob).intValue());
	}

	/**
	 * No event is reported. A count of 0 clears the region's zones and resets the IVR flag; any
	 * other count sets it.
	 */
	public void setIvrEnforcedZoneNum(int regionId, int num)
	{
		Integer oldNum = _ivrEnfZoneNum.get(new Integer(regionId));
		Integer newNum = new Integer(num);
		if (oldNum == null || (oldNum != null && !oldNum.equals(newNum)))
		{
			_ivrEnfZoneNum.put(new Integer(regionId), newNum);

			if (num == 0)
			{
				setIvrEnforcedZones(regionId, null);
				resetDiscFlag(1);
			}
			else
			{
				setDiscFlag(1);
			}

		}
	}

	/**
	 * return IVR enforced zones from all IVR enforced zonesets as an array
	 * @return -- ZoneBase[], or null if there are none
	 */
	public ZoneBase[] getIvrEnforcedZones()
	{
		List<ZoneBase> list = getAllIvrEnforcedZones();

		if (list == null || list.size() == 0)
			return null;
	
		return list.toArray(new ZoneBase[list.size()]);

	}

	/**
	 * return IVR enforced zones from all IVR enforced zonesets
	 * @return -- List<ZoneBase>
	 */
	public List<ZoneBase> getAllIvrEnforcedZones()
	{
		ArrayList regionIds = getAllIvrEnforcedZoneSetRegionIds();
		if (regionIds == null || regionIds.size() == 0)
			return null;

		List<ZoneBase> zoneList = new ArrayList<ZoneBase>();

		for (int i=0; i<regionIds.size(); i++) {
			ZoneBase[] zones = getIvrEnforcedZones(((Integer)regionIds.get(i)).intValue());
			if (zones !=null) {
				for (int j=0; j<zones.length; j++)
					zoneList.add(zones[j]);
			}
		}
		return zoneList;

	}

	public ZoneBase[] getIvrEnforcedZones(int cfsRegionId)
	{
		return _ivrEnfZones.get(new Integer(cfsRegionId));
	}

	/**
	 * Sorts the caller's array in place, so Arrays.equals compares contents regardless of the
	 * order they came in. ZoneBase must therefore be Comparable. Null is stored as an empty array,
	 * and a change reports property 518 with both arrays.
	 */
	public void setIvrEnforcedZones(int cfsRegionId, ZoneBase[] zones)
	{
		if (zones != null)
			Arrays.sort(zones);

		// Replace null with an empty array.
		if (zones == null)
			zones = new ZoneBase[0];

		ZoneBase[] oldZones = _ivrEnfZones.get(new Integer(cfsRegionId));
		if (!Arrays.equals(oldZones, zones))
		{
			if (zones == null)
			{
				_ivrEnfZones.remove(new Integer(cfsRegionId));
			}
			else
			{
				_ivrEnfZones.put(new Integer(cfsRegionId), zones);
			}

			CfsRegion oKey = new CfsRegion(_pkey, cfsRegionId, oldZones, "IVR");
			CfsRegion nKey = new CfsRegion(_pkey, cfsRegionId, zones, "IVR");
			modelObjectChanged(_pkey, (short) 518, oKey, nKey);
		}
	}

    public boolean useFcAlias() { return _useFcAlias; }

    /**
     * Turning fc-alias use off when no alias seed is set picks one right away.
     */
    public void useFcAlias(boolean b) {
        if (_useFcAlias ^ b) {
            _useFcAlias = b;
            modelObjectChanged(_pkey, (short) 522, !b, b);
            persistAttributes();
            if (!_useFcAlias && _aliasSeed == null)
                selectAliasSeed();
        }
    }

    public SwitchImpl getAliasSeed() { return _aliasSeed; }

    /**
     * Sets the fabric-wide alias seed, mirrored as region -1, and reports property 520. Unlike
     * setIvrSeed, clearing it leaves other state alone.
     */
    public void setAliasSeed(SwitchImpl sw)
    {
        WwnKey oldKey = _aliasSeed == null ? null : _aliasSeed.getSwitchPK();
        WwnKey newKey = sw == null ? null : sw.getSwitchPK();
        if (!GenUtil.equals(newKey, oldKey)) {            
            _aliasSeed = sw;
            if(sw == null) {
                _aliasSeedByCfsRegion.remove(new Integer(-1));
            } else {
                _aliasSeedByCfsRegion.put(new Integer(-1), sw);
            }
            _allVsanScopefabricBase.setRegionAliasSeed(-1, sw == null ? null : sw.getSwitchPK());
            CfsRegion oKey = new CfsRegion(_pkey, -1, null, oldKey);
            CfsRegion nKey = new CfsRegion(_pkey, -1, null, newKey);
            modelObjectChanged(_pkey, (short) 520, oKey, nKey);
        }
    }

    /**
     * Region form of setAliasSeed. For region -1 it does not update _aliasSeed.
     */
    public void setRegionAliasSeed(int cfsRegionId, SwitchImpl sw)
    {
    	SwitchImpl oldSw = _aliasSeedByCfsRegion.get(new Integer(cfsRegionId));
        WwnKey oldKey = oldSw == null ? null : oldSw.getSwitchPK();
        WwnKey newKey = sw == null ? null : sw.getSwitchPK();
        if (!GenUtil.equals(newKey, oldKey)) {            
            if(sw == null) {
                _aliasSeedByCfsRegion.remove(new Integer(cfsRegionId));
            } else {
                _aliasSeedByCfsRegion.put(new Integer(cfsRegionId), sw);
            }
            _allVsanScopefabricBase.setRegionAliasSeed(cfsRegionId, sw == null ? null : sw.getSwitchPK());
            CfsRegion oKey = new CfsRegion(_pkey, cfsRegionId, null, oldKey);
            CfsRegion nKey = new CfsRegion(_pkey, cfsRegionId, null, newKey);
            modelObjectChanged(_pkey, (short) 520, oKey, nKey);
        }
    }

    public SwitchImpl getRegionAliasSeed(int cfsRegionId)
    {
    	return _aliasSeedByCfsRegion.get(new Integer(cfsRegionId));
    }

    public void removeRegionAliasSeed(int cfsRegionId)
    {
    	setRegionAliasSeed(cfsRegionId, null);
    }

    /**
     * Find-or-create under the map's monitor, so two threads cannot both create the same VSAN key.
     * The added event is sent after the lock is released and only for a new VSAN.
     */
    public VsanImpl createVsan(int vid, Wwn prinSwwn)
    {
        VsanPK vkey = new VsanPK(vid, prinSwwn);
        VsanImpl vsan;
        boolean notPreexist;

        synchronized(_vsanByPK) {
            if (notPreexist = (vsan = _vsanByPK.get(vkey)) == null) {
                vsan = new VsanImpl(_pkey, vkey);
                _vsanByPK.put(vkey, vsan);
            }
        }
        if (notPreexist)
            modelObjectAdded(vsan);
        return vsan;
    }

    /**
     * A VSAN that already exists keeps its object, and every attribute is refreshed from the
     * arguments.
     */
    public VsanImpl createVsan(VsanPK vkey, String name, byte adminState, byte operState,
                               byte interOper, int mtu, byte lbType, boolean ioDelivery, int latency)
    {
        VsanImpl vsan;
        boolean notPreexist;

        synchronized(_vsanByPK) {
            if (notPreexist = (vsan = _vsanByPK.get(vkey)) == null) {
                vsan = new VsanImpl(_pkey, vkey, name, adminState, operState, interOper, mtu,
                        lbType, ioDelivery, latency);
                _vsanByPK.put(vkey, vsan);
            }
        }
        if (notPreexist)
            modelObjectAdded(vsan);
        else {
            vsan.setName(name);
            vsan.setAdminState(adminState);
            vsan.setOperState(operState);
            vsan.setInterOperMode(interOper);
            vsan.setMtu(mtu);
            vsan.setLoadBalancingType(lbType);
            vsan.setInorderDelievery(ioDelivery);
            vsan.setNetworkDropLatency(latency);
        }
        return vsan;
    }

    public int getNumVsans() { return _vsanByPK.size(); }

    public VsanImpl[] getVsans() {
        synchronized(_vsanByPK) {
            return _vsanByPK.values().toArray(new VsanImpl[_vsanByPK.size()]);
        }
    }

    /**
     * Returns the first key whose principal WWN matches. Which one is found is unspecified when
     * several keys share that WWN.
     */
    public VsanPK getVsanByPrinwwn(Wwn prinwwn)
    {
        synchronized(_vsanByPK) {
            Set<VsanPK> vsankeys = _vsanByPK.keySet();
            if(vsankeys != null) {
                VsanPK pk = null;
                Iterator<VsanPK> iter = vsankeys.iterator();
                while(iter.hasNext()) {
                    pk = iter.next();
                    if(pk._prinSwwn.equals(prinwwn)) {
                        return pk;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns distinct ids in map iteration order. A segmented VSAN has several keys with the same
     * id and is listed once.
     */
    public ArrayList<Integer> getVsanIds()
    {
        ArrayList<Integer> list = new ArrayList<Integer>();

        synchronized(_vsanByPK) {
            Iterator<VsanImpl> iter = _vsanByPK.values().iterator();
            while (iter.hasNext()) {
                VsanImpl vsan = iter.next();
                if (!list.contains(new Integer(vsan.getId()))) {
                    list.add((int) vsan.getId());
                }
            }
        }
        return list;
    }

    /**
     * Only a VSAN still in the map is unregistered, reported and destroyed, so a second call does
     * nothing.
     */
    void removeVsan(VsanImpl vsan)
    {
        if (_vsanByPK.remove(vsan.getVsanPK()) != null) {
            if (vsan.getDBID() != 0)
                _vsanByDbId.remove(vsan.getDBID());
            modelObjectRemoved(vsan.getVsanPK());
            vsan.destroy();
        }
    }

    public VsanImpl findVsan(VsanPK vsanPK)
    {
        return _vsanByPK.get(vsanPK);
    }

    /**
     * Several VSANs can share an id when segmented. Returns null, not an empty array, when none
     * match.
     */
    public VsanImpl[] findVsan(int vsanId)
    {
        ArrayList<VsanImpl> vsans = new ArrayList<VsanImpl>(3);
        for(Iterator<VsanImpl> iter = _vsanByPK.values().iterator(); iter.hasNext(); ) {
            VsanImpl vsan = iter.next();
            if (vsan.getId() == vsanId)
                vsans.add(vsan);
        }
        return vsans.isEmpty() ? null : vsans.toArray(new VsanImpl[vsans.size()]);
    }

    /**
     * For example, VSAN 10 held under two principal WWNs gives a count of 2 and returns true; a
     * single key gives false.
     */
    public boolean isVsanSegmented(int vid)
    {
        int i = 0;
        ArrayList<VsanImpl> vsans = new ArrayList<VsanImpl>();

        for(Iterator<VsanPK> iter = _vsanByPK.keySet().iterator(); iter.hasNext();) {
            VsanPK key = iter.next();
            if(key._id == vid) {
                vsans.add(_vsanByPK.get(key));
                i++;
            }
        }
        // more than one VSAN with the same id means the VSAN is segmented
        if (i > 1) {
            return true;
        }
        return false;
    }

    /**
     * Collects the distinct region ids the switches report for a feature. For example, switches in
     * regions -1, -1 and 3 give [-1, 3].
     */
    public int[] getCfsRegions(String feature)
    {
        IntArray regionIds = new IntArray(3);
        synchronized(_switches) {
            for (SwitchImpl sw : _switches) {
                int rId = sw.getCfsRegionId(feature);
                if(!regionIds.contains(rId)){
                    regionIds.add(new Integer(rId).intValue());
                }
            }
        }
        return regionIds.size() == 0 ? new int[0] : regionIds.toArray();
    }

    /**
     * Only the exact result [-1] counts as no regions. For example, [-1] gives 0, [-1, 3] gives 2,
     * and [] gives 0.
     */
    public int getNumCfsRegions(String feature)
   {
  	 int[] cfsRegions = getCfsRegions(feature);
  	 if (cfsRegions == null || (cfsRegions.length == 1 && cfsRegions[0] == -1))
  		 return 0;
  	 else
  		 return cfsRegions.length;
    }

    /**
     * Builds fresh CfsRegionImpl objects from the IVR maps, not from _cfsRegionByPK, and only for
     * regions that have a zoneset name entry. Returns null when there is none.
     */
    public CfsRegionImpl[] getAllCfsRegions()
    {
    	ArrayList regionIds = getAllIvrEnforcedZoneSetRegionIds();

    	if(regionIds == null || regionIds.size() == 0)
    		return null;

    	List<CfsRegionImpl> cfsRegionList = new ArrayList<CfsRegionImpl>();
    	for(int i = 0; i < regionIds.size(); i++) {
    		int regionId = (Integer)regionIds.get(i);
    		String zonesetName = getIvrEnforcedZoneSetName(regionId);
    		SwitchImpl ivrSeed = getRegionIvrSeed(regionId);
    		SwitchImpl aliasSeed = getRegionAliasSeed(regionId);
    		WwnKey ivrSeedPK = ivrSeed == null ? null : ivrSeed.getSwitchPK();
    		WwnKey aliasSeedPK = aliasSeed == null ? null : aliasSeed.getSwitchPK();
    		if(zonesetName == null) {
    			zonesetName = "";
    		}
    		cfsRegionList.add(new CfsRegionImpl(_pkey, regionId, ivrSeedPK, aliasSeedPK, zonesetName));
    	}

    	return cfsRegionList.toArray(new CfsRegionImpl[cfsRegionList.size()]);
    }

    /**
     * An existing region is updated by resolving the seed keys to switches of this fabric. A key
     * that resolves to nothing sets a null seed.
     */
    public CfsRegionImpl createCfsRegion(int regionId, WwnKey ivrSeed, WwnKey aliasSeed, String ivrEnfZoneSetName)
    {
        CfsRegionPK vkey = new CfsRegionPK(_pkey, regionId);
        CfsRegionImpl cfsRegion;
        boolean notPreexist;

        synchronized(_cfsRegionByPK) {
            if (notPreexist = (cfsRegion = _cfsRegionByPK.get(vkey)) == null) {
            	cfsRegion = new CfsRegionImpl(_pkey, regionId, ivrSeed, aliasSeed, ivrEnfZoneSetName);
                _cfsRegionByPK.put(vkey, cfsRegion);
            }
        }
        if (notPreexist)
            modelObjectAdded(cfsRegion);
        else {
        	SwitchImpl iSeed = SanManager.getInstance().findSwitch(ivrSeed, getPK());
        	cfsRegion.setIvrSeed(iSeed);
        	SwitchImpl aSeed = SanManager.getInstance().findSwitch(aliasSeed, getPK());
        	cfsRegion.setAliasSeed(aSeed);
        	cfsRegion.setIvrEnfZoneSetName(ivrEnfZoneSetName);
        }
        return cfsRegion;
    }

    /**
     * The array is taken under the map monitor, matching createCfsRegion.
     */
    public CfsRegionImpl[] getCfsRegions() {
        synchronized(_cfsRegionByPK) {
            return _cfsRegionByPK.values().toArray(new CfsRegionImpl[_cfsRegionByPK.size()]);
        }
    }

    void removeCfsRegion(CfsRegionImpl cfsRegion)
    {
        if (_cfsRegionByPK.remove(cfsRegion.getPK()) != null) {
            if (cfsRegion.getDBID() != 0)
                _cfsRegionByDbId.remove(cfsRegion.getDBID());
            modelObjectRemoved(cfsRegion.getCfsRegionPK());
            cfsRegion.destroy();
        }
    }

    public CfsRegionImpl findCfsRegion(CfsRegionPK cfsRegionPK) {
        return _cfsRegionByPK.get(cfsRegionPK);
    }

    public int getNumSwitches() {
        return _switches.size();
    }

    public SwitchImpl[] getSwitches() {
        return _switches.toArray(new SwitchImpl[_switches.size()]);
    }

    /**
     * A database id of 0 marks a switch that has not been stored yet.
     */
    public SwitchImpl[] getNewSwitches() {
        List<SwitchImpl> swList = new ArrayList<SwitchImpl>();
        for (SwitchImpl sw : _switches) {
            if (sw.getDBID() == 0)
                swList.add(sw);
        }
        return swList.toArray(new SwitchImpl[swList.size()]);
    }

    /**
     * A switch matches when any of its per-feature region ids equals the region's id.
     */
    public SwitchImpl[] getSwitches(CfsRegionPK regPK) {
        List<SwitchImpl> swList = new ArrayList<SwitchImpl>();
        for (SwitchImpl sw : _switches) {
            ArrayList<Integer> rIds = sw.getCfsRegionIds();
            for(Integer rId : rIds){
                if(rId == regPK._id){
                    swList.add(sw);
                    break;
                }
            }
        }
        return swList.toArray(new SwitchImpl[swList.size()]);
    }

    /**
     * The switch is registered by database id even when it is already in the list. The added event
     * is sent only the first time.
     */
    boolean addSwitch(SwitchImpl sw) {
        boolean notPreexist;
        synchronized(_switches) {
            if (notPreexist = !_switches.contains(sw))
                _switches.add(sw);
        }
        if (sw.getDBID() != 0)
            _swByDbId.put(sw.getDBID(), sw);
        if (notPreexist)
            modelObjectAdded(sw);
        return notPreexist;
    }

    /**
     * Removes only the switch itself. removeSwitchAndLinks also removes its links, end ports and
     * ports.
     */
    public boolean removeSwitch(SwitchImpl sw) {
        boolean preexist = _switches.remove(sw);
        if (preexist) {
            _swByDbId.remove(sw.getDBID());
            modelObjectRemoved(sw.getPK());
        }
        return preexist;
    }

    void removeSwitchAndLinks(SwitchImpl sw) {
        removeSwitchAndLinks(sw, true);
    }

    /**
     * Order: ISLs; NPV links where the switch is edge (if NPV is enabled) or core (if NPIV is
     * enabled); end ports; VSAN membership; ports; and finally the switch. purgeEnclosure decides
     * whether emptied enclosures are purged or only removed. close passes false.
     */
    void removeSwitchAndLinks(SwitchImpl sw, boolean purgeEnclosure) {
        if (sw == null) {
        	return;
        }
        IslImpl[] isls = findIsls(sw);
        if (isls != null && isls.length > 0) {
            for (int i=0; i<isls.length; i++) {
                removeIsl(isls[i]);
            }
        }
        List<NpvLinkImpl> npvLinks = new ArrayList<NpvLinkImpl>();
        if (sw.isNpvEnabled()) {
            npvLinks.addAll(findNpvLinksByEdgeSwitch(sw));
        }
        if (sw.isFeatureEnabled(AbstractSwitchBase.Feature.NPIV.flag())) {
            npvLinks.addAll(findNpvLinksByCoreSwitch(sw));
        }
        for (NpvLinkImpl nl : npvLinks) {
            removeNpvLink(nl);
        }

        EndPortImpl[] endports = findEndPortsBySwitch(sw);
        if ((endports != null) && (endports.length > 0)) {
            for (int i=0; i<endports.length; i++) {
                removeEndPort(endports[i], false, purgeEnclosure);
            }
        }
        //remove the devices from fabric's member list
        SanManager.getInstance().removeEndPorts(Arrays.asList(endports));

        VsanImpl[] vsans = getVsans();
        for (int i=0; i<vsans.length; i++) {
            vsans[i].removeSwitch(sw);
        }

        List<FcPortBase> ports = sw.getAllPorts();
        for (FcPortBase port : ports) {
            removeSwitchPort(port.getSwitchPortPK(), false);
        }
        removeSwitch(sw);
    }

    /**
     * Returns a switch only when SanManager's match belongs to this very fabric object.
     */
    public SwitchImpl findSwitch(InetAddress inetAddr) {
    	SwitchImpl sw = SanManager.getInstance().findSwitch(inetAddr, getPK());
    	return (sw == null)?null:((sw.getFabric() == this)?sw:null);
    }

    public void addDupSwitches(SwitchImpl sw) {
    	synchronized(_dupSwitches) {
    		_dupSwitches.add(sw);
    	}
    }

    public void removeDupSwitches(SwitchImpl sw) {
    	synchronized(_dupSwitches) {
    		_dupSwitches.remove(sw);
    	}
    }

    public int getNumOfDupSwitches() {
    	return _dupSwitches.size();
    }

    /**
     * Returns a copy, so callers can iterate while the set changes.
     */
    public HashSet<SwitchImpl> getDupSwitches() {
    	return new HashSet<SwitchImpl>(_dupSwitches);
    }

    public void clearDupSwitches() {
    	_dupSwitches.clear();
	}

    /**
     * Each ISL is keyed twice, so the map size is halved.
     */
    public int getNumIsls() {
        return _islBySwitchIntKey.size()/2;
    }

    public IslImpl[] getIsls()
    {
        // count only the unique isls
        ArrayList<IslImpl> isls = new ArrayList<IslImpl>(_islBySwitchIntKey.size()/2);
        for(Map.Entry<SwitchIntKey,IslImpl> entry: _islBySwitchIntKey.entrySet()) {
            IslImpl isl = entry.getValue();
            // Keeps only the entry under switch 1's key, so each ISL is listed once.
            if (entry.getKey().equals(isl.getSwitch1IntKey()))
                isls.add(isl);
        }
        return isls.toArray(new IslImpl[isls.size()]);
    }

    public List<IslImpl> findIslsBySwitches(SwitchImpl sw1, SwitchImpl sw2)
    {
        return getIsls(sw1, sw2, false);
    }

    public List<IslImpl> getPcIsls(SwitchImpl sw1, SwitchImpl sw2)
    {
        return getIsls(sw1, sw2, true);
    }

    /**
     * The pair is swapped so that sw1 has the smaller hashCode. Only ISLs whose getSwitch1()
     * equals that switch and whose getSwitch2() equals the other match, each taken once through
     * its switch-1 key. needPCs limits the result to port channels.
     */
    List<IslImpl> getIsls(SwitchImpl sw1, SwitchImpl sw2, boolean needPCs)
    {
        if (sw1.hashCode() > sw2.hashCode()) {
            SwitchImpl tmp = sw1;
            sw1 = sw2;
            sw2 = tmp;
        }
        ArrayList<IslImpl> arIsl = new ArrayList<IslImpl>();
        for(Map.Entry<SwitchIntKey,IslImpl> entry: _islBySwitchIntKey.entrySet()) {
            IslImpl isl = entry.getValue();
            if (isl.getSwitch1().equals(sw1) && isl.getSwitch2().equals(sw2)) {
            	if ((!needPCs || isl.isPortChannel()) && entry.getKey().equals(isl.getSwitch1IntKey())) {
                    arIsl.add(isl);
                }
            }
        }
        return arIsl;
    }

    public IslImpl findIsl(SwitchImpl sw, int ifIndex) {
        SwitchIntKey swIntKey = new SwitchIntKey(sw.getSwitchPK(), ifIndex);
        return findIsl(swIntKey);
    }

    /**
     * FSPF port indexes are converted to interface indexes before the lookup.
     */
    public IslImpl findIslByFspfIfIndex(SwitchImpl sw, int fspfIfIndex) {
        SwitchIntKey swIntKey = new SwitchIntKey(sw.getSwitchPK(),
                                IfIndexUtil.fspfPortIndexToIfIndex(fspfIfIndex));
        return findIsl(swIntKey);
    }

    public IslImpl findIsl(PKIf swIntKey) {
        if (swIntKey == null)
            return null;
        return _islBySwitchIntKey.get(swIntKey);
    }

    /**
     * values() holds each ISL under both of its keys, so every matching ISL appears twice in the
     * result.
     */
    public IslImpl[] findIsls(SwitchImpl sw) {
        if (sw == null)
            return null;

        ArrayList<IslImpl> isls = new ArrayList<IslImpl>();
        for(IslImpl isl : _islBySwitchIntKey.values()) {
            if (isl.getSwitch1().equals(sw) || isl.getSwitch2().equals(sw))
                isls.add(isl);
        }
        return isls.toArray(new IslImpl[isls.size()]);
    }

    /**
     * Registers the ISL under both end keys. The result counts as added when either key was new or
     * when the ISL has a database id.
     */
    public void addIsl(IslImpl isl) {
    	boolean added = false;
        synchronized(_islBySwitchIntKey) {
            added = _islBySwitchIntKey.put(isl.getSwitch1IntKey(), isl) == null;
            added |= _islBySwitchIntKey.put(isl.getSwitch2IntKey(), isl) == null;
        }
        
        // A port known as an ISL end cannot also be an NPV core port, so an NPV link on either
        // end's key is removed from memory and from the database.
        NpvLinkImpl npvLink = findNpvLink(isl.getSwitch1IntKey());
        if(npvLink == null ) {
            npvLink = findNpvLink(isl.getSwitch2IntKey());
        }
        if (npvLink != null) {
            removeNpvLink(npvLink);
            try {
                InventoryPersistentManager.getInstance().purgeNpvLink(npvLink);
            } catch (Exception e) {
                _Logger.warn("[FabricImpl]Fabric cannot remove the NPV link from database:"+npvLink);
            }
        }
        if (_Logger.isTraceEnabled()) {
            _Logger.trace("[FabricImpl]check ISL:"+isl);
            _Logger.trace("[FabricImpl]find NPVLink:"+npvLink);
        }

        if (isl.getDBID() != 0) {
        	added = true;
            _islByDbId.put(isl.getDBID(), isl);
        }
        if (added) {
            modelObjectAdded(isl);
        }
    }

    /** Remove only the isl from the fabric model.
     */
    public void removeIsl(IslImpl isl) {
        removeIsl(isl, false);
    }

    /**
     * Remove the given Isl from the fabric and from the vsans' ISL tables
     *
     * default to needlog == true
     */
    public void removeIsl(IslImpl isl, boolean purge)
    {
        removeIsl(isl, purge, true);
    }

    /**
     * Remove the given Isl from the fabric and from the vsans' ISL tables
     */
    public void removeIsl(IslImpl isl, boolean purge, boolean needlog)
    {
        boolean removed = false;
        
        synchronized (_islBySwitchIntKey) {
            removed = _islBySwitchIntKey.remove(isl.getSwitch1IntKey()) != null;
        
            removed |= _islBySwitchIntKey.remove(isl.getSwitch2IntKey()) != null;
        }

        if (isl.getDBID() != 0) {
            _islByDbId.remove(isl.getDBID());
        }

        // find a switch of the ISL to look up its vsans
        SwitchImpl sw = isl.getSwitch1();
        if(null == sw) {
            sw = isl.getSwitch2();
        }

        if(null == sw) {
            return;
        }

        // VSANs are looked up by id, so every segment of a segmented VSAN drops the ISL.
        short[] vids = sw.getVsanIds();
        if(vids != null && vids.length > 0) {
            for(int i = 0; i < vids.length; i++) {
                VsanImpl[] vsans = findVsan(vids[i]);
                if(vsans != null && vsans.length > 0) {
                    for(int j = 0; j < vsans.length; j++) {
                        vsans[j].removeIsl(isl);
                    }
                }
            }
        }

        if (removed) {
            if (purge) {
                modelObjectRemoved(isl.getPK(), true, needlog);
            }
            else {
                modelObjectRemoved(isl.getPK(), false, needlog);
            }
        }
    }

    /**
     * Adds a pending FcLink that cannot be resolved yet.
     */
    public void addPendingLink(SwitchIfWwnKey swFwwn, FcLinkIf link)
    {
        if (swFwwn == null || link == null)
            return;

        synchronized (_pendingLinks) {
            _pendingLinks.put(swFwwn, link);
        }
    }

    /**
     * Removes any pending information associated with the given fwwn + switch.
     *
     * return the removed FcLinkIf object if any
     */
    public FcLinkIf removePendingLink(SwitchIfWwnKey swFwwn)
    {
        if (swFwwn != null) {
            synchronized (_pendingLinks) {
                return _pendingLinks.remove(swFwwn);
            }
        }
        else {
            return null;
        }
    }

    /**
     * Clears all pending links.
     */
    public void clearPendingLinks()
    {
        synchronized (_pendingLinks) {
            _pendingLinks.clear();
        }
    }

    /**
     * Find pending link added by caller
     */
    public FcLinkIf findPendingLink(SwitchIfWwnKey swFwwn)
    {
        if (swFwwn != null) {
            return _pendingLinks.get(swFwwn);
        }

        return null;
    }

    /**
     * Attempt to resolve the interface indexes of the pending links and
     * update the links accordingly.
     */
    public void resolvePendingInfo()
    {
        // Works on a copy of the keys, because entries are removed from the map during the loop.
        HashSet<SwitchIfWwnKey> swIfWwnKeys = new HashSet<SwitchIfWwnKey>(_pendingLinks.keySet());
        for (SwitchIfWwnKey key : swIfWwnKeys) {
            try {
                FcLinkIf link = _pendingLinks.get(key);
                if(link == null) {
                	continue;
                }

                if (link instanceof IslImpl) {
                    IslImpl isl = (IslImpl) link;
                    if(isl.isPortChannel()) {
                        if(_Logger.isDebugEnabled()) {
                            _Logger.debug(key + " old PC==>" + isl);
                        }
                        
                        SwitchImpl sw1 = isl.getSwitch1();
                        SwitchImpl sw2 = isl.getSwitch2();
                        List<IntPair> children = isl.getBase().getPcMembers();
                        if(sw1 != null && sw2 != null && children != null) {
                        	Set<IntPair> newChildren = new HashSet<IntPair>(children.size());
                        	for(IntPair c : children) {
                        		int[] newPair = new int[2];
                        		newPair[0] = c._pair[0];
                        		newPair[1] = c._pair[1];
                        		// sw1
                        		if(IfIndexUtil.isFmWwnPidIdx(c._pair[0])) {
                        			byte[] fwwn = IfIndexUtil.fmIfIndex2Fwwm(c._pair[0],
                        					sw1.getSwitchPK()._wwn.getValue());
                        			int newIfindex = sw1.getBase().ifWwn2IfIndex(fwwn,
                        					IfIndexIf.FwwnInfo.PcMember);
                        			newPair[0] = newIfindex;
                                    _pendingLinks.remove(new SwitchIfWwnKey(sw1.getSwitchPK(),
                                    		new Wwn(fwwn)));
                        		}
                        		// sw2
                        		if(IfIndexUtil.isFmWwnPidIdx(c._pair[1])) {
                        			byte[] fwwn = IfIndexUtil.fmIfIndex2Fwwm(c._pair[1],
                        					sw2.getSwitchPK()._wwn.getValue());
                        			int newIfindex = sw2.getBase().ifWwn2IfIndex(fwwn,
                        					IfIndexIf.FwwnInfo.PcMember);
                        			newPair[1] = newIfindex;
                                    _pendingLinks.remove(new SwitchIfWwnKey(sw2.getSwitchPK(),
                                    		new Wwn(fwwn)));
                        		}
                        		newChildren.add(new IntPair(newPair));
                        	}
                        	isl.setPcMember(newChildren);
                        	if(_Logger.isDebugEnabled()) {
                        		_Logger.debug(key + " new PC==>" + isl);
                        	}
                        }
                    }
                }
                else if (link instanceof NpvLinkImpl) {
                    NpvLinkImpl npvl = (NpvLinkImpl) link;
                    if (_Logger.isDebugEnabled()) {
                        _Logger.debug(key + " old NPV==>" + npvl);
                    }

                    int fpIndex = npvl.getFPortIfIndex();
                    int npIndex = npvl.getNpPortIfIndex();

                    SwitchImpl coreSw = npvl.getCoreSwitch();
                    SwitchImpl npvSw = npvl.getEdgeSwitch();
                    
                    // The switch's WWN map is checked first. -1 means the map has no entry for
                    // that WWN.
                    int fIfindex = coreSw.getBase().getIfIndexByFwwnInMap(npvl.getFPortWwn());
                    int npIfindex = npvSw.getBase().getIfIndexByFwwnInMap(npvl.getNpPortWwn());
                    
                    // There are three ways to settle the core F-port index: a placeholder index is
                    // mapped back from its WWN; a real index with no port on the switch is looked
                    // up by the link's F-port WWN; otherwise a different index recorded in the WWN
                    // map wins. Each case drops that port's pending entry.
                    if (IfIndexUtil.isFmIfIndex(npvl.getFPortIfIndex())) {
                        byte[] fwwn = IfIndexUtil.fmIfIndex2Fwwm(npvl.getFPortIfIndex(), coreSw.getSwitchPK()._wwn.getValue());
                        fpIndex = coreSw.getBase().ifWwn2IfIndex(fwwn, IfIndexIf.FwwnInfo.NPV);
                        _pendingLinks.remove(new SwitchIfWwnKey(coreSw.getSwitchPK(), new Wwn(fwwn)));
                    } else if (coreSw.findPort(fpIndex) == null) {
                        fpIndex = coreSw.getBase().ifWwn2IfIndex(npvl.getFPortWwn().getValue(), IfIndexIf.FwwnInfo.NPV);
                        _pendingLinks.remove(new SwitchIfWwnKey(coreSw.getSwitchPK(), npvl.getFPortWwn()));
                    } else if (fIfindex != -1 && fIfindex != fpIndex) {
                    	fpIndex = fIfindex;
                    	_pendingLinks.remove(new SwitchIfWwnKey(coreSw.getSwitchPK(), npvl.getFPortWwn()));
                    }

                    // Same three cases for the edge NP port.
                    if (IfIndexUtil.isFmIfIndex(npvl.getNpPortIfIndex())) {
                        byte[] fwwn = IfIndexUtil.fmIfIndex2Fwwm(npvl.getNpPortIfIndex(), npvSw.getSwitchPK()._wwn.getValue());
                        npIndex = npvSw.getBase().ifWwn2IfIndex(fwwn, IfIndexIf.FwwnInfo.NPV);
                        _pendingLinks.remove(new SwitchIfWwnKey(npvSw.getSwitchPK(), new Wwn(fwwn)));
                    } else if (npvSw.findPort(npIndex) == null) {
                        npIndex = npvSw.getBase().ifWwn2IfIndex(npvl.getNpPortWwn().getValue(), IfIndexIf.FwwnInfo.NPV);
                        _pendingLinks.remove(new SwitchIfWwnKey(npvSw.getSwitchPK(), npvl.getNpPortWwn()));
                    } else if (npIfindex != -1 && npIfindex != npIndex) {
                    	npIndex = npIfindex;
                    	_pendingLinks.remove(new SwitchIfWwnKey(npvSw.getSwitchPK(), npvl.getNpPortWwn()));
                    }                    
                    
                    // a changed F port index means the link is recreated
                    if(fpIndex != npvl.getFPortIfIndex()) {  // changed                    	
                    	// The link map is keyed by the F port, so a new link is created under the
                    	// new index. It takes over the port-channel members, the auto-created flag
                    	// and the VSAN memberships, and the old link is removed from memory and
                    	// the database before the new one is registered.
                    	NpvLinkImpl oldNpvl = npvl;
                		npvl = createNpvLink(coreSw, npvSw, fpIndex, npIndex, 
                				oldNpvl.getFPortWwn().getValue(),
                				oldNpvl.getNpPortWwn().getValue());
                		if(oldNpvl.isPortChannel()) {
                			npvl.setChildren(oldNpvl.getChildren());
                			npvl.setPortChannelAutoCreated(oldNpvl.getBase().isAutoCreated());
                		}

                        // add the new link to the vsans of the old link
                        for(short vsanId : oldNpvl.getVsanIds()) {
                                VsanImpl vsan = oldNpvl.getCoreSwitch().getVsan(vsanId);
                                if(vsan != null) {
                                        vsan.addNpvLink(npvl);
                                }
                        }

                		removeNpvLink(oldNpvl, true);                	
        			    this.addNpvl(npvl);                	
    	                // Operational state is copied from the core port once it is registered
    	                // under its new key.
    	                FcPortImpl fp = findSwitchPortByKey(npvl.getFPortPK());                            
	                    if (fp != null) {
                            npvl.setOperMode((short) fp.getIfOperMode());
                            npvl.setOperStatusCause(fp.getOperStatusCause());
                            npvl.setSpeed(fp.getIfSpeed());
                            npvl.setFcConnectorType(fp.getFcConnectorType());
	                    }
                	}
                    else if(npIndex != npvl.getNpPortIfIndex()) {  // changed
                    	npvl.setNpPort(npvSw, npIndex, npvl.getNpPortWwn());
                    }
                                        
                    if (npvl.isPortChannel()) {
                        List<int[]> children = npvl.getChildren();
                        if(coreSw == null || npvSw == null || children == null) {
                        	// A port channel missing a switch or its members skips member
                        	// resolution and the debug line.
                        	continue;
                        }
                        
                		List<int[]> newChildren = new ArrayList<int[]>(children.size());
                    	for(int[] pair : children) {
                    		int[] newPair = new int[2];
                    		newPair[0] = pair[0];
                    		newPair[1] = pair[1];
                    		if(IfIndexUtil.isFmIfIndex(pair[0])) { 
                    			byte[] fwwn = IfIndexUtil.fmIfIndex2Fwwm(pair[0],
                    					coreSw.getSwitchPK()._wwn.getValue());
                    			int newIfindex = coreSw.getBase().ifWwn2IfIndex(fwwn,
                    					IfIndexIf.FwwnInfo.PcMember);
                    			newPair[0] = newIfindex;
                                _pendingLinks.remove(new SwitchIfWwnKey(coreSw.getSwitchPK(),
                                		new Wwn(fwwn)));
                    		}
                    		if(IfIndexUtil.isFmIfIndex(pair[1])) { 
                    			byte[] fwwn = IfIndexUtil.fmIfIndex2Fwwm(pair[1],
                    					npvSw.getSwitchPK()._wwn.getValue());
                    			int newIfindex = npvSw.getBase().ifWwn2IfIndex(fwwn,
                    					IfIndexIf.FwwnInfo.PcMember);
                    			newPair[1] = newIfindex;
                                _pendingLinks.remove(new SwitchIfWwnKey(npvSw.getSwitchPK(),
                                		new Wwn(fwwn)));
                    		}
                    		newChildren.add(newPair);
                    	}
                    	npvl.setChildren(newChildren);
                    }                                        
                    if (_Logger.isDebugEnabled()) {
                    	_Logger.debug(key + " new NPV==>" + npvl);
                    }                                   
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Given a switch pk, return an array of physical port ifindex's in
     * the fabric to that switch
     *
     * May return null if array's length is 0
     */
    public int[] findEPortIfIndexesBySwitchPK(WwnKey swPK)
    {
        IntArray ifIndexes = new IntArray(_islBySwitchIntKey.size() / 2);
        for (SwitchIntKey sikey : _islBySwitchIntKey.keySet()) {
            if (sikey._swPK.equals(swPK)) {
                ifIndexes.add(sikey._index);
            }
        }
        return ifIndexes.size() == 0 ? null : ifIndexes.toArray();
    }

    /**
     * Given a switch, find all its adjacent switches that connect
     * with 1 or more ISLs.
     */
    public List<SwitchImpl> findAdjacentSwitches(SwitchImpl sw)
    {
        ArrayList<SwitchImpl> sws = new ArrayList<SwitchImpl>();
        for (IslImpl isl : _islBySwitchIntKey.values()) {
            SwitchImpl sw1 = isl.getSwitch1();
            SwitchImpl sw2 = isl.getSwitch2();
            if (sw1.equals(sw) && !sws.contains(sw2)) {
                sws.add(sw2);
            } else if (sw2.equals(sw) && !sws.contains(sw1)) {
                sws.add(sw1);
            }
        }
        return sws;
    }

    /**
     * Return the number of NPV links in the fabric
     */
    public int getNumNpvLinks()
    {
        return _npvLinkByFPortPK.size();
    }

    /**
     * Return all the NPV links in the fabric.  Empty if none
     */
    public NpvLinkImpl[] getNpvLinks()
    {
        return _npvLinkByFPortPK.values().toArray(new NpvLinkImpl[_npvLinkByFPortPK.size()]);
    }

    /**
     * Find all the NPV links which have their core port belongs to the given core switch.
     *
     * Empty is returned if not found
     */
    public List<NpvLinkImpl> findNpvLinksByCoreSwitch(SwitchImpl coresw)
    {
        List<NpvLinkImpl> npvls;

        if (_npvLinkByFPortPK.size() == 0) {
            npvls = Collections.emptyList();
        }
        else {
            npvls = new ArrayList<NpvLinkImpl>();
            for (NpvLinkImpl npvl : _npvLinkByFPortPK.values()) {
                if (npvl.getCoreSwitch() == coresw) {
                    npvls.add(npvl);
                }
            }
        }
        return npvls;
    }

    /**
     * Find all the NPV links which have their edge port belongs to the given edge switch.
     *
     * Empty is returned if not found
     */
    public List<NpvLinkImpl> findNpvLinksByEdgeSwitch(SwitchImpl edgesw)
    {
        List<NpvLinkImpl> npvls;

        if (_npvLinkByFPortPK.size() == 0) {
            npvls = Collections.emptyList();
        }
        else {
            npvls = new ArrayList<NpvLinkImpl>();
            for (NpvLinkImpl npvl : _npvLinkByFPortPK.values()) {
                if (npvl.getEdgeSwitch() == edgesw) {
                    npvls.add(npvl);
                }
            }
        }
        return npvls;
    }

    /**
     * Find and return the NpvLink by the given switch and ifIndex of its
     * core (F) port.
     *
     * Null is returned if not found
     */
    public NpvLinkImpl findNpvLink(SwitchImpl sw, int ifIndex)
    {
        SwitchIntKey swIntKey = new SwitchIntKey(sw.getSwitchPK(), ifIndex);
        return findNpvLink(swIntKey);
    }

    /**
     * Find and return the NpvLink with the given SwitchIntKey.
     *
     * Null is returned if not found
     */
    public NpvLinkImpl findNpvLink(SwitchIntKey swIntKey)
    {
        return swIntKey == null ? null : _npvLinkByFPortPK.get(swIntKey);
    }

    /**
     * Creates an NPV link.  If the link already exists, it is returned.
     *
     * Form the fport SwitchIntKey using the core switch and interface.
     * If the SwitchIntKey is found in the NpvLinks table, the link is returned.
     * Otherwise, a new NpvLink is created.
     *
     * The Nport and Fport's WWPNs should be passed in as byte[]
     */
    public NpvLinkImpl createNpvLink(SwitchImpl coresw, SwitchImpl edgesw,
                                     int fpIfIndex, int npIfIndex,
                                     byte[] fwwn, byte[] npwwn)
    {
        NpvLinkImpl npvl = findNpvLink(coresw, fpIfIndex);

        IslImpl isl = null;
        if (npvl == null) {
        	// An ISL found at both the core port and the edge port is removed from memory and from
        	// the database before the NPV link is created.
        	isl = findIsl(coresw, fpIfIndex);
        	if(isl != null && isl == findIsl(edgesw, npIfIndex)) {
        		// remove this ISL - incorrectly determined as ISL AND NPV-link
        		removeIsl(isl);
        		try {
        			InventoryPersistentManager.getInstance().purgeIsl(isl); // from db
        		}catch(Exception e) {
        			_Logger.warn("[FabricImpl]Cannot remove the ISL from database:" + isl);
        		}        		
        	}        	
        	
            npvl = new NpvLinkImpl(coresw, fpIfIndex, new Wwn(fwwn));
            _npvLinkByFPortPK.put(npvl.getFPortPK(), npvl);
        }

        // The NP side is set or refreshed only when a WWN is given. An existing link is otherwise
        // returned as it was, apart from its scan time.
        if (npwwn != null) {
            npvl.setNpPort(edgesw, npIfIndex, new Wwn(npwwn));
        }
        
        npvl.syncLastScanTime();
        if(_Logger.isTraceEnabled()) {
        	_Logger.trace("[FabricImpl]check NPVlink:" + npvl);
        	_Logger.trace("[FabricImpl]find ISL:" + isl);
        }
         
        // there should only be one Nvpl for each core port - no need to compare objects

        boolean added = false;
        // Registration by database id and the added event happen only for links that already have
        // a database id. A new link goes into the key map without an added event.
        if (npvl.getDBID() != 0) {
        	added = true;
            _npvlByDbId.put(npvl.getDBID(), npvl);
        }
        
        if (added) {
            modelObjectAdded(npvl);
        }

        return npvl;
    }

    /**
     * Removes the given NpvLink from the NPV Link table.
     *
     * Default to remove from DB
     */
    public void removeNpvLink(NpvLinkImpl npvl)
    {
        removeNpvLink(npvl, true);
    }

    /**
     * Removes the given NpvLink from the NPV Link table.
     */
    public void removeNpvLink(NpvLinkImpl npvl, boolean removeFromDB)
    {
        removeNpvLink(npvl, removeFromDB, true);
    }

    /**
     * Removes the given NpvLink from the NPV Link table.
     */
    public void removeNpvLink(NpvLinkImpl npvl, boolean removeFromDB, boolean needlog)
    {
        // removeFromDB decides both whether the id lookup entry is dropped and whether the removal
        // event bypasses the buffer as a purge.
        boolean removed = _npvLinkByFPortPK.remove(npvl.getFPortPK()) != null;

        if (removeFromDB && npvl.getDBID() != 0) {
            _npvlByDbId.remove(npvl.getDBID());
        }

        // remove the NPV link from vsan's data structure
        SwitchImpl sw = npvl.getCoreSwitch();
        // Cleans up through the core switch's VSANs only.
        if(sw != null) {
            for(short vid : sw.getVsanIds()) {
                VsanImpl vsan = sw.getVsan(vid);
                if(vsan != null) {
                    vsan.removeNpvLink(npvl);
                }
            }
        }

        if (removed) {
            modelObjectRemoved(npvl.getPK(), removeFromDB, needlog);
        }
    }

    /**
     * Registers the given NPV link by its DB id and reports it as added
     * when it has one.
     */
    public void addNpvl(NpvLinkImpl npvl)
    {
        boolean added = false;
        if (npvl.getDBID() != 0) {
        	added = true;
            _npvlByDbId.put(npvl.getDBID(), npvl);
        }

        if (added) {
            modelObjectAdded(npvl);
        }
    }

    /**
     * Return a list of NPV switches in the fabric
     */
    public List<SwitchImpl> getNpvDevices()
    {
        List<SwitchImpl> npvs;

        if (_npvLinkByFPortPK.size() == 0) {
            npvs = Collections.emptyList();
        }
        else {
            npvs = new ArrayList<SwitchImpl>();
            for (NpvLinkImpl npvl : _npvLinkByFPortPK.values()) {
                SwitchImpl npv = npvl.getEdgeSwitch();
                if (!npvs.contains(npv)) {
                    npvs.add(npv);
                }
            }
        }

        return npvs;
    }

    /**
     * Returns list of discovered FCoE switches known to this fabric.
     */
    public List<SwitchImpl> getFCoESwitches()
    {
    	List<SwitchImpl> fcoeSws = new ArrayList<SwitchImpl>();
    	
    	for(SwitchImpl sw : getSwitches()) {
    		if(sw.getBase().isFCoEEnabled()) {
    		    fcoeSws.add(sw);
    		}    		
    	}

    	return fcoeSws;
    }

    /**
     * Returns list of discovered FCoE ISLs known to this fabric,
     * identified by interface type 30.
     */
    public List<IslImpl> getFCoEIsls()
    {
    	List<IslImpl> fcoeIsls = new ArrayList<IslImpl>();
    	
    	for(IslImpl isl : getIsls()) {
    	    if(isl.getSwitch1() != null && 
    	       isl.getSwitch1().getBase()
    	                       .getType(isl.getIfIndex1()) == 30) {
                fcoeIsls.add(isl);    	        
    	    }
    	    else if(isl.getSwitch2() != null && 
    	             isl.getSwitch2().getBase()
    	                             .getType(isl.getIfIndex2()) == 30) {
                fcoeIsls.add(isl);    	        
    	    }
    	    else if(IfIndexUtil.getType(isl.getIfIndex1()) == IfIndexUtil.VFC_TYPE) {
                fcoeIsls.add(isl);    	        
    	    }
    	}

    	return fcoeIsls;    	
    }

    /**
     * Deduplicates by WWN key across VSANs, keeping the last object seen for each key.
     */
    public EndPortImpl[] getFCoEEndPorts()
    {
        Map<WwnKey, EndPortImpl> map = new HashMap<WwnKey, EndPortImpl>();

        for (VsanImpl v : _vsanByPK.values()) {
            for (EndPortImpl ep : v.getEndPorts()) {
                if (ep.isFCoE()) {
                    map.put(ep.getEndPortPK(), ep);
                }
            }
        }

        Collection<EndPortImpl> list = map.values();
        return list.toArray(new EndPortImpl[list.size()]);
    }

    /**
     * Return the total number of end ports over all vsans in the fabric.
     */
    public int getNumEndPorts()
    {
        int num = 0;
        synchronized (_vsanByPK) {
            for (VsanImpl v : _vsanByPK.values()) {
                num += v.getNumEndPorts();
            }
        }
        return num;
    }

    /**
     * Find and return all endPorts in the fabric across all vsans.  Empty
     * array is returned if there is no end port.
     */
    public EndPortImpl[] getEndPorts()
    {
        // Keyed by WWN, so an end port that sits in several VSANs is returned once.
        Map<WwnKey, EndPortImpl> map = new HashMap<WwnKey, EndPortImpl>();

        for (VsanImpl v : _vsanByPK.values()) {
            for (EndPortImpl ep : v.getEndPorts()) {
                map.put(ep.getEndPortPK(), ep);
            }
        }

        Collection<EndPortImpl> list = map.values();
        return list.toArray(new EndPortImpl[list.size()]);
    }

    /**
     * Scans every VSAN, so an end port in several VSANs appears once per VSAN.
     */
    public ArrayList<EndPortImpl> findEndPortsBySwitchIfIndex(SwitchImpl sw, int ifIndex)
    {
    	WwnKey swPK = sw.getSwitchPK();
        ArrayList<EndPortImpl> epList = new ArrayList<EndPortImpl>();

        synchronized (_vsanByPK) {
            for (VsanImpl vsan : _vsanByPK.values()) {
                for (EndPortImpl ep : vsan.getEndPorts()) {
                	if (swPK.equals(ep.getSwitchPK()) && ep.getIfIndex() == ifIndex)
                		epList.add(ep);
                }
            }
        }

        return epList;
    }

    public ArrayList<EndPortImpl> findEndPortsBySwitchIfIndex(FabricPK fpk, WwnKey swPK, int ifIndex) {
        return SanManager.getInstance().findEndportsBySwitchIfIndex(fpk, swPK, ifIndex);
    }

    /**
     * Returns null for a null switch. An end port appears once per VSAN it belongs to.
     */
    public EndPortImpl[] findEndPortsBySwitch(SwitchImpl sw) {
        if (sw == null)
            return null;
        WwnKey swPK = sw.getSwitchPK();
        ArrayList epList = new ArrayList();
        for (VsanImpl vsan : _vsanByPK.values()) {
            Iterator itp = vsan.getEndPorts().iterator();
            while (itp.hasNext()) {
                EndPortImpl ep = (EndPortImpl) itp.next();
                if (swPK.equals(ep.getSwitchPK()))
                    epList.add(ep);
            }
        }

        return (EndPortImpl[]) epList.toArray(new EndPortImpl[epList.size()]);
    }

    public ArrayList getTargets() {
        return getEndPorts(true);
    }

    public ArrayList getInitiators() {
        return getEndPorts(false);
    }

    /**
     * An end port in an enclosure is classed by the enclosure's storage flag; enclosures with an
     * empty port list are skipped. An end port without an enclosure uses its own isTarget.
     */
    ArrayList<EndPortImpl> getEndPorts(boolean needTarget) {
        ArrayList<EndPortImpl> list = new ArrayList<EndPortImpl>();

        for (VsanImpl vsan : _vsanByPK.values()) {
            Iterator en = vsan.getEndPorts().iterator();
            while (en.hasNext()) {
                EndPortImpl ep = (EndPortImpl) en.next();
                if (ep.getEnclosure() != null) {
                    List<EndPortImpl> l = ep.getEnclosure().getEndPorts();
                    if (l == null || l.size() == 0)
                        continue;
                    if (ep.getEnclosure().isStorage() == needTarget)
                        list.add(ep);
                } else if (ep.isTarget() == needTarget)
                    list.add(ep);
            }
        }
        return list;
    }

    /**
     * Distinct interface indexes of the end ports attached to the switch. Returns an empty array
     * when there are none.
     */
    public int[] findFxPortIfIndexesBySwitchPK(WwnKey swPK) {
        IntArray ifIndexes = new IntArray();
        for (VsanImpl vsan : _vsanByPK.values()) {
            Collection eps = vsan.getEndPorts();
            Iterator en = eps.iterator();
            while (en.hasNext()) {
                EndPortImpl ep = (EndPortImpl) en.next();
                if (!swPK.equals(ep.getSwitchPK()))
                    continue;

                if (!ifIndexes.contains(ep.getIfIndex()))
                    ifIndexes.add(ep.getIfIndex());
            }
        }
        return ifIndexes.toArray();
    }

    /**
     * Used when loading from the database. The alias is registered under its id so that later
     * removal can queue it for deletion.
     */
    public FcPortAlias createDeviceAlias(Wwn pwwn, String alias, long dbid, int cfsRegionId) {
        FcPortAlias ret = createDeviceAlias(pwwn, alias, cfsRegionId);
        if (ret != null) {
            ret.setDBID(dbid);
            _deviceAliasByDbId.put(dbid, ret);
        }
        return ret;
    }

    /**
     * Reads the current alias for that name and region before creating the new one. Property 521
     * is reported when the name is new or now points to a different WWN; an unchanged mapping
     * reports nothing. Returns null when there is no unscoped base.
     */
    public FcPortAlias createDeviceAlias(Wwn pwwn, String alias, int cfsRegionId) {
        FcPortAlias oldDa = null;
        FcPortAlias da = null;
        if (_allVsanScopefabricBase != null) {
            oldDa = _allVsanScopefabricBase.getDeviceAlias(alias, cfsRegionId);
            if (oldDa != null)
                oldDa = new FcPortAlias(alias, oldDa.getWwn(), cfsRegionId);
            da = _allVsanScopefabricBase.createDeviceAlias(pwwn, alias, cfsRegionId);
            // use fab pk to serialize changes to events
            synchronized (_pkey) {
                if (oldDa == null)
                    modelObjectChanged(_pkey, (short) 521, null, da);
                else if (oldDa.getWwn() != null) {
                    if (!oldDa.getWwn().equals(pwwn))
                        modelObjectChanged(_pkey, (short) 521, oldDa, da);
                }
            }
        }
        return da;
    }

    /**
     * Counted only from the query snapshot, so it is 0 whenever lockFabricQuery is not in effect.
     */
    public int getNumDeviceAliases() {
        return (_cachedFabric != null) ? _cachedFabric.getDeviceAlliasCount() : 0;
    }

    public FcPortAlias[] getDeviceAliases() {
        if (_allVsanScopefabricBase != null)
            return _allVsanScopefabricBase.getDeviceAliasesByWwn();
        else
            return new FcPortAlias[0];
    }

    public ArrayList<String> getDeviceAliasNames() {
        return (_allVsanScopefabricBase != null) ? _allVsanScopefabricBase.getDeviceAliasNames() : new ArrayList<String>();
    }

    public ArrayList<String> getDeviceAliasNames(int regionId) {
        return (_allVsanScopefabricBase != null) ? _allVsanScopefabricBase.getDeviceAliasNames(regionId) : new ArrayList<String>();
    }

    public FcPortAlias getDeviceAlias(String alias) {
        return getDeviceAlias(alias, -1);
    }

    public FcPortAlias getDeviceAlias(String alias, int cfsRegionId) {
        FcPortAlias da = null;
        if (_allVsanScopefabricBase != null) {
            da = _allVsanScopefabricBase.getDeviceAlias(alias, cfsRegionId);
        }
        return da;
    }

    public void removeDeviceAlias(String name) {
        removeDeviceAlias(name, -1);
    }

    /**
     * Removes the alias, queues its database object for deletion, reports property 521 with a null
     * new value, clears the WWN index only when it still points to this name and region, and
     * recomputes the auto alias of the end port with that WWN.
     */
    public void removeDeviceAlias(String alias, int regionId) {
        if (_allVsanScopefabricBase != null) {
            FcPortAlias da = _allVsanScopefabricBase.getDeviceAlias(alias, regionId);

            if (da == null)
                return;

            _allVsanScopefabricBase.removeDeviceAlias(alias, regionId);

            if (da.getDBID() != 0) {
                FcPortAlias removedObj = _deviceAliasByDbId.remove(Long.valueOf(da.getDBID()));
                _deviceAliasRemoveList.add(removedObj);
            }
            modelObjectChanged(_pkey, (short) 521, da, null);

            FcPortAlias daFromWwn = _allVsanScopefabricBase.getDeviceAliasWwn(da.getWwn());

            if ((daFromWwn != null) && (daFromWwn.getAlias() != null) && (daFromWwn.getAlias().equals(alias))
                    && (daFromWwn.getCfsRegionId() == regionId))
                _allVsanScopefabricBase.removeDeviceAliasWwn(da.getWwn());

            // reset the end port's auto alias
            EndPortImpl ep = SanManager.getInstance().findEndPort(da.getWwn(), getPK());
            if (ep != null)
                ep.setAutoAlias(ep.createAutoAlias());
        }
    }

    /**
     * Only aliases with a database id are registered.
     */
    public void addAlias(FcPortAlias alias) {
        if (alias.getDBID() != 0)
            _deviceAliasByDbId.put(alias.getDBID(), alias);
    }

    public FcPortAlias findDeviceAliasByName(String name) {
        return (_allVsanScopefabricBase != null) ? _allVsanScopefabricBase.getDeviceAlias(name) : null;
    }

    public FcPortAlias findDeviceAliasByWwn(Wwn wwn) {
        return (_allVsanScopefabricBase != null) ? _allVsanScopefabricBase.getDeviceAliasWwn(wwn) : null;
    }

    /**
     * Null becomes a two-byte zero array. No event is sent.
     */
    public void setDeviceAliasChecksum(int regionId, byte[] checksum) {
        if (checksum == null)
            checksum = new byte[] { 0, 0 };
        _deviceAliasChecksum.put(new Integer(regionId), checksum);
    }

    public byte[] getDeviceAliasChecksum(int regionId) {
        return (_deviceAliasChecksum == null) ? null : _deviceAliasChecksum.get(new Integer(regionId));
    }

    public void setLicenseId(int id) {
        _licenseId = id;
    }

    public int getLicenseId() {
        return _licenseId;
    }

    /**
     * Find-or-create under the map monitor. A new cluster is linked back to this fabric and its
     * name is recorded by id; an existing one gets its state and master address refreshed.
     */
    public ClusterImpl createCluster(ClusterPK ckey, short type, short state,
                                     short masterInetAddrType, String masterInetAddr, SwitchImpl sw) {
        ClusterImpl cl;
        boolean notPreexist;

        synchronized (_clusterByPK) {
            if (notPreexist = (cl = _clusterByPK.get(ckey)) == null) {
                cl = new ClusterImpl(ckey, type, state, masterInetAddrType, masterInetAddr, sw);
                cl.setFabric(this);// cluster object pointer to Fabric Object.
                _clusterByPK.put(ckey, cl);
                _clusterNameById.put(ckey.getCid(), ckey.getName());
            }
        }
        if (notPreexist) {
            modelObjectAdded(cl);
        } else {
            cl.setState(state);
            cl.setMasterInetAddrType(masterInetAddrType);
            cl.setMasterInetAddr(masterInetAddr);
        }

        return cl;
    }

    public ClusterImpl findCluster(ClusterPK cPK) {
        if (cPK == null)
            return null;
        return _clusterByPK.get(cPK);
    }

    public ClusterImpl[] getClusters() {
        return _clusterByPK.values().toArray(new ClusterImpl[_clusterByPK.size()]);
    }

    public ArrayList<ClusterImpl> getClusterList() {
        return new ArrayList<ClusterImpl>(_clusterByPK.values());
    }

    /**
     * Only a cluster still in the map is unregistered and reported.
     */
    public void removeCluster(ClusterImpl da) {
        if (_clusterByPK.remove(da.getClusterPK()) != null) {
            _clusterNameById.remove(((ClusterPK) da.getClusterPK()).getCid());

            if (da.getDBID() != 0)
                _clusterByDbId.remove(Long.valueOf(da.getDBID()));
            modelObjectRemoved(da.getClusterPK());
        }
    }

    public String findClusterName(String cId) {
        if (cId == null)
            return null;
        return _clusterNameById.get(cId);
    }

    public ArrayList<ClusterImpl> getPreClusters() {
        return _preClusters;
    }

    /**
     * Stores the list and returns the same reference.
     */
    public ArrayList<ClusterImpl> setPreClusters(ArrayList<ClusterImpl> preClusters) {
        return (this._preClusters = preClusters);
    }

    public String getIncludedVsanList() {
        return (_allVsanScopefabricBase == null) ? null : _allVsanScopefabricBase.getIncludedVsanList();
    }

    public void setIncludedVsanList(String includedVsanList) {
        if (_allVsanScopefabricBase != null)
            _allVsanScopefabricBase.setIncludedVsanList(includedVsanList);
    }

    public String getExcludedVsanList() {
        return (_allVsanScopefabricBase == null) ? null : _allVsanScopefabricBase.getExcludedVsanList();
    }

    public void setExcludedVsanList(String excludedVsanList) {
        if (_allVsanScopefabricBase != null)
            _allVsanScopefabricBase.setExcludedVsanList(excludedVsanList);
    }

    /**
     * Unlike useFcAlias, this sends no event and does not rewrite the row. loadDBRecord uses it.
     */
    public void setFcAlias(boolean b) {
        _useFcAlias = b;
        if (_allVsanScopefabricBase != null)
            _allVsanScopefabricBase.useFcAlias(b);
    }

    /** type: 3 = any, bit 2 = storage, bit 1 = non-storage */
    public EnclosureImpl[] getEnclosures(int type) {
        // Examples: type 2 keeps storage enclosures only, type 1 non-storage only, and 3 keeps
        // all. Each enclosure appears once and the result is sorted.
        ArrayList<EnclosureImpl> encls = new ArrayList<EnclosureImpl>();
        for (VsanImpl vsan : _vsanByPK.values()) {
            Iterator en = vsan.getEndPorts().iterator();
            while (en.hasNext()) {
                EnclosureImpl enc = ((EndPortImpl) en.next()).getEnclosure();
                if (enc == null)
                    continue;
                if (type == 3 || (enc.isStorage() && (type & 2) == 2)
                        || (!enc.isStorage() && (type & 1) == 1)) {
                    if (!encls.contains(enc))
                        encls.add(enc);
                }
            }
        }
        Collections.sort(encls);
        return encls.toArray(new EnclosureImpl[encls.size()]);
    }

    /* index in _added of the object with the given key, -1 if none */
    private synchronized int findInAddedList(PKIf pkey) {
        synchronized (_added) {
            for (int i = 0; i < _added.size(); i++) {
                AbstractModelObjectImpl o = _added.get(i);
                if (o == null)
                    _Logger.error("model object #" + i + " in added list(" + _added.size() + ") is null");
                else {
                    PKIf pk = o.getPK();
                    if (pk == null)
                        _Logger.error("model object " + o.toString() + " key is null");
                    else if (pk.equals(pkey))
                        return i;
                }
            }
        }
        return -1;
    }

    /** property value changed, insert into _changed */
    void modelObjectChanged(PKIf objKey, short propId, Serializable oldValue, Serializable newValue) {
        // Changes are dropped during an initial discovery while opening, and always while loading
        // or closed, except property 1038, which always gets through.
        if (propId != 1038 && (isInitialDiscovery() && _status.get() == 1 || _status.get() == 3 || _status.get() == 6)) {
            return;
        }
        if (objKey == null) {
            _Logger.warn("FabricImpl::modelObjectChanged has null PK: " + objKey);
            return;
        }
        if (_bufInUse.get()) {
            synchronized (_bufInUse) {
                // these properties are queued without merging
                if (propId == 521
                        || propId == 786
                        || propId == 1047
                        || propId == 1802) {
                    _changed.add(new ChangedModelObject(objKey, propId, oldValue, newValue));
                    return;
                }

                // Other changes merge with an earlier entry for the same object and property. For
                // example, name A to B and then B to A cancels the pair, while A to B and then B
                // to C leaves a single A to C.
                for (int i = 0; i < _changed.size(); i++) {
                    ChangedModelObject chgObj = _changed.get(i);
                    if (chgObj._propId == propId && chgObj.getPK().equals(objKey)) {
                        if (equals(propId, chgObj.getOldValue(), newValue)) // compare with oldValue
                        {
                            _changed.remove(i);
                        } else {
                            chgObj.setNewValue(newValue);
                        }

                        return;
                    }
                }
                _changed.add(new ChangedModelObject(objKey, propId, oldValue, newValue));
            }
        } else
            SanManager.notifyMembersChanged(this, new ChangedModelObject[] { new ChangedModelObject(objKey, propId, oldValue, newValue) });
    }

    /** register a model object to _added */
    void modelObjectAdded(AbstractModelObjectImpl modelObj) {
        modelObjectAdded(modelObj, true);
    }

    /**
     * With needlog false, the object goes to the no-log set. Otherwise it is added once per key.
     * Any queued changes for that key are dropped. Changes are not filtered while closed, unlike
     * modelObjectChanged.
     */
    void modelObjectAdded(AbstractModelObjectImpl modelObj, boolean needlog) {
        if (isInitialDiscovery() && _status.get() == 1 || _status.get() == 3) {
            return;
        }
        if (modelObj.getPK() == null) {
            _Logger.warn("FabricImpl::modelObjectAdded has null PK: " + modelObj);
            return;
        }

        if (_bufInUse.get()) {
            synchronized (_bufInUse) {
                if (needlog == false)
                    _addedNoLog.add(modelObj);
                else if (findInAddedList(modelObj.getPK()) == -1)
                    _added.add(modelObj);

                // remove the modelObj from changed list
                for (Iterator<ChangedModelObject> it = _changed.iterator(); it.hasNext(); ) {
                    ChangedModelObject chgObj = it.next();
                    if (chgObj.getPK().equals(modelObj.getPK()))
                        it.remove();
                }
            }
        } else
            SanManager.notifyMembersAdded(this, new AbstractModelObjectImpl[] { modelObj }, needlog);
    }

    void modelObjectRemoved(PKIf moKey, boolean purge) {
        modelObjectRemoved(moKey, purge, true);
    }

    /**
     * A purge, or buffering being off, reports the removal at once. While buffering, an object
     * added and then removed in the same pass cancels out. Other removals are queued once per key,
     * or in the no-log set when needlog is false.
     */
    void modelObjectRemoved(PKIf moKey, boolean purge, boolean needlog) {
        if (isInitialDiscovery() && _status.get() == 1 || _status.get() == 3 || _status.get() == 6) {
            return;
        }

        if (moKey == null) {
            _Logger.warn("FabricImpl::modelObjectRemoved has null PK: " + moKey);
            return;
        }

        if (_bufInUse.get() == false || purge == true)
            SanManager.notifyMembersRemoved(this, new PKIf[] { moKey }, needlog);
        else {
            synchronized (_bufInUse) {
                int index = findInAddedList(moKey);
                if (index != -1) {
                    _added.remove(index);
                } else if (_addedNoLog.remove(moKey) != false) {
                    ;//nop;
                } else {
                    if (needlog == true && !_removed.contains(moKey))
                        _removed.add(moKey);
                    else if (needlog == false)
                        _removedNoLog.add(moKey);
                }
            }
        }
    }

    void modelObjectRemoved(PKIf moKey) {
        modelObjectRemoved(moKey, false);
    }

    /**
     * Objects added in the same buffered pass are not reported as moved. Repeated moves of one
     * object merge, and moving back to the first old parent cancels; for example, P1 to P2 and
     * then P2 to P1 leaves nothing.
     */
    public void modelObjectMoved(PKIf objKey, PKIf oldAssocKey, PKIf newAssocKey) {
        if (isInitialDiscovery() && _status.get() == 1 || _status.get() == 3 || _status.get() == 6)
            return;

        if (objKey == null) {
            _Logger.warn("FabricImpl::modelObjectMoved has null PK: " + objKey);
            return;
        }

        if (!_bufInUse.get()) {
            SanManager.notifyMembersMoved(this, new MovedModelObject[] { new MovedModelObject(objKey, oldAssocKey, newAssocKey) });
            return;
        }

        synchronized (_bufInUse) {
            if (findInAddedList(objKey) != -1 || _addedNoLog.contains(objKey)) {
                return;
            }
            for (int i = 0; i < _moved.size(); i++) {
                MovedModelObject movObj = _moved.get(i);
                if (movObj.getObjectPK().equals(objKey)) {
                    if (GenUtil.equals(movObj.getOldAssocPK(), newAssocKey)) {
                        _moved.remove(i);
                    } else {
                        movObj.setNewParent(newAssocKey);
                    }
                    return;
                }
            }

            _moved.add(new MovedModelObject(objKey, oldAssocKey, newAssocKey));
        }
    }

    public void checkDelta() {
    }

    /**
     * Closing and closed fabrics never count as empty, so postDiscovery does not purge them.
     */
    boolean isFabricEmpty() {
        return getNumSwitches() == 0 && getFarbicStatus() != 5 && getFarbicStatus() != 6;
    }

    /**
     * Removes stale VSANs and recomputes segmentation after a scan.
     */
    void checkVsanPresence() {
        VsanImpl[] vsans = getVsans();

        // First check for stale switches in vsans (this has to precede other checks)
        for (int i = 0; i < vsans.length; i++) {
            VsanImpl v = vsans[i];

            // ensure every VSAN has an enclosure instance
            v.createEnclosure();

            // A VSAN not seen since the fabric's last scan started is stale. VSAN 1 is exempt
            // unless it is segmented.
            if ((v.getLastScanTime() < _lastScanTime) && (v.getId() != 1 || isVsanSegmented(1))) {
                List<SwitchImpl> sws = v.getSwitches();
                for (SwitchImpl sw : sws) {
                    // Switches that now map this id to a different VSAN object are detached first,
                    // so only real members decide whether the VSAN is kept.
                    if (sw.getVsan(v.getId()) != v)
                        v.removeSwitch(sw);
                }
                sws = v.getSwitches();
                boolean keepVsan = false;
                // The VSAN is kept while any remaining switch passing isMDS() is unmanageable or
                // timed out, since it may simply have gone unseen.
                for (SwitchImpl sw : sws)
                    if (sw.isMDS() && (!sw.isManageable() || sw.isManageTimeOut())) {
                        keepVsan = true;
                        break;
                    }

                if (!keepVsan) {
                    // Stale VSAN. Purged
                    removeVsan(v);
                    _Logger.info("VSAN " + v.getName() + " purged");
                    continue;
                }
            }

            vsans[i].setSegmented(isVsanSegmented(vsans[i].getId()));
        }

        // Then recheck segment
        vsans = getVsans();
        // A second pass, because removals in the first pass can leave a former segment as the only
        // copy. For example, VSAN 10 with two principals, one of them purged, now reads false.
        for (int i = 0; i < vsans.length; i++)
            if (vsans[i].isSegmented())
                vsans[i].setSegmented(isVsanSegmented(vsans[i].getId()));
    }

    /**
     * A region with no switch reporting its id for any feature is removed.
     */
    void checkCfsRegionPresence() {
        CfsRegionImpl[] regions = getCfsRegions();

        for (int i = 0; i < regions.length; i++) {
            CfsRegionImpl r = regions[i];
            if (r != null) {
                if (getSwitches(r.getCfsRegionPK()).length == 0) {
                    // Stale Cfs-Region. Purged
                    removeCfsRegion(r);
                    _Logger.info("Cfs Region " + r.getId() + " purged");
                }
            }
        }
    }

	//Update the trust state (fcsp authenticated, ESP ready, ESP secure) of isls in the fabric
	void updateIslFcsp() {

		IslImpl[] isls = getIsls();
		for(int i = 0; i < isls.length; i++) {
			IslImpl isl = isls[i];
			SwitchImpl sw1 = isl.getSwitch1();
			SwitchImpl sw2 = isl.getSwitch2();
			SwitchIntKey key1 = isl.getSwitch1IntKey();
			SwitchIntKey key2 = isl.getSwitch2IntKey();
			FcPortBase port1 = sw1.findPort(key1._index);
			FcPortBase port2 = sw2.findPort(key2._index);
			
			//non port channel or both switches are >= 5.0(0)
			if(!isl.isPortChannel() || (sw1.isVersionGreaterThanEqual("5.0(0)") && sw2.isVersionGreaterThanEqual("5.0(0)"))) {
				boolean[] trustSecs = getIslTrustSecs(sw1, sw2, port1, port2, isl);
				if(trustSecs == null) {
					isl.setFcspAuthenticated(false);
					isl.setEspReady(false);
					isl.setEspSecure(false);
				} else {
					isl.setFcspAuthenticated(trustSecs[0]);
					isl.setEspReady(trustSecs[1]);
					isl.setEspSecure(trustSecs[2]);
				}
			} else {
				//port channel with at least 1 switch < 5.0(0)
				FcPortBase port1s = null;
				FcPortBase port2s = null;
				//booleans initialized to true and trickle down to provide 
				//the overall true status of this port-channel
				boolean fcspAuthens = true;
				boolean espReadys = true;
				boolean espSecures = true;
				//iterate through all the pairs of port1 and port2 in the pc isl
				//and set the trust values for each pair in the pair and 
				//for the port-channel
				List<int[]> children = isl.getChildren();
				if(children != null) {
					for(int[] pair : children) {
						port1s = sw1.findPort(pair[0]);
						port2s = sw2.findPort(pair[1]);
						boolean[] trustSecs = getIslTrustSecs(sw1, sw2, port1s, port2s, null);

						if(trustSecs == null) {
							fcspAuthens = false;
							espReadys = false;
							espSecures = false;
							continue;
						} 
						isl.createTrustSecs(pair, trustSecs);
							
						if(!trustSecs[0]) { //if a port is not trust, then the port channel is not TRUST
							fcspAuthens = false;
						} 
						if(!trustSecs[1]) {
							espReadys = false;
						} 
						if(!trustSecs[2]) {
							espSecures = false;
						}
					}
					isl.setFcspAuthenticated(fcspAuthens);
					isl.setEspReady(espReadys);
					isl.setEspSecure(espSecures);
				} else {
					_Logger.warn("Cannot get children from the port channel:" + isl);
				}
			}
		}
	}

	/**
	 * Returns null when a switch or port is missing. Nothing is true unless both switches have
	 * FC-SP enabled. Authenticated needs both port modes in {2, 3, 4} and not both 2. ESP ready
	 * needs both modes to be 4. Secure needs ready plus an ESP mode of 2 or 3 on either side.
	 */
	private boolean[] getIslTrustSecs(SwitchImpl sw1, SwitchImpl sw2,
			FcPortBase port1, FcPortBase port2, IslImpl isl) {
		if(sw1 == null || sw2 == null || port1 == null || port2 == null)
			return null;
		boolean[] trustSecs = new boolean[3];
		boolean fcspAuthenticated = false;
		boolean espReady = false;
		boolean espSecure = false;
		if(sw1.isFeatureEnabled(AbstractSwitchBase.Feature.FCSP.flag()) && 
				sw2.isFeatureEnabled(AbstractSwitchBase.Feature.FCSP.flag())) {
			if(		(port1.getFcspMode() == 2 || port1.getFcspMode() == 3 || port1.getFcspMode() == 4) && 
					(port2.getFcspMode() == 2 || port2.getFcspMode() == 3 || port2.getFcspMode() == 4) && 
					( !(port1.getFcspMode() == 2 && port2.getFcspMode() == 2) ) )
				fcspAuthenticated = true;
			if(port1.getFcspMode() == 4 && port2.getFcspMode() == 4) {
				espReady = true;
				if(port1.getFcspEspMode() == 2 || port1.getFcspEspMode() == 3 || port2.getFcspEspMode() == 2 || port2.getFcspEspMode() == 3) {
					espSecure = true;
				}
			}					
		}
		trustSecs[0] = fcspAuthenticated;
		trustSecs[1] = espReady;
		trustSecs[2] = espSecure;
		return trustSecs;

	}

	/**
	 * Refused while a discovery runs. Switches go first, because purgeIsls drops ISLs whose end
	 * switch SanManager no longer finds. Returns null when nothing was purged, after notifying
	 * SanManager either way.
	 */
	public PKIf[] purgeAll() throws Exception {

		if(isDiscovering()) {
			throw new SanException("DCNM is busy polling/discovering this fabric");
		}

		List purgedKeys = new ArrayList<PKIf>(5);
		purgedKeys.addAll(purgeSwitches());
		purgedKeys.addAll(purgeIsls());
		purgedKeys.addAll(purgeNpvLinks());
		purgedKeys.addAll(purgeEndPorts());
		PKIf[] pkeys = null;
		if(purgedKeys.size() != 0)
			pkeys = (PKIf[]) purgedKeys.toArray(new PKIf[purgedKeys.size()]);
		SanManager.notifyMembersPurged(this, pkeys);
		return pkeys;
	}

	/**
	 * Remove non present isls and all isls to/from not-present switches
	 */

	Collection<IslPK> purgeIsls() { 

		Hashtable purgedIsls = new Hashtable<>();
		Object[] vobjs = _vsanByPK.values().toArray();		
		for(int i = 0; i < vobjs.length; i++){
			VsanImpl v = (VsanImpl) vobjs[i];
			List<IslImpl> list = v.purgeIsls();
			if(list != null) {
				for(Iterator ii = list.iterator(); ii.hasNext(); ) {
					IslImpl isl = (IslImpl) ii.next();
					_islBySwitchIntKey.remove(isl.getSwitch1IntKey());
					_islBySwitchIntKey.remove(isl.getSwitch2IntKey());
					if(!purgedIsls.containsKey(isl.getIslPK())){
						_islByDbId.remove(isl.getDBID());
						purgedIsls.put(isl.getIslPK(), isl);
					}
				}
			}
		}
		SanManager sm = SanManager.getInstance();
		//the rest of the isls
		IslImpl[] isls = _islBySwitchIntKey.values().toArray(new IslImpl[_islBySwitchIntKey.size()]);
		for(int i = 0; i < isls.length; i++) {
			//the isl is purged if the isl is not present or alternatively one of its switches is missing 
			if(	!isls[i].isPresent() ||
				sm.findSwitch(isls[i].getSwitch1IntKey()._swPK, this.getPK()) == null ||
				sm.findSwitch(isls[i].getSwitch2IntKey()._swPK, this.getPK()) == null) {
				_islBySwitchIntKey.remove(isls[i].getSwitch1IntKey());
				_islBySwitchIntKey.remove(isls[i].getSwitch2IntKey());
				_islByDbId.remove(isls[i].getDBID());
				if(!purgedIsls.containsKey(isls[i].getPK()))
					purgedIsls.put(isls[i].getPK(), isls[i]);
			}
		}

		try {
			IslImpl[] tobePurged = (IslImpl[]) purgedIsls.values().toArray(new IslImpl[purgedIsls.size()]);
			InventoryPersistentManager.getInstance().purgeIsls(tobePurged);
		} catch(Exception ex) {
			_Logger.warn("Purge ISL from db: " + ex.getMessage());
		}

		return purgedIsls.keySet() ;
	}

	/**
	 * Same two-phase purge as purgeIsls, for NPV links. Port-channel members that are absent are
	 * also dropped from the id map. Each purged link is logged with its key.
	 */
	public Collection<SwitchIntKey> purgeNpvLinks() {
		Map<SwitchIntKey, NpvLinkImpl> purgedFabricNpvLinks = new HashMap<SwitchIntKey, NpvLinkImpl>();
		VsanImpl[] vsans = _vsanByPK.values().toArray(new VsanImpl[_vsanByPK.values().size()]); 
		for (VsanImpl vsan : vsans) {
			List<NpvLinkImpl> purgedVsanNpvLinks = vsan.purgeNpvLinks();
			for (NpvLinkImpl npvLink : purgedVsanNpvLinks) {
				_npvLinkByFPortPK.remove(npvLink.getFPortPK());
				_npvlByDbId.remove(npvLink.getDBID());
				if(!purgedFabricNpvLinks.containsKey(npvLink.getFPortPK()))
					purgedFabricNpvLinks.put(npvLink.getFPortPK(), npvLink);
			}
		}
		//the rest of the NpvLinks
		NpvLinkImpl[] npvLinks = _npvLinkByFPortPK.values().toArray(new NpvLinkImpl[_npvLinkByFPortPK.size()]); 
		for (NpvLinkImpl npvLink : npvLinks) {
			if (SanManager.getInstance().shouldPurgeNpvLink(npvLink)) {
				_npvLinkByFPortPK.remove(npvLink.getFPortPK());
				_npvlByDbId.remove(npvLink.getDBID());
				//Clean up the children links if exists
				if (npvLink.isPortChannel()) {
					List<ChannelMemberNpvl> pcm = npvLink.getPCMemberLinks();
					if (pcm != null) {
						for (ChannelMemberNpvl mem : pcm) {
							//Only remove the absent npv member link in fabric
							if(!mem.isPresent())
								_npvlByDbId.remove(mem.getDBID());
						}
					}
				}
				if(!purgedFabricNpvLinks.containsKey(npvLink.getFPortPK()))
					purgedFabricNpvLinks.put(npvLink.getFPortPK(), npvLink);
			}
		}
		//cleanup database
		if (purgedFabricNpvLinks.size() > 0) {
			try {
				NpvLinkImpl[] purgedDBNpvLinks = purgedFabricNpvLinks.values().toArray(new NpvLinkImpl[purgedFabricNpvLinks.size()]);
				InventoryPersistentManager.getInstance().purgeNpvLinks(purgedDBNpvLinks);
			} catch(Exception e){
				_Logger.warn("Fabric (" + getFabricName() + ") purged NPV links from DB:", e);
			}
		}	
		_Logger.info("Fabric (" + getFabricName() + ") purged number of NPV links: " + purgedFabricNpvLinks.size());

		  Set<Map.Entry<SwitchIntKey, NpvLinkImpl>> entries = purgedFabricNpvLinks
		      .entrySet();
		  for (Map.Entry<SwitchIntKey, NpvLinkImpl> entry : entries) {
		    _Logger.info("NPV(portKey, link):" + entry.getKey() + ", "
		        + entry.getValue());
		  }

		return purgedFabricNpvLinks.keySet() ;
	}

	/**
	 * Remove non present EndPorts
	 */
	Collection<WwnKey> purgeEndPorts() {

		Hashtable<WwnKey,EndPortImpl> purgedEndPorts = new Hashtable<WwnKey,EndPortImpl>();
		Object[] vobjs = _vsanByPK.values().toArray();		
		for(int i = 0; i < vobjs.length; i++){
			VsanImpl v = (VsanImpl) vobjs[i];
			List<EndPortImpl> list = v.purgeEndPorts();	//not present EndPorts from this vsan
			
			if(list != null) {
				Iterator ii = list.iterator();
				while(ii.hasNext()) {
					EndPortImpl ep = (EndPortImpl) ii.next();
					if(!purgedEndPorts.containsKey(ep.getEndPortPK())){
						_endPortByDbId.remove(ep.getDBID());
						_endPortRemoveList.add(ep);
						purgedEndPorts.put(ep.getEndPortPK(), ep);
					}
				}
			}	
		}

		//remove EndPorts that are not present or carry no vsan FC id
		if(_endPortByDbId != null) {
			for(Iterator ii = _endPortByDbId.values().iterator(); ii.hasNext(); ) {
				EndPortImpl ep = (EndPortImpl) ii.next();					
				VsanFcIdKey[] vsans = ep.getVsanFcIds();
				if(!ep.isPresent() || vsans == null || vsans.length == 0) {
					ii.remove();
					SanManager.getInstance().removeEndPort(ep);
					if(!purgedEndPorts.containsKey(ep.getEndPortPK())) {
						purgedEndPorts.put(ep.getEndPortPK(), ep); 
					}
				}
			}
		}
		
		// Convert the map of EndPorts to an array in order to be able to make function call for purging from database. 
		try {
			EndPortImpl[] tobePurged = purgedEndPorts.values().toArray(new EndPortImpl[purgedEndPorts.size()]);
			if(_Logger.isDebugEnabled()) {
				for(int i=0; i < tobePurged.length; i++) {
					_Logger.debug(" >>>>> tobePurged " + tobePurged[i]);
				}
			}
			InventoryPersistentManager.getInstance().purgeEndPorts(tobePurged);
		} catch(Exception ex) {
			_Logger.warn("Purge EndPort from db: " + ex.getMessage());
		}

		return purgedEndPorts.keySet();
	}

	/**
	 * Under the list monitor, each absent switch is removed from the list and the id map,
	 * reported, marked unmanageable, detached from this fabric and removed from SanManager.
	 * Database failures are only logged.
	 */
	Collection<PKIf> purgeSwitches() {

		Hashtable<PKIf,SwitchImpl> purgedSwitches = new Hashtable<PKIf,SwitchImpl>(5);;
		synchronized(_switches) {
			Iterator<SwitchImpl> it = _switches.iterator();
			while(it.hasNext()) {
				SwitchImpl sw = it.next();
				if(!sw.isPresent()) {
					it.remove();
					_swByDbId.remove(sw.getDBID());
					modelObjectRemoved(sw.getPK());
					sw.setManageable(false, "not exist in the fabric");
					sw.setFabric(null);
					SanManager.getInstance().removeSwitch(sw);
					if(!purgedSwitches.containsKey(sw.getSwitchPK()))
						purgedSwitches.put(sw.getPK(), sw);
				}
			}
		}

		//update DB
		try {
			SwitchImpl[] purgedSws = purgedSwitches.values().toArray(new SwitchImpl[purgedSwitches.size()]);
			InventoryPersistentManager.getInstance();
			InventoryPersistentManager.purgeSwitchAndComponents(purgedSws);
		} catch(Exception ex) {
			_Logger.warn("Purge switch from db: " + ex.getMessage());
		}

		return purgedSwitches.keySet();
	}

	/**
	 * Remove not-present isls that belong to port channels (child isls),
	 * and not-present port channels whose child isl is present
	 */
	public void purgeIslsInChannels() {

		ArrayList<IslImpl> pcs = new ArrayList<IslImpl>();
		IslImpl[] isls = getIsls();
		for(int i = 0; i < isls.length; i++) {
			if(isls[i].getChildren() != null && 
					isls[i].isPresent() ) {
				pcs.add(isls[i]);
			}
		}

		// Only present port channels count, so with none present there is nothing to reconcile.
		if(pcs.size() == 0)
			return;

		IslImpl pc;
		for(int i = 0; i < isls.length; i++) {
			if(isls[i].getChildren() != null)
				continue;

			// A member ISL that is absent is removed. A port channel that is absent while its
			// member is present is removed in favour of the member.
			if((pc = islInChannel(pcs, isls[i])) != null) {
				if(!isls[i].isPresent())
					removeIsl(isls[i]);
				
				if(!pc.isPresent() &&
						isls[i].isPresent()) {
					removeIsl(pc);
				}
			}
		}
	}

	/**
	 * The first run comes after delay milliseconds, then one every poll interval. Worker states 1
	 * and 2 count as already scheduled, so the existing schedule is replaced rather than a second
	 * task added. Nothing happens without a worker.
	 */
	void scheduleRefresh(int delay) {
		if(_worker == null)
			return;

		SchedulerSingleton schdl = SchedulerSingleton.getInstance();
		Schedule sch = new Schedule(delay, (long)_pollInterval*1000, false);
		if(_worker.getState() == 1 || _worker.getState() == 2)
			schdl.setTaskSchedule(_worker, sch);
		else
			schdl.addTask(_worker, sch);
	}

	boolean isRefreshScheduled() {
		return _worker == null ?
				false : (_worker.getState() == 1 || _worker.getState() == 2);
	}

	/**
	 * Synchronized, so one worker is created. The kind depends on isBrcdNpvFabric, which needs the
	 * seed switch to be set already.
	 */
	public synchronized FabricWorker getWorker() {  
		if(_worker == null) {
			if(isBrcdNpvFabric())
				_worker = new BrcdFabricWorker(this, _pollInterval);
			else
				_worker = new FabricWorker(this, _pollInterval);
		}

		return _worker;
	}

	public boolean isDiscovering() {
		return _worker == null ? false : _worker.isDiscovering();
	}

	/**
	 * Also true with no worker, which makes the event filters in the modelObject* methods treat a
	 * fabric that is still loading as initial.
	 */
	public boolean isInitialDiscovery() {
		return _worker == null || _worker.getDiscoveryType() == DiscoveryType.FABRIC_INITIAL;
	}

	public boolean isInInitialDiscovery() {
		return _worker == null ? false : 
				(_worker.getDiscoveryType() == DiscoveryType.FABRIC_INITIAL) && _worker.isDiscovering();
	}

	public boolean isOnDemandDiscovery() {
		return _worker != null && _worker.getDiscoveryType() == DiscoveryType.FABRIC_ONDEMAND;
	}

	public void setDiscoveryType(DiscoveryType discType) {
		if(_worker != null)
			_worker.setDiscoveryType(discType);
	}

	/**
	 * True when no switch passes isMDS(), including an empty fabric.
	 */
	public boolean isQuailOnly() {	
		SwitchImpl[] sws = getSwitches();
		if(sws != null) {
			for(int i = 0; i < sws.length; i++) {
				if(sws[i].isMDS()) {
					return false;
				}
			}
		}
		
		return true;
	} 

	public boolean isBrcdNpvFabric() {
		SwitchImpl sw = getSeed();
		if(sw == null)
			return false;
		return sw.isBrocade();
	}

	public SwitchImpl getSeed() {
		return _seed;
	}

	/**
	 * Keeps an existing seed. Otherwise it takes the first switch that passes isMDS() and is not
	 * in NPV mode, and leaves the seed null if none exists.
	 */
	public void selectSeedSwitch() {
		if(_seed != null)
			return;
		SwitchImpl[] sws = getSwitches();
		for(int i = 0; i < sws.length; i++) {
			//use a query-able switch for seed switch 
			if(sws[i].isMDS() && !sws[i].isNpvEnabled()) {
				_seed = sws[i];	
				return;
			}
		}
	}

	/**
	 * The new seed must be non-null. A change in key reports property 514.
	 */
	public void setSeed(SwitchImpl seed) {
		PKIf oldKey = _seed == null ? null : _seed.getPK();
		_seed = seed;
		if(!GenUtil.equals(seed.getPK(), oldKey))
			modelObjectChanged(_pkey, (short) 514, oldKey, _seed.getPK());
	}

	/**
	 * Candidates must be manageable, have IVR enabled and not be in NPV mode. As the loop runs, a
	 * newer version wins, and so does a switch with IVR show-config 1 against a seed without it;
	 * list order therefore breaks ties.
	 */
	public SwitchImpl selectIvrSeed() {
		SwitchImpl seed = null;
		
		for(SwitchImpl sw : this._switches){				
			if(!sw.isManageableMDS() || !sw.isIvrEnabled() || sw.isNpvEnabled())
				continue;
			
			if(seed == null || 
					sw.isVersionGreaterThan(seed.getVersion()) ||
					(sw.getIvrShowCfg() == 1 && seed.getIvrShowCfg() != 1)) {
				seed = sw;					
			}
		}
		return seed;
	}

	/**
	 * Same rule as selectIvrSeed, limited to switches in the given IVR region.
	 */
	public SwitchImpl selectRegionIvrSeed(int regionId) {
		SwitchImpl seed = null;
		
		for(SwitchImpl sw : this._switches){				
			if(sw.getCfsRegionId("ivr") != regionId || 
					!sw.isManageableMDS() || !sw.isIvrEnabled() || sw.isNpvEnabled())
				continue;
			
			if(seed == null || 
					sw.isVersionGreaterThan(seed.getVersion()) ||
					(sw.getIvrShowCfg() == 1 && seed.getIvrShowCfg() != 1)) {
				seed = sw;					
			}
		}
		return seed;
	}

 	/**
	 * Selects the SwitchImpl to be used for device-alias information for the fabric.
	 */
	public SwitchImpl selectAliasSeed() {
		SwitchImpl seed = null;
		SwitchImpl lastSw = null;
        // Tie-breakers in order: device-alias show-config 1, then CFS enabled, then the higher
        // device-alias mode, then the newer version. Each is used only when the earlier ones are
        // equal. lastSw ends as the last switch in the list.
        for (SwitchImpl sw : _switches) {
    		lastSw = sw;
           if (sw.isManageableMDS() && !sw.isNpvEnabled()) {
                if (seed == null) {
                    seed = sw;
                } else if ((sw.getDeviceAliasShowCfg() == 1) && (seed.getDeviceAliasShowCfg() != 1)) {
                	// Don't compare other condition. enhanced is best.
                    seed = sw;
                } else if ((sw.getDeviceAliasShowCfg() == seed.getDeviceAliasShowCfg()) &&
                		(sw.isCfsFeatureEnabled()) && (!seed.isCfsFeatureEnabled())) {
                    seed = sw;
                } else if ((sw.getDeviceAliasShowCfg() == seed.getDeviceAliasShowCfg()) &&
                		(sw.isCfsFeatureEnabled() == seed.isCfsFeatureEnabled()) &&
						(sw.getDeviceAliasMode() > seed.getDeviceAliasMode())) {
                    seed = sw;
                } else if ((sw.getDeviceAliasShowCfg() == seed.getDeviceAliasShowCfg()) &&
                		(sw.isCfsFeatureEnabled() == seed.isCfsFeatureEnabled()) &&
			    		(sw.getDeviceAliasMode() == seed.getDeviceAliasMode()) &&
			    		(sw.isVersionGreaterThan(seed.getVersion()))){
                    seed = sw;
                }
            }
        }
        if (seed != null) {
        	setAliasSeed(seed);
        	return seed;
        }
        
        // First fallback walks the VSANs in sorted order. A principal switch that is present,
        // manageable, not NPV, CFS-enabled and at version 2.0(0.149) or later wins at once. Until
        // then, members meeting the same tests, provided the principal has CFS enabled, become the
        // seed, the last one found winning.
        VsanImpl[] vsans = _vsanByPK.values().toArray(new VsanImpl[_vsanByPK.size()]);
		Arrays.sort(vsans);
        for (int i = 0; i < vsans.length; i++) {
        	SwitchImpl prinsw = vsans[i].getPrincipalSwitch();
        	if (prinsw != null && prinsw.isPresent() && prinsw.isManageableMDS() && !prinsw.isNpvEnabled()&& 
        		 prinsw.isCfsFeatureEnabled() && prinsw.isVersionGreaterThanEqual("2.0(0.149)")) {
        		seed = prinsw;
        		break;
        	} else if (seed == null) {
        		List<SwitchImpl> sw = vsans[i].getSwitches();
        		for (Object element : sw) {
        			 if (((SwitchImpl) element).isPresent() && ((SwitchImpl) element).isManageableMDS() &&
        			     !((SwitchImpl) element).isNpvEnabled() && (prinsw != null) &&	prinsw.isCfsFeatureEnabled() && 
        			     (((SwitchImpl) element).isVersionGreaterThanEqual("2.0(0.149)"))) {
                		seed = (SwitchImpl)element;
        			 }
        		}
        	 }
        }
                 
        // Second fallback is the last switch in the list, or else the first CFS-enabled, non-NPV
        // switch passing isMDS(). The seed is set even when it is still null.
        if (seed == null) {
        	if (lastSw != null && lastSw.isMDS() && !lastSw.isNpvEnabled() && (lastSw.isCfsFeatureEnabled())) {
        		seed = lastSw;
        	} else {
	        	Iterator<SwitchImpl> switchIter = _switches.iterator();
	        	while (switchIter.hasNext()) {
	        		SwitchImpl sw = switchIter.next();
	        		if (sw.isMDS() && !sw.isNpvEnabled() && (sw.isCfsFeatureEnabled())) {
	        			seed = sw;
	        			break;
	        		}
	        	}
        	}
        }
    	setAliasSeed(seed);
        return seed;
	}

	/*
	 * Selects the SwitchImpl to be used for CFS information per region for a fabric.
	 */
	public SwitchImpl selectRegionAliasSeed(int regionId) {
		SwitchImpl seed = null;
		SwitchImpl lastSw = null;
        for (SwitchImpl sw : _switches) {
			if (sw.getCfsRegionId("device-alias") != regionId) continue;
			lastSw = sw;
            if (sw.isManageableMDS() && !sw.isNpvEnabled()) {
                if (seed == null) {
                    seed = sw;
                } else if ((sw.getDeviceAliasShowCfg() == 1) && (seed.getDeviceAliasShowCfg() != 1)) {
                	// Don't compare other condition. enhanced is best.
                    seed = sw;
                } else if ((sw.getDeviceAliasShowCfg() == seed.getDeviceAliasShowCfg()) &&
                		(sw.isCfsFeatureEnabled()) && (!seed.isCfsFeatureEnabled())) {
                    seed = sw;
                } else if ((sw.getDeviceAliasShowCfg() == seed.getDeviceAliasShowCfg()) &&
                		(sw.isCfsFeatureEnabled() == seed.isCfsFeatureEnabled()) &&
						(sw.getDeviceAliasMode() > seed.getDeviceAliasMode())) {
                    seed = sw;
                } else if ((sw.getDeviceAliasShowCfg() == seed.getDeviceAliasShowCfg()) &&
                		(sw.isCfsFeatureEnabled() == seed.isCfsFeatureEnabled()) &&
			    		(sw.getDeviceAliasMode() == seed.getDeviceAliasMode()) &&
			    		(sw.isVersionGreaterThan(seed.getVersion()))){
                    seed = sw;
                }
            }
        }
        if (seed != null) {
        	setRegionAliasSeed(regionId, seed);
        	return seed;
        }
        
        VsanImpl[] vsans = _vsanByPK.values().toArray(new VsanImpl[_vsanByPK.size()]);
		Arrays.sort(vsans);
        for (int i = 0; i < vsans.length; i++) {
        	SwitchImpl prinsw = vsans[i].getPrincipalSwitch();
        	if (prinsw != null && prinsw.isPresent() && prinsw.isManageableMDS() && !prinsw.isNpvEnabled()&& 
        		 prinsw.isCfsFeatureEnabled() && prinsw.isVersionGreaterThanEqual("2.0(0.149)") &&
					 (prinsw.getCfsRegionId("device-alias") == regionId)) {
        		seed = prinsw;
        		break;
        	} else if (seed == null) {
				List<SwitchImpl> sws = vsans[i].getSwitches();
        		for (SwitchImpl sw : sws) {
        			 if (sw.isPresent() && 
						 sw.isManageableMDS() && !sw.isNpvEnabled() && (prinsw != null) && 
						 prinsw.isCfsFeatureEnabled() && sw.isVersionGreaterThanEqual("2.0(0.149)") &&
					     (sw.getCfsRegionId("device-alias") == regionId)) {

                		seed = sw;
        			 }
        		}
        	 }
        }
                 
        if (seed == null) {
        	if (lastSw != null && lastSw.isMDS() && !lastSw.isNpvEnabled() && (lastSw.isCfsFeatureEnabled())) {
        		seed = lastSw;
        	} else {
	        	Iterator<SwitchImpl> switchIter = _switches.iterator();
	        	while (switchIter.hasNext()) {
	        		SwitchImpl sw = switchIter.next();
	        		if (sw.isMDS() && !sw.isNpvEnabled() && (sw.isCfsFeatureEnabled()) &&
						(sw.getCfsRegionId("device-alias") == regionId)) {
	        			seed = sw;
	        			break;
	        		}
	        	}
        	}
        }
    	setRegionAliasSeed(regionId, seed);
        return seed;
	}

    /*
     * Selects a unique name for the fabric.
     */
	private void selectFabricName() {
		if (isBrcdNpvFabric()) {
			if (_seed != null) {
				// The name comes from the seed's system name, then its IP address, then its WWN. A
				// name already in use gets .1, .2 and so on; for example, sw1 taken gives sw1.1,
				// and if that is taken too, sw1.2.
				String name = _seed.getSysName();
				if (name == null || name.length() == 0)
					name = _seed.getIpAddress();
				if (name == null || name.length() == 0) {
	                Wwn seedWwn = _seed.getWwn();
	                if (seedWwn != null)
	                    name = WwnDictionary.get(seedWwn.getValue(), true, false);
				}
                boolean alreadyExists = SanManager.getInstance().checkIfFabricNameExists(name);
                if (alreadyExists) {
                    int i = 0;
                    String tempName = name; 
                    while(alreadyExists) {
                    	i++;
                    	tempName = name + "." + i;
                        alreadyExists = SanManager.getInstance().checkIfFabricNameExists(tempName);                    	
                    }
                    name = tempName;
                }
				setFabricName("BrcdNpvFabric_" + name);
			}
		} else {
			String inVsans = getIncludedVsanList();
			String exVsans = getExcludedVsanList();
			// A VSAN-scoped fabric is named from the seed's system name plus a fresh sequence
			// number, so two scopes on the same seed get different names.
			if ((inVsans != null && !inVsans.equals("")) || (exVsans != null && !exVsans.equals(""))) {
				try {
					setFabricName("Fabric_" + _seed.getSysName() + "_" + Sequence.getSequence().getPK());
				} catch (SQLException ex) {
					 _Logger.log(Level.WARN, "setFabricName", ex);
				}
				return;
			}
			VsanImpl[] vs = this.findVsan(1);
			if (vs == null || vs.length == 0) {
				setFabricName("Fabric_" + _seed.getSysName());
			} else {	
				if (vs.length > 1) {
					// Principals of a segmented VSAN 1 are ordered by the number formed from the
					// last three bytes of their WWN, and the first segment with a known principal
					// names the fabric.
					Arrays.sort(vs, new Comparator<VsanImpl>() {
						public int compare(VsanImpl v1, VsanImpl v2) {
							byte[] b1 = v1.getVsanPK()._prinSwwn.getValue();
							byte[] b2 = v2.getVsanPK()._prinSwwn.getValue();
							return (((b1[5]&0xff)<<16) + ((b1[6]&0xff)<<8) + b1[7]) - 
								   (((b2[5]&0xff)<<16) + ((b2[6]&0xff)<<8) + b2[7]);
						}
					});
				}
								
				SwitchImpl sw = null;
				for (int i = 0; i < vs.length; i++) {
					if ((sw = vs[i].getPrincipalSwitch()) != null) {
						break;
					}
				}
				if (sw == null)
					sw = _seed;
				String name = sw.getSysName();
				if (name == null || name.length() == 0)
					name = sw.getIpAddress();
				if (name == null || name.length() == 0)
					name = WwnDictionary.get(sw.getWwn().getValue(), true, false);
                boolean alreadyExists = SanManager.getInstance().checkIfFabricNameExists(name);
                if (alreadyExists) {
                    int i = 0;
                    String tempName = name; 
                    while(alreadyExists) {
                    	i++;
                    	tempName = name + "." + i;
                        alreadyExists = SanManager.getInstance().checkIfFabricNameExists(tempName);                    	
                    }
                    name = tempName;
                }
                
				setFabricName("Fabric_" + name);
			}
		}
	}

    /**
     * Releases the pending change buffer immediately.
     */
    public void releasePendingBuffer() {
        synchronized (_bufInUse) {
            if (!_bufInUse.get()) return;   // there's no buffered changes
        	if (!_added.isEmpty() || !_addedNoLog.isEmpty()) {
            	Comparator endPortCmp = new Comparator() {
             		public int compare(Object o1, Object o2) {
            			boolean is1 = (o1 instanceof EndPortImpl || o1 instanceof IslImpl);
            			boolean is2 = (o2 instanceof EndPortImpl || o2 instanceof IslImpl);
            			if (is1 == is2)
            				return 0;
            			if (is1 && !is2)
            				return 1;
            			return -1;
            		}
            	};
                if (!_addedNoLog.isEmpty()) {        
                	AbstractModelObjectImpl[] an = new AbstractModelObjectImpl[_addedNoLog.size()];
                   	_addedNoLog.toArray(an);
                	Arrays.sort(an, endPortCmp);
                    SanManager.notifyMembersAdded(this, an, false);
                    _addedNoLog.clear();
                }
                if (!_added.isEmpty()) {        
                	AbstractModelObjectImpl[] a = new AbstractModelObjectImpl[_added.size()];
                	_added.toArray(a);
                	Arrays.sort(a, endPortCmp);
                    SanManager.notifyMembersAdded(this, a);
                    _added.clear();
                }
            }
            
            if (!_changed.isEmpty()) {
                ChangedModelObject[] a = new ChangedModelObject[_changed.size()];
                _changed.toArray(a);
                SanManager.notifyMembersChanged(this, a);
                _changed.clear();
            }
            
            if (!_moved.isEmpty()) {
                MovedModelObject[] a = new MovedModelObject[_moved.size()];
                _moved.toArray(a);
                SanManager.notifyMembersMoved(this, a);
                _moved.clear();
            }
            
            if (!_removedNoLog.isEmpty()) {
                PKIf[] a = new PKIf[_removedNoLog.size()];
                _removedNoLog.toArray(a);
                SanManager.notifyMembersRemoved(this, a, false);
                _removedNoLog.clear();
            }

            if (!_removed.isEmpty()) {
                PKIf[] a = new PKIf [_removed.size()];
                _removed.toArray(a);
                SanManager.notifyMembersRemoved(this, a);
                _removed.clear();
            }

            _bufInUse.set(false);
        }
    
    }

    /**
     * begins the pre-discovery phase, starting change buffering
     * and locking the fabric unless this is the initial discovery
     */
    public void preDiscovery(DiscoveryType discType) {
        _lastScanTime = System.currentTimeMillis();
        _bufInUse.set(true);
        
        if (discType != DiscoveryType.FABRIC_INITIAL) {
            lockFabricQuery();
            if (_nondelayedChanges.get() != 0) {
                _nondelayedChanges.set(0);
            }
        }
    }

    /**
     * perform post-discovery processing
     * 
     * return a boolean flag showing whether the caller should process to next step
     */
    public boolean postCoreDiscovery(DiscoveryType discType) {
        if ((discType == DiscoveryType.FABRIC_INITIAL) && (_pkey.getName() == null)) { 
            if (_switches.size() == 1) {
            	SwitchImpl sw = _switches.get(0) == null ? null : _switches.get(0);
        		if (sw != null && sw.getNumVsans() == 0) {
        			SanManager.notifyFabricEmptied(this);
        			return false;
        		} else {
        			selectFabricName();
        		}
            } else
                selectFabricName();
		} else {
			unlockFabricQuery();
		}
		
		return true;
    }

    /**
     * Purges this fabric through SanManager. An opening fabric is then released as opened, while
     * an opened one is reported as rediscovered.
     */
    public void purgeEmptyFabric() {
        try {
			_Logger.info("Purge empty fabric --" + getFabricName());
        	SanManager.getInstance().purgeFabric(this);
		    if (_status.get() == 1) {
		    	releaseFabric(2);
		    } else if (_status.get() == 2) {
                SanManager.notifyFabricRediscovered(this);
		    }
		} catch (Exception e) {
			_Logger.info("Catch Excetpion for purging empty fabric", e);
		}
    }

    /**
     * Completes a discovery pass: handles merged fabrics, purges an empty fabric,
     * updates fabric state and propagates the buffered changes.
     */
    public void postDiscovery(DiscoveryType discType, boolean succeeded) {
		HashSet<FabricImpl> checkFabrics = new HashSet<FabricImpl>();
		checkFabrics.add(this);
                
        SanManager sm = SanManager.getInstance();
		// Switches now found in this fabric are purged from their old place, except NPV ones, and
		// their fabrics are added to the checks below.
		if (_dupSwitches.size() > 0) {
			if (_Logger.isTraceEnabled()) {
				_Logger.trace(this + " handle fabric merge mergedSwitches=" + _dupSwitches);
			}
            for (SwitchImpl sw : _dupSwitches) {
                if (sw.getFabric() != null)
                    checkFabrics.add(sw.getFabric());
                // NPV switches are not purged here
                if (!sw.isNpvEnabled()) {
                	sm.purgeSwitch(sw);
                }
            }
            _dupSwitches.clear();
		}
		
		for (FabricImpl fab : checkFabrics) {
			SwitchImpl[] sws = fab.getSwitches();
            boolean purgeOrphan = true;
            // A fabric left with only NPV switches has them all purged, since none of them can
            // carry it.
            for (SwitchImpl sw : sws) {
                if (!sw.isNpvEnabled()) {
                	purgeOrphan = false;
                    break;          
                }
            }
            if (purgeOrphan) {                        // only NPV switches left in this fabric, purge them
            	for (SwitchImpl sw : sws) {
                  sm.purgeSwitch(sw);
            	}
            }
            
        	// Another fabric whose switches SanManager now finds all in this fabric has been
        	// absorbed and is purged.
        	if (fab != this) {
        		boolean allfound = true;
        		for (SwitchImpl sw : sws) {
        			SwitchImpl ie = sm.findSwitchByPK(sw.getSwitchPK(), this);
        			if (ie == null || ie.getFabric() != this) {
        				allfound = false;
        				break;
        			}
        		}
        		if (allfound) {
		        	try {
		    			_Logger.info("Purge empty fabric --" + fab.getFabricName());
		            	SanManager.getInstance().purgeFabric(fab);
		    		} catch (Exception e) {
		    			_Logger.info("Catch Excetpion for purging empty fabric " + fab, e);
		    		}
        		}
        	}
        }
        
        // An empty fabric is purged here and the remaining steps are skipped.
        if (isFabricEmpty()) {
        	try {
    			_Logger.info("Purge empty fabric --" + getFabricName());
            	SanManager.getInstance().purgeFabric(this);
    		    if (_status.get() == 1) {
    		    	releaseFabric(2);
    		    } else if (_status.get() == 2) {
                    SanManager.notifyFabricRediscovered(this);
    		    }

    		} catch (Exception e) {
    			_Logger.info("Catch Excetpion for purging empty fabric", e);
    		}
        	return;
        }

        // Model clean-up runs before the status change, so listeners notified as opened or
        // rediscovered see the finished model.
        checkNpvLinks();
        checkCoexistSwitches();
       	createSwitchPorts(); 
       	setCapacity();
    
        // VSAN, region and FC-SP checks are skipped for fabrics where isBrcdNpvFabric is true and
        // for zone-only on-demand passes.
        if (!isBrcdNpvFabric() && (discType != DiscoveryType.FABRIC_ON_DEMAND_ZONE_ONLY)) {
            checkVsanPresence();
            
            // Make sure all Cfs Regions are included in the fabric.
            checkCfsRegionPresence();
    
            updateIslFcsp();
        }
                
        FileLicensingHelper fileLicHelper = FileLicensingHelper.getInstance();
        for(SwitchImpl nextSwitch : _switches) {
             fileLicHelper.postDiscoveryLicenseProcessing(nextSwitch);
        }

        // Process VMs in this fabric
        try {
            processVmWare();
        } catch (Exception e) {
            _Logger.warn("processVmWare: " + e.toString());
        }

    	if (SnmpAdapter.AutoCdpDiscv && (discType == DiscoveryType.FABRIC_INITIAL)) {
    		exportFcSwitchesToLAN();
    	}
    	
	    if (_status.get() == 1) {
	    	releaseFabric(2);
	    } else if (_status.get() == 2) {
            SanManager.notifyFabricRediscovered(this);
	    }
	    	
        // start background polling right after the initial discovery
		if (discType == DiscoveryType.FABRIC_INITIAL && _status.get() != 6) {
			try {
				DiscoveryManager.getInstance().enablePoll(_pkey, _enablePolling);
			} catch (Exception ex) {
			}
		} else {
			this.releasePendingBuffer();
		}

        try {
        	// A license check that succeeds marks the fabric persistent. Any failure is ignored.
        	LicenseManager.getInstance().getFmLicensedState(this._pkey);
        	setPersistent(true);
        } catch( Exception e ) {
        }

        // register traps in the background when trap listening and auto-registration are enabled
        boolean autoReg = Boolean.valueOf(System.getProperty("trap.listen","true")) &&
        				Boolean.valueOf(System.getProperty("trap.autoregistration","true")); 
        if (autoReg) {
            // Trap registration runs on its own thread so discovery does not wait on SNMP to each
            // switch. The thread works on a copy of the switch list.
            new Thread() {
                public void run() {
                    EventControllerService ec = (EventControllerService)ServiceConfig.findService("Event Controller Service");
                    
                    ArrayList<SwitchImpl> switchsCopy = null;
                    synchronized (_switches) {
                        switchsCopy = new ArrayList<SwitchImpl>(_switches);
                    }

                    for (SwitchImpl sw : switchsCopy) {
                    	ec.addSource(sw);
                        if (!sw.isTrapRegistered() && sw.isManageableMDS()) {
                            try {
                                // NPV switches are registered only while the
                                // fabric.enableNpvDiscovery property is true; otherwise they are
                                // marked unmanageable.
                                if (Boolean.parseBoolean(System.getProperty("fabric.enableNpvDiscovery", "true")) || !sw.isNpvEnabled()) {
                                    SnmpPeer peer = sw.createPeer();
                                    ec.registerTrap(peer);
                                } else {
                                    sw.setManageable(false, "unmanaged no NPV discovery");
                                }
                            } catch (SnmpException se) {
                            }
                        }
                    }
                }
            }.start();
        }
        // Changes that were waiting during discovery lead to a refresh: 12 seconds for delayed
        // ones, or 2 seconds for others when nothing is scheduled.
        if (_delayedChanges.get() != 0) {
        	scheduleRefresh(12000);
        	_delayedChanges.set(0);
        } else if (_nondelayedChanges.get() != 0 && !isRefreshScheduled()) {
        	scheduleRefresh(2000);
        }
    }

	/**
	 * Links the hosts known to the virtualization manager to this fabric's enclosures. Requires an
	 * FM license.
	 */
	private void processVmWare() {
        try {
			if (!isLicensed()) {
				_Logger.info("Skip Enclosure - Vhost association due to no license of fabric "+this);
				return;
			}

            EnclosureImpl[] ens = getEnclosures(1);
            _Logger.info(this+" Num of Host Enclosure is " + ens.length);

            //vhost:
            VHostImpl[] vimHosts = ViManager.getInstance().getHosts();
            
            //Map of fabric endport:
            Map<String, EndPortImpl> wwn2ep = new HashMap<String, EndPortImpl>();
            // Looks up end ports by WWN hex string, so each host HBA is found in one step.
            EndPortImpl[] eps2 = getEndPorts();
            if (eps2 != null) {
                for (EndPortImpl ep : eps2) {
                    wwn2ep.put(ep.getPortWwn().toHexString(true), ep);
                }
            }

            for (int i = 0; vimHosts != null && i < vimHosts.length; i++) {
                int connState = vimHosts[i].getConnState();
                //only connected vhosts are processed:
                if (connState != 0)
                	continue;

                //process fcHbas:
                ArrayList<Wwn> hbas = vimHosts[i].getHbas();
                ArrayList<String> aliases = vimHosts[i].getAliases();
                for (int k = 0; hbas != null && k < hbas.size(); k++) {
                    String s3 = hbas.get(k).toHexString(true);
                    EndPortImpl e1 = wwn2ep.get(s3);
                    if (e1 == null) {
                        continue;
                    } else {
                    	//get enclosure and set vhost to it:
                    	EnclosureImpl enc = e1.getEnclosure();
                    	if (enc != null) 
                    		setVmHost(enc, vimHosts[i], e1);
                    	//replace the alias with the device alias of the end port, "NA" if none
                    	String alias = e1.getDeviceAlias();
                    	if (alias == null) alias = "NA";
                    	// Rewrites the host's own alias list in place, position for position with
                    	// its HBAs, using the end port's device alias or "NA".
                    	aliases.set(k, alias);
                    }
                }

                //process iscsi names:
               List<String> iscsiNames = vimHosts[i].getIscsiNames();
               // iSCSI names are matched to enclosures by name, without any end port.
               if (iscsiNames != null)
            	   for (String iscsiName : iscsiNames) {
            		   EnclosureImpl encByIscsiName = SanManager.getInstance().findEnclosureByName(iscsiName);
            		   if (encByIscsiName != null)
            			   setVmHost(encByIscsiName, vimHosts[i], null);
            	   }
            }
        } catch (Exception e) {
            _Logger.error("Fabric "+this+" process VmWare error", e);
        }
            
    }

	/**
	 * Binds an enclosure to a virtual host, or unbinds it when vhost is null.
	 */
	void setVmHost(EnclosureImpl enc, VHostImpl vhost, EndPortImpl ep) {
		//sanity check:
		EnclosureImpl ens = SanManager.getInstance().findEnclosureByName(enc.getName());
		if (ens != enc) {
			_Logger.warn(this+" enclosure: "+enc+", SanManager has enclosure as "+ens);
		}
		if (enc != null) {
			if (vhost==null) {
				enc.setVmHost(false);
				enc.setVhost(null);
				enc.setIpAddress(null);
			} else {
				//check if enclosure already exists for vhost
				 EnclosureImpl e1 = SanManager.getInstance().findEnclosureByPK(new NameKey(vhost.getHostName()));
				 if (e1 != null) {
					 //e1 already exists: move the end ports of enc to it
					 List<EndPortImpl> eps = null;
					 if (enc.getEndPorts() != null && !enc.getEndPorts().isEmpty()) {
						 eps = new ArrayList<EndPortImpl>(enc.getEndPorts().size());
						 eps.addAll(enc.getEndPorts());
						 for (EndPortImpl e: eps)
							 //reassociate ep with e1
							 e.setEnclosure(e1);
					 }
					 //use e1 in place of enc from here on
					 enc = e1;
				 } else {
					 //create new enclosure with the host name
					 EnclosureImpl e2 = SanManager.getInstance().createEnclosure(vhost.getHostName(), null, true);
					 e2.setType(47);
					 if (ep != null) {
						 e2.addEndPort(ep);
						 ep.setEnclosure(e2);
					 }
					 enc = e2;
					 _Logger.info("setVmHost: create new enclosure: '"+e2+"' for endport: "
							 +(ep == null ? null : ep.getPortWwn().toHexString(true)));
				 }
				
				enc.setIpAddress(vhost.getIpAddressesAsString());
				enc.setVmHost(true);
				enc.setOSInfo(vhost.getOsType());
				enc.setVendor(vhost.getVendor());
				enc.setVersion(vhost.getVersion());
				enc.setModel(vhost.getModel());
				enc.setVhost(vhost);
			}
		}
		// The remaining steps need a host. Auto aliases are recomputed, and the host's data stores
		// are attached to this fabric and the enclosure.
		if (vhost==null) return;
		List<EndPortImpl> edPorts = enc.getEndPorts();
		for (EndPortImpl edPort : edPorts) {
			edPort.createAutoAlias();
		}
		VirtualCenterImpl vc = vhost.getVirtualCenter();
		ArrayList<DataStoreImpl> dStores = vc.findDataStoresByHost(vhost.getHostName());
		for(DataStoreImpl dStore : dStores) {
			dStore.setFabric(this);
			dStore.addEnclosure(enc);
			addDataStore(dStore);
		}
	}

	/*
	 * Marks the NPV links of this fabric that are not on any of its VSANs
	 * as not present.
	 */
    void checkNpvLinks() {
        NpvLinkImpl[] npvls = this.getNpvLinks();
        VsanImpl[] vsans = this.getVsans();
        for (int i = 0; i < npvls.length; i++) {
            boolean found = false;
            for (int j = 0; j < vsans.length; j++) {
                List<NpvLinkImpl> npvlsOnVsan = vsans[j].getNpvLinks();
                if (npvlsOnVsan.contains(npvls[i])) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                npvls[i].setPresent(false, 11);
            }
        }
    }

    /* check coexist switches */
    void checkCoexistSwitches() {
        try {
            Map<PKIf, PKIf> newCoexistSwPKMap = GlobalDCManager.getInstance()
                    .getAllCoexistSwPKs();
            boolean changed = !_coexistSwPKs.entrySet().containsAll(
                    newCoexistSwPKMap.entrySet())
                    || !newCoexistSwPKMap.entrySet().containsAll(
                            _coexistSwPKs.entrySet());
            if (changed) {
                HashMap<PKIf, PKIf> oldCoexistSwPKs = _coexistSwPKs;
                _coexistSwPKs = new HashMap<PKIf, PKIf>(newCoexistSwPKMap);
                ChangedModelObject[] mos = new ChangedModelObject[1];
                mos[0] = new ChangedModelObject(this.getPK(),
                        (short) 525, oldCoexistSwPKs,
                        _coexistSwPKs);
                SanManager.notifyMembersChanged(this, mos);
            }
        } catch (Exception ex) {
            _Logger.warn(this + " check coexistSwitches failed ", ex);
        }
    }

    /* export the manageable MDS switches that are not coexisting yet to LAN */
    private void exportFcSwitchesToLAN() {
        DCManager dcm = DCManager.getInstance();

        List<SwitchImpl> exportSws = new ArrayList<SwitchImpl>();
        for (SwitchImpl sw : _switches) {
            if (sw.isManageableMDS() && _coexistSwPKs.get(sw.getPK()) == null) {
                exportSws.add(sw);
            }
        }

        if (exportSws.size() == 0) {
            return;
        }

        try {
            dcm.importFcSwitches(_seed, exportSws, this.getCredentials());
        } catch (Exception ex) {
            _Logger.warn(this + " cannot export fc switches to LAN:" + _seed
                    + "," + exportSws, ex);
        }
    }

    void close() {
        close(false);
    }

    /**
     * Stops and unschedules the worker, releasing a closing fabric as closed, and then removes
     * every switch with its links, keeping enclosures.
     */
    void close(boolean cleanSwitchCache) {
    	if (_Logger.isDebugEnabled()) {
    		_Logger.debug("Fabric--"+this.getPK() + " is closing", new Exception("TraceLogger"));
    	}
        if (_worker != null) {
            try {
                SchedulerSingleton.getInstance().removeTask(_worker);
            } catch (Exception ex) {
            }
            _worker.stop();
            _worker = null;
            if (this.getFarbicStatus() == 5) {
                this.releaseFabric(6);
            }
        }

        SanManager sm = SanManager.getInstance();

        HashSet<SwitchImpl> rmSwList = new HashSet<SwitchImpl>();
        ArrayList<SwitchImpl> rmSwList1 = new ArrayList<SwitchImpl>();

        // With no switches left in the list, the switches are found through SanManager by fabric
        // key and by IP. Switches without a key are handled last.
        if (_switches == null || _switches.size() == 0) {
            SwitchImpl[] swList = sm.getSwitchesForFabric(this.getPK());

            for (SwitchImpl sw : swList) {
                if (sw.getSwitchPK() == null) {
                    rmSwList1.add(sw);
                    continue;
                }
                rmSwList.add(sw);
            }

            swList = sm.getSwitchesByIpForFabric(this.getPK());
            for (SwitchImpl sw : swList) {
                if (sw.getSwitchPK() == null) {
                    rmSwList1.add(sw);
                    continue;
                }
                rmSwList.add(sw);
            }
        } else {
            synchronized (_switches) {
                for (SwitchImpl sw : _switches) {
                    if (sw.getSwitchPK() == null) {
                        rmSwList1.add(sw);
                        continue;
                    }
                    rmSwList.add(sw);
                }
            }
        }

        for (SwitchImpl sw : rmSwList) {
            this.removeSwitchAndLinks(sw, false); // do not purge since we are
                                                  // closing fabric
            sm.removeSwitch(sw, cleanSwitchCache);
        }
        for (SwitchImpl sw : rmSwList1) {
            this.removeSwitchAndLinks(sw, false); // do not purge since we are
                                                  // closing fabric
            sm.removeSwitch(sw, cleanSwitchCache);
        }

        HashSet<SwitchImpl> rmDupSwList = new HashSet<SwitchImpl>();
        synchronized (_dupSwitches) {
            for (SwitchImpl sw : _dupSwitches) {
                rmDupSwList.add(sw);
            }
        }

        for (SwitchImpl sw : rmDupSwList) {
            this.removeDupSwitches(sw);
        }

        // End ports are removed from SanManager for each VSAN before the VSAN itself goes.
        // Afterwards any end ports SanManager still maps to this fabric are removed too.
        synchronized (_vsanByPK) {
            for (VsanImpl vsan : _vsanByPK.values()) {
                try {
                    sm.removeEndPorts(vsan.getEndPorts());
                } catch (Exception ex) {
                }

                this.removeVsan(vsan);
            }
        }

        EndPortImpl[] eps = sm.findEndPorts(this.getPK());

        for (EndPortImpl ep : eps) {
            try {
                sm.removeEndPort(ep);
            } catch (Exception ex) {
            }
        }

        this.clearDbHashMap();
    }

    /**
     * Returns the first port channel with a member whose interface pair equals the ISL's two
     * indexes, in the same order.
     */
    private static IslImpl islInChannel(List<IslImpl> pcs, IslImpl isl) {
        for (IslImpl pc : pcs) {
            for (int[] ifIndeces : pc.getChildren()) {
                if (isl.getIfIndex1() == ifIndeces[0]
                        && isl.getIfIndex2() == ifIndeces[1])
                    return pc;
            }
        }
        return null;
    }

    @Override
    public long getDBID() {
        return _dbID;
    }

    @Override
    public void setDBID(long id) {
        _dbID = id;
    }

    public long getSeedDBID() {
        return this._seedDBID;
    }

    public long getIvrSeedDBID() {
        return this._ivrSeedDBID;
    }

    public long getAliasSeedDBID() {
        return this._aliasSeedDBID;
    }

    public VsanImpl findVsanByDbId(long dbid) {
        return this._vsanByDbId.get(Long.valueOf(dbid));
    }

    public void addVsanByDbId(VsanImpl vsan) {
        if (vsan.getDBID() != 0L) {
            this._vsanByDbId.put(Long.valueOf(vsan.getDBID()), vsan);
        }
    }

    public CfsRegionImpl findCfsRegionByDbId(long dbid) {
        return this._cfsRegionByDbId.get(Long.valueOf(dbid));
    }

    public void addCfsRegionByDbId(CfsRegionImpl cfsRegion) {
        if (cfsRegion.getDBID() != 0L) {
            this._cfsRegionByDbId
                    .put(Long.valueOf(cfsRegion.getDBID()), cfsRegion);
        }
    }

    public void addClusterByDbId(ClusterImpl da) {
        if (da.getDBID() != 0L) {
            this._clusterByDbId.put(Long.valueOf(da.getDBID()), da);
        }
    }

    public SwitchImpl findSwitchByDbId(long dbid) {
        return this._swByDbId.get(Long.valueOf(dbid));
    }

    public ClusterImpl findClusterByDbId(long dbid) {
        return this._clusterByDbId.get(Long.valueOf(dbid));
    }

    public IslImpl findIsl(long dbid) {
        return this._islByDbId.get(Long.valueOf(dbid));
    }

    public NpvLinkImpl findNpvLink(long dbid) {
        return this._npvlByDbId.get(Long.valueOf(dbid));
    }

    /**
     * contains compares int[] by identity, so equal pairs from separate calls are both kept; only
     * the same array object is ignored.
     */
    public void addChannelMember(long cid, int[] mids) {
        List<int[]> al = this._chanMbrByChanDbId.get(cid);
        if (al == null) {
            al = new ArrayList<int[]>();
            this._chanMbrByChanDbId.put(cid, al);
        }
        if (!al.contains(mids)) {
            al.add(mids);
        }
    }

    public List<int[]> getIslChannelMemberByDbId(long cid) {
        return this._chanMbrByChanDbId.get(cid);
    }

    /**
     * Each channel id is looked up as an ISL first and then as an NPV link. Ids matching neither
     * are skipped.
     */
    public void associateChannelMembers() {
        for (Map.Entry<Long, List<int[]>> entry : this._chanMbrByChanDbId
                .entrySet()) {
            FcLinkIf fcLink = this._islByDbId.get(entry.getKey());
            if (fcLink == null) {
                fcLink = this._npvlByDbId.get(entry.getKey());
            }

            if (fcLink != null) {
                fcLink.setChildren(entry.getValue());
            }
        }
    }

    public EndPortImpl findEndPortByDbId(long dbid) {
        return this._endPortByDbId.get(Long.valueOf(dbid));
    }

    /**
     * Only a first registration of a database id reports the end port as added.
     */
    public void addEndPortById(EndPortImpl epImpl) {
        boolean added = false;
        if (epImpl != null && epImpl.getDBID() != 0L) {
            added = this._endPortByDbId.put(Long.valueOf(epImpl.getDBID()),
                    epImpl) == null;
        }
        if (added) {
            modelObjectAdded(epImpl);
        }
    }

    public void removeEndPort(EndPortImpl epImpl) {
        removeEndPort(epImpl, false);
    }

    public void removeEndPort(EndPortImpl epImpl, boolean needPurge) {
        removeEndPort(epImpl, needPurge, true);
    }

    /**
     * Unregisters the end port, queues it for row deletion, removes it from every VSAN with its
     * switch's ids, and reports it. When its enclosure loses its last end port, the enclosure is
     * purged or only removed, as purgeEnclosure says.
     */
    public void removeEndPort(EndPortImpl epImpl, boolean needPurge,
            boolean purgeEnclosure) {
        if (epImpl == null) {
            return;
        }

        this._endPortByDbId.remove(Long.valueOf(epImpl.getDBID()));
        this._endPortRemoveList.add(epImpl);

        SwitchImpl sw = epImpl.getSwitch();
        // An end port without a switch is unregistered and queued, but no VSAN or enclosure work
        // and no event follow.
        if (sw == null) {
            return;
        }

        short[] vids = sw.getVsanIds();
        if (vids != null && vids.length > 0) {
            for (int i = 0; i < vids.length; i++) {
                VsanImpl[] vsans = this.findVsan(vids[i]);
                if (vsans != null && vsans.length > 0) {
                    for (int j = 0; j < vsans.length; j++) {
                        vsans[j].removeEndPort(epImpl, needPurge);
                    }
                }
            }
        }

        this.modelObjectRemoved(epImpl.getPK());

        EnclosureImpl ec = epImpl.getEnclosure();

        if (ec != null) {
            ec.removeEndPort(epImpl.getEndPortPK());
            List list = ec.getEndPortPKs();
            if (list == null || list.isEmpty()) {
                try {
                    if (purgeEnclosure) {
                        SanManager.getInstance().purgeEnclosure(
                                ec.getEnclosurePK());
                    } else {
                        SanManager.getInstance().removeEnclosure(
                                ec.getEnclosurePK());
                    }
                } catch (Exception ex) {
                    _Logger.warn("purege enclosure " + ec.getEnclosurePK()
                            + " failed");
                }
            }
        }
    }

    /**
     * Removes the end port from the VSANs and its enclosure, then purges its row. The removal
     * event uses the purge flag, so it is sent even while buffering.
     */
    public void deleteEndPort(EndPortImpl ep) {
        if (ep == null) {
            return;
        }

        SwitchImpl sw = ep.getSwitch();
        if (sw != null) {
            short[] vids = sw.getVsanIds();
            if (vids != null && vids.length > 0) {
                for (int i = 0; i < vids.length; i++) {
                    VsanImpl[] vsans = this.findVsan(vids[i]);
                    if (vsans != null && vsans.length > 0) {
                        for (int j = 0; j < vsans.length; j++) {
                            vsans[j].removeEndPort(ep, true);
                        }
                    }
                }
            }
        }

        EnclosureImpl encl = ep.getEnclosure();
        if (encl != null) {
            encl.removeEndPort(ep.getEndPortPK());
            if (encl.getNumOfEndPorts() < 1) {
                try {
                    SanManager.getInstance().removeEnclosure(
                            encl.getEnclosurePK());
                } catch (Exception ex) {
                    _Logger.warn("purege enclosure " + encl.getEnclosurePK()
                            + " failed");
                }
            }
        }

        this._endPortByDbId.remove(Long.valueOf(ep.getDBID()));

        try {
            InventoryPersistentManager.getInstance().purgeEndPort(ep);
        } catch (Exception ex) {
            _Logger.warn(this + " cannot purge end port from db:" + ep, ex);
        }

        this.modelObjectRemoved(ep.getEndPortPK(), true);
    }

    /**
     * Counts each switch's physical, non-management ports by speed band. For example, speed
     * 8000000000 goes to the 8g band and 9000000000 to the 10g band. Speeds of 0, or above
     * 100000000000, are counted nowhere.
     */
    public void setCapacity() {
        SwitchImpl[] sws = getSwitches();
        InventoryManager.getInstance();

        for (SwitchImpl sw : sws) {
            int port1g = 0;
            int port2g = 0;
            int port4g = 0;
            int port8g = 0;
            int port10g = 0;
            int port16g = 0;
            int port40g = 0;
            int port100g = 0;

            List<FcPortBase> swPorts = sw.getPorts();

            for (FcPortBase swPort : swPorts) {
                if (!swPort.isPhysical() || swPort.isMgmtPort())
                    continue;

                if (swPort.getIfSpeed() > 0L
                        && swPort.getIfSpeed() <= 1000000000L) {
                    port1g++;
                    continue;
                }

                if (swPort.getIfSpeed() > 1000000000L
                        && swPort.getIfSpeed() <= 2000000000L) {
                    port2g++;
                    continue;
                }

                if (swPort.getIfSpeed() > 2000000000L
                        && swPort.getIfSpeed() <= 4000000000L) {
                    port4g++;
                    continue;
                }

                if (swPort.getIfSpeed() > 4000000000L
                        && swPort.getIfSpeed() <= 8000000000L) {
                    port8g++;
                    continue;
                }
                if (swPort.getIfSpeed() > 8000000000L
                        && swPort.getIfSpeed() <= 10000000000L) {
                    port10g++;
                    continue;
                }
                if (swPort.getIfSpeed() > 10000000000L
                        && swPort.getIfSpeed() <= 16000000000L) {
                    port16g++;
                    continue;
                }
                if (swPort.getIfSpeed() > 16000000000L
                        && swPort.getIfSpeed() <= 40000000000L) {
                    port40g++;
                    continue;
                }
                if (swPort.getIfSpeed() > 40000000000L
                        && swPort.getIfSpeed() <= 100000000000L) {
                    port100g++;
                }

            }
            sw.setNum1gPorts(port1g);
            sw.setNum2gPorts(port2g);
            sw.setNum4gPorts(port4g);
            sw.setNum8gPorts(port8g);
            sw.setNum10gPorts(port10g);
            sw.setNum16gPorts(port16g);
            sw.setNum40gPorts(port40g);
            sw.setNum100gPorts(port100g);
        }

    }

	/**
	 * For every non-VDC switch of the fabric, fills in the speed of ports that
	 * have none from the type of their card, and creates the ports of cards
	 * that have no ports yet.
	 */
	public void createSwitchPorts(){

		try {
			SwitchImpl[] sws = getSwitches();
			InventoryManager im =InventoryManager.getInstance();
			for(SwitchImpl sw:sws){
				if ( !sw.getBase().isVdc() ) {
					Set<Integer> preCardSlots = im.findCardSlotIds(sw.getSwitchPK());
					List<FcPortBase> ports = sw.getPorts();
					for(FcPortBase port : ports){
						// Slot number is the card position from the ifIndex plus one. Every slot
						// that has a port is crossed off the inventory list, so only cards without
						// ports remain.
						int relPos = IfIndexUtil.ifIndex2Card(port.getIfIndex());
						if ( port.getIfSpeed() == 0 ){
							int slotId = relPos+1;
							Card card = im.findCard(sw.getSwitchPK(), slotId);
							if ( card != null ) {
								// Physical Ethernet ports take the card's capacity of kind 3, and
								// other ports kind 1.
								if ( port.isPhyEthPort() ) {
									port.setIfSpeed(FRUConstants.getMaxCapacity(card.getType(), 3));
								} else {
									port.setIfSpeed(FRUConstants.getMaxCapacity(card.getType(), 1));
								}
							}
						}
						preCardSlots.remove(relPos+1);
					}
					// Cards whose physical index isFexPhyIndex reports are skipped.
					for ( Integer moduleSlot:preCardSlots ) {
	              		int slotId = moduleSlot;
	              		// skip slot 0
	              		if ( slotId == 0 )
	              			continue;
						Card card = im.findCard(sw.getSwitchPK(), slotId);
						if ( card != null && !NexusEntityMibHelper.isFexPhyIndex(card.getPhysicalIndex()) ) {
							createSwitchPorts(sw, slotId, card.getType());
						}
					}
				}
			}
		} catch(Exception ex) {
			_Logger.warn(this+" createSwitchPorts failed ", ex);
		}	
	}

	/**
	 * For example, a module with 48 ports and no gigE or Ethernet ports in slot 1 yields fc1/1 to
	 * fc1/48. The FC count is the total minus the gigE and Ethernet counts, and every port starts
	 * with status 109.
	 */
	public void createSwitchPorts(SwitchImpl sw, int slot, int moduleType){
		int totalPorts = FRUConstants.getNumPorts(moduleType);
		int gigEPorts = FRUConstants.getNumGigEPorts(moduleType);
		int ethPorts = FRUConstants.getNumEthPorts(moduleType);
		int fcPorts = totalPorts-gigEPorts-ethPorts;
		long capacityEth = FRUConstants.getMaxCapacity(moduleType,2);
		long capacityGigE = FRUConstants.getMaxCapacity(moduleType,3);
		long capacityFc = FRUConstants.getMaxCapacity(moduleType,1);
		for (int i=0; i < fcPorts; i++){
			String ifName = "fc"+slot+'/'+(i+1);
			FcPortBase port = sw.createPort(sw.getBase().nameToIfIndex(ifName));
			port.setIfname(ifName);
			// Module type 40 gets its capacity per port, not per module.
			if ( moduleType == 40 ){
				// this module type has a per-port capacity
				capacityFc = FRUConstants.getMaxCapacity(moduleType, 1, (i+1));
			}
			port.setIfSpeed(capacityFc);
			port.setIfOperStatus((short) 109);
		}
		for (int i=0; i < gigEPorts; i++){
			String ifName = "gigE"+slot+'/'+(i+1);
			FcPortBase port = sw.createPort(sw.getBase().nameToIfIndex(ifName));
			port.setIfname(ifName);
			port.setIfSpeed(capacityGigE);
			port.setIfOperStatus((short) 109);
		}
		for (int i=0; i < ethPorts; i++){
			String ifName = "Ethernet"+slot+'/'+(i+1);
			FcPortBase port = sw.createPort(sw.getBase().nameToIfIndex(ifName));
			port.setIfname(ifName);
			port.setIfSpeed(capacityEth);
			port.setIfOperStatus((short) 109);
		}
	}

	/**
	 * Purges the duplicate end ports of every VSAN from the cache and the db.
	 * 
	 * @return keys of the purged end ports
	 */
	public Collection<WwnKey> purgeDupEndPorts(){
		Hashtable purgedEndPorts = new Hashtable();
		Object[] vobjs = _vsanByPK.values().toArray();
		for(int i=0; i < vobjs.length; ++i){
			VsanImpl v = (VsanImpl)vobjs[i];
			List<EndPortImpl> list = v.purgeDupEndPorts();
			if ( list != null ) {
					for ( Iterator it = list.iterator(); it.hasNext(); ){
						EndPortImpl ep = (EndPortImpl)it.next();
						if ( !purgedEndPorts.containsKey(ep.getEndPortPK()) ){
							_endPortByDbId.remove(ep.getDBID());
							_endPortRemoveList.add(ep);
							purgedEndPorts.put(ep.getEndPortPK(),ep);
						}
					}
			}
		}
		try {
			EndPortImpl[] tobePurged = (EndPortImpl [])
			purgedEndPorts.values().toArray(new EndPortImpl[purgedEndPorts.size()]);
			if ( _Logger.isDebugEnabled() ){
				for ( int i=0; i < tobePurged.length; ++i)
					_Logger.debug(" >>>>> tobePurged "+tobePurged[i]);
			}
			InventoryPersistentManager.getInstance().purgeDupEndPorts(tobePurged);
		}
		catch (Exception ex) {
			_Logger.warn("Purge EndPort from db: " + ex.getMessage());
		}
		return purgedEndPorts.keySet();
	}

	public EnclosureImpl findEnclosureByDbId(long dbid){
		return _encByDbId.get(dbid);
	}

	public void addEnclosure(EnclosureImpl encImpl){
		_encByDbId.put(new Long(encImpl.getDBID()), encImpl);
	}

	public HostClusterImpl findHostClusterByDbId(long dbid){
		return _hostClusterByDbId.get(dbid);
	}

	public void addHostCluster(HostClusterImpl hostCluster){
		_hostClusterByDbId.put(new Long(hostCluster.getDBID()), hostCluster);
	}

	public FcPortImpl findSwitchPortByDbId(long id){
		return _swPortByDbId.get(id);
	}

	public FcPortImpl findSwitchPortByKey(SwitchIntKey id){
		return _swPortByKey.get(id);
	}

	public Iterator<FcPortImpl> getDbFcPortIterator(){
		return _swPortByDbId.values().iterator();
	}

	/**
	 * Find-or-register under the key map monitor. The database id is registered even for a port
	 * that is already known.
	 */
	public boolean addSwitchPort(FcPortImpl spImpl){
		boolean notPreexist = false;
		synchronized ( _swPortByKey ) {
			if ((notPreexist = _swPortByKey.get(spImpl.getBase().getSwitchPortPK()) == null))
				_swPortByKey.put(spImpl.getBase().getSwitchPortPK(), spImpl);
		}
		if ( spImpl.getDBID() != 0 )
			_swPortByDbId.put(spImpl.getDBID(),spImpl);
		if ( notPreexist )
			modelObjectAdded(spImpl);
		return notPreexist;
	}

    /**
	 * This function remove the switch port, _swPortByKey, _swPortByDbId, in-memory cache as well
	 * as the db record. 
	 * @param portPK
	 */
	public void removeSwitchPort(SwitchIntKey portPK, boolean purge){
            // A null key, or a port that is not registered, does nothing.
            if (portPK == null)
                return;
	    // remove from the cache 
		FcPortImpl portImpl = _swPortByKey.remove(portPK);
		if ( portImpl == null )
			return;
		if ( portImpl.getSwitch() != null )
			portImpl.getSwitch().removePort(portImpl.getIfIndex());
		// Only positive database ids are kept in the id map.
		if ( portImpl.getDBID() > 0 ) 
			_swPortByDbId.remove(portImpl.getDBID());
		modelObjectRemoved(portImpl.getPK());

		// remove from the db
		if ( purge ) {
			try {
				InventoryPersistentManager.getInstance().purgeSwitchPort( portImpl );
			}
			catch (Exception ex) {
				// just log, no failure action to be took
				if ( _Logger.isDebugEnabled() )
					_Logger.warn(this+" failed to purge switch port:"+portImpl.getIfname(), ex);
				else
					_Logger.warn(this+" failed to purge switch port:"+portImpl.getIfname());
			}
		}
	}

	public void setLastUpdateTime(long time){
		_lastUpdateTime = time;
	}

	public long getLastUpdateTime(){
		return _lastUpdateTime;
	}

	/**
	 * Packs the low 32 bits of each id as four bytes, most significant first. For example, {1,
	 * 258} gives 00 00 00 01 00 00 01 02.
	 */
	public static byte[] valueOf(long[] ids){
		byte[] b = new byte [ids.length*4];
		for(int i=0,bCount=0; i < ids.length; ++i){
			long id = ids[i];
			b[bCount++]=(byte)(id>>24);
			b[bCount++]=(byte)(id>>16);
			b[bCount++]=(byte)(id>>8);
			b[bCount++]=(byte)id;
		}
		return b;
	}

	/**
	 * Eight bytes, most significant first. For example, 258 gives 00 00 00 00 00 00 01 02.
	 */
	public static byte[] valueOf( long inm ){
		byte[] b = new byte [8];
		b[0] = (byte)((inm>>56)&0xff);
		b[1] = (byte)((inm>>48)&0xff);
		b[2] = (byte)((inm>>40)&0xff);
		b[3] = (byte)((inm>>32)&0xff);
		b[4] = (byte)((inm>>24)&0xff);
		b[5] = (byte)((inm>>16)&0xff);
		b[6] = (byte)((inm>>8)&0xff);
		b[7] = (byte)(inm&0xff);
		return b;
	}

	/**
	 * For example, 3 gives "LOADING". Values 0 and 7 fall outside the table.
	 */
	public static String getStatusDesc(int status) {
		if (status > 0 && status <= STATUS_NAMES.length) {
			return STATUS_NAMES[status - 1];
		}
		else {
			return "Unknown Status";
		}
	}

	public void setUserDBID(long id){
		_userDBID = id;
	}

	/**
	 * Failures are only logged, so the in-memory change stands even when the row is not written.
	 */
	void persistAttributes(){
		try {
			InventoryPersistentManager.getInstance().persistDBObject(this);
		} catch ( Exception ex ) {
			_Logger.warn("persist "+_pkey+" attributes failed");
		}
	}

	/**
	 * Reuses the id of an existing row for the same seed IP and VSAN scope, so a rediscovered
	 * fabric updates its row rather than inserting a new one. With several matching rows, the
	 * first one is used. Skipped when there is no seed address.
	 */
	void checkPreexistRecord(Connection con) throws SQLException {
	  
		if ( (getSeed() == null) || (getSeed().getInetAddress() == null) ){
			return;
		}
   
		PreparedStatement stat = con.prepareStatement(
	  "select f.id, f.seed_switch_id, f.ivr_seed_switch_id, f.ivr_enf_zoneset_name, f.ivr_enf_zoneset_activate_time, f.polling_enabled, f.polling_interval, f.last_scan_time, f.snmp_retries, f.snmp_timeout, f.name, f.fid, f.alias_seed_switch_id, f.is_persistent, f.on_demand_poll_freq, f.fmuser_id,f.use_global_alias, f.license_id from fabric f, switch s where s.ip_address=? and f.vsans_included=? and f.vsans_excluded=? and f.id=s.fabric_id");
		ResultSet rs = null;
		try {
			setupCheckExistenceStatement(stat);
			rs = stat.executeQuery();
			if ( rs.next() ) {
				setDBID(rs.getLong(1));
			} 
		}
		catch (SQLException ex){
		    ex.printStackTrace();
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
		}
	}

    public PreparedStatement getUpdateSql(Connection con) 
	    throws DBException, SQLException {
		// Without an id, an existing row is searched for first. If none is found, a new id is
		// drawn from the sequence and an insert is returned.
		if(getDBID() == 0)
	    	checkPreexistRecord(con);
		if (getDBID() == 0) {
			setDBID(Sequence.getSequence().getPK());
			PreparedStatement stat =
			con.prepareStatement("insert into fabric(id, seed_switch_id, ivr_seed_switch_id, ivr_enf_zoneset_name, ivr_enf_zoneset_activate_time, polling_enabled, polling_interval, last_scan_time, snmp_retries, snmp_timeout, name, fid, alias_seed_switch_id, is_persistent, on_demand_poll_freq, fmuser_id, last_update_time, use_global_alias, license_id, vsans_included, vsans_Excluded) values(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?)");
			setupInsertStatement(stat);
			return stat;
		} 
		else {
			//update
			PreparedStatement stat =
			con.prepareStatement("update fabric set seed_switch_id=?, ivr_seed_switch_id=?, ivr_enf_zoneset_name=?, ivr_enf_zoneset_activate_time=?, polling_enabled=?, polling_interval=?, last_scan_time=?, snmp_retries=?, snmp_timeout=?, name=?, fid=?, alias_seed_switch_id=?, is_persistent=?, on_demand_poll_freq=?, fmuser_id=?, last_update_time=?,use_global_alias=?, license_id=?, vsans_included=?, vsans_excluded=? where id=?");
			setupUpdateStatement(stat);
			return stat;
		}
    }

    public String getDBTableName(){
		return "fabric";
    }

    public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public String getFmUser() {
		return fmUser;
	}

	public void setFmUser(String fmUser) {
		this.fmUser = fmUser;
	}

	/**
	 * Loads the fabrics assigned to this server's id. The query goes through PersistentHelper. SQL
	 * errors are logged and null is returned.
	 */
	public static ArrayList loadPersistentFabricsFromDB()
	    throws SQLException {
		Connection con = ConnectionManager.getConnection();
		PreparedStatement stat = null;
		ResultSet rs = null;
		String queryStr =
		"select f.id, f.seed_switch_id, f.ivr_seed_switch_id, f.ivr_enf_zoneset_name, f.ivr_enf_zoneset_activate_time, f.polling_enabled, f.polling_interval, f.last_scan_time, f.snmp_retries, f.snmp_timeout, f.name, f.fid, f.alias_seed_switch_id, f.is_persistent, f.on_demand_poll_freq, f.fmuser_id,f.use_global_alias, f.license_id, f.vsans_included, f.vsans_excluded from fabric f, logicsvr_fabric lf where f.fid = lf.f_id and lf.lsvr_id = ?";
		try {
			stat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(queryStr));
			stat.setInt(1, Sequence.getSequence().getServerId());
			rs = stat.executeQuery();
			return loadDBRecord(rs, null, null, null);
		}
		catch (SQLException ex){
		    _Logger.error("loadPersistentFabricsFromDB failed", ex);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return null;
    }

	public static ArrayList loadPersistentFabricsFromDB( int serverId )
	       throws SQLException {
		Connection con = ConnectionManager.getConnection();
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			stat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
		  "select f.id, f.seed_switch_id, f.ivr_seed_switch_id, f.ivr_enf_zoneset_name, f.ivr_enf_zoneset_activate_time, f.polling_enabled, f.polling_interval, f.last_scan_time, f.snmp_retries, f.snmp_timeout, f.name, f.fid, f.alias_seed_switch_id, f.is_persistent, f.on_demand_poll_freq, f.fmuser_id,f.use_global_alias, f.license_id, f.vsans_included, f.vsans_excluded from fabric f, logicsvr_fabric lf where f.fid = lf.f_id and lf.lsvr_id = ?"));
			stat.setInt(1, serverId);
			rs = stat.executeQuery();
			return loadDBRecord(rs, null, null, null);
		}
		catch (SQLException ex){
			_Logger.error("loadPersistentFabricsFromDB failed", ex);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return null;
	}

	/**
	 * Returns the seed id of the last matching row, or 0 when there is none.
	 */
	public static long findSeedSwitchIdByPk( FabricPK pk ) throws SQLException {
		Connection con = ConnectionManager.getConnection();
		PreparedStatement stat = null;
		ResultSet rs = null;
        long ret=0;
		try {
			stat = con.prepareStatement("select f.seed_switch_id from fabric f where f.fid=? ");
			stat.setInt(1,pk.get_fid() );
			rs = stat.executeQuery();
			while ( rs.next() ) {
				ret = rs.getLong(1);
			}
		}
		catch (SQLException ex){
			ex.printStackTrace();
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
      return ret;
	}

	/**
	 * Element 0 is the included list and 1 the excluded list. Both stay null when no row matches.
	 * Errors are logged.
	 */
	public static String[] findVsanScopeByPk( FabricPK pk ) throws SQLException {
		Connection con = ConnectionManager.getConnection();
		PreparedStatement stat = null;
		ResultSet rs = null;
        String[] ret = new String[2];
		try {
			stat = con.prepareStatement("select f.vsans_included, f.vsans_excluded from fabric f where f.fid=? ");
			stat.setInt(1,pk.get_fid() );
			rs = stat.executeQuery();
			while ( rs.next() ) {
				ret[0] = rs.getString(1);
				ret[1] = rs.getString(2);
			}
		}
		catch (Exception ex){
			_Logger.warn("FabricImpl caught exception from findVsanScopeByPk", ex);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
      return ret;
	}

	/**
	 * Builds the fabric's SNMP user from its joined row. Version 3 gives a USM user and other
	 * versions a community user, with names and passwords decrypted. Every failure comes back as
	 * an SQLException.
	 */
	public static SnmpUser getSnmpUser(FabricPK fabricPK ) throws SQLException{
	    Connection con = null;
		PreparedStatement userFabricQuery = null;
		ResultSet rs = null;
		SnmpUser snmpUser = null;
		try {
		    con = ConnectionManager.getConnection();
		    userFabricQuery = con.prepareStatement("select distinct snmpuser.version, snmpuser.user_name, snmpuser.auth_password, snmpuser.priv_password, snmpuser.auth_protocol, snmpuser.priv_protocol, snmpuser.security_name, snmpuser.role_name from fabric, snmpuser where snmpuser.id = fabric.fmuser_id and fabric.fid=?");
		    userFabricQuery.setInt(1, fabricPK.get_fid());
		    rs = userFabricQuery.executeQuery();
		
		    // These defaults apply when the fabric has no user row.
		    int version = 3;
		    String userName = null;
		    String authPassword = null;
		    String privPassword = null;
		    int authProtocol = -1;
		    int privProtocol = -1;
		    String securityName = null;
		    String roleName = null;
			
		    if ( rs.next() ){	
				version = rs.getInt(1);
				userName = rs.getString(2);
				authPassword = rs.getString(3);
				privPassword = rs.getString(4);
				authProtocol = rs.getInt(5);
				privProtocol = rs.getInt(6);
				securityName = rs.getString( 7 );
				roleName = rs.getString( 8 );				
 			}
		    if ( version == 3 ) {
			    snmpUser = new UsmUser(StringEncrypter.decryptString("DES",userName),
						    authProtocol, 
						    StringEncrypter.decryptString("DES",authPassword),
						    privProtocol, 
						    privPassword==null?null:StringEncrypter.decryptString("DES",privPassword));
		    }
		    else {
			    snmpUser = new  CommunityUser(StringEncrypter.decryptString("DES",userName), version);
		    }
		    snmpUser.setSecurityName( securityName );
		    snmpUser.setRoleName( roleName );
		    return snmpUser;
		}
		catch(Exception ex){
			throw new SQLException(ex.getMessage());
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(userFabricQuery);
			DbUtil.close(con);
		}
	}

	/**
	 * Returns the key of the last matching row, or null.
	 */
	public static FabricPK findFPKByDbId( long id ) throws SQLException {
	   
		Connection con = ConnectionManager.getConnection();
		PreparedStatement stat = null;
		ResultSet rs = null;
         FabricPK ret = null;
		try {
			stat = con.prepareStatement(
				"select f.fid from fabric f where  f.id=?");
			stat.setLong(1, id);
			rs = stat.executeQuery();
			while ( rs.next() ) {
                  ret = new FabricPK( (int)rs.getLong(1) );
			}
		}
		catch (SQLException ex){
			ex.printStackTrace();
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
      return ret;
	}

//==============================================================================
// db section

    public static  long findDbIdByFPK( long fpk ) throws SQLException
    {
        Connection con = ConnectionManager.getConnection();

        PreparedStatement stat = null;
        ResultSet rs = null;

        long ret = 0;
        try {
            stat = con.prepareStatement("select f.id from fabric f where f.fid=?");
            stat.setLong( 1, fpk );
            rs = stat.executeQuery();
            while( rs.next() ){
                ret = rs.getLong(1);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally{
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }

        return ret;
    }

    public static  FabricPK findFPKBySeedIP( InetAddress addr ) throws SQLException
    {
        Connection con = ConnectionManager.getConnection();

        PreparedStatement stat = null;
        ResultSet rs = null;

        FabricPK ret = null;
        try {
            stat = con.prepareStatement("select f.fid from fabric f, switch s where s.ip_address=? and f.id=s.fabric_id");
            stat.setBytes( 1, addr.getAddress() );
            rs = stat.executeQuery();
            while( rs.next() ){
                ret = new FabricPK((int)rs.getLong(1));
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally{
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }

        return ret;
    }

    /**
     * Null scopes are sent as "-1", which is how the setup statements store an absent scope.
     */
    public static  FabricPK findFPKBySeedIPVsans( InetAddress addr, String inVsans, String exVsans ) throws SQLException
    {
        Connection con = ConnectionManager.getConnection();

        PreparedStatement stat = null;
        ResultSet rs = null;

        FabricPK ret = null;
        try {
            stat = con.prepareStatement("select f.fid from fabric f, switch s where s.ip_address=? and f.vsans_included=? and f.vsans_excluded=? and f.id=s.fabric_id");
            stat.setBytes(1, addr.getAddress());
            stat.setString(2,inVsans==null?"-1":inVsans);
            stat.setString(3,exVsans==null?"-1":exVsans);
            rs = stat.executeQuery();
            while( rs.next() ){
                ret = new FabricPK((int)rs.getLong(1));
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally{
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }

        return ret;
    }

    /**
     * Returns the first fabric served by this server that has a switch at that IP, or null.
     */
    public static FabricImpl loadFromDB( InetAddress ip ) throws SQLException
    {
    	if (ip == null)
    		return null;

        Connection con = ConnectionManager.getConnection();

        PreparedStatement stat = null;
        ResultSet rs = null;

        try {
            stat = con.prepareStatement("select f.id, f.seed_switch_id, f.ivr_seed_switch_id, f.ivr_enf_zoneset_name, f.ivr_enf_zoneset_activate_time, f.polling_enabled, f.polling_interval, f.last_scan_time, f.snmp_retries, f.snmp_timeout, f.name, f.fid, f.alias_seed_switch_id, f.is_persistent, f.on_demand_poll_freq, f.fmuser_id,f.use_global_alias, f.license_id, f.vsans_included, f.vsans_excluded from fabric f, switch s, logicsvr_fabric lf where f.id=s.fabric_id and f.fid = lf.f_id and lf.lsvr_id = ? and s.ip_address=?" );
            stat.setInt(1, Sequence.getSequence().getServerId());
            stat.setBytes( 2, ip.getAddress() );
            rs = stat.executeQuery();
            ArrayList al = loadDBRecord( rs, ip, null, null);
            return (al.size()==0) ? null : (FabricImpl)al.get(0);
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally{
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }

        return null;
    }

    /**
     * Like loadFromDB(ip), but also matches the scope strings, with "-1" standing for null.
     */
    public static FabricImpl loadFromDB( InetAddress ip, String inVsans, String exVsans ) throws SQLException
    {
    	if (ip == null)
    		return null;

        Connection con = ConnectionManager.getConnection();

        PreparedStatement stat = null;
        ResultSet rs = null;

        try {
            stat = con.prepareStatement("select f.id, f.seed_switch_id, f.ivr_seed_switch_id, f.ivr_enf_zoneset_name, f.ivr_enf_zoneset_activate_time, f.polling_enabled, f.polling_interval, f.last_scan_time, f.snmp_retries, f.snmp_timeout, f.name, f.fid, f.alias_seed_switch_id, f.is_persistent, f.on_demand_poll_freq, f.fmuser_id,f.use_global_alias, f.license_id, f.vsans_included, f.vsans_excluded from fabric f, switch s, logicsvr_fabric lf where f.id=s.fabric_id and f.fid = lf.f_id and lf.lsvr_id = ? and s.ip_address=? and f.vsans_included=? and f.vsans_excluded=?" );
            stat.setInt(1, Sequence.getSequence().getServerId());
            stat.setBytes( 2, ip.getAddress() );
            if (inVsans != null)
            	stat.setString( 3, inVsans);
            else
                stat.setString( 3, "-1");
            if (exVsans != null)
            	stat.setString( 4, exVsans );
            else
                stat.setString( 4, "-1");
            rs = stat.executeQuery();
            ArrayList al = loadDBRecord( rs, ip, inVsans, exVsans);
            return (al.size()==0)? null : (FabricImpl)al.get(0);
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally{
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }

        return null;
    }

    /**
     * Builds a fabric for every row of the given result set.
     *
     * @param rs - The SQL resultSet.
     */
    public static ArrayList loadDBRecord( ResultSet rs, InetAddress ip, String inVsans, String exVsans) throws SQLException
    {
        ArrayList al = new ArrayList();

        while( rs.next() ){
            FabricPK fabricKey = null;
            // When an IP is given, the key SanManager already holds for that IP and scope is
            // reused. Otherwise one is made from columns 12 (fid) and 11 (name).
            if (ip != null)
            	fabricKey = SanManager.getInstance().findFabricPK(ip, inVsans, exVsans);
            if (fabricKey == null){
            	fabricKey = new FabricPK((int)rs.getLong(12));
            	fabricKey.setName(rs.getString(11));
            }
            FabricImpl fImpl = SanManager.getInstance().createFabric(fabricKey);

            fImpl.setDBID(rs.getLong(1));//id

            fImpl._seedDBID = rs.getLong(2);
            fImpl._ivrSeedDBID = rs.getLong(3);
            // These setters report changes, but while the new fabric is still opening with no
            // worker, modelObjectChanged drops those events.
            fImpl.setIvrEnforcedZoneSetName(-1, rs.getString(4));
            fImpl.setIvrEnforcedZoneSetActivateTime(-1, rs.getLong(5));
            fImpl.enablePolling(rs.getBoolean(6));
            fImpl._pollInterval = rs.getInt(7);
            fImpl._lastScanTime = rs.getLong(8);
            fImpl._retries = rs.getInt(9);
            fImpl._timeout = rs.getInt(10);
            fImpl._aliasSeedDBID = rs.getLong(13);
            fImpl._isPersistent = rs.getBoolean(14);
            fImpl._rediscInterval = rs.getInt(15);
            SnmpUser user = SnmpUserImpl.loadFromDB(rs.getLong(16)); //fmuser_id
            fImpl._user = user;
            // The column holds use_global_alias, so it is inverted.
            fImpl.setFcAlias(!rs.getBoolean(17));//use_global_alias
            fImpl.setLicenseId(rs.getInt(18));
            // "-1" in the scope columns means no scope and becomes null.
            if ((rs.getString(19)!=null) && (rs.getString(19).equals("-1"))){
            	fImpl.setIncludedVsanList(null);
            } else {
                fImpl.setIncludedVsanList(rs.getString(19));
            }
            if ((rs.getString(20)!=null) && (rs.getString(20).equals("-1"))){
            	fImpl.setExcludedVsanList(null);
            } else {
                fImpl.setExcludedVsanList(rs.getString(20));
            }

            al.add(fImpl);
        }

        return al;
    }

    public String getDeleteSql() throws DBException
    {
        return "delete from fabric where id="+getDBID();
    }

    /**
     * Clears the DB id lookup maps and the removal lists.
     */
    public void clearDbHashMap()
    {
    	for(SwitchImpl sw: _swByDbId.values()) {
    		sw.clearIslHash();
    	}
        _vsanByDbId.clear();
        _swByDbId.clear();
        _swPortByDbId.clear();
        _swPortByKey.clear();
        _encByDbId.clear();
        _endPortByDbId.clear();
        _islByDbId.clear();
        _npvlByDbId.clear();
        _chanMbrByChanDbId.clear();
        _clusterByDbId.clear();
        _cfsRegionByDbId.clear();
        _deviceAliasRemoveList.clear();
        _endPortRemoveList.clear();
    }

    public static String getInsertSqlStr()
    {
        return "insert into fabric(id, seed_switch_id, ivr_seed_switch_id, ivr_enf_zoneset_name, ivr_enf_zoneset_activate_time, polling_enabled, polling_interval, last_scan_time, snmp_retries, snmp_timeout, name, fid, alias_seed_switch_id, is_persistent, on_demand_poll_freq, fmuser_id, last_update_time, use_global_alias, license_id, vsans_included, vsans_Excluded" +
        ") values(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?)";
    }

    public static String getUpdateSqlStr()
    {
        return "update fabric set seed_switch_id=?, ivr_seed_switch_id=?, ivr_enf_zoneset_name=?, ivr_enf_zoneset_activate_time=?, polling_enabled=?, polling_interval=?, last_scan_time=?, snmp_retries=?, snmp_timeout=?, name=?, fid=?, alias_seed_switch_id=?, is_persistent=?, on_demand_poll_freq=?, fmuser_id=?, last_update_time=?,use_global_alias=?, license_id=?, vsans_included=?, vsans_excluded=? where id=?";
    }

    public static String getCheckExistenceSqlStr()
    {
        return "select f.id, f.seed_switch_id, f.ivr_seed_switch_id, f.ivr_enf_zoneset_name, f.ivr_enf_zoneset_activate_time, f.polling_enabled, f.polling_interval, f.last_scan_time, f.snmp_retries, f.snmp_timeout, f.name, f.fid, f.alias_seed_switch_id, f.is_persistent, f.on_demand_poll_freq, f.fmuser_id,f.use_global_alias, f.license_id from fabric f, switch s where s.ip_address=? and f.vsans_included=? and f.vsans_excluded=? and f.id=s.fabric_id";
    }

    /**
     * Binds the insert in column order. Seed ids fall back to the ones loaded while the switches
     * were absent. A missing alias seed is written as NULL and a missing scope as "-1". The
     * license state is requested again for each write.
     */
    public void setupInsertStatement(PreparedStatement stat) throws SQLException
    {
    	if (stat == null) return;

        stat.setLong(1, getDBID());
        if(_seed != null)
            stat.setLong(2, _seed.getDBID());
        else
            stat.setLong(2, _seedDBID);
        if(getIvrSeed() != null)
            stat.setLong(3, getIvrSeed().getDBID());
        else
            stat.setLong(3, _ivrSeedDBID);
        stat.setString(4, _ivrEnfZoneSetName.get(new Integer(-1)));
        if(_ivrEnfZoneSetActivateTime.get(new Integer(-1)) != null)
            stat.setLong(5, _ivrEnfZoneSetActivateTime.get(new Integer(-1)));
        else
            stat.setLong(5, 0);
        stat.setBoolean(6, _enablePolling);
        stat.setInt(7, getPollInterval());
        stat.setLong(8, _lastScanTime);
        stat.setInt(9, _retries);
        stat.setInt(10, _timeout);
        stat.setString(11, getPK().getName());
        stat.setInt(12, getPK()._fid);
        if(getAliasSeed() != null)
            stat.setLong(13, getAliasSeed().getDBID());
        else
            stat.setNull(13, Types.INTEGER);
        stat.setBoolean(14, _isPersistent);
        stat.setInt(15, _rediscInterval);
        stat.setLong(16, _userDBID);
        stat.setTimestamp(17, new Timestamp(_lastUpdateTime));
        stat.setBoolean(18, !_useFcAlias);
        stat.setInt(19, getLicensedState());
        if (getIncludedVsanList() != null)
        	stat.setString(20, getIncludedVsanList());
        else {
        	stat.setString(20, "-1");
        }
        if (getExcludedVsanList() != null)
        	stat.setString(21, getExcludedVsanList());
        else {
        	stat.setString(21, "-1");
        }
    }

    /**
     * Same bindings as the insert, shifted down one, with the row id last as parameter 21.
     */
    public void setupUpdateStatement(PreparedStatement stat) throws SQLException
    {
    	if (stat == null) return;

        if(_seed != null)
            stat.setLong(1, _seed.getDBID());
        else
            stat.setLong(1, _seedDBID);
        if(getIvrSeed() != null)
            stat.setLong(2, getIvrSeed().getDBID());
        else
            stat.setLong(2, _ivrSeedDBID);
        stat.setString(3, _ivrEnfZoneSetName.get(new Integer(-1)));
        if(_ivrEnfZoneSetActivateTime.get(new Integer(-1)) != null)
            stat.setLong(4, _ivrEnfZoneSetActivateTime.get(new Integer(-1)));
        else
            stat.setLong(4, 0);
        stat.setBoolean(5, _enablePolling);
        stat.setInt(6, getPollInterval());
        stat.setLong(7, _lastScanTime);
        stat.setInt(8, _retries);
        stat.setInt(9, _timeout);
        stat.setString(10, getPK().getName());
        stat.setInt(11, getPK()._fid);
        if(getAliasSeed() != null)
            stat.setLong(12, getAliasSeed().getDBID());
        else
            stat.setNull(12, Types.INTEGER);
        stat.setBoolean(13, _isPersistent);
        stat.setInt(14, _rediscInterval);
        stat.setLong(15, _userDBID);
        stat.setTimestamp(16, new Timestamp(_lastUpdateTime));
        stat.setBoolean(17, !_useFcAlias);
        stat.setInt(18, getLicensedState());
        if (getIncludedVsanList() != null)
        	stat.setString(19, getIncludedVsanList());
        else {
        	stat.setString(19, "-1");
        }
        if (getExcludedVsanList() != null)
        	stat.setString(20, getExcludedVsanList());
        else {
        	stat.setString(20, "-1");
        }
        stat.setLong(21, getDBID());
    }

    /**
     * Binds the seed address and the two scope strings. A missing scope is "-1", matching what the
     * insert stored.
     */
    public void setupCheckExistenceStatement(PreparedStatement stat) throws SQLException
    {
    	if (stat == null) return;

		if(_seed != null)
            stat.setBytes(1, _seed.getInetAddress().getAddress());
        else
            stat.setNull(1, Types.BINARY);
		if (getIncludedVsanList() != null)
			stat.setString(2, getIncludedVsanList());
		else
            stat.setString(2, "-1");
		if (getExcludedVsanList() != null)
			stat.setString(3, getExcludedVsanList());
		else
            stat.setString(3, "-1");

    }

    /**
     * Used by modelObjectChanged to decide whether a change cancels out.
     */
    public static boolean equals(short propId, Serializable value1, Serializable value2)
    {
        if(value1 == value2)
            return true;

        if(value1 == null || value2 == null)
            return false;

        switch(propId){

            // list-valued properties
            case 1284:
            // List-valued properties compare without regard to order. For example, [a, b] and [b,
            // a] are equal, while lists of different sizes never are.
            case 1287:
            case 3076:
            {
                List l1 = (List)value1;
                List l2 = (List)value2;

                if(l1.size() != l2.size())
                    return false;

                //assume order independent.
                return l1.containsAll(l2) && l2.containsAll(l1);
            }

            case 1544:
                return VsanFcIdKey.equals((VsanFcIdKey[])value1, (VsanFcIdKey[])value2);
            case 1555:
                return VsanFportKey.equals((VsanFportKey[])value1, (VsanFportKey[])value2);

        }

        return value1.equals(value2);
    }

    /**
     * Uses reflection over this class's own fields and prints every Map field with its size and
     * entries. A leading underscore is stripped from the field name.
     */
    public String dumpHashes()
    {
        StringBuilder sb = new StringBuilder();
        Field[] flds = this.getClass().getDeclaredFields();
        for (Field field : flds) {
            try{
                Object o = field.get(this);
                if(o instanceof Map){
                    String name = field.getName();
                    Set<Map.Entry> s;
                    Map map = (Map) o;
                    sb.append('\n');
                    if(name.charAt(0)=='_')
                        sb.append(name.substring(1));
                    else
                        sb.append(name);
                    sb.append(": ");
                    if(map == null){
                        sb.append("none");
                    }else{
                        sb.append(map.size());
                        s = map.entrySet();
                        for(Map.Entry ent : s){
                            sb.append("\n\tkey=").append(ent.getKey())
                                    .append(" \tvalue=").append(ent.getValue());
                        }
                    }
                    sb.append('\n');
                }
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Shows the fabric-wide IVR entry when no IVR regions exist, and otherwise one block per
     * region. Zones are listed only when a zoneset name is set.
     */
    public String dumpIvr(int level) 
    {
        StringBuffer sb = new StringBuffer();
        sb.append(LIL[level]).append("IVR Info");

        if (getNumCfsRegions("ivr") == 0){
            sb.append(LIL[level + 1]).append("Seed Switch: ");
            if (getIvrSeed() == null) {
                sb.append("none");
            } else {
                sb.append(getIvrSeed().getIpAddress());
            }

            sb.append(LIL[level + 1]).append("Active Zoneset: ");
            String ivrEnfZoneSet = _ivrEnfZoneSetName.get(new Integer(-1));
            if (ivrEnfZoneSet != null && ivrEnfZoneSet.length() != 0) {
                sb.append(ivrEnfZoneSet);
            } else {
                sb.append("none");
            }
            
            sb.append(LIL[level + 1]).append("Activate Time: ");
            Long ivrEnfZoneSetActivateT = _ivrEnfZoneSetActivateTime.get(new Integer(-1));
            if (ivrEnfZoneSetActivateT != null) {
                if (ivrEnfZoneSetActivateT.longValue() == 0) {
                    sb.append("none");
                } else {
                    sb.append(new Date(ivrEnfZoneSetActivateT.longValue()));
                }
            }
            
            sb.append(LIL[level + 1]).append("Active Zoneset Checksum: ");
            if (getIvrActiveZonesetChecksum() == null || getIvrActiveZonesetChecksum().length == 0) {
                sb.append("none");
            } else {
                sb.append(SnmpString.toHexString(getIvrActiveZonesetChecksum()));
            }

            sb.append(LIL[level + 1]).append("Active Zones: ");
            if (ivrEnfZoneSet == null || ivrEnfZoneSet.length() == 0) {
                sb.append("n/a");
            } else {
                ZoneBase[] ivrEnfZones = _ivrEnfZones.get(new Integer(-1));
                if (ivrEnfZones != null) {
                    for (int i = 0; i < ivrEnfZones.length; ++i) {
                        sb.append(ZoneImpl.dump(ivrEnfZones[i], level + 2));
                    }
                }
            }
        }else{
            int cfsRegions[] = getCfsRegions("ivr");
            for(int i=0;cfsRegions!=null && i<cfsRegions.length;++i){
                sb.append(LIL[level + 1]).append("CFS Region Id: " + cfsRegions[i]);
                sb.append(LIL[level + 1]).append("Seed Switch: ");
                SwitchImpl ivrSeed = getRegionIvrSeed(cfsRegions[i]);
                if (ivrSeed == null) {
                    sb.append("none");
                } else {
                    sb.append(ivrSeed.getIpAddress());
                }

                sb.append(LIL[level + 1]).append("Active Zoneset: ");
                String ivrEnfZoneSet = _ivrEnfZoneSetName.get(new Integer(cfsRegions[i]));
                if (ivrEnfZoneSet != null && ivrEnfZoneSet.length() != 0) {
                    sb.append(ivrEnfZoneSet);
                } else {
                    sb.append("none");
                }
                
                sb.append(LIL[level + 1]).append("Activate Time: ");
                Long ivrEnfZoneSetActivateT = _ivrEnfZoneSetActivateTime.get(new Integer(cfsRegions[i]));
                if (ivrEnfZoneSetActivateT != null) {
                    if (ivrEnfZoneSetActivateT.longValue() == 0) {
                        sb.append("none");
                    } else {
                        sb.append(new Date(ivrEnfZoneSetActivateT.longValue()));
                    }
                }
                
                sb.append(LIL[level + 1]).append("Active Zoneset Checksum: ");
                byte checksum[] = _ivrActiveZoneSetChecksum.get(new Integer(cfsRegions[i]));
                if (checksum == null || checksum.length == 0) {
                    sb.append("none");
                } else {
                    sb.append(SnmpString.toHexString(checksum));
                }

                sb.append(LIL[level + 1]).append("Active Zones: ");
                if (ivrEnfZoneSet == null || ivrEnfZoneSet.length() == 0) {
                    sb.append("n/a");
                } else {
                    ZoneBase[] ivrEnfZones = _ivrEnfZones.get(new Integer(cfsRegions[i]));
                    if (ivrEnfZones != null) {
                        for (int j = 0; j < ivrEnfZones.length; ++j) {
                            sb.append(ZoneImpl.dump(ivrEnfZones[j], level + 2));
                        }
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Sorts a copy of the VSANs and prints either the full dump or one summary line each.
     */
    public String dumpVsans(boolean inDetail, int level) 
    {
        StringBuffer sb = new StringBuffer();
        sb.append(LIL[level]).append("Num of Vsans: ").append(_vsanByPK.size());
        VsanImpl[] v = getVsans();
        Arrays.sort(v);
        for (int i = 0; i < v.length; ++i) {
            if (inDetail) {
                sb.append(v[i].dump(level));
            } else {
                sb.append(LIL[level]).append(v[i].getId()).append(": ").append(v[i].getName());
                if (v[i].isSegmented()) {
                    sb.append(" (segmented), ");
                } else {
                    sb.append(", ");
                }
                sb.append(v[i].isUp() ? "up" : "down");
                sb.append(", seed: ").append(v[i].getSeed());
                
                sb.append(", enforced zoneset: ");
                if (v[i].getEnforcedZoneSetName() == null || v[i].getEnforcedZoneSetName().length() == 0) {
                    sb.append("none");
                } else {
                    sb.append(v[i].getEnforcedZoneSetName());
                }
            }          
        }
        return sb.toString();
    }

    /**
     * Marks the seed, IVR seed and alias seed by identity.
     */
    public String dumpSwitches(boolean inDetail, int level ) 
    {
        StringBuffer sb = new StringBuffer();
        sb.append(LIL[level]).append("Num of Switches: ").append(getNumSwitches());
        SwitchImpl[] sws = getSwitches();
        for (int i = 0; i < sws.length; ++i) {
            if (inDetail) {
                sb.append(sws[i].dump(level));
            } else {
                sb.append(LIL[level]).append(sws[i].getIpAddress()).append(", ").append(sws[i].getWwn()).append(", IVR ").append(sws[i].isIvrEnabled() ? "enabled" : "disabled");
                if (sws[i] == _seed) {
                    sb.append(" (seed)");
                }
                if (sws[i] == _ivrSeed) {
                    sb.append(" (IVR seed)");
                }
                if (sws[i] == _aliasSeed) {
                    sb.append(" (alias server)");
                }
            }
        }
        return sb.toString();
    }

    public String dumpIsls(boolean inDetail, int level)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(LIL[level]).append("Num of ISLs: ").append(getNumIsls());
        IslImpl[] isls = getIsls();
        for (int i = 0; i < isls.length; ++i) {
            if (inDetail) {
                sb.append(isls[i].dump(level));
            } else {
                sb.append(LIL[level]).append(isls[i].toString());
            }
        }
        return sb.toString();
    }

    public String dumpNpvLinks(boolean inDetail, int level) {
        StringBuilder sb = new StringBuilder();
        sb.append(LIL[level]).append("Num of NP Links: ").append(getNumNpvLinks());
        NpvLinkImpl[] npvls = getNpvLinks();
        for (int i = 0; i < npvls.length; ++i) {
            if (inDetail) {
                sb.append(npvls[i].dump(level));
            } else {
                sb.append(LIL[level]).append(npvls[i].toString());
            }
        }
        return sb.toString();
    }

    /**
     * The count is known only after the loop, so the heading is inserted at the front: the three
     * inserts at position 0 run in reverse order.
     */
    public String dumpEndPorts(boolean inDetail, int level) 
    {
        StringBuffer sb = new StringBuffer();
        int count = 0;
        Iterator en;
        for (VsanImpl v : _vsanByPK.values()) {
            for (en = v.getEndPorts().iterator(); en.hasNext(); ++count) {
                EndPortImpl ep = (EndPortImpl)en.next();
                if (inDetail) {
                    sb.append(ep.dump(level));
                } else {
                    sb.append(LIL[level]).append(ep.getDetails());
                    if(ep.isVirtualized()){
                        sb.append(", isVirtualized");
                    }
                    if (ep.getSymNodeName() != null) {
                        sb.append("; ").append(ep.getSymNodeName());
                    }
                }
            }
        }
        sb.insert(0, count).insert(0, "Num of NxPorts: ").insert(0, LIL[level]);

        return sb.toString();
    }

    /**
     * Shows the fabric-wide seed and checksum when no device-alias regions exist, and otherwise
     * one entry per region. With inDetail, each alias shows its end port's VSAN or "offline".
     */
    public String dumpDeviceAliases(boolean inDetail, int level) 
    {
        FcPortAlias[] das = getDeviceAliases();
        Arrays.sort(das);
        StringBuilder sb = new StringBuilder(LIL[level]).append(LIL[level]).append("Use fc-alias: ").append(_useFcAlias);

        if(getNumCfsRegions("device-alias") == 0 ){
            sb.append(LIL[level]).append("Device-alias seed:\t").append(_aliasSeed);
            sb.append(LIL[level]).append("Device-alias checksum:\t");
            sb.append(SnmpString.toHexString(_deviceAliasChecksum.get(new Integer(-1))));
        }else{
            int cfsRegions[] = getCfsRegions("device-alias");
            for(int i=0;i<cfsRegions.length;++i){
                sb.append(LIL[level]).append("CFS Region:\t");
                sb.append(cfsRegions[i]);
                sb.append(LIL[level]).append("Device-alias seed:\t").append(_aliasSeedByCfsRegion.get(new Integer(cfsRegions[i])));
                sb.append(LIL[level]).append("Device-alias checksum:\t");
                sb.append(SnmpString.toHexString(_deviceAliasChecksum.get(new Integer(cfsRegions[i]))));
            }
        }
        sb.append(LIL[level]).append("Num of Device-aliases:\t");
        sb.append(das.length);
        for (int i = 0; i < das.length; ++i) {
            Wwn pwwn = das[i].getWwn();
            sb.append(LIL[level + 1]).append(pwwn).append("\t: ").append(das[i].getAlias());
            if (inDetail) {
                EndPortImpl ep = SanManager.getInstance().findEndPort(pwwn, getPK());
                if (ep != null){
                    sb.append(" (VSAN ").append(ep.getVsan()).append(")");
                }else{
                    sb.append(" (offline)");
                }
            }
        }
        return sb.toString();
    }

    public String dumpEnclosures(boolean inDetail, int level, int type)
    {
        StringBuffer sb = new StringBuffer();
        EnclosureImpl[] encls = getEnclosures(type);
        sb.append(LIL[level]).append("Num of Enclosures: ").append(encls.length);
        for (int i = 0; i < encls.length; ++i) {
            if (inDetail) {
                sb.append(encls[i].dump(level)).append('\n');
            } else {
                sb.append(LIL[level]).append(encls[i]);
                if (encls[i].getIpAddress() != null) {
                    sb.append(" :: ").append(encls[i].getIpAddress());
                }
            }
        }
        return sb.toString();
    }

    public String dumpZones(boolean inDetail, int level) 
    {
        StringBuffer sb = new StringBuffer();
        sb.append(LIL[level]).append("Active Zones:");

        VsanImpl[] vs = getVsans();
        Arrays.sort(vs);
        for (int i = 0; i < vs.length; ++i) {
            if (vs[i].getEnforcedZoneSetName() == null || vs[i].getEnforcedZoneSetName().length() == 0) {
                // no enforced zoneset: nothing to list for this VSAN
            } else {
                sb.append(LIL[level]).append("VSAN: ").append(vs[i].getId()).append(", ")
                .append(vs[i].getEnforcedZoneSetName()).append(", ").append(new Date(vs[i].getEnforcedZoneSetActivateTime()));
                ZoneBase[] zones = vs[i].getEnforcedZones();
                if (zones != null && zones.length > 0) {
                    for (int j = 0; j < zones.length; ++j) {
                        if (inDetail) {
                            sb.append(ZoneImpl.dump(zones[j], level + 1));
                        } else {
                            sb.append(LIL[level + 1]).append(zones[j]);
                        }
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Details appear only while the fabric is managed (status 2 or 4). Otherwise only the key and
     * status are shown.
     */
    public String dumpFabric(boolean inDetail) 
    {
        StringBuilder sb = new StringBuilder(_pkey.toString());
        sb.append(LIL[1]).append("Status: ").append(_status.get());
        if (_status.get() == 2 || _status.get() == 4) {
            sb.append(LIL[1]).append("User role: ").append(_user == null ? "n/a" : _user.getRoleName())
            .append(LIL[1]).append("Seed switch: ").append(_seed == null ? "n/a" : _seed.getIpAddress())
            .append(LIL[1]).append(isBrcdNpvFabric() ? "\nBrocade NPV fabric: true" : "")
            .append("\n").append(dumpIvr(1)).append(LIL[1])
            .append("FM license server: ");
            if (_licSeed == null) {
                sb.append("none");
            } else {
                sb.append(_licSeed.getIpAddress());
            }
            
            sb.append(LIL[1]).append("Manage continously: ").append(isPersistent()).append('\n')
            .append(dumpVsans(inDetail, 1)).append('\n')
            .append(dumpSwitches(inDetail, 1)).append('\n')
            .append(dumpIsls(inDetail, 1)).append('\n')
            .append(dumpNpvLinks(inDetail, 1)).append("\n")
            .append(dumpEndPorts(inDetail, 1)).append("\n")
            .append(dumpDeviceAliases(inDetail, 1)).append("\n")
            .append(dumpEnclosures(inDetail, 1, 3)).append("\n")
            .append(dumpZones(inDetail, 1));
        }      
        return sb.toString();
    }

    public List<FcPortAlias> getDeviceAliasRemoveList() {
        return _deviceAliasRemoveList;
    }

    public List<EndPortImpl> getEndPortRemoveList() {
        return _endPortRemoveList;
    }

    /**
     * Runs after the model was written. It clears the deletion queues and the modified state,
     * drops ports that were not flushed, and reports the fabric as discovered the first time.
     */
    public void postCommit()
    {
        FcPortAlias alias;
        _deviceAliasRemoveList.clear();
        for (Iterator<FcPortAlias> iter = _deviceAliasByDbId.values().iterator(); iter.hasNext();) {
            alias = iter.next();
            alias.setModified(false);
        }

        _endPortRemoveList.clear();
        for (Iterator<EndPortImpl> iter = _endPortByDbId.values().iterator(); iter.hasNext();) {
            iter.next().getBaseObject().clear();
        }

        // drop switch ports that were not flushed
        for (Iterator<Map.Entry<Long, FcPortImpl>> iter = _swPortByDbId.entrySet().iterator(); iter.hasNext(); ) {
            Map.Entry<Long, FcPortImpl> entry = iter.next();
            if (!entry.getValue().getBaseObject().isFlushed()) {
                iter.remove();
                _swPortByKey.remove((SwitchIntKey)entry.getValue().getPK());
            } else {
                entry.getValue().getBaseObject().clear();
            }
        }

        EnclosureImpl[] encls = getEnclosures(3);
        for (int i = 0; i < encls.length; ++i) {
            encls[i].getBaseObject().clear();
        }
        
        ClusterImpl[] clusters = getClusters();
        for (int i = 0; i < clusters.length; ++i) {
            clusters[i].getBaseObject().clear();
        }

        if (!_persisted) {
            SanManager.getInstance().notifyFabricDiscovered(this);
        }
        
        _persisted = true;
    }

    public boolean isPersisted() {
        return _persisted;
    }

    public Map<Long, Long> getEndPortDbIds() {
        Map<Long, Long> map = new HashMap<Long, Long>();
        long id;
        for (Iterator<Long> iter = _endPortByDbId.keySet().iterator(); iter.hasNext(); ) {
            id = iter.next().longValue();
            map.put(id, id);
        }
        return map;
    }

    /**
     * Only a permanent license is kept; any other leaves the previous value in place.
     */
    public void setLicenseInfo(LicenseInfo licInfo) {
        if (licInfo.isPermanent()) {
            _licInfo = licInfo;
        }
    }

    public LicenseInfo getLicenseInfo() {
        return _licInfo;
    }

    /**
     * Registers switches that have gained a database id since they were added.
     */
    public void updateSwByDBId() {
        for (Iterator<SwitchImpl> iter = _switches.iterator(); iter.hasNext();) {
            SwitchImpl sw = iter.next();
            if (sw.getDBID() != 0) {
                if (findSwitchByDbId(sw.getDBID()) == null) {
                    _swByDbId.put(sw.getDBID(), sw);
                }
            }
        }
    }

    /**
     * Keyed by canonical name, so a later store with the same name replaces the earlier one.
     */
    public void addDataStore(DataStoreImpl dStore) {
        _dataStoreByPK.put(new NameKey(dStore.getCanonicalName()), dStore);
    }

    public int getNumDataStores() {
        return _dataStoreByPK.size();
     }

    public DataStoreImpl[] getDataStores() {
        DataStoreImpl[] impls;
        synchronized (_dataStoreByPK) {
            impls = _dataStoreByPK.values().toArray(new DataStoreImpl[_dataStoreByPK.size()]);
        }
        return impls;
    }

    void removeDataStore(DataStoreImpl dataStore) {
        if (_dataStoreByPK.remove(dataStore.getDataStorePK()) != null) {
            if (dataStore.getDBID() != 0) {
                _dataStoreByDbId.remove(dataStore.getDBID());
            }
            modelObjectRemoved(dataStore.getPK());
        }
    }

    public DataStoreImpl findDataStore(NameKey dataStorePK) {
        return _dataStoreByPK.get(dataStorePK);
    }

    /**
     * Both arguments must be FabricImpl. Order follows the key strings.
     */
    public int compare(Object o1, Object o2) {
        if (o1 == o2) {
            return 0;
        }
        String key1 = ((FabricImpl)o1).toString();
        String key2 = ((FabricImpl)o2).toString();
        return key1.compareTo(key2);
    }

    public int compareTo(Object o) {
        return compare(this, o); 
    }
}
