/*
 * Stores the SMIS disks of a storage system's components in the SMIS_DISK table and reads them
 * back as web row and detail objects. persist walks every component's disks and, for a disk with
 * no database id, looks for an existing row by component id and disk name. It runs updates right
 * away but batches inserts, then clears each disk's modified and present flags. The readers mark a
 * row present when its LAST_UPDATED is later than the caller's timestamp, and cleanup deletes rows
 * older than an expiry time. Every method works on the caller's connection and closes only the
 * statements and result sets it opens.
 */
package com.cisco.dcbu.storage.db;

import com.cisco.dcbu.jaxws.san.wo.SMISDiskDO;
import com.cisco.dcbu.jaxws.san.wo.SMISDiskRowDO;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
import com.cisco.dcbu.storage.discovery.MappingUtility;
import com.cisco.dcbu.storage.model.ComponentSystem;
import com.cisco.dcbu.storage.model.Disk;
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

public class DiskHelper {
	static Logger _Logger  = LogManager.getLogger("fms.smis");	

	/**
	 * The 18 placeholders run from ID to LAST_UPDATED, and setupInsertStatement binds them by
	 * position in exactly this order.
	 */
	private static final String insertSql = ("INSERT INTO " +
			"SMIS_DISK " +
			"(ID, SYSTEM_COMPONENT_DB_ID, DISK_NAME, DRIVE_TYPE, RAW_CAPACITY," +			  
			"USER_CAPACITY, USER_SECTORS, STATE, RAID_TYPE," +			 
			"STATUS, MANUFACTURER, MODEL, SERIAL_NUMBER, PART_NUMBER, " +
			"FIRMWARE_REV, CURRENT_SPEED, MAX_SPEED, LAST_UPDATED) VALUES " +
			"(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?)");
	
	/**
	 * The 17 SET columns come first and ID is the 18th placeholder, which is the order
	 * setupUpdateStatement binds.
	 */
	private static final String updateSql = ("UPDATE " +
			"SMIS_DISK SET " +
			"SYSTEM_COMPONENT_DB_ID=?, DISK_NAME=?, DRIVE_TYPE=?, RAW_CAPACITY=?," +			 			  
			"USER_CAPACITY=?, USER_SECTORS=?, STATE=?, RAID_TYPE=?, " +			 			 
			"STATUS=?, MANUFACTURER=?, MODEL=?, SERIAL_NUMBER=?, PART_NUMBER=?, " +
			"FIRMWARE_REV=?, CURRENT_SPEED=?, MAX_SPEED=?, LAST_UPDATED=?  " +
			"WHERE ID=?");

	/**
	 * Finds a disk's row by its component and name, so a rediscovered disk that has no id yet can
	 * reuse its old row.
	 */
	public static final String checkSql = ("SELECT ID FROM SMIS_DISK WHERE SYSTEM_COMPONENT_DB_ID=? AND DISK_NAME=?");
	
	/**
	 * get reads these 14 columns by index, so adding or reordering a column here means changing
	 * get to match; STATE and STATUS are not read back.
	 */
	private static final String getSql = ("SELECT DISK_NAME, DRIVE_TYPE, " +
			"RAW_CAPACITY, USER_CAPACITY, USER_SECTORS, RAID_TYPE, " +			 
			"MANUFACTURER, MODEL, SERIAL_NUMBER, PART_NUMBER, FIRMWARE_REV, " +
			"CURRENT_SPEED, MAX_SPEED, LAST_UPDATED  FROM SMIS_DISK WHERE SMIS_DISK.ID=?");

	private static final String diskListSql = ("SELECT ID, DISK_NAME, RAW_CAPACITY, " +
			"USER_CAPACITY, STATE, SERIAL_NUMBER, CURRENT_SPEED, MAX_SPEED, LAST_UPDATED FROM SMIS_DISK " +
			"WHERE SMIS_DISK.SYSTEM_COMPONENT_DB_ID=?" +
	" ORDER BY DISK_NAME ASC");

	/**
	 * The first parameter is the pool id and the second the system id; getDiskListByPool binds
	 * them in that order.
	 */
	private static final String diskPoolListSql = ("SELECT SMIS_DISK.ID, SMIS_DISK.DISK_NAME, " +
			"SMIS_DISK.RAW_CAPACITY, SMIS_DISK.USER_CAPACITY, SMIS_DISK.STATE, " +
			"SMIS_DISK.SERIAL_NUMBER, SMIS_DISK.CURRENT_SPEED, SMIS_DISK.MAX_SPEED, " +
			"SMIS_DISK.LAST_UPDATED FROM SMIS_DISK, SMIS_DISK_POOL_MAP " +
			"WHERE SMIS_DISK_POOL_MAP.POOL_DB_ID=? AND " +
			"SMIS_DISK_POOL_MAP.SYSTEM_DB_ID=? AND " +
			"SMIS_DISK_POOL_MAP.DISK_DB_ID=SMIS_DISK.ID " +
	" ORDER BY DISK_NAME ASC");

