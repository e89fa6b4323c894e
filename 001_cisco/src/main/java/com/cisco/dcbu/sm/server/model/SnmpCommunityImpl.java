package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.model.SnmpCommunityBase;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * This class is an extension to the SnmpCommunityBase.  The extension adds functionality for 
 * loading records from a database into memory and for updating existing records in the database.
 */
public final class SnmpCommunityImpl extends AbstractDBObjectImpl {
    /**
     * The DBID lives in the wrapped base object, so getDBID and setDBID read and write it
     * directly.
     */
    final SnmpCommunityBase _snmpCommunityBase;

    /**
     * Creates an instance of the SnmpCommunityImpl object.
     * @param cb 
     *        the SnmpCommunityBase object this SnmpCommunityImpl extends
     */
    public SnmpCommunityImpl (SnmpCommunityBase cb) {
        _snmpCommunityBase = cb;
        setDBID(cb.getDBID());
    }
    
    /**
     * Gets the record identifier for the database entry
     */
    public long getDBID() {
        return _snmpCommunityBase.getDBID();
    }

    /**
     * Sets the record identifier for the database entry
     */
    public void setDBID(long dbId) {
        _snmpCommunityBase.setDBID(dbId);
    }

    /**
     * Checks to see if a record already exists for the current SnmpCommunity IP address and read/write strings.
     * @param con
     *        a database connection that has been initialized
     * @throws SQLException
     *         If there is an error executing the SQL
     */
    void checkPreexistRecord(Connection con) throws SQLException {
        // The statement is prepared before the try, so a failure here leaves nothing to close.
        PreparedStatement stat = con.prepareStatement(QuerySQLByIPReadWrite);
        ResultSet rs = null;
        
        try {
            setupCheckExistenceStatement(stat);

            rs = stat.executeQuery();
            // Only the first matching row's id is taken when duplicates exist. With no match, the
            // DBID stays 0.
            if(rs.next()) {
                setDBID(rs.getLong(1));
            }
        }
        catch(SQLException ex) {
            throw ex;
        }
        finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
    }
    
    /**
     * Gets the update SQL and adds the appropriate params to the statement.  If no database ID is set, this method will
     * check if an entry exists in the database and if so, assign that ID.  If an entry for the given parameters still does
     * not exist, then an insert statement is created.  Otherwise, an update statement is created.
     * @param con
     *        an initialized database connection
     */
    public PreparedStatement getUpdateSql (Connection con) throws DBException, java.sql.SQLException {
        // A DBID of 0 means not yet persisted. A row matching ip, read and write turns the insert
        // into an update of that row.
        if(getDBID() == 0) {//check if the record already in db
            checkPreexistRecord(con);
        }
        if(getDBID() == 0) {//need to insert new record
            // A new key must be set before binding, because setupInsertStatement binds getDBID()
            // as parameter 1.
            setDBID(Sequence.getSequence().getPK());

            PreparedStatement stat = con.prepareStatement(InsertSQL);
            setupInsertStatement(stat);
        
            // The caller owns the returned statement and must execute and close it.
            return stat;
        }
        else {//need to update current record
            PreparedStatement stat = con.prepareStatement(UpdateSQL);
            setupUpdateStatement(stat);

            return stat;
        }
    }

    /** Returns the name of the table to which changes are logged to. */
    public String getDBTableName () {
        return TableName;
    }

    /**
     * Loads all SnmpCommunities from the database
     * @return
     *        an ArrayList of all SnmpCommunity objectd in the database
     * @throws SQLException
     *         If there is an error loading the communities from the database
     */
    public static ArrayList loadFromDB () throws SQLException {
        Connection con =   ConnectionManager.getConnection();;
        PreparedStatement stat = null;
        ResultSet rs = null;
        
        try {
            stat = con.prepareStatement(QuerySQL);
            rs = stat.executeQuery();
            ArrayList al = new ArrayList();
            while(rs.next()) {
                // Columns are read in QuerySQL order: id, ip_address, read, write.
                SnmpCommunityBase b = new SnmpCommunityBase(rs.getLong(1), rs.getString(2), rs.getString(3), rs.getString(4));
                
                al.add(b);
            }
            return al;
        }
        catch(SQLException ex) {
            // SQL errors are printed and null is returned instead of thrown. An empty table yields
            // an empty list, not null.
            ex.printStackTrace();
        }
        finally {
        	DbUtil.close(rs);
        	DbUtil.close(stat);
        	DbUtil.close(con);
        }
        
        return null;
    }

    /** Returns the insert sql */
    public static String getInsertSqlStr () {
        return InsertSQL;
    }

    /** Returns the update sql */
    public static String getUpdateSqlStr () {
        return UpdateSQL;
    }

    /** Returns the query sql */
    public static String getCheckExistenceSqlStr () {
        return QuerySQLByIPReadWrite;
    }

    /**
     * Adds the information for the current SnmpCommunity to the given insert statement
     */
    public void setupInsertStatement (PreparedStatement stat) throws SQLException {
        // A null statement is ignored without error.
        if(stat == null) return;
        
        stat.setLong(1, getDBID());
        stat.setString(2, _snmpCommunityBase.getIpAddress());
        stat.setString(3, _snmpCommunityBase.getReadCommunityString());
        stat.setString(4, _snmpCommunityBase.getWriteCommunityString());
    }
    
    /**
     * Adds the information for the current SnmpCommunity to the given update statement
     */
    public void setupUpdateStatement (PreparedStatement stat) throws SQLException {
        if(stat == null) return;

        stat.setString(1, _snmpCommunityBase.getIpAddress());
        stat.setString(2, _snmpCommunityBase.getReadCommunityString());
        stat.setString(3, _snmpCommunityBase.getWriteCommunityString());
        // The id is bound last to match "where id=?" in UpdateSQL.
        stat.setLong(4, getDBID());
    }

    /**
     * Adds the IP address and read/write strings for the current SnmpCommunity to the given check statement
     */
    public void setupCheckExistenceStatement (PreparedStatement stat) throws SQLException {
        if(stat == null) return;
        
        stat.setString(1, _snmpCommunityBase.getIpAddress());
        stat.setString(2, _snmpCommunityBase.getReadCommunityString());
        stat.setString(3, _snmpCommunityBase.getWriteCommunityString());
    }
    
    static final String QuerySQL = "select id, ip_address, read, write from snmp_community";

    /**
     * All three values must match, so changing the read or write string for an address makes it
     * count as a different record.
     */
    static final String QuerySQLByIPReadWrite = "select id from snmp_community where ip_address=? and read=? and write=?";
    
    static final String InsertSQL = "insert into snmp_community(id, ip_address, read, write) values(?,?,?,?)";
    
    static final String UpdateSQL = "update snmp_community set ip_address=?, read=?, write=? where id=?";

    static final String TableName = "snmp_community";
}
