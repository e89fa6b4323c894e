/*
 * Builds the table screens for roles, FCoE settings, and virtual and physical interfaces on the
 * switches of a management domain, by configuring a shared DataView. Tab methods pass a category
 * table to SmGenericTab, and each row of that table names another method of this class. Table
 * methods call buildTable with MIB variable names and a table model, then set the column headers
 * and call tableStructureChanged. After that they set renderers and editors, remove columns and
 * optionally set up row status and an insert form, all on dataView._table and
 * dataView._tableModel. updateTable is their last step. Other methods delegate to inherited
 * generators such as ipGeneralGen, vlanGen and cdpNeighborsGen.
 */
package com.cisco.dcbu.portland.sm.client.gui;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.MACAddressCellEditor;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.StringWLegthIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.VsanVlanMappingRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.PerspectiveIf;
import com.cisco.dcbu.lib.ui.PerspectiveManager;
import com.cisco.dcbu.portland.sm.client.dialogs.SmCommonRoleExtTableModel;
import com.cisco.dcbu.portland.sm.client.dialogs.SmFCVSifGeneralTableModel;
import com.cisco.dcbu.portland.sm.client.dialogs.SmFCoEConfigTableModel;
import com.cisco.dcbu.portland.sm.client.dialogs.SmInsertCommonRoleExt;
import com.cisco.dcbu.portland.sm.client.dialogs.SmInsertVirtualInterface;
import com.cisco.dcbu.portland.sm.client.dialogs.SmVSifIpIfTableModel;
import com.cisco.dcbu.portland.sm.client.dialogs.SmVsanVlanMappingTableModel;
import com.cisco.dcbu.portland.sm.client.gui.intface.InterfaceFCVSIFTab;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.dialogs.SmInsertVlanVsanMapping;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmCommand;
import com.cisco.dcbu.sm.client.gui.SmGenericTab;
import com.cisco.dcbu.sm.client.gui.renderers.FcInterfaceFailureCauseRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;

import javax.swing.JOptionPane;

/**
 * Calls to updateTable, getRenderer and the *Gen helpers are unqualified because they are
 * inherited. Every screen method shares the same six-parameter signature so that it can be named
 * from a category table.
 */
