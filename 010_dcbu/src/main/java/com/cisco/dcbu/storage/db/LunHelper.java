/*
 * Reads and writes the SMIS_STORAGE_LUN rows that hold the LUNs of one storage system. persist
 * walks the system's LUN list, looks up a row by system id and LUN id when a LUN has no database
 * id yet, then queues inserts for new rows in one batch and runs updates one at a time. The three
 * setup methods bind placeholders in the exact column order of the SQL constants, and every write
 * stamps LAST_UPDATED with the current clock. The read methods compare that stamp with a caller's
 * time to set each result's present flag, and cleanup deletes rows whose stamp is older than an
 * expiry time. Read and cleanup methods log an SQLException and fall back to an empty, null or
 * zero result, while persist and getDbId throw it.
 */
package com.cisco.dcbu.storage.db;

import com.cisco.dcbu.jaxws.san.wo.SMISLunDO;
import com.cisco.dcbu.jaxws.san.wo.SMISNavItemDO;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
import com.cisco.dcbu.storage.model.Lun;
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

public class LunHelper {
    /**
     * Shared by every method; read and cleanup failures end up here instead of reaching the
     * caller.
     */
    static Logger _Logger = LogManager.getLogger("fms.smis");
    /**
     * Fifteen placeholders, ID first and LAST_UPDATED last; setupInsertStatement binds them in
     * this same order.
     */
    private final static String insertSql = "INSERT INTO SMIS_STORAGE_LUN (ID, SYSTEM_DB_ID, LUN_NAME, LUN_ID, WWN, POOL_NAME, TOTAL_MANAGED_SPACE, REMAINING_MANAGED_SPACE, CONSUMED_CAPACITY, STATUS, RAID_TYPE,DISK_TYPE, CURRENT_OWNER, DEFAULT_OWNER, LAST_UPDATED) VALUES (?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?)";
    /**
     * ID sits in the WHERE clause after the fourteen SET columns, so setupUpdateStatement binds
     * the database id as parameter 15.
     */
    private final static String updateSql = "UPDATE SMIS_STORAGE_LUN SET SYSTEM_DB_ID=?, LUN_NAME=?, LUN_ID=?, WWN=?, POOL_NAME=?, TOTAL_MANAGED_SPACE=?, REMAINING_MANAGED_SPACE=?, CONSUMED_CAPACITY=?, STATUS=?, RAID_TYPE=?,DISK_TYPE=?, CURRENT_OWNER=?, DEFAULT_OWNER=?, LAST_UPDATED=?  WHERE ID=?";
    /**
     * Matches a LUN by its LUN_ID within one system, not by its name; persist and getDbId both use
     * it.
     */
    public final static String checkSql = "SELECT ID FROM SMIS_STORAGE_LUN WHERE SYSTEM_DB_ID=? AND LUN_ID=?";
    private final static String getNavListSql = "SELECT ID, LUN_NAME FROM SMIS_STORAGE_LUN WHERE SYSTEM_DB_ID=? ORDER BY LUN_NAME ASC";
    /**
     * ID is not selected here because get already has it and copies its argument into the result.
     */
    private final static String getSql = "SELECT LUN_NAME, LUN_ID, WWN, POOL_NAME, TOTAL_MANAGED_SPACE, REMAINING_MANAGED_SPACE, CONSUMED_CAPACITY, STATUS, RAID_TYPE, DISK_TYPE, CURRENT_OWNER, DEFAULT_OWNER, LAST_UPDATED FROM SMIS_STORAGE_LUN WHERE ID=?";
    private final static String getListPoolSql = "SELECT ID, LUN_NAME, LUN_ID, WWN, POOL_NAME, TOTAL_MANAGED_SPACE, REMAINING_MANAGED_SPACE, CONSUMED_CAPACITY, STATUS, RAID_TYPE, DISK_TYPE, CURRENT_OWNER, DEFAULT_OWNER, LAST_UPDATED FROM SMIS_STORAGE_LUN WHERE SYSTEM_DB_ID=? AND POOL_NAME=? ORDER BY LUN_NAME ASC";
    private final static String getListSql = "SELECT ID, LUN_NAME, LUN_ID, WWN, POOL_NAME, TOTAL_MANAGED_SPACE, REMAINING_MANAGED_SPACE, CONSUMED_CAPACITY, STATUS, RAID_TYPE, DISK_TYPE, CURRENT_OWNER, DEFAULT_OWNER, LAST_UPDATED FROM SMIS_STORAGE_LUN WHERE SYSTEM_DB_ID=? ORDER BY LUN_NAME ASC";
    private final static String getListLengthSql = "SELECT COUNT(ID) FROM SMIS_STORAGE_LUN WHERE SYSTEM_DB_ID=?";
    /**
     * Only the columns cleanup needs: the id to delete, the name to log and the stamp to compare.
     */
    private final static String getTimeListSql = "SELECT ID, LUN_NAME, LAST_UPDATED FROM SMIS_STORAGE_LUN WHERE SYSTEM_DB_ID=? ORDER BY LUN_NAME ASC";
    /**
     * The SYSTEM_DB_ID condition limits each delete to the given system as well as to the row id.
     */
    private final static String cleanupSql = "DELETE FROM SMIS_STORAGE_LUN WHERE SYSTEM_DB_ID=? AND ID=?";

