package com.cisco.dcbu.sm.client.gui;
import com.cisco.dcbu.lib.mds.renderers.CallHomeEmailIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.CallHomeUserCmdAlertGrpIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.PsmIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.SyslogMessageIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.ui.table.SeverityRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmCallHomeProfileTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmCallhomeUserDefinedCmdTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertCallhomeDestProfile;
import com.cisco.dcbu.sm.client.dialogs.SmInsertCallhomeUserCmdAlertGrp;
import com.cisco.dcbu.sm.client.dialogs.SmInsertRmonAlarm;
import com.cisco.dcbu.sm.client.dialogs.SmInsertRmonAlarmHC;
import com.cisco.dcbu.sm.client.dialogs.SmInsertRmonEvent;
import com.cisco.dcbu.sm.client.dialogs.SmInsertSyslogServer;
import com.cisco.dcbu.sm.client.dialogs.SmIpAddressInTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIpInterfaceTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPsmActionTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmRmonAlarmHCTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Vsan;
import java.util.HashMap;
import javax.swing.table.TableColumnModel;

/**
 * Static handlers that build and refresh the call home, CDP, syslog, RMON and
 * port security tables and tabs.
 */
public class SmCommand
{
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
	
	
}
