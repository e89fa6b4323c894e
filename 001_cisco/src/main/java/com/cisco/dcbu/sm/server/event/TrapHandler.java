/*
 * Receives SNMP traps from managed switches, finds the Fibre Channel or Ethernet switch object
 * that sent each one, and turns the trap into topology-model updates and log events. trapReceived
 * resolves the sender and detects reboots from the trap's uptime. It then routes the trap OID by
 * prefix: first through _AffectModelTrapOids, whose array position selects a case in trapProcess,
 * then through the license list, and finally to the generic onOtherTrap formatter. Handlers read
 * varbinds by fixed position (0 is uptime, 1 the trap OID, payload from 2 on) or by MIB name
 * through getVar. They update ISLs, end ports, VSANs and fabric workers, then emit a LogEvent
 * through one of the logEvent overloads. Handlers that query the switch again for a slot number
 * run on the shared _trapPool, so the receiving thread does not wait on that SNMP round trip.
 */
package com.cisco.dcbu.sm.server.event;

import com.cisco.dcbu.lib.concurrent.PooledThreadExecutor;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.NotificationLogUtil;
import com.cisco.dcbu.lib.jnm.SnmpDateAndTime;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpCounter64;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.SnmpTrapSession;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.dto.HwInventoryType;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.event.SnmpTrapEntry;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.SwitchIf;
import com.cisco.dcbu.sm.common.model.VdcBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VdcPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.discovery.FabricWorker;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.EthIslImpl;
import com.cisco.dcbu.sm.server.model.EthPortImpl;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.FcPortImpl;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.NpvLinkImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VdcImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import com.cisco.dcbu.sm.server.web.util.AppGroupUtil;

import java.math.BigInteger;
import java.net.InetAddress;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

final class TrapHandler
{
  /**
   * Read once at class load from the system property events.linkDown.log, defaulting to false. It
   * gates only the Fibre Channel link-down event in linkDown; the model updates there and the
   * Ethernet link-down event happen regardless of this flag.
   */
  public static final boolean _LogLinkDownTrap =
      Boolean.valueOf(System.getProperty("events.linkDown.log", "false"));

  public static final String TRAP_REGADDR = "trap.registaddress";
  
  static byte[][] _FilteredOids =
  {
      { 0x2B, 0x6, 0x1, 0x2, 0x1, 0x2F, 0x2, 0x0, 0x1 },
      { 0x2B, 0x6, 0x1, 0x3, 0x5E },
      { 0x2B, 0x6, 0x1, 0x4, 0x1, 9, 9, 0xa },
      { 0x2B, 0x6, 0x1, 0x4, 0x1, 9, 9, (byte) 0x83, 0x2F, 0 },

      { 0x2B, 0x6, 0x1, 0x4, 0x1, 9, 9, 0x60, 0x2, 0x1, 1 },
      { 0x2B, 0x6, 0x1, 0x4, 0x1, 9, 9, (byte) 0x82, 0x21 },
      { 0x2B, 0x6, 0x1, 0x4, 0x1, 9, 9, (byte) 0x82, 0x22 },
      { 0x2B, 0x6, 0x1, 0x4, 0x1, 9, 9, (byte) 0x82, 0x23 },
      { 0x2B, 0x6, 0x1, 0x4, 0x1, 9, 9, (byte) 0x82, 0x27 },
      { 0x2B, 0x6, 0x1, 0x4, 0x1, 9, 9, (byte) 0x82, 0x28 },
      { 0x2B, 0x6, 0x1, 0x4, 0x1, 9, 9, (byte) 0x82, 0x29 },
      { 0x2B, 0x6, 0x1, 0x4, 0x1, 9, 9, (byte) 0x82, 0x2a },
      { 0x2B, 0x6, 0x1, 0x4, 0x1, 9, 9, (byte) 0x82, 0x30 },
      { 0x2B, 0x6, 0x1, 0x4, 0x1, 9, 10 },
      { 0x2B, 0x6, 0x1, 0x6, 0x3, 0x1, 0x1, 0x5, 0x5 },
      { 0x2B, 0x6, 0x1, 0x4, 0x1, 9, 9, 0x2b, 0x2, 0, 2 },
      { 0x2B, 0x6, 0x1, 0x4, 0x1, 9, -126, 0x2b, 0x0c, 0, 1 } };

  /**
   * Varbinds whose OID starts with this prefix are skipped when onLicenseTrap, onRmonTrap,
   * onSFPDiagTrap and onOtherTrap walk the payload, so the enterprise binding never shows up in an
   * event description.
   */
  static final int[] _SnmpTrapEnterprise =
      { 1, 3, 6, 1, 6, 3, 1, 1, 4, 3, 0 };

  /**
   * Objects that enableTrapNotification sets to 1 in a single SET request; adding an entry here
   * adds it to that request.
   */
  static final int[][] _EnabledNotifies =
  {
      MibNode.get("dmReConfFabricChangeNotifyEnable").getOid(),
      MibNode.get("fspfNbrStateChangeNotifyEnable").getOid()

  };

  /**
   * Dispatch table for traps that change the model. trapReceived scans it in order and passes the
   * position of the first entry that prefixes the trap OID to trapProcess. The byte constants
   * below name these positions, so inserting, removing or reordering an entry shifts every later
   * index and must be matched in the constants. onNsEntryTrap also reads position 30 directly. An
   * OID listed here wins over the same OID in _SecurityOids, so ciscoPsmFabricBindDenyNotifyNew
   * goes to onPsmDenyTrap and never reaches onOtherTrap.
   */
  static final int[][] _AffectModelTrapOids =
  {
      MibNode.get("coldStart").getOid(), // 0
      MibNode.get("warmStart").getOid(), // 1
      MibNode.get("linkUp").getOid(),
      MibNode.get("linkDown").getOid(),
      MibNode.get("fspfNbrStateChangeNotify").getOid(), //  4

      MibNode.get("vsanStatusChange").getOid(),
      MibNode.get("dmDomainIdNotAssignedNotify").getOid(), // 6
      MibNode.get("dmNewPrincipalSwitchNotify").getOid(), // 7
      MibNode.get("dmFabricChangeNotify").getOid(),
      MibNode.get("zoneMergeSuccessNotify").getOid(), // 9
      MibNode.get("zoneMergeFailureNotify").getOid(),

      MibNode.get("cefcFRUInserted").getOid(), // 11
      MibNode.get("cefcFRURemoved").getOid(), // 12
      MibNode.get("cefcModuleStatusChange").getOid(),
      MibNode.get("cefcPowerStatusChange").getOid(),
      MibNode.get("cefcFanTrayStatusChange").getOid(),

      MibNode.get("cseHaRestartNotify").getOid(),
      MibNode.get("ciscoRFSwactNotif").getOid(),
      MibNode.get("ciscoPsmPortBindFPortDenyNotify").getOid(), // 18
      MibNode.get("ciscoPsmPortBindEPortDenyNotify").getOid(),
      MibNode.get("ciscoPsmFabricBindDenyNotify").getOid(),
      MibNode.get("ciscoPsmFabricBindDenyNotifyNew").getOid(),

      MibNode.get("ciuUpgradeOpCompletionNotify").getOid(),
      MibNode.get("vrrpTrapNewMaster").getOid(),
      MibNode.get("zoneDefZoneBehaviourChngNotify").getOid(), // 24
      MibNode.get("ciscoFeatureOpStatusChange").getOid(),
      MibNode.get("civrZoneActivationDoneNotify").getOid(),
      MibNode.get("civrZoneDeactivationDoneNotify").getOid(), // 27

      MibNode.get("civrDomainConflictNotify").getOid(),
      MibNode.get("civrAfidConfigNotify").getOid(), // 29

      MibNode.get("fcNameServerEntryAdd").getOid(),
      MibNode.get("fcNameServerEntryDelete").getOid(), // 31
      MibNode.get("cficonPortInfoChange").getOid(), // 32

      MibNode.get("entConfigChange").getOid(),

      MibNode.get("ciscoCFSFeatureActionNotif").getOid(), // 34

      MibNode.get("zoneActivateNotify").getOid(), // 35

      MibNode.get("ciscoSmeInterfaceCreate").getOid(), // 36
      MibNode.get("ciscoSmeInterfaceDelete").getOid(), // 37
      MibNode.get("cieLinkUp").getOid(), // 38
      MibNode.get("cieLinkDown").getOid(), // 39

      MibNode.get("risingAlarm").getOid(),
      MibNode.get("hcRisingAlarm").getOid(),
      MibNode.get("cHcRisingAlarm").getOid(),

      MibNode.get("fallingAlarm").getOid(),
      MibNode.get("hcFallingAlarm").getOid(),
      MibNode.get("cHcFallingAlarm").getOid(),

      MibNode.get("cIfXcvrMonStatusChangeNotif").getOid(),
      MibNode.get("cieDelayedLinkUpDownNotif").getOid() // 47
  };

  /**
   * Checked only when no model-affecting entry matched. Any prefix match goes to onLicenseTrap,
   * and positions 0 and 3 additionally trigger an inventory poll there.
   */
  static final int[][] _LicenseMgrOids =
  {
      MibNode.get("clmLicenseExpiryNotify").getOid(),
      MibNode.get("clmNoLicenseForFeatureNotify").getOid(),
      MibNode.get("clmLicenseFileMissingNotify").getOid(),
      MibNode.get("clmLicenseExpiryWarningNotify").getOid() };

  /**
   * Copied into _SecurityOIDSet by the static initializer. onOtherTrap uses that set to classify a
   * trap as SECURITY instead of OTHER, with WARNING severity.
   */
  static final SnmpOID[] _SecurityOids =
  {
      new SnmpOID(MibNode.get("casServerStateChange").getOid()),
      new SnmpOID(MibNode.get("cfcspAuthFailTrap").getOid()),
      new SnmpOID(MibNode.get("ciscoPsmFabricBindDenyNotifyNew").getOid()),

      new SnmpOID(MibNode.get("ciscoEnhIpsecFlowTunnelStart").getOid()),
      new SnmpOID(MibNode.get("ciscoEnhIpsecFlowTunnelStop").getOid()),

      new SnmpOID(MibNode.get("ciscoEnhIpsecFlowSysFailure").getOid()),
      new SnmpOID(MibNode.get("ciscoEnhIpsecFlowSetupFail").getOid()),

      new SnmpOID(MibNode.get("ciscoEnhIpsecFlowBadSa").getOid()),
      new SnmpOID(MibNode.get("ciscoIPsecProvCryptomapAdded").getOid()),
      new SnmpOID(MibNode.get("ciscoIPsecProvCryptomapDeleted").getOid()),
      new SnmpOID(MibNode.get("ciscoIPsecProvCryptomapAttached").getOid()),
      new SnmpOID(MibNode.get("ciscoIPsecProvCryptomapDetached").getOid()),

      new SnmpOID(MibNode.get("ciscoIkeConfigOperStateChanged").getOid()),
      new SnmpOID(MibNode.get("ciscoIkeConfigPskAdded").getOid()),
      new SnmpOID(MibNode.get("ciscoIkeConfigPskDeleted").getOid()),
      new SnmpOID(MibNode.get("ciscoIkeConfigPolicyAdded").getOid()),
      new SnmpOID(MibNode.get("ciscoIkeConfigPolicyDeleted").getOid()),

      new SnmpOID(MibNode.get("ciscoIkeFlowInNewGrpRejected").getOid()),
      new SnmpOID(MibNode.get("ciscoIkeFlowOutNewGrpRejected").getOid()),
      new SnmpOID(MibNode.get("ciscoIpsSgTunnelStart").getOid()),
      new SnmpOID(MibNode.get("ciscoIpsSgTunnelStop").getOid()),
      new SnmpOID(MibNode.get("ciscoIpsSgSysFailure").getOid()),
      new SnmpOID(MibNode.get("ciscoIpsSgCertCrlFailure").getOid()) };

  // rmon variables
  static final int[][] _RmonVariableOids =
  {
      MibNode.get("alarmVariable").getOid(),
      MibNode.get("hcAlarmVariable").getOid(),
      MibNode.get("cHcAlarmVariable").getOid() };

  /**
   * This array and the RMON arrays that follow each list the plain, hc and cHc alarm families.
   * onRmonTrap scans each array on its own with a prefix test, so positions are not correlated
   * across arrays and a family may be absent from some of them.
   */
  static final int[][] _AlarmSampleTypeOids =
  {
      MibNode.get("alarmSampleType").getOid(),
      MibNode.get("hcAlarmSampleType").getOid(),
      MibNode.get("cHcAlarmSampleType").getOid() };

  static final int[][] _AlarmValueOids =
  {
      MibNode.get("alarmValue").getOid(),
      MibNode.get("hcAlarmAbsValue").getOid(),
      MibNode.get("cHcAlarmAbsValue").getOid() };

  static final int[][] _AlarmValueStatusOids =
  {
      MibNode.get("hcAlarmValueStatus").getOid(),
      MibNode.get("cHcAlarmValueStatus").getOid() };

  static final int[][] _AlarmIntervals =
  {
      MibNode.get("alarmInterval").getOid(),
      MibNode.get("hcAlarmInterval").getOid(),
      MibNode.get("cHcAlarmInterval").getOid() };

  /**
   * The rising and falling threshold arrays below hold the 32-bit halves of 64-bit thresholds for
   * the two high-capacity families. onRmonTrap joins a non-zero high half with its low half into a
   * BigInteger.
   */
  static final int[][] _AlarmRisingThresholdLoOids =
  {
      MibNode.get("hcAlarmRisingThreshAbsValueLo").getOid(),
      MibNode.get("cHcAlarmRisingThreshAbsValueLo").getOid() };

  static final int[][] _AlarmRisingThresholdHiOids =
  {
      MibNode.get("hcAlarmRisingThreshAbsValueHi").getOid(),
      MibNode.get("cHcAlarmRisingThreshAbsValueHi").getOid() };

  static final int[][] _AlarmFallingThresholdLoOids =
  {
      MibNode.get("hcAlarmFallingThreshAbsValueLo").getOid(),
      MibNode.get("cHcAlarmFallingThreshAbsValueLo").getOid() };

  static final int[][] _AlarmFallingThresholdHiOids =
  {
      MibNode.get("hcAlarmFallingThreshAbsValueHi").getOid(),
      MibNode.get("cHcAlarmFallingThreshAbsValueHi").getOid() };

  /**
   * Single 32-bit thresholds of the plain alarm family. They are read only when a varbind matched
   * none of the array prefixes checked before them in onRmonTrap.
   */
  static final int[] _AlarmRisingThresholdOid =
      MibNode.get("alarmRisingThreshold").getOid();

  static final int[] _AlarmFallingThresholdOid =
      MibNode.get("alarmFallingThreshold").getOid();

  // end of rmon variables
  static final int[] _CFSMergeFailOid =
      MibNode.get("ciscoCFSMergeFailNotif").getOid();

  static final int[] _CFSFeatureActionOid =
      MibNode.get("ciscoCFSFeatureActionNotif").getOid();

  static final int[] _EntSensorNotifyOid =
      MibNode.get("entSensorThresholdNotification").getOid();

  /**
   * Traps under this prefix are classified as VSAN events by onOtherTrap.
   */
  static final int[] _VsanPortChangeNotif =
      MibNode.get("vsanPortMembershipChange").getOid();

  static final int[] _CcmEventNotifOid =
      MibNode.get("ccmEventNotif").getOid();

  /**
   * onOtherTrap forces WARNING severity for traps under this prefix, whatever type they were
   * classified as.
   */
  static final int[] _UcsNotify = MibNode.get("cucsFaultActiveNotif").getOid();

  /**
   * Column prefix for the position of a physical entity within its parent. buildPDU appends a
   * physical index to it, so the FRU, power and fan handlers can ask the switch which slot the
   * component sits in.
   */
  static final int[] _EntPhysicalParentRelPos = { 1, 3, 6, 1, 2, 1, 47, 1, 1, 1, 1, 6 };

