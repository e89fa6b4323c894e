/*
 * Persists one zone and loads the zones of a parent, which is either a VSAN (a regular zone,
 * is_ivr false) or a fabric (an IVR zone, is_ivr true). getUpdateSql picks insert or update: with
 * no database ID it first looks up a row by parent ID, name and IVR flag, and only if none matches
 * does it draw a new key from Sequence and bind the insert. loadFromDB queries a parent's rows,
 * and loadDBRecord turns them into ZoneImpl objects and hands the zones back to the parent as
 * enforced zones. The setup methods bind parameters by position, so they must change together with
 * the SQL constants.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.model.ZoneMemberBase;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DBObjectIf;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ZoneImpl extends AbstractDBObjectImpl {

	final static String QuerySQL = "select id, parent_id, zone_index, name, read_only, qos, qos_priority, broadcast, is_ivr from zone";
	/**
	 * Column 9 here is cfs_region_id, where QuerySQL has is_ivr; loadDBRecord reads column 9 as
	 * the region, so it relies on this select order.
	 */
	final static String QuerySQLByParentID = "select id, parent_id, zone_index, name, read_only, qos, qos_priority, broadcast, cfs_region_id from zone where parent_id=? and is_ivr=?";
	final static String QuerySQLByParentIDZoneName = "select id from zone where parent_id=? and name=? and is_ivr=?";
	final static String InsertSQL = "insert into zone(id, parent_id, zone_index, name, read_only, is_ivr, "
			+ " qos, qos_priority, broadcast, cfs_region_id, last_update_time) values(?,?,?,?,?, ?,?,?,?,?, ?)";
	final static String UpdateSQL = "update zone set parent_id=?, zone_index=?, name=?, read_only=?, is_ivr=?, "
			+ " qos=?, qos_priority=?, broadcast=?, cfs_region_id=?, last_update_time=? where id=?";
	final static String TableName = "zone";

	final ZoneBase _zone;

	final VsanImpl _vsan;
	final FabricImpl _fabric;

	/**
	 * True when built with a fabric and false with a VSAN; it decides which parent's ID is bound
	 * as parent_id and is written to is_ivr.
	 */
	final boolean _isIvr;

	public ZoneImpl(VsanImpl vsan, ZoneBase zone) {
		_fabric = null;
		_vsan = vsan;
		_zone = zone;
		_isIvr = false;
	}

	public ZoneImpl(FabricImpl fabric, ZoneBase zone) {
		_fabric = fabric;
		_vsan = null;
		_zone = zone;
		_isIvr = true;
	}

	public ZoneBase getBaseObject() {
		return _zone;
	}

	public FabricImpl getFabric() {
		return _fabric;
	}

	public VsanImpl getVsan() {
		return _vsan;
	}
	
	/**
	 * Leaves the database ID unchanged when no row matches; SQL errors are printed and swallowed,
	 * so the caller then goes on to build an insert.
	 */
	void checkPreexistRecord(Connection con) throws SQLException {
		// If already exists, retrieve its ID
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			stat = con.prepareStatement(QuerySQLByParentIDZoneName);
			setupCheckExistenceStatement(stat);
			rs = stat.executeQuery();
			if(rs.next()) {
				setDBID(rs.getLong(1));
			}
		} 
		catch(SQLException ex) {
			ex.printStackTrace();
		} 
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
		}
	}
	
	@Override
	public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException {
		
		// first sanity check
		if((!_isIvr && _vsan == null) 
			|| (_isIvr && _fabric == null)
			|| _zone == null) {
			System.err.println("Error : zone " + (_zone == null ? null : _zone.getName()) + " can not be persiste: ivr ?"
					+ _isIvr + " in fabric " + (_fabric == null ? null : _fabric.getPK()) + 
					" vsan " + _vsan);
			return null;
		}
		
		// Check for DBID
		if(getDBID() == 0) checkPreexistRecord(con);

		// Still zero after the lookup means no row with this parent, name and flag exists, so a
		// fresh key is drawn and an insert is built.
		if(getDBID() == 0) { 
			setDBID(Sequence.getSequence().getPK());
			PreparedStatement stat = con.prepareStatement(InsertSQL);
			setupInsertStatement(stat);
			return stat;
		}

		PreparedStatement stat = con.prepareStatement(UpdateSQL);
		setupUpdateStatement(stat);
		return stat;
	}
	@Override
	public String getDBTableName() {
		return TableName;
	}
	/**
	 * A VSAN parent queries non-IVR rows and any other parent queries IVR rows. A SQL failure
	 * returns null rather than an empty list, and the connection is closed in every case.
	 */
	public static ArrayList loadFromDB(DBObjectIf impl) throws SQLException {

		Connection con = ConnectionManager.getConnection();
		PreparedStatement stat = null;
		ResultSet rs = null;

		try {
			stat = con.prepareStatement(QuerySQLByParentID);
			stat.setLong(1, impl.getDBID());
			if(impl instanceof VsanImpl) 
				stat.setBoolean(2, false);
			else 
				stat.setBoolean(2, true);
			
			rs = stat.executeQuery();
			return loadDBRecord(rs, impl);
		} 
		catch(SQLException ex) {
			return null;
		} 
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}
	/**
	 * Reads column 1 as the ID and columns 3 to 9 as index, name, read_only, qos, qos_priority,
	 * broadcast and cfs_region_id; any parent that is not a VSAN is cast to FabricImpl.
	 */
	public static ArrayList loadDBRecord(ResultSet rs, DBObjectIf impl) throws SQLException  {
		
		ArrayList al = new ArrayList();
		ArrayList zal = new ArrayList();
		ConcurrentHashMap<Integer, Set<ZoneBase>> zoneByRegion = new ConcurrentHashMap<Integer, Set<ZoneBase>>();

		while(rs.next()) {

			// Note: zone_index, name, read_only, qos, qos_priority, broadcast, cfs_region_id
			ZoneBase zone = 
				new ZoneBase(
					rs.getInt(3), 
					rs.getString(4),
					rs.getBoolean(5),
					rs.getBoolean(6),
					rs.getInt(7),
					rs.getBoolean(8),
					rs.getInt(9)
				);
			ZoneImpl zoneImpl = null;
			if(impl instanceof VsanImpl) {
				zoneImpl = new ZoneImpl((VsanImpl) impl, zone);
				zal.add(zone);
			}
			else {
				zoneImpl = new ZoneImpl((FabricImpl) impl, zone);
				// store zone by region
				Set<ZoneBase> zones = zoneByRegion.get(zone.getCfsRegion());
				if(zones == null) {
					zones = new HashSet<ZoneBase>();
					zoneByRegion.put(zone.getCfsRegion(), zones);
				}
				zones.add(zone);
			}
			zoneImpl.setDBID(rs.getLong(1));
			
			al.add(zoneImpl);
		}
		
		// store enforced zones
		ZoneBase[] zas = (ZoneBase[]) zal.toArray(new ZoneBase[zal.size()]);
		// For a VSAN the whole list replaces its enforced zones, even when the list is empty.
		if(impl instanceof VsanImpl) 
			((VsanImpl)impl).setEnforcedZones(zas);
		else {
			// Calls setIvrEnforcedZones once per region seen: rows with regions 1, 1 and 2 give a
			// call with two zones for region 1 and a call with one zone for region 2. With no rows
			// there is no call.
			for(int regionId: zoneByRegion.keySet()) {
				Set<ZoneBase> zoneList = zoneByRegion.get(regionId);
				ZoneBase[] zones = zoneList.toArray(new ZoneBase[zoneList.size()]);
				((FabricImpl)impl).setIvrEnforcedZones(regionId, zones);
			}
		}
		
		return al;
	}
	/**
	 * Writes the zone name after FabricImpl.LIL[level], then each member one level deeper, so
	 * level+1 must be a valid index into LIL.
	 */
	public static String dump(ZoneBase zone, int level) {
		StringBuffer sb = new StringBuffer(FabricImpl.LIL[level]).append(zone.getName());
		Array zmbrs = zone.getMembers();
		for(int i=0; i<zmbrs.size(); i++) {
			sb.append(FabricImpl.LIL[level+1]).append(ZoneMemberImpl.dump((ZoneMemberBase)zmbrs.elementAt(i)));
		}
		return sb.toString();
	}
	public void clearMembers() {
		if(_zone.getMembers() != null) _zone.getMembers().clear();
	}
	
	public static String getInsertSqlStr() {
		return InsertSQL;
	}
	public static String getUpdateSqlStr() {
		return UpdateSQL;
	}
	public static String getCheckExistenceSqlStr() {
		return QuerySQLByParentIDZoneName;
	}
	/**
	 * Positions follow InsertSQL: the ID comes first and last_update_time is eleventh, stamped
	 * with the time of binding. A null statement is ignored.
	 */
	public void setupInsertStatement(PreparedStatement stat) throws SQLException {
		if(stat == null) return;
		{ // create INSERT statement
			stat.setLong(1, getDBID());
			if(_isIvr) stat.setLong(2, _fabric.getDBID());
			else stat.setLong(2, _vsan.getDBID());
			stat.setInt(3, _zone.getIndex());
			stat.setString(4, _zone.getName());
			stat.setBoolean(5, _zone.isReadOnly());
			stat.setBoolean(6, _isIvr);
			stat.setBoolean(7, _zone.isQosSupported());
			stat.setInt(8, _zone.getQosPriority());
			stat.setBoolean(9, _zone.isBrodcastSupported());
			stat.setInt(10, _zone.getCfsRegion());
			// last update time
			stat.setTimestamp(11, new Timestamp(System.currentTimeMillis()));
		}
	}
	
	/**
	 * Binds the same values as the insert, each shifted down one place, with the ID moved to the
	 * eleventh place for the where clause.
	 */
	public void setupUpdateStatement(PreparedStatement stat) throws SQLException {
		if(stat == null) return;
		{ // create UPDATE statement
			if(_isIvr) stat.setLong(1, _fabric.getDBID());
			else stat.setLong(1, _vsan.getDBID());
			stat.setInt(2, _zone.getIndex());
			stat.setString(3, _zone.getName());
			stat.setBoolean(4, _zone.isReadOnly());
			stat.setBoolean(5, _isIvr);
			stat.setBoolean(6, _zone.isQosSupported());
			stat.setInt(7, _zone.getQosPriority());
			stat.setBoolean(8, _zone.isBrodcastSupported());
			stat.setInt(9, _zone.getCfsRegion());
			// last update time
			stat.setTimestamp(10, new Timestamp(System.currentTimeMillis()));
			stat.setLong(11, getDBID());
		}
	}
	/**
	 * Binds the same key that checkPreexistRecord searches by, so an existing zone is matched by
	 * parent, name and IVR flag, not by index.
	 */
	public void setupCheckExistenceStatement(PreparedStatement stat) throws SQLException {
		if(stat == null) return;
		// parameters: parent_id, name, is_ivr
		if(_isIvr) stat.setLong(1, _fabric.getDBID());
		else stat.setLong(1, _vsan.getDBID());
		stat.setString(2, _zone.getName());
		stat.setBoolean(3, _isIvr);
	}
}
