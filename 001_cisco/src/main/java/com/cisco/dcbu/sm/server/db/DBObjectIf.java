/*
 * Contract for a stored object: a numeric database id, its table name, and the statements that
 * update or delete it.
 */
package com.cisco.dcbu.sm.server.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public interface DBObjectIf {
	public long getDBID();
	public void setDBID(long id);
	public PreparedStatement getUpdateSql(Connection conn) throws DBException, SQLException;
	public String getDBTableName();
	public String getDeleteSql() throws DBException;

}
