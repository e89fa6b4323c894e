package com.cisco.dcbu.dmdb.andiamo.dialogs;
import com.cisco.dcbu.portland.dmdb.dialogs.VSifGraphTable;
import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.EditChassisForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.EditPhysSummary;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.InventoryIndexRenderer;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditCommonRoleTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditCommonUserTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditCommunityTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditPsmActionTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditPsmDBDiffTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditPsmDBTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditPsmDBViolationTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditSSHFormTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditUserGlobalForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditUserTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.InsertCommonRole;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.InsertCommonUser;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.InsertCommunity;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.InsertPSMDBConfig;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.InsertSSHKey;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.InsertUser;
import com.cisco.dcbu.lib.mds.renderers.IntRenderer;
import com.cisco.dcbu.lib.mds.renderers.SSHIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.StringWLegthIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.UsmUserIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import javax.swing.JFrame;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.EditConfigForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.EditCopyImageBothWayForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditWWNMgrForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.EditCardForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.EditClockTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.EditFanTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.EditPowerSupplyTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.EditSensorTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditFCSPForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditFCSPSATable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.InsertFCSPESP;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.InsertFCSPSA;
import com.cisco.dcbu.dmdb.andiamo.dialogs.syslog.EditSysLogLevelTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.syslog.InsertSysLog;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.renderers.CardIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.ProcessIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.SyslogMessageIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.WWNIndexRenderer;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.EditCFSIPTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.EditCFSTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.EditFeatureControlTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.EditFeatureSetTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.EditIpFilterTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.InsertIpFilter;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditAAAAppTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditAAAFeatureTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditAAASvrGrpTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditAAASvrTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditIfIpFilterTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.InsertAAASvr;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.InsertAAASvrGrp;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.InsertIfIpProfile;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.InsertIpFilterProfile;
import com.cisco.dcbu.lib.mds.renderers.AAAAppIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.AAAProtoIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.AAASvrIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.CfsOwnerIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.InetAddressTypeIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IpFilterIfIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.ShowLastIndexRenderer;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditFc2IscsiISLBTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditFc2IscsiTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditIscsi2FcTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditIscsiSessTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditIscsiTargetTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.InsertFc2Iscsi;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.InsertFc2IscsiISLB;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.InsertISNS;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.InsertIscsi2FcNode;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.InsertIscsi2FcNodeISLB;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.InsertIscsiTarget;
import com.cisco.dcbu.lib.mds.renderers.VrrpISLBIndexRenderer;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditVsanListTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcip.EditFcipEntityTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcip.EditFcipTunnelAddTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcip.EditFcipTunnelMultiTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcip.EditFcipTunnelTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcip.InsertFCIPEntities;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcip.InsertFCIPTunnel;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditIscsiNodeTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditIscsiPWWNTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditIscsiTargetAdvIntfTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditIscsiTargetLunMappingTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.InsertIscsiAdvIntf;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.InsertIscsiInitPWWN;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.InsertIscsiNode;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.InsertIscsiTargetLunMapping;
import com.cisco.dcbu.lib.mds.renderers.FcipEntityIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IscsiNodeRenderer;
import com.cisco.dcbu.lib.mds.renderers.IscsiSessionRenderer;
import com.cisco.dcbu.dm.EditFormTable;
import com.cisco.dcbu.dm.GraphBulkTable;
import com.cisco.dcbu.dm.GraphTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.InsertFCRoute;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcip.EditFcipIfConfigTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcip.EditFcipIfFiconTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcip.EditFcipIfTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcip.GraphFcipInterfaceTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.EditIpCloudForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.EditIsnsCloudIntTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.EditIsnsEntityTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel.GraphPortChannelTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.sme.GraphSMEIfTable;
import com.cisco.dcbu.lib.mds.renderers.FcRouteIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IpCloudInterfaceIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IpFilterIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.SvcNPortIndexRenderer;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.InsertNTPPeerInet;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditFCFlowTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditFlexAttachGlobalForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditNameServerTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditPortTrackingTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.InsertPortTracking;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.InsertRouteFlow;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.EditFICONFileTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.EditFiconDirHistTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.EditFiconVsanTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.InsertFICONFile;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.InsertFICONVsan;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditLunDiscForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditLunTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.span.EditGlobalForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.span.EditSPANFCSrcTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.span.EditSPANSessTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.span.EditSPANSrcTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.span.InsertSPANFCSource;
import com.cisco.dcbu.dmdb.andiamo.dialogs.span.InsertSPANSess;
import com.cisco.dcbu.lib.mds.renderers.DomainCacheIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.FICONVsanFileIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.FlexAttachVsanIfRenderer;
import com.cisco.dcbu.lib.mds.renderers.HexStringWwnNoLengthIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.SpanIfIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.VsanIdWWNWWNIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.VsanIndexRenderer;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.EditLCFeatureTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.EditLCFileDetailForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.EditLCFileTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.EditLCGenForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.EditLCUsageTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditTimerPolicyForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditTimersTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditVsanGenTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditVsanIFTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditVsanTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.InsertVsan;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.EditFICONPortTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.EditFICONPrefPathTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.EditFiconPortAttrTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.EditFiconPortNumberLogicForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.EditFiconPortNumberTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.EditFiconRlirTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.InsertFICONPrefPath;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.InsertVirtualIf;
import com.cisco.dcbu.dmdb.andiamo.dialogs.sme.EditSMEIfTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.sme.InsertSmeInterface;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.mds.renderers.HexIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.HexStringWwnIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.InetAddressWsClusterInterfaceRenderer;
import com.cisco.dcbu.lib.mds.renderers.InetAddressWsClusterRenderer;
import com.cisco.dcbu.lib.mds.renderers.IntegerIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.portLicenseTypeIndexRenderer;
import com.cisco.dcbu.dm.DM;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditIfTrunkConfigTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fspf.EditFSPFGenTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fspf.EditFSPFInterfaceTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fspf.EditFSPFStateTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fspf.InsertFSPF;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ioa.EditIOAIfTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditVLANForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel.EditChannelAutoCrtTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel.EditChannelFlogiTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel.EditChannelIfTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel.EditChannelTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel.EditChannelTrunkTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel.EditEChannelTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel.EditEthernetChannelTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel.InsertPortChannel;
import com.cisco.dcbu.lib.mds.renderers.DomainIfIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.FspfLsrIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IfTypeRenderer;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.EditCHProfileTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.EditCallHomeAlertForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.EditCallHomeForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.EditCallHomeGenForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.EditSmtpServersTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.InsertCallHomeEmail;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.InsertCallHomeProfile;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditDMConfTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditDmDomainTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.InsertFcIdPersistency;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcs.EditFcsDiscoveryTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcs.EditFcsIeTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcs.EditFcsPlatformTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcs.EditFcsPortTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcs.InsertFcsPlatform;
import com.cisco.dcbu.lib.mds.renderers.CallHomeAddrTypeAddrRenderer;
import com.cisco.dcbu.lib.mds.renderers.CallHomeEmailIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.FCSPlatformIndexRenderer;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.EditDelayLinksForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.EditEventFilterInterfaceTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.EditHCAlarmTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.EditRmonTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.InsertRmonAlarm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.InsertRmonAlarmHC;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.InsertRmonEvent;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.EditVRRPIPTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.EditVRRPTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.InsertDnsServer;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.InsertVRRP;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.InsertVRRPOp;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.InsertVRRPOpV6;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.InsertVRRPV6;
import com.cisco.dcbu.lib.mds.renderers.TokenStringIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.TrunkPortIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.VrrpIfIpIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.VrrpIfIpV6IndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.VrrpOpIndexRenderer;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.EditEventTargetTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.InsertEventTarget;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.InsertSnmpTargetParams;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcip.EditFcipIfConfigMultiTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcip.EditFcipIfFiconMultiTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.EditIpAddressTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.InsertIpAddress;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditEthForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditEthSubIfTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditIScsiIfForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditIScsiTCPForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.EditSfpDiagTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditSnmpSecurityTable;
import com.cisco.dcbu.lib.mds.renderers.StringIndexRenderer;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.EditMgmtForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.EditMgmtStatsForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.GraphGigESubIfTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.GraphIScsiIfTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.GraphIscsiConnectionTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.EditPcmciaTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.EditPortLicenseForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditBbCreditForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditIfPortForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditIfTrunkConfigForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditTrunkFailureTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.EditFiconPortAttrForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.EditPortPhyForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.EditSfpDiagPowerOnlyTable;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditDpvmForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditFvPortTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditPortGuardTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.InsertSvcNPorts;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcoe.EditFCoEConfigTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcoe.EditVlanVsanMappingTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcoe.InsertVlanVsanMapping;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.EditIpRouteTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.InsertIPRoute;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.InsertIPRouteV6;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.GraphOverSubscriptionTable;
import com.cisco.dcbu.lib.mds.renderers.IpRouteIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IpRouteV6IndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.TcpConnIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.UdpLocalIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.VlanVsanMappingRenderer;
import com.cisco.dcbu.dmdb.andiamo.dialogs.vsif.EditFCVSifTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.vsif.EditVSifTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.vsif.InsertVSif;
import com.cisco.dcbu.dmdb.andiamo.dialogs.vsif.QuickConfigForm;

/**
 * Static factories, each building one DMDialog for a device feature. Field lists are trimmed or
 * swapped according to the software version that Discover reports, so each dialog asks only for
 * objects the device has.
 */
public class Dialogs {

	/**
	 * Builds the chassis summary form. Later steps patch vars by position, so adding or reordering
	 * names here moves the slots that lines 62 and 65 replace.
	 */
	public static DMDialog System(JFrame parent, SnmpPeer peer) {
		DMDialog ret = new DMDialog(parent, peer);

		String vars[] = { "sysDescr", 
				       "cseSysUpTime", 
			           "sysName",
			           "sysLocation", 
			           "sysContact", 
			           "cffFcFeElementName",
			           "csyClockDateAndTime", 
			           "csyClockDateAndTime",
			           "ceExtHCProcessorRam", 
			           "ceExtNVRAMSize", 
			           "ceExtNVRAMUsed",
			           "cseSysFIPSModeActivation", 
			           "cseSysConsolePortStatus" };
		// Before 3.1 the last variable is dropped
		if (Discover.isSysVersionlessThan("3.1(0)")) {
			// Keeps the first length-1 names, so the 13 names become 12 and
			// cseSysConsolePortStatus is dropped. Indexes 1 and 8 are still in range after this.
			String[] temp = new String[vars.length - 1];
			System.arraycopy(vars, 0, temp, 0, temp.length); 
			vars = temp;
		}
		// Before 3.2, sysUpTime should be used
		if (Discover.isSysVersionlessThan("3.2(0)")) {
			// Slot 1 holds cseSysUpTime. This runs after the trim, and the trim never reaches
			// index 1.
			vars[1] = "sysUpTime"; 
		}
		if (Discover.isSysVersionlessThan("6.2(1)")) {
			// Slot 8 holds ceExtHCProcessorRam. Older devices get the non-HC name in the same
			// column.
			vars[8] = "ceExtProcessorRam"; 
		}
		EditChassisForm form = new EditChassisForm(vars); 
		// The prefixes cover every group of names in vars. A name from a new group needs its
		// prefix added here too.
		String ps[] = { "sys", "cffFcFe", "csy", "ceExtHC", "ceExt", "cseSys" };
		ret.setAttr(form, null, ps);
		return ret;
	}

	public static DMDialog Inventory(JFrame parent, SnmpPeer peer) {
		DMDialog ret = new DMDialog(parent, peer);

		String vars[] = { 
				 	   "entPhysicalName",
			           "entPhysicalModelName", 
			           "entPhysicalSerialNum",
			           "ceEntPhysicalSecondSerialNum", 
			           "entPhysicalHardwareRev",
			           "entPhysicalSoftwareRev", 
			           "entPhysicalAlias",
			           "entPhysicalAssetID" };
		EditPhysSummary form = new EditPhysSummary(vars);
		String ps[] = { "entPhysical", "ceEntPhysical" };
		ret.setAttr(form, null, ps);
		form.setIndexTitle("Module Id");
		form.setIndexRenderer(new InventoryIndexRenderer());
		String[] colHeaders = {
				"<html>Serial #<br>Primary",
				"<html>Serial #<br>Secondary",
				"<html>Hardware<br>Revision", 
				"<html>Software<br>Revision" };
		// Headers line up with vars counted from 1. Starting at 3, the four labels fall on
		// entPhysicalSerialNum, ceEntPhysicalSecondSerialNum, entPhysicalHardwareRev and
		// entPhysicalSoftwareRev.
		form.setColHeader(3, colHeaders);
		return ret;
	}
	
	/**
	 * Builds the user tab in one of two forms, chosen by version. It then always adds the
	 * Communities tab, and adds the Global tab only from 3.0(1).
	 */
	public static DMDialog Users(JFrame parent, SnmpPeer peer) {
	    DMDialog ret;
	    // Only the pre-3.0(1) branch reads this flag.
	    boolean _isMultipleRoleSupported = Discover.isSysVersionGreaterThanEqual("2.0");
	    // The same 3.0(1) gate decides the Global tab below, so the ccmCommonUser tables always
	    // come as a pair.
	    if (Discover.isSysVersionGreaterThanEqual("3.0(1)")) {
    		ret = new DMDialog(parent, peer);
    		String vars[] = { "ccmCommonUserSshKeyFilename",
    				       "ccmCommonUserPassword",
    				       "ccmCommonUserSNMPAuthProtocol",
    				       "ccmCommonUserSNMPPrivProtocol",
    					   "ccmCommonUserExpiryDate",
                           "ccmCommonUserSshKeyConfigured",
                           "ccmCommonUserSshKeyFilename",
                           "ccmCommonUserCredType" };
    		EditCommonUserTable form = new EditCommonUserTable(vars);
    		form.setIndexTitle("User");
      		form.setIndexRenderer(new StringWLegthIndexRenderer());
           String[] rowHeaders = {"ccmCommonUserName", 		
    				   			  "ccmCommonUserPassword",
    				   			  "ccmCommonUserSNMPAuthProtocol",
    				   			  "ccmCommonUserSNMPPrivProtocol",
    				   			  "-Optional",
    				   			  "ccmCommonUserExpiryDate",
    				   			  "ccmCommonUserSshKeyFilename"};
    		// These names set the fields of the insert form, which differ from the columns in
    		// vars.
    		form._insertVars = rowHeaders;
    		form.setRowStatus(MibNode.get("ccmCommonUserRowStatus").getOid(), 4, 6);
            form.setInsertFormClass(InsertCommonUser.class);
    		String[] tablePrefix = {"ccmCommonUser"};
    		
    		String[] colHeaders = {
    					"Roles",
    					"<html>Password<br>(not echoed)",
    					null,
    					null,
    					"<html>ExpiryDate<br>(yyyy/mm/dd)",
    					"<html>SSH Key File<br>Configured",
    					"<html>SSH Key File ([bootflash:|volatile:])<br>(not echoed)",
    					"Creation Type"};
    		// Starting at position 1, the eight headers map one-to-one onto the eight vars. A null
    		// entry only holds its position.
    		form.setColHeader(1, colHeaders);
	    	ret.setAttr(form, "Users", tablePrefix, "vacm");
	    }
	    else {
    		ret = new DMDialog(parent, peer);
    		String vars[] = { "usmUserSecurityName", 
    				       "usmUserSecurityName",
    					   "usmUserAuthProtocol",
    					   "usmUserPrivProtocol",
    					   "usmUserStatus" };
    		String[] hdrCols =  {
    			   "<html>Primary<br>Role",
    			   "<html>Secondary<br>Role", 
    			   "Digest",
    			   "Encryption"
    			};
    	    // Without multiple role support, drop the second role column and its header
		    if (!_isMultipleRoleSupported) {
		    	// Removes index 1 from both arrays and keeps the rest in order. For example, 5
		    	// vars become 4 (0, 2, 3, 4), and 4 headers become Primary Role, Digest,
		    	// Encryption. Both arrays must stay aligned, or headers land on the wrong columns.
		    	String[] temp = new String[vars.length-1];
		    	System.arraycopy(vars, 0, temp, 0, 1);
		    	System.arraycopy(vars, 2, temp, 1, temp.length-1);
		    	vars = temp;
		    	temp = new String[hdrCols.length-1];
		    	System.arraycopy(hdrCols, 0, temp, 0, 1);
		    	System.arraycopy(hdrCols, 2, temp, 1, temp.length-1);
		    	hdrCols = temp;
		    }
    		EditUserTable form = new EditUserTable(vars);
    		form.setIndexTitle("User");
    		form.setIndexRenderer(new UsmUserIndexRenderer());
    		String[] indexes = {"vacmSecurityModel", "vacmSecurityName" };
            // The extra index names are passed only for the USM table, alongside its row status.
            form.setRowStatus(MibNode.get("usmUserStatus").getOid(), 4, 6, indexes);
            form.setInsertFormClass(InsertUser.class);
    		String[] tablePrefix = {"usmUser"};
    		form.setColHeader(1, hdrCols);
	    	ret.setAttr(form, "Users", tablePrefix, "vacm");
	    }
	    
	    // Communities
	    String communityVars[] = { "snmpCommunityName", 
                		"snmpCommunitySecurityName" };
		// This tab is added in both version branches, after the Users tab.
		EditCommunityTable form = new EditCommunityTable(communityVars);
		String ps[] = { "snmpCommunity" };
		form.setIndexVisible(false);
		String[] rowHeaders = { 
							   "snmpCommunityIndex",
							   "snmpCommunityName",
							   "snmpCommunitySecurityName" };
		form._insertVars = rowHeaders;
		form.setRowStatus(MibNode.get("snmpCommunityStatus").getOid(), 4, 6);
        form.setInsertFormClass(InsertCommunity.class);
		ret.setAttr(form, "Communities", ps);
		
		// Global
        if (Discover.isSysVersionGreaterThanEqual("3.0(1)")) {
    		String globalVars[] = { "ccmCommonUsersGlobalEnforcePriv",
    				       "ccmCommonUserCacheTimeout" };
    		// ccmCommonUserCacheTimeout introduced in 4.1
    		if (!Discover.isSysVersionGreaterThanEqual("4.1(1)")) {
    			// Keeps only ccmCommonUsersGlobalEnforcePriv.
    			String[] temp = new String[1];
        		System.arraycopy(globalVars, 0, temp, 0, temp.length); 
        		globalVars = temp;
    		}
    		EditUserGlobalForm global = new EditUserGlobalForm(globalVars);
    		String ps1[] = { "ccmCommonUsers", "ccmCommonUser" };
    		ret.setAttr(global, "Global", ps1, "ccmCommonUsersGlobal");
    		String[] colsWithWarning = {"ccmCommonUsersGlobalEnforcePriv"};
    		String warningMsg = 
               "Please re-login with privacy password provided to verify the enforcePrivacy setting.\n" 
                  + "Continue?";
    		// Changes to the enforce-privacy column show this prompt, so the user can re-login and
    		// verify that setting.
    		global.setCheckForWarning(colsWithWarning, warningMsg);
        }
	    return ret;
	}
	
	
	
	public static DMDialog Roles(JFrame parent, SnmpPeer peer) {
		DMDialog ret = new DMDialog(parent, peer);
		String vars[] = { "commonRoleDescription",
			       	   "commonRoleScopeRestriction",
			       	   "commonRoleScope1" };
		EditCommonRoleTable form = new EditCommonRoleTable(vars);

		// Wraps a single feature index in the two-dimensional form the setter takes.
		form.setCFSFeature(new int[][] { DmSystem.CFS_ROLE_INDEX });

		form.setIndexTitle("Name");
		form.setIndexRenderer(new StringWLegthIndexRenderer());
		String[] rows = {"commonRoleName",
						"commonRoleDescription",
						"-Vsan Scope",
						"commonRoleScopeRestriction",
						"commonRoleScope1" };
		form._insertVars = rows;
		form.setRowStatus(MibNode.get("commonRoleRowStatus").getOid(), 4, 6);
		form.setInsertFormClass(InsertCommonRole.class);
		
		String ps[] = { "commonRole" };
		
		String[] colHeaders = {
				"<html>VSAN Scope<br>Enable",
				"<html>VSAN Scope<br>List",
		};
		// Starting at position 2, the two headers label commonRoleScopeRestriction and
		// commonRoleScope1.
		form.setColHeader(2, colHeaders);
		ret.setAttr(form, "Roles", ps, "commonRole");
		form.setFetchSetRows(false);
		return ret;
	}

	
	/**
	 * Builds six tabs for port security: Actions, Config, Active, Diff, Violations and Statistics.
	 */
	public static DMDialog Port_Security(JFrame parent, SnmpPeer peer) {
		DMDialog ret = new DMDialog(parent, peer);

		// Action
		String actionVars[] = { "cpsmPortBindActivate", 
				       "cpsmPortBindActState", 
				       "cpsmPortBindResult",
				       "cpsmPortBindLastActTime", 
				       "cpsmPortBindCopyActToConfig", 
				       "cpsmPortBindAutoLearnEnable",
				       "cpsmPortBindClearAutoLearnDb", 
				       "cpsmPortBindClearAutoLearnIntf" };

		EditPsmActionTable form = new EditPsmActionTable(actionVars);
		// N7K uses its own CFS feature index
		if (Discover.isSysVersionGreaterThanEqual("2.0(0)")) {
			// The feature index is picked from sysObjectID. Below 2.0(0), no CFS feature is set on
			// the action form.
			int[] cfsFeat = 
                    DmId.isN7K(Discover.getSysObjectID())?DmSystem.CFS_PORT_SECURITY_INDEX_N7K: DmSystem.CFS_PORT_SECURITY_INDEX;
			form.setCFSFeature(new int[][] { cfsFeat });
			form.setCFSSupport(false);
		}

		String ps[] = { "cpsmPortBind" };

		ret.setAttr(form, "A&ctions", ps, "cpsmPortSecAction");

		form.setIndexTitle("VSAN Id");
	    form.setIndexRenderer(new IntRenderer(1, 1));
		
		// Eight headers for eight actionVars, starting at column 1. A null entry sits under a
		// group title instead of its own label.
		String[] hdr = { "Action", "Enabled", null, "LastChange", null,  "AutoLearn", "Action", "Interface" };
		String[] grpTitle = {"Activation", "Clear AutoLearned"};
		// Column ranges from 1 to 8 for each group title. Activation spans columns 1 to 4 and
		// Clear AutoLearned spans columns 7 and 8, so these must move if actionVars is reordered.
		int[][] grpRow = {
				{1,4},
				{7,8}
		};
		form.setColHeaderAttr(1,  hdr,  grpTitle,  grpRow);
		
		// Config DB
		String cfgVars[] = { "cpsmPortBindLoginPoint",
				       "cpsmPortBindLoginDevType", 
				       "cpsmPortBindLoginDev",
				       "cpsmPortBindLoginPointType" };

		EditPsmDBTable form2 = new EditPsmDBTable(cfgVars);
		if (Discover.isSysVersionGreaterThanEqual("2.0(0)")) {
			form2.setCFSFeature(new int[][] { DmSystem.CFS_PORT_SECURITY_INDEX });
			form2.setCFSSupport(false);
		}
		String ps2[] = { "cpsmPortBindLogin" , "cpsmPortBind" };
		ret.setAttr(form2, "Config Database", ps2, "cpsmPortSecCfgDB");
	    // The Config table is indexed by VSAN and binding id, as the title says. The width-1
	    // renderers go with single "VSAN Id" titles.
	    form2.setIndexRenderer(new IntRenderer(1, 2));
		form2.setIndexTitle("VSAN Id, Id");
	    String[] cfgHdr = {"Interface or fWWN", "Type", "WWN"};
		form2.setColHeaderAttr(1,  cfgHdr,  null,  (int[][]) null);
		// These names set the insert form's fields. The entries starting with a dash are titles,
		// not MIB names.
		String[] rows2 = {"cpsmPortBindNwIndex",
						  "cpsmPortBindIndex",
						  "-Bind Device",
						  "cpsmPortBindLoginDevType",
						  "cpsmPortBindLoginDev",
						  "-To Port",
				        "cpsmPortBindLoginPointType",
				       "cpsmPortBindLoginPoint"  };

		form2._insertVars = rows2;
		
		form2.setRowStatus(MibNode.get("cpsmPortBindRowStatus").getOid(), 4, 6);
		form2.setInsertFormClass(InsertPSMDBConfig.class);			

	
		// Active DB
		String actVars[] = { "cpsmPortBindEnfLoginPoint",
			       	   "cpsmPortBindEnfLoginDevType", 
			           "cpsmPortBindEnfLoginDev",
			           "cpsmPortBindEnfIsLearnt",
			           "cpsmPortBindEnfLoginPointType"};	
		EditPsmDBTable form3 = new EditPsmDBTable(actVars);
        String ps3[] = { "cpsmPortBindLogin", "cpsmPortBindEnf" };
        ret.setAttr(form3, "Active Database", ps3, "cpsmPortSecActDB");
        form3.setIndexRenderer(new IntRenderer(1, 1));
        form3.setIndexTitle("VSAN Id");
        String[] actHdr = {"Interface or fWWN", "Type", "WWN"};
		form3.setColHeaderAttr(1,  actHdr,  null,  (int[][]) null);

		
		// Diff DB
		String diffVars[] = { "cpsmPortBindDiffLoginPoint",
			           "cpsmPortBindDiffLoginDevType", 
			           "cpsmPortBindDiffLoginDev",
			           "cpsmPortBindDiffReason",
			           "cpsmPortBindDiffLoginPointType"};

		EditPsmDBDiffTable form4 = new EditPsmDBDiffTable(diffVars,  1);
		
        String ps4[] = {"cpsmPortBindDiffLogin" };
        ret.setAttr(form4, "Diff Database", ps4, "cpsmPortSecDiffDB");
	    // Two-part index (VSAN Id, Id), like the Config table.
	    form4.setIndexRenderer(new IntRenderer(1, 2));
		form4.setIndexTitle("VSAN Id, Id");
		  String[] difHdr = {"Interface/fWWN", "Type", "WWN", "Reason"};
		  form4.setColHeaderAttr(1,  difHdr,  null,  (int[][]) null);

		
		
		// Violation DB		
		String violVars[] = { "cpsmPortBindLoginPort",
				       "cpsmPortBindLoginPwwn", 
				       "cpsmPortBindLoginSwwn",
				       "cpsmPortBindLoginTime",
				       "cpsmPortBindLoginCount" };

		EditPsmDBViolationTable form5 = new EditPsmDBViolationTable(violVars);

		String ps5[] = { "cpsmPortBindLogin" };

	    ret.setAttr(form5, "Violations", ps5, "cpsmPortSecViol");

	    form5.setIndexRenderer(new IntRenderer(1, 1));
		form5.setIndexTitle("VSAN Id");
	    String[] violHdr = {"Interface", "End Device", "Or Switch", "Time", "Count"};
		form5.setColHeaderAttr(1,  violHdr,  null,  (int[][]) null);	    
		
	    
	    // Statistics
		String statsVars[] = {"cpsmPortBindAllowedLogins",
					  "cpsmPortBindDeniedLogins",
					  "cpsmPortBindClearStats"
		};
		EditCFSFuncTable form6 = new EditCFSFuncTable(statsVars);
		String ps6[] = { "cpsmPortBind" };
		ret.setAttr(form6, "Statistics", ps6, "cpsmPortSecStats");
	    form6.setIndexRenderer(new IntRenderer(1, 1));
		form6.setIndexTitle("VSAN Id");	    
        String[] statsHeader = {"Clear"};
	    // Position 3 is cpsmPortBindClearStats. The two counter columns keep their default
	    // headers.
	    form6.setColHeaderAttr(3, statsHeader, null, (int[][]) null);

		return ret;
	}

	public static DMDialog SSH_Telnet(JFrame parent, SnmpPeer peer) {
		DMDialog ret = new DMDialog(parent, peer);
		
		// less than 3.4
		if (Discover.isSysVersionlessThan("3.4(0)")) {
			String[] vars = {"cssServiceActivation", 
						  "cseSysTelnetServiceActivation"};
			EditForm form = new EditForm(vars);
			ret.setAttr(form, "SSH", null,  "cssKey");
		}
		else {
			String[] vars = {"cssKeyNBits", 
						  "cssKeyString",
						  "cssKeyLastCreationTimeStamp" };
			String[] formVars = {"cssServiceActivation",
					 	   "cseSysTelnetServiceActivation" } ;
			if (Discover.isSysVersionlessThan("3.0(0)")) {
				String[] temp = new String[vars.length-1];
				System.arraycopy(vars, 0, temp, 0, temp.length); 
				vars = temp;
			}
			EditSSHFormTable form = new EditSSHFormTable(vars, formVars);
			form.setIndexTitle("Protocol");
	        form.setIndexRenderer(new SSHIndexRenderer());
			// cssKeyIndex and cssKeyNBits are the fields the insert form asks for when a key is
			// created.
			String[] hdrRows = {"cssKeyIndex", "cssKeyNBits" };
			form._insertVars = hdrRows;
	        form.setInsertFormClass(InsertSSHKey.class);

			form.setRowStatus(MibNode.get("cssKeyRowStatus").getOid(), 4, 6);

	    	String[] tablePrefix = {"cssKey"};
			ret.setAttr(form, "SSH", tablePrefix, "SSH");
			String [] hdrCols = {"Key"};
			// Position 2 is cssKeyString.
			form.setColHeader(2, hdrCols);
		}
		
		return ret;
	}

	
	

	//////////////////////////////////////////////////////////////////////////////
	// Feature: Security, Sub-Feature: FC-SP
	//////////////////////////////////////////////////////////////////////////////
	public static DMDialog FC_SP(JFrame frame, SnmpPeer peer)
	{
		// Builds the FC-SP dialog. The tabs and columns shown depend on the switch version and on
		// whether an ESP capable card is present.
		DMDialog ed = new DMDialog(frame, peer);

		// password
		   String[] tab = {"cfcspTimeout", "-DH-CHAP", "cfcspDhChapHashList",
				           "cfcspDhChapGroupList", "cfcspDhChapGenericPasswd"};
		EditFCSPForm frm1 = new EditFCSPForm(tab);
		String[] h2 = {"cfcspDhChap", "cfcsp"};
		ed.setAttr(frm1, "General/Password", h2);

		// interface
		   tab = new String[] {"cfcspReauthInterval", "cfcspReauthenticate", "cfcspMode"};
		EditFiconRendererTable tbl1 = new EditFiconRendererTable(tab);
		tbl1.setIndexTitle("Interface");
		String[] h3 = {"cfcsp"};
		ed.setAttr(tbl1, "Interfaces", h3, "FCSPInterface");

		// local passwords
		   tab = new String[]{"cfcspLocalPasswd"};
		EditTable tbl2 = new EditTable(tab);
		tbl2.setIndexTitle("Local WWN");
		tbl2.setIndexRenderer(new WWNIndexRenderer());
	    String[] h5 = {"cfcspLocal"};
	    String[] h6 = {"cfcspSwitchWwn"};
	    tbl2.setRowStatus(MibNode.get("cfcspLocalPassRowStatus").getOid(), 4, 6, h6);
		ed.setAttr(tbl2, "Local Passwords", h5);

		// remote passwords
		   tab = new String[] {"cfcspRemotePasswd"};
		EditTable tbl3 = new EditTable(tab);
		tbl3.setIndexTitle("Remote WWN");
		tbl3.setIndexRenderer(new WWNIndexRenderer());
		String[] h7 = {"cfcspRemote"};
		String[] h8 = {"cfcspRemoteSwitchWwn"};
	    tbl3.setRowStatus(MibNode.get("cfcspRemotePassRowStatus").getOid(), 4, 6, h8);
		ed.setAttr(tbl3, "Remote Passwords", h7);

		// This flag and the 4.2(0) version check decide both the statistics columns and whether
		// the SA and ESP tabs exist. The two conditions below are exact complements, so the ESP
		// counters show only when those tabs do.
		boolean isFSCPESPSupport  = DmSystem.isContainModules(FRUConstants.getAllFCSP_ESPCapableCardTypes());

		// statistics
		   tab = new String[] {"cfcspIfAuthSucceeded", "cfcspIfAuthFailed", "cfcspIfAuthByPassed", "cfcspIfEspSpiMismatch", "cfcspIfEspAuthFailed"};
		   
		// before 4.2, or without an FC-SP ESP capable card, remove the last 2 items
		if (!Discover.isSysVersionGreaterThanEqual("4.2(0)") || !isFSCPESPSupport) {
			// remove these two vbl's
			String[] tab2 = new String[tab.length - 2];
			// Keeps the first tab.length - 2 names, so the five statistics columns become three
			// and the two ESP counters are dropped. This only works while those two counters stay
			// at the end of tab.
			System.arraycopy(tab, 0, tab2, 0, tab2.length);
			tab = tab2;
		}
		// tab holds three names on older or non-ESP systems and five otherwise.
		EditFiconRendererTable tbl4 = new EditFiconRendererTable(tab);
		String[] h9 = {"cfcspIfAuth", "cfcspIf"};
		tbl4.setIndexTitle("Interface");
		tbl4.showChartButton(true);
		// These three headers cover only the authentication counters, which are present whether
		// tab has three or five entries.
		tbl4.setColHeader(1, new String[] {"<html>Auth<br>Succeeded", "<html>Auth<br>Failed", "<html>Auth<br>Bypassed"});
		ed.setAttr(tbl4, "Statistics", h9);

		// Only if Release is 4.2 or later and have fsp_esp capable card.
		if (Discover.isSysVersionGreaterThanEqual("4.2(0)") && isFSCPESPSupport) {
			// cfcspSaTable
			   String[] tab1 = new String[] {"cfcspSalt", "cfcspKey"};
			// This block and the ESP interface table below run only on 4.2(0) or later with an ESP
			// capable card, the reverse of the trimming condition above.
			EditFCSPSATable frm2 = new EditFCSPSATable(tab1);                     

			frm2.setIndexTitle("SPI");                               // set the name of the Index column
			h2 = new String[] {"cfcsp"};                             // set the MIB prefix so it doesn't get displayed
			ed.setAttr(frm2, "SA", h2, "cfcspsa");

			// cfcsp insert form
			String[] h10 = {"cfcspSPI"};
		    frm2.setRowStatus(MibNode.get("cfcspSARowStatus").getOid(), 4, 6, h10);            // applies to cfcspSARowStatus
			frm2.setInsertFormClass(InsertFCSPSA.class);

			// -----------------------------------------------------------------------------------

			   String[] tab3 = new String[] {"cfcspESPMode", "cfcspEgressSA", "cfcspIngressSA1", "cfcspIngressSA2", "cfcspEspFailureReason"};
			EditTable tbl5 = new EditTable(tab3);
			tbl5.setIndexTitle("Interface");                      // set the name of the Index column
			tbl5.setIndexRenderer(new PortIndexRenderer());       // use the PortIndexRenderer to render Index
			h2 = new String[] {"cfcsp"};                          // set the MIB prefix so it doesn't get displayed
			// The headers match tab3 only if column 0 is the index column. Column 2 is then
			// cfcspEgressSA, followed by the two ingress SA columns.
			tbl5.setColHeader(2, new String[] {"EgressSA", "<html>IngressSA1<br>(0 - delete or clear)", "<html>IngressSA2<br>(0 - delete or clear)"});
			ed.setAttr(tbl5, "ESP Interfaces", h2, "FCSPESPInterface");

			// cfcspEsp insert form
			h10 = new String[] {"ifIndex"};
		        tbl5.setRowStatus(MibNode.get("cfcspEspRowStatus").getOid(), 4, 6, h10);
			tbl5.setInsertFormClass(InsertFCSPESP.class);

			// -----------------------------------------------------------------------------------
		}    

		return ed;
	}

//////////////////////////////////////////////////////////////////////////////
// Feature: Physical Hardware, Sub-Feature: Module
//////////////////////////////////////////////////////////////////////////////
	public static DMDialog Module(JFrame frame, SnmpPeer peer)
	{
		// Builds the module dialog. The Config tab hides objects that are not supported by the
		// switch's version or platform.
		DMDialog ed = new DMDialog(frame, peer);

		// status
		   String[] tab = {"entPhysicalName", "entPhysicalModelName", "cefcModuleOperStatus",
				           "cefcModuleResetReasonDescription", "cefcModuleStatusLastChangeTime"};
		EditCardForm frm1 = new EditCardForm(tab);
		String[] h2 = {"cefcModule", "entPhysical"};
		ed.setAttr(frm1, "Status", h2);
		frm1.setIndexRenderer(new CardIndexRenderer());
		// The first header names the index column. The other three match the first three tab
		// entries in order.
		frm1.setColHeader(0, new String[] {"Module","Name", "Model", "<html>Oper<br>Status"});

		// config
		   tab = new String[] {
				"cefcModuleAdminStatus",
				"fcIfModuleOverSubscriptionRatioConfig", "fcIfModuleBandwidthFairnessConfig", "fcIfModuleBandwidthFairnessOper", "fcIfModuleXcvrFrequencyConfig", "cefcModuleLocalSwitchingMode",
				"-Power",
				"cefcFRUPowerAdminStatus", "cefcFRUPowerOperStatus", "cefcPowerUnits", "cefcFRUCurrent"
				};
		EditCardForm frm2 = new EditCardForm(tab);
		h2 = new String[] {"cefcModule", "cefcFRUPower", "fcIfModule", "cefc"};
		ed.setAttr(frm2, "Config", h2);
		frm2.setIndexRenderer(new CardIndexRenderer());
		
		boolean isPrior31 = Discover.isSysVersionlessThan("3.1(0)");

		// Before 3.1(0), or on an N5K, none of the five module tuning objects are shown. From
		// 3.1(0) up to 4.2(0), only the transceiver frequency and local switching objects are
		// hidden.
		if (isPrior31 || DmId.isN5K(Discover.getSysObjectID())) {
			frm2.setRemoveMibVars(new String[] {"fcIfModuleOverSubscriptionRatioConfig", "fcIfModuleBandwidthFairnessConfig", "fcIfModuleBandwidthFairnessOper", "fcIfModuleXcvrFrequencyConfig", "cefcModuleLocalSwitchingMode"});
		} else {
			if (Discover.isSysVersionlessThan("4.2(0)")) {
				frm2.setRemoveMibVars(new String[] {"fcIfModuleXcvrFrequencyConfig", "cefcModuleLocalSwitchingMode"});				
			}
		}
		
		// This check runs independently of the version checks above, so an N7K may get a second
		// removal call after one of those.
		if (DmId.isN7K(Discover.getSysObjectID())) {
			frm2.setRemoveMibVars(new String[] {"cefcModuleLocalSwitchingMode"});
		}
		
		// Each inner array lists the objects that trigger the message at the same position in
		// warningMessages. Both arrays must keep the same length and order.
		String[][] warningVars = {{"cefcModuleAdminStatus"}};
		String[] warningMessages = { "<html>Resetting modules may interrupt traffic.<br>(Use <i>Admin->Reset Switch</i> for HA.)<br>Continue?" };
		frm2.setCheckForWarning(warningVars, warningMessages);

		return ed;
	}

//////////////////////////////////////////////////////////////////////////////
// Feature: Physical Hardware, Sub-Feature: Temperature Sensors
//////////////////////////////////////////////////////////////////////////////
	public static DMDialog Temperature_Sensors(JFrame frame, SnmpPeer peer)
	{
		MultiChassisDialog ed = new MultiChassisDialog(frame, peer);

		// main form
		   String[] tab = {"entPhysicalName", "entSensorValue", "entSensorValue", "entSensorValue", "entSensorStatus"};
		EditSensorTable frm1 = new EditSensorTable(tab);
		String[] xxx = { "entSensor" };
		ed.setAttr(frm1, null, xxx);
		frm1.setIndexVisible(false);
		// entSensorValue is listed three times so there are three columns under Threshold Major,
		// Threshold Minor and Current. Adding or removing one of these entries shifts every header
		// after it.
		frm1.setColHeader(1, new String[] {"Name", "<html>Threshold<br>Major (C)", "<html>Threshold<br>Minor (C)", "Current (C)", "Status"});
		return ed;
	}

//////////////////////////////////////////////////////////////////////////////
// Feature: FC Services, Sub-Feature: WWN Manager
//////////////////////////////////////////////////////////////////////////////
	public static DMDialog WWN_Manager(JFrame frame, SnmpPeer peer)
	{
		DMDialog ed = new DMDialog(frame, peer);
		   String[] tab = {
					"cffFcFeElementName",
					"-Type 1 WWNs", "wwnmType1MaxWwns", "wwnmType1AvailableWwns", "wwnmType1ReservedWwns",
					"-Type 2 & 5 WWNs", "wwnmTypeOtherMaxWwns", "wwnmTypeOtherAvailableWwns", "wwnmTypeOtherReservedWwns",
					"-Enable Secondary when more WWNs needed", "wwnmSecondaryBaseMacAddress", "wwnmSecondaryMacAddressRange"
					};
		EditWWNMgrForm frm = new EditWWNMgrForm(tab,350);
		String[] h = {"wwnmSecondary"};
		 // getting the warning on updating "wwnmSecondaryBaseMacAddress" and "wwnmSecondaryMacAddressRange"
		String[] checkVbl = { "wwnmSecondaryBaseMacAddress", "wwnmSecondaryMacAddressRange" };
		// A single message is shown whichever of the two secondary MAC objects is changed.
		frm.setCheckForWarning(checkVbl, "Changing Secondary Mac Addresses can't be undone.\nContinue?" );
		ed.setAttr(frm, null, h);
		return ed;
	}

//////////////////////////////////////////////////////////////////////////////
// Feature: Physical Hardware, Sub-Feature: Power Supplies
//////////////////////////////////////////////////////////////////////////////
	public static DMDialog Power_Supplies(JFrame frame, SnmpPeer peer)
	{
		// The power supply dialog spans chassis and shows one general table. Its writable objects
		// come from tab2.
		MultiChassisDialog ed = new MultiChassisDialog(frame, peer);

		// main form
		   String[] tab = {
		    "entPhysicalName", "entPhysicalModelName", "cefcFRUPowerOperStatus", "cefcTotalAvailableCurrent", "cefcTotalDrawnCurrent", "cefcPowerUnits",
		    "cefcPowerRedundancyOperMode"
		    };         
			String[] tab2 = new String[] {"cefcMaxDefaultHighInLinePower","cefcPowerRedundancyMode"};
			// tab2 is a fresh array, so replacing its first name affects only this dialog. Systems
			// before 6.2(7) get the older in-line power object instead.
			if (Discover.isSysVersionlessThan("6.2(7)")) {
				tab2[0] = "cefcMaxDefaultInLinePower";
			}
		    
		EditPowerSupplyTable frm1 = new EditPowerSupplyTable(tab,tab2);
		String[] xxx = { "cefcFRUPower", "cefcPower", "cefc", "entPhysical" };
		ed.setAttr(frm1, "General", xxx, "cefcPower");
		frm1.setIndexVisible(false);
		
		String[] checkVbl = {"cefcPowerRedundancyMode"};
		String warningMsg = "In combined mode, the total power is twice the lesser of the two power supply capacities.\nHowever it is subject to the failure of a single Power Supply.\nContinue?";
		frm1.setCheckForWarning(checkVbl,warningMsg);
		
		return ed;
	}

//////////////////////////////////////////////////////////////////////////////
// Feature: Physical Hardware, Sub-Feature: Fans
//////////////////////////////////////////////////////////////////////////////
	public static DMDialog Fans(JFrame frame, SnmpPeer peer)
	{
		MultiChassisDialog ed = new MultiChassisDialog(frame, peer);
		// main form
		   String[] tab = {"entPhysicalName", "entPhysicalModelName", "cefcFanTrayOperStatus"};
		EditFanTable frm1 = new EditFanTable(tab);
		String[] xxx = { "cefcFanTray", "entPhysical" };
		ed.setAttr(frm1, "", xxx, "entFan");
		frm1.setIndexVisible(false);
		return ed;
	}

//////////////////////////////////////////////////////////////////////////////
// Feature: Physical Hardware, Sub-Feature: Clocks
//////////////////////////////////////////////////////////////////////////////
	public static DMDialog Clocks(JFrame frame, SnmpPeer peer)
	{
		DMDialog ed = new DMDialog(frame, peer);
		// main form
		   String[] tab = {"entPhysicalName", "entPhysicalModelName", "entPhysicalHardwareRev", "cefcModuleOperStatus"};
		EditClockTable frm1 = new EditClockTable(tab);
		String[] xxx = { "entPhysical", "entPhysical" };
		ed.setAttr(frm1, "", xxx);
		// The headers start at column 2, so entPhysicalName keeps its default header.
		frm1.setColHeader(2, new String[] {"Model", "<html>Hardware<br>Revision", "<html>Oper<br>Status"});
		frm1.setIndexVisible(false);
		frm1.setValidateVbl(true);
		return ed;
	}

//////////////////////////////////////////////////////////////////////////////
// Feature: Administration, Sub-Feature: Copy Configuration
//////////////////////////////////////////////////////////////////////////////
	public static DMDialog Copy_Configuration(JFrame frame, SnmpPeer peer)
	{
		DMDialog ed = new DMDialog(frame, peer);
		   String[] tab = {
		    "ccCopySourceFileType", "ccCopyDestFileType", "-xFTP", "ccCopyServerAddress", "ccCopyFileName", 
		    "ccCopyProtocol", "ccCopyUserName", "ccCopyUserPassword"
		    };
		EditConfigForm frm = new EditConfigForm(tab);
		String[] h = {"ccCopy", "cseSys"};
		ed.setAttr(frm, null, h);
		return ed;
	}

//////////////////////////////////////////////////////////////////////////////
// Feature: Administration, Sub-Feature: Copy Files
//////////////////////////////////////////////////////////////////////////////
	public static DMDialog Copy_Files(JFrame frame, SnmpPeer peer)
	{		
		DMDialog ed = new DMDialog(frame, peer);
	    String[] checkVars = {
	    		"ciscoFlashCopyCommand", "-", "ciscoFlashCopyProtocol", "ciscoFlashCopyServerAddress", "ciscoFlashCopyRemoteUserName",
	    		"ciscoFlashCopyRemotePassword", "ciscoFlashCopySourceName", "ciscoFlashCopyDestinationName"
				};		

	    EditCopyImageBothWayForm frm = new EditCopyImageBothWayForm(checkVars);

		String[] h = {"ciscoFlashCopy"};
		ed.setAttr(frm, "Download", h);
		return ed;		
	}

//////////////////////////////////////////////////////////////////////////////
// Feature: Administration, Sub-Feature: Running Process
//////////////////////////////////////////////////////////////////////////////
	public static DMDialog Running_Processes(JFrame frame, SnmpPeer peer)
	{
		DMDialog ed = new DMDialog(frame, peer);

		// Up to 5.2(8) the table also shows allocated memory per process.
		String[] tab1 =  {"cpmProcessName", "cpmProcExtMemAllocatedRev", "cpmProcExtRuntimeRev" };

	    // from 5.2(8) on, cpmProcExtMemAllocatedRev is left out
		String[] tab5 =  {"cpmProcessName", "cpmProcExtRuntimeRev" };

		// The check includes 5.2(8) itself, so that release already gets the two-column table
		// without cpmProcExtMemAllocatedRev.
		boolean hasTab5 = Discover.isSysVersionGreaterThanEqual("5.2(8)");
		EditTable frm1 = new EditTable(hasTab5? tab5 : tab1);

		String[] h = {"cpmProcess"};
		frm1.setIndexTitle("ProcessId");
		frm1.setIndexRenderer(new ProcessIndexRenderer());
		ed.setAttr(frm1, null, h);
		return ed;
	}

//////////////////////////////////////////////////////////////////////////////
// Feature: Logging, Sub-Feature: Syslog
//////////////////////////////////////////////////////////////////////////////
	public static DMDialog Syslog(JFrame frame, SnmpPeer peer)
	{
		DMDialog ed = new DMDialog(frame, peer);
		   String[] tab = {"cseSyslogServerAddressType", "cseSyslogServerAddress", "cseSyslogServerMsgSeverity", "cseSyslogServerFacility"};
		// The address column is paired with its address type column by position in these two
		// arrays.
		EditInetAddrInCFSTable frm1 = new EditInetAddrInCFSTable(tab, new String[] { "cseSyslogServerAddress"}, 
	    		 new String[] { "cseSyslogServerAddressType"});
		 
		// Ties this table to the syslog CFS feature.
		frm1.setCFSFeature(new int[][] {DmSystem.CFS_SYSLOGD_INDEX});
		String[] h = {"cseSyslogServer"};
		ed.setAttr(frm1, "Servers", h);
		String[] h6 = {"cseSyslogServerIndex"};
	    frm1.setRowStatus(MibNode.get("cseSyslogServerStatus").getOid(), 4, 6, h6);
		// The insert form is given the same address and address type names, in the same order as
		// the table constructor.
		frm1.setInsertFormClass(InsertSysLog.class, new Object[] {"cseSyslogServerAddress", "cseSyslogServerAddressType"});
		frm1.setFetchSetRows(false);

		// ----------------------------------------------------------------------
		   tab = new String[] {"cseSyslogMessageSeverity"};
		EditSysLogLevelTable frm2 = new EditSysLogLevelTable(tab);
		h = new String[] {"cseSyslogMessage"};
		ed.setAttr(frm2, "Severity &Levels", h);
		frm2.setIndexTitle("Facility");
		frm2.setIndexRenderer(new SyslogMessageIndexRenderer());


		// ----------------------------------------------------------------------
		   String[] tab3 = {
		    "cseSyslogConsoleEnable", "cseSyslogConsoleMsgSeverity", 
		    "cseSyslogTerminalEnable", "cseSyslogTerminalMsgSeverity", "cseSyslogLinecardEnable", 
		    "cseSyslogLinecardMsgSeverity", "-",
		    "cseSyslogLogFileMsgSeverity"
		    };
		EditCFSFuncForm frm4 = new EditCFSFuncForm(tab3);
		String[] a1 = {"cseSyslog"};
		ed.setAttr(frm4, "S&witch Logging", a1);
		// The grid indices count every tab3 entry, including the "-" entry. 1, 3, 5 and 7 are the
		// console, terminal, linecard and log-file severity entries, so inserting, removing or
		// reordering an entry shifts them.
		frm4.setEnumGrid(1, 4);
		frm4.setEnumGrid(3, 4);
		frm4.setEnumGrid(5, 4);
		frm4.setEnumGrid(7, 4);
		return ed;
	}

	/**
	 * Builds the AAA dialog. The server, group, application and defaults tabs are always added.
	 * The General and statistics tabs are added only from 3.0(0). Several field lists are
	 * shortened for older systems.
	 */
	public static DMDialog AAA(JFrame fr, SnmpPeer peer) {
		// CISCO-AAA-SERVER-MIB

		DMDialog ed = new DMDialog(fr, peer);

		//cAAAServerConfig
		{
			// Server Table
			{
				String[] fields = { "cAAAServerAddrType", "cAAAServerAddr", "casAuthenPort",
					"casAcctPort", "cAAAServerKeyEncrType", "cAAAServerTimeOut",
					"cAAAServerRetransmits", "cAAAServerIdleTime", "cAAAServerTestUser",
					"cAAAServerTestPassword", };
				// Before 3.0(0) the last three names are cut off, so 10 names become 7 and the
				// list ends at cAAAServerRetransmits. This only works while names added for later
				// versions stay at the end of the array.
				if (Discover.isSysVersionlessThan("3.0(0)")) {
					String[] t = new String[fields.length - 3];
					System.arraycopy(fields, 0, t, 0, t.length);
					fields = t;
				}
				EditTable edit = new EditAAASvrTable(fields, "cAAAServerAddr", "cAAAServerAddrType");

				// CFS aware
				edit.setCFSFeature(new int[][] {DmSystem.CFS_RADIUS_INDEX, DmSystem.CFS_TACACS_INDEX});

				// fields used when a server is inserted
				fields = new String[] {
					"casProtocol", "casIndex", "cAAAServerAddrType", "cAAAServerAddr",
					"casAuthenPort", "casAcctPort",
					"-Override Defaults",
					"cAAAServerKeyEncrType", "casKey",
					"cAAAServerTimeOut",
					"cAAAServerRetransmits", "cAAAServerIdleTime", "cAAAServerTestUser",
					"cAAAServerTestPassword", };

				// The same cut on the insert list drops the same three trailing names, so 14
				// become 11 and "-Override Defaults" stays in place.
				if (Discover.isSysVersionlessThan("3.0(0)")) {
					String[] t = new String[fields.length - 3];
					System.arraycopy(fields, 0, t, 0, t.length);
					fields = t;
				}
				// Reassigning fields leaves the array already given to the table's constructor
				// unchanged. The insert form gets its own list.
				edit._insertVars = fields;

				String[] prefix = new String[] {"cas", "cAAAServer"};

				ed.setAttr(edit, "Servers", prefix, "cAAAServers");

				edit.setIndexRenderer(new AAASvrIndexRenderer());
				edit.setRowStatus(MibNode.get("casConfigRowStatus").getOid(), 4, 6);
				edit.setInsertFormClass(InsertAAASvr.class, new Object[] {"cAAAServerAddr", "cAAAServerAddrType"});
				edit.setIndexTitle("Protocol, Id");
			}

			// Server Group Table
			{
				String[] fields = {"cAAASvrGrpName", "cAAASvrGrpProtocol", "cAAAServerList",
					"cAAASvrGrpConfigDeadTime", };
				// Before 3.0(0) only the last name, cAAASvrGrpConfigDeadTime, is dropped, so 4
				// become 3.
				if (Discover.isSysVersionlessThan("3.0(0)")) {
					String[] t = new String[fields.length - 1];
					System.arraycopy(fields, 0, t, 0, t.length);
					fields = t;
				}
				EditAAASvrGrpTable edit = new EditAAASvrGrpTable(fields);

				String[] prefix = new String[] {"cAAASvrGrpConfig", "cAAASvrGrp", "cAAAServer",};

				ed.setAttr(edit, "Server &Groups", prefix, "cAAASvrGrps");

				// The table keeps its column list; this array goes to setRowStatus only.
				fields = new String[] {
					"cAAASvrGrpIndex", };
				edit.setInsertFormClass(InsertAAASvrGrp.class);
				edit.setRowStatus(MibNode.get("cAAASvrGrpConfigRowStatus").getOid(), 4, 6, fields);
			}

			// Application Table
			{
				String[] fields = {"cAAASvrGrpList", "cAAASvrGrpLocal",
					"cAAASvrGrpTrivial", };
				EditAAAAppTable edit = new EditAAAAppTable(fields);

				String[] prefix = new String[] {"cAAASvrGrp"};

				edit.setIndexRenderer(new AAAAppIndexRenderer());
				edit.setIndexTitle("Type, SubType, Function");

				ed.setAttr(edit, "Applications", prefix, "cAAAApps");

				edit.setColHeader(1, new String[] {"ServerGroupIdList", "Local", "Trivial", });
			}

			// Protocol Features
			{
				String[] fields = {"cAAAServerProtoKeyEncrType", "cAAAServerProtoAuthKey",
					"cAAAServerProtoTimeOut", "cAAAServerProtoRetransmits",
					"cAAAServerProtoDirectedReq", "cAAAServerProtoDeadTime", };
				EditAAAFeatureTable edit = new EditAAAFeatureTable(fields);
				// CFS aware
				edit.setCFSFeature(new int[][] {DmSystem.CFS_RADIUS_INDEX, DmSystem.CFS_TACACS_INDEX});

				if (Discover.isSysVersionlessThan("3.0(0)")) {
					String[] t = new String[fields.length - 2];
					System.arraycopy(fields, 0, t, 0, t.length);
					fields = t;
				}
				String[] prefix = new String[] {"cAAAServerProto"};

				edit.setIndexRenderer(new AAAProtoIndexRenderer());

				ed.setAttr(edit, "Defaults", prefix, "cAAAFeatures");

				edit.setIndexTitle("Protocol");

				// Headers start at column 1 and line up one to one with fields. The two nulls fall
				// on cAAAServerProtoRetransmits and cAAAServerProtoDirectedReq.
				edit.setColHeader(1, new String[] {
					"<html>Authentication<br>Type", "<html>Authentication<br>Key", "TimeOut (s)",
					null, null, "DeadTime (m)" });
			}

			// General and statistics, only on 3.0(0) and later
			if (Discover.isSysVersionGreaterThanEqual("3.0(0)")) {
				{
					String[] fields = { "cAAALoginAuthTypeMSCHAP", };
					// From 4.2(0) the list is replaced to add MSCHAPv2. This check is inside the
					// 3.0(0) block, so older systems never reach it.
					if (Discover.isSysVersionGreaterThanEqual("4.2(0)")) {
						fields = new String[] { "cAAALoginAuthTypeMSCHAP", "cAAALoginAuthTypeMSCHAPv2", };
					}
					EditForm edit = new EditForm(fields);

					String[] prefix = new String[] {"cAAALogin"};

					ed.setAttr(edit, "General", prefix, "cAAALog");
				}

				// Authentication statistics
				{
					String[] fields = { "casAuthenRequests", "casAuthenRequestTimeouts",
						"casAuthenUnexpectedResponses", "casAuthenServerErrorResponses",
						"casAuthenIncorrectResponses", "casAuthenResponseTime",
						"casAuthenTransactionSuccesses", "casAuthenTransactionFailures", };
					EditTable edit = new EditTable(fields);

					String[] prefix = new String[] {"casAuthenTransaction", "casAuthen",};

					edit.setIndexRenderer(new AAASvrIndexRenderer());
					edit.setIndexTitle("Protocol, Id");
					edit.showChartButton(true);

					// The statistics tabs use the same index renderer and "Protocol, Id" title as
					// the Servers tab, so rows read the same way across tabs.
					ed.setAttr(edit, "Authentication Statistics", prefix, "cas");
				}

				// Authorization statistics
				{
					String[] fields = { "casAuthorRequests", "casAuthorRequestTimeouts",
						"casAuthorUnexpectedResponses", "casAuthorServerErrorResponses",
						"casAuthorIncorrectResponses", "casAuthorResponseTime",
						"casAuthorTransactionSuccesses", "casAuthorTransactionFailures", };
					EditTable edit = new EditTable(fields);

					String[] prefix = new String[] {"casAuthorTransaction", "casAuthor",};

					edit.setIndexRenderer(new AAASvrIndexRenderer());
					edit.setIndexTitle("Protocol, Id");
					edit.showChartButton(true);

					ed.setAttr(edit, "Authorization Statistics", prefix, "cas");
				}

				// Accounting statistics
				{
					String[] fields = { "casAcctRequests", "casAcctRequestTimeouts",
						"casAcctUnexpectedResponses", "casAcctServerErrorResponses",
						"casAcctIncorrectResponses", "casAcctResponseTime",
						"casAcctTransactionSuccesses", "casAcctTransactionFailures", };
					EditTable edit = new EditTable(fields);

					String[] prefix = new String[] {"casAcctTransaction", "casAcct",};

					edit.setIndexRenderer(new AAASvrIndexRenderer());
					edit.setIndexTitle("Protocol, Id");
					edit.showChartButton(true);

					ed.setAttr(edit, "Accounting Statistics", prefix, "cas");
				}

				// Server state
				{
					String[] fields = { "casState", "casCurrentStateDuration",
						"casPreviousStateDuration", "casTotalDeadTime", "casDeadCount", };
					EditTable edit = new EditTable(fields);

					String[] prefix = new String[] {"cas",};

					edit.setIndexRenderer(new AAASvrIndexRenderer());
					edit.setIndexTitle("Protocol, Id");
					edit.showChartButton(true);

					ed.setAttr(edit, "Statistics", prefix, "cas");
				}
			}
		}

		return ed;
	}

	/**
	 * Builds the IP ACL dialog: a Profiles tab and an Interfaces tab that binds profiles to
	 * interfaces.
	 */
	public static DMDialog IP_ACL(JFrame fr, SnmpPeer peer) {
		DMDialog ed = new DMDialog(fr, peer);

		// Profile table
		{
			String[] fields = { "cippfIpProfileType" };
			EditIpFilterProfileTable edit = new EditIpFilterProfileTable(fields);

			edit.setIndexTitle("Name");
			edit.setIndexRenderer(new StringWLegthIndexRenderer());

			String[] prefix = new String[] { "cippfIpProfile" };

			ed.setAttr(edit, "Profiles", prefix);

			// The insert list adds cippfIpProfileName in front of the single column.
			fields = new String[] {
				"cippfIpProfileName", "cippfIpProfileType" };
			edit._insertVars = fields;
			edit.setRowStatus(MibNode.get("cippfIpProfileStatus").getOid(), 4, 6);

			edit.setInsertFormClass(InsertIpFilterProfile.class);
		}

		// interface table
		{
			String[] fields = { "cippfIfIpProfileName" };
			EditIfIpFilterTable edit = new EditIfIpFilterTable(fields);

			edit.setIndexTitle("Interface, Direction");
			edit.setIndexRenderer(new IpFilterIfIndexRenderer());

			String[] prefix = new String[] { "cippfIfIp" };

			ed.setAttr(edit, "Interfaces", prefix);

			// ifIndex and direction are not table columns. They are passed to setRowStatus only.
			fields = new String[] {
				"ifIndex", "cippfIfIpProfileDirection", };
			edit.setRowStatus(MibNode.get("cippfIfIpProfileStatus").getOid(), 4, 6, fields);

			edit.setInsertFormClass(InsertIfIpProfile.class);
		}

		return ed;
	}

	/**
	 * Builds the IP filter dialog. Systems from 3.0(0) get address-type handling on the four
	 * address and mask columns.
	 */
	public static DMDialog IPFilter(JFrame fr, SnmpPeer peer) {
		DMDialog ed = new DMDialog(fr, peer);

		// CISCO-IP-PROTOCOL-FILTER-MIB
		{
			{
				String[] fields = new String[] {
					"cippfIpFilterOrderPosition", "cippfIpFilterAction", "cippfIpFilterProtocol",
					"cippfIpFilterSrcAddress", "cippfIpFilterSrcMask",
					"cippfIpFilterSrcPortLow", "cippfIpFilterSrcPortHigh",
					"cippfIpFilterDestAddress", "cippfIpFilterDestMask",
					"cippfIpFilterDestPortLow", "cippfIpFilterDestPortHigh",
					"cippfIpFilterTos",
					"cippfIpFilterICMPType", "cippfIpFilterICMPCode",
					"cippfIpFilterTCPEstablished",
					"cippfIpFilterLogEnabled",
				};
				EditIpFilterTable edit;
				// The column numbers count the index as column 0, so column n shows fields[n-1].
				// For example, 4 is cippfIpFilterSrcAddress (fields[3]), 5 its mask, 8
				// cippfIpFilterDestAddress (fields[7]) and 9 its mask. All four read their type
				// from cippfIpFilterAddressType. Reordering fields means updating these numbers.
				if (Discover.isSysVersionGreaterThanEqual("3.0(0)")) {
					edit = new EditIpFilterTable(fields,
						new String[] {"cippfIpFilterSrcAddress", "cippfIpFilterSrcMask",
							"cippfIpFilterDestAddress", "cippfIpFilterDestMask"},
						new String[] {"cippfIpFilterAddressType", "cippfIpFilterAddressType",
							"cippfIpFilterAddressType", "cippfIpFilterAddressType"},
						new int[] {4, 5, 8, 9});
				} else {
					edit = new EditIpFilterTable(fields);
				}

				// As in every prefix list here, a longer prefix is listed ahead of the shorter one
				// it extends. Keep that order when adding entries.
				String[] prefix = new String[] {"cippfIpFilterSrc", "cippfIpFilterDest", "cippfIpFilter", };

				edit.setIndexRenderer(new ShowLastIndexRenderer());

				ed.setAttr(edit, "Profiles", prefix);

				// Entries starting with "-" are not object names. They sit between groups of
				// insert fields.
				fields = new String[] {
					"cippfIpProfileName", "cippfIpFilterIndex", "cippfIpFilterAction",
					"cippfIpFilterProtocol",
					"-Source",
					"cippfIpFilterSrcAddress", "cippfIpFilterSrcMask",
					"cippfIpFilterSrcPortLow", "cippfIpFilterSrcPortHigh",
					"-Destination",
					"cippfIpFilterDestAddress", "cippfIpFilterDestMask",
					"cippfIpFilterDestPortLow", "cippfIpFilterDestPortHigh",
					"-Other",
					"cippfIpFilterTos",
					"cippfIpFilterICMPType", "cippfIpFilterICMPCode",
					"cippfIpFilterTCPEstablished",
					"cippfIpFilterLogEnabled",
				};
				edit._insertVars = fields;
				edit.setRowStatus(MibNode.get("cippfIpFilterStatus").getOid(), 4, 6);
				edit.setInsertFormClass(InsertIpFilter.class);

				// Headers start at column 1, so "Order" heads cippfIpFilterOrderPosition and
				// "Logging" heads cippfIpFilterLogEnabled. Keep this list in the same order and
				// length as fields.
				edit.setColHeader(1, new String[] {
					"Order",
					"Action", "Protocol",
					"<html>Source<br>Addr", "<html>Source<br>Wildcard",
					"<html>Source Port<br>Low", "<html>Source Port<br>High",
					"<html>Dest<br>Addr", "<html>Dest<br>Wildcard",
					"<html>Dest<br>Low", "<html>Dest<br>High",
					"ToS",
					"<html>ICMP<br>Type", "<html>ICMP<br>Code",
					"Established",
					"Logging",
				});
			}
		}

		return ed;
	}

	/**
	 * Builds the feature control dialog. The Feature Set tab exists only from 5.2(0); the Control
	 * tab is always added.
	 */
	public static DMDialog Feature_Control(JFrame fr, SnmpPeer peer) {
		DMDialog ed = new DMDialog(fr, peer);

		// CISCO-FEATURE-CONTROL-MIB
		if (Discover.isSysVersionGreaterThanEqual("5.2(0)")) {
			{
				String[] fields = new String[] {
					"cfcFeatureSetName", "cfcFeatureSetOpStatus", "cfcFeatureSetAction",
					"cfcFeatureSetLastAction", "cfcFeatureSetLastActionResult",
					"cfcFeatureSetLastFailureReason",
				};
				EditFeatureSetTable edit = new EditFeatureSetTable(fields);

				String[] prefix = new String[] {"cfcFeatureSet", };

				edit.setIndexTitle("Feature");
				edit.setIndexVisible(false);  // hide the index column

				ed.setAttr(edit, "Feature Set", prefix);

				String[] colHeaders = new String[] {
					"LastCommand", "Result",
				};
				// Column 4 is fields[3], cfcFeatureSetLastAction, and column 5 its result. The
				// hidden index still counts as column 0.
				edit.setColHeader(4, colHeaders);
			}
		}

		{
			String[] fields = new String[] {
				"cfcFeatureCtrlName", "cfcFeatureCtrlOpStatus", "cfcFeatureCtrlAction",
				"cfcFeatureCtrlLastAction", "cfcFeatureCtrlLastActionResult",
				"cfcFeatureCtrlLastFailureReason",
			};
			EditFeatureControlTable edit = new EditFeatureControlTable(fields);

			String[] prefix = new String[] {"cfcFeatureCtrl", };

			edit.setIndexTitle("Feature");
			edit.setIndexVisible(false);  // hide the index column

			ed.setAttr(edit, "Control", prefix);

			String[] colHeaders = new String[] {
				"LastCommand", "Result",
			};
			// Same column numbering as the Feature Set tab: column 4 is cfcFeatureCtrlLastAction.
			edit.setColHeader(4, colHeaders);
		}

		return ed;
	}

	/**
	 * Builds the CFS dialog. Its field lists, form and IP tab all depend on the system version.
	 */
	public static DMDialog CFS(JFrame fr, SnmpPeer peer) {
		DMDialog ed = new DMDialog(fr, peer);

		// CISCO-CFS-MIB
		{
			// cfsFeatureTable
			{
				String[] fields = { "cfsFeatureOpStatus", "cfsFeatureOpAction",
					"cfsFeatureOpScopeType", "cfsFeatureOpScopeVal",
					"cfsFeatureOpShowCfgOption", "cfsFeatureOpLastAction",
					"cfsFeatureOpLastActionResult", "cfsFeatureOpLastFailureReason",
					"cfsFeatureOpAttribs", };
				// Before 3.0(0) the trailing cfsFeatureOpAttribs is dropped, so 9 become 8. It has
				// no header below, so the header list is unaffected.
				if (Discover.isSysVersionlessThan("3.0(0)")) {
					String[] t = new String[fields.length - 1];
					System.arraycopy(fields, 0, t, 0, t.length);
					fields = t;
				}
				String[] form = new String[] { "cfsDistCtrl" };

				EditTable edit;
				// Before 2.1(0) the table gets no cfsDistCtrl form and no warning. From 2.1(0)
				// both are added, and the warning names the same cfsDistCtrl object as the form.
				if (Discover.isSysVersionlessThan("2.1(0)")) {
					edit = new EditCFSTable(fields, null);
				} else {
					edit = new EditCFSTable(fields, form);
					String[] ar = new String[1];
					ar[0] = "cfsDistCtrl";
					String con =
						"This will prevent CFS from distributing the configuration to other switches.\nAre you sure?";
					edit.setCheckForWarning(ar, con);
				}

				String[] prefix = new String[] {"cfsFeatureOp"};

				edit.setIndexTitle("Feature");
				edit.setIndexRenderer(new StringWLegthIndexRenderer());

				ed.setAttr(edit, "Features", prefix);

				String[] colHeaders =
					new String[] {
					"Type", "VSAN Id", "<html>View Config<br>Changes As"
					                  , "Last Command", "Result",
				};
				// Column 3 is fields[2], cfsFeatureOpScopeType, shown as "Type". The list runs
				// through column 7, cfsFeatureOpLastActionResult, shown as "Result".
				edit.setColHeader(3, colHeaders);
			}

			// cfsCtrlTable
			if (Discover.isSysVersionGreaterThanEqual("3.0(0)")) {
				String[] fields = new String[] { "cfsDistCtrlAddr", "cfsDistCtrlAction" };

				EditTable edit = new EditCFSIPTable(fields);

				String[] prefix = new String[] {"cfsDistCtrl",};
				String[] ar = new String[1];
				ar[0] = "cfsDistCtrlAction";
				String con = "This will prevent CFS from distributing over IP network.\nAre you sure?";
				edit.setCheckForWarning(ar, con);
				edit.setIndexRenderer(new InetAddressTypeIndexRenderer());

				ed.setAttr(edit, "IP", prefix);
				String title = "IP Address Type";
				edit.setIndexTitle(title);
			}
		}

		return ed;
	}

	/**
	 * Builds the read-only CFS details dialog: pending-config owners and merge status, both keyed
	 * by feature.
	 */
	public static DMDialog CFS_Details(JFrame fr, SnmpPeer peer) {
		DMDialog detailsFrame = new DMDialog(fr, peer);

		// CISCO-CFS-MIB
		{
			// cfsPendingConfTable
			{
				String[] fields = { "cfsPendingConfOwnerAddr", "cfsPendingConfOwnerID",
					"cfsPendingConfOwnerIDType", };
				EditTable edit = new EditTable(fields);

				String[] prefix = new String[] {"cfsPendingConfOwnerID",};

				edit.setIndexTitle("Feature");
				edit.setIndexRenderer(new CfsOwnerIndexRenderer());

				detailsFrame.setAttr(edit, "Owners", prefix);
			}

			// cfsMergeStatusTable
			{
				String[] fields = { "cfsMergeStatusValue", };
				EditTable edit = new EditTable(fields);

				String[] prefix = new String[] {"cfsMergeStatus",};

				edit.setIndexTitle("Feature");
				edit.setIndexRenderer(new CfsOwnerIndexRenderer());

				detailsFrame.setAttr(edit, "Merge", prefix);
			}
		}

		return detailsFrame;
	}

	public static DMDialog iSCSI(JFrame frame, SnmpPeer peer)
	{
		DMDialog ed =  new DMDialog(frame, peer);
										
        String[] v1_3={
                "iscsi2FcNodeName",  
                "iscsi2FcNodeVsanList2k",
                "iscsi2FcNodeVsanList4k",
                "iscsi2FcNodeDiscovered"			,
                "iscsi2FcNodeLoadBalancing"			,
                "iscsi2FcNodePersistentFCAddr"		,
                "iscsi2FcNodeFcAddrAssignment"		,
                "iscsi2FcNodeFCAddr"				,
                "iscsi2FcPortPersistentFCAddr"		,
                "iscsi2FcPortFCAddrListIndex"  		,
                "iscsi2FcNodeAuthUser"              ,
                "iscsi2FcTargetUserName"              ,
                "iscsi2FcTargetPassword"
        };
        // Older releases do not support every column; drop the load balancing entry and trailing ones
		if ( Discover.isSysVersionlessThan("2.1(0)") ) {
            // Below 2.1(0) the 13 names shrink to 10. Indices 0 to 3 are kept, index 4 (load
            // balancing) is skipped, and indices 5 to 10 fill the rest. Auth user becomes the last
            // column and both target credential columns are gone.
            String[] temp = new String[v1_3.length - 3];
            System.arraycopy(v1_3,0, temp, 0, 4) ;
            System.arraycopy(v1_3,5, temp, 4, temp.length - 4) ;
            v1_3 = temp;
        } else if ( Discover.isSysVersionlessThan("3.0(0)") ) {
            // Below 3.0(0) only the load balancing entry goes: 4 leading names plus indices 5 to
            // 12 give 12 columns.
            String[] temp = new String[v1_3.length - 1];
            System.arraycopy(v1_3,0, temp, 0, 4) ;
            System.arraycopy(v1_3,5, temp, 4, temp.length - 4) ;
            v1_3 = temp;
        } 
		EditIscsi2FcTable p1_3 = new EditIscsi2FcTable(v1_3, false);
        String[] v1_3Prefix={
                    "iscsi2FcNode",
                    "iscsi2FcPort", 
                    "iscsi2FcTarget"
                   };
        ed.setAttr(p1_3, "Initiators", v1_3Prefix);
        p1_3.setIndexVisible(false);
		p1_3.setFetchSetRows(false);
		
        String[] v1i =  { 
                "cIscsiInstIndex", 
                "iscsi2FcNodeIndex",
                "iscsi2FcNodeName",  
                "iscsi2FcNodeVsanList2k",
                "-Node WWN Mapping",
                "iscsi2FcNodePersistentFCAddr",
                "iscsi2FcNodeFcAddrAssignment",
                "iscsi2FcNodeFCAddr",
                "-Port WWN Mapping",
                "iscsi2FcPortPersistentFCAddr",
                "iscsi2FcPortNumFCAddr",
                "iscsi2FcPortFCAddrListIndex",
                "iscsi2FcNodeAuthUser",
                "-Target Authentication",
                "iscsi2FcTargetUserName",
                "iscsi2FcTargetPassword"
            };
        // Entries starting with a dash are group titles, not variable names; each precedes the
        // fields it groups.
        p1_3._insertVars = v1i;
        // 4 and 6 are the SNMP RowStatus values createAndGo and destroy; every table here passes
        // the same pair.
        p1_3.setRowStatus(MibNode.get("iscsi2FcNodeRowStatus").getOid(), 4, 6);
        p1_3.setInsertFormClass(InsertIscsi2FcNode.class);

        String[] p1_2colHeaders={"<html>Node Address<br>Persistent", 
        						 "<html>Node Address<br>SystemAssigned",
        						 "<html>Node Address<br>WWN",
                                 "<html>Port Address<br>Persistent",
                                 "<html>Port Address<br>WWN"
                				};
        // The null sits over the auth user column so the target username and password headers stay
        // aligned with their columns.
        String[] p2_1colHeaders={"<html>Node Address<br>Persistent", 
                                 "<html>Node Address<br>SystemAssigned",
                                 "<html>Node Address<br>WWN",
                                 "<html>Port Address<br>Persistent",
                                 "<html>Port Address<br>WWN",
                                 null,
                                 "<html>Target<br>UserName",
                                 "<html>Target<br>Password"
                                };
        String[] p3_0colHeaders={"<html>Discovery<br>Dynamic",
                                 "<html>Discovery<br>InitatorType",
        						 "<html>Node Address<br>Persistent", 
        						 "<html>Node Address<br>SystemAssigned",
        						 "<html>Node Address<br>WWN",
                                 "<html>Port Address<br>Persistent",
                                 "<html>Port Address<br>WWN",
                                 null, 
                                 "<html>Target<br>UserName",
                                 "<html>Target<br>Password"
                				};
        // Each header array must follow the trimmed v1_3 in order. Below 3.0 the headers begin at
        // the node persistent address column. From 3.0 they begin one position earlier, so the two
        // Discovery headers land on the discovered and load balancing columns.
        if ( Discover.isSysVersionlessThan("2.1(0)") ) {
            p1_3.setColHeader(5, p1_2colHeaders);
        } else if ( Discover.isSysVersionlessThan("3.0(0)") ) {
            p1_3.setColHeader(5, p2_1colHeaders);
        } else {
        p1_3.setColHeader(4, p3_0colHeaders);
        }

        // The repeated fc2IscsiPortFCAddrListIndex entries are separate columns. They are headed
        // below as primary and secondary port WWN and three LUN maps, so the count of five must
        // match those headers.
        String[] v2_1_old={
                "fc2IscsiNodeName",
                "fc2IscsiNodeDiscovered",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiNodeAllIntrAccessAllowed",
                "fc2IscsiNodePermitListIndex",
                "fc2IscsiNodeAdvIntfListIndex" };
        String[] v2_3_train={
                "fc2IscsiNodeName",
                "fc2IscsiNodeDiscovered",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiNodeAllIntrAccessAllowed",
                "fc2IscsiNodePermitListIndex",
                "fc2IscsiNodeAdvIntfListIndex",
                "fc2IscsiNodeRevertToPrimaryPort"};
        String[] v2f={"iscsiImprtExprtTgtsConfImport"};
        String[] v2_3 = v2_3_train;
        // Interim versions comparing below "1.3" get the list without the revert-to-primary
        // column.
        if ( Discover.getSysVersionInterim().compareTo("1.3") < 0 )  v2_3 = v2_1_old;
                
        EditFc2IscsiTable p2_3 = new EditFc2IscsiTable(v2_3,  v2f, false);
        String[] v2_3Prefix={"fc2IscsiNode"};
        p2_3.setFetchSetRows(false);
        ed.setAttr(p2_3, "Targets", v2_3Prefix);


        String[] p2colHeaders={ "<html>Port WWN(s)<br>Primary",
        						"<html>Port WWN(s)<br>Secondary",
                                "<html>LUN Map (Hex)<br>iSCSI", 
                                "<html>LUN Map (Hex)<br>FC Primary",
        						"<html>LUN Map (Hex)<br>FC Secondary", 
                                "<html>Initiator(s) Access<br>All",
                                "<html>Initiator(s) Access<br>List",
                                "<html>Advertised<br>Interfaces",
                                "<html>RevertTo<br>PrimaryPort"
        };
        // Nine headers cover the five address list columns, the two initiator access columns,
        // advertised interfaces and revert-to-primary.
        p2_3.setColHeader(3, p2colHeaders);
        String[] v2WarnVars={"scsiLuExtLocalLun","scsiLuExtRemoteLun"};		
        // Asks for confirmation before a LUN map value is added, since the message warns that
        // adding the first LUN ends the connection.
        p2_3.setCheckForWarning(v2WarnVars,
									"Are you sure you want to add the first LUN?\n"+
									"The connection will be terminated.");
        p2_3.setIndexVisible(false);
        String[] v2i = {"cIscsiInstIndex",
                        "cIscsiNodeIndex",
                        "fc2IscsiNodeName",
                        "fc2IscsiPortFCAddrListIndex",
                        "-Initiator Access",
                        "fc2IscsiNodePermitListIndex",
                        "-Advertised Interfaces",
                        "fc2IscsiNodeAdvIntfListIndex" };
        p2_3._insertVars= v2i;
        p2_3.setRowStatus(MibNode.get("fc2IscsiNodeRowStatus").getOid(), 4, 6);
        p2_3.setInsertFormClass(InsertFc2Iscsi.class);       
        
        String[] v33={
                "cIscsiSsnInitiatorName",
                                "cIscsiSsnInitiatorAlias",
        };
        EditIscsiSessTable p33 = new EditIscsiSessTable(v33);
        p33.setIndexVisible(false);
        ed.setAttr(p33, "Session Initiators", 
                    new String[] {"cIscsiSsnInitiator"});

        // The iSNS profile tab is added only before 3.2(2).
        if ( !Discover.isSysVersionGreaterThanEqual("3.2(2)") ) {
            String[] vIsns = {"cIsnsClntServerProfileAddr","cIsnsClntServerProfilePort"};
            EditTable pIsns = new EditTable(vIsns);
            pIsns.setIndexTitle("Name");
            String[] vIsnsInsert = {"cIsnsClntServerProfileAddr"};
            pIsns._insertVars = vIsnsInsert;
            String[] vi = {"cIsnsClntServerProfileName" };
            // The profile name is the row index, shown under the Name title. It is passed as the
            // index variable for row creation, while only the address is asked for on insert.
            pIsns.setRowStatus(MibNode.get("cIsnsClntServerProfileStatus").getOid(), 4, 6, vi);
            pIsns.setIndexRenderer(new StringWLegthIndexRenderer());
            pIsns.setInsertFormClass(InsertISNS.class);
            String[] vIsnsPrefix = {"cIsnsClntServerProfile"};
            ed.setAttr(pIsns, "iS&NS Profiles", vIsnsPrefix);
        }

        // Per-module enable control is added only from 4.2(0). Rows are keyed by module and shown
        // through the card renderer.
        if ( Discover.isSysVersionGreaterThanEqual("4.2(0)") ) {
            String[] v4 = {"iscsiModuleEnableAdmin", "iscsiModuleEnableOper"};
            EditTable p4 = new EditTable(v4);
            p4.setIndexVisible(true);
            ed.setAttr(p4, "Module Control", new String[] {"iscsiModuleEnable"});
            p4.setIndexTitle("Module Id");
            p4.setIndexRenderer(new CardIndexRenderer());

            String[] p4colHeaders = {"Status Admin", "Status Oper"};
            p4.setColHeader(1,  p4colHeaders);
        }
        
        return ed;
	}

	/**
	 * Builds the iSLB variant with a fixed column set and no version trimming. Every table in it
	 * is tied to the iSLB CFS feature.
	 */
	public static DMDialog iSCSI_iSLB(JFrame frame, SnmpPeer peer)
	{
		DMDialog ed =  new DMDialog(frame, peer);

        String[] v6={
                "iscsi2FcNodeName",
                "iscsi2FcNodeVsanList2k",
                "iscsi2FcNodeVsanList4k",
                "iscsi2FcNodeDiscovered"            ,
                "iscsi2FcNodeLoadBalancing"         ,
                "iscsi2FcNodePersistentFCAddr"      ,
                "iscsi2FcNodeFcAddrAssignment"      ,
                "iscsi2FcNodeFCAddr"                ,
                "iscsi2FcPortPersistentFCAddr"      ,
                "iscsi2FcPortFCAddrListIndex"       ,
                "iscsi2FcNodeAuthUser"              ,
                "iscsi2FcTargetUserName"              ,
                "iscsi2FcTargetPassword"
               ,"iscsi2FcNodeLoadMetric"
               ,"iscsi2FcNodeAutoZoneName"
               };


        EditIscsi2FcTable p6 = new EditIscsi2FcTable(v6, true);
        String[] v6Prefix={
                    "iscsi2FcNode",
                    "iscsi2FcPort",
                    "iscsi2FcTarget",
                    "cigIscsiInitTgtNode",
                    "cigIscsiInitTgt"
                   };
        // The prefixes also cover the cigIscsiInitTgt families, which back the initiator specific
        // target fields in v6i.
        ed.setAttr(p6, "Initiators", v6Prefix);
        p6.setIndexVisible(false);
        p6.setFetchSetRows(false);
        p6.setCFSFeature(new int[][]{DmSystem.CFS_ISLB_INDEX});

        String[] v6i =  { 
                "cIscsiInstIndex",
                "iscsi2FcNodeIndex",
                "iscsi2FcNodeName",
                "iscsi2FcNodeVsanList2k",
                "-Node WWN Mapping",
                "iscsi2FcNodePersistentFCAddr",
                "iscsi2FcNodeFcAddrAssignment",
                "iscsi2FcNodeFCAddr",
                "-Port WWN Mapping",
                "iscsi2FcPortPersistentFCAddr",
                "iscsi2FcPortNumFCAddr",
                "iscsi2FcPortFCAddrListIndex",
                "iscsi2FcNodeAuthUser",
                "-Target Authentication",
                "iscsi2FcTargetUserName",
                "iscsi2FcTargetPassword",
                "-Initiator Specific Target",
                "cigIscsiInitTgtFCAddrListIndex",
                "cigIscsiInitTgtNodeName",
                "cigIscsiInitTgtNoZone",
                "cigIscsiInitTgtTrespassMode",
                "cigIscsiInitTgtRevertToPrimary",
                "cigIscsiInitTgtPrimaryVsan"
            };
        p6._insertVars = v6i;
        p6.setRowStatus(MibNode.get("iscsi2FcNodeRowStatus").getOid(), 4, 6);
        p6.setInsertFormClass(InsertIscsi2FcNodeISLB.class);
        String[] p6colHeaders={"<html>Discovery<br>Dynamic", 
                               "<html>Discovery<br>InitatorType",
                               "<html>Node Address<br>Persistent", 
                               "<html>Node Address<br>SystemAssigned",
                               "<html>Node Address<br>WWN",
                               "<html>Port Address<br>Persistent",
                               "<html>Port Address<br>WWN",
                               null,
                               "<html>Target<br>UserName",
                               "<html>Target<br>Password"
                };
			// Headers run from the discovered column to the target password. The load metric and
			// auto zone name columns after them get no header from this array.
			p6.setColHeader(4, p6colHeaders);
        

        String[] v7={
                "fc2IscsiNodeName",
                "fc2IscsiNodeDiscovered"  ,
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiNodeAllIntrAccessAllowed",
                "fc2IscsiNodePermitListIndex",
                "fc2IscsiNodeRevertToPrimaryPort"
               };
        EditFc2IscsiISLBTable p7 = new EditFc2IscsiISLBTable(v7);
        String[] v7Prefix={"fc2IscsiNode"};
        p7.setFetchSetRows(false);
        ed.setAttr(p7, "Targets", v7Prefix);
        p7.setCFSFeature(new int[][]{DmSystem.CFS_ISLB_INDEX});

        String[] p7colHeaders={ "<html>Port WWN(s)<br>Primary",
                                "<html>Port WWN(s)<br>Secondary",
                                "<html>LUN Map (Hex)<br>iSCSI",
                                "<html>LUN Map (Hex)<br>FC Primary",
                                "<html>LUN Map (Hex)<br>FC Secondary",
                                "<html>Initiator(s) Access<br>All",
                                "<html>Initiator(s) Access<br>List",
                                "<html>RevertTo<br>PrimaryPort"
        };
        // Same layout as the plain Targets tab minus the advertised interfaces header, matching
        // v7, which has no advertised interface column.
        p7.setColHeader(3, p7colHeaders);
        String[] v7WarnVars={"scsiLuExtLocalLun","scsiLuExtRemoteLun"};        
        p7.setCheckForWarning(v7WarnVars,
                                    "Are you sure you want to add the first LUN?\n"+
                                    "The connection will be terminated.");
        p7.setIndexVisible(false);
        String[] v7i = {"cIscsiInstIndex",
                        "cIscsiNodeIndex",
                        "fc2IscsiNodeName",
                        "fc2IscsiPortFCAddrListIndex",
                        "-Initiator Access",
                        "fc2IscsiNodePermitListIndex"};
        p7._insertVars= v7i;
        p7.setRowStatus(MibNode.get("fc2IscsiNodeRowStatus").getOid(), 4, 6);
        p7.setInsertFormClass(InsertFc2IscsiISLB.class);

		    String[] v10={
        		"cigIscsiVrrpGroupLoadBalance",
                };
		    EditTable p10 = new EditTable(v10);
        String[] v10Prefix={
        					"cigIscsiVrrpGroup"
        		   };
        							
		    p10.setIndexTitle("VrId, IpVersion");
		    p10.setIndexRenderer(new VrrpISLBIndexRenderer());
        ed.setAttr(p10, "VRRP", v10Prefix);
        p10.setCFSFeature(new int[][]{DmSystem.CFS_ISLB_INDEX});

        String[] v10i = {"cigIscsiVrrpGroupId",
                   		 "cigIscsiVrrpGroupAddrType"};
        // The VRRP row index is the group id plus address type, matching the "VrId, IpVersion"
        // title, so both are passed for row creation.
        p10.setRowStatus(MibNode.get("cigIscsiVrrpGroupRowStatus").getOid(), 
                            4, 
                            6, 
                            v10i);

        return ed;
	}

	/**
	 * Builds the single-form Globals dialog, with fields trimmed by release.
	 */
	public static DMDialog iSCSI_Global(JFrame frame, SnmpPeer peer)
	{
		DMDialog ed =  new DMDialog(frame, peer);
        
        String[] v0={
                "iscsiAuthMethod",
                "iscsiInitiatorIdleTimeout",                    
                "iscsiZonesetActivate",                    
                "iscsiDynamicInitiator",
                "-Target",
                "iscsiTargetUserName",
                "iscsiTargetPassword"};
        EditForm p0=null;
        // Trim the fields that older releases do not support
		if ( Discover.isSysVersionlessThan("2.1(0)") ) {
            // Below 2.1(0) only the auth method and idle timeout fields remain.
            String[] temp = new String[2];
            System.arraycopy(v0,0, temp, 0, 2) ;
            v0 = temp;
        } else if ( Discover.isSysVersionlessThan("3.0(0)") ) {
            // Below 3.0(0) this keeps 5 fields: indices 0 and 1, then the three from index 4.
            // Zoneset activation and dynamic initiator are dropped and the target section stays.
            String[] temp = new String[v0.length - 2];
            System.arraycopy(v0,0, temp, 0, 2) ;
            System.arraycopy(v0,4, temp, 2, 3) ;
            v0 = temp;
        } else if ( Discover.isSysVersionlessThanEqual("3.0(2a)") ) {
            // Up to and including 3.0(2a) only the dynamic initiator field at index 3 is dropped,
            // leaving 6 fields.
            String[] temp = new String[v0.length - 1];
            System.arraycopy(v0,0, temp, 0, 3) ;
            System.arraycopy(v0,4, temp, 3, 3) ;
            v0 = temp;
        } 
        
        // From 3.0(0) the form is CFS-aware and tied to the iSLB feature; earlier releases get a
        // plain EditForm. Both branches assign p0, so the null never reaches setAttr.
        if ( Discover.isSysVersionGreaterThanEqual("3.0(0)") ) {
            String[] v0_3 = v0;  
            p0 = new EditCFSFuncForm(v0_3);
            p0.setCFSFeature(new int[][]{DmSystem.CFS_ISLB_INDEX});
        }else
            p0 = new EditForm(v0);
            
		String[] p0Prefix={
                    "iscsiTarget",
                    "iscsi"
		};
		ed.setAttr(p0, "Globals", p0Prefix, "iscsi");
        
	    return ed;
	}

	/**
	 * Builds the initiator specific target table, tied to the iSLB CFS feature.
	 */
	public static DMDialog iSCSI_InitiatorTarget(JFrame frame, SnmpPeer peer)
	{
		DMDialog ed =  new DMDialog(frame, peer);

        String[] v8={
                        "cigIscsiInitTgtNodeName",
                        "cigIscsiInitTgtFCAddrListIndex",
                        "cigIscsiInitTgtFCAddrListIndex",
                        "cigIscsiInitTgtFCAddrListIndex",
                        "cigIscsiInitTgtFCAddrListIndex",
                        "cigIscsiInitTgtFCAddrListIndex",
                        "cigIscsiInitTgtNoZone",
                        "cigIscsiInitTgtTrespassMode",
                        "cigIscsiInitTgtRevertToPrimary"  ,
                        "cigIscsiInitTgtPrimaryVsan",
                        "cigIscsiInitTgtSecondaryVsan"
                   };
        EditIscsiTargetTable p8 = new EditIscsiTargetTable(v8);

        String[] v8Prefix={
                    "cigIscsiInitTgtNode",
                    "cigIscsiInitTgt"
                   };
        ed.setAttr(p8, "Initiator Specific Target", v8Prefix);
		    String[] p8colHeaders={"<html>Port WWN(s)<br>Primary",
        						   "<html>Port WWN(s)<br>Secondary",
								   "<html>LUN Map (Hex)<br>iSCSI", 
								   "<html>LUN Map (Hex)<br>FC Primary",
        						   "<html>LUN Map (Hex)<br>FC Secondary", 
								   "<html>NoAutoZone<br>Creation",
								   "<html>Trespass<br>Mode",
                                   "<html>RevertTo<br>PrimaryPort",
								   "<html>Primary<br>PWWN VSAN",
								   "<html>Secondary<br>PWWN VSAN"
        				};
			// Ten headers cover the five address list columns after the node name through the
			// secondary VSAN.
			p8.setColHeader(2, p8colHeaders);        
			
            String[] v8WarnVars={"scsiLuExtLocalLun","scsiLuExtRemoteLun"};		
            p8.setCheckForWarning(v8WarnVars,
									"Are you sure you want to add the first LUN?\n"+
									"The connection will be terminated.");
            p8.setIndexVisible(false);
			p8.setFetchSetRows(false);
            p8.setCFSFeature(new int[][]{DmSystem.CFS_ISLB_INDEX});


            // The insert list carries the iscsi2Fc node index as well as the target node index.
            String[] v8i = {"cIscsiInstIndex",
                            "iscsi2FcNodeIndex", 
                            "cigIscsiInitTgtNodeIndex", 
                            "cigIscsiInitTgtFCAddrListIndex",
                            "cigIscsiInitTgtNodeName", 
                            "cigIscsiInitTgtNoZone",
                            "cigIscsiInitTgtTrespassMode",
                            "cigIscsiInitTgtRevertToPrimary",
                            "cigIscsiInitTgtPrimaryVsan"};
            p8._insertVars= v8i;
            p8.setRowStatus(MibNode.get("cigIscsiInitTgtRowStatus").getOid(), 4, 6);	
			p8.setInsertFormClass(InsertIscsiTarget.class);

        return ed;
	}

/*----------------------------------------------------------------------
 **  iSCSI Menu
 */
/**
 * Returns the dialog object for the iSCSI Session Tab in the DevMgr object.
 * The titles for this are "Targets", "Details", "Connections" and "Statistics".
 */
    public static DMDialog
iSCSI_Session_Detail(JFrame fr,SnmpPeer snmpPeer)
{
    DMDialog dm = new DMDialog(fr,snmpPeer);
    String[] cols;

    cols = new String[]{ "cIscsiSsnType","cIscsiSsnTargetName",
                        "iscsiSsnVsan",
                        "cIscsiSsnIsid","cIscsiSsnTsih" };
    EditTable iscsiTable = new EditTable(cols);
    // One renderer object serves all four session tabs.
    IscsiSessionRenderer rendr = new IscsiSessionRenderer();
    iscsiTable.setIndexRenderer(rendr);
    String[] pfx = new String[]{"cIscsiSsn"};

    String[] hdrs = new String[]{"ISID","TSIH"};
    // Offset 4 puts "ISID" and "TSIH" on cols[3] and cols[4]. The other columns keep their own
    // headers.
    iscsiTable.setColHeader(4,hdrs);
    dm.setAttr(iscsiTable,"Targets",pfx);

    cols = new String[] { "cIscsiSsnImmediateData",
                          "cIscsiSsnInitialR2T",
                          "cIscsiSsnMaxOutstandingR2T",
                          "cIscsiSsnFirstBurstSize",
                          "cIscsiSsnMaxBurstSize",
                          "cIscsiSsnDataSequenceInOrder",
                          "cIscsiSsnDataPduInOrder"
                        };

    EditTable bundledLoopTable = new EditTable(cols);
    pfx = new String[]{ "cIscsiSsn" };
    bundledLoopTable.setIndexRenderer(rendr);
    // Offset 2 starts at cols[1], cIscsiSsnInitialR2T, so cIscsiSsnImmediateData keeps its own
    // header.
    bundledLoopTable.setColHeader(2, new String[] {
        "<html>R2T<br>Initial",
        "<html>R2T<br>MaxOutstanding",
        "<html>BurstSize<br>First",
        "<html>BurstSize<br>Max",
        "<html>InOrder<br>Seq",
        "<html>InOrder<br>PDU"
        } );

    dm.setAttr(bundledLoopTable,"Details",pfx,"cIscsiSsnAdvanced");

    cols = new String[] {"cIscsiCxnLocalAddr",
                        "cIscsiCxnRemoteAddr",
                        "cIscsiCxnCid","cIscsiCxnState",
                        "cIscsiCxnMaxRecvDataSegLength",
                        "cIscsiCxnSendMarker",
                        "cIscsiCxnHeaderIntegrity",
                        "cIscsiCxnDataIntegrity" };

    EditTable cxnTable = new EditTable(cols);
    pfx = new String[] { "cIscsiCxn"};
    // The null entries hold their places so that "MaxRecvDSLen" and the digest headers stay on
    // their own columns. Removing a null shifts everything after it.
    cxnTable.setColHeader(1, new String[] {
        "<html>Address<br>Local",
        "<html>Address<br>Peer",
        "CID",
        null,
        "MaxRecvDSLen",
        null,
        "<html>Digest<br>Header",
        "<html>Digest<br>Data"
        } );
    cxnTable.setIndexRenderer(rendr);
    dm.setAttr(cxnTable,"Connections",pfx);

    cols = new String[] { "cIscsiSsnCmdPdus",
                          "cIscsiSsnRspPdus",
                          "cIscsiSsnRxDataOctets",
                          "cIscsiSsnTxDataOctets",
                          "cIscsiSsnDigestErrors",
                          "cIscsiSsnCxnTimeoutErrors" };
    GraphBulkNewTable statsTable = new GraphBulkNewTable(cols);
    pfx = new String[]{"cIscsiSsn"};
    statsTable.setIndexTitle("Id");
    statsTable.setColHeader(1,new String[]{"Command",
                                    "Response",
                                    "Rx Bytes",
                                    "Tx Bytes",
                                    "Digest",
                                    "CxnTimeout"});

    dm.setAttr(statsTable,"Statistics",pfx,"cIscsiSsnStats");
    statsTable.setIndexRenderer(rendr);
    return dm;
}

/*----------------------------------------------------------------------
 **  iSCSI target advertised interfaces
 */
public static DMDialog
iSCSITargetAdvIntf(JFrame fr,SnmpPeer snmpPeer)
{
    DMDialog dm = new DMDialog(fr,snmpPeer);
    String[] cols, form;
    cols = new String[] {"nodeAdvIntfIfIndex"};
    form = null;
    EditIscsiTargetAdvIntfTable advIntfTable =
        new EditIscsiTargetAdvIntfTable(cols,form);
    String[] pfx = new String[] {"nodeAdvIntf"};
    advIntfTable.setIndexRenderer(new IscsiNodeRenderer());
    advIntfTable.setIndexTitle("Num");
    String[] ivars = new String[] {
        "nodeAdvIntfListIndex", "nodeAdvIntfIndex" };
    advIntfTable.setRowStatus(
        MibNode.get("nodeAdvIntfIfRowStatus").getOid(),
        4,
        6,
        ivars);
    advIntfTable.setInsertFormClass(InsertIscsiAdvIntf.class);
    dm.setAttr(advIntfTable,null,pfx,"iscsiAdvInterfaces");
    return dm;
}

/*----------------------------------------------------------------------
 **  iSCSI Initiator Access
 */
public static DMDialog
iSCSIInitiatorAccess(JFrame fr,SnmpPeer peer)
{
    DMDialog dm = new DMDialog(fr,peer);

    String[] cols = new String[] {"iscsiNodeName"};
    String[] form = new String[] {"fc2IscsiNodeAllIntrAccessAllowed"};

    EditIscsiNodeTable tbl = new EditIscsiNodeTable(cols,form);
    String[] pfx = new String[] {"iscsi"};
    tbl.setIndexRenderer(new IscsiNodeRenderer());
    tbl.setIndexTitle("Num");
    String[] ivars = new String[] {
        "iscsiNodeNameListIndex", "iscsiNodeNameIndex" };
    tbl.setRowStatus(
        MibNode.get("iscsiNodeNameRowStatus").getOid(),
        4,
        6,
        ivars);

    tbl.setInsertFormClass(InsertIscsiNode.class);
    dm.setAttr(tbl,null,pfx,"iscsiInitiatorAccess");
    return dm;
}

/*----------------------------------------------------------------------
 **  iSCSI Initiator PWWN
 */
public static DMDialog
iSCSIInitiatorPWWN(JFrame fr,SnmpPeer peer)
{
    DMDialog dm = new DMDialog(fr,peer);

    String[] cols = new String[] {"fcAddress"};
    String[] form = new String[] {"iscsi2FcPortNumFCAddr"};

    EditIscsiPWWNTable tbl = new EditIscsiPWWNTable(cols,form);
    String[] pfx = new String[] {"fc"};
    tbl.setIndexRenderer(new IscsiNodeRenderer());
    tbl.setIndexTitle("Num");
    String[] ivars = new String[] {
        "fcAddressListIndex", "fcAddressIndex" };
    tbl.setRowStatus(
        MibNode.get("fcAddressRowStatus").getOid(),
        4,
        6,
        ivars);

    tbl.setInsertFormClass(InsertIscsiInitPWWN.class);
    dm.setAttr(tbl,null,pfx,"iscsiInitiatorPWWN");
    return dm;
}

/*----------------------------------------------------------------------
 **  iSCSI Target LUN Mapping
 */
public static DMDialog
iSCSITargetLunMapping(JFrame fr,SnmpPeer peer)
{
    DMDialog dm = new DMDialog(fr,peer);
    String[] insVars;
    String[] cols =  new String[] {"scsiLuExtLocalLun",
        "scsiLuExtRemoteLun"};

    insVars = new String[] {
        "ciscoScsiInstIndex",
        "ciscoScsiDeviceIndex",
        "ciscoScsiLuIndex",
        "scsiLuExtRemotePortFcAddress",
        "scsiLuExtLocalTargetAddress",
        "scsiLuExtLocalLun",
        "scsiLuExtRemoteLun"
    };

    EditIscsiTargetLunMappingTable tbl =
        new EditIscsiTargetLunMappingTable(cols);
    String[] pfx = new String[] {"fc","scsiLuExt"};
    // The insert list includes the index objects ciscoScsiInstIndex, ciscoScsiDeviceIndex and
    // ciscoScsiLuIndex ahead of the two LUN columns shown in the table.
    tbl._insertVars = insVars;
    tbl.setRowStatus(
        MibNode.get("scsiLuExtRowStatus").getOid(),
        4,
        6);

    tbl.setIndexTitle("Num");
    tbl.setInsertFormClass(InsertIscsiTargetLunMapping.class);
    dm.setAttr(tbl,null,pfx);
    return dm;
}

/*----------------------------------------------------------------------
 **  Returns the table-table for FCIP
 */
public static DMDialog
FCIP_4Tunnel(JFrame fr,SnmpPeer snmpPeer)
{

    // FCIP_4Tunnel and FCIP build the same dialog. They differ only in the flag passed to the
    // tunnel and entity table constructors.
    return(FCIP_Base(fr,snmpPeer,true));
}

public static DMDialog
FCIP(JFrame fr,SnmpPeer snmpPeer)
{
    return(FCIP_Base(fr,snmpPeer,false));
}

public static DMDialog
FCIP_Base(JFrame fr,SnmpPeer snmpPeer, boolean is4x)
{
    // The tabs present and their columns depend on the switch version reported by Discover. Each
    // version test below must match the matching trim of cols, headers and insert variables.
    DMDialog dm = new DMDialog(fr,snmpPeer);
    String[] cols;
    String[] pfx;

    /*==================================================
     *  Profiles table
     ***************************************************/

    cols = new String[] {
        "cfmFcipEntityAddress",
        "cfmFcipEntityTcpConnPort",
        "cfmFcipEntitySACKOption",
        "cfmFcipEntityExtTcpKeepAliveTO",
        "cfmFcipEntityExtTcpMinRTO",
        "cfmFcipEntityExtTcpMaxReTx",
        "cfmFcipEntityExtTcpSendBufSize",
        "cfmFcipEntityExt2TcpMaxBW",
        "cfmFcipEntityExt2TcpMinAvailBW",
        "cfmFcipEntityExtTcpRndTrpTimeEst",
        "cfmFcipEntityExtPMTUEnable",
        "cfmFcipEntityExtPMTUResetTO",
        "cfmFcipEntityExtCWMEnable",
        "cfmFcipEntityExtCWMBurstSize"
    };

        String[] headers = new String[] {
            "Port",                      //cfmFcipEntityTcpConnPort
            null,                        //cfmFcipEntitySACKOption
            "<html>Keep<br>Alives (s)", //cfmFcipEntityExtTcpKeepAliveTO
            "<html>ReTrans<br>MinTimeout (ms)",
                                         //cfmFcipEntityExtTcpMinRTO
            "<html>ReTrans<br>Max",      //cfmFcipEntityExtTcpMaxReTx
            "<html>Send<br>BufSize (KB)",//cfmFcipEntityExtTcpSendBufSize
            "<html>Bandwidth<br>Max (Kb)",
                                         //cfmFcipEntityExtTcpMaxBW
            "<html>Bandwidth<br>Min (Kb)",
                                         //cfmFcipEntityExtTcpMinAvailBW
            "<html>Est Round<br>Trip Time (us)",
                                         //cfmFcipEntityExtTcpRndTrpTimeEst
            "<html>PMTU<br>Enable",      //cfmFcipEntityExtPMTUEnable
            "<html>PMTU<br>ResetTimeout (sec)",
                                         //cfmFcipEntityExtPMTUResetTO
            "<html>CWM<br>Enable",       //cfmFcipEntityExtCWMEnable
            "<html>CWM<br>BurstSize (KB)"//cfmFcipEntityExtCWMBurstSize
        };

        // before 2.1(0) the last column is dropped
        if(Discover.isSysVersionlessThan("2.1(0)")){
            // Only the last entry is cut, so cfmFcipEntityExtCWMBurstSize must stay last in cols,
            // headers and the insert list below. Moving it would make older switches lose a
            // different field. The cols array has 14 entries and headers has 13, so the copies
            // keep 13 and 12.
            String[] arr =
                new String[cols.length - 1];
            System.arraycopy(cols, 0, arr, 0, arr.length);
            cols = arr;
            arr = new String[headers.length - 1];
            System.arraycopy(headers, 0, arr, 0, arr.length);
            headers = arr;
        }
        else if (Discover.isSysVersionlessThan("6.2(5)")){
            /* Before 6.2(5) this uses
             * ext* instead of ext2*
             */
            for (int i = 0; i < cols.length; i++){
                // This renaming runs only from 2.1(0) up to but not including 6.2(5). It swaps the
                // two Ext2 bandwidth names for their Ext names and keeps their positions, so the
                // headers still line up.
                if (cols[i].equals("cfmFcipEntityExt2TcpMaxBW")){
                    cols[i] = "cfmFcipEntityExtTcpMaxBW";
                } else if(cols[i].equals("cfmFcipEntityExt2TcpMinAvailBW")){
                    cols[i] = "cfmFcipEntityExtTcpMinAvailBW";
                }
            }
        }
        EditFcipEntityTable tbl = null;
        tbl = new EditFcipEntityTable(cols,is4x);

        // The bare "cfmFcipEntity" is also the start of the two longer prefixes. Keep the longer
        // ones ahead of it.
        pfx = new String[] {"cfmFcipEntityExt2","cfmFcipEntityExt","cfmFcipEntity"};
        dm.setAttr(tbl,"Profiles",pfx,"cfmFcipEntityExt");
        String[] ivars = new String[] {
        "cfmFcipEntityId",
        "cfmFcipEntityAddress",
        "-Optional TCP Parameters",
        "cfmFcipEntityTcpConnPort",
        "cfmFcipEntitySACKOption",
        "cfmFcipEntityExtTcpKeepAliveTO",
        "cfmFcipEntityExtTcpMinRTO",
        "cfmFcipEntityExtTcpMaxReTx",
        "cfmFcipEntityExtTcpSendBufSize",
        "cfmFcipEntityExt2TcpMaxBW",
        "cfmFcipEntityExt2TcpMinAvailBW",
        "cfmFcipEntityExtTcpRndTrpTimeEst",
        "cfmFcipEntityExtPMTUEnable",
        "cfmFcipEntityExtPMTUResetTO",
        "cfmFcipEntityExtCWMEnable",
        "cfmFcipEntityExtCWMBurstSize"
        };

        // This uses the same version split as cols, so the insert list and the table columns name
        // the same objects. Dropping the last entry removes cfmFcipEntityExtCWMBurstSize here as
        // well.
        if(Discover.isSysVersionlessThan("2.1(0)")){
            String[] arr =
                new String[ivars.length - 1];
            System.arraycopy(ivars, 0, arr, 0, arr.length);
            ivars = arr;
        }
        else if (Discover.isSysVersionlessThan("6.2(5)")){
            /* Before 6.2(5) this uses
             * ext* instead of ext2*
             */
            for (int i = 0; i < ivars.length; i++){
                if (ivars[i].equals("cfmFcipEntityExt2TcpMaxBW")){
                    ivars[i] = "cfmFcipEntityExtTcpMaxBW";
                } else if(ivars[i].equals("cfmFcipEntityExt2TcpMinAvailBW")){
                    ivars[i] = "cfmFcipEntityExtTcpMinAvailBW";
                }
            }
        }

        tbl._insertVars = ivars;
        tbl.setRowStatus(
            MibNode.get("cfmFcipEntityStatus").getOid(),
            4,
            6);
        tbl.setInsertFormClass(InsertFCIPEntities.class);
        // With offset 2, "Port" lands on cols[1] (cfmFcipEntityTcpConnPort) and cols[0] keeps its
        // own header. This follows the pattern used elsewhere, where header slot i+1 belongs to
        // cols[i].
        tbl.setColHeader(2,headers);

        // Assigning a new array to ivars leaves the array already given to _insertVars unchanged.
        // The same applies to the later reuses of ivars for warning lists.
        ivars = new String[] {
            "cfmFcipEntitySACKOption"
        };
        tbl.setCheckForWarning(ivars,
            "Changing Selective Acknowledgement can cause I/O loss on "+
                "working ISLs.\n" +
                "Continue?");

    /*==================================================
     *  Tunnels table
     ***************************************************/
    cols = new String[] {
        "cfmFcipLinkIfIndex",
		"cfmFcipLinkExtEthIfIndex",
        "cfmFcipLinkRemFcipEntityAddress",
        "cfmFcipLinkExtTcpRemPort"
    };

    // In the tunnels table, five headers cover four columns because setColHeader starts at column
    // 0.
    EditFcipTunnelTable ctbl = new EditFcipTunnelTable(cols,is4x);
    pfx = new String[] {"cfmFcipLinkExt","cfmFcipLink","cfmFcip"};
    dm.setAttr(ctbl,"Tunnels",pfx,"cfmFcipLinkExt");

    ivars = new String[] {
        "cfmFcipEntityId",
        "cfmFcipLinkIndex",
        "-Peer Information",
        "cfmFcipLinkRemFcipEntityAddress",
        "cfmFcipLinkExtTcpRemPort",
        "cfmFcipLinkExtPassiveMode",
        "-Quality Of Service",
        "cfmFcipLinkExtCntrlQOSField",
        "cfmFcipLinkExtDataQOSField",
        "-Other",
        "cfmFcipLinkExtIPComp",
        "cfmFcipLinkExtWriteAccelerator",
        "cfmFcipLinkExtTapeAccelerator",
        "cfmFcipLinkExtFlowCtrlBufSize",
        "cficonPortIfIndex",
        "cfmFcipLinkExtFiconXRCEmulator",
    };
    // Before 4.2(0) the final entry, cfmFcipLinkExtFiconXRCEmulator, is dropped. The trailing
    // comma in the initializer adds no entry, so the list still ends with that name.
    if(Discover.isSysVersionlessThan("4.2(0)")){
        String[] arr = new String[ivars.length - 1];
        System.arraycopy(ivars, 0, arr, 0, arr.length);
        ivars = arr;
    } else if(Discover.isSysVersionGreaterThanEqual("6.2(5)")){
        // From 6.2(5) on, cfmFcipLinkExtNumTcpConn goes in at position 6, right after
        // cfmFcipLinkExtPassiveMode and ahead of the "-Quality Of Service" group. The list grows
        // from 16 to 17 entries, and the second copy moves the remaining 10. The group labels
        // starting with '-' count toward that position.
        String[] arr = new String[ivars.length + 1];
        System.arraycopy(ivars, 0, arr, 0, 6);
        arr[6] = "cfmFcipLinkExtNumTcpConn";
        System.arraycopy(ivars, 6, arr, 7, arr.length - 7);
        ivars = arr;
    }

    ctbl._insertVars = ivars;
    ctbl.setInsertFormClass(InsertFCIPTunnel.class);
    ctbl.setRowStatus(
        MibNode.get("cfmFcipLinkStatus").getOid(),
        4,
        6);
    ctbl.setIndexRenderer(new FcipEntityIndexRenderer());
    headers = new String[] {
        "ProfileId", // cfmFcipLinkIfIndex
	    "Interface", // cfmFcipLinkExtEthIfIndex
        "Attached",
        "<html>Remote<br>IP Address",
        "<html>Remote<br>TCP Port"
        };

    ctbl.setColHeader(0,headers);

    ivars = new String[] {
        "cfmFcipLinkExtBPortKAEnable",
    };
    ctbl.setCheckForWarning(ivars,"Changing B-Port KeepAlives "+
                                 "can cause I/O loss on active ISLs.\n" +
                                 "Continue?");

    //---------------------------------------------------
    //  Advanced Tunnels Table
    //---------------------------------------------------
    cols = new String[] {
        "cfmFcipLinkIfIndex",
        "cfmFcipLinkExtPassiveMode",
        "cfmFcipLinkExtCntrlQOSField",
        "cfmFcipLinkExtDataQOSField",
        "cfmFcipLinkExtIPComp",
        "cfmFcipLinkExtWriteAccelerator",
        "cfmFcipLinkExtTapeAccelerator",
        "cfmFcipLinkExtFlowCtrlBufSize",
        "cfmFcipLinkExtIPSec",
        "cfmFcipLinkExtFiconXRCEmulator",
        "cfmFcipLinkExtFiconXRCEmulatorOper"
    };

    headers = new String[] {
        "ProfileId",
        "Interface",
        "Passive",
        "<html>QoS<br>Control",     //cfmFcipLinkExtCntrlQOSField
        "<html>QoS<br>Data",        //cfmFcipLinkExtDataQOSField
        "<html>IP<br>Compression",//cfmFcipLinkExtIPComp
        "<html>Write<br>Accelerator",//cfmFcipLinkExtWriteAccelerator
        "<html>Tape<br>Accelerator", //cfmFcipLinkExtTapeAccelerator
        "<html>FlowCtrlBufSize<br>Tape (KB)",
                                     //cfmFcipLinkExtFlowCtrlBufSize
        "IPSec",                  // cfmFcipLinkExtIPSec
        "<html>XRC<br>Emulator",   // cfmFcipLinkExtFiconXRCEmulator
        "<html>XRC<br>Emulator Oper"
    };

    // before 2.1(0) drop IPSec and the XRC columns, before 4.2(0)
    // only the XRC columns
    if(Discover.isSysVersionlessThan("2.1(0)")){
        // Before 2.1(0), cfmFcipLinkExtIPSec and both XRC emulator columns go, so 11 cols become 8
        // and 12 headers become 9. Cols and headers must always lose the same count to stay
        // aligned.
        String[] arr = new String[cols.length - 3];
        System.arraycopy(cols, 0, arr, 0, arr.length);
        cols = arr;
        arr = new String[headers.length - 3];
        System.arraycopy(headers, 0, arr, 0, arr.length);
        headers = arr;
    } else if(Discover.isSysVersionlessThan("4.2(0)")){
        // From 2.1(0) up to but not including 4.2(0), only the two XRC emulator columns go,
        // leaving IPSec as the last column.
        String[] arr = new String[cols.length - 2];
        System.arraycopy(cols, 0, arr, 0, arr.length);
        cols = arr;
        arr = new String[headers.length - 2];
        System.arraycopy(headers, 0, arr, 0, arr.length);
        headers = arr;
    } else if(Discover.isSysVersionGreaterThanEqual("6.2(5)")){
        // From 6.2(5) on, the new column goes in at cols[1] but its header goes in at headers[2].
        // Headers run one position ahead of cols here because they start at column 0. Keep the two
        // offsets one apart, or every later header shifts onto the wrong column.
        String[] arr = new String[cols.length + 1];
        System.arraycopy(cols, 0, arr, 0, 1);
        arr[1] = "cfmFcipLinkExtNumTcpConn";
        System.arraycopy(cols, 1, arr, 2, arr.length - 2);
        cols = arr;
        arr = new String[headers.length + 1];
        System.arraycopy(headers, 0, arr, 0, 2);
        arr[2] = "<html>Number<br>Connections";
        System.arraycopy(headers, 2, arr, 3, arr.length - 3);
        headers = arr;
    }

    EditFcipTunnelAddTable addTbl =
        new EditFcipTunnelAddTable(cols,is4x);
    addTbl.setIndexRenderer(new FcipEntityIndexRenderer());

    ivars = new String[] {
        "cfmFcipLinkExtPassiveMode",
    };
    addTbl.setCheckForWarning(ivars,
        "Passive changes can cause I/O loss on active ISLs.\n" +
        "Continue?");

    addTbl.setColHeader(0,headers);
    // This tab reuses the Tunnels prefixes. pfx has not been reassigned since the Tunnels table,
    // so assigning pfx again before this line would change how this tab is set up.
    dm.setAttr(addTbl,"Tunnels (&Advanced)",pfx,"Timestamp");

     // new fcip-ficon-ta-lists table
     if(Discover.isSysVersionGreaterThanEqual("3.0(0)")) {
         // The FICON TA tab and the statistics tab appear only from 3.0(0) on. On older switches
         // the dialog has no such tabs.
         cols = new String[] {
             "cfmFcipLinkIfIndex",
             "cfmFcipLinkExtFiconTAVsanL2k",
             "cfmFcipLinkExtFiconTAVsanLOper2k"
         };
         String[] pfxvsan;
         pfxvsan = new String[] {"fcIf"};
         EditVsanListTable vtbl =
             new EditVsanListTable(cols,
             11,
              "cfmFcipLinkExtFiconTAVsanL2k",
              "cfmFcipLinkExtFiconTAVsanLOper2k",
              "cfmFcipLinkExtFiconTAVsanL4k",
              "cfmFcipLinkExtFiconTAVsanLOper4k");
         vtbl.setIndexTitle("ProfileId");
         ivars = new String[] {
             "cfmFcipLinkExtFiconTAVsanL2k",
         };
         vtbl.setCheckForWarning(ivars,
          "This configuration change could disrupt all traffic "+
          "on the FCIP interface in all VSANs if this is the "+
          "first VSAN to enable FTA or last VSAN to disable FTA.\n" +
          "Continue?");
         dm.setAttr(vtbl,"Tunnels (&FICON TA)",pfxvsan,"fcipficon");
         vtbl.setFetchSetRows(false);
     } // 3.0

     // new fcip-stats table
     if(Discover.isSysVersionGreaterThanEqual("3.0(0)")) {
         String[] statscols = new String[] {
             "cfmFcipLinkIfIndex",
             "cfmFcipLinkStatsRxIPCompRatio",
             "cfmFcipLinkStatsTxIPCompRatio"
             };
         String[] statspfx = new String[] {"cfmFcipLink"};

         EditFcipTunnelMultiTable statstbl =
             new EditFcipTunnelMultiTable(statscols,is4x);
         statstbl.setIndexRenderer(new FcipEntityIndexRenderer());
         statstbl.setIndexTitle("ProfileId");
         dm.setAttr(statstbl,"Tunnels Statistics",statspfx,"cfmfciplinkstats");
     }

     // new XRC stats
     if(Discover.isSysVersionGreaterThanEqual("4.2(0)")) {
         // The XRC statistics tab appears only from 4.2(0) on, the same version at which the XRC
         // columns above appear.
         String[] xrccols = new String[] {
             "cfmFcipLinkIfIndex",
             "cfmFcipMgmtExtXRCEStatsRRSAccelerated",
             "cfmFcipMgmtExtXRCEStatsRRSForwarded",
             "cfmFcipMgmtExtXRCEStatsBusyStatus",
             "cfmFcipMgmtExtXRCEStatsUnitCheckStatus",
             "cfmFcipLinkExtXRCEStatsSelResets",
             "cfmFcipMgmtExtXRCEStatsBufferAllocErrors"
             };
         String[] xrcpfx =
             new String[] {"cfmFcipMgmtExtXRCEStats","cfmFcipLinkExtXRCEStats"};
         EditFcipTunnelMultiTable xrctbl =
             new EditFcipTunnelMultiTable(xrccols,is4x);
         xrctbl.setIndexRenderer(new FcipEntityIndexRenderer());
         xrctbl.setIndexTitle("ProfileId");
         dm.setAttr(xrctbl,"XRC Statistics",xrcpfx,"xrcStats");
    }
    
    // The title depends on the device name reported by Discover, followed by " - FCIP".
    StringBuffer sb = new StringBuffer(Discover.getDeviceName());
    sb.append(" - FCIP");
    dm.setTitle(sb.toString());

    return dm;
}

  // --------------
  public static DMDialog FCIP_Interfaces(JFrame frame, SnmpPeer peer) {
    DMDialog ed = new DMDialog(frame, peer);

    // 0 FCIP Interfaces
    String v2[] = { "ifAlias", "vsanIfVsan", "fcIfOperMode",
        "portChannelGrpIfAutoCreation", "ifAdminStatus", "ifOperStatus",
        "fcIfOperStatusCause", "ifLastChange", "cficonPortIfIndex" };
    // from 4.1(1) on, drop "portChannelGrpIfAutoCreation"
    if (Discover.isSysVersionGreaterThanEqual("4.1(1)")) {
      // This drops element 3, "portChannelGrpIfAutoCreation", and keeps the rest in order. The 9
      // names become 8: indices 0-2 are copied as they are, and indices 4-8 move to 3-7. It only
      // works while that name sits at position 3.
      String temp[] = new String[v2.length - 1];
      System.arraycopy(v2, 0, temp, 0, 3);
      System.arraycopy(v2, 4, temp, 3, temp.length - 3);
      v2 = temp;
    }
    // The column list must be final before the table is built, which is why the version trim runs
    // first.
    EditFcipIfFiconTable p2a = new EditFcipIfFiconTable(v2);
    p2a.setIndexTitle("Interface");

    String v2a_prefix[] = { "if", "fcIf" };
    ed.setAttr(p2a, "Interfaces", v2a_prefix, "fcipInterfaces");

    // This must use the same version test as the column trim above. Header column 4 is the fourth
    // MIB variable, so it is ifAdminStatus once the auto-create column is dropped and
    // portChannelGrpIfAutoCreation before that. If the two tests disagree, the headers shift by
    // one column.
    if (Discover.isSysVersionGreaterThanEqual("4.1(1)"))
      p2a.setColHeader(4, new String[] { "<html>Admin<br>Status",
          "<html>Oper<br>Status" });
    else
      p2a.setColHeader(4, new String[] { "<html>AutoChannel<br>Create",
          "<html>Admin<br>Status", "<html>Oper<br>Status" });

    // Change Port VSAN test: alert the user the action may affect I/O
    String portVsanWarn[] = { "vsanIfVsan", };
    // The confirmation is tied to a change of vsanIfVsan only. Other columns are set without it.
    p2a.setCheckForWarning(portVsanWarn,
        "Changing the Port VSAN may affect I/O.\nContinue?");

    // 1 - Trunk Config
    String v9[] = { "fcIfAdminTrunkMode", "fcIfOperTrunkMode",
        "fcIfAllowedVsanList2k", "fcIfActiveVsanUpList2k" };

    // On interim version "1.0" only the fourth trunk column reads fcIfActiveVsanList2k instead of
    // fcIfActiveVsanUpList2k. The rest of the list is unchanged.
    if (Discover.getSysVersionInterim().equals("1.0"))
      v9[3] = "fcIfActiveVsanList2k";

    String v9_prefix[] = { "fcIf" };

    EditFcipIfConfigTable p9 = new EditFcipIfConfigTable(v9);
    p9.setIndexTitle("Interface");
    ed.setAttr(p9, "Trunk Config", v9_prefix);
    p9.setFetchSetRows(false);

    // 2 - Trunk Failures
    String v1b[] = { "fcTrunkIfOperStatusCause" };

    EditFcipIfTable p1b = new EditFcipIfTable(v1b, 2, true);
    String v1b_prefix[] = { "fcTrunkIf" };
    ed.setAttr(p1b, "Tr&unk Failures", v1b_prefix, "fcipTrunkStatus");
    p1b.setIndexTitle("Interface, VSAN Id");

    return ed;
  }

  // ---------------
  public static DMDialog iSNS(JFrame frame, SnmpPeer peer) {

    DMDialog ed = new DMDialog(frame, peer);

    // 0 Servers
    String v2[] = { "cIsnsSrvrInstName", "cIsnsSrvrInstTcpPort",
        "cIsnsSrvrInstUptime", "cIsnsSrvrInstAddress",
        "cIsnsSrvrInstEsiNonRespThrshld", "cIsnsNumEntities",
        "cIsnsNumPortals", "cIsnsNumPortalGroups", "cIsnsNumIscsiNodes" };
    // The address column cIsnsSrvrInstAddress is in v2, but its type column
    // cIsnsSrvrInstAddressType is passed only here and is not listed as a column.
    EditInetAddrTable p2 = new EditInetAddrTable(v2,
        "cIsnsSrvrInstAddress", "cIsnsSrvrInstAddressType");
    p2.setIndexTitle("Id");
      String v2_prefix[] ={"cIsnsSrvrInst","cIsnsNum"};
      ed.setAttr(p2,"Servers",v2_prefix);
      // column headers from column 5 on:
      String[] p2colHeaders = { "<html>ESI Non Response<br>Threshold",
          "<html>DB Count<br>Entities", "<html>DB Count<br>Portals",
          "<html>DB Count<br>Portal Groups", "<html>DB Count<br>ISCSI Devices" };
      // The five headers cover columns 5 to 9, which are v2[4] (cIsnsSrvrInstEsiNonRespThrshld)
      // through v2[8] (cIsnsNumIscsiNodes). Adding a name before column 5 shifts every header.
      p2.setColHeaderAttr(5, p2colHeaders, null, (int[][]) null);

    // Reg:
    String v4[] = { "cIsnsRegEntityEID", "cIsnsRegEntityTimestamp" };
    EditIsnsEntityTable p4 = new EditIsnsEntityTable(v4);
    // change the default index renderer
    p4.setIndexRenderer(new IpFilterIndexRenderer());
      p4.setIndexTitle("Id");
      String v4_prefix[]={"cIsnsRegEntity"};
      // The index title is set even though the index column is hidden.
      p4.setIndexVisible(false);
      ed.setAttr(p4,"Entities",v4_prefix);

    // Cloud Discovery
    String v6[] = { "cIpNetworkAutomaticDiscovery",
        "cIpNetworkDiscoveryDelay",
        "-Manual Discovery",
        "cIpNetworkDiscoveryCommand",
        "cIpNetworkDiscoveryCmdStatus" };
    EditIpCloudForm p6 = new EditIpCloudForm(v6);
    String v6_prefix[]={"cIpNetworkDiscovery"};
    ed.setAttr(p6,"Cloud Discovery",v6_prefix);

    // Clouds
    String v7[] = { "cIpNetworkSwitchWWN" };
    EditTable p7 = new EditTable(v7);
      p7.setIndexTitle("Id");
      String v7_prefix[]={"cIpNetwork"};
      ed.setAttr(p7,"Clouds",v7_prefix,"ipClouds");

    // Cloud Interfaces
    String v5[] = { "cIpNetworkGigEPortInetAddr" };
    EditIsnsCloudIntTable p5 = new EditIsnsCloudIntTable(v5);
    p5.setIndexRenderer(new IpCloudInterfaceIndexRenderer());
      p5.setIndexTitle("Id, Switch WWN, Interface, Address");
      String v5_prefix[] = {"cIpNetworkGigEPortInet"};
      ed.setAttr(p5,"Cloud Interfaces",v5_prefix);

    return ed;
  }

  // --------
    public static DMDialog ISNS_Entity(JFrame frame, SnmpPeer peer) {
        
        DMDialog ed = new DMDialog(frame, peer);
        
        // 8 iSCSI Node
        String v8[] =  { "cIsnsRegIscsiNodeName", "cIsnsRegIscsiNodeType",
            "cIsnsRegIscsiNodeAlias", "cIsnsRegIscsiNodeScnBitmap",
            "cIsnsRegIscsiNodeWwnToken", "cIsnsRegIscsiNodeAuthMethod" };  
        EditTable p8= new EditTable(v8);
        p8.setIndexTitle("Server Id, Entity Id, Node Id");
        String v8_prefix[]={"cIsnsRegIscsiNode"};
        p8.setIndexVisible(false);
        ed.setAttr(p8,"iSCSI Nodes",v8_prefix);
        
        // 9 Portal
        String v6[] =  {"cIsnsRegPortalAddr","cIsnsRegPortalPort",
            "cIsnsRegPortalSymName","cIsnsRegPortalEsiInterval",
            "cIsnsRegPortalEsiPort","cIsnsRegPortalScnPort",
        "cIsnsRegPortalSecurityInfo"};
        // cIsnsRegPortalAddr is a listed column, and cIsnsRegPortalAddrType is named only here.
        EditInetAddrTable p6 =  new EditInetAddrTable(v6,
            "cIsnsRegPortalAddr",
            "cIsnsRegPortalAddrType");
        p6.setIndexTitle("Server Id, Entity Id, Portal Id");
        String v6_prefix[]={"cIsnsRegPortal"};
        p6.setIndexVisible(false);
        ed.setAttr(p6,"Portals",v6_prefix);
        // Column 5 is v6[4], so these two headers label cIsnsRegPortalEsiPort and
        // cIsnsRegPortalScnPort. The order of v6 must not change without updating them.
        p6.setColHeader(5,new String[] { "TCP Esi","TCP Scn" } );
        
        return ed;
    }

// ----------
  public static DMDialog SVC_Interface_Monitor(JFrame frame, SnmpPeer peer) {
    DMDialog ed = new DMDialog(frame, peer);

    // 0 Interface
    String v2[] = { "ifHCInOctets", "ifInUcastPkts",
        "ifHCOutOctets", "ifOutUcastPkts",
        "ifInErrors",
        "ifOutErrors",
        "ifInDiscards", "ifOutDiscards" };

    GraphTable p2 = new GraphTable(v2);

    String v2_prefix[] = { "if" };
    // The help key "SVCMontIntf" is also used by the SME and IOA Statistics tabs.
    ed.setAttr(p2, "Interface", v2_prefix, "SVCMontIntf");

    // override the default MIB names to be more descriptive for graph legend
    String p2colHeaders[] = { "Rx Bytes", "Rx Frames",
        "Tx Bytes", "Tx Frames",
        "Rx Errors",
        "Tx Errors",
        "Rx Discards", "Tx Discards" };
    // These 8 legend names map in order onto the 8 names in v2 from column 1. Both arrays must
    // change together.
    p2.setColHeader(1, p2colHeaders);

    // index renderer shared by the N Port and Session panels
    SvcNPortIndexRenderer renderer = new SvcNPortIndexRenderer();

    String v2a[] = { "csiNportInBytes", "csiNportInFrames",
        "csiNportOutBytes", "csiNportOutFrames", };

    GraphBulkTable p2a = new GraphBulkTable(v2a);

    // The same renderer instance is also set on the Session FCP and Session Other panels.
    p2a.setIndexRenderer(renderer);

    String p2acolHeaders[] = { "Rx Bytes", "Rx Frames",
        "Tx Bytes", "Tx Frames" };
    // The four headers follow v2a in order starting at column 1.
    p2a.setColHeader(1, p2acolHeaders);
    p2a.setIndexTitle("Interface, Type, VSAN Id");

    String v2a_prefix[] = { "csiNport" };
    ed.setAttr(p2a, "N Ports", v2a_prefix, "SVCMontNPort");

    // 4 Session FCP
    String v4[] = { "csiSessionInFCPCmds", "csiSessionInFCPXferRdys",
        "csiSessionInFCPDataFrames", "csiSessionInFCPStatus",
        "csiSessionInFCPDataBytes", "csiSessionInFCPOverRuns",
        "csiSessionInFCPUnderRuns",
        "csiSessionOutFCPCmds", "csiSessionOutFCPXferRdys",
        "csiSessionOutFCPDataFrames", "csiSessionOutFCPStatus",
        "csiSessionOutFCPDataBytes", "csiSessionOutFCPOverRuns", "csiSessionOutFCPUnderRuns" };

    GraphBulkTable p4 = new GraphBulkTable(v4);

    p4.setIndexRenderer(renderer);

    p4.setIndexTitle("Interface, Type, VSAN Id");
    ed.setAttr(p4, "Session FCP", new String[] { "csiSession" });
    p4.setHelpIndeces(new String[] { "csiSessionOutFCP" });

    // 5 Session Other
    String v5[] = { "csiSessionInELSFrames",
        "csiSessionInBLSFrames",
        "csiSessionOutELSFrames",
        "csiSessionOutBLSFrames",
        "csiSessionInAborts",
        "csiSessionOutAborts",
        "csiSessionOpenXchanges",
        "csiSessionInBadFc2Drops",
        "csiSessionInBadFcPDrops",
        "csiSessionInFCPDataExcess" };

    EditTable p5 = new EditTable(v5);

    p5.setIndexRenderer(renderer);

    p5.setIndexTitle("Interface, Type, VSAN Id, Id");
    ed.setAttr(p5, "S&ession Other", new String[] { "csiSession" }, "SVCMontSessOtr");

    return ed;

  }

  // --------------
  // SME
  public static DMDialog SME_Monitor(JFrame frame, SnmpPeer peer) {
    DMDialog ed = new DMDialog(frame, peer);

    // 0 SME Statistics
    String v8[] = { "ifHCInOctets", "ifHCOutOctets",
        "ifInErrors",
        "ifOutErrors",
        "ifInDiscards", "ifOutDiscards" };
    GraphSMEIfTable p8 = new GraphSMEIfTable(v8);
    String v8_prefix[] = { "if", "fcIf" };
    p8.setIndexTitle("Interface");
    ed.setAttr(p8, "S&tatistics", v8_prefix, "SVCMontIntf");

    String p8colHeaders[] = { "Rx Bytes",
        "Tx Bytes",
        "Rx Errors",
        "Tx Errors",
        "Rx Discards", "Tx Discards" };

    // The six headers follow v8 in order starting at column 1.
    p8.setColHeader(1, p8colHeaders);
    return ed;
  }

    public static DMDialog IOA_Monitor(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);
        
        // 0 (IOA) Statistics
        String v8[] = { "ifHCInOctets", "ifHCOutOctets",
            "ifInErrors",
            "ifOutErrors",
            "ifInDiscards", "ifOutDiscards" };
        GraphSMEIfTable p8 = new GraphSMEIfTable(v8);
        String v8_prefix[] = { "if", "fcIf" };
        p8.setIndexTitle("Interface");
        ed.setAttr(p8, "S&tatistics", v8_prefix, "SVCMontIntf");
        
        String p8colHeaders[] = { "Rx Bytes",
            "Tx Bytes",
            "Rx Errors",
            "Tx Errors",
            "Rx Discards", "Tx Discards" };
        
        // The six headers follow v8 in order starting at column 1.
        p8.setColHeader(1, p8colHeaders);
        return ed;
    }

  // -----------------
  // FCIP
  public static DMDialog FCIP_Monitor(JFrame frame, SnmpPeer peer) {
    DMDialog ed = new DMDialog(frame, peer);

    // 8 FCIP Statistics
    String v8[] = { "fcIfC3InOctets", "fcIfC3OutOctets",
        "fcIfCfInOctets",
        "fcIfCfOutOctets",
        "ifInErrors",
        "ifOutErrors",
        "ifInDiscards", "ifOutDiscards" };
    GraphFcipInterfaceTable p8 = new GraphFcipInterfaceTable(v8);

    String p8_prefix[] = { "if", "fcIf" };
    p8.setIndexTitle("Interface");
    ed.setAttr(p8, "S&tatistics", p8_prefix, "fcipStatistics");

    // override the default MIB names to be more descriptive for graph legend
    String p8colHeaders[] = { "C3 Rx Bytes",
        "C3 Tx Bytes",
        "CF Rx Bytes",
        "CF Tx Bytes",
        "RxError",
        "TxError",
        "RxDiscard",
        "TxDiscard", };

    // There is one header per name in v8, in the same order.
    p8.setColHeader(1, p8colHeaders);

    return ed;
  }

    // -----------------
    // Port Channel
    public static DMDialog PortChannel_Monitor(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);
        
        // 8 Statistics
        
        String v8[] = { "fcIfC3InOctets", "fcIfC3InFrames",
            "fcIfC3OutOctets", "fcIfC3OutFrames",
            "fcIfCfInOctets", "fcIfCfInFrames",
            "fcIfCfOutOctets", "fcIfCfOutFrames" };


        GraphPortChannelTable p8 = new GraphPortChannelTable(v8);
        

        String p8_prefix[] = { "if", "fcIf" };
        p8.setIndexTitle("Interface");
        // The help key "fcipStatistics" is shared with the FCIP Statistics tab.
        ed.setAttr(p8, "S&tatistics", p8_prefix, "fcipStatistics");

        // The eight headers follow v8 in order: C3 then CF, each as Rx bytes, Rx frames, Tx bytes,
        // Tx frames.
        p8.setColHeader(1, new String [] {
            "C3 Rx Bytes", "C3 Rx Frames",
            "C3 Tx Bytes", "C3 Tx Frames",
            "CF Rx Bytes", "CF Rx Frames",
            "CF Tx Bytes", "CF Tx Frames"
        });

        // 2b Protocol
        String v2b[] = { "fcIfLRRIn", "fcIfLRROut",
            "fcIfOlsIns", "fcIfOlsOuts",
            "fcIfNOSIn", "fcIfNOSOut",
            "fcIfLinkResetIns", "fcIfLinkResetOuts",
            "fcIfTxWaitCount",
            "fcIfBBCreditTransistionFromZero",
            "fcIfFECCorrectedBlks", "fcIfFECUncorrectedBlks" };

        // before 6.2(9), drop the two FEC counters at the end
        if (!Discover.isSysVersionGreaterThanEqual("6.2(9)")) {
            // This keeps the first 10 of the 12 names. For it to remove fcIfFECCorrectedBlks and
            // fcIfFECUncorrectedBlks, those two must stay the last entries in v2b.
            String temp[] = new String[v2b.length - 2];
            System.arraycopy(v2b, 0, temp, 0, temp.length);
            v2b = temp;
        }

        GraphPortChannelTable p2b = new GraphPortChannelTable(v2b);

        // "fcIfCurr" comes before "fcIf", which would also match it.
        String v2b_prefix[] = { "fcIfCurr", "fcIf" };

        ed.setAttr(p2b, "Protocol", v2b_prefix, "proto");

        // 2 Discards
        String v2[] = { "fcIfC2Discards", "fcIfC3Discards", "fcIfCfDiscards",
            "fcIfEISLFramesDiscard",
            "ifInDiscards", "ifOutDiscards" };

        GraphPortChannelTable p2 = new GraphPortChannelTable(v2);

        String v2_prefix[] = { "if" };

        // no class 2 discards on N5K
        if (DmId.isN5K(Discover.getSysObjectID()))
            p2.setRemoveMibVars(new String[] { "fcIfC2Discards" });

        ed.setAttr(p2, "Discards", v2_prefix, "discards");

        // 3 Link Errors
        String v3[] = { "fcIfLinkFailures", "fcIfSigLosses",
            "fcIfSyncLosses",
            "fcIfInvalidTxWords",
            "fcIfDelimiterErrors",
            "fcIfAddressIdErrors", };

        GraphPortChannelTable p3 = new GraphPortChannelTable(v3);

        String v3_prefix[] = { "fcIf" };

        ed.setAttr(p3, "Link Errors", v3_prefix, "linkErrors");

        // 3 c Frame Errors
        String v3c[] = { "fcIfInvalidCrcs", "fcIfELPFailures",
            "fcIfFragFrames",
            "fcIfRuntFramesIn",
            "fcIfJabberFramesIn",
            "fcIfFramesTooLong",
            "fcIfFramesTooShort",
            "fcIfUnknownClassFrames",
            "fcIfEOFaFrames",
            "fcIfFramingErrorFrames", };

        GraphPortChannelTable p3c = new GraphPortChannelTable(v3c);

        // This reuses the Link Errors prefix {"fcIf"} because all Frame Errors names also start
        // with fcIf.
        ed.setAttr(p3c, "F&rame Errors", v3_prefix, "frameErrors");


        // This is the same N5K test as the Discards tab. On N5K the dialog has only the
        // Statistics, Protocol, Discards, Link Errors and Frame Errors tabs.
        if (!DmId.isN5K(Discover.getSysObjectID())) {

            // ---------
            // 2 x Class 2 Traffic
            String v2x[] = { "fcIfC2InOctets", "fcIfC2InFrames",
                "fcIfC2OutOctets", "fcIfC2OutFrames" };

            GraphPortChannelTable p2x = new GraphPortChannelTable(v2x);

            String v2x_prefix[] = { "fcIfC2" };

            ed.setAttr(p2x, "Class 2 Traffic", v2x_prefix, "c2Traffic");

            // 2a Class 2 Errors
            String v2a[] = { "fcIfC2FbsyFrames", "fcIfC2FrjtFrames",
                "fcIfC2PBSYFrames", "fcIfC2PRJTFrames" };

            GraphPortChannelTable p2a = new GraphPortChannelTable(v2a);

            // This reuses the Class 2 Traffic prefix {"fcIfC2"}, which every Class 2 Errors name
            // starts with.
            ed.setAttr(p2a, "Class 2 Errors", v2x_prefix, "c2Errors");

            // FICON
            String v6[] = { "cfStatsFramePacingTime", "cfStatsDispErrorsInFrame",
                "cfStatsEOFErrs", "cfStatsDispErrsOutOfFrame",
                "cfStatsInvalidOrderSets" };

            GraphPortChannelTable p6 = new GraphPortChannelTable(v6);

            ed.setAttr(p6, "FICON", new String[] { "cfStats" });
        }

        return ed;
    }

  // ------
  // 1 FC Route
  public static DMDialog FC_Routes(JFrame frame, SnmpPeer peer) {
    DMDialog ed = new DMDialog(frame, peer);

      String v1[] = { "fcRouteDomainId",
                      "fcRouteMetric",
                      "fcRouteType" };
    
      String v1Form[] = { "fcRoutePreference",
                          "fcRouteLastChangeTime" };

      // v1 names become table columns and v1Form names are passed separately as the form fields.
      EditFormTable p1 = new EditFormTable(v1, v1Form);

      String v1_prefix[] = { "fcRoute" };
      ed.setAttr(p1, null, v1_prefix);
      // Rows for this table are inserted through InsertFCRoute rather than the table's default
      // form.
      p1.setInsertFormClass(InsertFCRoute.class);
      p1.setIndexTitle("VSAN Id, Dest, Mask, Proto, Interface");
      p1.setIndexRenderer(new FcRouteIndexRenderer());
    
      String[] v1i = { "vsanIndex",
                       "fcRouteDestAddrId",
                       "fcRouteDestMask",
                       "fcRouteInterface"};
    
      // The row-status column is found by MIB name at build time. v1i lists the index objects
      // passed along with it; vsanIndex is the one not prefixed with fcRoute.
      p1.setRowStatus(MibNode.get("fcRouteRowStatus").getOid(), 4, 6, v1i);

    return ed;
  }

  // -----
  // FCC
  public static DMDialog FCC(JFrame frame, SnmpPeer peer) {
    DMDialog ed = new DMDialog(frame, peer);

    // 1 General
    String v1[] = { "cFCCEnable", "cFCCPacketPriority" };
    EditForm p1 = new EditForm(v1);
    String v1_prefix[] = { "cFCC", "cFCCPacket" };
    ed.setAttr(p1, "General", v1_prefix);

    // 2 Statistics
    String v2[] = { "cFCCEdgeQuenchPktsRecd", "cFCCEdgeQuenchPktsSent",
        "cFCCPathQuenchPktsRecd", "cFCCPathQuenchPktsSent",
        "cFCCCurrentCongestionState", "cFCCIsRateLimitingApplied",
        "cFCCLastCongestedTime", "cFCCLastCongestionStartTime" };
    EditPortFiconRendererTable p2 = new EditPortFiconRendererTable(v2);

    // The longer prefixes "cFCCCurrent" and "cFCCIs" are listed before "cFCC", which would also
    // match them.
    String v2_prefix[] = { "cFCCCurrent", "cFCCIs", "cFCC" };
    ed.setAttr(p2, "Statistics", v2_prefix, "cFCC");

    p2.showChartButton(true);

    // The entries line up one-to-one with v2 starting at column 1. The two nulls sit in the slots
    // of cFCCCurrentCongestionState and cFCCIsRateLimitingApplied.
    p2.setColHeader(1, new String[] { "<html>Edge<br>Rx Pkts",
        "<html>Edge<br>Tx Pkts", "<html>Path<br>Rx Pkts",
        "<html>Path<br>Tx Pkts", null, null,
        "<html>LastCongestion<br>Time",
        "<html>LastCongestion<br>StartTime" });
    p2.setIndexTitle("Interface");

    return ed;
  }

	public static DMDialog Flow_Statistics(JFrame parent, SnmpPeer peer)
    {
	    DMDialog dm = new DMDialog(parent, peer );

	    String[] columns = {
	    		"fcRouteFlowType",
	    		"fcRouteFlowVsanId",
	    		"fcRouteFlowDestId",
	    		"fcRouteFlowSrcId",
	    		"fcRouteFlowMask",
	    		"fcRouteFlowFrames",
	    		"fcRouteFlowBytes",
	    		"fcRouteFlowCreationTime",
	    };
	    
        EditFCFlowTable table = new EditFCFlowTable(columns);
        String[] prefix = { "fcRouteFlow" };
	    dm.setAttr(table, null, prefix);
        table.setIndexTitle ("Module, Index");

	    table.setIndexRenderer(new CardIndexRenderer());
               
        // The two insert variables match the two index parts titled "Module, Index".
        String[] insertVars = { "entPhysicalIndex", "fcRouteFlowIndex"  };
        // SNMP RowStatus values: 4 = createAndGo, 6 = destroy
        table.setRowStatus( MibNode.get("fcRouteFlowRowStatus").getOid(), 
        		4,
        		6,
        		insertVars );
        
        table.setInsertFormClass(InsertRouteFlow.class);
	    return dm;
    }

    public static DMDialog NTP(JFrame parent, SnmpPeer peer)
    {
        DMDialog dm = new DMDialog(parent, peer);
        String [] columns = {
    		"cntpPeersPeerType",        
    		"cntpPeersPeerName",        
    		"cntpPeersMode",            
    		"cntpPeersPrefPeer",        
    		};
        
        String [] insertVars = {
        		"cntpPeersAssocId",       
        		"cntpPeersPeerType",      
        		"cntpPeersPeerName",      
        		"cntpPeersMode",          
        		"cntpPeersPrefPeer",      
        		};

        String [] cols2ConvertTo = { "cntpPeersPeerName" };
        String [] cols2ConvertFrom = { "cntpPeersPeerType" };

        EditTable table = new EditInetAddrInCFSTable( columns, cols2ConvertTo, cols2ConvertFrom );     
        table.setCFSFeature(new int[][]{DmSystem.CFS_NTP_INDEX});
        // The association id is supplied on insert even though the index column is hidden on the
        // next line.
        table._insertVars = insertVars;
        table.setIndexVisible(false);
        String[] prefix = { "cntpPeersPeer", "cntpPeers" };
        dm.setAttr(table, "Servers", prefix);
        table.setRowStatus( MibNode.get("cntpPeersEntryStatus").getOid(), 4, 6 );
        // The insert form receives the peer name and peer type columns, the same pair named in the
        // conversion arrays above.
        table.setInsertFormClass(InsertNTPPeerInet.class, new Object[]{"cntpPeersPeerName", "cntpPeersPeerType"});

        String[] scalarArray = { 
        		"cntpSysLeap",           
        		"cntpSysRootDelay",      
        		"cntpSysRootDispersion", 
        		};
        EditForm scalar = new EditForm(scalarArray);
        String[] prefix2 = { "cntpSys"};
        dm.setAttr( scalar, "General", prefix2 );

        return dm;
    }

    /**
     * Builds the Sessions and Sources tables. A Global form is added only on system version 3.3(0)
     * or later and only on switches that are not N5K.
     */
    public static DMDialog SPAN(JFrame parent, SnmpPeer peer)
	{
		DMDialog dm = new DMDialog(parent, peer);
		String[] columns = { 
				"cspanSessionDestIfIndex",
				"cspanVsanFilterVsans2k",
				"cspanSessionAdminStatus",
				"cspanSessionOperStatus",
				"cspanSessionInactiveReason",
				};

		String[] insertVars = {
			    "cspanSessionIndex",
				};
		
		EditSPANSessTable table = new EditSPANSessTable( columns );
		table._insertVars = insertVars;
		
		String[] prefix = { "cspanSession" };
		
		// On N5K switches the VSAN filter column is removed from the Sessions table. The same N5K
		// check also keeps the Global form off these switches below.
		if( DmId.isN5K(Discover.getSysObjectID()) )
		{
			table.setRemoveMibVars( new String[]{"cspanVsanFilterVsans2k"} );
		}
		
		dm.setAttr(table, "Sessions", prefix );		
        table.setRowStatus( MibNode.get("cspanSessionRowStatus").getOid(), 4, 6 );
        table.setInsertFormClass(InsertSPANSess.class);
        // Start position 2 pairs the four labels, in order, with the last four session columns,
        // from the VSAN filter list through the inactive reason.
        table.setColHeader( 2, new String[] {"Filter VSAN List", "<html>Status<br>Admin", "<html>Status<br>Oper", "<html>Inactive<br>Reason" } );
        
		String[] cols2Warn = { "cspanSessionDestIfIndex" };
		// The question about making the port a SPAN destination is tied to the destination
		// interface column.
		table.setCheckForWarning( cols2Warn, "Do you want to make this a SPAN Destination Port?" );
		
		String[] columns2 = {
			"cspanSourcesVsans2k",
			 "cspanSourcesRowStatus",
			};
		EditSPANSrcTable source = new EditSPANSrcTable( columns2 );
		String[] prefix2 = { "cspanSources" };		
		dm.setAttr( source, "S&ources", prefix2, "cspanSession");
		source.setIndexTitle("Session");
		source.setFetchSetRows(false);
		
		// only on version 3.3 or later, and not on N5K switches
		if( Discover.isSysVersionGreaterThanEqual( "3.3(0)" ) )
		{
			if( !DmId.isN5K(Discover.getSysObjectID()) )
			{
				String [] scalarArray = { 						
						"cspanMaxQueuedSpanPackets", 
				};
				EditGlobalForm scalar = new EditGlobalForm(scalarArray);
				String[] prefix2a = { "cspan" };
				dm.setAttr( scalar, "Global", prefix2a );
			}
		}
		return dm;
	}

    public static DMDialog SPANFCSource( JFrame parent, SnmpPeer peer )
    {
        DMDialog dm = new DMDialog(parent, peer);
	    String[] columns = { 
	    		"cspanSourcesRowStatus",
	    		};
	    
	    EditSPANFCSrcTable table2 = new EditSPANFCSrcTable( columns );
        String[] prefix = { "cspanSources"};
        
        dm.setAttr(table2, "Interface Sources", prefix,  "cspanSourcesInterface");
        
        table2.setIndexTitle  ("Interface, Direction"); 
        table2.setIndexRenderer(new SpanIfIndexRenderer());
        
        String[] insertVars = {
        		"cspanSessionIndex",
        		"cspanSourcesIfIndex",
        	    "cspanSourcesDirection",
        	};
        table2._insertVars = insertVars;

        table2.setRowStatus( MibNode.get("cspanSourcesRowStatus").getOid(), 4, 6 );
        table2.setInsertFormClass(InsertSPANFCSource.class);
	    
	    return dm;
    }

    public static DMDialog Port_Tracking( JFrame parent, SnmpPeer peer )
	{
		DMDialog dm = new DMDialog(parent, peer);
		String[] columns = { "cptPortTrackVsanType", "cptPortTrackVsanIndex", };

		EditPortTrackingTable table = new EditPortTrackingTable( columns );
		
		String[] prefix = { "cptPortTrackVsan", "cptPortTrack", };
		
		dm.setAttr(table, "Dependencies", prefix );

        // cptPortForceState is supplied on insert, although it is displayed only in the Force Shut
        // table further down.
        String[] insertVars = { 
        		"cptPortTrackLinkedPort",
        		"cptPortTrackTrackedPort",
        		"cptPortTrackVsanType",
        		"cptPortTrackVsanIndex",
        		"cptPortForceState",	
        		};  
        table._insertVars = insertVars;

        table.setRowStatus( MibNode.get("cptPortTrackRowStatus").getOid(), 4, 6 );
        table.setInsertFormClass ( InsertPortTracking.class ) ;
        // Position 1 takes the first label, so the two labels match the VSAN type and VSAN id
        // columns.
        table.setColHeader(1, new String [] { "<html>VSAN<br>Type", "<html>VSAN<br>Id" });
        table.setIndexTitle ("Linked, Tracked Interfaces");

		String[] columns2 = { "cptPortForceState", };
		
		EditPortFiconRendererTable force = new EditPortFiconRendererTable( columns2 );		

		String[] prefix2 = { "cptPortForce" };

		dm.setAttr(force, "Force Shut", prefix2 );
		force.setIndexTitle ("Interface");
		
		return dm;
	}

    public static DMDialog LUN( JFrame parent, SnmpPeer peer )
    {
    	DMDialog dm = new DMDialog( parent, peer );
    	String [] columns = { 
    			"ciscoExtScsiStartLunDisc", 
    			"ciscoExtScsiDiscType", 
    			"ciscoExtScsiLunDiscOs", 
    			"-Results",
    			"ciscoExtScsiLunDiscStatus", 
    			"ciscoExtScsiLunDiscCompleteTime", 
    	};
    	
	    EditLunDiscForm table = new EditLunDiscForm( columns );
 
	    String[] prefix = { "ciscoExtScsiLunDisc" };
        dm.setAttr(table, "Discover", prefix );

        String [] columns2 = {
        		"ciscoExtScsiIntrDiscTgtVsanId", 
        		"ciscoScsiDscTgtName", 
        		"ciscoExtScsiIntrDiscTgtDevType", 
        		"ciscoExtScsiIntrDiscTgtVendorId", 
        		"ciscoExtScsiIntrDiscTgtProductId", 
        		"ciscoExtScsiIntrDiscTgtRevLevel", 
        		"ciscoExtScsiIntrDiscTgtOtherInfo",
        };
        EditTable table2 = new EditTable( columns2 );

        String [] prefix2 = {"ciscoExtScsiIntrDiscTgt"};
        dm.setAttr(table2, "Targets", prefix2 );
        table2.setIndexVisible(false);

        String [] columns3 = {
        		"ciscoExtScsiIntrDiscLunNumber", 
        		"ciscoExtScsiIntrDiscLunCapacity", 
        		"ciscoExtScsiIntrDiscLunSerialNum", 
        		"ciscoExtScsiIntrDiscLunOs", 
        		"ciscoExtScsiIntrDiscLunPortId",
        };
    	
        EditLunTable table3 = new EditLunTable( columns3 );

        String [] prefix3 = {"ciscoExtScsiIntrDiscLun"};
        dm.setAttr(table3, "LUNs", prefix3 );
        table3.setIndexTitle ("VSAN Id, Port WWN");

        return dm;
    }

    public static DMDialog Name_Server(JFrame parent, SnmpPeer peer)
    {
        DMDialog dm = new DMDialog(parent, peer);
        String [] columns = {
                "fcNameServerPortType",
                "fcNameServerPortName",
                "fcNameServerNodeName",
                "fcNameServerFC4Type",
                "fcNameServerFC4Features",
                "fcNameServerFabricPortName",
                "fcNameServerProcAssoc"};       

        EditNameServerTable table = new EditNameServerTable(columns);
        String[] prefix = { "fcNameServer"};
        dm.setAttr(table, "General", prefix );
        table.setIndexTitle ("VSAN Id, FcId");
        
        // One renderer instance is shared by the General and Advanced tables, which both use the
        // "VSAN Id, FcId" index.
        VsanIndexRenderer vir = new VsanIndexRenderer();
        table.setIndexRenderer( vir );
        
        String [] columns2 = {
        		"fcNameServerClassOfSvc", 
        		"fcNameServerPortIpAddress", 
        		"fcNameServerNodeIpAddress",
        		"fcNameServerSymbolicPortName",
        		"fcNameServerSymbolicNodeName",
                "fcNameServerHardAddress",
                "fcNameServerProcAssoc",
                "fcNameServerPermanentPortName",
        		};
        EditTable table2 = new EditTable(columns2);
        dm.setAttr(table2, "Advanced", prefix, "fcNameServerAdv");
        table2.setIndexTitle ("VSAN Id, FcId");
        table2.setIndexRenderer(vir);
        
        String [] columns3 = { "fcNameServerProxyPortName" };
        EditTable table3 = new EditTable(columns3);
        String[] prefix2 = { "fcNameServerProxy"};
        dm.setAttr(table3, "Proxy", prefix2 );
        table3.setIndexTitle ("VSAN Id");
        
        String [] columns4 = {
        	"fcNameServerInGetReqs", 
        	"fcNameServerOutGetReqs", 
        	"fcNameServerInRegReqs", 
        	"fcNameServerInDeRegReqs", 
        	"fcNameServerInRscns", 
        	"fcNameServerOutRscns", 
        	"fcNameServerRejects",
        };
        EditTable table4 = new EditTable(columns4);
        table4.setIndexTitle ("VSAN Id");
        dm.setAttr(table4, "Statistics", prefix, "fcNameServerStats");
        table4.showChartButton(true);
        // Seven labels starting at position 1, one for each counter in columns4.
        table4.setColHeader(1, new String [] { "<html>Queries<br>Rx", "<html>Queries<br>Tx", "Rx Reg", "Rx DeReg", "RSCN Rx", "RSCN Tx", "Rejects Tx" });

        return dm;
    }

    public static DMDialog Flex_Attach(JFrame parent, SnmpPeer peer)
    {
    	String[] columns = {
    		"cfaGlobalVirtualWwnAuto",
    		};
    	DMDialog dm = new DMDialog(parent, peer);

    	EditFlexAttachGlobalForm global = new EditFlexAttachGlobalForm( columns );
        String[] prefix = { "cfaGlobal" };
        dm.setAttr(global, "Global", prefix, "cfaVirtual" );
        
        // All three Flex Attach views register the same CFS feature index.
        global.setCFSFeature( new int[][]{DmSystem.CFS_FLEX_ATTACH_INDEX} );
		String[] column2 = { "cfaGlobalVirtualWwnAuto" };
		// The "port(s) is not down" question is tied to the automatic virtual WWN setting.
		global.setCheckForWarning( column2, "The port(s) is not down.\nContinue?" );

        String [] columns3 = {
        		"cfaIfVirtualWwnPwwn", 
        		"cfaIfVirtualWwnAuto", 
        		"cfaIfVirtualWwnLastChange"};
        EditCFSFuncTable global3 = new EditCFSFuncTable(columns3);
        
        String[] prefix3 = { "cfaIfVirtualWwn" };
        dm.setAttr(global3, "Virtual PWWN", prefix3, "cfaIfVirtualWwn" );
        global3.setIndexTitle("VSAN Id, Interface");
        global3.setCFSFeature( new int[][]{DmSystem.CFS_FLEX_ATTACH_INDEX} );
        global3.setIndexRenderer( new FlexAttachVsanIfRenderer() );

    	String[] columns4 = {
    		"cfaPwwnVirtualWwnMapVpwwn", 
    		"cfaPwwnVirtualWwnMapLastChange"
    		};

    	EditCFSFuncTable table4 = new EditCFSFuncTable( columns4 );
        String[] prefix4 = { "cfaPwwnVirtualWwnMap" };
        
        dm.setAttr(table4, "&Physical to Virtual WWNs", prefix4 );

        table4.setIndexTitle("pWWN");
        
        String[] insertVars = {
        		"cfaPwwnVirtualWwnMapPwwn"
        };  
        
        // Here the pWWN insert variable goes straight into setRowStatus, as in Flow_Statistics,
        // instead of being assigned to _insertVars.
        table4.setRowStatus( MibNode.get("cfaPwwnVirtualWwnMapRowStatus").getOid(), 4, 6, insertVars );
                
        // The plain InsertForm is used, and the only insert variable is the physical pWWN.
        table4.setInsertFormClass( InsertForm.class );

        table4.setCFSFeature( new int[][]{DmSystem.CFS_FLEX_ATTACH_INDEX} );

        table4.setIndexRenderer( new HexStringWwnNoLengthIndexRenderer() );
        
        return dm;
    }

    public static DMDialog FDMI( JFrame parent, SnmpPeer peer )
	{
		DMDialog dm = new DMDialog(parent, peer);
		String[] columns = {
			"cfdmiHbaInfoSn", 
			"cfdmiHbaInfoModel", 
			"cfdmiHbaInfoModelDescr", 
			"cfdmiHbaInfoOSInfo", 
			"cfdmiHbaInfoMaxCTPayload", 
		};

		EditTable table1 = new EditTable( columns );		

		String[] prefix = { "cfdmiHbaInfo" };

		dm.setAttr(table1, "HBAs", prefix );
		table1.setIndexTitle ("VSAN Id, WWN");

		table1.setIndexRenderer(new DomainCacheIndexRenderer());

		String[] columns2 = {
			"cfdmiHbaInfoHwVer", 
			"cfdmiHbaInfoDriverVer", 
			"cfdmiHbaInfoOptROMVer", 
			"cfdmiHbaInfoFwVer", 
			};

		EditTable table2 = new EditTable( columns2 );		

		dm.setAttr(table2, "Versions", prefix, "fdmiVersions" );
		table2.setIndexTitle ("VSAN Id, WWN");
		table2.setIndexRenderer(new DomainCacheIndexRenderer());

		String[] columns3 = {
			"cfdmiHbaPortSupportedFC4Type", 
			"cfdmiHbaPortSupportedSpeed", 
			"cfdmiHbaPortCurrentSpeed", 
			"cfdmiHbaPortMaxFrameSize", 
			"cfdmiHbaPortOsDevName", 
			"cfdmiHbaPortHostName", 
			};

		EditTable table3 = new EditTable( columns3 );		

		String[] prefix3 = { "cfdmiHbaPort" };

		dm.setAttr(table3, "Ports", prefix3 );
		table3.setIndexTitle ("VSAN Id, HBAWWN, PortWWN");
		table3.setIndexRenderer( new VsanIdWWNWWNIndexRenderer() );

		return dm;
	}

	/**
	 * Builds the VSANs and Files tables. A Global form with the default port block setting is
	 * added only on system version 3.0(2) or later.
	 */
	public static DMDialog FICON_VSANs( JFrame parent, SnmpPeer peer )
	{
    	DMDialog dm = new DMDialog(parent, peer);

    	String[] columns1 = { 
    			"cficonVsanHostControlSwOffline",
    			"cficonSetHostTimeControl",
    			"cficonVsanHostControl",				
    			"cficonVsanSnmpControl",
    			"cficonVsanCupName",
    			"cficonVsanEnableCup",
    			"cficonVsanKeyCounter",
    			"cficonVsanCodePage",
    			"cficonVsanCharSet",
    			"cficonVsanAutoSavePortAddrCfg",
    			"cficonVsanUserAlertMode",
    			"cficonVsanDeviceAllegience",
    			"cficonVsanTime",

    			"cficonVsanFiconState",
    			
    			"cficonVsanSerialNum",
    	};
    	
    	EditFiconVsanTable table1 = new EditFiconVsanTable( columns1 );		

		String[] prefix1 = { "cficonVsanFicon", "cficonVsan" };
        String[] insertVars1 = {
                "vsanIndex",
                "dmConfigDomainId",
                "cficonVsanCupName",
                };
        
		dm.setAttr(table1, "VSANs", prefix1 );
		table1.setIndexTitle( "VSAN Id" );
		table1._insertVars = insertVars1;
		table1.setRowStatus( MibNode.get("cficonVsanEntryStatus").getOid(), 4, 6 );
        table1.setInsertFormClass( InsertFICONVsan.class);
        // Labels go to columns by position starting at 1. The null entries keep their slots so
        // that the labels after them still line up with their columns.
        table1.setColHeader( 1, new String [] {"<html>Host Can<br>Offline Sw", "<html>Host Can<br>Sync Time", "<html>Port Control<br>By Host", "<html>Port Control<br>By SNMP", 
        		"<html>CUP<br>Name", "<html>CUP<br>Enable", 
        		"DomainId", null, null,
        		"<html>Active =<br>Saved", "<html>User Alert<br>Mode", "<html>Device<br>Allegience"
        		});
        table1.setFetchSetRows(false);

        String [] columns2 = {
    		"cficonCfgFileDescr",
    		"cficonCfgFileCmdErrorString",
    		"cficonCfgFileStatus",
    		"cficonCfgFileLastUpdated",
    		"cficonCfgFileCmdStatus",
    		};
        
		EditFICONFileTable table2 = new EditFICONFileTable( columns2 );		

		String[] prefix2 = { "cficonCfgFile", "cficonVsan" };

		dm.setAttr(table2, "Files", prefix2 );
		table2.setIndexTitle ("VSAN Id, FileName");
		// The first two insert variables match the two index parts titled "VSAN Id, FileName".
		String[] insertVars2 = {
		        "vsanIndex",
		        "cficonCfgFilename",
		        "cficonCfgFileDescr"
		        };
        table2._insertVars = insertVars2;
        table2.setRowStatus( MibNode.get("cficonCfgFileRowStatus").getOid(), 4, 6 );
        table2.setInsertFormClass(InsertFICONFile.class);
		table2.setIndexRenderer( new FICONVsanFileIndexRenderer() );
		// The cast types the null as int[][], so the call resolves to the overload with that
		// parameter type.
		table2.setColHeaderAttr( 2, new String[] {"CUP Name", null, null, "<html>User Alert<br>Mode" }, null, (int[][]) null );

		table2.setFetchSetRows(false);
		
		// Older systems get no Global form in this dialog.
		if( Discover.isSysVersionGreaterThanEqual("3.0(2)") )
		{
			String[] columns3 = { "cficonDefaultPortBlock" };
			EditForm def = new EditForm( columns3 );
			String[] prefix3 = { "cficon" };
			dm.setAttr(def, "Global", prefix3, "cficonDefault");
		}
		
		return dm;
	}

	public static DMDialog ficonDirectorHistory(JFrame parent, SnmpPeer peer)
    {
        DMDialog dm = new DMDialog(parent, peer);
        String[] columns = { "cficonDirHistPortNumbers" };		
        EditFiconDirHistTable table = new EditFiconDirHistTable(columns);        
        String[] prefix = { "cficonDirHist" };
        dm.setAttr(table, "Director History", prefix );
        table.setIndexTitle  ("KeyCounter");  
        
        IntRenderer ir = new IntRenderer(1,1);
        table.setIndexRenderer( ir );
        
        return dm;
    }

    // Returns a fully constructed DMDialog documented by this DM
    // FICON
    public static DMDialog ficonPortConfigTable(JFrame frame, SnmpPeer peer)
    {
        DMDialog diag = new DMDialog(frame, peer);

    	String[] vars = new String[] {"cficonPortName", "cficonPortBlock", "cficonProhibitPortNumbers"};
    	// The first array holds the editable columns. The second lists the variables read to fill
    	// the table, with the prohibit-numbers variable passed again as its own argument.
    	EditFICONPortTable editTable = new EditFICONPortTable(vars,
    			new String[] {"cficonShowPorts","cficonShowPorts", "cficonPortAddr", "cficonProhibitPortNumbers"}, "cficonProhibitPortNumbers");

    	diag.setAttr(editTable, "", new String[] { "cficonPort" }, "cficonPortRunCfg");
    	editTable.setIndexTitle("Port Address");
    	// Turned off here and in ficonActivePorts and Membership.
    	editTable.setFetchSetRows(false);

    	return diag;
    }

    public static DMDialog ficonActivePorts(JFrame frame, SnmpPeer peer)
    {
        DMDialog diag = new DMDialog(frame, peer);

    	String[] varsFicon = new String[] {"cficonPortRunCfgName", "cficonPortRunCfgBlock", "cficonRunCfgProhibitPrtNums"};
    	// Mirrors ficonPortConfigTable but reads the running-config (RunCfg) variables.
    	EditFICONPortTable editFiconTable = new EditFICONPortTable(varsFicon,
    			new String[] {"cficonShowPorts", "cficonShowPorts", "cficonPortRunCfgAddr", "cficonRunCfgProhibitPrtNums"},
    			"cficonRunCfgProhibitPrtNums");
    	diag.setAttr(editFiconTable,  "", new String[] { "cficonPortRunCfg" });
    	editFiconTable.setIndexTitle("Port Address");
    	editFiconTable.setFetchSetRows(false);

    	return diag;
    }

    public static DMDialog ficonActivePortsAttr(JFrame frame, SnmpPeer peer)
    {
        DMDialog diag = new DMDialog(frame, peer);
    	String[] vars = new String[] {"cficonRunCfgManufacturer", "cficonRunCfgTypeNumber", "cficonRunCfgModelNumber"
    			, "cficonRunCfgPlantOfMfg", "cficonRunCfgSerialNumber", "cficonRunCfgUnitType", "cficonRunCfgPortId", "fcIfNxPortAddress"
    				, "cficonRunCfgStatus", "cficonRunCfgStatus" };
    	EditFiconPortAttrTable editTable = new EditFiconPortAttrTable(vars, new String[] { "cficonShowPorts" });

    	diag.setAttr(editTable, "", new String[] { "cficonRunCfg", "cficonRun" });
    	editTable.setIndexTitle("PortAddr");
    	// Relabels a single column as "Clear". vars lists cficonRunCfgStatus twice, so two columns
    	// read the same variable.
    	editTable.setColHeaderAttr(9, new String[] {"Clear"}, null, (int[][]) null);
    	return diag;

    }

    public static DMDialog FICON_Port_Numbers(JFrame frame, SnmpPeer peer)
    {
        DMDialog diag = new DMDialog(frame, peer);

        String[] properties = new String[] {
        		"cficonSlotReservedPN", "entPhysicalName", "entPhysicalName"};
    	EditFiconPortNumberTable table = new EditFiconPortNumberTable(properties);
    	// Both tabs index on cficonSlot. The Physical tab lists per module, and the Logical tab is
    	// a form over the same table.
    	diag.setAttr(table, "Physical", new String[] { "cficonSlot" });
    	table.setColHeaderAttr(2,new String[] {"NumPorts", "Module Name"},null, (int[][]) null);
    	table.setIndexTitle("Module");

        String[] properties2 = new String[] {
        		"cficonLogicReservedPN"};
    	EditFiconPortNumberLogicForm logicfrm = new EditFiconPortNumberLogicForm(properties2);
    	diag.setAttr(logicfrm, "Logical", new String[] { "cficonSlot" });

        return diag;
    }

    public static DMDialog FICON_RLIR(JFrame frame, SnmpPeer peer)
    {
        DMDialog diag = new DMDialog(frame, peer);

        String[] varsErl = new String[] {"cficonRlirErlRegType"};
        EditFiconRlirTable table = new EditFiconRlirTable(varsErl);
        diag.setAttr(table, "RLIR ERL", new String[] { "cficonRlirErl" });
        // The index has three parts. Titles and renderers pair by position, so both arrays must
        // stay the same length.
        table.setIndexTitles(new String[] {"VSAN Id", "FcId", "Format"}, new IndexCellRenderer[] {new IntegerIndexRenderer(),
        		new HexIndexRenderer(), new HexIndexRenderer()});

        String[] varsRlir = new String[] {"cficonRlirPreFcid"};
        EditTable table2 = new EditTable(varsRlir);
        diag.setAttr(table2, "Preferred Host", new String[] { "cficonRlir" }, "cficonRlirPref");
        table2.setIndexTitle("VSAN Id");
        // Same createAndGo (4) / destroy (6) RowStatus pair. Rows are keyed by vsanIndex.
        table2.setRowStatus(MibNode.get("cficonRlirPreFcidRowStatus").getOid(), 4, 6,
        		new String[] {"vsanIndex" });

        return diag;
    }

    public static DMDialog Ficon_Preferred_Path(JFrame frame, SnmpPeer peer)
    {
        DMDialog diag = new DMDialog(frame, peer);

        String[] vars = new String[] {"cficonRlirErlRegType", "cficonRlirErlRegType", "fcPrefPathPrimaryInt", "fcPrefPathSecInt"};
        EditFICONPrefPathTable table = new EditFICONPrefPathTable(vars);
        diag.setAttr(table, "Preferred Path", new String[] { "cficonRlir" });
        table.setIndexTitle("Interface");
        // Three-part index (interface, VSAN, destination domain), each part with its own renderer,
        // in the same order as the titles.
        table.setIndexTitles(new String[] {"Interface", "VSAN Id", "DestDomain"}, new IndexCellRenderer[]{
        		new PortIndexRenderer(Discover.getInstance().getPeer(), 1),new IntegerIndexRenderer(), new HexIndexRenderer()});
    	table.setColHeader(1, new String[] {"VSAN Id", "DestinationDomain", "FCID", "Description", "Primary ISL", "Secondary ISL"});
        String[] params = {"fcPrefPathSourceInterface", "vsanIndex", "fcPrefPathDestDomainID",
        		"-ISLs", "-Primary ISL", "fcPrefPathPrimaryInt", "-Secondary ISL", "fcPrefPathSecInt"};
        // Entries starting with "-" are not MIB names, like the section entries in
        // Timers_Policies. The real variables are the fcPrefPath names and vsanIndex.
        table._insertVars = params;
        table.setRowStatus(MibNode.get("fcPrefPathRS").getOid(), 4, 6);
        table.setInsertFormClass(InsertFICONPrefPath.class);


        return diag;
    }

    // License Management
    public static DMDialog Licenses(JFrame frame, SnmpPeer peer)
    {
        DMDialog diag = new DMDialog(frame, peer);

        // One renderer instance is shared by the Features, Files and Usage tabs.
        StringWLegthIndexRenderer ir = new StringWLegthIndexRenderer();

        // Features
        String[] vars = new String[] {"clmLicenseFlag", "clmNoOfLicenseMaxUsages",
        		"clmNoOfLicenseCurrentUsages", "clmLicenseExpiryDate", "clmLicenseGracePeriod",
        		"clmNoOfMissingUsageLicenses", "clmLicenseGracePeriod", "clmLicenseDefaultLicenses" };
        // Before 3.1(0) only the last entry, clmLicenseDefaultLicenses, is dropped: 8 names become
        // 7. That entry must stay last in vars, or a different column would vanish.
        if ( Discover.isSysVersionlessThan("3.1(0)"))
        {
        	String[] vars2 = new String[vars.length - 1];
        	System.arraycopy( vars, 0, vars2, 0, vars2.length);
        	vars = vars2;
        }
        EditLCFeatureTable table = new EditLCFeatureTable(vars);
        diag.setAttr(table, "Features", new String[] { "clmLicense" }, "clmLicense");
        table.setIndexTitle("Feature");
        table.setIndexRenderer(ir);

        // Files
        vars = new String[] {"clmLicenseFileNoOfRows"   };
        EditLCFileTable table2 = new EditLCFileTable(vars);
        diag.setAttr(table2, "Fi&les", new String[] { "clmLicense" }, "clmLicenseKeys");
        table2.setIndexTitle("Name");
        table2.setIndexRenderer(ir);

        // install
        vars = new String[] {"clmHostId", "clmLicenseFileURI", "clmLicenseFileTargetName",
        		"clmLicenseConfigCommandStatus" };
        EditLCGenForm table3 = new EditLCGenForm(vars);
        diag.setAttr(table3, "Install", new String[] { "clmLicenseFile", "clmLicenseConfig", "clm" }, "clmLicenseFile");

        // usage
        vars = new String[] {"clmLicensedAppName"   };
        EditLCUsageTable table4 = new EditLCUsageTable(vars);
        diag.setAttr(table4, "Usage", new String[] { "clmLicensed" }, "clmLicensedApp");
        table4.setIndexTitle("Name");
        table4.setIndexRenderer(ir);

        // port licensing only for 9124
     // 3.1
        if( Discover.isSysVersionGreaterThanEqual("3.1(0)") && DmId.is9124(Discover.getSysObjectID()) )
		{
        	// clmPortLicCountMax, clmPortLicCountUsed, clmPortLicCountMaxInternal, clmPortLicCountUsedInternal
        	vars = new String[]{ "clmPortLicCountMax", "clmPortLicCountUsed", "clmPortLicCountMaxInternal", "clmPortLicCountUsedInternal" };
        	// Drops the last two names, the Internal counters, leaving Max and Used (4 become 2).
        	// So the two Internal entries must stay at the end of vars.
        	if ( !DmId.isBladeServer(Discover.getSysObjectID()) )
        	{
        		String[] newVars = new String[vars.length-2];
        		System.arraycopy( vars, 0, newVars, 0, newVars.length);
        		vars = newVars;
        	}
			EditTable table5 = new EditTable( vars );
			table5.setIndexRenderer( new portLicenseTypeIndexRenderer());
			table5.setIndexTitle("Type");
			diag.setAttr( table5, "Port Licensing", new String[]{"clmPortLicCount"});
		}
        return diag;
    }

    public static DMDialog LicenseManagerFile(JFrame frame, SnmpPeer peer)
    {
        DMDialog diag = new DMDialog(frame, peer);

        String[] vars = new String[] {"clmLicenseFileNoOfRows",
        		"clmLicenseFileRowContents"   };
        EditLCFileDetailForm form  = new EditLCFileDetailForm(vars);
        diag.setAttr(form, "File Content", new String[] { "clmLicenseFileRow" }, "clmLicenseFileRow");

        return diag;
    }

    // VSAN
    public static DMDialog VSAN(JFrame frame, SnmpPeer peer)
    {
        DMDialog diag = new DMDialog(frame, peer);

        // general info
        String[] vars = new String[] {"vsanName", "vsanMtu", "vsanLoadBalancingType", "vsanInterOperValue",
			"vsanAdminState", "vsanOperState", "vsanInorderDelivery", "dmDomainId", "cficonVsanHostControl"};
        EditVsanGenTable editTable = new EditVsanGenTable(vars);
        // Shared by the General and Membership tabs. It is reassigned only after both setAttr
        // calls have used it.
        String[] vars2 = new String[] { "vsan"  };
        
        // Must run before setAttr below, so the column is already gone when the tab is built.
        if ( DmId.isN5K(Discover.getSysObjectID()))
        {
        	// remove host control
        	editTable.setRemoveMibVars( new String[] { "cficonVsanHostControl"});
        }
        
        diag.setAttr(editTable, "General", vars2 );
        // In the SNMPv2 RowStatus convention, 4 is createAndGo and 6 is destroy. These values set
        // how rows are created and removed through vsanRowStatus.
        editTable.setRowStatus(MibNode.get("vsanRowStatus").getOid(), 4, 6,
        		new String[] {"vsanIndex" });
		editTable.setInsertFormClass(InsertVsan.class);
		// Column numbering puts the index at 0, so column 4 is vars[3], vsanInterOperValue. The
		// six labels run through cficonVsanHostControl ("FICON"). Reordering vars shifts these
		// labels.
		editTable.setColHeader( 4, new String[] { "InterOp", "<html>Admin<br>State",
				"<html>Oper<br>State", "<html>Inorder<br>Delivery","DomainId","FICON"}  );

		// The two arrays are parallel. The first variable group triggers the first message, the
		// second group the second message.
		editTable.setCheckForWarning(
				new String[][]{{"vsanAdminState"},{"vsanLoadBalancingType"}},
				new String[]{"Suspending an active VSAN can cause data loss or fabric segmentation.\nContinue?", 
						"Changing the Load Balancing method for this VSAN can result in ISL packet loss during the change of methods.\n" +
						"Note: This change must be manually made on each of the switches in the fabric. It is recommended that the same " +
						"load balancing method for a particular VSAN be consistent across a fabric.\n\n" + 
				"Continue?"});

        editTable.setIndexTitle("VSAN Id");
        editTable.setValidateVbl(true);

        // membership
        String[] varsMemb = new String[] { "vsanMediaType", "vsanMediaType",
        		"vsanMediaType", "vsanMediaType", "vsanMediaType",
        		"vsanMediaType", "vsanMediaType", "vsanMediaType", "vsanMediaType"};
        EditVsanTable membershipTable = new EditVsanTable(varsMemb);
        
        // On an N5K without FCoE, both removal calls run. Their index lists do not overlap.
        if ( DmId.isN5K(Discover.getSysObjectID()))
        {
        	// remove FICON, FCIP, ISCSI
        	membershipTable.setRemoveMibVarIndices( new int[] {2,3,4});
        }
        // without FCoE there are no vFC columns
        if ( !DmSystem.isFCoE())
        {
        	membershipTable.setRemoveMibVarIndices( new int[] {5,6,7});
        }
        diag.setAttr(membershipTable, "Membership", vars2 , "vsanMembership");
		// The nine labels pair by position with the nine varsMemb entries, from column 1. Keep
		// both lists the same length.
		membershipTable.setColHeader( 1, new String[] {"FC",
				"Channels", "FCIP", "ISCSI", "FICON", "vFC (ID)", "vFC (Slot/Port)","vFC (PortChannel)", "vFC (FEX Slot/Port)"}  );
		membershipTable.setIndexTitle("VSAN Id");
		membershipTable.setFetchSetRows(false);
        
		// The InterOp-4 WWN tab needs at least 3.0(0) and is hidden in simple mode.
		if( Discover.isSysVersionGreaterThanEqual("3.0(0)") && !DeviceManager.getInstance().isSimpleMode() )
		{
			// interOp 4 WWN
			vars = new String[]{ "wwnmVsanWwn" };
			EditTable editTable2 = new EditTable(vars);
            vars2 = new String[] { "wwnmVsan"  };
            editTable2.setIndexTitle( "VSAN Id" );
            diag.setAttr(editTable2, "InterOp-4 WWN", vars2 );
            editTable2.setRowStatus(MibNode.get("wwnmVsanWwnRowStatus").getOid(), 4, 6,
            		new String[] {"vsanIndex" });
		}
        return diag;
    }

    public static DMDialog VSAN_Timers(JFrame frame, SnmpPeer peer)
    {
        DMDialog diag = new DMDialog(frame, peer);

        // timers
        String[] vars = new String[] {"vsanFcTimerRatov", "vsanFcTimerDstov", 
        		"vsanFcTimerEdtov", "vsanNetworkDropLatency" };
        EditTimersTable table = new EditTimersTable(vars);
        // Ties this table to the CFS VSAN timer feature index from DmSystem.
        table.setCFSFeature(new int[][]{DmSystem.CFS_VSAN_TIMER_INDEX});
        table.setIndexTitle( "VSAN Id" );
        diag.setAttr(table, "Timers", new String[] { "vsanFcTimer" , "vsan" });
        // One message covers all three timers. vsanNetworkDropLatency is not listed, so changing
        // it raises no prompt.
        table.setCheckForWarning(
				new String[]{"vsanFcTimerRatov", "vsanFcTimerEdtov", "vsanFcTimerDstov"},
"<html>Changing these timers will cause the VSAN to be temporarily suspended<br>" +
"while the timer value is changed, and then re-activated again.<br>" +
"This may affect traffic. Continue?<html>");
        return diag;
    }

    public static DMDialog IPFC(JFrame frame, SnmpPeer peer)
    {
        DMDialog diag = new DMDialog(frame, peer);

        // ipfc ips
        String[] vars = new String[]{"ifAlias", "ifMtu", "ifAdminStatus", "ifOperStatus", "ifLastChange", "ciiIPIfAddressPrefixLength" };
        EditVsanIFTable table = new EditVsanIFTable(vars);
        table.setIndexTitle("Interface");
        table.setIndexRenderer(new PortIndexRenderer());
        String vars2[] = new String[] { "if" };
        diag.setAttr(table, null, vars2 , "portChannelGigE");
        // Column 3 is vars[2], ifAdminStatus, because column 0 is the index. The three labels
        // cover ifAdminStatus, ifOperStatus and ifLastChange.
        table.setColHeader( 3, new String[] {"<html>Admin<br>Status",
                "<html>Oper<br>Status", "LastChange"}  );
		
		table.setValidateVbl(true);
		// Variables shown by InsertVirtualIf when a new interface is created. Row creation goes
		// through virtualNwIfRowStatus.
		table._insertVars = new String[] { "virtualNwIfId", "ciiIPIfAddressPrefixLength", "ifAdminStatus" };
		table.setRowStatus(MibNode.get("virtualNwIfRowStatus").getOid(), 4, 6);
		table.setInsertFormClass(InsertVirtualIf.class);
        
        return diag;
    }

    // Timers & Policies
    public static DMDialog Timers_Policies(JFrame frame, SnmpPeer peer)
    {
        DMDialog diag = new DMDialog(frame, peer);

        // timers & policies
        String[] vars = new String[] {
        		"-Drop Latencies",
        		"fcNetworkDropLatency",
        		"fcSwitchDropLatency",
        		"-Policies",
        		"fcInorderDelivery",
        		"adminTrunkProtocol"
        		};
        EditTimerPolicyForm form = new EditTimerPolicyForm(vars);
        String vars2[] = new String[] { "fc" };
        diag.setAttr(form, "General", vars2 , "fcTimer");

        return diag;
    }

	public static DMDialog SME_Interfaces( JFrame frame, SnmpPeer peer)
	{
		DMDialog diag = new DMDialog(frame, peer);

		// interface table
        String[] vars = new String[] {
        		"cSmeInterfaceState",
        		"cSmeInterfaceClusterId",
        		"ifAlias",
        		"fcIfAdminSpeed",
        		"ifHighSpeed",
        		"ifAdminStatus",
        		"ifOperStatus", 
        		"fcIfOperStatusCause",
        		"ifLastChange"
        		};
        EditSMEIfTable table = new EditSMEIfTable(vars);
        table.setIndexTitle( "Interface" );
        String[] vars2 = new String[] { "if", "fcIf", "cSmeInterface"};
        diag.setAttr( table, "Interface", vars2, "csmeinterface");
        
        PortIndexRenderer ir = new PortIndexRenderer();
        table.setIndexRenderer(ir);

        table.setValidateVbl(true);
        // Nine labels for nine vars, starting at column 1. The null sits at the ifAlias position
        // so the later labels stay aligned.
        table.setColHeader( 1, new String[] { "<html>Cluster<br>State", "<html>Cluster<br>Name", null,
				"<html>Speed<br>Admin", "<html>Speed<br>Oper",
				"<html>Status<br>Admin", "<html>Status<br>Oper", "<html>Status<br>FailureCause",
		        "<html>Status<br>LastChange"}  );
		// Insert form fields: the SME interface index and its admin status.
		table._insertVars = new String[] { "cSmeInterfaceIndex", "ifAdminStatus" };
		table.setInsertFormClass(InsertSmeInterface.class);
		table.setRowStatus(MibNode.get("cSmeInterfaceRowStatus").getOid(), 4, 6);

		return diag;
	}

	public static DMDialog SME_Clusters( JFrame frame, SnmpPeer peer)
	{
		DMDialog diag = new DMDialog( frame, peer );

		String vars[];

		// clusters
		vars = new String[]{ "cSmeClusterName", "cSmeClusterState", "cSmeClusterMasterInetAddr" };
		// Passes the address variable together with its address-type variable, so the master
		// address can be rendered by type.
		EditInetAddrTable table = new EditInetAddrTable(vars, "cSmeClusterMasterInetAddr", "cSmeClusterMasterInetAddrType");
        String vars2[] = new String[] { "cSmeCluster" };
        // The cluster index is hidden, so only the name, state and master address are shown.
        table.setIndexVisible(false);
        diag.setAttr(table, "Clusters", vars2 , "smemembers");

		// cluster members
        vars = new String[] { "cSmeFabric", "cSmeIsMemberLocal" };
        EditTable table2 = new EditTable(vars);
        vars2 = new String[] { "cSmeInterface", "cSme"};
        // The index has two parts, cluster then switch, which InetAddressWsClusterRenderer
        // formats.
        table2.setIndexTitle( "Cluster, Switch" );

        InetAddressWsClusterRenderer ir = new InetAddressWsClusterRenderer();
        table2.setIndexRenderer(ir);

        diag.setAttr(table2, "Members", vars2 , "smemembers");

		// individual interfaces
        vars = new String[] { "cSmeClusterInterfaceState" };
        EditTable table3 = new EditTable(vars);
        vars2 = new String[] { "cSmeClusterInterface" };
        // Three-part index: cluster, switch, interface.
        table3.setIndexTitle( "Cluster, Switch, Interface" );
        InetAddressWsClusterInterfaceRenderer it = new InetAddressWsClusterInterfaceRenderer();
        table3.setIndexRenderer(it);

        diag.setAttr(table3, "Interfaces", vars2 , "smeInterfaces");

        // hosts
        vars = new String[] { "cSmeHostPortClusterId" };
        EditTable table4 = new EditTable(vars);
        vars2 = new String[] { "cSmeHostPort" };
        table4.setIndexTitle( "Host" );
        
        HexStringWwnIndexRenderer hstwsr = new HexStringWwnIndexRenderer();
        table4.setIndexRenderer(hstwsr);

        diag.setAttr(table4, "Hosts", vars2 , "smehosts");

		return diag;
	}

    /**
     * Builds the dialog with a single interface table. Its variables come from the if, fcIf and
     * cSmeInterface groups.
     */
    public static DMDialog IOA_Interfaces(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);

        // -------------------------------------------------------------------
        {
            String[] v1 =
                    {
                            "ifAlias",
                            "fcIfAdminSpeed",
                            "ifHighSpeed",
                            "ifAdminStatus",
                            "ifOperStatus",
                            "fcIfOperStatusCause",
                            "ifLastChange",
                    };
            EditIOAIfTable p1 = new EditIOAIfTable(v1);
            p1.setIndexTitle("Interface");
            String[] v1Prefix =
                    {
                            "if",
                            "fcIf",
                            "cSmeInterface"

                    };
            ed.setAttr(p1, "Interface", v1Prefix, "csmeinterface");
            PortIndexRenderer renderer = new PortIndexRenderer();
            p1.setIndexRenderer(renderer);
            p1.setValidateVbl(true);
            // The leading null keeps column 1 (ifAlias) in line without giving it a header, so the
            // rest start with fcIfAdminSpeed at column 2.
            String[] p1colHeaders =
                    {
                            null,
                            "<html>Speed<br>Admin",
                            "<html>Speed<br>Oper",
                            "<html>Status<br>Admin",
                            "<html>Status<br>Oper",
                            "<html>Status<br>FailureCause",
                            "<html>Status<br>LastChange",
                    };
            p1.setColHeader(1, p1colHeaders);

        }

        return ed;
    }

    /**
     * Builds the port-channel dialog. Tables for Ethernet, IPS and FLOGI are added only when the
     * system checks below allow them.
     */
    public static DMDialog Port_Channels(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);
        // Declared outside the blocks so the Ethernet and IPS tables below can share the instance
        // made for FC Interfaces.
        PortIndexRenderer renderer;

        // -------------------------------------------------------------------
        {
            // Port Channel General
            String[] v1 =
                    {
                            "portChannelIfIndex",
                            "portChannelExtChannelGrpMode",
                            "portChannelExtOperChannelGrpMode",
                            "portChannelAddType",
                            "portChannelMemberList",
                            "portChannelMemberList",
                            "portChannelMemberOperStatus",
                            "portChannelLastActionStatus",
                            "portChannelLastActionStatusCause",
                            "portChannelLastActionTime",
                            "portChannelCreationTime",
                            "cficonPortIfIndex",
                    };
            EditChannelTable p1 = new EditChannelTable(v1);
            String[] v1Prefix = {"portChannel"};
            // N5K systems do not show the member oper status column, the "LoadBalanced" entry in
            // the headers.
            if (DmId.isN5K(Discover.getSysObjectID())) {
                p1.setRemoveMibVars(new String[]{"portChannelMemberOperStatus"});
            }
            ed.setAttr(p1, "General", v1Prefix);
            p1.setInsertFormClass(InsertPortChannel.class);

            String[] v1i =
                    {
                            "portChannelIndex",
                            "fcIfAdminTrunkMode",
                            "fcIfAdminMode",
                            "fcIfAdminSpeed",
                            "portChannelAddType",
                            "vsanIfVsan",
                            "cficonPortIfIndex",
                            "portChannelMemberList",
                            "fcIfAllowedVsanList2k",
                    };
            // The insert form uses this separate variable list, not v1. It includes interface
            // mode, speed, VSAN and allowed-VSAN settings that are not columns of the General
            // table.
            p1._insertVars = v1i;

            // Under the SNMP RowStatus convention, 4 is createAndGo and 6 is destroy. This lets
            // rows of the channel table be created and deleted from the dialog.
            p1.setRowStatus(MibNode.get("portChannelRowStatus").getOid(), 4, 6);
            // There are twelve headers for the twelve entries of v1, starting at column 1. The
            // first header, "Channel", labels portChannelIfIndex, which stands in for the hidden
            // index below.
            p1.setColHeader(1,
                    new String[]{
                            "Channel",
                            "<html>Admin<br>Mode",
                            "<html>Oper<br>Mode",
                            "Force",
                            "<html>MemberList<br>By Interface",
                            "<html>MemberList<br>By FICON",
                            "<html>MemberList<br>LoadBalanced",
                            "<html>LastAction<br>Status",
                            "<html>LastAction<br>FailureCause",
                            "<html>LastAction<br>Time",
                            "CreationTime",
                            "FICON Address",
                    });

            String[] v1WarnVars = {"portChannelMemberList"};
            // The prompt appears only when portChannelMemberList is being changed. It asks for
            // confirmation before a membership change that could drop traffic.
            p1.setCheckForWarning(v1WarnVars, "When you change the channel's membership, you should update the peer switch.\n" +
                    "(Converting all the ISLs simultaneously to channels can cause data loss.  Do this in two stages.)\n" +
                    "Continue?");

            // The channel is already shown by the portChannelIfIndex column, so the separate index
            // column is hidden.
            p1.setIndexVisible(false);
        }

        // -------------------------------------------------------------------
        {
            String[] v2 =
                    {
                            "vsanIfVsan",
                            "ifAlias",
                            "fcIfAdminMode",
                            "fcIfOperMode",
                            "fcIfAdminSpeed",
                            "ifHighSpeed",
                            "ifAdminStatus",
                            "ifOperStatus",

                            "fcIfAdminFECState",
                            "fcIfOperFECState",
                            "fcIfOperStatusCause",
                            "ifLastChange",
                            "ifType",
                    };
            // Before 6.2(9), drop the two FEC state columns
            if (!Discover.isSysVersionGreaterThanEqual("6.2(9)")) {
                // Worked numbers: v2 has 13 entries, so temp gets 11. The first copy keeps the 8
                // entries up to ifOperStatus. The second copies the last 3 (fcIfOperStatusCause,
                // ifLastChange, ifType) to temp[8..10]. This only drops the FEC pair while those
                // two entries sit exactly 5th and 4th from the end of v2. Adding or moving a
                // column after ifOperStatus means changing both offsets.
                String temp[] = new String[v2.length - 2];
                System.arraycopy(v2, 0, temp, 0, v2.length - 5);
                System.arraycopy(v2, v2.length - 3, temp, temp.length - 3, 3);
                v2 = temp;
            }

            EditChannelIfTable p2 = new EditChannelIfTable(v2);
            String[] v2Prefix = {"if"};
            ed.setAttr(p2, "FC Interfaces", v2Prefix, "portChannelIf");
            p2.setIndexTitle("Channel");

            renderer = new PortIndexRenderer();
            p2.setIndexRenderer(renderer);

            // Six headers cover columns 3 to 8, from fcIfAdminMode to ifOperStatus. Columns 1 and
            // 2, VSAN and alias, keep their default headers.
            p2.setColHeader(3,
                    new String[]
                            {
                                    "<html>Admin<br>Mode",
                                    "<html>Oper<br>Mode",
                                    "<html>Admin<br>Speed",
                                    "<html>Oper<br>Speed",
                                    "<html>Admin<br>Status",
                                    "<html>Oper<br>Status",
                            });
            // This has to use the same version test as the trimming above. On older systems the
            // FEC columns are removed, so column 9 would be fcIfOperStatusCause and would get the
            // FEC header by mistake.
            if (Discover.isSysVersionGreaterThanEqual("6.2(9)"))
                p2.setColHeader(9, new String[]{"<html>FEC<br>Admin", "<html>FEC<br>Oper",});
            String[] vsanWarn = {"vsanIfVsan"};
            // Asks for confirmation only when the port VSAN of a channel interface changes.
            p2.setCheckForWarning(vsanWarn, "Changing the Port VSAN may affect I/O.\n" +
                    "Continue?");
        }

        // -------------------------------------------------------------------
        {
            // Port Channel Trunk Config
            String[] v9 =
                    {
                            "fcIfAdminTrunkMode",
                            "fcIfOperTrunkMode",
                            "fcIfAllowedVsanList2k",
                            "fcIfActiveVsanUpList2k",
                    };
            // Index 3 must remain the active-VSAN column. On interim version "1.0" it is renamed
            // to fcIfActiveVsanList2k.
            if (Discover.getSysVersionInterim().equals("1.0"))
                v9[3] = "fcIfActiveVsanList2k";

            String[] v9_prefix =
                    {
                            "fcIf",
                    };

            EditIfTrunkConfigTable p9 = new EditIfTrunkConfigTable(v9);
            p9.setIndexTitle("Interface");
            p9.setIndexRenderer(new PortIndexRenderer());
            ed.setAttr(p9, "Trunk Config", v9_prefix);
        }

        // -------------------------------------------------------------------
        {
            String []
                    v1b =
                    {
                            "fcTrunkIfOperStatusCause",
                    };
            EditChannelTrunkTable p1b = new EditChannelTrunkTable(v1b);
            String []
                    v1bPrefix =
                    {
                            "fcTrunkIf",
                    };
            ed.setAttr(p1b, "Tr&unk Failures", v1bPrefix, "fcipTrunkStatus");
            p1b.setIndexTitle("Channel, VSAN Id");
        }

        // Ethernet Channel Interfaces
        if (DmSystem.isFCoE() || DM._SkipStroageVDCCheck)
        {
            String[] v4 =
                    {
                            "ifAlias",
                            "cieIfMtu",
                            "ifPhysAddress",
                            "ifAdminStatus",
                            "ifOperStatus",
                            "ifLastChange",
                            "ifLastChange",
                    };
            EditEthernetChannelTable p4 = new EditEthernetChannelTable(v4);
            // This reuses the PortIndexRenderer created for the FC Interfaces table. That block
            // runs unconditionally before this one, so renderer is always assigned here. Moving or
            // removing that block would leave it unset.
            p4.setIndexRenderer(renderer);
            String[] v4Prefix = {"if"};
            // v4 lists ifLastChange twice. Column 6, the first of the two, is headed "MemberList",
            // and column 7 keeps its default header.
            p4.setColHeader(6, new String[]{"MemberList"});
            p4.setIndexTitle("Interface");
            p4.setFetchSetRows(false);
            p4.setValidateVbl(true);
            ed.setAttr(p4, "Ethernet Interfaces", v4Prefix, "EthPCIf");
        }

        // IPS Port Channel Interfaces
        if (DmSystem.hasIPS())
        {
            String[] v4 =
                    {
                            "ifAlias",
                            "cieIfMtu",
                            "ifPhysAddress",
                            "ifAdminStatus",
                            "ifOperStatus",
                            "ifLastChange",
                            "ciiIPIfAddressPrefixLength",
                            "iscsiGigEIfAuthMethod",
                            "iscsiGigEIfIsnsServerProfileName",
                            "ifType",

                    };

            // From 3.2(2) on, drop the iSNS server profile column
            if (Discover.isSysVersionGreaterThanEqual("3.2(2)")) {
                // Worked numbers: v4 has 10 entries, so temp gets 9. Entries 0 to 7 are copied
                // unchanged, and ifType moves from index 9 to index 8. Only
                // iscsiGigEIfIsnsServerProfileName, at index 8, is dropped, so the literal 8 and 9
                // must follow its position.
                String temp[] = new String[v4.length - 1];
                System.arraycopy(v4, 0, temp, 0, 8);
                System.arraycopy(v4, 9, temp, 8, temp.length - 8);
                v4 = temp;
            }

            EditEChannelTable p4 = new EditEChannelTable(v4);
            // Same shared renderer as the Ethernet table. It relies on the FC Interfaces block
            // having already run.
            p4.setIndexRenderer(renderer);
            String[] v4Prefix = {"if"};
            p4.setIndexTitle("Interface");
            p4.setFetchSetRows(false);
            p4.setValidateVbl(true);
            ed.setAttr(p4, "IPS Interfaces", v4Prefix, "portChannelGigE");
        }

        // -------------------------------------------------------------------
        {
            // Port Channel Auto Create
            String[] v5 =
                    {
                            "portChannelExtAutoCreated",
                            "portChannelExtPersistent",

                    };
            // From 4.1(1) on, portChannelExtAutoCreated is not shown
            if (Discover.isSysVersionGreaterThanEqual("4.1(1)")) {
                // With two entries this copies only portChannelExtPersistent. The removed column
                // has to stay first in v5 for this to drop the right one.
                String temp[] = new String[v5.length - 1];
                System.arraycopy(v5, 1, temp, 0, temp.length);
                v5 = temp;
            }
            EditChannelAutoCrtTable p5 = new EditChannelAutoCrtTable(v5);
            String[] v5Prefix = {"portChannelExt"};
            ed.setAttr(p5, "Auto Create", v5Prefix);
            p5.setIndexTitle("Channel");
            p5.setIndexRenderer(new IfTypeRenderer(4));
            p5.setColHeaderAttr(6, null, null, (int[][]) null);
        }
        // -------------------------------------------------------------------
        if (!DmId.isN5K(Discover.getSysObjectID()))
        {
            {
                String[] v6 =
                        {
                                "fcIfNxPortAddress",
                                "fcIfNxPortName",
                                "fcIfNxPortNodeName",
                                "fcIfNxFcphVersionAgreed",
                                "fcIfNxRxBbCredit",
                                "fcIfNxTxBbCredit",
                                "fcIfNxCosSuppAgreed",
                                "fcIfNxClass2RxDataFieldSize",
                                "fcIfNxClass2SeqDelivAgreed",
                                "fcIfNxClass3RxDataFieldSize",
                                "fcIfNxClass3SeqDelivAgreed",
                        };
                EditChannelFlogiTable p6 = new EditChannelFlogiTable(v6);
                String[] v6Prefix = {"fcIfNx"};
                // On N5K the Class 2 variables are removed
                if(DmId.isN5K(Discover.getSysObjectID())){
                    p6.setRemoveMibVars(new String[]{"fcIfNxClass2RxDataFieldSize", "fcIfNxClass2SeqDelivAgreed"});
                }
                ed.setAttr(p6, "F&LOGI", v6Prefix, "fcIfNx");
                // Headers begin at column 5, fcIfNxRxBbCredit. The null leaves fcIfNxCosSuppAgreed
                // without a header, so the Class 2 and Class 3 headers stay aligned.
                p6.setColHeader(5,
                        new String[]
                                {
                                        "<html>BBCredit<br>Rx",
                                        "<html>BBCredit<br>Tx",
                                        null,
                                        "<html>Class 2<br>RxDataSize",
                                        "<html>Class 2<br>SeqDeliv",
                                        "<html>Class 3<br>RxDataSize",
                                        "<html>Class 3<br>SeqDeliv",
                                });
                p6.setIndexTitle("Interface, VSAN Id");
            }
        }

        return ed;
    }

    public static DMDialog Channel_SubInterface(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);

        // -------------------------------------------------------------------
        {
            String[] v1b =
                    {
                            "vmVlanType",
                            "vmVlan",
                            "vmVlans",
                            "vmVlans2k",
                            "vmVlans3k",
                            "vmVlans4k",
                    };
            EditVLANBaseForm p1b = new EditVLANBaseForm(v1b, true, 2, 3);
            p1b.setIndexRenderer(new PortIndexRenderer());
            String[] v1bPrefix = {"vm"};
            ed.setAttr(p1b, null, v1bPrefix);
        }

        return ed;
    }

    /**
     * Builds the FSPF dialog with tables for general settings, interfaces, statistics and
     * link-state database entries, each keyed by VSAN.
     */
    public static DMDialog FSPF(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);
        DomainIfIndexRenderer renderer;
        FspfLsrIndexRenderer lsrIndexRenderer;

        // -------------------------------------------------------------------
        {
            String[] v1 =
                    {
                            "fspfAdminStatus",
                            "fspfOperStatus",
                            "fspfSetToDefault",
                            "fspfRegionId",
                            "fspfDomainId",
                            "fspfSpfHoldTime",
                            "fspfSpfDelay",
                            "fspfMinLsArrival",
                            "fspfMinLsInterval",
                            "fspfLsRefreshTime",
                            "fspfMaxAge",
                            "fspfCreateTime",
                            "fspfTotalCheckSum",
                    };
            EditFSPFGenTable p1 = new EditFSPFGenTable(v1);
            String[] v1Prefix = {"fspf"};
            ed.setAttr(p1, "General", v1Prefix);
            // Headers start at column 0, the VSAN index. The two nulls hold the places of
            // fspfRegionId and fspfDomainId. fspfCreateTime and fspfTotalCheckSum get no header
            // entries.
            p1.setColHeader(0,
                    new String[]
                            {
                                    "VSAN Id",
                                    "<html>Admin<br>Status",
                                    "<html>Oper<br>Status",
                                    "<html>SetTo<br>Default?",
                                    null,
                                    null,
                                    "<html>SPF<br>HoldTime",
                                    "<html>SPF<br>Delay",
                                    "<html>LSR Min<br>Arrival (ms)",
                                    "<html>LSR Min<br>Interval (ms)",
                                    "<html>LSR Refresh<br>Time (min)",
                                    "<html>LSR Max<br>Age (min)",
                            });
            String[] v1i = {"vsanIndex"};
            // New rows are created keyed by vsanIndex, with 4 (createAndGo) and 6 (destroy) as in
            // the channel table.
            p1.setRowStatus(MibNode.get("fspfRowStatus").getOid(), 4, 6, v1i);
            p1.setInsertFormClass(InsertFSPF.class);
        }

        // -------------------------------------------------------------------
        {
            String[] v5 =
                    {
                            "fspfIfSetToDefault",
                            "fspfIfCost",
                            "fspfIfAdminStatus",
                            "fspfIfHelloInterval",
                            "fspfIfDeadInterval",
                            "fspfIfRetransmitInterval",
                            "fspfIfNbrState",
                            "fspfIfNbrDomainId",
                            "fspfIfNbrPortIndex",
                            "fspfIfCreateTime",
                    };
            EditFSPFInterfaceTable p5 = new EditFSPFInterfaceTable(v5);
            p5.setIndexTitle("VSAN Id, Interface");
            renderer = new DomainIfIndexRenderer();
            p5.setIndexRenderer(renderer);
            String[] v5Prefix = {"fspfIfNbr", "fspfIf"};
            ed.setAttr(p5, "Interfaces", v5Prefix, "fspfIf");
            // The null keeps fspfIfCost at column 2 without a header. The neighbor columns after
            // it still line up with their variables.
            p5.setColHeader(1,
                    new String[]
                            {
                                    "<html>Set To<br>Default?",
                                    null,
                                    "<html>Admin<br>Status",
                                    "<html>Hello<br>Interval (s)",
                                    "<html>Dead<br>Interval (s)",
                                    "<html>Retransmit<br>Interval (s)",
                                    "<html>Neighbor<br>State",
                                    "<html>Neighbor<br>DomainId",
                                    "<html>Neighbor<br>Port",
                            });
            // The two index variables are in the same order as the index title, VSAN Id first and
            // then Interface.
            String[] v5i = {"vsanIndex", "ifIndex"};
            p5.setRowStatus(MibNode.get("fspfIfRowStatus").getOid(), 4, 6, v5i);
            p5.setInsertFormClass(InsertFSPF.class);
        }

        // -------------------------------------------------------------------
        {
            String[] v1a =
                    {
                            "fspfSpfComputations",
                            "fspfErrorRxPkts",
                            "fspfChecksumErrors",
                            "fspfLsuRxPkts",
                            "fspfLsuTxPkts",
                            "fspfRetransmittedLsuTxPkts",
                            "fspfLsaRxPkts",
                            "fspfLsaTxPkts",
                            "fspfHelloRxPkts",
                            "fspfHelloTxPkts",
                            "fspfMaxAgeCount",
                    };
            EditFSPFStateTable p1a = new EditFSPFStateTable(v1a);
            p1a.setIndexTitle("VSAN Id");
            String[] v1aPrefix = {"fspf"};
            ed.setAttr(p1a, "Statistics", v1aPrefix, "fspfStat");
            p1a.showChartButton(true);
            // Ten headers cover columns 1 to 10. fspfMaxAgeCount, column 11, keeps its default
            // header.
            p1a.setColHeader(1,
                    new String[]
                            {
                                    "<html>SPF<br>Computations",
                                    "<html>Error<br>RxPkts",
                                    "<html>Checksum<br>Errors",
                                    "<html>LSU<br>RxPkts",
                                    "<html>LSU<br>TxPkts",
                                    "<html>LSU<br>ReTxPkts",
                                    "<html>LSA<br>RxPkts",
                                    "<html>LSA<br>TxPkts",
                                    "<html>Hello<br>RxPkts",
                                    "<html>Hello<br>TxPkts",
                            });
        }

        // -------------------------------------------------------------------
        {
            String []
                    v6 =
                    {
                            "fspfIfCreateTime",
                            "fspfIfErrorRxPkts",
                            "fspfIfInactivityExpirations",
                            "fspfIfLsuRxPkts",
                            "fspfIfLsuTxPkts",
                            "fspfIfRetransmittedLsuTxPkts",
                            "fspfIfLsaRxPkts",
                            "fspfIfLsaTxPkts",
                            "fspfIfHelloRxPkts",
                            "fspfIfHelloTxPkts",
                    };
            EditTable p6 = new EditTable(v6);
            String []
                    v6Prefix =
                    {
                            "fspfIf",
                    };
            ed.setAttr(p6, "Inter&face Stats", v6Prefix, "fspfIfStat");
            p6.setIndexTitle("VSAN Id, Interface");
            // Reuses the DomainIfIndexRenderer set up for the Interfaces table above. Both tables
            // are indexed by VSAN Id and interface, so that block must stay ahead of this one.
            p6.setIndexRenderer(renderer);
            p6.showChartButton(true);
            // Headers start at column 3, so fspfIfCreateTime and fspfIfErrorRxPkts keep their
            // default headers.
            p6.setColHeader(3,
                    new String[]
                            {
                                    "<html>Inactivity<br>Expirations",
                                    "<html>LSU<br>RxPkts",
                                    "<html>LSU<br>TxPkts",
                                    "<html>LSU<br>ReTxPkts",
                                    "<html>LSA<br>RxPkts",
                                    "<html>LSA<br>TxPkts",
                                    "<html>Hello<br>RxPkts",
                                    "<html>Hello<br>TxPkts",
                            });
        }

        // -------------------------------------------------------------------
        {
            String []
                    v2 =
                    {
                            "fspfLsrAdvDomainId",
                            "fspfLsrAge",
                            "fspfLsrIncarnationNumber",
                            "fspfLsrCheckSum",
                            "fspfLsrLinks",
                            "fspfLsrExternal",
                    };
            EditTable p2 = new EditTable(v2);
            String []
                    v2Prefix =
                    {
                            "fspfLsr",
                    };
            ed.setAttr(p2, "LSDB LSRs", v2Prefix);
            p2.setIndexTitle("VSAN Id, DomainId");
            lsrIndexRenderer = new FspfLsrIndexRenderer();
            p2.setIndexRenderer(lsrIndexRenderer);
        }

        // -------------------------------------------------------------------
        {
            String []
                    v3 =
                    {
                            "fspfLinkNbrDomainId",
                            "fspfLinkPortIndex",
                            "fspfLinkNbrPortIndex",
                            "fspfLinkCost",
                    };
            EditTable p3 = new EditTable(v3);
            String []
                    v3Prefix =
                    {
                            "fspfLink",
                    };
            ed.setAttr(p3, "LSDB Lin&ks", v3Prefix);
            p3.setIndexTitle("VSAN Id, DomainId");
            // Shares the LSR renderer created for LSDB LSRs. This table has the same VSAN Id,
            // DomainId index, and it depends on that block running first.
            p3.setIndexRenderer(lsrIndexRenderer);
        }

        return ed;
    }

    public static DMDialog Multicast(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);

        {
            String []
                    v1 =
                    {
                            "cfmMulticastRootDomainId",
                            "cfmMulticastRootConfigMode",
                            "cfmMulticastRootOperMode",
                    };
            EditTable p1 = new EditTable(v1);
            String []
                    v1Prefix =
                    {
                            "cfmMulticastRoot",
                    };
            ed.setAttr(p1, "Multicast Root", v1Prefix);
            p1.setIndexTitle("VSAN Id");
            String [] v3WarnVars = {"cfmMulticastRootConfigMode"};
            // Asks for confirmation only when cfmMulticastRootConfigMode is edited.
            p1.setCheckForWarning(v3WarnVars, "Changing ConfigMode may interrupt traffic.\nContinue?");
        }

        return ed;
    }

    public static DMDialog Fabric_Config_Server(JFrame parent, SnmpPeer snmp) {
        DMDialog dlg = new DMDialog (parent, snmp);
        EditTable table;

        String[] discovery_vars = {
                "fcsDiscoveryStatus",
                "fcsDiscoveryCompleteTime"
            };
        // f1 and the shared table variable point to the same object; table is reassigned for each
        // section, so any call on it configures the most recent table.
        EditTable f1 = table = new EditFcsDiscoveryTable(discovery_vars);
        table.setIndexTitle("VSAN Id");
        String[] discoveryPath = {"fcsDiscovery"};
        dlg.setAttr(f1, "Discovery", discoveryPath);

        String[] ie_vars = {
                "fcsIeType",
                "fcsIeDomainId",
                "fcsIeMgmtId",
                "fcsIeFabricName",
                "fcsIeLogicalName",
                "fcsIeInfoList",
                "fcsIeMgmtAddrListIndex"
            };
        EditTable f2 = table = new EditFcsIeTable(ie_vars);
        // This renderer is not used by the Interconnect Elements table, which sets its own
        // renderers on the next line; it is applied to the Fabric Ports table at the end.
        IndexCellRenderer renderer3 = new DomainCacheIndexRenderer();
        // There is one renderer per index part, in the same order as the titles: VSAN as an
        // integer, then the WWN.
        table.setIndexTitles(new String [] {"VSAN Id", "WWN"}, new IndexCellRenderer [] {new IntegerIndexRenderer(), new WWNIndexRenderer()});
        String[] interfacePath = {"fcsIe"};
        dlg.setAttr(f2, "Interconnect Elements", interfacePath);

        String[] platform_vars = {
                "fcsPlatformName",
                "fcsPlatformType",
                "fcsPlatformConfigSource",
                "fcsPlatformNodeNameListIndex",
                "fcsPlatformMgmtAddrListIndex",
        };
        // These two names are the row index (VSAN Id, Index) and must be supplied when a row is
        // created.
        String[] platform_insertable = {
                "vsanIndex",
                "fcsPlatformIndex",
        };
        EditTable f3 = table = new EditFcsPlatformTable(platform_vars);
        table.setIndexTitle("VSAN Id, Index");
        table.setIndexRenderer(new FCSPlatformIndexRenderer());
        String[] platformPath = {"fcsPlatform"};
        // 4 and 6 are the SNMP RowStatus values createAndGo and destroy, which are used for row
        // insert and delete. The insertable names match the two index parts titled above.
        table.setRowStatus(MibNode.get("fcsPlatformRowStatus").getOid(), 4, 6, platform_insertable);
        table.setInsertFormClass(InsertFcsPlatform.class);
        table.setFetchSetRows(false);
        dlg.setAttr(f3, "Platforms (Enclosures)", platformPath);

        String[] port_vars = {
                "fcsPortType",
                "fcsPortTXType",
                "fcsPortModuleType",
                "fcsPortPhyPortNum",
                "fcsPortState",
                "fcsPortAttachPortNameIndex",
                };
        EditTable f4 = table = new EditFcsPortTable(port_vars);
        String[] portPath = {"fcsPort"};
        dlg.setAttr(f4, "Fabric Ports", portPath);

        String[] table3cols = {"Interface", "State", "AttachedPortList",
        };
        // table still refers to f4 here, so these calls configure the Fabric Ports table even
        // though it was already added by setAttr above.
        table.setIndexTitle("VSAN Id, WWN");
        // Headers start at column 4, counting the index as column 0, so "Interface" labels
        // fcsPortPhyPortNum, "State" labels fcsPortState and "AttachedPortList" labels
        // fcsPortAttachPortNameIndex.
        table.setColHeaderAttr(4, table3cols, null, (int[][])null);
        table.setIndexRenderer(renderer3);
        return dlg;
    }

    public static DMDialog Device_Alias(JFrame parent, SnmpPeer snmp) {
        DMDialog dlg = new DMDialog (parent, snmp);

        String[] vars = {
                "cfdaConfigDeviceId",
            };
        String[] insert_vars = {
                "cfdaConfigDeviceAlias",
                "cfdaConfigDeviceId",
        };
        EditCFSFuncTable table = new EditCFSFuncTable(vars);
        // Alias is the row index, as the title below shows, so it leads the insert list;
        // cfdaConfigDeviceId is the only editable column.
        table._insertVars = insert_vars;

        table.setIndexTitle("Alias");
        table.setIndexRenderer(new StringWLegthIndexRenderer());
        table.setCFSFeature(new int[][] {DmSystem.CFS_DEVICE_ALIAS_INDEX});
        table.setRowStatus (MibNode.get ("cfdaConfigRowStatus").getOid(), 4, 6);
        String[] devAliasPath = {"cfdaConfigDevice"};
        dlg.setAttr(table, "Device Alias", devAliasPath, "cfdaConfigDeviceId");
        return dlg;
    }

    public static DMDialog Domain_Manager(JFrame parent, SnmpPeer snmp) {
        DMDialog dlg = new DMDialog (parent, snmp);
        EditDMConfTable conf;

        String[] running_vars = 
            {
                "dmState",
                "dmDomainId",
                "dmLocalSwitchWwn",
                "dmRunningPriority",
                "dmPrincipalSwitchWwn",
                "dmPrincSwRunningPriority"
            };
        EditDMConfTable d1 = conf = new EditDMConfTable(running_vars);
        conf.setIndexTitle("VSAN Id");
        String[] runningPath = {"dm"};
        dlg.setAttr(d1, "Running", runningPath);
        // Starting at column 3 puts the first header on dmLocalSwitchWwn, after the index, dmState
        // and dmDomainId.
        d1.setColHeader (3, new String[] 
                {
                    "<html>Local<br>Switch WWN", "<html>Local<br>Priority", "<html>Principal<br>Switch WWN", "<html>Principal<br>Priority"
                });
        
        // In simple mode the dialog shows only the Running tab.
        if (DeviceManager.getInstance ().isSimpleMode ())
            return dlg;

        String[] config_vars =
            {
                "dmEnable",
                "dmDomainId",
                "dmConfigDomainId",
                "dmConfigDomainIdType",
                "dmFabricName",
                "dmPriority",
                "dmContiguousAllocation",
                "dmAutoReconfigure",
                "dmFcIdPersistency",
                "dmFcIdPurge",
                "dmRestart",
                "dmOptimize"
            };
        if (Discover.isSysVersionlessThan("4.2(0)")) {
            // versions before 4.2(0) have no dmOptimize; drop the last variable
            String[] savedVars = config_vars;
            // This depends on dmOptimize staying last in config_vars; the 12 names become 11. The
            // header arrays below must match: 10 headers before 4.2(0), 11 from 4.2(0) on.
            config_vars = new String[config_vars.length - 1];
            System.arraycopy (savedVars, 0, config_vars, 0, config_vars.length);
        }
        EditDMConfTable d2 = conf = new EditDMConfTable(config_vars);
        conf.setIndexTitle("VSAN Id");
        String[] configPath = {"dmConfigDomain", "dmFcId", "dm" };
        dlg.setAttr(d2, "Configuration", configPath);
        if (Discover.isSysVersionlessThan("4.2(0)")) {
            // Headers start at column 2 with the VSAN index as column 0, so the first entry labels
            // dmDomainId and the two nulls fall on dmFabricName and dmPriority.
            d2.setColHeader (2, new String[] 
                {"<html>Running<br>DomainId", "<html>Admin<br>DomainId", "<html>DomainId<br>Type", null, null, "<html>Contiguous<br>Allocation", "<html>Auto<br>Reconfigure", "<html>Persistent<br>FcId", "<html>Purge<br>FcIds?", "Restart?"});
        }
        else {
            d2.setColHeader (2, new String[] 
                {"<html>Running<br>DomainId", "<html>Admin<br>DomainId", "<html>DomainId<br>Type", null, null, "<html>Contiguous<br>Allocation", "<html>Auto<br>Reconfigure", "<html>Persistent<br>FcId", "<html>Purge<br>FcIds?", "Restart?", "<html>Optimization<br>(no selection for disable)"});
        }
        String[] checkVars =
            {
                "dmConfigDomainId"
            };

        // The user is asked to confirm before a change to dmConfigDomainId is written.
        d2.setCheckForWarning(checkVars, "Changing DomainId may interrupt traffic.\nContinue?");

        String[] domain_vars =
            {
                "dmDatabaseSwitchWwn"
            };
        EditTable d3 = new EditDmDomainTable(domain_vars);
        d3.setIndexTitle("VSAN Id, DomainId");
        IndexCellRenderer renderer = new FspfLsrIndexRenderer();
        d3.setIndexRenderer(renderer);
        String[] domainPath = {"dmDatabase"};
        dlg.setAttr(d3, "Domains", domainPath);

        String[] stats_vars =
            {
                "dmPrincipalSwitchSelections",
                "dmLocalPrincipalSwitchSelctns",
                "dmBuildFabrics",
                "dmFabricReconfigures",
                "dmFreeFcIds",
                "dmAssignedFcIds",
                "dmReservedFcIds"
            };
        EditDMConfTable d4 = conf = new EditDMConfTable(stats_vars);
        conf.setIndexTitle("VSAN Id");
        String[] statsPath = {"dm"};
        // dmStats is shared with the Running tab's path "dm" but is given its own key, and the
        // chart button applies only to this statistics table.
        dlg.setAttr(d4, "Statistics", statsPath, "dmStats");
        conf.showChartButton(true);
        String[] stats_cols =
            {
       "<html>PrinSel<br>Total", "<html>PrinSel<br>Local Switch",
       "<html>Fabric<br>Builds (Bf)", "<html>Fabric<br>Reconfigures (Rcf)",
       "<html>FcIds<br>Free", "<html>FcIds<br>Assigned", "<html>FcIds<br>Reserved"
            };
        // Column 1 is the first variable, dmPrincipalSwitchSelections, since column 0 is the VSAN
        // index.
        d4.setColHeader (1, stats_cols);

        String[] if_vars = 
            {
                "dmIfRole",
                "dmIfRcfReject"
            };
        EditTable d5 = new EditTable(if_vars);
        String[] ifPath = {"dmIf"};
        dlg.setAttr(d5, "Interfaces", ifPath);
        renderer = new DomainIfIndexRenderer();
        d5.setIndexRenderer(renderer);
        d5.setIndexTitle("VSAN Id, Interface");

        String[] persistent_vars =
            {
                "dmFcIdPersistencyFcId",
                "dmFcIdPersistencyNum",
                "dmFcIdPersistencyUsed",
                "dmFcIdPersistencyType"
            };
        EditTable d6 = new EditTable(persistent_vars);
        d6.setIndexTitle("VSAN Id, WWN");
        String[] persistentPath = {"dmFcIdPersistency"};
        renderer = new DomainCacheIndexRenderer();
        d6.setIndexRenderer(renderer);
        String[] persistInserVars = 
            {
                "vsanIndex","dmFcIdPersistencyWwn"
            };
        // The insert list is the two index parts shown in the "VSAN Id, WWN" title, in the same
        // order.
        d6.setRowStatus(MibNode.get ("dmFcIdPersistencyRowStatus").getOid(), 4, 6, persistInserVars);
        dlg.setAttr(d6, "Persistent FcIds", persistentPath);
        d6.setInsertFormClass (InsertFcIdPersistency.class);
        return dlg;
    }

    public static DMDialog Call_Home (JFrame parent, SnmpPeer snmp)
    {
        DMDialog dlg = new DMDialog(parent, snmp);
        String[] callhome_vars = 
            {
                "-Contact Information (Required)",
                "sysContact",
                "sysContactPhoneNumber",
                "sysContactEmailAddress",
                "sysStreetAddress",
                "-Ids",
                "callHomeCustomerId",
                "callHomeContractId",
                "callHomeSiteId",
                "-",
                "callHomeDeviceServicePriority",
                "callHomeEnable"
            };

        EditCallHomeGenForm ch1 = new EditCallHomeGenForm(callhome_vars);
        ch1.setCFSFeature(new int[][] {DmSystem.CFS_CALLHOME_INDEX});
        String[] generalPath = {"callHome", "sys", "ccm" };
        dlg.setAttr(ch1, "General", generalPath, "chGen");
        ch1.setEnumGrid(10, 4);

        String[] callhomedest_vars = null;

        // Before 4.2(0), destinations have only an email address. From 4.2(0) on, they also carry
        // a type and an HTTP URL.
        if (Discover.isSysVersionlessThan("4.2(0)"))
            callhomedest_vars = new String[] 
            {
                "callHomeDestEmailAddress",
            };
        else
            callhomedest_vars = new String[] 
            {
                "callHomeDestType",
                "callHomeDestEmailAddress",
                "callHomeDestHttpUrl",
            };

        EditTable ch2 = new EditCFSFuncTable(callhomedest_vars);
        ch2.setCFSFeature(new int[][] {DmSystem.CFS_CALLHOME_INDEX});
        ch2.setIndexTitle("ProfileName, ID");
        IndexCellRenderer renderer = new CallHomeEmailIndexRenderer();
        ch2.setIndexRenderer(renderer);

        String[] emailPath = {"callHomeDest", "callHomeDestEmail" };
        dlg.setAttr(ch2, "Destinations", emailPath);
        String[] destEmailInertVars = { "callHomeDestProfileName", "callHomeDestEmailAddressIndex" };
        // The insert list follows the "ProfileName, ID" index title: profile name first, then the
        // email address index.
        ch2.setRowStatus(MibNode.get ("callHomeDestEmailAddressStatus").getOid(), 4, 6, destEmailInertVars);
        ch2.setInsertFormClass (InsertCallHomeEmail.class);


        String[] smtpservers_vars = 
            {
                "ccmSmtpServersPort",
                "ccmSmtpServersPriority",
            };
        String[] smtpservers_insertVars = 
            {
                "ccmSmtpServersAddrType",
                "ccmSmtpServersAddr",
                "ccmSmtpServersPort",
                "ccmSmtpServersPriority",
            };
        // The extra arrays name the address column and its type column, which are read as a pair.
        EditTable ch2b = new EditSmtpServersTable(smtpservers_vars, new String[] {"ccmSmtpServersAddr"}, new String[] {"ccmSmtpServersAddrType"});
        ch2b.setCFSFeature(new int[][] {DmSystem.CFS_CALLHOME_INDEX});
        ch2b.setIndexTitle("Address Type, Address");
        IndexCellRenderer renderer2 = new CallHomeAddrTypeAddrRenderer();
        ch2b.setIndexRenderer(renderer2);

        String[] smtpserversPath = {"ccmSmtpServers" };
        dlg.setAttr(ch2b, "SMTP Servers", smtpserversPath);
        // setRowStatus below is given no insert list, so the insert variables are set here
        // instead. They include the index pair (type, address) as well as port and priority.
        ch2b._insertVars = smtpservers_insertVars;
        ch2b.setRowStatus(MibNode.get ("ccmSmtpServersStatus").getOid(), 4, 6);
        // The address and type names are passed in the same pairing as in the constructor above.
        ch2b.setInsertFormClass (InsertInetAddrIn.class, new Object [] {"ccmSmtpServersAddr", "ccmSmtpServersAddrType"});

        String[] proxy_server_vars = 
            {
                "ccmHttpProxyServerAddrType",
                "ccmHttpProxyServerAddr",
                "ccmHttpProxyServerPort",
                "ccmHttpProxyServerUseEnable"
            };

        // The address and its type are named separately so that both are handled as one address
        // value.
        EditForm ch = new EditIpAddressInForm(proxy_server_vars, "ccmHttpProxyServerAddr", "ccmHttpProxyServerAddrType");
        ch.setCFSFeature(new int[][] {DmSystem.CFS_CALLHOME_INDEX});
        String[] proxyPath = { "ccmHttpProxyServerUse", "ccmHttpProxyServer"};
        dlg.setAttr(ch, "HTTP Proxy Server", proxyPath, "ccmHttpProxy");

        String[] email_vars = {
            "callHomeEmailFrom",
            "callHomeEmailReplyTo",
            "-SMTP Server",
            "callHomeSmtpServerAddrType",
            "callHomeSmtpServerAddr",
            "callHomeSmtpServerPort"
        };

        EditCallHomeForm ch3 = new EditCallHomeForm(email_vars);
        ch3.setCFSFeature(new int[][] {DmSystem.CFS_CALLHOME_INDEX});
        String[] emailSetupPath = { "callHomeEmail", "callHomeSmtpServer" };
        dlg.setAttr(ch3, "Email Setup", emailSetupPath, "chTrans");

        String[] alertform_vars = 
            {
                "-Test",
                "callHomeAlertAction",
                "callHomeAlertActionStatus",
                "callHomeAlertActionFailureCause",
                "-",
                "callHomeLastAlertSent",
                "callHomeAlerts", "ccmMsgThrottlingEnable",
            };
        EditCallHomeAlertForm ch4 = new EditCallHomeAlertForm(alertform_vars);
        ch4.setCFSFeature(new int[][] {DmSystem.CFS_CALLHOME_INDEX});
        // The Alerts and Periodic Software Inventory tabs use the same path and the same "chAlert"
        // key and differ only in the variables they show.
        String[] alertActionPath = { "callHomeAlertAction", "ccmPeriodicSwInventoryMsg", "ccmMsg"};
        dlg.setAttr(ch4, "Alerts", alertActionPath, "chAlert");

        String[] PeriodicSwInventoryMsg_vars = 
            {
                "ccmPeriodicSwInventoryMsgEnable",
                "ccmPeriodicSwInventoryTimeFrame",
            };
        EditForm ch5 = new EditForm(PeriodicSwInventoryMsg_vars);
        ch5.setCFSFeature(new int[][] {DmSystem.CFS_CALLHOME_INDEX});
        String[] psiPath = { "callHomeAlertAction", "ccmPeriodicSwInventoryMsg", "ccmMsg"};
        dlg.setAttr(ch5, "Periodic Software Inventory", psiPath, "chAlert");

        String[] callhomeprofile_vars = null;
        // callHomeDestProfileTrnsprtMthd exists only from 4.2(0) on, the same cutoff used for the
        // destination columns.
        if (Discover.isSysVersionlessThan("4.2(0)"))
        {
            callhomeprofile_vars = new String[] 
{
                    "callHomeDestProfileMsgFormat",
                    "callHomeDestProfileMaxMsgSize",
                    "callHomeDestProfileMsgLevel",
                    "callHomeDestProfileAlertGroups"
            };
        }
        else
        {
            callhomeprofile_vars = new String[] 
            {
                    "callHomeDestProfileMsgFormat",
                    "callHomeDestProfileMaxMsgSize",
                    "callHomeDestProfileMsgLevel",
                    "callHomeDestProfileAlertGroups",
                    "callHomeDestProfileTrnsprtMthd"
            };
        }
        EditCHProfileTable ch6 = new EditCHProfileTable(callhomeprofile_vars);
        String[] profilearyPath = { "callHomeDestProfile" };
        String[] emailIndex = { "callHomeDestProfileName" };
        // The profile name is the only index part and so is the only value required on insert.
        ch6.setRowStatus(MibNode.get ("callHomeDestProfileStatus").getOid(), 4, 6, emailIndex);
        ch6.setCFSFeature(new int[][] {DmSystem.CFS_CALLHOME_INDEX});
        dlg.setAttr(ch6, "Profiles", profilearyPath);
        ch6.setIndexTitle("Profile");
        ch6.setIndexRenderer(renderer);
        ch6.setInsertFormClass (InsertCallHomeProfile.class);
        return dlg;
    }

	/*----------------------------------------------------------------------*\
	 * | RMON Thresholds |																*
	 ----------------------------------------------------------------------*/
	public static DMDialog RMON_Thresholds(JFrame frame, SnmpPeer snmp) {
		// Each call builds a new dialog with five tabs: Controls, 64bit Alarms, 32bit Alarms,
		// Events and Log.
		DMDialog dlg = new DMDialog(frame, snmp);

		// admin
		String[] vars = { "rmonAlarmEnable", "rmonMaxAlarms" };
		EditForm ef = new EditForm(vars);
		String[] nodes_admin = { "rmon" };
		dlg.setAttr(ef, "Controls", nodes_admin);

		// 64bit alarm
		String[] a64 = { "cHcAlarmInterval", "cHcAlarmVariable", "cHcAlarmSampleType", "cHcAlarmAbsValue", "cHcAlarmStartupAlarm", "cHcAlarmRisingThreshAbsValueLo", "cHcAlarmRisingEventIndex",
				"cHcAlarmFallingThreshAbsValueLo", "cHcAlarmFallingEventIndex", "cHcAlarmValueFailedAttempts", "cHcAlarmOwner", "cHcAlarmValueStatus", "cHcAlarmRisingThresholdValStatus",
				"cHcAlarmRisingThreshAbsValueHi", "cHcAlarmFallingThrsholdValStatus", "cHcAlarmFallingThreshAbsValueHi" };
		// Unlike a64, this list starts with cHcAlarmIndex, so inserting a row asks for its index.
		// The remaining names are a subset of a64 in the same order.
		String[] insertVars = { "cHcAlarmIndex", "cHcAlarmInterval", "cHcAlarmVariable", "cHcAlarmSampleType", "cHcAlarmStartupAlarm", "cHcAlarmRisingThreshAbsValueLo", "cHcAlarmRisingEventIndex",
				"cHcAlarmFallingThreshAbsValueLo", "cHcAlarmFallingEventIndex", "cHcAlarmOwner" };
		EditHCAlarmTable hcT = new EditHCAlarmTable(a64, true);
		hcT._insertVars = insertVars;
		hcT.setRowStatus(MibNode.get("cHcAlarmStatus").getOid(), 2, 6);
		hcT.setInsertFormClass(InsertRmonAlarmHC.class);
		String[] nodes_alarm64 = { "cHcAlarmValue", "cHcAlarmAbs", "cHcAlarm" };
		dlg.setAttr(hcT, "64bit Alarms", nodes_alarm64, "alarm64");

		// There are nine labels, applied from column 1 onward. The rising and falling labels must
		// stay in step with the order of a64.
		String[] alarmHC = { "Interval (sec)", null, null, null, null, "<html>Rising<br>Threshold", "<html>Rising<br>EventId", "<html>Falling<br>Threshold", "<html>Falling<br>EventId" };
		hcT.setColHeaderAttr(1, alarmHC, null, (int[][]) null);

		// rmon
		vars = new String[] { "alarmInterval", "alarmVariable", "alarmSampleType", "alarmValue", "alarmStartupAlarm", "alarmRisingThreshold", "alarmRisingEventIndex", "alarmFallingThreshold",
				"alarmFallingEventIndex", "alarmOwner" };
		EditRmonTable t1 = new EditRmonTable(vars, false);
		vars = new String[] { "alarmIndex" };
		t1.setRowStatus(MibNode.get("alarmStatus").getOid(), 2, 4, vars);
		t1.setInsertFormClass(InsertRmonAlarm.class);
		String[] nodes_alarm = { "alarm" };
		dlg.setAttr(t1, "32bit Alarms", nodes_alarm);

		// These labels are the same as the 64-bit tab's, applied from column 1 of vars.
		String[] alarmCols = { "Interval (sec)", null, null, null, null, "<html>Rising<br>Threshold", "<html>Rising<br>EventId", "<html>Falling<br>Threshold", "<html>Falling<br>EventId" };
		t1.setColHeader(1, alarmCols);

		// event
		vars = new String[] { "eventDescription", "eventType", "eventLastTimeSent", "eventCommunity", "eventOwner" };
		EditTable t2 = new EditTable(vars);
		vars = new String[] { "eventIndex" };
		t2.setRowStatus(MibNode.get("eventStatus").getOid(), 2, 4, vars);
		t2.setInsertFormClass(InsertRmonEvent.class);
		String[] nodes_event = { "event" };
		dlg.setAttr(t2, "Events", nodes_event);

		// log
		vars = new String[] { "logTime", "logDescription" };
		EditTable t3 = new EditTable(vars);
		// Log rows have a two-part index, event then log entry. Unlike Threshold_Manager_Log, no
		// index renderer is set here.
		t3.setIndexTitle("EventId, Id");
		String[] nodes_log = { "log" };
		dlg.setAttr(t3, "Log", nodes_log);

		return dlg;
	}// RMON_Thresholds

	/**
	 * Builds the RMON log dialog, showing the "EventId, Id" index through a token string renderer.
	 */
	public static DMDialog Threshold_Manager_Log(JFrame frame, SnmpPeer snmp) {
		// This is the same log table as the Log tab in RMON_Thresholds, but here the index is
		// formatted with a renderer.
		DMDialog dlg = new DMDialog(frame, snmp);

		// log
		String[] vars = { "logTime", "logDescription" };
		EditTable t3 = new EditTable(vars);
		t3.setIndexTitle("EventId, Id");
		// Index parts are shown with the same ", " separator used in the "EventId, Id" title.
		t3.setIndexRenderer(new TokenStringIndexRenderer(", "));
		String[] nodes_log = { "log" };
		dlg.setAttr(t3, "Log", nodes_log);

		return dlg;
	}// Threshold_Manager_Log

	/*----------------------------------------------------------------------*\
	 * | VRRP |
	 ----------------------------------------------------------------------*/
	public static DMDialog VRRP(JFrame frame, SnmpPeer snmp) {
		// 3.0(0) is the same boundary Event_Filters uses to choose between the Cisco VRRP MIB
		// names and the VRRP MIB names.
		if (Discover.isSysVersionGreaterThanEqual("3.0(0)"))
			return newVRRP(frame, snmp);
		return oldVRRP(frame, snmp);
	}// VRRP

	private static DMDialog newVRRP(JFrame frame, SnmpPeer snmp) {
		// This builds the VRRP tabs from the cVrrp* objects. General and Statistics share one
		// renderer, so both must keep the "IP Address Type, VrId, Interface" index title.
		DMDialog dlg = new DMDialog(frame, snmp);
		String[] vars;

		vars = new String[] { "cVrrpOperationsRowStatus", "cVrrpOperationsState", "cVrrpOperationsPriority", "cVrrpOperationsAdvInterval", "cVrrpOperationsPreemptMode", "cVrrpOperationsUpTime",
				"cVrrpOperationsVersion", "cVrrpOperationsAcceptMode" };
		EditVRRPTable opT = new EditVRRPTable(vars);
		opT.setIndexTitle("IP Address Type, VrId, Interface");

		VrrpOpIndexRenderer rendererv6 = new VrrpOpIndexRenderer();
		opT.setIndexRenderer(rendererv6);

		// The first three names are the row index, in the order of the index title: address type,
		// VrId, interface. The settable columns follow them.
		String[] ivars = new String[] { "cVrrpOperationsInetAddrType", "cVrrpOperationsVrId", "ifIndex", "cVrrpOperationsPriority", "cVrrpOperationsAdvInterval", "cVrrpOperationsPreemptMode" };
		opT._insertVars = ivars;
		opT.setRowStatus(MibNode.get("cVrrpOperationsRowStatus").getOid(), 4, 6);
		opT.setInsertFormClass(InsertVRRPOpV6.class);

		String[] nodes_general = { "cVrrpOperations" };
		dlg.setAttr(opT, "General", nodes_general);

		vars = new String[] { "Admin", "Oper" };
		// These two labels cover only the first two columns from column 1. The remaining columns
		// keep their other headers.
		opT.setColHeader(1, vars);

		vars = new String[] { "cVrrpAssociatedIpAddrRowStatus" };
		EditVRRPIPTable ta = new EditVRRPIPTable(vars);
		ta.setIndexTitle("VrId, Interface, IPAddress");

		VrrpIfIpV6IndexRenderer rendererv6Ip = new VrrpIfIpV6IndexRenderer();
		ta.setIndexRenderer(rendererv6Ip);

		String[] nodes_ip = { "cVrrpOperations", "cVrrpAssociated" };
		// The index comes first here too: address type, VrId, interface, then the address itself.
		// VrId and ifIndex reuse the operations table names, which is why nodes_ip also loads
		// cVrrpOperations.
		String[] ivars2 = new String[] { "cVrrpAssociatedInetAddrType", "cVrrpOperationsVrId", "ifIndex", "cVrrpAssociatedIpAddr" };
		ta._insertVars = ivars2;
		dlg.setAttr(ta, "IP Addresses", nodes_ip, "vrrpIp");

		ta.setRowStatus(MibNode.get("cVrrpAssociatedIpAddrRowStatus").getOid(), 4, 6);
		ta.setInsertFormClass(InsertVRRPV6.class);

		String nodes_traffic[] = { "cVrrpStatisticsAdvertiseRcvd", "cVrrpOperationsMasterIpAddr", "cVrrpStatisticsBecomeMaster", "cVrrpStatisticsPriZeroPktsRcvd", "cVrrpStatisticsPriZeroPktsSent",
				"cVrrpStatisticsInvalidAuthType", "cVrrpStatisticsAdvIntervalErrors", "cVrrpStatisticsIpTtlErrors", "cVrrpStatisticsInvldTypePktsRcvd", "cVrrpStatisticsAddressListErrors",
				"cVrrpStatisticsPacketLengthErrors", "cVrrpStatisticsRefreshRate" };
		String nodes_router[] = { "cVrrpRouterChecksumErrors", "cVrrpRouterVersionErrors", "cVrrpRouterVrIdErrors" };
		EditFormTable ft = new EditFormTable(nodes_traffic, nodes_router);
		// The chart button applies to the counters in the traffic and router lists.
		ft.showChartButton(true);
		ft.setIndexTitle("IP Address Type, VrId, Interface");
		ft.setIndexRenderer(rendererv6);

		String[] rt = { "cVrrpRouter", "cVrrpStatistics", "cVrrpOperations", "vrrpRouter" };
		dlg.setAttr(ft, "Statistics", rt);

		ft.setColHeader(1, new String[] { "LastAdvRx", "<html>Protocol Traffic<br>MasterIpAddr", "<html>Protocol Traffic<br>BecomeMaster", "<html>Priority 0<br>Rx",
				"<html>Priority 0<br>Tx", "<html>Auth Errors<br>InvalidTypes", "<html>Other Errors<br>dvIntervalErrors", "<html>Other Errors<br>IpTtlErrors", "<html>Other Errors<br>InvldTypePktsRcvd",
				"<html>Other Errors<br>AddressListErrors", "<html>Other Errors<br>PacketLengthErrs" });

		return dlg;
	}// VRRP

	private static DMDialog oldVRRP(JFrame frame, SnmpPeer snmp) {
		// This builds the VRRP tabs from the vrrp* objects, indexed by interface and VrId. General
		// and Statistics share one TrunkPortIndexRenderer, so their index titles must stay alike.
		DMDialog dlg = new DMDialog(frame, snmp);
		String[] vars;

		vars = new String[] { "vrrpOperAdminState", "vrrpOperState", "vrrpOperAuthType", "vrrpOperAuthKey", "vrrpOperPriority", "vrrpOperAdvertisementInterval", "vrrpOperPreemptMode",
				"vrrpOperVirtualRouterUpTime" };
		EditVRRPTable opT = new EditVRRPTable(vars);
		opT.setIndexTitle("Interface, VrId");

		TrunkPortIndexRenderer renderer = new TrunkPortIndexRenderer();
		opT.setIndexRenderer(renderer);

		String[] ivars = new String[] { "ifIndex", "vrrpOperVrId", "vrrpOperAuthType", "vrrpOperAuthKey", "vrrpOperPriority", "vrrpOperAdvertisementInterval", "vrrpOperPreemptMode" };
		opT._insertVars = ivars;
		opT.setRowStatus(MibNode.get("vrrpOperRowStatus").getOid(), 4, 6);
		opT.setInsertFormClass(InsertVRRPOp.class);

		String[] nodes_general = { "vrrpOper" };
		dlg.setAttr(opT, "General", nodes_general);

		vars = new String[] { "Admin", "Oper", "<html>Auth<br>Type", "<html>Auth<br>Key" };
		// These four labels replace the headers of the first four columns from column 1: admin and
		// oper state, then auth type and key.
		opT.setColHeader(1, vars);

		vars = new String[] { "vrrpAssoIpAddrRowStatus" };
		EditVRRPIPTable ta = new EditVRRPIPTable(vars);
		ta.setIndexTitle("Interface, VrId, IPAddress");

		VrrpIfIpIndexRenderer rendererV4 = new VrrpIfIpIndexRenderer();
		ta.setIndexRenderer(rendererV4);

		String[] nodes_ip = { "vrrpOper", "vrrpAsso" };
		// The index order is interface, VrId, address, matching the "Interface, VrId, IPAddress"
		// title.
		String[] ivars2 = new String[] { "ifIndex", "vrrpOperVrId", "vrrpAssoIpAddr" };
		ta._insertVars = ivars2;
		dlg.setAttr(ta, "IP Addresses", nodes_ip, "vrrpIp");

		ta.setRowStatus(MibNode.get("vrrpAssoIpAddrRowStatus").getOid(), 4, 6);
		ta.setInsertFormClass(InsertVRRP.class);

		String nodes_traffic[] = { "vrrpStatsAdvertiseRcvd", "vrrpOperMasterIpAddr", "vrrpStatsBecomeMaster", "vrrpStatsPriorityZeroPktsRcvd", "vrrpStatsPriorityZeroPktsSent", "vrrpStatsAuthFailures",
				"vrrpStatsInvalidAuthType", "vrrpStatsAuthTypeMismatch", "vrrpStatsAdvertiseIntervalErrors", "vrrpStatsIpTtlErrors", "vrrpStatsInvalidTypePktsRcvd", "vrrpStatsAddressListErrors",
				"vrrpStatsPacketLengthErrors" };
		String nodes_router[] = { "vrrpRouterChecksumErrors", "vrrpRouterVersionErrors", "vrrpRouterVrIdErrors" };
		EditFormTable ft = new EditFormTable(nodes_traffic, nodes_router);
		ft.showChartButton(true);
		ft.setIndexTitle("Interface, VrId");
		ft.setIndexRenderer(renderer);

		String[] rt = { "vrrpStats", "vrrpRouter" };
		dlg.setAttr(ft, "Statistics", rt);

		ft.setColHeader(1, new String[] { "LastAdvRx", "<html>Protocol Traffic<br>MasterIpAddr", "<html>Protocol Traffic<br>BecomeMaster", "<html>Priority 0<br>Rx",
				"<html>Priority 0<br>Tx", "<html>Auth Errors<br>InvalidTypes", "<html>Other Errors<br>dvIntervalErrors", "<html>Other Errors<br>IpTtlErrors", "<html>Other Errors<br>InvldTypePktsRcvd",
				"<html>Other Errors<br>AddressListErrors", "<html>Other Errors<br>PacketLengthErrs" });

		return dlg;
	}// VRRP

	/*----------------------------------------------------------------------*\
	 * | CDP
	 ----------------------------------------------------------------------*/
	public static DMDialog CDP(JFrame frame, SnmpPeer snmp) {
		DMDialog dlg = new DMDialog(frame, snmp);
		EditForm ef = null;
		// From 5.2(1) the form adds the device ID format capability and setting. Older releases
		// get only the four basic CDP globals.
		if (Discover.isSysVersionGreaterThanEqual("5.2(1)")) {
			String[] vars = { "cdpGlobalRun", "cdpGlobalMessageInterval", "cdpGlobalHoldTime", "cdpGlobalLastChange", "cdpGlobalDeviceIdFormatCpb", "cdpGlobalDeviceIdFormat" };
			ef = new EditForm(vars);
		} else {
			String[] vars = { "cdpGlobalRun", "cdpGlobalMessageInterval", "cdpGlobalHoldTime", "cdpGlobalLastChange" };
			ef = new EditForm(vars);
		}
		String[] nodes_global = { "cdpGlobal" };
		dlg.setAttr(ef, "General", nodes_global);
		return dlg;
	}// CDP

	/*----------------------------------------------------------------------*\
	 * | DNS
	 ----------------------------------------------------------------------*/
	public static DMDialog DNS(JFrame frame, SnmpPeer snmp) {
		// The General form reads from both cdcDNSConfig and cdcDNS, and the Servers tab holds one
		// row per server address.
		DMDialog dlg = new DMDialog(frame, snmp);
		String[] vars = { "cdcDNSConfigEnable", "cdcDefaultDNSDomainName" };
		EditForm ef = new EditForm(vars);
		String[] nodes = { "cdcDNSConfig", "cdcDNS" };
		dlg.setAttr(ef, "General", nodes);

		vars = new String[] { "cdcDNSServerAddr" };
		// The address column is paired with cdcDNSServerAddrType as its type column.
		EditInetAddrTable ta = new EditInetAddrTable(vars, "cdcDNSServerAddr", "cdcDNSServerAddrType");
		String[] nodes1 = { "cdcDNSServer" };
		dlg.setAttr(ta, "Servers", nodes1);

		vars = new String[] { "cdcDNSServerIndex" };
		ta.setRowStatus(MibNode.get("cdcDNSServerStatus").getOid(), 4, 6, vars);
		ta.setInsertFormClass(InsertDnsServer.class, new Object[] { new Integer(1), "cdcDNSServerAddrType" });
		// The cdcDNSServerIndex column is hidden, so servers are listed by address only.
		ta.setIndexVisible(false);

		return dlg;
	}// DNS

	/*----------------------------------------------------------------------*\
	 * | Event Filters |
	 ----------------------------------------------------------------------*/
	public static DMDialog Event_Filters(JFrame frame, SnmpPeer snmp) {
		DMDialog dlg = new DMDialog(frame, snmp);
		String[] vars;

		// From 4.2(0) notification control is one table. Older releases get a single form of
		// enable flags, adjusted per release below.
		if (Discover.isSysVersionGreaterThanEqual("4.2(0)")) {
			String[] flds = { "cNotifCtrlOID", "cNotifCtrlDescr", "cNotifCtrlRowStatus" };
			if (Discover.isSysVersionlessThan("5.0(0)")) {
				// drop the description column
				vars = new String[flds.length - 1];
				System.arraycopy(flds, 0, vars, 0, 1);
				System.arraycopy(flds, 2, vars, 1, vars.length - 1);
			} else {
				vars = flds;
			}

			// The count passed always equals vars.length: 2 when the description column was
			// dropped, 3 otherwise. It must change if either list changes.
			EditCheckAllTable ect = new EditCheckAllTable(vars, Discover.isSysVersionlessThan("5.0(0)") ? 2 : 3);

			String[] nodes_namespace = { "cNotifCtrl" };
			dlg.setAttr(ect, "Control", nodes_namespace);
		} else {
			vars = new String[] { "fspfNbrStateChangeNotifyEnable", "dmReConfFabricChangeNotifyEnable", "zoneServiceReqRejNotifyEnable", "zoneMergeFailureNotifyEnable", "zoneMergeSuccessNotifyEnable",
					"zoneDefZoneBehvrChngNotifyEnable", "zoneUnsuppMemInIntOpNotifyEnable", "fcsReqRejNotifyEnable", "rscnIlsRejectReqNotifyEnable", "rscnIlsRxRejectReqNotifyEnable",
					"rscnElsRejectReqNotifyEnable", "cefcMIBEnableStatusNotification","snmpEnableAuthenTraps", "cVrrpNotificationCntl", "cfdmiRejectRegNotifyEnable", "clmNotificationsEnable",
					"cpsmNotifyEnable", "cFCCNotificationEnable", "fcNameServerRejReqNotifyEnable", "casServerStateChangeEnable"};
			if (Discover.isSysVersionlessThan("3.0(0)")){
				// older releases use the VRRP MIB instead of the Cisco VRRP MIB
				vars[13] = "vrrpNotificationCntl";
			}
			if (Discover.isSysVersionlessThan("3.0(2)")) {
				// drop "rscnIlsRxRejectReqNotifyEnable"
				String[] nvars = new String[vars.length - 1];
				System.arraycopy(vars, 0, nvars, 0, 9);
				System.arraycopy(vars, 10, nvars, 9, nvars.length - 9);
				vars = nvars;
			}
			EditForm ef = new EditForm(vars);
			if(DmId.isN5K(Discover.getSysObjectID())){
				// These two names are removed only on N5K devices, and they are matched against
				// vars exactly as built above.
				ef.setRemoveMibVars(new String[]{"cVrrpNotificationCntl","cFCCNotificationEnable"});
			}
			// An empty node list is passed with the "trapFilter" key, just as the Interfaces tab
			// below does with "linkTrap".
			dlg.setAttr(ef, "General", new String[] {}, "trapFilter");
		}

		vars = new String[] { "ifLinkUpDownTrapEnable" };
		EditTable t = new EditEventFilterInterfaceTable(vars);
		t.setIndexTitle("Interface");
		t.setIndexRenderer(new PortIndexRenderer());


		String[] nodes_linkData = {};
		dlg.setAttr(t, "Interfaces", nodes_linkData, "linkTrap");

		// The Delayed Traps tab is added only from 3.3(3).
		if (Discover.isSysVersionGreaterThanEqual("3.3(3)")) {
			String[] fvars = { "cieDelayedLinkUpDownNotifEnable", "cieDelayedLinkUpDownNotifDelay" };
			EditDelayLinksForm df = new EditDelayLinksForm(fvars);
			String[] nodes_linkTrap = { "cieDelayedLinkUpDownNotif" };
			dlg.setAttr(df, "Delayed Traps", nodes_linkTrap);
		}

		return dlg;
	}// Event_Filters

	/**
	 * Builds the event destination dialog with two tabs: target addresses, then target security
	 * parameters.
	 */
	public static DMDialog Event_Destinations(final JFrame frame, SnmpPeer peer) {
		DMDialog ed = new DMDialog(frame, peer);

		// Target addresses: MultiRow index = snmpTargetAddrName
		String[] v2 = { "snmpTargetAddrTAddress", "snmpTargetAddrParams",
				"snmpTargetParamsSecurityModel", "snmpTargetAddrTagList",
				"snmpTargetAddrTimeout", "snmpTargetAddrRetryCount",
				"snmpTargetAddrRowStatus" };
		String[] v2i = { "snmpTargetAddrName", "snmpTargetAddrTAddress",
				"snmpTargetAddrParams", "snmpTargetAddrTagList",
				"snmpTargetAddrTimeout", "snmpTargetAddrRetryCount" };
		EditEventTargetTable p2 = new EditEventTargetTable(v2);
		// Insert uses its own list, led by the index snmpTargetAddrName. It leaves out
		// snmpTargetParamsSecurityModel, which is shown in v2 but belongs to the params table.
		p2._insertVars = v2i;
		p2.setIndexTitle("Name");
		p2.setIndexVisible(false);
		p2.setInsertFormClass(InsertEventTarget.class);
		// 4 and 6 are the RowStatus values createAndGo and destroy, used to add and delete rows.
		p2.setRowStatus(MibNode.get("snmpTargetAddrRowStatus").getOid(),
				4, 6);
		String[] v2Prefix = { "snmpTargetAddr" };
		ed.setAttr(p2, "Addresses", v2Prefix);
		p2.setColHeader(2, new String[] { "<html>Security<br>Name",
				"<html>Security<br>Model", "<html>Inform<br>Type",
				"<html>Inform<br>Timeout" });

		String[] v3 = { "snmpTargetParamsMPModel", "snmpTargetParamsSecurityModel",
				"snmpTargetParamsSecurityName", "snmpTargetParamsSecurityLevel" };
		EditSnmpSecurityTable p3 = new EditSnmpSecurityTable(v3);
		p3.setIndexTitle("Name");
		StringIndexRenderer sir = new StringIndexRenderer();
		p3.setIndexRenderer(sir);
		String[] v3i = { "snmpTargetParamsName" };
		// Here the index name is passed through setRowStatus, not through _insertVars.
		p3.setRowStatus(MibNode.get("snmpTargetParamsRowStatus").getOid(),
				4, 6, v3i);
		String[] v3Prefix = { "snmpTargetParams" };
		Class<?> insertFormClass = InsertSnmpTargetParams.class;
		p3.setInsertFormClass(insertFormClass);
		ed.setAttr(p3, "Security (Advanced)", v3Prefix);

		return ed;
	}

	/**
	 * Builds the RSCN dialog: registrations per VSAN and FcId, Multi-PID per VSAN, then per-VSAN
	 * statistics with charting.
	 */
	public static DMDialog RSCN(final JFrame frame, SnmpPeer peer) {
		DMDialog ed = new DMDialog(frame, peer);

		// Table 1
		String[] v1 = { "rscnScrRegType" };
		EditTable p1 = new EditTable(v1);
		String[] v1Prefix = { "rscnScr" };
		ed.setAttr(p1, "Nx Registrations", v1Prefix);
		p1.setIndexTitle("VSAN Id, FcId");
		p1.setIndexRenderer(new VsanIndexRenderer());

		// Table 1a
		String[] v1a = { "rscnMultiPidEnable" };
		EditTable p1a = new EditTable(v1a);
		String[] v1aPrefix = { "rscnMultiPid" };
		ed.setAttr(p1a, "Multi-PID", v1aPrefix);
		p1a.setIndexTitle("VSAN Id");

		// Table 2
		String[] v2 = { "rscnRxScrs", "rscnScrRej", "rscnRxRscns", "rscnTxRscns",
				"rscnRscnReqRej", "rscnRxSwRscns", "rscnTxSwRscns",
				"rscnSwRscnReqRej" };
		EditTable p2 = new EditTable(v2);
		String[] v2Prefix = { "rscn" };
		p2.setIndexTitle("VSAN Id");
		ed.setAttr(p2, "Statistics", v2Prefix, "rscnStats");
		p2.showChartButton(true);
		String[] p2colHeaders = { "<html>SCR<br>Rx", "<html>SCR<br>RJT",
				"<html>RSCN<br>Rx", "<html>RSCN<br>Tx", "<html>RSCN<br>RJT Tx",
				"<html>SW-RSCN<br>Rx", "<html>SW-RSCN<br>Tx",
				"<html>SW-RSCN<br>RJT Tx" };
		// Eight headers starting at column 1, one for each counter in v2.
		p2.setColHeader(1, p2colHeaders);
		return ed;
	}

	/**
	 * Builds a single IP address table keyed by interface. Insert asks for ifIndex and prefix
	 * length.
	 */
	public static DMDialog IP_Address(final JFrame frame, SnmpPeer peer) {
		DMDialog ed = new DMDialog(frame, peer);
		
		PortIndexRenderer renderer = new PortIndexRenderer();


		// Table 1
		String[] v1 = { "ciiIPIfAddressPrefixLength" };

		EditIpAddressTable p1 = new EditIpAddressTable(v1);
		String[] v1Prefix = { "ciiIPIfAddress" };
		p1.setIndexRenderer(renderer);
		p1.setIndexTitle("Interface");
		ed.setAttr(p1, "IPAddress", v1Prefix, "ifMgmt");
		p1.setValidateVbl(true);
		//Row status on ciiIPIfAddressStatus is not set for Inagua.
		int[] sysObjectID=Discover.getSysObjectID();
		// Without a row status this table gets no create or destroy values on Inagua.
		if(!DmId.isInagua(sysObjectID)) {
		    p1.setRowStatus(
				MibNode.get("ciiIPIfAddressStatus").getOid(),
				4, 6
				);
		}

		String[] v1i = { "ifIndex", "ciiIPIfAddressPrefixLength" };
		p1._insertVars = v1i;
		p1.setInsertFormClass(InsertIpAddress.class);

		return ed;
	}

	/**
	 * Builds the Ethernet interface dialog. Its VLAN and Diagnostics tabs depend on whether the
	 * switch is an N5K, and the CDP tab depends on the software version.
	 */
	public static DMDialog Ethernet_Interfaces(final JFrame frame, SnmpPeer peer) {
		DMDialog ed = new DMDialog(frame, peer);
		
		PortIndexRenderer renderer = new PortIndexRenderer();
		
		// IfAlias is one of the attributes.
		String[] v1 = { "ifAlias", "cieIfMtu", "ifHighSpeed", 
				        "ifPhysAddress", "ifAdminStatus",
						"ifOperStatus",  "ifLastChange", "cdpInterfaceEnable",
						"ciiIPIfAddressPrefixLength", "dot3StatsDuplexStatus", "ifLinkUpDownTrapEnable" };
		EditEthForm p1 = new EditEthForm(v1, false);
		String[] v1Prefix = { "if", "fcIfGigE", "cieIfEth" };
		
		p1.setIndexRenderer(renderer);
		p1.setIndexTitle("Interface");
		// On N5K these names are withdrawn from the form before it is registered with the dialog.
		if (DmId.isN5K(Discover.getSysObjectID())) {
			String[] removeVbls = new String[] {
					"cieIfMtu",
			        "ifConnectorPresent",
			    	"iscsiGigEIfAuthMethod", 
			    	"iscsiGigEIfIsnsServerProfileName", 
			    	"ifPromiscuousMode",
			    	"fcIfGigEAutoNegotiate",
			    	"fcIfGigEBeaconMode"
			};
			p1.setRemoveMibVars(removeVbls);
		}
		ed.setAttr(p1, "General", v1Prefix, "veth");
		p1.setFetchSetRows(false);
		p1.setValidateVbl(true);

		//N5K uses the vm VLAN table instead of vlanTrunkPort.
		int[] sysObjectID=Discover.getSysObjectID();
		// Only one VLAN tab is added: trunk-port attributes on other platforms, vm attributes on
		// N5K.
		if(!(DmId.isN5K(sysObjectID))) {
		    // Table 1b
		    String[] v1b = { "vlanTrunkPortDynamicState",
				             "vlanTrunkPortDynamicStatus", 
				             "vlanTrunkPortNativeVlan",
						     "vlanTrunkPortVlansEnabled", 
						     "vlanTrunkPortVlansEnabled2k",
						     "vlanTrunkPortVlansEnabled3k", 
						     "vlanTrunkPortVlansEnabled4k",
						     "vlanTrunkPortVlansActiveFirst2k", 
						     "vlanTrunkPortVlansActiveSecond2k"};
		    EditVLANBaseForm p1b = new EditVLANBaseForm(v1b, 3, new int[] { 13, 14 });
		    p1b.setIndexRenderer(renderer);
		    String[] v1bPrefix = { "vlanTrunkPort" };
			p1b.setIndexTitle("Interface        ");
			ed.setAttr(p1b, "VLAN", v1bPrefix);
		}
		else {

			String[] v1b = { "vmVlanType", "vmVlan", "vmVlans",	"vmVlans2k", "vmVlans3k", "vmVlans4k" };
			EditVLANBaseForm p1b = new EditVLANBaseForm(v1b, false, 2, 3);
			p1b.setIndexRenderer(renderer);
			String[] v1bPrefix = { "vm" };
			String[] p1bcolHeaders = { null, null, "VLAN List" };
			// Headers start at column 1, so only the third attribute, vmVlans, is retitled.
			p1b.setColHeaderAttr(1, p1bcolHeaders, null, (int[][]) null); //col headers @ indx 1
			ed.setAttr(p1b, "VLAN", v1bPrefix, "vm");
		}

		// Table 3
		String[] v3 = { "cdpCacheSysName", "cdpCacheDeviceId", 
				        "cdpCacheDevicePort", "cdpCacheAddress",
				        "cdpCachePlatform", "cdpCacheNativeVLAN", 
				        "cdpCachePrimaryMgmtAddr", 
				        "cdpCacheSecondaryMgmtAddr"
						};
		if(Discover.isSysVersionlessThan("3.0(0)")){
			// Below 3.0(0) the two management-address columns are dropped, leaving 6 names. The
			// five headers from column 0 cover only the index and the first four names, so they
			// hold either way.
			String temp[] = new String[v3.length - 2];
			System.arraycopy(v3, 0, temp, 0, temp.length);
			v3 = temp;			
		}

        EditTable p3 = new EditTable(v3);
		p3.setIndexRenderer(renderer);
		String[] v3Prefix = { "cdpCache" };
		String[] p3colHeaders = { "Local Interface", "Name", "Id", "Interface", "IP Address" };
		p3.setColHeaderAttr(0, p3colHeaders, null, (int[][]) null);
		ed.setAttr(p3, "CDP Neighbors", v3Prefix);

        //Diagnostics are not shown for N5K.
		if(!(DmId.isN5K(Discover.getSysObjectID()))) {
			// Table 10
			String[] v10 = { 
					"entSensorValue", 
					"entSensorValue", 
			        "entSensorValue", "entSensorValue",
					"entSensorValue", "entSensorValue", 
					"entSensorType",
					"entSensorScale" 
					};

			EditSfpDiagTable p10 = new EditSfpDiagTable(v10);
			p10.setIndexTitle("Interface, Sensor");
			String[] v10Prefix = { "entSensor" };
			p10.setColHeader(1, new String[] { "Value/Units", "Low Alarm",
					"Low Warning", "High Warning", "High Alarm" });
			ed.setAttr(p10, "Diagnostics", v10Prefix, "portDiag");
		}

		return ed;
	}

	/**
	 * Builds the combined Ethernet and iSCSI dialog. Several attribute lists are trimmed by
	 * software version before their tables are created, and headers are positional, so any change
	 * to a list must keep its header indexes in step.
	 */
	public static DMDialog Ethernet_Interfaces_and_iSCSI(final JFrame frame, SnmpPeer peer) {
		DMDialog ed = new DMDialog(frame, peer);
		
		PortIndexRenderer renderer = new PortIndexRenderer();


		// Table 1
		// IfAlias is one of the attributes.
		String[] v1 = { "ifAlias", "cieIfMtu", "ifHighSpeed", "ifPhysAddress", "ifAdminStatus",
						"ifOperStatus",  "ifLastChange", "ifConnectorPresent","cdpInterfaceEnable",
						"ciiIPIfAddressPrefixLength", 
						"iscsiGigEIfAuthMethod", 
						"iscsiGigEIfIsnsServerProfileName", 
						"ifPromiscuousMode", "fcIfGigEAutoNegotiate","fcIfGigEBeaconMode" };
		
		// Older versions drop the last three attributes; 3.2(2) and later drop iscsiGigEIfIsnsServerProfileName.
		if(Discover.isSysVersionlessThan("3.0(0)")){
			// Keeps the first 12 of 15 names, so ifPromiscuousMode, fcIfGigEAutoNegotiate and
			// fcIfGigEBeaconMode go. This branch is reached only below 3.0(0), so the 3.2(2) trim
			// below never applies as well.
			String[] temp=new String[v1.length-3];
			System.arraycopy(v1,0,temp,0,temp.length);
			v1=temp;
		}
		else if(Discover.isSysVersionGreaterThanEqual("3.2(2)")){
			String[] temp=new String[v1.length-1];
			// Drops only index 11, iscsiGigEIfIsnsServerProfileName: entries 0 to 10 are copied as
			// they are, then entries 12 to 14 move down to 11 to 13, giving 14 names.
			System.arraycopy(v1,0,temp,0,11);
			System.arraycopy(v1,12,temp,11,temp.length-11);
			v1=temp;
		}
		EditEthForm p1 = new EditEthForm(v1, false);
		String[] v1Prefix = { "if", "fcIfGigE" };		
		p1.setIndexRenderer(renderer);
		p1.setIndexTitle("Interface");
		ed.setAttr(p1, "General", v1Prefix, "ifMgmt");
		p1.setFetchSetRows(false); // disable setrows

		if(Discover.isSysVersionGreaterThanEqual("3.0(0)")) {
			// Headers start at column 8, which holds ifConnectorPresent. The 3.2(2) list has one
			// null fewer because the ISNS profile column was removed. Below 3.0(0) no headers are
			// set because the last three columns are gone.
			if(Discover.isSysVersionGreaterThanEqual("3.2(2)"))
			  p1.setColHeader(8,new String[]{"<html>Connector<br>Present", null, null, null, "<html>Promiscous<br>Mode", "<html>Auto<br>Negotiate", "<html>Beacon<br>Mode"});
			else
			  p1.setColHeader(8,new String[]{"<html>Connector<br>Present",null, null, null, null, "<html>Promiscous<br>Mode", "<html>Auto<br>Negotiate", "<html>Beacon<br>Mode"});
		}
		p1.setValidateVbl(true);

		// Table 3: iSCSI interfaces
		String[] v3a = { "ifAlias",  "ifHighSpeed", "ifPhysAddress", "ifAdminStatus", "ifOperStatus", "ifLastChange",
				 "vsanIfVsan", "iscsiIfIntrIdentificationMode",
				 "--Proxy", "iscsiIfIntrProxyMode", "iscsiIfIntrProxyModeFcAddrAsgnmt", "iscsiIfIntrProxyModePortFcAddr",  "iscsiIfIntrProxyModeNodeFcAddr"
		};
		EditForm p3a = new EditIScsiIfForm(v3a);
		p3a.setIndexRenderer(renderer);
		p3a.setIndexTitle("Interface");
		p3a.setFetchSetRows(false);
		String[] v3aPrefix = { "if", "iscsiIf" };
		ed.setAttr(p3a, "iSCSI", v3aPrefix, "EIiSCSI");
		// Editing vsanIfVsan asks for confirmation before the change is applied.
		String[] v3a_warn = { "vsanIfVsan" }; // give warning if these vbls change
		p3a.setColHeader(9, new String[] {"<html>Proxy<br>Enable", "<html>Proxy<br>Assignment", "<html>Proxy<br>Port WWN", "<html>Proxy<br>Node WWN"} );
		p3a.setCheckForWarning(v3a_warn, "Changing the Port VSAN may affect I/O.\nContinue?");

		// Table 4: iSCSI & TCP Table

		String[] v4 = { "iscsiIfTcpLocalTcpPort",
						"iscsiIfTcpSACKEnable",
						"iscsiIfTcpKeepAliveTimeout",
						"iscsiIfTcpMinRetransmitTime",
						"iscsiIfTcpMaxRetransmissions",
						"iscsiIfTcpSendBufferSize",
						"iscsiIfTcpMinBandwidth",
						"iscsiIfTcpMaxBandwidth",
						"iscsiIfTcpRndTrpTimeEst",
						"iscsiIfTcpQOS",
						"iscsiIfTcpPMTUEnable",
						"iscsiIfTcpPMTUResetTimeout",
						"iscsiIfNumNormalConnections",
						"iscsiIfNumDiscovConnections",
						"iscsiIfTcpCWMEnable",
						"iscsiIfTcpCWMBurstSize",
						"iscsiIfTcpMaxJitter"
		};
		String[] p4colHeaders = { "Interface", "Port", null,
				   "<html>Keep<br>Alives (sec)",
				   "<html>ReTrans<br>MinTimeout (ms)", "<html>ReTrans<br>Max",
				   "<html>Send<br>BufSize (KB)",
				   "<html>BandWidth<br>Min (Kb)", "<html>BandWidth<br>Max (Kb)",
				   "<html>Est Round<br>Trip Time (us)", null,
				   "<html>PMTU<br>Enable", "<html>PMTU<br>ResetTimeout (s)",
				   "<html>Connections<br>Normal", "<html>Connections<br>Discovered",
				   "<html>CWM<br>Enable", "<html>CWM<br>BurstSize", "<html>Max<br>Jitter"
		};

		// Versions before 2.1(0) have fewer TCP attributes and a different local port attribute.
		if(Discover.isSysVersionlessThan("2.1(0)")) {
			// Below 2.1(0) only the first 12 TCP names are kept, ending at
			// iscsiIfTcpPMTUResetTimeout, and entry 0 is renamed. The header list is cut in the
			// same step so it stays aligned with v4.
			String temp[] = new String[v4.length - 5];
			System.arraycopy(v4, 0, temp, 0, 12);
			temp[0] = "iscsiIfTcpLocalPort";
			v4 = temp;
			temp=new String[p4colHeaders.length-5];
			System.arraycopy(p4colHeaders, 0, temp, 0, 12);
			p4colHeaders=temp;
		}

		EditIScsiTCPForm p4 = new EditIScsiTCPForm(v4);
		p4.setIndexRenderer(renderer);
		String[] v4Prefix = { "iscsiIfTcp" };
		ed.setAttr(p4, "iSCSI &TCP", v4Prefix, "etherPortISCSI");
		p4.setColHeader(0, p4colHeaders);


		// Table 2a: FCIP interfaces
		String[] v2 = { "ifAlias", "vsanIfVsan", "fcIfOperMode",
                        "portChannelGrpIfAutoCreation", "ifAdminStatus",
						"ifOperStatus", "fcIfOperStatusCause", "ifLastChange", "cficonPortIfIndex" };
		
		// 4.1(1) and later drop portChannelGrpIfAutoCreation.
		if(Discover.isSysVersionGreaterThanEqual("4.1(1)")) {
			// Removes index 3, portChannelGrpIfAutoCreation, so 9 names become 8. The headers set
			// at column 4 below must match: from 4.1(1) that column is Admin Status, not
			// AutoChannel Create.
			String temp[] = new String[v2.length - 1];
			System.arraycopy(v2, 0, temp, 0, 3);
			System.arraycopy(v2, 4, temp, 3, temp.length - 3);
			v2 = temp;
		}
		EditFcipIfFiconMultiTable p2a = new EditFcipIfFiconMultiTable(v2, true);
		p2a.setIndexTitle("Interface");
		String[] v2aPrefix = { "if", "fcIf" };
		ed.setAttr(p2a, "FCIP Interfaces", v2aPrefix, "fcipInterfaces");

		if(Discover.isSysVersionGreaterThanEqual("4.1(1)")) {
			p2a.setColHeader(4, new String[]{"<html>Admin<br>Status", "<html>Oper<br>Status"});
		}
		else {
			p2a.setColHeader(4, new String[]{"<html>AutoChannel<br>Create", "<html>Admin<br>Status", "<html>Oper<br>Status"});
		}
		String[] portVsanWarn = { "vsanIfVsan" }; // give warning if these vbls change
		p2a.setCheckForWarning(portVsanWarn, "Changing the Port Vsan may affect I/O.\nContinue?");
	
		// Table 9: trunk config
		String[] v9 = { "fcIfAdminTrunkMode", "fcIfOperTrunkMode",
						"fcIfAllowedVsanList2k", "fcIfActiveVsanUpList2k"};

		String[] v9_prefix = { "fcIf" };
		EditFcipIfConfigMultiTable p9 = new EditFcipIfConfigMultiTable(v9,true);
		p9.setIndexTitle("Interface");
		ed.setAttr(p9, "Trunk Config", v9_prefix);
		p9.setFetchSetRows(false);

		// Table 1b - iSCSI
		String[] v1b = { "vmVlanType", "vmVlan", "vmVlans", "vmVlans2k", "vmVlans3k", "vmVlans4k" };
		EditVLANBaseForm p1b = new EditVLANBaseForm(v1b, false, 2, 3);
		p1b.setIndexRenderer(renderer);
		String[] v1bPrefix = { "vm" };
		String[] p1bcolHeaders = { null, null, "VLAN List" };
		p1b.setColHeaderAttr(1, p1bcolHeaders, null, (int[][]) null); //col headers @ indx 1
		ed.setAttr(p1b, "VLAN", v1bPrefix, "vm");

		// IfAlias is one of the attributes.
		String[] v1a = { "ifAlias", "cieIfMtu",  
 		        "ifPhysAddress", "ifAdminStatus",
				"ifOperStatus",  "ifLastChange", 
				"ciiIPIfAddressPrefixLength", 
				"iscsiGigEIfAuthMethod", 
				"iscsiGigEIfIsnsServerProfileName"
				};
		// Drops the last name, iscsiGigEIfIsnsServerProfileName, from 3.2(2) on, matching the
		// General tab.
		if(Discover.isSysVersionGreaterThanEqual("3.2(2)")){
			String[] temp=new String[v1a.length-1];
			System.arraycopy(v1a,0,temp,0,temp.length);
			v1a=temp;
		}

		EditEthSubIfTable p1a = new EditEthSubIfTable(v1a);
		p1a.setIndexRenderer(renderer);
		p1a.setIndexTitle("Interface");
		p1a.setFetchSetRows(false);
		p1a.setValidateVbl(true);
		// Reuses the General tab's v1Prefix, so sub-interfaces take names under "if" and
		// "fcIfGigE".
		ed.setAttr(p1a, "Sub Interfaces", v1Prefix, "ifMgmt");

		// Table 3
		String[] v3 = { "cdpCacheSysName", "cdpCacheDeviceId",
				        "cdpCacheDevicePort", "cdpCacheAddress",
				        "cdpCachePlatform", "cdpCacheNativeVLAN",
				        "cdpCachePrimaryMgmtAddr", 
				        "cdpCacheSecondaryMgmtAddr"
						};
		if(Discover.isSysVersionlessThan("3.0(0)")){
			String temp[] = new String[v3.length - 2];
			System.arraycopy(v3, 0, temp, 0, temp.length);
			v3 = temp;			
		}

        EditTable p3 = new EditTable(v3);
		p3.setIndexRenderer(renderer);
		String[] v3Prefix = { "cdpCache" };
		String[] p3colHeaders = { "Local Interface", "Name", "Id", "Interface", "IP Address" };
		p3.setColHeaderAttr(0, p3colHeaders, null, (int[][]) null);
		ed.setAttr(p3, "CDP Neighbors", v3Prefix);
		
		return ed;
	}

    // ------------------------------------------------------
    // Monitoring Dialogs
    // ------------------------------------------------------
    public static DMDialog FCoE_Ethernet_Interface_Monitor(JFrame desk, SnmpPeer peer)
    {
        String [] cols;

        DMDialog dialog = new DMDialog(desk, peer);

        String [] names = { "ifHCInOctets",
                            "ifInUcastPkts",
                            "ifHCOutOctets",
                            "ifOutUcastPkts",
                            "ifInErrors",
                            "ifOutErrors",
                            "ifInDiscards",
                            "ifOutDiscards" };

        GraphTable table = new GraphTable(names);

        String [] prefixes = { "if" };

        dialog.setAttr(table, "General", prefixes, "EthMont" );

        // These eight labels match names by position, from column 1; keep both arrays in the same
        // order and length.
        cols = new String [] {"Rx Bytes",
                              "Rx Frames",
                              "Tx Bytes",
                              "Tx Frames",
                              "Rx Errors",
                              "Tx Errors",
                              "Rx Discards",
                              "Tx Discards"};
        table.setColHeader(1, cols);

        table.setIndexTitle("Interface");

        // The Dot3Stats tab is added only when the switch runs 5.2(0) or later; older releases get
        // the General tab alone.
        if ( Discover.isSysVersionGreaterThanEqual( "5.2(0)" ) ) {
            String[] etherStatsNames = {
                "dot3StatsAlignmentErrors",
                "dot3StatsFCSErrors",
                "dot3StatsSingleCollisionFrames",
                "dot3StatsMultipleCollisionFrames",
                "dot3StatsSQETestErrors",
                "dot3StatsDeferredTransmissions",
                "dot3StatsLateCollisions",
                "dot3StatsExcessiveCollisions",
                "dot3StatsInternalMacTransmitErrors",
                "dot3StatsCarrierSenseErrors",
                "dot3StatsFrameTooLongs",
                "dot3StatsInternalMacReceiveErrors",
                "dot3StatsSymbolErrors" };

            // The General table has already been passed to setAttr, so the variable is reused here
            // for a second tab.
            table = new GraphTable(etherStatsNames);

            prefixes = new String[] { "dot3Stats" };

            table.setIndexTitle("Interface           ");

            dialog.setAttr(table, "Dot3Stats", prefixes, "dot3Stats" );
        }

        return dialog;
    }

    public static DMDialog Ethernet_Interface_Monitor(JFrame desk, SnmpPeer peer)
    {
        String [] cols;

        DMDialog dialog = new DMDialog(desk, peer);

        String [] names = { "ifHCInOctets",
                            "ifInUcastPkts",
                            "ifHCOutOctets",
                            "ifOutUcastPkts",
                            "ifInErrors",
                            "ifOutErrors",
                            "ifInDiscards",
                            "ifOutDiscards" };

        GraphTable table = new GraphTable(names);

        String [] prefixes = { "if" };

        dialog.setAttr(table, "General", prefixes, "EthMont" );

        cols = new String [] {"Rx Bytes",
                              "Rx Frames",
                              "Tx Bytes",
                              "Tx Frames",
                              "Rx Errors",
                              "Tx Errors",
                              "Rx Discards",
                              "Tx Discards"};
        table.setColHeader(1, cols);

        // The same names and labels serve three tabs (General, Sub Interfaces, iSCSI), so editing
        // either array changes all three.
        GraphGigESubIfTable ggsTable = new GraphGigESubIfTable(names);

        dialog.setAttr(ggsTable, "Sub Interfaces", prefixes, "EthMont" );

        ggsTable.setColHeader(1, cols);

        GraphIScsiIfTable giiTable = new GraphIScsiIfTable(names);

        dialog.setAttr(giiTable, "iSCSI", prefixes, "EthMont" );

        giiTable.setColHeader(1, cols);

        // The iSCSI connections tab is added only for release 2.1(0) or later.
        if ( Discover.isSysVersionGreaterThanEqual( "2.1(0)" ) ) {
            String[] iscsiSessionNames = new String[] {
                "cIscsiStatsConnectionRxBytes", "cIscsiStatsConnectionTxBytes"
            };

            GraphIscsiConnectionTable giscTable = new GraphIscsiConnectionTable(iscsiSessionNames);

            prefixes = new String[] { "cIscsiStatsConnection" };

            // This uses the three-argument setAttr, unlike the other tabs in this dialog.
            dialog.setAttr( giscTable, "iSCSI connections", prefixes );
            giscTable.setIndexTitle( "Id: Interface <-> Initiator, Target" );
        }

        String[] tcpTableNames = {
            "ciscoTcpIdxActiveOpens", "ciscoTcpIdxPassiveOpens",
            "ciscoTcpIdxAttemptFails", "ciscoTcpIdxEstabResets",
            "ciscoTcpIdxCurrEstab", "ciscoTcpIdxHCInSegs",
            "ciscoTcpIdxHCOutSegs", "ciscoTcpIdxRetransSegs",
            "ciscoTcpIdxInErrs", "ciscoTcpIdxOutRsts",
            "ciscoTcpIdxOutSegsSplit", "ciscoTcpIdxInDupAcks",
            "ciscoTcpIdxHCInOctets", "ciscoTcpIdxHCOutOctets"
        };

        // The fourteen TCP counters match the fourteen labels below by position. The two arrays
        // must stay aligned.
        table = new GraphErrorTable( tcpTableNames );
        prefixes = new String [] {"ciscoTcpIdx"};
        dialog.setAttr(table, "TCP", prefixes );
        cols = new String [] { "Opens", "Accepts", "Failed", "RxResets",
            "Est", "RxSegs", "TxSegs", "ReTxSegs", "BadSegs", "TxSegResets",
            "SplitSeg", "DupACKs", "RxBytes", "TxBytes",
        };
        table.setColHeader(1, cols);

        return dialog;
    }

    public static DMDialog Pcmcia(JFrame desk, SnmpPeer peer)
    {
        DMDialog dialog = new DMDialog(desk, peer);
        String [] names = { "ciscoFlashPartitionName",
                            "ciscoFlashPartitionSize" };

        // From 4.1(3) on, the size column reads the extended object. This relies on the size being
        // at index 1 of names.
        if ( Discover.isSysVersionGreaterThanEqual( "4.1(3)" ) ) {
            names[1] = "ciscoFlashPartitionSizeExtended";
        }

        EditPcmciaTable table = new EditPcmciaTable(names);

        String [] prefixes = { "ciscoFlash" };

        table.setIndexTitle("Device");

        dialog.setAttr(table, "General", prefixes );

        return dialog;
    }

    public static DMDialog Mgmt_Port(JFrame desk, SnmpPeer peer)
    {
        String[] prefixes ;

        DMDialog dialog = new DMDialog(desk, peer);
        // One renderer instance is shared by the General, Statistics and CDP panels.
        PortIndexRenderer pIndex = new PortIndexRenderer();

        // General Panel
        String [] names1 = { "ifAlias",
                             "ifMtu",
                             "ifHighSpeed",
                             "ifPhysAddress",
                             "ifAdminStatus",
                             "ifOperStatus",
                             "dot3StatsDuplexStatus",
                             "ifLastChange",
                             "cdpInterfaceEnable",
                             "ciiIPIfAddressPrefixLength",
        };

        EditMgmtForm form1 = new EditMgmtForm(names1, true);
        prefixes = new String[] { "if" };
        form1.setIndexRenderer(pIndex);

        // Changing either of these fields brings up the confirmation below. Both also appear in
        // names1.
        String[] warnNames = new String[] { "ifAdminStatus", "ciiIPIfAddressPrefixLength" };
        String warn = "Are you sure you want to change mgmt0?\nYou will lose remote management connectivity unless IPFC is configured.\nContinue?";

        form1.setCheckForWarning( warnNames, warn );

        dialog.setAttr(form1, "General", prefixes, "mgmtgeneral" );

        // Errors/Traffic Panel
        String [] names2 = {
            "-Errors",
            "ifInErrors",
            "ifOutErrors",
            "ifInDiscards",
            "ifOutDiscards",
            "-Traffic",
            "ifHCInOctets",
            "ifHCOutOctets",
            "ifInUcastPkts",
            "ifInMulticastPkts",
            "ifInBroadcastPkts",
            "ifOutUcastPkts",
            "ifOutMulticastPkts",
            "ifOutBroadcastPkts",
        };

        EditMgmtStatsForm form2 = new EditMgmtStatsForm(names2);
        prefixes = new String[] { "if" };
        form2.setIndexRenderer(pIndex);

        dialog.setAttr(form2, "Statistics", prefixes, "ifMgmtStatistics");

        // CDP Panel
        String [] names3 = { "cdpCacheSysName",
                             "cdpCacheDeviceId",
                             "cdpCacheDevicePort",
                             "cdpCacheAddress",
                             "cdpCachePlatform",
                             "cdpCacheNativeVLAN",
                             "cdpCachePrimaryMgmtAddr",
                             "cdpCacheSecondaryMgmtAddr"
        };

        // Drop the two mgmt address columns on releases before 3.0(0).
        if ( Discover.isSysVersionlessThan( "3.0(0)" ) ) {
            // The last two entries are dropped, leaving 6 of 8. This works only while the two mgmt
            // address names stay at the end of names3.
            String [] tmp = new String[names3.length - 2];
            System.arraycopy(names3, 0, tmp, 0, tmp.length);
            names3 = tmp;
        }

        EditTable table = new EditTable(names3);
        table.setIndexRenderer(pIndex);
        prefixes = new String[] { "cdpCache" };
        String[] cols = new String[] {
            "Local Interface",
            "Name",
            "Id",
            "Interface",
            "IP Address",
        };
        // Labels start at column 0 here, unlike the graph tables, which start at 1.
        table.setColHeader(0, cols);
        dialog.setAttr(table, "CDP Neighbors", prefixes);

        return dialog;
    }

    public static DMDialog FC_Interfaces(JFrame desk, SnmpPeer peer)
    {
        // The int passed to doPort picks the port dialog variant. Each public entry point differs
        // only in this value.
        return doPort(desk, peer, 3 );
    }

    public static DMDialog xE_Interfaces(JFrame desk, SnmpPeer peer)
    {
        return doPort(desk, peer, 1);
    }

    public static DMDialog Fx_Interfaces(JFrame desk, SnmpPeer peer)
    {
        return doPort(desk, peer, 2);
    }

    public static DMDialog FICON_Ports(JFrame desk, SnmpPeer peer)
    {
        // This passes the same value as Fx_Interfaces, so both entry points build the same kind of
        // dialog.
        return doPort(desk, peer, 2);
    }

    public static DMDialog xTFNP_Interfaces(JFrame desk, SnmpPeer peer)
    {
        return doPort(desk, peer, 4);
    }

    // Builds the port editing dialog, choosing attribute sets and column headers
    // by the switch version and model, and adding the optional tabs to the dialog.
    static DMDialog
    doPort(JFrame frame, SnmpPeer peer, int type)
    {
	DMDialog ed = new DMDialog(frame, peer);

	String[] p1Vars = {"ifAlias",
			   "vsanIfVsan",
			   "cdpvmDynPortVsan",
			   "-Mode",
			   "fcIfAdminMode",
			   "fcIfOperMode",
			   "-Speed",
                           "cieIfSpeedGroupConfig",
			   "fcIfAdminSpeed",
                           "ifHighSpeed",
			   "fcIfPortRateMode",
			   "-Status",
			   "fcIfServiceState",
			   "ifAdminStatus",
			   "ifOperStatus",
			   "fcIfOperStatusCause",
			   "fcIfPortInitStatus",
			   "ifLastChange",
                           "-Others",
                           "cieIfOwner",
                           "cieIfTransceiverFrequencyConfig",
                           "cieIfFillPatternConfig",
                           "cieIfIgnoreBitErrorsConfig",
                           "cieIfIgnoreInterruptThresholdConfig"
	};

	// But versions less than 3.0.0 doesnt have fcIfIsServiceState,
	// so remove "fcIfServiceState"
	String[] p1VarsLt300 = {"ifAlias",
			   "vsanIfVsan",
			   "cdpvmDynPortVsan",
			   "-Mode",
			   "fcIfAdminMode",
			   "fcIfOperMode",
			   "-Speed",
			   "fcIfAdminSpeed",
                           "ifHighSpeed",
			   "-Status",
			   "ifAdminStatus",
			   "ifOperStatus",
			   "fcIfOperStatusCause",
			   "fcIfPortInitStatus",
			   "ifLastChange",
	};

	// Before 4.1(2) and on N5K
	String[] p1VarsLt412 = {"ifAlias",
				"vsanIfVsan",
				"cdpvmDynPortVsan",
				"-Mode",
				"fcIfAdminMode",
				"fcIfOperMode",
				"-Speed",
				"fcIfAdminSpeed",
                                "ifHighSpeed",
				"fcIfPortRateMode",
				"-Status",
				"fcIfServiceState",
				"ifAdminStatus",
				"ifOperStatus",
				"fcIfOperStatusCause",
				"fcIfPortInitStatus",
				"ifLastChange",
	};

	// Before 5.2(0)
	String[] p1VarsLt520 = {"ifAlias",
				"vsanIfVsan",
				"cdpvmDynPortVsan",
				"-Mode",
				"fcIfAdminMode",
				"fcIfOperMode",
				"-Speed",
				"fcIfAdminSpeed",
				"ifHighSpeed",
				"fcIfPortRateMode",
				"-Status",
				"fcIfServiceState",
				"ifAdminStatus",
				"ifOperStatus",
				"fcIfOperStatusCause",
				"fcIfPortInitStatus",
				"ifLastChange",
                                "-Others",
                                "cieIfOwner",
	};

        // Before 6.2(1.69)
	String[] p1VarsLt62169 = {"ifAlias",
				"vsanIfVsan",
				"cdpvmDynPortVsan",
				"-Mode",
				"fcIfAdminMode",
				"fcIfOperMode",
				"-Speed",
                                "cieIfSpeedGroupConfig",
				"fcIfAdminSpeed",
				"ifHighSpeed",
				"fcIfPortRateMode",
				"-Status",
				"fcIfServiceState",
				"ifAdminStatus",
				"ifOperStatus",
				"fcIfOperStatusCause",
				"fcIfPortInitStatus",
				"ifLastChange",
                                "-Others",
                                "cieIfOwner",
                                "cieIfTransceiverFrequencyConfig"
	};

        // Default for later versions
        String[] p1Vars_use = p1Vars;

        // The branches are tested oldest threshold first, so each array covers the range from the
        // previous threshold up to its own. Any N5K switch at 3.0(0) or later takes the 4.1(2)
        // branch and gets p1VarsLt412.
        if (Discover.isSysVersionlessThan("3.0(0)")) {
            p1Vars_use = p1VarsLt300;
        } else if (Discover.isSysVersionlessThan("4.1(2)") ||
                   DmId.isN5K(Discover.getSysObjectID())) {
            p1Vars_use = p1VarsLt412;
        } else if (DmId.isN5K(Discover.getSysObjectID()) ||
                   Discover.isSysVersionlessThan("5.2(0)")) {
            p1Vars_use = p1VarsLt520;
        } else if (Discover.isSysVersionlessThan("6.2(1.69)")) {
            p1Vars_use = p1VarsLt62169;
        }else {
            p1Vars_use = p1Vars;
        }

        // ---------------------------------------------------------------------------
        // Tab: General
        // ---------------------------------------------------------------------------
	EditIfPortForm p1Gen = new EditIfPortForm(p1Vars_use);
	p1Gen.setIndexTitle("Interface");
        String[] p1Prefix = {"if", "fcIf", "cieIf"};

        // Following objects are not supported on N5k, so remove them
        if (DmId.isN5K(Discover.getSysObjectID())) {
            // Both vars are in p1VarsLt412, the array every N5K at 3.0(0) or later receives, so
            // they are removed here.
            String rmVars[] = {"fcIfPortRateMode", "cdpvmDynPortVsan"};
            p1Gen.setRemoveMibVars(rmVars);
        }
	ed.setAttr(p1Gen, "General", p1Prefix);

        // Specify group number of coasecutive rows in table to color differently
        p1Gen.setEnumGrid(4, 7);

        // Reassign column headers
        if (Discover.isSysVersionlessThan("3.0(0)")) {
            // Headers begin at column 2, the vsanIfVsan column, with column 0 the interface and
            // column 1 ifAlias. Each header list must hold one header per remaining non-label var
            // of the matching array, in the same order. Here that is 11 headers for the 12 vars of
            // p1VarsLt300 minus ifAlias.
            String[] p1colHeaders = { "<html>VSAN Id<br>Port",
                                      "<html>VSAN Id<br>Dynamic",
                                      "<html>Mode<br>Admin", "<html>Mode<br>Oper",
                                      "<html>Speed<br>Admin", "<html>Speed<br>Oper",
                                      "<html>Status<br>Admin", "<html>Status<br>Oper",
                                      "<html>Status<br>FailureCause",
                                      "<html>Status<br>WasEnabled",
                                      "<html>Status<br>LastChange"};
            p1Gen.setColHeader(2, p1colHeaders);
        }
	else if (Discover.isSysVersionlessThan("4.1(2)")) {
            String[] p1colHeaders = { "<html>VSAN Id<br>Port",
                                      "<html>VSAN Id<br>Dynamic",
                                      "<html>Mode<br>Admin", "<html>Mode<br>Oper",
                                      "<html>Speed<br>Admin", "<html>Speed<br>Oper",
                                      "<html>Rate<br>Mode",
                                      "<html>Status<br>Service",
                                      "<html>Status<br>Admin",
                                      "<html>Status<br>Oper",
                                      "<html>Status<br>FailureCause",
                                      "<html>Status<br>WasEnabled",
                                      "<html>Status<br>LastChange"};
            p1Gen.setColHeader(2, p1colHeaders);
        }
	else if (DmId.isN5K(Discover.getSysObjectID()) ||
                 Discover.isSysVersionlessThan("5.2(0)")) {
            String[] p1colHeaders = { "<html>VSAN Id<br>Port",
                                      "<html>VSAN Id<br>Dynamic",
                                      "<html>Mode<br>Admin", "<html>Mode<br>Oper",
                                      "<html>Speed<br>Admin", "<html>Speed<br>Oper",
                                      "<html>Rate<br>Mode",
                                      "<html>Status<br>Service",
                                      "<html>Status<br>Admin",
                                      "<html>Status<br>Oper",
                                      "<html>Status<br>FailureCause",
                                      "<html>Status<br>WasEnabled",
                                      "<html>Status<br>LastChange"};
            p1Gen.setColHeader(2, p1colHeaders);
        }
	else if (Discover.isSysVersionlessThan("6.2(1.69)")) {
            // The null sits in the cieIfOwner position so that Transceiver Frequency lands on
            // cieIfTransceiverFrequencyConfig.
            String[] p1colHeaders = { "<html>VSAN Id<br>Port",
                                      "<html>VSAN Id<br>Dynamic",
                                      "<html>Mode<br>Admin", "<html>Mode<br>Oper",
                                      "<html>Speed<br>Group",
                                      "<html>Speed<br>Admin", "<html>Speed<br>Oper",
                                      "<html>Rate<br>Mode",
                                      "<html>Status<br>Service",
                                      "<html>Status<br>Admin",
                                      "<html>Status<br>Oper",
                                      "<html>Status<br>FailureCause",
                                      "<html>Status<br>WasEnabled",
                                      "<html>Status<br>LastChange",
                                      null,
                                      "<html>Transceiver<br>Frequency"};
            p1Gen.setColHeader(2, p1colHeaders);
        }
	else {
            // There are 17 headers for the 18 non-label vars of p1Vars minus ifAlias. The null
            // again covers cieIfOwner.
            String[] p1colHeaders = { "<html>VSAN Id<br>Port",
                                      "<html>VSAN Id<br>Dynamic",
                                      "<html>Mode<br>Admin", "<html>Mode<br>Oper",
                                      "<html>Speed<br>Group",
                                      "<html>Speed<br>Admin", "<html>Speed<br>Oper",
                                      "<html>Rate<br>Mode",
                                      "<html>Status<br>Service",
                                      "<html>Status<br>Admin",
                                      "<html>Status<br>Oper",
                                      "<html>Status<br>FailureCause",
                                      "<html>Status<br>WasEnabled",
                                      "<html>Status<br>LastChange",
                                      null,
                                      "<html>Transceiver<br>Frequency",
                                      "<html>Fill Pattern<br>Config",
                                      "<html>Ignore BitErrors<br>Config",
                                      "<html>Ignore Interrupt<br>Threshold Config"};
            p1Gen.setColHeader(2, p1colHeaders);
        }

        // Check for warnings when changing certain vars
        String[][] checkForWarning = {{"vsanIfVsan"}, {"fcIfServiceState"}};
	// msg[i] belongs to checkForWarning[i], so the two arrays must keep the same length and order.
	String[] msg = {"Changing the Port VSAN may affect I/O.\nContinue?",
			"Putting an interface out-of-service will cause its shared resource configuration to revert to default.\nContinue?"};
	p1Gen.setCheckForWarning(checkForWarning ,msg);


        // ---------------------------------------------------------------------------
        // Tab: BB Credit
        // ---------------------------------------------------------------------------
        if (!DeviceManager.getInstance().isSimpleMode()) {
            // The BB Credit, Other and F&LOGI tabs are built only outside simple mode.
            String[] p2Vars = {"fcIfOperRxBbCredit",
                               "fcIfBbCreditModel",
                               "-Defaults",
                               "fcIfAdminRxBbCredit",
                               "fcIfAdminRxBbCreditExtended",
                               "-",
                               "fcIfAdminRxBbCreditModeISL",
                               "fcIfAdminRxBbCreditModeFx",
                               "fcIfAdminRxPerfBuffer",
                               "fcIfOperRxPerfBuffer",
                               "fcIfCurrRxBbCredit",
                               "fcIfCurrTxBbCredit",
                               "fcIfCapRxBbCreditWriteable",
                               "fcIfAdminBbScnMode",
            };

            // Before 3.0(0), drop fcIfAdminRxBbCreditExtended and the last column
            if (Discover.isSysVersionlessThan("3.0(0)")) {
                // This trim works by index on the 14-entry list. It keeps entries 0-3, skips entry
                // 4 (fcIfAdminRxBbCreditExtended), then copies entries 5-12, which leaves 12
                // entries and drops fcIfAdminBbScnMode at 13. Inserting a var before index 5
                // shifts which entries get dropped.
                String[] newArray = new String[p2Vars.length - 2];
                System.arraycopy(p2Vars, 0, newArray, 0, 4);
                System.arraycopy(p2Vars, 5, newArray, 4, newArray.length - 4);
                p2Vars = newArray;
            }
            // Before 3.0(2), drop the last column
            else if (Discover.isSysVersionlessThan("3.0(2)")) {
                // Keeps the first 13 entries, so only the final fcIfAdminBbScnMode is dropped.
                String[] newArray = new String[p2Vars.length - 1];
                System.arraycopy(p2Vars, 0, newArray, 0, newArray.length);
                p2Vars = newArray;
            }
            // After 4.2(1) and on N5K, drop the next-to-last column
            if (!Discover.isSysVersionlessThanEqual("4.2(1)") ||
               DmId.isN5K(Discover.getSysObjectID())) {
               // Copies all but the last two entries, then appends the last one. On the full
               // 14-entry list this removes fcIfCapRxBbCreditWriteable (index 12) and keeps
               // fcIfAdminBbScnMode. This check is not part of the chain above, so on an N5K below
               // 3.0(2) it removes whatever entry is next-to-last after the earlier trim.
               String[] newArray = new String[p2Vars.length - 1];
               System.arraycopy(p2Vars, 0, newArray, 0, newArray.length - 1);
               System.arraycopy(p2Vars, p2Vars.length-1, newArray, newArray.length - 1, 1);
               p2Vars = newArray;
            }

            EditBbCreditForm p2Gen = new EditBbCreditForm(p2Vars);
            p2Gen.setIndexTitle("Interface");
            String[] p2Prefix = { "fcIf" };
            // Following objects are not supported on N5k, so remove them
            if (DmId.isN5K(Discover.getSysObjectID())) {
                String rmVars[] = {"fcIfAdminRxBbCreditExtended",
                                   "fcIfAdminRxBbCreditModeFx",
                                   "fcIfAdminRxPerfBuffer",
                                   "fcIfOperRxPerfBuffer"};
                p2Gen.setRemoveMibVars(rmVars);
            }
            ed.setAttr(p2Gen, "Rx BB Credit", p2Prefix, "bbCredit");

            String[] bbwarnVars = {"fcIfAdminRxBbCredit",
                                   "fcIfAdminRxBbCreditModeISL",
                                   "fcIfAdminRxBbCreditModeFx",
                                   "fcIfAdminRxPerfBuffer"};
            p2Gen.setCheckForWarning(bbwarnVars,
                         "Changing Buffer Credits may interrupt traffic.\nContinue?");
            // Validate BB Credit values before setting them
            p2Gen.setValidateVbl(true);

            String[] p2colHeaders = { "<html>PerfBuffer<br>Admin",
                                      "<html>PerfBuffer<br>Oper",
                                      "<html>Current<br>Rx",
                                      "<html>Current<br>Tx",
            };

            // The headers start at fcIfAdminRxPerfBuffer. Counting the interface column as 0, that
            // is column 7 on the full list, and column 6 once fcIfAdminRxBbCreditExtended is
            // dropped before 3.0(0).
            if (Discover.isSysVersionlessThan("3.0(0)")) {
                p2Gen.setColHeader(6, p2colHeaders);
            } else {
                p2Gen.setColHeader(7, p2colHeaders);
            }


            // ---------------------------------------------------------------------------
            // Tab: Other
            // ---------------------------------------------------------------------------
            String[] otherVars = {
                "fcIfPortChannelIfIndex",
                    "fcIfWwn",
                    "ifMtu",
                    "fcIfRxDataFieldSize",
                    "fcIfHoldTime",
                    "fcIfAdminFECState",
                    "fcIfOperFECState",
                    "portChannelGrpIfAutoCreation",
            };

            // Tests the newest threshold first. From 6.2(9) on, only portChannelGrpIfAutoCreation
            // is dropped, so 8 entries become 7.
            if (Discover.isSysVersionGreaterThanEqual("6.2(9)")) {
                String[] newArray = new String[otherVars.length - 1];
                System.arraycopy(otherVars, 0, newArray, 0, newArray.length);
                otherVars = newArray;
            }
            else if (Discover.isSysVersionGreaterThanEqual("4.1(1)")) {
                // From 4.1(1) up to 6.2(9), the last three entries go (both FEC states and
                // auto-creation), so 8 entries become 5.
                String[] newArray = new String[otherVars.length - 3];
                System.arraycopy(otherVars, 0, newArray, 0, newArray.length);
                otherVars = newArray;
            }
            else {
                // Below 4.1(1), the result is the first five entries plus the last one. That gives
                // 6 entries, with both FEC states removed and portChannelGrpIfAutoCreation kept.
                String[] newArray = new String[otherVars.length - 2];
                System.arraycopy(otherVars, 0, newArray, 0, newArray.length - 1);
                System.arraycopy(otherVars, otherVars.length-1, newArray, newArray.length - 1, 1);
                otherVars = newArray;
            }

            EditFiconRendererForm p3Gen = new EditFiconRendererForm(otherVars);

            p3Gen.setIndexTitle("Interface");
            String[] p3Prefix = { "fcIf", "if" };
            ed.setAttr(p3Gen, "Other", p3Prefix, "Other");

            // ---------------------------------------------------------------------------
            // Tab: F&LOGI - per VSAN
            // ---------------------------------------------------------------------------
            if ((type & 2) != 0 ||
                (type & 4) != 0) {
                // type is read as bit flags. Bit 2 or bit 4 adds this F&LOGI tab and, further
                // down, the FICON tab. Bit 1 or bit 4 adds the trunk tabs.
                String[] p4Vars = {"fcIfNxPortAddress",
                                   "fcIfNxPortName",
                                   "fcIfNxPortNodeName",
                                   "cfaOriginalPortWwnLoginPWwn",
                                   "fcIfNxFcphVersionAgreed",
                                   "fcIfNxRxBbCredit",
                                   "fcIfNxTxBbCredit",
                                   "fcIfNxCosSuppAgreed",
                                   "fcIfNxClass2RxDataFieldSize",
                                   "fcIfNxClass2SeqDelivAgreed",
                                   "fcIfNxClass3RxDataFieldSize",
                                   "fcIfNxClass3SeqDelivAgreed",
                };
                EditFiconRendererTable p4Gen = new EditFiconRendererTable(p4Vars);
                String[] p4Prefix = { "fcIfNx" };
                // Following objects are not supported on N5k
                if (DmId.isN5K(Discover.getSysObjectID())) {
                    String rmVars[] = {"cfaOriginalPortWwnLoginPWwn",
                                       "fcIfNxClass2RxDataFieldSize",
                                       "fcIfNxClass2SeqDelivAgreed"};
                    p4Gen.setRemoveMibVars(rmVars);
                }
                else if (Discover.isSysVersionlessThan("3.3(0)") ||
                        (!DmSystem.getIsNPVMode())) { // only in NPV mode in 3.3 onwards
                    // Outside N5K, cfaOriginalPortWwnLoginPWwn is kept only from 3.3(0) on, and
                    // only in NPV mode.
                    String rmVars[] = {"cfaOriginalPortWwnLoginPWwn"};
                    p4Gen.setRemoveMibVars(rmVars);
                }
                ed.setAttr(p4Gen, "F&LOGI", p4Prefix, "fcIfNx");
                // The headers start at column 6 (fcIfNxRxBbCredit), counting the interface column
                // as 0 and cfaOriginalPortWwnLoginPWwn as column 4. The null covers
                // fcIfNxCosSuppAgreed so the Class 2 and Class 3 headers stay aligned.
                String[] p4colHeaders = { "<html>BBCredit<br>Rx",
                                          "<html>BBCredit<br>Tx",
                                          null,
                                          "<html>Class 2<br>RxDataSize",
                                          "<html>Class 2<br>SeqDeliv",
                                          "<html>Class 3<br>RxDataSize",
                                          "<html>Class 3<br>SeqDeliv",
                };
                p4Gen.setColHeader(6, p4colHeaders);

                p4Gen.setIndexTitle("Interface, VSAN Id");
            }
        }

        // ---------------------------------------------------------------------------
        // Tab: ELP - per VSAN
        // ---------------------------------------------------------------------------
        if ((type & 1) != 0 ||
            (type & 4) != 0) {
            // ELP needs bit 1 itself and full mode. With only bit 4 set, or in simple mode, just
            // the two trunk tabs are added.
            if (!DeviceManager.getInstance().isSimpleMode() &&
                (type & 1) != 0) {
                String[] p7Vars = {"fcIfElpNbrPortName",
                                   "fcIfElpNbrNodeName",
                                   "fcIfElpRxBbCredit",
                                   "fcIfElpTxBbCredit",
                                   "fcIfElpCosSuppAgreed",
                                   "-Class 2",
                                   "fcIfElpClass2SeqDelivAgreed",
                                   "fcIfElpClass2RxDataFieldSize",
                                   "-Class 3",
                                   "fcIfElpClass3SeqDelivAgreed",
                                   "fcIfElpClass3RxDataFieldSize",
                                   "-Class F",
                                   "fcIfElpClassFXII",
                                   "fcIfElpClassFRxDataFieldSize",
                                   "fcIfElpClassFConcurrentSeq",
                                   "fcIfElpClassFEndToEndCredit",
                                   "fcIfElpClassFOpenSeq"};
                EditFiconRendererForm p7Gen = new EditFiconRendererForm(p7Vars);
                String[] p7Prefix = { "fcIfElp" };
                // Following objects are not supported on N5k
                if (DmId.isN5K(Discover.getSysObjectID())) {
                    // The "-Class 2" label is listed together with both Class 2 vars, so the group
                    // label goes along with them.
                    String rmVars[] = {"-Class 2", // Not supported on N5K
                                       "fcIfElpClass2SeqDelivAgreed",
                                       "fcIfElpClass2RxDataFieldSize",
                                       "fcIfElpClassFEndToEndCredit"};
                    p7Gen.setRemoveMibVars(rmVars);
                }
                ed.setAttr(p7Gen, "ELP", p7Prefix, "fcipElp");
                // There are 15 headers: the interface column plus the 14 non-label vars of p7Vars.
                // The null falls on fcIfElpCosSuppAgreed.
                p7Gen.setColHeader(0, new String[] { "Interface",
                                                     "<html>Neighbor<br>Port",
                                                     "<html>Neighbor<br>Switch",
                                                     "<html>BBCredit<br>Rx",
                                                     "<html>BBCredit<br>Tx",
                                                     null,
                                                     "<html>Class 2<br>SeqDeliv",
                                                     "<html>Class 2<br>RxDataSize",
                                                     "<html>Class 3<br>SeqDeliv",
                                                     "<html>Class 3<br>RxDataSize",
                                                     "<html>Class F<br>X_ID",
                                                     "<html>Class F<br>RxDataSize",
                                                     "<html>Class F<br>ConSeq",
                                                     "<html>Class F<br>EECredit",
                                                     "<html>Class F<br>OpenSeq"});
                // May need special refreshing to pick up new rows
                p7Gen.setRefreshTable(true);
            }

            // ----------------------------------------------------------
            // Tab: Trunk Config - per VSAN
            // ----------------------------------------------------------
	    String[] p5Vars = {"fcIfAdminTrunkMode",
		    "fcIfOperTrunkMode",
		    "fcIfAllowedVsanList2k",
		    "fcIfActiveVsanUpList2k",
            "fcIfOperMode"
	    };
	    // Unlike ELP, the two trunk tabs are also built in simple mode whenever bit 1 or bit 4 is
	    // set.
	    String[] p5Prefix = {"fcIf" };
	    EditIfTrunkConfigForm p5Gen = new EditIfTrunkConfigForm(p5Vars);
	    p5Gen.setIndexTitle("Interface");
	    ed.setAttr(p5Gen, "Trunk Config", p5Prefix);

	    // ----------------------------------------------------------
	    // Tab: Trunk Failures - per VSAN
	    // ----------------------------------------------------------
	    String[] p6Vars = {"fcTrunkIfOperStatusCause"};
	    EditTrunkFailureTable p6Gen = new EditTrunkFailureTable(p6Vars);
	    String[] p6Prefix = {"fcTrunkIf" };
	    ed.setAttr(p6Gen, "Tr&unk Failures", p6Prefix, "fcipTrunkStatus");
	    p6Gen.setIndexTitle("Interface, VSAN Id");
      }


        // ---------------------------------------------------------------------------
        // Tab: Physical - Phy
        // ---------------------------------------------------------------------------
        String[] p7Vars = {
            "fcIfBeaconMode",
            "ifConnectorPresent",
            "fcIfConnectorType",
            "fcIfTransmitterType",
            "fcIfVendor",
            "fcIfPartNumber",
            "fcIfRevision",
            "fcIfSerialNo"};
	// The Physical tab is built for every type and also in simple mode; on N5K only fcIfBeaconMode
	// is removed.
	EditPortPhyForm p7Gen = new EditPortPhyForm(p7Vars);
	p7Gen.setIndexTitle("Interface");
        String[] p7Prefix = {"fcIf", "if"};
        // Following objects are not supported on N5k
        if (DmId.isN5K(Discover.getSysObjectID())) {
            String rmVars[] = {"fcIfBeaconMode"};
            p7Gen.setRemoveMibVars(rmVars);
        }
	ed.setAttr(p7Gen, "Physical", p7Prefix, "ifPhys");

        // ---------------------------------------------------------------------------
        // Tab: Capabilities
        // ---------------------------------------------------------------------------
        if (!DeviceManager.getInstance().isSimpleMode()) {
            // The Capability, FICON, License and sensor tabs below are all built only outside
            // simple mode.
            String[] p8Vars = { "-FC-PH Version",
                                "fcIfCapFcphVersionLow",
                                "fcIfCapFcphVersionHigh",
                                "-RxDataSize",
                                "fcIfCapRxDataFieldSizeMin",
                                "fcIfCapRxDataFieldSizeMax",
                                "-HoldTime",
                                "fcIfCapHoldTimeMin",
                                "fcIfCapHoldTimeMax",
                                "-other",
                                "fcIfCapCos",
                                "fcIfIsServiceStateCapable",
                                "fcIfIsPortRateModeCapable",
                                "fcIfIsAdminRxBbCreditExtendedCapable",
                                "-SeqDeliv",
                                "fcIfCapClass2SeqDeliv",
                                "fcIfCapClass3SeqDeliv",
            };

            // Before 3.1(0), drop the fcIfIs*Capable columns
            if (Discover.isSysVersionlessThan("3.1(0)")) {
                // Keeps entries 0-10 (up to fcIfCapCos) and entries 14-16 (the SeqDeliv group),
                // dropping the three fcIfIs*Capable entries at 11-13, so 17 entries become 14.
                // This must stay in step with capColHeaderPre311 below.
                String[] newArray = new String[p8Vars.length - 3];
                System.arraycopy(p8Vars, 0, newArray, 0, 11);
                System.arraycopy(p8Vars, 14, newArray, 11, newArray.length - 11);
                p8Vars = newArray;
            }

            // Each header array holds one entry for the interface column plus one per non-label
            // var. That is 10 here for the trimmed pre-3.1(0) list and 13 in capColHeader for the
            // full list.
            String[] capColHeaderPre311 = {
              "Interface",
              "<html>FC-PH Vers<br>Low", "<html>FC-PH Vers<br>High",
              "<html>RxDataSize<br>Min", "<html>RxDataSize<br>Max",
              "<html>HoldTime<br>Min", "<html>HoldTime<br>Max",
              "CoS", "<html>SeqDeliv<br>Class2", "<html>SeqDeliv<br>Class3"
            };

            String[] capColHeader = {
              "Interface",
              "<html>FC-PH Vers<br>Low", "<html>FC-PH Vers<br>High",
              "<html>RxDataSize<br>Min", "<html>RxDataSize<br>Max",
              "<html>HoldTime<br>Min", "<html>HoldTime<br>Max",
              "CoS", "<html>ServiceState<br>Capable", "<html>PortRateMode<br>Capable",
              "<html>AdminRxBbCreditExtended<br>Capable",
              "<html>SeqDeliv<br>Class2", "<html>SeqDeliv<br>Class3"
            };

            EditFiconRendererForm p8Gen = new EditFiconRendererForm(p8Vars);
            String[] p8Prefix = {"fcIfCap", "fcIfIs" };
            // Following objects are not supported on N5k
            if (DmId.isN5K(Discover.getSysObjectID())) {
                String rmVars[] = {"fcIfCapClass2SeqDeliv",
                                   "fcIfIsAdminRxBbCreditExtendedCapable"};
                p8Gen.setRemoveMibVars(rmVars);
            }
            ed.setAttr(p8Gen, "Capability", p8Prefix, "fcFPort");
            if (Discover.isSysVersionlessThan("3.1(0)")) {
                p8Gen.setColHeader(0, capColHeaderPre311);
            } else {
                p8Gen.setColHeader(0, capColHeader);
            }

            // ---------------------------------------------------------------------------
	    // Tab: FICON Port Config - FICON Ports
	    // This tab has meaning only if this is FICON setting, so dont create this tab
	    // for others.
	    // ---------------------------------------------------------------------------
            if ((type & 2) != 0 ||
                (type & 4) != 0) {
                 // Reads the FICON state for the peer held by Discover, not for the peer argument
                 // of this method.
                 if (FiconPortByIfIndexCache.getInstance(Discover.getInstance().getPeer()).getIsFiconEnabled()) {
                     String[] p12Vars = { "fcIfRNIDInfoTypeNumber",  // 0 -- DO NOT MOVE
                                          "fcIfRNIDInfoSerialNumber", // 1
                                          "fcIfRNIDInfoPortId",       // 2
                                          "fcIfNxPortAddress",        // 3 -- DO NOT MOVE
                                          "fcIfRNIDInfoStatus",       // 4
                                          "cficonPortRunCfgName",     // 5
                                          "fcIfRNIDInfoManufacturer", // 6
                                          "fcIfRNIDInfoModelNumber",  // 7
                                          "fcIfRNIDInfoPlantOfMfg",   // 8
                                          "fcIfRNIDInfoUnitType",     // 9
                                          "cficonLinkIncident",       // 10
                                          "cficonLinkIncidentTime" }; // 11
                     EditFiconPortAttrForm ficonFormArea = new EditFiconPortAttrForm(p12Vars);
                     // If necessary, add prefix for vars
                     String[] p12VarsPrefix = {"fcIfRNIDInfo", "cficonPortRunCfg" };
                     ed.setAttr (ficonFormArea, "FICON", p12VarsPrefix);
                     ficonFormArea.setIndexTitle("Port, VSAN Id");
                     // Header of the link incident column
                     String[] colHeader = {"Alert"};
                     // cficonLinkIncident is entry 10 of p12Vars. With the index in column 0, it
                     // shows in column 11.
                     ficonFormArea.setColHeader(11, colHeader);

                     // Enable table refresh needed as new ports might get added or deleted
                     ficonFormArea.setRefreshTable(true);
                     ficonFormArea.setFetchSetRows(false);

                 }
            }

            // ---------------------------------------------------------------------------
            // Tab: License - clm Table
            // ---------------------------------------------------------------------------
            if (Discover.isSysVersionGreaterThanEqual("3.1(0)") &&
                DmId.is9124(Discover.getSysObjectID())) {
                // The License tab is added only for 9124 models at 3.1(0) or later.
                String[] p9Vars = {
                    "clmPortLicensingType",
                    "clmPortLicensingConfig",
                    "clmPortLicensingOper"};

                EditPortLicenseForm p9Gen = new EditPortLicenseForm(p9Vars);
                p9Gen.setIndexTitle("Interface");
                String[] p9Prefix = {"clmPortLicensing"};
                ed.setAttr(p9Gen, "License", p9Prefix);
            }

            // Both sensor tabs need 3.2(0) or later and are never added on N5K.
            if (Discover.isSysVersionGreaterThanEqual("3.2(0)") &&
               !DmId.isN5K(Discover.getSysObjectID())) {
                // ---------------------------------------------------------------------------
                // Tab: Diag-Optics Rx-Power portDiag Table
                // ---------------------------------------------------------------------------
                String[] p10Vars = { "entSensorValue",
                                     "entSensorValue",
                                     "entSensorValue",
                                     "entSensorValue",
                                     "entSensorValue",
                                     "entSensorValue",
                                     "entSensorType",
                                     "entSensorScale",
                };

                // Create table editor and add it to the dialog
                EditSfpDiagPowerOnlyTable p10Gen = new EditSfpDiagPowerOnlyTable(p10Vars);
                p10Gen.setIndexTitle("Interface, Sensor");
                String[] p10Prefix = {"entSensor"};
                // The five headers label columns 1 through 5, starting at the first entSensorValue
                // column.
                String[] p10colHeader = {"Value/Units", "Low Alarm", "Low Warning", "High Warning", "High Alarm"};
                p10Gen.setColHeader(1, p10colHeader);
                ed.setAttr(p10Gen, "Optics Rx", p10Prefix, "portDiag");

                // ---------------------------------------------------------------------------
                // Tab: Diagnostics portDiag Table
                // ---------------------------------------------------------------------------
                String[] p11Vars = { "entSensorValue",
                                     "entSensorValue",
                                     "entSensorValue",
                                     "entSensorValue",
                                     "entSensorValue",
                                     "entSensorValue",
                                     "entSensorType",
                                     "entSensorScale",
                };
                // Create table editor and add it to the dialog
                EditSfpDiagTable p11Gen = new EditSfpDiagTable(p11Vars);
                p11Gen.setIndexTitle("Interface, Sensor");
                String[] p11Prefix = {"entSensor"};
                // These are the same five headers as the Optics Rx tab, also starting at column 1.
                String[] p11colHeader = {"Value/Units", "Low Alarm", "Low Warning", "High Warning", "High Alarm"};
                p11Gen.setColHeader(1, p11colHeader);
                ed.setAttr(p11Gen, "Diagnostics", p11Prefix, "portDiag");
            }
        }
	return ed;
    }

    /*********************************************************************************************
     * Port Guard
     *********************************************************************************************/
    public static DMDialog Port_Guard(JFrame parent, SnmpPeer peer)
    {
        DMDialog ed = new DMDialog(parent, peer);
        // The version comes from Discover's global state, not from the peer passed in. Before
        // 4.2(0) no tab is added, so the caller gets an empty DMDialog rather than null.
        if (Discover.isSysVersionGreaterThanEqual("4.2(0)"))
        {
            String[] prefix = {"fcIfFlapCtrlConfig"};
            // All seven tabs share one prefix array and differ only in the number passed to
            // portGuardCommon, 1 through 7.
            ed.setAttr(Dialogs.portGuardCommon(1), "Link Down", prefix);
            ed.setAttr(Dialogs.portGuardCommon(2), "TrustSec Violation", prefix);
            ed.setAttr(Dialogs.portGuardCommon(3), "Bit Errors", prefix);
            ed.setAttr(Dialogs.portGuardCommon(4), "Signal Loss", prefix);
            ed.setAttr(Dialogs.portGuardCommon(5), "Sync Loss", prefix);
            ed.setAttr(Dialogs.portGuardCommon(6), "Link-reset", prefix);
            ed.setAttr(Dialogs.portGuardCommon(7), "Credit Loss", prefix);
        }
        return ed;
    }

    /**
     * A new table is built for every tab. Only the second constructor argument changes between the
     * seven Port Guard tabs.
     */
    private static EditPortGuardTable portGuardCommon(int mibVar)
    {
        String[] attrs = {"fcIfFlapCtrlConfigEnable", "fcIfFlapCtrlConfigDuration", "fcIfFlapCtrlConfigNumFlaps", "fcIfOperMode"};
        EditPortGuardTable table = new EditPortGuardTable(attrs, mibVar);
        // Four attributes but only three headers from column 1. fcIfOperMode gets no header from
        // this call.
        table.setColHeader(1, new String[] {"Enable", "Duration (sec)", "Number of flaps"});
        table.setIndexTitle("Interface");
        return table;
    }

    /*********************************************************************************************
     * SVC
     *********************************************************************************************/
    public static DMDialog SVC_Interfaces(JFrame parent, SnmpPeer peer)
    {
        DMDialog ed = new DMDialog(parent, peer);
        String[] ifAttrs = {"ifAlias", "ifAdminStatus", "ifOperStatus", "ifHighSpeed", "ifLastChange"};
        EditForm ifForm = new EditForm(ifAttrs);
        ifForm.setIndexRenderer(new PortIndexRenderer());
        ifForm.setIndexTitle("Interface");
        String[] ifPrefix = {"if"};
        ed.setAttr(ifForm, "Interfaces", ifPrefix);

        String[] nportAttrs = {"csiNportPwwn", "csiNportFcid", "csiNportState", "csiNportDownReason"};
        EditTable nportTable = new EditTable(nportAttrs);
        nportTable.setIndexRenderer(new SvcNPortIndexRenderer());
        nportTable.setIndexTitle("Interface, Type, VSAN Id");
        // csiNport + csiNportIfIndex (index) + csiNportType (index) + csiNportVsanId
        // (index)
        ed.setAttr(nportTable, "N Ports", new String[] {"csiNport"});
        // The index variables are listed in the same order as the index title: interface, type,
        // VSAN Id. The arguments 4 and 6 are passed unchanged in every setRowStatus call in this
        // class.
        nportTable.setRowStatus(MibNode.get("csiNportRowStatus").getOid(), 4, 6, new String[] {"csiNportIfIndex",
            "csiNportType", "csiNportVsanId"});
        nportTable.setInsertFormClass(InsertSvcNPorts.class);

        String[] sessionAttrs = {"csiSessionNportPwwn", "csiSessionPeerPwwn", "csiSessionPeerNwwn", "csiSessionPeerFcid"};
        EditTable sessionTable = new EditTable(sessionAttrs);
        // The session table reuses the N Port index renderer and title, so both tabs show their
        // index the same way. No row status or insert form is set on this table here.
        sessionTable.setIndexRenderer(new SvcNPortIndexRenderer());
        sessionTable.setIndexTitle("Interface, Type, VSAN Id");
        ed.setAttr(sessionTable, "Sessions", new String[] {"csiSession"});

        return ed;
    }

    /*********************************************************************************************
     * FV
     *********************************************************************************************/
    public static DMDialog FV_Interfaces(JFrame parent, SnmpPeer peer)
    {
        DMDialog ed = new DMDialog(parent, peer);
        String[] attrs = {"ifAlias", "vsanIfVsan", "ifOperStatus", "fcIfOperStatusCause", "ifLastChange"};
        EditFvPortTable portTable = new EditFvPortTable(attrs);
        portTable.setIndexRenderer(new PortIndexRenderer());
        portTable.setIndexTitle("Interface");
        portTable.setColHeader(3, new String[] {"<html>Admin<br>Status", "<html>Oper<br>Status"});
        String[] prefix = {"if", "fcIf"};
        ed.setAttr(portTable, "General", prefix);
        String[] portVsanWarn = {"vsanIfVsan"};
        // Editing vsanIfVsan raises this confirmation; the other columns do not.
        portTable.setCheckForWarning(portVsanWarn, "Changing the Port VSAN may affect I/O.\nContinue?");
        return ed;
    }

    /*********************************************************************************************
     * FC Interface Monitor
     *********************************************************************************************/
    public static DMDialog FC_Interface_Monitor(JFrame parent, SnmpPeer peer)
    {
        DMDialog ed = new DMDialog(parent, peer);

        {
            String[] trafficAttrs = {"fcIfC3InOctets", "fcIfC3InFrames", "fcIfC3OutOctets", "fcIfC3OutFrames",
                "fcIfCfInOctets", "fcIfCfInFrames", "fcIfCfOutOctets", "fcIfCfOutFrames"};
            GraphFiconRendererTable trafficTable = new GraphFiconRendererTable(trafficAttrs);
            // The traffic tab passes an empty prefix array and supplies every column header
            // itself.
            String prefix[] = new String[0];
            trafficTable.setColHeader(1, new String[] {"C3 Rx Bytes", "C3 Rx Frames", "C3 Tx Bytes", "C3 Tx Frames",
                "CF Rx Bytes", "CF Rx Frames", "CF Tx Bytes", "CF Tx Frames"});
            ed.setAttr(trafficTable, "Traffic", prefix, "trafficB");
        }
        {
            String[] protoAttrs = { "fcIfLRRIn", "fcIfLRROut", "fcIfOlsIns", "fcIfOlsOuts", "fcIfNOSIn", "fcIfNOSOut",
                "fcIfLinkResetIns", "fcIfLinkResetOuts", "fcIfTxWaitCount", "fcIfBBCreditTransistionFromZero",
                "fcIfFECCorrectedBlks", "fcIfFECUncorrectedBlks" };
            // Older versions lack the two FEC counters at the end
            if (!Discover.isSysVersionGreaterThanEqual("6.2(9)")) {
                // The FEC counters must stay the last two entries of the array above: the copy
                // keeps only the first length - 2 names, so 12 names become 10. Anything appended
                // after them would be dropped instead, and the FEC counters would then still be
                // requested from these older releases.
                String[] old = new String[protoAttrs.length - 2];
                System.arraycopy(protoAttrs, 0, old, 0, old.length);
                protoAttrs = old;
            }
            GraphErrorTable protoTable = new GraphErrorTable(protoAttrs);
            // The more specific prefix "fcIfCurr" is listed ahead of "fcIf", which it extends. The
            // SNMP tab does the same with "snmpIn" and "snmp".
            String[] protoPrefix = {"fcIfCurr", "fcIf"};
            ed.setAttr(protoTable, "Protocol", protoPrefix, "proto");
        }
        {
            String[] discardAttrs = {"fcIfC2Discards", "fcIfC3Discards", "fcIfCfDiscards", "fcIfEISLFramesDiscard",
                "ifInDiscards", "ifOutDiscards"};
            GraphErrorTable discardTable = new GraphErrorTable(discardAttrs);
            String[] discardPrefix = {"if"};

            // On N5K the Class 2 discard counter is removed from this table, and the Class 2 and
            // FICON tabs further down are skipped. Both checks test the same sysObjectID, so a
            // change to one should be matched in the other.
            if (DmId.isN5K(Discover.getSysObjectID()))
            {
                discardTable.setRemoveMibVars(new String[] {"fcIfC2Discards"});
            }
            ed.setAttr(discardTable, "Discards", discardPrefix, "discards");
        }
        {
            String[] errorsAttrs = {"fcIfLinkFailures", "fcIfSigLosses", "fcIfSyncLosses", "fcIfInvalidTxWords",
                "fcIfDelimiterErrors", "fcIfAddressIdErrors"};
            GraphErrorTable errorsTable = new GraphErrorTable(errorsAttrs);
            String[] errorsPrefix = {"fcIf"};
            ed.setAttr(errorsTable, "Link Errors", errorsPrefix, "linkErrors");
        }
        {
            String[] frameErrorsAttrs = {"fcIfInvalidCrcs", "fcIfELPFailures", "fcIfFragFrames", "fcIfRuntFramesIn",
                "fcIfJabberFramesIn", "fcIfFramesTooLong", "fcIfFramesTooShort", "fcIfUnknownClassFrames",
                "fcIfEOFaFrames", "fcIfFramingErrorFrames"};
            GraphErrorTable frameErrorsTable = new GraphErrorTable(frameErrorsAttrs);
            String[] errorsPrefix = {"fcIf"};
            ed.setAttr(frameErrorsTable, "F&rame Errors", errorsPrefix, "frameErrors");
        }
        // Same N5K test as the discard table above. None of these three tabs is added for that
        // platform.
        if (!DmId.isN5K(Discover.getSysObjectID()))
        {
            {
                String[] c2Attrs = {"fcIfC2InOctets", "fcIfC2InFrames", "fcIfC2OutOctets", "fcIfC2OutFrames"};
                GraphTable c2Table = new GraphTable(c2Attrs);
                String[] c2Prefix = {"fcIfC2"};
                ed.setAttr(c2Table, "Class 2 Traffic", c2Prefix, "c2Traffic");
            }
            {
                String[] c2ErrAttrs = {"fcIfC2FbsyFrames", "fcIfC2FrjtFrames", "fcIfC2PBSYFrames", "fcIfC2PRJTFrames"};
                GraphErrorTable c2ErrTable = new GraphErrorTable(c2ErrAttrs);
                String[] c2ErrPrefix = {"fcIfC2"};
                ed.setAttr(c2ErrTable, "Class 2 Errors", c2ErrPrefix, "c2Errors");
            }
            {
                String[] ficonAttrs = {"cfStatsFramePacingTime", "cfStatsDispErrorsInFrame", "cfStatsEOFErrs",
                    "cfStatsDispErrsOutOfFrame", "cfStatsInvalidOrderSets"};
                GraphErrorTable ficonTable = new GraphErrorTable(ficonAttrs);
                String[] ficonPrefix = {"cfStats"};
                ed.setAttr(ficonTable, "FICON", ficonPrefix);
            }
        }
        return ed;
    }

    /*********************************************************************************************
     * OverSubscription Monitor
     *********************************************************************************************/
    public static DMDialog OverSubscription_Monitor(JFrame parent, SnmpPeer peer)
    {
        DMDialog ed = new DMDialog(parent, peer);

        String[] attrs = {"cieIfInOctetRate", "cieIfOutOctetRate"};
        GraphOverSubscriptionTable table = new GraphOverSubscriptionTable(attrs);
        String[] prefix = {"cieIf"};
        // Dialogs with a single tab, here and in dpvm and IP_Routes, pass a null title to setAttr.
        ed.setAttr(table, null, prefix);

        return ed;
    }

    /*********************************************************************************************
     * DPVM
     *********************************************************************************************/
    public static DMDialog dpvm(JFrame parent, SnmpPeer peer)
    {
        DMDialog dialog = new DMDialog(parent, peer);

        String[] attrs = {"cdpvmClearAutoLearn", "cdpvmClearAutoLearnWwn"};

        EditDpvmForm form = new EditDpvmForm(attrs);
        String[] prefix = {"cdpvmClear"};
        dialog.setAttr(form, null, prefix);

        return dialog;
    }

    /*********************************************************************************************
     * TCP/UDP
     *********************************************************************************************/
    public static DMDialog TCP_UDP(JFrame parent, SnmpPeer peer)
    {
        DMDialog ed = new DMDialog(parent, peer);

        // TCP
        String[] tcpAttrs = {"tcpConnState"};
        String[] formVars = {"tcpRtoAlgorithm"};
        // tcpRtoAlgorithm is passed apart from the per-connection attributes, so it is not one of
        // the table's columns.
        EditTCP tcpForm = new EditTCP(tcpAttrs, formVars);
        tcpForm.setIndexTitle("Local IP, Port, Remote IP,Port");
        tcpForm.setIndexRenderer(new TcpConnIndexRenderer());
        String[] tcpPrefix = {"tcpConn"};
        ed.setAttr(tcpForm, "TCP", tcpPrefix);

        // UDP
        String udpAttrs[] = {"udpLocalPort"};
        EditTable udpTable = new EditTable(udpAttrs);
        udpTable.setIndexTitle("IP Address");
        udpTable.setIndexRenderer(new UdpLocalIndexRenderer());
        String[] udpPrefix = {"udpLocal"};
        ed.setAttr(udpTable, "UDP", udpPrefix);

        return ed;
    }

    /*********************************************************************************************
     * IP Routes
     *********************************************************************************************/
    public static DMDialog IP_Routes(final JFrame parent, SnmpPeer peer)
    {
        DMDialog ed = new DMDialog(parent, peer);

        // From 3.0(0) the route tab uses the cInetCidrRoute table with the IPv6 renderer and
        // insert form. Older releases fall back to ipCidrRoute with the IPv4 pair. Both branches
        // read ipForwarding.
        if (Discover.isSysVersionGreaterThanEqual("3.0(0)")) 
        {
            String[] routeAttrs = {"cInetCidrRouteMetric1", "cInetCidrRouteIfIndex", "cInetCidrRouteType"};
            String[] forwardingAttrs = {"ipForwarding"};
            EditIpRouteTable routeTable = new EditIpRouteTable(routeAttrs, forwardingAttrs);
            routeTable.setIndexTitle("Destination, Mask, Gateway");

            routeTable.setIndexRenderer(new IpRouteV6IndexRenderer());
            String[] prefix = {"cInetCidrRoute"};
            ed.setAttr(routeTable, null, prefix);
            routeTable.setInsertFormClass(InsertIPRouteV6.class);
            // Six index parts for the newer route table, against three in the older branch. Each
            // list must match the index renderer and insert form chosen in its own branch.
            String[] rowStatusVars = {"cInetCidrRouteInstance", "cInetCidrRouteDestType",
            	"cInetCidrRouteDest", "cInetCidrRoutePfxLen", "cInetCidrRouteNextHopType", "cInetCidrRouteNextHop"};
            routeTable.setRowStatus(MibNode.get("cInetCidrRouteStatus").getOid(), 4, 6, rowStatusVars);
        } 
        else 
        {
            String[] routeAttrs = {"ipCidrRouteMetric1", "ipCidrRouteIfIndex", "ipCidrRouteType"};
            String[] forwardingAttrs = {"ipForwarding"};
            EditIpRouteTable routeTable = new EditIpRouteTable(routeAttrs, forwardingAttrs);
            routeTable.setIndexTitle("Destination, Mask, Gateway");

            routeTable.setIndexRenderer(new IpRouteIndexRenderer());
            String[] prefix = {"ipCidrRoute"};
            ed.setAttr(routeTable, null, prefix);
            routeTable.setInsertFormClass(InsertIPRoute.class);
            // The older table's row index is destination, mask and next hop only, which matches
            // the shared index title "Destination, Mask, Gateway".
            String[] rowStatusVars = {"ipCidrRouteDest", "ipCidrRouteMask", "ipCidrRouteNextHop"};
            routeTable.setRowStatus(MibNode.get("ipCidrRouteStatus").getOid(), 4, 6, rowStatusVars);
        }

        return ed;
    }

    /*********************************************************************************************
     * IP Statistics
     *********************************************************************************************/
    public static DMDialog IP_Statistics(JFrame parent, SnmpPeer peer)
    {
        DMDialog ed = new DMDialog(parent, peer);

        // Entries starting with '-' are not MIB variable names. Each one sits ahead of the
        // counters of its group, "Errors" or "Traffic", and the other forms below follow the same
        // layout.
        String[] tcpAttrs = {"-Errors", "tcpAttemptFails", "tcpInErrs", "-Traffic", "tcpActiveOpens", "tcpPassiveOpens",
            "tcpEstabResets", "tcpInSegs", "tcpOutSegs", "tcpRetransSegs", "tcpOutRsts"};
        EditForm tcpForm = new EditForm(tcpAttrs);
        String[] tcpPrefix = {"tcp"};
        ed.setAttr(tcpForm, "TCP", tcpPrefix);

        String[] udpAttrs = {"-Errors", "udpInErrors", "-Traffic", "udpInDatagrams", "udpOutDatagrams", "udpNoPorts"};
        EditForm udpForm = new EditForm(udpAttrs);
        String[] udpPrefix = {"udp"};
        ed.setAttr(udpForm, "UDP", udpPrefix);

        String[] ipAttrs = {"-Errors", "ipInHdrErrors", "ipInAddrErrors", "ipInUnknownProtos", "ipInDiscards",
            "ipOutDiscards", "ipOutNoRoutes", "ipFragFails", "ipReasmFails", "-Traffic", "ipInReceives", "ipInDelivers",
            "ipOutRequests", "ipForwDatagrams", "ipFragOKs", "ipFragCreates", "ipReasmReqds", "ipReasmOKs"};

        EditForm ipForm = new EditForm(ipAttrs);
        String[] ipPrefix = {"ip"};
        ed.setAttr(ipForm, "IP", ipPrefix);

        String[] icmpAttrs = {"-Errors", "icmpInParmProbs", "icmpOutParmProbs", "-Traffic", "icmpInSrcQuenchs",
            "icmpInRedirects", "icmpInEchos", "icmpInEchoReps", "icmpInTimestamps", "icmpInTimestampReps",
            "icmpInAddrMasks", "icmpInAddrMaskReps", "icmpInDestUnreachs", "icmpInTimeExcds", "icmpOutSrcQuenchs",
            "icmpOutRedirects", "icmpOutEchos", "icmpOutEchoReps", "icmpOutTimestamps", "icmpOutTimestampReps",
            "icmpOutAddrMasks", "icmpOutAddrMaskReps", "icmpOutDestUnreachs", "icmpOutTimeExcds"};
        EditForm icmpForm = new EditForm(icmpAttrs);
        String[] icmpPrefix = {"icmp"};
        ed.setAttr(icmpForm, "ICM&P", icmpPrefix);

        String[] snmpAttrs = {"-Errors", "snmpInBadVersions", "snmpInBadCommunityNames", "snmpInBadCommunityUses",
            "snmpInASNParseErrs", "snmpInTooBigs", "snmpSilentDrops", "snmpProxyDrops", "snmpInNoSuchNames",
            "snmpInBadValues", "snmpInReadOnlys", "snmpInGenErrs", "-Traffic", "snmpInPkts", "snmpInGetRequests",
            "snmpInGetNexts", "snmpInSetRequests", "snmpOutTraps", "snmpOutGetResponses", "snmpOutPkts",
            "snmpInTotalReqVars", "snmpInTotalSetVars"};
        EditForm snmpForm = new EditForm(snmpAttrs);
        String[] snmpPrefix = {"snmpIn", "snmp"};
        ed.setAttr(snmpForm, "S&NMP", snmpPrefix, "snmp");

        return ed;
    }

    /*********************************************************************************************
     * FCoE Config
     *********************************************************************************************/
    public static DMDialog FCOE_Config(JFrame parent, SnmpPeer peer)
    {
        DMDialog ed = new DMDialog(parent, peer);

        String[] configAttrs = {"cfcoeCfgFcmap", "cfcoeCfgDefaultFCFPriority", "cfcoeCfgDATov"};
        EditTable configTable = new EditFCoEConfigTable(configAttrs);
        String[] configPrefix = {"cfcoe"};
        // The config table hides its index column, so only the three config values show.
        configTable.setIndexVisible(false);
        ed.setAttr(configTable, "Config", configPrefix, "fcoeConfig");

        String[] vlanAttrs = {"cfcoeVLANOperState", "cfcoeVLANOperState"};
        EditTable vlanTable = new EditVlanVsanMappingTable(vlanAttrs);
        String[] vlanPrefix = {"cfcoe"};
        vlanTable.setIndexTitle("VLAN Id");
        vlanTable.setIndexRenderer(new VlanVsanMappingRenderer());
        vlanTable.setColHeader(1, new String[] {"VSAN Id"});

        ed.setAttr(vlanTable, "VLAN-VSAN Mapping", vlanPrefix, "vlanVsanMapping");

        String[] rowStatusVars = {"cfcoeVLANIndex", "cfcoeFabricIndex"};
        vlanTable.setRowStatus(MibNode.get("cfcoeVLANRowStatus").getOid(), 4, 6,
                rowStatusVars);
        vlanTable.setInsertFormClass(InsertVlanVsanMapping.class);

        return ed;
    }

    /*********************************************************************************************
     * Ethernet Interface Monitor
     *********************************************************************************************/
    public static DMDialog Virtual_Ethernet_Interface_Monitor(JFrame parent, SnmpPeer peer)
    {
        // Passes 28, the one type value that makes Ethernet_Interface_Monitor build a
        // VSifGraphTable.
        return (Ethernet_Interface_Monitor(parent, peer, 28));
    }

    public static DMDialog Virtual_FC_Interface_Monitor(JFrame parent, SnmpPeer peer)
    {
        DMDialog ed = new DMDialog(parent, peer);

        String[] trafficAttrs = {"ifHCInOctets", "ifHCOutOctets"};
        // The second argument is whatever getActualType(30) returns, not the literal 30 that
        // Ethernet_Interface_Monitor compares against.
        VSifGraphTable trafficTable = new VSifGraphTable(trafficAttrs, Discover.getRoot().getActualType(30));
        String[] prefix = {"if"};
        // Uses the same fourth argument, "EthMont", as Ethernet_Interface_Monitor.
        ed.setAttr(trafficTable, "Traffic", prefix, "EthMont");

        return ed;
    }

    public static DMDialog Ethernet_Interface_Monitor(JFrame parent, SnmpPeer peer, int type)
    {
        DMDialog dlg = new DMDialog(parent, peer);

        String[] attrs = {"ifHCInOctets", "ifInUcastPkts", "ifHCInMulticastPkts", "ifHCInBroadcastPkts", "ifHCOutOctets",
            "ifOutUcastPkts", "ifHCOutMulticastPkts", "ifHCOutBroadcastPkts", "ifInErrors", "ifOutErrors", "ifInDiscards",
            "ifOutDiscards"};
        GraphTable table;
        // Only type 28 gets a VSifGraphTable, and that table receives the type. Every other value,
        // including 30, gets a plain GraphTable that never sees the type.
        if (type == 28)
        {
            table = new VSifGraphTable(attrs, type);
        }
        else
        {
            table = new GraphTable(attrs);
        }
        String[] prefix = {"if"};
        dlg.setAttr(table, "General", prefix, "EthMont");
        String[] colHeaders = {"Rx Bytes", "Rx Frames", "Rx Multicast Frames", "Rx Broadcast Frames", "Tx Bytes",
            "Tx Frames", "Tx Multicast Frames", "Tx Broadcast Frames", "Rx Errors", "Tx Errors", "Rx Discards",
            "Tx Discards"};
        // The twelve headers map one to one onto the twelve attributes above. Reordering either
        // array without the other mislabels the columns.
        table.setColHeader(1, colHeaders);

        return dlg;
    }

    public static DMDialog Virtual_FC_Interfaces(final JFrame parent, final SnmpPeer peer)
    {
        // Virtual_FC_Interfaces and Configure_Virtual_FC_Interfaces call the same builder and
        // differ only in the boolean flag.
        return doPort(parent, peer, true);
    }

    public static DMDialog Configure_Virtual_FC_Interfaces(final JFrame parent, final SnmpPeer peer)
    {
        return doPort(parent, peer, false);
    }

    public static DMDialog Virtual_Ethernet_Interfaces(final JFrame parent, final SnmpPeer peer)
    {
        // These two entry points also share one builder and differ only in the boolean flag.
        return doVirtualEthernetInterfaces(parent, peer, true);
    }

    public static DMDialog Configure_Virtual_Ethernet_Interfaces(final JFrame parent, final SnmpPeer peer)
    {
        return doVirtualEthernetInterfaces(parent, peer, false);
    }

   public static DMDialog VFC_Quick_Configuration_Tool(JFrame owner, SnmpPeer peer) {
      DMDialog ed = new DMDialog(owner, peer);
      // The list repeats names on purpose, because entries are positional. The indices given to
      // setRemoveMibVarIndices point into this array, so reordering it changes which columns are
      // removed.
      String vars[] = { "cvifGroupIfIndex", "cvifIfIndex", "cvifIfIndex", "cvifGroupIfIndex", "cvifGroupIfIndex", "cvifGroupIfIndex" };
      QuickConfigForm qcw = new QuickConfigForm(vars);
      String vethVfc = "vFC -> vEth";
      qcw.setColHeader(1, new String[] { "Eth Only", "vEth Only", "vFC", vethVfc, "Configure Action Status" });
      qcw.setIndexTitle("Interface");
      // Indices 1, 3 and 5 are positions in vars, not names. Removal by name could not tell the
      // repeated cvifIfIndex and cvifGroupIfIndex entries apart.
      qcw.setRemoveMibVarIndices(new int[] { 1, 3, 5 });
      qcw.setRefreshTable(true);
      ed.setAttr(qcw, "QCW", null, "quickConfigWizard");
      qcw.setFetchSetRows(false);
      return ed;
   }

   /*
    * Port Dialog. Some objects are only fetched on newer releases, and some
    * tabs are hidden in simple mode.
    */

   protected static DMDialog doPort(JFrame owner, SnmpPeer peer, boolean allowInsert) {
      DMDialog ed = new DMDialog(owner, peer);

      /*
       * Generic Port Dialog.
       */

      String vars[] = { "ifAlias", "cfcoeStaticVfcBindType", "cfcoeStaticVfcBindIfIndex", "cfcoeStaticVfcBindMACAddress", "cfcoeStaticVfcFCFPriority",
            "vsanIfVsan", "cdpvmDynPortVsan", "fcIfAdminMode", "fcIfOperMode", "fcIfAdminSpeed", "ifHighSpeed", "fcIfServiceState", "ifAdminStatus",
            "ifOperStatus", "fcIfOperStatusCause", "fcIfPortInitStatus", "ifLastChange", "cieIfOwner" };
      EditVSifTable table = new EditFCVSifTable(vars);

      table.setShowCreateButton(allowInsert);
      // Releases older than 4.1(3) do not get the bind type, MAC and FCF priority objects. The
      // bind interface column is still shown there.
      if (Discover.isSysVersionlessThan("4.1(3)")) {
         String removeMaVars[] = { "cfcoeStaticVfcBindType", "cfcoeStaticVfcBindMACAddress", "cfcoeStaticVfcFCFPriority" };
         table.setRemoveMibVars(removeMaVars);
      }
      String prefix[] = { "if", "fcIf" };
      ed.setAttr(table, "General", prefix, "VFC");

      String colHeaders[] = { "Bind Type", "<html>Bind <br>Interface", "<html>Bind <br> MACAddress", "<html>FCF <br> Priority", "<html>VSAN Id<br>Port",
            "<html>VSAN Id<br>Dynamic", "<html>Mode<br>Admin", "<html>Mode<br>Oper", "<html>Speed<br>Admin", "<html>Speed<br>Oper", "<html>Status<br>Service",
            "<html>Status<br>Admin", "<html>Status<br>Oper", "<html>Status<br>FailureCause", "<html>Status<br>WasEnabled", "<html>Status<br>LastChange",
            "Owner" };
      // Column 0 is the index and column 1 is ifAlias, so the headers start at column 2, with Bind
      // Type. Keep this list in step with vars.
      table.setColHeader(2, colHeaders);

      // warn before changing the port VSAN
      String varsForWarning[] = { "vsanIfVsan" };
      String msg = "Changing the Port VSAN may affect I/O.\n" + "Continue?";
      // A change to the port VSAN triggers this confirmation before it is applied.
      table.setCheckForWarning(varsForWarning, msg);

      table.setInsertFormClass(InsertVSif.class);
      String insertVars[] = { "cfcoeStaticVfcIndex", "cfcoeStaticVfcBindType", "fcIfAdminMode", "cfcoeStaticVfcBindIfIndex", "cfcoeStaticVfcBindMACAddress" };
      int rowStatusOid[] = MibNode.get("cfcoeStaticVfcRowStatus").getOid();
      // The first insert variable is the row index; the remaining ones are what the insert form
      // asks for.
      table._insertVars = insertVars;
      // The numbers are SNMP RowStatus values: 4 is createAndGo, used to insert a row, and 6 is
      // destroy, used to delete one.
      table.setRowStatus(rowStatusOid, 4, 6);
      table.setIndexRenderer(new PortIndexRenderer());
      table.setIndexTitle("Interface");

      // In simple mode the Other and F&LOGI tabs are never added, so the tab set differs between
      // modes.
      if (!DeviceManager.getInstance().isSimpleMode()) {
         String wwnVars[] = { "fcIfWwn" };
         EditFiconRendererForm form = new EditFiconRendererForm(wwnVars);
         form.setIndexTitle("Interface");
         form.setRefreshTable(true);
         String prefix2[] = { "fcIf", "if" };
         ed.setAttr(form, "Other", prefix2, "Other");

         // fcIfNx
         String vars3[] = { "fcIfNxPortAddress", "fcIfNxPortName", "fcIfNxPortNodeName", "fcIfNxFcphVersionAgreed", "fcIfNxCosSuppAgreed",
               "fcIfNxClass3RxDataFieldSize", "fcIfNxClass3SeqDelivAgreed" };
         EditFiconRendererTable table3 = new EditFiconRendererTable(vars3);
         String prefix3[] = { "fcIfNx" };
         ed.setAttr(table3, "F&LOGI", prefix3, "fcIfNx");
         colHeaders = new String[] { "<html>Class 3<br>RxDataSize", "<html>Class 3<br>SeqDeliv" };
         // With column 0 as the index, column 6 is the seventh column. Only the two Class 3
         // columns get custom headers; the others keep their defaults.
         table3.setColHeader(6, colHeaders);
         table3.setIndexTitle("Interface, VSAN Id");
         table3.setRefreshTable(true);
      }

      // fcIfElp
      String vars4[] = { "fcIfElpNbrPortName", "fcIfElpNbrNodeName", "fcIfElpRxBbCredit", "fcIfElpTxBbCredit", "fcIfElpCosSuppAgreed", "-Class 2",
            "fcIfElpClass2SeqDelivAgreed", "fcIfElpClass2RxDataFieldSize", "-Class 3", "fcIfElpClass3SeqDelivAgreed", "fcIfElpClass3RxDataFieldSize",
            "-Class F", "fcIfElpClassFXII", "fcIfElpClassFRxDataFieldSize", "fcIfElpClassFConcurrentSeq", "fcIfElpClassFEndToEndCredit",
            "fcIfElpClassFOpenSeq" };
      EditFiconRendererForm form4 = new EditFiconRendererForm(vars4);
      String prefix4[] = { "fcIfElp" };
      // N5K switches drop the whole Class 2 section and the Class F end-to-end credit.
      if (DmId.isN5K(Discover.getSysObjectID())) {
         String removeVars[] = { "-Class 2", "fcIfElpClass2SeqDelivAgreed", "fcIfElpClass2RxDataFieldSize", "fcIfElpClassFEndToEndCredit" };
         form4.setRemoveMibVars(removeVars);
      }
      ed.setAttr(form4, "ELP", prefix4, "fcipElp");
      colHeaders = new String[] { "Interface", "<html>Neighbor<br>Port", "<html>Neighbor<br>Switch", "<html>BBCredit<br>Rx", "<html>BBCredit<br>Tx",
            null, "<html>Class 2<br>SeqDeliv", "<html>Class 2<br>RxDataSize", "<html>Class 3<br>SeqDeliv", "<html>Class 3<br>RxDataSize", "<html>Class F<br>X_ID",
            "<html>Class F<br>RxDataSize", "<html>Class F<br>ConSeq", "<html>Class F<br>EECredit", "<html>Class F<br>OpenSeq" };
      // These headers start at the index column. The null at position 5 leaves that column's
      // default header, and the "-" entries of vars4 have no slot in this list.
      form4.setColHeader(0, colHeaders);
      form4.setRefreshTable(true);

      // fcIf Trunk config
      String vars5[] = { "fcIfAdminTrunkMode", "fcIfOperTrunkMode", "fcIfAllowedVsanList2k", "fcIfActiveVsanUpList2k", "fcIfOperMode" };
      String prefix5[] = { "fcIf" };
      EditIfTrunkConfigForm form5 = new EditIfTrunkConfigForm(vars5);
      form5.setIndexTitle("Interface");
      ed.setAttr(form5, "Trunk Config", prefix5);

      String vars6[] = { "fcTrunkIfOperStatusCause" };
      EditTrunkFailureTable table6 = new EditTrunkFailureTable(vars6);
      String prefix6[] = { "fcTrunkIf" };
      ed.setAttr(table6, "Tr&unk Failures", prefix6, "fcipTrunkStatus");
      table6.setIndexTitle("Interface, VSAN Id");

      String vars7[] = { "cfcspMode", "cfcspReauthInterval", "cfcspReauthenticate", "cfcspIfAuthSucceeded", "cfcspIfAuthFailed", "cfcspIfAuthByPassed" };
      EditFiconRendererForm form7 = new EditFiconRendererForm(vars7);
      form7.setIndexTitle("Interface");
      String prefix7[] = { "vfcspIfAuth" };
      ed.setAttr(form7, "FC-SP", prefix7, "fcspInterface");

      return ed;
   }

   /*
    * Discard graph table
    */
   protected static class GraphDiscardTable extends GraphTotalTable {
      /**
       * rulerOff and maxPollsSec go to GraphTotalTable unchanged. Only the value mode and the
       * starting poll interval differ.
       */
      public GraphDiscardTable(String varsList[], int rulerOff, int maxPollsSec) {
         super(varsList, rulerOff, maxPollsSec);
         _showValue = 0;
         super.setPreSelectedPollInterval(60000); // 60,000msec, 1 minute
      }
   }

   /*
    * Error graph table
    */
   protected static class GraphErrorTable extends GraphFiconRendererTable {
      public GraphErrorTable(String varsList[]) {
         super(varsList);
         _showValue = 0;
         super.setPreSelectedPollInterval(60000); // 60,000msec, 1 minute
      }
   }

   /*
    * This sets up the Virtual Ethernet Interfaces dialog.
    */

   static DMDialog doVirtualEthernetInterfaces(JFrame owner, SnmpPeer peer, boolean allowInsert) {
      // One renderer is shared by the General and VLAN tabs, so both show interface indices the
      // same way.
      PortIndexRenderer pir = new PortIndexRenderer();
      DMDialog ed = new DMDialog(owner, peer);

      // Generic
      String vifVars[] = { "ifAlias", "cvifGroupIfIndex", "cvifBindingIfIndex", "ifAdminStatus", "ifOperStatus", "ifLastChange" };
      EditVSifTable vifTable = new EditVSifTable(vifVars, 28);
      vifTable.setShowCreateButton(allowInsert);
      String header[] = { "VIG Id", "<html>Bound Eth<br>Interface" };
      vifTable.setColHeader(2, header);
      String prefix[] = { "if" };
      // The column is set up and given a header but then removed from the General tab.
      vifTable.setRemoveMibVars(new String[] { "cvifGroupIfIndex" });
      ed.setAttr(vifTable, "General", prefix, "vEth");
      vifTable.setInsertFormClass(InsertVSif.class);

      String insertVars[] = { "cvifIndex", "cvifBindingIfIndex", "cvifType" };
      int rowStatusNode[] = MibNode.get("cvifRowStatus").getOid();
      vifTable._insertVars = insertVars;
      // This uses the same RowStatus values as the port dialog: 4 (createAndGo) to create a row
      // and 6 (destroy) to delete it.
      vifTable.setRowStatus(rowStatusNode, 4, 6);
      vifTable.setIndexRenderer(pir);
      vifTable.setIndexTitle("Interface");

      // VLAN mapping
      String vlanVars[] = { "vmVlanType", "vmVlan", "vmVlans", "vmVlans2k", "vmVlans3k", "vmVlans4k" };
      EditVLANBaseForm vlanForm = new EditVLANBaseForm(vlanVars, false, 2, 3);
      vlanForm.setIndexRenderer(pir);
      String prefixVLAN[] = { "vm" };

      // A null keeps the default header; only the third entry is renamed.
      String vlanColHeader[] = { null, null, "VLAN List" };
      vlanForm.setColHeaderAttr(1, vlanColHeader, null, (int[][]) null);

      ed.setAttr(vlanForm, "VLAN", prefixVLAN, "vm");

      return ed;
   }
}
