/*
 * Saves the domain id and WWN a switch holds within a VSAN as a row in vsan_domain_info,
 * identified by the VSAN and switch database ids. getUpdateSql follows the same order as the other
 * model objects: check for an existing pair, then prepare an update or an insert with a fresh
 * Sequence key. loadFromDB runs the other way. It reads every row for a fabric's VSANs and
 * attaches each one to the matching in-memory VSAN through addSwitch. The fabric must already hold
 * its VSANs and switches with their DB ids, because each row is matched by those ids.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.dto.VsanDomain;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

public final class VsanDomainImpl extends AbstractDBObjectImpl {
	static final String QuerySQLByFabricId = 
		"select vsan_domain_info.vsan_id, vsan_domain_info.switch_id, vsan_domain_info.domain_id," +
		"vsan_domain_info.wwn " +
		"from vsan_domain_info, vsan " +
		"where vsan.fabric_id=? and vsan_domain_info.vsan_id=vsan.id";
	static final String QuerySQLByVsanSwitchId = "select vsan_id, switch_id, domain_id, wwn from vsan_domain_info where vsan_id=? and switch_id=?";
	static final String InsertSQL = "insert into vsan_domain_info(vsan_id, switch_id, domain_id, wwn, last_update_time) values(?,?,?,?,?)";
	static final String UpdateSQL = "update vsan_domain_info set domain_id=?, wwn=?, last_update_time=? where vsan_id=? and switch_id=?";
	static final String TableName = "vsan_domain_info";

	final VsanDomain _base;
	final VsanImpl   _vsan;
	final SwitchImpl _sw;
	
	/**
	 * did is cast to short, so values outside the short range wrap; for example, 40000 is stored
	 * as -25536.
	 */
	public VsanDomainImpl(VsanImpl vsan, int did, Wwn wwn, SwitchImpl sw) {
		if(vsan == null || sw == null){
			throw new IllegalArgumentException ("Null Vsan or Switch is not allowed");
		}
		
		_base = new VsanDomain(vsan.getVsanPK(), (short)did, wwn);
		_sw = sw;
		_vsan = vsan;
		
		return;
	}
	
	void checkPreexistRecord(Connection con) throws SQLException {
		PreparedStatement stat = con.prepareStatement(QuerySQLByVsanSwitchId);
		ResultSet rs = null;

		try {
			setupCheckExistenceStatement(stat);
			rs = stat.executeQuery();

			// A found row sets the id to 1 as a marker only, because the table has no id column to
			// read back.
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
	public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException {
		if (getDBID() == 0) {
			checkPreexistRecord(con);
		}
		
		if (getDBID() == 0) {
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
	public String getDBTableName() {
		return TableName;
	}
	
	/**
	 * Opens and closes its own connection. Unlike checkPreexistRecord, it rethrows a SQLException
	 * after printing it, so a failed load reaches the caller.
	 */
	public static void loadFromDB(FabricImpl fImpl) throws SQLException
	{
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;

		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(QuerySQLByFabricId);
			stat.setLong(1, fImpl.getDBID());
			rs = stat.executeQuery();
			loadDBRecord(rs, fImpl);
			
		} catch (SQLException ex)
		{
			ex.printStackTrace();
			throw ex;
		} finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Rows whose VSAN or switch id cannot be found in the fabric are skipped without notice. The
	 * method always returns null, so its effect is only the addSwitch calls.
	 */
	public static ArrayList loadDBRecord(ResultSet rs, FabricImpl fImpl) throws SQLException
	{

		while (rs.next())
		{
			VsanImpl vImpl = fImpl.findVsanByDbId(rs.getLong(1));
			SwitchImpl swImpl = fImpl.findSwitchByDbId(rs.getLong(2));
			if(vImpl != null && swImpl != null) {
				byte[] bytes = rs.getBytes(4);
				// A null wwn column stays a null Wwn rather than failing in the Wwn constructor.
				Wwn wwn = (bytes == null) ? null : new Wwn(bytes);
				vImpl.addSwitch(swImpl,  (short)rs.getInt(3), wwn);
			}
		}
		return null;
	}
	
	public static String getInsertSqlStr() {
		return InsertSQL;
	}

	public static String getUpdateSqlStr() {
		return UpdateSQL;
	}

	public static String getCheckExistenceSqlStr() {
		return QuerySQLByVsanSwitchId;
	}
	
	public void setupInsertStatement(PreparedStatement stat) throws SQLException {
		if (stat == null) {
			return;
		}

		stat.setLong(1, _vsan.getDBID());
		stat.setLong(2, _sw.getDBID());
		stat.setShort(3, _base._domainId);
		// A missing WWN is bound as a null byte array, so the column is stored as NULL.
		if (_base.getVsanWwn() != null) {
			stat.setBytes(4, _base.getVsanWwn().getValue());
		} else {
			stat.setBytes(4, null);
		}
		stat.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
		
		return;
	}

	public void setupUpdateStatement(PreparedStatement stat) throws SQLException {
		if (stat == null) {
			return;
		}
		// Domain id and WWN come first in the set list, then the timestamp, and the last two
		// placeholders match the VSAN and switch ids.
		stat.setShort(1, _base._domainId);
		
		if (_base.getVsanWwn() != null) {
			stat.setBytes(2, _base.getVsanWwn().getValue());
		} else {
			stat.setBytes(2, null);
		}
	
		stat.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
		stat.setLong(4, _vsan.getDBID());
		stat.setLong(5, _sw.getDBID());
		
		return;
	}
	
	
	public void setupCheckExistenceStatement(PreparedStatement stat) throws SQLException
	{
		if (stat == null) {
			return;
		}
		
		stat.setLong(1, _vsan.getDBID());
		stat.setLong(2, _sw.getDBID());
		
		return;
	}

}
