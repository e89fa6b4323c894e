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

/**
 * Model of one fabric, keyed by its FabricPK. It holds the fabric's objects both by model key and
 * by database id. Callers read status and the cached view while holding the _status monitor, so
 * they see both together.
 */
public final class FabricImpl implements DBObjectIf, Comparator, Comparable {
	public static final String FABRIC_IS_BUSY = "DCNM is busy polling/discovering this fabric";

	/**
	 * Bit flags that can be OR-ed together in _discFlags; new instances start with DISC_IVRZONES
	 * only.
	 */
	public static final int DISC_IVRZONES = 0x01;
	public static final int DISC_CLUSTER = 0x02;
	public static int _DefRediscInterval, _DefPollInterval;
	static final String[] LIL;
	static {
		Integer n = Integer.getInteger("fabric.rediscoverinterval");
		// A missing or non-positive "fabric.rediscoverinterval" falls back to 5.
		_DefRediscInterval = (n != null && n.intValue() > 0) ? n.intValue() : 5;
		n = Integer.getInteger("fabric.pollinterval");
		// A "fabric.pollinterval" below 75 is ignored and the default 5 * 60 = 300 is used; e.g.
		// 60 gives 300, 90 gives 90.
		_DefPollInterval = (n != null && n.intValue() >= 75) ? n.intValue() : 5 * 60;
		// Line/indent prefixes by nesting level.
		LIL = new String[] { "\n", "\n\t", "\n\t\t", "\n\t\t\t", "\n\t\t\t\t" };
	}

	static final String QuerySeedIdSQLByPk = "select f.seed_switch_id from fabric f where f.fid=? ";

	static final String QueryVsanScopeSQLByPk = "select f.vsans_included, f.vsans_excluded from fabric f where f.fid=? ";

	static final String QueryFpkQLByDbId = "select f.fid from fabric f where  f.id=?";
	static final String QueryDbIdByFpk = "select f.id from fabric f where f.fid=?";
	static final String QueryFpkQLByIp = "select f.fid from fabric f, switch s where s.ip_address=? and f.id=s.fabric_id";
	static final String QueryFpkQLByIpVsans = "select f.fid from fabric f, switch s where s.ip_address=? and f.vsans_included=? and f.vsans_excluded=? and f.id=s.fabric_id";
	/**
	 * Result columns are read by position: 18 columns ending in license_id, with one parameter,
	 * the switch IP.
	 */
	static final String QuerySQLByIp = "select f.id, f.seed_switch_id, f.ivr_seed_switch_id, "
			+ "f.ivr_enf_zoneset_name, f.ivr_enf_zoneset_activate_time, f.polling_enabled, "
			+ "f.polling_interval, f.last_scan_time, f.snmp_retries, f.snmp_timeout, f.name, "
			+ "f.fid, f.alias_seed_switch_id, f.is_persistent, f.on_demand_poll_freq, f.fmuser_id,"
			+ "f.use_global_alias, f.license_id from fabric f, switch s where s.ip_address=? and f.id=s.fabric_id";

