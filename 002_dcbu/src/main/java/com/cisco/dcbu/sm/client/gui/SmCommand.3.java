package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.mds.renderers.CardIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.VsanIdWWNIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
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
import com.cisco.dcbu.sm.client.gui.renderers.ErrorNotOkPinkRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.FcFlowIndexRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import javax.swing.table.TableCellRenderer;

/**
 * Static builders for DataView tables. Each public view method takes the same parameter list
 * (view, title, domain, filter, start sub-method, user data). The tab methods refer to other
 * methods of this class by their name as a string.
 */
public class SmCommand {
  
   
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

    
}
