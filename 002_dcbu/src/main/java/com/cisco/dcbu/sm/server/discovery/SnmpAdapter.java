/*
 * Discovers the state of fabric switches over SNMP and copies it into the server's switch, fabric,
 * VSAN, port and inventory model. Static blocks first turn MIB object names into OID arrays, and
 * the order of each array fixes the column offsets that its parser later reads from the response.
 * Each public discover method builds a Get, GetNext or GetBulk request, sends it through a peer
 * from sw.createPeer() or through SnmpFetch, and walks the returned VarBindList by row stride and
 * column offset. Dispatcher methods pick an isMDS() path or an isQuail() path, and many steps end
 * by calling resetDiscFlag with their own bit, so a step that throws leaves its flag set. Several
 * steps read values stored by earlier ones, such as the VSAN count, last boot time, feature flags,
 * WWN and enforced-zone counts, so callers must run them in order.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.model.SanManager;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.zm.DefaultZoneAttributes;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.apache.log4j.Level;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.SnmpLongList;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.snmp.SnmpCounter;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.sm.common.dto.FcPortRNIDInfo;
import com.cisco.dcbu.sm.common.dto.VsanDomain;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.PowerSupply;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import com.cisco.dcbu.lib.mds.NexusEntityMibHelper;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.util.IntArray;
import com.cisco.dcbu.sm.common.dto.HwInventoryType;
import com.cisco.dcbu.sm.common.type.PlatformType;
import java.util.Set;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.sm.common.model.ClusterInterfBase;
import com.cisco.dcbu.sm.common.model.ClusterMemberBase;
import com.cisco.dcbu.sm.common.model.ScsiTarget;
import com.cisco.dcbu.sm.common.type.ClusterPK;
import com.cisco.dcbu.sm.server.model.ClusterImpl;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import java.util.Collection;
import java.util.IdentityHashMap;
import com.cisco.dcbu.sm.common.model.Hba;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.model.FcPortImpl;
import com.cisco.dcbu.sm.server.model.NpvLinkImpl;
import java.util.Collections;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.jnm.WwnVendor;
import java.net.InetAddress;
import com.cisco.dcbu.lib.jnm.Fc4Decoder;
import com.cisco.dcbu.lib.jnm.IpUtil;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.type.SwitchIfWwnKey;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.UnknownHostException;
import java.util.Date;
import com.cisco.dcbu.lib.mds.ficon.FiconPortAddrList;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.type.CfsRegionPK;
import java.util.Hashtable;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.server.em.EventManagerService;
import com.cisco.dcbu.sm.server.model.CfsRegionImpl;
import com.cisco.dcbu.lib.snmp.SnmpCommunity;
import com.cisco.dcbu.lib.snmp.security.CommunityUser;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;

public class SnmpAdapter {

	/**
	 * Every method logs through the "fms.disc" category; debug and trace messages are built only
	 * after the matching isXxxEnabled check.
	 */
	static Logger _Log = LogManager.getLogger("fms.disc");
	/**
	 * Wraps _Log for the trace helpers used by the FCoE, FLOGI, VDC and FEX steps, which check
	 * isDebuggable or isTraceable before logging.
	 */
	static TraceLogger _Tracer = new TraceLogger(_Log, SanManager.Test, false, false, false);

	// Feature flags read from system properties
	static final boolean _EnableIPFC = Boolean.parseBoolean(System.getProperty("enableIPFC", "false"));
	/**
	 * Like _EnableIPFC above, this is final and read once at class load. When false,
	 * updateEndPortsByPort and discoverFcns delete end ports seen on an FV interface or in oper
	 * mode 13 instead of keeping them.
	 */
	static final boolean _EnableFV = Boolean.parseBoolean(System.getProperty("enableFV", "false"));
	/**
	 * When false, enforced zones whose names start with "IVRZ" and a zoneset named "nozoneset" are
	 * skipped. The field is public and not final, so other code can change it after class load.
	 */
	public static boolean _DisplayIVRZones = Boolean.parseBoolean(System.getProperty("zone.displayIVRZones", "false"));
	/**
	 * Defaults to true. When false, discoverFcns drops name-server entries whose FC-4 type bit 227
	 * is set, so they never become end ports.
	 */
	public static boolean _RetainSETPorts = Boolean.parseBoolean(System.getProperty("fabric.retainSETPorts", "true"));
	/**
	 * Defaults to true. When false, discoverMdsFcPorts skips ports whose oper status cause is 8 or
	 * 29, and the Ethernet port-channel and GigE steps skip ports whose oper status is not 1.
	 */
	public static boolean _ReturnDownPort = Boolean.parseBoolean(System.getProperty("smis.returnDownPort", "true"));
	/**
	 * Read here and written to the startup log; no method in this class reads it.
	 */
	public static final boolean TrimDomain = Boolean.parseBoolean(System.getProperty("trimDomain", "true"));
	/**
	 * Like TrimDomain, only logged in this class.
	 */
	public static final boolean AutoCdpDiscv = Boolean.parseBoolean(System.getProperty("fabric.autoCdpDiscovery",
			"false"));
	/**
	 * When false, discoverFcns drops entries with FC-4 type 224 whose feature value for that type
	 * is 5, 6 or 7.
	 */
	static final boolean _EnableVIRT = Boolean.parseBoolean(System.getProperty("enableVIRT", "false"));

	final static int CISCO_ENTERPRISE_ID = 9;
	/**
	 * Prefix tested with startsWith against sysObjectID in discoverSysInfo and validateSeedSwitch;
	 * a match means the last arc of sysObjectID is a model type that FRUConstants can name.
	 */
	static final int[] CISCO_CHASSIS_OID = new int[]{ 1, 3, 6, 1, 4, 1, 9, 12, 3, 1, 3 };

	// The index within entPhysicalTable for serialNum field
	final static int EntTable_serialNum_idx = 7;
	/**
	 * Arrays of full instance OIDs (scalar .0 or a string instance) built in the third static
	 * block; each is sent as one Get, and the response positions follow the array order.
	 */
	static final SnmpOID[] _GenSysVars;
	static final SnmpOID[] _MdsSysVars;
	static final SnmpOID[] _LunCacheVars;
	static final SnmpOID[] _IvrVars;
	static final SnmpOID[] _IvrEnfZoneVars;
	static final SnmpOID[] _IvrEnfZoneMbrVars;
	static final SnmpOID[] _FiconPortVars;

	/**
	 * Bare column OIDs built in the third static block. The position of a name in its builder list
	 * is the offset a parser adds to a row's start index, so reordering a list silently shifts
	 * every value its parser reads.
	 */
	static final int[][] _VsanOids;
	static final int[][] _ConnUnitOids;
	static final int[][] _ConnUnitLinkOids;
	static final int[][] _ConnUnitSnsOids;
	static final int[][] _EntityOids;
	static final int[][] _FcsIeOids;
	static final int[][] _FspfLsdbOids;
	static final int[][] _FcnsOids;
	static final int[][] _EnfZonesetOids;
	static final int[][] _EnfZoneOids;
	static final int[][] _EnfZoneMbrOids;
	static final int[][] _TargetOids;
	static final int[][] _HbaOids;
	static final int[][] _HbaPortOids;
	static final int[][] _LicenseOids;
	static final int[][] _LicReqOids;
	static final int[][] _FcIfRNIDOids;
	static final int[][] _VfcBinding_Oids;
    static final int[][] _Flogi_Oids;
    static final int[][] _CiscoVdcOids;

	/**
	 * The three name-server columns below are indexed by four arcs, VSAN id then the three FCID
	 * bytes, as built in discoverSymNodeName and discoverFcns.
	 */
	static final int[] _FcnsSymNodeNameOid = MibNode.get("fcNameServerSymbolicNodeName").getOid();
	static final int[] _FcnsSymPortNameOid = MibNode.get("fcNameServerSymbolicPortName").getOid();
	static final int[] _FcnsNodeIpAddrOid  = MibNode.get("fcNameServerNodeIpAddress").getOid();
	/**
	 * Indexed by feature number 1..NUM_FEATURES in discoverMdsFeatures and validateSeedSwitch;
	 * value 2 is read as enabled.
	 */
	static final int[] _FeatureOid = MibNode.get("cfcFeatureCtrlOpStatus").getOid();
	/**
	 * Indexed by VSAN id in discoverVsanFiconState; a non-integer answer becomes FICON state 0.
	 */
	static final int[] _FiconVsanOid = MibNode.get("cficonVsanFiconState").getOid();
	/**
	 * Walked in discoverFcsIes; the second-to-last arc of each row is the management index that
	 * links an address back to a switch.
	 */
	static final int[] _FcsMgmtAddrOid = MibNode.get("fcsMgmtAddr").getOid();
	/**
	 * This and the member-ID column are read together in discoverFcAliases with the index {vsan,
	 * 2, aliasId, bitPosition}.
	 */
	static final int[] _ZoneMbrFmtOid = MibNode.get("zoneMemberFormat").getOid();
	static final int[] _ZoneMbrIdOid  = MibNode.get("zoneMemberID").getOid();
	/**
	 * Indexed by module number 1..getNumFeModules() in discoverFeModules; each value holds a VSAN
	 * WWN.
	 */
	static final int[] _FeModuleNameOid = MibNode.get("fcFeModuleName").getOid();
	/**
	 * Indexed by an eight-byte unit WWN, eight zero arcs and a revision number, as built in
	 * discoverSwitchInfo and discoverQuailInfo.
	 */
	static final int[] _ConnUnitRevOid = MibNode.get("connUnitRevsRevId").getOid();
	/**
	 * Indexed by VSAN id and read only for VSANs whose interop value is 4.
	 */
	static final int[] _VsanWwnOid = MibNode.get("wwnmVsanWwn").getOid();
	/**
	 * Indexed by the FCoE feature-set MIB index in discoverFCoEFeatureSet.
	 */
	static final int[] _FeatureSetStatusOid = MibNode.get("cfcFeatureSetOpStatus").getOid();

	/**
	 * The LUN discovery scalars below work as a spin-lock protocol: read the lock value, echo it
	 * back in the same Set that starts discovery, then poll the status scalar.
	 */
	static final SnmpOID _LunDiscSpinLockVar = new SnmpOID(MibNode.get("ciscoExtScsiLunDiscSpinLock").getOid(), 0);
	static final SnmpOID _LunDiscTypeVar     = new SnmpOID(MibNode.get("ciscoExtScsiDiscType").getOid(), 0);
	static final SnmpOID _LunDiscVsanVar     = new SnmpOID(MibNode.get("ciscoExtScsiLunDiscVsanId").getOid(), 0);
	static final SnmpOID _LunDiscPortVar     = new SnmpOID(MibNode.get("ciscoExtScsiLunDiscPortId").getOid(), 0);
	static final SnmpOID _StartLunDiscVar    = new SnmpOID(MibNode.get("ciscoExtScsiStartLunDisc").getOid(), 0);
	/**
	 * Polled after the start Set; 1 means in progress, 2 finished and 3 failed, as the
	 * target-discovery code reads it.
	 */
	static final SnmpOID _LunDiscStatusVar   = new SnmpOID(MibNode.get("ciscoExtScsiLunDiscStatus").getOid(), 0);

	/**
	 * Its value becomes the GetBulk max-repetitions count in discoverFlogiPorts, so a count of 0
	 * stops that step early.
	 */
	static final SnmpOID _FlogiCountVar      = new SnmpOID(MibNode.get("fcIfLoginEntryCount").getOid(), 0);
	static final SnmpOID _FlogiPortVar       = new SnmpOID(MibNode.get("fcIfNxPortName").getOid());
	/**
	 * The virtual-enclosure name and port-WWN columns are walked in discoverVirtualEnclosure,
	 * which builds a key from their index arcs.
	 */
	static final SnmpOID _VedmVeNameVar      = new SnmpOID(MibNode.get("vedmVeName").getOid());
	static final SnmpOID _VedmVepPWwnVar     = new SnmpOID(MibNode.get("vedmVepPortWwn").getOid());
	/**
	 * Walked in discoverEventRegistration; each value is six bytes, four of address then two of
	 * port.
	 */
	static final SnmpOID _TrapTargetVar = new SnmpOID(MibNode.get("snmpTargetAddrTAddress").getOid());
	static final SnmpOID _SyslogTargetType = new SnmpOID(MibNode.get("cseSyslogServerAddressType").getOid());
	static final SnmpOID _SyslogTargetVar = new SnmpOID(MibNode.get("cseSyslogServerAddress").getOid());
	/**
	 * Its value is the repetition count for the port-map GetBulk in discoverFiconPorts30; 0 ends
	 * the step.
	 */
	static final SnmpOID _FiconPortMaxVar = new SnmpOID(MibNode.get("cficonPortMapMax").getOid(), 0);
	static final SnmpOID _FiconPortMapVar = new SnmpOID(MibNode.get("cficonPortMapObj").getOid());
	/**
	 * Read in discoverNumLicense.
	 */
	static final SnmpOID _CiscoNumLicOid = new SnmpOID(MibNode.get("clmNoOfLicensedFeatures").getOid(), 0);

	/**
	 * Compared with the checksum stored on the fabric in discoverDeviceAliases to skip unchanged
	 * alias databases.
	 */
	static final SnmpOID _DaChecksumVar    = new SnmpOID(MibNode.get("cfdaChecksum").getOid(), 0);
	/**
	 * Rows of this table and the next carry a feature name in the trailing index arcs, which
	 * discoverSsmFeatures decodes with SnmpString.toString.
	 */
	static final SnmpOID _SsmFeatureVar = new SnmpOID(MibNode.get("ssmProvFeatureIfRowStatus").getOid());
	static final SnmpOID _SsmSsnFeatureVar = new SnmpOID(MibNode.get("ssmSsnProvFeatureRowStatus").getOid());
	static final SnmpOID _ClusterInterfaceVar = new SnmpOID(MibNode.get("cSmeClusterInterfaceState").getOid());
	/**
	 * isSMEChanged compares this value with sw._smeLastChangeTime.
	 */
	static final SnmpOID _SmeChgChkVar = new SnmpOID(MibNode.get("cSmeConfigTableLastChanged").getOid(), 0);

	/**
	 * This column and the next are walked together in discoverMdsFcipPorts, whose parse reads the
	 * response as alternating pairs.
	 */
	static final SnmpOID _FcipLinkEthIfIndexVar = new SnmpOID(MibNode.get("cfmFcipLinkExtEthIfIndex").getOid());
	static final SnmpOID _FcipLinkIfIndexVar = new SnmpOID(MibNode.get("cfmFcipLinkIfIndex").getOid());

	// CISCO-CFS-MIB
	static final SnmpOID _CfsFeatureOpShowCfgVar = new SnmpOID(MibNode.get("cfsFeatureOpShowCfgOption").getOid(), "device-alias");

	// CISCO-BASE-SERVICE-MGR
	static final SnmpOID _BaseSvcClusterInterfaceVar = new SnmpOID(MibNode.get("cSanBaseSvcClusterInterfaceState").getOid());
	/**
	 * isBaseSvcChanged compares this value with the same sw._smeLastChangeTime field that
	 * isSMEChanged uses.
	 */
	static final SnmpOID _BaseSvcChgChkVar = new SnmpOID(MibNode.get("cSanBaseSvcConfigTableLastChanged").getOid(), 0);

	// CISCO-CFS-MIB
	static final SnmpOID _CfsRegionVar = new SnmpOID(MibNode.get("cfsFeatureRegionId").getOid());

	// CISCO-COEVLAN-MIB
	static final SnmpOID _cfcoeVlanOperStateVar = new SnmpOID(MibNode.get("cfcoeVLANOperState").getOid());

	// CISCO-FICON-MIB
	static final SnmpOID _cficonLogicReservedPNVar = new SnmpOID(MibNode.get("cficonLogicReservedPN").getOid(), 0);

	// CISCO-CHASSIS-MIB
	static final int[] _CiscoChassisOid = MibNode.get("ceEntPhysicalSecondSerialNum").getOid();

	/**
	 * Seven card columns. updateHardwareInventoryStatus and discoverHardwareInventory read them in
	 * this exact order: admin status, oper status with its enum text, reset reason, last change
	 * time, power admin, power oper and current.
	 */
	static final int[][] _CiscoCardOids = new int[][]{
		MibNode.get("cefcModuleAdminStatus").getOid(),     	// 0
		MibNode.get("cefcModuleOperStatus").getOid(),      	// 1
		MibNode.get("cefcModuleResetReasonDescription").getOid(), 	// 2
		MibNode.get("cefcModuleStatusLastChangeTime").getOid(),   	// 3
		MibNode.get("cefcFRUPowerAdminStatus").getOid(),   	// 4
		MibNode.get("cefcFRUPowerOperStatus").getOid(),    	// 5 , also in _CiscoPowerOids
		MibNode.get("cefcFRUCurrent").getOid()             	// 6
	};
	/**
	 * Five power-supply columns, read as oper status via its enum text, redundancy mode, available
	 * current, drawn current and units.
	 */
	static final int[][] _CiscoPowerOids = new int[][]{
		MibNode.get("cefcFRUPowerOperStatus").getOid(), 		// 0
		MibNode.get("cefcPowerRedundancyMode").getOid(), 	// 1
		MibNode.get("cefcTotalAvailableCurrent").getOid(), 	// 2
		MibNode.get("cefcTotalDrawnCurrent").getOid(), 		// 3
		MibNode.get("cefcPowerUnits").getOid(),
	};
	/**
	 * A single column; its enum text becomes the fan status.
	 */
	static final int[] _CiscoFanOid = MibNode.get("cefcFanTrayOperStatus").getOid();

	/**
	 * Walked first in discoverMdsFcPorts; every row found decides which ports get the full column
	 * request.
	 */
	static final int[] _FcIfOperStatusOid = MibNode.get("fcIfOperStatusCause").getOid();

    // MibFcIfGigEPortChannIf_OID -- CISCO-FC-PHYS-IF-MIB.my
	static final int[] _FcIfGigEPortChannIfOid = MibNode.get("fcIfGigEPortChannelIfIndex").getOid();

    // OID for cfcLicensingOperStatus.CLM for FCIP ENT Tab -- CISCO-CLM-MIB
	static final int[] _ClmPortLicensingOperOid = MibNode.get("clmPortLicensingOper").getOid();

    // CISCO-COEVLAN-MIB.my for CfcoeVfcIfEntry CfcoeVfcIfIndex
    static final int[] _CfcoeVfcIfIndexOid;

	/**
	 * Nineteen FC interface columns filled in the second static block; the last two are requested
	 * only when the FCSP feature is enabled.
	 */
	static final int[][] _FcIfOids;

	/**
	 * Eleven columns shared by every Ethernet port step; the last one is read for the address held
	 * in its index arcs, not for its value.
	 */
	static final int[][] _FcGigEthernetIfOids;

	static final int[][] _ZoneAliasOids;
	static final int[][] _DefZoneOids;

	// mib oids for change detection
	static final SnmpOID[] _EntChgChkVars;
	static final SnmpOID[] _ConnUnitZonesetVars;
	static final SnmpOID[] _ConnUnitZonesVars;
	static final int[][] _ConnUnitPortOids;

	static final SnmpOID[] _DeviceAliasCfgVars;
	static final SnmpOID[] _ConnUnitAliasVars; // get alias node and port name

	// support for Cisco Quail switch
	static final SnmpOID[] _QuailVars;

	// Cisco Storage Media Encryption (SME)
	static final SnmpOID[] _SMEClusterVars;
	static final SnmpOID[] _SMEInterfaceVars;

    // Cisco Storage Base Services (BS)
    static final SnmpOID[] _BaseSvcClusterVars;
    static final SnmpOID[] _BaseSvcInterfaceVars;

	/**
	 * Three hard-coded column OIDs used instead of the first three _ConnUnitOids when the vendor
	 * string matches in discoverConnUnitInfo, and parsed at the same three positions.
	 */
	static final int[][] _McDataConnUnitOids;

    /**
     * Indexed by {vethId, 6} in discoverVfcBinding to find the Ethernet port bound to a veth
     * interface.
     */
    public static final int[] VIGLESS_VETH_BINDING_IF_OID;

    static final int LUN_DISC_TIMEOUT = 15000; // 15 sec.

	static {
		// Records the flags in effect once, when the class loads.
		_Log.info("SnmpAdapter Properties -- trimDomain=" + TrimDomain + "; " +
				"enableIPFC=" + _EnableIPFC + "; " +
				"enableFV=" + _EnableFV + "; " +
				"enableVIRT=" + _EnableVIRT + "; " +
				"zone.displayIVRZones=" + _DisplayIVRZones + "; " +
				"fabric.retainSETPort=" + _RetainSETPorts + "; " +
				"smis.returnDownPort=" + _ReturnDownPort + "; " +
				"fabric.autoCdpDiscovery=" + AutoCdpDiscv);
	}

	static {
		_CfcoeVfcIfIndexOid = MibNode.get("cfcoeStaticVfcIndex").getOid();

		// Positions 0..18 match offsets i+0..i+16 and i+18..i+19 in discoverMdsFcPorts; the port
		// license is inserted at offset 17 between the last normal column and the two FCSP
		// columns.
		_FcIfOids = new int[][]{
			MibNode.get("ifName").getOid(),                      // 0
			MibNode.get("fcIfWwn").getOid(),                     // 1
			MibNode.get("fcIfOperMode").getOid(),                // 2
			MibNode.get("ifHighSpeed").getOid(),                 // 3
			MibNode.get("ifType").getOid(),                      // 4
			MibNode.get("fcIfPortType").getOid(),                // 5
			MibNode.get("fcIfConnectorType").getOid(),           // 6
			MibNode.get("ifDescr").getOid(),                     // 7
			MibNode.get("vsanIfVsan").getOid(),                  // 8
			MibNode.get("ifAdminStatus").getOid(),               // 9
			MibNode.get("ifOperStatus").getOid(),                //10
			MibNode.get("fcIfAdminSpeed").getOid(),              //11
			MibNode.get("fcIfAdminMode").getOid(),               //12
			MibNode.get("ifAlias").getOid(),                     //13
			MibNode.get("fcIfOperStatusCause").getOid(),         //14
			MibNode.get("fcIfActiveVsanUpList2k").getOid(),	     //15
			MibNode.get("fcIfActiveVsanUpList4k").getOid(),      //16
			MibNode.get("cfcspMode").getOid(),                   //17
			MibNode.get("cfcspESPMode").getOid()                 //18
		};

		// The four Ethernet port parsers read offsets 0..9 as values and use entry 10 through
		// getIndexForVb.
		_FcGigEthernetIfOids = new int[][] {
			MibNode.get("ifName").getOid(),                      // 0
			MibNode.get("ifHighSpeed").getOid(),                 // 1
			MibNode.get("ifType").getOid(),                      // 2
			MibNode.get("ifOperStatus").getOid(),                // 3
			MibNode.get("ifDescr").getOid(),                     // 4
			MibNode.get("ifPhysAddress").getOid(),        		 // 5
			MibNode.get("ifAdminStatus").getOid(),               // 6
			MibNode.get("fcIfAdminSpeed").getOid(),              // 7
			MibNode.get("fcIfAdminMode").getOid(),               // 8
			MibNode.get("ifAlias").getOid(),                     // 9
			MibNode.get("ciiIPIfAddressPrefixLength").getOid(),
		};
		
		// Read in discoverFcAliases: name at offset 0 and the member bitmap at offset 1.
		_ZoneAliasOids = new int[][] {
			MibNode.get("zoneAliasName").getOid(),               // 0
			MibNode.get("zoneAliasMemberList").getOid(),         // 1
		};
		
		// discoverDefaultZoneAttrs takes six consecutive varbinds per VSAN in this order.
		_DefZoneOids = new int[][] {
			MibNode.get("zoneDefaultZoneBehaviour").getOid(), 	// 0
			MibNode.get("zoneDefaultZoneReadOnly").getOid(),    // 1
			MibNode.get("zoneDefaultZoneQos").getOid(),         // 2
			MibNode.get("zoneDefaultZoneQosPriority").getOid(), // 3
			MibNode.get("zoneDefaultZoneBroadcast").getOid(),   // 4
			MibNode.get("zoneSetPropagationMode").getOid(),		// 5 
		};
		
		// Read by isHardwareInventoryChanged: change time at 0, active supervisor physical index
		// at 1, standby state at 2.
		_EntChgChkVars = new SnmpOID[] {
			new SnmpOID(MibNode.get("entLastChangeTime").getOid(), 0),
			new SnmpOID(MibNode.get("cRFStatusUnitId").getOid(), 0),
			new SnmpOID(MibNode.get("cRFStatusPeerUnitState").getOid(), 0)
		};
		
		// Requested by GetNext in discoverConnUnitZoneset, so the answer is the first row of each
		// column.
		_ConnUnitZonesetVars = new SnmpOID[]{
			new SnmpOID(MibNode.get("connUnitZoneSetName").getOid()),	//0
			new SnmpOID(MibNode.get("connUnitZoneSetNumZones").getOid()), 	// 1
		};

		// Stride of three in discoverConnUnitZones: name, member id type, member id.
		_ConnUnitZonesVars = new SnmpOID[] {
			new SnmpOID(MibNode.get("connUnitZoneName").getOid()), 			// 0
			new SnmpOID(MibNode.get("connUnitZoneMemberIdType").getOid()),   // 1
			new SnmpOID(MibNode.get("connUnitZoneMemberID").getOid()),   // 2
		};
		
		// Stride of two in discoverConnUnitPorts: port type, then speed.
		_ConnUnitPortOids = new int[][] {
			MibNode.get("connUnitPortType").getOid(),	// 0
			MibNode.get("connUnitPortSpeed").getOid(),	// 1
		};
		
		// Stride of two in discoverDeviceAliases: type at offset 0 and the port WWN at offset 1;
		// the alias name comes from the index arcs.
		_DeviceAliasCfgVars = new SnmpOID[] {
			new SnmpOID(MibNode.get("cfdaConfigDeviceType").getOid()),         // 0
			new SnmpOID(MibNode.get("cfdaConfigDeviceId").getOid()),		 	 // 1
		};
		
		// Stride of three in discoverConnUnitZoneAliases.
		_ConnUnitAliasVars = new SnmpOID[] {
			new SnmpOID(MibNode.get("connUnitZoningAliasName").getOid()),         // 0
			new SnmpOID(MibNode.get("connUnitZoningAliasMemberIdType").getOid()),		 	 // 1
			new SnmpOID(MibNode.get("connUnitZoningAliasMemberID").getOid()),		 	 // 2
		};
		
		// discoverQuailInfo sends the first six entries and replaces entry 6 with a revision OID
		// when the WWN is known, so response position 6 holds either value.
		_QuailVars = new SnmpOID[]{
			new SnmpOID(MibNode.get("uNumber").getOid(), 0),                 // 0
			new SnmpOID(MibNode.get("statusChangeTime").getOid(), 0),        // 1
			new SnmpOID(MibNode.get("configurationChangeTime").getOid(), 0), // 2
			new SnmpOID(MibNode.get("connUnitTableChangeTime").getOid(), 0), // 3
			new SnmpOID(MibNode.get("connUnitSnsMaxEntry").getOid(), 0), 	// 4
			new SnmpOID(MibNode.get("fcFeModuleCapacity").getOid(), 0), 	   // 5
			new SnmpOID(MibNode.get("fcFeElementName").getOid(), 0),           //6
		};
		
		// Stride of four in discoverMdsClusters; the cluster id is decoded from the index arcs of
		// entry 0.
		_SMEClusterVars = new SnmpOID[]{
			new SnmpOID(MibNode.get("cSmeClusterName").getOid()),                 // 0
			new SnmpOID(MibNode.get("cSmeClusterState").getOid()),        // 1
			new SnmpOID(MibNode.get("cSmeClusterMasterInetAddrType").getOid()), // 2
			new SnmpOID(MibNode.get("cSmeClusterMasterInetAddr").getOid()), // 3
		};
		
		// Stride of two in discoverMdsSMEPorts: state, then cluster id.
		_SMEInterfaceVars = new SnmpOID[]{
			new SnmpOID(MibNode.get("cSmeInterfaceState").getOid()),                 // 0
			new SnmpOID(MibNode.get("cSmeInterfaceClusterId").getOid()),        // 1
		};
		// Same layout as _SMEClusterVars, read by discoverMdsBaseSvcClusters.
		_BaseSvcClusterVars = new SnmpOID[]{
			new SnmpOID(MibNode.get("cSanBaseSvcClusterName").getOid()),                 // 0
			new SnmpOID(MibNode.get("cSanBaseSvcClusterState").getOid()),        // 1
			new SnmpOID(MibNode.get("cSanBaseSvcClusterMasterInetAddrType").getOid()), // 2
			new SnmpOID(MibNode.get("cSanBaseSvcClusterMasterInetAddr").getOid()), // 3
		};
		
		// Same layout as _SMEInterfaceVars, read by discoverMdsBaseSvcPorts.
		_BaseSvcInterfaceVars = new SnmpOID[]{
			new SnmpOID(MibNode.get("cSanBaseSvcInterfaceState").getOid()),                 // 0
			new SnmpOID(MibNode.get("cSanBaseSvcInterfaceClusterId").getOid()),        // 1
		};
		
		_McDataConnUnitOids = new int[][] {
			{ 1, 3, 6, 1, 2, 1, 8888, 1, 1, 3, 1, 6 },  // 0
			{ 1, 3, 6, 1, 2, 1, 8888, 1, 1, 3, 1, 4 },  // 1
			{ 1, 3, 6, 1, 2, 1, 8888, 1, 1, 3, 1, 8 },  // 2
		};

		VIGLESS_VETH_BINDING_IF_OID = MibNode.get("cvifBindingIfIndex").getOid();
	}

	static { 
		// One counter shared by all the builder loops in this block.
		int i;
		// for System Group
		// {sysObjectID, sysDescr, sysUpTime, sysContact, sysName, sysLocation}
		String[] genSys = new String[]{ "sysObjectID", "sysDescr", "sysUpTime", "sysContact", "sysName", "sysLocation" };
		// Response positions 0..5 in discoverSysInfo and validateSeedSwitch follow this order.
		_GenSysVars = new SnmpOID[genSys.length];
		for ( i = 0; i < genSys.length; i++ ) {
			_GenSysVars[i] = new SnmpOID(MibNode.get(genSys[i]).getOid(), 0);
		}

		// for Cisco System Group
		// {cseSysUpTime, fcNameServerTableLastChange, vsanNumber, vsanLastChange, 
		//  clmLicenseViolationWarnFlag, cseSysTelnetServiceActivation,
		//  cfdaConfigMode, cfsFeatureOpShowCfgOption, cfsFeatureOpShowCfgOption, cssServiceActivation, 
		//  cfsFeatureOpStatus, cseSysCPUUtilization, cseSysMemoryUtilization, cieDelayedLinkUpDownNotifEnable ,sysUpTime, cffFcFeElementName}
		String[] mdsCheck = new String[]{ "cseSysUpTime", "fcNameServerTableLastChange", "vsanNumber", "vsanLastChange",
				"clmLicenseViolationWarnFlag", "cseSysTelnetServiceActivation", "cfdaConfigMode",
				"cfsFeatureOpShowCfgOption", "cfsFeatureOpShowCfgOption", "cssServiceActivation",
				"cfsFeatureOpStatus", "cseSysCPUUtilization", 
				"cseSysMemoryUtilization", "cieDelayedLinkUpDownNotifEnable","sysUpTime", "cffFcFeElementName" };
		// Sixteen scalars read by position in discoverMdsInfo. The last one is sent only when the
		// WWN is unknown, which is how discoverMdsInfo tells from the response size whether to
		// read a WWN.
		_MdsSysVars = new SnmpOID[mdsCheck.length];
		for ( i = 0; i < mdsCheck.length; i++ ) {
			// must set targetObjectInstance to "ivr" to use cfsFeatureOpShowCfgOption of IVR
			if ( i == 7 )
				_MdsSysVars[i] = new SnmpOID(MibNode.get(mdsCheck[i]).getOid(), "ivr"); 
			else if ( i == 8 || i == 10 ) 
				// must set targetObjectInstance to "device-alias" to use cfsFeatureOpShowCfgOption and cfsFeatureOpStatus of Device-Alias
				_MdsSysVars[i] = new SnmpOID(MibNode.get(mdsCheck[i]).getOid(), "device-alias"); 
			else
				_MdsSysVars[i] = new SnmpOID(MibNode.get(mdsCheck[i]).getOid(), 0);
		}

		// for FcsIeTable
		// { fcsIeDomainId, fcsIeMgmtAddrListIndex, fcsIeLogicalName, fcsIeInfoList }
		String[] fcsie = new String[]{ "fcsIeDomainId", "fcsIeMgmtAddrListIndex", "fcsIeLogicalName", "fcsIeInfoList" };
		// discoverFcsIes reads domain id at offset 0, management index at 1, logical name at 2 and
		// the info list at 3.
		_FcsIeOids = new int[fcsie.length][];
		for ( i = 0; i < fcsie.length; i++ )  {
			_FcsIeOids[i] = MibNode.get(fcsie[i]).getOid();
		}
		
		// for FspfLsdbTable
		String[] fspf = new String[]{ "fspfLinkNbrDomainId", "fspfLinkPortIndex", "fspfLinkNbrPortIndex" };
		// discoverFspf reads the neighbor domain at offset 0 and the local and neighbor FSPF port
		// indexes at 1 and 2.
		_FspfLsdbOids = new int[fspf.length][];
		for ( i = 0; i < fspf.length; i++ ) {
			_FspfLsdbOids[i] = MibNode.get(fspf[i]).getOid();
		}

		// for CfdmiHbaTable
		// { cfdmiHbaInfoNodeName, cfdmiHbaInfoMfg, cfdmiHbaInfoSn, cfdmiHbaInfoModel, cfdmiHbaInfoModelDescr, 
		//  cfdmiHbaInfoHwVer, cfdmiHbaInfoDriverVer, cfdmiHbaInfoOptROMVer, cfdmiHbaInfoFwVer, cfdmiHbaInfoOSInfo }
		String[] hba = new String[]{ "cfdmiHbaInfoNodeName", "cfdmiHbaInfoMfg", "cfdmiHbaInfoSn", "cfdmiHbaInfoModel",
				"cfdmiHbaInfoModelDescr", "cfdmiHbaInfoHwVer", "cfdmiHbaInfoDriverVer", "cfdmiHbaInfoOptROMVer",
				"cfdmiHbaInfoFwVer", "cfdmiHbaInfoOSInfo" };
		// Ten HBA columns; discoverHbas reads the node WWN at offset 0 and nine strings at 1..9.
		_HbaOids = new int[hba.length][];
		for ( i = 0; i < _HbaOids.length; i++ ) {
			_HbaOids[i] = MibNode.get(hba[i]).getOid();
		}

		String[] hbaPort = new String[]{ "cfdmiHbaPortSupportedSpeed", "cfdmiHbaPortCurrentSpeed", "cfdmiHbaPortOsDevName",
				"cfdmiHbaPortHostName" };
		_HbaPortOids = new int[hbaPort.length][];
		for ( i = 0; i < _HbaPortOids.length; i++ ) {
			_HbaPortOids[i] = MibNode.get(hbaPort[i]).getOid();
		}

		// for ConnUnitTable
		String[] connUnit = new String[]{ "connUnitStatus", "connUnitNumports", "connUnitSn", "connUnitProduct",
				"connUnitUpTime", "connUnitUrl", "connUnitName", "connUnitContact", "connUnitLocation",
				"connUnitDomainId", "connUnitFabricID", "connUnitNumLinks", "connUnitVendorId" };
		// Thirteen columns read at offsets 0..12 by discoverConnUnits; discoverConnUnitInfo uses
		// only the first three.
		_ConnUnitOids = new int[connUnit.length][];
		for ( i = 0; i < _ConnUnitOids.length; i++ ) {
			_ConnUnitOids[i] = MibNode.get(connUnit[i]).getOid();
		}


		// for ConnUnitLinkTable
		String[] connUnitLink = new String[]{ "connUnitLinkUnitTypeY", "connUnitLinkPortNumberX", 
				"connUnitLinkNodeIdY", "connUnitLinkPortNumberY", "connUnitLinkPortWwnY", "connUnitLinkConnIdY" };
		// discoverConnUnitLinks reads the unit type at 0, local port at 1, neighbor node at 2 and
		// neighbor port at 3.
		_ConnUnitLinkOids = new int[connUnitLink.length][];
		for ( i = 0; i < _ConnUnitLinkOids.length; i++ ) {
			_ConnUnitLinkOids[i] = MibNode.get(connUnitLink[i]).getOid();
		}

		// for ConnUnitSnsTable
		String[] connUnitSns = new String[]{ "connUnitSnsPortIndex",
				"connUnitSnsNodeName", "connUnitSnsFC4Type", "connUnitSnsPortType",
				"connUnitSnsFabricPortName",
				"connUnitSnsSymbolicNodeName",
				"connUnitSnsNodeIPAddress" };
		// discoverConnUnitSns reads offsets 0..6 in this order.
		_ConnUnitSnsOids = new int[connUnitSns.length][];
		for ( i = 0; i < _ConnUnitSnsOids.length; i++ ) {
			_ConnUnitSnsOids[i] = MibNode.get(connUnitSns[i]).getOid();
		}


		// for VsanTable
		String[] vsan = new String[]{ "vsanName", "dmDomainId", "dmLocalSwitchWwn", "dmPrincipalSwitchWwn",
				"vsanOperState", "vsanAdminState", "vsanInterOperValue",
				"vsanMtu", "vsanLoadBalancingType", "vsanInorderDelivery" ,
				"vsanNetworkDropLatency", "fspfTotalCheckSum" };
		// Twelve columns read at offsets i..i+11 in discoverVsans; fspfTotalCheckSum is the last
		// one.
		_VsanOids = new int[vsan.length][];
		for ( i = 0; i < _VsanOids.length; i++ ) {
			_VsanOids[i] = MibNode.get(vsan[i]).getOid();
		}

		// for FcnsTable
		String[] ns = new String[]{
				"fcNameServerPortName",
				"fcNameServerNodeName", "fcNameServerFabricPortName", "fcNameServerPortType",
				"fcNameServerFC4Type", "fcNameServerFC4Features" };
		// Six columns; discoverFcns reads port WWN, node WWN, fabric port WWN, port type, FC-4
		// type and FC-4 features at offsets 0..5.
		_FcnsOids = new int[ns.length][];
		for ( i = 0; i < _FcnsOids.length; i++ ) {
			_FcnsOids[i] = MibNode.get(ns[i]).getOid();
		}

		// for EntityTable
		String[] ent = new String[]{ "entPhysicalClass", "entPhysicalParentRelPos", "entPhysicalVendorType",
				"entPhysicalName", "entPhysicalHardwareRev", "entPhysicalFirmwareRev",
				"entPhysicalSoftwareRev", "entPhysicalSerialNum", "entPhysicalMfgName",
				"entPhysicalModelName", "entPhysicalAssetID" };
		// Eleven entity columns; position 7 is the serial number, matching EntTable_serialNum_idx
		// and the column walked by getFexChassisIndex.
		_EntityOids = new int[ent.length][];
		for ( i = 0; i < _EntityOids.length; i++ ) {
			_EntityOids[i] = MibNode.get(ent[i]).getOid();
		}

		// for Licensing
		String[] lic = new String[] { "clmLicenseFlag", "clmNoOfLicenseCurrentUsages", "clmNoOfLicenseMaxUsages",
				"clmNoOfMissingUsageLicenses", "clmLicenseExpiryDate", "clmLicenseGracePeriod", "clmLicenseGracePeriodLeft" };
		// Seven license columns read at offsets 0..6 in discoverLicenses; queryLicense picks
		// columns 0, 1, 4, 5 and 6.
		_LicenseOids = new int[lic.length][];
		for ( i = 0; i < _LicenseOids.length; i++ ) {
			_LicenseOids[i] = MibNode.get(lic[i]).getOid();
		}

		String[] licreq = new String[] { "clmLicenseConfigSpinLock", "clmLicenseRequestFeatureName", "clmLicenseRequestCommand" };
		// Used by checkoutLicense as spin lock, feature name and command.
		_LicReqOids = new int[licreq.length][];
		for ( i = 0; i < _LicReqOids.length; i++ ) {
			_LicReqOids[i] = MibNode.get(licreq[i]).getOid();
		}

		String[] ivr = new String[] { "civrZoneEnforcedZoneSetActvtTime", "civrZoneEnforcedZoneSetName", 
				"civrActiveZonesetChecksum", "civrZoneEnforcedZoneNumber" };
		// Four IVR scalars read at positions 0..3 by both IVR zoneset methods.
		_IvrVars = new SnmpOID[ivr.length];
		for ( i = 0; i < _IvrVars.length; i++ ) {
			_IvrVars[i] = new SnmpOID(MibNode.get(ivr[i]).getOid(), 0);
		}

		String[] ivrZone = new String[] { "civrZoneEnforcedZoneName", "civrZoneEnforcedZoneReadOnly", 
				"civrZoneEnforcedZoneQosPriority" };
		// With a version below 2.1(0) only the first of these columns is requested, because numCol
		// subtracts two.
		_IvrEnfZoneVars = new SnmpOID[ivrZone.length];
		for ( i = 0; i < _IvrEnfZoneVars.length; i++ ) {
			_IvrEnfZoneVars[i] = new SnmpOID(MibNode.get(ivrZone[i]).getOid());
		}

		String[] ivrZoneMbr = new String[] { "civrZoneEnforcedZoneMemberType",
				"civrZoneEnforcedZoneMemberID", "civrZoneEnforcedZoneMemberVsan",
				"civrZoneEnforcedZoneMemberAFId", "civrZoneEnforcedZoneMemberLunID" };
		// With a version below 2.1(0) only the first three member columns are requested.
		_IvrEnfZoneMbrVars = new SnmpOID[ivrZoneMbr.length];
		for ( i = 0; i < _IvrEnfZoneMbrVars.length; i++ ) {
			_IvrEnfZoneMbrVars[i] = new SnmpOID(MibNode.get(ivrZoneMbr[i]).getOid());
		}

		// for EnfZonesetTable
		// { zoneEnforcedZoneSetName, zoneEnforcedZoneSetActivateTime }
		String[] enfZoneset = new String[] { "zoneEnforcedZoneSetName", "zoneEnforcedZoneSetActivateTime" };
		_EnfZonesetOids = new int[enfZoneset.length][];
		for ( i = 0; i < _EnfZonesetOids.length; i++ ) {
			_EnfZonesetOids[i] = MibNode.get(enfZoneset[i]).getOid();
		}
		
		// for EnfZoneTable
		String[] enfZone = new String[] { "zoneEnforcedZoneName", "zoneEnforcedZoneReadOnly", 
				"zoneEnforcedZoneQos", "zoneEnforcedZoneQosPriority", "zoneEnforcedZoneBroadcast" };
		_EnfZoneOids = new int[enfZone.length][];
		for ( i = 0; i < _EnfZoneOids.length; i++ ) {
			_EnfZoneOids[i] = MibNode.get(enfZone[i]).getOid();
		}

		// for EnfZoneMbrTable
		String[] enfZoneMbr = new String[] { "zoneEnforcedZoneMemberFormat", "zoneEnforcedZoneMemberID",
				"zoneEnforcedZoneMemberLunID" };
		_EnfZoneMbrOids = new int[enfZoneMbr.length][];
		for ( i = 0; i < _EnfZoneMbrOids.length; i++ ) {
			_EnfZoneMbrOids[i] = MibNode.get(enfZoneMbr[i]).getOid();
		}

		// for _TargetOids
		String[] target = new String[] { "ciscoScsiDscTgtName", "ciscoExtScsiIntrDiscTgtDevType", "ciscoExtScsiIntrDiscTgtVendorId",
				"ciscoExtScsiIntrDiscTgtProductId", "ciscoExtScsiIntrDiscTgtRevLevel", "ciscoExtScsiIntrDiscTgtOtherInfo" };
		// Six target columns; both target discovery methods read WWN, device type, vendor,
		// product, revision and other info at offsets 0..5.
		_TargetOids = new int[target.length][];
		for ( i = 0; i < target.length; i++ ) {
			_TargetOids[i] = MibNode.get(target[i]).getOid();
		}

		// for Lun Discovery Caching
		String[] lunDiscCache = new String[] { "ciscoExtScsiLunCacheScsiIndex", "ciscoExtScsiLunCacheDevIndex", 
				"ciscoExtScsiLunCachePortIndex", "ciscoExtScsiLunCacheTgtIndex" };
		// Read as scalars in the status poll of discoverTarget; their four values form the row
		// index for the target columns.
		_LunCacheVars = new SnmpOID[lunDiscCache.length];
		for ( i = 0; i < _LunCacheVars.length; i++ ) {
			_LunCacheVars[i] = new SnmpOID(MibNode.get(lunDiscCache[i]).getOid(), 0);
		}

		String[] ficonPort = new String[] { "cficonPortMap1", "cficonPortMap2", "cficonPortMap3", 
				"cficonPortMap4", "cficonPortMap5", "cficonPortMap6" };
		// Six scalar bitmaps read in discoverFiconPorts20, each made of six-byte entries.
		_FiconPortVars = new SnmpOID[ficonPort.length];
		for ( i = 0; i < _FiconPortVars.length; i++ ) {
			_FiconPortVars[i] = new SnmpOID(MibNode.get(ficonPort[i]).getOid(), 0);
		}

		String[] rnidInfo = new String[] { "fcIfRNIDInfoStatus", "fcIfRNIDInfoTypeNumber", "fcIfRNIDInfoModelNumber",
				"fcIfRNIDInfoManufacturer", "fcIfRNIDInfoPlantOfMfg", "fcIfRNIDInfoSerialNumber",
				"fcIfRNIDInfoUnitType", "fcIfRNIDInfoPortId" };
		// Eight RNID columns read at offsets 0..7 when building FcPortRNIDInfo.
		_FcIfRNIDOids = new int[rnidInfo.length][];
		for ( i = 0; i < rnidInfo.length; i++ ) {
			_FcIfRNIDOids[i] = MibNode.get(rnidInfo[i]).getOid();
		}

		String[] VfcBinding_MibCmds = new String[] { "cfcoeStaticVfcBindType", "cfcoeStaticVfcBindIfIndex",
				"cfcoeStaticVfcBindMACAddress"	};
		// discoverVfcBinding reads bind type at 0, bind ifIndex at 1 and bind MAC at 2.
		_VfcBinding_Oids = new int[VfcBinding_MibCmds.length][];
		for ( i = 0; i < VfcBinding_MibCmds.length; i++ ) {
			_VfcBinding_Oids[i] = MibNode.get(VfcBinding_MibCmds[i]).getOid();
		}

		String[] Flogi_MibCmds = new String[] { "fcIfNxPortName", "fcIfNxPortNodeName", "fcIfNxPortAddress" };
		// Three FLOGI columns; discoverFlogiPorts reads the port name at offset 0 and the
		// three-byte address at offset 2.
		_Flogi_Oids = new int[Flogi_MibCmds.length][];
		for ( i = 0; i < VfcBinding_MibCmds.length; i++ ) {
			_Flogi_Oids[i] = MibNode.get(Flogi_MibCmds[i]).getOid();
		}

		String[] CiscoVdc_MibCmds = new String[] { "ciscoVdcName", "ciscoVdcState", "ciscoVdcFcoeCapable", "ciscoVdcMac",
				"ciscoVdcSwitchId" };
		// Five VDC columns read in order by discoverVdcInfo.
		_CiscoVdcOids = new int[CiscoVdc_MibCmds.length][];
		for ( i = 0; i < CiscoVdc_MibCmds.length; i++ ) {
			_CiscoVdcOids[i] = MibNode.get(CiscoVdc_MibCmds[i]).getOid();
		}

	}

    /**
     * Lets callers outside this class read the FV flag fixed at class load.
     */
    public static boolean isFVEnabled() {
        return _EnableFV;
    }

    /**
     * Reads the six system-group scalars in one Get and classifies the device from sysObjectID.
     * The vendor and setMDS result chosen here steer discoverSwitchInfo, so this must run first.
     * Returns true or throws SnmpException.
     */
    public static boolean discoverSysInfo( SwitchImpl sw ) throws SnmpException {

        // GET_REQ_MSG is 0xA0, the SNMP GetRequest PDU. Response positions 1 to 5 below depend on
        // the order of _GenSysVars.
        SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(_GenSysVars.length));
        for (int i = 0; i < _GenSysVars.length; i++)
            reqPdu.addNull(_GenSysVars[i]);

        // Any transport or protocol error propagates as SnmpException before any field is changed.
        SnmpPDU rspPdu = sw.createPeer().send(reqPdu);
        VarBindList vbl = rspPdu.getVariables();


        // A wrong type for sysObjectID means the device answered with an error value, so the
        // method throws rather than classify from garbage.
        SnmpVar var = rspPdu.getVar(0);
        if (var.getType() != SnmpVar.OBJID)
            throw new SnmpException(sw + " returned bad sysObjectID");
        int[] sysObjectID = ((SnmpOID)rspPdu.getVar(0)).getValue();

        sw.setSysObjectID(sysObjectID);
        // Cleared first so that a device no longer under the chassis prefix loses an MDS mark left
        // from an earlier scan.
        sw.setMDS(false);

        // Arc 6 is the enterprise number after 1.3.6.1.4.1; for example 1.3.6.1.4.1.9.12.3.1.3.N
        // has 9 at index 6. Shorter OIDs leave the vendor unset, and discoverSwitchInfo then
        // returns false.
        if (sysObjectID.length >= 7) {
            int vendorOid = sysObjectID[6];

            if (vendorOid == 9) {
                sw.setVendor("Cisco");
                // The last arc is the model type, for example N in ...9.12.3.1.3.N.
                int type = sysObjectID[sysObjectID.length-1];

                if (SnmpOID.startsWith(sysObjectID, CISCO_CHASSIS_OID)) {
                    sw.setModelType(type);
                    sw.setModelName(FRUConstants.getMDSModelName(type));
                    // Under the chassis prefix every model type except 514 is marked MDS.
                    sw.setMDS(type != 514);
                } else {
                    sw.setModelType(type);
                }
            } else if (vendorOid == 289) {
                sw.setVendor("McData");
            } else if (vendorOid == 1588) {
                sw.setVendor("Brocade");
            } else if (vendorOid == 5808) {
                sw.setVendor("InRange");
            } else if (vendorOid == 1663 || vendorOid == 3873) {
                sw.setVendor("QLogic");
            } else {
                // Vendor stays unset for unknown enterprises, so discoverSwitchInfo returns false
                // for them.
                _Log.debug(sw.getIpAddress() + " has unknown sysOid=" + Arrays.toString(sysObjectID));
            }
        }

        // Positions 1..5 follow the _GenSysVars order: description, uptime, contact, name,
        // location.
        sw.setSysDescr     (vbl.stringValue (1));
        sw.setSysUpTime    (vbl.longValue   (2));
        sw.setContact      (vbl.stringValue (3));
        sw.setSysName      (vbl.stringValue (4));
        sw.setLocation     (vbl.stringValue (5));

        sw.setManageable(true, null);
        // Clears discovery bit 1, the bit this step owns.
        sw.resetDiscFlag(1);

        return true;
    }

    /**
     * Fetches switch details by family: MDS and Quail devices go to their own methods, and other
     * vendors get a single Get of a software revision OID chosen from the vendor string. Returns
     * false when no OID can be built.
     */
    public static boolean discoverSwitchInfo( SwitchImpl sw ) throws SnmpException
    {
        if (sw.isMDS())
            return discoverMdsInfo(sw);

        if (sw.isQuail())
            return discoverQuailInfo(sw);

        SnmpOID verOid = null;

        String vendor = sw.getVendor();
        if (vendor == null)
            return false;

        if (vendor.equals("Brocade") || vendor.equals("InRange")) {

            // Template OID: positions 10..17 receive the eight WWN bytes, positions 18..25 stay
            // zero and the final arc is 2.
            int[] oid = { 1, 3, 6, 1, 3, 94, 1, 7, 1, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2 };

            // The OID needs the switch WWN as its index, so without one nothing can be read.
            if (sw.getWwn() == null)
                return false;

            byte[] wwn = sw.getWwn().getValue();
            // Masking turns each signed byte into an arc 0..255; a byte 0xC0 is -64 in Java and
            // becomes 192.
            for (int i = 0; i < 8; i++)
                oid[i+10] = wwn[i] & 0xFF;
            verOid = new SnmpOID(oid);
        }
        else if (vendor.equals("QLogic") && sw.getWwn() != null) {

            // Seventeen index arcs: eight WWN bytes, eight zeros, then 1 at position 16.
            int[] indices = new int[17];
            GenUtil.arraycopy(sw.getWwn().getValue(), 0, indices, 0, 8);
            indices[16] = 1;
            verOid = new SnmpOID(_ConnUnitRevOid, indices);
        }
        else if (vendor.equals("Cisco")) {
            // Other devices under the vendor name set for arc 9 read the software revision of
            // physical entity 2.
            verOid = new SnmpOID(MibNode.get("entPhysicalSoftwareRev").getOid(), 2);
        } else {
            return false;
        }

        SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
        reqPdu.addNull(verOid);

        SnmpPDU rspPdu = sw.createPeer().send(reqPdu);
        // The only varbind is the version string.
        sw.setVersion( rspPdu.getVariables().stringValue(0) );

        // Bit 2 is also cleared by discoverMdsInfo and discoverQuailInfo, so it marks "switch
        // details done" whichever path ran.
        sw.resetDiscFlag(2);
        return true;
    }

        /**
				 * Sets the local host address and, when no local VPN address is known yet,
				 * the local VPN address.
				 */
	public static boolean discoverVpnInfo( SwitchImpl sw)
	{
		// A null switch returns false and leaves all flags alone.
		if (sw == null)
			return false;

    // The local address is resolved only while no VPN address is recorded, so later calls skip the
    // lookup.
    if (SnmpSession.getInstance().getLocalVPNAddress() == null) {
        String localSvrIp = NetUtil.getLocalServerHostAddress();
        SnmpSession.getInstance().setLocalHost(localSvrIp);
        // A resolved address that is one of the local host's own addresses is set only as the
        // local host, not as the VPN address.
        if (localSvrIp != null && !NetUtil.isLocalHost(localSvrIp)) {
            SanManager.getSnmpSession().setLocalVPNAddress(localSvrIp);
        }
		}

		// Bit 65536 is cleared even when no address was resolved.
		sw.resetDiscFlag(65536);

		return true;
	}

    /**
     * Reads the MDS system scalars, derives boot times and many switch settings from them, then
     * reads VDC data when isN7K() and the default zone attributes. Bit 2 is cleared only after all
     * of this succeeds.
     */
    public static boolean discoverMdsInfo( SwitchImpl sw ) throws SnmpException {

        SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(_MdsSysVars.length));
        // With a known WWN the last scalar is left out, giving 15 varbinds; the size check further
        // down uses that difference.
        int max = (sw.getWwn() == null) ? _MdsSysVars.length : _MdsSysVars.length-1;
        for (int i = 0; i < max; i++)
            reqPdu.addNull(_MdsSysVars[i]);

        // The PDU carries twice the peer's timeout because this Get holds up to 16 objects.
        reqPdu.setTimeout(sw.createPeer().getTimeout()*2);

        SnmpPDU rspPdu = sw.createPeer().send(reqPdu);
        VarBindList vbl = rspPdu.getVariables();

        // Boot time is set only when the first value has type 66. The value is multiplied by 1000,
        // so it is taken as seconds: 3600 gives a boot time one hour before now.
        if (vbl.get(0).getVar().getType() == 66)
            sw.setSwitchLastBootTime(System.currentTimeMillis() - vbl.longValue(0)*1000L);

        sw.setFcnsTableLastChange(vbl.longValue(1));
        // The reported VSAN count minus one is stored; discoverVsans uses the stored count as its
        // GetBulk repetition limit.
        sw.setNumVsanConfigured  (vbl.intValue (2) - 1);
        sw.setVsanLastChange     (vbl.longValue(3));
        sw.setIsLicenseViolation (vbl.intValue (4) == 1);
        sw.setTelnetEnabled      (vbl.intValue (5) == 1);
        sw.setDeviceAliasMode    (vbl.intValue (6));
        sw.setIvrShowCfg         (vbl.intValue (7));
        sw.setDeviceAliasShowCfg (vbl.intValue (8));
        sw.setSSHEnabled         (vbl.intValue (9) == 1);
        sw.setCfsFeatureOpStatus (vbl.intValue (10));
        sw.setSysCpuUsage        (vbl.intValue (11));
        sw.setSysMemoryUsage     (vbl.intValue (12));
        sw.setDelayLinkEnabled   (vbl.intValue (13) == 1);
        // sysUpTime is in hundredths of a second, so multiplying by 10 gives milliseconds: 360000
        // ticks is 3,600,000 ms, one hour before now. Zone activation times later add to this boot
        // time.
        sw.setSysLastBootTime    (System.currentTimeMillis() - vbl.longValue(14)*10L);

        // The full-length response happens only when the WWN scalar was requested, and its value
        // becomes the WWN only when it is an octet string.
        if (vbl.size() == _MdsSysVars.length) {
            SnmpVar var = vbl.getVb(_MdsSysVars.length-1).getVar();
            if (var.getType() == SnmpVar.STRING)
                sw.setWwn(new Wwn(((SnmpString)var).getValue()));
        }

        sw.setManageable(true, null);

        // N7K switches carry virtual device context information
        if(sw.isN7K()) {
          discoverVdcInfo(sw);
        }

        // An exception here propagates before resetDiscFlag(2), so bit 2 stays set and the step
        // will run again.
        discoverDefaultZoneAttrs(sw);

        sw.resetDiscFlag(2);

        return true;
    }

    /**
     * Walks the six default-zone columns and builds one DefaultZoneAttributes per VSAN, replacing
     * the switch's whole map. Always returns true unless the fetch throws.
     */
    public static boolean discoverDefaultZoneAttrs( SwitchImpl sw ) throws SnmpException {

    	VarBindList vbl = new VarBindList(_DefZoneOids.length);

    	for (int i = 0; i < _DefZoneOids.length; i++) {
    		vbl.add(_DefZoneOids[i]);
    	}

	    // The response is a flat list; the loop below assumes the six columns of one VSAN arrive
	    // back to back.
	    SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);

	    VarBindList rspVbl = rspPdu.getVariables();
	    if (_Log.isTraceEnabled()) {
	        _Log.trace(sw + " discoverDefaultZoneAttrs response=" + rspVbl);
	    }

        Map<Short, DefaultZoneAttributes> zoneAttrs = new HashMap<Short, DefaultZoneAttributes>(5);

        // this response is MIB table. the response does not hold VSAN ID. It is a flat
        // list of individual objects in MIB table. So we need parse the MIB table content
        // and sort out VSAN IDs from OID
        for (int k=0; k<rspVbl.size(); ) {
          // k is advanced inside the body: a valid entry consumes six varbinds, while a null entry
          // moves on by one.
          SnmpVarBind vb = rspVbl.getVb(k);
          if( vb == null || vb.getVar() == null ) {
            k++;
            continue;
          }

          int[] oid = vb.getOid().getValue();
          // The last arc is the VSAN id; for zoneDefaultZoneBehaviour.10 the next five varbinds
          // are read as VSAN 10's read-only, QoS, QoS priority, broadcast and propagation values.
          short vsanId = (short) oid[oid.length - 1];

          DefaultZoneAttributes defZone = new DefaultZoneAttributes();
          defZone._defaultZonePolicy = rspVbl.intValue(k++);
          defZone._readOnly = rspVbl.intValue(k++) == 1;
          defZone._qos = rspVbl.intValue(k++) == 1;
          defZone._qosPriority = rspVbl.intValue(k++);
          defZone._broadcast = rspVbl.intValue(k++) == 1;
          defZone._zonePropagation = rspVbl.intValue(k++);

          zoneAttrs.put(vsanId, defZone);
        }

    	sw.setVsanZoneAttrs(zoneAttrs);

    	return true;

    }

  /**
   * Reads the VDC table on isN7K() switches whose version supports VDCs and stores the VDC id,
   * FCoE capability and MAC. Every failure path marks the switch as non-VDC and returns false.
   */
  public static boolean discoverVdcInfo( SwitchImpl sw ) throws SnmpException {

    // Versions without VDC support clear the VDC fields without any SNMP traffic.
    if (!sw.getBase().isVdcCapableVersion()) {
      if (_Log.isDebugEnabled()) {
        _Log.debug(sw + " skip vdc info discovery and set as non-vdc");
      }
      sw.setVdc(false);
      sw.setVdcId(-1);
      sw.setVdcFCoECapability((short)-1);
      sw.setVdcMacAddress(null);
      return false;
    }

    VarBindList vbl = new VarBindList(_CiscoVdcOids.length);

    for (int i = 0; i < _CiscoVdcOids.length; i++) {
      vbl.add(_CiscoVdcOids[i]);
    }

    SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);

    VarBindList rspVbl = rspPdu.getVariables();
    if (_Log.isTraceEnabled()) {
      _Log.trace(sw + " discoverVdcInfo response=" + rspVbl);
    }

    try {
      // give up when the response does not hold the VDC table
      if (rspVbl.size() < _CiscoVdcOids.length || rspVbl.getVb(0) == null || rspVbl.getVb(0).getVar() == null
              || rspVbl.getVb(0).getVar().isNullType()) {
        if (_Tracer.isDebuggable()) {
          _Tracer.log(Level.DEBUG, sw.getIpAddress() + " cannot get vdcInfo from snmp query");
        }
        return false;
      }

      // the VDC ID is embedded in the SNMP OID as its last index
      int[] oid = rspVbl.getVb(0).getOid().getValue();

      // The VDC id is the last arc of the first column's OID, for example 1 for ciscoVdcName.1.
      int vdcId = oid[oid.length - 1];

      int k = 0;

      // The name and state values are read but not kept; the index still advances so capability,
      // MAC and parent MAC land at positions 2, 3 and 4.
      rspVbl.stringValue(k++);
      rspVbl.intValue(k++);
      short fcoeCapable = (short) rspVbl.intValue(k++);

      String vdcMacStr = rspVbl.stringValue(k++);
      MacAddress vdcMac = new MacAddress(vdcMacStr);

      String parentMacStr = rspVbl.stringValue(k++);
      // The parent MAC is parsed only so that a malformed value throws into the catch below.
      new MacAddress(parentMacStr);

      sw.getBase().setVdc(true);
      sw.setVdcId(vdcId);
      sw.setVdcFCoECapability(fcoeCapable);
      sw.setVdcMacAddress(vdcMac);

      return true;
    }
    catch ( Exception e ) {
      if (_Log.isDebugEnabled()) {
        _Log.debug(sw + " discoverVdcInfo: did not return valid data, cannot discover vdc", e);
      }
      else {
        _Log.warn(sw + " discoverVdcInfo: did not return valid data, cannot discover vdc");
      }

      sw.setVdc(false);
      sw.setVdcId(-1);
      sw.setVdcFCoECapability((short)-1);

      return false;
    }
  }

	/**
	 * Reads the Quail scalars in one Get, plus either the WWN or the revision. Fills
	 * connectivity-unit counts and change times that later steps use as limits.
	 */
	public static boolean discoverQuailInfo(SwitchImpl sw) throws SnmpException {

		SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(_QuailVars.length));
		// All entries but the last are sent unchanged; the last is chosen below.
		for (int i = 0; i < _QuailVars.length-1; i++)
			reqPdu.addNull(_QuailVars[i]);

    // Without a WWN the last scalar is requested, and its value supplies the WWN. With a WWN the
    // revision OID indexed by that WWN is requested instead.
    if (sw.getWwn() == null) {
        reqPdu.addNull(_QuailVars[_QuailVars.length-1]);
    }
    else {
        int[] indices = new int[17];
        byte[] b = sw.getWwn().getValue();
        GenUtil.arraycopy(b, 0, indices, 0, 8);
        indices[16]=1;
        reqPdu.addNull(new SnmpOID(_ConnUnitRevOid, indices));
    }

		SnmpPDU rspPdu = sw.createPeer().send(reqPdu);
		VarBindList vbl = rspPdu.getVariables();

		// Positions 0..5 follow _QuailVars. The unit count limits discoverConnUnits, the
		// name-server entry count gates discoverConnUnitSns, and the module count drives
		// discoverFeModules.
		sw.setNumConnUnits         (vbl.intValue (0));
		sw.setStatusChangeTime     (vbl.longValue(1));
		sw.setConfigChangeTime     (vbl.longValue(2));
		sw.setConnUnitTableChangeTime(vbl.longValue(3));
		sw.setNumSnsEntries        (vbl.intValue (4));
		sw.setNumFeModules         (vbl.intValue (5));

		// the last entry holds either the revision or the WWN
		if (vbl.getVb(6).getOid().startsWith(_ConnUnitRevOid))
			sw.setVersion(vbl.stringValue (6));
		else
			sw.setWwn(new Wwn(vbl.byteValue(6)));

		sw.setManageable(true, null);
		sw.resetDiscFlag(2);

		return true;
	}

	/**
	 * Reads every feature status in one Get, adds the FCoE feature-set status where supported, and
	 * stores the resulting flag array. When FCoE ends up enabled it also sets bit 32768 and reads
	 * the FCoE VLAN map.
	 */
	public static boolean discoverMdsFeatures( SwitchImpl sw ) throws SnmpException {

		VarBindList vbl = new VarBindList(AbstractSwitchBase.NUM_FEATURES);
		// Feature numbers start at 1; the flag for feature n is stored at flags[n-1].
		for (int i = 1; i <= AbstractSwitchBase.NUM_FEATURES; i++)
			vbl.add(_FeatureOid, i);

		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);

		pdu = sw.createPeer().send(pdu);

		vbl = pdu.getVariables();

		boolean[] flags = new boolean[AbstractSwitchBase.NUM_FEATURES];
		for (SnmpVarBind vb : vbl) {
			// The feature number comes from the response OID, not from list position, so varbinds
			// out of order still land in the right slot.
			int featureIndex = vb.getOid().getIndexFromEnd(0) - 1;
			SnmpVar var = vb.getVar();
			if (var == null || var.isNullType()) {
				flags[featureIndex] = false;
			}
			else {
				// Only the value 2 counts as enabled; any other integer leaves the flag false.
				flags[featureIndex] = ((SnmpInt)var).getValue() == 2;
			}
		}

    // The feature-set query is skipped when isN5K() or when the version has no FCoE support, and
    // the FCOE flag then comes only from the per-feature table.
    if (!sw.isN5K() && sw.getBase().isFCoECapableVersion()) {
      // discover FCOE feature set; skipped on N5K
      int fcoeFeatureSetOpStatus = discoverFCoEFeatureSet(sw);

      // -1 from discoverFCoEFeatureSet means the object could not be read, and it is stored as the
      // uninstalled status.
      if (fcoeFeatureSetOpStatus == -1) {
        // if the switch does not support this mib, assume it's uninstalled
        fcoeFeatureSetOpStatus = AbstractSwitchBase.FeatureStatus.uninstalled.value();
      }

      sw.setFCoEFeatureSetStatus(fcoeFeatureSetOpStatus);
      if (fcoeFeatureSetOpStatus == AbstractSwitchBase.FeatureStatus.enabled.value()) {
        flags[AbstractSwitchBase.Feature.FCOE.flag()] = true;
      }
    }

    sw.setFeatureFlags(flags);

    if (_Log.isTraceEnabled()) {
      _Log.trace(sw + " switchFeatures=" + sw.getBase().getFeatureString());
    }

		// Bit 8 is cleared before the FCoE follow-up, so a failure in discoverFCoEVlans propagates
		// with this step already marked done.
		sw.resetDiscFlag(8);
    if (sw.getBase().isFCoEEnabled()) {
      // Bit 32768 is the bit discoverVfcBinding later clears, so setting it schedules VFC binding
      // discovery.
      sw.setDiscFlag(32768);

      discoverFCoEVlans(sw);
    }

		return true;
	}

	/**
	 * Returns the FCoE feature-set status integer, or -1 when the send fails, the value is null or
	 * the answer is for another index. Sends through sw.getPeer() rather than a new peer.
	 */
	public static int discoverFCoEFeatureSet( SwitchImpl sw ) throws SnmpException {
		VarBindList vbl = new VarBindList(1);
		vbl.add(_FeatureSetStatusOid, AbstractSwitchBase.FeatureSet.FCOE.mibIndex());
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
		try {
		  pdu = sw.getPeer().send(pdu);
		}
		catch (Exception ex) {
		  if (_Tracer.isDebuggable()) {
		    _Tracer.log(Level.DEBUG, sw.getIpAddress() + " failed to discoverFCoEFeatureSet: featureSet mib not supported", ex);
		  }
		  return -1;
		}

		vbl = pdu.getVariables();

		if( vbl.size() < 1
        || vbl.get(0).getVar() == null
        || vbl.get(0).getVar().isNullType()) {
      if (_Tracer.isDebuggable()) {
        _Tracer.log(Level.DEBUG, sw.getIpAddress() + " failed to discoverFCoEFeatureSet: featureSet mib not supported:" + vbl);
      }
      return -1;
		}

		int index = vbl.getVb(0).getOid().getIndexFromEnd(0);
		// Guards against an answer whose last arc is not the FCoE index, which is also returned as
		// -1.
		if (index != AbstractSwitchBase.FeatureSet.FCOE.mibIndex()) {
		  return -1;
		}

		// The cast assumes an integer once the null checks above have passed.
		return ((SnmpInt)vbl.get(0).getVar()).getValue();
	}

	/**
	 * Builds a VSAN-to-VLAN map from one GetBulk of the FCoE VLAN state column and stores it on
	 * the switch. Returns at once when FCoE is not enabled.
	 */
	public static void discoverFCoEVlans(SwitchImpl sw) throws SnmpException {

	  if (!sw.getBase().isFCoEEnabled())
	    return;

	  // cfcoeVLanOperState
	  SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, new VarBindList(1));
	  pdu.addNull(_cfcoeVlanOperStateVar);
	  // At most 12 rows come back, so VLAN-VSAN pairs beyond the twelfth are not seen.
	  pdu.setMaxRptr(12);

	  SnmpPDU rspPdu = sw.createPeer().send(pdu);

	  VarBindList rspVbl = rspPdu.getVariables();

	  Map<Short, Short> vlanByVsanMap = new HashMap<Short, Short>(rspVbl.size());

	  for (int i = 0; i < rspVbl.size(); i++) {
	    SnmpVarBind vb = rspVbl.getVb(i);
      SnmpOID oid = vb.getOid();
      // GetBulk continues past the end of the column; the first OID outside it ends the parse.
      if (!oid.startsWith(_cfcoeVlanOperStateVar)) {
          break;
      }
      // The last arc is the VSAN and the one before it the VLAN, so ...cfcoeVLANOperState.100.10
      // maps VSAN 10 to VLAN 100. A later row with the same VSAN overwrites an earlier one.
      short vsanId = (short) oid.getIndexFromEnd(0);
      short vlanId = (short) oid.getIndexFromEnd(1);
      boolean isUp = vb.intValue() == 1;
      vlanByVsanMap.put(vsanId, vlanId);
	  }

	  sw.setVlanByVsanMap(vlanByVsanMap);
	}

	/**
	 * Reads status, port count and serial number of the connectivity unit. It uses an exact Get
	 * when the WWN is known, and otherwise a GetNext that also recovers the WWN. Bit 4 is cleared
	 * in both cases.
	 */
	public static boolean discoverConnUnitInfo( SwitchImpl sw ) throws SnmpException
  {
    // Sixteen arcs: the eight WWN bytes masked to 0..255 followed by eight zeros, left all zero
    // when the WWN is unknown.
    int[] indices = new int[16];
    Wwn wwn = sw.getWwn();
    if (wwn != null) {
      byte[] b = wwn.getValue();
      for (int i = 0; i < 8; i++)
        indices[i] = b[i] & 0xFF;
    }

    int[][] oids;
    // The three hard-coded OIDs are used when the vendor string matches; otherwise the first three
    // conn-unit columns. Both sets are parsed at the same three positions.
    if (sw.getVendor().equals("McData"))
      oids = _McDataConnUnitOids;
    else
      oids = new int[][] { _ConnUnitOids[0], _ConnUnitOids[1], _ConnUnitOids[2] };

    VarBindList vbl = new VarBindList(_ConnUnitOids.length);
    SnmpPDU reqPdu = new SnmpPDU(vbl);
    if (wwn != null) {
      reqPdu.setCommand(SnmpPDU.GET_REQ_MSG);
      for (int i = 0; i < oids.length; i++)
        vbl.add(oids[i], indices);
    }
    else {
      // GetNext on bare columns returns the first row of each, which is how a switch with no WWN
      // finds its own unit.
      reqPdu.setCommand(SnmpPDU.GETNEXT_REQ_MSG);
      for (int i = 0; i < oids.length; i++)
        vbl.add(oids[i]);
    }

    SnmpPDU rspPdu = sw.createPeer().send(reqPdu);
    vbl = rspPdu.getVariables();

    // Each value is used only if its OID is still under the requested OID; otherwise the walk left
    // the table and the value belongs to something else.
    if (vbl.getVb(0).getOid().startsWith(reqPdu.getOid(0))) {
      sw.setConnUnitStatus(vbl.intValue(0));
      if(wwn == null) { // take the WWN from the returned instance index
        byte[] b = new byte[8];
        int[] oid = vbl.getVb(0).getOid().getValue();
        // The row index holds the unit WWN in its first eight of sixteen trailing arcs.
        GenUtil.arraycopy(oid, oid.length-16, b, 0, 8);
        sw.setWwn(new Wwn(b));
      }
    }

    if (vbl.getVb(1).getOid().startsWith(reqPdu.getOid(1)))
      sw.setNumFcPorts(vbl.intValue(1));

    if (vbl.getVb(2).getOid().startsWith(reqPdu.getOid(2)))
       sw.setSerialNumber(vbl.stringValue(2));

    sw.resetDiscFlag(4);

    return true;
  }

	/**
	 * Retrieves all VSANs out of a switch, skip certain kind of VSANs
	 */
    public static boolean discoverVsans(SwitchImpl sw) throws SnmpException {
    	// Bare columns (index 0) walked with GetBulk, bounded by the VSAN count stored by
    	// discoverMdsInfo.
    	SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), buildVbl(_VsanOids, 0), sw.getNumVsanConfigured());
    	VarBindList rspVbl = rspPdu.getVariables();
    	FabricImpl fabric = sw.getFabric();
    	
    	HashMap<Short, VsanImpl> vsansToQuery = new HashMap<Short, VsanImpl>();
    	HashSet<VsanPK> oldVids = new HashSet<VsanPK>();
    	// VSAN keys known before this scan; each one seen again is removed, and the rest are
    	// detached from the switch afterwards.
    	VsanDomain[]    domainIds = sw.getVsanDomains();
    	
        if (domainIds != null && domainIds.length > 0){
            for (int i=0; i < domainIds.length; i++)
                oldVids.add(domainIds[i]._vsanPK);
        }
    	
        VarBindList vwwnVbl = new VarBindList();
    	
        String inVsanStr = fabric.getIncludedVsanList();
        String exVsanStr = fabric.getExcludedVsanList();
        // A null list string gives no ids, and an empty include list means every VSAN passes.
        long[] inVsans = inVsanStr == null ? null : SnmpLongList.parse(inVsanStr);
        long[] exVsans = exVsanStr == null ? null : SnmpLongList.parse(exVsanStr);
        ArrayList<Integer> inVids = new ArrayList<Integer>();
        ArrayList<Integer> exVids = new ArrayList<Integer>();
        
    	for (int i=0; inVsans != null && i<inVsans.length; i++)
    	    inVids.add(new Integer((int)inVsans[i]));
    	for (int i=0; exVsans != null && i<exVsans.length; i++)
    	    exVids.add(new Integer((int)exVsans[i]));
    	
    	// Stride of 12, one row per VSAN; the VSAN id is the last arc of the first column's OID.
    	for (int i=0; i<rspVbl.size(); i+=_VsanOids.length) {
    		SnmpVarBind vb = rspVbl.getVb(i);
    		short vid = (short)vb.getOid().getIndexFromEnd(0);

    		// check inclusion and exclusion list
    		if (  inVids.size() > 0 && (!inVids.contains(new Integer(vid))) )
    		    continue;
    		if ( exVids.size() > 0 && ( exVids.contains(new Integer(vid))) )
                    continue;
    		
    		byte operState = (byte) rspVbl.intValue(i+4);
    		byte[] vwwn = rspVbl.byteValue(i+2);
    		byte[] prinwwn = rspVbl.byteValue(i+3);
            SwitchVersion requiredVersion = new SwitchVersion("5.0(1a)");
            // Built for every row so the 4079 check below can compare against 5.0(1a).
            SwitchVersion thisVersion = new SwitchVersion(sw.getVersion());

    		// Skip VSANs with an empty principal WWN, VSAN 4094, and VSAN 4079 on version 5.0(1a) or later
    		if (GenUtil.isValueFilled(prinwwn, (byte) 0) || vid == 4094 ||
    			prinwwn.length!=8 /* skip WWN with bad length */
    			|| (vid == 4079 && !thisVersion.lessThan(requiredVersion))) {
    			if (_Log.isDebugEnabled()) {
        			_Log.debug(sw.getIpAddress() + " --- toss the isolated or suspended vsan with vid:" + vid + ", prinwwn=" + SnmpString.toHexString(prinwwn) + ", opState=" + operState);
    			}
    			continue;
    		}
    		
    		String vsanName = vb.getVar().toString();
    		
    		// Default a VSAN's name to VSANn if it is blank.
    		if (vsanName == null || vsanName.length() == 0){
    			vsanName = "VSAN" + vid;
    		}
    					
    		short domainId     = (short) rspVbl.intValue(i+1);
    		byte  adminState   = (byte)  rspVbl.intValue(i+5);
    		byte  interop      = (byte)  rspVbl.intValue(i+6);
    		int   mtu          = rspVbl.intValue(i+7);
    		byte  lbType       = (byte)  rspVbl.intValue(i+8);
    		boolean  ioDelivery= rspVbl.intValue(i+9) == 1;
    		int   latency      = rspVbl.intValue(i+10);
    		
    		// The key pairs the VSAN id with its principal WWN, so the same id under another
    		// principal is a separate VSAN object.
    		VsanPK vkey        = new VsanPK(vid, new Wwn(prinwwn));
    		VsanImpl vsan      = fabric.createVsan(vkey, vsanName, adminState, operState, interop, mtu, lbType, ioDelivery, latency);
    		vsan.addSwitch(sw, domainId, new Wwn(vwwn));
    		
    		oldVids.remove(vkey);
    		
    		// only read VSAN WWN for VSANs with interop=4
    		if (interop == 4)
    		    vwwnVbl.add(_VsanWwnOid, vid);
    		
    		// The first switch to report a VSAN becomes its seed, and only the seed queues it for
    		// deeper discovery, so each VSAN is queried once per fabric.
    		if (vsan.getSeed() == null)
    		    vsan.setSeed(sw);
    		if (vsan.getSeed() == sw)
                vsansToQuery.put(vid, vsan);
    		
    		vsan.syncLastScanTime();

                SnmpVar var = rspVbl.getVb(i+11).getVar();  // column 12 holds the FSPF checksum
                // setFspfCheckSum returns true when the checksum differs from the stored one,
                // which is only logged here.
                if (var.getType()==SnmpVar.UINTEGER32 && vsan.setFspfCheckSum(((SnmpUnsignedInt)var).getValue())) {
                    _Log.debug(sw.getIpAddress() + " -- VSAN " + vid + " FSPF checkSum differ");
                }
    	}
    	
    	// remove disappeared VSANs
    	for(VsanPK vpk : oldVids) {
            // VSANs left in oldVids were not reported this time, so this switch is removed from
            // them.
            VsanImpl v = fabric.findVsan(vpk);
            if (v != null) {
                v.removeSwitch(sw);
                if (_Log.isDebugEnabled())
                    _Log.debug(sw.getIpAddress() + " -- VSAN " + vpk._id + "," + vpk._prinSwwn + " disappeared");
            }
        }
    	
    	// collect the VSAN WWN for VSANs with interop = 4
    	if (vwwnVbl.size() != 0) {
    		SnmpPDU req = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vwwnVbl);
    		rspPdu = sw.createPeer().send(req);
    		rspVbl = rspPdu.getVariables();
    		
    		for( Iterator<SnmpVarBind> it = rspVbl.iterator(); it.hasNext(); ){
    			SnmpVarBind vb = it.next();
    			SnmpVar var = vb.getVar();
    			short vid = (short) vb.getOid().getIndexFromEnd(0);
    			VsanDomain vdk = sw.getVsanDomain(vid);
    			
    			if(var.getType()==SnmpVar.STRING && vdk != null){
    				Wwn vwwn = new Wwn(((SnmpString)var).getValue());
    				vdk.setVsanWwn(vwwn);
    			}
    		}
    	}
    	
        // During a running fabric discovery the VSANs go to the fabric worker; otherwise
        // DiscoveryManager runs them directly.
        if (vsansToQuery.size() != 0) {
        	if (fabric.isDiscovering())
			    fabric.getWorker().startVsanWorker(sw, vsansToQuery);
			else
			    DiscoveryManager.getInstance().discoverVsans(vsansToQuery.values());
        }
    	
    	// Bit 16 marks VSAN discovery done for this switch.
    	sw.resetDiscFlag(16);
    	return true;
    }

    /**
     * Reads the FICON address to port mapping when FICON is enabled and the switch
     * has a FICON VSAN; uses the port binding map on 3.0 and later and the older
     * bitmap objects otherwise.
     */
    public static boolean discoverFiconPorts(SwitchImpl sw) throws SnmpException {
    	// Without the FICON feature or a FICON VSAN, bit 128 is cleared and the port range set to
    	// null so stale data does not remain.
    	if (!sw.isFeatureEnabled(AbstractSwitchBase.Feature.FICON.flag()) || !sw.hasFiconVsan()){
            sw.resetDiscFlag(128);
            sw.setFiconPortRange(null);
        	return false;	// ficon not enabled or does not even have a ficon VSAN
        }

      // Versions 3.0 and later use the port-map table; older ones use the six bitmap scalars.
      if (sw.isVersionGreaterThanEqual("3.0")){
          discoverFiconPorts30(sw);
      }else{
          discoverFiconPorts20(sw);
      }

      sw.resetDiscFlag(128);
      return discoverFiconPortRange(sw);
    }

    /**
     * Each 7-byte entry of the port binding map holds the unit type, the FICON
     * address and the ifIndex of the bound port.
     */
    public static void discoverFiconPorts30(SwitchImpl sw) throws SnmpException {
        // This list is reused for the port-map walk once the maximum is known; the PDU below
        // carries its own one-entry list.
        VarBindList vbl = new VarBindList(1);
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
        pdu.addNull(_FiconPortMaxVar);
        pdu = sw.createPeer().send(pdu);
        SnmpVar var = pdu.getVar(0);
        int max = 0;
        
        // The maximum may arrive as a counter or an integer; any other type leaves it 0, and the
        // method returns.
        if (var.getType() == SnmpVar.COUNTER) {
            max = (int)((SnmpCounter)var).getValue();
        } 
        else if (var.getType() == SnmpVar.INTEGER) {
            max = ((SnmpInt)var).getValue();
        }
        
        if (max == 0) {
            return;
        }
		        
        vbl.clear();
        vbl.add(new SnmpVarBind(_FiconPortMapVar));
        // max is used as the GetBulk repetition count for the port map column.
        pdu = SnmpFetch.getBulk(sw.createPeer(), vbl, max);
        vbl = pdu.getVariables();	
        
        FabricImpl fabric = sw.getFabric();
        
        HashMap <Long, EndPortImpl> portByVif = new HashMap<Long, EndPortImpl>();
        
        int imax = vbl.size();
        
        for (int i = 0; i < imax; i++) {
        	byte[] bmap = vbl.byteValue(i);
        	// Rounds the length down to whole seven-byte entries; a 20-byte value gives 14, so two
        	// entries and six leftover bytes that are ignored.
        	int jmax = bmap.length / 7 * 7;
        	for (int j = 0; j < jmax; j += 7) {
        		// first byte of each entry is the unit type
        		int unitType = bmap[j] & 0xFF;
        		// Four bytes starting at offset 2 of the entry hold the ifIndex; 0 marks an empty
        		// entry.
        		int ifIndex = SnmpIntList.bytesToInt(bmap, j+2);
        		if (ifIndex != 0) {
        			FcPortBase fport = sw.findPort(ifIndex);
        			if (fport == null) {
        				_Log.warn(sw.getIpAddress() + " -- can not find ficon port " + ifIndex);
        				continue;
        			}
        			
        			// Byte 1 of the entry is the FICON address, masked so 0x80 gives 128 and not
        			// -128.
        			short ficonAddr = (short) (bmap[j+1] & 0xFF);
        			
        			fport.setFiconAddress(ficonAddr);
        			
        			// Oper modes 2, 3, 6 and 13 put the address on the end ports of the interface;
        			// 4 and 12 put it on the ISL.
        			if (fport.getIfOperMode() == 2 		|| 
        				fport.getIfOperMode() == 3 	|| 
        				fport.getIfOperMode() == 6 	|| 
        				fport.getIfOperMode() == 13 
        			) {
                                    List eps = fabric.findEndPortsBySwitchIfIndex(sw, ifIndex);
                                    if (eps != null) {
                                        for( Iterator it = eps.iterator(); it.hasNext(); ) {
                                            EndPortImpl ep = (EndPortImpl)it.next();
                                            ep.setFiconAddress(ficonAddr);
                                            // Key is the VSAN in the high 32 bits plus the
                                            // ifIndex, for example VSAN 10 and ifIndex 0x01000000
                                            // give 10·2^32 + 16777216, so RNID rows can be matched
                                            // back.
                                            portByVif.put(((long)ep.getVsan() << 32) + ifIndex, ep);
                                        }
                                    }
        			} 
        			else if (fport.getIfOperMode() == 4 ||
        					 fport.getIfOperMode() == 12	
        			) {
        				IslImpl isl = fabric.findIsl(sw, ifIndex);
        				if (isl != null)
        					isl.setFiconAddress(ifIndex, ficonAddr);
        			}
        		}
        	}
        }
        
        // RNID data is fetched only when some end port was found.
        if( portByVif.size()!=0 ){
        	discoverFiconRNIDInfo(sw, portByVif);
        }
        
        return;
    }

    public static void discoverFiconPorts20(SwitchImpl sw) throws SnmpException {
            
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(_FiconPortVars.length));
            for(int i=0; i<_FiconPortVars.length; i++)
                pdu.addNull(_FiconPortVars[i]);
            pdu = sw.createPeer().send(pdu);
            VarBindList vbl = pdu.getVariables();
            
            FabricImpl fabric = sw.getFabric();
            
            HashMap <Long, EndPortImpl> portByVif = new HashMap<Long, EndPortImpl>();
            
            for (int i = 0; i < vbl.size(); i++) {
                byte[] bmap = vbl.byteValue(i);
                // Rounds down to whole six-byte entries, as the newer path does with seven.
                int max = bmap.length/6*6;
                for(int j=0; j<max; j+=6) {
                    // A zero first byte marks an unused entry.
                    if ((bmap[j] & 0xFF) != 0) {
                        // The ifIndex is stored low byte first in bytes 2..5 of the entry
                        int ifIndex = ((bmap[j+5] & 0xFF) << 24)
                                +     ((bmap[j+4] & 0xFF) << 16)
                                +     ((bmap[j+3] & 0xFF) << 8)
                                +     (bmap[j+2] & 0xFF);
                        if( ifIndex!=0 ){
                            // Byte 1 of the entry is the FICON address, as in the newer layout.
                            short ficonAddr = (short) (bmap[j+1] & 0xFF);
                            FcPortBase fport = sw.findPort(ifIndex);
                            if (fport == null) {
                                _Log.warn(sw.getIpAddress() + " -- can not find ficon port " + ifIndex);
                                continue;
                            }
                            fport.setFiconAddress(ficonAddr);
                            
                            if (fport.getIfOperMode() == 2      ||
                                fport.getIfOperMode() == 3     ||
                                fport.getIfOperMode() == 6     ||
                                fport.getIfOperMode() == 13
                            ) {
                                List eps = fabric.findEndPortsBySwitchIfIndex(sw, ifIndex);
                                if (eps != null) {
                                    for( Iterator it = eps.iterator(); it.hasNext(); ) {
                                        EndPortImpl ep = (EndPortImpl)it.next();
                                        ep.setFiconAddress(ficonAddr);
                                        portByVif.put(((long)ep.getVsan() << 32) + ifIndex, ep);
                                    }
                                }
                            } 
                            else if (fport.getIfOperMode() == 4 ||
                                     fport.getIfOperMode() == 12        
                            ) {
                                IslImpl isl = fabric.findIsl(sw, ifIndex);
                                if (isl != null)
                                    isl.setFiconAddress(ifIndex, ficonAddr);
                            }                   
                        }   
                    }
                }
            }
            
            // The RNID follow-up is the same as in discoverFiconPorts30.
            if( portByVif.size()!=0 ){
            	discoverFiconRNIDInfo(sw, portByVif);
            }
            
            return;
        }

    /**
     * Fetches the RNID columns for each end port in the map and stores an FcPortRNIDInfo on the
     * ones that answer.
     */
    public static void discoverFiconRNIDInfo(SwitchImpl sw, HashMap<Long, EndPortImpl> portByVif) throws SnmpException {
    	VarBindList vbl = new VarBindList(_FcIfRNIDOids.length*portByVif.size());
    	
    	for( Long l : portByVif.keySet() ){
            long vif = l.longValue();
            // The row index is ifIndex then VSAN: the low 32 bits of the key first, then the high
            // 32 bits.
            int[] index = new int[]{(int)(vif & 0xffffffffl), (int)(vif >> 32)};
            for(int i=0; i<_FcIfRNIDOids.length; i++)
                vbl.add(_FcIfRNIDOids[i], index);
    	}
    	
    	SnmpPDU rspPdu = SnmpFetch.get(sw.createPeer(), vbl);
    	VarBindList rspVbl = rspPdu.getVariables();
    	// Stride of eight; the key is rebuilt from the last arc (VSAN) and the second-to-last
    	// (ifIndex), matching how it was built above.
    	for(int i=0; i < rspVbl.size(); i += _FcIfRNIDOids.length) {
            SnmpOID   oid = rspVbl.getVb(i).getOid();
            long vif      = (((long)oid.getIndexFromEnd(0)) << 32) + oid.getIndexFromEnd(1);
            EndPortImpl ep = portByVif.get(vif);
            if( ep!=null ){
                ep.setFiconRNIDInfo(
                    new FcPortRNIDInfo(
                        (byte)   rspVbl.intValue(i), 
                        rspVbl.stringValue(i+1),
                        rspVbl.stringValue(i+2),
                        rspVbl.stringValue(i+3),
                        rspVbl.stringValue(i+4),
                        rspVbl.stringValue(i+5),
                        (byte)   rspVbl.intValue(i+6),
                        rspVbl.intValue(i+7)
                    )
                );
            }
    	}
    }

    /**
     * Checks whether entLastChangeTime or the active supervisor has changed, and records
     * the standby supervisor state.
     */
    public static boolean isHardwareInventoryChanged(SwitchImpl sw) throws SnmpException {
    	// Returns true when the entity change time or the active supervisor changed since the last
    	// call, and always records the standby state.
    	boolean changed = false;
    	VarBindList vbl = new VarBindList(_EntChgChkVars.length);
        for(int i=0; i<_EntChgChkVars.length; i++)
            vbl.add(new SnmpVarBind(_EntChgChkVars[i]));
            
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
        pdu = sw.createPeer().send(pdu);
        
        vbl = pdu.getVariables();
        long chgTime = vbl.longValue(0);
        // The cached time on the switch is updated here, so a second call with no change returns
        // false.
        if (sw._entLastChangeTime != chgTime) {
            sw._entLastChangeTime = chgTime;
            changed = true;
        }
        // setActiveSupPhysicalIndex returns true when the stored index changes.
        if( sw.setActiveSupPhysicalIndex(vbl.intValue(1)) )
            changed = true;
        sw.setStandbySupState(vbl.intValue(2));
            
        return changed;
    }

    /**
     * Reads the status of the known cards, power supplies and fans from the device
     * and updates the inventory.
     */
    public static void updateHardwareInventoryStatus(SwitchImpl sw) throws SnmpException {
    	// Refreshes the status columns of cards, power supplies and fans already in the inventory
    	// with one Get, then sends each group's values to InventoryManager.
    	InventoryManager im = InventoryManager.getInstance();
    	
    	VarBindList vbl = new VarBindList(10);
        // Seven varbinds per card, five per power supply and one per fan, each indexed by the
        // physical index.
        for( Card card : im.findCards(sw.getSwitchPK()) ){
            int phyIndex = card.getPhysicalIndex();
            for(int i=0; i<_CiscoCardOids.length; i++)
            	vbl.add(_CiscoCardOids[i], phyIndex);
        }
        for( PowerSupply ps : im.findPowerSupplies(sw.getSwitchPK()) ){
            int phyIndex = ps.getPhysicalIndex();
            for(int i=0; i<_CiscoPowerOids.length; i++)
            	vbl.add(_CiscoPowerOids[i], phyIndex);
        }
        for( HwInventoryComponent fan : im.findFans(sw.getSwitchPK()) ){
            int phyIndex = fan.getPhysicalIndex();
            vbl.add(_CiscoFanOid, phyIndex);            
	}
        // No known components means no request.
        if (vbl.size() == 0)
            return;

        SnmpPDU rspPdu = SnmpFetch.get(sw.createPeer(), vbl);
        vbl =  rspPdu.getVariables();
        // The parse follows request order: the prefix of a group's first varbind picks the branch,
        // which then moves i over the rest of that group.
        for( int i=0; i<vbl.size(); i++ ){
            SnmpOID oid = vbl.getVb(i).getOid();
            int phyIndex   = oid.getIndexFromEnd(0);
            // A card's sixth column has the same OID as the power-supply test, so the card branch
            // must take all seven entries or that column would be read as a new power-supply
            // group.
            if( oid.startsWith(_CiscoCardOids[0]) ){
            	int adminStatus      	= vbl.intValue(i);
            	int operStatus          = vbl.intValue(++i);
            	// Oper status is read twice from one varbind: as a number and as its enum text.
            	String statusDescr      = vbl.enumValue(i);
            	String resetReason      = vbl.stringValue(++i);
            	long chgTime            = vbl.longValue(++i);
            	int powerAdminStatus    = vbl.intValue(++i);
                int powerOperStatus     = vbl.intValue(++i);
                int current             = vbl.intValue(++i);
            	im.updateCardStatus(sw.getSwitchPK(), phyIndex, adminStatus, operStatus, statusDescr, 
	                           resetReason, chgTime, powerAdminStatus, powerOperStatus, current);
            } 
            else if( oid.startsWith(_CiscoPowerOids[0]) ){
            	String statusDescr  = vbl.enumValue(i);
            	int mode            = vbl.intValue(++i);
            	int availCur        = vbl.intValue(++i);
            	int drawnCur        = vbl.intValue(++i);
            	String units        = vbl.stringValue(++i);
                im.updatePowerSupplyStatus(sw.getSwitchPK(), phyIndex, statusDescr, mode, availCur, drawnCur, units);
            }
            else if( oid.startsWith(_CiscoFanOid) ){
            	String statusDescr = vbl.enumValue(i);
                im.updateStatus(sw.getSwitchPK(), phyIndex, statusDescr);
            }
        }

    }

	/**
	 * Scans entity classes to find the chassis, modules, power supplies and fans, fetches their
	 * entity and status columns in one Get, and writes them to the inventory. Rows not seen again
	 * are deleted, then the FEX inventory is refreshed.
	 */
	public static boolean discoverHardwareInventory(SwitchImpl sw) throws SnmpException {
		// 0 means no chassis row was found, and the chassis columns are then not requested.
		int chassisIndex = 0;
		IntArray cardPhyIndices = new IntArray(15);
		IntArray powerPhyIndices = new IntArray(4);
		IntArray fanPhyIndices = new IntArray(4);

		/**
		 * The code below finds the physical indexes of modules,
		 * power supplies, fans and the chassis; it collects only the
		 * physical indexes of each component, no further information.
		 */
		// create the SNMP PDU (GetBulkRequest)
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG,new VarBindList(1));
		pdu.addNull(new SnmpOID(_EntityOids[0]));
		
		if (sw.isN7K()) {
			// The repetition count caps how many entity rows are scanned: 64 on isN7K() devices,
			// 46 otherwise.
			pdu.setMaxRptr(64);
		} else {
			pdu.setMaxRptr(46);
		}

		pdu = sw.createPeer().send(pdu);

		// inspect the returned PDU
		VarBindList vbl = pdu.getVariables();
		int max =vbl.size();
		
		/**
		 * inspecting the pdu that is retrieved
		 */
		for (int i=0; i<max; i++) {
			SnmpVarBind vb = vbl.getVb(i);
			// The first OID outside the class column ends the scan.
			if (!vb.getOid().startsWith(_EntityOids[0]))
				break;
			int phyIndex = vb.getOid().getIndexFromEnd(0);
			if (vb.getVar() == null || vb.getVar() instanceof SnmpNull)
				continue;
			int type = ((SnmpInt) vb.getVar()).getValue();
			if (type == HwInventoryType.CHASSIS.value()) {
				chassisIndex = phyIndex;
			} else if (type == HwInventoryType.POWERSUPPLY.value()) {
				powerPhyIndices.add(phyIndex);
			} else if (type == HwInventoryType.FAN.value()) {
				fanPhyIndices.add(phyIndex);
			} else if (type == HwInventoryType.MODULE.value()) {
				cardPhyIndices.add(vb.getOid().getIndexFromEnd(0));
			} else if (type == HwInventoryType.PORT.value()) {
				break;				
			}
		}

		// send a 2nd query to get all info about the chassis, modules, fans, and
		// power supplies.
		vbl = new VarBindList(cardPhyIndices.size() * _EntityOids.length + 4);

		// first, the chassis
		if (chassisIndex != 0) {
			for (int j=0; j<_EntityOids.length; j++)
				vbl.add(_EntityOids[j], chassisIndex);
			vbl.add(_CiscoChassisOid, chassisIndex);
		}

		// add all the modules
		if (cardPhyIndices.size() != 0) {
			int cardCount = cardPhyIndices.size();
			for (int i=0; i<cardCount; i++) {
				int phyIndex = cardPhyIndices.get(i);
				int j;
				for (j=0; j<_EntityOids.length; j++)
					vbl.add(_EntityOids[j], phyIndex);
				// Each module group is 11 entity columns plus the 7 card columns, 18 varbinds.
				for (j=0; j<_CiscoCardOids.length; j++)
					vbl.add(_CiscoCardOids[j], phyIndex);
			}
		}

		// add all the power supplies
		if (powerPhyIndices.size() != 0) {
			int powerCount = powerPhyIndices.size();
			for (int i=0; i<powerCount; i++) {
				int phyIndex = powerPhyIndices.get(i);
				int j;
				for (j=0; j<_EntityOids.length; j++)
					vbl.add(_EntityOids[j], phyIndex);
				// Each power-supply group is 11 plus 5 columns, 16 varbinds.
				for (j=0; j<_CiscoPowerOids.length; j++)
					vbl.add(_CiscoPowerOids[j], phyIndex);
			}
		}

		// add all the fans
		if (fanPhyIndices.size() != 0) {
			int fanCount = fanPhyIndices.size();
			for (int i=0; i<fanCount; i++) {
				int phyIndex = fanPhyIndices.get(i);
				for (int j=0; j<_EntityOids.length; j++)
					vbl.add(_EntityOids[j], phyIndex);
				// Each fan group is 11 plus 1 column, 12 varbinds.
				vbl.add(_CiscoFanOid, phyIndex);
			}
		}


		SnmpPDU rspPdu = SnmpFetch.get(sw.createPeer(), vbl);
		if (rspPdu == null) return true;

		VarBindList rspVbl = rspPdu.getVariables();
		InventoryManager im = InventoryManager.getInstance();
		
		// keys (slot ids / physical indexes) known before discovering;
		// whatever is not found again is deleted afterwards
		Set<Integer> preCardSlots = im.findCardSlotIds(sw.getSwitchPK());
		Set<Integer> preFanSlots = im.findFanSlotIds(sw.getSwitchPK());
		Set<Integer> prePowerPhyIndexes = im.findPowerSupplyPhyIndexes(sw.getSwitchPK());
		int standbySup = -1;
		boolean hasModuleChange = false;

		// convert the resutls into objects, and persist them
		for (int i=0; i<rspVbl.size(); i++) {
			//index
			int phyIndex = rspVbl.getVb(i).getOid().getIndexFromEnd(0);

			//class
			int classType = rspVbl.intValue(i++);
			
			//relPos
			int relPos = rspVbl.intValue(i++);
			int[] vendorType = null;

			//vendortype
			int[] oid = ((SnmpOID) rspVbl.getVb(i++).getVar()).getValue();
			// The first six arcs are dropped, so 1.3.6.1.4.1.9.12.3.1.9.53.254 becomes
			// {9,12,3,1,9,53,254}; a shorter OID leaves vendorType null.
			if (oid != null && oid.length > 6) {
				vendorType = new int[oid.length - 6];
				System.arraycopy(oid, 6, vendorType, 0, vendorType.length);
			}

			//name
			String name = rspVbl.stringValue(i++);

			//hw rev
			String hwVer = rspVbl.stringValue(i++);

			//fw rev
			String fwVer = rspVbl.stringValue(i++);

			//sw rev
			String swVer = rspVbl.stringValue(i++);

			//serial
			String serialNo = ((SnmpString) rspVbl.get(i++).getVar()).toString();

			//mfg name
			String mfg = rspVbl.stringValue(i++);

			//model
			String model = ((SnmpString) rspVbl.get(i++).getVar()).toString();

			//asset id
			String assetId = rspVbl.stringValue(i);
			
			// Placeholder text for classes that do not report it.
			String statusDescr = "n/a";
			String secSerialNum = "n/a";
			/**
			 * module entries
			 */
			if (classType == HwInventoryType.MODULE.value()) {
				//admin state
				i++;
				int adminStatus = rspVbl.intValue(i);

				//oper state
				i++;
				int operStatus = rspVbl.intValue(i);

				//status description, taken from the oper state
				statusDescr = rspVbl.enumValue(i);
				
				//last reset reason
				i++;
				String resetReason = rspVbl.stringValue(i);
				
				//last time changed
				i++;
				long chgTime = rspVbl.longValue(i);
				
				//pw admin state
				i++;
				int powerAdminStatus = rspVbl.intValue(i);
				
				//pw oper state
				i++;
				int powerOperStatus = rspVbl.intValue(i);
				
				//current
				i++;
				int current = rspVbl.intValue(i);

				// if this is a FEX module, get its real fex id by its parent
		        // physical index.
		        int fexId = NexusEntityMibHelper.getFexIdByPhyIndex(phyIndex);
		        if (fexId != -1)
		        	relPos = fexId;

				Card card = im.createCard(sw.getSwitchPK(), relPos,
						phyIndex, vendorType, name, hwVer, fwVer, swVer,
						serialNo, model, mfg, assetId, adminStatus,
						operStatus, statusDescr, resetReason, chgTime,
						powerAdminStatus, powerOperStatus, current);
				hasModuleChange = true;
				// Cards are keyed by slot, so the slot is taken out of the leftover set.
				preCardSlots.remove(relPos);
				// The active supervisor sets the switch version from its software revision; any
				// other supervisor slot is recorded as standby.
				if (card.hasSup()) {
					if (phyIndex == sw.getActiveSupPhysicalIndex()) {
						sw.setVersion(card.getSoftwareRevision());
					} else {
						standbySup = relPos;
					}
				}
			}
			/**
			 * power supply entries
			 */
			else if (classType == HwInventoryType.POWERSUPPLY.value()) {				
				//operation status
				i++;
				statusDescr = rspVbl.enumValue(i);
				
				//mode
				i++;
				int mode = rspVbl.intValue(i);
				
				//driver available
				i++;
				int availCur = rspVbl.intValue(i);
				
				//current drawn
				i++;
				int drawnCur = rspVbl.intValue(i);
				
				//units multipler
				i++;
				String units= rspVbl.stringValue(i);
				
		        NexusEntityMibHelper.getFexIdByPhyIndex(phyIndex);
				im.createPowerSupply(sw.getSwitchPK(), relPos, phyIndex,
						name, vendorType, hwVer, fwVer, swVer, 
						serialNo, mfg, model, assetId, statusDescr, mode,
						drawnCur, availCur, units);
				// Power supplies are tracked by physical index, not slot.
				prePowerPhyIndexes.remove(phyIndex);
			}else {
				if (classType == HwInventoryType.FAN.value()) {
					// fan state
					i++;
					statusDescr = rspVbl.enumValue(i);
					// Fans are tracked by slot.
					preFanSlots.remove(relPos);
				} else if (classType == HwInventoryType.CHASSIS.value()) {
					// The chassis group's twelfth entry is the second serial number; the chassis
					// serial becomes the switch serial, and a known model sets the platform type.
					i++;
					secSerialNum = rspVbl.stringValue(i);
					if (serialNo != null)
						sw.setSerialNumber(serialNo);
	
					//update model and device platform type in S_SWITCH
					if(model != null && model.length() > 0) {
						PlatformType platform = PlatformType.getTypeByDeviceKey(model);
						if(platform != PlatformType.UNKNOWN)
							sw.setPlatform(platform);
					}
				}
	
				// Chassis, fans and any other class are stored as generic components.
				im.createHwComponent(sw.getSwitchPK(), phyIndex, name,
						vendorType, classType, relPos, hwVer, fwVer, swVer,
						serialNo,mfg, model, assetId, statusDescr,secSerialNum);
			}
		}
		// -1 when no standby supervisor was seen.
		sw.setStandbySupSlot(standbySup);
		for(Integer slotId: preCardSlots) {
			im.deleteCard(sw.getSwitchPK(), slotId);
			// A removed card also counts as a module change, so checkCards runs.
			hasModuleChange = true;
		}
		for(Integer slotId: preFanSlots) {
			im.deleteFan(sw.getSwitchPK(), slotId);
		}
		for(Integer slotId: prePowerPhyIndexes) {
			im.deletePowerSupply(sw.getSwitchPK(), slotId);
		}
		if (hasModuleChange) {
			sw.checkCards();
		}
		
		// discover FEX hardware inventory
		discoverFexHwEntities(sw);
		
		return true;
	}

	/**
	 * discover all hardware entities details, e.g. chassis, module, power and fan, for all attached FEXs
	 * @param sw the switch whose FEXs are discovered
	 * @return true if FEX hardware entities were read, false otherwise
	 * @throws SnmpException
	 */
	public static boolean discoverFexHwEntities(SwitchImpl sw) throws SnmpException {
		// The FEX inventory step needs a switch and a peer; a null switch is a caller error.
		if (sw == null) throw new IllegalArgumentException("Invalid Ethernet switch:" + sw);
		if (sw.getPeer() == null) return false;
		
		SwitchVersion swRev = new SwitchVersion(sw.getVersion());
		Map<Integer, String> chassisMap = null;
		// Only isN5K, isN6K, isN7K and isUCS devices are asked for FEX chassis; any other switch
		// returns false below.
		if (sw.isN5K() || sw.isN6K() || sw.isN7K() || sw.isUCS()) {
			// 1. get the chassis physical indexes for all online fexs
			chassisMap = getFexChassisIndex(sw.getPeer(), swRev);
		}
		int[] fexIds = null;
		if (chassisMap != null) {
			fexIds = new int[chassisMap.entrySet().size()];
			int i = 0;
			for (Map.Entry<Integer, String> ent: chassisMap.entrySet()) {
				fexIds[i++] = ent.getKey();
			}
		}
		
		if (fexIds == null) return false;
	
		// check existing recods in database. 
		InventoryManager im = InventoryManager.getInstance();
		// Existing FEX records keyed by physical index; each one seen is removed, and the rest are
		// deleted at the end.
		Map<Integer, HwInventoryComponent> oldChassisMap = im.findFexChassisInMap(sw.getSwitchPK());
		Map<Integer, Card> oldCardMap = im.findFexCardInMap(sw.getSwitchPK());
		Map<Integer, HwInventoryComponent> oldFanMap = im.findFexFanInMap(sw.getSwitchPK());
		Map<Integer, PowerSupply> oldPowerMap = im.findFexPowerInMap(sw.getSwitchPK());
				
		// 2. get the index list for (chassis, modules, power supplies, fans)
		Map<HwInventoryType, List<Integer>> indexMap = CdpSnmpAdapter.getFexEntityIndexMap(sw.getPeer(), fexIds, 
				(new HwInventoryType[]{HwInventoryType.CHASSIS, HwInventoryType.MODULE, HwInventoryType.POWERSUPPLY, HwInventoryType.FAN}), 
				sw.getPlatformType(), swRev);
		// No FEX entities means every old FEX record is deleted and false is returned.
		if (indexMap == null || indexMap.size() == 0) {
			// no entity found on the FEXs, so delete all old entries
			for(Integer phyIndex: oldChassisMap.keySet()) {
				im.deleteFexChassis(sw.getSwitchPK(), phyIndex);
			}
	
			// modules((line cards, fabric cards, optical cards)
			for(Integer phyIndex: oldCardMap.keySet()) {
				im.deleteFexCard(sw.getSwitchPK(), phyIndex);
			}
	
			// Fan
			for(Integer phyIndex: oldFanMap.keySet()) {
				im.deleteFexFan(sw.getSwitchPK(), phyIndex);
			}
	
			// Power 
			for(Integer phyIndex: oldPowerMap.keySet()) {
				im.deleteFexPower(sw.getSwitchPK(), phyIndex);
			}
			return false;
		}
		
		
		// 3. get hw inventory by type
		Map<HwInventoryType, List<Map>> hwMap = CdpSnmpAdapter.getEntityFullInfo(sw.getPeer(), indexMap);
		if (hwMap == null || hwMap.size() == 0) {
			// no entity found on the FEXs, so delete all old entries
			for(Integer phyIndex: oldChassisMap.keySet()) {
				im.deleteFexChassis(sw.getSwitchPK(), phyIndex);
			}
	
			// modules((line cards, fabric cards, optical cards)
			for(Integer phyIndex: oldCardMap.keySet()) {
				im.deleteFexCard(sw.getSwitchPK(), phyIndex);
			}
	
			// Fan
			for(Integer phyIndex: oldFanMap.keySet()) {
				im.deleteFexFan(sw.getSwitchPK(), phyIndex);
			}
	
			// Power 
			for(Integer phyIndex: oldPowerMap.keySet()) {
				im.deleteFexPower(sw.getSwitchPK(), phyIndex);
			}
			return false;
		}
		
		// 4. chassis
		List<Map> entList = hwMap.get(HwInventoryType.CHASSIS);
		HwInventoryComponent chassis = null;
		if (entList != null && entList.size() > 0) {
			for (Map entMap: entList) {
				// Each parsed component with a physical index is taken out of the delete set; null
				// results from parse errors are skipped and stay in it.
				chassis = parseHwComponent(sw, HwInventoryType.CHASSIS, null, entMap, true, true, true);
				if (chassis == null) continue;
	
				oldChassisMap.remove(chassis.getPhysicalIndex());
			}
		} 
		
		// modules((line cards, fabric cards, optical cards)
		entList = hwMap.get(HwInventoryType.MODULE);
		if (entList != null && entList.size() > 0) {
			for (Map entMap: entList) {
				Card card = (Card)parseHwComponent(sw, HwInventoryType.MODULE, null, entMap, true, true, true);
				if (card == null) continue;
				
				oldCardMap.remove(card.getPhysicalIndex());
			}
		} 
	
		// Power 
		entList = hwMap.get(HwInventoryType.POWERSUPPLY);
		if (entList != null && entList.size() > 0) {
			for (Map entMap: entList) {
				PowerSupply ps = (PowerSupply)parseHwComponent(sw, HwInventoryType.POWERSUPPLY, null, entMap, true, true, true);
				if (ps == null) continue;
				
				oldPowerMap.remove(ps.getPhysicalIndex());
			}
		} 
	
		// Fan
		entList = hwMap.get(HwInventoryType.FAN);
		if (entList != null && entList.size() > 0) {
			for (Map entMap: entList) {
				HwInventoryComponent fan = parseHwComponent(sw, HwInventoryType.FAN, null, entMap, true, true, true);
				if (fan == null) continue;
	
				oldFanMap.remove(fan.getPhysicalIndex());
			}
		} 
	
		
		// 5. any left records in old entity maps should be marked DELETED for current discovery
		// chassis
		for(Integer phyIndex: oldChassisMap.keySet()) {
			// Whatever was not seen in this scan is deleted.
			im.deleteFexChassis(sw.getSwitchPK(), phyIndex);
		}
	
		// modules((line cards, fabric cards, optical cards)
		for(Integer phyIndex: oldCardMap.keySet()) {
			im.deleteFexCard(sw.getSwitchPK(), phyIndex);
		}
	
		// Fan
		for(Integer phyIndex: oldFanMap.keySet()) {
			im.deleteFexFan(sw.getSwitchPK(), phyIndex);
		}
	
		// Power 
		for(Integer phyIndex: oldPowerMap.keySet()) {
			im.deleteFexPower(sw.getSwitchPK(), phyIndex);
		}
		
		return true;
	}

	/**
	 * Turns one entity map from CdpSnmpAdapter into an inventory record of the requested type,
	 * creating it when hwComp is null and hasCommon is true, or updating its status otherwise.
	 * Returns null on an empty map, an out-of-range slot, a class mismatch or any exception.
	 */
	private static HwInventoryComponent parseHwComponent(SwitchImpl sw, HwInventoryType entType, HwInventoryComponent hwComp, Map entMap, boolean detailed, boolean hasCommon, boolean isFex) {
		if(entMap != null && entMap.size() >=1) {
			InventoryManager im = InventoryManager.getInstance();
			
			PlatformType swType = sw.getBase().getPlatformType();
			// The OS family decides how a module's slot id is computed below.
			boolean isNxOS = PlatformType.isMdsSwitch(swType) || (PlatformType.isNexusSwitch(swType)&&(swType != PlatformType.UCS6K));
			boolean isIOS = PlatformType.isTypeOf (swType, PlatformType.CAT);

			try	{	
				// The physical index key must exist; if it is missing the resulting exception is
				// caught and null is returned.
				int phyIndex = ((Integer)entMap.get("entPhysicalIndex")).intValue();
				String name = null, hwVer = null, fwVer = null, swVer = null;
				String serialNo = null, mfg = null, model = null, assetId = null;
				int[] vendorType = null;
				int relPos = -1;
				int classType = -1;
				int containedPos = -1;

				if (hasCommon) {
					name = (String)entMap.get(CdpSnmpAdapter.EntTable_MibCmds[3]);
					hwVer = (String)entMap.get(CdpSnmpAdapter.EntTable_MibCmds[4]);
					fwVer = (String)entMap.get(CdpSnmpAdapter.EntTable_MibCmds[5]);
					swVer = (String)entMap.get(CdpSnmpAdapter.EntTable_MibCmds[6]);
					serialNo = (String)entMap.get(CdpSnmpAdapter.EntTable_MibCmds[7]);
					mfg = (String)entMap.get(CdpSnmpAdapter.EntTable_MibCmds[8]);
					model = (String)entMap.get(CdpSnmpAdapter.EntTable_MibCmds[9]);
					assetId = (String)entMap.get(CdpSnmpAdapter.EntTable_MibCmds[10]);
					vendorType = (int[])entMap.get(CdpSnmpAdapter.EntTable_MibCmds[2]);
					containedPos = (Integer)entMap.get(CdpSnmpAdapter.EntTable_MibCmds[11]);
					relPos = (Integer)entMap.get(CdpSnmpAdapter.EntTable_MibCmds[1]);
					// A negative relative position is stored as 0.
					if(relPos < 0) relPos = 0;		
					classType = (Integer)entMap.get(CdpSnmpAdapter.EntTable_MibCmds[0]);					
					// A map whose class differs from the requested type is rejected through the
					// catch block.
					if (classType != entType.value()) {
						throw new Exception("HW class type does not match");
					}

				}
				if(entType == HwInventoryType.MODULE) { //Module/Card							
					Card card = (Card)hwComp;
					if (detailed) {
						int adminStatus = ((Integer)entMap.get(CdpSnmpAdapter.Module_MibCmds[0])).intValue();
						int operStatus  = ((Integer)entMap.get(CdpSnmpAdapter.Module_MibCmds[1])).intValue();
						
						// The status text comes from the oper-status key with "_strValue" added.
						String statusDescr = (String)entMap.get(CdpSnmpAdapter.Module_MibCmds[1]+"_strValue");
						if (statusDescr == null || statusDescr.length() ==0) {						
							statusDescr = "n/a";
						}
						
						String resetReason = (String)entMap.get(CdpSnmpAdapter.Module_MibCmds[2]);
						long chgTime = (Long)entMap.get(CdpSnmpAdapter.Module_MibCmds[3]);
						int powerAdminStatus  = ((Integer)entMap.get(CdpSnmpAdapter.Module_MibCmds[4])).intValue();
						int powerOperStatus  = ((Integer)entMap.get(CdpSnmpAdapter.Module_MibCmds[5])).intValue();
						int current  = ((Integer)entMap.get(CdpSnmpAdapter.Module_MibCmds[6])).intValue();	
						String descr = (String)entMap.get(CdpSnmpAdapter.Module_MibCmds[7]);

						// slot id comes from the relative position, offset by the container position on IOS
						int slotId = -1;
						// NX-OS uses the relative position as the slot, and IOS uses contained
						// position minus relative position; for example 5 and 2 give slot 3. Any
						// other family leaves -1, and null is returned.
						if (isNxOS) {
							slotId = relPos;
						} else if (isIOS) {
							slotId = containedPos - relPos;
						}
							
						// skip entries whose slot is outside the platform's slot range
						if(slotId == -1) return null;
						// isN7K platforms accept slots up to 24, N9K and N1KV any slot, and all
						// other platforms up to 20.
						if(slotId > 24 && swType == PlatformType.N7K) return null;
						if(slotId > 20 && (swType != PlatformType.N9K && swType != PlatformType.N1KV && swType != PlatformType.N7K)) return null;
							
						if(card == null && hasCommon) {
							if (isFex) {
								card = im.createFexCard(sw.getSwitchPK(), phyIndex, vendorType, name, hwVer, fwVer, swVer, serialNo, model, mfg, assetId, adminStatus, operStatus, statusDescr, resetReason, chgTime, powerAdminStatus, powerOperStatus, current);
							} else {
								card = im.createCard(sw.getSwitchPK(), slotId, phyIndex, vendorType, name, hwVer, fwVer, swVer, serialNo, model, mfg, assetId, adminStatus, operStatus, statusDescr, resetReason, chgTime, powerAdminStatus, powerOperStatus, current);
							}
						} else {
							im.updateCardStatus(sw.getSwitchPK(), phyIndex, adminStatus, operStatus, statusDescr, resetReason, chgTime, powerAdminStatus, powerOperStatus, current);
						}
						if (descr != null) {
							card.setPhysicalDescr(descr);
						}

						// When the switch has no database id yet but the component has one, the
						// component is asked to update its switch link.
						if(sw.getDBID() == 0 && card.getDBID() != 0) {
							card.updateSwitch();
						}

					}
					return card;				
				}
				else if(entType == HwInventoryType.POWERSUPPLY) { //Power supply
					PowerSupply ps = (PowerSupply)hwComp;
					if (detailed) {
						String operStatus = (String)entMap.get(CdpSnmpAdapter.Power_MibCmds[0]);
                        String powerUnit = (String)entMap.get(CdpSnmpAdapter.Power_MibCmds[4]);
						int rdMode = ((Integer)entMap.get(CdpSnmpAdapter.Power_MibCmds[1])).intValue();
						int availCur  = ((Integer)entMap.get(CdpSnmpAdapter.Power_MibCmds[2])).intValue();
						int drawnCur  = ((Integer)entMap.get(CdpSnmpAdapter.Power_MibCmds[3])).intValue();
							
						if(ps == null && hasCommon) {
							if (isFex) {
								ps = im.createFexPower(sw.getSwitchPK(), relPos, phyIndex, name, vendorType, hwVer, fwVer, swVer, serialNo, mfg, model, assetId, operStatus, rdMode, drawnCur, availCur, powerUnit);
							} else {
								ps = im.createPowerSupply(sw.getSwitchPK(), relPos, phyIndex, name, vendorType, hwVer, fwVer, swVer, serialNo, mfg, model, assetId, operStatus, rdMode, drawnCur, availCur, powerUnit);
							}
						} else {
							// An existing power supply only gets its status updated.
							im.updatePowerSupplyStatus(sw.getSwitchPK(), phyIndex, operStatus, rdMode, drawnCur, availCur, powerUnit);						
						}					
					}
					if(sw.getDBID() == 0 && ps.getDBID() != 0) {
						ps.updateSwitch();
					}

					return ps;
				}
				else if(entType == HwInventoryType.FAN) {
					HwInventoryComponent fan = hwComp;
					if (detailed) {
						String operStatus = (String)entMap.get(CdpSnmpAdapter.Fan_MibCmds[0]);

						if(fan == null && hasCommon) {
							if (isFex) {
								fan = im.createFexFan(sw.getSwitchPK(), phyIndex, name, vendorType, relPos, hwVer, fwVer, swVer, serialNo, mfg, model, assetId, operStatus);
							} else {
								fan = im.createFan(sw.getSwitchPK(), phyIndex, name, vendorType, relPos, hwVer, fwVer, swVer, serialNo, mfg, model, assetId, operStatus);
							}
						} else {						
							im.updateStatus(sw.getSwitchPK(), phyIndex, operStatus);					
						}
					}

					if(sw.getDBID() == 0 && fan.getDBID() != 0) {
						fan.updateSwitch();
					}

					return fan;
				}
				else if(entType == HwInventoryType.CHASSIS) { //Chassis        
					HwInventoryComponent chassis = hwComp;
					if (detailed) {
						String secSerialNum = (String)entMap.get("ceEntPhysicalSecondSerialNum");
						if(secSerialNum == null || secSerialNum.length() == 0) {
							secSerialNum = "n/a";
						}

						// A chassis is only created, never updated, so an existing one is returned
						// unchanged.
						if(chassis == null && hasCommon) {
							if (isFex) {
								chassis = im.createFexChassis(sw.getSwitchPK(), phyIndex, name, vendorType, relPos, hwVer, fwVer, swVer, serialNo, mfg, model, assetId, "n/a", secSerialNum);
							} else {
								chassis = im.createChassis(sw.getSwitchPK(), phyIndex, name, vendorType, relPos, hwVer, fwVer, swVer, serialNo, mfg, model, assetId, "n/a", secSerialNum);
							}
						}
					}
					
					if(sw.getDBID() == 0 && chassis.getDBID() != 0) {
						chassis.updateSwitch();
					}

					return chassis;
				}
				else { //Generic hardware component							
					HwInventoryComponent hw = hwComp;
					if(hwComp == null && hasCommon) {
						hw = im.createHwComponent(sw.getSwitchPK(), phyIndex, name, vendorType, entType.value(), relPos, hwVer, fwVer, swVer, serialNo, mfg, model, assetId, "n/a", "n/a");
					}

					if(sw.getDBID() == 0 && hw.getDBID() != 0) {
						hw.updateSwitch();
					}
					
					return hw;
				}	
			} catch(Exception e) {
				// Any failure is logged with the map and turns into null, which callers skip.
				_Tracer.log(Level.WARN, "Got error from create hw entity for "+entMap, e);
				return null;
			}
		}
		else { // no map
			return null;
		}
	}

	/**
	 * Ensures the inventory has at least one card and, when there are two or more FE modules, maps
	 * each module name back to a switch in the same fabric and stores the module id.
	 */
	public static boolean discoverFeModules(SwitchImpl sw) throws SnmpException {
		
		InventoryManager im = InventoryManager.getInstance();
		if (im.getNumCards(sw.getSwitchPK()) ==0) {
			// With no cards at all, a fixed card is created in slot 1 at physical index 1 from
			// switch version, serial and change time, so later steps have a card to refer to.
			im.createCard(sw.getSwitchPK(), 1, 1, new int[] {9, 12, 3, 1, 9, 53, 254} , 
					FRUConstants.getCardTypeName(254), "1.0", "1.0", sw.getVersion(), sw.getSerialNumber(), FRUConstants.getCardTypeName(254), "Cisco", "74-3811-01", 1, 1, "up", null, sw.getConfigChangeTime(), 0, 0, 0);
		}
	
		// With fewer than two modules the count is set to 1 and nothing is queried.
		if (sw.getNumFeModules() < 2) {
			sw.setNumFeModules(1);
		}
		else {
			VarBindList vbl = new VarBindList(sw.getNumFeModules());
			int max = sw.getNumFeModules();
			for (int i=0; i<max; i++) {				
				vbl.add(_FeModuleNameOid, i+1);
			}

			SnmpPDU rspPdu = SnmpFetch.get(sw.createPeer(), vbl);
			SanManager sm = SanManager.getInstance();
	
			// skip varbinds reporting an error
			vbl = rspPdu.getVariables();
			for (int i=0; i<vbl.size(); i++) {
				SnmpVarBind vb = vbl.getVb(i);
				// A varbind with an error code is skipped instead of aborting the loop.
				if (vb.getError() == 0) {
					
					int moduleId = vb.getOid().getIndexFromEnd(0);
	
					// The module name value is a VSAN WWN, converted to a switch WWN before the
					// lookup.
					Wwn wwn = vsanWwnToSwitchWwn(((SnmpString)vb.getVar()).getValue());
	
					SwitchImpl sw0 = sm.findSwitch(wwn, sw.getFabricPK());
					if (sw0 != null) {
						sw0.setFcFeModuleId(moduleId);
					}				
				}
			}
		}
		return true;
	}

	/**
	 * Reads the per-card SSM feature row status from two tables and sets the DMM, SANTap, SE and
	 * IOA states on matching cards. Capable cards that report no feature get all four states set
	 * to 0.
	 */
	public static boolean discoverSsmFeatures(SwitchImpl sw) throws SnmpException {

		InventoryManager im = InventoryManager.getInstance();
		// Without an ILC card the tables are not read.
		if(!im.hasILC(sw.getSwitchPK())) return false;

		// Cards matched by any feature row are removed; the ones left are reset at the end.
		List<Card> smeCapableCards = im.findSMECapableCards(sw.getSwitchPK());
	
		VarBindList vbl = new VarBindList(1);		
		vbl.add(new SnmpVarBind(_SsmFeatureVar));
		
		SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
		
		vbl = rspPdu.getVariables();
		
		// The first index arc after the column is the ifIndex of the start port, and the feature
		// name starts three arcs later; rows shorter than that end the parse.
		int oidOffset = _SsmFeatureVar.getValue().length;
		for (int i=0; i<vbl.size(); i++) {
			int[] oid = vbl.getVb(i).getOid().getValue();
			if (oidOffset +3 >= oid.length) break;

			int ifStartPort = oid[oidOffset];
			int slot = IfIndexUtil.ifIndex2Card(ifStartPort);
			// The card slot is ifIndex2Card plus one.
			Card card = im.findCard(sw.getSwitchPK(), slot+1);
			
			// the feature name is encoded in the OID suffix
			String featureName = SnmpString.toString(oid, oidOffset+3, oid.length);				
			if ("dmm".equals(featureName)) {
				if(card != null) {
					// A row status of 1 becomes state 1; any other value becomes 2.
					im.updateCardDmmState(card, vbl.intValue(i) == 1?1:2);
					smeCapableCards.remove(card);
				}
			} else if ("santap".equals(featureName)) {
				if(card != null) {
					im.updateCardSantapState(card, vbl.intValue(i)==1?1:2);
					smeCapableCards.remove(card);
				}
			} else if ("se".equals(featureName)) {
				if(card != null) {
					im.updateCardSeState(card, vbl.intValue(i)==1?1:2);
					smeCapableCards.remove(card);
				}
			} else if ("ioa".equals(featureName)) {
				if(card != null) {
					im.updateCardIoaState(card, vbl.intValue(i)==1?1:2);
					smeCapableCards.remove(card);
				}
			}
		}
		
		vbl = new VarBindList(1);
		vbl.add(new SnmpVarBind(_SsmSsnFeatureVar));
		
		// The second table is walked with up to 24 repetitions.
		rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl, 24);
		
		vbl = rspPdu.getVariables();
		
		int[] lastOid = null;
		oidOffset = _SsmSsnFeatureVar.getValue().length;
		for (int i=0; i<vbl.size(); i++) {
			int[] oid = vbl.getVb(i).getOid().getValue();
			// The same OID twice in a row, or an index too short to hold a name, ends the walk.
			if(Arrays.equals(oid, lastOid) || oidOffset +4 >= oid.length) break;
			
			int physicalIndex = oid[oidOffset];
			// The first index arc is a physical index; subtracting 21 gives the slot, so physical
			// index 22 is slot 1.
			int slot = physicalIndex - 21;
			Card card = im.findCard(sw.getSwitchPK(), slot);
			
			// the feature name is encoded in the OID suffix
			String featureName = SnmpString.toString(oid, oidOffset+4, oid.length);
			if ("dmm".equals(featureName)) {
				if(card != null) {
					im.updateCardDmmState(card, vbl.intValue(i) == 1?1:2);
					smeCapableCards.remove(card);
				}
			} else if ("santap".equals(featureName)) {
				if(card != null) {
					im.updateCardSantapState(card, vbl.intValue(i) == 1?1:2);
					smeCapableCards.remove(card);
				}					
			} else if ("se".equals(featureName)) {
				if(card != null) {
					im.updateCardSeState(card, vbl.intValue(i) == 1?1:2);
					smeCapableCards.remove(card);
				}					
			} else if ("ioa".equals(featureName)) {
				if(card != null) {
					im.updateCardIoaState(card, vbl.intValue(i) == 1?1:2);
					smeCapableCards.remove(card);
				}						
			}
			lastOid = oid;
		}
		
		// A capable card with no feature row gets 0 for all four states.
		for(Card card : smeCapableCards) {
			im.updateCardDmmState(card, 0);
			im.updateCardIoaState(card, 0);
			im.updateCardSeState(card, 0);
			im.updateCardSantapState(card, 0);
		}
		
		return true;
	}	

	/**
	 * Runs switch-wide LUN discovery when the switch has VSANs, and otherwise per-port discovery
	 * for the target ports to query. The switch-wide path reads the spin lock, starts discovery,
	 * polls the status and stores every target found.
	 */
	public static boolean discoverTargets(SwitchImpl sw) throws SnmpException {
        final short[] vids = sw.getVsanIds();
        if(vids != null && vids.length != 0) {
            // Sorts the array returned by getVsanIds in place.
            Arrays.sort(vids);
        } else {
            final EndPortImpl[] eps = sw.getTargetPortsToQuery();
            if(eps != null) {
                for (int i = 0; i < eps.length; i++) {
                    discoverTarget(sw, eps[i]);
                }
                return true;
            }
            // No VSANs and no ports to query returns false.
            return false;
        }

        SnmpInt spinlock = null;
        if (_Log.isDebugEnabled()) _Log.debug(sw.getIpAddress() + " -- getting LunDiscSpinLock");

        // get discovery lock
        SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(3));
        // Each send may retry twice, and the loop below makes up to three attempts 100 ms apart.
        reqPdu.setRetries(2);
        reqPdu.addNull(_LunDiscSpinLockVar);

        SnmpPDU rspPdu = null;

        for (int i = 0; i < 3; i++) {
            try {
                rspPdu = sw.createPeer().send(reqPdu);
                SnmpVar var = rspPdu.getVar(0);
                // Only an integer value can be echoed back as the lock.
                if (var.getType() == SnmpVar.INTEGER) {
                    spinlock = (SnmpInt) var;
                    break;
                }
            } catch (SnmpException se) {
                _Log.log(Level.ERROR, sw.getIpAddress() + " -- getting LunDiscSpinLock error", se);
            }
            try { Thread.sleep(100); } catch (InterruptedException ie) {}
        }
        // Without the lock the method returns true so the caller treats the step as done; the
        // error is not logged for NPV switches.
        if (spinlock == null) {
            if(!sw.isNpvEnabled()) {
                _Log.error(sw.getIpAddress() + " -- target discovery failed in getting LunDiscSpinLock");
            }
            return true; // Don't continue to query endport
        } else {
            _Log.debug(sw.getIpAddress() + " -- start target discovery");
        }
        // start discovery
        reqPdu.reset();
        reqPdu.setCommand(SnmpPDU.SET_REQ_MSG);
        // Sending back the same lock value in the start Set is what claims the lock; the discovery
        // type is set only from 2.0(0) on.
        reqPdu.addVar(_LunDiscSpinLockVar, spinlock);
        if (sw.isVersionGreaterThanEqual("2.0(0)")) {
            reqPdu.addVar(_LunDiscTypeVar, new SnmpInt(1)); // set LUN discovery type only if 2.0 and above
        }
        reqPdu.addVar(_StartLunDiscVar, new SnmpInt(1));

        rspPdu = sw.createPeer().send(reqPdu);

        // poll until finished
        _Log.debug(sw.getIpAddress() + " -- poll target discovery status");

        reqPdu.reset();
        reqPdu.setCommand(SnmpPDU.GET_REQ_MSG);
        reqPdu.addNull(_LunDiscStatusVar);
        	
        int status = 0;
        long startTime = System.currentTimeMillis();

        int max = 15;
        // Polls once a second, at most 15 times, and stops on any status other than 1.
        for (int i = 0; i < max; i++) {
            try { Thread.sleep(1000); } catch (InterruptedException ie) {}
            try {
                rspPdu = sw.createPeer().send(reqPdu);
                if (rspPdu.getVar(0).getType() == SnmpVar.INTEGER) {
                    status = rspPdu.getVariables().intValue(0);
                    if (status != 1) {// 1=inProgress
                        break;
                    }
                }
            } catch (SnmpException se) {
                _Log.log(Level.ERROR, sw.getIpAddress() + " -- polling LunDiscStatus", se);
            }
        }

        // Discovery outcome: 1=inProgress, 2=finished, 3=failed
        // Note: If the switch times out on the lunDiscovery, the status will remain as 1
        if (status == 2) {
            if (_Log.isDebugEnabled()) {
                _Log.debug(sw.getIpAddress() + " -- target discovery completed in " + (System.currentTimeMillis() - startTime) + " ms");
            }
            if (_Log.isDebugEnabled()) _Log.debug(sw.getIpAddress() + " -- target discovery succeeded in " + (System.currentTimeMillis() - startTime) + " ms, fetch targets");
        } else {
            if (status == 3) {
                _Log.error(sw.getIpAddress() + " -- target discovery failed");
            } else if (status == 1) {
                _Log.warn(sw.getIpAddress() + " -- target discovery timed out in " + (System.currentTimeMillis() - startTime) + " ms");
            } else {
                _Log.warn(sw.getIpAddress() + " -- polling target discovery status failed");
            }
            return true; // Don't continue to query endport
        }

        // get results
        VarBindList vbl = new VarBindList(_TargetOids.length);
        for (int i = 0; i < _TargetOids.length; i++) {
            vbl.add(_TargetOids[i]);
        }
        reqPdu.setVariables(vbl);
        rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
        vbl = rspPdu.getVariables();

        final int numTgts = vbl.size() / _TargetOids.length;
        _Log.debug(sw.getIpAddress() + " -- targets fetched: " + numTgts);

        // Create ScsiTargets
        final SanManager sm = SanManager.getInstance();
        final InventoryManager im = InventoryManager.getInstance();
        // Stride of six: port WWN at 0, device type at 1, then vendor, product and revision
        // trimmed, and the other-info bytes at 5.
        for (int i = 0; i < vbl.size(); i += _TargetOids.length) {
            final SnmpVarBind vb = vbl.getVb(i);
            final Wwn pwwn = new Wwn((SnmpString) vb.getVar());
            final ScsiTarget sTgt = im.createScsiTarget(pwwn, vbl.intValue(i + 1), vbl.stringValue(i + 2).trim(),
                vbl.stringValue(i + 3).trim(), vbl.stringValue(i + 4).trim(), vbl.byteValue(i + 5));
            if (_Log.isDebugEnabled()) {
                _Log.debug(sw.getIpAddress() + " -- ScsiTarget: " + pwwn.toString() + ", " + sTgt.toString());
            }
            // A target is linked to the enclosure that owns its port WWN, when one exists.
            final EnclosureImpl enc = sm.findEnclosureByPortWwn(pwwn);
            if(enc != null)
                enc.setScsiTarget(sTgt);
        }

        return true;
    }

    /**
     * Returns true when the SME configuration change time differs from the cached one or is 0, and
     * stores the new value.
     */
    public static boolean isSMEChanged(SwitchImpl sw) throws SnmpException {
        boolean changed = false;
        VarBindList vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(_SmeChgChkVar));
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
        pdu = sw.createPeer().send(pdu);
        vbl = pdu.getVariables();
        long chgTime = vbl.longValue(0);
        if ((sw._smeLastChangeTime != chgTime) || (chgTime == 0)) {
            sw._smeLastChangeTime = chgTime;
            changed = true;
        }

        return changed;
    }

    // Call discoverMdsClusters(), discoverMdsClusterPorts() and discoverMdsSMEPorts()
    // return true if all are successful
    public static boolean discoverSMEs(SwitchImpl sw) throws SnmpException {
        if((sw.isMDS()) && (sw.isFeatureEnabled(AbstractSwitchBase.Feature.SME.flag())))
            return discoverMdsClusters(sw) && discoverMdsClusterPorts(sw) && discoverMdsSMEPorts(sw);
        else {
            sw.resetDiscFlag(2048);
            return false;
        }
    }

    // return true if successful
    public static boolean discoverMdsClusters(SwitchImpl sw) throws SnmpException {
        _Log.debug(sw.getIpAddress() + " -- discover SME cluster");

        // fetch the SME cluster table
        VarBindList vbl = new VarBindList(_SMEClusterVars.length);
        for (int i = 0; i < _SMEClusterVars.length; i++) {
            vbl.add(new SnmpVarBind(_SMEClusterVars[i]));
        }

        SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
        vbl = rspPdu.getVariables();

        final FabricImpl fabric = sw.getFabric();
        Collection preClusters = fabric.getPreClusters();
        // Create clusters from cluster VarBindList
        // oid: clusterId
        // val: name, status, masterInetAddrType, masterInetAddr
        SnmpOID oid;
        int index;
        short type = 1;
        short status, masterInetAddrType;
        String clusterId, name, masterInetAddr = null;
        // Skips the column arcs and the length arc in front of the string index, so the cluster id
        // starts one arc after the column.
        int offset = _SMEClusterVars[0].getValue().length + 1;

        // Stride of four: name, state, address type and master address.
        for (int i = 0; i < vbl.size(); i += _SMEClusterVars.length) {
            index = i;
            oid = vbl.getVb(i).getOid();
            int[] val = oid.getValue();
            clusterId = SnmpString.toString(val, offset, val.length);
            name = vbl.stringValue(i);
            status = (short)vbl.intValue(++index);
            masterInetAddrType = (short)vbl.intValue(++index);
            // Address types 1 and 2 are read as octets and formatted as an IP; any other type is
            // read as a string. Both take the fourth value of the row.
            if ((masterInetAddrType == 1) || (masterInetAddrType == 2)) {
                //get inetAddr
                byte[] addr = vbl.byteValue(++index);
                for (int j = 0; j < addr.length; j++) {
                    addr[j] = (byte)(addr[j] & 0xFF);
                }
                masterInetAddr = SnmpIpAddress.toString(addr);
            } else {
                masterInetAddr = vbl.stringValue(++index);
            }

            // Type 1 marks SME clusters; the base-service methods use type 2.
            ClusterPK cpk = new ClusterPK(clusterId, name, type);
            ClusterImpl cluster;
            if ((cluster = fabric.findCluster(cpk)) == null) {
                cluster = fabric.createCluster(cpk, type, status, masterInetAddrType, masterInetAddr, sw);
            } else {
                // An existing cluster is refreshed only when the reported state is 5.
                if (status == 5) {
                    cluster.setState(status);
                    cluster.setMasterInetAddrType(masterInetAddrType);
                    cluster.setMasterInetAddr(masterInetAddr);
                }
                preClusters.remove(cluster);
            }
        }

        sw.resetDiscFlag(2048);
        return true;
    }

    // return true if successful
    public static boolean discoverMdsClusterPorts(SwitchImpl sw) throws SnmpException {
        // fetch the cluster interface table
        VarBindList vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(_ClusterInterfaceVar));

        SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
        vbl = rspPdu.getVariables();

        // Create cluster ports from:
        // oid: clusterId [length, oid1, oid2, ...], address type, address length,
        //      address, ifIndex
        // val: operState
        String clusterId, swInetAddr = null;
        int ifIndex, type;
        short status;

        final FabricImpl fabric = sw.getFabric();
        final ArrayList<ClusterImpl> clusterList = fabric.getClusterList();
        IdentityHashMap<ClusterImpl, ArrayList<ClusterInterfBase>> portsByCluster =
                new IdentityHashMap<ClusterImpl, ArrayList<ClusterInterfBase>> (clusterList.size());
        IdentityHashMap<ClusterImpl, ArrayList<ClusterMemberBase>> membersByCluster =
                new IdentityHashMap<ClusterImpl, ArrayList<ClusterMemberBase>> (clusterList.size());
        int[] oid;
        int cIdLength;
        // The offset comes from the cluster-name column, so the parse relies on the interface
        // column having the same number of arcs.
        int cIdOffset = _SMEClusterVars[0].getValue().length + 1;
        for (int i = 0; i < vbl.size(); i++) {
            oid = vbl.getVb(i).getOid().getValue();
            // Layout after the column: length L, L id characters, address type, address length,
            // address bytes, ifIndex. For example, with offset 15 and L = 3, the type is at 18,
            // the length at 19, four IPv4 bytes at 20..23 and the ifIndex at 24.
            cIdLength = oid[cIdOffset-1];
            clusterId = SnmpString.toString(oid, cIdOffset, cIdOffset + cIdLength);
            int addrTypeOffset = cIdOffset + cIdLength + 1;
            type = oid[addrTypeOffset - 1];
            if ((type == 1) || (type == 2)) {
                // discover inetaddress length and address bytes
                int addrLength = oid.length - 1 - (addrTypeOffset + 1);
                byte[] addr = new byte[addrLength];
                for (int j = addrTypeOffset + 1, bCount = 0; j < oid.length - 1; j++, bCount++) {
                    addr[bCount] = (byte)(oid[j] & 0xFF);
                }
                swInetAddr = SnmpIpAddress.toString(addr);
            }  else {
                swInetAddr = SnmpString.toString(oid, addrTypeOffset + 1, oid.length - 1);
            }
            ifIndex = oid[oid.length - 1];
            status = (short)vbl.intValue(i);

            // Rows for a cluster not known to the fabric are skipped.
            String cName = fabric.findClusterName(clusterId);
            if(cName == null) {
                _Log.warn(sw.getIpAddress() + " -- CLUSTER: cluster name not found for id " + clusterId);
                continue;
            }

            final ClusterPK cpk = new ClusterPK(clusterId, cName, 1);
            final ClusterImpl cl = fabric.findCluster(cpk);
            // Here create cluster port
            ArrayList<ClusterInterfBase> list = portsByCluster.get(cl);
            if (list == null) {
                list = new ArrayList<ClusterInterfBase>(2);
                portsByCluster.put(cl, list);
            }
            final ClusterInterfBase clusterPort = new ClusterInterfBase(ifIndex, swInetAddr, status);
            // contains keeps duplicate interfaces and members out of the lists.
            if(!list.contains(clusterPort))
                list.add(clusterPort);

            // Here create cluster member
            ArrayList<ClusterMemberBase> mlist = membersByCluster.get(cl);
            if (mlist == null) {
                mlist = new ArrayList<ClusterMemberBase>(2);
                membersByCluster.put(cl, mlist);
            }
            final ClusterMemberBase clusterMember = new ClusterMemberBase(swInetAddr);
            if(!mlist.contains(clusterMember))
                mlist.add(clusterMember);
        }

        // Only clusters with at least one row get their lists replaced.
        for (Map.Entry<ClusterImpl, ArrayList<ClusterInterfBase>> entry : portsByCluster.entrySet()) {
            ArrayList<ClusterInterfBase> list = entry.getValue();
            ClusterImpl cluster = entry.getKey();
            ClusterInterfBase[] clusterPorts = list.toArray(new ClusterInterfBase[list.size()]);
            cluster.setClusterInterfs(clusterPorts);
        }
        for (Map.Entry<ClusterImpl, ArrayList<ClusterMemberBase>> entry : membersByCluster.entrySet()) {
            ArrayList<ClusterMemberBase> mlist = entry.getValue();
            ClusterImpl cluster = entry.getKey();
            ClusterMemberBase[] clusterMembers = mlist.toArray(new ClusterMemberBase[mlist.size()]);
            cluster.setClusterMembers(clusterMembers);
        }
        return true;
    }

    // return true if successful
    public static boolean discoverMdsSMEPorts(SwitchImpl sw) throws SnmpException {
        // fetch the SME interface table
        VarBindList vbl = new VarBindList(_SMEInterfaceVars.length);
        for (int i = 0; i < _SMEInterfaceVars.length; i++) {
            vbl.add(new SnmpVarBind(_SMEInterfaceVars[i]));
        }

        SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
        vbl = rspPdu.getVariables();

        int ifIndex;
        short state;
        final List<FcPortBase> preSMEPorts = sw.findSMEPorts();

        for (int i = 0; i < vbl.size(); i += _SMEInterfaceVars.length) {
            ifIndex = vbl.getVb(i).getOid().getIndexFromEnd(0);
            // Stride of two; the state must parse, while a bad cluster id is left null.
            state = (short)vbl.intValue(i); // could throw exception
            String clusterId = null;
            try {
                clusterId = vbl.stringValue(i+1);
            } catch (Exception se) {
            }

            final FcPortBase port = sw.createPort(ifIndex);
            port.setSMEState(state);
            port.setClusterId(clusterId);
            preSMEPorts.remove(port);
        }
        for (FcPortBase smePort : preSMEPorts) {
            // SME ports not reported this time are removed from the switch.
            sw.removePort(smePort.getIfIndex());
        }
        return true;
    }

    /**
     * Same check as isSMEChanged on the base-service change time, and it writes the same cached
     * field.
     */
    public static boolean isBaseSvcChanged(SwitchImpl sw) throws SnmpException {
        boolean changed = false;
        VarBindList vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(_BaseSvcChgChkVar));
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
        pdu = sw.createPeer().send(pdu);
        vbl = pdu.getVariables();
        long chgTime = vbl.longValue(0);
        if ((sw._smeLastChangeTime != chgTime) || (chgTime == 0)) {
            sw._smeLastChangeTime = chgTime;
            changed = true;
        }

        return changed;
    }

    /**
     * Same walk as discoverMdsClusters on the base-service cluster table, with type 2. An existing
     * cluster is also refreshed when its stored master address is empty and a non-empty one
     * arrives.
     */
    public static boolean discoverMdsBaseSvcClusters(SwitchImpl sw) throws SnmpException {
        _Log.debug(sw.getIpAddress() + " -- discover BaseSvc cluster");

        // fetch the base-service cluster table
        VarBindList vbl = new VarBindList(_BaseSvcClusterVars.length);
        for (int i = 0; i < _BaseSvcClusterVars.length; i++) {
            vbl.add(new SnmpVarBind(_BaseSvcClusterVars[i]));
        }

        SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
        vbl = rspPdu.getVariables();

        final FabricImpl fabric = sw.getFabric();
        Collection preClusters = fabric.getPreClusters();
        // Create clusters from cluster VarBindList
        // oid: clusterId
        // val: name, status, masterInetAddrType, masterInetAddr
        SnmpOID oid;
        int index;
        short type = 2;
        short status, masterInetAddrType;
        String clusterId, name, masterInetAddr = null;
        int offset = _BaseSvcClusterVars[0].getValue().length + 1;

        for (int i = 0; i < vbl.size(); i += _BaseSvcClusterVars.length) {
            index = i;
            oid = vbl.getVb(i).getOid();
            int[] val = oid.getValue();
            clusterId = SnmpString.toString(val, offset, val.length);
            name = vbl.stringValue(i);
            status = (short)vbl.intValue(++index);
            masterInetAddrType = (short)vbl.intValue(++index);
            if ((masterInetAddrType == 1) || (masterInetAddrType == 2)) {
                //get inetAddr
                byte[] addr = vbl.byteValue(++index);
                for (int j = 0; j < addr.length; j++) {
                    addr[j] = (byte)(addr[j] & 0xFF);
                }
                masterInetAddr = SnmpIpAddress.toString(addr);
            } else {
                masterInetAddr = vbl.stringValue(++index);
            }

            ClusterPK cpk = new ClusterPK(clusterId, name, type);
            ClusterImpl cluster;
            if ((cluster = fabric.findCluster(cpk)) == null) {
                cluster = fabric.createCluster(cpk, type, status, masterInetAddrType, masterInetAddr, sw);
            } else {
                if (status == 5) {
                    cluster.setState(status);
                    cluster.setMasterInetAddrType(masterInetAddrType);
                    cluster.setMasterInetAddr(masterInetAddr);
                } else {
                    int addrLen = (cluster.getMasterInetAddr() == null)?  0: cluster.getMasterInetAddr().length();
                    if ((addrLen == 0) && (masterInetAddr != null) && (masterInetAddr.length() > 0)) {
                        cluster.setState(status);
                        cluster.setMasterInetAddrType(masterInetAddrType);
                        cluster.setMasterInetAddr(masterInetAddr);
                    }

                }
                preClusters.remove(cluster);
            }
        }

        // Bit 4096 marks base-service cluster discovery done.
        sw.resetDiscFlag(4096);
        return true;
    }

    // return true if successful
    public static boolean discoverIAS(SwitchImpl sw) throws SnmpException {
        if ((sw.isMDS()) && (sw.isFeatureEnabled(AbstractSwitchBase.Feature.IOA.flag()))) {
            return discoverMdsBaseSvcClusters(sw) && discoverMdsBaseSvcClusterPorts(sw) && discoverMdsBaseSvcPorts(sw);
        } else {
            sw.resetDiscFlag(4096);
            List<FcPortBase> preIOAPorts = sw.findIOAPorts();
            if (preIOAPorts != null) {
                for (FcPortBase ioaPort : preIOAPorts) {
                    sw.removePort(ioaPort.getIfIndex());
                }
            }
            return false;
        }
    }

    // return true if successful
    public static boolean discoverMdsBaseSvcPorts(SwitchImpl sw) throws SnmpException {

        // fetch the base-service interface table
        VarBindList vbl = new VarBindList(_BaseSvcInterfaceVars.length);
        for (int i = 0; i < _BaseSvcInterfaceVars.length; i++) {
            vbl.add(new SnmpVarBind(_BaseSvcInterfaceVars[i]));
        }

        SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
        vbl = rspPdu.getVariables();

        int ifIndex;
        short state;
        FcPortBase port;
        final List<FcPortBase> preIOAPorts = sw.findIOAPorts();

        for (int i = 0; i < vbl.size(); i += _BaseSvcInterfaceVars.length) {
            ifIndex = vbl.getVb(i).getOid().getIndexFromEnd(0);
            state = (short)vbl.intValue(i); // could throw exception
            String clusterId = null;
            try {
                clusterId = vbl.stringValue(i+1);
            } catch (Exception se) {
            }

            port = sw.createPort(ifIndex);
            port.setIOAState(state);
            port.setClusterId(clusterId);
            preIOAPorts.remove(port);
        }
        for (FcPortBase ioaPort : preIOAPorts) {
            sw.removePort(ioaPort.getIfIndex());
        }

        return true;
    }

    /**
     * Decodes cluster interfaces and members from the base-service interface table as
     * discoverMdsClusterPorts does, using type 2. It first clears the lists of type 2 clusters
     * whose master address equals this switch's address or name.
     */
    public static boolean discoverMdsBaseSvcClusterPorts(SwitchImpl sw) throws SnmpException {
        VarBindList vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(_BaseSvcClusterInterfaceVar));

        SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
        vbl = rspPdu.getVariables();

        FabricImpl fabric = sw.getFabric();

        ArrayList<ClusterImpl> clusterList = fabric.getClusterList();
        IdentityHashMap<ClusterImpl, ArrayList<ClusterInterfBase>> portsByCluster =
                new IdentityHashMap<ClusterImpl, ArrayList<ClusterInterfBase>>(clusterList.size());
        IdentityHashMap<ClusterImpl, ArrayList<ClusterMemberBase>> membersByCluster =
                new IdentityHashMap<ClusterImpl, ArrayList<ClusterMemberBase>>(clusterList.size());

        // The offset comes from the base-service cluster-name column, on the same length
        // assumption as the SME version.
        int cIdOffset = _BaseSvcClusterVars[0].getValue().length + 1;

        // for each kv pairs, get clusterId, ip addr, status and ifIndex
        for (int i = 0; i < vbl.size(); i++) {
            int[] oid = vbl.getVb(i).getOid().getValue();

            // clusterId
            int cIdLength = oid[cIdOffset - 1];
            String clusterId = SnmpString.toString(oid, cIdOffset, cIdOffset + cIdLength);
            String swInetAddr = null;
            // ip addr
            int addrTypeOffset = cIdOffset + cIdLength + 1;
            int type = oid[addrTypeOffset - 1];
            if (type == 1 || type == 2) { // address encoded as octets
                int addrLength = oid.length - 1 - (addrTypeOffset + 1);
                byte[] addr = new byte[addrLength];

                for (int j = addrTypeOffset + 1, bCount = 0; j < oid.length - 1; j++, bCount++) {
                    addr[bCount] = (byte) (oid[j] & 0xff);
                }

                swInetAddr = SnmpIpAddress.toString(addr);
            } else { // address encoded as a string
                swInetAddr = SnmpString.toString(oid, addrTypeOffset + 1, oid.length - 1);
            }

            // ifIndex is the top of the oid
            int ifIndex = oid[oid.length - 1];
            // status
            short status = (short) vbl.intValue(i);

            // append cluster port to the cluster's list of ports
            String cName = fabric.findClusterName(clusterId);
            if (cName == null) {
                _Log.warn(sw.getIpAddress() + " -- CLUSTER: cluster name not found for id "
                        + clusterId);
            } else {
                ClusterPK cpk = new ClusterPK(clusterId, cName, 2);
                ClusterImpl cl = fabric.findCluster(cpk);

                ArrayList<ClusterInterfBase> list = portsByCluster.get(cl);
                if (list == null) {
                    list = new ArrayList<ClusterInterfBase>(2);
                    portsByCluster.put(cl, list);
                }
                ClusterInterfBase clusterPort = new ClusterInterfBase(ifIndex, swInetAddr, status);
                if (!list.contains(clusterPort)) // check for duplicates
                {
                    list.add(clusterPort);
                }

                ArrayList<ClusterMemberBase> mlist = membersByCluster.get(cl);
                if (mlist == null) {
                    mlist = new ArrayList<ClusterMemberBase>(2);
                    membersByCluster.put(cl, mlist);
                }
                ClusterMemberBase clusterMember = new ClusterMemberBase(swInetAddr);
                if (!mlist.contains(clusterMember)) // check for duplicates
                {
                    mlist.add(clusterMember);
                }
            }
        }

        // clear ports and members of the clusters this switch is master of
        for (ClusterImpl cl : clusterList) {

            // Clearing first means a cluster this switch masters ends up with null lists when it
            // reports no rows for it.
            if (cl.getType() == 2) {
                if (sw.getIpAddress().equals(cl.getMasterInetAddr())) {
                    cl.setClusterInterfs(null); // remove cluster ports for cluster we are master
                                                // on
                    cl.setClusterMembers(null); // remove cluster members for cluster we are master
                                                // on
                } else if (sw.getName().equals(cl.getMasterInetAddr())) // master known by name
                {
                    cl.setClusterInterfs(null); // remove cluster ports for cluster we are master
                                                // on
                    cl.setClusterMembers(null); // remove cluster members for cluster we are master
                                                // on
                }
            }
        }

        // replace the ports of each cluster with the latest
        for (Map.Entry<ClusterImpl, ArrayList<ClusterInterfBase>> entry : portsByCluster.entrySet()) {
            ArrayList<ClusterInterfBase> list = entry.getValue();
            ClusterImpl cluster = entry.getKey();
            // remove existing ports and replace with the latest
            ClusterInterfBase[] clusterPorts = list.toArray(new ClusterInterfBase[list.size()]);

            cluster.setClusterInterfs(clusterPorts);

        }

        // for each cluster
        for (Map.Entry<ClusterImpl, ArrayList<ClusterMemberBase>> entry : membersByCluster
                .entrySet()) {
            ArrayList<ClusterMemberBase> mlist = entry.getValue();
            ClusterImpl cluster = entry.getKey();
            // remove existing members and replace with latest
            ClusterMemberBase[] clusterMembers = mlist.toArray(new ClusterMemberBase[mlist.size()]);

            cluster.setClusterMembers(clusterMembers);

        }

        return true;

    }

    /**
     * Runs LUN discovery for a single end port: takes the spin lock, starts discovery for the
     * port's first VSAN and FCID, polls twice, then reads the one target row that the cache
     * scalars point to.
     */
    public static void discoverTarget(SwitchImpl sw, EndPortImpl ep) throws SnmpException {
        final int retries = 3;

        final VsanFcIdKey[] fcid = ep.getVsanFcIds();
        if (fcid == null) // we should never get here
        {
            return;
        }

        SnmpInt spinlock = null;

        // request spinlock
        SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(6));
        reqPdu.setRetries(2);
        reqPdu.addNull(_LunDiscSpinLockVar);
        SnmpPDU rspPdu;

        // Up to three attempts 100 ms apart, each send with two retries.
        for (int i = 0; i < retries; i++) {
            try {
                rspPdu = sw.createPeer().send(reqPdu);
                SnmpVar var = rspPdu.getVar(0);
                if (var.getType() == SnmpVar.INTEGER) {
                    spinlock = (SnmpInt) var;
                    break;
                }
            } catch (SnmpException se) {
                _Log.log(Level.ERROR,
                        sw.getIpAddress() + " -- getting LunDiscSpinLock " + ep.getPortWwn()
                                + " error", se);
            }

            // wait a bit before trying again
            try {
                Thread.sleep(100);
            } catch (InterruptedException ie) {
            }
        }

        if (spinlock == null) {
            _Log.error(sw.getIpAddress() + " -- getting LunDiscSpinLock failed "
                    + ep.getPortWwn());
            return;
        }

        if (_Log.isDebugEnabled()) {
            _Log.debug(sw.getIpAddress() + " -- start " + ep.getPortWwn() + " target discovery");
        }

        // initiate lun discovery
        reqPdu.setCommand(SnmpPDU.SET_REQ_MSG);
        reqPdu.reset();
        reqPdu.addVar(_LunDiscSpinLockVar, spinlock);
        // Only the first VSAN and FCID of the port are used.
        reqPdu.addVar(_LunDiscVsanVar, new SnmpInt(fcid[0]._vsanPK._id)); // might have multiple
                                                                          // fcids, just use first
                                                                          // one
        if (sw.isVersionGreaterThanEqual("2.0(0)")) {
            reqPdu.addVar(_LunDiscTypeVar, new SnmpInt(0x01));
        }
        // The FCID is split into three bytes, high first: 0x0A0B0C becomes 0A 0B 0C.
        byte[] b =
                { (byte) ((fcid[0]._fcId >> 16) & 0xFF), (byte) ((fcid[0]._fcId >> 8) & 0xFF),
                        (byte) (fcid[0]._fcId & 0xFF) };
        reqPdu.addVar(_LunDiscPortVar, new SnmpString(b));
        reqPdu.addVar(_StartLunDiscVar, new SnmpInt(0x06));

        rspPdu = sw.createPeer().send(reqPdu);

        // retrieve lun target list
        reqPdu.reset();
        reqPdu.setCommand(SnmpPDU.GET_REQ_MSG);
        reqPdu.addNull(_LunDiscStatusVar);
        // One Get returns the status together with the four cache index scalars, so a finished
        // poll already holds the row index.
        for (int i = 0; i < _LunCacheVars.length; i++) {
            reqPdu.addNull(_LunCacheVars[i]);
        }

        int status = 0;
        // Polls at most twice, 300 ms apart, and stops on status 2 or 3.
        for (int i = 0; i < 2; i++) // poll the discovery status at most twice
        {
            try {
                Thread.sleep(300);
            } catch (InterruptedException ex) {
            }
            rspPdu = sw.createPeer().send(reqPdu);

            // get status
            if ((status = rspPdu.getVariables().intValue(0)) == 0x03
                    || status == 0x02) {
                break;
            }
        }

        // Anything but 2, including still in progress, is logged as failure.
        if (status != 0x02) {
            _Log.error(sw.getIpAddress() + " -- target discovery failed: " + ep.getPortWwn());
            return;
        }

        VarBindList vbl = rspPdu.getVariables();
        // The four cache values become the index of the target row.
        int[] index =
                { vbl.intValue(1), vbl.intValue(2), vbl.intValue(3), vbl.intValue(4) };

        // now retrieve target info
        vbl.clear();
        for (int i = 0; i < _TargetOids.length; i++) {
            vbl.add(_TargetOids[i], index);
        }
        reqPdu.setVariables(vbl);

        rspPdu = sw.createPeer().send(reqPdu);
        vbl = rspPdu.getVariables();

        // no value returned or incomplete answer
        if (vbl.getVb(0).getVar().getType() == SnmpVar.NULL
                || vbl.size() != _TargetOids.length) {
            return;
        }

        // create or update target
        Wwn pwwn = new Wwn(vbl.byteValue(0));
        ScsiTarget target =
                com.cisco.dcbu.sm.server.inventory.InventoryManager.getInstance()
                        .createScsiTarget(pwwn, vbl.intValue(1), vbl.stringValue(2).trim(),
                                vbl.stringValue(3).trim(), vbl.stringValue(4).trim(),
                                vbl.byteValue(5));
        if (_Log.isDebugEnabled()) {
            _Log.debug(sw.getIpAddress() + " -- ScsiTarget: " + pwwn.toString() + ", "
                    + target.toString());
        }

        // add target to enclosure
        EnclosureImpl enc = SanManager.getInstance().findEnclosureByPortWwn(pwwn);
        if (enc != null) {
            enc.setScsiTarget(target);
        }
    }

    /**
     * Queries the symbolic node name of each host port to query, stores it on the end port and
     * registers an HBA for it. Returns false when there are no ports.
     */
    public static boolean discoverSymNodeName(SwitchImpl sw) throws SnmpException {
        VsanFcIdKey[] fcids = sw.getHostPortsToQuery();
        if (fcids == null) {
            return false;
        }

        _Log.debug(sw.getIpAddress() + " -- discover symbolic node name");

        VarBindList vbl = new VarBindList(fcids.length);

        for (int i = 0; i < fcids.length; i++) {
            // Index {vsan, domain, area, port}: VSAN 10 with FCID 0x010203 gives 10.1.2.3.
            int[] symNodeIndex =
                    { fcids[i]._vsanPK._id, (fcids[i]._fcId >> 16) & 0xFF,
                            (fcids[i]._fcId >> 8) & 0xFF, fcids[i]._fcId & 0xFF };
            vbl.add(_FcnsSymNodeNameOid, symNodeIndex);
        }

        SnmpPDU pdu = SnmpFetch.get(sw.createPeer(), vbl);
        vbl = pdu.getVariables();

        InventoryManager im = InventoryManager.getInstance();
        for (int i = 0; i < vbl.size(); i++) {
            SnmpVarBind vb = vbl.getVb(i);

            String symName = vb.getVar().toString();
            // An empty name means the port registered none.
            if (symName.length() == 0) {
                continue; // unassigned
            }

            // extract vsanId and fcId from index 1 and index 2,3,4
            int[] oid = vb.getOid().getValue();
            short vid = (short) oid[oid.length - 4];

            VsanImpl vsan = sw.getVsan(vid);
            if (vsan == null) {
                continue;
            }

            // The FCID is rebuilt from the last three arcs to find the end port in the VSAN.
            int fcIdNum = (oid[oid.length - 3] << 16) + (oid[oid.length - 2] << 8)
                    + oid[oid.length - 1];
            EndPortImpl ep = vsan.findEndPort(fcIdNum);
            if (ep != null) {
                ep.setSymNodeName(symName);

                Hba hba = im.createHba(ep.getPortWwn(), ep.getNodeWwn(), symName);
                if (hba != null) {
                    if (ep.getEnclosure() != null) {
                        ep.getEnclosure().addHba(hba);
                    }
                }
            }
        }

        return true;
    }

    /** Discover all the fc ports of the switch. */
    public static boolean discoverFcPorts(SwitchImpl sw) throws SnmpException {
        // The MDS steps run in order and stop at the first false; isN5K, isN7K and isUCS devices
        // also run the satellite Ethernet step.
        if (sw.isMDS()) {
            boolean b = discoverMdsFcPorts(sw) && discoverMdsGigaEthernetPorts(sw)
                    && discoverMdsFcipPorts(sw)
                    && discoverMdsMgmtPorts(sw) && discoverNonIPSEthernetPorts(sw)
                    && discoverNonIPSEthernetPortChannels(sw);
            boolean isNexus = sw.isN5K() || sw.isN7K() || sw.isUCS();
            b = isNexus ? (b && discoverSatEthPorts(sw)) : b;

            return b;
        } else if (sw.isQuail()) {
            return discoverConnUnitPorts(sw);
        } else {
            return false;
        }
    }

	/**
  	 * Discover the ports for MDS Switch.
	 * @param sw -MDS Switch
	 * @return always true
	 * @throws SnmpException
	 */
	public static boolean discoverMdsFcPorts(SwitchImpl sw) throws SnmpException {
		// A copy of the switch's FC and FCIP ports; ports reported again are removed, and the rest
		// are deleted at the end unless they are an ISL or NPV link.
		Set<FcPortBase> oldFcPorts = new HashSet<FcPortBase> (sw.findFcPortsIncFcip());

		FabricImpl fabric = sw.getFabric();

		// step 1: read the oper status cause of all FC ports
		VarBindList vbl = new VarBindList(1);
		// Walking the oper-status-cause column lists every FC interface, and the last arc of each
		// row is its ifIndex.
		vbl.add(_FcIfOperStatusOid);
		SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
		VarBindList rspVbl = rspPdu.getVariables();

		// step 2: read all the properties for these FC ports
		vbl = new VarBindList();
		for (Iterator<SnmpVarBind> it = rspVbl.iterator(); it.hasNext();) {
			SnmpVarBind vb = it.next();

			// The cast assumes every value in the column is an integer.
			short operStatusCause = (short) ((SnmpInt) vb.getVar()).getValue();
			// causes 8 and 29 signify a down port; skip it unless down ports are to be returned
			if ((operStatusCause == 8) || (operStatusCause == 29)) {
				if (!_ReturnDownPort)
					continue;
			}

			int ifIndex = vb.getOid().getIndexFromEnd(0);
			// Columns 0..16, then the port license with index {ifIndex, 1}, then the two FCSP
			// columns when enabled. This order fixes the per-port stride.
			for (int i = 0; i < _FcIfOids.length - 2; i++) {
				vbl.add(_FcIfOids[i], ifIndex);
			}
			
			// get port license
			vbl.add(_ClmPortLicensingOperOid,new int[] { ifIndex, 1 });
			
			if ( sw.isFeatureEnabled(AbstractSwitchBase.Feature.FCSP.flag())) {
				for (int i = _FcIfOids.length - 2; i < _FcIfOids.length; i++) {
    				vbl.add(_FcIfOids[i], ifIndex);
				}
			}
		}

		// step 3:
		int max;
		if (vbl.size() != 0) {
			rspPdu = SnmpFetch.get(sw.createPeer(), vbl);
			rspVbl = rspPdu.getVariables();
			max = rspVbl.size();
			
			int step = 0;
			// Stride is 20 with FCSP (19 columns plus the license) and 18 without (17 plus the
			// license).
			if ( sw.isFeatureEnabled(AbstractSwitchBase.Feature.FCSP.flag()))
				step = _FcIfOids.length + 1;
			else 
				step = _FcIfOids.length - 1;
		
		    for (int i = 0; i < max; i += step) {
				int ifIndex = rspVbl.getVb(i).getOid().getIndexFromEnd(0);
				int ifindexType = sw.getType(ifIndex);
				String ifName = rspVbl.stringValue(i);
				byte[] bwwn = rspVbl.byteValue(i + 1);
				Wwn fwwn = null;
				// Only 8- or 16-byte values become a fabric port WWN.
				if ((bwwn != null) && ((bwwn.length == 8) || (bwwn.length == 16))) {
					fwwn = new Wwn(bwwn);
				}
				short operMode = (short) rspVbl.intValue(i + 2);
				// convert port speed from Mbps to bps
				long ifSpeed = rspVbl.longValue(i + 3) * 1000000L;
				int ifType = rspVbl.intValue(i + 4);
				int fcIfPortType = rspVbl.intValue(i + 5);
				short fcConnectorType = (short) rspVbl.intValue(i + 6);
				String ifDescr = rspVbl.stringValue(i + 7);
				short vsanId = (short) rspVbl.intValue(i + 8);
				VsanImpl vsan = sw.getVsan(vsanId);
				short ifAdminStatus = (short) rspVbl.intValue(i + 9);
				short ifOperStatus = (short) rspVbl.intValue(i + 10);
				// convert port speed from Mbps to bps
				long fcIfAdminSpeed = rspVbl.longValue(i + 11) * 1000000L;
				short fcifAdminMode = (short) rspVbl.intValue(i + 12);
				String ifAlias = rspVbl.stringValue(i + 13);
				short operStatusCause = (short) rspVbl.intValue(i + 14);
				String operStatusCauseDesc = null;
				try {
					operStatusCauseDesc = MibVariableFormat.fcIfOperStatusCause(rspVbl.getVb(i + 14).getVar()).toString();
				}
				catch (Exception ex) {
					if (_Log.isDebugEnabled()) {
						_Log.debug("Caught exception:", ex);
					}
				}

				//get the vsan list of the port from the 2k and 4k vsan bitmaps
				byte[] v2k = rspVbl.byteValue(i + 15);
				byte[] v4k = rspVbl.byteValue(i + 16);
				// A 512-byte bitmap: the 2k list at byte 0 and the 4k list at byte 256, decoded
				// into VSAN ids.
				byte[] b = new byte[512];
				System.arraycopy(v2k, 0, b, 0, v2k.length);
				System.arraycopy(v4k, 0, b, 256, v4k.length);
				int[] vsanList = SnmpBitmap.valueOf(b, false);
				
				//get port licensing
				int portLicense = rspVbl.intValue(i+17);
				
				//only read when the FCSP feature is enabled
				int fcspMode = -1;
				int fcspEspMode = -1;
				if( sw.isFeatureEnabled(AbstractSwitchBase.Feature.FCSP.flag())) {
					fcspMode = rspVbl.intValue(i + 18);
					fcspEspMode = rspVbl.intValue(i + 19);
				}
				
				WwnKey fwwnKey=null;
				if(fwwn!=null)
					fwwnKey= new WwnKey(fwwn);
				// The port object is keyed by fabric WWN and ifIndex; the fabric registry is then
				// checked for a registered FcPortImpl.
				FcPortBase port = sw.createPort(fwwnKey, ifIndex);
				FcPortImpl portImpl = fabric.findSwitchPortByKey(port.getSwitchPortPK());
				// A new port has its base object filled and is registered with the fabric; an
				// existing one is updated through the registered object.
				if (portImpl == null) {
					// ifindex type 4 marks an fcip tunnel port
					portImpl = new FcPortImpl(sw, port, (ifindexType == 4));
					
					port.setIfname(ifName);
					if (fwwn != null) {
						port.setFWwn(fwwn);
					}
					port.setIfOperMode(operMode);
					port.setIfSpeed(ifSpeed);
					port.setIfType(ifType);
					port.setFcIfPortType(fcIfPortType);
					port.setFcConnectorType(fcConnectorType);
					port.setIfDescr(ifDescr);
					// The port's own VSAN is stored first; when the bitmap holds more than one
					// VSAN the list is replaced with every VSAN in it that the switch knows.
					if (vsan != null) {
						port.setVsans(new ArrayList<>());
						port.addVsan(vsan.getVsanPK());
					}
					if (vsanList.length > 1) {
						port.setVsans(new ArrayList<>());
						for (int j = 0; j < vsanList.length; j++) {
							vsan = sw.getVsan((short)vsanList[j]);
							if (vsan != null) {
								port.addVsan(vsan.getVsanPK());
							}
						}
					}
					port.setIfAdminStatus(ifAdminStatus);
					port.setIfOperStatus(ifOperStatus);
					port.setFcIfAdminSpeed(fcIfAdminSpeed);
					port.setFcifAdminMode(fcifAdminMode);
					port.setIfAlias(ifAlias);
					port.setOperStatusCause(operStatusCause);
					port.setOperStatusCauseDescription(operStatusCauseDesc);
					port.setPortLicense(portLicense);
					if( sw.isFeatureEnabled(AbstractSwitchBase.Feature.FCSP.flag())) {
						port.setFcspMode(fcspMode);
						port.setFcspEspMode(fcspEspMode);
					}
					fabric.addSwitchPort(portImpl);
				}
				else {
					// The port (as an object) may have died, make sure that we are working on a
					// fresh new one if so...
					if (port != portImpl.getBase()) {
						// If the switch held a different base object, the registered one replaces
						// it on the switch.
						port = portImpl.getBase();
						sw.addPort (port);
					}

					portImpl.setIfname(rspVbl.stringValue(i));
					if (fwwn != null) {
						portImpl.setFWwn(fwwn);
					}
					portImpl.setIfOperMode(operMode);
					portImpl.setIfSpeed(ifSpeed);
					portImpl.setIfType(ifType);
					portImpl.setFcIfPortType(fcIfPortType);
					portImpl.setFcConnectorType(fcConnectorType);
					portImpl.setIfDescr(ifDescr);
					if (vsan != null) {
						portImpl.getBase().setVsans(new ArrayList<>());
						portImpl.getBase().addVsan(vsan.getVsanPK());
					}
					
					if (vsanList.length > 1) {
						port.setVsans(new ArrayList<>());
						for (int j = 0; j < vsanList.length; j++) {
							vsan = sw.getVsan((short)vsanList[j]);
							if (vsan != null) {
								port.addVsan(vsan.getVsanPK());
							}
						}
					}
					
					portImpl.getBase().setIfAdminStatus(ifAdminStatus);
					portImpl.setIfOperStatus(ifOperStatus);
					portImpl.getBase().setFcIfAdminSpeed(fcIfAdminSpeed);
					portImpl.getBase().setFcifAdminMode(fcifAdminMode);
					portImpl.setIfAlias(ifAlias);
					portImpl.setOperStatusCause(operStatusCause);
					portImpl.getBase().setOperStatusCauseDescription(operStatusCauseDesc);
					portImpl.getBase().setPortLicense(portLicense);
					if( sw.isFeatureEnabled(AbstractSwitchBase.Feature.FCSP.flag())) {
						portImpl.getBase().setFcspMode(fcspMode);
						portImpl.getBase().setFcspEspMode(fcspEspMode);
					}
				}

				oldFcPorts.remove(port);
				
				// Mode 14 ports are kept out of the fabric WWN to ifIndex map.
				if ( (fwwn != null) && (operMode != 14)) {
					sw.addFwwn2IfIndex(fwwn, ifIndex);
				}

				// Modes 4 and 12 update an existing ISL; modes 3, 6, 13, 8, 10, 9 and 1 update end
				// ports; modes 2 and 17 update an NPV link and fall back to end ports.
				if ((operMode == 4) || (operMode == 12)) {
					IslImpl isl;
					if ((isl = fabric.findIsl(sw, ifIndex)) != null) { // Update attributes.
						isl.setOperMode(operMode);
						isl.setOperStatusCause(port.getOperStatusCause());
						isl.setSpeed(port.getIfSpeed());
						isl.setFcConnectorType(port.getFcConnectorType());
					}
				}
				else if ((operMode == 3) || (operMode == 6) || (operMode == 13) || (operMode == 8) || (operMode == 10) || (operMode == 9) || (operMode == 1)) {
					updateEndPortsByPort(sw, fabric, ifIndex, operMode, port);
				}
				else if ((operMode == 2) || (operMode == 17)) {
					NpvLinkImpl npvl = fabric.findNpvLink(sw, ifIndex);
					if (npvl != null) {  // Update attributes.
						npvl.setOperMode(operMode);
						npvl.setOperStatusCause(port.getOperStatusCause());
						npvl.setSpeed(port.getIfSpeed());
						npvl.setFcConnectorType(port.getFcConnectorType());
					}
					else { 
						updateEndPortsByPort(sw, fabric, ifIndex, operMode, port);
					}
				}
			}
		}
		
		//Remaining oldFcPorts are those that were not found in current discovery of ports.
		for (FcPortBase port : oldFcPorts) {
			// A port no longer reported is removed from the switch and the fabric only when it
			// ends no ISL and no NPV link.
			if((fabric.findIsl(port.getSwitchPK())==null)&&(fabric.findNpvLink(port.getSwitchPortPK())==null)){
				// this is a interface that have been set down, need to remove the interface.
				sw.removePort(port.getIfIndex());
				fabric.removeSwitchPort(port.getSwitchPortPK(), true);
			}
	    }
  		
		// Bit 64 marks FC port discovery done.
		sw.resetDiscFlag(64);

		return true;
  	}

	/**
	 * Similar to discoverMdsFcPorts, but ONLY management ethernet ports.  Those discovered eth
	 * ports are added to the sw.
	 */
	public static boolean discoverMdsMgmtPorts (SwitchImpl sw) throws SnmpException {
		// step 1: read all the properties for these management ethernet ports
		VarBindList vbl = new VarBindList(1);

		int ifIndex=0x05000000;
		for(int i = 0; i < _FcGigEthernetIfOids.length; i++) {
			vbl.add(_FcGigEthernetIfOids[i], ifIndex);
		}

		int max=0;
		if (vbl.size() != 0) {
			SnmpPDU rspPdu = SnmpFetch.get(sw.createPeer(), vbl);
			VarBindList rspVbl = rspPdu.getVariables();
			max = rspVbl.size();
		    // The loop makes a single pass, since one ifIndex was requested.
		    for (int i = 0; i < max; i += _FcGigEthernetIfOids.length) {
				int operStatus = rspVbl.intValue(i + 3);

				ifIndex = rspVbl.getVb(i).getOid().getIndexFromEnd(0);
				FcPortBase port = sw.createPort(ifIndex);
				port.setIfname(rspVbl.stringValue(i));
				port.setIfSpeed(rspVbl.longValue(i + 1) * 1000000L);
				port.setIfType(rspVbl.intValue(i+2));
				port.setIfDescr(rspVbl.stringValue(i + 4));

				byte[] b = rspVbl.byteValue(i + 5);
				byte[] nb = new byte[6];
				// The physical address is cut or zero-padded to six bytes; a value that still
				// fails to parse leaves the MAC null.
				System.arraycopy(b, 0, nb, 0, (b.length >= 6) ? 6 : b.length);
				MacAddress macAddr = null;
				try {
					macAddr = new MacAddress(nb);
				}
				catch (Exception e) {
					if (_Log.isDebugEnabled())
						_Log.warn(sw + " " + "cannot recognized mac address:" + Arrays.toString(nb));
				}
				port.setIfPhysicalAddress(macAddr);

				port.setIfAdminStatus((short) rspVbl.intValue(i + 6));
				port.setIfOperStatus((short) operStatus);
				port.setFcIfAdminSpeed(rspVbl.longValue(i + 7) * 1000000L);
				port.setFcifAdminMode((short) rspVbl.intValue(i + 8));
				port.setIfAlias(rspVbl.stringValue(i + 9));
			}
		}

		return true;
	}

	/**
	 * Updates the end ports whose fabric port WWN matches this port: FV end ports in oper mode 13
	 * are deleted when FV is off, pending ones are attached to the port, and all others get loop,
	 * speed, interface and status values.
	 */
	private static void updateEndPortsByPort(SwitchImpl sw, FabricImpl fabric, int ifIndex, int operMode, FcPortBase port) {
		List<EndPortImpl> eps = SanManager.getInstance().findEndPortByFWwn(port.getFWwn());
		Set<EndPortImpl> pendingEps = sw.findPendingEp(port.getFWwn());
	  	if ((eps != null) && (!eps.isEmpty())) {
	  	    for (EndPortImpl ep : eps) {
					if (!_EnableFV && operMode == 13) {
						if (_Log.isDebugEnabled()) {
							_Log.debug(sw + " toss FV endport device:" + ep + " at port:" + port.getDisplayName());
						}
						SanManager.getInstance().deleteEndPort(ep, fabric);
					}
					else {
						// A pending end port was seen before its switch port was known, so it is
						// attached here and then cleared from the pending list.
						if (pendingEps != null && pendingEps.contains(ep)) {
							ep.setFPort(sw, port.getIfIndex());
							ep.setVsanFport(ep.getSwitchIntKey(), port.getFWwn());
						}
						ep.setLoop(operMode == 3);
						ep.setSpeed(port.getIfSpeed());
						ep.setFxInterface(port.getIfIndex(), port.getDisplayName());
						// FICON CUP ports and absent ports keep their own status cause.
						if (!ep.isFiconCup() && ep.isPresent())
							ep.setOperStatusCause(port.getOperStatusCause());
					}
	  	    }
			sw.removePendingEp(port.getFWwn());
	  	}
	}

	/**
	 * Builds host-port ifIndexes for every valid FEX found through getFexChassisIndex, reads their
	 * Ethernet columns with one Get, and removes FEX ports no longer reported. Devices other than
	 * isN5K, isN6K, isN7K and isUCS return true at once.
	 */
	public static boolean discoverSatEthPorts(SwitchImpl sw) throws SnmpException 
	{
		SwitchVersion swRev = new SwitchVersion(sw.getVersion());
		List<FcPortBase> oldFexEthPorts = sw.findFexEthPorts();

		if ((!sw.isN5K()) && (!sw.isN6K()) && (!sw.isN7K()) && (!sw.isUCS())) {
			return true;
		}

		Map<Integer, String> chassisMap = getFexChassisIndex(sw.getPeer(), swRev);

		List<Integer> satIfindexList = new ArrayList<Integer>();
		for (Map.Entry<Integer, String> ent : chassisMap.entrySet()) {
			int fexId = ent.getKey();
			String serialNum = ent.getValue();
			// skip chassis entries that do not carry a Cisco serial number
			if (!GenUtil.isCiscoSerialNumber(serialNum)) {
				_Tracer.debug(sw + " got invalid fex chassis entity:" + ent);
				continue; // Don't continue w something unknown
			}

			if (fexId <= 0) {
				_Tracer.debug(sw + " got invalid fex chassis entity:" + ent);
				continue; // Don't continue w something unknown
			}

			// Each FEX is assumed to have 48 host ports on slot 1, so a FEX adds 48 ifIndexes and
			// 48 × 11 varbinds.
			int numHifPort=48;
			int ifindexStart = IfIndexUtil.nameToIfIndexFex(fexId, 1, 1);
			int ifindexEnd = IfIndexUtil.nameToIfIndexFex(fexId, 1, numHifPort);
			for (int i=ifindexStart; i<=ifindexEnd; i++)
				satIfindexList.add(i);
		}

		// The ifindex seems to be ascending, but not 100% sure.  Need to sort them.
		Collections.sort(satIfindexList);

		int satIfindexes[] = new int [satIfindexList.size()];
		for (int i=0; i < satIfindexes.length; i++)
			satIfindexes[i] = satIfindexList.get(i);

		// read the ethernet port properties for all FEX host port ifindexes
		VarBindList vbl = new VarBindList();
		for (int i = 0; i < satIfindexes.length; i++) {
			for (int j = 0; j < _FcGigEthernetIfOids.length; j++) {
				vbl.add(_FcGigEthernetIfOids[j], satIfindexes[i]);
			}
		}

		SnmpPDU rspPdu = null;
		VarBindList rspVbl = null;
		int max;

		if (vbl.size() != 0) {
			rspPdu = SnmpFetch.get(sw.createPeer(), vbl);
			rspVbl = rspPdu.getVariables();
			max = rspVbl.size();

		    for (int i = 0; i < max; i += _FcGigEthernetIfOids.length) {
				int operStatus = rspVbl.intValue(i + 3);

				int ifIndex = rspVbl.getVb(i).getOid().getIndexFromEnd(0);
				FcPortBase port = sw.createPort(ifIndex);
				port.setIfname(rspVbl.stringValue(i));
				port.setIfSpeed(rspVbl.longValue(i + 1) * 1000000L);
				port.setIfType(rspVbl.intValue(i+2));
				port.setIfDescr(rspVbl.stringValue(i + 4));

				oldFexEthPorts.remove(port);

				byte[] b = rspVbl.byteValue(i + 5);
				byte[] nb = new byte[6];
				System.arraycopy(b, 0, nb, 0, (b.length >= 6) ? 6 : b.length);
				MacAddress macAddr = null;
				try {
					macAddr = new MacAddress(nb);
				}
				catch (Exception e) {
					if (_Log.isDebugEnabled()) {
						_Log.warn(sw + " " + "cannot recognized mac address:" + Arrays.toString(nb));
					}
				}
				port.setIfPhysicalAddress(macAddr);

				port.setIfAdminStatus((short) rspVbl.intValue(i + 6));
				port.setIfOperStatus((short) operStatus);
				port.setFcIfAdminSpeed(rspVbl.longValue(i + 7) * 1000000L);
				port.setFcifAdminMode((short) rspVbl.intValue(i + 8));
				port.setIfAlias(rspVbl.stringValue(i + 9));

				SnmpVarBind vb = rspVbl.getVb(i+10);
				int[] oid = _FcGigEthernetIfOids[10];
				int[] index = getIndexForVb(vb, oid);
				// The index arcs after the column are ifIndex, address type, length and address;
				// for example {ifIdx, 1, 4, 10, 0, 0, 5} gives 10.0.0.5.
				int indexPos = 1;
				if(index.length > 2)
				{
					// Only address type 1 is decoded; other types leave the address unset.
					if(index[indexPos] == 1) // ipv4
					{
						indexPos++;
						int length = index[indexPos++];
						byte[] ipAddr = new byte[length];
						for(int k = 0; k < length; k++)
						{
							ipAddr[k] = new Integer(index[indexPos++]).byteValue();
						}
						port.setIpAddress(SnmpIpAddress.toString(ipAddr));
					}
				}
			}
		}

		// Remove the FEX ethernet ports that were not found in this discovery.
		for (FcPortBase port : oldFexEthPorts) {
			sw.removePort(port.getIfIndex());
		}

		return true;
	}

    /**************************************************************************
     * Discovers non IPS-8 Ethernet ports (not Port channel ports) for a switch
     *************************************************************************/
    public static boolean discoverNonIPSEthernetPorts(SwitchImpl sw) throws SnmpException {
         //------------------------------------------------------------
        // examine fcGigabitEthernetIfTable
        //
        VarBindList vbl = new VarBindList(1);
        vbl.add(_FcGigEthernetIfOids[0]);
        IfIndexIf ifIndexIf = (IfIndexIf)sw.getBaseObject();
        int ethType = ifIndexIf.getActualType(26);
        // The walk starts one below the first valid ifIndex for the type and stops past the last
        // one, so other interface types are not returned.
        SnmpPDU rspPdu = SnmpFetch.getBulkWithStartIndexFix(sw.createPeer(), vbl, 0,
        		new int[]{IfIndexUtil.getFirstValidIfIndexFor(ethType) - 1},
                new int[]{IfIndexUtil.getLastValidIfIndexFor(ethType) + 1});
        VarBindList rspVbl = rspPdu.getVariables();

        // request all columns for every port found
        vbl = new VarBindList();
        for(SnmpVarBind vb : rspVbl) {
            int ifIndex = vb.getOid().getIndexFromEnd(0);
            for(int i = 0; i < _FcGigEthernetIfOids.length; i++) {
                vbl.add(_FcGigEthernetIfOids[i], ifIndex);
            }
        }

        // save old eth ports
        List<FcPortBase> oldNonIPSEthPorts = sw.findNonIPSEthPorts();

        if (vbl.size() != 0) {
            rspPdu = SnmpFetch.get(sw.createPeer(), vbl);
            rspVbl = rspPdu.getVariables();

            int max = rspVbl.size();
            for(int i = 0; i < max; i += _FcGigEthernetIfOids.length) {
                int operStatus = rspVbl.intValue(i + 3);

                int ifIndex = rspVbl.getVb(i).getOid().getIndexFromEnd(0);

                FcPortBase port = sw.createPort(ifIndex);
                port.setIfname(rspVbl.stringValue(i));
                port.setIfSpeed(rspVbl.longValue(i + 1) * 1000000);
                port.setIfType(rspVbl.intValue(i + 2));
                port.setIfDescr(rspVbl.stringValue(i + 4));

                // Remove from oldPorts, so remaining oldPorts would be obsolete objects.
                oldNonIPSEthPorts.remove(port);

                // use at most 6 bytes
                byte[] b = rspVbl.byteValue(i + 5);
                byte[] nb = new byte[6];
                System.arraycopy(b, 0, nb, 0, (b.length >= 6?6:b.length));
                MacAddress macAddr = null;
                try {
                    macAddr = new MacAddress(nb);
                } catch(Exception e) {
                    // some vendors could not follow the mib
                    if(_Log.isDebugEnabled())
                        _Log.warn(sw+ " cannot recognized mac address:"+ Arrays.toString(nb));
                }
                port.setIfPhysicalAddress(macAddr);

                port.setIfAdminStatus((short)rspVbl.intValue(i + 6));
                port.setIfOperStatus((short)operStatus);

                port.setFcIfAdminSpeed(rspVbl.longValue(i + 7) * 1000000);
                port.setFcifAdminMode((short)rspVbl.intValue(i + 8));
                port.setIfAlias(rspVbl.stringValue(i + 9));

                SnmpVarBind vb = rspVbl.getVb(i + 10);
                int[] oid = _FcGigEthernetIfOids[10];
                int[] index = getIndexForVb(vb, oid);
                // oid.3 is address type, now it could only be ipv4
                int indexPos = 1;
                // Only type 1 with more than two index arcs is decoded as an address.
                if (index.length > 2 && index[indexPos] == 1) { // ipv4
                    indexPos++;
                    int length = index[indexPos++];
                    byte[] ipAddr = new byte[length];
                    for (int k=0; k<length; k++,indexPos++) {
                        ipAddr[k] = Integer.valueOf(index[indexPos]).byteValue();
                    }
                    port.setIpAddress(SnmpIpAddress.toString(ipAddr));
                }
            }
        }
        //remove the obsolete objects.
        for(FcPortBase port : oldNonIPSEthPorts) {
            sw.removePort(port.getIfIndex());
        }

        return true;
    }

    /**************************************************************************
     * Discovers non IPS-8 Ethernet port channel ports for a MDS Switch.
     * Should only be invoked by the Discovery Engine (the Fabric(mgr) lock for the switch
     * must be held).
     *************************************************************************/
    public static boolean discoverNonIPSEthernetPortChannels(SwitchImpl sw) throws SnmpException {
        Set<FcPortBase> oldNonIPSEthPortChannels = new HashSet<FcPortBase>(sw.findNonIPSEthPortChannels());
        FabricImpl fabric = sw.getFabric();

        //------------------------------------------------------------
        // examine fcGigabitEthernetIfTable
        //
        VarBindList vbl = new VarBindList(1);
        vbl.add(_FcGigEthernetIfOids[0]);
        IfIndexIf ifIndexIf = (IfIndexIf)sw.getBaseObject();
        int ethType = ifIndexIf.getActualType(22);
        if(_Log.isDebugEnabled()) {
            _Log.debug(sw + " Snmp getBulk for Eth Port Channel, startIfIndex:" + (IfIndexUtil.getFirstValidIfIndexFor(ethType) - 1));
        }
        SnmpPDU rspPdu = SnmpFetch.getBulkWithStartIndexFix(sw.createPeer(), vbl, 0,
        		new int[]{IfIndexUtil.getFirstValidIfIndexFor(ethType) - 1},
                new int[]{IfIndexUtil.getLastValidIfIndexFor(ethType) + 1});
        VarBindList rspVbl = rspPdu.getVariables();

        // request all columns for every port channel found
        vbl = new VarBindList();
        for(SnmpVarBind vb : rspVbl) {
            int ifIndex = vb.getOid().getIndexFromEnd(0);
            for(int i = 0; i < _FcGigEthernetIfOids.length; i++) {
                vbl.add(_FcGigEthernetIfOids[i], ifIndex);
            }
        }

        if (vbl.size() != 0) {
            rspPdu = SnmpFetch.get(sw.createPeer(), vbl);
            rspVbl = rspPdu.getVariables();

            int max = rspVbl.size();
            for(int i = 0; i < max; i += _FcGigEthernetIfOids.length) {
                int operStatus = rspVbl.intValue(i + 3);
                // With _ReturnDownPort false, a down port is skipped, stays in the leftover set
                // and is removed below.
                if (operStatus == 1 || _ReturnDownPort) {
                    int ifIndex = rspVbl.getVb(i).getOid().getIndexFromEnd(0);

                    String ifName = rspVbl.stringValue(i);
                    long ifSpeed = rspVbl.longValue(i + 1)*1000000;
                    int ifType = rspVbl.intValue(i + 2);
                    String ifDescr = rspVbl.stringValue(i + 4);
                    MacAddress macAddr = null;
                    byte[] b = rspVbl.byteValue(i + 5);
                    byte[] nb = new byte[6];
                    System.arraycopy(b, 0, nb, 0, (b.length >= 6?6:b.length));
                    try {
                        macAddr = new MacAddress(nb);
                    } catch(Exception e) {
                        // some vendors could not follow the mib
                        if(_Log.isDebugEnabled())
                            _Log.warn(sw + " cannot recognized mac address:" + Arrays.toString(nb));
                    }
                    short ifAdminStatus = (short)rspVbl.intValue(i + 6);
                    short ifOperStatus = (short)operStatus;
                    long fcIfAdminSpeed = rspVbl.longValue(i + 7) * 1000000;
                    short fcifAdminMode = (short)rspVbl.intValue(i + 8);
                    String ifAlias = rspVbl.stringValue(i + 9);

                    // GigEthernet port could have an IP Address
                    byte[] ipAddr = null;
                    SnmpVarBind vb = rspVbl.getVb(i + 10);
                    int[] oid = _FcGigEthernetIfOids[10];
                    int[] index = getIndexForVb(vb, oid);
                    // oid.3 is address type, now it could only be ipv4
                    int indexPos = 1;
                    if (index.length > 2 && index[indexPos] == 1) { // ipv4
                        indexPos++;
                        int length = index[indexPos++];
                        ipAddr = new byte[length];
                        for (int k=0; k<length; k++,indexPos++) {
                            ipAddr[k] = Integer.valueOf(index[indexPos]).byteValue();
                        }
                    }

                    FcPortBase port = sw.createPort(ifIndex);
                    //portKey is already set in createPort
                    FcPortImpl portImpl = fabric.findSwitchPortByKey(port.getSwitchPortPK());

                    // A port not yet in the fabric registry is filled and registered; a known one
                    // is updated in place.
                    if ( portImpl == null ) {
                        portImpl = new FcPortImpl(sw, port, false);

                        //update base with new values
                        port.setIfname(ifName);
                        port.setIfSpeed(ifSpeed);
                        port.setIfType(ifType);
                        port.setIfDescr(ifDescr);
                        port.setIfPhysicalAddress(macAddr);
                        port.setIfAdminStatus(ifAdminStatus);
                        port.setIfOperStatus(ifOperStatus);
                        port.setFcIfAdminSpeed(fcIfAdminSpeed);
                        port.setFcifAdminMode(fcifAdminMode);
                        port.setIfAlias(ifAlias);
                        if(ipAddr != null)
                            port.setIpAddress(SnmpIpAddress.toString(ipAddr));

                        //register new port
                        fabric.addSwitchPort(portImpl);
                    } else { //found the port: update it in place

                        //update old port with new values
                        portImpl.setIfname(ifName);
                        portImpl.setIfSpeed(ifSpeed);
                        portImpl.setIfType(ifType);
                        portImpl.setIfDescr(ifDescr);
                        portImpl.setIfPhysicalAddress(macAddr);
                        portImpl.getBase().setIfAdminStatus(ifAdminStatus);
                        portImpl.setIfOperStatus(ifOperStatus);
                        portImpl.getBase().setFcIfAdminSpeed(fcIfAdminSpeed);
                        portImpl.getBase().setFcifAdminMode(fcifAdminMode);
                        portImpl.setIfAlias(ifAlias);
                        if(ipAddr != null)
                            portImpl.setIpAddress(SnmpIpAddress.toString(ipAddr));
                    }

                    // Remove from oldPorts, so remaining oldPorts would be obsolete objects.
                    oldNonIPSEthPortChannels.remove(port);
                }
            }
        }
        //remove the obsolete objects.
        for(FcPortBase port : oldNonIPSEthPortChannels) {
            sw.removePort(port.getIfIndex());
            fabric.removeSwitchPort(port.getSwitchPortPK(), true /*broadcast*/);
        }

        return true;
    }

    /**************************************************************************
     * Mds specific - Discovers Gigaethernet ports (not Port channel ports) for a switch
     *************************************************************************/
    public static boolean discoverMdsGigaEthernetPorts(SwitchImpl sw) throws SnmpException {

        //------------------------------------------------------------
        // examine fcGigabitEthernetIfTable
        //
        VarBindList vbl = new VarBindList(1);
        vbl.add(_FcIfGigEPortChannIfOid);

        SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
        VarBindList rspVbl = rspPdu.getVariables();

        // request all columns for every port found
        vbl = new VarBindList();
        for(SnmpVarBind vb : rspVbl) {
            int ifIndex = vb.getOid().getIndexFromEnd(0);
            for(int i = 0; i < _FcGigEthernetIfOids.length; i++) {
                vbl.add(_FcGigEthernetIfOids[i], ifIndex);
            }
        }

        // save old eth ports
        List<FcPortBase> oldGigEthPorts = sw.findGigEthPorts();

        if (vbl.size() != 0) {
            rspPdu = SnmpFetch.get(sw.createPeer(), vbl);
            rspVbl = rspPdu.getVariables();

            int max = rspVbl.size();
            for(int i = 0; i < max; i += _FcGigEthernetIfOids.length) {
                int operStatus = rspVbl.intValue(i + 3);
                // As in the port-channel step, a skipped down port stays in oldGigEthPorts and is
                // removed.
                if (operStatus == 1 || _ReturnDownPort) {
                    int ifIndex = rspVbl.getVb(i).getOid().getIndexFromEnd(0);
                    FcPortBase port = sw.createPort(ifIndex);

                    port.setIfname(rspVbl.stringValue(i));
                    port.setIfSpeed(rspVbl.longValue(i + 1) * 1000000);
                    port.setIfType(rspVbl.intValue(i + 2));
                    port.setIfDescr(rspVbl.stringValue(i + 4));

                    // Remove from oldPorts, so remaining oldPorts would be obsolete objects.
                    oldGigEthPorts.remove(port);

                    // use at most 6 bytes
                    byte[] b = rspVbl.byteValue(i + 5);
                    byte[] nb = new byte[6];
                    System.arraycopy(b, 0, nb, 0, (b.length >= 6?6:b.length));
                    MacAddress macAddr = null;
                    try {
                        macAddr = new MacAddress(nb);
                    } catch(Exception e) {
                        // some vendors could not follow the mib
                        if(_Log.isDebugEnabled())
                            _Log.warn(sw + " cannot recognized mac address:" + Arrays.toString(nb));
                    }
                    port.setIfPhysicalAddress(macAddr);

                    port.setIfAdminStatus((short)rspVbl.intValue(i + 6));
                    port.setIfOperStatus((short)operStatus);

                    port.setFcIfAdminSpeed(rspVbl.longValue(i + 7) * 1000000);
                    port.setFcifAdminMode((short)rspVbl.intValue(i + 8));
                    port.setIfAlias(rspVbl.stringValue(i + 9));

                    // GigEthernet port could have an IP Address
                    SnmpVarBind vb = rspVbl.getVb(i + 10);
                    int[] oid = _FcGigEthernetIfOids[10];
                    int[] index = getIndexForVb(vb, oid);
                    // oid.3 is address type, now it could only be ipv4
                    int indexPos = 1;
                    if (index.length > 2 && index[indexPos] == 1) { // ipv4
                        indexPos++;
                        int length = index[indexPos++];
                        byte[] ipAddr = new byte[length];
                        for (int k=0; k<length; k++,indexPos++) {
                            ipAddr[k] = Integer.valueOf(index[indexPos]).byteValue();
                        }
                        port.setIpAddress(SnmpIpAddress.toString(ipAddr));
                    }
                }
            }
        }
        //remove the obsolete objects.
        for(FcPortBase port : oldGigEthPorts) {
            sw.removePort(port.getIfIndex());
        }

        return true;
    }

    /**************************************************************************
     * Mds specific - Discovers FCIP port information for a MDS Switch.
     * Should only be invoked by the Discovery Engine (the Fabric(mgr) lock for the switch
     * must be held).
     * @param sw
     * @return true
     *************************************************************************/
    public static boolean discoverMdsFcipPorts(SwitchImpl sw) throws SnmpException {

        VarBindList vbl = new VarBindList();
        vbl.add(new SnmpVarBind(_FcipLinkEthIfIndexVar));
        vbl.add(new SnmpVarBind(_FcipLinkIfIndexVar));

        // Both columns are walked together, so the response alternates Ethernet ifIndex and FCIP
        // ifIndex.
        SnmpPDU resp = SnmpFetch.getBulk(sw.createPeer(), vbl);
        vbl = resp.getVariables();

        if (vbl.size() == 0) {
            return true;
        }

        int gigEInterface = 0;
        int fcipInterface = 0;

        for (int i = 0; i < vbl.size(); i+=2) {
            gigEInterface = vbl.intValue(i);
            fcipInterface = vbl.intValue(i+1);
            FcPortBase port = sw.findPort(fcipInterface);

            // The GigE ifIndex becomes the parent of the FCIP port; FCIP interfaces the switch
            // does not know are ignored.
            if (port != null) {
                port.setParent(gigEInterface);
            }
        }
        return true;
    }

    /**************************************************************************
     * Quail specific - Discovers Connectivity Unit Port information for a fabric.
     * Should only be invoked by the Discovery Engine (the Fabric(mgr) lock for the fabric
     * must be held).
     *************************************************************************/
    public static boolean discoverConnUnitPorts(SwitchImpl sw) throws SnmpException {

        // Reads type and speed of each known port from the connectivity-unit port table and copies
        // them to ISLs and end ports. Returns false when the switch has no interfaces.
        int[] ifIndices = sw.findIfIndices();

        if(ifIndices == null) return false;

        // Seventeen arcs: eight WWN bytes, eight zeros and the 1-based port number at position 16.
        int[] index = new int[17];
        if(sw.getWwn() != null) { // the wwn may be null
            byte[] wwn = sw.getWwn().getValue();
            for(int i = 0; i < 8; i++) index[i] = wwn[i] & 0xff;
        }

        VarBindList vbl = new VarBindList(ifIndices.length * _ConnUnitPortOids.length);
        for(int i = 0; i < ifIndices.length; i++) {
            index[16] = IfIndexUtil.ifIndex2Port(ifIndices[i]) + 1; // connUnitPort uses 1 based index
            for(int j = 0; j < _ConnUnitPortOids.length; j++) {
                vbl.add(_ConnUnitPortOids[j], index);
            }
        }

        SnmpPDU rspPdu = SnmpFetch.get(sw.createPeer(), vbl);
        vbl = rspPdu.getVariables();

        FabricImpl fabric = sw.getFabric();

        for(int i = 0; i < vbl.size(); i += _ConnUnitPortOids.length) {
            SnmpVarBind vb = vbl.get(i);
            // A non-integer type means the row is missing, and the port is skipped.
            if(vb.getVar().getType() != SnmpVar.INTEGER) continue; // not an integer: not supported
            // vb.getOid() is like connUnitPortXXX.wwn.1.portId
            int portIndex = vb.getOid().getIndexFromEnd(0);
            int ifIndex;
            if (sw.isQuail()) {
                // Quail devices map the port index to an ifIndex on slot 1; others use the port
                // index as is.
                int slot = 1, port = portIndex;
                ifIndex = IfIndexUtil.nameToIfIndex(slot, port, 1);
            }
            else {
                ifIndex = portIndex;
            }

            short mode = (short)vbl.intValue(i);
            // Speed is rounded up to whole units of 10^9: value v gives round(v·8/10^6 +
            // 0.5)·10^9; for example v = 1,000,000 gives 8.5, rounded to 9, so 9,000,000,000.
            long speed = Math.round(vbl.intValue(i + 1) * 8 / 1E06F + 0.5) * 1000000000L;

            // the port index is translated to an ifIndex by using slot 1

            // is ISL?
            if(mode == 9) {
                IslImpl isl;
                if((isl = fabric.findIsl(sw, ifIndex)) != null) {
                    isl.setOperMode((short)4 /* EISL */);
                    isl.setSpeed(speed);
                }

            // is Target?
            } else if(mode == 7 || mode == 8) {
                List<EndPortImpl> eps = fabric.findEndPortsBySwitchIfIndex(sw, ifIndex);
                for(EndPortImpl ep : eps) {
                    // set FL bit only based on port mode
                    ep.setLoop(mode == 7);
                    ep.setSpeed(speed);
                }
            }
        }

        return true;
    }

    /**************************************************************************
     * Discovers Port member list for a MDS Switch
     *************************************************************************/
    public static boolean discoverPCPorts(SwitchImpl sw) throws SnmpException {

        List<FcPortBase> pcports = sw.findPortChannelPorts();
        if(pcports.size() == 0) {
            sw.resetDiscFlag(1024);
            return false;
        }

        HashMap<Integer, FcPortBase> pcPortsByIndex = new HashMap<Integer, FcPortBase>(pcports.size());
        VarBindList vbl = new VarBindList(pcports.size() * 2);
        for (FcPortBase pcPort : pcports) {
            // The channel index is the low byte of the ifIndex plus one, so 0x04000003 gives 4.
            int pcIndex = (pcPort.getIfIndex() & 0xFF) + 1; //unmask the if index
            pcPortsByIndex.put(pcIndex, pcPort);

            vbl.add(new SnmpVarBind(new SnmpOID(PortChannelWorker._PCMbrListOid, pcIndex)) );
            vbl.add(new SnmpVarBind(new SnmpOID(PortChannelWorker._PCAutoCreateOid, pcIndex)) );
        }

        SnmpPDU pdu = SnmpFetch.get(sw.createPeer(), vbl);
        vbl = pdu.getVariables();

        FabricImpl fabric = sw.getFabric();
        // Stride of two: member bitmap, then auto-create flag.
        for (int i = 0; i < vbl.size(); i+=2) {
            SnmpVarBind vb = vbl.getVb(i);
            SnmpVar v = vb.getVar();

            if (v.getType() != SnmpVar.STRING) {
                continue; //not an octet string: not supported
            }

            //member list
            int[] oid = vb.getOid().getValue();
            int pcIndex = oid[oid.length-1];
            FcPortBase pcPort = pcPortsByIndex.get(pcIndex);
            if ( pcPort == null ) {
                continue; //not supported ?
            }

            // The bitmap is decoded into member numbers; an empty result leaves the ISL untouched.
            int[] members = SnmpIntList.valueOf(((SnmpString)vb.getVar()).getValue()); //bit mask
            if(members.length == 0)
                continue; //it could return empty octet string, version specific ??

            int ifIndex = pcPort.getIfIndex();
            IslImpl pcIsl = fabric.findIsl(sw, ifIndex);
            if (pcIsl != null) {
                pcIsl.setConfigChildCount((short)members.length); //don't need a "down" event for this case!
            } else {
                //may some link not yet discovered
                continue;
            }

            //autoCreate
            pcIsl.setPortChannelAutoCreated(vbl.intValue(i+1) == 1);
        }

        sw.resetDiscFlag(1024);
        return true;
    }

    /**************************************************************************
     * Set switch's vsan FICON state
     * @param vsanById key = vsanid(Short), value = VsanImpl
     *************************************************************************/
    public static boolean discoverVsanFiconState(SwitchImpl sw, Map<Short, VsanImpl> vsanById) throws SnmpException {

        if (! sw.isFeatureEnabled(AbstractSwitchBase.Feature.FICON.flag())) {
            for (VsanImpl vsan : vsanById.values()) {
                vsan.setFiconState((byte)0);
                vsan.resetDiscFlag(256);
            }
            return false;
        }

        VarBindList vbl = new VarBindList(vsanById.size());
        for (short vid : vsanById.keySet()) {
            vbl.add( _FiconVsanOid, vid);
        }

        SnmpPDU rspPdu = SnmpFetch.get(sw.createPeer(), vbl);
        vbl = rspPdu.getVariables();

        for (Iterator it = vbl.iterator(); it.hasNext(); ) {
            SnmpVarBind vb = (SnmpVarBind)it.next();
            short vid = (short)vb.getOid().getIndexFromEnd(0);

            VsanImpl vsan = sw.getVsan(vid);
            SnmpVar var = vb.getVar();
            if (vsan != null) {
                // A non-integer answer means no FICON state and is stored as 0.
                vsan.setFiconState(var.getType() == SnmpVar.INTEGER ? (byte)((SnmpInt)var).getValue() : 0);
                vsan.resetDiscFlag(256);
            }

        }
        return true;
    }

    /**************************************************************************
     * Verify switch-vsan membership.
     * @param sw
     * @param vsanById all the vsans in the fabric.
     * @return success
     *************************************************************************/
    public static boolean discoverVsanSwitches(SwitchImpl sw, Map<Short, VsanImpl> vsanById) throws SnmpException {
        boolean bRet = false;
        if (sw.isMDS()) {
            bRet = discoverFcsIes(sw, vsanById);
        }
        else if (sw.isQuail()) {
            bRet = discoverConnUnits(sw, vsanById);
        }
        return bRet;
    }

    /**
     * Walks the FCS interconnect-element table of the given VSANs to rebuild VSAN membership,
     * creating, updating or merging switches, and then reads their management addresses. Switches
     * that vanished from a VSAN are removed, and new or readdressed switches get a discovery
     * worker.
     */
    public static boolean discoverFcsIes(SwitchImpl sw, Map<Short, VsanImpl> vsanById) throws SnmpException
    {
        // save pre-existing switches in discovered VSANs
        HashMap<Short, List<SwitchImpl>> oldSwsByVid = new HashMap<Short, List<SwitchImpl>>(vsanById.size());
        // Snapshot of the member lists; each switch seen is removed, and what is left is detached
        // below.
        for (Map.Entry<Short, VsanImpl> ent : vsanById.entrySet()) {
            oldSwsByVid.put(ent.getKey(), ent.getValue().getSwitches());
        }

        SnmpPDU reqPdu = SnmpFetch.getBulk(sw.createPeer(), _FcsIeOids, GenUtil.shortListToIntArray(vsanById.keySet()));
        VarBindList rspVbl = reqPdu.getVariables();
        
        HashMap<Integer, SwitchImpl> swByMgmtIndex = new HashMap<Integer, SwitchImpl>(rspVbl.size() / _FcsIeOids.length);
        HashMap<Integer, VsanDomain> vdomainByMgmtIndex = new HashMap<Integer, VsanDomain>(swByMgmtIndex.size());

        ArrayList<SwitchImpl> mergedSw = new ArrayList<SwitchImpl>();
        FabricImpl fabric = sw.getFabric();
        SanManager sm = SanManager.getInstance();
        
        // initialize switches
        for (int i = 0; i < rspVbl.size(); i += _FcsIeOids.length)
        {
            SnmpVarBind vb = rspVbl.getVb(i);
            int[] oid = vb.getOid().getValue();
            // The row index ends with the VSAN id followed by eight arcs of the VSAN WWN.
            short vid = (short)oid[oid.length - 9];
            VsanImpl vsan = sw.getVsan(vid);
            if (vsan == null) {
                _Log.warn(sw.getIpAddress() + " -- VSAN " + vid + " missing");
                continue;
            }
            
            short domainId = (short)rspVbl.intValue(i);
            // Domain 0 rows are skipped.
            if (domainId == 0)
                continue;
            
            byte[] bvwwn = new byte[8];
            GenUtil.arraycopy(oid, oid.length - 8, bvwwn, 0, 8);
            
            Wwn vwwn = new Wwn(bvwwn);
            Wwn swwn = null;
            SwitchImpl ie = null;
            if (vsan.getInterOperMode() != 4) {
                // For WWNs that the isCisco test accepts, non-Quail WWNs are turned into switch
                // WWNs with vsanWwnToSwwn, and Quail WWNs are used as is.
                int vendorId = WwnDictionary.getVendorId(bvwwn);
                if (WwnDictionary.isCisco(vendorId)) {
                    if (!WwnDictionary.isQuailWwn(bvwwn)) {
                        byte[] bswwn = new byte[8];
                        System.arraycopy(bvwwn, 0, bswwn, 0, 8);
                        WwnDictionary.vsanWwnToSwwn(bswwn);
                        swwn = new Wwn(bswwn);
                    }
                    else {
                        swwn = vwwn;
                    }
                }
                else {
                    WwnVendor v = WwnDictionary.findWwnVendor(vendorId);
                    // An unknown OUI is registered as a discovered one under the vendor name,
                    // recorded on the switch, and converted as above; a known OUI of another
                    // vendor is used unchanged.
                    if (v == null) { // unknown OUI: register it as a discovered one
                        v = WwnDictionary.addDiscoveredOUI(vendorId, "Cisco", 32);
                        if (v != null) {
                            _Log.info("***** Add new discovered OUI to WwnDictionary:" + WwnVendor.format(v) + "; please add the new OUI to server.properties->newOUIs as permanent one.");
                            //Add to Switch
                            sw.addNewOUI(v);
                        }
                        byte[] bswwn = new byte[8];
                        System.arraycopy(bvwwn, 0, bswwn, 0, 8);
                        WwnDictionary.vsanWwnToSwwn(bswwn);
                        swwn = new Wwn(bswwn);
                    }
                    else
                        swwn = vwwn;
                }

                //
                // Skip RDI WWNs (AKA switch-node-WWN)
                // 
                // NOTE: RDI WWN starts with hex 5.
                // 
                if ((bvwwn[0] >> 4) == 5 && WwnDictionary.isMDSWwn(bvwwn)) {
                    if (_Log.isDebugEnabled())
                        _Log.debug(sw.getIpAddress() + " -- ignore IVR RDI " + SnmpString.toHexString(bvwwn) + " in VSAN " + vid + " domain ID=" + domainId);
                    continue;
                }

                // Skip MDS WWNs whose embedded VSAN ID differs from the VSAN being scanned
                int derivedVid = ((bvwwn[0] & 0xf) << 8) + (bvwwn[1] & 0xff);
                if (WwnDictionary.isMDSWwn(bvwwn) && vid != derivedVid) {
                    if (_Log.isDebugEnabled())
                        _Log.debug(sw.getIpAddress() + " -- ignore virtual switch " + SnmpString.toHexString(bvwwn) + " in VSAN " + vid + " domain Id " + domainId);
                    continue;
                }
            }
            else { //interop-4
                // Interop-4 domain ids are offset by 0x60, so 0x61 becomes domain 1.
                domainId -= 0x60;
                // process fcsIeInfoList
                String ieInfoList = MibVariableFormat.fcsIeInfoList(rspVbl.getVb(i + 3).getVar()).toString();
                // An element whose info list names the vendor gets its canonical WWN from a known
                // switch with this VSAN WWN, or from the WWN text in the list; if neither exists,
                // the row is skipped.
                if (ieInfoList != null && ieInfoList.indexOf("Cisco") != -1) { // Replace interop-4 vwwn with canonical vwwn
                    ie = vsan.findSwitchByVwwn(bvwwn);
                    if (ie != null) {
                        swwn = ie.getWwn();
                    }
                    else {
                        byte[] bswwn = parseWwn(ieInfoList);
                        if (bswwn == null) {
                            _Log.warn(sw.getIpAddress() + " -- MDS canonical WWN not found in fcsIeInfoList (" + ieInfoList + ") in interop-4 VSAN " + vid);
                            continue;
                        }
                        swwn = new Wwn(bswwn);
                    }
                    // Remove interop-4 mds if it already exists
                    vwwn = new Wwn(bvwwn);
                    // An MDS switch already stored under the interop-4 VSAN WWN would duplicate
                    // the canonical one, so it is removed.
                    SwitchImpl mds = sm.findSwitch(vwwn, fabric.getPK());
                    if (mds != null && mds.isMDS()) { // Yes, remove it
                        sm.removeSwitch(mds);
                    }
                }
                else {
                    swwn = vwwn;
                }
            }
            // update existing switch or create new one
            WwnKey swKey = new WwnKey(swwn);
            // A switch in another fabric is merged into this one and recorded, which forces a
            // worker start later.
            ie = sm.findSwitchByPK(swKey, fabric);
            if (ie == null)
                ie = sm.createSwitch(swwn, null, fabric);
            else if (ie.getFabric() == null)
                ie.setFabric(fabric);
            else if (ie.getFabric() != fabric) {
                ie = sm.mergeSwitch(ie, fabric);
                mergedSw.add(ie);
            }
            
            vsan.addSwitch(ie, domainId, vwwn);
            if (ie.getLastScanTime() < fabric.getLastScanTime())
                ie.syncLastScanTime();
            
            // The logical name fills the system name only when none is known.
            if (ie.getSysName() == null) {
                String logicalName = rspVbl.stringValue(i + 2);
                if (logicalName != null && logicalName.length() != 0)
                    ie.setSysName(logicalName);
            }

            // management index
            int mgmtIndex = rspVbl.intValue(i + 1);
            // Management index 0 means the element has no address entries.
            if (mgmtIndex != 0) {
                swByMgmtIndex.put(mgmtIndex, ie);
                VsanDomain vdk = ie.getVsanDomain(vid);
                if (vdk != null)
                    vdomainByMgmtIndex.put(mgmtIndex, vdk);
            }
            
            // ensure the switch is not removed from this VSAN
            List<SwitchImpl> oldSws = oldSwsByVid.get(vid);
            if (oldSws != null)
                oldSws.remove(ie);
        }
        
        //
        // remove stale switches from VSANs
        //
        for (short vid : oldSwsByVid.keySet()) {
            VsanImpl v = sw.getVsan(vid);
            if (v == null) continue;
            
            // mark the existence of all end ports
            v.resetDiscFlag(1);
            
            for (SwitchImpl oldsw : oldSwsByVid.get(vid)) {
                // NPV switches are never removed, and the querying switch removes itself only when
                // the VSAN is up.
                if (oldsw != null && !oldsw.isNpvEnabled() && (v.isUp() || oldsw != sw)) {
                    v.removeSwitch(oldsw);
                }
            }
        }
        
        if (swByMgmtIndex.size() == 0)
            return true; // no management index, skip discovering management address
        
        //
        // management address
        //
        VarBindList vbl = new VarBindList(1);
        vbl.add(_FcsMgmtAddrOid);
        SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
        rspVbl = rspPdu.getVariables();
        
        IdentityHashMap<SwitchImpl, ArrayList<InetAddress>> addrsBySw =
            new IdentityHashMap<SwitchImpl, ArrayList<InetAddress>>(swByMgmtIndex.size()); 
                
        for (int i = 0; i < rspVbl.size(); i++) {
            String addr = rspVbl.stringValue(i);
            // Only values starting with "snmp" are used, and those holding the zero or broadcast
            // address are skipped.
            if (!addr.startsWith("snmp") || addr.indexOf("0.0.0.0") != -1 || addr.indexOf("255.255.255.255") != -1)
                continue;
            
            // The management index is the second-to-last arc of the address OID.
            int mgmtIndex = rspVbl.getVb(i).getOid().getIndexFromEnd(1);
            
            SwitchImpl ie = swByMgmtIndex.get(mgmtIndex);
            if (ie == null)
                continue;
            
            InetAddress inetAddr = NetUtil.parseIpAddress(addr);
            if (inetAddr == null)
                continue;
            
            // A "vsan-ip" address is stored per VSAN, unless link-local or multicast, and never
            // added to the management list.
            if (addr.endsWith("vsan-ip"))
            {
                VsanDomain vdk = vdomainByMgmtIndex.get(mgmtIndex);
                if (vdk != null && !inetAddr.isLinkLocalAddress() && !inetAddr.isMulticastAddress())
                    ie.setVsanIp(vdk._vsanPK._id, inetAddr);
            }
            
            ArrayList<InetAddress> list = addrsBySw.get(ie);
            if (list == null) {
                list = new ArrayList<InetAddress>(2);
                addrsBySw.put(ie, list);
            }
            if (!list.contains(inetAddr))
            {
                if (addr.endsWith("vsan-ip"))
                    continue; // don't add vsan IP as switch's management address
                
                // When isMcDataWwn is true the switch keeps a single address, so a new one
                // replaces the first.
                if (list.size() == 1 && WwnDictionary.isMcDataWwn(ie.getWwn().getValue()))
                    list.remove(0); // McData keeps a single management address
                
                list.add(inetAddr);
            }
        }
        
        // update for all switches that have management addresses
        for (Map.Entry<SwitchImpl, ArrayList<InetAddress>> entry : addrsBySw.entrySet())
        {
            ArrayList<InetAddress> list = entry.getValue();
            SwitchImpl ie = entry.getKey();
            InetAddress[] addrs = null;
            // A switch with only VSAN addresses uses them as its management addresses.
            if (list.size() == 0)
                addrs = ie.getVsanIps();
            else
                addrs = list.toArray(new InetAddress[list.size()]);
            
            InetAddress curAddr = ie.getInetAddress();
            // Existing management addresses are replaced only when the overwrite property is true
            // or none are stored.
            if (Boolean.parseBoolean(System.getProperty("fabric.managementIpOverwrite")) || 
                (ie.getManagementAddresses() == null || (ie.getManagementAddresses() != null && ie.getManagementAddresses().length == 0))) {
                ie.setManagementAddresses(addrs);
            }
            else {
               if(_Log.isDebugEnabled()) {
                   _Log.debug("discoverFcsIes: won't update management IP of switch '"+ie.getName()+"' with '"+Arrays.asList(addrs)+"'");  
               }
            }
            
            SwitchImpl seed = fabric.getSeed();
            // A seed known only by address takes the WWN and name of the matching switch, takes
            // over its VSAN memberships and is registered, while the duplicate is detached from
            // the fabric.
            if (seed.getWwn() == null && 
                GenUtil.equals(seed.getInetAddress(), ie.getInetAddress()))
            {
                seed.setWwn(ie.getWwn());
                seed.setSysName(ie.getSysName());
                
                // replace the newly discovered switch with the seed
                Map<Short, VsanImpl> vsanByvid = ie.getVsans();
                for (Map.Entry<Short, VsanImpl> entry1 : vsanByvid.entrySet())
                {
                    VsanImpl vsan = entry1.getValue();
                    VsanDomain vd = ie.getVsanDomain(entry1.getKey().shortValue());
                    vsan.removeSwitch(ie);
                    vsan.addSwitch(seed, vd._domainId, vd.getVsanWwn());
                }
                ie.setFabric(null);
                
                // add to switch collection
                sm.addSwitchByPK(seed);
                continue;
            }
            
            // No worker is started when the address is unchanged and the switch was not merged.
            if (GenUtil.equals(curAddr, ie.getInetAddress()) && !mergedSw.contains(ie))
                continue;
            
            try {
                ie.getFabric().getWorker().startSwitchWorker(ie);
            }
            catch(DiscoveryException dex) {
                _Log.warn("starting switch worker failed: " + dex.getMessage());
            }
        }
        
        return true;
    }

    /**
     * Builds VSAN membership from the connectivity-unit table of a Quail seed: switches are
     * created from unit WWNs, their attributes filled, and the VSAN created or replaced from the
     * reported principal WWN. Returns false when there are no VSANs and the switch is not the
     * fabric seed.
     */
    public static boolean discoverConnUnits(SwitchImpl sw, Map<Short, VsanImpl> vsanById) throws SnmpException
    {
        short vid = 0;
        VsanImpl vsan = null;
        List<SwitchImpl> oldSws = null;
        
        if (vsanById == null || vsanById.size() == 0) {
            if (!sw.isFabricSeed())
                return false;
        }
        else {
            vid = vsanById.keySet().iterator().next();
            vsan = sw.getVsan(vid);
            if (vsan != null) {
                oldSws = vsan.getSwitches();
            }
                
        }
        
        // A switch reporting no units has nothing to read.
        if (sw.getNumConnUnits() == 0)
            return true;
        
        _Log.debug(sw.getIpAddress() + " -- discover ConnUnits in VSAN " + vid);
        
        VarBindList vbl = new VarBindList(_ConnUnitOids.length); 
        for (int i = 0; i < _ConnUnitOids.length; i++)
            vbl.add(_ConnUnitOids[i]);
        // GetBulk with the unit count as repetitions; stride 13, ending at the first OID outside
        // the status column.
        SnmpPDU reqPdu = SnmpFetch.getBulk(sw.createPeer(), vbl, sw.getNumConnUnits());
        vbl = reqPdu.getVariables();
        
        HashMap<Short, SwitchImpl> swByDid = new HashMap<Short, SwitchImpl>(vbl.size() / _ConnUnitOids.length);
        HashMap<Short, Wwn> vwwnByDid = new HashMap<Short, Wwn>(vbl.size() / _ConnUnitOids.length);
        ArrayList<SwitchImpl> newSwitches = new ArrayList<SwitchImpl>(swByDid.size());
        FabricImpl fabric = sw.getFabric();
        Wwn prinwwn = null;
        
        for (int i = 0; i < vbl.size(); i += _ConnUnitOids.length) {            
            SnmpOID oid = vbl.getVb(i).getOid();
            if (!oid.startsWith(_ConnUnitOids[0]))
                break;
            
            byte[] bvwwn = new byte[8];
            // The unit WWN is the first eight of the sixteen trailing arcs.
            GenUtil.arraycopy(oid.getValue(), oid.getValue().length -16, bvwwn, 0, 8);
            
            Wwn vwwn = new Wwn(bvwwn);
            // When no VSAN was given, the VSAN id is taken from the first MDS WWN found.
            if (WwnDictionary.isMDSWwn(bvwwn) && vid == 0)
                vid = (short)(((bvwwn[0] & 0xf) << 8) + (bvwwn[1] & 0xff)); 
            
            bvwwn = new byte[8];
            GenUtil.arraycopy(oid.getValue(), oid.getValue().length -16, bvwwn, 0, 8);
            SwitchImpl sw0 = createSwitchFromVsanWwn(bvwwn, fabric);
            
            // update switch management addresses
            String url = vbl.stringValue(i + 5); 
            // The unit URL at offset 5 is parsed as an address; a new one replaces the management
            // addresses and queues the switch for a worker.
            InetAddress addr = NetUtil.parseIpAddress(url);
            if (addr != null && !addr.equals(sw0.getInetAddress())) {
                sw0.setManagementAddresses(new InetAddress[] { addr });
                newSwitches.add(sw0);
            }
            
            // update switch attributes
            sw0.setConnUnitStatus(vbl.intValue(i));
            sw0.setNumFcPorts(vbl.intValue(i + 1));
            sw0.setSerialNumber(vbl.stringValue(i + 2));
            sw0.setSysDescr(vbl.stringValue(i + 3));
            sw0.setSysUpTime(vbl.longValue(i + 4));
            sw0.setSysName(vbl.stringValue(i + 6));
            sw0.setContact(vbl.stringValue(i + 7));
            sw0.setLocation(vbl.stringValue(i + 8));
            // The domain id is byte 2 of the domain value.
            short domainId = (short)(vbl.byteValue(i + 9)[2] & 0xff); 
            swByDid.put(domainId, sw0);
            vwwnByDid.put(domainId, vwwn);

            if (oldSws != null)
                oldSws.remove(sw0);
            
            // The first eight bytes of the fabric id are taken as the principal WWN; the last row
            // read wins.
            byte[] bv = vbl.byteValue(i + 10);
            byte[] fb = new byte[8];
            System.arraycopy(bv, 0, fb, 0, 8);
            prinwwn = new Wwn(fb);
            
            sw0.setNumConnLinks(vbl.intValue(i + 11));
            
            String vendor = vbl.stringValue(i + 12);
            // Only the first word of the vendor text is stored.
            int pos = vendor.indexOf(' ');
            if (pos == -1)
                sw0.setVendor(vendor);
            else
                sw0.setVendor(vendor.substring(0, pos));
            
            // mark the existence of this switch
            sw0.resetDiscFlag(4);
            if (sw0.getLastScanTime() < fabric.getLastScanTime())
                sw0.syncLastScanTime();
        }
        
        // VSAN 1 is used when none could be found.
        if (vid == 0)
            vid = 1;
        
        if (vsan == null) {
            vsan = fabric.createVsan(vid, prinwwn);
            vsan.setName("VSAN" + vid);
        }
        else if (prinwwn != null && !prinwwn.equals(vsan.getPrincipalSwitchWwn())) {
            vsan.removeSwitch(sw);
            vsan = fabric.createVsan(vid, prinwwn);
        }
        
        // update vsan
        vsan.setOperState((byte) 1);
        vsan.syncLastScanTime();
        
        for (SwitchImpl sw1 : swByDid.values()) {
            // A manageable MDS switch replaces an absent or Quail seed; otherwise the querying
            // switch becomes seed.
            if (sw1.isManageableMDS() && 
                 (vsan.getSeed() == null || vsan.getSeed().isQuail())) {
                vsan.setSeed(sw1);
            }
        }
        if (vsan.getSeed() == null)
            vsan.setSeed(sw);
        
        for (short did : swByDid.keySet()) {
            // update VSAN-switch relationship
            SwitchImpl sw1 = swByDid.get(did);
            vsan.addSwitch(sw1, did, vwwnByDid.get(did));
        }
        
        // initialize newly discovered switches
        for (SwitchImpl sw1 : newSwitches) 
        {
            // A switch with no address cannot be contacted yet, so no worker is started for it.
            if (sw1.getInetAddress() == null) 
                continue; // can not connect to it yet

            try {
                fabric.getWorker().startSwitchWorker(sw1);
            }
            catch(DiscoveryException dex) {
                _Log.warn("starting switch worker failed: " + dex.getMessage());
            }
        }
        
        // remove pre-existing switches that were not rediscovered, except NPV switches
        if (oldSws != null) {
            for (SwitchImpl oldsw : oldSws) {
                if (!oldsw.isNpvEnabled())
                    vsan.removeSwitch(oldsw);
            }
        }

        // mark the existence of all End Ports
        vsan.resetDiscFlag(1);

        return true;
    }

    /**
     * Discover all end ports in bulk
     * 
     * @param sw  initial switch.
     * @throws SnmpException
     */
    public static boolean discoverVsanEndPorts(SwitchImpl sw, Map<Short, VsanImpl> vsanById) throws SnmpException
    {
        if (sw.isMDS())
            return discoverFcns(sw, vsanById);
        
        if (sw.isQuail())
            return discoverConnUnitSns(sw, vsanById);
        
        return false;
    }

	    /**
	     * Reads the name server of the given VSANs and makes two passes over the rows. The first
	     * finds NPV switches and creates their NP links; the second creates or updates every other
	     * end port and attaches it to its F port. Old end ports and links are removed, then
	     * symbolic names, node addresses and NPV switch addresses are fetched.
	     */
	    public static boolean discoverFcns( SwitchImpl sw, Map<Short, VsanImpl> vsanById) throws SnmpException {
		// save the old endports
		HashMap<Short, List<EndPortImpl>> oldEpsByVid = new HashMap<Short, List<EndPortImpl>>(vsanById.size());
		HashMap<Short, List<NpvLinkImpl>> oldNpvlsByVid = new HashMap<Short, List<NpvLinkImpl>>(vsanById.size());
		HashMap<Short, List<SwitchImpl>> oldNpvsByVid = new HashMap<Short, List<SwitchImpl>>(vsanById.size());
		for(Map.Entry<Short, VsanImpl> ent : vsanById.entrySet())
		{
		    short vid = ent.getKey().shortValue();
		    VsanImpl vsan = ent.getValue();
		    oldEpsByVid.put(vid, vsan.getEndPorts());
		    oldNpvlsByVid.put(vid, vsan.getNpvLinks());
		    oldNpvsByVid.put(vid, vsan.getNpvEdgeSwitches());
		}

	    _Log.trace(sw.getIpAddress()+" start snmp query fcns database for vsans "+vsanById.values());
	    SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), _FcnsOids, GenUtil.shortListToIntArray(vsanById.keySet()));
	    _Log.trace(sw.getIpAddress()+" done snmp query fcns database for vsans "+vsanById.values());
	    VarBindList rspVbl = rspPdu.getVariables();
	    _Log.trace(sw.getIpAddress()+" fcns database returned total endports "+(rspVbl.size()/6)+" for vsans "+vsanById.values());
	    FabricImpl fabric = sw.getFabric();
	    SanManager sm = SanManager.getInstance();

	    VarBindList symNameVbl = new VarBindList();
	    int[] fcnsIndex = new int[4];

	    HashMap<Wwn, SwitchImpl> npvSwByFwwn = new HashMap<Wwn, SwitchImpl>();
	    HashMap<Long, SwitchImpl> npvSwByVsanFcid = new HashMap<Long, SwitchImpl>();

	    // for npv case, must process all fcns entries that have nwwn from brocade or cisco; add to 
	    // process npv switch later, can assume it won't be masquerade as one (quail or blade switch)
	    HashMap<Wwn, SwitchImpl> newNpvSwBySwwn = new HashMap<Wwn, SwitchImpl>();

	    for(int i = 0; i < rspVbl.size(); i += _FcnsOids.length)
	    {
		int[] oid = rspVbl.getVb(i).getOid().getValue();
		// The last four arcs are VSAN, domain, area and port.
		short vsanId = (short)oid[oid.length-4];
		byte[] bnwwn = rspVbl.byteValue(i+1);
		byte[] bvwwn = new byte[8];
		// The first eight bytes of the node WWN are treated as a VSAN WWN to find the NPV switch.
		System.arraycopy(bnwwn, 0, bvwwn, 0, 8);

		// skip the fcns entries that don't contain proper fc4-type
		//
		byte[] btype = null;
		int[] fc4Type = null;
		// Rows without an FC-4 type take part only when isBrocadeWwn is true; rows with one take
		// part only when bit 229 is set.
		if (rspVbl.getVb(i+4).isNull()) {  // fc4type is null
		    // allow brocade fabric join nx-ports directly that don't contain fc4type
		    if (!WwnDictionary.isBrocadeWwn(bnwwn)) {
			if (_Log.isDebugEnabled())
			    _Log.debug(sw.getIpAddress() + " fcns entry does not have fc4type, skip npv check with nwwn:"+Arrays.toString(bnwwn));
			continue;
		    }
		}
		else {
		    btype = rspVbl.byteValue(i+4);
		    fc4Type = SnmpIntList.valueOf(btype);
		    if (!Fc4Decoder.isFc4TypeSet(fc4Type, 229)) 
			continue;
		}

		Wwn swwn = vsanWwnToSwitchWwn(bvwwn);
		// Node WWNs of the two recognized vendors become NPV switches; any other WWN is only
		// logged.
		if (WwnDictionary.isCiscoWwn(swwn.getValue()) || WwnDictionary.isBrocadeWwn(swwn.getValue())) {
		    WwnKey swKey = new WwnKey(swwn);
		    SwitchImpl npvSw = SanManager.getInstance().findSwitchByPK(swKey, fabric);
		    if (npvSw == null) {
			npvSw = SanManager.getInstance().createSwitch(swwn, null, fabric);
			newNpvSwBySwwn.put(npvSw.getSwitchPK()._wwn, npvSw);
		    }
		    else if (npvSw.getFabric() == null) { // race condition happens
			npvSw.setFabric(fabric);
		    }
		    else if (npvSw.getFabric() != fabric) { // merge
			SwitchImpl oldnpvSw = npvSw;
			npvSw = SanManager.getInstance().mergeSwitch(npvSw, fabric);
			if (oldnpvSw != npvSw)
			    newNpvSwBySwwn.put(npvSw.getSwitchPK()._wwn, npvSw);
		    }
		    npvSw.setFeatureEnabled(AbstractSwitchBase.Feature.NPV.flag(), true); // persist the switch so it can be found
		    // Seen in this scan, so the switch is no longer an old NPV edge switch.
		    oldNpvsByVid.get(vsanId).remove(npvSw); // it's not old switch then

		    int domainId = oid[oid.length - 3];
		    VsanImpl vsan = sw.getVsan(vsanId);
		    if (vsan == null) {
			_Log.warn(sw.getIpAddress() + " -- finding VSAN " + vsanId + " failed on the switch, cannot create NP link for npv node:" + npvSw);
			continue;
		    }
		    vsan.addSwitch(npvSw, domainId, new Wwn(bnwwn)); // persist the switch/vsan association
			
		    // queue the symbolic names and node IP query for the npv switch entry
		    System.arraycopy(oid, oid.length-4, fcnsIndex, 0, 4);
			
		    symNameVbl.add(_FcnsSymNodeNameOid, fcnsIndex);
		    symNameVbl.add(_FcnsSymPortNameOid, fcnsIndex);
		    symNameVbl.add(_FcnsNodeIpAddrOid, fcnsIndex);

		    // get the fcid of the pseudo end port
		    int fcId = ((oid[oid.length - 3] & 0xFF) << 16) + ((oid[oid.length - 2] & 0xFF) << 8) + (oid[oid.length - 1] & 0xFF);
		    VsanFcIdKey vfKey = new VsanFcIdKey(vsan.getVsanPK(), fcId);
		    long vsanFcid = WwnDictionary.composeVsanFcid(vsanId, fcId);
		    npvSwByVsanFcid.put(vsanFcid, npvSw);
						    
		    byte[] bfwwn = rspVbl.byteValue(i+2);
		    // Mapping the fabric port WWN to the NPV switch lets the second pass find end ports
		    // behind it.
		    npvSwByFwwn.put(new Wwn(bfwwn), npvSw);

		    // trigger the switch processing and create NP link (virtual endport pair) and pseudo endport
		    if (_Log.isDebugEnabled()) 
			_Log.debug(sw.getIpAddress() + " -- NPV device discovered " + npvSw.getWwn() +
				   " registered in fcns-VSAN " + vsanId + 
				   " FCID=" + fcId + " vsanFcId=" + vsanFcid);
						    
		    // The core switch is found by the row's domain; without it no link can be built.
		    SwitchImpl coreSw = vsan.findSwitchByDomainId(domainId);
		    if (coreSw == null) {
			_Log.warn(sw.getIpAddress() + " -- finding NPV core failed with domain ID=" + domainId + 
				  " in VSAN " + vsanId + ", cannot create NP link and associate NPV end devices for npv node:" + npvSw + 
				  " coreDomainId=" + domainId);
			continue;
		    }

		    byte[] bnpwwn = ((SnmpString)rspVbl.getVb(i).getVar()).getValue();

		    int fpIfindex = coreSw.getBase().ifWwn2IfIndex(bfwwn, IfIndexIf.FwwnInfo.NPV);
		    // NP/FP port on npwwn
		    int npIfindex = -1;
		    int fpIfType = IfIndexUtil.getType(fpIfindex);
		    // The NP ifIndex lookup type follows the F port's ifIndex type: 1 for FC port, 30 for
		    // VFC, 4 for channel, and NPV otherwise.
		    if (fpIfType == 1)
			npIfindex = npvSw.getBase().ifWwn2IfIndex(bnpwwn, IfIndexIf.FwwnInfo.FC_Port);
		    else if (fpIfType == 30)
			npIfindex = npvSw.getBase().ifWwn2IfIndex(bnpwwn, IfIndexIf.FwwnInfo.VFC);
		    else if (fpIfType == 4)
			npIfindex = npvSw.getBase().ifWwn2IfIndex(bnpwwn, IfIndexIf.FwwnInfo.FC_Channel);
		    else
			npIfindex = npvSw.getBase().ifWwn2IfIndex(bnpwwn, IfIndexIf.FwwnInfo.NPV);

		    Wwn fwwn = new Wwn(bfwwn);
		    Wwn npwwn = new Wwn(bnpwwn);

		    // create the npv link and np virtual endports
		    NpvLinkImpl npvl = fabric.createNpvLink(coreSw, npvSw, fpIfindex, npIfindex, bfwwn, bnpwwn);
		    vsan.addNpvLink(npvl);
		    oldNpvlsByVid.get(vsanId).remove(npvl); // new link
		    if (_Log.isDebugEnabled())
			_Log.debug(sw.getIpAddress() + " -- NP link discovered " + npvl + " " + coreSw.getWwn() + "/" + 
				   SnmpString.toHexString(bfwwn) + " <-> " + 
				   npvSw.getWwn() + "/" + SnmpString.toHexString(bnpwwn) +
				   " registered in fcns-VSAN " + vsanId + 
				   " FCID=" + fcId + " vsanFcId=" + vsanFcid);

		    // additional connections must be checked 		    
		    SwitchBase swBase = coreSw.getBase();
		    boolean isVfc = coreSw.getBase().isVfcIfIndex(fpIfindex);
		    // A VFC F port enables FCoE on both switches and sets bit 32768; a port-channel F port
		    // sets bit 1024 on both and 128 on the VSAN; other FCoE-capable cases wait as pending
		    // links.
		    if (isVfc) { // an FCoE NP link
			coreSw.setFeatureEnabled(AbstractSwitchBase.Feature.FCOE.flag(), true);
			coreSw.setDiscFlag(32768); // trigger vfc adjacency check
			npvSw.setFeatureEnabled(AbstractSwitchBase.Feature.FCOE.flag(), true);
			npvSw.setDiscFlag(32768); // trigger vfc adjacency check
		    }
		    else if (coreSw.getBase().isPCIfIndex(fpIfindex)) {
			coreSw.setDiscFlag(1024); 
			npvSw.setDiscFlag(1024); 
			vsan.setDiscFlag(128); 
		    }
		    else if ((((swBase.getModelType() > 0) || (swBase.isCisco() && !swBase.isQuail())) // mds fcoe switch
			     && !swBase.isN5K() && swBase.isFCoEEnabled()) || IfIndexUtil.isFmWwnPidIdx(fpIfindex)) {
			// find the remote fcoe interface at connection
			fabric.addPendingLink(new SwitchIfWwnKey(coreSw.getSwitchPK(), fwwn), npvl);
		    }

		    if (IfIndexUtil.isFmIfIndex(npIfindex)) {
			fabric.addPendingLink(new SwitchIfWwnKey(npvSw.getSwitchPK(), npwwn), npvl);
		    }

		}
		else {
		    _Log.info(sw.getIpAddress() + " fcns entry cannot be identified as NPV device because of the unknown wwn:" + swwn +
			      "; please add the new OUI to server.properties->newOUIs as permanent one.");
		}
	    }

	    // finish up all the endports belonging to this switch
	    for(int i = 0; i < rspVbl.size(); i += _FcnsOids.length)
	    {

		SnmpVarBind vb = rspVbl.getVb(i);
		int[] oid = vb.getOid().getValue();
		short vsanId = (short)oid[oid.length-4];

		Wwn pwwn = new Wwn(((SnmpString)vb.getVar()).getValue());

		byte[] btype = null;

		if (!rspVbl.getVb(i+4).isNull())
		    btype = rspVbl.byteValue(i+4);

		int[] fc4Type = (btype != null)? SnmpIntList.valueOf(btype): null;

		byte[] bnwwn = rspVbl.byteValue(i+1);

		// The pseudo entries handled in the first pass are skipped so they do not also become end
		// ports.
		if ((fc4Type == null) || Fc4Decoder.isFc4TypeSet(fc4Type, 229)) {
		    byte[] bvwwn = new byte[8];
		    System.arraycopy(bnwwn, 0, bvwwn, 0, 8);
		    Wwn swwn = vsanWwnToSwitchWwn(bvwwn);
		    if (WwnDictionary.isBrocadeWwn(swwn.getValue()) || // Brocade NPV node
			(WwnDictionary.isCiscoWwn(swwn.getValue()) && Fc4Decoder.isFc4TypeSet(fc4Type, 229)))  // Cisco NPV node
			continue;
		}

		if (Fc4Decoder.isFc4TypeSet(fc4Type, 227) && !_RetainSETPorts) {
		    // don't record these ports as EndPorts
		    if (_Log.isDebugEnabled())
			_Log.debug(sw.getIpAddress()+" -- ignore SAN_EXT_TUNER port "+pwwn+" in VSAN "+vsanId);
		    continue;
		}

		// check the virtual type
		byte[] fc4Features = rspVbl.byteValue(i+5);
		if (!_EnableVIRT && Fc4Decoder.isFc4TypeSet(fc4Type, 224)) {
		    // check virtual internal port
		    int feature = Fc4Decoder.getFc4TypeFeature(224, fc4Features);
		    if ((feature == 6) ||
			(feature == 5) ||
			(feature == 7)) {
			if (_Log.isDebugEnabled())
			    _Log.debug(sw.getIpAddress()+" -- ignore virtual internal port "+pwwn+" in VSAN "+vsanId);
			continue;
		    }
		}

				// skip virtualized endport
		if (Fc4Decoder.isFc4FeatureSet(fc4Features, 224, 4) ||
		    (WwnDictionary.isCiscoWwn(pwwn.getValue()) && (pwwn.getValue()[0] >> 4) == 1))
		{
		    if (!_EnableIPFC) {
			if (_Log.isDebugEnabled()) 
			    _Log.debug(sw.getIpAddress()+" -- ignore virtual IPFC port "+pwwn+" in VSAN "+vsanId);
			continue;
		    }
		}

		if (WwnDictionary.isVRRP(pwwn.getValue())) {
		    if (_Log.isDebugEnabled()) 
			_Log.debug(sw.getIpAddress()+" -- ignore VRRP IPFC port "+pwwn+" in VSAN "+vsanId);
		    continue;
		}

		byte[] bfwwn = rspVbl.byteValue(i+2);
		// An empty fabric port WWN or one starting with 0 means the port is not attached.
		if ((bfwwn.length == 0) || (bfwwn[0] == 0)) {
		    _Log.warn(sw.getIpAddress()+" -- ignore end port device with no valid FWWN in VSAN "+vsanId+
			      ","+SnmpString.toHexString(bfwwn)+", "+SnmpString.toHexString(bnwwn)+","+pwwn);
		    continue;
		}

		VsanImpl vsan = sw.getVsan(vsanId);
		if (vsan == null) {
		    _Log.warn(sw.getIpAddress()+" -- cannot find VSAN "+vsanId+" on the switch");
		    continue;
		}

		Wwn nwwn = new Wwn(bnwwn);

		// save the fcns domain id
		int domainId = oid[oid.length - 3];
		// Interop-4 domains carry the 96 offset, as in discoverFcsIes.
		if (vsan.getInterOperMode() == 4)
		    domainId -= 96;
		SwitchImpl flogiSw = vsan.findSwitchByDomainId(domainId);
		if (flogiSw == null) {
		    if (_Log.isDebugEnabled()) 
			_Log.debug(sw.getIpAddress()+" -- ignore NxPort "+pwwn+" in VSAN "+
				   vsanId+" attached to unknown FxPort "+WwnDictionary.get(bfwwn)+" on domain "+domainId);
		    continue;
		}

		// An existing end port is moved into this fabric and refreshed, with its auto alias
		// rebuilt when enabled.
		EndPortImpl ep = sm.findEndPort(pwwn, fabric.getPK());
		if (ep == null) {
		    ep = sm.createEndPort(pwwn, nwwn, fc4Type, fc4Features, fabric);
		}
		else {
		    // transfer the end port to this fabric
		    ep.setFc4Type(fc4Type);
		    ep.setFc4Feature(fc4Features);
		    ep.setFabric(fabric);
		    ep.setNodeWwn(nwwn);
		    if (EndPortImpl.getAutoAliasFlag())
			ep.setAutoAlias(ep.createAutoAlias()); // update to new alias
		}

		boolean swportChanged = !Arrays.equals(ep.getfWwn(), bfwwn);
		if (swportChanged) {
		    ep.setfWwn(bfwwn); 
		}
		
		int vendorId = WwnDictionary.getVendorId(pwwn.getValue());

		// iSCSI and SET ports and the listed vendor ids also have their symbolic names and node
		// address queued.
		if (ep.isISCSI() || ep.isSET() ||
		    vendorId == 201 || vendorId == 37114 || vendorId == 57483 ||
		    vendorId == 3614 ||
		    vendorId == 49373 ||
		    vendorId == 3424 ||
		    vendorId == 4362 ||
		    vendorId == 24648 ||
		    vendorId == 151 ||
		    vendorId == 24598
		    ) {
		    // copy dynamic sym-name to cache OID array
		    System.arraycopy(oid, oid.length-4, fcnsIndex, 0, 4);
		    
		    symNameVbl.add(_FcnsSymNodeNameOid, fcnsIndex);
		    symNameVbl.add(_FcnsSymPortNameOid, fcnsIndex);
		    symNameVbl.add(_FcnsNodeIpAddrOid, fcnsIndex);
		}

		// regular endport found
		if( ep.getLastScanTime() < fabric.getLastScanTime() )
		    ep.syncLastScanTime();

		// the endport is still present, so it is not an old one
		if (oldEpsByVid.get(vsanId).remove(ep)) {
		    if (oldEpsByVid.get(vsanId).remove(ep)) {
			if(_Log.isDebugEnabled())
			    _Log.debug("Redundant EndPort found "+ep.getPortWwn());
		    }
		}

		// save the fcns fcid
		int fcId = ((oid[oid.length - 3] & 0xFF) << 16) + ((oid[oid.length - 2] & 0xFF) << 8) + (oid[oid.length - 1] & 0xFF);
		// for end port connected to npv device
		Wwn fwwn = new Wwn(bfwwn);
		SwitchImpl npvSw = npvSwByFwwn.get(fwwn);
		int fpIfIndex = flogiSw.getBase().ifWwn2IfIndex(bfwwn, IfIndexIf.FwwnInfo.EP);

		if (npvSw == null) { // endport not attached to NPV switch
		    if (WwnDictionary.isQuailWwn(bfwwn)) {
			// For a Quail fabric port the ifIndex is built from the WWN: bytes 0x20, 0x05 give 0 +
			// 5 + 1 = 6.
			fpIfIndex = ((bfwwn[0] & 0xF) << 8) + (bfwwn[1] & 0xFF) + 1;
		    }
		    else if (flogiSw.isMDS()) {
			if (ep.isISCSI()) { // for mds ip-storage endport
			    int slot = IfIndexUtil.ifWwn2Card(bfwwn); 
			    Card card = InventoryManager.getInstance().findCard(flogiSw.getSwitchPK(), slot+1);
			    // iSCSI ports use the ifIndex decoder that matches the card type, 22 or 39, and
			    // the default decoder otherwise.
			    if (card != null && card.getType() == 22 ) // 14K
				fpIfIndex = IfIndexUtil.fWwn2IscsiIfIndex14K9(bfwwn);
			    else if (card != null && card.getType() == 39 ) // 18K
				fpIfIndex = IfIndexUtil.fWwn2IscsiIfIndex18K9(bfwwn);
			    else
				fpIfIndex = IfIndexUtil.fWwn2IscsiIfIndex(bfwwn);
			}
			else if (ep.isSVC()) {
			    fpIfIndex = IfIndexUtil.fWwn2SvcIfIndex(bfwwn);
			}
			else if(ep.isIPFC()) {
			    fpIfIndex = IfIndexUtil.getVsanIfIndex(vsanId);
			}
			else {
			    ep.setSymNodeName(Fc4Decoder.getVirtualized(fc4Type, fc4Features));
			    // A fabric port WWN already in the switch's map gives the ifIndex; a VFC ifIndex
			    // also turns on FCoE and sets bit 32768.
			    int ifindex = flogiSw.getBase().getIfIndexByFwwnInMap(fwwn);
			    if (ifindex != -1) {
				fpIfIndex = ifindex;
				if (flogiSw.getBase().isVfcIfIndex(fpIfIndex)) {
				    flogiSw.setFeatureEnabled(AbstractSwitchBase.Feature.FCOE.flag(), true); // persist the switch so it can be found
				    flogiSw.setDiscFlag(32768); // trigger the switch processing for FCoE-NPV
				}
			    }
			}
		    }
		    else // non-MDS fcoe switch
			fpIfIndex = IfIndexUtil.nonMdsIfWwn2Port(bfwwn);

		    if (!_EnableFV && IfIndexUtil.isFvIfIndex(fpIfIndex)) {
			if(_Log.isDebugEnabled())
			    _Log.debug(sw+" fcns toss FV endport device:"+ep+" from "+IfIndexUtil.ifIndexToName(fpIfIndex));
			SanManager.getInstance().deleteEndPort(ep, fabric);
			continue;
		    }

		    ep.setFPort(flogiSw, fpIfIndex);
		    ep.addVsanFport(vsan, new SwitchIntKey(flogiSw.getSwitchPK(), fpIfIndex), fc4Type, fwwn);
		    if (IfIndexUtil.isFmIfIndex(fpIfIndex)) { // only add pid-encoded fwwn to the pending link
			flogiSw.addPendingEP(fwwn, ep);
		    }
		}
		else {  // endport on NPV switch
		    // An end port still on the same fabric port keeps its stored ifIndex; otherwise one is
		    // derived from its port WWN.
		    if (ep.getBase().getFPortPK() != null && (Arrays.equals(ep.getfWwn(), bfwwn))) {
			// using the old info
			fpIfIndex = ep.getBase().getFPortPK()._index;

			// npv node could report different flogi node in different vsans when vsan is isolated
			// clean up this link after last scan
			ep.addVsanFport(vsan, new SwitchIntKey(npvSw.getSwitchPK(), fpIfIndex), fc4Type, fwwn);
		    }
		    else {
			fpIfIndex = IfIndexUtil.fmFwwn2IfIndex(pwwn.getValue());
			ep.setFPort(npvSw, fpIfIndex);
			// npv node could report different flogi node in different vsans when vsan is isolated
			// clean up this link after last scan
			ep.addVsanFport(vsan, new SwitchIntKey(npvSw.getSwitchPK(), fpIfIndex), fc4Type, fwwn); // save per active vsan
		    }

		    // Only a pseudo interface queues a FLOGI query on the NPV switch, later answered by
		    // discoverFlogiPorts.
		    if (IfIndexUtil.isFmIfIndex(fpIfIndex)) { // only process the pseudo fvsan interface (meaning NPV flogi)
			// trigger core npv switch to flogi into VSAN with the endport
			VsanFcIdKey vsanFcidKey = new VsanFcIdKey(vsan.getVsanPK(), fcId);

			// triggered by the query when new link is added to core npv switch
			npvSw.addFlogiQuery(vsanFcidKey, nwwn, pwwn);
		    }
		}

		ep.setLoop( rspVbl.intValue(i+3) == 3 );

		// save it to vsan
		vsan.addEndPort(ep, fcId);

		// A status cause of 108 is kept; any other becomes 2.
		if( ep.getOperStatusCause() != 108 )
		    ep.setOperStatusCause((short)2);
	    }

	    _Log.trace(sw.getIpAddress()+" done processing fcns database query for vsans "+vsanById.values());

	    // remove old endports that didn't show up
	    for(VsanImpl vsan : vsanById.values())
	    {
		vsan.resetDiscFlag(2);

		for(EndPortImpl rep : oldEpsByVid.get(vsan.getId()))
		{
		    vsan.removeEndPort(rep);
		}
		for(NpvLinkImpl npvl : oldNpvlsByVid.get(vsan.getId()))
		{
		    vsan.removeNpvLink(npvl);
		}
	    }

	    // query symbolic name
	    if (symNameVbl.size() > 0) {
		if (_Log.isDebugEnabled())
		    _Log.debug(sw.getIpAddress()+" -- query SymbolicNodeName in VSAN "+StringUtil.getRangeString(vsanById.keySet()));
		SnmpPDU pdu = SnmpFetch.get(sw.createPeer(), symNameVbl);
		VarBindList vbl = pdu.getVariables();
		InventoryManager im = InventoryManager.getInstance();

		// Stride of three: node name, port name, node address, in the order they were queued.
		for(int i = 0; i < vbl.size(); i += 3) {
		    SnmpVarBind vb = vbl.getVb(i);
		    int[] oid = vb.getOid().getValue();
		    short vsanId = (short)oid[oid.length-4];
		    VsanImpl vsan = sw.getVsan(vsanId);
		    if (vsan == null) {
			_Log.warn(sw.getIpAddress()+" -- finding VSAN "+vsanId+" failed on the switch, skip process symbolic name:"+vb);
			continue;
		    }

		    String symNodeName = vb.getVar().toString();
		    String symPortName = vbl.stringValue(i+1);			    

		    // discovery node IP on the switch
		    InetAddress nodeIp = null;
		    byte[] b = vbl.byteValue(i+2);
		    // make sure, the calling function is fine with both NULLs and zero-IPs
		    if (b != null && !GenUtil.isValueFilled(b, (byte)0)) {
			try {
			    // an IPv4-mapped address is turned into an IPv4 address
			    if (GenUtil.startsWith(b, new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte)0xFF, (byte)0xFF})) {
				nodeIp = Inet4Address.getByAddress(new byte[]{b[12], b[13], b[14], b[15]});
			    }
			    else {
				// handle it as IPv6
				nodeIp = Inet6Address.getByAddress(b);
			    }
			}
			catch(UnknownHostException uhe){
			    _Log.error(sw.getIpAddress()+" -- returns invalid node IP address: " + SnmpString.toHexString(b));
			}
		    }			    

		    int fcId = ((oid[oid.length - 3] & 0xFF) << 16) + ((oid[oid.length - 2] & 0xFF) << 8) + (oid[oid.length - 1] & 0xFF);
			    
		    long vsanFcid = WwnDictionary.composeVsanFcid(vsanId, fcId);
		    SwitchImpl npvSw = npvSwByVsanFcid.get(vsanFcid);
		    if (npvSw != null) { 
			// set up the npv switch device
			SwitchImpl[] nsws = SanManager.getInstance().findSwitches(npvSw.getSwitchPK());
			if (nsws != null) {
			    for(SwitchImpl nsw : nsws)
			    {
				if (_Log.isTraceEnabled())
				    _Log.trace(nsw.getFabricPK().getIdName()+" npv switch:"+nsw.getSwitchPK()+" set ip:"+nodeIp);
				nsw.setFeatureEnabled(AbstractSwitchBase.Feature.NPV.flag(), true); // persist the switch so it can be found
				if (nodeIp != null && !GenUtil.equals(nsw.getInetAddress(), nodeIp)) { // don't reset ip
				    // don't copy over management IP unless the overwrite property is set
				    if (!Boolean.parseBoolean(System.getProperty("fabric.managementIpOverwrite")) &&
				            nsw.getManagementAddresses()!=null && 
				            (nsw.getManagementAddresses()!=null && nsw.getManagementAddresses().length!=0)) {
				        if (_Log.isDebugEnabled())
				            _Log.debug("discoverFcns: won't update management IP of switch '" + 
				                nsw.getName() + "' with '" + nodeIp + "'");
				    } else {
				        nsw.setManagementAddresses(new InetAddress[] { nodeIp });
				    }
				}
				if (nsw.getBase().getSysName() == null && symNodeName != null) {
				    nsw.getBase().setSysName(symNodeName);
				}
			    }
			    // Once a real address is known the entry is dropped from the map.
			    if (nodeIp != null && !IpUtil.isAllZeros(nodeIp)) 
				npvSwByVsanFcid.remove(vsanFcid); // remove from map to avoid continuing to query
			}
		    }
		    else {
			EndPortImpl ep = vsan.findEndPort(fcId);
			if (ep == null) {
			    if (_Log.isDebugEnabled())
				_Log.debug(sw.getFabricPK().getIdName() + sw.getIpAddress()+" -- ignore entry"+vb+" for "+vsanFcid);
			}
			else {
			    // set up symbolic port and node names
			    if (symPortName != null && symPortName.length() != 0)
				ep.setSymPortName(symPortName);
			    
			    if (symNodeName != null && symNodeName.length() != 0) {
				ep.setSymNodeName(symNodeName);
				int vendorId = WwnDictionary.getVendorId(ep.getPortWwn().getValue());
				// Initiators except the listed vendor ids also get an HBA record linked to their
				// enclosure.
				if (ep.isIntiator() &&
				    vendorId != 24648 && 
				    vendorId != 151 && 
				    vendorId != 24598) {
				    Hba hba = im.createHba(ep.getPortWwn(), ep.getNodeWwn(), symNodeName);
				    if (hba != null && ep.getEnclosure() != null)
					ep.getEnclosure().addHba(hba);
				}
			    }

			    // set the fx interface from an iscsi port name
			    if ((ep.isISCSI() || ep.isSET()) && 
				symPortName.length() != 0 && symPortName.startsWith("iscsi")) {
				int ifindex = IfIndexUtil.name2IfIndex(symPortName);
				if (ifindex != 0) {
				    ep.setFxInterface(ifindex, symPortName);
				}
			    }
			    
			    if(nodeIp != null)
				    ep.setNodeIpAddress(nodeIp.getHostAddress()); 
			}
		    }
		}

		// start workers for the newly found npv switches
		for (SwitchImpl npvsw : newNpvSwBySwwn.values()) {
		    try {
			fabric.getWorker().startSwitchWorker(npvsw);
		    } catch (DiscoveryException dex) {
			_Log.warn("starting switch worker failed: "+dex.getMessage());
		    }
		}
	    }

	    return true;
	}

	/**
	 * Reads the Quail name server when this switch is the VSAN's seed, creating or updating end
	 * ports and their HBAs, and removes end ports no longer listed. Returns true with no query
	 * when the switch reports no entries.
	 */
	public static boolean discoverConnUnitSns(SwitchImpl sw,
			Map<Short, VsanImpl> vsanById) throws SnmpException {

		short vid = (vsanById == null || vsanById.size() == 0) ? 1 : vsanById
				.keySet().iterator().next();
		VsanImpl vsan = sw.getVsan(vid);
		if (vsan == null || vsan.getSeed() != sw) {
			return false;
		}
		if (sw.getNumSnsEntries() == 0) {
			return true;
		}

		List oldEps = vsan.getEndPorts();
		if (_Log.isDebugEnabled()) {
			_Log.debug(sw.getIpAddress() + " -- discover ConnUnitSns in VSAN "
					+ vid);
		}

		VarBindList vbl = new VarBindList(_ConnUnitSnsOids.length);
		for (int i = 0; i < _ConnUnitSnsOids.length; i++) {
			vbl.add(_ConnUnitSnsOids[i]);
		}
		SnmpPDU reqPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
		vbl = reqPdu.getVariables();

		EndPortImpl ep;
		Wwn nwwn; // node wwn
		Wwn pwwn; // port wwn
		int fcId; // port id
		SanManager.getInstance();
		InventoryManager im = InventoryManager.getInstance();
		FabricImpl fabric = sw.getFabric();

		for (int i = 0; i < vbl.size(); i += _ConnUnitSnsOids.length) {

			SnmpOID oid = vbl.getVb(i).getOid();
			if (!oid.startsWith(_ConnUnitSnsOids[0])) {
				break;
			}

			// the index holds the switch wwn, the port wwn and the fcid
			int[] ioid = oid.getValue();
			byte[] sb = new byte[8]; // 8 bytes, switch wwn
			GenUtil.arraycopy(ioid, ioid.length - 27, sb, 0, 8);
			byte[] pb = new byte[8]; // 8 bytes, port wwn
			GenUtil.arraycopy(ioid, ioid.length - 11, pb, 0, 8);
			fcId = ((ioid[ioid.length - 3] & 0xff) << 16)
					+ ((ioid[ioid.length - 2] & 0xff) << 8)
					+ (ioid[ioid.length - 1] & 0xff);

			SwitchImpl sw0 = createSwitchFromVsanWwn(sb, fabric);

			int portIndex = vbl.intValue(i);
			// On Quail switches the port index maps to slot 1, port index + 1.
			int ifindex = sw0.isQuail() ? IfIndexUtil.nameToIfIndex(1,
					portIndex + 1, 1) : portIndex;
			pwwn = new Wwn(pb);
			nwwn = new Wwn(vbl.byteValue(i + 1));

			// find by port wwn
			ep = SanManager.getInstance().findEndPort(pwwn, fabric.getPK());
			if (ep == null) {
				byte[] btype = vbl.byteValue(i + 2);
				int[] fc4Type = (btype != null) ? SnmpIntList.valueOf(btype)
						: null;
				ep = SanManager
						.getInstance()
						.createEndPort(pwwn, nwwn, fc4Type, null, fabric);
				ep.setFPort(sw0, ifindex);
				ep.syncLastScanTime();
			} else {
				ep.setFPort(sw0, ifindex);
				if (ep.getLastScanTime() < fabric.getLastScanTime()) {
					ep.syncLastScanTime();
				}
			}
			// A first byte of 2 in the port type marks a loop port.
			ep.setLoop(vbl.byteValue(i + 3)[0] == 2);

			ep.setfWwn(vbl.byteValue(i + 4));

			String symName = vbl.stringValue(i + 5);
			if (symName.length() != 0) {
				ep.setSymNodeName(symName);
				Hba hba = im.createHba(ep.getPortWwn(), ep.getNodeWwn(),
						symName);
				if (hba != null && ep.getEnclosure() != null) {
					ep.getEnclosure().addHba(hba);
				}
			}

			// save the IP address, if available
			byte[] b = vbl.byteValue(i + 6);
			// Only a 16-byte value is stored, using its last four bytes.
			if (b.length == 16) {
				ep.setNodeIpAddress(SnmpIpAddress.toString(b, 12, 16));
			}

			vsan.addEndPort(ep, fcId);
			oldEps.remove(ep);
		}

		Iterator it = oldEps.iterator();
		while (it.hasNext()) {
			vsan.removeEndPort((EndPortImpl) it.next());
		}

		vsan.resetDiscFlag(2);

		return true;
	}

	/////////////////////////////////////////////
	public static boolean discoverVsanIsls(SwitchImpl sw,
			Map<Short, VsanImpl> vsanById) throws SnmpException {
		if (sw.isMDS()) {
			return discoverFspf(sw, vsanById);
		}
		if (sw.isQuail()) {
			return discoverConnUnitLinks(sw, vsanById);
		}
		return false;
	}

	/**
	 * Rebuilds the ISLs of the given VSANs from the FSPF link-state database: each link between
	 * two known switches with the same principal becomes an ISL, a mismatched ISL is replaced, and
	 * ISLs not reported are removed.
	 */
	public static boolean discoverFspf(SwitchImpl sw,
			Map<Short, VsanImpl> vsanById) throws SnmpException {

		// ISLs known before this scan; those not seen in the LSDB are removed
		HashMap<Short, List<IslImpl>> oldIslsByVid = new HashMap<Short, List<IslImpl>>(
				vsanById.size());
		for (Map.Entry<Short, VsanImpl> ent : vsanById.entrySet()) {
			oldIslsByVid.put(ent.getKey(), ent.getValue().getIsls());
		}

		SnmpPDU reqPdu = SnmpFetch.getBulk(sw.createPeer(), _FspfLsdbOids,
				GenUtil.shortListToIntArray(vsanById.keySet()));
		VarBindList rspVbl = reqPdu.getVariables();

		FabricImpl fabric = sw.getFabric();
		for (int i = 0; i < rspVbl.size(); i += _FspfLsdbOids.length) {

			SnmpVarBind vb = rspVbl.getVb(i);

			// fspf port index
			int fspfIndex = rspVbl.intValue(i + 1);

			// neighbor fspf port index
			int nbrFspfIndex = rspVbl.intValue(i + 2);

			// vsan id from the oid index
			int[] oid = vb.getOid().getValue();
			// The index holds the VSAN at length−4 and the local domain at length−3.
			short vsanId = (short) oid[oid.length - 4];

			// Links on IVR FSPF ports are skipped.
			if (IfIndexUtil.isIvrFspfPort(fspfIndex)) {
				if (_Log.isDebugEnabled()) {
					_Log.debug(sw.getIpAddress()
							+ " -- ignore ISL in ivr fspfIndex " + fspfIndex
							+ " from vsan " + vsanId);
				}
				continue;
			}

			// domain id from the oid index
			int domainId = oid[oid.length - 3];

			// neighbor domain id as value
			int nbrDomainId = rspVbl.intValue(i);

			VsanImpl vsan = sw.getVsan(vsanId);
			SwitchImpl swx = null;
			SwitchImpl swy = null;
			// Links to switches not known in the VSAN are skipped.
			if (vsan == null
					|| (swx = vsan.findSwitchByDomainId(domainId)) == null
					|| (swy = vsan.findSwitchByDomainId(nbrDomainId)) == null) {
				_Log.debug(sw.getIpAddress()
						+ " -- ignore ISL in VSAN "
						+ vsanId
						+ " between virtual/offline switches " + domainId
						+ " and " + nbrDomainId);
				continue;
			}

			if (swx == swy) {
				_Log.debug(sw.getIpAddress() + " ignore local ISL on switch "
						+ swx + " in VSAN " + vsanId);
				continue;
			}

			Wwn prinWwn = swx.getPrincipalSwitchWwn(vsanId);
			Wwn nbrPrinWwn = swy.getPrincipalSwitchWwn(vsanId);
			// Switches disagreeing on the principal are in different fabrics for this VSAN, so the
			// link is skipped.
			if (!GenUtil.equals(prinWwn, nbrPrinWwn)) {
				_Log.warn(sw.getIpAddress() + " -- VSAN " + vsanId + ": " + swx
						+ "'s principal (" + prinWwn + ") != " + swy + "'s"
						+ " (" + nbrPrinWwn + ")");
				continue;
			}

			// convert fspf port index to ifindex
			int ifIndex = swx.fspfPortIndexToIfIndex(fspfIndex);
			int nbrIfIndex = swy.fspfPortIndexToIfIndex(nbrFspfIndex);

			// look for the isl, first on our side, then on the neighbor
			// side
			IslImpl isl = fabric.findIsl(new SwitchIntKey(swx.getSwitchPK(),
					ifIndex));

			boolean reverseIsl = false;
			// The ISL may be stored from the neighbor's side, so that side is checked too.
			if (isl == null) {
				isl = fabric.findIsl(new SwitchIntKey(swy.getSwitchPK(),
						nbrIfIndex));
				reverseIsl = true;
			}

			if (isl == null) {
				isl = new IslImpl(swx, swy, ifIndex, nbrIfIndex);
				fabric.addIsl(isl);
				isl.initOperStatusCause();
				isl.syncLastScanTime();
			} else if (!reverseIsl
					&& (!isl.getNbrSwitch(swx.getSwitchPK()).getSwitchPK()
							.equals(swy.getSwitchPK()) || isl
							.getNbrIfIndex(swx.getSwitchPK()) != nbrIfIndex)
					|| (reverseIsl
							&& (!isl.getNbrSwitch(swy.getSwitchPK())
									.getSwitchPK().equals(swx.getSwitchPK()) || isl
									.getNbrIfIndex(swy.getSwitchPK()) != ifIndex))) {
				// A stored ISL whose far end differs from the database is replaced.
				System.err.println("====>RMISL:" + isl);
				vsan.removeIsl(isl);
				fabric.removeIsl(isl);
				isl = new IslImpl(swx, swy, ifIndex, nbrIfIndex);
				System.err.println("====>CRTISL:" + isl);
				fabric.addIsl(isl);
				isl.initOperStatusCause();
				isl.syncLastScanTime();
			} else {
				// same isl, update lsdb count
				if (isl.getLastScanTime() < fabric.getLastScanTime()) {
					isl.resetLsdbCount();
					isl.syncLastScanTime();
				}
			}

			vsan.addIsl(isl);
			if (isl.isPortChannel()) {
				// Port-channel ISLs set bit 1024 on both switches and bit 128 on the VSAN.
				swx.setDiscFlag(1024);
				swy.setDiscFlag(1024);
			}

			oldIslsByVid.get(vsanId).remove(isl);
			if (isl.isPortChannel()) {
				vsan.setDiscFlag(128);
			}
			isl.incrementLsdb(swx);
		}

		// remove the ISLs that were not in the LSDB in all VSANs
		for (VsanImpl v : vsanById.values()) {
			// Bit 4 marks ISL discovery done for each VSAN.
			v.resetDiscFlag(4);
			for (IslImpl isl : oldIslsByVid.get(v.getId())) {
				v.removeIsl(isl);
			}
		}
		return true;
	}

	/**
	 * Reads the link table of a Quail seed and creates, keeps or replaces an ISL for each row of
	 * unit type 4; ISLs not reported are removed.
	 */
	public static boolean discoverConnUnitLinks(SwitchImpl sw,
			Map<Short, VsanImpl> vsanById) throws SnmpException {

		short vid = (vsanById == null || vsanById.size() == 0) ? 1 : vsanById
				.keySet().iterator().next();
		VsanImpl vsan = sw.getVsan(vid);
		if (vsan == null || vsan.getSeed() != sw) {
			return false;
		}

		List oldIsls = vsan.getIsls();
		_Log.debug(sw.getIpAddress() + " -- discover ConnUnitLinks in VSAN "
				+ vid);

		VarBindList vbl = new VarBindList(_ConnUnitLinkOids.length);
		for (int i = 0; i < _ConnUnitLinkOids.length; i++) {
			vbl.add(_ConnUnitLinkOids[i]);
		}
		SnmpPDU reqPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
		vbl = reqPdu.getVariables();

		SwitchImpl sw1;
		IslImpl isl;
		FabricImpl fabric = sw.getFabric();

		for (int i = 0; i < vbl.size(); i += _ConnUnitLinkOids.length) {

			SnmpOID oid = vbl.getVb(i).getOid();
			if (!oid.startsWith(_ConnUnitLinkOids[0])) {
				break;
			}

			byte[] b1 = new byte[8]; // 8 bytes, switch wwn
			// The switch WWN sits at length−17 in the row index.
			GenUtil.arraycopy(oid.getValue(), oid.getValue().length - 17, b1,
					0, 8);
			sw1 = createSwitchFromVsanWwn(b1, fabric);
			int ifindex1 = vbl.intValue(i + 1);
			// Only unit type 4 is read as an ISL.
			boolean isIsl = (vbl.intValue(i) == 4);

			if (isIsl) {
				byte[] b2 = vbl.byteValue(i + 2);
				SwitchImpl sw2 = createSwitchFromVsanWwn(b2, fabric);
				int ifindex2 = vbl.intValue(i + 3);

				isl = fabric.findIsl(sw1, ifindex1);
				if (isl == null) {
					isl = new IslImpl(sw1, sw2, ifindex1, ifindex2);
					fabric.addIsl(isl);
					isl.initOperStatusCause();
					isl.syncLastScanTime();
				} else if (isl.getNbrSwitch(sw1.getSwitchPK()).getSwitchPK()
						.equals(sw2.getSwitchPK())
						&& isl.getNbrIfIndex(sw1.getSwitchPK()) == ifindex2) {
					// same isl, update lsdb count
					if (isl.getLastScanTime() < fabric.getLastScanTime()) {
						isl.resetLsdbCount();
						isl.syncLastScanTime();
					}
				} else {
					vsan.removeIsl(isl);
					fabric.removeIsl(isl);
					isl = new IslImpl(sw1, sw2, ifindex1, ifindex2);
					fabric.addIsl(isl);
					isl.initOperStatusCause();
					isl.syncLastScanTime();
				}
				vsan.addIsl(isl);
				oldIsls.remove(isl);
			}
		}

		Iterator it = oldIsls.iterator();
		while (it.hasNext()) {
			vsan.removeIsl((IslImpl) it.next());
		}

		vsan.resetDiscFlag(4);

		return true;
	}

	//////////////////////////////////////////////////////////////////////
	// enf zone set
	//////////////////////////////////////////////////////////////////////
	/**
	 * Retrieve the active (enforced) zoneset in each VSAN.
	 */
	public static boolean discoverVsanEnfZoneset(SwitchImpl sw,
			Map<Short, VsanImpl> vsanById) throws SnmpException {
		if (sw.isMDS()) {
			return discoverMdsEnfZoneset(sw, vsanById);
		}
		if (sw.isQuail()) {
			return discoverConnUnitZoneset(sw, vsanById);
		}
		return false;
	}

	/**
	 * Reads enforced zoneset name and activation time of each VSAN; VSANs without a valid row are
	 * marked as having no active zoneset. Bit 8 is cleared on every VSAN touched.
	 */
	public static boolean discoverMdsEnfZoneset(SwitchImpl sw,
			Map<Short, VsanImpl> vsanById) throws SnmpException {

		// make a list of the vsan ids

		ArrayList<Short> avids = new ArrayList<>(vsanById.keySet());

		SnmpPDU rspPdu = SnmpFetch.get(sw.createPeer(),
				buildVbl(_EnfZonesetOids,
						GenUtil.shortListToIntArray(vsanById.keySet())));
		VarBindList vbl = rspPdu.getVariables();
		for (int i = 0; i < vbl.size(); i += _EnfZonesetOids.length) {
			short vid = (short) vbl.getVb(i).getOid().getIndexFromEnd(0);
			VsanImpl vsan = sw.getVsan(vid);

			// detect snmp no such instance/object
			if (vsan == null || vbl.getVb(i).getVar().getType() != SnmpVar.STRING
					|| vbl.getVb(i + 1).getVar().getType() != SnmpVar.TIMETICKS) {
				continue;
			}

			String name = vbl.stringValue(i);
			if (!_DisplayIVRZones && (name != null)
					&& name.equals("nozoneset")) {
				continue;
			}
			// Activation time is the boot time plus the ticks times 10; 6000 ticks is 60 seconds
			// after boot.
			long actTime = sw.getSysLastBootTime()
					+ (vbl.longValue(i + 1) * 10L);
			vsan.setEnforcedZoneSetName(name);
			vsan.setEnforcedZoneSetActivateTime(sw, actTime);
			vsan.resetDiscFlag(8);
			avids.remove(new Short(vid));
			if (_Log.isDebugEnabled()) {
				_Log.debug(sw.getIpAddress() + " -- VSAN " + vid
						+ " active zoneset \"" + name + "\" activated at "
						+ new Date(actTime));
			}
		}

		for (int i = 0; i < avids.size(); i++) {
			VsanImpl vsan = sw.getVsan(avids.get(i).shortValue());
			if (vsan != null) {
				vsan.setEnforcedZoneSetName(null);
				vsan.setEnforcedZoneSetActivateTime(sw, 0L);
				vsan.resetDiscFlag(8);
				_Log.debug(sw.getIpAddress() + " -- VSAN " + vsan.getId()
						+ " has no active zoneset");
			}
		}
		return true;
	}

	/**
	 * Retrieve the active (enforced) zoneset for the fabric. Only the first
	 * vsan of the list is examined.
	 */
	public static boolean discoverConnUnitZoneset(SwitchImpl sw,
			Map<Short, VsanImpl> vsanById) throws SnmpException {

		// Reads the active zoneset name and zone count from the first row with GetNext, only on
		// the VSAN's seed.
		short vid = (vsanById == null || vsanById.size() == 0) ? 1 : vsanById
				.keySet().iterator().next();
		VsanImpl vsan = sw.getVsan(vid);
		if (vsan == null || vsan.getSeed() != sw) {
			return false;
		}
		_Log.debug(sw.getIpAddress() + " -- discover active zoneset in VSAN "
				+ vid);
		// GETNEXT request
		SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG, new VarBindList(2));
		reqPdu.addNull(_ConnUnitZonesetVars[0]);
		reqPdu.addNull(_ConnUnitZonesetVars[1]);
		SnmpPDU rspPdu = sw.createPeer().send(reqPdu);

		SnmpVar var = rspPdu.getVar(0);
		// The name is used only when the answer is still in the name column and is a string.
		if (rspPdu.getOid(0).startsWith(_ConnUnitZonesetVars[0])
				&& var.getType() == SnmpVar.STRING) {
			String name = ((SnmpString) var).toString();
			vsan.setEnforcedZoneSetName(name);

			int num = rspPdu.getVariables().intValue(1);
			vsan.setNumEnforcedZones(num);
			_Log.debug(sw.getIpAddress() + " -- VSAN " + vid
					+ " active zoneset \"" + name + "\" has " + num + " zones");
		} else {
			vsan.setEnforcedZoneSetName(null);
			_Log.debug(sw.getIpAddress() + " -- VSAN " + vid
					+ " has no active zoneset");
		}
		vsan.resetDiscFlag(8);
		return true;
	}

	//////////////////////////////////////////////////////////////////////
	// enf zones
	//////////////////////////////////////////////////////////////////////
	/**
	 * Retrieve the active (enforced) zones in each VSAN.
	 */
	public static boolean discoverVsanEnfZones(SwitchImpl sw,
			Map<Short, VsanImpl> vsanById) throws SnmpException {
		if (sw.isMDS()) {
			return discoverMdsEnfZones(sw, vsanById);
		}
		if (sw.isQuail()) {
			return discoverConnUnitZones(sw, vsanById);
		}
		return false;
	}

   //====================================================================
   // external interface
   //====================================================================

   /**
    * Discover the enforced zones in the specified VSANs. If the vsanById map is empty, then
    * all VSANs of the switch is assumed. The discovery enforced zones/aliases of all VSANs
    * of the switch is more efficient than string zones individually in multiple round trips.
    */
   public static boolean discoverMdsEnfZones(SwitchImpl sw, Map<Short, VsanImpl> vsanById)
                         throws SnmpException {
      boolean supportQoS = sw.isVersionGreaterThanEqual("2.0(0)");
      int[][] oids = _EnfZoneOids;
      if (!supportQoS) {
         oids = new int[][] { _EnfZoneOids[0], _EnfZoneOids[1] };
      }
      SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), oids, GenUtil.shortListToIntArray(vsanById.keySet()));

      VarBindList vbl = rspPdu.getVariables();
      ArrayList<ZoneBase> zoneList = new ArrayList<ZoneBase>();
      
      boolean ivrFiltered = false;
      HashMap<Short, ZoneBase[]> zonesByVid = 
         new HashMap<Short, ZoneBase[]>(vsanById.size() == 0 ? 11 : vsanById.size() * 2);
      
      short curVid = 0;
      int maxi = vbl.size();
      // Stride is 5 with QoS columns and 2 without.
      int step = supportQoS ? _EnfZoneOids.length : 2;
      for (int i = 0; i < maxi; i += step) {
         String name = vbl.stringValue(i);
         if (!_DisplayIVRZones && name.startsWith("IVRZ")) {
            ivrFiltered = true;
            continue;
         }
         
         // VSAN at the second-to-last arc and zone index at the last.
         short vsanId = (short) vbl.getVb(i).getOid().getIndexFromEnd(1);
         
         // check if at the end of VSAN
         if (curVid != 0 && curVid != vsanId) {
            ZoneBase[] zones = zoneList.toArray(new ZoneBase[zoneList.size()]);
            zonesByVid.put(curVid, zones);
            zoneList.clear();
            curVid = 0;
         }
         if (curVid == 0) {
            curVid = vsanId;
         }
         if (supportQoS) {
            zoneList.add(new ZoneBase(vbl.getVb(i).getOid().getIndexFromEnd(0), 
                                  name, 
                                  vbl.intValue(i + 1) == 1, 
                                  vbl.intValue(i + 2) == 1, 
                                  vbl.intValue(i + 3), 
                                  vbl.intValue(i + 4) == 1,
                                  -1));
         } else {
            zoneList.add(new ZoneBase(vbl.getVb(i).getOid().getIndexFromEnd(0), 
                                  name, vbl.intValue(i + 1) == 1));
         }
      }
      // last VSAN
      if (curVid != 0 && !zoneList.isEmpty()) {
         ZoneBase[] zones = zoneList.toArray(new ZoneBase[zoneList.size()]);
         zonesByVid.put(curVid, zones);
      }
      
      // discover zone members
      if (_Log.isDebugEnabled()) {
         _Log.debug(sw.getIpAddress() + " -- discover enforced zone members of VSAN " +
                    (vsanById.size() == 0 ? "all" : StringUtil.getRangeString(vsanById.keySet())));
      }
      // An empty map walks the member table from the start; otherwise one walk per VSAN.
      rspPdu = vsanById.size() == 0 ?
                  SnmpFetch.getBulk(sw.createPeer(), _EnfZoneMbrOids, 0, 0) :
                  SnmpFetch.getBulk(sw.createPeer(), _EnfZoneMbrOids, GenUtil.shortListToIntArray(vsanById.keySet()));
      vbl = rspPdu.getVariables();

      int maxi1 = vbl.size();
      for (int i = 0; i < maxi1; i += _EnfZoneMbrOids.length) {
         int[] oid = vbl.getVb(i).getOid().getValue();
         // Member rows carry the VSAN at length−4 and the zone index at length−2.
         short vsanId = (short) oid[oid.length - 4];
         int znIndex = oid[oid.length - 2];
         
         ZoneBase[] enfZones = zonesByVid.get(vsanId);
         if (enfZones == null) {
            _Log.debug(sw.getIpAddress() + " -- enforced zone member " + znIndex +
                       " in unknown VSAN " + vsanId);
            continue;
         }
         
         ZoneBase parentZone = ZoneBase.findParent(enfZones, znIndex);
         if (parentZone != null) {
            parentZone.addMember(vbl.intValue(i), vbl.byteValue(i + 1), vbl.byteValue(i + 2));
         } else if (!ivrFiltered) {
            _Log.warn(sw.getIpAddress() + " -- " + znIndex +
                      ": unknown zone member " + vbl.byteValue(i + 1));
         }
      }
      
      // add zones to VSANs
      if (_Log.isDebugEnabled()) {
         _Log.debug(sw.getIpAddress() + ":discoverMdsEnfZones, " +
                     " vsanById: " + StringUtil.getRangeString(vsanById.keySet()) +
                     " zonesByVid: " + StringUtil.getRangeString(zonesByVid.keySet()));
      }
      for (short vid : zonesByVid.keySet()) {
         VsanImpl vsan;
         if ((vsan = sw.getVsan(vid)) == null) {
            _Log.info(sw.getIpAddress() + " -- enforced zones in unknown VSAN " + vid);
            continue;
         }
         vsan.setEnforcedZones(zonesByVid.get(vid));
         vsan.resetDiscFlag(16);
      }
      //we need to reset disc flag also for VSANs with no zones
      for (short vid : vsanById.keySet()) {
         VsanImpl vsan = vsanById.get(vid);
         if (vsan != null) {
            vsan.resetDiscFlag(16);
         }
      }
      
      return true;
   }

   /*
    * Discover the active zones of a switch of T11-Zones. Only the first VSAN of vsanById
    * (or VSAN 1 if none is given) is used, as T11-Zones have one active zone set for the
    * whole fabric. Discovery is done only if this switch is the seed of that VSAN.
    * 
    * @return true if discovery was performed and false otherwise.
    */
   public static boolean discoverConnUnitZones(final SwitchImpl sw, Map<Short, VsanImpl> vsanById)
                         throws SnmpException {
      short vid = 1;
      if (vsanById != null && vsanById.size() != 0) {
         vid = vsanById.keySet().iterator().next().shortValue();
      }
      VsanImpl vsan = sw.getVsan(vid);
      if (vsan == null || vsan.getSeed() != sw) {
         return false;
      }
      //skip discovery if there are no enforced zones
      if (vsan.getNumEnforcedZones() == 0) {
         return false;
      }
      
      _Log.debug(sw.getIpAddress() + " -- discover active zones in VSAN " + vid);
      
      VarBindList vbl = new VarBindList(_ConnUnitZonesVars.length);
      for (int i = 0; i < _ConnUnitZonesVars.length; ++i) {
         vbl.add(new SnmpVarBind(_ConnUnitZonesVars[i]));
      }
      SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
      vbl = rspPdu.getVariables();

      Hashtable<String, ZoneBase> zones = new Hashtable<String, ZoneBase>(vsan.getNumEnforcedZones());
      for (int i = 0; i < vbl.size(); i += _ConnUnitZonesVars.length) {
         SnmpOID oid = vbl.getVb(i).getOid();
         if (!oid.startsWith(_ConnUnitZonesVars[0])) {
            break;
         }
         
         String name = vbl.stringValue(i);
         ZoneBase zone = zones.get(name);
         if (zone == null) {
            zone = new ZoneBase(0 /*no alias id*/, name, /*no fcalias*/ false,
                                /*default QoS*/false, 0, false, -1);
            zones.put(name, zone);
         }

         int idtype = vbl.intValue(i + 1);
         byte[] id = null;
         // Types 1 and 4 take eight bytes, 2 takes none, 3 takes three, 6 takes twelve from offset
         // 4, 7 takes byte 8 then bytes 4..7, and any other type the full value.
         if (idtype == 1 || idtype == 4) {
            id = new byte[8];
            System.arraycopy(vbl.byteValue(i + 2), 0, id, 0, 8);
         } else if (idtype == 2) {
            // no id is taken for this member format
         } else if (idtype == 3) {
            id = new byte[3];
            System.arraycopy(vbl.byteValue(i + 2), 0, id, 0, 3);
         } else if (idtype == 6) {
            id = new byte[12];
            System.arraycopy(vbl.byteValue(i + 2), 4, id, 0, id.length);
         } else if (idtype == 7) {
            id = new byte[5];
            System.arraycopy(vbl.byteValue(i + 2), 8, id, 0, 1);
            System.arraycopy(vbl.byteValue(i + 2), 4, id, 1, id.length - 1); 
         } else {
            id = vbl.byteValue(i + 2);
         }
         zone.addMember(idtype, id, null);
      }
      vsan.setEnforcedZones(zones.values().toArray(new ZoneBase[zones.size()]));
      _Log.debug(sw.getIpAddress() + ": discoverConnUnitZones(): reset discFlag DISC_ZONES for vsan " + vsan);
      vsan.resetDiscFlag(16);
      return true;
   }

   /**
    * @param vsanById
    * @return true if the aliases are renewed from the device.
    */
   public static boolean discoverVsanAliases(SwitchImpl sw, Map<Short, VsanImpl> vsanById) throws SnmpException {
      // discover fc aliases
      if (sw.isMDS()) {
         return discoverFcAliases(sw, vsanById);
      }
      // discover device aliases
      if (sw.isQuail()) {
         return discoverConnUnitZoneAliases(sw,vsanById);
      }
      return false;
   }

   /**
    * discover cfs region id for each CFS feature
    */
   public static boolean discoverCfsRegion(SwitchImpl sw) throws SnmpException {

      _Log.debug(sw.getIpAddress() + " -- discover cfs region Id");
      
      FabricImpl fabric = sw.getFabric();
      HashSet<CfsRegionPK> oldRids = new HashSet<CfsRegionPK>();
      ArrayList<Integer> oldRegions = sw.getCfsRegionIds();

      for (Iterator it = oldRegions.iterator(); it.hasNext(); ) {
         int rId = ((Integer)it.next()).intValue();
         oldRids.add(new CfsRegionPK(fabric.getPK(), rId));
      }     

      int offset,regionId;
      
      // query state
      VarBindList vbl = new VarBindList(1);
      vbl.add(new SnmpVarBind(_CfsRegionVar));
      SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
      vbl  = rspPdu.getVariables();

      // The feature name starts one arc after the column and excludes the last arc.
      offset = _CfsRegionVar.getValue().length + 1;

      int[] oid;
      String cfsfeature;

      for (int i = 0; i < vbl.size(); i++) {
          oid = vbl.getVb(i).getOid().getValue();
          // a null value means no region
          regionId = vbl.get(i).getVar().getType() == SnmpVar.NULL ?
                  -1 : vbl.intValue(i);
          cfsfeature = SnmpString.toString(oid, offset, oid.length-1);

          CfsRegionPK rkey = new CfsRegionPK(fabric.getPK(), regionId);

          fabric.createCfsRegion(regionId, null, null, null);

          oldRids.remove(rkey);

          if (cfsfeature == null) {
              continue;
          }
          sw.addCfsRegionId(cfsfeature,regionId);
      }

      // any disappeared regions?
      for (CfsRegionPK rpk : oldRids) {
         if (rpk != null) {
            sw.removeCfsRegion(rpk);

            if (_Log.isDebugEnabled()) {
                _Log.debug(sw.getIpAddress() + " -- Cfs Region " + rpk._id + " disappeared");
            }
         }
      }

      sw.resetDiscFlag(8192);
      return true;
   }

   /**
    * Discover FC aliases for a MDS device.
    */
   public static boolean discoverFcAliases(SwitchImpl sw, Map<Short, VsanImpl> vsanById) throws SnmpException {
      HashMap<Short, List<String>> oldAliasByVid = new HashMap<Short, List<String>>();
      for (Map.Entry<Short, VsanImpl> ent : vsanById.entrySet()) {
         oldAliasByVid.put(ent.getKey(), ent.getValue().getFcAliasNames());
      }
      // query alias indexes
      SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), _ZoneAliasOids, GenUtil.shortListToIntArray(vsanById.keySet()));
      VarBindList rspVbl = rspPdu.getVariables();
      if (rspVbl.size() != 0) {
         // query members of aliases
         VarBindList membersVbl = new VarBindList();   // <format, member> -> <index>
         HashMap<Integer, String> aliasById = new HashMap<Integer, String>(); 
         for (int i = 0; i < rspVbl.size(); i += _ZoneAliasOids.length) {
            byte[] b = rspVbl.byteValue(i + 1);
            // Aliases with an empty member bitmap have no members and are skipped.
            if (b.length == 0) {
               // no member for alias
               continue;
            }
            SnmpVarBind vb = rspVbl.getVb(i);
            int[] oid = vb.getOid().getValue();
            int vid = oid[oid.length - 2];
            int zaId = oid[oid.length - 1];
            // Key is alias id shifted by 12 plus VSAN: alias 3 in VSAN 10 gives 12298; VSAN ids
            // below 4096 keep keys unique.
            aliasById.put((zaId << 12) + vid, vb.getVar().toString());
            
            // each set bit marks a member of the alias
            int max = b.length * 8;
            for (int j = 0; j < max; ++j) {
               // Each set bit j is a member, read with the index {vsan, 2, aliasId, j}.
               if (SnmpString.getBit(b, j)) {
                  int[] index = { vid, 2, zaId, j };
                  membersVbl.add(_ZoneMbrFmtOid, index);
                  membersVbl.add(_ZoneMbrIdOid, index);
               }
            }
         }
         
         if (membersVbl.size() != 0) {
            SnmpPDU memberResp = SnmpFetch.get(sw.createPeer(), membersVbl);
            VarBindList vbl = memberResp.getVariables();
            for (int i = 0; i < vbl.size(); i += 2) {
               // Stride of two; only format 1 with an eight-byte id is used.
               if (vbl.intValue(i) != 1) {
                  continue;
               }
               
               SnmpVarBind vb = vbl.getVb(i + 1);
               byte[] b = ((SnmpString)vb.getVar()).getValue();
               if (b.length != 8) {
                  continue;
               }
               int[] oid = vb.getOid().getValue();
               short vsanId = (short) oid[oid.length - 4];
               VsanImpl vsan = sw.getVsan(vsanId);
               if (vsan == null) {
                  // A VSAN the switch no longer has is dropped from the prune map, so its aliases
                  // are not removed.
                  oldAliasByVid.remove(vsanId);
                  continue;
               }
               int zaId = oid[oid.length - 2];
               String alias = aliasById.get((zaId << 12) + vsanId);
               if (alias != null) {
                  FcPortAlias fa = vsan.createFcAlias(new Wwn(b), alias);
                  oldAliasByVid.get(vsanId).remove(alias);
                  if (_Log.isTraceEnabled()) {
                     _Log.trace(sw.getIpAddress() + " -- fc alias: " + fa);
                  }
               }
            }
         }
      }
      
      for (short vid : oldAliasByVid.keySet()) {
         VsanImpl vsan = sw.getVsan(vid); 
         if (vsan == null) {
            continue;
         }
         
         // remove out-of-date aliases
         for (String aliasName : oldAliasByVid.get(vid)) {
            vsan.removeFcAlias(aliasName);
         }
         vsan.resetDiscFlag(32);
      }
      return true;
   }

   /**
    * Discover HBA devices in all VSANs of a switch.
    */
   public static boolean discoverHbas(SwitchImpl sw) throws SnmpException {
      short[] svids = sw.getVsanIds();
      if (svids == null || svids.length == 0) {
         return false;
      }
      Arrays.sort(svids);
      
      if (_Log.isDebugEnabled()) {
         _Log.debug(sw.getIpAddress() + " -- discover HBAs in VSAN " + StringUtil.getRangeString(svids));
      }
      SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), _HbaOids, GenUtil.shortArrayToIntArray(svids));
      VarBindList vbl = rspPdu.getVariables();
      SanManager sm = SanManager.getInstance();
      InventoryManager im = InventoryManager.getInstance();
      
      int max = vbl.size();
      for (int i = 0; i < max; i += _HbaOids.length) {
         // The port WWN is the last eight arcs, masked to bytes.
         int[] oid = vbl.getVb(i).getOid().getValue();
         byte[] ba = new byte[8];
         int len = oid.length;
         for (int j = 0; j < 8; ++j) {
            ba[j] = (byte)(oid[len - 8 + j] & 0xff);
         }
         // FIXME: expose vsan
         int vid = oid[oid.length - 9];
         Wwn pwwn = new Wwn(ba);
         // InventoryManager is responsible for persistent
         Hba hba = im.createHba(pwwn, new Wwn(vbl.byteValue(i)), vbl.stringValue(i + 1),
                           vbl.stringValue(i + 2), vbl.stringValue(i + 3),
                           vbl.stringValue(i + 4), vbl.stringValue(i + 5), 
                           vbl.stringValue(i + 6), vbl.stringValue(i + 7), 
                           vbl.stringValue(i + 8));
         // check if the HBA is responsible for any enclosure ...
         EnclosureImpl encl = sm.findEnclosureByPortWwn(pwwn);
         if (encl != null) {
            encl.addHba(hba);
            String osInfo = vbl.stringValue(i + 9);
            if (osInfo != null && osInfo.length() != 0) {
               encl.setOSInfo(osInfo);
            }
         }
      }
      return true;
   }

   /**
    * Construct switch id from fabric id and vsan id use the specified fabric.
    */
   static SwitchImpl createSwitchFromVsanWwn(byte[] wwn, FabricImpl fabric) {
      // check to see if the switch is already known
      Wwn swwn = vsanWwnToSwitchWwn(wwn);
      WwnKey swKey = new WwnKey(swwn);
      SwitchImpl sw = SanManager.getInstance().findSwitchByPK(swKey, fabric);
      if (sw == null) {
         sw = SanManager.getInstance().createSwitch(swwn, null, fabric);
      } else if (sw.getFabric() == null) {
         sw.setFabric(fabric);
      } else if (sw.getFabric() != fabric) {
         // conflict, merge them together
         sw = SanManager.getInstance().mergeSwitch(sw, fabric);
      }
      return sw;
   }

   /**
    * On switches with an ILC card and a version below 3.0, creates virtual enclosures and links
    * their ports to end ports, or records the WWN when no end port exists yet.
    */
   public static boolean discoverVirtualEnclosure(SwitchImpl sw) throws SnmpException {
      if (!InventoryManager.getInstance().hasILC(sw.getSwitchPK()) ||
           sw.isVersionGreaterThanEqual("3.0")) {
         return false;
      }
      
      HashMap<Integer, EnclosureImpl> veByIndex = new HashMap<Integer, EnclosureImpl>();
      
      VarBindList reqVbl = new VarBindList();
      reqVbl.add(new SnmpVarBind(_VedmVeNameVar));
      SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), reqVbl);
      VarBindList rspVbl = rspPdu.getVariables();
      SanManager sm = SanManager.getInstance();
      for (int i = 0; i < rspVbl.size(); ++i) {
         int[] oid = rspVbl.getVb(i).getOid().getValue();
         // Key from the last two arcs: 2 and 5 give (2 << 16) + 5, which is 131077.
         int index = (oid[oid.length - 2] << 16) + oid[oid.length - 1];
         EnclosureImpl encl = sm.createEnclosure(rspVbl.stringValue(i), null, true);
         veByIndex.put(index, encl);
      }
      
      // add virtual port to enclosure using vepPWwn
      reqVbl.clear();
      reqVbl.add(new SnmpVarBind(_VedmVepPWwnVar));
      rspPdu = SnmpFetch.getBulk(sw.createPeer(), reqVbl);
      rspVbl = rspPdu.getVariables();
      for (int i = 0; i < rspVbl.size(); ++i) {
         int[] oid = rspVbl.getVb(i).getOid().getValue();
         // Port rows carry the same two parts at length−3 and length−2, matching the key above.
         int index = (oid[oid.length - 3] << 16) + oid[oid.length - 2];
         WwnKey epPK = new WwnKey(new Wwn(rspVbl.byteValue(i)));
         EndPortImpl ep = sm.findEndPort(epPK, sw.getFabricPK());
         EnclosureImpl encl = veByIndex.get(index);
         if (encl != null) {
            if (ep != null) {
               ep.setEnclosure(encl);
            } else {
               encl.addEndPort(epPK);
            }
         }
      }
      return true;
   }

   /**
    * Discover the port range of FICON logical port. The port range is read
    * from the switch if its version supports it, otherwise it is taken from
    * our frulist.
    * @throws SnmpException
    */
   public static boolean discoverFiconPortRange(SwitchImpl sw) throws SnmpException {
      // This oid is supported from 3.0(0) and higher
      if (sw.isVersionGreaterThanEqual("3.0(0)")) {
         byte[] ports = null;
         SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
         pdu.addNull(_cficonLogicReservedPNVar);
         pdu = sw.createPeer().set(pdu);
         ports = pdu.getVariables().byteValue(0); 
         sw.setFiconPortRange(ports);
      } else {
         int[] range = FRUConstants.getLogicalFiconPortRange(sw.getModelType());
         String portRange = range[0] + "-" + range[1]; // "#-#" format
         FiconPortAddrList rangeObj = new FiconPortAddrList(portRange);
         sw.setFiconPortRange(rangeObj.getValue());
      }
      return true;
   }	

   public static int discoverNumLicense(SwitchImpl sw) throws SnmpException
   {
      // (byte)-96 is 0xA0, the same value as GET_REQ_MSG.
      SnmpPDU pdu = new SnmpPDU((byte) -96, new VarBindList(1));
      pdu.addNull(_CiscoNumLicOid);
      pdu = sw.createPeer().send(pdu);
      return pdu.getVariables().intValue(0); 
   }   

    public static boolean discoverLicenses(SwitchImpl sw) throws SnmpException
    {
      VarBindList vbl = new VarBindList(_LicenseOids.length);
      for (int i = 0; i < _LicenseOids.length; i++) {
        vbl.add(_LicenseOids[i]);
      }

      // (byte)-91 is 0xA5; the fetch below sends vbl, and this PDU is not sent.
      SnmpPDU reqPdu = new SnmpPDU((byte) -91, vbl); // GetBulk request
      reqPdu.setVariables(vbl);
      // The licensed-feature count bounds the repetitions.
      SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl, sw.getNumLicensedFeatures());
      vbl = rspPdu.getVariables();

      // License names are the string index, one arc after the column.
      int offset = _LicenseOids[0].length + 1;
      InventoryManager im = InventoryManager.getInstance();
      Collection preLicNames = im.findLicenseNames(sw.getSwitchPK());
      for (int i = 0; i < vbl.size(); i += _LicenseOids.length) {
        int[] oid = vbl.getVb(i).getOid().getValue();
        // Stride of seven, ending at the first OID outside the flag column.
        if (!SnmpOID.startsWith(oid, _LicenseOids[0]))
             break;
        String name = SnmpString.toString(oid, offset, oid.length);
        byte[] licFlag = vbl.byteValue(i);
        int curUsage = vbl.intValue(i + 1);
        int maxUsage = vbl.intValue(i + 2);
        int misUsage = vbl.intValue(i + 3);
        byte[] expDate = vbl.byteValue(i + 4);
        int gracePeriod = vbl.intValue(i + 5);
        vbl.intValue(i + 6);
        // Only the first byte of the flag is stored.
        im.createLicense(sw.getSwitchPK(), name, licFlag[0], curUsage, maxUsage, misUsage,
            expDate, gracePeriod);

        preLicNames.remove(name);
      }

      for (Iterator it = preLicNames.iterator(); it.hasNext();) {
        im.deleteLicense(sw.getSwitchPK(), (String) it.next());
      }
      return true;
    }

    /** query FM Server Permanent License.
     */
    public static boolean discoverFMPermLicensed(SwitchImpl sw) throws SnmpException
    {
      LicenseInfo lic = queryLicense(sw.createPeer(), sw, "FM_SERVER_PKG");
      sw.setFmServerPkgLicenseInfo(lic);
      return true;
    }

    /** query the condition of a license.
     *
     * @param sw the target switch.
     * @param license name of the license.
     * @return a LicenseInfo object if success; null if failure.
     */
    public static LicenseInfo queryLicense(SnmpPeer peer, SwitchImpl sw, String license)
    {
      SnmpPDU pdu = new SnmpPDU((byte) -96, new VarBindList(5)); // Get request
      pdu.addNull(new SnmpOID(_LicenseOids[0], license));
      pdu.addNull(new SnmpOID(_LicenseOids[1], license));
      pdu.addNull(new SnmpOID(_LicenseOids[4], license));
      pdu.addNull(new SnmpOID(_LicenseOids[5], license));
      pdu.addNull(new SnmpOID(_LicenseOids[6], license));

      try {
        VarBindList vbl = peer.send(pdu).getVariables();
        byte[] licFlag = vbl.byteValue(0);
        if (licFlag.length == 0)
          return null;
        int usage = vbl.intValue(1);
        byte[] expDate = vbl.byteValue(2);
        int gracePeriod = 0;
        // The first grace column is used unless its type is 5; then the next column is read.
        if (vbl.getVb(3).getVar().getType() != 5) // not a NULL value
          gracePeriod = vbl.intValue(3);
        else
          gracePeriod = vbl.intValue(4);

        return new LicenseInfo(sw.getSwitchPK(), license, licFlag[0], usage, 0, 0, expDate, gracePeriod);
      }
      catch (SnmpException ex) {
        return null;
      }
    }

    /**
     * Checks out the license with a new peer.
     */
    public static LicenseInfo checkoutLicense(SwitchImpl sw) throws SnmpException
    {
      return checkoutLicense(sw, null, "FM_SERVER_PKG");
    }

    /** checkout a license.
     *
     * @param sw the target sw
     * @param peer a peer created with the same IP address as the sw.
     *             If it is null, this method creates a peer locally and uses it.
     * @return LicenseInfo object of the license if successful; otherwise null.
     */
    public static LicenseInfo checkoutLicense(SwitchImpl sw, SnmpPeer peer, String license) throws SnmpException
    {
      if (sw == null)
          throw new IllegalArgumentException("switch cannot be null");

      if (peer == null)
          peer = sw.createPeer();

      SnmpPDU pdu = new SnmpPDU((byte) -96, new VarBindList(2)); // Get request
      pdu.addNull(new SnmpOID(_LicReqOids[0], 0));     // Get SPIN LOCK
      pdu.addNull(new SnmpOID(new int[] { 1, 3, 6, 1, 2, 1, 1, 1, 0 } )); // sysDescription
      SnmpPDU resp = peer.send(pdu);

      SnmpVar nSpinLock = resp.getVar(0);
      // Type 2 is an integer; any other type aborts the checkout.
      if (nSpinLock.getType() != 2) // INTEGER
               throw new SnmpException("getting SpinLock failed");

      String sysDescription = resp.getVar(1).toString();

      // skip switches whose software version is older than 1.3
      int beginIdx = sysDescription.indexOf("Interim version");
      if( beginIdx != -1)
          beginIdx = beginIdx + 16; //"Interim version".length() + one space
      else
          beginIdx = sysDescription.indexOf("Version") + 8; //"Version".length() + one space

      int endIdx = sysDescription.indexOf(',',beginIdx);
      sysDescription = sysDescription.substring(beginIdx, endIdx);
      if (sysDescription.compareTo("1.3") < 0)
          return null;

      // Set to spin
      pdu.reset();
      // Non-v3 peers send the Set with the write community.
      if( !peer.isV3())
          pdu.setCommunity(peer.getWriteCommunity());

      pdu.setVariables(new VarBindList(3));
      pdu.addVar(new SnmpOID(_LicReqOids[0], 0), nSpinLock);
      pdu.addVar(new SnmpOID(_LicReqOids[1], 0), new SnmpString(license));
      pdu.addVar(new SnmpOID(_LicReqOids[2], 0), new SnmpInt(2));
      pdu.setCommand((byte) -93); // Set request
      pdu.setIgnoreSetCount(true);
      peer.set(pdu);

      return queryLicense(peer, sw, license);
    }

    /**
     * On MDS switches with bit 256 set, checks whether a trap target and a syslog server point to
     * a host the switch can reach, using the Event Manager Service's trap address and port, and
     * stores both results.
     */
    public static boolean discoverEventRegistration(SwitchImpl sw) throws SnmpException
    {
        if (sw.isMDS() && sw.isDiscFlagSet(256)) {
            EventManagerService emService = (EventManagerService)ServiceConfig.findService("Event Manager Service");
            if (emService == null) {
                _Log.warn("There is no Event Manager Service found at FM server");
                return false;
            }

            InetAddress emTrapIPAddr = emService.getTrapRegAddress();
            if ( emTrapIPAddr == null ) {
                _Log.warn("There is no trap registration address found at FM server");
                return false;
            }
            int emTrapPort = emService.getTrapPort();
            if(_Log.isDebugEnabled())
                _Log.debug("discoverEMReg: trace receiver address: " + emTrapIPAddr + ":"  + emTrapPort);
            Set<InetAddress> reachableHostIpSet = null;

            //check trap
            boolean registered  = false;
            SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, new VarBindList(1));
            reqPdu.addNull(_TrapTargetVar);
            // Up to ten trap targets are read.
            reqPdu.setMaxRptr(10);
            SnmpPDU rspPdu = sw.createPeer().send(reqPdu);
            VarBindList vbl = rspPdu.getVariables();
            for (int i = 0; i < vbl.size(); i++) {
                SnmpVarBind vb = vbl.getVb(i);
                if (!vb.getOid().startsWith(_TrapTargetVar))
                    break;
                byte[] value = ((SnmpString)vb.getVar()).getValue();
                // A value that is not six bytes ends the scan.
                if (value == null || value.length != 6) {
                    break;
                }
                // Bytes 4 and 5 are the port: 0x00, 0xA2 gives 162. A match with a reachable
                // address marks the trap as registered.
                int trapPort = ((value[4] & 0xFF ) << 8 ) + (value[5] & 0xFF);
                if (trapPort == emTrapPort) {
                    // first four bytes hold the trap target IP address
                    byte[] ipbytes = new byte[4];
                    System.arraycopy(value, 0, ipbytes, 0, 4);
                    if (sw.isHostReachable(ipbytes)){
                        if (_Log.isDebugEnabled())
                            _Log.debug("discoverEMReg: found reachable host ip trap entry on switch" +
                            value[0]+"."+value[1]+"."+value[2]+"."+value[3] + " on switch:" + sw);
                        registered = true;
                        break;
                    }
                }
            }
            if (_Log.isDebugEnabled())
              _Log.debug("discoverEMReg: sw trap registered:" + registered + "@" + sw.getIpAddress());
            sw.setTrapRegistered(registered);

            //check syslog
            registered = false;
            reqPdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, new VarBindList(2));
            reqPdu.addVar(_SyslogTargetType);
            reqPdu.addVar(_SyslogTargetVar);
            reqPdu.setMaxRptr(3);
            rspPdu = sw.createPeer().send(reqPdu);
            vbl = rspPdu.getVariables();
            // each entry is an address type followed by the address
            for (int i = 0; i < vbl.size(); i += 2) {
                SnmpVarBind vb = vbl.getVb(i);
                if (!vb.getOid().startsWith(_SyslogTargetType))
                    break;
                int addrType = vb.intValue();

                vb = vbl.getVb(i+1);
                if (!vb.getOid().startsWith(_SyslogTargetVar))
                    break;
                SnmpString addrStr = (SnmpString)vb.getVar();
                byte[] value = null;
                // Type 16 values are names resolved to addresses; others are taken as raw bytes,
                // and only four-byte addresses are checked.
                if(addrType==16){
                    try{
                        value = InetAddress.getByName(addrStr.toString()).getAddress();
                    } catch ( Exception e){
                        _Log.warn("Cannot get syslog address from " + addrStr);
                        value = null;
                    }
                } else{
                    value = addrStr.getValue();
                }
                if (value == null || value.length != 4)
                    {
                      continue;
                    }
                else if ( sw.isHostReachable(value) ) {
                    if (_Log.isDebugEnabled())
                        _Log.debug("discoverEMReg: found reachable host ip syslog entry on switch" +
                        value[0]+"."+value[1]+"."+value[2]+"."+value[3] + " on switch:" + sw);
                    registered = true;
                    break;
                }

            }
            if (_Log.isDebugEnabled())
              _Log.debug("discoverEMReg: sw syslog registered:" + registered + "@" + sw.getIpAddress());
            sw.setSyslogRegistered(registered);
            // Bit 256 is cleared only on the MDS path that ran the checks.
            sw.resetDiscFlag(256);
            return true;
        }
        return false;
    }

    public static boolean discoverGlobalAliases(FabricImpl fabric, DiscoveryType discType) throws SnmpException
    {
        // (byte)0xFF widens to -1, the default region: {-1} alone takes the fabric path, while
        // {-1, 3} or {3} take the per-region path.
        int[] cfsRegions = fabric.getCfsRegions("device-alias");
        if ( cfsRegions != null && (cfsRegions.length > 1
                 || (cfsRegions.length == 1 && cfsRegions[0] != ((byte)0xFF)))) {//not only global, or only non-global
            return discoverRegionAliases(fabric, discType, cfsRegions);
        }
        else {
            return discoverFabricAliases(fabric, discType);
        }

    }

    public static boolean discoverRegionAliases(FabricImpl fabric, DiscoveryType discType, int[] cfsRegionIds) throws SnmpException {
        for (int i=0; i<cfsRegionIds.length; i++) {
            discoverRegionAliases(fabric, discType, cfsRegionIds[i]);
        }
        return true;
    }

    /**
     * Picks a usable alias seed for the region, reselecting when the current one is missing,
     * unmanageable, NPV, without CFS or not showing the running config. Switches it to running
     * config if needed, then reads aliases from it.
     */
    public static boolean discoverRegionAliases(FabricImpl fabric, DiscoveryType discType, int cfsRegionId) throws SnmpException
    {
        SwitchImpl seed = fabric.getRegionAliasSeed(cfsRegionId);
        if (seed == null || !seed.isManageable() || seed.isNpvEnabled()
                || !seed.isCfsFeatureEnabled() || seed.getDeviceAliasShowCfg() != 1) {
            SwitchImpl prevSeed = seed;
            seed = fabric.selectRegionAliasSeed(cfsRegionId);
            CfsRegionImpl cfsRegion = fabric.findCfsRegion(new CfsRegionPK(fabric.getPK(), cfsRegionId));
            if (cfsRegion != null)
                cfsRegion.setAliasSeed(seed);
            if(_Log.isDebugEnabled())
                _Log.debug(fabric + " reselect device alias seed to replace " + prevSeed + " with " + seed);
        }
        // setAliasRunningConfig sets the show option to 1 on success, so the next check passes and
        // the aliases are read.
        if(seed!=null && !seed.isNpvEnabled() && seed.getDeviceAliasShowCfg()!=1){
            setAliasRunningConfig(seed);
        }
        if (seed != null && !seed.isNpvEnabled() && seed.getDeviceAliasShowCfg() == 1) {
            if (seed.isMDS())
                return discoverDeviceAliases(seed, discType, cfsRegionId);
            else if (seed.isQuail())
                return discoverConnUnitZoneAliases(seed, null);
        }

        _Log.warn(fabric + " cannot find valid device alias seed, the current one is " + seed);
        return false;
    }

    // device aliases of the fabric-wide (default region) database
    public static boolean discoverFabricAliases(FabricImpl fabric, DiscoveryType discType) throws SnmpException
    {
        SwitchImpl seed = fabric.getAliasSeed();
        // check if we need to select new seed
        if (seed == null || !seed.isManageable() || seed.isNpvEnabled() || !seed.isCfsFeatureEnabled() || seed.getDeviceAliasShowCfg() != 1) {
            SwitchImpl prevSeed = seed;
            seed = fabric.selectAliasSeed();
            if(_Log.isDebugEnabled())
                _Log.debug(fabric + " reselect device alias seed to replace " + prevSeed + " with " + seed);

        }

        if(seed!=null && !seed.isNpvEnabled() && seed.getDeviceAliasShowCfg()!=1){
            setAliasRunningConfig(seed);
        }
        if (seed != null && !seed.isNpvEnabled() && seed.getDeviceAliasShowCfg() == 1) {
            if (seed.isMDS())
                return discoverDeviceAliases(seed, discType, ((byte)0xFF)); // default CFS region
            else if (seed.isQuail())
                return discoverConnUnitZoneAliases(seed, null);
        }

        _Log.warn(fabric + " cannot find valid device alias seed, the current one is " + seed);
         return false;
    }

    /**
     * Reads the device alias checksum and, unless it is unchanged during a routine scan, reads the
     * alias table, creates each alias for the region and removes the rest. Returns false when the
     * read was skipped.
     */
    public static boolean discoverDeviceAliases(SwitchImpl sw, DiscoveryType discType, int regionId) throws SnmpException
     {
         if(_Log.isDebugEnabled())
            _Log.debug(sw.getIpAddress() + " -- query device alias checksum");

         FabricImpl fabric = sw.getFabric();
         SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
         reqPdu.addVar(_DaChecksumVar);
         SnmpPDU rspPdu = sw.createPeer().send(reqPdu);
         VarBindList vbl = rspPdu.getVariables();
         byte[] chksum = vbl.byteValue(0);

         byte[] currChksum = fabric.getDeviceAliasChecksum(regionId);
         // Initial, on-demand and auto-demand scans always read; other scan types skip when the
         // checksum matches.
         if (discType != DiscoveryType.FABRIC_INITIAL && discType != DiscoveryType.FABRIC_ONDEMAND && discType  != DiscoveryType.FABRIC_AUTODEMAND
             && Arrays.equals(chksum, currChksum)) {
             if(_Log.isDebugEnabled())
                _Log.debug(sw.getIpAddress() + " -- device-alias checksum not changed, query skipped");
             return false;
         }

         if(_Log.isDebugEnabled())
            _Log.debug(sw.getIpAddress() + " -- discover device alias");

         vbl = new VarBindList(_DeviceAliasCfgVars.length);
         for (int i = 0; i < _DeviceAliasCfgVars.length; i++)
             vbl.add(new SnmpVarBind(_DeviceAliasCfgVars[i]));

         rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
         vbl = rspPdu.getVariables();

         List<String> preDeviceAliases = fabric.getDeviceAliasNames(regionId);
         int offset = _DeviceAliasCfgVars[0].getValue().length + 1;
         // Stride of two; only device type 1 rows are used, and the alias name is the string
         // index.
         for (int i = 0; i < vbl.size(); i += 2) {
             if (vbl.intValue(i) != 1)
                    continue;
             Wwn pwwn = new Wwn(vbl.byteValue(i + 1));
             int[] oid = vbl.getVb(i).getOid().getValue();
             String alias = SnmpString.toString(oid, offset, oid.length);
             FcPortAlias da = fabric.createDeviceAlias(pwwn, alias, regionId);
             if(_Log.isTraceEnabled())
                _Log.trace(sw.getIpAddress() + " -- " +pwwn + "-- device alias: " + da);

             preDeviceAliases.remove(alias);
         }

         for (String aliasName : preDeviceAliases) {
             fabric.removeDeviceAlias(aliasName, regionId);
         }

         // An empty checksum is stored as null, so the next compare cannot match.
         fabric.setDeviceAliasChecksum(regionId, (chksum.length == 0) ? null : chksum);
         return true;
     }

    /**
     * Reads zoning aliases of a Quail seed and creates an FC alias for each type 1 member that is
     * an end port in the VSAN.
     */
    public static boolean discoverConnUnitZoneAliases(SwitchImpl sw, Map<Short, VsanImpl> vsanById) throws SnmpException
    {
        short vid = ((vsanById == null || vsanById.size() == 0) ? (short)1 : vsanById.keySet().iterator().next());
        VsanImpl vsan = sw.getVsan(vid);
        if (vsan == null || vsan.getSeed() != sw)
            return false;

        if(_Log.isDebugEnabled()) _Log.debug(sw.getIpAddress() + " -- discover ConnUnitZoningAliases in VSAN " + vid);
        VarBindList vbl = new VarBindList(_ConnUnitAliasVars.length);
        for (int i = 0; i < _ConnUnitAliasVars.length; i++)
            vbl.add(new SnmpVarBind(_ConnUnitAliasVars[i]));

        SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
        vbl = rspPdu.getVariables();

        SanManager sm = SanManager.getInstance();
        for (int i = 0; i < vbl.size(); i += _ConnUnitAliasVars.length) {
            String name = vbl.stringValue(i);
            int type = vbl.intValue(i+1);
            byte[] id = vbl.byteValue(i+2);
            if (type != 1)
                continue;
            EndPortImpl ep = sm.findEndPort(new Wwn(id), sw.getFabricPK());
            if (ep != null && ep.isMemberOfVsan(vid))
                vsan.createFcAlias(ep.getPortWwn(), name);
        }
        return true;
    }

    public static boolean discoverGlobalIvrEnfZoneset(FabricImpl fabric) throws SnmpException {
        // Same region test as discoverGlobalAliases, for the ivr application.
        int[] cfsRegions = fabric.getCfsRegions("ivr");
        if ( cfsRegions != null && (cfsRegions.length > 1
                || (cfsRegions.length == 1 && cfsRegions[0] != ((byte)0xFF)))) {//not only global, or only non-global
            return discoverRegionIvrEnfZoneset(fabric, cfsRegions);
        }
        else {
            return discoverIvrEnfZoneset(fabric);
        }
    }

    //region
    public static boolean discoverRegionIvrEnfZoneset(FabricImpl fabric, int[] cfsRegionIds) throws SnmpException {
        // Regions discovered now are removed from this list; seeds of the rest are dropped.
        ArrayList preIvrRegIds = fabric.getAllIvrEnforcedZoneSetRegionIds();
        for (int i = 0; i<cfsRegionIds.length;i++) {
            discoverRegionIvrEnfZoneset(fabric, cfsRegionIds[i]);
            if (preIvrRegIds != null)
                preIvrRegIds.remove(new Integer(cfsRegionIds[i]));
        }

        if (preIvrRegIds != null) {
            for (Iterator it = preIvrRegIds.iterator(); it.hasNext();) {
                int regionId = ((Integer)it.next()).intValue();
                fabric.removeRegionIvrSeed(regionId);
            }
        }
        return true;
    }

	// IvrEnforcedZoneSet [memberIP, name of activate zoneset], activate time, activate zones
	public static boolean discoverRegionIvrEnfZoneset(FabricImpl fab, int region)
		throws SnmpException
	{
		// Reselects the region's IVR seed when the stored one is missing, not a manageable MDS,
		// without IVR, NPV or in another region. A null seed is still stored, and the query is
		// skipped.
		SwitchImpl seed = fab.getRegionIvrSeed(region);
        if (seed == null || !seed.isManageableMDS() || !seed.isIvrEnabled() || seed.isNpvEnabled() ||
        		seed.getCfsRegionId("ivr") != region) {
       	    seed = fab.selectRegionIvrSeed(region);
        }

        if (seed == null) {
            fab.setRegionIvrSeed(region, seed);
            _Log.debug(fab+" -- IVR seed not found, zoneset query skipped");
            return false;
        }

        fab.setRegionIvrSeed(region, seed);
		
        SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(_IvrVars.length));
        for (int i=0, max=_IvrVars.length; i<max; i++) reqPdu.addVar(_IvrVars[i]);

        SnmpPDU rspPdu = seed.createPeer().send(reqPdu);
        VarBindList vbl = rspPdu.getVariables();

        // Activation time is boot time plus ticks times 10, or 0 when the type is wrong.
        long actTime = vbl.getVb(0).getVar().getType() == SnmpVar.TIMETICKS ? (seed.getSysLastBootTime()+(vbl.longValue(0)*10L)) : 0L;
        String name = vbl.getVb(1).getVar().getType() == SnmpVar.STRING ? vbl.stringValue(1) : null;
        byte[] chksum = vbl.byteValue(2); // for multiple nibbles

        fab.setIvrEnforcedZoneSetActivateTime(region, actTime);
        fab.setIvrEnforcedZoneSetName(region, name);
        fab.setIvrActiveZonesetChecksum(region, (chksum.length==0)?(byte[])null:chksum);
        // The zone count is stored only when it is an integer; the zone walk later uses it as its
        // repetition count.
        if (vbl.getVb(3).getVar().getType() == SnmpVar.INTEGER)
        	fab.setIvrEnforcedZoneNum(region, vbl.intValue(3));

        CfsRegionImpl cfsRegion=fab.findCfsRegion(new CfsRegionPK(fab.getPK(), region));
        if (cfsRegion != null) {// set the fields at fabric base and regional object
        	cfsRegion.setIvrEnfZoneSetName(name);
        	cfsRegion.setIvrSeed(seed);
        }

        return true;
    }

	// IvrEnforcedZoneSet [memberIP, name of activate zoneset], activate time, activate zones
	public static boolean discoverIvrEnfZoneset(FabricImpl fab) throws SnmpException
	{
		// The fabric-wide path drops the seeds of every region but -1.
		ArrayList preIvrRegIds=fab.getAllIvrEnforcedZoneSetRegionIds();
		int regid;
		for (Object r : preIvrRegIds){
			regid=(Integer)r;
			if (regid != -1) {
				fab.removeRegionIvrSeed(regid);
			}
		}
		
		SwitchImpl seed = fab.getIvrSeed();
        if (seed == null || !seed.isManageableMDS() || !seed.isIvrEnabled() || seed.isNpvEnabled()) {
            seed = fab.selectIvrSeed();
        }

        if (seed == null) {
            _Log.debug(fab+" -- IVR seed not found, zoneset query skipped");
            fab.setIvrSeed(seed);
            return false;
        }

        fab.setIvrSeed(seed);

        SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(_IvrVars.length));
        for (int i=0, max=_IvrVars.length; i<max; i++) reqPdu.addVar(_IvrVars[i]);

        SnmpPDU rspPdu = seed.createPeer().send(reqPdu);
        VarBindList vbl = rspPdu.getVariables();

        long actTime = vbl.getVb(0).getVar().getType() == SnmpVar.TIMETICKS ? (seed.getSysLastBootTime()+(vbl.longValue(0)*10L)) : 0L;
        String name = vbl.getVb(1).getVar().getType() == SnmpVar.STRING ? vbl.stringValue(1) : null;
        byte[] chksum = vbl.byteValue(2); // for multiple nibbles

        fab.setIvrEnforcedZoneSetActivateTime(-1, actTime);
        fab.setIvrEnforcedZoneSetName(-1, name);
        fab.setIvrActiveZonesetChecksum(-1, (chksum.length==0)?(byte[])null:chksum);
        if (vbl.getVb(3).getVar().getType() == SnmpVar.INTEGER)
        	fab.setIvrEnforcedZoneNum(-1, vbl.intValue(3));

        return true;
    }

	// IvrEnforcedZone { seed, region, enforcedZoneId }, zoneName, members[]
	public static boolean discoverGlobalIvrEnfZones(FabricImpl fab)
		throws SnmpException
	{
		int[] regions = fab.getCfsRegions("ivr");
		// Null, empty or a lone -1 region list means fabric-wide IVR zones.
		if(regions == null || regions.length <= 1 && (regions.length != 1 || regions[0] == -1)) {
			return discoverIvrEnfZones(fab);
		}
		
		return discoverRegionIvrEnfZones(fab, regions);
	}

	// IvrEnforcedZone { seed, region, enforcedZoneId }, zoneName, members[]
	public static boolean discoverRegionIvrEnfZones(FabricImpl fab, int[] regions)
		throws SnmpException
	{
		for(int i = 0; i < regions.length; i++) {
			discoverRegionIvrEnfZones(fab, regions[i]);
		}
		
		return true;
	}

	// IvrEnforcedZone { seed, region, enforcedZoneId }, zoneName, members[]
	public static boolean discoverRegionIvrEnfZones(FabricImpl fab, int region)
		throws SnmpException
	{
		SwitchImpl seed = fab.getRegionIvrSeed(region);
        if (seed == null || !seed.isManageableMDS() || !seed.isIvrEnabled() || seed.isNpvEnabled() ||
        		seed.getCfsRegionId("ivr") != region) {
            seed = fab.selectRegionIvrSeed(region);
        }

        if (seed == null) {
        	fab.setRegionIvrSeed(region, seed);
            _Log.debug(fab+" -- IVR seed not found, zoneset query skipped");
            return false;
        }

        fab.setRegionIvrSeed(region, seed);

        // From 2.1(0) three zone columns and five member columns are read; older versions read one
        // and three.
        boolean ivr2 = seed.isVersionGreaterThanEqual("2.1(0)");
        int numCol = ivr2 ? _IvrEnfZoneVars.length : (_IvrEnfZoneVars.length-2);

        VarBindList vbl = new VarBindList(numCol); // OID-tagged vb
        for (int i=0; i<numCol; i++) vbl.add(new SnmpVarBind(_IvrEnfZoneVars[i]));

        _Log.info(fab+" -- fetch active IVR zones from seed "+seed+", region "+region+", IvrEnforcedZoneNum = "+fab.getIvrEnforcedZoneNum(region));

        SnmpPDU respZone = SnmpFetch.getBulk(seed.createPeer(), vbl, fab.getIvrEnforcedZoneNum(region));
        vbl = respZone.getVariables();

        // One zone per row; the zone index is the last arc.
        ZoneBase[] zones = new ZoneBase[vbl.size()/numCol];
        for (int i=0, j=0, maxi=vbl.size(); i<maxi; i+=numCol, j++) {
        	int[] oid = vbl.getVb(i).getOid().getValue();
        	int znIndex = oid[oid.length-1];

        	if (ivr2)
        		zones[j] = new ZoneBase(znIndex
        			, vbl.stringValue(i)
        			, vbl.intValue(i+1) == 1 // boolean
        			, vbl.intValue(i+2)
        			, false, region);
        	else
        		zones[j] = new ZoneBase(znIndex, vbl.stringValue(i), false, region);
        }

        numCol = ivr2 ? _IvrEnfZoneMbrVars.length : (_IvrEnfZoneMbrVars.length-2);

        vbl = new VarBindList(numCol); // OID-tagged vb
        for (int i=0; i<numCol; i++) vbl.add(new SnmpVarBind(_IvrEnfZoneMbrVars[i]));

        SnmpPDU respZnMem = SnmpFetch.getBulk(seed.createPeer(), vbl);
        vbl = respZnMem.getVariables();
        for (int i=0, maxi=vbl.size(); i<maxi; i+=numCol) {
        	int[] oid = vbl.getVb(i).getOid().getValue();
        	// Member rows carry the zone index at the second-to-last arc.
        	int znIndex = oid[oid.length-2];
        	ZoneBase parentZone = ZoneBase.findParent(zones, znIndex);
            if (parentZone != null) {
                // Newer versions add VSAN, AF id and LUN id at offsets 2, 3 and 4; older ones pass
                // only the VSAN.
                if (ivr2) parentZone.addMember(vbl.intValue(i), vbl.byteValue(i+1), vbl.byteValue(i+4), (short)vbl.intValue(i+2), vbl.intValue(i+3));
                else parentZone.addMember(vbl.intValue(i), vbl.byteValue(i+1), (short)vbl.intValue(i+2));
            } else {
                _Log.warn(seed.getIpAddress()+" -- "+znIndex+": unknown ivr zone member "+Arrays.toString(vbl.byteValue(i+1)));
            }
       }

       Arrays.sort(zones); // in case zoneIndex id is not returned in sorted order

       fab.setIvrEnforcedZones(new Integer(region), zones);
       // Bit 1 of the fabric marks IVR zones done.
       fab.resetDiscFlag(1);

       return true;
    }

	// IvrEnforcedZone { seed, region, enforcedZoneId }, zoneName, members[]
	public static boolean discoverIvrEnfZones(FabricImpl fab)
		throws SnmpException
	{
		// The fabric-wide path always reselects the seed and uses region -1 for the stored count
		// and zones.
		SwitchImpl seed = fab.selectIvrSeed();

        if (seed == null) {
            _Log.debug(fab+" -- IVR seed not found, zones query skipped");
            return false;
        }

        fab.setIvrSeed(seed);

        boolean ivr2 = seed.isVersionGreaterThanEqual("2.1(0)");
        int numCol = ivr2 ? _IvrEnfZoneVars.length : (_IvrEnfZoneVars.length-2);

        VarBindList vbl = new VarBindList(numCol); // OID-tagged vb
        for (int i=0; i<numCol; i++) vbl.add(new SnmpVarBind(_IvrEnfZoneVars[i]));

        _Log.info(fab+" -- fetch active IVR zones from seed "+seed+", IvrEnforcedZoneNum = "+fab.getIvrEnforcedZoneNum(-1));

        SnmpPDU respZone = SnmpFetch.getBulk(seed.createPeer(), vbl, fab.getIvrEnforcedZoneNum(-1));
        vbl = respZone.getVariables();

        ZoneBase[] zones = new ZoneBase[vbl.size()/numCol];
        for (int i=0, j=0, maxi=vbl.size(); i<maxi; i+=numCol, j++) {
        	int[] oid = vbl.getVb(i).getOid().getValue();
        	int znIndex = oid[oid.length-1];

        	if (ivr2)
        		zones[j] = new ZoneBase(znIndex
        			, vbl.stringValue(i)
        			, vbl.intValue(i+1) == 1 // boolean
        			, vbl.intValue(i+2)
        			, false, -1);
        	else
        		zones[j] = new ZoneBase(znIndex, vbl.stringValue(i), false);
        }

        numCol = ivr2 ? _IvrEnfZoneMbrVars.length : (_IvrEnfZoneMbrVars.length-2);

        vbl = new VarBindList(numCol); // OID-tagged vb
        for (int i=0; i<numCol; i++) vbl.add(new SnmpVarBind(_IvrEnfZoneMbrVars[i]));

        SnmpPDU respZnMem = SnmpFetch.getBulk(seed.createPeer(), vbl);
        vbl = respZnMem.getVariables();
        for (int i=0, maxi=vbl.size(); i<maxi; i+=numCol) {
        	int[] oid = vbl.getVb(i).getOid().getValue();
        	int znIndex = oid[oid.length-2];
        	ZoneBase parentZone = ZoneBase.findParent(zones, znIndex);
            if (parentZone != null) {
                if (ivr2) parentZone.addMember(vbl.intValue(i), vbl.byteValue(i+1), vbl.byteValue(i+4), (short)vbl.intValue(i+2), vbl.intValue(i+3));
                else parentZone.addMember(vbl.intValue(i), vbl.byteValue(i+1), (short)vbl.intValue(i+2));
            } else {
                _Log.warn(seed.getIpAddress()+" -- "+znIndex+": unknown ivr zone member "+Arrays.toString(vbl.byteValue(i+1)));
            }
       }

       Arrays.sort(zones); // in case zoneIndex id is not returned in sorted order

       fab.setIvrEnforcedZones(new Integer(-1), zones);
       fab.resetDiscFlag(1);

       return true;
    }

	/**
	 * Answers the FLOGI queries queued on the switch by reading the FLOGI table: for each entry
	 * whose port WWN matches a query it maps the fabric port WWN to the ifIndex and attaches the
	 * end port. Queries and bit 16384 are cleared whenever the query list or the switch rules out
	 * a read.
	 */
	public static boolean discoverFlogiPorts(SwitchImpl sw) throws SnmpException
	{
		if (sw.getNumOfFlogiQueries()==0) { 
			if (_Log.isDebugEnabled()) _Log.debug(sw+" skip flogi query for empty list");
			sw.resetDiscFlag(16384);
			return false;
		}
		
		if (!sw.getBase().isManageable()) {
			if (_Log.isDebugEnabled()) _Log.debug(sw+" skip flogi query for non-manageable switch");
			sw.clearFlogiQueries();
			sw.resetDiscFlag(16384);
		    return false;			
		}
		
		if (_Tracer.isTraceable()) _Tracer.traceFuncBegin(sw.getIpAddress(),"discoverFlogiPorts");
		
		 VarBindList vbl = new VarBindList(1);
		 vbl.add(new SnmpVarBind(_FlogiCountVar));
		 
		 SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
		 SnmpPDU rspPdu = sw.createPeer().send(reqPdu);
		 
		 // A login count of 0 means no table rows, so the queries are dropped.
		 int flogiCount = rspPdu.getVariables().intValue(0);
		 if (flogiCount == 0) {
			 if (_Log.isDebugEnabled()) _Log.debug(sw+" skip flogi query for zero flogi count is 0");
			 sw.clearFlogiQueries();
			 sw.resetDiscFlag(16384);
			 return false;
		 }
		 
        Map<VsanFcIdKey, Wwn[]> flogiQueries=sw.getFlogiQueries();
 
        HashSet<Short> vsanIds=new HashSet<Short>(flogiQueries.size());
        for (VsanFcIdKey vsanFcid : flogiQueries.keySet()) {
      	   vsanIds.add(vsanFcid._vsanPK._id);
         }
        SnmpPDU pdu = new SnmpPDU(
            SnmpPDU.GETBULK_REQ_MSG, new VarBindList(_Flogi_Oids.length));

        for (int i=0; i<_Flogi_Oids.length; i++)
            pdu.addNull(new SnmpOID(_Flogi_Oids[i]));

        // The login count is the repetition count.
        pdu.setMaxRptr(flogiCount);

        rspPdu = sw.createPeer().send(pdu);
        VarBindList rspVbl = rspPdu.getVariables();
        if (_Tracer.isTraceable()) _Tracer.traceFunc(sw.getIpAddress(),"-- queryFlogi response:",rspVbl.toString());
        sw.getFabric();
        for (int i=0; i<rspVbl.size(); i+=_Flogi_Oids.length) {
  		    SnmpVarBind vb = rspVbl.get(i); // same fcLpPlogiVsan and fcLpPlogiLastIf of vb
 		    int vsanId=vb.getIndexFromEnd(1);
 		    int ifindex=vb.getIndexFromEnd(2);
 		    byte[] bytes=rspVbl.byteValue(i+2);
 		   
 		    // The address must have at least three bytes to form an FCID.
 		    if (bytes != null && bytes.length >= 3) {
 		    	int fcId = ((bytes[0]&0xff) << 16) + ((bytes[1]&0xff) << 8) + (bytes[2]&0xff);
 		    	VsanImpl vsan = sw.getVsan((short)vsanId); 
 		    	if (vsan == null) {
 		    		if (_Log.isDebugEnabled()) _Log.debug(sw+" cannot get vsan for flogi from :" + vb);
 		    		continue;
 		    	}
 		    	VsanFcIdKey vsanFcid=new VsanFcIdKey(vsan.getVsanPK(), fcId);
 		    	Wwn[] wwns=flogiQueries.get(vsanFcid);
 		    	// Each query holds two WWNs: the port WWN to match and the fabric port WWN to map.
 		    	if (wwns != null && wwns.length==2) { // wwns - pwwn and fwwn
 		    		Wwn pwwn=new Wwn(((SnmpString)vb.getVar()).getValue());
 		    		if (pwwn.equals(wwns[0])) {
 		    			sw.addFwwn2IfIndex(wwns[1], ifindex);
 		    			EndPortImpl ep = vsan.findEndPort(fcId);
 		    			if (ep != null) {
 		    				ep.setFPort(sw, ifindex);
 		    			}
 		    			// If no end port has this FCID, one found by port WWN is accepted only
 		    			// inside this switch's fabric.
 		    			if (ep == null) {
 		    				// look up the end port by pwwn and accept it only within this switch's fabric
 		    				ep=SanManager.getInstance().findEndPort(pwwn);
 		    				if (ep != null && ep.getFabricPK().equals(sw.getFabricPK())) {
 		    					ep.setFPort(sw, ifindex);
 		    				} else
 		    					ep=null;
 		    			}
 		    		} else {
 		    			if (_Log.isDebugEnabled()) _Log.debug(sw+" flogi pwwn does not match with endport:"+pwwn+","+wwns[0]); 
 		    		}
 		    	} else {
 		    		if (_Log.isDebugEnabled()) _Log.debug(sw+" cannot find endport for vsan fcid:" + vsanFcid);
 		    	}
 		    } else {
 		    	if (_Log.isDebugEnabled()) _Log.debug(sw+" cannot process flogi fcid:" + vb+", fcid:"+Arrays.toString(bytes));
 		    }
        }   
 
        sw.clearFlogiQueries();
        sw.resetDiscFlag(16384);
        if (_Tracer.isTraceable()) _Tracer.traceFuncEnd(sw.getIpAddress(),"discoverFlogiPorts",sw.getBase().getFwwn2IfIndexMap());
 		return true;
	}

    // Discover VFC binds
    public static boolean discoverVfcBinding(SwitchImpl sw) throws SnmpException {
    	
        if (!sw.getBase().isFCoEEnabled()) {
            if (_Log.isDebugEnabled()) _Log.debug(sw.getIpAddress() + " skip vfc binding for non-fcoe switch");
            sw.resetDiscFlag(32768);
            return false;		// skip for non-fcoe switches
        }

        if (!sw.getBase().isManageable()) {
            if (_Log.isDebugEnabled()) _Log.debug(sw.getIpAddress() + " skip vfc binding for non-manageable switch");
            sw.resetDiscFlag(32768);
            return false;		// skip for non-manageable switches
        }

        List<Integer> vfcs = sw.findVFCIfIndices();
        if (vfcs==null || vfcs.size()==0) {
            if (_Log.isDebugEnabled()) _Log.debug(sw.getIpAddress() + " skip vfc binding for empty vfc switch " + sw.getVersion() + "--" +sw.getPorts());
            sw.resetDiscFlag(32768);
            return false;		// skip for switches without vfc ports
        }

        if (_Tracer.isTraceable()) _Tracer.traceFuncBegin(sw.getIpAddress(), "discoverVfcBinding");
        
        IfIndexIf switchInt  = sw.getBase();

        VarBindList vbl = new VarBindList(vfcs.size() * _VfcBinding_Oids.length);
        for (int i=0; i<vfcs.size(); i++) {
            for (int k=0; k<_VfcBinding_Oids.length; k++) {
                // Each VFC ifIndex is turned into its VFC table index for the three binding
                // columns.
                vbl.add(_VfcBinding_Oids[k],
                        IfIndexUtil.ifIndexToVfcTableIndex(vfcs.get(i),switchInt));
            }
        }

        SnmpPDU rspPdu = SnmpFetch.get(sw.createPeer(), vbl);
        VarBindList rspVbl = rspPdu.getVariables();
        if (_Tracer.isTraceable()) _Tracer.traceFunc(sw.getIpAddress(), "-- queryVfcBinding response:", rspVbl.toString());
        
        FabricImpl  fabric = sw.getFabric();
        
        ArrayList<FcPortBase> vfcPorts = new ArrayList<FcPortBase>();            
        for (int i=0; i<rspVbl.size(); i += _VfcBinding_Oids.length) {
            int vfcId = rspVbl.get(i).getIndex();            
            // The row's index is the VFC id, mapped back to an ifIndex of type 30.
            int vfcIfindex = IfIndexUtil.vfcIndexToIfIndex(vfcId, sw.getBase().getActualType(30)); // get vfc ifindex
            
            short bindType = (short) rspVbl.intValue(i);
            FcPortBase vfcPort = sw.findPort(vfcIfindex);
            if (vfcPort != null) {
                vfcPorts.add(vfcPort);
                FcPortImpl vfcPortImpl = sw.getFabric().findSwitchPortByKey(vfcPort.getSwitchPortPK());

                vfcPort.setVfcBindType(bindType);
                if (vfcPortImpl != null) {
                    vfcPortImpl.setVfcBindType(bindType);
                }
                
                // Type 2 binds by MAC, read from offset 2; other types bind by ifIndex at offset
                // 1.
                if (bindType == 2) { // bound by mac address
                    vfcPort.setVfcBindType(bindType);

                    MacAddress bindMAC = null;
                    try {
                        bindMAC = new MacAddress(rspVbl.stringValue(i+2));
                        vfcPort.setVfcBindMacAddress(bindMAC);
                        if (vfcPortImpl != null) {
                            vfcPortImpl.setVfcBindMacAddress(bindMAC);
                        }
                    }
                    catch (Exception e) {_Log.warn(sw.getIpAddress()+" cannot parse vfc binding mac", e);}
                }
                else {
                    int bindIfIndex = rspVbl.intValue(i+1);
                    vfcPort.setVfcBindIfindex(bindIfIndex);
                    if (vfcPortImpl != null) {
                        vfcPortImpl.setVfcBindIfindex(bindIfIndex);
                    }
                }
                

                String bindToStr;
                if (vfcPort.getVfcBindType() == 1) { // bound by ifIndex
                    bindToStr = switchInt.ifIndexToName((vfcPort.getVfcBindIfindex()));
                    
                    // A type 28 interface is a veth whose name gives the id: "veth12" reads index
                    // {12, 6} and appends the bound Ethernet port's name.
                    if (switchInt.getType(vfcPort.getVfcBindIfindex()) == 28) { // veth
                        VarBindList vethVbl = new VarBindList();
                        int vethId = Integer.parseInt(bindToStr.replace("veth", ""));
                        int[] vethIndex= new int[]{vethId, 6};
                        vethVbl.add(VIGLESS_VETH_BINDING_IF_OID, vethIndex); 
                        
                        SnmpPDU resp = SnmpFetch.get(sw.getPeer(), vethVbl);
                        vethVbl = resp.getVariables();
                        
                        int ethPortIfIndex = vethVbl.intValue(0);                                        
                        bindToStr = bindToStr + "->"+ switchInt.ifIndexToName(ethPortIfIndex);
                    }
                }
                else {
                    MacAddress bindMAC = vfcPort.getVfcBindMacAddress();
                    // A zero or missing MAC means unbound, and the rest of this port's handling is
                    // skipped.
                    if (bindMAC == null || bindMAC.isAllZeros()) {
                        continue;    // not bound
                    }

                    bindToStr = bindMAC.toString();
                }
                
                vfcPort.setVFCBindTo(bindToStr);
                if (vfcPortImpl != null) {
                    vfcPortImpl.setVFCBindTo(bindToStr);
                }
                
                int opMode = vfcPort.getIfOperMode();
                // Oper modes 4 and 12 are ISL modes, so end ports are updated only otherwise.
                if (opMode != 4 && opMode != 12) {
                    List<EndPortImpl> epList = fabric.findEndPortsBySwitchIfIndex(sw, vfcIfindex);
                    if (epList != null && epList.size()>0) {
                        for (EndPortImpl ep: epList) {
                            ep.setIfName(vfcPort);
                        }
                    }
                }
            }
        }
        sw.resetDiscFlag(32768);
        
        if (_Tracer.isTraceable()) _Tracer.traceFuncEnd(sw.getIpAddress(), "queryVfcBinding", vfcPorts);
        return true;
    }

    /**
     * Finds the first WWN written as eight colon-separated hex pairs in the text, for example
     * "aa:bb:cc:dd:ee:ff:00:11", and returns its eight bytes or null.
     */
    static byte[] parseWwn(String infoList) {
        byte[] wwn = null;
        if (infoList != null) {
            int pos, fromIndex=0;
            try {
                while ((pos=infoList.indexOf(':',fromIndex))!=-1) {
                    // check valid
                    if (infoList.charAt(pos+3) != ':' ||
                            infoList.charAt(pos+6) != ':' ||
                            infoList.charAt(pos+9) != ':' ||
                            infoList.charAt(pos+12) != ':' ||
                            infoList.charAt(pos+15) != ':' ||
                            infoList.charAt(pos+18) != ':') {
                        fromIndex = pos + 1;                    
                        continue;
                    }

                    // Takes 23 characters from two before the first colon to two after the last.
                    wwn = SnmpString.fromHexString(infoList.substring(pos-2, pos+21));
                    break;
                }
            }
            catch (Exception ex) {} // ignore parse error
        }
        return wwn;
    }

    /**
     * Chooses a software revision OID from the switch WWN: the conn-unit revision for some vendor
     * tests, the entity software revision for the vendor that isCisco accepts, and sysDescr
     * otherwise.
     */
    static SnmpOID getNonMdsSwVerOID(SwitchImpl sw) {
        byte[] b;
        if (sw.getWwn() == null) {
            b = new byte[16];
        }
        else {
            b = sw.getWwn().getValue();
        }

        int vendor = WwnDictionary.getVendorId(b);
        if (vendor == 49373||WwnDictionary.isQuailWwn(b) ||
                vendor==24799||WwnDictionary.isBrocadeWwn(b)) {
            int[] index = new int[17];
            for (int i=0; i<8; i++)
                index[i] = (b[i]&0xff);
            // The last arc is 0 for Quail WWNs and 1 otherwise.
            index[16] = WwnDictionary.isQuailWwn(b)?0:1;
            return new SnmpOID(
                    MibNode.get("connUnitRevsRevId").getOid(),
                    index);
        }
        else if (WwnDictionary.isCisco(vendor)) {
            return new SnmpOID(MibNode.get("entPhysicalSoftwareRev").getOid(),
                    1);
        }
        else {
            // fall back to sysDescr just so there is an entry in the result
            // varbindlist
            return new SnmpOID(MibNode.get("sysDescr").getOid());
        }
    }

    /**
     * Index 0 builds bare column OIDs for walking; any other value appends it as the instance.
     */
    protected static VarBindList buildVbl(int[][] oid, int index) {
        VarBindList vbl = new VarBindList(oid.length);
        for (int i=0; i<oid.length; i++) {
            if (index == 0)
                vbl.add(new SnmpVarBind(new SnmpOID(oid[i])));
            else
                vbl.add(new SnmpVarBind(new SnmpOID(oid[i], index)));
        }
        return vbl;
    }

    /**
     * Varbinds are ordered by index then column, so oids {a, b} with indexes {1, 5} give a.1, b.1,
     * a.5, b.5, one row per index.
     */
    protected static VarBindList buildVbl(int[][] oids, int[] indexList) {
        VarBindList vbl = new VarBindList(oids.length * indexList.length);
        for (int i=0; i<indexList.length; i++) {
            for (int j=0; j<oids.length; j++) {
                if (indexList[i] == 0)
                    vbl.add(new SnmpVarBind(new SnmpOID(oids[j])));
                else
                    vbl.add(new SnmpVarBind(new SnmpOID(oids[j], indexList[i])));
            }
        }
        return vbl;
    }    

    /**
     * A WWN whose first nibble is 2 and whose OUI is unknown is registered as a discovered OUI and
     * treated as the vendor's; such WWNs are then converted with vsanWwnToSwwn unless they are
     * Quail WWNs.
     */
    static Wwn vsanWwnToSwitchWwn(byte[] vwwn) {
        boolean isCiscoOUI = WwnDictionary.isCiscoWwn(vwwn);
        // register an unknown OUI of a type-2 wwn as Cisco
        if ((vwwn[0]>>4)==2 && !isCiscoOUI && WwnDictionary.getVendor(vwwn) == null) {
            WwnDictionary.addDiscoveredOUI(WwnDictionary.getVendorId(vwwn),
                    "Cisco", 0x20);
            isCiscoOUI = true;
        }

        return new Wwn(isCiscoOUI && !WwnDictionary.isQuailWwn(vwwn)?
                WwnDictionary.vsanWwnToSwwn(vwwn):
                    vwwn);
    }

    /**
     * Builds a peer for an address and user. USM users get a v3 peer over the tcp session, with a
     * community fallback when the credentials fail and v3-only is off; other users get a community
     * peer over udp.
     */
    public static SnmpPeer createSnmpPeer(InetAddress ip,
            SnmpUser user) throws SnmpException {
        if (ip == null || user == null)
            throw new SnmpException("IP address and Snmp User cannot be null");
    	
        // Link-local and multicast addresses are rejected before any peer exists.
        if (ip.isLinkLocalAddress() || ip.isMulticastAddress()) {
        	throw new SnmpException("IP address cannot be local or multicast");
        }

        SnmpPeer peer = null;

        /**
         * System property can be set to 'true' using -Dsnmp.v3only=true
         */
        Boolean v3Only = Boolean.parseBoolean(System.getProperty("snmp.v3only"));

        int secModel = user.getSecurityModel();
        if (secModel == 3) {
            UsmUser usmUser = (UsmUser)user;

            peer = new SnmpPeer(ip,
                    SnmpSession.getInstance("tcp"),
                    usmUser.getUserName(),
                    usmUser.getAuthPassword(),
                    usmUser.getAuthProtocol(),
                    usmUser.getPrivacyPassword(),
                    usmUser.getPrivacyProtocol());
            //Do discover to check if the snmp V3 credential is valid or not
           if (!v3Only && !peer.isValidCredential()) {
              String community = System.getProperty("snmp.defaultCommunity");
              if (community == null || community.trim().equals("")) {
                 community = "public";
              }
              peer.setCredentials(SnmpSession.getInstance("udp"), community, community, false);
           }
        }
        else {
            if (v3Only) {
               throw new SnmpException("Does not support SNMPv2/1 when snmp.v3only=true");
            }
            peer = new SnmpPeer(ip);

            if (user instanceof CommunityUser) {
            	user.initPeer(peer, SnmpSession.getInstance("udp"));
            }
            else {
            	// Non-community users take read and write communities from the SnmpCommunity
            	// registry entry for the address when one exists.
            	String rc = null;
            	String wc = null;
            	SnmpCommunity sc = SnmpCommunity.getCommunity(ip);
            	if (sc != null) {
            		rc = sc.getRead();
            		wc = sc.getWrite();
            	}
            	else {
            		rc = ((CommunityUser)user).getCommunity();
            		wc = ((CommunityUser)user).getCommunity();
            	}
            	// This sentinel read community means the address must not be polled.
            	if ("$IGNORE_COMMUNITY$".equals(rc)) {
            		throw new SnmpException("noCommunity");
            	}
            	peer.setCredentials(SnmpSession.getInstance("udp"), rc, wc);
            }
        }

        return peer;
    }

    /**
     * Builds a peer from stored options: v3 with the same fallback as above, or version 1 with one
     * community for both read and write.
     */
    public static SnmpPeer createSnmpPeer(InetAddress ip, SnmpUserOpt snmpUserOpt) throws SnmpException {
    	if(ip == null || snmpUserOpt == null) {
    		throw new SnmpException("IP address and Snmp User cannot be null");
    	}

        if (ip.isLinkLocalAddress() || ip.isMulticastAddress()) {
        	throw new SnmpException("IP address cannot be local or multicast");
        }

        SnmpPeer peer = null;
        SnmpSession session;

        /**
         * System property can be set to 'true' using -Dsnmp.v3only=true
         */
        Boolean v3Only = Boolean.parseBoolean(System.getProperty("snmp.v3only"));

        if(snmpUserOpt.isV3()) {  //v3
            peer = new SnmpPeer(ip,
                    SnmpSession.getInstance("tcp"),
                    snmpUserOpt.getUsername(),
                    snmpUserOpt.getPassword(),
                    snmpUserOpt.getAuthProtocol(),
                    snmpUserOpt.getPrivPassword(),
                    snmpUserOpt.getPrivProtocol());	
            peer.setVersion(3);
           //Do discover to check if the snmp V3 credential is valid or not
           if (!v3Only && !peer.isValidCredential()) {
              String community = System.getProperty("snmp.defaultCommunity");
              if (community == null || community.trim().equals("")) {
                 community = "public";
              }
              peer.setCredentials(SnmpSession.getInstance("udp"), community, community, false);
           }
        } else {//v1, v2
            if (v3Only) {
               throw new SnmpException("Does not support SNMPv2/1 when snmp.v3only=true");
            }
            session = SnmpSession.getInstance("udp");
            peer = new SnmpPeer(ip, snmpUserOpt.getCommunity(), snmpUserOpt.getCommunity(), session);
            peer.setVersion(1);
        }
        return peer;
    }

    /**
     * Checks that a peer can act as seed: it must answer the system group, classify as MDS
     * (including the 612 model under the chassis prefix) or Quail, and have neither NPV nor
     * FCoE-NPV enabled. Throws an Exception with the accumulated reasons otherwise.
     */
    public static void validateSeedSwitch(SnmpPeer peer) throws Exception {
        if (null == peer)
            throw new IllegalArgumentException("SnmpPeer cannot be null");

        StringBuffer    msgBuf = new StringBuffer();
        msgBuf.append("Validate seed switch:").append(peer).append(" failed \n");
        try {
            SnmpPDU         reqPdu = null;
            SnmpPDU         respPdu = null;
            VarBindList     vbl = null;
            SnmpVar         var = null;

            reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(_GenSysVars.length));
            for (int i=0; i<_GenSysVars.length; i++)
                reqPdu.addNull(_GenSysVars[i]);

            respPdu = peer.send(reqPdu);  
            vbl = respPdu.getVariables();

            var = respPdu.getVar(0);
            if (var.getType() != SnmpVar.OBJID)
                throw new SnmpException(peer.getAddress() + " returns bad sysObjectID");
            boolean         isMds = false;
            boolean         isQuail = false;
            boolean         isN7k = false;
            boolean         isNPVEnabled = false;
            int[]   sysObjectID = ((SnmpOID) respPdu.getVar(0)).getValue();
            if (sysObjectID.length >= 7) {
                int     vendorOid = sysObjectID[6];
                int     type = sysObjectID[sysObjectID.length-1];

                // Is this a valid switch vendor
                if (vendorOid == 9)  { // Cisco Systems
                    // Under the chassis prefix model type 612 is marked isN7k and counted as MDS;
                    // type 514 outside it is Quail.
                    if (SnmpOID.startsWith(sysObjectID, CISCO_CHASSIS_OID)) { // Is this a valid switch type
                        if (sysObjectID[sysObjectID.length-1] == 612) { // It's NX7k
                            isN7k = true;
                        } else { // Treat it as MDS switch now
                            isMds = true;
                        }
                    } else if(type == 514) {
                        isQuail = true;
                    } else {
                        msgBuf.append("It is not a MDS switch device: "+type);
                    }
                }
                else if (vendorOid == 289) {    // MCDATA
                    msgBuf.append("Invalid switch vendor: McData");
                } else if (vendorOid == 1588) {
                    msgBuf.append("Invalid switch vendor: Brocade");
                } else if (vendorOid == 5808) {
                    msgBuf.append("Invalid switch vendor: InRange");
                } else if (vendorOid == 1663 || vendorOid == 3873) {
                    msgBuf.append("Invalid switch vendor: QLogic");
                } else {
                    msgBuf.append("Invalid switch vendor: "+vendorOid);
                }
            }

            if (isN7k)
                isMds = true;

            if (!isMds && !isQuail) {
                throw new Exception(msgBuf.toString());
            }

            // query npv enabled
            vbl = new VarBindList(AbstractSwitchBase.NUM_FEATURES);
            for (int i = 1; i<=AbstractSwitchBase.NUM_FEATURES; i++)
                vbl.add(_FeatureOid, i);
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
            pdu = peer.send(pdu);
            vbl = pdu.getVariables();

            boolean[] flags = new boolean[AbstractSwitchBase.NUM_FEATURES];
            for (SnmpVarBind vb: vbl) { // vbl may be out of order
                var = vb.getVar();
                if (var.getType() == SnmpVar.INTEGER &&
                        ((SnmpInt)var).getValue() == 2)
                    flags[vb.getOid().getIndexFromEnd(0)-1] = true;
            }
            if (flags[AbstractSwitchBase.Feature.NPV.flag()] || flags[AbstractSwitchBase.Feature.FCOENPV.flag()]) {
                isNPVEnabled = true;
                msgBuf.append("NPV enabled switch cannot act as a seed switch");
            }
            if (isNPVEnabled) {
                throw new Exception(msgBuf.toString());
            }
        } catch (SnmpException e) {
            // SNMP failures are logged and rethrown as a plain Exception carrying the message.
            msgBuf.append("Cannot verify seed switch from SNMP:").append(e.getMessage());
            _Log.warn(msgBuf.toString(), e);
            throw new Exception(msgBuf.toString(), e);
        }
    }

    //To set the device alias database to running config
    private static void setAliasRunningConfig(SwitchImpl sw) throws SnmpException{
        try {
            _Log.debug(sw.getIpAddress() + " -- set device alias database to running config");
            SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(1));
            reqPdu.addVar(_CfsFeatureOpShowCfgVar, new SnmpInt(1));
            sw.createPeer().send(reqPdu);
            sw.setDeviceAliasShowCfg(1);
         }
         catch (SnmpException se) {
            _Log.debug(sw.getIpAddress() + " -- set running config error", se);
         }    	
    }

    /**
     * Returns the OID arcs after the column prefix: a 12-arc column in a 19-arc OID gives the last
     * 7.
     */
    private static int[] getIndexForVb(SnmpVarBind vb, int[] mibnode) {
        int[] oid = vb.getOid().getValue();
        int[] index = new int[oid.length - mibnode.length];
        System.arraycopy(oid, oid.length-index.length, index, 0, index.length);
        return index;
    }

    /**
     * Walks the entity serial-number column between the FEX chassis physical-index bounds and maps
     * each FEX id to a serial number. A cached serial for the peer's address replaces the walked
     * value.
     */
    public static Map<Integer, String> getFexChassisIndex(SnmpPeer peer, SwitchVersion version) throws SnmpException {
        if (peer == null) {
            throw new SnmpException("Invalid snmp peer:"+peer);
        }
        
        if (_Tracer.isTraceable()) _Tracer.traceFuncBegin(peer, "getFexChassisIndex");        
        int chassisIndex = NexusEntityMibHelper.getFexChassisPhyIndex();
        int maxChassisIndex = NexusEntityMibHelper.getFexChassisPhyIndexMax();

        Map<Integer, String> retMap = new HashMap<>();

        VarBindList vbl = new VarBindList(1);
        vbl.add(_EntityOids[7]); 
        
        SnmpPDU rspPdu = SnmpFetch.getBulkWithStartIndexFix(peer, 
                                      vbl,
                                      0, 
                                      new int[] {chassisIndex},
                                      new int[] {maxChassisIndex});
        VarBindList rspVbl = rspPdu.getVariables();
        
        for (int i=0; i<rspVbl.size(); i++) {  
            int index = NexusEntityMibHelper.getFexIdByPhyIndex(rspVbl.get(i).getIndexFromEnd(0));

            List<String> values = CdpSnmpAdapter.serialNumMap.get(peer.getAddress().getHostAddress());
            if (values != null) {
                retMap.put(index, values.get(1));
            } else {
                String name = rspVbl.stringValue(i);
                retMap.put(index, name);
            }
        }
        
        if (_Tracer.isTraceable()) _Tracer.traceFuncEnd(peer, "getFexChassisIndex", retMap);                
                
        return retMap;
    }
}
