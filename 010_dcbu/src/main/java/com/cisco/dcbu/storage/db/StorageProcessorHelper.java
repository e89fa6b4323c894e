/*
 * Stores and reads the storage processors of a storage system in the SMIS_STORAGE_PROCESSOR table,
 * where each row is tied to its parent system by SYSTEM_DB_ID. persist walks a system's processors
 * and looks up a missing id by system and name. It then batches inserts for new rows and runs
 * updates one at a time, inserting under a new id when an update touches no row, and finally
 * resets the processors' per-cycle flags. The read methods turn rows into transfer objects and
 * mark each one present when its LAST_UPDATED is after a given time. cleanup deletes rows older
 * than an expiry time, and every statement and result set is closed here while the caller keeps
 * the connection.
 */
package com.cisco.dcbu.storage.db;

import com.cisco.dcbu.jaxws.san.wo.SMISNavItemDO;
import com.cisco.dcbu.jaxws.san.wo.SMISProcessorDO;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
import com.cisco.dcbu.storage.model.StorageProcessor;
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

public class StorageProcessorHelper
{
    static Logger _Logger = LogManager.getLogger("fms.smis");

    /**
     * The 16 placeholders follow this column order, and setupInsertStatement binds values in
     * exactly that order, so adding or moving a column means changing both together.
     */
    private static final String insertSql  = "INSERT INTO SMIS_STORAGE_PROCESSOR "
                                                   + "(ID, SYSTEM_DB_ID, PROCESSOR_NAME, PROCESSOR_NUMBER, NUM_PORTS, MEM_SIZE,"
                                                   + "SERIAL_NUMBER, SLOT_NUMBER, READ_CACHE, WRITE_CACHE, STATUS,"
                                                   + "IP_ADDRESS, FRONT_END_ADAPTER, BACK_END_ADAPTER, SRDF_ADAPTER, "
                                                   + "LAST_UPDATED) VALUES (?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?)";

    /**
     * ID comes last, in the WHERE clause, so setupUpdateStatement binds the processor's id as the
     * 16th parameter after the 15 SET values.
     */
    private static final String updateSql  = "UPDATE SMIS_STORAGE_PROCESSOR SET SYSTEM_DB_ID=?, "
                                                   + "PROCESSOR_NAME=?, PROCESSOR_NUMBER=?, NUM_PORTS=?, MEM_SIZE=?,"
                                                   + "SERIAL_NUMBER=?, SLOT_NUMBER=?, READ_CACHE=?, WRITE_CACHE=?, STATUS=?,"
                                                   + "IP_ADDRESS=?, FRONT_END_ADAPTER=?, BACK_END_ADAPTER=?, SRDF_ADAPTER=?, "
                                                   + "LAST_UPDATED=? " + " WHERE ID=?";
    /**
     * System id plus processor name is the natural key used to find an existing row for a
     * processor that has no id yet.
     */
    private static final String checkSql   = "SELECT ID FROM SMIS_STORAGE_PROCESSOR WHERE SYSTEM_DB_ID=? AND PROCESSOR_NAME=?";
    private static final String getNavListSql = "SELECT ID, PROCESSOR_NAME FROM SMIS_STORAGE_PROCESSOR " +
                                                    "WHERE SYSTEM_DB_ID=? ORDER BY PROCESSOR_NAME ASC";
    /**
     * ID is not selected because get already has it and copies the argument into the result.
     */
    private static final String getSql     = "SELECT PROCESSOR_NAME, PROCESSOR_NUMBER, NUM_PORTS, MEM_SIZE, " + 
                                                   "SERIAL_NUMBER, SLOT_NUMBER, READ_CACHE, WRITE_CACHE, STATUS, IP_ADDRESS," +
                                                   "FRONT_END_ADAPTER, BACK_END_ADAPTER, SRDF_ADAPTER, LAST_UPDATED FROM SMIS_STORAGE_PROCESSOR WHERE ID=?";
    private static final String getListSql = "SELECT ID, PROCESSOR_NAME, PROCESSOR_NUMBER, NUM_PORTS, MEM_SIZE, "
                                             + "SERIAL_NUMBER, SLOT_NUMBER, READ_CACHE, WRITE_CACHE, STATUS, IP_ADDRESS," 
                                             + "FRONT_END_ADAPTER, BACK_END_ADAPTER, SRDF_ADAPTER, LAST_UPDATED FROM SMIS_STORAGE_PROCESSOR "
                                             + "WHERE SYSTEM_DB_ID=? ORDER BY PROCESSOR_NAME ASC";
    private static final String getListLengthSql = "SELECT COUNT(ID) FROM SMIS_STORAGE_PROCESSOR WHERE SYSTEM_DB_ID=?";
    /**
     * Only id, name and timestamp are read, which is all cleanup needs to decide which rows to
     * delete.
     */
    private static final String getTimeListSql = "SELECT ID, PROCESSOR_NAME, LAST_UPDATED FROM SMIS_STORAGE_PROCESSOR WHERE SYSTEM_DB_ID=? ORDER BY PROCESSOR_NAME ASC";
    /**
     * The delete also matches SYSTEM_DB_ID, so a row is only removed for the system whose
     * processors were listed.
     */
    private static final String cleanupSql = "DELETE FROM SMIS_STORAGE_PROCESSOR WHERE SYSTEM_DB_ID=? AND ID=?";

