/*
 * Maps rows of the statistics table to in-memory objects and writes them back. Each row is keyed
 * by a source and destination id and holds current, weekly, monthly and yearly traffic rates and
 * error totals. The static finders turn a key string array into one of several typed lookups:
 * switch WWN and interface index, end-port WWN, Ethernet switch address, or extra OID name. Each
 * lookup runs a prepared query and decodes rows through loadFromResultSet. updateDB dispatches on
 * the type code to an update routine that reuses passed-in or found records, rebuilds them from
 * inventory ports when none exist or count is zero, fills in values and persists each record.
 * InventoryPersistentManager then asks getUpdateSql for an insert or an update statement, chosen
 * by whether a database id is known.
 */
package com.cisco.dcbu.sm.server.pm;

import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.InventoryPersistentManager;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.db.PersistentWrapperIf;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.model.AbstractDBObjectImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.EthPortImpl;
import com.cisco.dcbu.sm.server.model.FcPortImpl;
import com.cisco.dcbu.sm.server.model.PmExtraOidImpl;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Extends the shared DB object base so the inventory persistence manager can save it; the database
 * id that decides insert versus update is read and set through getDBID and setDBID.
 */
public class PMStatistics extends AbstractDBObjectImpl {
    static final int TOTAL_SAMPLES_PER_TIMERANGE = 12;

    /**
     * Binds the pair twice in swapped order, so a record stored as A to B is also found when
     * looked up as B to A; checkPreexistRecord relies on this.
     */
    static final String QuerySQL = "select * from statistics where (src_id=? and dest_id=?) or (src_id=? and dest_id=?)";

    /**
     * The 37 placeholders are bound by position in the insert branch of getUpdateSql, so adding or
     * moving a column means renumbering every later index there.
     */
    static final String InsertSQL = "insert into statistics (src_id, dest_id, type, capacity, avg_rx, avg_tx, total_discard, total_err, last_update_time, last_threshold_event_time, threshold_event_count, max_rx, max_tx, last_week_avg_rx,last_week_avg_tx, last_week_max_rx,last_week_max_tx,last_week_total_discard, last_week_total_err, last_month_avg_rx,last_month_avg_tx,last_month_max_rx, last_month_max_tx ,last_month_total_discard, last_month_total_err , last_year_avg_rx, last_year_avg_tx ,last_year_max_rx ,last_year_max_tx, last_year_total_discard, last_year_total_err, rrd_file, xml_file, total_rxtx, last_week_total_rxtx, last_month_total_rxtx, last_year_total_rxtx) values(?, ?, ?, ?,?, ?,?,?,?,?,?, ?,?, ?,?,?,?,?,?, ?,?,?,?,?,?, ?,?,?,?,?,?,?,?, ?,?,?,?)";

    /**
     * Holds 35 SET placeholders followed by the four key placeholders; the update branch of
     * getUpdateSql binds them by position, so this list and those calls must stay in step.
     */
    static final String UpdateSQL = "update statistics set type=?, capacity=?, avg_rx=?, avg_tx=?, total_discard=?, total_err=?, last_update_time=?, last_threshold_event_time=?, threshold_event_count=?, max_rx=?, max_tx=?, "
            + "last_week_avg_rx=?,last_week_avg_tx=?, last_week_max_rx=?,last_week_max_tx=?,last_week_total_discard=?,last_week_total_err=?, "
            + "last_month_avg_rx=?,last_month_avg_tx=?,last_month_max_rx=?, last_month_max_tx =?,last_month_total_discard =?,last_month_total_err =?, "
            + "last_year_avg_rx=?, last_year_avg_tx =?,last_year_max_rx =?,last_year_max_tx=?, last_year_total_discard=?,last_year_total_err=?, "
            + "rrd_file=?, xml_file=?, total_rxtx=?, last_week_total_rxtx=?, last_month_total_rxtx=?, last_year_total_rxtx=? "
            + "where (src_id=? and dest_id=?) or (src_id=? and dest_id=?)";

    /**
     * Matches only the exact src/dest order, unlike the query and update statements.
     */
    static final String DeleteSQL = "delete from statistics where src_id=? and dest_id=?";

    /**
     * Ethernet switch-to-switch lookup. ip_address is compared with raw address bytes, so callers
     * bind InetAddress.getAddress() rather than a dotted string. Placeholder order is address 1,
     * address 2, ifIndex 1, ifIndex 2.
     */
    static final String QuerySQLBySwitchIpIfIndex = "select ps.* from statistics ps, ethswitch s1, ethswitch s2, ethswitch_port sp1, ethswitch_port sp2 where s1.ip_address = ? and s2.ip_address = ? and sp1.switch_id = s1.id and sp1.if_index = ? and sp2.switch_id = s2.id and sp2.if_index = ? and ((ps.src_id = sp1.id and ps.dest_id = sp2.id) or (ps.src_id = sp2.id and ps.dest_id = sp1.id))";

	/**
	 * Single Ethernet interface lookup by switch address bytes and ifIndex; it matches on src_id
	 * only.
	 */
	static final String QuerySQLBySwitchIpIfIndex_Intf = "select ps.* from statistics ps, ethswitch s1, ethswitch_port sp1 where s1.ip_address = ? and sp1.switch_id = s1.id and sp1.if_index = ? and ps.src_id = sp1.id ";

    
	/**
	 * FC inter-switch link lookup. Placeholder order is wwn1, wwn2, ifIndex1, ifIndex2, and the
	 * port pair matches in either direction.
	 */
	static final String QuerySQLBySwitchWwnPortIfIndex = "select ps.* from statistics ps, switch s1, switch s2, switch_port sp1, switch_port sp2 "
            + "where s1.wwn = ? and s2.wwn = ? and sp1.switch_id = s1.id and sp1.if_index = ? and sp2.switch_id = s2.id "
            + "and sp2.if_index = ? and ((ps.src_id = sp1.id and ps.dest_id = sp2.id) or (ps.src_id = sp2.id and ps.dest_id = sp1.id))";

    /**
     * Single end-port records are stored with dest_id 0, so this returns only per-port rows and
     * never flows.
     */
    static final String QuerySQLByEndPortWwn = "select statistics.* from statistics, end_port where end_port.wwn=? and statistics.src_id=end_port.id and statistics.dest_id=0";

    /**
     * Flow between two end ports, matched in either direction.
     */
    static final String QuerySQLByFlowEndPortWwn = "select statistics.* from statistics, end_port ep1, end_port ep2 where ep1.wwn=? and ep2.wwn=? and ((statistics.src_id=ep1.id and statistics.dest_id=ep2.id) or (statistics.src_id=ep2.id and statistics.dest_id=ep1.id))";

    /**
     * Extra OID records are found by the switch IP text and OID name as stored in pm_extraoid,
     * then narrowed by the statistics type.
     */
    static final String QuerySQLByExtraOidWwn = "select statistics.* from statistics, pm_extraoid where pm_extraoid.switchip=? and pm_extraoid.name=? and "
            + "statistics.src_id=pm_extraoid.id and statistics.type = ? ";

    /**
     * NPV link lookup by core switch WWN and F-port index; only the core side is constrained, and
     * the match is on src_id.
     */
    static final String QueryNpvBySwitchWwnPortIfIndex = "select statistics.* from statistics, npv_link, switch, switch_port "
            + "  where switch.wwn=? and npv_link.core_switch_id = switch.id "
            + " and switch_port.switch_id = switch.id and switch_port.if_index= npv_link.f_port_index " + " and npv_link.f_port_index=? and statistics.src_id=switch_port.id";

    /**
     * Returns san id then fabric id, which findPMStatisticsSanFabric reads by column position.
     */
    static final String QuerySQLByEndPortId = "select fabric.san_id, fabric.id from end_port, fabric where end_port.id=? and fabric.id=end_port.fabric_id";

    /**
     * Switch-port variant of the same two-column san/fabric lookup.
     */
    static final String QuerySQLBySwitchPortId = "select fabric.san_id, fabric.id from switch_port, switch, fabric where switch_port.id=? and switch.id=switch_port.switch_id and fabric.id=switch.fabric_id";

    /**
     * ip_address holds raw address bytes, which callers decode with InetAddress.getByAddress.
     */
    static final String QuerySqlSwitchByWwn = "select s.ip_address from switch s where s.wwn=?";
    
    static final String QuerySqlSwitchIpAndFidByWwn = "select s.ip_address, s.fabric_id from switch s where s.wwn=?";

    /**
     * Maps an Ethernet switch, found by its raw address bytes, to the lan id in lanswitch_map.
     */
    static final String QuerySqlEthSwitchFidByIp = "select lanswitch_map.lan_id from ethswitch, lanswitch_map where ethswitch.id=lanswitch_map.id and ethswitch.ip_address=?";

