package com.cisco.dcbu.sm.server.db;

import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.security.SnmpUserImpl;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Singleton that writes inventory rows and holds the SQL that clears stale or purged rows. Most
 * clean statements drop child rows whose last_update_time is older than the parent fabric's or
 * vcenter's last_update_time, i.e. rows the last scan did not refresh.
 */
public class InventoryPersistentManager {
	private static InventoryPersistentManager _Instance = null;
	
	static long _LastUpdateTime = 0;
	static int _PurgeTime = 2000;
	
	//to delete the endport info of the specified fabric's vsans that was not refreshed during the last update
	final static String VsanEndPortCleanSQL = 
		"delete from vsan_endport_info where vsan_endport_info.endport_id in (select vep1.endport_id from vsan_endport_info vep1, vsan v, fabric f where vep1.vsan_id = v.id and v.fabric_id = f.id and f.id=? and vep1.last_update_time < f.last_update_time) ";

	//to delete the domain info of the specified fabric's vsans that was not refreshed during the last update
	final static String VsanDomainCleanSQL = 
		"delete from vsan_domain_info where vsan_domain_info.switch_id in (select vd1.switch_id from vsan_domain_info vd1, vsan v, fabric f where vd1.vsan_id = v.id and v.fabric_id = f.id and f.id=? and vd1.last_update_time < f.last_update_time) ";
	
	//to delete the isl info of the specified fabric's vsans that was not refreshed during the last update
	final static String VsanISLCleanSQL = 
		"delete from vsan_isl_info  where vsan_isl_info.isl_id in (select vi1.isl_id from vsan_isl_info vi1, vsan v, fabric f where vi1.vsan_id = v.id and v.fabric_id = f.id and f.id=? and vi1.last_update_time < f.last_update_time) ";

	//to delete the npv link info of the specified fabric's vsans that was not refreshed during the last update
	final static String VsanNpvLinkCleanSQL = 
		"delete from vsan_npvl_info  where vsan_npvl_info.npvl_id in (select vi1.npvl_id from vsan_npvl_info vi1, vsan v, fabric f where vi1.vsan_id = v.id and v.fabric_id = f.id and f.id=? and vi1.last_update_time < f.last_update_time) ";
	
	//to delete ISLs that were not refreshed during the last update
	final static String ISLCleanSQL = 
		"delete from isl  where isl.id in (select isl1.id from switch_port sp, switch s, fabric f, isl isl1 where isl1.port1_id=sp.id and sp.switch_id=s.id and s.fabric_id=f.id and f.id=? AND isl1.last_update_time < f.last_update_time)";
	
	//to delete NPV Links that were not refreshed during the last update
	final static String NpvLinkCleanSQL = 
		"delete from npv_link  where npv_link.id in (select npvLink1.id from switch s, fabric f, npv_link npvLink1 where npvLink1.core_switch_id=s.id and s.fabric_id=f.id and f.id=? AND npvLink1.last_update_time < f.last_update_time)";
	
	//to delete the zone members in the zones of the specified fabric's vsans
	final static String ZoneMemberCleanSQL = 
		"delete from zone_member  where zone_member.id in (select zm.id from  zone_member zm, zone z, vsan v where  zm.zone_id=z.id and  z.parent_id=v.id and v.fabric_id=? )";
	
	//to delete the zone members in the zones with the specified parent
	final static String ZoneMemberIVRCleanSQL = 
		"delete from zone_member where zone_member.id in (select zm.id from zone_member zm, zone z  where zm.zone_id=z.id and   z.parent_id=? )";
	
	//to delete the zones of the specified fabric's vsans
	final static String ZoneCleanSQL = 
		"delete from zone where zone.id in (select z.id from vsan v, zone z where   z.parent_id=v.id and v.fabric_id=? )";
	
	//to delete the zones with the specified parent
	final static String ZoneIVRCleanSQL = 
        "delete from zone where zone.parent_id = ? "; 	
	
