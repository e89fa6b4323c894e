/*
 * Wraps a GuestNic model object and maps it to rows of the vnic table, with most getters and
 * setters delegating to that object. getUpdateSql decides between insert and update. A NIC with no
 * database id first looks for a row with the same MAC and takes over that row's id. If none is
 * found it takes a fresh id from Sequence and binds the insert; otherwise it binds the update. The
 * setup methods fill the parameter positions of the SQL strings. VM and vCenter ids come from the
 * linked VmImpl and are written as 0 when no VM is linked.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.vi.model.GuestNic;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
* GuestNicImpl is a VM's NIC
*/
public final class GuestNicImpl extends AbstractModelObjectImpl
{
	/**
	 * Parameter order in each string must match the setup methods: InsertSQL takes id first and
	 * last_update_time seventh, while UpdateSQL takes the id last because the where clause follows
	 * the set columns.
	 */
	static final String QuerySQLByName = "select id, vcenter_id, vm_id, port_group, mac, last_scan_time from vnic where mac=? ";
	static final String QuerySQLByVmIDName = "select id, vcenter_id, vm_id, port_group, mac, last_scan_time from vnic where vm_id=? and wwn=?";
	static final String InsertSQL = "insert into vnic(id, vcenter_id, vm_id, port_group, mac, last_scan_time,last_update_time) values(?,?,?,?,?, ?,?)";
	static final String UpdateSQL = "update vnic set vcenter_id=?, vm_id=?, port_group=?, mac=?, last_scan_time=?, last_update_time=? where id=?";
	static final String DeleteSQL = "delete from vnic where id=?";
	
	static final String TableName = "vnic"; 

    static Logger _Logger = LogManager.getLogger("fms.model");
    
	/**
	 * Holds all NIC attributes; setVM keeps its VM PK in step with _vm.
	 */
	private final GuestNic _base;
	/**
	 * Source of vm_id and vcenter_id when statements are bound; null makes both columns 0.
	 */
	private VmImpl _vm;
	 
	//level indentation strings
	static final String[] LIL = { "\n", "\n\t", "\n\t\t", "\n\t\t\t", "\n\t\t\t\t", };
	
	/**
	 * constructor used internally
	 * 
	 * @param ipAddress
	 * @param macAddress
	 * @param network
	 */
	GuestNicImpl(String[] ipAddress, String macAddress, String network)
	{	
		_base = new GuestNic(ipAddress, macAddress, network);
	}
	
    /**
     * constructor to support internal persistence
     * 
     * @param vnic
     */
    public GuestNicImpl(GuestNic vnic)
    {
    	// Keeps a reference to the given object rather than a copy, so later setter calls also
    	// change that object.
    	_base = vnic;
    }
    
    public BaseModelObject getBaseObject()
    {
    	return _base;
    }
    
	public NameKey getVmPK()
	{
		return _base.getVmPK();
	}

	//look up an existing DB record with the same MAC address and take over its id
	void checkPreexistRecord(Connection con) throws SQLException
	{
		PreparedStatement stat = null;
		ResultSet rs = null;
		
		try {
			// Only the first matching row's id is taken. On an SQLException the trace is printed
			// and the id stays 0, so getUpdateSql goes on to insert.
			stat = con.prepareStatement(QuerySQLByName);
			stat.setString(1, getMacAddress());
			rs = stat.executeQuery();
			if(rs.next()) 
				this.setDBID(rs.getLong(1));
		} catch(SQLException ex) {
			ex.printStackTrace();
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
		}
	}

	public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException
	{
		// A null fabric makes this method return null without touching the database.
		FabricImpl fabric = getFabric();
		if(fabric == null)
			return null;
		
		// Example: a new NIC with id 0 whose MAC is already stored under id 42 gets id 42 here,
		// skips the insert branch and is bound as an update with 42 in position 7.
		if(getDBID() == 0)
			checkPreexistRecord(con);
		
		if(getDBID() == 0) {
			// A new id is assigned only when no row with this MAC exists.
			setDBID(Sequence.getSequence().getPK());
			PreparedStatement stat = con.prepareStatement(InsertSQL);
			setupInsertStatement(stat);
			
			return stat;
		}
		
		PreparedStatement stat = con.prepareStatement(UpdateSQL);
		setupUpdateStatement(stat);
		
		return stat;
	}
	
	public String getDBTableName()
	{
		return "vnic";
	}

	public static String getInsertSqlStr()
	{
		return InsertSQL;
	}
	
