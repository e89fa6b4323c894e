/*
 * Builds the device-manager dialogs for this switch family. Each public static method takes a
 * parent frame and an SNMP peer, creates a DMDialog and attaches one or more tables or forms to
 * it. Each table or form is given its MIB variable names, name prefixes and column headers, and
 * tables whose rows can be created also get a row-status column and an insert form. Several entry
 * points are thin wrappers: the monitor methods forward to the three-argument
 * Ethernet_Interface_Monitor with an interface type, and the Virtual_FC and Virtual_Ethernet pairs
 * forward to doPort and doVirtualEthernetInterfaces with a flag for the create button. The class
 * declares no fields of its own.
 */
package com.cisco.dcbu.portland.dmdb.dialogs;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.GraphTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.Dialogs;
import com.cisco.dcbu.dmdb.andiamo.dialogs.EditFiconRendererForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.EditFiconRendererTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.InsertVsanVlanMapping;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditVLANForm;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.StringWLegthIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.VsanVlanMappingRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.portland.dmdb.dialogs.fcoe.EditFCoEConfigTable;
import com.cisco.dcbu.portland.dmdb.dialogs.fcoe.EditVsanVlanMappingTable;
import com.cisco.dcbu.portland.dmdb.dialogs.physical.EditSatPhysSummary;
import com.cisco.dcbu.portland.dmdb.dialogs.physical.SatInventoryIndexRenderer;
import com.cisco.dcbu.portland.dmdb.dialogs.security.EditCommonRoleExtTable;
import com.cisco.dcbu.portland.dmdb.dialogs.security.EditRoleRuleTable;
import com.cisco.dcbu.portland.dmdb.dialogs.security.FeatureGroupManagerForm;
import com.cisco.dcbu.portland.dmdb.dialogs.security.InsertCommonRoleExt;
import com.cisco.dcbu.portland.dmdb.dialogs.vsif.EditFCVSifTable;
import com.cisco.dcbu.portland.dmdb.dialogs.vsif.EditVSifTable;
import com.cisco.dcbu.portland.dmdb.dialogs.vsif.InsertVSif;
import com.cisco.dcbu.portland.dmdb.dialogs.vsif.QuickConfigForm;

import javax.swing.JFrame;

public class OregonDialogs extends com.cisco.dcbu.dmdb.andiamo.dialogs.Dialogs
{

    /**
     * Wraps a FeatureGroupManagerForm with no name prefix, and calls setFetchSetRows(false) only
     * after setAttr has attached the form, as the role and quick-configuration dialogs also do.
     */
    public static DMDialog Feature_Group_Manager
	(
		JFrame frame,
		SnmpPeer peer
	)
	{
		DMDialog dlg = new DMDialog(frame, peer);
		FeatureGroupManagerForm form = new FeatureGroupManagerForm();
		dlg.setAttr(form, "FGM", null, "featureGroupManager");
		form.setFetchSetRows(false);
		return(dlg);
	}

    /**
     * Role table indexed by role name, rendered with StringWLegthIndexRenderer, with a description
     * column plus a resource-access and scope-value pair for each of three scopes; new roles are
     * entered through InsertCommonRoleExt.
     */
    public static DMDialog Roles
	(
		JFrame frame,
		SnmpPeer peer
	)
	{
		DMDialog dlg = new DMDialog(frame, peer);

		// The resource-access and scope-value pair appears three times, once per scope, and the
		// six headers set from column 2 label the pairs VSAN, VLAN and Interface in that order.
		String[] vars = {
			"ccreRoleDescription",
			"ccreRoleResourceAccess",
			"ccreRoleScopeValue",
			"ccreRoleResourceAccess",
			"ccreRoleScopeValue",
			"ccreRoleResourceAccess",
			"ccreRoleScopeValue"
		};
		EditCommonRoleExtTable table = new EditCommonRoleExtTable(vars);
		table.setRemoveMibVarIndices(new int[]{3,4});
		table.setIndexTitle("Name");
		table.setIndexRenderer(new com.cisco.dcbu.lib.mds.renderers.StringWLegthIndexRenderer());

		// The insert fields put the role name first because it is the row index. Entries starting
		// with '-' head the VSAN, VLAN and Interface groups, each followed by its own
		// resource-access and scope-value pair.
		String[] insertVars = {
			"ccreRoleName",
			"ccreRoleDescription",
			"-VSAN Scope",
			"ccreRoleResourceAccess",
			"ccreRoleScopeValue",
			"-VLAN Scope",
			"ccreRoleResourceAccess",
			"ccreRoleScopeValue",
			"-Interface Scope",
			"ccreRoleResourceAccess",
			"ccreRoleScopeValue"
		};
		table._insertVars = insertVars;
		int rowStatus[] = MibNode.get("ccreRoleRowStatus").getOid();
		table.setRowStatus(rowStatus, 4, 6);
		table.setInsertFormClass(InsertCommonRoleExt.class);
		String []prefix = {"ccreRole"};
		table.setColHeader(2, new String[]{
			"<html>VSAN Scope<br>Enable", "<html>VSAN Scope<br>List",
			"<html>VLAN Scope<br>Enable", "<html>VLAN Scope<br>List",
			"<html>Interface Scope<br>Enable", "<html>Interface Scope<br>List",
		});
		dlg.setAttr(table, "Roles", prefix, "commonRoleExt");
		table.setFetchSetRows(false);

		return(dlg);
	}

