package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.model.SanManager;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Holds the SNMP object identifiers and feature flags shared across discovery, all as static state
 * fixed when the class loads.
 */
public class SnmpAdapter {

	static Logger _Log = LogManager.getLogger("fms.disc");
	/**
	 * Static fields initialize in the order they are written, so _Log must stay above this line;
	 * moved below, the tracer would be built with a null logger.
	 */
	static TraceLogger _Tracer = new TraceLogger(_Log, SanManager.Test, false, false, false);

	// Feature flags read from system properties
	static final boolean _EnableIPFC = Boolean.parseBoolean(System.getProperty("enableIPFC", "false"));
	static final boolean _EnableFV = Boolean.parseBoolean(System.getProperty("enableFV", "false"));
	/**
	 * These three flags are public and not final, so other code may reassign them at runtime,
	 * unlike the final flags, which keep their load-time value.
	 */
	public static boolean _DisplayIVRZones = Boolean.parseBoolean(System.getProperty("zone.displayIVRZones", "false"));
	/**
	 * Defaults to true. Boolean.parseBoolean yields true only for "true" in any letter case, so
	 * any other value, including a misspelling, turns this flag off.
	 */
	public static boolean _RetainSETPorts = Boolean.parseBoolean(System.getProperty("fabric.retainSETPorts", "true"));
	public static boolean _ReturnDownPort = Boolean.parseBoolean(System.getProperty("smis.returnDownPort", "true"));
	/**
	 * Also defaults to true, so only a property set to something other than "true" disables it.
	 */
	public static final boolean TrimDomain = Boolean.parseBoolean(System.getProperty("trimDomain", "true"));
	public static final boolean AutoCdpDiscv = Boolean.parseBoolean(System.getProperty("fabric.autoCdpDiscovery",
			"false"));
	static final boolean _EnableVIRT = Boolean.parseBoolean(System.getProperty("enableVIRT", "false"));

	final static int CISCO_ENTERPRISE_ID = 9;
	final static int[] CISCO_CHASSIS_OID;

	// The index within entPhysicalTable for serialNum field
	final static int EntTable_serialNum_idx = 7;
	/**
	 * Every blank final field here must be assigned exactly once during class initialization, or
	 * the class does not compile. Final fixes only the array reference; the elements can still be
	 * overwritten, which would affect every user of the array.
	 */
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

	static final int[] _FcnsSymNodeNameOid;
	static final int[] _FcnsSymPortNameOid;
	static final int[] _FcnsNodeIpAddrOid;
	static final int[] _FeatureOid;
	static final int[] _FiconVsanOid;
	static final int[] _FcsMgmtAddrOid;
	static final int[] _ZoneMbrFmtOid;
	static final int[] _ZoneMbrIdOid;
	static final int[] _FeModuleNameOid;
	static final int[] _ConnUnitRevOid;
	static final int[] _VsanWwnOid;
	static final int[] _FeatureSetStatusOid;

	static final SnmpOID _LunDiscSpinLockVar;
	static final SnmpOID _LunDiscTypeVar;
	static final SnmpOID _LunDiscVsanVar;
	static final SnmpOID _LunDiscPortVar;
	static final SnmpOID _StartLunDiscVar;
	static final SnmpOID _LunDiscStatusVar;

	static final SnmpOID _FlogiCountVar;
	static final SnmpOID _FlogiPortVar;
	static final SnmpOID _VedmVeNameVar;
	static final SnmpOID _VedmVepPWwnVar;
	static final SnmpOID _TrapTargetVar;
	static final SnmpOID _SyslogTargetType;
	static final SnmpOID _SyslogTargetVar;
	static final SnmpOID _FiconPortMaxVar;
	static final SnmpOID _FiconPortMapVar;
	static final SnmpOID _CiscoNumLicOid;

	static final SnmpOID _DaChecksumVar;
	static final SnmpOID _SsmFeatureVar;
	static final SnmpOID _SsmSsnFeatureVar;
	static final SnmpOID _ClusterInterfaceVar;
	static final SnmpOID _SmeChgChkVar;

	static final SnmpOID _FcipLinkEthIfIndexVar;
	static final SnmpOID _FcipLinkIfIndexVar;

	// CISCO-CFS-MIB
	static final SnmpOID _CfsFeatureOpShowCfgVar;

	// CISCO-BASE-SERVICE-MGR
	static final SnmpOID _BaseSvcClusterInterfaceVar;
	static final SnmpOID _BaseSvcChgChkVar;

	// CISCO-CFS-MIB
	static final SnmpOID _CfsRegionVar;

	// CISCO-COEVLAN-MIB
	static final SnmpOID _cfcoeVlanOperStateVar;

	// CISCO-FICON-MIB
	static final SnmpOID _cficonLogicReservedPNVar;

	// CISCO-CHASSIS-MIB
	static final int[] _CiscoChassisOid;

	static final int[][] _CiscoCardOids;
	static final int[][] _CiscoPowerOids;
	static final int[] _CiscoFanOid;

	static final int[] _FcIfOperStatusOid;

    // MibFcIfGigEPortChannIf_OID -- CISCO-FC-PHYS-IF-MIB.my
    static final int[] _FcIfGigEPortChannIfOid;

    // OID for cfcLicensingOperStatus.CLM for FCIP ENT Tab -- CISCO-CLM-MIB
    static final int[] _ClmPortLicensingOperOid;

    // CISCO-COEVLAN-MIB.my for CfcoeVfcIfEntry CfcoeVfcIfIndex
    static final int[] _CfcoeVfcIfIndexOid;

	static final int[][] _FcIfOids;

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

	static final int[][] _McDataConnUnitOids;

    public static final int[] VIGLESS_VETH_BINDING_IF_OID;

    /**
     * The value is in milliseconds.
     */
    static final int LUN_DISC_TIMEOUT = 15000; // 15 sec.
}