	//to delete FC Aliases in vsans that were not refreshed during the last update
	final static String FcAliasCleanSQL = 
		"delete from fc_alias where fc_alias.id in (select fc1.id from fabric f, vsan v, fc_alias fc1 where fc1.vsan_id=v.id and v.fabric_id=f.id and f.id=? and fc1.last_update_time < f.last_update_time)";
	
	//to delete VSans that were not refreshed during the last update
	final static String VsanCleanSQL = 
		"delete from vsan where vsan.id in (select v1.id from fabric f, vsan v1 where v1.fabric_id=f.id and f.id=? and v1.last_update_time < f.last_update_time )";	
	
	//to delete CfsRegions that were not refreshed during the last update
	final static String CfsRegionCleanSQL = 
		"delete from cfs_region where cfs_region.id in (select r1.id from fabric f, cfs_region r1 where r1.fabric_id=f.id and f.id=? and r1.last_update_time < f.last_update_time )";
	
	//to delete Switches that were not refreshed during the last update
	final static String SwitchCleanSQL = 
		"delete from switch  where switch.id in (select s1.id from fabric f, switch s1 where s1.fabric_id=f.id and f.id=? and s1.last_update_time < f.last_update_time)";
	
	final static String ClusterCleanSQL = 
		"delete from base_svc_cluster where base_svc_cluster.id in (select base_svc_cluster.id from fabric f, base_svc_cluster v1 where v1.fabric_id=f.id and f.id=? and v1.last_update_time < f.last_update_time )";	

	//to delete VHosts that were not refreshed during the last update
	final static String VHostCleanSQL = 
		"delete from vhost where vhost.id in (select v1.id from vcenter v, vhost v1 where v1.vcenter_id=v.id and v.id=? and v1.last_update_time < v.last_update_time)";
	
	//to delete Physical Nics that were not refreshed during the last update
	final static String PhynicCleanSQL = 
		"delete from phynic where phynic.id in (select v1.id from vcenter v, phynic v1 where v1.vcenter_id=v.id and v.id=? and v1.last_update_time < v.last_update_time )";		
	
	//to delete Virtual Machines that were not refreshed during the last update
	final static String VirtualMachineCleanSQL =
		"delete from vm where vm.id in (select v1.id from vcenter v, vm v1 where v1.vcenter_id=v.id and v.id=? and v1.last_update_time < v.last_update_time )";	
	
    //to delete DataStores that were not refreshed during the last update
	final static String DataStoreCleanSQL = 
		"delete from data_store where data_store.id in (select v1.id from vcenter v, data_store v1 where v1.vcenter_id=v.id and v.id=? and v1.last_update_time < v.last_update_time )";	
	
	//to delete the links between VM and DATASTORE of the specified vcenter that were not refreshed during the last update
	final static String VmDataStoreCleanSQL = 
		"delete from vm_datastore_info  where vm_datastore_info.datastore_id in (select vi1.datastore_id from vm_datastore_info vi1, vm v, vcenter f where vi1.vm_id = v.id and v.vcenter_id = f.id and f.id=? and vi1.last_update_time < f.last_update_time) ";
	
	//to delete the links between VM and Physical NIC of the specified vcenter that were not refreshed during the last update
	final static String VmPhynicCleanSQL = 
		"delete from vm_phynic_info  where vm_phynic_info.phynic_id in (select vp.phynic_id from vm_phynic_info vp, vm v, vcenter vc where vp.vm_id = v.id and v.vcenter_id = vc.id and vc.id=? and vp.last_update_time < vc.last_update_time) ";
	
	//to delete the links between Enclosure and ESXi Datastore of the specified vcenter that were not refreshed during the last update
	final static String EncDataStoreCleanSQL = 
		"delete from enc_datastore_info  where enc_datastore_info.datastore_id in (select ed.datastore_id from enc_datastore_info ed, data_store d, vcenter v where ed.datastore_id = d.id and d.vcenter_id = v.id and v.id=? and ed.last_update_time < v.last_update_time) ";
	
