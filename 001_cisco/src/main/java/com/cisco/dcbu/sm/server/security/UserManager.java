/*
 * Keeps the logged-in users in memory, keyed by user name, and offers static helpers that write
 * local users to table DCNMUSER or pass role and role-fabric work on to RoleImpl and
 * RoleFabricImpl. The in-memory map and the table are separate stores: deleteUser and updateUser
 * change both, while the other database helpers touch only the table. Instance methods work on the
 * single object from getInstance. The static helpers each open and close their own connection, log
 * SQL errors and report them through the return value.
 */
package com.cisco.dcbu.sm.server.security;

import com.cisco.dcbu.sm.common.model.FMUserBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * The users of the server: those logged in now, by name, and the local users and roles of
 * the database.
 */
public final class UserManager {
    public static Logger _Logger = Logger.getLogger(UserManager.class.getName());

    /**
     * Only user_name, password and role_name are supplied; the id column is left for the database
     * to fill.
     */
    final static String InsertSQL = "insert into DCNMUSER(user_name, password, role_name) values(?, ?, ?)";
    final static String UpdatePwdSQL = "update DCNMUSER set password=? where user_name=?";
    final static String UpdateRoleSQL = "update DCNMUSER set role_name=? where user_name=?";
    /**
     * Sorted by user_name, so getAllDBUsers returns the users in that order.
     */
    final static String QueryAllSQL = "select user_name, password, role_name from DCNMUSER order by user_name";

    private static final UserManager _instance = new UserManager();