    /**
     * Returns without writing when either argument is null. The system's own DBID is written as
     * SYSTEM_DB_ID on every row, and a SQLException leaves whatever part of the work was already
     * executed.
     */
    public static void persist(Connection con, StorageSystem storageSystem) throws SQLException{
        if (con==null || storageSystem==null)
            return;
        PreparedStatement insertStat=null;
        PreparedStatement updateStat=null;
        PreparedStatement checkStat=null;
        try {
            insertStat = con.prepareStatement(insertSql);
            updateStat = con.prepareStatement(updateSql);
            Iterator<Lun> iter = storageSystem.get_luns().iterator();
            while (iter.hasNext()) {
                Lun obj = iter.next();
                long systemDbId = storageSystem.getDBID();
                // A database id of zero means the LUN is not yet tied to a row; the id is tested
                // again below, so if checkPreexistRecord leaves it at zero the LUN is inserted as
                // new.
                if (obj.getDBID() == 0) {
                    // The statement from the previous LUN is closed before a new one is prepared,
                    // so at most one check statement is open and the finally block closes the
                    // last.
                    DbUtil.close(checkStat);
                    checkStat = con.prepareStatement(checkSql);
                    setupCheckExistenceStatement(systemDbId, obj, checkStat);
                    SMISHelper.checkPreexistRecord(obj, checkStat);
                }
                if (obj.getDBID() == 0) {
                    // The new id comes from the sequence; the insert is only queued and runs after
                    // the loop with the rest of the batch.
                    obj.setDBID(Sequence.getSequence().getPK());
                    setupInsertStatement(systemDbId, obj, insertStat);
                    insertStat.addBatch();
                }
                else if (obj.isModified() || obj.isPresent()) {
                    setupUpdateStatement(systemDbId, obj, updateStat);
                    // Updates run at once, one round trip per LUN, unlike the batched inserts.
                    int rows = updateStat.executeUpdate();
                    // No row had this id, so the LUN takes a fresh id and is queued for insert
                    // instead; its old id is dropped.
                    if (rows < 1) {
                        obj.setDBID(Sequence.getSequence().getPK());
                        setupInsertStatement(systemDbId, obj, insertStat);
                        insertStat.addBatch();
                    }
                }
                obj.setFlushed(true);
            }
            // If this batch throws, the reset loop below never runs, so modified and present flags
            // stay set while the new ids and the flushed flags have already been applied.
            insertStat.executeBatch();
            // Second pass clears the change flags only once every insert has gone through.
            iter = storageSystem.get_luns().iterator();
            while (iter.hasNext()) {
                Lun obj = iter.next();
                obj.clearModified();
                obj.setPresent(false);
            }
        }
        finally {
           DbUtil.close(insertStat);
           DbUtil.close(updateStat);
           DbUtil.close(checkStat);
        }
    }

