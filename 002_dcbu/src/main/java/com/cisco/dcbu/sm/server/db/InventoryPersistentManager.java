/*
 * Writes the in-memory SAN inventory and virtual-center inventory to the relational database,
 * reloads fabrics from it, and purges fabrics, switches, links, ports, enclosures and virtual
 * centers from it. Fabrics, switches, ports, links, VSANs, zones, aliases, clusters, vHosts, VMs
 * and datastores all go through it. Most persist methods follow one pattern: an object without an
 * id is first matched against the database, then inserted under a new key from Sequence or
 * updated, and an update that touches no row falls back to an insert. persistFabric and
 * persistVmWare drive a whole pass on one connection with auto-commit off, parents before
 * children. They then delete rows that the pass did not refresh, found either by a
 * last_update_time older than the fabric's or vcenter's or by an in-memory flushed flag. Purges
 * delete child tables before parents, so their subqueries still find the rows they join on.
 */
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
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.model.ZoneMemberBase;
import com.cisco.dcbu.sm.server.model.ChannelMemberIsl;
import com.cisco.dcbu.sm.server.model.DataStoreImpl;
import com.cisco.dcbu.sm.server.model.EnclDataStoreImpl;
import com.cisco.dcbu.sm.server.model.FcPortImpl;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.VmDataStoreImpl;
import com.cisco.dcbu.sm.server.model.VmPhynicImpl;
import com.cisco.dcbu.sm.server.model.VsanISLImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import com.cisco.dcbu.sm.server.model.VsanNpvLinkImpl;
import com.cisco.dcbu.sm.server.model.ZoneImpl;
import com.cisco.dcbu.sm.server.model.ZoneMemberImpl;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.List;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.server.model.CfsRegionImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.VsanNxPortImpl;
import java.net.InetAddress;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.dto.VsanDomain;
import com.cisco.dcbu.sm.common.model.NpvLinkBase;
import com.cisco.dcbu.sm.server.model.ChannelMemberNpvl;
import com.cisco.dcbu.sm.server.model.ClusterImpl;
import com.cisco.dcbu.sm.server.model.NpvLinkImpl;
import com.cisco.dcbu.sm.server.model.VsanDomainImpl;
import java.sql.ResultSet;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.GuestNicImpl;
import com.cisco.dcbu.sm.server.model.HostClusterImpl;
import com.cisco.dcbu.sm.server.model.PhyNicImpl;
import com.cisco.dcbu.sm.server.model.VHostImpl;
import com.cisco.dcbu.sm.server.model.VirtualCenterImpl;
import com.cisco.dcbu.sm.server.model.VmImpl;
import com.cisco.dcbu.vi.model.PhyNic;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import com.cisco.dcbu.sm.server.model.HostManager;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.model.HostImpl;
import com.cisco.dcbu.sm.server.model.StorageEnclosureImpl;
import com.cisco.dcbu.lib.snmp.SnmpString;

/**
 * Lazily created single instance. The instance holds only the SQL strings built in its
 * constructor, while the pass timestamp, the purge wait and the logger are static and shared by
 * every caller and every static purge method.
 */
public class InventoryPersistentManager {
	private static InventoryPersistentManager _Instance = null;
	
	/**
	 * Timestamp of the most recent persist pass, shared by all threads. persistFabric,
	 * persistFabricObject and persistVmWare overwrite it and copy it into the fabric or vcenter
	 * whose stale rows are later cleaned against it.
	 */
	static long _LastUpdateTime = 0;
	/**
	 * Wait value handed to attemptFabric by the purge methods. Each interrupted purge adds 1000 to
	 * it, so after two interrupts it is 4000, and nothing in this class lowers it again.
	 */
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
	
	/**
	 * Most of the Purge* constants that follow hold the same SQL that the doPurge* methods write
	 * inline. Each takes the id of the owning fabric, switch, ISL, NPV link, end port, enclosure
	 * or vcenter as its only parameter, except the host_map statement, which takes the vcenter id
	 * twice.
	 */
	final static String PurgeVSANByFabricIDSQL =
		"delete from vsan where fabric_id=?";
	
	final static String PurgeCfsRegionByFabricIDSQL =
		"delete from cfs_region where fabric_id=?";
	
	/**
	 * Finds licenses through a subquery on switch, so it matches rows only while the fabric's
	 * switch rows still exist. That holds in doPurgeFabricComponents, whose inline copy runs
	 * before the switch delete.
	 */
	final static String PurgeLicenseByFabricIDSQL =
		"delete from license where switch_id in (select id from switch where fabric_id =? )";
	
	final static String PurgeSwitchByFabricIDSQL =
		"delete from switch where fabric_id=?";
	
	final static String PurgeEndPortByFabricIDSQL =
		"delete from end_port where fabric_id=?";
	
	final static String PurgeIvrZoneByFabricIDSQL =
		"delete from zone where is_ivr=true and parent_id=?";
	
	/**
	 * Finds non-IVR zones by joining to vsan, so it must run while the fabric's vsan rows still
	 * exist.
	 */
	final static String PurgeEnfZoneByFabricIDSQL =
		"delete from zone where id in (select zone.id from vsan where zone.is_ivr=false and zone.parent_id=vsan.id and vsan.fabric_id=?)";

	/**
	 * Joins zone_member to zone and vsan, so members have to be removed before either their zones
	 * or the VSANs are deleted.
	 */
	final static String PurgeEnfZoneMemberByFabricIDSQL =
		"delete from zone_member where id in (select zone_member.id from zone, vsan where zone.is_ivr=false and zone_member.zone_id=zone.id and zone.parent_id=vsan.id and vsan.fabric_id=?)";
	
	final static String PurgeIvrZoneMemberByFabricIDSQL =
		"delete from zone_member where id in (select zone_member.id from zone, vsan where zone.is_ivr=true and zone_member.zone_id=zone.id and zone.parent_id=?) ";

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
	
	final static String PurgeIslsBySwitchPortID1SQL =
		"delete from isl where port1_id in (select switch_port.id from switch, switch_port where switch_port.switch_id= switch.id and switch.id=?)";
	
	final static String PurgeNpvsBySwitchID1SQL =
		"delete from npv_link where core_switch_id=?";
	
	final static String PurgeIslsBySwitchPortID2SQL =
		"delete from isl where port2_id in (select switch_port.id from switch, switch_port where switch_port.switch_id= switch.id and switch.id=?)";

	final static String PurgeNpvsBySwitchID2SQL =
		"delete from npv_link where np_switch_id=?";
	
	final static String PurgeEndPortsBySwitchPortIDSQL =
		"delete from end_port where switch_port_id in (select switch_port.id from switch, switch_port where switch_port.switch_id= switch.id and switch.id=?)";

	final static String PurgeVsanDoaminIdsBySwitchIDSQL =
		"delete from vsan_domain_info where switch_id=?";
	
	final static String PurgeSwitchMgmtAddressBySwitchIDSQL =
		"delete from switch_mgmt_address where switch_id=?";
	
	final static String PurgeUcsBladesBySwitchIDSQL =
		"delete from ucs_blade where switch_id=?";
	
	final static String PurgeStatisticsEndPortSQL =
		"delete from statistics where src_id in (select statistics.src_id from end_port ep where statistics.src_id=ep.id and ep.fabric_id=?)";
	
	final static String PurgeStatisticsIslSQL =
		"delete from statistics where src_id in (select statistics.src_id from switch_port sp, switch sw where statistics.src_id=sp.id and sp.switch_id = sw.id and sw.fabric_id=?)";
	
	final static String PurgePmCollectionSQL = 
		"delete from pm_collection where fabric_id=?";
	
	final static String PurgeUserFabricSQL =
		"delete from userfabric where fabric_id = ?";
	
	final static String PurgeSwitchPort1ByIslIDSQL = 
		"delete from switch_port where id in (select port1_id from isl where id=?)";
	
	final static String PurgeSwitchPort2ByIslIDSQL = 
			"delete from switch_port where id in (select port2_id from isl where id=?)";
	
	final static String PurgeVsanIslInfoByIslIDSQL =
		"delete from vsan_isl_info where isl_id=?";
	
	final static String PurgeVsanNpvlInfoByNpvlIDSQL =
		"delete from vsan_npvl_info where npvl_id=?";
	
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
	
	final static String PurgeVmDataStoreInfoByVCIDSQL =
		"delete from vm_datastore_info where vm_id in (select vm.id from vm where vm.vcenter_id=?)";
	
	final static String PurgeVmPhynicInfoByVCIDSQL =
		"delete from vm_phynic_info where vm_id in (select vm.id from vm where vm.vcenter_id=?)";
	
	final static String PurgeEnclDataStoreInfoByVCIDSQL =
		"delete from enc_datastore_info where datastore_id in (select data_store.id from data_store where data_store.vcenter_id=?)";
	
	/**
	 * This is an update, not a delete. Enclosures tied to the vcenter's vhosts are detached by
	 * setting vhost_id to -1 and is_vm_host to false, and the enclosure rows themselves are kept.
	 */
	final static String PurgeEnclosureByVCIDSQL =
		"update enclosure set vhost_id = -1, is_vm_host = false where vhost_id in (select vhost.id from vhost where vhost.vcenter_id=?)";
	
	/**
	 * Binds the vcenter id twice, once for the vhost branch and once for the lan_host branch. It
	 * also removes every map row whose host_id no longer exists in host, so it belongs after the
	 * host delete.
	 */
	final static String PurgeHostMapByVCIDSQL =
		"delete from host_map where vhost_id in (select vhost.id from vhost where vhost.vcenter_id=?) or lanhost_id in (select lan_host.id from lan_host where lan_host.vhost_id in (select vhost.id from vhost where vhost.vcenter_id=?)) or host_id not in (select host.id from host)";
		
	final static String PurgeHostByVCIDSQL =		
	    "delete from host where vhost_id in (select vhost.id from vhost where vhost.vcenter_id=?)";
	
	/**
	 * The vhost_id > 0 test leaves lan_host rows with a zero or negative vhost_id untouched, even
	 * when the subquery would match them.
	 */
	final static String PurgeLanHostByVCIDSQL =
		"delete from lan_host where vhost_id > 0 and vhost_id in (select vhost.id from vhost where vhost.vcenter_id=?)";
		
	// Alias
	final static String QueryDeviceAliasSQLByFabricID =
			"select id, cfs_region_id, wwn, alias from device_Alias where fabric_id=?";
	/**
	 * Built in the constructor from _deviceAliasTableName and _deviceAliasCols. getInsertSQL,
	 * getUpdateSQL and getDeleteSQL define the parameter layout that persistDeviceAliases binds.
	 */
	private String _insertDeviceAliasSQL = null;
	private String _updateDeviceAliasSQL = null;
	private String _deleteDeviceAliasSQL = null;
	/**
	 * Reads the ids already stored for one fabric. loadDeviceAliasIds turns them into the set that
	 * decides insert versus update in persistDeviceAliases.
	 */
	private String _loadDeviceAliasIdsSQL = "select id from device_alias where fabric_id=?";
	 
	final static String QueryFcAliasSQLByVsanID =
			"select id, wwn, alias from fc_Alias where vsan_id=?";
	/**
	 * Built in the constructor from _fcAliasTableName and _fcAliasCols and used only by
	 * persistFcAliases.
	 */
	private String _insertFcAliasSQL = null;
	private String _updateFcAliasSQL = null;
	private String _deleteFcAliasSQL = null;	
	/**
	 * Reads the ids already stored for one VSAN. loadFcAliasIds turns them into the set that
	 * persistFcAliases consults.
	 */
	private String _loadFcAliasIdsSQL = "select id from fc_alias where vsan_id=?";
	
	// NPVLINK
	final static String QueryNpvLinksSQLByFabricID =
			"select id, core_switch_id, np_switch_id, f_wwn, np_wwn, oper_status_cause," +
			"speed, is_present, f_port_index, np_port_index, is_channelmember, " +
			"channel_id, last_scan_time from npv_link where npv_link.id in " + 
			"(select npvLink1.id from switch s, fabric f, npv_link npvLink1 where npvLink1.core_switch_id=s.id " +
					"and s.fabric_id=f.id and f.id=?)";
	 
	/**
	 * Insert and update strings for npv_link, built from _npvLinkCols. No delete string is
	 * generated for this table.
	 */
	private String _insertNpvLinkSQL = null;
	private String _updateNpvLinkSQL = null;	
	/**
	 * Reaches NPV links through their core switch. A link therefore counts for the fabric that
	 * owns its core switch, whatever fabric its NP switch belongs to.
	 */
	private String _loadNpvLinkIdsSQL = "select npvLink1.id from switch s, fabric f, npv_link npvLink1 where npvLink1.core_switch_id=s.id and s.fabric_id=f.id and f.id=?";
	
	
	private String _deviceAliasTableName = "DEVICE_ALIAS";
	private String _fcAliasTableName = "FC_ALIAS";
	private String _npvLinkTableName = "NPV_LINK";
	/**
	 * Column order here is the binding order in persistDeviceAliases. An insert binds ID at 1 and
	 * the rest at 2 to 6, while an update binds FABRIC_ID through LAST_UPDATE_TIME at 1 to 5 and
	 * puts ID last at 6.
	 */
	private String[] _deviceAliasCols = {"ID", "FABRIC_ID", "CFS_REGION_ID", "WWN", "ALIAS", "LAST_UPDATE_TIME"};
	/**
	 * Five columns. An insert binds ID at 1 and VSAN_ID through LAST_UPDATE_TIME at 2 to 5. An
	 * update binds those four at 1 to 4 and the ID at 5, which is _fcAliasCols.length.
	 */
	private String[] _fcAliasCols = {"ID", "VSAN_ID", "WWN", "ALIAS", "LAST_UPDATE_TIME"};
	/**
	 * Fourteen columns, bound in this exact order by both persistNpvLinks overloads. CHANNEL_ID
	 * receives the parent link's id for a channel member and 0 for any other link.
	 */
	private String[] _npvLinkCols = {"ID", "CORE_SWITCH_ID", "NP_SWITCH_ID", "F_PORT_INDEX", "NP_PORT_INDEX", "F_WWN", 
			"NP_WWN", "OPER_STATUS_CAUSE", "SPEED", "IS_PRESENT", 
			"LAST_UPDATE_TIME", "LAST_SCAN_TIME", "IS_CHANNELMEMBER", "CHANNEL_ID"};

	/**
	 * All logging of this class goes to the fms.db category, including the per-statement delete
	 * counts at debug level.
	 */
	static Logger _Logger = LogManager.getLogger("fms.db");
	