	private static final String diskListLengthSql = ("SELECT COUNT(ID) FROM SMIS_DISK " +
			"WHERE SMIS_DISK.SYSTEM_COMPONENT_DB_ID=?");
	/**
	 * Gives cleanup each disk's id, name and last update time for one component.
	 */
	private static final String getTimeListSql = ("SELECT ID, DISK_NAME, LAST_UPDATED FROM SMIS_DISK " +
			"WHERE SYSTEM_COMPONENT_DB_ID=?" +
	" ORDER BY DISK_NAME ASC");
	private static final String cleanupSql = ("DELETE FROM SMIS_DISK WHERE ID=?");

	/**
	 * Returns quietly when either argument is null; an SQLException is passed to the caller, and
	 * there is no commit or rollback here.
	 */
	public static void persist(Connection con, StorageSystem storageSystem) throws SQLException {
		if(null == con || null == storageSystem){
			return;
		}		
		PreparedStatement insertStat = null;
		PreparedStatement updateStat = null;	
		PreparedStatement checkStat = null;
		try {
			insertStat = con.prepareStatement(insertSql);
			updateStat = con.prepareStatement(updateSql);
			//loop through the disks of each component
			for(ComponentSystem c : storageSystem.get_comps()){
				Iterator<Disk> iter = c.get_disks().iterator();
				while(iter.hasNext()) {
					Disk obj = iter.next();
					long componentDbId = c.getDBID();
					if( 0 == obj.getDBID() ){
						// A new check statement is prepared for each disk without an id, and the
						// id is tested again after the lookup to tell whether an existing row was
						// found.
						checkStat = con.prepareStatement(checkSql);
						setupCheckExistenceStatement(componentDbId,obj,checkStat);
						SMISHelper.checkPreexistRecord(obj, checkStat);
					}
					//new record, insert
					if( 0 == obj.getDBID() ){
						// A fresh key is taken from the sequence before binding, because ID is the
						// first insert column and the disk keeps this id afterwards.
						obj.setDBID(Sequence.getSequence().getPK());
						setupInsertStatement(componentDbId,obj,insertStat);
						insertStat.addBatch();							
					}
					else {			
						// A disk that is neither modified nor present is skipped, so its
						// LAST_UPDATED is not refreshed and cleanup may later remove its row.
						if(obj.isModified() || obj.isPresent()){
							setupUpdateStatement(componentDbId,obj,updateStat);
							// The update runs at once rather than in a batch; zero affected rows
							// means the row has gone, so the disk gets a new id and is queued for
							// insert.
							if(updateStat.executeUpdate() < 1){
								//no record to update, insert
								obj.setDBID(Sequence.getSequence().getPK());
								setupInsertStatement(componentDbId,obj,insertStat);
								insertStat.addBatch();	
							}							
						}
					}			
					// Set for every disk visited, including the ones skipped above.
					obj.setFlushed(true);		
				}
			}
			// Inserts reach the database only here, after all updates; if this throws, the
			// flag-reset pass below does not run.
			insertStat.executeBatch();

			// Modified and present flags are reset only once every insert and update has
			// succeeded.
			for(ComponentSystem c : storageSystem.get_comps()){
				Iterator<Disk> iter = c.get_disks().iterator();
				while(iter.hasNext()) {
					Disk obj = iter.next();
					obj.clearModified();	
					obj.setPresent(false);
				}
			}
		}
		finally {
			DbUtil.close(insertStat);
			DbUtil.close(updateStat);
			DbUtil.close(checkStat);
		}
	}
	
	/**
	 * Binds all 18 insert parameters and stamps LAST_UPDATED with the current time; a null
	 * statement is ignored, but the disk and its key must be non-null.
	 */
	public static void setupInsertStatement(long systemDbId, Disk obj,PreparedStatement stat) throws SQLException {
		if(null == stat){
			return;
		}
		int i=1;
		stat.setLong(i++, obj.getDBID());
		stat.setLong(i++, systemDbId);
		stat.setString(i++, obj.get_pKey()._name);
		stat.setString(i++, obj.get_driveType());
		stat.setLong(i++, obj.get_rawCapacity());
		stat.setLong(i++, obj.get_userCapacity());
		stat.setLong(i++, obj.get_userSectors());
		stat.setInt(i++, obj.get_state());		
		stat.setString(i++, obj.get_raidType());
		stat.setString(i++, obj.getStatusAsString());
		stat.setString(i++, obj.get_manufacturer());
		stat.setString(i++, obj.get_model());
		stat.setString(i++, obj.get_serialNumber());
		stat.setString(i++, obj.get_partNumber());
		stat.setString(i++, obj.get_firmwareRev());
		stat.setLong(i++, obj.get_currSpeed());		
		stat.setLong(i++, obj.get_maxSpeed());		
		stat.setTimestamp(i++,new java.sql.Timestamp(System.currentTimeMillis()));
	}
	