	/**
	 * Same 18 columns as QuerySQLByIp; parameters are IP, vsans_included, vsans_excluded in that
	 * order.
	 */
	static final String QuerySQLByIpVsans = "select f.id, f.seed_switch_id, f.ivr_seed_switch_id, "
			+ "f.ivr_enf_zoneset_name, f.ivr_enf_zoneset_activate_time, f.polling_enabled, "
			+ "f.polling_interval, f.last_scan_time, f.snmp_retries, f.snmp_timeout, f.name, "
			+ "f.fid, f.alias_seed_switch_id, f.is_persistent, f.on_demand_poll_freq, f.fmuser_id,"
			+ "f.use_global_alias, f.license_id from fabric f, switch s where s.ip_address=? "
			+ "and f.vsans_included=? and f.vsans_excluded=? and f.id=s.fabric_id";
	/**
	 * Same 18 columns, without the VSAN lists; parameters are the logical server id first, then
	 * the IP.
	 */
	static final String QuerySQLByIpFilteredByServerId = "select f.id, f.seed_switch_id, f.ivr_seed_switch_id, "
			+ "f.ivr_enf_zoneset_name, f.ivr_enf_zoneset_activate_time, f.polling_enabled, "
			+ "f.polling_interval, f.last_scan_time, f.snmp_retries, f.snmp_timeout, f.name, "
			+ "f.fid, f.alias_seed_switch_id, f.is_persistent, f.on_demand_poll_freq, f.fmuser_id,"
			+ "f.use_global_alias, f.license_id from fabric f, switch s, logicsvr_fabric lf where "
			+ "f.id=s.fabric_id and f.fid = lf.f_id and lf.lsvr_id = ? and s.ip_address=?";
	/**
	 * Returns 20 columns: vsans_included and vsans_excluded follow license_id as columns 19 and
	 * 20. Parameters are server id, IP, vsans_included, vsans_excluded.
	 */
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
	/**
	 * Adds vsans_included and vsans_excluded as columns 19 and 20, unlike QuerySQLByPersistent;
	 * its one parameter is the logical server id.
	 */
	static final String QuerySQLByPersistentFilteredByServerId = "select f.id, f.seed_switch_id, f.ivr_seed_switch_id, "
			+ "f.ivr_enf_zoneset_name, f.ivr_enf_zoneset_activate_time, f.polling_enabled, "
			+ "f.polling_interval, f.last_scan_time, f.snmp_retries, f.snmp_timeout, f.name, "
			+ "f.fid, f.alias_seed_switch_id, f.is_persistent, f.on_demand_poll_freq, f.fmuser_id,"
			+ "f.use_global_alias, f.license_id, f.vsans_included, f.vsans_excluded from fabric f"
			+ ", logicsvr_fabric lf where f.fid = lf.f_id and lf.lsvr_id = ?";

	/**
	 * Joins on fabric.fmuser_id, so a fabric with no linked user yields no row.
	 */
	static final String QuerySnmpByFID = "select distinct "
			+ "snmpuser.version, snmpuser.user_name, snmpuser.auth_password, "
			+ "snmpuser.priv_password, snmpuser.auth_protocol, snmpuser.priv_protocol, "
			+ "snmpuser.security_name, snmpuser.role_name from fabric, snmpuser where "
			+ "snmpuser.id = fabric.fmuser_id and fabric.fid=?";

	/**
	 * 21 columns and 21 placeholders; values must be bound in exactly this column order, from id
	 * to vsans_Excluded.
	 */
	static final String InsertSQL = "insert into fabric(id, seed_switch_id, ivr_seed_switch_id," + " "
			+ "ivr_enf_zoneset_name, ivr_enf_zoneset_activate_time," + " "
			+ "polling_enabled, polling_interval, last_scan_time," + " " + "snmp_retries, snmp_timeout, name, "
			+ "fid, alias_seed_switch_id, is_persistent, on_demand_poll_freq, fmuser_id, " + "last_update_time, "
			+ "use_global_alias, license_id, vsans_included, vsans_Excluded" + ") values"
			+ "(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, " + "?" + ")";

	/**
	 * 20 SET parameters followed by id as the 21st, for the WHERE clause.
	 */
	static final String UpdateSQL = "update fabric set seed_switch_id=?, ivr_seed_switch_id=?,"
			+ " ivr_enf_zoneset_name=?, ivr_enf_zoneset_activate_time=?," + " "
			+ "polling_enabled=?, polling_interval=?, last_scan_time=?," + " "
			+ "snmp_retries=?, snmp_timeout=?, name=?, fid=?, alias_seed_switch_id=?, "
			+ "is_persistent=?, on_demand_poll_freq=?, fmuser_id=?, last_update_time=?,"
			+ "use_global_alias=?, license_id=?, vsans_included=?, vsans_excluded=?" + " " + "where id=?";

	static final String UpdateUserSQL = "update fabric set fmuser_id=? where id=?";

	static final String TableName = "fabric";

	long _lastUpdateTime = 0;
	long _userDBID = 0;
	static Logger _Logger = LogManager.getLogger("fms.model");

	private final FabricPK _pkey;

