package com.cisco.dcbu.sm.server.model;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import com.cisco.dcbu.sm.common.type.VsanFportKey;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DBObjectIf;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.security.SnmpUserImpl;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FabricImpl implements DBObjectIf, Comparator, Comparable
{
    long _lastUpdateTime = 0l;
    long _userDBID = 0l;

    // Seed switch for fabric
    private SwitchImpl _seed;

    /**
     * Boolean.getBoolean is true only when the system property "fabric.fcalias" is set to "true",
     * ignoring case.
     */
    private boolean _useFcAlias = Boolean.getBoolean("fabric.fcalias");

    private boolean _isPersistent;

    // Last scan time of this fabric.
    private long _lastScanTime;

    // IVR enforced zone set name and activation time, keyed by region id.
    // The -1 entry is the one stored in the database.
    private ConcurrentHashMap<Integer,String> _ivrEnfZoneSetName;
    private ConcurrentHashMap<Integer,Long> _ivrEnfZoneSetActivateTime;

    // User that this fabric is associated with
    private SnmpUser _user;
    private int _retries = SnmpPeer._Retries;
    private int _timeout = SnmpPeer._Timeout;

    // Whether to do any polling of this fabric
    private boolean _enablePolling = true;

    // Polling interval
    private int _pollInterval = _DefPollInterval;

    // Rediscovery interval.
    private int _rediscInterval = _DefRediscInterval;


    //=======================
    // transients

    // DB:
    private transient long _seedDBID;
    private transient long _ivrSeedDBID;
    private transient long _aliasSeedDBID;

    // lookup of related objects by their DB id
    private transient Map<Long, VsanImpl> _vsanByDbId;
    private transient Map<Long, SwitchImpl> _swByDbId;
    private transient Map<Long, FcPortImpl> _swPortByDbId;
    private transient Map<Long, EnclosureImpl> _encByDbId;
    private transient Map<Long, EndPortImpl> _endPortByDbId;
    private transient Map<Long, IslImpl> _islByDbId;
    private transient Map<Long, NpvLinkImpl> _npvlByDbId;
    private transient Map<Long, List<int[]>> _chanMbrByChanDbId;
    private transient Map<Long, ClusterImpl> _clusterByDbId;

    // special:
    private transient Map<SwitchIntKey, FcPortImpl> _swPortByKey;
    private transient Map<Long, CfsRegionImpl> _cfsRegionByDbId;
    private transient List<FcPortAlias> _deviceAliasRemoveList;
    private transient List<EndPortImpl> _endPortRemoveList;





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
                // If several rows match, the last one wins, and no match returns 0. SQL errors are
                // printed and also give 0, so a failure looks the same as a miss.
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
            // If several rows match, the last one wins, and no match or an SQL error returns null.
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

    public static  FabricPK findFPKBySeedIPVsans( InetAddress addr, String inVsans, String exVsans ) throws SQLException
    {
        Connection con = ConnectionManager.getConnection();

        PreparedStatement stat = null;
        ResultSet rs = null;

        FabricPK ret = null;
        try {
            stat = con.prepareStatement("select f.fid from fabric f, switch s where s.ip_address=? and f.vsans_included=? and f.vsans_excluded=? and f.id=s.fabric_id");
            stat.setBytes(1, addr.getAddress());
            // A null list is sent as "-1", the value stored for an absent list.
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

    public static FabricImpl loadFromDB( InetAddress ip ) throws SQLException
    {
    	if (ip == null)
    		return null;

        Connection con = ConnectionManager.getConnection();

        PreparedStatement stat = null;
        ResultSet rs = null;

        try {
            stat = con.prepareStatement("select f.id, f.seed_switch_id, f.ivr_seed_switch_id, f.ivr_enf_zoneset_name, f.ivr_enf_zoneset_activate_time, f.polling_enabled, f.polling_interval, f.last_scan_time, f.snmp_retries, f.snmp_timeout, f.name, f.fid, f.alias_seed_switch_id, f.is_persistent, f.on_demand_poll_freq, f.fmuser_id,f.use_global_alias, f.license_id, f.vsans_included, f.vsans_excluded from fabric f, switch s, logicsvr_fabric lf where f.id=s.fabric_id and f.fid = lf.f_id and lf.lsvr_id = ? and s.ip_address=?" );
            // Only fabrics linked to this server's id in logicsvr_fabric are found.
            stat.setInt(1, Sequence.getSequence().getServerId());
            stat.setBytes( 2, ip.getAddress() );
            rs = stat.executeQuery();
            ArrayList al = loadDBRecord( rs, ip, null, null);
            // Every matching row is built into a fabric, but only the first is returned.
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
            // A null list is matched as "-1", the value stored for an absent list.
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

        // Column indexes are fixed to the select list shared by both loadFromDB queries, with
        // vsans_included at 19 and vsans_excluded at 20. getCheckExistenceSqlStr stops at
        // license_id (18), so its rows don't fit here. Adding a column means changing every select
        // and each index below together.
        while( rs.next() ){
            FabricPK fabricKey = null;
            // With an ip, the key the manager already holds for that address and VSAN lists is
            // reused.
            if (ip != null)
            	fabricKey = SanManager.getInstance().findFabricPK(ip, inVsans, exVsans);
            if (fabricKey == null){
            	// When no ip is given, or the manager has no key for it, the key is built from fid
            	// (column 12, narrowed to int) and name (column 11).
            	fabricKey = new FabricPK((int)rs.getLong(12));
            	fabricKey.setName(rs.getString(11));
            }
            FabricImpl fImpl = SanManager.getInstance().createFabric(fabricKey);

            fImpl.setDBID(rs.getLong(1));//id

            fImpl._seedDBID = rs.getLong(2);
            fImpl._ivrSeedDBID = rs.getLong(3);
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
            // use_global_alias is the inverse of _useFcAlias. Both setup methods write
            // !_useFcAlias, so a true column loads as false here.
            fImpl.setFcAlias(!rs.getBoolean(17));//use_global_alias
            fImpl.setLicenseId(rs.getInt(18));
            // The database stores "-1" for an absent VSAN list, because the lookups compare
            // vsans_included and vsans_excluded with "=", and that never matches a NULL column.
            // Reading "-1" back as null keeps the round trip: null in memory, "-1" in the row. A
            // NULL column still loads as null.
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
    	// Each switch's ISL hash is cleared before _swByDbId is emptied, since after that the
    	// switches can no longer be reached from here.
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

    public void setupInsertStatement(PreparedStatement stat) throws SQLException
    {
    	if (stat == null) return;

        // Parameter order follows getInsertSqlStr: 21 placeholders, id first, then the VSAN lists
        // at 20 and 21.
        stat.setLong(1, getDBID());
        // Without a resolved seed switch, the id read at load is written back, so a save before
        // the seed is linked keeps the stored value.
        if(_seed != null)
            stat.setLong(2, _seed.getDBID());
        else
            stat.setLong(2, _seedDBID);
        if(getIvrSeed() != null)
            stat.setLong(3, getIvrSeed().getDBID());
        else
            stat.setLong(3, _ivrSeedDBID);
        // Only the -1 entry of the zone set maps is persisted, and a missing activation time is
        // stored as 0.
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
        // The alias seed has no loaded-id fallback. Without one the column is written as NULL.
        if(getAliasSeed() != null)
            stat.setLong(13, getAliasSeed().getDBID());
        else
            stat.setNull(13, Types.INTEGER);
        stat.setBoolean(14, _isPersistent);
        stat.setInt(15, _rediscInterval);
        stat.setLong(16, _userDBID);
        // _lastUpdateTime is in milliseconds, so 0 writes the epoch.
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

    public void setupUpdateStatement(PreparedStatement stat) throws SQLException
    {
    	if (stat == null) return;

        // Parameters follow getUpdateSqlStr: the 20 set columns in order, then the id for the
        // where clause at 21.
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

    public void setupCheckExistenceStatement(PreparedStatement stat) throws SQLException
    {
    	if (stat == null) return;

		// With no seed the address is bound as NULL, and ip_address=NULL matches no row, so the
		// check finds nothing.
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

    public static boolean equals(short propId, Serializable value1, Serializable value2)
    {
        // The same reference, including both null, is equal. Exactly one null is not.
        if(value1 == value2)
            return true;

        if(value1 == null || value2 == null)
            return false;

        switch(propId){

            // list-valued properties
            case 1284:
            case 1287:
            case 3076:
            {
                List l1 = (List)value1;
                List l2 = (List)value2;

                // These properties hold lists compared as sets of equal size, so [a, b] equals [b,
                // a]. Counts of repeated items aren't checked, so [a, a, b] also equals [a, b, b].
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

        // Other properties fall back to the value's own equals.
        return value1.equals(value2);
    }

    public String dumpHashes()
    {
        StringBuilder sb = new StringBuilder();
        // getDeclaredFields includes the private and transient fields of this class, and field.get
        // needs no setAccessible because the caller is the same class. Only fields holding a
        // non-null Map are printed, with a leading underscore dropped from the name.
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
                // A field that can't be read is printed and skipped, and the rest of the dump goes
                // on.
                ex.printStackTrace();
            }
        }
        return sb.toString();
    }
}