	/**
	 * Uses the same bind order as the insert, minus the leading ID, which goes last to fill the
	 * WHERE clause.
	 */
	public static void setupUpdateStatement(long systemDbId, Disk obj,PreparedStatement stat) throws SQLException {
		if(null == stat){
			return;
		}
		int i=1;
		stat.setLong(i++, systemDbId);
		stat.setString(i++, obj.get_pKey()._name);
		stat.setString(i++, obj.get_driveType());
		stat.setLong(i++, obj.get_rawCapacity());
		stat.setLong(i++, obj.get_userCapacity());
		stat.setLong(i++, obj.get_userSectors());
		stat.setInt(i++, obj.get_state());		
		stat.setString(i++, obj.get_raidType());
		stat.setString(i++, obj.getStatusAsString());
		stat.setString(i++, obj.get_manufacturer());
		stat.setString(i++, obj.get_model());
		stat.setString(i++, obj.get_serialNumber());
		stat.setString(i++, obj.get_partNumber());
		stat.setString(i++, obj.get_firmwareRev());
		stat.setLong(i++, obj.get_currSpeed());		
		stat.setLong(i++, obj.get_maxSpeed());		
		stat.setTimestamp(i++,new java.sql.Timestamp(System.currentTimeMillis()));
		stat.setLong(i++, obj.getDBID());
	}
	
	/**
	 * Binds the component id and disk name for checkSql.
	 */
	public static void setupCheckExistenceStatement(long systemDbId, Disk obj,PreparedStatement stat) throws SQLException {
		if(null == stat){
			return;
		}
		stat.setLong(1, systemDbId);
		stat.setString(2, obj.get_pKey()._name);
	}
	
	/**
	 * Returns null when no row matches or when an SQLException is logged; if several rows came
	 * back, the last one would win.
	 */
	public static  SMISDiskDO get(Connection con,long dbid,Timestamp time){
		PreparedStatement getStat = null;
		ResultSet rs = null;
		SMISDiskDO obj = null;
		try{		
			getStat = con.prepareStatement(getSql);
			getStat.setLong(1, dbid);
			rs = SQLLoader.execute(getStat);
			while(rs.next()) {
				int i = 1 ;
				obj = new SMISDiskDO();
				obj.setDbId(dbid);
				obj.setDiskName(rs.getString(i++));				
				obj.setDriveType(rs.getString(i++));
				obj.setRawCapacity(rs.getLong(i++));
				obj.setUserCapacity(rs.getLong(i++));
				obj.setUserSectors(rs.getLong(i++));
				obj.setRaidType(rs.getString(i++));
				obj.setManufacturer(rs.getString(i++));
				obj.setModel(rs.getString(i++));
				obj.setSerialNumber(rs.getString(i++));
				obj.setPartNumber(rs.getString(i++));
				obj.setFirmwareRev(rs.getString(i++));
				obj.setCurrSpeed(rs.getLong(i++));	
				obj.setMaxSpeed(rs.getLong(i++));
								
				// Presence uses a strict after test: with time at 10:00, a row updated at 10:05 is
				// present, but one updated at exactly 10:00 is not.
				java.sql.Timestamp t = rs.getTimestamp(i++);
				obj.setLastSeen(t.toString());
				
				if(t.after(time)){
					obj.setPresent(true);
				}
				else {
				    obj.setPresent(false);
				}
			}					
		}
		catch (SQLException e) {
			_Logger.error("Exception getting Disk with id "+dbid,e);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(getStat);
		}
		return obj;
	}
	
	/**
	 * Returns the component's disks sorted by name, never null; after a logged SQLException it
	 * returns whatever rows were read before the failure.
	 */
	public static  SMISDiskRowDO[] getDiskList(Connection con,long dbid,Timestamp time){
		PreparedStatement getStat = null;
		ResultSet rs = null;
		ArrayList<SMISDiskRowDO> ssl = new ArrayList<SMISDiskRowDO>();
		try{		
			getStat = con.prepareStatement(diskListSql);
			getStat.setLong(1, dbid);
			rs = SQLLoader.execute(getStat);
			while(rs.next()) {
				int i = 1 ;
				SMISDiskRowDO obj = new SMISDiskRowDO();
				obj.setDbId(rs.getLong(i++));
				obj.setDiskName(rs.getString(i++));
				obj.setRawCapacity(rs.getLong(i++));				
				obj.setUserCapacity(rs.getLong(i++));
				// The stored integer state is turned into its health-state form through
				// MappingUtility before it reaches the row object.
				obj.setState(MappingUtility.getHealthStateMapping(rs.getInt(i++)));
				obj.setSerialNumber(rs.getString(i++));
				obj.setCurrSpeed(rs.getLong(i++));	
				obj.setMaxSpeed(rs.getLong(i++));					
				java.sql.Timestamp t = rs.getTimestamp(i++);
				obj.setLastSeen(t.toString());
				if(t.after(time)){
					obj.setPresent(true);
				} else {
				    obj.setPresent(false);
				}				
				ssl.add(obj);
			}					
		}
		catch (SQLException e) {
			_Logger.error("Exception getting Disk list for component "+dbid,e);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(getStat);
		}
		return ssl.toArray(new SMISDiskRowDO[0]);
	}
	
