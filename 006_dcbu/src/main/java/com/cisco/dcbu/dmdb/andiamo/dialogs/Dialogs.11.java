package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dm.EditFormTable;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.DmId;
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
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.TokenStringIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.TrunkPortIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.VrrpIfIpIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.VrrpIfIpV6IndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.VrrpOpIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import javax.swing.JFrame;

// Static factory methods that build device manager dialogs, among them the dialogs for
// RMON thresholds, VRRP, CDP, DNS and event filters.
public class Dialogs {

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


}// Dialogs
