/*
 * Persists the membership of an NPV link in a VSAN as a row of vsan_npvl_info, keyed by the VSAN's
 * and the link's database ids. Saving goes through getUpdateSql, which checks whether the pair's
 * row already exists and then hands back a prepared insert or update filled by the matching setup
 * method. Loading goes through loadFromDB, which reads every row for a fabric's VSANs and passes
 * the result set to loadDBRecord to attach VSAN ids to the fabric's NPV links.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Persist database object for VSAN-NPV Link.
 * 
 */
public final class VsanNpvLinkImpl extends  AbstractDBObjectImpl {
    
    /**
     * SQL query to get the NPV links associated with the VSANs
     * within a given fabric
     */
    static final String QuerySQLByFabricId = "select vsan_npvl_info.vsan_id, vsan_npvl_info.npvl_id from " +
                        "vsan_npvl_info, vsan where vsan.fabric_id = ? and vsan_npvl_info.vsan_id = vsan.id";
    
    /**
     * Existence query for one VSAN/link pair; only whether a row comes back matters.
     */
    static final String QuerySQLByVsanIdNpvLinkId = "select vsan_id, npvl_id from " +
                        "vsan_npvl_info where vsan_id=? and npvl_id=?";
    
    /**
     * SQL statements used to update the DB
     */
    static final String InsertSQL = "insert into vsan_npvl_info(vsan_id, npvl_id, last_update_time) values(?,?,?)";
    
    static final String UpdateSQL = "update vsan_npvl_info set last_update_time=? where vsan_id=? and npvl_id=?";
    
    /**
     * Physical db table name
     */
    static final String TableName = "vsan_npvl_info";
    
    final VsanImpl _vsan;
    
    final NpvLinkImpl _npvl;
    
    /**
     * Rejects a missing VSAN or link at construction, since each statement later dereferences both
     * for their database ids.
     */
    public VsanNpvLinkImpl(VsanImpl vsan, NpvLinkImpl npvlink)  
                                  throws IllegalArgumentException {
        if (vsan == null || npvlink == null) {
            throw new IllegalArgumentException("Null Vsan or Npv Link is not allowed");
        }
        else {
            _vsan = vsan;
            _npvl = npvlink;
        }
    }
        
    /**
     * This statement is prepared outside the try, so a prepare failure propagates, while a failed
     * query is only printed and leaves the id at its old value.
     */
    void checkPreexistRecord(Connection con) throws SQLException {
        PreparedStatement stat = con.prepareStatement(QuerySQLByVsanIdNpvLinkId);
        ResultSet rs = null;
        try {
            setupCheckExistenceStatement(stat);
            rs = stat.executeQuery();
            if (rs.next()) {
                // non-zero id marks the record as already present
                setDBID(1);
            }
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
    }
    
    /*
     * Gets the insert or update statement for this record.
     */
    public PreparedStatement getUpdateSql(Connection con) 
             throws DBException, SQLException {
        // The id starts at zero for a new object. A found row sets it to 1, which selects the
        // update; otherwise the insert branch below runs.
        if (getDBID() == 0) {
            checkPreexistRecord(con);
        }
        if (getDBID() == 0) {
            // Taking a sequence key makes the id non-zero, so a later save of this same object
            // skips the lookup and updates only last_update_time.
            setDBID(Sequence.getSequence().getPK());
            PreparedStatement stat = con.prepareStatement(InsertSQL);
            setupInsertStatement(stat);
            return stat;
        }
        else {
            PreparedStatement stat = con.prepareStatement(UpdateSQL);
            setupUpdateStatement(stat);
            return stat;
        }
    }
    
    public String getDBTableName() {
        return TableName;
    }
    
    /**
     * Loads the VSAN NPV link details of the fabric from database
     */
    public static void loadFromDB(FabricImpl fImpl) throws SQLException {
        // The connection is opened here and closed in finally together with the statement and
        // result set. An SQLException is printed and swallowed, leaving links without VSANs.
        Connection con = ConnectionManager.getConnection();
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = con.prepareStatement(QuerySQLByFabricId);
            stat.setLong(1, fImpl.getDBID());
            rs = stat.executeQuery();
            loadDBRecord(rs, fImpl);
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
    }
    
    /**
     * Process the result set and add the VSANs to their NPV links.
     */
    public static void loadDBRecord(ResultSet rs, FabricImpl fImpl) 
                                throws SQLException {
        while (rs.next()) {
            VsanImpl vImpl = fImpl.findVsanByDbId(rs.getLong(1));
            NpvLinkImpl npvlink = fImpl.findNpvLink(rs.getLong(2));
            // A row is used only when both its VSAN and its NPV link exist in this fabric. Only
            // the link learns the VSAN's id; the VSAN gets no reference back to the link.
            if (vImpl != null && npvlink != null) {
                npvlink.addVsan(vImpl.getId());
            }
        }
    }
    
    /**
     * Together with the other two string getters, this lets a caller prepare the statement itself
     * and bind it with the matching setup method.
     */
    public static String getInsertSqlStr() {
        return InsertSQL;
    }
    
    public static String getUpdateSqlStr() {
        return UpdateSQL;
    }
    
    public static String getCheckExistenceSqlStr() {
        return QuerySQLByVsanIdNpvLinkId;
    }
    
    public void setupInsertStatement(PreparedStatement stat) 
         throws SQLException {
        if (stat == null) {
            return;
        }
        // The order follows the insert columns: VSAN id, link id, current time. A null statement
        // is ignored above.
        stat.setLong(1, _vsan.getDBID());
        stat.setLong(2, _npvl.getDBID());
        stat.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
    }
    
    public void setupUpdateStatement(PreparedStatement stat) 
         throws SQLException {
        if (stat == null) {
            return;
        }
        // The timestamp comes first because the update's SET clause precedes its WHERE keys.
        stat.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
        stat.setLong(2, _vsan.getDBID());
        stat.setLong(3, _npvl.getDBID());
    }
    
    public void setupCheckExistenceStatement(PreparedStatement stat) 
         throws SQLException {
        if (stat == null) {
            return;
        }
        // Same key order as the existence query: VSAN id, then link id.
        stat.setLong(1, _vsan.getDBID());
        stat.setLong(2, _npvl.getDBID());
    }
    
 }
