package com.cisco.dcbu.sm.server.discovery;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Holds the MIB object identifiers and discovery flags shared by the SNMP discovery code. Every
 * member is static and is filled once, when the class loads.
 */
public class SnmpAdapter {
	static Logger _Log = LogManager.getLogger("fms.disc");
	/**
	 * Each flag is parsed once, at class load, so changing the system property later has no
	 * effect. Boolean.parseBoolean gives true only for "true" in any letter case; any other value,
	 * including a misspelling, gives false.
	 */
	static final boolean _EnableIPFC = Boolean.parseBoolean(System.getProperty("enableIPFC", "false"));
	static final boolean _EnableFV = Boolean.parseBoolean(System.getProperty("enableFV", "false"));
	/**
	 * These three are public and not final, so unlike the other flags they can be reassigned at
	 * run time after the property has been read. Their defaults are false, true and true.
	 */
	public static boolean _DisplayIVRZones = Boolean.parseBoolean(System.getProperty("zone.displayIVRZones", "false"));
	public static boolean _RetainSETPorts = Boolean.parseBoolean(System.getProperty("fabric.retainSETPorts", "true"));
	public static boolean _ReturnDownPort = Boolean.parseBoolean(System.getProperty("smis.returnDownPort", "true"));
	/**
	 * The default is true, so only an explicit value other than "true" turns this off.
	 */
	public static final boolean TrimDomain = Boolean.parseBoolean(System.getProperty("trimDomain", "true"));
	public static final boolean AutoCdpDiscv = Boolean.parseBoolean(System.getProperty("fabric.autoCdpDiscovery", "false"));
	static final boolean _EnableVIRT = Boolean.parseBoolean(System.getProperty("enableVIRT", "false"));

	// assigned in the static initializer below
	static final SnmpOID[] _GenSysVars;
	static final SnmpOID[] _MdsSysVars;
	static final SnmpOID[] _LunCacheVars;
	static final SnmpOID[] _IvrVars;
	static final SnmpOID[] _IvrEnfZoneVars;
	static final SnmpOID[] _IvrEnfZoneMbrVars;
	static final SnmpOID[] _FiconPortVars;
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
	
	static {
		_Log.info("SnmpAdapter Properties -- trimDomain=" + TrimDomain + "; " +
				"enableIPFC=" + _EnableIPFC + "; " +
				"enableFV=" + _EnableFV + "; " +
				"enableVIRT=" + _EnableVIRT + "; " +
				"zone.displayIVRZones=" + _DisplayIVRZones + "; " +
				"fabric.retainSETPort=" + _RetainSETPorts + "; " +
				"smis.returnDownPort=" + _ReturnDownPort + "; " +
				"fabric.autoCdpDiscovery=" + AutoCdpDiscv);
	}

	
	/**
	 * Literal OID whose 1.3.6.1.4.1.9 prefix is the Cisco enterprise arc; the arcs after it are
	 * fixed here rather than looked up by name. This is not the same value as _CiscoChassisOid
	 * below, which resolves ceEntPhysicalSecondSerialNum.
	 */
	static final int[] CISCO_CHASSIS_OID = new int[]{ 1, 3, 6, 1, 4, 1, 9, 12, 3, 1, 3 };

	/**
	 * These lookups run at class load, in textual order, before the static blocks further down. A
	 * lookup that throws aborts class initialization, and the class then stays unusable in that
	 * class loader.
	 */
	static final int[] _FcnsSymNodeNameOid = MibNode.get("fcNameServerSymbolicNodeName").getOid();
	static final int[] _FcnsSymPortNameOid = MibNode.get("fcNameServerSymbolicPortName").getOid();
	static final int[] _FcnsNodeIpAddrOid  = MibNode.get("fcNameServerNodeIpAddress").getOid();
	static final int[] _FeatureOid = MibNode.get("cfcFeatureCtrlOpStatus").getOid();
	static final int[] _FiconVsanOid = MibNode.get("cficonVsanFiconState").getOid();
	static final int[] _FcsMgmtAddrOid = MibNode.get("fcsMgmtAddr").getOid();
	static final int[] _ZoneMbrFmtOid = MibNode.get("zoneMemberFormat").getOid();
	static final int[] _ZoneMbrIdOid  = MibNode.get("zoneMemberID").getOid();
	static final int[] _FeModuleNameOid = MibNode.get("fcFeModuleName").getOid();
	static final int[] _ConnUnitRevOid = MibNode.get("connUnitRevsRevId").getOid();
	static final int[] _VsanWwnOid = MibNode.get("wwnmVsanWwn").getOid();
	static final int[] _FeatureSetStatusOid = MibNode.get("cfcFeatureSetOpStatus").getOid();