	final static String PurgeVSANByFabricIDSQL =
		"delete from vsan where fabric_id=?";
	
	final static String PurgeCfsRegionByFabricIDSQL =
		"delete from cfs_region where fabric_id=?";
	
	/**
	 * Licenses are found through switch, so this must run before the switch purge.
	 */
	final static String PurgeLicenseByFabricIDSQL =
		"delete from license where switch_id in (select id from switch where fabric_id =? )";
	
	final static String PurgeSwitchByFabricIDSQL =
		"delete from switch where fabric_id=?";
	
	final static String PurgeEndPortByFabricIDSQL =
		"delete from end_port where fabric_id=?";
	
	/**
	 * IVR zones hang directly off the fabric: their parent_id is the fabric id. Non-IVR zones hang
	 * off a vsan, as in the next statement.
	 */
	final static String PurgeIvrZoneByFabricIDSQL =
		"delete from zone where is_ivr=true and parent_id=?";
	
	/**
	 * Non-IVR zones are reached through vsan. This matches nothing once the fabric's vsan rows are
	 * gone, so it must run before the vsan purge.
	 */
	final static String PurgeEnfZoneByFabricIDSQL =
		"delete from zone where id in (select zone.id from vsan where zone.is_ivr=false and zone.parent_id=vsan.id and vsan.fabric_id=?)";

	/**
	 * Also reads zone and vsan, so it must run before both the zone and the vsan purges.
	 */
	final static String PurgeEnfZoneMemberByFabricIDSQL =
		"delete from zone_member where id in (select zone_member.id from zone, vsan where zone.is_ivr=false and zone_member.zone_id=zone.id and zone.parent_id=vsan.id and vsan.fabric_id=?)";
	
	final static String PurgeIvrZoneMemberByFabricIDSQL =
		"delete from zone_member where id in (select zone_member.id from zone, vsan where zone.is_ivr=true and zone_member.zone_id=zone.id and zone.parent_id=?) ";

	/**
	 * These per-vsan info deletes find their rows through vsan. Run them before
	 * PurgeVSANByFabricIDSQL, or they match nothing.
	 */
	final static String PurgeVsanDomainInfoByFabricIDSQL =
		"delete from vsan_domain_info where vsan_id in (select vsan.id from vsan where vsan.fabric_id=?)";
	
	final static String PurgeVsanIslInfoByFabricIDSQL =
		"delete from vsan_isl_info where vsan_id in (select vsan.id from vsan where vsan.fabric_id=?)";
	
	final static String PurgeVsanNpvLinkInfoByFabricIDSQL =
		"delete from vsan_npvl_info where vsan_id in (select vsan.id from vsan where vsan.fabric_id=?)";
	
	final static String PurgeVsanEndPortInfoByFabricIDSQL =
		"delete from vsan_endport_info where vsan_id in (select vsan.id from vsan where vsan.fabric_id=?)";
	
	final static String PurgeClusterByFabricIDSQL =
		"delete from base_svc_cluster where fabric_id=?";
	
	final static String PurgeDeviceAliasByFabricIDSQL =
		"delete from device_alias where fabric_id=?";
	
	final static String PurgePortsBySwitchIDSQL =
		"delete from switch_port where switch_id =?";
		
	final static String PurgeLicensesBySwitchIDSQL =
		"delete from license where switch_id=?";
	
	/**
	 * ISLs are matched on either end, by port1 here and by port2 below. Both read switch_port, so
	 * run them before the ports are purged.
	 */
	final static String PurgeIslsBySwitchPortID1SQL =
		"delete from isl where port1_id in (select switch_port.id from switch, switch_port where switch_port.switch_id= switch.id and switch.id=?)";
	
	final static String PurgeNpvsBySwitchID1SQL =
		"delete from npv_link where core_switch_id=?";
	
	final static String PurgeIslsBySwitchPortID2SQL =
		"delete from isl where port2_id in (select switch_port.id from switch, switch_port where switch_port.switch_id= switch.id and switch.id=?)";

