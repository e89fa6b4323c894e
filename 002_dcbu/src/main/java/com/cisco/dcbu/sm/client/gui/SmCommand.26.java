package com.cisco.dcbu.sm.client.gui;
import com.cisco.dcbu.lib.mds.MACAddressCellEditor;
import com.cisco.dcbu.lib.mds.renderers.BackgroundRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.PerspectiveIf;
import com.cisco.dcbu.lib.ui.PerspectiveManager;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.dialogs.SmEthPortChannelTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureSetTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertVFC;
import com.cisco.dcbu.sm.client.dialogs.SmInsertVirtualInterface;
import com.cisco.dcbu.sm.client.dialogs.SmIpInterfaceTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVFCEthInterfaceTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVFCifGeneralTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVSifIpIfTableModel;
import com.cisco.dcbu.sm.client.gui.intface.InterfaceBaseTab;
import com.cisco.dcbu.sm.client.gui.renderers.ActionResultRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.FcInterfaceFailureCauseRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch;
import com.cisco.dcbu.sm.client.gui.renderers.VfcEthPortIndexRenderer;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JOptionPane;

/**
 * Static builders for interface and feature-set reports. Each one sets the DataView's columns,
 * header text and renderers, then loads rows through update or updateTable. Tab reports list their
 * sub-reports by method name.
 */
public class SmCommand {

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
