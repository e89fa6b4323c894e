/*
 * Issues SNMP queries against one switch peer per call and turns the flat variable-binding replies
 * into maps keyed by MIB object names, for neighbor, inventory, interface, channel, VLAN, license
 * and usage discovery. A static initializer resolves every name list to OIDs once. Each method
 * then appends row indexes, sends a GET, GETNEXT or GETBULK, and walks the reply by position, so
 * reply order must mirror request order and every *_idx constant must match its name array.
 * Inventory starts in getEntityIndexMap, whose platform-specific index search feeds the entity
 * info readers. A static map, filled from an optional file at class load, overrides device ids and
 * serial numbers per peer address.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.jnm.Bits;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.IpUtil;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.mds.CatEntityMibHelper;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.NexusEntityMibHelper;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.dto.HwInventoryType;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Provides snmp queries for cdp discovery. 
 */
public class CdpSnmpAdapter {
	/**
	 * Shared logger for every method here. Each method brackets its work with
	 * traceFuncBegin/traceFuncEnd only when isTraceable() is true, so trace strings built from
	 * whole replies are not created otherwise.
	 */
	public static final TraceLogger _Tracer = new TraceLogger(
			Logger.getLogger("fms.disc"), false, true, false, false);

	// cdp capability enum
	public static final MibEnum[] CdpCapabilityEnum = new MibEnum[5];
	static {
		// Label i is paired with value i, so value 3 gets the label "Switch". getCdpCachedConns
		// hands this enum to Bits together with the raw capability bytes. The loop bound 5 must
		// stay equal to both the label count and the array size.
		String[] labels = new String[] { "Router", "TB Bridge", "SR Bridge",
				"Switch", "Host" };
		for (int i = 0; i < 5; i++) {
			CdpCapabilityEnum[i] = new MibEnum(labels[i], i);
		}
	}
	// file mapping switch ip to device id and serial number
	public static final String SERIAL_MAP_FILE = System
			.getProperty("server.simulationFile");
	/**
	 * Maps a peer address string, as returned by InetAddress.getHostAddress, to the list
	 * [deviceId, serial]. getCdpNodes and getCdpCachedConns read index 0, and getEntityBasicInfo
	 * and getFexChassisIndex read index 1. It is filled by loadSerialNumMap when the class loads.
	 */
	public static Map<String, List<String>> serialNumMap = new HashMap<String, List<String>>();

	static {
		// Runs after SERIAL_MAP_FILE, serialNumMap and _Tracer have been set, because static
		// initializers run in textual order. If this block were moved above those fields,
		// loadSerialNumMap would see them as null.
		loadSerialNumMap();
	}

	public static final int[] CISCO_NX_CHASSIS_OID = { 1, 3, 6, 1, 4, 1, 9, 12, 3, 1,
			3 };
	public static final int[] CISCO_CAT6_CHASSIS_OID = { 1, 3, 6, 1, 4, 1, 9, 1 };
	public static final int[] CISCO_CAT5_CHASSIS_OID = { 1, 3, 6, 1, 4, 1, 9, 5 };
	public static final int[] CISCO_IP_PHONE_OID = { 1, 3, 6, 1, 4, 1, 9, 9 };

	/**
	 * Suffix for a second key that holds a column's enum text next to its int value, for example
	 * "cefcModuleOperStatus_strValue" in module maps.
	 */
	public static final String MibCmd_StrValue = "_strValue";

	public static final int UnknownEnt = 0;
	public static final int OtherEnt = 1;
	public static final int MdsEnt = 2;
	public static final int CatEnt = 3;
	public static final int N5KEnt = 4;
	public static final int UCSEnt = 5;
	public static final int N1KEnt = 6;

	/**
	 * Each *_idx constant is the position of a name in the *_MibCmds array that follows it. It is
	 * also the position in the OID array resolved from that array, and in the order the readers
	 * consume reply bindings. Reordering a name array without updating its constants makes the
	 * readers misread replies.
	 */
	public static final int GenSys_sysOid_idx = 0;
	public static final int GenSys_sysDesc_idx = 1;
	public static final int GenSys_sysUptime_idx = 2;
	public static final int GenSys_sysContact_idx = 3;
	public static final int GenSys_sysName_idx = 4;
	public static final int GenSys_sysLoc_idx = 5;
	public static final String[] GenSys_MibCmds = { "sysObjectID", "sysDescr", "sysUpTime", "sysContact",
			"sysName", "sysLocation" };

	public final int SwInfo_telnetService_idx = 0;
	public final int SwInfo_sshSerive_idx = 0;
	public static final String[] SwInfo_MibCmds = { "cseSysTelnetServiceActivation", "cssServiceActivation" };

	/**
	 * getCdpCachedConns walks these thirteen columns in exactly this order and compares each reply
	 * binding with CdpCache_MibCmds[col], so a new column must go where the parser expects it.
	 */
	public static final int CdpCache_addr_idx = 0;
	public static final int CdpCache_deviceId_idx = 1;
	public static final int CdpCache_platf_idx = 2;
	public static final int CdpCache_version_idx = 3;
	public static final int CdpCache_devicePort_idx = 4;
	public static final int CdpCache_capa_idx = 5;
	public static final int CdpCache_nativeVlan_idx = 6;
	public static final int CdpCache_vtpMgmtDomain_idx = 7;
	public static final int CdpCache_primMgmtAddr_idx = 8;
	public static final int CdpCache_secMgmtAddr_idx = 9;
	public static final int CdpCache_sysName_idx = 10;
	public static final int CdpCache_sysOID_idx = 11;
	public static final int CdpCache_sysLoc_idx = 12;
	public static final String[] CdpCache_MibCmds = { "cdpCacheAddress", "cdpCacheDeviceId", "cdpCachePlatform",
			"cdpCacheVersion", "cdpCacheDevicePort", "cdpCacheCapabilities", "cdpCacheNativeVLAN",
			"cdpCacheVTPMgmtDomain", "cdpCachePrimaryMgmtAddr", "cdpCacheSecondaryMgmtAddr", "cdpCacheSysName",
			"cdpCacheSysObjectID", "cdpCachePhysLocation" };

	/**
	 * These are key names only: the two parts of a cdp cache row index, taken from the reply OID
	 * rather than queried.
	 */
	public static final int CdpCacheIndex_ifIndex_idx = 0;
	public static final int CdpCacheIndex_deviceIndex_idx = 1;
	public static final String[] CdpCacheIndex_MibCmds = { "cdpCacheIfIndex", "cdpCacheDeviceIndex" };

	/**
	 * Scalars read together by getCdpNodes. cdpGlobalRun is also queried alone through
	 * CdpEnableVar.
	 */
	public static final int CdpGlobal_run_idx = 0;
	public static final int CdpGlobal_deviceId_idx = 1;
	public static final String[] CdpGlobal_MibCmds = { "cdpGlobalRun", "cdpGlobalDeviceId" };
	public static final String CdpLastChange_MibCmd = "cdpGlobalLastChange";

	/**
	 * Redundancy scalars read together by getRedundancyInfo, each stored as an int.
	 */
	public static final int CiscoRF_unitId_idx = 0;
	public static final int CiscoRF_unitState_idx = 1;
	public static final int CiscoRF_peerUnitId_idx = 2;
	public static final int CiscoRF_peerUnitState_idx = 3;
	public static final String[] CiscoRF_MibCmds = { "cRFStatusUnitId", "cRFStatusUnitState",
			"cRFStatusPeerUnitId", "cRFStatusPeerUnitState" };

	/**
	 * The twelve entity columns requested per index by the entity readers, which consume them in
	 * this order. Class comes first so that a row's type is known before its detailed columns are
	 * read.
	 */
	public static final int EntTable_class_idx = 0;
	public static final int EntTable_parentRelPos_idx = 1;
	public static final int EntTable_vendorType_idx = 2;
	public static final int EntTable_name_idx = 3;
	public static final int EntTable_hwRev_idx = 4;
	public static final int EntTable_fwRev_idx = 5;
	public static final int EntTable_swRev_idx = 6;
	public static final int EntTable_serialNum_idx = 7;
	public static final int EntTable_mfgName_idx = 8;
	public static final int EntTable_modelName_idx = 9;
	public static final int EntTable_assetID_idx = 10;
	public static final int EntTable_containedIn_idx = 11;
	public static final String[] EntTable_MibCmds = { "entPhysicalClass", "entPhysicalParentRelPos",
			"entPhysicalVendorType", "entPhysicalName", "entPhysicalHardwareRev", "entPhysicalFirmwareRev",
			"entPhysicalSoftwareRev", "entPhysicalSerialNum", "entPhysicalMfgName", "entPhysicalModelName",
			"entPhysicalAssetID", "entPhysicalContainedIn" };
	/**
	 * Key only: it stores the row's physical index, taken from the reply OID.
	 */
	public static final String EntTable_phyIndex_MibCmd = "entPhysicalIndex";

	/**
	 * getEntityLastChange reads position 0 as a long and the other position as an int widened to
	 * long.
	 */
	public static final int EntLastChange_time_idx = 0;
	public static final int EntLastChange_activeUnitId_idx = 1;
	public static final String[] EntLastChange_MibCmds = { "entLastChangeTime", "cRFStatusUnitId" };

	/**
	 * One extra column appended to each chassis row by the full and detailed readers, read as a
	 * string.
	 */
	public static final String[] CiscoChassis_MibCmds = { "ceEntPhysicalSecondSerialNum" };

	/**
	 * Module rows carry these eight columns after the entity columns. Readers store them as ints,
	 * except oper status (int plus text), reset reason and description (String), and last change
	 * time (long).
	 */
	public static final int Module_adminStatus_idx = 0;
	public static final int Module_operStatus_idx = 1;
	public static final int Module_resetReason_idx = 2;
	public static final int Module_lastChangetTime_idx = 3;
	public static final int Module_powerAdminStatus_idx = 4;
	public static final int Module_powerOperStatus_idx = 5;
	public static final int Module_powerCurrent_idx = 6;
	public static final int Module_phyDescr_idx = 7;
	public static final String[] Module_MibCmds = { "cefcModuleAdminStatus", "cefcModuleOperStatus",
			"cefcModuleResetReasonDescription", "cefcModuleStatusLastChangeTime", "cefcFRUPowerAdminStatus",
			"cefcFRUPowerOperStatus", "cefcFRUCurrent", "entPhysicalDescr" };

	/**
	 * In power rows, oper status is stored as enum text, units as a string, and the other columns
	 * as ints.
	 */
	public static final int Power_operStatus_idx = 0;
	public static final int Power_redundancy_idx = 1;
	public static final int Power_totalAvailCurrent_idx = 2;
	public static final int Power_totalDrawnCurrent_idx = 3;
	public static final int Power_unit_idx = 4;
	public static final String[] Power_MibCmds = { "cefcFRUPowerOperStatus", "cefcPowerRedundancyMode",
			"cefcTotalAvailableCurrent", "cefcTotalDrawnCurrent", "cefcPowerUnits" };

	/**
	 * Fan rows have one column, stored as enum text.
	 */
	public static final int Fan_operStatus_idx = 0;
	public static final String[] Fan_MibCmds = { "cefcFanTrayOperStatus" };

	/**
	 * Interface columns. getEthPortInfo requests all ten per ifIndex in this order, and
	 * getEthIfValue takes a single one by its index.
	 */
	public static final int EthIf_ifDescr_idx = 0;
	public static final int EthIf_ifType_idx = 1;
	public static final int EthIf_ifMtu_idx = 2;
	public static final int EthIf_ifSpeed_idx = 3;
	public static final int EthIf_ifPhyAddr_idx = 4;
	public static final int EthIf_ifadminStatus_idx = 5;
	public static final int EthIf_ifoperStatus_idx = 6;
	public static final int EthIf_ifHighSpeed_idx = 7;
	public static final int EthIf_ifAlias_idx = 8;
	public static final int EthIf_fcIfOperStatusCause_idx = 9;
	public static final String[] EthIf_MibCmds = { "ifDescr", "ifType", "ifMtu", "ifSpeed", "ifPhysAddress",
			"ifAdminStatus", "ifOperStatus", "ifHighSpeed", "ifAlias", "fcIfOperStatusCause" };
	/**
	 * Resolved when the class loads, like the other OID tables.
	 */
	public static final int[] _EthIfOperStatusOid = MibNode.get("ifOperStatus").getOid();

	/**
	 * Port-channel columns. getNxEthChannelInfo reads positions 0 and 1 as admin status and member
	 * bytes, and by switch version it swaps which member column position 1 uses.
	 */
	public static final int NxEthChannel_adminStatus_idx = 0;
	public static final int NxEthChannel_portList_idx = 1;
	public static final int NxEthChannel_portIndexList_idx = 2;
	public static final String[] NxEthChannel_MibCmds = { "clagAggPortAdminStatus", "clagAggPortListPorts",
			"clagAggPortListInterfaceIndexList" };

	/**
	 * Three access VLAN columns read per port; each value is stored only when it is an integer.
	 */
	public static final int PortAccessVlan_type_idx = 0;
	public static final int PortAccessVlan_status_idx = 1;
	public static final int PortAccessVlan_vlan_idx = 2;
	public static final String[] PortAccessVlan_MibCmds = { "vmVlanType", "vmPortStatus", "vmVlan" };

	/**
	 * Four trunk columns read per port in this order; the two bitmap columns are decoded into one
	 * VLAN list.
	 */
	public static final int PortTrunkVlan_dynStatus_idx = 0;
	public static final int PortTrunkVlan_nativeVlan_idx = 1;
	public static final int PortTrunkVlan_first2kVlan_idx = 2;
	public static final int PortTrunkVlan_sec2kVlan_idx = 3;
	public static final String[] PortTrunkVlan_MibCmds = { "vlanTrunkPortDynamicStatus", "vlanTrunkPortNativeVlan",
			"vlanTrunkPortVlansActiveFirst2k", "vlanTrunkPortVlansActiveSecond2k" };

	/**
	 * pagp columns read four per port by getCatEthChannelInfo, which addresses them by these
	 * positions.
	 */
	public static final int CatEthChannel_portState_idx = 0;
	public static final int CatEthChannel_partnerDeviceId_idx = 1;
	public static final int CatEthChannel_partnerIfIndex_idx = 2;
	public static final int CatEthChannel_partnerGrpIfIndex_idx = 3;
	public static final String[] CatEthChannel_MibCmds = { "pagpPortState", "pagpPartnerDeviceId",
			"pagpPartnerIfIndex", "pagpPartnerGroupIfIndex" };
	/**
	 * The column holding a port's channel ifIndex, read by getCatEthChannelMap.
	 */
	public static final String[] CatEthChannelMap_MibCmds = { "pagpGroupIfIndex" };

	/**
	 * getVdcInfo stores the name as a String, state and fcoe flag as Integers, and MAC and switch
	 * id as MacAddress values.
	 */
	public static final int Vdc_name_idx = 0;
	public static final int Vdc_state_idx = 1;
	public static final int Vdc_fcoeCapa_idx = 2;
	public static final int Vdc_mac_idx = 3;
	public static final int Vdc_switchId_idx = 4;
	public static final String[] Vdc_MibCmds = { "ciscoVdcName", "ciscoVdcState", "ciscoVdcFcoeCapable",
			"ciscoVdcMac", "ciscoVdcSwitchId" };

	/**
	 * Seven license columns read per license by getNexusLicenses. Positions 0 and 4 stay as raw
	 * bytes.
	 */
	public static final String[] License_MibCmds = { "clmLicenseFlag", "clmNoOfLicenseCurrentUsages",
			"clmNoOfLicenseMaxUsages", "clmNoOfMissingUsageLicenses", "clmLicenseExpiryDate",
			"clmLicenseGracePeriod", "clmLicenseGracePeriodLeft" };

	/**
	 * getCatUsage asks for avgBusy5 at instance 0 and for both memory pool columns at instance 1.
	 */
	public static final int CatUsage_avgBusy_idx = 0;
	public static final int CatUsage_memPoolUsage_idx = 1;
	public static final int CatUsage_memPoolFree_idx = 2;
	public static final String[] CatUsage_MibCmds = { "avgBusy5", "ciscoMemoryPoolUsed", "ciscoMemoryPoolFree" };

	/**
	 * Both are read at instance 0 by getNxUsage.
	 */
	public static final int NxUsage_cpuUtil_idx = 0;
	public static final int NxUsage_memUtil_idx = 1;
	public static final String[] NxUsage_MibCmds = { "cseSysCPUUtilization", "cseSysMemoryUtilization" };

	/**
	 * Single columns. Feature and feature-set status take a feature id as index, shared config
	 * takes an ifIndex, and the license count is read as a .0 scalar.
	 */
	public static final String CiscoFeature_MibCmd = "cfcFeatureCtrlOpStatus";
	public static final String CiscoFeatureSet_MibCmd = "cfcFeatureSetOpStatus";
	public static final String CiscoSharedEthIf_MidCmd = "cieIfSharedConfig";
	public static final String CiscoNumOfLic_MidCmd = "clmNoOfLicensedFeatures";

	/**
	 * The SnmpOID fields hold scalar OIDs with the .0 instance already appended, ready for a GET.
	 * The int[][] fields hold column OIDs, to which each caller appends a row index. All are set
	 * once in the static block below.
	 */
	static final SnmpOID[] GenSysVars;
	static final SnmpOID[] SwInfoVars;
	static final SnmpOID[] CdpGlobalVars;
	static final SnmpOID[] EntLastChangeVars;
	static final SnmpOID[] CiscoRFVars;
	static final SnmpOID EntLastCheckVar;
	static final SnmpOID CdpEnableVar;
	static final SnmpOID CiscoNumOfLicVar;
	static final SnmpOID CdpLastChangeVar;
	static final int[] CiscoFeatureOid;
	static final int[] CiscoFeatureSetOid;
	static final int[] CiscoSharedEthIfOid;
	static final int[][] EntOids;
	static final int[][] CiscoChassisOids;
	static final int[][] ModuleOids;
	static final int[][] PowerOids;
	static final int[][] FanOids;
	static final int[][] EthIfOids;
	static final int[][] CdpCacheOids;
	static final int[][] NxEthChannelOids;
	static final int[][] CatEthChannelOids;
	static final int[][] CatEthChannelMapOids;
	static final int[][] PortAccessVlanOids;
	static final int[][] PortTrunkVlanOids;
	static final int[][] VdcOids;
	static final int[][] LicenseOids;
	static final int[][] CatUsageOids;
	static final int[][] NxUsageOids;