	final static String PurgeNpvsBySwitchID2SQL =
		"delete from npv_link where np_switch_id=?";
	
	/**
	 * Reads switch_port, so it must run before PurgePortsBySwitchIDSQL.
	 */
	final static String PurgeEndPortsBySwitchPortIDSQL =
		"delete from end_port where switch_port_id in (select switch_port.id from switch, switch_port where switch_port.switch_id= switch.id and switch.id=?)";

	final static String PurgeVsanDoaminIdsBySwitchIDSQL =
		"delete from vsan_domain_info where switch_id=?";
	
	final static String PurgeSwitchMgmtAddressBySwitchIDSQL =
		"delete from switch_mgmt_address where switch_id=?";
	
	final static String PurgeUcsBladesBySwitchIDSQL =
		"delete from ucs_blade where switch_id=?";
	
	/**
	 * Statistics rows whose src_id is an end port of the fabric. Reads end_port, so run it before
	 * the end port purge.
	 */
	final static String PurgeStatisticsEndPortSQL =
		"delete from statistics where src_id in (select statistics.src_id from end_port ep where statistics.src_id=ep.id and ep.fabric_id=?)";
	
	/**
	 * Statistics rows whose src_id is a switch port of the fabric. Reads switch and switch_port.
	 */
	final static String PurgeStatisticsIslSQL =
		"delete from statistics where src_id in (select statistics.src_id from switch_port sp, switch sw where statistics.src_id=sp.id and sp.switch_id = sw.id and sw.fabric_id=?)";
	
	final static String PurgePmCollectionSQL = 
		"delete from pm_collection where fabric_id=?";
	
	final static String PurgeUserFabricSQL =
		"delete from userfabric where fabric_id = ?";
	
	/**
	 * The port ids come from the ISL row, so both port deletes must run before that ISL is
	 * deleted.
	 */
	final static String PurgeSwitchPort1ByIslIDSQL = 
		"delete from switch_port where id in (select port1_id from isl where id=?)";
	
	final static String PurgeSwitchPort2ByIslIDSQL = 
			"delete from switch_port where id in (select port2_id from isl where id=?)";
	
	final static String PurgeVsanIslInfoByIslIDSQL =
		"delete from vsan_isl_info where isl_id=?";
	
	final static String PurgeVsanNpvlInfoByNpvlIDSQL =
		"delete from vsan_npvl_info where npvl_id=?";
	
	/**
	 * The port id comes from the end_port row, which must still exist.
	 */
	final static String PurgeSwitchPortByEndPortIDSQL = 
			"delete from switch_port where id in (select switch_port_id from end_port where id=?)";
		
	final static String PurgeVsanEndPortInfoByEndPortIDSQL =
		"delete from vsan_endport_info where endport_id=?";
	
	final static String PurgeHbaByEnclosureIDSQL =
		"delete from hba where enclosure_id=?";
	
	final static String PurgeScsiTargetByEnclosureIDSQL =
		"delete from scsi_target where enclosure_id=?";
	
	final static String PurgeVmByVCIDSQL =
		"delete from vm where vcenter_id=?";
	
	final static String PurgeVHostByVCIDSQL =
		"delete from vhost where vcenter_id=?";
	
	final static String PurgePhynicByVCIDSQL =
		"delete from phynic where vcenter_id=?";
	
	final static String PurgeVnicByVCIDSQL =
		"delete from vnic where vcenter_id=?";

	final static String PurgeDataStoreByVCIDSQL =
		"delete from data_store where vcenter_id=?";
	
	/**
	 * Found through vm, so run it before PurgeVmByVCIDSQL.
	 */
	final static String PurgeVmDataStoreInfoByVCIDSQL =
		"delete from vm_datastore_info where vm_id in (select vm.id from vm where vm.vcenter_id=?)";
	
	final static String PurgeVmPhynicInfoByVCIDSQL =
		"delete from vm_phynic_info where vm_id in (select vm.id from vm where vm.vcenter_id=?)";
	
