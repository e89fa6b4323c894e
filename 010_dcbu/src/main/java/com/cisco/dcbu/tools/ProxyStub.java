/*
 * Writes a text dump of synthetic SNMP agent data for a fibre-channel switch with a chosen number
 * of card slots, one line per object instance in the form name.instance type value, and ends the
 * file with #end. main opens the output file, loads MIB definitions through MibNode and calls
 * build with the card count. build records _numCards and indexes every String-returning method of
 * the class by name. It then walks a fixed sequence of scalar groups and tables, passing name
 * arrays and index arrays to createScalars, createTable and createIfTable. For each name, getValue
 * invokes the same-named method with the row index if one exists; otherwise it derives a value
 * from the MIB node's type, default value or enumeration. Per-port tables use a packed ifIndex
 * (TYPE1_IFINDEX plus card shifted left 19 plus port shifted left 12), which the per-object
 * methods decode again.
 */
package com.cisco.dcbu.tools;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpString;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class ProxyStub {
    /**
     * Base of every port ifIndex built here: the card goes into bits 19-23 and the port into bits
     * 12-18. For example, card 2 port 5 gives 16777216 + (2 << 19) + (5 << 12) = 17846272. Because
     * this base bit sits at bit 24, the decoders' masks 0x1F and 0x7F drop it after shifting.
     */
    static final int TYPE1_IFINDEX = 16777216;
    /**
     * Base of port-channel ifIndex values: portChannelIfIndex adds the channel number, so channel
     * 1 reports 67108865.
     */
    static final int CHANNEL_IFINDEX = 67108864;
    /**
     * Receives every generated line. main opens it before build runs, and every create method
     * prints to it, so none of them can run before main has set it.
     */
    static PrintStream _Out;
    /**
     * Row index handed to getters for scalar objects; createScalars writes the .0 instance suffix
     * itself rather than deriving it from this array.
     */
    static int[] _ScalarIndex = { 0 };
    static final int[] _CardTypes = { 2, 2, 2, 2, 4, 4, 2, 2, 2 };
    /**
     * Card count stored at the start of build. createIfTable, sysObjectID and
     * entPhysicalVendorType read it to decide which slots carry ports and which are supervisors.
     */
    static int _numCards;
    /**
     * Maps a method name to its Method, for every declared method whose return type is String,
     * filled by build. getValue looks MIB object names up here, so a getter only takes effect if
     * its name equals the object name exactly and it takes a single int[] argument.
     */
    static HashMap _Methods = new HashMap();
    /**
     * Scalar names, written in this order with instance .0. MibNode.get supplies each name's type,
     * so every name here and in the arrays below has to exist in the loaded MIB data; names
     * without a same-named getter get type-based defaults.
     */
    static String[] _System = { "sysDescr", "sysObjectID", "sysUpTime", "sysContact", "sysName", "sysLocation", "sysServices", "sysORUpTime", "fcTimerRatov", "fcTimerEdtov", "fcTimerFstov", "fcTimerDstov" };
    static String[] _SnmpStats = { "snmpInPkts", "snmpOutPkts", "snmpInTotalReqVars", "snmpInTotalSetVars", "snmpInGetRequests", "snmpInGetNexts", "snmpInSetRequests", "snmpInGetResponses", "snmpOutTraps", "snmpOutTooBigs", "snmpOutNoSuchNames", "snmpOutBadValues", "snmpOutGenErrs", "snmpInBadVersions", "snmpInBadCommunityNames", "snmpInBadCommunityUses", "snmpInASNParseErrs", "snmpInTooBigs", "snmpInNoSuchNames", "snmpInBadValues", "snmpInReadOnlys", "snmpInGenErrs", "snmpEnableAuthenTraps" };

    /**
     * Columns written once per port ifIndex through createIfTable. ifIndex, ifDescr, ifType,
     * ifMtu, ifSpeed, ifPhysAddress, ifAdminStatus and ifOperStatus have getters below; the
     * counters fall back to defaults.
     */
    static String[] _If = 
    { 
            "ifIndex", "ifDescr", "ifType", "ifMtu", "ifSpeed", "ifPhysAddress", "ifAdminStatus", "ifOperStatus", "ifLastChange", 
            "ifInOctets", "ifInUcastPkts", "ifInDiscards", "ifInErrors", "ifInUnknownProtos", 
            "ifOutOctets", "ifOutUcastPkts", "ifOutDiscards", "ifOutErrors" 
    };

    static String[] _IfX = 
    { 
        "ifName", "ifInMulticastPkts", "ifInBroadcastPkts", "ifOutMulticastPkts", "ifOutBroadcastPkts", 
        "ifHCInOctets", "ifHCInUcastPkts", "ifHCInMulticastPkts", "ifHCInBroadcastPkts", 
        "ifHCOutOctets", "ifHCOutUcastPkts", "ifHCOutMulticastPkts", "ifHCOutBroadcastPkts", 
        "ifLinkUpDownTrapEnable", "ifHighSpeed", "ifPromiscuousMode", "ifConnectorPresent", "ifAlias", "ifCounterDiscontinuityTime" 
    };

    /**
     * Entity columns written for the chassis, backplane, fan, both power supplies and each card.
     * entPhysicalDescr, entPhysicalClass and entPhysicalVendorType branch on the entity index.
     */
    static String[] _Ent = 
    { 
        "entPhysicalDescr", "entPhysicalVendorType", "entPhysicalContainedIn", "entPhysicalClass", "entPhysicalParentRelPos", 
        "entPhysicalName", "entPhysicalHardwareRev", "entPhysicalFirmwareRev", "entPhysicalSoftwareRev", "entPhysicalSerialNum", 
        "entPhysicalMfgName", "entPhysicalModelName", "entPhysicalAlias", "entPhysicalAssetID", "entPhysicalIsFRU" 
    };

    /**
     * Written only for card entities; its last three names also appear in _EntPower, which the
     * power supplies get instead.
     */
    static String[] _CefcModule = 
    { 
        "cefcModuleAdminStatus", "cefcModuleOperStatus", "cefcModuleResetReason", "cefcModuleStatusLastChangeTime"
        , "cefcFRUPowerAdminStatus", "cefcFRUPowerOperStatus", "cefcFRUCurrent"
    };

    static String[] _EntPower = 
    {   "cefcFRUPowerAdminStatus", "cefcFRUPowerOperStatus", "cefcFRUCurrent", "cefcPowerRedundancyMode", "cefcPowerUnits", 
        "cefcTotalAvailableCurrent", "cefcTotalDrawnCurrent", 
        "entSensorType", "entSensorScale", "entSensorPrecision", "entSensorValue", "entSensorStatus", "entSensorValueTimeStamp", "entSensorValueUpdateRate" 
    };

    static String[] _EntFan = 
    { 
        "andPhysEntFanOperStatus" 
    };

    /**
     * Written twice per power supply, with the two-part index {supply entity, 1 or 2}.
     */
    static String[] _EntSensorThreshold = 
    {
        "entSensorThresholdSeverity", "entSensorThresholdRelation", "entSensorThresholdValue", 
        "entSensorThresholdEvaluation", "entSensorThresholdNotificationEnable"
    };

    /**
     * Written for a single channel with index {1}; portChannelIfIndex turns that into
     * CHANNEL_IFINDEX + 1.
     */
    static String[] _PortChannel = 
    { 
        "portChannelIfIndex", "portChannelAdminChannelMode", "portChannelOperChannelMode", "portChannelAddType", "portChannelLastActionStatus", "portChannelLastActionStatusCause",
        "portChannelLastActionTime", "portChannelMemberList", "portChannelCreationTime", "portChannelRowStatus" 
    };

    static String[] _CcCopy = 
    { 
        "ccCopyIndex", "ccCopyProtocol", "ccCopySourceFileType", "ccCopyDestFileType", "ccCopyServerAddress", "ccCopyFileName", 
        "ccCopyUserName", "ccCopyUserPassword", "ccCopyNotificationOnCompletion", "ccCopyState", "ccCopyTimeStarted", 
        "ccCopyTimeCompleted", "ccCopyFailCause", "ccCopyEntryRowStatus" 
    };

    static String[] _CImage = 
    { 
            "ciscoImageIndex", "ciscoImageString" 
    };

    static String[] _IpStat = 
    { 
        "ipDefaultTTL", "ipInReceives", "ipInHdrErrors", "ipInAddrErrors", "ipForwDatagrams", "ipInUnknownProtos", "ipInDiscards", "ipInDelivers", 
        "ipOutRequests", "ipOutDiscards", "ipOutNoRoutes", "ipReasmTimeout", "ipReasmReqds", "ipReasmOKs", "ipReasmFails", 
        "ipFragOKs", "ipFragFails", "ipFragCreates" 
    };

    static String[] _IcmpStat = 
    { 
        "icmpInMsgs", "icmpInErrors", "icmpInDestUnreachs", "icmpInTimeExcds", "icmpInParmProbs", "icmpInSrcQuenchs", "icmpInRedirects", 
        "icmpInEchos", "icmpInEchoReps", "icmpInTimestamps", "icmpInTimestampReps", "icmpInAddrMasks", "icmpInAddrMaskReps", 
        "icmpOutMsgs", "icmpOutErrors", "icmpOutDestUnreachs", "icmpOutTimeExcds", "icmpOutParmProbs", "icmpOutSrcQuenchs", 
        "icmpOutRedirects", "icmpOutEchos", "icmpOutEchoReps", "icmpOutTimestamps", "icmpOutTimestampReps", 
        "icmpOutAddrMasks", "icmpOutAddrMaskReps" 
    };

    static String[] _Domain = 
    { 
        "dmConfigDomainId", "dmConfigDomainIdType", "dmEnable", "dmAutoReconfigure", "dmContiguousAllocation", 
        "dmPriority", "dmRestart", "dmFabricName", "dmPrincipalSwitchWwn", "dmLocalSwitchWwn", "dmAssignedAreaIdList",
        "dmFcIdsGranted", "dmFcIdsRecovered" 
    };

    static String[] _DomainArea = 
    { 
        "dmAreaAssignedPortIdList" 
    };

    static String[] _DomainDB =
    { "dmDatabaseSwitchWwn" };

    static String[] _DomainCache =
    { "dmFcIdCacheAreaIdPortId", "dmFcIdCachePortIds", "dmFcIdCacheAge" };

    /**
     * Written for one VSAN with index {1}, matching the vsanNumber value of 1 that build prints
     * just before it.
     */
    static String[] _Vsan = 
    { 
        "vsanName", "vsanMediaType", "vsanAdminState", "vsanMtu", "vsanInorderDelivery", "vsanRowStatus" 
    };

    static String[] _VsanIf = 
    { 
            "vsanIfVsan" 
    };

    /**
     * Written per port. Several getters decode the zero-based port from the ifIndex and split
     * ports into the bands 0-2, 3-7 and higher.
     */
    static String[] _FcIf = 
    {
        "fcIfWwn", "fcIfAdminMode", "fcIfOperMode", "fcIfAdminSpeed", "fcIfBeaconMode", "fcIfPortChannelIfIndex"
        , "fcIfOperStatusCause", "fcIfAdminTrunkMode", "fcIfOperTrunkMode"
        , "fcIfAllowedVsanList2k", "fcIfAllowedVsanList4k", "fcIfActiveVsanList2k", "fcIfActiveVsanList4k"
        , "fcIfBbCreditModel", "fcIfHoldTime", "fcIfTransmitterType", "fcIfConnectorType", "fcIfSerialNo", "fcIfRevision", "fcIfVendor"
    };

    /**
     * Written only for ports 3 through 7 of each port card, with the two-part index {ifIndex, 1}.
     */
    static String[] _FcFlogi = 
    {   "fcIfNxPortNodeName", "fcIfNxPortName", "fcIfNxPortAddress", "fcIfNxFcphVersionAgreed", "fcIfNxRxBbCredit", "fcIfNxTxBbCredit"
        , "fcIfNxClass2RxDataFieldSize", "fcIfNxClass3RxDataFieldSize", "fcIfNxCosSuppAgreed", "fcIfNxClass2SeqDelivAgreed", "fcIfNxClass3SeqDelivAgreed"
    };

    static String[] _FcCap =
    { "fcIfCapFcphVersionHigh", "fcIfCapFcphVersionLow", "fcIfCapBbCreditMax", "fcIfCapBbCreditMin", "fcIfCapRxDataFieldSizeMax"
        , "fcIfCapRxDataFieldSizeMin", "fcIfCapCos", "fcIfCapClass2SeqDeliv", "fcIfCapClass3SeqDeliv", "fcIfCapHoldTimeMax", "fcIfCapHoldTimeMin"
    };

    /**
     * Written only for ports 0 through 2 of each port card, with the ifIndex alone as the row
     * index.
     */
    static String[] _FcELP =
    { 
        "fcIfElpNbrNodeName", "fcIfElpNbrPortName", "fcIfElpRxBbCredit", "fcIfElpTxBbCredit", "fcIfElpCosSuppAgreed"
        , "fcIfElpClass2SeqDelivAgreed", "fcIfElpClass2RxDataFieldSize", "fcIfElpClass3SeqDelivAgreed"
        , "fcIfElpClass3RxDataFieldSize", "fcIfElpClassFXII", "fcIfElpClassFRxDataFieldSize", "fcIfElpClassFConcurrentSeq"
        , "fcIfElpClassFEndToEndCredit", "fcIfElpClassFOpenSeq" 
    };

    static String[] _FcStat = 
    {   "fcIfLinkFailures", "fcIfSyncLosses", "fcIfSigLosses", "fcIfPrimSeqProtoErrors", "fcIfInvalidTxWords", "fcIfInvalidCrcs"
        , "fcIfDelimiterErrors", "fcIfAddressIdErrors", "fcIfLinkResetIns", "fcIfLinkResetOuts", "fcIfOlsIns", "fcIfOlsOuts"
        , "fcIfRuntFramesIn", "fcIfJabberFramesIn", "fcIfTxWaitCount", "fcIfFramesTooLong", "fcIfFramesTooShort"
        , "fcIfLRRIn", "fcIfLRROut", "fcIfNOSIn", "fcIfNOSOut", "fcIfFragFrames", "fcIfEOFaFrames", "fcIfUnknownClassFrames"
        , "fcIf8b10bDisparityErrors", "fcIfFramesDiscard", "fcIfELPFailures", "fcIfBBCreditTransistionFromZero", "fcIfFramingErrorFrames", "fcIfEISLFramesDiscard"
    };

    static String[] _FcC2Stat =
    { 
        "fcIfC2InFrames", "fcIfC2OutFrames", "fcIfC2InOctets", "fcIfC2OutOctets", "fcIfC2Discards"
        , "fcIfC2FbsyFrames", "fcIfC2FrjtFrames", "fcIfC2PBSYFrames", "fcIfC2PRJTFrames" 
    };

    static String[] _FcC3Stat = 
    { 
        "fcIfC3InFrames", "fcIfC3OutFrames", "fcIfC3InOctets", "fcIfC3OutOctets", "fcIfC3Discards" 
    };

    static String[] _FcCfStat = 
    { 
        "fcIfCfInFrames", "fcIfCfOutFrames", "fcIfCfInOctets", "fcIfCfOutOctets", "fcIfCfDiscards" 
    };

    /**
     * Written with the four-part index {1, 1, j, i}. The getters use index[2] as a card number and
     * index[3] as a port number, and the parity of index[3] picks between HBA-style and disk-style
     * names.
     */
    static String[] _FcName = 
    {
        "fcNameServerPortName", "fcNameServerNodeName", "fcNameServerClassOfSvc", "fcNameServerNodeIpAddress"
        , "fcNameServerProcAssoc", "fcNameServerFC4Type", "fcNameServerPortType", "fcNameServerPortIpAddress"
        , "fcNameServerFabricPortName", "fcNameServerHardAddress", "fcNameServerSymbolicPortName"
        , "fcNameServerSymbolicNodeName", "fcNameServerFC4Features"
    };

    static String[] _FcNameStat = 
    {   "fcNameServerInGetReqs", "fcNameServerOutGetReqs", "fcNameServerInRegReqs", "fcNameServerInDeRegReqs"
        , "fcNameServerInRscns", "fcNameServerOutRscns", "fcNameServerRejects" 
    };

   static String[] _Fspf = 
   { 
        "fspfRegionId", "fspfDomainId", "fspfSpfDelay", "fspfSpfHoldTime", "fspfMinLsArrival", "fspfMinLsInterval"
        , "fspfLsRefreshTime", "fspfMaxAge", "fspfMaxAgeCount", "fspfSpfComputations", "fspfChecksumErrors", "fspfLsuRxPkts"
        , "fspfLsaRxPkts", "fspfLsuTxPkts", "fspfLsaTxPkts", "fspfHelloTxPkts", "fspfHelloRxPkts", "fspfRetransmittedLsuTxPkts"
        , "fspfErrorRxPkts", "fspfLsrs", "fspfCreateTime", "fspfAdminStatus", "fspfOperStatus", "fspfSetToDefault", "fspfRowStatus" 
    };

    /**
     * Index order is {1, ifIndex}, the reverse of the FLOGI rows; fspfIfNbrPortIndex reports
     * index[0], which here is always 1.
     */
    static String[] _FspfIf =
    { "fspfIfCost", "fspfIfHelloInterval", "fspfIfDeadInterval", "fspfIfRetransmitInterval", "fspfIfLsuRxPkts", "fspfIfLsaRxPkts", "fspfIfLsuTxPkts", "fspfIfLsaTxPkts"
        , "fspfIfHelloTxPkts", "fspfIfHelloRxPkts", "fspfIfRetransmittedLsuTxPkts", "fspfIfErrorRxPkts", "fspfIfInactivityExpirations"
        , "fspfIfNbrDomainId", "fspfIfNbrPortIndex", "fspfIfNbrState", "fspfIfAdminStatus", "fspfIfCreateTime", "fspfIfRowStatus"
    };

    static String[] _FspfLsr = 
    {   "fspfLsrAdvDomainId", "fspfLsrAge", "fspfLsrIncarnationNumber"
        , "fspfLsrCheckSum", "fspfLsrLinks"
    };

    static String[] _FspfLink =
    { "fspfLinkNbrDomainId", "fspfLinkPortIndex", "fspfLinkNbrPortIndex", "fspfLinkType", "fspfLinkCost"
    };

    static String[] _ZoneSet = 
    {   "zoneSetName", "zoneSetZoneList", "zoneSetRowStatus" };

    static String[] _Zone = 
    {   "zoneName", "zoneMemberList", "zoneAliasList", "zoneRowStatus"
    };

    static String[] _ZoneAlias = 
    {   "zoneAliasName", "zoneAliasMemberList", "zoneAliasRowStatus"
    };

    /**
     * Written with a four-part index. zoneMemberID branches on index[1], so the two member groups
     * build writes get different WWN patterns.
     */
    static String[] _ZoneMember = 
    { "zoneMemberFormat", "zoneMemberID"
        , "zoneMemberLunID", "zoneMemberRowStatus"
    };

    static String[] _ZoneScalar = 
    { 
        "zoneDefaultZoneBehaviour", "zoneServiceReqRejNotifyEnable", "zoneMergeSuccessNotifyEnable"
        , "zoneMergeFailureNotifyEnable", "zoneTotalGS3Rejects" 
    };

    static String[] _ZoneStats =
    { 
        "zoneTxMergeReqs", "zoneRxMergeAccepts", "zoneRxMergeReqs"
        , "zoneTxMergeAccepts", "zoneTxChangeReqs", "zoneRxChangeAccepts"
        , "zoneRxChangeReqs", "zoneTxChangeAccepts", "zoneRxGS3Reqs"
        , "zoneTxGS3Rejects"
    };

    static String[] _TcpConn = 
    { "tcpConnState" };

    static String[] _Tcp = 
    {   "tcpRtoAlgorithm", "tcpRtoMin", "tcpRtoMax", "tcpMaxConn", "tcpActiveOpens"
        , "tcpPassiveOpens", "tcpAttemptFails", "tcpEstabResets", "tcpCurrEstab"
        , "tcpInSegs", "tcpOutSegs", "tcpRetransSegs", "tcpInErrs", "tcpOutRsts" 
    };
    
    static String[] _Vrrp =
    {   "vrrpOperState", "vrrpOperAdminState", "vrrpOperPriority", "vrrpOperIpAddrCount", "vrrpOperMasterIpAddr", "vrrpOperPrimaryIpAddr"
        , "vrrpOperAuthType", "vrrpOperAuthKey", "vrrpOperAdvertisementInterval", "vrrpOperPreemptMode", "vrrpOperVirtualRouterUpTime"
        , "vrrpOperProtocol", "vrrpOperRowStatus", "vrrpStatsBecomeMaster", "vrrpStatsAdvertiseRcvd", "vrrpStatsAdvertiseIntervalErrors"
        , "vrrpStatsAuthFailures", "vrrpStatsIpTtlErrors", "vrrpStatsPriorityZeroPktsRcvd", "vrrpStatsPriorityZeroPktsSent"
        , "vrrpStatsInvalidTypePktsRcvd", "vrrpStatsAddressListErrors", "vrrpStatsInvalidAuthType", "vrrpStatsAuthTypeMismatch", "vrrpStatsPacketLengthErrors"
    };

    static String[] _VrrpScalars =
    {   "vrrpNotificationCntl", "vrrpRouterChecksumErrors", "vrrpRouterVersionErrors", "vrrpRouterVrIdErrors" };


    /**
     * One row per enumeration value of syslogMessageFacility, with index {1, value};
     * cpmProcessName maps the value back to its enum label.
     */
    static String[] _SysModule = { "cpmProcessName", "cpmProcessuSecs", "cpmProcessTimeCreated", "cpmProcExtMemAllocated"
                                    , "cpmProcExtMemFreed", "cpmProcExtInvoked", "cpmProcExtRuntime"
                                    , "cpmProcExtUtil5Sec", "cpmProcExtUtil1Min", "cpmProcExtUtil5Min", "cpmProcExtPriority" };

    static String[] _SysScalars = { "sysCPUUtilization", "sysMemoryUtilization", "crRadiusLoginAuthentication", "crRadiusDeadtime"
                                    , "crRadiusAuthKey", "crRadiusTimeout", "crRadiusRetransmits", "crRadiusServerTableMaxEntries"
                                    , "syslogConsoleEnable", "syslogConsoleMsgSeverity", "syslogLogFileName", "syslogLogFileMsgSeverity"
                                    , "syslogServerTableMaxEntries" };

    static String[] _SysRadius = { "crRadiusServerAuthPort", "crRadiusServerType" };

    static String[] _SysLog = { "syslogServerAddressType", "syslogServerAddress", "syslogServerMsgSeverity"
                                ,"syslogServerStatus" };

    static String[] _SysLogSeverity = { "syslogMessageSeverity" };
    
    static String[] _FcRouteEntry = {"fcRouteInterface", "fcRouteDomainId", "fcRouteMetric", "fcRouteType", "fcRoutePermanent" };
    
    static String[] _FcRouteScalar =
    {   "fcRouteLastChangeTime", "fcRoutePreference", "fcRouteVerifyAction", "fcRouteVerifyType"
        , "fcRouteVerifyModule", "fcRouteVerifyVsanID", "fcRouteVerifyRouteType"
        , "fcRouteVerifyResult", "fcRouteVerifyLock" 
    };
    
    static String[] _WwnM = { "wwnmSecondaryBaseMacAddress", "wwnmSecondaryMacAddressRange"
                                ,"wwnmType1MaxWwns", "wwnmType1AvailableWwns" 
                                ,"wwnmTypeOtherMaxWwns", "wwnmTypeOtherAvailableWwns" 
                            };

    static String[] _CallHome = { "callHomeEnable", "sysContactPhoneNumber"
                                ,"sysContactEmailAddress", "sysStreetAddress"
                                ,"callHomeCustomerId", "callHomeContractId", "callHomeSiteId", "callHomeDeviceServicePriority"
                                ,"callHomeEmailFrom", "callHomeEmailReplyTo", "callHomeEmailMsgDispNotification"
                                ,"callHomeSmtpServerAddrType", "callHomeSmtpServerAddr", "callHomeSmtpServerPort"
                                ,"callHomeLastAlertSent", "callHomeAlerts"
                                };

    static String[] _CallHomeProfile = { "callHomeDestProfileMsgFormat"
                                        , "callHomeDestProfileMaxMsgSize"
                                        , "callHomeDestProfileTrnsprtMthd"
                                        , "callHomeDestProfileStatus"
                                        };
    
    static String[] _CallHomeEmail = { "callHomeDestEmailAddress",
                                       "callHomeDestEmailAddressStatus"
                                     };

    /**
     * Entity indices of the fixed components. Card entities run upward from ENT_CARD1, one per
     * slot, so 13 cards end exactly at ENT_CARD13 = 34.
     */
    static final int ENT_CHASSIS = 1;
    static final int ENT_BACKPLANE = 21;
    static final int ENT_CARD1 = 22;
    static final int ENT_CARD13 = 34;
    static final int ENT_PS1 = 38;
    static final int ENT_PS2 = 39;
    static final int ENT_FAN = 40;

    /**
     * Enumeration of the syslogMessageFacility node, filled in build. It supplies row indices for
     * two tables and the labels read by cpmProcessName, so it must be set before the _SysModule
     * rows are written.
     */
    static MibEnum[] _Severity;

    public static void main( String[] argv )
    {
        try
        {
            // argv[0] is the output path. An optional argv[1] gives the card count (9 when
            // absent); a non-numeric value throws NumberFormatException, which the catch below
            // handles.
            _Out = new PrintStream( new FileOutputStream( argv[0] ) );

            // Loaded before build because every output line asks MibNode.get for the object's
            // type, and defaults also need the node's default value and enums.
            MibNode.load( "com/cisco/dcbu/dmdb/andiamo/mib.dat" );
            build( argv.length > 1 ? Integer.parseInt( argv[1] ) : 9 );
        }
        catch( Exception ex )
        {
            // Any failure is reported to stderr with its stack trace and stops generation, leaving
            // whatever lines were already written.
            System.err.println( ex );
            ex.printStackTrace();

            // wait needs the monitor of the object it is called on, hence the synchronized block.
            // Nothing in this class calls notify, so this is a pause of up to ten seconds before
            // main returns.
            synchronized( argv[0] )
            {
                try { argv[0].wait( 10000 ); }
                catch( InterruptedException e ) {}
            }
        }
    }

    static void build( int numCards )
    {
        // Must come first: createIfTable and several getters read _numCards while the rows below
        // are written.
        _numCards = numCards;
        // getDeclaredMethods returns static and non-public methods too. Helpers such as getRand
        // and getHBAWwn are also registered because they return String, but no name in the arrays
        // matches them.
        Method[] methods = ProxyStub.class.getDeclaredMethods();
        for( int i = 0 ; i < methods.length ; i++ )
            if( methods[i].getReturnType() == String.class )
                _Methods.put( methods[i].getName(), methods[i] );

        // Reused for many single-index tables. This is safe because createTable formats every line
        // of a row before the next assignment changes the array.
        int[] singleIndex = new int[1];
        
        // Output lines appear in exactly the order of these calls.
        createScalars( _System );
        createScalars( _SnmpStats );

        // User Accounts
        int[][] cmtyIndex = {   { 0x70, 0x75, 0x62, 0x6c, 0x69, 0x63 },
                                { 0x70, 0x72, 0x69, 0x76, 0x61, 0x74, 0x65 },
                                { 0x73, 0x65, 0x63, 0x72, 0x65, 0x74 } };
        String[] cmtyName = { "basic", "operator", "admin" };
        // Each community gets two lines, one per security-name object. The instance suffix is
        // built by SnmpOID.toString from that community's row of cmtyIndex, the type is 4, and the
        // value is the matching name from cmtyName.
        for( int i = 0 ; i < cmtyName.length ; i++ )
        {
            String oid = SnmpOID.toString( cmtyIndex[i] );
            _Out.println( "snmpCommunitySecurityName." + oid + " 4 " + cmtyName[i] );
            _Out.println( "usmUserSecurityName." + oid + " 4 " + cmtyName[i] );
        }

        // Chassis
        singleIndex[0] = ENT_CHASSIS;
        // The chassis, backplane and fan each get one entity row; the fan also gets the fan-status
        // table under the same index.
        createTable( _Ent, singleIndex );

        singleIndex[0] = ENT_BACKPLANE;
        createTable( _Ent, singleIndex );

        singleIndex[0] = ENT_FAN;
        createTable( _Ent, singleIndex );
        createTable( _EntFan, singleIndex );

        // Both power supplies (38 and 39) get entity and power rows plus two sensor-threshold rows
        // each, indexed {supply, 1} and {supply, 2}.
        for( int i = ENT_PS1 ; i <= ENT_PS2 ; i++ )
        {
            singleIndex[0] = i;
            createTable( _Ent, singleIndex );
            createTable( _EntPower, singleIndex );

            int[] sensor = new int[2];
            sensor[0] = i;
            for( int j = 1 ; j <= 2 ; j++ )
            {
                sensor[1] = j;
                createTable( _EntSensorThreshold, sensor );
            }
        }

        // Card entities run from ENT_CARD1 to ENT_CARD1 + numCards - 1; with 9 cards that is 22
        // through 30.
        for( int i = ENT_CARD1 ; i < ENT_CARD1 + numCards ; i++ )
        {
            singleIndex[0] = i;
            createTable( _Ent, singleIndex );
            createTable( _CefcModule, singleIndex );
        }

        // Scalars without a name array are printed inline with their SNMP type code; 67 is the
        // same timeticks code getValue handles.
        _Out.println( "entLastChangeTime.0 67 0" );

        // if table
        createIfTable( _If );
        createScalars( _IpStat );
        createScalars( _IcmpStat );
        createIfTable( _IfX );

        // Tcp conn
        int[] tcpConnIndex = new int [10];
        // The ten index elements follow the standard tcpConnTable layout of local address, local
        // port, remote address and remote port. Unset elements stay 0, so row i describes 10.0.0.i
        // port 100+i to 10.0.0.i port 1000+i, for i from 0 to 9.
        tcpConnIndex[5] = 10;
        tcpConnIndex[0] = 10;

        for( int i = 0 ; i < 10 ; i++ )
        {
            tcpConnIndex[8] = i;
            tcpConnIndex[3] = i;
            tcpConnIndex[4] = 100 + i;
            tcpConnIndex[9] = 1000 + i;
            createTable( _TcpConn, tcpConnIndex );
        }
        
        createScalars( _Tcp );

        // IP Forwarding
        _Out.println( "ipForwarding.0 2 1" );

        // port channels
        singleIndex[0] = 1;
        // A single port channel with index 1.
        createTable( _PortChannel, singleIndex );

        // ccCopy
        for( int i = 1 ; i <= 2 ; i++ )
        {
            singleIndex[0] = i;
            createTable( _CcCopy, singleIndex );
        }

        // Cisco Image
        for( int i = 1 ; i <= 2 ; i++ )
        {
            singleIndex[0] = i;
            createTable( _CImage, singleIndex );
        }

        // FCE information...
        _Out.println( "cffFcFeElementName.0 4 01:00:00:05:30:00:00:01" );

        // Same per-card port set as the ifTable rows, through the same card-count switch.
        createIfTable( _FcIf );
        // FLOGI rows use {ifIndex, 1} and FSPF interface rows use {1, ifIndex}; each loop below
        // overwrites only the ifIndex slot.
        int[] fc = new int[2]; fc[1] = 1;
        int[] fspf = new int[2]; fspf[0] = 1;

        // First of the two supervisor slots; the two loops below cover the cards before supSlot
        // and from supSlot + 2 on. 9 cards skip 4-5, 6 cards skip 2-3, 13 cards skip 6-7, and 2
        // cards use -1, so only card 1 is covered. These match createIfTable's card lists, so
        // these rows land on ports that have interface rows. Any other count keeps 4.
        int supSlot = 4;
        if( numCards == 6 )
            supSlot = 2;
        else if( numCards == 13 )
            supSlot = 6;
        else if( numCards == 2 )
            supSlot = -1;

        // For each port card: FLOGI rows for ports 3-7 and ELP and FSPF interface rows for ports
        // 0-2. These are the same bands for which fcIfOperMode reports 2 and 4.
        for( int c = 0 ; c < supSlot ; c++ )
        {
            for( int i = 3 ; i < 8 ; i++ )
            {
                // Example: c = 1, i = 3 gives 16777216 + 524288 + 12288 = 17313792.
                fc[0] = TYPE1_IFINDEX + ( c << 19 ) + ( i << 12 );
                createTable( _FcFlogi, fc );
            }

            for( int i = 0 ; i < 3 ; i++ )
            {
                singleIndex[0] = TYPE1_IFINDEX + ( c << 19 ) + ( i << 12 );
                createTable( _FcELP, singleIndex );
            }

            for( int i = 0 ; i < 3 ; i++ )
            {
                fspf[1] = TYPE1_IFINDEX + ( c << 19 ) + ( i << 12 );
                createTable( _FspfIf, fspf );
            }
        }

        // Cards after the supervisor pair. For 2 cards this runs only for c = 1, because supSlot +
        // 2 = 1.
        for( int c = supSlot + 2 ; c < numCards ; c++ )
        {
            for( int i = 3 ; i < 8 ; i++ )
            {
                fc[0] = TYPE1_IFINDEX + ( c << 19 ) + ( i << 12 );
                createTable( _FcFlogi, fc );
            }

            for( int i = 0 ; i < 3 ; i++ )
            {
                singleIndex[0] = TYPE1_IFINDEX + ( c << 19 ) + ( i << 12 );
                createTable( _FcELP, singleIndex );
            }

            for( int i = 0 ; i < 3 ; i++ )
            {
                fspf[1] = TYPE1_IFINDEX + ( c << 19 ) + ( i << 12 );
                createTable( _FspfIf, fspf );
            }
        }

        // Capability and per-class statistics tables, one row per port on every port card.
        createIfTable( _FcCap );
        createIfTable( _FcStat );
        createIfTable( _FcC2Stat );
        createIfTable( _FcC3Stat );
        createIfTable( _FcCfStat );

        // vsans
        _Out.println( "vsanNumber.0 2 1" );
        // Only one VSAN row, consistent with the vsanNumber value printed above.
        singleIndex[0] = 1; createTable( _Vsan, singleIndex );

        createIfTable( _VsanIf );

        // Domains
        singleIndex[0] = 1; createTable( _Domain, singleIndex );

        // Area rows use {1, 1} and {1, 2}. The same array then indexes the nine database rows {1,
        // 1}..{1, 9}, so dmDatabaseSwitchWwn always sees index[0] = 1.
        int[] domainArea = new int[2];
        domainArea[0] = 1;
        for( int i = 1 ; i <= 2 ; i++ )
        {
            domainArea[1] = i;
            createTable( _DomainArea, domainArea );
        }

        for( int i = 1 ; i < 10 ; i++ )
        {
            domainArea[1] = i;
            createTable( _DomainDB, domainArea );
        }

        _Out.println( "dmMaxFcIdCacheSize.0 2 0" );
        // Nine-element index with only the first two elements set: {1, i, 0, 0, 0, 0, 0, 0, 0},
        // for i from 1 to 9.
        int[] domainCache = new int[9]; domainCache[0] = 1;

        for( int i = 1 ; i < 10 ; i++ )
        {
            domainCache[1] = i;
            createTable( _DomainCache, domainCache  );
        }
        
        _Out.println( "dmReConfFabricChangeNotifyEnable.0 2 1" );

        // FSPF
        singleIndex[0] = 1; createTable( _Fspf, singleIndex );

        // Three LSR rows {1, i, 1}; fspfLsrAdvDomainId reports the middle element, so the
        // advertising domains are 1, 2 and 3.
        int[] fspfLsr = new int[3];
        fspfLsr[0] = 1; fspfLsr[2] = 1;
        for( int i = 1 ; i <= 3 ; i++ )
        {
            fspfLsr[1] = i;
            createTable( _FspfLsr, fspfLsr );
        }

        // Six link rows {1, i, 1, j}. fspfLinkNbrDomainId links domain i to i+1, wrapping 3 back
        // to 1, and the port indices come from j.
        int[] fspfLink = new int[4];
        fspfLink[0] = 1; fspfLink[2] = 1;
        for( int i = 1 ; i <= 3 ; i++ )
        {
            fspfLink[1] = i;
            for( int j = 1 ; j <= 2 ; j++ )
            {
                fspfLink[3] = j;
                createTable( _FspfLink, fspfLink );
            }
        }

        _Out.println( "fspfNbrStateChangeNotifyEnable.0 2 1" );

        // Fc Names:
        int[] fcName = new int[4];
        // Counts the rows written so that fcNameServerNumRows matches them: j takes 1-4 and 7-9
        // with five values of i each, so 7 × 5 = 35.
        int fcCount = 0;
        fcName[0] = 1; fcName[1] = 1;
        for( int j = 1 ; j <= 4 ; j++ )
        {
            fcName[2] = j;
            for( int i = 4 ; i <= 8 ; i++ )
            {
                fcName[3] = i;
                createTable( _FcName, fcName );
                fcCount++;
            }
        }

        for( int j = 7 ; j <= 9 ; j++ )
        {
            fcName[2] = j;
            for( int i = 4 ; i <= 8 ; i++ )
            {
                fcName[3] = i;
                createTable( _FcName, fcName );
                fcCount++;
            }
        }

        _Out.println( "fcNameServerNumRows.0 2 " + fcCount );
        // Written with instance 1 instead of .0, unlike the other inline scalars.
        _Out.println( "fcNameServerProxyPortName.1 4 00:00:00:00:00:00:00:00" );
        _Out.println( "fcNameServerTableLastChange.0 2 0" );
        singleIndex[0] = 1;
        createTable( _FcNameStat, singleIndex );

        // The count printed here equals the number of zone-set rows written next.
        _Out.println( "zoneSetNumber.0 2 2" );

        int[] zoneset = new int[2];
        zoneset[0] = 1;
        for( int i = 1 ; i <= 2 ; i++ )
        {
            zoneset[1] = i;
            createTable( _ZoneSet, zoneset );
        }

        singleIndex[0] = 1;

        _Out.println( "zoneNumber.0 2 6" );

        for( int i = 1 ; i <= 6 ; i++ )
        {
            // The zone-set index array is reused for the six zones {1, i}, so zone i's getters
            // read its number from index[1].
            zoneset[1] = i;
            createTable( _Zone, zoneset );
        }

        _Out.println( "zoneAliasNumber.0 2 2" );

        for( int i = 1 ; i <= 2 ; i++ )
        {
            zoneset[1] = i;
            createTable( _ZoneAlias, zoneset );
        }

        // 22 = 6 zones × 2 members in the first group plus 2 × 5 members in the second group
        // written below.
        _Out.println( "zoneMemberNumber.0 2 22" );

        int[] zoneMember = new int[4];
        zoneMember[0] = 1; zoneMember[1] = 1;
        // Member numbers run continuously across the first group, giving indices {1, 1, zone,
        // 1..12}.
        int zoneIndex = 1;
        for( int i = 1 ; i <= 6 ; i++ )
        {
            zoneMember[2] = i;
            for( int j = 1 ; j <= 2 ; j++ )
            {
                zoneMember[3] = zoneIndex++;
                createTable( _ZoneMember, zoneMember );
            }
        }

        // The second group has index[1] = 2, which selects the other branch of zoneMemberID;
        // numbering restarts at 1 and runs to 10.
        zoneMember[1] = 2;
        zoneIndex = 1;
        for( int i = 1 ; i <= 2 ; i++ )
        {
            zoneMember[2] = i;
            for( int j = 1 ; j <= 5 ; j++ )
            {
                zoneMember[3] = zoneIndex++;
                createTable( _ZoneMember, zoneMember );
            }
        }

        createScalars( _ZoneScalar );
        singleIndex[0] = 1;
        createTable( _ZoneStats, singleIndex ); 
        
        int[] vrrp = new int[2];
        // All four rows share this first index element and differ only in the second, 1 through 4.
        vrrp[0] = 0x108F000;
        for( int i = 1 ; i < 5 ; i++ )
        {
            vrrp[1] = i;
            createTable( _Vrrp, vrrp );
        }
        
        createScalars( _VrrpScalars );

        // Loaded here because both loops below use the numeric enum values as indices, and
        // cpmProcessName later reads the labels from this array.
        _Severity = MibNode.get( "syslogMessageFacility" ).getEnums();

        for( int i = 0 ; i < _Severity.length ; i++ )
        {
            // The row index is the enum's numeric value, not its position in the array.
            singleIndex[0] = _Severity[i].getValue();
            createTable( _SysLogSeverity, singleIndex );
        }

        createScalars( _SysScalars );

        int[] sysModuleIndex = new int[2];
        sysModuleIndex[0] = 1;
        for( int i = 0 ; i < _Severity.length ; i++ )
        {
            sysModuleIndex[1] = _Severity[i].getValue();
            createTable( _SysModule, sysModuleIndex );
        }

        int[] radiusIndex = new int[5];
        // Two RADIUS rows {1, 127, 0, 0, i} for i = 0 and 1; crRadiusServerType reads the last
        // element.
        radiusIndex[0] = 1; radiusIndex[1] = 127;
        for( int i = 0 ; i < 2 ; i++ )
        {
            radiusIndex[4] = i;
            createTable( _SysRadius, radiusIndex );
        }
        
        // Wwn Management
        createScalars(_WwnM);
        
        // Fc Routes
        createScalars( _FcRouteScalar );
        int[] fcRouteIndex = new int[7];
        // Sixteen route rows {1, i, 0, 0, 255, 0, 0}. fcRouteDomainId reports i, and
        // fcRouteInterface switches interface at i = 8.
        fcRouteIndex[0] = 1; fcRouteIndex[4] = 255;
        for( int i = 1 ; i <= 16 ; i++ )
        {
            fcRouteIndex[1] = i;
            createTable( _FcRouteEntry, fcRouteIndex );
        }
        
        // Call-home 
        createScalars( _CallHome );
        // Each profile is keyed by a list of values that createTable turns into an OID suffix,
        // just like numeric indices.
        int[][] callHomeIndex = { { 0x74, 0x65, 0x73, 0x74 }, { 0x70, 0x61, 0x67, 0x65, 0x72 } };
        
        createTable( _CallHomeProfile, callHomeIndex[0] );
        createTable( _CallHomeProfile, callHomeIndex[1] );
        
        // The email row's index repeats the four values of the first profile index followed by 1.
        int[] callHomeEmailIndex = { 0x74, 0x65, 0x73, 0x74,
		                             1 };
	    createTable( _CallHomeEmail, callHomeEmailIndex );
	                     
        // Terminator line printed after every table and scalar.
        _Out.println( "#end" );
    }

    static void createIfTable( String[] vars )
    {
        // No default branch: any card count other than 2, 6, 9 or 13 writes no per-port rows,
        // although build still writes FLOGI, ELP and FSPF rows for such counts.
        switch( _numCards )
        {
        case 2:
            // With two cards, only card 1 carries ports; card 0 is the slot that
            // entPhysicalVendorType reports as the supervisor.
            createIfTable( vars, 1 );
            break;

        case 6:
            // Slots 2 and 3 are skipped here, matching supSlot = 2 in build.
            createIfTable( vars, 0 );
            createIfTable( vars, 1 );
            createIfTable( vars, 4 );
            createIfTable( vars, 5 );
            break;

        // 4, 5 are sup
        case 9:
            for( int i = 0 ; i < 4 ; i++ ) createIfTable( vars, i );
            for( int i = 6 ; i < 9 ; i++ ) createIfTable( vars, i );
            break;

        // 6, 7 are sup
        case 13:
            for( int i = 0 ; i < 6 ; i++ ) createIfTable( vars, i );
            for( int i = 8 ; i < 13 ; i++ ) createIfTable( vars, i );
            break;
        }
    }

    /**
     * Writes one row per port for a single card, each indexed by that port's packed ifIndex alone.
     */
    static void createIfTable( String[] vars, int cardNo )
    {
        // 32 ports per card
        int[] singleIndex = new int[1];

        for( int i = 0 ; i < 32 ; i++ )
        {
            // Ports 0-31 fit the 7-bit port field. For example, cardNo 0, port 31 gives 16777216 +
            // 126976 = 16904192, which ifName reports as "fc 1/32".
            singleIndex[0] = TYPE1_IFINDEX + ( cardNo << 19 ) + ( i << 12 );
            createTable( vars, singleIndex );
        }
    }

    /**
     * The instance suffix is built once from the whole index array. Each name then gets one line
     * with its MIB type code and a value computed from that same index.
     */
    static void createTable( String[] vars, int[] index )
    {
        String instance = SnmpOID.toString( index );
        for( int i = 0 ; i < vars.length ; i++ )
            _Out.println( vars[i] + "." + instance + " " + 
                    Integer.toString( MibNode.get( vars[i] ).getType() ) + " " + getValue( index, vars[i] ) );
    }

    /**
     * Scalars always get the literal .0 suffix and pass _ScalarIndex to any getter, so scalar
     * getters must not read past index[0].
     */
    static void createScalars( String[] vars )
    {
        for( int i = 0 ; i < vars.length ; i++ )
            _Out.println( vars[i] + ".0 " + Integer.toString( MibNode.get( vars[i] ).getType() ) + " " + getValue( _ScalarIndex, vars[i] ) );
    }

    /**
     * Getter lookup goes through _Methods, which build fills. If no getter matches, or the getter
     * throws, the value comes from the MIB node instead, so every name still produces a line.
     */
    static String getValue( int[] index, String v )
    {
        Method m = (Method)_Methods.get( v );
        if( m != null )
        {
            try
            {
                Object args[] = new Object[1];
                args[0] = index;
                // All getters are static, so the receiver argument is ignored. The one-element
                // args array carries the int[] row index as the single parameter.
                return (String)(m.invoke( ProxyStub.class, args ));
            }
            catch( InvocationTargetException ex )
            {
                // InvocationTargetException wraps whatever the getter threw; the wrapped cause is
                // reported so the log names the real error.
                Exception realEx = (Exception)ex.getTargetException();
                System.err.println( v + " getValue: " + realEx );
            }
            catch( Exception ex ) { System.err.println( v + " getValue: " + ex ); }
        }

        // Default value by SNMP type: 4 string, 2 integer, 66 gauge, 64 ip address, 67 timeticks
        MibNode n = MibNode.get( v );
        int t = MibNode.get( v ).getType();

        // A lone quote mark: string values from getters start with this same marker, so here
        // nothing follows it.
        if( t == 4 ) return "\"";
        else if( t == 2 || t == 66 )
        {
            // -1 from getDefVal means the node has no default. Otherwise an integer or gauge takes
            // its MIB default, or failing that the value of its first enumeration entry.
            if( n.getDefVal() != -1 ) return Integer.toString( n.getDefVal() );
            else
            {
                MibEnum[] me = MibNode.get( v ).getEnums();
                // An integer or gauge with neither a default nor enumerations drops through to the
                // final "0".
                if( me != null ) return Integer.toString( me[0].getValue() );
            }
        }
        else if( t == 64 ) return "0.0.0.0";
        else if( t == 67 ) return "100";

        // Counters, unlisted types and the integer cases above that found nothing all become "0".
        return "0";
    }

    // Specifics
    // System
    static String sysDescr( int[] index ){ return "\"Andiamo 9500 Fiber Channel Switch. Version 1, Build 0"; }
    /**
     * 9 cards, like any unlisted count, uses the final value. These are the ids that DmId.get maps
     * to System9216, System9506, System9509 and System9513.
     */
    static String sysObjectID( int[] index )
    { 
        switch( _numCards )
        {
        case 2:
            return ".1.3.6.1.4.1.9.12.3.1.3.380";

        case 6:
            return ".1.3.6.1.4.1.9.12.3.1.3.375";

        case 9:
            break;

        case 13:
            return ".1.3.6.1.4.1.9.12.3.1.3.377";
        }

        return ".1.3.6.1.4.1.9.12.3.1.3.376";
    }

    // If
    static String ifIndex( int[] index )
    { return Integer.toString( index[0] ); }

    /**
     * Same text as ifName, so descriptions and names of each port always agree.
     */
    static String ifDescr( int[] index )
    { return ifName( index ); }

    /**
     * Decodes the packed ifIndex into one-based card and port numbers. For example, 17846272 >> 19
     * = 34, and 34 & 0x1F = 2, giving card 3; (17846272 >> 12) & 0x7F = 5, giving port 6; the
     * result is "fc 3/6".
     */
    static String ifName( int[] index )
    {
        int card = ( ( index[0] >> 19 ) & 0x1F )+ 1;
        int port = ( ( index[0] >> 12 ) & 0x7F ) + 1;
        return "\"fc " + card + "/" + port;
    }

    static String ifType( int[] index )
    { return Integer.toString( 56 ); }                //fibre-channel

    /**
     * Also returned for the class 2 and class 3 receive data field sizes below, so those three
     * values always match.
     */
    static  String ifMtu( int[] index )
    { return Integer.toString( 2012 ); }

    static String fcIfNxClass2RxDataFieldSize( int[] index )
    {  return ifMtu( index ); }

    static String fcIfNxClass3RxDataFieldSize( int[] index )
    {  return ifMtu( index ); }

    /**
     * Reuses the port WWN as the physical address.
     */
    static String ifPhysAddress( int[] index )
    { return fcIfWwn( index ); }

    /**
     * 1,000,000,000 bits per second; ifHighSpeed's 1000 counts in millions of bits per second, so
     * both describe the same rate.
     */
    static String ifSpeed( int[] index )
    {  return Integer.toString( 1000000000 ); }

    static String ifHighSpeed( int[] index )
    {  return Integer.toString( 1000 ); }

    // Name server ports
    static String fcNameServerPortName( int[] index )
    {  return ( index[3] % 2 == 0 ) ?
            getHBAWwn( index[2], index[3], false ) :
                getDiskWwn( index[2], index[3], false ); }

    static String fcNameServerNodeIpAddress( int[] index )
    {
        int[] ip = { 10, 0, 0, index[3] };
        return SnmpString.toHexString( ip, 0, ip.length, true );
    }

    /**
     * Fixed capability values; the other capability columns take MIB defaults.
     */
    static String fcIfCapFcphVersionLow( int[] index ){ return "1"; }
    static String fcIfCapFcphVersionHigh( int[] index ){ return "2"; }
    static String fcIfCapBbCreditMax( int[] index ){ return "12"; }
    static String fcIfCapRxDataFieldSizeMax( int[] index ){ return "1024"; }
    static String fcIfCapHoldTimeMax( int[] index ){ return "100"; }

    /**
     * Same HBA/disk choice as fcNameServerPortName but with isNode true, which sets the first of
     * the three trailing bytes to 1, so node and port names differ.
     */
    static String fcNameServerNodeName( int[] index )
    {  return ( index[3] % 2 == 0 ) ?
            getHBAWwn( index[2], index[3], true ) :
                getDiskWwn( index[2], index[3], true ); }

    /**
     * Decodes the same one-based card and port as ifName. An even port gives an HBA-style name and
     * an odd port a disk-style name; for example, zero-based port 3 becomes port 4 and so an HBA
     * name.
     */
    static String fcIfNxPortNodeName( int[] index )
    {  int port = ( ( index[0] >> 12 ) & 0x7F ) + 1;
    int card = ( ( index[0] >> 19 ) & 0x1F )+ 1;
    return ( port % 2 == 0 ) ?
            getHBAWwn( card, port, true ) :
                getDiskWwn( card, port, true ); }

    /**
     * Returns the node-name text unchanged, so both columns of a FLOGI row carry the same value.
     */
    static String fcIfNxPortName( int[] index )
    {  return fcIfNxPortNodeName( index ); }

    /**
     * Three address bytes: 1, the one-based card and the one-based port. For example, card 0 port
     * 3 yields the bytes 1, 1, 4.
     */
    static String fcIfNxPortAddress( int[] index )
    {
        int[] fcId = new int[3];
        fcId[0] = 1;
        fcId[1] = ( ( index[0] >> 19 ) & 0x1F )+ 1;
        fcId[2] = ( ( index[0] >> 12 ) & 0x7F ) + 1;
        return SnmpString.toHexString( fcId, 0, 3, true );
    }

    static String fcIfNxCosSuppAgreed( int[] index ){ return "08:00"; }

    static String fcNameServerClassOfSvc( int[] index )
    { return "0d:00"; }

    static String fcNameServerProcAssoc( int[] index )
    { return "ff:ff:ff:ff:ff:ff:ff:ff"; }

    static String fcNameServerPortType( int[] index )
    { return "2"; }

    /**
     * Six fixed leading bytes followed by index[2] and index[3], so each name-server row {1, 1, j,
     * i} gets its own fabric port name ending in j and i.
     */
    static String fcNameServerFabricPortName( int[] index )
    {
        int[] wwn = new int[8];
        wwn[0] = 0x50;
        wwn[1] = 0x05;
        wwn[2] = 0x30;
        wwn[3] = 0x00;
        wwn[4] = 0x00;
        wwn[5] = 0x00;
        wwn[6] = index[2];
        wwn[7] = index[3];
        return SnmpString.toHexString( wwn, 0, wwn.length, true );
    }

    static String fcNameServerHardAddress( int[] index )
    { return "00:00:00"; }

    /**
     * Even index[3] rows get the bare string marker and odd rows the two-byte value, following the
     * same parity as the HBA/disk choice.
     */
    static String fcNameServerFC4Type( int[] index )
    { return ( index[3] % 2 == 0 ) ? "\"" : "00:01"; }

    // Domain info
    static String dmAssignedAreaIdList( int[] index )
    { return "17:2d:38:eb"; }

    static String dmAreaAssignedPortIdList( int[] index )
    { return "17:2d:38:eb"; }

    /**
     * Uses only index[0] of the row index.
     */
    static String dmDatabaseSwitchWwn( int[] index )
    {  return getSwitchWwn( index ); }

    /**
     * Appends index[0] in decimal, so VSAN 1 becomes "Vsan1".
     */
    static String vsanName( int[] index )
    { return "Vsan" + index[0]; }

    // FSPF
    static String fspfIfNbrPortIndex( int[] index )
    { return Integer.toString( index[0] ); }

    /**
     * index[1] is the LSR row number, 1 through 3.
     */
    static String fspfLsrAdvDomainId( int[] index )
    { return Integer.toString( index[1] ); }

    static String fspfLsrLinks( int[] index ){ return "2"; }
    /**
     * Random on each run, so repeated dumps differ here and in fspfLsrCheckSum and fspfLinkCost.
     */
    static String fspfLsrAge( int[] index ){ return getRand( 10 ); }
    static String fspfLsrIncarnationNumber( int[] index ){ return "1"; }
    static String fspfLsrCheckSum( int[] index ){ return getRand( 1000 ); }

    /**
     * Links domains in a ring: index[1] = 1 gives 2, 2 gives 3, and 3 gives 4, which wraps to 1.
     */
    static String fspfLinkNbrDomainId( int[] index )
    { 
        int nd = index[1] + 1;
        if( nd == 4 ) nd = 1;
        return Integer.toString( nd );
    }

    /**
     * Same layout as TYPE1_IFINDEX with card 0: j = 1 gives 16781312, port 1 of card 0. The
     * neighbour port index below uses the identical formula.
     */
    static String fspfLinkPortIndex( int[] index )
    { return Integer.toString( 0x1000000 + ( index[3] << 12 ) ); }

    static String fspfLinkNbrPortIndex( int[] index )
    {  return Integer.toString( 0x1000000 + ( index[3] << 12 ) ); }

    static String fspfLinkCost( int[] index )
    { return getRand( 10 ); }

    // Zoning
    static String zoneSetName( int[] index ){ return "ZoneSet" + index[1]; }

    static String zoneSetZoneList( int[] index )
    {  return ( index[1] == 1 ) ?
            "e0:00" : "1c:00"; }

    static String zoneSetAdminStatus( int[] index )
    {  return index[1] == 1 ? "1" : "2"; }

    static String zoneSetOperStatus( int[] index )
    { return index[1] == 1 ? "1" : "2"; }

    static String zoneAliasName( int[] index )
    { return "Alias" + index[1]; }

    static String zoneName( int[] index )
    { return "Zone" + index[1]; }

    /**
     * index[1] is the zone number from {1, i}. Zone i sets bit positions 2i-1 and 2i, so zone 1
     * uses 1 and 2 and zone 6 uses 11 and 12, all within the 4-byte buffer.
     */
    static String zoneMemberList( int[] index )
    {
        byte[] b = new byte[4];
        int j = index[1] * 2 - 1;
        SnmpString.setBit( b, j );
        SnmpString.setBit( b, j+1 );

        return SnmpString.toHexString( b );
    }

    static String zoneMemberFormat( int[] index )
    { return "1"; }

    /**
     * Group 2 rows: id = index[3] % 6 + 2, and an even index[2] chooses HBA. For example, {1, 2,
     * 1, 3} gives id 5 and a disk name. Other rows: id = index[3] % 8, with an even index[3]
     * choosing HBA; for example, {1, 1, 2, 4} gives HBA card 1 port 4, and index[3] = 8 gives port
     * 0.
     */
    static String zoneMemberID( int[] index )
    {
        if( index[1] == 2 )
        {
            int id = ( index[3] % 6 ) + 2;
            return ( index[2] % 2 == 0 ) ?
                    getHBAWwn( 1, id, false ) :
                        getDiskWwn( 1, id, false );
        }
        else
        {
            int id = ( index[3] % 8 );
            return ( index[3] % 2 == 0 ) ?
                    getHBAWwn( 1, id, false ) :
                        getDiskWwn( 1, id, false );
        }
    }

    /**
     * The last two bytes are the zero-based card and port, unlike the one-based numbers in ifName.
     * For example, card 2 port 5 ends in bytes 2 and 5.
     */
    static String fcIfWwn( int[] index )
    { int[] wwn = new int[8];
        wwn[0] = 0x50;
        wwn[1] = 0x05;
        wwn[2] = 0x30;
        wwn[3] = 0x00;
        wwn[4] = 0x00;
        wwn[5] = 0x00;
        wwn[6] = ( index[0] >> 19 ) & 0x1F;
        wwn[7] = ( index[0] >> 12 ) & 0x7F;
        return SnmpString.toHexString( wwn, 0, wwn.length, true );
    }

    /**
     * Zero-based port: ports 0-7 and port 15 are admin up (1); all others are down (2).
     */
    static String ifAdminStatus( int[] index )
    { int port = ( index[0] >> 12 ) & 0x7F;
    if( port == 15 )
        return "1";
    else if( port <= 7 )
        return "1";
    else
        return "2";
    }

    /**
     * Only ports 0-7 are operationally up, so port 15 is admin up but operationally down, and
     * fcIfOperStatusCause gives it a per-card cause.
     */
    static String ifOperStatus( int[] index )
    { int port = ( index[0] >> 12 ) & 0x7F;
    if( port <= 7 )
        return "1";
    else
        return "2";
    }

    /**
     * Three bands by zero-based port: 0-2 return 4, 3-7 return 2, and the rest return 1. These are
     * the ports that build gives ELP/FSPF rows and FLOGI rows respectively.
     */
    static String fcIfOperMode( int[] index )
    { int port = ( index[0] >> 12 ) & 0x7F;
    if( port <= 2 )
        return "4";
    else if( port <= 7 )
        return "2";
    else
        return "1";
    }

    /**
     * Ports 0-2, the ELP ports, return 2 and all others 1; the operational trunk mode below uses
     * the same split.
     */
    static String fcIfAdminTrunkMode( int[] index )
    {
        if( ( ( index[0] >> 12 ) & 0x7F ) < 3 )
            return "2";
        else
            return "1";
    }

    static String fcIfOperTrunkMode( int[] index )
    {
        if( ( ( index[0] >> 12 ) & 0x7F ) < 3 )
            return "2";
        else
            return "1";
    }

    /**
     * Port 15 reports the zero-based card number plus 2, so card 3 gives "5". Every other port,
     * whichever branch it takes, gets "1".
     */
    static String fcIfOperStatusCause( int[] index )
    {
        int port = ( index[0] >> 12 ) & 0x7F;
        if( port == 15 )
        {
            int error = ( ( ( index[0] >> 19 ) & 0x1F ) + 2 );
            return Integer.toString( error );
        }
        else if( port <= 8 )
            return "1";
        else
            return "1";
    }

    static String fcIfAdminSpeed( int[] index )
    { return "1"; }

    static String fcIfBeaconMode( int[] index )
    { return "1"; }

    /**
     * Only ports 0 and 1 of card 0 report a channel ifIndex, the value of CHANNEL_IFINDEX itself;
     * every other port reports 0.
     */
    static String fcIfPortChannelIfIndex( int[] index )
    {
        if( ( ( index[0] >> 19 ) & 0x1F ) == 0 &&
                ( ( ( index[0] >> 12 ) & 0x7F ) < 2 ) )
            return "67108864";
        else 
            return "0";
    }

    static String fcIfIcpIsolationCause( int[] index )
    { return "1"; }

    static String fcIfFcphVersionHigh( int[] index )
    { return "2"; }

    static String fcIfFcphVersionLow( int[] index )
    { return "2"; }

    static String fcIfInBbCredit( int[] index )
    { return "1"; }

    static String fcIfBbCreditAvailable( int[] index )
    { return "1"; }

    static String fcIfBbCreditModel( int[] index )
    { return "1"; }

    /**
     * Timer values are scalars listed in _System, so they are called with _ScalarIndex.
     */
    static String fcTimerRatov( int[] index ){ return "50"; }
    static String fcTimerEdtov( int[] index ){ return "50"; }
    static String fcTimerFstov( int[] index ){ return "100"; }
    static String fcTimerDstov( int[] index ){ return "100"; }

    static String fcIfHoldTime( int[] index )
    { return "200"; }

    static String fcIfClass2SeqDeliv( int[] index )
    { return "1"; }

    static String fcIfClass3SeqDeliv( int[] index )
    { return "1"; }

    static String fcIfTransmitterType( int[] index )
    { return "3"; }

    static String fcIfConnectorType( int[] index )
    { return "6"; }

    /**
     * Uses the quote marker followed by the decimal ifIndex, so every port gets a distinct serial.
     */
    static String fcIfSerialNo( int[] index )
    { return "\"" + index[0]; }

    static String fcIfRevision( int[] index )
    { return "\"0.1"; }

    static String fcIfVendor( int[] index )
    { return "\"QLogic"; }


    static String fcIfElpCosSuppAgreed( int[] index ){ return "0d:00"; }
    static String fcIfCapCos( int[] index ){ return "0d:00"; }
    static String fcIfElpRxBbCredit( int[] index ){ return "16"; }
    static String fcIfElpTxBbCredit( int[] index ){ return "16"; }
    static String fcIfElpClass2SeqDelivAgreed( int[] index ){ return "1024"; }
    static String fcIfElpClass3SeqDelivAgreed( int[] index ){ return "1024"; }
    static String fcIfElpClassFRxDataFieldSize( int[] index ){ return "1024"; }
    static String fcIfElpClassFConcurrentSeq( int[] index ){ return "1"; }
    static String fcIfElpClassFEndToEndCredit( int[] index ){ return "1"; }
    static String fcIfElpClassFOpenSeq( int[] index ){ return "1"; }

    /**
     * Both neighbour names come from getSwitchWwn on the ELP row's ifIndex, so they are equal.
     */
    static String fcIfElpNbrNodeName( int[] index )
    { return getSwitchWwn( index ); }

    static String fcIfElpNbrPortName( int[] index )
    { return getSwitchWwn( index ); }


    // Entity
    static String entPhysicalDescr( int[] index )
    {
        // Anything not listed, including the chassis and every card entity, falls to the default
        // module description.
        switch( index[0] )
        {
        case ENT_BACKPLANE: return "\"Andiamo 9500 Backplane";
        case ENT_PS1: return "\"AC1360W power supply";
        case ENT_PS2: return "\"DC1360W power supply";
        case ENT_FAN: return "\"Fan";
        default: return "\"Andiamo 9500 Module";
        }
    }

    /**
     * Supervisor slots per card count: 2 cards: slot 0; 6: slots 2-3; 9: slots 4-5; 13: slots 6-7.
     * Entities outside 22-34 get the chassis-level value. Cards are the supervisor and the 32-port
     * module of FRUConstants (DS_X9530_SF1_K9, DS_X9032).
     */
    static String entPhysicalVendorType( int[] index )
    {
        if( index[0] >= ENT_CARD1 && index[0] <= ENT_CARD13 )
        {
            // Zero-based slot within the card range. For example, with 9 cards, entity 26 gives
            // slot 4 and the supervisor value, while entity 27 gives slot 5 and also the
            // supervisor value.
            int slot = index[0] - ENT_CARD1;
            switch( _numCards )
            {
            case 2:
                if( slot == 0 )
                    return "1.3.6.1.4.1.9.12.3.1.9.53.1";
                break;

            case 6:
                if( slot == 2 || slot == 3 )
                    return "1.3.6.1.4.1.9.12.3.1.9.53.1";
                break;

            case 9:
                if( slot >= 4 && slot <= 5 )
                    return "1.3.6.1.4.1.9.12.3.1.9.53.1";
                break;

            case 13:
                if( slot >= 6 && slot <= 7 )
                    return "1.3.6.1.4.1.9.12.3.1.9.53.1";
                break;
            }

            return "1.3.6.1.4.1.9.12.3.1.9.53.4";
        }
        return "1.3.6.1.4.1.9524.1";
    }

    static String entPhysicalContainedIn( int[] index ){ return "1"; }

    /**
     * Values follow the ENTITY-MIB PhysicalClass numbering: 4 backplane, 6 power supply, 7 fan, 9
     * module. The chassis index also takes the default 9.
     */
    static String entPhysicalClass( int[] index )
    {
        switch( index[0] )
        {
        case ENT_PS1:
        case ENT_PS2: return "6";
        case ENT_FAN: return "7";
        case ENT_BACKPLANE: return "4";
        default: return "9";
        }
    }

    /**
     * Mirrors entPhysicalDescr, so name and description never differ.
     */
    static String entPhysicalName( int[] index ){  return entPhysicalDescr( index ); }
    static String entPhysicalHardwareRev( int[] index ){  return "\"1.0"; }
    static String entPhysicalFirmwareRev( int[] index ){  return "\"1.0"; }
    static String entPhysicalSoftwareRev( int[] index ){  return "\"1.0"; }
    static String entPhysicalMfgName( int[] index ){  return "\"Cisco"; }
    static String entPhysicalModelName( int[] index ){  return "\"Andiamo 9500"; }
    static String cefcPowerUnits( int[] index ){  return "\"MilliAmps @ 42V"; }

    static String entSensorThresholdSeverity( int[] index ){  return "10"; }
    static String entSensorThresholdRelation( int[] index ){  return "1"; }

    static String ciscoImageString( int[] index )
    {   return "SoftwareImage V" + index[0]; }

    /**
     * Every card reports operational status 2; the FRU power status below is fixed the same way.
     */
    static String cefcModuleOperStatus( int[] index )
    {
        return "2";
    }

    static String cefcFRUPowerOperStatus( int[] index )
    {
        return "2";
    }
    
    /**
     * Adds the channel index to the port-channel base; index {1} yields 67108865.
     */
    static String portChannelIfIndex( int[] index )
    {
        return Integer.toString( CHANNEL_IFINDEX + index[0] );
    }
    
    static String portChannelMemberList( int[] index )
    {
        return "01:00:00:00:01:00:10:00";
    }
    
    /**
     * Linear search of _Severity for the enum whose numeric value equals index[1]. Since build
     * writes these rows from that same array, a match is always found for them; the fallback
     * literal covers any other index.
     */
    static String cpmProcessName( int[] index )
    {
        int id = index[1];
        for( int i = 0 ; i < _Severity.length ; i++ )
        {
            if( _Severity[i].getValue() == id )
            return _Severity[i].getLabel();
        }
        
        return "huh?";
    }
    
    /**
     * index[4] is 0 or 1 in build, so row 1 reports 1 and row 0 reports 2.
     */
    static String crRadiusServerType( int[] index )
    {
        return index[4] == 1 ? "1" : "2";
    }
    
    /**
     * Every facility row gets the same severity.
     */
    static String syslogMessageSeverity( int[] index )
    {
        return "4";
    }

    /**
     * Reports index[1], so route rows 1-16 name domains 1-16.
     */
    static String fcRouteDomainId( int[] index )
    {
        return Integer.toString( index[1] );
    }
    
    /**
     * index[1] / 8 is 0 for rows 1-7, which use card 0 port 0 (TYPE1_IFINDEX); rows 8-16 use card
     * 0 port 1 (16781312).
     */
    static String fcRouteInterface( int[] index )
    {
        return index[1] / 8 == 0 ? "16777216" : "16781312";
    }
    
    /**
     * Truncates n times a value in [0, 1), giving a decimal integer from 0 to n-1; getRand(10)
     * yields 0 through 9.
     */
    static String getRand( int n )
    { return Integer.toString( (int)( ( n * Math.random() ) ) ); }

    /**
     * Five-byte prefixes, one chosen per switch by index[0] modulo the array length (six).
     */
    static String[] _SwitchWwn = { "10:00:00:c0:dd", "10:00:00:60:69", "10:00:00:00:88", "10:00:00:60:df", "10:00:00:10:9b", "50:05:30:00:00" };
    /**
     * Prefix, then two zero bytes, then the low byte of index[0]. For an ELP row on card 0 port 0,
     * index[0] = 16777216; 16777216 % 6 = 4 selects the fifth prefix, and the byte cast leaves 0.
     */
    static String getSwitchWwn( int[] index )
    { byte[] b = new byte[1]; b[0] = (byte)index[0];
    return _SwitchWwn[index[0] % _SwitchWwn.length] + ":00:00:" +
    SnmpString.toHexString( b ); }

    /**
     * Six HBA prefixes selected by card modulo 6.
     */
    static String[] _HBAWwn = { "10:00:00:01:79", "10:00:00:00:c9", "10:00:00:07:96", "10:00:00:90:66", "10:00:00:00:77", "10:00:00:a0:b8" };

    /**
     * Appends three bytes: 1 for a node name or 0 for a port name, then the low 8 bits of card and
     * of port. For example, card 1 port 4 as a port name uses prefix index 1 and the bytes 0, 1,
     * 4.
     */
    static String getHBAWwn( int card, int port, boolean isNode )
    {
        byte[] b = new byte[3];
        b[1] = (byte)card;
        b[2] = (byte)port;
        if( isNode ) b[0] = 0x01;
        return _HBAWwn[card % _HBAWwn.length] + ":" +
        SnmpString.toHexString( b ); }

    /**
     * Seven disk prefixes, so getDiskWwn selects by card modulo 7 rather than 6.
     */
    static String[] _DiskWwn = { "20:00:00:60:48",
                                   "20:00:00:e0:02",
                                   "20:00:00:e0:10",
                                   "20:00:00:20:37", "20:00:00:02:55",
                                   "20:00:00:20:F2", "50:1f:e1:00:00" };

    /**
     * Builds the same three trailing bytes as getHBAWwn, with the prefix taken from the disk list
     * instead; card 1 port 5 as a port name uses prefix index 1 and the bytes 0, 1, 5.
     */
    static String getDiskWwn( int card, int port, boolean isNode )
    {
        byte[] b = new byte[3];
        b[1] = (byte)card;
        b[2] = (byte)port;
        if( isNode ) b[0] = 0x01;
        return _DiskWwn[card % _DiskWwn.length] + ":" +
        SnmpString.toHexString( b ); }
}