  /**
   * Column prefix of the interface index object. onOtherTrap renders any varbind under it as an
   * interface name through ifIndexToName instead of as a raw number.
   */
  static final int[] IFINDEX_OID =
  {
      1,
      3,
      6,
      1,
      2,
      1,
      2,
      2,
      1,
      1 };

  /**
   * Pairs of a sampled counter's MIB name and the short label used in RMON alarm text, loaded into
   * _PMOidStrs. A match also turns the event into PORT_ALARM. A label containing "Bytes" (such as
   * ifHCInOctets to "Rx Bytes") switches onRmonTrap to the percentage-of-line-rate form.
   */
  static final String[][] _PMOIDS =
  {
      {
          "fcFxPortLinkFailures",
          "Link loss" },
      {
          "fcIfLinkFailures",
          "Link loss" },
      {
          "fcFxPortSyncLosses",
          "Sync loss" },
      {
          "fcIfSyncLosses",
          "Sync loss" },
      {
          "fcFxPortSigLosses",
          "Signal loss" },
      {
          "fcIfSigLosses",
          "Signal loss" },
      {
          "fcFxPortPrimSeqProtoErrors",
          "Protocol Error" },
      {
          "fcIfPrimSeqProtoErrors",
          "Protocol Error" },
      {
          "fcFxPortInvalidTxWords",
          "Invalid words" },
      {
          "fcIfInvalidTxWords",
          "Invalid words" },
      {
          "fcFxPortInvalidCrcs",
          "Invalid CRCs" },
      {
          "fcIfInvalidCrcs",
          "Invalid CRCs" },
      {
          "ifHCInOctets",
          "Rx Bytes" },
      {
          "ifHCOutOctets",
          "Tx Bytes" },
      {
          "fcIfLinkResetIns",
          "LR Rx" },
      {
          "fcIfLinkResetOuts",
          "LR Tx" },
      {
          "fcIfTimeOutDiscards",
          "Timeout Discards" },
      {
          "fcIfOutDiscards",
          "Tx Discards" },
      {
          "fcIfCreditLoss",
          "Credit Loss" },
      {
          "fcIfTxWtAvgBBCreditTransitionToZero",
          "Tx Credit Not Available" }
  };

  // indexes into _AffectModelTrapOids
  static final byte COLD_START =     0;

  static final byte WARM_START =     1;

  static final byte LINK_UP =        2;

  static final byte LINK_DOWN =      3;

  static final byte FSPF_CHANGE =    4;

  static final byte VSAN_CHANGE =    5;

  static final byte DID_NOTASSIGNED =      6;

  static final byte NEW_PRISWITCH =  7;

  static final byte FABRIC_CHANGE =  8;

  static final byte ZONEMERGE_SUCC =   9;

  static final byte ZONEMERGE_FAIL = 10;

  static final byte FRU_INSERTED =   11;

  static final byte FRU_REMOVED =    12;

  static final byte MODULE_STATUS =  13;

  static final byte POWER_STATUS =   14;

  static final byte FAN_STATUS =     15;

  static final byte HA_RESTART =     16;

  static final byte RF_SWACT =       17;

  static final byte PSM_FPORT_DENY = 18;

  static final byte PSM_EPORT_DENY = 19;

  static final byte PSM_FABRIC_DENY = 20;

  static final byte PSM_FABRIC_DENYN = 21;

  static final byte IMAGE_UPGRADE =  22;

  static final byte VRRP_TRAP =      23;

  static final byte ZONE_BEHAVIOR =  24;

  static final byte FEATURE_CTRLCHG = 25;

  static final byte IVRZONE_ACT =    26;
  
  static final byte IVRZONE_DEACT =  27;
  
  static final byte IVR_DOMAIN_CONFLICT =  28;
  
  static final byte IVR_AFID_CONFLICT =  29;
  
  static final byte NS_ENTRY_ADD =   30;
  
  static final byte NS_ENTRY_DEL =   31;
  
  static final byte FICON_PORTCHG =  32;
  static final byte ENTITY_CFGCHG = 33;
  
  static final byte CFS_FEATURE_ACTION =  34;

  static final byte ZONE_ACTIVATE_NOTIFY= 35;

  static final byte SME_INTERF_CREATE = 36;
  static final byte SME_INTERF_REMOVE = 37;
  static final byte CIE_LINK_UP = 38;
  static final byte CIE_LINK_DOWN = 39;

  static final byte RISING_ALARM = 40;
  static final byte HC_RISING_ALARM = 41;
  static final byte CHC_RISING_ALARM = 42;

  static final byte FALLING_ALARM = 43;
  static final byte HC_FALLING_ALARM = 44;
  static final byte CHC_FALLING_ALARM = 45;
  
  static final byte SFP_DIAG_NOTIFY = 46;
  /**
   * Last dispatch index; it must stay one less than the length of _AffectModelTrapOids.
   */
  static final byte CIE_DELAYED_TRAP = 47;
  static final int INV_SLOT = -99; // slot could not be read from the switch

  /**
   * Stripped from MIB names in onSFPDiagTrap to get the label shown for each transceiver
   * diagnostic varbind.
   */
  static final String SFP_DIAG_PREFIX = "cIfXcvrMonDigitalDiag";
  
  /**
   * Name-to-label lookup built from _PMOIDS; filled only by the static initializer and read only
   * afterwards.
   */
  static HashMap<String, String> _PMOidStrs = new HashMap<String, String>();

  /**
   * Set form of _SecurityOids for a contains() test in onOtherTrap, which compares whole OIDs
   * rather than prefixes.
   */
  static HashSet<SnmpOID> _SecurityOIDSet = new HashSet<SnmpOID>();

  /**
   * Diagnostic log category; event records themselves go to _logger, not here.
   */
  static Logger _Logger = LogManager.getLogger("fms.event.trap");

  /**
   * Event logger service looked up by name when the handler is constructed. Every logEvent
   * overload sends its LogEvent here, through either dispatchEvent or logEvent.
   */
  private EventLoggerService _logger =
                               (EventLoggerService) ServiceConfig.findService("Event Logger Service");
  
  /**
   * Worker pool shared by the handlers that do a synchronous SNMP GET or change ports (FRU, power,
   * fan, SME). Their work runs here after trapReceived has returned, so their events can be logged
   * after events from later traps.
   */
  private PooledThreadExecutor _trapPool =
                                          new PooledThreadExecutor("trapHandlerPool", 2, 10,
                                              5000L);

  /**
   * Fills the two lookup collections from their arrays. This depends on the arrays being
   * initialized first, which holds because they are declared earlier in the class.
   */
  static
  {
    for (int i = 0; i < _PMOIDS.length; i++)
    {
      _PMOidStrs.put(_PMOIDS[i][0], _PMOIDS[i][1]);
    }
    for (int j = 0; j < _SecurityOids.length; j++)
    {
      _SecurityOIDSet.add(_SecurityOids[j]);
    }
  }

  /**
   * Entry point for one received trap. It finds the sending switch, decides whether the switch
   * rebooted, and runs exactly one handler: a model-affecting one, the license one, or the generic
   * onOtherTrap. It finishes with a full model change if a reboot was seen. A trap from an address
   * that matches no known switch is dropped without a log entry.
   */
  void trapReceived(SnmpTrapEntry trapEntry)
  {
    // nothing to handle in an empty trap
    if (trapEntry.getLength() == 0)
    {
      return;
    }

    boolean trapHandled = false;

    InetAddress trapSrc = trapEntry.getAddr();

    SwitchIf<PKIf> sw = null;

    // Fibre Channel fabrics are searched first, in the order getFabricPKs returns them, and the
    // first fabric holding a switch with this address wins; Ethernet switches are tried only after
    // that.
    FabricPK[] pks = SanManager.getInstance().getFabricPKs();
    for (FabricPK fKey : pks)
    {
      sw = SanManager.getInstance().findSwitch(trapSrc, fKey);
      if (sw != null)
      {
        break;
      }
    }
    if (sw == null)
    {
      sw = DCManager.getInstance().findEthSwitchBySwIp(trapSrc);
    }

    if (sw == null)
    {
      return;
    }

    // Any trap from a known switch marks it as trap-registered, even if no handler below
    // recognises the trap.
    sw.setTrapRegistered(true);

    // The reboot test below is suppressed while the owning fabric or LAN is still in its initial
    // discovery; a switch of neither class counts as not in initial discovery.
    boolean isInitialDiscovery = false;
    if (sw instanceof SwitchImpl)
    {
      isInitialDiscovery = ((SwitchImpl) sw).getFabric().isInitialDiscovery();
    }
    else if (sw instanceof EthSwitchImpl)
    {
      isInitialDiscovery = ((EthSwitchImpl) sw).getLan().isInitialDiscovery();
    }
    // Varbind 0 carries the agent's uptime and varbind 1 the trap OID, so handlers read their
    // payload from position 2 on.
    VarBindList vbl = trapEntry.getVarBindList();

    boolean rebooted = false;

    // An uptime lower than the stored one means the agent restarted. Example: stored sysUpTime
    // 8,640,000 ticks and a trap carrying 3,000 gives rebooted = true even for a trap that is not
    // coldStart or warmStart.
    if (sw.getSysUpTime() > vbl.longValue(0) && !isInitialDiscovery)
    {
      rebooted = true;
    }

    // Matching uses startsWith, so a trap OID with extra trailing sub-identifiers still matches
    // its table entry.
    SnmpOID trapOid = (SnmpOID) trapEntry.getVar(1);
    // check for trap events that may affect the topology model
    int i = 0;
    while (i < _AffectModelTrapOids.length)
    {
      if (trapOid.startsWith(_AffectModelTrapOids[i]))
      {
        // cold or warm start
        if (i == 0 || i == 1)
        {
          rebooted = true;
        }
        trapProcess(i, sw, vbl);
        trapHandled = true;
        break;
      }
      i++;
    }
    // The license check runs only when no model-affecting prefix matched, so one trap is never
    // handled twice.
    for (int i1 = 0; i1 < _LicenseMgrOids.length && !trapHandled; i1++)
    {
      if (trapOid.startsWith(_LicenseMgrOids[i1]))
      {
        onLicenseTrap(sw, trapOid, vbl);
        trapHandled = true;
        break;
      }
    }
    if (!trapHandled)
    {
      onOtherTrap(sw, trapOid, vbl);
    }
    // a rebooted switch changes the model
    if (rebooted)
    {
      // The full model change runs after the handler, so a coldStart or warmStart event is logged
      // before the fabric or LAN is marked changed.
      if (sw instanceof SwitchImpl)
      {
        ((SwitchImpl) sw).getFabric().incrementChange(true);
      }
      else if (sw instanceof EthSwitchImpl)
      {
        ((EthSwitchImpl) sw).getLan().incrementChange(true);
      }
    }
  }

  /**
   * Maps a position in _AffectModelTrapOids to its handler. Most fabric-specific handlers take a
   * SwitchImpl; for other switch kinds the varbinds are only written to the diagnostic log at info
   * level. The default branch only logs, and is reached only if the table grows without a matching
   * case.
   */
  private void trapProcess(int i, SwitchIf<PKIf> sw, VarBindList vbl)
  {
    if (_Logger.isDebugEnabled())
    {
      _Logger.debug("AffectModelTrap received: " + i);
    }
    switch (i)
    {
    case COLD_START:
      // cold start
      onSwitchReboot(sw, "coldStart");
      break;
    case WARM_START:
      // warm start
      onSwitchReboot(sw, "warmStart");
      break;
    // CIE_LINK_UP shares the link-up path, so ifIndex and oper mode are looked up by name through
    // getVar, not by position.
    case LINK_UP:
    case CIE_LINK_UP:
      onLinkUpTrap(sw, vbl);
      break;
    case LINK_DOWN:
      onLinkDownTrap(sw, vbl);
      break;
    case FSPF_CHANGE:
      onFspfTrap(sw, vbl);
      break;
    case VSAN_CHANGE:
      if (sw instanceof SwitchImpl)
      {
        onVsanChangeTrap((SwitchImpl) sw, vbl);
      }
      else
      {
        _Logger.info("VSAN_CHANGE trap: " + vbl);
      }
      break;
    case DID_NOTASSIGNED:
      // Domain ID not assigned;
      if (sw instanceof SwitchImpl)
      {
        onDidNotAssignedTrap((SwitchImpl) sw, vbl);
      }
      else
      {
        _Logger.info("DID_NOTASSIGNED trap: " + vbl);
      }
      break;
    case NEW_PRISWITCH:
      if (sw instanceof SwitchImpl)
      {
        onNewPrinSwitchTrap((SwitchImpl) sw, vbl);
      }
      else
      {
        _Logger.info("NEW_PRISWITCH trap: " + vbl);
      }
      break;
    case FABRIC_CHANGE:
      if (sw instanceof SwitchImpl)
      {
        onFabricChangeTrap((SwitchImpl) sw, vbl);
      }
      else
      {
        _Logger.info("FABRIC_CHANGE trap: " + vbl);
      }
      break;
    // Zone merge results add a model change of the false kind after the event is logged.
    case ZONEMERGE_SUCC:
      // zone merge success
      if (sw instanceof SwitchImpl)
      {
        onZoneMergeTrap((SwitchImpl) sw, vbl, true);
        ((SwitchImpl) sw).getFabric().incrementChange(false);
      }
      else
      {
        _Logger.info("ZONEMERGE_SUCC trap: " + vbl);
      }
      break;
    case ZONEMERGE_FAIL:
      // zone merge fail
      if (sw instanceof SwitchImpl)
      {
        onZoneMergeTrap((SwitchImpl) sw, vbl, false);
        ((SwitchImpl) sw).getFabric().incrementChange(false);
      }
      else
      {
        _Logger.info("ZONEMERGE_FAIL trap: " + vbl);
      }
      break;
    // Both FRU traps share one handler; the index tells it whether the module was inserted or
    // removed.
    case FRU_INSERTED:
    case FRU_REMOVED:
      onFRUChange(sw, vbl, i);
      break;
    case MODULE_STATUS:
      onModuleStatusChangeTrap(sw, vbl);
      break;
    case POWER_STATUS:
      onPowerStatusChangeTrap(sw, vbl);
      break;
    case FAN_STATUS:
      onFanStatusChangeTrap(sw, vbl);
      break;
    case HA_RESTART:
      onHaRestartTrap(sw, vbl);
      break;
    case RF_SWACT:
      onRFSwactTrap(sw, vbl);
      break;
    // All four port-security denial kinds share one handler, which uses the index to choose the
    // varbind layout.
    case PSM_FPORT_DENY:
    case PSM_EPORT_DENY:
    case PSM_FABRIC_DENY:
    case PSM_FABRIC_DENYN:
      if (sw instanceof SwitchImpl)
      {
        onPsmDenyTrap((SwitchImpl) sw, vbl, i);
      }
      else
      {
        _Logger.info("PSM_FABRIC_DENY trap: " + vbl);
      }
      break;
    case IMAGE_UPGRADE:
      onImageUpgradeTrap(sw, vbl);
      break;
    case VRRP_TRAP:
      if (sw instanceof SwitchImpl)
      {
        onVrrpTrap((SwitchImpl) sw, vbl);
      }
      else
      {
        _Logger.info("VRRP_TRAP trap: " + vbl);
      }
      break;
    case ZONE_BEHAVIOR:
      if (sw instanceof SwitchImpl)
      {
        onZoneBehaviorTrap((SwitchImpl) sw, vbl);
      }
      else
      {
        _Logger.info("ZONE_BEHAVIOR trap: " + vbl);
      }
      break;
    case FEATURE_CTRLCHG:
      if (sw instanceof SwitchImpl)
      {
        onFeatureControlChangeTrap((SwitchImpl) sw, vbl);
      }
      else
      {
        _Logger.info("FEATURE_CTRLCHG trap: " + vbl);
      }
      break;
    // Activation and deactivation share one handler; the result code in the trap, not the index,
    // decides what is logged.
    case IVRZONE_ACT:
    case IVRZONE_DEACT:
      if (sw instanceof SwitchImpl)
      {
        onIvrActivationTrap((SwitchImpl) sw, vbl);
      }
      else
      {
        _Logger.info("IVRZONE_ACT trap: " + vbl);
      }
      break;
      case IVR_DOMAIN_CONFLICT:
        if (sw instanceof SwitchImpl)
        {
          onIvrDomainConflictTrap((SwitchImpl) sw, vbl);
        }
        else
        {
          _Logger.info("IVR_DOMAIN_CONFLICT trap: " + vbl);
        }
        break;
      case IVR_AFID_CONFLICT:
        if (sw instanceof SwitchImpl)
        {
          onIvrAfidMisConfigTrap((SwitchImpl) sw, vbl);
        }
        else
        {
          _Logger.info("IVR_AFID_CONFLICT trap: " + vbl);
        }
        break;
      // One handler serves add and delete; it tells them apart by comparing the trap OID with
      // position 30 of the table.
      case NS_ENTRY_ADD:
      case NS_ENTRY_DEL:
        onNsEntryTrap(sw, vbl);
        break;
      case FICON_PORTCHG:
        if (sw instanceof SwitchImpl)
        {
          onFiconPortInfoChange((SwitchImpl) sw, vbl);
        }
        else
        {
          _Logger.info("FICON_PORTCHG trap: " + vbl);
        }
        break;
      case ENTITY_CFGCHG:
        onEntityConfigChange(sw);
        break;
      case CFS_FEATURE_ACTION:
        if (sw instanceof SwitchImpl)
        {
          onCFSFeatureAction((SwitchImpl)sw, vbl);
        }
        else
        {
          _Logger.info("CFS_FEATURE_ACTION trap: " + vbl);
        }
        break;
      case ZONE_ACTIVATE_NOTIFY:
        if (sw instanceof SwitchImpl)
        {
          onZoneActivateNotify((SwitchImpl)sw, vbl, true);
        }
        else
        {
          _Logger.info("ZONE_ACTIVATE_NOTIFY trap: " + vbl);
        }
        break;
      case SME_INTERF_CREATE:
      case SME_INTERF_REMOVE:
        if (sw instanceof SwitchImpl)
        {
          onSmeInterfChange((SwitchImpl) sw, vbl, i);
        }
        else
        {
          _Logger.info("SME_INTERF_CREATE trap: " + vbl);
        }
        break;
      // Fibre Channel switches also get a full topology change.
      case CIE_LINK_DOWN:
        onCieLinkDownTrap(sw, vbl);
        if (sw instanceof SwitchImpl)
        {
          ((SwitchImpl) sw).getFabric().incrementChange(true);
        }
        break;
      // The rising and falling groups each cover the plain, hc and cHc alarm families; they differ
      // only in the rising flag, which sets the comparison sign and the severity.
      case RISING_ALARM:
      case HC_RISING_ALARM:
      case CHC_RISING_ALARM:
        if (sw instanceof SwitchImpl)
        {
          onRmonTrap((SwitchImpl) sw, vbl, LogEventType.THRESHOLD, true);
        }
        else
        {
          _Logger.info("RISING_ALARM trap: " + vbl);
        }
        break;
      case FALLING_ALARM:
      case HC_FALLING_ALARM:
      case CHC_FALLING_ALARM:
        if (sw instanceof SwitchImpl)
        {
          onRmonTrap((SwitchImpl) sw, vbl, LogEventType.THRESHOLD, false);
        }
        else
        {
          _Logger.info("FALLING_ALARM trap: " + vbl);
        }
        break;
      case SFP_DIAG_NOTIFY:
        if (sw instanceof SwitchImpl)
        {
          onSFPDiagTrap((SwitchImpl) sw, vbl);
        }
        else
        {
          _Logger.info("SFP_DIAG_NOTIFY trap: " + vbl);
        }
        break;
      case CIE_DELAYED_TRAP:
        onDelayedLinkUpDown(sw, vbl);
        break;
      default:
        _Logger.info("trapHandler: " + vbl);
        break;
    }
  }

