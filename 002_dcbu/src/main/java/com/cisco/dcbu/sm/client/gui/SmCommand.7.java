package com.cisco.dcbu.sm.client.gui;
import com.cisco.dcbu.lib.mds.renderers.CardIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.ErrorColorRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.ui.table.BrowseInfoCellRenderer;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.table.IvrDomainFcidCellEditor;
import com.cisco.dcbu.lib.ui.table.SeverityRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmCardAdvTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmCardTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIvrDomain;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIvrFcid;
import com.cisco.dcbu.sm.client.dialogs.SmIvrErrorTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIvrFcidAutoLrnTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPhysicalSummaryCachedTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPhysicalSummaryTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmSensorTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmUtilizationTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.ErrorNonOKNAYellowRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.SwitchFabricIdVsanPWWNRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.SwitchFabricIdVsanRenderer;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;

import java.awt.Color;
import java.util.HashMap;
import javax.swing.SwingConstants;

/**
 * Static view builders for a DataView. Each one first calls buildTable with the requested variable
 * names, index roots and model. It then sets headers and renderers, and finally triggers a
 * refresh. Every view method takes the same six parameters, as do the tab methods. Each tab method
 * hands SmGenericTab a list of label and view-name pairs.
 */
public class SmCommand {

    /**
     * This builds the plain table and refreshes it with update. inventory uses the cached model
     * and updateTable instead.
     */
    public static void oldInventoryTableOnly(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        buildInventoryTable(f);
        update(f, title, mgmtDomain, filter, false, "entPhysical");
    }

    public static void inventory(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        buildCachedInventoryTable(f, mgmtDomain);
        updateTable(f, title, mgmtDomain, filter, false, "entPhysical");
    }

    public static void buildInventoryTable(DataView f) {
        // "entPhysicalName" appears both first and last. Column positions below depend on this
        // exact order and length, duplicates included.
        String[] vbl = new String[]{ "entPhysicalName",
                                     "entPhysicalModelName",
                                     "entPhysicalSerialNum",
                                     "ceEntPhysicalSecondSerialNum",
                                     "entPhysicalHardwareRev",
                                     "entPhysicalSoftwareRev",
                                     "entPhysicalAlias",
                                     "entPhysicalAssetID",
                                     "entPhysicalName"
        };
        String[] indexOids = new String[]{"entPhysical"};
        f.buildTable(vbl, indexOids, 1, false, new SmPhysicalSummaryTableModel());
        (f._tableModel)._stopIndex = 42;
        f.setValidateVbl(true);
        // The headers are applied starting at column 4. Null entries sit at positions 4 and 5 of
        // this array.
        String[] colNames = new String[]{"<html>Serial No<br>Primary",
                                         "<html>Serial No<br>Secondary",
                                         "H/W Rev",
                                         "S/W Rev",
                                         null,
                                         null,
                                         "OperStatus"
        };
        f._table.buildColHeaders(4, colNames);
        f.tableStructureChanged();
        // The renderer is attached by index before column 1 is removed. Removing a column shifts
        // every later column left by one, so moving this call below the removal would put the
        // renderer on a different column.
        f._table.getColumnModel().getColumn(10).setCellRenderer(new ErrorNonOKNAYellowRenderer());
        f._table.removeColumn(f._table.getColumnModel().getColumn(1));
    }

    public static void buildCachedInventoryTable(DataView f, MgmtDomainIf mgmtDomain) {
        // No vbl or index list is passed, so the columns come entirely from the cached model.
        // Index 9 below is counted in that model's column order.
        f.buildTable(null, null, 0, false, new SmPhysicalSummaryCachedTableModel(mgmtDomain));
        // Column 9 gets a renderer built from these state strings and yellow. Which strings get
        // colored is decided inside ErrorColorRenderer.
        f._table.getColumnModel().getColumn(9).setCellRenderer(new ErrorColorRenderer(
                new String []{"ok", "disabled", "boot", "selfTest", "on", "offAdmin", "up", "n/a"}, Color.yellow));
    }

