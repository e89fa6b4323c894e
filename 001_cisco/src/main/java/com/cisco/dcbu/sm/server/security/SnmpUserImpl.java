/*
 * Stores SNMP credentials, either SNMPv3 users or community users, in the snmpuser table and
 * rebuilds SnmpUser objects from its rows. User names, community strings and passwords are
 * encrypted with StringEncrypter under "DES" both when written and when used as lookup keys, and
 * are decrypted only in loadDBRecord. On the write side, getPersistentSql and getUpdateSql first
 * call checkPreexistRecord to adopt the id of a matching row, then build an insert or update
 * statement for the caller to run. On the read side, each static loader runs one of the select
 * strings and passes the result set to loadDBRecord, which reads columns by position.
 */
package com.cisco.dcbu.sm.server.security;

import com.cisco.dcbu.lib.snmp.security.CommunityUser;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.facade.SessionImpl;
import com.cisco.dcbu.sm.server.model.AbstractDBObjectImpl;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * User credential that is used on switches and in fabric manager
 *
 */
public final class SnmpUserImpl extends AbstractDBObjectImpl {
    /**
     * Shared by the instance and static methods, so every load and decode failure is logged under
     * this class name.
     */
    public static Logger _Logger = Logger.getLogger(SnmpUserImpl.class.getName());
    
    /**
     * Finds the fabric's credential for a switch by joining switch, fabric and snmpuser through
     * fabric.fmuser_id. The address is bound as raw bytes, and the column order matches what
     * loadDBRecord reads by position.
     */
    static final String QuerySQLByIp = "select snmpuser.id, snmpuser.version, snmpuser.user_name, snmpuser.auth_password, " +
    "snmpuser.priv_password, snmpuser.auth_protocol, snmpuser.priv_protocol, " +
    "snmpuser.security_name, snmpuser.role_name, snmpuser.is_logging_in, snmpuser.last_update_time " +
    "from snmpuser, fabric, switch where switch.ip_address=? and  snmpuser.id=fabric.fmuser_id" +
    " and switch.fabric_id = fabric.id";

    /**
     * Follows the same idea for ethernet switches, joining the switch through ethswitch_seed and
     * cdp_seed to the credential's id.
     */
    static final String QuerySQLByEthSwIp = "select snmpuser.id, snmpuser.version, snmpuser.user_name, snmpuser.auth_password, " +
    "snmpuser.priv_password, snmpuser.auth_protocol, snmpuser.priv_protocol, " +
    "snmpuser.security_name, snmpuser.role_name, snmpuser.is_logging_in, snmpuser.last_update_time " +
    "from snmpuser, cdp_seed, ethswitch_seed, ethswitch where ethswitch.ip_address=? and  snmpuser.id=cdp_seed.cred_id" +
    " and cdp_seed.id=ethswitch_seed.seed_id and ethswitch_seed.switch_id=ethswitch.id";
    
    
    /**
     * Used only by checkPreexistRecord, which reads just the first column (id). It matches
     * community rows of version 0, 1 or 2 by encrypted name.
     */
    static final String QuerySQLByCommunity = "select id, version, user_name, security_name, role_name, is_logging_in, last_update_time from snmpuser where (version=0 or version=1 or version=2) and user_name=?";
    /**
     * A v3 row matches on encrypted user name and auth password plus both protocol numbers. The
     * privacy password is not part of the match.
     */
    static final String QuerySQLByUser = "select id, version, user_name, auth_password, priv_password, " +
    "auth_protocol, priv_protocol, security_name, role_name, is_logging_in, last_update_time from snmpuser " +
    "where version=3 and user_name=?" +
    " and auth_password=? and auth_protocol=? and priv_protocol=?";
    
    
    /**
     * Looks up a single row by primary key, for loadFromDB(long).
     */
    static final String QuerySQLById = "select id, version, user_name, auth_password, priv_password, " +
    "auth_protocol, priv_protocol, security_name, role_name, is_logging_in, last_update_time from snmpuser " +
    "where id=?";
    /**
     * user_name holds the v3 user name or the community string, both encrypted, so this select can
     * match either kind of user.
     */
    static final String QuerySQLByUserName = "select id, version, user_name, auth_password, priv_password, " +
    "auth_protocol, priv_protocol, security_name, role_name, is_logging_in, last_update_time from snmpuser " +
    "where user_name=?";
    
