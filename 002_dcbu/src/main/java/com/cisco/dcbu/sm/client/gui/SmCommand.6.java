package com.cisco.dcbu.sm.client.gui;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.client.dialogs.SmEnfZoneAttributesModel;
import com.cisco.dcbu.sm.client.dialogs.SmEnfZoneTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIpFc;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIpInterface;
import com.cisco.dcbu.sm.client.dialogs.SmIpIfTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIpInterfaceTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIvrEnfZoneTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVTPVlanTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVlanTableModel;
import com.cisco.dcbu.sm.client.dialogs.UnzonedTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.ErrorNonEmptyYellowRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;

/**
 * Static builders that each configure a DataView's table in the same order: build the table, set
 * headers, structure change, attach renderers, hide columns, then load. The hard-coded column
 * indexes depend on that order.
 */
public class SmCommand {

    public static void ipGeneralGen(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData, int ifType, boolean getIPS) {
        String[] vars = {"ifAlias", "cieIfMtu", "ifHighSpeed", "ifPhysAddress",
            "ifAdminStatus", "ifOperStatus", "ifLastChange", "cdpInterfaceEnable", "ciiIPIfAddressPrefixLength",
            "ifPromiscuousMode", "fcIfGigEAutoNegotiate", "fcIfGigEBeaconMode", "cieIfSharedConfig", "dot3StatsDuplexStatus",
            "ifLinkUpDownTrapEnable", "ifType"
        };
        String[] prefix = {"if", "fcIfGigE"};
        // The model is kept in a local variable so the ifType 4 branch can give it insert-form
        // variables before the table is loaded.
        SmIpIfTableModel model = new SmIpIfTableModel(ifType, getIPS);
        f.buildTable(vars, prefix, 0, false, model);
        f.setValidateVbl(true);
        f.setRefreshChangedRow(true); // only refresh the changed rows from the server
        f._tableModel.setHeader(1, "Interface");
        f._tableModel.setHeader(4, "Speed");
        f._tableModel.setHeader(11, "<html>Promiscuous<br>Mode");
        f._tableModel.setHeader(12, "<html>Auto<br>Negotiate");
        f._tableModel.setHeader(13, "<html>Beacon<br>Mode");
        // Headers are set before the structure change so the rebuilt columns pick them up.
        // Renderers are attached only afterwards, because a structure change can rebuild the
        // column model and discard them.
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));

        f._tableModel.setIndexTranslationNeedSwitch(true);

        // Only ifType 4 gets a row-status OID and an insert form here; other types get no insert
        // setup in this method.
        if (ifType == 4) {
            String[] vInsert = {"virtualNwIfId", "ciiIPIfAddressPrefixLength", "entPhysicalIndex"};
            model.setInsertFormVars(vInsert);
            int[] rowStatus = MibNode.get("virtualNwIfRowStatus").getOid();
            String[] vi = {"entPhysicalIndex", "virtualNwIfType", "virtualNwIfId"};
            f.setRowStatus(rowStatus, 4, 6, vi);
            f._tableModel.setInsertFormClass(SmInsertIpFc.class);
        }

        //don't display these columns
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 8));
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
        if (ifType == 2) {
            // The three identical count-5 calls hide three adjacent columns, because each later
            // column slides into the freed position. Reordering or merging these blocks changes
            // which columns stay visible.
            f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 5));
            f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 5));
            f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 5));
        }
        // This offset is measured after the ifType 2 removals above, so it points at a different
        // column for type 2 than for other types.
        if (getIPS == false) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 5));
        }
        // With getIPS true, the last three remaining columns are hidden instead of the count-5
        // one.
        if (getIPS == true) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
            f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
            f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
        }
        updateTable(f, title, mgmtDomain, null, false, "ifmgmt");
    }

    public static void ipAddressesGen(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData, int ifType, boolean getIPS) {
        String[] vars = {"ciiIPIfAddressPrefixLength"};
        f.buildTable(vars, null, 0, false, new SmIpInterfaceTableModel(ifType, getIPS));
        f._tableModel.setHeader(2, "Interface, IP Address/Mask");
        f.tableStructureChanged();
        f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        int[] rowStatus = MibNode.get("ciiIPIfAddressStatus").getOid();
        String[] vi = {"cVrrpAssociatedInetAddrType", "cVrrpOperationsVrId", "ifIndex", "cVrrpAssociatedIpAddr"};

        String[] vInsert = {"ifIndex", "ciiIPIfAddressPrefixLength"}; //order matters
        f._tableModel.setInsertFormVars(vInsert);
        // The N5K/N6K/UCS exclusion applies only to ifType 1; other types have no model
        // restriction here.
        if (ifType == 1)
            f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes()); //not supported on N5K, N6K and UCS
        f.setRowStatus(rowStatus, 4, 6, vi);

        f._tableModel.setInsertFormClass(SmInsertIpInterface.class);
        updateTable(f, title, mgmtDomain, null, false, "ifMgmt");
    }

    public static void vlan(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        // Fixed ifType 1 and getIPS true, so vlanGen also hides column 2.
        vlanGen(f, title, mgmtDomain, filter, startSubMethod, userData, 1, true);
    }

    public static void vlanGenVTP(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData, int ifType, boolean getIPS) {
        String[] vars = {"vlanTrunkPortDynamicState", "vlanTrunkPortDynamicStatus",
            "vlanTrunkPortNativeVlan", "vlanTrunkPortVlansEnabled", "vlanTrunkPortVlansEnabled2k",
            "vlanTrunkPortVlansEnabled3k", "vlanTrunkPortVlansEnabled4k", "vlanTrunkPortVlansActiveFirst2k",
            "vlanTrunkPortVlansActiveSecond2k"}; // vars
        String[] prefix = {"vlanTrunkPort"};
        f.buildTable(vars, prefix, 0, false, new SmVTPVlanTableModel(ifType, getIPS));
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");
        f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes()); //not supported on N5K, N6K and UCS
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));

        f._tableModel.setIndexTranslationNeedSwitch(true);

        //don't display these columns
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
        // Once the last column is gone, the three count-2 calls hide the three columns just before
        // the new last column; that column stays visible.
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 2));
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 2));
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 2));

        f.setRefreshChangedRow(true); // only refresh the changed rows from the server
        updateTable(f, title, mgmtDomain, null, false);
    }


    /**
     * Same columns as vlanGen, but MDS and N7K models are excluded and the list header reads
     * "Allowed VLAN List".
     */
    public static void vlanGenN5k(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData, int ifType, boolean getIPS) {
        String[] vars = {"vmVlanType", "vmVlan", "vmVlans", "vmVlans2k",
            "vmVlans3k", "vmVlans4k"}; // vars
        String[] prefix = {"vm"};
        f.buildTable(vars, prefix, 0, false, new SmVlanTableModel(ifType, getIPS));
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");
        f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllMDSandN7KModelTypes());
        // Null entries in the header array leave those columns with their built names.
        f._table.buildColHeaders
            (1, new String[]{"Interface", null, null, "Allowed VLAN List"});
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
        //don't display these columns
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
        // This runs after three trailing columns are already gone, so it hides the second-to-last
        // of what remains.
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 2));

        if (getIPS) {
            // Index 2 counts from the left, so it is unaffected by the right-hand removals above.
            f._table.removeColumn(f._table.getColumnModel().getColumn(2));
        }
        updateTable(f, title, mgmtDomain, null, false, "vm");
    }
    public static void vlanGen(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData, int ifType, boolean getIPS) {
        String[] vars = {"vmVlanType", "vmVlan", "vmVlans", "vmVlans2k",
            "vmVlans3k", "vmVlans4k"}; // vars
        String[] prefix = {"vm"};
        f.buildTable(vars, prefix, 0, false, new SmVlanTableModel(ifType, getIPS));
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");
        f._table.buildColHeaders
            (1, new String[]{"Interface", null, null, "VLAN List"});
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
        //don't display these columns
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 2));

        if (getIPS) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(2));
        }
        updateTable(f, title, mgmtDomain, null, false, "vm");
    }

    public static void isnsGigE(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData, int ifType, boolean getIPS) {
        String[] vars = {"iscsiGigEIfAuthMethod", "iscsiGigEIfIsnsServerProfileName",
            "iscsiGigEIfIscsiSessions"};
        String[] prefix = {"iscsiGigEIf"};
        f.buildTable(vars, prefix, 0, false, new SmIpInterfaceTableModel(ifType, getIPS));
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes()); //not supported on N5K, N6K and UCS
        f._tableModel.setHeader(1, "Interface");
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
        updateTable(f, title, mgmtDomain, null, false, "ifMgmt");
    }

    public static void vlanMemberReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[][] cat = {
            {"Switches", "switchReportInTab"},
            {"ISLs", "ifsIslSummary"}
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void vsanMemberReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[][] cat = {
            {"Switches", "switchReportInTab"},
            {"ISLs", "ifsIslSummary"},
            {"Host Ports", "hostReport"},
            {"Storage Ports", "storageReport"}
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void sanMemberReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[][] cat = {
            {"Switches", "switchReportInTab"},
            {"ISLs", "ifsIslSummary"},
            {"Host Ports", "hostReport"},
            {"Storage Ports", "storageReport"},
            {"Host Enclosures", "hostEnclosureReport"},
            {"Storage Enclosures", "storageEnclosureReport"}
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void lanMemberReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[][] cat = {
            {"Switches", "switchReportInTab"},
            {"ISLs", "ifsIslSummary"}
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }
    public static void dataCenterMemberReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[][] cat = {
            {"Switches", "switchReportInTab"},
            {"ISLs", "ifsIslSummary"}
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void zonesetMemberReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        // These rows carry a third field that the shorter category arrays elsewhere in this class
        // leave out.
        String[][] cat = {
            {"Active Zones", "enforcedZoneSetReport", "1"},
            {"Unzoned", "unzonedReport", "1"},
            {"Status", "zoneActStatus", "0"},
            {"Policies", "zoneBehaviour", "0"},
            {"Active Zones Attributes", "enforcedZoneSetAttributeReport", "0"},
            {"Enhanced", "enhancedZoneConfig", "0"},
            {"Smart Zoning", "smartZoning", "0"},
            {"Read Only Violations", "rozoneStats", "0"},
            {"Statistics", "zoneStats", "0"},
            {"LUN Zoning Statistics", "lunStats", "0"}
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void enforcedZoneSetAttributeReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        int vsanId = (mgmtDomain.isVsan() || mgmtDomain.isZone()) ? mgmtDomain.getVsanId() : 0;
        // A null userData gives areaId -1; any other value must be an Integer or the cast throws.
        int areaId = (userData != null) ? ((Integer) userData).intValue() : -1;
        f.buildTable(null, null, vsanId, false, new SmEnfZoneAttributesModel(null, vsanId == 0, areaId));
        // Here the table is loaded before any columns are hidden, unlike most builders in this
        // class, which hide columns first.
        updateTable(f, title, mgmtDomain, filter, false, "ivrzoneAttributes");
        f._table.removeColumn(f._table.getColumnModel().getColumn(0));
        // vsanId 0 means the domain is neither a VSAN nor a zone; the model is told this through
        // its second argument, and two more columns are hidden.
        if (vsanId == 0) {
            //don't display these columns
            f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));
            f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        }
    }

    public static void enforcedZoneSetReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        f.buildTable(null, null, (mgmtDomain.isVsan() || mgmtDomain.isZone()) ? mgmtDomain.getVsanId() : 0, false,
                new SmEnfZoneTableModel(null, mgmtDomain, (EndPort[]) userData));
        // The renderer index is resolved before column 0 is removed below, so 8 and 7 count that
        // leading column. Moving the removal earlier shifts the target by one.
        f._table.getColumnModel().getColumn((filter != null) ? 8 : 7).setCellRenderer(new ErrorNonEmptyYellowRenderer());
        if (filter != null) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(0));
        }
        updateTable(f, title, mgmtDomain, filter, false, "vsanzoneset");
    }

    public static void portZoneSetReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        f.buildTable(null, null, (mgmtDomain.isVsan() || mgmtDomain.isZone()) ? mgmtDomain.getVsanId() : 0, false,
                new SmEnfZoneTableModel(null, mgmtDomain, (EndPort[]) userData));
        // Unlike the other zone-set reports, column 0 is never removed here, so the renderer stays
        // on column 8 or 7 as chosen.
        f._table.getColumnModel().getColumn((filter != null) ? 8 : 7).setCellRenderer(new ErrorNonEmptyYellowRenderer());
        update(f, title, mgmtDomain, filter, false);
    }


    public static void enforcedIvrZones(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[][] cat = {
            {"Active Zones", "enforcedIvrZoneSetReport"},
            {"Active Zones Attributes", "enforcedZoneSetAttributeReport"}
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void enforcedIvrZoneSetReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        // userData must be a non-null Integer; there is no fallback as in
        // enforcedZoneSetAttributeReport.
        int areaId = ((Integer) userData).intValue();
        f.buildTable(null, null, 0, false,
                new SmIvrEnfZoneTableModel(null, areaId));
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f._table.getColumnModel().getColumn(9).setCellRenderer(new ErrorNonEmptyYellowRenderer());
        updateTable(f, title, mgmtDomain, filter, false, "ivrzoneset");
    }

    public static void enforcedIvrZoneReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        // The zone name is the last "/" segment of the title, cut at "(Read Only" with no trim.
        // For example, "Fabric/zoneA (Read Only)" gives "zoneA " with a trailing space, and
        // "Fabric/zoneA(Read Only)" gives "zoneA".
        String[] tokens = StringUtil.tokenize(title, "/");
        String zoneName = "";
        // If tokenize yields null, zoneName stays the empty string.
        if (null != tokens) {
            zoneName = tokens[tokens.length - 1];
            int index = zoneName.indexOf("(Read Only");
            if (-1 != index)
                zoneName = zoneName.substring(0, index);
        }
        // userData must be a non-null Integer.
        int areaId = ((Integer) userData).intValue();
        f.buildTable(null, null, 0, false, new SmIvrEnfZoneTableModel(zoneName, areaId));
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f._table.getColumnModel().getColumn(9).setCellRenderer(new ErrorNonEmptyYellowRenderer());
        update(f, title, mgmtDomain, filter, false);
    }


    public static void unzonedReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        // The VSAN id is read unconditionally, without the isVsan/isZone check used by the other
        // zone reports.
        f.buildTable(null, null, mgmtDomain.getVsanId(), false, new UnzonedTableModel());
        if (filter != null) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(0));
        }
        // The original filter has already decided whether column 0 is hidden; clearing it here
        // makes the load run without a filter.
        filter = null;
        updateTable(f, title, mgmtDomain, filter, false, "vsanunzoned");
    }

    public static void defaultZoneReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[][] cat = {
            {"Members", "enforcedZoneReport", "1"},
            {"Unzoned", "unzonedReport", "1"},
            {"Policies", "zoneBehaviour", "0"},
            {"Status", "zoneActStatus", "0"},
            {"Enhanced", "enhancedZoneConfig", "0"},
            {"Smart Zoning", "smartZoning", "0"},
            {"Read Only Violations", "rozoneStats", "0"},
            {"Statistics", "zoneStats", "0"},
            {"LUN Zoning Statistics", "lunStats", "0"}
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void zoneMemberReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[][] cat = {
            {"Members", "enforcedZoneReport"}
        };
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void enforcedZoneReport(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        String[] tokens = StringUtil.tokenize(title, "/");
        String zoneName = "";
        if (null != tokens) {
            zoneName = tokens[tokens.length - 1];
            int index = zoneName.indexOf("(Read Only");
            if (-1 != index)
                zoneName = zoneName.substring(0, index);
        }
        // The first filter's first index replaces the id argument; with no filter, or an empty
        // filter array, 0 is passed.
        int row = (filter != null && filter.length > 0) ? filter[0].getIndex(0, 0) : 0;
        f.buildTable(null, null, row, false, new SmEnfZoneTableModel(zoneName, mgmtDomain, null));
        // This is chosen before column 0 is dropped, as in enforcedZoneSetReport.
        f._table.getColumnModel().getColumn((filter != null) ? 8 : 7).setCellRenderer(new ErrorNonEmptyYellowRenderer());
        if (filter != null) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(0));
        }
        updateTable(f, title, mgmtDomain, filter, false, "defaultzone");
    }

    public static void inventoryTableOnly(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        // The cached table must be built before update, which fills it.
        buildCachedInventoryTable(f, mgmtDomain);
        update(f, title, mgmtDomain, filter, false, "entPhysical");
    }

    public static void mgmtCdpNeighbors(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
        // Fixed ifType 4 and getIPS false.
        cdpNeighborsGen(f, title, mgmtDomain, filter, startSubMethod, userData, 4, false);
    }

}