	/**
	 * Found through data_store, so run it before PurgeDataStoreByVCIDSQL.
	 */
	final static String PurgeEnclDataStoreInfoByVCIDSQL =
		"delete from enc_datastore_info where datastore_id in (select data_store.id from data_store where data_store.vcenter_id=?)";
	
	/**
	 * Enclosures are not deleted. They are unlinked by setting vhost_id to -1 and clearing
	 * is_vm_host.
	 */
	final static String PurgeEnclosureByVCIDSQL =
		"update enclosure set vhost_id = -1, is_vm_host = false where vhost_id in (select vhost.id from vhost where vhost.vcenter_id=?)";
	
	/**
	 * Both placeholders take the same vcenter id. The last clause also drops host_map rows whose
	 * host no longer exists, whatever their vcenter. Reads vhost and lan_host, so run it before
	 * those are purged.
	 */
	final static String PurgeHostMapByVCIDSQL =
		"delete from host_map where vhost_id in (select vhost.id from vhost where vhost.vcenter_id=?) or lanhost_id in (select lan_host.id from lan_host where lan_host.vhost_id in (select vhost.id from vhost where vhost.vcenter_id=?)) or host_id not in (select host.id from host)";
		
	final static String PurgeHostByVCIDSQL =		
	    "delete from host where vhost_id in (select vhost.id from vhost where vhost.vcenter_id=?)";
	
	/**
	 * vhost_id > 0 skips lan hosts with no vhost link, such as the -1 value used above.
	 */
	final static String PurgeLanHostByVCIDSQL =
		"delete from lan_host where vhost_id > 0 and vhost_id in (select vhost.id from vhost where vhost.vcenter_id=?)";
		
	// Alias
	final static String QueryDeviceAliasSQLByFabricID =
			"select id, cfs_region_id, wwn, alias from device_Alias where fabric_id=?";
	private String _insertDeviceAliasSQL = null;
	private String _updateDeviceAliasSQL = null;
	private String _deleteDeviceAliasSQL = null;
	/**
	 * Id lists for a fabric's device aliases. They use the same key as
	 * QueryDeviceAliasSQLByFabricID.
	 */
	private String _loadDeviceAliasIdsSQL = "select id from device_alias where fabric_id=?";
	 
	final static String QueryFcAliasSQLByVsanID =
			"select id, wwn, alias from fc_Alias where vsan_id=?";
	private String _insertFcAliasSQL = null;
	private String _updateFcAliasSQL = null;
	private String _deleteFcAliasSQL = null;	
	private String _loadFcAliasIdsSQL = "select id from fc_alias where vsan_id=?";
	
	// NPVLINK
	final static String QueryNpvLinksSQLByFabricID =
			"select id, core_switch_id, np_switch_id, f_wwn, np_wwn, oper_status_cause," +
			"speed, is_present, f_port_index, np_port_index, is_channelmember, " +
			"channel_id, last_scan_time from npv_link where npv_link.id in " + 
			"(select npvLink1.id from switch s, fabric f, npv_link npvLink1 where npvLink1.core_switch_id=s.id " +
					"and s.fabric_id=f.id and f.id=?)";
	 