    /**
     * Fills the fifteen insertSql placeholders through a running index, so the order of these
     * calls must match the column list; a null statement leaves nothing bound.
     */
    public static void setupInsertStatement(long systemDbId, Lun obj, PreparedStatement stat) throws SQLException {
        if (stat==null)
            return;
        int i = 1;
        stat.setLong(i++, obj.getDBID());
        stat.setLong(i++, systemDbId);
        stat.setString(i++, obj.get_pKey().get_lunName());
        stat.setString(i++, obj.get_pKey().get_lunId());
        stat.setString(i++, obj.get_wwn());
        stat.setString(i++, obj.get_storagePoolName());
        stat.setLong(i++, obj.get_totalManagedSpace());
        stat.setLong(i++, obj.get_remainingManagedSpace());
        stat.setLong(i++, obj.get_consumedCapacity());
        stat.setString(i++, obj.getStatusAsString());
        stat.setString(i++, obj.get_raidType());
        stat.setString(i++, obj.getDiskTypeAsString());
        stat.setString(i++, obj.get_currentOwner());
        stat.setString(i++, obj.get_defaultOwner());
        // This stamp is what the read methods compare with their time argument and what cleanup
        // compares with its expiry time.
        stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
    }

    /**
     * Binds the same values as the insert but without the leading id; the id goes last, as
     * parameter 15, for the WHERE clause.
     */
    public static void setupUpdateStatement(long systemDbId, Lun obj, PreparedStatement stat) throws SQLException {
        if (stat==null)
            return;
        int i = 1;
        stat.setLong(i++, systemDbId);
        stat.setString(i++, obj.get_pKey().get_lunName());
        stat.setString(i++, obj.get_pKey().get_lunId());
        stat.setString(i++, obj.get_wwn());
        stat.setString(i++, obj.get_storagePoolName());
        stat.setLong(i++, obj.get_totalManagedSpace());
        stat.setLong(i++, obj.get_remainingManagedSpace());
        stat.setLong(i++, obj.get_consumedCapacity());
        stat.setString(i++, obj.getStatusAsString());
        stat.setString(i++, obj.get_raidType());
        stat.setString(i++, obj.getDiskTypeAsString());
        stat.setString(i++, obj.get_currentOwner());
        stat.setString(i++, obj.get_defaultOwner());
        // An update refreshes the stamp as well, so a LUN that keeps being updated within the
        // expiry window is never selected by cleanup.
        stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
        stat.setLong(i++, obj.getDBID());
    }

    /**
     * Binds the system id and the LUN id, the key checkSql matches on; the name plays no part.
     */
    public static void setupCheckExistenceStatement(long systemDbId, Lun obj, PreparedStatement stat) throws SQLException {
        if (stat==null)
            return;
        stat.setLong(1, systemDbId);
        stat.setString(2, obj.get_pKey().get_lunId());
    }

    /**
     * Returns id and name pairs sorted by name. On a SQLException it logs and returns the rows
     * read before the failure, so the array may be empty but is never null.
     */
    public static SMISNavItemDO[] getNavList(Connection con, long systemDbId){
        PreparedStatement getStat=null;
        ResultSet rs=null;
        ArrayList<SMISNavItemDO> ssl = new ArrayList<SMISNavItemDO>();
        try {
            getStat = con.prepareStatement(getNavListSql);
            getStat.setLong(1, systemDbId);
            rs = SQLLoader.execute(getStat);
            while (rs.next()) {
                int i=1;
                SMISNavItemDO obj = new SMISNavItemDO();
                obj.setDbid(rs.getLong(i++));
                obj.setLabel(rs.getString(i++));
                ssl.add(obj);
            }
        }
        catch (SQLException e) {
            _Logger.error("Exception getting Lun list for system " + systemDbId, e);
        }
        finally {
           DbUtil.close(rs);
           DbUtil.close(getStat);
        }
        return ssl.toArray(new SMISNavItemDO[0]);
    }