    /**
     * Two tabs: a global FCoE settings table with its index column hidden, and a VSAN-to-VLAN
     * mapping table indexed by VSAN Id, whose rows are added through InsertVsanVlanMapping.
     */
    public static DMDialog FCOE_Config(JFrame frame, SnmpPeer peer)
	{
		DMDialog dlg = new DMDialog(frame, peer);

		String[] configVars = {
			"cfcoeCfgFcmap",
			"cfcoeCfgDefaultFCFPriority",
			"cfcoeCfgDATov"
		};
		EditTable configTable = new EditFCoEConfigTable(configVars);
		String[] configPrefix = {"cfcoe"};
		configTable.setIndexVisible(false);
		// Headers start at column 1, so FC MAP, default FCF priority and the advertisement period
		// label the three config vars in order.
		configTable.setColHeader(1, new String[]{
			"FC MAP", "<html>Default FCF<br> Priority","<html>FKA Adv.<br>Period"
		});
		dlg.setAttr(configTable, "Config", configPrefix, "fcoeConfig");

		String[] mappingVars = {
			"cfcoeVLANOperState",
			"cfcoeVLANOperState"
		};
		EditTable mappingTable = new EditVsanVlanMappingTable(mappingVars);
		String[] mappingPrefix = {"cfcoe"};
		mappingTable.setIndexTitle("VSAN Id");
		mappingTable.setIndexRenderer(new com.cisco.dcbu.lib.mds.renderers.VsanVlanMappingRenderer());
		mappingTable.setColHeader(1, new String[]{"VLAN Id"});
		dlg.setAttr(mappingTable, "VSAN-VLAN Mapping", mappingPrefix, "vsanVlanMapping");
		String[] mappingInsertVars = {
			"cfcoeFabricIndex",
			"cfcoeVLANIndex"
		};
		int mappingRowStatus[] = MibNode.get("cfcoeVLANRowStatus").getOid();
		// Here the insert variables, fabric index then VLAN index, are passed straight to
		// setRowStatus instead of being assigned to _insertVars as the role tables do.
		mappingTable.setRowStatus(mappingRowStatus, 4, 6, mappingInsertVars);
		mappingTable.setInsertFormClass(InsertVsanVlanMapping.class);

		return(dlg);
	}

