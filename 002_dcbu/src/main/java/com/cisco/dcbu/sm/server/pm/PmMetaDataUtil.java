/*
 * Builds the PmConfig lists that tell the performance collector which SNMP counters to poll on
 * which switch and which .rrd file to store them in. It reads fabric and LAN topology from the
 * database and, for flows, walks a flow table on each switch over SNMP. findPmConfig is the fabric
 * entry point: it turns a VSAN list into a bitmap, gathers unlicensed switch addresses, then calls
 * the ISL/NPV, end-port, flow, extra-OID and GigE finders according to the policy flags and
 * returns their lists in a fixed order. The Ethernet finders take a LAN database id instead and
 * are not reached from findPmConfig. Each finder takes its own pooled connection and closes it in
 * finally, and most log failures and return null rather than throw. Several of them set the global
 * WwnDictionary flags before turning WWNs into file names.
 */
package com.cisco.dcbu.sm.server.pm;

import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.jnm.Fc4Decoder;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpFcAddressId;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.SnmpLongList;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.jnm.WwnVendor;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.snmp.security.CommunityUser;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.sm.common.model.PmExtraOidBase;
import com.cisco.dcbu.sm.common.model.PmPolicyBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.pm.PmConfig;
import com.cisco.dcbu.sm.common.pm.PmErrorDiscardConfig;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.licmgr.LicenseManager;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.PmExtraOidImpl;
import com.cisco.dcbu.sm.server.security.SnmpUserImpl;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jrobin.core.Datasource;
import org.jrobin.core.RrdDb;
import org.jrobin.core.RrdException;

public final class PmMetaDataUtil {
	/**
	 * One row per (VSAN, ISL) pair, so an ISL carried in several VSANs appears several times.
	 * Channel members are left out here and are reached through their channel id, and only present
	 * links are returned. findISLPmConfig reads the columns by position, so keep the select order.
	 */
	static final String QueryISLSQLByFabricId = "select vsan.vsan_id, isl.id, isl.port1_id, isl.port2_id, isl.channel_current_child_count from vsan, vsan_isl_info vii, isl where vsan.fabric_id=? and vii.vsan_id=vsan.id and vii.isl_id = isl.id "
			+ " and (isl.IS_CHANNELMEMBER=FALSE or isl.IS_CHANNELMEMBER is null ) and isl.is_present=true";
	
	/**
	 * Both placeholders take the same LAN database id. A link is kept when either end is on a
	 * switch in that LAN that is flagged for collection. Columns are read by position: id, port1,
	 * port2.
	 */
	static final String QueryEtherISLSQLByFabricId = "select id, port1_id, port2_id from ethisl where is_present=true and "
		+ " ((port1_id in "
		+ " (select sp.id from ethswitch_port sp , ethswitch s, lanswitch_map m "
		+ " where sp.switch_id = s.id and m.id=s.id and s.is_pm_collect=true and m.lan_id=? )) "
		+ " or  (port2_id in "
		+ " (select sp.id from ethswitch_port sp , ethswitch s, lanswitch_map m  "
		+ " where sp.switch_id = s.id and m.id=s.id and s.is_pm_collect=true and m.lan_id=? ))) ";

	/**
	 * Ethernet ports on collected switches of the LAN that are not an end of any ethisl row,
	 * limited to three if_type values. findEthIntfPmConfig reads name, address, ifIndex and speed
	 * by position.
	 */
	static final String QueryEtherPortSQLByFabricId = "select sp.if_name, s.ip_address, sp.if_index, sp.if_speed  from ethswitch s, ethswitch_port sp, lanswitch_map m where m.id=s.id and sp.switch_id = s.id and"
			+ " (sp.id not in (select port1_id from ethisl)) and"
			+ " (sp.id not in (select port2_id from ethisl)) and"
			+ " (sp.if_type=53 or sp.if_type=117 or sp.if_type=6)" 
			+ " and s.is_pm_collect=true and m.lan_id=? ";

	/**
	 * Present, non-member NPV links per VSAN. findNpvLinkPmConfig reads vsan_id by name and
	 * columns 3 to 7 by position.
	 */
	static final String QueryNPVSQLByFabricId = "select vsan.vsan_id, npv.id, npv.core_switch_id, npv.f_port_index, npv.np_switch_id, npv.np_port_index, npv.speed from vsan, vsan_npvl_info vnpv, npv_link npv where vsan.fabric_id=? and vnpv.vsan_id=vsan.id and vnpv.npvl_id = npv.id and npv.is_present=true"
			+ " and ( npv.IS_CHANNELMEMBER=FALSE or npv.IS_CHANNELMEMBER is null  ) ";
	
	/**
	 * Two port/switch pairs selected by the two port ids. Columns 1 to 5 describe the first end
	 * and 6 to 10 the second, which is the order getEtherISLPmConfig reads them in.
	 */
	static final String QueryEtherISLPortSQLByISLPortId = "select sp1.if_index, sp1.if_speed, s1.sys_name, s1.ip_address, sp1.if_name, " +
		" sp2.if_index, sp2.if_speed, s2.sys_name, s2.ip_address, sp2.if_name " +
		" from ethswitch s1, ethswitch_port sp1, ethswitch s2, ethswitch_port sp2"
		+ " where sp1.id=? and sp2.id=? and sp1.switch_id=s1.id and sp2.switch_id=s2.id ";

	
	/**
	 * Both switches must belong to the given fabric, so the fabric id is bound twice. Columns 11
	 * to 14 interleave the flags: 11 and 13 are end 1's managable and MDS flags, 12 and 14 are end
	 * 2's.
	 */
	static final String QueryISLPortSQLByISLPortId = "select sp1.if_index, sp1.if_speed, s1.sys_name, s1.ip_address, s1.wwn," +
			" sp2.if_index, sp2.if_speed, s2.sys_name, s2.ip_address, s2.wwn, s1.is_managable, s2.is_managable, s1.is_mds, s2.is_mds "
			+ " from switch s1, switch_port sp1, switch s2, switch_port sp2"
			+ " where sp1.id=? and sp2.id=? and s1.fabric_id=? and s2.fabric_id=? and sp1.switch_id=s1.id and sp2.switch_id=s2.id";

	/**
	 * One row per present end port per VSAN, skipping switch ports whose name contains "internal".
	 * findEndPortPmConfig reads all fourteen columns by position.
	 */
	static final String QueryEndPortSQLByFabricId = "select ep.fc4_features, ep.id, ep.name, ep.wwn, s.ip_address, sp.if_index, sp.if_speed, ep.fc4_types, vsan.vsan_id, s.is_managable, s.is_mds, ep.is_loop, ep.enclosure_id, s.non_mds_model"
			+ " from switch s, switch_port sp, end_port ep, vsan, vsan_endport_info vei"
			+ " where vsan.fabric_id=? and ep.is_present=true and vei.vsan_id=vsan.id and vei.endport_id=ep.id and ep.switch_port_id=sp.id and sp.switch_id = s.id and sp.if_name not like '%internal%' ";

	/**
	 * Returns the member ISL rows of one channel, matched on channel_id.
	 */
	static final String QueryChannelSQLByChannelId = "select isl.port1_id, isl.port2_id, isl.channel_id from  isl where isl.channel_id= ? ";
	
	/**
	 * Switch ports of three if_type values in the fabric, with no presence or VSAN condition.
	 * findGigePortPmConfig prepares this text directly, not through
	 * PersistentHelper.getQueryString.
	 */
	static final String QueryGigePortSQLByFabricId = "select s.wwn, sp.if_name, s.ip_address, sp.if_index, sp.if_speed, s.is_managable, s.is_mds, s.non_mds_model from switch s, switch_port sp"
			+ " where s.fabric_id=?  and sp.switch_id = s.id and (sp.if_type=53 or sp.if_type=117 or sp.if_type=6) ";

	static final String QuerySwitchByFabricId = "select s.ip_address, s.is_managable, s.is_mds, s.wwn from switch s where s.fabric_id=?";
	
	static final String QuerySwitchBySwitchId = "select s.ip_address, s.is_managable, s.is_mds, s.wwn, s.sys_name from switch s where s.id=?";

	/**
	 * The address is bound as raw bytes, matching how ip_address is read with getBytes elsewhere
	 * in this class.
	 */
	static final String QuerySwitchByIp = "select s.wwn from switch s where s.ip_address=?";

	static final String QueryFabricIdByDbId = "select f.fid, f.name from fabric f where f.id=?";
	
	/**
	 * Column one is pm_collection.fabric_id, joined to fabric.id to get the name.
	 */
	static final String QueryFabricsInCollection = "select fabric_id, fabric.name  from pm_collection, fabric where fabric_id = fabric.id";
	
	static final String QueryFabricInCollection = "select id  from pm_collection where fabric_id = ?";

	static final String QueryFlowPortByVsanFcId = "select ep.wwn, ep.name, ep.fc4_types, ep.fc4_features, s.ip_address from"
			+ " end_port ep, vsan_endport_info vei, vsan, switch_port sp, switch s where vsan.vsan_id=? and vei.fcid=? and vei.vsan_id=vsan.id and vei.endport_id = ep.id and ep.switch_port_id=sp.id"
			+ " and sp.switch_id=s.id ";
	
	static final String QueryEthSwitchInCollectionById = "select is_pm_collect from ethswitch where id=?";

	static final String QueryLanByDbId = "select lan.lan_id, lan.lan_name from lan where lan.id=?";

	/**
	 * Matches LANs whose lan_id is listed in logicsvr_fabric for the given server id.
	 */
	static final String QueryLanByServerId = "select lan.id, lan.lan_id, lan.lan_name from lan, logicsvr_fabric where lan.lan_id=logicsvr_fabric.f_id and logicsvr_fabric.lsvr_id=?";

	/**
	 * The single label for the one OID that each extra-OID config polls.
	 */
	static final String[] OTHER_LABELS = { "Oo" };

	/**
	 * Same order as the two counter OIDs every traffic config lists: received first, transmitted
	 * second.
	 */
	static final String[] LABELS = { "Rx", "Tx" };

	static final String SEPARATOR = System.getProperty("file.separator");

	static final String YTITLE = "Rx,Tx Bytes/sec";

	/**
	 * Six column OIDs of one SNMP table, requested together by getBulk. findFlowPmConfig walks the
	 * reply in groups of six and reads offsets 0 to 4 by position, so reordering this array breaks
	 * that parsing.
	 */
	static final String[] VARS = { "1.3.6.1.4.1.9.9.284.1.2.1.1.2",
			"1.3.6.1.4.1.9.9.284.1.2.1.1.6", "1.3.6.1.4.1.9.9.284.1.2.1.1.3",
			"1.3.6.1.4.1.9.9.284.1.2.1.1.4", "1.3.6.1.4.1.9.9.284.1.2.1.1.5",
			"1.3.6.1.4.1.9.9.284.1.2.1.1.9" };

	/**
	 * Returned by formatData when the value is NaN.
	 */
	static final String UNKNOWN = "N/A";