    /**
     * Returns null when no row has this id or when the query fails; if several rows came back, the
     * last one read would win.
     */
    public static SMISLunDO get(Connection con, long dbid, Timestamp time){
        PreparedStatement getStat=null;
        ResultSet rs=null;
        SMISLunDO obj=null;
        try {
            getStat = con.prepareStatement(getSql);
            getStat.setLong(1, dbid);
            rs = SQLLoader.execute(getStat);
            while (rs.next()) {
                int i=1;
                obj = new SMISLunDO();
                obj.setDbId(dbid);
                obj.setLunName(rs.getString(i++));
                obj.setLunId(rs.getString(i++));
                obj.setWwn(rs.getString(i++));
                obj.setStoragePoolName(rs.getString(i++));
                obj.setTotalManagedSpace(rs.getLong(i++));
                obj.setRemainingManagedSpace(rs.getLong(i++));
                obj.setConsumedCapacity(rs.getLong(i++));
                obj.setStatus(rs.getString(i++));
                obj.setRaidType(rs.getString(i++));
                obj.setDiskType(rs.getString(i++));
                obj.setCurrentOwner(rs.getString(i++));
                obj.setDefaultOwner(rs.getString(i++));
                // Present only when the stamp is strictly later than time: with a stamp of 5000 ms
                // and time at 5000 ms the LUN is reported as not present.
                Timestamp t = rs.getTimestamp(i++);
                obj.setLastSeen(t.toString());
                if (t.after(time))
                   obj.setPresent(true);
                else
                   obj.setPresent(false);
            }
        }
        catch (SQLException e) {
            _Logger.error("Exception getting Lun with id " + dbid, e);
        }
        finally {
           DbUtil.close(rs);
           DbUtil.close(getStat);
        }
        return obj;
    }

    /**
     * Same row mapping as getList, narrowed to an exact POOL_NAME match; the id is read from the
     * first column instead of from an argument.
     */
    public static SMISLunDO[] getListByPool(Connection con, long dbid, String poolName, Timestamp time) {
        PreparedStatement getStat=null;
        ResultSet rs=null;
        ArrayList<SMISLunDO> ssl = new ArrayList<SMISLunDO>();
        try {
            getStat = con.prepareStatement(getListPoolSql);
            getStat.setLong(1, dbid);
            getStat.setString(2, poolName);
            rs = SQLLoader.execute(getStat);
            while (rs.next()) {
                int i=1;
                SMISLunDO obj = new SMISLunDO();
                obj.setDbId(rs.getLong(i++));
                obj.setLunName(rs.getString(i++));
                obj.setLunId(rs.getString(i++));
                obj.setWwn(rs.getString(i++));
                obj.setStoragePoolName(rs.getString(i++));
                obj.setTotalManagedSpace(rs.getLong(i++));
                obj.setRemainingManagedSpace(rs.getLong(i++));
                obj.setConsumedCapacity(rs.getLong(i++));
                obj.setStatus(rs.getString(i++));
                obj.setRaidType(rs.getString(i++));
                obj.setDiskType(rs.getString(i++));
                obj.setCurrentOwner(rs.getString(i++));
                obj.setDefaultOwner(rs.getString(i++));
                Timestamp t = rs.getTimestamp(i++);
                obj.setLastSeen(t.toString());
                if (t.after(time))
                   obj.setPresent(true);
                else
                   obj.setPresent(false);
                ssl.add(obj);
            }
        }
        catch (SQLException e) {
            _Logger.error("Exception getting Lun list for system " + dbid + " and pool name " + poolName, e);
        }
        finally {
           DbUtil.close(rs);
           DbUtil.close(getStat);
        }
        return ssl.toArray(new SMISLunDO[0]);
    }

