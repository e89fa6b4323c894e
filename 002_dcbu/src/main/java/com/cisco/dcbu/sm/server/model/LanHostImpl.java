/*
 * Stores the MAC addresses seen on a switch interface and VLAN as rows of the lan_host table, and
 * links each row to a host record. Each instance wraps a LanHostBase that holds the column values.
 * getUpdateSql, persistLanHost and persistLanHosts choose between insert and update from the
 * database id, and take new ids from Sequence. Static helpers load, list and delete rows by
 * switch, host, virtual host or id. createHosts merges a freshly reported list for one switch with
 * the stored rows: it attaches each entry to a host, writes the rows, then deletes duplicates and
 * rows that were not reported again. getSwitchIdFromIfName maps an interface name to the switch,
 * or FEX switch, whose id such rows use.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.LanHostBase;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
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
     * Shared by every static and instance method here; almost every database error is logged
     * through it and not rethrown.
     */
    static final TraceLogger _logger = new TraceLogger(Logger.getLogger("fms.model"), 
            false, false, false, false);
    
    public static final String QueryIdByHostIdSQL = "select id from lan_host where host_id=?";
    /**
     * The 13 selected columns are read by position in loadLanHostDBRecord, so this list and the
     * other full selects must keep this exact order.
     */
    public static final String QuerySQLByVhostId = "select id, "+
        "name, description, mac, eth_switch_id, eth_ifname, ipaddress, "+
        "ethswitch_port_id, vlan, vhost_id, host_id, created_time, last_updated_time " +
        "from lan_host where vhost_id=?";
    // Nexus 7K can have FEX, and the interface name need to match one of the fex ids.
    // s.id == sw.getDBID(); f.switch_id==s.id; fs.id==f.fex_id; fs.fex_id==fexId
    public static final String QueryFexNameSQL = "select fs.id, fs.sys_name "+
        "from ethswitch s, ethswitch fs, ethswitch_fex f " +
        "where s.id=? and f.switch_id=s.id " +
        "and fs.id=f.fex_id and fs.fex_id=?";
    /**
     * The switch id is bound twice. The first binding matches rows on the switch itself, the
     * second matches rows on any FEX switch listed under it in ethswitch_fex.
     */
    public static final String QuerySQLBySwitchId = "select id, "+
        "name, description, mac, eth_switch_id, eth_ifname, ipaddress, "+
        "ethswitch_port_id, vlan, vhost_id, host_id, created_time, last_updated_time " +
        "from lan_host where eth_switch_id=? or eth_switch_id in " +
        "(select f.fex_id from ethswitch_fex f where f.switch_id=?)";
    /**
     * Unlike QuerySQLBySwitchId, this matches only rows whose eth_switch_id equals the given id,
     * so rows on FEX switches under it are not returned.
     */
    public static final String QueryIdsBySwitchIdSQL = "select id from lan_host where eth_switch_id=?";
    public static final String QuerySwitchIdsSQL = "select distinct eth_switch_id from lan_host";

    /**
     * Treats mac, switch id, interface name and VLAN together as the natural key of a row;
     * checkPreexistRecord uses it to find the id of a stored row that an unsaved object
     * duplicates.
     */
    public static final String QueryExistingRecordSQL = "select id, "+
        "name, description, mac, eth_switch_id, eth_ifname, ipaddress, "+
        "ethswitch_port_id, vlan, vhost_id, host_id, created_time, last_updated_time " +
        "from lan_host where mac=? and eth_switch_id=? and eth_ifname=? and vlan=?";
    public static final String DeleteAllSQL = "delete from lan_host";
    public static final String DeleteSQLById = "delete from lan_host where id=?";
    public static final String DeleteSQLByHostId = "delete from lan_host where host_id=?";
    /**
     * Removes orphan rows whose switch or host record no longer exists.
     */
    public static final String DeleteInvalidLanHostsSQL = "delete from lan_host l where " +
            "l.eth_switch_id not in (select id from ethswitch) " +
            "or l.host_id not in (select id from host)";
    /**
     * The 13 placeholders are bound in this column order by setupInsertStatement.
     */
    public static final String InsertSQL = "insert into lan_host(id, "+
                "name, description, mac, eth_switch_id, eth_ifname, ipaddress, "+
                "ethswitch_port_id, vlan, vhost_id, host_id, "+
                "created_time, last_updated_time"+
                ") values(?,?,?,?,?, ?,?,?,?,?, ?,?,?)";
    
    /**
     * The 12 placeholders are bound by setupUpdateStatement, with id last for the where clause;
     * created_time is not touched on update.
     */
    public static final String UpdateSQL = "update lan_host set name=?, description=?, "+
                "mac=?, eth_switch_id=?, eth_ifname=?, ipaddress=?, "+
                "ethswitch_port_id=?, vlan=?, vhost_id=?, host_id=?, "+
                "last_updated_time=? where id=?";

    /**
     * Returned by getDBTableName.
     */
    static final String TableName = "LAN_HOST";


    public LanHostImpl(String chassisId) {
        super();
        // Only the chassis id is given here; every other field keeps the LanHostBase defaults.
        _base = new LanHostBase(chassisId);
    }

    public LanHostImpl(String name, String desc, String mac, 
            long ethSwId, String ifName, String ip, int vlan){
        super();
        long portId = -1;
        try {
            // Looks up the port row for this switch and interface name; if the lookup throws, the
            // port id stays -1 and the object is still built.
            portId = EthPortImpl.queryDbIdBySwIdAndIfName(ethSwId, ifName);
        } catch (Exception e) {
            _logger.log(Level.WARN, "failed to get ethswitch port id for [ip='"+ip+", ifName='"+ifName+"']", e);
        }
        _base = new LanHostBase(name, desc, mac, ethSwId, ifName, ip, portId, vlan);
    }
    public LanHostImpl(String name, String desc, String mac, 
            long ethSwId, String ifName, String ip, int vlan, long vhostId){
        super();
        long portId = -1;
        try {
            // Same lookup as the constructor above, plus a virtual host id; a failed lookup leaves
            // the port id at -1.
            portId = EthPortImpl.queryDbIdBySwIdAndIfName(ethSwId, ifName);
        } catch (Exception e) {
            _logger.log(Level.WARN, "failed to get ethswitch port id for [ip='"+ip+", ifName='"+ifName+"']", e);
        }
        _base = new LanHostBase(name, desc, mac, ethSwId, ifName, ip, portId, vlan, vhostId);
    }
    public LanHostImpl(String name, String desc, String mac, 
            long ethSwId, String ifName, String ip, long portId, int vlan){
        super();
        // The port id is supplied by the caller, so no database lookup is made;
        // loadLanHostDBRecord depends on this to avoid one query per row.
        _base = new LanHostBase(name, desc, mac, ethSwId, ifName, ip, portId, vlan);
    }
    public LanHostImpl(String name, String desc, String mac, 
            long ethSwId, String ifName, String ip, long portId, int vlan, long vhostId){
        super();
        _base = new LanHostBase(name, desc, mac, ethSwId, ifName, ip, portId, vlan, vhostId);
    }

    public LanHostImpl(LanHostBase lanHost){
        super();
        final long swId = lanHost.getEthSwitchId();
        final String ifName = lanHost.getEthIfName();
        long portId = -1;
        try {
            // the switch port may not be resolvable yet; the port id is then left unchanged
            portId = EthPortImpl.queryDbIdBySwIdAndIfName(swId, ifName);
            lanHost.setEthSwitchPortId(portId);
        } catch (Exception e) {
            _logger.log(Level.WARN, "failed to get ethswitch port id for [id='"+swId+", ifName='"+ifName+"']", e);
        }
        // The passed object is kept, not copied, so the port id set above and every later setter
        // call also change the caller's LanHostBase.
        _base = lanHost;
    }

    @Override
    public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException {
        PreparedStatement stat = null;
        // An object with id 0 has never been saved; before inserting, it adopts the id of a stored
        // row with the same mac, switch, interface and VLAN, if one exists.
        if (getDBID()==0) {
            checkPreexistRecord(con);
        }
        // Tested again because checkPreexistRecord may have set the id. Example: a new object that
        // matches stored row 42 gets id 42 and becomes an update instead of a duplicate insert.
        if (getDBID()==0) {
            // The new primary key is set before the insert is bound, because setupInsertStatement
            // writes getDBID() into the id column.
            setDBID(Sequence.getSequence().getPK());
            stat = con.prepareStatement(InsertSQL);
            setupInsertStatement(stat);
        } else {
            stat = con.prepareStatement(UpdateSQL);
            setupUpdateStatement(stat);
        }
        return stat;
    }


    @Override
    public String getDBTableName() {
        return TableName;
    }

    @Override
    public FabricImpl getFabric() { return null; }

    public BaseModelObject getBaseObject() { return _base; }

    public String getName(){ return _base.getName(); }
    public void setName(String name){
        _base.setName(name);
    }

    @Override
    public boolean setPresent(boolean isPresent) {
        final boolean wasPresent = _base.isPresent();
        // The XOR is true only when the state actually changes, so repeated calls with the same
        // value fire no change event. The method returns the previous state.
        if (wasPresent^isPresent) {
            _base.setPresent(isPresent);
            propertyChanged((short) 1793, wasPresent, isPresent);
        }
        return wasPresent;
    }

    public LanHostBase getLanHostBase() { return _base; }

    @Override
    public void setDBID(long id) {
        // Keeps the id in the wrapped LanHostBase equal to the id used for database writes.
        super.setDBID(id);
        _base.setId(id);
    }

    public Timestamp getCreatedTime() {
        return _base.getCreatedTime();
    }
    public void setCreatedTime(Timestamp time) {
        _base.setCreatedTime(time);
    }

    public Timestamp getLastUpdatedTime() {
        return _base.getLastUpdatedTime();
    }
    public void setLastUpdatedTime(Timestamp time) {
        _base.setLastUpdatedTime(time);
    }

    public String getMac(){ return _base.getMac(); }
    public void setMac(String mac){
        // A null mac is ignored, so the stored mac is kept.
        if (mac!=null) _base.setMac(mac);
    }

    public String getIpAddress(){ return _base.getIpAddress(); }
    public void setIpAddress(String ip){
        _base.setIpAddress(ip);
    }

    public long getEthSwitchId(){ return _base.getEthSwitchId(); }
    public void setEthSwitchId(long id){
        _base.setEthSwitchId(id);
    }

    public String getEthIfName(){ return _base.getEthIfName(); }
    public void setEthIfName(String ifName){
        _base.setEthIfName(ifName);
    }

    public int getVlan(){ return _base.getVlan(); }
    public void setVlan(int value){
        _base.setVlan(value);
    }

    public long getVhostId() { return _base.getVhostId();}
    public void setVhostId(long vhostId) {
        _base.setVhostId(vhostId);
    }

    public long getHostId() { return _base.getHostId();}
    public void setHostId(long hostId) {
        _base.setHostId(hostId);
    }

    void checkPreexistRecord(Connection con) throws SQLException {
        // prepareStatement is outside the try, so a failure to prepare reaches the caller. A
        // failed query is only logged and leaves the id at 0, which leads getUpdateSql to insert.
        PreparedStatement stat = con.prepareStatement(QueryExistingRecordSQL);
        ResultSet rs = null;
        try {
            stat.setString(1, _base.getMac());
            stat.setLong(2, _base.getEthSwitchId());
            stat.setString(3, _base.getEthIfName());
            stat.setInt(4, _base.getVlan());

            rs = stat.executeQuery();
            // Only the first matching row is used; if several rows share the key, the others are
            // ignored.
            if (rs.next()){
                setDBID(rs.getLong(1));
            }
        } catch (SQLException ex) {
            _logger.log(Level.ERROR, "checkPreexistRecord caught exception", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
    }

    public void setupInsertStatement(PreparedStatement stat) throws SQLException {
        // A null statement is silently ignored.
        if (stat==null)
            return;
        int i = 1;
        stat.setLong(i++, getDBID()); // id
        stat.setString(i++, _base.getName()); // name
        stat.setString(i++, _base.getDescription());// desc
        stat.setString(i++, _base.getMac());
        stat.setLong(i++, _base.getEthSwitchId());
        stat.setString(i++, _base.getEthIfName());
        stat.setString(i++, _base.getIpAddress());
        stat.setLong(i++, _base.getEthSwitchPortId());
        stat.setInt(i++, _base.getVlan());
        stat.setLong(i++, _base.getVhostId());
        stat.setLong(i++, _base.getHostId());
        // A single timestamp fills both created_time and last_updated_time, so a new row starts
        // with equal values.
        Timestamp time = new Timestamp(System.currentTimeMillis());
        stat.setTimestamp(i++, time);
        stat.setTimestamp(i++, time);
    }

    public void setupUpdateStatement(PreparedStatement stat) throws SQLException {
        if (stat==null)
            return;
        int i = 1;
        stat.setString(i++, _base.getName()); // name
        stat.setString(i++, _base.getDescription());// desc
        stat.setString(i++, _base.getMac());
        stat.setLong(i++, _base.getEthSwitchId());
        stat.setString(i++, _base.getEthIfName());
        stat.setString(i++, _base.getIpAddress());
        stat.setLong(i++, _base.getEthSwitchPortId());
        stat.setInt(i++, _base.getVlan());
        stat.setLong(i++, _base.getVhostId());
        stat.setLong(i++, _base.getHostId());
        // Only last_updated_time is refreshed; created_time keeps its stored value.
        stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
        // The id is bound last, to the where clause, so getDBID() must already be non-zero.
        stat.setLong(i++, getDBID());
    }

    public static void createHostsFromLanHosts(Connection con, long swId) {
        // Reloads the stored rows for the switch and its FEX switches and runs them through
        // createHosts; a null list from a failed load makes createHosts return at once.
        List<LanHostImpl> lanHosts = loadLanHostsBySwitchIdFromDB(con, swId);
        createHosts(con, lanHosts);
    }

    public static void createHosts(Connection con, List<LanHostImpl> lanHosts) {
        if (lanHosts==null||lanHosts.isEmpty())
            return;

        long startTime = System.currentTimeMillis();

        LanImpl lan = DCManager.getInstance().getLan();
        // Every entry in lanHosts is assumed to be on the same switch, taken from the first entry;
        // the stored rows for that switch, FEX switches included, are loaded next.
        EthSwitchImpl sw = lan.findEthSwitchByDBID(lanHosts.get(0).getEthSwitchId());

        // get LAN hosts for the sw and delete any duplicates
        List<LanHostImpl> lHosts = getLanHostsBySwitchId(con, sw.getDBID());
        Map <String, LanHostImpl> lhostMap = new HashMap <String, LanHostImpl> ();
        List <LanHostImpl> deleteLanHosts = new ArrayList <LanHostImpl> ();
        if (lHosts!=null){
            for (LanHostImpl l: lHosts){
                // Rows are matched by name, switch id, interface and VLAN, for example
                // "hostA-12-Eth1/3-10". This differs from the mac-based key in
                // QueryExistingRecordSQL. The first stored row with a key is kept and each later
                // one is queued for deletion.
                String name = l.getName()+"-"+l.getEthSwitchId()+"-"+l.getEthIfName() + "-" + l.getVlan();
                if (lhostMap.get(name)==null)
                    lhostMap.put(name, l);
                else
                    deleteLanHosts.add(l);
            }
        }
        List <HostImpl> updateHosts = new ArrayList <HostImpl> ();
        List <LanHostImpl> updateLanHosts = new ArrayList <LanHostImpl> ();
        for (LanHostImpl l : lanHosts) {
            HostImpl host = null;
            // When the MAC is already known, the LAN host is attached to the host found by MAC,
            // and any other host with the same name is deleted. The row is then skipped: it is not added
            // to updateLanHosts, so it is not persisted here, and its existing row is deleted
            // below.
            if (HostManager.isMacAddressExist(l)) {
                host = HostImpl.getHostByMac(con, l.getMac());
                if (host != null) {
                    HostImpl deleteHost = HostImpl.getHostByName(con, l.getName());
                    if (deleteHost != null && deleteHost.getDBID() != host.getDBID()) {
                        HostImpl.deleteHost(con, deleteHost);
                    }
                    l.setHostId(host.getDBID());
                    if (host.getVhostId() > 0) {
                        l.setVhostId(host.getVhostId());
                    }
                }
                continue;
            }
            // When the MAC is not yet known, the host is found by name or else created and saved
            // at once, so that it has a database id before the LAN host points to it.
            if (host==null) host = HostImpl.getHostByName(con, l.getName());
            if (host==null) {
                // create data
                host = new HostImpl(l.getName());
                HostImpl.persistHost(con, host);
            }
            if (host != null) {
                // Copies data from the LAN host into the host and queues the host to be saved
                // after the LAN host rows.
                host.setData(con, l);
                updateHosts.add(host);
            }

            String name = l.getName()+"-"+l.getEthSwitchId()+"-"+l.getEthIfName() + "-" + l.getVlan();
            // If a stored row has the same key, that row is reused and pointed at the host, so its
            // id is kept. Otherwise the incoming object is saved as a new row and its key is
            // recorded so a later duplicate in the list reuses it.
            LanHostImpl e = lhostMap.get(name);
            if (e != null) {
                e.setHostId(host.getDBID());
                updateLanHosts.add(e);
            } else {
                l.setHostId(host.getDBID());
                updateLanHosts.add(l);
                lhostMap.put(name, l);
            }
        }
        // LAN host rows are written and committed before the hosts are saved and before any rows
        // are deleted.
        persistLanHosts(con, updateLanHosts);
        if (updateHosts.size()>0)
            HostImpl.persistHosts(con, updateHosts);

        // Removes the key of every row just saved. The keys left over belong to stored rows with
        // no match in this report. Example: stored keys A, B and C with reported keys A and C
        // leave B, and B is deleted.
        for (LanHostImpl l : updateLanHosts) {
            String key = l.getName()+"-"+l.getEthSwitchId()+"-"+l.getEthIfName() + "-" + l.getVlan();
            if (lhostMap.get(key) != null) {
                lhostMap.remove(key);
            }
        }
        if (lhostMap.size() > 0) {
            deleteLanHosts.addAll(lhostMap.values());
        }
        if(deleteLanHosts.size() > 0) {
            deleteLanHosts(con, deleteLanHosts);
        }
        _logger.info("createLanHosts for sw='"+sw.getIpAddress()+"' finished in "
                  +(System.currentTimeMillis()-startTime)+"ms" 
                  + ", LAN hosts: " + lanHosts.size() + ", updated hosts: " + updateHosts.size()
                  + ", deleted LAN hosts: " + deleteLanHosts.size());
    }

    public static void deleteLanHostByHostId(Connection con, long id) {
        PreparedStatement deleteStat = null;
        try {
            deleteStat = con.prepareStatement(DeleteSQLByHostId);
            // Deletes every row that points to the given host. There is no commit here, so the
            // caller's transaction decides when it takes effect.
            deleteStat.setLong(1, id);
            deleteStat.execute();
        } catch (SQLException sqlex) {
            // On failure the whole connection is rolled back, including earlier uncommitted work
            // by the caller; the error is only logged.
            try {if (con != null) con.rollback();} catch (Exception ex) {}
            _logger.log(Level.WARN, "deleteLanHostByHostId failed and rollback", sqlex);
            // When the driver chains a further exception, that chained exception is logged as
            // well.
            if (sqlex!=null && sqlex.getNextException()!=null)
                _logger.log(Level.WARN, "deleteLanHostByHostId failed and got SQLException", sqlex.getNextException());
            else
                _logger.log(Level.WARN, "deleteLanHostByHostId failed and got SQLException", sqlex);
        } catch (Exception ex) {
            _logger.log(Level.ERROR, "deleteLanHostByHostId caught exception", ex);
        } finally {
            DbUtil.close(deleteStat);
        }
    }

    public static void deleteAllLanHosts(Connection con) {
        PreparedStatement deleteStat = null;
        long startTime = System.currentTimeMillis();
        try {
            deleteStat = con.prepareStatement(DeleteAllSQL);
            // There is no commit or rollback here, and failures are only logged, so the caller
            // sees no error.
            deleteStat.execute();
        } catch (SQLException sqlex) {
            if (sqlex!=null && sqlex.getNextException()!=null)
                _logger.log(Level.ERROR, "deleteAllLanHosts failed and got SQLException", sqlex.getNextException());
            else
                _logger.log(Level.ERROR, "deleteAllLanHosts failed and got SQLException", sqlex);
        } catch (Exception ex) {
            _logger.log(Level.ERROR, "deleteAllLanHosts caught exception", ex);
        } finally {
            DbUtil.close(deleteStat);
        }
        _logger.info("deleteAllLanHosts finished in "
                  +(System.currentTimeMillis()-startTime)+"ms");
    }


    public static void deleteLanHosts(Connection con, List<LanHostImpl> hosts) {
        if (hosts==null||hosts.size()==0)
            return;

        PreparedStatement deleteStat = null;
        try {
            deleteStat = con.prepareStatement(DeleteSQLById);
            // All deletes run in a single batch and are then committed. The commit also covers any
            // earlier uncommitted work on the same connection, which in createHosts includes the
            // preceding writes.
            for (LanHostImpl h: hosts) {
                deleteStat.setLong(1, h.getDBID());
                deleteStat.addBatch();
            }
            deleteStat.executeBatch();

            con.commit();
            _logger.log(Level.DEBUG, "done deleteLanHosts: "+hosts.size());
        } catch (SQLException sqlex) {
            // A failed batch rolls back the connection and is only logged, so the caller cannot
            // tell that the rows remain.
            try {if (con != null) con.rollback();} catch (Exception ex) {}
            _logger.log(Level.WARN, "deleteLanHosts failed and rollback", sqlex);
            if (sqlex!=null && sqlex.getNextException()!=null)
                _logger.log(Level.WARN, "deleteLanHosts failed and got SQLException", sqlex.getNextException());
            else
                _logger.log(Level.WARN, "deleteLanHosts failed and got SQLException", sqlex);
        } catch (Exception ex) {
            _logger.log(Level.ERROR, "deleteLanHosts caught exception", ex);
        } finally {
            DbUtil.close(deleteStat);
        }
    }

    public static void deleteLanHostsByIds(Connection con, List<Long> ids) {
        if (ids==null||ids.size()==0)
            return;

        PreparedStatement deleteStat = null;
        try {
            deleteStat = con.prepareStatement(DeleteSQLById);
            // Each id is unboxed when it is bound. Unlike deleteLanHosts there is no commit or
            // rollback here, and every failure is only logged.
            for (Long id: ids) {
                deleteStat.setLong(1, id);
                deleteStat.addBatch();
            }
            deleteStat.executeBatch();
            _logger.log(Level.DEBUG, "deleteLanHostsByIds: "+ids.size());
        } catch (Exception ex) {
            _logger.log(Level.ERROR, "deleteLanHostsByIds caught exception", ex);
        } finally {
            DbUtil.close(deleteStat);
        }
    }

    public static void deleteInvalidLanHosts() {
        Connection con = null;
        try {
            // Takes its own connection from ConnectionManager and always closes it in the finally
            // block.
            con = ConnectionManager.getConnection();
            deleteInvalidLanHosts(con);
        } catch (SQLException ex) {
            _logger.log(Level.ERROR, "deleteInvalidLanHosts failed. ", ex);
        } finally {
            DbUtil.close(con);
        }
    }

    public static void deleteInvalidLanHosts(Connection con) {
        PreparedStatement lanhostStat = null;
        try {
            // A single statement removes every orphan row; failures are only logged.
            lanhostStat = con.prepareStatement(DeleteInvalidLanHostsSQL);
            lanhostStat.execute();
        } catch (SQLException ex) {
            _logger.log(Level.ERROR, "deleteInvalidLanHosts failed. ", ex);
        } finally {
            DbUtil.close(lanhostStat);
        }
    }


    public static List<LanHostImpl> loadLanHostsBySwitchIdFromDB(Connection con, long swId) {
        List<LanHostImpl> hosts = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = con.prepareStatement(QuerySQLBySwitchId);
            // The switch id fills both placeholders of QuerySQLBySwitchId, so rows on FEX switches
            // under this switch are included.
            stat.setLong(1, swId);
            stat.setLong(2, swId);
            rs = stat.executeQuery();
            hosts = loadLanHostDBRecord(rs);
        }  catch (SQLException ex) {
            _logger.log(Level.ERROR, "loadLanHostsFromDB caught exception", ex);
        }finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
        // Null if the query failed, otherwise a list that may be empty; callers have to tell these
        // two apart.
        return hosts;
    }

    public static void persistLanHost(Connection con, LanHostImpl host) {
        if (host==null)
            return;

        PreparedStatement updateStat = null;
        try {
            // Chooses insert or update through getUpdateSql, which may assign a new id. Nothing is
            // committed here.
            updateStat = host.getUpdateSql(con);
            updateStat.execute();
            _logger.log(Level.DEBUG, "done persistLanHost: "+host);
        } catch (SQLException sqlex) {
            try {if (con != null) con.rollback();} catch (Exception ex) {}
            _logger.log(Level.WARN, "persistLanHost failed and rollback", sqlex);
            if (sqlex!=null && sqlex.getNextException()!=null)
                _logger.log(Level.WARN, "persistLanHost failed and got SQLException", sqlex.getNextException());
            else
                _logger.log(Level.WARN, "persistLanHost failed and got SQLException", sqlex);
        } catch (Exception ex) {
            _logger.log(Level.WARN, "persistLanHosts caught exception", ex);
        } finally {
            DbUtil.close(updateStat);
        }
    }


    /**
     * Reads every remaining row of a result set that selects the 13 lan_host columns in
     * QuerySQLByVhostId order. The caller still owns and closes the result set.
     */
    public static List<LanHostImpl> loadLanHostDBRecord(ResultSet rs) throws SQLException {
        List<LanHostImpl> list = new ArrayList<LanHostImpl>();
        while (rs.next()){
            int i = 1;
            // For SQL NULL, JDBC getLong and getInt return 0, so a missing host or virtual host id
            // reads as 0.
            final long id = rs.getLong(i++);
            final String name = rs.getString(i++);
            final String desc = rs.getString(i++);
            final String mac = rs.getString(i++);
            final long swId = rs.getLong(i++);
            final String ifName = rs.getString(i++);
            final String ipaddress = rs.getString(i++);
            final long swPortId = rs.getLong(i++);
            final int vlan = rs.getInt(i++);
            final long vhostId = rs.getLong(i++);
            final long hostId = rs.getLong(i++);
            final Timestamp createdTime = rs.getTimestamp(i++);
            final Timestamp lastUpdatedTime = rs.getTimestamp(i++);

            final LanHostImpl lanhost = new LanHostImpl(name, desc, mac, 
                                                        swId, ifName, ipaddress,
                                                        swPortId, vlan, vhostId);
            lanhost.setCreatedTime(createdTime);
            lanhost.setLastUpdatedTime(lastUpdatedTime);
            // The id is set after construction and also copied into the wrapped LanHostBase by the
            // setDBID override.
            lanhost.setDBID(id);
            lanhost.setHostId(hostId);
            list.add(lanhost);
        }

        return list;
    }

    public static List<Long> getLanHostIdsByHostId(Connection con, long id) {
        // Never null: the list is empty when nothing matches or the query fails.
        List<Long> ids = new ArrayList<Long>();
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = con.prepareStatement(QueryIdByHostIdSQL);
            stat.setLong(1, id);
            rs = stat.executeQuery();
            if (rs!=null) {
                while (rs.next()) {
                    ids.add(rs.getLong(1));
                }
            }
        }  catch (SQLException ex) {
            _logger.log(Level.ERROR, "getLanHostsByVhostId caught exception", ex);
        }finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
        return ids;
    }

    public static List<LanHostImpl> getLanHostsByVhostId(Connection con, long id) {
        List<LanHostImpl> lanHosts = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = con.prepareStatement(QuerySQLByVhostId);
            stat.setLong(1, id);
            rs = stat.executeQuery();
            // Null if the query fails, otherwise a list that may be empty.
            lanHosts = loadLanHostDBRecord(rs);
        }  catch (SQLException ex) {
            _logger.log(Level.ERROR, "getLanHostsByVhostId caught exception", ex);
        }finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
        return lanHosts;
    }

    public static void persistLanHosts(Connection con, List<LanHostImpl> hosts) {
        if (hosts==null||hosts.size()==0)
            return;

        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        int total = 0;
        try {
            long startTime = System.currentTimeMillis();
            insertStat = con.prepareStatement(InsertSQL);
            updateStat = con.prepareStatement(UpdateSQL);
            for (LanHostImpl h: hosts) {
                try {
                    // New rows get a primary key and join the insert batch. Stored rows join the
                    // update batch only if their LanHostBase reports a change, so unchanged rows
                    // cost no write.
                    if (h.getDBID()==0) {
                        h.setDBID(Sequence.getSequence().getPK());
                        h.setupInsertStatement(insertStat);
                        insertStat.addBatch();
                    } else if (h.getBaseObject().isModified()) {
                        h.setupUpdateStatement(updateStat);
                        updateStat.addBatch();
                    }
                    // Counts every entry bound without error, including unchanged rows that were
                    // not written.
                    total++;
                } catch (SQLException ex) {
                    _logger.log(Level.ERROR, "persistLanHost '"+h.getName()+"' failed", ex);
                }
            }
            // The insert batch runs before the update batch, and both are committed together. A
            // failure is logged without a rollback, so partial changes stay pending on the
            // connection.
            insertStat.executeBatch();
            updateStat.executeBatch();

            con.commit();
            _logger.log(Level.DEBUG, "persistLanHosts finished in "
                      +(System.currentTimeMillis()-startTime)
                      +"ms, persisted: "+total);
        } catch (SQLException sqlex) {
            if (sqlex!=null && sqlex.getNextException()!=null)
                _logger.log(Level.WARN, "persistLanHosts failed and got SQLException", sqlex.getNextException());
            else
                _logger.log(Level.WARN, "persistLanHosts failed and got SQLException", sqlex);
        } catch (Exception ex) {
            _logger.log(Level.WARN, "persistLanHosts caught exception", ex);
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
        }
    }
    
    public static List<LanHostImpl> getLanHostsBySwitchId(Connection con, Long id) {
        List<LanHostImpl> result = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            // Same query and binding as loadLanHostsBySwitchIdFromDB, so FEX rows are included;
            // null is returned if the query fails.
            stat = con.prepareStatement(QuerySQLBySwitchId);
            stat.setLong(1, id);
            stat.setLong(2, id);
            rs = stat.executeQuery();
            if (rs!=null) {
            	result = loadLanHostDBRecord(rs);
            }
        }  catch (SQLException ex) {
            _logger.log(Level.ERROR, "getLanHostIdsFromSwitchId caught exception", ex);
        }finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
        return result;
    }

    public static List<Long> getLanHostIdsBySwitchId(Connection con, Long id) {
        // Never null; only rows attached directly to the given switch id are returned.
        List<Long> result = new ArrayList<Long>();
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = con.prepareStatement(QueryIdsBySwitchIdSQL);
            stat.setLong(1, id);
            rs = stat.executeQuery();
            if (rs!=null) {
                while (rs.next()) {
                    result.add(rs.getLong(1));
                }
            }
        }  catch (SQLException ex) {
            _logger.log(Level.ERROR, "getLanHostIdsFromSwitchId caught exception", ex);
        }finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
        return result;
    }

    public static List<Long> getEthSwitchIds(Connection con) {
        // Lists each switch id that at least one stored row refers to, each id once.
        List<Long> result = new ArrayList<Long>();
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = con.prepareStatement(QuerySwitchIdsSQL);
            rs = stat.executeQuery();
            if (rs!=null) {
                while (rs.next()) {
                    result.add(rs.getLong(1));
                }
            }
        }  catch (SQLException ex) {
            _logger.log(Level.ERROR, "getLanHostsBySwitchId caught exception", ex);
        }finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
        return result;
    }

    // 'map' the interface name to switch id. There are 2 simple cases to handle.
    // 1. a physical switch refer to its own switch. 
    // 2. a fex switch refer to the virtual switch instead of the parent switch
    public static long getSwitchIdFromIfName(Connection con, EthSwitchImpl sw, String ifName) {
        // Returns -1 when the switch or interface name is missing; otherwise the result defaults
        // to the switch's own id.
        if (sw==null || ifName==null) {
            return -1;
        }
        long id = sw.getDBID();
        if (ifName.startsWith("Eth")) {
            // this can be "EthernetXXX" or "EthXXXX".
            // As we determined, the FEX ID is 3 digits
            // XXX/1/7
            StringTokenizer tokenizer = new StringTokenizer(ifName, "/");
            if (tokenizer.hasMoreElements()) {
                String temp = null;
                if (ifName.startsWith("Ethernet")) {
                    // The first '/'-separated token, minus its prefix, is the candidate FEX id.
                    // Example: "Ethernet101/1/7" gives "101" and "Eth1/5" gives "1".
                    temp = ((String)tokenizer.nextElement()).substring("Ethernet".length());
                } else if (ifName.startsWith("Eth")) {
                    temp = ((String)tokenizer.nextElement()).substring("Eth".length());
                }
                if (temp!=null && !temp.equals("")) {
                    int fexId = -1;
                    try {
                        // A token that is not a number leaves fexId at -1, so the switch's own id
                        // is returned.
                        fexId = Integer.parseInt(temp);
                    } catch (Exception e) {
                        _logger.log(Level.DEBUG, "ifname='"+ifName+"'. "+e.getMessage());
                    }
                    _logger.log(Level.DEBUG, "fexID: "+fexId);
                    // Example: "Eth1/5" gives 1, which is below 100, so the interface stays on the
                    // switch itself. "Ethernet101/1/7" gives 101, which triggers the query for the
                    // FEX switch.
                    if (fexId>=100) {
                        // we only handle nexus 7K for FEX, then fexid is at least 3 digit, like 101, 102, etc
                        PreparedStatement queryStat = null;
                        ResultSet rs = null;
                        try{
                            queryStat = con.prepareStatement(QueryFexNameSQL);
                            queryStat.setLong(1, sw.getDBID());
                            queryStat.setInt(2, fexId);
                            rs = queryStat.executeQuery();
                            if (rs!=null) {
                                while(rs.next()){
                                    // If several rows match, the id from the last row is used; if
                                    // none match, the parent switch id is kept.
                                    id = rs.getLong(1);
                                }
                            } else {
                                _logger.debug("Cannot find fex switch with fexID="+fexId+" for switch '"+sw.getName()+"'");
                            }
                         } catch(SQLException e) {
                           _logger.info("Query FEX switch ID and name failed."+e.getMessage());
                         } finally {
                             DbUtil.close(rs);
                             DbUtil.close(queryStat);
                         }
                    }
                }
            }
        }

        return id;
    }

    /**
     * Holds every column value; all accessors and statement binders read or write through it.
     */
    private final LanHostBase _base;
}