    /**
     * Unfiltered select, used by loadFromDB() with no arguments.
     */
    static final String QuerySQL = "select id, version, user_name, auth_password, priv_password, " +
    "auth_protocol, priv_protocol, security_name, role_name, is_logging_in, last_update_time from snmpuser";
    
    
    /**
     * Has ten placeholders, and the index-based setters in getPersistentSql and getUpdateSql
     * follow this column order exactly.
     */
    static final String InsertSQL = "insert into snmpuser(id, version, user_name, auth_password, priv_password," +
    " auth_protocol, priv_protocol, security_name, role_name, last_update_time) values(?,?,?,?,?, ?,?,?,?,?)";
    /**
     * The id is the tenth parameter, so every value column sits one index lower than in InsertSQL.
     */
    static final String UpdateSQL = "update snmpuser set version=?, user_name=?, auth_password=?, priv_password=?," +
    " auth_protocol=?, priv_protocol=?, security_name=?, role_name=?, last_update_time=? where id=?";
    /**
     * Returned by getDBTableName.
     */
    static final String TableName = "snmpuser";
    
    /**
     * Methods cast this to UsmUser when getSecurityModel() is 3 and to CommunityUser otherwise, so
     * its runtime type must agree with the model it reports.
     */
    final SnmpUser _user;
    
    /**
     * @param fmUser
     * @param fabricPK  key of the fabric whose snmp user is taken from fmUser
     * @throws IllegalArgumentException
     */
    public SnmpUserImpl(FMUser fmUser, FabricPK fabricPK) throws IllegalArgumentException{
        if(fabricPK == null || fmUser == null)
            throw new IllegalArgumentException("Null FMUser or Fabric key is not allowed");
        
        // The FMUser holds one SNMP user per fabric key. A missing entry is rejected, so this
        // constructor never stores null.
        SnmpUser user = fmUser.getSnmpUser(fabricPK);
        if(user == null)
            throw new IllegalArgumentException("Null Snmp User is not allowed");
        
        _user = user;
    }
    
    public SnmpUserImpl(SnmpUser user) throws IllegalArgumentException{
        if(user == null)
            throw new IllegalArgumentException("Null Snmp User is not allowed");
        _user = user;
    }
    
    /**
     * Unlike the other constructors, this one does no null check; _user is whatever
     * convertSnmpUser returns.
     */
    public SnmpUserImpl(SnmpUserOpt userOpt) {
        _user = SessionImpl.convertSnmpUser(userOpt);
    }
    
    /**
     * If a row with the same credential exists, its id is adopted through setDBID so later
     * statement building updates that row instead of inserting a duplicate. With no match the id
     * is left unchanged.
     */
    void checkPreexistRecord(Connection con) throws SQLException{
        PreparedStatement stat = null;
        ResultSet rs = null;
        try{
            // Model 3 selects the USM query and cast; any other model value is treated as a
            // community user.
            if(_user.getSecurityModel() == 3){
                stat = con.prepareStatement(QuerySQLByUser);
                // Parameters are encrypted the same way as the stored columns, because the query
                // compares encrypted text for equality.
                stat.setString(1, StringEncrypter.encryptString("DES", ((UsmUser)_user).getUserName()));
                stat.setString(2, StringEncrypter.encryptString("DES", ((UsmUser)_user).getAuthPassword()));
                stat.setInt(3, ((UsmUser)_user).getAuthProtocol());
                stat.setInt(4, ((UsmUser)_user).getPrivacyProtocol());
            }else{
                stat = con.prepareStatement(QuerySQLByCommunity);
                stat.setString(1, StringEncrypter.encryptString("DES",((CommunityUser)_user).getCommunity()));
            }
            rs = stat.executeQuery();
            // Only the first matching row is used.
            if(rs.next()){
                setDBID(rs.getLong(1));
            }
       }catch(SQLException ex){
            throw ex;
        }catch(Exception ex){
            // Non-SQL failures, such as from encryption or a cast, are rethrown as SQLException
            // carrying only the message.
            throw new SQLException(ex.getMessage());
        }finally{
            if(rs != null){
                try{
                    rs.close();
                }catch(Exception ex){
                }
            }
            if(stat != null){
                try{
                    stat.close();
                }catch(Exception ex){
                }
            }
        }
    }
    
