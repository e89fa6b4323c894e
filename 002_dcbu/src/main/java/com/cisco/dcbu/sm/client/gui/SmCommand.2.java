package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.renderers.SanTapIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.ui.table.SeverityRenderer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.dialogs.InsertIlcFlow;
import com.cisco.dcbu.sm.client.dialogs.InsertSvcPort;
import com.cisco.dcbu.sm.client.dialogs.SmHostTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertSanTap;
import com.cisco.dcbu.sm.client.dialogs.SmInsertSsmProv;
import com.cisco.dcbu.sm.client.dialogs.SmInsertSsnProv;
import com.cisco.dcbu.sm.client.dialogs.SmIntelligentFeaturesSummaryTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmMultiIndexedTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmSanTapCtrlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmScsiFlowModel;
import com.cisco.dcbu.sm.client.dialogs.SmSsmProvTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmSsnProvTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.AsmProvFeatureIfIndexRendererMixSwitch;
import com.cisco.dcbu.sm.client.gui.renderers.AsmProvFeatureNodeIndexRendererMixSwitch;
import com.cisco.dcbu.sm.client.gui.renderers.ErrorNotOkPinkRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.FcFlowIndexRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch;
import com.cisco.dcbu.sm.client.gui.renderers.SvcNPortIndexMixSwitchRenderer;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.common.type.PKIf;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Static builders, one per view: each sets up the DataView table and ends with updateTable. The
 * tab methods pass {label, method name} pairs to SmGenericTab, and each method name matches a
 * builder in this class (for example "svcIf").
 */
public class SmCommand {

    // //////////////// Hosts /////////////////

    public static void ifsEndDeviceSummary(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // With no domain, or no end ports, endPorts stays null and the model is built from null.
        EndPort[] eps = mgmtDomain != null ? mgmtDomain.getEndPorts() : null;
        HashMap<PKIf, PKIf> map = new HashMap();
        ArrayList<EndPort> endPorts = null;
        if (eps != null) {
            endPorts = new ArrayList(eps.length);

            // filter out multiple paths
            for (int i = 0; i < eps.length; i++) {
                // Keeps only the first end port seen for each PK, so an end device reached over
                // several paths is listed once. For PKs A, B, A the list is A, B.
                if (map.get(eps[i].getPK()) == null) {
                    endPorts.add(eps[i]);
                }
                map.put(eps[i].getPK(), eps[i].getPK());
            }
        }

        DefaultLogger._DefLogger.debug("EndDevice table preprocess END--" + new Date());
        map.clear();

        SmHostTableModel tm;
        f.buildTable(null, null, 0, false, tm = new SmHostTableModel(endPorts));

        f._table.getColumnModel().getColumn(7).setCellRenderer(new SeverityRenderer("ok", "-"));

        f._tableModel.setCheckForEmptyColumns(true);

        updateTable(f, title, mgmtDomain, null, false, "hostsummary");
    }

    public static void endDeviceReportGen(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData, int type) {
        // userData, if present, must be an ArrayList of end ports. The type argument is used only
        // when userData is null.
        if (userData != null) {
            SmHostTableModel tm;
            f.buildTable(null, null, 0, false, tm = new SmHostTableModel(
                    (ArrayList) userData));
        } else {
            SmHostTableModel tm;
            f.buildTable(null, null, 0, false, tm = new SmHostTableModel(mgmtDomain,
                    type));
        }
        if (filter != null) {
            // When a filter is given, column 0 is taken out of the view only; JTable.removeColumn
            // leaves the model's data as it is.
            f._table.removeColumn(f._table.getColumnModel().getColumn(0));
        }
    }

    public static void endPortTab(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // userData must be a non-null ArrayList of EndPort, since size() and the EndPort cast run
        // on it directly.
        ArrayList endPorts = (ArrayList) userData;

        boolean isFdmi = false;
        boolean isStorage = false;
        int tabCount = 2;
        if (mgmtDomain == null) {
            // With no domain passed in, the domain selected in the client controller is used and
            // stored on the view.
            mgmtDomain = ClientController.getInstance().getSelectedDomain();
        }
        f._mgmtDomain = mgmtDomain;
        for (int i = 0; i < endPorts.size(); i++) {
            EndPort ep = (EndPort) endPorts.get(i);
            if (!isStorage) {
                if (ep.isTarget()) {
                    isStorage = true;
                }
                if (isStorage && isFdmi) {
                    break;
                }
            }
            String[][] cat = { { "NxPorts", "endPortReport" }, { "Enclosures", "hostEnclosureReport" },
                    { "Virtual Machines", "vminfo" } };
            tabCount = 0;
            SmGenericTab t = new SmGenericTab(cat);
            t.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
        }
    }

