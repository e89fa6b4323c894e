package com.cisco.dcbu.sm.client.gui;
import com.cisco.dcbu.lib.mds.renderers.VsanIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.ui.table.SeverityRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmHealthAnalysisTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertPortChannel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertVsan;
import com.cisco.dcbu.sm.client.dialogs.SmInsertVsanVsan;
import com.cisco.dcbu.sm.client.dialogs.SmInsertVsanWWN;
import com.cisco.dcbu.sm.client.dialogs.SmMultiIndexedTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPortChannelProtocolTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPortChannelTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPowerSupplyTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVsanMemberTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVsanTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVsanTableModelVsan;
import com.cisco.dcbu.sm.client.dialogs.SmVsanTimerTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVsanWWNTableModelVsan;
import com.cisco.dcbu.sm.client.gui.renderers.FcInterfaceFailureCauseRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.InterfaceFiconRenderer;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Vsan;
import java.util.HashMap;

/**
 * Each static method here sets up the shared DataView for one table or tab. Table methods call
 * buildTable, label headers, call tableStructureChanged, adjust columns, then finish with
 * updateTable or update. Tab methods pass a category array to SmGenericTab.
 */
public class SmCommand
{
    public static void powerSupply(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "entPhysicalName", "entPhysicalModelName",
                  "cefcFRUPowerOperStatus", "cefcPowerRedundancyMode",
                  "cefcTotalAvailableCurrent", "cefcTotalDrawnCurrent",
                  "cefcTotalAvailableCurrent", "cefcPowerUnits",
                  "cefcPowerRedundancyOperMode" };
        String allos[] = new String[] { "cefcPower", "cefcTotal" };

        f.buildTable(vbls, allos, 0, false, new SmPowerSupplyTableModel());

        f.setRefreshChangedRow(true);

        String headers0[] =
                new String[] { "Name", "ModelName", "OperStatus", null,
                               "Capacity", "Total Drawn", "TotalAvailable",
                               "Units" };
        f._table.buildColHeaders(2, headers0);
        f.tableStructureChanged();

        // The renderer goes on view column 4 before column 1 is removed below. The TableColumn
        // keeps its renderer when the removal shifts it to view index 3, so this index counts
        // columns before the removal.
        f._table.getColumnModel().getColumn(4).setCellRenderer(new SeverityRenderer("ok", "ail"));

        // Column indices used after this line are one lower than the model's, because this removal
        // shifts every later column left.
        f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void fan(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "entPhysicalName", "entPhysicalModelName",
                  "cefcFanTrayOperStatus" };
        String allos[] = new String[] { "entPhysicalModel", "cefcFanTray" };

        f.buildTable(vbls, allos, 0, false);

