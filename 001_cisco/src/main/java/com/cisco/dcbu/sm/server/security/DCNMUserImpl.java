/*
 * Reads and changes rows of table DCNMUSER through static JDBC helpers, each of which opens its
 * own connection from ConnectionManager and closes it in a finally block. The lookups by name and
 * by id share one private loader that turns the first matching row into an FMUser. verifyUserInfo
 * builds on the name lookup and attaches SNMP credentials from UserFabricImpl only after the
 * password matches. deleteUser removes the row and then the user's fabric credentials, and
 * updateRoleToBasic moves every user of a role to the operator role.
 */
package com.cisco.dcbu.sm.server.security;

import com.cisco.dcbu.sm.common.security.RoleType;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * The local DCNM users of table DCNMUSER (id, user_name, password, role_name); the password
 * is kept encrypted, as the clients send it.
 */
public final class DCNMUserImpl {
    public static Logger _Logger = Logger.getLogger(DCNMUserImpl.class.getName());

    /**
     * The column order id, user_name, password, role_name is what load reads by index 1 to 4, so
     * changing either query means changing that mapping too.
     */
    final static String QueryByNameSQL = "select id, user_name, password, role_name from DCNMUSER where user_name=?";
    final static String QueryByIdSQL = "select id, user_name, password, role_name from DCNMUSER where id=?";
    final static String ExistSQL = "select 1 from DCNMUSER where user_name=?";
    final static String DeleteSQL = "delete from DCNMUSER where user_name=?";
    /**
     * Matches on role_name, not user_name, so one call changes every user who holds that role.
     */
    final static String UpdateRoleSQL = "update DCNMUSER set role_name=? where role_name=?";

    private DCNMUserImpl() {
    }

    /** The user of a name, with his SNMP credentials, if the password is his; else null. */
    public static FMUser verifyUserInfo(String userName, String authPassword) throws SQLException {
        FMUser user = loadFromDB(userName);
        // The given string is compared as it stands with the stored password column, so the caller
        // must pass it in the same encrypted form; an unknown name and a null password both give
        // null, and SNMP credentials are loaded only on a match.
        if (user == null || authPassword == null || !authPassword.equals(user.getHashedPwd()))
            return null;
        user.setSnmpUsers(UserFabricImpl.loadFromDB(user.getUserName()));
        return user;
    }

    public static FMUser loadFromDB(String userName) throws SQLException {
        // A null name gives null without touching the database.
        if (userName == null)
            return null;
        return load(QueryByNameSQL, userName);
    }

    public static FMUser loadFromDB(long userId) throws SQLException {
        return load(QueryByIdSQL, userId);
    }

    /**
     * The key is bound with setObject, so the same loader serves the String name and the long id,
     * which arrives boxed as a Long.
     */
    private static FMUser load(String sql, Object key) throws SQLException {
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(sql);
            stat.setObject(1, key);
            rs = stat.executeQuery();
            // Only the first row is read; with no row the user is unknown, and null is returned
            // after finally has run.
            if (!rs.next())
                return null;
            return new FMUser(rs.getLong(1), rs.getString(2), rs.getString(3), rs.getString(4));
        } catch (SQLException ex) {
            // SQL errors pass through unchanged; any other exception is wrapped, so callers only
            // ever see SQLException.
            throw ex;
        } catch (Exception ex) {
            throw new SQLException(ex.getMessage(), ex);
        } finally {
            // These run even when an earlier step threw, in which case rs, stat or con may still
            // be null.
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
    }

    public static boolean isLocalUserExist(String userName) {
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(ExistSQL);
            stat.setString(1, userName);
            rs = stat.executeQuery();
            // Any row means the name exists. A database error is logged and reported as false, so
            // UserManager.createUserInDB then goes on to try the insert.
            return rs.next();
        } catch (SQLException ex) {
            _Logger.warn("checking user " + userName + " failed: " + ex.getMessage());
            return false;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
    }

    /**
     * Deletes a user and the SNMP credentials kept for him. A user can't delete himself.
     */
    public static boolean deleteUser(String userName, String userInCharge) {
        // A null name, or a name equal to the acting user, ends at false before any database work;
        // for example, deleteUser("admin", "admin") returns false.
        if (userName == null || userName.equals(userInCharge))
            return false;
        Connection con = null;
        PreparedStatement stat = null;
        try {
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(DeleteSQL);
            stat.setString(1, userName);
            // The row count is not checked, so a name that has no row still counts as deleted.
            stat.executeUpdate();
        } catch (SQLException ex) {
            _Logger.warn("deleting user " + userName + " failed: " + ex.getMessage());
            return false;
        } finally {
            DbUtil.close(stat);
            DbUtil.close(con);
        }
        // Reached only when the delete statement did not throw, and after its connection has been
        // closed.
        UserFabricImpl.deleteUserFabricInfo(userName);
        _Logger.info("user " + userName + " deleted by " + userInCharge);
        return true;
    }

    /** The users of a deleted role become operators. */
    public static void updateRoleToBasic(String role) throws SQLException {
        Connection con = null;
        PreparedStatement stat = null;
        try {
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(UpdateRoleSQL);
            // Parameter 1 is the new role, the operator role's value; parameter 2 selects the rows
            // of the removed role. There is no catch, so SQL errors reach the caller.
            stat.setString(1, RoleType.ROLE_OPER.value());
            stat.setString(2, role);
            stat.executeUpdate();
        } finally {
            DbUtil.close(stat);
            DbUtil.close(con);
        }
    }
}