    /**
     * Returns an unexecuted statement: an insert when no id is known after the lookup, otherwise
     * an update of that id. The caller executes and closes it. A new sequence id is assigned to
     * this object even if the statement is never run.
     */
    public PreparedStatement getPersistentSql(Connection con) throws DBException, SQLException {
        PreparedStatement stat = null;
        
        // The lookup runs only for objects without an id, so an object already loaded or saved
        // skips the query.
        if(getDBID() == 0)
            checkPreexistRecord(con);
        
        try{
            boolean useV3=(_user.getSecurityModel() == 3);
            if(getDBID()==0){
                // The key is taken from Sequence before binding, so parameter 1 and the object's
                // own id agree.
                setDBID(Sequence.getSequence().getPK());
                stat = con.prepareStatement(InsertSQL);
                stat.setLong(1, getDBID());
                // The version column is 3 for v3 users and otherwise the community's own version,
                // which is 0, 1 or 2 for rows that QuerySQLByCommunity can find.
                stat.setLong(2, useV3 ? 3 : ((CommunityUser)_user).getVersion());
                
                if(useV3){
                    UsmUser usmUser = (UsmUser)_user;
                    stat.setString(3, StringEncrypter.encryptString("DES",usmUser.getUserName()));
                    stat.setString(4, StringEncrypter.encryptString("DES",usmUser.getAuthPassword()));
                    // The privacy password is optional; null is stored as SQL NULL, and
                    // loadDBRecord leaves a NULL column as null without decrypting it.
                    if(usmUser.getPrivacyPassword() != null)
                        stat.setString(5, StringEncrypter.encryptString("DES",usmUser.getPrivacyPassword()));
                    else
                        stat.setNull(5, Types.VARCHAR);
                    stat.setInt(6, usmUser.getAuthProtocol());
                    stat.setInt(7, usmUser.getPrivacyProtocol());      
                    // Security name and role name are stored as plain text, unlike columns 3 to 5.
                    stat.setString(8, usmUser.getSecurityName());
                    stat.setString(9, usmUser.getRoleName());
                }else{
                    CommunityUser communityUser = (CommunityUser)_user;
                    // The community string goes into the user_name column, and all four auth and
                    // privacy columns are NULL.
                    stat.setString(3, StringEncrypter.encryptString("DES",communityUser.getCommunity()));
                    stat.setNull(4, Types.VARCHAR);
                    stat.setNull(5, Types.VARCHAR);
                    stat.setNull(6, Types.INTEGER);
                    stat.setNull(7, Types.INTEGER);
                    stat.setString(8, communityUser.getSecurityName());
                    stat.setString(9, communityUser.getRoleName());
                }
                // last_update_time is set to the current time on each insert.
                stat.setTimestamp(10, new Timestamp(System.currentTimeMillis()));
            }else{
                // Binds the same values as the insert branch, each shifted down one index, with
                // the id last for the WHERE clause.
                stat = con.prepareStatement(UpdateSQL);
                stat.setLong(1, useV3 ? 3 : ((CommunityUser)_user).getVersion());
                if(useV3){
                    UsmUser usmUser = (UsmUser)_user;
                    stat.setString(2, StringEncrypter.encryptString("DES",usmUser.getUserName()));
                    stat.setString(3, StringEncrypter.encryptString("DES",usmUser.getAuthPassword()));
                    if(usmUser.getPrivacyPassword() != null)
                        stat.setString(4, StringEncrypter.encryptString("DES",usmUser.getPrivacyPassword()));
                    else
                        stat.setNull(4, Types.VARCHAR);
                    stat.setInt(5, usmUser.getAuthProtocol());
                    stat.setInt(6, usmUser.getPrivacyProtocol());      
                    stat.setString(7, usmUser.getSecurityName());
                    stat.setString(8, usmUser.getRoleName());
                }else{
                    CommunityUser communityUser = (CommunityUser)_user;
                    stat.setString(2, StringEncrypter.encryptString("DES",communityUser.getCommunity()));
                    stat.setNull(3, Types.VARCHAR);
                    stat.setNull(4, Types.VARCHAR);
                    stat.setNull(5, Types.INTEGER);
                    stat.setNull(6, Types.INTEGER);
                    stat.setString(7, communityUser.getSecurityName());
                    stat.setString(8, communityUser.getRoleName());
                }
                stat.setTimestamp(9, new Timestamp(System.currentTimeMillis()));
                stat.setLong(10, getDBID());
            }
            return stat;        
        }catch(Exception ex){
            if(stat != null)
                stat.close();
            throw new SQLException(ex.getMessage());
        }
    }
    