        f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void ntpTab(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String cat[][] = new String[][]
                {
                    {"CFS", "ntpCFSCtrl"},
                    {"Servers", "ntpPeer"}
                };
        SmGenericTab tab = new SmGenericTab(cat);
        tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void physicalVsanTab(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String cat[][] = new String[][]
                {{"Attributes", "vsan", "1"},
                 {"Isolated Interfaces", "vsanMembership", "0"},
                 {"Timer CFS", "vsanCFSCtrl", "0"},
                 {"Timers", "vsanTimer", "0"},
                 {"Global Zone Policies", "vsanZonePolicies", "0"}
                };

        SmGenericTab tab = new SmGenericTab(cat);
        tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
        // Index 3 is the fourth row of cat, "Timers", counting tabs in cat order. This call runs
        // after refresh, which builds the tabs it refers to.
        tab.setEnabledAt(3, false);

        HashMap tabPairs = new HashMap();
        // The HashMap keys are int arrays, which compare by identity. A lookup only finds this
        // pair through these exact array instances; a new int[] {2} will not match. The pair links
        // "Timer CFS" at index 2 with the disabled "Timers" tab at index 3.
        tabPairs.put(new int[] {2}, new int[] {3});
        tab.setTabPairs(tabPairs);
    }

    public static void logicalVsanTab(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String cat[][] = new String[][]
                {{"By Switch", "vsan"},
                 {"Interfaces", "vsanMembership"},
                 {"InterOp-4 WWN", "vsanWWNMgr"},
                };
        SmGenericTab tab = new SmGenericTab(cat);
        tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void vsan(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        // This setup is the same as vsanTableOnly. The only difference is the closing call:
        // updateTable here, update there. portChannelGen makes the same split on inTab.
        vsanGen(f, title, mgmtDomain, filter,
                startSubMethod, userData);

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void vsanTableOnly(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        vsanGen(f, title, mgmtDomain, filter,
                startSubMethod, userData);

        update(f, title, mgmtDomain, filter, false);
    }

    public static void vsanGen(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "vsanName", "vsanMtu", "vsanLoadBalancingType",
                  "vsanInterOperValue", "vsanAdminState", "vsanOperState",
                  "cficonVsanHostControl", "vsanInorderDelivery",
                  "vsanFcTimerRatov", "vsanFcTimerDstov", "vsanFcTimerEdtov",
                  "vsanNetworkDropLatency",
                  "vsanInterOperMode" };
        String allos[] = new String[] { "vsan" };

        // A null filter selects the switch-wide model and the SmInsertVsan form below. A non-null
        // filter selects the per-VSAN model and the SmInsertVsanVsan form.
        if (filter == null)
        {
            // A null mgmtDomain starts the table at index 0; otherwise it starts at the domain's
            // VSAN id.
            f.buildTable(vbls, allos, (mgmtDomain==null)?0:mgmtDomain.getVsanId(),
                         false, new SmVsanTableModel());
        }
        else
        {
            // An empty filter array gives a start index of -1. Otherwise only filter[0] is read;
            // any further filters do not affect the start index.
            f.buildTable(vbls, allos, (filter.length==0)?-1:filter[0].getIndex(0, 0),
                         false, new SmVsanTableModelVsan());
        }

        // This stop index is set after buildTable, which creates _tableModel. The other VSAN
        // tables in this class use the same 4094 bound.
        f._tableModel._stopIndex = 4094;

        f.setRefreshChangedRow(true);
        f.setValidateVbl(true);

        f.tableStructureChanged();

        f.setRowStatus(MibNode.get("vsanRowStatus").getOid(),
                       4,
                       6, new String[]
                         { "vsanIndex" });
        if (filter == null)
            f._tableModel.setInsertFormClass(SmInsertVsan.class);
        else
            f._tableModel.setInsertFormClass(SmInsertVsanVsan.class);

        // Column 1 stays visible when there is no filter, and also for the SHA_VSAN_SUSPENDED
        // health-analysis view.
        if (filter != null && !title.equals(SmHealthAnalysisTableModel.SHA_VSAN_SUSPENDED))
            f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        // This removes whatever column is last at this moment, which depends on whether column 1
        // was removed just above. It must run before the VSAN-0 removals, whose indices are
        // counted after it.
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-1));

        // VSAN id 0: hide three more columns, highest index first
        if (mgmtDomain != null && mgmtDomain.getVsanId() == 0)
        {
            // Each removeColumn shifts later columns left. Going 12, 11, 10 makes each index name
            // the column that sat there before this block. These are view positions after the
            // earlier removals, so the columns they hit differ with and without a filter.
            f._table.removeColumn(f._table.getColumnModel().getColumn(12));
            f._table.removeColumn(f._table.getColumnModel().getColumn(11));
            f._table.removeColumn(f._table.getColumnModel().getColumn(10));
        }
    }

    public static void vsanMembership(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "vsanMembershipSummaryInterface",
                  "vsanMembershipSummaryInterface",
                  "vsanMembershipSummaryInterface",
                  "vsanMembershipSummaryInterface",
                  "vsanMembershipSummaryInterface",
                  "vsanMembershipSummaryInterface",
                  "vsanMembershipSummaryInterface",
                  "vsanMembershipSummaryInterface",
                  "vsanMembershipSummaryInterface" };
        String allos[] = new String[] { "vsan" };

