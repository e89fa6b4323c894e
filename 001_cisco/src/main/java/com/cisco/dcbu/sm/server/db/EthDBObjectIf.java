/*
 * Extends DBObjectIf with a list of VLAN ids and three paired steps (existence check, insert,
 * update), in which a get method prepares a statement on a connection and the matching setup
 * method binds its parameters.
 */
package com.cisco.dcbu.sm.server.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public interface EthDBObjectIf extends DBObjectIf {
	
	List<Short> getVlanIds();
	
	PreparedStatement getCheckExistanceStatement(Connection con) throws SQLException;

	public void setupCheckExistenceStatement(PreparedStatement stmt) throws SQLException;

	public void checkPreexistRecord(Connection con) throws SQLException;
	
	public PreparedStatement getInsertStatement(Connection con) throws SQLException;
	
	public void setupInsertStatement(PreparedStatement stmt) throws SQLException;
	
	PreparedStatement getUpdateStatement(Connection con) throws SQLException;

	void setupUpdateStatement(PreparedStatement stmt) throws SQLException;

	void flushed();

}