	/**
	 * Rules are indexed by rule order through the renderer nested in EditRoleRuleTable. An
	 * inserted rule needs the role name and the rule number ahead of the four rule fields shown as
	 * columns.
	 */
	public static DMDialog Edit_Role_Rules
	(
		JFrame frame,
		SnmpPeer peer
	)
	{
		DMDialog dlg = new DMDialog(frame, peer);

		String[] vars = {
			"ccreRuleOperationPermitted",
			"ccreRuleOperation",
			"ccreRuleFeatureElementType",
			"ccreRuleFeatureElementName"
		};
		EditRoleRuleTable table = new EditRoleRuleTable(vars);
		table.setIndexTitle("Rule Order");
		table.setIndexRenderer(new EditRoleRuleTable.RoleRuleIndexRenderer());

		String[] insertVars = {
			"ccreRoleName",
			"ccreRuleNumber",
			"ccreRuleOperationPermitted",
			"ccreRuleOperation",
			"ccreRuleFeatureElementType",
			"ccreRuleFeatureElementName"
		};
		table._insertVars = insertVars;
		int rowStatus[] = MibNode.get("ccreRuleRowStatus").getOid();
		table.setRowStatus(rowStatus, 4, 6);
		// ccreRoleName in insertVars starts with 'ccre' but not with 'ccreRule', and the second
		// prefix covers it.
		String []prefix = {
			"ccreRule",
			"ccre"
		};
		table.setColHeader(1, new String[]{
			"Permit?", "Rule Operation", "<html>Rule Element<br>Type", "Rule Element"
		});
		dlg.setAttr(table, "Rules", prefix, "ruleExt");
		table.setFetchSetRows(false);

		return(dlg);
	}

	/*****
	 * <p>TITLE:    	Virtual_Ethernet_Interface_Monitor</p>
	 * <p>PURPOSE:	to return a dialog to graph the different counters on the Virtual Ethernet interface.</p>
	 * @param		JFrame frame,
	 * @param		SnmpPeer peer 
	 * @return		DMDialog object to graph the different counters on the Virtual Ethernet interface.
	 * 
	 ****/
	public static DMDialog Virtual_Ethernet_Interface_Monitor
	(
		JFrame frame,
		SnmpPeer peer
	)
	{
		// 29 is the type that makes the three-argument overload build a VSifGraphTable instead of
		// a plain GraphTable.
		return(Ethernet_Interface_Monitor(frame, peer, 29));
	}
	/*****
	 * <p>TITLE:    	Virtual_FC_Interface_Monitor</p>
	 * <p>PURPOSE:	to return a dialog to graph the different counters on the Virtual Fibre channel interface.</p>
	 * @param		JFrame frame,
	 * @param		SnmpPeer peer 
	 * @return		DMDialog object to graph the different counters on the Virtual Fibre channel interface.
	 * 
	 ****/
	public static DMDialog Virtual_FC_Interface_Monitor
	(
		JFrame frame,
		SnmpPeer peer
	)
	{
		DMDialog dlg = new DMDialog(frame, peer);

		String[] vars = {
			"ifHCInOctets",
			"ifInUcastPkts",
			"ifHCOutOctets",
			"ifOutUcastPkts"
		};
		// The type handed to VSifGraphTable is whatever the discovered root maps 30 to through
		// getActualType, not 30 itself.
		GraphTable table = new VSifGraphTable(vars, Discover.getRoot().getActualType(30));
		String[] prefix = {"if"};
		dlg.setAttr(table, "Traffic", prefix, "vFCTrafficB");

		String[] vars1 = {
			"ifInDiscards",
			"ifOutDiscards"
		};
		// The discards and errors tabs reuse the 'if' prefix but are built as GraphErrorTable,
		// unlike the traffic tab.
		GraphErrorTable table1 = new GraphErrorTable(vars1);
		dlg.setAttr(table1, "Discards", prefix, "vFCDiscards");

		String[] vars2 = {
			"ifInErrors",
			"ifOutErrors"
		};
		GraphErrorTable table2 = new GraphErrorTable(vars2);
		dlg.setAttr(table2, "Errors", prefix, "vFCErrors");


		return(dlg);
	}
	/*****
	 * <p>TITLE:    	Inventory</p>
	 * <p>PURPOSE:	to return a dialog that gives inventory of the modules</p>
	 * @param		JFrame frame,
	 * @param		SnmpPeer peer 
	 * @return		DMDialog object for the modules inventory
	 * 
	 ****/
	public static DMDialog Inventory
	(
		JFrame frame, 
		SnmpPeer peer
	)
	{
		DMDialog dlg = new DMDialog(frame, peer);
		String[] vars =
		{
			"entPhysicalName",
			"entPhysicalModelName",
			"entPhysicalSerialNum",
			"ceEntPhysicalSecondSerialNum",
			"entPhysicalHardwareRev",
			"entPhysicalSoftwareRev",
			"entPhysicalAlias",
			"entPhysicalAssetID"
		};
		
		
		EditSatPhysSummary table = new EditSatPhysSummary(vars);
		String[] prefix = {"entPhysical", "ceEntPhysical"};
		// This three-argument setAttr call passes no tab title and no trailing name, unlike the
		// other dialogs here.
		dlg.setAttr(table, null, prefix);
		table.setIndexTitle("Module Id");
		table.setIndexRenderer(new SatInventoryIndexRenderer());
		// Column 3 is the third var, entPhysicalSerialNum, so these four headers label both serial
		// numbers and both revisions.
		table.setColHeader(3, new String[] {
			"<html>Serial #<br>Primary",
			"<html>Serial #<br>Secondary",
			"<html>Hardware<br>Revision",
			"<html>Software<br>Revision"
		});
		
		return(dlg);
	}	
	/*****
	 * <p>TITLE:    	Ethernet_Interfaces_and_iSCSI</p>
	 * <p>PURPOSE:	to return Ethernet Interfaces dialog</p>
	 * @param		JFrame frame,
	 * @param		SnmpPeer peer 
	 * @return		DMDialog - Ethernet Interfaces dialog to be returned 
	 * 
	 ****/
	public static DMDialog Ethernet_Interfaces_and_iSCSI
	(
		JFrame frame,
		SnmpPeer peer
	)
	{
		// Reuses the base Dialogs version of this dialog and only changes its title.
		DMDialog dlg = com.cisco.dcbu.dmdb.andiamo.dialogs.Dialogs.Ethernet_Interfaces_and_iSCSI(frame, peer);
		dlg.setDialogTitle("Ethernet Interfaces");
		return(dlg);
	}
	/*****
	 * <p>TITLE:    	Ethernet_Interface_Monitor</p>
	 * <p>PURPOSE:	to return a dialog to graph different rates of the Physical Ethernet interface.</p>
	 * @param		JFrame frame,
	 * @param		SnmpPeer peer 
	 * @return		DMDialog object to graph the different rates of the Physical Ethernet interface.
	 * 
	 ****/
	public static DMDialog Ethernet_Interface_Monitor
	(
		JFrame frame,
		SnmpPeer peer
	)
	{
		// 26 is not 29, so the overload builds a plain GraphTable with no virtual-interface
		// filtering.
		return(Ethernet_Interface_Monitor(frame, peer, 26));
	}

