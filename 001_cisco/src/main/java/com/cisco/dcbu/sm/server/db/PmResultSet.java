package com.cisco.dcbu.sm.server.db;

import com.mysql.jdbc.Connection;
import com.mysql.jdbc.Field;
import com.mysql.jdbc.ResultSet;
import com.mysql.jdbc.RowData;
import com.mysql.jdbc.Statement;

import java.sql.SQLException;

//Some PM table columns store '-1.0' when empty.
//We want 'NaN' instead of negative values when we retrieve these fields using resultSet.
public class PmResultSet extends ResultSet {

  public PmResultSet(String catalog, Field[] fields, RowData tuples,
		Connection conn, Statement creatorStmt) throws SQLException
  {
	  super(catalog, fields, tuples, conn, creatorStmt);
  }
	
  public PmResultSet(long updateCount, long updateID, Connection conn, Statement creatorStmt) {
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
