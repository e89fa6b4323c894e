package com.cisco.dcbu.sm.client.gui;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.renderers.CallHomeAddrTypeAddrRenderer;
import com.cisco.dcbu.lib.mds.renderers.CallHomeEmailIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.sm.client.dialogs.SmCallhomeGeneralTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmCallhomeHttpProxyTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIPCloudGenTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertCallHomeEmail;
import com.cisco.dcbu.sm.client.dialogs.SmInsertSmtpServer;
import com.cisco.dcbu.sm.client.dialogs.SmIpAddressInTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmMultiIndexedEditTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmSpanSessionTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.ActionResultRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.IpCloudInterfaceIndexMixSwitchRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.SpanSourceIfIndexMixSwitchRenderer;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

/**
 * Every method here has the same signature so a tab can name it by string. Each one builds one
 * table view: vars and prefixes, then model, headers and columns, then updateTable. Renaming a
 * method breaks every tab entry that names it.
 */
public class SmCommand {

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
}
