/*
 * Stores each host's ports in SMIS_HOST_PORT, linked to both the storage system and the host row,
 * and reads and expires them. persist needs the parent hosts to have database ids already, as
 * HostHelper.persist assigns, and skips ports of hosts that have none. New ports are matched to
 * existing rows by system id and port WWN, then inserted in one batch or updated one at a time.
 * getList reads a host's ports with optional presence flags, and cleanup deletes ports whose
 * LAST_UPDATED is older than an expiry time.
 */
package com.cisco.dcbu.storage.db;

import com.cisco.dcbu.jaxws.san.wo.SMISHostPortDO;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
import com.cisco.dcbu.storage.model.Host;
import com.cisco.dcbu.storage.model.HostPort;
import com.cisco.dcbu.storage.model.StorageSystem;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class HostPortHelper {

    static Logger _Logger = LogManager.getLogger("fms.smis");

    private static final String insertSql = "INSERT INTO SMIS_HOST_PORT (ID, SYSTEM_DB_ID, HOST_DB_ID, HOST_PWWN, LAST_UPDATED) VALUES (?,?,?,?,?)";
    private static final String updateSql = "UPDATE SMIS_HOST_PORT SET SYSTEM_DB_ID=?, HOST_DB_ID=?, HOST_PWWN=?, LAST_UPDATED=?  WHERE ID=?";

    /**
     * Matches on system and port WWN, not on host, so a port that moves to another host of the
     * same system keeps its row.
     */
    private static final String checkSql = "SELECT ID FROM SMIS_HOST_PORT WHERE SYSTEM_DB_ID=? AND HOST_PWWN=?";

    private static final String getListSql = "SELECT ID, HOST_PWWN, LAST_UPDATED FROM SMIS_HOST_PORT WHERE SYSTEM_DB_ID=? AND HOST_DB_ID=? ";
    private static final String getTimeListSql = "SELECT ID, HOST_PWWN, LAST_UPDATED FROM SMIS_HOST_PORT WHERE SYSTEM_DB_ID=? ORDER BY HOST_PWWN ASC";

    private static final String cleanupSql = "DELETE FROM SMIS_HOST_PORT WHERE ID=?";

    /**
     * A null connection or system makes this a no-op. After the batch it clears the modified and
     * present flags of every host and port; since this includes the Host flags, a later
     * HostHelper.persist on the same system would skip updating those hosts.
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
            checkStat = con.prepareStatement(checkSql);

            for (java.util.Iterator<Host> iter = storageSystem.get_hosts().iterator(); iter.hasNext();) {
                Host obj = iter.next();

                long hostDbId = obj.getDBID();

                // A host without a row has no id to link its ports to, so its ports are not
                // written in this pass.
                if (hostDbId == 0)
                    continue;

                long systemDbId = storageSystem.getDBID();

                for (HostPort hp : obj.get_hostPorts()) {

                    String wwn = hp.get_wwn();
                    long objDbId = hp.getDBID();

                    if (hp.getDBID() == 0) {
                        // The check statement is closed and prepared again for each new port, so
                        // only one is open at a time and the finally block closes the last one.
                        DbUtil.close(checkStat);
                        checkStat = con.prepareStatement(checkSql);
                        setupCheckExistenceStatement(systemDbId, wwn, checkStat);
                        SMISHelper.checkPreexistRecord(hp, checkStat);
                    }

                    // Re-tested because the existence check may have found the port's row, which
                    // sends it to the update branch.
                    if (hp.getDBID() == 0) {
                        // Insert
                        objDbId = Sequence.getSequence().getPK();
                        hp.setDBID(objDbId);

                        setupInsertStatement(systemDbId, hostDbId, objDbId, wwn, insertStat);
                        insertStat.addBatch();
                    } else if (hp.isModified() || hp.isPresent()) {
                        // Update
                        setupUpdateStatement(systemDbId, hostDbId, hp.getDBID(), wwn, updateStat);
                        // An update that hits no row, for example after cleanup removed it, falls
                        // back to a fresh key and a queued insert.
                        if (updateStat.executeUpdate() < 1) {
                            // Insert
                            objDbId = Sequence.getSequence().getPK();
                            hp.setDBID(objDbId);
                            setupInsertStatement(systemDbId, hostDbId, objDbId, wwn, insertStat);
                            insertStat.addBatch();
                        }
                    }
                }
            }

            insertStat.executeBatch();

            Iterator<Host> iter = storageSystem.get_hosts().iterator();
            while (iter.hasNext()) {
                Host obj = iter.next();
                obj.clearModified();
                obj.setPresent(false);
                for (HostPort hp : obj.get_hostPorts()) {
                    hp.clearModified();
                    hp.setPresent(false);
                }
            }
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }
    }

    public static void setupInsertStatement(long systemDbId, long hostDbId, long portDbId, String wwn, PreparedStatement stat) throws SQLException {

        if (stat == null)
            return;
        int i = 1;

        stat.setLong(i++, portDbId);
        stat.setLong(i++, systemDbId);
        stat.setLong(i++, hostDbId);
        stat.setString(i++, wwn);
        stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));

    }

    /**
     * ID goes last for the WHERE clause. Unlike the host version, LAST_UPDATED is always the
     * current clock, so every update refreshes the port's timestamp.
     */
    public static void setupUpdateStatement(long systemDbId, long hostDbId, long portDbId, String wwn, PreparedStatement stat) throws SQLException {

        if (stat == null)
            return;
        int i = 1;

        stat.setLong(i++, systemDbId);
        stat.setLong(i++, hostDbId);
        stat.setString(i++, wwn);
        stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
        stat.setLong(i++, portDbId);
    }

    public static void setupCheckExistenceStatement(long systemDbId, String wwn, PreparedStatement stat) throws SQLException {

        if (stat == null)
            return;
        stat.setLong(1, systemDbId);
        stat.setString(2, wwn);
    }

    /**
     * Returns the ports of one host within one system, in no defined order. When time is null,
     * lastSeen and present are left unset; otherwise a port is present only if its timestamp is
     * strictly after time. Errors are logged and yield the ports read so far.
     */
    public static SMISHostPortDO[] getList(Connection con, long dbid, long hostDbId, Timestamp time) {
        PreparedStatement getStat = null;
        ResultSet rs = null;
        java.util.List<SMISHostPortDO> ssl = new java.util.ArrayList<SMISHostPortDO>();
        try {
            getStat = con.prepareStatement(getListSql);
            getStat.setLong(1, dbid);
            getStat.setLong(2, hostDbId);

            rs = SQLLoader.execute(getStat);
            while (rs.next()) {
                SMISHostPortDO hp = new SMISHostPortDO();

                hp.setDbId(rs.getLong(1));
                hp.setHostWwn(rs.getString(2));

                if (time != null) {
                    Timestamp t = rs.getTimestamp(3);
                    hp.setLastSeen(t.toString());
                    if (t.after(time)) {
                        hp.setPresent(true);
                    } else {
                        hp.setPresent(false);
                    }
                }
                ssl.add(hp);
            }
        } catch (SQLException e) {
            _Logger.error("Exception getting HostPort list for system " + dbid + " and host id " + hostDbId, e);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
        }
        return ssl.toArray(new SMISHostPortDO[0]);

    }

    /**
     * Looks the port up by system and WWN; 0 means no row, matching the not-yet-stored value
     * persist uses. SQLExceptions reach the caller.
     */
    public static long getDbId(long dbid, String wwn, Connection con) throws SQLException {
        PreparedStatement stat = con.prepareStatement(checkSql);

        stat.setLong(1, dbid);
        stat.setString(2, wwn);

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
     * Reads every port row of the system, then deletes, in one batch after reading, each one whose
     * timestamp is strictly earlier than expired. The name variable holds the port WWN and is used
     * only in the log line. Failures are logged and not rethrown.
     */
    public static void cleanup(Connection con, StorageSystem sys, Timestamp expired) {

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
                    _Logger.info("HostPort with PWWN " + name + " has timestamp " + ts + " cleaning out.");
                    cleanStat.setLong(1, dbid);
                    cleanStat.addBatch();
                }
            }

            cleanStat.executeBatch();

        } catch (SQLException e) {
            _Logger.error("Exception during cleanup for system " + sys.getDBID(), e);
            return;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
            DbUtil.close(cleanStat);
        }
    }

}