	// resolve mib names to oids
	static {
		// Each name is resolved through MibNode.get and the result is dereferenced immediately.
		// Every name listed above must therefore be known to the MIB registry when this class
		// loads, or class initialization fails.
		GenSysVars = new SnmpOID[GenSys_MibCmds.length];
		for (int i = 0; i < GenSys_MibCmds.length; i++) {
			GenSysVars[i] = new SnmpOID(MibNode.get(GenSys_MibCmds[i]).getOid(), 0);
		}
		SwInfoVars = new SnmpOID[SwInfo_MibCmds.length];
		for (int i = 0; i < SwInfo_MibCmds.length; i++) {
			SwInfoVars[i] = new SnmpOID(MibNode.get(SwInfo_MibCmds[i]).getOid(), 0);
		}
		CdpGlobalVars = new SnmpOID[CdpGlobal_MibCmds.length];
		for (int i = 0; i < CdpGlobal_MibCmds.length; i++) {
			CdpGlobalVars[i] = new SnmpOID(MibNode.get(CdpGlobal_MibCmds[i]).getOid(), 0);
		}
		CdpLastChangeVar = new SnmpOID(MibNode.get(CdpLastChange_MibCmd).getOid(), 0);
		EntLastChangeVars = new SnmpOID[EntLastChange_MibCmds.length];
		for (int i = 0; i < EntLastChange_MibCmds.length; i++) {
			EntLastChangeVars[i] = new SnmpOID(MibNode.get(EntLastChange_MibCmds[i]).getOid(), 0);
		}
		EntOids = new int[EntTable_MibCmds.length][];
		for (int i = 0; i < EntOids.length; i++) {
			EntOids[i] = MibNode.get(EntTable_MibCmds[i]).getOid();
		}
		// Built without the .0 suffix, unlike the scalars above.
		EntLastCheckVar = new SnmpOID(MibNode.get("entLastChangeTime").getOid());
		CiscoRFVars = new SnmpOID[CiscoRF_MibCmds.length];
		for (int i = 0; i < CiscoRFVars.length; i++) {
			CiscoRFVars[i] = new SnmpOID(MibNode.get(CiscoRF_MibCmds[i]).getOid(), 0);
		}
		CiscoChassisOids = new int[CiscoChassis_MibCmds.length][];
		for (int i = 0; i < CiscoChassisOids.length; i++) {
			CiscoChassisOids[i] = MibNode.get(CiscoChassis_MibCmds[i]).getOid();
		}
		ModuleOids = new int[Module_MibCmds.length][];
		for (int i = 0; i < ModuleOids.length; i++) {
			ModuleOids[i] = MibNode.get(Module_MibCmds[i]).getOid();
		}
		FanOids = new int[Fan_MibCmds.length][];
		for (int i = 0; i < FanOids.length; i++) {
			FanOids[i] = MibNode.get(Fan_MibCmds[i]).getOid();
		}
		PowerOids = new int[Power_MibCmds.length][];
		for (int i = 0; i < PowerOids.length; i++) {
			PowerOids[i] = MibNode.get(Power_MibCmds[i]).getOid();
		}
		EthIfOids = new int[EthIf_MibCmds.length][];
		for (int i = 0; i < EthIfOids.length; i++) {
			EthIfOids[i] = MibNode.get(EthIf_MibCmds[i]).getOid();
		}
		CdpCacheOids = new int[CdpCache_MibCmds.length][];
		for (int i = 0; i < CdpCache_MibCmds.length; i++) {
			CdpCacheOids[i] = MibNode.get(CdpCache_MibCmds[i]).getOid();
		}
		// Same OID as CdpGlobalVars[CdpGlobal_run_idx], kept separately for isCdpEnabled.
		CdpEnableVar = new SnmpOID(MibNode.get(CdpGlobal_MibCmds[CdpGlobal_run_idx]).getOid(), 0);
		NxEthChannelOids = new int[NxEthChannel_MibCmds.length][];
		for (int i = 0; i < NxEthChannel_MibCmds.length; i++) {
			NxEthChannelOids[i] = MibNode.get(NxEthChannel_MibCmds[i]).getOid();
		}
		CatEthChannelOids = new int[CatEthChannel_MibCmds.length][];
		for (int i = 0; i < CatEthChannel_MibCmds.length; i++) {
			CatEthChannelOids[i] = MibNode.get(CatEthChannel_MibCmds[i]).getOid();
		}
		CatEthChannelMapOids = new int[CatEthChannelMap_MibCmds.length][];
		for (int i = 0; i < CatEthChannelMap_MibCmds.length; i++) {
			CatEthChannelMapOids[i] = MibNode.get(CatEthChannelMap_MibCmds[i]).getOid();
		}
		PortTrunkVlanOids = new int[PortTrunkVlan_MibCmds.length][];
		for (int i = 0; i < PortTrunkVlan_MibCmds.length; i++) {
			PortTrunkVlanOids[i] = MibNode.get(PortTrunkVlan_MibCmds[i]).getOid();
		}
		PortAccessVlanOids = new int[PortAccessVlan_MibCmds.length][];
		for (int i = 0; i < PortAccessVlan_MibCmds.length; i++) {
			PortAccessVlanOids[i] = MibNode.get(PortAccessVlan_MibCmds[i]).getOid();
		}
		VdcOids = new int[Vdc_MibCmds.length][];
		for (int i = 0; i < Vdc_MibCmds.length; i++) {
			VdcOids[i] = MibNode.get(Vdc_MibCmds[i]).getOid();
		}
		LicenseOids = new int[License_MibCmds.length][];
		for (int i = 0; i < License_MibCmds.length; i++) {
			LicenseOids[i] = MibNode.get(License_MibCmds[i]).getOid();
		}
		CatUsageOids = new int[CatUsage_MibCmds.length][];
		for (int i = 0; i < CatUsage_MibCmds.length; i++) {
			CatUsageOids[i] = MibNode.get(CatUsage_MibCmds[i]).getOid();
		}
		NxUsageOids = new int[NxUsage_MibCmds.length][];
		for (int i = 0; i < NxUsage_MibCmds.length; i++) {
			NxUsageOids[i] = MibNode.get(NxUsage_MibCmds[i]).getOid();
		}
		CiscoFeatureOid = MibNode.get(CiscoFeature_MibCmd).getOid();
		CiscoFeatureSetOid = MibNode.get(CiscoFeatureSet_MibCmd).getOid();
		CiscoSharedEthIfOid = MibNode.get(CiscoSharedEthIf_MidCmd).getOid();
		CiscoNumOfLicVar = new SnmpOID(MibNode.get(CiscoNumOfLic_MidCmd).getOid(), 0);
	}

