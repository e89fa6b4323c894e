/*
 * Maps an end port to a VSAN together with its FC ID, stored as a row of vsan_endport_info keyed
 * by the VSAN's and end port's database ids. To save, getUpdateSql checks for the pair's row and
 * returns either an insert of the full row or an update that rewrites the FC ID and time. To load,
 * loadFromDB reads all rows for a fabric's VSANs and loadDBRecord hands each found end port and
 * its FC ID to its VSAN. Unlike the other loaders shown, this loadFromDB rethrows query failures
 * after printing them.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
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

/**
 * Persist database object for VSAN - EndPort Mapping.
 * 
 */
public final class VsanNxPortImpl extends AbstractDBObjectImpl {
    /**
     * SQL query to get details of vsan endport associated with a VSAN 
     * within a given fabric
     */
    static final String QuerySQLByFabricId = "select vsan_endport_info.vsan_id, " +
                        "vsan_endport_info.endport_id, vsan_endport_info.fcid from " +
                        "vsan_endport_info, vsan where vsan.fabric_id=? and " +
                        "vsan_endport_info.vsan_id = vsan.id";
    
    /**
     * The fcid column is selected but never read; a row's presence alone marks the pair as stored.
     */
    static final String QuerySQLByVsanEndPort = "select fcid from " +
                        "vsan_endport_info where vsan_id=? and endport_id=?";
    
    /**
     * SQL statements used to update the DB
     */
    static final String InsertSQL = "insert into vsan_endport_info(vsan_id, " +
                    "endport_id, fcid,last_update_time) values(?,?,?,?)";
    
    static final String UpdateSQL = "update vsan_endport_info set fcid=?, last_update_time=? " +
                    "where vsan_id=? and endport_id=?";
    
    /**
     * Physical db table name
     */
    static final String TableName = "vsan_endport_info";
    
    /**
     * VSAN 
     */
    final VsanImpl _vsan;
    
    /**
     * FC ID
     */
    final int _fcId;
    
    /**
     * End Port 
     */
    final EndPortImpl _ep;
    
    /**
     * Only the FC ID is taken from the key; the VSAN comes from the vsan argument. Null VSAN or
     * end port is refused because every statement binds their ids.
     */
    public VsanNxPortImpl(VsanImpl vsan, VsanFcIdKey key, 
                               EndPortImpl ep) throws IllegalArgumentException {
        if (vsan == null || ep == null) {
            throw new IllegalArgumentException("Null Vsan or EndPort is not allowed");
        }
        else {
            _vsan = vsan;
            _fcId = key._fcId;
            _ep = ep;
        }
    }
    
    /**
     * Here the prepare is inside the try, so a prepare or query failure is printed and the id
     * stays as it was. The caller keeps ownership of the connection.
     */
    void checkPreexistRecord(Connection con) throws SQLException {
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = con.prepareStatement(QuerySQLByVsanEndPort);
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
        // Example: a new object has id 0. If the pair already has a row, the id becomes 1 and the
        // update rewrites fcid; if not, the insert below runs.
        if (getDBID() == 0) {
            checkPreexistRecord(con);
        }
        if (getDBID() == 0) {
            // A non-zero sequence key is set as the id but not stored in the row. It only makes
            // later saves of this object go straight to the update.
            setDBID(Sequence.getSequence().getPK());
            PreparedStatement stat = con.prepareStatement(InsertSQL);
            setupInsertStatement(stat);
            return stat;
        }
        else {
            // The update also rewrites fcid, so saving overwrites the stored FC ID for this VSAN
            // and end port with _fcId.
            PreparedStatement stat = con.prepareStatement(UpdateSQL);
            setupUpdateStatement(stat);
            return stat;
        }
    }
    
    public String getDBTableName() {
        return TableName;
    }
    
    /**
     * Load Vsan EndPort data from Database
     */
    public static void loadFromDB(FabricImpl fImpl) throws SQLException {
        // Owns the connection for the duration of the load. A failure is printed and rethrown, and
        // finally still closes the result set, statement and connection.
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
            throw ex;
        }
        finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
    }
    
    /**
     * Process the result set and add the end ports to their VSANs.
     * Always returns null.
     */
    public static ArrayList loadDBRecord(ResultSet rs, FabricImpl fImpl) 
                                        throws SQLException {
        
        while (rs.next()) {
            VsanImpl vImpl = fImpl.findVsanByDbId(rs.getLong(1));
            // Column 2 is the end port's database id, so it is looked up through the fabric's DB
            // id index rather than by any other key.
            EndPortImpl epImpl = fImpl.findEndPortByDbId(rs.getLong(2));
            
            if ((vImpl != null) && (epImpl != null)) {
                // Rows whose VSAN or end port are not in this fabric are skipped. Column 3 is the
                // stored FC ID, passed along with the end port.
                vImpl.addEndPort(epImpl, rs.getInt(3));
            }
        }
        
        return null;
    }
    
    /**
     * The SQL string getters let a caller prepare these statements and fill them through the
     * matching setup methods.
     */
    public static String getInsertSqlStr() {
        return InsertSQL;
    }
    
    public static String getUpdateSqlStr() {
        return UpdateSQL;
    }
    
    public static String getCheckExistenceSqlStr() {
        return QuerySQLByVsanEndPort;
    }
    
    public void setupInsertStatement(PreparedStatement stat) 
         throws SQLException {
        if (stat == null) {
            return;
        }
        stat.setLong(1, _vsan.getDBID());
        stat.setLong(2, _ep.getDBID());
        // Binds in insert column order: VSAN id, end port id, FC ID, current time.
        stat.setInt(3, _fcId);
        stat.setTimestamp(4, new Timestamp(System.currentTimeMillis()));
    }
    
    public void setupUpdateStatement(PreparedStatement stat) 
         throws SQLException {
        if (stat == null) {
            return;
        }
        // The update order is FC ID, time, then the two WHERE keys, which differs from the insert.
        stat.setInt(1, _fcId);
        stat.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
        stat.setLong(3, _vsan.getDBID());
        stat.setLong(4, _ep.getDBID());
    }
    
    public void setupCheckExistenceStatement(PreparedStatement stat) 
        throws SQLException {
        if (stat == null) {
            return;
        }
        // Binds the same VSAN and end port ids that the update uses in its WHERE clause.
        stat.setLong(1, _vsan.getDBID());
        stat.setLong(2, _ep.getDBID());
    }
 }
