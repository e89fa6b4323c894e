/*
 * Static database helpers: close methods that log failures instead of throwing, a delete from
 * xmlDocs, a cached lookup of a member's navigation group, and a timing check on Postgres. Each
 * query method gets its connection from ConnectionManager and closes its result set, statement and
 * connection in a finally block, in that order. Group lookups share _Gmaps, a list of per-type
 * caches that setDirtyFlag marks for clearing.
 */
package com.cisco.dcbu.sm.server.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class DbUtil {
	
	static Logger _Logger = LogManager.getLogger("fms.db");
	/**
	 * One map per GROUP_MEMBER_TYPE value, each mapping member id to group id; filled lazily by
	 * getNavGroupId.
	 */
	static volatile ArrayList<ConcurrentHashMap<Long, Long>> _Gmaps = new ArrayList<ConcurrentHashMap<Long, Long>>();
	private static AtomicBoolean _DirtyFlag = new AtomicBoolean(false);

	/**
	 * The next getNavGroupId call then drops every cached group id.
	 */
	public static void setDirtyFlag() { _DirtyFlag.compareAndSet(false, true); }
	
	public static void close(Connection con) {
		if (con != null) {
			try {
				// Auto commit is turned back on before the connection goes back to
				// ConnectionManager; a failure here is only logged, so the return still happens.
				con.setAutoCommit(true);
			} catch (Throwable ex) {
				_Logger.log(Level.WARN, "Failed to set auto commit", ex);
			}
			try {
				ConnectionManager.returnConnection(con);
			} catch (Throwable ex) {
				_Logger.log(Level.WARN, "Failed to close connection", ex);
			}
		}
	}

	public static void close(ResultSet rs) {
		if (rs != null) {
			try {
				rs.close();
			} catch (Throwable ex) {
				_Logger.log(Level.DEBUG, "Failed to close resultset", ex);
			}
		}
	}

	public static void close(Statement stat) {
		if (stat != null) {
			try {
				stat.close();
			} catch (Throwable ex) {
				_Logger.log(Level.DEBUG, "Failed to close statement", ex);
			}
		}
	}

	public static boolean deleteFileFromDb(String fileName, String userName)
			throws Exception {
		Connection conn = null;
		PreparedStatement stmt = null;

		try {
			conn = ConnectionManager.getConnection();

			String sqlText = "delete from xmlDocs where user_name = ? and document_name = ?";
			stmt = conn.prepareStatement(sqlText);

			stmt.setString(1, userName);
			stmt.setString(2, fileName);

			stmt.execute();
			_Logger.info("Document: " + fileName + " deleted successfully.");
		}catch (Exception ex) {
			_Logger.warn(ex.getMessage());
			return true;
		} finally {
			close(stmt);
			close(conn);
		}
		return true;
	}// deleteFileFromDb
	
	
	public static final int GROUP_MEMBER_TYPE_FABRIC = 0;
	public static final int GROUP_MEMBER_TYPE_LAN = 1;
	public static final int GROUP_MEMBER_TYPE_GROUP = 2;
	public static final int GROUP_MEMBER_TYPE_SAN_SWITCH = 3;
	public static final int GROUP_MEMBER_TYPE_LAN_SWITCH = 4;
	
	/**
	 * Checks the map for this type and, on a miss, queries NAV_GROUP_MEMBER, caching only ids it
	 * finds; a missing row or a query error returns -1 uncached, so it is queried again next time.
	 * type must be 0 to 4, because it indexes the list and an out-of-range index throws outside
	 * the try.
	 */
	public static long getNavGroupId(long memId, int type) {
		// Loops until the list is filled and not dirty; both checks are repeated under the lock so
		// two threads cannot both clear it or both add five maps.
		while (_Gmaps.isEmpty() || _DirtyFlag.get()) {
		synchronized(_Gmaps) {
			if (_DirtyFlag.get())
			{
				_Gmaps.clear();
				_DirtyFlag.set(false);
			}
			if (_Gmaps.isEmpty()) {
				for (int i = 0; i < 5; i++)
					_Gmaps.add(new ConcurrentHashMap<Long, Long>());
			}
		}
		}
		
		ConcurrentHashMap<Long, Long> tmp;
		synchronized(_Gmaps) {
			tmp = _Gmaps.get(type);
		}
		if (tmp.containsKey(memId)) {
			return tmp.get(memId);
		}
		
		final String QUERY_GROUP_ID = "SELECT GROUP_ID FROM NAV_GROUP_MEMBER WHERE MEM_DBID=? and type=?";
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			conn = ConnectionManager.getConnection();
			stmt = conn.prepareStatement(QUERY_GROUP_ID);
			stmt.setLong(1, memId);
			stmt.setInt(2, type);

			rs = stmt.executeQuery();
			if (!rs.next())
				return -1;
			long gid = rs.getLong(1);
			tmp.put(memId, gid);
			return gid;		
		} catch (Exception ex) {
			_Logger.warn(ex.getMessage());
			return -1;
		} finally {
			close(rs);
			close(stmt);
			close(conn);
		}
	}

	public static int getPostgresPerfStatus() {
		int status = 0;

		if (ConnectionManager.getDbDriver().indexOf(".postgres") < 0) {
			return status;
		}

		final String sql = "select count(*) from end_port";
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			// Threshold in seconds, default 20: a query taking 25000 ms exceeds 20 * 1000 = 20000
			// ms and gives -1; non-Postgres drivers and any error, including a non-numeric
			// property, give 0.
			String intvStr = System.getProperty("db.postgres.perfTest", "20");
			conn = ConnectionManager.getConnection();

			pstmt = conn.prepareStatement(sql);
			long startTime = System.currentTimeMillis();
			pstmt.executeQuery();
			long endTime = System.currentTimeMillis();

			if (endTime - startTime > Long.parseLong(intvStr) * 1000L) {
				// performance didn't meet expectation.
				status = -1;
			} 

		} catch (Exception ex) {
			_Logger.warn(ex.getMessage());
			return status;
		} finally {
			close(rs);
			close(pstmt);
			close(conn);
		}
	
		return status;
	}

	public static void main(String[] args) {
		long gid = -1;
		System.setProperty("db.url", "jdbc:oracle:thin:@localhost:1521:xe");
		System.setProperty("db.user", "sampleuser");
		System.setProperty("db.password", "<db-password>");
		
		// The second call with the same id is answered from the cache if the first one found a
		// row.
		gid = getNavGroupId(2240l, GROUP_MEMBER_TYPE_LAN_SWITCH);
		System.out.println(gid);
		gid = getNavGroupId(2240l, GROUP_MEMBER_TYPE_LAN_SWITCH);
		System.out.println(gid);
	}
}
