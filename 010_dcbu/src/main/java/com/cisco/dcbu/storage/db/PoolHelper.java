/*
 * Stores and reads storage pool rows in the SMIS_POOL table, where a row is identified by its ID
 * and found again by the owning system's database id plus pool name. persist walks a
 * StorageSystem's pools. A pool without an id is first looked up by system and name. It is then
 * either batched for insert under a new sequence key, or updated at once, falling back to an
 * insert when the update matches no row. The setup methods bind parameters in the exact column
 * order of the SQL strings above them. The read methods build transfer objects and flag a pool
 * present when its LAST_UPDATED is after a given timestamp, and cleanup deletes rows older than a
 * cutoff, leaving the caller's Connection open.
 */
package com.cisco.dcbu.storage.db;

import com.cisco.dcbu.jaxws.san.wo.SMISNavItemDO;
import com.cisco.dcbu.jaxws.san.wo.SMISPoolDO;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
import com.cisco.dcbu.storage.model.Pool;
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

public class PoolHelper {
	/**
	 * Shared by every method here; read failures are logged to it rather than thrown.
	 */
	static Logger _Logger = LogManager.getLogger("fms.smis");
	
	// INSERT INTO SMIS_POOL (ID, SYSTEM_DB_ID, POOL_NAME, RAW_CAPACITY, TOTAL_MANAGED,REMAINING_MANAGED, REMAINING_RAW_CAPACITY, SUBSCRIBED_CAPACITY, PERCENT_SUBSCRIBED, STATUS,RAID_TYPE, DISK_TYPE, LAST_UPDATED) VALUES (?,?,?,?,?, ?,?,?,?,?, ?,?,?);
	private static final String insertSql = 
		"INSERT INTO SMIS_POOL " +
		"(ID, SYSTEM_DB_ID, POOL_NAME, RAW_CAPACITY, TOTAL_MANAGED," +
		"REMAINING_MANAGED, REMAINING_RAW_CAPACITY, SUBSCRIBED_CAPACITY, PERCENT_SUBSCRIBED, STATUS," +
		"RAID_TYPE, DISK_TYPE, LAST_UPDATED) " +
		"VALUES (?,?,?,?,?, ?,?,?,?,?, ?,?,?)";
	// UPDATE SMIS_POOL SET SYSTEM_DB_ID=?, POOL_NAME=?, RAW_CAPACITY=?, TOTAL_MANAGED=?, REMAINING_MANAGED=?, REMAINING_RAW_CAPACITY=?, SUBSCRIBED_CAPACITY=?, PERCENT_SUBSCRIBED=?, STATUS=?, RAID_TYPE=?, DISK_TYPE=?, LAST_UPDATED=?  WHERE ID=?
	private static final String updateSql = 
		"UPDATE SMIS_POOL SET " +
		"SYSTEM_DB_ID=?, POOL_NAME=?, RAW_CAPACITY=?, TOTAL_MANAGED=?," +
		"REMAINING_MANAGED=?, REMAINING_RAW_CAPACITY=?, SUBSCRIBED_CAPACITY=?, PERCENT_SUBSCRIBED=?, STATUS=?," +
		"RAID_TYPE=?, DISK_TYPE=?, LAST_UPDATED=?  WHERE ID=?";
	// SELECT ID FROM SMIS_POOL WHERE SYSTEM_DB_ID=? AND POOL_NAME=?
	public static final String checkSql ="SELECT ID FROM SMIS_POOL WHERE SYSTEM_DB_ID=? AND POOL_NAME=?";	
	// SELECT ID, POOL_NAME, TOTAL_MANAGED, REMAINING_MANAGED FROM SMIS_POOL WHERE SYSTEM_DB_ID=? ORDER BY POOL_NAME ASC
	private static final String getNavListSql ="SELECT ID, POOL_NAME, TOTAL_MANAGED, REMAINING_MANAGED FROM SMIS_POOL WHERE SYSTEM_DB_ID=? ORDER BY POOL_NAME ASC";
	// SELECT POOL_NAME, RAW_CAPACITY, TOTAL_MANAGED,REMAINING_MANAGED, REMAINING_RAW_CAPACITY, 
	// SUBSCRIBED_CAPACITY, PERCENT_SUBSCRIBED, STATUS,RAID_TYPE, DISK_TYPE, LAST_UPDATED 
	// FROM SMIS_POOL WHERE ID=?
	private static final String getSql =
		"SELECT POOL_NAME, RAW_CAPACITY, TOTAL_MANAGED," +
		"REMAINING_MANAGED, REMAINING_RAW_CAPACITY, " +
		"SUBSCRIBED_CAPACITY, PERCENT_SUBSCRIBED, STATUS," +
		"RAID_TYPE, DISK_TYPE, LAST_UPDATED " +
		"FROM SMIS_POOL WHERE ID=?";
	// SELECT ID, POOL_NAME, RAW_CAPACITY, TOTAL_MANAGED,REMAINING_MANAGED, REMAINING_RAW_CAPACITY, 
	// SUBSCRIBED_CAPACITY, PERCENT_SUBSCRIBED, STATUS,RAID_TYPE, DISK_TYPE, LAST_UPDATED
	// FROM SMIS_POOL WHERE SYSTEM_DB_ID=? ORDER BY POOL_NAME ASC
	private static final String getListSql =
		"SELECT ID, POOL_NAME, RAW_CAPACITY, TOTAL_MANAGED," +
		"REMAINING_MANAGED, REMAINING_RAW_CAPACITY, " +
		"SUBSCRIBED_CAPACITY, PERCENT_SUBSCRIBED, STATUS," +
		"RAID_TYPE, DISK_TYPE, LAST_UPDATED " +
		"FROM SMIS_POOL WHERE SYSTEM_DB_ID=? ORDER BY POOL_NAME ASC";
	// SELECT COUNT(ID) FROM SMIS_POOL WHERE SYSTEM_DB_ID=?
	private static final String getListLengthSql ="SELECT COUNT(ID) FROM SMIS_POOL WHERE SYSTEM_DB_ID=?";
	// SELECT ID, POOL_NAME, LAST_UPDATED FROM SMIS_POOL WHERE SYSTEM_DB_ID=? ORDER BY POOL_NAME ASC;
	private static final String getTimeListSql ="SELECT ID, POOL_NAME, LAST_UPDATED FROM SMIS_POOL WHERE SYSTEM_DB_ID=? ORDER BY POOL_NAME ASC";
	// DELETE FROM SMIS_POOL WHERE ID=?
	private static final String cleanupSql ="DELETE FROM SMIS_POOL WHERE ID=?";