    /**
     * The ConcurrentHashMap lets logins, logouts and lookups come from different threads without
     * extra locking; a second login under the same name replaces the earlier entry, and a user
     * whose name is null can't be stored because the map rejects null keys.
     */
    private final Map<String, FMUser> _users = new ConcurrentHashMap<String, FMUser>();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return _instance;
    }

    /** A user has logged in. */
    public void addUser(FMUser user) {
        if (user != null)
            _users.put(user.getUserName(), user);
    }

    public void removeUser(FMUser user) {
        if (user != null)
            _users.remove(user.getUserName());
    }

    public void removeUser(String userName) {
        if (userName != null)
            _users.remove(userName);
    }

    /** A logged in user, or null. */
    public FMUser findUser(String userName) {
        // The null check matters because ConcurrentHashMap.get throws NullPointerException on a
        // null key.
        return userName == null ? null : _users.get(userName);
    }

    public FMUser[] getUsers() {
        // Returns a snapshot array, so later logins and logouts do not change it.
        return _users.values().toArray(new FMUser[0]);
    }

    /**
     * Adds a local user.
     * @return 1 when added, 0 when the user exists already, -1 on an error
     */
    public static int createUserInDB(String userName, String authPassword, String roleName) {
        // The existence check and the insert are separate statements; if the check itself fails it
        // reports false, and the insert then decides the outcome.
        if (DCNMUserImpl.isLocalUserExist(userName))
            return 0;
        Connection con = null;
        PreparedStatement stat = null;
        try {
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(InsertSQL);
            stat.setString(1, userName);
            stat.setString(2, authPassword);
            stat.setString(3, roleName);
            stat.executeUpdate();
            // For example, a new name gives 1, an existing name gives 0 from the check above, and
            // an insert error gives -1.
            return 1;
        } catch (SQLException ex) {
            _Logger.warn("creating user " + userName + " failed: " + ex.getMessage());
            return -1;
        } finally {
            DbUtil.close(stat);
            DbUtil.close(con);
        }
    }

    public static int createUserInDB(String userName, String authPassword, String roleName, String userInCharge) {
        // Logs the acting user only for status 1; 0 and -1 are passed back without a log line
        // here.
        int status = createUserInDB(userName, authPassword, roleName);
        if (status == 1)
            _Logger.info("user " + userName + " created by " + userInCharge);
        return status;
    }

    public boolean deleteUser(String userName, String userInCharge) {
        // The in-memory entry is dropped only when the database delete succeeded, so a refused
        // self-delete keeps the logged-in user in the map.
        boolean deleted = DCNMUserImpl.deleteUser(userName, userInCharge);
        if (deleted)
            removeUser(userName);
        return deleted;
    }

    /** Sets the (encrypted) password of a local user. */
    public boolean updateUser(String userName, String authPassword) {
        // The database row is written first, and the logged-in FMUser is updated only when at
        // least one row changed; a name with no row gives false and leaves memory untouched.
        if (!update(UpdatePwdSQL, authPassword, userName))
            return false;
        FMUser user = findUser(userName);
        if (user != null)
            user.setHashedPwd(authPassword);
        return true;
    }

    public static boolean updateRoleForUser(String role, String userName) {
        return update(UpdateRoleSQL, role, userName);
    }

    /**
     * Binds value as parameter 1 and userName as parameter 2, which fits both UpdatePwdSQL and
     * UpdateRoleSQL; true means at least one row changed.
     */
    private static boolean update(String sql, String value, String userName) {
        Connection con = null;
        PreparedStatement stat = null;
        try {
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(sql);
            stat.setString(1, value);
            stat.setString(2, userName);
            return stat.executeUpdate() > 0;
        } catch (SQLException ex) {
            _Logger.warn("updating user " + userName + " failed: " + ex.getMessage());
            return false;
        } finally {
            DbUtil.close(stat);
            DbUtil.close(con);
        }
    }

    /** The local users, with their failed login attempts. */
    public static ArrayList<FMUserBase> getAllDBUsers() {
        ArrayList<FMUserBase> users = new ArrayList<FMUserBase>();
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(QueryAllSQL);
            rs = stat.executeQuery();
            while (rs.next()) {
                // Each row becomes an FMUserBase whose failed-attempt count comes from
                // FMUserFailedAttempts by user name.
                FMUserBase user = new FMUserBase(rs.getString(1), rs.getString(2), rs.getString(3));
                user.setFailedAttempts(FMUserFailedAttempts.getInstance().getUserFailedAttempts(user.getUsername()));
                users.add(user);
            }
        } catch (Exception ex) {
            // Any error, even one partway through the rows, is only logged, and the users read so
            // far are returned, so an empty list can mean either no users or a failed read.
            _Logger.warn("reading users failed: " + ex.getMessage());
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
        return users;
    }

    public static FMUserBase findUserFromDB(String userName) throws SQLException {
        FMUser user = DCNMUserImpl.loadFromDB(userName);
        // Reduces the loaded FMUser to an FMUserBase of name, stored password and role name; an
        // unknown or null name gives null.
        return user == null ? null : new FMUserBase(user.getUserName(), user.getHashedPwd(), user.getRoleName());
    }

    /** The local user of a name if the (encrypted) password is his, else null. */
    public static FMUserBase findUserFromDB(String userName, String authPassword) throws SQLException {
        // Goes through verifyUserInfo, which also loads the SNMP credentials, although the result
        // keeps only name, password and role name.
        FMUser user = DCNMUserImpl.verifyUserInfo(userName, authPassword);
        return user == null ? null : new FMUserBase(user.getUserName(), user.getHashedPwd(), user.getRoleName());
    }

    /**
     * These role and role-fabric calls pass straight to RoleImpl and RoleFabricImpl, with no
     * caching or logging here.
     */
    public static ArrayList<String> getAllRoles() throws SQLException {
        return RoleImpl.getAllRoles();
    }

    public static boolean addRole(String roleName) throws SQLException {
        return RoleImpl.insertRole(roleName);
    }

    public static boolean deleteRole(String roleName) {
        return RoleImpl.deleteRole(roleName);
    }

    public static ArrayList<FabricPK> getFabricsFromRole(String roleName) {
        return RoleFabricImpl.getAllFabrics(roleName);
    }

    public static boolean addFabricToRole(String roleName, long fabricId) {
        return RoleFabricImpl.addFabricToRole(roleName, fabricId);
    }

    public static boolean addFabricsToRole(String roleName, ArrayList<Long> fabricIds) {
        return RoleFabricImpl.addMultiFabricsToRole(roleName, fabricIds);
    }
}