	/**
	 * Built with instance 0, the suffix SNMP uses for a scalar object. Entries built without an
	 * instance, such as _FlogiPortVar, name a column rather than a single value.
	 */
	static final SnmpOID _LunDiscSpinLockVar = new SnmpOID(MibNode.get("ciscoExtScsiLunDiscSpinLock").getOid(), 0);
	static final SnmpOID _LunDiscTypeVar     = new SnmpOID(MibNode.get("ciscoExtScsiDiscType").getOid(), 0);
	static final SnmpOID _LunDiscVsanVar     = new SnmpOID(MibNode.get("ciscoExtScsiLunDiscVsanId").getOid(), 0);
	static final SnmpOID _LunDiscPortVar     = new SnmpOID(MibNode.get("ciscoExtScsiLunDiscPortId").getOid(), 0);
	static final SnmpOID _StartLunDiscVar    = new SnmpOID(MibNode.get("ciscoExtScsiStartLunDisc").getOid(), 0);
	static final SnmpOID _LunDiscStatusVar   = new SnmpOID(MibNode.get("ciscoExtScsiLunDiscStatus").getOid(), 0);
	static final SnmpOID _FlogiCountVar      = new SnmpOID(MibNode.get("fcIfLoginEntryCount").getOid(), 0);
	static final SnmpOID _FlogiPortVar       = new SnmpOID(MibNode.get("fcIfNxPortName").getOid());
	static final SnmpOID _VedmVeNameVar      = new SnmpOID(MibNode.get("vedmVeName").getOid());
	static final SnmpOID _VedmVepPWwnVar     = new SnmpOID(MibNode.get("vedmVepPortWwn").getOid());
	
	static final SnmpOID _TrapTargetVar = new SnmpOID(MibNode.get("snmpTargetAddrTAddress").getOid());
	static final SnmpOID _SyslogTargetType = new SnmpOID(MibNode.get("cseSyslogServerAddressType").getOid());
	static final SnmpOID _SyslogTargetVar = new SnmpOID(MibNode.get("cseSyslogServerAddress").getOid());
	static final SnmpOID _FiconPortMaxVar = new SnmpOID(MibNode.get("cficonPortMapMax").getOid(), 0);
	static final SnmpOID _FiconPortMapVar = new SnmpOID(MibNode.get("cficonPortMapObj").getOid());
	static final SnmpOID _CiscoNumLicOid = new SnmpOID(MibNode.get("clmNoOfLicensedFeatures").getOid(), 0);
	static final SnmpOID _DaChecksumVar    = new SnmpOID(MibNode.get("cfdaChecksum").getOid(), 0);
	
	static final SnmpOID _SsmFeatureVar = new SnmpOID(MibNode.get("ssmProvFeatureIfRowStatus").getOid());
	static final SnmpOID _SsmSsnFeatureVar = new SnmpOID(MibNode.get("ssmSsnProvFeatureRowStatus").getOid());
	static final SnmpOID _ClusterInterfaceVar = new SnmpOID(MibNode.get("cSmeClusterInterfaceState").getOid());
	static final SnmpOID _SmeChgChkVar = new SnmpOID(MibNode.get("cSmeConfigTableLastChanged").getOid(), 0);
	
	static final SnmpOID _FcipLinkEthIfIndexVar = new SnmpOID(MibNode.get("cfmFcipLinkExtEthIfIndex").getOid());
	static final SnmpOID _FcipLinkIfIndexVar = new SnmpOID(MibNode.get("cfmFcipLinkIfIndex").getOid());
	/**
	 * The instance is the string "device-alias" rather than 0. It selects the same row of
	 * cfsFeatureOpShowCfgOption as _MdsSysVars index 8.
	 */
	static final SnmpOID _CfsFeatureOpShowCfgVar = new SnmpOID(MibNode.get("cfsFeatureOpShowCfgOption").getOid(), "device-alias");
	static final SnmpOID _BaseSvcClusterInterfaceVar = new SnmpOID(MibNode.get("cSanBaseSvcClusterInterfaceState").getOid());
	static final SnmpOID _BaseSvcChgChkVar = new SnmpOID(MibNode.get("cSanBaseSvcConfigTableLastChanged").getOid(), 0);
	static final SnmpOID _CfsRegionVar = new SnmpOID(MibNode.get("cfsFeatureRegionId").getOid());