  /**
   * Handles an interface coming up. For a Fibre Channel switch it either asks the fabric worker to
   * rediscover or marks a model change, then logs PORT_UP with the port's database id and port
   * groups. For an Ethernet switch it marks the LAN changed, restores ISLs on the port, records
   * the oper status on the port object and logs PORT_UP. A trap without an ifIndex varbind is
   * ignored.
   */
  void onLinkUpTrap(SwitchIf<PKIf> sw, VarBindList vbl)
  {
    SnmpVarBind svb = getVar(vbl, "ifIndex");
    if (svb == null)
    {
      return;
    }

    int ifIndex = svb.intValue();
    String descr = null;
    if (sw instanceof SwitchImpl)
    {
      FabricImpl fabric = ((SwitchImpl) sw).getFabric();
      FabricWorker fWorker = fabric.getWorker();
      // When the fabric worker reports status 1 it only gets a rediscover flag; otherwise the
      // discovery type is set to FABRIC_LINKUP and a model change is counted.
      if (fWorker.getStatus() == 1)
      {
        fWorker.setNeedRediscover(true);
      }
      else
      {
        fWorker.setDiscoveryType(DiscoveryType.FABRIC_LINKUP);
        // Traps with more than six varbinds carry fcIfOperMode. A full change is requested only
        // for a positive mode other than 2 and 3: mode 1 gives incrementChange(true), while mode 2
        // or a missing binding (mode 0) gives incrementChange(false). Shorter traps always get a
        // full change.
        if (vbl.size() > 6)
        {
          int opMode = 0;
          svb = getVar(vbl, "fcIfOperMode");
          if (svb != null)
          {
            opMode = svb.intValue();
          }
          ((SwitchImpl) sw).getFabric().incrementChange(opMode > 0 && 
              opMode != 2 && opMode != 3);
        }
        else
        {
          ((SwitchImpl) sw).getFabric().incrementChange(true);
        }
      }
      descr = "Port " + ((SwitchImpl) sw).ifIndexToName(ifIndex) + " is up";
      // If the port lookup throws SQLException, srcId stays 0 and the event is still logged,
      // without a source port.
      long srcId = 0;
      try
      {
        srcId = FcPortImpl.getSwitchPort(((SwitchImpl) sw).getDBID(), ifIndex);
      }
      catch (SQLException e)
      {
        _Logger.info(e.getLocalizedMessage());
      }
      // Port-group lookup uses category 3 for Fibre Channel ports; the Ethernet path below uses 4.
      Set<Integer> pgIds = AppGroupUtil.getInstance().getPortGroupId(srcId, 
          ((SwitchImpl) sw).getDBID(), 3);
      logEvent(sw, LogEventType.PORT_UP, Severity.INFO, descr,pgIds, srcId);
    }
    else if (sw instanceof EthSwitchImpl)
    {
      if (_Logger.isTraceEnabled())
      {
        _Logger.trace("EthSwitch onLinkUpTrap: " + vbl);
      }
      // Ethernet uses ifOperStatus with the same rule as the Fibre Channel oper mode: only a
      // positive value other than 2 and 3 requests a full LAN change.
      int opMode = 0;
      svb = getVar(vbl, "ifOperStatus");
      if (svb != null)
      {
        opMode = svb.intValue();
      }
      ((EthSwitchImpl) sw).getLan().incrementChange(opMode > 0 && 
            opMode != 2 && opMode != 3);
      // Every ISL attached to this switch port is marked present again.
      Set<EthIslImpl> isls =
          ((EthSwitchImpl) sw).getLan().findEthIslsBySwPort(
              ((EthSwitchImpl) sw).getSwitchPK(), ifIndex);
      if (isls != null && !isls.isEmpty())
      {
        for (EthIslImpl isl : isls)
        {
          isl.setPresent(true);
        }
      }
      // The port's oper mode and status cause both take the ifOperStatus value read above, or 0
      // when the trap lacks it.
      EthPortImpl ep =
          ((EthSwitchImpl) sw).getLan().findEthPort(((EthSwitchImpl) sw).getSwitchPK(),
              ifIndex);
      ep.setIfOperMode(opMode);
      ep.setOperStatusCause((short)opMode);
      descr = "Port " + ep.getIfname() + " is up";
      // Ethernet events are built directly with the switch address and the current time rather
      // than through logEvent, so the source id, switch DB id and port groups are set on the event
      // here.
      LogEvent e =
          new LogEvent(LogEventType.PORT_UP, Severity.INFO, "Trap " + sw.getName(), descr,
              System.currentTimeMillis(), sw.getInetAddress(), 1);
      e.setSrcId(ep.getDBID());
      Set<Integer> pgIds = AppGroupUtil.getInstance().getPortGroupId(ep.getDBID(), 
          ((EthSwitchImpl) sw).getDBID(), 4);
      e.set_pgGroupIds(pgIds);
      e.setSwitchId(((EthSwitchImpl) sw).getDBID());
      _logger.logEvent(e);
    }
  }

  /**
   * Logged as CRITICAL SWITCH_MANAGEABILITY. The uptime and version shown come from the stored
   * switch object, not from the trap.
   */
  void onSwitchReboot(SwitchIf<PKIf> sw, String reason)
  {
    String descr =
        "Switch rebooted: " + sw.getName() + ", " + reason + ", sysUpTime="
            + SnmpTimeticks.formatTimeElapsed(sw.getSysUpTime()) + ", "
            + (sw.getVersion() != null ? sw.getVersion() : "");
    logEvent(sw, LogEventType.SWITCH_MANAGEABILITY, Severity.CRITICAL, descr);
  }

  /**
   * Works out a link-down cause, then passes it to linkDown. The cause defaults to 1; Fibre
   * Channel traps with more than six varbinds may supply fcIfOperStatusCause, and Ethernet traps
   * may supply ifOperStatus.
   */
  void onLinkDownTrap(SwitchIf<PKIf> sw, VarBindList vbl)
  {
    int cause = 1;
    SnmpVarBind svb = getVar(vbl, "ifIndex");
    if (svb == null)
    {
      return;
    }

    if (sw instanceof SwitchImpl)
    {
      FcPortBase fcPort = ((SwitchImpl) sw).findPort(svb.intValue());
      
      // With delay-link enabled on the switch, a known port whose stored oper mode is 2, 3 or 6 is
      // left untouched: the trap returns before any model update or event.
      if (((SwitchImpl) sw).isDelayLinkEnabled() && fcPort != null
              && (fcPort.getIfOperMode() == 2 ||
                  fcPort.getIfOperMode() == 3 ||
                  fcPort.getIfOperMode() == 6))
      {
        return;
      }
      
      if (vbl.size() > 6)
      {
        svb = getVar(vbl, "fcIfOperStatusCause");
        if (svb != null)
        {
          cause = svb.intValue();
        }
      }
    }
    else if (sw instanceof EthSwitchImpl)
    {
      svb = getVar(vbl, "ifOperStatus");
      if (svb != null)
      {
        cause = svb.intValue();
      }
    }

    // linkDown looks up ifIndex again itself, so svb being reused for the cause above does not
    // matter.
    linkDown(sw, vbl, cause);
  }

  /**
   * Returns the first payload varbind whose OID starts with the named MIB node's OID, or null if
   * none does. The scan starts at position 2, so the uptime and trap-OID bindings never match.
   */
  private SnmpVarBind getVar(VarBindList vbl,String mibStr)
  {
    SnmpVarBind svb = null;
    for (int i = 2; i < vbl.size(); i++)
    {
      SnmpOID oid = vbl.getVb(i).getOid();
      
      if (oid.startsWith(MibNode.get(mibStr).getOid()))
      {
        svb = vbl.get(i);
        break;
      }
    }
    return svb;
  }
  
  /**
   * Link-down traps of this kind carry no cause, so the fixed cause 1 is passed.
   */
  void onCieLinkDownTrap(SwitchIf<PKIf> sw, VarBindList vbl)
  {
    linkDown(sw, vbl, 1);
  }
  
  /**
   * Applies a link-down to the model and logs it. For Fibre Channel it updates the first match of
   * ISL, then attached end ports, then NPV link; if none matches it just counts a model change.
   * The event is logged only when _LogLinkDownTrap is set. For Ethernet it marks ISLs absent,
   * records the cause on the port and always logs PORT_DOWN at WARNING.
   */
  private void linkDown(SwitchIf<PKIf> sw, VarBindList vbl, int cause)
  {
    SnmpVarBind svb = getVar(vbl, "ifIndex");
    if (svb == null)
    {
      return;
    }
    
    String descr = null;

    int ifIndex = svb.intValue();
    // Collects the names of end devices that were present on the port, for the event text; it
    // stays empty when the port led to an ISL or NPV link.
    String endDevices = "";

    if (sw instanceof SwitchImpl)
    {
      IslImpl isl =
          ((SwitchImpl) sw).getFabric().findIsl(
              new SwitchIntKey(((SwitchImpl) sw).getSwitchPK(), ifIndex));
      if (isl != null)
      {
        isl.setPresent(false, cause);
      }
      else
      {
        // Every end port on the interface gets the cause, but only those still marked present are
        // named in the description.
        List<EndPortImpl> list = 
                 ((SwitchImpl) sw).getFabric().findEndPortsBySwitchIfIndex((SwitchImpl) sw, ifIndex);
        if (list != null && !list.isEmpty())
        {
          for(int i=0;i<list.size();++i)
          {
            EndPortImpl ep = list.get(i);
            if (ep.isPresent())
            {
              endDevices += " " + ep.getName();
            }
            ep.setOperStatusCause((short)cause);
          }
        }
        else
        {
          NpvLinkImpl nplink =
              ((SwitchImpl) sw).getFabric().findNpvLink((SwitchImpl) sw, ifIndex);
          if (nplink != null)
          {
            nplink.setPresent(false, cause);
          }
          else
          {
            // cause topology change anyway
            ((SwitchImpl) sw).getFabric().incrementChange(false);
          }
        }
      }
      
      if (_LogLinkDownTrap)
      {
        // Fallback text of the interface name and the numeric cause, used when no card is found
        // for the slot encoded in the ifIndex.
        descr = ((SwitchImpl) sw).ifIndexToName(ifIndex) + " " + cause;
        // The card is found from the slot that IfIndexUtil derives from the ifIndex. With a card,
        // the text becomes, for example, "Port fc1/5 (with end device: host1)  in 'card' in Slot
        // 1: reason". The reason is the fcIfOperStatusCause label, or "N/A" if the trap lacks it.
        Card mycard =
            InventoryManager.getInstance().findCard(sw.getSwitchPK(),
                IfIndexUtil.getIfIndexCard(ifIndex));
        if (mycard != null)
        {
          String reason = "N/A";
          svb = getVar(vbl, "fcIfOperStatusCause");
          if (svb != null)
          {
            reason = svb.enumValue();
          }
          descr = "Port " + ((SwitchImpl) sw).ifIndexToName(ifIndex);
          descr += (endDevices.length() == 0 ? "" : " (with end device:" + endDevices + ") ");
          descr += " in '" + mycard.getName() + "' in Slot "
                + mycard.getSlotId() + ": " + reason;
        }
        // As in onLinkUpTrap, a failed port lookup leaves srcId at 0 and the event is logged
        // without a source port.
        long srcId = 0;
        try
        {
          srcId = FcPortImpl.getSwitchPort(((SwitchImpl) sw).getDBID(), ifIndex);
        }
        catch (SQLException e)
        {
          _Logger.info(e.getLocalizedMessage());
        }
        Set<Integer> pgIds = AppGroupUtil.getInstance().getPortGroupId(srcId, 
          ((SwitchImpl) sw).getDBID(), 3);
        logEvent(sw, LogEventType.PORT_DOWN, Severity.WARNING, descr, pgIds, srcId);
      }
    }
    else if (sw instanceof EthSwitchImpl)
    {
      Set<EthIslImpl> isls =
          ((EthSwitchImpl) sw).getLan().findEthIslsBySwPort(
              ((EthSwitchImpl) sw).getSwitchPK(), ifIndex);
      if (isls != null && !isls.isEmpty())
      {
        for (EthIslImpl isl : isls)
        {
          isl.setPresent(false);
        }
      }
      EthPortImpl ep =
          ((EthSwitchImpl) sw).getLan().findEthPort(((EthSwitchImpl) sw).getSwitchPK(),
              ifIndex);
      if (ep.isPresent())
      {
        endDevices += " " + ep.getIfname();
      }
      ep.setIfOperMode(cause);
      ep.setOperStatusCause((short)cause);
      // Ethernet builds the same kind of description from the ifOperStatus label, with the same
      // fallback when no card is found.
      descr = ((EthSwitchImpl) sw).ifIndexToName(ifIndex) + " " + cause;
      Card mycard =
          InventoryManager.getInstance().findCard(sw.getSwitchPK(),
              IfIndexUtil.getIfIndexCard(ifIndex));
      if (mycard != null)
      {
        String reason = "N/A";
        svb = getVar(vbl, "ifOperStatus");
        if (svb != null)
        {
          reason = svb.enumValue();
        }
        descr = "Port " + ((EthSwitchImpl) sw).ifIndexToName(ifIndex);
        descr += (endDevices.length() == 0 ? "" : " (with end device:" + endDevices + ") ");
        descr += " in '" + mycard.getName() + "' in Slot "
              + mycard.getSlotId() + ": " + reason;
      }
      // Ethernet events always go through _logger.logEvent and carry port-group category 4.
      LogEvent e =
          new LogEvent(LogEventType.PORT_DOWN, Severity.WARNING, "Trap " + sw.getName(),
              descr, System.currentTimeMillis(), sw.getInetAddress(), 1);
      long srcId = ep.getDBID();
      long eSwitchId = ((EthSwitchImpl) sw).getDBID();
      e.setSrcId(srcId);
      e.setSwitchId(eSwitchId);
      Set<Integer> pgIds = AppGroupUtil.getInstance().getPortGroupId(srcId, 
                                              eSwitchId, 4);
      e.set_pgGroupIds(pgIds);
            
      _logger.logEvent(e);
    }
  }
  