    /**
     * Gigabit Ethernet port on an FC switch, stored as a single-port record with dest_id 0.
     */
    static final String QueryGigeSQLBySwitchWwnPortIfIndex = "select ps.* from statistics ps, switch s,  switch_port sp where s.wwn = ? "
            + " and  sp.switch_id = s.id and sp.if_index = ? and ps.src_id = sp.id and ps.dest_id=0 ";

    /**
     * Maps an Ethernet switch port id to the lan id of the switch that owns it.
     */
    static final String QuerySQLByEthSwitchPortId = "select lanMap.lan_id from ethswitch_port, ethswitch, lanswitch_map lanMap  "
            + "where ethswitch_port.id=? and ethswitch_port.switch_id=ethswitch.id and ethswitch.id=lanMap.id";

    // mandatory members
    long _src_id;
    /**
     * Stays 0 for single-port and extra-OID records, and the dest_id=0 queries depend on that.
     */
    long _dest_id;
    /**
     * Type code set by updateDB's caller or by findPMStatistics(String[]); it selects both the
     * lookup query and the update routine.
     */
    int _type;
    String _rrdFile;
    String _xmlFile;
    /**
     * Rates start as NaN, so a value that was never filled from a sample or a row stays distinct
     * from zero. The rx+tx sums written by getUpdateSql become NaN whenever either part is NaN.
     */
    double _avg_rx = Double.NaN;
    double _avg_tx = Double.NaN;
    double _rx_tx = Double.NaN;
    double _max_rx = Double.NaN;
    double _max_tx = Double.NaN;
    double _total_err = Double.NaN;
    double _total_discard = Double.NaN;

    /**
     * The week, month and year groups are overwritten only when the matching array passed to the
     * update routines is non-null. Otherwise a record keeps what it was loaded with, or NaN if it
     * was built fresh.
     */
    double _week_avg_rx = Double.NaN;
    double _week_avg_tx = Double.NaN;
    double _week_rx_tx = Double.NaN;
    double _week_max_rx = Double.NaN;
    double _week_max_tx = Double.NaN;
    double _week_total_err = Double.NaN;
    double _week_total_discard = Double.NaN;

    double _month_avg_rx = Double.NaN;
    double _month_avg_tx = Double.NaN;
    double _month_rx_tx = Double.NaN;
    double _month_max_rx = Double.NaN;
    double _month_max_tx = Double.NaN;
    double _month_total_err = Double.NaN;
    double _month_total_discard = Double.NaN;

    double _year_avg_rx = Double.NaN;
    double _year_avg_tx = Double.NaN;
    double _year_rx_tx = Double.NaN;
    double _year_max_rx = Double.NaN;
    double _year_max_tx = Double.NaN;
    double _year_total_err = Double.NaN;
    double _year_total_discard = Double.NaN;

    boolean _isErrorFile;
    /**
     * Link capacity. setStats uses it to cap current rates, and a value of zero or less turns the
     * cap off.
     */
    long _capacity;
    /**
     * May be null; it is bound as-is into last_threshold_event_time.
     */
    Timestamp _last_event_time;
    int _event_count;

    /**
     * Builds the key from the argument's ids, not this object's: src 12 and dest 34 give "12_34".
     * Order matters, so the reversed pair gives a different key.
     */
    Object getFlowKey(PMStatistics ps) {
        String key = String.valueOf(ps._src_id) + "_" + String.valueOf(ps._dest_id);
        return key;
    }

    public long getSrcId() {
        return _src_id;
    }
    
    public long getDestId() {
    	return _dest_id;
    }

    /**
     * Stamps the current wall-clock time.
     */
    public void setLastEventTime() {
        _last_event_time = new Timestamp(System.currentTimeMillis());
    }
    
    public void setLastEventTime(Timestamp time) {
        _last_event_time = time;
    }
    
    public Timestamp getLastEventTime() {
        return _last_event_time;
    }

    /**
     * A last event time must have been set or loaded first; a null value makes this throw
     * NullPointerException.
     */
    public long getLastEventSystemTime() {
        return _last_event_time.getTime();
    }
    
    public void setEventCount(int count) {
        _event_count = count;
    }

    public int getEventCount() {
        return _event_count;
    }

    /**
     * Reads every remaining row into a new object; the caller still owns and closes the result
     * set. Columns not read here, such as xml_file and the rx/tx totals, leave their fields at the
     * NaN or null defaults. The database id is not set, so a later save finds the row through
     * checkPreexistRecord. An empty result gives an empty list, never null.
     */
    public static List<PMStatistics> loadFromResultSet(ResultSet srs) throws SQLException {
        ArrayList<PMStatistics> ll = new ArrayList<PMStatistics>();
        while (srs.next()) {
            PMStatistics ps = new PMStatistics();
            ps._src_id = srs.getLong("src_id");
            ps._dest_id = srs.getLong("dest_id");
            ps._type = srs.getInt("type");
            ps._capacity = srs.getLong("capacity");
            ps._rrdFile = srs.getString("rrd_file");
            ps._avg_rx = srs.getDouble("avg_rx");
            ps._avg_tx = srs.getDouble("avg_tx");
            ps._max_rx = srs.getDouble("max_rx");
            ps._max_tx = srs.getDouble("max_tx");
            ps._total_err = srs.getDouble("total_err");
            ps._total_discard = srs.getDouble("total_discard");

            ps._week_avg_rx = srs.getDouble("last_week_avg_rx");
            ps._week_avg_tx = srs.getDouble("last_week_avg_tx");
            ps._week_max_rx = srs.getDouble("last_week_max_rx");
            ps._week_max_tx = srs.getDouble("last_week_max_tx");
            ps._week_total_err = srs.getDouble("last_week_total_err");
            ps._week_total_discard = srs.getDouble("last_week_total_discard");

            ps._month_avg_rx = srs.getDouble("last_month_avg_rx");
            ps._month_avg_tx = srs.getDouble("last_month_avg_tx");
            ps._month_max_rx = srs.getDouble("last_month_max_rx");
            ps._month_max_tx = srs.getDouble("last_month_max_tx");
            ps._month_total_err = srs.getDouble("last_month_total_err");
            ps._month_total_discard = srs.getDouble("last_month_total_discard");

            ps._year_avg_rx = srs.getDouble("last_year_avg_rx");
            ps._year_avg_tx = srs.getDouble("last_year_avg_tx");
            ps._year_max_rx = srs.getDouble("last_year_max_rx");
            ps._year_max_tx = srs.getDouble("last_year_max_tx");
            ps._year_total_err = srs.getDouble("last_year_total_err");
            ps._year_total_discard = srs.getDouble("last_year_total_discard");

            ps._last_event_time = srs.getTimestamp("last_threshold_event_time");
            ps._event_count = srs.getInt("threshold_event_count");

            ll.add(ps);
        }
        return ll;
    }
    
    /**
     * Returns {san id, fabric id} for a record whose src_id is a switch port (types 1, 6, 8, 9) or
     * an end port (types 2, 3, 4). Null means the type has no such lookup, no row matched, or the
     * query failed and was logged. SQLException is caught here, not thrown.
     */
    public long[] findPMStatisticsSanFabric() throws SQLException  {
        String sql = null;
        
        switch (_type) {
        case 1:
        case 6:
        case 8:
        case 9:
            sql = QuerySQLBySwitchPortId;
            break;
        case 2:
        case 3:
        case 4:
            sql = QuerySQLByEndPortId;
            break;
        default:	// no san/fabric lookup for the other types
            return null;
        }
        
        Connection conn = null;
        PreparedStatement pstmt_s = null; 
        ResultSet rs =null;
        try {
            // Each finder opens its own connection from ConnectionManager and closes it in
            // finally, however it exits.
            conn = ConnectionManager.getConnection();
            pstmt_s = conn.prepareStatement(sql);
            pstmt_s.setLong(1, _src_id);
            rs = pstmt_s.executeQuery();
            // Returning here still runs the finally block, so the connection is released.
            if (!rs.next())
                return null;
            long ids[] = new long[2];
            ids[0] = rs.getLong(1);
            ids[1] = rs.getLong(2);
            // Closing early and nulling the references leaves nothing for the finally block's
            // DbUtil.close calls to close a second time.
            rs.close();
            rs=null;
            pstmt_s.close();
            pstmt_s=null;
            return ids;
        } catch (SQLException ex) {
            PM._Logger.warn("PM find san/fabric error: " + ex.getMessage(), ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt_s);
            DbUtil.close(conn);
        }
        return null;
    }

