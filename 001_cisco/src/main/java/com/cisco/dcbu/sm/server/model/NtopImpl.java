/*
 * Maps an ntop endpoint, known by IP address and port, to a row of the ntop table, and keeps an
 * in-memory list of span entries gathered for it. getUpdateSql first looks for an existing row by
 * IP and port when no database id is set yet. It then returns either an insert statement with a
 * newly allocated key or an update statement, with its parameters already bound, for the caller to
 * execute and close. loadFromDB and loadDBRecord go the other way, turning query rows into objects
 * that carry their stored id. The span list is held only in memory by this class.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.model.NtopBase;
import com.cisco.dcbu.sm.common.model.SpanInfo;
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

public final class NtopImpl 
    extends AbstractDBObjectImpl
{
    /**
     * Source of the IP and port bound into the lookup, insert and update statements.
     */
    final NtopBase _base;
    /**
     * getSpanInfos returns this same list object, so changes a caller makes to it show up here.
     */
    ArrayList _spanInfos;
    
    public NtopImpl (NtopBase base) {
        super ();
        _base = base;
        _spanInfos = new ArrayList<SpanInfo>();
    }
    
    
    public NtopImpl (String ip, int port) {
        super ();
        _base = new NtopBase (ip, port);
        _spanInfos = new ArrayList<SpanInfo>();
    }
    
    public void addSpanInfo(String swWwn, String swName, int spIndx, String ethN) {
    	_spanInfos.add(new SpanInfo(swWwn, swName, spIndx, ethN));
    }
    
    public ArrayList getSpanInfos() {
    	return _spanInfos;
    }
    
    // ----------------------------------------------------------------------
    // ----  SQL-related code
    // ----------------------------------------------------------------------

    static final String QuerySQLByIpPort =
        "select id, ip_addr, port_number, last_update_time from " + 
            "ntop where ip_addr=? and port_number=?";

    static final String InsertSQL =
        "insert into ntop(id, ip_addr, port_number, last_update_time) values(?,?,?,?)"; 
    
    static final String UpdateSQL =
        "update ntop set ip_addr=?, port_number=?, last_update_time=? where id=?";                                                                                                                        ;

    static final String TableName = "ntop";
    /**
     * The statement is prepared outside the try, so a failure there propagates to the caller.
     * Errors while binding or executing are printed and swallowed, which leaves the id unchanged.
     * If several rows match, only the first row's id is adopted.
     */
    void checkPreexistRecord (Connection con) throws SQLException {
        PreparedStatement stat = con.prepareStatement (QuerySQLByIpPort);
        ResultSet rs = null;
        try {
        	setupCheckExistenceStatement (stat);
        	rs = stat.executeQuery();
        	if (rs.next()) {
                long dbid = rs.getLong (1);
                setDBID (dbid);
            }
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        finally {
            DbUtil.close (rs);
            DbUtil.close (stat);
        }
    }
    
    public PreparedStatement getUpdateSql(Connection con)
    	throws DBException, SQLException 
    {
        // The first zero check triggers the lookup. The second check, after the lookup, picks the
        // path. For example, a new object with id 0 whose IP and port already exist as row 42 gets
        // id 42 from the lookup and takes the update branch.
        if (getDBID() == 0) {
            checkPreexistRecord (con);
        }
        
        
        if (getDBID() == 0) { // We do not have a DBID. Have to create a new entry in db.
            // The key must be assigned before setupInsertStatement, because that method binds
            // getDBID() as the first parameter.
            setDBID (Sequence.getSequence().getPK());
            PreparedStatement stat = con.prepareStatement (InsertSQL);
            setupInsertStatement (stat);
            return stat;
        }
        else { // We already have a DBID. Just update the db row
            PreparedStatement stat = con.prepareStatement (UpdateSQL);
            setupUpdateStatement (stat);
            return stat;
        }
    }
    
    public String getDBTableName() {
        return TableName;
    }
    
    /**
     * Opens its own connection and closes the result set, statement and connection in finally,
     * even after the return in the try. It returns an empty list when nothing matches, and null
     * when a SQLException is caught, so callers see both cases.
     */
    public static ArrayList loadFromDB (String ip, int port)
    	throws SQLException
    {
        Connection con =ConnectionManager.getConnection();
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = con.prepareStatement (QuerySQLByIpPort);
            stat.setString(1, ip);
            stat.setInt(2, port);
            rs = stat.executeQuery();
            return loadDBRecord (rs);
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        finally {
            DbUtil.close (rs);
            DbUtil.close(stat);
            DbUtil.close (con);
        }
        return null;
    }
    
    /**
     * Reads columns by position in the select's order (1 is the id, 2 the IP, 3 the port) and
     * ignores last_update_time. The result set is neither closed here nor rewound. Each object
     * starts with an empty span list.
     */
    public static ArrayList loadDBRecord (ResultSet rs)
    	throws SQLException 
   {
        ArrayList<NtopImpl> al = new ArrayList<NtopImpl>();
        while (rs.next()) {
            NtopBase base = new NtopBase (rs.getString (2), rs.getInt (3));
            NtopImpl ntop = new NtopImpl(base);
            ntop.setDBID(rs.getLong(1));
            al.add (ntop);
        }
        return al;
    }
    
    public static String getInsertSqlStr() {
        return InsertSQL;
    }
    
    public static String getUpdateSqlStr() {
        return UpdateSQL;
    }
    
    public static String getCheckExistenceSqlStr() {
        return QuerySQLByIpPort;
    }
    
    public void setupInsertStatement (PreparedStatement stat)
        throws SQLException
    {
        // A null statement binds nothing and raises no error.
        if (stat == null) {
            return;
        }

        // Parameter positions follow the InsertSQL column list. The timestamp records when binding
        // happens, not when the statement runs.
        stat.setLong (1,getDBID());
        stat.setString (2,_base.getIp());
        stat.setInt(3, _base.getPort());
        stat.setTimestamp(4, new Timestamp (System.currentTimeMillis()));    
    }
    
    public void setupUpdateStatement (PreparedStatement stat)
        throws SQLException
    {
        if (stat == null) {
            return;
        }

        // The id goes last because it fills the where clause.
        stat.setString (1,_base.getIp());
        stat.setInt(2, _base.getPort());
        stat.setTimestamp(3, new Timestamp (System.currentTimeMillis()));
        stat.setLong (4,getDBID());
    }

    public void setupCheckExistenceStatement(PreparedStatement stat) 
    	throws SQLException
    {
        if (stat == null) {
            return;
        }
  
        stat.setString (1, _base.getIp());
        stat.setInt (2, _base.getPort());  
    }
    
}