	/*****
	 * <p>TITLE:    	Ethernet_Interface_Monitor</p>
	 * <p>PURPOSE:	to return a dialog to graph different rates of the Physical or Virtual Ethernet interface.</p>
	 * @param		JFrame frame,
	 * @param		SnmpPeer peer,
	 * @param		type type of interface
	 * @return		DMDialog object to graph the different rates of the Physical or Virtual Ethernet interface.
	 * 
	 ****/
	public static DMDialog Ethernet_Interface_Monitor
	(
		JFrame frame,
		SnmpPeer peer,
		int type
	)
	{
		DMDialog dlg = new DMDialog(frame, peer);

		String[] vars = {
						"ifHCInOctets",
						"ifInUcastPkts",
						"ifHCInMulticastPkts",
						"ifHCInBroadcastPkts",
						"ifHCOutOctets",
						"ifOutUcastPkts",
						"ifHCOutMulticastPkts",
						"ifHCOutBroadcastPkts",
						"ifInErrors",
						"ifOutErrors",
						"ifInDiscards",
						"ifOutDiscards"
						};

		GraphTable table;
		// Only type 29 gets VSifGraphTable, which rewrites the parent's selected index rows to
		// matching virtual interfaces before each poll; any other type, such as 26, graphs the
		// rows as they are selected.
		if (type == 29){
			table = new VSifGraphTable(vars, type);
		}else{
			table = new GraphTable(vars);
		}
		String[] prefix = {"if"};
		dlg.setAttr(table, "General", prefix, "EthMont");
		// Twelve headers for the twelve vars in the same order, starting at column 1.
		String[] colHeaders = {
			"Rx Bytes", "Rx Frames", "Rx Multicast Frames", "Rx Broadcast Frames", 
			"Tx Bytes", "Tx Frames", "Tx Multicast Frames", "Tx Broadcast Frames",
			"Rx Errors", "Tx Errors",
			"Rx Discards", "Tx Discards"
			};
		table.setColHeader(1, colHeaders);
		return(dlg);
	}
	/*****
	 * <p>TITLE:    	Quick_Configuration_Tool</p>
	 * <p>PURPOSE:	to return a dialog with the quick configuration form for Ethernet and virtual interfaces.</p>
	 * @param		JFrame frame - A Jframe
	 * @param		SnmpPeer peer - the SNMP peer
	 * @return		DMDialog object to be formed
	 * 
	 ****/
	public static DMDialog Quick_Configuration_Tool
	(
		JFrame frame,
		SnmpPeer peer
	)
	{
		DMDialog dlg = new DMDialog(frame, peer);

		// cvifGroupIfIndex and cvifIfIndex repeat, so several columns share a MIB variable.
		// Positions 1, 3 and 5 of this list are later passed to setRemoveMibVarIndices.
		String[] vars = {
			"cvifGroupIfIndex",
			"cvifIfIndex",
			"cvifIfIndex",
			"cvifGroupIfIndex",
			"cvifGroupIfIndex",
			"cvifGroupIfIndex"
			};
		QuickConfigForm form = new QuickConfigForm(vars);

		String vethVfc = "vFC -> vEth";
		form.setColHeader(1, new String[]{
									"Eth Only",
									"vEth Only",
									"vFC",
									vethVfc,
									"Configure Action Status"
		});
		form.setIndexTitle("Interface");
		form.setRemoveMibVarIndices(new int[] {1,3,5});
		// The form is set to refresh its table, and setFetchSetRows(false) comes after setAttr, as
		// in the feature-group dialog.
		form.setRefreshTable(true);
		dlg.setAttr(form, "QCW", null, "quickConfigWizard");
		form.setFetchSetRows(false);
		return(dlg);
	}
	/*****
	 * <p>TITLE:    	Virtual_FC_Interfaces</p>
	 * <p>PURPOSE:	to return interface dialog for virtual fibre channel interface</p>
	 * @param		JFrame frame,
	 * @param		SnmpPeer peer
	 * @return		DMDialog interface dialog
	 * 
	 ****/
	public static DMDialog Virtual_FC_Interfaces
	(
		JFrame frame,
		SnmpPeer peer
	)
	{
		// true shows the create button on the vFC table, while Configure_Virtual_FC_Interfaces
		// passes false.
		return(doPort(frame, peer, true));
	}

