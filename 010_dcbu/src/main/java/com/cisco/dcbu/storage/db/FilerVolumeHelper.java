/*
 * Stores the filer volumes of a storage system in table SMIS_STORAGE_FILER_VOLUME and reads them
 * back as web objects. Writing matches each volume to an existing row by system id and volume
 * name. It stamps LAST_UPDATED with the current time. Reads compare that stamp with a
 * caller-supplied time to set a present flag, and cleanup deletes rows whose stamp is older than a
 * cutoff. Read methods log SQL errors and return empty, null or zero results, while the write
 * paths let SQLException reach the caller.
 */
package com.cisco.dcbu.storage.db;

import com.cisco.dcbu.jaxws.san.wo.SMISFilerVolumeDO;
import com.cisco.dcbu.jaxws.san.wo.SMISNavItemDO;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
import com.cisco.dcbu.storage.model.FilerVolume;
import com.cisco.dcbu.storage.model.StorageSystem;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class FilerVolumeHelper {
    static Logger _Logger = LogManager.getLogger("fms.smis");
    /**
     * Placeholders are ID, system id, name, aggregate, three capacities, two file counts, status
     * and timestamp, in the order setupInsertStatement binds them.
     */
    private static final String insertSql = "INSERT INTO SMIS_STORAGE_FILER_VOLUME (ID, SYSTEM_DB_ID, FILER_VOLUME_NAME, CONTAINING_AGGREGATE, AVAILABLE_CAPACITY," + "TOTAL_CAPACITY, USED_CAPACITY, NUM_OF_FILES, MAX_NUM_OF_FILES, STATUS, LAST_UPDATED) VALUES (?,?,?,?,?, ?,?,?,?,?, ?)";
    /**
     * ID is the last placeholder, at index 11, so setupUpdateStatement binds the key after all the
     * data columns.
     */
    private static final String updateSql = "UPDATE SMIS_STORAGE_FILER_VOLUME SET SYSTEM_DB_ID=?, FILER_VOLUME_NAME=?, CONTAINING_AGGREGATE=?, AVAILABLE_CAPACITY=?, TOTAL_CAPACITY=?, USED_CAPACITY=?, NUM_OF_FILES=?, MAX_NUM_OF_FILES=?, STATUS=?, LAST_UPDATED=?  WHERE ID=?";
    /**
     * Public and shared by persist and getDbId; it finds a volume row by the pair of owning system
     * id and volume name.
     */
    public static final String checkSql = "SELECT ID FROM SMIS_STORAGE_FILER_VOLUME WHERE SYSTEM_DB_ID=? AND FILER_VOLUME_NAME=?";
    private static final String getNavListSql = "SELECT ID, FILER_VOLUME_NAME FROM SMIS_STORAGE_FILER_VOLUME WHERE SYSTEM_DB_ID=? ORDER BY FILER_VOLUME_NAME ASC";
    /**
     * ID is not selected because get already holds it and copies it into the result.
     */
    private static final String getSql = "SELECT FILER_VOLUME_NAME, CONTAINING_AGGREGATE, AVAILABLE_CAPACITY,TOTAL_CAPACITY, USED_CAPACITY, " +
            "NUM_OF_FILES, MAX_NUM_OF_FILES, STATUS, LAST_UPDATED FROM SMIS_STORAGE_FILER_VOLUME WHERE ID=?";
    private static final String getListSql = "SELECT ID, FILER_VOLUME_NAME, CONTAINING_AGGREGATE, AVAILABLE_CAPACITY,TOTAL_CAPACITY, USED_CAPACITY, " +
            "NUM_OF_FILES, MAX_NUM_OF_FILES, STATUS, LAST_UPDATED FROM SMIS_STORAGE_FILER_VOLUME WHERE SYSTEM_DB_ID=? ORDER BY FILER_VOLUME_NAME ASC";

    private static final String getListLengthSql = "SELECT COUNT(ID) FROM SMIS_STORAGE_FILER_VOLUME WHERE SYSTEM_DB_ID=?";
    /**
     * Only id, name and stamp are read, which is all cleanup needs to choose expired rows.
     */
    private static final String getTimeListSql = "SELECT ID, FILER_VOLUME_NAME, LAST_UPDATED FROM SMIS_STORAGE_FILER_VOLUME WHERE SYSTEM_DB_ID=?";

    private static final String cleanupSql = "DELETE FROM SMIS_STORAGE_FILER_VOLUME WHERE ID=?";

    /**
     * Does nothing when either argument is null. New rows are batched and sent after the loop, but
     * updates run at once. So if an exception escapes mid-loop, earlier updates have already
     * executed and none of the queued inserts are sent by this method.
     */
    public static void persist(Connection con, StorageSystem storageSystem) throws SQLException {
        if (con == null || storageSystem == null) {
            return;
        }
        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat = null;

        try {
            insertStat = con.prepareStatement(insertSql);
            updateStat = con.prepareStatement(updateSql);

            Iterator<FilerVolume> iter = storageSystem.get_filervols().iterator();
            while (iter.hasNext()) {
                FilerVolume obj = iter.next();
                long systemDbId = storageSystem.getDBID();

                // Only a volume with no database id is looked up by name, which avoids one query
                // per already-known volume.
                if (obj.getDBID() == 0) {
                    // check for preexisting record by name, set id if found

                    DbUtil.close(checkStat);
                    checkStat = con.prepareStatement(checkSql);
                    setupCheckExistenceStatement(systemDbId, obj, checkStat);
                    // The second test of getDBID below depends on this call having filled in the
                    // id when a row with this system id and name exists.
                    SMISHelper.checkPreexistRecord(obj, checkStat);
                }

                // Example: a volume with id 0 and no matching row gets a new key from the sequence
                // and joins the insert batch.
                if (obj.getDBID() == 0) {       // new filer volume
                    obj.setDBID(Sequence.getSequence().getPK());
                    setupInsertStatement(systemDbId, obj, insertStat);
                    insertStat.addBatch();
                } else if (obj.isModified() || obj.isPresent()) {
                    setupUpdateStatement(systemDbId, obj, updateStat);
                    // The update is executed at once rather than batched because its row count is
                    // needed. Zero rows means the row was deleted, so the volume gets a new key
                    // and is inserted instead.
                    if (updateStat.executeUpdate() < 1) {
                        // ok record went away, replace it ----
                        obj.setDBID(Sequence.getSequence().getPK());
                        setupInsertStatement(systemDbId, obj, insertStat);
                        insertStat.addBatch();
                    }
                }
                // Set for every volume in the loop, including those that needed no write.
                obj.setFlushed(true);
            }
            // Every queued insert is sent here in one batch, only after all updates have run.
            insertStat.executeBatch();
            // Flags are reset in a second pass that is reached only after the batch succeeds, so a
            // failure leaves the modified and present flags set for the next persist.
            iter = storageSystem.get_filervols().iterator();
            while (iter.hasNext()) {
                FilerVolume obj = iter.next();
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
     * Binds the eleven insertSql parameters. LAST_UPDATED is taken from this JVM's clock, and get,
     * getList and cleanup later compare it against their time arguments. A null statement returns
     * without binding anything.
     */
    public static void setupInsertStatement(long systemDbId, FilerVolume obj, PreparedStatement stat) throws SQLException {
        if (stat == null) {
            return;
        }

        int i = 1;
        stat.setLong(i++, obj.getDBID());
        stat.setLong(i++, systemDbId);
        stat.setString(i++, obj.get_pKey()._name);
        stat.setString(i++, obj.get_containingAggregate());
        stat.setLong(i++, obj.get_availableCapacity());
        stat.setLong(i++, obj.get_totalCapacity());
        stat.setLong(i++, obj.get_usedCapacity());
        stat.setLong(i++, obj.get_numOfFiles());
        stat.setLong(i++, obj.get_maxNumOfFiles());
        stat.setString(i++, obj.getStatusAsString());
        stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
    }

    /**
     * Same values as setupInsertStatement, but with the key moved to the end to match the WHERE
     * clause of updateSql.
     */
    public static void setupUpdateStatement(long systemDbId, FilerVolume obj, PreparedStatement stat) throws SQLException {
        if (stat == null) {
            return;
        }
        int i = 1;
        stat.setLong(i++, systemDbId);
        stat.setString(i++, obj.get_pKey()._name);
        stat.setString(i++, obj.get_containingAggregate());
        stat.setLong(i++, obj.get_availableCapacity());
        stat.setLong(i++, obj.get_totalCapacity());
        stat.setLong(i++, obj.get_usedCapacity());
        stat.setLong(i++, obj.get_numOfFiles());
        stat.setLong(i++, obj.get_maxNumOfFiles());
        stat.setString(i++, obj.getStatusAsString());
        stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
        stat.setLong(i++, obj.getDBID());
    }

    /**
     * Fills both parameters of checkSql, system id first and volume name second.
     */
    public static void setupCheckExistenceStatement(long systemDbId, FilerVolume obj, PreparedStatement stat) throws SQLException {
        if (stat == null)
            return;

        stat.setLong(1, systemDbId);
        stat.setString(2, obj.get_pKey()._name);
    }

    /**
     * Returns id and name pairs for one system, sorted by name, for navigation lists. On
     * SQLException it logs and returns the rows read before the failure, so the array may be empty
     * but is not null.
     */
    public static SMISNavItemDO[] getNavList(Connection con, long systemDbId) {
        PreparedStatement getStat = null;
        ResultSet rs = null;
        ArrayList<SMISNavItemDO> ssl = new ArrayList<SMISNavItemDO>();
        try {
            getStat = con.prepareStatement(getNavListSql);
            getStat.setLong(1, systemDbId);

            rs = SQLLoader.execute(getStat);
            while (rs.next()) {
                int i = 1;
                SMISNavItemDO obj = new SMISNavItemDO();
                obj.setDbid(rs.getLong(i++));
                obj.setLabel(rs.getString(i++));
                ssl.add(obj);
            }
        }
        catch (SQLException e) {
            _Logger.error("Exception getting Filer Volume list for system " +
                    systemDbId, e);
        }
        finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
        }

        return ssl.toArray(new SMISNavItemDO[0]);
    }

    /**
     * Returns null if no row has this id or the query fails. If several rows were read, the last
     * one would win.
     */
    public static SMISFilerVolumeDO get(Connection con, long dbid, Timestamp time) {
        PreparedStatement getStat = null;
        ResultSet rs = null;
        SMISFilerVolumeDO obj = null;
        try {
            getStat = con.prepareStatement(getSql);
            getStat.setLong(1, dbid);

            rs = SQLLoader.execute(getStat);
            while (rs.next()) {
                int i = 1;
                obj = new SMISFilerVolumeDO();
                obj.setDbId(dbid);
                obj.setName(rs.getString(i++));
                obj.set_containingAggregate(rs.getString(i++));
                obj.set_availableCapacity(rs.getLong(i++));
                obj.set_totalCapacity(rs.getLong(i++));
                obj.set_usedCapacity(rs.getLong(i++));
                obj.set_numOfFiles(rs.getLong(i++));
                obj.set_maxNumOfFiles(rs.getLong(i++));
                obj.set_status(rs.getString(i++));

                Timestamp t = rs.getTimestamp(i++);
                obj.setLastSeen(t.toString());
                // The comparison is strict. With time at 1000 ms, a stamp of 1500 ms marks the
                // volume present, while a stamp of exactly 1000 ms marks it absent.
                if (t.after(time)) {
                    obj.setPresent(true);
                }
                else {
                    obj.setPresent(false);
                }
            }
        }
        catch (SQLException e) {
            _Logger.error("Exception getting Filer Volume with id " + dbid, e);
        }
        finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
        }

        return obj;
    }

    /**
     * Applies the same per-row mapping and present test as get, but to every volume of the system,
     * and takes each id from the first column. Errors yield the rows read so far.
     */
    public static SMISFilerVolumeDO[] getList(Connection con, long systemDbId, Timestamp time) {
        PreparedStatement getStat = null;
        ResultSet rs = null;
        ArrayList<SMISFilerVolumeDO> ssl = new ArrayList<SMISFilerVolumeDO>();
        try {
            getStat = con.prepareStatement(getListSql);
            getStat.setLong(1, systemDbId);

            rs = SQLLoader.execute(getStat);
            while (rs.next()) {
                int i = 1;
                SMISFilerVolumeDO obj = new SMISFilerVolumeDO();
                obj.setDbId(rs.getLong(i++));
                obj.setName(rs.getString(i++));
                obj.set_containingAggregate(rs.getString(i++));
                obj.set_availableCapacity(rs.getLong(i++));
                obj.set_totalCapacity(rs.getLong(i++));
                obj.set_usedCapacity(rs.getLong(i++));
                obj.set_numOfFiles(rs.getLong(i++));
                obj.set_maxNumOfFiles(rs.getLong(i++));
                obj.set_status(rs.getString(i++));

                Timestamp t = rs.getTimestamp(i++);
                obj.setLastSeen(t.toString());
                if (t.after(time)) {
                    obj.setPresent(true);
                }
                else {
                    obj.setPresent(false);
                }
                ssl.add(obj);
            }
        }
        catch (SQLException e) {
            _Logger.error("Exception getting Filer Volume list for system " + systemDbId, e);
        }
        finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
        }

        return ssl.toArray(new SMISFilerVolumeDO[0]);
    }

    /**
     * The COUNT query yields a single row. The result stays 0 when there are no rows or the query
     * fails, so callers cannot tell an error from an empty system.
     */
    public static int getListLength(Connection con, long systemDbId) {
        PreparedStatement getStat = null;
        ResultSet rs = null;
        int count = 0;
        try {
            getStat = con.prepareStatement(getListLengthSql);
            getStat.setLong(1, systemDbId);

            rs = SQLLoader.execute(getStat);
            while (rs.next()) {
                count = rs.getInt(1);
            }
        }
        catch (SQLException e) {
            _Logger.error("Exception getting Filer Volume list length for system " + systemDbId, e);
        }
        finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
        }

        return count;
    }

    /**
     * The dbid argument is the owning system's id, not a volume id. The method returns the
     * matching volume's id, or 0 when no row has that system and name, and SQLException propagates
     * to the caller.
     */
    public static long getDbId(long dbid, String name, Connection con) throws SQLException {

        PreparedStatement stat = con.prepareStatement(checkSql);
        stat.setLong(1, dbid);
        stat.setString(2, name);

        ResultSet rs = null;
        try {
            rs = stat.executeQuery();

            if (rs.next()) {
                return rs.getLong(1);
            }
            else {
                return 0;
            }
        }
        finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
    }

    /**
     * Reads every volume row of the system and queues a delete for each one whose stamp is
     * strictly older than expired. All deletes are then sent in one batch.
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
                Timestamp ts = rs.getTimestamp(3);
                // Example: with expired at 5000 ms, a row stamped 4999 ms is deleted, while one
                // stamped 5000 ms is kept.
                if (ts.getTime() < expired.getTime()) {
                    // expired record, queue it for deletion
                    _Logger.info("FilerVolume " + name + " has timestamp " + ts + " cleaning out.");
                    cleanStat.setLong(1, dbid);
                    cleanStat.addBatch();
                }
            }

            // Runs only after the whole result set has been scanned. An exception before this
            // point means no queued delete is sent, and the error is logged rather than thrown.
            cleanStat.executeBatch();
        }
        catch (SQLException e) {
            _Logger.error("Exception during cleanup for system " + sys.getDBID(), e);
        }
        finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
            DbUtil.close(cleanStat);
        }
    }
}