	/**
	 * Hide constructor from other objects
	 */
	private InventoryPersistentManager(){
		// The generated SQL is built once, when the single instance is created. Device and FC
		// aliases get insert, update and delete strings, while NPV links get only insert and
		// update strings.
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
		// The first call builds the instance and every later call returns that same object.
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
			// The object builds its own statement from its current state. For an object that
			// already has an id, this is expected to update that row.
			ps = dbo.getUpdateSql(con);
			if(ps != null){
				ps.execute();
				int count = ps.getUpdateCount();
				// A count of zero means no row carried the object's id, for example because the
				// row was deleted since the object was loaded. Resetting the id to 0 before asking
				// the object again is what the second getUpdateSql call relies on to produce the
				// insert.
				if(count == 0) {
					_Logger.log(Level.INFO, "update 0 count, insert object: " + dbo.getClass().getName());
					dbo.setDBID(0L);

					ps1 = dbo.getUpdateSql(con);
					ps1.execute();
				}
			}
		} catch (SQLException ex) {
			// Errors are logged and rethrown unchanged. This overload never commits or rolls back,
			// because the caller owns the transaction on con.
			_Logger.log(Level.WARN, "persistDBObject", ex);
			throw ex;
        } finally {
			DbUtil.close(ps);
			DbUtil.close(ps1);
        }
	}
	
	public void persistDBObject(DBObjectIf dbo) throws DBException, SQLException{
		Connection con = null;
		try {
			// Single-object transaction on a fresh connection with auto-commit off, committed on
			// success. Only a SQLException rolls back; a DBException is logged and rethrown
			// without rollback. The connection is closed in every case.
			con = ConnectionManager.getConnection();
			con.setAutoCommit(false);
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
	 * Saves a fabric's SNMP credentials, the fabric row and the given switches in one transaction,
	 * so a failure in any of them rolls back all of them.
	 */
	public void persistDBObject(FabricImpl fab,	SwitchImpl[] sws) throws DBException, SQLException {
		Connection con = null;
		
		try {
			con = ConnectionManager.getConnection();
			con.setAutoCommit(false);
			
			//update fabric's user credential info
			SnmpUserImpl snmpUserImpl = new SnmpUserImpl(fab.getCredentials());
			// The user row is written first so that its id can be stored on the fabric with
			// setUserDBID before the fabric row itself is written.
			persistDBObject(con, snmpUserImpl);
			fab.setUserDBID(snmpUserImpl.getDBID());
			
			//update fabric
			persistDBObject(con, fab);
			
			//persist all switches
			for(int i=0; i<sws.length; i++){
				// A switch without a WWN is logged at debug level and left out; the remaining
				// switches are still written.
				if(sws[i].getWwn() == null){
					_Logger.debug("  skip persisting switch without wwn: " + sws[i]);
				} else {	
					persistDBObject(con, sws[i]);
				}
			}
			
			// One commit covers the user, the fabric and every switch written.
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

	/**
	 * Same switch loop as the fabric overload, but without credentials or the fabric row, and in
	 * its own transaction; any failure rolls back every switch.
	 */
	public void persistSwitches(SwitchImpl[] sws) throws DBException, SQLException {
		Connection con = null;
		
		try {
			con = ConnectionManager.getConnection();
			con.setAutoCommit(false);
			
			//persist all switches
			for(int i=0; i<sws.length; i++){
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
		// A null object or an id of 0 means no row was ever written for it, so there is nothing to
		// delete.
		if(dbo==null)return;
		
		long id = dbo.getDBID();
		if(id == 0){
			return;
		}
	
		Connection con = null;
		Statement st = null;
		try {
			// There is no auto-commit change and no commit here. The delete takes effect under
			// whatever commit mode the connection has when it is handed out.
			con = ConnectionManager.getConnection();
			// The table name comes from the object and the id is appended as a number. For
			// example, an object with table switch and id 42 gives "delete from switch where
			// id=42".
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


    /**
     * Writes every enclosure known to SanManager, each in its own transaction, then each fabric
     * through persistFabric. persistFabric takes its own connection and fabric lock per fabric. An
     * exception from one fabric propagates and the remaining fabrics are not persisted.
     */
    public void persistFabrics() throws DBException, SQLException
    {
        persistEnclosures();
        FabricImpl[] fabrics = SanManager.getInstance().getFabrics();
        if (fabrics != null) {
            for (int i = 0; i < fabrics.length; i++) {
                persistFabric(fabrics[i]);
            }
        }
    }

    /**
     * With updateZone set, the fabric's IVR enforced zones are rebuilt as ZoneImpl objects tied to
     * the fabric and inserted with new keys. The fabric then gets a fresh timestamp from the clock
     * and its row is written on the caller's connection.
     */
    public void persistFabricObject(FabricImpl fImpl, Connection con, boolean updateZone) throws DBException
            , SQLException
    {
        if (updateZone) {
            List<ZoneBase> zones = fImpl.getAllIvrEnforcedZones();
            if (zones != null && zones.size() > 0) {
                ZoneImpl[] zoneImpls = new ZoneImpl[zones.size()];
                for (int i = 0; ((zones != null) && (i < zones.size())); i++) {
                    zoneImpls[i] = new ZoneImpl(fImpl, zones.get(i));
                }
                persistZones(con, zoneImpls);
            }
            _Logger.debug("Persisted " + (zones == null ? 0 : zones.size()) + " IVR Zones");
        }
        // Persist the fabric
        _LastUpdateTime = System.currentTimeMillis();
        // _LastUpdateTime is static, so this also changes the value that any other persist pass
        // reads next. The fabric's row is stamped with this newer time when it is written again.
        fImpl.setLastUpdateTime(_LastUpdateTime);

        persistDBObject(con, fImpl);

    }

    /**
     * Inserts zones and members but never updates them. Every zone and member gets a new key from
     * Sequence, so callers have to delete the old rows first, as persistFabric does with its zone
     * delete statements before any zone is written.
     */
    private void persistZones(Connection con, ZoneImpl[] zones) throws SQLException
    {
        if (con == null || zones == null || zones.length == 0)
            return;

        PreparedStatement insertZoneStat = null, insertZoneMemberStat = null;
        int zmPersisted = 0;
        // The flag is taken from the first zone alone and only changes the wording of the trace
        // line.
        boolean ivr = zones[0].getFabric() != null;

        try {
            insertZoneStat = con.prepareStatement(ZoneImpl.getInsertSqlStr());
            insertZoneMemberStat = con.prepareStatement(ZoneMemberImpl.getInsertSqlStr());

            for (int i = 0; i < zones.length; i++) {
                // The zone gets its key before its statement is set up and before its members are
                // built from it, so the members are created from a zone that already has its id.
                zones[i].setDBID(Sequence.getSequence().getPK());
                zones[i].setupInsertStatement(insertZoneStat);
                insertZoneStat.addBatch();
                // The zone batch is sent early only when the index is above 100 and a multiple of
                // 100, that is at 200, 300 and so on. With 150 zones, nothing is sent until the
                // final executeBatch after the loop.
                if (i > 100) {
                    if (i % 100 == 0) {
                        insertZoneStat.executeBatch();
                    }
                }
                _Logger.trace("\tpersisting zone " + zones[i].getBaseObject().getName());

                Array zoneMems = zones[i].getBaseObject().getMembers();
                if (zoneMems != null && zoneMems.size() != 0) {
                    for (int j = 0; j < zoneMems.size(); j++) {
                        ZoneMemberBase zm = (ZoneMemberBase) zoneMems.elementAt(j);
                        ZoneMemberImpl zoneMemImpl = new ZoneMemberImpl(zones[i], zm);
                        zoneMemImpl.setDBID(Sequence.getSequence().getPK());
                        // setEndPort and setFcPort run before setupInsertStatement, so whatever
                        // they resolve for the member is included in its row.
                        zoneMemImpl.setEndPort();
                        zoneMemImpl.setFcPort();
                        zoneMemImpl.setupInsertStatement(insertZoneMemberStat);
                        insertZoneMemberStat.addBatch();
                        _Logger.trace("\tzone member" + zm.toString());
                        zmPersisted++;
                    }//loop thru. all zone mem
                    // The member batch is sent once for each zone that has members. Depending on
                    // the zone count, the zone's own row may still be waiting in the zone batch at
                    // that moment.
                    insertZoneMemberStat.executeBatch();
                }//zone has mem.
            }
            // Sends the zone rows still batched. For fewer than 201 zones, this is the only point
            // at which zone rows reach the database.
            insertZoneStat.executeBatch();
            _Logger.trace("Persisted " + zmPersisted + (ivr ? " IVR Zone Members " : "Zones Members "));
        } finally{
            DbUtil.close(insertZoneStat);
            DbUtil.close(insertZoneMemberStat);
        }

    }

    /**
     * Upserts one VSAN's FC aliases on the caller's connection. The set of alias ids already
     * stored for the VSAN decides the path. An alias whose id is in the set is updated only when
     * it is modified. Any other alias gets a new key from Sequence and is inserted, and that key
     * is added to the set.
     */
    private void persistFcAliases(Connection con, VsanImpl vsan, FcPortAlias[] fcAliases)
            throws DBException, SQLException
    {
        if (fcAliases == null || fcAliases.length == 0)
            return;

        HashSet hash = this.loadFcAliasIds(vsan, con);
        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement stat = null;
        try {

            updateStat = con.prepareStatement(_updateFcAliasSQL);
            insertStat = con.prepareStatement(_insertFcAliasSQL);

            int index;
            for (int i = 0; i < fcAliases.length; i++) {
                index = 1;
                long id = fcAliases[i].getDBID();
                if (hash.contains(new Long(id))){
                    // An unmodified alias that already has a row is skipped entirely. It is
                    // neither rewritten nor registered with the fabric through addAlias.
                    if (!fcAliases[i].isModified())
                        continue;
                    stat = updateStat;
                    // The update string puts ID after the other four columns, so it is bound at
                    // _fcAliasCols.length, which is 5. index stays at 1, so VSAN_ID, WWN, ALIAS
                    // and LAST_UPDATE_TIME then land at 1 to 4.
                    stat.setLong(_fcAliasCols.length, id);
                } else {
                    id = Sequence.getSequence().getPK();
                    hash.add(new Long(id));
                    fcAliases[i].setDBID(id);
                    stat = insertStat;
                    // The insert string starts with ID, so the id takes parameter 1 and the four
                    // remaining columns shift to 2 through 5.
                    stat.setLong(index++ , id);
                }
                stat.setLong(index++ , vsan.getDBID());
                stat.setBytes(index++ , fcAliases[i].getWwn().getValue());
                stat.setString(index++ , fcAliases[i].getAlias());
                // Each written row gets the current time, which is later than the fabric timestamp
                // set at the start of the pass. That is how the fc_alias cleanup in
                // persistFabricMisc tells refreshed rows from stale ones.
                stat.setTimestamp(index++ , new Timestamp(System.currentTimeMillis()));

                stat.addBatch();
                // Only inserted or updated aliases reach the fabric's alias registry at this
                // point.
                vsan.getFabric().addAlias(fcAliases[i]);
            }
            // Inserts are sent before updates. Both batches were filled in the same single pass
            // over the array.
            insertStat.executeBatch();
            updateStat.executeBatch();
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            hash.clear();
            hash = null;
        }

    }

    /**
     * Upserts switch ports on the caller's connection. A port without an id is first matched with
     * its existence query; if still unmatched, it gets a new key and joins the insert batch. A
     * matched port is updated at once, but only when its base object is modified. An update that
     * touches no row re-inserts the port under a new key.
     */
    public void persistSwitchPorts(Connection con, FcPortImpl[] switchPorts,FabricImpl fImpl)
            throws SQLException
    {
        if (con == null || switchPorts == null || switchPorts.length == 0)
            return;

        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat  = null;

        try {
            insertStat = con.prepareStatement(FcPortImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(FcPortImpl.getUpdateSqlStr());
            checkStat = con.prepareStatement(FcPortImpl.getCheckExistenceSqlStr());

            for (int i = 0; i < switchPorts.length; i++) {
                // Preexisted in DB ? update it
                if (switchPorts[i].getDBID() == 0L) {
                    switchPorts[i].setupCheckExistenceStatement(checkStat);
                    checkPreexistRecord(switchPorts[i], checkStat);
                }
                if (switchPorts[i].getDBID() == 0L) {
                    switchPorts[i].setDBID(Sequence.getSequence().getPK());
                    switchPorts[i].setupInsertStatement(insertStat);
                    insertStat.addBatch();
                }
                else if (switchPorts[i].getBaseObject().isModified()) {
                    switchPorts[i].setupUpdateStatement(updateStat);
                    if (updateStat.executeUpdate() < 1) {
                        // Update didn't succeed for some reason
                        switchPorts[i].setDBID(Sequence.getSequence().getPK());
                        switchPorts[i].setupInsertStatement(insertStat);
                        insertStat.addBatch();
                    }
                }
                // Every port in the array, unmodified ones included, is added to the fabric and
                // flagged flushed. cleanSwitchPort deletes the ports it iterates that lack this
                // flag, so a port that never passes through here is a deletion candidate at the
                // end of the pass.
                fImpl.addSwitchPort(switchPorts[i]);
                switchPorts[i].getBaseObject().setFlushed(true);
            }
            // Updates already ran one statement at a time inside the loop; only inserts are
            // batched.
            insertStat.executeBatch();
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }


    }

    /**
     * Same upsert pattern as switch ports, except that an existing datastore is updated every
     * time, with no modified check. A fallback insert after a failed update takes a new key.
     */
    private void persistDataStores(Connection con, DataStoreImpl[] dataStores, FabricImpl fImpl)
            throws SQLException
    {
        if (con == null || dataStores == null || dataStores.length == 0)
            return;

        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat  = null;

        try {
            insertStat = con.prepareStatement(DataStoreImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(DataStoreImpl.getUpdateSqlStr());
            checkStat = con.prepareStatement(DataStoreImpl.getCheckExistenceSqlStr());

            for (int i = 0; i < dataStores.length; i++) {
                // Preexisted in DB ? update it
                if (dataStores[i].getDBID() == 0L) {
                    dataStores[i].setupCheckExistenceStatement(checkStat);
                    checkPreexistRecord(dataStores[i], checkStat);
                }
                if (dataStores[i].getDBID() == 0L) {
                    dataStores[i].setDBID(Sequence.getSequence().getPK());
                    dataStores[i].setupInsertStatement(insertStat);
                    insertStat.addBatch();
                }
                else {
                    // Runs for every matched datastore regardless of whether anything changed, so
                    // each datastore's row is rewritten on each pass.
                    dataStores[i].setupUpdateStatement(updateStat);
                    if (updateStat.executeUpdate() < 1) {
                        // Update didn't succeed for some reason
                        dataStores[i].setDBID(Sequence.getSequence().getPK());
                        dataStores[i].setupInsertStatement(insertStat);
                        insertStat.addBatch();
                    }
                }
            }
            insertStat.executeBatch();
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }
    }

    /**
     * Link rows between an enclosure and a datastore. No key is drawn from Sequence. For these
     * objects checkPreexistRecord sets the id to 1 when a row matches and to 0 otherwise, so here
     * the id only flags whether the link row exists.
     */
    private void persistEnclDataStores(Connection con, EnclDataStoreImpl[] enclDataStores)
            throws SQLException
    {
        if (con == null || enclDataStores == null || enclDataStores.length == 0)
            return;

        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat  = null;

        try {
            insertStat = con.prepareStatement(EnclDataStoreImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(EnclDataStoreImpl.getUpdateSqlStr());
            checkStat = con.prepareStatement(EnclDataStoreImpl.getCheckExistenceSqlStr());

            for (int i = 0; i < enclDataStores.length; i++) {
                // Preexisted in DB ? update it
                if (enclDataStores[i].getDBID() == 0L) {
                    enclDataStores[i].setupCheckExistenceStatement(checkStat);
                    checkPreexistRecord(enclDataStores[i], checkStat);
                }
                // Still 0 means the existence query found no link row, so the link is inserted.
                // Otherwise it is updated, and re-inserted if the update touched nothing.
                if (enclDataStores[i].getDBID() == 0L) {
                    enclDataStores[i].setupInsertStatement(insertStat);
                    insertStat.addBatch();
                }
                else {
                    enclDataStores[i].setupUpdateStatement(updateStat);
                    if (updateStat.executeUpdate() < 1) {
                        // Update didn't succeed for some reason
                        enclDataStores[i].setupInsertStatement(insertStat);
                        insertStat.addBatch();
                    }
                }
            }
            insertStat.executeBatch();
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }

    }

    /**
     * Same existence-flag pattern as persistEnclDataStores, applied to VM-to-datastore link rows,
     * with the id set to 1 or 0 by checkPreexistRecord.
     */
    private void persistVmDataStores(Connection con, VmDataStoreImpl[] vmDataStores)
            throws SQLException
    {
        if (con == null || vmDataStores == null || vmDataStores.length == 0)
            return;

        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat  = null;

        try {
            insertStat = con.prepareStatement(VmDataStoreImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(VmDataStoreImpl.getUpdateSqlStr());
            checkStat = con.prepareStatement(VmDataStoreImpl.getCheckExistenceSqlStr());

            for (int i = 0; i < vmDataStores.length; i++) {
                // Preexisted in DB ? update it
                if (vmDataStores[i].getDBID() == 0L) {
                    vmDataStores[i].setupCheckExistenceStatement(checkStat);
                    checkPreexistRecord(vmDataStores[i], checkStat);
                }
                if (vmDataStores[i].getDBID() == 0L) {
                    vmDataStores[i].setupInsertStatement(insertStat);
                    insertStat.addBatch();
                }
                else {
                    vmDataStores[i].setupUpdateStatement(updateStat);
                    if (updateStat.executeUpdate() < 1) {
                        // Update didn't succeed for some reason
                        vmDataStores[i].setupInsertStatement(insertStat);
                        insertStat.addBatch();
                    }
                }
            }
            insertStat.executeBatch();
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }

    }

    /**
     * Same existence-flag pattern for VM-to-physical-NIC link rows, which persistVIVirtualMachines
     * builds from each VM's NICs resolved on its vHost.
     */
    private void persistVmPhynics(Connection con, VmPhynicImpl[] vmPhynics)
            throws SQLException
    {
        if (con == null || vmPhynics == null || vmPhynics.length == 0)
            return;

        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat  = null;

        try {
            insertStat = con.prepareStatement(VmPhynicImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(VmPhynicImpl.getUpdateSqlStr());
            checkStat = con.prepareStatement(VmPhynicImpl.getCheckExistenceSqlStr());

            for (int i = 0; i < vmPhynics.length; i++) {
                // Preexisted in DB ? update it
                if (vmPhynics[i].getDBID() == 0L) {
                    vmPhynics[i].setupCheckExistenceStatement(checkStat);
                    checkPreexistRecord(vmPhynics[i], checkStat);
                }
                if (vmPhynics[i].getDBID() == 0L) {
                    vmPhynics[i].setupInsertStatement(insertStat);
                    insertStat.addBatch();
                }
                else {
                    vmPhynics[i].setupUpdateStatement(updateStat);
                    if (updateStat.executeUpdate() < 1) {
                        // Update didn't succeed for some reason
                        vmPhynics[i].setupInsertStatement(insertStat);
                        insertStat.addBatch();
                    }
                }
            }
            insertStat.executeBatch();
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }

    }

    /**
     * New ISLs get a key from Sequence, join the insert batch and are registered with the fabric
     * through addIsl, except port-channel members. Existing ISLs are updated unconditionally and
     * are not registered again.
     */
    private void persistIsls(Connection con, IslImpl[] isls, FabricImpl fImpl)
            throws SQLException
    {

        if (con == null || isls == null || isls.length == 0)
            return;

        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat  = null;

        try {
            insertStat = con.prepareStatement(IslImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(IslImpl.getUpdateSqlStr());
            checkStat = con.prepareStatement(IslImpl.getCheckExistenceSqlStr());

            for (int i = 0; i < isls.length; i++) {
                if (isls[i].getDBID() == 0L) {
                    isls[i].setupCheckExistenceStatement(checkStat);
                    checkPreexistRecord(isls[i], checkStat);
                }
                if (isls[i].getDBID() == 0L) {
                    isls[i].setDBID(Sequence.getSequence().getPK());
                    isls[i].setupInsertStatement(insertStat);
                    insertStat.addBatch();
                    // A ChannelMemberIsl is stored as a row but not added to the fabric. Its
                    // insert was already batched before this check, so only the registration is
                    // skipped.
                    if (isls[i] instanceof ChannelMemberIsl) {
                        continue;
                    }
                    fImpl.addIsl(isls[i]);
                }
                else {
                    isls[i].setupUpdateStatement(updateStat);
                    if (updateStat.executeUpdate() < 1) {
                        // update didn't succeed for some reason
                        isls[i].setDBID(Sequence.getSequence().getPK());
                        isls[i].setupInsertStatement(insertStat);
                        insertStat.addBatch();
                    }
                }
            }
            insertStat.executeBatch();
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }
    }

    /**
     * VSAN-to-ISL membership rows, using the 0/1 existence flag from checkPreexistRecord instead
     * of a key.
     */
    private void persistVsanIsls(Connection con, VsanISLImpl[] vsanIsls)
            throws SQLException
    {

        if (con == null || vsanIsls == null || vsanIsls.length == 0)
            return;

        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat  = null;

        try {
            insertStat = con.prepareStatement(VsanISLImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(VsanISLImpl.getUpdateSqlStr());
            checkStat = con.prepareStatement(VsanISLImpl.getCheckExistenceSqlStr());

            for (int i = 0; i < vsanIsls.length; i++) {
                if (vsanIsls[i].getDBID() == 0L) {
                    vsanIsls[i].setupCheckExistenceStatement(checkStat);
                    checkPreexistRecord(vsanIsls[i], checkStat);
                }
                if (vsanIsls[i].getDBID() == 0L) {
                    vsanIsls[i].setupInsertStatement(insertStat);
                    insertStat.addBatch();
                }
                else {
                    vsanIsls[i].setupUpdateStatement(updateStat);
                    if (updateStat.executeUpdate() < 1) {
                        // Update didn't succeed for some reason
                        vsanIsls[i].setupInsertStatement(insertStat);
                        insertStat.addBatch();
                    }
                }
            }
            insertStat.executeBatch();
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }
    }

    /**
     * VSAN-to-NPV-link membership rows, with the same 0/1 existence flag from checkPreexistRecord
     * and the same update-then-insert fallback.
     */
    private void persistVsanNpvls(Connection con, VsanNpvLinkImpl[] vsanNpvls)
            throws SQLException
            {

        if (con == null || vsanNpvls == null || vsanNpvls.length == 0)
            return;

        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat  = null;

        try {
            insertStat = con.prepareStatement(VsanNpvLinkImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(VsanNpvLinkImpl.getUpdateSqlStr());
            checkStat = con.prepareStatement(VsanNpvLinkImpl.getCheckExistenceSqlStr());

            for (int i = 0; i < vsanNpvls.length; i++) {
                if (vsanNpvls[i].getDBID() == 0L) {
                    vsanNpvls[i].setupCheckExistenceStatement(checkStat);
                    checkPreexistRecord(vsanNpvls[i], checkStat);
                }
                if (vsanNpvls[i].getDBID() == 0L) {
                    vsanNpvls[i].setupInsertStatement(insertStat);
                    insertStat.addBatch();
                }
                else {
                    vsanNpvls[i].setupUpdateStatement(updateStat);
                    if (updateStat.executeUpdate() < 1) {
                        // Update didn't succeed for some reason
                        vsanNpvls[i].setupInsertStatement(insertStat);
                        insertStat.addBatch();
                    }
                }
            }
            insertStat.executeBatch();
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }
            }

    /**
     * Upserts end ports and deletes the fabric's other stored end ports. existingEndportIds starts
     * as the fabric's map of known end-port ids, and each end port written here is removed from
     * it. Whatever remains, plus the fabric's remove list, is deleted at the end. With known ids
     * 11, 12 and 13 and end ports 11 and 13 in the array, only 12 is deleted.
     */
    private void persistEndPorts(Connection con, EndPortImpl[] endPorts, FabricImpl fimpl) throws SQLException{
        // Fetched before the empty check. When the array is null or empty the method returns at
        // once, and no stale end port is deleted.
        Map<Long, Long> existingEndportIds = fimpl.getEndPortDbIds(); 
        if (con == null || endPorts == null || endPorts.length == 0) {
            return;
        }
        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat = null;
        PreparedStatement deleteStat = null;

        try {
            insertStat = con.prepareStatement(EndPortImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(EndPortImpl.getUpdateSqlStr());
            deleteStat = con.prepareStatement(EndPortImpl.getDeleteSqlStr());
            checkStat = con.prepareStatement(EndPortImpl.getCheckExistenceSqlStr());

        for (int i = 0; i < endPorts.length; i++) {
            if (endPorts[i].getDBID() == 0) {
                endPorts[i].setupCheckExistenceStatement(checkStat);
                checkPreexistRecord(endPorts[i], checkStat);
            }

            if (endPorts[i].getDBID() == 0) {
                endPorts[i].setDBID(Sequence.getSequence().getPK());
                endPorts[i].setupInsertStatement(insertStat);
                // New end ports are executed one by one instead of batched, and each is registered
                // by id with the fabric right after its insert.
                insertStat.execute();
                fimpl.addEndPortById(endPorts[i]);
            } else {
                // Update only when modified.
                if (endPorts[i].getBaseObject().isModified()) {
                    endPorts[i].setupUpdateStatement(updateStat);
                    if (updateStat.executeUpdate() < 1) {
                        // The fallback insert reuses the port's existing id rather than drawing a
                        // new key.
                        endPorts[i].setupInsertStatement(insertStat);
                        insertStat.execute(); 
                    }
                }
            }
            // Runs for every end port, new or existing, so the fabric's by-id view covers the
            // whole array.
            fimpl.addEndPortById(endPorts[i]);
            // A freshly inserted port's id was never in the map, so for new ports this removes
            // nothing.
            existingEndportIds.remove(endPorts[i].getDBID());
        }
        // The ids still left belong to end ports that the fabric knew but that were not in this
        // array.
        for(long  id : existingEndportIds.keySet()){
            deleteStat.setLong(1, id);
            deleteStat.addBatch();
        }
        // Ports queued for removal on the fabric are deleted too, even when they were among those
        // just written.
        for(EndPortImpl ep : fimpl.getEndPortRemoveList()){
            deleteStat.setLong(1, ep.getDBID());
            deleteStat.addBatch();
        }
        deleteStat.executeBatch();

        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
            DbUtil.close(deleteStat);
        }        
    }

    /**
     * VSAN membership rows of end ports, with the 0/1 existence flag from checkPreexistRecord and
     * the usual fallback insert.
     */
    private void persistVsanEndPorts(Connection con, VsanNxPortImpl[] vEndPorts)
    throws SQLException{
        if (con == null || vEndPorts == null || vEndPorts.length == 0) {
            return;
        }
        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat = null;

        try {
            insertStat = con.prepareStatement(VsanNxPortImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(VsanNxPortImpl.getUpdateSqlStr());
            checkStat = con.prepareStatement(VsanNxPortImpl.getCheckExistenceSqlStr());

        for (int i = 0; i < vEndPorts.length; i++) {
            // DB ID only exists for previously persisted ones.
            if (vEndPorts[i].getDBID() == 0) {
                vEndPorts[i].setupCheckExistenceStatement(checkStat);
                checkPreexistRecord(vEndPorts[i], checkStat);
            }

            if (vEndPorts[i].getDBID() == 0) {
                vEndPorts[i].setupInsertStatement(insertStat);
                insertStat.addBatch();
            } else {
                vEndPorts[i].setupUpdateStatement(updateStat);
                if (updateStat.executeUpdate() < 1) {
                    vEndPorts[i].setupInsertStatement(insertStat);
                    insertStat.addBatch();
                }
            }
            }
            insertStat.executeBatch();

        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }
    }

    /**
     * Upserts the fabric's CFS regions on the caller's connection. A null region array returns
     * immediately; an empty one still prepares the statements and sends an empty batch.
     */
    public void persistFabricCfsRegions(FabricImpl fImpl, Connection con)
    throws DBException, SQLException 
    {
        CfsRegionImpl[] cfsRegions = fImpl.getCfsRegions();
        if (cfsRegions == null) {
            return;
        }
        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat = null;
        try {
            insertStat = con.prepareStatement(CfsRegionImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(CfsRegionImpl.getUpdateSqlStr());
            checkStat = con.prepareStatement(CfsRegionImpl.getCheckExistenceSqlStr());
            for (int i = 0; i < cfsRegions.length; i++) {
                // DB ID only exists for previously persisted ones.
                if (cfsRegions[i].getDBID() == 0) {
                    cfsRegions[i].setupCheckExistenceStatement(checkStat);
                    checkPreexistRecord(cfsRegions[i], checkStat);
                }
    
                if (cfsRegions[i].getDBID() == 0) {
                    cfsRegions[i].setDBID(Sequence.getSequence().getPK());
                    cfsRegions[i].setupInsertStatement(insertStat);
                    insertStat.addBatch();
                } else {
                    cfsRegions[i].setupUpdateStatement(updateStat);
                    if (updateStat.executeUpdate() < 1) {
                        cfsRegions[i].setupInsertStatement(insertStat);
                        insertStat.addBatch();
                    }
                }
            }
            insertStat.executeBatch();
    
            _Logger.debug("  persist " + ((cfsRegions == null)? 0 : cfsRegions.length) + " VSANs");
    
        } catch (SQLException ex) {
            // A SQLException is logged and rethrown, so the caller's transaction can roll back.
            _Logger.log(Level.WARN, "persistFabricVsans", ex);
            throw ex;
        } catch (Exception ex) {
            // Any other exception is only logged. The fabric pass then continues, and whatever
            // regions were already executed stay in the transaction.
            _Logger.log(Level.WARN, "persistFabricVsans", ex);
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }
    }

    /**
     * Upserts the fabric's VSANs, then each VSAN's FC aliases. Only SQLException propagates; any
     * other exception is logged and swallowed, and the VSAN rows already written stay in the
     * caller's transaction.
     */
    public void persistFabricVsans(FabricImpl fImpl, Connection con)
    throws DBException, SQLException
    {
        VsanImpl[] vsans = fImpl.getVsans();
        if (vsans == null) {
            return;
        }
        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat = null;
        try {
            insertStat = con.prepareStatement(VsanImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(VsanImpl.getUpdateSqlStr());
            checkStat = con.prepareStatement(VsanImpl.getCheckExistenceSqlStr());

        for (int i = 0; i < vsans.length; i++) {
            // DB ID only exists for previously persisted ones.
            if (vsans[i].getDBID() == 0) {
                vsans[i].setupCheckExistenceStatement(checkStat);
                checkPreexistRecord(vsans[i], checkStat);
            }

            if (vsans[i].getDBID() == 0) {
                vsans[i].setDBID(Sequence.getSequence().getPK());
                vsans[i].setupInsertStatement(insertStat);
                insertStat.addBatch();
            } else {
                vsans[i].setupUpdateStatement(updateStat);
                if (updateStat.executeUpdate() < 1) {
                    vsans[i].setupInsertStatement(insertStat);
                    insertStat.addBatch();
                }
            }
        }
        // The VSAN inserts are sent before any alias work because each alias row carries
        // vsan.getDBID(), and loadFcAliasIds looks up existing aliases by that id.
        insertStat.executeBatch();

        _Logger.debug("  persist " + ((vsans == null)? 0 : vsans.length) + " VSANs");

        // FC aliases are handled VSAN by VSAN, and each call first loads that VSAN's stored alias
        // ids.
        for (int i = 0; i < vsans.length; i++) {
            // process fc aliases
            FcPortAlias[] fcAliases = vsans[i].getFcAliases();

            persistFcAliases(con, vsans[i], fcAliases);

        }
        } catch (SQLException ex) {
            _Logger.log(Level.WARN, "persistFabricVsans", ex);
            throw ex;
        } catch (Exception ex) {
            _Logger.log(Level.WARN, "persistFabricVsans", ex);
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }
    }

    /**
     * Inserts the enforced zones of every VSAN through persistZones, one call per VSAN, with the
     * VSAN as each zone's parent. persistFabric deletes the old zone rows before this runs.
     */
    public void persistFabricEnfZones(FabricImpl fImpl, Connection con)
    throws DBException, SQLException 
    {
        VsanImpl[] vsans = fImpl.getVsans();
        if (vsans == null) {
            return;
        }

        try {
            int zmCount = 0;
            for (int i = 0; i < vsans.length; i++) {
                ZoneBase[] zones = vsans[i].getEnforcedZones();
    
                if (zones != null && zones.length != 0) {
                    zmCount += zones.length;
                    ZoneImpl[] zoneImpls = new ZoneImpl[zones.length];
                    for(int j = 0; j < zones.length; j++) {
                        zoneImpls[j] = new ZoneImpl(vsans[i], zones[j]);
                    }
                    persistZones(con, zoneImpls);
                }
            }
        } catch (SQLException ex) {
            _Logger.log(Level.WARN, "persistFabricEnfZones", ex);
            throw ex;
        } catch (Exception ex) {
            // A non-SQL exception is logged and swallowed. Because the catch sits outside the
            // loop, the remaining VSANs are then skipped.
            _Logger.log(Level.WARN, "persistFabricEnfZones", ex);
        }
    }

    /**
     * Upserts the fabric's switches and then replaces each switch's management addresses. A switch
     * without an id is matched by fabric and WWN when it has a WWN, otherwise by fabric and IP
     * address. Switch rows are executed one at a time, and an update touching no row is followed
     * by an insert.
     */
    public void persistFabricSwitches(FabricImpl fImpl, Connection con)
    throws DBException, SQLException 
    {
        SwitchImpl[] sws = fImpl.getSwitches();
        if (sws == null) {
            return;
        }
        PreparedStatement insertSwitchStat = null;
        PreparedStatement updateSwitchStat = null;
        PreparedStatement checkSwitchByFabricIdIpStat = null;
        PreparedStatement checkSwitchByFabricIdWwnStat = null;

        try {
            insertSwitchStat = con.prepareStatement(SwitchImpl.getInsertSqlStr());
            updateSwitchStat = con.prepareStatement(SwitchImpl.getUpdateSqlStr());
            checkSwitchByFabricIdIpStat = con.prepareStatement(SwitchImpl.getCheckExistenceByFabricIdIpSqlStr());
            checkSwitchByFabricIdWwnStat = con.prepareStatement(SwitchImpl.getCheckExistenceByFabricIdWwnSqlStr());

        for (int i = 0; i < sws.length; i++) {
            // DB ID only exists for previously persisted ones.
            if (sws[i].getDBID() == 0) {
				// The WWN lookup takes precedence; the IP lookup runs only when the WWN is null.
				if (sws[i].getWwn() != null) {
	                sws[i].setupCheckExistenceByFabricIdWwnStatement(checkSwitchByFabricIdWwnStat);
	                checkPreexistRecord(sws[i], checkSwitchByFabricIdWwnStat);					
				} else if (sws[i].getInetAddress() != null) {
	                sws[i].setupCheckExistenceByFabricIdIpStatement(checkSwitchByFabricIdIpStat);
	                checkPreexistRecord(sws[i], checkSwitchByFabricIdIpStat);
				} 
            }

            // A switch without a WWN is never inserted or updated. If the IP lookup gave it an id,
            // its management addresses are still rewritten in the loop that follows.
            if (sws[i].getWwn() == null) {
                _Logger.debug("  skip persisting switch without wwn: " + sws[i]);
            } else if (sws[i].getDBID() == 0) {
                sws[i].setDBID(Sequence.getSequence().getPK());
                sws[i].setupInsertStatement(insertSwitchStat);
                insertSwitchStat.execute();
            } else {
                sws[i].setupUpdateStatement(updateSwitchStat);
                int updateRes = updateSwitchStat.executeUpdate();
                if (updateRes < 1) {    // Another chance. Insert if Update failed
                   sws[i].setupInsertStatement(insertSwitchStat);
                   insertSwitchStat.execute();
               }
            }
        }
        } finally {
            DbUtil.close(insertSwitchStat);
            DbUtil.close(updateSwitchStat);
            DbUtil.close(checkSwitchByFabricIdIpStat);
            DbUtil.close(checkSwitchByFabricIdWwnStat);
        }

        // Runs after the switch statements are closed. persistSwitchMgmtAddresses returns without
        // action for switches whose id is still 0.
        for (int i = 0; i < sws.length; i++) {
            // persist mgmt addresses
            persistSwitchMgmtAddresses(con, sws[i]);
        }

        _Logger.debug("  persist " + ((sws == null)? 0 : sws.length) + " Switches");
    }

    /**
     * Replaces rather than merges: every stored address of the switch is deleted, then the current
     * non-null addresses are inserted with one shared timestamp and a NULL mgmt_type.
     */
    public void persistSwitchMgmtAddresses(Connection con, SwitchImpl sw)
    throws SQLException {
        if (con == null || sw == null || sw.getDBID() == 0) {
            return;
        }

        long switchId = sw.getDBID();

        PreparedStatement deletMgmtAddrStat = null;
        PreparedStatement insertMgmtAddrStat = null;
        try {
            final Timestamp time = new Timestamp(System.currentTimeMillis());

            // The delete runs even when the switch now reports no addresses, which leaves it with
            // none stored.
            deletMgmtAddrStat = con.prepareStatement(
                    "delete from switch_mgmt_address where switch_id= ?");
            deletMgmtAddrStat.setLong(1, switchId);
            deletMgmtAddrStat.execute();

    
            InetAddress[] addrs = sw.getManagementAddresses();
            if (addrs != null) {
                insertMgmtAddrStat = con.prepareStatement(
                        "insert into switch_mgmt_address (" +
                        "switch_id, " +
                        "mgmt_address, " +
                        "mgmt_type, " +
                        "last_update_time) " +
                        "values (?,?,?,?)");    
                for (int i = 0; i < addrs.length; i++) {
                    if (addrs[i] != null) {
                        insertMgmtAddrStat.setLong(1, switchId);
                        // InetAddress.getAddress gives the raw bytes, 4 for IPv4 and 16 for IPv6,
                        // and those are what is stored.
                        insertMgmtAddrStat.setBytes(2, addrs[i].getAddress());
                        insertMgmtAddrStat.setNull(3, Types.SMALLINT);
                        insertMgmtAddrStat.setTimestamp(4, time);
                        insertMgmtAddrStat.addBatch();
                    }
                }
                // If the array holds only nulls the batch is empty, and no row is inserted.
                insertMgmtAddrStat.executeBatch();
            }

            // The logged count is the array length, nulls included.
            _Logger.trace("  persist " + ((addrs == null)? 0 : addrs.length) + " mgmt addresses for " + sw.getIpAddress());

        } finally {
            DbUtil.close(deletMgmtAddrStat);
            DbUtil.close(insertMgmtAddrStat);
        }
    }

    /**
     * Collects the ports each switch reports from findSMEPorts and resolves each through
     * getFcPortImpl. It copies the SME state and cluster id onto the resolved port, then saves all
     * of them in one persistSwitchPorts call. Null switches and null port lists are skipped.
     */
    public void persistSMEPorts(FabricImpl fImpl, Connection con)
    throws DBException, SQLException 
    {
        ArrayList<FcPortImpl> switchPorts = new ArrayList<FcPortImpl>();
        SwitchImpl[] sws = fImpl.getSwitches();
        for (int i = 0; sws != null && i < sws.length; i++) {
            if (sws[i] == null) {
                continue; 
            }
            List smePorts = sws[i].findSMEPorts();
            if (smePorts == null) {
                continue;
            }
            Iterator it = smePorts.iterator();
            while (it.hasNext()) {
                FcPortBase smePort = (FcPortBase) it.next();
                              
                FcPortImpl spImpl = getFcPortImpl(sws[i],
                    smePort.getIfIndex(), smePort.getIfSpeed(), 
                    false, smePort.getFcConnectorType());
                spImpl.setSMEState(smePort.getSMEState());
                spImpl.setClusterId(smePort.getClusterId());
                switchPorts.add(spImpl);

            }
        }

        // Going through persistSwitchPorts also registers these ports with the fabric and flags
        // them flushed, which keeps them out of cleanSwitchPort's deletes.
        persistSwitchPorts(con, 
            switchPorts.toArray(new FcPortImpl[switchPorts.size()]), fImpl);

    }    

    /**
     * Same collect-resolve-save pattern for the ports from findGigaEthPorts, copying interface
     * type and operational status before the save.
     */
    public void persistGigaEthPorts(FabricImpl fImpl, Connection con)
    throws DBException, SQLException 
    {
        SwitchImpl[] sws = fImpl.getSwitches();
        ArrayList<FcPortImpl> switchPorts = new ArrayList<FcPortImpl>();
        for (int i = 0; sws != null && i < sws.length; i++) {
            if (sws[i] == null) {
                continue; 
            }
            sws[i].getSwitchPK();
            // A null list from a switch skips that switch only; the others are still collected.
            List gEPorts = sws[i].findGigaEthPorts();
            if (gEPorts == null) {
                continue;
            }
            Iterator it = gEPorts.iterator();
            while (it.hasNext()) {
                FcPortBase gEPort = (FcPortBase) it.next();
                FcPortImpl spImpl = getFcPortImpl(sws[i],
                    gEPort.getIfIndex(), gEPort.getIfSpeed(), 
                    false, gEPort.getFcConnectorType());
                spImpl.setIfType(gEPort.getIfType());
                spImpl.setIfOperStatus(gEPort.getIfOPerStatus());
                switchPorts.add(spImpl);
            }
        }

        persistSwitchPorts(con, 
            switchPorts.toArray(new FcPortImpl[switchPorts.size()]), fImpl);

        _Logger.debug("  persist " + switchPorts.size() + " GigaE Ports"); 

        switchPorts.clear();
    } 

    /**
     * Gathers each switch's ports from findOtherNonENonFxNonPCnlFcPorts together with its
     * management ports, copies the interface type, and saves them in one persistSwitchPorts call.
     */
    public void persistOtherFcPorts(FabricImpl fImpl, Connection con)
    throws DBException, SQLException 
    {
        SwitchImpl[] sws = fImpl.getSwitches();
        ArrayList<FcPortImpl> switchPorts = new ArrayList<FcPortImpl>();
        for (int i = 0; sws != null && i < sws.length; i++) {
            if (sws[i] == null) {
                continue; 
            }
            sws[i].getSwitchPK();
            List fcPorts = sws[i].findOtherNonENonFxNonPCnlFcPorts();
            List mgmtPorts = sws[i].findMgmtPorts();
            fcPorts.addAll(mgmtPorts);
            if (fcPorts == null) {
                continue;
            }
            Iterator it = fcPorts.iterator();
            while (it.hasNext()) {
                FcPortBase fcPort = (FcPortBase) it.next();
                FcPortImpl spImpl = getFcPortImpl(sws[i],
                    fcPort.getIfIndex(), fcPort.getIfSpeed(), 
                    false, fcPort.getFcConnectorType());
                spImpl.setIfType(fcPort.getIfType());
                switchPorts.add(spImpl);

				
            }
        }

        persistSwitchPorts(con, 
            switchPorts.toArray(new FcPortImpl[switchPorts.size()]), fImpl);

        _Logger.debug("  persist " + switchPorts.size() + " Other FC Ports");

        switchPorts.clear();
    }

    /**
     * Same pattern for the ports from findNonIPSEthPorts, copying interface type and operational
     * status.
     */
    public void persistNonIPSEthPorts(FabricImpl fImpl, Connection con)
    throws DBException, SQLException
    {
        SwitchImpl[] sws = fImpl.getSwitches();
        ArrayList<FcPortImpl> switchPorts = new ArrayList<FcPortImpl>();
        for (int i = 0; sws != null && i < sws.length; i++) {
            if (sws[i] == null) {
                continue;
            }
            sws[i].getSwitchPK();
            List ePorts = sws[i].findNonIPSEthPorts();
            if (ePorts == null) {
                continue;
            }
            Iterator it = ePorts.iterator();
            while (it.hasNext()) {
                FcPortBase ePort = (FcPortBase) it.next();
                FcPortImpl spImpl = getFcPortImpl(sws[i],
                    ePort.getIfIndex(), ePort.getIfSpeed(),
                    false, ePort.getFcConnectorType());
                spImpl.setIfType(ePort.getIfType());
                spImpl.setIfOperStatus(ePort.getIfOPerStatus());
                switchPorts.add(spImpl);
            }
        }

        persistSwitchPorts(con,
        switchPorts.toArray(new FcPortImpl[switchPorts.size()]), fImpl);

        _Logger.debug("  persist " + switchPorts.size() + " GigaE and non-IPS Ethernet Ports");
        switchPorts.clear();
    }

    /**
     * Same pattern for the port channels from findNonIPSEthPortChannels. They are resolved with
     * isChannel false, like the plain ports.
     */
    public void persistNonIPSEthPortChannels(FabricImpl fImpl, Connection con)
    throws DBException, SQLException
    {
        SwitchImpl[] sws = fImpl.getSwitches();
        ArrayList<FcPortImpl> switchPorts = new ArrayList<FcPortImpl>();
        for (int i = 0; sws != null && i < sws.length; i++) {
            if (sws[i] == null) {
                continue;
            }
            sws[i].getSwitchPK();
            List ePorts = sws[i].findNonIPSEthPortChannels();
            if (ePorts == null) {
                continue;
            }
            Iterator it = ePorts.iterator();
            while (it.hasNext()) {
                FcPortBase ePort = (FcPortBase) it.next();
                FcPortImpl spImpl = getFcPortImpl(sws[i],
                    ePort.getIfIndex(), ePort.getIfSpeed(),
                    false, ePort.getFcConnectorType());
                spImpl.setIfType(ePort.getIfType());
                spImpl.setIfOperStatus(ePort.getIfOPerStatus());
                switchPorts.add(spImpl);
            }
        }

        persistSwitchPorts(con,
        switchPorts.toArray(new FcPortImpl[switchPorts.size()]), fImpl);

        _Logger.debug("  persist " + switchPorts.size() + " Ethernet Port Channels");
        switchPorts.clear();
    }

    /**
     * Same pattern for the ports from findFcipPorts. The switch is skipped before getSwitchPK is
     * called when its list is null.
     */
    public void persistFcipPorts(FabricImpl fImpl, Connection con)
        throws DBException, SQLException {
        SwitchImpl[] sws = fImpl.getSwitches();
        ArrayList<FcPortImpl> switchPorts = new ArrayList<FcPortImpl>();

        for (int i = 0; sws != null && i < sws.length; i++) {
            if (sws[i] == null) continue;

            List fcipPorts = sws[i].findFcipPorts();
            if (fcipPorts == null) continue;

            sws[i].getSwitchPK();

            Iterator it = fcipPorts.iterator();
            while (it.hasNext()) {
                FcPortBase fcipPort = (FcPortBase) it.next();
                FcPortImpl spImpl = getFcPortImpl(sws[i], fcipPort.getIfIndex(),
                                                  fcipPort.getIfSpeed(),
                                                  false,
                                                  fcipPort.getFcConnectorType());
                spImpl.setIfType(fcipPort.getIfType());
                // FCIP ports also carry their parent over from the base port.
                spImpl.setParent(fcipPort.getParent());
                switchPorts.add(spImpl);
            }
        }

        persistSwitchPorts(con, switchPorts.toArray(new FcPortImpl[switchPorts.size()]), fImpl);
        _Logger.debug("  persist " + switchPorts.size() + " Fcip Ports");
        switchPorts.clear();
    }

    /**
     * Upserts the fabric's device aliases, then deletes those on the fabric's remove list one
     * statement at a time. The set of stored ids for the fabric decides insert versus update, as
     * the VSAN set does in persistFcAliases, and unmodified stored aliases are skipped.
     */
    public void persistDeviceAliases(FabricImpl fImpl, Connection con) throws DBException, SQLException {
        FcPortAlias [] deviceAliases = fImpl.getDeviceAliases();
        if (deviceAliases == null || deviceAliases.length == 0) {
            return;
        }

        // The stored ids are read on the caller's connection, so they include rows written earlier
        // in the same uncommitted transaction.
        HashSet hash = loadDeviceAliasIds(fImpl, con);
        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement stat = null;
        PreparedStatement deleteStat = null;

        try {
            updateStat = con.prepareStatement(_updateDeviceAliasSQL);
            insertStat = con.prepareStatement(_insertDeviceAliasSQL);

            for (int i = 0; i < deviceAliases.length; i++) {
                int index = 1;
                long id = deviceAliases[i].getDBID();
                if (hash.contains(new Long(id))) {
                    if (!deviceAliases[i].isModified()) {
                        continue;
                    }

                    // update
                    stat = updateStat;
                    // ID is parameter 6 of the update string. FABRIC_ID, CFS_REGION_ID, WWN, ALIAS
                    // and LAST_UPDATE_TIME are bound at 1 to 5 by the lines that follow.
                    stat.setLong(_deviceAliasCols.length, id);

                } else {
                    // insert
                    id = Sequence.getSequence().getPK();
                    hash.add(new Long(id));
                    deviceAliases[i].setDBID(id);

                    stat = insertStat;
                    // The insert binds ID at 1, which shifts the other five columns to 2 through
                    // 6.
                    stat.setLong(index++, id);
                }

                stat.setLong(index++, fImpl.getDBID());
                stat.setInt(index++, deviceAliases[i].getCfsRegionId());
                stat.setBytes(index++, deviceAliases[i].getWwn().getValue());
                stat.setString(index++, deviceAliases[i].getAlias());
                stat.setTimestamp(index++, new Timestamp(System.currentTimeMillis()));
                stat.addBatch();

                fImpl.addAlias(deviceAliases[i]);
            }

            // Here updates are sent before inserts, the reverse of persistFcAliases.
            updateStat.executeBatch();
            insertStat.executeBatch();

            // Removal runs after the upserts on the same connection, so an alias that was both
            // written and listed for removal ends up deleted.
            deleteStat = con.prepareStatement(_deleteDeviceAliasSQL);
            List<FcPortAlias> removeList = fImpl.getDeviceAliasRemoveList();
            for (FcPortAlias alias : removeList) {
                deleteStat.setLong(1, alias.getDBID());
                deleteStat.execute();
            }
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(deleteStat);
            DbUtil.close(stat);
            hash.clear();
            hash = null;
        }
    }

    /**
     * Upserts the fabric's clusters; existing clusters are updated only when modified. A null or
     * empty array returns before anything is prepared.
     */
    public void persistClusters(FabricImpl fImpl, Connection con) throws DBException, SQLException {
        ClusterImpl [] clusters = fImpl.getClusters();
        if (clusters == null || clusters.length == 0) {
            return;
        }

        PreparedStatement insertStat = null, updateStat = null, checkStat = null;

        try {
            insertStat = con.prepareStatement(ClusterImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(ClusterImpl.getUpdateSqlStr());
            checkStat = con.prepareStatement(ClusterImpl.getCheckExistenceSqlStr());

            for (int i = 0; i < clusters.length; i++) {
                if (clusters[i].getDBID() == 0) {
                    // not yet assigned an ID: look for an existing record in the database
                    clusters[i].setupCheckExistenceStatement(checkStat);
                    checkPreexistRecord(clusters[i], checkStat);
                }

                if (clusters[i].getDBID() == 0) { // not exist yet
                    clusters[i].setDBID(Sequence.getSequence().getPK());
                    clusters[i].setupInsertStatement(insertStat);
                    insertStat.addBatch();
                } else {
                    if (clusters[i].getBaseObject().isModified()) {
                        clusters[i].setupUpdateStatement(updateStat);
                        if (updateStat.executeUpdate() < 1) {
                            // the record was removed after the check above, so insert it
                            clusters[i].setupInsertStatement(insertStat);
                            insertStat.addBatch();
                        }
                    }
                }
                // Every cluster walked is flagged flushed, modified or not. cleanCluster relies on
                // this flag when it deletes the clusters that lack it.
                clusters[i].getBaseObject().setFlushed(true);
            }  // end for

            insertStat.executeBatch();
            _Logger.debug("  persist " + (clusters == null ? 0 : clusters.length) + " CLUSTERs");
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }
    }

    /**
     * Upserts the fabric's NPV links by comparing their ids with the ids stored for links whose
     * core switch is in this fabric. It then resolves each link's F port on the core switch and NP
     * port on the edge switch and saves those ports. No existence query is run, so a link whose id
     * is not among the stored ones is inserted under a new key even if an equal row exists.
     */
    public void persistNpvLinks(FabricImpl fImpl, Connection con)
        throws DBException, SQLException {
        NpvLinkImpl [] npvLinks = fImpl.getNpvLinks();
        ArrayList<FcPortImpl> switchPortList = new ArrayList<FcPortImpl>(); 

        if (npvLinks == null || npvLinks.length == 0) {
            return;
        }

        // Every link is written, with no modified check.
        HashSet hash = loadNpvLinkIds(fImpl, con);
        PreparedStatement insertStat = null, updateStat = null, stat = null;

        try {
            updateStat = con.prepareStatement(_updateNpvLinkSQL);
            insertStat = con.prepareStatement(_insertNpvLinkSQL);

            for (int i = 0; i < npvLinks.length; i++) {
                int index = 1;
                long id = npvLinks[i].getDBID();

                if (hash.contains(new Long(id))) {
                    // update
                    stat = updateStat;
                    // ID is the last of the 14 update parameters, while the 13 column values that
                    // follow are bound at 1 through 13.
                    stat.setLong(_npvLinkCols.length, id);

                } else {
                    // insert
                    id = Sequence.getSequence().getPK();
                    hash.add(new Long(id));
                    npvLinks[i].setDBID(id);

                    stat = insertStat;
                    // The insert binds ID at 1, so the 13 column values land at 2 through 14.
                    stat.setLong(index++, id);
                }

                stat.setLong(index++, npvLinks[i].getCoreSwitch().getDBID());
                stat.setLong(index++, npvLinks[i].getEdgeSwitch().getDBID());
                stat.setInt(index++, npvLinks[i].getFPortIfIndex());
                stat.setInt(index++, npvLinks[i].getNpPortIfIndex());
                stat.setBytes(index++, npvLinks[i].getFPortWwn().getValue());
                stat.setBytes(index++, npvLinks[i].getNpPortWwn().getValue());
                stat.setInt(index++, npvLinks[i].getOperStatusCause());
                stat.setLong(index++, npvLinks[i].getSpeed());
                stat.setBoolean(index++, npvLinks[i].isPresent());
                stat.setTimestamp(index++, new Timestamp(System.currentTimeMillis()));
                stat.setLong(index++, npvLinks[i].getLastScanTime());

                // A ChannelMemberNpvl stores true and its parent's id as CHANNEL_ID; any other
                // link stores false and 0.
                boolean isChannelMember = (npvLinks[i] instanceof ChannelMemberNpvl);
                stat.setBoolean(index++, isChannelMember);
                stat.setLong(index++,
                             isChannelMember ?  ((ChannelMemberNpvl)npvLinks[i]).getParent().getDBID() : 0);

                stat.addBatch();
            }

            // Inserts are sent before updates, as in persistFcAliases.
            insertStat.executeBatch();
            updateStat.executeBatch();
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            hash.clear();
            hash = null;
        }
        // insert switchPort info 
        SwitchImpl sw1, sw2; 
        // Runs after the link statements are closed. Each link contributes two ports: its F port
        // on the core switch and its NP port on the edge switch, both resolved with the link's
        // speed and connector type.
        for (int i = 0; i < npvLinks.length; i++) {
            sw1 = npvLinks[i].getCoreSwitch();
            sw2 = npvLinks[i].getEdgeSwitch();
            NpvLinkBase base = (NpvLinkBase)npvLinks[i].getBaseObject();
            FcPortImpl spImpl1 = getFcPortImpl(sw1, npvLinks[i].getFPortIfIndex(),
                                               npvLinks[i].getSpeed(),
                                               false, base.getFcConnectorType());
            FcPortImpl spImpl2 = getFcPortImpl(sw2, npvLinks[i].getNpPortIfIndex(),
                                               npvLinks[i].getSpeed(),
                                               false, base.getFcConnectorType());
            switchPortList.add(spImpl1);
            switchPortList.add(spImpl2);

        }
        persistSwitchPorts(con, switchPortList.toArray(new FcPortImpl[switchPortList.size()]), fImpl);

    }

    /**
     * Used for port-channel member links from persistFabricNpvls. A link without an id but with
     * both port WWNs is first matched by WWN.
     */
    private void persistNpvLinks(Connection con, NpvLinkImpl [] npvls, FabricImpl fImpl)
        throws DBException, SQLException {
        if (con == null || npvls == null || npvls.length == 0) {
            return;
        }
        HashSet hash = loadNpvLinkIds(fImpl, con);
        PreparedStatement insertStat = null, updateStat = null, checkStat = null, stat = null;

        try {
            updateStat = con.prepareStatement(_updateNpvLinkSQL);
            insertStat = con.prepareStatement(_insertNpvLinkSQL);
            // The found id is used for an update only if it is also among the ids stored for this
            // fabric's core switches. Otherwise the link is inserted under a new key.
            checkStat = con.prepareStatement(NpvLinkImpl.getCheckExistenceByWwnSqlStr());

            for (int i = 0; i < npvls.length; i++) {
                int index = 1;
                long id = npvls[i].getDBID();

                if (id == 0 && npvls[i].getFPortWwn() != null && npvls[i].getNpPortWwn() != null) {
                    // not yet assigned an ID: look for an existing record by the port WWNs
                    npvls[i].setupCheckExistenceStatement(checkStat);
                    checkPreexistRecord(npvls[i], checkStat);
                }

                // Re-read because checkPreexistRecord may have set the id from the matched row, or
                // reset it to 0.
                id = npvls[i].getDBID();
                if (hash.contains(new Long(id))) {
                    // update
                    stat = updateStat;
                    stat.setLong(_npvLinkCols.length, id);

                } else {
                    // insert
                    id = Sequence.getSequence().getPK();
                    hash.add(new Long(id));
                    npvls[i].setDBID(id);

                    stat = insertStat;
                    stat.setLong(index++, id);
                }
                stat.setLong(index++, npvls[i].getCoreSwitch().getDBID());
                stat.setLong(index++, npvls[i].getEdgeSwitch().getDBID());
                stat.setInt(index++, npvls[i].getFPortIfIndex());
                stat.setInt(index++, npvls[i].getNpPortIfIndex());
                stat.setBytes(index++, npvls[i].getFPortWwn().getValue());
                stat.setBytes(index++, npvls[i].getNpPortWwn().getValue());
                stat.setInt(index++, npvls[i].getOperStatusCause());
                stat.setLong(index++, npvls[i].getSpeed());
                stat.setBoolean(index++, npvls[i].isPresent());
                stat.setTimestamp(index++, new Timestamp(System.currentTimeMillis()));
                stat.setLong(index++, npvls[i].getLastScanTime());

                boolean isChannelMember = (npvls[i] instanceof ChannelMemberNpvl);
                stat.setBoolean(index++, isChannelMember);
                stat.setLong(index++,
                          isChannelMember ?  ((ChannelMemberNpvl)npvls[i]).getParent().getDBID() : 0);

                stat.addBatch();
            }

            insertStat.executeBatch();
            updateStat.executeBatch();
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
            DbUtil.close(stat);
            hash.clear();
            hash = null;
        }
    }

    /**
     * Writes one domain row per switch per VSAN of the fabric, skipping switches that report no
     * domain for that VSAN. Each row uses the 0/1 existence flag from checkPreexistRecord, with an
     * insert fallback when the update touches nothing.
     */
    public void persistFabricVsanDomainIDs(FabricImpl fImpl, Connection con)
        throws DBException, SQLException {
        VsanImpl [] vsans = fImpl.getVsans();
        int persisted = 0;
        PreparedStatement insertStat = null, updateStat = null, checkStat = null;

        try {
            insertStat = con.prepareStatement(VsanDomainImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(VsanDomainImpl.getUpdateSqlStr());
            checkStat = con.prepareStatement(VsanDomainImpl.getCheckExistenceSqlStr());

            for (VsanImpl vsan: vsans) {
                _Logger.trace("vsandomain   " + vsan.getId() + "/" + vsan.isUp()  + " " + vsan.getDBID());
                for (SwitchImpl sw: vsan.getAllSwitches()) {
                    // The domain is looked up by the VSAN's own id, not its database id.
                    VsanDomain domainPk = sw.getVsanDomain(vsan.getId());

                    if (domainPk == null) {
                        _Logger.trace(sw.getIpAddress() + " -- not found domain id in VSAN " + vsan.getId());
                        continue;
                    }
                    _Logger.trace(sw.getIpAddress() + " -- domain id " + domainPk._domainId);
                    Wwn vwwn = domainPk == null ? null : domainPk.getVsanWwn();
                    // & 0xff keeps only the low eight bits of the domain id, so a value held as -1
                    // is stored as 255.
                    VsanDomainImpl vImpl = new VsanDomainImpl(vsan, domainPk._domainId & 0xff, vwwn, sw);

                    if (vImpl.getDBID() == 0) {
                        vImpl.setupCheckExistenceStatement(checkStat);
                        checkPreexistRecord(vImpl, checkStat);
                    }

                    if (vImpl.getDBID() == 0) {
                        vImpl.setupInsertStatement(insertStat);
                        insertStat.addBatch();
                    } else {
                        vImpl.setupUpdateStatement(updateStat);
                        if (updateStat.executeUpdate() < 1) {
                            // domain id record deleted in database, so have to
                            // insert it back
                            vImpl.setupInsertStatement(insertStat);
                            insertStat.addBatch();
                        }
                    }
                    // The insert batch is sent after every switch, so it holds at most one row
                    // when executed.
                    insertStat.executeBatch();
                    // Counts each switch/VSAN pair handled, whether it was updated or inserted.
                    ++persisted;
                }
            }

            _Logger.debug("  persist " + persisted + " VsanDomains");
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }
    }

    // for misc objects
    public void persistMiscObject(FabricImpl fImpl, Connection con, String sql) throws DBException, SQLException {
        // Binds only the fabric id, not the timestamp.
        persistMiscObject(fImpl, con, sql, false);
    }

    /**
     * Runs one statement whose first parameter is the fabric id and, when useLastUpdateTime is
     * set, whose second parameter is the fabric's last update time. Nothing is bound when fImpl is
     * null. The number of affected rows is logged at debug level when it is not zero.
     */
    public void persistMiscObject(FabricImpl fImpl, Connection con, String sql, boolean useLastUpdateTime) throws DBException, SQLException {
        PreparedStatement ps = null;

        try {
            ps = con.prepareStatement(sql);
            if (ps != null) {
                // The timestamp is bound only together with the id, so a statement with a second
                // parameter needs a non-null fabric.
                if (fImpl != null) {
                    ps.setLong(1, fImpl.getDBID());
                    if (useLastUpdateTime) {
                        ps.setTimestamp(2, new java.sql.Timestamp(fImpl.getLastUpdateTime()));
                    }
                }
                
                ps.execute();

                int count = ps.getUpdateCount();
                if (count != 0) {
                    // log only the "delete from <table>" prefix of the statement
                    String str = sql;
                    // Only "delete from <table>" and the count reach the log. For "delete from
                    // vsan where ..." the search for a space starts after the 12-character prefix,
                    // finds it at index 16, and logs "delete from vsan: 3" for three deleted rows.
                    // A statement without that prefix is logged whole.
                    int index = str.indexOf("delete from ");
                    if (index != -1) {
                        index = sql.indexOf(" ", index + "delete from ".length());
                        if (index != -1) {
                            str = str.substring(0, index);
                        }
                    }
                    _Logger.debug(str + ": " + count);
                }
            }
        } catch (SQLException ex) {
            _Logger.log(Level.WARN, sql, ex);
            throw ex;
        } finally {
            DbUtil.close(ps);
        }
    }

    /**
     * Runs a query bound with the fabric id and returns the integer in the first column of its
     * first row.
     */
    public int countCleanObject(FabricImpl fImpl, Connection con, String sql) throws DBException, SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        int count = 0;

        try {
            ps = con.prepareStatement(sql);
            if (ps != null) {
                if (fImpl != null) {
                    ps.setLong(1, fImpl.getDBID());
                }

                rs = ps.executeQuery();
                // When the query returns no row, the count stays 0.
                if (rs.next()) {
                    count = rs.getInt(1);
                }
            }
        } catch (SQLException ex) {
            _Logger.log(Level.WARN, "countCleanObject", ex);
            throw ex;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(ps);
        }
        return count;
    }

    /**
     * Deletes the fabric's rows that this pass did not refresh. Most statements compare a row's
     * last_update_time with the fabric's, so they only work after the fabric row carries the new
     * time and every child persist has stamped its rows; persistFabric calls this right after
     * writing the fabric row. Ports and clusters are judged by their flushed flag instead.
     */
    public void persistFabricMisc(FabricImpl fImpl, Connection con) throws DBException, SQLException {
        // Every statement goes through the helper's getQueryString before it is prepared, so the
        // text actually executed and logged is the helper's result.
        PersistentWrapperIf helper = PersistentHelper.getHelper();

        // important Note: the order of the delete statements below
        // must follow the table dependency order. For example a record in vsan_isl_info has
        // to be deleted before the corresponding record in ISL is deleted.
        
        persistMiscObject(fImpl, con, helper.getQueryString("delete from vsan_endport_info where vsan_endport_info.endport_id in " +
            "(select vep1.endport_id from vsan_endport_info vep1, vsan v, fabric f " +
            "where vep1.vsan_id = v.id and v.fabric_id = f.id and f.id=? and vep1.last_update_time < f.last_update_time" + 
            ") "));
        
        persistMiscObject(fImpl, con, helper.getQueryString("delete from vsan_domain_info where vsan_domain_info.switch_id in " +
        "(select vd1.switch_id from vsan_domain_info vd1, vsan v, fabric f " +
        "where vd1.vsan_id = v.id and v.fabric_id = f.id and f.id=? and vd1.last_update_time < f.last_update_time" +
        ") "));
        
        persistMiscObject(fImpl, con, helper.getQueryString("delete from vsan_isl_info  where vsan_isl_info.isl_id in " +
            "(select vi1.isl_id from vsan_isl_info vi1, vsan v, fabric f " +
            "where vi1.vsan_id = v.id and v.fabric_id = f.id and f.id=? and vi1.last_update_time < f.last_update_time" + 
            ") "));

        // ISLs are matched through their port1 switch port. This delete depends on switch_port
        // rows that cleanSwitchPort removes only later.
        persistMiscObject(fImpl, con, helper.getQueryString("delete from isl  where isl.id in " +
            "(select isl1.id from switch_port sp, switch s, fabric f, isl isl1 " +
            "where isl1.port1_id=sp.id and sp.switch_id=s.id and s.fabric_id=f.id and f.id=? AND isl1.last_update_time < f.last_update_time" + 
            ")"));

        persistMiscObject(fImpl, con, helper.getQueryString("delete from vsan_npvl_info  where vsan_npvl_info.npvl_id in " +
            "(select vi1.npvl_id from vsan_npvl_info vi1, vsan v, fabric f " +
            "where vi1.vsan_id = v.id and v.fabric_id = f.id and f.id=? and vi1.last_update_time < f.last_update_time" + 
            ") "));
        
        // NPV links are matched through their core switch, the same rule as _loadNpvLinkIdsSQL.
        persistMiscObject(fImpl, con, helper.getQueryString("delete from npv_link  where npv_link.id in " +
            "(select npvLink1.id from switch s, fabric f, npv_link npvLink1 " +
            "where npvLink1.core_switch_id=s.id and s.fabric_id=f.id and f.id=? AND npvLink1.last_update_time < f.last_update_time" + 
            ")"));

        persistMiscObject(fImpl, con, helper.getQueryString("delete from fc_alias where fc_alias.id in (select " +
            "fc1.id from fabric f, vsan v, fc_alias fc1 where fc1.vsan_id=v.id and v.fabric_id=f.id and " +
            "f.id=? and fc1.last_update_time < f.last_update_time)"));

        // Port cleanup sits between the alias and VSAN deletes, after every statement here whose
        // subquery joins on switch_port.
        cleanSwitchPort(fImpl, con); 

        persistMiscObject(fImpl, con, helper.getQueryString("delete from vsan where vsan.id in (select " +
            "v1.id from fabric f, vsan v1 where v1.fabric_id=f.id and f.id=? and v1.last_update_time < f.last_update_time )"));

        persistMiscObject(fImpl, con, helper.getQueryString("delete from cfs_region where cfs_region.id in (select " +
            "r1.id from fabric f, cfs_region r1 where r1.fabric_id=f.id and f.id=? and r1.last_update_time < f.last_update_time )"));

        // Switches go last among the timestamp deletes, after every statement that reaches rows
        // through the switch table.
        persistMiscObject(fImpl, con, helper.getQueryString("delete from switch  where switch.id in (select " +
                "s1.id from fabric f, switch s1 where s1.fabric_id=f.id and f.id=? and s1.last_update_time < f.last_update_time)"));

        // Clusters are removed by their flushed flag, after all timestamp-based deletes.
        cleanCluster(fImpl, con); 
    }

	/**
	 * Delete the database rows of the fabric's clusters that were not flushed
	 * 
	 * @param fImpl
	 * @param con
	 * @throws DBException
	 * @throws SQLException 
	 */
	private void cleanCluster(FabricImpl fImpl, Connection con) throws DBException, SQLException {
		// Deletes by id, one statement each, every cluster of the fabric whose base object is not
		// flagged flushed. persistClusters flags each cluster it walks.
		ClusterImpl[] clusters = fImpl.getClusters();

		PreparedStatement deleteStat = null;
		try {
			deleteStat = con.prepareStatement(ClusterImpl.getDeleteSqlStr());
			
			for (int i=0; i<clusters.length; i++) {
				// A cluster that never got an id here binds 0, which matches no row.
				if (!clusters[i].getBaseObject().isFlushed()) {
					deleteStat.setLong(1, clusters[i].getDBID());
					deleteStat.execute();
				}
			}
		} finally {
			DbUtil.close(deleteStat);
		}
	}

	/**
	 * Delete the database rows of the fabric's FC ports that were not flushed
	 * 
	 * @param fImpl
	 * @param con
	 * @throws DBException
	 * @throws SQLException 
	 */
	private void cleanSwitchPort(FabricImpl fImpl, Connection con) throws DBException, SQLException {
		// Walks the fabric's ports through getDbFcPortIterator and deletes, one statement each,
		// those whose base object is not flagged flushed. persistSwitchPorts sets the flag on each
		// port it saves, so only ports that no persist method passed this round are removed.
		Iterator<FcPortImpl> iter = fImpl.getDbFcPortIterator();

		PreparedStatement deleteStat = null;
		try {
			deleteStat = con.prepareStatement(FcPortImpl.getDeleteSqlStr());
	
			while (iter.hasNext()) {
				FcPortImpl fcPort = iter.next();
			
				// The flag is read from the shared base object, so it reflects whichever
				// FcPortImpl last flushed that port.
				if (!fcPort.getBaseObject().isFlushed()) {
					deleteStat.setLong(1, fcPort.getDBID());
					deleteStat.execute();
				}
			}
		} finally {
			DbUtil.close(deleteStat);
		}
		
	}

	/**
	 * Delete the records of the virtual center that are older than its last update time
	 * 
	 * @param vImpl
	 * @param con
	 * @throws DBException
	 * @throws SQLException 
	 */
	public void persistVIMisc(VirtualCenterImpl vImpl, Connection con) throws DBException, SQLException {

	    // Deletes the vcenter's vhost, phynic, VM-link, VM, datastore and enclosure-datastore rows
	    // whose last_update_time is older than the vcenter's. Each statement runs through
	    // persistMiscObject on the caller's connection.
	    PersistentWrapperIf helper = PersistentHelper.getHelper();

		// Each statement binds only the vcenter id. persistVmWare stamps the vcenter before the
		// entity persists, so rows they refreshed have a newer time and are kept.
		String sql = "delete from vhost where vhost.id in (select v1.id from vcenter v, vhost v1 where v1.vcenter_id=v.id and v.id=? and v1.last_update_time < v.last_update_time)";
		persistMiscObject(vImpl, con, helper.getQueryString(sql));

		sql = "delete from phynic where phynic.id in (select v1.id from vcenter v, phynic v1 where v1.vcenter_id=v.id and v.id=? and v1.last_update_time < v.last_update_time )";
		persistMiscObject(vImpl, con, helper.getQueryString(sql));

        sql = "delete from vm_datastore_info  where vm_datastore_info.datastore_id in (select vi1.datastore_id from vm_datastore_info vi1, vm v, vcenter f where vi1.vm_id = v.id and v.vcenter_id = f.id and f.id=? and vi1.last_update_time < f.last_update_time) ";
        persistMiscObject(vImpl, con, helper.getQueryString(sql));
	    
		sql = "delete from vm_phynic_info  where vm_phynic_info.phynic_id in (select vp.phynic_id from vm_phynic_info vp, vm v, vcenter vc where vp.vm_id = v.id and v.vcenter_id = vc.id and vc.id=? and vp.last_update_time < vc.last_update_time) ";
		persistMiscObject(vImpl, con, helper.getQueryString(sql));
	    
		sql = "delete from vm where vm.id in (select v1.id from vcenter v, vm v1 where v1.vcenter_id=v.id and v.id=? and v1.last_update_time < v.last_update_time )";
		persistMiscObject(vImpl, con, helper.getQueryString(sql));

		sql = "delete from data_store where data_store.id in (select v1.id from vcenter v, data_store v1 where v1.vcenter_id=v.id and v.id=? and v1.last_update_time < v.last_update_time )";
		persistMiscObject(vImpl, con, helper.getQueryString(sql));

		sql = "delete from enc_datastore_info  where enc_datastore_info.datastore_id in (select ed.datastore_id from enc_datastore_info ed, data_store d, vcenter v where ed.datastore_id = d.id and d.vcenter_id = v.id and v.id=? and ed.last_update_time < v.last_update_time) ";
		persistMiscObject(vImpl, con, helper.getQueryString(sql));
		
	}

	public void persistMiscObject(VirtualCenterImpl vImpl, Connection con, String sql) throws DBException, SQLException {
		// Binds only the vcenter id, not its timestamp.
		persistMiscObject(vImpl, con, sql, false);
	}

	/**
	 * Vcenter counterpart of the fabric overload. Parameter 1 is the vcenter id, and parameter 2
	 * is its last update time when useLastUpdateTime is set.
	 */
	public void persistMiscObject(VirtualCenterImpl vImpl, Connection con, String sql, boolean useLastUpdateTime) throws DBException, SQLException {
		PreparedStatement ps = null;

		try {
			ps = con.prepareStatement(sql);
			
			if (ps != null) {
				if (vImpl != null) {
					ps.setLong(1, vImpl.getDBID());
					if (useLastUpdateTime) {
						ps.setTimestamp(2, new Timestamp(vImpl.getLastUpdateTime()));
					}
				}
			
				ps.execute();

				int count = ps.getUpdateCount();
				if (count != 0) {
					// log the statement up to the table name
					String str = sql;
					// Same prefix trimming as the fabric overload, so only "delete from <table>"
					// and the count reach the log.
					int length = sql.indexOf("delete from ");
					if (length != -1) {
						length = sql.indexOf(" ", length + "delete from ".length());
						if (length != -1) {
							str = str.substring(0, length);
						}
					}
					_Logger.debug(str + ": " + count);
				}
			}
		} catch (SQLException ex) {
			_Logger.log(Level.WARN, sql, ex);
			throw ex;
		} finally {
			DbUtil.close(ps);
		}
	}

	/**
	 * Insert or update the host clusters of the virtual center in the database
	 * 
	 * @param vc
	 * @param con
	 * @throws SQLException
	 * @throws DBException
	 */
	public void persistVIHostClusters(VirtualCenterImpl vc, Connection con) throws DBException, SQLException {
		// Nothing is done without a vcenter, a connection and at least one cluster.
		if (vc == null || con == null) {
			return;
		}
		
		HostClusterImpl[] clusters = vc.getClusters();
		if (clusters == null || clusters.length == 0) {
			return;
		}

		PreparedStatement insertStat = null;
		PreparedStatement updateStat = null;
		PreparedStatement checkStat = null;

		try {
			insertStat = con.prepareStatement(HostClusterImpl.getInsertSqlStr());
			updateStat = con.prepareStatement(HostClusterImpl.getUpdateSqlStr());
			checkStat = con.prepareStatement(HostClusterImpl.getCheckExistenceSqlStr());
			// Host clusters are written one statement at a time. When an update touches nothing,
			// the fallback insert goes through insertIgnoreError, so its failure is logged and
			// dropped.
			for (int i=0; i<clusters.length; i++) {
			    
			    // without a pk, look for an already existing row first
			    if (clusters[i].getDBID() == 0) {
			    	clusters[i].setupCheckExistenceStatement(checkStat);
			    	checkPreexistRecord(clusters[i], checkStat);
			    }
				if (clusters[i].getDBID() == 0) {
				    // pk absent, must insert
				    clusters[i].setDBID(Sequence.getSequence().getPK());
				    clusters[i].setupInsertStatement(insertStat);
				    insertStat.execute();
				} else {
				    clusters[i].setupUpdateStatement(updateStat);
				    if (updateStat.executeUpdate() < 1) {
				        clusters[i].setupInsertStatement(insertStat);
				        // The fallback keeps the cluster's existing id rather than drawing a new
				        // key.
				        insertIgnoreError(insertStat);
				    }
				}	
			}
			_Logger.debug("  persist "+(null==clusters ? 0 : clusters.length)+" Enclosures");
		} finally {
			DbUtil.close(insertStat);
			DbUtil.close(updateStat);
			DbUtil.close(checkStat);
		}
	}

	/**
	 * Insert or update the vHosts of the fabric's host enclosures in the database
	 * 
	 * @param fabric
	 * @param con
	 * @throws SQLException
	 * @throws DBException
	 */
	public void persistVIHost(FabricImpl fabric, Connection con) throws DBException, SQLException {
	    // Collects the vHosts of the enclosures returned by getEnclosures(1), skipping null
	    // enclosures and those without a vHost, then upserts them with the same pattern as the
	    // vcenter overload.
	    EnclosureImpl[] hostEnclosures = fabric.getEnclosures(1);
	    ArrayList<VHostImpl> vhostList = new ArrayList<VHostImpl>();
	    
	    
	    if (hostEnclosures == null || hostEnclosures.length == 0) {
	        return;
	    }
	    
	    // An enclosure without a vHost contributes nothing. When none has one, the method returns
	    // before preparing any statement.
	    for (int i=0; i<hostEnclosures.length; i++) {
	        if (hostEnclosures[i] != null && hostEnclosures[i].getVhost() != null) {
	            vhostList.add(hostEnclosures[i].getVhost());
	        }
	    }

	    VHostImpl[] vhosts = vhostList.toArray(new VHostImpl[vhostList.size()]);
	    
        if (vhosts == null || vhosts.length == 0) {
            return;
        }

		PreparedStatement insertStat = null;
		PreparedStatement updateStat = null;
		PreparedStatement checkStat = null;

		try {
			insertStat = con.prepareStatement(VHostImpl.getInsertSqlStr());
			updateStat = con.prepareStatement(VHostImpl.getUpdateSqlStr());
			checkStat = con.prepareStatement(VHostImpl.getCheckExistenceSqlStr());
			for (int i=0; i<vhosts.length; i++) {
			    
                // without a pk, look for an already existing row first
                if (vhosts[i].getDBID() == 0) {
                    vhosts[i].setupCheckExistenceStatement(checkStat);
                    checkPreexistRecord(vhosts[i], checkStat);
                }
				if (vhosts[i].getDBID() == 0) {
				    // pk absent, must insert
				    vhosts[i].setDBID(Sequence.getSequence().getPK());
				    vhosts[i].setupInsertStatement(insertStat);
				    insertStat.execute();
				} else {
				    vhosts[i].setupUpdateStatement(updateStat);
				    if (updateStat.executeUpdate() < 1) {
				        vhosts[i].setupInsertStatement(insertStat);
				        insertIgnoreError(insertStat);
				    }
				}	
			}
			_Logger.debug("  persist "+(null==vhosts ? 0 : vhosts.length)+" vHosts");
		} finally {
			DbUtil.close(insertStat);
			DbUtil.close(updateStat);
			DbUtil.close(checkStat);
		}		
	}

	/**
	 * Insert or update the vHosts of the virtual center and their phyNics in the database
	 * 
	 * @param vc
	 * @param con
	 * @throws SQLException
	 * @throws DBException
	 */
	public void persistVIHost(VirtualCenterImpl vc, Connection con) throws DBException, SQLException {
		// Upserts the vcenter's vHosts. After closing those statements, it saves each vHost's
		// physical NICs through persistPhyNics.
		VHostImpl[] vhosts = vc.getHosts();
		if (vhosts == null || vhosts.length == 0) {
			return;
		}

		PreparedStatement insertStat = null;
		PreparedStatement updateStat = null;
		PreparedStatement checkStat = null;
		try {
			insertStat = con.prepareStatement(VHostImpl.getInsertSqlStr());
			updateStat = con.prepareStatement(VHostImpl.getUpdateSqlStr());
			checkStat = con.prepareStatement(VHostImpl.getCheckExistenceSqlStr());
			for (int i=0; i<vhosts.length; i++) {
				// without a pk, look for an already existing row first
				if (vhosts[i].getDBID() == 0) {
					vhosts[i].setupCheckExistenceStatement(checkStat);
					checkPreexistRecord(vhosts[i], checkStat);
				}
				if (vhosts[i].getDBID() == 0) {
					// pk absent, must insert
					vhosts[i].setDBID(Sequence.getSequence().getPK());
					vhosts[i].setupInsertStatement(insertStat);
					insertStat.execute();
				} else {
					vhosts[i].setupUpdateStatement(updateStat);
					if (updateStat.executeUpdate() < 1) {
						vhosts[i].setupInsertStatement(insertStat);
						insertIgnoreError(insertStat);
					}
				}	
			}
			_Logger.debug("  persist "+(null==vhosts ? 0 : vhosts.length)+" vHosts");
		} finally {
			DbUtil.close(insertStat);
			DbUtil.close(updateStat);
			DbUtil.close(checkStat);
		}
	
		// The NICs are saved after every vHost has its id, since persistPhyNics is handed the
		// vHost object.
		for (int i=0; i<vhosts.length; i++) {
			persistPhyNics(vhosts[i], con);
		}

	}

	/**
	 * Insert or update the vNics of a virtual machine and their ip addresses in the database
	 * 
	 * @param vm
	 * @param con
	 * @throws SQLException
	 * @throws DBException
	 */
	public void persistVNics(VmImpl vm, Connection con) throws DBException, SQLException {
		// Upserts a VM's guest NICs. After closing those statements, it replaces each NIC's IP
		// addresses.
		GuestNicImpl[] vNics = vm.getVNics();
		if (vNics == null || vNics.length == 0) {
			return;
		}
		
		PreparedStatement insertStat = null;
		PreparedStatement updateStat = null;
		PreparedStatement checkStat = null;
		try {
			insertStat = con.prepareStatement(GuestNicImpl.getInsertSqlStr());
			updateStat = con.prepareStatement(GuestNicImpl.getUpdateSqlStr());
			checkStat = con.prepareStatement(GuestNicImpl.getCheckExistenceSqlStr());
			for (int i=0; i<vNics.length; i++) {
				// without a pk, look for an already existing row first
				if (vNics[i].getDBID() == 0) {
					vNics[i].setupCheckExistenceStatement(checkStat);
					checkPreexistRecord(vNics[i], checkStat);
				}
				if (vNics[i].getDBID() == 0) {
					// pk absent, must insert
					vNics[i].setDBID(Sequence.getSequence().getPK());
					vNics[i].setupInsertStatement(insertStat);
					insertStat.execute();
				} else {
					vNics[i].setupUpdateStatement(updateStat);
					if (updateStat.executeUpdate() < 1) {
						vNics[i].setupInsertStatement(insertStat);
						insertIgnoreError(insertStat);
					}
				}	
			}
			_Logger.debug("  persist "+(null==vNics ? 0 : vNics.length)+" vNics for " + vm);
		} finally {
			DbUtil.close(insertStat);
			DbUtil.close(updateStat);
			DbUtil.close(checkStat);
		}

		// persistVNicIpAddresses returns without action for a NIC whose id is still 0.
		for (int i=0; i<vNics.length; i++) {
			persistVNicIpAddresses(vNics[i], con);
		}

	}

	/**
	 * Insert or update the phyNics of a vHost in the database
	 * 
	 * @param vhost
	 * @param con
	 * @throws SQLException
	 * @throws DBException
	 */
	public void persistPhyNics(VHostImpl vhost, Connection con) throws DBException, SQLException {
		// Upserts one vHost's physical NICs with the existence check, a new key for unmatched
		// ones, and an ignored fallback insert.
		PhyNicImpl[] phyNics = vhost.getPhyNics();
		if (phyNics == null || phyNics.length == 0) {
			return;
		}

		PreparedStatement insertStat = null;
		PreparedStatement updateStat = null;
		PreparedStatement checkStat = null;
		try {
			insertStat = con.prepareStatement(PhyNicImpl.getInsertSqlStr());
			updateStat = con.prepareStatement(PhyNicImpl.getUpdateSqlStr());
			checkStat = con.prepareStatement(PhyNicImpl.getCheckExistenceSqlStr());
			for (int i=0; i<phyNics.length; i++) {
				// without a pk, look for an already existing row first
				if (phyNics[i].getDBID() == 0) {
					phyNics[i].setupCheckExistenceStatement(checkStat);
					checkPreexistRecord(phyNics[i], checkStat);
				}
				if (phyNics[i].getDBID() == 0) {
					// pk absent, must insert
					phyNics[i].setDBID(Sequence.getSequence().getPK());
					phyNics[i].setupInsertStatement(insertStat);
					insertStat.execute();
				} else {
					phyNics[i].setupUpdateStatement(updateStat);
					if (updateStat.executeUpdate() < 1) {
						phyNics[i].setupInsertStatement(insertStat);
						insertIgnoreError(insertStat);
					}
				}	
			}
			_Logger.debug("  persist "+(null==phyNics ? 0 : phyNics.length)+" phyNics for " + vhost);
		} finally {
			DbUtil.close(insertStat);
			DbUtil.close(updateStat);
			DbUtil.close(checkStat);
		}
	}

	/**
	 * Insert or update the virtual machines of the virtual center, their phyNic links and vNics in the database
	 * 
	 * @param vc
	 * @param con
	 * @throws SQLException
	 * @throws DBException
	 */
	public void persistVIVirtualMachines(VirtualCenterImpl vc, Connection con) throws DBException, SQLException {
		// Gathers the vcenter's VMs from all its hosts. It saves the VMs, then their links to
		// physical NICs, then each VM's guest NICs.
		VHostImpl[] hosts = vc.getHosts();
		ArrayList<VmImpl> vmList = new ArrayList<VmImpl>();
		for (int i = 0; hosts != null && i < hosts.length; i++) {
			List<VmImpl> vmsOnHost = hosts[i].getVms();
			for (VmImpl vm : vmsOnHost) {
				// A VM listed under several hosts is kept once; contains relies on VmImpl
				// equality.
				if (!vmList.contains(vm)) {
					vmList.add(vm);
				}
			}
		}

		if (vmList.size() == 0) {
			return;
		}

		VmImpl[] vms = vmList.toArray(new VmImpl[vmList.size()]);

		// Now start populating vmPhynic table. Populate this because persistVirtualMachines does not do that
        // so for all VMs get all its pNICs and create VmPhynicImpl for this VM and its pNIC and then save
        // them all in the DB.
		ArrayList<VmPhynicImpl> vmPhynicList = new ArrayList<VmPhynicImpl>();
        for (int i=0; i<vms.length; i++) {
            // Each VM's physical NICs are resolved against the VM's own vHost by key. A NIC that
            // the vHost does not know gets no link row.
            VHostImpl vhost = vms[i].getVhost();
            PhyNic[] pNics = vms[i].getPhyNics();
            for (int j = 0; pNics != null && j < pNics.length; j++) {
            	if (pNics[j] != null) {
		            PhyNicImpl pnic = vhost.findPhynicByPK(new NameKey(pNics[j].getKey()));                        
		            
		            if (pnic != null) {
		                VmPhynicImpl vmPhynic = new VmPhynicImpl(vms[i], pnic);
		                vmPhynicList.add(vmPhynic);
		            }
            	}
            }
        }

		// VMs are written before the links, so each VM has its id by the time the link statements
		// are set up.
		persistVirtualMachines(con, vms);

		persistVmPhynics(con, vmPhynicList.toArray(new VmPhynicImpl[vmPhynicList.size()]));
		
		_Logger.debug("persisted " + vmPhynicList.size() + " vmPhynics");
		vmPhynicList.clear();
		
		// Guest NICs and their addresses come last, each VM handled separately.
		for (int i=0; i<vms.length; i++) {
			persistVNics(vms[i], con);
		}
	}

	/**
	 * Replace the ip addresses of a vNic in the database
	 * 
	 * @param vnic
	 * @param con
	 * @throws SQLException
	 */
	void persistVNicIpAddresses(GuestNicImpl vnic, Connection con) throws SQLException {
		// A NIC that was never written has no id to attach addresses to, so nothing is done.
		if (con == null || vnic == null || vnic.getDBID() == 0) {
			return;		
		}
		
		long vnicId = vnic.getDBID();
		PreparedStatement deletIpAddrStat = null;
		PreparedStatement insertIpAddrStat = null;
		try {
			Timestamp time = new Timestamp(System.currentTimeMillis());
	
			// Replaces rather than merges: all stored addresses of the NIC are deleted before the
			// current non-null ones are inserted with one shared timestamp.
			deletIpAddrStat = con.prepareStatement("delete from vnic_ip_address where vnic_id= ?");
			deletIpAddrStat.setLong(1, vnicId);
			deletIpAddrStat.execute();
	
			String[] addrs = vnic.getIpAddress();
			if (addrs != null) {
				insertIpAddrStat = con.prepareStatement("insert into vnic_ip_address (vnic_id, ip_address, last_update_time) values (?,?,?)");
				for (int i=0; i<addrs.length; i++) {
					if (addrs[i] != null) {
						insertIpAddrStat.setLong(1, vnicId);
						insertIpAddrStat.setString(2, addrs[i]);
						insertIpAddrStat.setTimestamp(3, time);

						insertIpAddrStat.addBatch();
					}
				}
				// An array of only nulls sends an empty batch and leaves the NIC without stored
				// addresses.
				insertIpAddrStat.executeBatch();
			}
			_Logger.trace("  persist "+(null==addrs ? 0 : addrs.length)+" ip addresses for " + vnic.getIpAddress());
		} finally {
			DbUtil.close(deletIpAddrStat);
			DbUtil.close(insertIpAddrStat);
		}
	}

	/**
	 * Upserts VMs one statement at a time. A VM without an id is first matched by its existence
	 * query, and a failed fallback insert is ignored.
	 */
	private void persistVirtualMachines(Connection con, VmImpl[] vms) throws SQLException {
		if (con == null || vms == null || vms.length == 0) {
			return;
		}

		
		PreparedStatement insertStat = null;
		PreparedStatement updateStat = null;
		PreparedStatement checkStat = null;

		try {
			insertStat = con.prepareStatement(VmImpl.getInsertSqlStr());
			updateStat = con.prepareStatement(VmImpl.getUpdateSqlStr());
			checkStat = con.prepareStatement(VmImpl.getCheckExistenceSqlStr());
			for (int i=0; i<vms.length; i++) {
				// without a pk, look for an already existing row first
				if (vms[i].getDBID() == 0) {
					vms[i].setupCheckExistenceStatement(checkStat);
					checkPreexistRecord(vms[i], checkStat);
				}
				if (vms[i].getDBID() == 0) {
				    // pk absent, must insert
				    vms[i].setDBID(Sequence.getSequence().getPK());
				    vms[i].setupInsertStatement(insertStat);
				    insertStat.execute();
				} else {
				    vms[i].setupUpdateStatement(updateStat);
				    if (updateStat.executeUpdate() < 1) {
				        vms[i].setupInsertStatement(insertStat);
				        insertIgnoreError(insertStat);
				    }
				}	
			}
			_Logger.debug("  persist "+(null==vms ? 0 : vms.length)+" Virtual Machines");
		} finally {
			DbUtil.close(insertStat);
			DbUtil.close(updateStat);
			DbUtil.close(checkStat);
		}
	}

	/**
	 * Insert DataStore and relationships with enclosures into database
	 * 
	 * @param fImpl
	 * @param con
	 * @throws SQLException
	 * @throws DBException
	 */
	public void persistFabricDataStores(FabricImpl fImpl, Connection con) throws DBException, SQLException {
		// Saves the fabric's datastores and the links between each datastore and the enclosures it
		// reports.
		if (con == null || fImpl == null) {
			return;
		}
		
		DataStoreImpl[] dataStores = fImpl.getDataStores();
		if (dataStores == null) {
		    return;
		}

		ArrayList<EnclDataStoreImpl> enclDataStoreList = new ArrayList<EnclDataStoreImpl>();
		// Links are built before the datastores are written. Null enclosures are skipped.
		for (int i=0; i<dataStores.length; i++) {
			List<EnclosureImpl> encls = dataStores[i].getEnclosures();
			for(EnclosureImpl encl : encls){
				if(encl != null) {
					EnclDataStoreImpl enclDataStoreImpl  = new EnclDataStoreImpl(encl, dataStores[i]);
					// Duplicate enclosure/datastore pairs are dropped through EnclDataStoreImpl
					// equality.
					if(!enclDataStoreList.contains(enclDataStoreImpl)){
						enclDataStoreList.add(enclDataStoreImpl);
					}
				}
			}
			
		}
		// Datastores are saved before their links, so each datastore has its id when the link rows
		// are set up.
		persistDataStores(con, dataStores, fImpl);
		persistEnclDataStores(con, enclDataStoreList.toArray(new EnclDataStoreImpl[enclDataStoreList.size()]));
		_Logger.debug("persisted " + enclDataStoreList.size() + " enclDataStores");
		enclDataStoreList.clear();
	}

	/**
	 * Saves a vcenter's datastores and one link per VM found on each datastore. Null VMs are
	 * skipped.
	 */
	public void persistVIDataStores(VirtualCenterImpl vc, Connection con) throws DBException, SQLException {
		if ((vc == null) || (con == null))
			return;

		DataStoreImpl[] dataStores = vc.getDataStores();
		if (dataStores == null) {
			return;
		}

		// links between each VM and the data store it lives on
		ArrayList<VmDataStoreImpl> vmDataStoreList = new ArrayList<VmDataStoreImpl>();

		for (int i = 0; i < dataStores.length; i++) {

			List<VmImpl> vms = dataStores[i].getVms();

			// Unlike the enclosure links in persistFabricDataStores, these links are not
			// deduplicated before saving.
			for (VmImpl vm : vms) {
				if (vm != null) {
					VmDataStoreImpl vmDataStoreImpl = new VmDataStoreImpl(vm, dataStores[i]);
					vmDataStoreList.add(vmDataStoreImpl);
				}
			}
		}

		// Datastores are saved before their VM links, with no fabric passed.
		persistDataStores(con, dataStores, null);

		persistVmDataStores(con, vmDataStoreList.toArray(new VmDataStoreImpl[vmDataStoreList.size()]));

		_Logger.debug("persisted " + vmDataStoreList.size() + " vmDataStores");

		vmDataStoreList.clear();
	}

	/**
	 * Writes every enclosure known to SanManager.
	 */
	public void persistEnclosures() throws DBException, SQLException {
		EnclosureImpl[] ens = SanManager.getInstance().getEnclosures();

		for (int i = 0; (ens != null) && (i < ens.length); i++) {
			// Each enclosure goes through the single-object persistDBObject, so each has its own
			// connection and commit. A failure stops the loop but leaves the earlier enclosures
			// committed.
			persistDBObject(ens[i]);
		}
	}

	/**
	 * Upserts the enclosures returned by getEnclosures(3) on the caller's connection. Existing
	 * enclosures are updated only when modified, and a failed fallback insert is ignored.
	 */
	public void persistFabricEnclosures(FabricImpl fImpl, Connection con) throws DBException, SQLException {
		EnclosureImpl[] ens = fImpl.getEnclosures(3);

		if ((ens == null) || (ens.length == 0))
			return;

		PreparedStatement insertStat = null;
		PreparedStatement updateStat = null;
		PreparedStatement checkStat = null;
		try {
			insertStat = con.prepareStatement(EnclosureImpl.getInsertSqlStr());
			updateStat = con.prepareStatement(EnclosureImpl.getUpdateSqlStr());
			checkStat = con.prepareStatement(EnclosureImpl.getCheckExistenceSqlStr());

			for (int i = 0; i < ens.length; i++) {
				// preExistRecord Check
				if (ens[i].getDBID() == 0) {
					ens[i].setupCheckExistenceStatement(checkStat);
					checkPreexistRecord(ens[i], checkStat);
				}

				if (ens[i].getDBID() == 0) {
					ens[i].setDBID(Sequence.getSequence().getPK());
					ens[i].setupInsertStatement(insertStat);
					insertStat.execute();
				} else if (ens[i].getBaseObject().isModified()) {
					ens[i].setupUpdateStatement(updateStat);
					if (updateStat.executeUpdate() < 1) {
						ens[i].setupInsertStatement(insertStat);

						insertIgnoreError(insertStat);

					}
				}
			}

			_Logger.debug("  persist " + ((ens == null) ? 0 : ens.length) + " Enclosures");
		} finally {
			DbUtil.close(insertStat);
			DbUtil.close(updateStat);
			DbUtil.close(checkStat);
		}
	}

	// runs the insert, logging and ignoring any SQL error
	private void insertIgnoreError(PreparedStatement insertStat) {
		// Every caller reaches this only after an update touched no row. The insert's error is
		// logged at debug level and processing continues on the same connection.
		try {
			insertStat.execute();
		} catch (SQLException ex) {
			_Logger.debug("ignore insert exception:" + ex.getMessage());
		}
	}

	/**
	 * Builds the fabric's switch-port, end-port and VSAN end-port rows, then saves them in that
	 * order, each step relying on objects resolved by the step before. An end port whose switch
	 * key is null, or whose switch is not found in SanManager for this fabric, is left out
	 * entirely.
	 */
	public void persistFabricEndPorts(FabricImpl fImpl, Connection con) throws DBException, SQLException {
		if ((fImpl == null) || (con == null))
			return;

		EndPortImpl[] eps = fImpl.getEndPorts();
		if ((eps == null) || (eps.length == 0))
			return;

		ArrayList<EndPortImpl> endPorts = new ArrayList<EndPortImpl>();
		ArrayList<FcPortImpl> switchPorts = new ArrayList<FcPortImpl>();
		ArrayList<VsanNxPortImpl> vsanEndPorts = new ArrayList<VsanNxPortImpl>();
		SanManager sm = SanManager.getInstance();
		for (int i = 0; i < eps.length; i++) {
			SwitchIntKey sk = eps[i].getSwitchIntKey();
			if (sk != null) {
				// The switch is looked up by its key and the fabric's key, so a switch of another
				// fabric is never used.
				SwitchImpl sw = sm.findSwitch(sk._swPK, fImpl.getPK());
				if (sw != null) {
					// The connector type passed is the constant 1. getFcPortImpl writes it into a
					// port already known to the fabric, and into an unknown base port only because
					// it equals 1.
					FcPortImpl spImpl = getFcPortImpl(sw, sk._index, eps[i].getSpeed(), false, (short) 1);
					if (spImpl.getSwitch() == null) {
						_Logger.warn("Switch missing: " + sk);
						continue;
					}
					spImpl.setOperStatusCause(eps[i].getOperStatusCause());

					// For an end port with isFiconCup set on index 5, an interface name that is
					// null or "5" is replaced by sup-fc0, while any other name is kept.
					if (eps[i].isFiconCup()
							&& ((spImpl.getIfname() == null) || spImpl.getIfname().equals(Integer.toString(sk._index)))) {
						spImpl.setIfname("sup-fc0");
					}

					// contains uses FcPortImpl equality, so when two end ports share a switch port
					// that port is saved once.
					if (!switchPorts.contains(spImpl)) {
						switchPorts.add(spImpl);
					}
					// Links the end port to its resolved switch port before either is written.
					eps[i].setHubImpl(spImpl);
					endPorts.add(eps[i]);

					// vsan end port
					VsanFcIdKey[] keys = eps[i].getVsanFcIds();
					// One membership row per VSAN key whose VSAN this fabric knows; unknown VSANs
					// are skipped.
					for (int ii = 0; (keys != null) && (ii < keys.length); ii++) {
						VsanImpl vsanImpl = fImpl.findVsan(keys[ii]._vsanPK);
						if (vsanImpl != null) {
							VsanNxPortImpl veImpl = new VsanNxPortImpl(vsanImpl, keys[ii], eps[i]);
							vsanEndPorts.add(veImpl);
						}
					}
				}
			}
		}

		// Switch ports go first, then end ports, then VSAN membership rows.
		persistSwitchPorts(con, switchPorts.toArray(new FcPortImpl[switchPorts.size()]), fImpl);
		persistEndPorts(con, endPorts.toArray(new EndPortImpl[endPorts.size()]), fImpl);
		persistVsanEndPorts(con, vsanEndPorts.toArray(new VsanNxPortImpl[vsanEndPorts.size()]));

		_Logger.debug("Persisted " + endPorts.size() + " EndPorts");
		_Logger.debug("Persisted " + vsanEndPorts.size() + " VsanEndPorts");

		switchPorts.clear();
		endPorts.clear();
		vsanEndPorts.clear();
	}

	/**
	 * Returns the port object for a switch and ifIndex, reusing the one the fabric already holds
	 * when there is one. A known port has its channel flag and connector type overwritten, and its
	 * speed filled only if unset (0 or less). A stored 0 with ifSpeed 8000 becomes 8000, while a
	 * stored 4000 is kept.
	 */
	public FcPortImpl getFcPortImpl(SwitchImpl sw, int ifIndex, long ifSpeed, boolean isChannel, short connType) {
		SwitchIntKey siKey = new SwitchIntKey(sw.getSwitchPK(), ifIndex);

		FcPortImpl ret = sw.getFabric().findSwitchPortByKey(siKey);

		if (ret != null) {
			ret.setChannel(isChannel);

			// Only a missing speed is filled in, never overwritten.
			if (((FcPortBase) ret.getBaseObject()).getIfSpeed() <= 0) {
				((FcPortBase) ret.getBaseObject()).setIfSpeed(ifSpeed);
			}

			((FcPortBase) ret.getBaseObject()).setFcConnectorType(connType);
		} else {
			FcPortBase fcPort = sw.findPort(ifIndex);
			if (fcPort != null) {
				if (fcPort.getIfSpeed() <= 0) {
					fcPort.setIfSpeed(ifSpeed);
				}
				// On a base port not yet known to the fabric, the connector type is written only
				// when the caller passes 1. When the switch has no such port at all, a new
				// FcPortImpl is built from the arguments.
				if (connType == 1) {
					fcPort.setFcConnectorType(connType);
				}
				ret = new FcPortImpl(sw, fcPort, isChannel);

			} else {
				// Returns a new FcPortImpl whenever the fabric has none for the key; the fabric
				// learns about it only when persistSwitchPorts adds it.
				ret = new FcPortImpl(sw, ifIndex, ifSpeed, isChannel, connType);
			}
		}

		return ret;
	}

	private void addVsanIsl(IslImpl isl, ArrayList<VsanISLImpl> vsanIslList) {
		// One VsanISLImpl per VSAN id that the ISL resolves to a VSAN; ids without one are
		// skipped.
		List<Short> vids = isl.getVsanMembership();
		for (short vid : vids) {
			VsanImpl v = isl.getVsan(vid);
			if (v != null) {
				VsanISLImpl vislImpl = new VsanISLImpl(v, isl);
				vsanIslList.add(vislImpl);
			}
		}
	}

	/**
	 * Resolves both ends of every ISL whose two switches are found for this fabric, including
	 * port-channel members. It then saves switch ports, top-level ISLs, member ISLs and VSAN
	 * memberships in that order. ISLs with a missing switch still go to persistIsls, but without
	 * resolved ports or VSAN rows.
	 */
	public void persistFabricIsls(FabricImpl fImpl, Connection con) throws DBException, SQLException {
		if ((con == null) || (fImpl == null))
			return;

		IslImpl[] isls = fImpl.getIsls();
		if (isls == null)
			return;

		ArrayList memIslList = new ArrayList();
		ArrayList<FcPortImpl> switchPortList = new ArrayList<FcPortImpl>();
		ArrayList<VsanISLImpl> vsanIslList = new ArrayList<VsanISLImpl>();

		SanManager sm = SanManager.getInstance();

		for (int i = 0; i < isls.length; i++) {
			long ifSpeed = isls[i].getSpeed();

			SwitchIntKey key1 = isls[i].getSwitch1IntKey();
			SwitchIntKey key2 = isls[i].getSwitch2IntKey();

			SwitchImpl sw1 = sm.findSwitch(key1._swPK, fImpl.getPK());
			SwitchImpl sw2 = sm.findSwitch(key2._swPK, fImpl.getPK());

			// Both switches must be found, otherwise the ISL gets no port, member or VSAN
			// processing.
			if ((sw1 != null) && (sw2 != null)) {
				FcPortImpl spImpl1 = getFcPortImpl(sw1, key1._index, ifSpeed, isls[i].isPortChannel(),
						isls[i].getFcConnectorType());
				FcPortImpl spImpl2 = getFcPortImpl(sw2, key2._index, ifSpeed, isls[i].isPortChannel(),
						isls[i].getFcConnectorType());

				switchPortList.add(spImpl1);
				switchPortList.add(spImpl2);

				isls[i].setSwitchPortImpl(spImpl1, spImpl2);

				// Port-channel members are resolved with isChannel false and each member's own
				// speed and connector type.
				if (isls[i].isPortChannel()) {
					List<ChannelMemberIsl> pcm = isls[i].getPCMemberLinks();
					if (pcm != null) {
						for (ChannelMemberIsl mem : pcm) {
							long spd = isls[i].getSpeed();

							FcPortImpl scpImpl1 = getFcPortImpl(mem.getSwitch1(), mem.getIfIndex1(), mem.getSpeed(),
									false, mem.getFcConnectorType());
							scpImpl1.setChannelID(spImpl1.getDBID());

							FcPortImpl scpImpl2 = getFcPortImpl(mem.getSwitch2(), mem.getIfIndex2(), mem.getSpeed(),
									false, mem.getFcConnectorType());
							scpImpl2.setChannelID(spImpl2.getDBID());

							switchPortList.add(scpImpl1);
							switchPortList.add(scpImpl2);

							mem.setSwitchPortImpl(scpImpl1, scpImpl2);
							// Members inherit the parent's VSAN membership, so addVsanIsl gives
							// them the same VSAN rows as their parent.
							mem.getBase().setVsanMembership(isls[i].getVsanMembership());
							memIslList.add(mem);

							addVsanIsl(mem, vsanIslList);
						}
					}
				}

				addVsanIsl(isls[i], vsanIslList);
			}
		}

		// Ports are saved before the ISLs that refer to them.
		persistSwitchPorts(con, switchPortList.toArray(new FcPortImpl[switchPortList.size()]), fImpl);
		// Top-level ISLs are saved before members. Both calls go through persistIsls, which
		// registers only non-member ISLs with the fabric.
		persistIsls(con, isls, fImpl);
		persistIsls(con, (IslImpl[]) memIslList.toArray(new IslImpl[memIslList.size()]), fImpl);
		persistVsanIsls(con, vsanIslList.toArray(new VsanISLImpl[vsanIslList.size()]));

		_Logger.debug("persisted " + (isls.length + memIslList.size()) + " Isls/PortChannel Isls");
		_Logger.debug("persisted " + (isls.length + memIslList.size() + vsanIslList.size()) + " vsanIsls");

		switchPortList.clear();
		memIslList.clear();
		vsanIslList.clear();
	}

	/**
	 * Resolves the switch ports of NPV links and their port-channel members, then writes member
	 * links and VSAN memberships. The top-level links are not written here; persistFabric calls
	 * the public persistNpvLinks just before this.
	 */
	public void persistFabricNpvls(FabricImpl fImpl, Connection con) throws DBException, SQLException {
		if ((con == null) || (fImpl == null))
			return;

		NpvLinkImpl[] npvls = fImpl.getNpvLinks();
		if (npvls == null)
			return;

		ArrayList memNpvlList = new ArrayList();
		ArrayList<FcPortImpl> switchPortList = new ArrayList<FcPortImpl>();
		ArrayList<VsanNpvLinkImpl> vsanNpvlList = new ArrayList<VsanNpvLinkImpl>();

		SanManager sm = SanManager.getInstance();
		for (int i = 0; i < npvls.length; i++) {
			long ifSpeed = npvls[i].getSpeed();

			SwitchIntKey key1 = npvls[i].getSwitch1IntKey();
			SwitchIntKey key2 = npvls[i].getSwitch2IntKey();

			SwitchImpl sw1 = sm.findSwitch(key1._swPK, fImpl.getPK());
			SwitchImpl sw2 = sm.findSwitch(key2._swPK, fImpl.getPK());

			if ((sw1 != null) && (sw2 != null)) {
				NpvLinkBase base = (NpvLinkBase) npvls[i].getBaseObject();
				FcPortImpl spImpl1 = getFcPortImpl(sw1, key1._index, ifSpeed, npvls[i].isPortChannel(),
						base.getFcConnectorType());
				FcPortImpl spImpl2 = getFcPortImpl(sw2, key2._index, ifSpeed, npvls[i].isPortChannel(),
						base.getFcConnectorType());

				switchPortList.add(spImpl1);
				switchPortList.add(spImpl2);

				if (npvls[i].isPortChannel()) {
					List<ChannelMemberNpvl> pcm = npvls[i].getPCMemberLinks();
					if (pcm != null) {
						for (ChannelMemberNpvl mem : pcm) {
							long spd = npvls[i].getSpeed();

							// Members use the connector type constant 2 and the parent link's
							// speed rather than their own.
							FcPortImpl scpImpl1 = getFcPortImpl(mem.getSwitch1(), mem.getIfIndex1(), spd, false,
									(short) 2);
							scpImpl1.setChannelID(spImpl1.getDBID());

							FcPortImpl scpImpl2 = getFcPortImpl(mem.getSwitch2(), mem.getIfIndex2(), spd, false,
									(short) 2);
							scpImpl2.setChannelID(spImpl2.getDBID());

							switchPortList.add(scpImpl1);
							switchPortList.add(scpImpl2);

							memNpvlList.add(mem);
						}
					}
				}

				// VSAN rows are built only for top-level links, not for their members.
				List<Short> vids = npvls[i].getVsanMembership();
				for (short vid : vids) {
					VsanImpl v = npvls[i].getVsan(vid);
					if (v != null) {
						VsanNpvLinkImpl vnpvlImpl = new VsanNpvLinkImpl(v, npvls[i]);
						vsanNpvlList.add(vnpvlImpl);
					}
				}
			}
		}

		persistSwitchPorts(con, switchPortList.toArray(new FcPortImpl[switchPortList.size()]), fImpl);

		// Only member links go through the private persistNpvLinks, which can match them by WWN.
		persistNpvLinks(con, (NpvLinkImpl[]) memNpvlList.toArray(new NpvLinkImpl[memNpvlList.size()]), fImpl);
		persistVsanNpvls(con, vsanNpvlList.toArray(new VsanNpvLinkImpl[vsanNpvlList.size()]));

		_Logger.debug("persisted " + memNpvlList.size() + " member Port Channel npvls");
		_Logger.debug("persisted " + (npvls.length + memNpvlList.size() + vsanNpvlList.size()) + " vsannpvls");

		switchPortList.clear();
		memNpvlList.clear();
		vsanNpvlList.clear();
	}

	/**
	 * Persists one virtual center in stages, logging the start time and the elapsed seconds. The
	 * vcenter row is written first, then clusters, hosts, VMs and datastores, then a stale-row
	 * cleanup, then HostManager's vhost hosts, with a commit after each stage.
	 */
	public void persistVmWare(VirtualCenterImpl vc) throws DBException, SQLException {

		String tName = Thread.currentThread().getName();

		Connection con = null;
		boolean hasLocker = false;
		try {
			hasLocker = true;
			con = ConnectionManager.getConnection();

			con.setAutoCommit(false);

			// The shared timestamp stamps the vcenter, and persistVIMisc later deletes the rows
			// older than it.
			_LastUpdateTime = System.currentTimeMillis();
			long startAt = _LastUpdateTime;

			_Logger.info(tName + " Persisting DataCenter " + vc.getDBID() + " IP " + vc.getIpAddress().getHostAddress()
							+ " at " + new java.sql.Timestamp(_LastUpdateTime));

			vc.setLastUpdateTime(_LastUpdateTime);
			// The vcenter row goes through the single-object overload, which uses its own
			// connection and commits there, independently of this method's connection.
			persistDBObject(vc);

			persistVIHostClusters(vc, con);
			persistVIHost(vc, con);
			persistVIVirtualMachines(vc, con);
			persistVIDataStores(vc, con);
			con.commit();

			// Cleanup runs only after the refreshed rows are committed, so a failure in it cannot
			// roll back the upserts.
			persistVIMisc(vc, con);
			con.commit();

			// HostManager works outside this method's statements. The commit that follows covers
			// only what is still pending on con.
			HostManager.getInstance().persistVhostHosts();
			con.commit();

			long time = System.currentTimeMillis();

			// Integer division truncates to whole seconds, so 2500 ms is logged as 2.
			long dur = (time - startAt) / 1000; // seconds

			_Logger.info(tName + " Done persisting DataCenter " + vc.getDBID() + " IP "
							+ vc.getIpAddress().getHostAddress() + " at " + new java.sql.Timestamp(time) + ", "
							+ dur + " sec.");
		} catch (DBException dbex) {
			con.rollback();

			_Logger.log(Level.WARN, tName + "persistDataCenter", dbex);

			throw dbex;
		} catch (SQLException sqlex) {
			if (con != null)
				con.rollback();

			_Logger.log(Level.WARN, tName + "persistDataCenter" + sqlex, sqlex);

			// A chained next exception, if present, is logged as a separate entry.
			if ((sqlex != null) && (sqlex.getNextException() != null)) {
				_Logger.log(Level.WARN, tName + "persistDataCenter getNextSQLException", sqlex.getNextException());
			}

			throw sqlex;
		} finally {
			DbUtil.close(con);
		}
	}

    /**
     * Used by persistFabric in this order: members of the fabric's VSAN zones, members of zones
     * whose parent id is the fabric id, the VSAN zones, then zones whose parent id is the fabric
     * id. Members go first because their subqueries join on zone.
     */
    private static final String ZONE_DELETE_BY_FABRIC = "delete from zone_member  where zone_member.id in "
            + "(select zm.id from  zone_member zm, zone z, vsan v where  zm.zone_id=z.id and  z.parent_id=v.id and v.fabric_id=? )";

    private static final String IVR_ZONE_MEMBER_DELETE_BY_FABRIC = "delete from zone_member where zone_member.id in "
            + "(select zm.id from zone_member zm, zone z  where zm.zone_id=z.id and   z.parent_id=? )";

    private static final String IVR_ZONE_DELETE_BY_FABRIC = "delete from zone where zone.id in "
            + "(select z.id from vsan v, zone z where   z.parent_id=v.id and v.fabric_id=? )";

    private static final String IVR_ZONE_DELETE = "delete from zone where zone.parent_id = ? ";

    /**
     * Persists one fabric in a single transaction. Zones are deleted and re-inserted rather than
     * updated, and parents are written before children. The fabric row is written,
     * persistFabricMisc removes what the pass did not refresh, and persistFabricObject adds the
     * IVR zones and rewrites the fabric row before the commit.
     */
    public void persistFabric(FabricImpl fImpl) throws DBException, SQLException {
        final String tName = Thread.currentThread().getName();
        Connection con = null;
        boolean hasLocker = false;
        try {
            // The pass runs only when attemptFabric(2, 4, 2000L) succeeds; otherwise it is skipped
            // with a warning. The lock is released with releaseFabric(2) in finally only when this
            // attempt succeeded.
            if (fImpl.attemptFabric(2, 4, 2000L)) {
                hasLocker = true;
                con = ConnectionManager.getConnection();
                con.setAutoCommit(false);
                _LastUpdateTime = System.currentTimeMillis();
                final long startAt = _LastUpdateTime;
                _Logger.info(tName + " Persisting Fabric " + fImpl.getDBID() + " fid " + fImpl.getPK()._fid + " at "
                        + new Timestamp(_LastUpdateTime));
                // Every row refreshed in this pass is judged against this time by
                // persistFabricMisc.
                fImpl.setLastUpdateTime(_LastUpdateTime);
                try {
                    final SnmpUserImpl snmpUserImpl = new SnmpUserImpl(fImpl.getCredentials());
                    persistDBObject(con, snmpUserImpl);
                    fImpl.setUserDBID(snmpUserImpl.getDBID());
                } catch (final IllegalArgumentException ex) {
                    // Credentials that SnmpUserImpl rejects are logged, and the fabric is saved
                    // without a new user id.
                    _Logger.warn("\nSnmpUser of " + fImpl.getDBID() + " is not persisted " + ex.getMessage());
                }
                final PersistentWrapperIf helper = PersistentHelper.getHelper();
                // Zones and their members are wiped first. persistFabricEnfZones and
                // persistFabricObject insert them again with new keys.
                persistMiscObject(fImpl, con, helper.getQueryString(ZONE_DELETE_BY_FABRIC));
                persistMiscObject(fImpl, con, helper.getQueryString(IVR_ZONE_MEMBER_DELETE_BY_FABRIC));
                persistMiscObject(fImpl, con, helper.getQueryString(IVR_ZONE_DELETE_BY_FABRIC));
                persistMiscObject(fImpl, con, helper.getQueryString(IVR_ZONE_DELETE));
                persistFabricEnclosures(fImpl, con);
                persistFabricDataStores(fImpl, con);
                // Switches are saved before VSANs, ports and links, which are resolved against
                // those switches.
                persistFabricSwitches(fImpl, con);
                persistFabricCfsRegions(fImpl, con);
                persistFabricVsans(fImpl, con);
                persistFabricVsanDomainIDs(fImpl, con);
                persistFabricIsls(fImpl, con);
                // Top-level NPV links come before persistFabricNpvls, which writes only their
                // port-channel members and VSAN rows.
                persistNpvLinks(fImpl, con);
                persistFabricNpvls(fImpl, con);
                persistFabricEndPorts(fImpl, con);
                persistGigaEthPorts(fImpl, con);
                persistNonIPSEthPorts(fImpl, con);
                persistNonIPSEthPortChannels(fImpl, con);
                persistFcipPorts(fImpl, con);
                persistOtherFcPorts(fImpl, con);
                persistFabricEnfZones(fImpl, con);
                persistDeviceAliases(fImpl, con);
                persistClusters(fImpl, con);
                persistSMEPorts(fImpl, con);
                // The fabric row takes the timestamp set at the start before any cleanup compares
                // against it.
                persistDBObject(con, fImpl);
                persistFabricMisc(fImpl, con);
                // persistFabricObject draws a newer time from the clock and writes the fabric row
                // again after the cleanup.
                persistFabricObject(fImpl, con, true);
                con.commit();
                final HostManager hostMgr = HostManager.getInstance();
                long time = 0;
                // Runs after the commit, and HostManager is given only the fabric id.
                hostMgr.persistEnclosureHosts(fImpl.getDBID());

                // Also runs after the commit, on the same connection.
                StorageEnclosureImpl.persistStorageEnclosures(con);

                time = System.currentTimeMillis();
                final long dur = (time - startAt) / 1000;
                _Logger.info(tName + " Done persisting Fabric " + fImpl.getDBID() + " fid " + fImpl.getPK()._fid
                        + " at " + new Timestamp(time) + ", " + dur + " sec.");
                // In-memory post-processing happens only once the transaction has committed.
                fImpl.postCommit();
                SanManager.getInstance().cleanEnclosure();
            } else {
                _Logger.warn(tName + " Skip persisting " + fImpl.getDBID() + " fid " + fImpl.getPK()._fid
                        + ": fabric is busy ");
            }
        } catch (final InterruptedException iex) {
            // An interrupt is logged and swallowed, with no rollback. If the lock was taken,
            // finally still releases it.
            _Logger.log(Level.WARN, tName + "persistFabric", iex);
        } catch (final DBException dbex) {
            // A DBException rolls back the whole fabric pass before it is rethrown.
            con.rollback();
            _Logger.log(Level.WARN, tName + "persistFabric", dbex);
            throw dbex;
        } catch (final SQLException sqlex) {
            if (con != null) {
                con.rollback();
            }
            _Logger.log(Level.WARN, tName + "persistFabric" + sqlex, sqlex);
            if ((sqlex != null) && (sqlex.getNextException() != null)) {
                _Logger.log(Level.WARN, tName + "persistFabric getNextSQLException", sqlex.getNextException());
            }
            throw sqlex;
        } finally {
            DbUtil.close(con);
            if (hasLocker) {
                fImpl.releaseFabric(2);
            }
        }

    }

    /**
     * Load persistent fabrics object from DB. And rebuild the inventory status for those fabrics.
     *
     * @return the loaded Fabrics.
     * @throws SQLException in case of DB exception
     */
    public ArrayList loadPersistentFabricsFromDB() throws SQLException {

        // Returns the full list from FabricImpl, non-persistent fabrics included. Only persistent
        // fabrics whose attemptFabric(1, 3, 2000L) succeeds are rebuilt; a null list is passed
        // back as null.
        final ArrayList al = FabricImpl.loadPersistentFabricsFromDB();
        if (al == null) {
            return null;
        }
        final Iterator it = al.iterator();
        FabricImpl fImpl = null;
        while (it.hasNext()) {
            try {
                fImpl = (FabricImpl) it.next();
                // A non-persistent fabric stays in the returned list unchanged.
                if (!fImpl.isPersistent()) {
                    continue;
                }
                if (fImpl.attemptFabric(1, 3, 2000L)) {
                    reloadFabricElements(fImpl);
                    _Logger.info("Loaded fabric elements " + fImpl);
                    try {
                        // A failure in the inventory reload is logged and does not stop the card
                        // check or the rest of this fabric.
                        InventoryPersistent.getInstance().reload(fImpl);
                        _Logger.info("Loaded Inventory for " + fImpl);
                    } catch (final Throwable t) {
                        _Logger.log(Level.WARN, "reload inventory " + fImpl.toString(), t);
                    }
                    final SwitchImpl[] sws = fImpl.getSwitches();
                    for (final SwitchImpl sw : sws) {
                        sw.checkCards();
                    }
                    // A second attempt with (3, 1, 100L) follows the reload, and its result is
                    // ignored.
                    fImpl.attemptFabric(3, 1, 100L);
                }
            } catch (final Exception ex) {
                // Any exception while rebuilding a fabric closes that fabric in SanManager, and
                // the loop moves on to the next one.
                _Logger.log(Level.WARN, "reloadFabric " + fImpl.toString(), ex);
                try {
                    SanManager.getInstance().closeFabric(fImpl);
                } catch (final Exception smex) {
                    _Logger.log(Level.WARN, "remove bad Fabric " + fImpl.toString(), smex);
                }
            }
        }
        return al;
    }

    /**
     * Reload the fabric and fabric component.
     *
     * @param ip
     *            input parameter
     * @return The refreshed FabricImpl object
     */
    public FabricImpl reloadFabric(InetAddress ip) {
        // Loads the fabric row for the address and rebuilds its elements.
        FabricImpl fImpl = null;
        try {
            _Logger.info("Loading fabric " + ip);
            fImpl = FabricImpl.loadFromDB(ip);
            if (fImpl == null) {
                _Logger.info("Fabric " + ip + " not found in database.");
                return null;
            }
        } catch (final Exception ex) {
            _Logger.log(Level.WARN, "reload fabric " + ip + " error: " + ex.getMessage(), ex);
        }
        // If loadFromDB threw, fImpl is still null; reloadFabric(null) then does nothing and null
        // is returned.
        reloadFabric(fImpl);
        return fImpl;
    }

    public FabricImpl reloadFabric(InetAddress ip, final String inVsans, final String exVsans) {
        FabricImpl fImpl = null;
        try {
            _Logger.info("Loading fabric " + ip);
            // Same as the address-only overload, with the VSAN include and exclude filters passed
            // to the loader.
            fImpl = FabricImpl.loadFromDB(ip, inVsans, exVsans);
            if (fImpl == null) {
                _Logger.info("Fabric " + ip + " not found in database.");
                return null;
            }
        } catch (final Exception ex) {
            _Logger.log(Level.WARN, "reload fabric " + ip + " error: " + ex.getMessage(), ex);
        }
        reloadFabric(fImpl);
        return fImpl;
    }

    /**
     * Tries attemptFabric(1, 3, 2000L), then (6, 3, 2000L). When either succeeds, the elements and
     * inventory are reloaded and the fabric is released with 2.
     */
    public void reloadFabric(FabricImpl fImpl) {
        if (fImpl == null) {
            return;
        }
        try {
            if (fImpl.attemptFabric(1, 3, 2000L)
                    || fImpl.attemptFabric(6, 3, 2000L)) {
                reloadFabricElements(fImpl);
                InventoryPersistent.getInstance().reload(fImpl);
                _Logger.info("Loaded Inventory for " + fImpl);
                fImpl.releaseFabric(2);
            }
        } catch (final Exception ex) {
            if (fImpl != null) {
                // An exception releases the fabric with 1 instead and is logged, never thrown.
                fImpl.releaseFabric(1);
            }
            _Logger.log(Level.WARN, "reload fabric " + fImpl.getPK() + " error: " + ex.getMessage(), ex);
        }
    }

    public FabricImpl reloadFabricElements(FabricImpl fImpl) throws SQLException, DBException {
        // Rebuilds a fabric from the tables in dependency order. Switches come first, since later
        // loaders such as loadNpvLinkDBRecord resolve rows by switch id. Then come seeds, VSANs,
        // CFS regions, ports, enclosures, end ports, ISLs, memberships, NPV links, aliases, zones,
        // FC aliases, clusters and hosts.
        _Logger.debug("\treload fabric element " + fImpl.getDBID());
        final long startTime = System.currentTimeMillis();

        //switches
        ArrayList sws = SwitchImpl.loadFromDB(fImpl);
        _Logger.debug("Loading switches " + (sws == null ? 0 : sws.size()));

        //seedSwitch.
        SwitchImpl seed = fImpl.getSeed();
        // A missing seed is restored from the stored seed id, or chosen afresh through
        // selectSeedSwitch when that id matches no loaded switch.
        if (seed == null) {
            if (fImpl.findSwitchByDbId(fImpl.getSeedDBID()) != null) {
                fImpl.setSeed(fImpl.findSwitchByDbId(fImpl.getSeedDBID()));
            } else {
                fImpl.selectSeedSwitch();
            }
        }
        final SwitchImpl ivrSeed = fImpl.getIvrSeed();
        // The IVR seed is set only when its stored id matches a loaded switch.
        if ((ivrSeed == null) && (fImpl.findSwitchByDbId(fImpl.getIvrSeedDBID()) != null)) {
            fImpl.setIvrSeed(fImpl.findSwitchByDbId(fImpl.getIvrSeedDBID()));
        }

        //alias seed.
        final SwitchImpl aliasSeed = fImpl.getAliasSeed();
        if (aliasSeed == null) {
            // The alias seed is set from its stored id even when no switch matches, which leaves
            // it null.
            fImpl.setAliasSeed(fImpl.findSwitchByDbId(fImpl.getAliasSeedDBID()));
        }

        //vsans
        final ArrayList vsans = VsanImpl.loadFromDB(fImpl);
        _Logger.debug("Loaded vsans " + vsans.size());

        final ArrayList cfsRegions = CfsRegionImpl.loadFromDB(fImpl);
        _Logger.debug("Loaded cfsRegions " + cfsRegions.size());

        //switch-ports
        final ArrayList spLists = FcPortImpl.loadFromDB(fImpl);
        _Logger.debug("Loaded switch ports " + spLists.size());

        //enclosures.
        final ArrayList enclosureList = EnclosureImpl.loadFromDB(fImpl);
        if (enclosureList != null) {
            _Logger.debug("Loaded enclosures " + enclosureList.size());
            for (int i = 0; i < enclosureList.size(); i++) {
                InventoryPersistent.getInstance().reload((EnclosureImpl) enclosureList.get(i));
            }
        }

        //endports.
        final ArrayList endPortList = EndPortImpl.loadFromDB(fImpl);
        _Logger.debug("Loaded endports " + endPortList.size());

        //isls
        final ArrayList islList = IslImpl.loadFromDB(fImpl);
        _Logger.debug("Loaded isl " + islList.size());

        //VSAN-ISL membership;
        _Logger.debug("Loading vsan isl membership");
        VsanISLImpl.loadFromDB(fImpl);

        //VSAN-Domain membership.
        _Logger.debug("Loading vsan domain membership");
        VsanDomainImpl.loadFromDB(fImpl);

        //VSAN-endport membership.
        _Logger.debug("Loading vsan endport membership");
        VsanNxPortImpl.loadFromDB(fImpl);

        _Logger.debug("Loading npv links");

        // Channel-member rows are only recorded by loadNpvLinkDBRecord, so associateChannelMembers
        // has to run after it to attach them to their channels.
        loadNpvLinkFromDB(fImpl);
        // Must follow both the ISL and NPV link loads, which supply the channels the members are
        // attached to.
        fImpl.associateChannelMembers();

        //VSAN-npv-link membership;
        _Logger.debug("Loading vsan npv_link membership");
        VsanNpvLinkImpl.loadFromDB(fImpl);

        //device alias
        final ArrayList deviceAliases = loadDeviceAliasFromDB(fImpl);
        final int numAliases = deviceAliases == null ? 0 : deviceAliases.size();
        _Logger.debug("Loaded device aliases " + numAliases);

        //zone & member.
        ArrayList zal = null;
        _Logger.debug("Loading ivr zone & member");
        zal = ZoneImpl.loadFromDB(fImpl);
        _Logger.debug("\tivr " + zal.size());
        // IVR zones hang off the fabric. Each zone's members are loaded after the zones, walking
        // the list from its end.
        for (int i = zal.size() - 1; i >= 0; i--) {
            ZoneMemberImpl.loadFromDB((ZoneImpl) zal.get(i));
        }
        _Logger.debug("Loading non ivr zone & member");
        // Non-IVR zones are loaded per VSAN, from the VSAN list read earlier.
        Iterator it = vsans.iterator();
        while (it.hasNext()) {
            final VsanImpl vi = (VsanImpl) it.next();
            zal = ZoneImpl.loadFromDB(vi);
            _Logger.debug("\tvsan " + vi.getDBID() + " ivr " + zal.size());
            for (int i = zal.size() - 1; i >= 0; i--) {
                ZoneMemberImpl.loadFromDB((ZoneImpl) zal.get(i));
            }
        }
        //fc aliases
        _Logger.debug("Loading fc aliases");
        it = vsans.iterator();
        while (it.hasNext()) {
            final VsanImpl vi = (VsanImpl) it.next();
            zal = loadFcAliasFromDB(vi);
            _Logger.debug("\tvsan " + vi.getDBID() + " fcAlias " + zal.size());
        }

        //cluster.
        _Logger.debug("Loading cluster");
        ClusterImpl.loadFromDB(fImpl);

        // Hosts are loaded for all fabrics, not just this one.
        final List<HostImpl> hostList = HostImpl.loadHostsFromDB();
        _Logger.debug("Loading hosts: " + (hostList == null ? 0 : hostList.size()));

        _Logger.debug("Done loading fabric " + fImpl + ", " + (System.currentTimeMillis() - startTime));
        return fImpl;
    }

    public FabricImpl reloadFabric(FabricPK pkey) {
        return null;
    }

    /**
     * Finds the fabric containing a switch with this IP and the given VSAN include and exclude
     * strings. Only the first matching row is used, and a SQL error is logged and yields null.
     */
    public static FabricPK queryFabricPKByIpVsans(InetAddress ip, String inVsans, String exVsans) {
        final String sqlQuery = "select fabric.fid, fabric.name from fabric, "
                + "switch where " + "switch.ip_address=? and " + "fabric.vsans_included=? and "
                + "fabric.vsans_excluded=? and " + "fabric.id=switch.fabric_id";
        FabricPK fabricPK = null;

        Connection con = null;
        ResultSet rs = null;
        PreparedStatement stat = null;
        try {
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(sqlQuery);
            stat.setBytes(1, ip.getAddress());
            // A null filter is compared as the string "-1".
            stat.setString(2, inVsans == null ? "-1" : inVsans);
            stat.setString(3, exVsans == null ? "-1" : exVsans);

            rs = stat.executeQuery();
            if (rs.next()) {
                // fid is read as a long and narrowed to int for FabricPK.
                fabricPK = new FabricPK((int) rs.getLong(1));
                fabricPK.setName(rs.getString(2));
            }

        } catch (final SQLException ex) {
            _Logger.log(Level.WARN, "queryFabricPKByIp", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }

        return fabricPK;
    }

    public static void purgeFabric(final FabricImpl fabric) throws DBException, SQLException {
        // Passes 0 as the id, so the fabric object drives the purge.
        InventoryPersistentManager.purgeFabric(fabric, 0L);
    }

    public static void purgeFabric(final long fabricId) throws DBException, SQLException {
        // Ids of 0 or less are ignored.
        if (fabricId <= 0) {
            return;
        }
        InventoryPersistentManager.purgeFabric(null, fabricId);
    }

    /**
     * Removes a fabric and everything under it in one transaction. With a fabric object, the purge
     * requires status 6 or 2 and a successful attemptFabric with that status. It clears
     * performance data, user links, each switch's rows and in-memory inventory, the fabric's own
     * tables and cluster mapping, then the fabric row. With only an id, no lock is taken.
     */
    public static void purgeFabric(final FabricImpl fabric, final long fabricId) throws DBException, SQLException {
        int fabricStatus = 0;
        if (fabric != null) {
            fabricStatus = fabric.getFarbicStatus();
            // Any other status logs a warning and returns without touching the database.
            if ((fabricStatus != 6) && (fabricStatus != 2)) {
                _Logger.log(Level.WARN, new StringBuilder().append("Can not purge fabric ").append(fabric).append(":")
                        .append("DCNM is busy polling/discovering this fabric").toString());
                return;
            }
        }

        Connection con = null;
        PreparedStatement deleteFabricStat = null;
        PreparedStatement selectSwitchStat = null;
        ResultSet rs = null;
        boolean hasLocker = false;
        if (fabric != null) {
            try {
                con = ConnectionManager.getConnection();
                con.setAutoCommit(false);

                // _PurgeTime is the wait passed in; an interrupt raises it by 1000 for later
                // purges.
                hasLocker = fabric.attemptFabric(fabricStatus, 4, InventoryPersistentManager._PurgeTime);
                if (hasLocker) {
                    doPurgePMComponents(fabric.getDBID(), con);
                    doPurgeUMComponents(fabric.getPK(), con);

                    // Switch ids and WWNs are read through SwitchImpl, so the WWN is available for
                    // the in-memory purge.
                    final Map<Long, Wwn> sws = SwitchImpl.findSwitchIdsByFabircId(fabric.getDBID());
                    if (sws != null) {
                        final Iterator<Long> iter = sws.keySet().iterator();
                        while (iter.hasNext()) {
                            final Long swId = iter.next();
                            doPurgeSwitchComponents(swId, con);
                            // Each switch's in-memory inventory is purged by WWN and id inside the
                            // loop, before the database transaction commits.
                            InventoryPersistent.getInstance().purge(new WwnKey(sws.get(swId)), swId.longValue());
                        }
                    }

                    // Switch-level rows go first because doPurgeFabricComponents deletes the
                    // switch rows that the switch subqueries join on.
                    doPurgeFabricComponents(fabric.getDBID(), con);
                    // Cluster mapping is purged by the fabric's fid, not its database id.
                    ClusterMapping.getInstance().purgeLOGIC(fabric.getPK().get_fid(), con);
                    // The fabric row goes last, after every table that refers to it.
                    deleteFabricStat = con.prepareStatement("delete from fabric where id=" + fabric.getDBID());
                    deleteFabricStat.execute();
                    con.commit();

                    _Logger.debug("Purge fabric: " + fabric.toString());
                } else {
                    _Logger.log(Level.WARN, "Can not purge fabric: DCNM is busy polling/discovering this fabric");
                }
            } catch (final InterruptedException ex) {
                // An interrupted attempt lengthens the next purge's wait and rolls back.
                InventoryPersistentManager._PurgeTime += 1000;
                con.rollback();
                _Logger.log(Level.WARN, "purgeFabric ", ex);
            } catch (final SQLException sqlex) {
                if (con != null) {
                    con.rollback();
                }
                _Logger.log(Level.WARN, "purgeFabric ", sqlex);
                throw sqlex;
            } finally {
                DbUtil.close(rs);
                DbUtil.close(deleteFabricStat);
                DbUtil.close(selectSwitchStat);
                DbUtil.close(con);
                if (hasLocker) {
                    fabric.releaseFabric(fabricStatus);
                }
            }
        } else {
            try {
                // Switch ids come from the database here because no fabric object is available.
                final String sql = "select id from switch where fabric_id=" + fabricId;
                if (con == null) {
                    con = ConnectionManager.getConnection();
                }
                con.setAutoCommit(false);
                selectSwitchStat = con.prepareStatement(sql);

                rs = selectSwitchStat.executeQuery();

                final ArrayList al = new ArrayList();
                while (rs.next()) {
                    al.add(new Long(rs.getLong(1)));
                }

                for (int i = 0; i < al.size(); i++) {
                    doPurgeSwitchComponents(((Long) al.get(i)).longValue(), con);
                }
                doPurgeFabricComponents(fabricId, con);

                // Cluster mapping is purged only when the fabric key can still be found for the
                // id.
                final FabricPK fpk = FabricImpl.findFPKByDbId(fabricId);
                if (fpk != null) {
                    ClusterMapping.getInstance().purgeLOGIC(fpk.get_fid(), con);
                }

                deleteFabricStat = con.prepareStatement("delete from fabric where id=" + fabricId);
                deleteFabricStat.execute();
                con.commit();
                _Logger.info("Done purge fabric and associated VSANs and switches: " + fabricId);
            } catch (final SQLException sqlex) {
                if (con != null) {
                    con.rollback();
                }
                _Logger.log(Level.WARN, "purgeFabric ", sqlex);
                throw sqlex;
            } finally {
                DbUtil.close(rs);
                DbUtil.close(deleteFabricStat);
                DbUtil.close(selectSwitchStat);
                DbUtil.close(con);
            }
        }
    }

	/**
	 * Deletes the fabric's pm_collection rows and the statistics rows whose src_id is one of the
	 * fabric's end ports or switch ports.
	 */
	private static void doPurgePMComponents(long fabricId, Connection con) throws SQLException {
		PreparedStatement stat1 = null;
		PreparedStatement stat2 = null;
		PreparedStatement stat3 = null;
		try {
			stat1 = con.prepareStatement("delete from pm_collection where fabric_id=?");
			stat1.setLong(1, fabricId);
			stat1.execute();
			
			// The statistics deletes join end_port and switch_port, so they must run before those
			// rows are purged.
			stat2 = con.prepareStatement(
				"delete from statistics where src_id in (" +
				"select statistics.src_id from end_port ep where statistics.src_id=ep.id and ep.fabric_id=?)");
			stat2.setLong(1, fabricId);
			stat2.execute();
			
			stat3 = con.prepareStatement(
				"delete from statistics where src_id in (" +
				"select statistics.src_id from switch_port sp, switch sw where statistics.src_id=sp.id and sp.switch_id = sw.id and sw.fabric_id=?)");
			stat3.setLong(1, fabricId);
			stat3.execute();
			
		} catch (SQLException ex){
			throw ex;	
		} finally {
			DbUtil.close(stat1);
			DbUtil.close(stat2);
			DbUtil.close(stat3);
		}
	}

	private static void doPurgeUMComponents(FabricPK fpk, Connection con) throws SQLException {
		PreparedStatement stat = null;
		
		// Deletes userfabric rows by the fid in the fabric's key, not by its database id. A null
		// key is ignored.
		if (fpk == null) return;
		
		try {
			stat = con.prepareStatement("delete from userfabric where fabric_id = ?");
			stat.setLong(1, fpk.get_fid());
			stat.execute();
			
		} catch (SQLException ex){
			throw ex;	
		} finally {
			DbUtil.close(stat);
		}
	}

	/**
	 * Deletes the fabric's tables child-first on the caller's connection, without committing.
	 */
	private static void doPurgeFabricComponents(long fabricId, Connection con) throws SQLException {
		PreparedStatement purgeVsanDomainInfoStat = null;
		PreparedStatement purgeVsanIslInfoStat = null;
		PreparedStatement purgeVsanEndPortInfoStat = null;
		PreparedStatement purgeIvrZoneMemberStat = null;
		PreparedStatement purgeEndPortStat = null;
		PreparedStatement purgeIvrZoneStat = null;
		PreparedStatement purgeEnfZoneMemberStat = null;
		PreparedStatement purgeEnfZoneStat = null;
		PreparedStatement purgeVsanStat = null;
		PreparedStatement purgeCfsRegionStat = null;
		PreparedStatement purgeSwitchStat = null;
		PreparedStatement purgeClusterStat = null;
		PreparedStatement purgeDeviceAliasStat = null;
		PreparedStatement purgeLicenseStat = null;
	
		try {
            // Licenses go first, while the switch rows their subquery reads still exist.
            purgeLicenseStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
                    "delete from license where switch_id in (select id from switch where fabric_id =? )"));
            purgeLicenseStat.setLong(1, fabricId);
            purgeLicenseStat.execute();
            
			purgeVsanDomainInfoStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
				"delete from vsan_domain_info where vsan_id in (select vsan.id from vsan where vsan.fabric_id=?)"));
			purgeVsanDomainInfoStat.setLong(1, fabricId);
			purgeVsanDomainInfoStat.execute();
			
			purgeVsanIslInfoStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
				"delete from vsan_isl_info where vsan_id in (select vsan.id from vsan where vsan.fabric_id=?)"));
			purgeVsanIslInfoStat.setLong(1, fabricId);
			purgeVsanIslInfoStat.execute();
			
			purgeVsanEndPortInfoStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
				"delete from vsan_endport_info where vsan_id in (select vsan.id from vsan where vsan.fabric_id=?)"));
			purgeVsanEndPortInfoStat.setLong(1, fabricId);
			purgeVsanEndPortInfoStat.execute();
			
			// IVR zone members and IVR zones are found by a parent_id equal to the fabric id.
			purgeIvrZoneMemberStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
				"delete from zone_member where id in " +
				"(select zone_member.id from zone, vsan where zone.is_ivr=true and zone_member.zone_id=zone.id and zone.parent_id=?) "));
			purgeIvrZoneMemberStat.setLong(1, fabricId);
			purgeIvrZoneMemberStat.execute();
		
			// End ports are removed by fabric id, after the VSAN end-port rows that point to them.
			purgeEndPortStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
				"delete from end_port where fabric_id=?"));
			purgeEndPortStat.setLong(1, fabricId);
			purgeEndPortStat.execute();
		
			purgeIvrZoneStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
				"delete from zone where is_ivr=true and parent_id=?"));
			purgeIvrZoneStat.setLong(1, fabricId);
			purgeIvrZoneStat.execute();
		
			purgeEnfZoneMemberStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
				"delete from zone_member where id in " +
				"(select zone_member.id from zone, vsan where zone.is_ivr=false and zone_member.zone_id=zone.id and zone.parent_id=vsan.id and vsan.fabric_id=?)"));
			purgeEnfZoneMemberStat.setLong(1, fabricId);
			purgeEnfZoneMemberStat.execute();

			purgeEnfZoneStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
				"delete from zone where id in " +
				"(select zone.id from vsan where zone.is_ivr=false and zone.parent_id=vsan.id and vsan.fabric_id=?)"));
			purgeEnfZoneStat.setLong(1, fabricId);
			purgeEnfZoneStat.execute();
		
			// VSANs go after both zone kinds, because the enforced-zone deletes join on vsan.
			purgeVsanStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
				"delete from vsan where fabric_id=?"));
			purgeVsanStat.setLong(1, fabricId);
			purgeVsanStat.execute();
			
			purgeCfsRegionStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
				"delete from cfs_region where fabric_id=?"));
			purgeCfsRegionStat.setLong(1, fabricId);
			purgeCfsRegionStat.execute();
			
			purgeClusterStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
				"delete from base_svc_cluster where fabric_id=?"));
			purgeClusterStat.setLong(1, fabricId);
			purgeClusterStat.execute();
			
			// Switches go after licenses, clusters and CFS regions; the caller has already purged
			// each switch's components.
			purgeSwitchStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
				"delete from switch where fabric_id=?"));
			purgeSwitchStat.setLong(1, fabricId);
			purgeSwitchStat.execute();
			
			purgeDeviceAliasStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
				"delete from device_alias where fabric_id=?"));
			purgeDeviceAliasStat.setLong(1, fabricId);
			purgeDeviceAliasStat.execute();
	
		} catch (SQLException ex){
			throw ex;	
		} finally {
			DbUtil.close(purgeVsanDomainInfoStat);
			DbUtil.close(purgeVsanIslInfoStat);
			DbUtil.close(purgeVsanEndPortInfoStat);
			DbUtil.close(purgeIvrZoneMemberStat);
			DbUtil.close(purgeEndPortStat);
			DbUtil.close(purgeIvrZoneStat);
			DbUtil.close(purgeEnfZoneMemberStat);
			DbUtil.close(purgeEnfZoneStat);
			DbUtil.close(purgeVsanStat);
			DbUtil.close(purgeCfsRegionStat);
			DbUtil.close(purgeSwitchStat);
			DbUtil.close(purgeClusterStat);
			DbUtil.close(purgeDeviceAliasStat);
			DbUtil.close(purgeLicenseStat);
		}
	}

	public static void purgeSwitchAndComponents(SwitchImpl sw) throws DBException, SQLException {
		// A switch that was never saved is ignored.
		if (sw == null || sw.getDBID() == 0L) return;
		purgeSwitchAndComponents(new SwitchImpl[]{sw});
	}

	/**
	 * Deletes the given switches and their rows in one transaction, locking the fabric of the
	 * first switch with attemptFabric(2, 4, _PurgeTime).
	 */
	public static void purgeSwitchAndComponents(SwitchImpl[] sws) throws DBException, SQLException {
		if ( sws == null || sws.length == 0) return;
		
		Connection con = null;
		FabricImpl fabric = null;
		PreparedStatement stat = null;
		boolean bool = true;
		
		try {
			con = ConnectionManager.getConnection();
			con.setAutoCommit(false);
			//first get fabric attempt for this switch
			fabric = sws[0].getFabric();
			// When the first switch has no fabric, no lock is taken and the purge proceeds.
			if (fabric != null)
				bool = fabric.attemptFabric(2, 4, _PurgeTime);
			//now do the inventory related purge
			if (bool) {
				for (int i = 0; i < sws.length; i++) {
					// Null switches and switches without an id are skipped.
					if (sws[i] == null || sws[i].getDBID() == 0L) continue;
					doPurgeSwitchComponents(sws[i].getDBID(), con);
					_Logger.debug("Purged switch and associated items: " + sws[i].getName());
				
					// The switch row is deleted after its components, whose subqueries join on it.
					String sql = "delete from switch where id=" + sws[i].getDBID();
					stat = con.prepareStatement(sql);
					stat.execute();
				}
			}
			// Also reached when the lock was not obtained, in which case nothing was executed
			// before this commit.
			con.commit();
		} catch (InterruptedException ex) {
			// Clearing bool keeps finally from calling releaseFabric after an interrupt.
			bool = false;
			_PurgeTime += 1000;
			con.rollback();
			_Logger.log(Level.WARN, "purgeSwitchComponents ", ex);
		} catch (SQLException sqlex){
			if (con != null) con.rollback();
			_Logger.log(Level.WARN, "purgeSwitchComponents ", sqlex);
			throw sqlex;
		} finally {
			DbUtil.close(stat);
			DbUtil.close(con);
			if (fabric != null && bool) {
				fabric.releaseFabric(2);
			}
		}
	}

	/*
	 * deletes all inventory components associated with switch entry
	 */
	private static void doPurgeSwitchComponents(long switchId, Connection con) throws DBException, SQLException {
		// Removes everything that hangs off one switch, but not the switch row itself. That covers
		// ISLs on its ports, NPV links on either end, domain rows, end ports on its ports, the
		// ports, management addresses and UCS blades.
		PreparedStatement purgeIslStat1 = null;
		PreparedStatement purgeIslStat2 = null;
		PreparedStatement purgeNpvStat1 = null;
		PreparedStatement purgeNpvStat2 = null;
		PreparedStatement purgeVsanDoaminIdStat = null;
		PreparedStatement purgeEndPortStat1 = null;
		PreparedStatement purgeEndPortStat2 = null;
		PreparedStatement purgeSwitchMgmtAddrStat = null;
		PreparedStatement purgeUcsBladeStat = null;
		try {
			// ISLs are found through switch_port, so both ISL deletes must run before the port
			// rows go.
			purgeIslStat1 = con.prepareStatement(
				"delete from isl where port1_id in " +
				"(select switch_port.id from switch, switch_port where switch_port.switch_id= switch.id and switch.id=?)");
			purgeIslStat1.setLong(1, switchId);
			purgeIslStat1.execute();
		
			purgeIslStat2 = con.prepareStatement(
				"delete from isl where port2_id in " +
				"(select switch_port.id from switch, switch_port where switch_port.switch_id= switch.id and switch.id=?)");
			purgeIslStat2.setLong(1, switchId);
			purgeIslStat2.execute();
		
			purgeNpvStat1 = con.prepareStatement("delete from npv_link where core_switch_id=?");
			purgeNpvStat1.setLong(1, switchId);
			purgeNpvStat1.execute();

			purgeNpvStat2 = con.prepareStatement("delete from npv_link where np_switch_id=?");
			purgeNpvStat2.setLong(1, switchId);
			purgeNpvStat2.execute();
		
			purgeVsanDoaminIdStat = con.prepareStatement(
				"delete from vsan_domain_info where switch_id=?");
			purgeVsanDoaminIdStat.setLong(1, switchId);
			purgeVsanDoaminIdStat.execute();
			
			// End ports are also found through switch_port and are deleted before the port rows
			// for the same reason.
			purgeEndPortStat1 = con.prepareStatement(
				"delete from end_port where switch_port_id in " +
				"(select switch_port.id from switch, switch_port where switch_port.switch_id= switch.id and switch.id=?)");
			purgeEndPortStat1.setLong(1, switchId);
			purgeEndPortStat1.execute();

			// Only now are the switch's ports themselves deleted.
			purgeEndPortStat2 = con.prepareStatement("delete from switch_port where switch_id =?");
			purgeEndPortStat2.setLong(1, switchId);
			purgeEndPortStat2.execute();
			
			purgeSwitchMgmtAddrStat = con.prepareStatement(
				"delete from switch_mgmt_address where switch_id=?");
			purgeSwitchMgmtAddrStat.setLong(1, switchId);
			purgeSwitchMgmtAddrStat.execute();
			
			purgeUcsBladeStat = con.prepareStatement("delete from ucs_blade where switch_id=?");
			purgeUcsBladeStat.setLong(1, switchId);
			purgeUcsBladeStat.execute();
			
		} catch (SQLException ex){
			throw ex;	
		} finally {
			DbUtil.close(purgeIslStat1);
			DbUtil.close(purgeIslStat2);
			DbUtil.close(purgeNpvStat1);
			DbUtil.close(purgeNpvStat2);
			DbUtil.close(purgeVsanDoaminIdStat);
			DbUtil.close(purgeEndPortStat1);
			DbUtil.close(purgeEndPortStat2);
			DbUtil.close(purgeSwitchMgmtAddrStat);
			DbUtil.close(purgeUcsBladeStat);
		}
	}

	public void purgeIsl(IslImpl isl) throws DBException, SQLException {
		// An ISL that was never saved is ignored.
		if (isl == null || isl.getDBID() == 0L) return;
		purgeIsls(new IslImpl[]{isl});
	}

	/**
	 * Deletes each ISL with its two switch ports and VSAN membership rows, plus the member ISLs of
	 * a port channel, in one transaction. Null and unsaved ISLs are skipped.
	 */
	public void purgeIsls(IslImpl[] isls) throws DBException, SQLException {
		if ( isls == null || isls.length == 0) return;
		
		Connection con = null;
		PreparedStatement stat = null;
		
		try {
			con = ConnectionManager.getConnection();
			con.setAutoCommit(false);
			
			for (int i = 0; i < isls.length; i++){
				try {
					if (isls[i] == null || isls[i].getDBID() == 0L) continue;
				
					// Components go first: their subqueries read port1_id and port2_id from the
					// ISL row, which must still exist.
					doPurgeIslComponents(isls[i], con);
					if (isls[i].isPortChannel()){
						// Member rows point to their channel through channel_id.
						stat = con.prepareStatement("delete from isl where channel_id="+isls[i].getDBID());
						stat.execute();
						_Logger.debug("Purged port-channel members for isl : " + isls[i].toString());
					}
					// The ISL row itself is deleted last.
					stat = con.prepareStatement("delete from isl where id=" + isls[i].getDBID());
					stat.execute();
					_Logger.debug("Purged isl and associated items: " + isls[i].toString());
				}
				finally
				{
					DbUtil.close(stat);
				}
			}
			con.commit();
		} catch (SQLException sqlex){
			if (con != null) con.rollback();
			_Logger.log(Level.WARN, "purgeIsl ", sqlex);
			throw sqlex;
		} finally {
			DbUtil.close(con);
		}
	}

	private void doPurgeIslComponents(IslImpl isl, Connection con) throws SQLException {
		PreparedStatement stat1 = null;
		PreparedStatement stat2 = null;
		PreparedStatement stat3 = null;
		try {
			long islId = isl.getDBID();
			
			// Both ends' switch_port rows are removed, not just the link.
			stat1 = con.prepareStatement("delete from switch_port where id in (select port1_id from isl where id=?)");
			stat1.setLong(1, islId);
			stat1.execute();
			
			stat2 = con.prepareStatement("delete from switch_port where id in (select port2_id from isl where id=?)");
			stat2.setLong(1, islId);
			stat2.execute();
			
			stat3 = con.prepareStatement("delete from vsan_isl_info where isl_id=?");
			stat3.setLong(1, islId);
			stat3.execute();
			
		} catch (SQLException ex){
			throw ex;	
		} finally {
			DbUtil.close(stat1);
			DbUtil.close(stat2);
			DbUtil.close(stat3);
		}
	}

	public void purgeNpvLink(NpvLinkImpl npvl) throws DBException, SQLException {
		if (npvl == null || npvl.getDBID() == 0L) return;
		purgeNpvLinks(new NpvLinkImpl[]{npvl});
	}

	/**
	 * Deletes each saved NPV link's VSAN membership rows, then its link row, in one transaction.
	 */
	public void purgeNpvLinks(NpvLinkImpl[] npvls) throws DBException, SQLException {
		if ( npvls == null || npvls.length == 0) return;
		
		Connection con = null;
		PreparedStatement stat = null;
		
		try {
			con = ConnectionManager.getConnection();
			con.setAutoCommit(false);
			
			for (int i = 0; i < npvls.length; i++){
				if (npvls[i] == null || npvls[i].getDBID() == 0L) continue;
				
				// Membership rows go before the link row.
				doPurgeNpvlComponents(npvls[i], con);
				stat = con.prepareStatement("delete from npv_link where id=" + npvls[i].getDBID());
				stat.execute();
				_Logger.debug("Purged npvl and associated items: " + npvls[i].toString());
				
				stat.close();
			}
			con.commit();
		} catch (SQLException sqlex){
			if (con != null) con.rollback();
			_Logger.log(Level.WARN, "purgeNpvl ", sqlex);
			throw sqlex;
		} finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	private void doPurgeNpvlComponents(NpvLinkImpl npvl, Connection con) throws SQLException {
		PreparedStatement stat1 = null;

		try {
			long npvlId = npvl.getDBID();
			stat1 = con.prepareStatement("delete from vsan_npvl_info where npvl_id=?");
			stat1.setLong(1, npvlId);
			stat1.execute();
			
		} catch (SQLException ex){
			throw ex;	
		} finally {
			DbUtil.close(stat1);
		}
	}

	public void purgeEndPort(EndPortImpl ep) throws DBException, SQLException {
		// An end port that was never saved is ignored.
		if (ep == null || ep.getDBID() == 0L) return;
		purgeEndPorts(new EndPortImpl[]{ep});
	}

	/**
	 * Unlike purgeDupEndPorts, this also deletes the switch port the end port sits on.
	 */
	public void purgeEndPorts(EndPortImpl[] eps) throws DBException, SQLException {
		if ( eps == null || eps.length == 0) return;
		
		Connection con = null;
		PreparedStatement stat = null;
		
		try {
			con = ConnectionManager.getConnection();
			con.setAutoCommit(false);
			
			for (int i = 0; i < eps.length; i++){
				if (eps[i] == null || eps[i].getDBID() == 0L) continue;
				
				// Runs first because its switch_port delete reads switch_port_id from the end_port
				// row.
				doPurgeEndPortComponents(eps[i], con);
				stat = con.prepareStatement("delete from end_port where id= ?");
                stat.setLong(1, eps[i].getDBID());
				stat.execute();
                stat.close();
				_Logger.debug("Purged end port and associated items: " + eps[i].toString());
			}
			con.commit();
		} catch (SQLException sqlex){
			if (con != null) con.rollback();
			_Logger.log(Level.WARN, "purgeEndPort ", sqlex);
			throw sqlex;
		} finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	public void purgeSwitchPort(FcPortImpl port) throws DBException, SQLException {
		// A port that was never saved is ignored.
		if (port == null || port.getDBID() == 0L) return;
		purgeSwitchPorts(new FcPortImpl[]{port});
	}

	/**
	 * Deletes the ports by id only, in one transaction, and leaves rows that refer to them alone.
	 */
	public void purgeSwitchPorts(FcPortImpl[] ports) throws DBException, SQLException {
		if ( ports == null || ports.length == 0) return;
		
		Connection con = null;
		PreparedStatement stat = null;
		
		try {
			con = ConnectionManager.getConnection();
			con.setAutoCommit(false);
			
			for (FcPortImpl port : ports) {
				// Ports without an id are skipped.
				if (port.getDBID() == 0L) continue;
				stat = con.prepareStatement("delete from switch_port where id= ?");
				stat.setLong(1, port.getDBID());
				stat.execute();
				stat.close();
				if(_Logger.isDebugEnabled()) {
					_Logger.debug("Purged switch port: " + port);
				}
			}
			con.commit();
		} catch (SQLException sqlex) {
			if (con != null) {
				con.rollback();
			}
			_Logger.log(Level.WARN, "purgeSwitchPorts ", sqlex);
			throw sqlex;
		} finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Deletes end ports and their VSAN membership rows while keeping their switch ports, in one
	 * transaction.
	 */
	public void purgeDupEndPorts(EndPortImpl[] eps) throws DBException, SQLException {
		if ( eps == null || eps.length == 0) return;
		
		Connection con = null;
		PreparedStatement stat = null;
		
		try {
			con = ConnectionManager.getConnection();
			con.setAutoCommit(false);
			
			for (int i = 0; i < eps.length; i++){
				if (eps[i] == null || eps[i].getDBID() == 0L) continue;
			
				// Only VSAN membership rows are removed before each end port; the switch port
				// stays.
				doPurgeVsanEndPorts(eps[i], con);
				stat = con.prepareStatement("delete from end_port where id=" + eps[i].getDBID());
				stat.execute();
				stat.close();
				_Logger.debug("Purged end port and associated items: " + eps[i].toString());
			}
			con.commit();
		} catch (SQLException sqlex){
			if (con != null) con.rollback();
			_Logger.log(Level.WARN, "purgeEndPort ", sqlex);
			throw sqlex;
		} finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Purge the components of the given end port
	 *
	 * @param ep - end port that should be purged
	 * @param con - db connection to use
	 * @throws SQLException
	 */
	private void doPurgeEndPortComponents(EndPortImpl ep, Connection con) throws SQLException {
		// The switch port is found through the end_port row, so this must run before that row is
		// deleted.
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
		// Deletes only the VSAN membership rows of the end port.
		PreparedStatement stat = null;
		try {
			long epId = ep.getDBID();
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
		// HBA and SCSI target rows are deleted before the enclosure row, in one transaction. An
		// unsaved enclosure is ignored.
		if (enclosure==null || enclosure.getDBID()==0)
			return;
		Connection con = null;
		PreparedStatement stat = null;
		try {
			con = ConnectionManager.getConnection();
			con.setAutoCommit(false);
			// Components go first so no hba or scsi_target row is left pointing at a missing
			// enclosure.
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
		 // Both deletes key on enclosure_id and run on the caller's connection without committing.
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
		// For a VsanISLImpl with a matching row the id becomes 1, a flag rather than a key. For an
		// IslImpl whose query returns 812 it becomes 812. With no row, any object gets 0, and the
		// query must return the id in column 1.
		if (obj==null || stat==null)
			return;
		ResultSet rs = null;
		try {
			rs = stat.executeQuery();
			if (rs.next()) {
				// These six link and info types have no key of their own, so only the existence of
				// their row is recorded.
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
		// For FC_ALIAS and its five columns this yields "insert into FC_ALIAS (ID, VSAN_ID, WWN,
		// ALIAS, LAST_UPDATE_TIME) values ( ?, ?, ?, ?, ?) ". That is one placeholder per column
		// in column order; cols must not be empty.
		StringBuffer buf = new StringBuffer();
		buf.append("insert into ").append(table).append(" (");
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
		// cols[0] is taken as the key: it is left out of the set list and placed in the where
		// clause. For FC_ALIAS this gives "update FC_ALIAS set VSAN_ID=?, WWN=?, ALIAS=?,
		// LAST_UPDATE_TIME=? where ID =? ", so the id is parameter cols.length.
		StringBuffer buf = new StringBuffer();
		buf.append("update ").append(table).append(" set ");
		for (int i=1; i<cols.length-1; i++)
			buf.append(cols[i]).append("=?, ");
		buf.append(cols[cols.length-1]).append("=? ");
		// The key placeholder comes last, which is why callers bind the id at cols.length.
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
		// Only cols[0] is used, giving for example "delete from DEVICE_ALIAS where ID =? ".
		StringBuffer buf = new StringBuffer();
		buf.append("delete from ").append(table);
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
		// The ids are stored as Long. persistDeviceAliases checks membership with new Long(id),
		// which matches by value.
		HashSet hash = new HashSet();
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			stat = con.prepareStatement(_loadDeviceAliasIdsSQL);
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

	/**
	 * Load the device aliases of the given fabric from db
	 * 
	 * @param fImpl - related fabric
	 */
	public ArrayList loadDeviceAliasFromDB(FabricImpl fImpl)  throws SQLException {
		// Uses its own connection. A SQLException is printed and null returned, which
		// reloadFabricElements counts as 0 aliases.
		Connection con = ConnectionManager.getConnection();
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			stat = con.prepareStatement("select id, cfs_region_id, wwn, alias from device_Alias where fabric_id=?");
			stat.setLong(1, fImpl.getDBID());
			rs = stat.executeQuery();
			// The statement and connection are closed in finally even though the list is returned
			// from inside the try.
			return loadDeviceAliasDBRecord(rs, fImpl);
		} catch (SQLException ex) {
			ex.printStackTrace();
			return null;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Columns are 1 id, 2 CFS region id, 3 WWN bytes and 4 alias.
	 */
	public ArrayList loadDeviceAliasDBRecord(ResultSet rs, FabricImpl fImpl) throws SQLException {
		ArrayList al = new ArrayList();
		Wwn wwn;
		while (rs.next()) {
			wwn = null;
			try { 
				// Bytes that Wwn rejects leave wwn null, and the alias is still created from the
				// other columns.
				wwn = new Wwn(rs.getBytes(3));
			} catch (Exception ex){
				//nop
			}

			FcPortAlias da = fImpl.createDeviceAlias(wwn, rs.getString(4), rs.getLong(1),rs.getInt(2));
			// Rows for which createDeviceAlias returns null are skipped.
			if(da!=null){
				da.setDBID(rs.getLong(1));
				al.add(da);
			}
		}
		return al;
	}

	private HashSet loadNpvLinkIds(FabricImpl fImpl, Connection con)
	throws DBException, SQLException {
		// Ids of the NPV links whose core switch is in this fabric, read on the caller's
		// connection.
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

	/**
	 * Uses its own connection. A SQLException is printed and null returned.
	 */
	public ArrayList loadNpvLinkFromDB(FabricImpl fImpl)  throws SQLException {
		Connection con = ConnectionManager.getConnection();
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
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
		// Columns are 1 id, 2 core switch id, 3 NP switch id, 4 and 5 WWN bytes, 6 oper status
		// cause, 7 speed, 8 present flag, 9 and 10 ifindexes, 11 channel-member flag, 12 channel
		// id and 13 last scan time.
		ArrayList al = new ArrayList();
		while (rs.next()) {
			SwitchImpl flogiSw = fImpl.findSwitchByDbId(rs.getLong(2));
			SwitchImpl npvSw = fImpl.findSwitchByDbId(rs.getLong(3));
			// A row whose switch is not loaded in this fabric is skipped.
			if (npvSw == null || flogiSw == null)
				continue;
			// A channel-member row creates no link. Its channel id and its two ifindexes are
			// recorded on the fabric for associateChannelMembers.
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
			// An ifindex of -1 on either side cannot be resolved, so the link is skipped with a
			// warning showing both switches and WWNs in hex.
			if (fpIfindex == -1 || npIfindex == -1) {
				_Logger.warn("Inventory load -- skip the NP link cannot resolve the ifindex:" + flogiSw.getSwitchPK()+"/"+
											SnmpString.toHexString(bfwwn)+" <-> "+
											npvSw.getSwitchPK()+"/"+SnmpString.toHexString(bnpwwn));
				continue;
			}
			// Links that are created are registered with the fabric through addNpvl and collected
			// in the returned list.
			NpvLinkImpl npvl = fImpl.createNpvLink(flogiSw, npvSw, fpIfindex, npIfindex, bfwwn, bnpwwn);
			npvl.setOperStatusCause(rs.getInt(6));
			npvl.setSpeed(rs.getLong(7));
			npvl.setPresent(rs.getBoolean(8));
			npvl.setLastScanTime(rs.getLong(13));
			npvl.setDBID(rs.getLong(1));
			al.add(npvl);
			fImpl.addNpvl(npvl);
		}
		return al;
	}

	/**
	 * Load the ids of all fc aliases related to given vsan from db
	 * 
	 * @param vsan - related fc vsan
	 * @throws DBException
	 * @throws SQLException
	 */
	private HashSet loadFcAliasIds(VsanImpl vsan, Connection con)
	throws DBException, SQLException {
		// Ids of one VSAN's FC aliases, read on the caller's connection, for persistFcAliases.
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

	/**
	 * Uses its own connection. A SQLException is printed and null returned.
	 */
	public ArrayList loadFcAliasFromDB(VsanImpl vImpl) throws SQLException {
		Connection con = ConnectionManager.getConnection();
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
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

	/**
	 * Columns are 1 id, 2 WWN bytes and 3 alias. Bytes that Wwn rejects leave wwn null.
	 */
	public ArrayList loadFcAliasDBRecord(ResultSet rs, VsanImpl vImpl) throws SQLException {
		Wwn wwn;
		ArrayList al = new ArrayList();
		while (rs.next()) {
			wwn = null;
			try { 
				wwn = new Wwn(rs.getBytes(2));
			} catch (Exception ex){
				//nop
			}
			
			// Each alias is created on the VSAN and given its stored id.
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
			// Deletes a vcenter's rows child-first on the caller's connection, without committing,
			// leaving the vhost rows for last because every earlier subquery selects through
			// vhost.vcenter_id.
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
				// Link rows go before the data_store and vm rows they refer to.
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
				// Enclosures are detached, not deleted, while the vhost rows they point to still
				// exist.
				updateEnclosureStat.setLong(1, vcId);
				updateEnclosureStat.execute();
				
				purgePhynicStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString("delete from phynic where vcenter_id=?"));
				purgePhynicStat.setLong(1, vcId);
				purgePhynicStat.execute();
				
				purgeVnicStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString("delete from vnic where vcenter_id=?"));
				purgeVnicStat.setLong(1, vcId);
				purgeVnicStat.execute();
				
				// Host rows are deleted before host_map, whose last condition removes maps to
				// hosts that no longer exist.
				purgeHostStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString("delete from host where vhost_id in (" +
																								 "select vhost.id from vhost where vhost.vcenter_id=?)"));
				purgeHostStat.setLong(1, vcId);
				purgeHostStat.execute();
				
				// The vcenter id is bound twice, for the vhost branch and the lan_host branch.
				purgeHostMapStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString("delete from host_map where vhost_id in (" +
																									 "select vhost.id from vhost where vhost.vcenter_id=?) or lanhost_id in (" +
																									 "select lan_host.id from lan_host where lan_host.vhost_id in (" +
																									 "select vhost.id from vhost where vhost.vcenter_id=?)) or host_id not in (" +
																									 "select host.id from host)"));
				// The lan_host branch needs lan_host rows, so host_map is cleared before lan_host.
				purgeHostMapStat.setLong(1, vcId);
				purgeHostMapStat.setLong(2, vcId);
				purgeHostMapStat.execute();
				
				purgeLanHostStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString("delete from lan_host where vhost_id > 0 and " +
																									"vhost_id in (select vhost.id from vhost where vhost.vcenter_id=?)"));
				purgeLanHostStat.setLong(1, vcId);
				purgeLanHostStat.execute();
				
				//purge vhosts
				purgeVHostStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString("delete from vhost where vcenter_id=?"));
				// vhost goes last because every earlier subquery selects through it.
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
		// Returns whatever VirtualCenterImpl loads, null included.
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
		// An id of 0 is ignored.
		if (dbId == 0) {
			return;
		}

		Connection con = null;
		PreparedStatement stat = null;
		try {
			con = ConnectionManager.getConnection();
			con.setAutoCommit(false);
			// Components are deleted before the vcenter row, in one transaction.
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
		// A null or unsaved vcenter is ignored.
		if (vc == null ||vc.getDBID()==0)
			return;

		Connection con = null;
		PreparedStatement stat = null;
		try {
			con = ConnectionManager.getConnection();
			con.setAutoCommit(false);
			// Same steps as the id overload, using the object's id.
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