	/**
	 * Writes every pool of the system. Inserts are collected in one batch, while updates run one
	 * by one because their row count decides whether an insert is needed. Does nothing when either
	 * argument is null.
	 */
	public static void persist(Connection con, StorageSystem storageSystem) throws SQLException {
		if( ( con == null ) || ( storageSystem == null) ) return;
			
		PreparedStatement insertStat = null;
		PreparedStatement updateStat = null;
		PreparedStatement checkStat = null;

		try {			
			insertStat = con.prepareStatement(insertSql);
			updateStat = con.prepareStatement(updateSql);

			Pool obj;
			for( Iterator<Pool> iter = storageSystem.get_pools().iterator(); iter.hasNext(); ) {
				obj = iter.next();
				long systemDbId = storageSystem.getDBID();
								
				// First check whether we need to check for pre-existing...
				if( obj.getDBID() == 0 ) {
					// A fresh check statement is prepared for each pool that needs a lookup, so
					// the previous one is closed first; the last one is closed in the finally
					// block.
					DbUtil.close(checkStat);
					checkStat = con.prepareStatement(checkSql);
					setupCheckExistenceStatement(systemDbId, obj, checkStat);
								
					// The DBID test is repeated after this call, so a pool whose DBID is still 0
					// afterwards takes the insert path as a new row.
					SMISHelper.checkPreexistRecord(obj, checkStat);
				}
								
				if( obj.getDBID() == 0 ) {
					// The key must be assigned before binding, because setupInsertStatement reads
					// the ID from getDBID.
					obj.setDBID(Sequence.getSequence().getPK());

					setupInsertStatement(systemDbId, obj, insertStat);	
					// Queued only; nothing reaches the table until executeBatch after the loop.
					insertStat.addBatch();
				}
				else if( obj.isModified() || obj.isPresent() ) {
					// Pools that already have an id but are neither modified nor present get no
					// write, yet are still marked flushed and have their flags reset below.
					setupUpdateStatement(systemDbId, obj, updateStat);	
					int retVal = updateStat.executeUpdate();
					// Now - if the update didn't work add it as a new entry
					if( retVal < 1 ) {
						// An update count below 1 means no row has this ID, so the pool gets a new
						// key and is queued for insert instead.
						obj.setDBID(Sequence.getSequence().getPK());
						setupInsertStatement(systemDbId, obj, insertStat);	
						insertStat.addBatch();
					}
				}
				// Set for every pool, including those skipped without a write.
				obj.setFlushed(true);
			}
			// Runs even when nothing was queued. If this or any earlier statement throws, the flag
			// reset below is skipped, so the modified and present flags stay set.
			insertStat.executeBatch();

			// Reset the flags only after all rows have been written.
			for( Iterator<Pool> iter = storageSystem.get_pools().iterator(); iter.hasNext(); ) {
				obj = iter.next();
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
	 * Binds the 13 insertSql parameters, starting at ID. LAST_UPDATED is stamped with the current
	 * time, the value that get, getList and cleanup later compare against. Returns without binding
	 * when stat is null.
	 */
	public static void setupInsertStatement(long systemDbId, Pool obj, PreparedStatement stat) throws SQLException {
		if( stat == null ) {
			return;
		}

		int i = 1;
		// ID, SYSTEM_DB_ID, POOL_NAME, RAW_CAPACITY, TOTAL_MANAGED,
		// REMAINING_MANAGED, REMAINING_RAW_CAPACITY, SUBSCRIBED_CAPACITY, PERCENT_SUBSCRIBED, STATUS,
		// RAID_TYPE, DISK_TYPE, LAST_UPDATED

		stat.setLong(i++, obj.getDBID());
		stat.setLong(i++, systemDbId);
		stat.setString(i++, obj.get_pKey()._name);
		stat.setLong(i++, obj.get_rawCapacity());
		stat.setLong(i++, obj.get_totalManagedSpace());

		stat.setLong(i++, obj.get_remainingManagedSpace());
		stat.setLong(i++, obj.get_remainingRawCapacity());
		stat.setLong(i++, obj.get_subscribedCapacity());
		stat.setInt(i++, obj.get_percentSubscribed());
		stat.setString(i++, obj.getStatusAsString());

		stat.setString(i++, obj.get_raidType());
		stat.setString(i++, obj.getDiskTypeAsString());
		stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
	}
	
	/**
	 * Binds the same 12 values as the insert, minus the leading ID, which goes last to fill WHERE
	 * ID=?, giving 13 parameters in total. Each update refreshes LAST_UPDATED to now.
	 */
	public static void setupUpdateStatement(long systemDbId, Pool obj, PreparedStatement stat) throws SQLException {
		if( stat == null ) {
			return;
		}
		int i = 1;
		// SYSTEM_DB_ID, POOL_NAME, RAW_CAPACITY, TOTAL_MANAGED,
		// REMAINING_MANAGED, REMAINING_RAW_CAPACITY, SUBSCRIBED_CAPACITY, PERCENT_SUBSCRIBED, STATUS,
		// RAID_TYPE, DISK_TYPE, LAST_UPDATED 
		
		stat.setLong(i++, systemDbId);
		stat.setString(i++, obj.get_pKey()._name);
		stat.setLong(i++, obj.get_rawCapacity());
		stat.setLong(i++, obj.get_totalManagedSpace());

		stat.setLong(i++, obj.get_remainingManagedSpace());
		stat.setLong(i++, obj.get_remainingRawCapacity());
		stat.setLong(i++, obj.get_subscribedCapacity());
		stat.setInt(i++, obj.get_percentSubscribed());
		stat.setString(i++, obj.getStatusAsString());

		stat.setString(i++, obj.get_raidType());
		stat.setString(i++, obj.getDiskTypeAsString());
		stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
		
		// ID
		stat.setLong(i++, obj.getDBID());	
	}
	
	/**
	 * Fills the two placeholders of checkSql, matching on system id and pool name.
	 */
	public static void setupCheckExistenceStatement(long systemDbId, Pool obj, PreparedStatement stat) throws SQLException {
		if( stat == null ) {
			return;
		}
		
		// SYSTEM_DB_ID, POOL_NAME
		stat.setLong(1, systemDbId);
		stat.setString(2, obj.get_pKey()._name);				
	}
	
	/**
	 * Builds navigation items ordered by pool name. Y is total managed space and X is the used
	 * part, total minus remaining. For example, total 100 and remaining 30 give X = 70. On
	 * SQLException the error is logged and the items read so far are returned, so the result is an
	 * array, possibly empty.
	 */
	public static SMISNavItemDO[] getNavList(Connection con, long systemDbId) {
		PreparedStatement getStat = null;
		ResultSet rs = null;
		ArrayList<SMISNavItemDO> ssl = new ArrayList<SMISNavItemDO>();
		try {
			// SELECT ID, POOL_NAME, TOTAL_MANAGED, REMAINING_MANAGED FROM SMIS_POOL WHERE SYSTEM_DB_ID=? ORDER BY POOL_NAME ASC
			getStat = con.prepareStatement(getNavListSql);
			getStat.setLong(1, systemDbId);
			rs = SQLLoader.execute(getStat);
			
			while( rs.next() ) {
				int i = 1;
				SMISNavItemDO obj = new SMISNavItemDO();
				obj.setDbid(rs.getLong(i++));
				obj.setLabel(rs.getString(i++));
				obj.setY(rs.getLong(i++));
				// Remaining managed is whats *left*.
				obj.setX(obj.getY()-rs.getLong(i++));
				// If for some reason we get an overallocated amount.
				if( obj.getX() < 0L ) obj.setX(0L);
				ssl.add(obj);
			}
		} 
		catch( SQLException e ) {
			_Logger.error("Exception getting pool list for system " + systemDbId, e);	
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(getStat);
		}
		
		return ssl.toArray(new SMISNavItemDO[0]);
	}
	
	// SELECT POOL_NAME, RAW_CAPACITY, TOTAL_MANAGED,REMAINING_MANAGED, REMAINING_RAW_CAPACITY, 
	// SUBSCRIBED_CAPACITY, PERCENT_SUBSCRIBED, STATUS,RAID_TYPE, DISK_TYPE, LAST_UPDATED 
	// FROM SMIS_POOL WHERE ID=?
	public static SMISPoolDO get(Connection con, long dbid, Timestamp time) {
		// Returns null when no row has this id. With several rows, the last one read wins. The
		// time argument must not be null, since it is passed to Timestamp.after.
		PreparedStatement getStat = null;
		ResultSet rs = null;
		SMISPoolDO obj = null;
		
		try {
			getStat = con.prepareStatement(getSql);
			getStat.setLong(1, dbid);
			rs = SQLLoader.execute(getStat);
			
			while( rs.next() ) {
				int i = 1;				
				obj = new SMISPoolDO();
				obj.setDbId(dbid);
				obj.setName(rs.getString(i++));
				obj.setRawCapacity(rs.getLong(i++));
				obj.setTotalManagedSpace(rs.getLong(i++));
				obj.setRemainingManagedSpace(rs.getLong(i++));
				obj.setRemainingRawCapacity(rs.getLong(i++));
				obj.setSubscribedCapacity(rs.getLong(i++));
				obj.setPercentSubscribed(rs.getInt(i++));
				obj.setStatus(rs.getString(i++));
				obj.setRaidType(rs.getString(i++));
				obj.setDiskType(rs.getString(i++));
				Timestamp t = rs.getTimestamp(i++);
				obj.setLastSeen(t.toString());
				// Present means updated strictly after time. For example, LAST_UPDATED 10:05
				// against a time of 10:00 gives true, and an exactly equal time gives false.
				if( t.after(time) ) { 
					obj.setPresent(true);
				}
				else {
					obj.setPresent(false);
				}
			}
		} 
		catch( SQLException e ) {
			_Logger.error("Exception getting pool with id " + dbid, e);
			// On error the object may already have been created and partly filled before the
			// failing column, and that partial object is returned. The finally block still closes
			// the result set and statement.
			return obj;
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(getStat);
		}
		
		return obj;
	}
	
	
	/**
	 * Same column mapping as get, except the ID comes from column 1. Results are ordered by pool
	 * name, and on error the pools read before the failure are returned.
	 */
	public static SMISPoolDO[] getList(Connection con, long systemDbId, Timestamp time) {
		PreparedStatement getStat = null;
		ResultSet rs = null;
		ArrayList<SMISPoolDO> ssl = new ArrayList<SMISPoolDO>();
		
		try {
			getStat = con.prepareStatement(getListSql);
			getStat.setLong(1, systemDbId);
			rs = SQLLoader.execute(getStat);
			
			while( rs.next() ) {
				int i = 1;				
				SMISPoolDO obj = new SMISPoolDO();
				obj.setDbId(rs.getLong(i++));
				obj.setName(rs.getString(i++));
				obj.setRawCapacity(rs.getLong(i++));
				obj.setTotalManagedSpace(rs.getLong(i++));
				obj.setRemainingManagedSpace(rs.getLong(i++));
				obj.setRemainingRawCapacity(rs.getLong(i++));
				obj.setSubscribedCapacity(rs.getLong(i++));
				obj.setPercentSubscribed(rs.getInt(i++));
				obj.setStatus(rs.getString(i++));
				obj.setRaidType(rs.getString(i++));
				obj.setDiskType(rs.getString(i++));
				Timestamp t = rs.getTimestamp(i++);
				obj.setLastSeen(t.toString());
				if( t.after(time) ) { 
					obj.setPresent(true);
				}
				else {
					obj.setPresent(false);
				}
				ssl.add(obj);
			}
		} 
		catch( SQLException e ) {
			_Logger.error("Exception getting pool list for system " + systemDbId, e);	
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(getStat);
		}
		
		return ssl.toArray(new SMISPoolDO[0]);
	}	

	/**
	 * The count stays 0 on error, so a 0 result does not distinguish a failed query from a system
	 * without pools.
	 */
	public static int getListLength(Connection con, long systemDbId) {
		PreparedStatement getStat = null;
		ResultSet rs = null;
		int count = 0;
		
		try {
			getStat = con.prepareStatement(getListLengthSql);
			getStat.setLong(1, systemDbId);
			rs = SQLLoader.execute(getStat);
			
			while( rs.next() ) {
				count = rs.getInt(1);
			}
		} 
		catch( SQLException e ) {
			_Logger.error("Exception getting pool list length for system " + systemDbId, e);	
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(getStat);
		}
		
		return count;
	}	

	/**
	 * Runs the same query as checkSql and returns 0 when no pool matches, the same value persist
	 * treats as "not yet stored". Unlike the other readers, it passes SQLException to the caller.
	 */
	public static long getPoolDbId(long dbid, String name, Connection con) throws SQLException  {
		PreparedStatement stat = con.prepareStatement("SELECT ID FROM SMIS_POOL WHERE SYSTEM_DB_ID=? AND POOL_NAME=?");
		stat.setLong(1, dbid);
		stat.setString(2, name);
		ResultSet rs = null;
		
		try {
			rs = stat.executeQuery();
			if( ! rs.next() ) {
				return 0;  // No matching pool.
			}
			return rs.getLong(1);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
		}	
	}
	
	// SELECT ID, POOL_NAME, LAST_UPDATED FROM SMIS_POOL WHERE SYSTEM_DB_ID=? ORDER BY POOL_NAME ASC;
	// DELETE FROM SMIS_POOL WHERE ID=?
	public static void cleanup(Connection con, StorageSystem sys, Timestamp expired) {
		// Deletes the system's rows whose LAST_UPDATED is strictly before expired. For example, a
		// row stamped 09:59 against a 10:00 cutoff is removed, while one stamped exactly 10:00 is
		// kept.
		PreparedStatement getStat = null;
		PreparedStatement cleanStat = null;
		ResultSet rs = null;
		
		try {
			getStat = con.prepareStatement(getTimeListSql);
			getStat.setLong(1, sys.getDBID());
			
			cleanStat = con.prepareStatement(cleanupSql);
			
			rs = SQLLoader.execute(getStat);
			
			long dbid;
			String name;
			Timestamp ts;
			while( rs.next() ) {
				dbid = rs.getLong(1);
				name = rs.getString(2);
				ts = rs.getTimestamp(3);
				
				if( ts.getTime() < expired.getTime() ) {
					_Logger.info("Pool " + name + " has timestamp " + ts + " cleaning out.");
					cleanStat.setLong(1, dbid);
					cleanStat.addBatch();
				}
			}
			// Deletes are sent only after the whole result set has been read, so the rows being
			// scanned are not removed mid-iteration. An empty batch is sent when nothing expired.
			cleanStat.executeBatch();
		} 
		catch( SQLException e ) {
			_Logger.error("Exception during cleanup for system " + sys.getDBID(), e);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(getStat);
			DbUtil.close(cleanStat);
		}
	}
}
