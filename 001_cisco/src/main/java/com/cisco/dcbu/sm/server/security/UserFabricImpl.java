/*
 * Stores and reads the link between an FM user name, a fabric ID and an SNMP user row in the
 * userfabric table, joining to snmpuser to rebuild SNMP credentials. Each instance holds one link.
 * addSnmpUser first persists the SNMP user, then checks for an existing link row and binds either
 * the insert or the update statement. The static readers build a UsmUser for version 3 and a
 * CommunityUser for any other version, decrypting names and passwords. FM user names are stored
 * encrypted, so every query encrypts the name before binding it.
 */
package com.cisco.dcbu.sm.server.security;

import com.cisco.dcbu.lib.snmp.security.CommunityUser;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Defines the impl for FM user version of an SNMP user
 *
 *   Sample code to get the SnmpUser for a fabric with fabricPK
 *   UserFabricImpl.getSnmpUser("fmuser", fabricPK);
 *
 */
public final class UserFabricImpl  {
    //Logger
	public static Logger _Logger = Logger.getLogger(UserFabricImpl.class.getName());

    //persistence
    final static String QuerySQLByFMUserFabricId = "select fmuser_name, fabric_id, snmpuser_id from userfabric "+
            "where fabric_id = ? and fmuser_name = ?";
    /**
     * Returns one row per fabric linked to the user, carrying its fabric ID and the full SNMP user
     * columns; loadFromDB reads these by position, so the column order must stay in step with its
     * getInt and getString indexes.
     */
    final static String QuerySQLByFMUser = "select userfabric.fabric_id, snmpuser.id, snmpuser.version, snmpuser.user_name, "+
            "snmpuser.auth_password, snmpuser.priv_password, snmpuser.auth_protocol, snmpuser.priv_protocol, "+
            "snmpuser.security_name, snmpuser.role_name, snmpuser.is_logging_in, snmpuser.last_update_time from "+
            "userfabric, snmpuser where snmpuser.id = userfabric.snmpuser_id and userfabric.fmuser_name=? ";
    /**
     * DISTINCT folds duplicate credential rows for one user and fabric; getSnmpUser reads only the
     * first row that comes back.
     */
    final static String QuerySnmpByFMUser = "select distinct snmpuser.version, snmpuser.user_name, "+
            "snmpuser.auth_password, snmpuser.priv_password, snmpuser.auth_protocol, snmpuser.priv_protocol, "+
            "snmpuser.security_name, snmpuser.role_name from userfabric, snmpuser where snmpuser.id = userfabric.snmpuser_id "+
                "and userfabric.fmuser_name=? and userfabric.fabric_id=?";

    /**
     * Has no name filter, so it can match several users; getFmUser keeps only the first row.
     */
    final static String QueryFMUser = "select fmuser_name from userfabric where fabric_id=?";
    /**
     * Parameter order is name, fabric, SNMP user, time here, but SNMP user, time, name, fabric in
     * UpdateSQL; the two setup methods bind to match these orders.
     */
    final static String InsertSQL = "insert into userfabric(fmuser_name, fabric_id, snmpuser_id, last_update_time) values(?,?,?,?)";
    final static String UpdateSQL = "update userfabric set snmpuser_id=?, last_update_time=? where fmuser_name=? and fabric_id=?";
    /**
     * Matches on name alone, so it removes the user's links to every fabric at once.
     */
    final static String DeleteSQL = "delete from userfabric where fmuser_name=?";

    final static String TableName = "userfabric";

        
    //Each user id only corresponds to one SNMP user id.
    /**
     * FM user name
     */
    final String _fmUserName;
    
    /**
     * Fabric DB ID
     */
    final long _fabricDBID;


    /**
     * SNMP user DB ID
     */
    final long _snmpUserDBID;
        
    /**
     * Formats the name through SecurityManager and takes the SNMP user's DB ID at construction, so
     * that ID must already be set when this runs.
     */
    public UserFabricImpl(String FMUserName, long fabricDBID, SnmpUserImpl snmpUser){
    	_fmUserName = SecurityManager.getInstance().formatUser(FMUserName);
        _fabricDBID = fabricDBID;
        _snmpUserDBID = snmpUser.getDBID();
    }

