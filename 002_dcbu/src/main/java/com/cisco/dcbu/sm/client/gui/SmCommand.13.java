package com.cisco.dcbu.sm.client.gui;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.renderers.AAAAppIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.AAASvrIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IpRouteV6IndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmAAAAppTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmAAAGroupsTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmAAAProtocolTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmAAAServerTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmCopyCfgErrorTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmCopyCfgTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertAAAServer;
import com.cisco.dcbu.sm.client.dialogs.SmInsertAAAServerGrp;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIPRoute;
import com.cisco.dcbu.sm.client.dialogs.SmInsertRadiusServer;
import com.cisco.dcbu.sm.client.dialogs.SmIpForwardingTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIpRouteTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmRadiusServerTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmRadiusTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.ActionResultRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.RaisedBorderRenderer;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Static entry points that each build one DataView screen. Each declares the MIB variables to
 * show, builds the table, sets the software version and feature gates, then loads rows with
 * updateTable or update. Several ignore startSubMethod and userData; the shared signature lets
 * them be named as strings, as the category tables below do.
 */
public class SmCommand
{
		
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
	
}
