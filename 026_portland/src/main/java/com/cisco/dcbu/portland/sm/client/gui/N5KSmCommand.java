/*
 * Static command methods that set up a DataView table for switch views: common roles, FCoE
 * settings, VLAN-VSAN mapping, virtual FC and virtual Ethernet interfaces, and physical Ethernet
 * ports. Most table methods follow the same order: list the MIB variables and table prefixes, call
 * buildTable with a model, set column headers, call tableStructureChanged, adjust renderers,
 * editors and removed columns, optionally enable row creation and deletion, then call updateTable
 * with a view key. The tab methods pass SmGenericTab rows whose second entry names another method
 * here, such as fcoeConfig or vsifethGeneral. checkN5KSwitchVersion runs before two of the reports
 * and warns about switches below 4.0(1a).
 */
package com.cisco.dcbu.portland.sm.client.gui;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.MACAddressCellEditor;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.StringWLegthIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.PerspectiveIf;
import com.cisco.dcbu.lib.ui.PerspectiveManager;
import com.cisco.dcbu.lib.mds.renderers.VlanVsanMappingRenderer;
import com.cisco.dcbu.portland.sm.client.dialogs.SmCommonRoleExtTableModel;
import com.cisco.dcbu.portland.sm.client.dialogs.SmFCVSifGeneralTableModel;
import com.cisco.dcbu.portland.sm.client.dialogs.SmFCoEConfigTableModel;
import com.cisco.dcbu.portland.sm.client.dialogs.SmInsertCommonRoleExt;
import com.cisco.dcbu.portland.sm.client.dialogs.SmInsertVirtualInterface;
import com.cisco.dcbu.portland.sm.client.dialogs.SmInsertVlanVsanMapping;
import com.cisco.dcbu.portland.sm.client.dialogs.SmVSifIpIfTableModel;
import com.cisco.dcbu.portland.sm.client.dialogs.SmVlanVsanMappingTableModel;
import com.cisco.dcbu.portland.sm.client.gui.intface.InterfaceFCVSIFTab;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmCommand;
import com.cisco.dcbu.sm.client.gui.SmGenericTab;
import com.cisco.dcbu.sm.client.gui.renderers.FcInterfaceFailureCauseRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;

import javax.swing.JOptionPane;

