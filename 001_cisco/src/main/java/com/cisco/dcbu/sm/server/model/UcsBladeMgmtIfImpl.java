/*
 * Stores one UCS blade management interface in the ucs_blade_mgmt_if table, keeping its field
 * values in a UcsBladeMgmtIfBase that the full constructor builds. Saving goes through
 * getUpdateSql. When no row id is known yet, it first looks up a row by switch, blade and dn. It
 * then builds either an insert under a fresh sequence key or an update by id. persistDBObject runs
 * that statement, and if an update changes no rows it clears the id and builds the statement
 * again. persist does this for each item of a list, and deleteOldObjects removes a switch's rows
 * whose last update is older than a cutoff.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.UcsBladeMgmtIfBase;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class UcsBladeMgmtIfImpl  extends AbstractModelObjectImpl {

    static Logger _Logger = LogManager.getLogger("fms.model");

    /**
     * A row is identified by the triple switch_id, blade_id and dn; checkPreexistRecord takes the
     * id of the first row that matches.
     */
    static final String QueryExistingRecord = "select id from ucs_blade_mgmt_if where switch_id=? and blade_id=? and dn=?";

    /**
     * InsertSQL names 33 columns and var_vals holds 33 placeholders, in groups of five plus three;
     * setupInsertStatement must bind values in exactly this column order.
     */
    static final String InsertSQL;
    /**
     * UpdateSQL has 32 placeholders: 30 data columns, then last_update_time, then the id in the
     * where clause. created_time is left out, so it keeps the value from the insert.
     */
    static final String UpdateSQL;
    /**
     * Deletes the rows of one switch whose last_update_time is strictly below the cutoff; rows
     * saved at or after the cutoff are kept.
     */
    static final String CleanSQL = "delete from ucs_blade_mgmt_if where switch_id=? and last_update_time < ?";
    static {
        String var_cols = "id, switch_id, blade_id, access_type, admin_state, discovery, dn, epdn, ext_broadcast, ext_gw, "
                + "ext_ip, ext_mask, if_id, if_role, if_type, ip, locale, mac, mask, "
                + "name, peer_chassis_id, peer_dn, peer_port_id, peer_slot_id, port_id, slot_id, state_qual, subject, "
                + "transport, type, vnet, created_time, last_update_time";
        String var_vals = "?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?";
        InsertSQL = "insert into ucs_blade_mgmt_if("+var_cols+") values ("+var_vals+")";

        UpdateSQL = "update ucs_blade_mgmt_if set "
                + "switch_id=?, blade_id=?, access_type=?, admin_state=?, discovery=?, dn=?, epdn=?, ext_broadcast=?, ext_gw=?, "
                + "ext_ip=?, ext_mask=?, if_id=?, if_role=?, if_type=?, ip=?, locale=?, mac=?, mask=?, "
                + "name=?, peer_chassis_id=?, peer_dn=?, peer_port_id=?, peer_slot_id=?, port_id=?, slot_id=?, state_qual=?, subject=?, "
                + "transport=?, type=?, vnet=?, "
                +"last_update_time=? "
                +"where id=?";
    }

    /**
     * Stays null after the no-argument constructor, so the persistence methods need an instance
     * built with the full constructor.
     */
    private UcsBladeMgmtIfBase base = null;
    private final String tableName = "UCS_BLADE_MGMT_IF";

    public UcsBladeMgmtIfImpl() {

    }

    /**
     * Switch id and blade id are not parameters here; the values written for them are whatever the
     * base object returns from getSwitchId and getBladeId.
     */
    public UcsBladeMgmtIfImpl(String access, String adminState,
            String discovery, String dn, String epDn, String extBroadcast,
            String extGw, String extIp, String extMask, int ifId, String ifRole, String ifType,
            String ip, String locale, String mac, String mask, String name,
            String peerChassisId, String peerDn, int peerPortId, int peerSlotId, int portId, int slotId,
            String stateQual, String subject,  String transport, String type,
            int vnet) {
        base = new UcsBladeMgmtIfBase(access, adminState,discovery, dn, epDn,
                extBroadcast, extGw, extIp, extMask, ifId, ifRole, ifType, ip, locale,
                mac, mask, name, peerChassisId, peerDn, peerPortId, peerSlotId, portId, slotId, stateQual, subject,
                transport, type, vnet);
    }

    @Override
	public FabricImpl getFabric() {
        return null;
    }

    @Override
	public BaseModelObject getBaseObject(){
        return base;
    }

    @Override
    public boolean setPresent(boolean isPresent) {
        return true;
    }

    public UcsBladeMgmtIfBase getBase() {
        return base;
    }

    public String getDBTableName()
    {
        return tableName;
    }

    /**
     * Sets the id only when a matching row exists, otherwise it leaves it at 0. A SQLException is
     * printed and not rethrown, so the caller goes on as if nothing was found and will insert.
     */
    void checkPreexistRecord(Connection con) throws SQLException{
        PreparedStatement stat = null;
        ResultSet rs = null;

        try{
            stat = con.prepareStatement(QueryExistingRecord);
            stat.setLong(1, base.getSwitchId());
            stat.setLong(2, base.getBladeId());
            stat.setString(3, base.getDn());

            rs = stat.executeQuery();

            if( rs.next() ){
                setDBID(rs.getLong(1));
            }
        }catch(SQLException ex){
            ex.printStackTrace();
        }finally{
			DbUtil.close(rs);
			DbUtil.close(stat);
        }
    }

    /**
     * An id of 0 means this object has no known row. Example: with id 0 the lookup finds row 57,
     * so the method returns an update bound to where id=57. If nothing is found, a new key comes
     * from Sequence and an insert is returned. The caller owns the returned statement and must
     * close it.
     */
    @Override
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

    /**
     * Binds parameters 1 to 33 in the same order as the column list in InsertSQL. A null statement
     * is a no-op.
     */
    public void setupInsertStatement(PreparedStatement stat) throws SQLException
    {
        if (stat == null)
            return;

        int i=1;

        stat.setLong(i++, getDBID());
        stat.setLong(i++, base.getSwitchId());
        stat.setLong(i++, base.getBladeId());
        stat.setString(i++, base.getAccess());
        stat.setString(i++, base.getAdminState());
        stat.setString(i++, base.getDiscovery());
        stat.setString(i++, base.getDn());
        stat.setString(i++, base.getEpDn());
        stat.setString(i++, base.getExtBroadcast());
        stat.setString(i++, base.getExtGw());
        stat.setString(i++, base.getExtIp());
        stat.setString(i++, base.getExtMask());
        stat.setInt(i++, base.getIfId());
        stat.setString(i++, base.getIfRole());
        stat.setString(i++, base.getIfType());
        stat.setString(i++, base.getIp());
        stat.setString(i++, base.getLocale());
        stat.setString(i++, base.getMac());
        stat.setString(i++, base.getMask());
        stat.setString(i++, base.getName());
        stat.setString(i++, base.getPeerChassisId());
        stat.setString(i++, base.getPeerDn());
        stat.setInt(i++, base.getPeerPortId());
        stat.setInt(i++, base.getPeerSlotId());
        stat.setInt(i++, base.getPortId());
        stat.setInt(i++, base.getSlotId());
        stat.setString(i++, base.getStateQual());
        stat.setString(i++, base.getSubject());
        stat.setString(i++, base.getTransport());
        stat.setString(i++, base.getType());
        stat.setInt(i++, base.getVnet());
        // created_time gets a SQL timestamp, but last_update_time gets epoch milliseconds, the
        // same unit deleteOldObjects compares against.
        stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
        stat.setLong(i++, System.currentTimeMillis());
    }


    /**
     * Binds the same 30 data values as the insert, without the leading id. The id goes last, for
     * the where clause.
     */
    public void setupUpdateStatement(PreparedStatement stat) throws SQLException
    {
        if (stat == null)
            return;

        int i=1;

        stat.setLong(i++, base.getSwitchId());
        stat.setLong(i++, base.getBladeId());
        stat.setString(i++, base.getAccess());
        stat.setString(i++, base.getAdminState());
        stat.setString(i++, base.getDiscovery());
        stat.setString(i++, base.getDn());
        stat.setString(i++, base.getEpDn());
        stat.setString(i++, base.getExtBroadcast());
        stat.setString(i++, base.getExtGw());
        stat.setString(i++, base.getExtIp());
        stat.setString(i++, base.getExtMask());
        stat.setInt(i++, base.getIfId());
        stat.setString(i++, base.getIfRole());
        stat.setString(i++, base.getIfType());
        stat.setString(i++, base.getIp());
        stat.setString(i++, base.getLocale());
        stat.setString(i++, base.getMac());
        stat.setString(i++, base.getMask());
        stat.setString(i++, base.getName());
        stat.setString(i++, base.getPeerChassisId());
        stat.setString(i++, base.getPeerDn());
        stat.setInt(i++, base.getPeerPortId());
        stat.setInt(i++, base.getPeerSlotId());
        stat.setInt(i++, base.getPortId());
        stat.setInt(i++, base.getSlotId());
        stat.setString(i++, base.getStateQual());
        stat.setString(i++, base.getSubject());
        stat.setString(i++, base.getTransport());
        stat.setString(i++, base.getType());
        stat.setInt(i++, base.getVnet());
        stat.setLong(i++, System.currentTimeMillis());//last_update_time
        stat.setLong(i++, getDBID());
    }


    /**
     * Closes both statements in finally, whether or not the second attempt ran.
     */
    public void persistDBObject(Connection con) throws DBException, SQLException
    {
        PreparedStatement ps = null;
        PreparedStatement ps1 = null;

        try {
            ps = getUpdateSql(con);
            if( ps != null ){
                ps.execute();
                int count = ps.getUpdateCount();
                // An insert reports one row, so only an update can reach this branch. Zero rows
                // means the cached id is no longer in the table. Resetting the id to 0 makes
                // getUpdateSql look the row up again, then update what it finds or insert under a
                // new key.
                if( count == 0 ){
                    _Logger.log(Level.INFO, "update 0 count, insert object: " + this.getClass().getName());
                    setDBID(0);
                    ps1 = getUpdateSql(con);
                    ps1.execute();
                }
            }
        }catch(SQLException ex){
            _Logger.log(Level.WARN, "UcsBladeMgmtIfImpl.persistDBObject failed", ex);
            // Logged here and rethrown so the caller can decide what to do with the connection's
            // work.
            throw ex;
        }finally{
            DbUtil.close(ps);
			DbUtil.close(ps1);
        }
    }

    /**
     * A null or empty list is a no-op. Items are saved in list order on the one connection, and
     * the first failure stops the loop, leaving the earlier items already executed.
     */
    public static void persist(Connection con, List<UcsBladeMgmtIfImpl> mgmtIfs) throws SQLException, DBException
    {
        if( mgmtIfs == null )
        	return;
        if( mgmtIfs.isEmpty() )
            return;
        try{
            for(int i=0; i< mgmtIfs.size(); i++){
            	mgmtIfs.get(i).persistDBObject(con);
            }
        }catch(SQLException sqlex){
        	_Logger.log(Level.WARN, "UcsBladeMgmtIfImpl.persistDBObject failed", sqlex);
            throw sqlex;
        } catch(DBException dbex) {
            throw dbex;
        }
    }

    /**
     * Example: with updateTime 1000, a row of this switch stamped 999 is deleted and one stamped
     * 1000 is kept. Rows of other switches are never touched.
     */
    public static void deleteOldObjects(Connection con, long swId, long updateTime) throws SQLException
    {
        PreparedStatement ps=null;
        try{
            ps = con.prepareStatement(CleanSQL);
            ps.setLong(1, swId);
            ps.setLong(2, updateTime);
            ps.execute();
        }catch(SQLException sqlex){
        	_Logger.log(Level.WARN, "UcsBladeMgmtIfImpl.deleteOldObjects failed", sqlex);
            throw sqlex;
        }finally{
            DbUtil.close(ps);
        }
    }

}
