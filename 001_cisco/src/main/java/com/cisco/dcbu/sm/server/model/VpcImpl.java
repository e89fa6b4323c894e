/*
 * Saves a vPC pairing between a primary and a secondary switch as a row in vpc_info. A row is
 * identified by vpc_id plus the two switches' database ids. getUpdateSql looks up an existing row
 * only while this object's DB id is 0. It adopts that row's real id when one is found. It then
 * prepares an update, or draws a new key from Sequence and prepares an insert that stores that key
 * in the id column. Field values must be set through the setters before getUpdateSql runs, since
 * the setup methods bind them as they stand at that moment.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class VpcImpl extends AbstractDBObjectImpl {
	
	static final String InsertSQL = "insert into vpc_info(id, vpc_id, domain_id, multichassis_vpc_sw_id, primary_vpc_switch_id, primary_vpc_po_id, primary_vpc_peerlink_id, secondary_vpc_switch_id, secondary_vpc_po_id, secondary_vpc_peerlink_id, is_vpc_consistent, is_peerlink_consistent, last_update_time) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	static final String UpdateSQL = "update vpc_info set vpc_id=?, domain_id=?, multichassis_vpc_sw_id=?, primary_vpc_po_id=?, primary_vpc_peerlink_id=?, secondary_vpc_po_id=?, secondary_vpc_peerlink_id=?, is_vpc_consistent=?, is_peerlink_consistent=?, last_update_time=? where vpc_id=? and primary_vpc_switch_id=? and secondary_vpc_switch_id=?";
	static final String QuerySQLByVpcPeerSwitchIds = "select id from vpc_info where vpc_id=? and primary_vpc_switch_id=? and secondary_vpc_switch_id=?";
	static final String TableName = "vpc_info"; 

	private int  vpcID;
	private int domainID;
	/**
	 * The PK fields and the two operational-mode strings are held for callers only; no statement
	 * in this class writes them. The DbID longs are what the SQL binds.
	 */
	private PKIf  primaryVpcSwPK;
	private long  primaryVpcSwDbID;
	private int  primaryVpcPoID;
	private int  primaryVpcPeerLinkPoID;
	private PKIf  secondaryVpcSwPK;
	private long  secondaryVpcSwDbID;
	private int  secondaryVpcPoID;
	private int  secondaryVpcPeerLinkPoID;
	private long  multichassisVpcSwDbID;
	private boolean isVpcConsistent;
	private boolean isVpcPeerConsistent; 
	private String primaryVpcOperationalMode;
	private String secondaryVpcOperationMode;
	
	@Override
	public
	PreparedStatement
	getUpdateSql(Connection con)
		throws DBException, SQLException
	{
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
	
	/**
	 * These three helpers only prepare the SQL text. The caller must bind values with the matching
	 * setup method before executing, and must close the statement.
	 */
	public
	PreparedStatement
	getCheckExistanceStatement(Connection con)
		throws SQLException
	{
		return con.prepareStatement(getCheckExistenceSqlStr());
	}
	
	public
	PreparedStatement
	getInsertStatement(Connection con)
		throws SQLException
	{
		return con.prepareStatement(getInsertSqlStr());
	}
	
	public
	PreparedStatement
	getUpdateStatement(Connection con)
		throws SQLException
	{
		return con.prepareStatement(getUpdateSqlStr());
	}
	
	
	/**
	 * Unlike the link tables, this query returns the row's real id, so a later update targets that
	 * row. A SQLException is printed and swallowed, which leaves the id at 0 and leads to an
	 * insert.
	 */
	void
	checkPreexistRecord(Connection con)
		throws SQLException
	{
		PreparedStatement stat = con.prepareStatement( QuerySQLByVpcPeerSwitchIds);
		
		ResultSet rs = null;
		
		try {
			
			setupCheckExistenceStatement(stat);
			rs = stat.executeQuery();
			
			if(rs.next()) {
				//don't setup: update details
				setDBID( rs.getLong(1) );
			}
			return ;
		} catch(SQLException ex) {
			ex.printStackTrace();
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
		}
		
		return;
	}
	
	public
	void
	setupInsertStatement(PreparedStatement stat)
		throws SQLException
	{
		if (stat == null) {
			return;
		}
		
		// The running index must follow InsertSQL's 13 columns in order, from id at 1 to
		// last_update_time at 13. domainID is an int widened by setLong.
		int i=1;
		stat.setLong(i++, getDBID() );
		stat.setInt (i++, vpcID);
		stat.setLong(i++, domainID);
		stat.setLong(i++, multichassisVpcSwDbID);
		stat.setLong(i++, primaryVpcSwDbID);
		stat.setInt (i++, primaryVpcPoID);
		stat.setInt (i++, primaryVpcPeerLinkPoID);		
		stat.setLong(i++, secondaryVpcSwDbID);
		stat.setInt (i++, secondaryVpcPoID);
		stat.setInt (i++, secondaryVpcPeerLinkPoID);
		stat.setBoolean(i++, isVpcConsistent);
		stat.setBoolean(i++, isVpcPeerConsistent);
		stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
		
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
		
		// Placeholders 1 to 10 fill the set list and 11 to 13 fill the where clause. vpcID is
		// bound twice, at 1 and 11, so vpc_id is written back with the same value it was matched
		// on. The two switch ids appear only in the where clause, so an update cannot move a row
		// to other switches.
		int i=1;
		stat.setInt (i++, vpcID);
		stat.setLong(i++, domainID);
		stat.setLong(i++, multichassisVpcSwDbID);		
		stat.setInt (i++, primaryVpcPoID);
		stat.setInt (i++, primaryVpcPeerLinkPoID);
		stat.setInt (i++, secondaryVpcPoID);
		stat.setInt (i++, secondaryVpcPeerLinkPoID);
		stat.setBoolean(i++, isVpcConsistent);
		stat.setBoolean(i++, isVpcPeerConsistent);
		stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
		stat.setInt (i++, vpcID);
		stat.setLong(i++,  primaryVpcSwDbID );	
		stat.setLong(i++, secondaryVpcSwDbID);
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
		
		// The int vpcID is widened to long here, where the other setup methods bind it with
		// setInt.
		stat.setLong(1, vpcID);
		stat.setLong(2, primaryVpcSwDbID);
		stat.setLong(3, secondaryVpcSwDbID);
		
		return;
	}

	@Override
	public String getDBTableName() {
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
		return QuerySQLByVpcPeerSwitchIds;
	}
	
	// Getters and setters

	public int getVpcID() {
		return vpcID;
	}

	public void setVpcID(int vpcID) {
		this.vpcID = vpcID;
	}

	public int getDomainID() {
		return domainID;
	}

	public void setDomainID(int domainID) {
		this.domainID = domainID;
	}

	public PKIf getPrimaryVpcSwPK() {
		return primaryVpcSwPK;
	}

	public void setPrimaryVpcSwPK(PKIf primaryVpcSwPK) {
		this.primaryVpcSwPK = primaryVpcSwPK;
	}
	public long  getPrimaryVpcSwDbID() {
		return primaryVpcSwDbID;
	}

	public void setPrimaryVpcSwDbID(long primaryVpcSwDbID) {
		this.primaryVpcSwDbID = primaryVpcSwDbID;
	}

	public int getPrimaryVpcPoID() {
		return primaryVpcPoID;
	}

	public void setPrimaryVpcPoID(int primaryVpcPoID) {
		this.primaryVpcPoID = primaryVpcPoID;
	}

	/**
	 * Despite the PeerLinkID name, this getter and its setter read and write the PoID field, which
	 * feeds the primary_vpc_peerlink_id column.
	 */
	public int getPrimaryVpcPeerLinkID() {
		return primaryVpcPeerLinkPoID;
	}

	public void setPrimaryVpcPeerLinkID(int primaryVpcPeerLinkPoID) {
		this.primaryVpcPeerLinkPoID = primaryVpcPeerLinkPoID;
	}

	public PKIf getSecondaryVpcSwPK() {
		return secondaryVpcSwPK;
	}

	public void setSecondaryVpcSwPK(PKIf secondaryVpcSwPK) {
		this.secondaryVpcSwPK = secondaryVpcSwPK;
	}

	public long  getSecondaryVpcSwDbID() {
		return secondaryVpcSwDbID;
	}

	public void setSecondaryVpcSwDbID(long secondaryVpcSwDbID) {
		this.secondaryVpcSwDbID = secondaryVpcSwDbID;
	}

	public int getSecondaryVpcPoID() {
		return secondaryVpcPoID;
	}

	public void setSecondaryVpcPoID(int secondaryVpcPoID) {
		this.secondaryVpcPoID = secondaryVpcPoID;
	}

	public int getSecondaryVpcPeerLinkID() {
		return secondaryVpcPeerLinkPoID;
	}

	public void setSecondaryVpcPeerLinkID(int secondaryVpcPeerLinkPoID) {
		this.secondaryVpcPeerLinkPoID = secondaryVpcPeerLinkPoID;
	}

	public boolean isVpcConsistent() {
		return isVpcConsistent;
	}

	public void setVpcConsistent(boolean isVpcConsistent) {
		this.isVpcConsistent = isVpcConsistent;
	}

	public boolean isVpcPeerConsistent() {
		return isVpcPeerConsistent;
	}

	public void setVpcPeerConsistent(boolean isVpcPeerConsistent) {
		this.isVpcPeerConsistent = isVpcPeerConsistent;
	}
	
	public String getPrimaryVpcOperationalMode() {
		return primaryVpcOperationalMode;
	}

	public void setPrimaryVpcOperationalMode(String primaryVpcOperationalMode) {
		this.primaryVpcOperationalMode = primaryVpcOperationalMode;
	}

	public String getSecondaryVpcOperationMode() {
		return secondaryVpcOperationMode;
	}

	public void setSecondaryVpcOperationMode(String secondaryVpcOperationMode) {
		this.secondaryVpcOperationMode = secondaryVpcOperationMode;
	}

	public long  getMultichassisVpcSwDbID() {
		return multichassisVpcSwDbID;
	}

	public void setMultichassisVpcSwDbID(long multichassisVpcSwDbID) {
		this.multichassisVpcSwDbID = multichassisVpcSwDbID;
	}
}