	static final SnmpOID _cfcoeVlanOperStateVar = new SnmpOID(MibNode.get("cfcoeVLANOperState").getOid());
	static final SnmpOID _cficonLogicReservedPNVar = new SnmpOID(MibNode.get("cficonLogicReservedPN").getOid(), 0);
	static final int[] _CiscoChassisOid = MibNode.get("ceEntPhysicalSecondSerialNum").getOid();
	/**
	 * The power status object sits at index 5 here and at index 0 in _CiscoPowerOids. A change to
	 * that name has to be made in both arrays.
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
	 * cefcPowerUnits is index 4. The trailing comma is legal in a Java array initializer and adds
	 * no element.
	 */
	static final int[][] _CiscoPowerOids = new int[][]{
		MibNode.get("cefcFRUPowerOperStatus").getOid(), 		// 0
		MibNode.get("cefcPowerRedundancyMode").getOid(), 	// 1
		MibNode.get("cefcTotalAvailableCurrent").getOid(), 	// 2
		MibNode.get("cefcTotalDrawnCurrent").getOid(), 		// 3
		MibNode.get("cefcPowerUnits").getOid(),
	};

	static final int[] _CiscoFanOid = MibNode.get("cefcFanTrayOperStatus").getOid();

	static final int[] _FcIfOperStatusOid = MibNode.get("fcIfOperStatusCause").getOid();
	static final int[] _FcIfGigEPortChannIfOid = MibNode.get("fcIfGigEPortChannelIfIndex").getOid();
	static final int[] _ClmPortLicensingOperOid = MibNode.get("clmPortLicensingOper").getOid();

