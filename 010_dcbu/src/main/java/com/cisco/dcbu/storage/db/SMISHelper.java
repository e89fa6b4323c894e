/*
 * Static database helpers: an equality test that accepts null, and a lookup that copies the first
 * column of a query's first row into an object's DBID.
 */
package com.cisco.dcbu.storage.db;

import com.cisco.dcbu.sm.server.db.DBObjectIf;
import com.cisco.dcbu.sm.server.db.DbUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SMISHelper {

	/**
	 * Two nulls are equal; a null and a non-null value are not.
	 */
	public static boolean equals(Object first, Object second) {
		return (first == second) || ((first != null) && (first.equals(second)));
	}
	
	/**
	 * Leaves the DBID unchanged when no row matches. It always closes the statement, so callers
	 * must not reuse stat.
	 */
	public static void checkPreexistRecord (DBObjectIf obj, PreparedStatement stat) throws SQLException {
		if (obj == null || stat == null) 
			return;
		ResultSet rs = null;
		try {
			rs = stat.executeQuery();
			if (rs.next()) {
				obj.setDBID(rs.getLong(1));
			}
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
		}			
	}
}