    public static void persist(Connection con, StorageSystem storageSystem) throws SQLException
    {
        // With no connection or no system the method returns without writing anything and without
        // throwing.
        if ((con == null) || (storageSystem == null)) return;

        PreparedStatement insertStat = null, updateStat = null, checkStat = null;

        try
        {
            insertStat = con.prepareStatement(insertSql);
            updateStat = con.prepareStatement(updateSql);

            Iterator<StorageProcessor> iter =  storageSystem.get_strgprocs().iterator();
            while (iter.hasNext())
            {
                StorageProcessor storageProcessor = iter.next();
                long systemDbId = storageSystem.getDBID();

                // An id of 0 means the processor is not yet linked to a row. The name lookup runs
                // first, so if checkPreexistRecord gives it the id of an existing row, the next
                // test sends it to the update path instead of inserting a duplicate.
                if (storageProcessor.getDBID() == 0)
                {
                    // A fresh check statement is prepared for each processor that needs a lookup,
                    // so the one from the previous processor is closed first.
                    DbUtil.close(checkStat);
                    checkStat = con.prepareStatement(checkSql);
                    setupCheckExistenceStatement(systemDbId, storageProcessor, checkStat);
                    SMISHelper.checkPreexistRecord(storageProcessor, checkStat);
                }

                if (storageProcessor.getDBID() == 0)
                {
                    // New rows get their key from Sequence before binding. Inserts are only
                    // batched here and run together after the loop.
                    storageProcessor.setDBID(Sequence.getSequence().getPK());
                    setupInsertStatement(systemDbId, storageProcessor, insertStat);
                    insertStat.addBatch();
                }
                else if (storageProcessor.isModified() || storageProcessor.isPresent())
                {
                    // Updates run immediately rather than in a batch because the affected-row
                    // count decides whether a fallback insert is needed. Processors that already
                    // have an id but are neither modified nor present are not written at all.
                    setupUpdateStatement(systemDbId, storageProcessor, updateStat);
                    // no row updated: the record is gone, insert it under a new id
                    if (updateStat.executeUpdate() < 1)
                    {
                        storageProcessor.setDBID(Sequence.getSequence().getPK());
                        setupInsertStatement(systemDbId, storageProcessor, insertStat);
                        insertStat.addBatch();
                    }
                }
                // Every processor is marked flushed, including ones that were skipped because they
                // had no changes.
                storageProcessor.setFlushed(true);
            }
            // If the batch fails, the exception leaves persist before the flag reset below, so
            // modified and present stay set, while the finally block still closes all three
            // statements.
            insertStat.executeBatch();
            // A second pass over the same collection resets modified and present only after every
            // write has succeeded.
            iter =  storageSystem.get_strgprocs().iterator();
            while (iter.hasNext())
            {
                StorageProcessor storageProcessor = iter.next();
                storageProcessor.clearModified();
                storageProcessor.setPresent(false);
            }
        }
        finally
        {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }
    }

    /**
     * Binds all 16 insert parameters in column order. LAST_UPDATED is set to the current time, and
     * it is the value that get, getList and cleanup later compare against. A null statement is
     * ignored.
     */
    public static void setupInsertStatement(long systemDbId, StorageProcessor obj, PreparedStatement stat)
            throws SQLException
    {
        if (stat == null) return;

        int i=1;
        stat.setLong(i++, obj.getDBID());
        stat.setLong(i++, systemDbId);
        // This name is also the value setupCheckExistenceStatement binds for the lookup, so the
        // stored name is what later lookups match.
        stat.setString(i++, obj.get_pKey()._name);
        stat.setLong(i++, obj.get_adapterNumber());
        stat.setLong(i++, obj.get_numPorts());
        stat.setLong(i++, obj.get_memsize());
        stat.setString(i++, obj.get_serialNumber());
        stat.setLong(i++, obj.get_slotNumber());
        stat.setLong(i++, obj.get_readCache());
        stat.setLong(i++, obj.get_writeCache());
        stat.setString(i++, obj.getStatusAsString());
        stat.setString(i++, obj.get_ipaddress());
        stat.setBoolean(i++, obj.is_frontEndAdapter());
        stat.setBoolean(i++, obj.is_backendEndAdapter());
        stat.setBoolean(i++, obj.is_srdfAdapter());
        stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
    }

