/*
 * Persists a UCS blade's inventory, held in a UcsBladeBase, as ucs_blade rows identified by switch
 * id and dn. persistUcsBlades walks a list and calls persistDBObject for each blade. That method
 * calls getUpdateSql, which either finds the existing row for the same switch and dn and builds an
 * UPDATE, or draws a new key from Sequence and builds an INSERT; setupUpdateStatement or
 * setupInsertStatement fills the parameters. Each save stamps last_update_time with the current
 * epoch milliseconds, and deleteOldUcsBlades removes the rows of one switch whose stamp is below a
 * given time. All methods work on the caller's connection and leave it open.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.UcsBladeBase;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class UcsBladeImpl extends AbstractModelObjectImpl
{	
	static Logger _Logger = LogManager.getLogger("fms.model");
	
	/**
	 * Identifies a blade by its switch id and dn pair; this is the identity checkPreexistRecord
	 * matches on.
	 */
	final static String QueryExistingRecord = "select id from ucs_blade where switch_id=? and dn=?";
	
	final static String InsertSQL = "insert into ucs_blade(" +
			"id, switch_id, admin_power, admin_state, assigned_to_dn, association, availability,"+ 
			" available_memory, chassis_id, descr, dn, low_voltage_memory, managing_inst, memory_speed, "+ 
			"model, name, num_of_adaptors, num_of_cores, num_of_cores_enabled, num_of_cpus, "+
			"num_of_eth_host_ifs, num_of_fc_host_ifs, num_of_threads, oper_power, oper_qualifier, "+ 
			"oper_state, operability, original_uuid, presence, revision, serial, server_id, "+ 
			"slot_id,  total_memory, uuid, vendor, created_time, last_update_time) "+ 
			"values (?,?,?,?,?, "+
			"?,?,?,?,?, "+
			"?,?,?,?,?, "+
			"?,?,?,?,?, "+
			"?,?,?,?,?, "+
			"?,?,?,?,?, "+
			"?,?,?,?,?, "+
			"?,?,?)";
	
	final static String UpdateSQL = "update ucs_blade set " +
			"switch_id=?, admin_power=?, admin_state=?, assigned_to_dn=?, association=?, availability=?,"+ 
			" available_memory=?, chassis_id=?, descr=?, dn=?, low_voltage_memory=?, managing_inst=?, memory_speed=?, "+ 
			"model=?, name=?, num_of_adaptors=?, num_of_cores=?, num_of_cores_enabled=?, num_of_cpus=?, "+
			"num_of_eth_host_ifs=?, num_of_fc_host_ifs=?, num_of_threads=?, oper_power=?, oper_qualifier=?, "+ 
			"oper_state=?, operability=?, original_uuid=?, presence=?, revision=?, serial=?, server_id=?, slot_id=?, "+ 
			"total_memory=?, uuid=?, vendor=?, last_update_time=? " +
			"where id=?";
	
	final static String UcsBladeCleanSQL = "delete from ucs_blade where switch_id=? and last_update_time < ?";
	
	/**
	 * Stays null after the no-argument constructor; the persistence methods call its getters, so
	 * only objects built with the full constructor can be saved.
	 */
	private UcsBladeBase base = null;
	private final String tableName = "UCS_BLADE";
	
	public UcsBladeImpl()
	{
	}
	
	public UcsBladeImpl(long swId, String adminPower, String adminState, String assignedToDn,
		String association, String availability, long availableMemory,
		int chassisId, String descr, String dn, String lowVoltageMemory,
		String managingInst, int memorySpeed, String model,
		String name, int numOfAdaptors, int numOfCores,
		int numOfCoresEnabled, int numOfCpus, int numOfEthHostIfs,
		int numOfFcHostIfs, int numOfThreads, String operPower,
		String operQualifier, String operState, String operability,
		String originalUuid, String presence, int revision,
		String serial, String serverId, int slotId, long totalMemory,
		String uuid, String vendor)
	{	
		base = new UcsBladeBase(swId, adminPower, adminState, assignedToDn, association, availability, availableMemory,
			chassisId, descr, dn, lowVoltageMemory, managingInst, memorySpeed, model, name, numOfAdaptors, numOfCores,
			numOfCoresEnabled, numOfCpus, numOfEthHostIfs, numOfFcHostIfs, numOfThreads, operPower, operQualifier,
			operState, operability, originalUuid, presence, revision, serial, serverId, slotId, totalMemory,
			uuid, vendor);
	}
	
	public FabricImpl getFabric()
	{
		return null;
	}
	
	public BaseModelObject getBaseObject()
	{
		return base;
	}
	
	public UcsBladeBase getBase()
	{
		return base;
	}
	
	/**
	 * Returns true without changing any state.
	 */
	public boolean setPresent(boolean isPresent)
	{
		return true;
	}
	
	public String getDBTableName()
	{
		return tableName;
	}
	
	/**
	 * Adopts the id of the row for this switch and dn as the DBID; no match leaves it unchanged.
	 * SQLExceptions are printed and swallowed, so a failed lookup leads getUpdateSql to insert.
	 */
	void checkPreexistRecord(Connection con) throws SQLException
	{
		PreparedStatement stat = null;
	
		ResultSet rs = null;
		
		try
		{
			stat = con.prepareStatement(QueryExistingRecord);
			stat.setLong(1, base.getSwitchId());
			stat.setString(2, base.getDn());
			
			rs = stat.executeQuery();
			if(rs.next())
			{
				setDBID(rs.getLong(1));
			}
		}
		catch(SQLException ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
		}
	}	
	
	/**
	 * Example: a blade with DBID 0 whose switch already has a row with the same dn under id 17
	 * gets DBID 17 and an UPDATE of row 17; with no such row it takes the next Sequence key and an
	 * INSERT. The statement is returned unexecuted.
	 */
	public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException
	{
		if(getDBID()==0)
		{
			checkPreexistRecord(con);
		}
		
		if(getDBID()==0)
		{
			setDBID(Sequence.getSequence().getPK());
			
			PreparedStatement stat = con.prepareStatement(InsertSQL);
			
			setupInsertStatement(stat);
			return stat;
		}
		else
		{
			PreparedStatement stat = con.prepareStatement(UpdateSQL);
			
			setupUpdateStatement(stat);
			return stat;
		}
	}
	
	/**
	 * Fills the 38 placeholders in the order of the InsertSQL column list, with i moving one
	 * position per setter; a new column needs its setter at the same position here and in the SQL.
	 * A null statement is ignored.
	 */
	public void setupInsertStatement(PreparedStatement stat) throws SQLException
	{
		if(stat==null)
			return;
		
		int i=1;
		stat.setLong(i++, getDBID());
		stat.setLong(i++, base.getSwitchId());
		stat.setString(i++, base.getAdminPower());
		stat.setString(i++, base.getAdminState());
		stat.setString(i++, base.getAssignedToDn());
		stat.setString(i++, base.getAssociation());
		stat.setString(i++, base.getAvailability());
		stat.setLong(i++, base.getAvailableMemory());
		stat.setInt(i++, base.getChassisId());
		stat.setString(i++, base.getDescr());
		stat.setString(i++, base.getDn());
		stat.setString(i++, base.getLowVoltageMemory());
		stat.setString(i++, base.getManagingInst());
		stat.setInt(i++, base.getMemorySpeed());
		stat.setString(i++, base.getModel());
		stat.setString(i++, base.getName());
		stat.setInt(i++, base.getNumOfAdaptors());
		stat.setInt(i++, base.getNumOfCores());
		stat.setInt(i++, base.getNumOfCoresEnabled());
		stat.setInt(i++, base.getNumOfCpus());
		stat.setInt(i++, base.getNumOfEthHostIfs());
		stat.setInt(i++, base.getNumOfFcHostIfs());
		stat.setInt(i++, base.getNumOfThreads());
		stat.setString(i++, base.getOperPower());
		stat.setString(i++, base.getOperQualifier());
		stat.setString(i++, base.getOperState());
		stat.setString(i++, base.getOperability());
		stat.setString(i++, base.getOriginalUuid());
		stat.setString(i++, base.getPresence());
		stat.setInt(i++, base.getRevision());
		stat.setString(i++, base.getSerial());
		stat.setString(i++, base.getServerId());
		stat.setInt(i++, base.getSlotId());
		stat.setLong(i++, base.getTotalMemory());
		stat.setString(i++, base.getUuid());
		stat.setString(i++, base.getVendor());
		// Position 37 is created_time, given as a Timestamp, and 38 is last_update_time, given as
		// epoch milliseconds, the form that deleteOldUcsBlades compares.
		stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
		stat.setLong(i++, System.currentTimeMillis());
	}
	
	/**
	 * Fills the 36 SET placeholders in UpdateSQL order, then the id as the 37th for the WHERE
	 * clause; created_time is not in UpdateSQL, so an update keeps the stored creation time.
	 */
	public void setupUpdateStatement(PreparedStatement stat) throws SQLException
	{
		if(stat==null)
			return;
		
		int i=1;
		stat.setLong(i++, base.getSwitchId());
		stat.setString(i++, base.getAdminPower());
		stat.setString(i++, base.getAdminState());
		stat.setString(i++, base.getAssignedToDn());
		stat.setString(i++, base.getAssociation());
		stat.setString(i++, base.getAvailability());
		stat.setLong(i++, base.getAvailableMemory());
		stat.setInt(i++, base.getChassisId());
		stat.setString(i++, base.getDescr());
		stat.setString(i++, base.getDn());
		stat.setString(i++, base.getLowVoltageMemory());
		stat.setString(i++, base.getManagingInst());
		stat.setInt(i++, base.getMemorySpeed());
		stat.setString(i++, base.getModel());
		stat.setString(i++, base.getName());
		stat.setInt(i++, base.getNumOfAdaptors());
		stat.setInt(i++, base.getNumOfCores());
		stat.setInt(i++, base.getNumOfCoresEnabled());
		stat.setInt(i++, base.getNumOfCpus());
		stat.setInt(i++, base.getNumOfEthHostIfs());
		stat.setInt(i++, base.getNumOfFcHostIfs());
		stat.setInt(i++, base.getNumOfThreads());
		stat.setString(i++, base.getOperPower());
		stat.setString(i++, base.getOperQualifier());
		stat.setString(i++, base.getOperState());
		stat.setString(i++, base.getOperability());
		stat.setString(i++, base.getOriginalUuid());
		stat.setString(i++, base.getPresence());
		stat.setInt(i++, base.getRevision());
		stat.setString(i++, base.getSerial());
		stat.setString(i++, base.getServerId());
		stat.setInt(i++, base.getSlotId());
		stat.setLong(i++, base.getTotalMemory());
		stat.setString(i++, base.getUuid());
		stat.setString(i++, base.getVendor());
		stat.setLong(i++, System.currentTimeMillis());
		stat.setLong(i++, getDBID());
	}
	
	/**
	 * Runs the statement from getUpdateSql. If it touches no row, for instance an UPDATE whose row
	 * was deleted after the id was learned, the DBID is reset to 0 and getUpdateSql runs again: it
	 * repeats the switch and dn lookup and inserts under a new key when nothing matches.
	 * SQLExceptions are logged and rethrown, and both statements are closed either way.
	 */
	public void persistDBObject(Connection con) throws DBException, SQLException
	{
		PreparedStatement ps = null;
		PreparedStatement ps1 = null;
		
		try
		{
			ps = getUpdateSql(con);
			if(ps!=null)
			{
				ps.execute();
				int count = ps.getUpdateCount();
				if(count==0)
				{
					_Logger.log(Level.INFO, "update 0 count, insert object: "+this.getClass().getName());
					setDBID(0);
					ps1 = getUpdateSql(con);
					ps1.execute();
				}
			}
		}
		catch(SQLException ex)
		{
			_Logger.log(Level.WARN,"persistDBObject",ex);
			throw ex;
		}
		finally
		{
			DbUtil.close(ps);
			DbUtil.close(ps1);
		}
	}
	
	/**
	 * Saves blades in list order on one connection; the first exception stops the loop and
	 * propagates, and statements already run for earlier blades stay executed. A null or empty
	 * list does nothing.
	 */
	public static void persistUcsBlades(Connection con, List<UcsBladeImpl> blades) throws SQLException, DBException
	{
		if(blades==null || blades.isEmpty())
			return;
		
		try
		{
			for(int i=0; i<blades.size(); i++)
			{
				UcsBladeImpl blade = blades.get(i);
				blade.persistDBObject(con);
			}
			
		} catch(SQLException sqlex)
		{
			throw sqlex;
		} catch(DBException dbex) {
			throw dbex;
		}
	}
	
	/**
	 * Deletes the rows of switch swId whose last_update_time is less than updateTime. Passing the
	 * time taken just before a persistUcsBlades pass removes only rows that the pass did not save,
	 * since each saved row gets a stamp no earlier than that time.
	 */
	public static void deleteOldUcsBlades(Connection con, long swId, long updateTime) throws SQLException
	{
		PreparedStatement ps = null;
		
		try
		{
			ps = con.prepareStatement(UcsBladeCleanSQL);
			ps.setLong(1, swId);
			ps.setLong(2, updateTime);				
			ps.execute();
			
		} catch(SQLException sqlex)
		{
			throw sqlex;
		} finally
		{
			DbUtil.close(ps);
		}
	}
	
}
