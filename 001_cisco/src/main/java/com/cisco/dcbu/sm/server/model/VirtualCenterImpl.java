/*
 * Keeps the in-memory model of one virtual-center server, its discovered hosts, data stores and
 * host clusters, and persists the server's own connection record to the vcenter table. The
 * persistent attributes live in a wrapped VirtualCenterBase, and most getters and setters delegate
 * to it. Three concurrent maps hold the inventory: discovery code fills them through the
 * create/update methods and reads them back through the finders, getters and dump methods. A
 * lazily created VCenterWorker is registered with the shared scheduler to run periodic polls, and
 * close() unregisters it and can empty all three maps. The static loaders rebuild instances from
 * database rows, and the statement setup methods bind fields in the same column order as the SQL
 * constants.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.install.CryptoHelper;
import com.cisco.dcbu.lib.util.Schedule;
import com.cisco.dcbu.lib.util.SchedulerSingleton;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.VcenterPK;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.vi.discover.VCenterWorker;
import com.cisco.dcbu.vi.model.HostSystem;
import com.cisco.dcbu.vi.model.ViManager;
import com.cisco.dcbu.vi.model.VirtualCenterBase;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public final class VirtualCenterImpl extends AbstractModelObjectImpl
{
    /**
     * Class-wide defaults taken from system properties in the static block; each instance copies
     * them once in its constructor, so later changes affect only objects created afterwards.
     */
    public static int _DefRediscInterval;
    public static int _DefPollInterval; // in seconds
    /**
     * Selects one record by the raw address bytes of the server IP; the column order here (id,
     * vc_id, ip_address, ... server_id) is the index order the row readers use.
     */
    static final String QuerySQLByIpAddress = "select id, vc_id, ip_address, user_name, password, discovery, state, status_description, last_scan_time," + "last_update_time, server_id from vcenter where ip_address=?";

    /**
     * Same column list as the IP query with no filter, so it returns every stored record for the
     * bulk loader.
     */
    static final String QuerySQLByPersistent = "select id, vc_id, ip_address, user_name, password, discovery, state, status_description, last_scan_time," + "last_update_time, server_id from vcenter";
    /**
     * Columns 1 to 10 are read by position in loadHostsFromDB, so their order must stay in step
     * with that reader.
     */
    static final String QueryVHostByVCenterSQL = "select id, name, full_name, moRef, vendor, model, version, memory_size, cpucount, cpu_speed_avg from vhost where vcenter_id=?";


    static final String QueryDataStoreByVCenterSQL = "select canonical_name from data_store where vcenter_id=? ";
    /**
     * Eleven placeholders, bound by setupInsertStatement with the database id first and server_id
     * last.
     */
    static final String InsertSQL = "insert into vcenter(id, vc_id, ip_address, user_name, password, discovery, state, status_description, last_scan_time," + "last_update_time, server_id) values(?,?,?,?,?, ?,?,?,?,?, ?)";
    /**
     * The id of the row to change is the eleventh and last placeholder, after the ten updated
     * columns.
     */
    static final String UpdateSQL = "update vcenter set vc_id=?, ip_address=?, user_name=?, password=?, discovery=?, state=?, status_description=?, last_scan_time=?, last_update_time=?, server_id=? where id=?";
    static final String DeleteSQL = "delete from vcenter where id=?";
    static final String TableName = "vcenter";
    static Logger _Logger = LogManager.getLogger("fms.model");

    /**
     * The main data object
     */
    private final VirtualCenterBase _base;
    /**
     * Created on first call to getWorker and discarded by close; many status methods treat a null
     * worker as "no discovery running".
     */
    private VCenterWorker _worker;
    /**
     * Data stores keyed by their canonical name.
     */
    private ConcurrentHashMap<NameKey, DataStoreImpl> _dataStoreByNameKey;
    /**
     * Hosts keyed by "<database id>-<moRef>", so the same moRef under two different server records
     * never collides.
     */
    private ConcurrentHashMap<NameKey, VHostImpl> _hostByNameKey;
    /**
     * Host clusters keyed by cluster name.
     */
    private ConcurrentHashMap<NameKey, HostClusterImpl> _hostClusterByNameKey;
    /**
     * Indentation prefixes for the dump methods: index n is a newline followed by n tabs, so valid
     * levels are 0 to 4.
     */
    static final String LIL[] = {"\n", "\n\t", "\n\t\t", "\n\t\t\t", "\n\t\t\t\t"};

    /**
     * Discovery timeout in seconds; getDiscoveryTimeout converts it to milliseconds.
     */
    private transient int _maxWait = 3300;// 55 minutes

    public static final String VALUE_NONE = "none";
    public static final String VALUE_NA = "n/a";

    /**
     * Period between scheduled refreshes; scheduleRefresh multiplies it by 1000 for the scheduler.
     */
    private int _pollInterval; // in seconds
    private int _rediscInterval;

    static {
        // A rediscovery interval property is accepted only when positive, otherwise 12 is used;
        // the poll interval is clamped to at least 300 seconds, so -Dvi.pollinterval=120 gives 300
        // while 600 stays 600.
        Integer val = Integer.getInteger("fabric.rediscoverinterval");
        _DefRediscInterval = val != null && val.intValue() > 0 ? val.intValue() : 12; // 12 by default
        val = Integer.getInteger("vi.pollinterval");
        _DefPollInterval = val != null && val.intValue() >= 300 ? val.intValue() : 300; // 300 seconds, 5 minutes by default

    }

    /**
     * Creates empty inventory maps, copies the current default intervals, and wraps the connection
     * details in a new VirtualCenterBase; no database access happens here.
     */
    public VirtualCenterImpl(VcenterPK vcPK, InetAddress ipAddr, String username, String password, boolean discovery) {
        @SuppressWarnings("unchecked")
        ConcurrentHashMap hmap = new ConcurrentHashMap();
        _pollInterval = _DefPollInterval;
        _rediscInterval = _DefRediscInterval;
        _hostByNameKey = hmap;
        @SuppressWarnings("unchecked")
        ConcurrentHashMap hmap2 = new ConcurrentHashMap();
        _dataStoreByNameKey = hmap2;

        @SuppressWarnings("unchecked")
        ConcurrentHashMap hmap3 = new ConcurrentHashMap();
        _hostClusterByNameKey = hmap3;
        _base = new VirtualCenterBase(vcPK, ipAddr, username, password, discovery);
    }

    @Override
    public BaseModelObject getBaseObject() {
        return this._base;
    }

    /**
     * The base object's primary key is cast to NameKey, so the base must have been built with a
     * NameKey key for this to succeed.
     */
    public NameKey getVcIpStr() {
        return (NameKey) _base.getPK();
    }

    public PKIf getVcPK() {
        return _base.getVcPK();
    }

    /**
     * Get-or-create for a host under the host-map lock: a new VHostImpl is stored when the
     * composite key is unknown, otherwise the existing object is refreshed in place and returned,
     * so callers keep one instance per key.
     */
    @SuppressWarnings("unchecked")
    public VHostImpl createHost(long[] nwwns, long[] pwwns, String ostype, String vendor, String model, String version, long memorySize, short cpuCount, long cpuSpeedAvg,
            String hostName, String fullName, int powerState, int connState, ArrayList<String> macAddresses, ArrayList<String> ipAddresses, String moRef, VirtualCenterImpl vc) {
        synchronized (_hostByNameKey) {
            // Composite key from the given server's database id and the managed-object reference;
            // for id 42 and moRef "host-17" the key is "42-host-17".
            String name = vc.getDBID() + "-" + moRef;
            VHostImpl host = findHostByName(name);
            if (host == null) {
                host = new VHostImpl(nwwns, pwwns, ostype, vendor, model, version, memorySize, cpuCount, cpuSpeedAvg, hostName, fullName, powerState, connState, macAddresses,
                        ipAddresses, moRef, vc);
                _hostByNameKey.put(new NameKey(name), host);
            } else {
                // vHost already known, refresh its attributes
                host.setNwwns(nwwns);
                host.setPwwns(pwwns);
                host.setOsType(ostype);
                host.setVendor(vendor);
                host.setModel(model);
                host.setVersion(version);
                host.setMemorySize(memorySize);
                host.setCpuCount(cpuCount);
                host.setCpuSpeedAvg(cpuSpeedAvg);
                host.setHostName(hostName);
                host.setHostFullName(fullName);
                host.setPowerState(powerState);
                host.setMacAddresses(macAddresses);
                host.setIpAddresses(ipAddresses);
                host.setVirtualCenter(vc);
                _hostByNameKey.put(new NameKey(name), host);
            }
            return host;
        }
    }

    /**
     * Refreshes an already known host from new discovery data and returns false without creating
     * anything when the composite key is not in the map.
     */
    @SuppressWarnings("unchecked")
    public boolean updateHost(long[] nwwns, long[] pwwns, String ostype, String vendor, String model, String version, long memorySize, short cpuCount, String moRef, long cpuSpeedAvg,
            String hostName, String fullName, int powerState, int connState, ArrayList<String> macAddresses, ArrayList<String> ipAddresses, VirtualCenterImpl vc) {

        synchronized (_hostByNameKey) {
            String name = vc.getDBID() + "-" + moRef;
            VHostImpl host = findHostByName(name);
            if (host == null) {
                return false;
            }
            host.setNwwns(nwwns);
            host.setPwwns(pwwns);
            host.setOsType(ostype);
            host.setVendor(vendor);
            host.setModel(model);
            host.setVersion(version);
            host.setMemorySize(memorySize);
            host.setCpuCount(cpuCount);
            host.setCpuSpeedAvg(cpuSpeedAvg);
            host.setHostName(hostName);
            host.setHostFullName(fullName);
            host.setPowerState(powerState);
            host.setConnState(connState);
            host.setMacAddresses(macAddresses);
            host.setIpAddresses(ipAddresses);
            host.setVirtualCenter(vc);
            return true;
        }

    }

    /**
     * Reads this server's rows from the vhost table into new VHostImpl objects that are returned
     * but not added to the host map; any failure is logged and whatever was read so far is
     * returned.
     */
    public List<VHostImpl> loadHostsFromDB() {
        List<VHostImpl> result = new ArrayList<VHostImpl>();
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        String queryStr = VirtualCenterImpl.QueryVHostByVCenterSQL;
        try {
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(queryStr));
            stat.setLong(1, this._dbID);
            rs = stat.executeQuery();
            if (rs != null) {
                while (rs.next()) {
                    long id = rs.getLong(1);
                    String name = rs.getString(2);
                    String fullName = rs.getString(3);
                    String moRef = rs.getString(4);
                    String vendor = rs.getString(5);
                    String model = rs.getString(6);
                    String version = rs.getString(7);
                    long memorySize = rs.getLong(8);
                    short cpuCount = rs.getShort(9);
                    long cpuSpeedAvg = rs.getLong(10);

                    // Only the stored columns are available, so address lists, wwns, OS type and
                    // power/connection states are left null or zero.
                    VHostImpl vhost = new VHostImpl(null, null, null, vendor, model, version, memorySize, cpuCount, cpuSpeedAvg, name, fullName, 0, 0, null, null, moRef, this);
                    vhost.setDBID(id);
                    result.add(vhost);
                }
            }
        } catch (Exception ex) {
            _Logger.warn("load vhost from db failed: " + ex.getMessage());
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
        return result;
    }

    /**
     * Builds one DataStoreImpl per stored canonical name with every other attribute zero or null;
     * the results are not added to the data-store map, and errors are logged with a partial list
     * returned.
     */
    public List<DataStoreImpl> loadDataStoresFromDB() {
        List<DataStoreImpl> result = new ArrayList<DataStoreImpl>();

        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        String queryStr = VirtualCenterImpl.QueryDataStoreByVCenterSQL;
        try {
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(queryStr));
            stat.setLong(1, this._dbID);
            rs = stat.executeQuery();
            if (rs != null) {
                while (rs.next()) {
                    String canonicalName = rs.getString(1);
                    DataStoreImpl dataStore = new DataStoreImpl(0, 0, null, 0, null, null, canonicalName);
                    result.add(dataStore);
                }
            }
        } catch (Exception ex) {
            _Logger.warn("load data store from db failed: " + ex.getMessage());
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
        return result;
    }

    /**
     * Snapshot array of the current hosts; later map changes do not alter the returned array.
     */
    public VHostImpl[] getHosts() {
        return _hostByNameKey.values().toArray(new VHostImpl[_hostByNameKey.size()]);
    }

    public Collection<VHostImpl> getAllHosts() {
        return _hostByNameKey.values();
    }

    /**
     * Copies the key set under the host-map lock, so callers can iterate the returned set while
     * hosts are added or removed.
     */
    public Set<NameKey> getAllHostPKs() {
        synchronized (_hostByNameKey) {
            Set<NameKey> pks = Collections.synchronizedSet(new HashSet<NameKey>(_hostByNameKey.keySet()));
            return pks;
        }
    }

    public Set<NameKey> getAllDataStorePKs() {
        synchronized (_dataStoreByNameKey) {
            Set<NameKey> pks = Collections.synchronizedSet(new HashSet<NameKey>(_dataStoreByNameKey.keySet()));
            return pks;
        }
    }

    /**
     * Collects VM keys across all hosts by walking a snapshot of host keys and asking each host
     * for its own VM keys.
     */
    public List<NameKey> getAllVmPKs() {
        List<NameKey> resultList = new ArrayList<NameKey>();

        Set<NameKey> vhostPKs = getAllHostPKs();
        for (NameKey vhostPK : vhostPKs) {
            VHostImpl vhost = findHostByPK(vhostPK);
            // A host removed after the snapshot was taken is looked up as null and skipped.
            if (vhost != null) {
                Set<NameKey> vmPKs = vhost.getAllVmPKs();
                resultList.addAll(vmPKs);
            }
        }
        return resultList;
    }

    /**
     * Concatenates every host's VM list into a new list; the order follows the host map's
     * iteration order.
     */
    public List<VmImpl> getAllVms() {
        List<VmImpl> resultList = new ArrayList<VmImpl>();
        Collection<VHostImpl> vhosts = getAllHosts();
        for (VHostImpl vhost : vhosts) {
            List<VmImpl> vms = vhost.getVms();
            resultList.addAll(vms);

        }
        return resultList;
    }

    public VHostImpl findHostByPK(NameKey pkey) {
        if (pkey == null) {
            return null;
        }

        return _hostByNameKey.get(pkey);
    }

    /**
     * Linear search through all VMs of all hosts, comparing name keys; returns null when none
     * matches or the key is null.
     */
    public VmImpl findVmByPK(NameKey pkey) {
        List<VmImpl> vms = getAllVms();
        for (VmImpl vm : vms) {
            if (vm != null && vm.getNameKey() != null && vm.getNameKey().equals(pkey)) {
                return vm;
            }
        }
        return null;
    }

    public VHostImpl findHostByName(String name) {
        return findHostByPK(new NameKey(name));
    }

    /**
     * Same lookup as findHostByPK: null for a null key, otherwise the map entry for that exact
     * key.
     */
    public VHostImpl findAllHost(NameKey pkey) {
        if (pkey == null) {
            return null;
        }
        return _hostByNameKey.get(pkey);
    }

    /**
     * Looks the host up with hostName as the full map key, with no database-id prefix, and throws
     * when it is absent.
     */
    public void updateHost(String vendor, long memorySize, short cpuCount, long cpuSpeedAvg, String hostName) throws Exception {
        VHostImpl host = findHostByPK(new NameKey(hostName));

        if (host == null) {
            throw new Exception("host " + hostName + " not found");
        }
        host.setVendor(vendor);
        host.setMemorySize(memorySize);
        host.setCpuCount(cpuCount);
        host.setCpuSpeedAvg(cpuSpeedAvg);
    }

    /**
     * Prefixes the given name with this object's database id to form the host key, throws if no
     * such host exists, then removes it from the host map.
     */
    public void removeEnclosure(NameKey encPK) throws Exception {

        NameKey nameKey = new NameKey(getDBID() + "-" + encPK._name);
        VHostImpl enc = findHostByPK(nameKey);
        if (enc == null) {
            throw new Exception("enclosure " + encPK._name + " not found");
        }

        _hostByNameKey.remove(nameKey);
    }

    /**
     * Get-or-create by canonical name under the data-store lock; an existing data store is
     * returned unchanged and the other arguments are ignored for it.
     */
    public DataStoreImpl createDataStore(long nwwn, long pwwn, String lunUuid, int lun, String scsiLun, String uuid, String canonicalName) {
        synchronized (_dataStoreByNameKey) {
            DataStoreImpl dataStore = findDataStoreByName(canonicalName);
            if (dataStore == null) {
                dataStore = new DataStoreImpl(nwwn, pwwn, lunUuid, lun, scsiLun, uuid, canonicalName);
                dataStore.setVirtualCenter(this);
                _dataStoreByNameKey.put(new NameKey(canonicalName), dataStore);
            }
            return dataStore;
        }
    }

    public DataStoreImpl[] getDataStores() {
        return _dataStoreByNameKey.values().toArray(new DataStoreImpl[_dataStoreByNameKey.size()]);
    }

    /**
     * The pkey is the canonicalName.
     */
    public DataStoreImpl findDataStoreByPK(NameKey pkey) {
        if (pkey == null) {
            return null;
        }
        return _dataStoreByNameKey.get(pkey);
    }

    public DataStoreImpl findDataStoreByName(String name) {
        return findDataStoreByPK(new NameKey(name));
    }

    /**
     * Returns the data stores whose host list contains a host with exactly this host name, an
     * empty list when none do, and null for a null name.
     */
    public ArrayList<DataStoreImpl> findDataStoresByHost(String name) {
        if (name == null) {
            return null;
        }
        DataStoreImpl[] dStores = getDataStores();
        if (dStores == null) {
            return null;
        }
        ArrayList<DataStoreImpl> resultList = new ArrayList<DataStoreImpl>();
        for (int i = 0; i < dStores.length; i++) {
            ArrayList<HostSystem> hosts = dStores[i].getHosts();
            for (HostSystem host : hosts) {
                if (host != null && host.getHostName() != null && host.getHostName().equals(name)) {
                    resultList.add(dStores[i]);
                }
            }
        }
        return resultList;
    }

    /**
     * Same lookup as findDataStoreByPK.
     */
    public DataStoreImpl findAllDataStores(NameKey pkey) {
        if (pkey == null) {
            return null;
        }
        return _dataStoreByNameKey.get(pkey);
    }

    /**
     * Finds the data store by canonical name and overwrites its wwns, LUN number and SCSI LUN; key
     * appears only in the not-found message.
     */
    public void updateDataStore(long nwwn, long pwwn, String key, int lun, String scsiLun, String canonicalName) throws Exception {
        DataStoreImpl dataStore = findDataStoreByPK(new NameKey(canonicalName));
        if (dataStore == null) {
            throw new Exception("dataStore " + key + " not found");
        }
        dataStore.setNwwn(nwwn);
        dataStore.setPwwn(pwwn);
        dataStore.setLun(lun);
        dataStore.setScsiLun(scsiLun);
    }

    /**
     * Throws when the key is unknown, so removing the same data store twice fails on the second
     * call.
     */
    public void removeDataStore(NameKey dataStorePK) throws Exception {
        DataStoreImpl dStore = findDataStoreByPK(dataStorePK);
        if (dStore == null) {
            throw new Exception("dataStore " + dataStorePK + " not found");
        }
        // remove the data store from the vCenter
        _dataStoreByNameKey.remove(dataStorePK);
    }

    /**
     * A null host or a host without a key is silently ignored instead of raising the not-found
     * exception.
     */
    public void removeHost(VHostImpl host) throws Exception {
        if (host == null || host.getPK() == null) {
            return;
        }
        removeHost((NameKey) host.getPK());
    }

    /**
     * The key passed in is the bare name; the database-id prefix is added here, matching how
     * createHost builds keys.
     */
    public void removeHost(NameKey vhostPK) throws Exception {

        String name = getDBID() + "-" + vhostPK._name;
        VHostImpl vhost = findHostByPK(new NameKey(name));
        if (vhost == null) {
            throw new Exception("vhostPK " + name + " not found");
        }
        // remove the Host from the vCenter
        _hostByNameKey.remove(new NameKey(name));
    }

    /**
     * Before a first insert, looks for an existing row with the same IP address and adopts its id
     * so that getUpdateSql issues an update instead of a duplicate insert.
     */
    void checkPreexistRecord(Connection con) throws SQLException {
        PreparedStatement stat = null;
        ResultSet rs = null;

        try {
            stat = con.prepareStatement(QuerySQLByIpAddress);
            if (_base.getVcIP() != null) {
                // Skipped when there is no IP, which leaves the database id at 0.
                stat.setBytes(1, _base.getVcIP().getAddress());
                rs = stat.executeQuery();
                if (rs.next()) {
                    // duplicated record, set its DBID;
                    setDBID(rs.getLong(1));
                }
            }
        } catch (SQLException ex) {
            // A lookup failure is printed and swallowed, so the caller falls through to inserting
            // a new row.
            ex.printStackTrace();
            // ignore the error
            return;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
    }

    /**
     * A database id of 0 marks an object never saved; it is first matched by IP, and only if still
     * 0 is a new id drawn from the sequence and an insert prepared, otherwise an update keyed by
     * the id.
     */
    @Override
    public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException {
        if (this.getDBID() == 0) {
            checkPreexistRecord(con);
        }
        // The id must be assigned before setupInsertStatement runs, because that method binds
        // getDBID() as the first parameter.
        if (this.getDBID() == 0) {
            setDBID(Sequence.getSequence().getPK());
            PreparedStatement stat = con.prepareStatement(InsertSQL);
            setupInsertStatement(stat);
            return stat;
        }
        PreparedStatement stat = con.prepareStatement(UpdateSQL);
        setupUpdateStatement(stat);
        return stat;
    }

    @Override
    public String getDBTableName() {
        return TableName;
    }

    /**
     * Builds a detached instance from the first row matching the address, decrypting the stored
     * password with DESede; returns null for a null address, no match, or any failure, which is
     * logged.
     */
    public static VirtualCenterImpl getByIpAddress(InetAddress ipAddr) {
        if (ipAddr == null)
            return null;
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;

        VirtualCenterImpl ret = null;
        try {
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(QuerySQLByIpAddress);
            stat.setBytes(1, ipAddr.getAddress());
            rs = stat.executeQuery();
            List<VirtualCenterImpl> results = new ArrayList<VirtualCenterImpl>();
            while (rs.next()) {
                int vcId = rs.getInt(2);
                InetAddress ip = null;
                try {
                    byte[] b = rs.getBytes(3);
                    if (b != null) {
                        ip = InetAddress.getByAddress(b);
                    }
                } catch (UnknownHostException ex) {
                    // ignore;
                    ex.printStackTrace();

                }
                String username = rs.getString(4);
                String encryptPasswd = rs.getString(5);
                String passwd = StringEncrypter.DESedeDecrypt(encryptPasswd);

                boolean discovery = rs.getBoolean(6);
                boolean state = rs.getBoolean(7);
                String statusDescription = rs.getString(8);
                long lastScanTime = rs.getLong(9);
                Timestamp lastUpdateTime = rs.getTimestamp(10);
                int serverId = rs.getInt(11);
                try {
                    // The caller's address is used for the new object; row columns 1 and 7 to 11
                    // fill the id and the remaining state.
                    VirtualCenterImpl vcImpl = new VirtualCenterImpl(new VcenterPK(vcId), ipAddr, username, passwd, discovery);
                    vcImpl.setManageState(state);
                    vcImpl.setStatusDescription(statusDescription);
                    vcImpl.setLastScanTime(lastScanTime);
                    if (lastUpdateTime != null) {
                        vcImpl.setLastUpdateTime(lastUpdateTime.getTime());
                    }
                    vcImpl.setServerId(serverId);
                    vcImpl.setDBID(rs.getLong(1));
                    results.add(vcImpl);

                } catch (SQLException ex) {
                    // some thing is wrong, ignore this record
                    _Logger.warn("getByIpAddress failed", ex);
                    continue;
                }
            }
            // Only the first match is returned even if several rows share the address.
            if (results != null && !results.isEmpty()) {
                ret = results.get(0);
            }
        } catch (SQLException ex) {
            // some thing is wrong, ignore this record
            _Logger.warn("getByIpAddress failed", ex);
        } catch (Exception e) {
            _Logger.warn(e.getMessage(), e);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
        return ret;
    }

    /**
     * Turns each result-set row into an instance through ViManager, so the loaded objects come
     * from its createVirtualCenter; a row that fails at any step is logged with its address and
     * skipped while the rest still load.
     */
    public static ArrayList loadDBRecord(ResultSet rs) throws SQLException {
        ArrayList<VirtualCenterImpl> al = new ArrayList<VirtualCenterImpl>();

        while (rs.next()) {
            InetAddress ip = null;
            try {
                int vcId = rs.getInt(2);
                try {
                    byte[] b = rs.getBytes(3);
                    if (b != null) {
                        ip = InetAddress.getByAddress(b);
                    }
                } catch (UnknownHostException ex) {
                    // ignore;
                    ex.printStackTrace();

                }
                String username = rs.getString(4);
                String encryptPasswd = rs.getString(5);
                String passwd = null;
                // DESede decryption is tried first; if it throws, CryptoHelper is tried, and only
                // a null from that second attempt fails the row.
                try {
                    passwd = StringEncrypter.DESedeDecrypt(encryptPasswd);
                } catch (Exception e) {
                    // try using new crypto
                    passwd = CryptoHelper.INSTANCE.decrypt(encryptPasswd);
                    if (passwd == null) {
                        _Logger.error("Failed to descrypt password. " + e.getMessage());
                        // Rethrowing the first exception sends it to the per-row catch below, so
                        // this record is skipped and the loop continues.
                        throw e;
                    }
                }

                boolean discovery = rs.getBoolean(6);
                boolean state = rs.getBoolean(7);
                String statusDescription = rs.getString(8);
                long lastScanTime = rs.getLong(9);
                Timestamp lastUpdateTime = rs.getTimestamp(10);
                int serverId = rs.getInt(11);

                // Column values are copied onto the returned object after creation, and the
                // database id last, so the object matches the stored row.
                VirtualCenterImpl vcImpl = ViManager.getInstance().createVirtualCenter(vcId, ip, username, passwd, discovery, false);

                vcImpl.setServerId(serverId);
                vcImpl.setManageState(state);
                vcImpl.setStatusDescription(statusDescription);
                vcImpl.setLastScanTime(lastScanTime);
                if (lastUpdateTime != null) {
                    vcImpl.setLastUpdateTime(lastUpdateTime.getTime());
                }
                vcImpl.setDBID(rs.getLong(1));
                al.add(vcImpl);
            } catch (Exception ex) {
                // some thing is wrong, ignore this record
                _Logger.warn("create Virtual Center failed " + (ip == null ? null : ip.getHostAddress()) + ":" + ex.getMessage());

            }
        }
        return al;
    }

    public static String getInsertSqlStr() {
        return InsertSQL;
    }

    public static String getUpdateSqlStr() {
        return UpdateSQL;
    }

    public static String getDeleteSqlStr() {
        return DeleteSQL;
    }

    /**
     * Binds all eleven insert parameters in InsertSQL order; a missing server key becomes 0 and a
     * missing IP becomes SQL NULL of type BINARY.
     */
    public void setupInsertStatement(PreparedStatement stat) throws SQLException {
        if (stat == null)
            return;
        stat.setLong(1, getDBID());
        if (this._base.getVcPK() != null) {
            stat.setInt(2, ((VcenterPK) _base.getVcPK()).getId());
        } else {
            stat.setInt(2, 0);
        }
        if (this._base.getVcIP() != null) {
            stat.setBytes(3, this._base.getVcIP().getAddress());
        } else {
            stat.setNull(3, java.sql.Types.BINARY);
        }
        stat.setString(4, this._base.getUserName());
        String passwd = this._base.getPassword();
        // The password is stored only in DESede-encrypted form; an encryption failure is rethrown
        // as SQLException so the save aborts.
        try {
            passwd = StringEncrypter.DESedeEncrypt(passwd);
        } catch (Exception e) {
            throw new SQLException(e);
        }
        stat.setString(5, passwd);
        stat.setBoolean(6, this._base.getDiscovery());
        stat.setBoolean(7, this._base.getManageState());
        stat.setString(8, this._base.getStatusDescription());
        stat.setLong(9, this._base.getLastScanTime());
        // last_update_time is always the moment of binding, not the value held in the base object.
        stat.setTimestamp(10, new Timestamp(System.currentTimeMillis()));

        stat.setInt(11, this._base.getServerId());
    }

    /**
     * Same values as the insert, shifted down one position, with the database id moved to
     * parameter 11 for the WHERE clause.
     */
    public void setupUpdateStatement(PreparedStatement stat) throws SQLException {
        if (stat == null)
            return;

        if (this._base.getVcPK() != null) {
            stat.setInt(1, ((VcenterPK) _base.getVcPK()).getId());
        } else {
            stat.setInt(1, 0);
        }
        if (this._base.getVcIP() != null) {
            stat.setBytes(2, this._base.getVcIP().getAddress());
        } else {
            stat.setNull(2, java.sql.Types.BINARY);
        }
        stat.setString(3, this._base.getUserName());
        String passwd = this._base.getPassword();
        try {
            passwd = StringEncrypter.DESedeEncrypt(passwd);
        } catch (Exception e) {
            throw new SQLException(e);
        }
        stat.setString(4, passwd);
        stat.setBoolean(5, this._base.getDiscovery());
        stat.setBoolean(6, this._base.getManageState());
        stat.setString(7, this._base.getStatusDescription());
        stat.setLong(8, this._base.getLastScanTime());
        stat.setTimestamp(9, new Timestamp(System.currentTimeMillis()));
        stat.setInt(10, _base.getServerId());
        // With id 0 the update would match no row, which is why getUpdateSql routes unsaved
        // objects to the insert path.
        stat.setLong(11, getDBID());
    }

    /**
     * Loads every stored record; the connection is taken before the try, so a failure to connect
     * propagates to the caller, while a query failure is logged and null returned.
     */
    public static ArrayList loadPersistentVirtualCentersFromDB() throws SQLException {

        Connection con = ConnectionManager.getConnection();
        PreparedStatement stat = null;
        ResultSet rs = null;
        String queryStr = VirtualCenterImpl.QuerySQLByPersistent;
        try {
            stat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(queryStr));
            rs = stat.executeQuery();
            // loadDBRecord reads the whole result set before the finally block closes it, so the
            // returned list is complete and usable after close.
            return loadDBRecord(rs);
        } catch (SQLException ex) {
            _Logger.error("loadPersistentFabricsFromDB failed", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
        // Reached only after a caught SQLException, so null means the load failed, whereas an
        // empty list means no rows.
        return null;
    }

    /**
     * Binds the IP bytes to the first parameter when an IP is set; with no IP the parameter is
     * left unbound.
     */
    public void setupCheckExistenceStatement(PreparedStatement stat) throws SQLException {
        if (stat == null)
            return;

        if (this._base.getVcIP() != null) {
            stat.setBytes(1, this._base.getVcIP().getAddress());
        }
    }

    /**
     * Returns the base object's current present flag; the argument does not change any state here.
     */
    @Override
    public boolean setPresent(boolean isPresent) {
        boolean wasPresent = _base.isPresent();
        return wasPresent;
    }

    /**
     * Always null, since this object is not tied to a fabric.
     */
    @Override
    public FabricImpl getFabric() {
        return null;
    }

    public InetAddress getIpAddress() {
        return _base.getVcIP();
    }

    public void setIpAddress(InetAddress ipaddress) {
        _base.setVcIP(ipaddress);
    }

    public int getServerId() {
        return _base.getServerId();
    }

    public void setServerId(int id) {
        _base.setServerId(id);
    }

    public String getUserName() {
        return _base.getUserName();
    }

    public void setUserName(String newName) {
        _base.setUserName(newName);
    }

    public String getPassword() {
        return _base.getPassword();
    }

    public void setPassword(String passwd) {
        _base.setPassword(passwd);
    }

    public boolean getDiscovery() {
        return _base.getDiscovery();
    }

    public void setDiscovery(boolean discovery) {
        _base.setDiscovery(discovery);
    }

    /**
     * Does nothing until getWorker has created the worker; the first argument is the initial delay
     * and the period is the poll interval in milliseconds, for example 300 seconds gives 300000.
     */
    void scheduleRefresh(int delay) {
        if (_worker == null) {
            return;
        }
        SchedulerSingleton schdl = SchedulerSingleton.getInstance();
        // The third argument is false for every refresh schedule built here.
        Schedule sch = new Schedule(delay, (long) _pollInterval * 1000, false);
        // worker states 1 and 2: already known to the scheduler, just reschedule it
        if (_worker.getState() == 1 || _worker.getState() == 2) {
            schdl.setTaskSchedule(_worker, sch);
        } else {
            schdl.addTask(_worker, sch);
        }
    }

    /**
     * Uses the same worker states 1 and 2 that scheduleRefresh treats as already known to the
     * scheduler.
     */
    boolean isRefreshScheduled() {
        return _worker == null ? false : (_worker.getState() == 1 || _worker.getState() == 2);
    }

    /**
     * Synchronized so concurrent first calls create only one worker; the worker gets the poll
     * interval in effect at creation.
     */
    public synchronized VCenterWorker getWorker() {
        if (_worker == null) {
            _worker = new VCenterWorker(this, _pollInterval);
        }
        return _worker;
    }

    public boolean isDiscovering() {
        return _worker == null ? false : _worker.isDiscovering();
    }

    /**
     * With no worker yet, the next discovery is treated as initial; once a worker exists its
     * discovery type decides.
     */
    public boolean isInitialDiscovery() {
        return _worker == null ? true : _worker.getDiscoveryType() == DiscoveryType.FABRIC_INITIAL;
    }

    /**
     * Unlike isInitialDiscovery, this is false without a worker and also requires the worker to be
     * discovering right now.
     */
    public boolean isInInitialDiscovery() {
        if (_worker == null)
            return false;
        return _worker.getDiscoveryType() == DiscoveryType.FABRIC_INITIAL && _worker.isDiscovering();
    }

    public boolean isOnDemandDiscovery() {
        return _worker != null && _worker.getDiscoveryType() == DiscoveryType.FABRIC_ONDEMAND;
    }

    public void setDiscoveryType(DiscoveryType discType) {
        if (_worker != null) {
            _worker.setDiscoveryType(discType);
        }
    }

    /**
     * Stores the given cluster only when its name is new and returns it; if the name exists the
     * stored cluster is returned instead, so callers must use the return value, and a null name
     * stores nothing and yields null.
     */
    public HostClusterImpl addCluster(HostClusterImpl cl) {
        synchronized (_hostClusterByNameKey) {
            String clusterName = cl.getClusterName();
            if (clusterName == null)
                return null;
            HostClusterImpl cluster = findClusterByName(clusterName);
            if (cluster == null) {
                _hostClusterByNameKey.put(new NameKey(clusterName), cl);
                return cl;
            }
            return cluster;
        }
    }

    /**
     * Get-or-create by name under the cluster lock, so at most one cluster object exists per name.
     */
    public HostClusterImpl createCluster(String clusterName) {
        synchronized (_hostClusterByNameKey) {
            HostClusterImpl cluster = findClusterByName(clusterName);
            if (cluster == null) {
                cluster = new HostClusterImpl(clusterName);
                _hostClusterByNameKey.put(new NameKey(clusterName), cluster);
            }
            return cluster;
        }
    }

    public HostClusterImpl findCluster(NameKey pkey) {
        if (pkey == null) {
            return null;
        }
        return _hostClusterByNameKey.get(pkey);
    }

    public HostClusterImpl[] getClusters() {
        return _hostClusterByNameKey.values().toArray(new HostClusterImpl[_hostClusterByNameKey.size()]);
    }

    public HostClusterImpl findClusterByPK(NameKey pkey) {
        if (pkey == null) {
            return null;
        }
        return _hostClusterByNameKey.get(pkey);
    }

    public HostClusterImpl findClusterByName(String name) {
        return findClusterByPK(new NameKey(name));
    }

    public void setLastUpdateTime(long time) {
        this._base.setLastUpdateTime(time);
    }

    public long getLastUpdateTime() {
        return this._base.getLastUpdateTime();
    }

    public void setLastScanTime(long time) {
        this._base.setLastScanTime(time);
    }

    @Override
    public long getLastScanTime() {
        return _base.getLastScanTime();
    }

    public void setVcLastScanTime(long time) {
        this._base.setVcLastScanTime(time);
    }

    public long getVcLastScanTime() {
        return _base.getVcLastScanTime();
    }

    public boolean getManageState() {
        return _base.getManageState();
    }

    public void setManageState(boolean state) {
        _base.setManageState(state);
    }

    public void setStatusDescription(String description) {
        _base.setStatusDescription(description);
    }

    public String getStatusDescription() {
        return _base.getStatusDescription();
    }

    /**
     * Returns the textual IP address, or null when no address is set.
     */
    public String getIpAddressAsString() {
        return this.getIpAddress() == null ? null : this.getIpAddress().getHostAddress();
    }

    public int getNumHosts() {
        return _hostByNameKey.size();
    }

    public int getNumDataStores() {
        return _dataStoreByNameKey.size();
    }

    public int getNumClusters() {
        return _hostClusterByNameKey.size();
    }

    /**
     * 3300 seconds become 3,300,000 milliseconds.
     */
    public long getDiscoveryTimeout() {
        // _maxWait is in seconds
        return (long) _maxWait * 1000;
    }

    /**
     * Marks the scan start by storing the current time as the last scan time.
     */
    public void preDiscovery(DiscoveryType discType) {
        setLastScanTime(System.currentTimeMillis());
    }

    /**
     * Always prints the key and manage state; user, address, continuous flag and the cluster, host
     * and data-store sections appear only when the object is managed, each section at indentation
     * level 1.
     */
    public String dump(boolean inDetail) {
        StringBuilder sb = new StringBuilder(this.getVcIpStr().toString());
        sb.append(VirtualCenterImpl.LIL[1]).append("Status: ").append(this.getManageState());
        if (this.getManageState()) {
            sb.append(VirtualCenterImpl.LIL[1]).append("User: ").append(this.getUserName()).append(VirtualCenterImpl.LIL[1]).append("Virtual Center IP: ")
                    .append(this.getIpAddressAsString()).append(VirtualCenterImpl.LIL[1]).append("Manage continously: ").append(this.getDiscovery()).append('\n')
                    .append(dumpClusters(inDetail, 1)).append('\n').append(dumpVHosts(inDetail, 1)).append('\n').append(this.dumpDataStores(inDetail, 1));
        }
        return sb.toString();
    }

    /**
     * level selects the indentation prefix, and detail lines use level + 1, so level may be at
     * most 3 before LIL runs out; in detail mode each host renders itself.
     */
    public String dumpVHosts(boolean inDetail, int level) {
        StringBuffer sb = new StringBuffer();
        sb.append(VirtualCenterImpl.LIL[level]).append("Num of vHosts: ").append(this.getNumHosts());
        VHostImpl[] hosts = this.getHosts();
        for (int i = 0; i < hosts.length; i++) {
            if (inDetail) {
                sb.append(hosts[i].dump(level));
            } else {
                sb.append(VirtualCenterImpl.LIL[level]).append("vHost: ").append(hosts[i].getHostName()).append(VirtualCenterImpl.LIL[level + 1]).append("IP Addresses: ")
                        .append(hosts[i].getIpAddressesAsString()).append(VirtualCenterImpl.LIL[level + 1]).append("Mac Addresses: ").append(hosts[i].getMacAddressesAsString())
                        .append(VirtualCenterImpl.LIL[level + 1]).append("Node wwns: ").append(hosts[i].getNodeWwnsAsString()).append(VirtualCenterImpl.LIL[level + 1]).append("HBAs: ")
                        .append(hosts[i].getHbasAsString()).append(VirtualCenterImpl.LIL[level + 1]).append("MultiPath: ").append(hosts[i].getMultiPath())
                        .append(VirtualCenterImpl.LIL[level + 1]).append("Connection State: ").append(hosts[i].getConnState()).append(VirtualCenterImpl.LIL[level + 1]).append("Power State: ")
                        .append(hosts[i].getPowerState()).append(VirtualCenterImpl.LIL[level + 1]).append("OS Type: ");
                // A missing OS type is printed as "n/a" rather than "null".
                if (hosts[i].getOsType() == null) {
                    sb.append(VALUE_NA);
                } else {
                    sb.append(hosts[i].getOsType());
                }
            }
        }
        return sb.toString();
    }

    /**
     * Prints the cluster count, then each cluster's own dump at the given level; inDetail does not
     * change the output.
     */
    public String dumpClusters(boolean inDetail, int level) {
        StringBuffer sb = new StringBuffer();
        sb.append(VirtualCenterImpl.LIL[level]).append("Num of cluster: ").append(getNumClusters());
        HostClusterImpl[] hClusters = getClusters();
        for (int i = 0; i < hClusters.length; i++) {
            sb.append(hClusters[i].dump(level));
        }
        return sb.toString();
    }

    public String dumpDataStores(boolean inDetail, int level) {
        StringBuffer sb = new StringBuffer();
        sb.append(VirtualCenterImpl.LIL[level]).append("Num of data stores: ").append(getNumDataStores());
        DataStoreImpl[] dStore = getDataStores();
        for (int i = 0; i < dStore.length; i++) {
            sb.append(dStore[i].dump(level));
        }
        return sb.toString();
    }

    /**
     * Stops background polling and marks the object unmanaged; only when cleanCache is true are
     * the cluster, data-store and host maps emptied as well.
     */
    public void close(boolean cleanCache) throws Exception {
        if (_Logger.isDebugEnabled()) {
            // The exception is built only to carry the caller's stack trace into the debug log and
            // is never thrown.
            _Logger.debug("vCenter--" + getPK() + " closing", new NullPointerException("To track vCenter close"));
        }
        if (_worker != null) {
            try {
                // Removing the task from the scheduler comes before stopping the worker so it is
                // not started again; a removal failure is logged and the worker is still stopped
                // and dropped.
                SchedulerSingleton.getInstance().removeTask(_worker);
            } catch (Exception ex) {
                _Logger.warn("Failed to remove worker thread");
            }
            _worker.stop();
            _worker = null;
        }
        setManageState(false);
        // With cleanCache false the discovered inventory stays in memory.
        if (!cleanCache) {
            return; // don't clean cache
        }

        synchronized (_hostClusterByNameKey) {
            _hostClusterByNameKey.clear();
        }

        synchronized (_dataStoreByNameKey) {
            _dataStoreByNameKey.clear();
        }

        // Each host's VMs are purged before the host map is cleared, and a failure on one host
        // does not stop the others.
        synchronized (_hostByNameKey) {
            // delete VMs
            for (VHostImpl vhost : _hostByNameKey.values()) {
                try {
                    vhost.purgeVms();
                } catch (Exception ex) {
                    // ignore
                }
            }
            _hostByNameKey.clear();
        }
    }

    /**
     * The per-instance copy of the default rediscovery interval taken at construction, 12 unless
     * the system property set a positive value.
     */
    public int getRediscoverInterval() {
        return this._rediscInterval;
    }

}
