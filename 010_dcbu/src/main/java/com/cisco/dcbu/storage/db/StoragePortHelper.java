/*
 * Saves the storage ports of a storage system into SMIS_STORAGE_PORT and reads them back as
 * web-object rows. persist walks the system's ports and finds each port's processor by port name.
 * For ports without an id it looks for a matching row by system id and port name, then either
 * queues an insert or runs an update, and finally clears each port's modified and present flags.
 * The read methods query by system id (optionally with processor id) or by row id, map stored type
 * and usage codes through MappingUtility, and mark a row present when its LAST_UPDATED is after a
 * given time. cleanup deletes rows whose LAST_UPDATED is older than a cutoff.
 */
package com.cisco.dcbu.storage.db;

import com.cisco.dcbu.jaxws.san.wo.SMISNavItemDO;
import com.cisco.dcbu.jaxws.san.wo.SMISPortDO;
import com.cisco.dcbu.jaxws.san.wo.SMISPortRowDO;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
import com.cisco.dcbu.storage.discovery.MappingUtility;
import com.cisco.dcbu.storage.model.StoragePort;
import com.cisco.dcbu.storage.model.StorageProcessor;
import com.cisco.dcbu.storage.model.StorageSystem;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Helper for persisting and reading storage ports.
 *
 */
public class StoragePortHelper {
    /**
     * Shared by every static method; the read methods and cleanup log SQLException here instead of
     * throwing it.
     */
    static Logger _Logger = LogManager.getLogger("fms.smis");

    /**
     * Thirteen placeholders in column order, starting with ID; setupInsertStatement binds them in
     * exactly this order, so a column change must be made in both places.
     */
    private static final String insertSql = "INSERT INTO SMIS_STORAGE_PORT (" + "ID, "
            + "SYSTEM_DB_ID, " + "PROCESSOR_DB_ID, " + "PORT_NAME, " + "PORT_NUMBER, "
            + "PORT_TYPE," + "NETWORK_ADDRESS, " + "PERM_ADDRESS, "
            + "PORT_DESCRIPTION, " + "SPEED, " + "PORT_USAGE, " + "STATUS,"
            + "LAST_UPDATED) VALUES (" + "?," + "?," + "?," + "?," + "?, " + "?," + "?,"
            + "?," + "?," + "?, " + "?," + "?," + "?)";
    /**
     * Twelve SET placeholders followed by the row id in WHERE; setupUpdateStatement binds the id
     * last, as parameter 13.
     */
    private static final String updateSql = "UPDATE SMIS_STORAGE_PORT SET " + "SYSTEM_DB_ID=?, "
            + "PROCESSOR_DB_ID=?, " + "PORT_NAME=?, " + "PORT_NUMBER=?, "
            + "PORT_TYPE=?,"
            + "NETWORK_ADDRESS=?, " + "PERM_ADDRESS=?, " + "PORT_DESCRIPTION=?, "
            + "SPEED=?, " + "PORT_USAGE=?, " + "STATUS=?, " + "LAST_UPDATED=? "
            + " WHERE ID=?";
    /**
     * Finds an existing row by system id plus port name, the pair persist uses when a port has no
     * id yet.
     */
    private static final String checkSql = "SELECT ID FROM " + "SMIS_STORAGE_PORT WHERE "
            + "SYSTEM_DB_ID=? AND " + "PORT_NAME=?";
    /**
     * Same query as getListSql, but getNavList reads only the first two columns, id and port name.
     */
    private static final String getNavListSql = "SELECT ID, " + "PORT_NAME, " + "PORT_NUMBER, "
            + "PORT_TYPE, " + "NETWORK_ADDRESS, " + "PERM_ADDRESS, "
            + "PORT_DESCRIPTION, " + "SPEED, " + "PORT_USAGE, " + "STATUS, "
            + "LAST_UPDATED " + "FROM SMIS_STORAGE_PORT WHERE "
            + "SYSTEM_DB_ID=? ORDER BY PORT_NAME ASC";
    /**
     * ID is not selected because get already holds it and sets it on the result directly.
     */
    private static final String getSql = "SELECT " + "PORT_NAME, " + "PORT_NUMBER, "
            + "PORT_TYPE, " + "NETWORK_ADDRESS, " + "PERM_ADDRESS, "
            + "PORT_DESCRIPTION, " + "SPEED, " + "PORT_USAGE, " + "STATUS, "
            + "LAST_UPDATED " + "FROM SMIS_STORAGE_PORT WHERE ID=?";
    private static final String getListSql = "SELECT ID, " + "PORT_NAME, " + "PORT_NUMBER, "
            + "PORT_TYPE, " + "NETWORK_ADDRESS, " + "PERM_ADDRESS, "
            + "PORT_DESCRIPTION, " + "SPEED, " + "PORT_USAGE, " + "STATUS, "
            + "LAST_UPDATED " + "FROM SMIS_STORAGE_PORT WHERE "
            + "SYSTEM_DB_ID=? ORDER BY PORT_NAME ASC";
    /**
     * Yields exactly one row with one count column for the given system.
     */
    private static final String getListLengthSql = "SELECT COUNT(ID) FROM SMIS_STORAGE_PORT "
            + "WHERE " + "SYSTEM_DB_ID=?";

