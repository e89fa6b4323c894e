package com.cisco.dcbu.sm.client.gui;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.renderers.HexStringWwnNoLengthIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IntegerDotIntegerRenderer;
import com.cisco.dcbu.lib.mds.renderers.VlanVsanMappingRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.table.SeverityRenderer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.datamig.DMMStatusTable;
import com.cisco.dcbu.sm.client.dialogs.SmFCoEConfigTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlFCoETableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureSetTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertNpvTrafficMap;
import com.cisco.dcbu.sm.client.dialogs.SmInsertSdv;
import com.cisco.dcbu.sm.client.dialogs.SmInsertSdvRealDevice;
import com.cisco.dcbu.sm.client.dialogs.SmInsertVlanVsanMapping;
import com.cisco.dcbu.sm.client.dialogs.SmMultiIndexedEditTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmNpLinkStatsTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmNpLinkTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmNpLoadBalanceTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmSdvRealDeviceTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVlanVsanMappingTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVsanCentricTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.FlexAttachVsanIfMixSwitchRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.se.SEStatusTable;
import java.util.HashMap;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Static builders, each configuring a DataView for one MIB table or a set of tabs. They share one
 * signature (view, title, domain, filter, sub-method, user data), and tabs and views refer to them
 * by name string.
 */
public class SmCommand {