	private String _insertNpvLinkSQL = null;
	private String _updateNpvLinkSQL = null;	
	/**
	 * Same NPV link set as QueryNpvLinksSQLByFabricID: links whose core switch belongs to the
	 * fabric.
	 */
	private String _loadNpvLinkIdsSQL = "select npvLink1.id from switch s, fabric f, npv_link npvLink1 where npvLink1.core_switch_id=s.id and s.fabric_id=f.id and f.id=?";
	
	
	private String _deviceAliasTableName = "DEVICE_ALIAS";
	private String _fcAliasTableName = "FC_ALIAS";
	private String _npvLinkTableName = "NPV_LINK";
	/**
	 * Column order here fixes the order of the generated statements' columns. ID comes first in
	 * every list.
	 */
	private String[] _deviceAliasCols = {"ID", "FABRIC_ID", "CFS_REGION_ID", "WWN", "ALIAS", "LAST_UPDATE_TIME"};
	private String[] _fcAliasCols = {"ID", "VSAN_ID", "WWN", "ALIAS", "LAST_UPDATE_TIME"};
	private String[] _npvLinkCols = {"ID", "CORE_SWITCH_ID", "NP_SWITCH_ID", "F_PORT_INDEX", "NP_PORT_INDEX", "F_WWN", 
			"NP_WWN", "OPER_STATUS_CAUSE", "SPEED", "IS_PRESENT", 
			"LAST_UPDATE_TIME", "LAST_SCAN_TIME", "IS_CHANNELMEMBER", "CHANNEL_ID"};

	static Logger _Logger = LogManager.getLogger("fms.db");
	
	/**
	 * Hide constructor from other objects
	 */
	private InventoryPersistentManager(){
		// The generated SQL is built once per instance from the table names and column lists
		// above. No delete statement is built for NPV links.
		_insertDeviceAliasSQL = getInsertSQL(_deviceAliasTableName, _deviceAliasCols);
		_updateDeviceAliasSQL = getUpdateSQL(_deviceAliasTableName, _deviceAliasCols);
		_deleteDeviceAliasSQL = getDeleteSQL(_deviceAliasTableName, _deviceAliasCols);
		_insertFcAliasSQL = getInsertSQL(_fcAliasTableName, _fcAliasCols);
		_updateFcAliasSQL = getUpdateSQL(_fcAliasTableName, _fcAliasCols);
		_deleteFcAliasSQL = getDeleteSQL(_fcAliasTableName, _fcAliasCols);
		_insertNpvLinkSQL = getInsertSQL(_npvLinkTableName, _npvLinkCols);
		_updateNpvLinkSQL = getUpdateSQL(_npvLinkTableName, _npvLinkCols);
	}

	/**
	 * Get the instance of InventoryPersistentManager
	 * @return the inventory persistent manager instance
	 */
	public static InventoryPersistentManager getInstance(){
		// The instance is created on the first call and reused after that.
		if (_Instance == null)
			_Instance = new InventoryPersistentManager();
		
		return _Instance;
	}
	
	/**
	 * persist db object to db, inserting it when the update touches no row
	 * @param con
	 * @param dbo
	 * @throws DBException
	 * @throws SQLException
	 */
	public void persistDBObject(Connection con, DBObjectIf dbo) throws DBException, SQLException{
		java.sql.PreparedStatement ps = null;
		java.sql.PreparedStatement ps1 = null;
		try {
			// Tries an update first. If no statement comes back, nothing is written and no error
			// is raised.
			ps = dbo.getUpdateSql(con);
			if(ps != null){
				ps.execute();
				// The update count is the number of rows the update touched. Zero means no row
				// exists yet under the object's current DB id.
				int count = ps.getUpdateCount();
				if(count == 0) {
					_Logger.log(Level.INFO, "update 0 count, insert object: " + dbo.getClass().getName());
					// The id is reset to 0 before the statement is asked for again, so the second
					// statement is built from id 0 rather than from the id that matched nothing.
					dbo.setDBID(0L);

					ps1 = dbo.getUpdateSql(con);
					ps1.execute();
				}
			}
		} catch (SQLException ex) {
			_Logger.log(Level.WARN, "persistDBObject", ex);
			throw ex;
        } finally {
			DbUtil.close(ps);
			DbUtil.close(ps1);
        }
	}
	
	/**
	 * Runs on its own connection and commits. A SQLException is rolled back, while a DBException
	 * is only logged and rethrown.
	 */
	public void persistDBObject(DBObjectIf dbo) throws DBException, SQLException{
		Connection con = null;
		try {
			con = ConnectionManager.getConnection();
			persistDBObject(con, dbo);
			con.commit();
		} catch (SQLException sqlex) {
			_Logger.log(Level.WARN, "persistDBObject", sqlex);
			if(con != null)
				con.rollback();
			throw sqlex;
		} catch (DBException dbex) {
			_Logger.log(Level.WARN, "persistDBObject", dbex);
			throw dbex;
        } finally {
			DbUtil.close(con);
        }
	}
	