	private SwitchImpl _seed, _ivrSeed, _aliasSeed, _licSeed;
	/**
	 * Boolean.getBoolean is true only when the system property "fabric.fcalias" equals "true",
	 * ignoring case.
	 */
	private boolean _useFcAlias = Boolean.getBoolean("fabric.fcalias");
	private boolean _isPersistent;
	private long _lastScanTime;
	private ViFacade smeBean;
	private ConcurrentHashMap<Integer, String> _ivrEnfZoneSetName; // Map active VsanNo to active ivr zone
	private ConcurrentHashMap<Integer, Long> _ivrEnfZoneSetActivateTime; // Map active VsanNo to activate time for
																			// Ivr Zone
	private ConcurrentHashMap<Integer, ZoneBase[]> _ivrEnfZones; // Map active VsanNo to all ZoneBase enforced into
																	// active
	private transient ConcurrentHashMap<Integer, Integer> _ivrEnfZoneNum;
	private transient ConcurrentHashMap<Integer, byte[]> _ivrActiveZoneSetChecksum; // Map to cached checksums
	private transient ConcurrentHashMap<Integer, byte[]> _deviceAliasChecksum;

	private int _licenseId = 0;
	private ConcurrentHashMap<VsanPK, VsanImpl> _vsanByPK;
	private ConcurrentHashMap<CfsRegionPK, CfsRegionImpl> _cfsRegionByPK;
	private ConcurrentHashMap<SwitchIntKey, IslImpl> _islBySwitchIntKey;
	private ConcurrentHashMap<SwitchIntKey, NpvLinkImpl> _npvLinkByFPortPK;
	private ConcurrentHashMap<NameKey, DataStoreImpl> _dataStoreByPK;
	private List<SwitchImpl> _switches;
	private ConcurrentHashMap<ClusterPK, ClusterImpl> _clusterByPK;
	private ConcurrentHashMap<String, String> _clusterNameById;
	private ArrayList<ClusterImpl> _preClusters;
	private HashMap<PKIf, PKIf> _coexistSwPKs;
	private ArrayList<Integer> cfsRegions; // list of all cfs region numbers
	private ConcurrentHashMap<Integer, SwitchImpl> _ivrSeedByCfsRegion; // map between cfsregion number and
																		// ivrseedswitch

	private ConcurrentHashMap<Integer, SwitchImpl> _aliasSeedByCfsRegion; // map between cfsregion number and
																			// aliasseedswitch
	private final transient AtomicInteger _status;

	// SNMP credentials for this fabric.
	private SnmpUser _user;

	// SNMP connection parameters for this fabric.
	private int _retries = SnmpPeer._Retries;
	private int _timeout = SnmpPeer._Timeout;

	// SNMP polling parameters for this fabric.
	private boolean _enablePolling = true;
	/**
	 * Taken from the static default when the instance is created; later changes to
	 * _DefPollInterval do not reach existing fabrics.
	 */
	private int _pollInterval = _DefPollInterval;

	// Rediscovery interval for this fabric.
	private int _rediscInterval = _DefRediscInterval;

	private FabricWorker _worker;

	// Which discovery operations should be performed for this fabric.
	private int _discFlags = DISC_IVRZONES;
	private final transient HashSet<SwitchImpl> _dupSwitches = new HashSet<SwitchImpl>();
	private final transient Map<SwitchIfWwnKey, FcLinkIf> _pendingLinks = new ConcurrentHashMap<SwitchIfWwnKey, FcLinkIf>();

	private transient String clientIp = null;
	private transient String fmUser = null;

	private transient SyncedInt _delayedChanges = new SyncedInt(0);
	private transient SyncedInt _nondelayedChanges = new SyncedInt(0);
	private transient AtomicBoolean _bufInUse = new AtomicBoolean(false);

	private transient List<AbstractModelObjectImpl> _added;
	private transient Set<AbstractModelObjectImpl> _addedNoLog;
	private transient List<PKIf> _removed;
	private transient Set<PKIf> _removedNoLog;
	private transient List<MovedModelObject> _moved;
	private transient List<ChangedModelObject> _changed;

	private transient FabricBase _cachedFabric;
	protected FabricBase _allVsanScopefabricBase;

	private transient long _dbID, _seedDBID, _ivrSeedDBID, _aliasSeedDBID;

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
	private transient List<FcPortAlias> _deviceAliasRemoveList;
	private transient List<EndPortImpl> _endPortRemoveList;