    public static String findSwitchIpByWwn(byte[] wwn) throws SQLException {
        
        Connection conn = null;
        PreparedStatement pstmt_s = null;
        ResultSet rs =null;
        try {
            conn = ConnectionManager.getConnection();
            pstmt_s = conn.prepareStatement(QuerySqlSwitchByWwn);
            pstmt_s.setBytes(1, wwn);
            rs = pstmt_s.executeQuery();
            if (!rs.next())
                return null;
            return InetAddress.getByAddress(rs.getBytes(1)).getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt_s);
            DbUtil.close(conn);
        }
        return null;    
    }
    
    /**
     * Returns a raw list of [ip String, fabric id Long] for the first matching switch. The list is
     * empty when no switch matches and null after a printed error. updateOtherDB casts the two
     * entries by these positions.
     */
    public static List findSwitchIpAndFidByWwn(byte[] wwn) throws SQLException {
        
        Connection conn = null;
        PreparedStatement pstmt_s = null;
        ResultSet rs =null;
        try {
            conn = ConnectionManager.getConnection();
            pstmt_s = conn.prepareStatement(QuerySqlSwitchIpAndFidByWwn);
            pstmt_s.setBytes(1, wwn);
            rs = pstmt_s.executeQuery();
            List rlist = new ArrayList();
            if (rs.next()) {
            	String ip = InetAddress.getByAddress(rs.getBytes(1)).getHostAddress();
            	// getLong gives 0 for a SQL NULL fabric id, and that 0 is what gets boxed here.
            	Long fid = rs.getLong(2);
            	rlist.add(ip);
            	rlist.add(fid);
            }
            return rlist;
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt_s);
            DbUtil.close(conn);
        }
        return null;
    }
    
    /**
     * Resolves the text address to bytes to match ethswitch.ip_address and returns the lan id from
     * lanswitch_map. Every failure path falls through to a warning and -1: no match, an
     * unresolvable address or an SQL error. Callers must treat -1 as not found.
     */
    public static Long findEthSwitchFidByIP(String ipStr) throws SQLException {
        Connection conn = null;
        PreparedStatement pstmt_s = null;
        ResultSet rs =null;
        try {
            conn = ConnectionManager.getConnection();
            pstmt_s = conn.prepareStatement(QuerySqlEthSwitchFidByIp);
            // getByName parses a literal address directly; a host name would need a name lookup
            // before the query can be bound.
            InetAddress add = InetAddress.getByName(ipStr);
            byte[] bytes = add.getAddress();
            pstmt_s.setBytes(1, bytes);
            rs = pstmt_s.executeQuery();
            List rlist = new ArrayList();
            if (rs.next()) {
            	return rs.getLong(1);
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt_s);
            DbUtil.close(conn);
        }
        PM._Logger.warn("PM Cannot find EthSwitch with IP: " + ipStr);
        return new Long(-1);
    }

    /**
     * Returns the lan id of the Ethernet switch that owns the port in _src_id. It returns -1 when
     * no row matches or when the query fails and is logged.
     */
    public long findPMStatisticsLanId() throws SQLException  {
        String sql = null;
        
        sql = QuerySQLByEthSwitchPortId;
        long lanId = -1;
        
        Connection conn = null;
        PreparedStatement pstmt_s = null; 
        ResultSet rs =null;
        try {
            conn = ConnectionManager.getConnection();
            pstmt_s = conn.prepareStatement(sql);
            pstmt_s.setLong(1, _src_id);
            rs = pstmt_s.executeQuery();
            if (!rs.next())
                return lanId;
            lanId = rs.getLong(1);
            
            rs.close();
            rs=null;
            pstmt_s.close();
            pstmt_s=null;
            
        } catch (SQLException ex) {
            PM._Logger.warn("PM find LanId error: " + ex.getMessage(), ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt_s);
            DbUtil.close(conn);
        }
        return lanId;
    }

    /**
     * Finds NPV link records by core switch WWN and F-port index. Returns null after a logged SQL
     * error, otherwise a possibly empty list.
     */
    public static List<PMStatistics> findNpvPMStatistics(byte[] wwn1, int if1) throws SQLException {

        Connection conn = null;
        PreparedStatement pstmt_s = null;
        List<PMStatistics> pms = null;
        ResultSet rs =null;
        try {
            conn = ConnectionManager.getConnection();
            pstmt_s = conn.prepareStatement(QueryNpvBySwitchWwnPortIfIndex);
            pstmt_s.setBytes(1, wwn1);
            pstmt_s.setInt(2, if1);
            rs = pstmt_s.executeQuery();
            pms = loadFromResultSet(rs);
        } catch (SQLException ex) {
            PM._Logger.error("findNpvPMStatistics error", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt_s);
            DbUtil.close(conn);
        }
        return pms;
    }

    /**
     * ISL lookup by both switch WWNs and interface indexes. The SQL matches the pair in either
     * direction, so swapping the two ends returns the same rows. Returns null after a printed
     * error.
     */
    public static List<PMStatistics> findPMStatistics(byte[] wwn1, int if1, byte[] wwn2, int if2) throws SQLException {

        Connection conn = null;
        PreparedStatement pstmt_s = null;
        List<PMStatistics> pms = null;
        ResultSet rs =null;
        try {
            conn = ConnectionManager.getConnection();
            pstmt_s = conn.prepareStatement(QuerySQLBySwitchWwnPortIfIndex);
            pstmt_s.setBytes(1, wwn1);
            pstmt_s.setBytes(2, wwn2);
            pstmt_s.setInt(3, if1);
            pstmt_s.setInt(4, if2);
            rs = pstmt_s.executeQuery();
            pms = loadFromResultSet(rs);
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt_s);
            DbUtil.close(conn);
        }
        return pms;	
    }
    
    /**
     * Ethernet ISL lookup by dotted addresses. toInetAddress failures are DBExceptions and land in
     * the generic catch, so an unresolvable address also returns null.
     */
    public static List<PMStatistics> findPMStatistics(String ip1, int if1, String ip2, int if2) throws SQLException {

        Connection conn = null;
        PreparedStatement pstmt_s = null;
        List<PMStatistics> pms = null;
        ResultSet rs =null;
        try {
            conn = ConnectionManager.getConnection();
            pstmt_s = conn.prepareStatement(QuerySQLBySwitchIpIfIndex);
            InetAddress ipAddr1 = toInetAddress(ip1);
            InetAddress ipAddr2 = toInetAddress(ip2);
            pstmt_s.setBytes(1, ipAddr1.getAddress());
            pstmt_s.setBytes(2, ipAddr2.getAddress());
            pstmt_s.setInt(3, if1);
            pstmt_s.setInt(4, if2);
            rs = pstmt_s.executeQuery();
            pms = loadFromResultSet(rs);
        } catch (SQLException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
        	e.printStackTrace();
		} finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt_s);
            DbUtil.close(conn);
        }
        return pms;	
    }
    
    /**
     * Single Ethernet interface lookup; address conversion errors are caught and return null, the
     * same as SQL errors.
     */
    public static List<PMStatistics> findPMStatistics(String ip1, int if1) throws SQLException {

        Connection conn = null;
        PreparedStatement pstmt_s = null;
        List<PMStatistics> pms = null;
        ResultSet rs =null;
        try {
            conn = ConnectionManager.getConnection();
            pstmt_s = conn.prepareStatement(QuerySQLBySwitchIpIfIndex_Intf);
            pstmt_s.setBytes(1, InetAddress.getByName(ip1).getAddress());
            pstmt_s.setInt(2, if1);
            rs = pstmt_s.executeQuery();
            pms = loadFromResultSet(rs);
        } catch (SQLException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
        	e.printStackTrace();
		} finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt_s);
            DbUtil.close(conn);
        }
        return pms;	
    }

    /**
     * Gige port lookup. The connection is taken outside the try, so a failure to get one
     * propagates to the caller instead of returning null.
     */
    public static List<PMStatistics> findPMStatistics(byte[] wwn1, int if1) throws SQLException {

        Connection conn = ConnectionManager.getConnection();
        PreparedStatement pstmt_s = null;
        List<PMStatistics> pms = null;
        ResultSet rs =null;
        try {
            pstmt_s = conn.prepareStatement(QueryGigeSQLBySwitchWwnPortIfIndex);
            pstmt_s.setBytes(1, wwn1);
            pstmt_s.setInt(2, if1);
            rs = pstmt_s.executeQuery();
            pms = loadFromResultSet(rs);
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt_s);
            DbUtil.close(conn);
        }
        return pms;	
    }

    /**
     * Extra OID lookup by switch IP text, OID name and type; returns null after a printed error.
     */
    public static List<PMStatistics> findOtherPMStatistics(String ip, String name, int type) throws SQLException {

        Connection conn = null;
        PreparedStatement pstmt_s = null;
        List<PMStatistics> pms = null;
        ResultSet rs =null;
        try {
            conn = ConnectionManager.getConnection();
            pstmt_s = conn.prepareStatement(QuerySQLByExtraOidWwn);
            pstmt_s.setString(1, ip);
            pstmt_s.setString(2, name);
            pstmt_s.setInt(3, type);
            rs = pstmt_s.executeQuery();
            pms = loadFromResultSet(rs);
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt_s);
            DbUtil.close(conn);
        }
        return pms;	
    }
    
    /**
     * Per-end-port records (dest_id 0) for one end-port WWN.
     */
    public static List<PMStatistics> findPMStatistics(byte[] wwn) throws SQLException {
        Connection conn = null;
        PreparedStatement pstmt_s = null;
        List<PMStatistics> pms = null;
        ResultSet rs =null;
        try {
            conn = ConnectionManager.getConnection();
            pstmt_s = conn.prepareStatement(QuerySQLByEndPortWwn);
            pstmt_s.setBytes(1, wwn);
            rs = pstmt_s.executeQuery();
            pms = loadFromResultSet(rs);
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt_s);
            DbUtil.close(conn);
        }
        return pms;	
    }
    

    /**
     * Flow records between two end ports in either direction; returns null after a logged error.
     */
    public static List<PMStatistics> findPMStatistics(byte[] wwn1, byte[] wwn2) throws SQLException {
        Connection conn = null;
        PreparedStatement pstmt_s = null;
        List<PMStatistics> pms = null;
        ResultSet rs =null;
        try {
            conn = ConnectionManager.getConnection();
            pstmt_s = conn.prepareStatement(QuerySQLByFlowEndPortWwn);
            pstmt_s.setBytes(1, wwn1);
            pstmt_s.setBytes(2, wwn2);
            rs = pstmt_s.executeQuery();
            pms = loadFromResultSet(rs);
        } catch (SQLException ex) {
            PM._Logger.error("findPMStatistics error", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt_s);
            DbUtil.close(conn);
        }
        return pms;	
    }
    
    /**
     * Delegates to the inventory persistence manager, which gets its statement from getUpdateSql.
     */
    public void persistObject() throws SQLException, DBException {
        InventoryPersistentManager.getInstance().persistDBObject(this);
    }

    public static List<PMStatistics> findPMStatistics(String[] v, int type) throws Exception {
        // look up pm statistics based on type
        boolean hasColon = false;
        
        // A null v[0] leaves hasColon false.
        if (v[0]!=null && v[0].indexOf(':') >=0)
            hasColon = true;
        
        switch (type) {
        case 3:
        case 4:
            return findPMStatistics(SnmpString.fromHexString(v[0], hasColon));
        case 6:
            // Type 6 reads the interface index from v[1]; a non-numeric part throws
            // NumberFormatException out of this method.
            int intf = Integer.parseInt(v[1]);
            return findPMStatistics(SnmpString.fromHexString(v[0], hasColon), intf);

        case 1:
        case 8:
        case 9:
            // Key layout for the ISL and NPV types: v[0] and v[2] are the two switch WWNs, and
            // v[1] and v[3] are their interface indexes.
            int if1 = Integer.parseInt(v[1]);
            int if2 = Integer.parseInt(v[3]);
            return findPMStatistics(SnmpString.fromHexString(v[0], hasColon), if1, SnmpString.fromHexString(v[2], hasColon), if2);
        case 2:
            return findPMStatistics(SnmpString.fromHexString(v[0], hasColon), SnmpString.fromHexString(v[1], hasColon));
            
        case 10:
        	String ipS1 = v[0];
        	ipS1 = ipS1.replace("X", ".");
            int intf1 = Integer.parseInt(v[1]);
            String ipS2 = v[2];
            ipS2 = ipS2.replace("X", ".");
            int intf2 = Integer.parseInt(v[3]);
        	return findPMStatistics(ipS1, intf1 , ipS2 , intf2);
        
        case 11:
        	String ipStr1 = v[0];
        	ipStr1 = ipStr1.replace("X", ".");
            int inf = Integer.parseInt(v[1]);
        	return findPMStatistics(ipStr1 , inf);
        
        default:
            return null;
        }
    }

    // resolve the PMStatistics type from the key parts first
    public static List<PMStatistics> findPMStatistics(String[] v) throws Exception {
        // Only the part count and marker values decide the type. One part gives 3 (single WWN).
        // Three parts give 11 with "ethintf", 6 with "gige", otherwise 2 (flow). Four parts give
        // 10 if v[0] contains 'X', otherwise 1. Six, eight and nine parts give 6, 8 and 9.
        // Anything else becomes 5, for which the typed finder returns null. Types 4 and 15 are
        // never chosen here.
        int type;
        switch (v.length) {
        case 1:
            type = 3;	// single wwn
            break;
        case 3:
            // v[2] must be non-null here, or equals throws NullPointerException.
            if (v[2].equals("ethintf"))
            	type = 11;
            else if(v[2].equals("gige")) {
                type = 6;
            }else
                type = 2;
            break;
        case 4:
            // For example, {"10X0X0X1","5","10X0X0X2","7"} becomes type 10 because 'X' separates
            // the address octets.
            if(v[0].contains("X")) {
            	type = 10;
            } else
            	type = 1;
            break;
        case 6:
            type = 6;
            break;
        case 8:
            type = 8;
            break;
        case 9:
            type = 9;
            break;
        default:
            type = 5;
        }
        return findPMStatistics(v, type);
    }
    
    /**
     * Routes one sample to the routine for its type, and each routine returns the records it
     * saved. stat carries records from an earlier call so the lookup can be skipped, and count ==
     * 0 forces records to be rebuilt from inventory. Types 1 and 9 share the ISL routine, and
     * types 3 and 4 share the port routine. Flow and extra-OID types ignore isErrorFile. Unknown
     * types are logged and give null.
     */
    public static List<PMStatistics> updateDB(String rrdFile, double[] avgs, double[] week_avgs, double[] month_avgs, double[] year_avgs,
            int type, String[] v, boolean isErrorFile, long capacity, List<PMStatistics> stat, int count) throws SQLException, DBException, NumberFormatException {
        List<PMStatistics> ret = null;
        
        // look up pm statistics based on type
        switch (type) {
        case 1:
            ret = updateIslDB(stat, rrdFile, avgs, week_avgs, month_avgs, year_avgs, type, v, isErrorFile, capacity, count);
            break;

        case 3:
        case 4:
            ret = updatePortDB(stat, rrdFile, avgs, week_avgs, month_avgs, year_avgs, type, v, isErrorFile, capacity, count);
            break;

        case 10:
            ret = updateEtherIslDB(stat, rrdFile, avgs, week_avgs, month_avgs, year_avgs, type, v, isErrorFile, capacity, count);
            break;
            
        case 11:
        	ret = updateEthIntfDB(stat, rrdFile, avgs, week_avgs, month_avgs, year_avgs, type, v, isErrorFile, capacity, count);
            break;
            
        case 2:
            ret = updateFlowDB(stat, rrdFile, avgs, week_avgs, month_avgs, year_avgs, type, v, capacity, count);
            break;

        case 6:
            ret = updateGigeDB(stat, rrdFile, avgs, week_avgs, month_avgs, year_avgs, type, v, isErrorFile, capacity, count);
            break;

        case 8:
            ret = updateNPVDB(stat, rrdFile, avgs, week_avgs, month_avgs, year_avgs, type, v, isErrorFile, capacity, count);
            break;
            
        case 9:
            ret = updateIslDB(stat, rrdFile, avgs, week_avgs, month_avgs, year_avgs, type, v, isErrorFile, capacity, count);
            break;
            
        case 5:
        	ret = updateOtherDB(stat, rrdFile, avgs, week_avgs, month_avgs, year_avgs, type, v, capacity,count);
            break;
        case 15:
        	ret = updateEtherOtherDB(stat, rrdFile, avgs, week_avgs, month_avgs, year_avgs, type, v, capacity,count);
            break;
        default:
            PM._Logger.warn("Unrecognized statistics type " + type + ", not update to db");
        }
        
        return ret;
    }
    
    

    /**
     * Saves extra-OID samples for an FC switch named by the hex WWN in v[0], with the OID name
     * taken from v[1].
     */
    private static List<PMStatistics> updateOtherDB(List<PMStatistics> exStat, String rrdFile, double[] avgs, double[] week_avgs, double[] month_avgs, double[] year_avgs, 
            int type, String[] v, long capacity, int count) throws SQLException, DBException {
    	List<PMStatistics> ps = exStat;
    	// Rewrites v[1] in the caller's array: text after the first '.' is dropped and '-' becomes
    	// '.', so "x-y.z" becomes "x.y". v[1] must contain a '.', or substring throws
    	// StringIndexOutOfBoundsException.
    	v[1] = v[1].substring(0, v[1].indexOf('.'));
    	v[1] = v[1].replace('-', '.');
    	// With no carried-over records, stored ones are looked up by the switch's IP text and the
    	// cleaned name; an unknown WWN gives a null IP, which is passed on as-is.
    	if (ps == null || ps.size() == 0) {
    		String ipStr = findSwitchIpByWwn(SnmpString.fromHexString(v[0], false));
    		ps = PMStatistics.findOtherPMStatistics(ipStr, v[1], type);
    	}
        
        // Rebuilt objects carry only src_id, with dest_id left at 0. Their database id is resolved
        // later by checkPreexistRecord, so a rebuild updates existing rows instead of duplicating
        // them.
        if (ps == null || ps.size() == 0 || count == 0) {
            Connection con = ConnectionManager.getConnection();
            List<PmExtraOidImpl> otherList = null;
            try {
            	// The two-entry list is read by position as IP, then fabric id. An empty list
            	// leaves otherList null and the result empty.
            	List lis = findSwitchIpAndFidByWwn(SnmpString.fromHexString(v[0], false));
            	if (lis != null && lis.size() > 0 ) {
            		String ip = (String)lis.get(0);
            		Long fid = (Long)lis.get(1);
                    otherList = PmExtraOidImpl.searchFromDBByWwnAndSwitchIpAndFid(con, ip, v[1], fid);
            	}
                
            } catch (SQLException ex) {
                throw ex;
            } finally {
                DbUtil.close(con);
            }
            
            ps = new ArrayList<PMStatistics>();
            if (otherList != null) {
                for (PmExtraOidImpl otherImpl : otherList) {
                    PMStatistics psele = new PMStatistics();
                	 // A missing or unsaved OID entry aborts the whole update with a DBException
                	 // before anything is persisted.
                	 if (otherImpl == null || otherImpl.getDBID() == 0L)
                         throw new DBException("ExtraOid  " + v[0] + ":" + v[1] + " not found in fabric discovery, performance data is not updated in database");
                     psele._src_id = otherImpl.getDBID();
                     ps.add(psele);
                }
            }
           
        }
        
        for (PMStatistics psele : ps) {
        	psele._rrdFile = rrdFile;
        	psele._type = type;
        	psele._capacity = capacity;
        	// A single-series sample: avgs[0] is copied to both the rx and tx averages and avgs[1]
        	// to both maxima, with no capacity cap, unlike setStats.
        	psele._avg_rx = avgs[0];
            psele._avg_tx = avgs[0];
            psele._max_rx = avgs[1];
            psele._max_tx = avgs[1];
            if (week_avgs != null) {
            	psele._week_avg_rx = week_avgs[0];
                psele._week_avg_tx = week_avgs[0];
                psele._week_max_rx = week_avgs[1];
                psele._week_max_tx = week_avgs[1];
            }
            
            if (month_avgs != null) {
            	psele._month_avg_rx = month_avgs[0];
                psele._month_avg_tx = month_avgs[0];
                psele._month_max_rx = month_avgs[1];
                psele._month_max_tx = month_avgs[1];
            }
        	
            if (year_avgs != null) {
            	psele._year_avg_rx = year_avgs[0];
                psele._year_avg_tx = year_avgs[0];
                psele._year_max_rx = year_avgs[1];
                psele._year_max_tx = year_avgs[1];
            }
        	// Records are persisted one by one, so a failure part-way leaves the earlier records
        	// saved.
        	InventoryPersistentManager.getInstance().persistDBObject(psele);
        }
        return ps;
	}
    
    /**
     * Ethernet variant of the extra-OID update, where v[0] is already dotted IP text.
     */
    private static List<PMStatistics> updateEtherOtherDB(List<PMStatistics> exStat, String rrdFile, double[] avgs, double[] week_avgs, double[] month_avgs, double[] year_avgs, 
            int type, String[] v, long capacity, int count) throws SQLException, DBException {
    	List<PMStatistics> ps = exStat;
    	// Rewrites the caller's v[1] by cutting it at its last '.', so "a.b.c" becomes "a.b".
    	// Without a '.', substring throws StringIndexOutOfBoundsException.
    	v[1] = v[1].substring(0, v[1].lastIndexOf('.'));
    	String ipStr = v[0];
    	
    	if (ps == null || ps.size() == 0) {
    		ps = PMStatistics.findOtherPMStatistics(ipStr, v[1], type);
    	}
        
        if (ps == null || ps.size() == 0 || count == 0) {
            Connection con = ConnectionManager.getConnection();
            List<PmExtraOidImpl> otherList = null;
            try {
            	if (ipStr != null) {
            		// A switch that is not found yields -1 here, which is passed on as the fabric
            		// id for the search.
            		Long fid = findEthSwitchFidByIP(ipStr);
                    otherList = PmExtraOidImpl.searchFromDBByWwnAndSwitchIpAndFid(con, ipStr, v[1], fid);
                }
            	
            	
            } catch (SQLException ex) {
            	throw ex;
			} finally {
                DbUtil.close(con);
            }
            
            ps = new ArrayList<PMStatistics>();
            // When nothing in inventory matches, an empty list is returned and nothing is
            // persisted.
            if (otherList == null)
            	return ps;
            
                for (PmExtraOidImpl otherImpl : otherList) {
                    PMStatistics psele = new PMStatistics();
                	 if (otherImpl == null || otherImpl.getDBID() == 0L)
                         throw new DBException("ExtraOid  " + v[0] + ":" + v[1] + " not found in fabric discovery, performance data is not updated in database");
                     psele._src_id = otherImpl.getDBID();
                     ps.add(psele);
                }
           
        }
        
        for (PMStatistics psele : ps) {
        	psele._rrdFile = rrdFile;
        	psele._type = type;
        	psele._capacity = capacity;
        	psele._avg_rx = avgs[0];
            psele._avg_tx = avgs[0];
            psele._max_rx = avgs[1];
            psele._max_tx = avgs[1];
            if (week_avgs != null) {
            	psele._week_avg_rx = week_avgs[0];
                psele._week_avg_tx = week_avgs[0];
                psele._week_max_rx = week_avgs[1];
                psele._week_max_tx = week_avgs[1];
            }
            
            if (month_avgs != null) {
            	psele._month_avg_rx = month_avgs[0];
                psele._month_avg_tx = month_avgs[0];
                psele._month_max_rx = month_avgs[1];
                psele._month_max_tx = month_avgs[1];
            }
        	
            if (year_avgs != null) {
            	psele._year_avg_rx = year_avgs[0];
                psele._year_avg_tx = year_avgs[0];
                psele._year_max_rx = year_avgs[1];
                psele._year_max_tx = year_avgs[1];
            }
        	InventoryPersistentManager.getInstance().persistDBObject(psele);
        }
        return ps;
	}

	/**
	 * Saves a flow sample between two end ports whose hex WWNs are v[0] and v[1].
	 */
	private static List<PMStatistics> updateFlowDB(List<PMStatistics> exStat, String rrdFile, double[] avgs, double[] week_avgs, double[] month_avgs, double[] year_avgs, 
    		int type, String[] v, long capacity, int count) throws SQLException, DBException {
    	List<PMStatistics> ps = exStat;
    	if (ps == null || ps.size() == 0) {
    		ps = findPMStatistics(SnmpString.fromHexString(v[0], false), SnmpString.fromHexString(v[1], false));
    	}
        
        if (ps == null || ps.size() == 0 || count == 0) {
	    	List<EndPortImpl> epList1 = null;
	        List<EndPortImpl> epList2 = null;
	
	        Connection con = ConnectionManager.getConnection();
	        try {
	        	epList1 = EndPortImpl.searchFromDBByWwn(con, SnmpString.fromHexString(v[0], false));
	            epList2 = EndPortImpl.searchFromDBByWwn(con, SnmpString.fromHexString(v[1], false));
	        } catch (SQLException ex) {
	            throw ex;
	        } finally {
	            DbUtil.close(con);
	        }
	        
	        
	        // If either end is missing from inventory, the update aborts with a DBException naming
	        // that WWN.
	        if (epList1 == null || epList1.size() == 0) {
	            throw new DBException("NPort " + v[0] + " not found in fabric discovery, performance data is not updated in database");
	        } else if (epList2 == null || epList2.size() == 0) {
	            throw new DBException("NPort " + v[1] + " not found in fabric discovery, performance data is not updated in database");
	        }
        
	        ps = new ArrayList<PMStatistics>();
	        // Ports are paired by list position up to the shorter list. With 3 ports for v[0] and
	        // 2 for v[1], records pair entry 0 with 0 and 1 with 1, and the third is skipped.
	        int arrSize = epList1.size() > epList2.size() ? epList2.size() : epList1.size();
	        for (int i = 0; i < arrSize ; i ++) {
	        	PMStatistics psele = new PMStatistics();
	        	psele._src_id = epList1.get(i).getDBID();
	        	psele._dest_id = epList2.get(i).getDBID();
	        	ps.add(psele);
	        }
        }
        
        for (PMStatistics psele : ps) {
        	setStats(rrdFile, avgs, week_avgs, month_avgs, year_avgs, type, capacity, psele);
        	InventoryPersistentManager.getInstance().persistDBObject(psele);
	    }
        return ps;
    }
    
    

    /**
     * Fills one record from a four-value sample laid out as avg rx, avg tx, max rx, max tx. Every
     * non-null array passed in must hold at least four entries.
     */
    private static void setStats(String rrdFile, double[] avgs, double[] week_avgs, double[] month_avgs, double[] year_avgs, int type,
            long capacity, PMStatistics ps) {
        ps._rrdFile = rrdFile;
        ps._type = type;
        ps._capacity = capacity;

        // current rates are capped at a tenth of the capacity
        ps._avg_rx = capacity > 0 && avgs[0] > capacity/10 ? (capacity/10) : avgs[0];
        // capacity/10 is long division. With capacity 1000, a rate of 250 is stored as 100;
        // capacity 15 caps rates at 1.
        ps._avg_tx = capacity > 0 && avgs[1] > capacity/10  ? (capacity/10) : avgs[1];
        ps._max_rx = capacity > 0 && avgs[2] > capacity/10  ? (capacity/10) : avgs[2];
        ps._max_tx = capacity > 0 && avgs[3] > capacity/10  ? (capacity/10) : avgs[3];
        
        // Period values are stored without the capacity cap.
        if (week_avgs != null) {
            ps._week_avg_rx = week_avgs[0];
            ps._week_avg_tx = week_avgs[1];
            ps._week_max_rx = week_avgs[2];
            ps._week_max_tx = week_avgs[3];
        }

        if (month_avgs != null) {
            ps._month_avg_rx = month_avgs[0];
            ps._month_avg_tx = month_avgs[1];
            ps._month_max_rx = month_avgs[2];
            ps._month_max_tx = month_avgs[3];
        }

        if (year_avgs != null) {
            ps._year_avg_rx = year_avgs[0];
            ps._year_avg_tx = year_avgs[1];
            ps._year_max_rx = year_avgs[2];
            ps._year_max_tx = year_avgs[3];
        }
    }

    /**
     * Saves samples for single end ports matched by the hex WWN in v[0]. One WWN can match several
     * end-port rows, and each gets its own record.
     */
    private static List<PMStatistics> updatePortDB(List<PMStatistics> exStat, String rrdFile, double[] avgs, double[] week_avgs, double[] month_avgs, double[] year_avgs,
            int type, String[] v, boolean isErrorFile, long capacity, int count) throws SQLException, DBException {
        
    	List<PMStatistics> ps = exStat;
    	if (ps == null || ps.size() == 0) {
    		ps = findPMStatistics(SnmpString.fromHexString(v[0], false));
    	}
    	
        if (ps == null || ps.size() == 0 || count == 0) {
            Connection con = ConnectionManager.getConnection();
            List<EndPortImpl> epList = null;
            try {
                epList = EndPortImpl.searchFromDBByWwn(con, SnmpString.fromHexString(v[0], false));
            } catch (SQLException ex) {
                throw ex;
            } finally {
                DbUtil.close(con);
            }
	        
            ps = new ArrayList<PMStatistics>();
	        for (EndPortImpl epImpl : epList) {
	            // Any end port without a database id aborts the update with a DBException before
	            // any record is saved.
	            if (epImpl == null || epImpl.getDBID() == 0L)
	                throw new DBException("NPort " + v[0] + " not found in fabric discovery, performance data is not updated in database");
	            PMStatistics psele = new PMStatistics();
	            psele._src_id = epImpl.getDBID();
	            ps.add(psele);
	        }
        }
        
        // setStats also sets rrdFile, type and capacity, so for traffic samples these three lines
        // repeat its work; for error samples they are the only place these fields are set.
        for (PMStatistics psele : ps) {
        	
            psele._rrdFile = rrdFile;
            psele._type = type;
            psele._capacity = capacity;
            
            // An error-file sample sets only the discard and error totals and leaves the rates as
            // loaded or NaN; a traffic sample sets only the rates.
            if (!isErrorFile) {
                setStats(rrdFile, avgs, week_avgs, month_avgs, year_avgs, type, capacity, psele);
            } else {
                setErrorStats(avgs, week_avgs, month_avgs, year_avgs, psele);
            }
            
            InventoryPersistentManager.getInstance().persistDBObject(psele);
        }
        
        return ps;
    }


    /**
     * Error samples are laid out as discards, then errors, so any non-null period array needs at
     * least two entries.
     */
    private static void setErrorStats(double[] avgs, double[] week_avgs, double[] month_avgs, double[] year_avgs, PMStatistics ps) {
        ps._total_discard = avgs[0];
        ps._total_err = avgs[1];

        if (week_avgs != null) {
            ps._week_total_discard = week_avgs[0];
            ps._week_total_err = week_avgs[1];
        }

        if (month_avgs != null) {
            ps._month_total_discard = month_avgs[0];
            ps._month_total_err = month_avgs[1];
        }

        if (year_avgs != null) {
            ps._year_total_discard = year_avgs[0];
            ps._year_total_err = year_avgs[1];
        }
    }

    /**
     * Saves NPV link samples. Existing records are found by the core switch WWN v[0] and index
     * v[1] alone. A rebuild needs both ends, v[0]/v[1] and v[2]/v[3], to be present as FC ports.
     */
    private static List<PMStatistics> updateNPVDB(List<PMStatistics> exStat, String rrdFile, double[] avgs, double[] week_avgs, double[] month_avgs, double[] year_avgs,
            int type, String[] v, boolean isErrorFile, long capacity, int count) throws SQLException, DBException {
        
    	List<PMStatistics> ps = exStat;
    	// Indexes are parsed up front, so a non-numeric key part throws NumberFormatException
    	// before any lookup.
    	int if1 = Integer.parseInt(v[1]);
        int if2 = Integer.parseInt(v[3]);
        if (ps == null || ps.size() == 0) {
        	// v[2] and v[3] take no part in this lookup.
        	ps = findNpvPMStatistics(SnmpString.fromHexString(v[0], false), if1);
        }
        
        if (ps == null || ps.size() == 0 || count == 0) {
	
	        List<FcPortImpl> ifal1 = FcPortImpl.searchFromDBBySwitchWwnIfIndex(SnmpString.fromHexString(v[0], false), if1);
	        if (ifal1 == null || ifal1.size() == 0)
	            throw new DBException("interface " + if1 + " on switch " + v[0] + " not found in fabric discovery, performance data is not updated in database");
	        
	        
	        List<FcPortImpl> ifal2 = FcPortImpl.searchFromDBBySwitchWwnIfIndex(SnmpString.fromHexString(v[2], false), if2);
	        if (ifal2 == null || ifal2.size() == 0)
	            throw new DBException("interface " + if2 + " on switch " + v[2] + " not found in fabric discovery, performance data is not updated in database");
	        
	        ps = new ArrayList<PMStatistics>();
	        // Ports are paired by position up to the shorter list, as in updateFlowDB.
	        int arrSize = ifal1.size() > ifal2.size() ? ifal2.size() : ifal1.size();
	        for (int i = 0; i < arrSize ; i ++) {
	        	PMStatistics psele = new PMStatistics();
	        	psele._src_id = ifal1.get(i).getDBID();
	        	psele._dest_id = ifal2.get(i).getDBID();
	        	ps.add(psele);
	        }
        }
            
        for (PMStatistics psele : ps) {
        	
            psele._rrdFile = rrdFile;
            psele._type = type;
            psele._capacity = capacity;

            
            if (!isErrorFile) {
                setStats(rrdFile, avgs, week_avgs, month_avgs, year_avgs, type, capacity, psele);
            } else {
                setErrorStats(avgs, week_avgs, month_avgs, year_avgs, psele);
            }
            
            InventoryPersistentManager.getInstance().persistDBObject(psele);
        }

        return ps;
    }
    
    /**
     * Saves ISL samples for types 1 and 9 between FC port v[1] on switch v[0] and port v[3] on
     * switch v[2].
     */
    private static List<PMStatistics> updateIslDB(List<PMStatistics> exStat, String rrdFile, double[] avgs, double[] week_avgs, double[] month_avgs, double[] year_avgs,
            int type, String[] v, boolean isErrorFile, long capacity, int count) throws SQLException, DBException {
    	
    	
    	List<PMStatistics> ps = exStat;
    	int if1 = Integer.parseInt(v[1]);
        int if2 = Integer.parseInt(v[3]);
        if (ps == null || ps.size() == 0) {
        	// The hex WWNs are decoded without colon separators here, unlike
        	// findPMStatistics(String[], int), which checks v[0] for ':'.
        	ps = findPMStatistics(SnmpString.fromHexString(v[0], false), if1, SnmpString.fromHexString(v[2], false), if2);
        }
        
        // With count == 0, records are rebuilt even when stored ones were found. The fresh objects
        // have no database id, so checkPreexistRecord maps each back to its existing row by the
        // port pair.
        if (ps == null || ps.size() == 0 || count == 0) {
	    	List<FcPortImpl> ifal1 = FcPortImpl.searchFromDBBySwitchWwnIfIndex(SnmpString.fromHexString(v[0], false), if1);
	        if (ifal1 == null || ifal1.size() == 0)
	            throw new DBException("interface " + if1 + " on switch " + v[0] + " not found in fabric discovery, performance data is not updated in database");
	        
	        
	        List<FcPortImpl> ifal2 = FcPortImpl.searchFromDBBySwitchWwnIfIndex(SnmpString.fromHexString(v[2], false), if2);
	        if (ifal2 == null || ifal2.size() == 0 )
	            throw new DBException("interface " + if2 + " on switch " + v[2] + " not found in fabric discovery, performance data is not updated in database");
	        
	        ps = new ArrayList<PMStatistics>();
	        // Uses the same positional pairing up to the shorter list.
	        int retsize = ifal1.size() > ifal2.size() ? ifal2.size() : ifal1.size();
            for (int i =0; i < retsize; i ++) {
            	PMStatistics psele = new PMStatistics();
            	psele._src_id = ifal1.get(i).getDBID();
            	psele._dest_id = ifal2.get(i).getDBID();
            	ps.add(psele);
            }
        }
        
        for (PMStatistics ele : ps) {
            ele._rrdFile = rrdFile;
            ele._type = type;
            ele._capacity = capacity;

            if (!isErrorFile) {
                setStats(rrdFile, avgs, week_avgs, month_avgs, year_avgs, type, capacity, ele);
            } else {
                setErrorStats(avgs, week_avgs, month_avgs, year_avgs, ele);
            }

            InventoryPersistentManager.getInstance().persistDBObject(ele);
        }

        return ps;
        
    }

    /**
     * Saves Ethernet ISL samples. Switch addresses arrive with 'X' for '.' and are converted
     * before both the lookup and the port search. A rebuild creates exactly one record.
     */
    private static List<PMStatistics> updateEtherIslDB(List<PMStatistics> exStat, String rrdFile, double[] avgs, double[] week_avgs, double[] month_avgs, double[] year_avgs, 
    		int type, String[] v, boolean isErrorFile, long capacity, int count) throws SQLException, DBException {
	    	
    	List<PMStatistics> ps = exStat;
    	int if1 = Integer.parseInt(v[1]);
    	int if2 = Integer.parseInt(v[3]);
    	String ipStr1 = v[0].replace("X", ".");
    	String ipStr2 = v[2].replace("X", ".");
	    if (ps == null || ps.size() == 0) {
	    	// A DB or address error inside this lookup yields null, which leads to a rebuild.
	    	ps = findPMStatistics(ipStr1, if1, ipStr2, if2);
	    }
	    
	    
	    if (ps == null || ps.size() == 0 || count == 0) {
	    	// A negative id from the port query means no such interface, and the update aborts
	    	// with a DBException.
	    	long id1 = EthPortImpl.queryDbIdBySwIpAndIfindex(toInetAddress(ipStr1), if1);
	        if (id1 < 0)
	            throw new DBException("interface " + if1 + " on switch " + v[0] + " not found in fabric discovery, performance data is not updated in database");
	        
	        long id2 = EthPortImpl.queryDbIdBySwIpAndIfindex(toInetAddress(ipStr2), if2);
	        if (id2 < 0)
	            throw new DBException("interface " + if2 + " on switch " + v[2] + " not found in fabric discovery, performance data is not updated in database");
	        
	        PMStatistics psele = new PMStatistics();
        	psele._src_id = id1;
        	psele._dest_id = id2;
        	ps = new ArrayList<PMStatistics>();
        	ps.add(psele);
	    }
        
	   for (PMStatistics psele : ps) {
		   psele._rrdFile = rrdFile;
	       psele._type = type;
	       psele._capacity = capacity;
	       if (!isErrorFile) {
	           setStats(rrdFile, avgs, week_avgs, month_avgs, year_avgs, type, capacity, psele);
	       } else {
		       setErrorStats(avgs, week_avgs, month_avgs, year_avgs, psele);
		   }
	       InventoryPersistentManager.getInstance().persistDBObject(psele);
       }
       return ps;
    }
    
    /**
     * Turns an address string into an InetAddress and reports failure as a DBException, so update
     * routines raise it alongside their other inventory errors.
     */
    private static InetAddress toInetAddress(String ipStr1) throws DBException {
        try {
            return InetAddress.getByName(ipStr1);
        } catch (UnknownHostException ex) {
            throw new DBException("string to inetaddress conversion failed: " + ipStr1);
        }
    }

	/**
	 * Adopts the id of a stored record for this src/dest pair in either direction, reading the
	 * first column of the row. SQL errors are printed and leave the id unchanged, so the caller
	 * then takes the insert path.
	 */
	void checkPreexistRecord(Connection con) throws SQLException {
        PreparedStatement stat = null;
        ResultSet rs = null;
        
        try {
            stat = con.prepareStatement(QuerySQL);
            stat.setLong(1, _src_id);
            stat.setLong(2, _dest_id);
            stat.setLong(3, _dest_id);
            stat.setLong(4, _src_id);
            rs = stat.executeQuery();
            // When several rows match, only the first is used.
            if (rs.next())
                setDBID(rs.getLong(1));
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
    }


    /**
     * Called by the persistence manager; the returned statement is prepared and bound but not
     * executed here. Insert or update is decided by the database id: an id of 0 first triggers a
     * lookup by the src/dest pair, and only if that finds nothing is a fresh key taken from the
     * sequence.
     */
    @Override
    public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException {

        if (getDBID() == 0L)
            checkPreexistRecord(con);
        
        if (getDBID() == 0L) {	// Insert into the statistics table
            // The key is drawn before the statement is prepared, so a later failure still uses up
            // a sequence value.
            setDBID(Sequence.getSequence().getPK());
            PreparedStatement stat = con.prepareStatement(InsertSQL);
            PersistentWrapperIf helper = PersistentHelper.getHelper();
            stat.setLong(1, _src_id);
           
            stat.setLong(2, _dest_id);
            stat.setInt(3, _type);
            stat.setLong(4, _capacity);
            
            helper.setBinaryDouble(stat, _avg_rx, 5);
            helper.setBinaryDouble(stat, _avg_tx, 6);
            helper.setBinaryDouble(stat, _total_discard, 7);
            helper.setBinaryDouble(stat, _total_err, 8);
             
            // last_update_time is always the save time, not the sample time.
            stat.setTimestamp(9, new Timestamp(System.currentTimeMillis()));
            stat.setTimestamp(10, _last_event_time);
            stat.setInt(11, _event_count);
            
            helper.setBinaryDouble(stat, _max_rx, 12);
            helper.setBinaryDouble(stat, _max_tx, 13);

            helper.setBinaryDouble(stat, _week_avg_rx, 14);
            helper.setBinaryDouble(stat, _week_avg_tx, 15);
            helper.setBinaryDouble(stat, _week_max_rx, 16);
            helper.setBinaryDouble(stat, _week_max_tx, 17);
            
            helper.setBinaryDouble(stat, _week_total_discard, 18);
            helper.setBinaryDouble(stat, _week_total_err, 19);
            
            helper.setBinaryDouble(stat, _month_avg_rx, 20);
            helper.setBinaryDouble(stat, _month_avg_tx, 21);
            helper.setBinaryDouble(stat, _month_max_rx, 22);
            helper.setBinaryDouble(stat, _month_max_tx, 23);
            
            helper.setBinaryDouble(stat, _month_total_discard, 24);
            helper.setBinaryDouble(stat, _month_total_err, 25);
            
            helper.setBinaryDouble(stat, _year_avg_rx, 26);
            helper.setBinaryDouble(stat, _year_avg_tx, 27);
            helper.setBinaryDouble(stat, _year_max_rx, 28);
            helper.setBinaryDouble(stat, _year_max_tx, 29);
            
            helper.setBinaryDouble(stat, _year_total_discard, 30);
            helper.setBinaryDouble(stat, _year_total_err, 31);
         
            stat.setString(32, _rrdFile);
            
            // rx/tx totals
            helper.setBinaryDouble(stat, _week_avg_rx+_week_avg_tx, 33); 			// xml_file
            // Each total is the sum of that period's averages: avg rx 40 and avg tx 60 give 100. A
            // NaN part makes the total NaN.
            helper.setBinaryDouble(stat, _avg_rx+_avg_tx, 34);						// total_rxtx
            helper.setBinaryDouble(stat, _week_avg_rx+_week_avg_tx, 35);			// last_week_total_rxtx
            helper.setBinaryDouble(stat, _month_avg_rx+_month_avg_tx, 36);			// last_month_total_rxtx
            helper.setBinaryDouble(stat, _year_avg_rx+_year_avg_tx, 37);			// last_year_total_rxtx
            
            return stat;
        } else {	// Update the statistics table
            // Parameter indexes follow the SET list of UpdateSQL, with the key pair bound last at
            // 36 to 39.
            PreparedStatement stat = con.prepareStatement(UpdateSQL);
            PersistentWrapperIf helper = PersistentHelper.getHelper();

            // Indexes here run two lower than in the insert branch because the key columns move
            // from the front to the WHERE clause; type is 3 on insert and 1 here.
            stat.setInt(1, _type);
            stat.setLong(2, _capacity);
            
            helper.setBinaryDouble(stat, _avg_rx, 3);
            helper.setBinaryDouble(stat, _avg_tx, 4);
            helper.setBinaryDouble(stat, _total_discard, 5);
            helper.setBinaryDouble(stat, _total_err, 6);
           
            // Refreshes last_update_time on every save.
            stat.setTimestamp(7, new Timestamp(System.currentTimeMillis()));
            stat.setTimestamp(8, _last_event_time);
            
            stat.setInt(9, _event_count);
            
            helper.setBinaryDouble(stat, _max_rx, 10);
            helper.setBinaryDouble(stat, _max_tx, 11);
            
            helper.setBinaryDouble(stat, _week_avg_rx, 12);
            helper.setBinaryDouble(stat, _week_avg_tx, 13);
            helper.setBinaryDouble(stat, _week_max_rx, 14);
            helper.setBinaryDouble(stat, _week_max_tx, 15);
            
            helper.setBinaryDouble(stat, _week_total_discard, 16);
            helper.setBinaryDouble(stat, _week_total_err, 17);
            
            helper.setBinaryDouble(stat, _month_avg_rx, 18);
            helper.setBinaryDouble(stat, _month_avg_tx, 19);
            helper.setBinaryDouble(stat, _month_max_rx, 20);
            helper.setBinaryDouble(stat, _month_max_tx, 21);
            
            helper.setBinaryDouble(stat, _month_total_discard, 22);
            helper.setBinaryDouble(stat, _month_total_err, 23);
            
            helper.setBinaryDouble(stat, _year_avg_rx, 24);
            helper.setBinaryDouble(stat, _year_avg_tx, 25);
            helper.setBinaryDouble(stat, _year_max_rx, 26);
            helper.setBinaryDouble(stat, _year_max_tx, 27);
            
            helper.setBinaryDouble(stat, _year_total_discard, 28);
            helper.setBinaryDouble(stat, _year_total_err, 29);
            

            stat.setString(30, _rrdFile);
            // rx/tx totals
            helper.setBinaryDouble(stat, _year_total_err, 31);
            // As on insert, each total is the sum of the rx and tx averages for its period.
            helper.setBinaryDouble(stat, _avg_rx+_avg_tx, 32);
            helper.setBinaryDouble(stat, _week_avg_rx+_week_avg_tx, 33);
            helper.setBinaryDouble(stat, _month_avg_rx+_month_avg_tx, 34);
            helper.setBinaryDouble(stat, _year_avg_rx+_year_avg_tx, 35);
            
            // Like QuerySQL, this WHERE clause matches the pair stored in either order.
            stat.setLong(36, _src_id);
            stat.setLong(37, _dest_id);
            stat.setLong(38, _dest_id);
            stat.setLong(39, _src_id);
            return stat;
        }
    }
    
    /**
     * Saves Gigabit Ethernet port samples for type 6. v[0] must hold a WWN and an interface index
     * joined by '_', so "hexwwn_7" gives index 7. A missing '_' makes nextToken throw
     * NoSuchElementException.
     */
    private static List<PMStatistics> updateGigeDB(List<PMStatistics> exStat, String rrdFile, double[] avgs, double[] week_avgs, double[] month_avgs, double[] year_avgs, 
            int type, String[] v, boolean isErrorFile, long capacity, int count) throws SQLException, DBException {
        List<PMStatistics> ps = exStat;
    	StringTokenizer token = new StringTokenizer(v[0], "_");
        String wwn = token.nextToken();
        String ifStr = token.nextToken();
        int ifIndex = Integer.parseInt(ifStr);
        if (ps == null || ps.size() == 0) {
	    	// Stored gige records are single-port rows with dest_id 0.
	    	ps = findPMStatistics(SnmpString.fromHexString(wwn, false), ifIndex);
	    }
	    
	    
	    if (ps == null || ps.size() == 0 || count == 0) {
	        try {
	        	// Each FC port matching the WWN and index gets its own single-port record with
	        	// dest_id 0.
	        	List<FcPortImpl> list = FcPortImpl.searchFromDBBySwitchWwnIfIndex(SnmpString.fromHexString(wwn, false), ifIndex);
                if (list == null || list.size() == 0) {
                    throw new DBException("SPort " + wwn + " " + ifIndex + " not found in fabric discovery, performance data is not updated in database");
                }
                ps = new ArrayList<PMStatistics>();
            	for (FcPortImpl port : list) {
            		PMStatistics psele = new PMStatistics();
                	psele._src_id = port.getDBID();
                	ps.add(psele);
            	}
               
            } catch (SQLException ex) {
                throw ex;
            }
	    }
        
        for (PMStatistics psele : ps) {
        	psele._rrdFile = rrdFile;
        	psele._type = type;
        	psele._capacity = capacity;
        	
        	if (!isErrorFile)
            	setStats(rrdFile, avgs, week_avgs, month_avgs, year_avgs, type, capacity, psele);
            else
                setErrorStats(avgs, week_avgs, month_avgs, year_avgs, psele);
            
            InventoryPersistentManager.getInstance().persistDBObject(psele);
        }
        
        return ps;
	}

    private static List<PMStatistics> updateEthIntfDB(List<PMStatistics> exStat, String rrdFile, double[] avgs, double[] week_avgs, double[] month_avgs, double[] year_avgs, 
            int type, String[] v, boolean isErrorFile, long capacity, int count) throws SQLException, DBException {
        List<PMStatistics> ps = exStat;
    	StringTokenizer token = new StringTokenizer(v[0], "_");
        String ipStr1 = token.nextToken();
        String ifStr = token.nextToken();
        int ifIndex = Integer.parseInt(ifStr);
        ipStr1 = ipStr1.replace("X", ".");
        
        if (ps == null || ps.size() == 0) {
	    	// The lookup uses the converted dotted address.
	    	ps = findPMStatistics(ipStr1,  ifIndex);
	    }
	    
	    
	    if (ps == null || ps.size() == 0 || count == 0) {
	    	// Only one interface record is built, and a negative id means the interface is
	    	// unknown.
	    	long id1 = EthPortImpl.queryDbIdBySwIpAndIfindex(toInetAddress(ipStr1), Integer.parseInt(ifStr));
	        if (id1 < 0) {
	            throw new DBException("interface " + ifStr + " on switch " + v[0] + " not found in fabric discovery, performance data is not updated in database");
	        }
	        ps = new ArrayList<PMStatistics>();
	        
	        
            PMStatistics psele = new PMStatistics();
        	psele._src_id = id1;
        	ps.add(psele);
	    }
        
        for (PMStatistics psele : ps) {
        	psele._rrdFile = rrdFile;
        	psele._type = type;
        	psele._capacity = capacity;
        	
        	if (!isErrorFile)
            	setStats(rrdFile, avgs, week_avgs, month_avgs, year_avgs, type, capacity, psele);
            else
                setErrorStats(avgs, week_avgs, month_avgs, year_avgs, psele);
            
            InventoryPersistentManager.getInstance().persistDBObject(psele);
        }
        
        return ps;
	}
    
	/**
	 * Names the table the base persistence code works on.
	 */
	@Override
	public String getDBTableName() {
        return TableName;
    }

    static final String TableName = "statistics";

    public String getRrdFile() {
        return _rrdFile;
    }

}
