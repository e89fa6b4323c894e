package com.cisco.dcbu.sm.client.gui;
import com.cisco.dcbu.lib.mds.renderers.ServiceGrpRenderer;
import com.cisco.dcbu.lib.mds.renderers.StringIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.ui.table.SeverityRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmDelayedLinkTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmEventFilterTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmEventTargetTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertDefaultFabricId;
import com.cisco.dcbu.sm.client.dialogs.SmInsertEventTarget;
import com.cisco.dcbu.sm.client.dialogs.SmInsertFabricId;
import com.cisco.dcbu.sm.client.dialogs.SmInsertServiceGroup;
import com.cisco.dcbu.sm.client.dialogs.SmInsertTopologyVsan;
import com.cisco.dcbu.sm.client.dialogs.SmIvrActionTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIvrEnabledTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIvrRdiVsansTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmMultiIndexedTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmOtherEventFilterTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmTargetSecurityTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmTopologyTableModel;
import com.cisco.dcbu.sm.client.dialogs.ZoneActStatusTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.SmZoningStatsIndexRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.SwitchFabricIdRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.SwitchWWNRenderer;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;

/**
 * Each public method sets up one DataView table with the same pattern: build from MIB vars, set
 * headers, call tableStructureChanged, then attach renderers, row-status and insert forms, drop
 * view columns and finally updateTable. Renderers and column removals come after
 * tableStructureChanged throughout.
 */
public class SmCommand {

    /**
     * The five headers line up one-to-one with the five vars, starting at view column 1.
     */
    public static void ivrAction(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "civrTopologyActivate", "civrTopologyActive", "civrTopologyActivateTime",
            "civrFcidNatMode", "civrVsanTopologyAutoDisc" };
        String[] prefix = { "civrTopology", "civrVirtual" };
        SmIvrActionTableModel m = new SmIvrActionTableModel();
        m.setCfsFeatureName("ivr");
        f.buildTable(vars, prefix, 0, true, m);