	/**
	 * Writes the fabric's credentials, the fabric and its switches in one transaction.
	 */
	public void persistDBObject(FabricImpl fab,	SwitchImpl[] sws) throws DBException, SQLException {
		Connection con = null;
		
		try {
			con = ConnectionManager.getConnection();
			// Auto-commit is off, so credentials, fabric and every switch commit together or roll
			// back together on either exception type.
			con.setAutoCommit(false);
			
			//update fabric's user credential info
			SnmpUserImpl snmpUserImpl = new SnmpUserImpl(fab.getCredentials());
			// Credentials are written first so their DB id exists and can be set on the fabric
			// before the fabric row is written.
			persistDBObject(con, snmpUserImpl);
			fab.setUserDBID(snmpUserImpl.getDBID());
			
			//update fabric
			persistDBObject(con, fab);
			
			//persist all switches
			for(int i=0; i<sws.length; i++){
				// A switch without a WWN is left out with only a debug log. The remaining switches
				// are still written and committed.
				if(sws[i].getWwn() == null){
					_Logger.debug("  skip persisting switch without wwn: " + sws[i]);
				} else {	
					persistDBObject(con, sws[i]);
				}
			}
			
			con.commit();
		} catch (SQLException sqlex) {
			if(con != null)
				con.rollback();
			_Logger.log(Level.WARN, "persistDBObject", sqlex);
			throw sqlex;
		} catch (DBException dbex) {
			if(con != null)
				con.rollback();
			_Logger.log(Level.WARN, "persistDBObject", dbex);
			throw dbex;
        } finally {
			DbUtil.close(con);
        }
	}

	public void persistSwitches(SwitchImpl[] sws) throws DBException, SQLException {
		Connection con = null;
		
		try {
			con = ConnectionManager.getConnection();
			con.setAutoCommit(false);
			
			//persist all switches
			for(int i=0; i<sws.length; i++){
				// Same WWN rule as the fabric variant. All switches in the array share one
				// transaction.
				if(sws[i].getWwn() == null){
					_Logger.debug("  skip persisting switch without wwn: " + sws[i]);
				} else {	
					persistDBObject(con, sws[i]);
				}
			}
			
			con.commit();
		} catch (SQLException sqlex) {
			if(con != null)
				con.rollback();
			_Logger.log(Level.WARN, "persistSwitches", sqlex);
			throw sqlex;
		} catch (DBException dbex) {
			if(con != null)
				con.rollback();
			_Logger.log(Level.WARN, "persistSwitches", dbex);
			throw dbex;
        } finally {
			DbUtil.close(con);
        }
	}
	
	/**
	 * Delete the dbobject from its corresponding db table
	 * @param dbo
	 * @throws SQLException
	 */
	public void deleteDBObject(DBObjectIf dbo) throws SQLException{
		// A null object is a no-op.
		if(dbo==null)return;
		
		long id = dbo.getDBID();
		// Id 0 marks an object with no row, so there is nothing to delete.
		if(id == 0){
			return;
		}
	
		Connection con = null;
		Statement st = null;
		try {
			con = ConnectionManager.getConnection();
			// The row is found by id only. The id is a long, so it enters the SQL as a plain
			// number.
			String sql = "delete from " + dbo.getDBTableName() + " where id=" + dbo.getDBID();
			st = con.createStatement();
			st.execute(sql);
		} catch (SQLException sqlex) {
			_Logger.log(Level.WARN, "deleteDBObject " + dbo.getDBTableName() + ":" + dbo.getDBID(), sqlex);
			throw sqlex;
        } finally {
        	DbUtil.close(st);
			DbUtil.close(con);
		}
	}

}