    /**
     * check if this record was already in DB
     * @param con
     * @return
     * @throws SQLException
     */
    boolean checkPreexistRecord(Connection con) throws SQLException {
        // A fabric ID of 0 counts as unset and is rejected before any query runs.
        if(_fmUserName == null || _fabricDBID == 0)
           throw new SQLException("usr name or fabric id is not valid");

        ResultSet rs = null;
        PreparedStatement stat = null;
        boolean status = false;
        try {
            stat = con.prepareStatement(QuerySQLByFMUserFabricId);

            // Binds the fabric ID first, then the encrypted name, matching the two placeholders of
            // QuerySQLByFMUserFabricId.
            setupCheckExistenceStatement(stat);
            rs = stat.executeQuery();

            if(rs.next()) {
                status = true;
            }
        }
        catch(Exception ex) {
            // A failed query is only logged, and the method returns false, so addSnmpUser then
            // takes the insert path.
            _Logger.info(ex);
        }
        finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }

        return status;

    }

    /**
     *
     * @param fmUserName fm user name
     * @param fabricPK fabric PK
     * @param snmpUser this snmp user
     * @throws SQLException
     */
    public static void addSnmpUser(String fmUserName, FabricPK fabricPK, SnmpUser snmpUser)
        throws SQLException {
        Connection con = null;
        PreparedStatement snmpUpdate = null;
        PreparedStatement userFabricInfoUpdate = null;
        try{
            con = ConnectionManager.getConnection();

            //First update the SNMP user's info
            SnmpUserImpl snmpUserImpl = new SnmpUserImpl(snmpUser);
            // The SNMP user row is written before the link is built, so the link's snmpuser_id
            // comes from snmpUserImpl after this statement has run; a null statement means there
            // is nothing to write.
            snmpUpdate = snmpUserImpl.getPersistentSql(con);
            if(snmpUpdate != null)
                snmpUpdate.execute();

            //The persistence is common regardless the type of user credential.
            UserFabricImpl userFabricInfo  = new UserFabricImpl(fmUserName, fabricPK.get_fid(),
                    snmpUserImpl);
            // Picks the upsert branch: no matching name and fabric row means insert, otherwise
            // update the SNMP user ID and time.
            boolean flag = userFabricInfo.checkPreexistRecord(con);
            if(flag == false) {
               userFabricInfoUpdate = con.prepareStatement(InsertSQL);
               userFabricInfo.setupInsertStatement(userFabricInfoUpdate);
            }
            else {
               userFabricInfoUpdate = con.prepareStatement(UpdateSQL);
               userFabricInfo.setupUpdateStatement(userFabricInfoUpdate);
            }
            userFabricInfoUpdate.execute();

        }
        catch(Exception ex){
            // Any failure, including encryption, comes back as an SQLException carrying only the
            // original message.
            throw new SQLException(ex.getMessage());
        }
        finally{
            DbUtil.close(snmpUpdate);
            DbUtil.close(userFabricInfoUpdate);
            DbUtil.close(con);
        }        
    }//addSnmpUser

    /**
     * Return the snmpuser for the fabric with fabricPK for FM user with (fmUserName)
     *
     * @param fmUserName fmuser name
     * @param fabricPK fabric PK
     * @return
     */
    public static SnmpUser getSnmpUser(String fmUserName, FabricPK fabricPK) throws SQLException{
        Connection con = null;
        PreparedStatement userFabricQuery = null;
        ResultSet rs = null;
        SnmpUser snmpUser = null;

        // Formats the name the same way the constructor does, so the encrypted value matches what
        // addSnmpUser stored.
        fmUserName = SecurityManager.getInstance().formatUser(fmUserName);

        try{
           con = ConnectionManager.getConnection();

           userFabricQuery = con.prepareStatement(UserFabricImpl.QuerySnmpByFMUser);

           userFabricQuery.setString(1, StringEncrypter.encryptString("DES", fmUserName));
           userFabricQuery.setInt(2, fabricPK.get_fid());

           rs = userFabricQuery.executeQuery();

           // Defaults used when no row matches: version 3, protocols -1, and null strings.
           int version = 3;
           String userName= null;
           String authPassword = null;
           String privPassword = null;
           int authProtocol = -1;
           int privProtocol = -1;
           String securityName = null;
           String roleName = null;

           if(rs.next()) {
              version = rs.getInt(1);
              userName = rs.getString(2);
              authPassword = rs.getString(3);
              privPassword = rs.getString(4);
              authProtocol = rs.getInt(5);
              privProtocol = rs.getInt(6);
              securityName = rs.getString(7);
              roleName = rs.getString(8);
           }

           // Version 3 builds a USM user with auth and privacy settings; any other version, for
           // example 2, gives CommunityUser(name, 2) with no passwords.
           if(version == 3) {

              // The privacy password may be null, so it is decrypted only when present, while the
              // name and auth password are always decrypted.
              snmpUser = new UsmUser(StringEncrypter.decryptString("DES",userName), authProtocol,
                    StringEncrypter.decryptString("DES", authPassword),privProtocol,
                    (privPassword == null? null: StringEncrypter.decryptString("DES", privPassword)));
           }
           else {
              snmpUser = new CommunityUser(StringEncrypter.decryptString("DES",userName), version);

           }

           //set the securityName and roleName
           snmpUser.setSecurityName(securityName);
           snmpUser.setRoleName(roleName);
           
           // Security and role names are copied as stored, without decryption.
           return snmpUser;
        }
        catch(Exception ex){
            throw new SQLException(ex.getMessage());
        }
        finally{
            DbUtil.close(rs);
            DbUtil.close(userFabricQuery);
            DbUtil.close(con);
        }
    }

	/**
	 * getFmUser This will get the FM user name associated withthe fabric.  This will only work
	 * if users have a single FM user name associated with a fabric.
	 * @param fabricPK
	 * @return
	 */
	public static String getFmUser(FabricPK fabricPK) {
        Connection con = null;
        String result = null;
        PreparedStatement fmUserQuery = null;
        ResultSet rs = null;
        
        try {
           con = ConnectionManager.getConnection();
           fmUserQuery = con.prepareStatement(UserFabricImpl.QueryFMUser);
           fmUserQuery.setInt(1, fabricPK.get_fid());
           rs = fmUserQuery.executeQuery();
           
           if (rs != null && rs.next()) {
              // Only the first matching row is used, and its name is decrypted before it is
              // returned.
              result = StringEncrypter.decryptString("DES", rs.getString(1));
           }
        } catch (Exception ex){
           // Failures are logged as warnings and give null, the same result as a fabric with no
           // linked user.
           _Logger.warn("getFmUser failed. " + ex.getMessage());
        } finally {
            DbUtil.close(rs);
            DbUtil.close(fmUserQuery);
            DbUtil.close(con);
        }
        
        return result;		
	}

    /**
     * getDBTableName
     * @return
     */
    public String getDBTableName() {
        return TableName;
    }

    /**
     * Load an object from the database. 
     * @param userName fm user name
     */
    public static HashMap<FabricPK, SnmpUser> loadFromDB(String userName) throws SQLException{
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;

        HashMap<FabricPK, SnmpUser> htable = new HashMap<FabricPK, SnmpUser> (5);
        
        try{
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(QuerySQLByFMUser);

            // Unlike the other lookups, the name is encrypted as given, without formatUser.
            stat.setString(1, StringEncrypter.encryptString("DES", userName));

            rs = stat.executeQuery();

            FabricPK fpk = null;
            SnmpUser user = null;

            while(rs.next()){
                fpk = new FabricPK(rs.getInt(1));
                int version = rs.getInt(3);
                user = null;

                try{
                   // Same version split as getSnmpUser, but security and role names are not read
                   // here.
                   if(version == 3) {
                      //In case the password was null
                      String privPass = rs.getString(6);
                      user = new UsmUser(StringEncrypter.decryptString("DES",rs.getString(4)), rs.getInt(7),
                              StringEncrypter.decryptString("DES" ,rs.getString(5)),rs.getInt(8),
                              (privPass==null)?privPass:StringEncrypter.decryptString("DES", privPass));
                   }
                   else {
                      user = new CommunityUser(StringEncrypter.decryptString("DES",rs.getString(4)), version);
                   }
                }
                catch(Exception ex) {
                     _Logger.trace(ex.getMessage());
                     // A row whose credentials fail to build is skipped, and the rest still load.
                     continue;
                }

                // The map key is the fabric; a later row for an equal FabricPK replaces an earlier
                // one.
                htable.put(fpk, user);
            }

            return htable;

        }
        catch(Exception ex){
           _Logger.trace(ex.getMessage());
        }
        finally{
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
        // Reached only after an exception, so callers get null on failure and a possibly empty map
        // on success.
        return null;
    }//loadFromDB

    /**
     * Delete the persisted recodes of this user
     */
    public static boolean deleteUserFabricInfo(String fmUserName){
        Connection con = null;
        PreparedStatement stat = null;

        // The name must be formatted to match the stored encrypted form; a null name binds SQL
        // NULL, which the equality in DeleteSQL matches to no row.
        fmUserName = SecurityManager.getInstance().formatUser(fmUserName);

        //Need to double check whether corresponding SNMP user id should also be deleted.
        try{
            con = ConnectionManager.getConnection();

            stat = con.prepareStatement(DeleteSQL);
            //User name is stored encrypted
            stat.setString(1, fmUserName == null ? null : StringEncrypter.encryptString("DES", fmUserName));

            stat.executeUpdate();
            // True means the delete ran, even when it removed no rows; false means an exception
            // was logged.
            return true;
        }
        catch(Exception e){
           _Logger.trace(e.getMessage());
        }
        finally{
            DbUtil.close(stat);
            DbUtil.close(con);
        }

        return false;

    }

    /**
     * Setup the statement for insertion
     * @param stat
     * @throws SQLException
     */
    public void setupInsertStatement(PreparedStatement stat) throws SQLException{
        // A null statement is ignored without error; the same guard appears in the other setup
        // methods.
        if(stat == null)
            return;
        //USer name is encrypted
        try {
           // The encryption failure is rethrown as SQLException so callers see one exception type.
           stat.setString(1, StringEncrypter.encryptString("DES", _fmUserName));
        }
        catch(Exception ex) {
           throw new SQLException(ex.getMessage());
        }

        stat.setLong(2, _fabricDBID);
        stat.setLong(3, _snmpUserDBID);
        // The time is taken when the statement is bound, not when it executes.
        stat.setTimestamp(4, new Timestamp(System.currentTimeMillis())) ;
    }


    /**
     * Setup the statement for update
     * @param stat
     * @throws SQLException
     */
    public void setupUpdateStatement(PreparedStatement stat) throws SQLException{
        if(stat == null)
            return;

        // Binds in UpdateSQL's order: the new SNMP user ID and time first, then the name and
        // fabric keys.
        stat.setLong(1, _snmpUserDBID);
        stat.setTimestamp(2, new Timestamp(System.currentTimeMillis())) ;
        try {
           stat.setString(3, StringEncrypter.encryptString("DES",_fmUserName));
        }
        catch(Exception ex) {
          throw new SQLException(ex.getMessage());
        }
        stat.setLong(4, _fabricDBID);
    }


    /**
     * Setup the statement for the existence check
     * @param stat
     * @throws Exception
     */
    public void setupCheckExistenceStatement(PreparedStatement stat) 
        throws Exception{
        if(stat == null)
            return;

        // Fabric first, then name, the reverse of the column order in the insert.
        stat.setLong(1, _fabricDBID);
        stat.setString(2, StringEncrypter.encryptString("DES",_fmUserName));
    }

}