	static {
		_CfcoeVfcIfIndexOid = MibNode.get("cfcoeStaticVfcIndex").getOid();

		// Positions 0 to 18 are fixed by the index comments; 15 and 16 are the 2k and 4k forms of
		// the active VSAN up list. ifName, ifType, ifDescr, ifHighSpeed and others also appear in
		// _FcGigEthernetIfOids at different indices, so an index valid in one array is not valid
		// in the other.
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

		// The last entry, ciiIPIfAddressPrefixLength, is index 10.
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
		
		_ZoneAliasOids = new int[][] {
			MibNode.get("zoneAliasName").getOid(),               // 0
			MibNode.get("zoneAliasMemberList").getOid(),         // 1
		};
		
		_DefZoneOids = new int[][] {
			MibNode.get("zoneDefaultZoneBehaviour").getOid(), 	// 0
			MibNode.get("zoneDefaultZoneReadOnly").getOid(),    // 1
			MibNode.get("zoneDefaultZoneQos").getOid(),         // 2
			MibNode.get("zoneDefaultZoneQosPriority").getOid(), // 3
			MibNode.get("zoneDefaultZoneBroadcast").getOid(),   // 4
			MibNode.get("zoneSetPropagationMode").getOid(),		// 5 
		};
		
		// All three are scalars read at instance 0.
		_EntChgChkVars = new SnmpOID[] {
			new SnmpOID(MibNode.get("entLastChangeTime").getOid(), 0),
			new SnmpOID(MibNode.get("cRFStatusUnitId").getOid(), 0),
			new SnmpOID(MibNode.get("cRFStatusPeerUnitState").getOid(), 0)
		};
		
		_ConnUnitZonesetVars = new SnmpOID[]{
			new SnmpOID(MibNode.get("connUnitZoneSetName").getOid()),	//0
			new SnmpOID(MibNode.get("connUnitZoneSetNumZones").getOid()), 	// 1
		};

		_ConnUnitZonesVars = new SnmpOID[] {
			new SnmpOID(MibNode.get("connUnitZoneName").getOid()), 			// 0
			new SnmpOID(MibNode.get("connUnitZoneMemberIdType").getOid()),   // 1
			new SnmpOID(MibNode.get("connUnitZoneMemberID").getOid()),   // 2
		};
		
		_ConnUnitPortOids = new int[][] {
			MibNode.get("connUnitPortType").getOid(),	// 0
			MibNode.get("connUnitPortSpeed").getOid(),	// 1
		};
		
		_DeviceAliasCfgVars = new SnmpOID[] {
			new SnmpOID(MibNode.get("cfdaConfigDeviceType").getOid()),         // 0
			new SnmpOID(MibNode.get("cfdaConfigDeviceId").getOid()),		 	 // 1
		};
		
		_ConnUnitAliasVars = new SnmpOID[] {
			new SnmpOID(MibNode.get("connUnitZoningAliasName").getOid()),         // 0
			new SnmpOID(MibNode.get("connUnitZoningAliasMemberIdType").getOid()),		 	 // 1
			new SnmpOID(MibNode.get("connUnitZoningAliasMemberID").getOid()),		 	 // 2
		};
		
		_QuailVars = new SnmpOID[]{
			new SnmpOID(MibNode.get("uNumber").getOid(), 0),                 // 0
			new SnmpOID(MibNode.get("statusChangeTime").getOid(), 0),        // 1
			new SnmpOID(MibNode.get("configurationChangeTime").getOid(), 0), // 2
			new SnmpOID(MibNode.get("connUnitTableChangeTime").getOid(), 0), // 3
			new SnmpOID(MibNode.get("connUnitSnsMaxEntry").getOid(), 0), 	// 4
			new SnmpOID(MibNode.get("fcFeModuleCapacity").getOid(), 0), 	   // 5
			new SnmpOID(MibNode.get("fcFeElementName").getOid(), 0),           //6
		};
		
		_SMEClusterVars = new SnmpOID[]{
			new SnmpOID(MibNode.get("cSmeClusterName").getOid()),                 // 0
			new SnmpOID(MibNode.get("cSmeClusterState").getOid()),        // 1
			new SnmpOID(MibNode.get("cSmeClusterMasterInetAddrType").getOid()), // 2
			new SnmpOID(MibNode.get("cSmeClusterMasterInetAddr").getOid()), // 3
		};
		
		_SMEInterfaceVars = new SnmpOID[]{
			new SnmpOID(MibNode.get("cSmeInterfaceState").getOid()),                 // 0
			new SnmpOID(MibNode.get("cSmeInterfaceClusterId").getOid()),        // 1
		};
		_BaseSvcClusterVars = new SnmpOID[]{
			new SnmpOID(MibNode.get("cSanBaseSvcClusterName").getOid()),                 // 0
			new SnmpOID(MibNode.get("cSanBaseSvcClusterState").getOid()),        // 1
			new SnmpOID(MibNode.get("cSanBaseSvcClusterMasterInetAddrType").getOid()), // 2
			new SnmpOID(MibNode.get("cSanBaseSvcClusterMasterInetAddr").getOid()), // 3
		};
		
		_BaseSvcInterfaceVars = new SnmpOID[]{
			new SnmpOID(MibNode.get("cSanBaseSvcInterfaceState").getOid()),                 // 0
			new SnmpOID(MibNode.get("cSanBaseSvcInterfaceClusterId").getOid()),        // 1
		};
		
		// These are literal OIDs rather than MibNode lookups, so they do not depend on a named MIB
		// entry. The three differ only in their final arc (6, 4, 8); their position in the array,
		// not that arc, gives the index.
		_McDataConnUnitOids = new int[][] {
			{ 1, 3, 6, 1, 2, 1, 8888, 1, 1, 3, 1, 6 },  // 0
			{ 1, 3, 6, 1, 2, 1, 8888, 1, 1, 3, 1, 4 },  // 1
			{ 1, 3, 6, 1, 2, 1, 8888, 1, 1, 3, 1, 8 },  // 2
		};

		VIGLESS_VETH_BINDING_IF_OID = MibNode.get("cvifBindingIfIndex").getOid();
	}