    /**
     * Binds the same 15 values as an insert, also refreshing LAST_UPDATED to now, then the
     * processor's id for the WHERE clause.
     */
    public static void setupUpdateStatement(long systemDbId, StorageProcessor obj, PreparedStatement stat)
            throws SQLException
    {
        if (stat == null) return;

        int i=1; 
        stat.setLong(i++, systemDbId);
        stat.setString(i++, obj.get_pKey()._name);
        stat.setLong(i++, obj.get_adapterNumber());
        stat.setLong(i++, obj.get_numPorts());
        stat.setLong(i++, obj.get_memsize());
        stat.setString(i++, obj.get_serialNumber());
        stat.setLong(i++, obj.get_slotNumber());
        stat.setLong(i++, obj.get_readCache());
        stat.setLong(i++, obj.get_writeCache());
        stat.setString(i++, obj.getStatusAsString());
        stat.setString(i++, obj.get_ipaddress());
        stat.setBoolean(i++, obj.is_frontEndAdapter());
        stat.setBoolean(i++, obj.is_backendEndAdapter());
        stat.setBoolean(i++, obj.is_srdfAdapter());
        stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
        stat.setLong(i++, obj.getDBID());
    }
    
    /**
     * Fills the system id and processor name for checkSql. A null statement is ignored.
     */
    public static void setupCheckExistenceStatement(long systemDbId, StorageProcessor obj, PreparedStatement stat)
            throws SQLException
    {
        if (stat == null) return;
        stat.setLong(1, systemDbId);
        stat.setString(2, obj.get_pKey()._name);
    }
    
    /**
     * Returns id and label pairs ordered by name for navigation. On an SQLException it logs and
     * returns the items read so far, so the result is an array, possibly empty, and never null.
     */
    public static SMISNavItemDO[] getNavList(Connection con, long dbid)
    {
        PreparedStatement getStat = null;
        ResultSet rs = null;
        ArrayList<SMISNavItemDO> ssl = new ArrayList<>();
        SMISNavItemDO obj;
        
        try
        {
            getStat = con.prepareStatement(getNavListSql);
            getStat.setLong(1, dbid);
            rs = SQLLoader.execute(getStat);
            while (rs.next())
            {
                obj = new SMISNavItemDO();
                int i = 1;
                obj.setDbid(rs.getLong(i++));
                obj.setLabel(rs.getString(i++));
                ssl.add(obj);
            }
        }
        catch (SQLException e)
        {
            _Logger.error("Exception getting Processor list for storage system with id "+dbid, e);
        }
        finally
        {
            DbUtil.close(rs);
            DbUtil.close(getStat);
        }
        return ssl.toArray(new SMISNavItemDO[0]);
    }

    /**
     * Returns null when no row matches or a query error occurs. If the loop saw several rows, the
     * object from the last one would be returned.
     */
    public static SMISProcessorDO get(Connection con, long dbid, Timestamp time)
    {
        PreparedStatement getStat = null;
        ResultSet rs = null;
        SMISProcessorDO obj = null;
        
        try
        {
            getStat = con.prepareStatement(getSql);
            getStat.setLong(1, dbid);
            rs = SQLLoader.execute(getStat);
            while (rs.next())
            {
                obj = new SMISProcessorDO();
                int i = 1;
                obj.setDbId(dbid);
                obj.setName(rs.getString(i++));
                obj.setAdapterNumber(rs.getLong(i++));
                obj.setNumPorts(rs.getLong(i++));
                obj.setMemsize(rs.getLong(i++));
                obj.setSerialNumber(rs.getString(i++));
                obj.setSlotNumber(rs.getLong(i++));
                obj.setReadCache(rs.getLong(i++));
                obj.setWriteCache(rs.getLong(i++));
                obj.setStatus(rs.getString(i++));
                obj.setIpaddress(rs.getString(i++));
                obj.setFrontEndAdapter(rs.getBoolean(i++));
                obj.setBackendEndAdapter(rs.getBoolean(i++));
                obj.setSrdfAdapter(rs.getBoolean(i++));
                Timestamp t = rs.getTimestamp(i++);
                obj.setLastSeen(t.toString());
                // The test is strictly after: with time 10:00:00, a row updated at 10:00:00 is not
                // present, while one updated at 10:00:01 is.
                if (t.after(time))
                {
                    obj.setPresent(true);
                }
                else
                {
                    obj.setPresent(false);
                }
            }
        }
        catch (SQLException e)
        {
            _Logger.error("Exception getting Processor with id "+dbid, e);
        }
        finally
        {
            DbUtil.close(rs);
            DbUtil.close(getStat);
        }
        return obj;
    }

