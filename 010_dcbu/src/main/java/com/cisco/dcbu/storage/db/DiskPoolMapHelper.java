/*
 * Keeps the disk-to-pool links of a storage system in SMIS_DISK_POOL_MAP. persist writes them from
 * the in-memory model, getListByDisk reads one disk's links, and cleanup drops rows not refreshed
 * since a cutoff. For each DiskPool of every disk, persist resolves the pool database id by name
 * and either queues an insert or runs an update. After the insert batch it clears the modified and
 * present flags on all links. Because persist refreshes LAST_UPDATED only for new, modified or
 * present links, the other links age toward cleanup.
 */
package com.cisco.dcbu.storage.db;

import com.cisco.dcbu.jaxws.san.wo.SMISDiskPoolMappingDO;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
import com.cisco.dcbu.storage.model.ComponentSystem;
import com.cisco.dcbu.storage.model.Disk;
import com.cisco.dcbu.storage.model.DiskPool;
import com.cisco.dcbu.storage.model.Pool;
import com.cisco.dcbu.storage.model.StorageSystem;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class DiskPoolMapHelper {

	static Logger _Logger = LogManager.getLogger("fms.smis");

	/**
	 * Column order here fixes the parameter order used by the setup methods.
	 */
	private static final String insertSql = "INSERT INTO SMIS_DISK_POOL_MAP (ID, SYSTEM_DB_ID, DISK_DB_ID, POOL_DB_ID, LAST_UPDATED) VALUES (?,?,?,?,?)";
	private static final String updateSql = "UPDATE SMIS_DISK_POOL_MAP SET SYSTEM_DB_ID=?, DISK_DB_ID=?, POOL_DB_ID=?, LAST_UPDATED=? WHERE ID=?";
	private static final String checkSql = "SELECT ID FROM SMIS_DISK_POOL_MAP WHERE SYSTEM_DB_ID=? AND DISK_DB_ID=? AND POOL_DB_ID=?";

	/**
	 * Only map rows with a matching SMIS_POOL row come back, because of the inner join on
	 * POOL_DB_ID.
	 */
	private static final String getListByDiskSql = "SELECT SMIS_DISK_POOL_MAP.ID, SMIS_DISK_POOL_MAP.POOL_DB_ID, SMIS_POOL.POOL_NAME, SMIS_DISK_POOL_MAP.LAST_UPDATED FROM SMIS_DISK_POOL_MAP, SMIS_POOL WHERE SMIS_POOL.ID=SMIS_DISK_POOL_MAP.POOL_DB_ID AND SMIS_DISK_POOL_MAP.SYSTEM_DB_ID=? AND SMIS_DISK_POOL_MAP.DISK_DB_ID=?";

	private static final String getTimeListSql = "SELECT ID, DISK_DB_ID, LAST_UPDATED FROM SMIS_DISK_POOL_MAP WHERE SYSTEM_DB_ID=?";
	private static final String cleanupSql = "DELETE FROM SMIS_DISK_POOL_MAP WHERE ID=?";


	/**
	 * A null connection or system returns at once. Statements are closed in finally, the
	 * connection is left open, and SQLExceptions reach the caller.
	 */
	public static void persist(Connection con, StorageSystem storageSystem) throws SQLException {
		if(con == null || storageSystem == null) return;




		PreparedStatement insertStat = null;
		PreparedStatement updateStat = null;
		PreparedStatement checkStat = null;

		try {

		insertStat = con.prepareStatement(insertSql);
		updateStat = con.prepareStatement(updateSql);

		for(ComponentSystem comp : storageSystem.get_comps()) {
			
			for (Disk disk : comp.get_disks()) {
					
			
				if(disk.get_pools() == null) continue;
		
				for(DiskPool obj: disk.get_pools()) {

					long systemDbId = storageSystem.getDBID();

			
					long poolDbId = obj.getPoolDbId();
					// An unknown pool id is looked up by pool name, first in the model and then in
					// the database.
					if(poolDbId == 0) {
						// we don't have the pool dbid, so we need to figure it out from the list from the storageSystem
						Pool pool = storageSystem.get_pool(obj.get_poolName());
						if(pool != null) {
							// we got it!
							poolDbId = pool.getDBID();
						} else {
							// last resort, check the database
							poolDbId = PoolHelper.getPoolDbId(systemDbId, obj.get_poolName(), con);
						}
					
						// Cached on the DiskPool because setupInsertStatement and
						// setupUpdateStatement read getPoolDbId. A zero is cached as well and
						// retried on the next call.
						obj.setPoolDbId(poolDbId);
					}
			
					if(poolDbId == 0) {
						// couldn't determine the dbid for this record skip it
						_Logger.debug("Pool Lookup failed bailing on this one: Listed poolName as " + obj.get_poolName());
						continue;
					}
					
					// A link without a row id may still have a row for the same system, disk and
					// pool, so the table is checked first.
					if(obj.getDBID() == 0) {
						checkStat = con.prepareStatement(checkSql);
						setupCheckExistenceStatement(systemDbId, disk.getDBID(), poolDbId, checkStat);
						SMISHelper.checkPreexistRecord(obj, checkStat);
					}
			
					if(obj.getDBID() == 0) {
						// then it is a new record
						obj.setDBID(Sequence.getSequence().getPK());
						setupInsertStatement(systemDbId, disk.getDBID(), obj, insertStat);
						insertStat.addBatch();
						
					} else {
						// given what the pool looked like a priori in memory, check to see if it has existed in the past
						// if not then execute an insert
						if(obj.isModified() || obj.isPresent()) {
							// The update runs at once, not in the batch, and its row count decides
							// whether an insert is still needed.
							setupUpdateStatement(systemDbId, disk.getDBID(), obj, updateStat);
							int count = updateStat.executeUpdate();
							// A count of zero means the stored row id is gone from the table, so
							// the link gets a new key and is inserted.
							if(count < 1) {
								obj.setDBID(Sequence.getSequence().getPK());
								setupInsertStatement(systemDbId, disk.getDBID(), obj, insertStat);
								insertStat.addBatch();
							}
						}
					}
			
					obj.setFlushed(true);
				}
			}
		}


		insertStat.executeBatch();

		// Clears flags on every DiskPool, including those skipped above, so only links later
		// marked modified or present are rewritten.
		for (ComponentSystem comp : storageSystem.get_comps()) {

			for (Disk disk : comp.get_disks()) {

				if(disk.get_pools() != null) {
					for(DiskPool obj: disk.get_pools()) {
						obj.clearModified();
						obj.setPresent(false);
					}
				}
			}
		}

		} finally {
		DbUtil.close(insertStat);
		DbUtil.close(updateStat);
		DbUtil.close(checkStat);
		}
	}




	/**
	 * Fills ID, SYSTEM_DB_ID, DISK_DB_ID, POOL_DB_ID and a current-time LAST_UPDATED; a null
	 * statement is ignored.
	 */
	public static void setupInsertStatement(long systemDbId, long diskDbId, DiskPool obj, PreparedStatement stat) throws SQLException {
		if(stat == null) return;

		int i = 1;
		stat.setLong(i++, obj.getDBID());
		stat.setLong(i++, systemDbId);
		stat.setLong(i++, diskDbId);
		stat.setLong(i++, obj.getPoolDbId());
		stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));

	}

	/**
	 * The row id is bound fifth because updateSql puts ID in its WHERE clause.
	 */
	public static void setupUpdateStatement(long systemDbId, long diskDbId, DiskPool obj, PreparedStatement stat) throws SQLException {
		if(stat == null) return;
		int i = 1;

		stat.setLong(i++, systemDbId);
		stat.setLong(i++, diskDbId);
		stat.setLong(i++, obj.getPoolDbId());
		stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
		stat.setLong(i++, obj.getDBID());
	}



	public static void setupCheckExistenceStatement(long systemDbId, long diskDbId, long poolDbId, PreparedStatement stat) throws SQLException {
		if(stat == null) return;
		stat.setLong(1, systemDbId);
		stat.setLong(2, diskDbId);
		stat.setLong(3, poolDbId);
	}


	/**
	 * Returns an array, unlike the LUN helper's list. After an SQLException it logs and returns
	 * whatever rows were read, possibly none.
	 */
	public static SMISDiskPoolMappingDO[] getListByDisk(Connection con, long systemDbId, long diskDbId, Timestamp time) {
		PreparedStatement getStat = null;
		ResultSet rs = null;

		ArrayList<SMISDiskPoolMappingDO> ssl = new ArrayList<SMISDiskPoolMappingDO>();

		try {


			getStat = con.prepareStatement(getListByDiskSql);
			getStat.setLong(1, systemDbId);
			getStat.setLong(2, diskDbId);
			rs = SQLLoader.execute(getStat);
			while(rs.next()) {
				int i = 1;

				SMISDiskPoolMappingDO obj = new SMISDiskPoolMappingDO();
				obj.setDbId(rs.getLong(i++));
				obj.setPoolDbId(rs.getLong(i++));
				obj.setPoolName(rs.getString(i++));

				Timestamp t = rs.getTimestamp(i++);
				obj.setLastSeen(t.toString());

				// Present means stamped strictly after time, so with time at 12:00 a row stamped
				// 12:00 is reported absent and one at 12:01 present.
				if(t.after(time))
					obj.setPresent(true);
				else
					obj.setPresent(false);

				ssl.add(obj);
			}

		} catch (SQLException e) {
			_Logger.error("Exception getting DiskPoolMapping list for system id " + systemDbId + " and disk " + diskDbId, e);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(getStat);
		}

		return ssl.toArray(new SMISDiskPoolMappingDO[0]);
	}


	/**
	 * Reads every map row of the system and deletes those with LAST_UPDATED strictly earlier than
	 * expired; SQL errors are logged and swallowed.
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

			while(rs.next()) {

				long dbid = rs.getLong(1);
				long diskDbId = rs.getLong(2);

				Timestamp ts = rs.getTimestamp(3);

				if(ts.getTime() < expired.getTime()) {
					_Logger.info("DiskPoolMap for disk " + diskDbId + " has timestamp " + ts + " cleaning out.");
					cleanStat.setLong(1, dbid);
					cleanStat.addBatch();
				}
			}
			// One batched delete covers all expired rows and is sent after the scan finishes.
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