  /**
   * Handles a delayed link up/down trap. Its ifIndex is the last sub-identifier of varbind 2's
   * OID. For Fibre Channel the text starts with the PORT_DOWN description of every end port on the
   * interface; it always ends with the state label of varbind 3 and the reason label of varbind 6.
   * The event is always PORT_DOWN at WARNING, even when the reported state is up.
   */
  void onDelayedLinkUpDown(SwitchIf<PKIf> sw, VarBindList vbl)
  {
    int ifIndex = vbl.getVb(2).getOid().getIndexFromEnd(0);
    StringBuilder sb = new StringBuilder();
    long srcId = 0;
    if (sw instanceof SwitchImpl)
    {
      List<EndPortImpl> list = 
              ((SwitchImpl) sw).getFabric().findEndPortsBySwitchIfIndex((SwitchImpl) sw, ifIndex);
      // A failed port lookup is ignored and srcId stays 0.
      try
      {
      srcId = FcPortImpl.getSwitchPort(((SwitchImpl) sw).getDBID(), ifIndex);
      }
      catch(SQLException e1)
      {
      }
      if (list != null && !list.isEmpty())
      {
        for (int i = 0; i < list.size(); ++i)
        {
          EndPortImpl ep = list.get(i);
          try
          {
            sb.append(ep.getEventDesc(LogEventType.PORT_DOWN, false));
          }
          catch (Exception e)
          {
            if (_Logger.isDebugEnabled())
            {
              _Logger.debug(e.getMessage());
            }
          }
        }
      }
    }
    else if (sw instanceof EthSwitchImpl)
    {
      if (_Logger.isInfoEnabled())
      {
        _Logger.info("onDelayedLinkUpDown: " + vbl);
      }
    }
    sb.append("State:");
    sb.append(vbl.enumValue(3));
    sb.append(", ");
    sb.append("Reason:");
    sb.append(vbl.enumValue(6));
    // Only Fibre Channel switches get port groups; for others null is passed.
    Set<Integer> pgIds = (sw instanceof SwitchImpl) ?
  AppGroupUtil.getInstance().getPortGroupId(srcId, ((SwitchImpl)sw).getDBID(), 3) : null;
    logEvent(sw, LogEventType.PORT_DOWN, Severity.WARNING, sb.toString(), pgIds, srcId);
  }
  

  /**
   * Varbind 2 is the VSAN id and varbind 4 its new oper state. A known VSAN just takes the state;
   * an unknown one triggers on-demand fabric discovery so the VSAN can be picked up.
   */
  void onVsanChangeTrap(SwitchImpl sw, VarBindList vbl)
  {
    short vid = (short) vbl.intValue(2);
    byte operState = (byte) vbl.intValue(4);
    VsanImpl vsan = sw.getVsan(vid);
    if (vsan != null)
    {
      vsan.setOperState(operState);
    }
    else
    {
      // get new vsan
      sw.getFabric().setDiscoveryType(DiscoveryType.FABRIC_AUTODEMAND);
      sw.getFabric().incrementChange(true);
    }
  }

  /**
   * Handles an FSPF neighbour state change. Varbinds 2 to 6 are ifIndex, VSAN, local domain,
   * neighbour domain and state. Only states 1 and 6 change ISL presence. A Fibre Channel fabric
   * always gets a full model change afterwards, even when no ISL matched.
   */
  void onFspfTrap(SwitchIf<PKIf> sw, VarBindList vbl)
  {
    int ifIndex = vbl.intValue(2);
    short vid = (short) vbl.intValue(3);
    int did = vbl.intValue(4);
    int nbrDid = vbl.intValue(5);
    int state = vbl.intValue(6);

    if (sw instanceof SwitchImpl)
    {
      FabricImpl fabric = ((SwitchImpl) sw).getFabric();
      IslImpl isl =
          fabric.findIsl(new SwitchIntKey(((SwitchImpl) sw).getSwitchPK(), ifIndex));
      // The ISL must carry the trapped VSAN; a change on another VSAN of the same link leaves its
      // presence alone.
      if (isl != null && isl.isMemberOfVsan(vid))
      {
        if (state == 1) // down
        {
          isl.setPresent(false);
        }
        else if (state == 6) // FULL
        {
          // could be it's a new switch got plugged into an ISL
          if (!isl.isPresent())
          {
            // Both domain ids are resolved to switches in the trapped VSAN, and the ISL is
            // restored only when its neighbour seen from the first switch is the same object as
            // the second. This stops a different switch plugged into the port from reviving the
            // old link.
            SwitchImpl sw1 = ((SwitchImpl) sw).findNeighborSwitch(vid, did);
            SwitchImpl sw2 = ((SwitchImpl) sw).findNeighborSwitch(vid, nbrDid);
            if (sw1 != null && sw2 != null)
            {
              SwitchImpl nbrSw = isl.getNbrSwitch(sw1.getSwitchPK());
              if (nbrSw != null && nbrSw == sw2)
              {
                isl.setPresent(true);
              }
            }
          }
        }
      }

      ((SwitchImpl) sw).getFabric().incrementChange(true);
    }
    else if (sw instanceof EthSwitchImpl)
    {
      if (_Logger.isTraceEnabled())
      {
        _Logger.trace("onFspfTrap: " + vbl);
      }
      LanImpl lan = ((EthSwitchImpl) sw).getLan();
      // Ethernet links are restored on state 6 without the neighbour check, and no LAN change is
      // counted here.
      Set<EthIslImpl> isls =
          lan.findEthIslsBySwPort(((EthSwitchImpl) sw).getSwitchPK(), ifIndex);
      if (isls != null)
      {
        for (EthIslImpl isl : isls)
        {
          if (isl != null)
          {
            if (state == 1) // down
            {
              isl.setPresent(false);
            }
            else if (state == 6) // FULL
            {
              // could be it's a new switch got plugged into an ISL
              if (!isl.isPresent())
              {
                isl.setPresent(true);
              }
            }
          }
        }
      }
    }
  }

  /**
   * Varbind 2 is the VSAN and varbind 3 the WWN of the switch concerned, named by the model if
   * known. The CRITICAL event is logged only for a VSAN this switch knows, but a model change is
   * counted either way.
   */
  void onDidNotAssignedTrap(SwitchImpl sw, VarBindList vbl)
  {
    short vid = (short) vbl.intValue(2);
    VsanImpl vsan = sw.getVsan(vid);
    if (vsan != null)
    {
      Wwn wwn = new Wwn(vbl.byteValue(3));
      SwitchImpl sw1 = 
        SanManager.getInstance().findSwitch(wwn, sw.getFabricPK());
      String descr =
          "Domain ID not configured or assigned on VSAN " + vid + ", switch("
              + (sw1 == null ? wwn.toString() : sw1.toString())
              + ") may isolate E_ports on that VSAN";
      logEvent(sw, LogEventType.VSAN, Severity.CRITICAL, descr);
    }
    sw.getFabric().incrementChange(false);
  }
  
  /**
   * Reports a FICON port unit-type change for the end port in VSAN varbind 2 whose FICON address
   * equals varbind 3. Only the first matching port is considered, and it is logged and given oper
   * status cause 2 only when it is not marked present. Any exception, such as a varbind of the
   * wrong type, drops the trap without a log entry.
   */
  void onFiconPortInfoChange(SwitchImpl sw, VarBindList vbl)
  {
    try
    {
      VsanImpl vsan = sw.getVsan((short)vbl.intValue(2));
      if (vsan != null) {
        Collection<EndPortImpl> epl = vsan.getEndPorts();
        for (EndPortImpl ep : epl) {
          if (((EndPortBase)ep.getBaseObject()).getFiconAddress() == vbl.intValue(3)) {
            if (!ep.isPresent()) {
              String descr = "Ficon port unit type has changed to: " + vbl.enumValue(4) +
              "on VSAN: " + vsan.getId() + ", Port: " + ep.getName() +
              ", FICON: 0x" + Integer.toHexString(vbl.intValue(3));
              EnclosureImpl encl = ep.getEnclosure();
              String enclStr = encl != null ? encl.getEnclosureName() : null;
              
              Set<Integer> pgIds = AppGroupUtil.getInstance().getPortGroupId(ep.getIfDbId(), sw.getDBID(), 3);
              logEvent(sw, LogEventType.FICON, Severity.INFO, descr, enclStr, pgIds, false);
              ep.setOperStatusCause((short)2);
            }
            break;
          }
        }
      }
    }
    catch(Exception ex)
    {
      // not able to log
    }
  }
  
  /**
   * Refreshes inventory for the switch using whichever key type it has; a key of any other type
   * leaves inventory untouched.
   */
  void onEntityConfigChange(SwitchIf<PKIf> sw)
  {
    PKIf pk = sw.getSwitchPK();
    
    if (pk instanceof WwnKey)
    {
      InventoryManager.getInstance().poll((WwnKey) pk);
    }
    else if (pk instanceof SerialNumKey)
    {
      InventoryManager.getInstance().poll((SerialNumKey) pk);
    }
    else if (pk instanceof VdcPK)
    {
      InventoryManager.getInstance().poll((VdcPK) pk);
    }
  }
  
  /**
   * A known VSAN gets an INFO event naming the new principal switch by model name or WWN; an
   * unknown VSAN instead counts a model change so discovery can learn it.
   */
  void onNewPrinSwitchTrap(SwitchImpl sw, VarBindList vbl)
  {
    short vid = (short) vbl.intValue(2);
    VsanImpl vsan = sw.getVsan(vid);
    if (vsan != null)
    {
      Wwn wwn = new Wwn(vbl.byteValue(3));
      SwitchImpl prinSw = 
        SanManager.getInstance().findSwitch(wwn, sw.getFabricPK());
      String descr =
          (prinSw != null ? prinSw.toString() : wwn.toString())
              + " became the Principal Switch on VSAN" + vid;
      logEvent(sw, LogEventType.VSAN, Severity.INFO, descr);
    }
    else
    {
      sw.getFabric().incrementChange(false);
    }
  }

  /**
   * Nothing is logged; only a change on a VSAN this switch does not know counts a model change.
   */
  void onFabricChangeTrap(SwitchImpl sw, VarBindList vbl)
  {
    short vid = (short) vbl.intValue(2);
    VsanImpl vsan = sw.getVsan(vid);
    if (vsan == null)
    {
      // update switch vsan when another vsan have signficant change
      sw.getFabric().incrementChange(false);
    }
  }

  /**
   * Varbind 2 is the interface and varbind 3 the VSAN, where 0 stands for all VSANs. Example:
   * failure on VSAN 10 over ifIndex of fc1/1 gives "Activation failed, VSAN 10 on fc1/1" at ERROR.
   */
  void onZoneMergeTrap(SwitchImpl sw, VarBindList vbl, boolean success)
  {
    int ifIndex = vbl.intValue(2);
    int vsanNum = vbl.intValue(3);
    StringBuffer descr = new StringBuffer(success ? "Activation succeeded" : "Activation failed");
    if (vsanNum == 0)
    {
      descr.append(", all VSANs ");
    }
    else
    {
      descr.append(", VSAN ").append(vsanNum);
    }
    descr.append(" on ").append(sw.ifIndexToName(ifIndex));
    logEvent(sw, LogEventType.ZONE, success ? Severity.INFO : Severity.ERROR,
        descr.toString());
  }

  /**
   * Queues work that logs a module insertion or removal and then refreshes inventory. The slot is
   * asked from the switch by SNMP GET of the entity's parent-relative position, so the work runs
   * on _trapPool. If no SNMP peer can be obtained, nothing is logged and no poll happens.
   */
  void onFRUChange(final SwitchIf<PKIf> sw, final VarBindList vbl, final int type)
  {
  final SwitchIf<PKIf> _sw = sw;
  final VarBindList _vbl = vbl;
  final int _type = type;
  Runnable rt = new Runnable()
    {
      public void run()
      {  
        String adddescr = "";
        // The physical index of the module is the last sub-identifier of the first payload
        // varbind.
        int phyIndex = _vbl.getVb(2).getOid().getIndexFromEnd(0);
        adddescr = "physical index " + phyIndex;
        int slot = INV_SLOT;
  
        // read slot number from switch
        SnmpPeer peer = null;
        if (_sw instanceof SwitchImpl)
        {
          try 
          {
            peer = ((SwitchImpl)_sw).createPeer();
          }
          catch(SnmpException e) 
          {
            _Logger.warn("onFRUChange: failed to get SnmpPeer. " + e.getMessage());
          }
        }
        else if (_sw instanceof EthSwitchImpl)
        {
          peer = ((EthSwitchImpl)_sw).getPeer();
        }
        if (peer == null)
        {
          return;
        }
        try
        {
          // A failed GET leaves slot at INV_SLOT and the error goes only into the trace text.
          slot = 
            peer.send(buildPDU(_sw, _EntPhysicalParentRelPos, phyIndex))
              .getVariables().intValue(0);
        }
        catch(SnmpException e)
        {
          adddescr += " Exception reading slot : " + e.getMessage();
        }
          adddescr += (slot == INV_SLOT ? " Could not Read Slot # from Switch " : 
                                        " Read Slot from Switch " + slot);
        // card insertions will have a slot 0, so this condition needed
        slot = (slot == INV_SLOT || (slot == 0 && _type != FRU_INSERTED) ) ?
            (phyIndex - _sw.getModuleIndexOffset()) : slot;
            
        // on removal a power supply takes its slot from the inventory
        if (_type != FRU_INSERTED)
        {
          // This inventory lookup runs before the poll at the end of the task, so it still sees
          // the component as the inventory last stored it.
          HwInventoryComponent c =
                  InventoryManager.getInstance().findHardwareComponent(_sw.getSwitchPK(), phyIndex);
                  
          if (c != null && c.getHardwareType() == HwInventoryType.POWERSUPPLY)
          {
            slot = c.getSlotId();        
          }
        }
        adddescr += " Slot number calculated : " + slot;
        String descr;
        Severity sev;
        LogEventType t;
        if (_type == FRU_INSERTED)
        {
            descr = "module inserted into slot " + slot;
            sev = Severity.INFO;
            t = LogEventType.SWITCH_HARDWARE;
        }
        else
        {
            descr = "module removed from slot " + slot;
            sev = Severity.CRITICAL;
            t = LogEventType.SWITCH_HARDWARE; 
            // add in additional details
            if (SnmpSession.isTrace()) 
            {
              descr += "[ added information : " + adddescr + " ] ";
            }
        }
        
        logEvent(_sw, t, sev, descr);
        // The poll passes 1 as a second argument, unlike the one-argument polls in
        // onEntityConfigChange and onLicenseTrap.
        PKIf pk = _sw.getSwitchPK();
        
        if (pk instanceof WwnKey)
        {
          InventoryManager.getInstance().poll((WwnKey) pk, 1);
        }
        else if (pk instanceof SerialNumKey)
        {
          InventoryManager.getInstance().poll((SerialNumKey) pk, 1);
        }
        else if (pk instanceof VdcPK)
        {
          InventoryManager.getInstance().poll((VdcPK) pk, 1);
        }
      }
    };
    _trapPool.execute(rt);
   }