        // mgmtDomain must not be null here, since getVsanId is called without a check. A VSAN id
        // of 0 is replaced by 4094, the stop index the other VSAN tables use.
        int vsanId = (mgmtDomain.getVsanId() == 0) ? 4094 : mgmtDomain.getVsanId();
        f.buildTable(vbls, allos, vsanId, false, new SmVsanMemberTableModel());
        // Reassigning the parameter only affects this method, not the caller's array. It makes the
        // updateTable call below run with a null filter whatever the caller passed.
        filter = null;

        String headers0[] =
                new String[] { "Ports", "Channels", "FCIP", "ISCSI",
                               "FICON", "vFC (ID)", "vFC (Slot/Port)",
                               "vFC (PortChannel)", "vFC (FEX Slot/Port)" };
        f._table.buildColHeaders(2, headers0);
        f.tableStructureChanged();

        f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        updateTable(f, title, mgmtDomain, filter, false, "vsanMembership");

    }

    public static void vsanWWNMgr(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData) {
        String vbls[] = new String[]
                { "wwnmVsanWwn" };
        String allos[] = new String[] { "wwnmVsan" };

        // Without a filter, the plain SmTableModel and the generic InsertForm are used. With a
        // filter, the VSAN-specific model and the SmInsertVsanWWN form are used. The start-index
        // rules match vsanGen.
        if (filter == null)
        {
            f.buildTable(vbls, allos, (mgmtDomain==null)?0:mgmtDomain.getVsanId(),
                         false, new SmTableModel());
        }
        else
        {
            f.buildTable(vbls, allos, (filter.length==0)?-1:filter[0].getIndex(0, 0),
                         false, new SmVsanWWNTableModelVsan());
        }

        // Row insertion is validated against the same minimum version that the table model is
        // gated on.
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
        f.setValidateInsertRowVbl("3.0(0)");

        f._tableModel._stopIndex = 4094;

        f.tableStructureChanged();

        f.setRowStatus(MibNode.get("wwnmVsanWwnRowStatus").getOid(),
                       4,
                       6, new String[]
                         { "vsanIndex" });
        if (filter == null)
            f._tableModel.setInsertFormClass(InsertForm.class);
        else
            f._tableModel.setInsertFormClass(SmInsertVsanWWN.class);

        f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void vsanTimer(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "vsanFcTimerRatov", "vsanFcTimerDstov",
                  "vsanFcTimerEdtov" };
        String allos[] = new String[] { "vsanFcTimer", "vsan" };

        SmVsanTimerTableModel model = new SmVsanTimerTableModel();
        model.setCfsFeatureName("vsan");
        f.buildTable(vbls, allos, 0, false, model);

        f._tableModel._stopIndex = 4094;
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f.setValidateVbl(true);

        String headers0[] = new String[] { "VSAN Id" };
        f._table.buildColHeaders(1, headers0);

        f.tableStructureChanged();

        // Header 1 above is "VSAN Id". That column is hidden when a filter is given, as in the
        // other filtered tables here.
        if (filter != null)
            f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void vsanZonePolicies(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "czseGlobalDefaultZoneBehaviour", "czseGlobalPropagationMode",
                  "czsszGlobalDefaultSmartZoningBehaviour" };
        String allos[] = new String[] { "czseGlobal" };

        f.buildTable(vbls, allos, 0, true);

        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
        f.setValidateVbl(true);

        String headers0[] = new String[] { "<html>Zone<br>Behaviour", "<html>Propagation<br>Mode", "<html>Smart Zoning<br>Behaviour" };

        f._table.buildColHeaders(1, headers0);

        f.tableStructureChanged();

        updateTable(f, title, mgmtDomain, filter, true);
    }

    public static void portChannelTab(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String cat[][] = new String[][]
                {
                    {"Channels", "portChannel"},
                    {"Protocol", "portChannelOther"}
                };
        SmGenericTab tab = new SmGenericTab(cat);
        tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void portChannel(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        portChannelGen(f, title, mgmtDomain, filter,
                       startSubMethod, userData, true);
    }

    public static void portChannelTable(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        portChannelGen(f, title, mgmtDomain, filter,
                       startSubMethod, userData, false);
    }

    public static void portChannelGen(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData,
            boolean inTab)
    {
        String vbls[] = new String[]
                { "portChannelIfIndex", "portChannelAddType",
                  "portChannelMemberList", "portChannelMemberOperStatus",
                  "portChannelLastActionStatus", "portChannelLastActionStatusCause",
                  "portChannelLastActionTime",
                  "portChannelCreationTime",
                  "fcIfOperMode", "ifAdminStatus", "ifOperStatus",
                  "fcIfOperStatusCause"};
        String allos[] = new String[] { "portChannel", "fcIf" };

        f.buildTable(vbls, allos, 0, false, new SmPortChannelTableModel());
        f.setWizSignature("PORTCHANNEL");

        f.setValidateVbl(true);

        String headers0[] =
                new String[] { "Force", "<html>Members<br>Admin", "<html>Members<br>Oper",
                               "<html>Last Action<br>Status", "<html>Last Action<br>FailureCause",
                               "<html>Last Action<br>Time", null, "<html>Mode<br>Oper",
                               "<html>Status<br>Admin", "<html>Status<br>Oper" };
        f._table.buildColHeaders(3, headers0);
        f.tableStructureChanged();

        // The indices 4, 2 and 13 are counted before column 1 is removed below.
        f._table.getColumnModel().getColumn(4).setMinWidth(160);
        f._table.getColumnModel().getColumn(2).setCellRenderer(getRenderer(InterfaceFiconRenderer.class));

        FcInterfaceFailureCauseRenderer fcErrDisabledRenderer = new
                FcInterfaceFailureCauseRenderer(new String[]
                               { "none", "active" });
        // Index 13 is counted before column 1 is removed below, which places it one past the last
        // header label given above.
        f._table.getColumnModel().getColumn(13).setCellRenderer(fcErrDisabledRenderer);

        f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        if (filter == null)
        {
            int portChannelRowStatusOid[] = MibNode.get("portChannelRowStatus").getOid();
            String indexes[] = {"portChannelIndex"};

            f.setRowStatus(portChannelRowStatusOid,
                           4,
                           6,
                           indexes);

            f._tableModel.setInsertFormClass(SmInsertPortChannel.class);
        }

        // This renderer is set after column 1 was removed, so index 5 is a view position that is
        // one lower than its model column.
        f._table.getColumnModel().getColumn(5).setCellRenderer(new SeverityRenderer("successful", "failed"));

        // inTab is true when this runs inside portChannelTab and false when called through
        // portChannelTable.
        if (inTab)
            updateTable(f, title, mgmtDomain, filter, false);
        else
            update(f, title, mgmtDomain, filter, false);
    }

    public static void portChannelOther(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "portChannelIfIndex", "portChannelExtChannelGrpMode",
                  "portChannelExtAutoCreated", "portChannelExtPersistent" };
        String allos[] = new String[] { "portChannelExt" };

        f.buildTable(vbls, allos, 0, false, new SmPortChannelProtocolTableModel());
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");

        f._tableModel.setHeader(3, "Mode");
        f._tableModel.setHeader(4, "Auto Created");
        f._tableModel.setHeader(5, "Persist");

        f.tableStructureChanged();

        f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        f.setWizSignature("PORTCHANNEL");

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void nameServerProxy(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "fcNameServerProxyPortName" };
        String allos[] = new String[] { "fcNameServerProxy" };

        f.buildTable(vbls, allos, 0, false);

        f._tableModel.setHeader(1, "VSAN Id");
        f.tableStructureChanged();

        if (filter != null)
            f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void nameServerStats(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "fcNameServerInGetReqs", "fcNameServerOutGetReqs",
                  "fcNameServerInRegReqs", "fcNameServerInDeRegReqs",
                  "fcNameServerInRscns", "fcNameServerOutRscns",
                  "fcNameServerRejects" };
        String allos[] = new String[] { "fcNameServer" };

        f.buildTable(vbls, allos, 0, false);

        String headers0[] =
                new String[] { "Switch", "VSAN Id", "<html>Queries<br>Rx", "<html>Queries<br>Tx",
                               "<html>Requests<br>Reg", "<html>Requests<br>DeReg",
                               "<html>RSCNs<br>Rx", "<html>RSCNs<br>Tx", "Rejects Tx" };
        f._table.buildColHeaders(0, headers0);
        f.tableStructureChanged();

        if (filter != null)
            f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        updateTable(f, title, mgmtDomain, filter, false, "fcNameServerStats");
    }

    public static void rscn(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "rscnRxScrs", "rscnScrRej",
                  "rscnRxRscns", "rscnTxRscns",
                  "rscnRscnReqRej", "rscnRxSwRscns",
                  "rscnTxSwRscns", "rscnSwRscnReqRej" };
        String allos[] = new String[] { "rscn" };

        f.buildTable(vbls, allos, 0, false);

        String headers0[] =
                new String[] { "VSAN Id", "<html>SCR<br>Rx", "<html>SCR<br>RJT",
                               "<html>RSCN<br>Rx", "<html>RSCN<br>Tx",
                               "<html>RSCN<br>RJT Tx", "<html>SW-RSCN<br>Rx",
                               "<html>SW-RSCN<br>Tx", "<html>SW-RSCN<br>RJT Tx" };
        f._table.buildColHeaders(1, headers0);
        f.tableStructureChanged();

        if (filter != null)
            f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        updateTable(f, title, mgmtDomain, filter, false, "rscnStats");
    }

    public static void rscnReg(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "rscnScrRegType"};
        String allos[] = new String[] { "rscnScr"};

        f.buildTable(vbls, allos, 0, false, new SmMultiIndexedTableModel());

        f._tableModel.setHeader(1, "VSAN Id, FcId");
        f.tableStructureChanged();
        // Column 1 holds both the VSAN id and the FcId, as the header set just above says. Unlike
        // the sibling tables, it is kept even when a filter is given.
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(VsanIndexRenderer.class));

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void rscnMultiPid(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "rscnMultiPidEnable"};
        String allos[] = new String[] { "rscnMultiPid"};

        f.buildTable(vbls, allos, 0, false);

        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f.setValidateVbl(true);

        f._tableModel.setHeader(1, "VSAN Id");
        f.tableStructureChanged();

        if (filter != null)
            f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void rscnEvent(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "rscnEventTov"};
        String allos[] = new String[] { "rscnEvent"};

        // mgmtDomain must not be null. A domain that reports isVsan or isZone must also be a Vsan
        // instance, or this cast throws. Any other domain passes a null VSAN to setCfsFeatureName.
        Vsan vsan = ((mgmtDomain.isVsan() || mgmtDomain.isZone())
                ? (Vsan) mgmtDomain : null);
        SmTableModel model = new SmTableModel();
        // The CFS feature is set on the model before buildTable receives it.
        model.setCfsFeatureName("rscn", vsan);
        f.buildTable(vbls, allos, 0, false, model);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
        f.setValidateVbl(true);

        f._tableModel.setHeader(1, "VSAN Id");
        f.tableStructureChanged();

        if (filter != null)
            f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void fspfMulticast(
            DataView f, String title,
            MgmtDomainIf mgmtDomain,
            SmFilter filter[],
            String startSubMethod,
            Object userData)
    {
        String vbls[] = new String[]
                { "cfmMulticastRootDomainId",
                  "cfmMulticastRootConfigMode",
                  "cfmMulticastRootOperMode" };
        String allos[] = new String[] { "cfmMulticastRoot" };

        f.buildTable(vbls, allos, 0, false);

        f._tableModel.setHeader(1, "VSAN Id");
        f.tableStructureChanged();

        if (filter != null)
            f._table.removeColumn(f._table.getColumnModel().getColumn(1));

        updateTable(f, title, mgmtDomain, filter, false);
    }

}