	/**
	 * Lists only the disks that SMIS_DISK_POOL_MAP links to the given pool on the given system,
	 * with the same presence rule and error handling as getDiskList.
	 */
	public static  SMISDiskRowDO[] getDiskListByPool(Connection con,long systemDbid,long poolDbId,Timestamp time){
		PreparedStatement getStat = null;
		ResultSet rs = null;
		ArrayList<SMISDiskRowDO> ssl = new ArrayList<SMISDiskRowDO>();
		try{		
			getStat = con.prepareStatement(diskPoolListSql);
			getStat.setLong(1, poolDbId);
			getStat.setLong(2, systemDbid);
			rs = SQLLoader.execute(getStat);
			while(rs.next()) {
				int i = 1 ;
				SMISDiskRowDO obj = new SMISDiskRowDO();
				obj.setDbId(rs.getLong(i++));
				obj.setDiskName(rs.getString(i++));
				obj.setRawCapacity(rs.getLong(i++));				
				obj.setUserCapacity(rs.getLong(i++));				
				obj.setState(MappingUtility.getHealthStateMapping(rs.getInt(i++)));
				obj.setSerialNumber(rs.getString(i++));
				
				obj.setCurrSpeed(rs.getLong(i++));	
				obj.setMaxSpeed(rs.getLong(i++));	

				java.sql.Timestamp t = rs.getTimestamp(i++);
				obj.setLastSeen(t.toString());
				if(t.after(time)){
					obj.setPresent(true);
				}
				else {
				    obj.setPresent(false);
				}
				
				ssl.add(obj);
			}					
		}
		catch (SQLException e) {
			_Logger.error("Exception getting Disk list for system with id "+systemDbid+" and pool with id "+poolDbId,e);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(getStat);			
		}
		return ssl.toArray(new SMISDiskRowDO[0]);
	}
	
	/**
	 * Returns 0 when the component has no disks or when an SQLException is logged.
	 */
	public static int  getDiskListLength(Connection con,long dbid){
		PreparedStatement getStat = null;
		ResultSet rs = null;	
		int count=0;
		try{		
			getStat = con.prepareStatement(diskListLengthSql);
			getStat.setLong(1, dbid);
			rs = SQLLoader.execute(getStat);
			while(rs.next()) {		
				count = rs.getInt(1);
			}					
		}
		catch (SQLException e) {
			_Logger.error("Exception getting Disk list length for component "+dbid,e);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(getStat);
		}
		return count;
	}		
	
	
	/**
	 * Deletes a component's disk rows whose LAST_UPDATED is strictly before the expiry: with an
	 * expiry of 10:00, a row from 09:59 is removed and one from exactly 10:00 is kept.
	 */
	public static  void cleanup(Connection con,StorageSystem sys,Timestamp expired){
		PreparedStatement getStat = null;
		PreparedStatement cleanStat = null;
		ResultSet rs = null;
		// Each component has its own try block, so a failure is logged and the loop goes on to the
		// next component; its statements are prepared again and closed on each pass.
		for(ComponentSystem comp :sys.get_comps() ){
			try{		
				getStat = con.prepareStatement(getTimeListSql);
				getStat.setLong(1, comp.getDBID());
				cleanStat = con.prepareStatement(cleanupSql);
				rs = SQLLoader.execute(getStat);
				while(rs.next()) {
					long dbid = rs.getLong(1);
					String name = rs.getString(2);
					java.sql.Timestamp	ts = rs.getTimestamp(3);
					if(ts.getTime() < expired.getTime()){
					    _Logger.info("Disk "+name+" has timestamp "+ts+" cleaning out.");
						cleanStat.setLong(1, dbid);
						cleanStat.addBatch();
					}
				}
				// Runs once per component even when no row expired, in which case the batch is
				// empty.
				cleanStat.executeBatch();
			}
			catch (SQLException e) {
				_Logger.error("Exception during cleanup for system "+sys.getDBID(),e);
			}
			finally {
				DbUtil.close(rs);
				DbUtil.close(getStat);
				DbUtil.close(cleanStat);
			}
		}
	}
	
	
}