	private transient boolean _persisted = false;
	/**
	 * 75 is used until the constructor applies "fabric.discovery.worker.timeout"; a missing or
	 * unparsable property keeps 75.
	 */
	private transient int _maxWait = 75;

	private transient boolean _peerReset = false;

	private transient LicenseInfo _licInfo = null;

	// Actual values of various fabric state/status/web ui fields.
	public static final String STATUS_UP = "up";
	public static final String STATUS_DOWN = "down";
	public static final String STATE_ENABLED = "enabled";
	public static final String STATE_DISABLED = "disabled";
	public static final String VALUE_NONE = "none";
	public static final String VALUE_NA = "n/a";

	/**
	 * STATUS_NAMES is indexed by status - 1, e.g. STATUS_LOADING (3) maps to STATUS_NAMES[2],
	 * "LOADING".
	 */
	public static final int STATUS_OPENING = 1;
	public static final int STATUS_OPENED = 2;
	public static final int STATUS_LOADING = 3;
	public static final int STATUS_STORING = 4;
	public static final int STATUS_CLOSING = 5;
	public static final int STATUS_CLOSED = 6;
	public static final String[] STATUS_NAMES = { "OPENING", "OPENED", "LOADING", "STORING", "CLOSING", "CLOSED" };

	/**
	 * A new fabric starts in STATUS_OPENING, and every collection is created here, so none of them
	 * is null afterwards.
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
		_allVsanScopefabricBase = new FabricBase(new FabricConverter(null));
		_maxWait = Integer.getInteger("fabric.discovery.worker.timeout", 75);
	}

	public FabricPK getPK() {
		return _pkey;
	}

	public int getStatus() {
		// Locks _status like the other readers, so a status read waits for any holder of that
		// lock.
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
		// A cached fabric is used whatever the status. Without one, nothing is returned while the
		// fabric is still opening.
		synchronized (_status) {
			if (_cachedFabric != null)
				return _cachedFabric.getScopedFabric(group);
			if (_status.get() == STATUS_OPENING)
				return null;
			// Only group type 1 is built here. For any other type the result is null. The group
			// must not be null when no cached fabric exists.
			short type = group.getType();
			if (type == 1) {
				ArrayList<SwitchImpl> switches = new ArrayList<SwitchImpl>();
				ArrayList members = group.getMembers();
				if (members != null && members.size() > 0) {
					for (int j = 0; j < members.size(); j++) {
						PKIf memberPK = (PKIf) members.get(j);

						// Only WwnKey members are looked up as switches; other member keys, and
						// switches not found in this fabric, are skipped.
						if (memberPK instanceof WwnKey) {
							WwnKey swPK = (WwnKey) memberPK;
							SwitchImpl sw = SanManager.getInstance().findSwitch(swPK, getPK());
							if (sw != null)
								switches.add(sw);
						}
					}
				}
				// An empty or null member list still yields a FabricBase, just with no switches.
				FabricBase fBase = new FabricBase(new FabricConverter(true, switches));
				// The scoped view takes device aliases from the all-VSAN base, so aliases do not
				// depend on the group scope.
				if (_allVsanScopefabricBase != null) {
					fBase.setDeviceAliasMap(_allVsanScopefabricBase);
				}

				// Coexisting switch keys are shared with the scoped view as they stand.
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
			// A cached fabric answers the scope directly; otherwise nothing is returned while
			// status is STATUS_OPENING.
			if (_cachedFabric != null)
				return _cachedFabric.getScopedFabric(vsanScope);
			if (_status.get() == STATUS_OPENING)
				return null;
			FabricBase fBase = new FabricBase(new FabricConverter(vsanScope));
			// Besides device aliases, the scoped view carries the fabric-wide included and
			// excluded VSAN lists from the all-VSAN base.
			if (_allVsanScopefabricBase != null) {
				fBase.setDeviceAliasMap(_allVsanScopefabricBase);
				fBase.setIncludedVsanList(_allVsanScopefabricBase.getIncludedVsanList());
				fBase.setExcludedVsanList(_allVsanScopefabricBase.getExcludedVsanList());
			}

			fBase.setCoexistSwitchPKs(_coexistSwPKs);
			return fBase;
		}
	}
}