        // The feature-control version differs from the supported-version floor set below, so the
        // two checks are kept separately.
        f._tableModel.setFeatureCtrlIndices(new int[][] { SmFeatureControlTableModel.IVR_INDEX }, "1.3(2a)");
        f._table.buildColHeaders(1, new String[] { "<html>Activate Local<br>Topology", "IsActive",
            "Activation Time", "<html>Enable<br>IVR NAT", "<html>Auto Discover<br>Topology" });
        f.tableStructureChanged();
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f.setValidateVbl(true);
        updateTable(f, title, mgmtDomain, filter, true);
    }

    public static void rdiVsans(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "civrAddIvrVirtualDomainsVsans2k", "civrAddIvrVirtualDomainsVsans4k" };
        String[] prefix = { "civrVirtual" };
        SmIvrRdiVsansTableModel m = new SmIvrRdiVsansTableModel();
        f.buildTable(vars, prefix, 0, true, m);

        f._tableModel.setFeatureCtrlIndices(new int[][] { SmFeatureControlTableModel.IVR_INDEX }, "1.3(2a)");
        f._table.buildColHeaders(1, new String[] { "<html>Add Virtual Domain <br> to FC Domain List" });
        f.tableStructureChanged();
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
        f.setValidateVbl(true);

        /* removing extra column */
        f._table.removeColumn(f._table.getColumnModel().getColumn(2));
        updateTable(f, title, mgmtDomain, filter, true);

    }

    /**
     * Shared by the fabric id, local and active topology tables; mode 4 alone makes the renderer
     * read the fabric id. The version floor set here is a default that callers may override
     * afterwards.
     */
    public static void buildTopology(String[] vars, String[] prefix, DataView f, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData, int mode) {
        SmTopologyTableModel m = new SmTopologyTableModel(mode);
        m.setCfsFeatureName("ivr");
        m.setFeatureCtrlIndices(new int[][] { SmFeatureControlTableModel.IVR_INDEX }, "1.3(2a)");
        f.buildTable(vars, prefix, 0, false, m);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        String[] headers = { "Fabric Id, VSAN Route Switch: WWN, Name", "VSAN List" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        SwitchFabricIdRenderer renderer = new SwitchFabricIdRenderer(mode == 4);
        renderer.setReadFabricId(mode == 4);
        f._table.getColumnModel().getColumn(1).setCellRenderer(renderer);
        // The count is read after tableStructureChanged, so this drops whichever view column is
        // last once the 2k/4k pair has been built.
        int n = f._table.getColumnCount() - 1;
        f._table.removeColumn(f._table.getColumnModel().getColumn(n));
    }

    public static void fabricID(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "civrTopologyAfidConfSwitchVsan2k", "civrTopologyAfidConfSwitchVsan4k" };
        String[] prefix = { "civrTopologyAfidConfSwitch" };
        buildTopology(vars, prefix, f, title, mgmtDomain, filter, startSubMethod, userData,
                4);
        // Must follow buildTopology, which sets the floor to 1.3(0); calling it earlier would
        // leave that lower floor in place.
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.1(0)");
        f.setValidateInsertRowVbl("2.1(0)");
        int[] rowStatus = MibNode.get("civrTopologyAfidConfRowStatus").getOid();
        String vi[] = { "civrTopologyAfidConfSwitchWwn", "civrTopologyAfidConfId" };
        f.setRowStatus(rowStatus, 4, 6, vi);
        f._tableModel.setInsertFormClass(SmInsertFabricId.class);
        updateTable(f, title, mgmtDomain, filter, false);
    }

    /**
     * Not built through buildTopology: it uses the IVR-enabled model and a WWN renderer instead of
     * the fabric id renderer.
     */
    public static void defaultFabricID(DataView test, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "civrTopologyDefaultAfidId" };
        String[] prefix = { "civrTopologyDefaultAfid" };
        SmTableModel m = new SmIvrEnabledTableModel();
        m.setCfsFeatureName("ivr");
        test.buildTable(vars, prefix, 0, false, m);
        test._tableModel.setFeatureCtrlIndices(new int[][] { SmFeatureControlTableModel.IVR_INDEX }, "1.3(2a)");

        String[] headers = { "Switch WWN, Name", "Fabric Id" };
        test._table.buildColHeaders(1, headers);
        test.tableStructureChanged();
        test._table.getColumnModel().getColumn(1).setCellRenderer(new SwitchWWNRenderer(true));
        test._tableModel.setSwVersionSupportedGreaterThanEqual("2.1(0)");
        test.setValidateInsertRowVbl("2.1(0)");
        int[] rowStatus = MibNode.get("civrTopologyDefaultAfidStatus").getOid();
        String vi[] = { "civrTopologyDefaultAfidSwitchWwn" };
        test.setRowStatus(rowStatus, 4, 6, vi);
        test._tableModel.setInsertFormClass(SmInsertDefaultFabricId.class);
        updateTable(test, title, mgmtDomain, filter, false);
    }

    public static void serviceGroup(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "civrTopologyIvrSrvGrpVsan2k", "civrTopologyIvrSrvGrpVsan4k" };
        String[] prefix = { "civrTopologyIvrSrvGrp", "civrTopology" };
        // Mode 3 is used directly here rather than through buildTopology, so the feature-control
        // indices and the 1.3(0) floor set there do not apply.
        SmTopologyTableModel m = new SmTopologyTableModel(3);
        m.setCfsFeatureName("ivr");
        f.buildTable(vars, prefix, 0, false, m);
        String[] headers = { "Name, Fabric Id", "VSAN List" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(ServiceGrpRenderer.class));
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(2.59)");
        f.setValidateInsertRowVbl("3.0(2.59)");
        int[] rowStatus = MibNode.get("civrTopologyIvrSrvGrpRowStatus").getOid();
        String vi[] = { "civrTopologyIvrSrvGrpName", "civrTopologyAfidConfId" };
        f.setRowStatus(rowStatus, 4, 6, vi);
        f._tableModel.setInsertFormClass(SmInsertServiceGroup.class);
        updateTable(f, title, mgmtDomain, filter, false);
        // This removal runs after updateTable, unlike the other tables, and again takes the last
        // view column at that moment.
        int n = f._table.getColumnCount() - 1;
        f._table.removeColumn(f._table.getColumnModel().getColumn(n));
    }

    public static void localTopology(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "civrTopologyConfigSwitchVsan2k", "civrTopologyConfigSwitchVsan4k" };
        String[] prefix = { "civrTopologyConfig" };
        buildTopology(vars, prefix, f, title, mgmtDomain, filter, startSubMethod, userData,
                1);
        f.setValidateInsertRowVbl("2.0(0)");
        int[] rowStatus = MibNode.get("civrTopologyConfigRowStatus").getOid();
        String vi[] = { "civrTopologyConfigAutoFabricId", "civrTopologyConfigSwitchWwn" };
        f.setRowStatus(rowStatus, 4, 6, vi);
        f._tableModel.setInsertFormClass(SmInsertTopologyVsan.class);
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void activeTopology(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // No row status or insert form is registered, unlike the local topology table.
        String[] vars = { "civrTopologyActiveSwitchVsan2k", "civrTopologyActiveSwitchVsan4k", };
        String[] prefix = { "civrTopologyActive" };
        buildTopology(vars, prefix, f, title, mgmtDomain, filter, startSubMethod, userData,
                2);
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void zoneActStatus(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // Seven vars plus the VSAN Id index give the eight headers starting at column 1.
        String[] vars = { "zoneSetActivateResult", "zoneEnforcedZoneSetActivateTime", "zoneSetFailCause",
            "zoneSetFailDomId", "zoneDbEnforcedEqualsLocal", "zoneEnforcedZoneSetName",
            "zoneDbHardZoningEnabled" };
        f.buildTable(vars, null, 0, false, new ZoneActStatusTableModel());
        f.setValidateVbl(true);
        String[] headers = { "VSAN Id", "Status", "Activation Time", "FailureCause", "FailedSwitch",
        "Active == Local?", "Active Zoneset","Hard Zoning" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        // The renderer goes on the Status column before any removal. The TableColumn keeps its
        // renderer when column 1 is later removed and the indices shift, so moving this line below
        // the removal would put it on the wrong column.
        f._table.getColumnModel().getColumn(2).setCellRenderer(new SeverityRenderer("Success", "Failure"));

        // The VSAN Id column is hidden only when a filter is given and no userData is passed.
        if ((filter != null) && (userData == null)) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        }
        updateTable(f, title, mgmtDomain, filter, false, "zoneActStatus");
    }

    public static void zoneStats(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // Ten counters plus the VSAN Id index match the eleven headers.
        String[] vars = { "zoneTxMergeReqs", "zoneRxMergeReqs", "zoneTxMergeAccepts", "zoneRxMergeAccepts",
            "zoneTxChangeReqs", "zoneRxChangeReqs", "zoneTxChangeAccepts", "zoneRxChangeAccepts",
            "zoneTxGS3Rejects", "zoneRxGS3Reqs" };
        String[] prefix = { "zone" };
        f.buildTable(vars, prefix, 0, false);
        String[] headers = { "VSAN Id", "<html>Merge<br>Req Tx", "<html>Merge<br>Req Rx", "<html>Merge<br>Acc Tx",
            "<html>Merge<br>Acc Rx", "<html>Change<br>Req Tx", "<html>Change<br>Req Rx", "<html>Change<br>Acc Tx",
        "<html>Change<br>Acc Rx", "<html>GS3<br>Rej Tx", "<html>GS3<br>Req Rx" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        // With a filter, the VSAN Id column is removed from the view.
        if (filter != null) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        }
        updateTable(f, title, mgmtDomain, filter, false, "zoneStatistics");
    }

    public static void rozoneStats(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "zoneRoZoneTxDataProts" };
        String[] prefix = { "zoneLunStats" };
        f.buildTable(vars, prefix, 0, false, new SmMultiIndexedTableModel());
        // The single index column carries four index parts (VSAN, source, destination, LUN), drawn
        // by the zoning stats index renderer.
        String[] headers = { "VSAN Id, Src, Dst, LUN", "Violations" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(SmZoningStatsIndexRenderer.class));

        updateTable(f, title, mgmtDomain, filter, false, "zoneReadOnly");
    }

    /**
     * Shares the zoneLunStats prefix, model and index renderer with rozoneStats; only the counters
     * differ.
     */
    public static void lunStats(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "zoneLunRxInqReqs", "zoneLunRxRepLunReqs", "zoneLunRxSenseReqs", "zoneLunRxOtherCmds",
            "zoneLunTxInqDataNoLus", "zoneLunTxIllegalReqs" };
        String[] prefix = { "zoneLunStats" };
        f.buildTable(vars, prefix, 0, false, new SmMultiIndexedTableModel());
        String[] headers = { "VSAN Id, Src, Dst, LUN", "INQUIRY ", "REPORT LUN", "SENSE", "<html>Other<br>Cmds",
            "<html>BadInquiry<br>Errors", "<html>Illegal<br>Errors" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(SmZoningStatsIndexRenderer.class));

        updateTable(f, title, mgmtDomain, filter, false, "zonelunstats");
    }

    public static void trapTab(DataView dataview, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // Each pair is a tab label and a name matching one of the methods in this class, so
        // renaming a method means editing its string here too.
        String[][] cat = { { "Control", "notifCtrl" }, { "FC(<4.0)", "fcfilters" },
        { "Other(<4.0)", "otherfilters" }, { "Destinations", "targets" }, { "Security", "targetParams" },
        { "Delayed Traps", "delayedLinks" } };
        new SmGenericTab(cat).refresh(dataview, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void fcfilters(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // The eleven vars match the eleven headers in order.
        String[] vars = { "dmReConfFabricChangeNotifyEnable", "zoneServiceReqRejNotifyEnable",
            "zoneMergeFailureNotifyEnable", "zoneMergeSuccessNotifyEnable", "zoneDefZoneBehvrChngNotifyEnable",
            "zoneUnsuppMemInIntOpNotifyEnable", "rscnIlsRejectReqNotifyEnable", "rscnIlsRxRejectReqNotifyEnable",
            "rscnElsRejectReqNotifyEnable", "fspfNbrStateChangeNotifyEnable", "fcNameServerRejReqNotifyEnable", };
        String[] prefix = {};

        f.buildTable(vars, prefix, 0, true, new SmEventFilterTableModel());
        f.setValidateVbl(true);
        String[] headers = { "<html>Domain<br>Mgr RCF", "<html>Zone<br>Rejects", "<html>Zone Merge<br>Failures",
            "<html>Zone Merge<br>Successes", "<html>Zone Default<br>Policy Change", "<html>Zone<br>Unsuppd Mode",
            "<html>RSCN<br>ILS", "<html>RSCN<br>ILS Rx", "<html>RSCN<br>ELS",
            "<html>FSPF Neighbor<br>Changes", "<html>Name<br>Server" };

        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();

        // VSAN and zone scopes are widened to their fabric. The reassignment affects only the
        // updateTable call below.
        if (mgmtDomain.isVsan() || mgmtDomain.isZone()) {
            mgmtDomain = mgmtDomain.getFabric();
        }
        // The upper bound 4.2(0) complements the 4.2(0) floor in notifCtrl, so a given switch
        // version gets this table or the control table, not both.
        f._tableModel.setSwVersionSupportedLessThan("4.2(0)");
        updateTable(f, title, mgmtDomain, filter, true, "trapfilter");
    }

    public static void otherfilters(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "cefcMIBEnableStatusNotification", "fcsReqRejNotifyEnable", "snmpEnableAuthenTraps",
            "vrrpNotificationCntl", "cpsmNotifyEnable", "cfdmiRejectRegNotifyEnable", "clmNotificationsEnable",
            "cFCCNotificationEnable", "cipsCntlAllNotifs", "casServerStateChangeEnable", };
        String[] prefix = {};

        f.buildTable(vars, prefix, 0, true, new SmOtherEventFilterTableModel());
        f.setValidateVbl(true);
        f._tableModel.setSwVersionSupportedLessThan("4.2(0)");
        String[] headers = { "FRU Changes", "FCS Rejects", "<html>SNMP<br>AuthFailure", "VRRP", "<html>Port<br>Security",
            "FDMI", "<html>License<br>Manager", "FCC", "IPSEC" };

        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();

        updateTable(f, title, mgmtDomain, filter, true, "trapFilter");
    }

    public static void targets(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // The address var is listed twice, so header 3 relabels the second copy. With column 1 as
        // the index, timeout lands at 6 and retry count at 7; any change to this list's order must
        // move those header indices too.
        String[] vars = { "snmpTargetAddrTAddress", "snmpTargetAddrTAddress", "snmpTargetAddrParams",
            "snmpTargetAddrTagList", "snmpTargetAddrTimeout", "snmpTargetAddrRetryCount",
        "snmpTargetAddrRowStatus" };
        String[] prefix = { "snmpTargetAddr" };
        SmEventTargetTableModel m = new SmEventTargetTableModel();
        // The insert form leads with the name, which is an index rather than a column var, and
        // lists the address once.
        String vInsert[] = { "snmpTargetAddrName", "snmpTargetAddrTAddress", "snmpTargetAddrParams",
            "snmpTargetAddrTagList", "snmpTargetAddrTimeout", "snmpTargetAddrRetryCount" };
        m.setInsertFormVars(vInsert);

        f.buildTable(vars, prefix, 0, false, m);
        f._tableModel.setHeader(3, "DNS name");
        f._tableModel.setHeader(6, "<html>Inform<br>Timeout");
        f._tableModel.setHeader(7, "<html>Inform<br>Retries");

        f.tableStructureChanged();
        int[] rowStatus = MibNode.get("snmpTargetAddrRowStatus").getOid();
        String vi[] = { "snmpTargetAddrName" };
        f.setRowStatus(rowStatus, 4, 6, vi);
        f._tableModel.setInsertFormClass(SmInsertEventTarget.class);
        // A second structure change follows setRowStatus and the insert form, and the column
        // removal comes after it.
        f.tableStructureChanged();
        f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void targetParams(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "snmpTargetParamsMPModel", "snmpTargetParamsSecurityModel", "snmpTargetParamsSecurityName",
            "snmpTargetParamsSecurityLevel", };

        String[] prefix = { "snmpTargetParams" };

        f.buildTable(vars, prefix, 0, false, new SmTargetSecurityTableModel());
        // Column 1 is the index column, relabelled Name and drawn as a string index.
        f._tableModel.setHeader(1, "Name");
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringIndexRenderer.class));

        int[] rowStatus = MibNode.get("snmpTargetParamsRowStatus").getOid();
        String vi[] = { "snmpTargetParamsName" };
        f.setRowStatus(rowStatus, 4, 6, vi);

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void delayedLinks(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "cieDelayedLinkUpDownNotifEnable", "cieDelayedLinkUpDownNotifDelay", };
        String[] prefix = { "cieDelayedLinkUpDownNotif" };

        f.buildTable(vars, prefix, 0, true, new SmDelayedLinkTableModel());

        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.3(3)");
        // Column 2 is the second var, the delay, with the first var at column 1.
        f._tableModel.setHeader(2, "Delay (min)");
        f.tableStructureChanged();
        updateTable(f, title, mgmtDomain, filter, true);
    }

    public static void notifCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        String[] vars = { "cNotifCtrlOID", "cNotifCtrlDescr", "cNotifCtrlRowStatus" };
        String[] prefix = { "cNotifCtrl" };

        f.buildTable(vars, prefix, 0, false, new SmEventFilterTableModel(4));
        // Its 4.2(0) floor matches the upper bound on the FC and other filter tables.
        f._tableModel.setSwVersionSupportedGreaterThanEqual("4.2(0)");

        f.setValidateVbl(true);
        f.tableStructureChanged();
        f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        updateTable(f, title, mgmtDomain, filter, false);
    }
}