	/*****
	 * <p>TITLE:    	Configure_Virtual_FC_Interfaces</p>
	 * <p>PURPOSE:	to return interface dialog for configuring virtual fibre channel interface</p>
	 * @param		JFrame frame,
	 * @param		SnmpPeer peer
	 * @return		DMDialog interface dialog
	 * 
	 ****/
	public static DMDialog Configure_Virtual_FC_Interfaces
	(
		JFrame frame,
		SnmpPeer peer
	)
	{
		return(doPort(frame, peer, false));
	}

	/*****
	 * <p>TITLE:    	Virtual_Ethernet_Interfaces</p>
	 * <p>PURPOSE:	to return interface dialog for virtual Ethernet interface</p>
	 * @param		JFrame frame,
	 * @param		SnmpPeer peer
	 * @return		DMDialog interface dialog
	 * 
	 ****/
	public static DMDialog Virtual_Ethernet_Interfaces
	(
		JFrame frame,
		SnmpPeer peer
	)
	{
		// true here and false in Configure_Virtual_Ethernet_Interfaces; the flag reaches nothing
		// but setShowCreateButton.
		return(doVirtualEthernetInterfaces(frame, peer, true));
	}

	/*****
	 * <p>TITLE:    	Configure_Virtual_Ethernet_Interfaces</p>
	 * <p>PURPOSE:	to return interface dialog for configuring virtual Ethernet interface</p>
	 * @param		JFrame frame,
	 * @param		SnmpPeer peer
	 * @return		DMDialog interface dialog
	 * 
	 ****/
	public static DMDialog Configure_Virtual_Ethernet_Interfaces
	(
		JFrame frame,
		SnmpPeer peer
	)
	{
		return(doVirtualEthernetInterfaces(frame, peer, false));
	}

