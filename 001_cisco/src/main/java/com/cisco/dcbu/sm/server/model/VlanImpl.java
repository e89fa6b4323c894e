/*
 * Models a VLAN that belongs to a LAN, stores it in the cdp_vlan table, and tracks the Ethernet
 * switches that carry it in a map keyed by switch primary key. Saving follows a check-then-write
 * path. If no id is known, getUpdateSql looks up a row by VLAN number and LAN id. It then builds
 * an insert under a new sequence key or an update by id. Every id assignment is also registered
 * with the owning LAN. loadFromDB and loadDBRecord rebuild a LAN's VLANs from stored rows and
 * attach each one to that LAN.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.VlanBase;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.VlanPK;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.EthDBObjectIf;
import com.cisco.dcbu.sm.server.db.Sequence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class VlanImpl extends AbstractModelObjectImpl implements EthDBObjectIf
{
    static final TraceLogger _Tracer = new TraceLogger(Logger.getLogger("fms.model"), false, false, false, false);

    static final String TableName = "cdp_vlan";
    static final String InsertSQL;
    static final String DeleteSQL = "delete from " + TableName + " where id=?";
    static final String DeleteLanSQL_ByVlanDBID ="delete from cdp_vlan_lan where vlan_id=?";

    static final String UpdateSQL;

    /**
     * A row is keyed by VLAN number plus LAN row id, so the same VLAN number in two LANs gives two
     * separate rows.
     */
    static final String QuerySQL_VlanDBIDByVlanIdLan = "select id from cdp_vlan where (vlan_id=? and lan_id=?)";
    /**
     * loadDBRecord reads this result by column position, so reordering this list shifts the
     * indexes it uses.
     */
    static final String QuerySQL = "select id, vlan_id, lan_id, mtu, adminstate, opterstate, vlan_type, vlan_name, last_scan_time, last_update_time,  is_persistent, is_manageable from cdp_vlan";
    static final String QuerySQL_VlanByLanDBID = QuerySQL + " where lan_id=?";

    static {
        // Twelve columns and twelve placeholders; setupInsertStatement must bind them in this
        // order.
        String columns = "id, vlan_id, lan_id, mtu, adminstate, opterstate, vlan_type, vlan_name, last_scan_time, last_update_time, is_persistent, is_manageable";
        String values =   "?,?,?,?,?, ?,?,?,?,?, ?,?";
        InsertSQL = "insert into "+TableName+"("+columns+") values("+values+")";
        UpdateSQL = "update " + TableName + " set vlan_id=?, lan_id=?, mtu=?, adminstate=?, opterstate=?, vlan_type=?, vlan_name=?, last_scan_time=?, last_update_time=?,  is_persistent=?, is_manageable=? where id=?";
    }

    private final VlanBase _base;

    /**
     * Lookups and snapshots read the map directly, while addSwitch does its remove-then-put under
     * a lock on the map itself.
     */
    public final Map<PKIf, EthSwitchImpl> _switchByPK = new ConcurrentHashMap<PKIf, EthSwitchImpl>(new HashMap<PKIf, EthSwitchImpl>());

    public VlanImpl(VlanPK vlanPK) {
        super();
        _base = new VlanBase( vlanPK );
    }

    public VlanImpl(LanImpl lan, int vlanId) {
        super();
        _base = new VlanBase( new VlanPK(lan.getPK(), vlanId) );
    }

    @Override
	public FabricImpl getFabric() {
        // A VLAN has no fabric, so this fails on every call instead of returning a value.
        throw new UnsupportedOperationException("Invalid call lan object");
    }

    @Override
	public BaseModelObject getBaseObject(){
        return _base;
    }

    public VlanPK getVlanPK() {
        return _base.getVlanPK();
    }

    public VlanBase getBase() {
        return _base;
    }

    /**
     * Returns the previous flag and writes only when it differs.
     */
    public boolean setPresent(boolean isPresent) {
        boolean wasPresent = _base.isPresent();
        if( wasPresent != isPresent )
            _base.setPresent(isPresent);
        return wasPresent;
    }

    /**
     * Returns a copy, so later adds and removals do not show in a list already handed out.
     */
    public List<EthSwitchImpl> getSwitches() {
        final List<EthSwitchImpl> sws = new ArrayList<EthSwitchImpl>(_switchByPK.values());
        return sws;
    }

    /**
     * Drops one entry that holds this switch, then stores it under its current key. Example: a
     * switch stored under key A that now reports key B ends up only under B. A different switch
     * already under B is replaced.
     */
    public void addSwitch(EthSwitchImpl sw) {
        if( sw == null )
            return;

        synchronized (_switchByPK) {
            _switchByPK.values().remove(sw);
            _switchByPK.put(sw.getSwitchPK(), sw);
        }
    }

    public void removeSwitch(EthSwitchImpl sw) {
        _switchByPK.values().remove(sw);
    }

    public EthSwitchImpl findSwitchByPK(PKIf swPK) {
        return _switchByPK.get(swPK);
    }

    /**
     * True when no switch carries this VLAN, whatever the VLAN's own fields hold.
     */
    public boolean isEmpty()
    {
        return _switchByPK.size() == 0;
    }

    /**
     * Every id assignment, whether from the lookup, from Sequence or from loadDBRecord, is also
     * reported to the owning LAN through addVlanDBID.
     */
    public void setDBID(long dbid) {
        super.setDBID(dbid);
        getLan().addVlanDBID(this);
    }

    public String getDBTableName()
    {
        return TableName;
    }

    /**
     * A failure to prepare the statement is thrown to the caller. A failure while querying is only
     * logged, leaving the id at 0 so an insert follows.
     */
    public void checkPreexistRecord(Connection con) throws SQLException
    {
        PreparedStatement stat = con.prepareStatement(QuerySQL_VlanDBIDByVlanIdLan);
        ResultSet rs = null;
        try{
            setupCheckExistenceStatement(stat);
            rs = stat.executeQuery();

            if( rs.next() ){
                setDBID(rs.getLong(1));
            }
        }catch(SQLException ex){
            _Tracer.log(Level.WARN, this + " cannot check preexist record", ex);
        }finally{
			DbUtil.close(rs);
			DbUtil.close(stat);
        }
    }

    /**
     * Example: a new VLAN 10 in a LAN whose row id is 5 looks up (10, 5). A found id 88 gives an
     * update where id=88. No match gives a new sequence key, which setDBID also registers with the
     * LAN, and then an insert.
     */
    public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException
    {
        //look for an existing record before inserting a new one
        if( getDBID() == 0 )
            checkPreexistRecord(con);

        if( getDBID() == 0 ){
            setDBID(Sequence.getSequence().getPK());
            PreparedStatement stat = con.prepareStatement(InsertSQL);
            setupInsertStatement(stat);
            return stat;
        }else{
            PreparedStatement stat = con.prepareStatement(UpdateSQL);
            setupUpdateStatement(stat);
            return stat;
        }
    }

    public static String getInsertSqlStr() {
        return InsertSQL;
    }

    public static String getUpdateSqlStr() {
        return UpdateSQL;
    }

    public static String getCheckExistenceSqlStr() {
        return QuerySQL_VlanDBIDByVlanIdLan;
    }

    public PreparedStatement getCheckExistanceStatement(Connection con) throws SQLException
    {
        return con.prepareStatement(getCheckExistenceSqlStr());
    }

    public PreparedStatement getInsertStatement(Connection con) throws SQLException
    {
        return con.prepareStatement(getInsertSqlStr());
    }

    public PreparedStatement getUpdateStatement(Connection con) throws SQLException
    {
        return con.prepareStatement(getUpdateSqlStr());
    }

    /**
     * Needs the LAN to have its own row id already, since that id is the second lookup key.
     */
    public void setupCheckExistenceStatement(PreparedStatement stat) throws SQLException
    {
        if (stat == null)
            return;

        stat.setInt(1, getVlanPK()._id);
        stat.setLong(2, getLan().getDBID());
    }

    public void setupInsertStatement(PreparedStatement stat) throws SQLException
    {
        if (stat == null)
            return;

        int i=1;
        VlanBase base = getBase();

        stat.setLong(i++, getDBID());
        stat.setInt(i++, base.getVlanPK()._id);
        stat.setLong(i++, getLan().getDBID());
        stat.setInt(i++, base.getMtu());
        stat.setByte(i++, base.getAdminState());
        stat.setByte(i++, base.getOperState());
        stat.setByte(i++, base.getType());
        stat.setString(i++, base.getName());
        // last_scan_time is written as a long from getLastScanTime; last_update_time is stamped
        // with the current time as a timestamp.
        stat.setLong(i++, getLastScanTime());
        stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
        stat.setBoolean(i++, true); //is_persistent
        stat.setBoolean(i++, true); //is_manageable
    }


    /**
     * Binds the eleven data columns in UpdateSQL order and puts the id last, for the where clause.
     */
    public void setupUpdateStatement(PreparedStatement stat) throws SQLException
    {
        if (stat == null)
            return;

        int i=1;
        VlanBase base = getBase();

        stat.setInt(i++, base.getVlanPK()._id);
        stat.setLong(i++, getLan().getDBID());
        stat.setInt(i++, base.getMtu());
        stat.setByte(i++, base.getAdminState());
        stat.setByte(i++, base.getOperState());
        stat.setByte(i++, base.getType());
        stat.setString(i++, base.getName());
        stat.setLong(i++, getLastScanTime());
        stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
        stat.setBoolean(i++, true); //is_persistent
        stat.setBoolean(i++, true); //is_manageable
        stat.setLong(i++, getDBID());
    }

    public void flushed() {
       getBase().setFlushed(true);
    }

    /**
     * Opens its own connection from ConnectionManager and closes it along with the statement and
     * result set. Returns an empty list when the LAN has no rows, and null after a SQLException,
     * which is printed here.
     */
    public static ArrayList loadFromDB(LanImpl lan) throws SQLException{
        Connection con = ConnectionManager.getConnection();
        PreparedStatement stat = null;
        ResultSet rs = null;

        try{
            stat = con.prepareStatement(QuerySQL_VlanByLanDBID);
            stat.setLong(1, lan.getDBID());
            rs = stat.executeQuery();

            return loadDBRecord(rs, lan);
        }catch(SQLException ex){
            ex.printStackTrace();
            return null;
        }finally{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
        }
    }

    /**
     * Reads columns by position: column 3, lan_id, is skipped because the LAN is passed in, and
     * columns 10 to 12 are not read. Each VLAN is added both to the LAN and to the returned list.
     */
    public static ArrayList<VlanImpl> loadDBRecord(ResultSet rs, LanImpl lan) throws SQLException
     {
        ArrayList<VlanImpl> list = new ArrayList<VlanImpl>();

        while(rs.next()) {
            int vlanId = rs.getInt(2);
            VlanImpl vlan = new VlanImpl(lan, vlanId);
            // Setting the id here also registers the VLAN's id with the LAN before lan.addVlan
            // attaches the VLAN itself.
            vlan.setDBID(rs.getLong(1));
            //mtu, adminstate, opterstate, vlan_type, vlan_name, last_scan_time
            vlan._base.setMtu(rs.getInt(4));
            vlan._base.setAdminState(rs.getByte(5));
            vlan._base.setOperState(rs.getByte(6));
            vlan._base.setType(rs.getByte(7));
            vlan._base.setName(rs.getString(8));
            vlan._base.setLastScanTime(rs.getLong(9));
            lan.addVlan(vlan);
            list.add(vlan);
        }

        return list;
    }

    @Override
    public List<Short> getVlanIds()
    {
        return Collections.emptyList();
    }

}
