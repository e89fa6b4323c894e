package com.cisco.dcbu.sm.client.gui;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.renderers.CardIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.ErrorColorRenderer;
import com.cisco.dcbu.lib.mds.renderers.SnmpTimeTicksRenderer;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.PerspectiveIf;
import com.cisco.dcbu.lib.ui.PerspectiveManager;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.table.FileNameCellRenderer;
import com.cisco.dcbu.lib.ui.table.RightTableCellRenderer;
import com.cisco.dcbu.lib.ui.table.SeverityRenderer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.dialogs.SmEthInterfaceTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmEthPCTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmEventTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFabricTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmHostEnclosureTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmHostTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIslStatsTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIslTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmStorageEnclosureTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmSwitchTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVMTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVsanSwitchTableModel;
import com.cisco.dcbu.sm.client.event.EventLog;
import com.cisco.dcbu.sm.client.event.EventSeverityRenderer;
import com.cisco.dcbu.sm.client.gui.intface.InterfaceEndDeviceBaseTab;
import com.cisco.dcbu.sm.client.gui.intface.InterfaceIslBaseTab;
import com.cisco.dcbu.sm.client.gui.renderers.FcInterfaceFailureCauseRenderer;
import com.cisco.dcbu.sm.client.model.DataCenter;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.Lan;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.Color;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import com.cisco.dcbu.lib.mds.renderers.SanTapIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.sm.client.dialogs.InsertIlcFlow;
import com.cisco.dcbu.sm.client.dialogs.InsertSvcPort;
import com.cisco.dcbu.sm.client.dialogs.SmInsertSanTap;
import com.cisco.dcbu.sm.client.dialogs.SmInsertSsmProv;
import com.cisco.dcbu.sm.client.dialogs.SmInsertSsnProv;
import com.cisco.dcbu.sm.client.dialogs.SmIntelligentFeaturesSummaryTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmMultiIndexedTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmSanTapCtrlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmScsiFlowModel;
import com.cisco.dcbu.sm.client.dialogs.SmSsmProvTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmSsnProvTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.AsmProvFeatureIfIndexRendererMixSwitch;
import com.cisco.dcbu.sm.client.gui.renderers.AsmProvFeatureNodeIndexRendererMixSwitch;
import com.cisco.dcbu.sm.client.gui.renderers.ErrorNotOkPinkRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.FcFlowIndexRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch;
import com.cisco.dcbu.sm.client.gui.renderers.SvcNPortIndexMixSwitchRenderer;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.mds.renderers.VsanIdWWNIndexRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmInsertSanTapData;
import com.cisco.dcbu.sm.client.dialogs.SmInsertSanTapDataMSM;
import com.cisco.dcbu.sm.client.dialogs.SmInsertSmeInterface;
import com.cisco.dcbu.sm.client.dialogs.SmSanTapDataMSMTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmSanTapDataTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmSanTapTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmSmeInterfacesTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmSmeIntfInterfacesTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmSmeMembersTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVirtualInitTableModel;
import com.cisco.dcbu.sm.client.gui.intface.InterfaceLogTab;
import com.cisco.dcbu.sm.client.gui.intface.InterfacePhyTab;
import javax.swing.SwingConstants;
import com.cisco.dcbu.sm.client.dialogs.SmFcIfFlogITableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFcInterfaceTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFcLogicalTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFcOtherIfTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlbbTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPhysicalTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPortGeneralTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmRxBBCreditTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmTrunkVSanTableModel;
import com.cisco.dcbu.sm.client.dialogs.TrunkStatusTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFcIfMultiIndexedTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFcIfVsanPrependTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFcipIfTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFspfIfTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIscsiIfTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIscsiTcpTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPortGuardTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPortLicensingTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPortSfpDiagTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.DomainIfIndexMixSwitchRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.InterfaceFiconRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.PortGuardIndexRendererMixSwitch;
import com.cisco.dcbu.sm.client.gui.renderers.PortSfpDiagnosticRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.TrunkPortIndexMixSwitchRenderer;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.client.dialogs.SmEnfZoneAttributesModel;
import com.cisco.dcbu.sm.client.dialogs.SmEnfZoneTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIpFc;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIpInterface;
import com.cisco.dcbu.sm.client.dialogs.SmIpIfTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIpInterfaceTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIvrEnfZoneTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVTPVlanTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVlanTableModel;
import com.cisco.dcbu.sm.client.dialogs.UnzonedTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.ErrorNonEmptyYellowRenderer;
import com.cisco.dcbu.lib.ui.table.BrowseInfoCellRenderer;
import com.cisco.dcbu.lib.ui.table.IvrDomainFcidCellEditor;
import com.cisco.dcbu.sm.client.dialogs.SmCardAdvTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmCardTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIvrDomain;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIvrFcid;
import com.cisco.dcbu.sm.client.dialogs.SmIvrErrorTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIvrFcidAutoLrnTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPhysicalSummaryCachedTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPhysicalSummaryTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmSensorTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmUtilizationTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.ErrorNonOKNAYellowRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.SwitchFabricIdVsanPWWNRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.SwitchFabricIdVsanRenderer;
import com.cisco.dcbu.lib.mds.renderers.VsanIndexRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmHealthAnalysisTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertPortChannel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertVsan;
import com.cisco.dcbu.sm.client.dialogs.SmInsertVsanVsan;
import com.cisco.dcbu.sm.client.dialogs.SmInsertVsanWWN;
import com.cisco.dcbu.sm.client.dialogs.SmPortChannelProtocolTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPortChannelTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPowerSupplyTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVsanMemberTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVsanTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVsanTableModelVsan;
import com.cisco.dcbu.sm.client.dialogs.SmVsanTimerTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVsanWWNTableModelVsan;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.lib.jnm.FlowCounterRenderer;
import com.cisco.dcbu.lib.mds.renderers.AllowedDomainRenderer;
import com.cisco.dcbu.lib.mds.renderers.BackgroundRenderer;
import com.cisco.dcbu.lib.mds.renderers.CardIndexUnsignedRenderer;
import com.cisco.dcbu.lib.mds.renderers.DomainCacheIndexRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmDmIdsTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmDomainMgrCfgTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmEnhancedZoneTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFlowTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertFcIdPersistency;
import com.cisco.dcbu.sm.client.dialogs.SmInsertRouteFlow;
import com.cisco.dcbu.sm.client.dialogs.SmSmartZoningTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmTimersTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVsanIndexBasedTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmWwnMgrTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmZonePolicyTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.ActionResultRenderer;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.lib.mds.renderers.ServiceGrpRenderer;
import com.cisco.dcbu.lib.mds.renderers.StringIndexRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmDelayedLinkTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmEventFilterTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmEventTargetTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertDefaultFabricId;
import com.cisco.dcbu.sm.client.dialogs.SmInsertEventTarget;
import com.cisco.dcbu.sm.client.dialogs.SmInsertFabricId;
import com.cisco.dcbu.sm.client.dialogs.SmInsertServiceGroup;
import com.cisco.dcbu.sm.client.dialogs.SmInsertTopologyVsan;
import com.cisco.dcbu.sm.client.dialogs.SmIvrActionTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIvrEnabledTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIvrRdiVsansTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmOtherEventFilterTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmTargetSecurityTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmTopologyTableModel;
import com.cisco.dcbu.sm.client.dialogs.ZoneActStatusTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.SmZoningStatsIndexRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.SwitchFabricIdRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.SwitchWWNRenderer;
import com.cisco.dcbu.lib.mds.renderers.CallHomeEmailIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.SSHIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.StringWLegthIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.UsmUserIndexRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmCommonRoleExtTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmCommonUserTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmCommunityTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIfIpProfileTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertCommonRoleExt;
import com.cisco.dcbu.sm.client.dialogs.SmInsertCommonUser;
import com.cisco.dcbu.sm.client.dialogs.SmInsertCommunity;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIfIpProfile;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIpFilterProfile;
import com.cisco.dcbu.sm.client.dialogs.SmInsertSSHKey;
import com.cisco.dcbu.sm.client.dialogs.SmInsertUser;
import com.cisco.dcbu.sm.client.dialogs.SmIpFilterProfileTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIpFilterTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmUserTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.IpFilterIfIndexMixSwitchRenderer;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.renderers.AAAMapnameTypeRenderer;
import com.cisco.dcbu.lib.mds.renderers.AAAProtoIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.AAASvrIndexRenderer;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.sm.client.dialogs.SmAAAProtocolTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertESPInterface;
import com.cisco.dcbu.sm.client.dialogs.SmInsertFcspPassWord;
import com.cisco.dcbu.sm.client.dialogs.SmInsertSA;
import com.cisco.dcbu.sm.client.dialogs.SmSATableModel;
import com.cisco.dcbu.sm.client.gui.renderers.SmSwitchWWNIndexRenderer;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.renderers.AAAAppIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IpRouteV6IndexRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmAAAAppTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmAAAGroupsTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmAAAServerTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmCopyCfgErrorTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmCopyCfgTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertAAAServer;
import com.cisco.dcbu.sm.client.dialogs.SmInsertAAAServerGrp;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIPRoute;
import com.cisco.dcbu.sm.client.dialogs.SmInsertRadiusServer;
import com.cisco.dcbu.sm.client.dialogs.SmIpForwardingTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIpRouteTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmRadiusServerTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmRadiusTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.RaisedBorderRenderer;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import com.cisco.dcbu.lib.mds.renderers.FcipEntityIndexRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmFCIPProfileTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFCIPTunnelTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertFCIPProfiles;
import com.cisco.dcbu.sm.client.dialogs.SmInsertFCIPTunnels;
import com.cisco.dcbu.sm.client.dialogs.SmInsertVRRPIP;
import com.cisco.dcbu.sm.client.dialogs.SmInsertVRRPOper;
import com.cisco.dcbu.sm.client.dialogs.SmIpFcTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.VrrpIfIpV6IndexMixSwitchRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.VrrpOpIndexMixSwitchRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmFCIPTunnelAdvTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFCIPTunnelBaseTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFCIPTunnelFiconTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIscsiIsns;
import com.cisco.dcbu.sm.client.dialogs.SmIpAddressTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIscsiInitiatorTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIscsiSessionConnStatsTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIscsiTargetTableModel;
import com.cisco.dcbu.lib.mds.renderers.CallHomeAddrTypeAddrRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmCallhomeGeneralTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmCallhomeHttpProxyTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIPCloudGenTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertCallHomeEmail;
import com.cisco.dcbu.sm.client.dialogs.SmInsertSmtpServer;
import com.cisco.dcbu.sm.client.dialogs.SmIpAddressInTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmMultiIndexedEditTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmSpanSessionTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.IpCloudInterfaceIndexMixSwitchRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.SpanSourceIfIndexMixSwitchRenderer;
import com.cisco.dcbu.lib.mds.renderers.CallHomeUserCmdAlertGrpIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.PsmIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.SyslogMessageIndexRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmCallHomeProfileTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmCallhomeUserDefinedCmdTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertCallhomeDestProfile;
import com.cisco.dcbu.sm.client.dialogs.SmInsertCallhomeUserCmdAlertGrp;
import com.cisco.dcbu.sm.client.dialogs.SmInsertRmonAlarm;
import com.cisco.dcbu.sm.client.dialogs.SmInsertRmonAlarmHC;
import com.cisco.dcbu.sm.client.dialogs.SmInsertRmonEvent;
import com.cisco.dcbu.sm.client.dialogs.SmInsertSyslogServer;
import com.cisco.dcbu.sm.client.dialogs.SmPsmActionTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmRmonAlarmHCTableModel;
import com.cisco.dcbu.lib.mds.renderers.ShowLastIndexRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmInsertPsmFabricBind;
import com.cisco.dcbu.sm.client.dialogs.SmInsertPsmPortBind;
import com.cisco.dcbu.sm.client.dialogs.SmPsmDiffTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPsmFabricBindTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPsmPortBindTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPsmPortEnforceTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPsmPortViolationTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPsmTableModel;
import com.cisco.dcbu.lib.mds.renderers.portLicenseTypeIndexRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmClockDateTimeZoneModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertNtpPeer;
import com.cisco.dcbu.sm.client.dialogs.SmIvrFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmLicenseMgrUsageTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmLmFeatureTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmLmFileContentTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmLmPortLicenseTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmNpvFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmNtpTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmQosFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmSmeFeatureControlTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.GracePeriodStatusRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.SmLmFileNameRenderer;
import com.cisco.dcbu.lib.mds.renderers.CfsRegionRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmCFSControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFCoENPVFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlEVFPTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPortSecurityCFSControlTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.ProgressStatusWithFailButtonRenderer;
import com.cisco.dcbu.lib.mds.renderers.CfsAllRegionIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.CfsOwnerIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.CfsRegionIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.InetAddressTypeIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IntegerDotIntegerRenderer;
import com.cisco.dcbu.lib.mds.renderers.QosPolicy2VsanRenderer;
import com.cisco.dcbu.lib.mds.renderers.QosQueueIndexRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmCFSGlobalDistTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertCfsAllRegion;
import com.cisco.dcbu.sm.client.dialogs.SmInsertCfsRegion;
import com.cisco.dcbu.sm.client.dialogs.SmInsertQosMatchStatement;
import com.cisco.dcbu.sm.client.dialogs.SmInsertQosPolicy;
import com.cisco.dcbu.sm.client.dialogs.SmInsertQosPolicy2Class;
import com.cisco.dcbu.sm.client.dialogs.SmInsertQosPolicy2Vsan;
import com.cisco.dcbu.sm.client.dialogs.SmQosMatchStatementTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmQosPolicy2ClassTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmQosPolicy2VsanTableModel;
import com.cisco.dcbu.lib.mds.renderers.FICONVsanFileIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.FiconVsanPortFileIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IkeIdentityIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IkePolicyIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IkePresharedKeyIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IkeTunnelIndexRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmDnsClientTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFiconFileTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFiconPortCfgTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFiconPortFileDiffTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFiconPortFileTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmISLCellEditor;
import com.cisco.dcbu.sm.client.dialogs.SmIkeInitiatorTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIkePresharedKeyTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIkeTunnelTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertDnsClient;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIkeInitiatorVer;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIkePolicy;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIkePresharedKey;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIpsecXFormSet;
import com.cisco.dcbu.sm.client.dialogs.SmInsertPreferredPath;
import com.cisco.dcbu.sm.client.dialogs.SmIpsecGlobalTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIpsecXformSetTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPreferredPathTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.SmFiconVsanPortIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IpsecTunnelSaIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.StringWLengthIntegerIndexRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmDPVMDiffTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmDpvmActionsTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmDpvmActiveTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmDpvmTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertDpvm;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIpsecCryptoMap;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIpsecIf;
import com.cisco.dcbu.sm.client.dialogs.SmInsertPortTrack;
import com.cisco.dcbu.sm.client.dialogs.SmIpsecCryptoMapSummaryTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIpsecCryptoMapTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPortTrackTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.DoubleIfIndexMixSwitchRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.IpsecStringWLengthIfIndexMixSwitchRenderer;
import com.cisco.dcbu.lib.mds.MibVariableSet;
import com.cisco.dcbu.lib.mds.renderers.PurposeIssuerNameIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.StoreTypeIndexRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmCertificateMapTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmDeviceAliasErrorTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmDeviceAliasTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlSDVTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertCertificateMapApp;
import com.cisco.dcbu.sm.client.dialogs.SmInsertDeviceAlias;
import com.cisco.dcbu.sm.client.dialogs.SmInsertLdap;
import com.cisco.dcbu.sm.client.dialogs.SmInsertPkiTrustPoint;
import com.cisco.dcbu.sm.client.dialogs.SmInsertSingleStIdxWthLegth;
import com.cisco.dcbu.sm.client.dialogs.SmPkiTrustPointActionTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPkiTrustPointTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.RawWWNRenderer;
import com.cisco.dcbu.lib.mds.renderers.HexStringWwnNoLengthIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.VlanVsanMappingRenderer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.sm.client.datamig.DMMStatusTable;
import com.cisco.dcbu.sm.client.dialogs.SmFCoEConfigTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlFCoETableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureSetTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertNpvTrafficMap;
import com.cisco.dcbu.sm.client.dialogs.SmInsertSdv;
import com.cisco.dcbu.sm.client.dialogs.SmInsertSdvRealDevice;
import com.cisco.dcbu.sm.client.dialogs.SmInsertVlanVsanMapping;
import com.cisco.dcbu.sm.client.dialogs.SmNpLinkStatsTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmNpLinkTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmNpLoadBalanceTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmSdvRealDeviceTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVlanVsanMappingTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVsanCentricTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.FlexAttachVsanIfMixSwitchRenderer;
import com.cisco.dcbu.sm.client.se.SEStatusTable;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableCellRenderer;
import com.cisco.dcbu.lib.mds.MACAddressCellEditor;
import com.cisco.dcbu.sm.client.dialogs.SmEthPortChannelTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertVFC;
import com.cisco.dcbu.sm.client.dialogs.SmInsertVirtualInterface;
import com.cisco.dcbu.sm.client.dialogs.SmVFCEthInterfaceTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVFCifGeneralTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVSifIpIfTableModel;
import com.cisco.dcbu.sm.client.gui.intface.InterfaceBaseTab;
import com.cisco.dcbu.sm.client.gui.renderers.VfcEthPortIndexRenderer;
import javax.swing.JOptionPane;

public class SmCommand {

    protected static final int SWITCH_COL = 0;

    protected static final int INDEX_COL = 1;

    protected static HashMap _CellRenderers = new HashMap();

    /**
     * Returns one shared renderer per class, built on first request and reused by every table that
     * asks for it. The class needs a public no-argument constructor. On failure the error is
     * logged and null is returned, and nothing is cached, so the next call tries to build it
     * again.
     */
    protected static TableCellRenderer getRenderer(Class rendererClass) {
        TableCellRenderer renderer = (TableCellRenderer) _CellRenderers
                .get(rendererClass);
        if (renderer == null) {
            try {
                Constructor ctor = rendererClass.getConstructor(null);
                renderer = (TableCellRenderer) ctor.newInstance(null);

                _CellRenderers.put(rendererClass, renderer);
            } catch (Exception ex) {
                DefaultLogger._DefLogger.error(ex);
                return null;
            }
        }
        return renderer;
    }
    protected static void update(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, boolean isScalar) {
        updateView(dataView, title, mgmtDomain, filter, isScalar, true, null);
    }
    public static void updateTable(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, boolean isScalar) {
        updateView(dataView, title, mgmtDomain, filter, isScalar, false, null);
    }

    /**
     * Same as the shorter update, but with an explicit help tag. update passes true as
     * bIsViewTable, while updateTable passes false.
     */
    protected static void update(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, boolean isScalar, String helpTag) {
        updateView(dataView, title, mgmtDomain, filter, isScalar, true, helpTag);
    }
    public static void updateTable(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, boolean isScalar, String helpTag) {
        updateView(dataView, title, mgmtDomain, filter, isScalar, false, helpTag);
    }
    /**
     * Sets up the view, fetches rows and displays them. An empty filter array only redisplays what
     * is already loaded: it skips both the fetch and the perspective column check. A null filter
     * fetches by domain, and with no domain given it uses the domain currently selected in the
     * client.
     */
    public static void updateView(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, boolean isScalar, boolean bIsViewTable, String helpTag) {

        dataView.updateView(title, bIsViewTable);
        // Without an explicit help tag, the first prefix of the table model is used.
        dataView.setHelpTag(helpTag != null? helpTag : dataView._tableModel.get1stPrefix());

        if (filter != null) {
            if (filter.length == 0) {
                dataView.displayTable();
                return;
            } else {
                dataView.fetchTable(filter);
            }
        } else {
            if (mgmtDomain != null ) {
                dataView.fetchTable(mgmtDomain, isScalar);
            } else {
                dataView.fetchTable(ClientController.getInstance().getSelectedDomain(), isScalar);
            }
        }
        checkPerspectiveViewForExcludedColumns(dataView, title, dataView.getSelectedTabTitle());

        dataView.displayTable();
    }
    /**
     * Removes columns that the current perspective marks as not visible. The key is the last path
     * segment of the title plus the trimmed tab title, if there is one. For example, title
     * "SAN/Fabric A/Switches" on tab "Summary" checks "Switches/Summary/<header>". With no
     * perspective view, every column is kept.
     */
    public static void checkPerspectiveViewForExcludedColumns(DataView dataView, String title, String lastTabTitle){
        if(title==null) return;
        String key=null;
        PerspectiveIf view = PerspectiveManager.getInstance().getView();
        TableColumnModel cm=dataView._table.getColumnModel();
        int lastSlash=title.lastIndexOf("/");
        if(lastSlash == -1){
            key = title;
        }else
            key=title.substring(lastSlash+1);
        if(lastTabTitle != null)
            key+="/"+lastTabTitle.trim();
        int columnCount= dataView._table.getColumnCount();
        // Walks from the last column down so that removing one does not shift the indices still to
        // be visited.
        for(int i=columnCount-1; i>=0; i--){
            TableColumn tColumn=cm.getColumn(i);
            // Headers must be Strings. Multi-line HTML or newline headers are flattened first, so
            // "<html>Rx<br>Bytes</html>" is looked up as "Rx Bytes".
            String headerString=(String) tColumn.getHeaderValue();
            if(headerString.contains("<html")){
                headerString = headerString.replace("<html>", "");
                headerString = headerString.replace("<br>", " ");
                headerString = headerString.replace("</html>", "");
            }
            if(headerString.contains("\n")){
                headerString=headerString.replace("\n", " ");
            }
            if(view==null || view.isVisible("column",key+"/"+headerString.trim()) ) {
            } else {
                dataView._table.removeColumn(tColumn);
            }
        }
    }
    /**
     * True only if every switch in scope is found in the fabric and is an MDS. An empty filter
     * array counts as all MDS, and so does a domain with no peers. Null filter entries are
     * skipped.
     */
    public static boolean isSelectedAllMds(MgmtDomainIf mgmtDomain, SmFilter[] filter) {
        if (filter != null) {
            if (filter.length == 0) {
                return true;
            }
            for (int i = 0; i < filter.length; i++) {
                if (filter[i] == null) {
                    continue;
                }
                SnmpPeer peer = filter[i].getSnmpPeer();
                Switch sw = ClientController.getInstance()
                        .findFabricSwitchByIpAddress(peer.getAddress());
                if (sw == null || !sw.isMDS()) {
                    return false;
                }
            }
        } else {
            if (mgmtDomain == null) {
                // A null domain falls back to the domain selected in the client.
                mgmtDomain = ClientController.getInstance().getSelectedDomain();
            }
            SnmpPeer[] peers = mgmtDomain.getSnmpPeers();
            for (int i = 0; i < peers.length; i++) {
                Switch sw = ClientController.getInstance()
                        .findFabricSwitchByIpAddress(peers[i].getAddress());
                if (sw == null || !sw.isMDS()) {
                    return false;
                }
            }
        }
        return true;
    }

    public static void islStatistics(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {

        String vars[] = { "ifHighSpeed", "ifHCInOctets", "ifHCOutOctets",
                "cfmFcipLinkStatsRxIPCompRatio", "cfmFcipLinkStatsTxIPCompRatio" };
        String prefix[] = { "if" };

        dataView.buildTable(vars, prefix, 0, false, new SmIslStatsTableModel());

        update(dataView, title, mgmtDomain, filter, false, "islstats");
    }

    public static void iscsiModuleEnable(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {

        String vars[] = { "iscsiModuleEnableAdmin", "iscsiModuleEnableOper" };
        String prefix[] = { "iscsiModuleEnable" };
        dataView.buildTable(vars, prefix, 0, false);

        String headers[] = { "Module Id", "Status Admin", "Status Oper" };
        // Custom headers start at column 1, so column 0 keeps the header the model gives it.
        dataView._table.buildColHeaders(1, headers);
        // Switches of any N7K model type are marked unsupported for this table.
        dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());

        dataView.setRefreshChangedRow(true);
        dataView.tableStructureChanged();
        dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(CardIndexRenderer.class));
        updateTable(dataView, title, mgmtDomain, filter, false, "iscsiModuleEnable");
    }

    public static void islTab(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {

        // The filter passed in is ignored; ISL filters for the management domain are always used
        // instead.
        filter = SmIslTableModel.getMgmtDomainIslFilters();
        new InterfaceIslBaseTab( 3 ).refresh(dataView, title,
                mgmtDomain, filter, startSubMethod, new Integer( 3 ));
    }

    public static void ifsIslSummary(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {
        islReportGen(dataView, title, mgmtDomain, filter);
        updateTable(dataView, title, mgmtDomain, filter, false, "islgen");
    }

    public static void ifsIslSummaryTableOnly(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {
        islReportGen(dataView, title, mgmtDomain, filter);
        update(dataView, title, mgmtDomain, filter, false, "islgen");
    }

    public static void islReportGen(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter) {
        // With no domain, the ISL model is built with VSAN id 0.
        dataView.buildTable(null, null, 0, false, new SmIslTableModel(mgmtDomain == null ? 0
                : mgmtDomain.getVsanId()));

        dataView._table.getColumnModel().getColumn(6)
                .setCellRenderer(new FcInterfaceFailureCauseRenderer(new String[] { "ok" }));

        // LAN and VLAN domains do not show the column at model index 8.
        if (mgmtDomain != null && (mgmtDomain.isLAN() || mgmtDomain.isVlan())) {
            dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(8));
        }
    }
    public static void LANphysicalethInterfaceReport(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {
        dataView.buildTable(null, null, 0, false, new SmEthInterfaceTableModel());
        // Highlight error states in column 6
        ErrorColorRenderer renderer= new ErrorColorRenderer(new String[] {"up", "down", "testing"},Color.pink);
        // The renderer stays attached to the column object, so it still applies after the removals
        // below shift the view indices.
        dataView._table.getColumnModel().getColumn(6).setCellRenderer(renderer);
        // Hide the last column
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(dataView._table.getColumnCount()-1));
        // Hide column 2
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(2));
        update(dataView, title, mgmtDomain, filter, false, "EthIf");
    }
    public static void LANlogicalethInterfaceReport(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {
        dataView.buildTable(null, null, 0, false, new SmEthPCTableModel());
        // Highlight error states in column 6
        ErrorColorRenderer renderer= new ErrorColorRenderer(new String[] {"up", "down", "testing"}, Color.pink);
        dataView._table.getColumnModel().getColumn(6).setCellRenderer(renderer);
        // Hide the last column
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(dataView._table.getColumnCount()-1));
        update(dataView, title, mgmtDomain, filter, false, "EthPCIf");
    }
    public static void fabricTab(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {

        // Each entry pairs a tab label with a command method name. switchReportInTab,
        // ifsIslSummary and fabricReport are methods of this class, so renaming any of them means
        // updating these strings too.
        String[][] cat = new String[][] { { "Switches", "switchReportInTab" },
        { "ISLs", "ifsIslSummary" }, { "Host Ports", "hostReport" },
        { "Storage Ports", "storageReport" }, { "Summary", "fabricReport" } };
        new SmGenericTab(cat).refresh(dataView, title, mgmtDomain, filter, startSubMethod,
                userData);
    }

    public static void fabricReport(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {
        dataView.buildTable(null, null, 0, false, new SmFabricTableModel());
        // The incoming filter is not used; the summary is always fetched for the domain.
        updateTable(dataView, title, mgmtDomain, null, false, "summview");
    }

    /**
     * Renderers are set by index before any column is removed. The domain must not be null,
     * because isVlan is called on it whenever it is not a plain LAN.
     */
    public static void buildSwitchTable(DataView dataView, MgmtDomainIf mgmtDomain, boolean inTab) {
        dataView.buildTable(null, null, 0, !inTab,
                new SmSwitchTableModel(mgmtDomain));
        ChangedCellRenderer rightRenderer = new ChangedCellRenderer();
        rightRenderer.setHorizontalAlignment(JLabel.RIGHT);
        dataView._table.getColumnModel().getColumn(10).setCellRenderer(rightRenderer);
        dataView._table.getColumnModel().getColumn(11).setCellRenderer(rightRenderer);
        dataView._table.getColumnModel().getColumn(3).setCellRenderer(new SeverityRenderer("ok", "-"));
        SnmpTimeTicksRenderer sysUpTimeRenderder = new SnmpTimeTicksRenderer();
        sysUpTimeRenderder.setHorizontalAlignment(JLabel.RIGHT);
        dataView._table.getColumnModel().getColumn(9).setCellRenderer(sysUpTimeRenderder);

        // Plain LAN domains (but not data centers) and VLANs drop column 10. The renderer set on
        // it above goes with it.
        if ((mgmtDomain instanceof Lan && !(mgmtDomain instanceof DataCenter)) || (mgmtDomain.isVlan())){
            dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(10));
        }
    }
    public static void buildEventsTable(DataView dataView, MgmtDomainIf mgmtDomain, boolean inTab) {
        dataView.buildTable(null, null, 0, !inTab,
                new SmEventTableModel(mgmtDomain));
        // Assumes the table has at least as many columns as EventLog._colWidth has entries.
        for (int i = 0; i < EventLog._colWidth.length; i++) {
            dataView._table.getColumnModel().getColumn(i).setPreferredWidth(EventLog._colWidth[i]);
            dataView._table.getColumnModel().getColumn(i).setMinWidth(EventLog._colWidth[i]);
       }
        dataView._table.setDefaultRenderer(Object.class, new BorderCellRenderer());
        dataView._table.getColumnModel().getColumn(EventLog.SEVERITY).setCellRenderer(new EventSeverityRenderer());
        ChangedCellRenderer renderer = new ChangedCellRenderer();
        renderer.setEnableToolTip(true);
        renderer.setWrapToolTip(true);
        dataView._table.getColumnModel().getColumn(EventLog.DESC).setCellRenderer(renderer);

        // The fabric column is kept only for SAN and data center domains.
        if(!(mgmtDomain.isSan() || mgmtDomain.isDataCenter())){
            dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(EventLog.FABRIC));
        }
     }

    public static void buildVsanSwitchTable(DataView dataView, boolean inTab) {
        dataView.buildTable(null, null, 0, !inTab,
                new SmVsanSwitchTableModel());
        dataView._table.getColumnModel().getColumn(4).setCellRenderer(new SeverityRenderer("ok", "-"));
    }

    public static void eventsTableOnly(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {
        buildEventsTable(dataView, mgmtDomain, false);
        update(dataView, title, mgmtDomain, null, true, "sys");
    }

    public static void switchReportTableOnly(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {
        buildSwitchTable(dataView, mgmtDomain, false);
        update(dataView, title, mgmtDomain, null, true, "sys");
    }
    public static void switchReportTableOnlyLan(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {
        buildSwitchTable(dataView, mgmtDomain, false);
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(10));
        update(dataView, title, mgmtDomain, null, true, "sys");
    }

    public static void switchReportInTab(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {
        switchReport(dataView, title, mgmtDomain, filter, startSubMethod, userData, true);
    }

    public static void switchReport(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData, boolean inTab) {
        // VSAN and zone domains use the VSAN switch table; every other domain uses the full switch
        // table.
        if (mgmtDomain.isVsan() || mgmtDomain.isZone()) {
            buildVsanSwitchTable(dataView, inTab);
        } else {
            buildSwitchTable(dataView, mgmtDomain, inTab);
        }
        // Inside a tab the table is refreshed without a scalar fetch. As a standalone view, it
        // gets a full view update with a scalar fetch.
        if (inTab) {
            updateTable(dataView, title, mgmtDomain, null, false, "sys");
        } else {
            update(dataView, title, mgmtDomain, null, true, "sys");
        }
    }

    protected static final String VSANID_STR = "VSAN Id";

    protected static final String INTERFACE_STR = "Interface";

    public static void storageEnclosureReport(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {

        SmStorageEnclosureTableModel tm;
        if (userData != null) {
            // When userData is not null, it must be an ArrayList; it is handed to the model.
            dataView.buildTable(null, null, 0, false,
                    tm = new SmStorageEnclosureTableModel(mgmtDomain,
                            (ArrayList) userData));

        } else {
            dataView.buildTable(null, null, 0, false, tm = new SmStorageEnclosureTableModel(
                    mgmtDomain));

        }
        dataView._table.getColumnModel().getColumn(3).setCellRenderer(getRenderer(FileNameCellRenderer.class));
        // Removing the listener before adding it keeps the same table from collecting duplicate
        // listeners when this report is rebuilt.
        dataView._table.removeMouseListener(tm.getMouseListener());
        dataView._table.addMouseListener(tm.getMouseListener());
        dataView._tableModel._rowStatus = new int[] { 0 };
        dataView.displayButton(3, false);
        dataView.enableButton(3, false);
        dataView.displayButton(4, true);
        dataView.enableButton(4, false);
        dataView._tableModel.setCheckForEmptyColumns(true);
        JComboBox combo = new JComboBox(Enclosure.getAllowedDeviceTypes());
        combo.setEditable(true);
        // Model column 4 is mapped to its view position so the device type editor lands on the
        // right column.
        dataView._table.getColumnModel().getColumn(dataView._table.convertColumnIndexToView(4)).setCellEditor(
                new DefaultCellEditor(combo));
        // Columns are removed from the highest index down, so each index still refers to the
        // intended column when it is removed.
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(15));
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(12));
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(11));
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(10));
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(9));
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(8));
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(7));

        updateTable(dataView, title, mgmtDomain, null, false);
        // Set after updateTable, which would otherwise leave the model's first prefix as the help
        // tag.
        dataView.setHelpTag("enclosuresummary");
    }

    public static void hostEnclosureReport(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {

        SmHostEnclosureTableModel tm;
        if (userData != null) {
            dataView.buildTable(null, null, 0, false, tm = new SmHostEnclosureTableModel(mgmtDomain,
                    (ArrayList) userData));

        } else {
            dataView.buildTable(null, null, 0, false, tm = new SmHostEnclosureTableModel(
                    mgmtDomain));

        }
        dataView._table.getColumnModel().getColumn(3).setCellRenderer(getRenderer(FileNameCellRenderer.class));
        dataView._table.getColumnModel().getColumn(6).setCellRenderer(getRenderer(RightTableCellRenderer.class));
        dataView._table.getColumnModel().getColumn(7).setCellRenderer(getRenderer(RightTableCellRenderer.class));
        dataView._table.getColumnModel().getColumn(10).setCellRenderer(getRenderer(RightTableCellRenderer.class));
        dataView._table.getColumnModel().getColumn(11).setCellRenderer(getRenderer(RightTableCellRenderer.class));
        dataView._table.removeMouseListener(tm.getMouseListener());
        dataView._table.addMouseListener(tm.getMouseListener());
        dataView._tableModel._rowStatus = new int[] { 0 };
        dataView.displayButton(3, false);
        dataView.enableButton(3, false);
        dataView.displayButton(4, true);
        dataView.enableButton(4, false);
        JComboBox combo = new JComboBox(Enclosure.getAllowedDeviceTypes());
        combo.setEditable(true);
        dataView._table.getColumnModel().getColumn(dataView._table.convertColumnIndexToView(4)).setCellEditor(
                new DefaultCellEditor(combo));
        // Removed from the highest index down so earlier removals do not shift later ones. Columns
        // 3 and 2 go last, after their renderer was already set on column 3.
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(19));
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(18));
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(17));
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(16));
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(15));
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(3));
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(2));
        updateTable(dataView, title, mgmtDomain, null, false);
        // Overrides the prefix-based help tag that updateTable set.
        dataView.setHelpTag("enclosuresummary");
    }

    public static void vminfo(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {
        if (userData != null) {
            SmVMTableModel tm;
            dataView.buildTable(null, null, 0, false, tm = new SmVMTableModel(mgmtDomain,
                    (ArrayList) userData));

        } else {
            SmVMTableModel tm;
            dataView.buildTable(null, null, 0, false, tm = new SmVMTableModel(mgmtDomain));

        }
        dataView._table.getColumnModel().getColumn(3).setCellRenderer(getRenderer(RightTableCellRenderer.class));
        dataView._table.getColumnModel().getColumn(4).setCellRenderer(getRenderer(RightTableCellRenderer.class));
        updateTable(dataView, title, mgmtDomain, null, false, "vmsummary");
    }

    public static void endDeviceTab(DataView dataView, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, String startSubMethod, Object userData) {

        DefaultLogger._DefLogger.debug("EndDevice table preprocess BEGIN--"+new Date());
        // The incoming filter is replaced by the end-device interface filters obtained with -1.
        filter = SmHostTableModel.getEndDeviceInterfaces(-1);
        new InterfaceEndDeviceBaseTab( 6 ).refresh(dataView, title, mgmtDomain, filter, startSubMethod,
                new Integer( 6 ));
    }


    // //////////////// Hosts /////////////////

    public static void ifsEndDeviceSummary(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // With no domain, or no end ports, endPorts stays null and the model is built from null.
        EndPort[] eps = mgmtDomain != null ? mgmtDomain.getEndPorts() : null;
        HashMap<PKIf, PKIf> map = new HashMap();
        ArrayList<EndPort> endPorts = null;
        if (eps != null) {
            endPorts = new ArrayList(eps.length);

            // filter out multiple paths
            for (int i = 0; i < eps.length; i++) {
                // Keeps only the first end port seen for each PK, so an end device reached over
                // several paths is listed once. For PKs A, B, A the list is A, B.
                if (map.get(eps[i].getPK()) == null) {
                    endPorts.add(eps[i]);
                }
                map.put(eps[i].getPK(), eps[i].getPK());
            }
        }

        DefaultLogger._DefLogger.debug("EndDevice table preprocess END--" + new Date());
        map.clear();

        SmHostTableModel tm;
        f.buildTable(null, null, 0, false, tm = new SmHostTableModel(endPorts));

        f._table.getColumnModel().getColumn(7).setCellRenderer(new SeverityRenderer("ok", "-"));

        f._tableModel.setCheckForEmptyColumns(true);

        updateTable(f, title, mgmtDomain, null, false, "hostsummary");
    }

    public static void endDeviceReportGen(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData, int type) {
        // userData, if present, must be an ArrayList of end ports. The type argument is used only
        // when userData is null.
        if (userData != null) {
            SmHostTableModel tm;
            f.buildTable(null, null, 0, false, tm = new SmHostTableModel(
                    (ArrayList) userData));
        } else {
            SmHostTableModel tm;
            f.buildTable(null, null, 0, false, tm = new SmHostTableModel(mgmtDomain,
                    type));
        }
        if (filter != null) {
            // When a filter is given, column 0 is taken out of the view only; JTable.removeColumn
            // leaves the model's data as it is.
            f._table.removeColumn(f._table.getColumnModel().getColumn(0));
        }
    }

    public static void endPortTab(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // userData must be a non-null ArrayList of EndPort, since size() and the EndPort cast run
        // on it directly.
        ArrayList endPorts = (ArrayList) userData;

        boolean isFdmi = false;
        boolean isStorage = false;
        int tabCount = 2;
        if (mgmtDomain == null) {
            // With no domain passed in, the domain selected in the client controller is used and
            // stored on the view.
            mgmtDomain = ClientController.getInstance().getSelectedDomain();
        }
        f._mgmtDomain = mgmtDomain;
        for (int i = 0; i < endPorts.size(); i++) {
            EndPort ep = (EndPort) endPorts.get(i);
            if (!isStorage) {
                if (ep.isTarget()) {
                    isStorage = true;
                }
                if (isStorage && isFdmi) {
                    break;
                }
            }
            String[][] cat = { { "NxPorts", "endPortReport" }, { "Enclosures", "hostEnclosureReport" },
                    { "Virtual Machines", "vminfo" } };
            tabCount = 0;
            SmGenericTab t = new SmGenericTab(cat);
            t.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
        }
    }

    public static void endPortReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {

        // Type -1 is used for this end port report; hostReport passes 0.
        endDeviceReportGen(f, title, mgmtDomain, filter, startSubMethod, userData, -1);

        f._tableModel.setCheckForEmptyColumns(true);
        updateTable(f, title, mgmtDomain, null, false, "hostsummary");
    }

    // ////////////// Services /////////////////////////

    public static void svcTab(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[][] cat = { { "Interfaces", "svcIf" }, { "N Ports", "svcPorts" }, { "Sessions", "svcSessions" } };
        SmGenericTab t = new SmGenericTab(cat);
        t.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void svcIf(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "ifAlias", "ifAdminStatus", "ifOperStatus", "ifHighSpeed", "ifLastChange" };
        f.buildTable(vars, new String[] { "if" }, 201326591, false);
        f._tableModel._stopIndex = 0xE000000;// services
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f.setRefreshChangedRow(true);
        // Column 1 holds the row index; its header is renamed here and its renderer is set below.
        f._tableModel.setHeader(1, "Interface");
        f.tableStructureChanged();

        f._tableModel.setIndexTranslationNeedSwitch(true);
        // set the index to include the interface
        f._table.getColumnModel().getColumn(1).setCellRenderer(
                getRenderer(PortIndexRendererMixSwitch.class));

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void svcPorts(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {

        String[] vars = { "csiNportPwwn", "csiNportFcid", "csiNportState", "csiNportDownReason", };
        f.buildTable(vars, new String[] { "csiNport" }, 0, false, new SmMultiIndexedTableModel());
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        // Column 1 shows the three-part row index (interface, type, VSAN). This matches the order
        // of the index variables given to setRowStatus.
        f._table.buildColHeaders(1, new String[] { "Interface, Type, VSAN Id", "Port WWN" });

        f.tableStructureChanged();

        // In SNMP RowStatus, 4 is createAndGo and 6 is destroy. The index variable names must stay
        // in the same order as the table's index parts.
        f.setRowStatus(MibNode.get("csiNportRowStatus").getOid(),
                4, 6, new String[] {
                        "csiNportIfIndex", "csiNportType", "csiNportVsanId", });
        f._tableModel.setInsertFormClass(InsertSvcPort.class);

        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(SvcNPortIndexMixSwitchRenderer.class));

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void svcSessions(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {

        String[] vars = { "csiSessionNportPwwn", "csiSessionPeerPwwn", "csiSessionPeerNwwn", "csiSessionPeerFcid", };
        f.buildTable(vars, new String[] { "csiSessionPeer" }, 0, false, new SmMultiIndexedTableModel());
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f._table.buildColHeaders(1, new String[] { "Interface, Type, VSAN Id", "Port WWN", "Peer Port WWN",
                "Peer Node WWN", "Peer FCID" });

        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(SvcNPortIndexMixSwitchRenderer.class));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    // ////////////// Hosts /////////////////

    public static void hostTab(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // Same three tabs as endPortTab, except the NxPorts tab runs hostReport.
        String[][] cat = { { "NxPorts", "hostReport" }, { "Enclosures", "hostEnclosureReport" },
                { "Virtual Machines", "vminfo" } };
        SmGenericTab t = new SmGenericTab(cat);
        t.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void hostReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {

        // Type 0 is used for this host report; endPortReport passes -1.
        endDeviceReportGen(f, title, mgmtDomain, filter, startSubMethod, userData, 0);

        f._tableModel.setCheckForEmptyColumns(true);
        updateTable(f, title, mgmtDomain, null, false, "hostsummary");
    }

    public static void ilcTab(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[][] cat = { { "Summary", "ilcSummary" }, { "FCWA", "ilcFlowControl" }, { "SSM", "ssmProv" },
                { "SSM Globals", "ssmGlobals" }, { "MSM", "ssnProv" }, { "SANTap CVT", "ilcSanTapControl" },
                { "SANTap DVT SSM", "ilcSanTapData" }, { "SANTap DVT MSM", "ilcSanTapDataMSM" },
                { "Virtual Initiator", "ilcVIs" }, { "DMM Rate", "ilcDMM" }, { "DPP VI", "dppVI" },
                { "FCWA Config Status", "ilcFlowCfgStatus" } };
        SmGenericTab t = new SmGenericTab(cat);
        t.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void ilcSummary(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {

        f.buildTable(null, null, 0, false, new SmIntelligentFeaturesSummaryTableModel());
        updateTable(f, title, mgmtDomain, filter, false, "ilcSummary");
    }

    public static void ssmProv(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "ssmProvFeatureIfRowStatus", "ssmProvFeatureIfPartnerImageURI", };
        // The insert form asks for the three index parts plus the image URI, while the table
        // itself shows only the row status and the URI.
        String[] vInsert = { "ssmProvFeatureIfStartPort", "ssmProvFeatureIfEndPort", "ssmProvFeatureIfFeatureName",
                "ssmProvFeatureIfPartnerImageURI", };

        SmSsmProvTableModel model = new SmSsmProvTableModel();
        model.setInsertFormVars(vInsert);
        f.buildTable(vars, new String[] { "ssmProvFeatureIf", }, 0, false, model);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(2)");
        f.setValidateVbl(true);

        // A single header covers the combined StartPort, EndPort, Feature index in column 1.
        String[] headers = { "StartPort, EndPort, Feature" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();

        int[] rowStatus = MibNode.get("ssmProvFeatureIfRowStatus").getOid();
        String[] vi = { "ssmProvFeatureIfStartPort", "ssmProvFeatureIfEndPort", "ssmProvFeatureIfFeatureName" };
        // Index order is start port, end port, feature name, the same as in the column 1 header.
        f.setRowStatus(rowStatus, 4, 6, vi);
        f._tableModel.setInsertFormClass(SmInsertSsmProv.class);

        f._tableModel.setIndexTranslationNeedSwitch(true);
        f._table.getColumnModel().getColumn(1).setCellRenderer(
                getRenderer(AsmProvFeatureIfIndexRendererMixSwitch.class));
        // Hides the column second from the end of the view, counted after tableStructureChanged.
        // The model keeps the column.
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 2));
        updateTable(f, title, mgmtDomain, filter, false, "ssmProvFeatureIf");

    }

    public static void ssmGlobals(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "ssmUpgradeDelay", };
        String[] prefix = { "ssm" };

        f.buildTable(vars, prefix, 0, true);
        String[] headers = { "Upgrade delay (sec)" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.4(0)");
        f.setValidateVbl(true);

        updateTable(f, title, mgmtDomain, filter, true);
    }

    public static void ssnProv(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "ssmSsnProvFeaturePartnerImageURI", };

        SmSsnProvTableModel model = new SmSsnProvTableModel();

        f.buildTable(vars, new String[] { "ssmSsnProvFeature" }, 0, false, model);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.4(0)");

        // Column 1 shows the four-part index. Module is the entPhysicalIndex part of the
        // row-status index below.
        String[] headers = { "Module, StartNode, EndNode, Feature" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();

        int[] rowStatus = MibNode.get("ssmSsnProvFeatureRowStatus").getOid();
        String[] vi = { "entPhysicalIndex", "ssmSsnProvFeatureStartNode", "ssmSsnProvFeatureEndNode",
                "ssmSsnProvFeatureName" };
        f.setRowStatus(rowStatus, 4, 6, vi);
        f._tableModel.setInsertFormClass(SmInsertSsnProv.class);

        f._tableModel.setIndexTranslationNeedSwitch(true);
        f._table.getColumnModel().getColumn(1).setCellRenderer(
                getRenderer(AsmProvFeatureNodeIndexRendererMixSwitch.class));
        // Hides the last column of the view, counted after tableStructureChanged. The model keeps
        // the column.
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
        updateTable(f, title, mgmtDomain, filter, false, "ssmSsnProvFeature");

    }

    public static void ilcFlowControl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "ciscoScsiFlowIntrWwn", "ciscoScsiFlowIntrVsan", "ciscoScsiFlowTargetWwn",
                "ciscoScsiFlowTargetVsan", "ciscoScsiFlowWriteAcc", "ciscoScsiFlowBufCount",
                "ciscoScsiFlowStatsEnabled", "ciscoScsiFlowClearStats", "ciscoScsiFlowIntrVrfStatus",
                "ciscoScsiFlowIntrLCStatus", "ciscoScsiFlowTgtVrfStatus", "ciscoScsiFlowTgtLCStatus", };

        f.buildTable(vars, new String[] { "ciscoScsiFlowIntr", "ciscoScsiFlowTarget", "ciscoScsiFlow" }, 0, false,
                new SmScsiFlowModel());
        // This is a strict greater-than check, so 2.0(1) itself is not supported. The other views
        // here use greater-than-or-equal.
        f._tableModel.setSwVersionSupportedGreaterThan("2.0(1)");
        // All N5K, N6K and UCS switch model types are marked as unsupported for this view.
        f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
        int[] rowStatus = MibNode.get("ciscoScsiFlowRowStatus").getOid();

        // A null index list is passed here, unlike the other row-status views.
        f.setRowStatus(rowStatus, 4, 6, null);
        f._tableModel.setInsertFormClass(InsertIlcFlow.class);
        f._tableModel.setRefreshChangedRow(true);

        // Headers start at column 1, so headers[i] lands on column i + 1. Flow Id is column 1,
        // Init Module is column 11 and Target Module is column 13. The two null entries fall on
        // columns 6 and 7.
        String[] headers = { "Flow Id", "Init WWN", "Init VSAN", "Target WWN", "TargetVSAN", null, null, "<html>Stats<br>Enable",
                "<html>Stats<br>Clear", "<html>Init<br>Verification", "<html>Init<br>Module", "<html>Target<br>Verification",
                "<html>Target<br>Module" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        // Columns 11 and 13 are the Init Module and Target Module status columns. Each gets an
        // ErrorNotOkPinkRenderer built with "success".
        f._table.getColumnModel().getColumn(11).setCellRenderer(new ErrorNotOkPinkRenderer(
                new String[] { "success" }));
        f._table.getColumnModel().getColumn(13).setCellRenderer(new ErrorNotOkPinkRenderer(
                new String[] { "success" }));

        updateTable(f, title, mgmtDomain, filter, false, "ciscoScsiFlowIntr");
    }

    public static void ilcFlowCfgStatus(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "ciscoScsiFlowWrAccCfgStatus", "ciscoScsiFlowWrAccIntrCfgStatus",
                "ciscoScsiFlowWrAccTgtCfgStatus", };

        f.buildTable(vars, new String[] { "ciscoScsiFlow" }, 0, false);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(1)");

        // Column 1 is the initiator/target index. Columns 2 to 4 are Overall, Initiator and
        // Target, and the loop of renderers below follows that order.
        String[] headers = { "Initiator, Target", "Overall", "Initiator", "Target" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();

        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(FcFlowIndexRenderer.class));
        // A wide minimum keeps the combined initiator/target index readable.
        f._table.getColumnModel().getColumn(1).setMinWidth(390);

        f._table.getColumnModel().getColumn(2).setCellRenderer(new ErrorNotOkPinkRenderer(
                new String[] { "success" }));
        f._table.getColumnModel().getColumn(3).setCellRenderer(new ErrorNotOkPinkRenderer(
                new String[] { "success" }));
        f._table.getColumnModel().getColumn(4).setCellRenderer(new ErrorNotOkPinkRenderer(
                new String[] { "success" }));

        updateTable(f, title, mgmtDomain, filter, false, "ciscoScsiFlow");

    }

    public static void ilcSanTapControl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {

        String[] vars = { "cstCVTNodeWwn", "cstCVTPortWwn", "cstCVTName", };

        f.buildTable(vars, new String[] { "cstCVT" }, 0, false, new SmSanTapCtrlTableModel());
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.1(0)");
        f.setValidateVbl(true);

        // Column 1 is the module/VSAN index. The index variables given to setRowStatus are in the
        // same order.
        String[] headers = { "Module, VSAN Id", "Node WWN", "Port WWN" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        int[] rowStatus = MibNode.get("cstServiceConfigRowStatus").getOid();

        String[] vi = { "cstModuleId", "vsanIndex" };
        f.setRowStatus(rowStatus, 4, 6, vi);
        f._tableModel.setInsertFormClass(SmInsertSanTap.class);

        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(SanTapIndexRenderer.class));

        updateTable(f, title, mgmtDomain, filter, false, "cstCVT");
    }

    public static void ilcSanTapData(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // true selects the SSM variant of the data view table; ilcSanTapDataMSM passes false.
        ilcSanTapDataGen(f, title, mgmtDomain, filter, startSubMethod, userData, true);// SSM
    }

    public static void ilcSanTapDataMSM(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        ilcSanTapDataGen(f, title, mgmtDomain, filter, startSubMethod, userData, false);// MSM
    }

  //************************************************
  //**    ILC
  //************************************************
    public static void ilcSanTapDataGen(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData, boolean isSSM) {
        // Value columns, in display order. The headers below label the index column first and then
        // one header per entry here, so the header array has one more entry than this one (7 = 6 +
        // 1).
        String[] vars = new String[]{
                "cstDVTPort",
                "cstDVTTargetVsan",
                "cstDVTName",
                "cstDVTLunSizeHandling",
                "cstDVTIOTimeout",
                "cstDVTTgtIOTimeout"
        };
        
        // Insert-form fields. They are the two index parts (vsanIndex, cstDVTPortWwn) plus every
        // entry of vars.
        String[] vInsert = new String[]{
                "cstDVTPort",
                "vsanIndex",
                "cstDVTPortWwn",
                "cstDVTTargetVsan",
                "cstDVTName",
                "cstDVTLunSizeHandling",
                "cstDVTIOTimeout",
                "cstDVTTgtIOTimeout"
        };
        
        SmSanTapTableModel model;
        // The model type and the insert form class set further down both depend on isSSM. Change
        // them together.
        model = isSSM ? new SmSanTapDataTableModel(true) : new SmSanTapDataMSMTableModel(false);
        model.setInsertFormVars(vInsert);
        
        f.buildTable(vars, new String[] { "cstDVT" }, 0, false, model);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
        f.setValidateVbl(true);
        
        // Headers start at column 1, the index column, which is why the first header names the
        // index parts.
        String[] headers = {"VSAN Id, Port WWN",  "Interface", "<html>Target<br>VSAN Id", "Name", "<html>LUNSize<br>Handling", "<html>IO<br>Timeout (sec)", "<html>Target IO<br>Timeout (sec)"};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        
        int[] rowStatus = MibNode.get("cstDVTRowStatus").getOid();
        //    parentIndex of the table
        String[] vi = new String[] {"vsanIndex", "cstDVTPortWwn"};
        f.setRowStatus(rowStatus, 4, 6, vi);
        f._tableModel.setInsertFormClass(isSSM ? SmInsertSanTapData.class : SmInsertSanTapDataMSM.class);
        // Column 1 is the index column. Its renderer matches the "VSAN Id, Port WWN" header.
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(VsanIdWWNIndexRenderer.class));
        
        // Index counted from the end. The six value columns come last, so count-5 is the fifth
        // from the end: the "Target VSAN Id" column. Only the view column is removed. This must
        // run after the renderer is set on column 1, and any later getColumn(i) sees the shifted
        // positions.
        if (!isSSM)
            f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-5));
        
        updateTable(f, title, mgmtDomain, filter, false, "cstDVT");
    }

    public static void ilcVIs(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        // No vars or prefixes are passed. The columns come from SmVirtualInitTableModel.
        f.buildTable(null, null, 0, false, new SmVirtualInitTableModel());
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.1(0)"); 
        updateTable(f, title, mgmtDomain, filter, false, "ilcvls");
    }

    public static void ilcDMM(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[] vars = new String[] {
            "cDmmRateFast", 
            "cDmmRateMedium",	         
            "cDmmRateSlow"
        };
        f.buildTable(vars, new String[] { "cDmmRate" }, 0, false);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.2(0)");
                
        // One index header plus one header per rate var (4 = 1 + 3).
        String[] headers = {"Module",  "Fast(MBps)", "Medium(MBps)", "Slow(MBps)"};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(CardIndexRenderer.class)); 
        updateTable(f, title, mgmtDomain, filter, false, "cdmmrate");
                
    }

    public static void dppVI(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[] vars = new String[] {
            "cDmmDppVIPwwn", 
            "cDmmDppVINwwn",	         
            "cDmmDppVIOutstandingJobs"
        };
        f.buildTable(vars, new String[] { "cDmmDppVI" }, 0, false);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.4(0)");
                
        String[] headers = {"Card, DPP Id",  "pWWN", "nWWN", "Outstanding Jobs"};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        // Column 1 uses the card renderer even though its header also names a DPP id.
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(CardIndexRenderer.class)); 
        updateTable(f, title, mgmtDomain, filter, false, "cDmmDppVI");
                
    }

    public static void ilcStatsTab(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        // Each pair is a tab label and the name of a method of this class with the shared
        // parameter list. A trailing comma in the initializer is legal Java.
        String[][] cat = {
                {"Status", "ilcFlowStatsCfgStatus"},
                {"I/O Traffic", "ilcFlowIOStats"},
                {"I/O Traffic Details", "ilcFlowIODetails"},
                {"SCSI Commands", "ilcFlowSCSIStats"},
                {"SCSI Errors", "ilcFlowSCSIErrors"},
                {"SCSI Sense Errors", "ilcFlowSCSISenseStats"},
        };
        
        new SmGenericTab(cat).refresh(f,title,mgmtDomain,filter,startSubMethod,userData);
    }

    public static void ilcFlowStatsCfgStatus(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[] vars = new String[] { 
                "ciscoScsiFlowStatsCfgStatus", 
                "ciscoScsiFlowStatsIntrCfgStatus",	         
                "ciscoScsiFlowStatsTgtCfgStatus"
        };
        f.buildTable(vars, new String[] { "ciscoScsiFlow" }, 0, false);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(1)"); 

        // Index header plus one header for each of the three status vars.
        String[] headers = {"Initiator, Target", "Overall" ,  "Initiator", "Target"};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(FcFlowIndexRenderer.class)); 
        f._table.getColumnModel().getColumn(1).setMinWidth(390);

        // Columns 2 to 4 are the three status vars. Each gets its own renderer instance,
        // constructed with "success".
        f._table.getColumnModel().getColumn(2).setCellRenderer(new ErrorNotOkPinkRenderer(new String[] {"success"}));
        f._table.getColumnModel().getColumn(3).setCellRenderer(new ErrorNotOkPinkRenderer(new String[] {"success"}));
        f._table.getColumnModel().getColumn(4).setCellRenderer(new ErrorNotOkPinkRenderer(new String[] {"success"}));
        updateTable(f, title, mgmtDomain, filter, false, "ciscoScsiFlowStats");
    }

    public static void ilcFlowIOStats(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[] vars = new String[] { 
            "ciscoScsiFlowRdIos", 
            "ciscoScsiFlowWrIos",	         
            "ciscoScsiFlowRdBlocks",
            "ciscoScsiFlowWrBlocks",	        
            "ciscoScsiFlowRxFc2Octets", 
            "ciscoScsiFlowTxFc2Octets",	         
            "ciscoScsiFlowRxFc2Frames",
            "ciscoScsiFlowTxFc2Frames"
        };
        f.buildTable(vars, new String[] { "ciscoScsiFlow" }, 0, false);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(2)"); 

        // One index header plus eight value headers, in the same order as vars.
        String[] headers = {"Initiator, Target, LUN", "<html>IOs<br>Read", "<html>IOs<br>Write" ,  "<html>Blocks<br>Read", "<html>Blocks<br>Write", "<html>Bytes<br>Rx", "<html>Bytes<br>Tx" , "<html>Frames<br>Rx", "<html>Frames<br>Tx"};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(FcFlowIndexRenderer.class)); 
        f._table.getColumnModel().getColumn(1).setMinWidth(480);

        TableCellRenderer tcr = getRenderer(DefaultSnmpNumberRenderer.class);
        // Columns 2 through 9 are exactly the eight vars. Adding or removing a var means moving
        // the upper bound.
        for (int i=2;i<=9;i++)
            f._table.getColumnModel().getColumn(i).setCellRenderer(tcr);
        updateTable(f, title, mgmtDomain, filter, false, "ciscoScsiFlowIO");
    }

    public static void ilcFlowIODetails(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[] vars = new String[] { 
            "ciscoScsiFlowRdTimeouts", 
            "ciscoScsiFlowWrTimeouts",	         
            "ciscoScsiFlowRdMaxBlocks",
            "ciscoScsiFlowWrMaxBlocks",	        
            "ciscoScsiFlowRdMaxTime", 
            "ciscoScsiFlowWrMaxTime",	         
            "ciscoScsiFlowRdMinTime",
            "ciscoScsiFlowWrMinTime",
            "ciscoScsiFlowRdsActive",	
            "ciscoScsiFlowWrsActive"	         
        };
        f.buildTable(vars, new String[] { "ciscoScsiFlow" }, 0, false);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(2)"); 

        // One index header plus ten value headers, in the same order as vars.
        String[] headers = {"Initiator, Target, LUN", "<html>Timeouts<br>Read", "<html>Timeouts<br>Write" ,  "<html>MaxBlocks<br>Read", "<html>MaxBlocks<br>Write", "<html>MaxTime<br>Read", "<html>MaxTime<br>Write" , "<html>MinTime<br>Read", "<html>MinTime<br>Write", "<html>Active<br>Read", "<html>Active<br>Write"};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(FcFlowIndexRenderer.class)); 
        f._table.getColumnModel().getColumn(1).setMinWidth(460);

        TableCellRenderer tcr = getRenderer(DefaultSnmpNumberRenderer.class);
        // Columns 2 through 11 cover the ten vars. Keep the bound in step with vars.
        for (int i=2;i<=11;i++)
            f._table.getColumnModel().getColumn(i).setCellRenderer(tcr);

        updateTable(f, title, mgmtDomain, filter, false, "ciscoScsiFlowIODetail");
    }

    public static void ilcFlowSCSIStats(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[] vars = new String[] { 
            "ciscoScsiFlowTestUnitRdys", 
            "ciscoScsiFlowRepLuns",	         
            "ciscoScsiFlowInquirys",
            "ciscoScsiFlowRdCapacitys",	        
            "ciscoScsiFlowModeSenses", 
            "ciscoScsiFlowReqSenses",	         
        };
        f.buildTable(vars, new String[] { "ciscoScsiFlow" }, 0, false);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(2)"); 

        // Only column 1 gets a header here. The var columns are not renamed in this method.
        String[] headers = {"Initiator, Target, LUN"};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(FcFlowIndexRenderer.class)); 
        f._table.getColumnModel().getColumn(1).setMinWidth(460);

        updateTable(f, title, mgmtDomain, filter, false, "ciscoScsiFlowSCSICmd");
    }

    public static void ilcFlowSCSIErrors(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[] vars = new String[] { 
                "ciscoScsiFlowBusyStatuses", 
                "ciscoScsiFlowStatusResvConfs",
                "ciscoScsiFlowTskSetFulStatuses", 
                "ciscoScsiFlowAcaActiveStatuses"	         
        };
        f.buildTable(vars, new String[] { "ciscoScsiFlow" }, 0, false);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(2)"); 

        String[] headers = {"Initiator, Target, LUN"};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(FcFlowIndexRenderer.class)); 
        f._table.getColumnModel().getColumn(1).setMinWidth(460);

        updateTable(f, title, mgmtDomain, filter, false, "ciscoScsiFlowSCSIErr");
    }

    public static void ilcFlowSCSISenseStats(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[] vars = new String[] { 
            "ciscoScsiFlowSenseKeyNotRdyErrs", 
            "ciscoScsiFlowSenseKeyMedErrs",
            "ciscoScsiFlowSenseKeyHwErrs", 
            "ciscoScsiFlowSenseKeyIllReqErrs",
            "ciscoScsiFlowSenseKeyUnitAttErrs", 
            "ciscoScsiFlowSenseKeyDatProtErrs",
            "ciscoScsiFlowSenseKeyBlankErrs", 
            "ciscoScsiFlowSenseKeyCpAbrtErrs",
            "ciscoScsiFlowSenseKeyAbrtCmdErrs", 
            "ciscoScsiFlowSenseKeyVolFlowErrs",
            "ciscoScsiFlowSenseKeyMiscmpErrs"
        };
        // The prefix here is "ciscoScsiFlowSenseKey", unlike the plain "ciscoScsiFlow" used by the
        // sibling flow tables.
        f.buildTable(vars, new String[] { "ciscoScsiFlowSenseKey" }, 0, false);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(2)"); 

        String[] headers = {"Initiator, Target, LUN"};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(FcFlowIndexRenderer.class)); 
        f._table.getColumnModel().getColumn(1).setMinWidth(460);

        updateTable(f, title, mgmtDomain, filter, false, "ciscoScsiFlowSenseErr");
    }

    public static void smeTab(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[][] cat = {
                {"Control", "smeFeatureCtrl"},
                {"Members", "smeMembers"},
                {"Interfaces", "smeInterfaces"},
        };
        
        new SmGenericTab(cat).refresh(f,title,mgmtDomain,filter,startSubMethod,userData);
    }

    public static void smeInterfaceTab(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[][] cat = {
                {"Interfaces", "smeIntfInterfaces"},
        };
        
        new SmGenericTab(cat).refresh(f,title,mgmtDomain,filter,startSubMethod,userData);
    }

    public static void smeMembers(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        // inTab is false here, so buildTable receives true as its fourth argument.
        buildSmeMembersTable(f, mgmtDomain, false);
	// The caller's filter is not passed on. updateTable gets null, and true instead of the false
	// used by most views.
	updateTable(f, title, mgmtDomain, null, true, "smeMembers");
    }

    public static void buildSmeMembersTable(DataView f, MgmtDomainIf mgmtDomain, boolean inTab) {
        // The fourth buildTable argument is the negation of inTab.
        f.buildTable(null, null, 0, !inTab, new SmSmeMembersTableModel(mgmtDomain));
        ChangedCellRenderer rightRenderer = new ChangedCellRenderer();
        rightRenderer.setHorizontalAlignment(ChangedCellRenderer.RIGHT);
    }

    public static void smeInterfaces(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        buildSmeInterfacesTable(f, mgmtDomain, false);
        // As with smeMembers, the filter argument is dropped and null is passed.
        updateTable(f, title, mgmtDomain, null, true, "smeInterfaces");
    }

    public static void buildSmeInterfacesTable(DataView f, MgmtDomainIf mgmtDomain, boolean inTab) {
        f.buildTable(null, null, 0, !inTab, new SmSmeInterfacesTableModel(mgmtDomain));
        ChangedCellRenderer rightRenderer = new ChangedCellRenderer();
        rightRenderer.setHorizontalAlignment(ChangedCellRenderer.RIGHT);
    }

    public static void smeIntfInterfaces(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[] vars = new String[] { 
            "cSmeInterfaceState",
            "cSmeInterfaceClusterId",        
            "ifAlias", 
            "fcIfAdminSpeed",  
            "ifHighSpeed",  
            "ifAdminStatus", 
            "ifOperStatus",  
            "fcIfOperStatusCause", 
            "ifLastChange",         
        };
        // The prefix array is empty, unlike the other var-based tables in this class.
        f.buildTable(vars, new String[] { }, 301989887, false, new SmSmeIntfInterfacesTableModel());
        
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.1(0)");   
        f.setValidateVbl(true);
        f.setRefreshChangedRow(true);
        String[] headers = {"<html>Cluster<br>State", "<html>Cluster<br>Name", "Description", "<html>Speed<br>Admin", "<html>Speed<br>Oper", "<html>Status<br>Admin", "<html>Status<br>Oper",  "<html>Status<br>FailureCause",  "<html>Status<br>LastChange"};
        // Headers start at column 2 here, because column 1 is named separately just below. Nine
        // headers match the nine vars.
        f._table.buildColHeaders(2, headers);
        // Set before tableStructureChanged, like the headers built above.
        f._tableModel.setHeader(1,"Interface");
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class)); 
        
        String[] vInsert = new String[] {
                "cSmeInterfaceIndex",
                "ifAdminStatus"
        };
        f._tableModel.setInsertFormVars(vInsert);

        int[] rowStatus = MibNode.get("cSmeInterfaceRowStatus").getOid();
        // vInsert serves both as the insert-form fields and as the index list for the row status
        // column.
        f.setRowStatus(rowStatus, 4, 6, vInsert);        
        f._tableModel.setInsertFormClass(SmInsertSmeInterface.class);
        updateTable(f, title, mgmtDomain, filter, false, "cSmeInterface");
               
    }

    public static void storageTab(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[][] cat = {
                {"NxPorts", "storageReport"},
                {"Enclosures", "storageEnclosureReport"},
        };
        
        new SmGenericTab(cat).refresh(f,title,mgmtDomain,filter,startSubMethod,userData);
    }

    public static void storageReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // endDeviceReportGen builds the table. The empty-column check is switched on only
        // afterwards, before the data load.
        endDeviceReportGen(f, title, mgmtDomain, filter, startSubMethod, userData, 1);
        f._tableModel.setCheckForEmptyColumns(true);
	// The filter argument is dropped here as well. updateTable gets null.
	updateTable(f, title, mgmtDomain, null, false, "hostsummary");
    }

    public static void physicalfcInterfaceReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        new InterfacePhyTab().refresh(f,title,mgmtDomain,filter,startSubMethod,userData);
    }

    public static void logicalfcInterfaceReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
 	new InterfaceLogTab().refresh(f,title,mgmtDomain,filter,startSubMethod,userData);
    }

    /**
     * call the interface report with ifType as user data
     */
    public static void ifsgeneral(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        // userData must be an Integer. Any other type throws ClassCastException, and null throws
        // NullPointerException when unboxed.
        int ifType = (Integer)userData;
        // Only ifType 8 goes to the VFC report. Every other value uses the base report without the
        // alias.
        if (ifType == 8)
            ifsgeneralVFC(f, title, mgmtDomain, filter, startSubMethod, userData);
        else
            ifsgeneralBase(f, title, mgmtDomain, filter, startSubMethod, userData, false);
    }

    /**
     * call the interface report with ifType as user data, showing the alias
     */
    public static void ifsgeneralWAlias(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
            // Same base report as ifsgeneral with the alias flag set, but ifType 8 gets no
            // separate branch here.
            ifsgeneralBase(f, title, mgmtDomain, filter, startSubMethod, userData, true);
    }

	/**
	 * Builds the general interface view from 21 variables, registers q_vars and the columns 6, 10
	 * and 15 under 514, and fills the table through updateTable.
	 */
	public static void ifsgeneralBase(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData, boolean showAlias) {
		/*
		 * Build up MIB queries for view
		 */
		String vars[] = new String[] {
				// vars 0 ... 5
				"fcIfAdminMode",
				"fcIfOperMode",
				"vsanIfVsan",
				"cdpvmDynPortVsan",
				"ifAlias",
				"fcIfOperStatusCause",
				
				// vars 6 ... 10
				"cieIfSpeedGroupConfig",
				"fcIfAdminSpeed",
				"ifHighSpeed",
				"fcIfPortRateMode",
				"fcIfServiceState",
				
				// vars 11 ... 15
				"ifAdminStatus",
				"ifOperStatus",
				"fcIfOperStatusCause",
				"fcIfPortInitStatus",
				"ifLastChange",

				"cieIfOwner",
				"cieIfTransceiverFrequencyConfig",
				"cieIfFillPatternConfig",
				"cieIfIgnoreBitErrorsConfig",
				"cieIfIgnoreInterruptThresholdConfig"
		};

		// q_vars must stay index-aligned with vars, one slot per var (21 here). The trailing
		// comments name the var each slot pairs with. Adding, removing or reordering a var needs
		// the same change here.
		String q_vars[] = new String[] {
				"fcQxQuailPortAdminMode",
				"fcQxQuailPortOperMode",
				null,
				null,
				"connUnitPortName",
				null,
				null, // cieIfSpeedGroupConfig
				null, // fcIfAdminSpeed
				"connUnitPortSpeed",
				null, // fcIfPortRateMode
				null, // fcIfServiceState
				"fcQxQuailPortPhysAdminStatus",
				"fcQxQuailPortPhysOperStatus",
				"connUnitPortHWState",
				null, // fcIfPortInitStatus
				"fcFxPortPhysLastChange",
				
				null, // cieIfOwner
				null, // cieIfTransceiverFrequencyConfig
				null, // cieIfFillPatternConfig
				null, // cieIfIgnoreBitErrorsConfig
				null, // cieIfIgnoreInterruptThresholdConfig
		};

		String prefix[] = new String[] {
				"if", "fcIf", "cieIf"
			};

		// userData must be a non-null Integer. Anything else throws ClassCastException or
		// NullPointerException before any table is built.
		int ifType = ((Integer)userData).intValue();
		SmPortGeneralTableModel tableModel = new SmPortGeneralTableModel(ifType, showAlias);
		f.buildTable(vars, prefix, 0, false, tableModel);
		tableModel.addSwitchMibVars(514, q_vars);
		// Column numbers here are var index + 2, because column 1 is the interface index. So 6 is
		// ifAlias (vars[4]), 10 is ifHighSpeed (vars[8]) and 15 is the second fcIfOperStatusCause
		// (vars[13]).
		tableModel.addSwitch2ColIndex(514, new int[] {6,10,15});
		tableModel.setNeedQuailPeer(ifType == 1);
		tableModel.setIndexTranslationNeedSwitch(true);
		f.setValidateVbl(true);
		f.setRefreshChangedRow(true);
		// Headers start at column 1, so headers[k] labels column k + 1, which is the var at index
		// k - 1. The null entries keep the later labels on their columns.
		String headers[] = { 
			"Interface",
			"<html>Mode<br>Admin",
			"<html>Mode<br>Oper",
			"<html>Port<br>VSAN",
			"<html>Dynamic<br>VSAN",
			null,
			"Alias",
			null,
			"<html>Speed<br>Admin",
			"<html>Speed<br>Oper",
			"<html>Rate<br>Mode",
			"<html>Status<br>Service",
			"<html>Status<br>Admin",
			"<html>Status<br>Oper",
			null,
			"<html>Was<br>Enabled",
			null,
			null,
			"<html>Transceiver<br>Frequency", 
			"<html>Fill Pattern<br>Config",
			"<html>Ignore BitErrors<br>Config",
			"<html>Ignore Interrupt<br>Threshold Config"
		};
		f._table.buildColHeaders(1, headers);
		f.tableStructureChanged();
		f._tableModel.setIndexTranslationNeedSwitch(true);

		f._table.getColumnModel()
			.getColumn(1)
			.setCellRenderer(
			SmCommand.getRenderer(com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch.class));
		
		com.cisco.dcbu.sm.client.gui.renderers.FcInterfaceFailureCauseRenderer causerend =
			new com.cisco.dcbu.sm.client.gui.renderers.FcInterfaceFailureCauseRenderer(new String[] {"none","active","adminDown"});

		// The tooltip is set only when a perspective exists and it shows the "Zone Merge" menu.
		// With no perspective, the tooltip is never set.
		final PerspectiveIf pm = PerspectiveManager.getInstance().getView();
		if (pm != null && pm.isVisible("menu", "Zone Merge") ){
			causerend.setToolTipText("Double-click to resolve any Zone Merge Failure");
		}
		
		// Column 15 holds vars[13], the second copy of fcIfOperStatusCause. The cause renderer is
		// built with the values "none", "active" and "adminDown".
		f._table.getColumnModel()
			.getColumn(15)
			.setCellRenderer(causerend);

		// Column 7 is removed only after the renderers on columns 1 and 15 are attached. Removing
		// it earlier would shift column 15's view index down by one.
		if (!showAlias) {
			f._table.removeColumn(f._table.getColumnModel().getColumn(7));
		}

		SmCommand.updateTable(f, title, mgmtDomain, filter, false);
	}

	/**
	 * Builds the logical interface summary from six variables. Unlike the other views here, it
	 * finishes with update rather than updateTable.
	 */
	public static void logicalfcInterfaceSummary(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData) {
		/*
		 * Build up MIB queries for view
		 */
		String vars[] = new String[] {
				"ifAlias",
				"ifAdminStatus",
				"ifOperStatus",
				"ifHighSpeed",
				"ifLastChange",
				"ifType"
			};

		SmFcLogicalTableModel tableModel = new SmFcLogicalTableModel();
		f.buildTable(vars, new String[] { "if" }, 0, false, tableModel);
		f.setRefreshChangedRow(true);
		f._tableModel.setHeader(1, "Interface");
		f.tableStructureChanged();
		f._tableModel.setIndexTranslationNeedSwitch(true);

		f._table.getColumnModel().getColumn(1).setCellRenderer(
				SmCommand.getRenderer(com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch.class));
		
		/* hide last column since it is not used */
		f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-1));
		
		SmCommand.update(f, title, mgmtDomain, filter, false);
	}

	/*
	 * Fibre Channel Feature Control (bbcredit)
	 */
	public static void bbCreditFeatureCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, final SmFilter[] filter, String startSubMethod, Object userData) {
		
		// The outer array has one element. Its element must itself be an int[], so BBCREDIT_INDEX
		// is an int[]. The same array is given to both the model and featureCtrlGen.
		final int ownerIndcies[][] = {SmFeatureControlTableModel.BBCREDIT_INDEX    
		};
		SmCommand.featureCtrlGen(f, title, mgmtDomain, filter, new SmFeatureControlbbTableModel(ownerIndcies), ownerIndcies, true , "3.0(0)", null);

	}

	/*
	 * Host Interface Summary - src rxBBCredit
	 */
	public static void ifsrcBbCredit(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData) {
		/*
		 * Build up MIB queries for view
		 */
		String vars[] = new String[] {
				"fcIfBbCreditModel",
				"fcIfCapRxBbCreditWriteable",
				"fcIfAdminRxBbCredit",
				"fcIfAdminRxBbCreditExtended",
				"fcIfAdminRxBbCreditModeISL",
				"fcIfAdminRxBbCreditModeFx",
				"fcIfOperRxBbCredit",
				"fcIfElpRxBbCredit",
				"fcIfElpTxBbCredit",
				"fcIfAdminRxPerfBuffer",
				"fcIfOperRxPerfBuffer",
				"fcIfCurrRxBbCredit",
				"fcIfCurrTxBbCredit",
				"fcIfAdminBbScnMode",
		};
		
		// Only fcIfOperRxBbCredit (slot 6) has a paired variable. All 14 slots must still match
		// vars one for one.
		String q_vars[] = new String[] {
				null, // fcIfBbCreditModel
				null, // fcIfCapRxBbCreditWriteable
				null, // fcIfAdminRxBbCredit
				null, // fcIfAdminRxBbCreditExtended
				null, // fcIfAdminRxBbCreditModeISL
				null, // fcIfAdminRxBbCreditModeFx
				"fcFxPortBbCredit", // fcIfOperRxBbCredit
				null,
				null,
				null,
				null,
				null,
				null,
				null,
		};
		
		int ifType = ((Integer)userData).intValue();
		SmRxBBCreditTableModel tableModel = new SmRxBBCreditTableModel(ifType);
		f.buildTable(vars, null, 0, false, tableModel);
		tableModel.addSwitchMibVars(514, q_vars);
		tableModel.setNeedQuailPeer(ifType == 1);
		tableModel.setIndexTranslationNeedSwitch(true);
		f.setValidateVbl(true);
		f.setRefreshChangedRow(true);
		// Headers start at column 1, so "Oper" lands on column 8, which is vars[6]
		// (fcIfOperRxBbCredit). The two nulls cover the credit model and writeable columns.
		String headers[] = { 
			"Interface",
			null,					// fcIfBbCreditModel
			null,
			"<html>Admin<br>Default",
			"Extended",
			"<html>Admin<br>ISL",
			"<html>Admin<br>Fx",
			"Oper",
			"<html>ELP Oper<br>Rx",
			"<html>ELP Oper<br>Tx",
			"<html>Perf Bufs<br>Admin",
			"<html>Perf Bufs<br>Oper",
			"<html>Current<br>Rx",
			"<html>Current<br>Tx",
			"BbScn Notify"
		};
		f._table.buildColHeaders(1, headers);
		f.tableStructureChanged();
		f._tableModel.setIndexTranslationNeedSwitch(true);

		f._table.getColumnModel()
			.getColumn(1)
			.setCellRenderer(
			SmCommand.getRenderer(com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch.class));
		
		// align right for columns 11 ... 14
		ChangedCellRenderer rightAlignRenderer = new ChangedCellRenderer();
		rightAlignRenderer.setHorizontalAlignment(SwingConstants.RIGHT);

		// Columns 11 to 14 are vars 9 to 12: perf buffers admin and oper, then current Rx and Tx.
		// One renderer instance is shared by all four columns.
		f._table.getColumnModel()
			.getColumn(11)
			.setCellRenderer(rightAlignRenderer);

		f._table.getColumnModel()
			.getColumn(12)
			.setCellRenderer(rightAlignRenderer);
		
		f._table.getColumnModel()
			.getColumn(13)
			.setCellRenderer(rightAlignRenderer);
		
		f._table.getColumnModel()
			.getColumn(14)
			.setCellRenderer(rightAlignRenderer);
		
		// Column 3 (fcIfCapRxBbCreditWriteable) is fetched but not shown. It is removed last so
		// that indices 11 to 14 above still pointed at their model positions.
		f._table.removeColumn(f._table.getColumnModel().getColumn(3));
		
		SmCommand.updateTable(f, title, mgmtDomain, filter, false, "bbCredit");
	}

	/*
	 * Host Interface Summary - Other attributes 
	 */
	public static void ifsother(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData) {
		/*
		 * Build up MIB queries for view
		 */
		String vars[] = new String[] {
				"fcIfPortChannelIfIndex",
				"portChannelGrpIfAutoCreation",
				"fcIfWwn",
				"ifMtu",
				"fcIfRxDataFieldSize",
				"fcIfHoldTime",
				"fcIfAdminFECState",
				"fcIfOperFECState",
			};

		// Slots pair with vars by index, as the trailing comments show. Only fcIfWwn,
		// fcIfRxDataFieldSize and fcIfHoldTime have an entry.
		String q_vars[] = new String[] {
				null,   // fcIfPortChannelIfIndex
				null,   // portChannelGrpIfAutoCreation
				"fcFxPortName",       // fcIfWwn
				null,   // ifMtu
				"fcFxPortRxBufSize",  // fcIfRxDataFieldSize
				"fcFxPortHoldTime",   // fcIfHoldTime
				null,   // fcIfAdminFECState
				null,
		};

		String prefix[] = new String[] {
				"if", "fcIf"
			};

		int ifType = ((Integer)userData).intValue();
		SmFcOtherIfTableModel tableModel = new SmFcOtherIfTableModel(ifType);

		f.buildTable(vars, prefix, 0, false, tableModel);
		tableModel.addSwitchMibVars(514, q_vars);
		tableModel.setNeedQuailPeer(ifType == 1);
		tableModel.setIndexTranslationNeedSwitch(true);
		f.setValidateVbl(true);
		f._tableModel.setHeader(1, "Interface");
		f._tableModel.setHeader(3, "Auto Port Channel");
		f._tableModel.setHeader(8, "<html>FEC<br>Admin");
		f._tableModel.setHeader(9, "<html>FEC<br>Oper");
		f.tableStructureChanged();
		f._tableModel.setIndexTranslationNeedSwitch(true);

		f._table.getColumnModel()
			.getColumn(1)
			.setCellRenderer(
			SmCommand.getRenderer(com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch.class));

		if(ifType == 8)
		{
			// Columns are removed from the highest index down because each removeColumn shifts
			// later view indices left. In this order every number still names its original column.
			// For ifType 8, column 4 (fcIfWwn) remains beside the interface column.
			f._table.removeColumn(f._table.getColumnModel().getColumn(9));
			f._table.removeColumn(f._table.getColumnModel().getColumn(8));
			f._table.removeColumn(f._table.getColumnModel().getColumn(7));
			f._table.removeColumn(f._table.getColumnModel().getColumn(6));
			f._table.removeColumn(f._table.getColumnModel().getColumn(5));
			f._table.removeColumn(f._table.getColumnModel().getColumn(3));
			f._table.removeColumn(f._table.getColumnModel().getColumn(2));
		}
		
		SmCommand.updateTable(f, title, mgmtDomain, filter, false, "Other");
	}

	/*
	 * Host Interface Summary - Other attributes (VFC)
	 */
	public static void ifsothervfc(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData) {
		/*
		 * Build up MIB queries for view
		 */
		String vars[] = new String[] {
				"fcIfWwn",
			};

		String prefix[] = new String[] {
				"if", "fcIf"
			};

		int ifType = ((Integer)userData).intValue();
		SmFcInterfaceTableModel tableModel = new SmFcInterfaceTableModel(ifType);

		f.buildTable(vars, prefix, 0, false, tableModel);
		f.setValidateVbl(true);
		f._tableModel.setHeader(1, "Interface");
		f.tableStructureChanged();
		f._tableModel.setIndexTranslationNeedSwitch(true);

		f._table.getColumnModel()
			.getColumn(1)
			.setCellRenderer(
			SmCommand.getRenderer(com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch.class));

		SmCommand.updateTable(f, title, mgmtDomain, filter, false, "Other");
	}

	/*
	  FLOGI information
	*/
	public static void ifsflogi(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData) {
		/*
		 * Build up MIB queries for view
		 */
		String vars[] = new String[] {
				"fcIfNxPortAddress",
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

		String prefix[] = new String[] {
				"fcIfNx"
			};

		int ifType = ((Integer)userData).intValue();
		
		f.buildTable(vars, prefix, 0, false, new SmFcIfFlogITableModel(ifType,(short)1));
		f._tableModel.setHeader(1, "Interface, VSAN Id");
		String headers[] = {
			"<html>Class 2<br>RxDataSize",
			"<html>Class 2<br>SeqDeliv",
			"<html>Class 3<br>RxDataSize",
			"<html>Class 3<br>SeqDeliv",
		};
		// Headers start at column 10, which is vars[8] (fcIfNxClass2RxDataFieldSize), following
		// var index + 2.
		f._table.buildColHeaders(10, headers);
		f.tableStructureChanged();

		f.setValidateVbl(true);
		f._tableModel.setIndexTranslationNeedSwitch(true);

		// update cell renderer (interface and tooltips)
		TableCellRenderer tcr =
			SmCommand.getRenderer(com.cisco.dcbu.sm.client.gui.renderers.TrunkPortIndexMixSwitchRenderer.class);

		f._table.getColumnModel()
		.getColumn(1)
		.setCellRenderer(tcr);
		
		// For ifType 8 the two Class 2 columns (vars 8 and 9, columns 10 and 11) are dropped.
		// Column 11 goes first so that index 10 still names Class 2 RxDataSize when it is removed.
		if(ifType == 8)
		{
			// remove unused columns
			f._table.removeColumn(f._table.getColumnModel().getColumn(11));
			f._table.removeColumn(f._table.getColumnModel().getColumn(10));
		}

		SmCommand.updateTable(f, title, mgmtDomain, filter, false);
	}

	/*
	  ELP Summary Information 
	*/
	public static void ifselp(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData) {
		/*
		 * Build up MIB queries for view
		 */
		String vars[] = new String[] {
				"fcIfElpNbrPortName",
				"fcIfElpNbrNodeName",
				"fcIfElpCosSuppAgreed",
				"fcIfElpClass2SeqDelivAgreed",
				"fcIfElpClass2RxDataFieldSize",
				"fcIfElpClass3SeqDelivAgreed",
				"fcIfElpClass3RxDataFieldSize",

				"fcIfElpClassFXII",
				"fcIfElpClassFRxDataFieldSize",
				"fcIfElpClassFConcurrentSeq",
				"fcIfElpClassFEndToEndCredit",
				"fcIfElpClassFOpenSeq",
			};

		String prefix[] = new String[] {
				"fcIfElp"
			};

		int ifType = ((Integer)userData).intValue();
		f.buildTable(vars, prefix, 0, false, new SmFcInterfaceTableModel(ifType));

		// setValidateVbl is applied only when a filter is given. setValidateGETEntireVbl below is
		// applied whatever the filter.
		if (filter != null) {
			f.setValidateVbl(true);
		}
		f.setValidateGETEntireVbl(true);

		// The repeated "RxDataSize" labels sit on the columns right after their class's SeqDeliv
		// or X_ID column. The null entry falls on fcIfElpCosSuppAgreed (column 4).
		String headers[] = { 
			"Interface",
			"Peer Port WWN",
			"Peer Switch WWN",
			null,
			"<html>Class 2<br>SeqDeliv",
			"RxDataSize",
			"<html>Class 3<br>SeqDeliv",
			"RxDataSize",
			"<html>Class F<br>X_ID",
			"RxDataSize",
			"ConSeq",
			"EECredit",
			"OpenSeq",
		};
		f._table.buildColHeaders(1, headers);

		f.tableStructureChanged();
		f._tableModel.setIndexTranslationNeedSwitch(true);

		f._table.getColumnModel()
			.getColumn(1)
			.setCellRenderer(
			SmCommand.getRenderer(com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch.class));
		
		SmCommand.updateTable(f, title, mgmtDomain, filter, false,"fcipElp");
	}

	/*
	 * IF TRUNK Summary - vsan
	 */
	public static void ifstrunkVsan(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData) {
		String vars[] = new String[] {
				"fcIfAdminTrunkMode",
				"fcIfOperTrunkMode",
				"fcIfAllowedVsanList2k",
				"fcIfActiveVsanUpList2k",
				"fcIfAllowedVsanList4k",
				"fcIfActiveVsanUpList4k",
				"fcIfOperMode",
			};

		String prefix[] = new String[] {
				"fcIf"
			};
		
		int ifType = ((Integer)userData).intValue();
		f.buildTable(vars, prefix, 0, false, new SmTrunkVSanTableModel(ifType));
		// As in ifselp, setValidateVbl is applied only when a filter is given.
		if (filter != null) {
			f.setValidateVbl(true);
		}
		f.setRefreshChangedRow(true);
		f._tableModel.setHeader(1, "Interface");
		f._tableModel.setHeader(8, "Oper Mode");
		f.tableStructureChanged();
		f._tableModel.setIndexTranslationNeedSwitch(true);

		f._table.getColumnModel()
			.getColumn(1)
			.setCellRenderer(
					SmCommand.getRenderer(com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch.class));
		
		// hide last 3 columns since they are not used
		f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-1));
		// Each call re-reads getColumnCount, so the three calls hide three different trailing
		// columns.
		f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-1));
		f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-1));
		
		SmCommand.updateTable(f, title, mgmtDomain, filter, false);
	}

	/*
	 * Trunk Status
	 */
	public static void ifstrunkStatus(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData) {
		String vars[] = new String[] {
				"fcTrunkIfOperStatusCause",
			};

		String prefix[] = new String[] {
				"fcTrunkIf"
			};
		
		int ifType = ((Integer)userData).intValue();
		f.buildTable(vars, prefix, 0, false, new TrunkStatusTableModel(ifType,(short)1));
		if (filter != null) {
			f.setValidateVbl(true);
		}
		f._tableModel.setHeader(1, "Interface, VSAN Id");
		f.tableStructureChanged();
		f._tableModel.setIndexTranslationNeedSwitch(true);

		// update cell renderer (interface and tooltips)
		TableCellRenderer tcr =
			SmCommand.getRenderer(com.cisco.dcbu.sm.client.gui.renderers.TrunkPortIndexMixSwitchRenderer.class);
		f._table.getColumnModel()
		.getColumn(1)
		.setCellRenderer(tcr);
		
		com.cisco.dcbu.sm.client.gui.renderers.ZoneMergeFailureRenderer zoneRend =
			new com.cisco.dcbu.sm.client.gui.renderers.ZoneMergeFailureRenderer();

		final PerspectiveIf pm = PerspectiveManager.getInstance().getView();
		// As in ifsgeneralBase, the tooltip is set only when a perspective exists and it shows the
		// "Zone Merge" menu.
		if (pm != null && pm.isVisible("menu", "Zone Merge") ){
			zoneRend.setToolTipText("Double-click to resolve any Zone Merge Failure");
		}

		// Column 2 is the only var, fcTrunkIfOperStatusCause.
		f._table.getColumnModel()
			.getColumn(2)
			.setCellRenderer(zoneRend);

		SmCommand.updateTable(f, title, mgmtDomain, filter, false, "fciptrunkstatus");
	}

	/*
	 * Physical Layer Summary - Other attributes 
	 */
	public static void ifsphysical(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData) {
		/*
		 * Build up MIB queries for view
		 */
		String vars[] = new String[] {
				"fcIfBeaconMode",
				"ifConnectorPresent",
				"fcIfConnectorType",
				"fcIfTransmitterType",
				"fcIfSerialNo",
				"fcIfRevision",
				"fcIfVendor",
				"fcIfPartNumber"
			};

		String q_vars[] = new String[] {
				null,
				null,
				"connUnitPortModuleType",
				"connUnitPortTransmitterType",
				"connUnitPortSn",
				"connUnitPortRevision",
				"connUnitPortVendor",
				null
			};

		String prefix[] = new String[] {
				"fcIf",
				"if"
			};

		int ifType = ((Integer)userData).intValue();
		SmPhysicalTableModel tableModel = new SmPhysicalTableModel(ifType);

		f.buildTable(vars, prefix, 0, false, tableModel);
		tableModel.addSwitchMibVars(514, q_vars);
		// Columns 4 to 8 are vars 2 to 6, exactly the slots that have a non-null entry in q_vars.
		tableModel.addSwitch2ColIndex(514, new int [] {4,5,6,7,8} );
		tableModel.setNeedQuailPeer(ifType == 1);
		tableModel.setIndexTranslationNeedSwitch(true);
		if (filter != null ) {
			f.setValidateVbl(true);
		}
		f._tableModel.setHeader(1, "Interface");
		f.tableStructureChanged();
		f._tableModel.setIndexTranslationNeedSwitch(true);

		f._table.getColumnModel()
			.getColumn(1)
			.setCellRenderer(
			SmCommand.getRenderer(com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch.class));
		
		// Column 3 is ifConnectorPresent (vars[1]). It is fetched but not shown.
		f._table.removeColumn(f._table.getColumnModel().getColumn(3));

		SmCommand.updateTable(f, title, mgmtDomain, filter, false, "ifPhys");
	}

	/*
	 * Physical Layer Advanced Summary - Other attributes 
	 */
	public static void ifsphysicalAdv(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData) {
		/*
		 * Build up MIB queries for view
		 */
		String vars[] = new String[] {
				"fcIfSfpDiagTemperature",
				"fcIfSfpDiagTemperatureLevel",  
				"fcIfSfpDiagVoltage",           
				"fcIfSfpDiagVoltageLevel",
				"fcIfSfpDiagCurrent",
				"fcIfSfpDiagCurrentLevel",
				"fcIfSfpDiagOpticalTxPower",
				"fcIfSfpDiagOpticalTxPowerLevel",
				"fcIfSfpDiagOpticalRxPower",
				"fcIfSfpDiagOpticalRxPowerLevel"
		};

		String prefix[] = new String[] {
				"fcIfSfpDiag"
		};
		
		// The model type is fixed at 1 here, so userData is never read by this view.
		f.buildTable(vars, prefix, 0, false, new SmFcInterfaceTableModel(1));
		f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
		f._tableModel.setHeader(1, "Interface");
		final String[] headers = { 
				"Temp (C)",
				null,
				"Voltage (Volt)",
				null,
				"Current (mA)",
				null,
				"TxPower (dBm)",
				null,
				"RxPower (dBm)"
		};
		// Headers start at column 2 (temperature, vars[0]). The nulls fall on the Level columns 3,
		// 5, 7 and 9. Column 11 (RxPowerLevel) lies past the end of headers.
		f._table.buildColHeaders(2, headers);
		f.tableStructureChanged();

		f._tableModel.setIndexTranslationNeedSwitch(true);
		
		f._table.getColumnModel()
			.getColumn(1)
			.setCellRenderer(
				SmCommand.getRenderer(com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch.class));

		// Columns 3, 5, 7, 9 and 11 are the five Level vars. Each gets its own renderer built with
		// "normal" and "unknown".
		f._table.getColumnModel()
			.getColumn(3)
			.setCellRenderer(new com.cisco.dcbu.sm.client.gui.renderers.ErrorNotOkPinkRenderer(new String[] { "normal", "unknown" }));
		
		f._table.getColumnModel()
			.getColumn(5)
			.setCellRenderer(new com.cisco.dcbu.sm.client.gui.renderers.ErrorNotOkPinkRenderer(new String[] { "normal", "unknown" }));
		
		f._table.getColumnModel()
			.getColumn(7)
			.setCellRenderer(new com.cisco.dcbu.sm.client.gui.renderers.ErrorNotOkPinkRenderer(new String[] { "normal", "unknown" }));
		
		f._table.getColumnModel()
			.getColumn(9)
			.setCellRenderer(new com.cisco.dcbu.sm.client.gui.renderers.ErrorNotOkPinkRenderer(new String[] { "normal", "unknown" }));
		
		f._table.getColumnModel()
			.getColumn(11)
			.setCellRenderer(new com.cisco.dcbu.sm.client.gui.renderers.ErrorNotOkPinkRenderer(new String[] { "normal", "unknown" }));
		
		SmCommand.updateTable(f, title, mgmtDomain, filter, false);
	}

	/*
	 * command methods invoked from SM menus
	 */
	public static void ifscapability(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                     String startSubMethod, Object userData) {  
		// Each variable becomes one data column in this order, and the header list below must
		// follow the same order.
		String[] vars = {"fcIfCapFcphVersionLow", "fcIfCapFcphVersionHigh", 
                         "fcIfCapRxDataFieldSizeMin", "fcIfCapRxDataFieldSizeMax", 
                         "fcIfCapHoldTimeMin", "fcIfCapHoldTimeMax", "fcIfCapCos",
                         "fcIfIsServiceStateCapable", "fcIfIsPortRateModeCapable",
                         "fcIfIsAdminRxBbCreditExtendedCapable",
                         "fcIfCapClass2SeqDeliv", "fcIfCapClass3SeqDeliv"};

		// These are positional partners of vars, handed to the model through addSwitchMibVars. The
		// three nulls fill the slots of the three fcIfIs... flags, which have no partner here.
		// Keep both arrays at twelve entries.
		String[] q_vars = {"fcFxPortCapFcphVersionHigh", "fcFxPortCapFcphVersionLow", 
                         "fcFxPortCapRxDataFieldSizeMin", "fcFxPortCapRxDataFieldSizeMax", 
                         "fcFxPortCapHoldTimeMin", "fcFxPortCapHoldTimeMax", "fcFxPortCapCos",
                         null, null, null,
                         "fcFxPortCapClass2SeqDeliv", "fcFxPortCapClass3SeqDeliv"};

		String[] prefix = {"fcIfCap"};
		int ifType = ((Integer)userData).intValue();

		SmFcInterfaceTableModel model = new SmFcInterfaceTableModel(ifType);
		dataView.buildTable(vars, prefix, 0, false, model);

		model.addSwitchMibVars(514, q_vars);
		// Only interface type 1 asks for the peer; every other type sets it to false.
		model.setNeedQuailPeer(ifType == 1);

		model.setIndexTranslationNeedSwitch(true);
		dataView.setValidateVbl(true);
		// Thirteen entries: "Interface" for column 1, then one per variable in vars order. The
		// nulls fall in the slots of the three fcIfIs... flags.
		String[] headers = { "Interface",
                             "<html>FC-PH<br>Low",
                             "<html>FC-PH<br>High",
                             "<html>RxDataSize<br>Min", 
                             "<html>RxDataSize<br>Max",
                             "<html>HoldTime<br>Min", 
                             "<html>HoldTime<br>Max", "CoS",
                             null,
                             null,
                             null,
                             "<html>SeqDeliv<br>Class2", "<html>SeqDeliv<br>Class3"};
		dataView._table.buildColHeaders(1, headers);
		dataView.tableStructureChanged();
		dataView._tableModel.setIndexTranslationNeedSwitch(true);
		// Set after tableStructureChanged, as in every method here, so the renderer lands on the
		// columns that call leaves in place.
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
		updateTable(dataView, title, mgmtDomain, filter, false, "fcFPort");
	}

	public static void ifsfspfIf(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                 String startSubMethod, Object userData) {  
 		String[] vars = {"fspfIfSetToDefault", "fspfIfCost", "fspfIfAdminStatus", "fspfIfHelloInterval", 
                         "fspfIfDeadInterval", "fspfIfRetransmitInterval", "fspfIfNbrState", 
                         "fspfIfNbrDomainId", "fspfIfNbrPortIndex", "fspfIfCreateTime"};
		String[] prefix = {"fspfIf"};
		int ifType = ((Integer)userData).intValue();

		dataView.buildTable(vars, prefix, 0, false, new SmFspfIfTableModel(ifType));
		// The variable list is validated only when a filter is given, while ifscapability and the
		// iSCSI views always validate.
		if (filter != null) {
			dataView.setValidateVbl(true);
		}
		dataView.setRefreshChangedRow(true);

		// The first header labels the VSAN Id and interface index column. The other ten follow
		// vars in order.
		String[] headers = {"VSAN Id, Interface",
                            "<html>Set To<br>Default", 
                            "Cost",
                            "<html>Admin<br>Status",
                            "<html>Hello<br>Interval(sec)",
                            "<html>Dead<br>Interval(sec)", 
                            "<html>ReTx<br>Interval(sec)",
                            "<html>Neighbor<br>State", 
                            "<html>Neighbor<br>Domain",
                            "<html>Neighbor<br>PortIndex",
                            "CreateTime"};

		dataView._table.buildColHeaders(1, headers);
		dataView.tableStructureChanged();
		dataView._tableModel.setIndexTranslationNeedSwitch(true);
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(DomainIfIndexMixSwitchRenderer.class));

		updateTable(dataView, title, mgmtDomain, filter, false);
	}

	public static void ifsfcipIf(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                 String startSubMethod, Object userData) {  
		// The link index is listed twice. The eight headers below line up with these eight
		// variables, starting at column 2.
		String[] vars = { "cfmFcipLinkIfIndex", "cfmFcipLinkIfIndex",
                          "ifOperStatus",
                          "cfmFcipEntityAddress",
                          "cdpCacheAddress", "cdpCacheDevicePort",
                          "cdpCacheDeviceId", "cfmFcipLinkExtIPSec" };
		String[] prefix = {"cfmFcip"};
		int ifType = ((Integer)userData).intValue();

		dataView.buildTable(vars, prefix, 0, false, new SmFcipIfTableModel(ifType));
		if (filter != null) {
			dataView.setValidateVbl(true);
		}

		String[] headers = { "Interface", "<html>Ethernet<br>Interface", "<html>Ethernet<br>Status", "<html>Ethernet<br>IP Address",
                             "<html>Peer<br>IP Address", "<html>Peer<br>Interface", "<html>Peer<br>DeviceId", "<html>IP Security<br>Enabled"};

		// Headers start at column 2 here, not 1. Column 1 gets no header and is removed from view
		// below.
		dataView._table.buildColHeaders(2, headers);
		// Not supported on Nexus 5K/6K and UCS switches
		dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
		dataView.tableStructureChanged();
		// Keep this before the removal below. Removing column 1 shifts this column down to index
		// 1, so index 2 would then name the next column.
		dataView._table.getColumnModel().getColumn(2).setCellRenderer(getRenderer(InterfaceFiconRenderer.class));

		//Hide First Column as well.(Extra Column)
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(1));
		updateTable(dataView, title, mgmtDomain, filter, false, "fcipip");
	}

	public static void ifsfcsp(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                               String startSubMethod, Object userData) {  
		int ifType = ((Integer)userData).intValue();
		// ifType is unboxed here and passed alongside the original userData.
		fcspInterfaceGen(dataView, title, mgmtDomain, filter, startSubMethod, userData, ifType, true);
	}

	public static void ifsqosRateLimit(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                       String startSubMethod, Object userData) {  
		qosRateLimitGen(dataView, title, mgmtDomain, filter, startSubMethod, userData, true);
	}

	public static void ifsiscsiIfs(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                   String startSubMethod, Object userData) {
		String[] vars = {"iscsiIfIntrIdentificationMode", "iscsiIfIntrProxyMode", 
                         "iscsiIfIntrProxyModeFcAddrAsgnmt", 
		                 "iscsiIfIntrProxyModePortFcAddr", 
                         "iscsiIfIntrProxyModeNodeFcAddr"};
		String[] prefix = {"iscsiIfTcp", "iscsiIf"};

		dataView.buildTable(vars, prefix, 0, false, new SmIscsiIfTableModel());
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");

		// Not supported on Nexus 5K/6K and UCS switches
		dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
		dataView.setValidateVbl(true);

		// Six headers: "Interface", then one per variable in order.
		String[] headers = {"Interface", "<html>Initiator<br>ID Mode", "<html>Proxy<br>Enable", "<html>Proxy<br>Assignment", 
                            "<html>Proxy<br>Port WWN", "<html>Proxy<br>Node WWN"};
		dataView._table.buildColHeaders(1, headers);
		dataView.tableStructureChanged();
		dataView._tableModel.setIndexTranslationNeedSwitch(true);
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
		updateTable(dataView, title, mgmtDomain, filter, false, "EIiSCSI");
	}

	public static void ifsiscsiTcp(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                   String startSubMethod, Object userData) {
		String[] vars = {"iscsiIfTcpSACKEnable", "iscsiIfTcpKeepAliveTimeout", "iscsiIfTcpMinRetransmitTime",
                         "iscsiIfTcpMaxRetransmissions", "iscsiIfTcpSendBufferSize", "iscsiIfTcpMaxBandwidth",
                         "iscsiIfTcpMinBandwidth", "iscsiIfTcpRndTrpTimeEst", "iscsiIfTcpQOS", "iscsiIfTcpPMTUEnable",
                         "iscsiIfTcpPMTUResetTimeout", "iscsiIfTcpLocalTcpPort", "iscsiIfNumNormalConnections",
                         "iscsiIfNumDiscovConnections", "iscsiIfTcpCWMEnable", "iscsiIfTcpCWMBurstSize", "iscsiIfTcpMaxJitter",
                         "iscsiIfTcpLocalPort"};

		String[] prefix = {"iscsiIfTcp", "iscsiIf"};

		dataView.buildTable(vars, prefix, 0, false, new SmIscsiTcpTableModel());
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");

		// Not supported on Nexus 5K/6K and UCS switches
		dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
		dataView.setValidateVbl(true);

		// Eighteen headers against eighteen variables: "Interface" takes the first slot, so the
		// last variable, iscsiIfTcpLocalPort, gets no header, and its column is the one removed
		// below. The nulls sit in the slots of iscsiIfTcpSACKEnable and iscsiIfTcpQOS.
		String[] headers = { "Interface", null,
                             "<html>Keep<br>Alives (sec)", "<html>ReTx Timeout<br>Min(ms)",
                             "<html>ReTx Timeout<br>Max", "<html>Send<br>Buffer (KB)",
                             "<html>B'width<br>Max (kb)", "<html>B'width<br>Min (kb)", "<html>Est. Round<br>Trip Time (us)",
                             null,
                             "<html>PMTU<br>Enable", "<html>PMTU<br>ResetTimeout", "Port", "<html>Connections<br>Normal", 
                             "<html>Connections<br>Discovered", "<html>CWM<br>Enable", "<html>CWM<br>BurstSize", "<html>Max<br>Jitter"};

		dataView._table.buildColHeaders(1, headers);
		dataView.tableStructureChanged();
		dataView._tableModel.setIndexTranslationNeedSwitch(true);
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
		// The count is read at call time, so this drops whatever column is last, here the
		// unlabelled iscsiIfTcpLocalPort column.
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(dataView._table.getColumnCount ()-1));
		updateTable(dataView, title, mgmtDomain, filter, false, "etherPortISCSI");
	}

	public static void ifsficonRnid(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                    String startSubMethod, Object userData)
	{ 
		String[] vars = {"fcIfRNIDInfoTypeNumber", "fcIfRNIDInfoSerialNumber", "fcIfRNIDInfoPortId",
                         "fcIfRNIDInfoStatus", "fcIfRNIDInfoManufacturer", "fcIfRNIDInfoModelNumber", 
                         "fcIfRNIDInfoPlantOfMfg","fcIfRNIDInfoUnitType"};
		String[] prefix = { "fcIfRNIDInfo" };
		int ifType = ((Integer)userData).intValue();
		dataView.buildTable(vars, prefix, 0, false, new SmFcIfMultiIndexedTableModel(ifType, (short) 1));

		// This uses the strict greater-than check, unlike the greater-or-equal checks elsewhere in
		// this class.
		dataView._tableModel.setSwVersionSupportedGreaterThan("1.3(3.0)");
		// Not supported on Nexus 5K/6K and UCS switches
		dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
		dataView.setValidateVbl(true);
		dataView._tableModel.setHeader(1, "Interface, VSAN Id");
		dataView.tableStructureChanged();
		dataView._tableModel.setIndexTranslationNeedSwitch(true);
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(TrunkPortIndexMixSwitchRenderer.class));
		updateTable(dataView, title, mgmtDomain, filter, false);
	}

	public static void ifsdmIf(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                               String startSubMethod, Object userData) {  
		String[] vars = {"dmIfRole", "dmIfRcfReject"};
		String[] prefix = {"dmIf"};
		int ifType = ((Integer)userData).intValue();

		dataView.buildTable(vars, prefix, 0, false, new SmFcIfVsanPrependTableModel(ifType));

		dataView._tableModel.setHeader(1, "VSAN Id, Interface");
		// Not supported on Nexus 5K/6K and UCS switches, except for interface type 1
		if (ifType != 1){  
			dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
		}
		dataView.tableStructureChanged();
		dataView._tableModel.setIndexTranslationNeedSwitch(true);
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(DomainIfIndexMixSwitchRenderer.class));
		updateTable(dataView, title, mgmtDomain, filter, false);
	}

	public static void portLicensing(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                     String startSubMethod, Object userData) {
		String[] vars = {"clmPortLicensingType", "clmPortLicensingConfig", "clmPortLicensingOper"};
		String[] prefix = {"clmPortLicensing"};

		dataView.buildTable(vars, prefix, 0, false, new SmPortLicensingTableModel());

		dataView._tableModel.setHeader(1, "Interface");
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("3.1(0)");
		// Only N5K types are excluded here, whereas the neighbouring views also exclude N6K and
		// UCS.
		dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KTypes());
		dataView.tableStructureChanged();
		dataView._tableModel.setIndexTranslationNeedSwitch(true);
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
		updateTable(dataView, title, mgmtDomain, filter, false);
	}

	// this is a sub tab of port tab.
	public static void ifsSfpDiagnosticsEth(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                            String startSubMethod, Object userData) {  
		// Same table as ifsSfpDiagnostics; only the model argument differs (26 here, 1 there).
		String[] vars = {"entSensorValue", "entSensorType", "entSensorScale"};
		String[] prefix = {"entSensor"};

		dataView.buildTable(vars, prefix, 25813, false, new SmPortSfpDiagTableModel(26));
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("3.2(0)");

		dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortSfpDiagnosticRenderer.class));
		// This is a separate call that rereads the column count, so the two lines together drop
		// the last two columns. Column 1 and its renderer stay put because only trailing columns
		// go.
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(dataView._table.getColumnCount ()-1));
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(dataView._table.getColumnCount ()-1));
		updateTable(dataView, title, mgmtDomain, filter, false, "portdiag");
	}

	public static void ifsSfpDiagnostics(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                         String startSubMethod, Object userData) {  
		String[] vars = {"entSensorValue", "entSensorType", "entSensorScale"};
		String[] prefix = {"entSensor"};

		dataView.buildTable(vars, prefix, 25813, false, new SmPortSfpDiagTableModel(1));
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("3.2(0)");

		dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortSfpDiagnosticRenderer.class));
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(dataView._table.getColumnCount ()-1));
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(dataView._table.getColumnCount ()-1));
		updateTable(dataView, title, mgmtDomain, filter, false, "portdiag");
	}

	public static void portGuard(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                 String startSubMethod, Object userData)
	{ 
		// Reasons 1 to 7 are spread over this and the wrappers below. Each passes the next reason
		// as stopIndex, except credit loss (7), which passes 0.
		portGuardCommon(dataView, title, mgmtDomain, filter, 1, 2);
	}

	public static void portGuardESP(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                    String startSubMethod, Object userData)
	{ 
        portGuardCommon(dataView, title, mgmtDomain, filter, 2, 3);
	}

	public static void portGuardBitError(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                         String startSubMethod, Object userData)
	{
        portGuardCommon(dataView, title, mgmtDomain, filter, 3, 4);
	}

	public static void portGuardSignalLoss(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                           String startSubMethod, Object userData)
	{ 
        portGuardCommon(dataView, title, mgmtDomain, filter, 4, 5);
	}

	public static void portGuardSyncLoss(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                         String startSubMethod, Object userData)
	{
        portGuardCommon(dataView, title, mgmtDomain, filter, 5, 6);
	}

	public static void portGuardLinkReset(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                          String startSubMethod, Object userData)
	{ 
        portGuardCommon(dataView, title, mgmtDomain, filter, 6, 7);
	}

	public static void portGuardCreditLoss(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                           String startSubMethod, Object userData) { 
        portGuardCommon(dataView, title, mgmtDomain, filter, 7, 0);
	}

	// Builds a port guard table for one flap reason; a stopIndex of 0 leaves the model's stop index unset
	private static void portGuardCommon(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                        int reasonIndex,
                                        int stopIndex)
	{ 
		String[] vars = { "fcIfFlapCtrlConfigEnable",
                          "fcIfFlapCtrlConfigDuration",
                          "fcIfFlapCtrlConfigNumFlaps",
                          "fcIfOperMode" };
		String[] prefix = {"fcIfFlapCtrlConfig"};

		// reasonIndex goes both to buildTable and to the model, so the two always agree.
		dataView.buildTable(vars, prefix, reasonIndex, false, new SmPortGuardTableModel(reasonIndex));
		if (stopIndex != 0){
            // Written after buildTable, on the same _tableModel that the following lines
            // configure.
            dataView._tableModel._stopIndex = stopIndex;
		}
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("4.2(0)");
		// Six headers for four variables: "Switch" and "Interface" come first, then the variables
		// in vars order.
		String[] headers = {"Switch", "Interface", "Enable", "Duration (sec)", "Number of flaps", "Oper Mode"};
		dataView._tableModel.setHeaders(headers);
		dataView.tableStructureChanged();
		dataView._tableModel.setIndexTranslationNeedSwitch(true);
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortGuardIndexRendererMixSwitch.class));
		updateTable(dataView, title, mgmtDomain, filter, false);
	}

	public static void physicalipInterfaceReport(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                                 String startSubMethod, Object userData) 
	{  
		// Rows are {tab label, name, third field}. Each name that has a method in this class
		// matches it, such as physicalipGeneral. The third field is passed as given, and
		// mgmtInterfaceReport's rows leave it out.
		String cat[][] = { { "General", "physicalipGeneral", "1" }, 
                           { "IP Addresses", "physicalipAddresses", "1" },
                           { "VLAN", "vlan", "0" }, 
                           { "iSNS", "physicalisnsGigE", "0" },
                           { "CDP Neighbors", "physicalCdpNeighbors", "0" } };
		new SmGenericTab(cat).refresh(dataView, title, mgmtDomain, filter, startSubMethod, userData);
	}

	public static void physicalisnsGigE(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                        String startSubMethod, Object userData)
	{ 
        isnsGigE(dataView, title, mgmtDomain, filter, startSubMethod, userData, 1, true);
	}

	public static void mgmtInterfaceReport(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                           String startSubMethod, Object userData)
	{ 
		// These rows have two fields, unlike the three in physicalipInterfaceReport.
		String cat[][] = { { "General", "mgmtIPGeneral" },
                           { "IP Addresses", "mgmtIpAddresses" },
                           { "CDP Neighbors", "mgmtCdpNeighbors" } };
		new SmGenericTab(cat).refresh(dataView, title, mgmtDomain, filter, startSubMethod, userData);
	}

	public static void physicalipGeneral(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                         String startSubMethod, Object userData) 
	{  
        // The physical views pass 1 and true, while the management views pass 4 and false to the
        // same helpers.
        ipGeneralGen(dataView, title, mgmtDomain, filter, startSubMethod, userData, 1, true);
	}

	public static void mgmtIPGeneral(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                     String startSubMethod, Object userData) 
	{  
        ipGeneralGen(dataView, title, mgmtDomain, filter, startSubMethod, userData, 4, false);
	}

	public static void physicalipAddresses(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                           String startSubMethod, Object userData) 
	{  
        ipAddressesGen(dataView, title, mgmtDomain, filter, startSubMethod, userData, 1, true);
	}

	public static void mgmtIpAddresses(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                       String startSubMethod, Object userData) 
	{  
        ipAddressesGen(dataView, title, mgmtDomain, filter, startSubMethod, userData, 4, false);
	}

	public static void physicalCdpNeighbors(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                            String startSubMethod, Object userData) 
	{ 
        cdpNeighborsGen(dataView, title, mgmtDomain, filter, startSubMethod, userData, 1, true);
	}

    public static void ipGeneralGen(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData, int ifType, boolean getIPS) {
        String[] vars = {"ifAlias", "cieIfMtu", "ifHighSpeed", "ifPhysAddress",
            "ifAdminStatus", "ifOperStatus", "ifLastChange", "cdpInterfaceEnable", "ciiIPIfAddressPrefixLength",
            "ifPromiscuousMode", "fcIfGigEAutoNegotiate", "fcIfGigEBeaconMode", "cieIfSharedConfig", "dot3StatsDuplexStatus",
            "ifLinkUpDownTrapEnable", "ifType"
        };
        String[] prefix = {"if", "fcIfGigE"};
        // The model is kept in a local variable so the ifType 4 branch can give it insert-form
        // variables before the table is loaded.
        SmIpIfTableModel model = new SmIpIfTableModel(ifType, getIPS);
        f.buildTable(vars, prefix, 0, false, model);
        f.setValidateVbl(true);
        f.setRefreshChangedRow(true); // only refresh the changed rows from the server
        f._tableModel.setHeader(1, "Interface");
        f._tableModel.setHeader(4, "Speed");
        f._tableModel.setHeader(11, "<html>Promiscuous<br>Mode");
        f._tableModel.setHeader(12, "<html>Auto<br>Negotiate");
        f._tableModel.setHeader(13, "<html>Beacon<br>Mode");
        // Headers are set before the structure change so the rebuilt columns pick them up.
        // Renderers are attached only afterwards, because a structure change can rebuild the
        // column model and discard them.
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));

        f._tableModel.setIndexTranslationNeedSwitch(true);

        // Only ifType 4 gets a row-status OID and an insert form here; other types get no insert
        // setup in this method.
        if (ifType == 4) {
            String[] vInsert = {"virtualNwIfId", "ciiIPIfAddressPrefixLength", "entPhysicalIndex"};
            model.setInsertFormVars(vInsert);
            int[] rowStatus = MibNode.get("virtualNwIfRowStatus").getOid();
            String[] vi = {"entPhysicalIndex", "virtualNwIfType", "virtualNwIfId"};
            f.setRowStatus(rowStatus, 4, 6, vi);
            f._tableModel.setInsertFormClass(SmInsertIpFc.class);
        }

        //don't display these columns
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 8));
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
        if (ifType == 2) {
            // The three identical count-5 calls hide three adjacent columns, because each later
            // column slides into the freed position. Reordering or merging these blocks changes
            // which columns stay visible.
            f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 5));
            f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 5));
            f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 5));
        }
        // This offset is measured after the ifType 2 removals above, so it points at a different
        // column for type 2 than for other types.
        if (getIPS == false) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 5));
        }
        // With getIPS true, the last three remaining columns are hidden instead of the count-5
        // one.
        if (getIPS == true) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
            f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
            f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
        }
        updateTable(f, title, mgmtDomain, null, false, "ifmgmt");
    }

    public static void ipAddressesGen(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData, int ifType, boolean getIPS) {
        String[] vars = {"ciiIPIfAddressPrefixLength"};
        f.buildTable(vars, null, 0, false, new SmIpInterfaceTableModel(ifType, getIPS));
        f._tableModel.setHeader(2, "Interface, IP Address/Mask");
        f.tableStructureChanged();
        f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        int[] rowStatus = MibNode.get("ciiIPIfAddressStatus").getOid();
        String[] vi = {"cVrrpAssociatedInetAddrType", "cVrrpOperationsVrId", "ifIndex", "cVrrpAssociatedIpAddr"};

        String[] vInsert = {"ifIndex", "ciiIPIfAddressPrefixLength"}; //order matters
        f._tableModel.setInsertFormVars(vInsert);
        // The N5K/N6K/UCS exclusion applies only to ifType 1; other types have no model
        // restriction here.
        if (ifType == 1)
            f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes()); //not supported on N5K, N6K and UCS
        f.setRowStatus(rowStatus, 4, 6, vi);

        f._tableModel.setInsertFormClass(SmInsertIpInterface.class);
        updateTable(f, title, mgmtDomain, null, false, "ifMgmt");
    }

    public static void vlan(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        // Fixed ifType 1 and getIPS true, so vlanGen also hides column 2.
        vlanGen(f, title, mgmtDomain, filter, startSubMethod, userData, 1, true);
    }

    public static void vlanGenVTP(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData, int ifType, boolean getIPS) {
        String[] vars = {"vlanTrunkPortDynamicState", "vlanTrunkPortDynamicStatus",
            "vlanTrunkPortNativeVlan", "vlanTrunkPortVlansEnabled", "vlanTrunkPortVlansEnabled2k",
            "vlanTrunkPortVlansEnabled3k", "vlanTrunkPortVlansEnabled4k", "vlanTrunkPortVlansActiveFirst2k",
            "vlanTrunkPortVlansActiveSecond2k"}; // vars
        String[] prefix = {"vlanTrunkPort"};
        f.buildTable(vars, prefix, 0, false, new SmVTPVlanTableModel(ifType, getIPS));
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");
        f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes()); //not supported on N5K, N6K and UCS
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));

        f._tableModel.setIndexTranslationNeedSwitch(true);

        //don't display these columns
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
        // Once the last column is gone, the three count-2 calls hide the three columns just before
        // the new last column; that column stays visible.
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 2));
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 2));
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 2));

        f.setRefreshChangedRow(true); // only refresh the changed rows from the server
        updateTable(f, title, mgmtDomain, null, false);
    }

    /**
     * Same columns as vlanGen, but MDS and N7K models are excluded and the list header reads
     * "Allowed VLAN List".
     */
    public static void vlanGenN5k(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData, int ifType, boolean getIPS) {
        String[] vars = {"vmVlanType", "vmVlan", "vmVlans", "vmVlans2k",
            "vmVlans3k", "vmVlans4k"}; // vars
        String[] prefix = {"vm"};
        f.buildTable(vars, prefix, 0, false, new SmVlanTableModel(ifType, getIPS));
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");
        f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllMDSandN7KModelTypes());
        // Null entries in the header array leave those columns with their built names.
        f._table.buildColHeaders
            (1, new String[]{"Interface", null, null, "Allowed VLAN List"});
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
        //don't display these columns
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
        // This runs after three trailing columns are already gone, so it hides the second-to-last
        // of what remains.
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 2));

        if (getIPS) {
            // Index 2 counts from the left, so it is unaffected by the right-hand removals above.
            f._table.removeColumn(f._table.getColumnModel().getColumn(2));
        }
        updateTable(f, title, mgmtDomain, null, false, "vm");
    }

    public static void vlanGen(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData, int ifType, boolean getIPS) {
        String[] vars = {"vmVlanType", "vmVlan", "vmVlans", "vmVlans2k",
            "vmVlans3k", "vmVlans4k"}; // vars
        String[] prefix = {"vm"};
        f.buildTable(vars, prefix, 0, false, new SmVlanTableModel(ifType, getIPS));
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");
        f._table.buildColHeaders
            (1, new String[]{"Interface", null, null, "VLAN List"});
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
        //don't display these columns
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 2));

        if (getIPS) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(2));
        }
        updateTable(f, title, mgmtDomain, null, false, "vm");
    }

    public static void isnsGigE(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData, int ifType, boolean getIPS) {
        String[] vars = {"iscsiGigEIfAuthMethod", "iscsiGigEIfIsnsServerProfileName",
            "iscsiGigEIfIscsiSessions"};
        String[] prefix = {"iscsiGigEIf"};
        f.buildTable(vars, prefix, 0, false, new SmIpInterfaceTableModel(ifType, getIPS));
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes()); //not supported on N5K, N6K and UCS
        f._tableModel.setHeader(1, "Interface");
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
        updateTable(f, title, mgmtDomain, null, false, "ifMgmt");
    }

    public static void vlanMemberReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[][] cat = {
            {"Switches", "switchReportInTab"},
            {"ISLs", "ifsIslSummary"}
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void vsanMemberReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[][] cat = {
            {"Switches", "switchReportInTab"},
            {"ISLs", "ifsIslSummary"},
            {"Host Ports", "hostReport"},
            {"Storage Ports", "storageReport"}
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void sanMemberReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[][] cat = {
            {"Switches", "switchReportInTab"},
            {"ISLs", "ifsIslSummary"},
            {"Host Ports", "hostReport"},
            {"Storage Ports", "storageReport"},
            {"Host Enclosures", "hostEnclosureReport"},
            {"Storage Enclosures", "storageEnclosureReport"}
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void lanMemberReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[][] cat = {
            {"Switches", "switchReportInTab"},
            {"ISLs", "ifsIslSummary"}
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void dataCenterMemberReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[][] cat = {
            {"Switches", "switchReportInTab"},
            {"ISLs", "ifsIslSummary"}
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void zonesetMemberReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        // These rows carry a third field that the shorter category arrays elsewhere in this class
        // leave out.
        String[][] cat = {
            {"Active Zones", "enforcedZoneSetReport", "1"},
            {"Unzoned", "unzonedReport", "1"},
            {"Status", "zoneActStatus", "0"},
            {"Policies", "zoneBehaviour", "0"},
            {"Active Zones Attributes", "enforcedZoneSetAttributeReport", "0"},
            {"Enhanced", "enhancedZoneConfig", "0"},
            {"Smart Zoning", "smartZoning", "0"},
            {"Read Only Violations", "rozoneStats", "0"},
            {"Statistics", "zoneStats", "0"},
            {"LUN Zoning Statistics", "lunStats", "0"}
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void enforcedZoneSetAttributeReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        int vsanId = (mgmtDomain.isVsan() || mgmtDomain.isZone()) ? mgmtDomain.getVsanId() : 0;
        // A null userData gives areaId -1; any other value must be an Integer or the cast throws.
        int areaId = (userData != null) ? ((Integer) userData).intValue() : -1;
        f.buildTable(null, null, vsanId, false, new SmEnfZoneAttributesModel(null, vsanId == 0, areaId));
        // Here the table is loaded before any columns are hidden, unlike most builders in this
        // class, which hide columns first.
        updateTable(f, title, mgmtDomain, filter, false, "ivrzoneAttributes");
        f._table.removeColumn(f._table.getColumnModel().getColumn(0));
        // vsanId 0 means the domain is neither a VSAN nor a zone; the model is told this through
        // its second argument, and two more columns are hidden.
        if (vsanId == 0) {
            //don't display these columns
            f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
            f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        }
    }

    public static void enforcedZoneSetReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        f.buildTable(null, null, (mgmtDomain.isVsan() || mgmtDomain.isZone()) ? mgmtDomain.getVsanId() : 0, false,
                new SmEnfZoneTableModel(null, mgmtDomain, (EndPort[]) userData));
        // The renderer index is resolved before column 0 is removed below, so 8 and 7 count that
        // leading column. Moving the removal earlier shifts the target by one.
        f._table.getColumnModel().getColumn((filter != null) ? 8 : 7).setCellRenderer(new ErrorNonEmptyYellowRenderer());
        if (filter != null) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(0));
        }
        updateTable(f, title, mgmtDomain, filter, false, "vsanzoneset");
    }

    public static void portZoneSetReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        f.buildTable(null, null, (mgmtDomain.isVsan() || mgmtDomain.isZone()) ? mgmtDomain.getVsanId() : 0, false,
                new SmEnfZoneTableModel(null, mgmtDomain, (EndPort[]) userData));
        // Unlike the other zone-set reports, column 0 is never removed here, so the renderer stays
        // on column 8 or 7 as chosen.
        f._table.getColumnModel().getColumn((filter != null) ? 8 : 7).setCellRenderer(new ErrorNonEmptyYellowRenderer());
        update(f, title, mgmtDomain, filter, false);
    }

    public static void enforcedIvrZones(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[][] cat = {
            {"Active Zones", "enforcedIvrZoneSetReport"},
            {"Active Zones Attributes", "enforcedZoneSetAttributeReport"}
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void enforcedIvrZoneSetReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        // userData must be a non-null Integer; there is no fallback as in
        // enforcedZoneSetAttributeReport.
        int areaId = ((Integer) userData).intValue();
        f.buildTable(null, null, 0, false,
                new SmIvrEnfZoneTableModel(null, areaId));
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f._table.getColumnModel().getColumn(9).setCellRenderer(new ErrorNonEmptyYellowRenderer());
        updateTable(f, title, mgmtDomain, filter, false, "ivrzoneset");
    }

    public static void enforcedIvrZoneReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        // The zone name is the last "/" segment of the title, cut at "(Read Only" with no trim.
        // For example, "Fabric/zoneA (Read Only)" gives "zoneA " with a trailing space, and
        // "Fabric/zoneA(Read Only)" gives "zoneA".
        String[] tokens = StringUtil.tokenize(title, "/");
        String zoneName = "";
        // If tokenize yields null, zoneName stays the empty string.
        if (null != tokens) {
            zoneName = tokens[tokens.length - 1];
            int index = zoneName.indexOf("(Read Only");
            if (-1 != index)
                zoneName = zoneName.substring(0, index);
        }
        // userData must be a non-null Integer.
        int areaId = ((Integer) userData).intValue();
        f.buildTable(null, null, 0, false, new SmIvrEnfZoneTableModel(zoneName, areaId));
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f._table.getColumnModel().getColumn(9).setCellRenderer(new ErrorNonEmptyYellowRenderer());
        update(f, title, mgmtDomain, filter, false);
    }

    public static void unzonedReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        // The VSAN id is read unconditionally, without the isVsan/isZone check used by the other
        // zone reports.
        f.buildTable(null, null, mgmtDomain.getVsanId(), false, new UnzonedTableModel());
        if (filter != null) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(0));
        }
        // The original filter has already decided whether column 0 is hidden; clearing it here
        // makes the load run without a filter.
        filter = null;
        updateTable(f, title, mgmtDomain, filter, false, "vsanunzoned");
    }

    public static void defaultZoneReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[][] cat = {
            {"Members", "enforcedZoneReport", "1"},
            {"Unzoned", "unzonedReport", "1"},
            {"Policies", "zoneBehaviour", "0"},
            {"Status", "zoneActStatus", "0"},
            {"Enhanced", "enhancedZoneConfig", "0"},
            {"Smart Zoning", "smartZoning", "0"},
            {"Read Only Violations", "rozoneStats", "0"},
            {"Statistics", "zoneStats", "0"},
            {"LUN Zoning Statistics", "lunStats", "0"}
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void zoneMemberReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[][] cat = {
            {"Members", "enforcedZoneReport"}
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void enforcedZoneReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[] tokens = StringUtil.tokenize(title, "/");
        String zoneName = "";
        if (null != tokens) {
            zoneName = tokens[tokens.length - 1];
            int index = zoneName.indexOf("(Read Only");
            if (-1 != index)
                zoneName = zoneName.substring(0, index);
        }
        // The first filter's first index replaces the id argument; with no filter, or an empty
        // filter array, 0 is passed.
        int row = (filter != null && filter.length > 0) ? filter[0].getIndex(0, 0) : 0;
        f.buildTable(null, null, row, false, new SmEnfZoneTableModel(zoneName, mgmtDomain, null));
        // This is chosen before column 0 is dropped, as in enforcedZoneSetReport.
        f._table.getColumnModel().getColumn((filter != null) ? 8 : 7).setCellRenderer(new ErrorNonEmptyYellowRenderer());
        if (filter != null) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(0));
        }
        updateTable(f, title, mgmtDomain, filter, false, "defaultzone");
    }

    public static void inventoryTableOnly(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        // The cached table must be built before update, which fills it.
        buildCachedInventoryTable(f, mgmtDomain);
        update(f, title, mgmtDomain, filter, false, "entPhysical");
    }

    public static void mgmtCdpNeighbors(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        // Fixed ifType 4 and getIPS false.
        cdpNeighborsGen(f, title, mgmtDomain, filter, startSubMethod, userData, 4, false);
    }

    /**
     * This builds the plain table and refreshes it with update. inventory uses the cached model
     * and updateTable instead.
     */
    public static void oldInventoryTableOnly(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        buildInventoryTable(f);
        update(f, title, mgmtDomain, filter, false, "entPhysical");
    }

    public static void inventory(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        buildCachedInventoryTable(f, mgmtDomain);
        updateTable(f, title, mgmtDomain, filter, false, "entPhysical");
    }

    public static void buildInventoryTable(DataView f) {
        // "entPhysicalName" appears both first and last. Column positions below depend on this
        // exact order and length, duplicates included.
        String[] vbl = new String[]{ "entPhysicalName",
                                     "entPhysicalModelName",
                                     "entPhysicalSerialNum",
                                     "ceEntPhysicalSecondSerialNum",
                                     "entPhysicalHardwareRev",
                                     "entPhysicalSoftwareRev",
                                     "entPhysicalAlias",
                                     "entPhysicalAssetID",
                                     "entPhysicalName"
        };
        String[] indexOids = new String[]{"entPhysical"};
        f.buildTable(vbl, indexOids, 1, false, new SmPhysicalSummaryTableModel());
        (f._tableModel)._stopIndex = 42;
        f.setValidateVbl(true);
        // The headers are applied starting at column 4. Null entries sit at positions 4 and 5 of
        // this array.
        String[] colNames = new String[]{"<html>Serial No<br>Primary",
                                         "<html>Serial No<br>Secondary",
                                         "H/W Rev",
                                         "S/W Rev",
                                         null,
                                         null,
                                         "OperStatus"
        };
        f._table.buildColHeaders(4, colNames);
        f.tableStructureChanged();
        // The renderer is attached by index before column 1 is removed. Removing a column shifts
        // every later column left by one, so moving this call below the removal would put the
        // renderer on a different column.
        f._table.getColumnModel().getColumn(10).setCellRenderer(new ErrorNonOKNAYellowRenderer());
        f._table.removeColumn(f._table.getColumnModel().getColumn(1));
    }

    public static void buildCachedInventoryTable(DataView f, MgmtDomainIf mgmtDomain) {
        // No vbl or index list is passed, so the columns come entirely from the cached model.
        // Index 9 below is counted in that model's column order.
        f.buildTable(null, null, 0, false, new SmPhysicalSummaryCachedTableModel(mgmtDomain));
        // Column 9 gets a renderer built from these state strings and yellow. Which strings get
        // colored is decided inside ErrorColorRenderer.
        f._table.getColumnModel().getColumn(9).setCellRenderer(new ErrorColorRenderer(
                new String []{"ok", "disabled", "boot", "selfTest", "on", "offAdmin", "up", "n/a"}, Color.yellow));
    }

    public static void utilization(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[] vbl = new String[]{"cseSysCPUUtilization",
                                    "cseSysMemoryUtilization",
                                    "ciscoFlashPartitionSizeExtended",
                                    "ciscoFlashPartitionFreeSpaceExtended",
                                    "ceExtProcessorRam",                           
                                    "ceExtNVRAMSize",
                                    "ceExtNVRAMUsed"
        };
        String[] indexOids = new String[]{"sys","ceExt"};
        f.buildTable(vbl, indexOids, 0, true, new SmUtilizationTableModel());
        String[] colNames = new String[]{"<html>CPU<br>Util%", 
                                         "<html>Memory<br>Util%", 
                                         "<html>BootFlash<br>Size", 
                                         "<html>BootFlash<br>Free", 
                                         "ProcessorRam",
                                         "<html>NVRAM<br>Size",
                                         "<html>NVRAM<br>Used"};
        f._table.buildColHeaders(1, colNames);
        f.tableStructureChanged();
        f.setValidateVbl(true);
        // One renderer instance is shared by columns 3 to 7. Changing its alignment or state
        // affects all five columns at once.
        ChangedCellRenderer renderer = new ChangedCellRenderer();
        renderer.setHorizontalAlignment(SwingConstants.RIGHT);
        f._table.getColumnModel().getColumn(3).setCellRenderer(renderer);
        f._table.getColumnModel().getColumn(4).setCellRenderer(renderer);
        f._table.getColumnModel().getColumn(5).setCellRenderer(renderer);
        f._table.getColumnModel().getColumn(6).setCellRenderer(renderer);
        f._table.getColumnModel().getColumn(7).setCellRenderer(renderer);
        update(f, title, mgmtDomain, filter, true);
    }

    public static void cardStatus(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[] vbl = new String[]{"entPhysicalName",
                                    "entPhysicalModelName",
                                    "cefcModuleOperStatus",
                                    "cefcModuleResetReasonDescription",
                                    "cefcModuleStatusLastChangeTime"
        };
        String[] indexOids = new String[]{"cefcModule","entPhysical"};
        SmCardTableModel tablemodel = new SmCardTableModel();
        f.buildTable(vbl, indexOids, 21, false, tablemodel);
        (f._tableModel)._stopIndex = 37;
        // Six headers are supplied for five vbl entries, starting at column 1.
        String[] colNames = new String[]{"Slot", "Name", "Model", "<html>Oper<br>Status", "Reset Reason", "Last Change"};
        f._table.buildColHeaders(1, colNames);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(CardIndexRenderer.class));
        f._table.getColumnModel().getColumn(4).setCellRenderer(new SeverityRenderer("ok", "ail"));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void cardStatusAdv(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[] vbl = new String[]{"entPhysicalName", 
                                    "cefcModuleAdminStatus",
                                    "fcIfModuleOverSubscriptionRatioConfig",
                                    "fcIfModuleBandwidthFairnessConfig",
                                    "fcIfModuleBandwidthFairnessOper",
                                    "fcIfModuleXcvrFrequencyConfig",
                                    "cefcFRUPowerAdminStatus",
                                    "cefcFRUPowerOperStatus",
                                    "cefcFRUCurrent",
                                    "cefcPowerUnits",
                                    "cefcModuleLocalSwitchingMode"
        };
        String[] indexOids = new String[]{"cefcModule", "cefcFRUPower", "fcIfModule"};
        SmCardAdvTableModel tablemodel = new SmCardAdvTableModel();
        f.buildTable(vbl, indexOids, 21, false, tablemodel);
        (f._tableModel)._stopIndex = 37;
        f.setValidateVbl(true);
        String[] colNames = new String[]{"Slot", "Name", "Reset", null, null, null, null,  "<html>Power<br>Admin", "<html>Power<br>Oper", "Power/Current"};
        f._table.buildColHeaders(1, colNames);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(CardIndexRenderer.class));
        // The column is picked relative to the current count: the second-to-last one. It stays
        // correct if columns are added in front of it, but not if one is added after it.
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-2));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void sensors(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        // "entSensorThresholdValue" is requested twice, once for each of the two threshold columns
        // named below. Removing either entry shifts the headers.
        String[] vbl = new String[]{"entPhysicalName", "entSensorThresholdValue", "entSensorThresholdValue", "entSensorValue", "entSensorStatus"};
        String[] indexOids = new String[]{};
        f.buildTable(vbl, indexOids, 1448, false, new SmSensorTableModel(1));
        String[] colNames = new String[]{"Name", "<html>Threshold<br>Major (C)", "<html>Threshold<br>Minor (C)", "Current (C)", "Status"};
        f._table.buildColHeaders(2, colNames);
        f.tableStructureChanged();
        // Here the removal comes first, so index 5 below is counted after column 1 is gone. This
        // is the reverse of the order in buildInventoryTable.
        f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        f._table.getColumnModel().getColumn(5).setCellRenderer(new SeverityRenderer("ok", "major"));
        updateTable(f, title, mgmtDomain, filter, false, "entSensor");
    }

    public static void ivrAttributeTab(final DataView f, final String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        final String[][] cat = new String[][]{
                {"Control",           "ivrFeatureCtrl"},
                {"CFS",               "ivrCFSCtrl"},
                {"Local Topology",    "localTopology"},
                {"Fabric Id",         "fabricID"},
                {"Default Fabric Id", "defaultFabricID"},
                {"Action",            "ivrAction"},
                {"RDI VSANs",         "rdiVsans"},
                {"Active Topology",   "activeTopology"},
                {"Zoneset Status",    "ivrActiveStatus"},
                {"Discrepancies",     "ivrStatus"},
                {"Domains",           "ivrFCDomains"},
                {"FCID",              "ivrFcid"}
        };
        // Filters are read before the domain is cleared, so this order must stay. For a SAN, the
        // tab is driven by the SAN's filters alone and gets a null domain. A VSAN or zone is
        // widened to its fabric.
        if (mgmtDomain.isSan()) {
            filter = mgmtDomain.getFilters();
            // From here on mgmtDomain is null for a SAN. Code reached through tab.refresh must
            // accept a null domain.
            mgmtDomain = null;
        }
        else if (mgmtDomain.isVsan() || mgmtDomain.isZone()) {
            mgmtDomain = mgmtDomain.getFabric();
        }
        SmGenericTab tab = new SmGenericTab(cat);
        // setEnabledAt is called after refresh, with indices into cat.
        tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
        // The indices count rows of cat from 0. Tabs 2 to 5 (Local Topology, Fabric Id, Default
        // Fabric Id, Action) and 10 to 11 (Domains, FCID) start disabled. Inserting a row into cat
        // shifts every later tab, so these ranges and the pair below must move with it.
        for (int i=2; i <=5; i++) {
            tab.setEnabledAt(i, false);
        }
        for (int i=10; i <= 11; i++) {
            tab.setEnabledAt(i, false);
        }
        // HashMap compares int[] keys by identity, so a lookup with a fresh array like new
        // int[]{1} never finds this entry. The map works only if the receiver iterates its
        // entries. Build the keys the same way if more pairs are added.
        HashMap <int[], int[]> tabPairs = new HashMap<int[], int[]>();
        // Tab 1 is the CFS entry, paired with exactly the tabs disabled above. Keep this list and
        // both loops in step.
        tabPairs.put(new int[]{1}, new int[]{2,3,4,5,10,11});
        tab.setTabPairs(tabPairs);
    }

    public static void ivrStatus(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[] vbl = new String[]{
                "civrActiveZonesetChecksum",
                "civrTopologyActiveChecksum",
                "cfsFeatureRegionId"
        };
        f.buildTable(vbl, null, 0, true, new SmIvrErrorTableModel());
        // Views under this version are left to the model. The string uses the short "1.3" form,
        // not the "x.y(z)" form used by the IVR FCID views.
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3");
        updateTable(f, title, mgmtDomain, filter, true, "ivrDiscrepancy");
    }

    public static void ivrFCDomains(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        // The VSAN index is 0, so headers and the fabric/VSAN renderer start at table column 1.
        final int VSAN = 0;
        String[] vbl = new String[] {
                "civrPfcidFcdomainID"
        };
        String[] idx = new String[] {"civrPfcidFc", "civrPfcid"};
        SmTableModel model = new SmTableModel();
        model.setCfsFeatureName("ivr");
        model.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.IVR_INDEX}, "3.0(0)");
        f.buildTable(vbl, idx, 0, false, model);
        // The same minimum version, "3.0(0)", is given three times: for feature control, for the
        // table and for insert-row validation. A change must update all three together.
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
        f.setValidateInsertRowVbl("3.0(0)");
        String []colNames = new String []{"Current Fabric, VSAN Ids & Native Fabric, VSAN Ids" ,"Domaind Id"};
        f._table.buildColHeaders(VSAN+1, colNames);
        f.tableStructureChanged();
        SwitchFabricIdVsanRenderer renderer = new SwitchFabricIdVsanRenderer();
        f._table.getColumnModel().getColumn(VSAN+1).setCellRenderer(renderer);
        // The row-status OID is looked up by MIB name. A misspelled name here fails at run time,
        // not at compile time.
        int[] rowStatus = MibNode.get("civrPfcidFcdomainRowStatus").getOid();
        // These names list the index parts for rows created through setRowStatus. The trailing
        // comma inside the array initializer is legal Java.
        String [] vi = new String []{
                "civrPfcidEntryType",
                "civrPfcidCurrentAfid",
                "civrPfcidCurrentVsan",
                "civrPfcidNativeAfid",
                "civrPfcidNativeVsan",
        };
        f.setRowStatus(rowStatus, 4, 6, vi);

        f._tableModel.setInsertFormClass(SmInsertIvrDomain.class);
        updateTable (f, title, mgmtDomain, filter, false);
    }

    public static void ivrFcidAutolearnPeriodic(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[] vbl = new String[] {
                "civrPfcidAutolearnPeriodicAction",
                "civrPfcidAutolearnPeriodicTimer",
                "civrPfcidAutolearnPeriodicVsanOption",
                "civrPfcidAutolearnLastActionStatus",
                "civrPfcidAutolearnLastActionTimestamp"
        };
        String[] idx = new String[] {"civrPfcidAutolearn"};
        // The two names are vbl[3] and vbl[4], and {4,5} is one more than those array positions.
        // Reordering vbl means updating both the names and the numbers here. The same holds in
        // ivrFcidAutolearn.
        SmIvrFcidAutoLrnTableModel model = new SmIvrFcidAutoLrnTableModel(
                1,
                MibNode.get("civrPfcidAutolearnPeriodicAction").getOid(),
                1,
                new String[]{"civrPfcidAutolearnLastActionStatus", "civrPfcidAutolearnLastActionTimestamp"},
                new int[]{4,5},
                3
        );
        model.setCfsFeatureName("ivr");
        model.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.IVR_INDEX}, "3.3(0)");
        f.buildTable(vbl, idx, 0, true, model);
        // Periodic and one-time autolearn both require "3.3(0)" for the model's feature control
        // and for the table.
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.3(0)");
        f.setValidateVbl(true);
        String []colNames = new String []{"Autolearn", "Timer" ,"Vsan Option", "Status", "TimeStamp"};
        f._table.buildColHeaders(1, colNames);
        f.tableStructureChanged();
        updateTable (f, title, mgmtDomain, filter, true);
    }

    public static void ivrFcidAutolearn(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[] vbl = new String[] {
                "civrPfcidAutolearnOnetimeAction",
                "civrPfcidAutolearnOnetimeVsanOption",
                "civrPfcidAutolearnOnetimePurgeOption",
                "civrPfcidAutolearnLastActionStatus",
                "civrPfcidAutolearnLastActionTimestamp"
        };
        String[] idx = new String[] {"civrPfcidAutolearn"};
        SmIvrFcidAutoLrnTableModel model = new SmIvrFcidAutoLrnTableModel(
                2,
                MibNode.get("civrPfcidAutolearnOnetimeAction").getOid(),
                1,
                new String[]{"civrPfcidAutolearnLastActionStatus", "civrPfcidAutolearnLastActionTimestamp"},
                new int[]{4,5},
                3
        );
        model.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.IVR_INDEX}, "3.3(0)");
        f.buildTable(vbl, idx, 0, true, model);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.3(0)");
        f.setValidateVbl(true);
        String []colNames = new String []{"Autolearn", "Vsan Otpion", "Purge Option", "Status", "TimeStamp"};
        f._table.buildColHeaders(1, colNames);
        f.tableStructureChanged();
        updateTable (f, title, mgmtDomain, filter, true);
    }

    public static void ivrFcid(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        final int VSAN = 0;
        final int DEVID = 1;
        String[] vbl = new String[] {
                "civrPfcidFcid"
        };
        String[] idx = new String[] {"civrPfcid"};
        SmTableModel model = new SmTableModel();
        model.setCfsFeatureName("ivr");
        model.setFeatureCtrlIndices(new int [][] {SmFeatureControlTableModel.IVR_INDEX}, "3.0(0)");
        f.buildTable(vbl, idx, 0, false, model);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
        f.setValidateInsertRowVbl("3.0(0)");
        String []colNames = new String []{"Current Fabric, VSAN Ids, Port WWN" ,"FCID"};
        f._table.buildColHeaders(VSAN+1, colNames);
        f.tableStructureChanged();
        SwitchFabricIdVsanPWWNRenderer renderer = new SwitchFabricIdVsanPWWNRenderer();
        f._table.getColumnModel().getColumn(VSAN+1).setCellRenderer(renderer);
        // DEVID + 1 is column 2, the FCID column. It gets the browse renderer, the IVR FCID editor
        // and a minimum width of 80 pixels.
        f._table.getColumnModel().getColumn(DEVID+1).setCellRenderer(getRenderer(BrowseInfoCellRenderer.class));
        f._table.getColumnModel().getColumn(DEVID+1).setCellEditor(new IvrDomainFcidCellEditor());
        f._table.getColumnModel().getColumn(DEVID+1).setMinWidth(80);
        int[] rowStatus = MibNode.get("civrPfcidFcidRowStatus").getOid();
        String [] vi = new String []{
                "civrPfcidEntryType",
                "civrPfcidCurrentAfid",
                "civrPfcidCurrentVsan",
                "civrPfcidDeviceIdType",
                "civrPfcidDeviceId"
        };
        f.setRowStatus(rowStatus, 4, 6, vi);

        f._tableModel.setInsertFormClass(SmInsertIvrFcid.class);
        updateTable (f, title, mgmtDomain, filter, false);
    }

    public static void topologyTab(final DataView f, final String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        // Each row pairs a tab label with the name of the view to show. Tab order follows array
        // order.
        final String[][] cat = new String[][]{
                {"Activate",  "activateTopology"},
                {"Active",    "activeTopology"},
                {"Local",    "localTopology"},
        };
        (new SmGenericTab(cat)).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void dmTab(final DataView f, final String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        final String[][] cat = new String[][]{
                {"Running",  "dmRunning"},
                {"Configuration",    "dmCfg"},
                {"Persistent Setup",    "dmCfgPersistent"},
                {"Persistent FcIds",    "dmPersistency"},
                {"Statistics",  "dmStats"},

        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void dmAllowedStatusTab(final DataView f, final String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        final String[][] cat = new String[][]{
                {"CFS",    "dmAllowedIdAllCFSCtrl"},
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void dmAllowedTab(final DataView f, final String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        final String[][] cat = new String[][]{
                {"CFS",    "dmAllowedIdCFSCtrl"},
                {"Allowed DomainIds",    "dmAllowedDmId"},
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void fcAdvTab(final DataView f, final String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        final String[][] cat = new String[][]{
                {"RSCN Reg",      "rscnReg"},
                {"RSCN Multi-PID", "rscnMultiPid"},
                {"CFS",            "rscnCFSCtrl"},
                {"RSCN Event",     "rscnEvent"},
                {"RSCN Statistics", "rscn"},
                {"NS Proxies",     "nameServerProxy"},
                {"NS Statistics",  "nameServerStats"},
                {"Multicast Root", "fspfMulticast"},
        };
        SmGenericTab tab = new SmGenericTab(cat);
        tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
        // The loop runs for i == 3 only, so just the RSCN Event tab starts disabled. It is paired
        // below with the CFS tab at index 2.
        for (int i=3; i < 4; i++) {
            tab.setEnabledAt(i, false);
        }
        HashMap <int[], int[]> tabPairs = new HashMap<int[], int[]>();
        tabPairs.put(new int[]{2}, new int[]{3});
        tab.setTabPairs(tabPairs);
    }

    public static void rscnStatusTab(final DataView f, final String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        final String[][] cat = new String[][]{
                {"CFS",    "rscnAllCFSCtrl"},
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void fspfTab(final DataView f, final String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        final String[][] cat = new String[][]{
                {"General",    "fspf"},
                {"Statistics",    "fspfStats"},
                {"Interface Statistics",    "fspfIfStats"}
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void moduleTab(final DataView f, final String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        // The view names in this list include the inventory, cardStatus, cardStatusAdv and sensors
        // methods of this class. Renaming any of those methods needs the matching string here
        // changed too.
        final String[][] cat = new String[][] {
                {"Inventory", "inventory"},
                {"Module Status", "cardStatus"},
                {"Module Config", "cardStatusAdv"},
                {"Temperature Sensors", "sensors"},
                {"Power Supplies", "powerSupply"},
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void powerSupply(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "entPhysicalName", "entPhysicalModelName",
                  "cefcFRUPowerOperStatus", "cefcPowerRedundancyMode",
                  "cefcTotalAvailableCurrent", "cefcTotalDrawnCurrent",
                  "cefcTotalAvailableCurrent", "cefcPowerUnits",
                  "cefcPowerRedundancyOperMode" };
        String allos[] = new String[] { "cefcPower", "cefcTotal" };

        f.buildTable(vbls, allos, 0, false, new SmPowerSupplyTableModel());

        f.setRefreshChangedRow(true);

        String headers0[] =
                new String[] { "Name", "ModelName", "OperStatus", null,
                               "Capacity", "Total Drawn", "TotalAvailable",
                               "Units" };
        f._table.buildColHeaders(2, headers0);
        f.tableStructureChanged();

        // The renderer goes on view column 4 before column 1 is removed below. The TableColumn
        // keeps its renderer when the removal shifts it to view index 3, so this index counts
        // columns before the removal.
        f._table.getColumnModel().getColumn(4).setCellRenderer(new SeverityRenderer("ok", "ail"));

        // Column indices used after this line are one lower than the model's, because this removal
        // shifts every later column left.
        f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void fan(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "entPhysicalName", "entPhysicalModelName",
                  "cefcFanTrayOperStatus" };
        String allos[] = new String[] { "entPhysicalModel", "cefcFanTray" };

        f.buildTable(vbls, allos, 0, false);

        f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void ntpTab(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String cat[][] = new String[][]
                {
                    {"CFS", "ntpCFSCtrl"},
                    {"Servers", "ntpPeer"}
                };
        SmGenericTab tab = new SmGenericTab(cat);
        tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void physicalVsanTab(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String cat[][] = new String[][]
                {{"Attributes", "vsan", "1"},
                 {"Isolated Interfaces", "vsanMembership", "0"},
                 {"Timer CFS", "vsanCFSCtrl", "0"},
                 {"Timers", "vsanTimer", "0"},
                 {"Global Zone Policies", "vsanZonePolicies", "0"}
                };

        SmGenericTab tab = new SmGenericTab(cat);
        tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
        // Index 3 is the fourth row of cat, "Timers", counting tabs in cat order. This call runs
        // after refresh, which builds the tabs it refers to.
        tab.setEnabledAt(3, false);

        HashMap tabPairs = new HashMap();
        // The HashMap keys are int arrays, which compare by identity. A lookup only finds this
        // pair through these exact array instances; a new int[] {2} will not match. The pair links
        // "Timer CFS" at index 2 with the disabled "Timers" tab at index 3.
        tabPairs.put(new int[] {2}, new int[] {3});
        tab.setTabPairs(tabPairs);
    }

    public static void logicalVsanTab(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String cat[][] = new String[][]
                {{"By Switch", "vsan"},
                 {"Interfaces", "vsanMembership"},
                 {"InterOp-4 WWN", "vsanWWNMgr"},
                };
        SmGenericTab tab = new SmGenericTab(cat);
        tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void vsan(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        // This setup is the same as vsanTableOnly. The only difference is the closing call:
        // updateTable here, update there. portChannelGen makes the same split on inTab.
        vsanGen(f, title, mgmtDomain, filter,
                startSubMethod, userData);

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void vsanTableOnly(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        vsanGen(f, title, mgmtDomain, filter,
                startSubMethod, userData);

        update(f, title, mgmtDomain, filter, false);
    }

    public static void vsanGen(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "vsanName", "vsanMtu", "vsanLoadBalancingType",
                  "vsanInterOperValue", "vsanAdminState", "vsanOperState",
                  "cficonVsanHostControl", "vsanInorderDelivery",
                  "vsanFcTimerRatov", "vsanFcTimerDstov", "vsanFcTimerEdtov",
                  "vsanNetworkDropLatency",
                  "vsanInterOperMode" };
        String allos[] = new String[] { "vsan" };

        // A null filter selects the switch-wide model and the SmInsertVsan form below. A non-null
        // filter selects the per-VSAN model and the SmInsertVsanVsan form.
        if (filter == null)
        {
            // A null mgmtDomain starts the table at index 0; otherwise it starts at the domain's
            // VSAN id.
            f.buildTable(vbls, allos, (mgmtDomain==null)?0:mgmtDomain.getVsanId(),
                         false, new SmVsanTableModel());
        }
        else
        {
            // An empty filter array gives a start index of -1. Otherwise only filter[0] is read;
            // any further filters do not affect the start index.
            f.buildTable(vbls, allos, (filter.length==0)?-1:filter[0].getIndex(0, 0),
                         false, new SmVsanTableModelVsan());
        }

        // This stop index is set after buildTable, which creates _tableModel. The other VSAN
        // tables in this class use the same 4094 bound.
        f._tableModel._stopIndex = 4094;

        f.setRefreshChangedRow(true);
        f.setValidateVbl(true);

        f.tableStructureChanged();

        f.setRowStatus(MibNode.get("vsanRowStatus").getOid(),
                       4,
                       6, new String[]
                         { "vsanIndex" });
        if (filter == null)
            f._tableModel.setInsertFormClass(SmInsertVsan.class);
        else
            f._tableModel.setInsertFormClass(SmInsertVsanVsan.class);

        // Column 1 stays visible when there is no filter, and also for the SHA_VSAN_SUSPENDED
        // health-analysis view.
        if (filter != null && !title.equals(SmHealthAnalysisTableModel.SHA_VSAN_SUSPENDED))
            f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        // This removes whatever column is last at this moment, which depends on whether column 1
        // was removed just above. It must run before the VSAN-0 removals, whose indices are
        // counted after it.
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-1));

        // VSAN id 0: hide three more columns, highest index first
        if (mgmtDomain != null && mgmtDomain.getVsanId() == 0)
        {
            // Each removeColumn shifts later columns left. Going 12, 11, 10 makes each index name
            // the column that sat there before this block. These are view positions after the
            // earlier removals, so the columns they hit differ with and without a filter.
            f._table.removeColumn(f._table.getColumnModel().getColumn(12));
            f._table.removeColumn(f._table.getColumnModel().getColumn(11));
            f._table.removeColumn(f._table.getColumnModel().getColumn(10));
        }
    }

    public static void vsanMembership(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "vsanMembershipSummaryInterface",
                  "vsanMembershipSummaryInterface",
                  "vsanMembershipSummaryInterface",
                  "vsanMembershipSummaryInterface",
                  "vsanMembershipSummaryInterface",
                  "vsanMembershipSummaryInterface",
                  "vsanMembershipSummaryInterface",
                  "vsanMembershipSummaryInterface",
                  "vsanMembershipSummaryInterface" };
        String allos[] = new String[] { "vsan" };

        // mgmtDomain must not be null here, since getVsanId is called without a check. A VSAN id
        // of 0 is replaced by 4094, the stop index the other VSAN tables use.
        int vsanId = (mgmtDomain.getVsanId() == 0) ? 4094 : mgmtDomain.getVsanId();
        f.buildTable(vbls, allos, vsanId, false, new SmVsanMemberTableModel());
        // Reassigning the parameter only affects this method, not the caller's array. It makes the
        // updateTable call below run with a null filter whatever the caller passed.
        filter = null;

        String headers0[] =
                new String[] { "Ports", "Channels", "FCIP", "ISCSI",
                               "FICON", "vFC (ID)", "vFC (Slot/Port)",
                               "vFC (PortChannel)", "vFC (FEX Slot/Port)" };
        f._table.buildColHeaders(2, headers0);
        f.tableStructureChanged();

        f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        updateTable(f, title, mgmtDomain, filter, false, "vsanMembership");

    }

    public static void vsanWWNMgr(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData) {
        String vbls[] = new String[]
                { "wwnmVsanWwn" };
        String allos[] = new String[] { "wwnmVsan" };

        // Without a filter, the plain SmTableModel and the generic InsertForm are used. With a
        // filter, the VSAN-specific model and the SmInsertVsanWWN form are used. The start-index
        // rules match vsanGen.
        if (filter == null)
        {
            f.buildTable(vbls, allos, (mgmtDomain==null)?0:mgmtDomain.getVsanId(),
                         false, new SmTableModel());
        }
        else
        {
            f.buildTable(vbls, allos, (filter.length==0)?-1:filter[0].getIndex(0, 0),
                         false, new SmVsanWWNTableModelVsan());
        }

        // Row insertion is validated against the same minimum version that the table model is
        // gated on.
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
        f.setValidateInsertRowVbl("3.0(0)");

        f._tableModel._stopIndex = 4094;

        f.tableStructureChanged();

        f.setRowStatus(MibNode.get("wwnmVsanWwnRowStatus").getOid(),
                       4,
                       6, new String[]
                         { "vsanIndex" });
        if (filter == null)
            f._tableModel.setInsertFormClass(InsertForm.class);
        else
            f._tableModel.setInsertFormClass(SmInsertVsanWWN.class);

        f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void vsanTimer(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "vsanFcTimerRatov", "vsanFcTimerDstov",
                  "vsanFcTimerEdtov" };
        String allos[] = new String[] { "vsanFcTimer", "vsan" };

        SmVsanTimerTableModel model = new SmVsanTimerTableModel();
        model.setCfsFeatureName("vsan");
        f.buildTable(vbls, allos, 0, false, model);

        f._tableModel._stopIndex = 4094;
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f.setValidateVbl(true);

        String headers0[] = new String[] { "VSAN Id" };
        f._table.buildColHeaders(1, headers0);

        f.tableStructureChanged();

        // Header 1 above is "VSAN Id". That column is hidden when a filter is given, as in the
        // other filtered tables here.
        if (filter != null)
            f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void vsanZonePolicies(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "czseGlobalDefaultZoneBehaviour", "czseGlobalPropagationMode",
                  "czsszGlobalDefaultSmartZoningBehaviour" };
        String allos[] = new String[] { "czseGlobal" };

        f.buildTable(vbls, allos, 0, true);

        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
        f.setValidateVbl(true);

        String headers0[] = new String[] { "<html>Zone<br>Behaviour", "<html>Propagation<br>Mode", "<html>Smart Zoning<br>Behaviour" };

        f._table.buildColHeaders(1, headers0);

        f.tableStructureChanged();

        updateTable(f, title, mgmtDomain, filter, true);
    }

    public static void portChannelTab(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String cat[][] = new String[][]
                {
                    {"Channels", "portChannel"},
                    {"Protocol", "portChannelOther"}
                };
        SmGenericTab tab = new SmGenericTab(cat);
        tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void portChannel(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        portChannelGen(f, title, mgmtDomain, filter,
                       startSubMethod, userData, true);
    }

    public static void portChannelTable(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        portChannelGen(f, title, mgmtDomain, filter,
                       startSubMethod, userData, false);
    }

    public static void portChannelGen(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData,
            boolean inTab)
    {
        String vbls[] = new String[]
                { "portChannelIfIndex", "portChannelAddType",
                  "portChannelMemberList", "portChannelMemberOperStatus",
                  "portChannelLastActionStatus", "portChannelLastActionStatusCause",
                  "portChannelLastActionTime",
                  "portChannelCreationTime",
                  "fcIfOperMode", "ifAdminStatus", "ifOperStatus",
                  "fcIfOperStatusCause"};
        String allos[] = new String[] { "portChannel", "fcIf" };

        f.buildTable(vbls, allos, 0, false, new SmPortChannelTableModel());
        f.setWizSignature("PORTCHANNEL");

        f.setValidateVbl(true);

        String headers0[] =
                new String[] { "Force", "<html>Members<br>Admin", "<html>Members<br>Oper",
                               "<html>Last Action<br>Status", "<html>Last Action<br>FailureCause",
                               "<html>Last Action<br>Time", null, "<html>Mode<br>Oper",
                               "<html>Status<br>Admin", "<html>Status<br>Oper" };
        f._table.buildColHeaders(3, headers0);
        f.tableStructureChanged();

        // The indices 4, 2 and 13 are counted before column 1 is removed below.
        f._table.getColumnModel().getColumn(4).setMinWidth(160);
        f._table.getColumnModel().getColumn(2).setCellRenderer(getRenderer(InterfaceFiconRenderer.class));

        FcInterfaceFailureCauseRenderer fcErrDisabledRenderer = new
                FcInterfaceFailureCauseRenderer(new String[]
                               { "none", "active" });
        // Index 13 is counted before column 1 is removed below, which places it one past the last
        // header label given above.
        f._table.getColumnModel().getColumn(13).setCellRenderer(fcErrDisabledRenderer);

        f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        if (filter == null)
        {
            int portChannelRowStatusOid[] = MibNode.get("portChannelRowStatus").getOid();
            String indexes[] = {"portChannelIndex"};

            f.setRowStatus(portChannelRowStatusOid,
                           4,
                           6,
                           indexes);

            f._tableModel.setInsertFormClass(SmInsertPortChannel.class);
        }

        // This renderer is set after column 1 was removed, so index 5 is a view position that is
        // one lower than its model column.
        f._table.getColumnModel().getColumn(5).setCellRenderer(new SeverityRenderer("successful", "failed"));

        // inTab is true when this runs inside portChannelTab and false when called through
        // portChannelTable.
        if (inTab)
            updateTable(f, title, mgmtDomain, filter, false);
        else
            update(f, title, mgmtDomain, filter, false);
    }

    public static void portChannelOther(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "portChannelIfIndex", "portChannelExtChannelGrpMode",
                  "portChannelExtAutoCreated", "portChannelExtPersistent" };
        String allos[] = new String[] { "portChannelExt" };

        f.buildTable(vbls, allos, 0, false, new SmPortChannelProtocolTableModel());
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");

        f._tableModel.setHeader(3, "Mode");
        f._tableModel.setHeader(4, "Auto Created");
        f._tableModel.setHeader(5, "Persist");

        f.tableStructureChanged();

        f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        f.setWizSignature("PORTCHANNEL");

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void nameServerProxy(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "fcNameServerProxyPortName" };
        String allos[] = new String[] { "fcNameServerProxy" };

        f.buildTable(vbls, allos, 0, false);

        f._tableModel.setHeader(1, "VSAN Id");
        f.tableStructureChanged();

        if (filter != null)
            f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void nameServerStats(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "fcNameServerInGetReqs", "fcNameServerOutGetReqs",
                  "fcNameServerInRegReqs", "fcNameServerInDeRegReqs",
                  "fcNameServerInRscns", "fcNameServerOutRscns",
                  "fcNameServerRejects" };
        String allos[] = new String[] { "fcNameServer" };

        f.buildTable(vbls, allos, 0, false);

        String headers0[] =
                new String[] { "Switch", "VSAN Id", "<html>Queries<br>Rx", "<html>Queries<br>Tx",
                               "<html>Requests<br>Reg", "<html>Requests<br>DeReg",
                               "<html>RSCNs<br>Rx", "<html>RSCNs<br>Tx", "Rejects Tx" };
        f._table.buildColHeaders(0, headers0);
        f.tableStructureChanged();

        if (filter != null)
            f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        updateTable(f, title, mgmtDomain, filter, false, "fcNameServerStats");
    }

    public static void rscn(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "rscnRxScrs", "rscnScrRej",
                  "rscnRxRscns", "rscnTxRscns",
                  "rscnRscnReqRej", "rscnRxSwRscns",
                  "rscnTxSwRscns", "rscnSwRscnReqRej" };
        String allos[] = new String[] { "rscn" };

        f.buildTable(vbls, allos, 0, false);

        String headers0[] =
                new String[] { "VSAN Id", "<html>SCR<br>Rx", "<html>SCR<br>RJT",
                               "<html>RSCN<br>Rx", "<html>RSCN<br>Tx",
                               "<html>RSCN<br>RJT Tx", "<html>SW-RSCN<br>Rx",
                               "<html>SW-RSCN<br>Tx", "<html>SW-RSCN<br>RJT Tx" };
        f._table.buildColHeaders(1, headers0);
        f.tableStructureChanged();

        if (filter != null)
            f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        updateTable(f, title, mgmtDomain, filter, false, "rscnStats");
    }

    public static void rscnReg(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "rscnScrRegType"};
        String allos[] = new String[] { "rscnScr"};

        f.buildTable(vbls, allos, 0, false, new SmMultiIndexedTableModel());

        f._tableModel.setHeader(1, "VSAN Id, FcId");
        f.tableStructureChanged();
        // Column 1 holds both the VSAN id and the FcId, as the header set just above says. Unlike
        // the sibling tables, it is kept even when a filter is given.
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(VsanIndexRenderer.class));

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void rscnMultiPid(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "rscnMultiPidEnable"};
        String allos[] = new String[] { "rscnMultiPid"};

        f.buildTable(vbls, allos, 0, false);

        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f.setValidateVbl(true);

        f._tableModel.setHeader(1, "VSAN Id");
        f.tableStructureChanged();

        if (filter != null)
            f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void rscnEvent(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "rscnEventTov"};
        String allos[] = new String[] { "rscnEvent"};

        // mgmtDomain must not be null. A domain that reports isVsan or isZone must also be a Vsan
        // instance, or this cast throws. Any other domain passes a null VSAN to setCfsFeatureName.
        Vsan vsan = ((mgmtDomain.isVsan() || mgmtDomain.isZone())
                ? (Vsan) mgmtDomain : null);
        SmTableModel model = new SmTableModel();
        // The CFS feature is set on the model before buildTable receives it.
        model.setCfsFeatureName("rscn", vsan);
        f.buildTable(vbls, allos, 0, false, model);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
        f.setValidateVbl(true);

        f._tableModel.setHeader(1, "VSAN Id");
        f.tableStructureChanged();

        if (filter != null)
            f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void fspfMulticast(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "cfmMulticastRootDomainId",
                  "cfmMulticastRootConfigMode",
                  "cfmMulticastRootOperMode" };
        String allos[] = new String[] { "cfmMulticastRoot" };

        f.buildTable(vbls, allos, 0, false);

        f._tableModel.setHeader(1, "VSAN Id");
        f.tableStructureChanged();

        if (filter != null)
            f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        updateTable(f, title, mgmtDomain, filter, false);
    }

    /**
     * Domain Manager Current Status Table.
     */
    public static void dmRunning( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {
            "dmState" ,   //1
            "dmDomainId" , //2
            "dmLocalSwitchWwn" , //3
            "dmRunningPriority" , //4
            "dmPrincipalSwitchWwn" , //5
            "dmPrincSwRunningPriority" , //6
        } ;

        final String [] prefix = new String [] {
            "dm" ,
        } ;

        // When the fourth argument is false, column 1 holds the row index and vars[i] lands in
        // column i + 2. The "//n" notes on vars count from 1, so dmState sits in column 2. A
        // header array passed to buildColHeaders(1, ...) therefore needs one leading entry for the
        // index column plus one per var.
        f.buildTable( vars , prefix , 0 , false ) ;
        // _stopIndex is set on the model that buildTable has just put in place, so this line must
        // follow that call.
        f._tableModel._stopIndex = 4094 ;


        // Entries are positional. The two null slots line up with dmState and dmDomainId, so the
        // names after them stay over the right vars.
        final String [] headers = {
            "VSAN Id" , // 0
            null ,
            null ,
            "Local WWN" , // 3
            "<html>Local<br>Priority" , // 4
            "Principal WWN" , // 5
            "<html>Principal<br>Priority" , // 6
        };
        f._table.buildColHeaders( 1 , headers ) ;

        f.tableStructureChanged() ;

        // removeColumn only takes the column out of the view; model column numbers used elsewhere
        // stay as they were. It comes after tableStructureChanged so it acts on the columns
        // present after the structure change. With a filter, the VSAN Id column is dropped.
        if ( filter != null ) {
            //If it's zone or vsan, just display the current status
            // since it's for one VSAN.
            f._table.removeColumn( f._table.getColumnModel().getColumn( 1 ) ) ;
        }

        updateTable( f , title , mgmtDomain , filter , false ) ;
    }

    /**
     * Domain Manager Config Setup
     */
    public static void dmCfg( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {
            "dmEnable" ,   //1
            "dmDomainId" ,   //2
            "dmConfigDomainId" , //3
            "dmConfigDomainIdType" , //4
            "dmFabricName" , //5
            "dmPriority" , //6
            "dmContiguousAllocation" , //7
            "dmAutoReconfigure" , //8
            "dmRestart" , //9
            "dmOptimize" , //10
        } ;

        final String [] prefix = new String [] {
            "dmConfigDomain" ,
            "dm" ,
        } ;


        SmDomainMgrCfgTableModel tablemodel = new SmDomainMgrCfgTableModel() ;

        f.buildTable( vars , prefix , 0 , false , tablemodel) ;
        f._tableModel._stopIndex = 4094 ;

       f.setRefreshChangedRow( true ) ;
       // Headers here are set on the model by column number. Column 3 is dmDomainId (vars[1]), 4
       // and 5 are the config id and type, 8 and 9 are contiguous allocation and auto reconfigure,
       // and 11 is dmOptimize (vars[9]).
       f._tableModel.setHeader( 1 , "VSAN Id" ) ;

       f._tableModel.setHeader( 3 , "<html>Running<br>DomainId" ) ;
       f._tableModel.setHeader( 4 , "<html>Config<br>DomainId" ) ;
       f._tableModel.setHeader( 5 , "<html>Config<br>Type" ) ;
       f._tableModel.setHeader( 8 , "<html>Contiguous<br>Allocation" ) ;
       f._tableModel.setHeader( 9 , "<html>Auto<br>Reconfigure" ) ;
       f._tableModel.setHeader( 11 , "<html>Optimization<br>(no selection for disable)" ) ;

       f.setValidateVbl( true ) ;

       f.tableStructureChanged() ;

        if ( filter != null ) {
            //If it's zone or vsan, just display the current status
            // since it's for one VSAN.
            f._table.removeColumn( f._table.getColumnModel().getColumn( 1 ) ) ;
        }

        updateTable( f , title , mgmtDomain , filter , false ) ;
    }

    /**
     * FC ID Persistency Config Setup
     */
    public static void dmCfgPersistent( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {
            "dmFcIdPersistency" ,   //1
            "dmFcIdPurge" ,   //2
        } ;

        final String [] prefix = new String [] {
            "dmFcId" ,
        } ;

        f.buildTable( vars , prefix , mgmtDomain.getVsanId() , false ) ;
        f._tableModel._stopIndex = 4094 ;

        // Column 2 is vars[0], dmFcIdPersistency, labelled "Enable".
        f._tableModel.setHeader( 1 , "VSAN Id" ) ;
        f._tableModel.setHeader( 2 , "Enable" ) ;

        f.tableStructureChanged() ;

        if ( filter != null ) {
            //If it's zone or vsan, just display the current status
            // since it's for one VSAN.
            f._table.removeColumn( f._table.getColumnModel().getColumn( 1 ) ) ;
        }

        updateTable( f , title , mgmtDomain , filter , false , "dmConfigDomain" ) ;
    }

    /**
     * Domain Manager Statistics
     */
    public static void dmStats( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {
            "dmPrincipalSwitchSelections" , // 1
            "dmLocalPrincipalSwitchSelctns" , // 2
            "dmBuildFabrics" , // 3
            "dmFabricReconfigures" , // 4
            "dmFreeFcIds" , // 5
            "dmAssignedFcIds" , // 6
            "dmReservedFcIds" , // 7
        } ;

        final String [] prefix = new String [] {
            "dm" ,
        } ;

        f.buildTable( vars , prefix , 0 , false ) ;
        f._tableModel._stopIndex = 4094 ;

        final String [] headers = {
            "VSAN Id" , // 0
            "<html>Prin.Sel<br>Total" , // 1
            "<html>Prin.Sel<br>Local" , // 2
            "Builds (Bf)" , // 3
            "Reconfigures (Rcf)" , // 4
            "<html>Free<br>FcIds" , // 5
            "<html>Assigned<br>FcIds" , // 6
            "<html>Reserved<br>FcIds" , // 7
        };
        f._table.buildColHeaders( 1 , headers ) ;

        f.tableStructureChanged() ;

        if ( filter != null ) {
            //If it's zone or vsan, just display the current status
            // since it's for one VSAN.
            f._table.removeColumn( f._table.getColumnModel().getColumn( 1 ) ) ;
        }

        updateTable( f , title , mgmtDomain , filter , false , "dmStats" ) ;

    }

    /**
     * FC ID Persistency Table
     */
    public static void dmPersistency( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {
            "dmFcIdPersistencyFcId" ,
            "dmFcIdPersistencyNum" ,
            "dmFcIdPersistencyUsed" ,
            "dmFcIdPersistencyType"
        } ;

        final String [] prefix = new String [] {
            "dmFcIdPersistency" ,
        } ;

        Vsan vsan = null ;
        if ( mgmtDomain.isVsan() || mgmtDomain.isZone() ) {
            vsan  = ( Vsan )  mgmtDomain ;
        }

        f.buildTable( vars , prefix , mgmtDomain.getVsanId() , false , new SmMultiIndexedTableModel() ) ;
        // Minimum supported switch software version
        f._tableModel.setSwVersionSupportedGreaterThanEqual( "1.1(0)" ) ;
        f.setRefreshChangedRow( true ) ;
        f._tableModel.setHeader( 1 , "VSAN Id, WWN" ) ;

        f.tableStructureChanged() ;

        // Renderers go on after tableStructureChanged, which sets up the view columns they are
        // attached to.
        f._table.getColumnModel().getColumn( 1 ).setCellRenderer( getRenderer(  DomainCacheIndexRenderer.class ) ) ;

        int [] rowStatus = MibNode.get( "dmFcIdPersistencyRowStatus" ).getOid() ;
        // These index variables make up the row index shown in column 1 as "VSAN Id, WWN", in the
        // same order as that header.
        String [] vi = new String [] { "vsanIndex" , "dmFcIdPersistencyWwn" } ;
        f.setRowStatus( rowStatus , 4 , 6 , vi ) ;
        f._tableModel.setInsertFormClass( SmInsertFcIdPersistency.class ) ;

        updateTable( f , title , mgmtDomain , filter , false ) ;
    }

    /**
     * Allowed DomainId
     */
    public static void dmAllowedDmId ( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {
            "dmAllowedDomainIDList" ,
        } ;

        final String [] prefix = new String [] {
            "dmAllowedDomainID" ,
        } ;

        Vsan vsan = null ;
        if ( mgmtDomain.isVsan() || mgmtDomain.isZone() ) {
            vsan  = ( Vsan )  mgmtDomain ;
        }
        SmTableModel model = new SmDmIdsTableModel() ;
        // vsan stays null when the domain is neither a VSAN nor a zone, and is passed on as null.
        // The feature name is set on the model before buildTable receives it.
        model.setCfsFeatureName( "fcdomain" , vsan ) ;

        f.buildTable( vars , prefix , mgmtDomain.getVsanId() , false , model ) ;

        f._tableModel._stopIndex = 4094 ;

        // Minimum supported switch software version
        f._tableModel.setSwVersionSupportedGreaterThanEqual( "1.3(0)" ) ;

        f._table.getColumnModel().getColumn( 1 ).setCellRenderer( new AllowedDomainRenderer() ) ;

        updateTable( f , title , mgmtDomain , filter , false ) ;
    }

    /**
     * WWN Manager (Table)
     */
    public static void wwnMgr( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {

            "wwnmType1MaxWwns" ,
            "wwnmType1AvailableWwns" ,
            "wwnmType1ReservedWwns" ,
            "wwnmTypeOtherMaxWwns" ,
            "wwnmTypeOtherAvailableWwns" ,
            "wwnmTypeOtherReservedWwns" ,
            "wwnmSecondaryBaseMacAddress" ,
            "wwnmSecondaryMacAddressRange" ,
            "cffFcFeElementName" ,
        } ;

        final String [] prefix = new String [] {
            "wwnm" ,
        } ;

        // When the fourth argument is true there is no index column, so vars[i] sits in column i +
        // 1. The headers below therefore start with vars[0] in column 1, and timers relies on the
        // same layout.
        f.buildTable( vars , prefix , 0 , true , new SmWwnMgrTableModel() ) ;

        // The final null slot belongs to cffFcFeElementName.
        String [] headers = {
            "<html>Type1<br>Max" ,                   // 1
            "<html>Type1<br>Available" ,             // 2
            "<html>Type1<br>Reserved" ,              // 3
            "<html>Other<br>Max" ,                   // 4
            "<html>Other<br>Available" ,             // 5
            "<html>Other<br>Reserved" ,              // 6
            "<html>Secondary Mac<br>Base" ,          // 7
            "<html>Secondary Mac<br>Range" ,         // 8
            null , // feature name
        };
        f._table.buildColHeaders( 1 , headers ) ;

        f.tableStructureChanged() ;

        update( f , title , mgmtDomain , filter , true , "wwnmSecondary" ) ;
    }

    /**
     * FC TIMERS
     */
    public static void timers( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {

            "fcTimerRatov" ,
            "fcTimerDstov" ,
            "fcTimerEdtov" ,
            "fcTimerFstov" ,
            "fcNetworkDropLatency" ,
            "fcSwitchDropLatency" ,
            "fcInorderDelivery" ,
            "adminTrunkProtocol" ,
        } ;

        final String [] prefix = new String [] {
            "fcTimer" , "fc" ,
        } ;

        f.buildTable( vars , prefix , 0 , true , new SmTimersTableModel() ) ;

        // Columns 5 and 6 are vars[4] and vars[5], fcNetworkDropLatency and fcSwitchDropLatency.
        f._table.buildColHeaders( 5 ,
            new String [] {
                "<html>Network<br>Drop Latency" ,
                "<html>Switch<br>Drop Latency" ,
            }
        ) ;

        f.tableStructureChanged() ;


        update( f , title , mgmtDomain , filter , true ) ;
    }

    /**
     * FC Routing Flows
     */
    public static void flows( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {

            "fcRouteFlowType" ,
            "fcRouteFlowVsanId" ,
            "fcRouteFlowDestId" ,
            "fcRouteFlowSrcId" ,
            "fcRouteFlowMask" ,
            "fcRouteFlowFrames" ,
            "fcRouteFlowBytes" ,
            "fcRouteFlowCreationTime" ,
        } ;

        final String [] prefix = new String [] {
            "fcRouteFlow" ,
        } ;

        f.buildTable( vars , prefix , 0 , false , new SmFlowTableModel() ) ;
        f.setWizSignature( "FLOW" ) ;

        f._table.buildColHeaders( 1 ,
            new String [] {
                "Module, Index" ,
            }
        ) ;

        f.tableStructureChanged() ;

        // Column 1 is the row index built from entPhysicalIndex and fcRouteFlowIndex, headed
        // "Module, Index". Columns 7 and 8 are vars[5] and vars[6], frames and bytes, which share
        // the counter renderer.
        f._table.getColumnModel().getColumn( 1 ).setCellRenderer( getRenderer(  CardIndexUnsignedRenderer.class ) ) ;
        f._table.getColumnModel().getColumn( 7 ).setCellRenderer( getRenderer(  FlowCounterRenderer.class ) ) ;
        f._table.getColumnModel().getColumn( 8 ).setCellRenderer( getRenderer(  FlowCounterRenderer.class ) ) ;

        int [] rowStatus = MibNode.get( "fcRouteFlowRowStatus" ).getOid() ;
        // Index variables in the order they compose the row index; this matches the "Module,
        // Index" column.
        String [] vi = new String [] { "entPhysicalIndex" , "fcRouteFlowIndex" } ;
        f.setRowStatus( rowStatus , 4 , 6 , vi ) ;
        f._tableModel.setInsertFormClass( SmInsertRouteFlow.class ) ;

        update( f , title , mgmtDomain , filter , false ) ;
    }

    /**
     * FSPF Setup
     */
    public static void fspf( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {
            "fspfAdminStatus" ,  // 1
            "fspfOperStatus" ,   // 2
            "fspfSetToDefault" , // 3
            "fspfRegionId" ,
            "fspfDomainId" , // 5
            "fspfSpfHoldTime" ,
            "fspfSpfDelay" , // 7
            "fspfMinLsArrival" ,
            "fspfMinLsInterval" ,
            "fspfLsRefreshTime" ,
            "fspfMaxAge" ,            // 11
            "fspfCreateTime" ,        // 12
            "fspfTotalCheckSum" ,
        } ;

        final String [] prefix = new String [] {
            "fspf" ,
        } ;

        f.buildTable( vars , prefix , 0 , false ) ;

        f.setRefreshChangedRow( true ) ;

        // Fourteen entries: the index column followed by the 13 vars in the same order.
        final String [] headers = {
            "VSAN Id" , // 0
            "<html>Status<br>Admin" ,  // 1
            "<html>Status<br>Oper" ,  // 2
            "<html>SetTo<br>Default" , // 3
            "RegionId" ,
            "DomainId" , // 5
            "<html>Spf Comp.<br>HoldTime" ,
            "<html>Spf Comp.<br>Delay" , // 7
            "<html>LSR Min<br>Arrival(ms)" , // 8
            "<html>LSR Min<br>Interval(ms)" , // 9
            "<html>LSR Refresh<br>Time(min)" , // 10
            "<html>LSR Max<br>Age(min)" ,            // 11
            "CreateTime" ,  // 12
            "CheckSum" ,  // 13
        } ;

        f._table.buildColHeaders( 1 , headers ) ;

        f.tableStructureChanged() ;

        if ( filter != null ) {
            //If it's zone or vsan, just display the current status
            // since it's for one VSAN.
            f._table.removeColumn( f._table.getColumnModel().getColumn( 1 ) ) ;
        }

        updateTable( f , title , mgmtDomain , filter , false ) ;
    }

    /**
     * FSPF Statistics
     */
    public static void fspfStats( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {
            "fspfSpfComputations" , // 1
            "fspfErrorRxPkts" , // 2
            "fspfChecksumErrors" ,
            "fspfLsuRxPkts" , // 4
            "fspfLsuTxPkts" ,
            "fspfRetransmittedLsuTxPkts" ,
            "fspfLsaRxPkts" , // 7
            "fspfLsaTxPkts" ,
            "fspfHelloRxPkts" , // 9
            "fspfHelloTxPkts" ,
            "fspfMaxAgeCount" ,
        } ;

        final String [] prefix = new String [] {
            "fspf" ,
        } ;

        f.buildTable( vars , prefix , 0 , false ) ;

        // Twelve entries: the index column followed by the 11 vars.
        final String [] headers = {
            "VSAN Id" , // 0
            "<html>Spf<br>Computations" , // 1
            "Error Rx" , // 2

            "<html>Checksum<br>Errors" , // 3
            "LSU Rx" ,                   // 4
            "LSU Tx" ,                   // 5

            "LSU ReTx" ,                 // 6
            "LSA Rx" ,                   // 7
            "LSA Tx" ,                   // 8

            "Hello Rx" ,                 // 9
            "Hello Tx" ,                 // 10
            "<html>Max Age<br>Count" ,                 // 11
        };
        f._table.buildColHeaders( 1 , headers ) ;

        f.tableStructureChanged() ;

        if ( filter != null ) {
            //If it's zone or vsan, just display the current status
            // since it's for one VSAN.
            f._table.removeColumn( f._table.getColumnModel().getColumn( 1 ) ) ;
        }

        updateTable( f , title , mgmtDomain , filter , false , "fspfStat" ) ;
    }

    /**
     * FSPF Interface Statistics
     */
    public static void fspfIfStats( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {
            "fspfIfCreateTime" , // 1
            "fspfIfErrorRxPkts" ,

            "fspfIfInactivityExpirations" ,
            "fspfIfLsuRxPkts" , // 4
            "fspfIfLsuTxPkts" , // 5

            "fspfIfRetransmittedLsuTxPkts" , // 6
            "fspfIfLsaRxPkts" , // 7
            "fspfIfLsaTxPkts" , // 8

            "fspfIfHelloRxPkts" , // 9
            "fspfIfHelloTxPkts" , // 10
        } ;

        final String [] prefix = new String [] {
            "fspfIf" ,
        } ;

        // Only this builder guards mgmtDomain against null; with null, the VSAN argument is 0.
        f.buildTable( vars , prefix , ( mgmtDomain == null ? 0 : mgmtDomain.getVsanId() ) , false , new SmMultiIndexedTableModel()  ) ;

        final String [] headers = {
            "VSAN Id, Interface" ,     // 0
            "Create Time" ,         // 1
            "<html>Error<br>Rx" , // 2

            "<html>Inactivity<br>Expirations" , // 3
            "LSU Rx" ,                   // 4
            "LSU Tx" ,                   // 5

            "LSU ReTx" ,                 // 6
            "LSA Rx" ,                   // 7
            "LSA Tx" ,                   // 8

            "Hello Rx" ,                 // 9
            "Hello Tx" ,                 // 10
        };
        f._table.buildColHeaders( 1 , headers ) ;

        f.tableStructureChanged() ;

        // The row index combines VSAN and interface, as the column 1 header says. Translating it
        // needs the switch, and column 1 gets the matching renderer.
        f._tableModel.setIndexTranslationNeedSwitch( true ) ;
        f._table.getColumnModel().getColumn( 1 ).setCellRenderer( getRenderer( DomainIfIndexMixSwitchRenderer.class ) ) ;

        // The filter is not passed on and column 1 is never removed here, so the combined VSAN and
        // interface index stays visible even for a single VSAN.
        updateTable( f , title , mgmtDomain , null , false , "fspfIfStat" ) ;
   }

    /**
     * Default Zone Behaviour
     */
    public static void zoneBehaviour( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {
            "zoneDefaultZoneBehaviour" ,  // 1
            "zoneDefaultZoneReadOnly" ,   // 2
            "zoneDefaultZoneQos" ,        // 3
            "zoneDefaultZoneQosPriority" ,   // 4
            "zoneDefaultZoneBroadcast" ,  // 5
            "zoneSetPropagationMode" ,    // 6
            "czseZoneServerGsAccess" ,    // 7
            "czseReadFrom" ,
            "czseSessionCntlResult" ,
            "czseOperationMode" ,
        } ;

        // A zone is resolved to its VSAN through EnforcedZone. Any other domain leaves vsan null,
        // and the model is then built for VSAN 0.
        Vsan vsan = null ;
        if ( mgmtDomain.isVsan() ) {
            vsan  = ( Vsan )  mgmtDomain ;
        } else if ( mgmtDomain.isZone() ) {
            EnforcedZone ze = ( EnforcedZone ) mgmtDomain ;
            vsan = ze.getVsan() ;
        }

        if ( vsan != null ) {
            f.buildTable( vars , null , mgmtDomain.getVsanId() , false , new SmZonePolicyTableModel( vsan ) ) ;
        } else {
            f.buildTable( vars , null , 0 , false , new SmZonePolicyTableModel( 0 ) ) ;
        }
        // Ten entries cover the index column and vars[0] to vars[8]. czseOperationMode gets no
        // header because its column is hidden below.
        final String [] headers = {
            "VSAN Id" , // 0
            "<html>Default Zone<br>Behaviour" ,  // 1
            "<html>Default Zone<br>ReadOnly" ,   // 2
            "<html>Default Zone<br>QoS" ,
            "<html>Default Zone<br>Qos Priority" ,   // 4
            "<html>Default Zone<br>Broadcast" ,  // 5
            "Propagation" ,    // 6
            "Zone Access" ,
            "Read From" , // 8
            "Status" ,
        };
        f._table.buildColHeaders( 1 , headers ) ;

        f.setValidateVbl( true ) ;

        f.tableStructureChanged() ;

        // Column 10 is vars[8], czseSessionCntlResult, shown under "Status". With 10 vars, the
        // hidden column below is 2 + 10 - 1 = 11, which is vars[9], czseOperationMode. It is
        // removed before column 1. Removing column 1 first would shift both indices down by one
        // and hide the wrong columns.
        f._table.getColumnModel().getColumn( 10 ).setCellRenderer( new ActionResultRenderer() ) ;

        // Hide the last column (czseOperationMode)
        f._table.removeColumn( f._table.getColumnModel().getColumn(  2 + vars.length - 1 ) ) ;

        if ( filter != null ) {
            //If it's zone or vsan, just display the current status
            // since it's for one VSAN.
            f._table.removeColumn( f._table.getColumnModel().getColumn( 1 ) ) ;

        }
        updateTable( f , title , mgmtDomain , filter , false , "zonePolicy" ) ;
        f.setRefreshChangedRow( true ) ;
    }

    /**
     * Enhanced Zone Init
     */
    public static void enhancedZoneConfig( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {
            "czseOperationMode" ,            // 1
            "czseOperationModeResult" ,      // 2
            "czseSessionOwnerType" ,         // 3
            "czseSessionOwner" ,             // 4
            "czseSessionCntl" ,              // 5
            "czseSessionCntlResult" ,        // 6
            "czseMergeControlRestrict" ,     // 7
            "czseReadFrom" ,                 // 8
        } ;
        Vsan vsan = null ;
        if ( mgmtDomain.isVsan() ) {
            vsan  = ( Vsan )  mgmtDomain ;
        } else if ( mgmtDomain.isZone() ) {
            EnforcedZone ze = ( EnforcedZone ) mgmtDomain ;
            vsan = ze.getVsan() ;
        }

        f.buildTable( vars , null , 0 , false , new SmEnhancedZoneTableModel() ) ;
        // Minimum supported switch software version
        f._tableModel.setSwVersionSupportedGreaterThanEqual( "2.0(0)" ) ;

        // The null slot is vars[2], czseSessionOwnerType, whose column is hidden below.
        final String [] headers = {
            "VSAN Id" , // 0
            "Action" , // 1
            "Result" , // 2
            null , // 3
            "<html>Config DB<br>Locked By" , // 4
            "<html>Config DB<br>Discard Changes" ,  // 5
            "<html>Config DB<br>Result" ,   // 6
            "<html>Enforce Full<br>DB Merge" ,// 7
            "Read From" , // 8
        };
        f._table.buildColHeaders( 1 , headers ) ;

        f.tableStructureChanged() ;

        // Column 3 is vars[1], czseOperationModeResult, and column 7 is vars[5],
        // czseSessionCntlResult. These are set before any column is removed, because each removal
        // shifts the view indices to its right.
        f._table.getColumnModel().getColumn(  3 ).setCellRenderer( new ActionResultRenderer() ) ;
        f._table.getColumnModel().getColumn(  7 ).setCellRenderer( new ActionResultRenderer() ) ;

        // Hide the session owner type column
        f._table.removeColumn( f._table.getColumnModel().getColumn(  4 ) ) ;

        // Column 1 is removed last. Removing it first would move the owner-type column from 4 to
        // 3, and the removal above would then hide the wrong column.
        if ( filter != null ) {
            //If it's zone or vsan, just display the current status
            // since it's for one VSAN.
            f._table.removeColumn( f._table.getColumnModel().getColumn( 1 ) ) ;

        }
        updateTable( f , title , mgmtDomain , filter , false , "zoneEnhanced" ) ;
    }

    /**
     * Smart Zoning Config Init
     */
    public static void smartZoning( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {
            "czsszSmartZoningOpStatus" ,          // 1
            "czsszSmartZoningAction" ,            // 2
            "czsszSmartZoningLastAction" ,        // 3
            "czsszSmartZoningActionResult" ,      // 4
            "czsszSmartZoningFailureReason" ,     // 5
            
        } ;
        final String [] prefix = new String [] {
                "czsszSmartZoning" ,
        } ;

        f.buildTable( vars , prefix , 0 , false , new SmSmartZoningTableModel() ) ;
        // Minimum supported switch software version
        f._tableModel.setSwVersionSupportedGreaterThanEqual( "5.2(6)" ) ;

        final String [] headers = {
            "Status" , //    1
            "Command" ,         // 2
            "LastCommand" ,         // 3
            "Result" ,         // 4
            "FailureReason" ,         // 5
        };
        // There is no entry for the index column. Headers start at column 2 with vars[0], and
        // column 1 is removed below without ever being named.
        f._table.buildColHeaders( 2 , headers ) ;

        f.tableStructureChanged() ;

    	// Headers start at column 2 here, so column 5 is vars[3], czsszSmartZoningActionResult,
    	// and column 2 is vars[0], the operational status. Both renderers are set before any
    	// removal, while view indices still match the layout buildTable produced.
    	f._table.getColumnModel().getColumn( 5 ).setMinWidth(90);
    	f._table.getColumnModel().getColumn( 5 ).setCellRenderer( new ActionResultRenderer() ) ;
        f._table.getColumnModel().getColumn(  2 ).setCellRenderer( new BackgroundRenderer() ) ;
    
        // Remove the index column and the last column
        f._table.removeColumn( f._table.getColumnModel().getColumn(  1 ) ) ;
        // This count is taken after the index column is gone, so getColumnCount()-1 is the last
        // column of the reduced view, not of the original layout.
        f._table.removeColumn( f._table.getColumnModel().getColumn( f._table.getColumnCount()-1 ) ) ;
        updateTable( f , title , mgmtDomain , filter , false , "smartzoneconfig" ) ;
    }

    /**
     * IVR Zone Set Active Status
     */
    public static void ivrActiveStatus( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {
            "civrZoneSetStatus" ,            // 1 - ZoneSetStatus
        } ;

        Vsan vsan = null ;
        if ( mgmtDomain.isVsan() || mgmtDomain.isZone() ) {
            vsan  = ( Vsan )  mgmtDomain ;
        }

        if ( vsan != null ) {
              f.buildTable( vars , null , mgmtDomain.getVsanId() , false , new SmVsanIndexBasedTableModel( vsan ) ) ;
        } else { 
              f.buildTable( vars , null , 0 , false , new SmVsanIndexBasedTableModel( 0 ) ) ;
        }
        // The feature-control check carries its own version string, separate from the general
        // minimum set on the next line.
        f._tableModel.setFeatureCtrlIndices( new int[][]{ SmFeatureControlTableModel.IVR_INDEX } , "1.3(2a)" ) ;
        f._tableModel.setSwVersionSupportedGreaterThanEqual( "1.3(0)" ) ;

        final String [] headers = {
            "VSAN Id" , // 0
            "Status" ,         // 1
        };
        // Two entries: the index column and civrZoneSetStatus.
        f._table.buildColHeaders( 1 , headers ) ;

        f.tableStructureChanged() ;
        updateTable( f , title , mgmtDomain , filter , false , "zoneSetStatus" ) ;
    }

    /**
     * The five headers line up one-to-one with the five vars, starting at view column 1.
     */
    public static void ivrAction(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "civrTopologyActivate", "civrTopologyActive", "civrTopologyActivateTime",
            "civrFcidNatMode", "civrVsanTopologyAutoDisc" };
        String[] prefix = { "civrTopology", "civrVirtual" };
        SmIvrActionTableModel m = new SmIvrActionTableModel();
        m.setCfsFeatureName("ivr");
        f.buildTable(vars, prefix, 0, true, m);

        // The feature-control version differs from the supported-version floor set below, so the
        // two checks are kept separately.
        f._tableModel.setFeatureCtrlIndices(new int[][] { SmFeatureControlTableModel.IVR_INDEX }, "1.3(2a)");
        f._table.buildColHeaders(1, new String[] { "<html>Activate Local<br>Topology", "IsActive",
            "Activation Time", "<html>Enable<br>IVR NAT", "<html>Auto Discover<br>Topology" });
        f.tableStructureChanged();
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f.setValidateVbl(true);
        updateTable(f, title, mgmtDomain, filter, true);
    }

    public static void rdiVsans(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "civrAddIvrVirtualDomainsVsans2k", "civrAddIvrVirtualDomainsVsans4k" };
        String[] prefix = { "civrVirtual" };
        SmIvrRdiVsansTableModel m = new SmIvrRdiVsansTableModel();
        f.buildTable(vars, prefix, 0, true, m);

        f._tableModel.setFeatureCtrlIndices(new int[][] { SmFeatureControlTableModel.IVR_INDEX }, "1.3(2a)");
        f._table.buildColHeaders(1, new String[] { "<html>Add Virtual Domain <br> to FC Domain List" });
        f.tableStructureChanged();
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
        f.setValidateVbl(true);

        /* removing extra column */
        f._table.removeColumn(f._table.getColumnModel().getColumn(2));
        updateTable(f, title, mgmtDomain, filter, true);

    }

    /**
     * Shared by the fabric id, local and active topology tables; mode 4 alone makes the renderer
     * read the fabric id. The version floor set here is a default that callers may override
     * afterwards.
     */
    public static void buildTopology(String[] vars, String[] prefix, DataView f, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData, int mode) {
        SmTopologyTableModel m = new SmTopologyTableModel(mode);
        m.setCfsFeatureName("ivr");
        m.setFeatureCtrlIndices(new int[][] { SmFeatureControlTableModel.IVR_INDEX }, "1.3(2a)");
        f.buildTable(vars, prefix, 0, false, m);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        String[] headers = { "Fabric Id, VSAN Route Switch: WWN, Name", "VSAN List" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        SwitchFabricIdRenderer renderer = new SwitchFabricIdRenderer(mode == 4);
        renderer.setReadFabricId(mode == 4);
        f._table.getColumnModel().getColumn(1).setCellRenderer(renderer);
        // The count is read after tableStructureChanged, so this drops whichever view column is
        // last once the 2k/4k pair has been built.
        int n = f._table.getColumnCount() - 1;
        f._table.removeColumn(f._table.getColumnModel().getColumn(n));
    }

    public static void fabricID(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "civrTopologyAfidConfSwitchVsan2k", "civrTopologyAfidConfSwitchVsan4k" };
        String[] prefix = { "civrTopologyAfidConfSwitch" };
        buildTopology(vars, prefix, f, title, mgmtDomain, filter, startSubMethod, userData,
                4);
        // Must follow buildTopology, which sets the floor to 1.3(0); calling it earlier would
        // leave that lower floor in place.
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.1(0)");
        f.setValidateInsertRowVbl("2.1(0)");
        int[] rowStatus = MibNode.get("civrTopologyAfidConfRowStatus").getOid();
        String vi[] = { "civrTopologyAfidConfSwitchWwn", "civrTopologyAfidConfId" };
        f.setRowStatus(rowStatus, 4, 6, vi);
        f._tableModel.setInsertFormClass(SmInsertFabricId.class);
        updateTable(f, title, mgmtDomain, filter, false);
    }

    /**
     * Not built through buildTopology: it uses the IVR-enabled model and a WWN renderer instead of
     * the fabric id renderer.
     */
    public static void defaultFabricID(DataView test, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "civrTopologyDefaultAfidId" };
        String[] prefix = { "civrTopologyDefaultAfid" };
        SmTableModel m = new SmIvrEnabledTableModel();
        m.setCfsFeatureName("ivr");
        test.buildTable(vars, prefix, 0, false, m);
        test._tableModel.setFeatureCtrlIndices(new int[][] { SmFeatureControlTableModel.IVR_INDEX }, "1.3(2a)");

        String[] headers = { "Switch WWN, Name", "Fabric Id" };
        test._table.buildColHeaders(1, headers);
        test.tableStructureChanged();
        test._table.getColumnModel().getColumn(1).setCellRenderer(new SwitchWWNRenderer(true));
        test._tableModel.setSwVersionSupportedGreaterThanEqual("2.1(0)");
        test.setValidateInsertRowVbl("2.1(0)");
        int[] rowStatus = MibNode.get("civrTopologyDefaultAfidStatus").getOid();
        String vi[] = { "civrTopologyDefaultAfidSwitchWwn" };
        test.setRowStatus(rowStatus, 4, 6, vi);
        test._tableModel.setInsertFormClass(SmInsertDefaultFabricId.class);
        updateTable(test, title, mgmtDomain, filter, false);
    }

    public static void serviceGroup(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "civrTopologyIvrSrvGrpVsan2k", "civrTopologyIvrSrvGrpVsan4k" };
        String[] prefix = { "civrTopologyIvrSrvGrp", "civrTopology" };
        // Mode 3 is used directly here rather than through buildTopology, so the feature-control
        // indices and the 1.3(0) floor set there do not apply.
        SmTopologyTableModel m = new SmTopologyTableModel(3);
        m.setCfsFeatureName("ivr");
        f.buildTable(vars, prefix, 0, false, m);
        String[] headers = { "Name, Fabric Id", "VSAN List" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(ServiceGrpRenderer.class));
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(2.59)");
        f.setValidateInsertRowVbl("3.0(2.59)");
        int[] rowStatus = MibNode.get("civrTopologyIvrSrvGrpRowStatus").getOid();
        String vi[] = { "civrTopologyIvrSrvGrpName", "civrTopologyAfidConfId" };
        f.setRowStatus(rowStatus, 4, 6, vi);
        f._tableModel.setInsertFormClass(SmInsertServiceGroup.class);
        updateTable(f, title, mgmtDomain, filter, false);
        // This removal runs after updateTable, unlike the other tables, and again takes the last
        // view column at that moment.
        int n = f._table.getColumnCount() - 1;
        f._table.removeColumn(f._table.getColumnModel().getColumn(n));
    }

    public static void localTopology(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "civrTopologyConfigSwitchVsan2k", "civrTopologyConfigSwitchVsan4k" };
        String[] prefix = { "civrTopologyConfig" };
        buildTopology(vars, prefix, f, title, mgmtDomain, filter, startSubMethod, userData,
                1);
        f.setValidateInsertRowVbl("2.0(0)");
        int[] rowStatus = MibNode.get("civrTopologyConfigRowStatus").getOid();
        String vi[] = { "civrTopologyConfigAutoFabricId", "civrTopologyConfigSwitchWwn" };
        f.setRowStatus(rowStatus, 4, 6, vi);
        f._tableModel.setInsertFormClass(SmInsertTopologyVsan.class);
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void activeTopology(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // No row status or insert form is registered, unlike the local topology table.
        String[] vars = { "civrTopologyActiveSwitchVsan2k", "civrTopologyActiveSwitchVsan4k", };
        String[] prefix = { "civrTopologyActive" };
        buildTopology(vars, prefix, f, title, mgmtDomain, filter, startSubMethod, userData,
                2);
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void zoneActStatus(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // Seven vars plus the VSAN Id index give the eight headers starting at column 1.
        String[] vars = { "zoneSetActivateResult", "zoneEnforcedZoneSetActivateTime", "zoneSetFailCause",
            "zoneSetFailDomId", "zoneDbEnforcedEqualsLocal", "zoneEnforcedZoneSetName",
            "zoneDbHardZoningEnabled" };
        f.buildTable(vars, null, 0, false, new ZoneActStatusTableModel());
        f.setValidateVbl(true);
        String[] headers = { "VSAN Id", "Status", "Activation Time", "FailureCause", "FailedSwitch",
        "Active == Local?", "Active Zoneset","Hard Zoning" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        // The renderer goes on the Status column before any removal. The TableColumn keeps its
        // renderer when column 1 is later removed and the indices shift, so moving this line below
        // the removal would put it on the wrong column.
        f._table.getColumnModel().getColumn(2).setCellRenderer(new SeverityRenderer("Success", "Failure"));

        // The VSAN Id column is hidden only when a filter is given and no userData is passed.
        if ((filter != null) && (userData == null)) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        }
        updateTable(f, title, mgmtDomain, filter, false, "zoneActStatus");
    }

    public static void zoneStats(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // Ten counters plus the VSAN Id index match the eleven headers.
        String[] vars = { "zoneTxMergeReqs", "zoneRxMergeReqs", "zoneTxMergeAccepts", "zoneRxMergeAccepts",
            "zoneTxChangeReqs", "zoneRxChangeReqs", "zoneTxChangeAccepts", "zoneRxChangeAccepts",
            "zoneTxGS3Rejects", "zoneRxGS3Reqs" };
        String[] prefix = { "zone" };
        f.buildTable(vars, prefix, 0, false);
        String[] headers = { "VSAN Id", "<html>Merge<br>Req Tx", "<html>Merge<br>Req Rx", "<html>Merge<br>Acc Tx",
            "<html>Merge<br>Acc Rx", "<html>Change<br>Req Tx", "<html>Change<br>Req Rx", "<html>Change<br>Acc Tx",
        "<html>Change<br>Acc Rx", "<html>GS3<br>Rej Tx", "<html>GS3<br>Req Rx" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        // With a filter, the VSAN Id column is removed from the view.
        if (filter != null) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        }
        updateTable(f, title, mgmtDomain, filter, false, "zoneStatistics");
    }

    public static void rozoneStats(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "zoneRoZoneTxDataProts" };
        String[] prefix = { "zoneLunStats" };
        f.buildTable(vars, prefix, 0, false, new SmMultiIndexedTableModel());
        // The single index column carries four index parts (VSAN, source, destination, LUN), drawn
        // by the zoning stats index renderer.
        String[] headers = { "VSAN Id, Src, Dst, LUN", "Violations" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(SmZoningStatsIndexRenderer.class));

        updateTable(f, title, mgmtDomain, filter, false, "zoneReadOnly");
    }

    /**
     * Shares the zoneLunStats prefix, model and index renderer with rozoneStats; only the counters
     * differ.
     */
    public static void lunStats(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "zoneLunRxInqReqs", "zoneLunRxRepLunReqs", "zoneLunRxSenseReqs", "zoneLunRxOtherCmds",
            "zoneLunTxInqDataNoLus", "zoneLunTxIllegalReqs" };
        String[] prefix = { "zoneLunStats" };
        f.buildTable(vars, prefix, 0, false, new SmMultiIndexedTableModel());
        String[] headers = { "VSAN Id, Src, Dst, LUN", "INQUIRY ", "REPORT LUN", "SENSE", "<html>Other<br>Cmds",
            "<html>BadInquiry<br>Errors", "<html>Illegal<br>Errors" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(SmZoningStatsIndexRenderer.class));

        updateTable(f, title, mgmtDomain, filter, false, "zonelunstats");
    }

    public static void trapTab(DataView dataview, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // Each pair is a tab label and a name matching one of the methods in this class, so
        // renaming a method means editing its string here too.
        String[][] cat = { { "Control", "notifCtrl" }, { "FC(<4.0)", "fcfilters" },
        { "Other(<4.0)", "otherfilters" }, { "Destinations", "targets" }, { "Security", "targetParams" },
        { "Delayed Traps", "delayedLinks" } };
        new SmGenericTab(cat).refresh(dataview, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void fcfilters(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // The eleven vars match the eleven headers in order.
        String[] vars = { "dmReConfFabricChangeNotifyEnable", "zoneServiceReqRejNotifyEnable",
            "zoneMergeFailureNotifyEnable", "zoneMergeSuccessNotifyEnable", "zoneDefZoneBehvrChngNotifyEnable",
            "zoneUnsuppMemInIntOpNotifyEnable", "rscnIlsRejectReqNotifyEnable", "rscnIlsRxRejectReqNotifyEnable",
            "rscnElsRejectReqNotifyEnable", "fspfNbrStateChangeNotifyEnable", "fcNameServerRejReqNotifyEnable", };
        String[] prefix = {};

        f.buildTable(vars, prefix, 0, true, new SmEventFilterTableModel());
        f.setValidateVbl(true);
        String[] headers = { "<html>Domain<br>Mgr RCF", "<html>Zone<br>Rejects", "<html>Zone Merge<br>Failures",
            "<html>Zone Merge<br>Successes", "<html>Zone Default<br>Policy Change", "<html>Zone<br>Unsuppd Mode",
            "<html>RSCN<br>ILS", "<html>RSCN<br>ILS Rx", "<html>RSCN<br>ELS",
            "<html>FSPF Neighbor<br>Changes", "<html>Name<br>Server" };

        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();

        // VSAN and zone scopes are widened to their fabric. The reassignment affects only the
        // updateTable call below.
        if (mgmtDomain.isVsan() || mgmtDomain.isZone()) {
            mgmtDomain = mgmtDomain.getFabric();
        }
        // The upper bound 4.2(0) complements the 4.2(0) floor in notifCtrl, so a given switch
        // version gets this table or the control table, not both.
        f._tableModel.setSwVersionSupportedLessThan("4.2(0)");
        updateTable(f, title, mgmtDomain, filter, true, "trapfilter");
    }

    public static void otherfilters(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "cefcMIBEnableStatusNotification", "fcsReqRejNotifyEnable", "snmpEnableAuthenTraps",
            "vrrpNotificationCntl", "cpsmNotifyEnable", "cfdmiRejectRegNotifyEnable", "clmNotificationsEnable",
            "cFCCNotificationEnable", "cipsCntlAllNotifs", "casServerStateChangeEnable", };
        String[] prefix = {};

        f.buildTable(vars, prefix, 0, true, new SmOtherEventFilterTableModel());
        f.setValidateVbl(true);
        f._tableModel.setSwVersionSupportedLessThan("4.2(0)");
        String[] headers = { "FRU Changes", "FCS Rejects", "<html>SNMP<br>AuthFailure", "VRRP", "<html>Port<br>Security",
            "FDMI", "<html>License<br>Manager", "FCC", "IPSEC" };

        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();

        updateTable(f, title, mgmtDomain, filter, true, "trapFilter");
    }

    public static void targets(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // The address var is listed twice, so header 3 relabels the second copy. With column 1 as
        // the index, timeout lands at 6 and retry count at 7; any change to this list's order must
        // move those header indices too.
        String[] vars = { "snmpTargetAddrTAddress", "snmpTargetAddrTAddress", "snmpTargetAddrParams",
            "snmpTargetAddrTagList", "snmpTargetAddrTimeout", "snmpTargetAddrRetryCount",
        "snmpTargetAddrRowStatus" };
        String[] prefix = { "snmpTargetAddr" };
        SmEventTargetTableModel m = new SmEventTargetTableModel();
        // The insert form leads with the name, which is an index rather than a column var, and
        // lists the address once.
        String vInsert[] = { "snmpTargetAddrName", "snmpTargetAddrTAddress", "snmpTargetAddrParams",
            "snmpTargetAddrTagList", "snmpTargetAddrTimeout", "snmpTargetAddrRetryCount" };
        m.setInsertFormVars(vInsert);

        f.buildTable(vars, prefix, 0, false, m);
        f._tableModel.setHeader(3, "DNS name");
        f._tableModel.setHeader(6, "<html>Inform<br>Timeout");
        f._tableModel.setHeader(7, "<html>Inform<br>Retries");

        f.tableStructureChanged();
        int[] rowStatus = MibNode.get("snmpTargetAddrRowStatus").getOid();
        String vi[] = { "snmpTargetAddrName" };
        f.setRowStatus(rowStatus, 4, 6, vi);
        f._tableModel.setInsertFormClass(SmInsertEventTarget.class);
        // A second structure change follows setRowStatus and the insert form, and the column
        // removal comes after it.
        f.tableStructureChanged();
        f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void targetParams(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "snmpTargetParamsMPModel", "snmpTargetParamsSecurityModel", "snmpTargetParamsSecurityName",
            "snmpTargetParamsSecurityLevel", };

        String[] prefix = { "snmpTargetParams" };

        f.buildTable(vars, prefix, 0, false, new SmTargetSecurityTableModel());
        // Column 1 is the index column, relabelled Name and drawn as a string index.
        f._tableModel.setHeader(1, "Name");
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringIndexRenderer.class));

        int[] rowStatus = MibNode.get("snmpTargetParamsRowStatus").getOid();
        String vi[] = { "snmpTargetParamsName" };
        f.setRowStatus(rowStatus, 4, 6, vi);

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void delayedLinks(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "cieDelayedLinkUpDownNotifEnable", "cieDelayedLinkUpDownNotifDelay", };
        String[] prefix = { "cieDelayedLinkUpDownNotif" };

        f.buildTable(vars, prefix, 0, true, new SmDelayedLinkTableModel());

        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.3(3)");
        // Column 2 is the second var, the delay, with the first var at column 1.
        f._tableModel.setHeader(2, "Delay (min)");
        f.tableStructureChanged();
        updateTable(f, title, mgmtDomain, filter, true);
    }

    public static void notifCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "cNotifCtrlOID", "cNotifCtrlDescr", "cNotifCtrlRowStatus" };
        String[] prefix = { "cNotifCtrl" };

        f.buildTable(vars, prefix, 0, false, new SmEventFilterTableModel(4));
        // Its 4.2(0) floor matches the upper bound on the FC and other filter tables.
        f._tableModel.setSwVersionSupportedGreaterThanEqual("4.2(0)");

        f.setValidateVbl(true);
        f.tableStructureChanged();
        f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    //=========BEGIN: Security=====================
    public static void snmpSecurityTab(DataView f, String title, MgmtDomainIf mgmtDomain,
                                      SmFilter[] filter, String startSubMethod, Object userData) {
        // The positions matter: index 1 must stay "Roles" and index 2 "Users", because the tab
        // disabling and the tab pair below refer to them by number.
        final String[][] cat = {{"Roles CFS", "roleCFSCtrl"},
                                {"Roles", "commonRole"},
                                {"Users", "commonUser"},
                                {"Communities", "securityCommunities"},
                                {"Privacy", "userPrivacy"}};
        // This differs from cat only in the last label ("Global" instead of "Privacy"). Both lists
        // run userPrivacy.
        final String[][] catEqualAbove30 = {{"Roles CFS", "roleCFSCtrl"},
                                {"Roles", "commonRole"},
                                {"Users", "commonUser"},
                                {"Communities", "securityCommunities"},
                                {"Global", "userPrivacy"}};

        String[][] catStringList;

        // A null domain falls back to the domain currently selected in the client, so callers may
        // pass null.
        if (mgmtDomain == null) {
            mgmtDomain = ClientController.getInstance().getSelectedDomain();
        }
        boolean allEqualAbove30 = true;
        Switch[] sws = mgmtDomain.getSwitches();

        // With no switch list no tabs are built at all. An empty array passes this check and gets
        // the 3.0(0)-and-above labels.
        if ( sws == null ) {
            return;
        }

        // One MDS switch older than 3.0(0) is enough to switch to the older labels. Non-MDS
        // switches never affect the choice.
        for (int i=0;i<sws.length;i++) {
            final Switch sw = sws[i];
            if (sw.isMDS() && sw.isVersionLessThan("3.0(0)")) {
                allEqualAbove30 = false;
                break;
            }
        }
        if (allEqualAbove30) {
            catStringList = catEqualAbove30;
        } else {
            catStringList = cat;
        }
        new SmGenericTab(catStringList).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);

        final SmGenericTab tab = new SmGenericTab(catStringList);
        tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);

        // the Users tab stays disabled until the Roles tab has been visited
        for (int i = 2; i < 3; i++) {
            tab.setEnabledAt(i, false);
            tab.setToolTipTextAt(i, "Visit Roles tab first to fetch latest");
        }

        HashMap tabPairs = new HashMap();
        // The pair links Roles (1) to Users (2). The keys are int arrays, which HashMap compares
        // by identity, so a lookup with a newly built int[]{1} would not find this entry.
        tabPairs.put(new int[] { 1 }, new int[] { 2 });
        tab.setTabPairs(tabPairs);
    }

    public static void commonRole(DataView f, String title, MgmtDomainIf mgmtDomain,
                                      SmFilter[] filter, String startSubMethod, Object userData) {
        final String[] vars = {
            "commonRoleDescription", 
            "commonRoleScopeRestriction",
            "commonRoleScope1",
            "commonRoleScope2",
            null,
            null,
            null
        };
        // This must keep the same seven positions as vars. The VSAN and VLAN pairs reuse the same
        // two MIB objects, so only position distinguishes the scopes.
        final String[] N5KVars = {
            "ccreRoleDescription",
            "ccreRoleResourceAccess",
            "ccreRoleScopeValue",
            "ccreRoleResourceAccess", //vsan
            "ccreRoleScopeValue",     //vsan
            "ccreRoleResourceAccess", //vlan
            "ccreRoleScopeValue"      //vlan
        };
        SmCommonRoleExtTableModel model = new SmCommonRoleExtTableModel();
        String[] prefix = { "ccreRole", "commonRole" };
        f.buildTable(vars, prefix, 0, false, model);
        // Every N5K, N6K and UCS type reads these ccreRole objects in place of the commonRole
        // ones.
        for (int type: FRUConstants.getAllN5KandN6KandUCSTypes() ) {
            f._tableModel.addSwitchMibVars(type , N5KVars);
        }

        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.2(0)");
        // N7K models are excluded even though they meet the 1.2(0) minimum.
        f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());

        f.setValidateInsertRowVbl("2.0(0)");
        int[] rowStatus = MibNode.get("commonRoleRowStatus").getOid();
        String[] vi = {"commonRoleName"};
        f.setRowStatus(rowStatus,4,6,vi);
        // Entries starting with "-" are captions, not MIB names. commonRoleScopeRestriction and
        // commonRoleScope1 appear once per scope, so their order ties each one to its caption.
        String[] vInsert = {
            "commonRoleName",
            "commonRoleDescription",
            "commonRoleScopeRestriction",
            "-VSAN Scope",
            "commonRoleScopeRestriction",
            "commonRoleScope1",
            "-VLAN Scope (Cisco N5K Series Only)",
            "commonRoleScopeRestriction",
            "commonRoleScope1"
        };
        model.setInsertFormVars(vInsert);
        f._tableModel.setInsertFormClass(SmInsertCommonRoleExt.class);
        String[] headers = {
            "Name", 
            "Description", 
            "<html>VSAN Scope<br>Enable",
            "<html>VSAN Scope<br>Id List",
            "<html>VLAN Scope<br>Enable",
            "<html>VLAN Scope<br>Id List",
            "<html>Interface Scope<br>Enable",
            "<html>Interface Scope<br>Id List",
        };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));

        // Editors are cleared while the view columns still have their build-time indices, that is
        // before the removals below shift them.
        f._table.getColumnModel().getColumn(3).setCellEditor(null);
        f._table.getColumnModel().getColumn(5).setCellEditor(null);
        f._table.getColumnModel().getColumn(7).setCellEditor(null);
        // Column 6 is removed before column 5. Removing 5 first would slide the old column 6 into
        // index 5, and the second call would drop the wrong column.
        f._table.removeColumn( f._table.getColumnModel().getColumn(6) );
        f._table.removeColumn( f._table.getColumnModel().getColumn(5) );

        // The failure is logged and then rethrown, so the caller still sees it.
        try {
            updateTable(f, title, mgmtDomain, filter, false, "commonRoleExt");
        } catch(RuntimeException e ) {
            DefaultLogger._DefLogger.debug(e);
            throw e;
        }

    }

    //ccmCommonUsersTable
    public static void commonUser(DataView f, String title, MgmtDomainIf mgmtDomain,
                                  SmFilter[] filter, String startSubMethod, Object userData) {
       final String[] vars = {
            "ccmCommonUserSshKeyFilename",
            "ccmCommonUserPassword",
            "ccmCommonUserSNMPAuthProtocol",
            "ccmCommonUserSNMPPrivProtocol",
            "ccmCommonUserExpiryDate",
            "ccmCommonUserSshKeyConfigured",
            "ccmCommonUserSshKeyFilename",
            "ccmCommonUserCredType"
        };
        final String[] prefix = { "ccmCommonUser" };
        SmCommonUserTableModel model = new SmCommonUserTableModel();

        f.buildTable(vars, prefix, 0, false, model);
        // This is the reverse of userAccess, which accepts only versions below 3.0(0), so a switch
        // at or above 3.0(0) is listed here and an older one there.
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
        //the ssh key filename appears twice in vars: once as the index column and
        //once beside the configured flag
        String[] headers = {
            "User",
            "Role",
            "<html>Password<br>(not echoed)",
            null,
            null,
            "<html>ExpiryDate<br>(eg. yyyy/mm/dd-hh:mm:ss)",
            "<html>SSH Key File<br>Configured",
            "<html>SSH Key File ([bootflash:|volatile:])<br>(not echoed)",
            "Creation Type"
        };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));

        ClientController.getInstance().getFabric();
        Fabric.getReferencePeer();
        String[] vInsert = {
            "ccmCommonUserName",
            "ccmCommonUserPassword",
            "ccmCommonUserSNMPAuthProtocol",
            "ccmCommonUserSNMPPrivProtocol",
            "-Optional",
            "ccmCommonUserExpiryDate",
            "ccmCommonUserSshKeyFilename"
        };
        model.setInsertFormVars(vInsert);

        int[] rowStatus = MibNode.get("ccmCommonUserRowStatus").getOid();
        String[] vi = {"ccmCommonUserName"};
        // The row is identified by ccmCommonUserName alone, which is also the first field of the
        // insert form.
        f.setRowStatus(rowStatus,4,6,vi);
        f._tableModel.setInsertFormClass(SmInsertCommonUser.class);
        updateTable(f, title, mgmtDomain, filter, false, "vacm");
    }

    //usmUserTable
    public static void userAccess(DataView f, String title, MgmtDomainIf mgmtDomain,
                                  SmFilter[] filter, String startSubMethod, Object userData) {
        final String[] vars = {
            "usmUserSecurityName",
            "usmUserSecurityName",
            "usmUserAuthProtocol",
            "usmUserPrivProtocol"
        };
        final String[] prefix = { "usmUser" };
        f.buildTable(vars, prefix, 0, false, new SmUserTableModel());
        // Only switches below 3.0(0) appear here. Newer ones are covered by commonUser.
        f._tableModel.setSwVersionSupportedLessThan("3.0(0)");
        String[] headers = {"User", "Primary Role", "Other Role", "Digest", "Encryption"};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(UsmUserIndexRenderer.class));
        ClientController.getInstance().getFabric();
        SnmpPeer seedPeer = Fabric.getReferencePeer();
        // Row status and the insert form are set only when a reference peer exists and talks
        // SNMPv3. Otherwise neither is configured.
        if (seedPeer != null && seedPeer.isV3()) {
            int[] rowStatus = MibNode.get("usmUserStatus").getOid();
            // The row status is keyed by engine ID plus user name, both taken from the row index.
            String[] vi = {"usmUserEngineID","usmUserName"};
            f.setRowStatus(rowStatus,4,6,vi);
            f._tableModel.setInsertFormClass(SmInsertUser.class);
       }
        updateTable(f, title, mgmtDomain, filter, false);
    }

    //snmpCommunityTable
    public static void securityCommunities(DataView f, String title, MgmtDomainIf mgmtDomain,
                                           SmFilter[] filter, String startSubMethod, Object userData) {
        final String[] vars = {
            "snmpCommunityName",
            "snmpCommunitySecurityName"
        };
        final String[] prefix = { "snmpCommunity" };
        f.buildTable(vars, prefix, 0, false, new SmCommunityTableModel());
        f._tableModel.setHeader(1, "Community");
        f._tableModel.setHeader(3, "Role");
        f.tableStructureChanged();
        f._table.removeColumn( f._table.getColumnModel().getColumn( 1 ) );
        int[] rowStatus = MibNode.get("snmpCommunityStatus").getOid();
        String[] vi = {"snmpCommunityIndex"};
        // Rows are addressed by snmpCommunityIndex, not by the community name shown.
        f.setRowStatus(rowStatus,4,6,vi);
        f._tableModel.setInsertFormClass(SmInsertCommunity.class);
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void userPrivacy(DataView f, String title, MgmtDomainIf mgmtDomain,
                                      SmFilter[] filter, String startSubMethod, Object userData) {
       // Both objects are read as single values for the whole switch, not per row.
       final String[] vars = {
            "ccmCommonUsersGlobalEnforcePriv",
            "ccmCommonUserCacheTimeout"
        };
        final String[] prefix = { "ccmCommonUsers","ccmCommonUser" };
        f.buildTable(vars, prefix, 0, true); 
        String[] headers = {"AAA CacheTimeout (sec)"};
        // The header list starts at column 2, so the column before it keeps its default header.
        f._table.buildColHeaders(2, headers);
        f.tableStructureChanged();
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
        f.setValidateVbl(true);
        f.tableStructureChanged();
        updateTable(f, title, mgmtDomain, filter, true, "ccmCommonUsersGlobal");
    }

//=========BEGIN: IpFilterTab=====================
    public static void ipFilterTab(DataView f, String title, MgmtDomainIf mgmtDomain,
                                 SmFilter[] filter, String startSubMethod, Object userData) {
        final String[][] cat = {{"Profiles", "ipFilterProfile"},
                                {"Filters", "ifIpFilter"},
                                {"Interfaces", "ifIpProfile"}};
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void ipFilterProfile(DataView f, String title, MgmtDomainIf mgmtDomain,
                                     SmFilter[] filter, String startSubMethod, Object userData) {
        final String[] vars = {
            "cippfIpProfileType",
        };
        final String[] prefix = { "cippfIpProfile" };
        SmIpFilterProfileTableModel model = new SmIpFilterProfileTableModel();
        f.buildTable(vars, prefix, 0, false, model);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.2(0)");
        // All three IP filter tables exclude the same N5K, N6K, UCS and N7K types and require at
        // least 1.2(0).
        f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSandN7KTypes());
        f.setWizSignature("IPACL");
        f._tableModel.setHeader(1, "Name");
        f.tableStructureChanged();
        String[] vInsert = {
            "cippfIpProfileName",
        };
        model.setInsertFormVars(vInsert);
        int[] rowStatus = MibNode.get("cippfIpProfileStatus").getOid();
        String[] vi = {"cippfIpProfileName"};
        // Profiles are identified by name alone.
        f.setRowStatus(rowStatus,4,6,vi);
        f._tableModel.setInsertFormClass(SmInsertIpFilterProfile.class);

        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));

        // hide the last column
        int nonBrowsableColNum = f._table.getColumnCount() - 1;
        f._table.removeColumn(f._table.getColumnModel().getColumn(nonBrowsableColNum));

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void ifIpFilter(DataView f, String title, MgmtDomainIf mgmtDomain,
                                     SmFilter[] filter, String startSubMethod, Object userData) {
        final String[] vars = {
            "cippfIpFilterOrderPosition",
            "cippfIpFilterAction",
            "cippfIpFilterProtocol",
            "cippfIpFilterSrcAddress",
            "cippfIpFilterSrcMask",
            "cippfIpFilterSrcPortLow",
            "cippfIpFilterSrcPortHigh",
            "cippfIpFilterDestAddress",
            "cippfIpFilterDestMask",
            "cippfIpFilterDestPortLow",
            "cippfIpFilterDestPortHigh",
            "cippfIpFilterTos",
            "cippfIpFilterICMPType",
            "cippfIpFilterICMPCode",
            "cippfIpFilterTCPEstablished",
            "cippfIpFilterLogEnabled"
        };
        final String[] prefix = { "cippfIpFilter" };
        SmIpFilterTableModel model = new SmIpFilterTableModel();
        f.buildTable(vars, prefix, 0, false, model);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.2(0)");
        f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSandN7KTypes());
        // That gives 17 headers for 16 vars. The first one covers the combined profile-and-id
        // index, which the CallHomeEmailIndexRenderer on column 1 draws.
        String[] headers = {"Profile, Id", "Order", "Action", "Protocol", "Src Addr", "Src Wildcard", "Src Port Low",
                            "Src Port High", "Dest Addr", "Dest Wildcard", "Dest Low", "Dest High", "ToS", "ICMP Type", "ICMP Code", "Established", "Logging"};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        int[] rowStatus = MibNode.get("cippfIpFilterStatus").getOid();
        // Row status is addressed by order position only, although the index shown also carries
        // the profile.
        String[] vi = {"cippfIpFilterOrderPosition"};
        f.setRowStatus(rowStatus, 4, 6, vi);
        // filters are not created from this table
        f.displayButton(3, false);

        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(CallHomeEmailIndexRenderer.class));

        updateTable(f, title, mgmtDomain, filter, false, "cippfIpFilterSrc");
    }

    public static void ifIpProfile(DataView f, String title, MgmtDomainIf mgmtDomain,
                                      SmFilter[] filter, String startSubMethod, Object userData) {
        final String[] vars = {
            "cippfIfIpProfileName"
        };
        final String[] prefix = { "cippfIfIp" };
        f.buildTable(vars, prefix, 0, false, new SmIfIpProfileTableModel());
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.2(0)");
        f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSandN7KTypes());
        // The index is the interface plus direction, matching the two index parts given to
        // setRowStatus below.
        f._tableModel.setHeader(1, "Interface, Direction");
        f.tableStructureChanged();
        int[] rowStatus = MibNode.get("cippfIfIpProfileStatus").getOid();
        String[] vi = {"ifIndex", "cippfIfIpProfileDirection"};
        f.setRowStatus(rowStatus,4,6,vi);
        f._tableModel.setInsertFormClass(SmInsertIfIpProfile.class);

        // This renderer draws the ifIndex part of the index.
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(IpFilterIfIndexMixSwitchRenderer.class));
        updateTable(f, title, mgmtDomain, filter, false);
    }

//=========END: IpFilterTab=====================


//=========BEGIN: SshTab=====================
    public static void sshTab(DataView f, String title, MgmtDomainIf mgmtDomain,
                                  SmFilter[] filter, String startSubMethod, Object userData) {
        final String[][] cat = {{"Control", "sshAction"},
                                {"SSH Keys", "sshKey"}};
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void sshKey(DataView f, String title, MgmtDomainIf mgmtDomain,
                                  SmFilter[] filter, String startSubMethod, Object userData) {
        final String[] vars = {
            "cssKeyNBits",
            "cssKeyString",
            "cssKeyLastCreationTimeStamp"
        };
        final String[] prefix = { "cssKey" };
        f.buildTable(vars, prefix, 0, false);
        // SSH keys need 3.4(0), a later minimum than the 1.3(0) of the control tab.
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.4(0)");
        // "Protocol" heads the index column that SSHIndexRenderer draws.
        String[] headers = {"Protocol", "NumBits", "Key Fingerprint"};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        int[] rowStatus = MibNode.get("cssKeyRowStatus").getOid();
        String[] vi = {"cssKeyIndex"};
        f.setRowStatus(rowStatus,4,6,vi);
        f._tableModel.setInsertFormClass(SmInsertSSHKey.class);

        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(SSHIndexRenderer.class));
        updateTable(f, title, mgmtDomain, filter, false, "SSH");
    }

    public static void sshAction(DataView f, String title, MgmtDomainIf mgmtDomain,
                                  SmFilter[] filter, String startSubMethod, Object userData) {
        final String[] vars = {
            "cssServiceActivation",
            "cseSysTelnetServiceActivation"
        };
        // With a null prefix the MIB names are used as they stand.
        f.buildTable(vars, null, 0, true);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f.tableStructureChanged();
        f.setValidateVbl(true);
        updateTable(f, title, mgmtDomain, filter, true, "SSH");
    }

//=========END: SshTab=====================

    public static void fcspTab(DataView f, String title, MgmtDomainIf mgmtDomain,
                                  SmFilter[] filter, String startSubMethod, Object userData) {
        final String[][] cat = {{"Control", "fcspFeatureCtrl"},
                                {"General/Password", "fcspGeneral"},
                                {"Local Passwords", "fcspdhchaplocalpswd"},
                                {"Remote Passwords", "fcspdhchapremotepswd"},
                                {"SA", "saTable"},
                                {"ESP Interface", "saIfTable"}};
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void fcspGeneral(DataView f, String title, MgmtDomainIf mgmtDomain,
                                  SmFilter[] filter, String startSubMethod, Object userData) {
        final String[] vars = {
            "cfcspTimeout",
            "cfcspDhChapHashList",
            "cfcspDhChapGroupList",
            "cfcspDhChapGenericPasswd"
        };
        final String[] prefix = { "cfcsp", "cfcspDh" };
        f.buildTable(vars, prefix, 0, true);
        // The FCSP feature-control entry gates this tab with its own version string, 1.3(2a),
        // separate from the 1.3(0) minimum set next.
        f._tableModel.setFeatureCtrlIndices( new int[][] {SmFeatureControlTableModel.FCSP_INDEX}, "1.3(2a)" );
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f.setValidateVbl(true);

        String[] headers = {
            "Timeout (sec)",
            "DH-CHAP HashList",
            "DH-CHAP GroupList",
            "GenericPassword"
        };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        // All four values are read as one row per switch and validated before being written.
        updateTable(f, title, mgmtDomain, filter, true, "cfcspDhChap");
    }

    public static void fcspInterface(DataView f, String title, MgmtDomainIf mgmtDomain,
                                  SmFilter[] filter, String startSubMethod, Object userData) {
        // This is the same generator with 0 and false as its last two arguments.
        fcspInterfaceGen(f, title, mgmtDomain, filter, startSubMethod, userData,
                         0, false);
    }

    /**
     * Per-interface FC-SP table. ifType goes to the table model, and ignoreFeatureCtrl lets a
     * caller skip the FC-SP feature-control gate.
     */
    public static void fcspInterfaceGen(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData,
	int ifType, boolean ignoreFeatureCtrl) {
	String [] vars =  { "cfcspMode", "cfcspReauthInterval", "cfcspReauthenticate",   "cfcspIfAuthSucceeded",
			    "cfcspIfAuthFailed", "cfcspIfAuthByPassed",
			    "cfcspIfEspSpiMismatch", "cfcspIfEspAuthFailed" };

	String [] prefix = { "cfcspIfAuth" };
	dataView.buildTable(vars, prefix, 0, false,new SmFcInterfaceTableModel(ifType));
	// Only the feature-control gate is optional; the 1.3(0) version floor below applies either
	// way.
	if(!ignoreFeatureCtrl) {
	    dataView._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.FCSP_INDEX},"1.3(2a)");
	}
	dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");

	dataView.setValidateVbl(true); 
	SmTableModel model = dataView._tableModel;
	// Changing the FC-SP mode on a virtual FC interface asks for confirmation first
	dataView._tableModel.setCellChecker(new SmTableModel.SmTableModelCellChecker [] {
			model.new SmTableModelCellChecker("cfcspMode", new int[] { 1,2,3,4 } ,"Changing FC-SP mode will require a port flap on both ends. Do you want to continue?\n" ) {
				@Override
				public boolean doCheck(SnmpPeer peer, SnmpOID changedCellOid, SnmpVar changedCellVar) {
				    // In this ifIndex-indexed table the last arc of the changed cell's OID is the
				    // interface index. Non-VFC rows return false and change without the prompt.
				    int ifIndex = changedCellOid.getIndexFromEnd(0);
				    return IfIndexUtil.isVfcIfIndex(ifIndex);
				}
			    }
		    });
	// Renderers go on only after tableStructureChanged, as in every builder here, so they sit on
	// the final column model.
	dataView.tableStructureChanged();

	// This is paired with PortIndexRendererMixSwitch on column 1; saIfTable uses the same pair.
	dataView._tableModel.setIndexTranslationNeedSwitch(true);
	dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
	updateTable(dataView, title, mgmtDomain, filter, false, "FCSPInterface");
    }

    /**
     * Local DH-CHAP passwords, one row per switch WWN. Rows are added through
     * SmInsertFcspPassWord.
     */
    public static void fcspdhchaplocalpswd(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) {
	String [] vars =  { "cfcspLocalPasswd" };
	String [] prefix = { "cfcsp","cfcspLocal" };
	dataView.buildTable(vars, prefix, 0, false);
	dataView._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.FCSP_INDEX},"1.3(2a)");
	dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
	// Headers start at column 1, so "Remote WWN" labels the index column that gets the WWN
	// renderer below.
	String [] headers = {"Remote WWN", "Password" };
	dataView._table.buildColHeaders(1,headers);
	dataView.tableStructureChanged();
	int[] rowStatus = MibNode.get("cfcspLocalPassRowStatus").getOid();
	String[] indexNames = { "cfcspSwitchWwn" };
	// Rows are created and removed through this RowStatus column and keyed by cfcspSwitchWwn.
	dataView.setRowStatus(rowStatus, 4, 6, indexNames);
	dataView._tableModel.setInsertFormClass(SmInsertFcspPassWord.class);
	dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(SmSwitchWWNIndexRenderer.class));
	updateTable(dataView, title, mgmtDomain, filter, false, "cfcspLocal");
    }

    /**
     * Remote DH-CHAP passwords. This is built like the local table, but it uses the remote
     * RowStatus column and the cfcspRemoteSwitchWwn index.
     */
    public static void fcspdhchapremotepswd(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) {
	String [] vars =  { "cfcspRemotePasswd" };
	String [] prefix = { "cfcsp","cfcspLocal" };
	dataView.buildTable(vars, prefix, 0, false);
	dataView._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.FCSP_INDEX},"1.3(2a)");
	dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
	String [] headers = {"Remote WWN", "Password" };
	dataView._table.buildColHeaders(1,headers);
	dataView.tableStructureChanged();
	int[] rowStatus = MibNode.get("cfcspRemotePassRowStatus").getOid();
	String[] indexNames = { "cfcspRemoteSwitchWwn" };
	dataView.setRowStatus(rowStatus, 4, 6, indexNames);
	dataView._tableModel.setInsertFormClass(SmInsertFcspPassWord.class);
	dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(SmSwitchWWNIndexRenderer.class));
	updateTable(dataView, title, mgmtDomain, filter, false, "cfcspRemote");
    }

    /**
     * ESP security associations, keyed by SPI. This needs 4.2(0) or later, which is stricter than
     * the feature-control version.
     */
    public static void saTable(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) {
	String[] vars =  { "cfcspSalt", "cfcspKey" };
	String[] prefix = { "cfcsp" };
	// There are three headers for two vars: "SPI" labels the cfcspSPI index column at column 1,
	// then Salt and Key follow.
	String[] headers = {"SPI", "Salt", "Key" };
	dataView.buildTable(vars, prefix, 0, false, new SmSATableModel());
	dataView._table.buildColHeaders(1,headers);
	dataView._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.FCSP_INDEX},"1.3(2a)");
	dataView._tableModel.setSwVersionSupportedGreaterThanEqual("4.2(0)");
	dataView.tableStructureChanged();
	int[] rowStatus = MibNode.get("cfcspSARowStatus").getOid();
	String[] indexNames = { "cfcspSPI" };
	dataView.setRowStatus(rowStatus, 4, 6, indexNames);
	dataView._tableModel.setInsertFormClass(SmInsertSA.class);
	updateTable(dataView, title, mgmtDomain, filter, false, "cfcspsa");
    }

    /**
     * Per-interface ESP settings. There are six headers for five vars, because "Interface" labels
     * the ifIndex column.
     */
    public static void saIfTable(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) {
	String[] vars =  { "cfcspESPMode", "cfcspEgressSA", "cfcspIngressSA1", "cfcspIngressSA2", "cfcspEspFailureReason" };
	String[] prefix = { "cfcsp" };
	dataView.buildTable(vars, prefix, 0, false);
	dataView._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.FCSP_INDEX},"1.3(2a)");
	dataView._tableModel.setSwVersionSupportedGreaterThanEqual("4.2(0)");
	String[] headers = {"Interface", "ESP Mode", "Egress SA", "Ingress SA1", "Ingress SA2", "Failure reason" };
	dataView._table.buildColHeaders(1,headers);
	dataView.tableStructureChanged();
	int[] rowStatus = MibNode.get("cfcspEspRowStatus").getOid();
	String[] indexNames = { "ifIndex" };
	dataView.setRowStatus(rowStatus, 4, 6, indexNames);
	dataView._tableModel.setInsertFormClass(SmInsertESPInterface.class);
	dataView._tableModel.setIndexTranslationNeedSwitch(true);
	dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
	updateTable(dataView, title, mgmtDomain, filter, false, "fcspespInterface");
    }

    public static void aaaTab(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) {
	final String[][] catNew13 =
	    { 
		{ "Server Groups", "aaaServerGrp" }, 
		{ "Applications", "aaaAppGrp" },
		{ "Log Size", "aaaGeneral" },
		{ "General", "aaaAuth"} 		
	    };
	final String[][] catNew20 =
	    { 
		{ "Server Groups", "aaaServerGrp" }, 
		{ "LDAP Server Groups", "aaaLdapServerGrp" },
		{ "Applications", "aaaAppGrp" },
		{ "General", "aaaAuth"} 		
	    };
	String[][] catStringList;
	// This starts true, so an empty switch list picks the 2.0 tabs. Only an MDS switch below
	// 2.0(0) clears it, and non-MDS switches never do.
	boolean allAbove20 = true;
	Switch[] sws = mgmtDomain.getSwitches();
	// With no switch list, no tabs are built at all.
	if(sws == null)
	    return;
	for (int i = 0; i < sws.length; i++) {
	    Switch sw = sws[i];
	    if (sw.isMDS())
		{
		    if(!sw.isVersionGreaterThanEqual("2.0(0)"))
			allAbove20 = false;
		    // One older MDS switch is enough to fall back to the 1.3 tabs for the whole domain.
		    if(!allAbove20)
			break;
		}
	}
	// The 1.3 list keeps "Log Size" (aaaGeneral, which only works below 2.0(0)). The 2.0 list
	// replaces it with LDAP server groups.
	if (allAbove20) {
	    catStringList = catNew20;
	} else 
	catStringList = catNew13;
	
	SmGenericTab smGenericTab = new SmGenericTab(catStringList);
	smGenericTab.refresh(dataView, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void aaaTacacsTab(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) {
	final String[][] cat =
	    { 
		{ "Control", "tacacsFeatureCtrl" },
		{ "CFS", "tacacsCFSCtrl" },
		{ "Servers", "aaaTacacsServer" },		
		{ "Defaults", "aaaTacacsProto" },
		{ "Authentication Statistics", "aaaTacacsAuthStatistics" },
		{ "Authorizaton Statistics", "aaaTacacsAuthorStatistics" },
		{ "Accounting Statistics", "aaaTacacsAcctStatistics" },
		{ "Statistics", "aaaTacacsStatistics" },
	    };
	SmGenericTab smGenericTab = new SmGenericTab(cat);
	smGenericTab.refresh(dataView, title, mgmtDomain, filter, startSubMethod, userData);
	// Counting cat from 0, tabs 2 and 3 (Servers and Defaults) start disabled.
	for(int i = 2;i<4 ;i++)
	    smGenericTab.setEnabledAt(i,false);
	// The map ties tab 1 (CFS) to tabs 2 and 3. Array keys hash by identity, so a lookup with a
	// new int[]{1} finds nothing and entries can only be reached by iterating.
	HashMap tabPairs = new HashMap();
	tabPairs.put(new int []{1},new int[]{2,3});
	smGenericTab.setTabPairs(tabPairs);
    }

    public static void aaaLdapTab(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) {
	final String[][] cat =
	    { 
		{ "Control", "ldapFeatureCtrl" },
		{ "Servers", "aaaLdapServer" },		
		{ "Defaults", "aaaLdapProto" },
		{ "Search Map", "aaaLdapSearchMap" }
	    };
	SmGenericTab smGenericTab = new SmGenericTab(cat);
	smGenericTab.refresh(dataView, title, mgmtDomain, filter, startSubMethod, userData);
    }

    /**
     * Unlike TACACS+, there is no Control tab and no tab starts disabled.
     */
    public static void aaaRadiusTab(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) {
	final String[][] cat =
	    { 
		{ "CFS", "radiusCFSCtrl" },
		{ "Servers", "aaaRadiusServer" },		
		{ "Defaults", "aaaRadiusProto" },
		{ "Authentication Statistics", "aaaRadiusAuthStatistics" },
		{ "Authorization Statistics", "aaaRadiusAuthorStatistics" },
		{ "Accounting Statistics", "aaaRadiusAcctStatistics" },
		{ "Statistics", "aaaRadiusStatistics" },
	    };
	new SmGenericTab(cat).refresh(dataView, title, mgmtDomain, filter, startSubMethod, userData);
    }

    /**
     * The local accounting log size is only offered in the range 1.3(0) up to, but not including,
     * 2.0(0). A 2.0(0) switch is excluded.
     */
    public static void aaaGeneral(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) {
	String[] vars =  { "cAAASvrExtLocalAccLogMaxSize" };
	String[] prefix = { "cAAASvrExtLocal" };
	dataView.buildTable(vars, prefix, 0, true);
	dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
	dataView._tableModel.setSwVersionSupportedLessThan("2.0(0)");
	dataView.setValidateVbl(true);
	updateTable(dataView, title, mgmtDomain, filter, true);
    }

    /**
     * There is no version floor or ceiling here, so every switch is queried.
     */
    public static void aaaAuth(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) { 
	String[] vars =  { "cAAALoginAuthTypeMSCHAP", "cAAALoginAuthTypeMSCHAPv2" };
	String[] prefix = { "cAAALogin" };
	dataView.buildTable(vars, prefix, 0, true);
	dataView.setValidateVbl(true);
	updateTable(dataView, title, mgmtDomain, filter, true);
    }

    public static void aaaTacacsProto(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) {
	aaaProto(dataView, title, mgmtDomain, filter,startSubMethod, userData, 1);
    }

    public static void aaaRadiusProto(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) {
	aaaProto(dataView, title, mgmtDomain, filter, startSubMethod, userData, 2);
    }

    public static void aaaLdapProto(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) {
	aaaProto(dataView, title, mgmtDomain, filter, startSubMethod, userData, 3);
    }

    // serverType: 1 = TACACS+, 2 = RADIUS, 3 = LDAP
    public static void aaaProto(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData, int serverType) {
	String[] vars =  { "cAAAServerProtoKeyEncrType", "cAAAServerProtoAuthKey", "cAAAServerProtoTimeOut", "cAAAServerProtoRetransmits", "cAAAServerProtoDirectedReq", "cAAAServerProtoDeadTime" };
	String[] prefix = { "cAAAServerProto" };	
	SmAAAProtocolTableModel model = new SmAAAProtocolTableModel(serverType);
	// LDAP has no retransmit or directed-request columns, no CFS feature name, and a 5.2(0) floor.
	if(serverType != 3)
	    {
		dataView.buildTable(vars, prefix, 0, false,model);
		// Any serverType other than 1 gets "radius" here; type 3 never reaches this line.
		dataView._tableModel.setCfsFeatureName(serverType == 1?"tacacs":"radius");
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
	    }
	else
	    {
		String[] vars_ldap =  { "cAAAServerProtoKeyEncrType", "cAAAServerProtoAuthKey", "cAAAServerProtoTimeOut", "cAAAServerProtoDeadTime" };
	   
		dataView.buildTable(vars_ldap, prefix, 0, false,model);
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("5.2(0)");
		
	    }
	// Only TACACS+ is gated by feature control.
	if(serverType == 1) 
	    {
		dataView._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.TACACS_INDEX},"1.3(2a)");
	    }
	
	// Header i lands on column 1+i, so "Auth Key" is column 3, which gets the minimum width below.
	// The first three vars match in both lists, so these headers also fit LDAP. Later columns are
	// not named by this list.
	String[] headers = {"Protocol", "Auth Type", "Auth Key", "Timeout (sec)" };
	dataView._table.buildColHeaders(1,headers);
	dataView.tableStructureChanged();
	dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(AAAProtoIndexRenderer.class));
	dataView._table.getColumnModel().getColumn(3).setMinWidth(100);
	updateTable(dataView, title, mgmtDomain, filter, false, "caaafeatures");
    }

    /**
     * LDAP search maps are keyed by name and type. Rows are added through InsertForm, and the
     * table needs 5.2(0) or later.
     */
    public static void aaaLdapSearchMap(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) {
	String[] vars =  { "cAAASvrExtLDAPSearchMapBaseDN", "cAAASvrExtLDAPSearchMapFilter",  "cAAASvrExtLDAPSearchMapAttribute" };
	String[] prefix = { "cAAASvrExtLDAPSearchMap" };
	dataView.buildTable(vars, prefix, 0, false);
	dataView._tableModel.setSwVersionSupportedGreaterThanEqual("5.2(0)");
	// One header labels the two-part index column. The other entries are null.
	String[] headers = {"Name,Type", null, null, null };
	dataView._table.buildColHeaders(1,headers);

	int[] rowStatus = MibNode.get("cAAASvrExtLDAPSearchMapRowStatus").getOid();
	String[] indexNames = { "cAAASvrExtLDAPSearchMapName", "cAAASvrExtLDAPSearchMapType" };
	dataView.setRowStatus(rowStatus, 4, 6, indexNames);
	dataView._tableModel.setInsertFormClass(InsertForm.class);
	// Unlike the other builders, the structure change comes after the row-status and insert-form
	// setup. It still precedes the renderer.
	dataView.tableStructureChanged();
	dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(AAAMapnameTypeRenderer.class));
	updateTable(dataView, title, mgmtDomain, filter, false);
    }

    /**
     * These wrappers only fix serverType (1 for TACACS+, 2 for RADIUS) for the shared statistics
     * builders.
     */
    public static void aaaTacacsAuthStatistics(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData)
    {
	aaaAuthStatistics(dataView, title, mgmtDomain, filter,startSubMethod, userData, 1);
    }

    public static void aaaTacacsAuthorStatistics(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData)
    {
	aaaAuthorStatistics(dataView, title, mgmtDomain, filter,startSubMethod, userData, 1);
    }

    public static void aaaTacacsAcctStatistics(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData)
    {
	aaaAcctStatistics(dataView, title, mgmtDomain, filter,startSubMethod, userData, 1);
    }

    public static void aaaTacacsStatistics(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData)
    {
	aaaStatistics(dataView, title, mgmtDomain, filter,startSubMethod, userData, 1);
    }

    public static void aaaRadiusAuthStatistics(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData)
    {
	aaaAuthStatistics(dataView, title, mgmtDomain, filter,startSubMethod, userData, 2);
    }

    public static void aaaRadiusAuthorStatistics(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData)
    {
	aaaAuthorStatistics(dataView, title, mgmtDomain, filter,startSubMethod, userData, 2);
    }

    public static void aaaRadiusAcctStatistics(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData)
    {
	aaaAcctStatistics(dataView, title, mgmtDomain, filter,startSubMethod, userData, 2);
    }

    public static void aaaRadiusStatistics(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData)
    {
	aaaStatistics(dataView, title, mgmtDomain, filter, startSubMethod, userData, 2);
    }

    /**
     * Authentication counters per AAA server. These need 3.0(0) or later, and only TACACS+ is
     * gated by feature control.
     */
    public static void aaaAuthStatistics(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData, int serverType) {
	String[] vars = { "casAuthenRequests", "casAuthenRequestTimeouts", "casAuthenUnexpectedResponses",
			  "casAuthenServerErrorResponses", "casAuthenIncorrectResponses", "casAuthenResponseTime",
			  "casAuthenTransactionSuccesses", "casAuthenTransactionFailures" };
	String[] prefix = { "casAuthenTransaction", "casAuthen" };
	dataView.buildTable(vars, prefix, 0, false, new SmAAAProtocolTableModel(serverType));
	if(serverType == 1) 
	    {
		dataView._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.TACACS_INDEX},"1.3(2a)");
	    }
	dataView._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
	dataView.tableStructureChanged();
	dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(AAASvrIndexRenderer.class));
	updateTable(dataView, title, mgmtDomain, filter, false, "cas");
    }

    /**
     * This is the authorization counterpart of aaaAuthStatistics, with the same gates and
     * renderer.
     */
    public static void aaaAuthorStatistics(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData, int serverType) {
	String[] vars = { "casAuthorRequests", "casAuthorRequestTimeouts", "casAuthorUnexpectedResponses",
			  "casAuthorServerErrorResponses", "casAuthorIncorrectResponses", "casAuthorResponseTime",
			  "casAuthorTransactionSuccesses", "casAuthorTransactionFailures" };
	String[] prefix = { "casAuthorTransaction", "casAuthor" };
	dataView.buildTable(vars, prefix, 0, false, new SmAAAProtocolTableModel(serverType));
	if(serverType == 1) 
	    {
		dataView._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.TACACS_INDEX},"1.3(2a)");
	    }
	dataView._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");

	dataView.tableStructureChanged();
	dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(AAASvrIndexRenderer.class));
	updateTable(dataView, title, mgmtDomain, filter, false, "cas");
    }

	public static void aaaAcctStatistics (DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData, int protocol)
	{
		String [] vars = {"casAcctRequests", "casAcctRequestTimeouts",
			"casAcctUnexpectedResponses", "casAcctServerErrorResponses",
			"casAcctIncorrectResponses", "casAcctResponseTime",
			"casAcctTransactionSuccesses", "casAcctTransactionFailures"};
		// "casAcctTransaction" comes before "casAcct", which is its own prefix. Keep that order
		// when adding prefixes.
		String [] prefix = {"casAcctTransaction", "casAcct"};
		f.buildTable (vars, prefix, 0, false, new SmAAAProtocolTableModel (protocol));

		// 1 = TACACS+
		if (protocol == 1)
		{
			// Only TACACS+ is gated on its feature-control entry; other protocols skip the check.
			f._tableModel.setFeatureCtrlIndices (new int [][] {SmFeatureControlTableModel.TACACS_INDEX}, "1.3(2a)");
		}
		
		f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
			
		f.tableStructureChanged ();
		f._table.getColumnModel ().getColumn (1).setCellRenderer (SmCommand.getRenderer (AAASvrIndexRenderer.class));
		updateTable (f, title, mgmtDomain, filter, false, "cas");
	}

	public static void aaaStatistics (DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData, int protocol)
	{
		String [] vars	= {"casState", "casCurrentStateDuration",
				"casPreviousStateDuration", "casTotalDeadTime",
				"casDeadCount"};
		String [] prefix = {"cas"};
		// Same layout as aaaAcctStatistics but with the per-server state counters; it also needs
		// 3.0(0) or later.
		f.buildTable (vars, prefix, 0, false, new SmAAAProtocolTableModel (protocol));
		
		// 1 = TACACS+
		if (protocol == 1)
		{
			f._tableModel.setFeatureCtrlIndices (new int [][] {SmFeatureControlTableModel.TACACS_INDEX}, "1.3(2a)");
		}

		f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
		
		f.tableStructureChanged ();
		f._table.getColumnModel ().getColumn (1).setCellRenderer (SmCommand.getRenderer (AAASvrIndexRenderer.class));
		updateTable (f, title, mgmtDomain, filter, false);
	}

	public static void aaaTacacsServer (DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
	{
		aaaServer (f, title, mgmtDomain, filter, startSubMethod, userData, 1);
	}

	public static void aaaRadiusServer (DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
	{
		aaaServer (f, title, mgmtDomain, filter, startSubMethod, userData, 2);
	}

	public static void aaaLdapServer (DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
	{
		aaaServer (f, title, mgmtDomain, filter, startSubMethod, userData, 3);
	}

	// protocol: 1 = TACACS+, 2 = RADIUS, 3 = LDAP
	public static void aaaServer (DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData,
			int protocol)
	{
		String [] vars = {"cAAAServerAddrType", "cAAAServerAddr", "casAuthenPort", 
				"casAcctPort", "cAAAServerKeyEncrType", "casKey", "cAAAServerTimeOut",
				"cAAAServerRetransmits", "cAAAServerIdleTime", "cAAAServerTestUser",
				"cAAAServerTestPassword", "cAAAServerRootDN", 
				"cAAAServerRootDNPasswordEncrType", "cAAAServerRootDNPassword", 
				"cAAAServerSSLMode"};
		
		String [] prefix = {"cas", "cAAAServer"};
		SmTableModel tableModel = new SmAAAServerTableModel (protocol);
		// LDAP (3) gets no CFS feature name. Any other value gets "radius" unless it is 1.
		if (protocol != 3)
		{
			tableModel.setCfsFeatureName((protocol == 1)?"tacacs":"radius");
		}
		//Insert Form Variables
		String [] insertFormVars =  {
				"casProtocol", "casIndex", "cAAAServerAddrType", "cAAAServerAddr",  "casAuthenPort", 
				"casAcctPort",	"-Override Defaults",    
				"cAAAServerKeyEncrType","casKey",  "cAAAServerTimeOut",
				"cAAAServerRetransmits",
				"cAAAServerIdleTime", "cAAAServerTestUser", "cAAAServerTestPassword",
				"cAAAServerRootDN",
				"cAAAServerRootDNPasswordEncrType", "cAAAServerRootDNPassword", 
				"cAAAServerSSLMode"};
		tableModel.setInsertFormVars(insertFormVars);
		
		f.buildTable (vars, prefix, 0, false, tableModel);
		
		if (protocol == 1)
		{
			f._tableModel.setFeatureCtrlIndices (new int [][] {SmFeatureControlTableModel.TACACS_INDEX}, "1.3(2a)");
		}
		
		// TACACS+ and RADIUS servers need 1.3(0) or later, LDAP needs 5.2(0). The pre-1.3(0)
		// RADIUS screens below cover the older range.
		if  (protocol != 3)
		{
			f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
		}
		else
		{
			f._tableModel.setSwVersionSupportedGreaterThanEqual("5.2(0)");
		}
		
		f.setValidateInsertRowVbl ("2.0(0)");

		// Note: for making maintenance of GUI easier, we retain actual
		// column names from MIB even though they are weird for the 
		// column header UI
		String [] headers =  {"Protocol, Id", null, null, "AuthPort", null,
				"KeyType", null, "TimeOut (sec)"};								 	   
		// Headers start at column 1, so "TimeOut (sec)" lands on column 8, cAAAServerTimeOut. A
		// null entry keeps the MIB-derived name.
		f._table.buildColHeaders (1, headers);
		
		f.tableStructureChanged();

		// Add row-status support
		f.setValidateVbl(true);
		final int [] rowStatusOid = MibNode.get("casConfigRowStatus").getOid();
		final String [] keyOids =   {"casProtocol", "casIndex"};
		f.setRowStatus(rowStatusOid, 4,
		                     6, keyOids);
		f._tableModel.setInsertFormClass(SmInsertAAAServer.class);
		
		// Hide the columns that do not apply to this server type
		if (protocol != 3)
		{
			// Hide columns from the end first, highest index down, so each remaining index still
			// points at its original column. Index at 1 and vars from 2 give 17 columns: this
			// drops 16 to 13 (the RootDN and SSL-mode columns), then 12 (test password) and 7
			// (casKey).
			f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-1));
			f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-1));
			f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-1));
			f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-1));
			f._table.removeColumn(f._table.getColumnModel().getColumn(12));
			f._table.removeColumn(f._table.getColumnModel().getColumn(7));
		}
		else
		{
			// For LDAP the same descending order is kept: 15 (RootDN password), 12, 7, 6 (key
			// type) and 5 (accounting port). Removing a lower index first would shift every later
			// one by one.
			f._table.removeColumn(f._table.getColumnModel().getColumn(15));
			f._table.removeColumn(f._table.getColumnModel().getColumn(12));
			f._table.removeColumn(f._table.getColumnModel().getColumn(7));
			f._table.removeColumn(f._table.getColumnModel().getColumn(6));
			f._table.removeColumn(f._table.getColumnModel().getColumn(5));
		}
		
		// Protocol ID column
		f._table.getColumnModel().getColumn(1).setCellRenderer(SmCommand.getRenderer (AAASvrIndexRenderer.class));
		
		updateTable (f, title, mgmtDomain, filter, false, "caaaservers");
	}

	public static void aaaServerGrp (DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
	{
		String [] vars = {"cAAASvrGrpName",
				"cAAASvrGrpProtocol",
				"cAAAServerList", 
				"cAAASvrGrpConfigDeadTime"	};
		String [] prefix = {"cAAASvrGrpConfig", "cAAASvrGrp", "cAAA"};
		SmTableModel tableModel = new SmAAAGroupsTableModel("icons/aaa_toolbar.png",
				"AAA Wizard...",
				3,
				"launchAAAWizard",
				new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Clicks on the wizard toolbar button are forwarded to the shared UIControls
				// instance.
				UIControls.getInstance().actionPerformed(e);
			}
		});
		f.buildTable (vars, prefix, 0, false, tableModel);		
		
		// Column 4 is cAAAServerList, the third var, because vars start at column 2. It is widened
		// again below.
		f._tableModel.setHeader(4, "ServerIdList");
			
		f.tableStructureChanged ();
		// Add rowstatus support
		final int [] rowStatusOid = MibNode.get("cAAASvrGrpConfigRowStatus").getOid();
		final String [] keyOids = { "cAAASvrGrpIndex"};
						
		f.setRowStatus(rowStatusOid, 4,
						6, keyOids);
		// The insert form also takes the LDAP group settings, which this table does not show;
		// aaaLdapServerGrp shows them on the same "caaasvrgrps" data.
		String [] insertFormVars = {
		   		    		        "cAAASvrGrpIndex",
									"cAAASvrGrpName",
									"cAAASvrGrpProtocol",
									"cAAAServerList",
									"cAAASvrGrpConfigDeadTime",
									"cAAASvrGrpLDAPSearchMapName",
									"cAAASvrGrpLDAPSSLMode",
									"cAAASvrGrpLDAPBindFirst",
									"cAAASvrGrpLDAPAuthMechanism",
									"cAAASvrGrpLDAPComparePasswd",
									"cAAASvrGrpLDAPCertDNBind",
									"cAAASvrGrpLDAPUserServerBind" };
		f._tableModel.setInsertFormVars(insertFormVars);	
		f._tableModel.setInsertFormClass(SmInsertAAAServerGrp.class);
		//Make the Server Id List column bigger
		f._table.getColumnModel ().getColumn (4).setMinWidth (100);
		updateTable (f, title, mgmtDomain, filter, false, "caaasvrgrps");
	}

	public static void aaaLdapServerGrp (DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
	{
		String [] vars = {
				"cAAASvrGrpLDAPSearchMapName",
				"cAAASvrGrpLDAPSSLMode",
				"cAAASvrGrpLDAPBindFirst",
				"cAAASvrGrpLDAPAuthMechanism",
				"cAAASvrGrpLDAPComparePasswd",
				"cAAASvrGrpLDAPCertDNBind",
				"cAAASvrGrpLDAPUserServerBind"};
		
		String [] prefix = {"cAAASvrGrpConfig", "cAAASvrGrp", "cAAA"};
		// Built with the default table model, so it has no insert form or row-status support here.
		f.buildTable (vars, prefix, 0, false);
	
		f._tableModel.setSwVersionSupportedGreaterThanEqual("5.2(0)");
		f.tableStructureChanged ();
		
		updateTable (f, title, mgmtDomain, filter, false, "caaasvrgrps");
	}

	public static void aaaAppGrp (DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
	{
		String [] vars = {"cAAASvrGrpList", "cAAASvrGrpLocal", 
				"cAAASvrGrpTrivial"	 	};
		String [] prefix = {"cAAAApplication", "cAAA"};
		f.buildTable (vars, prefix, 0, false, new SmAAAAppTableModel ());
		
		f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");

		String [] headers =  {
				"Type, SubType, Function", 
				"Server Group IdList", "Local", "Trivial" };								 	   
		f._table.buildColHeaders (1, headers);
				
		f.tableStructureChanged ();
		f._table.getColumnModel().getColumn(1).setCellRenderer
			(SmCommand.getRenderer (AAAAppIndexRenderer.class));

		updateTable (f, title, mgmtDomain, filter, false, "cAAAApps");
	}

	public static void radiusFeatures (DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
	{
		// The auth key appears twice. With headers from column 2, the first copy becomes
		// "AuthKeyType" with a plaintext/encrypted combo, and the second keeps its MIB name.
		String [] vars = { "crRadiusLoginAuthentication", 
				"crRadiusAuthKey", 
				"crRadiusAuthKey", "crRadiusTimeout", "crRadiusRetransmits"};
		String [] prefix = {"crRadius"};
		f.buildTable (vars, prefix, 0, true, new SmRadiusTableModel ());
		
		// Only for switches below 1.3(0); from 1.3(0) the aaaServer screens take over.
		f._tableModel.setSwVersionSupportedLessThan("1.3(0)");

		// Note: for making maintenance of GUI easier, we retain actual
		// column names from MIB even though they are weird for the 
		// column header UI
		String [] headers =  {"AuthKeyType", null, 
				"Timeout (sec)" };								 	   
		f._table.buildColHeaders (2, headers);
				
		f.tableStructureChanged();

		final int KeyTypeColIndex = 2;
		final String[] KeyTypeValues = {"plaintext", "encrypted"};
		final JComboBox KeyTypeChoice = new JComboBox(KeyTypeValues);
		KeyTypeChoice.setEditable (false);
		f._table.getColumnModel().getColumn (KeyTypeColIndex).setCellEditor(new DefaultCellEditor(KeyTypeChoice));
		// A null renderer makes JTable fall back to its default renderer for the column class, so
		// the key type is shown as plain text.
		f._table.getColumnModel ().getColumn (KeyTypeColIndex).setCellRenderer (null);

		updateTable (f, title, mgmtDomain, filter, true, "caaafeatures");
	}

	public static void radiusServers (DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
	{
		// As in radiusFeatures, the key is listed twice. Column 5 (the first copy) is the key type
		// with a combo, and column 6 (the second) is the key value, widened below.
		String [] vars = {"crRadiusServerAddr",
				"crRadiusServerAuthPort",
				"crRadiusServerAcctPort",
				"crRadiusServerKey",
				"crRadiusServerKey",
				"crRadiusServerType",
				"crRadiusServerMode"};
				
		String [] prefix = {"crRadiusServer"};
		f.buildTable (vars, prefix, 0, false, new SmRadiusServerTableModel ());  
		
		f._tableModel.setSwVersionSupportedLessThan("1.3(0)");
		
		f._tableModel.setHeader(5, "AuthKeyType");
		
		f.tableStructureChanged ();
		
		final int KeyTypeColIndex = 5;
		final String[] KeyTypeValues = {"plaintext", "encrypted"};
		final JComboBox KeyTypeChoice = new JComboBox(KeyTypeValues);
		f._table.getColumnModel().getColumn (KeyTypeColIndex).setCellEditor(new DefaultCellEditor(KeyTypeChoice));
		f._table.getColumnModel ().getColumn (KeyTypeColIndex).setCellRenderer (null);
		
		//add row status support
		final int [] rowStatusOid = MibNode.get("crRadiusServerRowStatus").getOid();
		final String [] keyOids =   { "crRadiusServerIndex"};
		f.setRowStatus(rowStatusOid, 4,
		                     6, keyOids );
		
		f._tableModel.setInsertFormClass(SmInsertRadiusServer.class);
		f._table.getColumnModel().getColumn(6).setMinWidth(100);
		updateTable (f, title, mgmtDomain, filter, false);
	}

	public static void copyCfg (DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
	{
		copyCfgSelect(f, title, mgmtDomain, filter, startSubMethod, userData);
	}

	public static void copyCfgSelect (DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
	{
		String [] vars = {"ccCopySourceFileType", "ccCopyDestFileType", 
				"ccCopyServerAddress", 
				"ccCopyFileName", "ccCopyProtocol", "ccCopyUserName", 
				"ccCopyUserPassword"};
		String [] prefix = {"ccCopy"};
		f.buildTable (vars, prefix, 0, false, new SmCopyCfgTableModel (), "editCopyCfgRequestAbort");

		// Columns 2 and 3 get custom renderers and minimum widths; this view calls no
		// tableStructureChanged before setting them.
		f._table.getColumnModel ().getColumn (2).setCellRenderer (new ActionResultRenderer ());
		f._table.getColumnModel ().getColumn (2).setMinWidth (90);
		f._table.getColumnModel ().getColumn (3).setCellRenderer (new RaisedBorderRenderer());
		f._table.getColumnModel ().getColumn (3).setMinWidth (100);
		
		update (f, title, mgmtDomain, filter, false);
	}

	public static void editCopyCfgRequestAbort (DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
	{
		String [] vars = {"ccCopyErrorDeviceIpAddress", "ccCopyErrorDescription"};
		
		String [] prefix = {"ccCopyError"};
		// userData must be an SmCopyCfgTableModel or the cast throws ClassCastException.
		// copyCfgSelect names this method as its sub-method.
		f.buildTable (vars, prefix, 0, false, new SmCopyCfgErrorTableModel ((SmCopyCfgTableModel)userData));

		f._tableModel.setSwVersionSupportedGreaterThanEqual("2.1(0)");
		
		String [] headers =  {
			"Switch",
			"Status" };								 	   
		f._table.buildColHeaders (2, headers);
				
		f.tableStructureChanged ();
		
		// hide the first two columns
		f._table.removeColumn (f._table.getColumnModel ().getColumn (1));
		f._table.removeColumn (f._table.getColumnModel ().getColumn (0));
		
		//disable filtering
		f._filter = null;
		
		update (f, title, mgmtDomain, null, false);
	}

	public static void ipRouting (DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData)
	{
		// Each entry is a tab label and the name of the method in this class that fills that tab.
		String [][] categories = 
		{
			{"Forwarding", "ipRoutingEnabled"},
			{"Route", "ipRouteTab"}
		};
		new SmGenericTab (categories).refresh (f, title, mgmtDomain, filter, startSubMethod, userData);
	}

	public static void ipRoutingEnabled (DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData)
	{
		String [] vars = {"ipForwarding", "ipCidrRouteIfIndex"};
		String [] prefix = {""};
		f.buildTable (vars, prefix, 0, true, new SmIpForwardingTableModel ());
		
		// Neither IP routing screen is offered on N7K switch types.
		f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
		
		f._tableModel.setHeader(2, "Default Gateway");
		
		f.tableStructureChanged ();

		updateTable (f, title, mgmtDomain, filter, true, "cInetCidrRoute");
	}

	public static void ipRouteTab (DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData)
	{
		String [] vars = {"cInetCidrRouteMetric1", "cInetCidrRouteIfIndex", "cInetCidrRouteType"};
		String [] prefix = {"cInetCidr"};
		SmIpRouteTableModel tableModel = new SmIpRouteTableModel ();
		f.buildTable (vars, prefix, 0, false, tableModel);
		f._tableModel.setSwVersionSupportedGreaterThanEqual("4.2(0)");
		
		f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
		
		//setting dest,mask and gateway as col htmlText
		f._table.buildColHeaders(1, new String[]{"Destination, Mask, Gateway"});
		
		
		f.tableStructureChanged();
		
		//set on SmTableModel -- after structure changes
		f._tableModel.setIndexTranslationNeedSwitch(true);
		//insert ipv6 aware renderer for the index column
		f._table.getColumnModel().getColumn(1).setCellRenderer(SmCommand.getRenderer (IpRouteV6IndexRenderer.class));
		
		PortEditorFilter pEditorFilter = new PortEditorFilter (new int []{2});
		pEditorFilter.setLogicalIfFilter(new int []{5});
		SmPortSetCellEditor pcCellEditor = new SmPortSetCellEditor (BrowserFrame.getDataView()._table, true, pEditorFilter);
		pcCellEditor.setAllowLogicalIf(true);
		pcCellEditor.setPeerCol(0);
		pcCellEditor._portSetEditor.setShowIfPrefix(true);
		// Column 3 is cInetCidrRouteIfIndex, the second var, edited as a port that may be a
		// logical interface.
		f._table.getColumnModel().getColumn(3).setCellEditor(pcCellEditor);
		
		//since we are dealing with a table in which we need translation
		//we need to set the row status editting fields
		String [] rowStatusKeys = { "cInetCidrRouteInstance", "cInetCidrRouteDestType", 
									"cInetCidrRouteDest", "cInetCidrRoutePfxLen", 
									"cInetCidrRouteNextHopType", 
									"cInetCidrRouteNextHop"
									};
		f.setRowStatus(MibNode.get("cInetCidrRouteStatus").getOid(), 4,
		                     6, rowStatusKeys );
		
		f._tableModel.setInsertFormClass(SmInsertIPRoute.class);
		updateTable (f, title, mgmtDomain, null, false, "cInetCidrRoute");
	}

	public static void ipStatsTab (DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData)
	{
		String [][] categories = 
		{
			{"General", "mgmt0Stats"},
			{"TCP", "ipStatsTcp"},
			{"UDP", "ipStatsUdp"},
			{"IP", "ipStatsIp"},
			{"ICMP In", "ipStatsIcmpIn"},
			{"ICMP Out", "ipStatsIcmpOut"},
			{"SNMP", "ipStatsSnmp"}
		};
		new SmGenericTab (categories).refresh (f, title, mgmtDomain, filter, startSubMethod, userData);
	}

	public static void mgmt0Stats (DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData)
	{
		String [] vars = {"ifInErrors", "ifOutErrors", "ifInDiscards", "ifOutDiscards",
						"ifHCInOctets", "ifHCOutOctets", "ifInUcastPkts", "ifOutUcastPkts"};
		String [] prefix = {"if"};
		// 83886080 is the ifIndex of mgmt0
		f.buildTable (vars, prefix, 83886080, true);
		updateTable (f, title, mgmtDomain, filter, true);
	}

	public static void ipStatsTcp (DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData)
	{
		String [] vars = {"tcpActiveOpens", "tcpPassiveOpens", "tcpAttemptFails", "tcpEstabResets",
							"tcpInSegs", "tcpOutSegs", "tcpRetransSegs", "tcpInErrs", "tcpOutRsts"};
		String [] prefix = {"tcp"};
		f.buildTable (vars, prefix, 0, true);
		ChangedCellRenderer ri = new ChangedCellRenderer ();
		ri.setHorizontalAlignment (JLabel.RIGHT);
		
		// Vars start at column 1 in this table, hence i+1. One right-aligned renderer instance is
		// shared by every counter column.
		for (int i=0; i<vars.length; i++)
			f._table.getColumnModel ().getColumn (i+1).setCellRenderer (ri);
		updateTable (f, title, mgmtDomain, filter, true);
	}

  /**
   * All view methods here share this six-parameter signature. startSubMethod and userData are read
   * only by vrrpTab, fcipTab and fcipMapTab, which hand them on to SmGenericTab.
   */
  public static void ipStatsUdp(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    String[] vars = {
        "udpInDatagrams",
        "udpOutDatagrams",
        "udpNoPorts",
        "udpInErrors",
    };

    String prefix[] = { "udp" };

    f.buildTable(vars, prefix, 0, true);

    // Make the columns right justifed.
    // Use ChangedCellRenderer instead of regular DefaultTableCellRenderer
    // so that we get "changed" emphasis on the table if value changed
    ChangedCellRenderer rightRenderer = new ChangedCellRenderer();
    rightRenderer.setHorizontalAlignment(JLabel.RIGHT);

    for (int i = 0; i < vars.length; i++) {
      // Data columns start at 1, so vars[i] is at column i+1; for the four UDP counters that is
      // columns 1 to 4. One renderer instance serves all of them, since Swing reconfigures a
      // renderer for each cell it paints.
      f._table.getColumnModel().getColumn(i+1).
          setCellRenderer(rightRenderer);
    }

    updateTable(f, title, mgmtDomain, filter, true);
    return;
  }

  public static void ipStatsIp(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    String[] vars = {
        "ipInReceives",
        "ipInDelivers",
        "ipInHdrErrors",
        "ipInAddrErrors",
        "ipForwDatagrams",
        "ipInUnknownProtos",
        "ipInDiscards",
        "ipOutNoRoutes",
        "ipOutRequests",
        "ipOutDiscards",
        "ipFragOKs",
        "ipFragFails",
        "ipFragCreates",
        "ipReasmReqds",
        "ipReasmOKs",
        "ipReasmFails"
    };

    String prefix[] = { "ip" };

    f.buildTable(vars, prefix, 0, true);

    // Make the columns right justifed.
    // Use ChangedCellRenderer instead of regular DefaultTableCellRenderer
    // so that we get "changed" emphasis on the table if value changed
    ChangedCellRenderer rightRenderer = new ChangedCellRenderer();
    rightRenderer.setHorizontalAlignment(JLabel.RIGHT);

    for (int i = 0; i < vars.length; i++) {
      f._table.getColumnModel().getColumn(i+1)
          .setCellRenderer(rightRenderer);
    }

    updateTable(f, title, mgmtDomain,filter, true);
    return;
  }

  public static void ipStatsIcmpIn(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    String[] vars = {
        "icmpInSrcQuenchs",
        "icmpInRedirects",
        "icmpInEchos",
        "icmpInEchoReps",
        "icmpInTimestamps",
        "icmpInTimestampReps",
        "icmpInAddrMasks",
        "icmpInAddrMaskReps",
        "icmpInParmProbs",
        "icmpInDestUnreachs",
        "icmpInTimeExcds"
    };

    String prefix[] = { "icmpIn" };

    f.buildTable(vars, prefix, 0, true);

    // Make the columns right justifed.
    // Use ChangedCellRenderer instead of regular DefaultTableCellRenderer
    // so that we get "changed" emphasis on the table if value changed
    ChangedCellRenderer rightRenderer = new ChangedCellRenderer();
    rightRenderer.setHorizontalAlignment(JLabel.RIGHT);

    for (int i = 0; i < vars.length; i++) {
      f._table.getColumnModel().getColumn(i+1)
          .setCellRenderer(rightRenderer);
    }

    // Only the incoming ICMP view passes the extra "icmp" argument to updateTable; ipStatsIcmpOut
    // does not.
    updateTable(f, title, mgmtDomain, filter, true, "icmp");
    return;
  }

  public static void ipStatsIcmpOut(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    String[] vars = {
        "icmpOutSrcQuenchs",
        "icmpOutRedirects",
        "icmpOutEchos",
        "icmpOutEchoReps",
        "icmpOutTimestamps",
        "icmpOutTimestampReps",
        "icmpOutAddrMasks",
        "icmpOutAddrMaskReps",
        "icmpOutParmProbs",
        "icmpOutDestUnreachs",
        "icmpOutTimeExcds"
    };

    String prefix[] = { "icmpOut" };

    f.buildTable(vars, prefix, 0, true);

    // Make the columns right justifed.
    // Use ChangedCellRenderer instead of regular DefaultTableCellRenderer
    // so that we get "changed" emphasis on the table if value changed
    ChangedCellRenderer rightRenderer = new ChangedCellRenderer();
    rightRenderer.setHorizontalAlignment(JLabel.RIGHT);

    for (int i = 0; i < vars.length; i++) {
      f._table.getColumnModel().getColumn(i+1)
          .setCellRenderer(rightRenderer);
    }

    updateTable(f, title, mgmtDomain, filter, true);
    return;
  }

  public static void ipStatsSnmp(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    String[] vars = {
        "snmpInPkts",
        "snmpInBadVersions",
        "snmpInBadCommunityNames",
        "snmpInBadCommunityUses",
        "snmpInASNParseErrs",
        "snmpSilentDrops",
        "snmpProxyDrops",
    };

    String prefix[] = { "snmp" };

    f.buildTable(vars, prefix, 0, true);

    // Unlike the other statistics views, no right-aligned ChangedCellRenderer is installed here.
    updateTable(f, title, mgmtDomain, filter, true);
    return;
  }

  /**
   * IP-FC interfaces
   */
  public static void ipfc(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    String[] vars = {
        "ifAlias",
        "ifMtu",
        "ifAdminStatus",
        "ifOperStatus",
        "ifLastChange",
        "ciiIPIfAddressPrefixLength"
    };

    String prefix[] = { "if" };

    SmIpFcTableModel ipFcTblModel = new SmIpFcTableModel();
    f.buildTable(vars, prefix, 134217727, false, ipFcTblModel);
    f.setRefreshChangedRow(true);
    
    // Create an arraylist with the prefixed name of the variables we want to
    // display in the inset form (as opposed to using to determine indices
    // or rowstatus). These should be prefaced with a dash to insert a
    // separator label (followed by a space to embed further spaces)
    String vInsert[] =
    {
        "virtualNwIfId",
        "ciiIPIfAddressPrefixLength"
    };

    // Insert specification
    ipFcTblModel.setInsertFormVars(vInsert);

    // Column 1 is the index column, drawn below by PortIndexRendererMixSwitch.
    f._tableModel.setHeader(1, "Interface");
    // OK so we just changed the column headers when we aren't sure the table has been built
    f.tableStructureChanged();

    // Set the rowstatus oid and index vars
    int rowStatus[] = MibNode.get("virtualNwIfRowStatus").getOid();

    String[] vi =
    {
         "entPhysicalIndex",
        "virtualNwIfType",
        "virtualNwIfId"
    };

    // Of these three index variables, only virtualNwIfId also appears in vInsert.
    f.setRowStatus(rowStatus, 4, 6, vi);
    
    f._tableModel.setInsertFormClass(SmInsertIpFc.class);
    f._tableModel.setIndexTranslationNeedSwitch(true);

    // Renderer
    f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));

    update(f, title, mgmtDomain, filter, false);

    return;
  }

  /**
   * These are needed for handling multiple tabs at the same node
   * in the tree.
   **/
  public static void vrrpTab(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    String catalog[][] =
    {
        { "General", "vrrp" },
        { "IP Addresses", "vrrpIpAddr" },
        { "Statistics", "vrrpErrs" }
    };

    // Each row pairs a tab label with a method name. "vrrp", "vrrpIpAddr" and "vrrpErrs" are the
    // methods below, so a rename on either side should be made on both.
    new SmGenericTab(catalog).refresh(f, title,
        mgmtDomain, filter, startSubMethod, userData);

    return;
  }

  /**
   * VRRP operations
   */
  public static void vrrp(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    String[] vars = {
        "cVrrpOperationsRowStatus",
        "cVrrpOperationsState",
        "cVrrpOperationsPriority",
        "cVrrpOperationsAdvInterval",
        "cVrrpOperationsPreemptMode",
        "cVrrpOperationsUpTime",
        "cVrrpOperationsVersion",
        "cVrrpOperationsAcceptMode"
    };

    // Create an arraylist with the prefixed name of the variables we want to
    // display in the inset form (as opposed to using to determine indices
    // or rowstatus). These should be prefaced with a dash to insert a
    // separator label (followed by a space to embed further spaces)
    String vInsert[] =
    {
        "cVrrpOperationsInetAddrType",
        "cVrrpOperationsVrId",
        "ifIndex",
        "cVrrpOperationsPriority",
        "cVrrpOperationsAdvInterval",
        "cVrrpOperationsPreemptMode",
    };

    String prefix[] = { "cVrrpOperations" };

    SmTableModel nbrTblModel = new SmTableModel();
    nbrTblModel.setInsertFormVars(vInsert);

    f.buildTable(vars, prefix, 0, false, nbrTblModel);

    // not supported on N5K, N6K and UCS
    f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
    f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());

    f._tableModel.setHeader(1, "IP Address Type, VrId, Interface");
    // OK so we just changed the column headers when we aren't sure the table has been built
    f.tableStructureChanged();

    // Renderer
    f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(VrrpOpIndexMixSwitchRenderer.class));

    // RowStatus
    int rowStatus[] =
        MibNode.get("cVrrpOperationsRowStatus").getOid();

    // The same three index variables, in the same order, as the first three entries of vInsert.
    String [] vi =
    {
        "cVrrpOperationsInetAddrType",
        "cVrrpOperationsVrId",
        "ifIndex"
    };

    f.setRowStatus(rowStatus, 4, 6, vi);
    f._tableModel.setInsertFormClass(SmInsertVRRPOper.class);

    updateTable(f, title, mgmtDomain, filter, false);
    return;
  }

  public static void vrrpIpAddr(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    String[] vars = {
        "cVrrpAssociatedIpAddrRowStatus",
    };

    String prefix[] = { "cVrrpOperations", "cVrrpAssociated" };

    f.buildTable(vars, prefix, 0, false);

    // not supported on N5K, N6K and UCS
    f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
    f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());

    f._tableModel.setHeader(1, "VrId, Interface, IPAddress");
    // OK so we just changed the column headers when we aren't sure the table has been built
    f.tableStructureChanged();

    // Renderer
    f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(VrrpIfIpV6IndexMixSwitchRenderer.class));

    // rowstatus
    int rowStatus[] = MibNode.get("cVrrpAssociatedIpAddrRowStatus").getOid();

    // RowStatus
    String [] vi =
    {
        "cVrrpAssociatedInetAddrType",
        "cVrrpOperationsVrId",
        "ifIndex",
        "cVrrpAssociatedIpAddr"
    };

    // Four index parts here: address type, VrId and ifIndex, then the associated address itself.
    // The column 1 header names only the last three.
    f.setRowStatus(rowStatus, 4, 6, vi);
    f._tableModel.setInsertFormClass(SmInsertVRRPIP.class);

    // remove if column, we already have it
    f._table.removeColumn(f._table.getColumnModel().getColumn(2));
    
    updateTable(f, title, mgmtDomain, filter, false, "vrrpIp");
    return;
  }

  public static void vrrpErrs(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    String[] vars = {
        "cVrrpStatisticsAdvertiseRcvd",
        "cVrrpOperationsMasterIpAddr",
        "cVrrpStatisticsBecomeMaster",
        "cVrrpStatisticsPriZeroPktsRcvd",
        "cVrrpStatisticsPriZeroPktsSent",
        "cVrrpStatisticsInvalidAuthType",
        "cVrrpStatisticsAdvIntervalErrors",
        "cVrrpStatisticsIpTtlErrors",
        "cVrrpStatisticsInvldTypePktsRcvd",
        "cVrrpStatisticsAddressListErrors",
        "cVrrpStatisticsPacketLengthErrors",
        "cVrrpStatisticsRefreshRate"
    };

    String prefix[] = { "cVrrpStatistics", "cVrrpOperations" };

    f.buildTable(vars, prefix, 0, false);

    String headers[] =
    {
      "LastAdvRx",
      "<html>Protocol Traffic<br>MasterIpAddr",
      "<html>Protocol Traffic<br>BecomeMaster",
      "<html>Priority 0<br>Rx",
      "<html>Priority 0<br>Tx",
      "<html>Auth Errors<br>InvalidTypes",
      "<html>Other Errors<br>dvIntervalErrors",
      "<html>Other Errors<br>IpTtlErrors",
      "<html>Other Errors<br>InvldTypePktsRcvd",
      "<html>Other Errors<br>AddressListErrors",
      "<html>Other Errors<br>PacketLengthErrs",
      "RefreshRate"
    };

    f._tableModel.setHeader(1, "IP Address Type, VrId, Interface");
    // The twelve labels map one to one onto the twelve vars, starting at column 2 after the index
    // column labelled at 1. The "<html>" prefix makes Swing render a header as HTML, so "<br>"
    // splits it over two lines.
    f._table.buildColHeaders(2, headers);

    // not supported on N5K, N6K and UCS
    f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
    f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());

    // OK so we just changed the column headers when we aren't sure the table has been built
    f.tableStructureChanged();

    // Renderer
    f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(VrrpOpIndexMixSwitchRenderer.class));

    updateTable(f, title, mgmtDomain, filter, false, "cVrrpRouter");

    return;
  }

  /**
   * These are needed for handling multiple tabs at the same node
   * in the tree.
   **/
  public static void fcipTab(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    // Same layout as vrrpTab, a label then a method name; "fcipProfiles" and "fcipTunnels" name
    // methods in this class.
    String catalog[][] =
    {
        { "Control", "fcipFeatureCtrl" },
        { "Profiles", "fcipProfiles" },
        { "Tunnels", "fcipTunnels" },
        { "Tunnels (Advanced)", "fcipTunnelsAdv" },
        { "Tunnels (FICON TA)", "fcipTunnelsFicon" },
        { "Tunnels Statistics", "fcipTunnelsStats" },
        { "XRC Statistics", "fcipTunnelsXRCStats" }
    };

    new SmGenericTab(catalog).refresh(f, title,
        mgmtDomain, filter, startSubMethod, userData);

    return;
  }

  /**
   * FCIP Tabs
   */
  public static void fcipMapTab(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    // A subset of the tunnel tabs in fcipTab, pointing at the same methods; only the FICON tab
    // label differs.
    String catalog[][] =
    {
        { "Tunnels", "fcipTunnels" },
        { "Tunnels (Advanced)", "fcipTunnelsAdv" },
        { "Tunnels (FICON)", "fcipTunnelsFicon" },
        { "Tunnels Statistics", "fcipTunnelsStats" }
    };

    new SmGenericTab(catalog).refresh(f, title,
        mgmtDomain, filter, startSubMethod, userData);

    return;
  }

  /**
   * FCIP Profiles
   */
  public static void fcipProfiles(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    String[] vars = {
        "cfmFcipEntityAddress",
        "cfmFcipEntityTcpConnPort",
        "cfmFcipEntitySACKOption",
        "cfmFcipEntityExtTcpKeepAliveTO",
        "cfmFcipEntityExtTcpMinRTO",
        "cfmFcipEntityExtTcpMaxReTx",
        "cfmFcipEntityExtTcpSendBufSize",
        "cfmFcipEntityExtTcpMaxBW",
        "cfmFcipEntityExtTcpMinAvailBW",
        "cfmFcipEntityExt2TcpMaxBW",
        "cfmFcipEntityExt2TcpMinAvailBW",
        "cfmFcipEntityExtTcpRndTrpTimeEst",
        "cfmFcipEntityExtPMTUEnable",
        "cfmFcipEntityExtPMTUResetTO",
        "cfmFcipEntityExtCWMEnable",
        "cfmFcipEntityExtCWMBurstSize",
    };

    // A leading dash makes a separator label rather than a variable. cfmFcipEntityId and
    // cfmFcipEntityAddress come first, and everything after sits under "Optional".
    String[] vInsert =
        {
        "cfmFcipEntityId",
        "cfmFcipEntityAddress",
          "-Optional",
        "cfmFcipEntityTcpConnPort",
        "cfmFcipEntitySACKOption",
        "cfmFcipEntityExtTcpKeepAliveTO",
        "cfmFcipEntityExtTcpMinRTO",
        "cfmFcipEntityExtTcpMaxReTx",
        "cfmFcipEntityExtTcpSendBufSize",
        "cfmFcipEntityExtTcpMaxBW",
        "cfmFcipEntityExtTcpMinAvailBW",
        "cfmFcipEntityExt2TcpMaxBW",
        "cfmFcipEntityExt2TcpMinAvailBW",
        "cfmFcipEntityExtTcpRndTrpTimeEst",
        "cfmFcipEntityExtPMTUEnable",
        "cfmFcipEntityExtPMTUResetTO",
        "cfmFcipEntityExtCWMEnable",
        "cfmFcipEntityExtCWMBurstSize",
        };

    // Longer prefixes are listed ahead of the shorter ones they begin with ("cfmFcipEntityExt"
    // before "cfmFcipEntity"); keep that order when adding one.
    String prefix[] = { "cfmFcipEntityExt", "cfmFcipEntity",  };

    SmFCIPProfileTableModel fcipTableModel = new SmFCIPProfileTableModel();
    fcipTableModel.setInsertFormVars(vInsert);
    f.buildTable(vars, prefix, 0, false, fcipTableModel);

    // Feature Control
    f._tableModel.setFeatureCtrlIndices(
        new int[][] { SmFeatureControlTableModel.FCIP_INDEX }, "1.3(2a)");

    // not supported on < 1.1(0)
    f._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");

    f.setValidateVbl(true);

    String headers[] =
    {
      "Port",
      "SACK",
      "<html>Keep<br>Alive (sec)",
      "<html>Min<br>Timeout (ms)",
      "<html>ReTrans<br>Max",
      "<html>Send<br>BufSize (KB)",
      "<html>B'Width<br>Max (KB)",
      "<html>B'Width<br>Min (KB)",
      "<html>B'Width<br>Max (KB)",
      "<html>B'Width<br>Min (KB)",
      "<html>Est. Round<br>Trip Time (us)",
      "<html>PMTU<br>Enable",
      "<html>PMTU Reset<br>Timeout (sec)",
      "<html>CWM<br>Enable",
        "<html>CWM<br>BurstSize (KB)"
    };

    // Headers start at column 3 with "Port", the label for vars[1]. Column 2, which holds
    // cfmFcipEntityAddress, is not relabelled here. The 15 labels cover vars[1] through vars[15],
    // so vars[j] sits at column j+2. For example, cfmFcipEntityExtTcpMaxBW (j=7) is at column 9.
    f._table.buildColHeaders(3, headers);
    // OK so we just changed the column headers when we aren't sure the table has been built
    f.tableStructureChanged();

    int rowStatus[] = MibNode.get("cfmFcipEntityStatus").getOid();

    String[] vi =
    {
        "cfmFcipEntityId"
    };

    f.setRowStatus(rowStatus, 4, 6, vi);
    f._tableModel.setInsertFormClass(SmInsertFCIPProfiles.class);

    // Hide bandwidth usage
    f._table.removeColumn(f._table.getColumnModel().getColumn(9));
    // JTable.removeColumn only takes a column out of the view; the model still holds its data. The
    // call above has already shifted the next column left into index 9, so repeating index 9 drops
    // two adjacent columns. With the headers placed from column 3, these are the first "B'Width
    // Max" and "B'Width Min" columns (cfmFcipEntityExtTcpMaxBW and cfmFcipEntityExtTcpMinAvailBW),
    // leaving the Ext2 pair visible. Adding or reordering vars ahead of them changes which columns
    // get hidden.
    f._table.removeColumn(f._table.getColumnModel().getColumn(9));

    updateTable(f, title, mgmtDomain, filter, false);

    return;
  }

  /**
   * FCIP Tunnels
   */
  public static void fcipTunnels(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    String[] vars = {
        "cfmFcipLinkIfIndex",
        "cfmFcipLinkExtEthIfIndex",
        "cfmFcipLinkRemFcipEntityAddress",
        "cfmFcipLinkExtTcpRemPort",
    };

    // The dash entries split the form into "Peer Information", "QOS" and "Other" sections. The two
    // index variables come first, above any separator.
    String vInsert[] =
        {
        "cfmFcipEntityId",
        "cfmFcipLinkIndex",
        "-Peer Information",
        "cfmFcipLinkRemFcipEntityAddress",
        "cfmFcipLinkExtTcpRemPort",
        "cfmFcipLinkExtPassiveMode",
        "cfmFcipLinkExtNumTcpConn",
        "-QOS",
        "cfmFcipLinkExtCntrlQOSField",
        "cfmFcipLinkExtDataQOSField",
        "-Other",
        "cfmFcipLinkExtIPComp",
        "cfmFcipLinkExtWriteAccelerator",
        "cfmFcipLinkExtTapeAccelerator",
        "cfmFcipLinkExtFlowCtrlBufSize",
        "cfmFcipLinkExtFiconTAVsanL2k",
        "cfmFcipLinkExtFiconXRCEmulator"
        };

    // Ordered longest to shortest, as in fcipProfiles: "cfmFcipLinkStats" and "cfmFcipLinkExt"
    // come ahead of "cfmFcipLink", which comes ahead of "cfmFcip".
    String prefix[] = { "cfmFcipLinkStats", "cfmFcipLinkExt", "cfmFcipLink", "cfmFcip" };

    SmFCIPTunnelTableModel fcipTableModel = new SmFCIPTunnelTableModel();
    fcipTableModel.setInsertFormVars(vInsert);
    f.buildTable(vars, prefix, 0, false, fcipTableModel);

    // Feature Control
    f._tableModel.setFeatureCtrlIndices(
        new int[][] { SmFeatureControlTableModel.FCIP_INDEX }, "1.3(2a)");

    // not supported on < 1.1(0)
    f._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");

    f.setValidateVbl(true);

    f.setWizSignature("FCIP");

    String headers[] =
    {
      "ProfileId",
      "Interface",
      "Attached",
      "<html>Peer<br>IP Address",
      "<html>Peer<br>TcpPort"
    };

    // Five labels from column 1. "ProfileId" covers the index column drawn by
    // FcipEntityIndexRenderer, and the other four cover the four vars at columns 2 to 5, in order.
    f._table.buildColHeaders(1, headers);
    // OK so we just changed the column headers when we aren't sure the table has been built
    f.tableStructureChanged();

    int rowStatus[] = MibNode.get("cfmFcipLinkStatus").getOid();

    String[] vi =
    {
        "cfmFcipEntityId",
        "cfmFcipLinkIndex"
    };

    f.setRowStatus(rowStatus, 4, 6, vi);
    f._tableModel.setInsertFormClass(SmInsertFCIPTunnels.class);

    // Renderer
    f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(FcipEntityIndexRenderer.class));

    updateTable(f, title, mgmtDomain, filter, false, "cfmfciplinkext");

    return;
  }

	public static void fcipTunnelsAdv ( DataView dataView,
                                        String title,
										MgmtDomainIf current,
										SmFilter[] filter,
										String submethod,
                                        Object passedData) {
		// Column positions follow the order of this array, and column 1 gets the FCIP entity
		// renderer below. Reordering entries moves data under the wrong headers.
		String var[] = { "cfmFcipLinkIfIndex",
						 "cfmFcipLinkExtNumTcpConn",
						 "cfmFcipLinkExtPassiveMode",
						 "cfmFcipLinkExtCntrlQOSField",
						 "cfmFcipLinkExtDataQOSField",
						 "cfmFcipLinkExtIPComp",
						 "cfmFcipLinkExtWriteAccelerator",
	                     "cfmFcipLinkExtWriteAccOper",
						 "cfmFcipLinkExtTapeAccelerator",
						 "cfmFcipLinkExtTapeAccOper",
						 "cfmFcipLinkExtTapeReadAccOper",
						 "cfmFcipLinkExtFlowCtrlBufSize",
						 "cfmFcipLinkExtIPSec",
						 "cfmFcipLinkExtFiconXRCEmulator",
						 "cfmFcipLinkExtFiconXRCEmulatorOper"};

		// Each later entry is a prefix of the ones before it, so the list runs from most to least
		// specific.
		String[] txt = { "cfmFcipLinkExt",
						 "cfmFcipLink",
						 "cfmFcip"};

		dataView.buildTable(var, txt, 0, false, new SmFCIPTunnelAdvTableModel());
        // The table is shown only for switch software at or above the version set on the next
        // lines, and only when the FCIP feature index is on.
        dataView._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.FCIP_INDEX}, "1.3(2a)" );
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");
		dataView.setValidateVbl(true);
		dataView.setRefreshChangedRow(true);
        // The null entry still takes up a slot, so the headers after it stay lined up with their
        // columns. The trailing comma is legal Java and adds no element.
        String allHeaders[] = { "ProfileId", "Interface", "NumConn", "Passive", "<html>QoS<br>Control","<html>QoS<br>Data",null,"<html>Write<br>Accelerator","<html>Write<br>Accelerator Oper","<html>Tape<br>Accelerator","<html>Tape<br>Accelerator Oper", "<html>TapeRead<br>Accelerator Oper", "<html>Tape FlowCtrlBufSize<br>(KB, 0=auto)","<html>IP Security<br>Enabled","<html>XRC<br>Emulator","<html>XRC<br>Emulator Oper",

        };
		// Headers are applied before tableStructureChanged. The renderer comes after it, so it
		// applies to the column model that exists once the structure change has run.
		dataView._table.buildColHeaders(1, allHeaders);
		dataView.tableStructureChanged();
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(FcipEntityIndexRenderer.class));
		updateTable(dataView, title, current, filter, false, "timestamp");
	}

	public static void fcipTunnelsFicon ( DataView dataView,
                                          String title,
										  MgmtDomainIf current,
										  SmFilter[] filter,
										  String submethod,
                                          Object passedData) {
		String var[] = { "cfmFcipLinkIfIndex",
						 "cfmFcipLinkExtFiconTAVsanL2k",
						 "cfmFcipLinkExtFiconTAVsanLOper2k",
						 "cfmFcipLinkExtFiconTAVsanL4k",
						 "cfmFcipLinkExtFiconTAVsanLOper4k"};

		String[] txt = { "cfmFcipLinkExtTape",
					     "cfmFcipLinkExtFiconTA"   };
		dataView.buildTable(var, txt, 0, false, new SmFCIPTunnelFiconTableModel());
        dataView._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.FCIP_INDEX}, "1.3(2a)" );
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
		dataView.setRefreshChangedRow(true);

        String allHeaders[] = { "ProfileId", "Interface", "<html>VSAN List<br>Admin", "<html>VSAN List<br>Oper",

        };
		dataView._table.buildColHeaders(1, allHeaders);
		dataView.tableStructureChanged();
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(FcipEntityIndexRenderer.class));
		// The count is read again on each call, so these two calls remove the final two columns
		// between them.
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(dataView._table.getColumnCount()-1)); //removes the last column
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(dataView._table.getColumnCount()-1)); //removes the last column
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(FcipEntityIndexRenderer.class));
		updateTable(dataView, title, current, filter, false, "fcipficon");
	}

	public static void fcipTunnelsStats( DataView dataView,
                                         String title,
										 MgmtDomainIf current,
										 SmFilter[] filter,
										 String submethod,
                                         Object passedData) {
		String var[] = { "cfmFcipLinkIfIndex",
						 "cfmFcipLinkStatsRxIPCompRatio",
						 "cfmFcipLinkStatsTxIPCompRatio"};

		String[] txt = { "cfmFcipLinkStats" };
		dataView.buildTable(var, txt, 0, false, new SmFCIPTunnelBaseTableModel());
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
        String allHeaders[] = { "ProfileId", "Interface", "<html>Rx<br>IPCompRatio", "<html>Tx<br>IPCompRatio",

        };
		dataView._table.buildColHeaders(1, allHeaders);
		dataView.tableStructureChanged();
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(FcipEntityIndexRenderer.class));
		updateTable(dataView, title, current, filter, false);
	}

	public static void fcipTunnelsXRCStats( DataView dataView,
                                            String title,
											MgmtDomainIf current,
											SmFilter[] filter,
											String submethod,
                                            Object passedData) {
		String var[] = {  "cfmFcipLinkIfIndex",
						  "cfmFcipMgmtExtXRCEStatsRRSAccelerated",
						  "cfmFcipMgmtExtXRCEStatsRRSForwarded",
						  "cfmFcipMgmtExtXRCEStatsBusyStatus",
						  "cfmFcipMgmtExtXRCEStatsUnitCheckStatus",
						  "cfmFcipLinkExtXRCEStatsSelResets",
						  "cfmFcipMgmtExtXRCEStatsBufferAllocErrors"};

		String[] txt = {  "cfmFcipMgmtExtXRCEStats",
					      "cfmFcipLinkExtXRCEStats"};
		dataView.buildTable(var, txt, 0, false, new SmFCIPTunnelBaseTableModel());
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("4.2(0)");
		dataView.setValidateVbl(true);

        String allHeaders[] = { "ProfileId", "Interface", "<html>RRS<br>Accelerated", "<html>RRS<br>Forwarded", "<html>Busy<br>Status", "<html>Unit Check<br>Status", "<html>Sel<br>Resets", "<html>Buffer Alloc<br>Errors", };
		dataView._table.buildColHeaders(1, allHeaders);
		dataView.tableStructureChanged();
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(FcipEntityIndexRenderer.class));
		updateTable(dataView, title, current, filter, false, "xrcStats");
	}

	// ////////////////////////////////////////////////////////////////////
	//
	// iSCSI
	//
	// ////////////////////////////////////////////////////////////////////

	public static void iscsiTab( DataView dataView,
                                 String title,
				                 MgmtDomainIf current,
				                 SmFilter[] filter,
				                 String submethod,
                                 Object passedData )
    {
	// Each pair is a tab label and a command name. Several names match methods in this class, so
	// keep them in step when renaming.
	String category[][] = { { "Control", "iscsiFeatureCtrl" },
				{"Initiators", "iscsiInitiator"},
				{"Targets", "iscsiTargets"},
				{"iSNS", "iscsiIsns"},
				{"Globals", "iscsiGlobals"},
				{"Statistics", "iscsiConnectionStats"},
				{"Module Control", "iscsiModuleEnable"}

	 };

	 SmGenericTab gen = new SmGenericTab(category);
	 gen.refresh(dataView, title, current, filter, submethod, passedData);
	}

    public static void iscsiGlobals( DataView dataView,
                                     String title,
				                     MgmtDomainIf current,
				                     SmFilter[] filter,
				                     String submethod,
                                     Object passedData )
    {
		String var[] = { "iscsiAuthMethod",
					"iscsiInitiatorIdleTimeout",
				 	"iscsiTargetUserName",
					"iscsiTargetPassword",

		};



	String[] txt = {"iscsi" };
	dataView.buildTable(var, txt, 0, true);
    dataView._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.ISCSI_INDEX}, "1.3(2a)" );
    dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
	//Description: iscsi is not supported on this switch.
	dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
	dataView.setValidateVbl(true);


        String allHeaders[] = { "InitiatorIdleTimeout (sec)", "<html>Target<br>UserName","<html>Target<br>Password",

        };

	dataView._table.buildColHeaders(2, allHeaders);
	dataView.tableStructureChanged();

	updateTable(dataView, title, current, filter, true);
	}

    public static void iscsiInitiator( DataView dataView,
                                       String title,
				                       MgmtDomainIf current,
				                       SmFilter[] filter,
				                       String submethod,
                                       Object passedData )
    {

		String var[] = { "iscsi2FcNodeName",
						 "iscsi2FcNodeVsanList2k",
						 "iscsi2FcNodeDiscovered",
						 "iscsi2FcNodePersistentFCAddr",
                         "iscsi2FcNodeFcAddrAssignment",
						 "iscsi2FcNodeFCAddr",
						 "iscsi2FcPortPersistentFCAddr",
						 "iscsi2FcPortFCAddrListIndex",
						 "iscsi2FcNodeAuthUser",
						 "iscsi2FcTargetUserName",
						 "iscsi2FcTargetPassword",
						 "iscsi2FcNodeLoadBalancing",
						 "iscsi2FcNodeVsanList4k"};

		String[] txt = { "iscsi2FcNode",
					     "iscsi2FcPort" };
		dataView.buildTable(var, txt, 0, false, new SmIscsiInitiatorTableModel());
        dataView._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.ISCSI_INDEX}, "1.3(2a)" );
        dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");
		//Description: iscsi is not supported on this switch.
		dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
		dataView.setValidateVbl(true);
        String allHeaders[] = { "<html>Persistent<br>Node WWN", "<html>SystemAssigned<br>Node WWN", "Node WWN","<html>Persistent<br>Port WWN", "Port WWN", null, "<html>Target<br>UserName","<html>Target<br>Password",


        };

		dataView._table.buildColHeaders(5, allHeaders);
		dataView.tableStructureChanged();
		// These three removals depend on their order. With N columns, removing 1 first shifts the
		// rest, so count-2 and then count-1 remove the original N-2 and N-1. With 10 columns, the
		// original columns 1, 8 and 9 go.
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(1));
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(dataView._table.getColumnCount()-2));
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(dataView._table.getColumnCount()-1));

		updateTable(dataView, title, current, filter, false);
	}

    public static void iscsiTargets( DataView dataView,
                                     String title,
				                     MgmtDomainIf current,
				                     SmFilter[] filter,
				                     String submethod,
                                     Object passedData )
    {
		// Repeated names are deliberate positions that pair with headers such as Primary/Secondary
		// Port WWN and the three LUN Map headers. Removing a duplicate shifts every later column
		// and header.
		String var[] = { "fc2IscsiNodeName",
						 "fc2IscsiNodeDiscovered",
						 "fc2IscsiPortFCAddrListIndex",
						 "fc2IscsiPortFCAddrListIndex",
						 "fc2IscsiNodeName",
						 "fc2IscsiNodeName",
						 "fc2IscsiNodeName",
						 "fc2IscsiNodeAllIntrAccessAllowed",
						 "fc2IscsiNodePermitListIndex",
                         "fc2IscsiNodeAdvIntfListIndex",
						 "fc2IscsiNodeLoadBalancing",
						 "fc2IscsiNodeRevertToPrimaryPort"};

		String[] txt = { "fc2IscsiNode",
					     "iscsi2FcPort" };
		dataView.buildTable(var, txt, 0, false, new SmIscsiTargetTableModel());
        dataView._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.ISCSI_INDEX}, "1.3(2a)" );
        dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");
		//Description: iscsi is not supported on this switch.
		dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
		dataView.setValidateVbl(true);
        String allHeaders[] = { "Primary Port WWN","Secondary Port WWN","<html>LUN Map<br>iSCSI","<html>LUN Map<br>FC Primary","<html>LUN Map<br>FC Secondary","<html>Initiator<br>Access All","<html>Initiator<br>Access List","<html>Advertised<br>Interfaces","<html>Revert To<br>Primary Port",

};

		dataView._table.buildColHeaders(4, allHeaders);
		dataView.tableStructureChanged();
		// These indices refer to the layout before column 1 is removed, because the widths are set
		// first.
		dataView._table.getColumnModel().getColumn(6).setMinWidth(80);
		dataView._table.getColumnModel().getColumn(7).setMinWidth(80);
		dataView._table.getColumnModel().getColumn(8).setMinWidth(80);
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(1));

		// This index is taken after column 1 is gone, so it removes the column that was second to
		// last originally. With 14 columns, the original columns 1 and 12 disappear and the last
		// one stays.
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(dataView._table.getColumnCount()-2));
	    updateTable(dataView, title, current, filter, false);
	}

    public static void iscsiLunMaps( DataView dataView,
                                     String title,
				                     MgmtDomainIf current,
				                     SmFilter[] filter,
				                     String submethod,
                                     Object passedData )
    {
		String var[] = {"scsiLuExtLocalTargetAddress",
						"scsiLuExtLocalLun",
						"scsiLuExtRemotePortFcAddress",
						"scsiLuExtRemotePortSecFcAddress",
						"scsiLuExtRemoteLun"};

	String[] txt = {"scsiLuExt" };
	dataView.buildTable(var, txt, 0, false);
    dataView._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.ISCSI_INDEX}, "1.3(2a)" );
    dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");
	//Description: iscsi is not supported on this switch.
	dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
		String allHeaders[] = { "Primary WWN","Secondary WWN",

		};

		dataView._table.buildColHeaders(4, allHeaders);
		dataView.tableStructureChanged();
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(1));

		updateTable(dataView, title, current, filter, false);
	}

    public static void iscsiStats( DataView dataView,
                                   String title,
			                       MgmtDomainIf current,
			                       SmFilter[] filter,
			                       String submethod,
                                   Object passedData )
    {
		String var[] = { "cIscsiInstSsnDigestErrors",
						 "cIscsiInstSsnCxnTimeoutErrors",
						 "cIscsiInstSsnFormatErrors",};

	String[] txt = {"cIscsiInstSsn"   };

		dataView.buildTable(var, txt, 1, true);
		dataView._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.ISCSI_INDEX}, "1.3(2a)" );
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");
	  	//Description: iscsi is not supported on this switch.
	  	dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
		updateTable(dataView, title, current, filter, true);
	}

    public static void iscsiSession( DataView dataView,
                                     String title,
				                     MgmtDomainIf current,
				                     SmFilter[] filter,
				                     String submethod,
                                     Object passedData )
    {
		String var[] = { "cIscsiSsnType",
						 "cIscsiSsnDirection",
						 "iscsiSsnVsan",
						 "cIscsiSsnInitiatorName",
						 "cIscsiSsnInitiatorAlias",
						 "cIscsiSsnIsid",
						 "cIscsiSsnTargetName",
						 "cIscsiSsnTargetAlias",
						 "cIscsiSsnTsih"

			};

		String[] txt = {"cIscsiSsn" };
		dataView.buildTable(var, txt, 0, false);
        dataView._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.ISCSI_INDEX}, "1.3(2a)" );
    	dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");
    	//Description: iscsi is not supported on this switch.
		dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
		dataView.setValidateVbl(true);
        String allHeaders[] = { "<html>Init<br>Name or IpAddress", "<html>Init<br>Alias", "ISID","<html>Target<br>Name", "<html>Target<br>Alias", "TSIH",

        };

		dataView._table.buildColHeaders(5, allHeaders);
		dataView.tableStructureChanged();
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(1));

	    updateTable(dataView, title, current, filter, false);
	}

    public static void iscsiConnectionStats ( DataView dataView,
                                              String title,
					                          MgmtDomainIf current,
					                          SmFilter[] filter,
					                          String submethod,
                                              Object passedData )
    {
	String vars[] = {"cIscsiStatsConnectionRxBytes",
					 "cIscsiStatsConnectionTxBytes",
					 "cIscsiStatsIpSecInUse",
	};

	String txt[] = {
					 "cIscsiStatsConnection", "cIscsiStats"
					};


	dataView.buildTable(vars, txt, 0, false, new SmIscsiSessionConnStatsTableModel(1, "Interface, Initiator, Target"));
    dataView._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.ISCSI_INDEX}, "1.3(2a)" );
	dataView._tableModel.setSwVersionSupportedGreaterThanEqual("2.1(0)");
	//Description: iscsi is not supported on this switch.
	dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
	dataView._tableModel.setisStatsTable(true);

	// Renderer indices 3 and 4 are counted before column 1 is removed below. If the removal is
	// moved ahead of them, the renderers land one column to the right.
	dataView._table.getColumnModel().getColumn(3).setCellRenderer(getRenderer(DefaultSnmpNumberRenderer.class));
	dataView._table.getColumnModel().getColumn(4).setCellRenderer(getRenderer(DefaultSnmpNumberRenderer.class));

	dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(1));


	updateTable(dataView, title, current, filter, false);
	}

	public static void iscsiIsns ( DataView dataView,
                                   String title,
				                   MgmtDomainIf current,
				                   SmFilter[] filter,
                                   String submethod,
                                   Object passedData )
	{
		String var[] = { "cIsnsClntServerProfileAddr",
						 "cIsnsClntServerProfilePort",
					   };

		String[] txt = { "cIsnsClntServer" };

		// The address column is shown through its type variable, which is passed here and is not
		// part of var.
		SmTableModel myTableModel = new SmIpAddressTableModel( "cIsnsClntServerProfileAddr", "cIsnsClntServerProfileAddrType" );
		dataView.buildTable(var, txt, 0, false, myTableModel);
		dataView._tableModel.setFeatureCtrlIndices( new int[][] {SmFeatureControlTableModel.ISCSI_INDEX}, "1.3(2a)" );
    	dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
	  	//Description: iscsi is not supported on this switch.
	  	dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
    	// Header 1 is renamed after buildTable has installed the model, and tableStructureChanged
    	// then makes the header show.
    	dataView._tableModel.setHeader( 1, "Name" );
    	dataView.tableStructureChanged();

		// The RowStatus variable drives row creation and deletion. 4 and 6 are the standard SNMP
		// RowStatus codes for createAndGo and destroy.
		int[] rsOid = MibNode.get("cIsnsClntServerProfileStatus").getOid();
        // This extra variable is passed along with the row-status operation, alongside the columns
        // in var.
        String[] addionalSnmpVarNames = { "cIsnsClntServerProfileName" };
		dataView.setRowStatus(rsOid, 4, 6, addionalSnmpVarNames );
    	dataView._tableModel.setInsertFormClass( SmInsertIscsiIsns.class );

		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));
		updateTable( dataView, title, current, filter, false, "cIsnsClntServerProfile" );
    }

    public static void isnsTab( DataView dataView,
                                String title,
				                MgmtDomainIf current,
				                SmFilter[] filter,
				                String submethod,
                                Object passedData )
        {
	String category[][] = {    { "Control", "isnsFeatureCtrl" },
				   { "CFS", "isnsCFSCtrl" },
				   { "Servers", "isnsServers" },
				   { "Entities", "isnsEntities" },
				   { "Cloud Discovery", "ipCloudGen" },
				   { "Clouds", "ipClouds" },
				   { "Cloud Interfaces", "ipCloudInterfaces" },

	};


        SmGenericTab gen = new SmGenericTab(category);
        gen.refresh(dataView, title, current, filter, submethod, passedData);

        gen = new SmGenericTab( category );
        gen.refresh( dataView, title, current, filter, submethod, passedData );

        // The bound 7 equals the number of categories, so tabs 2 to 6 start disabled and tabs 0
        // and 1 stay enabled. Adding a category means updating this bound and destTabs together.
        for (int i=2; i<7; i++) {
            gen.setEnabledAt( i, false);
        }

        // the Control tab enables the remaining tabs
        HashMap data = new HashMap();
        int[] srcTabs = {1};
        int[] destTabs = {2,3,4,5,6};

        // The key is an int array, which hashes by identity, so this entry can only be found by
        // iterating the map or by using this same array instance.
        data.put( srcTabs, destTabs );

        gen.setTabPairs( data );
    }

    public static void isnsServers( DataView dataView,
                                    String title,
				                    MgmtDomainIf current,
				                    SmFilter[] filter,
				                    String submethod,
                                    Object passedData )
	{
		String var[] = { "cIsnsSrvrInstName",
			 			 "cIsnsSrvrInstTcpPort",
			 			 "cIsnsSrvrInstUptime",
			 			 "cIsnsSrvrInstAddress",
			 			 "cIsnsSrvrInstEsiNonRespThrshld",
			 			 "cIsnsNumEntities",
			 			 "cIsnsNumPortals",
			 			 "cIsnsNumPortalGroups",
			 			 "cIsnsNumIscsiNodes"
					};

		String[] txt = { "cIsnsSrvrInst","cIsnsNum" };

		dataView._tableModel.setHeader( 1, "Id" );
		dataView.buildTable(var, txt, 0, false, new SmIpAddressTableModel( "cIsnsSrvrInstAddress", "cIsnsSrvrInstAddressType" ));
		// Both the iSCSI and the iSNS feature indices gate this table. Unlike the other tables, no
		// version string comes with them here.
		dataView._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.ISCSI_INDEX, SmFeatureControlTableModel.ISNS_INDEX}, null );
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");

        String allHeaders[] = { "<html>ESI Non Resp<br>Threshold", "# Entities", "# Portals", "<html># Portal<br>Groups", "<html># ISCSI<br>Devices",

        };


        dataView._table.buildColHeaders(6, allHeaders);
		dataView.tableStructureChanged();
		updateTable(dataView, title, current, filter, false);
	}

	public static void isnsEntities(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[],
			@SuppressWarnings("unused") String startSubMethod, @SuppressWarnings("unused") Object userData) {
		String vars[] = {"cIsnsRegEntityEID", "cIsnsRegEntityTimestamp"};
		String prefix[] = {"cIsnsRegEntity"};
		f._tableModel.setHeader(1, "Id");
		f.tableStructureChanged();

		f.buildTable(vars, prefix, 0, false, "isnsEntityTab");
		// Shown only where both iSCSI and iSNS feature controls apply.
		f._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.ISCSI_INDEX, SmFeatureControlTableModel.ISNS_INDEX}, null);
		// Switches below 2.0(0) are treated as unsupported for this table.
		f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
		f._table.removeColumn(f._table.getColumnModel().getColumn(1));	// get rid of index column
	
		// false matches the flag passed to buildTable above. Each method passes the same value to
		// both calls.
		updateTable(f, title, mgmtDomain, filter, false);
	}

	public static void isnsEntityTab(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[],
			String startSubMethod, Object userData) {
		// Each second entry must match a method name in this class exactly, spelling included
		// ("isnsProtals"), or the tab cannot find its builder.
		String[][] cat ={
				new String[]{"iSCSI Nodes", "isnsISCSINodes"},
				new String[]{"Portals",		"isnsProtals"},
			};
		new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
	}

	public static void isnsISCSINodes(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[],
			@SuppressWarnings("unused") String startSubMethod, @SuppressWarnings("unused") Object userData) {
		String vars[] = {"cIsnsRegIscsiNodeName", "cIsnsRegIscsiNodeType", "cIsnsRegIscsiNodeAlias",
				 "cIsnsRegIscsiNodeScnBitmap", "cIsnsRegIscsiNodeWwnToken", "cIsnsRegIscsiNodeAuthMethod"};
		String prefix[] = {"cIsnsRegIscsiNode"};
		f.buildTable(vars, prefix, 0, false, new SmMultiIndexedEditTableModel(f));
		f._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.ISCSI_INDEX, SmFeatureControlTableModel.ISNS_INDEX}, null);
		f._tableModel.setHeader(1, "Server Id, Entity Id, Node Id");
		f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
		f._table.removeColumn(f._table.getColumnModel().getColumn(1));	// get rid of index column
	
		updateTable(f, title, mgmtDomain, filter, false);
	}

	public static void isnsProtals(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[],
			@SuppressWarnings("unused") String startSubMethod, @SuppressWarnings("unused") Object userData) {
		String vars[] = {"cIsnsRegPortalAddr", "cIsnsRegPortalPort", "cIsnsRegPortalSymName", 
				 "cIsnsRegPortalEsiInterval", "cIsnsRegPortalEsiPort", "cIsnsRegPortalScnPort", 
				 "cIsnsRegPortalSecurityInfo"};
		String prefix[] = {"cIsnsRegPortal"};
		f._tableModel.setHeader(1, "Server Id, Entity Id, Portal Id");
		String []headers = {"Esi TCP", "Scn TCP"};
		// Labels two consecutive columns starting at column 5.
		f._table.buildColHeaders(5, headers);
		f.tableStructureChanged();

		f.buildTable(vars, prefix, 0, false, new SmMultiIndexedEditTableModel(f));
		f._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.ISCSI_INDEX, SmFeatureControlTableModel.ISNS_INDEX}, null);
		f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
		f._table.removeColumn(f._table.getColumnModel().getColumn(1));	// get rid of index column
	
		updateTable(f, title, mgmtDomain, filter, false);
	}

	public static void isnsProtalGroups(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[],
			@SuppressWarnings("unused") String startSubMethod, @SuppressWarnings("unused") Object userData) {
		String vars[] = {"cIsnsRegPgIscsiNodeIdx", "cIsnsRegPgIscsiName", "cIsnsRegPgPortalPrtlIdx",
				 "cIsnsRegPgPortalAddr", "cIsnsRegPgPortalPortType", "cIsnsRegPgPortalPort", "cIsnsRegPgPGT"};
		String prefix[] = {"cIsnsRegPg"};
		f._tableModel.setHeader(1, "Server Id, Entity Id, Group Id");
		f.buildTable(vars, prefix, 0, false, new SmMultiIndexedEditTableModel(f));
		f._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.ISCSI_INDEX, SmFeatureControlTableModel.ISNS_INDEX}, null);
		f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
		f._table.removeColumn(f._table.getColumnModel().getColumn(1));	// get rid of index column
	
		updateTable(f, title, mgmtDomain, filter, false);
	}

	public static void ipCloudGen(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[],
			@SuppressWarnings("unused") String startSubMethod, @SuppressWarnings("unused") Object userData) {
		String vars[] = {"cIpNetworkAutomaticDiscovery", "cIpNetworkDiscoveryDelay", 
				"cIpNetworkDiscoveryCommand", "cIpNetworkDiscoveryCmdStatus"};
		String prefix[] = {"cIpNetwork"};
		f.buildTable(vars, prefix, 0, true, new SmIPCloudGenTableModel());
		// The discovery settings are gated on the iSCSI and iSNS features, like the iSNS tables.
		f._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.ISCSI_INDEX, SmFeatureControlTableModel.ISNS_INDEX}, null);
		f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
		// Values are checked before they are set on this table.
		f.setValidateVbl(true);
		// Columns 3 and 4 are cIpNetworkDiscoveryCommand and cIpNetworkDiscoveryCmdStatus, the
		// third and fourth vars.
		String []headers = {"Manual Discovery", "<html>Manual Discovery<br>CommandStatus"};
		f._table.buildColHeaders(3, headers);
		f.tableStructureChanged();
		
		updateTable(f, title, mgmtDomain, filter, true, "cIpNetworkDiscovery");
	}

	public static void ipClouds(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[],
			@SuppressWarnings("unused") String startSubMethod, @SuppressWarnings("unused") Object userData) {
		String []vars = {"cIpNetworkSwitchWWN"};
		String []prefix = new String[]{"cIpNetwork"};
		f.buildTable(vars, prefix, 0, false);
		f._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.ISCSI_INDEX, SmFeatureControlTableModel.ISNS_INDEX}, null);
		f._tableModel.setHeader(1, "Id");
		f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
		// All N7K model types are treated as unsupported.
		f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
		f.tableStructureChanged();
		
	    updateTable(f, title, mgmtDomain, filter, false, "ipClouds");
	}

	public static void ipCloudInterfaces(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[],
			@SuppressWarnings("unused") String startSubMethod, @SuppressWarnings("unused") Object userData) {
		String []vars = {"cIpNetworkGigEPortInetAddr"};
		String []prefix = new String[]{"cIpNetworkGigEPortInet"};
		f.buildTable(vars, prefix, 0, false);
		f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
		f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
		f._tableModel.setHeader(1, "Id, Switch WWN, Interface, Address");
		f.tableStructureChanged();
		// Column 1 is the composite index named in the header above, so the renderer shows all
		// four parts. As with every renderer, width and removal in this class, it comes after
		// tableStructureChanged.
		f._table.getColumnModel().getColumn(1).setCellRenderer(new IpCloudInterfaceIndexMixSwitchRenderer());
		f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1)); //remove PARENT oid
	
		updateTable(f, title, mgmtDomain, filter, false);
	}

	public static void spanTab(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[],
			String startSubMethod, Object userData) {
		String[][] cat ={
				new String[]{"Sessions",			"spanSession"},
				new String[]{"Source Interfaces",	"spanSourceIf"},
				new String[]{"Global",				"spanGlobal"},
			};
		new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
	}

	public static void spanSession(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[],
			@SuppressWarnings("unused") String startSubMethod, @SuppressWarnings("unused") Object userData) {
		String []vars = {"cspanSessionDestIfIndex", "cspanVsanFilterVsans2k", "cspanVsanFilterVsans4k", "cspanSessionAdminStatus",
						 "cspanSessionOperStatus", "cspanSessionInactiveReason", "cspanSourcesVsans2k", "cspanSourcesVsans4k"};
		String []prefix = new String[]{"cspan"};
		f.buildTable(vars, prefix, 0, false, new SmSpanSessionTableModel());
		// Headers start at column 3. The null entry leaves column 4 unlabelled, and that is the
		// column removed just below.
		String []headers = {"VSAN Filter", null, "Admin", "Oper", "Inactive Reason", "VSAN Source List"};
		f._table.buildColHeaders(3, headers);		
		f.tableStructureChanged();
		// Column indices shift after each removeColumn, so column 4 here is the view position
		// before any removal. The last column is counted again after it.
		f._table.removeColumn(f._table.getColumnModel().getColumn(4));
		f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
	
	    updateTable(f, title, mgmtDomain, filter, false, "cspanSession");
	}

	public static void spanSourceIf(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[],
			@SuppressWarnings("unused") String startSubMethod, @SuppressWarnings("unused") Object userData) {
		String []vars = {"cspanSourcesRowStatus"};
		String []prefix = new String[]{"cspan"};
		f.buildTable(vars, prefix, 0, false, new SmSpanSessionTableModel());
		f._tableModel.setHeader(1, "Id, Interface");
		f.tableStructureChanged();
		f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1)); //remove PARENT
		f._tableModel.setIndexTranslationNeedSwitch(true);
		// Column 1 holds the "Id, Interface" index. Index translation is switched on just above so
		// the switch is known to this renderer.
		f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(SpanSourceIfIndexMixSwitchRenderer.class));
		// Shares the "cspanSession" key with spanSession.
		updateTable(f, title, mgmtDomain, filter, false, "cspanSession");
	}

	public static void spanGlobal(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[],
			@SuppressWarnings("unused") String startSubMethod, @SuppressWarnings("unused") Object userData) {
		String []vars = {"cspanMaxQueuedSpanPackets"};
		String []prefix = new String[]{"cspan"};
		// true is passed here and again to updateTable below, as in every method here with a
		// single-row view.
		f.buildTable(vars, prefix, 0, true);
		f._tableModel.setSwVersionSupportedGreaterThanEqual("3.3(0)");
		// N5K, N6K and UCS model types are treated as unsupported, and switches below 3.3(0) as
		// well.
		f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
		f.tableStructureChanged();
	
	    updateTable(f, title, mgmtDomain, filter, true);
	}

	public static void callHomeTab(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[],
			String startSubMethod, Object userData) {
		String[][] cat ={
				new String[]{"CFS",					"callHomeCFSCtrl"},
				new String[]{"Control",				"callHome"},
				new String[]{"General",	 			"callHomeCfs"},
				new String[]{"SMTP Servers",		"smtpServers"},
				new String[]{"HTTP Proxy Server",	"httpProxyServer"},
				new String[]{"Email Setup",			"callHomeTransport"},
				new String[]{"Profiles",			"callHomeProfiles"},
				new String[]{"Destination",			"callHomeEmail"},
				new String[]{"Periodic Inventory",	"callHomeSwInventoryGen"},
				new String[]{"Test", 				"callHomeAlerts"},
				new String[]{"User Defined Command", "callHomeUserDefinedCmd"},
				new String[]{"Stats", 				"callHomeStats"},
			};
		SmGenericTab tab = new SmGenericTab(cat);
		tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
		// Index 7 is "Destination" and index 6 is "Profiles", counting from 0 in cat. Reordering
		// cat without updating these numbers and the pair below disables the wrong tab.
		tab.setEnabledAt(7, false);
		tab.setToolTipTextAt(7, "Please visit Profiles tab first");
		
		// Destination depends on profile
		HashMap tabPairs = new HashMap();
		// Links Profiles (6) to Destination (7), so Destination stays disabled until Profiles has
		// been visited.
		tabPairs.put(new int[]{6}, new int[]{7});
		tab.setTabPairs(tabPairs);
	}

	public static void callHome(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[],
			@SuppressWarnings("unused") String startSubMethod, @SuppressWarnings("unused") Object userData) {
		String vars[] = {"sysContact", "callHomeDeviceServicePriority", "callHomeEnable", "ccmMsgThrottlingEnable"};
		// Two prefixes because the vars come from both the callHome and sys groups.
		String[] prefix = {"callHome",	"sys"};
		SmCallhomeGeneralTableModel model = new SmCallhomeGeneralTableModel(
			"icons/lifebeltwiz_toolbar.png", "CallHome Wizard...", 3, "launchCallHomeWizard", 
			new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					UIControls.getInstance().actionPerformed(e);
			}} );
		// All call home tables in this class carry the "callhome" CFS feature name.
		model.setCfsFeatureName("callhome");
		f.buildTable(vars, prefix, 0, true, model);
		// Header 4 is the fourth var, ccmMsgThrottlingEnable.
		f._tableModel.setHeader(4, "<html>Duplicate<br>MsgThrottle");	// NB index starts at 1...
		f.tableStructureChanged();
		f.setValidateVbl(true);
		// Ties this view to the CallHome wizard launched from its toolbar button.
		f.setWizSignature("CALLHOMEWIZARD");
		updateTable(f, title, mgmtDomain, filter, true, "chGen");	
	}

	public static void httpProxyServer(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[],
			@SuppressWarnings("unused") String startSubMethod, @SuppressWarnings("unused") Object userData) {
		String vars[] = {"ccmHttpProxyServerAddrType", "ccmHttpProxyServerAddr", "ccmHttpProxyServerPort",
						  "ccmHttpProxyServerUseEnable"};
		String[] prefix = {"ccmHttpProxyServer"};
	    // The model is given the names of the address var and its type var, so both can be handled
	    // as a pair.
	    SmCallhomeHttpProxyTableModel model = new SmCallhomeHttpProxyTableModel("ccmHttpProxyServerAddr", "ccmHttpProxyServerAddrType");
	    model.setCfsFeatureName("callhome");
	    model.setSwVersionSupportedGreaterThanEqual("5.2(0)");
	    f.buildTable(vars, prefix, 0, true, model);
	    
	    String []headers = {"Address Type", "Address", "Port", "Enable"};
	    // Labels four consecutive columns starting at 1, one for each var in order.
	    f._table.buildColHeaders(1, headers);
	    f.tableStructureChanged();
	    // With headers starting at column 1, column 2 is Address and column 3 is Port.
	    f._table.getColumnModel().getColumn(2).setMinWidth(150);
	    f._table.getColumnModel().getColumn(3).setMinWidth(70);
	    
	    updateTable(f, title, mgmtDomain, filter, true, "ccmHttpProxy");
	}

	public static void callHomeEmail(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[],
			@SuppressWarnings("unused") String startSubMethod, @SuppressWarnings("unused") Object userData) {
		String vars[] = {"callHomeDestEmailAddress", "callHomeDestType",  "callHomeDestHttpUrl"};
		String[] prefix = {"callHomeDest", "callHomeDestEmail"};
		
		SmTableModel model = new SmTableModel();
		model.setCfsFeatureName("callhome");
		f.buildTable(vars, prefix, 0, false, model);
		// Row inserts are checked from software version 2.0(0) on.
		f.setValidateInsertRowVbl("2.0(0)");

		f.setValidateVbl(true);
		f._tableModel.setHeader(1, "ProfileName, ID");
		f.tableStructureChanged();
		f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(CallHomeEmailIndexRenderer.class));
		
		// Rows are created and deleted through this status column. vi names the index objects that
		// identify each row.
		int rowStatus[] = MibNode.get("callHomeDestEmailAddressStatus").getOid();
		String[] vi = {"callHomeDestProfileName", "callHomeDestEmailAddressIndex"};
		f.setRowStatus(rowStatus, 4, 6, vi);
		
		// The two index vars come first, so the insert form collects the profile name and entry
		// index before the destination values.
		String[] vInsert = new String[] {
				"callHomeDestProfileName", "callHomeDestEmailAddressIndex",
			"callHomeDestType","callHomeDestEmailAddress",
			"callHomeDestHttpUrl",};
		f._tableModel.setInsertFormVars(vInsert);
		f._tableModel.setInsertFormClass(SmInsertCallHomeEmail.class);
		
	    updateTable(f, title, mgmtDomain, filter, false, "callHomeDest");
	}

	public static void smtpServers(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[],
			@SuppressWarnings("unused") String startSubMethod, @SuppressWarnings("unused") Object userData) {
		String vars[] = {"ccmSmtpServersPort", "ccmSmtpServersPriority"};
		String[] prefix = {"ccmSmtpServers"};
	    SmIpAddressInTableModel model = new SmIpAddressInTableModel("ccmSmtpServersAddr", "ccmSmtpServersAddrType");
	    model.setCfsFeatureName("callhome");
	    model.setSwVersionSupportedGreaterThanEqual("5.0(0)");
	    f.buildTable(vars, prefix, 0, false, model);
	    f._tableModel.setHeader(1, "Address type, Address");
	    f.tableStructureChanged();
	    f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(CallHomeAddrTypeAddrRenderer.class));

	    // Rows here are keyed by address type and address, the same pair handed to the model and
	    // shown in column 1.
	    int rowStatus[] = MibNode.get("ccmSmtpServersStatus").getOid();
	    String[] vi = {"ccmSmtpServersAddrType", "ccmSmtpServersAddr"};
	    f.setRowStatus(rowStatus, 4, 6, vi);
	    f._tableModel.setInsertFormClass(SmInsertSmtpServer.class); 
	    updateTable(f, title, mgmtDomain, filter, false, "ccmSmtpServers");
	}

	public static void callHomeCfs(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[],
			@SuppressWarnings("unused") String startSubMethod, @SuppressWarnings("unused") Object userData) {
		// Both prefixes are needed because the vars mix the sys and callHome groups.
		String vars[] = {"sysContactPhoneNumber", "sysContactEmailAddress", "sysStreetAddress", // sysContact in CallHomeControl
				 "callHomeCustomerId", "callHomeContractId", "callHomeSiteId"};
		String[] prefix = {"callHome", "sys"};
		SmTableModel model = new SmTableModel();
		model.setCfsFeatureName("callhome");
		f.buildTable(vars, prefix, 0, true, model);
		f.tableStructureChanged();
		updateTable(f, title, mgmtDomain, filter, true, "chGen");
	}

	public static void callHomeTransport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[],
			@SuppressWarnings("unused") String startSubMethod, @SuppressWarnings("unused") Object userData) {
		String vars[] = {"callHomeEmailFrom", "callHomeEmailReplyTo", "callHomeSmtpServerAddrType", "callHomeSmtpServerAddr", 
				"callHomeSmtpServerPort"};
		String[] prefix = {"callHomeEmail", "callHomeSmtpServer"};
	    SmIpAddressInTableModel model = new SmIpAddressInTableModel("callHomeSmtpServerAddr", "callHomeSmtpServerAddrType");
	    model.setCfsFeatureName("callhome");
	    f.buildTable(vars, prefix, 0, true, model);
	    f.setValidateVbl(true);
	    // Columns follow vars from 1: callHomeEmailFrom and callHomeEmailReplyTo get 230 pixels,
	    // and the SMTP address type gets 100.
	    f._table.getColumnModel().getColumn(1).setMinWidth(230);
	    f._table.getColumnModel().getColumn(2).setMinWidth(230);
	    f._table.getColumnModel().getColumn(3).setMinWidth(100);
	    
	    // Headers 3 to 5 label the three callHomeSmtpServer vars, the third to fifth in vars
	    // counting from 1.
	    f._tableModel.setHeader(3, "<html>SMTP<br>IP Address Type");
	    f._tableModel.setHeader(4, "<html>SMTP<br>Name or IP Address");
	    f._tableModel.setHeader(5, "<html>SMTP<br>Port");
	    f.tableStructureChanged();
	    
	    updateTable(f, title, mgmtDomain, filter, true, "chTrans");
	}

	public static void callHomeAlerts(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[],
			@SuppressWarnings("unused") String startSubMethod, @SuppressWarnings("unused") Object userData) {
		String vars[] = {"callHomeAlertAction", "callHomeAlertActionStatus", "callHomeAlertActionFailureCause"};
		String[] prefix = {"callHomeAlertAction"};
		SmTableModel model = new SmTableModel();
		model.setCfsFeatureName("callhome");
		f.buildTable(vars, prefix, 0, true, model);
		
		f._tableModel.setHeader(1, "Test Action");
		f.tableStructureChanged();
		f._table.getColumnModel().getColumn(2).setCellRenderer(new ActionResultRenderer()); //"AlertActionStatus"
		updateTable(f, title, mgmtDomain, filter, true, "chAlert");
	}

	public static void callHomeStats(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[],
			@SuppressWarnings("unused") String startSubMethod, @SuppressWarnings("unused") Object userData) {
		String vars[] = {"callHomeLastAlertSent", "callHomeAlerts"};
		String[] prefix = {"callHome"};
		f.buildTable(vars, prefix, 0, true);
		updateTable(f, title, mgmtDomain, filter, true, "chAlert");
	}

	/**
	 * Builds the call home destination profile table. Rows can be created and deleted through the
	 * profile status row-status column.
	 */
	public static void callHomeProfiles(DataView f, String title, MgmtDomainIf mgmtDomain, 
		SmFilter filter[], String startSubMethod, Object userData)
	{
		String vbls[] = {
				"callHomeDestProfileMsgFormat",
				"callHomeDestProfileMaxMsgSize",
				"callHomeDestProfileMsgLevel",
				"callHomeDestProfileAlertGroups",
				"callHomeDestProfileTrnsprtMthd"
				};
		String vNames[] = null;
		vNames = new String[2];
		vNames[0] = "callHomeDestProfile";
		vNames[1] = "callHome";
		
		
		SmCallHomeProfileTableModel tm = new SmCallHomeProfileTableModel();
		tm.setCfsFeatureName("callhome");
		f.buildTable(vbls, vNames, 0, false, tm);
		
		f.setValidateVbl(true);
		// Insert rows are only validated on switches at 2.0(0) or later.
		f.setValidateInsertRowVbl("2.0(0)");
		// Column 1 is the index column and columns 2 to 6 follow vbls, so 6 is the transport
		// method and 5 the alert groups.
		f._tableModel.setHeader(1, "Profile");
		f._tableModel.setHeader(6, "TransportMethod");
		f.tableStructureChanged();
		
		int[] rowStatus = MibNode.get("callHomeDestProfileStatus").getOid();
		String otherVarNames[] = {"callHomeDestProfileName"};
		// Rows are keyed by profile name, which the insert form supplies.
		f.setRowStatus(rowStatus, 4, 6, otherVarNames);
		f._tableModel.setInsertFormClass(SmInsertCallhomeDestProfile.class);
				
		f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(CallHomeEmailIndexRenderer.class));
		   
		f._table.getColumnModel().getColumn(5).setMinWidth(160);
		
		
		updateTable(f, title, mgmtDomain, filter, false);
	}

	/**
	 * Builds the periodic software inventory settings as a scalar table. Its two values sit in
	 * columns 1 and 2.
	 */
	public static void callHomeSwInventoryGen(DataView f, String title, MgmtDomainIf mgmtDomain, 
		SmFilter filter[], String startSubMethod, Object userData)
	{
		String vbls[] = {
				"ccmPeriodicSwInventoryMsgEnable",
				"ccmPeriodicSwInventoryTimeFrame",
				};
		String vNames[] = null;
		vNames = new String[] { "ccmPeriodicSwInventory" };
				
		SmTableModel tm = new SmTableModel();
		tm.setCfsFeatureName("callhome");
		f.buildTable(vbls, vNames, 0, true, tm);
								
		f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
		String headers1[] = { "Enable", "Interval (days)"};
		f._table.buildColHeaders(1, headers1);
		f.tableStructureChanged();
		// The last argument names what the updateTable overload is given for this view.
		updateTable(f, title, mgmtDomain, filter, true, "chAlert");
	}

	/**
	 * Builds the user defined command table. Switches before 3.0(0) are treated as unsupported.
	 */
	public static void callHomeUserDefinedCmd(DataView f, String title, MgmtDomainIf mgmtDomain, 
		SmFilter filter[], String startSubMethod, Object userData)
	{
		String vbls[] = {
				"callHomeUserDefCmdName",
				};
		String vNames[] = null;
		vNames = new String[1];
		vNames[0] = "callHomeUserDefCmd";
		
		
		SmCallhomeUserDefinedCmdTableModel tm = new SmCallhomeUserDefinedCmdTableModel();
		tm.setCfsFeatureName("callhome");
		f.buildTable(vbls, vNames, 0, false, tm);
		
		f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
		f._tableModel.setHeader(1, "Alert Group Type, Id");
		f.tableStructureChanged();
		
		int[] rowStatus = MibNode.get("callHomeUserDefCmdRowStatus").getOid();
		// A row is identified by alert group type plus command index, both entered in the insert
		// form.
		String otherVarNames[] = {"callHomeAlertGroupTypeIndex", "callHomeUserDefCmdIndex"};
		f.setRowStatus(rowStatus, 4, 6, otherVarNames);
		f._tableModel.setInsertFormClass(SmInsertCallhomeUserCmdAlertGrp.class);
				
		// The index column shows the type and id pair through its own renderer.
		f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(CallHomeUserCmdAlertGrpIndexRenderer.class));
		
		updateTable(f, title, mgmtDomain, filter, false);
	}

	public static void callHomeAlertGroups(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData)
	{
		
		String vbls[] = {
				"callHomeAlertGroupName",
				};
		String vNames[] = null;
		vNames = new String[1];
		vNames[0] = "callHomeAlertGroup";
		f.buildTable(vbls, vNames, 0, false);
		updateTable(f, title, mgmtDomain, filter, false);
	}

	/**
	 * Tab holder whose entries name the handler methods in this class that fill each tab.
	 */
	public static void cdpTab(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData)
	{
		String[][] cat = {
				{"General", "cdp"},
				{"Neighbors", "cdpNeighbors"},
			};
		SmGenericTab tab = new SmGenericTab(cat);
		tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
	}

	public static void cdp(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData)
	{
		
		String vbls[] = {
				"cdpGlobalRun",
				"cdpGlobalMessageInterval",
				"cdpGlobalHoldTime",
				"cdpGlobalLastChange",
				
				"cdpGlobalDeviceIdFormatCpb",
				"cdpGlobalDeviceIdFormat",
		};
		String vNames[] = null;
		vNames = new String[1];
		vNames[0] = "cdpGlobal";
		
		// cdpGlobal is a scalar table, so it is refreshed through update rather than updateTable.
		f.buildTable(vbls, vNames, 0, true);
		f.setValidateVbl(true);	
		f._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");
		update(f, title, mgmtDomain, filter, true);
	}

	/**
	 * Builds the CDP neighbor table. ifType and getIPS are passed to the interface table model.
	 */
	protected static void cdpNeighborsGen(DataView f, String title, MgmtDomainIf mgmtDomain, 
		SmFilter filter[], String startSubMethod, Object userData, int ifType, boolean getIPS)
	{
		
		String vbls[] = {
				"cdpCacheSysName",
				"cdpCacheDeviceId",				
				"cdpCachePlatform",
				"cdpCacheDevicePort",
				"cdpCacheAddress",
				"cdpCacheAddressType",
				"cdpCacheNativeVLAN",
		};
		String vNames[] = null;
		vNames = new String[2];
		vNames[0] = "cdpCache";
		vNames[1] = "cdpCacheNative";
		
		f.buildTable(vbls, vNames, 0, false, new SmIpInterfaceTableModel(ifType, getIPS));
		f._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");
		String headers1[] = { "Local Interface", "Neighbor Name", "Neighbor Id", "Neighbor Platform",
				"Neighbor Interface", "Neighbor IP Address", "Type", "Native VLAN"};
		f._table.buildColHeaders(1, headers1);
		f.tableStructureChanged();
		// The local interface index only makes sense per switch, so index translation needs the
		// switch. Column 1 renders it for mixed switch types.
		f._tableModel.setIndexTranslationNeedSwitch(true);
		f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
		  
		updateTable(f, title, mgmtDomain, filter, false);
	}

	public static void syslogTab(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData)
	{
		String[][] cat = {	
				{"CFS", "syslogCFSCtrl"},
				{"Servers", "syslogServers"},
				{"Severity Levels", "syslogPriorities"},
				{"Switch Logging", "syslogFeatures"},
			};
		SmGenericTab tab = new SmGenericTab(cat);
		tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
	}

	/**
	 * Builds the per-destination logging settings as one scalar row. The HTML headers wrap onto
	 * two lines to keep columns narrow.
	 */
	public static void syslogFeatures(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData)
	{
		String vbls[] = {
				"cseSyslogConsoleEnable",
				"cseSyslogConsoleMsgSeverity",
				"cseSyslogTerminalEnable",
				"cseSyslogTerminalMsgSeverity",
				"cseSyslogLinecardEnable",
				"cseSyslogLinecardMsgSeverity",
				"cseSyslogLogFileName",
				"cseSyslogLogFileMsgSeverity",
		};
		String vNames[] = null;
		vNames = new String[1];
		vNames[0] = "cseSyslog";
		SmTableModel tm = new SmTableModel();
		f.buildTable(vbls, vNames, 0, true, tm);
		
		String headers1[] = { "<html>Console<br>Enable", "<html>Console<br>Severity", "<html>Terminal<br>Enable", "<html>Terminal<br>Severity",
				"<html>Linecard<br>Enable", "<html>Linecard<br>Severity", "<html>LogFile<br>Name", "<html>LogFile<br>Severity" };
		f._table.buildColHeaders(1, headers1);
		
		f.tableStructureChanged();
		
		updateTable(f, title, mgmtDomain, filter, true);
	}

	public static void syslogServers(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData)
	{
		String vbls[] = {
				"cseSyslogServerAddressType",
				"cseSyslogServerAddress",
				"cseSyslogServerMsgSeverity",
				"cseSyslogServerFacility",
		};
		String vNames[] = null;
		vNames = new String[1];
		vNames[0] = "cseSyslogServer";
		

		// The model takes the address and address-type column names so it can read each address by
		// its type.
		SmIpAddressInTableModel sim = new SmIpAddressInTableModel("cseSyslogServerAddress", "cseSyslogServerAddressType");
		// Server changes go through CFS under the syslogd feature name.
		sim.setCfsFeatureName("syslogd");
		f.buildTable(vbls, vNames, 0, false, sim);
		f.setValidateInsertRowVbl("2.0(0)");
		
		// Server rows are keyed by cseSyslogServerIndex.
		int[] rowStatus = MibNode.get("cseSyslogServerStatus").getOid();
		String otherVarNames[] = {"cseSyslogServerIndex"};
		f.setRowStatus(rowStatus, 4, 6, otherVarNames);
		f._tableModel.setInsertFormClass(SmInsertSyslogServer.class);
		updateTable(f, title, mgmtDomain, filter, false);
	}

	/**
	 * Builds one severity row per facility. Column 1 shows the facility through an index renderer.
	 */
	public static void syslogPriorities(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData)
	{
		String[] vbls = {
				"cseSyslogMessageSeverity",
		};
		String[] vNames = null;
		vNames = new String[1];
		vNames[0] = "cseSyslogMessage";
		SmTableModel tm = new SmTableModel();
		f.buildTable(vbls, vNames, 0, false, tm);
		f._tableModel.setHeader(1, "Facility");
		f.tableStructureChanged();
		f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(SyslogMessageIndexRenderer.class));
		updateTable(f, title, mgmtDomain, filter, false);
	}

	public static void rmonTab(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData)
	{
		String[][] cat = {
				{ "Control", "rmonControls" },
				{ "Events", "rmonEvents" },
				{ "64bit Alarms", "rmonAlarmsHC"},
				{ "32bit Alarms", "rmonAlarms" },
			};
		SmGenericTab tab = new SmGenericTab(cat);
		tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
	}

	public static void rmonControls(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData)
	{
			String vbls[] = {
					"rmonAlarmEnable",
					"rmonMaxAlarms",
			};
			String vNames[] = null;
			vNames = new String[1];
			vNames[0] = "rmon";
			f.buildTable(vbls, vNames, 0, true);
			updateTable(f, title, mgmtDomain, filter, true);
	}

	/**
	 * Builds the 32-bit RMON alarm table. Headers start at column 2, and the null entries keep the
	 * default headers for variable, sample type, value and startup alarm.
	 */
	public static void rmonAlarms(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData)
	{
		String vbls[] = {
				"alarmInterval",
				"alarmVariable",
				"alarmSampleType",
				"alarmValue",
				"alarmStartupAlarm",
				"alarmRisingThreshold",
				"alarmRisingEventIndex",
				"alarmFallingThreshold",
				"alarmFallingEventIndex",
				"alarmOwner",
		};
		String vNames[] = null;
		vNames = new String[1];
		vNames[0] = "alarm";
		f.buildTable(vbls, vNames, 0, false);
		
		String headers1[] = { "Interval (sec)", null, null, null, null, "<html>Rising<br>Threshold", "<html>Rising<br>EventId",
				"<html>Falling<br>Threshold", "<html>Falling<br>EventId" };
		f._table.buildColHeaders(2, headers1);
		
		f.tableStructureChanged();
	   
		int[] rowStatus = MibNode.get("alarmStatus").getOid();
		String otherVarNames[] = {"alarmIndex"};
		// The row-status arguments here are 2 and 4, unlike the 4 and 6 used by the call home,
		// syslog and 64-bit alarm tables.
		f.setRowStatus(rowStatus, 2, 4, otherVarNames);
		f._tableModel.setInsertFormClass(SmInsertRmonAlarm.class);
		updateTable(f, title, mgmtDomain, filter, false);
	}

	/**
	 * Builds the 64-bit RMON alarm table. It has the same visible layout as rmonAlarms, with extra
	 * status and high-word columns that are fetched but not shown.
	 */
	static public void rmonAlarmsHC(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData)
	{
		String vbls[] = {
				"cHcAlarmInterval",
				"cHcAlarmVariable",
				"cHcAlarmSampleType",
				"cHcAlarmAbsValue",
				"cHcAlarmStartupAlarm",
				"cHcAlarmRisingThreshAbsValueLo",
				"cHcAlarmRisingEventIndex",
				"cHcAlarmFallingThreshAbsValueLo",
				"cHcAlarmFallingEventIndex",
				"cHcAlarmValueFailedAttempts",
				"cHcAlarmOwner",
				"cHcAlarmValueStatus",
				"cHcAlarmRisingThresholdValStatus",
				"cHcAlarmRisingThreshAbsValueHi",
				"cHcAlarmFallingThrsholdValStatus",
				"cHcAlarmFallingThreshAbsValueHi",
		};
		String vNames[] = null;
		vNames = new String[3];
		vNames[0] = "cHcAlarmValue";
		vNames[1] = "cHcAlarmAbs";
		vNames[2] = "cHcAlarm";
		
		SmRmonAlarmHCTableModel tm = new SmRmonAlarmHCTableModel();
		f.buildTable(vbls, vNames, 0, false, tm);
		
		String headers1[] = { "Interval (sec)", null, null, null, null, "<html>Rising<br>Threshold", "<html>Rising<br>EventId",
				"<html>Falling<br>Threshold", "<html>Falling<br>EventId" };
		f._table.buildColHeaders(2, headers1);
		f.tableStructureChanged();
	   
		int[] rowStatus = MibNode.get("cHcAlarmStatus").getOid();
		String otherVarNames[] = {"cHcAlarmStatus"};
		f.setRowStatus(rowStatus, 4, 6, otherVarNames);
		// The insert form asks only for these ten fields. It leaves out the absolute value, failed
		// attempts and the hidden status and high-word columns.
		String[] vInsert = new String[10];
		vInsert[0] = "cHcAlarmIndex";
		vInsert[1] = "cHcAlarmInterval";
		vInsert[2] = "cHcAlarmVariable";
		vInsert[3] = "cHcAlarmSampleType";
		vInsert[4] = "cHcAlarmStartupAlarm";
		vInsert[5] = "cHcAlarmRisingThreshAbsValueLo";
		vInsert[6] = "cHcAlarmRisingEventIndex";
		vInsert[7] = "cHcAlarmFallingThreshAbsValueLo";
		vInsert[8] = "cHcAlarmFallingEventIndex";
		vInsert[9] = "cHcAlarmOwner";
		f._tableModel.setInsertFormVars(vInsert );
		f._tableModel.setInsertFormClass(SmInsertRmonAlarmHC.class);
		// hide the value status and high 32-bit threshold columns
		TableColumnModel tcm = f._table.getColumnModel();
		// Columns 13 to 17 are the last five entries of vbls (the value status and high 32-bit
		// threshold fields), because vbls begin at column 2. Removal goes from the highest index
		// down, since each removal shifts every later column left. Adding or dropping vbls entries
		// changes these indices.
		f._table.removeColumn(tcm.getColumn(17));
		f._table.removeColumn(tcm.getColumn(16));
		f._table.removeColumn(tcm.getColumn(15));
		f._table.removeColumn(tcm.getColumn(14));
		f._table.removeColumn(tcm.getColumn(13));
		updateTable(f, title, mgmtDomain, filter, false, "alarm64");
	}

	/**
	 * Builds the RMON event table. Rows are keyed by eventIndex and created through
	 * SmInsertRmonEvent.
	 */
	public static void rmonEvents(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData)
	{
		String vbls[] = {
				"eventDescription",
				"eventType",
				"eventLastTimeSent",
				"eventCommunity",
				"eventOwner",
		};
		String vNames[] = null;
		vNames = new String[1];
		vNames[0] = "event";
		
		f.buildTable(vbls, vNames, 0, false);
	   
		int[] rowStatus = MibNode.get("eventStatus").getOid();
		String otherVarNames[] = {"eventIndex"};
				   	
		f.setRowStatus(rowStatus, 2, 4, otherVarNames);
		f._tableModel.setInsertFormClass(SmInsertRmonEvent.class);
		
		updateTable(f, title, mgmtDomain, filter, false);
	}

	public static void portSecurityManagerTab(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData)
	{
		String cat1[][] = {
				{ "Control", "psmPortFeatureCtrl" },
				{ "CFS", "portSecurityCFSCtrl" },
				{"Actions", "psmPortAction", },
				{"Config Database", "psmPortConfig",},
				{"Active Database", "psmPortEnforce",},
				{"Violations", "psmPortViolations"},
				{"Statistics",  "psmPortStatistics"}
			};
		String cat2[][] = {
				{ "Control", "psmPortFeatureCtrl" },
				{ "CFS", "portSecurityCFSCtrl" },
				{"Actions", "psmPortAction", },
				{"Config Database", "psmPortConfig",},
				{"Active Database", "psmPortEnforce",},
				{"Database Differences", "psmPortDiff",},
				{"Violations", "psmPortViolations"},
				{"Statistics",  "psmPortStatistics"}
			};
		// Domains that are neither SAN nor fabric get the extra Database Differences tab. It is
		// inserted before Violations, so tabs after position 4 differ between the two lists.
		SmGenericTab tab = (!mgmtDomain.isSan()&& !mgmtDomain.isFabric()) ? new SmGenericTab(cat2) : new SmGenericTab(cat1);
		tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
	   
		// Tab indices are positions in whichever list was chosen. Actions and Config Database are
		// 2 and 3 in both lists, but index 6 is Statistics in cat1 and Violations in cat2.
		for (int i = 2; i <= 3; i++) {
			tab.setEnabledAt(i, false);
			tab.setToolTipTextAt(i, "Please visit CFS tab first");
		}
		tab.setEnabledAt(6, false);
		tab.setToolTipTextAt(6, "Please visit CFS tab first");

		// Ties the CFS tab at index 1 to tabs 2, 3 and 6, which stay disabled until CFS has been
		// visited.
		HashMap tabPairs = new HashMap();
		tabPairs.put(new int[]{1}, new int[]{2, 3, 6});
		tab.setTabPairs(tabPairs);
	}

	/**
	 * Status view with the same Control tab and an all-VSAN CFS tab.
	 */
	public static void psmStatusTab(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData)
	{
		String cat1[][] = {
				{ "Control", "psmPortFeatureCtrl" },
				{ "CFS", "portSecurityAllCFSCtrl" },
				{"Status", "psmStatus", },
			};
		SmGenericTab tab = new SmGenericTab(cat1);
		tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
	}

	public static void psmStatus(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData)
	{

		String vbls[] = {
				"cpsmPortBindActState",
				"cpsmPortBindResult",
				};
		String vNames[] = null;
		vNames = new String[1];
		vNames[0] = "cpsmPortBind";
		
		f.buildTable(vbls, vNames, 0, false);
		// Index scanning stops at 4094, the highest VSAN Id.
		f._tableModel._stopIndex = 4094;
		String headers1[] = { "VSAN Id", "Activated", "Action Result"};
		f._table.buildColHeaders(1, headers1);
		f.tableStructureChanged();
		f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PsmIndexRenderer.class));
		
		updateTable(f, title, mgmtDomain, filter, false, "cpsmportsecaction");
	}

	public static void psmPortAction(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod,Object userData)
	{
		String vbls[] = {
				"cpsmPortBindActivate",
				"cpsmPortBindActState",
				"cpsmPortBindResult",
				"cpsmPortBindLastActTime",
				"cpsmPortBindCopyActToConfig",
				"cpsmPortBindAutoLearnEnable",
				"cpsmPortBindClearAutoLearnDb",
				"cpsmPortBindClearAutoLearnIntf",
				};
		String vNames[] = null;
		vNames = new String[1];
		vNames[0] = "cpsmPortBind";
		
		// The action table is per VSAN. A VSAN domain is used directly, a zone supplies its owning
		// VSAN, and any other domain builds the model with 0.
		Vsan vsan = null;
		if(mgmtDomain.isVsan()){
			vsan = (Vsan)mgmtDomain;
		}else if(mgmtDomain.isZone()){
			vsan = (((EnforcedZone)mgmtDomain).getVsan());
		}
		SmPsmActionTableModel tm = vsan != null ? new SmPsmActionTableModel(vsan) : new SmPsmActionTableModel(0);
		tm.setCfsFeatureName("port-security", vsan);
		f.buildTable(vbls, vNames, 0, true, tm);
		// The feature-control index gates these actions on the port-security feature from 1.3(2a).
		// The table as a whole needs 1.2(0).
		f._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.PORT_SECURITY_INDEX}, "1.3(2a)");
		f._tableModel.setSwVersionSupportedGreaterThanEqual("1.2(0)");
		f.setValidateVbl(true);
		
		f._tableModel.setIgnoreSegmentedVsan(true);
		f.setRefreshChangedRow(true);
		String headers1[] = { "Action", "Enabled", null, "LastChange", "<html>CopyActive<br>ToConfig", 
				"AutoLearn", "<html>Clear<br>Autolearned", "AutoLearned Interfaces"};
		f._table.buildColHeaders(1, headers1);
		
		f.tableStructureChanged();
		// This scalar table starts at column 1. Column 8 is the AutoLearned Interfaces field, and
		// column 3 is cpsmPortBindResult, whose values are coloured by SeverityRenderer.
		f._table.getColumnModel().getColumn(8).setMinWidth(160);
		
		f._table.getColumnModel().getColumn(3).setCellRenderer(new SeverityRenderer("success", "Fail"));
		
		// SAN and fabric domains are shown as a multi-row table rather than a scalar one, and no
		// filter is applied in either case.
		boolean isTable = mgmtDomain.isSan() || mgmtDomain.isFabric();
		updateTable(f, title, mgmtDomain, null, !isTable, "cpsmPortSecAction");
	}

  public static void psmPortConfig( DataView view,
                                    String title,
                                    MgmtDomainIf mgmtDomain,
                                    SmFilter[] filter,
                                    String startSubMethod,
                                    Object userData) {
    String[] vars =
        new String[] {"cpsmPortBindLoginPointType", "cpsmPortBindLoginPoint",
            "cpsmPortBindLoginDevType", "cpsmPortBindLoginDev"};
    String[] prefix = new String[] {"cpsmPortBindLogIn", "cpsmPortBind"};
    // A VSAN domain is used as is, a zone supplies its own VSAN, and any other domain leaves vsan
    // null. The model is then built with 0 instead.
    Vsan vsan =
      (mgmtDomain.isVsan() ?
        (Vsan)mgmtDomain :
          (mgmtDomain.isZone() ? ((EnforcedZone)mgmtDomain).getVsan() : null));
    // The model is kept in a local because setCfsFeatureName and setInsertFormVars are called on
    // it directly. With a null vsan, setCfsFeatureName receives null.
    SmPsmPortBindTableModel model = vsan != null ? new SmPsmPortBindTableModel(vsan) : new SmPsmPortBindTableModel(0);
    model.setCfsFeatureName("port-security", vsan);
    view.buildTable(vars, prefix, 0, false, model);
    view._tableModel.setFeatureCtrlIndices(
        new int[][] {SmFeatureControlTableModel.PORT_SECURITY_INDEX}, "1.3(2a)");
    // Port-security views accept switches from 1.2(0) up, while the fabric-binding views below
    // require 1.3(0).
    view._tableModel.setSwVersionSupportedGreaterThanEqual("1.2(0)");
    view.setValidateInsertRowVbl("2.0(0)");
    view._tableModel.setIgnoreSegmentedVsan(true);
    // Entries starting with "-" are kept alongside the variable names and split the insert form
    // into a device part and a port part.
    String[] insertVars =
        new String[] {"-Bind Device", "cpsmPortBindLoginDevType", "cpsmPortBindLoginDev",
            "-To Port", "cpsmPortBindIndex", "cpsmPortBindLoginPointType", "cpsmPortBindLoginPoint"};
    model.setInsertFormVars(insertVars);
    String[] headers = new String[] {"Interface or fWWN", "Type"};
    // The labels start at view column 3. Changing the vars order shifts which columns they land
    // on.
    view._table.buildColHeaders(3, headers);
    // Header labels, column removals and renderers all come after tableStructureChanged, so they
    // act on the column set it produces.
    view.tableStructureChanged();
    int[] rowStatus = MibNode.get("cpsmPortBindRowStatus").getOid();
    String[] rowStatusVars = new String[] {"cpsmPortBindNwType", "cpsmPortBindNwIndex", "cpsmPortBindIndex"};
    view.setRowStatus(rowStatus, 4, 6, rowStatusVars);
    view._tableModel.setInsertFormClass(SmInsertPsmPortBind.class);
    view._table.removeColumn(view._table.getColumnModel().getColumn(1)); // remove the index col
    // The second removal also targets index 1 because the first one shifted the remaining columns
    // left, so together they drop the original columns 1 and 2.
    view._table.removeColumn(view._table.getColumnModel().getColumn(1)); // remove type col
    updateTable(view, title, mgmtDomain, null, false, "cpsmPortSecCfgDB");
  }

  public static void psmPortEnforce(DataView view, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
    String[] vars = new String[] {"cpsmPortBindEnfLoginPointType", "cpsmPortBindEnfLoginPoint", "cpsmPortBindEnfLoginDevType", "cpsmPortBindEnfLoginDev", "cpsmPortBindEnfIsLearnt"};
    String[] prefix = new String[] {"cpsmPortBindEnf"};
    Vsan vsan =
        (mgmtDomain.isVsan() ? (Vsan) mgmtDomain : (mgmtDomain.isZone() ? ((EnforcedZone) mgmtDomain).getVsan()
            : null));
    if (vsan != null) {
      view.buildTable(vars, prefix, 0, false, new SmPsmPortEnforceTableModel(vsan));
    } else {
      view.buildTable(vars, prefix, 0, false, new SmPsmPortEnforceTableModel(0));
    }
    view._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.PORT_SECURITY_INDEX}, "1.3(2a)");
    view._tableModel.setSwVersionSupportedGreaterThanEqual("1.2(0)");
    view._tableModel.setIgnoreSegmentedVsan(true);
    String[] headers = new String[] {"Interface or fWWN", "Type", "WWN", "AutoLearned"};
    view._table.buildColHeaders(3, headers);
    view.tableStructureChanged();
    view._table.removeColumn(view._table.getColumnModel().getColumn(1)); // remove the index col
    view._table.removeColumn(view._table.getColumnModel().getColumn(1)); // remove type col
    updateTable(view, title, mgmtDomain, null, false, "cpsmPortSecActDB");
  }

  public static void psmPortDiff(DataView view,
                            String title,
                            MgmtDomainIf mgmtDomain,
                            SmFilter[] filter,
                            String startSubMethod,
                            Object userData) {
    String[] vars =
        new String[] {"cpsmPortBindDiffLoginPointType", "cpsmPortBindDiffLoginPoint",
            "cpsmPortBindDiffLoginDevType", "cpsmPortBindDiffLoginDev", "cpsmPortBindDiffReason"};
    String[] prefix = new String[] {"cpsmPortBindDiff"};
    Vsan vsan =
        (mgmtDomain.isVsan() ? (Vsan) mgmtDomain : (mgmtDomain.isZone() ? ((EnforcedZone) mgmtDomain).getVsan()
            : null));
    if (vsan != null) {
      // Unlike the port config and active views, the diff table passes the domain's VSAN id rather
      // than 0 when a VSAN is known.
      view.buildTable(vars, prefix, mgmtDomain.getVsanId(), false, new SmPsmDiffTableModel(vsan));
    } else {
      view.buildTable(vars, prefix, 0, false, new SmPsmDiffTableModel(0));
    }
    view._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.PORT_SECURITY_INDEX}, "1.3(2a)");
    view._tableModel.setSwVersionSupportedGreaterThanEqual("1.2(0)");
    view._tableModel.setIgnoreSegmentedVsan(true);
    String[] headers = new String[] {"Interface or fWWN", "Type", "WWN", "Reason"};
    view._table.buildColHeaders(3, headers);
    view.tableStructureChanged();
    view._table.removeColumn(view._table.getColumnModel().getColumn(1)); // remove the index col
    view._table.removeColumn(view._table.getColumnModel().getColumn(1)); // remove type col
    updateTable(view, title, mgmtDomain, null, false, "cpsmPortSecDiffDB");
  }

  public static void psmPortViolations(DataView view,
                                  String title,
                                  MgmtDomainIf mgmtDomain,
                                  SmFilter[] filter,
                                  String startSubMethod,
                                  Object userData) {
    String[] vars =
        new String[] {"cpsmPortBindLoginPort", "cpsmPortBindLoginPwwn", "cpsmPortBindLoginSwwn",
            "cpsmPortBindLoginTime", "cpsmPortBindLoginCount", "cpsmPortBindFlag", "cpsmPortBindFlag",
            "cpsmPortBindLoginCount"};
    String[] prefix = new String[] {"cpsmPortBindLogin"};
    Vsan vsan =
        (mgmtDomain.isVsan() ? (Vsan) mgmtDomain : (mgmtDomain.isZone() ? ((EnforcedZone) mgmtDomain).getVsan()
            : null));
    if (vsan != null) {
      view.buildTable(vars, prefix, 0, false, new SmPsmPortViolationTableModel(vsan));
    } else {
      view.buildTable(vars, prefix, 0, false, new SmPsmPortViolationTableModel(0));
    }
    view._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.PORT_SECURITY_INDEX}, "1.3(2a)");
    view._tableModel.setSwVersionSupportedGreaterThanEqual("1.2(0)");
    view._tableModel.setIgnoreSegmentedVsan(true);
    view.setValidateVbl(true);
    // There is one header per entry in vars, starting at column 1. The null label and "Select"
    // line up with the repeated flag and count vars, so both arrays must change together.
    String[] headers = new String[] {"VSAN Id", "Interface", "End Device", "Or Switch", "Time", "Count", null, "Select"};
    view._table.buildColHeaders(1, headers);
    view.tableStructureChanged();
    // Column 1 holds the row index, shown through PsmIndexRenderer under the "VSAN Id" header.
    view._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PsmIndexRenderer.class));

    // The VSAN column is dropped only when the first filter has exactly one index at level 0. A
    // null filter keeps the column, and a non-null but empty array fails on filter[0].
    if (filter != null && filter[0].getIndicesCount(0) == 1) {
      view._table.removeColumn(view._table.getColumnModel().getColumn(1)); // remove the vsan col
    }
    // The last index is read after the optional removal above, so this always drops whichever
    // column is currently last, the Select column.
    view._table.removeColumn(view._table.getColumnModel().getColumn(view._table.getColumnCount() - 1)); // remove Select col
    updateTable(view, title, mgmtDomain, filter, false, "cpsmPortSecViol");
  }

  public static void psmPortStatistics(DataView view, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
    String[] vars = new String[] {"cpsmPortBindAllowedLogins", "cpsmPortBindDeniedLogins", "cpsmPortBindClearStats"};
    String[] prefix = new String[] {"cpsmPortBind"};
    Vsan vsan =
        (mgmtDomain.isVsan() ? (Vsan) mgmtDomain : (mgmtDomain.isZone() ? ((EnforcedZone) mgmtDomain).getVsan()
            : null));
    if (vsan != null) {
      view.buildTable(vars, prefix, mgmtDomain.getVsanId(), true, new SmPsmTableModel(vsan));
    } else {
      // With a domain that is neither a VSAN nor a zone, filter must be non-null with at least one
      // entry; its first index seeds the model, and a null or empty array fails here.
      view.buildTable(vars, prefix, 0, true, new SmPsmTableModel(filter[0].getIndex(0, 0)));
    }
    view._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.PORT_SECURITY_INDEX}, "1.3(2a)");
    view._tableModel.setSwVersionSupportedGreaterThanEqual("1.2(0)");
    view.setValidateVbl(true);
    view.setRefreshChangedRow(true);
    // Ignore segmented vsan filter
    view._tableModel.setIgnoreSegmentedVsan(true);
    // Column 3 is relabelled "Clear" after it is built from cpsmPortBindClearStats.
    view._tableModel.setHeader(3, "Clear");
    view.tableStructureChanged();

    // The flag passed to updateTable is true whenever the domain is neither a SAN nor a fabric,
    // such as a single VSAN or zone.
    boolean isTable = mgmtDomain.isSan() || mgmtDomain.isFabric();
    updateTable(view, title, mgmtDomain, null, !isTable, "cpsmPortSecStats");
  }

  // FCoE NPV Mode related stuff
  public static void fcoeNPVTab(DataView view, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
      String[][] cat = new String[][] {
          {"Control", "fcoeNPVFeatureCtrl"}};
      (new SmGenericTab(cat)).refresh(view, title, mgmtDomain, filter, startSubMethod, userData);      
    }

  // NPIV Mode related stuff
  public static void npivTab(DataView view, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
      String[][] cat =
          new String[][] {{"Control", "npivFeatureCtrl"}
            };
      (new SmGenericTab(cat)).refresh(view, title, mgmtDomain, filter, startSubMethod, userData);      
  }

  // NPV Mode related stuff
  public static void npvTab(DataView view, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
    String[][] cat =
        new String[][] {{"Control", "npvFeatureCtrl"},
        				{"Traffic Map", "npvTrafficEngineering"},
        				{"Load Balance", "npAutoLoadBalance"},
        				{"External Interface Usage", "npSvrIfUsage"},
        				{"NP Link", "npLinkSummary"}
          };
      (new SmGenericTab(cat)).refresh(view, title, mgmtDomain, filter, startSubMethod, userData);      
  }

  // NPIV Enhanced VF_ID /EVFP Mode related stuff
  public static void evfpTab(DataView view, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
      String[][] cat =
          new String[][] {{"Control", "evfpFeatureCtrl"}
            };
      (new SmGenericTab(cat)).refresh(view, title, mgmtDomain, filter, startSubMethod, userData);      
  }

  // Fabric-binding related stuff 
  public static void fabricBindStatusTab(DataView view, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
    String[][] cat = new String[][] {{"Control", "psmFabricFeatureCtrl"}, {"Status", "fabricBindStatus"}};
    (new SmGenericTab(cat)).refresh(view, title, mgmtDomain, filter, startSubMethod, userData);
  }

  public static void fabricBindStatus(DataView view, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
    String[] vars = new String[] {"cpsmFabricBindActState", "cpsmFabricBindResult"};
    String[] prefix = new String[] {"cpsmFabricBind"};
    view.buildTable(vars, prefix, 0, false);
    // This fixes the upper end of the index range the table model walks for the per-VSAN status
    // rows.
    view._tableModel._stopIndex = 4094;
    String[] headers = new String[] {"VSAN Id", "Activated", "Action Result"};
    view._table.buildColHeaders(1, headers);
    view.tableStructureChanged();
    view._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PsmIndexRenderer.class));
    updateTable(view, title, mgmtDomain, filter, false);
  }

  public static void fabricSecurityManagerTab( DataView view,
                                          String title,
                                          MgmtDomainIf mgmtDomain,
                                          SmFilter[] filter,
                                          String startSubMethod,
                                          Object userData) {
    // Each pair is a tab label followed by the sub-method name handed to SmGenericTab, and the
    // array order is the tab order.
    String[][] cat =
        new String[][] {{"Control", "psmFabricFeatureCtrl"}, {"Actions", "psmFabricAction"},
            {"Config Database", "psmFabricConfig"}, {"Active Database", "psmFabricEnforce"},
            {"Violations","psmFabricViolations" }, {"Statistics", "psmFabricStatistics"}, {"EFMD Statistics", "psmFabricEfmdStats"}};

    String[][] catVsan =
        new String[][] {{"Control", "psmFabricFeatureCtrl"}, {"Actions", "psmFabricAction"},
            {"Config Database", "psmFabricConfig"}, {"Active Database", "psmFabricEnforce"},
            {"Database Differences", "psmFabricDiff"}, {"Violations", "psmFabricViolations"},
            {"Statistics", "psmFabricStatistics"}, {"EFMD Statistics", "psmFabricEfmdStats"}};

    // SAN and fabric domains get no "Database Differences" tab. Any other domain gets the VSAN
    // list, where that tab sits between Active Database and Violations.
    if (mgmtDomain.isSan() || mgmtDomain.isFabric()) {
      (new SmGenericTab(cat)).refresh(view, title, mgmtDomain, filter, startSubMethod, userData);
    } else {
      (new SmGenericTab(catVsan)).refresh(view, title, mgmtDomain, filter, startSubMethod, userData);
    }
  }

  public static void psmFabricAction(DataView view,
                                String title,
                                MgmtDomainIf mgmtDomain,
                                SmFilter[] filter,
                                String startSubMethod,
                                Object userData) {
    String[] vars =
        new String[] {"cpsmFabricBindActivate", "cpsmFabricBindActState", "cpsmFabricBindResult",
            "cpsmFabricBindLastActTime", "cpsmFabricBindCopyActToConfig"};
    String[] prefix = new String[] {"cpsmFabricBind"};
    Vsan vsan =
        (mgmtDomain.isVsan() ? (Vsan) mgmtDomain : (mgmtDomain.isZone() ? ((EnforcedZone) mgmtDomain).getVsan()
            : null));
    if (vsan != null) {
      view.buildTable(vars, prefix, 0, true, new SmPsmActionTableModel(vsan));
    } else {
      view.buildTable(vars, prefix, 0, true, new SmPsmActionTableModel(0));
    }
    view._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.FABRIC_BINDING_INDEX}, "1.3(2a)");
    view._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
    view.setValidateVbl(true);
    view.setRefreshChangedRow(true);
    // Ignore segmented vsan filter
    view._tableModel.setIgnoreSegmentedVsan(true);
    String[] headers = new String[] {"Action", "Enabled", "Result", "LastChange", "<html>CopyActive<br>ToConfig"};
    view._table.buildColHeaders(1, headers);
    view.tableStructureChanged();

    // Same rule as in psmPortStatistics: the flag is true for any domain that is neither a SAN nor
    // a fabric.
    boolean isTable = mgmtDomain.isSan() || mgmtDomain.isFabric();
    updateTable(view, title, mgmtDomain, null, !isTable);
  }

  public static void psmFabricConfig(DataView view,
                                String title,
                                MgmtDomainIf mgmtDomain,
                                SmFilter[] filter,
                                String startSubMethod,
                                Object userData) {
    String[] vars = new String[] {"cpsmFabricBindSwitchWwn", "cpsmFabricBindDomIdRev1", "cpsmFabricBindDomId"}; 
    String[] prefix = new String[] {"cpsmFabricBind"};
    SmPsmTableModel model = null;
    Vsan vsan =
        (mgmtDomain.isVsan() ? (Vsan) mgmtDomain : (mgmtDomain.isZone() ? ((EnforcedZone) mgmtDomain).getVsan()
            : null));
    if (vsan != null) {
      // The model is assigned inside the call, so it is non-null on both branches by the time
      // setInsertFormVars runs.
      view.buildTable(vars, prefix, 0, false, model = new SmPsmFabricBindTableModel(vsan));
    } else {
      view.buildTable(vars, prefix, 0, false, model = new SmPsmFabricBindTableModel(0));
    }
    view._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.FABRIC_BINDING_INDEX}, "1.3(2a)");
    view._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
    // Ignore segmented vsan filter
    view._tableModel.setIgnoreSegmentedVsan(true);
    // The insert form asks for the index, WWN and DomIdRev1 fields, while the displayed vars omit
    // the index.
    String[] insertVars = new String[] {"cpsmFabricBindIndex", "cpsmFabricBindSwitchWwn", "cpsmFabricBindDomIdRev1"};
    model.setInsertFormVars(insertVars);
    String[] headers = new String[] {"Peer WWN (Name)", "DomainId"};
    view._table.buildColHeaders(2, headers);
    view.tableStructureChanged();
    int[] rowStatus = MibNode.get("cpsmFabricBindRowStatus").getOid();
    String[] rowStatusVars = new String[] {"cpsmFabricBindNwType", "cpsmFabricBindNwIndex", "cpsmFabricBindIndex"};
    view.setRowStatus(rowStatus, 4, 6, rowStatusVars);
    view._tableModel.setInsertFormClass(SmInsertPsmFabricBind.class);
    // Column 1 is shown through ShowLastIndexRenderer, and the trailing column is then removed
    // from view.
    view._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(ShowLastIndexRenderer.class));
    // The last index is computed at call time, so this removes whatever column is currently last.
    view._table.removeColumn(view._table.getColumnModel().getColumn(view._table.getColumnCount() - 1)); // remove the last col
    updateTable(view, title, mgmtDomain, null, false, "cpsmFabricBindConfDB");
  }

  public static void psmFabricEnforce(DataView view, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
    String[] vars = new String[] { "cpsmFabricBindEnfSwitchWwn", "cpsmFabricBindEnfDomId" };
    String[] prefix = new String[] {"cpsmFabricBindEnf"};
    Vsan vsan =
        (mgmtDomain.isVsan() ? (Vsan) mgmtDomain : (mgmtDomain.isZone() ? ((EnforcedZone) mgmtDomain).getVsan()
            : null));
    if (vsan != null) {
      view.buildTable(vars, prefix, 0, false, new SmPsmTableModel(vsan));
    } else {
      // Same rule as in psmPortStatistics: outside a VSAN or zone, filter must hold at least one
      // entry whose first index seeds the model.
      view.buildTable(vars, prefix, 0, false, new SmPsmTableModel(filter[0].getIndex(0, 0)));
    }
    view._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.FABRIC_BINDING_INDEX}, "1.3(2a)");
    view._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
    // Ignore segmented vsan filter
    view._tableModel.setIgnoreSegmentedVsan(true);
    String[] headers = new String[] {"Peer WWN", "DomainId"};
    view._table.buildColHeaders(2, headers);
    view.tableStructureChanged();

    // This is done to make Domain Id column right-aligned
    ChangedCellRenderer rightRenderer = new ChangedCellRenderer();
    rightRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
    // The renderer is attached to the TableColumn itself, so Domain Id keeps its right alignment
    // after removing column 1 moves it from view index 3 to 2.
    view._table.getColumnModel().getColumn(3).setCellRenderer(rightRenderer);

    // Removal comes after the renderer is set because column 3 is counted with the Id column still
    // present.
    view._table.removeColumn(view._table.getColumnModel().getColumn(1)); // remove the Id col
    updateTable(view, title, mgmtDomain, null, false);
  }

  public static void psmFabricDiff(DataView view,
                              String title,
                              MgmtDomainIf mgmtDomain,
                              SmFilter[] filter,
                              String startSubMethod,
                              Object userData) {
    String[] vars = new String[] {"cpsmFabricBindDiffSwitchWwn", "cpsmFabricBindDiffDomId", "cpsmFabricBindDiffReason"};
    String[] prefix = new String[] {"cpsmFabricBindDiff"};
    Vsan vsan =
        (mgmtDomain.isVsan() ? (Vsan) mgmtDomain : (mgmtDomain.isZone() ? ((EnforcedZone) mgmtDomain).getVsan()
            : null));
    if (vsan != null) {
      view.buildTable(vars, prefix, 0, false, new SmPsmDiffTableModel(vsan, 2));
    } else {
      view.buildTable(vars, prefix, 0, false, new SmPsmDiffTableModel(0, 2));
    }
    view._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.FABRIC_BINDING_INDEX}, "1.3(2a)");
    view._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
    // Ignore segmented vsan filter
    view._tableModel.setIgnoreSegmentedVsan(true);
    String[] headers = new String[] {"Peer WWN", "DomainId", "Reason"};
    view._table.buildColHeaders(2, headers);
    view.tableStructureChanged();
    view._table.removeColumn(view._table.getColumnModel().getColumn(1)); // remove the Id col
    updateTable(view, title, mgmtDomain, null, false);
  }

    /* Fabric */

    public static void psmFabricViolations(DataView f, String title,
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        
        String vars[] = { "cpsmFabricBindSwwnR1",
                "cpsmFabricBindDenialDomId",
                "cpsmFabricBindDenialTimeR1",
                "cpsmFabricBindDenialCountR1",
                "cpsmFabricBindDenialReasonCode"  
        };
        String prefix[] = { "cpsmFabricBind" };
        
        // A VSAN domain is used directly and an enforced zone gives its own VSAN. Any other domain
        // leaves vsan null and the model is built with 0 instead. The cast assumes every zone
        // domain is an EnforcedZone.
        Vsan vsan = null;
        if(mgmtDomain.isVsan()) {
            vsan = (Vsan)mgmtDomain;
        } else if (mgmtDomain.isZone()) {
            vsan = ((EnforcedZone)mgmtDomain).getVsan();
        }
        if(vsan != null) {
            f.buildTable(vars, prefix, 0, false, new SmPsmTableModel(vsan));
        } else {
            f.buildTable(vars, prefix, 0, false, new SmPsmTableModel(0));
        }
        
        // The feature-control gate and the minimum software version below use different version
        // strings; keep both when changing either.
        f._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.FABRIC_BINDING_INDEX}, "1.3(2a)");
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f._tableModel.setIgnoreSegmentedVsan(true);
        
        // Special headers
        String headers[] = { "Peer WWN",
                "DomainId",
                "DenialTime",
                "DenialCount",
                "DenialReason"
        };
        // Headers start at column 2, one per entry of vars in the same order, so both arrays must
        // keep the same length and order.
        f._table.buildColHeaders(2, headers);
        f.tableStructureChanged(); // Table structure has changed right after it was built - need to re-set headers, col widths, etc
        
        //if the filter section and domainid has only one option then domain id is not needed
		if (filter != null && filter[0].getIndicesCount(0) == 1) {
			 // This removes the view column only, and later view columns shift left by one. It
			 // runs only when a filter exists and its first filter has exactly one index at
			 // position 0.
			 f._table.removeColumn(f._table.getColumnModel().getColumn(1));
		} 
		 
		// The filter is not passed on here; it only decides whether column 1 stays visible.
		updateTable(f, title, mgmtDomain, null, false, "cpsmfabricbinviolation");		 
    }

    public static void psmFabricStatistics(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        
        String vars[] = { "cpsmFabricBindAllowedReqs",
                "cpsmFabricBindDeniedReqs",
                "cpsmFabricBindClearStats"  
        };
        String prefix[] = { "cpsmFabricBind" };
        
        Vsan vsan = null;
        if(mgmtDomain.isVsan()) {
            vsan = (Vsan)mgmtDomain;
        } else if (mgmtDomain.isZone()) {
            vsan = ((EnforcedZone)mgmtDomain).getVsan();
        }
        if(vsan != null) {
            f.buildTable(vars, prefix, 0, true, new SmPsmTableModel(vsan));
        } else {
            f.buildTable(vars, prefix, 0, true, new SmPsmTableModel(0));
        }
        
        f._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.FABRIC_BINDING_INDEX}, "1.3(2a)");
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");        
        f.setValidateVbl(true);
        f.setRefreshChangedRow(true);
        f._tableModel.setIgnoreSegmentedVsan(true);
        
        // Special headers
        f._tableModel.setHeader(3, "Clear");
        f.tableStructureChanged(); // Table structure has changed right after it was built - need to re-set headers, col widths, etc
        
        boolean isTable = mgmtDomain.isSan() || mgmtDomain.isFabric();
        // The fifth argument is true only when the domain is neither a SAN nor a fabric.
        updateTable(f, title, mgmtDomain, null, !isTable, "cpsmfabricbindstatistics");
    }

    public static void psmFabricEfmd(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        
        String vars[] = { "cpsmEfmdConfigEnforce"  };
        String prefix[] = { "cpsmEfmdConfig" };
        
        f.buildTable(vars, prefix, 0, false);
        
        f._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.FABRIC_BINDING_INDEX}, "1.3(2a)");
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");        
        f._tableModel.setIgnoreSegmentedVsan(true);

        //remove domain id column when a filter is set
		if (filter != null) {
			 // Runs after the structure refresh; a later refresh would rebuild the column model.
			 f._table.removeColumn(f._table.getColumnModel().getColumn(1));
		}
		
		// Unlike psmFabricEfmdStats, no filter is passed on here.
		updateTable(f, title, mgmtDomain, null, false);
    }

    public static void psmFabricEfmdStats(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        
        String vars[] = { "cpsmEfmdTxMergeReqs", 
                "cpsmEfmdRxMergeReqs",
                "cpsmEfmdTxMergeAccs",
                "cpsmEfmdRxMergeAccs",
                "cpsmEfmdTxMergeRejs",
                "cpsmEfmdRxMergeRejs",
                "cpsmEfmdTxMergeBusys",
                "cpsmEfmdRxMergeBusys",
                "cpsmEfmdTxMergeErrs",
                "cpsmEfmdRxMergeErrs" };
        String prefix[] = { "cpsmEfmd" };
        
        f.buildTable(vars, prefix, 0, false);
        
        f._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.FABRIC_BINDING_INDEX}, "1.3(2a)");
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f._tableModel.setIgnoreSegmentedVsan(true);
        
        // Special headers
        String headers[] = { "<html>Reqs<br>Tx",
                "<html>Reqs<br>Rx",
                "<html>Acc<br>Tx",
                "<html>Acc<br>Rx",
                "<html>Rej<br>Tx",
                "<html>Rej<br>Rx",
                "<html>Busys<br>Tx",
                "<html>Busys<br>Rx",
                "<html>Errors<br>Tx",
                "<html>Errors<br>Rx"
        };
        // Ten headers from column 2 on, matching the ten vars one to one; HTML lets each header
        // wrap onto two lines.
        f._table.buildColHeaders(2, headers);
        f.tableStructureChanged(); // Table structure has changed right after it was built - need to re-set headers, col widths, etc
        
		//remove domain id column when a filter is set
		if (filter != null) {
			 // The headers above are built first, so this removal does not disturb their column
			 // positions.
			 f._table.removeColumn(f._table.getColumnModel().getColumn(1));
		}

		updateTable(f, title, mgmtDomain, filter, false);
    }

    // NTP (General)
    
    public static void ntpGeneral(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
      
        // The same variable is listed twice so the table gets two columns, which are labelled
        // DateAndTime and Timezone below.
        String vars[] = { "csyClockDateAndTime", "csyClockDateAndTime" };
        String prefix[] = { "csy" };
        
        f.buildTable(vars, prefix, 0, true, new SmClockDateTimeZoneModel());
        
        // Special headers
        String headers[] = { "DateAndTime", "Timezone" };
        // Headers start at column 1 here, not 2 as in the fabric tables.
        f._table.buildColHeaders(1, headers);
        
        f._tableModel.setIndexTranslationNeedSwitch(true);
        f._tableModel.setRefreshChangedRow(true);
        
        f.tableStructureChanged(); // Table structure has changed right after it was built - need to re-set headers, col widths, etc
        
        // This uses update rather than updateTable, with the flag set to true.
        update(f, title, mgmtDomain, filter, true, "sys");     
    }

    // NTP (Peers)
    
    public static void ntpPeer(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        String vars[] = { "cntpPeersPeerAddress", 
                "cntpPeersPeerType",
                "cntpPeersMode",
                "cntpPeersPrefPeer",
                "cntpPeersPeerName" }; 
        String prefix[] = { "cntpPeers" };
        
        SmNtpTableModel model = new SmNtpTableModel();
        model.setCfsFeatureName("ntp");
        
        f.buildTable(vars, prefix, 0, false, model);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.2(0)");
        f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
        
        // Inserted rows are validated only from software version 2.0(0) on.
        f.setValidateInsertRowVbl("2.0(0)");
        
        // Special headers
        String headers[] = { "Name or IP Address", null, null, "Preferred" };
        // With headers starting at column 2, the null entries fall on cntpPeersPeerType and
        // cntpPeersMode. cntpPeersPeerName gets no header here.
        f._table.buildColHeaders(2, headers);
        f.tableStructureChanged(); // Table structure has changed right after it was built - need to re-set headers, col widths, etc
        
        // Set row status
        int rowStatus[] = MibNode.get("cntpPeersEntryStatus").getOid();
        String vi[] = { "cntpPeersAssocId" };
        // cntpPeersAssocId is passed alongside the row status OID from cntpPeersEntryStatus.
        f.setRowStatus(rowStatus, 4, 6, vi);
        
        f._tableModel.setInsertFormClass(SmInsertNtpPeer.class);
        
        // Remove last column
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-1));
        
        updateTable(f, title, mgmtDomain, filter, false, "cntpPeersPeer");
    }

    // License Manager (Main Tab)
    
    public static void licenseMgrTab(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        String cat[][] = { { "Feature Usage", "lmFeatureUsage" },
                { "Keys", "lmFileContent" },
                { "Usage", "lmUsage" },
                { "Port Licensing", "globalPortLicense" } 
        };
        // The second string of each pair is the name of a builder method in this class. Keep them
        // in step when renaming one.
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    // License Manager (Feature Usage)
    
    public static void lmFeatureUsage(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        // clmLicenseGracePeriod is listed twice, giving two columns fed by the same variable.
        String vars[] = { "clmLicenseFlag", "clmNoOfLicenseMaxUsages", 
                "clmNoOfLicenseCurrentUsages", 
                "clmLicenseExpiryDate", "clmLicenseGracePeriod", "clmNoOfMissingUsageLicenses", 
                "clmLicenseGracePeriod", "clmLicenseDefaultLicenses"  };
        String prefix[] = { "clmLicense", "clmNoOfLicense" };
        
        SmLmFeatureTableModel tm = new SmLmFeatureTableModel();
        f.buildTable(vars, prefix, 0, false, tm);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
        
        f.setValidateVbl(true);
        
        // Special headers
        String headers[] = { "Feature", "<html>Installed<br>Type", "<html>Installed<br>Count", 
                "Status", "ExpiryDate", "GracePeriod", "Missing", "Errors" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged(); // Table structure has changed right after it was built - need to re-set headers, col widths, etc
        
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));
        // Column 8 is the last of the eight headers set from column 1; it gets the grace period
        // status renderer.
        f._table.getColumnModel().getColumn(8).setCellRenderer(new GracePeriodStatusRenderer());
        
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void lmFileContent(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        
        String vars[] = { "clmLicenseFileNoOfRows", "clmLicenseFileTimeStamp", "clmLicenseFileRowContents" };
        String prefix[] = { "clmLicenseFile"  };

        SmLmFileContentTableModel tm = new SmLmFileContentTableModel();
        f.buildTable(vars, prefix, 0, false, tm);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
        
        // Special headers
        String headers[] = { "Switch", 
                "Name", 
                "LastModified", 
                "Feature", 
                "Version", "Type", "Count" };
        // This replaces every header, including the Switch column, so the array must cover all
        // seven columns in order.
        f._tableModel.setHeaders(headers);
        f._tableModel.setEditable(null);
        f.tableStructureChanged(); // Table structure has changed right after it was built - need to re-set headers, col widths, etc
        
        SmLmFileNameRenderer renderer = new SmLmFileNameRenderer();
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        renderer.setToolTipText("Click to view file");
        f._table.getColumnModel().getColumn(1).setCellRenderer(renderer);
        
        // Add mouse listener once (remove any earlier registration first)
        f._table.removeMouseListener(tm.getMouseListener());
        f._table.addMouseListener(tm.getMouseListener());
        // With both row and column selection allowed, a JTable selects single cells, so a click
        // can target the file name column.
        f._table.setRowSelectionAllowed(true);
        f._table.getColumnModel().setColumnSelectionAllowed(true);
        
        // This sets an empty row status OID, -1 for both positions and no insert variables.
        f.setRowStatus(new int[] {}, -1, -1, null);
        f._tableModel.setInsertFormVars(new String[] {});
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        
        f.enableButton(4, false);
        
        // The filter is ignored; all domains are listed.
        updateTable(f, title, mgmtDomain, null, false, "clmLicenseKeys");
    }

    // License Manager (Usage)
    
    public static void lmUsage(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        
        String vars[] = { "clmLicensedAppName" };
        String prefix[] = { "clmLicensed"  };

        f.buildTable(vars, prefix, 0, false, new SmLicenseMgrUsageTableModel());
        
        f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
        
        // Special headers
        String headers[] = { "Switch", "Name", "Application"  };
        f._tableModel.setHeaders(headers);
        f.tableStructureChanged(); // Table structure has changed right after it was built - need to re-set headers, col widths, etc
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));

        // Enable row and column selection at the same time for the app usage table
        f._table.setRowSelectionAllowed(true);
        f._table.getColumnModel().setColumnSelectionAllowed(true);
        
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        // The filter is not passed on, as in lmFileContent.
        updateTable(f, title, mgmtDomain, null, false, "clmLicensedApp");
    }

    // License Manager (Port Licensing)
    
    public static void globalPortLicense(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        
        String vars[] = { "clmPortLicCountMax", "clmPortLicCountUsed", 
                "clmPortLicCountMaxInternal", "clmPortLicCountUsedInternal" };
        String prefix[] = { "clmPortLicCount"  };
        
        f.buildTable(vars, prefix, 0, false, new SmLmPortLicenseTableModel());
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.1(0)");
        f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());

        // Replace type header
        f._tableModel.setHeader(1, "Type");
        f.tableStructureChanged(); // Table structure has changed right after it was built - need to re-set headers, col widths, etc
        
        // This is the same column 1 that is relabelled Type above.
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(portLicenseTypeIndexRenderer.class));
       
        updateTable(f, title, mgmtDomain, null, false);
    }

    /* Feature Controls */
    
    public static void ivrFeatureCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, String startSubMethod, Object userData) {
        
        int ownderIndices[][] = new int[1][];
        
        // Special Ivr model and filter fixups
        if(mgmtDomain.isSan()) {
            // For a SAN, the domain's own filters replace the incoming filter and the domain
            // becomes null. Both parameters are reassigned so the call below sees the new values.
            filter = mgmtDomain.getFilters();
            mgmtDomain = null;
        } else if (mgmtDomain.isVsan() || mgmtDomain.isZone()) {
            mgmtDomain = mgmtDomain.getFabric(); // Always get variables at fabric level
        }
        int ownerIndices[][] = { SmFeatureControlTableModel.IVR_INDEX };
        
        // This overload takes an explicit model, built with the same ownerIndices that are passed
        // alongside it.
        featureCtrlGen(f, title, mgmtDomain, filter, 
                new SmIvrFeatureControlTableModel(ownerIndices),
                ownerIndices, 
                true, 
                "1.3(2a)", "ivr");
    }

    public static void fcipFeatureCtrl(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {

        // No model is given here, so featureCtrlGen chooses the model itself; the last argument is
        // null, unlike the ivr, isns, sme, ldap, tacacs and port-security variants.
        featureCtrlGen(f, title, mgmtDomain, filter, 
                new int[][]{SmFeatureControlTableModel.FCIP_INDEX}, 
                true, 
                "1.3(2a)", null);
    }

    public static void fcspFeatureCtrl(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        featureCtrlGen(f, title, mgmtDomain, filter, 
                new int[][]{SmFeatureControlTableModel.FCSP_INDEX}, 
                true, 
                "1.3(2a)", null);
    }

    public static void ficonFeatureCtrl(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {

        featureCtrlGen(f, title, mgmtDomain, filter, 
                new int[][]{SmFeatureControlTableModel.FICON_INDEX}, 
                true, 
                "3.0(0)", null);
    }

    public static void iscsiFeatureCtrl(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {

        // Both index rows gate the table together, and all N7K switch types are excluded.
        featureCtrlGen(f, title, mgmtDomain, filter, 
                new int[][]{SmFeatureControlTableModel.ISCSI_INDEX,
                SmFeatureControlTableModel.ISCSI_IFVSAN_INDEX},
                true, 
                "1.3(2a)", null, FRUConstants.getAllN7KTypes());
        
    }

    public static void isnsFeatureCtrl(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {

        featureCtrlGen(f, title, mgmtDomain, filter, 
                new int[][]{SmFeatureControlTableModel.ISCSI_INDEX,
                SmFeatureControlTableModel.ISNS_INDEX,
                SmFeatureControlTableModel.CLOUD_DISCOVERY_INDEX},
                true, 
                "2.0(0)", "isns", FRUConstants.getAllN7KTypes() );
    }

    public static void smeFeatureCtrl(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {

        int ownerIndices[][] = { SmFeatureControlTableModel.CLUSTER_INDEX, 
            SmFeatureControlTableModel.SME_INDEX };
        
        SmSmeFeatureControlTableModel model = new SmSmeFeatureControlTableModel(ownerIndices);

        featureCtrlGen(f, title, mgmtDomain, filter, 
                model,
                ownerIndices,
                true, 
                "3.2(1)", "sme");

    }

    public static void ldapFeatureCtrl(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        featureCtrlGen(f, title, mgmtDomain, filter, 
                new int[][]{SmFeatureControlTableModel.LDAP_INDEX}, 
                true, 
                "5.2(0)", "ldap");
    }

    public static void tacacsFeatureCtrl(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        featureCtrlGen(f, title, mgmtDomain, filter, 
                new int[][]{SmFeatureControlTableModel.TACACS_INDEX}, 
                true, 
                "1.3(2a)", "tacacs");
    }

    public static void qosFeatureCtrl(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {

        int ownerIndices[][] = { SmFeatureControlTableModel.QOS_MANAGER_INDEX };
        
        featureCtrlGen(f, title, mgmtDomain, filter, 
                new SmQosFeatureControlTableModel(ownerIndices),
                ownerIndices,
                true, 
                "1.3(2a)", null);
    }

    public static void psmPortFeatureCtrl(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        int ownerIndices[][] = { SmFeatureControlTableModel.PORT_SECURITY_INDEX };
        
        SmFeatureControlTableModel model = new SmFeatureControlTableModel(ownerIndices);
        // Segmented VSANs are ignored on the model itself before it is handed over.
        model.setIgnoreSegmentedVsan(true);
        featureCtrlGen(f, title, mgmtDomain, filter, 
                model,
                ownerIndices,
                true, 
                "1.3(2a)", "port-security");
    }

    public static void psmFabricFeatureCtrl(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        int ownerIndices[][] = { SmFeatureControlTableModel.FABRIC_BINDING_INDEX };
        
        SmFeatureControlTableModel model = new SmFeatureControlTableModel(ownerIndices);
        model.setIgnoreSegmentedVsan(true);
        featureCtrlGen(f, title, mgmtDomain, filter, 
                model,
                ownerIndices,
                true, 
                "1.3(2a)", null);
    }

    public static void npvFeatureCtrl(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        npvFeatureCtrlGen(f, title, mgmtDomain, filter, startSubMethod, userData, null);
    }

    /**
     * Shared NPV builder; npvFeatureCtrl passes null, which keeps the model's default unsupported
     * types.
     */
    public static void npvFeatureCtrlGen(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData,
            int[] unSupportedModelTypes) {
        
        int ownerIndices[][] = { SmFeatureControlTableModel.NPV_INDEX };

        SmNpvFeatureControlTableModel model = new SmNpvFeatureControlTableModel(ownerIndices, false);
        model.setIgnoreSegmentedVsan(true);
        // Only a non-null list overrides the model's unsupported switch types.
        if(unSupportedModelTypes != null ) {
        model.setUnSupportedSwitchModelTypes(unSupportedModelTypes);
        }
        featureCtrlGen(f, title, mgmtDomain, filter, 
                model, 
                ownerIndices,
                true, 
                "3.2(0)", null);
    }

    // feature control
    public static void fcoeNPVFeatureCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // One row of owner indices, so featureCtrlGen always removes column 2 for this view.
        int[][] ownerIndcies = { SmFeatureControlTableModel.FCOE_NPV_INDEX };
        SmFCoENPVFeatureControlTableModel fcoeNPVModel = new SmFCoENPVFeatureControlTableModel(ownerIndcies);
        // The segmented-VSAN flag is set on the model before featureCtrlGen calls buildTable with
        // it.
        fcoeNPVModel.setIgnoreSegmentedVsan(true);
        // Switches whose software is below "5.0(3)" are filtered by the version rule set on the
        // table model.
        featureCtrlGen(f, title, mgmtDomain, filter, fcoeNPVModel, ownerIndcies, true, "5.0(3)", null);
    }

    public static void npivFeatureCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        int[][] ownerIndcies = { SmFeatureControlTableModel.NPIV_INDEX };
        SmNpvFeatureControlTableModel npivModel = new SmNpvFeatureControlTableModel(ownerIndcies, true);
        npivModel.setIgnoreSegmentedVsan(true);
        featureCtrlGen(f, title, mgmtDomain, filter, npivModel, ownerIndcies, true, "3.0(1)", null);
    }

    public static void evfpFeatureCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        int[][] ownerIndcies = { SmFeatureControlTableModel.EVFP_INDEX };
        featureCtrlGen(f, title, mgmtDomain, filter, new SmFeatureControlEVFPTableModel(ownerIndcies), ownerIndcies,
                true, "4.1(2)", null);
    }

    /**
     * Uses a plain SmFeatureControlTableModel with no unsupported switch models.
     */
    public static void featureCtrlGen(DataView f, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, int[][] ownerIndcies, boolean config_global, String version, String cfsCtrlIndex) {

        featureCtrlGen(f, title, mgmtDomain, filter, new SmFeatureControlTableModel(ownerIndcies), ownerIndcies,
                config_global, version, cfsCtrlIndex);
    }

    public static void featureCtrlGen(DataView f, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, int[][] ownerIndcies, boolean config_global, String version, String cfsCtrlIndex,
            int[] unSupportedModelTypes) {
        SmFeatureControlTableModel model = new SmFeatureControlTableModel(ownerIndcies);
        // A null array leaves the model's unsupported-model list untouched.
        if (unSupportedModelTypes != null) {
            model.setUnSupportedSwitchModelTypes(unSupportedModelTypes);
        }
        featureCtrlGen(f, title, mgmtDomain, filter, model, ownerIndcies, config_global, version, cfsCtrlIndex);
    }

    /**
     * The header, renderer and removal column indices below are view positions, so they depend on
     * the exact order of the steps.
     */
    public static void featureCtrlGen(DataView f, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, SmFeatureControlTableModel model, int[][] ownerIndcies, boolean config_global,
            String version, String cfsCtrlIndex) {

        String vars[] = {"cfcFeatureCtrlName",               // 0
            "cfcFeatureCtrlOpStatus",          // 1
            "cfcFeatureCtrlAction",          // 2
            "cfcFeatureCtrlLastAction",              // 3
            "cfcFeatureCtrlLastActionResult",
            "cfcFeatureCtrlLastFailureReason"};

        // create a table containing rows of individual scalars
        // each with a specific prefix
        String prefixes[] = { "cfcFeatureCtrl" };

        f.buildTable(vars, prefixes, 0, false, model);
        // This is a minimum version: rows from older switch software are treated as unsupported.
        f._tableModel.setSwVersionSupportedGreaterThanEqual(version);
        if (cfsCtrlIndex != null) {
            model.setCfsCtrlIndex(cfsCtrlIndex);
        }

        // The headers start at column 2, so "Result" lands on column 6 and "Feature" on column 2.
        String[] hdr = { "Feature", "Status", "Command", "LastCommand", "Result", "FailureReason" };
        f._table.buildColHeaders(2, hdr);

        f.tableStructureChanged();

        // Renderers are attached before any column is removed, while indices 6 and 2 still point
        // at Result and Feature.
        f._table.getColumnModel().getColumn(6).setMinWidth(90);
        f._table.getColumnModel().getColumn(6).setCellRenderer(new ActionResultRenderer());
        f._table.getColumnModel().getColumn(2).setCellRenderer(new BackgroundRenderer());

        // removeColumn shifts later columns left. Removing column 2 before column 1 keeps each
        // index pointing at the intended column.
        if (ownerIndcies.length == 1) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(2));
        }
        f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        // The last column is read after the earlier removals, so the count already reflects them.
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));

        // config_global chooses updateTable; otherwise update refreshes the view. Both are driven
        // by the "cfcFeatureCtrl" prefix.
        if (config_global) {
            updateTable(f, title, mgmtDomain, filter, false, "cfcFeatureCtrl");
        } else {
            update(f, title, mgmtDomain, filter, false, "cfcFeatureCtrl");
        }
    }

    // cfs control
    public static void vsanCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // A null feature-control index array makes cfsCtrlGen skip setFeatureCtrlIndices.
        cfsCtrlGen(f, title, mgmtDomain, filter, new String[] { "fctimer" }, false, true, "2.0(0)", true, true, true,
                (int[][]) null);
    }

    public static void isnsCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // This call maps onlyEnable=true and disables owner, merge and master. Three
        // feature-control rows are passed, one per listed index.
        cfsCtrlGen(f, title, mgmtDomain, filter, new String[] { "isns", "cloud" }, false, true, "2.0(0)", true, false,
                false, false, new int[][] { SmFeatureControlTableModel.ISCSI_INDEX,
                        SmFeatureControlTableModel.ISNS_INDEX, SmFeatureControlTableModel.CLOUD_DISCOVERY_INDEX });
    }

    public static void portSecurityAllCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, String startSubMethod, Object userData){
        // The VSAN id is 0 when the domain is neither a VSAN nor a zone. For a zone, the id comes
        // from its enclosing VSAN.
        Vsan vsan = null;
        if(mgmtDomain.isVsan()){
            vsan = (Vsan) mgmtDomain;
        }
        else if(mgmtDomain.isZone()){
            vsan = ((EnforcedZone) mgmtDomain).getVsan();
        }

        // The "All" variant passes false where the single-VSAN variant passes true. It also drops
        // the Master column and sets isALLvsan.
        SmTableModel model = new SmPortSecurityCFSControlTableModel(new String[]{"port-security" },
                vsan != null ? (int)vsan.getId() : 0, false, true);
        cfsCtrlGen(f, title, mgmtDomain, filter, model, new String[] { "port-security" }, true, true, "2.1(0)", false, true, true,
                false, new int[][] { SmFeatureControlTableModel.PORT_SECURITY_INDEX }, true);

    }

    public static void portSecurityCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, String startSubMethod, Object userData) {
        Vsan vsan = null;
        if(mgmtDomain.isVsan()){
            vsan = (Vsan) mgmtDomain;
        }
        else if(mgmtDomain.isZone()){
            vsan = ((EnforcedZone) mgmtDomain).getVsan();
        }

        // The single-VSAN variant keeps the Master column (hasMaster=true) and passes
        // isALLvsan=false.
        SmTableModel model = new SmPortSecurityCFSControlTableModel(new String[]{"port-security" },
                vsan != null ? (int)vsan.getId() : 0,  true, true);
        cfsCtrlGen(f, title, mgmtDomain, filter, model, new String[] { "port-security" }, true, true, "2.1(0)", false, true, true,
                true, new int[][] { SmFeatureControlTableModel.PORT_SECURITY_INDEX }, false);
    }

    public static void dmAllowedIdAllCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, String startSubMethod, Object userData) {
        Vsan vsan = null;
        if(mgmtDomain.isVsan()){
            vsan = (Vsan) mgmtDomain;
        }
        else if(mgmtDomain.isZone()){
            vsan = ((EnforcedZone) mgmtDomain).getVsan();
        }
        // The fcdomain model follows the same VSAN id rule as port-security: 0 when no VSAN can be
        // derived.
        SmTableModel model = new SmCFSControlTableModel(new String[]{"fcdomain" },
                vsan != null ? (int)vsan.getId() : 0, false, true);

        cfsCtrlGen(f, title, mgmtDomain, filter, model, new String[] { "fcdomain" }, true, true, "3.0(0)", false, true, true,
                false, null, true);

    }

    public static void dmAllowedIdCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, String startSubMethod, Object userData) {
        Vsan vsan = null;
        if(mgmtDomain.isVsan()){
            vsan = (Vsan) mgmtDomain;
        }
        else if(mgmtDomain.isZone()){
            vsan = ((EnforcedZone) mgmtDomain).getVsan();
        }
        SmTableModel model = new SmCFSControlTableModel(new String[]{"fcdomain" },
                vsan != null ? (int)vsan.getId() : 0, true, true);

        cfsCtrlGen(f, title, mgmtDomain, filter, model, new String[] { "fcdomain" }, true, true, "3.0(0)", false, true, true,
                true, null, false);
    }

    public static void syslogCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // Every N7K switch type is marked unsupported for this feature.
        cfsCtrlGen(f, title, mgmtDomain, filter, new String[] { "syslogd" }, false, true, "2.0(0)", true, true, true,
                (int[][]) null, FRUConstants.getAllN7KTypes());
    }

    public static void roleCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        cfsCtrlGen(f, title, mgmtDomain, filter, new String[] { "role" }, false, true, "2.0(0)", true, true, true,
                (int[][]) null, FRUConstants.getAllN7KTypes());
    }

    public static void ntpCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        cfsCtrlGen(f, title, mgmtDomain, filter, new String[] { "ntp" }, false, true, "2.0(0)", true, true, true,
                (int[][]) null, FRUConstants.getAllN7KTypes());
    }

    public static void ivrCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        cfsCtrlGen(f, title, mgmtDomain, filter, new String[] { "ivr" }, false, true, "2.0(0)", true, true, true, new int[][] { SmFeatureControlTableModel.IVR_INDEX });
    }

    public static void radiusCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        cfsCtrlGen(f, title, mgmtDomain, filter, new String[] { "radius" }, false, true, "2.0(0)", true, true, true, (int[][]) null);
    }

    public static void tacacsCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        cfsCtrlGen(f, title, mgmtDomain, filter, new String[] { "tacacs" }, false, true, "2.0(0)", true, true, true, new int[][] { SmFeatureControlTableModel.TACACS_INDEX });
    }

    public static void dpvmCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        cfsCtrlGen(f, title, mgmtDomain, filter, new String[] { "dpvm" }, false, true, "2.0(0)", true, true, true, new int[][] { SmFeatureControlTableModel.DPVM_INDEX });
    }

    public static void callHomeCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        cfsCtrlGen(f, title, mgmtDomain, filter, new String[] { "callhome" }, false, true, "2.0(0)", true, true, true,
                (int[][]) null);
    }

    public static void aliasCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        cfsCtrlGen(f, title, mgmtDomain, filter, new String[] { "device-alias" }, false, true, "2.0(0)", true, true, true,
                (int[][]) null);
    }

    public static void rscnAllCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        Vsan vsan = null;
        if(mgmtDomain.isVsan()){
            vsan = (Vsan) mgmtDomain;
        }
        else if(mgmtDomain.isZone()){
            vsan = ((EnforcedZone) mgmtDomain).getVsan();
        }
        SmTableModel model = new SmCFSControlTableModel(new String[]{"rscn" },
                vsan != null ? (int)vsan.getId() : 0, false, true);

        cfsCtrlGen(f, title, mgmtDomain, filter, model, new String[] { "rscn" }, true, true, "3.0(0)", false, true, true,
                false, null, true);
    }

    public static void rscnCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        Vsan vsan = null;
        if(mgmtDomain.isVsan()){
            vsan = (Vsan) mgmtDomain;
        }
        else if(mgmtDomain.isZone()){
            vsan = ((EnforcedZone) mgmtDomain).getVsan();
        }
        SmTableModel model = new SmCFSControlTableModel(new String[]{"rscn" },
                vsan != null ? (int)vsan.getId() : 0, true, true);

        cfsCtrlGen(f, title, mgmtDomain, filter, model, new String[] { "rscn" }, true, true, "3.0(0)", false, true, true,
                true, null, false);
    }

    public static void cfsCtrlGen(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String[] ownerIndcies, boolean isVsanCentric, boolean config_global, String version,
            boolean hasOwner, boolean hasMerge, boolean hasMaster, int[][] entFeatureCtrlIndices) {
        cfsCtrlGen(f, title, mgmtDomain, filter, ownerIndcies, isVsanCentric, config_global, version,
                hasOwner, hasMerge, hasMaster, entFeatureCtrlIndices, null);
    }

    public static void cfsCtrlGen(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String[] ownerIndcies, boolean isVsanCentric, boolean config_global, String version,
            boolean hasOwner, boolean hasMerge, boolean hasMaster, int[][] entFeatureCtrlIndices, int[] unSupportedModelTypes) {
        // This overload always uses onlyEnable=false and isALLvsan=false.
        cfsCtrlGen(f, title, mgmtDomain, filter, new SmCFSControlTableModel(ownerIndcies, hasMaster), ownerIndcies,
                isVsanCentric, config_global, version, false, hasOwner, hasMerge, hasMaster,
                entFeatureCtrlIndices, false, unSupportedModelTypes);
    }

    public static void cfsCtrlGen(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String[] ownerIndcies, boolean isVsanCentric, boolean config_global, String version, boolean onlyEnable,
            boolean hasOwner, boolean hasMerge, boolean hasMaster, int[][] entFeatureCtrlIndices){
        cfsCtrlGen(f, title, mgmtDomain, filter, ownerIndcies, isVsanCentric, config_global, version, onlyEnable,
                hasOwner, hasMerge, hasMaster, entFeatureCtrlIndices, null);
    }

    public static void cfsCtrlGen(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String[] ownerIndcies, boolean isVsanCentric, boolean config_global, String version, boolean onlyEnable,
            boolean hasOwner, boolean hasMerge, boolean hasMaster, int[][] entFeatureCtrlIndices, int[] unSupportedModelTypes) {
        cfsCtrlGen(f, title, mgmtDomain, filter, new SmCFSControlTableModel(ownerIndcies, hasMaster), ownerIndcies,
                isVsanCentric, config_global, version, onlyEnable, hasOwner, hasMerge, hasMaster,
                entFeatureCtrlIndices, false, unSupportedModelTypes);
    }

    /**
     * The caller supplies its own model, typically one already bound to a VSAN id.
     */
    public static void cfsCtrlGen(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            SmTableModel model, String[] ownerIndcies, boolean isVsanCentric, boolean config_global, String version,
            boolean onlyEnable, boolean hasOwner, boolean hasMerge, boolean hasMaster,
            int[][] entFeatureCtrlIndices, boolean isALLvsan){
        cfsCtrlGen(f, title, mgmtDomain, filter, model, ownerIndcies, isVsanCentric, config_global, version, onlyEnable,
                hasOwner, hasMerge, hasMaster, entFeatureCtrlIndices, isALLvsan, null);

    }

    public static void cfsCtrlGen(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            SmTableModel model, String[] ownerIndcies, boolean isVsanCentric, boolean config_global, String version,
            boolean onlyEnable, boolean hasOwner, boolean hasMerge, boolean hasMaster,
            int[][] entFeatureCtrlIndices, boolean isALLvsan, int[] unSupportedModelTypes) {

        String cfsFeatureVars[] = {
                "cfsFeatureOpScopeType", // 0
                "cfsFeatureOpScopeVal", // 1
                "cfsFeatureOpAction", // 2
                "cfsFeatureOpStatus", // 3
                "cfsDistCtrl", // 4
                "cfsFeatureOpAction", // 5
                "cfsFeatureOpShowCfgOption", // 6
                "cfsFeatureOpLastAction", // 7
                "cfsFeatureOpLastActionResult", // 8
                "cfsPendingConfOwnerAddr", // 9
                "cfsPendingConfOwnerID", // 10
                "cfsMergeStatusValue", // 11
                "cfsFeatureOpStatus", // 12
                "cfsFeatureOpLastFailureReason", // 13
                "cfsFeatureOpAttribs", // 14
                "cfsFeatureRegionId", // 15
        };

        // create a table containing rows of individual scalars
        // each with a specific prefix

        String prefixes[] = { "cfsFeatureOp", "cfsFeature" };

        // The model must be attached here, before the version, unsupported-type and feature-index
        // rules are set on f._tableModel.
        f.buildTable(cfsFeatureVars, prefixes, 0, false, model);
        f._tableModel.setSwVersionSupportedGreaterThanEqual(version);
        if(unSupportedModelTypes != null) {
            f._tableModel.setUnSupportedSwitchModelTypes(unSupportedModelTypes);
        }
        if (entFeatureCtrlIndices != null) {
            f._tableModel.setFeatureCtrlIndices(entFeatureCtrlIndices, null);
        }

        f.setValidateVbl(true);

        // These 11 headers start at column 4, so they label columns 4 through 14. For example,
        // "Merge Status" is column 13 and "Master" is column 14.
        String[] cfsFeatureHdr = { "<html>Feature<br>Admin", "<html>Feature<br>Oper", "<html>Global<br>State",
                "<html>Config<br>Action", "<html>Config<br>View as", "<html>Last<br>Command", "<html>Last<br>Result",
                "<html>Lock Owner<br>Switch", "<html>Lock Owner<br>User Name", "<html>Merge<br>Status", "Master" };
        f._table.buildColHeaders(4, cfsFeatureHdr);

        f.tableStructureChanged();

        // Renderers and editors are attached while the original column indices are still valid.
        // Later removals would shift them.
        f._table.getColumnModel().getColumn(5).setCellRenderer(new BackgroundRenderer());
        f._table.getColumnModel().getColumn(10).setCellRenderer(new ActionResultRenderer());
        ProgressStatusWithFailButtonRenderer mgrRendere = new ProgressStatusWithFailButtonRenderer();
        mgrRendere.setToolTipText("Double-click to see Merge Failure Details");
        // Column 13 is the Merge Status column, removed below when hasMerge is false.
        f._table.getColumnModel().getColumn(13).setCellRenderer(mgrRendere);

        // combo box editors for the action columns
        JComboBox comboActEnable = new JComboBox(SmCFSControlTableModel.CFSActionsEnable);
        f._table.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditor(comboActEnable));

        JComboBox comboActCmd = new JComboBox(SmCFSControlTableModel.CFSActionsCmd);
        f._table.getColumnModel().getColumn(7).setCellEditor(new DefaultCellEditor(comboActCmd));

        // Region info only applies to non-VSAN-centric features. VSAN-centric views drop column 17
        // instead of rendering it.
        if (isVsanCentric) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(17));
        } else {
            f._table.getColumnModel().getColumn(17).setCellRenderer(new CfsRegionRenderer());
        }

        // Removals run from the highest index down, so each earlier index is still the original
        // column when it is removed.
        f._table.removeColumn(f._table.getColumnModel().getColumn(15));

        if (!hasMaster) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(14));
        }
        if (!hasMerge) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(13));
        }
        if (!hasOwner) {
            // Both lock-owner columns go together; column 12 is removed first so that 11 does not
            // shift.
            f._table.removeColumn(f._table.getColumnModel().getColumn(12));
            f._table.removeColumn(f._table.getColumnModel().getColumn(11));
        }
        // Column 8 ("Config View as") is always hidden.
        f._table.removeColumn(f._table.getColumnModel().getColumn(8));

        // && binds tighter, so this reads onlyEnable || (isVsanCentric && isALLvsan). The Config
        // Action column is hidden in either case.
        if (onlyEnable || isVsanCentric && isALLvsan) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(7));
        }
        // A single-VSAN vsan-centric view drops the Feature Admin column with its enable combo. It
        // can combine with the removal above, and 7 is removed before 4.
        if(isVsanCentric && !isALLvsan) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(4));

        }
        // Both branches hide columns 3 and 2. Only the non-VSAN-centric branch also clears the
        // filter, so its refresh is unfiltered.
        if (!isVsanCentric) {
            filter = null;
            f._table.removeColumn(f._table.getColumnModel().getColumn(3));
            f._table.removeColumn(f._table.getColumnModel().getColumn(2));

        } else {
            f._table.removeColumn(f._table.getColumnModel().getColumn(3));
            f._table.removeColumn(f._table.getColumnModel().getColumn(2));
        }

        // With at most one owner, the index column carries no information and is hidden. Otherwise
        // it is rendered as a string.
        if (ownerIndcies.length <= 1) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        } else { // render index to string conversion
            f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));

        }
        updateTable(f, title, mgmtDomain, filter, false);
    }

   /**
    * Method invoked for the cfsDetailedTab command.
    */
   public static void cfsDetailedTab( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     // Each pair is a label then a command name. Both names here match methods of this class, so
     // renaming a method means changing its string too.
     String[][] cat = { { "Owners", "cfsOwner" }, { "Merge", "cfsMerge" } };
     new SmGenericTab( cat ).refresh( f, title, mgmtDomain, filter,
           startSubMethod, userData );
   }

   /**
    * Method invoked for the cfsOwner command.
    */
   public static void cfsOwner( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cfsPendingConfOwnerAddr", "cfsPendingConfOwnerID",
           "cfsPendingConfOwnerIDType" };
     String[] prefix = { "cfsPendingConfOwnerID" };
     f.buildTable( vars, prefix, 0, false, new SmMultiIndexedEditTableModel(f) );
     f._tableModel.setHeader( 1, "Feature" );
     // The feature tables require a minimum switch version: cfsOwner and cfsMerge 2.0(0),
     // cfsGlobal 2.1(0), cfsOverIp 3.0(0), and the two region tables 3.2(0).
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "2.0(0)" );
     f._table.getColumnModel().getColumn( 1 ).setCellRenderer(
           new CfsOwnerIndexRenderer() );
     updateTable( f, title, mgmtDomain, filter, false );
   }

   /**
    * Method invoked for the cfsMerge command.
    */
   public static void cfsMerge( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cfsMergeStatusValue" };
     String[] prefix = { "cfsMergeStatus" };
     f.buildTable( vars, prefix, 0, false, new SmMultiIndexedEditTableModel(f) );
     f._tableModel.setHeader( 1, "Feature" );
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "2.0(0)" );
     // Reuses the owner index renderer for the Feature column, as cfsOwner does.
     f._table.getColumnModel().getColumn( 1 ).setCellRenderer(
           new CfsOwnerIndexRenderer() );
     updateTable( f, title, mgmtDomain, filter, false );
   }

   /**
    * Method invoked for the CFSTab command.
    */
   public static void CFSTab( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     // Label and command name pairs. Each command name matches a method defined below.
     String[][] cat = { { "Global", "cfsGlobal" },
           { "IP Multicast", "cfsOverIp" },
           { "All Regions", "cfsAllRegion" },
           { "Feature by Region", "cfsRegion" } };
     new SmGenericTab( cat ).refresh( f, title, mgmtDomain, filter,
           startSubMethod, userData );
   }

   /**
    * Method invoked for the cfsGlobal command.
    */
   @SuppressWarnings("unchecked")
   public static void cfsGlobal( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cfsDistCtrl" };
     String[] prefix = { "cfsDistCtrl" };
     f.buildTable( vars, prefix, 0, true,
           new SmCFSGlobalDistTableModel() );

     f._tableModel.setSwVersionSupportedGreaterThanEqual( "2.1(0)" );
     f.setValidateVbl( true );
     f.tableStructureChanged();
     // The filter argument is not forwarded. The table refreshes with null, and "cfsFeatureOp" is
     // passed as the extra argument.
     updateTable( f, title, mgmtDomain, null, true, "cfsFeatureOp" );
   }

   /**
    * Method invoked for the cfsOverIp command.
    */
   @SuppressWarnings("unchecked")
   public static void cfsOverIp( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cfsDistCtrlAddr", "cfsDistCtrlAction" };
     String[] prefix = { "cfsDistCtrl" };
     f.buildTable( vars, prefix, 0, false, new SmCFSGlobalDistTableModel() );
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "3.0(0)" );
     f._tableModel.setHeader( 1, "IP Address Type" );
     f.tableStructureChanged();
     // Column 1, headed "IP Address Type" above, is drawn by InetAddressTypeIndexRenderer.
     f._table.getColumnModel().getColumn( 1 ).setCellRenderer(
           getRenderer( InetAddressTypeIndexRenderer.class ) );
     updateTable( f, title, mgmtDomain, filter, false );
   }

   /**
    * Method invoked for the cfsRegion command.
    */
   @SuppressWarnings("unchecked")
   public static void cfsRegion( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cfsFeatureRegionId" };
     String[] prefix = { "cfsFeature" };
     f.buildTable( vars, prefix, 0, false, new SmTableModel() );
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "3.2(0)" );
     f._tableModel.setHeader( 1, "Feature" );
     f.tableStructureChanged();
     f._table.getColumnModel().getColumn( 1 ).setCellRenderer(
           getRenderer( CfsRegionIndexRenderer.class ) );
     // The same two names are passed below as the row-status index list, so both lists must change
     // together.
     String[] vInsert = {"cfsFeatureRegionName", "cfsFeatureRegionId"};
     f._tableModel.setInsertFormVars(vInsert);
     f.setRowStatus( MibNode.get( "cfsFeatureRegionStatus" ).getOid(),
			 4,
			 6,
			 new String[] {"cfsFeatureRegionName", "cfsFeatureRegionId"} );
	f._tableModel.setInsertFormClass(SmInsertCfsRegion.class);

     updateTable( f, title, mgmtDomain, filter, false, "cfsFeatureRegion" );
   }

   /**
    * Method invoked for the cfsAllRegion command.
    */
   @SuppressWarnings("unchecked")
   public static void cfsAllRegion( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cfsRegionStatus" };
     String[] prefix = { "cfsRegion" };
     f.buildTable( vars, prefix, 0, false, new SmTableModel() );
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "3.2(0)" );

     f._tableModel.setHeader( 1, "Region Id" );
     f.tableStructureChanged();
     f._table.getColumnModel().getColumn( 1 ).setCellRenderer(
           getRenderer( CfsAllRegionIndexRenderer.class ) );
     String[] vInsert = {"cfsRegionId"};
     f._tableModel.setInsertFormVars(vInsert);
     f.setRowStatus( MibNode.get( "cfsRegionStatus" ).getOid(),
			 4,
			 6,
			 new String[] {"cfsRegionId"} );
	f._tableModel.setInsertFormClass(SmInsertCfsAllRegion.class);

	// Hide column 2 from the view
	f._table.removeColumn(f._table.getColumnModel().getColumn(2));

     updateTable( f, title, mgmtDomain, filter, false );
   }

   // ///////////////////////////////////////////////////////////////////////////////
   // snQos
   // ///////////////////////////////////////////////////////////////////////////////
   /**
    * Method invoked for the qosTab command.
    */
   public static void qosTab( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[][] cat = { { "Control", "qosFeatureCtrl" },
           { "Policy Maps", "qosPolicyMap" },
           { "Class Maps", "qosClassMap" },
           { "Match Statements", "qosMatchStatement" },
           { "Class Maps by Policy Maps", "qosPolicy2Class" },
           { "Policy Maps by VSAN", "qosPolicy2Vsan" },
           { "DWRR", "qosQWeight" },
           { "Rate Limit", "qosRateLimit" },
         };
     new SmGenericTab( cat ).refresh( f, title, mgmtDomain, filter,
           startSubMethod, userData );
   }

   /**
    * Method invoked for the qosPolicyMap command.
    */
   @SuppressWarnings("unchecked")
   public static void qosPolicyMap( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cdsmClfrName" };
     String[] prefix = { "cdsmClfr", "diffServClfr" };
     f.buildTable( vars, prefix, 0, false );
     f._tableModel.setFeatureCtrlIndices(
           new int[][] { SmFeatureControlTableModel.QOS_MANAGER_INDEX }, "1.3(2a)" );
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "1.3(0)" );
     String[] headers = { "Name" };
     // Headers start at column 2 here rather than 1, so only the cdsmClfrName column is renamed
     // "Name" and column 1 keeps the header buildTable gave it.
     f._table.buildColHeaders( 2, headers );
     f.tableStructureChanged();

     int[] rowStatus = MibNode.get( "diffServClfrStatus" ).getOid();
     String[] vi = {"diffServClfrId"};
     f.setRowStatus( rowStatus,
			 4,
			 6,
			 vi );
	f._tableModel.setInsertFormClass(SmInsertQosPolicy.class);

     // The filter argument is not forwarded; null is passed, as in the other policy, class and
     // match commands below.
     updateTable( f, title, mgmtDomain, null, false );
   }

   /**
    * Method invoked for the qosClassMap command.
    */
   @SuppressWarnings("unchecked")
   public static void qosClassMap( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cdsmFCMultiFieldClfrName", "cdsmFCMultiFieldClfrMatch" };
     String[] prefix = { "cdsmFCMultiFieldClfr" };
     f.buildTable( vars, prefix, 0, false );
     f._tableModel.setFeatureCtrlIndices(
           new int[][] { SmFeatureControlTableModel.QOS_MANAGER_INDEX }, "1.3(2a)" );
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "1.3(0)" );
     int[] rowStatus = MibNode.get( "cdsmFCMultiFieldClfrStatus" ).getOid();
     String[] vi = {"cdsmFCMultiFieldClfrId"};
     f.setRowStatus( rowStatus,
			 4,
			 6,
			 vi );
     updateTable( f, title, mgmtDomain, null, false );
   }

   /**
    * Method invoked for the qosMatchStatement command.
    */
   @SuppressWarnings("unchecked")
   public static void qosMatchStatement( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cdsmFCMultiFieldMatchSrcAddr",
           "cdsmFCMultiFieldMatchDstAddr", "cdsmFCMultiFieldMatchIntf",
           "cdsmFCMultiFieldMatchWildCard" };
     // Insert form fields, in order. The entry starting with "-" is text, not a MIB name, and sits
     // between the interface fields and the two address fields it describes.
     String[] vInsert = { "cdsmFCMultiFieldClfrId", "cdsmFCMultiFieldMatchId",
           "cdsmFCMultiFieldMatchIntf", "cdsmFCMultiFieldMatchWildCard",
           "-Address can be WWN, FcId, FcId/Mask or empty",
           "cdsmFCMultiFieldMatchSrcAddr", "cdsmFCMultiFieldMatchDstAddr" };
     String[] prefix = { "cdsmFCMultiFieldMatch", "cdsmFCMultiField" };
     SmQosMatchStatementTableModel model = new SmQosMatchStatementTableModel();
     // Insert vars are set on this model before buildTable receives it, whereas cfsRegion and
     // cfsAllRegion set them on f._tableModel afterwards.
     model.setInsertFormVars( vInsert );
     f.buildTable( vars, prefix, 0, false, model );
     f._tableModel.setFeatureCtrlIndices(
           new int[][] { SmFeatureControlTableModel.QOS_MANAGER_INDEX }, "1.3(2a)" );
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "1.3(0)" );
     // Column 1 holds the two-part index given in vi below, class map id then match id, drawn by
     // IntegerDotIntegerRenderer.
     f._tableModel.setHeader( 1, "ClassMap Id, Id" );
     f.tableStructureChanged();
     int[] rowStatus = MibNode.get( "cdsmFCMultiFieldMatchStatus" ).getOid();
     String[] vi = {"cdsmFCMultiFieldClfrId", "cdsmFCMultiFieldMatchId"};
     f.setRowStatus( rowStatus,
			 4,
			 6,
			 vi );
     f._tableModel.setInsertFormClass(SmInsertQosMatchStatement.class);
     f._table.getColumnModel().getColumn( 1 ).setCellRenderer( getRenderer(IntegerDotIntegerRenderer.class) );
     updateTable( f, title, mgmtDomain, null, false, "cdsmfcultifieldmatch" );
   }

   /**
    * Method invoked for the qosPolicy2Class command.
    */
   @SuppressWarnings("unchecked")
   public static void qosPolicy2Class( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "diffServClfrElementSpecific", "diffServClfrElementNext" };
     String[] prefix = { "diffServClfrElement" };
     f.buildTable( vars, prefix, 0, false, new SmQosPolicy2ClassTableModel() );
     f._tableModel.setFeatureCtrlIndices( new int[][] { SmFeatureControlTableModel.QOS_MANAGER_INDEX }, "1.3(2a)");
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "1.3(0)" );
     // Headers start at column 1, where "Policy Map Id, Id" is the two-part index from vi below,
     // drawn by IntegerDotIntegerRenderer. Two more headers follow, one for each of the two vars.
     String[] headers = { "Policy Map Id, Id", "Class Map Id", "Priority" };
     f._table.buildColHeaders( 1, headers );
     f.tableStructureChanged();
     int[] rowStatus = MibNode.get( "diffServClfrElementStatus" ).getOid();
     String[] vi = {"diffServClfrId", "diffServClfrElementId"};
     f.setRowStatus( rowStatus,
			 4,
			 6,
			 vi );
	 f._tableModel.setInsertFormClass(SmInsertQosPolicy2Class.class);
     f._table.getColumnModel().getColumn( 1 ).setCellRenderer( getRenderer(IntegerDotIntegerRenderer.class) );
     updateTable( f, title, mgmtDomain, null, false );
   }

   /**
    * Method invoked for the qosPolicy2Vsan command.
    */
   @SuppressWarnings("unchecked")
   public static void qosPolicy2Vsan( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cdsmDataPathClfrStart" };
     String[] prefix = { "cdsmDataPath" };
     f.buildTable( vars, prefix, 0, false, new SmQosPolicy2VsanTableModel() );
     f._tableModel.setFeatureCtrlIndices( new int[][] { SmFeatureControlTableModel.QOS_MANAGER_INDEX }, "1.3(2a)");
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "1.3(0)" );
     // Column 1 shows the vsanIndex and cdsmDataPathDirection pair from vi below, drawn by
     // QosPolicy2VsanRenderer. "Policy Map Id" heads the single var column.
     String[] headers = { "VSAN Id, Direction", "Policy Map Id" };
     f._table.buildColHeaders( 1, headers );
     f.tableStructureChanged();
     int[] rowStatus = MibNode.get( "cdsmDataPathStatus" ).getOid();
     String[] vi = {"vsanIndex", "cdsmDataPathDirection"};
     f.setRowStatus( rowStatus,
			 4,
			 6,
			 vi );
	 f._tableModel.setInsertFormClass(SmInsertQosPolicy2Vsan.class);
     f._table.getColumnModel().getColumn( 1 ).setCellRenderer( getRenderer(QosPolicy2VsanRenderer.class) );
     updateTable( f, title, mgmtDomain, null, false );
   }

   /**
    * Method invoked for the qosRateLimit command.
    */
   @SuppressWarnings("unchecked")
   public static void qosRateLimit( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     // Delegates with ignoreFeatureCtrl false, so this tab keeps the QoS feature-control check.
     qosRateLimitGen( f, title, mgmtDomain, filter, startSubMethod, userData,
           false );
   }

   /**
    * Builds the rate limit table; ignoreFeatureCtrl skips the QoS feature
    * control check.
    */
   @SuppressWarnings("unchecked")
   public static void qosRateLimitGen( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData, boolean ignoreFeatureCtrl ) {
     String[] vars = { "cdsmRateLimitPercent" };
     String[] prefix = { "cdsmRateLimit" };
     f.buildTable( vars, prefix, 0, false,
           new SmFcInterfaceTableModel( 1 ) );
     // Only the false path registers the QoS feature-control index. With ignoreFeatureCtrl true,
     // the table is built without it.
     if ( ignoreFeatureCtrl == false ) {
       f._tableModel.setFeatureCtrlIndices(
             new int[][] { SmFeatureControlTableModel.QOS_MANAGER_INDEX }, "1.3(2a)" );
     }
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "1.3(0)" );
     // Model types from FRUConstants.getAllN5KandN6KandUCSTypes are marked unsupported for this
     // table.
     f._tableModel.setUnSupportedSwitchModelTypes(
           FRUConstants.getAllN5KandN6KandUCSTypes() );
     f.setValidateVbl( true );
     f._tableModel.setHeader( 1, "Interface" );
     f.tableStructureChanged();
     f._tableModel.setIndexTranslationNeedSwitch( true );
     f._table.getColumnModel().getColumn( 1 ).setCellRenderer(
           getRenderer(PortIndexRendererMixSwitch.class) );
     updateTable( f, title, mgmtDomain, filter, false );
   }

   /**
    * Method invoked for the qosQWeight command.
    */
   @SuppressWarnings("unchecked")
   public static void qosQWeight( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cdsmSchedulerQWeight" };
     String[] prefix = { "cdsmSchedulerQ" };
     f.buildTable( vars, prefix, 0, false );
     f._tableModel.setFeatureCtrlIndices(
           new int[][] { SmFeatureControlTableModel.QOS_MANAGER_INDEX }, "1.3(2a)" );
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "1.3(0)" );
     f._tableModel.setHeader( 1, "Queue" );
     f.tableStructureChanged();

     f._table.getColumnModel().getColumn( 1 ).setCellRenderer(
           getRenderer(QosQueueIndexRenderer.class) );
     updateTable( f, title, mgmtDomain, filter, false );
   }

   // ///////////////////////////////////////////////////////////////////////////////
   // snFcc
   // ///////////////////////////////////////////////////////////////////////////////

   /**
    * Method invoked for the fccTab command.
    */
   public static void fccTab( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[][] cat = { { "General", "fccGeneral" },
           { "Statistics", "fccStats" } };
     new SmGenericTab( cat ).refresh( f, title, mgmtDomain, filter,
           startSubMethod, userData );
   }

   /**
    * Method invoked for the fccGeneral command.
    */
   @SuppressWarnings("unchecked")
   public static void fccGeneral( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cFCCEnable", "cFCCPacketPriority" };
     String[] prefix = { "cFCC" };
     f.buildTable( vars, prefix, 0, true );

     f._tableModel.setSwVersionSupportedGreaterThanEqual( "1.3(0)" );
     // Together with the line above, this admits versions from 1.3(0) up to but not including
     // 5.2(0). A switch on 5.2(0) or later falls outside the range.
     f._tableModel.setSwVersionSupportedLessThan( "5.2(0)" );
     f.setValidateVbl( true );
     updateTable( f, title, mgmtDomain, filter, true );
   }

   /**
    * Method invoked for the fccStats command.
    */
   @SuppressWarnings("unchecked")
   public static void fccStats( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cFCCEdgeQuenchPktsRecd", "cFCCEdgeQuenchPktsSent",
           "cFCCPathQuenchPktsRecd", "cFCCPathQuenchPktsSent",
           "cFCCCurrentCongestionState", "cFCCLastCongestedTime",
           "cFCCLastCongestionStartTime", "cFCCIsRateLimitingApplied" };
     // The longer prefix comes first, as in every multi-prefix list in this class.
     String[] prefix = { "cFCCCurrent", "cFCC" };
     f.buildTable( vars, prefix, 0, false );
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "1.3(0)" );
     // Same range as fccGeneral: 1.3(0) or later, below 5.2(0).
     f._tableModel.setSwVersionSupportedLessThan( "5.2(0)" );
     // Five headers from column 1: Interface, then the four quench packet counters. The other four
     // vars, from cFCCCurrentCongestionState on, get no entry in this array.
     String[] headers = { "Interface", "Edge Rx", "Edge Tx", "Path Rx",
           "Path Tx", };
     f._table.buildColHeaders( 1, headers );
     f.tableStructureChanged();
     f.setValidateVbl( true );

     f._tableModel.setIndexTranslationNeedSwitch( true );
     f._table.getColumnModel().getColumn( 1 ).setCellRenderer(
           getRenderer(PortIndexRendererMixSwitch.class) );
     updateTable( f, title, mgmtDomain, filter, false, "cfcc" );
   }

   // ///////////////////////////////////////////////////////////////////////////////
   // snFicon
   // ///////////////////////////////////////////////////////////////////////////////

   /**
    * Method invoked for the ficonTab command.
    */
   public static void ficonTab( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[][] cat = { { "Control", "ficonFeatureCtrl" },
           { "VSANs", "ficonVsan" },
           { "Port Configuration", "ficonPortCfg" },
           { "Files", "ficonFiles" } };
     new SmGenericTab( cat ).refresh( f, title, mgmtDomain, filter,
           startSubMethod, userData );
   }

   /**
    * Method invoked for the ficonVsan command.
    */
   @SuppressWarnings("unchecked")
   public static void ficonVsan( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cficonVsanHostControlSwOffline",
           "cficonSetHostTimeControl", "cficonVsanHostControl",
           "cficonVsanSnmpControl", "cficonVsanCupName", "cficonVsanEnableCup",
           "cficonVsanCodePage", "cficonVsanCharSet",
           "cficonVsanAutoSavePortAddrCfg", "cficonVsanUserAlertMode",
           "cficonVsanDeviceAllegience", "cficonVsanTime",
           "cficonVsanFiconState", "cficonVsanSerialNum" };
     String[] prefix = { "cficonVsanFicon", "cficonVsan" };
     f.buildTable( vars, prefix, 0, false );
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "1.3(4)" );
     f._tableModel.setFeatureCtrlIndices(
           new int[][] { SmFeatureControlTableModel.FICON_INDEX }, "1.3(4)" );
     f.setValidateVbl( true );
     // Headers start at column 1 and run through column 12: VSAN Id, then the first eleven vars,
     // so a var's column is its vars index plus 2. The two null entries fall on cficonVsanCodePage
     // and cficonVsanCharSet. cficonVsanTime, cficonVsanFiconState and cficonVsanSerialNum
     // (columns 13 to 15) get no entry here.
     String[] headers = { "VSAN Id",
           "<html>Host Can<br>Offline Sw",
           "<html>Host Can<br>Sync Time",
           "<html>Port Control<br>By Host",
           "<html>Port Control<br>By SNMP",
           "<html>CUP<br>Name",
           "<html>CUP<br>Enable",
           null, //code page
           null, //charset
           "<html>Active =<br>Saved",
           "<html>User Alert<br>Mode",
           "<html>Device<br>Allegience" };
     f._table.buildColHeaders( 1, headers );
     f.tableStructureChanged();
     // Column 1 carries the "VSAN Id" header set above, so a non-null filter drops that column
     // from the view. updateTable still receives the same filter.
     if ( filter != null ) {
       // hide column 1 when a filter is given
       f._table.removeColumn( f._table.getColumnModel().getColumn( 1 ) );
     }
     updateTable( f, title, mgmtDomain, filter, false );
   }

    /**
     * Builds the FICON port running-configuration table for the VSAN of mgmtDomain. The view only
     * shows data from switches at software version 1.3(4) or later.
     */
    public static void ficonPortCfg(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[] vars 
            = {"cficonPortRunCfgName", "cficonPortRunCfgBlock", "cficonRunCfgProhibitPrtNums"};
        // The third argument is the VSAN id, so the FICON tables are scoped to one VSAN. The DNS,
        // IKE and IPsec tables below pass 0 here instead.
        f.buildTable(vars, null, mgmtDomain.getVsanId(), false, new SmFiconPortCfgTableModel());
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(4)");

        final String[] headers = {"VSAN, Port Addr", "Port Name", "Blocked", "Prohibit List"};
        // Headers are applied from column 1 onward. Column 1 is the index column ("VSAN, Port
        // Addr") and gets the index renderer below, and columns 2 to 4 follow the three vars in
        // order.
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(SmFiconVsanPortIndexRenderer.class));

        updateTable(f, title, mgmtDomain, filter, false, "cficonPortRunCfg");
    }

    /**
     * Builds the FICON port table from the saved configuration file. It uses the same vars and
     * headers as the running config, but a file-aware model and renderer.
     */
    public static void ficonPortFile(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {
        
        final String[] vars 
            = {"cficonPortName", "cficonPortBlock", "cficonProhibitPortNumbers"};
        f.buildTable(vars, null, mgmtDomain.getVsanId(), false, new SmFiconPortFileTableModel(f));
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(4)");

        final String[] headers = {"VSAN, Port Addr", "Port Name", "Blocked", "Prohibit List"};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(FiconVsanPortFileIndexRenderer.class));

        updateTable(f, title, mgmtDomain, filter, false);
    }

    /**
     * Same table as ficonPortFile, but using a diff model and without the port name column.
     */
    public static void ficonPortFileDiff(
            DataView f,
            String title,
            MgmtDomainIf mgmtDomain,
            SmFilter[] filter,
            String startSubMethod,
            Object userData) {
            
            final String[] vars 
                = {"cficonPortName", "cficonPortBlock", "cficonProhibitPortNumbers"};
            f.buildTable(vars, null, mgmtDomain.getVsanId(), false, new SmFiconPortFileDiffTableModel(f));
            f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(4)");

            final String[] headers = {"VSAN, Port Addr", "Port Name", "Blocked", "Prohibit List"};
            f._table.buildColHeaders(1, headers);
            f.tableStructureChanged();
            f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(FiconVsanPortFileIndexRenderer.class));
            // After the headers above, column 2 is "Port Name". Removing it leaves the index,
            // Blocked and Prohibit List columns. Do this after the renderer is set on column 1,
            // because removal shifts every later column left.
            f._table.removeColumn(f._table.getColumnModel().getColumn(2) );
            updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void ficonFiles(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[] vars 
            = {"cficonCfgFileDescr", "cficonCfgFileStatus", "cficonCfgFileLastUpdated"};
        // The extra string matches the name of the ficonPortFile command in this class.
        f.buildTable(vars, null, mgmtDomain.getVsanId(), false, new SmFiconFileTableModel(), "ficonPortFile");
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(4)");

        final String[] headers = {"VSAN, Name", "Description", "Status", "LastUpdated"};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(FICONVsanFileIndexRenderer.class));

        updateTable(f, title, mgmtDomain, filter, false, "cficonCfgFile");
    }

    /**
     * Builds the FC preferred-path table. It requires software 4.1(0) or later, a higher minimum
     * than the other views here.
     */
    public static void preferredPath(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[] vars = {"fcPrefPathPrimaryInt", "fcPrefPathPrimaryInt",
                "fcPrefPathPrimaryInt", "fcPrefPathPrimaryInt", 
                "fcPrefPathSecInt" };
        final String[] prefix = {"fcPrefPath"};

        // mgmtDomain must be a Vsan, or this cast throws ClassCastException before any table is
        // built.
        final Vsan vsan = (Vsan)mgmtDomain;
        final SmPreferredPathTableModel model = new SmPreferredPathTableModel(vsan);
        f.buildTable(vars, prefix, vsan.getVsanId(), false, model);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("4.1(0)");
        f._tableModel.setIgnoreSegmentedVsan(true);
        model.setIndexTranslationNeedSwitch(true);
        
        // Renderers and editors are attached by index while column 1 is still present. Column 1 is
        // removed only at the end of the method. After that removal, old columns 5 and 6 become 4
        // and 5, so moving the removal earlier would attach these to the wrong columns.
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
        f._table.getColumnModel().getColumn(5).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
        f._table.getColumnModel().getColumn(6).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
        
        // The first four entries are the same index variables as vi below, in the same order. The
        // entries starting with "-" sit between variable names, so keep their positions when
        // editing this list.
        final String[] vInsert = { "vsanIndex", 
                "fcPrefPathSourceInterface",  "fcPrefPathDestDomainID", "fcPrefPathDestMask" ,
                "-ISLs", "fcPrefPathPrimaryInt", 
                "-Primary ISL", "fcPrefPathPrimaryInt",
                "-Secondary ISL", "fcPrefPathSecInt" };

        model.setInsertFormVars(vInsert);
        
        final String[] headers = { "Interface", "VSAN Id", "Destination Domain",
                "Primary ISL", "Secondary ISL" };
        f._table.buildColHeaders(2, headers);
        
        f.tableStructureChanged();

        final int[] rowStatus = MibNode.get("fcPrefPathRS").getOid();
        // These name the row's index parts for row-status create and delete. Keep them in step
        // with the leading entries of vInsert.
        final String[] vi = { "vsanIndex", "fcPrefPathSourceInterface", "fcPrefPathDestDomainID", 
                "fcPrefPathDestMask" };
        f.setRowStatus(rowStatus, 4, 6, vi);
        f._tableModel.setInsertFormClass(SmInsertPreferredPath.class);
        
        // A single editor instance serves both the primary and the secondary ISL columns.
        final SmISLCellEditor islCellEditor = new SmISLCellEditor(BrowserFrame.getDataView()._table);
        f._table.getColumnModel().getColumn(5).setCellEditor(islCellEditor);
        f._table.getColumnModel().getColumn(6).setCellEditor(islCellEditor);

        // Must remove this column
        f._table.removeColumn( f._table.getColumnModel().getColumn(1) );
        updateTable(f, title, mgmtDomain, filter, false, "cficonPrefPath");
    }

    /**
     * Each pair is a tab label and the name of the command method that fills that tab, as with
     * dnsGen and dnsClient below. A renamed method must be renamed here too.
     */
    public static void dnsTab(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[][] cat = {
                {"General", "dnsGen"},
                {"Server", "dnsClient"}};
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void dnsGen(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[] vars = {"cdcDNSConfigEnable", "cdcDefaultDNSDomainName"};
        final String[] prefix = {"cdcDNSConfig", "cdcDNS"};
        // Built with the true flag and a VSAN id of 0. Like ipsecGen, its update passes a null
        // filter rather than the caller's filter.
        f.buildTable(vars, prefix, 0, true);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
        
        updateTable(f, title, mgmtDomain, null, true);
    }

    public static void dnsClient(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[] vars = {"cdcDNSServerAddr"};
        final String[] prefix = {"cdcDNSServer"};
        f.buildTable(vars, prefix, 0, false, new SmDnsClientTableModel());
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
        
        final int[] rowStatus = MibNode.get("cdcDNSServerStatus").getOid();
        final String[] vi = { "cdcDNSServerIndex" };
        f.setRowStatus(rowStatus, 4, 6, vi );
        f._tableModel.setInsertFormClass(SmInsertDnsClient.class);

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void ikeTab(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[][] cat = {
                {"Control", "ikeFeatureCtrl"},
                {"Global", "ikeGen"},
                {"Pre-Shared AuthKey", "ikePreSharedAuthKey"},
                {"Policies", "ikePolicies"},
                {"Initiator Version", "ikeInitiatorVer"},
                {"Tunnels", "ikeTunnels"}};
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void ikeFeatureCtrl(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {
        // Feature control for IKE only, gated at software 2.0(0).
        featureCtrlGen(f, title, mgmtDomain, filter, 
                new int[][] {SmFeatureControlTableModel.IKE_INDEX}, true, "2.0(0)", null);
    }

    public static void ikeGen(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[] vars = {"cicIkeKeepAliveInterval", "cicIkeCfgIdentityType"};
        final String[] prefix = {"cicIkeCfg", "cicIke"};

        f.buildTable(vars, prefix, 0, false);
        // Ties this table to the IKE feature-control entry. Every IKE table below sets the same
        // index.
        f._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.IKE_INDEX}, null);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
        f.setValidateVbl(true);

        final String[] headers = {"DOI", "KeepAliveInterval (sec)"};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();

        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(IkeIdentityIndexRenderer.class));
        f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void ikePreSharedAuthKey(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[] vars = { "cicIkeCfgPskRemIdentity", "cicIkeCfgPskRemIdentType",
            "cicIkeCfgPskKey"};
        final String[] vInsert = { "cicIkeCfgIdentityDoi",  "cicIkeCfgPskIndex", 
                "-Remote Identity", "cicIkeCfgPskRemIdentity",  "cicIkeCfgPskRemIdentType",  "cicIkeCfgPskKey" };
        final String[] prefix = {"cicIkeCfgPsk", "cicIkeCfgIdentity"};
        final SmIkePresharedKeyTableModel model = new SmIkePresharedKeyTableModel();
        f.buildTable(vars, prefix, 0, false, model);
        f._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.IKE_INDEX}, null);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
        model.setInsertFormVars(vInsert);

        final String[] headers = {"RemoteAddress"};
        f._table.buildColHeaders(3, headers);
        f.tableStructureChanged();
        
        final int[] rowStatus = MibNode.get("cicIkeCfgPskStatus").getOid();
        final String[] vi = {"cicIkeCfgIdentityDoi",  "cicIkeCfgPskIndex"};
        f.setRowStatus(rowStatus, 4, 6, vi );
        
        f._tableModel.setInsertFormClass(SmInsertIkePresharedKey.class);
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(IkePresharedKeyIndexRenderer.class));
        // The width is set before the removals below. Once columns 3 and 1 are gone, this column
        // sits at index 2.
        f._table.getColumnModel().getColumn(4).setMinWidth(160);
        // Remove the higher index first. Removing column 1 first would shift the old column 3 to
        // index 2, and the wrong column would be dropped.
        f._table.removeColumn(f._table.getColumnModel().getColumn(3));
        f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void ikePolicies(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[] vars = {"cicIkeCfgPolicyEncr", "cicIkeCfgPolicyHash", "cicIkeCfgPolicyAuth",
                "cicIkeCfgPolicyDHGroup", "cicIkeCfgPolicyLifetime"};
        final String[] prefix = {"cicIkeCfgPolicy"};

        f.buildTable(vars, prefix, 0, false);
        f._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.IKE_INDEX}, null);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
        
        // Headers start at column 1, which is the index. The four nulls hold the places of the
        // encryption, hash, auth and DH group columns, so "Lifetime (sec)" lands on column 6, the
        // fifth var.
        final String[] headers = {"DOI, Priority", null, null, null, null, "Lifetime (sec)"};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        
        final int[] rowStatus = MibNode.get("cicIkeCfgPolicyStatus").getOid();
        final String[] vi = {"cicIkeCfgIdentityDoi", "cicIkeCfgPolicyPriority"};
        // The rows are keyed by DOI and priority. Inserts go through SmInsertIkePolicy rather than
        // a var list on the model.
        f.setRowStatus(rowStatus, 4, 6, vi );
        
        f._tableModel.setInsertFormClass(SmInsertIkePolicy.class);
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(IkePolicyIndexRenderer.class));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void ikeInitiatorVer(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[] vars = {"cicIkeCfgInitiatorPAddrType", "cicIkeCfgInitiatorPAddr", "cicIkeCfgInitiatorVer"};
        final String[] vInsert = { "cicIkeCfgIdentityDoi", "cicIkeCfgInitiatorIndex","-Initiator", 
                "cicIkeCfgInitiatorPAddrType", 
                "cicIkeCfgInitiatorPAddr", 
                "cicIkeCfgInitiatorVer"};
        final String[] prefix = {"cicIkeCfgInitiator", "cicIkeCfgInitiator"};

        final SmIkeInitiatorTableModel model = new SmIkeInitiatorTableModel();
        f.buildTable(vars, prefix, 0, false, model);
        f._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.IKE_INDEX}, null);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
        model.setInsertFormVars(vInsert);
        
        final int[] rowStatus = MibNode.get("cicIkeCfgInitiatorStatus").getOid();
        final String[] vi = {  "cicIkeCfgIdentityDoi", "cicIkeCfgInitiatorIndex",  };
        f.setRowStatus(rowStatus, 4, 6, vi )
        ;
        f._tableModel.setInsertFormClass(SmInsertIkeInitiatorVer.class);
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(IkePresharedKeyIndexRenderer.class));
        // Column 2 goes before column 1 for the same reason as in ikePreSharedAuthKey: removing 1
        // first would shift 2 down to 1.
        f._table.removeColumn(f._table.getColumnModel().getColumn(2));
        f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void ikeTunnels(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[] vars = {"cifeTunnelExtLocalIdentity", "cifeTunnelExtRemoteIdentity", 
                "cisgIpsSgTunAuthMethod", "cisgIpsSgTunAction"};
        final String[] prefix = {"cifeTunnelExt", "cisgIpsSgTun"};

        f.buildTable(vars, prefix, 0, false, new SmIkeTunnelTableModel());
        f._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.IKE_INDEX}, null);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
        f.setValidateVbl(true);

        final String[] headers = {"DOI, Signaling Protocol, Id", "LocalAddress", "RemoteAddress"};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();

        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(IkeTunnelIndexRenderer.class));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void ipsecTab(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {
        final String[][] cat = {
                {"Control", "ipsecFeatureCtrl"},
                {"Global", "ipsecGen"},
                {"Transform Set", "ipsecTransformSet"},
                {"CryptoMap Set Entry", "ipsecCryptoMapEntry"},
                {"Interfaces", "ipsecIfs"},
                {"CryptoMap Summary", "ipsecCryptoMapSummary"},
                {"Tunnels", "ipsecTunnels"}};
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void ipsecFeatureCtrl(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {
        // Unlike ikeFeatureCtrl, this also passes the full N7K type list from FRUConstants.
        featureCtrlGen(f, title, mgmtDomain, filter, 
                new int[][] {SmFeatureControlTableModel.IPSEC_INDEX}, true, "2.0(0)", null, 
                FRUConstants.getAllN7KTypes());
    }

    public static void ipsecGen(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[] vars 
            = { "cipsTunnelLifetime",
                    "cipsTunnelLifesize" };

        final String[] prefix = {"cipsTunnel"};

        // Built with the true flag, as dnsGen is, and updated with a null filter instead of the
        // caller's filter.
        f.buildTable(vars, prefix, 0, true, new SmIpsecGlobalTableModel());
        f._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.IPSEC_INDEX}, null);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
        f.setValidateVbl(true);
        
        final String[] headers = { "Lifetime (sec)", "Lifesize (KB)" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        
        updateTable(f, title, mgmtDomain, null, true);
    }

    public static void ipsecTransformSet(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[] vars 
            = { "cipsXformSetId",
                    "cipsXformSetSuite",
                    "cipsXformSetEncryptionXform",
                    "cipsXformSetIntegrityXformEsp",
                    "cipsXformSetMode"
            } ;
        final String[] prefix = {"cipsXformSet"};

        f.buildTable(vars, prefix, 0, false, new SmIpsecXformSetTableModel() );
        f._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.IPSEC_INDEX}, null);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
        
        // Headers start at column 1. Name is the index column, Id is cipsXformSetId, the null
        // holds the suite column's place, and the two ESP headers follow. The mode column gets no
        // entry. The "<html>" prefix makes Swing draw each of these headers on two lines.
        final String[] headers = { "Name", "Id",  null, "<html>ESP<br>Encryption", "<html>ESP<br>Authentication"} ;
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
            
        final int[] rowStatus = MibNode.get("cipsXformSetStatus").getOid();
        // Rows are keyed by the set name alone, which is rendered in column 1 by
        // StringWLegthIndexRenderer.
        final String[] vi = { "cipsXformSetName" };
        f.setRowStatus(rowStatus, 4, 6, vi );
        f._tableModel.setInsertFormClass(SmInsertIpsecXFormSet.class);
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));
        updateTable(f, title, mgmtDomain, filter, false);
    }

  // begin ipsec
  public static void ipsecCryptoMapEntry(DataView f, String title, MgmtDomainIf mgmtDomain, 
      SmFilter[] filter, String startSubMethod, Object userData)
    {
    // Columns follow this order starting at column 2, because column 1 holds the combined index
    // shown as "Name, Priority". Keep this array and the headers below in step.
    String[] vars = {
      "cipsStaticCryptomapIpFilter",
      "cipsStaticCryptomapXformSetList",
      "cipsStaticCryptomapAutoPeer",
      "cipsStaticCryptomapIpFilter",
      "cipsStaticCryptomapCurPAddr",
      "cipsStaticCryptomapPfs",
      "cipsStaticCryptomapLifetime",
      "cipsStaticCryptomapLifesize",
      "cipsStaticCryptomapPfs",
      };
    // Unlike vars, the insert form also lists the set name and priority, because a new row needs
    // its index values supplied.
    String[] vInsert =
      {
      "cipsStaticCryptomapSetName",
      "cipsStaticCryptomapPriority",
      "cipsStaticCryptomapIpFilter",
      "cipsStaticCryptomapXformSetList",
      "cipsStaticCryptomapAutoPeer",
      "cipsStaticCryptomapIpFilter",
      "cipsStaticCryptomapPfs",
      "cipsStaticCryptomapLifetime",
      "cipsStaticCryptomapLifesize",
      };    

    String[] prefix = {
        "cipsStaticCryptomap",
        "cipsExtStaticCryptomap"
        };
    SmIpsecCryptoMapTableModel model = new SmIpsecCryptoMapTableModel();
    model.setInsertFormVars(vInsert);
    f.buildTable(vars, prefix, 0, false, model);        
    f._tableModel.setFeatureCtrlIndices(
        new int[][] { SmFeatureControlTableModel.IPSEC_INDEX }, null);
    f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
    f.setRefreshChangedRow(true);
    // Header i goes to column 1 + i. So "Name, Priority" is on column 1 and the tenth entry,
    // "Lifesize Units", lands on column 10. The combo editor below depends on that.
    String [] headers=
      { "Name, Priority", 
        null, 
        "TransformSetIdList", 
        null,
        "Peer Address", 
        "CurrentPeer",null,
        "<html>LifeTime<br>(sec, 0=global)", 
        "<html>Lifesize Value<br>(0=global)", 
        "<html>Lifesize<br>Units"};   
    f._table.buildColHeaders(1, headers);  
    f.tableStructureChanged();
    // The index names must appear in the same order as the "Name, Priority" index header.
    f.setRowStatus(MibNode.get("cipsStaticCryptomapStatus").getOid(), 4, 6,
        new String[]
{"cipsStaticCryptomapSetName", 
    "cipsStaticCryptomapPriority" });
    f._tableModel.setInsertFormClass(SmInsertIpsecCryptoMap.class);
    f._table.getColumnModel().getColumn(1).setCellRenderer(
        getRenderer(StringWLengthIntegerIndexRenderer.class));    
    // These are the only units offered on the Lifesize Units column, which is column 10 by the
    // header mapping above.
    String[] livesizeUnits = 
      {
      "KB",
      "MB",
      "GB"
      };
      // With a non-editable combo, users can only pick one of the three listed units.
      JComboBox combo = new JComboBox<Object>(livesizeUnits);;
      combo.setEditable(false);
      f._table.getColumnModel().getColumn(10).
          setCellEditor(new DefaultCellEditor(combo));   

    updateTable(f, title, mgmtDomain, filter, false);
    }

  public static void ipsecIfs(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
    {
    // FIXME: may want to change the table rendering a bit?
    
    String[] vars = {
        "cipsCryptomapSetIfStatus",
        };
    // The only variable is the status column. Once it is hidden below, the view shows just the
    // interface and cryptomap-name index.
    String[] prefix = {
        "cipsCryptomapSetIf",
        "cipsStatic"
        };    
    f.buildTable(vars, prefix, 0, false);        
    f._tableModel.setFeatureCtrlIndices(
        new int[][] { SmFeatureControlTableModel.IPSEC_INDEX }, null);
    f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
    f._tableModel.setHeader(1, "Interface, CryptomapName");
    f.tableStructureChanged();
    // The index names "ifIndex" and the set name match the "Interface, CryptomapName" header in
    // the same order.
    f.setRowStatus(MibNode.get("cipsCryptomapSetIfStatus").getOid(), 4 , 6,
          new String []{"ifIndex" , "cipsStaticCryptomapSetName"});
    f._tableModel.setInsertFormClass(SmInsertIpsecIf.class);
    f._table.getColumnModel().getColumn(1).setCellRenderer(
        getRenderer(IpsecStringWLengthIfIndexMixSwitchRenderer.class));
    // JTable.removeColumn hides the status column from the view only; the model still holds it.
    // This runs after tableStructureChanged because a structure change rebuilds the view columns
    // from the model.
    f._table.removeColumn(f._table.getColumnModel().getColumn(2));
    updateTable(f, title, mgmtDomain, filter, false);
    }

  public static void ipsecCryptoMapSummary(DataView f, String title, 
      MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
  {
  
  String[] vars = {
      "cipsCryptomapSetIfStatus",
      };
  String[] prefix = {
      "cipsCryptomapSetIf",
      };    
  f.buildTable(vars, prefix, 0, false,new SmIpsecCryptoMapSummaryTableModel());        
  f._tableModel.setFeatureCtrlIndices(
      new int[][] { SmFeatureControlTableModel.IPSEC_INDEX }, null);
  f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
  String[] headers=
      { "CryptomapName", 
        "Interface List" };      
  // CryptomapName goes on column 1 and "Interface List" on column 2, which is the column that gets
  // the minimum width below.
  f._table.buildColHeaders(1,headers);
  f.tableStructureChanged();
  f._table.getColumnModel().getColumn(2).setMinWidth(120);
  updateTable(f, title, mgmtDomain, filter, false);
  }

  public static void ipsecCryptoMapEntryPeers(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
  {
  String[] vars = {
      "cipsCryMapPeerStatus",
      };
  String[] prefix = {
      "cipsCryMapPeer",
      };
  f.buildTable(vars, prefix, 0, false);      
  f._tableModel.setFeatureCtrlIndices(
      new int[][] { SmFeatureControlTableModel.IPSEC_INDEX }, null);
  f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
  f._tableModel.setHeader(1, "Name, Priority, Seq No., AddrType, Addr");
  f.tableStructureChanged();
  // These five index names follow the order of the "Name, Priority, Seq No., AddrType, Addr"
  // header.
  f.setRowStatus(MibNode.get("cipsCryMapPeerStatus").getOid(), 4 , 6,
        new String []{
      "cipsStaticCryptomapSetName", 
      "cipsStaticCryptomapPriority",
      "cipsCryMapPeerSeqNo",
      "cipsCryMapPeerAddrType",
      "cipsCryMapPeerAddr"
        });
  // Column 2 is the sole status variable. It is hidden from the view but stays in the model.
  f._table.removeColumn(f._table.getColumnModel().getColumn(2));
  updateTable(f, title, mgmtDomain, filter, false);
  }

  public static void ipsecCryptoMapEntryXform(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
  {
  String[] vars = {
      "cipsIPsecCryMapXformBindStatus",
      };
  String[] prefix = {
      "cipsIPsecCryMapXformBind",
      };
  f.buildTable(vars, prefix, 0, false);      
  f._tableModel.setFeatureCtrlIndices(
      new int[][] { SmFeatureControlTableModel.IPSEC_INDEX }, null);
  f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
  f._tableModel.setHeader(1, "Name, Priority, XformSetId, ");
  f.tableStructureChanged();
  // The index order matches the "Name, Priority, XformSetId" header.
  f.setRowStatus(MibNode.get("cipsIPsecCryMapXformBindStatus").getOid(), 4 , 6,
        new String []{
      "cipsStaticCryptomapSetName", 
      "cipsStaticCryptomapPriority",
      "cipsXformSetId",
        });
  // This hides the status column from the view the same way as for the peers table.
  f._table.removeColumn(f._table.getColumnModel().getColumn(2));
  updateTable(f, title, mgmtDomain, filter, false);
  }

  public static void ipsecTunnels(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
  {
  // FIXME: need TunnelDetails link that send each cell into appropriate row.
    String[] vars = {
        "ceipSecTunLocalAddress",
        "ceipSecIfIndex",
        "ceipSecTunRemoteAddress",
        "ceipSecTunInSaEncryptAlgo",
        "ceipSecTunInSaEncryptKeySize",
        "ceipSecTunInSaEspAuthAlgo",
        "ceipSecTunLifeSize","ceipSecTunLifeTime",
        "ceipSecTunStatus"
      };
  String[] prefix = {
      "ceipSecTun"
    };
   // The last argument names the ipsecTunnelDetails method below, which builds the SA detail table
   // for these tunnels.
   f.buildTable(vars, prefix, 0, false,"ipsecTunnelDetails");
   f._tableModel.setFeatureCtrlIndices(
        new int[][] { SmFeatureControlTableModel.IPSEC_INDEX }, null);
   f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
   f.setValidateVbl(true);
   // Headers start at column 2 here, leaving column 1 as the index column. The nine headers map
   // one-to-one onto the nine vars.
   f._table.buildColHeaders(2, new 
        String[]{"<html>Local<br>Address",
        "<html>Local<br>Interface",
        "RemoteAddress",
        "<html>ESP<br>Encryption",
        "<html>ESP Encryption<br>KeySize",
        "<html>ESP<br>Authentication",
        "<html>LifeSize<br>(KB)",
        "<html>LifeTime<br>(sec)",
        "Action"
        
        });
   f.tableStructureChanged();

    updateTable(f, title, mgmtDomain, filter, false);

  
  
  }

  public static void ipsecTunnelDetails(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
  {
    String[] vars = {
        "ceipSecTunSaValue"
      };
  String[] prefix = {
      "ceipSecTunSa"
    };
   f.buildTable(vars, prefix, 0, false, new SmMultiIndexedEditTableModel(f));
   f._tableModel.setFeatureCtrlIndices(
        new int[][] { SmFeatureControlTableModel.IPSEC_INDEX }, null);
   // This detail table needs 2.1(0), a later version than the 2.0(0) required by the other IPsec
   // tables.
   f._tableModel.setSwVersionSupportedGreaterThanEqual("2.1(0)");
   String[] headers=
     { "Tunnel Id, SA Protocol, SA Id, SA Direction", 
       "SPI", 
       };
   
   // Column 1 holds the four-part tunnel SA index, which the renderer below draws.
   f._table.buildColHeaders(1, headers);
   f.tableStructureChanged();
   f._table.getColumnModel().getColumn(1).
        setCellRenderer(getRenderer(IpsecTunnelSaIndexRenderer.class));    
    update(f, title, mgmtDomain, filter, false);
  }

  // end ipsec

  // begin FIPS
  public static void fipsConf(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
    {
    String[] vars = {
        "cseSysFIPSModeActivation"
    };
    String[] prefix = {
        "cseSysFIPS"
    };
    f.buildTable(vars, prefix, 0, true);
    f._tableModel.setSwVersionSupportedGreaterThanEqual("3.1(0)");
    // Programatically set the CellChecker for the
    // cseSysFIPSModeActivation row to warn before FIPS Mode Activation
    SmTableModel.SmTableModelCellChecker[] checkers =
      new SmTableModel.SmTableModelCellChecker[1];
    // The checker is attached to this one variable, and only the value 1 listed in the array below
    // triggers the warning.
    String mibName = "cseSysFIPSModeActivation";
    // The message and the version argument passed to the checker both name 5.2(1). If one changes,
    // the other must change too.
    String warningMsg = "System reboot is required after saving the"
      + " configuration for the system to be in FIPS mode on switches"
      + " running NX-OS version 5.2(1) or higher.\nContinue?";
    checkers[0] =
      f._tableModel.new SmTableModelCellChecker(mibName,
          new int[] { 1 }, warningMsg, "5.2(1)");
    f._tableModel.setCellChecker(checkers);

    f.tableStructureChanged();
    update(f, title, mgmtDomain, filter, true);
    }

  //end FIPS

  // begin dpvm

  public static void dpvmManagerTab(DataView f, String title, MgmtDomainIf mgmtDomain, 
      SmFilter[] filter, String startSubMethod, Object userData)
{
  // The tab index follows the row order here: 0 Control, 1 CFS, 2 Actions, 3 Config Database, 4
  // Active Database. The disable loop and tabPairs below use these positions, so reordering rows
  // means updating both. Each second entry names the method that builds that tab, as with
  // dpvmPortConfig below.
  String[][] cat = new String[][] {
      { "Control", "dpvmFeatureCtrl" },
      { "CFS", "dpvmCFSCtrl" }, 
      { "Actions", "dpvmPortAction" },
      { "Config Database", "dpvmPortConfig" },
      { "Active Database", "dpvmPortEnforce" },
  };
  SmGenericTab tab =new SmGenericTab(cat);
  tab.refresh(f, title, mgmtDomain, filter,startSubMethod, userData);
  // the Actions, Config and Active tabs start disabled and are paired with the CFS tab
  for (int i=2;i<=4;i++)  
    tab.setEnabledAt(i, false);
  HashMap tabPairs=new HashMap<Object,Object>();
  // This pairs the CFS tab at index 1 with the Actions, Config and Active tabs at indexes 2 to 4.
  tabPairs.put(new int[]{1},new int[]{2,3,4});
  tab.setTabPairs(tabPairs);

}

  public static void dpvmFeatureCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
    {
      // "dpvm" is the same CFS feature name that the DPVM action, config and active models set.
      featureCtrlGen(f, title, mgmtDomain, filter, new int[][]{SmFeatureControlTableModel.DPVM_INDEX}, true, "2.0(0)", "dpvm");

    }

  public static void dpvmPortAction(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
    {
    String[] vars = {
        "cdpvmActivate",
        "cdpvmActivateResult",
        "cdpvmActivationState",
        "cdpvmCopyEnfToConfig",
        "cdpvmAutoLearn",
        "cdpvmClearAutoLearn",
        "cdpvmClearAutoLearnWwn",
      };
    String[] prefix = {
          "cdpvm",
      };

    SmDpvmActionsTableModel model = new SmDpvmActionsTableModel();
    model.setCfsFeatureName("dpvm");
    f.buildTable(vars, prefix, 0, true, model);
    f._tableModel.setFeatureCtrlIndices(
        new int[][] { SmFeatureControlTableModel.DPVM_INDEX }, null);
    f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
    f.setValidateVbl(true);
    f.setRefreshChangedRow(true);
    
    String[] headers=
    { 
      "Action",
      "Result",
      "Status", 
      "<html>CopyActive<br>To Config",
      "<html>Auto Learn<br>Enable",
      "<html>Auto Learn<br>Clear",
      "Clear WWN"
    };

    f._table.buildColHeaders(1, headers);
    f.tableStructureChanged();
    // With headers starting at column 1, "Action" is column 1 and "Result" is column 2. The
    // severity renderer therefore goes on Result and is keyed on the strings "success" and "Fail".
    f._table.getColumnModel().getColumn(2).
    setCellRenderer(new SeverityRenderer("success","Fail"));
    updateTable(f, title, mgmtDomain, filter, true);

  }

  public static void dpvmPortConfig(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
    {
    String [] vars = {
      "cdpvmLoginDevType",
      "cdpvmLoginDev",
      "cdpvmLoginDevVsan",
      "cdpvmEnfLoginDevVsan",
      "cdpvmDeviceAlias",
      "cdpvmLoginDevMac",
    };
    String [] prefix = {
      "cdpvmLogin",
      "cdpvm",
    };
    SmDpvmTableModel model = new SmDpvmTableModel();
    model.setCfsFeatureName("dpvm");
    f.buildTable(vars, prefix, 0, false, model);
    f._tableModel.setFeatureCtrlIndices(
        new int[][] { SmFeatureControlTableModel.DPVM_INDEX }, null);
    f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
    f.setValidateVbl(true);
    f.setValidateInsertRowVbl("2.0(0)");
    String[] headers=
      { 
       "Type", "WWN or Name or MAC", 
       "VSAN Id", "Switch Interface"
      };

    // Headers cover columns 2 to 5 (Type, device, VSAN, interface). The device alias and MAC
    // columns, at 6 and 7, get no header.
    f._table.buildColHeaders(2, headers);
    f.tableStructureChanged();
    int rowStatus[] = MibNode.get("cdpvmRowStatus").getOid();
    // Rows are created and deleted by cdpvmIndex alone.
    String[] vi = {
        "cdpvmIndex",
      };
    f.setRowStatus(rowStatus, 4, 6, vi);
    f._tableModel.setInsertFormClass(SmInsertDpvm.class);
    // Removing column 1 hides the index first, which shifts the remaining columns left. Each later
    // call rereads the column count, so the next two lines hide the alias and MAC columns. The
    // model keeps all of them.
    f._table.removeColumn(f._table.getColumnModel().getColumn(1));
    f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-1));
    f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-1));

    updateTable(f, title, mgmtDomain, filter, false);
   }

  public static void dpvmPortDiff(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
    {
    String [] vars = {
        "cdpvmDiffLoginDevType",
        "cdpvmDiffLoginDev",
        "cdpvmDiffLoginDevVsan" ,
        "cdpvmDiffReason",        
      };
      String [] prefix = {
        "cdpvmDiff",      
      };       
      SmDPVMDiffTableModel model = new SmDPVMDiffTableModel(3);
      f.buildTable(vars, prefix, 0, false, model);
      f._tableModel.setFeatureCtrlIndices(
          new int[][] { SmFeatureControlTableModel.DPVM_INDEX }, null);
      f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
      f.setValidateVbl(true);
      String[] headers=
      { 
        "Type", "WWN or Name or MAC", 
        "VSAN Id", "Reason"
      };

      // Four headers map onto the four vars at columns 2 to 5. Column 1 is the index, which is
      // hidden next.
      f._table.buildColHeaders(2, headers);
      f.tableStructureChanged();
      f._table.removeColumn(f._table.getColumnModel().getColumn(1));

      updateTable(f, title, mgmtDomain, filter, false);
  }

  public static void dpvmPortEnforce(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
    {
      // Columns run from Type at 2 through MAC at 8. The five headers below cover columns 2 to 6.
      String [] vars = {
          "cdpvmEnfLoginDevType",
          "cdpvmEnfLoginDev",
          "cdpvmEnfLoginDevVsan" ,
          "cdpvmEnfLoginDevVsan",
          "cdpvmEnfIsLearnt",
          "cdpvmEnfDeviceAlias",
          "cdpvmEnfLoginDevMac",
        };
        String [] prefix = {
          "cdpvmEnfLogin",
          "cdpvmEnf",
        };         
        SmDpvmActiveTableModel model = new SmDpvmActiveTableModel();
        model.setCfsFeatureName("dpvm");
        // This is called before buildTable, so the model is fully configured when the table is
        // built from it.
        model.addCompare();
        f.buildTable(vars, prefix, 0, false, model);
        f._tableModel.setFeatureCtrlIndices(
            new int[][] { SmFeatureControlTableModel.DPVM_INDEX }, null);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
        f.setValidateVbl(true);
        String[] headers=
        { 
          "Type", "WWN or Name or MAC", 
          "VSAN Id","Interface","IsLearnt"
        };

        f._table.buildColHeaders(2, headers);
        f.tableStructureChanged();
        // This first hides the index column. The count-based removals that follow then hide the
        // last two columns, the device alias and MAC, which have no header.
        f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-1));
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-1));
        updateTable(f, title, mgmtDomain, filter, false);

    }

  // end dpvm

  // start port tracking/port guard
  public static void portTrackingTab(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
    {

      // Unlike the DPVM tab, there is no CFS tab here, and no tabs are disabled or paired.
      String[][] cat = new String[][] {
          { "Control", "portTrackFeatureCtrl" },
          { "Dependencies", "portTrackingDependencies" }, 
          { "Force Shut", "portTrackingForceShut" },          
      };
      SmGenericTab tab =new SmGenericTab(cat);
      tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
  
    }

  public static void portGuardTab(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
    {
      String[][] cat = new String[][] {
          { "Link Down", "portGuard" },
          { "TrustSec Violation", "portGuardESP" }, 
          { "Bit Errors", "portGuardBitError" },
          { "Signal Loss", "portGuardSignalLoss" },
          { "Sync Loss", "portGuardSyncLoss" },
          { "Link-reset", "portGuardLinkReset" },
          { "Credit Loss", "portGuardCreditLoss" },
      };
      SmGenericTab tab =new SmGenericTab(cat);
      tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
  
    }

  public static void portTrackFeatureCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
    {
    // The CFS feature name is null for port tracking, while DPVM passes "dpvm".
    featureCtrlGen(f, title, mgmtDomain, filter, new int[][]{SmFeatureControlTableModel.PORTTRACK_INDEX}, true, "5.2(0)", null);
    }

  public static void portTrackingDependencies(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
    {
    
      String[] vars = {
          "cptPortTrackVsanType",
          "cptPortTrackVsanIndex",
        };
      String[] prefix = {
        "cptPortTrackVsan",
        "cptPortTrack",
      };
      // The insert form sets both port indexes and the force state, none of which appear as table
      // columns.
      String[] vInsert=
        { 
          "cptPortTrackLinkedPort",
          "cptPortTrackTrackedPort", 
          "cptPortTrackVsanType",
          "cptPortTrackVsanIndex",
          "cptPortForceState" 
        };
      SmPortTrackTableModel model = new SmPortTrackTableModel();
      model.setInsertFormVars(vInsert);
      f.buildTable(vars, prefix, 0, false, model);
      f._tableModel.setFeatureCtrlIndices(
          new int[][] { SmFeatureControlTableModel.PORTTRACK_INDEX }, null);
      f._tableModel.setSwVersionSupportedGreaterThanEqual("5.2(0)");
      // Column 1 is the two-interface index, and the VSAN type and id go on columns 2 and 3.
      String[] headers=
        {
        "Linked, Tracked Interfaces", 
        "VSAN Type",
        "VSAN Id",
        };   
      f._table.buildColHeaders(1, headers);  
      f.tableStructureChanged();
      int rowStatus[] = MibNode.get("cptPortTrackRowStatus").getOid();
      // These index names follow the "Linked, Tracked Interfaces" header order.
      String[] vi = {
          "cptPortTrackLinkedPort", 
          "cptPortTrackTrackedPort",
        };
      f.setRowStatus(rowStatus, 4, 6, vi);
      f._tableModel.setInsertFormClass(SmInsertPortTrack.class);
      // The index column holds two interfaces, so it gets the double-interface renderer.
      f._table.getColumnModel().getColumn(1).
      setCellRenderer(getRenderer(DoubleIfIndexMixSwitchRenderer.class));

      updateTable(f, title, mgmtDomain, filter, false);
    }

	// Shows only cptPortForceState, tied to the port-tracking feature-control index and to switch
	// software 5.2(0) or later.
	public static void portTrackingForceShut(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {
		String[] vars = { "cptPortForceState" };
		f.buildTable(vars, new String[] { "cptPortForce" }, 0, false);
		f._tableModel.setFeatureCtrlIndices(new int[][] { SmFeatureControlTableModel.PORTTRACK_INDEX }, null);
		f._tableModel.setSwVersionSupportedGreaterThanEqual("5.2(0)");
		f._tableModel.setHeader(1, "Interface");
		// Every builder here sets headers before tableStructureChanged and renderers, editors and
		// widths after it. Keep that order when adding columns.
		f.tableStructureChanged();
		f._tableModel.setIndexTranslationNeedSwitch(true);
		f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));

		updateTable(f, title, mgmtDomain, filter, false);
	}

	public static void deviceAliasTab(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {

		String[][] cat = new String[][] { { "CFS", "aliasCFSCtrl" },
				 							{ "Configuration", "deviceAlias" },
											{ "Mode", "aliasGlobal" },
											{ "Discrepancies", "aliasDiscrepancies" } };

		SmGenericTab tab = new SmGenericTab(cat);
		tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
	}

	public static void deviceAlias(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {

		// cfdaConfigDeviceId appears twice, giving model columns 3 and 4. Column 3 gets the raw
		// WWN renderer and column 4 the Vendor header. Column 2, the device type, is hidden below.
		String[] vars = { "cfdaConfigDeviceType", "cfdaConfigDeviceId", "cfdaConfigDeviceId" };
		SmDeviceAliasTableModel model = new SmDeviceAliasTableModel();
		model.setCfsFeatureName("device-alias");
		f.buildTable(vars, new String[] { "cfdaConfigDevice" }, 0, false, model);
		f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
		f._tableModel.setHeader(1, "Device Alias");
		f._tableModel.setHeader(4, "Vendor");
		f.tableStructureChanged();
		f.setRowStatus(MibNode.get("cfdaConfigRowStatus").getOid(), 4, 6,
				new String[] { "cfdaConfigDeviceAlias" });
		f._tableModel.setInsertFormClass(SmInsertDeviceAlias.class);
		f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));

		f._table.getColumnModel().getColumn(3).setCellRenderer(getRenderer(RawWWNRenderer.class));
		// Removing a view column shifts the later view indices down by one, so this stays after
		// every getColumn(n) call above. After this line, getColumn(3) would reach the Vendor
		// column.
		f._table.removeColumn(f._table.getColumnModel().getColumn(2));
		updateTable(f, title, mgmtDomain, filter, false);
	}

	public static void aliasGlobal(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
	{
		String[] vars = { "cfdaConfigMode" };
		SmTableModel model = new SmTableModel();
		model.setCfsFeatureName("device-alias");
		// In every builder in this class, the fourth buildTable argument matches the boolean
		// passed to updateTable.
		f.buildTable(vars, new String[] { "cfda" }, 0, true, model);
		f._tableModel.setSwVersionSupportedGreaterThanEqual("3.1(0)");
		f.setValidateVbl(true);

		updateTable(f, title, mgmtDomain, filter, true, "cfdaconfigmode");
	}

	public static void aliasDiscrepancies(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
	{
		String[] vars = { "cfdaChecksum" };
		// A null domain passes VSAN 0 to the error model instead of failing.
		f.buildTable(vars, new String[] { "cfda" }, 0, true, new SmDeviceAliasErrorTableModel("device-alias",mgmtDomain == null?0:mgmtDomain.getVsanId()));
		f.setValidateVbl(true);
		f._tableModel.setSwVersionSupportedGreaterThanEqual("3.1(0)");
		updateTable(f, title, mgmtDomain, filter, true);
	}

	public static void pkiTab(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {

		// Positions in this array are the tab indices used below: 6 is Certificate Map and 7 the
		// application mapping. Inserting or reordering tabs shifts both.
		String[][] cat = new String[][] { { "General", "generalPKITab" },
										 { "RSA Key-Pair", "pkiRsaKeyPair" },
										 { "Trust Point", "pkiTrustPointPair" },
										 { "Trust Point Actions", "pkiTrustPointPairActions" },
										 { "Trust Point Detail", "pkiTrustPointPairDetail" },
										 { "LDAP", "ldapTab" },
										 { "Certificate Map", "certMap" },
										 { "Certificate Map<->Application", "certMapApp" }};


		SmGenericTab tab = new SmGenericTab(cat);
		tab.refresh(f, title, mgmtDomain, filter, startSubMethod,userData);
		
		SmGenericTab tab2 = new SmGenericTab(cat);
		tab2.refresh(f, title, mgmtDomain, filter, startSubMethod,userData);
		
		// the application mapping tab stays disabled until the certificate map tab is visited
		tab2.setEnabledAt(7, false);
		tab2.setToolTipTextAt(7, "Please visit Certificate Map tab first");
		
		// Keys and values are indices into cat: 6 is Certificate Map and 7 its application
		// mapping. Java arrays hash by identity, so this entry is found only by iterating or with
		// this same key instance.
		HashMap tabPairs = new HashMap();
		int list1[] = {6};
		int list2[] = {7};
		tabPairs.put(list1, list2);
		tab2.setTabPairs(tabPairs);
	}

	public static void pkiRsaKeyPair(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {
		String[] vars = { "cpkiRSAKeyPairSize", "cpkiRSAPvtKeyFileName",
				"cpkiRSAKeyPairExportable" };
		f.buildTable(vars, new String[] { "cpkiRSAKeyPair", "cpkiRSAPvtKey" },
				0, false);
		f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
		f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
		f._tableModel.setHeader(1, "Name");
		f.tableStructureChanged();
		f.setRowStatus(MibNode.get("cpkiRSAKeyPairConfigRowStatus").getOid(), 4,
				6, new String[] { "cpkiRSAKeyPairName" });
		f._tableModel.setInsertFormClass(SmInsertSingleStIdxWthLegth.class);
		f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));

		updateTable(f, title, mgmtDomain, filter, false);
	}

	public static void pkiTrustPointPair(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {
		String[] vars = { "cpkiKeyPairName", "cpkiRevokeCheckMethods", "cpkiOCSPurl" };
		f.buildTable(vars, new String[] { "cpki" }, 0, false, new SmPkiTrustPointTableModel());
		f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
		f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
		// Headers start at column 1, the Name index, so the three vars land in columns 2 to 4.
		// Column 3 gets the revoke-method combo and column 4 the minimum width.
		String[] headers = new String[] { "Name", "<html>KeyPair<br>Name", "<html>Revoke<br>CheckMethods", "<html>OCSP<br>url"};
		f._table.buildColHeaders(1, headers);
		f.tableStructureChanged();
		f.setRowStatus(MibNode.get("cpkiTrustPointConfigRowStatus").getOid(),
				4, 6, new String[] { "cpkiTrustPointName" });
		f._tableModel.setInsertFormClass(SmInsertPkiTrustPoint.class);
		// A non-editable combo restricts edits to the strings in _RevokeChkMethodString.
		JComboBox combo = new JComboBox(MibVariableSet._RevokeChkMethodString);
		combo.setEditable(false);
		f._table.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(combo));
		f._table.getColumnModel().getColumn(4).setMinWidth(120);

		f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));
		updateTable(f, title, mgmtDomain, filter, false);
	}

	public static void pkiTrustPointPairActions(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {
		String[] vars = { "cpkiAction", "cpkiActionUrl", "cpkiActionPassword", "cpkiLastAction", "cpkiLastActionResult", "cpkiLastActionFailureReason" };
		SmPkiTrustPointActionTableModel model = new SmPkiTrustPointActionTableModel();
		f.buildTable(vars, new String[] { "cpki" }, 0, false, model);
		f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
		f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
		// Columns 1 to 7 follow this list: 3 is Url, 6 is Result and 7 is FailureReason. The
		// indexed calls below depend on this order.
		String[] headers = new String[] { "Name", "Command", "Url" , "Password", "<html>Last<br>Command", "Result", "FailureReason"};
		f._table.buildColHeaders(1, headers);
		f.tableStructureChanged();

		f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));
		f._table.getColumnModel().getColumn(3).setCellRenderer(getRenderer(BrowseInfoCellRenderer.class));
		f._table.getColumnModel().getColumn(3).setMinWidth(130);
		// remove first so the listener is never registered twice
		f._table.removeMouseListener(model.getMouseListener());
		f._table.addMouseListener(model.getMouseListener());

		f._table.getColumnModel().getColumn(6).setMinWidth(90);
		f._table.getColumnModel().getColumn(6).setCellRenderer(new ActionResultRenderer());
		// Hides whichever column is last, currently FailureReason. Adding a var to the list
		// changes which one disappears. Removing the last column does not shift columns 3 and 6
		// set above.
		f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-1));
		updateTable(f, title, mgmtDomain, filter, false, "cpkiaction");
	}

	public static void pkiTrustPointPairDetail(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {
		// Twelve vars plus the Name index give the thirteen headers below. Keep both lists the
		// same length and order.
		String[] vars = { "cpkiIdCertFileName", "cpkiIdCertSubjectName", "cpkiIdCertSerialNum",
						"cpkiIdCertStartDate", "cpkiIdCertEndDate", "cpkiIdCertFingerPrint", 
						"cpkiIssuerCertFileName", "cpkiIssuerCertSubjectName", "cpkiIssuerCertSerialNum", 
						"cpkiIssuerCertStartDate", "cpkiIssuerCertEndDate", "cpkiIssuerCertFingerPrint"};
		f.buildTable(vars, new String[] { "cpki" }, 0, false);
		f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
		f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
		String[] headers = new String[] { "Name", "<html>IdCert<br>FileName", "<html>IdCert<br>SubjName", "<html>IdCert<br>SerialNum", "<html>IdCert<br>StartDate", 
				"<html>IdCert<br>EndDate", "<html>IdCert<br>FingerPrint", "<html>IssuerCert<br>FileName", "<html>IssuerCert<br>SubjName", "<html>IssuerCert<br>SerialNum",
				"<html>IssuerCert<br>StartDate", "<html>IssuerCert<br>EndDate", "<html>IssuerCert<br>FingerPrint"};
		f._table.buildColHeaders(1, headers);
		f.tableStructureChanged();
		f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));
		updateTable(f, title, mgmtDomain, filter, false, "cpkiDetail");
	}

	//For 5.1
	public static void generalPKITab(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {
		String[] vars = { "cpkiCertStoreConfig" };
		String[] prefix = {"cpki"};
		SmTableModel model = new SmTableModel();
		f._tableModel.setSwVersionSupportedGreaterThanEqual("5.1(0)");
		f.buildTable(vars, prefix, 0, true, model);
		f.tableStructureChanged();

		updateTable(f, title, mgmtDomain, filter, true, "cpkigen");
	}

	// For 5.2 LDAP
	public static void ldapTab(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {
		String[] vars = { "cpkiRemoteCertStoreCrlTimer", "cpkiRemoteCertStoreServerGroupName" };
		String[] prefix = {"cpkiRemoteCertStore"};
		SmTableModel model = new SmTableModel();
		f._tableModel.setSwVersionSupportedGreaterThanEqual("5.2(0)");
		f.buildTable(vars, prefix, 0, false, model);
		
		f._tableModel.setHeader(1, "Store Type");
		f.tableStructureChanged();
		f.setValidateVbl(true);
		
		f.setRowStatus(MibNode.get("cpkiRemoteCertStoreConfigRowStatus").getOid(), 4, 6, new String[] { "cpkiRemoteCertStoreType" });
		f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StoreTypeIndexRenderer.class));
		
		f._tableModel.setInsertFormClass(SmInsertLdap.class);
		
		updateTable(f, title, mgmtDomain, filter, false);
	}

	// For 5.1 Certificate Map
	public static void certMap(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {
		String[] vars = { "cpkiMapFilterSubjectName", "cpkiMapFilterAltNameEmail", "cpkiMapFilterAltNameUPN"};
		String[] prefix = {"cpkiMapFilter"};
		SmCertificateMapTableModel model = new SmCertificateMapTableModel();
		f._tableModel.setSwVersionSupportedGreaterThanEqual("5.1(0)");
		f.buildTable(vars, prefix, 0, false, model);
		
		f._tableModel.setHeader(1, "Filter Name");		
		f.tableStructureChanged();
		
	    f.setRowStatus(MibNode.get("cpkiMapFilterConfigRowStatus").getOid(), 4, 6, new String[] { "cpkiMapFilterName" });
		f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));
		f._tableModel.setInsertFormClass(SmInsertSingleStIdxWthLegth.class);
		
		updateTable(f, title, mgmtDomain, filter, false);
	}

	// For 5.1 Certificate Map->application
	public static void certMapApp(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {
		
		String[] vars = { "cpkiCertPurposeMapName1", "cpkiCertPurposeMapName2"};
		SmTableModel model = new SmTableModel();
		f._tableModel.setSwVersionSupportedGreaterThanEqual("5.1(0)");
		f.buildTable(vars, new String[] { "cpkiCertPurpose" }, 0, false, model);
		
		f._tableModel.setHeader(1, "Purpose, Issuer Name");		
		f.tableStructureChanged();
		
	    // Rows are indexed by two names, purpose and issuer name. Column 1 is drawn with the
	    // renderer for that pair.
	    f.setRowStatus(MibNode.get("cpkiCertPurposeConfigRowStatus").getOid(), 4, 6, new String[] { "cpkiCertPurpose", "cpkiCertPurposeIssuerName" });
		f._tableModel.setInsertFormClass(SmInsertCertificateMapApp.class);
		f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PurposeIssuerNameIndexRenderer.class));
		updateTable(f, title, mgmtDomain, filter, false, "cpkiCertPurpose");
	}

	public static void sdvStatusTab(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {

		// Unlike sdvTab, every tab here stays enabled and no tab pairs are set.
		String[][] cat = new String[][] { { "Control", "sdvFeatureCtrl" },
				  { "CFS", "sdvAllCFSCtrl" } };


		SmGenericTab tab = new SmGenericTab(cat);
		tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
	}

	public static void sdvTab(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {

		String[][] cat = new String[][] { { "Control", "sdvFeatureCtrl" },
				  { "CFS", "sdvCFSCtrl" },
					{ "Virtual Devices", "sdvVirtualDevices" },
					{ "Real Devices", "sdvRealDevices" } };


		SmGenericTab tab = new SmGenericTab(cat);
		tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
		
		// device tabs stay disabled until the CFS tab is visited
		for(int i=2; i<=3; i++){
			tab.setEnabledAt(i, false);
		}
		
		// Tab 1 (CFS) is paired with tabs 2 and 3, the device tabs disabled above. Reordering cat
		// breaks these indices.
		HashMap tabPairs = new HashMap();
		int list1[] = {1};
		int list2[] = {2, 3};
		tabPairs.put(list1, list2);
		tab.setTabPairs(tabPairs);
	}

	public static void sdvFeatureCtrl(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData)
	{
		// The same owner-index array goes to both the model and featureCtrlGen.
		int[][] ownerIndcies = new int[][]{SmFeatureControlTableModel.SDV_INDEX};
		featureCtrlGen(f, title, mgmtDomain, filter, new SmFeatureControlSDVTableModel(ownerIndcies),
									ownerIndcies, true, "3.1(0)","sdv");
	}

	public static void sdvAllCFSCtrl(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData)
	{
		// mgmtDomain must not be null here. A domain that is neither a VSAN nor a zone leaves vsan
		// null, and the model then gets VSAN id 0.
		Vsan vsan = null;
		if(mgmtDomain.isVsan())
		{
			vsan = (Vsan) mgmtDomain;
		}
		else if(mgmtDomain.isZone())
		{
			vsan = ((EnforcedZone)mgmtDomain).getVsan();
		}
		
		// getId() is narrowed to int. This builder differs from sdvCFSCtrl in the model's third
		// flag (false here) and in cfsCtrlGen's flag just before the index array and its final
		// flag, which are swapped.
		SmTableModel model = new SmCFSControlTableModel(
				new String[]{"sdv"}, vsan==null?0:(int)vsan.getId(), false, true);
		
		cfsCtrlGen(f, title, mgmtDomain, filter, model, new String[]{"sdv"}, 
				true, true, "3.1(0)", false, true, true, false, new int[][]{SmFeatureControlTableModel.SDV_INDEX}, true);
	}

	public static void sdvCFSCtrl(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData)
	{
		Vsan vsan = null;
		if(mgmtDomain.isVsan())
		{
			vsan = (Vsan) mgmtDomain;
		}
		else if(mgmtDomain.isZone())
		{
			vsan = ((EnforcedZone)mgmtDomain).getVsan();
		}
		
		SmTableModel model = new SmCFSControlTableModel(
				new String[]{"sdv"}, vsan==null?0:(int)vsan.getId(), true,true);
		
		cfsCtrlGen(f, title, mgmtDomain, filter, model, new String[] { "sdv"}, 
				true, true, "3.1(0)", false, true, true, true, new int[][]{SmFeatureControlTableModel.SDV_INDEX}, false);
	}

    public static void sdvVirtualDevices(DataView f, String title,
                                         MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                         String startSubMethod, Object userData) {
        String[] vars = {"cFcSdvVdName", "cFcSdvVdVirtDomain",
                "cFcSdvVdFcId", "cFcSdvVdPwwn", "cFcSdvVdNwwn",
                "cFcSdvVdAssignedFcId", "cFcSdvVdRealDevMapList",
                "cFcSdvVdAttribs"};

        // vsan stays null when the domain is neither a VSAN nor a zone, and the model and table
        // then use VSAN id 0. mgmtDomain must not be null here, unlike in npLinkSummary.
        Vsan vsan = null;
        if (mgmtDomain.isVsan()) {
            vsan = (Vsan) mgmtDomain;
        } else if (mgmtDomain.isZone()) {
            vsan = ((EnforcedZone) mgmtDomain).getVsan();
        }
        SmVsanCentricTableModel model = (vsan != null) ? new SmVsanCentricTableModel(
                vsan)
                : new SmVsanCentricTableModel(0);
        model.setCfsFeatureName("sdv", vsan);
        model.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.SDV_INDEX}, "3.1(0)");
        model._stopIndex = 4094;

        // The last argument is the name of sdvRealDevicesFiltered, given as a string, so renaming
        // that method needs a matching change here.
        f.buildTable(vars,
                new String[]{"cFcSdvVd"},
                (vsan != null) ? mgmtDomain.getVsanId()
                        : 0,
                false, model, "sdvRealDevicesFiltered");

        // One header string for column 1 names both index parts, VSAN and device id.
        String[] headers = {"VSAN Id, Id",};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();

        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.1(0)");

        f.setValidateVbl(true);
        // 4 and 6 are the SNMP RowStatus values createAndGo and destroy. The index names must
        // follow the table's index order, with VSAN first.
        f.setRowStatus(
                MibNode.get("cFcSdvVdRowStatus").getOid(),
                4,
                6,
                new String[]{"vsanIndex", "cFcSdvVdIndex"});
        f._tableModel
                .setInsertFormClass(SmInsertSdv.class);

        // Keep renderers after tableStructureChanged. When a JTable recreates its columns on a
        // structure change, renderers set earlier are lost.
        f._table.getColumnModel().getColumn(1)
                .setCellRenderer(getRenderer(IntegerDotIntegerRenderer.class));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void sdvRealDevicesFiltered(DataView f, String title,
                                              MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                              String startSubMethod, Object userData) {
        // Passes true, so the shared builder uses the filtering model and skips row status and the
        // insert form.
        sdvRealDevicesGen(f, title, mgmtDomain, filter, startSubMethod, new Boolean(
                true));
    }

    public static void sdvRealDevices(DataView f, String title,
                                      MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                      String startSubMethod, Object userData) {
        // Passes false, so the shared builder makes the per-VSAN view with row status and an
        // insert form.
        sdvRealDevicesGen(f, title, mgmtDomain, filter, startSubMethod, new Boolean(
                false));
    }

    public static void sdvRealDevicesGen(DataView f, String title,
                                         MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                         String startSubMethod, Object userData) {
        String[] vars = {"cFcSdvVirtRealDeviceIdType",
                "cFcSdvVirtRealDeviceId", "cFcSdvVirtRealDevMapType",
                "cFcSdvVirtRealDevMapIsCurrPrim"};

        // userData must be a non-null Boolean. The two wrappers above pass one; any other value
        // throws ClassCastException, and null throws NullPointerException.
        boolean isFilteredFromVirtualDevice = ((Boolean) userData).booleanValue();
        SmTableModel model = null;
        Vsan vsan = null;
        // The filtered branch does not look at mgmtDomain. It uses a multi-indexed model over f
        // and VSAN id 0.
        if (!isFilteredFromVirtualDevice) {
            if (mgmtDomain.isVsan()) {
                vsan = (Vsan) mgmtDomain;
            } else if (mgmtDomain.isZone()) {
                vsan = ((EnforcedZone) mgmtDomain).getVsan();
            }
            model = (vsan != null) ? new SmSdvRealDeviceTableModel(vsan)
                    : new SmSdvRealDeviceTableModel(0);
            model.setCfsFeatureName("sdv", vsan);
            model.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.SDV_INDEX}, "3.1(0)");
            f.buildTable(vars,
                    new String[]{"cFcSdvVirtRealDeviceId"},
                    (vsan != null) ? mgmtDomain.getVsanId()
                            : 0, false, model);
        } else {
            // model for filtering
            model = new SmMultiIndexedEditTableModel(f);
            f.buildTable(vars, new String[]{"cFcSdvVirtRealDeviceId"},
                    0, false, model);
        }
        model._stopIndex = 4094;

        String[] headers = {"VSAN Id, Virtual Device Id, Id",};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();

        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.1(0)");

        f.setValidateVbl(true);
        // Only the per-VSAN view gets row status and an insert form. The filtered view gets
        // neither.
        if (!isFilteredFromVirtualDevice) {
            // This table has three index parts: VSAN, virtual device and map entry, matching the
            // three-part column header above.
            f.setRowStatus(
                    MibNode.get("cFcSdvVirtRealDevMapRowStatus").getOid(),
                    4,
                    6,
                    new String[]{"vsanIndex", "cFcSdvVdIndex",
                            "cFcSdvVirtRealDevMapIndex"});

            f._tableModel
                    .setInsertFormClass(SmInsertSdvRealDevice.class);
        }
        f._table.getColumnModel().getColumn(1)
                .setCellRenderer(getRenderer(IntegerDotIntegerRenderer.class));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void flexAttachTab(DataView f, String title,
                                     MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                     String startSubMethod, Object userData) {
        // Each second entry is the name of a method in this class, given as a string, so renaming
        // one of those methods breaks its tab without a compile error. Tab indices follow this
        // array order, and the loop and tab pairs below depend on it.
        String[][] cat = {{"Control", "flexNpvFeatureCtrl"},
                {"CFS", "flexAttachCFS"}, {"Global", "flexAttachGlobal"},
                {"Virtual pWWNs", "flexAttachVirtualWWNs"},
                {"Physical to Virtual pWWNs", "flexAttachVirtualWWNMap"}};
        SmGenericTab tab = new SmGenericTab(cat);
        tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);

        // disable all tabs except "Control" and "CFS"
        for (int i = 2; i <= 4; i++) {
            tab.setEnabledAt(i, false);
        }

        // define tab pairs
        HashMap tabPairs = new HashMap();
        // Key {1} is the CFS tab, and the value lists the Global, Virtual pWWNs and map tabs.
        tabPairs.put(new int[]{1}, new int[]{2, 3, 4});
        tab.setTabPairs(tabPairs);
    }

    public static void flexNpvFeatureCtrl(DataView f, String title,
                                          MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                          String startSubMethod, Object userData) {
        npvFeatureCtrlGen(f, title, mgmtDomain, filter, startSubMethod, userData,
                FRUConstants.getAllN5KandN6KandUCSandN7KTypes());
    }

    public static void flexAttachCFS(DataView f, String title,
                                     MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                     String startSubMethod, Object userData) {
        String[] features = {"flex-attach"};

        cfsCtrlGen(f, title, mgmtDomain, filter, features, false, true, "3.3(0)",
                true, true, true, new int[][]{SmFeatureControlTableModel.NPV_INDEX}, FRUConstants.getAllN5KandN6KandUCSandN7KTypes());
    }

    public static void flexAttachGlobal(DataView f, String title,
                                        MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                        String startSubMethod, Object userData) {
        String[] vars = {"cfaGlobalVirtualWwnAuto"};
        String[] prefix = {"cfaGlobal"};
        SmTableModel model = new SmTableModel();
        model.setCfsFeatureName("flex-attach");
        model.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSandN7KTypes());
        f._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.NPV_INDEX}, "3.3(0)");
        f.buildTable(vars,
                prefix, 0, true, model);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.3(0)");
        updateTable(f, title, mgmtDomain, filter, true, "cfaVirtual");
    }

    public static void flexAttachVirtualWWNs(DataView f, String title,
                                             MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                             String startSubMethod, Object userData) {
        String[] vars = {"cfaIfVirtualWwnPwwn", "cfaIfVirtualWwnAuto",
                "cfaIfVirtualWwnLastChange"};
        String[] prefix = {"cfaIfVirtualWwn"};
        SmTableModel model = new SmTableModel();
        model.setCfsFeatureName("flex-attach");
        model.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSandN7KTypes());
        f._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.NPV_INDEX}, "3.3(0)");
        f.buildTable(vars,
                prefix, 0, false, model);
        f.setRefreshChangedRow(true);

        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.3(0)");
        f._tableModel.setHeader(1, "VSAN Id, Interface");
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1)
                .setCellRenderer(getRenderer(FlexAttachVsanIfMixSwitchRenderer.class));

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void flexAttachVirtualWWNMap(DataView f, String title,
                                               MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                               String startSubMethod, Object userData) {
        String[] vars = {"cfaPwwnVirtualWwnMapVpwwn",
                "cfaPwwnVirtualWwnMapLastChange"};
        String[] prefix = {"cfaPwwnVirtualWwnMap"};
        SmTableModel model = new SmTableModel();
        model.setCfsFeatureName("flex-attach");
        // This table excludes only N5K, N6K and UCS models, while the other flex-attach tables
        // also exclude N7K.
        model.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
        f._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.NPV_INDEX}, "3.3(0)");
        f.buildTable(vars,
                prefix, 0, false, model);

        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.3(0)");
        f._tableModel.setHeader(1, "pWWN");
        f.tableStructureChanged();
        int[] rowStatus = MibNode.get("cfaPwwnVirtualWwnMapRowStatus").getOid();
        String[] vi = {"cfaPwwnVirtualWwnMapPwwn"};
        f.setRowStatus(rowStatus,
                4,
                6, vi);
        f._table.getColumnModel().getColumn(1)
                .setCellRenderer(getRenderer(HexStringWwnNoLengthIndexRenderer.class));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void npLinkSummary(DataView f, String title,
                                     MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                     String startSubMethod, Object userData) {
        f.buildTable(
                null,
                null,
                0, false,
                new SmNpLinkTableModel(
                        mgmtDomain == null ? 0
                                : mgmtDomain.getVsanId()));
        // Column index 5 depends on the column order of SmNpLinkTableModel.
        f._table.getColumnModel().getColumn(5)
                .setCellRenderer(new SeverityRenderer("ok", "-"));
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.3(0)");
        updateTable(f, title, mgmtDomain, filter, false, "islnpvgen");
    }

    public static void npAutoLoadBalance(DataView f, String title,
                                         MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                         String startSubMethod, Object userData) {
        String[] vars = {"cnpvTrafficAutoLoadbalance"};
        String[] prefix = {"cnpvTrafficAuto"};
        SmTableModel model = new SmNpLoadBalanceTableModel();
        f.buildTable(vars, prefix, 0, true, model);
        model.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.NPV_INDEX}, "3.4(0)");
        model.setSwVersionSupportedGreaterThanEqual("3.4(0)");
        model.setUnSupportedSwitchModelTypes(FRUConstants.getAllUCSTypes());
        updateTable(f, title, mgmtDomain, filter, true, "npAutoLoadBalance");
    }

    public static void npvTrafficEngineering(DataView f, String title,
                                             MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                             String startSubMethod, Object userData) {
        String[] vars = {"cnpvTrafficMapToIfIndexList"};
        String[] prefix = {"cnpvTrafficMap"};

        f.buildTable(vars, prefix, 0, false);
        f.setAllowAddRemoveColumn(false);
        f._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.NPV_INDEX}, "3.4(0)");
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.4(0)");
        f._tableModel.setHeader(1, "Server Interface");
        f.tableStructureChanged();
        int[] rowStatus = MibNode.get("cnpvTrafficMapRowStatus").getOid();
        String[] vi = {"cnpvTrafficMapFromIfIndex"};
        f.setRowStatus(rowStatus,
                4,
                6, vi);
        f._tableModel
                .setInsertFormClass(SmInsertNpvTrafficMap.class);
        // This flag is set together with PortIndexRendererMixSwitch on column 1.
        f._tableModel.setIndexTranslationNeedSwitch(true);
        f._table.getColumnModel().getColumn(1)
                .setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
        updateTable(f, title, mgmtDomain, filter, false, "npvTrafficEngineering");
    }

    public static void npSvrIfUsage(DataView f, String title,
                                    MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                    String startSubMethod, Object userData) {
        String[] vars = {"cnpvTrafficToIfIndex"};
        String[] prefix = {"cnpvTrafficToIf"};

        f.buildTable(vars, prefix, 0, false);
        f.setAllowAddRemoveColumn(false);
        f._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.NPV_INDEX}, "3.4(0)");
        // The feature-control check uses 3.4(0), while the table itself requires 4.2(0) or later.
        f._tableModel.setSwVersionSupportedGreaterThanEqual("4.2(0)");
        f._tableModel.setHeader(1, "Server Interface");
        f.tableStructureChanged();
        f._tableModel.setIndexTranslationNeedSwitch(true);
        f._table.getColumnModel().getColumn(1)
                .setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
        updateTable(f, title, mgmtDomain, filter, false, "npSvrIfUsage");
    }

    public static void npLinkStats(DataView f, String title,
                                   MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                   String startSubMethod, Object userData) {
        String[] vars = {"ifHighSpeed", "ifHCInOctets", "ifHCOutOctets"};
        String[] prefix = {"if"};
        f.buildTable(vars, prefix, 0, false,
                new SmNpLinkStatsTableModel());
        update(f, title, mgmtDomain, filter, false, "islnpvstats");
    }

    public static void DMStatus(DataView f, String title, MgmtDomainIf mgmtDomain,
                                SmFilter[] filter, String startSubMethod, Object userData) {
        // Any failure is swallowed, including one from the fabric check or the renderer cast, and
        // is logged only when SNMP tracing is on. The view is then left as far as it got.
        try {

            ClientController.getInstance().dmmCheckSanV2Fabric();

            f.setLabel("SAN/Data Migration Status");
            DMMStatusTable treeTable = new DMMStatusTable();
            // The default renderer for column 1's class is shared by every column of that class in
            // this table, so all of them become right-aligned. The cast throws if that renderer is
            // not a DefaultTableCellRenderer.
            DefaultTableCellRenderer r = (DefaultTableCellRenderer) treeTable
                    .getDefaultRenderer(treeTable.getColumnClass(1));
            r.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
            JScrollPane tablePane = new JScrollPane(treeTable);
            treeTable.setParent(tablePane);
            treeTable
                    .setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            f.setDataViewModelIf(treeTable);
            f.replaceTablePanel(tablePane);
            f.resetToolBarPanel();
            treeTable.refresh();
            tablePane.validate();
            f.setHelpTag("dmmstatus");

        } catch (Exception ex) {
            if (SnmpSession.isTrace()) {
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            }
        }
    }

    public static void SEStatus(DataView f, String title, MgmtDomainIf mgmtDomain,
                                SmFilter[] filter, String startSubMethod, Object userData) {
        try {
            ClientController.getInstance().dmmCheckSanV2Fabric();

            f.setLabel("Secure Erase Status");
            SEStatusTable treeTable = new SEStatusTable();
            // The same shared default renderer and cast apply here as in DMStatus.
            DefaultTableCellRenderer r = (DefaultTableCellRenderer) treeTable
                    .getDefaultRenderer(treeTable.getColumnClass(1));
            r.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
            JScrollPane tablePane = new JScrollPane(treeTable);
            treeTable.setParent(tablePane);
            treeTable
                    .setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            f.setDataViewModelIf(treeTable);
            f.replaceTablePanel(tablePane);
            f.resetToolBarPanel();
            tablePane.validate();
            f.setHelpTag("sestatus");
        } catch (Exception ex) {
            if (SnmpSession.isTrace()) {
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            }
        }
    }

    public static void fcoeTab(DataView f, String title,
                               MgmtDomainIf mgmtDomain, SmFilter[] filter,
                               String startSubMethod, Object userData) {
        // Each second entry names a method of this class by string, so these must stay in step
        // with the method names.
        String[][] cat = {{"Feature Set", "fcoeFeatureSet"},
                {"N5K Control", "fcoeFeatureCtrl"}, {"Config", "fcoeConfig"},
                {"VLAN-VSAN Mapping", "vlanVsanMap"}};
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter,
                startSubMethod, userData);
    }

    public static void fcoeFeatureSet(DataView f, String title,
                                      MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                      String startSubMethod, Object userData) {
        featureSetGen(f, title, mgmtDomain, filter, new int[][]{SmFeatureSetTableModel.FCOE_SET_INDEX},
                true, "5.2(0)", null);
    }

    public static void fcoeFeatureCtrl(DataView f, String title,
                                       MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                       String startSubMethod, Object userData) {

        checkN5KSwitchVersion(mgmtDomain);

        // The model and featureCtrlGen receive the same array.
        int[][] ownerIndcies = {SmFeatureControlTableModel.FCOE_INDEX,};

        featureCtrlGen(f, title, mgmtDomain, filter,
                new SmFeatureControlFCoETableModel(ownerIndcies), ownerIndcies,
                true, "4.0(1a)", null);
    }

    public static void fcoeConfig(DataView f, String title,
                                  MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                  String startSubMethod, Object userData) {
        String[] vars = {"cfcoeCfgFcmap", "cfcoeCfgDefaultFCFPriority",
                "cfcoeCfgDATov"};
        String[] prefix = {"cfcoe"};
        f.buildTable(
                vars,
                prefix,
                0,
                false,
                new SmFCoEConfigTableModel());
        // The caller's filter is dropped, so this table is always updated without one.
        filter = null;
        f.tableStructureChanged();
        // This removes column 1 from the view only, and the model keeps it. It comes after
        // tableStructureChanged, which could otherwise recreate the column.
        f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        updateTable(f, title, mgmtDomain, filter, false, "fcoeConfig");
    }

    public static void vlanVsanMap(DataView f, String title,
                                   MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                   String startSubMethod, Object userData) {
        String[] vars = {"cfcoeVLANOperState", "cfcoeVLANOperState",};
        String[] prefix = {"cfcoe"};
        f.buildTable(vars,
                prefix, 0, false,
                new SmVlanVsanMappingTableModel());
        // The caller's filter is dropped, so this table is always updated without one.
        filter = null;

        String[] headers = {"VLAN Id", "VSAN Id",};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f.setRowStatus(
                MibNode.get("cfcoeVLANRowStatus").getOid(),
                4,
                6,
                new String[]{"cfcoeVLANIndex", "cfcoeFabricIndex"});
        f._tableModel
                .setInsertFormClass(SmInsertVlanVsanMapping.class);
        f._table.getColumnModel().getColumn(1)
                .setCellRenderer(getRenderer(VlanVsanMappingRenderer.class));
        updateTable(f, title, mgmtDomain, filter, false, "vlanVsanMapping");
    }

    /**
     * Builds an SmFeatureSetTableModel from the owner indices and delegates to the overload that
     * takes an explicit model.
     */
    public static void featureSetGen(DataView f, String title,
                                     MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                     int[][] ownerIndcies, boolean inTab, String version,
                                     String cfsCtrlIndex) {
        featureSetGen(f, title, mgmtDomain, filter,
                new SmFeatureSetTableModel(ownerIndcies), ownerIndcies, inTab, version, cfsCtrlIndex);
    }

// static methods 

    public static void featureSetGen(DataView f,
                                       String title,
                                       MgmtDomainIf mgmtDomain,
                                       SmFilter [] filter,
                                       SmFeatureSetTableModel model,
                                       int[][] ownerIndcies,
                                       boolean inTab,
                                       String version, String cfsCtrlIndex)
    {
        String [] vars = {
            "cfcFeatureSetName",
            "cfcFeatureSetOpStatus",
            "cfcFeatureSetAction",
            "cfcFeatureSetLastAction",
            "cfcFeatureSetLastActionResult",
            "cfcFeatureSetLastFailureReason",
        };
        String [] prefix = { 
            "cfcFeatureSet" };

	f.buildTable (vars, prefix, 0, false, model);

        f._tableModel.setSwVersionSupportedGreaterThanEqual(version);

        String [] headers = {"Feature", "Status", "Command", "LastCommand", "Result", "FailureReason" };                    
        f._table.buildColHeaders(2, headers);
        f.tableStructureChanged();

        // These column indexes are positions before any removal. Column 1 is the ifIndex and vars
        // start at column 2, so column 6 is cfcFeatureSetLastActionResult. All renderers are set
        // before the removals below, because each removeColumn shifts every later view column one
        // place left.
        f._table.getColumnModel().getColumn(6).setMinWidth(90);
        f._table.getColumnModel().getColumn(6).setCellRenderer(new ActionResultRenderer());
        f._table.getColumnModel().getColumn(2).setCellRenderer(new BackgroundRenderer());

        // Column 2 goes before column 1, so index 1 still points at the ifIndex afterwards. Only
        // exactly one owner index removes it; an empty ownerIndcies array keeps the column.
        if (ownerIndcies.length == 1)
             f._table.removeColumn(f._table.getColumnModel().getColumn(2));        // no action available

        // remove ifIndex and last column
        f._table.removeColumn(f._table.getColumnModel().getColumn(1));        
        // The last index is read after the earlier removals, so it always hits whichever column is
        // rightmost at that moment.
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));        

        // inTab chooses updateTable, which also takes the "cfcFeatureSet" name, over plain update.
        if (inTab)
            updateTable (f, title, mgmtDomain, filter, false, "cfcFeatureSet");
        else update (f, title, mgmtDomain, filter, false, "cfcFeatureSet");
    }

    /**
     * Collects every managed N5K switch below 4.0(1a) and names them all in one message dialog.
     * Peers with no matching fabric switch are skipped, and when none qualify no dialog is shown.
     * The dialog blocks until dismissed, and callers run this before building their tables, so the
     * warning comes first.
     */
    private static void checkN5KSwitchVersion(MgmtDomainIf mgmtDomain) {
        StringBuffer oldN5KSwitches = new StringBuffer();

        SnmpPeer [] peers = mgmtDomain.getSnmpPeers();
        for (SnmpPeer peer : peers) {
            Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
            if ((sw != null) && sw.isN5K()) {
                // The same threshold is spelled out in the dialog text below; change both
                // together.
                if (!sw.isVersionGreaterThanEqual("4.0(1a)")) 
                    oldN5KSwitches.append("\n   ").append(peer.toString());
            }        
        }

        if (oldN5KSwitches.length() > 0) {
            JOptionPane.showMessageDialog(null, "The following Nexus 5000 Family Switches are running an older version of switch software:" +
                oldN5KSwitches.toString() + "\nPlease upgrade to version 4.0(1a) or later."); 
        }
    }

    /**
     * The InterfaceBaseTab reports differ only in the number passed to the tab. This is the only
     * one that checks N5K versions first.
     */
    public static void vfcInterfaceReport(DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
                                       String startSubMethod,
                                       Object userData) {
        checkN5KSwitchVersion(mgmtDomain);
        InterfaceBaseTab tab = new InterfaceBaseTab(8);
        tab.refresh (f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void pcInterfaceReport(DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
                                       String startSubMethod,
                                       Object userData) {
        InterfaceBaseTab tab = new InterfaceBaseTab(11);
        tab.refresh (f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void iSCSIInterfaceReport(DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
                                       String startSubMethod,
                                       Object userData) {
        InterfaceBaseTab tab = new InterfaceBaseTab(9);
        tab.refresh (f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void fcipInterfaceReport(DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
                                       String startSubMethod,
                                       Object userData) {
        InterfaceBaseTab tab = new InterfaceBaseTab(10);
        tab.refresh (f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void otherInterfaceReport(DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
                                       String startSubMethod,
                                       Object userData) {
        InterfaceBaseTab tab = new InterfaceBaseTab(12);
        tab.refresh (f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void vsifethInterfaceReport(DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
                                       String startSubMethod,
                                       Object userData) {
        // Each row is {tab label, builder method name, flag}. The names match static methods in
        // this class, so renaming a builder means changing its string here too.
        String [][] cat = {
		    {  "General",  "vsifethGeneral",   "1" },  
		    {  "VLAN",  "vsifvlan",   "0" },  
		  };
	SmGenericTab tab = new SmGenericTab (cat);
        tab.refresh (f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void physicalethInterfaceReport(DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
                                       String startSubMethod,
                                       Object userData) {
        checkN5KSwitchVersion(mgmtDomain);

        String [][] cat = {
		    {  "General",  "physicalethGeneral",   "1" },  
		    {  "VLAN",  "vlanEth",   "0" },  
		    {  "VLAN N5k",  "vlanEthN5k",   "0" },  
		    {  "CDP Neighbors",  "physicalEthCdpNeighbors",   "0" },  
		    {  "Statistics",  "physicalEthStatistics",   "0" },  
		    {  "Diagnostics", "ifsSfpDiagnosticsEth",   "0" },  
		  };
	SmGenericTab tab = new SmGenericTab (cat);
        tab.refresh (f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void logicalethInterfaceReport(DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
                                       String startSubMethod,
                                       Object userData) {
        checkN5KSwitchVersion(mgmtDomain);

        String [][] cat = {
		    {  "General",  "logicalethGeneral",   "1" },  
		    {  "VLAN",     "logicalEthVLAN",   "0" },  
		    {  "Statistics",  "logicalEthStatistics",   "0" },  
		  };
	SmGenericTab tab = new SmGenericTab (cat);
        tab.refresh (f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void logicalEthStatistics (DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
                                       String startSubMethod,
                                       Object userData) {
       // Physical builders pass 1 and logical builders pass 2 to the shared generators; the vsif
       // builders pass 3.
       ethStatistics (f, title, mgmtDomain, filter, startSubMethod, userData, 2);
    
    }

    public static void physicalEthStatistics (DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
                                       String startSubMethod,
                                       Object userData) {
       ethStatistics (f, title, mgmtDomain, filter, startSubMethod, userData, 1);
    
    }

    public static void logicalethGeneral(DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
                                       String startSubMethod,
                                       Object userData) {

        String [] vars = {
            "ifAlias",
            "clagAggPortListPorts",
            "ifAdminStatus",
            "ifOperStatus",
            "ifHighSpeed",
            "ifLastChange",
            };
        checkN5KSwitchVersion(mgmtDomain);

        String [] prefix = { "if" };

        SmEthPortChannelTableModel model = new SmEthPortChannelTableModel();
        f.buildTable (vars, prefix, 0, false, model);
        f.setRefreshChangedRow(true);

        f._tableModel.setHeader(1, "Interface");
        // Header text is set before tableStructureChanged and the renderer after it, as in every
        // builder here. A renderer set before a structure change can be lost if the column model
        // is rebuilt.
        f.tableStructureChanged();
        f._tableModel.setIndexTranslationNeedSwitch(true);      
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));

        updateTable (f, title, mgmtDomain, filter, false, "veth");
    }

    public static void vfcEthernet (DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
            String startSubMethod,
            Object userData) {

        String [] vars = {
            "ifAlias",
            "ifAdminStatus",
            "ifOperStatus",
            "ifHighSpeed",
            "ifLastChange"
            };

        checkN5KSwitchVersion(mgmtDomain);

        String [] prefix = { "if" };

        SmVFCEthInterfaceTableModel model = new SmVFCEthInterfaceTableModel();
        
        // walk only the interface index range of this table
        f.buildTable (vars, prefix, 0x19ffffff, false, model);
        // Start and stop bound one ifIndex range and must be changed as a pair. The start,
        // 0x19ffffff, is one below 0x1a000000.
        f._tableModel._stopIndex = 0x1f000000;
        f.setRefreshChangedRow(true);

        f._tableModel.setHeader(1, "Interface");
        f.tableStructureChanged();
        f._tableModel.setIndexTranslationNeedSwitch(true);      
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(VfcEthPortIndexRenderer.class));

        updateTable (f, title, mgmtDomain, filter, false, "vfcEthIf");
    }

    public static void logicalethVethGeneral(DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
                                       String startSubMethod,
                                       Object userData) {

        String [] vars = {
            "ifAlias",
            "ifAdminStatus",
            "ifOperStatus",
            "ifHighSpeed",
            "ifLastChange"
            };

        checkN5KSwitchVersion(mgmtDomain);

       
        String [] prefix = { "if" };

        // walk only the interface index range of this table
        f.buildTable (vars, prefix, 0x1bffffff, false);
        // Pairs with the 0x1bffffff start above. This range lies inside the one vfcEthernet walks,
        // 0x19ffffff to 0x1f000000.
        f._tableModel._stopIndex = 0x1e000000;
        // Set before update runs, so the version threshold is already on the model when rows are
        // first loaded.
        f._tableModel.setSwVersionSupportedGreaterThanEqual("4.1(3)");
        f.setRefreshChangedRow(true);

        f._tableModel.setHeader(1, "Interface");
        f.tableStructureChanged();
        f._tableModel.setIndexTranslationNeedSwitch(true);      
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));

        update (f, title, mgmtDomain, filter, false);
    }

    public static void physicalethGeneral(DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
                                       String startSubMethod,
                                       Object userData) {

        String [] vars = {
            "ifAlias",
            "cieIfMtu",
            "ifHighSpeed",
            "ifPhysAddress",
            "ifAdminStatus",
            "ifOperStatus",
            "ifLastChange",
            "cdpInterfaceEnable",
            "cieIfSharedConfig",
            "dot3StatsDuplexStatus",
            "ifLinkUpDownTrapEnable"
            };

        String [] prefix = { "if", "fcIfGigE" };

        boolean modeSwitch = false;
        // Built with type 1, the same value the other physical Ethernet builders pass.
        SmIpInterfaceTableModel model = new SmIpInterfaceTableModel(1, modeSwitch);
        f.buildTable (vars, prefix, 0, false, model);
        f.setRefreshChangedRow(true);

        f._tableModel.setHeader(1, "Interface");
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
        f._tableModel.setIndexTranslationNeedSwitch(true);

        updateTable (f, title, mgmtDomain, null, false, "veth");
    }

    public static void physicalEthCdpNeighbors (DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
            String startSubMethod,
            Object userData) {

        cdpNeighborsGen (f, title, mgmtDomain, filter, startSubMethod, userData, 1, false);
    
    }

    public static void vlanEth(DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
                                       String startSubMethod,
                                       Object userData) {

	vlanGenVTP (f, title, mgmtDomain, filter, startSubMethod, userData, 1, false);
    }

    public static void logicalEthVLAN(DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
                                       String startSubMethod,
                                       Object userData) {

	vlanGenVTP (f, title, mgmtDomain, filter, startSubMethod, userData, 2, false);
    }

    public static void vlanEthN5k(DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
                                       String startSubMethod,
                                       Object userData) {
        vlanGenN5k (f, title, mgmtDomain, filter, startSubMethod, userData, 1, false);
    }

    public static void vsifethGeneral(DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
                                       String startSubMethod,
                                       Object userData) {

        String [] vars = {
            "ifAlias",
            "cvifGroupIfIndex",
            "cvifGroupBindingIfIndex",
            "ifAdminStatus",
            "ifOperStatus",
            "ifLastChange",
            "ifType",
            };

        String [] prefix = { "if", "fcIfGigE" };
		
        SmVSifIpIfTableModel model = new SmVSifIpIfTableModel(3);

        f.buildTable (vars, prefix, 0, false, model);
		
        // Turned on right after buildTable and before the headers are built, the same order
        // ifsgeneralVFC uses.
        f.setValidateVbl(true);
        f.setRefreshChangedRow(true);
        // insert rows to set spanned columns
        String [] headers = {
            "Interface",
            null,
            "VIG Id",
            "<html>Bound Eth<br>Interface",
	};
        // Headers start at column 1. The null holds the ifAlias slot at column 2, so "VIG Id" and
        // "Bound Eth Interface" fall on columns 3 and 4.
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();

        // remove ifType column
        f._table.removeColumn(f._table.getColumnModel().getColumn(8));
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));

        // define insert/delete operations for virtual interface group
        PerspectiveIf view = PerspectiveManager.getInstance().getView();
	// Row create and delete are wired only when a view exists and shows both buttons. With a null
	// view or either button hidden, both setRowStatus and the insert form are skipped.
	if (view != null && view.isVisible("button", "Create Row...") && view.isVisible("button", "Delete Row")) {
		int[] rowStatus = MibNode.get("cvifRowStatus").getOid();
		String[] vi = {"cvifIndex","cvifType"};
		f.setRowStatus(rowStatus, 4, 6, vi);
		f._tableModel.setInsertFormClass(SmInsertVirtualInterface.class);
	}
		
        updateTable (f, title, mgmtDomain, null, false, "vEth");
    }

    public static void ethStatistics(DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
                                       String startSubMethod,
                                       Object userData, int ifType) {

        String [] vars = {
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
            "dot3StatsSymbolErrors",
            };

        String [] prefix = { "dot3Stats" };

        f.buildTable (vars, prefix, 0, false, new SmIpInterfaceTableModel(ifType, false));

        f._tableModel.setHeader(1, "Interface");
        f.tableStructureChanged();
        f._tableModel.setIndexTranslationNeedSwitch(true);      
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));

        updateTable (f, title, mgmtDomain, filter, false, "dot3Stats");
    }

    public static void vsifvlan(DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
                                       String startSubMethod,
                                       Object userData) {
        vlanGen (f, title, mgmtDomain, filter, startSubMethod, userData, 3, false);
    }

    public static void ifsgeneralVFC(DataView f, String title,
				 MgmtDomainIf mgmtDomain,
				 SmFilter [] filter,
				 String startSubMethod,
				 Object userData) {
	
	String [] vars = {
	    "fcIfAdminMode",
	    "fcIfOperMode",
	    "vsanIfVsan",
	    "cdpvmDynPortVsan",
	    "ifAlias",
	    "cfcoeStaticVfcBindType",
	    "cfcoeStaticVfcBindIfIndex",
	    "cfcoeStaticVfcBindMACAddress",
	    "cfcoeStaticVfcFCFPriority",
	    "fcIfServiceState",	    
	    "ifAdminStatus",
	    "ifOperStatus",
	    "fcIfOperStatusCause",
            "fcIfPortInitStatus",
	    "ifLastChange",
	    "cieIfOwner",
	    };
	
	String [] prefix = {"if", "fcIf"};

	SmVFCifGeneralTableModel model = new SmVFCifGeneralTableModel(8, "icons/fcoe_toolbar.png",
							    "FCoE...", 3,
							    "fcoeConfigWizard",
							    new ActionListener() {
								    // The model's toolbar button hands its event to the shared
								    // UIControls instance.
								    @Override
								    public void actionPerformed (ActionEvent e) {
									UIControls.getInstance().actionPerformed (e);
								    }
								} );
	
        String [] vInsert = {"fcmInstanceIndex","fcmSwitchIndex","cfcoeStaticVfcIndex","cfcoeStaticVfcBindType","fcIfAdminMode","cfcoeStaticVfcBindIfIndex","cfcoeStaticVfcBindMACAddress"};
        // The insert form vars begin with the same three index vars passed to setRowStatus below.
        model.setInsertFormVars(vInsert);
	f.buildTable (vars, prefix, 0, false, model);
	f.setValidateVbl(true);
	model.setIndexTranslationNeedSwitch(true);
	f.setRefreshChangedRow(true);

	// insert rows to set spanned columns
	String [] headers = {
	    "Interface",
	    "<html>Mode<br>Admin",
	    "<html>Mode<br>Oper",
	    "<html>Port<br>VSAN",
	    "<html>Dynamic<br>VSAN",
	    null,
	    "Bind Type",
	    "<html>Bind <br>Interface",
	    "Bind MACAddress",
	    "<html>FCF <br> Priority",
	    "<html>Status<br>Service",
	    "<html>Status<br>Admin",
	    "<html>Status<br>Oper",
	    "Failure Cause",
	    "<html>Was<br>Enabled",
	    "Last Change",
	    "Owner"
	  };

	// Headers are laid from column 1 in vars order, one entry per column. The null holds the
	// ifAlias slot at column 6 so the headers after it stay aligned.
	f._table.buildColHeaders(1, headers);
	f.tableStructureChanged();

	f._table.getColumnModel().getColumn(5).setCellEditor(new MACAddressCellEditor());
	
	f._tableModel.setIndexTranslationNeedSwitch(true);
	f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));

	
	FcInterfaceFailureCauseRenderer renderer = new FcInterfaceFailureCauseRenderer(new String[] {"none", "active"});
	// The tooltip tells the user that a double-click on this column acts on a Zone Merge Failure.
	renderer.setToolTipText ("Double-click to resolve any Zone Merge Failure");
	// Column 14 is fcIfOperStatusCause. It is the thirteenth var, counted from column 2, and it
	// lines up with "Failure Cause" in the header list, which starts at column 1.
	f._table.getColumnModel().getColumn(14).setCellRenderer(renderer);

	PerspectiveIf view = PerspectiveManager.getInstance().getView();		
	// Unlike vsifethGeneral, only setRowStatus depends on the buttons here; the insert form class
	// below is set in every case.
	if (view != null && view.isVisible("button", "Create Row...") && view.isVisible("button", "Delete Row")) {
		int[] rowStatus = MibNode.get("cfcoeStaticVfcRowStatus").getOid();
		String[] vi = {"fcmInstanceIndex","fcmSwitchIndex","cfcoeStaticVfcIndex"};
		f.setRowStatus(rowStatus, 4, 6, vi);
	}
	f._tableModel.setInsertFormClass(SmInsertVFC.class);

	updateTable (f, title, mgmtDomain, filter, false, "VFC");
    }

    public static void logicalipGeneral(DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
                                       String startSubMethod,
                                       Object userData) {
	ipGeneralGen (f, title, mgmtDomain, filter, startSubMethod, userData, 2, true);
    }

    public static void logicalipAddresses(DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
                                       String startSubMethod,
                                       Object userData) {

        ipAddressesGen (f, title, mgmtDomain, filter, startSubMethod, userData, 2, true);
    }

    public static void logicalvlan(DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
                                       String startSubMethod,
                                       Object userData) {
	vlanGen (f, title, mgmtDomain, filter, startSubMethod, userData, 2, true);
    }

    public static void logicalisnsGigE(DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
                                       String startSubMethod,
                                       Object userData) {
        isnsGigE (f, title, mgmtDomain, filter, startSubMethod, userData, 2, true);
    }

    public static void logicalCdpNeighbors (DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
            String startSubMethod,
            Object userData) {
        cdpNeighborsGen (f, title, mgmtDomain, filter, startSubMethod, userData, 2, true);    
    }

    public static void logicalipInterfaceReport(DataView f,
				       String title,
				       MgmtDomainIf mgmtDomain,
				       SmFilter [] filter,
                                       String startSubMethod,
                                       Object userData) {
        // This is the only tab set where two rows carry "1".
        String [][] cat = {
		 {  "General",  "logicalipGeneral",  "1" },
		 {  "IP Addresses",  "logicalipAddresses", "1" },
		 {  "VLAN",  "logicalvlan", "0" },
		 {  "iSNS",  "logicalisnsGigE", "0" },  
		 {  "CDP Neighbors",  "logicalCdpNeighbors",   "0" },  
		};
	SmGenericTab tab = new SmGenericTab (cat);
        tab.refresh (f, title, mgmtDomain, filter, startSubMethod, userData);
     }
}