    public static void utilization(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[] vbl = new String[]{"cseSysCPUUtilization",
                                    "cseSysMemoryUtilization",
                                    "ciscoFlashPartitionSizeExtended",
                                    "ciscoFlashPartitionFreeSpaceExtended",
                                    "ceExtProcessorRam",                           
                                    "ceExtNVRAMSize",
                                    "ceExtNVRAMUsed"
        };
        String[] indexOids = new String[]{"sys","ceExt"};
        f.buildTable(vbl, indexOids, 0, true, new SmUtilizationTableModel());
        String[] colNames = new String[]{"<html>CPU<br>Util%", 
                                         "<html>Memory<br>Util%", 
                                         "<html>BootFlash<br>Size", 
                                         "<html>BootFlash<br>Free", 
                                         "ProcessorRam",
                                         "<html>NVRAM<br>Size",
                                         "<html>NVRAM<br>Used"};
        f._table.buildColHeaders(1, colNames);
        f.tableStructureChanged();
        f.setValidateVbl(true);
        // One renderer instance is shared by columns 3 to 7. Changing its alignment or state
        // affects all five columns at once.
        ChangedCellRenderer renderer = new ChangedCellRenderer();
        renderer.setHorizontalAlignment(SwingConstants.RIGHT);
        f._table.getColumnModel().getColumn(3).setCellRenderer(renderer);
        f._table.getColumnModel().getColumn(4).setCellRenderer(renderer);
        f._table.getColumnModel().getColumn(5).setCellRenderer(renderer);
        f._table.getColumnModel().getColumn(6).setCellRenderer(renderer);
        f._table.getColumnModel().getColumn(7).setCellRenderer(renderer);
        update(f, title, mgmtDomain, filter, true);
    }

