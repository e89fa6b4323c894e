/*
 * Saves one link between a VM and a physical NIC as a row in vm_phynic_info, identified by the
 * pair of their database ids. getUpdateSql chooses between insert and update. When this object's
 * own DB id is 0, it first checks whether a row with the same pair already exists. It then either
 * prepares an update of the row's timestamp or draws a new key from Sequence and prepares an
 * insert. The three setup methods bind parameters in the order their SQL strings list the
 * placeholders. The prepared statement is returned unexecuted to the caller.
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

public final class VmPhynicImpl extends AbstractDBObjectImpl {
	static final String QuerySQLByVcenterId = "select vm_phynic_info.vm_id, vm_phynic_info.phynic_id from vm_phynic_info, vm where vm.vcenter_id = ? and vm_phynic_info.vm_id = vm.id";
	static final String QuerySQLByvmIdphynicId = "select vm_id, phynic_id from vm_phynic_info where vm_id=? and phynic_id=?";
	static final String InsertSQL = "insert into vm_phynic_info(vm_id, phynic_id, last_update_time) values(?,?,?)";
	static final String UpdateSQL = "update vm_phynic_info set last_update_time=? where vm_id=? and phynic_id=?";
	static final String TableName = "vm_phynic_info";

	final VmImpl _vm;
	final PhyNicImpl _phynic;
	
	public
	VmPhynicImpl(VmImpl vm, PhyNicImpl phynic)
		throws IllegalArgumentException
	{
		if (vm == null || phynic == null) {
			throw new  IllegalArgumentException("Null vm or phynic is not allowed");
		}
		
		_vm = vm;
		_phynic = phynic;
		
		return;
	}

	/**
	 * On a match it sets the DB id to 1 instead of reading a real id, because the query returns
	 * only the two link columns. A SQLException here is printed and swallowed, so the id stays 0
	 * and the caller falls through to the insert path.
	 */
	void
	checkPreexistRecord(Connection con)
		throws SQLException
	{
		PreparedStatement stat = con.prepareStatement(QuerySQLByvmIdphynicId);
		ResultSet rs = null;

		try {
			setupCheckExistenceStatement(stat);
			rs = stat.executeQuery();

			if (rs.next()) {
				setDBID(1);
			}

			return;
		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
		}

		return;
	}
	
	@Override
	public
	PreparedStatement
	getUpdateSql(Connection con)
		throws DBException, SQLException
	{
		if (getDBID() == 0) {
			checkPreexistRecord(con);
		}
		
		// Checked a second time because checkPreexistRecord may have just turned a 0 id into 1,
		// sending a known pair to the update branch.
		if (getDBID() == 0) {
			// The drawn key is kept on this object only; InsertSQL stores just the two ids and a
			// timestamp.
			setDBID(Sequence.getSequence().getPK());
			
			PreparedStatement stat = con.prepareStatement(InsertSQL);
			
			setupInsertStatement(stat);
			
			return stat;
		} else {
			PreparedStatement stat = con.prepareStatement(UpdateSQL);
			
			setupUpdateStatement(stat);
			
			return stat;			
		}
	}

	@Override
	public
	String
	getDBTableName()
	{
		return TableName;
	}
	
	public static
	String
	getInsertSqlStr()
	{
		return InsertSQL;
	}

	public static
	String
	getUpdateSqlStr()
	{
		return UpdateSQL;
	}

	public static
	String
	getCheckExistenceSqlStr()
	{
		return QuerySQLByvmIdphynicId;
	}
	
	public
	void
	setupInsertStatement(PreparedStatement stat)
		throws SQLException
	{
		if (stat == null) {
			return;
		}
		
		stat.setLong(1, _vm.getDBID());
		stat.setLong(2, _phynic.getDBID());		
		stat.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
		
		return;
	}

	public
	void
	setupUpdateStatement(PreparedStatement stat)
		throws SQLException
	{
		if (stat == null) {
			return;
		}
		
		// The new timestamp comes first; the pair that follows fills the where clause, using the
		// same key as the insert and the existence query.
		stat.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
		stat.setLong(2, _vm.getDBID());
		stat.setLong(3, _phynic.getDBID());	
		
		return;
	}
	
	public
	void
	setupCheckExistenceStatement(PreparedStatement stat)
		throws SQLException
	{
		if (stat == null) {
			return;
		}
		
		stat.setLong(1, _vm.getDBID());
		stat.setLong(2, _phynic.getDBID());		
		
		return;
	}
	
}