public class N5KSmCommand extends SmCommand {
    /**
     * Builds the common role table from two sources: varNames for switches read through the
     * commonRole prefix, and N5KVarNames, which replace them for every N5K type. Both arrays have
     * seven entries matched by position, so a null in varNames leaves that column with no variable
     * for switches that are not N5K.
     */
    public static void commonRole(DataView dataView, String title, MgmtDomainIf dom, SmFilter[] filters, String method, Object methodArg) {
        String[] varNames = {
                "commonRoleDescription",
                "commonRoleScopeRestriction",          // VSAN Scope Enable
                "commonRoleScope1",                    // VSAN Scope Id List
                "commonRoleScope2",                    // VLAN Scope Enable
                null,                                  // VLAN Scope Id List              
                null,                                  // Interface Scope Enable
                null                                   // Interface Scope Id List
        };
        
        // The same two ccre variables fill the enable and id list columns of all three scopes, so
        // these positions must stay aligned with varNames.
        String[] N5KVarNames = {
                "ccreRoleDescription",
                "ccreRoleResourceAccess",              // VSAN Scope Enable
                "ccreRoleScopeValue",                  // VSAN Scope Id List
                "ccreRoleResourceAccess",              // VLAN Scope Enable
                "ccreRoleScopeValue",                  // VLAN Scope Id List      
                "ccreRoleResourceAccess",              // Interface Scope Enable
                "ccreRoleScopeValue"                   // Interface Scope Id List
        };
        
        SmCommonRoleExtTableModel tableModel = new SmCommonRoleExtTableModel();
        String[] tables = { "ccreRole", "commonRole"};
        dataView.buildTable(varNames, tables, 0, false, tableModel);

    	// Registers the N5K variable set for each type that FRUConstants reports, so every N5K
    	// model reads ccre variables and not commonRole ones.
    	for (int nType: FRUConstants.getAllN5KTypes()) {
			dataView._tableModel.addSwitchMibVars(nType, N5KVarNames);
    	}
        
        dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.2(0)");
        dataView.setValidateInsertRowVbl("2.0(0)");

        // set row status
        int[] rowStatus = MibNode.get("commonRoleRowStatus").getOid();
        String[] idVblNames = { "commonRoleName", };
        dataView.setRowStatus(rowStatus, 4, 6, idVblNames);

        {        
			// Entries that start with a dash are not variable names, and the VLAN fields reuse the
			// same two commonRole variables as the VSAN fields. SmInsertCommonRoleExt works out
			// how these are laid out on the insert form.
			String [] vInsert = {
					"commonRoleName",
					"commonRoleDescription",
					"commonRoleScopeRestriction",
					"-VSAN Scope",	
					"commonRoleScopeRestriction",          // VSAN Scope Enable
					"commonRoleScope1",                    // VSAN Scope Id List
					"-VLAN Scope (Cisco N5K Series Only)",	
					"commonRoleScopeRestriction",          // VLAN Scope Enable
					"commonRoleScope1",                    // VLAN Scope Id List              
			};
			tableModel.setInsertFormVars(vInsert);
			dataView._tableModel.setInsertFormClass(SmInsertCommonRoleExt.class);
		}
        
        // Eight headers: the Name index column followed by one header for each of the seven
        // variables.
        String[] colHeaders = {
                "Name",
                "Description",
                "<html>VSAN Scope<br>Enable",
                "<html>VSAN Scope<br>Id List",
                "<html>VLAN Scope<br>Enable",
                "<html>VLAN Scope<br>Id List",
                "<html>Interface Scope<br>Enable",
                "<html>Interface Scope<br>Id List",               
        };
        

        dataView._table.buildColHeaders(1, colHeaders);
        dataView.tableStructureChanged();
               	
        // These indexes refer to the columns as built above, so editors and renderers are set
        // before any column is removed.
        dataView._table.getColumnModel().getColumn(1).setCellRenderer(SmCommand.getRenderer(StringWLegthIndexRenderer.class));
        dataView._table.getColumnModel().getColumn(3).setCellEditor(null);
        dataView._table.getColumnModel().getColumn(5).setCellEditor(null);
        dataView._table.getColumnModel().getColumn(7).setCellEditor(null);
        // Columns are removed in descending order: removing 5 first would shift the original
        // column 6 down to index 5, and the next call would then remove the wrong column.
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(6));
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(5));
        
        // Logs the failure at debug level, then rethrows it so the caller still sees the error.
        try {
            updateTable(dataView, title, dom, filters, false, "commonRoleExt");
        }
        catch (RuntimeException ex) {
            DefaultLogger._DefLogger.debug(ex);
            throw ex;
        }
    }
    
    /**
     * Each tab row gives a label and the name of the method here that fills that tab.
     */
    public static void fcoeTab(DataView dataView, String title, MgmtDomainIf dom, SmFilter[] filters, String method, Object methodArg) {
        String[][] tabDefs = {
                { "Config", "fcoeConfig" },
                { "VLAN-VSAN Mapping", "vlanVsanMap" },
        };

        new SmGenericTab(tabDefs).refresh(dataView, title, dom, filters, method, methodArg);
        
    }

    /**
     * Shows the FCoE settings read under the cfcoe prefix. Any filters from the caller are dropped
     * before updateTable.
     */
    public static void fcoeConfig(DataView dataView, String title, MgmtDomainIf dom, SmFilter[] filters, String method, Object methodArg) {
        String[] varNames = {
                "cfcoeCfgFcmap",
                "cfcoeCfgDefaultFCFPriority",
                "cfcoeCfgDATov",
        };
        
        String[] tables = { "cfcoe"};
        
        dataView.buildTable(varNames, tables, 0, false, new SmFCoEConfigTableModel());
    	filters = null; // no filters.
        
        String[] colHeaders = {
                "FC MAP",
                "<html>Default FCF<br> Priority", 
                "<html>FKA Adv.<br>Period",
        };
       	// Headers start at position 2 here, while the other tables in this file start at 1.
       	dataView._table.buildColHeaders(2, colHeaders);

        dataView.tableStructureChanged();

        dataView._tableModel.setInsertFormClass(SmInsertVlanVsanMapping.class);
       	// Column 1 is removed only after tableStructureChanged, so the removal works on the
       	// rebuilt column model.
       	dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(1));
        updateTable(dataView, title, dom, filters, false, "fcoeConfig");
    }

    /**
     * Both entries name the same variable, so the two columns come from one fetched value. The two
     * headers label them as VLAN and VSAN ids.
     */
    public static void vlanVsanMap(DataView dataView, String title, MgmtDomainIf dom, SmFilter[] filters, String method, Object methodArg) {
        String[] varNames = {
                "cfcoeVLANOperState",
                "cfcoeVLANOperState",
        };

        String[] tables = { "cfcoe"};

        dataView.buildTable(varNames, tables, 0, false, new SmVlanVsanMappingTableModel());
    	filters = null; // no filters.
        
        String[] colHeaders = {
                "Vlan Id",
                "Vsan Id", 
        };
        
        dataView._table.buildColHeaders(1, colHeaders);

        dataView.tableStructureChanged();

        // set row status
        int[] rowStatus = MibNode.get("cfcoeVLANRowStatus").getOid();
        // A mapping row is identified by two indexes: VLAN and fabric.
        String[] idVblNames = { "cfcoeVLANIndex", "cfcoeFabricIndex" };
        dataView.setRowStatus(rowStatus, 4, 6, idVblNames);
        dataView._tableModel.setInsertFormClass(SmInsertVlanVsanMapping.class);
       	
       	// Column 1 gets the mapping renderer, which controls how each row's pair is shown.
       	dataView._table.getColumnModel().getColumn(1).setCellRenderer(SmCommand.getRenderer(VlanVsanMappingRenderer.class));
       	
        updateTable(dataView, title, dom, filters, false, "vlanVsanMapping");
    }

    /**
     * Looks up the switch behind each SNMP peer of the domain, collects every N5K below 4.0(1a),
     * and reports them all in one dialog. If none are found, no dialog is shown. The dialog has no
     * parent and is modal, so the caller waits until it is closed.
     */
    private static void checkN5KSwitchVersion(MgmtDomainIf dom)
    {
        StringBuffer oldN5KSwitches = new StringBuffer();    
        SnmpPeer[] peers = dom.getSnmpPeers();
        
        for (SnmpPeer peer: peers) {
            Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
            if (sw.isN5K() && !sw.isVersionGreaterThanEqual("4.0(1a)")) {
                oldN5KSwitches.append("\n   ").append(peer.toString());
            }
        }
        
        if (oldN5KSwitches.length() > 0) {
            JOptionPane.showMessageDialog(null, "The following Nexus 5000 Family Switches are running an older version of switch software:" + oldN5KSwitches.toString() + "\nPlease upgrade to version 4.0(1a) or later.");
        }
    }

    /**
     * The version warning runs first, so the interface tab loads only after the dialog is
     * dismissed.
     */
    public static void vsiffcInterfaceReport (DataView dataView, String title, MgmtDomainIf dom, SmFilter[] filters, String method, Object methodArg) {
        checkN5KSwitchVersion(dom);
		new InterfaceFCVSIFTab().refresh(dataView, title, dom, filters, method, methodArg);
    }

    public static void vsifethInterfaceReport (DataView dataView, String title, MgmtDomainIf dom, SmFilter[] filters, String method, Object methodArg) {
		String[][] tabDefs = {
		        { "General", "vsifethGeneral", "1" },
				{ "VLAN", "vsifvlan", "0"},
				};

		new SmGenericTab(tabDefs).refresh(dataView, title, dom, filters, method, methodArg);
    }
    public static void physicalethInterfaceReport (DataView dataView, String title, MgmtDomainIf dom, SmFilter[] filters, String method, Object methodArg) {
        checkN5KSwitchVersion(dom);
		String[][] tabDefs = {
		        { "General", "physicalethGeneral", "1" },
				{ "VLAN", "vlanEth", "0"},
				{ "CDP Neighbors", "physicalEthCdpNeighbors", "0"},
				};

		new SmGenericTab(tabDefs).refresh(dataView, title, dom, filters, method, methodArg);
    }
	/**
	 * Delegates to the shared generator with 1 and false. The virtual variant vsifvlan passes 3 in
	 * the same position.
	 */
	public static void physicalethGeneral(DataView dataView, String title, MgmtDomainIf dom, SmFilter[] filters, String method, Object methodArg) {
       	ipGeneralGen(dataView, title, dom, filters, method, methodArg, 1, false);
    }
	public static void physicalEthCdpNeighbors(DataView dataView, String title, MgmtDomainIf dom, SmFilter[] filters, String method, Object methodArg) {
		cdpNeighborsGen(dataView, title, dom, filters, method, methodArg, 1, false);
    }
    public static void vlanEth(DataView dataView, String title, MgmtDomainIf dom, SmFilter[] filters, String method, Object methodArg) {
       	vlanGen(dataView, title, dom, filters, method, methodArg, 1, false);
    }
	/**
	 * methodArg must be an Integer interface type. Type 8 builds the virtual FC table here, and
	 * every other type uses the SmCommand version.
	 */
	public static void ifsgeneral(DataView dataView, String title, MgmtDomainIf dom, SmFilter[] filters, String method, Object methodArg) {
    	int ifType = ((Integer) methodArg).intValue();
    	
    	if (ifType != 8)
    		SmCommand.ifsgeneral(dataView, title, dom, filters, method, methodArg);
    	else{
	        // Thirteen variables but only twelve headers: Interface plus eleven variables, so
	        // fcIfOperStatusCause and ifLastChange have no header entry.
	        String[] varNames = {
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
                "ifLastChange",
	        };
	        String[] tables = {"if", "fcIf"};
	        SmFCVSifGeneralTableModel tablemodel = new SmFCVSifGeneralTableModel(ifType);
	        dataView.buildTable(varNames, tables, 0, false, tablemodel);
	        
	        tablemodel.setIndexTranslationNeedSwitch(true);
	        // Refreshes only changed rows instead of the whole table after an edit.
	        dataView.setRefreshChangedRow(true);
	        
	        String[] colHeaders = {
	        		"Interface",
	        		null,		// ifAlias
	        		"Bind Type",
	        		"<html>Bind <br>Interface",
	        		"Bind MACAddress",
	        		"<html>FCF <br> Priority",
	        		"<html>Port<br>VSAN",
	        		"<html>Mode<br>Admin",
	        		"<html>Mode<br>Oper",
	        		"<html>Status<br>Service",
	        		"<html>Status<br>Admin",
	        		"<html>Status<br>Oper",
	        		
	        };
	        
	        dataView._table.buildColHeaders(1, colHeaders);
	        dataView.tableStructureChanged();
		
		   	// With Interface at index 1 and variables following in order, index 5 is
		   	// cfcoeStaticVfcBindMACAddress and index 13 is fcIfOperStatusCause, which get the MAC
		   	// editor and the failure-cause renderer.
		   	dataView._table.getColumnModel().getColumn(5).setCellEditor(new MACAddressCellEditor());

	        dataView._tableModel.setIndexTranslationNeedSwitch(true);
		   	
		   	dataView._table.getColumnModel().getColumn(1).setCellRenderer(SmCommand.getRenderer(PortIndexRendererMixSwitch.class));
		   	FcInterfaceFailureCauseRenderer renderer = new FcInterfaceFailureCauseRenderer(new String[] {"none", "active"});
		   	renderer.setToolTipText("Double-click to fix");
		   	dataView._table.getColumnModel().getColumn(13).setCellRenderer(renderer);
        
		    // Row creation and deletion are enabled only when a perspective view exists and both
		    // the Create Row and Delete Row buttons are visible in it. Otherwise the table gets no
		    // row status and no insert form.
		    PerspectiveIf view = PerspectiveManager.getInstance().getView();
		  	if (view != null && view.isVisible("button", "Create Row...") && view.isVisible("button", "Delete Row")) {
		  		int[] rowStatus = MibNode.get("cfcoeStaticVfcRowStatus").getOid();
		  		// Five values identify or seed a new virtual FC row: its index, bind type, admin
		  		// mode, bound interface and bound MAC address.
		  		String[] idVblNames = { "cfcoeStaticVfcIndex", "cfcoeStaticVfcBindType", "fcIfAdminMode", "cfcoeStaticVfcBindIfIndex", "cfcoeStaticVfcBindMACAddress" };
		  		dataView.setRowStatus(rowStatus, 4, 6, idVblNames);
		  		   		
		  		dataView._tableModel.setInsertFormClass(SmInsertVirtualInterface.class);
		  	}

	        updateTable(dataView, title, dom, filters, false, "vFC");
    	}
	}
	/**
	 * Builds the virtual Ethernet table with SmVSifIpIfTableModel. Edits are validated, and only
	 * changed rows are refreshed.
	 */
	public static void vsifethGeneral(DataView dataView, String title, MgmtDomainIf dom, SmFilter[] filters, String method, Object methodArg) {
        String[] varNames = {
                "ifAlias",
                "cvifGroupIfIndex",
                "cvifGroupBindingIfIndex",
                "ifAdminStatus",
                "ifOperStatus",
                "ifLastChange",
                "ifType",
		};
		String[] tables = {"if", "fcIfGigE"};
		SmVSifIpIfTableModel tablemodel = new SmVSifIpIfTableModel(3);
        dataView.buildTable(varNames, tables, 0, false, tablemodel);
   	    dataView.setValidateVbl(true);
        dataView.setRefreshChangedRow(true);
        
        String[] colHeaders = {
        		"Interface",
        		null,		// ifAlias
        		"VIG Id",
        		"<html>Bound Eth<br>Interface"
        };
       	dataView._table.buildColHeaders(1, colHeaders);
        dataView.tableStructureChanged();
		// Index 8 holds ifType: Interface at 1, then ifAlias at 2 through ifType at 8. It is
		// fetched but removed from view.
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(8));

		dataView._table.getColumnModel().getColumn(1).setCellRenderer(SmCommand.getRenderer(PortIndexRenderer.class));
        PerspectiveIf view = PerspectiveManager.getInstance().getView();
        if (view != null && view.isVisible("button", "Create Row...") && view.isVisible("button", "Delete Row")) {
            int[] rowStatus = MibNode.get("cvifRowStatus").getOid();
            String[] idVblNames = { "cvifIndex", "cvifType" };
            dataView.setRowStatus(rowStatus, 4, 6, idVblNames);
                        		
    		dataView._tableModel.setInsertFormClass(SmInsertVirtualInterface.class);
        }

       	// Passes null filters, so any filters from the caller are ignored for this table.
       	updateTable(dataView, title, dom, null, false, "vEth");
    }

	/**
	 * Uses the shared VLAN generator with 3, the same value given to SmVSifIpIfTableModel in
	 * vsifethGeneral.
	 */
	public static void vsifvlan(DataView dataView, String title, MgmtDomainIf dom, SmFilter[] filters, String method, Object methodArg) {
       	vlanGen(dataView, title, dom, filters, method, methodArg, 3, false);
    }
}
