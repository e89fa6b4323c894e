package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.model.SpanPortBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;

/**
 * This class is an extension of the SpanPortBase class.  Functionality has been 
 * added to handle loading the object from the DB and writing updates to the DB.
 */
public final class SpanPortImpl extends AbstractDBObjectImpl {
    private SpanPortBase _base;
    
    SwitchImpl _sw;
    long _switchId;
    
    //all associated SpanSessionImpl
    ArrayList _spanSessions;
    
    /**
     * Constructs an SpanPortImpl that will map to the given SpanPortBase and associated SwitchImpl. 
     * @param base
     *        the SpanPortBase object that maps to this SpanPortImpl
     * @param swImpl
     *        the associated SwitchImpl
     */
    public SpanPortImpl(SpanPortBase base, SwitchImpl swImpl) {
        _base = base;
        _sw = swImpl;
        _spanSessions = new ArrayList();
    }
    
    /**
     * Constructs an SpanPortImpl that will create a new SpanPortBase with the associated SwitchImpl and
     * given interface index.
     * @param swImpl
     *        the associated SwitchImpl
     * @param ifIndex
     *        the interface index for this SpanPort
     */
    public SpanPortImpl(SwitchImpl swImpl, int ifIndex) {
        // swImpl must be non-null here, and the new base is linked to its base object.
        _base = new SpanPortBase((SwitchBase)swImpl.getBaseObject(), ifIndex);
        _sw = swImpl;
        _spanSessions = new ArrayList();
    }

    /**
     * Constructs an SpanPortImpl that will map to the given SpanPortBase. 
     * @param base
     *        the SpanPortBase object that maps to this SpanPort
     */
    public SpanPortImpl(SpanPortBase base) {
        _base = base;
        // Without a switch, checkPreexistRecord skips its lookup and switch_id is written as NULL.
        _sw = null;
        _spanSessions = new ArrayList();
    }
    
    /**
     * Sets the SwitchImpl
     */
    public void setSwitch(SwitchImpl sw) {
        _sw = sw;
    }

    /**
     * Adds an SpanSession to the list of sessions this SpanPort is associated with
     */
    public void addSpanSession(SpanSessionImpl ss) {
        // Duplicates are allowed. removeSpanSession removes only the first equal entry.
        _spanSessions.add(ss);
    }

    /**
     * Removes the associated SpanSessionImpl object
     * @param ss
     *        the SpanSession to be removed 
     * @return the SpanSessionImpl that was just removed or null if not found
     */
    public SpanSessionImpl removeSpanSession(SpanSessionImpl ss) {
        if(ss == null) return null;
        
        int index = _spanSessions.indexOf(ss);
        if(index == -1) return null;
        
        return (SpanSessionImpl)_spanSessions.remove(index);
    }
    
    /**
     * Gets all associated SpanSessions for this SpanPort
     */
    public ArrayList getSpanSessions() {
        // This returns the live list, so changes by callers affect this port.
        return _spanSessions;
    }
    
    /**
     * Gets the interface index
     */
    public int getIfIndex() {
        return _base.getIfIndex();
    }
    
    /**
     * Checks to see if a record already exists for the current SpanPort  switch and interface index.
     * @param con
     *        a database connection that has been initialized
     * @throws SQLException
     *         If there is an error executing the SQL
     */
    void checkPreexistRecord(Connection con) throws SQLException {
        // With no switch there is nothing to match on, so an unsaved port always receives a fresh
        // key.
        if(_sw == null) return;
        
        PreparedStatement stat = con.prepareStatement(QuerySQLBySwIdIfIndex);
        ResultSet rs = null;
        try {
            stat.setLong(1, _sw.getDBID());
            stat.setInt(2, _base.getIfIndex());
            
            rs = stat.executeQuery();
            if(rs.next()) {
                setDBID(rs.getLong(1));
            }    
        }
        catch(SQLException ex) {
            // SQL errors are printed, not thrown. The DBID stays 0 and getUpdateSql then inserts.
            ex.printStackTrace();
        }
        finally {
            if(rs != null) rs.close();
            if(stat != null) stat.close();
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
        if(getDBID() == 0) {//check if the record already in db
            checkPreexistRecord(con);
        }
        if(getDBID() == 0) {//need to insert new record
            // The key is assigned before binding, because parameter 1 is getDBID().
            setDBID(Sequence.getSequence().getPK());

            PreparedStatement stat = con.prepareStatement(InsertSQL);
            stat.setLong(1, getDBID());
            stat.setInt(2, _base.getIfIndex());
            if(_sw != null) 
                stat.setLong(3, _sw.getDBID());
            else
                stat.setNull(3, Types.INTEGER);
            // last_update_time is stamped with the current time on both insert and update.
            stat.setTimestamp(4, new Timestamp(System.currentTimeMillis()));
        
            return stat;
        }
        else {//need to update current record
            PreparedStatement stat = con.prepareStatement(UpdateSQL);
            stat.setInt(1, _base.getIfIndex());
            if(_sw != null) 
                stat.setLong(2, _sw.getDBID());
            else
                stat.setNull(2, Types.INTEGER);
            stat.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
            // The id is bound last to match "where id=?" in UpdateSQL.
            stat.setLong(4, getDBID());
        
            return stat;
        }
    }

    /** Returns the name of the table this SpanPortImpl is mapped to */
    public String getDBTableName () {
        return TableName;
    }
    
    /**
     * Loads all SpanPort entries from the DB assocaited with the specified switch and interface index and creates
     * objects for each entry.
     * @param wwn
     *        the WWN associated to the switch
     * @param ifIndex
     *        the interface index
     * @return
     *        an ArrayList of all SpanPorts in the database for this switch and interface
     * @throws SQLException
     *         If there is an error loading the SpanPort objects from the database
     */
    public static ArrayList searchFromDBBySwitchWwnIfIndex(byte[] wwn, int ifIndex) throws SQLException {
        ArrayList al;
        Connection con = ConnectionManager.getConnection();
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = con.prepareStatement(QuerySQLBySwWwnIfIndex);
            stat.setBytes(1, wwn);
            stat.setInt(2, ifIndex);
            
            rs = stat.executeQuery();
            al = loadDBRecord(rs);
            return al;
        }
        catch(SQLException ex) {
            // Any SQL error yields null. No matching rows yields an empty list.
            return null;
        }
        finally {
            // rs or stat may still be null if preparing failed, so each close is guarded on its
            // own.
            try{rs.close();}catch(Exception ex){}
            try{stat.close();}catch(Exception ex){}
            try{ConnectionManager.returnConnection(con);}catch(Exception ex){}
        }
    }    

