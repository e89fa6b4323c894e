/*
 * Maps rows of the lan_host table to in-memory lan host objects that wrap a LanHostBase, and
 * writes those objects back. Constructors fill the base, some of them by first looking up the
 * switch port id through EthPortImpl. getUpdateSql and persistLanHosts choose between insert and
 * update by the DB id, after first looking for an existing row with the same MAC, switch id,
 * interface name and VLAN. The static helpers prepare a statement, bind it, run it, and hand any
 * ResultSet to loadLanHostDBRecord; most of them log SQL failures instead of throwing. createHosts
 * links each lan host to a HostImpl through HostMapImpl entries, and getSwitchIdFromIfName turns
 * an interface name into a FEX switch id.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.LanHostBase;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class LanHostImpl extends AbstractModelObjectImpl {
    /**
     * One logger shared by every instance and static method of the class.
     */
    static final TraceLogger _logger = new TraceLogger(Logger.getLogger("fms.model"), false, false, false, false);

    /**
     * Each select that returns whole rows lists the same twelve columns in the order
     * loadLanHostDBRecord reads them by position, so adding or reordering a column here means
     * changing that method as well.
     */
    public static final String QuerySQLById =
        "select id, name, description, mac, eth_switch_id, eth_ifname, ipaddress, ethswitch_port_id, vlan, vhost_id, created_time, last_updated_time from lan_host where id=?";

    public static final String QuerySQLByVhostId =
        "select id, name, description, mac, eth_switch_id, eth_ifname, ipaddress, ethswitch_port_id, vlan, vhost_id, created_time, last_updated_time from lan_host where vhost_id=?";

    public static final String QuerySQLByName =
        "select id, name, description, mac, eth_switch_id, eth_ifname, ipaddress, ethswitch_port_id, vlan, vhost_id, created_time, last_updated_time from lan_host where name=?";

    public static final String QuerySQLByMac =
        "select id, name, description, mac, eth_switch_id, eth_ifname, ipaddress, ethswitch_port_id, vlan, vhost_id, created_time, last_updated_time from lan_host where mac=?";

    /**
     * The switch id is bound twice: the first matches rows on the switch itself, the second
     * matches rows whose switch is one of the FEX ids listed for it in ethswitch_fex.
     */
    public static final String QuerySQLBySwitchId =
        "select id, name, description, mac, eth_switch_id, eth_ifname, ipaddress, ethswitch_port_id, vlan, vhost_id, created_time, last_updated_time from lan_host where eth_switch_id=? or eth_switch_id in (select f.fex_id from ethswitch_fex f where f.switch_id=?)";

    /**
     * Unlike QuerySQLBySwitchId, this matches only the exact switch id and not its FEX switches.
     */
    public static final String QueryIdsBySwitchIdSQL =
        "select id from lan_host where eth_switch_id=?";

    public static final String QuerySwitchIdsSQL =
        "select distinct eth_switch_id from lan_host";

    /**
     * These four columns are what checkPreexistRecord treats as the identity of a lan host row, so
     * a host seen again reuses the stored id instead of getting a second row.
     */
    public static final String QueryExistingRecordSQL =
        "select id, name, description, mac, eth_switch_id, eth_ifname, ipaddress, ethswitch_port_id, vlan, vhost_id, created_time, last_updated_time from lan_host where mac=? and eth_switch_id=? and eth_ifname=? and vlan=?";

    public static final String DeleteAllSQL =
        "delete from lan_host";

    public static final String DeleteSQLById =
        "delete from lan_host where id=?";

    /**
     * Removes host_map rows that point at a lan host id that no longer exists; only positive
     * lanhost_id values are checked, so maps holding 0 are kept.
     */
    public static final String DeleteInvalidHostMaps =
        "delete from host_map m where m.lanhost_id > 0 and m.lanhost_id not in (select id from lan_host)";

    /**
     * The reverse cleanup: removes lan hosts that no host_map row with a positive lanhost_id
     * references.
     */
    public static final String DeleteInvalidLanHostSQL =
        "delete from lan_host l where l.id not in (select lanhost_id from host_map m where m.lanhost_id > 0)";

    /**
     * Twelve placeholders, bound in this order by setupInsertStatement, with the id first and both
     * timestamps last.
     */
    public static final String InsertSQL =
        "insert into lan_host(id, name, description, mac, eth_switch_id, eth_ifname, "
        + "ipaddress, ethswitch_port_id, vlan, vhost_id, created_time, last_updated_time) "
        + "values(?,?,?,?,?, ?,?,?,?,?, ?,?)";

    /**
     * Eleven placeholders bound by setupUpdateStatement; created_time is never rewritten, and the
     * id comes last for the where clause.
     */
    public static final String UpdateSQL =
        "update lan_host set name=?, description=?, mac=?, eth_switch_id=?, eth_ifname=?, "
        + "ipaddress=?, ethswitch_port_id=?, vlan=?, vhost_id=?, last_updated_time=? where id=?";

    static final String TableName = "LAN_HOST";

    /**
     * Holds every persisted field; the getters and setters delegate to it, and getBaseObject
     * exposes it so persistLanHosts can ask isModified.
     */
    private final LanHostBase base;
    /**
     * Kept only on this object; neither InsertSQL nor UpdateSQL writes it.
     */
    private long acsId;

    /**
     * Builds a base from chassisId alone, with no port lookup and no DB access.
     */
    public LanHostImpl(String chassisId) {
        base = new LanHostBase(chassisId);
    }
    /**
     * Resolves the port id from the switch id and interface name before building the base.
     */
    public LanHostImpl(String name, String desc, String mac,
            long ethSwId, String ifName, String ip, int vlan) {

        // If the lookup throws, -1 stays as the port id and only a warning is logged, so a DB
        // error never stops construction.
        long portId = -1;
        try {
            portId = EthPortImpl.queryDbIdBySwIdAndIfName(ethSwId, ifName);
        } catch (Exception e) {
            _logger.log(Level.WARN, "failed to get ethswitch port id for [ip='" + ip + ", ifName='" + ifName + "']", e);
        }

        base = new  LanHostBase(name, desc, mac,
            ethSwId, ifName, ip, portId, vlan);
    }

    /**
     * Same as the constructor above, but also stores vhostId in the base.
     */
    public LanHostImpl(String name, String desc, String mac,
            long ethSwId, String ifName, String ip, int vlan, long vhostId) {

        long portId = -1;
        try {
            portId = EthPortImpl.queryDbIdBySwIdAndIfName(ethSwId, ifName);
        } catch (Exception e) {
            _logger.log(Level.WARN, "failed to get ethswitch port id for [ip='" + ip + ", ifName='" + ifName + "']", e);
        }

        base = new LanHostBase(name, desc, mac,
            ethSwId, ifName, ip, portId, vlan, vhostId);
    }

    /**
     * The caller supplies portId, so no DB lookup is made.
     */
    public LanHostImpl(String name, String desc, String mac,
            long ethSwId, String ifName, String ip, long portId, int vlan) {
        base = new  LanHostBase(name, desc, mac,
            ethSwId, ifName, ip, portId, vlan);
     }

    /**
     * Used by loadLanHostDBRecord to rebuild a stored row without querying the port table for each
     * row.
     */
    public LanHostImpl(String name, String desc, String mac,
            long ethSwId, String ifName, String ip, long portId, int vlan, long vhostId) {
        base = new LanHostBase(name, desc, mac,
            ethSwId, ifName, ip, portId, vlan, vhostId);
    }

    /**
     * The given base is kept as is, not copied, so later changes through this object show in the
     * caller's LanHostBase too. Its port id is replaced only when the lookup succeeds; on failure
     * it keeps the value it already had.
     */
    public LanHostImpl(LanHostBase lanHost) {

        long portId = -1;
        long swId = lanHost.getEthSwitchId();
        String ifName = lanHost.getEthIfName();

        try {
            portId = EthPortImpl.queryDbIdBySwIdAndIfName(swId, ifName);
            lanHost.setEthSwitchPortId(portId);
        } catch (Exception e) {
            _logger.log(Level.WARN, "failed to get ethswitch port id for [id='" + swId + ", ifName='" + ifName + "']", e);
        }

        base = lanHost;

    }

    /**
     * When the id is 0, checkPreexistRecord may fill it from a matching row, which is why the id
     * is tested a second time: a match turns the insert into an update. Example: a new host whose
     * MAC, switch, interface and VLAN match stored row 42 gets id 42 and an UpdateSQL bound to 42.
     * The caller must execute and close the returned statement.
     */
    public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException {
        PreparedStatement stat;

        if (getDBID() == 0) {
            checkPreexistRecord(con);
        }

        if (getDBID() == 0) {
            // Must run before setupInsertStatement, which binds getDBID() as the first parameter.
            setDBID(Sequence.getSequence().getPK());
            stat = con.prepareStatement(InsertSQL);
            setupInsertStatement(stat);
            return stat;
        } else {
            stat = con.prepareStatement(UpdateSQL);
            setupUpdateStatement(stat);
            return stat;
        }
    }

    public String getDBTableName() {
        return TableName;
    }

    public FabricImpl getFabric() {
        return null;
    }

    public BaseModelObject getBaseObject() {
        return base;
    }

    public long getAcsId() {
        return acsId;
    }

    public void setAcsId(long acsId) {
        this.acsId = acsId;
    }

    public String getName() {
        return base.getName();
    }

    public void setName(String name) {
        base.setName(name);
    }

    /**
     * Returns the previous flag. The XOR is true only when old and new differ, so the base is
     * written and propertyChanged fires only on a real change; for example, true then false
     * updates the base, fires once and returns true.
     */
    public boolean setPresent(boolean isPresent) {
        boolean wasPresent = base.isPresent();
        if (wasPresent ^ isPresent) {
            base.setPresent(isPresent);
            propertyChanged((short) 1793, wasPresent, isPresent);
        }
        return wasPresent;
    }

    public LanHostBase getLanHostBase() {
        return base;
    }

    /**
     * Keeps the superclass id and the base id in step; checkPreexistRecord, getUpdateSql and
     * loadLanHostDBRecord all set ids through this.
     */
    @Override
    public void setDBID(long id) {
        super.setDBID(id);
        base.setId(id);
    }

    public Timestamp getCreatedTime() {
        return base.getCreatedTime();
    }

    public void setCreatedTime(Timestamp time) {
        base.setCreatedTime(time);
    }

    public Timestamp getLastUpdatedTime() {
        return base.getLastUpdatedTime();
    }

    public void setLastUpdatedTime(Timestamp time) {
        base.setLastUpdatedTime(time);
    }

    public String getMac() {
        return base.getMac();
    }

    public void setMac(String mac) {
        // A null MAC is ignored and the current MAC kept, unlike the other setters, which pass
        // null on to the base.
        if(mac!=null)base.setMac(mac);
    }

    public String getIpAddress() {
        return base.getIpAddress();
    }

    public void setIpAddress(String ip) {
        base.setIpAddress(ip);
    }

    public long getEthSwitchId() {
        return base.getEthSwitchId();
    }

    public void setEthSwitchId(long id) {
        base.setEthSwitchId(id);
    }

    public String getEthIfName() {
        return base.getEthIfName();
    }

    public void setEthIfName(String ifName) {
        base.setEthIfName(ifName);
    }

    public int getVlan() {
        return base.getVlan();
    }

    public void setVlan(int value) {
        base.setVlan(value);
    }

    public long getVhostId() {
        return base.getVhostId();
    }

    /**
     * Takes only the description, interface name, IP address and VLAN from h; name, MAC, switch
     * id, port id, vhost id and ids stay as they are. Each base setter is called only for a field
     * whose value differs.
     */
    public void copy(LanHostImpl h) {
        if (!GenUtil.equals(base.getDescription(), h.base.getDescription())) {
            base.setDescription(h.base.getDescription());
        }
        if (!GenUtil.equals(base.getEthIfName(), h.base.getEthIfName())) {
            base.setEthIfName(h.base.getEthIfName());
        }
        if (!GenUtil.equals(base.getIpAddress(), h.base.getIpAddress())) {
            base.setIpAddress(h.base.getIpAddress());
        }
        if (base.getVlan() != h.base.getVlan()) {
            base.setVlan(h.base.getVlan());
        }
    }

    /**
     * Queries by MAC, switch id, interface name and VLAN. If a row matches, its id replaces this
     * object's id through setDBID; with no match the id is left unchanged. Exceptions from binding
     * or running the query are logged, not thrown; only a failure in prepareStatement reaches the
     * caller.
     */
    void checkPreexistRecord(Connection con) throws SQLException {
        PreparedStatement stat = con.prepareStatement(QueryExistingRecordSQL);
        ResultSet rs = null;
        try {
            stat.setString(1, base.getMac());
            stat.setLong(2, base.getEthSwitchId());
            stat.setString(3, base.getEthIfName());
            stat.setInt(4, base.getVlan());

            rs = stat.executeQuery();
            // Only the first matching row is used.
            if (rs.next()) {
                setDBID(rs.getLong(1));
            }
        }catch (SQLException ex) {
            _logger.log(Level.ERROR, "checkPreexistRecord caught exception", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
    }

    /**
     * Binds in InsertSQL column order. A null statement is skipped without error. Both timestamps
     * come from one instant, so a new row starts with equal created and last-updated times.
     */
    public void setupInsertStatement(PreparedStatement stat) throws SQLException {
        if (stat == null) return;
        int i = 1;
        stat.setLong(i++, getDBID());
        stat.setString(i++, base.getName());
        stat.setString(i++, base.getDescription());
        stat.setString(i++, base.getMac());
        stat.setLong(i++, base.getEthSwitchId());
        stat.setString(i++, base.getEthIfName());
        stat.setString(i++, base.getIpAddress());
        stat.setLong(i++, base.getEthSwitchPortId());
        stat.setInt(i++, base.getVlan());
        stat.setLong(i++, base.getVhostId());
        Timestamp time = new Timestamp(System.currentTimeMillis());
        stat.setTimestamp(i++, time);
        stat.setTimestamp(i++, time);
    }

    /**
     * Binds in UpdateSQL order: the current time goes into last_updated_time, and the id goes last
     * for the where clause.
     */
    public void setupUpdateStatement(PreparedStatement stat) throws SQLException {
        if (stat == null) return;
        int i = 1;
        stat.setString(i++, base.getName());
        stat.setString(i++, base.getDescription());

        stat.setString(i++, base.getMac());
        stat.setLong(i++, base.getEthSwitchId());
        stat.setString(i++, base.getEthIfName());
        stat.setString(i++, base.getIpAddress());
        stat.setLong(i++, base.getEthSwitchPortId());
        stat.setInt(i++, base.getVlan());
        stat.setLong(i++, base.getVhostId());
        stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
        stat.setLong(i++, getDBID());
    }

    /**
     * Loads the lan hosts on the switch and its FEX switches, then links them to hosts. A failed
     * load returns null, which createHosts treats like an empty list.
     */
    public static void createHostsFromLanHosts(Connection con, long swId) {
        List<LanHostImpl> lanHosts = loadLanHostsBySwitchIdFromDB(con, swId);
        createHosts(con, lanHosts);
    }

    /**
     * For each lan host, finds or creates a host, makes sure one of that host's maps points at the
     * lan host, copies data onto it with setData and queues it. Queued deletes and updates are
     * then written in two batch calls. The switch is looked up from the first lan host only and is
     * used only in the final log line.
     */
    public static void createHosts(Connection con, List<LanHostImpl> lanHosts) {
        if (lanHosts == null || lanHosts.isEmpty()) {
            return;
        }
        
        long startTime = System.currentTimeMillis();
        LanImpl lan = DCManager.getInstance().getLan();
        EthSwitchImpl sw = lan.findEthSwitchByDBID(lanHosts.get(0).getEthSwitchId());

        List<HostImpl> updateHosts = new ArrayList<HostImpl>();
        List<HostImpl> deleteHosts = new ArrayList<HostImpl>();

        //Cache lan host map in a map
        Map<Long, HostMapImpl> lanHostMaps = new HashMap<Long, HostMapImpl>();
        List<HostMapImpl> lhm = HostMapImpl.getLanHostMaps(con);
        if (lhm != null) {
            for (HostMapImpl m : lhm) {
                lanHostMaps.put(m.getLanHostId(), m);
            }
        }

        for (LanHostImpl l : lanHosts) {
            HostImpl host = null;
            // Host lookup order is MAC, then lan host id, then name. When the MAC finds a host,
            // any other host carrying this lan host's name is queued for deletion.
            if (HostManager.isMacAddressExist(l)) {
                // Get the existing host based on MAC address
                host = HostImpl.getHostByMac(con, l.getMac());
                if (host != null) {
                    HostImpl deleteHost = HostImpl.getHostByName(con, l.getName());
                    // Comparing DB ids stops the host found by MAC from being queued for deletion
                    // when it also carries the name.
                    if (deleteHost != null && deleteHost.getDBID() != host.getDBID()) {
                        deleteHosts.add(deleteHost);
                    }
                }
            }
            // Second lookup, by lan host id; an SQLException here is logged at debug and the
            // lookup falls through to the name.
            if (host == null) {
                try {
                    host = HostImpl.getHostByLanHostIdFromDB(con, l.getDBID());
                } catch (SQLException e) {
                    _logger.debug("createHosts: failed to get host by lan host ID. " + e.getMessage());
                }
            }
            if (host == null) {
                // Get the host based on host name
                host = HostImpl.getHostByName(con, l.getName());
            }
            
            //Create a new host if not exist
            if (host == null) {
                // A host found by none of the three lookups is created under the lan host's name,
                // given a map to this lan host and persisted at once.
                host = new HostImpl(l.getName());
                host.addHostMap(new HostMapImpl(0, 0, 0, l.getDBID()));
                HostImpl.persistHost(con, host);
            }
            if (host != null) {
                List<HostMapImpl> hostMaps = host.getHostMaps();
                // Looks for a map already pointing at this lan host's id, so repeated runs add no
                // second link; when getHostMaps returns null the check and the add are both
                // skipped.
                if (hostMaps != null) {
                    boolean exist = false;
                    for (HostMapImpl h : hostMaps) {
                        if (h.getLanHostId() == l.getDBID()) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) {
                        host.addHostMap(new HostMapImpl(host.getDBID(), 0, 0, l.getDBID()));
                    }
                }
                host.setData(con, l);
                // Every resolved host is queued, whether found or just created, so a new host is
                // written once by persistHost and again by persistHosts.
                updateHosts.add(host);
            }
        }

        if (!deleteHosts.isEmpty()) {
            HostImpl.deleteHosts(con, deleteHosts);
        }

        if (updateHosts.size() > 0) {
            HostImpl.persistHosts(con, updateHosts);
        }

        // The counts are the sizes of the queued lists, not the number of rows the batches
        // changed.
        _logger.info("createLanHosts for sw='" +  sw.getIpAddress()
                     + "' finished in "
                     + (System.currentTimeMillis() - startTime) + "ms"
                     + ", updated: " + updateHosts.size()
                     + ", deleted: " + deleteHosts.size());
    }

    /**
     * Deletes one row by id. On SQLException it rolls back the connection, ignoring any error from
     * the rollback itself, and logs the chained next exception when there is one, otherwise the
     * exception itself. No exception reaches the caller.
     */
    public static void deleteLanHost(Connection con, long id) {
       PreparedStatement deleteStat = null;
       try {
           deleteStat = con.prepareStatement(DeleteSQLById);
           deleteStat.setLong(1, id);
           deleteStat.execute();
       } catch (SQLException sqlex) {
           try {
               if (con != null) con.rollback();
           }catch(Exception ex) {}
           _logger.log(Level.WARN, "deleteLanHosts failed and rollback", sqlex);
           if (sqlex != null && sqlex.getNextException() != null) {
               _logger.log(Level.WARN, "deleteLanHosts failed and got SQLException", sqlex.getNextException());
           } else {
               _logger.log(Level.WARN, "deleteLanHosts failed and got SQLException", sqlex);
           }
       } catch (Exception ex) {
           _logger.log(Level.ERROR, "deleteLanHosts caught exception", ex);
       } finally {
          DbUtil.close(deleteStat);
       }
    }

    /**
     * Removes every lan_host row. Unlike deleteLanHost it does not roll back on failure, and the
     * elapsed time is logged even when the delete failed.
     */
    public static void deleteAllLanHosts(Connection con) {
        PreparedStatement deleteStat = null;
        long startTime = System.currentTimeMillis();
        try {
            deleteStat = con.prepareStatement(DeleteAllSQL);
            deleteStat.execute();
        } catch (SQLException sqlex) {
            if (sqlex != null && sqlex.getNextException() != null) {
                _logger.log(Level.ERROR, "deleteAllLanHosts failed and got SQLException", sqlex.getNextException());
            } else {
                _logger.log(Level.ERROR, "deleteAllLanHosts failed and got SQLException", sqlex);
            }
        } catch (Exception ex) {
            _logger.log(Level.ERROR, "deleteAllLanHosts caught exception", ex);
        } finally {
           DbUtil.close(deleteStat);
        }
        _logger.info("deleteAllLanHosts finished in "
                + (System.currentTimeMillis() - startTime) + "ms");
    }

    /**
     * Adds one delete per host id to a single batch and runs it once. On SQLException it rolls
     * back the connection, which, outside auto-commit mode, also undoes any other uncommitted work
     * on it.
     */
    public static void deleteLanHosts(Connection con, List<LanHostImpl> hosts) {
        if (hosts == null || hosts.size() == 0) return;
        PreparedStatement deleteStat = null;
        try {
            deleteStat = con.prepareStatement(DeleteSQLById);
            for (LanHostImpl h : hosts) {
                deleteStat.setLong(1, h.getDBID());
                deleteStat.addBatch();
            }
            deleteStat.executeBatch();
            _logger.log(Level.DEBUG, "done deleteLanHosts: " + hosts.size());
        } catch (SQLException sqlex) {
            try {
                if (con != null) con.rollback();
            }catch(Exception ex) {}
            _logger.log(Level.WARN, "deleteLanHosts failed and rollback", sqlex);
            if (sqlex != null && sqlex.getNextException() != null) {
                _logger.log(Level.WARN, "deleteLanHosts failed and got SQLException", sqlex.getNextException());
            } else {
                _logger.log(Level.WARN, "deleteLanHosts failed and got SQLException", sqlex);
            }
        } catch (Exception ex) {
            _logger.log(Level.ERROR, "deleteLanHosts caught exception", ex);
        } finally {
            DbUtil.close(deleteStat);
        }
    }

    /**
     * Same batch delete as deleteLanHosts but by raw ids and without rollback. A null element
     * fails while unboxing; that is caught and logged, and the batch is then never executed.
     */
    public static void deleteLanHostsByIds(Connection con, List<Long> ids) {
        if (ids == null || ids.size() == 0) return;
        PreparedStatement deleteStat = null;
        try {
            deleteStat = con.prepareStatement(DeleteSQLById);
            for (Long id : ids) {
                deleteStat.setLong(1, id);
                deleteStat.addBatch();
            }
            deleteStat.executeBatch();
            _logger.log(Level.DEBUG, "deleteLanHostsByIds: " + ids.size());
        } catch (Exception ex) {
            _logger.log(Level.ERROR, "deleteLanHostsByIds caught exception", ex);
        } finally {
            DbUtil.close(deleteStat);
        }
    }

    /**
     * Runs two cleanups in order, first orphaned host maps, then lan hosts no map references. Each
     * has its own try, so a failure in the first still lets the second run.
     */
    public static void deleteInvalidLanHosts(Connection con) {
        PreparedStatement hostmapStat = null;
        PreparedStatement lanhostStat = null;
        try {
            hostmapStat = con.prepareStatement(DeleteInvalidHostMaps);
            hostmapStat.execute();
        } catch (SQLException ex) {
            _logger.log(Level.ERROR, "deleteInvalidHostMaps failed. ", ex);
        } finally {
            DbUtil.close(hostmapStat);
        }

        try {
            lanhostStat = con.prepareStatement(DeleteInvalidLanHostSQL);
            lanhostStat.execute();
        } catch (SQLException ex) {
            _logger.log(Level.ERROR, "deleteInvalidLanHosts failed. ", ex);
        } finally {
            DbUtil.close(lanhostStat);
        }
    }

    /**
     * Returns null when the query fails and an empty list when no rows match.
     */
    public static List<LanHostImpl> loadLanHostsBySwitchIdFromDB(Connection con, long swId) {
        List<LanHostImpl> hosts = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = con.prepareStatement(QuerySQLBySwitchId);
            stat.setLong(1, swId);
            stat.setLong(2, swId);
            rs = stat.executeQuery();
            hosts = loadLanHostDBRecord(rs);
        }catch (SQLException ex) {
            _logger.log(Level.ERROR, "loadLanHostsFromDB caught exception", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
        return hosts;
    }

    public static void persistLanHost(Connection con, LanHostImpl host) {
        if (host == null) return;
        PreparedStatement updateStat = null;

        try {
            //This will check preexist and then setup insert or update statement
            updateStat = host.getUpdateSql(con);
            updateStat.execute();
            _logger.log(Level.DEBUG, "done persistLanHost: " + host);
        } catch (SQLException sqlex) {
            try {
                if (con != null) con.rollback();
            }catch(Exception ex) {}
            _logger.log(Level.WARN, "persistLanHost failed and rollback", sqlex);
            if (sqlex != null && sqlex.getNextException() != null) {
                _logger.log(Level.WARN, "persistLanHost failed and got SQLException", sqlex.getNextException());
            } else {
                _logger.log(Level.WARN, "persistLanHost failed and got SQLException", sqlex);
            }
        } catch (Exception ex) {
            _logger.log(Level.WARN, "persistLanHosts caught exception", ex);
        } finally {
          DbUtil.close(updateStat);
        }
    }

    /**
     * Reads the twelve columns by position, in the order the select constants list them. Rows are
     * built with the constructor that takes a port id, so no port lookup is made per row. setDBID
     * sets the id on both the superclass and the base. The caller owns rs and must close it.
     */
    public static List<LanHostImpl> loadLanHostDBRecord(ResultSet rs) throws SQLException {
        List<LanHostImpl> list = new ArrayList<LanHostImpl>();
        while (rs.next()) {
            int i = 1;
            long id = rs.getLong(i++);
            String name = rs.getString(i++);
            String desc = rs.getString(i++);
            String mac = rs.getString(i++);
            long swId = rs.getLong(i++);
            String ifName = rs.getString(i++);
            String ipaddress = rs.getString(i++);
            long swPortId = rs.getLong(i++);
            int vlan = rs.getInt(i++);
            long vhostId = rs.getLong(i++);
            Timestamp createdTime = rs.getTimestamp(i++);
            Timestamp lastUpdatedTime = rs.getTimestamp(i++);

            LanHostImpl lanhost = new LanHostImpl(name, desc, mac, swId, ifName,
                ipaddress, swPortId, vlan, vhostId);
            lanhost.setCreatedTime(createdTime);
            lanhost.setLastUpdatedTime(lastUpdatedTime);
            lanhost.setDBID(id);
            list.add(lanhost);
        }
        return list;
    }

    /**
     * Returns the first matching host, or null when nothing matches or the query fails.
     */
    public static LanHostImpl getLanHostsById(Connection con, long id) {
        LanHostImpl lanHost = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = con.prepareStatement(QuerySQLById);
            stat.setLong(1, id);
            rs = stat.executeQuery();
            List<LanHostImpl> hosts = loadLanHostDBRecord(rs);
            if (hosts != null && !hosts.isEmpty()) {
                lanHost = hosts.get(0);
            }
        }catch (SQLException ex) {
            _logger.log(Level.ERROR, "getLanHostsById caught exception", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
        return lanHost;
    }

    /**
     * Returns null on query failure and an empty list when no row has this vhost id.
     */
    public static List<LanHostImpl> getLanHostsByVhostId(Connection con, long id) {
        List<LanHostImpl> lanHosts = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = con.prepareStatement(QuerySQLByVhostId);
            stat.setLong(1, id);
            rs = stat.executeQuery();
            lanHosts = loadLanHostDBRecord(rs);
        }catch (SQLException ex) {
            _logger.log(Level.ERROR, "getLanHostsByVhostId caught exception", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
        return lanHosts;
    }

    /**
     * checkPreexistRecord runs for every host, even one that already has an id, and a matching row
     * replaces that id. Hosts still at 0 get a sequence id and join the insert batch; the rest
     * join the update batch only when their base reports modified. Example: A new and unmatched, B
     * with id 7 and modified, C with id 9 and unmodified gives one insert with a fresh id, one
     * update for 7, C skipped, and total 3. A host whose binding throws is logged, left out of
     * total, and the loop goes on.
     */
    public static void persistLanHosts(Connection con, List<LanHostImpl> hosts) {
        if (hosts == null || hosts.size() == 0) return;
        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        int total = 0;

        try {
            long startTime = System.currentTimeMillis();
            insertStat = con.prepareStatement(InsertSQL);
            updateStat = con.prepareStatement(UpdateSQL);

            for (LanHostImpl h : hosts) {
                try {
                    h.checkPreexistRecord(con);
                    if (h.getDBID() == 0) {
                        h.setDBID(Sequence.getSequence().getPK());
                        h.setupInsertStatement(insertStat);
                        insertStat.addBatch();
                    } else {
                        if (h.getBaseObject().isModified()) {
                            h.setupUpdateStatement(updateStat);
                            updateStat.addBatch();
                        }
                    }
                    total++;
                } catch (SQLException ex) {
                    _logger.log(Level.ERROR, "persistLanHost '" + h.getName() + "' failed", ex);
                }
            }
            // Both batches run even when empty, inserts first; if the insert batch throws, the
            // update batch is not run.
            insertStat.executeBatch();
            updateStat.executeBatch();
            _logger.log(Level.DEBUG, "persistLanHosts finished in "
                + (System.currentTimeMillis() - startTime) + "ms, persisted: "
                + total);

        } catch (SQLException sqlex) {
            if (sqlex != null && sqlex.getNextException() != null) {
                _logger.log(Level.WARN, "persistLanHosts failed and got SQLException", sqlex.getNextException());
            } else {
                _logger.log(Level.WARN, "persistLanHosts failed and got SQLException", sqlex);
            }
        } catch (Exception ex) {
            _logger.log(Level.WARN, "persistLanHosts caught exception", ex);
        } finally {
           DbUtil.close(insertStat);
           DbUtil.close(updateStat);
        }
    }

    /**
     * Matches only the exact switch id, not its FEX switches. Returns an empty list, not null,
     * when the query fails.
     */
    public static List<Long> getLanHostIdsBySwitchId(Connection con, Long id) {
        List<Long> result = new ArrayList<Long>();
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = con.prepareStatement(QueryIdsBySwitchIdSQL);
            stat.setLong(1, id);
            rs = stat.executeQuery();
            if (rs != null) {
                while (rs.next()) {
                   result.add(rs.getLong(1));
                }
            }
        }catch (SQLException ex) {
            _logger.log(Level.ERROR, "getLanHostIdsFromSwitchId caught exception", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
        return result;
    }

    /**
     * Lists each switch id that has at least one lan host; the list is empty when the query fails.
     */
    public static List<Long> getEthSwitchIds(Connection con) {
        List<Long> result = new ArrayList<Long>();
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = con.prepareStatement(QuerySwitchIdsSQL);
            rs = stat.executeQuery();
            if (rs != null) {
                while (rs.next()) {
                   result.add(rs.getLong(1));
                }
            }
        }catch (SQLException ex) {
            _logger.log(Level.ERROR, "getLanHostsBySwitchId caught exception", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
        return result;
    }

    // Resolves the FEX switch ID from the FEX number in the interface name,
    // falling back to the parent switch ID
    public static long getSwitchIdFromIfName(Connection con, EthSwitchImpl sw, String ifName) {
        // -1 is returned only for a null switch or name; every other path returns the parent's id
        // or a FEX switch id.
        if (sw == null || ifName == null) {
            return -1L;
        }
        Long id = sw.getDBID();
        // A name not starting with "Eth" returns the parent's id at once.
        if (!ifName.startsWith("Eth")) {
            return id.longValue();
        }

        StringTokenizer tokenizer = new StringTokenizer(ifName, "/");
        // FEX number is the first field
        if (!tokenizer.hasMoreElements()) {
            return id.longValue();
        }

        String temp = null;
        // "Ethernet" must be tested before "Eth", since it also starts with "Eth". Example:
        // "Ethernet101/1/5" gives first field "Ethernet101", then "101"; tested the other way
        // round it would become "ernet101" and fail to parse.
        if (ifName.startsWith("Ethernet")) {
            temp = ((String) tokenizer.nextElement()).substring("Ethernet".length());
        } else if (ifName.startsWith("Eth")) {
            temp = ((String) tokenizer.nextElement()).substring("Eth".length());
        }
        // "Eth/1" has "Eth" as its first field, which leaves an empty string, so the parent's id
        // is returned.
        if (temp == null ||  temp.equals("")) {
            return id.longValue();
        }

        // Text that is not a number leaves -1, which the check below sends back to the parent's
        // id; "Eth1/5" parses to 1 and goes the same way.
        int fexId = -1;
        try {
            fexId = Integer.parseInt(temp);
        }catch (Exception e) {
            _logger.log(Level.DEBUG, "ifname='" + ifName + "'. " + e.getMessage());
        }
        _logger.log(Level.DEBUG, "fexID: " + fexId);

        if (fexId < 100) {
            // fexID must be greater than or equal to 100
            return id.longValue();
        }

        PreparedStatement queryStat = null;
        ResultSet rs = null;
        try {
            // Finds a switch linked to sw through ethswitch_fex whose own fex_id equals the parsed
            // number. Each row overwrites id, so with several matches the last row wins; with no
            // rows the parent's id is kept.
            queryStat = con.prepareStatement(
                    "select fs.id, fs.sys_name from ethswitch s, ethswitch fs, ethswitch_fex f where s.id=? and f.switch_id=s.id and fs.id=f.fex_id and fs.fex_id=?");
            queryStat.setLong(1, sw.getDBID());
            queryStat.setInt(2, fexId);
            rs = queryStat.executeQuery();
            if (rs != null) {
                while (rs.next()) {
                   id = rs.getLong(1);
                }
            } else {
                _logger.debug("Cannot find fex switch with fexID=" + fexId + " for switch '" + sw.getName() + "'");
            }
        } catch (SQLException e) {
            // A failed query is logged at info level only, and the parent's id is returned.
            _logger.info("Query FEX switch ID and name failed." + e.getMessage());
        } finally {
            DbUtil.close(rs);
            DbUtil.close(queryStat);
        }
        return id.longValue();
    }

}