    public static void sdvVirtualDevices(DataView f, String title,
                                         MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                         String startSubMethod, Object userData) {
        String[] vars = {"cFcSdvVdName", "cFcSdvVdVirtDomain",
                "cFcSdvVdFcId", "cFcSdvVdPwwn", "cFcSdvVdNwwn",
                "cFcSdvVdAssignedFcId", "cFcSdvVdRealDevMapList",
                "cFcSdvVdAttribs"};

        // vsan stays null when the domain is neither a VSAN nor a zone, and the model and table
        // then use VSAN id 0. mgmtDomain must not be null here, unlike in npLinkSummary.
        Vsan vsan = null;
        if (mgmtDomain.isVsan()) {
            vsan = (Vsan) mgmtDomain;
        } else if (mgmtDomain.isZone()) {
            vsan = ((EnforcedZone) mgmtDomain).getVsan();
        }
        SmVsanCentricTableModel model = (vsan != null) ? new SmVsanCentricTableModel(
                vsan)
                : new SmVsanCentricTableModel(0);
        model.setCfsFeatureName("sdv", vsan);
        model.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.SDV_INDEX}, "3.1(0)");
        model._stopIndex = 4094;

        // The last argument is the name of sdvRealDevicesFiltered, given as a string, so renaming
        // that method needs a matching change here.
        f.buildTable(vars,
                new String[]{"cFcSdvVd"},
                (vsan != null) ? mgmtDomain.getVsanId()
                        : 0,
                false, model, "sdvRealDevicesFiltered");

        // One header string for column 1 names both index parts, VSAN and device id.
        String[] headers = {"VSAN Id, Id",};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();

        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.1(0)");

        f.setValidateVbl(true);
        // 4 and 6 are the SNMP RowStatus values createAndGo and destroy. The index names must
        // follow the table's index order, with VSAN first.
        f.setRowStatus(
                MibNode.get("cFcSdvVdRowStatus").getOid(),
                4,
                6,
                new String[]{"vsanIndex", "cFcSdvVdIndex"});
        f._tableModel
                .setInsertFormClass(SmInsertSdv.class);

        // Keep renderers after tableStructureChanged. When a JTable recreates its columns on a
        // structure change, renderers set earlier are lost.
        f._table.getColumnModel().getColumn(1)
                .setCellRenderer(getRenderer(IntegerDotIntegerRenderer.class));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void sdvRealDevicesFiltered(DataView f, String title,
                                              MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                              String startSubMethod, Object userData) {
        // Passes true, so the shared builder uses the filtering model and skips row status and the
        // insert form.
        sdvRealDevicesGen(f, title, mgmtDomain, filter, startSubMethod, new Boolean(
                true));
    }

    public static void sdvRealDevices(DataView f, String title,
                                      MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                      String startSubMethod, Object userData) {
        // Passes false, so the shared builder makes the per-VSAN view with row status and an
        // insert form.
        sdvRealDevicesGen(f, title, mgmtDomain, filter, startSubMethod, new Boolean(
                false));
    }

    public static void sdvRealDevicesGen(DataView f, String title,
                                         MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                         String startSubMethod, Object userData) {
        String[] vars = {"cFcSdvVirtRealDeviceIdType",
                "cFcSdvVirtRealDeviceId", "cFcSdvVirtRealDevMapType",
                "cFcSdvVirtRealDevMapIsCurrPrim"};

        // userData must be a non-null Boolean. The two wrappers above pass one; any other value
        // throws ClassCastException, and null throws NullPointerException.
        boolean isFilteredFromVirtualDevice = ((Boolean) userData).booleanValue();
        SmTableModel model = null;
        Vsan vsan = null;
        // The filtered branch does not look at mgmtDomain. It uses a multi-indexed model over f
        // and VSAN id 0.
        if (!isFilteredFromVirtualDevice) {
            if (mgmtDomain.isVsan()) {
                vsan = (Vsan) mgmtDomain;
            } else if (mgmtDomain.isZone()) {
                vsan = ((EnforcedZone) mgmtDomain).getVsan();
            }
            model = (vsan != null) ? new SmSdvRealDeviceTableModel(vsan)
                    : new SmSdvRealDeviceTableModel(0);
            model.setCfsFeatureName("sdv", vsan);
            model.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.SDV_INDEX}, "3.1(0)");
            f.buildTable(vars,
                    new String[]{"cFcSdvVirtRealDeviceId"},
                    (vsan != null) ? mgmtDomain.getVsanId()
                            : 0, false, model);
        } else {
            // model for filtering
            model = new SmMultiIndexedEditTableModel(f);
            f.buildTable(vars, new String[]{"cFcSdvVirtRealDeviceId"},
                    0, false, model);
        }
        model._stopIndex = 4094;

        String[] headers = {"VSAN Id, Virtual Device Id, Id",};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();

        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.1(0)");

        f.setValidateVbl(true);
        // Only the per-VSAN view gets row status and an insert form. The filtered view gets
        // neither.
        if (!isFilteredFromVirtualDevice) {
            // This table has three index parts: VSAN, virtual device and map entry, matching the
            // three-part column header above.
            f.setRowStatus(
                    MibNode.get("cFcSdvVirtRealDevMapRowStatus").getOid(),
                    4,
                    6,
                    new String[]{"vsanIndex", "cFcSdvVdIndex",
                            "cFcSdvVirtRealDevMapIndex"});

            f._tableModel
                    .setInsertFormClass(SmInsertSdvRealDevice.class);
        }
        f._table.getColumnModel().getColumn(1)
                .setCellRenderer(getRenderer(IntegerDotIntegerRenderer.class));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void flexAttachTab(DataView f, String title,
                                     MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                     String startSubMethod, Object userData) {
        // Each second entry is the name of a method in this class, given as a string, so renaming
        // one of those methods breaks its tab without a compile error. Tab indices follow this
        // array order, and the loop and tab pairs below depend on it.
        String[][] cat = {{"Control", "flexNpvFeatureCtrl"},
                {"CFS", "flexAttachCFS"}, {"Global", "flexAttachGlobal"},
                {"Virtual pWWNs", "flexAttachVirtualWWNs"},
                {"Physical to Virtual pWWNs", "flexAttachVirtualWWNMap"}};
        SmGenericTab tab = new SmGenericTab(cat);
        tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);

        // disable all tabs except "Control" and "CFS"
        for (int i = 2; i <= 4; i++) {
            tab.setEnabledAt(i, false);
        }

        // define tab pairs
        HashMap tabPairs = new HashMap();
        // Key {1} is the CFS tab, and the value lists the Global, Virtual pWWNs and map tabs.
        tabPairs.put(new int[]{1}, new int[]{2, 3, 4});
        tab.setTabPairs(tabPairs);
    }

    public static void flexNpvFeatureCtrl(DataView f, String title,
                                          MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                          String startSubMethod, Object userData) {
        npvFeatureCtrlGen(f, title, mgmtDomain, filter, startSubMethod, userData,
                FRUConstants.getAllN5KandN6KandUCSandN7KTypes());
    }

    public static void flexAttachCFS(DataView f, String title,
                                     MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                     String startSubMethod, Object userData) {
        String[] features = {"flex-attach"};

        cfsCtrlGen(f, title, mgmtDomain, filter, features, false, true, "3.3(0)",
                true, true, true, new int[][]{SmFeatureControlTableModel.NPV_INDEX}, FRUConstants.getAllN5KandN6KandUCSandN7KTypes());
    }

    public static void flexAttachGlobal(DataView f, String title,
                                        MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                        String startSubMethod, Object userData) {
        String[] vars = {"cfaGlobalVirtualWwnAuto"};
        String[] prefix = {"cfaGlobal"};
        SmTableModel model = new SmTableModel();
        model.setCfsFeatureName("flex-attach");
        model.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSandN7KTypes());
        f._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.NPV_INDEX}, "3.3(0)");
        f.buildTable(vars,
                prefix, 0, true, model);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.3(0)");
        updateTable(f, title, mgmtDomain, filter, true, "cfaVirtual");
    }

    public static void flexAttachVirtualWWNs(DataView f, String title,
                                             MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                             String startSubMethod, Object userData) {
        String[] vars = {"cfaIfVirtualWwnPwwn", "cfaIfVirtualWwnAuto",
                "cfaIfVirtualWwnLastChange"};
        String[] prefix = {"cfaIfVirtualWwn"};
        SmTableModel model = new SmTableModel();
        model.setCfsFeatureName("flex-attach");
        model.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSandN7KTypes());
        f._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.NPV_INDEX}, "3.3(0)");
        f.buildTable(vars,
                prefix, 0, false, model);
        f.setRefreshChangedRow(true);

        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.3(0)");
        f._tableModel.setHeader(1, "VSAN Id, Interface");
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1)
                .setCellRenderer(getRenderer(FlexAttachVsanIfMixSwitchRenderer.class));

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void flexAttachVirtualWWNMap(DataView f, String title,
                                               MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                               String startSubMethod, Object userData) {
        String[] vars = {"cfaPwwnVirtualWwnMapVpwwn",
                "cfaPwwnVirtualWwnMapLastChange"};
        String[] prefix = {"cfaPwwnVirtualWwnMap"};
        SmTableModel model = new SmTableModel();
        model.setCfsFeatureName("flex-attach");
        // This table excludes only N5K, N6K and UCS models, while the other flex-attach tables
        // also exclude N7K.
        model.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
        f._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.NPV_INDEX}, "3.3(0)");
        f.buildTable(vars,
                prefix, 0, false, model);

        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.3(0)");
        f._tableModel.setHeader(1, "pWWN");
        f.tableStructureChanged();
        int[] rowStatus = MibNode.get("cfaPwwnVirtualWwnMapRowStatus").getOid();
        String[] vi = {"cfaPwwnVirtualWwnMapPwwn"};
        f.setRowStatus(rowStatus,
                4,
                6, vi);
        f._table.getColumnModel().getColumn(1)
                .setCellRenderer(getRenderer(HexStringWwnNoLengthIndexRenderer.class));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void npLinkSummary(DataView f, String title,
                                     MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                     String startSubMethod, Object userData) {
        f.buildTable(
                null,
                null,
                0, false,
                new SmNpLinkTableModel(
                        mgmtDomain == null ? 0
                                : mgmtDomain.getVsanId()));
        // Column index 5 depends on the column order of SmNpLinkTableModel.
        f._table.getColumnModel().getColumn(5)
                .setCellRenderer(new SeverityRenderer("ok", "-"));
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.3(0)");
        updateTable(f, title, mgmtDomain, filter, false, "islnpvgen");
    }

    public static void npAutoLoadBalance(DataView f, String title,
                                         MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                         String startSubMethod, Object userData) {
        String[] vars = {"cnpvTrafficAutoLoadbalance"};
        String[] prefix = {"cnpvTrafficAuto"};
        SmTableModel model = new SmNpLoadBalanceTableModel();
        f.buildTable(vars, prefix, 0, true, model);
        model.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.NPV_INDEX}, "3.4(0)");
        model.setSwVersionSupportedGreaterThanEqual("3.4(0)");
        model.setUnSupportedSwitchModelTypes(FRUConstants.getAllUCSTypes());
        updateTable(f, title, mgmtDomain, filter, true, "npAutoLoadBalance");
    }

    public static void npvTrafficEngineering(DataView f, String title,
                                             MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                             String startSubMethod, Object userData) {
        String[] vars = {"cnpvTrafficMapToIfIndexList"};
        String[] prefix = {"cnpvTrafficMap"};

        f.buildTable(vars, prefix, 0, false);
        f.setAllowAddRemoveColumn(false);
        f._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.NPV_INDEX}, "3.4(0)");
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.4(0)");
        f._tableModel.setHeader(1, "Server Interface");
        f.tableStructureChanged();
        int[] rowStatus = MibNode.get("cnpvTrafficMapRowStatus").getOid();
        String[] vi = {"cnpvTrafficMapFromIfIndex"};
        f.setRowStatus(rowStatus,
                4,
                6, vi);
        f._tableModel
                .setInsertFormClass(SmInsertNpvTrafficMap.class);
        // This flag is set together with PortIndexRendererMixSwitch on column 1.
        f._tableModel.setIndexTranslationNeedSwitch(true);
        f._table.getColumnModel().getColumn(1)
                .setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
        updateTable(f, title, mgmtDomain, filter, false, "npvTrafficEngineering");
    }

    public static void npSvrIfUsage(DataView f, String title,
                                    MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                    String startSubMethod, Object userData) {
        String[] vars = {"cnpvTrafficToIfIndex"};
        String[] prefix = {"cnpvTrafficToIf"};

        f.buildTable(vars, prefix, 0, false);
        f.setAllowAddRemoveColumn(false);
        f._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.NPV_INDEX}, "3.4(0)");
        // The feature-control check uses 3.4(0), while the table itself requires 4.2(0) or later.
        f._tableModel.setSwVersionSupportedGreaterThanEqual("4.2(0)");
        f._tableModel.setHeader(1, "Server Interface");
        f.tableStructureChanged();
        f._tableModel.setIndexTranslationNeedSwitch(true);
        f._table.getColumnModel().getColumn(1)
                .setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
        updateTable(f, title, mgmtDomain, filter, false, "npSvrIfUsage");
    }

    public static void npLinkStats(DataView f, String title,
                                   MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                   String startSubMethod, Object userData) {
        String[] vars = {"ifHighSpeed", "ifHCInOctets", "ifHCOutOctets"};
        String[] prefix = {"if"};
        f.buildTable(vars, prefix, 0, false,
                new SmNpLinkStatsTableModel());
        update(f, title, mgmtDomain, filter, false, "islnpvstats");
    }

    public static void DMStatus(DataView f, String title, MgmtDomainIf mgmtDomain,
                                SmFilter[] filter, String startSubMethod, Object userData) {
        // Any failure is swallowed, including one from the fabric check or the renderer cast, and
        // is logged only when SNMP tracing is on. The view is then left as far as it got.
        try {

            ClientController.getInstance().dmmCheckSanV2Fabric();

            f.setLabel("SAN/Data Migration Status");
            DMMStatusTable treeTable = new DMMStatusTable();
            // The default renderer for column 1's class is shared by every column of that class in
            // this table, so all of them become right-aligned. The cast throws if that renderer is
            // not a DefaultTableCellRenderer.
            DefaultTableCellRenderer r = (DefaultTableCellRenderer) treeTable
                    .getDefaultRenderer(treeTable.getColumnClass(1));
            r.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
            JScrollPane tablePane = new JScrollPane(treeTable);
            treeTable.setParent(tablePane);
            treeTable
                    .setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            f.setDataViewModelIf(treeTable);
            f.replaceTablePanel(tablePane);
            f.resetToolBarPanel();
            treeTable.refresh();
            tablePane.validate();
            f.setHelpTag("dmmstatus");

        } catch (Exception ex) {
            if (SnmpSession.isTrace()) {
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            }
        }
    }

    public static void SEStatus(DataView f, String title, MgmtDomainIf mgmtDomain,
                                SmFilter[] filter, String startSubMethod, Object userData) {
        try {
            ClientController.getInstance().dmmCheckSanV2Fabric();

            f.setLabel("Secure Erase Status");
            SEStatusTable treeTable = new SEStatusTable();
            // The same shared default renderer and cast apply here as in DMStatus.
            DefaultTableCellRenderer r = (DefaultTableCellRenderer) treeTable
                    .getDefaultRenderer(treeTable.getColumnClass(1));
            r.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
            JScrollPane tablePane = new JScrollPane(treeTable);
            treeTable.setParent(tablePane);
            treeTable
                    .setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            f.setDataViewModelIf(treeTable);
            f.replaceTablePanel(tablePane);
            f.resetToolBarPanel();
            tablePane.validate();
            f.setHelpTag("sestatus");
        } catch (Exception ex) {
            if (SnmpSession.isTrace()) {
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            }
        }
    }

    public static void fcoeTab(DataView f, String title,
                               MgmtDomainIf mgmtDomain, SmFilter[] filter,
                               String startSubMethod, Object userData) {
        // Each second entry names a method of this class by string, so these must stay in step
        // with the method names.
        String[][] cat = {{"Feature Set", "fcoeFeatureSet"},
                {"N5K Control", "fcoeFeatureCtrl"}, {"Config", "fcoeConfig"},
                {"VLAN-VSAN Mapping", "vlanVsanMap"}};
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter,
                startSubMethod, userData);
    }

    public static void fcoeFeatureSet(DataView f, String title,
                                      MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                      String startSubMethod, Object userData) {
        featureSetGen(f, title, mgmtDomain, filter, new int[][]{SmFeatureSetTableModel.FCOE_SET_INDEX},
                true, "5.2(0)", null);
    }

    public static void fcoeFeatureCtrl(DataView f, String title,
                                       MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                       String startSubMethod, Object userData) {

        checkN5KSwitchVersion(mgmtDomain);

        // The model and featureCtrlGen receive the same array.
        int[][] ownerIndcies = {SmFeatureControlTableModel.FCOE_INDEX,};

        featureCtrlGen(f, title, mgmtDomain, filter,
                new SmFeatureControlFCoETableModel(ownerIndcies), ownerIndcies,
                true, "4.0(1a)", null);
    }

    public static void fcoeConfig(DataView f, String title,
                                  MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                  String startSubMethod, Object userData) {
        String[] vars = {"cfcoeCfgFcmap", "cfcoeCfgDefaultFCFPriority",
                "cfcoeCfgDATov"};
        String[] prefix = {"cfcoe"};
        f.buildTable(
                vars,
                prefix,
                0,
                false,
                new SmFCoEConfigTableModel());
        // The caller's filter is dropped, so this table is always updated without one.
        filter = null;
        f.tableStructureChanged();
        // This removes column 1 from the view only, and the model keeps it. It comes after
        // tableStructureChanged, which could otherwise recreate the column.
        f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        updateTable(f, title, mgmtDomain, filter, false, "fcoeConfig");
    }

    public static void vlanVsanMap(DataView f, String title,
                                   MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                   String startSubMethod, Object userData) {
        String[] vars = {"cfcoeVLANOperState", "cfcoeVLANOperState",};
        String[] prefix = {"cfcoe"};
        f.buildTable(vars,
                prefix, 0, false,
                new SmVlanVsanMappingTableModel());
        // The caller's filter is dropped, so this table is always updated without one.
        filter = null;

        String[] headers = {"VLAN Id", "VSAN Id",};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f.setRowStatus(
                MibNode.get("cfcoeVLANRowStatus").getOid(),
                4,
                6,
                new String[]{"cfcoeVLANIndex", "cfcoeFabricIndex"});
        f._tableModel
                .setInsertFormClass(SmInsertVlanVsanMapping.class);
        f._table.getColumnModel().getColumn(1)
                .setCellRenderer(getRenderer(VlanVsanMappingRenderer.class));
        updateTable(f, title, mgmtDomain, filter, false, "vlanVsanMapping");
    }

    /**
     * Builds an SmFeatureSetTableModel from the owner indices and delegates to the overload that
     * takes an explicit model.
     */
    public static void featureSetGen(DataView f, String title,
                                     MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                     int[][] ownerIndcies, boolean inTab, String version,
                                     String cfsCtrlIndex) {
        featureSetGen(f, title, mgmtDomain, filter,
                new SmFeatureSetTableModel(ownerIndcies), ownerIndcies, inTab, version, cfsCtrlIndex);
    }
}