    /**
     * Only ever produces an insert. If an id is already set, or checkPreexistRecord finds a
     * matching row, it returns null and the caller gets no statement.
     */
    @Override
    public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException {
        PreparedStatement stat = null;
        
        if(getDBID() == 0)
            checkPreexistRecord(con);
        
        if(getDBID()!=0){
            return stat;
        }
        try{
            boolean useV3=(_user.getSecurityModel() == 3);
                // Binding mirrors the insert branch of getPersistentSql: a new sequence id,
                // version, encrypted credential columns, names and timestamp.
                setDBID(Sequence.getSequence().getPK());
                stat = con.prepareStatement(InsertSQL);
                stat.setLong(1, getDBID());
                stat.setLong(2, useV3 ? 3 : ((CommunityUser)_user).getVersion());
                
                if(useV3){
                    UsmUser usmUser = (UsmUser)_user;
                    stat.setString(3, StringEncrypter.encryptString("DES",usmUser.getUserName()));
                    stat.setString(4, StringEncrypter.encryptString("DES",usmUser.getAuthPassword()));
                    if(usmUser.getPrivacyPassword() != null)
                        stat.setString(5, StringEncrypter.encryptString("DES",usmUser.getPrivacyPassword()));
                    else
                        stat.setNull(5, Types.VARCHAR);
                    stat.setInt(6, usmUser.getAuthProtocol());
                    stat.setInt(7, usmUser.getPrivacyProtocol());      
                    stat.setString(8, usmUser.getSecurityName());
                    stat.setString(9, usmUser.getRoleName());
                }else{
                    CommunityUser communityUser = (CommunityUser)_user;
                    stat.setString(3, StringEncrypter.encryptString("DES",communityUser.getCommunity()));
                    stat.setNull(4, Types.VARCHAR);
                    stat.setNull(5, Types.VARCHAR);
                    stat.setNull(6, Types.INTEGER);
                    stat.setNull(7, Types.INTEGER);
                    stat.setString(8, communityUser.getSecurityName());
                    stat.setString(9, communityUser.getRoleName());
                }
                stat.setTimestamp(10, new Timestamp(System.currentTimeMillis()));

            return stat;        
        }catch(Exception ex){
            if(stat != null)
                stat.close();
            throw new SQLException(ex.getMessage());
        }
    }
    
    
    @Override
    public String getDBTableName() {
        return TableName;
    }
    
    /**
     * Returns the user with this id, or null when there is no row, the row cannot be decoded, or
     * the query fails. The stack trace is logged only at debug level.
     */
    public static SnmpUser loadFromDB(long id){
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try{
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(QuerySQLById);
            stat.setLong(1,id);
            rs = stat.executeQuery();
            ArrayList<SnmpUser> al = loadDBRecord(rs);
            return (al.size()==0)?null:al.get(0);
        }catch(SQLException ex){
            if(_Logger.isDebugEnabled())
                _Logger.debug("Cannot load credential from DB with id:"+id,ex);
            else
                _Logger.warn("Cannot load credential from DB with id:"+id);
            return null;
        }finally{
            DbUtil.close(rs);    
            DbUtil.close(stat);    
            DbUtil.close(con);
        }
    }
    public static SnmpUser getSnmpUser(String userName){
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try{
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(QuerySQLByUserName);
            // The name is encrypted before matching, and the first decodable row wins. Every
            // exception, not only SQL errors, is logged and turns into null.
            stat.setString(1, StringEncrypter.encryptString("DES",userName));
            rs = stat.executeQuery();
            ArrayList<SnmpUser> al = loadDBRecord(rs);
            return (al.size()==0)?null:al.get(0);
        }catch(SQLException ex){
            if(_Logger.isDebugEnabled())
                _Logger.debug("Cannot get credential from DB with user name"+userName,ex);
            else
                _Logger.warn("Cannot get credential from DB with user name:"+userName);
            return null;
        } catch(Exception e)  {
        	_Logger.warn("Cannot get credential from DB with user name"+userName, e);
            return null;
        } finally{
            DbUtil.close(rs);    
            DbUtil.close(stat);    
            DbUtil.close(con);
        }
    }
        