    /**
     * Every LUN of the system, sorted by name, each with its present flag set against time; a
     * query failure yields the rows collected so far.
     */
    public static SMISLunDO[] getList(Connection con, long dbid, Timestamp time) {
        PreparedStatement getStat=null;
        ResultSet rs=null;
        ArrayList<SMISLunDO> ssl = new ArrayList<SMISLunDO>();
        try {
            getStat = con.prepareStatement(getListSql);
            getStat.setLong(1, dbid);
            rs = SQLLoader.execute(getStat);
            while (rs.next()) {
                int i=1;
                SMISLunDO obj = new SMISLunDO();
                obj.setDbId(rs.getLong(i++));
                obj.setLunName(rs.getString(i++));
                obj.setLunId(rs.getString(i++));
                obj.setWwn(rs.getString(i++));
                obj.setStoragePoolName(rs.getString(i++));
                obj.setTotalManagedSpace(rs.getLong(i++));
                obj.setRemainingManagedSpace(rs.getLong(i++));
                obj.setConsumedCapacity(rs.getLong(i++));
                obj.setStatus(rs.getString(i++));
                obj.setRaidType(rs.getString(i++));
                obj.setDiskType(rs.getString(i++));
                obj.setCurrentOwner(rs.getString(i++));
                obj.setDefaultOwner(rs.getString(i++));
                Timestamp t = rs.getTimestamp(i++);
                obj.setLastSeen(t.toString());
                if (t.after(time))
                   obj.setPresent(true);
                else
                   obj.setPresent(false);
                ssl.add(obj);
            }
        }
        catch (SQLException e) {
            _Logger.error("Exception getting Lun list for system " + dbid, e);
        }
        finally {
           DbUtil.close(rs);
           DbUtil.close(getStat);
        }
        return ssl.toArray(new SMISLunDO[0]);
    }

    /**
     * COUNT yields a single row, so the loop assigns once; the result is 0 for a system with no
     * LUNs and also when the query fails.
     */
    public static int getListLength(Connection con, long dbid){
        PreparedStatement getStat=null;
        ResultSet rs=null;
        int count=0;
        try {
            getStat = con.prepareStatement(getListLengthSql);
            getStat.setLong(1, dbid);
            rs = SQLLoader.execute(getStat);
            while (rs.next()) {
                count=rs.getInt(1);
            }
        }
        catch (SQLException e) {
            _Logger.error("Exception getting Lun list for system " + dbid, e);
        }
        finally {
           DbUtil.close(rs);
           DbUtil.close(getStat);
        }
        return count;
    }

    /**
     * The name argument is bound to the LUN_ID column, so callers must pass the LUN id string.
     * Returns 0 when no row matches, the same value persist treats as not yet stored, and lets a
     * SQLException reach the caller.
     */
    public static long getDbId(long dbid, String name, Connection con) throws SQLException {
        PreparedStatement stat = con.prepareStatement(checkSql);
        stat.setLong(1, dbid);
        stat.setString(2, name);
        ResultSet rs=null;
        try {
           // Runs the query directly on the statement, not through SQLLoader.execute as the other
           // reads do.
           rs = stat.executeQuery();
           if (!rs.next())
              return 0;
           return rs.getLong(1);
        }
        finally {
          DbUtil.close(rs);
          DbUtil.close(stat);
        }
    }

    /**
     * Reads every LUN row of the system and deletes in one batch those stamped before expired; the
     * comparison is done in Java, one row at a time, and failures are only logged.
     */
    public static void cleanup(Connection con, StorageSystem sys, Timestamp expired){
        PreparedStatement getStat=null;
        PreparedStatement cleanStat=null;
        ResultSet rs=null;
        try {
            getStat = con.prepareStatement(getTimeListSql);
            getStat.setLong(1, sys.getDBID());
            cleanStat = con.prepareStatement(cleanupSql);
            rs = SQLLoader.execute(getStat);
            while (rs.next()) {
                long dbid=rs.getLong(1);
                String name=rs.getString(2);
                Timestamp ts=rs.getTimestamp(3);
                // Strictly earlier only: with expired at 1000 ms, a row stamped 999 ms is deleted
                // and one stamped 1000 ms is kept.
                if (ts.getTime() < expired.getTime()) {
                   _Logger.info("LUN " + name + " has timestamp " + ts + " cleaning out.");
                   cleanStat.setLong(1, sys.getDBID());
                   cleanStat.setLong(2, dbid);
                   cleanStat.addBatch();
                }
            }
            // Runs even when no row was queued, in which case nothing is deleted.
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