    public static void cardStatus(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[] vbl = new String[]{"entPhysicalName",
                                    "entPhysicalModelName",
                                    "cefcModuleOperStatus",
                                    "cefcModuleResetReasonDescription",
                                    "cefcModuleStatusLastChangeTime"
        };
        String[] indexOids = new String[]{"cefcModule","entPhysical"};
        SmCardTableModel tablemodel = new SmCardTableModel();
        f.buildTable(vbl, indexOids, 21, false, tablemodel);
        (f._tableModel)._stopIndex = 37;
        // Six headers are supplied for five vbl entries, starting at column 1.
        String[] colNames = new String[]{"Slot", "Name", "Model", "<html>Oper<br>Status", "Reset Reason", "Last Change"};
        f._table.buildColHeaders(1, colNames);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(CardIndexRenderer.class));
        f._table.getColumnModel().getColumn(4).setCellRenderer(new SeverityRenderer("ok", "ail"));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void cardStatusAdv(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[] vbl = new String[]{"entPhysicalName", 
                                    "cefcModuleAdminStatus",
                                    "fcIfModuleOverSubscriptionRatioConfig",
                                    "fcIfModuleBandwidthFairnessConfig",
                                    "fcIfModuleBandwidthFairnessOper",
                                    "fcIfModuleXcvrFrequencyConfig",
                                    "cefcFRUPowerAdminStatus",
                                    "cefcFRUPowerOperStatus",
                                    "cefcFRUCurrent",
                                    "cefcPowerUnits",
                                    "cefcModuleLocalSwitchingMode"
        };
        String[] indexOids = new String[]{"cefcModule", "cefcFRUPower", "fcIfModule"};
        SmCardAdvTableModel tablemodel = new SmCardAdvTableModel();
        f.buildTable(vbl, indexOids, 21, false, tablemodel);
        (f._tableModel)._stopIndex = 37;
        f.setValidateVbl(true);
        String[] colNames = new String[]{"Slot", "Name", "Reset", null, null, null, null,  "<html>Power<br>Admin", "<html>Power<br>Oper", "Power/Current"};
        f._table.buildColHeaders(1, colNames);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(CardIndexRenderer.class));
        // The column is picked relative to the current count: the second-to-last one. It stays
        // correct if columns are added in front of it, but not if one is added after it.
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-2));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void sensors(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        // "entSensorThresholdValue" is requested twice, once for each of the two threshold columns
        // named below. Removing either entry shifts the headers.
        String[] vbl = new String[]{"entPhysicalName", "entSensorThresholdValue", "entSensorThresholdValue", "entSensorValue", "entSensorStatus"};
        String[] indexOids = new String[]{};
        f.buildTable(vbl, indexOids, 1448, false, new SmSensorTableModel(1));
        String[] colNames = new String[]{"Name", "<html>Threshold<br>Major (C)", "<html>Threshold<br>Minor (C)", "Current (C)", "Status"};
        f._table.buildColHeaders(2, colNames);
        f.tableStructureChanged();
        // Here the removal comes first, so index 5 below is counted after column 1 is gone. This
        // is the reverse of the order in buildInventoryTable.
        f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        f._table.getColumnModel().getColumn(5).setCellRenderer(new SeverityRenderer("ok", "major"));
        updateTable(f, title, mgmtDomain, filter, false, "entSensor");
    }

    public static void ivrAttributeTab(final DataView f, final String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        final String[][] cat = new String[][]{
                {"Control",           "ivrFeatureCtrl"},
                {"CFS",               "ivrCFSCtrl"},
                {"Local Topology",    "localTopology"},
                {"Fabric Id",         "fabricID"},
                {"Default Fabric Id", "defaultFabricID"},
                {"Action",            "ivrAction"},
                {"RDI VSANs",         "rdiVsans"},
                {"Active Topology",   "activeTopology"},
                {"Zoneset Status",    "ivrActiveStatus"},
                {"Discrepancies",     "ivrStatus"},
                {"Domains",           "ivrFCDomains"},
                {"FCID",              "ivrFcid"}
        };
        // Filters are read before the domain is cleared, so this order must stay. For a SAN, the
        // tab is driven by the SAN's filters alone and gets a null domain. A VSAN or zone is
        // widened to its fabric.
        if (mgmtDomain.isSan()) {
            filter = mgmtDomain.getFilters();
            // From here on mgmtDomain is null for a SAN. Code reached through tab.refresh must
            // accept a null domain.
            mgmtDomain = null;
        }
        else if (mgmtDomain.isVsan() || mgmtDomain.isZone()) {
            mgmtDomain = mgmtDomain.getFabric();
        }
        SmGenericTab tab = new SmGenericTab(cat);
        // setEnabledAt is called after refresh, with indices into cat.
        tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
        // The indices count rows of cat from 0. Tabs 2 to 5 (Local Topology, Fabric Id, Default
        // Fabric Id, Action) and 10 to 11 (Domains, FCID) start disabled. Inserting a row into cat
        // shifts every later tab, so these ranges and the pair below must move with it.
        for (int i=2; i <=5; i++) {
            tab.setEnabledAt(i, false);
        }
        for (int i=10; i <= 11; i++) {
            tab.setEnabledAt(i, false);
        }
        // HashMap compares int[] keys by identity, so a lookup with a fresh array like new
        // int[]{1} never finds this entry. The map works only if the receiver iterates its
        // entries. Build the keys the same way if more pairs are added.
        HashMap <int[], int[]> tabPairs = new HashMap<int[], int[]>();
        // Tab 1 is the CFS entry, paired with exactly the tabs disabled above. Keep this list and
        // both loops in step.
        tabPairs.put(new int[]{1}, new int[]{2,3,4,5,10,11});
        tab.setTabPairs(tabPairs);
    }

    public static void ivrStatus(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[] vbl = new String[]{
                "civrActiveZonesetChecksum",
                "civrTopologyActiveChecksum",
                "cfsFeatureRegionId"
        };
        f.buildTable(vbl, null, 0, true, new SmIvrErrorTableModel());
        // Views under this version are left to the model. The string uses the short "1.3" form,
        // not the "x.y(z)" form used by the IVR FCID views.
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3");
        updateTable(f, title, mgmtDomain, filter, true, "ivrDiscrepancy");
    }

    public static void ivrFCDomains(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        // The VSAN index is 0, so headers and the fabric/VSAN renderer start at table column 1.
        final int VSAN = 0;
        String[] vbl = new String[] {
                "civrPfcidFcdomainID"
        };
        String[] idx = new String[] {"civrPfcidFc", "civrPfcid"};
        SmTableModel model = new SmTableModel();
        model.setCfsFeatureName("ivr");
        model.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.IVR_INDEX}, "3.0(0)");
        f.buildTable(vbl, idx, 0, false, model);
        // The same minimum version, "3.0(0)", is given three times: for feature control, for the
        // table and for insert-row validation. A change must update all three together.
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
        f.setValidateInsertRowVbl("3.0(0)");
        String []colNames = new String []{"Current Fabric, VSAN Ids & Native Fabric, VSAN Ids" ,"Domaind Id"};
        f._table.buildColHeaders(VSAN+1, colNames);
        f.tableStructureChanged();
        SwitchFabricIdVsanRenderer renderer = new SwitchFabricIdVsanRenderer();
        f._table.getColumnModel().getColumn(VSAN+1).setCellRenderer(renderer);
        // The row-status OID is looked up by MIB name. A misspelled name here fails at run time,
        // not at compile time.
        int[] rowStatus = MibNode.get("civrPfcidFcdomainRowStatus").getOid();
        // These names list the index parts for rows created through setRowStatus. The trailing
        // comma inside the array initializer is legal Java.
        String [] vi = new String []{
                "civrPfcidEntryType",
                "civrPfcidCurrentAfid",
                "civrPfcidCurrentVsan",
                "civrPfcidNativeAfid",
                "civrPfcidNativeVsan",
        };
        f.setRowStatus(rowStatus, 4, 6, vi);

        f._tableModel.setInsertFormClass(SmInsertIvrDomain.class);
        updateTable (f, title, mgmtDomain, filter, false);
    }

    public static void ivrFcidAutolearnPeriodic(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[] vbl = new String[] {
                "civrPfcidAutolearnPeriodicAction",
                "civrPfcidAutolearnPeriodicTimer",
                "civrPfcidAutolearnPeriodicVsanOption",
                "civrPfcidAutolearnLastActionStatus",
                "civrPfcidAutolearnLastActionTimestamp"
        };
        String[] idx = new String[] {"civrPfcidAutolearn"};
        // The two names are vbl[3] and vbl[4], and {4,5} is one more than those array positions.
        // Reordering vbl means updating both the names and the numbers here. The same holds in
        // ivrFcidAutolearn.
        SmIvrFcidAutoLrnTableModel model = new SmIvrFcidAutoLrnTableModel(
                1,
                MibNode.get("civrPfcidAutolearnPeriodicAction").getOid(),
                1,
                new String[]{"civrPfcidAutolearnLastActionStatus", "civrPfcidAutolearnLastActionTimestamp"},
                new int[]{4,5},
                3
        );
        model.setCfsFeatureName("ivr");
        model.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.IVR_INDEX}, "3.3(0)");
        f.buildTable(vbl, idx, 0, true, model);
        // Periodic and one-time autolearn both require "3.3(0)" for the model's feature control
        // and for the table.
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.3(0)");
        f.setValidateVbl(true);
        String []colNames = new String []{"Autolearn", "Timer" ,"Vsan Option", "Status", "TimeStamp"};
        f._table.buildColHeaders(1, colNames);
        f.tableStructureChanged();
        updateTable (f, title, mgmtDomain, filter, true);
    }

    public static void ivrFcidAutolearn(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[] vbl = new String[] {
                "civrPfcidAutolearnOnetimeAction",
                "civrPfcidAutolearnOnetimeVsanOption",
                "civrPfcidAutolearnOnetimePurgeOption",
                "civrPfcidAutolearnLastActionStatus",
                "civrPfcidAutolearnLastActionTimestamp"
        };
        String[] idx = new String[] {"civrPfcidAutolearn"};
        SmIvrFcidAutoLrnTableModel model = new SmIvrFcidAutoLrnTableModel(
                2,
                MibNode.get("civrPfcidAutolearnOnetimeAction").getOid(),
                1,
                new String[]{"civrPfcidAutolearnLastActionStatus", "civrPfcidAutolearnLastActionTimestamp"},
                new int[]{4,5},
                3
        );
        model.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.IVR_INDEX}, "3.3(0)");
        f.buildTable(vbl, idx, 0, true, model);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.3(0)");
        f.setValidateVbl(true);
        String []colNames = new String []{"Autolearn", "Vsan Otpion", "Purge Option", "Status", "TimeStamp"};
        f._table.buildColHeaders(1, colNames);
        f.tableStructureChanged();
        updateTable (f, title, mgmtDomain, filter, true);
    }

    public static void ivrFcid(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        final int VSAN = 0;
        final int DEVID = 1;
        String[] vbl = new String[] {
                "civrPfcidFcid"
        };
        String[] idx = new String[] {"civrPfcid"};
        SmTableModel model = new SmTableModel();
        model.setCfsFeatureName("ivr");
        model.setFeatureCtrlIndices(new int [][] {SmFeatureControlTableModel.IVR_INDEX}, "3.0(0)");
        f.buildTable(vbl, idx, 0, false, model);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
        f.setValidateInsertRowVbl("3.0(0)");
        String []colNames = new String []{"Current Fabric, VSAN Ids, Port WWN" ,"FCID"};
        f._table.buildColHeaders(VSAN+1, colNames);
        f.tableStructureChanged();
        SwitchFabricIdVsanPWWNRenderer renderer = new SwitchFabricIdVsanPWWNRenderer();
        f._table.getColumnModel().getColumn(VSAN+1).setCellRenderer(renderer);
        // DEVID + 1 is column 2, the FCID column. It gets the browse renderer, the IVR FCID editor
        // and a minimum width of 80 pixels.
        f._table.getColumnModel().getColumn(DEVID+1).setCellRenderer(getRenderer(BrowseInfoCellRenderer.class));
        f._table.getColumnModel().getColumn(DEVID+1).setCellEditor(new IvrDomainFcidCellEditor());
        f._table.getColumnModel().getColumn(DEVID+1).setMinWidth(80);
        int[] rowStatus = MibNode.get("civrPfcidFcidRowStatus").getOid();
        String [] vi = new String []{
                "civrPfcidEntryType",
                "civrPfcidCurrentAfid",
                "civrPfcidCurrentVsan",
                "civrPfcidDeviceIdType",
                "civrPfcidDeviceId"
        };
        f.setRowStatus(rowStatus, 4, 6, vi);

        f._tableModel.setInsertFormClass(SmInsertIvrFcid.class);
        updateTable (f, title, mgmtDomain, filter, false);
    }

    public static void topologyTab(final DataView f, final String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        // Each row pairs a tab label with the name of the view to show. Tab order follows array
        // order.
        final String[][] cat = new String[][]{
                {"Activate",  "activateTopology"},
                {"Active",    "activeTopology"},
                {"Local",    "localTopology"},
        };
        (new SmGenericTab(cat)).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void dmTab(final DataView f, final String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        final String[][] cat = new String[][]{
                {"Running",  "dmRunning"},
                {"Configuration",    "dmCfg"},
                {"Persistent Setup",    "dmCfgPersistent"},
                {"Persistent FcIds",    "dmPersistency"},
                {"Statistics",  "dmStats"},

        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void dmAllowedStatusTab(final DataView f, final String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        final String[][] cat = new String[][]{
                {"CFS",    "dmAllowedIdAllCFSCtrl"},
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void dmAllowedTab(final DataView f, final String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        final String[][] cat = new String[][]{
                {"CFS",    "dmAllowedIdCFSCtrl"},
                {"Allowed DomainIds",    "dmAllowedDmId"},
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void fcAdvTab(final DataView f, final String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        final String[][] cat = new String[][]{
                {"RSCN Reg",      "rscnReg"},
                {"RSCN Multi-PID", "rscnMultiPid"},
                {"CFS",            "rscnCFSCtrl"},
                {"RSCN Event",     "rscnEvent"},
                {"RSCN Statistics", "rscn"},
                {"NS Proxies",     "nameServerProxy"},
                {"NS Statistics",  "nameServerStats"},
                {"Multicast Root", "fspfMulticast"},
        };
        SmGenericTab tab = new SmGenericTab(cat);
        tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
        // The loop runs for i == 3 only, so just the RSCN Event tab starts disabled. It is paired
        // below with the CFS tab at index 2.
        for (int i=3; i < 4; i++) {
            tab.setEnabledAt(i, false);
        }
        HashMap <int[], int[]> tabPairs = new HashMap<int[], int[]>();
        tabPairs.put(new int[]{2}, new int[]{3});
        tab.setTabPairs(tabPairs);
    }

    public static void rscnStatusTab(final DataView f, final String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        final String[][] cat = new String[][]{
                {"CFS",    "rscnAllCFSCtrl"},
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void fspfTab(final DataView f, final String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        final String[][] cat = new String[][]{
                {"General",    "fspf"},
                {"Statistics",    "fspfStats"},
                {"Interface Statistics",    "fspfIfStats"}
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void moduleTab(final DataView f, final String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        // The view names in this list include the inventory, cardStatus, cardStatusAdv and sensors
        // methods of this class. Renaming any of those methods needs the matching string here
        // changed too.
        final String[][] cat = new String[][] {
                {"Inventory", "inventory"},
                {"Module Status", "cardStatus"},
                {"Module Config", "cardStatusAdv"},
                {"Temperature Sensors", "sensors"},
                {"Power Supplies", "powerSupply"},
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }
}