	/**
	 * Prefers the system name. Otherwise it turns the global WwnDictionary flag on and leaves it
	 * on, so rrd-name builders below switch it off again before calling Wwn.toString, and the
	 * order of those calls matters.
	 */
	static String getName(Wwn wwn, String sysName) {
		if (sysName != null && sysName.length() > 0)
			return sysName;

		WwnDictionary.setEnabled(true);
		return wwn.toString().replaceAll(":", "");
	}

	/**
	 * Address-based variant for Ethernet links, whose ends are named by address rather than WWN
	 * when no system name is stored.
	 */
	static String getName(InetAddress ip, String sysName) {
		if (sysName != null && sysName.length() > 0)
			return sysName;

		return ip.toString().replaceAll("//", "");
	}

	/**
	 * return one array of PmConfig array list for isl, endport
	 * 
	 * @return index 0 - isl, 1 - initiator end port, 2 - target end port, 3 -
	 *         flows, 4 - others, 5 - gige
	 * @throws Exception
	 */
	static ArrayList<ArrayList<PmConfig>> findPmConfig(PmMetadata pmeta,
			long fabricId, String vsanList, PmPolicyBase ppb) throws Exception {
		ArrayList<ArrayList<PmConfig>> result = new ArrayList<ArrayList<PmConfig>>();
		// A null or empty list, or a list containing 0, selects every VSAN. allVsan then bypasses
		// the bitmap in every finder.
		boolean allVsan = false;
		long[] vsans = new long[] {};

		if (vsanList == null || vsanList.equals("")) {
			allVsan = true;
		} else {
			vsans = SnmpLongList.parse(vsanList);
		}

		// 512 bytes give 4096 bits for SnmpString.setBit to mark and the finders to test with
		// getBit. Example: a parsed list {10, 20} sets bits 10 and 20. A list {10, 0, 20} stops at
		// the 0 with only bit 10 set, but allVsan is then true, so the bitmap is ignored.
		byte[] vsanbm = new byte[512];
		for (int i = 0; i < vsans.length; i++) {
			if (vsans[i] == 0) {
				allVsan = true;
				break;
			}

			SnmpString.setBit(vsanbm, (int) vsans[i]);
		}
		try {
			// Unlicensed switch addresses are gathered once and passed to every finder. The map
			// serves as a set keyed by address, with each value equal to its key, and null
			// addresses are never inserted.
			FabricPK fpk = FabricImpl.findFPKByDbId(fabricId);
			List<SwitchBase> unLicensedSwitches = LicenseManager.getInstance().getAllUnLicensedSwitches(fpk);
			HashMap<InetAddress, InetAddress> unLicensedSwMap = new HashMap<InetAddress, InetAddress>();
			for (SwitchBase sw : unLicensedSwitches) {
				if (sw.getInetAddress() != null)
					unLicensedSwMap.put(sw.getInetAddress(), sw.getInetAddress());
			}
			logUnLicensedSwMap(unLicensedSwMap);
			
			// Each finder runs only when its policy flag is on. Otherwise an empty list fills its
			// slot, so the indices stay fixed.
			ArrayList<PmConfig> isls = ppb.isMonitoringISL() ? findLinkPmConfig(
					fabricId, allVsan, vsanbm, unLicensedSwMap)
					: new ArrayList<PmConfig>();
			ArrayList<ArrayList<PmConfig>> eps = (ppb.isMonitoringHost() || ppb
					.isMonitoringStorage()) ? findEndPortPmConfig(fabricId,
					allVsan, vsanbm, unLicensedSwMap) : new ArrayList<ArrayList<PmConfig>>();
			ArrayList<PmConfig> flows = ppb.isMonitoringFlow() ? findFlowPmConfig(
					pmeta, fabricId, allVsan, vsanbm, unLicensedSwMap)
					: new ArrayList<PmConfig>();
			ArrayList<PmConfig> others = ppb.isMonitoringOther() ? findOtherPmConfig(
					fabricId, allVsan, vsanbm, unLicensedSwMap)
					: new ArrayList<PmConfig>();
			ArrayList<PmConfig> giges = ppb.isMonitoringGige() ? findGigePortPmConfig(
					fabricId, allVsan, vsanbm, unLicensedSwMap)
					: new ArrayList<PmConfig>();

			// The order of these adds defines the documented indices. findLinkPmConfig and
			// findOtherPmConfig return null after a database error, and that value is stored at
			// its index as is.
			result.add(isls);
			// eps holds hosts at 0 and targets at 1, as built by findEndPortPmConfig. A null or
			// short eps is replaced by empty lists.
			result.add(eps != null && eps.size() != 0 ? eps.get(0)
					: new ArrayList<PmConfig>());
			result.add(eps != null && eps.size() > 1 ? eps.get(1)
					: new ArrayList<PmConfig>());
			result.add(flows);
			result.add(others);
			result.add(giges);
		} catch (Exception ex) {
			// A failure anywhere is printed and rethrown, so the caller gets no partial result.
			ex.printStackTrace();
			throw ex;
		}

		return result;
	}
	
	/**
	 * Nothing is logged for a null or empty map; otherwise each skipped address gets its own info
	 * line.
	 */
	static void logUnLicensedSwMap(HashMap<InetAddress, InetAddress> unLicensedSwMap) {
		if (unLicensedSwMap == null || unLicensedSwMap.size() == 0)
				return;
		Iterator<InetAddress> iter = unLicensedSwMap.keySet().iterator();
		PM._Logger.info("Skip unlicense switches:");
		while (iter.hasNext()) {
			PM._Logger.info("    " + iter.next().toString());
		}
	}

	/**
	 * Bit 0x01 alone decides, so a value of 3 counts as a target as well as an initiator.
	 */
	static boolean isTarget(int fc4Features) {
		// target 1, initiator 2
		return (fc4Features & 0x01) == 0x01;
	}

	static boolean isInitiator(int fc4Features) {
		return (fc4Features & 0x02) == 0x02;
	}

	/**
	 * True for 2 or 6 (bit 0x02 without 0x01) and false for 3. Ports with neither bit set are
	 * neither host nor target.
	 */
	static boolean isInitiatorOnly(int fc4Features) {
		return isInitiator(fc4Features) && !isTarget(fc4Features);
	}

	static boolean isFcDevice(int[] fc4Types, Wwn wwn) {
		return Fc4Decoder.isFc4TypeSet(fc4Types, 8); // scsi
	}

	static boolean isISCSI(int[] fc4Types) {
		return Fc4Decoder.isFc4TypeSet(fc4Types, 225); // iSCSI
	}

	/**
	 * True when either bit 0x0400 or 0x0200 is set. findEndPortPmConfig counts such ports as
	 * virtual and skips them.
	 */
	static boolean isFV(int fc4Features) {
		return isFc4FeatureSet(fc4Features, 0x0400)
				|| isFc4FeatureSet(fc4Features, 0x0200);
	}

	static boolean isFiconCup(int fc4Features) {
		return (fc4Features & 0x04) == 0x04;
	}

	static boolean isSVC(int fc4Features) {
		return isFc4FeatureSet(fc4Features, 0x0080);
	}

	/**
	 * All bits of flagmask must be set: with mask 0x0600, a value of 0x0400 gives false.
	 */
	static boolean isFc4FeatureSet(int fc4Features, int flagmask) {
		return (fc4Features & flagmask) == flagmask;
	}