    private static final String getListByProcessorSql = "SELECT ID, " + "PORT_NAME, " + "PORT_NUMBER, "
            + "PORT_TYPE, " + "NETWORK_ADDRESS, " + "PERM_ADDRESS, "
            + "PORT_DESCRIPTION, " + "SPEED, " + "PORT_USAGE, " + "STATUS, "
            + "LAST_UPDATED " + "FROM SMIS_STORAGE_PORT WHERE "
            + "SYSTEM_DB_ID=? AND " + "PROCESSOR_DB_ID=? ORDER BY PORT_NAME ASC";

    /**
     * Only what cleanup needs: the id to delete, the name for logging and the timestamp to test.
     */
    private static final String getTimeListSql = "SELECT ID, " + "PORT_NAME, "
            + "LAST_UPDATED " + "FROM SMIS_STORAGE_PORT WHERE "
            + "SYSTEM_DB_ID=? ORDER BY PORT_NAME ASC";

    private static final String cleanupSql = "DELETE FROM SMIS_STORAGE_PORT "
            + "WHERE ID=?";

    /**
     * Throws SQLException to the caller, unlike the read methods, and does nothing when either
     * argument is null. Updates run immediately, one port at a time, while inserts are queued and
     * sent as one batch after the loop. All three statements are closed in finally whether or not
     * an error occurs.
     */
    public static void persist(Connection con, StorageSystem storageSystem)
            throws SQLException {
        if (con == null || storageSystem == null) {
            return;
        }
        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat = null;
        try {
            insertStat = con.prepareStatement(insertSql);
            updateStat = con.prepareStatement(updateSql);
            Iterator<StoragePort> iter = storageSystem.get_ports().iterator();
            while (iter.hasNext()) {
                StoragePort obj = iter.next();
                long systemDbId = storageSystem.getDBID();
                // Stays 0 when no processor of the system lists this port.
                long processorDbId = 0;
                // get the processor's dbid
                for (StorageProcessor sp : storageSystem.get_strgprocs()) {
                    if (sp.get_port(obj.get_pKey()._name) != null) {
                        processorDbId = sp.getDBID();
                        break;
                    }
                }
                // A port without an id may still have a row from an earlier run, so the
                // system-id/name query is bound and handed to checkPreexistRecord. The previous
                // check statement is closed before a new one is prepared.
                if (obj.getDBID() == 0) {
                    DbUtil.close(checkStat);
                    checkStat = con.prepareStatement(checkSql);
                    setupCheckExistenceStatement(systemDbId, obj, checkStat);
                    SMISHelper.checkPreexistRecord(obj, checkStat);
                }
                // Still 0 means no row was found: a new key comes from Sequence and the insert is
                // queued rather than executed.
                if (obj.getDBID() == 0) {
                    obj.setDBID(Sequence.getSequence().getPK());
                    setupInsertStatement(systemDbId, processorDbId, obj, insertStat);
                    insertStat.addBatch();
                } else if (obj.isModified() || obj.isPresent()) {
                    setupUpdateStatement(systemDbId, processorDbId, obj, updateStat);
                    // Executed immediately, not batched, so the row count can be checked; 0 rows
                    // means the stored id has no row any more.
                    if (updateStat.executeUpdate() < 1) {
                        // no row was updated, insert it instead
                        obj.setDBID(Sequence.getSequence().getPK());
                        setupInsertStatement(systemDbId, processorDbId, obj, insertStat);
                        insertStat.addBatch();
                    }
                }
                obj.setFlushed(true);
            }
            // Sends every queued insert together; if this throws, the flag-clearing pass below is
            // skipped, although the ports already hold their new ids and are marked flushed.
            insertStat.executeBatch();
            // Second pass runs only after the batch succeeds, resetting modified and present for
            // the next round.
            iter = storageSystem.get_ports().iterator();
            while (iter.hasNext()) {
                StoragePort obj = iter.next();
                obj.clearModified();
                obj.setPresent(false);
            }
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }
    }