    /**
     * Loads all SpanPort entries from the DB assocaited with the specified switch and interface index and creates
     * objects for each entry.
     * @param ip
     *        the IP address associated with the switch
     * @param ifIndex
     *        the interface index
     * @return
     *        an ArrayList of all SpanPorts in the database for this switch and interface
     * @throws SQLException
     *         If there is an error loading the SpanPort objects from the database
     */
    public static ArrayList searchFromDBBySwitchIpIfIndex(byte[] ip, int ifIndex) throws SQLException {
        ArrayList al;
        Connection con = ConnectionManager.getConnection();
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = con.prepareStatement(QuerySQLBySwIpIfIndex);
            stat.setBytes(1, ip);
            stat.setInt(2, ifIndex);
            
            rs = stat.executeQuery();
            al = loadDBRecord(rs);
            return al;
        }
        catch(SQLException ex) {
            return null;
        }
        finally {
        	DbUtil.close(rs);
        	DbUtil.close(stat);
        	DbUtil.close(con);
        }
    }    

    /**
     * Loads all SpanPorts that pertain to the given fabric
     * @param fImpl
     *        the FabricImpl object to load SpanPort objects for
     * @return
     *        an ArrayList of all SpanPorts for the given fabric
     * @throws SQLException
     *         If there is an error loading the SpanPort objects from the database
     */
    public static ArrayList loadFromDB(FabricImpl fImpl) throws SQLException {
        // A null fabric returns null without touching the DB.
        if(fImpl == null) return null;
        
        ArrayList al;
        Connection con = ConnectionManager.getConnection();
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = con.prepareStatement(QuerySQLBySwitchFabricId);
            stat.setLong(1, fImpl.getDBID());
            
            rs = stat.executeQuery();
            al = loadDBRecord(rs);
            for(int i = al.size() - 1; i >= 0; i --) {
                SpanPortImpl spImpl = (SpanPortImpl)al.get(i);
                // Ports whose switch is not found in the fabric keep a null _sw and a null base
                // switch.
                SwitchImpl swImpl = fImpl.findSwitchByDbId(spImpl._switchId);
                if(swImpl != null) {
                    spImpl._sw = swImpl;
                    spImpl._base.setSwitch((SwitchBase)swImpl.getBaseObject());
                }
            }
            
            return al;
        }
        catch(SQLException ex) {
            ex.printStackTrace();
        }
        finally {
        	DbUtil.close(rs);
        	DbUtil.close(stat);
        	DbUtil.close(con);
        }
        
        // This is reached only after an SQL error, which is printed rather than thrown.
        return null;
    }    
    
    /**
     * Loads all SpanPort entries in the DB based on the results in the given ResultSet.
     * @param rs
     *        a ResultSet of rows from the DB
     * @return
     *        an ArrayList of all SpanPorts from the given ResultSet
     * @throws SQLException
     *         If there is an error reading from the ResultSet
     */
    public static ArrayList loadDBRecord(ResultSet rs) throws SQLException {
        ArrayList al = new ArrayList();
        while(rs.next()) {
            // Every select here returns id, if_index, switch_id in that order. The base switch
            // starts null and is linked later by the caller.
            SpanPortBase spb = new SpanPortBase(null, rs.getInt(2));
            SpanPortImpl spImpl = new SpanPortImpl(spb);
            spImpl.setDBID(rs.getLong(1));
            // getLong returns 0 for a NULL switch_id, which matches no real switch id.
            spImpl._switchId = rs.getLong(3);
            
            al.add(spImpl);
        }
        
        return al;
    }
    
    static final String QuerySQL = "select id, if_index, switch_id from span_port where id=?";

    static final String QuerySQLBySwIdIfIndex = "select id, if_index, switch_id from span_port where switch_id=? and if_index=?";
    
    static final String QuerySQLBySwWwnIfIndex = "select sp.id, sp.if_index, sp.switch_id from span_port sp, switch where switch.wwn=? and sp.switch_id=switch.id and sp.if_index=?";

    static final String QuerySQLBySwIpIfIndex = "select sp.id, sp.if_index, sp.switch_id from span_port sp, switch where switch.ip_address=? and sp.switch_id=switch.id and sp.if_index=?";
    
    static final String QuerySQLBySwitchFabricId = "select sp.id, sp.if_index, sp.switch_id from span_port sp, switch where switch.fabric_id=? and sp.switch_id=switch.id";
    
    static final String InsertSQL = "insert into span_port(id, if_index, switch_id, last_update_time) values(?,?,?,?)";
    
    static final String UpdateSQL = "update span_port set if_index=?, switch_id=?, last_update_time=? where id=?";

    static final String TableName = "span_port";
}