	static { 
		// One counter serves every loop below. Each loop resets it to 0, so no loop depends on
		// where the previous one stopped.
		int i;
		// for System Group
		// {sysObjectID, sysDescr, sysUpTime, sysContact, sysName, sysLocation}
		String[] genSys = new String[]{ "sysObjectID", "sysDescr", "sysUpTime", "sysContact", "sysName", "sysLocation" };
		// Position i holds the instance-0 OID of genSys[i]; for example, index 4 is sysName and
		// index 2 is sysUpTime.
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
		// Sixteen entries, indices 0 to 15. cfsFeatureOpShowCfgOption appears twice on purpose,
		// and the two are told apart only by the instance set in the loop below. sysUpTime at
		// index 14 is the same object as _GenSysVars index 2.
		_MdsSysVars = new SnmpOID[mdsCheck.length];
		// Indices 7, 8 and 10 are bound to positions in mdsCheck. Entries 7 and 8 name the same
		// object and differ only by the instance "ivr" or "device-alias". Inserting or removing a
		// name before index 11 would move these instances onto the wrong objects.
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
		// These are plain column OIDs kept as int arrays, not SnmpOID objects, so they carry no
		// instance.
		_FcsIeOids = new int[fcsie.length][];
		for ( i = 0; i < fcsie.length; i++ )  {
			_FcsIeOids[i] = MibNode.get(fcsie[i]).getOid();
		}
		
		// for FspfLsdbTable
		String[] fspf = new String[]{ "fspfLinkNbrDomainId", "fspfLinkPortIndex", "fspfLinkNbrPortIndex" };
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
		_HbaOids = new int[hba.length][];
		// The loop is bounded by _HbaOids.length, which equals hba.length because the array was
		// just sized from it.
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
		_ConnUnitOids = new int[connUnit.length][];
		for ( i = 0; i < _ConnUnitOids.length; i++ ) {
			_ConnUnitOids[i] = MibNode.get(connUnit[i]).getOid();
		}


		// for ConnUnitLinkTable
		String[] connUnitLink = new String[]{ "connUnitLinkUnitTypeY", "connUnitLinkPortNumberX", 
				"connUnitLinkNodeIdY", "connUnitLinkPortNumberY", "connUnitLinkPortWwnY", "connUnitLinkConnIdY" };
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
		_ConnUnitSnsOids = new int[connUnitSns.length][];
		for ( i = 0; i < _ConnUnitSnsOids.length; i++ ) {
			_ConnUnitSnsOids[i] = MibNode.get(connUnitSns[i]).getOid();
		}


		// for VsanTable
		String[] vsan = new String[]{ "vsanName", "dmDomainId", "dmLocalSwitchWwn", "dmPrincipalSwitchWwn",
				"vsanOperState", "vsanAdminState", "vsanInterOperValue",
				"vsanMtu", "vsanLoadBalancingType", "vsanInorderDelivery" ,
				"vsanNetworkDropLatency", "fspfTotalCheckSum" };
		_VsanOids = new int[vsan.length][];
		for ( i = 0; i < _VsanOids.length; i++ ) {
			_VsanOids[i] = MibNode.get(vsan[i]).getOid();
		}

		// for FcnsTable
		String[] ns = new String[]{
				"fcNameServerPortName",
				"fcNameServerNodeName", "fcNameServerFabricPortName", "fcNameServerPortType",
				"fcNameServerFC4Type", "fcNameServerFC4Features" };
		_FcnsOids = new int[ns.length][];
		for ( i = 0; i < _FcnsOids.length; i++ ) {
			_FcnsOids[i] = MibNode.get(ns[i]).getOid();
		}

		// for EntityTable
		String[] ent = new String[]{ "entPhysicalClass", "entPhysicalParentRelPos", "entPhysicalVendorType",
				"entPhysicalName", "entPhysicalHardwareRev", "entPhysicalFirmwareRev",
				"entPhysicalSoftwareRev", "entPhysicalSerialNum", "entPhysicalMfgName",
				"entPhysicalModelName", "entPhysicalAssetID" };
		_EntityOids = new int[ent.length][];
		for ( i = 0; i < _EntityOids.length; i++ ) {
			_EntityOids[i] = MibNode.get(ent[i]).getOid();
		}

		// for Licensing
		String[] lic = new String[] { "clmLicenseFlag", "clmNoOfLicenseCurrentUsages", "clmNoOfLicenseMaxUsages",
				"clmNoOfMissingUsageLicenses", "clmLicenseExpiryDate", "clmLicenseGracePeriod", "clmLicenseGracePeriodLeft" };
		_LicenseOids = new int[lic.length][];
		for ( i = 0; i < _LicenseOids.length; i++ ) {
			_LicenseOids[i] = MibNode.get(lic[i]).getOid();
		}

		String[] licreq = new String[] { "clmLicenseConfigSpinLock", "clmLicenseRequestFeatureName", "clmLicenseRequestCommand" };
		_LicReqOids = new int[licreq.length][];
		for ( i = 0; i < _LicReqOids.length; i++ ) {
			_LicReqOids[i] = MibNode.get(licreq[i]).getOid();
		}

		// Unlike the column arrays around it, these IVR entries are built as SnmpOIDs with
		// instance 0.
		String[] ivr = new String[] { "civrZoneEnforcedZoneSetActvtTime", "civrZoneEnforcedZoneSetName", 
				"civrActiveZonesetChecksum", "civrZoneEnforcedZoneNumber" };
		_IvrVars = new SnmpOID[ivr.length];
		for ( i = 0; i < _IvrVars.length; i++ ) {
			_IvrVars[i] = new SnmpOID(MibNode.get(ivr[i]).getOid(), 0);
		}

		// The enforced zone and zone member entries carry no instance.
		String[] ivrZone = new String[] { "civrZoneEnforcedZoneName", "civrZoneEnforcedZoneReadOnly", 
				"civrZoneEnforcedZoneQosPriority" };
		_IvrEnfZoneVars = new SnmpOID[ivrZone.length];
		for ( i = 0; i < _IvrEnfZoneVars.length; i++ ) {
			_IvrEnfZoneVars[i] = new SnmpOID(MibNode.get(ivrZone[i]).getOid());
		}

		String[] ivrZoneMbr = new String[] { "civrZoneEnforcedZoneMemberType",
				"civrZoneEnforcedZoneMemberID", "civrZoneEnforcedZoneMemberVsan",
				"civrZoneEnforcedZoneMemberAFId", "civrZoneEnforcedZoneMemberLunID" };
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
		_TargetOids = new int[target.length][];
		for ( i = 0; i < target.length; i++ ) {
			_TargetOids[i] = MibNode.get(target[i]).getOid();
		}

		// for Lun Discovery Caching
		String[] lunDiscCache = new String[] { "ciscoExtScsiLunCacheScsiIndex", "ciscoExtScsiLunCacheDevIndex", 
				"ciscoExtScsiLunCachePortIndex", "ciscoExtScsiLunCacheTgtIndex" };
		// Each LUN cache entry is built with instance 0.
		_LunCacheVars = new SnmpOID[lunDiscCache.length];
		for ( i = 0; i < _LunCacheVars.length; i++ ) {
			_LunCacheVars[i] = new SnmpOID(MibNode.get(lunDiscCache[i]).getOid(), 0);
		}

		// Index i holds cficonPortMap(i+1); for example, index 5 is cficonPortMap6.
		String[] ficonPort = new String[] { "cficonPortMap1", "cficonPortMap2", "cficonPortMap3", 
				"cficonPortMap4", "cficonPortMap5", "cficonPortMap6" };
		_FiconPortVars = new SnmpOID[ficonPort.length];
		for ( i = 0; i < _FiconPortVars.length; i++ ) {
			_FiconPortVars[i] = new SnmpOID(MibNode.get(ficonPort[i]).getOid(), 0);
		}

		String[] rnidInfo = new String[] { "fcIfRNIDInfoStatus", "fcIfRNIDInfoTypeNumber", "fcIfRNIDInfoModelNumber",
				"fcIfRNIDInfoManufacturer", "fcIfRNIDInfoPlantOfMfg", "fcIfRNIDInfoSerialNumber",
				"fcIfRNIDInfoUnitType", "fcIfRNIDInfoPortId" };
		_FcIfRNIDOids = new int[rnidInfo.length][];
		for ( i = 0; i < rnidInfo.length; i++ ) {
			_FcIfRNIDOids[i] = MibNode.get(rnidInfo[i]).getOid();
		}

		String[] VfcBinding_MibCmds = new String[] { "cfcoeStaticVfcBindType", "cfcoeStaticVfcBindIfIndex",
				"cfcoeStaticVfcBindMACAddress"	};
		_VfcBinding_Oids = new int[VfcBinding_MibCmds.length][];
		for ( i = 0; i < VfcBinding_MibCmds.length; i++ ) {
			_VfcBinding_Oids[i] = MibNode.get(VfcBinding_MibCmds[i]).getOid();
		}

		String[] Flogi_MibCmds = new String[] { "fcIfNxPortNodeName", "fcIfNxPortName", "fcIfNxPortAddress" };
		_Flogi_Oids = new int[Flogi_MibCmds.length][];
		for ( i = 0; i < VfcBinding_MibCmds.length; i++ ) {
			_Flogi_Oids[i] = MibNode.get(Flogi_MibCmds[i]).getOid();
		}

		String[] CiscoVdc_MibCmds = new String[] { "ciscoVdcName", "ciscoVdcState", "ciscoVdcFcoeCapable", "ciscoVdcMac",
				"ciscoVdcSwitchId" };
		_CiscoVdcOids = new int[CiscoVdc_MibCmds.length][];
		for ( i = 0; i < CiscoVdc_MibCmds.length; i++ ) {
			_CiscoVdcOids[i] = MibNode.get(CiscoVdc_MibCmds[i]).getOid();
		}

	}

}