public class OregonSmCommand extends SmCommand
{
	/**
	 * The header array has eight entries starting at column 1, while the visible table loses two
	 * columns before updateTable runs.
	 */
	public static void commonRole(DataView dataView, String title, MgmtDomainIf mgmtDomain,
			SmFilter[] filter, String startSubMethod, Object userData)
	{
		//build the common and Oregon Mib vars
		String[] vars = new String[]{"commonRoleDescription",
									"commonRoleScopeRestriction",
									"commonRoleScope1",
									"commonRoleScope2",null,null,null};
		// oregonVars has the same length as vars (seven entries), so the three null slots at the
		// end of vars have entries only on the Oregon side.
		String[] oregonVars = new String[]{"ccreRoleDescription",
											"ccreRoleResourceAccess",
											"ccreRoleScopeValue",
											"ccreRoleResourceAccess",
											"ccreRoleScopeValue",
											"ccreRoleResourceAccess",
											"ccreRoleScopeValue"};

		// create the table command model which knows how to merge Oregon and common values together
		SmCommonRoleExtTableModel model = new SmCommonRoleExtTableModel();

		// Two prefixes are given because the requested variables come from both the ccreRole and
		// commonRole groups.
		String[] prefix = new String[] {"ccreRole", "commonRole"};
		// buildTable must come before the _tableModel calls below, which act on the model it
		// installs.
		dataView.buildTable(vars, prefix, 0, false, model);

		// add the Oregon mib vars to be retrieved only on Oregon switches
		int[] oregonTypes = FRUConstants.getAllN5KandN6KandUCSTypes();
		// Every type returned by FRUConstants.getAllN5KandN6KandUCSTypes gets the extra variables.
		// Switches of other types are queried only for the common ones.
		for (int type: oregonTypes)
			dataView._tableModel.addSwitchMibVars(type, oregonVars);

		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.2(0)");

		// Set valid values on row status
		dataView.setValidateInsertRowVbl("2.0(0)");
		// The row-status OID is looked up by MIB name, and vi lists the index variable that
		// identifies a row.
		int[] rowStatus = MibNode.get("commonRoleRowStatus").getOid();
		String[] vi = new String[] {"commonRoleName"};
		dataView.setRowStatus(rowStatus, 4, 6, vi);

		//add a newly formatted insert row form dialog
		String[] vInsert = new String[] {
				"commonRoleName",
				"commonRoleDescription",
				"commonRoleScopeRestriction", "-VSAN Scope",
				"commonRoleScopeRestriction", "commonRoleScope1", "-VLAN Scope (Cisco N5K Series Onlyy)",
				"commonRoleScopeRestriction", "commonRoleScope1"
				};
		// Some variable names repeat in the form list, and dash-prefixed entries sit between them.
		// The list goes to the model, while the form class goes to _tableModel.
		model.setInsertFormVars(vInsert);
		dataView._tableModel.setInsertFormClass(SmInsertCommonRoleExt.class);

		// build the columns and headers
        String[] headers = new String[] {
                "Name",
                "Description",
                "<html>VSAN Scope<br>Enable",
                "<html>VSAN Scope<br>Id List",
                "<html>VLAN Scope<br>Enable",
                "<html>VLAN Scope<br>Id List",
                "<html>Interface Scope<br>Enable",
                "<html>Interface Scope<br>Id List",
        };
        // Headers start at column 1, so "Name" sits on the index column, which gets the
        // StringWLegthIndexRenderer below.
        dataView._table.buildColHeaders(1, headers);

		// Renderers, editors and column removals are applied only after tableStructureChanged.
		dataView.tableStructureChanged();

		//set special render/editors
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));
		// Setting the editor to null on columns 3, 5 and 7 acts on the TableColumn objects, so it
		// persists even after other columns are removed from view.
		dataView._table.getColumnModel().getColumn(3).setCellEditor(null);
		dataView._table.getColumnModel().getColumn(5).setCellEditor(null);
		dataView._table.getColumnModel().getColumn(7).setCellEditor(null);

		// remove columns and sub columns that make no sense to the user
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(6));
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(5));
		// The exception is logged and then rethrown, so the caller still sees the failure.
		try {
			updateTable(dataView, title, mgmtDomain, filter, false, "commonRoleExt");
		} catch (RuntimeException ex) {
			DefaultLogger._DefLogger.debug(ex);
			throw ex;
		}

	}

    /**
     * The second entry of each row must match a method name in this class, so renaming fcoeConfig
     * or vsanVlanMap means changing these strings too.
     */
    public static void fcoeTab(DataView dataView, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, String startSubMethod, Object userData)
    {
        // These rows carry no third sort entry, unlike the interface tabs below.
        String[][] cat = {
           { "Config", "fcoeConfig",},
           { "Vsan-Vlan Mapping", "vsanVlanMap"}
        };
        new SmGenericTab(cat).refresh(dataView,title,mgmtDomain,filter,startSubMethod,userData);
    }

    public static void fcoeConfig(DataView dataView, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, String startSubMethod, Object userData)
    {
        String[] vars = new String[] {
                "cfcoeCfgFcmap",
                "cfcoeCfgDefaultFCFPriority",
                "cfcoeCfgDATov"
        };

        String[] prefix = new String[] {"cfcoe"};
        dataView.buildTable(vars, prefix, 0, false, new SmFCoEConfigTableModel() );
        // Discarding the caller's filter makes updateTable query unfiltered.
        filter = null;
        String[] headers = new String[] {
                "FC MAP",
                "<html>Default FCF<br> Priority",
                "<html>FKA Adv.<br>Period",
        };
        // Headers begin at column 2, so column 1 gets none of them and is then removed from view.
        dataView._table.buildColHeaders(2, headers);

        dataView.tableStructureChanged();

        dataView._tableModel.setInsertFormClass(SmInsertVlanVsanMapping.class);

        // remove columns and sub columns that make no sense to the user
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(1));

        updateTable(dataView, title, mgmtDomain, filter, false, "fcoeConfig");
    }

    /**
     * This screen supports row create and delete through the cfcoeVLANRowStatus object, with the
     * fabric and VLAN indexes identifying a row.
     */
    public static void vsanVlanMap(DataView dataView, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, String startSubMethod, Object userData)
    {
        String[] vars = new String[] {"cfcoeVLANOperState", "cfcoeVLANOperState"};

        String[] prefix = new String[] {"cfcoe"};
        dataView.buildTable(vars, prefix, 0, false, new SmVsanVlanMappingTableModel() );
        // As in fcoeConfig, any incoming filter is dropped before updateTable.
        filter = null;
        String[] headers = new String[] {
                "Vsan Id",
                "Vlan Id",
        };
        // Headers start at column 1, so "Vsan Id" is the column that gets VsanVlanMappingRenderer
        // below.
        dataView._table.buildColHeaders(1, headers);

        dataView.tableStructureChanged();

        // Set valid values on row status
        int[] rowStatus = MibNode.get("cfcoeVLANRowStatus").getOid();
        String[] vi = new String[] {"cfcoeFabricIndex", "cfcoeVLANIndex"};
        dataView.setRowStatus(rowStatus, 4, 6, vi);

        dataView._tableModel.setInsertFormClass(SmInsertVlanVsanMapping.class);
        dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(VsanVlanMappingRenderer.class));
        updateTable(dataView, title, mgmtDomain, filter, false, "vsanVlanMapping");
    }

    /**
     * Collects one indented line per peer whose switch reports isOregon but is below 4.0(1a), and
     * shows them all in a single dialog. Nothing is shown when no peer qualifies.
     */
    private static void checkN5KSwitchVersion(MgmtDomainIf mgmtDomain)
    {
        StringBuffer oldOregonSwitches = new StringBuffer();
        SnmpPeer[] peers = mgmtDomain.getSnmpPeers();
        for (SnmpPeer peer : peers) {
            // The switch is found by the peer's address, so each SNMP peer is matched to its
            // fabric switch before the version test.
            Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
            if (sw.isOregon() && !sw.isVersionGreaterThanEqual("4.0(1a)")) {
                oldOregonSwitches.append("\n   ").append(peer.toString());
            }
        }
        // showMessageDialog is modal, so the callers' table refresh starts only after the user
        // dismisses the warning.
        if (oldOregonSwitches.length() > 0)
            JOptionPane.showMessageDialog(null, "The following Nexus 5000 Family Switches are running an older version of switch software:"
                    + oldOregonSwitches.toString()
                    + "\nPlease upgrade to version 4.0(1a) or later.");
    }
    /*** VSAN interface */
    public static void vsiffcInterfaceReport(DataView dataView, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, String startSubMethod, Object userData)
    {
        // The version warning comes before the tab is built.
        checkN5KSwitchVersion(mgmtDomain);
        new InterfaceFCVSIFTab().refresh(dataView, title, mgmtDomain, filter, startSubMethod, userData);
    }
    public static void vsifethInterfaceReport(DataView dataView, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, String startSubMethod, Object userData)
    {
        // As with the other category tables, the second entry must equal a method name here, such
        // as vsifethGeneral or vsifvlan.
        String[][] cat = {
                { "General", "vsifethGeneral", "1"}, // the last column specifies the column # to sort isDefault
                { "VLAN", "vsifvlan", "0"},
        };
        new SmGenericTab(cat).refresh(dataView,title,mgmtDomain,filter,startSubMethod,userData);
    }

    /*** Physical eth interface */
    public static void physicalethInterfaceReport(DataView dataView, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, String startSubMethod, Object userData)
    {
        // Same version warning as vsiffcInterfaceReport, shown before the three tabs are built.
        checkN5KSwitchVersion(mgmtDomain);
        String[][] cat = {
               { "General", "physicalethGeneral", "1"},  // the last column specifies the column # to sort isDefault
               { "VLAN", "vlanEth", "0" },
               { "CDP Neighbors", "physicalEthCdpNeighbors", "0"}
        };
        new SmGenericTab(cat).refresh(dataView,title,mgmtDomain,filter,startSubMethod,userData);
    }

    public static void physicalethGeneral(DataView dataView, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, String startSubMethod, Object userData)
    {
        // This passes 1 as the integer argument, where vsifvlan passes 3 to vlanGen.
        ipGeneralGen(dataView,title, mgmtDomain, filter,startSubMethod, userData, 1,false);
    }
    public static void physicalEthCdpNeighbors(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData)
    {
        cdpNeighborsGen(dataView,title, mgmtDomain, filter,startSubMethod, userData, 1,false);
    }

    public static void vlanEth(DataView dataView, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, String startSubMethod, Object userData)
    {
        vlanGen(dataView, title, mgmtDomain, filter,startSubMethod, userData,1,false);
    }

    /**
     * This method hides SmCommand.ifsgeneral and adds its own table only for one interface type.
     */
    public static void ifsgeneral(DataView dataView, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, String startSubMethod, Object userData)
    {
        // userData must be an Integer. Any other object throws ClassCastException, and null throws
        // NullPointerException.
        int ifType = ((Integer)userData).intValue();
        // only interface type 8 gets the virtual FC table, all others use the generic one
        if(ifType != 8) {
            // The class qualifier is required, because an unqualified call would resolve to this
            // method and recurse.
            SmCommand.ifsgeneral(dataView,title, mgmtDomain, filter,startSubMethod, userData);
            return;
        }
        // There are thirteen variables. Counting from the headers, the index column is column 1
        // and ifAlias is column 2, so each variable lands at its array position plus two. For
        // example, cfcoeStaticVfcBindMACAddress at position 3 is column 5, and fcIfOperStatusCause
        // at position 11 is column 13.
        String[] vars = new String[] {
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


        String[] prefix = new String[] {"if", "fcIf"};
        SmFCVSifGeneralTableModel model = new SmFCVSifGeneralTableModel(ifType);
        dataView.buildTable(vars, prefix, 0, false, model );
        model.setIndexTranslationNeedSwitch(true);
        dataView.setRefreshChangedRow(true);

        // The null second header lines up with the ifAlias column.
        String[] headers = new String[] {
                "Interface",
                null,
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
        dataView._table.buildColHeaders(1, headers);

        dataView.tableStructureChanged();
        // Column 5 is the bind MAC address column, by the plus-two count above.
        dataView._table.getColumnModel().getColumn(5).setCellEditor(new MACAddressCellEditor());

        dataView._tableModel.setIndexTranslationNeedSwitch(true);
        // Column 1 is the interface index, and it is shown with the renderer for mixed-switch port
        // indexes.
        dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));

        FcInterfaceFailureCauseRenderer renderer = new FcInterfaceFailureCauseRenderer(new String[] {"none", "active"});
        renderer.setToolTipText("Double-click to fix");
        // Column 13 is fcIfOperStatusCause, and it uses the failure-cause renderer built with the
        // two strings above.
        dataView._table.getColumnModel().getColumn(13).setCellRenderer(renderer);

        PerspectiveIf view = PerspectiveManager.getInstance().getView();
        // Row status and the insert form are configured only when a view exists and shows both the
        // create and delete buttons. Otherwise neither is set.
        if ((view != null) && view.isVisible("button", "Create Row...") &&
               view.isVisible("button", "Delete Row")) {
            // Set valid values on row status
            int[] rowStatus = MibNode.get("cfcoeStaticVfcRowStatus").getOid();
            // A row here is identified by the vFC index together with its bind type, bind
            // interface and bind MAC address.
            String[] vi = new String[] {
                    "cfcoeStaticVfcIndex",
                    "cfcoeStaticVfcBindType",
                    "cfcoeStaticVfcBindIfIndex",
                    "cfcoeStaticVfcBindMACAddress"
            };
            dataView.setRowStatus(rowStatus, 4, 6, vi);
            dataView._tableModel.setInsertFormClass(SmInsertVirtualInterface.class);
        }

        updateTable(dataView, title, mgmtDomain, filter, false, "vFC");
    }

    /**
     * Uses the same plus-two layout as ifsgeneral: seven variables become columns 2 through 8
     * after the index column.
     */
    public static void vsifethGeneral(DataView dataView, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, String startSubMethod, Object userData)
    {
        String[] vars = new String[] {
                "ifAlias",
                "cvifGroupIfIndex",
                "cvifGroupBindingIfIndex",
                "ifAdminStatus",
                "ifOperStatus",
                "ifLastChange",
                "ifType"
        };

        String[] prefix = new String[] {"if", "fcIfGigE" };
        // The model gets 3, the same integer that vsifvlan passes to vlanGen.
        SmVSifIpIfTableModel model = new SmVSifIpIfTableModel(3);
        dataView.buildTable(vars, prefix, 0, false, model);
        dataView.setValidateVbl(true);
        dataView.setRefreshChangedRow(true);
        String[] headers = new String[] {
                "Interface",
                null,
                "VIG Id",
                "<html>Bound Eth<br>Interface",
        };
        dataView._table.buildColHeaders(1, headers);
        dataView.tableStructureChanged();
        // Column 8 is ifType, the last variable. It is fetched but hidden from view.
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(8));
        dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRenderer.class));
        PerspectiveIf view = PerspectiveManager.getInstance().getView();
        if ((view != null) && view.isVisible("button", "Create Row...") &&
               view.isVisible("button", "Delete Row")) {
            // Set valid values on row status
            int[] rowStatus = MibNode.get("cvifRowStatus").getOid();
            // A row is identified by cvifIndex and cvifType.
            String[] vi = new String[]{"cvifIndex", "cvifType"};
            dataView.setRowStatus(rowStatus, 4, 6, vi);
            dataView._tableModel.setInsertFormClass(SmInsertVirtualInterface.class);
        }

        // The filter is passed as null, so the caller's filter is ignored here as well.
        updateTable(dataView, title, mgmtDomain, null, false, "vEth");
    }

    public static void vsifvlan(DataView dataView, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, String startSubMethod, Object userData)
    {
        // This builds the VLAN tab with 3, while vlanEth uses 1 for physical interfaces.
        vlanGen(dataView, title, mgmtDomain,filter,startSubMethod, userData,3,false);
    }

}