    public static void endPortReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {

        // Type -1 is used for this end port report; hostReport passes 0.
        endDeviceReportGen(f, title, mgmtDomain, filter, startSubMethod, userData, -1);

        f._tableModel.setCheckForEmptyColumns(true);
        updateTable(f, title, mgmtDomain, null, false, "hostsummary");
    }

    // ////////////// Services /////////////////////////

    public static void svcTab(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[][] cat = { { "Interfaces", "svcIf" }, { "N Ports", "svcPorts" }, { "Sessions", "svcSessions" } };
        SmGenericTab t = new SmGenericTab(cat);
        t.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void svcIf(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "ifAlias", "ifAdminStatus", "ifOperStatus", "ifHighSpeed", "ifLastChange" };
        f.buildTable(vars, new String[] { "if" }, 201326591, false);
        f._tableModel._stopIndex = 0xE000000;// services
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f.setRefreshChangedRow(true);
        // Column 1 holds the row index; its header is renamed here and its renderer is set below.
        f._tableModel.setHeader(1, "Interface");
        f.tableStructureChanged();

        f._tableModel.setIndexTranslationNeedSwitch(true);
        // set the index to include the interface
        f._table.getColumnModel().getColumn(1).setCellRenderer(
                getRenderer(PortIndexRendererMixSwitch.class));

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void svcPorts(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {

        String[] vars = { "csiNportPwwn", "csiNportFcid", "csiNportState", "csiNportDownReason", };
        f.buildTable(vars, new String[] { "csiNport" }, 0, false, new SmMultiIndexedTableModel());
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        // Column 1 shows the three-part row index (interface, type, VSAN). This matches the order
        // of the index variables given to setRowStatus.
        f._table.buildColHeaders(1, new String[] { "Interface, Type, VSAN Id", "Port WWN" });

        f.tableStructureChanged();

        // In SNMP RowStatus, 4 is createAndGo and 6 is destroy. The index variable names must stay
        // in the same order as the table's index parts.
        f.setRowStatus(MibNode.get("csiNportRowStatus").getOid(),
                4, 6, new String[] {
                        "csiNportIfIndex", "csiNportType", "csiNportVsanId", });
        f._tableModel.setInsertFormClass(InsertSvcPort.class);

        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(SvcNPortIndexMixSwitchRenderer.class));

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void svcSessions(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {

        String[] vars = { "csiSessionNportPwwn", "csiSessionPeerPwwn", "csiSessionPeerNwwn", "csiSessionPeerFcid", };
        f.buildTable(vars, new String[] { "csiSessionPeer" }, 0, false, new SmMultiIndexedTableModel());
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f._table.buildColHeaders(1, new String[] { "Interface, Type, VSAN Id", "Port WWN", "Peer Port WWN",
                "Peer Node WWN", "Peer FCID" });

        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(SvcNPortIndexMixSwitchRenderer.class));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    // ////////////// Hosts /////////////////

    public static void hostTab(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // Same three tabs as endPortTab, except the NxPorts tab runs hostReport.
        String[][] cat = { { "NxPorts", "hostReport" }, { "Enclosures", "hostEnclosureReport" },
                { "Virtual Machines", "vminfo" } };
        SmGenericTab t = new SmGenericTab(cat);
        t.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void hostReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {

        // Type 0 is used for this host report; endPortReport passes -1.
        endDeviceReportGen(f, title, mgmtDomain, filter, startSubMethod, userData, 0);

        f._tableModel.setCheckForEmptyColumns(true);
        updateTable(f, title, mgmtDomain, null, false, "hostsummary");
    }

    public static void ilcTab(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[][] cat = { { "Summary", "ilcSummary" }, { "FCWA", "ilcFlowControl" }, { "SSM", "ssmProv" },
                { "SSM Globals", "ssmGlobals" }, { "MSM", "ssnProv" }, { "SANTap CVT", "ilcSanTapControl" },
                { "SANTap DVT SSM", "ilcSanTapData" }, { "SANTap DVT MSM", "ilcSanTapDataMSM" },
                { "Virtual Initiator", "ilcVIs" }, { "DMM Rate", "ilcDMM" }, { "DPP VI", "dppVI" },
                { "FCWA Config Status", "ilcFlowCfgStatus" } };
        SmGenericTab t = new SmGenericTab(cat);
        t.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void ilcSummary(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {

        f.buildTable(null, null, 0, false, new SmIntelligentFeaturesSummaryTableModel());
        updateTable(f, title, mgmtDomain, filter, false, "ilcSummary");
    }

    public static void ssmProv(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "ssmProvFeatureIfRowStatus", "ssmProvFeatureIfPartnerImageURI", };
        // The insert form asks for the three index parts plus the image URI, while the table
        // itself shows only the row status and the URI.
        String[] vInsert = { "ssmProvFeatureIfStartPort", "ssmProvFeatureIfEndPort", "ssmProvFeatureIfFeatureName",
                "ssmProvFeatureIfPartnerImageURI", };

        SmSsmProvTableModel model = new SmSsmProvTableModel();
        model.setInsertFormVars(vInsert);
        f.buildTable(vars, new String[] { "ssmProvFeatureIf", }, 0, false, model);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(2)");
        f.setValidateVbl(true);

        // A single header covers the combined StartPort, EndPort, Feature index in column 1.
        String[] headers = { "StartPort, EndPort, Feature" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();

        int[] rowStatus = MibNode.get("ssmProvFeatureIfRowStatus").getOid();
        String[] vi = { "ssmProvFeatureIfStartPort", "ssmProvFeatureIfEndPort", "ssmProvFeatureIfFeatureName" };
        // Index order is start port, end port, feature name, the same as in the column 1 header.
        f.setRowStatus(rowStatus, 4, 6, vi);
        f._tableModel.setInsertFormClass(SmInsertSsmProv.class);

        f._tableModel.setIndexTranslationNeedSwitch(true);
        f._table.getColumnModel().getColumn(1).setCellRenderer(
                getRenderer(AsmProvFeatureIfIndexRendererMixSwitch.class));
        // Hides the column second from the end of the view, counted after tableStructureChanged.
        // The model keeps the column.
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 2));
        updateTable(f, title, mgmtDomain, filter, false, "ssmProvFeatureIf");

    }

    public static void ssmGlobals(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "ssmUpgradeDelay", };
        String[] prefix = { "ssm" };

        f.buildTable(vars, prefix, 0, true);
        String[] headers = { "Upgrade delay (sec)" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.4(0)");
        f.setValidateVbl(true);

        updateTable(f, title, mgmtDomain, filter, true);
    }

    public static void ssnProv(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "ssmSsnProvFeaturePartnerImageURI", };

        SmSsnProvTableModel model = new SmSsnProvTableModel();

        f.buildTable(vars, new String[] { "ssmSsnProvFeature" }, 0, false, model);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.4(0)");

        // Column 1 shows the four-part index. Module is the entPhysicalIndex part of the
        // row-status index below.
        String[] headers = { "Module, StartNode, EndNode, Feature" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();

        int[] rowStatus = MibNode.get("ssmSsnProvFeatureRowStatus").getOid();
        String[] vi = { "entPhysicalIndex", "ssmSsnProvFeatureStartNode", "ssmSsnProvFeatureEndNode",
                "ssmSsnProvFeatureName" };
        f.setRowStatus(rowStatus, 4, 6, vi);
        f._tableModel.setInsertFormClass(SmInsertSsnProv.class);

        f._tableModel.setIndexTranslationNeedSwitch(true);
        f._table.getColumnModel().getColumn(1).setCellRenderer(
                getRenderer(AsmProvFeatureNodeIndexRendererMixSwitch.class));
        // Hides the last column of the view, counted after tableStructureChanged. The model keeps
        // the column.
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
        updateTable(f, title, mgmtDomain, filter, false, "ssmSsnProvFeature");

    }

    public static void ilcFlowControl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "ciscoScsiFlowIntrWwn", "ciscoScsiFlowIntrVsan", "ciscoScsiFlowTargetWwn",
                "ciscoScsiFlowTargetVsan", "ciscoScsiFlowWriteAcc", "ciscoScsiFlowBufCount",
                "ciscoScsiFlowStatsEnabled", "ciscoScsiFlowClearStats", "ciscoScsiFlowIntrVrfStatus",
                "ciscoScsiFlowIntrLCStatus", "ciscoScsiFlowTgtVrfStatus", "ciscoScsiFlowTgtLCStatus", };

        f.buildTable(vars, new String[] { "ciscoScsiFlowIntr", "ciscoScsiFlowTarget", "ciscoScsiFlow" }, 0, false,
                new SmScsiFlowModel());
        // This is a strict greater-than check, so 2.0(1) itself is not supported. The other views
        // here use greater-than-or-equal.
        f._tableModel.setSwVersionSupportedGreaterThan("2.0(1)");
        // All N5K, N6K and UCS switch model types are marked as unsupported for this view.
        f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
        int[] rowStatus = MibNode.get("ciscoScsiFlowRowStatus").getOid();

        // A null index list is passed here, unlike the other row-status views.
        f.setRowStatus(rowStatus, 4, 6, null);
        f._tableModel.setInsertFormClass(InsertIlcFlow.class);
        f._tableModel.setRefreshChangedRow(true);

        // Headers start at column 1, so headers[i] lands on column i + 1. Flow Id is column 1,
        // Init Module is column 11 and Target Module is column 13. The two null entries fall on
        // columns 6 and 7.
        String[] headers = { "Flow Id", "Init WWN", "Init VSAN", "Target WWN", "TargetVSAN", null, null, "<html>Stats<br>Enable",
                "<html>Stats<br>Clear", "<html>Init<br>Verification", "<html>Init<br>Module", "<html>Target<br>Verification",
                "<html>Target<br>Module" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        // Columns 11 and 13 are the Init Module and Target Module status columns. Each gets an
        // ErrorNotOkPinkRenderer built with "success".
        f._table.getColumnModel().getColumn(11).setCellRenderer(new ErrorNotOkPinkRenderer(
                new String[] { "success" }));
        f._table.getColumnModel().getColumn(13).setCellRenderer(new ErrorNotOkPinkRenderer(
                new String[] { "success" }));

        updateTable(f, title, mgmtDomain, filter, false, "ciscoScsiFlowIntr");
    }

    public static void ilcFlowCfgStatus(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "ciscoScsiFlowWrAccCfgStatus", "ciscoScsiFlowWrAccIntrCfgStatus",
                "ciscoScsiFlowWrAccTgtCfgStatus", };

        f.buildTable(vars, new String[] { "ciscoScsiFlow" }, 0, false);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(1)");

        // Column 1 is the initiator/target index. Columns 2 to 4 are Overall, Initiator and
        // Target, and the loop of renderers below follows that order.
        String[] headers = { "Initiator, Target", "Overall", "Initiator", "Target" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();

        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(FcFlowIndexRenderer.class));
        // A wide minimum keeps the combined initiator/target index readable.
        f._table.getColumnModel().getColumn(1).setMinWidth(390);

        f._table.getColumnModel().getColumn(2).setCellRenderer(new ErrorNotOkPinkRenderer(
                new String[] { "success" }));
        f._table.getColumnModel().getColumn(3).setCellRenderer(new ErrorNotOkPinkRenderer(
                new String[] { "success" }));
        f._table.getColumnModel().getColumn(4).setCellRenderer(new ErrorNotOkPinkRenderer(
                new String[] { "success" }));

        updateTable(f, title, mgmtDomain, filter, false, "ciscoScsiFlow");

    }

    public static void ilcSanTapControl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {

        String[] vars = { "cstCVTNodeWwn", "cstCVTPortWwn", "cstCVTName", };

        f.buildTable(vars, new String[] { "cstCVT" }, 0, false, new SmSanTapCtrlTableModel());
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.1(0)");
        f.setValidateVbl(true);

        // Column 1 is the module/VSAN index. The index variables given to setRowStatus are in the
        // same order.
        String[] headers = { "Module, VSAN Id", "Node WWN", "Port WWN" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        int[] rowStatus = MibNode.get("cstServiceConfigRowStatus").getOid();

        String[] vi = { "cstModuleId", "vsanIndex" };
        f.setRowStatus(rowStatus, 4, 6, vi);
        f._tableModel.setInsertFormClass(SmInsertSanTap.class);

        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(SanTapIndexRenderer.class));

        updateTable(f, title, mgmtDomain, filter, false, "cstCVT");
    }

    public static void ilcSanTapData(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // true selects the SSM variant of the data view table; ilcSanTapDataMSM passes false.
        ilcSanTapDataGen(f, title, mgmtDomain, filter, startSubMethod, userData, true);// SSM
    }

    public static void ilcSanTapDataMSM(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        ilcSanTapDataGen(f, title, mgmtDomain, filter, startSubMethod, userData, false);// MSM
    }

}
