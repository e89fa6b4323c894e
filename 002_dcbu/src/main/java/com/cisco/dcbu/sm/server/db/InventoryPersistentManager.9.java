package com.cisco.dcbu.sm.server.db;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.server.model.EnclDataStoreImpl;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.NpvLinkImpl;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VirtualCenterImpl;
import com.cisco.dcbu.sm.server.model.VmDataStoreImpl;
import com.cisco.dcbu.sm.server.model.VmPhynicImpl;
import com.cisco.dcbu.sm.server.model.VsanDomainImpl;
import com.cisco.dcbu.sm.server.model.VsanISLImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import com.cisco.dcbu.sm.server.model.VsanNxPortImpl;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class InventoryPersistentManager {

	/**
	 * Purge the components of the given end port
	 *
	 * @param ep - end port that should be purged
	 * @param con - db connection to use
	 * @throws SQLException
	 */
	private void doPurgeEndPortComponents(EndPortImpl ep, Connection con) throws SQLException {
		PreparedStatement stat1 = null;
		PreparedStatement stat2 = null;
		try {
			long epId = ep.getDBID();
			//purge endport components
			stat1 = con.prepareStatement("delete from switch_port where id in "
					+ "(select switch_port_id from end_port where id=?)");
			stat1.setLong(1, epId);
			stat1.execute();
			stat2 = con.prepareStatement("delete from vsan_endport_info where endport_id=?");
			stat2.setLong(1, epId);
			stat2.execute();
		} catch(SQLException ex) {
			throw ex;
		} finally {
			DbUtil.close(stat1);
			DbUtil.close(stat2);
		}
	}
	
	/**
	 * Purge all vsan end port info related to the given end port
	 * 
	 * @param ep - given end port
	 * @param con - db connection
	 * @throws SQLException
	 */
	private void doPurgeVsanEndPorts(EndPortImpl ep, Connection con) throws SQLException {
		PreparedStatement stat = null;
		try {
			long epId = ep.getDBID();
			// Removes the same vsan_endport_info rows that doPurgeEndPortComponents also deletes.
			stat = con.prepareStatement("delete from vsan_endport_info where endport_id=?");
			stat.setLong(1, epId);
			stat.execute();	
		} catch(SQLException ex) {
			throw ex;
		} finally {
			DbUtil.close(stat);
		}
	}
	
	/**
	 * Purge the given enclosure and all its components (hba, scsitarget)
	 * 
	 * @param enclosure - given enclosure
	 * @throws DBException
	 * @throws SQLException
	 */
	public void purgeEnclosure(EnclosureImpl enclosure) throws DBException, SQLException {
		// An id of 0 means the enclosure was never stored, so nothing is done.
		if (enclosure==null || enclosure.getDBID()==0)
			return;
		Connection con = null;
		PreparedStatement stat = null;
		try {
			con = ConnectionManager.getConnection();
			// Auto-commit is off so that the components and the enclosure row are removed
			// together, or all rolled back on failure.
			con.setAutoCommit(false);
			// Child hba and scsi_target rows go first, before the enclosure row they reference.
			doPurgeEnclosureComponents(enclosure, con);
			stat = con.prepareStatement("delete from enclosure where id="+enclosure.getDBID());
			stat.execute();
			con.commit();
			_Logger.debug("Purged enclosure and associated items: "+ enclosure.toString());
		} catch (SQLException sqlex) {
			if (con != null)
				con.rollback();
			_Logger.log(Level.WARN, "purgeEndclosure ", sqlex);
			throw sqlex;
		} finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}
	
	/**
	 * Purge enclosure components like hba, scsitarget
	 * 
	 * @param enclosure - given enclosure
	 * @param con - db connection
	 * @throws SQLException
	 */
	private void doPurgeEnclosureComponents(EnclosureImpl enclosure, Connection con)
	throws SQLException {
		 PreparedStatement stat1 = null;
		 PreparedStatement stat2 = null;
		 try {
			 long ecId = enclosure.getDBID();
			 //purge enclosure components
			 stat1 = con.prepareStatement("delete from hba where enclosure_id=?");
			 stat1.setLong(1, ecId);
			 stat1.execute();
			 stat2 = con.prepareStatement("delete from scsi_target where enclosure_id=?");
			 stat2.setLong(1, ecId);
			 stat2.execute();
		 } catch(SQLException ex) {
			 throw ex;
		 } finally {
			 DbUtil.close(stat1);
			 DbUtil.close(stat2);
		 }
	}
	
	/**
	 * Run the given query and set the db id of the object: 0 when no record
	 * exists, 1 for link/info objects, otherwise the id of the found record
	 * 
	 * @param obj
	 * @param stat
	 * @throws SQLException
	 */
	private void checkPreexistRecord(DBObjectIf obj, PreparedStatement stat)
	throws SQLException {
		// With a null object or statement the object's id is left as it was and no query runs.
		if (obj==null || stat==null)
			return;
		ResultSet rs = null;
		try {
			rs = stat.executeQuery();
			if (rs.next()) {
				// For these link and info types only the presence of a row matters, so the id is
				// set to 1 whatever the first column holds. For all other types it is read from
				// column 1. Either way a non-zero id means a row was found and 0 means none.
				if (obj instanceof VsanDomainImpl
						|| obj instanceof VsanISLImpl
						|| obj instanceof VsanNxPortImpl
						|| obj instanceof EnclDataStoreImpl
						|| obj instanceof VmDataStoreImpl
						|| obj instanceof VmPhynicImpl)
					obj.setDBID(1);
				else
					obj.setDBID(rs.getLong(1));
			} else
				obj.setDBID(0);
		} finally {
			DbUtil.close(rs);
		}
	}
	
	/**
	 * Generate insert sql statement
	 * 
	 * @param table - table name
	 * @param cols - array of column names
	 * @return String - sql insert statement
	 */
	private String getInsertSQL(String table, String[] cols) {
		StringBuffer buf = new StringBuffer();
		buf.append("insert into ").append(table).append(" (");
		// Example: table t with {id, a, b} gives "insert into t (id, a, b) values ( ?, ?, ?) ".
		// Parameters bind in column order. An empty array throws ArrayIndexOutOfBoundsException.
		for (int i=0; i<cols.length-1; i++)
			buf.append(cols[i]).append(", ");
		buf.append(cols[cols.length-1]).append(") values ( ");
		for (int i=0; i<cols.length-1; i++)
			buf.append("?, ");
		buf.append("?) ");
		return buf.toString();
	}
	
	/**
	 * Generate update sql statement
	 * 
	 * @param table - table name
	 * @param cols - array of column names
	 * @return String - sql update statement
	 */
	private String getUpdateSQL(String table, String[] cols) {
		StringBuffer buf = new StringBuffer();
		buf.append("update ").append(table).append(" set ");
		// cols[0] is taken as the key and moved to the where clause, so parameters bind in the
		// order cols[1..n-1] and then cols[0]. Example: table t with {id, a, b} gives "update t
		// set a=?, b=? where id =? ". With one column this gives "set id=? where id =?". An empty
		// array throws ArrayIndexOutOfBoundsException.
		for (int i=1; i<cols.length-1; i++)
			buf.append(cols[i]).append("=?, ");
		buf.append(cols[cols.length-1]).append("=? ");
		buf.append("where ").append(cols[0]).append(" =? ");
		return buf.toString();
	}

	/**
	 * Generate delete sql statement
	 * 
	 * @param table - table name
	 * @param cols - array of column names
	 * @return String - sql delete statement
	 */
	private String getDeleteSQL(String table, String[] cols) {
		StringBuffer buf = new StringBuffer();
		buf.append("delete from ").append(table);
		// Only cols[0] is used, so the same column array as for insert and update can be passed.
		buf.append(" where ").append(cols[0]).append(" =? ");
		return buf.toString();
	}
	
	/**
	 * Load the ids of the device aliases of the given fabric
	 * 
	 * @param fImpl - related fabric
	 * @param con - db connection
	 * @throws DBException
	 */
	private HashSet loadDeviceAliasIds(FabricImpl fImpl, Connection con)
	throws DBException, SQLException {
		HashSet hash = new HashSet();
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			stat = con.prepareStatement(_loadDeviceAliasIdsSQL);
			stat.setLong(1, fImpl.getDBID());
			rs = stat.executeQuery();
			while (rs.next()) {
				// Ids are boxed as Long in a set, so duplicate ids collapse to one entry.
				hash.add(new Long(rs.getLong(1)));
			}
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
		}
		return hash;
	}
	
	/**
	 * Load the device aliases of the given fabric from db
	 * 
	 * @param fImpl - related fabric
	 */
	public ArrayList loadDeviceAliasFromDB(FabricImpl fImpl)  throws SQLException {
		Connection con = ConnectionManager.getConnection();
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			// Column order id, cfs_region_id, wwn, alias is read by position in
			// loadDeviceAliasDBRecord.
			stat = con.prepareStatement("select id, cfs_region_id, wwn, alias from device_Alias where fabric_id=?");
			stat.setLong(1, fImpl.getDBID());
			rs = stat.executeQuery();
			return loadDeviceAliasDBRecord(rs, fImpl);
		} catch (SQLException ex) {
			// On a query error the stack trace is printed and null is returned instead of an
			// exception, so callers must handle null. The same holds for the npv link and fc alias
			// loaders.
			ex.printStackTrace();
			return null;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}
	
	public ArrayList loadDeviceAliasDBRecord(ResultSet rs, FabricImpl fImpl) throws SQLException {
		ArrayList al = new ArrayList();
		Wwn wwn;
		while (rs.next()) {
			wwn = null;
			try { 
				// Unparsable or null wwn bytes leave wwn null, and the row is still handed to the
				// fabric.
				wwn = new Wwn(rs.getBytes(3));
			} catch (Exception ex){
				//nop
			}

			FcPortAlias da = fImpl.createDeviceAlias(wwn, rs.getString(4), rs.getLong(1),rs.getInt(2));
			// Rows for which the fabric creates no alias are dropped.
			if(da!=null){
				da.setDBID(rs.getLong(1));
				al.add(da);
			}
		}
		return al;
	}
	
	private HashSet loadNpvLinkIds(FabricImpl fImpl, Connection con)
	throws DBException, SQLException {
		// Holds ids of links whose core switch belongs to the fabric, matching loadNpvLinkFromDB.
		HashSet hash = new HashSet();	
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			stat = con.prepareStatement(_loadNpvLinkIdsSQL);
			stat.setLong(1, fImpl.getDBID());
			rs = stat.executeQuery();
			while (rs.next()) {
				hash.add(new Long(rs.getLong(1)));
			}
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
		}
		return hash;
	}
	
	public ArrayList loadNpvLinkFromDB(FabricImpl fImpl)  throws SQLException {
		Connection con = ConnectionManager.getConnection();
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			// Column positions are read by index in loadNpvLinkDBRecord, so the select order must
			// stay in step with it. A link belongs to the fabric through its core switch only.
			stat = con.prepareStatement("select id, core_switch_id, np_switch_id, f_wwn, np_wwn, oper_status_cause,speed, is_present, f_port_index, np_port_index, is_channelmember, channel_id, last_scan_time from npv_link where npv_link.id in (select npvLink1.id from switch s, fabric f, npv_link npvLink1 where npvLink1.core_switch_id=s.id and s.fabric_id=f.id and f.id=?)");
			stat.setLong(1, fImpl.getDBID());
			rs = stat.executeQuery();
			return loadNpvLinkDBRecord(rs, fImpl);
		} catch (SQLException ex) {
			ex.printStackTrace();
			return null;
		} finally {
		DbUtil.close(rs);
		DbUtil.close(stat);
		DbUtil.close(con);
		}
	}
	
	public ArrayList loadNpvLinkDBRecord(ResultSet rs, FabricImpl fImpl)
	throws SQLException {
		ArrayList al = new ArrayList();
		while (rs.next()) {
			SwitchImpl flogiSw = fImpl.findSwitchByDbId(rs.getLong(2));
			SwitchImpl npvSw = fImpl.findSwitchByDbId(rs.getLong(3));
			// Rows whose core or NP switch is not in this fabric are skipped entirely, channel
			// members included.
			if (npvSw == null || flogiSw == null)
				continue;
			// Channel member rows are not turned into links. Their F and NP port indexes are
			// handed to the fabric under the channel id, and they are not in the returned list.
			if (rs.getBoolean(11)) {
				int[] ifs = new int[2];
				ifs[0] = rs.getInt(9);
				ifs[1] = rs.getInt(10);
				fImpl.addChannelMember(rs.getLong(12), ifs);
				continue;
			}
			byte[] bfwwn = rs.getBytes(4);
			byte[] bnpwwn = rs.getBytes(5);
			int fpIfindex = rs.getInt(9);
			int npIfindex = rs.getInt(10);
			// -1 marks an index that could not be resolved. Such links are logged and skipped.
			if (fpIfindex == -1 || npIfindex == -1) {
				_Logger.warn("Inventory load -- skip the NP link cannot resolve the ifindex:" + flogiSw.getSwitchPK()+"/"+
											SnmpString.toHexString(bfwwn)+" <-> "+
											npvSw.getSwitchPK()+"/"+SnmpString.toHexString(bnpwwn));
				continue;
			}
			NpvLinkImpl npvl = fImpl.createNpvLink(flogiSw, npvSw, fpIfindex, npIfindex, bfwwn, bnpwwn);
			npvl.setOperStatusCause(rs.getInt(6));
			npvl.setSpeed(rs.getLong(7));
			npvl.setPresent(rs.getBoolean(8));
			npvl.setLastScanTime(rs.getLong(13));
			npvl.setDBID(rs.getLong(1));
			al.add(npvl);
			// Each loaded link is both returned and registered with the fabric.
			fImpl.addNpvl(npvl);
		}
		return al;
	}
	
	//Device alias ids
	private String _loadDeviceAliasIdsSQL = "select id from device_alias where fabric_id=?";
	
	//FC alias ids
	private String _loadFcAliasIdsSQL = "select id from fc_alias where vsan_id=?";
	
	//NPV Links
	private String _loadNpvLinkIdsSQL = "select npvLink1.id from switch s, fabric f, npv_link npvLink1 "
										+ "where npvLink1.core_switch_id=s.id and s.fabric_id=f.id and f.id=?";
	
	static Logger _Logger = LogManager.getLogger("fms.db");
	
	/**
	 * Load the ids of all fc aliases related to given vsan from db
	 * 
	 * @param vsan - related fc vsan
	 * @throws DBException
	 * @throws SQLException
	 */
	private HashSet loadFcAliasIds(VsanImpl vsan, Connection con)
	throws DBException, SQLException {
		HashSet hash = new HashSet();
		
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			stat = con.prepareStatement(_loadFcAliasIdsSQL);
			stat.setLong(1, vsan.getDBID());
			rs = stat.executeQuery();
			while (rs.next()) {
				hash.add(new Long(rs.getLong(1)));
			}
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
		}
		return hash;
	}
	
	public ArrayList loadFcAliasFromDB(VsanImpl vImpl) throws SQLException {
		Connection con = ConnectionManager.getConnection();
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			// Column order id, wwn, alias is read by position in loadFcAliasDBRecord.
			stat = con.prepareStatement("select id, wwn, alias from fc_Alias where vsan_id=?");
			stat.setLong(1, vImpl.getDBID());
			rs = stat.executeQuery();
			return loadFcAliasDBRecord(rs, vImpl);
		} catch (SQLException ex) {
			ex.printStackTrace();
			return null;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}
	
	public ArrayList loadFcAliasDBRecord(ResultSet rs, VsanImpl vImpl) throws SQLException {
		Wwn wwn;
		ArrayList al = new ArrayList();
		while (rs.next()) {
			wwn = null;
			try { 
				// As for device aliases, a wwn that cannot be built stays null.
				wwn = new Wwn(rs.getBytes(2));
			} catch (Exception ex){
				//nop
			}
			
			FcPortAlias da = vImpl.createFcAlias(wwn, rs.getString(3));
			da.setDBID(rs.getLong(1));
			al.add(da);
		}
		return al;
	}


	/**
	 * Purge all Inventory objects down from virtual center and all the objects relate to it
	 * 
	 * @param vcId - db id of the given vc
	 * @param con - db connection
	 * @throws SQLException
	 */
	private static void doPurgeVCenterComponents(long vcId, Connection con)
	throws SQLException {
			PreparedStatement purgeVmStat = null;
			PreparedStatement purgeVHostStat = null;
			PreparedStatement purgePhynicStat = null;
			PreparedStatement purgeVnicStat=null;
			PreparedStatement purgeClusterStat = null;
			PreparedStatement purgeDatastoreStat = null;
			PreparedStatement purgeVmDataStoreInfoStat = null;
			PreparedStatement purgeVmPhynicInfoStat = null;
			PreparedStatement purgeEnclDataStoreInfoStat = null;
			PreparedStatement updateEnclosureStat = null;
			PreparedStatement purgeHostStat = null;
			PreparedStatement purgeHostMapStat = null;
			PreparedStatement purgeLanHostStat = null;
			
			try {
				//purge vm datastore info of all the vms of the vc
				purgeVmDataStoreInfoStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString("delete from vm_datastore_info where vm_id in (" +
																										"select vm.id from vm where vm.vcenter_id=?)"));
				purgeVmDataStoreInfoStat.setLong(1, vcId);
				purgeVmDataStoreInfoStat.execute();
				
				//purge enclosure datastore info of all the datastores of the vc
				purgeEnclDataStoreInfoStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString("delete from enc_datastore_info where datastore_id in " +
																											  "(select data_store.id from data_store where data_store.vcenter_id=?)"));
				purgeEnclDataStoreInfoStat.setLong(1, vcId);
				purgeEnclDataStoreInfoStat.execute();
				
				
				//purge datastores
				purgeDatastoreStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString("delete from data_store where vcenter_id=?"));
				purgeDatastoreStat.setLong(1, vcId);
				purgeDatastoreStat.execute();
				
				//purge vm phynic info of all the vms of the vc
				purgeVmPhynicInfoStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString("delete from vm_phynic_info where vm_id in (" +
																										"select vm.id from vm where vm.vcenter_id=?)"));
				purgeVmPhynicInfoStat.setLong(1, vcId);
				purgeVmPhynicInfoStat.execute();
				
				//purge all Vms of VC
				purgeVmStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString("delete from vm where vcenter_id=?"));
				purgeVmStat.setLong(1, vcId);
				purgeVmStat.execute();
				
				//detach enclosures from the vhosts of the vc
				updateEnclosureStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString("update enclosure set vhost_id = -1, is_vm_host = false " +
																									   "where vhost_id in (select vhost.id from vhost where vhost.vcenter_id=?)"));
				updateEnclosureStat.setLong(1, vcId);
				updateEnclosureStat.execute();
				
				purgePhynicStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString("delete from phynic where vcenter_id=?"));
				purgePhynicStat.setLong(1, vcId);
				purgePhynicStat.execute();
				
				purgeVnicStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString("delete from vnic where vcenter_id=?"));
				purgeVnicStat.setLong(1, vcId);
				purgeVnicStat.execute();
				
				purgeHostStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString("delete from host where vhost_id in (" +
																								 "select vhost.id from vhost where vhost.vcenter_id=?)"));
				purgeHostStat.setLong(1, vcId);
				purgeHostStat.execute();
				
				// Besides rows tied to this vc's vhosts or lan hosts, this also drops every
				// host_map row whose host no longer exists in any vc. It must run after the host
				// delete above and before lan_host is purged, since it reads lan_host.
				purgeHostMapStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString("delete from host_map where vhost_id in (" +
																									 "select vhost.id from vhost where vhost.vcenter_id=?) or lanhost_id in (" +
																									 "select lan_host.id from lan_host where lan_host.vhost_id in (" +
																									 "select vhost.id from vhost where vhost.vcenter_id=?)) or host_id not in (" +
																									 "select host.id from host)"));
				purgeHostMapStat.setLong(1, vcId);
				purgeHostMapStat.setLong(2, vcId);
				purgeHostMapStat.execute();
				
				// vhost_id > 0 keeps lan hosts that are not attached to a vhost, including the -1
				// marker, out of the delete.
				purgeLanHostStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString("delete from lan_host where vhost_id > 0 and " +
																									"vhost_id in (select vhost.id from vhost where vhost.vcenter_id=?)"));
				purgeLanHostStat.setLong(1, vcId);
				purgeLanHostStat.execute();
				
				//purge vhosts
				purgeVHostStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString("delete from vhost where vcenter_id=?"));
				purgeVHostStat.setLong(1, vcId);
				purgeVHostStat.execute();
			}
			catch (SQLException ex) {
				throw ex;
			} 
			finally {
				DbUtil.close(purgeVmDataStoreInfoStat);
				DbUtil.close(purgeVmPhynicInfoStat);
				DbUtil.close(purgeEnclDataStoreInfoStat);
				DbUtil.close(purgeDatastoreStat);
				DbUtil.close(purgeVmStat);
				DbUtil.close(purgeVHostStat);
				DbUtil.close(purgeVnicStat);
				DbUtil.close(purgePhynicStat);
				DbUtil.close(updateEnclosureStat);
				DbUtil.close(purgeHostStat);
				DbUtil.close(purgeHostMapStat);
				DbUtil.close(purgeLanHostStat);
			}
	}
	
	public ArrayList loadPersistentVirtualCentersFromDB()
	throws SQLException {
		ArrayList al = VirtualCenterImpl.loadPersistentVirtualCentersFromDB();
		if (al == null)
			return al;
		return al;
	}
	
	/**
	 * Purge the virtual center with the given db id and all the objects related to it
	 * 
	 * @param dbId - dbId of the vc to purge
	 * @throws DBException
	 */
	public void purgeVirtualCenter(long dbId) throws DBException, SQLException {
		// An id of 0 is treated as not stored, and nothing is purged.
		if (dbId == 0) {
			return;
		}

		Connection con = null;
		PreparedStatement stat = null;
		try {
			con = ConnectionManager.getConnection();
			con.setAutoCommit(false);
			doPurgeVCenterComponents(dbId,con);
			stat = con.prepareStatement("delete from vcenter where id="+dbId);
			stat.execute();
			con.commit();
			_Logger.debug("Purged vc and associated items. VCenter dbId : "+dbId);
		} catch (SQLException sqlex) {
			if (con != null)
				con.rollback();
			_Logger.log(Level.WARN, "purgeEndclosure ", sqlex);
			throw sqlex;
		} finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}
	
	/**
	 * Purge all Inventory objects down from virtual center and all the objects relate to it
	 * 
	 * @param vc - given vc
	 * @throws DBException
	 * @throws SQLException
	 */
	public void purgeVirtualCenter(VirtualCenterImpl vc) throws DBException, SQLException {
		if (vc == null ||vc.getDBID()==0)
			return;

		Connection con = null;
		PreparedStatement stat = null;
		try {
			con = ConnectionManager.getConnection();
			// Auto-commit is off so that the component deletes and the vcenter row form one
			// transaction, rolled back as a whole if any step fails.
			con.setAutoCommit(false);
			doPurgeVCenterComponents(vc.getDBID(),con);
			stat = con.prepareStatement("delete from vcenter where id="+vc.getDBID());
			stat.execute();
			con.commit();
			_Logger.debug("Purged vc and associated items: "+vc.toString());
		} catch (SQLException sqlex) {
			if (con != null)
				con.rollback();
			_Logger.log(Level.WARN, "purgeEndclosure ", sqlex);
			throw sqlex;
		} finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

}
