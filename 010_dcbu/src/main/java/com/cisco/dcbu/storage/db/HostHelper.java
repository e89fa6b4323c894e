/*
 * Writes a storage system's hosts to the SMIS_HOST table, reads them back as web objects, and
 * deletes rows that have gone stale. persist walks the system's hosts: each host without a
 * database id is first matched against an existing row by system id and host name, then inserted
 * in a batch or updated one by one. The setup methods fill the prepared statements in the column
 * order of the SQL constants above. Readers compare each row's LAST_UPDATED with a caller's
 * timestamp to flag presence, and cleanup deletes rows older than an expiry time.
 */
package com.cisco.dcbu.storage.db;

import com.cisco.dcbu.jaxws.san.wo.SMISHostDO;
import com.cisco.dcbu.jaxws.san.wo.SMISNavItemDO;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
import com.cisco.dcbu.storage.model.Host;
import com.cisco.dcbu.storage.model.StorageSystem;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class HostHelper {

    static Logger _Logger = LogManager.getLogger("fms.disc");

    private static final String insertSql = "INSERT INTO SMIS_HOST (ID, SYSTEM_DB_ID, HOST_NWWN, HOST_NAME, LAST_UPDATED) VALUES (?,?,?,?,?)";
    private static final String updateSql = "UPDATE SMIS_HOST SET SYSTEM_DB_ID=?, HOST_NWWN=?, HOST_NAME=?, LAST_UPDATED=?  WHERE ID=?";

    /**
     * Keyed on system id plus host name, so a rediscovered host with the same name maps back to
     * its existing row; used by both persist and getDbId.
     */
    private static final String checkSql = "SELECT ID FROM SMIS_HOST WHERE SYSTEM_DB_ID=? AND HOST_NAME=?";

    private static final String getNavListSql = "SELECT ID, HOST_NAME FROM SMIS_HOST WHERE SYSTEM_DB_ID=? ORDER BY HOST_NAME ASC";
    private static final String getSql = "SELECT HOST_NWWN, HOST_NAME, LAST_UPDATED FROM SMIS_HOST WHERE ID=? ORDER BY HOST_NAME ASC";

    private static final String getListSql = "SELECT ID, HOST_NWWN, HOST_NAME, LAST_UPDATED FROM SMIS_HOST WHERE SYSTEM_DB_ID=? ORDER BY HOST_NAME ASC";
    private static final String getListLengthSql = "SELECT COUNT(ID) FROM SMIS_HOST WHERE SYSTEM_DB_ID=?";

    private static final String getTimeListSql = "SELECT ID, HOST_NAME, LAST_UPDATED FROM SMIS_HOST WHERE SYSTEM_DB_ID=? ORDER BY HOST_NAME ASC";

    private static final String cleanupSql = "DELETE FROM SMIS_HOST WHERE ID=?";

    /**
     * Inserts are only queued during the loop and all run in one batch after it, while updates run
     * at once, one per host. A null connection or system returns without doing anything.
     */
    public static void persist(Connection con, StorageSystem storageSystem) throws SQLException {

        if (con == null || storageSystem == null)
            return;

        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;

        PreparedStatement checkStat = null;

        try {
            insertStat = con.prepareStatement(insertSql);
            updateStat = con.prepareStatement(updateSql);

            long now = System.currentTimeMillis();
            for (java.util.Iterator<Host> iter = storageSystem.get_hosts().iterator(); iter.hasNext();) {
                Host obj = iter.next();
                long sysId = storageSystem.getDBID();
                // A DBID of 0 means the host has no row yet; the existence check looks for one
                // under the same system and name before a new key is used.
                if (obj.getDBID() == 0) {
                    checkStat = con.prepareStatement(checkSql);
                    setupCheckExistenceStatement(sysId, obj, checkStat);
                    SMISHelper.checkPreexistRecord(obj, checkStat);
                }

                // DBID is tested again after the check, so a host whose row the check found goes
                // to the update branch instead of getting a second row.
                if (obj.getDBID() == 0) {
                    // Insert
                    obj.setDBID(Sequence.getSequence().getPK());
                    setupInsertStatement(sysId, obj, insertStat);
                    insertStat.addBatch();
                } else if (obj.isModified() || obj.isPresent()) {
                    // Update
                    obj.setLastUpdateTime(now);
                    setupUpdateStatement(sysId, obj, updateStat);
                    // No row matched the id, for example because cleanup deleted it; the host gets
                    // a fresh key and is queued for insert like a new one.
                    if (updateStat.executeUpdate() < 1) {
                        // Insert
                        obj.setDBID(Sequence.getSequence().getPK());
                        setupInsertStatement(sysId, obj, insertStat);
                        insertStat.addBatch();
                    }
                }
                obj.setFlushed(true);
            }

            insertStat.executeBatch();

            // Only hosts with no storage hardware ids lose their modified and present flags; the
            // others keep them for the next pass.
            Iterator<Host> iter = storageSystem.get_hosts().iterator();
            while (iter.hasNext()) {
                Host obj = iter.next();
                if (obj.get_strgHwids().isEmpty()) {
                    obj.clearModified();
                    obj.setPresent(false);
                }

            }
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }
    }

    /**
     * Binds the five insert columns in order: ID, SYSTEM_DB_ID, HOST_NWWN, HOST_NAME,
     * LAST_UPDATED. The name comes from the host's key, and the timestamp is the current clock,
     * not the host's stored update time. A null statement makes this a no-op.
     */
    public static void setupInsertStatement(long systemDbId, Host obj, PreparedStatement stat) throws SQLException {

        if (stat == null)
            return;
        int i = 1;
        stat.setLong(i++, obj.getDBID());
        stat.setLong(i++, systemDbId);
        stat.setString(i++, obj.getNwwn());
        stat.setString(i++, obj.get_pKey()._name);
        stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
    }

    /**
     * ID is bound last because it fills the WHERE clause after the four SET columns. LAST_UPDATED
     * comes from the host's own update time, which persist sets just before calling this.
     */
    public static void setupUpdateStatement(long systemDbId, Host obj, PreparedStatement stat) throws SQLException {

        if (stat == null)
            return;
        int i = 1;
        Timestamp now = new Timestamp(obj.getLastUpdateTime());
        stat.setLong(i++, systemDbId);
        stat.setString(i++, obj.getNwwn());
        stat.setString(i++, obj.get_pKey()._name);
        stat.setTimestamp(i++, now);
        stat.setLong(i++, obj.getDBID());
    }

    public static void setupCheckExistenceStatement(long systemDbId, Host obj, PreparedStatement stat) throws SQLException {

        if (stat == null)
            return;
        stat.setLong(1, systemDbId);
        stat.setString(2, obj.get_pKey()._name);
    }

    /**
     * Returns one id and label pair per host of the system, sorted by name. On an SQLException the
     * error is logged and the rows read so far are returned, so the caller gets an empty or
     * partial array, never null.
     */
    public static SMISNavItemDO[] getNavList(Connection con, long dbid) {
        PreparedStatement getStat = null;
        ResultSet rs = null;
        java.util.List<SMISNavItemDO> ssl = new java.util.ArrayList<SMISNavItemDO>();
        try {
            getStat = con.prepareStatement(getNavListSql);
            getStat.setLong(1, dbid);

            rs = SQLLoader.execute(getStat);
            while (rs.next()) {
                int i = 1;
                SMISNavItemDO obj = new SMISNavItemDO();

                obj.setDbid(rs.getLong(i++));
                obj.setLabel(rs.getString(i++));
                ssl.add(obj);
            }
        } catch (SQLException e) {
            _Logger.error("Exception getting Host list for system " + dbid, e);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
        }
        return ssl.toArray(new SMISNavItemDO[0]);

    }

    /**
     * Returns null when no row has this id. The host counts as present only if LAST_UPDATED is
     * strictly after time; for example, with time at 10:00, a row stamped 10:00 is not present and
     * one stamped 10:01 is.
     */
    public static SMISHostDO get(Connection con, long dbid, Timestamp time) {
        PreparedStatement getStat = null;
        ResultSet rs = null;
        SMISHostDO obj = null;

        try {
            getStat = con.prepareStatement(getSql);
            getStat.setLong(1, dbid);

            rs = SQLLoader.execute(getStat);
            // The loop keeps only the last row read, and the id is taken from the argument, not
            // from the result.
            while (rs.next()) {
                int i = 1;
                obj = new SMISHostDO();
                obj.setDbId(dbid);
                obj.setNwwn(rs.getString(i++));
                obj.setName(rs.getString(i++));

                Timestamp t = rs.getTimestamp(i++);
                obj.setLastSeen(t.toString());
                if (t.after(time)) {
                    obj.setPresent(true);
                } else {
                    obj.setPresent(false);
                }

            }
        } catch (SQLException e) {
            _Logger.error("Exception getting Host with id " + dbid, e);
            // On failure the object built so far is returned, which is null if no row was read
            // yet.
            return obj;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
        }

        return obj;
    }

    /**
     * Same presence rule as get, applied to each host of the system in name order. Errors are
     * logged and end the read early, so the array may be short or empty.
     */
    public static SMISHostDO[] getList(Connection con, long dbid, Timestamp time) {
        PreparedStatement getStat = null;
        ResultSet rs = null;
        java.util.List<SMISHostDO> ssl = new java.util.ArrayList<SMISHostDO>();
        try {
            getStat = con.prepareStatement(getListSql);
            getStat.setLong(1, dbid);

            rs = SQLLoader.execute(getStat);
            while (rs.next()) {
                int i = 1;
                SMISHostDO obj = new SMISHostDO();
                obj.setDbId(rs.getLong(i++));
                obj.setNwwn(rs.getString(i++));
                obj.setName(rs.getString(i++));

                Timestamp t = rs.getTimestamp(i++);
                obj.setLastSeen(t.toString());
                if (t.after(time))
                    obj.setPresent(true);
                else
                    obj.setPresent(false);
                ssl.add(obj);
            }
        } catch (SQLException e) {
            _Logger.error("Exception getting Host list for system " + dbid, e);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
        }
        return ssl.toArray(new SMISHostDO[0]);
    }

    /**
     * COUNT yields a single row, so the loop assigns once; 0 is returned both for a system with no
     * hosts and after a logged error.
     */
    public static int getListLength(Connection con, long dbid) {

        PreparedStatement getStat = null;
        ResultSet rs = null;
        int count = 0;

        try {
            getStat = con.prepareStatement(getListLengthSql);
            getStat.setLong(1, dbid);
            rs = SQLLoader.execute(getStat);
            while (rs.next()) {
                count = rs.getInt(1);
            }
        } catch (SQLException e) {
            _Logger.error("Exception getting Host list length for system " + dbid, e);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
        }
        return count;
    }

    /**
     * Unlike the reader methods this throws SQLException to the caller. It returns 0 when no row
     * matches, the same value persist treats as not yet stored, and takes the first id if several
     * rows match.
     */
    public static long getDbId(long dbid, String name, Connection con) throws SQLException {
        PreparedStatement stat = con.prepareStatement(checkSql);

        stat.setLong(1, dbid);
        stat.setString(2, name);

        ResultSet rs = null;
        try {
            rs = stat.executeQuery();
            if (!rs.next()) {
                return 0;
            }
            return rs.getLong(1);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
    }

    /**
     * Two steps: it reads every host row of the system, then deletes the expired ones in one
     * batch. A row is expired when its timestamp is strictly earlier than expired; with expired at
     * 10:00, a row at 09:59 is deleted and one at 10:00 is kept.
     */
    public static void cleanup(Connection con, StorageSystem sys,
            Timestamp expired) {

        PreparedStatement getStat = null;
        PreparedStatement cleanStat = null;
        ResultSet rs = null;

        try {
            long dbid;
            String name;
            Timestamp ts;

            getStat = con.prepareStatement(getTimeListSql);

            getStat.setLong(1, sys.getDBID());

            cleanStat = con.prepareStatement(cleanupSql);

            rs = SQLLoader.execute(getStat);
            while (rs.next()) {
                dbid = rs.getLong(1);
                name = rs.getString(2);
                ts = rs.getTimestamp(3);

                if (ts.getTime() < expired.getTime()) {
                    _Logger.info("Host " + name + " has timestamp " + ts + " cleaning out.");
                    cleanStat.setLong(1, dbid);
                    cleanStat.addBatch();
                }
            }

            // The deletes run only after the whole result set has been read, so no row is removed
            // while the query is still open.
            cleanStat.executeBatch();

        } catch (SQLException e) {
            _Logger.error("Exception during cleanup for system " + sys.getDBID(), e);
            // The error is logged and not rethrown, so a caller cannot tell that cleanup failed.
            return;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
            DbUtil.close(cleanStat);
        }
    }

}
