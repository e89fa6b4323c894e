package com.cisco.dcbu.storage.db;

import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.storage.model.DiskStatistics;
import com.cisco.dcbu.storage.model.Provider;
import com.cisco.dcbu.storage.model.StorageStatistics;
import com.cisco.dcbu.storage.model.StorageSystem;
import com.cisco.dcbu.storage.model.StorageSystemStatistics;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

public class StatisticsHelper 
{
	// INSERT queries
	private static final String diskStatInsertSql =
		"INSERT INTO SMIS_STATISTICS_DISK (" +
		"ID, SYSTEM_DB_ID, DISK_NAME, TIME_ID, " +
		"totalIOs, kBytesTransferred, readIOs, kBytesRead, writeIOs, kBytesWritten, " +
		"LAST_UPDATED" +
		") VALUES (?,?,?,?," +
		"?, ?,?,?,?," +
		"?, ?)";
	
	// UPDATE queries
	private static final String diskStatUpdateSql =
		"UPDATE SMIS_STATISTICS_DISK SET SYSTEM_DB_ID=?, DISK_NAME=?, TIME_ID=?, "+
		"totalIOs=?, kBytesTransferred=?, readIOs=?, kBytesRead=?, writeIOs=?, kBytesWritten=?, " +
		"LAST_UPDATED=? " +
		"WHERE ID=?";
	
	// Checking for existing records
	private static final String diskStatCheckSql =
		"SELECT ID FROM SMIS_STATISTICS_DISK WHERE SYSTEM_DB_ID=? AND DISK_NAME=?";
	
	
	/*****************
	 * 
	 * Persist the disk statistics of the given storage system.
	 * DiskStatistics object must have its primary key set before adding to batch.
	 *
	 * 1. Identify element/statistics type
	 * 2. If it is a Disk, set up the insert/update processors
	 * 3. Create records:
	 *    3.1. Time ID is always 1
	 *    3.2. Check for preexisting record
	 *         3.2.1. If record does not exist:
	 *                Create PreparedStatement, add to batch
	 *         3.2.2. else:
	 *                Create PreparedStatement, execute
	 *                 3.2.2.1. If execute fails, create insert and add to batch
	 * 
	 */
	public static void persist(Connection con, Provider provider, StorageSystem sys) 
	throws SQLException 
	{
		// A missing connection or system persists nothing and raises no error.
		if (con == null || sys == null) { return; }
		
		for (StorageSystemStatistics sss : sys.getStatsList()) 
		{
			// element type 10 denotes disk statistics
			if (sss.get_elementType() == 10)
			{
				PreparedStatement insertStat = null;
				PreparedStatement updateStat = null;
				PreparedStatement checkStat = null;
				
				try
				{
					// Both statements are reused for every disk of this statistics entry. Inserts
					// are batched and run once after the loop, while updates run immediately.
					insertStat = con.prepareStatement(diskStatInsertSql);
					updateStat = con.prepareStatement(diskStatUpdateSql);
					
					for (StorageStatistics ss : sss.get_strgStats()) 
					{
						if (ss instanceof DiskStatistics)
						{
							DiskStatistics obj = (DiskStatistics)ss;
							
							if (obj.getDBID() == 0)
							{
								// Check if Record Exists 
								DbUtil.close(checkStat);
								// Prepared anew for each disk; the previous one is closed first so
								// only one check statement is open at a time.
								checkStat = con.prepareStatement(diskStatCheckSql);
								setupCheckExistenceStatement(sys.getDBID(), obj, checkStat);
								SMISHelper.checkPreexistRecord(obj, checkStat);
							}
							
							// Re-tested after the lookup above, so a DBID set there routes the
							// disk to an update rather than a second insert.
							if (obj.getDBID() == 0)
							{
								// No record found, Create it.
								obj.setDBID(Sequence.getSequence().getPK());
								setupInsertStatement(sys.getDBID(), obj, insertStat);
								insertStat.addBatch();
							}
							else {
								// Record Found, Update it
								setupUpdateStatement(sys.getDBID(), obj, updateStat);
								
								// An update touching no row means no record has that ID any more,
								// so a fresh key is drawn and the disk is queued as an insert
								// instead.
								if (updateStat.executeUpdate() < 1)
								{
									obj.setDBID(Sequence.getSequence().getPK());
									setupInsertStatement(sys.getDBID(), obj, insertStat);
									insertStat.addBatch();
								}
							}
						}		
					}
					
					// Commit batched inserts
					insertStat.executeBatch();
				}
				finally
				{
					// Runs even if a statement fails. checkStat stays null when no disk needed a
					// lookup.
					DbUtil.close(insertStat);
					DbUtil.close(updateStat);
					DbUtil.close(checkStat);
				}
			}
		}
	}
	
	/** Setup Insert Statement**/
	public static void setupInsertStatement(long dbid, DiskStatistics obj, PreparedStatement stat)
	throws SQLException
	{
		if (stat == null) { return; }
		
		int i = 1;
		// Binding order must match the insert column list: ID, SYSTEM_DB_ID, DISK_NAME, TIME_ID,
		// six counters, LAST_UPDATED.
		stat.setLong(i++, obj.getDBID());
		stat.setLong(i++, dbid);
		stat.setString(i++, obj.getElementName());
		// TIME_ID is always stored as 1.
		stat.setLong(i++, 1L);
		stat.setLong(i++, obj.getTotalIOs());
		stat.setLong(i++, obj.getKBytesTransferred());
		stat.setLong(i++, obj.getReadIOs());
		stat.setLong(i++, obj.getKBytesRead());
		stat.setLong(i++, obj.getWriteIOs());
		stat.setLong(i++, obj.getKBytesWritten());
		stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
	}
	
	/** Setup Update Statement**/
	public static void setupUpdateStatement(long dbid, DiskStatistics obj, PreparedStatement stat)
	throws SQLException
	{
		if (stat == null) { return; }
		
		int i = 1;
		stat.setLong(i++, dbid);
		stat.setString(i++, obj.getElementName());
		stat.setLong(i++, 1L);
		stat.setLong(i++, obj.getTotalIOs());
		stat.setLong(i++, obj.getKBytesTransferred());
		stat.setLong(i++, obj.getReadIOs());
		stat.setLong(i++, obj.getKBytesRead());
		stat.setLong(i++, obj.getWriteIOs());
		stat.setLong(i++, obj.getKBytesWritten());
		stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
		// ID binds last, at position 11, because WHERE ID=? follows the ten SET placeholders.
		stat.setLong(i++, obj.getDBID());
	}
	
	/** Setup Check Existence Statement**/
	public static void setupCheckExistenceStatement(long dbid, DiskStatistics obj, PreparedStatement stat)
	throws SQLException
	{
		if (stat == null) { return; }
		
		stat.setLong(1, dbid);
		stat.setString(2, obj.getElementName());
	}
}