    /** Given an ip address, it returns the snmp user of the fabric switch or,
     * failing that, of the ethernet switch with that address
     * @param inet
     * @return the snmp user, or null if none is found
     */
    public static SnmpUser loadFromDB(InetAddress inet){
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        PreparedStatement stat2 = null;
        ResultSet rs2 = null;
        try {
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(QuerySQLByIp);
            stat.setBytes(1,inet.getAddress());
            rs = stat.executeQuery();
            ArrayList<SnmpUser> al = loadDBRecord(rs);
            if (al.size()>0)
                return al.get(0);
            stat2 = con.prepareStatement(QuerySQLByEthSwIp);
            stat2.setBytes(1,inet.getAddress());
            rs2 = stat2.executeQuery();
            ArrayList<SnmpUser> al2 = loadDBRecord(rs2);
            if (al2.size()>0)
                return al2.get(0);
        }catch(SQLException ex){
            _Logger.trace(ex.getMessage());
            return null;
        }finally{
            // These are set only when the first query found nothing, hence the null checks.
            if(rs2 != null) DbUtil.close(rs2);
            if(stat2 != null) DbUtil.close(stat2);
            DbUtil.close(rs);    
            DbUtil.close(stat);    
            DbUtil.close(con);
        }
        
        return null;
    }
    
    
    /**
     * getConnection is outside the try, so a connection failure propagates as SQLException. A
     * failure while querying returns null instead of an empty list.
     */
    public static ArrayList<SnmpUser> loadFromDB()throws SQLException{
        Connection con = ConnectionManager.getConnection();
        PreparedStatement stat = null;
        ResultSet rs = null;
        try{
            stat = con.prepareStatement(QuerySQL);
            rs = stat.executeQuery();
            return loadDBRecord(rs);
        }catch(SQLException ex){
            _Logger.trace(ex.getMessage());
            return null;
        }finally{
            DbUtil.close(rs);    
            DbUtil.close(stat);    
            DbUtil.close(con);
        }
    }
    /**
     * Builds one user per row and skips rows that fail to decrypt or construct, so the list may be
     * shorter than the row count. The result set is not closed here; the caller keeps ownership.
     */
    public static ArrayList<SnmpUser> loadDBRecord(ResultSet rs)throws SQLException{
        ArrayList<SnmpUser> al = new ArrayList<SnmpUser>();
        while(rs.next()){
            // Version 3 rows become UsmUser; every other version, for example 2, becomes a
            // CommunityUser with that version.
            int version = rs.getInt(2);
            SnmpUser user = null;
            try{
                if(version == 3){
                    String privPass = rs.getString(5);
                    // The UsmUser constructor takes name, auth protocol, auth password, privacy
                    // protocol, privacy password, which is not the column order: columns 3, 6, 4,
                    // 7, 5.
                    user = new UsmUser(StringEncrypter.decryptString("DES",
                                rs.getString(3)),
                            rs.getInt(6), 
                            StringEncrypter.decryptString("DES",rs.getString(4)),
                            rs.getInt(7),
                            privPass==null?privPass:StringEncrypter.decryptString("DES",privPass));
                }else{
                    user = new CommunityUser(StringEncrypter.decryptString("DES",rs.getString(3)), version);
                }
                // Only role_name (column 9) is restored; the security_name column is not read
                // back.
                user.setRoleName(rs.getString(9));        
            } catch (Exception ex) {
                if(_Logger.isDebugEnabled()){
                    _Logger.debug("Caught exception from  load snmpuser db record",ex);
                } else
                    _Logger.warn(ex.getMessage());
                
                // A failed row is skipped and the loop moves on to the next row.
                continue;
            } 
            al.add(user);
        }
        return al;
    }
}