	/**
	 * Builds the vFC dialog in this order: a General table of alias, FCoE binding, VSAN, mode and
	 * status columns; the Other and F&LOGI tabs unless the device manager is in simple mode; then
	 * an FC-SP form. allowVSifInsert is used only for setShowCreateButton.
	 */
	protected static DMDialog doPort
	(
		JFrame frame, 
		SnmpPeer peer,
		boolean allowVSifInsert
	)
	{
		DMDialog dlg = new DMDialog(frame, peer);

		String[] vars = {
						"ifAlias",
						"cfcoeStaticVfcBindType",
						"cfcoeStaticVfcBindIfIndex",
						"cfcoeStaticVfcBindMACAddress",
						"cfcoeStaticVfcFCFPriority",
						"vsanIfVsan",
						"fcIfAdminMode",
						"fcIfOperMode",
						"fcIfServiceState",
						"ifAdminStatus",
						"ifOperStatus",
						"fcIfOperStatusCause",
						"ifLastChange"
						};

		// An EditFCVSifTable is held through its EditVSifTable type, and only methods available on
		// that type are called on it below.
		EditVSifTable table = new EditFCVSifTable(vars);
		table.setShowCreateButton(allowVSifInsert);

		// Switches reporting a version below 4.1(3) drop the bind-type, bind-MAC and FCF-priority
		// columns, leaving the bind interface as the only binding column.
		if (com.cisco.dcbu.dm.Discover.isSysVersionlessThan("4.1(3)")){
			table.setRemoveMibVars(new String[] {
				"cfcoeStaticVfcBindType",						
				"cfcoeStaticVfcBindMACAddress",
				"cfcoeStaticVfcFCFPriority"
			});
		}

		String[] prefix = {"if", "fcIf"};
		dlg.setAttr(table, "General", prefix, "vFC");

		String[] colHeaders = {
			"Bind Type", "<html>Bind <br>Interface", "<html>Bind <br> MACAddress", "<html>FCF <br> Priority", "<html>VSAN Id<br>Port", "<html>Mode<br>Admin", "<html>Mode<br>Oper",
			"<html>Status<br>Service", "<html>Status<br>Admin", "<html>Status<br>Oper",
			"<html>Status<br>FailureCause", "<html>Status<br>LastChange"};
		// Column 2 is cfcoeStaticVfcBindType, the second var, so ifAlias keeps its own header and
		// the twelve headers cover the remaining twelve vars.
		table.setColHeader(2, colHeaders);

		String[] warnVars = {"vsanIfVsan"};
		// Edits to vsanIfVsan are checked against this warning text.
		table.setCheckForWarning(warnVars, "Changing the Port VSAN may affect I/O.\nContinue?");
		table.setInsertFormClass(InsertVSif.class);
		// A new vFC row is given its index, bind type, bind interface and bind MAC address. FCF
		// priority and VSAN are not insert fields.
		String[] insertVars = {
						"cfcoeStaticVfcIndex",
						"cfcoeStaticVfcBindType",
						"cfcoeStaticVfcBindIfIndex",
						"cfcoeStaticVfcBindMACAddress"
		};
		int rowStatus[] = MibNode.get("cfcoeStaticVfcRowStatus").getOid();
		table._insertVars = insertVars;
		table.setRowStatus(rowStatus, 4, 6);
		table.setIndexRenderer(new PortIndexRenderer());
		table.setIndexTitle("Interface");


		// In simple mode the Other and F&LOGI tabs are left out; the FC-SP tab below is added
		// either way.
		if (! DeviceManager.getInstance().isSimpleMode()){
			String[] iconvars = {"fcIfWwn"};
			EditFiconRendererForm iconform = new EditFiconRendererForm(iconvars);
			iconform.setIndexTitle("Interface");
			iconform.setRefreshTable(true);
			String[] iconprefix = {"fcIf", "if"};
			dlg.setAttr(iconform, "Other", iconprefix, "Other");

			String[] nxVars = {
				"fcIfNxPortAddress",
				"fcIfNxPortName", 
				"fcIfNxPortNodeName", 
				"fcIfNxFcphVersionAgreed", 
				"fcIfNxCosSuppAgreed", 
				"fcIfNxClass3RxDataFieldSize", 
				"fcIfNxClass3SeqDelivAgreed"
			};
			EditFiconRendererTable nxTable = new EditFiconRendererTable(nxVars);
			String[] nxPrefix = {"fcIfNx"};
			dlg.setAttr(nxTable, "F&LOGI", nxPrefix, "fcIfNx");
			// Column 6 is fcIfNxClass3RxDataFieldSize, so only the last two of the seven Nx
			// columns get custom headers.
			nxTable.setColHeader(6, new String[] {
				"<html>Class 3<br>RxDataSize", 
				"<html>Class 3<br>SeqDeliv"
			});
			// Each row of this table is keyed by interface and VSAN Id, as its index title shows.
			nxTable.setIndexTitle("Interface, VSAN Id");
			nxTable.setRefreshTable(true);
		}

		String[] specvars = {
						"cfcspMode",
						"cfcspReauthInterval",
						"cfcspReauthenticate",
						"cfcspIfAuthSucceeded",
						"cfcspIfAuthFailed",
						"cfcspIfAuthByPassed"

						};
		EditFiconRendererForm specform = new EditFiconRendererForm(specvars);
		specform.setIndexTitle("Interface");

		// The six headers from column 1 label the six FC-SP vars in order: mode, reauthentication
		// interval and start, then the three authentication counters.
		specform.setColHeader(1, new String[]{
									"Mode",
									"<html>ReAuth<br>Interval (hr)",
									"<html>ReAuth<br>Start",
									"<html>Auth<br>Successes",
									"<html>Auth<br>Fails",
									"<html>Auth<br>Bypasses"});
		String[] specprefix = {"vfcspIfAuth"};
		dlg.setAttr(specform, "FC-SP", specprefix, "fcspInterface");

		return(dlg);
	}

