package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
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
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import javax.swing.JFrame;

/**
 * Static factory methods that build the SNMP-backed configuration and status
 * dialogs for the switch's security, module, sensor, power, fan, clock, copy,
 * process, and syslog screens.
 */
public class Dialogs {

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

}
