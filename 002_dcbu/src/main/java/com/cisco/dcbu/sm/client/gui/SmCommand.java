package com.cisco.dcbu.sm.client.gui;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.renderers.CardIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.ErrorColorRenderer;
import com.cisco.dcbu.lib.mds.renderers.SnmpTimeTicksRenderer;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.PerspectiveIf;
import com.cisco.dcbu.lib.ui.PerspectiveManager;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.table.FileNameCellRenderer;
import com.cisco.dcbu.lib.ui.table.RightTableCellRenderer;
import com.cisco.dcbu.lib.ui.table.SeverityRenderer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.dialogs.SmEthInterfaceTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmEthPCTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmEventTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFabricTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmHostEnclosureTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmHostTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIslStatsTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIslTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmStorageEnclosureTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmSwitchTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVMTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVsanSwitchTableModel;
import com.cisco.dcbu.sm.client.event.EventLog;
import com.cisco.dcbu.sm.client.event.EventSeverityRenderer;
import com.cisco.dcbu.sm.client.gui.intface.InterfaceEndDeviceBaseTab;
import com.cisco.dcbu.sm.client.gui.intface.InterfaceIslBaseTab;
import com.cisco.dcbu.sm.client.gui.renderers.FcInterfaceFailureCauseRenderer;
import com.cisco.dcbu.sm.client.model.DataCenter;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.Lan;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.Color;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SmCommand {

    protected static final int SWITCH_COL = 0;

    protected static final int INDEX_COL = 1;

    protected static HashMap _CellRenderers = new HashMap();

    /**
     * Returns one shared renderer per class, built on first request and reused by every table that
     * asks for it. The class needs a public no-argument constructor. On failure the error is
     * logged and null is returned, and nothing is cached, so the next call tries to build it
     * again.
     */
    protected static TableCellRenderer getRenderer(Class rendererClass) {
        TableCellRenderer renderer = (TableCellRenderer) _CellRenderers
                .get(rendererClass);
        if (renderer == null) {
            try {
                Constructor ctor = rendererClass.getConstructor(null);
                renderer = (TableCellRenderer) ctor.newInstance(null);

                _CellRenderers.put(rendererClass, renderer);
            } catch (Exception ex) {
                DefaultLogger._DefLogger.error(ex);
                return null;
            }
        }
        return renderer;
    }
    protected static void update(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, boolean isScalar) {
        updateView(dataView, title, mgmtDomain, filter, isScalar, true, null);
    }
    public static void updateTable(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, boolean isScalar) {
        updateView(dataView, title, mgmtDomain, filter, isScalar, false, null);
    }

    /**
     * Same as the shorter update, but with an explicit help tag. update passes true as
     * bIsViewTable, while updateTable passes false.
     */
    protected static void update(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, boolean isScalar, String helpTag) {
        updateView(dataView, title, mgmtDomain, filter, isScalar, true, helpTag);
    }
    public static void updateTable(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, boolean isScalar, String helpTag) {
        updateView(dataView, title, mgmtDomain, filter, isScalar, false, helpTag);
    }
    /**
     * Sets up the view, fetches rows and displays them. An empty filter array only redisplays what
     * is already loaded: it skips both the fetch and the perspective column check. A null filter
     * fetches by domain, and with no domain given it uses the domain currently selected in the
     * client.
     */
    public static void updateView(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, boolean isScalar, boolean bIsViewTable, String helpTag) {

        dataView.updateView(title, bIsViewTable);
        // Without an explicit help tag, the first prefix of the table model is used.
        dataView.setHelpTag(helpTag != null? helpTag : dataView._tableModel.get1stPrefix());

        if (filter != null) {
            if (filter.length == 0) {
                dataView.displayTable();
                return;
            } else {
                dataView.fetchTable(filter);
            }
        } else {
            if (mgmtDomain != null ) {
                dataView.fetchTable(mgmtDomain, isScalar);
            } else {
                dataView.fetchTable(ClientController.getInstance().getSelectedDomain(), isScalar);
            }
        }
        checkPerspectiveViewForExcludedColumns(dataView, title, dataView.getSelectedTabTitle());

        dataView.displayTable();
    }
    /**
     * Removes columns that the current perspective marks as not visible. The key is the last path
     * segment of the title plus the trimmed tab title, if there is one. For example, title
     * "SAN/Fabric A/Switches" on tab "Summary" checks "Switches/Summary/<header>". With no
     * perspective view, every column is kept.
     */
    public static void checkPerspectiveViewForExcludedColumns(DataView dataView, String title, String lastTabTitle){
        if(title==null) return;
        String key=null;
        PerspectiveIf view = PerspectiveManager.getInstance().getView();
        TableColumnModel cm=dataView._table.getColumnModel();
        int lastSlash=title.lastIndexOf("/");
        if(lastSlash == -1){
            key = title;
        }else
            key=title.substring(lastSlash+1);
        if(lastTabTitle != null)
            key+="/"+lastTabTitle.trim();
        int columnCount= dataView._table.getColumnCount();
        // Walks from the last column down so that removing one does not shift the indices still to
        // be visited.
        for(int i=columnCount-1; i>=0; i--){
            TableColumn tColumn=cm.getColumn(i);
            // Headers must be Strings. Multi-line HTML or newline headers are flattened first, so
            // "<html>Rx<br>Bytes</html>" is looked up as "Rx Bytes".
            String headerString=(String) tColumn.getHeaderValue();
            if(headerString.contains("<html")){
                headerString = headerString.replace("<html>", "");
                headerString = headerString.replace("<br>", " ");
                headerString = headerString.replace("</html>", "");
            }
            if(headerString.contains("\n")){
                headerString=headerString.replace("\n", " ");
            }
            if(view==null || view.isVisible("column",key+"/"+headerString.trim()) ) {
            } else {
                dataView._table.removeColumn(tColumn);
            }
        }
    }
    /**
     * True only if every switch in scope is found in the fabric and is an MDS. An empty filter
     * array counts as all MDS, and so does a domain with no peers. Null filter entries are
     * skipped.
     */
    public static boolean isSelectedAllMds(MgmtDomainIf mgmtDomain, SmFilter[] filter) {
        if (filter != null) {
            if (filter.length == 0) {
                return true;
            }
            for (int i = 0; i < filter.length; i++) {
                if (filter[i] == null) {
                    continue;
                }
                SnmpPeer peer = filter[i].getSnmpPeer();
                Switch sw = ClientController.getInstance()
                        .findFabricSwitchByIpAddress(peer.getAddress());
                if (sw == null || !sw.isMDS()) {
                    return false;
                }
            }
        } else {
            if (mgmtDomain == null) {
                // A null domain falls back to the domain selected in the client.
                mgmtDomain = ClientController.getInstance().getSelectedDomain();
            }
            SnmpPeer[] peers = mgmtDomain.getSnmpPeers();
            for (int i = 0; i < peers.length; i++) {
                Switch sw = ClientController.getInstance()
                        .findFabricSwitchByIpAddress(peers[i].getAddress());
                if (sw == null || !sw.isMDS()) {
                    return false;
                }
            }
        }
        return true;
    }

    public static void islStatistics(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {

        String vars[] = { "ifHighSpeed", "ifHCInOctets", "ifHCOutOctets",
                "cfmFcipLinkStatsRxIPCompRatio", "cfmFcipLinkStatsTxIPCompRatio" };
        String prefix[] = { "if" };

        dataView.buildTable(vars, prefix, 0, false, new SmIslStatsTableModel());

        update(dataView, title, mgmtDomain, filter, false, "islstats");
    }

    public static void iscsiModuleEnable(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {

        String vars[] = { "iscsiModuleEnableAdmin", "iscsiModuleEnableOper" };
        String prefix[] = { "iscsiModuleEnable" };
        dataView.buildTable(vars, prefix, 0, false);

        String headers[] = { "Module Id", "Status Admin", "Status Oper" };
        // Custom headers start at column 1, so column 0 keeps the header the model gives it.
        dataView._table.buildColHeaders(1, headers);
        // Switches of any N7K model type are marked unsupported for this table.
        dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());

        dataView.setRefreshChangedRow(true);
        dataView.tableStructureChanged();
        dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(CardIndexRenderer.class));
        updateTable(dataView, title, mgmtDomain, filter, false, "iscsiModuleEnable");
    }

    public static void islTab(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {

        // The filter passed in is ignored; ISL filters for the management domain are always used
        // instead.
        filter = SmIslTableModel.getMgmtDomainIslFilters();
        new InterfaceIslBaseTab( 3 ).refresh(dataView, title,
                mgmtDomain, filter, startSubMethod, new Integer( 3 ));
    }

    public static void ifsIslSummary(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {
        islReportGen(dataView, title, mgmtDomain, filter);
        updateTable(dataView, title, mgmtDomain, filter, false, "islgen");
    }

    public static void ifsIslSummaryTableOnly(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {
        islReportGen(dataView, title, mgmtDomain, filter);
        update(dataView, title, mgmtDomain, filter, false, "islgen");
    }

    public static void islReportGen(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter) {
        // With no domain, the ISL model is built with VSAN id 0.
        dataView.buildTable(null, null, 0, false, new SmIslTableModel(mgmtDomain == null ? 0
                : mgmtDomain.getVsanId()));

        dataView._table.getColumnModel().getColumn(6)
                .setCellRenderer(new FcInterfaceFailureCauseRenderer(new String[] { "ok" }));

        // LAN and VLAN domains do not show the column at model index 8.
        if (mgmtDomain != null && (mgmtDomain.isLAN() || mgmtDomain.isVlan())) {
            dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(8));
        }
    }
    public static void LANphysicalethInterfaceReport(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {
        dataView.buildTable(null, null, 0, false, new SmEthInterfaceTableModel());
        // Highlight error states in column 6
        ErrorColorRenderer renderer= new ErrorColorRenderer(new String[] {"up", "down", "testing"},Color.pink);
        // The renderer stays attached to the column object, so it still applies after the removals
        // below shift the view indices.
        dataView._table.getColumnModel().getColumn(6).setCellRenderer(renderer);
        // Hide the last column
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(dataView._table.getColumnCount()-1));
        // Hide column 2
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(2));
        update(dataView, title, mgmtDomain, filter, false, "EthIf");
    }
    public static void LANlogicalethInterfaceReport(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {
        dataView.buildTable(null, null, 0, false, new SmEthPCTableModel());
        // Highlight error states in column 6
        ErrorColorRenderer renderer= new ErrorColorRenderer(new String[] {"up", "down", "testing"}, Color.pink);
        dataView._table.getColumnModel().getColumn(6).setCellRenderer(renderer);
        // Hide the last column
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(dataView._table.getColumnCount()-1));
        update(dataView, title, mgmtDomain, filter, false, "EthPCIf");
    }
    public static void fabricTab(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {

        // Each entry pairs a tab label with a command method name. switchReportInTab,
        // ifsIslSummary and fabricReport are methods of this class, so renaming any of them means
        // updating these strings too.
        String[][] cat = new String[][] { { "Switches", "switchReportInTab" },
        { "ISLs", "ifsIslSummary" }, { "Host Ports", "hostReport" },
        { "Storage Ports", "storageReport" }, { "Summary", "fabricReport" } };
        new SmGenericTab(cat).refresh(dataView, title, mgmtDomain, filter, startSubMethod,
                userData);
    }

    public static void fabricReport(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {
        dataView.buildTable(null, null, 0, false, new SmFabricTableModel());
        // The incoming filter is not used; the summary is always fetched for the domain.
        updateTable(dataView, title, mgmtDomain, null, false, "summview");
    }

    /**
     * Renderers are set by index before any column is removed. The domain must not be null,
     * because isVlan is called on it whenever it is not a plain LAN.
     */
    public static void buildSwitchTable(DataView dataView, MgmtDomainIf mgmtDomain, boolean inTab) {
        dataView.buildTable(null, null, 0, !inTab,
                new SmSwitchTableModel(mgmtDomain));
        ChangedCellRenderer rightRenderer = new ChangedCellRenderer();
        rightRenderer.setHorizontalAlignment(JLabel.RIGHT);
        dataView._table.getColumnModel().getColumn(10).setCellRenderer(rightRenderer);
        dataView._table.getColumnModel().getColumn(11).setCellRenderer(rightRenderer);
        dataView._table.getColumnModel().getColumn(3).setCellRenderer(new SeverityRenderer("ok", "-"));
        SnmpTimeTicksRenderer sysUpTimeRenderder = new SnmpTimeTicksRenderer();
        sysUpTimeRenderder.setHorizontalAlignment(JLabel.RIGHT);
        dataView._table.getColumnModel().getColumn(9).setCellRenderer(sysUpTimeRenderder);

        // Plain LAN domains (but not data centers) and VLANs drop column 10. The renderer set on
        // it above goes with it.
        if ((mgmtDomain instanceof Lan && !(mgmtDomain instanceof DataCenter)) || (mgmtDomain.isVlan())){
            dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(10));
        }
    }
    public static void buildEventsTable(DataView dataView, MgmtDomainIf mgmtDomain, boolean inTab) {
        dataView.buildTable(null, null, 0, !inTab,
                new SmEventTableModel(mgmtDomain));
        // Assumes the table has at least as many columns as EventLog._colWidth has entries.
        for (int i = 0; i < EventLog._colWidth.length; i++) {
            dataView._table.getColumnModel().getColumn(i).setPreferredWidth(EventLog._colWidth[i]);
            dataView._table.getColumnModel().getColumn(i).setMinWidth(EventLog._colWidth[i]);
       }
        dataView._table.setDefaultRenderer(Object.class, new BorderCellRenderer());
        dataView._table.getColumnModel().getColumn(EventLog.SEVERITY).setCellRenderer(new EventSeverityRenderer());
        ChangedCellRenderer renderer = new ChangedCellRenderer();
        renderer.setEnableToolTip(true);
        renderer.setWrapToolTip(true);
        dataView._table.getColumnModel().getColumn(EventLog.DESC).setCellRenderer(renderer);

        // The fabric column is kept only for SAN and data center domains.
        if(!(mgmtDomain.isSan() || mgmtDomain.isDataCenter())){
            dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(EventLog.FABRIC));
        }
     }

    public static void buildVsanSwitchTable(DataView dataView, boolean inTab) {
        dataView.buildTable(null, null, 0, !inTab,
                new SmVsanSwitchTableModel());
        dataView._table.getColumnModel().getColumn(4).setCellRenderer(new SeverityRenderer("ok", "-"));
    }

    public static void eventsTableOnly(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {
        buildEventsTable(dataView, mgmtDomain, false);
        update(dataView, title, mgmtDomain, null, true, "sys");
    }

    public static void switchReportTableOnly(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {
        buildSwitchTable(dataView, mgmtDomain, false);
        update(dataView, title, mgmtDomain, null, true, "sys");
    }
    public static void switchReportTableOnlyLan(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {
        buildSwitchTable(dataView, mgmtDomain, false);
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(10));
        update(dataView, title, mgmtDomain, null, true, "sys");
    }

    public static void switchReportInTab(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {
        switchReport(dataView, title, mgmtDomain, filter, startSubMethod, userData, true);
    }

    public static void switchReport(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData, boolean inTab) {
        // VSAN and zone domains use the VSAN switch table; every other domain uses the full switch
        // table.
        if (mgmtDomain.isVsan() || mgmtDomain.isZone()) {
            buildVsanSwitchTable(dataView, inTab);
        } else {
            buildSwitchTable(dataView, mgmtDomain, inTab);
        }
        // Inside a tab the table is refreshed without a scalar fetch. As a standalone view, it
        // gets a full view update with a scalar fetch.
        if (inTab) {
            updateTable(dataView, title, mgmtDomain, null, false, "sys");
        } else {
            update(dataView, title, mgmtDomain, null, true, "sys");
        }
    }

    protected static final String VSANID_STR = "VSAN Id";

    protected static final String INTERFACE_STR = "Interface";

    public static void storageEnclosureReport(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {

        SmStorageEnclosureTableModel tm;
        if (userData != null) {
            // When userData is not null, it must be an ArrayList; it is handed to the model.
            dataView.buildTable(null, null, 0, false,
                    tm = new SmStorageEnclosureTableModel(mgmtDomain,
                            (ArrayList) userData));

        } else {
            dataView.buildTable(null, null, 0, false, tm = new SmStorageEnclosureTableModel(
                    mgmtDomain));

        }
        dataView._table.getColumnModel().getColumn(3).setCellRenderer(getRenderer(FileNameCellRenderer.class));
        // Removing the listener before adding it keeps the same table from collecting duplicate
        // listeners when this report is rebuilt.
        dataView._table.removeMouseListener(tm.getMouseListener());
        dataView._table.addMouseListener(tm.getMouseListener());
        dataView._tableModel._rowStatus = new int[] { 0 };
        dataView.displayButton(3, false);
        dataView.enableButton(3, false);
        dataView.displayButton(4, true);
        dataView.enableButton(4, false);
        dataView._tableModel.setCheckForEmptyColumns(true);
        JComboBox combo = new JComboBox(Enclosure.getAllowedDeviceTypes());
        combo.setEditable(true);
        // Model column 4 is mapped to its view position so the device type editor lands on the
        // right column.
        dataView._table.getColumnModel().getColumn(dataView._table.convertColumnIndexToView(4)).setCellEditor(
                new DefaultCellEditor(combo));
        // Columns are removed from the highest index down, so each index still refers to the
        // intended column when it is removed.
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(15));
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(12));
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(11));
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(10));
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(9));
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(8));
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(7));

        updateTable(dataView, title, mgmtDomain, null, false);
        // Set after updateTable, which would otherwise leave the model's first prefix as the help
        // tag.
        dataView.setHelpTag("enclosuresummary");
    }

    public static void hostEnclosureReport(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {

        SmHostEnclosureTableModel tm;
        if (userData != null) {
            dataView.buildTable(null, null, 0, false, tm = new SmHostEnclosureTableModel(mgmtDomain,
                    (ArrayList) userData));

        } else {
            dataView.buildTable(null, null, 0, false, tm = new SmHostEnclosureTableModel(
                    mgmtDomain));

        }
        dataView._table.getColumnModel().getColumn(3).setCellRenderer(getRenderer(FileNameCellRenderer.class));
        dataView._table.getColumnModel().getColumn(6).setCellRenderer(getRenderer(RightTableCellRenderer.class));
        dataView._table.getColumnModel().getColumn(7).setCellRenderer(getRenderer(RightTableCellRenderer.class));
        dataView._table.getColumnModel().getColumn(10).setCellRenderer(getRenderer(RightTableCellRenderer.class));
        dataView._table.getColumnModel().getColumn(11).setCellRenderer(getRenderer(RightTableCellRenderer.class));
        dataView._table.removeMouseListener(tm.getMouseListener());
        dataView._table.addMouseListener(tm.getMouseListener());
        dataView._tableModel._rowStatus = new int[] { 0 };
        dataView.displayButton(3, false);
        dataView.enableButton(3, false);
        dataView.displayButton(4, true);
        dataView.enableButton(4, false);
        JComboBox combo = new JComboBox(Enclosure.getAllowedDeviceTypes());
        combo.setEditable(true);
        dataView._table.getColumnModel().getColumn(dataView._table.convertColumnIndexToView(4)).setCellEditor(
                new DefaultCellEditor(combo));
        // Removed from the highest index down so earlier removals do not shift later ones. Columns
        // 3 and 2 go last, after their renderer was already set on column 3.
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(19));
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(18));
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(17));
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(16));
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(15));
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(3));
        dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(2));
        updateTable(dataView, title, mgmtDomain, null, false);
        // Overrides the prefix-based help tag that updateTable set.
        dataView.setHelpTag("enclosuresummary");
    }

    public static void vminfo(DataView dataView, String title,
            MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
            Object userData) {
        if (userData != null) {
            SmVMTableModel tm;
            dataView.buildTable(null, null, 0, false, tm = new SmVMTableModel(mgmtDomain,
                    (ArrayList) userData));

        } else {
            SmVMTableModel tm;
            dataView.buildTable(null, null, 0, false, tm = new SmVMTableModel(mgmtDomain));

        }
        dataView._table.getColumnModel().getColumn(3).setCellRenderer(getRenderer(RightTableCellRenderer.class));
        dataView._table.getColumnModel().getColumn(4).setCellRenderer(getRenderer(RightTableCellRenderer.class));
        updateTable(dataView, title, mgmtDomain, null, false, "vmsummary");
    }

    public static void endDeviceTab(DataView dataView, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, String startSubMethod, Object userData) {

        DefaultLogger._DefLogger.debug("EndDevice table preprocess BEGIN--"+new Date());
        // The incoming filter is replaced by the end-device interface filters obtained with -1.
        filter = SmHostTableModel.getEndDeviceInterfaces(-1);
        new InterfaceEndDeviceBaseTab( 6 ).refresh(dataView, title, mgmtDomain, filter, startSubMethod,
                new Integer( 6 ));
    }

}
