/*
 * Stores and queries rows of the host_map table, where each row links a host id to an enclosure
 * id, a vhost id and a LAN host id. Every instance wraps a HostMapBase that holds the four ids,
 * the timestamps and the row id, and setDBID keeps that id and the superclass id equal. A single
 * map is saved through getUpdateSql, which looks for an identical row before choosing insert or
 * update. The static methods batch inserts, updates and deletes over a caller-supplied Connection
 * and build lists through loadHostMapRecords. They log SQLExceptions instead of throwing them,
 * except loadHostMapsByHostId and loadHostMapRecords.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.HostMapBase;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class HostMapImpl extends AbstractModelObjectImpl
{
    /**
     * Shared logger for the static and instance methods, writing under the "fms.model" category.
     */
    static final TraceLogger _logger = new TraceLogger(Logger.getLogger("fms.model"), false, false, false, false);

    /**
     * This select and the Lan, San and ByHostId selects name the same seven columns in the same
     * order, which loadHostMapRecords reads by position.
     */
    public static final String QuerySQL = "select id, host_id, enclosure_id, vhost_id, lanhost_id, created_time, last_updated_time from host_map";
    public static final String QueryLanHostSQL = "select id, host_id, enclosure_id, vhost_id, lanhost_id, created_time, last_updated_time from host_map where lanhost_id>0";
    public static final String QuerySanHostSQL = "select id, host_id, enclosure_id, vhost_id, lanhost_id, created_time, last_updated_time from host_map where enclosure_id>0";
    /**
     * Matches a row only when all four ids are equal, so two maps that differ in any one id are
     * separate rows. It selects five columns and only its id is read, so it is never passed to
     * loadHostMapRecords.
     */
    public static final String QuerySQLExistingRecord = "select id, host_id, enclosure_id, vhost_id, lanhost_id from host_map where host_id=? AND enclosure_id=? AND vhost_id=? AND lanhost_id=?";
    public static final String QuerySQLByHostId = "select id, host_id, enclosure_id, vhost_id, lanhost_id, created_time, last_updated_time from host_map where host_id=?";
    public static final String QueryHostIdsSQL = "select distinct host_id from host_map";
    public static final String DeleteAllSQL = "delete from host_map";
    public static final String DeleteAllLanHostSQL = "delete from host_map where lanhost_id > 0";
    public static final String DeleteByIdSQL = "delete from host_map where id=?";
    public static final String DeleteByLanHostIdSQL = "delete from host_map where lanhost_id=?";
    /**
     * setupInsertStatement fills the parameters in this order: row id, the four ids, then created
     * time and last-updated time.
     */
    public static final String InsertSQL = "insert into host_map(id, host_id, enclosure_id, vhost_id, lanhost_id, created_time, last_updated_time) values(?,?,?,?,?, ?,?)";
    /**
     * setupUpdateStatement fills the parameters in this order: the four ids, last-updated time,
     * then the row id for the where clause. created_time is never changed.
     */
    public static final String UpdateSQL = "update host_map set host_id=?, enclosure_id=?, vhost_id=?, lanhost_id=?, last_updated_time=? where id=?";

    /**
     * Returned by getDBTableName.
     */
    static final String TableName = "HOST_MAP";

    /**
     * Holds every field of the map. All getters and setters delegate to it, and getBaseObject
     * hands it out.
     */
    private final HostMapBase _base;

    public HostMapImpl(long hostId, long enclosureId, long vhostId, long lanhostId)
    {
        _base = new HostMapBase(hostId,enclosureId,vhostId,lanhostId);
    }

    public HostMapImpl(HostMapBase base)
    {
        _base = base;
    }

    
    /**
     * Writes the id into both the wrapped base and the superclass so that getDBID and the base
     * agree. loadHostMapRecords and the persist paths rely on this after construction.
     */
    @Override
    public void setDBID(long dbID)
    {
        _base.setId(dbID);
        super.setDBID(dbID);
    }

    
    public long getHostId()
    {
        return _base.getHostId();
    }


    public void setHostId(long hostId)
    {
        _base.setHostId(hostId);
    }


    public long getEnclosureId()
    {
        return _base.getEnclosureId();
    }


    public long getVhostId()
    {
        return _base.getVhostId();
    }

    
    public long getLanHostId()
    {
        return _base.getLanhostId();
    }


    public Timestamp getCreateTime()
    {
        return _base.getCreateTime();
    }


    public void setCreateTime(Timestamp t)
    {
        _base.setCreateTime(t);
    }


    public Timestamp getLastUpdateTime()
    {
        return _base.getLastUpdateTime();
    }


    public void setLastUpdateTime(Timestamp t)
    {
        _base.setLastUpdateTime(t);
    }

    
    /**
     * Builds the statement that saves this map, but does not execute it. With no id yet, it first
     * adopts the id of a row with the same four ids. If none is found, it takes a new key from
     * Sequence and returns a filled insert; otherwise it returns a filled update. Example: a new
     * map (host 7, enclosure 3, vhost 0, lanhost 0) whose twin row has id 42 becomes an update of
     * row 42, not a second row.
     */
    @Override
    public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException
    {
        if (getDBID()==0)
        {
            checkPreexistRecord(con);
        }
        
        // Tested again because checkPreexistRecord may have set the id.
        if (getDBID()==0)
        {
            // insert the new record
            setDBID(Sequence.getSequence().getPK());
            PreparedStatement stat = con.prepareStatement(InsertSQL);
            // setupInsertStatement writes getDBID into the first parameter, so the new key must
            // already be set above.
            setupInsertStatement(stat);
            return stat;
        }
        else
        {
            // do a DB update for the change
            PreparedStatement stat = con.prepareStatement(UpdateSQL);
            setupUpdateStatement(stat);
            return stat;
        }
    }


    @Override
    public String getDBTableName()
    {
        return TableName;
    }


    
    /**
     * Always returns null.
     */
    @Override
    public FabricImpl getFabric()
    {
        return null;
    }


    
    @Override
    public BaseModelObject getBaseObject()
    {
        return _base;
    }


    /**
     * Returns the previous value. The XOR is true only when the old and new values differ, so the
     * base changes and a property change is reported only on an actual transition.
     */
    @Override
    public boolean setPresent(boolean present)
    {
        boolean oldValue = _base.isPresent();
        
        if (oldValue ^ present)
        {
            _base.setPresent(present);
            propertyChanged((short) 1793, oldValue, present);
        }
        
        return oldValue;
    }

    

    /**
     * Looks up a row with the same four ids and, on a hit, adopts its id through setDBID; with no
     * hit the id stays as it was. A SQL failure is logged and swallowed, so getUpdateSql still
     * sees an id of 0 and goes on to insert.
     */
    void checkPreexistRecord(Connection con) throws SQLException
    {
        PreparedStatement stat = null;
        ResultSet rs = null;
        try
        {
            stat = con.prepareStatement(QuerySQLExistingRecord);
            stat.setLong(1, _base.getHostId());
            stat.setLong(2, _base.getEnclosureId());
            stat.setLong(3, _base.getVhostId());
            stat.setLong(4, _base.getLanhostId());
            rs = stat.executeQuery();
            // When several rows match, only the first one is used.
            if (rs.next())
            {
                setDBID(rs.getLong(1));
            }
        }
        catch (SQLException ex)
        {
            _logger.log(Level.ERROR, "checkPreexistRecord caught exception",ex);
        }
        finally
        {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
    }


    /**
     * Binds the insert parameters in InsertSQL order and ignores a null statement. The caller must
     * set a nonzero id first, as getUpdateSql and persistHostMaps do.
     */
    public void setupInsertStatement(PreparedStatement stat) throws SQLException
    {
        if (stat==null)
            return;
        
        int i=1;
        stat.setLong(i++, this.getDBID());
        stat.setLong(i++, _base.getHostId());
        stat.setLong(i++, _base.getEnclosureId());
        stat.setLong(i++, _base.getVhostId());
        stat.setLong(i++, _base.getLanhostId());
        // One timestamp serves as both created and last-updated time, so a fresh row shows them
        // equal.
        Timestamp time = new Timestamp(System.currentTimeMillis());
        stat.setTimestamp(i++, time);
        stat.setTimestamp(i++ , time);
    }


    /**
     * Binds the update parameters in UpdateSQL order, stamping the current time as last-updated,
     * and ignores a null statement.
     */
    public void setupUpdateStatement(PreparedStatement stat) throws SQLException
    {
        if (stat==null)
            return;

        int i=1;
        stat.setLong(i++, _base.getHostId());
        stat.setLong(i++, _base.getEnclosureId());
        stat.setLong(i++, _base.getVhostId());
        stat.setLong(i++, _base.getLanhostId());

        stat.setTimestamp(i++ , new Timestamp(System.currentTimeMillis()) );

        // The row id comes last because it fills the where clause.
        stat.setLong(i++, this.getDBID());
    }

    
    /**
     * Deletes the single row with this map's id on the caller's connection; a null map is a no-op.
     */
    public static void deleteHostMap(Connection con, HostMapImpl hostMap)
    {
        if (hostMap == null)
            return;
        
        PreparedStatement deleteStat = null;
        try 
        {
            deleteStat = con.prepareStatement(DeleteByIdSQL);
            deleteStat.setLong(1, hostMap.getDBID());
            deleteStat.execute();
            _logger.log(Level.DEBUG,"done deleteHostMap: " + hostMap.getDBID());
        }
        catch (SQLException sqlex)
        {
            // Rolling back undoes all uncommitted work on the connection, not only this delete. A
            // failing rollback is ignored so that the original error still gets logged.
            try
            {
                if (con != null)
                    con.rollback();
            }
            catch (Exception ex)
            {
            }
            _logger.log(Level.WARN, "deleteHostMaps failed and rollback", sqlex);
            // When the driver chains a further exception, that one is logged because it usually
            // carries the cause; the other methods follow the same pattern.
            if (sqlex!=null && sqlex.getNextException()!=null)
                _logger.log(Level.WARN, "deleteHostMaps failed and got SQLException", sqlex.getNextException());
            else
                _logger.log(Level.WARN, "deleteHostMaps failed and got SQLException", sqlex);
        }
        catch (Exception ex)
        {
            _logger.log(Level.ERROR, "deleteHostMaps caught exception",ex);
        }
        finally
        {
            DbUtil.close(deleteStat);
        }
    }


    // remove all records, clean up 
    public static void deleteAllHostMaps(Connection con)
    {
        // Empties the whole table in one statement. Failures are only logged, and no rollback is
        // attempted here, unlike the single and batch deletes.
        long startTime = System.currentTimeMillis();
        PreparedStatement deleteStat = null;
        try 
        {
            deleteStat = con.prepareStatement(DeleteAllSQL);
            deleteStat.execute();
            _logger.log(Level.INFO,"deleteAllHostMaps finished in " + (System.currentTimeMillis()-startTime) + "ms");
        }
        catch (SQLException sqlex)
        {
            _logger.log(Level.WARN, "deleteAllHostMaps failed", sqlex);
            if (sqlex!=null && sqlex.getNextException()!=null)
                _logger.log(Level.WARN, "deleteAllHostMaps failed and got SQLException", sqlex.getNextException());
            else
                _logger.log(Level.WARN, "deleteAllHostMaps failed and got SQLException", sqlex);
        }
        catch (Exception ex)
        {
            _logger.log(Level.ERROR, "deleteAllHostMaps caught exception",ex);
        }
        finally
        {
            DbUtil.close(deleteStat);
        }
    }


    /**
     * Deletes every row with a positive LAN host id and leaves rows whose LAN host id is 0 or
     * negative.
     */
    public static void deleteAllLanHostMaps(Connection con)
    {
        long startTime = System.currentTimeMillis();
        PreparedStatement deleteStat = null;
        try 
        {
            deleteStat = con.prepareStatement(DeleteAllLanHostSQL);
            deleteStat.execute();
        }
        catch (SQLException sqlex)
        {
            _logger.log(Level.WARN, "deleteAllLanHostMaps failed", sqlex);
            if (sqlex!=null && sqlex.getNextException()!=null)
                _logger.log(Level.WARN, "deleteAllLanHostMaps failed and got SQLException", sqlex.getNextException());
            else
                _logger.log(Level.WARN, "deleteAllLanHostMaps failed and got SQLException", sqlex);
        }
        catch (Exception ex)
        {
            _logger.log(Level.ERROR, "deleteAllLanHostMaps caught exception",ex);
        }
        finally
        {
            DbUtil.close(deleteStat);
        }

        // This line sits after the finally block, so the timing is logged whether or not the
        // delete failed.
        _logger.log(Level.INFO,"deleteAllLanHostMaps finished in " + (System.currentTimeMillis()-startTime) + "ms");
    }
    

    /**
     * Deletes the listed maps by id in one batch on a shared statement. A null or empty list
     * returns before the connection is touched.
     */
    public static void deleteHostMaps(Connection con, List<HostMapImpl> hostMaps)
    {
        if (hostMaps==null || hostMaps.size()==0)
            return;

        long startTime = System.currentTimeMillis();
        
        PreparedStatement deleteStat = null;
        try 
        {
            deleteStat = con.prepareStatement(DeleteByIdSQL);

            for (HostMapImpl h : hostMaps)
            {
                // Null entries are skipped and add nothing to the batch.
                if (h == null)
                    continue;

                try {
                    deleteStat.setLong(1, h.getDBID());
                    deleteStat.addBatch();
                }
                catch (NullPointerException e) {
                    _logger.log(Level.ERROR,"deleteHostMap '" + h + "' failed", e);
                }
            }
            deleteStat.executeBatch();
            // The logged count is the list size, which includes any skipped null entries.
            _logger.log(Level.DEBUG,"deleteHostMaps finished in " + (System.currentTimeMillis()-startTime) + "ms" + ", deleted: " + hostMaps.size());
        }
        catch (SQLException sqlex)
        {
            // As in deleteHostMap, the rollback covers all uncommitted work on the connection.
            try
            {
                if (con != null)
                    con.rollback();
            }
            catch (Exception ex)
            {
            }
            _logger.log(Level.WARN, "deleteHostMaps failed and rollback", sqlex);
            if (sqlex!=null && sqlex.getNextException()!=null)
                _logger.log(Level.WARN, "deleteHostMaps failed and got SQLException", sqlex.getNextException());
            else
                _logger.log(Level.WARN, "deleteHostMaps failed and got SQLException", sqlex);
        }
        catch (Exception ex)
        {
            _logger.log(Level.ERROR, "deleteHostMaps caught exception",ex);
        }
        finally
        {
            DbUtil.close(deleteStat);
        }
    }

    
    /**
     * Batches one delete per LAN host id, which removes every map row for that id. Any exception
     * is logged and ends the method, including a null id that fails to unbox.
     */
    public static void deleteHostMapsByLanHostIds(Connection con, List<Long> ids)
    {
        if (ids==null || ids.size()==0)
            return;

        long startTime = System.currentTimeMillis();
        
        PreparedStatement deleteStat = null;
        // Starts empty so that the final log reads zero when the batch never ran.
        int [] total = new int[0];
        try 
        {
            deleteStat = con.prepareStatement(DeleteByLanHostIdSQL);
            for (Long id : ids)
            {
                deleteStat.setLong(1, id);
                deleteStat.addBatch();
            }
            total = deleteStat.executeBatch();
        }
        catch (Exception ex)
        {
            _logger.log(Level.ERROR, "deleteHostMapsByLanHostId caught exception",ex);
        }
        finally
        {
            DbUtil.close(deleteStat);
        }

        // total.length counts batch commands, one per id, not rows deleted; an id that matches
        // three rows still counts once.
        _logger.log(Level.INFO,"deleteHostMapsByLanHostId finished in " + (System.currentTimeMillis()-startTime) + "ms" + ", deleted: " + total.length);
    }
    
    /**
     * Returns each distinct host id in the table. On a SQL failure it returns the ids read so far,
     * so the list is never null.
     */
    public static List<Long> getHostIds(Connection con)
    {
        List<Long> list = new ArrayList<Long>();
        
        PreparedStatement stat = null;
        ResultSet rs = null;
        try
        {
            stat = con.prepareStatement(QueryHostIdsSQL);
            rs = stat.executeQuery();
            if (rs != null)
            {
                while (rs.next())
                {
                    list.add(rs.getLong(1));
                }
            }
        }
        catch (SQLException ex)
        {
            _logger.log(Level.ERROR, "getLanHostMaps failed",ex);
        }
        finally
        {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }

        return list;
    }
    
    
    /**
     * Loads all maps for one host id. Unlike the Lan and San loaders, it rethrows SQL failures
     * after closing the result set and statement.
     */
    public static List<HostMapImpl> loadHostMapsByHostId(Connection con, long hostId) throws SQLException
    {
        List<HostMapImpl> hosts = null;
        
        PreparedStatement stat = null;
        ResultSet rs = null;
        try
        {
            stat = con.prepareStatement(QuerySQLByHostId);
            stat.setLong(1,hostId);
            rs = stat.executeQuery();
            hosts = loadHostMapRecords(rs);
        }
        catch (SQLException e)
        {
            throw e;
        }
        finally
        {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }

        return hosts;
    }
    
    
    /**
     * Loads maps with a positive LAN host id. It returns an empty list when none match but null if
     * the query fails, so callers must check for null.
     */
    public static List<HostMapImpl> getLanHostMaps(Connection con)
    {
        List<HostMapImpl> list = null;
        
        PreparedStatement stat = null;
        ResultSet rs = null;
        try
        {
            stat = con.prepareStatement(QueryLanHostSQL);
            rs = stat.executeQuery();
            list = loadHostMapRecords(rs);
        }
        catch (SQLException ex)
        {
            _logger.log(Level.ERROR, "getLanHostMaps failed",ex);
        }
        finally
        {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }

        return list;
    }
    

    /**
     * Loads maps with a positive enclosure id. As with getLanHostMaps, an empty list means no rows
     * and null means the query failed.
     */
    public static List<HostMapImpl> getSanHostMaps(Connection con)
    {
        List<HostMapImpl> list = null;
        
        PreparedStatement stat = null;
        ResultSet rs = null;
        try
        {
            stat = con.prepareStatement(QuerySanHostSQL);
            rs = stat.executeQuery();
            list = loadHostMapRecords(rs);
        }
        catch (SQLException ex)
        {
            _logger.log(Level.ERROR, "getSanHostMaps failed",ex);
        }
        finally
        {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }

        return list;
    }
    


    /**
     * Turns each remaining row into a HostMapImpl by reading seven columns by position, in
     * QuerySQL order. A null result set gives an empty list, and the caller still owns and closes
     * the result set.
     */
    public static List<HostMapImpl> loadHostMapRecords(ResultSet rs) throws SQLException
    {
        List<HostMapImpl> list = new ArrayList<HostMapImpl>();
        
        if (rs==null)
            return list;

        while (rs.next())
        {
            int i=1;
            long id = rs.getLong(i++);
            long hostId = rs.getLong(i++);
            long encId = rs.getLong(i++);
            long vhostId = rs.getLong(i++);
            long lanhostId = rs.getLong(i++);
            Timestamp createdTime = rs.getTimestamp(i++);
            Timestamp lastUpdatedTime = rs.getTimestamp(i++);
            
            HostMapImpl hostMap = new HostMapImpl(hostId, encId, vhostId, lanhostId);
            // The constructor leaves the id at 0, so it is set here. Without it, persistHostMaps
            // would treat the loaded map as new and insert another row with the same four ids.
            hostMap.setDBID(id);
            hostMap.setCreateTime(createdTime);
            hostMap.setLastUpdateTime(lastUpdatedTime);
            
            list.add(hostMap);
        }

        return list;
    }
    
    
    
    /**
     * Saves a list of maps in batches. Maps with id 0 get a new key and go to the insert batch,
     * maps with an id whose base is marked modified go to the update batch, and all others are
     * skipped. Each batch is executed once it holds 500 entries, and the rest are executed at the
     * end. Example: 1200 new maps run inserts of 500, then 500, then the last 200 after the loop.
     */
    public static void persistHostMaps(Connection con, List<HostMapImpl> hostMaps)
    {
        if (hostMaps==null||hostMaps.size()==0)
            return;
        
        final int MAX_COUNT = 500;
        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        int total = 0;
        
        int insertCount = 0;
        int updateCount = 0;
        // Maps whose insert has been batched but not yet executed. If that execution fails, their
        // ids are reset to 0 so that a later save tries them as inserts again.
        List<HostMapImpl> pendingInserts = new ArrayList<HostMapImpl>();
        try
        {
            long startTime = System.currentTimeMillis();
            for (HostMapImpl h : hostMaps)
            {
                try
                {
                    // Statements are prepared lazily because each full batch closes its statement
                    // and sets it to null, and the next map then needs a fresh one.
                    if (insertStat==null)
                        insertStat = con.prepareStatement(InsertSQL);
                    if (updateStat==null)
                        updateStat = con.prepareStatement(UpdateSQL);
    
                    // A map with id 0 here is always inserted; unlike getUpdateSql, no matching
                    // row is looked up.
                    if (h.getDBID()==0)
                    {
                        // insert the new one
                        h.setDBID(Sequence.getSequence().getPK());
                        h.setupInsertStatement(insertStat);
                        insertStat.addBatch();
                        insertCount++;
                        pendingInserts.add(h);
                    }
                    else if (h.getBaseObject().isModified())
                    {
                        h.setupUpdateStatement(updateStat);
                        updateStat.addBatch();
                        updateCount++;
                    }
    
                    // Counts every map reached, including unmodified ones that added nothing to
                    // either batch.
                    total++;
    
                    if (insertCount==MAX_COUNT)
                    {
                        try
                        {
                            insertStat.executeBatch();
                        }
                        catch (SQLException sqlex)
                        {
                            // Takes back the ids given to maps in the failed batch. Update
                            // failures need no such step because those maps already had ids.
                            for (HostMapImpl p : pendingInserts)
                                p.setDBID(0);
                            if (sqlex!=null && sqlex.getNextException()!=null)
                                _logger.log(Level.WARN, "persistHostMaps failed and got SQLException", sqlex.getNextException());
                            else
                                _logger.log(Level.WARN, "persistHostMaps failed and got SQLException", sqlex);
                        }
                        finally
                        {
                            // Closed and set to null even after a failure, so the next map starts
                            // a new statement and the failed batch is not retried.
                            DbUtil.close(insertStat);
                            insertStat=null;
                            insertCount=0;
                            pendingInserts.clear();
                        }
                    }
    
                    if (updateCount==MAX_COUNT)
                    {
                        try
                        {
                            updateStat.executeBatch();
                        }
                        catch (SQLException sqlex)
                        {
                            if (sqlex!=null && sqlex.getNextException()!=null)
                                _logger.log(Level.WARN, "persistHostMaps failed and got SQLException", sqlex.getNextException());
                            else
                                _logger.log(Level.WARN, "persistHostMaps failed and got SQLException", sqlex);
                        }
                        finally
                        {
                            DbUtil.close(updateStat);
                            updateStat=null;
                            updateCount=0;
                        }
                    }
                }
                catch (SQLException sqlex)
                {
                    // An error while binding one map is logged, and the loop moves on to the next
                    // map.
                    if (sqlex!=null && sqlex.getNextException()!=null)
                        _logger.log(Level.WARN, "persistHostMaps failed and got SQLException", sqlex.getNextException());
                    else
                        _logger.log(Level.WARN, "persistHostMaps failed and got SQLException", sqlex);
                }
            }
    
            // Flushes what is left in each batch. The update statement stays prepared even when
            // there were no updates, so it may execute an empty batch.
            if (insertStat != null)
            {
                insertStat.executeBatch();
                // Cleared only after success, so if this flush throws, the catch below still sees
                // the pending maps and resets their ids.
                pendingInserts.clear();
            }
    
            if (updateStat != null)
            {
                updateStat.executeBatch();
            }
            _logger.log(Level.DEBUG, "done persistHostMaps: " + total + " in " + (System.currentTimeMillis()-startTime) + "ms");
        }
        catch (Exception ex)
        {
            // This is also reached when a final flush fails, and unexecuted inserts get id 0 back.
            // If the insert flush succeeded and the update flush then fails, the inserted ids stay
            // as they are, because the pending list was already cleared.
            for (HostMapImpl p : pendingInserts)
                p.setDBID(0);
            _logger.log(Level.WARN, "persistHostMaps failed and got exception", ex);
        }
        finally
        {
            DbUtil.close(updateStat);
            DbUtil.close(insertStat);
        }
    }
    
    
}