  /**
   * Handles a module status change synchronously: it records the status in inventory, logs it with
   * a severity chosen from the status code, then polls inventory. The slot is the physical index
   * minus the switch's module index offset. Example: physical index 22 with offset 21 gives module
   * 1.
   */
  void onModuleStatusChangeTrap(SwitchIf<PKIf> sw, VarBindList vbl)
  {
    int phyIndex = vbl.getVb(2).getOid().getIndexFromEnd(0);
    int slot = phyIndex - sw.getModuleIndexOffset();
    int status = vbl.intValue(2);
    String statusDescr = vbl.enumValue(2);
    long timeStamp = vbl.longValue(3);
    InventoryManager.getInstance().updateCardStatus(sw.getSwitchPK(), phyIndex,
        status, statusDescr, timeStamp);
    
    Severity sev;
    // Codes 2, 5, 6, 16 and 21 give INFO; 1, 3 and 4 give WARNING; every other code gives ERROR.
    if (status == 2 || status == 5 ||
        status == 6 || status == 16 ||
        status == 21)
    {
      sev = Severity.INFO;
    }
    else if (status == 1 || status == 3 ||
        status == 4)
    {
      sev = Severity.WARNING;
    }
    else
    {
      sev = Severity.ERROR;
    }
    StringBuffer descr = new StringBuffer("module ");
    // The slot is printed only between 1 and 24; outside that range the text reads just "module
    // status: ...".
    if (slot > 0 && slot <= 24)
    {
      descr.append(slot + ", ");
    }
    descr.append("status: " + statusDescr + ", lastChangeTime: "
        + SnmpTimeticks.formatTimeAsDate(sw.getSysUpTime() - timeStamp));
    logEvent(sw, LogEventType.SWITCH_HARDWARE, sev, descr.toString());
    // Varbind 3 holds the agent uptime at the last change, so sysUpTime minus it is the time
    // elapsed since then, which formatTimeAsDate turns into a date.
    PKIf pk = sw.getSwitchPK();
    if (pk instanceof WwnKey)
    {
      InventoryManager.getInstance().poll((WwnKey) pk, 1);
    }
    else if (pk instanceof SerialNumKey)
    {
      InventoryManager.getInstance().poll((SerialNumKey) pk, 1);
    }
    else if (pk instanceof VdcPK)
    {
      InventoryManager.getInstance().poll((VdcPK) pk, 1);
    }
  }

  /**
   * Queues work that logs a power status change. Varbind 2 holds the operational state and varbind
   * 3 the administrative one. The slot comes from the switch when possible, and a power supply
   * always takes the slot stored in inventory. The inventory is not polled afterwards.
   */
  void onPowerStatusChangeTrap(SwitchIf<PKIf> sw, VarBindList vbl)
  {
    final SwitchIf<PKIf> _sw = sw;
    final VarBindList _vbl = vbl;
    Runnable rt = new Runnable()
      {
        public void run()
        {   
          String adddescr = "";
          int phyIndex = _vbl.getVb(2).getOid().getIndexFromEnd(0);
          adddescr = "physical index " + phyIndex;
          int status = _vbl.intValue(2);
          int slot = INV_SLOT;
      
          // read slot position from switch
          SnmpPeer peer = null;
          if (_sw instanceof SwitchImpl)
          {
            try 
            {
              peer = ((SwitchImpl)_sw).createPeer();
            }
            catch(SnmpException e) 
            {
              _Logger.warn("onPowerStatusChangeTrap: failed to get SnmpPeer. " + e.getMessage());
            }
          }
          else if (_sw instanceof EthSwitchImpl)
          {
            peer = ((EthSwitchImpl)_sw).getPeer();
          }
          if (peer == null)
          {
            return;
          }
          try
          {
            slot = 
            peer.send(buildPDU(_sw, _EntPhysicalParentRelPos, phyIndex))
            .getVariables().intValue(0);
          }
          catch(SnmpException e)
          {
            adddescr += " Exception reading slot : " + e.getMessage();
          }
          adddescr += (slot == INV_SLOT ? " Could not Read Slot # from Switch " :
                                          " Read Slot from Switch " + slot);
                                          
          // Unlike the FRU handler, a slot of 0 read from the switch is always replaced by the
          // physical index minus the module index offset.
          slot = (slot == INV_SLOT || slot == 0) ? 
                 (phyIndex - _sw.getModuleIndexOffset()) : slot;
                 
          HwInventoryComponent c =
              InventoryManager.getInstance().findHardwareComponent(_sw.getSwitchPK(), phyIndex);

          if (c != null && c.getHardwareType() == HwInventoryType.POWERSUPPLY)
          {
           slot = c.getSlotId();        
          }
          adddescr += " Slot number calculated : " + slot;                                
                                          
          Severity sev;
          // Operational states 2 and 3 give INFO; every other state gives WARNING.
          if (status == 2 || status == 3)
          {
            sev = Severity.INFO;
          }
          else
          {
            sev = Severity.WARNING;
          }
         
          String descr = "module " + slot + ", Operational power: " + _vbl.enumValue(2)
            + ", Administratively desired power: " + _vbl.enumValue(3);
          if (SnmpSession.isTrace()) descr += "[ added information : " + adddescr + " ] ";
          logEvent(_sw, LogEventType.SWITCH_HARDWARE, sev, descr);
        }
      };
      _trapPool.execute(rt);
  }

  /**
   * Queues work that logs a fan tray status change, with the tray number read from the switch when
   * possible. Status 2 gives INFO, 3 gives CRITICAL and all others WARNING. A GET failure is
   * ignored silently, and a slot of 0 from the switch is kept as is.
   */
  void onFanStatusChangeTrap(SwitchIf<PKIf> sw, VarBindList vbl)
  {
    final SwitchIf<PKIf> _sw = sw;
    final VarBindList _vbl = vbl;
    Runnable rt = new Runnable()
      {
        public void run()
        {   
          int phyIndex = _vbl.getVb(2).getOid().getIndexFromEnd(0);
          int status = _vbl.intValue(2);
          String statusDescr = _vbl.enumValue(2);
          // read slot position from switch
          SnmpPeer peer = null;
          if (_sw instanceof SwitchImpl)
          {
            try 
            {
              peer = ((SwitchImpl)_sw).createPeer();
            }
            catch(SnmpException e) 
            {
              _Logger.warn("onFRUChange: failed to get SnmpPeer. " + e.getMessage());
            }
          }
          else if (_sw instanceof EthSwitchImpl)
          {
            peer = ((EthSwitchImpl)_sw).getPeer();
          }
          if (peer == null)
          {
            return;
          }
          // fall back to an index offset that depends on the switch version
          int slot = INV_SLOT;
          try
          {
            slot = 
              peer.send(buildPDU(_sw, _EntPhysicalParentRelPos, phyIndex))
                                                    .getVariables().intValue(0);
          }
          catch(SnmpException e) {}
          // Fallback tray number: physical index minus 534 for a Fibre Channel switch at version
          // 3.0 or later, otherwise minus 40, plus 1. Example: physical index 535 on a 3.x switch
          // gives tray 2; index 41 on an older switch gives tray 2.
          slot = (slot == INV_SLOT) ? 
                            (phyIndex - (_sw instanceof SwitchImpl && ((SwitchImpl)_sw).isVersionGreaterThanEqual("3.0") ? 534 : 40) + 1) : slot;
          
          String descr = "Fan tray " + slot + ", status: " + statusDescr;
          logEvent(_sw, LogEventType.SWITCH_HARDWARE, status == 2 ? Severity.INFO
            : (status == 3 ? Severity.CRITICAL : Severity.WARNING), descr);
        }
      };
      _trapPool.execute(rt);
  }
  
  /**
   * Logs a CFS feature action and, for the device-alias feature, schedules fabric rediscovery. The
   * feature name is decoded from the index part of varbind 2's OID; varbind 2 gives the last
   * action and varbind 5 its result. The event is sent with dispatchOnly set.
   */
  void onCFSFeatureAction(SwitchImpl sw, VarBindList vbl)
  {
    SnmpOID oid = vbl.getVb(2).getOid();
    SnmpOID expOid  = new SnmpOID(MibNode.get("cfsFeatureOpLastAction").getOid());
    // Decoding starts one sub-identifier past the cfsFeatureOpLastAction prefix, so that extra
    // element is not part of the decoded name.
    int offset = expOid.getValue().length + 1;
    int[] index = oid.getValue();
    int len = index.length;
    String name = SnmpString.toString(index, offset, len);
    String descr = "feature " + name + ", lastAction: " + vbl.enumValue(2) 
                    + ", lastActionResult: " + vbl.enumValue(5);
    logEvent(sw, LogEventType.OTHER, Severity.INFO, descr, true); 
    
    if (name.contains("device-alias"))
    {
      description: {
        FabricImpl fabric = sw.getFabric();
        FabricWorker fWorker = fabric.getWorker();
        // A worker at status 1 running a FABRIC_POLL only gets a rediscover flag; the labelled
        // break then skips the on-demand request below.
        if (fWorker.getStatus() == 1 &&
            fWorker.getDiscoveryType() == DiscoveryType.FABRIC_POLL)
        {
          fWorker.setNeedRediscover(true);
          break description;
        }

        fWorker.setDiscoveryType(DiscoveryType.FABRIC_AUTODEMAND);
        sw.getFabric().incrementChange(false);
      }
    }
  }
  
  /**
   * Varbind 4 equal to 1 marks the restart as stateless; varbind 3 is the process name and varbind
   * 2's label the reason. The event is CRITICAL and sent dispatch-only.
   */
  void onHaRestartTrap(SwitchIf<PKIf> sw, VarBindList vbl)
  {
    String descr = (vbl.intValue(4) == 1 ? "stateless " : "") 
        + "service/process " + vbl.stringValue(3) + " restarted on the active supervisor " +
         "[ " + sw.getIpAddress() + " ] for reason of " + vbl.enumValue(2);
    
    logEvent(sw, LogEventType.OTHER, Severity.CRITICAL, descr, true);
  }

  /**
   * Varbind 2 is the new active module's physical index, shown as a module number after
   * subtracting the module index offset; varbind 3 is the uptime at the switchover.
   */
  void onRFSwactTrap(SwitchIf<PKIf> sw, VarBindList vbl)
  {
    long timeStamp = vbl.longValue(3);
    String descr =
        "Switch of activity: module " + (vbl.intValue(2) - sw.getModuleIndexOffset())
            + ", reason: " + vbl.enumValue(4) + ", at "
            + SnmpTimeticks.formatTimeAsDate(sw.getSysUpTime() - timeStamp);
    logEvent(sw, LogEventType.SWITCH_MANAGEABILITY, Severity.WARNING, descr);
  }

  /**
   * Describes a port-security denial. The new fabric-binding variant carries no local port WWN, so
   * its timestamp sits at varbind 3 instead of 4. The violation index is the last sub-identifier
   * of varbind 2's OID. For port denials the two sub-identifiers before it are also read: a 1
   * three places from the end labels the number that follows as a VSAN, anything else as a VLAN.
   */
  void onPsmDenyTrap(SwitchImpl sw, VarBindList vbl, int type)
  {
    SnmpOID oid = vbl.getVb(2).getOid();
    Wwn loginWwn = new Wwn(vbl.byteValue(2));
    Wwn localWwn = (type == PSM_FABRIC_DENYN) ? null : new Wwn(vbl.byteValue(3));
    long timeStamp = vbl.longValue((type == PSM_FABRIC_DENYN) ? 3 : 4);
    StringBuffer sb = new StringBuffer("Port Security: violation index: ").append(
        oid.getIndexFromEnd(0)).append(", ");
    if (type == PSM_FABRIC_DENY || type == PSM_FABRIC_DENYN)
    {
      sb.append("switch WWN: ").append(loginWwn);
      if (type == PSM_FABRIC_DENY)
      {
        sb.append(", local device port: ").append(localWwn);
      }
    }
    else
    {
      // The F-port variant labels the login WWN "pWWN" and the E-port variant "sWWN".
      sb.append("device ").append((type == PSM_FPORT_DENY) ? 'p' : 's').append(
          "WWN: ");
      sb.append(loginWwn).append(", local device port: ").append(localWwn).append(
          " on ").append(oid.getIndexFromEnd(2) == 1 ? "VSAN" : "VLAN").append(
          oid.getIndexFromEnd(1));
    }
    sb.append(", ").append(SnmpTimeticks.formatTimeAsDate(sw.getSysUpTime() - timeStamp));

    logEvent(sw, LogEventType.SECURITY, Severity.ERROR, sb.toString(), true);
  }

  /**
   * Status values 4 and 6 in varbind 3 produce no event; every other status is logged
   * dispatch-only with the operation label and time.
   */
  void onImageUpgradeTrap(SwitchIf<PKIf> sw, VarBindList vbl)
  {
    int status = vbl.intValue(3);
    if (status != 4 && status != 6)
    {
      String descr =
          "Image upgrade, operation: " + vbl.enumValue(2) + ", status: "
              + vbl.enumValue(3) + ", time: "
              + SnmpTimeticks.formatTimeAsDate(sw.getSysUpTime() - vbl.longValue(4));
      logEvent(sw, LogEventType.OTHER, Severity.INFO, descr, true);
    }
  }

  /**
   * The last two sub-identifiers of varbind 2's OID are the interface index and the VRID; varbind
   * 2's value is the new master's primary address.
   */
  void onVrrpTrap(SwitchImpl sw, VarBindList vbl)
  {
    SnmpOID oid = vbl.getVb(2).getOid();
    logEvent(sw, LogEventType.OTHER, Severity.INFO,
        "VRRP, master router's primary IP address: " + vbl.stringValue(2) + ", "
            + sw.ifIndexToName(oid.getIndexFromEnd(1)) + ", VRID: "
            + oid.getIndexFromEnd(0), true);
  }