	public static String getUpdateSqlStr()
	{
		return UpdateSQL;
	}
	
	public static String getDeleteSqlStr()
	{
		return DeleteSQL;
	}
	
	public static String getCheckExistenceSqlStr()
	{
		return QuerySQLByName;		
	}
	
	public void setupInsertStatement(PreparedStatement stat) throws SQLException
	{
		if(stat == null)
			return;
		
		// id, vcenter_id, vm_id, port_group, mac, last_scan_time,last_update_time
		stat.setLong(1, this.getDBID());
		if(_vm != null) {
			// The vCenter is reached through the VM's vhost; a missing vhost or virtual center
			// writes 0 instead.
			VirtualCenterImpl vc = (_vm.getVhost() == null) ? null : _vm.getVhost().getVirtualCenter();
			if(vc != null)
				stat.setLong(2, vc.getDBID());
			else
				stat.setLong(2, 0);
			
			stat.setLong(3, _vm.getDBID());
		} else {
			stat.setLong(2, 0);
			stat.setLong(3, 0);
		}
		stat.setString(4, _base.getNetwork());
		stat.setString(5,  _base.getMacAddress());
		// The scan time is stored as a raw long, while last_update_time is the current time at the
		// moment of binding.
		stat.setLong(6,  _base.getLastScanTime());
		long lastUpdateTime = System.currentTimeMillis();
		stat.setTimestamp(7, new Timestamp(lastUpdateTime));
	}
	
	public void setupUpdateStatement(PreparedStatement stat) throws SQLException
	{
		if(stat == null)
			return;

		// vcenter_id=?, vm_id=?, port_group=?, mac=?, last_scan_time=?, last_update_time=? where id=?
		if(_vm != null) {
			VirtualCenterImpl vc = (_vm.getVhost() == null) ? null : _vm.getVhost().getVirtualCenter();
			if(vc != null)
				stat.setLong(1, vc.getDBID());
			else
				stat.setLong(1, 0);
			
			stat.setLong(2, _vm.getDBID());
		} else {
			stat.setLong(1, 0);
			stat.setLong(2, 0);
		}
		stat.setString(3, _base.getNetwork());
		stat.setString(4,  _base.getMacAddress());
		stat.setLong(5,  _base.getLastScanTime());
		long lastUpdateTime = System.currentTimeMillis();
		stat.setTimestamp(6, new Timestamp(lastUpdateTime));
		
		// Bound last to fill the where id=? placeholder.
		stat.setLong(7, this.getDBID());
	}
	
	public void setupCheckExistenceStatement(PreparedStatement stat) throws SQLException
	{
		if(stat == null)
			return;

		// The MAC is the only parameter of QuerySQLByName.
		stat.setString(1, _base.getMacAddress());
	}

	/**
	 * returns the present status of this NIC; the status itself is left unchanged
	 * 
	 * @param isPresent
	 * @return current status
	 */
	public boolean setPresent(boolean isPresent)
	{
		boolean wasPresent = _base.isPresent();
		
		return wasPresent;
	}

	public FabricImpl getFabric()
	{
		return null;
	}
	
	public VmImpl getVm()
	{
		return _vm;
	}
	
	public void setVM(VmImpl vm)
	{
		NameKey oldVmPK = _base.getVmPK();
		// A null VM clears the stored VM PK; otherwise the VM's PK is cast to NameKey.
		NameKey newVmPK = (vm == null) ? null : (NameKey) vm.getPK();
		// The stored VM PK changes only when the PK differs. _vm always takes the given VM.
		if(_vm != vm)
			_vm = vm;
		if(! GenUtil.equals(oldVmPK, newVmPK)) {
			_base.setVmPK(newVmPK);
		}
	}

	public NameKey getNameKey()
	{
		return _base.getNameKey();
	}
	
	public String getNetwork()
    {
		return _base.getNetwork();
    }
	public void setNetwork(String network)
    {
		_base.setNetwork(network);
    }

	public String getMacAddress()
	{
		return _base.getMacAddress();
	}
	
	public void setMacAddress(String macAddress)
	{
		_base.setMacAddress(macAddress);
	}

	public String[] getIpAddress()
    {
		return _base.getIpAddress();
    }
	public void setIpAddress(String[] ipAddress)
    {
		_base.setIpAddress(ipAddress);
    }

	public String getMoRef()
    {
		return _base.getMoRef();
    }
	public void setMoRef(String moRef)
    {
		_base.setMoRef(moRef);
    }

	public String dump(int level)
	{
		return null;
	}
}
