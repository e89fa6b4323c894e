/*
 * Stores one row in vm_datastore_info that links a VM to a datastore by their database ids, either
 * inserting it or refreshing its last_update_time. getUpdateSql first checks for an existing row
 * with that id pair. It then prepares the insert or the update statement and binds it, and the
 * caller executes it.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public final class VmDataStoreImpl extends AbstractDBObjectImpl {
	static final String QuerySQLByFabricId = "select vm_datastore_info.vm_id, vm_datastore_info.datastore_id from vm_datastore_info, datastore where datastore.fabric_id = ? and vm_datastore_info.datastore_id = datastore.id";
	static final String QuerySQLByVmIdDataStoreId = "select vm_id, datastore_id from vm_datastore_info where vm_id=? and datastore_id=?";
	static final String InsertSQL = "insert into vm_datastore_info(vm_id, datastore_id, last_update_time) values(?,?,?)";
	static final String UpdateSQL = "update vm_datastore_info set last_update_time=? where vm_id=? and datastore_id=?";
	static final String TableName = "vm_datastore_info";
	
	final VmImpl _vm;
	final DataStoreImpl _datastore;
	public VmDataStoreImpl(VmImpl vm, DataStoreImpl datastore) throws IllegalArgumentException{
		if(vm == null || datastore == null) {
			throw new IllegalArgumentException("Null Vm or DataStore is not allowed");
		}			
		_vm = vm;
		_datastore = datastore;
	}
	
	/**
	 * Sets DBID to 1 when a row with this VM and datastore id pair already exists. None of the
	 * statements here binds this object's DBID, so it only records whether the row is stored. If
	 * the query throws, the error is printed and DBID stays 0, which leads to an insert.
	 */
	void checkPreexistRecord(Connection con) throws SQLException{
		PreparedStatement stat = con.prepareStatement(QuerySQLByVmIdDataStoreId);
		ResultSet rs = null;
		try {
			setupCheckExistenceStatement(stat);
			rs = stat.executeQuery();
			if (rs.next()) {
				setDBID(1L);		
			}
		} 
		catch(SQLException ex) {
			ex.printStackTrace();
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
		}
	}

	@Override
	public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException {
		// The existence check runs only while DBID is 0. After a first insert, the sequence value
		// keeps DBID non-zero, so later calls go straight to the update.
		if (getDBID() == 0L) {
			checkPreexistRecord(con);
		}
		
		PreparedStatement stat;		
		if (getDBID() == 0L) {
			setDBID(Sequence.getSequence().getPK());
			stat = con.prepareStatement(InsertSQL);
			setupInsertStatement(stat);
			return stat;
		}
		else {
			stat = con.prepareStatement(UpdateSQL);
			setupUpdateStatement(stat);
			return stat;		
		}		
	}	

	@Override
	public String getDBTableName() {
		return (TableName);
	}
	public VmImpl getVm() {
		return _vm;
	}

	public DataStoreImpl getDataStore() {
		return _datastore;
	}
	
	public static String getInsertSqlStr() {
		return InsertSQL;
	}

	public static String getUpdateSqlStr() {
		return UpdateSQL;
	}		
	public static String getCheckExistenceSqlStr() {
		return QuerySQLByVmIdDataStoreId;
	}

	
	public void setupInsertStatement(PreparedStatement stat) throws SQLException {
		if (stat == null){
			return;
		}
		// Binds in InsertSQL order: VM id, datastore id, then the current time. Both ids are read
		// from the linked objects at bind time.
		stat.setLong(1, _vm.getDBID());
		stat.setLong(2, _datastore.getDBID());		
		stat.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
	}	

	public void setupUpdateStatement(PreparedStatement stat) throws SQLException {
		if (stat == null){
			return;
		}
		// UpdateSQL puts the timestamp first and the id pair in the WHERE clause, so the order
		// differs from the insert binding.
		stat.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
		stat.setLong(2, _vm.getDBID());		
		stat.setLong(3, _datastore.getDBID());
	}
	
	public void setupCheckExistenceStatement(PreparedStatement stat) throws SQLException {
		if (stat == null){
			return;
		}
		stat.setLong(1, _vm.getDBID());		
		stat.setLong(2, _datastore.getDBID());		
	}
}