	/**
	 * Reports whether the peer answers a single GET for sysObjectID.0 with an object-identifier
	 * value. A null peer or an all-zero address returns false before any packet is sent. Any
	 * Throwable from the send or from reading the reply is caught and logged at DEBUG, so callers
	 * only ever get false, never an exception.
	 */
	public static boolean isPeerReachable(SnmpPeer peer) {
		if (peer == null)
			return false;
		
		InetAddress ip = peer.getAddress();
		if (IpUtil.isAllZeros(ip))
			return false;
		
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "isPeerReachable");
		}
		boolean ret = false;
		try {
			SnmpPDU reqPdu;
			// GET_REQ_MSG is 0xA0, the SNMP get request tag. The same value is used in every plain
			// get below.
			reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
			// GenSysVars entries already carry the .0 instance suffix, so this asks for the scalar
			// itself rather than a column.
			reqPdu.addNull(GenSysVars[GenSys_sysOid_idx]);
			SnmpPDU rspPdu = peer.send(reqPdu);
			SnmpVar var = rspPdu.getVar(0);
			// object identifier
			if (var.getType() == SnmpVar.OBJID) {
				ret = true;
			}
		} catch (Throwable e) {
			_Tracer.log(Level.DEBUG, peer + " is not reachable:" + e.getMessage());
		}
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "isPeerReachable", ret);
		}
		return ret;
	}

	/**
	 * Check if CDP is enabled for given peer.
	 *  
	 * @param peer snmp peer
	 * @return true if cdp is enabled; otherwise, return false.
	 */
	public static boolean isCdpEnabled(SnmpPeer peer) {
		// Reads cdpGlobalRun.0 with one GET. Only the integer 1 counts as enabled, so any other
		// value, a null binding or a failed send all give false. Failures are logged at DEBUG
		// rather than thrown.
		if (peer == null)
			return false;
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "isCdpEnabled");
		}
		boolean ret = false;
		try {
			SnmpPDU reqPdu;
			reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
			reqPdu.addNull(CdpEnableVar);
			SnmpPDU rspPdu = peer.send(reqPdu);
			VarBindList vbl = rspPdu.getVariables();
			SnmpVarBind vb = vbl.getVb(0);
			// isNull() is tested first, so intValue() is only read from a binding that carries a
			// value.
			if (!vb.isNull() && vb.intValue() == 1) {
				ret = true;
			}
		} catch (Throwable e) {
			_Tracer.log(Level.DEBUG,
					peer + " cdp is not enable:" + e.getMessage());
		}
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "isCdpEnabled", ret);
		}
		return ret;
	}
	
	/**
	 * Collect general system information from peer.
	 * 
	 * @param peer snmp peer
	 * @return the map of name&value pairs.
	 * @throws SnmpException 
	 */
	public static Map getGenSysInfo(SnmpPeer peer) throws SnmpException {
		// Fetches the six scalars of GenSys_MibCmds in one GET and returns them keyed by those
		// names. The reply is rejected with SnmpException unless its first value is an object
		// identifier, which protects the cast in the loop. Value types follow position: index 0
		// becomes the int[] of sysObjectID, index 2 a Long, and the rest Strings. The loop runs
		// over the reply size, so a shorter reply just leaves later keys out.
		if (peer == null)
			throw new SnmpException("Invalid snmp peer:" + peer);
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getGenSysInfo");
		}

		SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(
				GenSysVars.length));
		for (int i = 0; i < GenSysVars.length; i++) {
			reqPdu.addNull(GenSysVars[i]);
		}
        SnmpPDU rspPdu = peer.send(reqPdu);
        VarBindList vbl = rspPdu.getVariables();
        SnmpVar var = rspPdu.getVar(0);
        if (var.getType() != SnmpVar.OBJID) {
            throw new SnmpException(rspPdu.getHostAddress() + " returned bad sysObjectID");
        }
        Map retMap = new HashMap(GenSysVars.length);
		for (int i = 0; i < vbl.size(); i++) {
			if (i == 0) {
                // sysOid
                int[] sysObjectID = ((SnmpOID)rspPdu.getVar(i)).getValue();
                retMap.put(GenSys_MibCmds[i], sysObjectID);
			} else if (i == 2) {
				// Position 2 is sysUpTime (GenSys_sysUptime_idx), so it is read as a long rather
				// than a string.
				retMap.put(GenSys_MibCmds[i], vbl.longValue(i));
			} else {
				retMap.put(GenSys_MibCmds[i], vbl.stringValue(i));
			}
		}

		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "getGenSysInfo", retMap);
		}
		return retMap;
	}

     
    /**
	 * Collect active supervisor version via entity mib.
	 * 
	 * @param peer snmp peer
	 * @param activeSupIndex physical index of the active supervisor
	 * @return software revision of the active supervisor, or null.
	 * @throws SnmpException 
	 */
	public static String getNxVersion(SnmpPeer peer, int activeSupIndex) throws SnmpException {
		// Returns the software revision string of one entity, given its physical index. Because an
		// explicit index is passed, getEntityIndexMap builds the map directly without probing the
		// platform, and getEntityBasicInfo fetches the twelve entity columns. A negative index, an
		// empty result or any exception gives null; only a null peer throws. The early returns
		// skip the closing trace call.
		if (peer == null)
			throw new SnmpException("Invalid snmp peer:" + peer);
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getNxVersion");
		}
		
		String version = null;
		try {
			if (activeSupIndex < 0) {
				return null;
			}
			
			// get index map
			Map<HwInventoryType, List<Integer>> indexMap = getEntityIndexMap(peer, new HwInventoryType[] {HwInventoryType.MODULE}, new int[][] {{activeSupIndex}}, null, true);
			Map<HwInventoryType, List <Map>> entMap = getEntityBasicInfo(peer, indexMap);
			if (entMap == null) 
				return null;
			
			List<Map> list = entMap.get(HwInventoryType.MODULE);
			if (list == null || list.size() == 0) 
				return null;
			
			Map supMap = list.get(0);
			// If the reply's class value is not the module class, getEntityBasicInfo files the row
			// under another type, the MODULE list is absent, and the method returns null above.
			version = (String)supMap.get(EntTable_MibCmds[EntTable_swRev_idx]);
			
		} catch (Exception ex) {
		    _Tracer.log(Level.WARN, peer + " cannot getNxVersion", ex);
		}		
						
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "getNxVersion", version);
		}
		return version;
	}

	/**
	 * Collect switch feature information from peer.
	 */
	public static Map getSwitchInfo(SnmpPeer peer) throws SnmpException {
		// Reads the two service-activation scalars in one GET and maps each name to a Boolean. An
		// INTEGER value is true only when it equals 1, while any non-INTEGER value is stored as
		// true. Keys come from SwInfo_MibCmds by reply position.
		if (peer == null)
			throw new SnmpException("Invalid snmp peer:" + peer);
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getSwitchInfo");
		}

		SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(
				SwInfoVars.length));
		for (int i = 0; i < SwInfoVars.length; i++) {
			reqPdu.addNull(SwInfoVars[i]);
		}
        SnmpPDU rspPdu = peer.send(reqPdu);
        VarBindList vbl = rspPdu.getVariables();
        Map retMap = new HashMap(SwInfoVars.length);
		for (int i = 0; i < vbl.size(); i++) {
			if (vbl.get(i).getVar().getType() == SnmpVar.INTEGER) {
				retMap.put(SwInfo_MibCmds[i], vbl.intValue(i) == 1);
			} else {
				// not an integer value; treat as enabled
				retMap.put(SwInfo_MibCmds[i], true);
			}
		}

		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "getSwitchInfo", retMap);
		}
		return retMap;
	}
	
	/**
	 * Gets entLastChangeTime.0 and cRFStatusUnitId.0 in one GET. Position EntLastChange_time_idx
	 * is read as a long, and the other is read as an int and widened, so both fit the Map<String,
	 * Long> result. Failures propagate as SnmpException.
	 */
	public static Map<String, Long> getEntityLastChange(SnmpPeer peer)
			throws SnmpException {
		if (peer == null) {
			throw new SnmpException("Invalid snmp peer:" + peer);
		}
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getEntityLastChange");
		}

		VarBindList vbl = new VarBindList(EntLastChangeVars.length);
		for (SnmpOID var : EntLastChangeVars) {
			vbl.add(new SnmpVarBind(var));
		}

		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
		pdu = peer.send(pdu);
		vbl = pdu.getVariables();

		Map<String, Long> retMap = new HashMap<String, Long>(EntLastChangeVars.length);
		for (int i = 0; i < EntLastChangeVars.length; i++) {
			if (i == EntLastChange_time_idx) {
				retMap.put(EntLastChange_MibCmds[i], vbl.longValue(i));
			} else {
				retMap.put(EntLastChange_MibCmds[i], (long) vbl.intValue(i));
			}
		}
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "getEntityLastChange", retMap);
		}
		return retMap;
	}

    /**
     * Reads the four redundancy-status scalars in one GET and stores each as an int under its
     * CiscoRF_MibCmds name, in request order. No value type is checked and nothing is caught, so
     * send failures reach the caller.
     */
    public static Map<String, Integer> getRedundancyInfo(SnmpPeer peer)
			throws SnmpException {
		if (peer == null)
			throw new SnmpException("Invalid snmp peer:" + peer);
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getRedundancyInfo");
		}

		VarBindList vbl = new VarBindList(CiscoRFVars.length);
		for (SnmpOID var : CiscoRFVars) {
			vbl.add(new SnmpVarBind(var));
		}

		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
		pdu = peer.send(pdu);
		vbl = pdu.getVariables();

		Map<String, Integer> retMap = new HashMap<String, Integer>(CiscoRFVars.length);
		for (int i = 0; i < CiscoRFVars.length; i++) {
			retMap.put(CiscoRF_MibCmds[i], vbl.intValue(i));
		}
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "getRedundancyInfo", retMap);
		}
		return retMap;
	}
    
    /**
     * Walks the five Vdc columns with one bulk request and builds a map for the first row only.
     * Bindings 0 to 4 are read as that row's columns, in request order. A short reply or an empty
     * first value returns an empty map. A parse failure is logged at WARN and also leaves the map
     * empty, since the row is put only after all five columns succeed.
     */
    public static HashMap<Integer, HashMap<String, Object>> getVdcInfo(SnmpPeer peer) throws SnmpException {
    	if (peer == null) 
    		throw new SnmpException("Invalid snmp peer :" + peer);
    	if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getVdcInfo");
		}
		
		VarBindList vbl = new VarBindList(VdcOids.length);
		for (int i = 0; i < VdcOids.length; i++) {
			vbl.add(VdcOids[i]);
		}
		SnmpPDU rspPdu = SnmpFetch.getBulk(peer, vbl);
		VarBindList rspVbl = rspPdu.getVariables();
		if (_Tracer.isTraceable()) {
			_Tracer.traceFunc(peer, "getVdcInfo", "--response=" + rspVbl);
		}
		
    	HashMap<Integer, HashMap<String, Object>> retMap = new HashMap<Integer, HashMap<String,Object>>();
    	// Fewer bindings than columns means the walk did not return a full first row.
    	if (rspVbl.size() < VdcOids.length) {
    		return retMap;
    	}
    	
    	SnmpVar var = rspVbl.getVb(0).getVar();
    	if (var == null || var.isNullType()) {
    		return retMap;
    	}
    	
    	// The row id is the last sub-identifier of the first binding's OID; for example,
    	// ciscoVdcName.1 gives key 1.
    	int[] oid = rspVbl.getVb(0).getOid().getValue();
		int vdcId = oid[oid.length - 1];
    	HashMap<String, Object> vdcMap = new HashMap<String, Object>(5);
    	try {
	    	for (int k = 0; k < VdcOids.length; k++) {
				Object value = null;
	    		switch (k) {
	            case Vdc_name_idx:
	                value = rspVbl.stringValue(k);
	                break;
	            case Vdc_state_idx:
	            case Vdc_fcoeCapa_idx:
	                value = new Integer(rspVbl.intValue(k));
	                break;
	            // The switch id column is parsed with the same MacAddress constructor as the MAC
	            // column.
	            case Vdc_mac_idx:
	            case Vdc_switchId_idx:
	                String vdcMac = rspVbl.stringValue(k);
	                value = new MacAddress(vdcMac);
	                break;
	            }
	            if (value != null) {
	            	vdcMap.put(Vdc_MibCmds[k], value);
	            }
	    	} // end for(int k = 0; k < VdcOids.length; k++)
	    	retMap.put(vdcId, vdcMap);
    	} catch(Exception e) {
    		if (_Tracer.isDebuggable()) {
    		    _Tracer.log(Level.WARN, peer + " discoverVdcInfo: did not return valid data, cannot discover vdc", e);
    		} else {
    		    _Tracer.log(Level.WARN, peer + " discoverVdcInfo: did not return valid data, cannot discover vdc");
    		}
    	}

		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "getVdcInfo", retMap);
		}
    	return retMap;
    }
    
	/**
	 * Reads the operational status of features by appending each feature id to
	 * cfcFeatureCtrlOpStatus in one GET. With no ids given, ids 1 through NUM_FEATURES are asked,
	 * counting from one. The result maps each reply's last OID sub-identifier to its status, so
	 * ids {3, 7} give keys 3 and 7. A failed send is treated as the MIB being unsupported and
	 * returns an empty map instead of throwing.
	 */
	public static Map<Integer, Integer> getFeatureStatus(SnmpPeer peer,
			int[] checkFeatures) throws SnmpException {
		if (peer == null) {
			throw new SnmpException("Invalid snmp peer :" + peer);
		}
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getFeatures");
		}

		int i;
		VarBindList vbl = null;
		if (checkFeatures == null || checkFeatures.length == 0) {
			vbl = new VarBindList(AbstractSwitchBase.NUM_FEATURES);
			for (i = 1; i <= AbstractSwitchBase.NUM_FEATURES; i++) {
				vbl.add(CiscoFeatureOid, i);
			}
		} else {
			vbl = new VarBindList(checkFeatures.length);
			for (i = 0; i < checkFeatures.length; i++) {
				vbl.add(CiscoFeatureOid, checkFeatures[i]);
			}
		}

		Map<Integer, Integer> retMap = new HashMap<Integer, Integer>();
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
        try {
        	pdu = peer.send(pdu);
        } catch(Exception ex) {
        	// featureCtrl mib not supported; return empty map
		    if (_Tracer.isDebuggable()) {
			    _Tracer.log(Level.DEBUG, peer.getAddress() + " failed to getFeatures: featureCtrl mib not supported", ex);
		    }
            return retMap; 
        }
		vbl = pdu.getVariables();
		if (_Tracer.isTraceable()) {
			_Tracer.traceFunc(peer, "getFeatures", "--response=" + vbl);
		}

        SnmpVarBind vb;
		for (i = 0; i < vbl.size(); i++) {
            vb = vbl.get(i);
            // The key is taken from each reply binding's own OID, not from its position in the
            // request.
            int featureIndex = vb.getOid().getIndexFromEnd(0);
            
            SnmpVar var = vb.getVar();
            if (var == null || var.getType() != SnmpVar.INTEGER) {
            	// no integer value returned; report status 5
            	retMap.put(featureIndex, 5);
            	continue; 
            }
            retMap.put(featureIndex, vb.intValue());
		}

		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "getFeatures", retMap);
		}
		return retMap;
	}

    /**
     * Gets the operational status of feature sets.
     * 
     * Note: returns an empty map if the featureSet mib is not supported.
     * 
     * @param peer
     * @param checkFeatureSets feature sets to check; all if null or empty
     * @return Map<Integer, Integer>
     * @throws SnmpException
     */
	public static Map<Integer, Integer> getFeatureSetStatus(SnmpPeer peer,
			int[] checkFeatureSets) throws SnmpException {
		// Same pattern as getFeatureStatus, but for cfcFeatureSetOpStatus, and the default range
		// counts from zero: ids 0 to NUM_FEATURESETS - 1. A null or null-typed value is stored as
		// the uninstalled status value instead of being skipped, so each binding in the reply
		// yields one entry. A failed send returns an empty map.
		if (peer == null) {
			throw new SnmpException("Invalid snmp peer :" + peer);
		}
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getFeatureSets");
		}
		VarBindList vbl = null;
		
		int i;
		if (checkFeatureSets == null || checkFeatureSets.length == 0) {
			vbl = new VarBindList();
			for (i = 0; i < AbstractSwitchBase.NUM_FEATURESETS; i++) {
				vbl.add(CiscoFeatureSetOid, i);
			}
		} else {
			vbl = new VarBindList(checkFeatureSets.length);
			for (i = 0; i < checkFeatureSets.length; i++) {
				vbl.add(CiscoFeatureSetOid, checkFeatureSets[i]);
			}
		}

		Map<Integer, Integer> retMap = new HashMap<Integer, Integer>();
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
        try {
        	pdu = peer.send(pdu);
        } catch(Exception ex) {
        	// featureSet mib not supported; return empty map
		    if (_Tracer.isDebuggable()) {
			    _Tracer.log(Level.DEBUG, peer.getAddress() + " failed to getFCoEFeatureSetStatus: featureSet mib not supported", ex);
		    }
            return retMap; 
        }
		vbl = pdu.getVariables();
		if (_Tracer.isTraceable()) {
			_Tracer.traceFunc(peer, "getFeatureSets", "--response=" + vbl);
		}

        for (SnmpVarBind vb : vbl) {
            int index = vb.getOid().getIndexFromEnd(0);
			SnmpVar var = vb.getVar();
			if (var == null || var.isNullType()) {
				retMap.put(index, AbstractSwitchBase.FeatureStatus.uninstalled.value());
			} else {
				retMap.put(index, vb.intValue());
			}
		}

		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "getFeatureSets", retMap);
		}
		return retMap;
	}

	/**
	 * Returns clmNoOfLicensedFeatures.0 as an int. The command byte (byte) -96 is 0xA0 in two's
	 * complement, the same get-request tag as GET_REQ_MSG. There is no tracing and no catch, so a
	 * send failure reaches the caller as SnmpException.
	 */
	public static int getNexusNumOfLicenses(SnmpPeer peer) throws SnmpException {
		if (peer == null) {
			throw new SnmpException("Invalid snmp peer :" + peer);
		}

		SnmpPDU pdu = new SnmpPDU((byte) -96, new VarBindList(1));
		pdu.addNull(CiscoNumOfLicVar);

		pdu = peer.send(pdu);
		return pdu.getVariables().intValue(0);
	}
	
	/**
	 * Lists licenses by first asking for their count, then bulk-walking the seven license columns
	 * with that count passed to getBulk. The reply is consumed in blocks of seven bindings, one
	 * block per license. The walk ends at the first block whose leading OID is no longer under
	 * clmLicenseFlag. Each license map is keyed by a name decoded from the OID index.
	 */
	public static Map<String, Map<String, Object>> getNexusLicenses(SnmpPeer peer)
			throws SnmpException {

		if (peer == null) {
			throw new SnmpException("Invalid snmp peer :" + peer);
		}

		int numOfLic = getNexusNumOfLicenses(peer);
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getNexusLicenses");
		}
			
		VarBindList vbl = new VarBindList(LicenseOids.length);
		for (int i = 0; i < LicenseOids.length; i++) {
			vbl.add(LicenseOids[i]);
		}
			
		SnmpPDU rspPdu = SnmpFetch.getBulk(peer, vbl, numOfLic);
		VarBindList rspVbl = rspPdu.getVariables();

		if (_Tracer.isTraceable()) {
			_Tracer.traceFunc(peer, "getNexusLicenses", "--response=" + rspVbl);
		}

		// Skips the column prefix plus one more sub-identifier. For example, a 14-element column
		// OID gives offset 15, and a 20-element reply OID yields a name built from elements 15 to
		// 19.
		int offset = LicenseOids[0].length + 1;
		Map<String, Map<String, Object>> retMap = new HashMap<String, Map<String, Object>>();
		// The stride equals the column count, so i always points at a block's clmLicenseFlag
		// binding and k + i addresses its k-th column.
		for (int i = 0; i < rspVbl.size(); i += LicenseOids.length) {
			int[] oid = rspVbl.getVb(i).getOid().getValue();
			if (!SnmpOID.startsWith(oid, LicenseOids[0])) {
				break;
			}
			// license name is encoded in the oid index
			String licName = SnmpString.toString(oid, offset, oid.length);
			Map<String, Object> licMap = new HashMap<String, Object>();
			for (int k = 0; k < License_MibCmds.length; k++) {
				// clmLicenseFlag and clmLicenseExpiryDate are kept as bytes
				if (k != 0 && k != 4) {
					licMap.put(License_MibCmds[k], rspVbl.intValue(k + i));
				} else {
					licMap.put(License_MibCmds[k], rspVbl.byteValue(k + i));
				}
			}
			retMap.put(licName, licMap);
		} // end for(int i = 0; i < rspVbl.size(); i += LicenseOids.length) {

		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "getNexusLicenses", retMap);
		}
		return retMap;
	}
    
    /**
     * Returns chassis Entity table information including serial number of the
     * root chassis for the provided device to which this SNMP peer belongs.
     * 
     * @throws com.cisco.dcbu.lib.snmp.SnmpException
     */
    public static Map getChassisInfo(SnmpPeer peer, PlatformType platf) throws
    		SnmpException {
    	
        // With onlyOne true, the index searches stop after their first queried match. The Nx and
        // Cat searches, however, list fixed chassis indexes up front, so the chassis list may
        // still hold two entries, and the first row in reply order is returned. A null peer raises
        // SnmpException from getEntityIndexMap. The returned Collections.EMPTY_MAP is immutable,
        // so callers must not write into it.
        if(_Tracer.isTraceable()) {
        	_Tracer.traceFuncBegin(peer, "getChassisInfo");
        }
        
        // Get chassis index
        Map<HwInventoryType, List<Integer>> indexMap = getEntityIndexMap(peer, new HwInventoryType[] {HwInventoryType.CHASSIS}, null, platf, true);
        Map<HwInventoryType, List <Map>> retMap = getEntityBasicInfo(peer, indexMap);
        List<Map> list = retMap.get(HwInventoryType.CHASSIS);
        if (list == null || list.size() == 0) {
        	_Tracer.log(Level.WARN, peer + " getChassisInfo -- There is no chassis available");        	
        	return Collections.EMPTY_MAP;
        }
        if (_Tracer.isTraceable()) {
        	_Tracer.traceFuncEnd(peer, "getChassisInfo", list.get(0));
        }
        return list.get(0);
    }

	/**
	 * Collects chassis, module, power-supply and fan entries with every detailed column. onlyOne
	 * is false, so all matching indexes are kept. A null or UNKNOWN platf makes getEntityIndexMap
	 * probe the platform first.
	 */
	public static Map<HwInventoryType, List<Map>> getAllEntityInfo(
			SnmpPeer peer, PlatformType platf) throws SnmpException {

		// collect chassis, module, fan, powersupply only
		HwInventoryType[] hwTypes = { HwInventoryType.CHASSIS,
				HwInventoryType.MODULE, HwInventoryType.POWERSUPPLY,
				HwInventoryType.FAN };

		Map<HwInventoryType, List<Integer>> indexMap = getEntityIndexMap(peer, hwTypes, null, platf, false);
		return getEntityFullInfo(peer, indexMap);
	}

	/**
	 * Get entity table information including detailed chassis, module, power
	 * supply and fan information for the given physical indexes.
	 * 
	 * @param peer
	 * @param indexMap
	 *            physical indexes for each type
	 */
	public static Map<HwInventoryType, List<Map>> getEntityFullInfo(
			SnmpPeer peer, Map<HwInventoryType, List<Integer>> indexMap)
			throws SnmpException {
        // Builds one GET holding, for each index, the twelve entity columns followed by the type's
        // detailed columns (1 chassis, 8 module, 5 power, 1 fan), then parses the reply in the
        // same order. For example, module index 22 alone gives 12 + 8 = 20 bindings. Other types
        // are ignored. Each row's class value decides how many detailed columns to consume, so
        // parsing does not depend on indexMap's iteration order.
        if (_Tracer.isTraceable()) {
            _Tracer.traceFuncBegin(peer, "getEntityFullInfo");
        }

		if (indexMap == null || indexMap.isEmpty()) {
			return Collections.EMPTY_MAP;
		}

		Map<HwInventoryType, List<Map>> retMap = new HashMap<HwInventoryType, List<Map>>();
		VarBindList vbl = new VarBindList();
		for (Map.Entry<HwInventoryType, List<Integer>> ent : indexMap.entrySet()) {
			HwInventoryType t = ent.getKey();
			List<Integer> indexes = ent.getValue();
			if (indexes == null)
				continue;

			int[][] detailedOids;
			if (t == HwInventoryType.CHASSIS) {
				detailedOids = CiscoChassisOids;
			} else if (t == HwInventoryType.MODULE) {
				detailedOids = ModuleOids;
			} else if (t == HwInventoryType.POWERSUPPLY) {
				detailedOids = PowerOids;
			} else if (t == HwInventoryType.FAN) {
				detailedOids = FanOids;
			} else {
				continue;
			}

			for (int i = 0; i < indexes.size(); i++) {
				int phyIndex = (int) indexes.get(i);
				for (int k = 0; k < EntOids.length; k++) {
					vbl.add(EntOids[k], phyIndex);
				}
				for (int k = 0; k < detailedOids.length; k++) {
					vbl.add(detailedOids[k], phyIndex);
				}
			} // End for
		}

		// Reached when every list is null or only unsupported types were given; an empty GET is
		// not sent.
		if (vbl.size() == 0) {
			return Collections.EMPTY_MAP;
		}

		SnmpPDU rspPdu = SnmpFetch.get(peer, vbl);
		VarBindList rspVbl = rspPdu.getVariables();
		if (_Tracer.isTraceable()) {
			_Tracer.traceFunc(peer, "getEntityFullInfo", "--- response=" + rspVbl);
		}

		// i is advanced only by the column reads, never by the loop header. Each branch must
		// therefore consume exactly the bindings that were requested for the row, or later rows
		// shift.
		for (int i = 0; i < rspVbl.size();) {
			Map entMap = new HashMap(25);
			int phyIndex = rspVbl.getVb(i).getOid().getIndexFromEnd(0);
			entMap.put(EntTable_phyIndex_MibCmd, phyIndex);

			int classType = -1;
			int[] vendorType = null;
			for (int cmdIdx = 0; cmdIdx < EntTable_MibCmds.length; cmdIdx++) {
				// skip missing entries
				if(rspVbl.get(i)== null) {
					// A missing binding still takes its slot: i moves on and that column is left
					// out of entMap.
					i++;
					continue;
				}
				if (cmdIdx == EntTable_class_idx) {
					// class
					classType = rspVbl.intValue(i++);
					entMap.put(EntTable_MibCmds[cmdIdx], classType);
				} else if (cmdIdx == EntTable_containedIn_idx || cmdIdx == EntTable_parentRelPos_idx) {
					entMap.put(EntTable_MibCmds[cmdIdx], rspVbl.intValue(i++));
                } else if (cmdIdx == EntTable_vendorType_idx) {
                    // i is advanced before the SnmpNull test, so the continue still leaves the
                    // cursor on the next column, and the vendor type key stays absent.
                    Object var = rspVbl.getVb(i++).getVar();
                    if (var instanceof SnmpNull) {
                        continue;
                    }
                    int[] oid = ((SnmpOID)var).getValue();
                    // Drops the first six sub-identifiers: {1,3,6,1,4,1,5,7,2} becomes {5,7,2}. An
                    // OID of six or fewer elements stores null under the key.
                    if (oid != null && oid.length > 6) {
                        // strip the 1.3.6.1.4.1 enterprise prefix
                        vendorType = new int[oid.length - 6];
                        System.arraycopy(oid, 6, vendorType, 0, vendorType.length);
                    }
					entMap.put(EntTable_MibCmds[cmdIdx], vendorType);
				} else {
					entMap.put(EntTable_MibCmds[cmdIdx], rspVbl.stringValue(i++));
				}	
					
			}

			HwInventoryType hwType = null;
			// The class value picks which detailed columns to read, which matches what the request
			// appended for the type whose list held this index.
			if (classType == HwInventoryType.MODULE.value()) {
				hwType = HwInventoryType.MODULE;
				for (int cmdIdx = 0; cmdIdx < Module_MibCmds.length; cmdIdx++) {
					if (cmdIdx == Module_operStatus_idx) {
						// Oper status is stored twice: as the int under its name and as enum text
						// under the name plus MibCmd_StrValue. i is advanced once after both
						// reads, because they use the same binding.
						int operStatus = rspVbl.intValue(i);
						entMap.put(Module_MibCmds[cmdIdx], operStatus);
						entMap.put(
								Module_MibCmds[cmdIdx] + MibCmd_StrValue,
								rspVbl.enumValue(i));
						i++;
					} else if (cmdIdx == Module_resetReason_idx
							|| cmdIdx == Module_phyDescr_idx) {
						entMap.put(Module_MibCmds[cmdIdx],
								rspVbl.stringValue(i++));
					} else if (cmdIdx == Module_lastChangetTime_idx) {
						entMap.put(Module_MibCmds[cmdIdx], rspVbl.longValue(i++));
					} else {
						entMap.put(Module_MibCmds[cmdIdx], rspVbl.intValue(i++));
					}
				}
			} else if (classType == HwInventoryType.POWERSUPPLY.value()) {
				hwType = HwInventoryType.POWERSUPPLY;
				for (int cmdIdx = 0; cmdIdx < Power_MibCmds.length; cmdIdx++) {
					if (cmdIdx == Power_operStatus_idx) {
						entMap.put(Power_MibCmds[cmdIdx], rspVbl.enumValue(i++));
					} else if (cmdIdx == Power_unit_idx) {
						entMap.put(Power_MibCmds[cmdIdx], rspVbl.stringValue(i++));
					} else {
						entMap.put(Power_MibCmds[cmdIdx], rspVbl.intValue(i++));
					}
				}
			} else if (classType == HwInventoryType.CHASSIS.value()) {
				hwType = HwInventoryType.CHASSIS;
				for (int cmdIdx = 0; cmdIdx < CiscoChassis_MibCmds.length; cmdIdx++) {
					entMap.put(CiscoChassis_MibCmds[cmdIdx], rspVbl.stringValue(i++));
				}
			} else if (classType == HwInventoryType.FAN.value()) {
				hwType = HwInventoryType.FAN;
				for (int cmdIdx = 0; cmdIdx < Fan_MibCmds.length; cmdIdx++) {
					entMap.put(Fan_MibCmds[cmdIdx], rspVbl.enumValue(i++));
				}
            } else if(classType == 0 && NexusEntityMibHelper.hasOtherChassisIndex(phyIndex)) {
                // other chassis index: consume its columns without collecting it
                hwType = null;
                // A class-0 index that the helper marks as another chassis arrives through the
                // CHASSIS list, so one chassis column follows its entity columns. That column is
                // read to keep i aligned, but with hwType null the row is not added.
                for (int cmdIdx = 0; cmdIdx < CiscoChassis_MibCmds.length; cmdIdx++) {
                    entMap.put(CiscoChassis_MibCmds[cmdIdx], rspVbl.stringValue(i++));
                }
            } else {
				// An unrecognized class leaves the width of the row's detailed part unknown, so
				// parsing stops and any rows after it are dropped.
				_Tracer.log(Level.WARN, peer + " invalid classType:" + classType);
				break;
			}

			if (hwType != null) {
				List<Map> tlist = retMap.get(hwType);
				if (tlist == null) {
					tlist = new ArrayList<Map>(indexMap.get(hwType).size());
					retMap.put(hwType, tlist);
				}
				tlist.add(entMap);
			}
		} // end for(int i = 0; i < rspVbl.size();) {

        if (_Tracer.isTraceable()) {
            _Tracer.traceFuncEnd(peer, "getEntityFullInfo", retMap);
        }
		return retMap;
	}

	/**
	 * Get basic entity table information for the given physical indexes.
	 * 
	 * @param peer
	 * @param indexMap
	 *            physical indexes for each type
	 */
	public static Map<HwInventoryType, List<Map>> getEntityBasicInfo(SnmpPeer peer,
			Map<HwInventoryType, List<Integer>> indexMap) throws SnmpException {
        // Reads only the twelve entity columns per index in one GET and groups the rows by their
        // entPhysicalClass value. Every row has the same width, so an unknown class can be skipped
        // with continue without losing alignment, unlike the detailed readers, which must break.
        // STACK is accepted here in addition to the four inventory types. Serial numbers are
        // replaced from serialNumMap when the peer's address is listed there.
        if (_Tracer.isTraceable()) {
            _Tracer.traceFuncBegin(peer, "getEntityBasicInfo");
        }

        if (indexMap == null || indexMap.isEmpty()) {
			return Collections.EMPTY_MAP;
		}

		Map<HwInventoryType, List<Map>> retMap = new HashMap<HwInventoryType, List<Map>>();
		VarBindList vbl = new VarBindList();
		for(Map.Entry<HwInventoryType, List<Integer>> ent : indexMap.entrySet()) {
			HwInventoryType t = ent.getKey();
			List<Integer> indexes = ent.getValue();
			if (indexes == null) {
                continue;
            }

            for (int i = 0; i < indexes.size(); i++) {
                int phyIndex = indexes.get(i);
                for (int k = 0; k < EntOids.length; k++) {
                    vbl.add(EntOids[k], phyIndex);
                }
            }
		}

		SnmpPDU rspPdu = SnmpFetch.get(peer, vbl);
		VarBindList rspVbl = rspPdu.getVariables();
		if (_Tracer.isTraceable()) {
			_Tracer.traceFunc(peer, "getEntityBasicInfo", "--response=" + rspVbl);
		}

		for (int i = 0; i < rspVbl.size();) {
			Map entMap = new HashMap(EntTable_MibCmds.length + 1);
			int phyIndex = rspVbl.getVb(i).getOid().getIndexFromEnd(0);
			entMap.put(EntTable_phyIndex_MibCmd, phyIndex);

			int[] vendorType = null;
			int classType = -1;
			for (int cmdIdx = 0; cmdIdx < EntTable_MibCmds.length; cmdIdx++) {
				// skip missing entries
				if (rspVbl.get(i) == null) {
					i++;
					continue;
				}
				if (cmdIdx == EntTable_class_idx) {
					// class
					classType = rspVbl.intValue(i++);
					entMap.put(EntTable_MibCmds[cmdIdx], classType);
				} else if (cmdIdx == EntTable_containedIn_idx || cmdIdx == EntTable_parentRelPos_idx) {
					entMap.put(EntTable_MibCmds[cmdIdx], rspVbl.intValue(i++));
                } else if (cmdIdx == EntTable_vendorType_idx) {
                    Object var = rspVbl.getVb(i++).getVar();
                    if (var instanceof SnmpNull) {
                        continue;
                    }
                    int[] oid = ((SnmpOID)var).getValue();
                    if (oid != null && oid.length > 6) {
                        // strip the 1.3.6.1.4.1 enterprise prefix
                        vendorType = new int[oid.length - 6];
                        System.arraycopy(oid, 6, vendorType, 0, vendorType.length);
                    }
					entMap.put(EntTable_MibCmds[cmdIdx], vendorType);
                } else if (cmdIdx == EntTable_serialNum_idx || cmdIdx == EntTable_modelName_idx) {
                    // The model-name and serial columns share this branch. An SnmpNull value
                    // leaves the key out, and i has already been advanced.
                    Object var = rspVbl.get(i++).getVar();
                    if (var instanceof SnmpNull) {
                        continue;
                    }
					// serial number may be overridden by the simulation file
					List<String> values = serialNumMap.get(peer.getAddress().getHostAddress());
					// values holds [deviceId, serial] as loaded by loadSerialNumMap, so index 1 is
					// the serial; the model name is never overridden.
					if (cmdIdx == EntTable_serialNum_idx && values != null) {
						entMap.put(EntTable_MibCmds[cmdIdx], values.get(1));
					} else {
						entMap.put(EntTable_MibCmds[cmdIdx], ((SnmpString) var)
							.toString());
					}
				} else {
					entMap.put(EntTable_MibCmds[cmdIdx], rspVbl.stringValue(i++));
				}
			}
			
			HwInventoryType hwType = null;
			if (classType == HwInventoryType.MODULE.value()) {
				hwType = HwInventoryType.MODULE;
			} else if (classType == HwInventoryType.POWERSUPPLY.value()) {
				hwType = HwInventoryType.POWERSUPPLY;
			} else if (classType == HwInventoryType.CHASSIS.value()) {
				hwType = HwInventoryType.CHASSIS;
			} else if (classType == HwInventoryType.FAN.value()) {
				hwType = HwInventoryType.FAN;
			} else if (classType == HwInventoryType.STACK.value()) {
				hwType = HwInventoryType.STACK;
			} else {
				_Tracer.log(Level.WARN, peer + " invalid classType:" + classType);
				continue;
			}

			if (hwType != null) {
				List<Map> tlist = retMap.get(hwType);
				if (tlist == null) {
					tlist = new ArrayList<Map>();
					retMap.put(hwType, tlist);
				}
				tlist.add(entMap);
			}
		} // end for(int i = 0; i < rspVbl.size();) {

        if (_Tracer.isTraceable()) {
            _Tracer.traceFuncEnd(peer, "getEntityBasicInfo", retMap);
        }
		return retMap;
	}

	/**
	 * Get entity class and detailed chassis, module, power supply and fan
	 * information for the given physical indexes.
	 * 
	 * @param indexMap
	 *            physical indexes for each type
	 */
	public static Map<HwInventoryType, List<Map>> getEntityDetailedInfo(SnmpPeer peer,
			Map<HwInventoryType, List<Integer>> indexMap) throws SnmpException {
        // Like getEntityFullInfo, but sends only entPhysicalClass plus the detailed columns for
        // each index, so a module row is 1 + 8 = 9 bindings and a fan row 1 + 1 = 2. The class
        // read at the start of each row decides how many bindings follow. There is no
        // missing-binding skip here, and an unknown class stops parsing, because the width of the
        // rest of that row cannot be known.
        if (_Tracer.isTraceable()) {
            _Tracer.traceFuncBegin(peer, "getEntityDetailedInfo");
        }
		
        if (indexMap == null || indexMap.isEmpty()) {
            return Collections.EMPTY_MAP;
        }

        Map<HwInventoryType, List<Map>> retMap = new HashMap<HwInventoryType, List<Map>>();
        VarBindList vbl = new VarBindList();
        for (Map.Entry<HwInventoryType, List<Integer>> ent : indexMap.entrySet()) {
            HwInventoryType t = ent.getKey();
            List<Integer> indexes = ent.getValue();
            if (indexes == null) {
                continue;
            }

            int[][] detailedOids;
            if (t == HwInventoryType.CHASSIS) {
                detailedOids = CiscoChassisOids;
            } else if (t == HwInventoryType.MODULE) {
                detailedOids = ModuleOids;
            } else if (t == HwInventoryType.POWERSUPPLY) {
                detailedOids = PowerOids;
            } else if (t == HwInventoryType.FAN) {
                detailedOids = FanOids;
            } else {
                continue;
            }

            for (int i = 0; i < indexes.size(); i++) {
                int phyIndex = (int) indexes.get(i);
                vbl.add(EntOids[EntTable_class_idx], phyIndex);
                for (int k = 0; k < detailedOids.length; k++) {
                    vbl.add(detailedOids[k], phyIndex);
                }
            } // End for
        }

        SnmpPDU rspPdu = SnmpFetch.get(peer, vbl);
        VarBindList rspVbl = rspPdu.getVariables();
        if (_Tracer.isTraceable()) {
            _Tracer.traceFunc(peer, "getEntityDetailedInfo", "--response=" + rspVbl);
        }

        for (int i = 0; i < rspVbl.size();) {
            Map entMap = new HashMap(15);
            int phyIndex = rspVbl.getVb(i).getOid().getIndexFromEnd(0);
            entMap.put(EntTable_phyIndex_MibCmd, phyIndex);

            // class
            int classType = -1;
            int[] vendorType = null;
            // The class binding is always first in a row, as the request loop appends it before
            // the detailed columns.
            classType = rspVbl.intValue(i++);
            entMap.put(EntTable_MibCmds[EntTable_class_idx], classType);

            HwInventoryType hwType = null;
            if (classType == HwInventoryType.MODULE.value()) {
                hwType = HwInventoryType.MODULE;
                for (int cmdIdx = 0; cmdIdx < Module_MibCmds.length; cmdIdx++) {
                    if (cmdIdx == Module_operStatus_idx) {
                        int operStatus = rspVbl.intValue(i);
                        entMap.put(Module_MibCmds[cmdIdx], operStatus);
                        entMap.put(
                                Module_MibCmds[cmdIdx] + MibCmd_StrValue,
                                rspVbl.enumValue(i));
                        i++;
                    } else if (cmdIdx == Module_resetReason_idx
                            || cmdIdx == Module_phyDescr_idx) {
                        entMap.put(Module_MibCmds[cmdIdx],
                                rspVbl.stringValue(i++));
                    } else if (cmdIdx == Module_lastChangetTime_idx) {
                        entMap.put(Module_MibCmds[cmdIdx], rspVbl.longValue(i++));
                    } else {
                        entMap.put(Module_MibCmds[cmdIdx], rspVbl.intValue(i++));
                    }
                }
            } else if (classType == HwInventoryType.POWERSUPPLY.value()) {
                hwType = HwInventoryType.POWERSUPPLY;
                for (int cmdIdx = 0; cmdIdx < Power_MibCmds.length; cmdIdx++) {
                    if (cmdIdx == Power_operStatus_idx) {
                        entMap.put(Power_MibCmds[cmdIdx], rspVbl.enumValue(i++));
                    } else if (cmdIdx == Power_unit_idx) {
                        entMap.put(Power_MibCmds[cmdIdx], rspVbl.stringValue(i++));
                    } else {
                        entMap.put(Power_MibCmds[cmdIdx], rspVbl.intValue(i++));
                    }
                }
            } else if (classType == HwInventoryType.CHASSIS.value()) {
                hwType = HwInventoryType.CHASSIS;
                for (int cmdIdx = 0; cmdIdx < CiscoChassis_MibCmds.length; cmdIdx++) {
                    entMap.put(CiscoChassis_MibCmds[cmdIdx], rspVbl.stringValue(i++));
                }
            } else if (classType == HwInventoryType.FAN.value()) {
                hwType = HwInventoryType.FAN;
                for (int cmdIdx = 0; cmdIdx < Fan_MibCmds.length; cmdIdx++) {
                    entMap.put(Fan_MibCmds[cmdIdx], rspVbl.enumValue(i++));
                }
            } else {
                _Tracer.log(Level.WARN, peer + " invalid classType:" + classType);
                break;
            }

            if (hwType != null) {
                List<Map> tlist = retMap.get(hwType);
                if (tlist == null) {
                    tlist = new ArrayList<Map>(indexMap.get(hwType).size());
                    retMap.put(hwType, tlist);
                }
                tlist.add(entMap);
            }
        } // end for(int i = 0; i < rspVbl.size();) {

        if (_Tracer.isTraceable()) {
            _Tracer.traceFuncEnd(peer, "getEntityDetailedInfo", retMap);
        }
        return retMap;
	}

	/**
	 * Get entity index map by simply iterating EntTable.
	 * @param hwTypes
	 * @param onlyOne
	 *            get only first match index one time
	 */
	public static Map<HwInventoryType, List<Integer>> getDefaultEntityIndexMap(SnmpPeer peer,
			HwInventoryType[] hwTypes, boolean onlyOne) throws SnmpException {
		// Finds physical indexes by walking the entPhysicalClass column with one GETNEXT per step,
		// at most 300 steps. Each reply's last sub-identifier becomes the next request's index,
		// for example class → class.10 → class.22. Indexes whose class matches one of hwTypes are
		// filed under that type. The walk stops on a null value, on leaving the column, on
		// reaching a chassis the helper marks as a fex chassis, or after the first match when
		// onlyOne is set.
		if (peer == null || hwTypes == null || hwTypes.length == 0) {
			throw new SnmpException("Invalid snmp peer and entity type:" + peer
					+ "," + Arrays.toString(hwTypes));
		}
		
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getDefaultEntityIndexMap");
		}

		Map<HwInventoryType, List<Integer>> indexMap = new HashMap<HwInventoryType, List<Integer>>();
		int entCnt = 0;
		// One PDU object is reused: reset() clears it at each step, and the command and a single
		// null binding are then set again.
		SnmpPDU pdu = new SnmpPDU(new VarBindList(1));
		SnmpOID queryOid = new SnmpOID(EntOids[EntTable_class_idx]);
		int phyIndex = -1;
		for (int i = 0; i < 300; i++) {
			pdu.reset();
			// get-next request
			pdu.setCommand(SnmpPDU.GETNEXT_REQ_MSG);
			if (phyIndex == -1) {
				pdu.addNull(queryOid);
			} else {
				pdu.addNull(new SnmpOID(EntOids[EntTable_class_idx], phyIndex));
			}

			// A send failure is logged, not thrown. pdu then still holds the request, and the
			// checks below decide whether to stop.
			try {
				pdu = peer.send(pdu);
			} catch (Exception e) {
                // timeout on pdu
                _Tracer.log(Level.DEBUG, peer + "--getDefaultEntityIndexMap-- timeout on pdu:" + pdu, e);
            }

			SnmpVarBind vb = pdu.getVariables().get(0);
            if (vb.getVar() == null) {
				if (_Tracer.isTraceable()) {
				    _Tracer.log(Level.TRACE, peer + "--getDefaultEntityIndexMap-- break for no return from pdu:" + pdu);
                }
				break;
			}
            
			int[] oid = vb.getOid().getValue();
			// Assigned before the column test, so an out-of-column reply at step 0, which does not
			// stop the loop, still moves the next request to that reply's last sub-identifier.
			phyIndex = oid[oid.length - 1];
			// check if contained in ent column a: 1.3.6.1.2.1.47.1.1.1.1.5
			if (SnmpOID.startsWith(oid, queryOid.getValue())) {
				// The value is cast to SnmpInt only after the OID is known to lie in the class
				// column.
				int typeValue = ((SnmpInt) vb.getVar()).getValue();

				// break if entering the fex chassis section
				if (typeValue == HwInventoryType.CHASSIS.value() && NexusEntityMibHelper.isFexChassisPhyIndex(phyIndex)) {
					if (_Tracer.isTraceable()) {
					    _Tracer.log(Level.TRACE, peer + "--getDefaultEntityIndexMap-- break for entering fex section pdu:" + pdu);
					}
                    break;
				}
                
				HwInventoryType type = null;
				for (HwInventoryType t : hwTypes) {
					if (t.value() == typeValue) {
						type = t;
						break;
					}
				}
				if (type != null) {
					List list = (List) indexMap.get(type);
					if (list == null) {
						list = new ArrayList();
						indexMap.put(type, list);
					}
					list.add(phyIndex);
					entCnt++;

					// get only first match index
					if (onlyOne) {
                        if (_Tracer.isTraceable()) {
                            _Tracer.log(Level.TRACE, peer + "--getDefaultEntityIndexMap-- break for only care entity");
                        }
						break;
					}
				}
			} else if (i >= 1) {
                    // walked past the class column
                    if (_Tracer.isTraceable()) {
                        _Tracer.log(Level.TRACE, peer + "--getDefaultEntityIndexMap-- break for no return from pdu:" + pdu);
                    }
                    break;
           }
        } // End for

        if (_Tracer.isTraceable()) {
            _Tracer.traceFuncEnd(peer, "getDefaultEntityIndexMap", indexMap);
        }
        // Lists are created only when a match is added, so entCnt == 0 means the map is empty, and
        // the immutable empty map is returned.
        if (entCnt == 0) {
            return Collections.emptyMap();
        }
        return indexMap;
    }
	
	/**
	 * Guesses the platform by reading entPhysicalClass and entPhysicalModelName at six candidate
	 * chassis indexes supplied by the helpers, two bindings per candidate. The first pair whose
	 * class equals the chassis class wins, and its model name is mapped through
	 * PlatformType.getTypeByDeviceKey, so the candidate order below sets precedence. Any exception
	 * leaves the result UNKNOWN and is logged only when debugging is enabled.
	 */
	public static PlatformType getPlatformType(SnmpPeer peer) throws SnmpException {
		if (peer == null) {
			throw new SnmpException("Invalid snmp peer:" + peer);
		}
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getPlatformType");
		}
		
		PlatformType type = PlatformType.UNKNOWN;
		try {
			VarBindList vbl = new VarBindList();
			vbl.add(EntOids[EntTable_class_idx], CatEntityMibHelper.getChassisPhyIndex()); 
			vbl.add(EntOids[EntTable_modelName_idx], CatEntityMibHelper.getChassisPhyIndex());
			vbl.add(EntOids[EntTable_class_idx], CatEntityMibHelper.getChassis2PhyIndex());
			vbl.add(EntOids[EntTable_modelName_idx], CatEntityMibHelper.getChassis2PhyIndex());
			vbl.add(EntOids[EntTable_class_idx], NexusEntityMibHelper.getChassisPhyIndex());
			vbl.add(EntOids[EntTable_modelName_idx], NexusEntityMibHelper.getChassisPhyIndex());
		    vbl.add(EntOids[EntTable_class_idx], NexusEntityMibHelper.getChassisPhyIndex(PlatformType.N1K));
		    vbl.add(EntOids[EntTable_modelName_idx], NexusEntityMibHelper.getChassisPhyIndex(PlatformType.N1K));
		    vbl.add(EntOids[EntTable_class_idx], NexusEntityMibHelper.getOtherChassisPhyIndex(PlatformType.N1K));
		    vbl.add(EntOids[EntTable_modelName_idx], NexusEntityMibHelper.getOtherChassisPhyIndex(PlatformType.N1K));
		    vbl.add(EntOids[EntTable_class_idx], NexusEntityMibHelper.getOtherChassisPhyIndex(PlatformType.N1KV));
		    vbl.add(EntOids[EntTable_modelName_idx], NexusEntityMibHelper.getOtherChassisPhyIndex(PlatformType.N1KV));
		    
	    	SnmpPDU rspPdu = SnmpFetch.get(peer, vbl);
	    	VarBindList rspVbl = rspPdu.getVariables();
	    	if (_Tracer.isTraceable()) {
	    		_Tracer.traceFunc(peer, "getPlatformType", "--response=" + rspVbl);
	    	}

	    	// A stride of 2 keeps i on a class binding and i + 1 on its model name; for example, a
	    	// chassis class in the third pair reads its model name from binding 5.
	    	for (int i = 0; i < rspVbl.size(); i+=2) {
	    		SnmpVarBind vb = rspVbl.get(i);
	    		if (vb.isNull() ||  vb.intValue() != HwInventoryType.CHASSIS.value()) {
	    			continue;
	    		}

	    		vb = rspVbl.get(i+1);
	    		String platf = vb.stringValue();
	    		type = PlatformType.getTypeByDeviceKey(platf);
	    		break;
	    	}
		} catch (Exception ex) {
		    if (_Tracer.isDebuggable()) {
			    _Tracer.debug(peer.getAddress() + " cannot getPlatformType", ex);
		    }
		}
    
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "getPlatformType", type);
		}
	    return type;
	}


	/**
	 * Get entity index map by given hwTypes. if phyIndexes not null, onlyOne
	 * not work
	 * 
	 * @param hwTypes
	 * @param phyIndexes
	 *            for faster search
	 * @param onlyOne
	 *            get only first match index one time
	 */
	public static Map<HwInventoryType, List<Integer>> getEntityIndexMap(SnmpPeer peer,
			HwInventoryType[] hwTypes, int[][] phyIndexes, PlatformType platf, boolean onlyOne)
			throws SnmpException {
		// Decides which physical indexes to read. When phyIndexes is given, row tidx lists the
		// indexes for hwTypes[tidx], so it needs at least hwTypes.length rows; null or empty rows
		// are skipped, and platf and onlyOne are not used. Otherwise an UNKNOWN or null platf is
		// first resolved by getPlatformType, and the search goes to the Cat, Nx or default walk.
		// For example, {MODULE, FAN} with {{22}, null} gives {MODULE: [22]}.
		if (peer == null || hwTypes == null || hwTypes.length == 0) {
			throw new SnmpException("Invalid snmp peer and entity type:" + peer
					+ "," + Arrays.toString(hwTypes));
		}
		
        if (_Tracer.isTraceable()) {
            _Tracer.traceFuncBegin(peer, "getEntityIndexMap");
        }

        // A fallback only; each branch below replaces it.
        Map<HwInventoryType, List<Integer>> indexMap = Collections.EMPTY_MAP;
        if (phyIndexes == null) {
        	if (platf == PlatformType.UNKNOWN || platf == null) {
	            platf = getPlatformType(peer);
	        }
			
			if (PlatformType.isCATSwitch(platf)) {
				indexMap = getCatEntityIndexMap(peer, hwTypes, platf, onlyOne);
			} else if (PlatformType.isMdsSwitch(platf) || PlatformType.isNexusSwitch(platf)) {
				indexMap = getNxEntityIndexMap(peer, hwTypes, platf, onlyOne);
			} else {
			    indexMap = getDefaultEntityIndexMap(peer, hwTypes, onlyOne);
            }
		} else {
			indexMap = new HashMap<HwInventoryType, List<Integer>>();
			for (int tidx = 0; tidx < hwTypes.length; tidx++) {
				if (phyIndexes[tidx] == null || phyIndexes[tidx].length <= 0) {
					continue;
				}
				List<Integer> list = new ArrayList<Integer>(phyIndexes[tidx].length);
				for (int idx : phyIndexes[tidx]) {
					list.add(idx);
				}
				indexMap.put(hwTypes[tidx], list);
			}
		}

        if (_Tracer.isTraceable()) {
            _Tracer.traceFuncEnd(peer, "getEntityIndexMap", indexMap);
        }
        return indexMap;
    }

	/**
     * Get entity index map by well-known phy index, for MDS/Nexus
     * 
     * @param hwTypes
     * @param onlyOne
     */
    public static Map<HwInventoryType, List<Integer>> getNxEntityIndexMap(SnmpPeer peer, HwInventoryType[] hwTypes, PlatformType platf, boolean onlyOne) throws SnmpException {
		// Builds the index map from well-known index ranges rather than a walk. Types are visited
		// in the helper's class order, limited to those in hwTypes. Chassis indexes are fixed by
		// platform, with a second one for N1K and N1KV, and are listed without any query. For the
		// remaining collected types, the class column is requested for every index in the helper's
		// start-to-max range, and each non-zero reply is filed under the type its class names.
		if (peer == null || hwTypes == null || hwTypes.length == 0) {
			throw new SnmpException("Invalid snmp peer and entity type:" + peer
					+ "," + Arrays.toString(hwTypes));
		}
		
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getNxEntityIndexMap");
		}

		Map<HwInventoryType, List<Integer>> indexMap = new HashMap<HwInventoryType, List<Integer>>();
		int entCnt = 0;
		VarBindList vbl = new VarBindList();
		
		for (HwInventoryType type : NexusEntityMibHelper.getClassOrder()) {
            boolean selectedType = false;
            for (HwInventoryType t : hwTypes) {
                if (type == t) {
                    selectedType = true;
                    break;
                }
            }

            if (!selectedType)
                continue;
            
            if (type == HwInventoryType.CHASSIS) {
                int phyIndex = NexusEntityMibHelper.getChassisPhyIndex(platf);
                List<Integer> list = null;
                if (platf == PlatformType.N1K || platf == PlatformType.N1KV) {
        			int phyIndexOther = NexusEntityMibHelper.getOtherChassisPhyIndex(platf);
        			list = new ArrayList<Integer>(2);
        			list.add(phyIndex);
        			list.add(phyIndexOther);
        		} else {
        			list = new ArrayList<Integer>(1);
        			list.add(phyIndex);
        		}
        		indexMap.put(HwInventoryType.CHASSIS, list);
            } else if (type == HwInventoryType.OTHER || type == HwInventoryType.PORT
                    || type == HwInventoryType.SENSOR || type == HwInventoryType.UNKNOWN) {
                // ports, sensors and others are not collected here
                continue;
            } else {
                int phyIndex = NexusEntityMibHelper.getEntityPhyIndex(platf, type.value());
                int maxPhyIndex = NexusEntityMibHelper.getEntityPhyMaxIndex(platf, type.value());
                // A helper range with a non-positive start or max adds no bindings, but the empty
                // list below is still put, so the type appears with no indexes.
                if (phyIndex > 0 && maxPhyIndex > 0) {
                    for (int i = phyIndex; i <= maxPhyIndex; i++) {
                        // For example, start 22 and max 24 add class.22, class.23 and class.24.
                        vbl.add(EntOids[EntTable_class_idx], i);
                    }
                }
                indexMap.put(type, new ArrayList<Integer>());
            }
        }

		if (vbl.size() > 0) {
	    	SnmpPDU rspPdu = SnmpFetch.get(peer, vbl);
	    	VarBindList rspVbl = rspPdu.getVariables();
	    	for (int i = 0; i < rspVbl.size(); i++) {
	    		SnmpVarBind vb = rspVbl.get(i);
	    		// A missing value or class 0 marks an unused slot in the range.
	    		if (vb.isNull() || vb.intValue() == 0) {
	    			continue;
	    		}
	    		
	    		int phyIndex = vb.getOid().getIndexFromEnd(0);
	    		int classType = vb.intValue();
	    		// The reply's class, not the range it was asked under, chooses the list. Classes
	    		// that have no list here are ignored.
	    		List list = indexMap.get(HwInventoryType.getType(classType));
	    		if (list != null) {
	    			list.add(phyIndex);
	    			// With onlyOne, the loop ends after the first filed index, so later bindings
	    			// are not read, even for other types.
	    			if (onlyOne) {
                        if (_Tracer.isTraceable()) {
                            _Tracer.log(Level.TRACE, peer + "--getNxEntityIndexMap-- break for only care entity");
                        }
                        break;
	    			}
	    		}
	    	}
		}

        if (_Tracer.isTraceable()) {
            _Tracer.traceFuncEnd(peer, "getNxEntityIndexMap", indexMap);
        }
        return indexMap;
	}

	/**
     * Get entity index map by well-known phy index, for Catalyst
     * 
     * @param peer
     * @param hwTypes
     * @param platf
     * @param onlyOne
     * @throws SnmpException
     */
    public static Map<HwInventoryType, List<Integer>> getCatEntityIndexMap(SnmpPeer peer, HwInventoryType[] hwTypes, 
    		PlatformType platf, boolean onlyOne) throws SnmpException {
		// Cat counterpart of getNxEntityIndexMap. Chassis always gets the helper's two fixed
		// indexes, without a query. Any other requested type except port, sensor and unknown
		// triggers one contiguous class range. MODULE also adds one class binding per slot. All
		// bindings go into a single GET, and each non-zero reply is filed under its class's list
		// if that type was requested.
		if (peer == null || hwTypes == null || hwTypes.length == 0) {
			throw new SnmpException("Invalid snmp peer and entity type:" + peer
					+ "," + Arrays.toString(hwTypes));
		}
		
        if (_Tracer.isTraceable()) {
            _Tracer.traceFuncBegin(peer, "getCatEntityIndexMap");
        }

		Map<HwInventoryType, List<Integer>> indexMap = new HashMap<HwInventoryType, List<Integer>>();
		VarBindList vbl = new VarBindList();
		boolean hasModule = false;
		boolean hasOthers = false;
		
		for (HwInventoryType type : hwTypes) {
            if (type == HwInventoryType.CHASSIS) {
                int phyIndex = CatEntityMibHelper.getChassisPhyIndex();
                // The initial capacity of 1 is only a hint; the list grows to hold the second
                // chassis index.
                List<Integer> list = new ArrayList<Integer>(1);
                list.add(phyIndex);
                // second chassis
                int phyIndex2 = CatEntityMibHelper.getChassis2PhyIndex();
                list.add(phyIndex2);
                
                indexMap.put(HwInventoryType.CHASSIS, list);
            } else if (type == HwInventoryType.PORT || type == HwInventoryType.SENSOR
                    || type == HwInventoryType.UNKNOWN) {
                // ports and sensors are not collected here
                continue;
            } else {
            	hasOthers = true;
            	if (type == HwInventoryType.MODULE) {
            		hasModule = true;
            	}
                indexMap.put(type, new ArrayList<Integer>());
            }
        }
		
        if (hasOthers) {
        	int phyIndex = CatEntityMibHelper.getNonPortModuleClassPhyIndex();
        	int maxPhyIndex = CatEntityMibHelper.getNonPortModuleClassMaxPhyIndex();
        	if (phyIndex > 0 && maxPhyIndex > 0) {
        		for (int i = phyIndex; i <= maxPhyIndex; i++) {
             	   vbl.add(EntOids[EntTable_class_idx], i);
        		}
        	}
        }
        
        if (hasModule) {
        	int mIndex = CatEntityMibHelper.getPortModulePhyIndex();
            int offset = CatEntityMibHelper.getPortModuleOffset();
            int maxSlot = CatEntityMibHelper.getPortModuleMaxSlot();
            // If the helper gave mIndex 1000, offset 1000 and maxSlot 3, this asks for class.1000,
            // class.2000 and class.3000.
            for (int i = 1; i <= maxSlot; i++) {
                vbl.add(EntOids[EntTable_class_idx], mIndex + (i-1) * offset);
            }
        }
        
        if (vbl.size() > 0) {
	    	SnmpPDU rspPdu = SnmpFetch.get(peer, vbl);
	    	VarBindList rspVbl = rspPdu.getVariables();
	    	if (_Tracer.isTraceable()) {
	    		_Tracer.traceFunc(peer, "getCatEntityIndexMap", "--response=" + rspVbl);
	    	}
	    	
	    	for (int i = 0; i < rspVbl.size(); i++) {
	    		SnmpVarBind vb = rspVbl.get(i);
	    		if (vb.isNull() || vb.intValue() == 0) {
	    			continue;
	    		}
	    		
	    		int phyIndex = vb.getOid().getIndexFromEnd(0);
	    		int classType = vb.intValue();
	    		List list = indexMap.get(HwInventoryType.getType(classType));
	    		if (list != null) {
	    			list.add(phyIndex);
	    			// onlyOne stops at the first filed index among the queried bindings. The
	    			// chassis list is unaffected, since it was filled before the query.
	    			if (onlyOne) {
                        if (_Tracer.isTraceable()) {
                            _Tracer.log(Level.TRACE, peer + "--getCatEntityIndexMap-- break for only care entity");
                        }
	    				break;
	    			}
	    		}
	    	}
        }

        if (_Tracer.isTraceable()) {
            _Tracer.traceFuncEnd(peer, "getCatEntityIndexMap", indexMap);
        }
		return indexMap;
	}

	/**
	 * get fex chassis serial numbers.
	 * @return map of fex id and serial number.
	 */
	public static Map<Integer, String> getFexChassisIndex(SnmpPeer peer, PlatformType platf, SwitchVersion version)
			throws SnmpException {
		// Returns a map from fex id to chassis serial number. It bulk-reads the serial column from
		// the helper's first fex chassis index up to its maximum, and converts each reply's last
		// sub-identifier to a fex id through the helper. When serialNumMap lists the peer's
		// address, every fex gets that one overriding serial instead of its reply value. A null
		// peer or a non-fex platform is rejected with SnmpException.
		if (peer == null || !PlatformType.isFEXSwitch(platf)) {
			throw new SnmpException("Invalid snmp peer and platform type:"
					+ peer + "," + platf);
		}
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getFexChassisIndex");
		}

		int chassisIndex = NexusEntityMibHelper.getFexChassisPhyIndex();
		int maxChassisIndex = NexusEntityMibHelper.getFexChassisPhyIndexMax();

		Map<Integer, String> retMap = new HashMap<Integer, String>();
		VarBindList vbl = new VarBindList(1);
		vbl.add(EntOids[EntTable_serialNum_idx]);
		SnmpPDU rspPdu = SnmpFetch.getBulkWithStartIndexFix(peer, vbl, 0,
				new int[] { chassisIndex }, new int[] { maxChassisIndex });
		VarBindList rspVbl = rspPdu.getVariables();

		for (int i = 0; i < rspVbl.size(); i++) {
			int index = NexusEntityMibHelper.getFexIdByPhyIndex(rspVbl.get(i).getIndexFromEnd(0));
			List<String> values = serialNumMap.get(peer.getAddress().getHostAddress());
			if (values != null) {
				retMap.put(index, values.get(1));
			} else {
				String name = rspVbl.stringValue(i);
				retMap.put(index, name);
			}
		}

	    if (_Tracer.isTraceable()) {
		    _Tracer.traceFuncEnd(peer, "getFexChassisIndex", retMap);
	    }
		return retMap;
	}

	/**
	 * Get entity names for the given physical indexes, skipping "n/a".
	 * 
	 * @param phyIndexes
	 *            entity physical indexes
	 */
	public static Map<Integer, String> getFexIsls(SnmpPeer peer, int[] phyIndexes)
			throws SnmpException {
		// Reads entPhysicalName for each given index in one GET and maps index to name. Only
		// octet-string values are kept, and "n/a" is matched in any letter case, so indexes
		// without a real name are absent. Keys come from each reply's OID. A null or empty index
		// array is rejected with SnmpException.
		if (peer == null || phyIndexes == null || phyIndexes.length == 0) {
			throw new SnmpException("Invalid snmp peer and index:" + peer + ","
					+ phyIndexes);
		}
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getFexIsls");
		}

		Map<Integer, String> retMap = new HashMap<Integer, String>();
		VarBindList vbl = new VarBindList();
		for (int index : phyIndexes) {
			vbl.add(EntOids[EntTable_name_idx], index);
		}

		SnmpPDU rspPdu = SnmpFetch.get(peer, vbl);
		VarBindList rspVbl = rspPdu.getVariables();
		if (_Tracer.isTraceable()) {
			_Tracer.traceFunc(peer, "getFexIsls", "-- response=" + rspVbl);
		}

		for (int i = 0; i < rspVbl.size(); i++) {
			SnmpVarBind vb = rspVbl.get(i);
			// octet string only
			if (vb == null || vb.getVar() == null
					|| vb.getVar().getType() != SnmpVar.STRING) {
				continue;
			}

			String name = vb.stringValue();
			if (name.equalsIgnoreCase("n/a")) {
				continue;
			}

			int phyIndex = vb.getIndexFromEnd(0);
			retMap.put(phyIndex, name);
		}

	    if (_Tracer.isTraceable()) {
		    _Tracer.traceFuncEnd(peer, "getFexIsls", retMap);
	    }
		return retMap;
	}

	public static Map<Integer, String> getFexVersion(SnmpPeer peer, int[] phyIndexes)
			throws SnmpException {
		// Same shape as getFexIsls, but for entPhysicalSoftwareRev. Null bindings or values are
		// skipped, no value type is checked, and "n/a" in any letter case is dropped. Keys come
		// from each reply's OID.
		if (peer == null || phyIndexes == null || phyIndexes.length == 0) {
			throw new SnmpException("Invalid snmp peer and index:" + peer + ","
					+ phyIndexes);
		}
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getFexVersion");
		}

		Map<Integer, String> retMap = new HashMap<Integer, String>();
		VarBindList vbl = new VarBindList();
		for (int index : phyIndexes) {
			vbl.add(EntOids[EntTable_swRev_idx], index);
		}

		SnmpPDU rspPdu = SnmpFetch.get(peer, vbl);
		VarBindList rspVbl = rspPdu.getVariables();
		if (_Tracer.isTraceable()) {
			_Tracer.traceFunc(peer, "getFexVersion", "-- response=" + rspVbl);
		}

		for (int i = 0; i < rspVbl.size(); i++) {
			SnmpVarBind vb = rspVbl.get(i);
			if (vb == null || vb.isNull() || vb.getVar() == null) {
				continue;
			}

			String version = vb.stringValue();
			if (version.equalsIgnoreCase("n/a")) {
				continue;
			}

			int phyIndex = vb.getIndexFromEnd(0);
			retMap.put(phyIndex, version);
		}

	    if (_Tracer.isTraceable()) {
		    _Tracer.traceFuncEnd(peer, "getFexVersion", retMap);
	    }
		return retMap;
	}
	
	/**
	 * this method is same as getEntityIndexMap, except checking matched index
	 *  on continued sibling nodes, for cisco fex.
	 * 
	 * @param fexIds
	 * @param hwTypes
	 */
	public static Map<HwInventoryType, List<Integer>> getFexEntityIndexMap(
			SnmpPeer peer, int[] fexIds, HwInventoryType[] hwTypes, PlatformType platf, SwitchVersion version)
			throws SnmpException {
		// Builds the index map for fex entities from per-fex index arithmetic. Each requested type
		// first gets an empty list, so all appear in the result. Chassis and module indexes are
		// computed per fex id without a query. Other types are found by a bulk class walk over
		// each fex's span from its module index to just below its port index. Ports are found by a
		// walk past the port base. fexIds must be non-null whenever hwTypes is non-empty, since
		// each branch iterates it.
		if (peer == null || hwTypes == null || hwTypes.length == 0) {
			throw new SnmpException("Invalid snmp peer and entity type:" + peer + "," + Arrays.toString(hwTypes));
		}

		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getFexEntityIndexMap");
		}

		Map<HwInventoryType, List<Integer>> indexMap = new HashMap<HwInventoryType, List<Integer>>();
        boolean hasPort = false, hasOther = false;
        for (HwInventoryType t : hwTypes) {
            indexMap.put(t, new ArrayList<Integer>());
        }
        for (HwInventoryType type : hwTypes) {
            if (type == HwInventoryType.CHASSIS || type == HwInventoryType.MODULE) {
                List<Integer> list = indexMap.get(type);
                for (int fexId : fexIds) {
                    list.add(NexusEntityMibHelper.getFexEntityIndex(type.value(), fexId));
                }
            } else if (type == HwInventoryType.PORT) {
                hasPort = true;
            } else {
                hasOther = true;
            }
        }

		if (hasOther) {
			for (int fexId : fexIds) {
				int phyIndex = NexusEntityMibHelper.getFexEntityIndex(HwInventoryType.MODULE.value(), fexId);
				// The span ends one below the port base, so this walk stays within the fex's
				// non-port entities.
				int maxPhyIndex = NexusEntityMibHelper.getFexEntityIndex(HwInventoryType.PORT.value(), fexId) - 1;
				VarBindList vbl = new VarBindList(1);
				vbl.add(EntOids[EntTable_class_idx]);
				// The start passed is phyIndex - 1, one below the first wanted index, so with SNMP
				// successor semantics phyIndex itself is the first row returned.
				SnmpPDU rspPdu = SnmpFetch.getBulkWithStartIndexFix(peer, vbl,
						0, new int[] { phyIndex - 1 },
						new int[] { maxPhyIndex });
				VarBindList rspVbl = rspPdu.getVariables();
				if (_Tracer.isTraceable()) {
				    _Tracer.traceFunc(peer, "getFextEntityIndexMap", "--other response=" + rspVbl);
                }

				for (int i = 0; i < rspVbl.size(); i++) {
				    int pIndex = rspVbl.get(i).getIndexFromEnd(0);
                    int classType = rspVbl.intValue(i);

                    // get index by type.
                    List<Integer> list = indexMap.get(HwInventoryType.getType(classType));
                    // contains() keeps each index once, since chassis and module indexes were
                    // already added directly and can reappear in this walk.
                    if (list != null && !list.contains(pIndex)) {
                        list.add(pIndex);
                    }
                }
			} // end for(int fexId : fexIds) {
		} // end for if(hasOther) {

        if (hasPort) {
            for (int fexId : fexIds) {
                int phyIndex = NexusEntityMibHelper.getFexEntityIndex(HwInventoryType.PORT.value(), fexId);
                // At most 128 indexes past the port base are scanned per fex.
                int maxPhyIndex = phyIndex + 128;
                VarBindList vbl = new VarBindList(1);
                vbl.add(EntOids[EntTable_class_idx]);
                SnmpPDU rspPdu = SnmpFetch.getBulkWithStartIndexFix(peer, vbl,
                        0, new int[] { phyIndex - 1 },
                        new int[] { maxPhyIndex });
                VarBindList rspVbl = rspPdu.getVariables();
                if (_Tracer.isTraceable()) {
                    _Tracer.traceFunc(peer, "getFextEntityIndexMap", "--port response=" + rspVbl);
                }

                for (int i = 0; i < rspVbl.size(); i++) {
                    int pIndex = rspVbl.get(i).getIndexFromEnd(0);
                    int classType = rspVbl.intValue(i);
                    // The loop treats the ports as contiguous from the base, so the first non-port
                    // class ends this fex's port list.
                    if (classType != HwInventoryType.PORT.value()) {
                        break;
                    }
                    
                    // include only fex port
                    List<Integer> list = indexMap.get(HwInventoryType.PORT);
                    // Non-null, because hasPort is set only when PORT is in hwTypes, and that
                    // created this list.
                    list.add(pIndex);
                }
            } // end for(int fexId : fexIds) {
        }

	    if (_Tracer.isTraceable()) {
		    _Tracer.traceFuncEnd(peer, "getFexEntityIndexMap", indexMap);
	    }
		return indexMap;
	}

	/**
	 * get fex entity information for the given fex ids and entity types.
     * 
	 * @param peer
	 * @param fexIds
	 * @param hwTypes
	 * @param platf
	 * @return map of entity type and entity details.
	 * @throws SnmpException
	 */
	public static Map<HwInventoryType, List<Map>> getFexEntityInfo(SnmpPeer peer, int[] fexIds,
			HwInventoryType[] hwTypes, PlatformType platf, SwitchVersion version) throws SnmpException {
		// Finds indexes with getFexEntityIndexMap, merges the lists of the requested types into
		// one ascending array, and reads all their entity rows with getFexEntityInfoByIndex. Each
		// requested type has a list, so when all of them are empty the merged array is empty and
		// getFexEntityInfoByIndex throws SnmpException. The early return skips the closing trace.
		if (peer == null || hwTypes == null || hwTypes.length == 0) {
			throw new SnmpException("Invalid snmp peer and entity type:" + peer + "," + Arrays.toString(hwTypes));
		}

		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getFexEntityInfo");
		}

		Map<HwInventoryType, List<Integer>> indexMap = getFexEntityIndexMap(peer, fexIds, hwTypes, platf, version);
		if (indexMap == null || indexMap.isEmpty()) {
			return Collections.EMPTY_MAP;
		}
		
		List<Integer> phyIndexList = new ArrayList<Integer>();
		for (HwInventoryType t : hwTypes) {
			List<Integer> indexes = indexMap.get(t);
			if (indexes != null) {
				phyIndexList.addAll(indexes);
			}
		}
		// Sorting only orders the request, and duplicates are kept. The reply parser groups rows
		// by their class value, not by position.
		Collections.sort(phyIndexList);
		int[] phyIndexes = new int[phyIndexList.size()];
		for (int i = 0; i < phyIndexList.size(); i++) {
			phyIndexes[i] = phyIndexList.get(i);
		}
		
		if (_Tracer.isTraceable()) {
			_Tracer.traceFunc(peer, "getFexEntityInfo", "--phyindexes=" + Arrays.toString(phyIndexes));
		}
		Map<HwInventoryType, List<Map>> retMap = getFexEntityInfoByIndex(peer, phyIndexes);

	    if (_Tracer.isTraceable()) {
		    _Tracer.traceFuncEnd(peer, "getFexEntityInfo", retMap);
	    }
		return retMap;
	}

	/**
     * Get entity table information for the given fex physical indexes.
	 * 
	 * @param peer
	 * @param phyIndexes
	 *            get from getFexEntityIndexMap
	 * @return entity details
	 * @throws SnmpException
	 */
	public static Map<HwInventoryType, List<Map>> getFexEntityInfoByIndex(
			SnmpPeer peer, int[] phyIndexes) throws SnmpException {

		// Requests all twelve entity columns for each index in one GET and parses the reply in
		// rows of twelve. Unlike getEntityBasicInfo, there is no missing-binding skip and no
		// serial override, and the vendor type OID is stored whole, only when the value is an OID.
		// A class that HwInventoryType.getType maps to UNKNOWN drops the row, and the fixed row
		// width keeps the next row aligned.
		if (peer == null || phyIndexes == null || phyIndexes.length == 0) {
			throw new SnmpException("Invalid snmp peer and entity phyindex:"
					+ peer + "," + Arrays.toString(phyIndexes));
		}

		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getFexEntityInfoByIndex");
		}

		Map<HwInventoryType, List<Map>> retMap = new HashMap<HwInventoryType, List<Map>>();
		VarBindList vbl = new VarBindList();
		for (int phyIndex : phyIndexes) {
			for (int j = 0; j < EntOids.length; j++) {
				vbl.add(EntOids[j], phyIndex);
			}
		}
		SnmpPDU rspPdu = SnmpFetch.get(peer, vbl);
		VarBindList rspVbl = rspPdu.getVariables();
		if (_Tracer.isTraceable()) {
			_Tracer.traceFunc(peer, "getFexEntityInfoByIndex", "--- response=" + rspVbl);
		}

		for (int i = 0; i < rspVbl.size();) {
			Map entMap = new HashMap(25);
			int phyIndex = rspVbl.getVb(i).getOid().getIndexFromEnd(0);
			entMap.put(EntTable_phyIndex_MibCmd, phyIndex);

			int classType = -1;
			for (int cmdIdx = 0; cmdIdx < EntTable_MibCmds.length; cmdIdx++) {
				if (cmdIdx == EntTable_class_idx) {
					// class
					classType = rspVbl.intValue(i++);
					entMap.put(EntTable_MibCmds[cmdIdx], classType);
				} else if (cmdIdx == EntTable_containedIn_idx || cmdIdx == EntTable_parentRelPos_idx) {
					entMap.put(EntTable_MibCmds[cmdIdx], rspVbl.intValue(i++));
                } else if (cmdIdx == EntTable_vendorType_idx) {
                    SnmpVar var = rspVbl.getVb(i++).getVar();
                    if (var instanceof SnmpOID) {
                        int[] oid = ((SnmpOID)var).getValue();
                        entMap.put(EntTable_MibCmds[cmdIdx], oid);
                    }
                } else {
					entMap.put(EntTable_MibCmds[cmdIdx], rspVbl.stringValue(i++));
				}
			}

			HwInventoryType hwType = HwInventoryType.getType(classType);
			if (hwType == HwInventoryType.UNKNOWN) {
                continue;
            }

            List<Map> tlist = retMap.get(hwType);
            if (tlist == null) {
                tlist = new ArrayList<Map>();
                retMap.put(hwType, tlist);
            }
            tlist.add(entMap);
		}

        if (_Tracer.isTraceable()) {
            _Tracer.traceFuncEnd(peer, "getFexEntityInfoByIndex", retMap);
        }
		return retMap;
	}
	
	/**
	 * Get global cdp node information.
	 * 
	 * @param peer
	 * @return map for cdpGlobal_run_idx(bool), cdpGlobal_deviceId_idx(str)
	 * @throws SnmpException
	 */
	public static Map getCdpNodes(SnmpPeer peer) throws SnmpException {
		// Reads cdpGlobalRun.0 and cdpGlobalDeviceId.0 in one GET. Run becomes true only for the
		// integer 1. The device id comes from the reply unless serialNumMap has the peer's
		// address, in which case the stored device id at index 0 is used.
		if (peer == null)
			throw new SnmpException("Invalid snmp peer:" + peer);

		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getCdpNodes");
		}

		SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(
				CdpGlobalVars.length));
		for (int i = 0; i < CdpGlobalVars.length; i++) {
			reqPdu.addNull(CdpGlobalVars[i]);
		}
		SnmpPDU rspPdu = peer.send(reqPdu);
		VarBindList vbl = rspPdu.getVariables();
		Map retMap = new HashMap(CdpGlobalVars.length);
		for (int i = 0; i < vbl.size(); i++) {
			if (i == CdpGlobal_run_idx) {
				retMap.put(CdpGlobal_MibCmds[i], vbl.intValue(i) == 1);
			} else if (i == CdpGlobal_deviceId_idx) {
				// device id may be overridden by the simulation file
				List<String> values = serialNumMap.get(peer.getAddress().getHostAddress());
				if (values != null) {
					retMap.put(CdpGlobal_MibCmds[i], values.get(0));
				} else {
					retMap.put(CdpGlobal_MibCmds[i], vbl.stringValue(i));
				}
			} else {
				retMap.put(CdpGlobal_MibCmds[i], vbl.stringValue(i));
			}
				
		}

		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "getCdpNodes", retMap);
		}
		return retMap;
	}
    
	/**
	 * Get all cdp cache entries by one bulk query.
	 * 
	 * @param peer
	 * @return list of cacheMap, empty if no entries.
	 * @throws SnmpException 
	 */
	public static List<Map> getCdpCachedConns(SnmpPeer peer) throws SnmpException {
		// Bulk-walks the thirteen cdp cache columns and rebuilds one map per neighbor row. Each
		// row's index comes from the last two sub-identifiers of the binding that starts it; an
		// OID ending .5.2 gives ifIndex 5 and device 2. The column loop then expects bindings in
		// CdpCache_MibCmds order with that same index. A binding from another column or index is
		// skipped, and the column counter advances with it.
		if (peer == null) 
			throw new SnmpException("Invalid snmp peer :" + peer);
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getCdpCachedConns");
		}
		
		int colSize = CdpCacheOids.length;
		VarBindList vbl = new VarBindList(colSize);
		for (int i = 0; i < colSize; i++)
			vbl.add(CdpCacheOids[i]);

		SnmpPDU rspPdu = SnmpFetch.getBulk(peer, vbl);
		vbl = rspPdu.getVariables();

		int[] oidF, oid;
		List<Map> retList = new ArrayList<Map>();
		int i = 0;
		while(i < vbl.size()) {
			Map valueMap = new HashMap(colSize);
			
			// the first column gives the row index: localIfIndex.deviceIndex
			oidF = vbl.getVb(i).getOid().getValue();
			MibNode.oidToNode(oidF);

			int locIfIndex = oidF[oidF.length - 2];
			valueMap.put(CdpCacheIndex_MibCmds[CdpCacheIndex_ifIndex_idx], new Integer(locIfIndex));
			
			int remoteDeviceIndex = oidF[oidF.length - 1];
			valueMap.put(CdpCacheIndex_MibCmds[CdpCacheIndex_deviceIndex_idx], new Integer(remoteDeviceIndex));
			
			for (int col = 0; col < colSize; col++) {
				// Ends the row's column scan once getVb returns no binding at i.
				if (!(vbl.getVb(i) != null))
					break;

				// check if same node
				oid = vbl.getVb(i).getOid().getValue();
				MibNode node = MibNode.oidToNode(oid); 
				// This comparison uses 0 to mean equal OIDs, so a non-zero result means the
				// binding belongs to a column other than the expected one.
				if (MibNode.equals(node.getOid(),
						MibNode.get(CdpCache_MibCmds[col]).getOid()) != 0) {
					if (_Tracer.isDebuggable()) {
						_Tracer.log(Level.DEBUG, "skip unspecified oid "
								+ MibNode.oidToName(oid) + " expect "
								+ CdpCache_MibCmds[col]);
					}
					// skip this mib
					i++;
					continue;
				}

				// check if the same index
				if (oid[oid.length - 2] != oidF[oidF.length - 2]
						|| oid[oid.length - 1] != oidF[oidF.length - 1]) {
					if (_Tracer.isDebuggable()) {
						_Tracer.log(Level.DEBUG,
								"skip unmatched index in column " + col + ": oid " 
								+ MibNode.oidToName(oid) 
								+ ", expected index is " 
								+ oidF[oidF.length - 2]
								+ "." + oidF[oidF.length - 1]);
						
					}
					// skip this mib
					i++;
					continue;
				}
				// same location and same node

				if (col == CdpCache_addr_idx || col == CdpCache_primMgmtAddr_idx
						|| col == CdpCache_secMgmtAddr_idx) {
					InetAddress addr = null;
					byte[] addrBytes = null;
					try {
						// The argument i++ is evaluated before byteValue runs, so the cursor
						// advances even if the read fails. InetAddress.getByAddress accepts only
						// 4- or 16-byte arrays and throws UnknownHostException otherwise; that is
						// caught, and null is stored.
						addrBytes = vbl.byteValue(i++);
						if (addrBytes != null && addrBytes.length > 0) {
							addr = InetAddress.getByAddress(addrBytes);
						}
					} catch (Throwable e) {
						_Tracer.log(Level.DEBUG, "Invalid cdp cached address: "
								+ Arrays.toString(addrBytes));
					}
					valueMap.put(CdpCache_MibCmds[col], addr);

				} else if (col == CdpCache_devicePort_idx) {
					String ifname = vbl.stringValue(i++);
					valueMap.put(CdpCache_MibCmds[col], ifname);
				} else if (col == CdpCache_capa_idx) {
					byte[] capBits = vbl.byteValue(i++);
					if (capBits != null) {
						// The raw capability bytes are wrapped together with CdpCapabilityEnum; a
						// null byte array stores null instead.
						valueMap.put(CdpCache_MibCmds[col], 
								new Bits(CdpCapabilityEnum, capBits));
					} else {
						valueMap.put(CdpCache_MibCmds[col], null);
					}
				} else if (col == CdpCache_nativeVlan_idx) {
					// Narrowed to short; a VLAN id such as 4094 keeps its value.
					valueMap.put(CdpCache_MibCmds[col], (short) vbl
							.intValue(i++));
				} else if (col == CdpCache_vtpMgmtDomain_idx) {
					valueMap.put(CdpCache_MibCmds[col], vbl.byteValue(i++));
				} else if (col == CdpCache_sysOID_idx) {
					// The sysObjectID column is read only to consume its binding; nothing is
					// stored for it.
					vbl.byteValue(i++);
				} else if (col == CdpCache_deviceId_idx) {
					// device id may be overridden by the simulation file
					if (peer.getAddress() != null && peer.getAddress().getHostAddress() != null 
							&& serialNumMap.get(peer.getAddress().getHostAddress()) != null) {
						List<String> values = serialNumMap.get(peer.getAddress().getHostAddress());
						valueMap.put(CdpCache_MibCmds[col], values.get(0));
						// The override value is used, but i must still step past the device id
						// binding to keep the later columns aligned.
						i++;
					} else {
						valueMap.put(CdpCache_MibCmds[col], vbl.stringValue(i++));
					}
				} else { // cdpCache_platf_idx, version, sysName, sysLoc
					valueMap.put(CdpCache_MibCmds[col], vbl.stringValue(i++));
				}

			}// iterate column

			// A row is added even when some columns were skipped; skipped columns are simply
			// absent keys.
			retList.add(valueMap);

		}// iterate vbl

		
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "getCdpCachedConns", retList);
		}		
		
		return retList;
	}

	/**
	 * Get local ifindexes of the cdp cache entries.
	 *
	 * @param peer
	 * @throws SnmpException 
	 */
	public static List<Integer> getCdpIfindexes(SnmpPeer peer) throws SnmpException {
		// Bulk-walks only cdpCacheAddress and returns the second-to-last OID sub-identifier of
		// each binding, which is the local ifIndex of that cache row. One entry is added per
		// neighbor row, so an interface with two neighbors appears twice, and order follows the
		// walk.
		if (peer == null) 
			throw new SnmpException("Invalid snmp peer :" + peer);
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getCdpCachedConns");
		}
		
		VarBindList vbl = new VarBindList(1);
		vbl.add(CdpCacheOids[0]);

		SnmpPDU rspPdu = SnmpFetch.getBulk(peer, vbl);
		vbl = rspPdu.getVariables();

		int[] oid;
		List<Integer> retList = new ArrayList<Integer>();
		for (int i = 0; i < vbl.size(); i++) {
			oid = vbl.getVb(i).getOid().getValue();
			int locIfIndex = oid[oid.length - 2];
			retList.add(locIfIndex);
		}// iterate vbl

		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "getCdpIfindexes", retList);
		}
		return retList;
	}

	/**
	 * Reads cdpGlobalLastChange.0 with one GET and returns it as a long. Failures propagate as
	 * SnmpException.
	 */
	public static long getCdpLastChange(SnmpPeer peer) throws SnmpException {
		if (peer == null) {
			throw new SnmpException("Invalid snmp peer:" + peer);
		}
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getCdpLastChange");
		}

		VarBindList vbl = new VarBindList(1);
		vbl.add(new SnmpVarBind(CdpLastChangeVar));

		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
		pdu = peer.send(pdu);
		vbl = pdu.getVariables();

		long lastChange;
		lastChange = vbl.longValue(0);
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "getEntityLastChange", lastChange);
		}
		return lastChange;
	}

	/**
	 * Reads one interface column, chosen by ifTableCol as an EthIf_*_idx value, and maps each
	 * ifIndex to a typed value. A null ifindexes walks the whole column with getBulk, while an
	 * empty array returns null rather than a map. Otherwise one GET covers the listed indexes,
	 * skipping those that isFmIfIndex marks; if all are skipped, nothing is sent and the map is
	 * empty. An ifTableCol outside 0 to 9 throws SnmpException before any traffic.
	 */
	public static Map<Integer, Object> getEthIfValue(SnmpPeer peer,
			int[] ifindexes, int ifTableCol) throws SnmpException {
		if (peer == null || ifTableCol < 0 || ifTableCol >= EthIfOids.length) {
			throw new SnmpException("Invalid snmp peer :" + peer + ","
					+ ifTableCol);
		}
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getEthIfValue");
		}

		SnmpPDU rspPdu;
		VarBindList vbl, rspVbl = null;

		if (ifindexes == null) {
			vbl = new VarBindList(1);
			vbl.add(EthIfOids[ifTableCol]);
			rspPdu = SnmpFetch.getBulk(peer, vbl);
			rspVbl = rspPdu.getVariables();
		} else {
			if (ifindexes.length == 0) {
				return null;
			}
			vbl = new VarBindList(ifindexes.length);
			for (int i = 0; i < ifindexes.length; i++) {
				// ignore fchannel
				if (IfIndexUtil.isFmIfIndex(ifindexes[i])) {
					continue;
				}
				vbl.add(EthIfOids[ifTableCol], ifindexes[i]);
			}
			if (vbl.size() > 0) {
				rspPdu = SnmpFetch.get(peer, vbl);
				rspVbl = rspPdu.getVariables();
			}
		}

		if (_Tracer.isTraceable()) {
			_Tracer.traceFunc(peer, "getEthIfValue", "--response=" + rspVbl);
		}

		HashMap<Integer, Object> retMap = new HashMap<Integer, Object>();
		if (rspVbl != null) {
			SnmpVarBind vb;
			for (int i = 0; i < rspVbl.size(); i++) {
				vb = rspVbl.getVb(i);
				// ignore null values
				if((vb.getVar().isNullType()) || (vb.getVar().getType() == SnmpVar.NULL)) {
					continue ;
				}
				int[] oid = vb.getOid().getValue();
				// The ifIndex is the OID's last sub-identifier, so keys come from the replies
				// rather than the input array.
				int ifindex = oid[oid.length - 1];

				if (ifTableCol == EthIf_ifDescr_idx) { // ifDescr
					String ifDescr = rspVbl.stringValue(i);
					retMap.put(ifindex, ifDescr);

				} else if (ifTableCol == EthIf_ifType_idx
						|| ifTableCol == EthIf_ifMtu_idx
						|| ifTableCol == EthIf_ifadminStatus_idx
						|| ifTableCol == EthIf_ifoperStatus_idx) {
					retMap.put(ifindex, rspVbl.intValue(i));

				} else if (ifTableCol == EthIf_ifSpeed_idx
						|| ifTableCol == EthIf_ifHighSpeed_idx) {
					retMap.put(ifindex, rspVbl.longValue(i));

				} else if (ifTableCol == EthIf_ifPhyAddr_idx) {
					byte[] b = rspVbl.byteValue(i);
					// copy and store only the first six bytes
					byte[] nb = new byte[6];
					// Longer addresses are cut to six bytes and shorter ones are zero-padded: a
					// four-byte value AA BB CC DD becomes AA BB CC DD 00 00.
					System.arraycopy(b, 0, nb, 0, b.length >= 6 ? 6 : b.length);
					MacAddress macAddr = null;
					try {
						macAddr = new MacAddress(nb);
					} catch (Exception e) {
						_Tracer.log(Level.DEBUG, peer + " cannot recognized mac address:"
								+ Arrays.toString(nb), e);
					}
					// If the MacAddress constructor fails, the error is logged at DEBUG and null
					// is stored, so the ifIndex key is still present.
					retMap.put(ifindex, macAddr);

				} else { // ifAlias, fcIfOperStatusCause
					retMap.put(ifindex, rspVbl.stringValue(i));
				}
			}
		}

		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "getEthIfValue", retMap);
		}
		return retMap;
	}

	/**
	 * Get ifindexes of all or up ports, optionally filtered by ifType.
	 */
	public static List<Integer> getEthIfIndexes(SnmpPeer peer, boolean upOnly, int[] ifTypes) throws SnmpException {
		// Lists ifIndexes by walking ifOperStatus, ifType or both in one bulk request. upOnly
		// keeps rows whose oper status is 1, and ifTypes keeps rows whose type is in that set.
		// With both, the reply is read in (status, type) pairs for the same interface, and the
		// index comes from the status binding. With neither, every ifIndex found in the status
		// walk is returned. Order follows the reply.
		if (peer == null) {
			throw new SnmpException("Invalid snmp peer :" + peer);
		}
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getEthIfIndexes");
		}
		
		SnmpPDU rspPdu;
		VarBindList vbl, rspVbl;
		HashSet<Integer> types = null;
		
		if (upOnly && ifTypes != null && ifTypes.length > 0) {
			vbl = new VarBindList(2);
			vbl.add(EthIfOids[EthIf_ifoperStatus_idx]);
			vbl.add(EthIfOids[EthIf_ifType_idx]);
		} else if (ifTypes != null && ifTypes.length > 0) {
			vbl = new VarBindList(1);
			vbl.add(EthIfOids[EthIf_ifType_idx]);
			types = new HashSet<Integer>(ifTypes.length);
			for (int t : ifTypes) {
				types.add(t);
			}
		} else {
			vbl = new VarBindList(1);
			vbl.add(EthIfOids[EthIf_ifoperStatus_idx]);
		}
        
		rspPdu = SnmpFetch.getBulk(peer, vbl);
		rspVbl = rspPdu.getVariables();
		
		if (_Tracer.isTraceable()) {
			_Tracer.traceFunc(peer, "getEthIfIndexes", "--response=" + rspVbl);
		}
		
		List<Integer> ifindexes = new ArrayList<Integer>(10);
		if (upOnly && ifTypes != null && ifTypes.length > 0) {
			types = new HashSet<Integer>(ifTypes.length);
			for (int t : ifTypes) {
				types.add(t);
			}

			// Pairs advance by two, and size() - 1 as the bound stops before an unpaired last
			// binding. For example, pairs (1, 6) and (2, 6) with types {6} keep only the first
			// interface.
			for (int i = 0; i < rspVbl.size() - 1; i += 2) {
				int operStatus = rspVbl.intValue(i);
				int iftype = rspVbl.intValue(i + 1);
				// operStatus 1: up
				if (operStatus == 1
						&& types.contains(iftype)) {
					ifindexes.add(new Integer(rspVbl.get(i).getOid()
							.getIndexFromEnd(0)));
				}
			}
		} else if (upOnly) {
			for (int i = 0; i < rspVbl.size(); i++) {
				int operStatus = rspVbl.intValue(i);
				if (operStatus == 1) {
					ifindexes.add(rspVbl.get(i).getOid().getIndexFromEnd(0));
				}
			}
		} else if (ifTypes != null && ifTypes.length > 0) {
			for (int i = 0; i < rspVbl.size(); i++) {
				int iftype = rspVbl.intValue(i);
				if (types.contains(iftype)) {
					ifindexes.add(rspVbl.get(i).getOid().getIndexFromEnd(0));
				}
			}
		} else {
			for (int i = 0; i < rspVbl.size(); i++) {
				rspVbl.intValue(i);
				ifindexes.add(rspVbl.get(i).getOid().getIndexFromEnd(0));
			}
		}

		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "getEthPortIfIndexes", ifindexes);
		}
		return ifindexes;
	}
	
	/**
	 * Reads all ten interface columns for each listed ifIndex in one GET, plus cieIfSharedConfig
	 * when hasShared is set, and returns one map per ifIndex. Rows are parsed back by position, so
	 * each row is 10 or 11 bindings wide, and indexes skipped by isFmIfIndex leave no gap. A null
	 * array throws IllegalArgumentException, and an empty one returns the immutable empty map.
	 * Unlike getEthIfValue, fcIfOperStatusCause is read here as an int.
	 */
	public static Map<Integer, Map> getEthPortInfo(SnmpPeer peer, 
			int[] ifindexes, boolean hasShared) throws SnmpException {
		if (peer == null) {
			throw new SnmpException("Invalid snmp peer :" + peer);
		}
		if (ifindexes == null) {
			throw new IllegalArgumentException("ifindexes cannot be null");
		}
		
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getEthPortInfo");
		}

		VarBindList rspVbl = null;
		if (ifindexes.length == 0) {
			return Collections.EMPTY_MAP;
		}

		VarBindList vbl = new VarBindList(EthIfOids.length * ifindexes.length);
		for (int i = 0; i < ifindexes.length; i++) {
			// skip fc 
			if (IfIndexUtil.isFmIfIndex(ifindexes[i])) {
				continue;
			}
			for (int k = 0; k < EthIfOids.length; k++) {
				vbl.add(EthIfOids[k], ifindexes[i]);
			}
			// The shared column goes last in each row, so the parser reads it after the ten
			// standard columns.
			if (hasShared) {
				vbl.add(CiscoSharedEthIfOid, ifindexes[i]);
			}
		}

		if (vbl.size() > 0) {
			SnmpPDU rspPdu = SnmpFetch.get(peer, vbl);
			rspVbl = rspPdu.getVariables();
		}

		if (_Tracer.isTraceable()) {
			_Tracer.traceFunc(peer, "getEthPortInfo", "-- response=" + rspVbl);
		}

		Map<Integer, Map> retMap = new HashMap<Integer, Map>();
		if (rspVbl != null) {
			for (int i = 0; i < rspVbl.size();) {
				int[] oid = rspVbl.getVb(i).getOid().getValue();
				int ifindex = oid[oid.length - 1];
				Map ifMap = new HashMap();
				for (int col = 0; col < EthIf_MibCmds.length; col++) {
					if (col == EthIf_ifDescr_idx) { // ifDescr
						String ifDescr = rspVbl.stringValue(i++);
						ifMap.put(EthIf_MibCmds[col], ifDescr);

					} else if (col == EthIf_ifType_idx || col == EthIf_ifMtu_idx
							|| col == EthIf_ifadminStatus_idx || col == EthIf_ifoperStatus_idx
							|| col == EthIf_fcIfOperStatusCause_idx) {
						ifMap.put(EthIf_MibCmds[col], rspVbl.intValue(i++));

					} else if (col == EthIf_ifSpeed_idx
							|| col == EthIf_ifHighSpeed_idx) {
						ifMap.put(EthIf_MibCmds[col], rspVbl.longValue(i++));

					} else if (col == EthIf_ifPhyAddr_idx) {
						byte[] b = rspVbl.byteValue(i++);
						// copy and store only the first six bytes
						byte[] nb = new byte[6];
						System.arraycopy(b, 0, nb, 0, b.length >= 6 ? 6 : b.length);
						MacAddress macAddr = null;
						try {
							macAddr = new MacAddress(nb);
						} catch (Exception e) {
							_Tracer.log(Level.DEBUG, peer + " cannot recognized mac address:"
									+ Arrays.toString(nb), e);
						}
						ifMap.put(EthIf_MibCmds[col], macAddr);

					} else { // ifAlias
						ifMap.put(EthIf_MibCmds[col], rspVbl.stringValue(i++));
					}
				}
				// shared config defaults to 2 when no integer value is returned
				if (hasShared) {
					// Either way, i is advanced once afterwards, which keeps the next row's
					// ifDescr at i.
					if(rspVbl.getVb(i).getVar() == null 
							|| rspVbl.getVb(i).getVar().getType() != SnmpVar.INTEGER) {
						ifMap.put(CiscoSharedEthIf_MidCmd, 2);
					} else {
						ifMap.put(CiscoSharedEthIf_MidCmd, rspVbl.intValue(i));
					}
					i++;
				}

				retMap.put(ifindex, ifMap);
			}
		}

		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "getEthPortInfo", retMap);
		}
		return retMap;
	}
	
	/**
	 * Reads vmVlanType, vmPortStatus and vmVlan for each listed ifIndex in one GET, three bindings
	 * per port, and maps each ifIndex to those values. Only INTEGER values are stored, so a row
	 * may end up with fewer than three keys. A row whose first binding has no value is skipped
	 * entirely. ifindexes must be non-null, and an empty array returns the immutable empty map.
	 */
	public static Map<Integer, Map<String, Object>> getEthPortAccessVlans(
			SnmpPeer peer, int[] ifindexes) throws SnmpException {
		if (peer == null) {
			throw new SnmpException("Invalid snmp peer :" + peer);
		}
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getEthPortAccessVlans");
		}

		if (ifindexes.length == 0) {
			return Collections.EMPTY_MAP;
		}

		VarBindList rspVbl = null;
		VarBindList vbl = new VarBindList(PortAccessVlanOids.length * ifindexes.length);
		for (int i = 0; i < ifindexes.length; i++) {
			// ignore fc interface
			if (IfIndexUtil.isFmIfIndex(ifindexes[i])) {
				continue;
			}
			for (int k = 0; k < PortAccessVlanOids.length; k++) {
				vbl.add(PortAccessVlanOids[k], ifindexes[i]);
			}
		}
		if (vbl.size() > 0) {
			SnmpPDU rspPdu = SnmpFetch.get(peer, vbl);
			rspVbl = rspPdu.getVariables();
		}

		if (_Tracer.isTraceable()) {
			_Tracer.traceFunc(peer, "getEthPortAccessVlans", "--response=" + rspVbl);
		}

		Map<Integer, Map<String, Object>> retMap = new HashMap<Integer, Map<String, Object>>();
		if (rspVbl != null) {
			SnmpVarBind vb;
			// i steps by three, pointing at each port's vmVlanType binding, and i + k reads its
			// k-th column.
			for (int i = 0; i < vbl.size(); i += PortAccessVlanOids.length) {
				// gets index
				vb = rspVbl.getVb(i);
				if (vb == null || vb.getVar() == null) {
					continue;
				}
				int[] oid = vb.getOid().getValue();
				int ifindex = oid[oid.length - 1];

				HashMap<String, Object> vlanMap = new HashMap<String, Object>();
				retMap.put(ifindex, vlanMap);
				for (int k = 0; k < PortAccessVlanOids.length; k++) {
					vb = rspVbl.getVb(i + k);
					if (vb.getVar().getType() == SnmpVar.INTEGER) {
						vlanMap.put(PortAccessVlan_MibCmds[k], vb.intValue());
					}
				}
			}
		}

		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "getEthPortAccessVlans", retMap);
		}
		return retMap;
	}

	/**
	 * Get 802.1q trunk port info: dynamic status, native vlan and the active
	 * vlans of trunking ports.
	 */
	public static Map<Integer, Map<String, Object>> getEthPortTrunkVlans(
			SnmpPeer peer, int[] ifindexes) throws SnmpException {
		// Reads four trunk columns per listed ifIndex in one GET. Dynamic status and native VLAN
		// are stored when they are integers. Only when the dynamic status is 1 are the two
		// active-VLAN bitmaps decoded into one list of VLAN ids. That list is stored under the
		// vlanTrunkPortVlansActiveFirst2k key, even though it also holds ids from the second
		// bitmap. ifindexes must be non-null.
		if (peer == null) {
			throw new SnmpException("Invalid snmp peer :" + peer);
		}
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getEthPortTrunkVlans");
		}

		if (ifindexes.length == 0) {
			return Collections.EMPTY_MAP;
		}

		VarBindList rspVbl = null;
		VarBindList vbl = new VarBindList(PortTrunkVlanOids.length * ifindexes.length);
		for (int i = 0; i < ifindexes.length; i++) {
			// ignore fc interface
			if (IfIndexUtil.isFmIfIndex(ifindexes[i])) {
				continue;
			}
			for (int k = 0; k < PortTrunkVlanOids.length; k++) {
				vbl.add(PortTrunkVlanOids[k], ifindexes[i]);
			}
		}
		if (vbl.size() > 0) {
			SnmpPDU rspPdu = SnmpFetch.get(peer, vbl);
			rspVbl = rspPdu.getVariables();
		}

		if (_Tracer.isTraceable()) {
			_Tracer.traceFunc(peer, "getEthPortTrunkVlans", "--response=" + rspVbl);
		}

		Map<Integer, Map<String, Object>> retMap = new HashMap<Integer, Map<String, Object>>();
		if (rspVbl != null) {
			SnmpVarBind vb;
			for (int i = 0; i < rspVbl.size(); i += PortTrunkVlanOids.length) {
				// get index
				vb = rspVbl.getVb(i);
				if (vb == null || vb.getVar() == null) {
					continue;
				}
				int[] oid = vb.getOid().getValue();
				int ifindex = oid[oid.length - 1];

				Map<String, Object> vlanMap = retMap.get(ifindex);
				if (vlanMap == null) {
					vlanMap = new HashMap<String, Object>();
					retMap.put(ifindex, vlanMap);
				}

				boolean isTrunking = false;
				if (vb.getVar().getType() == SnmpVar.INTEGER) {
					vlanMap.put(PortTrunkVlan_MibCmds[PortTrunkVlan_dynStatus_idx],
							vb.intValue());
					// dynamic status 1: trunking
					isTrunking = (vb.intValue() == 1);
				}
				
				vb = rspVbl.get(i + 1);
				if (vb != null && vb.getVar().getType() == SnmpVar.INTEGER) {
					vlanMap.put(PortTrunkVlan_MibCmds[PortTrunkVlan_nativeVlan_idx],
							vb.intValue());
				}

				if (isTrunking) {
					ArrayList<Short> vlanIds = new ArrayList<Short>();
					// parse active vlan bitmaps (high bit first)
					vb = rspVbl.get(i + 2);
					if (vb != null && vb.getVar() != null
							&& vb.getVar().getType() == SnmpVar.STRING) {
						byte[] firstVlans = vb.byteValue();
						if(firstVlans != null) {
							for (int k = 0; k < firstVlans.length; k++) {
								// Bits are read high bit first within each byte, and byte k covers
								// ids k*8 to k*8+7. For byte 0 = 0x41 (0100 0001), v=2 tests bit 6
								// and v=8 tests bit 0, giving ids 1 and 7. The & 1 cancels sign
								// extension when a negative byte is shifted.
								short offset = (short) (k * 8);
								byte b = firstVlans[k];
								for (int v = 1; v <= 8; v++) {
									if (((b >> (8 - v)) & 1) != 0) {
										vlanIds.add((short) (offset + v - 1));
									}
								}
							}
						}
					}
					vb = rspVbl.get(i + 3);
					if (vb != null && vb.getVar() != null && vb.getVar().getType() == SnmpVar.STRING) {
						byte[] secondVlans = vb.byteValue();
						if(secondVlans != null) {
							for (int k = 0; k < secondVlans.length; k++) {
								// The second bitmap starts at id 2048, so its byte 0 high bit
								// gives 2048 and byte 255 low bit gives 4095, still within short
								// range.
								short offset = (short) ((k * 8) + 2048);
								byte b = secondVlans[k];
								for (int v = 1; v <= 8; v++) {
									if (((b >> (8 - v)) & 1) != 0) {
										vlanIds.add((short) (offset + v - 1));
									}
								}
							}
						}
					}
					vlanMap.put(PortTrunkVlan_MibCmds[PortTrunkVlan_first2kVlan_idx], vlanIds);
				} // end if (isTrunking) {
			} // end for (int i = 0; i < rspVbl.size(); i += PortTrunkVlanOids.length)
		}

		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "getEthPortTrunkVlans", retMap);
		}
		return retMap;
	}
	
	/**
	 * Maps each port-channel ifIndex to its member ifIndexes by bulk-walking one member-list
	 * column. The switch is looked up in DCManager by peer address. An N7K at version 6.2(7) or
	 * later reads clagAggPortListInterfaceIndexList, decoded by interfaceIndexList2ifIndexes. Any
	 * other case, including an unknown switch, reads clagAggPortListPorts, decoded by
	 * dot1Indexes2IfIndexes. Channels whose decoded list is null are left out.
	 */
	public static Map<Integer, int[]> getNxEthChannelMap(SnmpPeer peer) throws SnmpException {
		if (peer == null) { 
			throw new SnmpException("Invalid snmp peer:" + peer);
		}
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getNxEthChannelMap");
		}

		Map<Integer, int[]> retMap = new HashMap<Integer, int[]>();
		EthSwitchImpl sw = DCManager.getInstance().findEthSwitchBySwIp(peer.getAddress());
		// from 6.2(7), N7K members are read from clagAggPortListInterfaceIndexList
		boolean _is6dot2_8 = sw != null && sw.getSwVersion() != null
				&& !sw.getSwVersion().lessThan(new SwitchVersion("6.2(7)"));
		
		VarBindList vbl = new VarBindList(1);
		if (_is6dot2_8 && sw.getBase().isN7K()) {
			vbl.add(NxEthChannelOids[NxEthChannel_portIndexList_idx]);
		} else {
			vbl.add(NxEthChannelOids[NxEthChannel_portList_idx]);
		}
		SnmpPDU respPdu = SnmpFetch.getBulk(peer, vbl);
		VarBindList rspVbl = respPdu.getVariables();
		if (_Tracer.isTraceable()) {
			_Tracer.traceFunc(peer, "getNxEthChannelMap", "-- response=" + rspVbl);
		}
		SnmpVarBind vb;
		byte[] portBytes;
		int channelIfindex;
		int[] childIfindexes;
		for (int i = 0; i < rspVbl.size(); i++) {
			vb = rspVbl.getVb(i);	
			// The prefix checks drop walk bindings that ran past the requested column, and the
			// channel ifIndex is the OID's last sub-identifier.
			if (_is6dot2_8 && sw.getBase().isN7K() 
					&& vb.getOid().startsWith(NxEthChannelOids[NxEthChannel_portIndexList_idx])) {
				channelIfindex = vb.getOid().getIndexFromEnd(0);
				portBytes = vb.byteValue();
				
				childIfindexes = IfIndexUtil.interfaceIndexList2ifIndexes(portBytes);
				if(childIfindexes != null) {
		    		retMap.put(channelIfindex, childIfindexes);
		    	}
			} else if (vb.getOid().startsWith(NxEthChannelOids[NxEthChannel_portList_idx])) {
				channelIfindex = vb.getOid().getIndexFromEnd(0);
				portBytes = vb.byteValue();
				
				childIfindexes = IfIndexUtil.dot1Indexes2IfIndexes(portBytes);
				if(childIfindexes != null) {
		    		retMap.put(channelIfindex, childIfindexes);
		    	}
			} else {
				continue;
			}
		}

		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "getNxEthChannelMap", retMap);
		}
		return retMap;
	}

	/**
	 * Returns the channel ifIndexes from one GETBULK of clagAggPortAdminStatus with max
	 * repetitions 36, so at most 36 bindings come back per call. The array is sized to the reply,
	 * and bindings outside the column leave 0 in their slot. For example, 30 channels followed by
	 * 6 bindings from the next column give 30 indexes and then 6 zeros.
	 */
	public static int[] getNxEthChannels(SnmpPeer peer) throws SnmpException {
		if (peer == null) { 
			throw new SnmpException("Invalid snmp peer:" + peer);
		}

		int[] ret = null;
		// get-bulk request
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, new VarBindList(1));
		pdu.addNull(new SnmpOID(NxEthChannelOids[NxEthChannel_adminStatus_idx]));
		pdu.setMaxRptr(36);
		SnmpPDU respPdu = peer.send(pdu);
		VarBindList rspVbl = respPdu.getVariables();
		if (_Tracer.isTraceable()) {
			_Tracer.traceFunc(peer, "getNxEthChannels", "-- response=" + rspVbl);
		}

		ret = new int[rspVbl.size()];
		SnmpVarBind vb;
		for (int i = 0; i < rspVbl.size(); i++) {
			vb = rspVbl.getVb(i);
			if (vb.getOid().startsWith(NxEthChannelOids[NxEthChannel_adminStatus_idx])) {
				ret[i] = vb.getOid().getIndexFromEnd(0);
			}
		}

		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "getNxEthChannels", Arrays.toString(ret));
		}
		return ret;
	}
	
	/**
	 * Returns each channel ifIndex's admin status and member ifIndexes, from one GETBULK over the
	 * three channel columns with max repetitions 36. A stride whose first OID is outside the
	 * admin-status column is skipped. From version 6.2(8), the member column is swapped for
	 * clagAggPortListInterfaceIndexList and decoded accordingly; otherwise dot1Indexes2IfIndexes
	 * decodes it. Unlike getNxEthChannelMap, this switch does not depend on the model.
	 */
	public static Map<Integer, Map> getNxEthChannelInfo(SnmpPeer peer)
			throws SnmpException {
		if (peer == null) {
			throw new SnmpException("Invalid snmp peer:" + peer);
		}
		
		EthSwitchImpl sw = DCManager.getInstance().findEthSwitchBySwIp(peer.getAddress());
		boolean _is6dot2_8 = sw != null 
				&& !sw.getSwVersion().lessThan(new SwitchVersion("6.2(8)"));
		// The array is cloned so that swapping one column for this call leaves the shared static
		// NxEthChannelOids unchanged. Only the outer array is copied; the inner OID arrays are
		// shared.
		int[][] channelOids = NxEthChannelOids.clone();
		if (_is6dot2_8) {
			channelOids[NxEthChannel_portList_idx] = MibNode.get("clagAggPortListInterfaceIndexList").getOid();
		}
		
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getNxEthChannelMap");
		}

		Map<Integer, Map> retMap = new HashMap<Integer, Map>();
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, new VarBindList(channelOids.length));
		for (int i = 0; i < channelOids.length; i++) {
			pdu.addNull(new SnmpOID(channelOids[i]));
		}
		pdu.setMaxRptr(36);
		SnmpPDU respPdu = peer.send(pdu);
		VarBindList rspVbl = respPdu.getVariables();
		if (_Tracer.isTraceable()) {
			_Tracer.traceFunc(peer, "getNxEthChannelMap", "-- response=" + rspVbl);
		}

		SnmpVarBind vb;
		int adminState, channelIfindex;
		byte[] portBytes;
		int[] childIfindexes;
		// Rows are read in strides of three, with admin status at i and member bytes at i + 1.
		// This assumes the agent returns the three columns interleaved row by row.
		for (int i = 0; i < rspVbl.size(); i += channelOids.length) {
			vb = rspVbl.getVb(i);
			// check the 1st column
			if (!vb.getOid().startsWith(NxEthChannelOids[0]))
				continue;
			
			Map pcMap = new HashMap();
			channelIfindex = vb.getOid().getIndexFromEnd(0);
			
			adminState = vb.intValue();
			pcMap.put(NxEthChannel_MibCmds[0], adminState);
			
			portBytes = rspVbl.byteValue(i + 1);

			childIfindexes = _is6dot2_8 ? IfIndexUtil.interfaceIndexList2ifIndexes(portBytes) :
				IfIndexUtil.dot1Indexes2IfIndexes(portBytes);
			pcMap.put(NxEthChannel_MibCmds[1], childIfindexes);
			
			retMap.put(channelIfindex, pcMap);
		}

		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "getNxEthChannelInfo", retMap);
		}
		return retMap;
	}

	/**
	 * simply return ch-member map for the provided ifIndexes, which is applied
	 * for fc, ch and phyPort ifIndexes. NOTE: the method simply returns phyport
	 * to pc (if exists) for both local and remote ifIndex, so the phyport's pc
	 * should be verified by the caller.
	 * 
	 * @param peer
	 * @param ifIndexes
	 *            if null or empty, walk the pagp port table
	 * @return map of port ifindex to channel ifindex
	 */
	public static Map<Integer, Integer> getCatEthChannelMap(SnmpPeer peer,
			int[] ifIndexes) throws SnmpException {
		// Maps port ifIndex to channel ifIndex. With ifIndexes given, one GET reads
		// pagpGroupIfIndex for each index not marked by isFmIfIndex; otherwise one GETBULK is sent
		// on the first CatEthChannelOids column. Each binding's last sub-identifier is the port
		// and its integer value the channel, and values of 0 or below are left out.
		// getCatEthChannelInfo uses this to attach channels to the ports it kept.
		if (peer == null) {
			throw new SnmpException("Invalid snmp peer:" + peer);
		}
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getCatEthChannelMap");
		}

		VarBindList rspVbl = null;
		if (ifIndexes == null || ifIndexes.length <= 0) {
			SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, new VarBindList(1));
			pdu.addNull(new SnmpOID(CatEthChannelOids[0]));
			SnmpPDU respPdu = peer.send(pdu);
			rspVbl = respPdu.getVariables();
			if (_Tracer.isTraceable()) {
				_Tracer.traceFunc(peer, "getCatEthChannelMap", "-- GetBulk response=" + rspVbl);
			}
		} else {
			VarBindList vbl = new VarBindList(ifIndexes.length);
			for (int i = 0; i < ifIndexes.length; i++) {
				// ignore fchannel
				if (IfIndexUtil.isFmIfIndex(ifIndexes[i])) {
					continue;
				}
				vbl.add(CatEthChannelMapOids[0], ifIndexes[i]);
			}
			if (vbl.size() > 0) {
				SnmpPDU rspPdu = SnmpFetch.get(peer, vbl);
				rspVbl = rspPdu.getVariables();
			}
			if (_Tracer.isTraceable()) {
				_Tracer.traceFunc(peer, "getCatEthChannelMap", "-- FetchNext response=" + rspVbl);
			}
		}

		HashMap<Integer, Integer> retMap = new HashMap<Integer, Integer>(10);
		if (rspVbl != null) {
			SnmpVarBind vb;
			int portIfindex, channelIfindex;
			for (int i = 0; i < rspVbl.size(); i++) {
				// gets index
				vb = rspVbl.getVb(i);
				if (vb.getVar() == null) {
					continue;
				}

				portIfindex = vb.getOid().getIndexFromEnd(0);
				// skip ports without a channel (ifindex 0)
				channelIfindex = vb.intValue();
				if (channelIfindex > 0) {
					retMap.put(portIfindex, channelIfindex);
				}
				
			}
		}

		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "getCatEthChannelMap", retMap);
		}
		return retMap;
	}
	
	/**
	 * Collects pagp state, partner device id, partner ifIndex and partner group ifIndex per port,
	 * keeping only ports whose state is 7. Ports come from the listed ifIndexes through one GET,
	 * or from a GETBULK over the four columns when none are given. It then calls
	 * getCatEthChannelMap for the kept ports in ascending order and adds each port's positive
	 * pagpGroupIfIndex to its map.
	 */
	public static Map<Integer, Map> getCatEthChannelInfo(SnmpPeer peer, int[] ifIndexes)
			throws SnmpException {
		if (peer == null) {
			throw new SnmpException("Invalid snmp peer:" + peer);
		}
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getCatEthChannelInfo");
		}

		VarBindList rspVbl = null;
		if (ifIndexes == null || ifIndexes.length <= 0) {
			SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, new VarBindList(CatEthChannelOids.length));
			for (int k = 0; k < CatEthChannelOids.length; k++) {
				pdu.addNull(new SnmpOID(CatEthChannelOids[k]));
			}
			SnmpPDU respPdu = peer.send(pdu);
			rspVbl = respPdu.getVariables();
			if (_Tracer.isTraceable()) {
				_Tracer.traceFunc(peer, "getCatEthChannelInfo", "--GetBulk response=" + rspVbl);
			}
		} else {
			VarBindList vbl = new VarBindList(CatEthChannelOids.length
					* ifIndexes.length);
			for (int i = 0; i < ifIndexes.length; i++) {
				// ignore fchannel
				if (IfIndexUtil.isFmIfIndex(ifIndexes[i])) {
					continue;
				}
				for (int k = 0; k < CatEthChannelOids.length; k++) {
					vbl.add(CatEthChannelOids[k], ifIndexes[i]);
				}
			}
			if (vbl.size() > 0) {
				SnmpPDU rspPdu = SnmpFetch.get(peer, vbl);
				rspVbl = rspPdu.getVariables();
			}
			if (_Tracer.isTraceable()) {
				_Tracer.traceFunc(peer, "getCatEthChannelInfo", "--Fetch  response=" + rspVbl);
			}
		}

		Map<Integer, Map> retMap = new HashMap<Integer, Map>();
		if (rspVbl != null) {
			SnmpVarBind vb;
			int[] oid;
			int portIfindex, opMode, channelIfindex;
			// Four bindings per port: i + cmdIdx addresses column cmdIdx of the port row that
			// starts at i.
			for (int i = 0; i < rspVbl.size(); i += CatEthChannelOids.length) {
				// gets index
				vb = rspVbl.getVb(i);
				if (vb.getVar() == null) {
					continue;
				}
				
		    	oid = rspVbl.getVb(i).getOid().getValue();
		    	portIfindex = oid[oid.length - 1];	    
		    	
				opMode = rspVbl.intValue(i);
				// ignore non pagp channel (port state 7: channel)
				if (opMode != 7) {
					continue;
				}
				HashMap pcMap = new HashMap();
				retMap.put(portIfindex, pcMap);
				
		        for (int cmdIdx = 0; cmdIdx < CatEthChannel_MibCmds.length; cmdIdx++) {
		        	if(cmdIdx == CatEthChannel_portState_idx) {
		        		pcMap.put(CatEthChannel_MibCmds[CatEthChannel_portState_idx], opMode);
		        	} else if (cmdIdx == CatEthChannel_partnerDeviceId_idx) {
		    			InetAddress addr = null;
		    			byte[] addrBytes = null;
		    			try {
		    				// Same conversion as the cdp addresses: only 4- or 16-byte values
		    				// become an InetAddress, and anything else stores null.
		    				addrBytes = rspVbl.byteValue(i + cmdIdx);
		    				if (addrBytes != null && addrBytes.length > 0) {
		    					addr = InetAddress.getByAddress(addrBytes);
		    				}
		    			} catch (Throwable e) {
		    				_Tracer.log(Level.DEBUG, "Invalid Cat EthChannel partner device Id: "
		    						+ Arrays.toString(addrBytes));
		    			}
		    			pcMap.put(CatEthChannel_MibCmds[cmdIdx], addr);
			        }else {
		        		pcMap.put(CatEthChannel_MibCmds[cmdIdx], rspVbl.intValue(i + cmdIdx));
		        	}
		        }
			}// iterate vbl
			
	        if (_Tracer.isTraceable()) {
				_Tracer.traceFunc(peer, "getCatEthChannelInfo", "-- channelInfo: " + retMap);
			}
			if (retMap.size() > 0) {
				ArrayList<Integer> chList = new ArrayList<Integer>(retMap.keySet());
				Collections.sort(chList);
				int[] chArray = new int[chList.size()];
				for (int i = 0; i < chList.size(); i++) {
					chArray[i] = chList.get(i);
				}
				
				// A second round trip that asks only for the kept ports, so the channel map never
				// covers ports in another state.
				Map<Integer, Integer> channelMap = getCatEthChannelMap(peer, chArray);
				for(Map.Entry<Integer, Integer> ent : channelMap.entrySet()) {
		    		int childIfindex = ent.getKey();
		    		// skip ports without a channel (ifindex 0)
		    		channelIfindex = ent.getValue();
		    		if(channelIfindex <= 0) {
		    			continue;
		    		}
		    		
		    		Map pcMap = retMap.get(childIfindex);
		    		if(pcMap != null) {
		    			pcMap.put(CatEthChannelMap_MibCmds[0], channelIfindex);
		    		}
				}
			}
		}

		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "getCatEthChannelInfo", retMap);
		}
		return retMap;
	}
	
	/**
	 * Reads avgBusy5.0 and the memory pool used and free values at instance 1 in one GET. Each
	 * non-null value is stored as a long under the name at the same position, so the reply must
	 * keep request order.
	 */
	public static Map<String, Long> getCatUsage(SnmpPeer peer)
			throws SnmpException {
		if (peer == null) {
			throw new SnmpException("Invalid snmp peer:" + peer);
		}
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getCatUsage");
		}
		
		VarBindList vbl = new VarBindList(CatUsageOids.length);
		for (int i = 0; i < CatUsageOids.length; i++) {
			if(i == CatUsage_memPoolUsage_idx || i == CatUsage_memPoolFree_idx) {
				vbl.add(CatUsageOids[i], 1);
			}else {
				vbl.add(CatUsageOids[i], 0);
			}
		}
		SnmpPDU rspPdu = SnmpFetch.get(peer, vbl);
		VarBindList rspVbl = rspPdu.getVariables();
		if (_Tracer.isTraceable()) {
			_Tracer.traceFunc(peer, "getCatUsage", "--Fetch  response=" + rspVbl);
		}
		
		SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(CatUsageOids.length));
		Map retMap = new HashMap(CatUsageOids.length);
		for (int i = 0; i < rspVbl.size(); i++) {
			SnmpVar var = rspVbl.get(i).getVar();
			if(var != null && !var.isNullType()) {
				retMap.put(CatUsage_MibCmds[i], rspVbl.longValue(i));
			}
		}

		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "getCatUsage", retMap);
		}
		
		return retMap;
	}

	/**
	 * get Nexus cpu/memory utilization.
	 * 
	 * @param peer
	 * @return map
	 * @throws SnmpException
	 */
	public static Map<String, Long> getNxUsage(SnmpPeer peer)
			throws SnmpException {
		// Reads the CPU and memory utilization scalars at instance 0 in one GET and stores each
		// non-null value as a long, keyed by reply position.
		if (peer == null) {
			throw new SnmpException("Invalid snmp peer:" + peer);
		}
		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncBegin(peer, "getNxUsage");
		}

		VarBindList vbl = new VarBindList(NxUsageOids.length);
		for (int i = 0; i < NxUsageOids.length; i++) {
			vbl.add(NxUsageOids[i], 0);
		}
		SnmpPDU rspPdu = SnmpFetch.get(peer, vbl);
		VarBindList rspVbl = rspPdu.getVariables();
		if (_Tracer.isTraceable()) {
			_Tracer.traceFunc(peer, "getNxUsage", "--Fetch  response=" + rspVbl);
		}

		SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(NxUsageOids.length));
		Map retMap = new HashMap(NxUsageOids.length);
		for (int i = 0; i < rspVbl.size(); i++) {
			SnmpVar var = rspVbl.get(i).getVar();
			if (var != null && !var.isNullType()) {
				retMap.put(NxUsage_MibCmds[i], rspVbl.longValue(i));
			}
		}

		if (_Tracer.isTraceable()) {
			_Tracer.traceFuncEnd(peer, "getNxUsage", retMap);
		}
		return retMap;
	}

	/**
     * Get the OID under "Cisco Product Tree" and return it.
     * @param sysObjectID the MIB-2 sysObjectID
     */
    public static int getVendorOidFromSysOid(int[] sysObjectID)
    {
        // Returns element 6, the seventh sub-identifier: {1,3,6,1,4,1,42,5} gives 42, and an array
        // of six or fewer elements gives -1. sysObjectID must be non-null.
        if(sysObjectID.length >= 7)
            return sysObjectID[6];
        return -1;
    }
    
    /**
     * load map of ip to device id and serial number
     */
    public static void loadSerialNumMap(){
    	// Fills serialNumMap from ../conf/ plus the file named by server.simulationFile, resolved
    	// against the working directory; if the property is unset or blank, nothing is read. Lines
    	// starting with # are ignored. A line with '|' after its first character and exactly three
    	// tokens maps ip to [deviceId, serial]. StringTokenizer merges empty fields, so a|b||c
    	// still yields three tokens, while a||b yields two and is ignored. A repeated ip keeps the
    	// later line.
    	if(SERIAL_MAP_FILE != null && !SERIAL_MAP_FILE.trim().equals("")) {
    		BufferedReader       r                    = null;
    		try {
    			r = new BufferedReader(new FileReader(".." + File.separator + "conf" + File.separator + SERIAL_MAP_FILE));
    			String line = r.readLine();
    			while( line != null ) {
    				if (line.indexOf("#") == 0) {
    					line = r.readLine();
    					continue;
    				}
    				// line format: ip|deviceId|serialNum
    				if (line.indexOf('|') > 0) {
    					StringTokenizer tokenizer = new StringTokenizer(line, "|");
    					if (tokenizer.countTokens() == 3) {
    						String ip = tokenizer.nextToken();
    						String device_id = tokenizer.nextToken();
    						String serial = tokenizer.nextToken();
    						List<String> values = new ArrayList<String>();
    						values.add(device_id);
    						values.add(serial);
    						serialNumMap.put(ip, values);
    					}
    				}
    				line = r.readLine();
    			}
    			_Tracer.log(Level.DEBUG,"loadSerialNumMap: " + serialNumMap.size());
    		} catch(FileNotFoundException e) {
    			_Tracer.log(Level.DEBUG, "loadSerialNumMap: file '" + SERIAL_MAP_FILE + "' cannot be found. " + e.getMessage());
    		} catch (IOException e) {
    			_Tracer.log(Level.DEBUG, "loadSerialNumMap failed: " + e.getMessage());
    		} finally {
    			if( r != null )
    				try {
    					// The reader is closed in finally, so a failed read still releases the
    					// file, and close errors are ignored.
    					r.close();
    				} catch ( IOException e ) {}
    		}   
    	}
    }

	/**
	 * Standalone check. It opens the shared SNMP session and builds one peer: version 3 with user,
	 * auth and privacy settings when the options say so, otherwise version 1 with the community
	 * string passed twice. It then registers the peer, runs the index and entity queries for fex
	 * id 101, removes the peer and closes the session. Return values are discarded. Any error is
	 * printed to stderr, and the JVM always exits with status 0.
	 */
	public static void main(String[] args) {
        try {
        	SnmpSession session = SnmpSession.getInstance();
            session.open();
    		HwInventoryType[] hwTypes = new HwInventoryType[] { HwInventoryType.CHASSIS,
    					HwInventoryType.MODULE, HwInventoryType.CONTAINER,
    					HwInventoryType.FAN, HwInventoryType.POWERSUPPLY,
    					HwInventoryType.BACKPLANE };
            SnmpPeer peer = null;
            InetAddress swIP = null;
            SnmpUserOpt snmpUserOpt = null;

            snmpUserOpt = new SnmpUserOpt(
                "admin", "<password>", "public", 0, true);
            swIP = InetAddress.getByName("203.0.113.10");
            peer = null;
            if( snmpUserOpt.isV3()) {
                peer = new SnmpPeer( swIP, session, 
                    snmpUserOpt.getUsername(), 
                    snmpUserOpt.getPassword(), snmpUserOpt.getAuthProtocol(), 
                    snmpUserOpt.getPrivPassword(), snmpUserOpt.getPrivProtocol()); 
                peer.setVersion(3);             
            } else {
                peer = new SnmpPeer( swIP, snmpUserOpt.getCommunity(), 
                    snmpUserOpt.getCommunity(), session ); 
                peer.setVersion(1);
            }
            SnmpPeer.addPeer(peer);

            System.err.println("========= N5K-FEX============");
    		getDefaultEntityIndexMap(peer, hwTypes, false);
    		getEntityIndexMap(peer, hwTypes, null, null, false);
    		getChassisInfo(peer, null);
    		getFexChassisIndex(peer, PlatformType.N5K, FRUConstants.VERSION_5_0);
    		getFexEntityInfo(peer, new int[] { 101 }, 
    				new HwInventoryType[] {HwInventoryType.MODULE, HwInventoryType.CONTAINER, 
    				HwInventoryType.FAN, HwInventoryType.POWERSUPPLY }, PlatformType.N5K, FRUConstants.VERSION_5_0);
    		getFexEntityInfo(peer, new int[] { 101 }, new HwInventoryType[] {HwInventoryType.PORT}, PlatformType.N5K, FRUConstants.VERSION_5_0);
            SnmpPeer.removePeer(peer);
            session.close();
        }
        catch(Throwable e) {
            e.printStackTrace(System.err);
        }
        System.exit(0);
    }
}
