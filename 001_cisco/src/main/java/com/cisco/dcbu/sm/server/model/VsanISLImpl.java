/*
 * Stores and restores the membership of one ISL in one VSAN as a row of vsan_isl_info, keyed by
 * the two objects' database ids. When saving, getUpdateSql first looks for an existing row, then
 * returns a prepared insert or update whose parameters the setup methods fill. Loading runs the
 * other way: loadFromDB queries the rows for all VSANs of a fabric, and loadDBRecord links the
 * matching VSAN and ISL objects already held by that fabric. Every statement is bound from the
 * VSAN's and ISL's current database ids, so those objects need their ids set first.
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
 * Persistent details related to ISL in a given VSAN.
 * 
 */
public final class VsanISLImpl extends AbstractDBObjectImpl {
    
    /**
     * SQL query to get isl associated with VSAN
     */
    static final String QuerySQLByFabricId = "select vsan_isl_info.vsan_id, vsan_isl_info.isl_id from " +
                        "vsan_isl_info, vsan where vsan.fabric_id = ? and vsan_isl_info.vsan_id = vsan.id";
    
    /**
     * Existence check for one VSAN/ISL pair; any returned row counts, and its columns are never
     * read.
     */
    static final String QuerySQLByVsanIdIslId = "select vsan_id, isl_id from " +
                        "vsan_isl_info where vsan_id=? and isl_id=?";
    
    /**
     * SQL statements used to update the DB
     */
    static final String InsertSQL = "insert into vsan_isl_info(vsan_id, isl_id, last_update_time) values(?,?,?)";
    
    static final String UpdateSQL = "update vsan_isl_info set last_update_time=? where vsan_id=? and isl_id=?";
    
    /**
     * Physical table name
     */
    static final String TableName = "vsan_isl_info";
    
    final VsanImpl _vsan;
    
    final IslImpl _isl;
    
    /**
     * Both ends are required because every statement binds their database ids, so a null fails
     * here rather than at save time.
     */
    public VsanISLImpl(VsanImpl vsan, IslImpl isl)  throws IllegalArgumentException {
        if (vsan == null || isl == null) {
            throw new IllegalArgumentException("Null Vsan or Isl is not allowed");
        }
        else {
            _vsan = vsan;
            _isl = isl;
        }
    }
        
    /**
     * If a row exists, sets the id to 1 so that getUpdateSql takes the update path. A failed query
     * is printed and leaves the id unchanged. The statement and result set are closed either way,
     * but the connection belongs to the caller.
     */
    void checkPreexistRecord(Connection con) throws SQLException {
        PreparedStatement stat = con.prepareStatement(QuerySQLByVsanIdIslId);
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
        // The lookup runs only while the id is zero. For a fresh object, a found row sets the id
        // to 1 and yields the update, and no row falls through to the insert.
        if (getDBID() == 0) {
            checkPreexistRecord(con);
        }
        if (getDBID() == 0) {
            // The sequence key is kept only as this object's id and is not written to the row.
            // Because it is non-zero, the next call returns the update without querying again.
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
     * Loads the Vsan ISL details from database
     */
    public static void loadFromDB(FabricImpl fImpl) throws SQLException {
        // This method opens the connection and closes it in finally. A query failure is printed,
        // not thrown, so the fabric is left without ISL memberships.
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
     * Process the result set and load the ISL details
     */
    public static void loadDBRecord(ResultSet rs, FabricImpl fImpl) 
                                throws SQLException {
        while (rs.next()) {
            VsanImpl vImpl = fImpl.findVsanByDbId(rs.getLong(1));
            IslImpl islImpl = fImpl.findIsl(rs.getLong(2));
                        
            // Rows whose VSAN or ISL is not found in this fabric are skipped. The ISL records the
            // VSAN's id, while the VSAN keeps the ISL object, so each side sees the link.
            if (vImpl != null && islImpl != null) {
                islImpl.addVsan(vImpl.getId());
                vImpl.addIsl(islImpl);
            }
        }
    }
    
    public static String getInsertSqlStr() {
        return InsertSQL;
    }
    
    public static String getUpdateSqlStr() {
        return UpdateSQL;
    }
    
    public static String getCheckExistenceSqlStr() {
        return QuerySQLByVsanIdIslId;
    }
    
    public void setupInsertStatement(PreparedStatement stat) 
         throws SQLException {
        if (stat == null) {
            return;
        }
        // Binds in the insert's column order: VSAN id, ISL id, then the current time.
        stat.setLong(1, _vsan.getDBID());
        stat.setLong(2, _isl.getDBID());
        stat.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
    }
    
    public void setupUpdateStatement(PreparedStatement stat) 
         throws SQLException {
        if (stat == null) {
            return;
        }
        // The update puts the timestamp first, so its binding order differs from the insert's.
        stat.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
        stat.setLong(2, _vsan.getDBID());
        stat.setLong(3, _isl.getDBID());
    }
    
    public void setupCheckExistenceStatement(PreparedStatement stat) 
        throws SQLException {
        if (stat == null) {
            return;
        }
        stat.setLong(1, _vsan.getDBID());
        stat.setLong(2, _isl.getDBID());
    }
    
 }