  /**
   * The VSAN is the last sub-identifier of varbind 2's OID; a value of 1 reads as permit and
   * anything else as deny.
   */
  void onZoneBehaviorTrap(SwitchImpl sw, VarBindList vbl)
  {
    int vsan = vbl.getVb(2).getOid().getIndexFromEnd(0);
    String descr =
        sw.getFabric().toString() + ", VSAN" + vsan
            + " default zone behavior changed to "
            + (vbl.intValue(2) == 1 ? "permit" : "deny");
    logEvent(sw, LogEventType.ZONE, Severity.INFO, descr);
  }

  /**
   * The feature id from the OID is 1-based and setFeatureEnabled takes a 0-based index. Example:
   * feature id 3 with value 2 enables index 2.
   */
  void onFeatureControlChangeTrap(SwitchImpl sw, VarBindList vbl)
  {
    int featureId = vbl.getVb(2).getOid().getIndexFromEnd(0);
    boolean enabled = vbl.intValue(2) == 2; // disabled(1), enabled(2)
    sw.setFeatureEnabled(featureId - 1, enabled);
  }

  /**
   * Logs the result of an IVR zoneset activation or deactivation and keeps the fabric's enforced
   * zoneset name in step with it.
   */
  void onIvrActivationTrap(SwitchImpl sw, VarBindList vbl)
  {
    // When the fabric has an IVR seed switch, only that switch's trap is processed, so one
    // fabric-wide change is not reported once per switch.
    if (sw.getFabric().getIvrSeed() != null && sw.getFabric().getIvrSeed() != sw)
    {
      return;
    }
    int result = vbl.intValue(3);
    // Result codes 13, 14 and 15 are dropped without any event.
    if (result > 12 && result < 16)
      return;

    String zoneset = vbl.stringValue(2);
    StringBuffer descr = new StringBuffer(sw.getFabric().toString());
    descr.append(", IVR zoneset ").append(zoneset);
    if (result == 1)
    {
      descr.append(" activated");
      sw.getFabric().setIvrEnforcedZoneSetName(zoneset);
    }
    else if (result == 9)
    {
      descr.append(" deactivated");
      
      // use null, not empty string for 'no zone'
      sw.getFabric().setIvrEnforcedZoneSetName(null);
    }
    else
    {
      // For other results the result label is appended directly after the zoneset name, and the
      // stored enforced name is left unchanged.
      descr.append(vbl.enumValue(3));
    }
    // Varbind 4 equal to 1 adds " partially" after the result.
    if (vbl.intValue(4) == 1)
    {
      descr.append(" partially");
    }
    logEvent(sw, LogEventType.IVR, Severity.INFO, descr.toString());
  }

  /**
   * Reports an IVR domain conflict: varbind 2 is the member's port WWN, 3 its VSAN, 4 its FCID
   * bytes and 5 the conflicting VSAN. The member is named and tied to its enclosure and port
   * groups when the model knows the WWN.
   */
  void onIvrDomainConflictTrap(SwitchImpl sw, VarBindList vbl)
  {
    if (sw.getFabric().getIvrSeed() != null && sw.getFabric().getIvrSeed() != sw)
    {
      return;
    }
    Wwn pwwn = new Wwn(vbl.byteValue(2));
    int mbrVid = vbl.intValue(3);
    byte[] fcid = vbl.byteValue(4);
    int conflictVid = vbl.intValue(5);

    StringBuffer descr = new StringBuffer(sw.getFabric().toString());
    descr.append(", enforced zone member ");
    EndPortImpl ep = SanManager.getInstance().findEndPortByWwn(pwwn);
    String enc = null;
    if (ep != null) 
    {
      descr.append(ep.getPortWwn() + "(" + ep.getName() + ")");
      enc = ep.getEnclosure() != null ? ep.getEnclosure().getName() : null;
    }
    else descr.append(pwwn.toString());

    // The domain id is the first FCID byte read as unsigned. Example: byte 0xEF gives domain
    // ID=239 rather than -17.
    descr.append(" of VSAN").append(mbrVid).append(" has domain ID=").append(
        fcid[0] & 0xff).append(" conflict in VSAN").append(conflictVid);
    // Without a known end port the group lookup uses source id 0.
    Set<Integer> pgIds = AppGroupUtil.getInstance().getPortGroupId(ep != null ? ep.getIfDbId() : 0, 
        sw.getDBID(), 3);  
    logEvent(sw, LogEventType.IVR, Severity.INFO, descr.toString(), enc, pgIds, false);
  }

  /**
   * Reports an AFID misconfiguration from the local AFID (varbind 2), the remote AFID (varbind 3),
   * the remote switch WWN (varbind 5) and the VSAN (varbind 6).
   */
  void onIvrAfidMisConfigTrap(SwitchImpl sw, VarBindList vbl)
  {
    if (sw.getFabric().getIvrSeed() != null && sw.getFabric().getIvrSeed() != sw)
    {
      return;
    }
    // Varbind 6 is read below, so traps with fewer than seven bindings are skipped.
    if (vbl.size() < 7)
    {
      return; // lack of information
    }
    StringBuffer descr = new StringBuffer(sw.getFabric().toString());
    descr.append(" AFID Misconfiguration, local afid=" + vbl.intValue(2)
        + " remote afid, swwn=" + vbl.intValue(3) + ", "
        + new Wwn(vbl.byteValue(5)));
    descr.append(", VSAN " + vbl.intValue(6));
    logEvent(sw, LogEventType.IVR, Severity.WARNING, descr.toString());
  }

  /**
   * Applies a name-server entry add or delete to the end-port model. On an add it moves a known
   * end port into the trapped VSAN and records its FCID. On a delete it counts a model change.
   * Both set the loop flag from the port type. WWNs unknown to the model are only logged at debug
   * level.
   */
  void onNsEntryTrap(SwitchIf<PKIf> sw, VarBindList vbl)
  {    
    if (sw instanceof SwitchImpl) 
    {
      // Position 30 of the dispatch table is the add OID; any other value in varbind 1 is treated
      // as a delete.
      boolean add = ((SnmpOID)vbl.getVb(1).getVar()).startsWith(_AffectModelTrapOids[30]);
      int[] oid = vbl.getVb(2).getOid().getValue();
      // The entry index ends with the VSAN followed by the three FCID bytes.
      short vid = (short) oid[oid.length - 4];
      int fcid = (oid[oid.length - 3] << 16) + (oid[oid.length - 2] << 8) + oid[oid.length - 1];
      Wwn pwwn = new Wwn(vbl.byteValue(2));
      EndPortImpl ep = SanManager.getInstance().findEndPortByWwn(pwwn);
      int type = vbl.intValue(3);
      VsanImpl vsan = ((SwitchImpl)sw).getVsan(vid);
      int domainId = oid[oid.length - 3];
      // In interop mode 4 the domain byte is reduced by 0x60 before the neighbour lookup, so a
      // domain byte of 97 (0x61) gives domain 1.
      if (vsan != null && vsan.getInterOperMode() == 4) domainId -= 0x60;
      if (ep != null) {
          if (add) {
            if (vsan != null)
            {
              // try to remove this end-port from other vsan ports
              short[] vids = ep.getVsanMembership();
              // A port that is not present is taken out of every other VSAN it was listed in
              // before being added to this one; a present port keeps its other memberships.
              if (!ep.isPresent() && vids != null)
              {
                for (int i=0; i<vids.length;i++)
                {
                  if (vids[i] != vid) 
                  {
                    VsanImpl v = ((SwitchImpl)sw).getVsan(vids[i]);
                    if (v != null) v.removeEndPort(ep);
                  }
                }
              }

              // only add the end port when its FxPort domain is known
              SwitchImpl nbrsw = ((SwitchImpl)sw).findNeighborSwitch(vid,domainId);
              if (nbrsw == null)
              {
                if (_Logger.isDebugEnabled())
                _Logger.debug("ignoring NxPort " + pwwn + "(" + ep.getName() + ")"
                   + " attached to unknown FxPort on domain " + domainId + " in VSAN " + vid);
              }
              else
              {
                // Reached only when the VSAN is known and a switch with the entry's domain exists
                // in that VSAN.
                vsan.addEndPort(ep, fcid);
              }
            }
          }
          else
          {
            ((SwitchImpl)sw).getFabric().incrementChange(false);
          }
        // Type 3 marks the port as a loop port, on add and on delete alike.
        ep.setLoop(type == 3);
      }
      if (_Logger.isDebugEnabled()) _Logger.debug((type == 3 ? "NL" : "N") +
        "_Port " + pwwn + " " + (add ? "up" : "down") + " in VSAN " + vid);
      }    
      else if (sw instanceof EthSwitchImpl)
      {
        if (_Logger.isInfoEnabled())
        {
          _Logger.info("onNsEntryTrap: " + vbl.toString());
        }
      }
  }
  
  /**
   * Logs a zoneset activation result and requests zone-only rediscovery. The result code is
   * 1-based into the label array, so code 1 reads "activation succeeded" and code 4 "deactivation
   * failed". The zoning switch is named from the WWN in varbind 3 when the model knows it.
   */
  private void onZoneActivateNotify(SwitchImpl sw, VarBindList vbl, boolean b) 
  {
   String[] result = new String[] {
    "activation succeeded",
    "activation failed",
    "deactivation succeeded",
    "deactivation failed", 
    "activation in progress",
    "entry just created"
   };
   int zoneSetActivateResult = vbl.intValue(2);
   Wwn zoneSwitchWwn = new Wwn(vbl.byteValue(3));
   int vsan = vbl.getVb(2).getOid().getIndexFromEnd(0);
   String switchdesc = zoneSwitchWwn.toString();
   SwitchImpl zoneSwitch = SanManager.getInstance().findSwitch(zoneSwitchWwn, sw.getFabricPK());
   if (zoneSwitch != null) switchdesc = zoneSwitch.getName();

   String descr = "Zoneset changed: " + sw.getFabric().toString() +
     ", VSAN" + vsan + " zone " + result[zoneSetActivateResult-1] + " on " + switchdesc;
   // Codes 2 and 4, the two failure labels, are logged at WARNING and the rest at INFO.
   logEvent(sw, LogEventType.ZONE, 
     zoneSetActivateResult == 2 || zoneSetActivateResult == 4 ? 
     Severity.WARNING : Severity.INFO, descr);

     FabricImpl fabric = sw.getFabric();
     FabricWorker fWorker = fabric.getWorker();
     // A worker at status 1 running a FABRIC_POLL only gets a rediscover flag; otherwise the next
     // discovery is zone-only and a model change is counted.
     if (fWorker.getStatus() == 1 &&
         fWorker.getDiscoveryType() == DiscoveryType.FABRIC_POLL)
     {
       fWorker.setNeedRediscover(true);
       return;
     }
     
     fWorker.setDiscoveryType(DiscoveryType.FABRIC_ON_DEMAND_ZONE_ONLY);
     sw.getFabric().incrementChange(false);
  }

  /**
   * Formats a license trap as the trap name followed by one descriptor=value pair and logs it
   * dispatch-only at WARNING. Expiry and expiry-warning traps also trigger an inventory poll.
   */
  void onLicenseTrap(SwitchIf<PKIf> sw, SnmpOID trapOid, VarBindList vbl)
  {
    StringBuffer sb = new StringBuffer();
    sb.append(MibNode.oidToName(trapOid.getValue())).append(", ");
    // The break at the end of the body means only the first payload varbind outside the enterprise
    // prefix is formatted.
    for (int i = 2, max = vbl.size(); i < max; i++)
    {
      SnmpOID oid = vbl.getVb(i).getOid();
      if (oid.startsWith(_SnmpTrapEnterprise))
      {
        continue;
      }
      String name = MibNode.oidToName(oid.getValue());
      
      String mibDescriptor = "";
      // The descriptor is built only for varbind 2. The column name is kept, and the OID index
      // after one extra sub-identifier is decoded as characters, giving "column.featureName". If
      // the formatted varbind comes later, the descriptor is empty.
      if (i==2)
      {
        String var = name;
        int varlen = name.indexOf('.');
        if (varlen > 0)
        {
          var = name.substring(0, varlen);
        }
        SnmpOID expOid  = new SnmpOID(MibNode.get(var).getOid());
        int offset =  expOid.getValue().length + 1;
        int[] index = oid.getValue();
        int len = index.length;
        mibDescriptor = name.substring(0, name.indexOf("."));
        String indexName = SnmpString.toString(index, offset, len);
        mibDescriptor += "." + indexName;
      }
      sb.append(mibDescriptor);
      sb.append('=');

      int len = name.indexOf('.');
      if (len == -1)
      {
        len = name.length();
      }
      // Only grace period, expiry date and missing-license count get a value; any other variable
      // leaves an empty value after '='.
      if (name.startsWith("clmLicenseGracePeriod"))
      {
        // Seconds are shown as days and hours when at least an hour is left, otherwise as minutes
        // and seconds. Example: 93,784 s gives 1 day, 2 hours and 3 min, shown as "1 days 2
        // hours"; 125 s gives "2 mins 5 seconds".
        long grace = vbl.longValue(i);
        int ss = (int) (grace % 60);
        int m = (int) (grace / 60);
        int hh = m / 60;
        int dd = hh / 24;
        hh = hh % 24;
        m = m % 60;
        if (hh > 0 || dd > 0)
        {
          sb.append((dd > 0 ? dd + " days " : "") + (hh > 0 ? hh + " hours " : ""));
        }
        else
        {
          sb.append((m > 0 ? m + " mins " : "") + (ss > 0 ? ss + " seconds " : ""));
        }
      }
      else if (name.startsWith("clmLicenseExpiryDate"))
      {
        sb.append(SnmpDateAndTime.toString(vbl.byteValue(i)));
      }
      else if (name.startsWith("clmNoOfMissingUsageLicenses"))
      {
        sb.append(vbl.intValue(i));
      }
      break;
    }
    logEvent(sw, LogEventType.LICENSE, Severity.WARNING, sb.toString(), true);
    // Positions 0 and 3 of _LicenseMgrOids are the expiry and expiry-warning traps.
    if (trapOid.startsWith(_LicenseMgrOids[0]) || trapOid.startsWith(_LicenseMgrOids[3]))
    {
      PKIf pk = sw.getSwitchPK();
      if (pk instanceof WwnKey)
      {
        InventoryManager.getInstance().poll((WwnKey) pk);
      }
      else if (pk instanceof SerialNumKey)
      {
        InventoryManager.getInstance().poll((SerialNumKey) pk);
      }
      else if (pk instanceof VdcPK)
      {
        InventoryManager.getInstance().poll((VdcPK) pk);
      }
    }
  }

  /**
   * Queues creation or removal of an SME interface port on _trapPool. The ifIndex is the last
   * sub-identifier of varbind 2's OID, and on creation varbind 2's value becomes the port's SME
   * state. Both cases log an INFO OTHER event.
   */
  void onSmeInterfChange(final SwitchImpl sw, final VarBindList vbl, final int type)
  {
    final SwitchImpl _sw = sw;
    final VarBindList _vbl = vbl;
    final int _type = type;
    Runnable rt = new Runnable()
      {
        public void run()
        {   
          String descr = "";
          int ifIndex = _vbl.getVb(2).getOid().getIndexFromEnd(0);
          short status = (short)_vbl.intValue(2);
          Severity sev;
          LogEventType t;
          if (_type == SME_INTERF_CREATE)
          {
            FcPortBase port = _sw.createPort(ifIndex);
            port.setSMEState(status);
            descr = "SME interface " + _sw.ifIndexToName(ifIndex) + " created";
            sev = Severity.INFO;
            t = LogEventType.OTHER;
          }
          else
          {
            _sw.removePort(ifIndex);
            descr = "SME interface " + _sw.ifIndexToName(ifIndex) + " removed";
            sev = Severity.INFO;
            t = LogEventType.OTHER;
          }
          logEvent(_sw, t, sev, descr);
        }
      };
      _trapPool.execute(rt);
  }
  