    /**
     * Maps every row of the system in name order with the same column order and presence rule as
     * get. On an error it returns the rows mapped before it.
     */
    public static SMISProcessorDO[] getList(Connection con, long dbid, Timestamp time)
    {
        PreparedStatement getStat = null;
        ResultSet rs = null;
        ArrayList<SMISProcessorDO> ssl = new ArrayList<>();
        SMISProcessorDO obj;
        
        try
        {
            getStat = con.prepareStatement(getListSql);
            getStat.setLong(1, dbid);
            rs = SQLLoader.execute(getStat);
            while (rs.next())
            {
                obj = new SMISProcessorDO();
                int i = 1;
                obj.setDbId(rs.getLong(i++));
                obj.setName(rs.getString(i++));
                obj.setAdapterNumber(rs.getLong(i++));
                obj.setNumPorts(rs.getLong(i++));
                obj.setMemsize(rs.getLong(i++));
                obj.setSerialNumber(rs.getString(i++));
                obj.setSlotNumber(rs.getLong(i++));
                obj.setReadCache(rs.getLong(i++));
                obj.setWriteCache(rs.getLong(i++));
                obj.setStatus(rs.getString(i++));
                obj.setIpaddress(rs.getString(i++));
                obj.setFrontEndAdapter(rs.getBoolean(i++));
                obj.setBackendEndAdapter(rs.getBoolean(i++));
                obj.setSrdfAdapter(rs.getBoolean(i++));
                Timestamp t = rs.getTimestamp(i++);
                obj.setLastSeen(t.toString());
                // Presence means the row was refreshed after the given time; rows with an equal or
                // earlier timestamp are marked absent.
                if (t.after(time))
                {
                    obj.setPresent(true);
                }
                else
                {
                    obj.setPresent(false);
                }
                ssl.add(obj);
            }
        }
        catch (SQLException e)
        {
            _Logger.error("Exception getting Processor list for storage system with id "+dbid, e);
        }
        finally
        {
            DbUtil.close(rs);
            DbUtil.close(getStat);
        }
        return ssl.toArray(new SMISProcessorDO[0]);
    }
    
    /**
     * Counts the system's processor rows. It returns 0 both when none exist and when the query
     * fails, since errors are only logged.
     */
    public static int getListLength(Connection con, long dbid)
    {
        PreparedStatement getStat = null;
        ResultSet rs = null;
        int count = 0;
        
        try
        {
            getStat = con.prepareStatement(getListLengthSql);
            getStat.setLong(1, dbid);
            rs = SQLLoader.execute(getStat);
            while (rs.next())
            {
                count = rs.getInt(1);
            }
        }
        catch (SQLException e)
        {
            _Logger.error("Exception getting Processor list length for storage system with id "+dbid, e);
        }
        finally
        {
            DbUtil.close(rs);
            DbUtil.close(getStat);
        }
        return count;
    }
    
    /**
     * Reads all processor rows of the system and batches a delete for each one older than expired,
     * then runs the batch once. Errors are logged and not thrown, and a failure while reading
     * means nothing is deleted.
     */
    public static void cleanup(Connection con, StorageSystem sys, Timestamp expired)
    {
        PreparedStatement getStat = null;
        PreparedStatement cleanStat = null;
        ResultSet rs = null;
        
        try
        {
            getStat = con.prepareStatement(getTimeListSql);
            getStat.setLong(1, sys.getDBID());
            cleanStat = con.prepareStatement(cleanupSql);
            rs = SQLLoader.execute(getStat);
            while (rs.next())
            {
                long dbid = rs.getLong(1);
                String name = rs.getString(2);
                Timestamp ts = rs.getTimestamp(3);
                // The comparison is in milliseconds and strict: with expired at 12:00:00.000, a
                // row stamped 11:59:59.999 is deleted, while one stamped exactly 12:00:00.000 is
                // kept.
                if (ts.getTime() < expired.getTime())
                {
                    _Logger.info("Processor " + name + " has timestamp " + ts
                            + " cleaning out.");
                    cleanStat.setLong(1, sys.getDBID());
                    cleanStat.setLong(2, dbid);
                    cleanStat.addBatch();
                }
            }
            // The deletes only run after the whole result set has been read, so rows are not
            // removed while the cursor over the same table is still open.
            cleanStat.executeBatch();
        }
        catch (SQLException e)
        {
            _Logger.error("Exception cleaning up Processor list for storage system with id "+sys.getDBID(), e);
        }
        finally
        {
            DbUtil.close(rs);
            DbUtil.close(getStat);
            DbUtil.close(cleanStat);
        }
    }
}