	/**
	 * If several rows come back, the last one's flag wins. A missing row or any error gives false.
	 */
	public static boolean isEthSwitchInCollection(long ethSwitchId) {
		boolean isCollectPm = false;
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(QueryEthSwitchInCollectionById);
			stat.setLong(1, ethSwitchId);
			rs = stat.executeQuery();
			while (rs.next()) {
				isCollectPm = rs.getBoolean(1);
			}
		} catch (Exception ex) {
			PM._Logger.error("PM isEthSwitchInCollection error: "
					+ ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return isCollectPm;
	}
	
	static PmConfig getNpvPmConfig(long fabricId, long swId, int ifIndex, long npswId, int npifIndex, 
			long speed, HashMap<InetAddress, InetAddress> unLicensedSwMap, int vsan) throws Exception{
		// The core lookup returns null unless the switch is managable and MDS, has an address and
		// has stored SNMP credentials. The NPV-side lookup returns a record even without an
		// address or credentials.
		SwitchInfo coresw = findSwitchBySwitchId(swId);
		SwitchInfo npsw = findNPVSwitchBySwitchId(npswId);
		
		if (coresw == null || npsw == null) {
			PM._Logger.warn("NPV core switch:"+swId+"(DBID) or np switch "+npswId+"(DBID) is null");
			return null;			
		}
		
		// Counters are read on the core switch, so a core that is not a managed MDS ends the link.
		if (!coresw._isManagable || !coresw._isMDS) {
			PM._Logger.debug("NPV core switch "+swId+" is non managed MDS");
			return null;			
		}
		
		// The link is skipped only when both ends are unlicensed, so one licensed end is enough. A
		// null address finds no entry, so that end counts as licensed.
		if ((unLicensedSwMap.get(coresw._ip) != null) && (unLicensedSwMap.get(npsw._ip) != null)){
			PM._Logger.debug("skip collection on NPV Link, NPV core switch " + swId + " and NPV device " + npswId + " are not licensed. ");
			return null;
		}
		// Both flags are switched off so the file name below is built from the WWN text rendered
		// with the dictionary disabled.
		WwnDictionary.setEnabled(false);
		WwnDictionary.setPrepend(false);
		
		// Joins both colon-free WWNs and both ifIndexes. Example: WWNs printing as
		// 20:00:00:00:00:00:00:01 at ifIndex 7 and 20:00:00:00:00:00:00:02 at 9 give
		// 2000000000000001_7_2000000000000002_9.rrd.
		String rrd = coresw._wwn.toString().replaceAll(":", "") + "_"
				+ ifIndex + "_" 
				+ npsw._wwn.toString().replaceAll(":", "") + "_"
				+ npifIndex + ".rrd";

		// The two OIDs are the IF-MIB 64-bit in and out octet counters (ifHCInOctets,
		// ifHCOutOctets) of the core port, matched to LABELS. The NPV-side ifIndex appears only in
		// names.
		PmConfig pc = new PmConfig(
				rrd,
				coresw._ip.getHostAddress(),
				coresw._wwn + " "
					+ IfIndexUtil.ifIndexToName(ifIndex)
					+ " - " + 
					npsw._wwn + " "
					+ IfIndexUtil.ifIndexToName(npifIndex) +" Traffic",
				YTITLE,
				new String[] {
						"1.3.6.1.2.1.31.1.1.1.6."+ifIndex, 
						"1.3.6.1.2.1.31.1.1.1.10."+ifIndex },
				LABELS, String.valueOf(speed),
				0, 8);
		
		// A format template: %s and %d are left to be filled in, and %% becomes a literal percent
		// sign.
		String msgStr = "NPV Link:" + coresw._name + " " 
			+ IfIndexUtil.ifIndexToName(ifIndex) + " - " 
			+ npsw._name	+ " "
			+ IfIndexUtil.ifIndexToName(npifIndex) + ", Port: " 
			+ IfIndexUtil.ifIndexToName(ifIndex) + ", VSAN: " + vsan
			+ ", %s>=%d%%, Speed:" + DisplayUtil.formatSpeed(speed);
		pc.setMsgString(msgStr);
		pc.setIfname(IfIndexUtil.ifIndexToName(ifIndex));
		pc.setEntity(coresw._name + " " 
			+ IfIndexUtil.ifIndexToName(ifIndex) + " - " 
			+ npsw._name	+ " "
			+ IfIndexUtil.ifIndexToName(npifIndex));
		PM._Logger.debug("found npvLink " + coresw._wwn
				+ " " + IfIndexUtil.ifIndexToName(ifIndex) + " - " + npsw._wwn + " "
				+ IfIndexUtil.ifIndexToName(npifIndex));

		// Each error/discard config gets one string that joins the port's ifInDiscards and
		// ifOutDiscards OIDs with "+". The second config does the same for ifInErrors and
		// ifOutErrors.
		if (PmCollect._CollectErrorDiscard) {
			// error/discard
			PmErrorDiscardConfig edconf = new PmErrorDiscardConfig(
					"Total Counts",
					new String[] { "1.3.6.1.2.1.2.2.1.13." + ifIndex + "+"
							+ "1.3.6.1.2.1.2.2.1.19." + ifIndex },
					new String[] { "Discard" });
			pc.addErrorDiscardConfig(edconf);

			edconf = new PmErrorDiscardConfig("Total Counts", new String[] {
					"1.3.6.1.2.1.2.2.1.14." + ifIndex + "+"
							+ "1.3.6.1.2.1.2.2.1.20." + ifIndex }, new String[] { "Error" });
			pc.addErrorDiscardConfig(edconf);
		}
			
		return pc;	
	}
	
	static PmConfig getISLPmConfig(long fabricId, long sp1Id, long sp2Id, boolean isChannel, 
			HashMap<InetAddress, InetAddress> unLicensedSwMap, int vsan) throws Exception{
		// The connection is taken outside the try, so a failure to get one propagates. Errors
		// after that point are logged and turn into null.
		Connection conn = ConnectionManager.getConnection();
		PreparedStatement pstmt_s = null;
		ResultSet rs = null;
		try {
			// The query text goes through PersistentHelper.getQueryString before it is prepared,
			// as in the other topology finders.
			pstmt_s = conn.prepareStatement(PersistentHelper
					.getHelper().getQueryString(QueryISLPortSQLByISLPortId));
			pstmt_s.setLong(1, sp1Id);
			pstmt_s.setLong(2, sp2Id);
			pstmt_s.setLong(3, fabricId);
			pstmt_s.setLong(4, fabricId);

			rs = pstmt_s.executeQuery();
			if (rs.next()) {
				int ifIndex1 = rs.getInt(1);
				// The speed stored for the link is end 1's, even when the counters are read from
				// end 2.
				long speed1 = rs.getLong(2);
				String sname1 = rs.getString(3);
				// An address stored as null or empty bytes leaves that end's InetAddress null
				// instead of failing.
				byte[] ipAddr1 = rs.getBytes(4);
				InetAddress ip1 = null;
				if (ipAddr1 == null || ipAddr1.length == 0) {
					PM._Logger.debug("ISL " + sp1Id
							+ " ip address is null");
				} else							
					ip1 = InetAddress.getByAddress(ipAddr1);
				Wwn swwn1 = new Wwn(rs.getBytes(5));

				int ifIndex2 = rs.getInt(6);
				String sname2 = rs.getString(8);
				byte[] ipAddr2 = rs.getBytes(9);
				InetAddress ip2 = null;
				if (ipAddr2 == null || ipAddr2.length == 0) {
					PM._Logger.debug("ISL " + sp1Id
							+ " ip address is null");
				} else							
					ip2 = InetAddress.getByAddress(ipAddr2);
				Wwn swwn2 = new Wwn(rs.getBytes(10));
				// An end counts as a managed MDS only if both its managable and MDS flags are
				// true.
				boolean s1_managedMds = rs.getBoolean(11) && rs.getBoolean(13);
				boolean s2_managedMds = rs.getBoolean(12) && rs.getBoolean(14);
				if (s1_managedMds == false && s2_managedMds == false) {
					PM._Logger
							.debug("ISL " + sp1Id + ":" + sp2Id + " :both end is non managed MDS");
					return null;
				}

				if (ip2 == null && ip1 == null) {
					PM._Logger
							.debug("ISL " + sp1Id + ":" + sp2Id + " :both end ip addres is null");
					return null;
				}
				
				// ip1 or ip2 may be null here. A null key finds nothing, so that end counts as
				// licensed and the link is kept.
				if ((unLicensedSwMap.get(ip1) != null) && (unLicensedSwMap.get(ip2) != null)){
					PM._Logger.debug("Skip ISL " + sp1Id + ":" + sp2Id + " :both are not licensed");
					return null;
				}

				// Counters come from the first end that is a managed MDS: end 1 when it qualifies,
				// else end 2. The SNMP address chosen below follows the same rule.
				int ifIndex;
				if (s1_managedMds == true)
					ifIndex = ifIndex1;
				else
					ifIndex = ifIndex2;
				
				WwnDictionary.setEnabled(false);
				WwnDictionary.setPrepend(false);
				
				// The file name always lists both ends in query order, whichever end is polled, so
				// swapping the port ids would produce a different file.
				String rrd = swwn1.toString().replaceAll(":", "") + "_"
						+ ifIndex1 + "_" 
						+ swwn2.toString().replaceAll(":", "") + "_"
						+ ifIndex2 + ".rrd";
				
				String switchIpToUse = s1_managedMds == true ? ip1.getHostAddress() : ip2.getHostAddress();

				// The label uses system names when present and colon-free WWNs otherwise. The last
				// argument is 9 for channel members and 1 for ISLs passed with isChannel false.
				PmConfig pc = new PmConfig(
						rrd,
						switchIpToUse,
						getName(swwn1, sname1)
								+ " "
								+ IfIndexUtil.ifIndexToName(ifIndex1)
								+ " - "
								+ getName(swwn2, sname2)
								+ " "
								+ IfIndexUtil.ifIndexToName(ifIndex2)
								+ " Traffic",
						YTITLE,
						new String[] {
								"1.3.6.1.2.1.31.1.1.1.6."+ifIndex, 
								"1.3.6.1.2.1.31.1.1.1.10."+ifIndex },
						LABELS, String.valueOf(speed1),
						0, isChannel ? 9 : 1);
				
				// The message and entity always name end 1's port, even when the counters come
				// from end 2.
				String msgStr = "ISL:" + sname1 + " " + IfIndexUtil.ifIndexToName(ifIndex1) + " - "
						+ sname2 + " "
						+ IfIndexUtil.ifIndexToName(ifIndex2) + ", Port:" 
						+ IfIndexUtil.ifIndexToName(ifIndex1)
						+ ", %s>=%d%%, Speed:" + DisplayUtil.formatSpeed(speed1);
				pc.setMsgString(msgStr);
				pc.setIfname(IfIndexUtil.ifIndexToName(ifIndex1));
				pc.setEntity(sname1 + " " + IfIndexUtil.ifIndexToName(ifIndex1) + " - "
						+ sname2 + " "
						+ IfIndexUtil.ifIndexToName(ifIndex2));
				PM._Logger.debug("found isl "
						+ getName(swwn1, sname1) + " "
						+ IfIndexUtil.ifIndexToName(ifIndex1) + " - " + getName(swwn2, sname2) + " "
						+ IfIndexUtil.ifIndexToName(ifIndex2));
				
				if (PmCollect._CollectErrorDiscard) {
					// error/discard
					PmErrorDiscardConfig edconf = new PmErrorDiscardConfig(
							"Total Counts",
							new String[] { "1.3.6.1.2.1.2.2.1.13." + ifIndex + "+"
									+ "1.3.6.1.2.1.2.2.1.19." + ifIndex },
							new String[] { "Discard" });
					pc.addErrorDiscardConfig(edconf);

					edconf = new PmErrorDiscardConfig("Total Counts", new String[] {
							"1.3.6.1.2.1.2.2.1.14." + ifIndex + "+"
									+ "1.3.6.1.2.1.2.2.1.20." + ifIndex }, new String[] { "Error" });
					pc.addErrorDiscardConfig(edconf);
				}
				
				// Closing and nulling these before the return means the finally block receives
				// null for both.
				rs.close();
				rs = null;
				pstmt_s.close();
				pstmt_s = null;

				return pc;
			}
			// No matching row (unknown ports, or a switch outside the fabric) throws here, but the
			// catch below logs it and the method returns null.
			throw new Exception("ISL with port " + sp1Id + " -- port " + sp2Id + " not found in database.");
		} catch (Exception ex) {
			PM._Logger.error("PM find ISL PmConfig error: " + ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}
		return null;
	}
	
	static PmConfig getEtherISLPmConfig(long sp1Id, long sp2Id, HashMap<InetAddress, InetAddress> unLicensedSwMap) throws Exception {
		Connection conn = ConnectionManager.getConnection();		
		PreparedStatement pstmt_s = null;
		ResultSet rs = null;
		try {
			pstmt_s = conn.prepareStatement(PersistentHelper
					.getHelper().getQueryString(QueryEtherISLPortSQLByISLPortId));
			pstmt_s.setLong(1, sp1Id);
			pstmt_s.setLong(2, sp2Id);

			rs = pstmt_s.executeQuery();
			// Columns are read in the query's order: five for end 1, then five for end 2. Only end
			// 1's speed is kept.
			if (rs.next()) {
				int ifIndex1 = rs.getInt(1);
				long speed1 = rs.getLong(2);
				String sname1 = rs.getString(3);
				byte[] ipAddr1 = rs.getBytes(4);
				String ifName1 = rs.getString(5);
				InetAddress ip1 = null;

				int ifIndex2 = rs.getInt(6);
				rs.getLong(7);
				String sname2 = rs.getString(8);
				byte[] ipAddr2 = rs.getBytes(9);
				String ifName2 = rs.getString(10);
				InetAddress ip2 = null;

				// End 1 must have an address. Without it the pair is rejected, and
				// findEthISLPmConfig retries with the ports swapped.
				if (ipAddr1 == null || ipAddr1.length == 0) {
					PM._Logger.debug("ISL " + sp1Id
							+ " ip address is null");
					return null;							
				} else
					ip1 = InetAddress.getByAddress(ipAddr1);	
	
				if (ipAddr2 == null || ipAddr2.length == 0) {
					// no peer address: only uplink ports are kept, using the local switch address
					PM._Logger.debug(sname1 + ":" + sname2);
					PM._Logger.debug("found: " + ifName1 + " - " + ifName2);
					// When end 2 has no address, the link is kept only if end 2's port name starts
					// with "up". End 1's address then stands in for end 2 in the file name and
					// label.
					if (!ifName2.startsWith("up"))
						return null;
					else 
						ip2 = InetAddress.getByAddress(ipAddr1);
									
				} else 							
					ip2 = InetAddress.getByAddress(ipAddr2);

				if (ip1 == null) {
					PM._Logger
							.debug("ISL " + sp1Id + ":" + sp2Id + " :both end ip addres is null");
					return null;
				}
				
				// The link is skipped only when both ends are unlicensed.
				if ((unLicensedSwMap.get(ip1) != null) && (unLicensedSwMap.get(ip2) != null)){
					PM._Logger.info("Skip EthISL " + sp1Id + ":" + sp2Id + " :both are not licensed");
					return null;
				}

				// Counters are always read on end 1's port and switch.
				int ifIndex = ifIndex1;

				String rrd = ip1.getHostAddress().replace(".", "X") + "_"
						+ ifIndex1 + "_" 
						+ ip2.getHostAddress().replace(".", "X") + "_"
						+ ifIndex2 + ".rrd";

				String switchIpToUse = ip1.getHostAddress();

				PmConfig pc = new PmConfig(
						rrd,
						switchIpToUse,
						getName(ip1, sname1)
								+ " "
								+ IfIndexUtil.ifIndexToName(ifIndex1)
								+ " - "
								+ getName(ip2, sname2)
								+ " "
								+ IfIndexUtil.ifIndexToName(ifIndex2)
								+ " Traffic",
						YTITLE,
						new String[] {
								"1.3.6.1.2.1.31.1.1.1.6."+ifIndex, 
								"1.3.6.1.2.1.31.1.1.1.10."+ifIndex },
						LABELS, String.valueOf(speed1),
						0, 10);
	
				PM._Logger.debug("found isl "
						+ getName(ip1, sname1) + " "
						+ IfIndexUtil.ifIndexToName(ifIndex1) + " - " + getName(ip2, sname2) + " "
						+ IfIndexUtil.ifIndexToName(ifIndex2));
				
				// error/discard
				if (PmCollect._MetaData._collectLanError) {
					// Gated by the LAN error flag on the shared metadata, not by the fabric
					// error/discard flag.
					PmErrorDiscardConfig edconf = new PmErrorDiscardConfig(
							"Total Counts",
							new String[] { "1.3.6.1.2.1.2.2.1.13." + ifIndex + "+"
									+ "1.3.6.1.2.1.2.2.1.19." + ifIndex },
							new String[] { "Discard" });
					pc.addErrorDiscardConfig(edconf);

					edconf = new PmErrorDiscardConfig("Total Counts", new String[] {
							"1.3.6.1.2.1.2.2.1.14." + ifIndex + "+"
									+ "1.3.6.1.2.1.2.2.1.20." + ifIndex }, new String[] { "Error" });
					pc.addErrorDiscardConfig(edconf);
				}
				
				rs.close();
				rs = null;
				pstmt_s.close();
				pstmt_s = null;

				return pc;
			}
			// An unknown port pair is logged by the catch below and yields null, not an exception.
			throw new Exception("ISL with port " + sp1Id + " -- port " + sp2Id + " not found in database.");
		} catch (Exception ex) {
			PM._Logger.error("PM find ISL PmConfig error: " + ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}
		return null;

	}

	/**
	 * NPV links are appended to the ISL list. If the ISL lookup fails and returns null, NPV links
	 * are not looked up and null is returned.
	 */
	static ArrayList<PmConfig> findLinkPmConfig(long fabricId, boolean allVsan,
			byte[] vsans, HashMap<InetAddress, InetAddress> unLicensedSwMap) throws Exception {
		ArrayList<PmConfig> list = findISLPmConfig(fabricId, allVsan, vsans, unLicensedSwMap);
		if (list != null) {
			ArrayList<PmConfig> list2 = findNpvLinkPmConfig(fabricId, allVsan, vsans, unLicensedSwMap);
			if (list2 != null)
				list.addAll(list2);
		}
		return list;
	}
	
	static ArrayList<PmConfig> findNpvLinkPmConfig(long fabricId, boolean allVsan,
			byte[] vsans, HashMap<InetAddress, InetAddress> unLicensedSwMap) throws Exception {
		// Taken outside the try, so a failure to get a connection propagates to the caller.
		Connection conn = ConnectionManager.getConnection();
		PreparedStatement pstmt_s = null;
		ArrayList<PmConfig> result = new ArrayList<PmConfig>();
		ResultSet rs = null;

		try {
			pstmt_s = conn.prepareStatement(PersistentHelper
					.getHelper().getQueryString(QueryNPVSQLByFabricId));
			pstmt_s.setLong(1, fabricId);

			rs = pstmt_s.executeQuery();
			HashSet<Long> npvls = new HashSet<Long>();
			// Rows are not deduplicated, so an NPV link listed under several selected VSANs yields
			// one config per row, each message naming its own VSAN.
			while (rs.next()) {
				int vsan = rs.getInt("vsan_id"); 
				if (allVsan || SnmpString.getBit(vsans, vsan)) {
					long coreSwitchId = rs.getLong(3);
					int coreIfindex = rs.getInt(4);
					long npSwitchId = rs.getLong(5);
					int npIfindex = rs.getInt(6);
					long speed = rs.getLong(7);
					
					// A failure for one link is logged and that link is skipped. The loop carries
					// on with the rest.
					try {
						PmConfig pc = getNpvPmConfig(fabricId, coreSwitchId, coreIfindex,
								npSwitchId, npIfindex, speed, unLicensedSwMap, vsan);
						if (pc != null)
							result.add(pc);
					} catch (Exception ex) {
						PM._Logger.error("find isl port error " + ex.getMessage());
					}
				}
			}
			rs.close();
			rs = null;
			pstmt_s.close();
			pstmt_s = null;

			return result;
		} catch (Exception ex) {
			PM._Logger.error("PM find ISL PmConfig error: " + ex.getMessage());
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}
		// Reached only after the query error has been logged.
		return null;
	}

	static ArrayList<PmConfig> findISLPmConfig(long fabricId, boolean allVsan,
			byte[] vsans, HashMap<InetAddress, InetAddress> unLicensedSwMap) throws Exception {
		
		Connection conn = ConnectionManager.getConnection();
		PreparedStatement pstmt_s = null;
		ArrayList<PmConfig> result = new ArrayList<PmConfig>();
		ResultSet rs = null;
		// Maps a channel ISL id to the VSAN of the row that first selected it. Members are fetched
		// only after the main result set is closed.
		Map<Long, Integer> channelList = new HashMap<Long, Integer>();
		try {
			pstmt_s = conn.prepareStatement(PersistentHelper
					.getHelper().getQueryString(QueryISLSQLByFabricId));
			pstmt_s.setLong(1, fabricId);

			rs = pstmt_s.executeQuery();
			// Deduplicates ISLs across VSANs: the first selected row for an ISL is used and later
			// rows for it are skipped.
			HashSet<Long> isls = new HashSet<Long>();
			while (rs.next()) {
				int vsan = rs.getInt("vsan_id"); 
				if (allVsan || SnmpString.getBit(vsans, vsan)) {
					long islId = rs.getLong(2);
					if (isls.contains(new Long(islId))) {
						continue;
					}
					isls.add(islId);
					long sp1Id = rs.getLong(3);
					long sp2Id = rs.getLong(4);
					long childCount = rs.getLong(5);
					if (childCount != 0){
						// channel members are collected below
						channelList.put(islId,vsan);
					}
					// A channel ISL gets a config of its own here with isChannel false, in
					// addition to the member configs added below.
					try {
						PmConfig pc = getISLPmConfig(fabricId, sp1Id, sp2Id, false, unLicensedSwMap, vsan);
						if (pc != null)
							result.add(pc);
					} catch (Exception ex) {
						PM._Logger.error("find isl port error " + ex.getMessage());
					}
				}
			}
			rs.close();
			rs = null;
			pstmt_s.close();
			pstmt_s = null;

			// Each channel adds one config per member ISL, built with the channel's VSAN. A failed
			// channel lookup returns null and adds nothing.
			for(Long islId : channelList.keySet()){
				List<PmConfig> confList = getChannelPmConfig(fabricId, islId, unLicensedSwMap,
						channelList.get(islId));
				if (confList != null && confList.size() >= 0)
					result.addAll(confList);
			}
			return result;
		} catch (Exception ex) {
			PM._Logger.error("PM find ISL PmConfig error: " + ex.getMessage());
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}
		return null;

	}
	
	static ArrayList<PmConfig> findEthISLPmConfig(long lanDBId, 
			HashMap<InetAddress, InetAddress> unLicensedSwMap) throws Exception {
		Connection conn = ConnectionManager.getConnection();
		PreparedStatement pstmt_s = null;
		ArrayList<PmConfig> result = new ArrayList<PmConfig>();
		ResultSet rs = null;
		List<Integer> channelList = new ArrayList<Integer>();
		try {
			pstmt_s = conn.prepareStatement(PersistentHelper
					.getHelper().getQueryString(QueryEtherISLSQLByFabricId));
			// The LAN id fills both placeholders, one for each end's subquery.
			pstmt_s.setLong(1, lanDBId);
			pstmt_s.setLong(2, lanDBId);
			rs = pstmt_s.executeQuery();
			// Deduplicates links by ethisl id.
			HashSet<Long> isls = new HashSet<Long>();
			while (rs.next()) {
					long islId = rs.getLong(1);
					if (isls.contains(new Long(islId))) {
						continue;
					}
					isls.add(islId);
					long sp1Id = rs.getLong(2);
					long sp2Id = rs.getLong(3);
					
					try {
						// A pair rejected in query order is retried with the ends swapped. A link
						// whose address or "up" port name is only on the other end is then still
						// collected, polled from that end.
						PmConfig pc = getEtherISLPmConfig(sp1Id, sp2Id, unLicensedSwMap);
						if (pc == null)
							pc = getEtherISLPmConfig(sp2Id, sp1Id, unLicensedSwMap);
						if (pc != null)
							result.add(pc);
					} catch (Exception ex) {
						PM._Logger.error("find ethisl port error " + ex.getMessage());
					}
			}
			rs.close();
			rs = null;
			pstmt_s.close();
			pstmt_s = null;

			return result;
		} catch (Exception ex) {
			PM._Logger.error("PM find EthISL PmConfig error: " + ex.getMessage());
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}
		return null;

	}

	static List<PmConfig> getChannelPmConfig(long fabricId, long channelId, 
			HashMap<InetAddress, InetAddress> unLicensedSwMap, int vsan) throws Exception {
		Connection conn = ConnectionManager.getConnection();
		PreparedStatement pstmt_s = null;
		List<PmConfig> result = new ArrayList<PmConfig>();
		ResultSet rs = null;
		PmConfig conf = null;
		List<PmConfig> confList = new ArrayList<PmConfig>();
		try {
			pstmt_s = conn.prepareStatement(PersistentHelper
					.getHelper().getQueryString(QueryChannelSQLByChannelId));
			pstmt_s.setLong(1, channelId);
			rs = pstmt_s.executeQuery();				
			// Each member is built with isChannel true. A member that yields null (unmanaged,
			// unlicensed or not found) is left out.
			while (rs.next()) {				
					long sp1Id = rs.getLong(1);
					long sp2Id = rs.getLong(2);
					
					try {
							conf = getISLPmConfig(fabricId, sp1Id, sp2Id, true, unLicensedSwMap, vsan);
							if (conf !=null)
							result.add(conf);
					} catch (Exception ex) {
						PM._Logger.error("find isl port error " + ex.getMessage());
					}
			}
			rs.close();
			rs = null;
			pstmt_s.close();
			pstmt_s = null;
		} catch (Exception ex) {
			PM._Logger.error("PM find ISL PmConfig error: " + ex.getMessage());
			// A query failure returns null, which findISLPmConfig skips. A channel with no member
			// rows gives an empty list.
			return null;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}		
		return result;
	}

	static ArrayList<PmConfig> findOtherPmConfig(long fabricId, boolean allVsan,
			byte[] vsans, HashMap<InetAddress, InetAddress> unLicensedSwMap) throws Exception {
		ArrayList<PmConfig> ret = new ArrayList<PmConfig>();

		try {
			// Extra OIDs are stored per fabric. Each becomes a single-counter config polled on its
			// switch.
			List list = getExtraOid(fabricId);
			if (list == null)
				return ret;

			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				PmExtraOidBase oid = ((PmExtraOidImpl) iter.next()).getBase();
				// getByName accepts a literal address or a host name, and a host name may cause a
				// DNS lookup.
				InetAddress ip = InetAddress.getByName(oid.getSwitchIp());
				if (unLicensedSwMap.get(ip) != null){
					PM._Logger.debug("skip " + oid.getDisplayName() + " for unlicensed sw:" + ip);
					continue;
				}
				// A config is built only when the address maps to a switch WWN in the database and
				// the OID has a name. Other entries are dropped without a log line.
				Wwn wwn = findSwitcheByIp(ip);
				if ((wwn != null) && (oid.getName() != null)) {
					String oidString = oid.getName().toString();
					// The file name is the colon-free hex WWN, an underscore, and the OID with
					// dots turned into dashes. Example: OID 1.3.6.1.2.1.1.3.0 ends the name in
					// _1-3-6-1-2-1-1-3-0.rrd.
					oidString = oidString.replace('.', '-');
					String wwnString = SnmpString.toHexString(wwn.getValue(), 0,
							wwn.getValue().length);
					PmConfig pc = new PmConfig(wwnString.replaceAll(":", "")
							+ "_" + oidString + ".rrd", ip.getHostAddress(),
							oid.getDisplayName() + " " + oid.getSwitchName(),
							YTITLE, new String[] { oid.getName() }, OTHER_LABELS,
							"0", 0, 5);
					// The data-source type comes from the stored OID record; the speed passed
					// above is "0".
					if (pc != null)
							pc.setRrdDsType(oid.getType());
					ret.add(pc);
				}
			}
			return ret;
		} catch (Exception ex) {
			// Any exception aborts the whole list and returns null, not only the failing OID.
			ex.printStackTrace();
			PM._Logger.error("PM find Other PmConfig error: " + ex.getMessage());
		}
		return null;
	}

	static ArrayList<ArrayList<PmConfig>> findEndPortPmConfig(long fabricId,
			boolean allVsan, byte[] vsans, HashMap<InetAddress, InetAddress> unLicensedSwMap) 
			throws Exception {
		Connection conn = null;
		PreparedStatement pstmt_s = null;
		// On success, result holds hosts at 0 and targets at 1.
		ArrayList<ArrayList<PmConfig>> result = new ArrayList<ArrayList<PmConfig>>();
		ArrayList<PmConfig> hosts = new ArrayList<PmConfig>();
		ArrayList<PmConfig> targets = new ArrayList<PmConfig>();
		result.add(hosts);
		result.add(targets);

		// Counters for the filter stages below, logged once at the end instead of one line per
		// skipped port.
		int num_fv = 0, num_svc = 0, num_loop = 0, numFiconCup = 0, num_nonMan = 0;
		ResultSet rs = null;
		try {
			conn = ConnectionManager.getConnection();
			pstmt_s = conn.prepareStatement(PersistentHelper.getHelper()
					.getQueryString(QueryEndPortSQLByFabricId));
			pstmt_s.setLong(1, fabricId);

			rs = pstmt_s.executeQuery();
			while (rs.next()) {
				int vsan = rs.getInt("vsan_id"); 
				// Rows are not deduplicated, so an end port in several selected VSANs produces one
				// config per qualifying row.
				if (allVsan || SnmpString.getBit(vsans, vsan)) {
					int fc4Features = rs.getInt(1);
					String name = rs.getString(3);
					Wwn wwn = new Wwn(rs.getBytes(4));

					byte[] ipAddr = rs.getBytes(5);
					// Ports whose switch has no stored address are skipped without being counted.
					if (ipAddr == null || ipAddr.length == 0)
						continue;

					InetAddress ip = InetAddress.getByAddress(ipAddr);
					int ifIndex = rs.getInt(6);

					long speed = rs.getLong(7);
					byte[] byteValue = rs.getBytes(8);
					if (byteValue == null)
						byteValue = new byte[] {};

					boolean is_managableMds = rs.getBoolean(10)
							&& rs.getBoolean(11);
					boolean is_loop = rs.getBoolean(12);		
					long encId = rs.getLong(13);
					String model = rs.getString(14);
					// A null model becomes "", so the UCS prefix test below cannot fail on null.
					model = model == null ? "" : model;

					// Filters run in a fixed order, and a port is counted under the first one that
					// rejects it. The order is: loop (unless loop devices are collected),
					// non-managed or non-MDS switch, bits 0x0400/0x0200, bit 0x0080, bit 0x04,
					// then unlicensed.
					if (is_loop && !PmCollect._CollectLoopDevice) {
						++num_loop;
						continue;
					}

					if (!is_managableMds) {
						++num_nonMan;
						continue;
					}

					if (isFV(fc4Features)) {
						++num_fv;
						continue;
					}

					if (isSVC(fc4Features)) {
						++num_svc;
						continue;
					}

					if (isFiconCup(fc4Features)) {
						++numFiconCup;
						continue;
					}
					
					// On an unlicensed switch, ports are still collected when the model name
					// starts with "UCS".
					if ((unLicensedSwMap.get(ip) != null) && (!model.startsWith("UCS"))){
						PM._Logger.info("skip end port " + name + " on unlicensed " + model + " sw:" + ip);
						continue;
					}

					// Example: fc4Features 3 is a target, 2 is a host, and 0 is neither. A port
					// that is neither still gets a config built, but it is added to no list.
					boolean isTarget = isTarget(fc4Features);
					boolean isInitiator = isInitiatorOnly(fc4Features);

					PM._Logger.debug("found end port " + name);
					// With the dictionary off, the file name is the colon-free WWN, e.g.
					// 21:00:00:00:00:00:00:01 gives 2100000000000001.rrd. The last argument is 4
					// for targets and 3 for hosts.
					WwnDictionary.setEnabled(false);
					PmConfig pc = new PmConfig(wwn.toString().replaceAll(":", "")
							+ ".rrd", ip.getHostAddress(), name, YTITLE,
							new String[] { "1.3.6.1.2.1.31.1.1.1.6."+ifIndex, 
									"1.3.6.1.2.1.31.1.1.1.10."+ifIndex }, LABELS,
							String.valueOf(speed), 0, isTarget ? 4 : 3);
					// A null name falls back to the colon-free WWN for the message and entity. The
					// config label above takes the raw name.
					String nameStr = name;
					if (name == null)
						nameStr = wwn.toString().replaceAll(":", "");
					String msgStr = (isTarget ? "Storage:" : "Host:") 
						+ nameStr + ", Port: " 
						+ IfIndexUtil.ifIndexToName(ifIndex) + ", VSAN: " + vsan
						+ ", %s>=%d%%, " + "Speed:" + DisplayUtil.formatSpeed(speed);
					
					pc.setMsgString(msgStr);
					pc.setEntity(nameStr);
					// Receives the enclosure id. An SQL NULL enclosure_id reads as 0 through
					// getLong.
					pc.setIncId(encId);					
					pc.setIfname(IfIndexUtil.ifIndexToName(ifIndex));
					if (PmCollect._CollectErrorDiscard) {
						//error/discard
						PmErrorDiscardConfig edconf = new PmErrorDiscardConfig("Total Counts", 
								new String[] {"1.3.6.1.2.1.2.2.1.13." + ifIndex + "+" +
										"1.3.6.1.2.1.2.2.1.19." + ifIndex}, 
										new String[] {"Discard"});
						pc.addErrorDiscardConfig(edconf);
						
						edconf = new PmErrorDiscardConfig("Total Counts", 
								new String[] {"1.3.6.1.2.1.2.2.1.14." + ifIndex + "+" +
										"1.3.6.1.2.1.2.2.1.20." + ifIndex}, 
										new String[] {"Error"});
						pc.addErrorDiscardConfig(edconf);
					}
					
					if (isTarget) {
						targets.add(pc);
					} else if (isInitiator) {
						hosts.add(pc);
					}
				}
			}
			if (num_nonMan > 0)
				PM._Logger.info("\tIgnoring " + num_nonMan + " non managed/mds ports.");
			if (num_loop > 0)
				PM._Logger.info("\tIgnoring " + num_loop + " loop ports.");
			if (num_fv > 0)
				PM._Logger.info("\tIgnoring " + num_fv + " virtual ports.");
			if (num_svc > 0)
				PM._Logger.info("\tIgnoring " + num_svc + " volume ports.");
			if (numFiconCup > 0)
				PM._Logger.info("\tIgnoring " + numFiconCup + " Ficon CUP ports.");
			
			return result;
		} catch (Exception ex) {
			PM._Logger.error("PM find EndPort PmConfig error: " + ex.getMessage());
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}
		// null is returned only after a logged database error; findPmConfig then fills both slots
		// with empty lists.
		return null;
	}

	static ArrayList<PmConfig> findEthSwitchPmConfig(long fabricId,
			HashMap<InetAddress, InetAddress> unLicensedSwMap) throws Exception {
		// Same extra-OID source as findOtherPmConfig, but each OID's switch must be an Ethernet
		// switch flagged for collection. That is checked with one query per OID.
		ArrayList<PmConfig> ret = new ArrayList<PmConfig>();

		try {
			List list = getExtraOid(fabricId);
			if (list == null)
				return ret;

			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				PmExtraOidBase oid = ((PmExtraOidImpl) iter.next()).getBase();
				InetAddress ip = InetAddress.getByName(oid.getSwitchIp());
				String ipStr = ip.getHostAddress();
				// Unlicensed switches are skipped with no UCS exception.
				if (unLicensedSwMap.get(ip) != null){
					PM._Logger.info("skip EthSwitchPmconfig PmExtraOid: " + oid + " on unlicensed sw:" + ip);
					continue;
				}
				long switchId = oid.getSwitchId();
				boolean isPmCollected = isEthSwitchInCollection(switchId);
				if (!isPmCollected)
					continue;

				// Unlike findOtherPmConfig, the OID name goes into the file name as stored, and
				// the last argument is 15.
				PmConfig pc = new PmConfig(ipStr.replaceAll("/.", "-")
						+ "_" + oid.getName() + ".rrd", ip.getHostAddress(),
						oid.getDisplayName() + " " + oid.getSwitchName(),
						YTITLE, new String[] { oid.getName() }, OTHER_LABELS,
						"0", 0, 15);
				if (pc != null)
						pc.setRrdDsType(oid.getType());
				ret.add(pc);
			}
			return ret;
		} catch (Exception ex) {
			// Any exception aborts the whole list and returns null.
			ex.printStackTrace();
			PM._Logger.error("PM find EtherSwitch PmConfig error: " + ex.getMessage());
		}
		return null;
	}

	static ArrayList<PmConfig> findEthIntfPmConfig(long lanDBId, HashMap<InetAddress, InetAddress> unLicensedSwMap) 
			throws Exception {
		// Taken outside the try, so a failure to get a connection propagates.
		Connection conn = ConnectionManager.getConnection();
		PreparedStatement pstmt_s = null;
		ArrayList<PmConfig> giges = new ArrayList<PmConfig>();
		ResultSet rs = null;

		try {
			pstmt_s = conn.prepareStatement(PersistentHelper
					.getHelper().getQueryString(QueryEtherPortSQLByFabricId));
			pstmt_s.setLong(1, lanDBId);
			rs = pstmt_s.executeQuery();
			// The query already excludes ports at either end of any ethisl row. Each remaining
			// port is polled on its own switch.
			while (rs.next()) {
				String name = rs.getString(1);
				byte[] ipAddr = rs.getBytes(2);
				if (ipAddr == null || ipAddr.length == 0)
					continue;

				InetAddress ip = InetAddress.getByAddress(ipAddr);
				// Unlicensed switches are skipped here with no UCS exception.
				if (unLicensedSwMap.get(ip) != null){
					PM._Logger.info("skip EthIntf " + name + " on unlicensed sw:" + ip);
					continue;
				}
				
				int ifIndex = rs.getInt(3);
				long speed = rs.getLong(4);			
				
				PM._Logger.debug("found eth port " + ip.toString() + " " + name);
				
				String rrd = ip.getHostAddress().replace(".", "X") + "_" + ifIndex + "_" + "ethintf" + ".rrd";
				
				PM._Logger.debug("rrd file for eth port " + ip + " " + name + " is: " + rrd);
				
				PmConfig pc = new PmConfig(rrd, ip.getHostAddress(), name, YTITLE,
						new String[] { 	"1.3.6.1.2.1.31.1.1.1.6."+ifIndex, 
											"1.3.6.1.2.1.31.1.1.1.10."+ifIndex }, LABELS,
						String.valueOf(speed), 0, 
						11);
				
				//error/discard
				if (PmCollect._MetaData._collectLanError){
					// Gated by the LAN error flag, as for Ethernet links.
					PmErrorDiscardConfig edconf = new PmErrorDiscardConfig("Total Counts", 
							new String[] {"1.3.6.1.2.1.2.2.1.13." + ifIndex + "+" +
									"1.3.6.1.2.1.2.2.1.19." + ifIndex}, 
									new String[] {"Discard"});
					pc.addErrorDiscardConfig(edconf);
					
					edconf = new PmErrorDiscardConfig("Total Counts", 
							new String[] {"1.3.6.1.2.1.2.2.1.14." + ifIndex + "+" +
									"1.3.6.1.2.1.2.2.1.20." + ifIndex}, 
									new String[] {"Error"});
					pc.addErrorDiscardConfig(edconf);
				}
				
				giges.add(pc);
			}
			rs.close();
			rs = null;
			pstmt_s.close();
			pstmt_s = null;
			return giges;
		} catch (Exception ex) {
			PM._Logger.error("PM find EtherPort PmConfig error: "
					+ ex.getMessage());
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}
		return null;
	}

	static ArrayList<PmConfig> findGigePortPmConfig(long fabricId,
			boolean allVsan, byte[] vsans, HashMap<InetAddress, InetAddress> unLicensedSwMap) throws Exception {
		Connection conn = ConnectionManager.getConnection();
		PreparedStatement pstmt_s = null;
		ArrayList<PmConfig> giges = new ArrayList<PmConfig>();
		ResultSet rs = null;

		try {
			// Prepared from the raw string, without PersistentHelper.getQueryString.
			pstmt_s = conn.prepareStatement(QueryGigePortSQLByFabricId);
			pstmt_s.setLong(1, fabricId);

			rs = pstmt_s.executeQuery();
			while (rs.next()) {
				Wwn wwn = new Wwn(rs.getBytes(1));
				String name = rs.getString(2);
				byte[] ipAddr = rs.getBytes(3);
				if (ipAddr == null || ipAddr.length == 0)
					continue;

				InetAddress ip = InetAddress.getByAddress(ipAddr);
				String model = rs.getString(8);
				model = model == null ? "" : model;
				
				// The license check comes before the managed-MDS check and has the same UCS
				// exception as end ports.
				if ((unLicensedSwMap.get(ip) != null) && (!model.startsWith("UCS"))){
					PM._Logger.info("skip GigE " + name + " on unlicensed " + model + " sw:" + ip);
					continue;
				}
				
				int ifIndex = rs.getInt(4);
				long speed = rs.getLong(5);
				// Column 7 is is_mds and column 6 is is_managable, and both must be true.
				boolean is_managableMds = rs.getBoolean(7)
						&& rs.getBoolean(6);

				if (!is_managableMds)
					continue;

				PM._Logger.debug("found gige/non-IPS eth port " + name);
				
				WwnDictionary.setEnabled(false);
				// Example: a WWN printing as 20:00:00:00:00:00:00:01 with ifIndex 3 gives
				// 2000000000000001_3_gige.rrd. The last argument is 6.
				PmConfig pc = new PmConfig(wwn.toString().replaceAll(":", "")
						+ "_" + ifIndex + "_gige" + ".rrd", ip
						.getHostAddress(), name, YTITLE, new String[] { 
								"1.3.6.1.2.1.31.1.1.1.6."+ifIndex, 
								"1.3.6.1.2.1.31.1.1.1.10."+ifIndex }, LABELS, 
								String.valueOf(speed), 0,
						6);
				
				if (PmCollect._CollectErrorDiscard){
					//error/discard
					PmErrorDiscardConfig edconf = new PmErrorDiscardConfig("Total Counts", 
							new String[] {"1.3.6.1.2.1.2.2.1.13." + ifIndex + "+" +
									"1.3.6.1.2.1.2.2.1.19." + ifIndex}, 
									new String[] {"Discard"});
					pc.addErrorDiscardConfig(edconf);
					
					edconf = new PmErrorDiscardConfig("Total Counts", 
							new String[] {"1.3.6.1.2.1.2.2.1.14." + ifIndex + "+" +
									"1.3.6.1.2.1.2.2.1.20." + ifIndex}, 
									new String[] {"Error"});
					pc.addErrorDiscardConfig(edconf);
				}
				giges.add(pc);
			}
			rs.close();
			rs = null;
			pstmt_s.close();
			pstmt_s = null;
			return giges;
		} catch (Exception ex) {
			PM._Logger.error("PM find GigePort PmConfig error: "
					+ ex.getMessage());
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}
		return null;
	}

	static ArrayList<PmConfig> findFlowPmConfig(PmMetadata pmeta,
			long fabricId, boolean allVsan, byte[] vsans, HashMap<InetAddress, InetAddress> unLicensedSwMap)
	throws Exception {
		// Flows seen from several switches merge under one key of VSAN, source port and
		// destination port. Each pair then yields at most one tx config and one rx config.
		HashMap<FlowPairKey, FlowPair> flowsByKey = new HashMap<FlowPairKey, FlowPair>();
		ArrayList<PmConfig> result = new ArrayList<PmConfig>();

		// findSwitches returns only managed MDS switches with SNMP credentials, and unlicensed
		// ones are skipped below.
		SwitchInfo[] sw = findSwitches(fabricId);
		if (sw == null || sw.length <= 0)
			return result;

		for (int i = 0; i < sw.length; i++) {
			if (unLicensedSwMap.get(sw[i]._ip) != null){
				PM._Logger.debug("skip flow inquiry for sw:  " + sw[i]._ip);
				continue;
			}
			try {
				// One GETBULK with the six VARS columns. The reply is treated as consecutive
				// groups of six values, one group per table row, in VARS order.
				VarBindList vbl = new VarBindList();
				for (int k = 0; k < VARS.length; k++) {
					vbl.add(new SnmpVarBind(new SnmpOID(VARS[k])));
				}
				SnmpPDU pdu = SnmpFetch.getBulk(sw[i]._peer, vbl);

				VarBindList resp = pdu.getVariables();
				for (int j = 0; j < resp.size(); j = j + VARS.length) {
					// A row is kept only when its first value's leading byte is 0xE0 and its
					// second value is three bytes ending in 0xFF. Other rows are skipped silently.
					if (resp.byteValue(j)[0] != (byte) 0xE0)
						continue;

					byte[] mask = resp.byteValue(j + 1);
					if ((mask.length != 3) || ((mask[2] & 0xFF) != 0xFF))
						continue;

					// The third value is the VSAN id, filtered with the same bitmap as the other
					// finders.
					int vId = resp.intValue(j + 2);
					if (!(allVsan || SnmpString.getBit(vsans, vId))) {
						continue;
					}

					// dest 
					byte[] destId = resp.byteValue(j + 3);
					// The three FC id bytes form a 24-bit number, high byte first. Example: {0x0A,
					// 0x01, 0x00} gives 0x0A0100 = 655616, which findFlowPort looks up together
					// with the VSAN.
					int did = ((destId[0] & 0xFF) << 16)
							+ ((destId[1] & 0xFF) << 8) + (destId[2] & 0xFF);
					FlowPort destPort = findFlowPort(vId, did);

					// source
					byte[] srcId = resp.byteValue(j + 4);
					int sid = ((srcId[0] & 0xFF) << 16)
							+ ((srcId[1] & 0xFF) << 8) + (srcId[2] & 0xFF);
					FlowPort srcPort = findFlowPort(vId, sid);

					// Both ends must resolve to known end ports. Otherwise the pair is logged as
					// unknown and dropped.
					if (srcPort != null && destPort != null) {
						FlowPairKey key = new FlowPairKey(vId, srcPort,
								destPort);
						PM._Logger.debug(sw[i]._peer.getAddress()
								.getHostAddress()
								+ " found flow pair " + srcPort.toString() + " -- " + destPort.toString());
						// find existing flow by key
						FlowPair flow = flowsByKey.get(key);
						if (flow == null)
							flowsByKey.put(key, (flow = new FlowPair(key)));
						else
							PM._Logger.debug("find match in flowkeyhash:"
											+ key);
						// The row's first-column OID, with its column prefix replaced by the .9
						// column, names the counter for the same row index. addVar records it with
						// this switch's peer and the destination port.
						String varName = resp
								.getVb(j)
								.getOid()
								.toString()
								.replaceFirst(
										"1.3.6.1.4.1.9.9.284.1.2.1.1.2",
										"1.3.6.1.4.1.9.9.284.1.2.1.1.9");
						flow.addVar(sw[i]._peer, varName, destPort);
					} else {
						PM._Logger.debug("Unknown flow fcid: Vsan " + vId + ", "
										+ SnmpFcAddressId.toHexString(srcId)
										+ " - "
										+ SnmpFcAddressId.toHexString(destId));
					}
				}
			} catch (Exception ex) {
				PM._Logger.error(ex.getMessage(), ex);
			}
		}

		for (FlowPair f : flowsByKey.values()) {
			int dataSet = 0;
			boolean doubleFlow = false;
			// The file name is the hex source WWN, an underscore, the hex destination WWN, then
			// _flow.rrd. Both sides of a double flow write to this one file.
			String rrdFile = getRrdFile(f._key._src._wwn.getValue(), "") + "_"
					+ getRrdFile(f._key._dst._wwn.getValue(), "") + "_flow.rrd";
			String title = f._key._src._name + " - " + f._key._dst._name;

			// One PmDoubleFlowData per flow pair, shared by its tx and rx configs through
			// pmeta._flowHash.
			PmDoubleFlowData pd = new PmDoubleFlowData();

			if (f._txPeer == null && f._rxPeer == null) {
				PM._Logger.debug("both peer are null, skip " + f);
				continue;
			}
			// A flow is double when both a tx peer and an rx peer are known.
			if (f._txPeer != null && f._rxPeer != null){
				doubleFlow = true;
			} else {
				doubleFlow = false;
			}

			// The tx config uses the destination-side variables and always gets data set 0. The
			// boolean argument tells the config whether a partner config exists.
			if (f._txPeer != null) {
				if (doubleFlow == false)
					PM._Logger.debug("find one single flow " + f);
				else
					PM._Logger.debug("find one double flow " + f);
				ArrayList<String> vars = f.getDestVars();
				String[] varsStr = vars.toArray(new String[vars.size()]);
				PmConfig pc = new PmConfig(rrdFile,
						f._txPeer.getAddress().getHostAddress(), title, YTITLE,
						varsStr, new String[] { "Tx" }, null, dataSet++, f._rxPeer != null,
						2);

				if (f._rxPeer != null && doubleFlow) {
					pmeta._flowHash.put(pc, pd);
				}
				result.add(pc);
			}
			// The rx config uses the source-side variables and gets data set 1 when a tx config
			// came first, else 0.
			if (f._rxPeer != null) {
				if (doubleFlow == false)
					PM._Logger.debug("find one single flow " + f);
				ArrayList<String> vars = f.getSrcVars();
				String[] varsStr = vars.toArray(new String[vars.size()]);
				PmConfig pc = new PmConfig(rrdFile,
						f._rxPeer.getAddress().getHostAddress(), title, YTITLE,
						varsStr, new String[] { "Rx" }, null, dataSet++, 
						f._txPeer != null, 2);

				if (f._txPeer != null && doubleFlow) {
					pmeta._flowHash.put(pc, pd);
				}
				result.add(pc);
			}
		}
		return result;
	}

	static SwitchInfo findSwitchBySwitchId(long switchId) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt_s = null;
		SwitchInfo result = null;
		HashMap<InetAddress, SnmpPeer> inetPeer = new HashMap<InetAddress, SnmpPeer>();
		ResultSet rs = null;
		try {
			conn = ConnectionManager.getConnection();
			pstmt_s = conn.prepareStatement(QuerySwitchBySwitchId);
			pstmt_s.setLong(1, switchId);
			rs = pstmt_s.executeQuery();
			// No row for the id returns null, and so does a missing address below.
			if (!rs.next())
				return result;
			try {
				SwitchInfo si = new SwitchInfo();
				byte[] ipAddr = rs.getBytes(1);
				if (ipAddr == null || ipAddr.length == 0)
					return null;
				
				InetAddress ip = InetAddress.getByAddress(ipAddr);
				si._isManagable = rs.getBoolean(2);
				si._isMDS = rs.getBoolean(3);
				si._ip = ip;
				si._wwn = new Wwn(rs.getBytes(4));
				si._name = rs.getString(5);
				// A record is returned only for a managable MDS switch whose credentials give a
				// peer through findPeer. Any other switch gives null.
				if (si._isManagable && si._isMDS && ip != null) {
					SnmpPeer peer = inetPeer.get(ip);
					if (peer == null)
						peer = findPeer(ip);
					if (peer != null) {
						si._peer = peer;
						result = si;
						inetPeer.put(ip, peer);
					}
				}

			} catch (Exception ex) {
				PM._Logger.error("PmMetaDataUtil find switch error: "
						+ ex.getMessage(), ex);
			}
		} catch (Exception ex) {
			PM._Logger.error("PmMetaDataUtil find switch sql error: "
					+ ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}
		return result;
	}
	
	static SwitchInfo findNPVSwitchBySwitchId(long switchId) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt_s = null;
		SwitchInfo result = null;
		HashMap<InetAddress, SnmpPeer> inetPeer = new HashMap<InetAddress, SnmpPeer>();
		ResultSet rs = null;
		try {
			conn = ConnectionManager.getConnection();
			pstmt_s = conn.prepareStatement(QuerySwitchBySwitchId);
			pstmt_s.setLong(1, switchId);
			rs = pstmt_s.executeQuery();
			if (!rs.next())
				return result;
			try {
				SwitchInfo si = new SwitchInfo();
				byte[] ipAddr = rs.getBytes(1);
				InetAddress ip = null;
				// A null address skips the peer lookup. An empty byte array makes getByAddress
				// throw UnknownHostException, which the inner catch logs, and null is returned.
				if (ipAddr != null) 
					ip = InetAddress.getByAddress(ipAddr);
				si._isManagable = rs.getBoolean(2);
				si._isMDS = rs.getBoolean(3);
				si._ip = ip;
				si._wwn = new Wwn(rs.getBytes(4));
				si._name = rs.getString(5);
				// Unlike findSwitchBySwitchId, this returns the record for any switch row, with
				// _peer set only when credentials give a peer. findPeer errors are logged and
				// leave _peer unset.
				if (ip != null) {
					SnmpPeer peer = inetPeer.get(ip);
					if (peer == null){
						try {
							peer = findPeer(ip);
						} catch (Exception e) {
							PM._Logger.error("PmMetaDataUtil findPeer error: "
									+ e.getMessage(), e);
						}
					}

					if (peer != null) {
						si._peer = peer;
						inetPeer.put(ip, peer);
					}
				}
				result = si;

			} catch (Exception ex) {
				PM._Logger.error("PmMetaDataUtil find switch error: "
						+ ex.getMessage(), ex);
			}
		} catch (Exception ex) {
			PM._Logger.error("PmMetaDataUtil find switch sql error: "
					+ ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}
		return result;
	}

	static SwitchInfo[] findSwitches(long fabricId) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt_s = null;
		ArrayList<SwitchInfo> result = new ArrayList<SwitchInfo>();
		HashMap<InetAddress, SnmpPeer> inetPeer = new HashMap<InetAddress, SnmpPeer>();
		ResultSet rs = null;
		try {
			conn = ConnectionManager.getConnection();
			pstmt_s = conn.prepareStatement(QuerySwitchByFabricId);
			pstmt_s.setLong(1, fabricId);
			rs = pstmt_s.executeQuery();
			// Rows without an address, unmanaged or non-MDS switches, and switches without a peer
			// are left out. A failure on one row is logged and the loop continues.
			while (rs.next()) {
				try {
					SwitchInfo si = new SwitchInfo();
					byte[] ipAddr = rs.getBytes(1);
					if (ipAddr == null || ipAddr.length == 0)
						continue;
					
					InetAddress ip = InetAddress.getByAddress(ipAddr);
					si._isManagable = rs.getBoolean(2);
					si._isMDS = rs.getBoolean(3);
					si._ip = ip;
					si._wwn = new Wwn(rs.getBytes(4));
					if (si._isManagable && si._isMDS && ip != null) {
						SnmpPeer peer = inetPeer.get(ip);
						if (peer == null)
							peer = findPeer(ip);
						if (peer != null) {
							si._peer = peer;
							result.add(si);
							inetPeer.put(ip, peer);
						}
					}

				} catch (Exception ex) {
					PM._Logger.error("PmMetaDataUtil find switch error: "
							+ ex.getMessage(), ex);
				}
			}
		} catch (Exception ex) {
			PM._Logger.error("PmMetaDataUtil find switch sql error: "
					+ ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}
		// Never null: errors yield an empty or partial array.
		return result.toArray(new SwitchInfo[result.size()]);
	}

	/**
	 * Returns the fabric id for the given fabric database id.
	 * 
	 * @param id fabric database id
	 * @return the fabric id, or -1 if the fabric is not found
	 * @throws Exception
	 */
	public static int findFabricIdByDbId(long id) throws Exception {
		// -1 also covers database errors, since findFabricPKByDbId returns null for them.
		FabricPK pk = findFabricPKByDbId(id);
		if (pk == null)
			return -1;

		return pk._fid;
	}

	public static LanPK findLanPKByServerId() throws Exception{
		Connection conn = null;
		PreparedStatement pstmt_s = null;
		ResultSet rs = null;
		try {
			conn = ConnectionManager.getConnection();
			pstmt_s = conn.prepareStatement(QueryLanByServerId);
			// Bound to this server's id from Sequence. Only the first matching LAN is used, built
			// from lan_id and lan_name.
			pstmt_s.setLong(1, Sequence.getSequence()
					.getServerId());
			rs = pstmt_s.executeQuery();
			if (!rs.next())
				return null;
			try {
				int lanId = rs.getInt(2);
				String name = rs.getString(3);
				LanPK lpk = new LanPK(lanId);
				lpk.setName(name);

				return lpk;
			} catch (Exception ex) {
				PM._Logger.error("PmMetaDataUtil findLanPKByServerId error: " + ex.getMessage());
			}

		} catch (Exception ex) {
			PM._Logger.error("PmMetaDataUtil findLanPKByServerId error: "
					+ ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}
		// null when no LAN matches or a database error was logged.
		return null;
	}
	
	public static LanPK findLanPKByDbId(long id) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt_s = null;
		ResultSet rs = null;
		try {
			conn = ConnectionManager.getConnection();
			pstmt_s = conn.prepareStatement(QueryLanByDbId);
			pstmt_s.setLong(1, id);
			rs = pstmt_s.executeQuery();
			// An unknown id gives null, and errors are logged and also give null.
			if (!rs.next())
				return null;
			try {
				int lanId = rs.getInt(1);
				String name = rs.getString(2);
				LanPK lpk = new LanPK(lanId);
				lpk.setName(name);

				return lpk;
			} catch (Exception ex) {
				PM._Logger.error("PmMetaDataUtil find LAN error: " + ex.getMessage());
			}

		} catch (Exception ex) {
			PM._Logger.error("PmMetaDataUtil find LAN sql error: "
					+ ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}
		return null;
	}
	
	public static FabricPK findFabricPKByDbId(long id) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt_s = null;
		ResultSet rs = null;
		try {
			conn = ConnectionManager.getConnection();
			pstmt_s = conn.prepareStatement(QueryFabricIdByDbId);
			pstmt_s.setLong(1, id);
			rs = pstmt_s.executeQuery();
			if (!rs.next())
				return null;
			try {
				// The FabricPK takes the fabric's fid column, not the database id passed in.
				int fid = rs.getInt(1);
				String name = rs.getString(2);
				FabricPK fpk = new FabricPK(fid);
				fpk.setName(name);

				return fpk;
			} catch (Exception ex) {
				PM._Logger.error("PmMetaDataUtil find fabric error: " + ex.getMessage());
			}

		} catch (Exception ex) {
			PM._Logger.error("PmMetaDataUtil find fabric sql error: "
					+ ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}
		return null;
	}
	
	public static List<FabricPK> findFabricPKsInCollection() throws Exception {
		Connection conn = null;
		PreparedStatement pstmt_s = null;
		ArrayList<FabricPK> fpkList = new ArrayList<FabricPK>();
		ResultSet rs = null;
		try {
			conn = ConnectionManager.getConnection();
			pstmt_s = conn.prepareStatement(QueryFabricsInCollection);
			rs = pstmt_s.executeQuery();
			// One FabricPK per pm_collection row, keyed by its fabric_id value and named from the
			// joined fabric. A failed row is logged and skipped, and a failed query returns
			// whatever was gathered.
			while (rs.next()) {
				try {
					int fid = rs.getInt(1);
					String name = rs.getString(2);
					FabricPK fpk = new FabricPK(fid);
					fpk.setName(name);
					fpkList.add(fpk);
				} catch (Exception ex) {
					PM._Logger.error("PmMetaDataUtil find fabric in collection error: " + ex.getMessage());
				}
			}

		} catch (Exception ex) {
			PM._Logger.error("PmMetaDataUtil find fabric in collection sql error: "
					+ ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}
		return fpkList;
	}
	
	public static boolean isFabricInPmCollection(long fabricDbId) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt_s = null;
		ResultSet rs = null;
		
		try {
			conn = ConnectionManager.getConnection();
			pstmt_s = conn.prepareStatement(QueryFabricInCollection);
			pstmt_s.setLong(1, fabricDbId);
			
			rs = pstmt_s.executeQuery();
			// Any matching row means the fabric is collected. Errors count as not collected.
			if (!rs.next())
				return false;
			else
				return true;
		} catch (Exception ex) {
			PM._Logger.error("PmMetaDataUtil find fabric in pm collection sql error: "
					+ ex.getMessage(), ex);
			return false;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}
	}

	static Wwn findSwitcheByIp(InetAddress ip) throws Exception {
		Connection conn = ConnectionManager.getConnection();
		PreparedStatement pstmt_s = null;
		pstmt_s = conn.prepareStatement(QuerySwitchByIp);
		ResultSet rs = null;
		try {
			// The address goes in as raw bytes to match the stored column. The first matching
			// switch's WWN is returned, or null when none matches.
			pstmt_s.setBytes(1, ip.getAddress());
			
			rs = pstmt_s.executeQuery();
			if (!rs.next())
				return null;
			try {
				return new Wwn(rs.getBytes(1));
			} catch (Exception ex) {
				PM._Logger.error("PmMetaDataUtil find switch error: "
						+ ex.getMessage(), ex);
			}
		} catch (Exception ex) {
			PM._Logger.error("PmMetaDataUtil find switch sql error: "
					+ ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}
		return null;
	}

	static SnmpPeer findPeer(InetAddress ip) throws Exception {
		// lookup if ip has user configured
		SnmpUser user = null;

		// The credentials stored for this address decide the SNMP mode. With none, null is
		// returned and the switch gets no peer.
		user = SnmpUserImpl.loadFromDB(ip);

		SnmpPeer peer = null;
		if (user == null)
			return null;

		// A UsmUser builds an SNMPv3 peer with its auth and privacy settings. Any other user is
		// cast to CommunityUser and gets a community-string peer, and the final flag tells getPeer
		// which kind it is.
		if (user instanceof UsmUser) {
			UsmUser usmUser = (UsmUser) user;

			peer = PmCollect.getPeer(ip.getHostAddress(), SnmpSession
					.getInstance(), usmUser.getUserName(), usmUser
					.getAuthPassword(), usmUser.getAuthProtocol(), usmUser
					.getPrivacyPassword(), usmUser.getPrivacyProtocol(), true);
		} else {
			CommunityUser commUser = (CommunityUser) user;

			peer = PmCollect.getPeer(ip.getHostAddress(), SnmpSession
					.getInstance(), commUser.getCommunity(), null, 0, null, 0, false);
		}

		return peer;
	}

	static List getExtraOid(long fabricId) {
		List list = new ArrayList();
		try {
			// Falls back to an empty list when the lookup throws SQLException.
			list = PmExtraOidImpl.findAllByFid(fabricId);
		} catch (SQLException ex) {
			PM._Logger.error(
					"Error during retrieving PmExtraPod. Error "
							+ ex.getMessage(), ex);
		}
		return list;
	}

	static FlowPort findFlowPort(int vId, int fcId) throws Exception {
		Connection conn = ConnectionManager.getConnection();
		PreparedStatement pstmt_s = null;
		ResultSet rs = null;
		try {
			pstmt_s = conn.prepareStatement(QueryFlowPortByVsanFcId);
			pstmt_s.setInt(1, vId);
			pstmt_s.setInt(2, fcId);
			
			rs = pstmt_s.executeQuery();
			// Rows are tried in order, and the first usable one is returned.
			while (rs.next()) {
				FlowPort fp = new FlowPort();
				fp._wwn = new Wwn(rs.getBytes(1));
				fp._name = rs.getString(2);
				int[] fc4Types = new int[0];
				if (rs.getBytes(3) != null)
					fc4Types = SnmpIntList.valueOf(rs.getBytes(3));
				int fc4Features = rs.getInt(4);

				boolean isTarget = true;
				// Without the SCSI type bit, the role comes from the vendor table for the WWN's
				// vendor id: storage vendors count as targets, and an unknown vendor skips the
				// row. With the bit, fc4Features bit 0x01 decides.
				if ((fc4Types == null) || !isFcDevice(fc4Types, fp._wwn)) {
					int vendorId = WwnDictionary
							.getVendorId(fp._wwn.getValue());
					WwnVendor vendor = WwnDictionary
							.findWwnVendor(vendorId);
					if (vendor != null) {
						isTarget = vendor.isStorage();
					} else {
						PM._Logger.debug(fp._wwn.toString()
										+ " is not a fc device, skip this");
						continue;
					}
				} else
					isTarget = isTarget(fc4Features);

				// A null switch address ends the lookup with null instead of trying later rows.
				if (rs.getBytes(5) == null)
					return null;

				fp._swIp = InetAddress.getByAddress(rs.getBytes(5));
				fp._vsanId = vId;
				fp._fcId = fcId;
				// _type is 1 for targets and 2 otherwise.
				fp._type = (isTarget == true) ? 1 : 2;

				rs.close();
				rs = null;
				pstmt_s.close();
				pstmt_s = null;
				return fp;
			}
		} catch (Exception ex) {
			PM._Logger.error("PmMetaDataUtil find flow error: " + ex.getMessage(), ex);
		} catch (Throwable t) {
			t.printStackTrace();
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}
		
		return null;
	}

	public static String formatData(double avgRx) {

		// NaN gives "N/A". Any other value is truncated toward zero before formatting, e.g. 1234.9
		// is formatted as 1234 and suffixed with "b".
		if (!Double.isNaN(avgRx)) {
			return DefaultSnmpNumberRenderer.formatLong((long)avgRx) + "b";
		} else
			return UNKNOWN;
	}

	String formatSpeed(long speed) {
		String s;
		// Thresholds are strict: 2000000000 gives 2.0G, exactly 1000000000 gives 1000.0M, 1500000
		// gives 1.5M, and 1000000 or less stays a plain number.
		if (speed > (long) 1000 * 1000 * 1000) {
			double sd = speed / (1E9);
			s = sd + "G";
		} else if (speed > 1000 * 1000) {
			double sd = speed / (1E6);
			s = sd + "M";
		} else
			s = String.valueOf(speed);

		return s;
	}

	private static String getRrdFile(byte[] b, String suffix) {
		StringBuffer rrdFile = new StringBuffer();

		// Two digits per byte from SnmpString.HEX_DIGIT, high nibble first, so an 8-byte WWN
		// becomes 16 characters with no separators. Masking with 0xFF stops negative bytes from
		// sign-extending.
		for (int i = 0; i < b.length; i++) {
			int n = b[i] & 0xFF;
			rrdFile.append(SnmpString.HEX_DIGIT[(n >> 4) & 0x0F]);
			rrdFile.append(SnmpString.HEX_DIGIT[n & 0x0F]);
		}
		rrdFile.append(suffix);
		return rrdFile.toString();
	}

	static ArrayList<Datasource> getDataSource() throws IOException,
			RrdException {
		String filePath = PmCollect.getPmDir() + SEPARATOR + "db";
		File pmDir = new File(filePath);
		// A missing db directory is printed and thrown as IOException. An empty directory returns
		// null rather than an empty list.
		if (!(pmDir.exists() && pmDir.isDirectory())) {
			System.out
					.println("Can not find Performance database directory in "
							+ filePath);
			throw new IOException(
					"Can not find Performance database directory in "
							+ filePath);
		}

		File[] files = pmDir.listFiles();
		if (files == null || files.length == 0) {
			return null;
		}

		System.out.println("There are " + files.length
				+ " rrd files needed to be extracted.");
		ArrayList<Datasource> dataSources = new ArrayList<Datasource>();
		RrdDb db = null;
		for (int i = 0; i < files.length; i++) {
			// Only .rrd files are opened. Every data source of each file is collected in listFiles
			// order, then that file is closed.
			if (files[i].getName().endsWith(".rrd")) {
				db = new RrdDb(files[i].getPath());
				for (int j = 0; j < db.getHeader().getDsCount(); j++) {
					dataSources.add(db.getDatasource(j));
				}
				db.close();
			}
		}

		return dataSources;
	}
}