  /**
   * Turns an RMON rising or falling alarm into one event. It first walks the payload to find the
   * alarmed port and counter, the sample type, the alarm value and status, the interval and the
   * thresholds. It then writes "port description, Reason: counter sign threshold". Byte counters
   * on a port with a known speed show the threshold as a percentage of line rate instead of a raw
   * number.
   */
  void onRmonTrap(SwitchImpl sw, VarBindList vbl, LogEventType type, boolean rising)
  {
    StringBuilder sb = new StringBuilder();
    int ifIndex = 0;
    long speed = 0;
    long thresholdRLo = 0;
    long thresholdRHi = 0;
    long thresholdR = 0;
    long thresholdFLo = 0;
    long thresholdFHi = 0;
    long thresholdF = 0;
    long srcId = 0;
    BigInteger alarmValue = BigInteger.ZERO;
    int alarmInterVal = 0;
    BigInteger brthreshold = null;
    BigInteger bfthreshold = null;
    String mstr = "";
    String bsuffix = "";
    String enclosure = "";
    boolean isAlarmValueValid = true;
    // The sample type starts as delta; "(Absolute)" is added to percentage text only when the trap
    // reports absoluteValue.
    boolean isDeltaType = true;

    long switchId = 0;
    if (sw != null)
    {
      switchId = sw.getDBID();
    }
    
    Severity sev = rising ? Severity.WARNING : Severity.INFO;
    // Each varbind is classified by the first group of prefixes it matches, and later groups are
    // skipped through the cont flag; the label lets the port branch jump straight to the next
    // varbind.
    l1: for (int i = 2; i < vbl.size(); i++)
    {
      SnmpOID oid = vbl.getVb(i).getOid();
      boolean cont = false;
      // An OID-valued varbind under an alarm-variable prefix names the sampled object; its last
      // sub-identifier is taken as the ifIndex of the port being watched.
      if (!oid.startsWith(_SnmpTrapEnterprise))
      {
        // OID-valued binding: the sampled variable of the alarm
        if (vbl.getVb(i).getVar().getType() == SnmpVar.OBJID)
        {
          for (int j = 0; j < _RmonVariableOids.length; j++)
          {
            if (oid.startsWith(_RmonVariableOids[j]))
            {
              ifIndex = ((SnmpOID)vbl.getVb(i).getVar()).getIndexFromEnd(0);
              try
              {
                srcId =
                    FcPortImpl.getSwitchPort(switchId,
                        ifIndex);
              }
              catch (SQLException e1)
              {
              }
              // The port is described as an ISL, then as a switch port with end devices, then as
              // an NPV link, else by interface name. A failure to describe an ISL or NPV link ends
              // the handler without logging anything.
              IslImpl isl =
                  sw.getFabric().findIsl(
                      new SwitchIntKey(sw.getSwitchPK(), ifIndex));
              if (isl != null)
              {
                try
                {
                  sb.append(isl.getEventDesc(type, false));
                }
                catch (Exception e)
                {
                  if (_Logger.isDebugEnabled())
                  {
                    _Logger.debug(e.getMessage());
                  }
                  return;
                }
                speed = isl.getSpeed();
              }
              else
              {
                FcPortBase fcport = sw.findPort(ifIndex);
                List<EndPortImpl> list = 
                        sw.getFabric().findEndPortsBySwitchIfIndex(sw, ifIndex);
                String switchPort = 
                        fcport == null ? "" : fcport.getDisplayName();
                String vsans = fcport == null ? "" : fcport.getVsansAsString();
                // End-device text is used only when the switch also knows the port object; the
                // port speed is taken only on this path and from ISLs.
                if (fcport != null && list != null && !list.isEmpty())
                {
                  speed = fcport.getIfSpeed();
                  enclosure = printString(sb, list, switchPort, vsans);
                }
                else
                {
                  NpvLinkImpl nplink =
                      sw.getFabric().findNpvLink(sw, ifIndex);
                  if (nplink != null)
                  {
                    try
                    {
                      sb.append(nplink.getEventDesc(type, false));
                    }
                    catch (Exception e)
                    {
                      if (_Logger.isDebugEnabled())
                      {
                        _Logger.debug(e.getMessage());
                      }
                      return;
                    }
                  }
                  else if (ifIndex != 0)
                  {
                    sb.append("Other: Port: "); 
                    sb.append(sw.ifIndexToName(ifIndex));
                    sb.append(", ");
                  }
                }
              }
              // The sampled object's name without its index is looked up among the port counters.
              // A known counter gets its label and makes the event PORT_ALARM. An unknown one
              // keeps its raw name, and the port text built so far is discarded by starting a new
              // builder.
              String str = MibNode.oidToName(((SnmpOID) vbl.getVb(i).getVar()).toString());
              str = str.substring(0, str.indexOf('.'));
              mstr = _PMOidStrs.get(str);
              if (mstr != null)
              {
                type = LogEventType.PORT_ALARM;
              }
              else 
              {
                mstr = str;
                sb = new StringBuilder();
              }
              // A "Bytes" label gives the "B" suffix, which is also the switch for the percentage
              // form below.
              if (mstr.indexOf("Bytes") != -1)
              {
                bsuffix = "B";
              }
              sb.append("Reason: ");
              continue l1;
            }
          }
          continue;
        }

        for (int j = 0; j < _AlarmSampleTypeOids.length; j++)
        {
          if (oid.startsWith(_AlarmSampleTypeOids[j]))
          {
            // Only the literal value absoluteValue, in any case, clears the delta flag; any other
            // sample type leaves it set.
            if (vbl.stringValue(i).equalsIgnoreCase("absoluteValue"))
            {
              isDeltaType = false;
            }
            cont = true;
            break;
          }
        }

        if (cont)
        {
          continue;
        }

        for (int j = 0; j < _AlarmValueOids.length; j++)
        {
          if (oid.startsWith(_AlarmValueOids[j]))
          {
            if (vbl.getVb(i) != null)
            {
              if (vbl.getVb(i).getVar() != null)
              {
                SnmpVar var = vbl.getVb(i).getVar();
                // Type 70 is the one cast to SnmpCounter64, so 64-bit values keep full precision;
                // other types go through longValue.
                if (var.getType() == 70)
                {
                  alarmValue = ((SnmpCounter64)var).getBigValue();
                }
                else
                alarmValue = BigInteger.valueOf(vbl.longValue(i));
              }
            }
            cont = true;
            break;
          }
        }

        if (cont)
        {
          continue;
        }

        for (int j = 0; j < _AlarmIntervals.length; j++)
        {
          if (oid.startsWith(_AlarmIntervals[j]))
          {
            alarmInterVal = vbl.intValue(i);
            cont = true;
            break;
          }
        }
        if (cont)
        {
          continue;
        }

        for (int j = 0; j < _AlarmRisingThresholdLoOids.length; j++)
        {
          if (oid.startsWith(_AlarmRisingThresholdLoOids[j]))
          {
            thresholdRLo = vbl.longValue(i);
            cont = true;
            break;
          }
        }
        if (cont)
        {
          continue;
        }

        for (int j = 0; j < _AlarmRisingThresholdHiOids.length; j++)
        {
          if (oid.startsWith(_AlarmRisingThresholdHiOids[j]))
          {
            thresholdRHi = vbl.longValue(i);
            cont = true;
            break;
          }
        }
        if (cont)
        {
          continue;
        }

        for (int j = 0; j < _AlarmValueStatusOids.length; j++)
        {
          if (oid.startsWith(_AlarmValueStatusOids[j]))
          {
            // Status 1 hides the current value from the text, and status 3 turns a negative value
            // read earlier into its absolute value.
            if (vbl.intValue(i) == 1)
            {
              isAlarmValueValid = false;
            }
            else if (vbl.intValue(i) == 3)
            {
              alarmValue = alarmValue.abs();
            }
            cont = true;
            break;
          }
        }
        if (cont)
        {
          continue;
        }

        for (int j = 0; j < _AlarmFallingThresholdLoOids.length; j++)
        {
          if (oid.startsWith(_AlarmFallingThresholdLoOids[j]))
          {
            thresholdFLo = vbl.longValue(i);
            cont = true;
            break;
          }
        }
        if (cont)
        {
          continue;
        }

        for (int j = 0; j < _AlarmFallingThresholdHiOids.length; j++)
        {
          if (oid.startsWith(_AlarmFallingThresholdHiOids[j]))
          {
            thresholdFHi = vbl.longValue(i);
            cont = true;
            break;
          }
        }
        if (cont)
        {
          continue;
        }
        
        // Plain 32-bit thresholds are read last, only for varbinds that matched none of the
        // earlier groups.
        if (oid.startsWith(_AlarmRisingThresholdOid))
        {
          thresholdR = vbl.longValue(i);
        }
        else if (oid.startsWith(_AlarmFallingThresholdOid))
        {
          thresholdF = vbl.longValue(i);
        }
      }
    }

    // A zero high half means the low half alone is the threshold. Otherwise both halves are packed
    // big-endian into eight bytes. Example: high 1 and low 5 give 4,294,967,301.
    if (thresholdRHi == 0)
    {
      thresholdR = thresholdRLo;
    }
    else
    {
      byte[] bytes = new byte[8];
      for (int i = 0; i < 4; i++)
        bytes[i] = (byte) ((thresholdRHi >> (3 - i) * 8) & 0xFF);
      for (int i = 4; i < 8; i++)
        bytes[i] = (byte) ((thresholdRLo >> (7 - i) * 8) & 0xFF);
      brthreshold = new BigInteger(bytes);
    }

    if (thresholdFHi == 0)
    {
      thresholdF = thresholdFLo;
    }
    else
    {
      byte[] bytes = new byte[8];
      for (int i = 0; i < 4; i++)
        bytes[i] = (byte) ((thresholdFHi >>> (3 - i) * 8) & 0xFF);
      for (int i = 4; i < 8; i++)
        bytes[i] = (byte) ((thresholdFLo >>> (7 - i) * 8) & 0xFF);
      bfthreshold = new BigInteger(bytes);
    }

    sb.append(mstr);
    // The rising flag picks the sign, the threshold pair and the WARNING or INFO severity chosen
    // earlier.
    String sign = rising ? " >= " : " <= ";
    BigInteger bthreshold = rising ? brthreshold : bfthreshold;
    long threshold = rising ? thresholdR : thresholdF;
    // An interval of 0 is treated as 60 seconds for the arithmetic, and the text then notes the
    // assumption.
    int alarmInterValadj = (alarmInterVal == 0) ? 60 : alarmInterVal;
    if (bsuffix.length() != 0 && speed != 0)
    {
      double pvalue = 0;
      if (bthreshold != null)
      {
        // Percentage = bytes × 8 bits × 100 / (interval × speed). Example: 750,000,000 bytes over
        // 60 s on a 1,000,000,000 bps port gives 6e11 / 6e10 = 10.00000%.
        pvalue =
            bthreshold.multiply(BigInteger.valueOf(800)).divide(
                BigInteger.valueOf(alarmInterValadj * speed)).doubleValue();
      }
      else
      {
        pvalue = (threshold * 100.0 * 8) / (alarmInterValadj * speed);
      }
      sb.append(sign);
      sb.append(new DecimalFormat("0.00000").format(pvalue))
          .append("%").append(isDeltaType ? "" : "(Absolute)")
          .append(" of " + DefaultSnmpNumberRenderer.formatLong(speed))
          .append("bps");
      if (isAlarmValueValid)
      {
        sb.append(", now = ");
        // The current value uses the same formula as the threshold, on the alarm value found in
        // the walk.
        double ppvalue =
          alarmValue.multiply(BigInteger.valueOf(800)).divide(
            BigInteger.valueOf(alarmInterValadj * speed)).doubleValue();
        sb.append(new DecimalFormat("0.00000").format(ppvalue))
          .append("%");
      }
      if (alarmInterVal == 0)
      {
        sb.append(" [ASSUME 60s INTERVAL]");
      }
    }
    else
    {
      // Without the byte suffix or a known speed, the threshold is printed as a number, using the
      // 64-bit value when one was assembled.
      sb.append(sign);
      if (bthreshold != null)
      {
        sb.append(DefaultSnmpNumberRenderer.formatBigInt(bthreshold)
              + bsuffix);
      }
      else
      {
        sb.append(DefaultSnmpNumberRenderer.formatLong(threshold, 
             DefaultSnmpNumberRenderer.NUM_FORMAT_0_PREC)
             + bsuffix);
      }
    }
    // Port groups use the port id found in the walk, or 0 when none was found.
    Set<Integer> pgIds = AppGroupUtil.getInstance().getPortGroupId(srcId, 
        sw.getDBID(), 3);
    logEvent(sw, type, sev, sb.toString(), enclosure, pgIds, srcId);
  }

  /**
   * Appends a description of the end devices on one switch port to sb. Each enclosure name is
   * followed by "|", then the names are grouped by enclosure type as "type: a, b, ", then come the
   * switch port and its VSANs. End ports without an enclosure or enclosure name are left out.
   * Returns null at once when sb is null.
   */
  public String printString(StringBuilder sb, List<EndPortImpl> list, String switchPort, String vsans) 
  {
      if (sb == null)
      {
          return null;
      }
      
      if (switchPort == null)
      {
        switchPort = "?";
      }
      
      // Groups come out in HashMap iteration order, so their order in the text is not fixed.
      // Example: two hosts of one type give "h1|h2|Host: h1, h2, Port: fc1/3, VSAN: 10, ".
      HashMap<String, StringBuilder> encls = new HashMap<String, StringBuilder>();
      StringBuilder sbencl = new StringBuilder();
      for(EndPortImpl eport : list)
      {
          EnclosureImpl encl = eport.getEnclosure();
          if (encl == null)
          {
              continue;
          }
          String name = encl.getName();
          if (name == null)
          {
              continue;
          }
          sb.append(name);
          sb.append("|");
        
          String type = ((EnclosureBase)encl.getBaseObject()).getTypeName();
          StringBuilder names = null;
          if ((names = encls.get(type)) == null)
          {
              encls.put(type, new StringBuilder(name));
              continue;
          }
                   
          names.append(", ");
          names.append(name);
          encls.put(type, names);
      }
        
      for(Map.Entry<String, StringBuilder> me : encls.entrySet())
      {
          sb.append(me.getKey());
          sb.append(": ");
          StringBuilder tmp = me.getValue().append(", ");
          sb.append(tmp);
      }
        
      // A null switch port name prints as "?".
      sb.append("Port: " + switchPort);
      sb.append(", VSAN: "+ vsans +", ");
      if (sbencl.length() != 0)
      {
        return sbencl.substring(0, sbencl.length() - 1).toString();
      }
      else
      return null;
  }
  
