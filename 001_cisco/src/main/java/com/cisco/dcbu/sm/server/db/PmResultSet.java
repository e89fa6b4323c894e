package com.cisco.dcbu.sm.server.db;

import com.mysql.jdbc.MySQLConnection;
import com.mysql.jdbc.Field;
import com.mysql.jdbc.ResultSetImpl;
import com.mysql.jdbc.RowData;
import com.mysql.jdbc.StatementImpl;

import java.sql.SQLException;

//Some PM table columns store '-1.0' when empty.
//We want 'NaN' instead of negative values when we retrieve these fields using resultSet.
public class PmResultSet extends ResultSetImpl {

  public PmResultSet(String catalog, Field[] fields, RowData tuples,
		MySQLConnection conn, StatementImpl creatorStmt) throws SQLException
  {
	  super(catalog, fields, tuples, conn, creatorStmt);
  }
	
  public PmResultSet(long updateCount, long updateID, MySQLConnection conn, StatementImpl creatorStmt) {
	  super(updateCount, updateID, conn, creatorStmt);	
  }
  
  /**
   * Any negative value becomes NaN, not only -1.0, and zero passes through. getDouble returns 0
   * for SQL NULL, so a NULL column reads as 0, not NaN.
   */
  public double PmDouble(int pos) throws SQLException {
	  double value =  getDouble(pos);
	  return (value < 0) ? Double.NaN:value;
  }
  
}