	/**
	 * Builds the vEth dialog: a General table over virtual interfaces of type 29, and a VLAN form.
	 * Both use the one PortIndexRenderer created first. allowVSifInsert is used only for
	 * setShowCreateButton.
	 */
	static DMDialog doVirtualEthernetInterfaces
	(
		JFrame frame, 
		SnmpPeer peer,
		boolean allowVSifInsert
	)
	{
		PortIndexRenderer renderer = new PortIndexRenderer();
		DMDialog dlg = new DMDialog(frame, peer);
		String[] vars = {
						"ifAlias",
						"cvifGroupIfIndex",
						"cvifBindingIfIndex",
						"ifAdminStatus",
						"ifOperStatus",
						"ifLastChange"
						};

		EditVSifTable table = new EditVSifTable(vars, 29);
		table.setShowCreateButton(allowVSifInsert);

		// Column 2 is cvifGroupIfIndex and column 3 is cvifBindingIfIndex, matching the VIG and
		// bound-Ethernet headers.
		String[] colHeaders = {"VIG Id", "<html>Bound Eth<br>Interface"};
		table.setColHeader(2, colHeaders);
		String[] prefix = {"if"};
		table.setRemoveMibVars(new String[] {
			"cvifGroupIfIndex",						
		});
		dlg.setAttr(table, "General", prefix, "vEth");
		table.setInsertFormClass(InsertVSif.class);
		// Creating a vEth row takes its index, the Ethernet interface it binds to, and cvifType;
		// the group index is not an insert field.
		String[] insertVars = {
			"cvifIndex",
			"cvifBindingIfIndex",
			"cvifType"
		};
		int rowStatus[] = MibNode.get("cvifRowStatus").getOid();
		table._insertVars = insertVars;
		table.setRowStatus(rowStatus, 4, 6);
		table.setIndexRenderer(renderer);
		table.setIndexTitle("Interface");





		String[] vlanvars = {

						"vmVlanType",
						"vmVlan",
						"vmVlans",
						"vmVlans2k",
						"vmVlans3k",
						"vmVlans4k"
						};
		EditVLANForm vlanform = new EditVLANForm(vlanvars, false);
		vlanform.setIndexRenderer(renderer);
		String[] vlanprefix = {"vm"};

		String[] vlanColHeaders = {
									null,
									null,
									"VLAN List"
								};

		// Only the third VLAN column gets a header, 'VLAN List'. The first two header entries and
		// both attribute arguments are null.
		vlanform.setColHeaderAttr(1, vlanColHeaders, null, (int[][])null);
		dlg.setAttr(vlanform, "VLAN", vlanprefix, "vm");


		return(dlg);
	}
}