  /**
   * Reports transceiver digital-diagnostic alarms. When varbind 2 is an ifName binding, its last
   * sub-identifier locates the port, which is described the same way as in onRmonTrap; otherwise
   * varbind 2 is printed as is. Each diagnostic varbind with a real status adds "name:label". The
   * event is PORT_ALARM, and it is logged only when at least one such varbind was found.
   */
  void onSFPDiagTrap(SwitchImpl sw, VarBindList vbl)
  {
    StringBuilder sb = new StringBuilder();
    LogEventType type = LogEventType.PORT_ALARM;
    Severity sev = Severity.INFO;
    boolean logging = false;
    String enclosure = "";
    long srcId = 0;
    long switchId = 0;
    if (sw != null)
    {
      switchId = sw.getDBID();
    }

    if (vbl.getOid(2).startsWith(MibNode.get("ifName").getOid()))
    {
      int ifIndex = vbl.getOid(2).getIndexFromEnd(0);
      try
      {
        srcId =
            FcPortImpl.getSwitchPort(switchId, ifIndex);
      }
      catch (SQLException e1)
      {
      }
      IslImpl isl =
          sw.getFabric().findIsl(
              new SwitchIntKey(sw.getSwitchPK(), ifIndex));
      // A failure to describe the ISL or NPV link ends the handler without an event.
      if (isl != null)
      {
        try
        {
          sb.append(isl.getEventDesc(type, false));
        }
        catch (Exception e)
        {
          if (_Logger.isDebugEnabled())
          {
            _Logger.debug(e.getMessage());
          }
          return;
        }
      }
      else
      {
        List<EndPortImpl> list = 
                sw.getFabric().findEndPortsBySwitchIfIndex(sw, ifIndex);
        FcPortBase fcport = sw.findPort(ifIndex);
        String switchPort = 
                  fcport == null ? "" : fcport.getDisplayName();
        String vsans = fcport == null ? "" : fcport.getVsansAsString();
        // Unlike onRmonTrap, end-device text is used here even when the switch has no port object,
        // with an empty port name.
        if (list != null && !list.isEmpty())
        {
          enclosure = printString(sb, list, switchPort, vsans);
        }
        else
        {
          NpvLinkImpl nplink =
              sw.getFabric().findNpvLink(sw, ifIndex);
          if (nplink != null)
          {
            try
            {
              sb.append(nplink.getEventDesc(type, false));
            }
            catch (Exception e)
            {
              if (_Logger.isDebugEnabled())
              {
                _Logger.debug(e.getMessage());
              }
              return;
            }
          }
          else
          {
            sb.append("Other: Port: "); 
            sb.append(sw.ifIndexToName(ifIndex));
            sb.append(", ");
          }
        }    
      }
    }
    else
    {
      sb.append(vbl.get(2).toString());
    }
    sb.append("Reason: SFP DigitalDiag, ");
    
    // Diagnostic varbinds start at position 3 because varbind 2 identified the port.
    for (int i = 3, max = vbl.size(); i < max; i++)
    {
      SnmpOID oid = vbl.getVb(i).getOid();
      
      if (!oid.startsWith(_SnmpTrapEnterprise))
      {
        int status = vbl.intValue(i);
        if (status == 0 || status == 5) // none
        {
          continue;
        }
        String name = MibNode.oidToName(oid.getValue());
        String display = "";

        if (name.startsWith(SFP_DIAG_PREFIX))
        {
          // The label is the MIB name with the shared prefix removed, index included; the status
          // label comes from the enum of the MIB node named before the first '.'.
          display = name.substring(SFP_DIAG_PREFIX.length());
          logging = true;
          sb.append(display);
          sb.append(":");
          int len = name.indexOf('.');
          if (len == -1)
          {
            len = name.length();
          }
          MibEnum[] enums = MibNode.get(name.substring(0, len)).getEnums();
          String st = MibEnum.getLabel(enums, status);
          // A highSet or lowSet label on any varbind raises the event to WARNING; otherwise it
          // stays INFO.
          if (st.equalsIgnoreCase("highSet") || st.equalsIgnoreCase("lowSet"))
            sev = Severity.WARNING;
          sb.append(st);
        }
      }
    }
    if (logging)
    {
    Set<Integer> pgIds = AppGroupUtil.getInstance().getPortGroupId(srcId, 
        sw.getDBID(), 3);
   logEvent(sw, type, sev, sb.toString(), enclosure, pgIds, srcId);
    }
  }

  /**
   * Generic formatter for traps no specific handler claimed. It names the trap, adds
   * "descriptor=value" for each payload varbind outside the enterprise prefix, drops the trailing
   * ", " and logs the result dispatch-only. Security traps are typed SECURITY and VSAN port
   * changes VSAN, both at WARNING; everything else is OTHER at INFO.
   */
  void onOtherTrap(SwitchIf<PKIf> sw, SnmpOID trapOid, VarBindList vbl)
  {
    LogEventType type = LogEventType.OTHER;
    if (_SecurityOIDSet.contains(trapOid))
    {
      type = LogEventType.SECURITY;
    }
    else if (trapOid.startsWith(_VsanPortChangeNotif))
    {
      type = LogEventType.VSAN;
    }
      
    new StringBuilder();
    
    StringBuilder sb = new StringBuilder();
    sb.append(MibNode.oidToName(trapOid.getValue())).append(", ");
    for (int i = 2, max = vbl.size(); i < max; i++)
    {
      SnmpOID oid = vbl.getVb(i).getOid();
      if (!oid.startsWith(_SnmpTrapEnterprise))
      {
        String name = MibNode.oidToName(oid.getValue());
        String mibDescriptor = null;
        // format name
        if (sw instanceof SwitchImpl)
        {       
          // The descriptor is formatted against the switch's base object; for a switch of none of
          // the three classes it stays null and prints as "null".
          mibDescriptor = 
              NotificationLogUtil.formatMibDescriptor(name, 
                                      (SwitchBase)((SwitchImpl)sw).getBaseObject());
        }
        else if (sw instanceof VdcImpl)
        {
          VdcBase base = ((VdcImpl)sw).getBase();
          mibDescriptor = 
              NotificationLogUtil.formatMibDescriptor(name, base);
        }
        else if (sw instanceof EthSwitchImpl)
        {
          mibDescriptor =
            NotificationLogUtil.formatMibDescriptor(name, 
                (SwitchBase)((EthSwitchImpl)sw).getBaseObject());
        }
        
        sb.append(mibDescriptor);
        sb.append('=');

        int len = name.indexOf('.');
        if (len == -1)
        {
          len = name.length();
        }

        SnmpVar var =  vbl.getVb(i).getVar();
        // For a CFS feature action, any result code other than 2 or 3 drops the whole event.
        if (trapOid.startsWith(_CFSFeatureActionOid) &&
            name.startsWith("cfsFeatureOpLastActionResult") && var.getType() == SnmpVar.INTEGER)
        {
          int code = ((SnmpInt)var).getValue();
          if (code != 2 && code != 3) 
          {
            if (_Logger.isDebugEnabled())
            {
              _Logger.debug("CFS event is dropped from the trapHanlder: " + sb);
            }
            return; // only log error message for cfs event
          }
        }

        // The scope value is prefixed with "VSAN " when the preceding varbind, the scope type,
        // equals 2.
        if (trapOid.startsWith(_CFSMergeFailOid) &&
            name.startsWith("cfsMergeFailScopeVal") &&
            vbl.intValue(i - 1) == 2)
        {
          sb.append("VSAN "); // cfsMergeFailScopeType 1 = physical, 2 = VSAN
          sb.append(MibVariableFormat.cfsFeatureOpScopeVal(var));
        }
        else if (trapOid.startsWith(_CFSFeatureActionOid) && 
          name.startsWith("cfsFeatureOpLastAction") &&
          mibDescriptor.indexOf("device-alias") != -1)
        {
          if (var.getType() == SnmpVar.INTEGER)
          {
            MibEnum[] enums = MibNode.get(name.substring(0, len)).getEnums();
            sb.append(MibEnum.getLabel(enums, ((SnmpInt)var).getValue()));
          }
        }
        else if(SnmpOID.startsWith(oid.getValue(), IFINDEX_OID))
        {
          // Any value under the interface index column is shown as the interface name.
          sb.append(sw.ifIndexToName(((SnmpInt) var).getValue()));
        }
        else if(name.charAt(0) != '.')
        {
          // Names that resolved to a MIB node with enums show INTEGER values as enum labels and
          // STRING values as the set bit names. A resolved node with enums but any other value
          // type adds nothing after '='.
          MibNode n = MibNode.getWithoutLog(name.substring(0, len));
          MibEnum[] enums = null;
          
          if(n != null)
          {
           enums = n.getEnums();
          }
          
          if(n == null || enums == null)
          {
            sb.append(var);
          }
          else if(var.getType() == SnmpVar.INTEGER)
          {
            sb.append(MibEnum.getLabel(enums, ((SnmpInt)var).getValue()));
          }
          else if (var.getType() == SnmpVar.STRING)
          {
            sb.append(SnmpString.bitsToString(((SnmpString) var).getValue(), enums));
          }
        }
        else
        {
          sb.append(var);
        }
        sb.append(", ");
      }
    }

    // The _UcsNotify check below can raise an OTHER trap to WARNING after this default.
    Severity sev = type == LogEventType.OTHER ? Severity.INFO : Severity.WARNING;

    if (trapOid.startsWith(_UcsNotify))
    {
      sev = Severity.WARNING;
    }

    // Only the last ", " is cut; a description of two characters or fewer is logged as it is.
    logEvent(sw, type, sev, sb.length() > 2 ? sb.substring(0, sb.length() - 2)
        : sb.toString(), true);
  }

  /**
   * Overload without dispatchOnly; always records through _logger.logEvent.
   */
  void logEvent(SwitchIf<PKIf> sw, LogEventType type, Severity severity, String descr, Set<Integer> pgIds, long srcId)
  {
    logEvent(sw, type, severity, descr, pgIds, srcId, false);
  }
  
  /**
   * Builds and sends an event carrying a source port id and port groups. A Fibre Channel switch
   * gets an event scoped to its fabric with fabric and switch ids; any other switch gets one
   * scoped by address and stamped with the current time. dispatchOnly picks dispatchEvent instead
   * of logEvent.
   */
  void logEvent(SwitchIf<PKIf> sw, LogEventType type, Severity severity, String descr, Set<Integer> pgIds, long srcId, boolean dispatchOnly)
  {
    LogEvent e = null;

    if (sw instanceof SwitchImpl)
    {
      e = new LogEvent(((SwitchImpl) sw).getFabric().getPK(), type, severity, "Trap "
          + sw.getName(), descr, ((SwitchImpl) sw).getFabric().getDBID(),
          ((SwitchImpl) sw).getDBID(), ((SwitchImpl) sw).getSwitchPK());
    }
    else
    {
      e = new LogEvent(type, severity, "Trap " + sw.getName(), descr, System
          .currentTimeMillis(), sw.getInetAddress(), 1);
    }
    e.setSrcId(srcId);
    // Add port & application group ids to an event
    e.set_pgGroupIds(pgIds); 
    
    if (dispatchOnly)
    {
      _logger.dispatchEvent(e);
    }
    else
    {
      _logger.logEvent(e);
    }
    
    // With SNMP trap tracing on, every event built here is echoed to the diagnostic log.
    if (SnmpTrapSession.isTrace())
    {
      _Logger.trace("TrapHandler : " + e);
    }
  }

  /**
   * Overload without dispatchOnly; always records through _logger.logEvent.
   */
  void logEvent(SwitchIf<PKIf> sw, LogEventType type, Severity severity, String descr)
  {
    logEvent(sw, type, severity, descr, false);
  }
  
  /**
   * Same construction as the port-aware overload, but no source id or port groups are set.
   */
  void logEvent(SwitchIf<PKIf> sw, LogEventType type, Severity severity, String descr, boolean dispatchOnly)
  {
    LogEvent e = null;
    if (sw instanceof SwitchImpl)
    {
      e = new LogEvent(((SwitchImpl) sw).getFabric().getPK(), type, severity, "Trap "
                + sw.getName(), descr, ((SwitchImpl) sw).getFabric().getDBID(),
                ((SwitchImpl) sw).getDBID(), ((SwitchImpl) sw).getSwitchPK());
    }
    else
    {
      e = new LogEvent(type, severity, "Trap " + sw.getName(), descr, System
          .currentTimeMillis(), sw.getInetAddress(), 1);
    }
    
    if (dispatchOnly)
    {
      _logger.dispatchEvent(e);
    }
    else
    {
      _logger.logEvent(e);
    }
    
    if (SnmpTrapSession.isTrace())
    {
      _Logger.trace("TrapHandler : " + e);
    }
  }

  /**
   * Overload without dispatchOnly; always records through _logger.logEvent.
   */
  void logEvent(SwitchIf<PKIf> sw, LogEventType type, Severity severity, String descr, String enclosure,
    Set<Integer> pgIds, long srcId)
  {
    logEvent(sw, type, severity, descr, enclosure, pgIds, srcId, false);
  }
  
  /**
   * Port-aware event that also carries an enclosure name; a null or empty enclosure leaves the
   * event's enclosure unset.
   */
  void logEvent(SwitchIf<PKIf> sw, LogEventType type, Severity severity, String descr, String enclosure,
    Set<Integer> pgIds, long srcId, boolean dispatchOnly)
  {
    LogEvent e = null;
    if (sw instanceof SwitchImpl)
    {
      e =
          new LogEvent(((SwitchImpl) sw).getFabric().getPK(), type, severity, "Trap "
              + sw.getName(), descr, ((SwitchImpl) sw).getFabric().getDBID(),
              ((SwitchImpl) sw).getDBID(), ((SwitchImpl) sw).getSwitchPK());
    }
    else
    {
      e = new LogEvent(type, severity, "Trap " + sw.getName(), descr, System
          .currentTimeMillis(), sw.getInetAddress(), 1);
    }
    e.setSrcId(srcId);
    // Add port & application group ids to an event
    e.set_pgGroupIds(pgIds); 
    
    if (enclosure != null && enclosure.length() != 0)
    {
        e.setEnclosure(enclosure);
    }
    if (dispatchOnly)
    {
      _logger.dispatchEvent(e);
    }
    else
    {
      _logger.logEvent(e);
    }

    if (SnmpTrapSession.isTrace())
    {
      _Logger.trace("TrapHandler : " + e);
    }
  }

  /**
   * Enclosure and port groups without a source port id; used by the FICON and IVR domain-conflict
   * handlers.
   */
  void logEvent(SwitchIf<PKIf> sw, LogEventType type, Severity severity, String descr, String enclosure,
    Set<Integer> pgids, boolean dispatchOnly)
  {
    LogEvent e = null;
    if (sw instanceof SwitchImpl)
    {
      e =
          new LogEvent(((SwitchImpl) sw).getFabric().getPK(), type, severity, "Trap "
              + sw.getName(), descr, ((SwitchImpl) sw).getFabric().getDBID(),
              ((SwitchImpl) sw).getDBID(), ((SwitchImpl) sw).getSwitchPK());
    }
    else
    {
        e = new LogEvent(type, severity, "Trap " + sw.getName(), descr, 
        System.currentTimeMillis(), sw.getInetAddress(), 1);
    }
   
    if (enclosure != null && enclosure.length() != 0)
    {
        e.setEnclosure(enclosure);
    }
    
    e.set_pgGroupIds(pgids);
           
    if (dispatchOnly)
    {
      _logger.dispatchEvent(e);
    }
    else
    {
      _logger.logEvent(e);
    }
    
    if (SnmpTrapSession.isTrace())
    {
      _Logger.trace("TrapHandler : " + e);
    }
  }

  /**
   * Builds a one-variable GET for the given column with the index appended, aimed at the switch's
   * address on port 161 with the peer timeout and no retries, so one lost reply falls back to the
   * computed slot.
   */
  private SnmpPDU buildPDU(SwitchIf<PKIf> _sw,int[] _entP,int index)
  {
    SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
    pdu.addVar(new SnmpOID(_entP, index));
    pdu.setAddress(_sw.getInetAddress());
    pdu.setTimeout(SnmpPeer._Timeout);
    pdu.setPort(161);
    pdu.setRetries(0);
    
    return pdu;      
  }    
  
  /**
   * Sends one SET that writes 1 to every object in _EnabledNotifies through the given peer. The
   * request is sent with a callback that does nothing, and any exception while sending is
   * swallowed, so the caller never learns whether the switch accepted it.
   */
  public static void enableTrapNotification(SnmpPeer peer)
  {
    SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
         new VarBindList(_EnabledNotifies.length));
    for (int i = 0; i < _EnabledNotifies.length; i++)
    {
      pdu.addVar(new SnmpOID(_EnabledNotifies[i]), new SnmpInt(1));
    }
    // flag to not auto complete set request
    pdu.setIgnoreSetCount(true);
    try
    {
      peer.send(pdu, new SnmpCallbackIf(){
        public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
        {
        }});
    }
    catch (Exception ex)
    {
    }
  }
}