    /**
     * Binds all 13 insert parameters in insertSql order, with the port id first; a null statement
     * is ignored. The description array is stored via Arrays.toString, so {"a","b"} becomes "[a,
     * b]". LAST_UPDATED is the current time, which the read methods compare against their time
     * argument.
     */
    public static void setupInsertStatement(long systemDbId, long processorDbId, StoragePort obj,
            PreparedStatement stat) throws SQLException {
        if (stat == null) {
            return;
        }
        int i = 1;
        stat.setLong(i++, obj.getDBID());
        stat.setLong(i++, systemDbId);
        stat.setLong(i++, processorDbId);
        stat.setString(i++, obj.get_pKey()._name);
        stat.setInt(i++, obj.get_portNumber());
        stat.setInt(i++, obj.get_portType());
        stat.setString(i++, obj.get_networkAddress());
        stat.setString(i++, obj.get_permAddress());
        stat.setString(i++, Arrays.toString(obj.get_portDesc()));
        stat.setLong(i++, obj.get_speed());
        stat.setLong(i++, obj.get_usage());
        stat.setString(i++, obj.getStatusAsString());
        stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
    }

    /**
     * Binds the same values as the insert minus the leading id, which goes last as parameter 13 to
     * fill the WHERE clause.
     */
    public static void setupUpdateStatement(long systemDbId, long processorDbId, StoragePort obj,
            PreparedStatement stat) throws SQLException {
        if (stat == null) {
            return;
        }
        int i = 1;
        stat.setLong(i++, systemDbId);
        stat.setLong(i++, processorDbId);
        stat.setString(i++, obj.get_pKey()._name);
        stat.setInt(i++, obj.get_portNumber());
        stat.setInt(i++, obj.get_portType());
        stat.setString(i++, obj.get_networkAddress());
        stat.setString(i++, obj.get_permAddress());
        stat.setString(i++, Arrays.toString(obj.get_portDesc()));
        stat.setLong(i++, obj.get_speed());
        stat.setLong(i++, obj.get_usage());
        stat.setString(i++, obj.getStatusAsString());
        stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));

        stat.setLong(i++, obj.getDBID());
    }

    /**
     * Binds system id and port name for checkSql; a null statement is ignored.
     */
    public static void setupCheckExistenceStatement(long systemDbId, StoragePort obj,
            PreparedStatement stat) throws SQLException {
        if (stat == null) {
            return;
        }
        stat.setLong(1, systemDbId);
        stat.setString(2, obj.get_pKey()._name);
    }

    /**
     * Returns id/label pairs ordered by port name. The result is an empty array when there are no
     * rows, and also when an SQLException occurs, which is logged.
     */
    public static SMISNavItemDO[] getNavList(Connection con, long dbid) {
        PreparedStatement getStat = null;
        ResultSet rs = null;
        ArrayList ssl = new ArrayList();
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
            _Logger.error("Exception getting Port list for storage system with id " + dbid, e);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
        }
        // The raw list is turned into a typed array by passing a zero-length SMISNavItemDO array.
        return (SMISNavItemDO[]) ssl.toArray(new SMISNavItemDO[0]);
    }

    /**
     * Returns null when no row matches or when an SQLException is logged. If several rows came
     * back, the loop would keep only the last one.
     */
    public static SMISPortDO get(Connection con, long dbid, Timestamp time) {
        PreparedStatement getStat = null;
        ResultSet rs = null;
        SMISPortDO obj = null;
        try {
            getStat = con.prepareStatement(getSql);
            getStat.setLong(1, dbid);
            rs = SQLLoader.execute(getStat);
            while (rs.next()) {
                int i = 1;
                obj = new SMISPortDO();
                obj.setDbId(dbid);
                obj.setName(rs.getString(i++));
                obj.setPortNumber(rs.getInt(i++));
                // The stored integer code is converted to its display form by MappingUtility.
                obj.setPortType(MappingUtility.getPortType(rs.getInt(i++)));
                obj.setNetworkAddress(rs.getString(i++));
                obj.setPermAddress(rs.getString(i++));
                obj.setPortDesc(rs.getString(i++));
                obj.setSpeed(rs.getLong(i++));
                // Usage is read as a long and narrowed to int before mapping, matching the setLong
                // used when writing it.
                obj.setUsage(MappingUtility.mapUsageRestriction((int) rs.getLong(i++)));
                obj.setStatus(rs.getString(i++));
                Timestamp t = rs.getTimestamp(i++);
                obj.setLastSeen(t.toString());
                // Strictly after: with time 10:00:00, a row stamped 10:00:00 is not present, and
                // one stamped 10:00:01 is present.
                if (t.after(time)) {
                    obj.setPresent(true);
                } else {
                    obj.setPresent(false);
                }
            }
        } catch (SQLException e) {
            _Logger.error("Exception getting Port with id " + dbid, e);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
        }
        return obj;
    }

    /**
     * Builds one row per port of the system, ordered by name, with the same column mapping and
     * presence test as get. Returns an empty array on no rows or on a logged SQLException.
     */
    public static SMISPortRowDO[] getList(Connection con, long dbid, Timestamp time) {
        PreparedStatement getStat = null;
        ResultSet rs = null;
        ArrayList ssl = new ArrayList();
        try {
            getStat = con.prepareStatement(getListSql);
            getStat.setLong(1, dbid);
            rs = SQLLoader.execute(getStat);
            while (rs.next()) {
                int i = 1;
                SMISPortRowDO obj = new SMISPortRowDO();
                obj.setDbId(rs.getLong(i++));
                obj.setName(rs.getString(i++));
                obj.setPortNumber(rs.getInt(i++));
                obj.setPortType(MappingUtility.getPortType(rs.getInt(i++)));
                obj.setNetworkAddress(rs.getString(i++));
                obj.setPermAddress(rs.getString(i++));
                obj.setPortDesc(rs.getString(i++));
                obj.setSpeed(rs.getLong(i++));
                obj.setUsage(MappingUtility.mapUsageRestriction((int) rs.getLong(i++)));
                obj.setStatus(rs.getString(i++));
                Timestamp t = rs.getTimestamp(i++);
                obj.setLastSeen(t.toString());
                if (t.after(time)) {
                    obj.setPresent(true);
                } else {
                    obj.setPresent(false);
                }
                ssl.add(obj);
            }
        } catch (SQLException e) {
            _Logger.error("Exception getting Port list for storage system with id " + dbid, e);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
        }
        return (SMISPortRowDO[]) ssl.toArray(new SMISPortRowDO[0]);
    }

    /**
     * Returns 0 both when the system has no ports and when the query fails, so callers cannot tell
     * the two apart.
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
                count = rs.getInt(1); // only one row and one column for COUNT.
            }
        } catch (SQLException e) {
            _Logger.error("Exception getting Port list length for storage system with id "
                    + dbid, e);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
        }
        return count;
    }

    /**
     * Same mapping as getList, limited to one processor. Passing processorDbId 0 selects the ports
     * that persist could not match to any processor.
     */
    public static SMISPortRowDO[] getListByProcessor(Connection con, long dbid, long processorDbId,
            Timestamp time) {
        PreparedStatement getStat = null;
        ResultSet rs = null;
        ArrayList ssl = new ArrayList();
        try {
            getStat = con.prepareStatement(getListByProcessorSql);
            getStat.setLong(1, dbid);
            getStat.setLong(2, processorDbId);
            rs = SQLLoader.execute(getStat);
            while (rs.next()) {
                int i = 1;
                SMISPortRowDO obj = new SMISPortRowDO();
                obj.setDbId(rs.getLong(i++));
                obj.setName(rs.getString(i++));
                obj.setPortNumber(rs.getInt(i++));
                obj.setPortType(MappingUtility.getPortType(rs.getInt(i++)));
                obj.setNetworkAddress(rs.getString(i++));
                obj.setPermAddress(rs.getString(i++));
                obj.setPortDesc(rs.getString(i++));
                obj.setSpeed(rs.getLong(i++));
                obj.setUsage(MappingUtility.mapUsageRestriction((int) rs.getLong(i++)));
                obj.setStatus(rs.getString(i++));
                Timestamp t = rs.getTimestamp(i++);
                obj.setLastSeen(t.toString());
                if (t.after(time)) {
                    obj.setPresent(true);
                } else {
                    obj.setPresent(false);
                }
                ssl.add(obj);
            }
        } catch (SQLException e) {
            _Logger.error("Exception getting Port list by processor for storage system with id "
                    + dbid + " and processor id " + processorDbId, e);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
        }
        return (SMISPortRowDO[]) ssl.toArray(new SMISPortRowDO[0]);
    }

    /**
     * Reads id, name and timestamp for every port row of the system and queues a delete for each
     * expired row. All deletes run in one batch after the scan. Errors are logged, not thrown, and
     * all statements are closed in finally.
     */
    public static void cleanup(Connection con, StorageSystem sys, Timestamp expired) {
        PreparedStatement getStat = null;
        PreparedStatement cleanStat = null;
        ResultSet rs = null;
        try {
            getStat = con.prepareStatement(getTimeListSql);
            getStat.setLong(1, sys.getDBID());
            cleanStat = con.prepareStatement(cleanupSql);
            rs = SQLLoader.execute(getStat);
            while (rs.next()) {
                long dbid = rs.getLong(1);
                String name = rs.getString(2);
                Timestamp t = rs.getTimestamp(3);

                // Compared in milliseconds and strictly less: with expired at 5000 ms, a row at
                // 4999 ms is deleted and one at 5000 ms is kept.
                if (t.getTime() < expired.getTime()) {
                    _Logger.info("StoragePort " + name + " has timestamp " + t
                            + " cleaning out.");
                    cleanStat.setLong(1, dbid);
                    cleanStat.addBatch();
                }
            }
            // now do them all at once.
            cleanStat.executeBatch();

        } catch (SQLException e) {
            _Logger.error("Exception during cleanup for system " + sys.getDBID(), e);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
            DbUtil.close(cleanStat);
        }

    }
}
