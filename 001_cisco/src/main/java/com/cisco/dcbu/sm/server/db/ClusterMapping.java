/*
 * Stores and queries the cluster layout in two tables: PHYSICAL_LOGICSVR maps an IP address, kept
 * as raw address bytes, to a logical server id with a status, location and last scan time, and
 * LOGICSVR_FABRIC maps logical server ids to fabric ids. Callers reach it through the eagerly
 * built singleton. Most methods open their own connection from ConnectionManager, log any
 * SQLException message at warn level, rethrow it, and close result set, statement and connection
 * in a finally block. purgeLOGIC instead runs on a connection the caller supplies. A small
 * command-line entry point at the end lets an operator show, add, delete or move mappings.
 */
package com.cisco.dcbu.sm.server.db;

import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.server.model.FabricImpl;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ClusterMapping {
	/**
	 * Statements on LOGICSVR_FABRIC, where each row pairs a logical server id (LSVR_ID) with a
	 * fabric id (F_ID); this one lists every fabric held by one server.
	 */
	final static String queryLOGICSQL = "select F_ID from LOGICSVR_FABRIC " + "where LSVR_ID=?";

	final static String queryLOGICSQL2 = "select LSVR_ID from LOGICSVR_FABRIC " + "where F_ID=?";

	final static String updateLOGICSQL = "update LOGICSVR_FABRIC set " + "LSVR_ID=? where F_ID=?";

	final static String updateLOGICSQL2 = "update LOGICSVR_FABRIC set " + "F_ID=? where LSVR_ID=? and F_ID=?";

	final static String insertLOGICSQL = "insert into LOGICSVR_FABRIC(" + "LSVR_ID, F_ID) values(?, ?)";

	final static String deleteLOGICSQL = "delete from LOGICSVR_FABRIC where LSVR_ID=? and " + "F_ID=?";

	final static String deleteLOGICSQL2 = "delete from LOGICSVR_FABRIC where F_ID=?";

	/**
	 * Statements on PHYSICAL_LOGICSVR, where rows are matched either by IP_ADDR (the bytes from
	 * InetAddress.getAddress) or by LSVR_ID.
	 */
	final static String queryPHYSICALSQL = "select LSVR_ID from PHYSICAL_LOGICSVR " + "where IP_ADDR=?";

	final static String queryPHYSICALSQL2 = "select IP_ADDR from PHYSICAL_LOGICSVR " + "where LSVR_ID=?";

	final static String queryPHYSICALLOC = "select LOCATION from PHYSICAL_LOGICSVR " + "where IP_ADDR=?";

	final static String queryPHYSICALSTATUS = "select STATUS from PHYSICAL_LOGICSVR " + "where IP_ADDR=?";

	/**
	 * The inner select finds the smallest server id strictly above the given one whose status
	 * differs from the given value, and the outer select returns that row's address; when no such
	 * id exists the min is NULL, so the outer comparison matches nothing and the result set is
	 * empty.
	 */
	final static String queryNextPHYSQL = "select IP_ADDR from PHYSICAL_LOGICSVR " + "where LSVR_ID = "
			+ "(select min(LSVR_ID) from PHYSICAL_LOGICSVR where LSVR_ID > ? and status <> ?)";

	/**
	 * Same successor search as queryNextPHYSQL but returns the id, and requires the status to
	 * equal the given value instead of differing from it.
	 */
	final static String queryNextSIDSQL = "select LSVR_ID from PHYSICAL_LOGICSVR " + "where LSVR_ID = "
			+ "(select min(LSVR_ID) from PHYSICAL_LOGICSVR where LSVR_ID > ? and " + "status = ?)";

	/**
	 * Wrap-around partner of queryNextPHYSQL: takes the smallest id strictly below the given one,
	 * which is the first id of the ring when nothing lies above.
	 */
	final static String queryMinLIVEPHYSQL = "select IP_ADDR from PHYSICAL_LOGICSVR " + "where LSVR_ID = "
			+ "(select min(LSVR_ID) from PHYSICAL_LOGICSVR where LSVR_ID < ? and status <> ?)";

	/**
	 * Wrap-around partner of queryNextSIDSQL, again taking the smallest qualifying id below the
	 * given one.
	 */
	final static String queryMinSIDSQL = "select LSVR_ID from PHYSICAL_LOGICSVR " + "where LSVR_ID = "
			+ "(select min(LSVR_ID) from PHYSICAL_LOGICSVR where LSVR_ID < ? and " + "status = ?)";

	final static String queryPHYSICALSQL3 = "select IP_ADDR from PHYSICAL_LOGICSVR";

	final static String queryPHYSICALSQL4 = "select LSVR_ID from PHYSICAL_LOGICSVR";

	final static String queryPHYSICALSQL5 = "select IP_ADDR, status, location from PHYSICAL_LOGICSVR";

	final static String updatePHYSICALSQL = "update PHYSICAL_LOGICSVR set " + "IP_ADDR=? where LSVR_ID=?";

	final static String updatePHYSICALSQL2 = "update PHYSICAL_LOGICSVR set " + "LSVR_ID=? where IP_ADDR=?";

	final static String updatePHYSICALSQL3 = "update PHYSICAL_LOGICSVR set "
			+ "LAST_SCAN_TIME=? where LSVR_ID=?";

	final static String updatePHYSICALSQL4 = "update PHYSICAL_LOGICSVR set " + "IP_ADDR=? where IP_ADDR=?";

	final static String updatePHYSUCALSTAT = "update PHYSICAL_LOGICSVR set " + "status=? where IP_ADDR=?";

	final static String updatePHYSUCALSTAT2 = "update PHYSICAL_LOGICSVR set " + "status=? where LSVR_ID=?";

	final static String updatePHYSUCALLOCATION = "update PHYSICAL_LOGICSVR set "
			+ "location=? where LSVR_ID=?";

	final static String insertPHYSICALSQL = "insert into PHYSICAL_LOGICSVR(" + "IP_ADDR, LSVR_ID) values(?, ?)";

	final static String deletePHYSICALSQL = "delete from PHYSICAL_LOGICSVR where " + "IP_ADDR=? and LSVR_ID=?";

	final static String deletePHYSICALSQL2 = "delete from PHYSICAL_LOGICSVR where " + "LSVR_ID=?";

	final static String deletePHYSICALSQL3 = "delete from PHYSICAL_LOGICSVR where " + "IP_ADDR=?";

	/**
	 * Joins the two tables on LSVR_ID so a fabric list can be found straight from an address.
	 */
	final static String queryFIDSFROMIPSQL = "select f_id from LOGICSVR_FABRIC l, PHYSICAL_LOGICSVR p " + "where l.lsvr_id = p.lsvr_id and ip_addr=?";

	final static String queryPHYSFROMFID = "select distinct IP_ADDR from LOGICSVR_FABRIC l, PHYSICAL_LOGICSVR p " + "where l.LSVR_ID=p.LSVR_ID and l.F_ID = ?";

	/**
	 * Unlike queryPHYSFROMFID, this matches on the Fabric table's id column and reaches F_ID
	 * through f.fid.
	 */
	final static String queryPHYSFROMFDBID = "select distinct IP_ADDR from LOGICSVR_FABRIC l, PHYSICAL_LOGICSVR p, Fabric f "+ "where l.LSVR_ID=p.LSVR_ID and l.F_ID = f.fid and f.id=?";

	/**
	 * These three select addresses whose status equals either of two values and whose id lies
	 * strictly between two bounds, above one bound, or below one bound; qUncompletedIPs combines
	 * them.
	 */
	final static String queryIPsBetween = "select IP_ADDR from PHYSICAL_LOGICSVR where " + "LSVR_ID > ? and "
			+ "LSVR_ID < ? and " + "(status = ? or status = ?)";

	final static String queryIPsGreater = "select IP_ADDR from PHYSICAL_LOGICSVR where " + "LSVR_ID > ? and "
			+ "(status = ? or status = ?)";

	final static String queryIPsLess = "select IP_ADDR from PHYSICAL_LOGICSVR where " + "LSVR_ID < ? and "
			+ "(status = ? or status = ?)";

	/**
	 * Built when the class loads; the private constructor leaves getInstance as the only way to
	 * obtain an instance.
	 */
	private static ClusterMapping _instance = new ClusterMapping();

	private ClusterMapping() {
	}

	public static ClusterMapping getInstance() {
		return _instance;
	}

	public static Logger _Logger = LogManager.getLogger("fms.ClusterMapping");

	/**
	 * Returns the fabric ids mapped to the server id, in the order the database returns them; an
	 * id with no rows gives an empty list, not null.
	 */
	public List<Integer> qFIdsFromSId(int serverId) throws SQLException {
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		List<Integer> result = new ArrayList<Integer>();
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(queryLOGICSQL);
			stat.setInt(1, serverId);
			rs = stat.executeQuery();
			while (rs.next()) {
				result.add(rs.getInt(1));
			}
			return result;
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * A null address returns an empty list before any connection is opened. Otherwise the fabric
	 * ids are found through the address's server id in one joined query.
	 */
	public List<Integer> qFIdsFromIP(InetAddress ip_addr) throws SQLException {
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		List<Integer> result = new ArrayList<Integer>();
		try {
			if (ip_addr == null)
				return result;
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(queryFIDSFROMIPSQL);
			stat.setBytes(1, ip_addr.getAddress());
			rs = stat.executeQuery();
			while (rs.next()) {
				result.add(rs.getInt(1));
			}
			return result;
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Reverse of qFIdsFromSId: lists every server id that has a row for the fabric, so more than
	 * one id may come back.
	 */
	public List<Integer> qSIdsFromFId(int fid) throws SQLException {
		Connection con = null;
		PreparedStatement stat = null;
		List<Integer> result = new ArrayList<Integer>();
		ResultSet rs = null;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(queryLOGICSQL2);
			stat.setInt(1, fid);
			rs = stat.executeQuery();
			while (rs.next()) {
				result.add(rs.getInt(1));
			}
			return result;
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Returns 0 for a null address or an address with no row. If several rows match, the loop
	 * keeps overwriting the result, so the last row read wins.
	 */
	public int qSIdFromIP(InetAddress ip_addr) throws SQLException {
		Connection con = null;
		PreparedStatement stat = null;
		int result = 0;
		ResultSet rs = null;
		try {
			if (ip_addr == null)
				return result;
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(queryPHYSICALSQL);
			stat.setBytes(1, ip_addr.getAddress());
			rs = stat.executeQuery();
			while (rs.next()) {
				result = rs.getInt(1);
			}
			return result;
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Returns null when no row has the id, and the last row read when several do.
	 * InetAddress.getByAddress throws UnknownHostException if the stored bytes are not 4 or 16
	 * long.
	 */
	public InetAddress qIPFromSId(int lsvrId) throws SQLException, UnknownHostException {
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		InetAddress result = null;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(queryPHYSICALSQL2);
			stat.setInt(1, lsvrId);
			rs = stat.executeQuery();
			while (rs.next()) {
				result = InetAddress.getByAddress(rs.getBytes(1));
			}
			return result;
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * The address must be non-null, since getAddress is called on it directly. Returns null when
	 * no row matches or the stored location is null.
	 */
	public String getLocation(InetAddress ip_addr) throws SQLException, UnknownHostException {
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		String result = null;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(queryPHYSICALLOC);
			stat.setBytes(1, ip_addr.getAddress());
			rs = stat.executeQuery();
			while (rs.next()) {
				result = rs.getString(1);
			}
			return result;
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Returns 0 both when no row matches and when the stored status is 0, so callers cannot tell
	 * those cases apart from the value alone.
	 */
	public int getStatus(InetAddress ip_addr) throws SQLException {
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		int result = 0;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(queryPHYSICALSTATUS);
			stat.setBytes(1, ip_addr.getAddress());
			rs = stat.executeQuery();
			while (rs.next()) {
				result = rs.getInt(1);
			}
			return result;
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Finds the address of the next server in id order whose status is not exclude, wrapping to
	 * the lowest such id when none lies above. Example with ids 2, 5 and 9, none excluded: from 5
	 * it returns 9's address; from 9 the first query is empty, so the fallback returns 2's
	 * address. Both queries share one connection. Returns null when neither finds a row, for
	 * instance when every other server has the excluded status.
	 */
	public InetAddress qNextIPFromSId(int lsvrId, int exclude) throws SQLException,
			UnknownHostException {
		Connection con = null;
		PreparedStatement stat = null;
		PreparedStatement stat2 = null;
		ResultSet rs = null;
		ResultSet rs2 = null;
		InetAddress result = null;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(queryNextPHYSQL);
			stat.setInt(1, lsvrId);
			stat.setInt(2, exclude);
			rs = stat.executeQuery();
			// Only the first row is read; the outer select can return more than one row only if
			// several rows share the chosen LSVR_ID.
			if (rs.next())
				result = InetAddress.getByAddress(rs.getBytes(1));
			else {
				stat2 = con.prepareStatement(queryMinLIVEPHYSQL);
				stat2.setInt(1, lsvrId);
				stat2.setInt(2, exclude);
				rs2 = stat2.executeQuery();
				if (rs2.next())
					result = InetAddress.getByAddress(rs2.getBytes(1));
			}
			return result;
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(rs2);
			DbUtil.close(stat);
			DbUtil.close(stat2);
			DbUtil.close(con);
		}
	}

	/**
	 * Returns the next server id above lsvrId whose status equals the given value, wrapping to the
	 * lowest such id below, or -1 when no other server has that status. Example with ids 2, 5 and
	 * 9 where only 2 and 9 match: from 5 gives 9, from 9 gives 2. Strict comparisons in both
	 * queries mean lsvrId itself is never returned.
	 */
	public int qNextSIdFromSId(int lsvrId, int status) throws SQLException, UnknownHostException {
		Connection con = null;
		PreparedStatement stat = null;
		PreparedStatement stat2 = null;
		ResultSet rs = null;
		ResultSet rs2 = null;
		int result = -1;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(queryNextSIDSQL);
			stat.setInt(1, lsvrId);
			stat.setInt(2, status);
			rs = stat.executeQuery();
			if (rs.next())
				result = rs.getInt(1);
			else {
				stat2 = con.prepareStatement(queryMinSIDSQL);
				stat2.setInt(1, lsvrId);
				stat2.setInt(2, status);
				rs2 = stat2.executeQuery();
				if (rs2.next())
					result = rs2.getInt(1);
			}
			return result;
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(rs2);
			DbUtil.close(stat);
			DbUtil.close(stat2);
			DbUtil.close(con);
		}
	}

	/**
	 * Collects the addresses, with status 1 or 3, of servers lying in the ring after sid and
	 * before the next server with status 0. The ring position of that next server is found first
	 * on a separate connection via qNextSIdFromSId.
	 */
	public List<InetAddress> qUncompletedIPs(int sid) throws SQLException, UnknownHostException {
		List<InetAddress> sids = new ArrayList<InetAddress>();
		int nextSid = -1;
		Connection con = null;
		PreparedStatement stat = null;
		PreparedStatement stat2 = null;
		ResultSet rs = null;
		ResultSet rs2 = null;
		try {
			nextSid = qNextSIdFromSId(sid, 0);
			// No wrap: only ids strictly between sid and nextSid count. Example with sid 2 and
			// nextSid 9: ids 3 through 8 are checked.
			if (nextSid > sid) {
				con = ConnectionManager.getConnection();
				stat = con.prepareStatement(queryIPsBetween);
				stat.setInt(1, sid);
				stat.setInt(2, nextSid);
				stat.setInt(3, 1);
				stat.setInt(4, 3);
				rs = stat.executeQuery();
				while (rs.next())
					sids.add(InetAddress.getByAddress(rs.getBytes(1)));
			}
			else if (nextSid < sid) { // right shift, need check both sides
				con = ConnectionManager.getConnection();
				stat = con.prepareStatement(queryIPsGreater);
				stat.setInt(1, sid);
				stat.setInt(2, 1);
				stat.setInt(3, 3);
				rs = stat.executeQuery();
				while (rs.next())
					sids.add(InetAddress.getByAddress(rs.getBytes(1)));
				// With -1, meaning no other server has status 0, the lower bound becomes sid. The
				// two queries together then cover every id except sid. Example with ids 2, 5 and 9
				// and sid 5: 9 from the first query and 2 from the second.
				if (nextSid == -1)
					nextSid = sid;
				stat2 = con.prepareStatement(queryIPsLess);
				stat2.setInt(1, nextSid);
				stat2.setInt(2, 1);
				stat2.setInt(3, 3);
				rs2 = stat2.executeQuery();
				while (rs2.next())
					sids.add(InetAddress.getByAddress(rs2.getBytes(1)));
			}
			return sids;
		}
		catch (UnknownHostException e) {
			_Logger.warn(e.getMessage());
			throw e;
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(rs2);
			DbUtil.close(stat);
			DbUtil.close(stat2);
			DbUtil.close(con);
		}
	}

	/**
	 * Reassigns every row of the fabric to the new server id and returns the number of rows
	 * changed. persistLOGIC relies on that count to decide whether an insert is needed.
	 */
	public int updateSIdL(int sId_new, int fid) throws SQLException {
		Connection con = null;
		PreparedStatement stat = null;
		int rowAffected = 0;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(updateLOGICSQL);
			stat.setInt(1, sId_new);
			stat.setInt(2, fid);
			rowAffected = stat.executeUpdate();
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}

		return rowAffected;
	}

	/**
	 * Changes the fabric id only on the row that matches both the server id and the old fabric id,
	 * so other servers' rows for fid_orig stay untouched.
	 */
	public void updateFId(int sId, int fid_orig, int fid_new) throws SQLException {
		Connection con = null;
		PreparedStatement stat = null;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(updateLOGICSQL2);
			stat.setInt(1, fid_new);
			stat.setInt(2, sId);
			stat.setInt(3, fid_orig);
			stat.executeUpdate();
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * A null address returns 0 without touching the database. Otherwise the address of the row
	 * with this server id is replaced, and the changed row count is returned; persitPHYSICAL uses
	 * that count.
	 */
	public int updateIPAddr(int serverId, InetAddress ip_addr_new) throws SQLException {
		Connection con = null;
		PreparedStatement stat = null;
		int rowAffected = 0;
		if (ip_addr_new == null)
			return rowAffected;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(updatePHYSICALSQL);
			stat.setBytes(1, ip_addr_new.getAddress());
			stat.setInt(2, serverId);
			rowAffected = stat.executeUpdate();
			return rowAffected;
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}

	}

	/**
	 * Moves the row holding this address to a new server id. A null address is ignored.
	 */
	public void updateSIdP(InetAddress ip_addr, int serverId_new) throws SQLException {
		Connection con = null;
		PreparedStatement stat = null;
		if (ip_addr == null)
			return;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(updatePHYSICALSQL2);
			stat.setInt(1, serverId_new);
			stat.setBytes(2, ip_addr.getAddress());
			stat.executeUpdate();
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Stores the current wall-clock time in milliseconds. The activity checks below add a scan
	 * interval to this value and compare the sum with the current milliseconds, so intervals must
	 * also be in milliseconds.
	 */
	public void updateScanTime(int serverId) throws SQLException {
		Connection con = null;
		PreparedStatement stat = null;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(updatePHYSICALSQL3);
			stat.setLong(1, System.currentTimeMillis());
			stat.setInt(2, serverId);
			stat.executeUpdate();
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Returns the count of rows updated for the server id, 0 when none matched.
	 */
	public int updateStatus(int serverId, int status) throws SQLException {
		Connection con = null;
		PreparedStatement stat = null;
		int result = 0;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(updatePHYSUCALSTAT2);
			stat.setInt(1, status);
			stat.setInt(2, serverId);
			result = stat.executeUpdate();
			return result;
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Unlike the id-based overload, a successful update returns the status value itself rather
	 * than the row count. Example: setting status 3 on one row returns 3, while no matching row
	 * returns 0. Setting status 0 therefore returns 0 in both cases. The address must be non-null.
	 */
	public int updateStatus(InetAddress serverIP, int status) throws SQLException {
		Connection con = null;
		PreparedStatement stat = null;
		int result = 0;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(updatePHYSUCALSTAT);
			stat.setInt(1, status);
			stat.setBytes(2, serverIP.getAddress());
			result = stat.executeUpdate();
			if (result > 0)
				result = status;
			return result;
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Returns the number of rows whose location was set for the server id.
	 */
	public int updateLocation(int serverId, String location) throws SQLException {
		Connection con = null;
		PreparedStatement stat = null;
		int result = 0;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(updatePHYSUCALLOCATION);
			stat.setString(1, location);
			stat.setInt(2, serverId);
			result = stat.executeUpdate();
			return result;
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Upsert keyed on fid: if any row for the fabric exists, it is moved to serverId; otherwise a
	 * new row is inserted. The update runs on its own connection inside updateSIdL before this
	 * method opens one for the insert.
	 */
	public void persistLOGIC(int serverId, int fid) throws SQLException {
		Connection con = null;
		PreparedStatement stat = null;
		try {
			if (updateSIdL(serverId, fid) > 0)
				return;
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(insertLOGICSQL);
			stat.setInt(1, serverId);
			stat.setInt(2, fid);
			stat.executeUpdate();
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Plain insert with no existing-row check, unlike persitPHYSICAL. A null address is ignored.
	 */
	public void insertPHYSICAL(InetAddress ip_addr, int serverId) throws SQLException {
		Connection con = null;
		PreparedStatement stat = null;
		if (ip_addr == null)
			return;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(insertPHYSICALSQL);
			stat.setBytes(1, ip_addr.getAddress());
			stat.setInt(2, serverId);
			stat.executeUpdate();
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}	

	/**
	 * Upsert keyed on serverId: a row with this id gets the new address; otherwise a new row
	 * pairing the address with the id is inserted. The -p command-line option calls this.
	 */
	public void persitPHYSICAL(InetAddress ip_addr, int serverId) throws SQLException {
		Connection con = null;
		PreparedStatement stat = null;
		if (ip_addr == null)
			return;
		try {
			if (updateIPAddr(serverId, ip_addr) > 0)
				return;
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(insertPHYSICALSQL);
			stat.setBytes(1, ip_addr.getAddress());
			stat.setInt(2, serverId);
			stat.executeUpdate();
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Removes only the one pairing of this server and fabric.
	 */
	public void deleteLOGIC(int serverId, int fid) throws SQLException {
		Connection con = null;
		PreparedStatement stat = null;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(deleteLOGICSQL);
			stat.setInt(1, serverId);
			stat.setInt(2, fid);
			stat.executeUpdate();
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Removes every server mapping of the fabric using the caller's connection. Only the statement
	 * is closed here, so the caller keeps ownership of the connection, its transaction and its
	 * closing.
	 */
	public void purgeLOGIC(int fid, Connection con) throws SQLException {
		PreparedStatement stat = null;
		try {
			stat = con.prepareStatement(deleteLOGICSQL2);
			stat.setInt(1, fid);
			stat.execute();
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally {
			DbUtil.close(stat);
		}
	}

	/**
	 * Deletes only a row matching both address and server id. A null address is ignored.
	 */
	public void deletePHYSICAL(InetAddress ip_addr, int serverId) throws SQLException {
		Connection con = null;
		PreparedStatement stat = null;
		if (ip_addr == null)
			return;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(deletePHYSICALSQL);
			stat.setBytes(1, ip_addr.getAddress());
			stat.setInt(2, serverId);
			stat.executeUpdate();
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Removes a server and its fabrics. The fabric ids are read first on their own connection,
	 * each fabric is purged through InventoryPersistentManager by its database id, and then the
	 * server's rows are deleted and committed. Any exception, not only SQLException, triggers a
	 * rollback and is rethrown.
	 */
	public void deletePHYSICAL(int serverId) throws Exception {
		Connection con = null;
		PreparedStatement stat = null;
		try {
			List<Integer> fids = qFIdsFromSId(serverId);
			con = ConnectionManager.getConnection();
			// Auto-commit is switched off so the row delete below stays uncommitted until commit,
			// and can be rolled back if a later step fails.
			con.setAutoCommit(false);
			for (int fid : fids){
				InventoryPersistentManager.getInstance();
				InventoryPersistentManager.purgeFabric(null, FabricImpl.findDbIdByFPK(fid));
			}
			// Runs only after every fabric purge has returned; an exception in any purge skips
			// this delete.
			stat = con.prepareStatement(deletePHYSICALSQL2);
			stat.setInt(1, serverId);
			stat.executeUpdate();
			con.commit();
		}
		catch (Exception ex) {
			if (con != null)
				con.rollback();
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Returns every stored address as a host-address string. The first address that
	 * NetUtil.isLocalHost reports as local is moved to the front, and later local addresses stay
	 * in table order. Example: rows A, B and C with B local give B, A, C.
	 */
	public List<String> qALlIPStrings() throws SQLException, UnknownHostException {
		Connection con = null;
		PreparedStatement stat = null;
		List<String> result = new ArrayList<String>();
		ResultSet rs = null;
		String ip = null;
		String localIp = null;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(queryPHYSICALSQL3);
			rs = stat.executeQuery();
			while (rs.next()) {
				ip = InetAddress.getByAddress(rs.getBytes(1)).getHostAddress();
				// The localIp null check ensures only the first local match is pulled aside.
				if (localIp == null && NetUtil.isLocalHost(ip)) {
					localIp = ip;
					continue;
				}
				result.add(ip);
			}
			// Inserting at index 0 happens after the loop, so the other addresses keep their
			// relative order.
			if (localIp != null)
				result.add(0, localIp);
			return result;
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		catch (UnknownHostException ue) {
			_Logger.warn(ue.getMessage());
			throw ue;
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Each inner list holds address, status and location as strings in that order; status is read
	 * with getString even though it is written as an int elsewhere. The first local row is placed
	 * first, as in qALlIPStrings.
	 */
	public List<List<String>> qAllInfo() throws SQLException, UnknownHostException {
		Connection con = null;
		PreparedStatement stat = null;
		List<List<String>> results = new ArrayList<List<String>>();
		List<String> row = null;
		ResultSet rs = null;
		String ip = null;
		String status = null;
		String location = null;
		String localIp = null;
		List<String> localrow = null;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(queryPHYSICALSQL5);
			rs = stat.executeQuery();
			while (rs.next()) {
				ip = InetAddress.getByAddress(rs.getBytes(1)).getHostAddress();
				status = rs.getString(2);
				location = rs.getString(3);
				if (localIp == null && NetUtil.isLocalHost(ip)) {
					localIp = ip;
					localrow = new ArrayList<String>();
					localrow.add(localIp);
					localrow.add(status);
					localrow.add(location);
					continue;
				}
				row = new ArrayList<String>();
				row.add(ip);
				row.add(status);
				row.add(location);
				results.add(row);
			}
			if (localIp != null) 
				results.add(0, localrow);
			return results;
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		catch (UnknownHostException ue) {
			_Logger.warn(ue.getMessage());
			throw ue;
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}
	
	/**
	 * Returns the ids of servers whose status is 0 or 3; the set keeps a repeated id only once.
	 */
	public HashSet<Integer> qActiveSIDs() throws SQLException, UnknownHostException {
		Connection con = null;
		PreparedStatement stat = null;
		HashSet<Integer> result = new HashSet<Integer>();
		ResultSet rs = null;
		try {
			con = ConnectionManager.getConnection();
			String query = "select LSVR_ID from PHYSICAL_LOGICSVR where status = ? or status = ?";
			stat = con.prepareStatement(query);
			stat.setInt(1, 0);
			stat.setInt(2, 3);
			rs = stat.executeQuery();
			while (rs.next()) {
				result.add(rs.getInt(1));
			}
			return result;
		} catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * A row counts as active when LAST_SCAN_TIME plus scanInterval exceeds the current
	 * milliseconds. Example: now 100000 and interval 30000; a scan at 80000 gives 110000, which is
	 * included, while a scan at 60000 gives 90000, which is not. A NULL scan time makes the sum
	 * NULL, so that row never qualifies. Every value in the map is true.
	 */
	public HashMap<Integer, Boolean> qALlActiveSIDs(long scanInterval) throws SQLException,
			UnknownHostException {
		Connection con = null;
		PreparedStatement stat = null;
		HashMap<Integer, Boolean> result = new HashMap<Integer, Boolean>();
		ResultSet rs = null;
		try {
			con = ConnectionManager.getConnection();
			// The interval and the current time are concatenated into the SQL text, so the
			// statement has no bind parameters.
			String query = "select LSVR_ID from PHYSICAL_LOGICSVR where LAST_SCAN_TIME + "
					+ scanInterval + " > " + System.currentTimeMillis();
			stat = con.prepareStatement(query);
			rs = stat.executeQuery();
			while (rs.next()) {
				result.put(rs.getInt(1), true);
			}
			return result;
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}
	
	/**
	 * Applies the same freshness test as qALlActiveSIDs to a single id, and returns true as soon
	 * as one row qualifies.
	 */
	public boolean qActiveSID(long scanInterval, int sid) throws SQLException,	UnknownHostException {
		Connection con = null;
		PreparedStatement stat = null;
		HashMap<Integer, Boolean> result = new HashMap<Integer, Boolean>();
		ResultSet rs = null;
		boolean rtn = false;
		try {
			con = ConnectionManager.getConnection();
			String query = "select LSVR_ID from PHYSICAL_LOGICSVR where LSVR_ID=? and LAST_SCAN_TIME + "
					+ scanInterval + " > " + System.currentTimeMillis();
			stat = con.prepareStatement(query);
			stat.setInt(1, sid);
			rs = stat.executeQuery();
			if (rs.next())
				rtn = true;
			return rtn;
		} catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}
	
	/**
	 * A null address returns false without a query. Otherwise the same freshness test is applied
	 * to the row holding this address.
	 */
	public boolean qActiveIP(long scanInterval, InetAddress ip) throws SQLException, UnknownHostException {
		Connection con = null;
		PreparedStatement stat = null;
		List<String> result = new ArrayList<String>();
		ResultSet rs = null;
		boolean rtn = false;
		try {
			if(ip == null)
				return rtn;
			con = ConnectionManager.getConnection();
			String query = "select IP_ADDR from PHYSICAL_LOGICSVR where IP_ADDR=?  and  LAST_SCAN_TIME + "
					+ scanInterval + " > " + System.currentTimeMillis();
			stat = con.prepareStatement(query);
			stat.setBytes(1, ip.getAddress());
			rs = stat.executeQuery();
			if (rs.next()) 
				rtn = true;
			return rtn;
		} catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}
	
	/**
	 * Same status test as qActiveSIDs (0 or 3), but returns address strings with the first local
	 * address moved to the front.
	 */
	public List<String> qActiveIPs() throws SQLException, UnknownHostException {
		Connection con = null;
		PreparedStatement stat = null;
		List<String> result = new ArrayList<String>();
		ResultSet rs = null;
		String ip = null;
		String localIp = null;
		try {
			con = ConnectionManager.getConnection();
			String query = "select IP_ADDR from PHYSICAL_LOGICSVR where status = ? or status = ?";
			stat = con.prepareStatement(query);
			stat.setInt(1, 0);
			stat.setInt(2, 3);
			rs = stat.executeQuery();
			while (rs.next()) {
				ip = InetAddress.getByAddress(rs.getBytes(1)).getHostAddress();
				if (localIp == null && NetUtil.isLocalHost(ip)) {
					localIp = ip;
					continue;
				}
				result.add(ip);
			}
			if (localIp != null)
				result.add(0, localIp);
			return result;
		} catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		} catch (UnknownHostException ue) {
			_Logger.warn(ue.getMessage());
			throw ue;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}
	
	/**
	 * Combines the scan-time freshness test of qALlActiveSIDs with the local-first ordering of
	 * qALlIPStrings.
	 */
	public List<String> qALlActiveIPs(long scanInterval) throws SQLException,
			UnknownHostException {
		Connection con = null;
		PreparedStatement stat = null;
		List<String> result = new ArrayList<String>();
		ResultSet rs = null;
		String ip = null;
		String localIp = null;
		try {
			con = ConnectionManager.getConnection();
			String query = "select IP_ADDR from PHYSICAL_LOGICSVR where LAST_SCAN_TIME + "
					+ scanInterval + " > " + System.currentTimeMillis();
			stat = con.prepareStatement(query);
			rs = stat.executeQuery();
			while (rs.next()) {
				ip = InetAddress.getByAddress(rs.getBytes(1)).getHostAddress();
				if (localIp == null && NetUtil.isLocalHost(ip)) {
					localIp = ip;
					continue;
				}
				result.add(ip);
			}
			if (localIp != null)
				result.add(0, localIp);
			return result;
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		catch (UnknownHostException ue) {
			_Logger.warn(ue.getMessage());
			throw ue;
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Resolves a fabric's database id to the address of a server holding it. Returns null when
	 * nothing matches, and the last distinct address read when several servers hold the fabric.
	 */
	public String qIPStrfromFDBID(long  fDBid) throws SQLException,	UnknownHostException {
		Connection con = null;
		PreparedStatement stat = null;
		String result = null;
		ResultSet rs = null;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(queryPHYSFROMFDBID);
			stat.setLong(1, fDBid);
			rs = stat.executeQuery();
			while (rs.next()) 
				result = InetAddress.getByAddress(rs.getBytes(1)).getHostAddress();
			return result;
		} catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		} catch (UnknownHostException ue) {
			_Logger.warn(ue.getMessage());
			throw ue;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}
	
	/**
	 * Same as qIPStrfromFDBID but matches LOGICSVR_FABRIC.F_ID directly. Null when no match, and
	 * the last address read when there are several.
	 */
	public String qIPStrfromFID(long  f_id) throws SQLException,	UnknownHostException {
		Connection con = null;	
		PreparedStatement stat = null;
		String result = null;	
		ResultSet rs = null;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(queryPHYSFROMFID);
			stat.setLong(1, f_id);
			rs = stat.executeQuery();
			while (rs.next()) 
				result = InetAddress.getByAddress(rs.getBytes(1)).getHostAddress();
			return result;
		}
		catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		} catch (UnknownHostException ue) {
			_Logger.warn(ue.getMessage());
			throw ue;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}
	
	/**
	 * Gives the new address to the row or rows holding the old one, keeping their server id,
	 * status, location and scan time. Nothing happens if either address is null.
	 */
	public void replaceServer(InetAddress old_addr, InetAddress new_addr) throws SQLException {
		Connection con = null;
		PreparedStatement stat = null;
		PreparedStatement stat2 = null;
		if (old_addr == null || new_addr == null)
			return;
		try {
			con = ConnectionManager.getConnection();
			// Rows already holding the new address are deleted first, so after the update it
			// appears only where the old address was. Reversing the two steps would delete the
			// rows just updated.
			stat = con.prepareStatement(deletePHYSICALSQL3);
			stat.setBytes(1, new_addr.getAddress());
			stat.executeUpdate();

			stat2 = con.prepareStatement(updatePHYSICALSQL4);
			stat2.setBytes(1, new_addr.getAddress());
			stat2.setBytes(2, old_addr.getAddress());
			stat2.executeUpdate();
		} catch (SQLException ex) {
			_Logger.warn(ex.getMessage());
			throw ex;
		} finally {
			DbUtil.close(stat);
			DbUtil.close(stat2);
			DbUtil.close(con);
		}
	}

	/**
	 * Command-line tool. The settings come from server.properties in ClientCache's configuration
	 * directory, and the first argument selects one operation. Any argument count that does not
	 * fit its option prints the usage text.
	 */
	public static void main(String[] strArgs) {
		try {
			String configFile = ClientCache.getConfDir() + "server.properties";
			Properties properties = new Properties();
			GenUtil.loadConfiguration(configFile, properties);
			System.out.println("Server configuration file loaded: " + configFile);

			// Copies the loaded settings into the JVM system properties before any database call,
			// making them visible through System.getProperty to the rest of the program.
			System.getProperties().putAll(properties);
			ClusterMapping cluster = ClusterMapping.getInstance();
			if (strArgs.length == 3 && strArgs[0].equalsIgnoreCase("-p")) {
				InetAddress inetAddress = InetAddress.getByName(strArgs[1]);
				cluster.persitPHYSICAL(inetAddress, Integer.parseInt(strArgs[2]));
			}
			else if (strArgs.length == 3
					&& strArgs[0].equalsIgnoreCase("-moveserver")) {
				InetAddress old_addr = InetAddress.getByName(strArgs[1]);
				InetAddress new_addr = InetAddress.getByName(strArgs[2]);
				cluster.replaceServer(old_addr, new_addr);
			}
			else if (strArgs.length == 1 && strArgs[0].equalsIgnoreCase("-show")) {
				// For each row from qAllInfo, prints address, server id, status and location. The
				// server id comes from a further qSIdFromIP query after resolving the printed
				// address string again.
				List<List<String>> rows = cluster.qAllInfo();
				for (List<String> row : rows)
					System.out.println("\t" + row.get(0) + ", " + cluster.qSIdFromIP(InetAddress.getByName(row.get(0))) + ", " + row.get(1) + ", " + row.get(2));
			}
			else if (strArgs.length == 2 && strArgs[0].equalsIgnoreCase("-d")) {
				cluster.deletePHYSICAL(Integer.parseInt(strArgs[1]));
			}
			else {
				// The usage text calls the tool PLMapping and lists the four options that the
				// branches above accept.
				System.out
					.println("Usage: \n" + "PLMapping(.bat|.sh) [-show|-p|-d|-moveserver] \n"
							+ "\t -show                         -- Show all the entries in ip address/server id mapping table\n"
							+ " \t -p <ip> <serverId>            -- Insert/update ip address/server id mapping \n"
							+ " \t -d <serverId>                 -- Delete a row for ip address/server if mapping based on server id \n"
							+ " \t -moveserver <oldIP> <newIP>   -- replace the exsiting server with new server, the new server need to be restarted afterwards\n ");
			}
		}

		catch (Exception e) {
			System.out.println(e.getMessage());
		}
		finally {
			// Runs on every path, including after a caught exception, so the process always exits
			// with status 0.
			System.exit(0);
		}
	}
}
