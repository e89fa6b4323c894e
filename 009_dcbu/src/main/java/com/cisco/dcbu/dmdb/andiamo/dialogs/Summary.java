/*
 * Builds the device summary panel and keeps it current. The panel has a control bar (monitor and
 * find buttons, poll interval, Rx/Tx unit selector, threshold spinners, CPU/memory/flash bars)
 * above a sortable table with one row per up interface. update() rebuilds the rows over SNMP:
 * identifyIf collects the up interfaces, discoverIf fills VSAN, mode, description, speed and
 * neighbor through batched requests read back in request order, and the rows are filtered to the
 * selected VSAN. It then builds error and traffic request lists and restarts a Requester.
 * updateGlobalsAndErrors and updateTraffic write polled results into the rows through
 * SummaryTableModel's row map.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.elements.AbstractEthPort;
import com.cisco.dcbu.dmdb.andiamo.elements.Card_7;
import com.cisco.dcbu.dmdb.andiamo.elements.EthernetPort;
import com.cisco.dcbu.dmdb.andiamo.elements.IPSEthPort;
import com.cisco.dcbu.dmdb.andiamo.elements.Port;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.jnm.Fc4Decoder;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.jnm.SnmpFcAddressId;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.jnm.WwnVendor;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCounter;
import com.cisco.dcbu.lib.snmp.SnmpCounter64;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.ColoredSquare;
import com.cisco.dcbu.lib.ui.FindDialog;
import com.cisco.dcbu.lib.ui.Histogram;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.vsif.VSifObj;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Acts as its own listener for the buttons and combo boxes, the table selection and the two
 * threshold spinners. Table rows are Object arrays of 17 slots indexed by the *_COL constants.
 * They are rebuilt by update() and refreshed by the polling methods that the Requester obtained in
 * the constructor works with.
 */
public final class Summary implements ActionListener, ListSelectionListener, ChangeListener {
    // icon, tool tip text, action command
    private static final String[][] BUTTON_ATTR =
            { { "icons/BarGraph.gif", "Monitor Selected Interface Traffic Util%...", "B" },
                    { "icons/monitor1.gif", "Monitor Selected Interface Traffic Details...", "S" },
                    { "icons/mag-glass.png", "Find...", "F" } };

    /**
     * Index of the Util% chart button in _buttons. actionPerformed and valueChanged enable it only
     * while a row is selected and the Rx/Tx units are Util% (_rxTxUnitsMode 0), since the chart
     * plots Util% values.
     */
    private static final int MONITOR_BUTTON = 0;
    /**
     * Index of the last button, Find. It is the only button enabled before any row is selected,
     * and it stays enabled whatever the selection.
     */
    private static final int FIND_BUTTON = BUTTON_ATTR.length - 1;

    /**
     * TypeRenderer picks ICONS[0] for neighbor text ending in a space, the end station marker, and
     * ICONS[1] for text ending in a single '.', the storage marker.
     */
    private static final ImageIcon[] ICONS = {
            Util.loadIcon("icons/16x16-end_station.gif"),
            Util.loadIcon("icons/database16.gif") };

    /**
     * Height in pixels of every histogram in the panel: the system utilization bars and the Rx/Tx
     * cell histograms.
     */
    private static final int FONT_HEIGHT = 12;

    /**
     * Headers for the visible columns. The model gets exactly these 11 headers, and the same
     * labels head the debug log and the summary log file.
     */
    private static final String[] PORT_LABELS = { "Interface", "Description", "VSAN(s)", "Mode",
            "Connected To", "Speed", "Rx", "Tx", "Errors", "Discards", "Log" };

    /**
     * Slots 0 to 10 line up with PORT_LABELS. Slots 12 to 16 have no header and hold working data:
     * the previous counter sample (OLDRXTX_COL) and the position before sorting (ORDER_COL). They
     * also hold port channel members, the 'FCID, WWN name' text of a logged-in port, and a Boolean
     * that turns false when no logged-in port entry is found for an F-type row.
     */
    private static final int IFINDEX_COL = 0, DESCR_COL = 1, VSAN_COL = 2, MODE_COL = 3,
            NEIGHBOR_COL = 4, SPEED_COL = 5, RX_COL = 6, TX_COL = 7, ERROR_COL = 8, DISCARD_COL = 9,
            LOG_COL = 10, OLDRXTX_COL = 12, ORDER_COL = 13, MEMBERS_COL = 14, WWN_COL = 15,
            STATUS_COL = 16;

    /**
     * Value of ifOperStatus for an up interface. Only interfaces whose status equals it get a row,
     * apart from ports taken from the physical view by their own status field.
     */
    static final int UP = 1;

    /**
     * Numeric fcIfOperMode values. discoverIf compares getMode(row[MODE_COL]) against them to
     * decide which extra variables to request for each row. MODE_CH and MODE_CU are also what
     * getMode returns for FICON mode text.
     */
    static final int MODE_T = 12, MODE_E = 4, MODE_F = 2, MODE_FL = 3, MODE_SD = 7, MODE_TL = 8,
            MODE_NP = 16, MODE_TF = 17, MODE_TNP = 18, MODE_CH = 20, MODE_CU = 21;

    /**
     * Formats receive times in the debug messages written while polling.
     */
    static SimpleDateFormat _TimeFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * Bit flags built by setFc4Features from name server FC4 features. discoverIf acts only on the
     * target bit, through isTarget, to add the storage marker.
     */
    static final int FC4_FEATURE_TARGET = 0x0001,     //bits
            FC4_FEATURE_INIT = 0x0002,
            FC4_FEATURE_FICON_CUP = 0x0004,
            FC4_FEATURE_FICON_CU = 0x0008,
            FC4_FEATURE_FICON_CH = 0x0010,
            FC4_FEATURE_VIRT_TRAP = 0x0020, // virtualization bits
            FC4_FEATURE_VIRT_VEP = 0x0040,
            FC4_FEATURE_VIRT_VOL = 0x0080,
            FC4_FEATURE_VIRT_IPFC = 0x0100,
            FC4_FEATURE_VIRT_INT_DPP = 0x0200,
            FC4_FEATURE_VIRT_INT_CPP = 0x0400,
            FC4_FEATURE_VIRT_INT_REDIRECT = 0x0800; // redirection bit

    /**
     * Enumeration of fcIfOperMode, loaded in discoverIf and used to turn the numeric mode into the
     * MibEnum shown in the Mode column.
     */
    private MibEnum[] _fcIfOperModeEnums;

    // Each poll interval is represented, in the combo box and in the
    // poll task behavior, according to the prefixed value.

    private static final String[] POLL_INTERVALS = { "None", "10s", "30s", "1m", "5m", "30m", "1h" };

    /**
     * Milliseconds for each POLL_INTERVALS entry at the same index. getCurrentInterval looks up
     * the combo index here, so both arrays must keep the same length and order. Index 0 ("None")
     * maps to 0.
     */
    private static int[] POLL_INTERVALS_MS = { 0, 10 * 1000, 30 * 1000, 60 * 1000, 300 * 1000,
            1800 * 1000, 3600 * 1000 };

    /**
     * N5K choices. They lack the 10s entry, so their indexes differ from POLL_INTERVALS and are
     * stored in a separate Discover field.
     */
    private static final String[] POLL_INTERVALS_N5K = { "None", "30s", "1m", "5m", "30m", "1h" };

    /**
     * Milliseconds for POLL_INTERVALS_N5K at the same index. For example, index 1 (30s) gives
     * 30,000.
     */
    private static int[] POLL_INTERVALS_MS_N5K = { 0, 30 * 1000, 60 * 1000, 300 * 1000, 1800 * 1000,
            3600 * 1000 };

    // counter and utility display related
    private static final String[] POLL_LABELS = { "CPU %:", " Memory %:", " Flash %:" };

    /**
     * Indexes 0..3 are the traffic counters that buildTrafficPollVbl requests and updateTraffic
     * reads four at a time per interface. Indexes 4..7 are requested by buildErrorsPollVbl and
     * summed in pairs by updateGlobalsAndErrors. Reordering this list breaks both readers.
     */
    private static final String[] POLL_VARS =
            { "ifHCInOctets", "ifHCOutOctets", "ifInUcastPkts", "ifOutUcastPkts", // 0..3
                    "ifInErrors", "ifOutErrors", "ifInDiscards", "ifOutDiscards" }; // 4..7

    /**
     * Resolved OIDs of POLL_VARS at the same index. The array is static but refilled by every
     * constructor with the same values.
     */
    private static int[][] _PollOids = new int[POLL_VARS.length][];

    /**
     * Multipliers updateTraffic applies to the number in the Speed text. "8 Gb" becomes 8 *
     * 100,000,000 = 800,000,000 and "100 Mb" becomes 100 * 100,000 = 10,000,000. Utilization
     * divides bytes per second by this value.
     */
    private static final int BYTES_PER_GIG = 100000000, BYTES_PER_MEGABIT = 100000;

    /**
     * Bytes added per packet before utilization is computed; updateTraffic chooses one by
     * interface type. ETH_OVERHEAD is used for types 2, 26, 31 and 28, VFC_OVERHEAD for type 30
     * and FC_OVERHEAD otherwise. Example: 20,000 packets/s on an FC row add 480,000 bytes/s.
     */
    private static final int FC_OVERHEAD = 24;
    private static final int ETH_OVERHEAD = 12;
    private static final int VFC_OVERHEAD = 68;

    /**
     * The selected index of _pollInterval indexes POLL_INTERVALS_MS or POLL_INTERVALS_MS_N5K; the
     * selected index of _rxTxUnits becomes _rxTxUnitsMode.
     */
    private JComboBox _pollInterval, _rxTxUnits;

    /**
     * 0 is Util%, 1 Bytes, 2 Pkts and 3 Avg Pkt Size, in the order of the _rxTxUnits entries.
     * setRxTxUnits and HistogramRenderer switch on it.
     */
    private int _rxTxUnitsMode;

    private SummaryTableModel _tableModel;

    private SummaryTable _table;

    private JScrollPane _tablePane;

    private HistogramRenderer _histogramRenderer;

    /**
     * Set true in the constructor and false at the start of update().
     */
    public boolean _needsRefresh;

    /**
     * Prebuilt request lists. _errorsVbl holds the four global variables followed by four
     * error/discard variables per row. _trafficVbl holds four traffic counters per row. Both
     * follow the row order at the time update() ran.
     */
    VarBindList _errorsVbl, _trafficVbl;

    /**
     * Kept in whole seconds. updateTraffic divides counter deltas by the current second minus this
     * value.
     */
    private long _timeStamp; // time of last traffic fetch

    /**
     * Obtained for this instance in the constructor. suspend, update and resume set it to states
     * 0, 1 and 2; update and the poll interval combo interrupt it.
     */
    private Requester _requester;

    // threshold spinners, 0 - 100 in steps of 5
    private JSpinner _midScale, _highScale;

    /**
     * Current thresholds behind the spinners. stateChanged keeps _midValue below _highValue, and
     * setHistogram colors values above them orange and red.
     */
    private int _midValue, _highValue;

    /**
     * Static, so every instance shares one chart. A new one is created only when none exists, and
     * updateTraffic adds a point on each traffic poll while the units are Util%.
     */
    static SummaryChart _chart;

    /**
     * View row indexes selected when the chart was opened. getUtilData reads the Rx and Tx cells
     * of these rows for every chart point.
     */
    private int[] _chartRows;

    /**
     * CPU, memory and flash bars, at indexes 0, 1 and 2 as setGlobals fills them.
     */
    private Histogram[] _sysUtil;

    /**
     * Repainted by setGlobals after the bars change.
     */
    private JPanel _utilPanel;

    SnmpFetch _fetcher;

    /**
     * Buttons in BUTTON_ATTR order, so MONITOR_BUTTON and FIND_BUTTON index into it.
     */
    private JButton[] _buttons;

    /**
     * True from update() until the column header line has been written to the debug log. The
     * header therefore appears once, before the first logged row.
     */
    private boolean _showLogTitle;

    /**
     * CPU utilization OID. addGlobals adds it first, so setGlobals reads CPU at index 0.
     */
    private static int[] _CseSysCPUUtilization =
            MibNode.get("cseSysCPUUtilization").getOid();

    /**
     * True on software 4.1(3) or later. It selects the extended flash size and free space OIDs and
     * makes setGlobals read them as long values.
     */
    boolean _is4GFlashSupport;

    /**
     * True on 6.2(8) or later. identifyIf then reads Ethernet port channel members from
     * clagAggPortListInterfaceIndexList instead of clagAggPortListPorts and decodes them with a
     * different IfIndexUtil method.
     */
    boolean _is6dot2_8;

    /**
     * Flash OIDs chosen in the constructor by _is4GFlashSupport. addGlobals requests both at index
     * {1, 1}.
     */
    private int[] _ciscoFlashPartitionFreeSpaceOid;

    private int[] _ciscoFlashPartitionSizeOid;

    /**
     * Seconds value taken when the chart opens. Chart points are plotted at _timeStamp minus this
     * value.
     */
    long _startTime; // chart start time

    /**
     * VSAN the current rows were filtered to. update() resets it to 0 before rebuilding and sets
     * it after filtering.
     */
    private int _summarySelectedVsan;

    /**
     * Text form of the peer's address, refreshed in the constructor and on each update().
     */
    String _currentIpAddress;

    /**
     * Created on the first Find action and reused afterwards; suspend() disposes it.
     */
    FindDialog _findDialog;

    /**
     * Builds the controls and the table into main, then creates the fetcher and the requester.
     * createTable must run before the second main.add, because it creates _tablePane.
     */
    public Summary(JPanel main) {

        // Resolves the polled counter OIDs before any request list is built from _PollOids.
        for (int i = 0; i < POLL_VARS.length; i++) {
            _PollOids[i] = MibNode.get(POLL_VARS[i]).getOid();
        }

        _needsRefresh = true;

        // Default thresholds are 50% and 80%. createControls starts the spinners from these
        // values, so they must be set before it runs.
        _midValue = 50;
        _highValue = 80;

        // Both version checks run once here; later code branches on the stored flags.
        _is4GFlashSupport = Discover.isSysVersionGreaterThanEqual("4.1(3)");
        _is6dot2_8 = Discover.isSysVersionGreaterThanEqual("6.2(8)");

        _ciscoFlashPartitionFreeSpaceOid =
                _is4GFlashSupport ? MibNode.get("ciscoFlashPartitionFreeSpaceExtended").getOid()
                        : MibNode.get("ciscoFlashPartitionFreeSpace").getOid();
        _ciscoFlashPartitionSizeOid =
                _is4GFlashSupport ? MibNode.get("ciscoFlashPartitionSizeExtended").getOid()
                        : MibNode.get("ciscoFlashPartitionSize").getOid();

        _summarySelectedVsan = 0;          // Invalid VSAN

        main.add("North", createControls());
        createTable();
        main.add("Center", _tablePane);

        _fetcher = new SnmpFetch();

        _requester = Requester.getInstance(this);

        _currentIpAddress = Discover.getPeer().getAddress().toString();
    }

    /**
     * Builds a vertical box. The first row holds the buttons, the poll interval and Rx/Tx
     * selectors and the threshold spinners; the second holds the three system utilization bars.
     */
    private Box createControls() {

        // command buttons

        JPanel control = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));

        _buttons = new JButton[BUTTON_ATTR.length];

        // Each button carries BUTTON_ATTR's action command, which actionPerformed reads by its
        // first character. Only Find starts enabled, because the others act on selected rows.
        for (int i = 0; i < BUTTON_ATTR.length; i++) {
            _buttons[i] = Util.createButton(BUTTON_ATTR[i][0], BUTTON_ATTR[i][1], BUTTON_ATTR[i][2],
                    this);
            _buttons[i].setEnabled(i == FIND_BUTTON);
            control.add(_buttons[i]);
        }

        // poll interval control
        control.add(new JLabel("Poll Interval:"));
        // The preselected index comes from the Discover field for the platform. actionPerformed
        // writes the same field when the user changes the interval, so the choice carries over to
        // a newly built panel.
        if (DmId.isN5K(Discover.getSysObjectID())) // different timer on Nexus 5000
        {
            _pollInterval = new JComboBox(POLL_INTERVALS_N5K);
            _pollInterval.setSelectedIndex(Discover._summaryPollInterval_n5k);
        } else {
            _pollInterval = new JComboBox(POLL_INTERVALS);
            _pollInterval.setSelectedIndex(Discover._summaryPollInterval_mds);
        }
        _pollInterval.addActionListener(this);
        // With command "I", this combo's events pass through the selected-row handling in
        // actionPerformed without matching any case.
        _pollInterval.setActionCommand("I");
        _pollInterval.setToolTipText("Performance Update Frequency");
        control.add(_pollInterval);

        // Rx/Tx units
        control.add(new JLabel("Show Rx/Tx:"));
        // The entry order defines the _rxTxUnitsMode values 0 to 3 used by setRxTxUnits.
        _rxTxUnits =
                new JComboBox(new String[] { "Util%", "Bytes", "Pkts", "Avg Pkt Size" });
        _rxTxUnits.addActionListener(this);
        _rxTxUnits.setActionCommand("U");

        control.add(_rxTxUnits);
        control.add(new JLabel("/sec"));

        // threshold values
        JPanel scale = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));

        scale.setBorder(BorderFactory.createEtchedBorder());
        scale.add(new JLabel("Thresholds"));

        // Minor threshold spinner, 0 to 100 in steps of 5, starting at _midValue. stateChanged
        // rejects any value that is not below the major threshold.
        _midScale = new JSpinner(new SpinnerNumberModel(_midValue, 0, 100, 5));
        _midScale.setBorder(BorderFactory.createEmptyBorder());
        _midScale.addChangeListener(this);
        scale.add(_midScale);
        scale.add(new JLabel("%+"));

        JLabel chip = new JLabel(new ColoredSquare(Color.orange));
        chip.setToolTipText("Change Minor Threshold At Next Poll Update");
        scale.add(chip);

        // Major threshold spinner. stateChanged rejects any value that is not above the minor
        // threshold.
        _highScale = new JSpinner(new SpinnerNumberModel(_highValue, 0, 100, 5));
        _highScale.setBorder(BorderFactory.createEmptyBorder());
        scale.add(_highScale);
        _highScale.addChangeListener(this);
        scale.add(new JLabel("%+"));

        chip = new JLabel(new ColoredSquare(Color.red));
        chip.setToolTipText("Change Major Threshold At Next Poll Update");
        scale.add(chip);

        control.add(scale);

        _utilPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));

        // One 70-pixel bar per POLL_LABELS entry, in the order setGlobals fills _sysUtil.
        _sysUtil = new Histogram[POLL_LABELS.length];

        for (int i = 0; i < POLL_LABELS.length; i++) {
            _utilPanel.add(new JLabel(POLL_LABELS[i]));
            _sysUtil[i] = new Histogram(Color.white, 70, FONT_HEIGHT);
            JLabel l = new JLabel(_sysUtil[i]);
            l.setBorder(BorderFactory.createLineBorder(Color.black));
            _utilPanel.add(l);
        }

        Box box = new Box(BoxLayout.Y_AXIS);
        box.add(control);
        box.add(_utilPanel);
        return box;
    }

    /**
     * Creates the model, table and renderers. Only the Log column is editable; its Boolean decides
     * which rows updateTraffic writes to the logs. The table is sortable, and SummaryTableModel
     * keeps the map from the original row order that the polling methods rely on.
     */
    private void createTable() {

        DefaultSnmpNumberRenderer numRenderer = new DefaultSnmpNumberRenderer();
        numRenderer.setHorizontalAlignment(JLabel.RIGHT);

        _histogramRenderer = new HistogramRenderer();
        _histogramRenderer.setHorizontalAlignment(JLabel.RIGHT); // for non-histogram value

        PortRenderer portRenderer = new PortRenderer();
        portRenderer.setHorizontalAlignment(JLabel.CENTER);
        portRenderer.setToolTipText("Click to show details");

        SummaryMouseListener mouseListener = new SummaryMouseListener();

        _tableModel = new SummaryTableModel();
        _tableModel.setData(new Array());
        _tableModel.setHeaders(PORT_LABELS);
        // A fresh all-false array makes every column read-only before the Log column is made
        // editable.
        _tableModel.setEditable(new boolean[PORT_LABELS.length]);
        _tableModel.setEditable(LOG_COL, true);

        _table = new SummaryTable(_tableModel);

        _table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        _table.setFixedWidth(IFINDEX_COL, 80);
        _table.setFixedWidth(VSAN_COL, 80);
        _table.setFixedWidth(RX_COL, 60);
        _table.setFixedWidth(TX_COL, 60);
        _table.addMouseListener(mouseListener);
        // Selection changes drive valueChanged, which enables the row-dependent buttons.
        _table.getSelectionModel().addListSelectionListener(this);

        _table.addPopupMenu(); // the default KTable popup

        _table.setSortable(true);
        _table.getTableHeader().addMouseListener(new HeaderListener());
        // The model needs the table to find the interface column renderer when it sorts by label.
        _tableModel.setTable(_table);

        // set column renderers
        TableColumnModel cm = _table.getColumnModel();
        cm.getColumn(IFINDEX_COL).setCellRenderer(portRenderer);
        cm.getColumn(NEIGHBOR_COL).setCellRenderer(new TypeRenderer());
        // Rx and Tx share one renderer. packSummary sets its histogram width from the Rx column's
        // width.
        cm.getColumn(RX_COL).setCellRenderer(_histogramRenderer);
        cm.getColumn(TX_COL).setCellRenderer(_histogramRenderer);
        cm.getColumn(ERROR_COL).setCellRenderer(numRenderer);
        cm.getColumn(DISCARD_COL).setCellRenderer(numRenderer);

        _tablePane = new JScrollPane(_table);
    }

    /**
     * Sets the requester to state 0 and closes any open Find dialog; resume sets state 2. Both
     * skip the requester while it is null.
     */
    public void suspend() {
        if (_requester != null) {
            _requester.setState(0);
        }

        if (_findDialog != null) {
            _findDialog.dispose();
        }
    }

    public void resume() {
        if (_requester != null) {
            _requester.setState(2);
        }
    }

    public int getSummarySelectedVsan() {
        return _summarySelectedVsan;
    }

    /**
     * Rebuilds the whole table from the switch, in a fixed order. Polling is suspended first so no
     * poll runs over rows being replaced. Rows are then identified, described, filtered to the
     * selected VSAN, numbered, displayed, and only then are poll lists rebuilt and the requester
     * restarted. With no interfaces, it fetches the globals in one GET instead. Any exception ends
     * the rebuild, puts its message in the status bar and restores the cursor through packSummary.
     */
    public void update() {

        _currentIpAddress = Discover.getPeer().getAddress().toString();

        suspend();

        _needsRefresh = false;
        _showLogTitle = true;
        _summarySelectedVsan = 0;
        _table.clearSelection();

        try {
            DeviceManager.getInstance().setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
            _tableModel.getData().clear();
            // Drops the sort map, so getRowMap returns rows unchanged until the next sort,
            // matching the freshly built order.
            _tableModel._map = null;
            // identifyIf fills data with bare rows; discoverIf relies on those rows keeping that
            // order.
            identifyIf(_tableModel.getData());

            if (_tableModel.getData().size() > 0) {
                discoverIf(_tableModel.getData());

                // keep only the rows that belong to the selected VSAN
                int selectedVsan = DmSystem.getSelectedVsan();
                // _summarySelectedVsan was just reset to 0, so filtering runs for any selected
                // VSAN other than 0. Rows are scanned from the end so that removals do not shift
                // rows still to be checked.
                if (selectedVsan != _summarySelectedVsan) {
                    for (int i = _tableModel.getData().size() - 1; i >= 0; i--) {
                        Object[] row = (Object[]) _tableModel.getData().elementAt(i);
                        // A single-VSAN row is kept only if it equals the selected VSAN. A
                        // trunking row holds a bitmap string and is kept if bit selectedVsan + 1
                        // is set, so VSAN 10 tests bit 11, the offset discoverIf uses when it maps
                        // bit k to VSAN k - 1. Rows with a null VSAN are kept.
                        if (row[VSAN_COL] instanceof Integer) {
                            if (((Integer) row[VSAN_COL]).intValue() != selectedVsan) {
                                _tableModel.getData().removeElementAt(i);
                            }
                        } else {
                            if (row[VSAN_COL] != null) {
                                String vsans = (row[VSAN_COL]).toString();
                                byte[] vsanB = SnmpBitmap.parse(vsans);
                                if (!SnmpString.getBit(vsanB, selectedVsan + 1)) {
                                    _tableModel.getData().removeElementAt(i);
                                }
                            }
                        }
                    }
                    _summarySelectedVsan = selectedVsan;
                }

                // this is necessary to allow sorting back to the original order
                for (int i = _tableModel.getData().size() - 1; i >= 0; i--) {
                    // Each row records its position after filtering in ORDER_COL.
                    // SummaryTableModel.sort builds _map from it, so row i of the poll lists can
                    // still be found after sorting.
                    Object[] row = (Object[]) _tableModel.getData().elementAt(i);
                    row[ORDER_COL] = new Integer(i);
                }

                updateTable();
                DeviceManager.getInstance().setStatus(" ");
                packSummary();

                // Both lists are built from the rows in their current, unsorted order;
                // updateGlobalsAndErrors and updateTraffic translate that order through getRowMap.
                _errorsVbl = buildErrorsPollVbl(_tableModel.getData());
                _trafficVbl = buildTrafficPollVbl(_tableModel.getData());
                // The requester is switched to state 1 and interrupted only after _errorsVbl and
                // _trafficVbl are assigned.
                _requester.setState(1);
                _requester.interrupt();
            } else { // only fetch globals; no need for background requester
                // The same four globals, in the same order, that addGlobals puts at the head of
                // _errorsVbl, so setGlobals can read them by position.
                VarBindList vbl = new VarBindList();
                addGlobals(vbl);
                SnmpPDU resp = Discover.getPeer().send(
                        new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl));
                setGlobals(resp.getVariables());
                DeviceManager.getInstance().setStatus(" ");
                packSummary();
            }
        } catch (Exception ex) {
            // The stack trace is printed only while SNMP tracing is on; the message always goes to
            // the status bar.
            if (SnmpSession.isTrace()) {
                ex.printStackTrace();
            }
            DeviceManager.getInstance().setStatus(ex.getMessage());
            packSummary();
        }
    }

    /**
     * Requests ifOperStatus for every member in one GET and returns the first member, in
     * member-list order, whose status is UP. Returns 0 when the list is empty or no member is up.
     * Responses are matched to members by position. Example: members {A, B, C} with statuses down,
     * up, up return B.
     */
    private int getFirstIfIndexWithUPStatus(int[] ifOperStatus, int[] ifIndices)
            throws SnmpException {
        int returnIfIndex = 0;
        SnmpPDU resp;
        VarBindList ifOperVbl = new VarBindList();

        for (int ifIndex : ifIndices) {
            ifOperVbl.add(ifOperStatus, ifIndex);
        }

        if (ifOperVbl.size() > 0) {
            resp = SnmpFetch.get(Discover.getPeer(), ifOperVbl);
            ifOperVbl = resp.getVariables();

            for (int i = 0; i < ifOperVbl.size(); i++) {
                if (ifOperVbl.intValue(i) == UP) {
                    returnIfIndex = ifIndices[i];
                    return returnIfIndex;
                }
            }

            return returnIfIndex;
        }

        return returnIfIndex;
    }

    // collect the up interfaces: port channels, ethernet port channels, virtual
    // interfaces, fcip interfaces that are not channel members, and up ports
    private void identifyIf(Array data) throws SnmpException {
        // Appends one row per up interface to data. The order is port channels, Ethernet port
        // channels, virtual interfaces, FCIP links, physical view ports, then iSCSI and service
        // module interfaces. pcMembers is built first so that later steps can skip ports already
        // shown under a channel. Only IFINDEX_COL and a few descriptive columns are filled here.
        SnmpPDU resp;
        VarBindList vbl, ethChannelMemberVbl;
        int i;
        int channelId;
        int ifIndex;
        int[] memberIfindexes;
        int vblNo;

        int[] ifOperStatus = MibNode.get("ifOperStatus").getOid();
        int[] clagAggPortListPorts = MibNode.get("clagAggPortListPorts").getOid();
        int[] clagAggPortListInterfaceIndexList =
                MibNode.get("clagAggPortListInterfaceIndexList").getOid();
        int[] cfmFcipLinkExtEthIfIndex = MibNode.get("cfmFcipLinkExtEthIfIndex").getOid();
        int[] cfmFcipLinkExtIPComp = MibNode.get("cfmFcipLinkExtIPComp").getOid();

        vbl = new VarBindList();
        ethChannelMemberVbl = new VarBindList();

        // Walks portChannelMemberList. Each value is a member list, and the instance index is the
        // channel number.
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("portChannelMemberList").getOid())));
        resp = SnmpFetch.getBulk(Discover.getPeer(), vbl);
        vbl = resp.getVariables();

        VarBindList ifOperVbl;
        int[][] pcMembers = null;
        Object[] row;

        if (vbl.size() > 0) {
            pcMembers = new int[vbl.size()][];
            ifOperVbl = new VarBindList();

            for (i = 0; i < vbl.size(); i++) {
                pcMembers[i] = SnmpIntList.valueOf(vbl.byteValue(i));
                // Channel number n maps to ifIndex 64 * 1024 * 1024 + n - 1, so channel 3 becomes
                // 67,108,866. The mouse handler reverses this with (ifIndex & 0xff) + 1 = 3.
                ifIndex = 64 * 1024 * 1024 + vbl.getVb(i).getIndex() - 1;
                ifOperVbl.add(ifOperStatus, ifIndex);
            }

            // The status response keeps request order, so response i belongs to channel i and to
            // its members pcMembers[i].
            if (ifOperVbl.size() > 0) {
                resp = SnmpFetch.get(Discover.getPeer(), ifOperVbl);
                ifOperVbl = resp.getVariables();

                for (i = 0; i < ifOperVbl.size(); i++) {
                    if (ifOperVbl.intValue(i) == UP) {
                        row = addRow(ifOperVbl.getVb(i).getIndex(), data);
                        row[DESCR_COL] =
                                " (over "
                                        + SnmpIntList.toString(pcMembers[i],
                                        MibVariableFormat._IfIndexIf, false) + ")";
                        row[MEMBERS_COL] = pcMembers[i];

                        // need to fake a neighbor value for use in traffic stats
                        ifIndex = getFirstIfIndexWithUPStatus(ifOperStatus, pcMembers[i]);
                        // The first up member is stored as an Integer neighbor unless its type is
                        // 2, 26 or 31. For E and T mode channels, discoverIf reads it back as the
                        // ifIndex whose ELP neighbor name is fetched. When no member is up, the
                        // value checked is 0.
                        if (Discover.getRoot().getType(ifIndex) != 2
                                && Discover.getRoot().getType(ifIndex) != 26
                                && Discover.getRoot().getType(ifIndex) != 31) {
                            row[NEIGHBOR_COL] = new Integer(ifIndex);
                        }
                    }
                }
            }
        }

        vbl = new VarBindList();
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ifOperStatus").getOid())));

        // Limits the walk to ifIndexes from 16 * 1024 * 1024 * 22 (369,098,752) up to
        // endOfEtherPChannel, 16 * 1024 * 1024 * 23 = 385,875,968. Both values fit in an int.
        int endOfEtherPChannel = 16 * 1024 * 1024 * 23;
        resp = SnmpFetch.getBulkWithStartIndexFix(Discover.getPeer(), vbl, 0,
                new int[] { 16 * 1024 * 1024 * 22 },
                new int[] { endOfEtherPChannel });
        vbl = resp.getVariables();

        if (vbl.size() > 0) {
            for (i = 0; i < vbl.size(); i++) {
                if (vbl.intValue(i) == UP) {
                    // The last OID component, the ifIndex, indexes the aggregation port list
                    // table; the column used depends on _is6dot2_8. Requests are added in the same
                    // order as the rows.
                    channelId = vbl.get(i).getOid().getIndexFromEnd(0);
                    addRow(vbl.getVb(i).getIndex(), data);
                    ethChannelMemberVbl.add((_is6dot2_8) ? clagAggPortListInterfaceIndexList
                            : clagAggPortListPorts, channelId);
                }
            }
        }

        if (ethChannelMemberVbl.size() > 0) {
            resp = SnmpFetch.get(Discover.getPeer(), ethChannelMemberVbl);
            ethChannelMemberVbl = resp.getVariables();

            ethChannelMemberVbl = resp.getVariables();

            for (i = 0; i < ethChannelMemberVbl.size(); i++) {
            }

            // Pairs responses with rows by walking data from the start. The next response is taken
            // only for an ETH_PCHANNEL row with a non-NULL value, so rows of other types, such as
            // the port channels added earlier, are passed over.
            for (i = 0, vblNo = 0; (i < data.size()) && (vblNo < ethChannelMemberVbl.size()); i++) {
                row = (Object[]) data.elementAt(i);
                ifIndex = ((Integer) row[IFINDEX_COL]).intValue();
                if ((IfIndexUtil.getType(ifIndex) == IfIndexUtil.ETH_PCHANNEL_TYPE)
                        && ethChannelMemberVbl.get(vblNo).getVar().getType() != SnmpVar.NULL) {

                    // The member value is decoded into ifIndexes by the method that matches the
                    // column requested above.
                    memberIfindexes =
                            (_is6dot2_8) ? IfIndexUtil
                                    .interfaceIndexList2ifIndexes(ethChannelMemberVbl
                                            .byteValue(vblNo++)) : IfIndexUtil
                                    .dot1Indexes2IfIndexes(ethChannelMemberVbl.byteValue(vblNo++));

                    row[DESCR_COL] =
                            " (over "
                                    + SnmpIntList.toString(memberIfindexes,
                                    MibVariableFormat._IfIndexIf, false) + ")";
                    row[MEMBERS_COL] = (new int[][] { memberIfindexes });

                    // The neighbor reads "See <first member>", with "..." appended when there are
                    // more members.
                    if (memberIfindexes.length > 0) {
                        row[NEIGHBOR_COL] =
                                "See " + Discover.getRoot().ifIndexToName(memberIfindexes[0])
                                        + ((memberIfindexes.length > 1) ? "..." : "");
                    }
                }
            }
        }

        // add up vsif interfaces if they exist
        if (DmSystem.isFCoE()) {
            int vsifIfIndex;
            // Up virtual interfaces come from VSifObj's status map and are added in the map's
            // iteration order.
            VSifObj vsifObj = VSifObj.get(Discover.getPeer(), Discover.getRoot(), (byte) 2);
            Map<Integer, Integer> vsifIfIndexToStatusHash = vsifObj.getVSifIndexToStatusMap();
            for (Integer integer : vsifIfIndexToStatusHash.keySet()) {
                vsifIfIndex = integer.intValue();
                if (vsifIfIndexToStatusHash.get(vsifIfIndex).intValue() == UP) {
                    row = addRow(vsifIfIndex, data);
                }
            }
        }

        // add up Nexus N5K virtual ethernet interfaces
        if (DmId.isN5K(Discover.getSysObjectID())) {
            // Virtual Ethernet interfaces are read only on N5K software 5.1 or later.
            if (Discover.isSysVersionGreaterThanEqual("5.1")) {
                int vethIfIndex;
                VSifObj vsifObj =
                        VSifObj.get(Discover.getPeer(), Discover.getRoot(), (byte) 10);
                Map<Integer, Integer> vethIfIndexToStatusHash = vsifObj.getVEthIndexToStatusMap();
                for (Integer integer : vethIfIndexToStatusHash.keySet()) {
                    vethIfIndex = integer.intValue();
                    if (vethIfIndexToStatusHash.get(vethIfIndex).intValue() == UP) {
                        row = addRow(vethIfIndex, data);
                    }
                }
            }
        }

        // add up fcip-only interfaces
        if (DmSystem.hasIPS()) {
            // FCIP links are found by walking cfmFcipLinkIfIndex; vbl is cleared and reused for
            // the request.
            int[] cfmFcipLinkIfIndex;
            cfmFcipLinkIfIndex = MibNode.get("cfmFcipLinkIfIndex").getOid();
            vbl.clear();
            vbl.add(new SnmpVarBind(new SnmpOID(cfmFcipLinkIfIndex)));
            resp = SnmpFetch.getBulk(Discover.getPeer(), vbl);
            vbl = resp.getVariables();

            // add up fcip interfaces if they are not in channels and gather their
            // owner interface and compression state
            VarBindList ownerVbl = new VarBindList();
            int[] oid, index;
            ifOperVbl = new VarBindList();
            for (i = 0; i < vbl.size(); i++) {
                ifIndex = vbl.intValue(i);
                // Links that are port channel members are left out, because they appear under
                // their channel.
                if (!isChannelMember(ifIndex, pcMembers)) {
                    ifOperVbl.add(ifOperStatus, ifIndex);

                    // fetch owner interface and compression state
                    oid = vbl.get(i).getOid().getValue();
                    index = new int[2]; // same as index for tunnel table
                    System.arraycopy(oid, oid.length - 2, index, 0, index.length);
                    ownerVbl.add(cfmFcipLinkExtEthIfIndex, index);
                    ownerVbl.add(cfmFcipLinkExtIPComp, index);
                }
            }

            if (ownerVbl.size() > 0) {
                resp = SnmpFetch.get(Discover.getPeer(), ownerVbl);
                ownerVbl = resp.getVariables();
            }

            if (ifOperVbl.size() > 0) {
                resp = SnmpFetch.get(Discover.getPeer(), ifOperVbl);
                ifOperVbl = resp.getVariables();

                int owner;
                boolean isCompress;
                StringBuffer sb;
                // i steps through the link statuses while vblNo steps by two through ownerVbl.
                // Example: the third link (i = 2) reads its owner at 4 and its compression at 5.
                // When ownerVbl is too short, the owner is 0 and compression is false.
                for (i = 0, vblNo = 0; i < ifOperVbl.size(); i++, vblNo += 2) {
                    if (ifOperVbl.intValue(i) == UP) {
                        row = addRow(ifOperVbl.getVb(i).getIndex(), data);
                        owner = (vblNo < ownerVbl.size()) ? ownerVbl.intValue(vblNo) : 0;
                        // Compression is flagged for any value other than 1.
                        isCompress =
                                (vblNo < ownerVbl.size()) ? ownerVbl.intValue(vblNo + 1) != 1 : false;
                        // Builds " (from <owner>, compress)", dropping whichever part is absent.
                        // When both parts are absent the text is empty, but it is still stored.
                        sb = new StringBuffer();
                        if (owner != 0 || isCompress) {
                            sb.append(" (from ");
                            if (owner != 0) {
                                sb.append(Discover.getRoot().ifIndexToName(owner));
                            }
                            if (isCompress) {
                                if (owner != 0)
                                    sb.append(", ");
                                sb.append("compress");
                            }
                            sb.append(")");
                        }
                        row[DESCR_COL] = sb.toString();
                    }
                }
            }
        }

        // add up service module interfaces and up ports
        VarBindList svcVbl = new VarBindList();
        // vbl is reused for iSCSI status requests and svcVbl collects service module requests.
        // Both are answered after the view scan.
        vbl.clear();
        PhysicalView view = DeviceManager.getInstance().getView();
        Array elements = view.getElements();
        for (i = 0; i < elements.size(); i++) {
            PhysicalElement e = (PhysicalElement) elements.elementAt(i);
            if (e instanceof Card_7) {
                // Each Card_7 element yields two ifIndexes: 12 * 16 * 1024 * 1024 + (slot << 19),
                // and the same plus 4096. Example: element index 25 gives slot 3, so 201,326,592 +
                // 1,572,864 = 202,899,456, and 202,903,552.
                int slot = e.getIndex()[0] - 21 - 1;

                int if1 =
                        (12 * 16 * 1024 * 1024 + (slot << 19) + 0);
                svcVbl.add(ifOperStatus, if1);
                int if2 =
                        (12 * 16 * 1024 * 1024 + (slot << 19) + 4096);
                svcVbl.add(ifOperStatus, if2);

            } else if (e instanceof AbstractPort
                    && ((AbstractPort) e)._status == 1) {
                // Only ports whose _status is 1 reach here. Ports use their own view index as
                // ifIndex.
                ifIndex = e.getIndex()[0];
                if (e instanceof IPSEthPort || e instanceof EthernetPort) {
                    // An EthernetPort with breakout sub-ports contributes each sub-port whose
                    // first value is nonzero and second value is 2, using the first value as
                    // ifIndex, instead of the port itself.
                    if ((e instanceof EthernetPort) && (((AbstractEthPort) e)._breakoutPorts != null)) {
                        int[][] bports = ((AbstractEthPort) e)._breakoutPorts;
                        int count;
                        for (count = 0; count < bports.length; count++) {
                            if (bports[count] == null)
                                continue;
                            if (bports[count][0] != 0 && bports[count][1] == 2) {
                                ifIndex = bports[count][0];
                                if (!isChannelMember(ifIndex, pcMembers)) {
                                    row = addRow(ifIndex, data);
                                }
                            }
                        }
                    } else if (!isChannelMember(ifIndex, pcMembers)) {
                        row = addRow(ifIndex, data);
                    }
                    if (e instanceof IPSEthPort) {
                        // An IPS Ethernet port also queues the status of a derived ifIndex: its
                        // low 24 bits plus 16 * 1024 * 1024 * 11 (184,549,376). ifIndex still
                        // holds the port's own value here, since only EthernetPort takes the
                        // breakout path.
                        ifIndex = 16 * 1024 * 1024 * 11 + ((ifIndex) & 0x00ffffff); // iscsi
                        vbl.add(ifOperStatus, ifIndex);
                    }
                } else if (e instanceof Port) {
                    Port p = (Port) e;
                    if (!p._isSDPort && !isChannelMember(ifIndex, pcMembers)) { // don't show SD ports or channel members
                        row = addRow(ifIndex, data);
                    }
                }
            }
        }

        int gigEInterface;
        // Up iSCSI and service interfaces are appended after all view rows, using the ifIndex from
        // each response's index.
        if (vbl.size() > 0) {
            resp = SnmpFetch.get(Discover.getPeer(), vbl);
            vbl = resp.getVariables();

            for (i = 0; i < vbl.size(); i++) {
                if (vbl.intValue(i) == UP) {
                    gigEInterface = vbl.getVb(i).getIndex();
                    row = addRow(gigEInterface, data);
                }
            }
        }

        if (svcVbl.size() > 0) {
            resp = SnmpFetch.get(Discover.getPeer(), svcVbl);
            svcVbl = resp.getVariables();

            for (i = 0; i < svcVbl.size(); i++) {
                if (svcVbl.intValue(i) == UP) {
                    row = addRow(svcVbl.getVb(i).getIndex(), data);
                }
            }
        }
    }

    // add vsan, mode, description, speed and neighbors
    private void discoverIf(Array data) throws SnmpException {

        // Fills the descriptive columns of the rows identifyIf built. A first GET fetches five
        // values per row. The modes found then decide which further requests go into separate
        // lists; each list is answered in one call. Responses are read back by walking data in
        // order, consuming them only for rows that qualify the same way as when the requests were
        // added. A change to the conditions on one side must be matched on the other, or values
        // land on the wrong rows.
        int idx, i, j, ifIndex, ifType, mode, dynamicVsan, vsan, ficonPort, vblNo;
        int[] index, oid;
        int elpIfIndex;
        String descr, neighbor, token, vsans;
        byte[] vsanB;

        SnmpPDU resp;

        VarBindList vbl = new VarBindList();

        MibNode n;

        int[] vsanIfVsan = MibNode.get("vsanIfVsan").getOid();
        int[] cdpvmDynPortVsan = MibNode.get("cdpvmDynPortVsan").getOid();
        n = MibNode.get("fcIfOperMode");
        _fcIfOperModeEnums = n.getEnums();

        int[] fcipMode = n.getOid();
        int[] ifAlias = MibNode.get("ifAlias").getOid();
        int[] ifHighSpeed = MibNode.get("ifHighSpeed").getOid();

        // add to Bind list
        for (i = 0; i < data.size(); i++) {
            // Five variables per row, in fixed order: static VSAN, operational mode, alias, high
            // speed, dynamic VSAN.
            idx = ((Integer) ((Object[]) data.elementAt(i))[IFINDEX_COL]).intValue();
            vbl.add(vsanIfVsan, idx);
            vbl.add(fcipMode, idx);
            vbl.add(ifAlias, idx);
            vbl.add(ifHighSpeed, idx);
            vbl.add(cdpvmDynPortVsan, idx);
        }

        resp = SnmpFetch.get(Discover.getPeer(), vbl);
        vbl = resp.getVariables();

        Object[] row;

        // five values per interface
        for (i = 0; i < vbl.size(); i += 5) {
            // Row i / 5 owns responses i to i + 4. Example: i = 10 reads row 2, with its dynamic
            // VSAN at 14.
            row = (Object[]) data.elementAt(i / 5);

            // A nonzero dynamic VSAN overrides the static one: static 10 with dynamic 0 gives 10,
            // and with dynamic 20 gives 20.
            dynamicVsan = vbl.intValue(i + 4);
            vsan = (dynamicVsan == 0) ? vbl.intValue(i) : dynamicVsan;
            if (vsan > 0) // 0,-1 is unassigned
            {
                // A port channel row whose first member has type 2, 26 or 31 gets an empty VSAN
                // instead of a number.
                int[] members = (int[]) row[MEMBERS_COL];
                if (members != null
                        && (Discover.getRoot().getType(members[0]) == 2
                        || Discover.getRoot().getType(members[0]) == 26 || Discover
                        .getRoot().getType(members[0]) == 31)) {

                    // channels over ethernet members don't show a vsan
                    row[VSAN_COL] = ("");
                } else {
                    row[VSAN_COL] = new Integer(vsan);
                }
            }
            // ISCSI_TYPE rows never get a mode, so they skip every mode-dependent request below.
            mode = vbl.intValue(i + 1);
            if (mode > 0) {
                ifIndex = ((Integer) row[IFINDEX_COL]).intValue();
                if (IfIndexUtil.getType(ifIndex) != IfIndexUtil.ISCSI_TYPE)
                {
                    row[MODE_COL] = MibEnum.getEnum(_fcIfOperModeEnums, mode);

                    // F and TF interfaces that the view reports as FICON show the port's FICON
                    // mode text instead of the enum; getMode maps that text back to MODE_CH or
                    // MODE_CU.
                    if (mode == MODE_F || mode == MODE_TF) // check for FICON
                    {
                        Port p = (Port) DeviceManager.getInstance().getView()
                                .find(Port.class, ifIndex);

                        if (p != null && p.isFicon()) // if interface is FICON
                        {
                            row[MODE_COL] = p.getFiconMode();
                        }
                    }

                    // NP and TNP rows drop any neighbor value identifyIf set.
                    if (mode == MODE_TNP || mode == MODE_NP) {
                        row[NEIGHBOR_COL] = null;
                    }
                }
            }
            // The alias goes in front of any description identifyIf set, such as " (over ...)".
            descr = vbl.stringValue(i + 2);
            if (descr.length() > 0) {
                if (row[DESCR_COL] == null) {
                    row[DESCR_COL] = descr;
                } else {
                    // put user descriptions in front of channel descriptions
                    row[DESCR_COL] = descr + (String) row[DESCR_COL];
                }
            }

            // Speed is stored as formatted text. updateTraffic later parses its number and its
            // "Gb" or "Mb" suffix to compute utilization.
            row[SPEED_COL] = MibVariableFormat.highSpeed(vbl.intValue(i + 3));
        }

        // OIDs and request lists for the second pass. Each list is sent only if something was
        // queued in it.
        int[] fcIfElpNbrPortName = MibNode.get("fcIfElpNbrPortName").getOid();
        int[] fcIfActiveVsanList2k;
        int[] fcIfActiveVsanList4k;
        // Interim versions starting with "1.0" use the VSAN list columns without "Up"; later
        // versions use the Up lists.
        if (Discover.getSysVersionInterim().startsWith("1.0")) {
            fcIfActiveVsanList2k = MibNode.get("fcIfActiveVsanList2k").getOid();
            fcIfActiveVsanList4k = MibNode.get("fcIfActiveVsanList4k").getOid();
        } else {
            fcIfActiveVsanList2k = MibNode.get("fcIfActiveVsanUpList2k").getOid();
            fcIfActiveVsanList4k = MibNode.get("fcIfActiveVsanUpList4k").getOid();
        }
        int[] fcIfNxPortName = MibNode.get("fcIfNxPortName").getOid();
        int[] fcIfNxPortAddress = MibNode.get("fcIfNxPortAddress").getOid();
        int[] fcNameServerFC4Type = MibNode.get("fcNameServerFC4Type").getOid();
        int[] fcNameServerFC4Features = MibNode.get("fcNameServerFC4Features").getOid();
        int[] fcNameServerSymbolicPortName = MibNode.get("fcNameServerSymbolicPortName").getOid();
        int[] fcNameServerFabricPortName = MibNode.get("fcNameServerFabricPortName").getOid();
        int[] fcNameServerProcAssoc = MibNode.get("fcNameServerProcAssoc").getOid();
        int[] cfdaDevIdToAliasMapDeviceAlias = MibNode.get("cfdaDevIdToAliasMapDeviceAlias").getOid();
        int[] cfcoeStaticVfcBindIfIndex = MibNode.get("cfcoeStaticVfcBindIfIndex").getOid();
        int[] cvifBindingIfIndex = MibNode.get("cvifBindingIfIndex").getOid();

        VarBindList fVbl = new VarBindList();
        VarBindList fc4TypeVbl = new VarBindList();
        VarBindList fVbl2 = new VarBindList();
        VarBindList fVbl3 = new VarBindList();
        VarBindList vfcVbl = new VarBindList();
        VarBindList vethVbl = new VarBindList();

        int[] cficonRunCfgManufacturer = MibNode.get("cficonRunCfgManufacturer").getOid();
        int[] cficonRunCfgTypeNumber = MibNode.get("cficonRunCfgTypeNumber").getOid();
        int[] cficonRunCfgModelNumber = MibNode.get("cficonRunCfgModelNumber").getOid();
        int[] cficonRunCfgSerialNumber = MibNode.get("cficonRunCfgSerialNumber").getOid();
        int[] cficonRunCfgPortId = MibNode.get("cficonRunCfgPortId").getOid();
        int[] cficonPortRunCfgName = MibNode.get("cficonPortRunCfgName").getOid();
        VarBindList ficonVbl = new VarBindList();

        int[] cdpCacheAddress = MibNode.get("cdpCacheAddress").getOid();
        int[] cdpCacheDevicePort = MibNode.get("cdpCacheDevicePort").getOid();
        int[] cdpCacheDeviceId = MibNode.get("cdpCacheDeviceId").getOid();
        VarBindList cdpVbl = new VarBindList(); // request vbl; table has composite index

        int[] cefexBindingExtenderIndex = MibNode.get("cefexBindingExtenderIndex").getOid();
        VarBindList cfexVbl = new VarBindList();

        int[] fcsMgmtAddrListIndex = MibNode.get("fcsIeMgmtAddrListIndex").getOid();
        VarBindList fcsIeVbl = new VarBindList();

        // Data indexes of the rows whose ISL neighbor WWN was queued in fcsIeVbl, in queue order.
        int[] fcsIeVblRows = new int[data.size()];
        int numFcsIeVblRows = 0;

        VarBindList iscsiVbl = new VarBindList();

        vbl.clear();

        // Second pass: queues per-row requests by interface type and by mode.
        for (i = 0; i < data.size(); i++) {
            row = (Object[]) data.elementAt(i);

            ifIndex = ((Integer) row[IFINDEX_COL]).intValue();
            ifType = Discover.getRoot().getType(ifIndex);

            // Types other than 2, 26 and 31 may queue an iSCSI connection count (type 11, software
            // 2.1(0) or later), a virtual FC binding (30) or a virtual Ethernet binding (28).
            // Types 2, 26 and 31 queue three CDP variables, and type 26 on FCoE systems also
            // queues a FEX binding.
            if (ifType != 2 && ifType != 26 && ifType != 31) {
                if (ifType == 11) {
                    if (Discover.isSysVersionGreaterThanEqual("2.1(0)")) {
                        iscsiVbl.add(MibNode.get("iscsiIfNumNormalConnections").getOid(), ifIndex);
                    }
                } else if (ifType == 30) {
                    int[] vfcTableIndex = IfIndexUtil.ifIndexToVfcTableIndex(ifIndex, Discover.getRoot());
                    vfcVbl.add(cfcoeStaticVfcBindIfIndex, vfcTableIndex);
                } else if (ifType == 28) {
                    int[] vethTableIndex = IfIndexUtil.ifIndexToVfcTableIndex(ifIndex, Discover.getRoot());
                    vethVbl.add(cvifBindingIfIndex, vethTableIndex);
                }
            } else {
                // CDP neighbor info for ethernet interfaces
                cdpVbl.add(cdpCacheDeviceId, ifIndex);
                cdpVbl.add(cdpCacheAddress, ifIndex);
                cdpVbl.add(cdpCacheDevicePort, ifIndex);

                if (ifType == 26 && DmSystem.isFCoE()) {
                    cfexVbl.add(cefexBindingExtenderIndex, ifIndex);
                }
            }

            if (row[MODE_COL] != null) {
                mode = getMode(row[MODE_COL]);

                if (mode == MODE_CH || mode == MODE_CU) {
                    // FICON rows are keyed by VSAN and FICON port number and queue six variables,
                    // read back six at a time. The VSAN column must hold an Integer here.
                    vsan = (Integer) row[VSAN_COL];
                    ficonPort =
                            (FiconPortByIfIndexCache.getInstance(Discover.getPeer()))
                                    .getFiconPort(ifIndex);
                    index = new int[] { vsan, ficonPort };

                    ficonVbl.add(cficonRunCfgManufacturer, index);
                    ficonVbl.add(cficonRunCfgTypeNumber, index);
                    ficonVbl.add(cficonRunCfgModelNumber, index);
                    ficonVbl.add(cficonRunCfgSerialNumber, index);
                    ficonVbl.add(cficonRunCfgPortId, index);
                    ficonVbl.add(cficonPortRunCfgName, index);
                } else if (mode == MODE_E || mode == MODE_T) {
                    // For a port channel (type 4), the ELP neighbor is read from the member
                    // ifIndex that identifyIf stored in the neighbor column.
                    if (ifType == 4) {
                        // a channel uses the member ifIndex kept in the neighbor column
                        elpIfIndex = ((Integer) row[NEIGHBOR_COL]).intValue();
                    } else {
                        elpIfIndex = ifIndex;
                    }
                    // Requests per mode in vbl: E queues one value, T three (ELP name plus two
                    // VSAN lists), TF the two VSAN lists only. The read-back below consumes the
                    // same counts.
                    vbl.add(fcIfElpNbrPortName, elpIfIndex);
                    if (mode == MODE_T) {
                        vbl.add(fcIfActiveVsanList2k, ifIndex);
                        vbl.add(fcIfActiveVsanList4k, ifIndex);
                    }
                } else if (mode == MODE_TF) {
                    vbl.add(fcIfActiveVsanList2k, ifIndex);
                    vbl.add(fcIfActiveVsanList4k, ifIndex);
                    fVbl.add(fcIfNxPortName, ifIndex);
                    fVbl.add(fcIfNxPortAddress, ifIndex);
                } else if (mode == MODE_F || mode == MODE_FL || mode == MODE_TL) {
                    fVbl.add(fcIfNxPortName, ifIndex);
                    fVbl.add(fcIfNxPortAddress, ifIndex);
                }
            }
        } // end for

        if (vbl.size() > 0) {
            resp = SnmpFetch.getFrag(Discover.getPeer(), vbl);
            vbl = resp.getVariables();

            for (i = 0, vblNo = 0; (i < data.size()) && vblNo < vbl.size(); i++) {

                row = (Object[]) data.elementAt(i);
                if (row[MODE_COL] != null) {
                    mode = getMode(row[MODE_COL]);
                    if (mode == MODE_E || mode == MODE_T || mode == MODE_TF) {
                        if (mode == MODE_E || mode == MODE_T) {
                            byte[] wwn = vbl.byteValue(vblNo++);
                            // Only an 8-byte WWN replaces the neighbor. It is also queued for the
                            // management address lookup, with its row index recorded so the answer
                            // can be placed later. A WWN of any other length is consumed and
                            // ignored.
                            if (wwn.length == 8) {
                                row[NEIGHBOR_COL] = new Wwn(wwn);

                                int[] fcsIndex = createfcsIeIndex(row[VSAN_COL], wwn);
                                if (fcsIndex != null) {
                                    fcsIeVbl.add(fcsMgmtAddrListIndex, fcsIndex);
                                    fcsIeVblRows[numFcsIeVblRows++] = i;
                                }
                            }
                        }

                        if (mode == MODE_T || mode == MODE_TF) {
                            // Two values must remain for the VSAN lists. Otherwise the walk stops,
                            // and the remaining rows keep their single VSAN.
                            if (vblNo + 1 >= vbl.size())
                                break; // stop because somehow truncated
                            byte[] v2k = vbl.byteValue(vblNo++);
                            byte[] v4k = vbl.byteValue(vblNo++);
                            // The two lists are merged into one 512-byte bitmap, the second
                            // starting at byte 256, and stored in the VSAN column as its string
                            // form.
                            byte[] b = new byte[512];
                            System.arraycopy(v2k, 0, b, 0, v2k.length);
                            System.arraycopy(v4k, 0, b, 256, v4k.length);
                            row[VSAN_COL] = new SnmpBitmap(b).toString();
                        }
                    }
                }

            }
        }

        // get NxPortAddress
        if (fVbl.size() > 0) {
            // A GETNEXT from fcIfNxPortName.ifIndex returns the first logged-in port entry of that
            // interface, because the table index continues past the ifIndex. The ifIndex sits
            // third from the end of the returned OID.
            resp = SnmpFetch.next(Discover.getPeer(), fVbl);
            vbl = resp.getVariables();

            // walk vbl
            for (i = 0, vblNo = 0; (i < data.size()) && vblNo < vbl.size(); i++) {

                row = (Object[]) data.elementAt(i);

                if (row[MODE_COL] != null) {

                    mode = getMode(row[MODE_COL]);

                    if ((mode == MODE_F) || (mode == MODE_FL) || (mode == MODE_TL)
                            || (mode == MODE_TF)) {

                        oid = vbl.get(vblNo).getOid().getValue();

                        // If the answer has left the column or belongs to another interface, this
                        // row has no logged-in port. Its two responses are skipped and STATUS_COL
                        // is set false. That excludes the row from the name server, second-login
                        // and alias passes below, where nothing was queued for it.
                        if (!SnmpOID.startsWith(oid, fcIfNxPortName)) {
                            vblNo = vblNo + 2;
                            row[STATUS_COL] = Boolean.FALSE;
                            continue;
                        }

                        ifIndex = oid[oid.length - 3];

                        if (ifIndex != ((Integer) row[IFINDEX_COL]).intValue()) {
                            vblNo = vblNo + 2;
                            row[STATUS_COL] = Boolean.FALSE;
                            continue;
                        }

                        // For F and TF rows, the found entry's full index is queued for a second
                        // GETNEXT that shows whether another port is logged in on the same
                        // interface.
                        if ((mode == MODE_F) || (mode == MODE_TF)) {
                            SnmpOID nxIndex = new SnmpOID(oid, fcIfNxPortName.length, oid.length
                                    - fcIfNxPortName.length);
                            fVbl2.add(fcIfNxPortName, nxIndex.getValue());
                        }

                        byte[] wwn = vbl.byteValue(vblNo++);
                        byte[] fcId = vbl.byteValue(vblNo++);
                        // The device alias is looked up by port WWN. The "FCID, name" text is kept
                        // in WWN_COL for use when no alias exists.
                        fVbl3.add(cfdaDevIdToAliasMapDeviceAlias, getDeviceAliasIndex(wwn));
                        row[WWN_COL] = SnmpFcAddressId.toHexString(fcId) + ", "
                                + WwnDictionary.get(wwn);

                        // The neighbor starts as a type marker only: "." for a storage vendor, " "
                        // otherwise, with "..." in front for TF. TypeRenderer reads the last
                        // character to pick an icon. Unknown vendors start empty.
                        WwnVendor wv = WwnDictionary.getWwnVendor(wwn);
                        if (wv != null) {
                            token = wv.isStorage() ? "." : " ";

                            if (mode == MODE_F) {
                                row[NEIGHBOR_COL] = token;
                            } else {
                                row[NEIGHBOR_COL] = "..." + token;
                            }
                        } else {
                            row[NEIGHBOR_COL] = "";
                        }

                        // The name server index is the VSAN followed by each FCID byte as an
                        // unsigned value.
                        int[] nameServerIndex = new int[fcId.length + 1];

                        // A TF port queues one set of five name server variables per VSAN bit set.
                        // Bit k stands for VSAN k - 1, so bits 2 and 11 query VSANs 1 and 10.
                        if (mode == MODE_TF) {
                            for (j = 0; j < fcId.length; j++) {
                                nameServerIndex[j + 1] = (0x000000FF & (int) fcId[j]);
                            }
                            vsans = (row[VSAN_COL]).toString();
                            vsanB = SnmpBitmap.parse(vsans);
                            for (int k = 0; k < vsanB.length * 8; k++) {
                                if (SnmpString.getBit(vsanB, k)) {
                                    nameServerIndex[0] = k - 1;
                                    fc4TypeVbl.add(fcNameServerFC4Type, nameServerIndex);
                                    fc4TypeVbl.add(fcNameServerSymbolicPortName, nameServerIndex);
                                    fc4TypeVbl.add(fcNameServerFC4Features, nameServerIndex);
                                    fc4TypeVbl.add(fcNameServerFabricPortName, nameServerIndex);
                                    fc4TypeVbl.add(fcNameServerProcAssoc, nameServerIndex);
                                }
                            }
                        } else {
                            // Other modes use the single VSAN in the VSAN column, which must be an
                            // Integer.
                            nameServerIndex[0] = (Integer) row[VSAN_COL];
                            for (j = 0; j < fcId.length; j++) {
                                nameServerIndex[j + 1] = (0x000000FF & (int) fcId[j]);
                            }
                            fc4TypeVbl.add(fcNameServerFC4Type, nameServerIndex);
                            fc4TypeVbl.add(fcNameServerSymbolicPortName, nameServerIndex);
                            fc4TypeVbl.add(fcNameServerFC4Features, nameServerIndex);
                            fc4TypeVbl.add(fcNameServerFabricPortName, nameServerIndex);
                            fc4TypeVbl.add(fcNameServerProcAssoc, nameServerIndex);
                        }
                    }
                }
            }

        }

        boolean isNPVLogin;
        String symbolicName;
        // Responses come back five per request set, in the order queued: FC4 types, symbolic name,
        // FC4 features, fabric port name, port association. TF rows consume one set per VSAN bit
        // and other rows one set. Only rows with STATUS_COL true take part, matching the requests.
        if (fc4TypeVbl.size() > 0) {
            resp = SnmpFetch.getFrag(Discover.getPeer(), fc4TypeVbl);
            vbl = resp.getVariables();

            for (i = 0, vblNo = 0; (i < data.size()) && vblNo < vbl.size(); i++) {

                isNPVLogin = false;
                symbolicName = "";

                row = (Object[]) data.elementAt(i);
                if (row[MODE_COL] != null) {
                    mode = getMode(row[MODE_COL]);
                    if (((mode == MODE_F) || (mode == MODE_FL) || (mode == MODE_TL) || (mode == MODE_TF))
                            && (Boolean) row[STATUS_COL]) {

                        if (mode == MODE_TF) {
                            vsans = (row[VSAN_COL]).toString();
                            vsanB = SnmpBitmap.parse(vsans);
                            for (int k = 0; k < vsanB.length * 8; k++) {
                                if (SnmpString.getBit(vsanB, k)) {
                                    byte[] fc4Type = vbl.byteValue(vblNo++);
                                    symbolicName = vbl.stringValue(vblNo++).trim();
                                    int[] type = SnmpIntList.valueOf(fc4Type);
                                    if (!isNPVLogin) {
                                        // isNPVLogin becomes true when any VSAN's FC4 type list
                                        // includes 229; once true, later VSANs do not clear it.
                                        isNPVLogin = Fc4Decoder.isFc4TypeSet(type, 229);
                                    }
                                    byte[] fc4Feature = vbl.byteValue(vblNo++);

                                    Object feature =
                                            Fc4Decoder.fcNameServerFC4Features(
                                                    new SnmpString(fc4Type), new SnmpString(
                                                            fc4Feature));
                                    // Feature text containing "init" appends a space, the
                                    // end-station marker.
                                    if (((String) feature).indexOf("init") != -1) {
                                        row[NEIGHBOR_COL] = row[NEIGHBOR_COL] + " ";
                                    }

                                    byte[] fWwnb = vbl.byteValue(vblNo++);
                                    byte[] ipa = vbl.byteValue(vblNo++);

                                    checkIpa(fWwnb, ipa, row);
                                }
                            }
                        } else {
                            byte[] fc4Type = vbl.byteValue(vblNo++);
                            symbolicName = vbl.stringValue(vblNo++).trim();
                            int[] type = SnmpIntList.valueOf(fc4Type);
                            isNPVLogin = Fc4Decoder.isFc4TypeSet(type, 229);
                            byte[] fc4Feature = vbl.byteValue(vblNo++);
                            Object feature =
                                    Fc4Decoder.fcNameServerFC4Features(new SnmpString(fc4Type), new SnmpString(
                                            fc4Feature));
                            if (((String) feature).indexOf("init") != -1) {
                                row[NEIGHBOR_COL] = row[NEIGHBOR_COL] + " ";
                            }
                            // For F rows, the features are mapped to flag bits. A target gets a
                            // "." marker unless the text already ends in ".", so a storage-vendor
                            // row keeps a single dot.
                            if (mode == MODE_F) {
                                int fc4Features = setFc4Features(fc4Feature, fc4Type);

                                if (row[NEIGHBOR_COL] == null) {
                                    System.out.println("neighbor null");
                                }
                                neighbor = row[NEIGHBOR_COL].toString();

                                // mark targets with a single trailing '.'
                                token =
                                        isTarget(fc4Features) ? (neighbor.length() > 0
                                                && neighbor.charAt((neighbor.length()) - 1) == '.' ? ""
                                                : ".") : " ";

                                if (isTarget(fc4Features))
                                    row[NEIGHBOR_COL] = row[NEIGHBOR_COL] + token;
                            }

                            byte[] fWwnb = vbl.byteValue(vblNo++);
                            byte[] ipa = vbl.byteValue(vblNo++);

                            checkIpa(fWwnb, ipa, row);

                        }

                        // An NPV login appends " (NPV)". With a usable symbolic name, the neighbor
                        // becomes "<symbolic name> <text before the first comma> (NPV)"; the
                        // middle part is empty when the text has no comma.
                        if (isNPVLogin) {
                            row[NEIGHBOR_COL] = row[NEIGHBOR_COL] + " (NPV)";
                            if (!symbolicName.equals("") && !symbolicName.equals("n/a")) {
                                String fcid = "";
                                if (row[NEIGHBOR_COL] instanceof String) {
                                    int fcidOffset = ((String) row[NEIGHBOR_COL]).indexOf(',');
                                    if (fcidOffset != -1)
                                        fcid = ((String) row[NEIGHBOR_COL]).substring(0, fcidOffset);
                                }
                                row[NEIGHBOR_COL] = symbolicName + " " + fcid + " (NPV)";
                            }
                        }
                    }
                }
            }
        }

        // Second GETNEXT per F/TF row. If the entry after the first logged-in port still carries
        // this interface's ifIndex, a "..." suffix marks more than one login.
        if (fVbl2.size() > 0) {
            resp = SnmpFetch.next(Discover.getPeer(), fVbl2);
            vbl = resp.getVariables();

            for (i = 0, vblNo = 0; (i < data.size()) && vblNo < vbl.size(); i++) {
                row = (Object[]) data.elementAt(i);
                if (row[MODE_COL] != null) {
                    mode = getMode(row[MODE_COL]);
                    if (((mode == MODE_F) || (mode == MODE_TF)) && (Boolean) row[STATUS_COL]) {
                        oid = vbl.getOid(vblNo++).getValue();
                        // more than one logged-in port on this interface
                        if (SnmpOID.startsWith(oid, fcIfNxPortName)) {
                            if (oid[oid.length - 3] == ((Integer) row[IFINDEX_COL]).intValue()) {
                                row[NEIGHBOR_COL] = row[NEIGHBOR_COL] + "...";
                            }
                        }
                    }
                }
            }
        }

        // Prepends the device alias, or the saved "FCID, name" text when the alias is empty or
        // "n/a". Prepending keeps the type marker as the last character. One response is consumed
        // per qualifying row even when its OID is outside the alias column.
        if (fVbl3.size() > 0) {
            resp = SnmpFetch.get(Discover.getPeer(), fVbl3);
            vbl = resp.getVariables();

            for (i = 0, vblNo = 0; (i < data.size()) && vblNo < vbl.size(); i++) {
                row = (Object[]) data.elementAt(i);
                if (row[MODE_COL] != null) {
                    mode = getMode(row[MODE_COL]);
                    if (((mode == MODE_F) || (mode == MODE_FL) || (mode == MODE_TL) || (mode == MODE_TF))
                            && (Boolean) row[STATUS_COL]) {
                        oid = vbl.getOid(vblNo).getValue();
                        if (SnmpOID.startsWith(oid, cfdaDevIdToAliasMapDeviceAlias)) {
                            String alias = (vbl.stringValue(vblNo));
                            if (alias.length() > 0 && !alias.equals("n/a")) {
                                row[NEIGHBOR_COL] = alias + row[NEIGHBOR_COL];

                            } else {
                                row[NEIGHBOR_COL] =
                                        ((row[WWN_COL] != null) ? (String) row[WWN_COL] : "")
                                                + row[NEIGHBOR_COL];

                            }
                        }

                        vblNo++;
                    }
                }
            }
        }

        // Six values per FICON row in request order: manufacturer, type, model, serial, port ID
        // and port name. The first five form "<manufacturer> <type> <model> SN:<serial> Port
        // <id>". A non-empty port name is added to the description after "/ ".
        if (ficonVbl.size() > 0) {
            resp = SnmpFetch.get(Discover.getPeer(), ficonVbl);
            vbl = resp.getVariables();

            String cup;
            for (i = 0, vblNo = 0; i < data.size() && vblNo < vbl.size(); i++) {
                row = (Object[]) data.elementAt(i);
                if (row[MODE_COL] != null) {
                    mode = getMode(row[MODE_COL]);

                    if (mode == MODE_CH || mode == MODE_CU) {
                        // A port ID that is not an INTEGER is only logged; the row is still
                        // filled.
                        if (vbl.getVb(vblNo + 4).getVar().getType() != SnmpVar.INTEGER) {
                            DefaultLogger._DefLogger.debug(Discover.getRoot()
                                    .ifIndexToName(((Integer) row[IFINDEX_COL]).intValue())
                                    + "fcIfRNIDInfoPortId wrong type "
                                    + vbl.getVb(vblNo + 4).getVar().getType());
                        }

                        row[NEIGHBOR_COL] =
                                vbl.stringValue(vblNo++) + " " + vbl.stringValue(vblNo++) + " "
                                        + vbl.stringValue(vblNo++) + " SN:" + vbl.stringValue(vblNo++)
                                        + " Port " + MibVariableFormat.fcIfRNIDInfoPortId(vbl.getVb(vblNo++).getVar());
                        ((SnmpString) (vbl.get(vblNo).getVar())).cacheString(true);
                        cup = (vbl.stringValue(vblNo++)).trim();
                        if (cup.length() > 0) {
                            if (row[DESCR_COL] == null) {
                                row[DESCR_COL] = cup;
                            } else {
                                row[DESCR_COL] = (String) row[DESCR_COL] + "/ " + cup;
                            }
                        }
                    }
                }
            }
        }

        // One GETNEXT per variable from the ifIndex prefix. The returned OID's second-to-last
        // component must equal the ifIndex for the entry to belong to the row. Every row of type
        // 2, 26 or 31 consumes three responses, matched or not.
        if (cdpVbl.size() > 0) {
            resp = SnmpFetch.next(Discover.getPeer(), cdpVbl);
            vbl = resp.getVariables();

            // this table has composite indexes; three values per interface
            for (i = 0, vblNo = 0; i < data.size() && vblNo < vbl.size(); i++) {
                row = (Object[]) data.elementAt(i);
                ifIndex = ((Integer) row[IFINDEX_COL]).intValue();
                ifType = Discover.getRoot().getType(ifIndex);

                if (ifType == 2 || ifType == 26 || ifType == 31) {
                    oid = vbl.getVb(vblNo).getOid().getValue();

                    if (ifIndex == oid[oid.length - 2]) {
                        String ipAddr = SnmpIpAddress.toString(vbl.byteValue(vblNo + 1));
                        // The neighbor text is "<device id>(<address>) <device port>", without the
                        // parenthesized part when the address cannot be converted.
                        row[NEIGHBOR_COL] =
                                vbl.stringValue(vblNo) + ((ipAddr != null) ? ("(" + ipAddr + ") ") : " ")
                                        + vbl.stringValue(vblNo + 2);
                    }

                    vblNo += 3;
                }
            }
        }

        // FEX bindings: a NON_IPS_ETH_TYPE row consumes one response. It shows "FEX-<value>" when
        // the response index ends with its ifIndex and the value is not SnmpNull.
        if (cfexVbl.size() > 0) {
            resp = SnmpFetch.get(Discover.getPeer(), cfexVbl);
            vbl = resp.getVariables();

            for (i = 0, vblNo = 0; i < data.size() && vblNo < vbl.size(); i++) {
                row = (Object[]) data.elementAt(i);
                ifIndex = ((Integer) row[IFINDEX_COL]).intValue();
                if (IfIndexUtil.getType(ifIndex) == IfIndexUtil.NON_IPS_ETH_TYPE) {
                    oid = vbl.getVb(vblNo).getOid().getValue();
                    if (ifIndex == oid[oid.length - 1] && !(vbl.get(vblNo).getVar() instanceof SnmpNull)) {
                        row[NEIGHBOR_COL] = "FEX-" + vbl.stringValue(vblNo);
                    }
                    vblNo++;
                }
            }
        }

        // Virtual FC bindings: the bound ifIndex's name is added to the description and, when no
        // neighbor was set, becomes "See <name>".
        if (vfcVbl.size() > 0) {
            resp = SnmpFetch.get(Discover.getPeer(), vfcVbl);
            vbl = resp.getVariables();

            for (i = 0, vblNo = 0; i < data.size() && vblNo < vbl.size(); i++) {
                row = (Object[]) data.elementAt(i);
                ifIndex = ((Integer) row[IFINDEX_COL]).intValue();
                if (IfIndexUtil.getType(ifIndex) == IfIndexUtil.VFC_TYPE && vbl.get(vblNo).getVar().getType() != SnmpVar.NULL) {
                    String bindingInfo = Discover.getRoot().ifIndexToName(vbl.intValue(vblNo++));
                    if (row[DESCR_COL] == null) {
                        row[DESCR_COL] = bindingInfo;
                    } else {
                        row[DESCR_COL] = row[DESCR_COL] + "/ " + bindingInfo;
                    }
                    if (row[NEIGHBOR_COL] == null) {
                        row[NEIGHBOR_COL] = "See " + bindingInfo;
                    }
                }
            }
        }

        // Virtual Ethernet bindings get the same description and neighbor treatment.
        if (vethVbl.size() > 0) {
            resp = SnmpFetch.get(Discover.getPeer(), vethVbl);
            vbl = resp.getVariables();

            for (i = 0, vblNo = 0; i < data.size() && vblNo < vbl.size(); i++) {
                row = (Object[]) data.elementAt(i);
                ifIndex = ((Integer) row[IFINDEX_COL]).intValue();
                if (IfIndexUtil.getType(ifIndex) == IfIndexUtil.VETH_TYPE && vbl.get(vblNo).getVar().getType() != SnmpVar.NULL) {
                    String bindingInfo = Discover.getRoot().ifIndexToName(vbl.intValue(vblNo++));
                    if (row[DESCR_COL] == null) {
                        row[DESCR_COL] = bindingInfo;
                    } else {
                        row[DESCR_COL] = row[DESCR_COL] + "/ " + bindingInfo;
                    }
                    if (row[NEIGHBOR_COL] == null) {
                        row[NEIGHBOR_COL] = "See " + bindingInfo;
                    }
                }
            }
        }

        // iSCSI rows show the number of normal connections as "<n> connections".
        if (iscsiVbl.size() > 0) {
            resp = SnmpFetch.get(Discover.getPeer(), iscsiVbl);
            vbl = resp.getVariables();

            for (i = 0, vblNo = 0; i < data.size() && vblNo < vbl.size(); i++) {
                row = (Object[]) data.elementAt(i);
                ifIndex = ((Integer) row[IFINDEX_COL]).intValue();
                if (IfIndexUtil.getType(ifIndex) == IfIndexUtil.ISCSI_TYPE) {
                    row[NEIGHBOR_COL] = vbl.getVb(vblNo++).getVar() + " connections";
                }
            }
        }

        // replace the ISL neighbor wwn by the neighbor's IPv4 management address
        if (fcsIeVbl.size() > 0) {
            int[] fcsMgmtAddr = MibNode.get("fcsMgmtAddr").getOid();
            resp = SnmpFetch.get(Discover.getPeer(), fcsIeVbl);
            vbl = resp.getVariables();
            // fcsIeVbl is reused. For each queued ISL row with a nonzero list index, a GETBULK of
            // fcsMgmtAddr starting at that index fetches the row's management addresses.
            fcsIeVbl.clear();
            int numFcsMgmtVblRows = 0;
            index = new int[] { 0 };
            for (i = 0; i < numFcsIeVblRows && i < vbl.size(); i++) {
                int mgmtAddrIndex = vbl.intValue(i);
                if (mgmtAddrIndex != 0) {
                    fcsIeVbl.clear();
                    index[0] = mgmtAddrIndex;
                    fcsIeVbl.add(fcsMgmtAddr, index);
                    fcsIeVblRows[numFcsMgmtVblRows++] = fcsIeVblRows[i];
                    resp = SnmpFetch.getBulk(Discover.getPeer(), fcsIeVbl);
                    VarBindList mgmtVbl = resp.getVariables();
                    row = (Object[]) data.elementAt(fcsIeVblRows[i]);
                    String mgmtAddr = null;
                    String addr = null;
                    InetAddress inetAddr = null;
                    boolean isMgmtAddr = false;
                    boolean done = false;
                    // The first address wins if it ends in "eth-ip", does not start with "n/a", is
                    // not link-local and is not IPv6. Its host address replaces the neighbor WWN;
                    // when no address qualifies, the WWN stays.
                    for (j = 0; j < mgmtVbl.size() && !done; j++) {
                        addr = mgmtVbl.stringValue(j);
                        inetAddr = NetUtil.parseIpAddress(addr);
                        isMgmtAddr = addr.endsWith("eth-ip") && !inetAddr.isLinkLocalAddress()
                                && !addr.startsWith("n/a");
                        if (isMgmtAddr && !(inetAddr instanceof Inet6Address)) {
                            mgmtAddr = inetAddr.getHostAddress();
                            done = true;
                        }
                    }
                    if (mgmtAddr != null) {
                        row[NEIGHBOR_COL] = mgmtAddr;
                        mgmtAddr = null;
                    }
                }
            }
        }
    }

    // append the interface a logged-in port is attached through, keeping the
    // trailing type marker
    private void checkIpa(byte[] fWwnb, byte[] ipa, Object[] row) {
        // Acts only when the fabric port name is non-empty with a nonzero first byte and
        // SwitchMapUtil maps the port association to an ifIndex other than -1. The interface name
        // is appended after "/ ", and the previous last character is repeated so the marker stays
        // at the end: "alias." becomes "alias./ <name>.". An empty neighbor becomes "/ <name>", a
        // null one "<name>".
        if (fWwnb.length > 0 && fWwnb[0] != 0) {
            int ipaIfIndex = SwitchMapUtil.ipaToIfIndex(ipa);
            if (ipaIfIndex != -1) {
                if (row[NEIGHBOR_COL] == null) {
                    row[NEIGHBOR_COL] = Discover.getRoot().ifIndexToName(ipaIfIndex);
                } else {
                    String origContent = row[NEIGHBOR_COL].toString();
                    if (origContent.length() == 0) {
                        row[NEIGHBOR_COL] = row[NEIGHBOR_COL] + "/ " + Discover.getRoot().ifIndexToName(ipaIfIndex);
                    } else {
                        char token = origContent.charAt(origContent.length() - 1);
                        row[NEIGHBOR_COL] = row[NEIGHBOR_COL] + "/ " + Discover.getRoot().ifIndexToName(ipaIfIndex)
                                + token;
                    }
                }
            }
        }
    }

    /**
     * A MibEnum yields its value. Any other object is FICON mode text, where a second character
     * 'H' means MODE_CH and anything else MODE_CU.
     */
    private int getMode(Object o) {
        if (o instanceof MibEnum)
            return ((MibEnum) o).getValue();
        else
            return o.toString().charAt(1) == 'H' ? MODE_CH : MODE_CU;
    }

    /**
     * Linear scan of every channel's members. A null table, as when no port channel exists, means
     * no member.
     */
    private boolean isChannelMember(int ifIndex, int[][] pcMembers) {
        if (pcMembers == null)
            return false;
        int i, j;
        for (i = 0; i < pcMembers.length; i++) {
            for (j = 0; j < pcMembers[i].length; j++) {
                if (pcMembers[i][j] == ifIndex)
                    return true;
            }
        }
        return false;
    }

    /**
     * Creates a 17-slot row, enough for STATUS_COL at 16, appends it and returns it for the caller
     * to fill. Log starts off. STATUS_COL starts true, so the row takes part in the logged-in port
     * passes unless discoverIf finds no entry.
     */
    private Object[] addRow(int ifIndex, Array data) {
        Object[] row = new Object[17];
        row[IFINDEX_COL] = new Integer(ifIndex);
        row[LOG_COL] = Boolean.FALSE;
        row[WWN_COL] = null; // clears by default
        row[STATUS_COL] = Boolean.TRUE;
        data.addElement(row);
        return row;
    }

    // device alias index
    private int[] getDeviceAliasIndex(byte[] wwn) {
        // The alias map index is 1 followed by the eight WWN bytes as unsigned values; byte 0xA0,
        // for example, becomes 160. The WWN needs at least eight bytes.
        int[] devAliasIndex = new int[9];
        devAliasIndex[0] = 1; // PortWWN == 1
        for (int i = 1; i < devAliasIndex.length; i++) {
            devAliasIndex[i] = 0xff & (int) wwn[i - 1];
        }
        return devAliasIndex;
    }

    /*
     * Builds the fcs management address list index: the vsan number followed
     * by the 8 bytes of the peer switch wwn.
     */
    private int[] createfcsIeIndex(Object vsan, byte[] neighbor) {

        // Returns null when the row has no VSAN. A non-Integer VSAN is parsed as a decimal number.
        if (vsan == null) {
            return null;
        }

        int index[] = new int[8 + 1];

        if (vsan instanceof Integer) {
            index[0] = (Integer) vsan;
        } else {
            String vsans = vsan.toString();
            index[0] = Integer.parseInt(vsans);
        }

        // The bytes are changed on a copy, so the caller's WWN array stays as it was.
        byte[] b = neighbor.clone();

        if (WwnDictionary.isCiscoWwn(neighbor)) {

            // cisco wwn: the first two bytes become 0x2000 plus the vsan,
            // and the last byte is incremented
            short v = (short) ((8 << 10) + index[0]);
            // Example: VSAN 10 gives v = 8192 + 10 = 0x200A, so byte 0 is 0x20 and byte 1 is 0x0A.
            // The increment of byte 7 wraps 0xFF to 0x00. This branch applies to WWNs that
            // WwnDictionary.isCiscoWwn accepts.
            b[0] = (byte) (v >> 8);
            b[1] = (byte) v;

            b[7]++;

            // Each byte is turned into an int and copied into index positions 1 to 8.
            System.arraycopy(SnmpString.valueOf(b, false), 0, index, 1, 8);
        }
        // other vendors use the fixed prefix 0x1000
        else {

            b[0] = (byte) 0x10;
            b[1] = (byte) 0x00;

            System.arraycopy(SnmpString.valueOf(b, false), 0, index, 1, 8);
        }

        return index;
    }

    // not all devices return ip address;
    // ip address is usually right after //
    private String parseMgmtAddress(String ipAddress, Wwn sWwn, int ifType) {
        String addr;

        int start = ipAddress.indexOf("//");
        if (start == -1)
            start = -2;

        int end = ipAddress.indexOf('/', start + 2);
        if (end != -1)
            addr = ipAddress.substring(start + 2, end);
        else
            addr = ipAddress.substring(start + 2);

        if (addr.startsWith("0.0.0.0"))
            return null;

        byte[] b = sWwn.getValue();

        if (WwnDictionary.isCiscoWwn(sWwn.getValue())) {
            if (ifType == 1) {
                return addr + ", " + sWwn.toString();
            } else if (ifType == 10) {
                return addr + ", " + sWwn.toString();
            } else
                return addr;
        }
        return addr + ", " + Integer.toString(0xff & (int) b[1]);
    }

    /**
     * Layout: addGlobals' four variables, then ifInErrors, ifOutErrors, ifInDiscards and
     * ifOutDiscards for each row in data order. updateGlobalsAndErrors reads it back with the same
     * offsets.
     */
    private VarBindList buildErrorsPollVbl(Array data) {
        VarBindList vbl = new VarBindList();
        addGlobals(vbl);

        for (int i = 0; i < data.size(); i++) {
            Object[] row = (Object[]) data.elementAt(i);
            int ifIndex = (Integer) row[IFINDEX_COL];
            // error and discard counters
            for (int j = 4; j < _PollOids.length; j++) {
                vbl.add(_PollOids[j], ifIndex);
            }
        }
        return vbl;
    }

    /**
     * The order is fixed for setGlobals: CPU at 0, memory at 1, flash size at 2 and free space at
     * 3. The flash pair is indexed {1, 1}.
     */
    private void addGlobals(VarBindList vbl) {
        vbl.add(_CseSysCPUUtilization, 0);
        vbl.add(MibNode.get("cseSysMemoryUtilization").getOid(), 0);
        int[] flashIndex = { 1, 1 }; // default slot0 partition 1
        vbl.add(_ciscoFlashPartitionSizeOid, flashIndex);
        vbl.add(_ciscoFlashPartitionFreeSpaceOid, flashIndex);
    }

    /**
     * Four counters per row in data order: in octets, out octets, in and out unicast packets.
     * updateTraffic steps through the response four at a time.
     */
    private VarBindList buildTrafficPollVbl(Array data) {
        VarBindList vbl = new VarBindList();

        for (int i = 0; i < data.size(); i++) {
            Object[] row = (Object[]) data.elementAt(i);
            int ifIndex = (Integer) row[IFINDEX_COL];
            // octet and packet counters
            for (int j = 0; j < 4; j++) {
                vbl.add(_PollOids[j], ifIndex);
            }
        }
        return vbl;
    }

    // set globals and errors at the same time
    void updateGlobalsAndErrors(VarBindList vbl) {
        setGlobals(vbl);

        // Per-row values start after the four globals. Row i in original order sits at data index
        // getRowMap(i), so sorting does not misplace values. Example: row 2 reads errors from 12
        // and 13 and discards from 14 and 15.
        int vblNo = 4;

        Array data = _tableModel.getData();
        for (int i = 0; i < data.size(); i++) {
            Object[] row = (Object[]) data.elementAt(_tableModel.getRowMap(i));
            // In and out counts are added into one total per column. Java evaluates the two
            // vblNo++ operands left to right.
            row[ERROR_COL] = new Long(vbl.longValue(vblNo++) + vbl.longValue(vblNo++));
            row[DISCARD_COL] = new Long(vbl.longValue(vblNo++) + vbl.longValue(vblNo++));
        }
    }

    // cpu, memory and flash utilization
    private void setGlobals(VarBindList vbl) {

        // cap at 100%
        int cpuUtil = vbl.intValue(0) > 100 ? 100 : vbl.intValue(0);
        // Values above 100 are drawn as 100, colored by the current thresholds.
        setHistogram(_sysUtil[0], cpuUtil);

        int memUtil = vbl.intValue(1) > 100 ? 100 : vbl.intValue(1);
        setHistogram(_sysUtil[1], memUtil);

        // Extended flash variables are read as long values, the older ones as int.
        long flashSize = _is4GFlashSupport ? vbl.longValue(2) : vbl.intValue(2);
        long flashFree = _is4GFlashSupport ? vbl.longValue(3) : vbl.intValue(3);

        // Utilization is 100 minus the free share: size 1,000,000 with 250,000 free gives 75. A
        // size of 0 leaves the flash bar unchanged.
        if (flashSize > 0) {
            int flashUtil = (int) (100 - (double) flashFree / flashSize * 100);
            setHistogram(_sysUtil[2], flashUtil);
        }
        _utilPanel.repaint();
    }

    // compute per-second rates and utilization from the traffic counters
    void updateTraffic(VarBindList vbl, long timeReceived) {
        // at least one second between samples
        long now = System.currentTimeMillis() / 1000;
        // Rates are per second over the time since the last call. The one-second floor keeps two
        // calls in the same second from dividing by zero.
        long elapsedSecs = now - _timeStamp;
        if (elapsedSecs < 1)
            elapsedSecs = 1;
        int type;

        Array data = _tableModel.getData();

        // Holds the data lock that SummaryTableModel.sort also takes, so rows are not reordered
        // while they are updated.
        synchronized (data) {

            // Responses vblNo to vblNo + 3 cover the four counters of row i in original order,
            // which is found through getRowMap.
            for (int i = 0, vblNo = 0; i < data.size() && i < vbl.size(); i++, vblNo += 4) {
                int order = _tableModel.getRowMap(i);
                Object[] row = (Object[]) data.elementAt(order);
                int ifIndex = (Integer) row[IFINDEX_COL];

                OldRxTxValue old = (OldRxTxValue) row[OLDRXTX_COL];

                vbl.get(vblNo).getOid().getValue();

                // Octet counters must be Counter64 and packet counters Counter. A mismatch skips
                // the row without saving the sample, except that a NULL packet counter is taken as
                // 0.
                SnmpVar vbIn = vbl.getVb(vblNo).getVar();
                if (vbIn.getType() != SnmpVar.COUNTER64) {
                    DefaultLogger._DefLogger.debug(_TimeFormat.format(new Date(timeReceived))
                            + " Bad value: " + MibNode.oidToName(vbl.get(vblNo).getOid().getValue())
                            + "=" + vbIn);
                    continue; // skip interface on a bad value
                }

                SnmpVar vbOut = vbl.getVb(vblNo + 1).getVar();
                if (vbOut.getType() != SnmpVar.COUNTER64) {
                    DefaultLogger._DefLogger.debug(_TimeFormat.format(new Date(timeReceived))
                            + " Bad value: "
                            + MibNode.oidToName(vbl.get(vblNo + 1).getOid().getValue()) + "="
                            + vbOut);
                    continue; // skip interface on a bad value
                }

                SnmpCounter64 inOctets = (SnmpCounter64) vbIn;
                SnmpCounter64 outOctets = (SnmpCounter64) vbOut;

                long inUcastPkts = 0;
                long outUcastPkts = 0;

                SnmpVar vbInPkts = vbl.getVb(vblNo + 2).getVar();
                if (vbInPkts.getType() != SnmpVar.COUNTER) {
                    DefaultLogger._DefLogger.debug(_TimeFormat.format(new Date(timeReceived))
                            + " Bad value: "
                            + MibNode.oidToName(vbl.get(vblNo + 2).getOid().getValue()) + "="
                            + vbInPkts);
                    if (vbInPkts.getType() != SnmpVar.NULL)
                        continue;
                } else {
                    inUcastPkts = vbl.longValue(vblNo + 2);
                }

                SnmpVar vbOutPkts = vbl.getVb(vblNo + 3).getVar();
                if (vbOutPkts.getType() != SnmpVar.COUNTER) {
                    DefaultLogger._DefLogger.debug(_TimeFormat.format(new Date(timeReceived))
                            + " Bad value: "
                            + MibNode.oidToName(vbl.get(vblNo + 3).getOid().getValue()) + "="
                            + vbOutPkts);
                    if (vbOutPkts.getType() != SnmpVar.NULL)
                        continue;
                } else {
                    outUcastPkts = vbl.longValue(vblNo + 3);
                }

                // The first sample only creates OldRxTxValue. Rates need a previous sample, so Rx
                // and Tx stay empty until the second poll.
                if (old != null) {
                    // A negative delta is logged and shown as 0; the same applies to the three
                    // deltas below.
                    old._inBytesDelta = inOctets.getDelta(old._inOctets) / elapsedSecs;
                    if (old._inBytesDelta < 0) {
                        DefaultLogger._DefLogger.debug(_TimeFormat.format(new Date(timeReceived))
                                + " Counter decreased: "
                                + MibNode.oidToName(vbl.get(vblNo).getOid().getValue()) + " = "
                                + inOctets.toString() + " (was " + old._inOctets.toString() + ")");
                        old._inBytesDelta = 0; // ignore
                    }

                    old._outBytesDelta = outOctets.getDelta(old._outOctets) / elapsedSecs;
                    if (old._outBytesDelta < 0) {
                        DefaultLogger._DefLogger.debug(_TimeFormat.format(new Date(timeReceived))
                                + " Counter decreased: "
                                + MibNode.oidToName(vbl.get(vblNo + 1).getOid().getValue()) + " = "
                                + outOctets.toString() + " (was " + old._outOctets.toString() + ")");
                        old._outBytesDelta = 0; // ignore
                    }

                    old._inPktsDelta = SnmpCounter.getDelta(inUcastPkts, old._inUcastPkts)
                            / elapsedSecs;
                    if (old._inPktsDelta < 0) {
                        DefaultLogger._DefLogger.debug(_TimeFormat.format(new Date(timeReceived))
                                + " Counter decreased: "
                                + MibNode.oidToName(vbl.get(vblNo + 2).getOid().getValue()) + " = "
                                + inUcastPkts + " (was " + old._inUcastPkts + ")");
                        old._inPktsDelta = 0; // ignore
                    }

                    old._outPktsDelta = SnmpCounter.getDelta(outUcastPkts, old._outUcastPkts)
                            / elapsedSecs;
                    if (old._outPktsDelta < 0) {
                        DefaultLogger._DefLogger.debug(_TimeFormat.format(new Date(timeReceived))
                                + " Counter decreased: "
                                + MibNode.oidToName(vbl.get(vblNo + 3).getOid().getValue()) + " = "
                                + outUcastPkts + " (was " + old._outUcastPkts + ")");
                        old._outPktsDelta = 0; // ignore
                    }

                    // utilization percentage; the speed column holds the speed as a string
                    long speed = 0;
                    String speedStr = (String) row[SPEED_COL];

                    // Example: "8 Gb" gives a speed of 800,000,000. Text with neither "Gb" nor
                    // "Mb" leaves the speed at 0, and calcUtil then returns 0.
                    if (speedStr.contains("Gb")) {
                        speed = Integer.parseInt(speedStr.replace("Gb", "").trim()) * (long) BYTES_PER_GIG;
                    } else if (speedStr.contains("Mb")) {
                        speed =
                                Integer.parseInt(speedStr.replace("Mb", "").trim()) * (long) BYTES_PER_MEGABIT;
                    }

                    // Per-packet overhead by type: ETH for 2, 26, 31 and 28, VFC for 30, FC
                    // otherwise.
                    type = Discover.getRoot().getType(ifIndex);
                    int overhead = FC_OVERHEAD;
                    if (type == 2 || type == 26 || type == 31 || type == 28) {
                        overhead = ETH_OVERHEAD;
                    } else if (type == 30) {
                        overhead = VFC_OVERHEAD;
                    }
                    // Utilization counts bytes plus packets times overhead. 40,000,000 bytes/s and
                    // 20,000 packets/s with FC overhead 24 give 40,480,000, which is 40% of a 1 Gb
                    // speed (100,000,000).
                    old._inUtil =
                            calcUtil(timeReceived, old, ifIndex, (double) old._inBytesDelta + old._inPktsDelta
                                    * overhead, speed);
                    old._outUtil =
                            calcUtil(timeReceived, old, ifIndex, (double) old._outBytesDelta + old._outPktsDelta
                                    * overhead, speed);

                    setRxTxUnits(row);
                } else {
                    old = new OldRxTxValue();
                    row[OLDRXTX_COL] = old;
                }
                // The current counters become the previous sample for the next call.
                old._inOctets = inOctets;
                old._outOctets = outOctets;
                old._inUcastPkts = inUcastPkts;
                old._outUcastPkts = outUcastPkts;

                // log to debugger
                if ((Boolean) row[LOG_COL]) {

                    // The header goes to the debug log once per update(), before the first logged
                    // row.
                    if (_showLogTitle) {
                        DefaultLogger._DefLogger.debug(PORT_LABELS[IFINDEX_COL] + "\t"
                                + PORT_LABELS[RX_COL] + "\t" + PORT_LABELS[TX_COL] + "\t"
                                + PORT_LABELS[ERROR_COL] + "\t" + PORT_LABELS[DISCARD_COL] + "\t"
                                + "Time");

                        _showLogTitle = false;
                    }
                    DefaultLogger._DefLogger.debug(Discover.getRoot().ifIndexToName(ifIndex) + "\t"
                            + row[RX_COL] + "\t" + row[TX_COL] + "\t" + row[ERROR_COL] + "\t"
                            + row[DISCARD_COL] + "\t"
                            + SnmpTimeticks.getDateFormat().format(new java.util.Date()));

                    // log to file
                    try {
                        // Each logged row is appended to <logs dir>/<host>_summarylog.txt, where
                        // host is the system name or, when that is empty, the device name. The
                        // header line is written only when the file is new.
                        String hostName =
                                Discover.getSystemName().equals("") ? Discover.getDeviceName()
                                        : Discover.getSystemName();

                        String filename =
                                ClientCache.getLogsDir() + File.separator + hostName + "_summarylog.txt";

                        File parentPath = new File(ClientCache.getLogsDir());
                        // Creates the logs directory if it is missing.
                        parentPath.mkdir();

                        File logFile = new File(filename);
                        boolean isFileExists = logFile.exists();

                        PrintWriter os = new PrintWriter(new FileOutputStream(logFile, true));
                        if (!isFileExists) {
                            // write title
                            os.println(PORT_LABELS[IFINDEX_COL] + "\t" + PORT_LABELS[RX_COL] + "\t"
                                    + PORT_LABELS[TX_COL] + "\t" + PORT_LABELS[ERROR_COL] + "\t"
                                    + PORT_LABELS[DISCARD_COL] + "\t" + "Time");
                            _showLogTitle = false;
                        }
                        os.println(Discover.getRoot().ifIndexToName(ifIndex) + "\t" + "\t"
                                + row[RX_COL] + "\t" + row[TX_COL] + "\t" + row[ERROR_COL] + "\t"
                                + row[DISCARD_COL] + "\t"
                                + SnmpTimeticks.getDateFormat().format(new java.util.Date()));
                        os.close();
                    } catch (IOException ex) {
                        throw new RuntimeException("Filed to write to summary log, please check "
                                + ClientCache.getLogsDir());
                    }
                }
            }
        }

        // Stored after all rows are handled, so the next call measures from this poll.
        _timeStamp = now;

        // each polling adds one point to the chart
        if (_chart != null && _rxTxUnits.getSelectedIndex() == 0) {
            // Points are added only in Util% mode. Each point plots the Rx and Tx values of
            // _chartRows at the seconds elapsed since the chart opened.
            _chart.addRow(_timeStamp - _startTime, getUtilData(RX_COL, _chartRows),
                    getUtilData(TX_COL, _chartRows));
        }
    }

    // calculate percentage utilization
    private int calcUtil(long time, OldRxTxValue old, int ifIndex, double diff, double speed) {
        // diff is bytes per second and speed the scaled link speed. The result is clamped to
        // 0..100, with values over 100 logged together with the counters. A speed of 0 returns 0.
        int util = (speed == 0) ? 0 : (int) (diff / speed * 100);
        // limited to 100%
        if (util > 100) {
            util = 100;
            DefaultLogger._DefLogger
                    .debug(_TimeFormat.format(new Date(time))
                            + " "
                            + Discover.getRoot().ifIndexToName(ifIndex)
                            + " at 100%"
                            + " (inBytes="
                            + old._inOctets
                            + ", outBytes="
                            + old._outOctets
                            + ", inPkts="
                            + old._inUcastPkts
                            + ", outPkts="
                            + old._outUcastPkts
                            + ", inBytesDelta="
                            + old._inBytesDelta
                            + ", outBytesDelta="
                            + old._outBytesDelta
                            + ", inPktsDelta="
                            + old._inPktsDelta
                            + ", outPktsDelta="
                            + old._outPktsDelta);
        } else if (util < 0) {
            util = 0;
        }

        return util;
    }

    // set Rx/Tx display to match current units mode
    private void setRxTxUnits(Object[] row) {

        // Without a previous sample there is nothing to show. Otherwise Rx and Tx take the value
        // for the current mode. Average packet size divides bytes by packets: 150,000 bytes/s over
        // 100 packets/s gives 1,500, and 0 packets gives 0.
        OldRxTxValue old = (OldRxTxValue) row[OLDRXTX_COL];
        if (old == null) {
            return;
        }
        switch (_rxTxUnitsMode) {
            case 0: // util %
                row[RX_COL] = new Integer(old._inUtil);
                row[TX_COL] = new Integer(old._outUtil);
                break;
            case 1: // bytes
                row[RX_COL] = new Long(old._inBytesDelta);
                row[TX_COL] = new Long(old._outBytesDelta);
                break;
            case 2: // packets
                row[RX_COL] = new Long(old._inPktsDelta);
                row[TX_COL] = new Long(old._outPktsDelta);
                break;
            case 3: // packet size
                row[RX_COL] =
                        new Long((old._inPktsDelta > 0) ? (old._inBytesDelta / old._inPktsDelta) : 0);
                row[TX_COL] =
                        new Long((old._outPktsDelta > 0) ? (old._outBytesDelta / old._outPktsDelta)
                                : 0);
                break;
        }
    }

    void updateTable() {

        // Selection preservation is on only around the change event, so the selected rows survive
        // the refresh.
        _table.setPreserveSelection(true);
        _tableModel.fireTableDataChanged();

        _table.setPreserveSelection(false);
    }

    void packSummary() {

        // Restores the cursor update() set to wait and sizes the scroll pane to the table. It then
        // passes the Rx column width minus 2 pixels to the histogram renderer before the view is
        // shown.
        DeviceManager.getInstance().setCursor(Cursor.getDefaultCursor());
        _tablePane.setPreferredSize(_table.calcPreferredSize());
        int histogramWidth = _table.getColumnModel().getColumn(RX_COL).getPreferredWidth() - 2;
        _histogramRenderer.setCellWidth(histogramWidth);
        DeviceManager.getInstance().showSummaryView();
    }

    public void stateChanged(ChangeEvent e) {
        // Keeps the minor threshold strictly below the major one. A rejected value beeps and is
        // replaced by a value one off the other threshold; a major of 80 turns a minor of 80 into
        // 79. The replacement fires this method again, and the new value is accepted. New values
        // take effect the next time setHistogram runs.
        JSpinner s = (JSpinner) e.getSource();
        SpinnerNumberModel m = (SpinnerNumberModel) s.getModel();
        int v = m.getNumber().intValue();

        if (s == _midScale) {
            if (v >= _highValue) {
                Toolkit.getDefaultToolkit().beep();
                m.setValue(new Integer(_highValue - 1));
            } else {
                _midValue = v;
            }
        } else {
            if (v <= _midValue) {
                Toolkit.getDefaultToolkit().beep();
                m.setValue(new Integer(_midValue + 1));
            } else {
                _highValue = v;
            }
        }
    }

    public void actionPerformed(ActionEvent e) {

        // Stores the chosen index in the platform's Discover field and interrupts the requester.
        // This event then continues into the code below, where its command "I" matches no case.
        if (e.getSource() == _pollInterval) {

            if (DmId.isN5K(Discover.getSysObjectID())) {
                Discover._summaryPollInterval_n5k = _pollInterval.getSelectedIndex();
            } else {
                Discover._summaryPollInterval_mds = _pollInterval.getSelectedIndex();
            }
            _requester.interrupt();
        }

        // A units change re-renders existing rows from their saved samples. Outside Util%, it
        // disables the thresholds and the chart button.
        if (e.getSource() == _rxTxUnits) {
            if (_rxTxUnitsMode != _rxTxUnits.getSelectedIndex()) {
                _rxTxUnitsMode = _rxTxUnits.getSelectedIndex();

                // thresholds and util chart only apply to util %
                _midScale.setEnabled(_rxTxUnitsMode == 0);
                _highScale.setEnabled(_rxTxUnitsMode == 0);
                _buttons[MONITOR_BUTTON].setEnabled(_rxTxUnitsMode == 0);

                // update rows
                Array data = _tableModel.getData();

                for (int i = 0; i < data.size(); i++) {
                    setRxTxUnits((Object[]) data.elementAt(i));
                }
                updateTable();
            }
            return;
        }

        // monitor buttons act on the selected row(s)

        Array data = _tableModel.getData();

        // Selected view rows are used directly as data indexes: the positions
        // SummaryTableModel.sort maps ORDER_COL values to.
        int[] selectedRows = _table.getSelectedRows();

        if (selectedRows.length > 0) {
            String[] labels = new String[selectedRows.length];
            int[] selectedIf = new int[selectedRows.length];

            for (int i = 0; i < selectedRows.length; i++) {
                Object[] row = (Object[]) data.elementAt(selectedRows[i]);
                selectedIf[i] = (Integer) row[IFINDEX_COL];
                labels[i] = Discover.getRoot().ifIndexToName(selectedIf[i]);
            }

            switch (e.getActionCommand().charAt(0)) {
                case 'B':
                    // Only one chart exists at a time; with a chart already open, the button does
                    // nothing. The chart follows the rows selected at this moment.
                    if (_chart == null) {
                        _startTime = System.currentTimeMillis() / 1000;  // start now
                        _chartRows = selectedRows; // updates only selected ports...
                        _chart =
                                new SummaryChart(DeviceManager.getInstance(), "Switch Traffic", labels);
                        _chart.addRow(_timeStamp - _startTime,
                                getUtilData(RX_COL, _chartRows),
                                getUtilData(TX_COL, _chartRows));
                        _chart.setVisible(true);
                    }
                    break;
                case 'S':

                    ArrayList fcPorts = new ArrayList();
                    ArrayList gigEPorts = new ArrayList();
                    ArrayList ethernetPorts = new ArrayList();
                    ArrayList iscsiInterfaces = new ArrayList();
                    ArrayList svcPorts = new ArrayList();

                    ArrayList ethVsifs = new ArrayList();
                    ArrayList fCVsifs = new ArrayList();
                    ArrayList fcips = new ArrayList();

                    // group the selected interfaces by type
                    for (int i = 0; i < selectedIf.length; i++) {

                        // Selected interfaces are grouped by type, and a port channel (type 4)
                        // contributes its type-1 members. An iSCSI interface becomes its low 24
                        // bits plus 32 * 1024 * 1024, the same value the mouse handler computes
                        // with 0x2000000.
                        switch (Discover.getRoot().getType(selectedIf[i])) {
                            case 1:
                                fcPorts.add(new int[] { selectedIf[i] });
                                break;
                            case 2:
                            case 31:
                                gigEPorts.add(new int[] { selectedIf[i] });
                                break;

                            case 4: { // channel
                                Object[] rows = (Object[]) data.elementAt(selectedRows[i]);
                                int[] members = (int[]) rows[MEMBERS_COL];

                                if (members != null) {
                                    for (int j = 0; j < members.length; j++) {
                                        int ifType = IfIndexUtil.getType(members[j]);
                                        if (ifType == 1) {
                                            fcPorts.add(new int[] { members[j] });
                                        }
                                    }
                                }
                                break;
                            }

                            case 10:
                                fcips.add(new int[] { selectedIf[i] });
                                break;

                            case 11:
                                iscsiInterfaces.add(new int[] { (selectedIf[i] & 0x00ffffff)
                                        + 32 * 1024 * 1024 });
                                break;

                            case 12:
                                svcPorts.add(new int[] { selectedIf[i] });
                                break;

                            case 26:
                                ethernetPorts.add(new int[] { selectedIf[i] });
                                break;

                            case 28:
                                ethVsifs.add(new int[] { selectedIf[i] });
                                break;

                            case 30:
                                fCVsifs.add(new int[] { selectedIf[i] });
                                break;

                            default:
                                break;
                        }
                    }

                    // Only one monitor opens: the first non-empty group in this order: FC, types
                    // 2/31, type 26, iSCSI, service, virtual Ethernet, virtual FC, and FCIP last,
                    // which is reached even when its list is empty. Selecting FC and Ethernet rows
                    // together opens only the FC monitor.
                    if (fcPorts.size() > 0) {
                        DialogListener.getInstance().dialogAction("FC_Interface_Monitor",
                                (int[][]) fcPorts.toArray(new int[fcPorts.size()][]));
                    } else if (gigEPorts.size() > 0) {
                        DialogListener.getInstance().dialogAction("Ethernet_Interface_Monitor",
                                (int[][]) gigEPorts.toArray(new int[gigEPorts.size()][]));
                    } else if (ethernetPorts.size() > 0) {
                        DialogListener.getInstance().dialogAction("FCoE_Ethernet_Interface_Monitor",
                                (int[][]) ethernetPorts.toArray(new int[ethernetPorts.size()][]));
                    } else if (iscsiInterfaces.size() > 0) {
                        DMDialog d =
                                DialogListener.getInstance().dialogAction(
                                        "Ethernet_Interface_Monitor",
                                        (int[][]) iscsiInterfaces.toArray(new int[iscsiInterfaces.size()][]));
                        // The iSCSI monitor is switched to its "iSCSI connections" tab.
                        int tabNo = d.getTabFromTitle("iSCSI connections");
                        d.setTab(tabNo);
                    } else if (svcPorts.size() > 0) {
                        DialogListener.getInstance().dialogAction("SVC_Interface_Monitor",
                                (int[][]) svcPorts.toArray(new int[svcPorts.size()][]));
                    } else if (ethVsifs.size() > 0) {
                        DialogListener.getInstance().dialogAction(
                                "Virtual_Ethernet_Interface_Monitor",
                                (int[][]) ethVsifs.toArray(new int[ethVsifs.size()][]));
                    } else if (fCVsifs.size() > 0) {
                        DialogListener.getInstance().dialogAction("Virtual_FC_Interface_Monitor",
                                (int[][]) fCVsifs.toArray(new int[fCVsifs.size()][]));
                    } else {
                        DialogListener.getInstance().dialogAction("FCIP_Monitor",
                                (int[][]) fcips.toArray(new int[fcips.size()][]));
                    }
                    break; // case
            }
        }
        // Find creates its dialog on first use and shows the same dialog again afterwards.
        if (e.getActionCommand().charAt(0) == 'F') {
            if (_findDialog == null) {
                _findDialog =
                        new FindDialog(DeviceManager.getInstance(), null, _table);
                _findDialog.setTitle(Discover.getDeviceName() + " Summary- Find");
            }
            _findDialog.setVisible(true);
        }
    }

    public void valueChanged(ListSelectionEvent e) {
        // Find is always enabled. The chart button needs a selection and Util% mode; every other
        // button needs only a selection.
        boolean sel = (_table.getSelectedRowCount() > 0);

        for (int i = 0; i < _buttons.length; i++) {
            if (i == MONITOR_BUTTON) {
                _buttons[MONITOR_BUTTON].setEnabled(sel && _rxTxUnitsMode == 0);
            } else {
                _buttons[i].setEnabled((i == FIND_BUTTON) ? true : sel);
            }
        }
    }

    private Object[] getUtilData(int col, int[] rows) {
        // Reads the column value from the table model for each given row, in the order the rows
        // are given.
        Object[] values = new Object[rows.length];
        for (int i = 0; i < rows.length; i++) {
            values[i] = _tableModel.getValueAt(rows[i], col);
        }
        return values;
    }

    public boolean isVirtualized(int[] fc4Types) {
        // True when the FC4 type list includes 0xE0; setFc4Features then reads the virtualization
        // feature bits.
        return Fc4Decoder.isFc4TypeSet(fc4Types, 0xE0);
    }

    public boolean isFicon(int[] fc4Types) {
        // True when the FC4 type list includes 0x18; setFc4Features then reads the FICON feature
        // bits.
        return Fc4Decoder.isFc4TypeSet(fc4Types, 0x18);
    }

    public boolean isTarget(int fc4Features) {
        // Tests bit 1, FC4_FEATURE_TARGET. isIntiator tests bit 2, FC4_FEATURE_INIT.
        return ((fc4Features & 1) == 1);
    }

    public boolean isIntiator(int fc4Features) {
        return ((fc4Features & 2) == 2);
    }

    // maps the name server FC4 features to FC4_FEATURE_* bits
    public int setFc4Features(byte[] fc4Features, byte[] fc4Type) {
        // Builds FC4_FEATURE_* flags from the features of each FC4 type present. For type 0x08,
        // features 1, 2 and 3 give target, initiator or both. For 0xE0, features 1 to 7 give the
        // virtualization flags, and feature 3 also gives target. FICON is handled last. A null
        // feature array returns 0.
        int _fc4Features = 0;
        int[] _fc4Types = SnmpIntList.valueOf(fc4Type);

        if (fc4Features == null)
            return _fc4Features;

        // SCSI-FCP features

        if (Fc4Decoder.isFc4TypeSet(_fc4Types, 0x08)) {
            if (Fc4Decoder.isFc4FeatureSet(fc4Features, 0x08, 2)) {
                _fc4Features |= FC4_FEATURE_INIT;
            }

            if (Fc4Decoder.isFc4FeatureSet(fc4Features, 0x08, 1)) {
                _fc4Features |= FC4_FEATURE_TARGET;
            }

            if (Fc4Decoder.isFc4FeatureSet(fc4Features, 0x08, 3)) {
                _fc4Features |= FC4_FEATURE_TARGET | FC4_FEATURE_INIT;
            }
        }

        if (isVirtualized(_fc4Types)) {
            if (Fc4Decoder.isFc4FeatureSet(fc4Features, 0xE0, 1)) {
                _fc4Features |= FC4_FEATURE_VIRT_TRAP;
            }

            if (Fc4Decoder.isFc4FeatureSet(fc4Features, 0xE0, 2)) {
                _fc4Features |= FC4_FEATURE_VIRT_VEP;
            }

            if (Fc4Decoder.isFc4FeatureSet(fc4Features, 0xE0, 3)) {
                _fc4Features |= FC4_FEATURE_VIRT_VOL | FC4_FEATURE_TARGET;
            }

            if (Fc4Decoder.isFc4FeatureSet(fc4Features, 0xE0, 4)) {
                _fc4Features |= FC4_FEATURE_VIRT_IPFC;
            }

            if (Fc4Decoder.isFc4FeatureSet(fc4Features, 0xE0, 5)) {
                _fc4Features |= FC4_FEATURE_VIRT_INT_DPP;
            }

            if (Fc4Decoder.isFc4FeatureSet(fc4Features, 0xE0, 6)) {
                _fc4Features |= FC4_FEATURE_VIRT_INT_CPP;
            }

            if (Fc4Decoder.isFc4FeatureSet(fc4Features, 0xE0, 7)) {
                _fc4Features |= FC4_FEATURE_VIRT_INT_REDIRECT;
            }
        }

        if (isFicon(_fc4Types)) {
            // A FICON CUP feature sets only FICON_CUP. Otherwise CU and CH are recorded, and the
            // port counts as a target when CU is set, with or without CH, and as an initiator in
            // every other case, even when neither is set. Example: CH alone gives FICON_CH | INIT
            // = 0x0012.
            if (Fc4Decoder.isFc4FeatureSet(fc4Features, 0x18, 4)) {
                _fc4Features |= FC4_FEATURE_FICON_CUP;
            } else {
                if (Fc4Decoder.isFc4FeatureSet(fc4Features, 0x18, 1)) {
                    _fc4Features |= FC4_FEATURE_FICON_CU;
                }

                if (Fc4Decoder.isFc4FeatureSet(fc4Features, 0x18, 2)) {
                    _fc4Features |= FC4_FEATURE_FICON_CH;
                }

                if ((_fc4Features & (FC4_FEATURE_FICON_CU | FC4_FEATURE_FICON_CH)) == (FC4_FEATURE_FICON_CU | FC4_FEATURE_FICON_CH)) {
                    _fc4Features |= FC4_FEATURE_TARGET;
                } else if ((_fc4Features & FC4_FEATURE_FICON_CU) != 0) {
                    _fc4Features |= FC4_FEATURE_TARGET;
                } else {
                    _fc4Features |= FC4_FEATURE_INIT;
                }
            }
        }
        return _fc4Features;
    }

    void setHistogram(Histogram histogram, int n) {

        // Green up to _midValue, orange above it, red above _highValue; with 50 and 80, a value of
        // 80 is orange and 81 red. The number is also drawn as text.
        Color color = Color.green;

        if (n > _highValue)
            color = Color.red;
        else if (n > _midValue)
            color = Color.orange;

        histogram.setAttr(color, Integer.toString(n), n);
    }

    int getCurrentInterval() {

        /*
         * MDS and N5K has different selection of interval.
         */
        if (DmId.isN5K(Discover.getSysObjectID())) {
            // Example: MDS index 1 gives 10,000 ms, and N5K index 1 gives 30,000.
            return POLL_INTERVALS_MS_N5K[_pollInterval.getSelectedIndex()];
        }

        return POLL_INTERVALS_MS[_pollInterval.getSelectedIndex()];
    }

    // interface name with the ficon port, if any
    class PortRenderer extends BorderCellRenderer {

        /**
         * A non-null value is an ifIndex, shown on a raised border as its name followed by "
         * (<FICON port>)" when the FICON cache returns a port; -1 means none. getLabel builds the
         * same text, which sorting and searching use.
         */
        protected void setValue(Object value) {
            if (value != null) {
                setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
                int ifIndex = (Integer) value;
                StringBuffer sb =
                        new StringBuffer(Discover.getRoot().ifIndexToName(ifIndex));
                int ficonPort =
                        (FiconPortByIfIndexCache.getInstance(Discover.getPeer()))
                                .getFiconPort(ifIndex);
                if (ficonPort != -1) {
                    sb.append(" (" + SnmpFiconPort.toString(ficonPort) + ")");
                }

                setText(sb.toString());
            } else {
                setText(""); // need it
            }
        }

        public String getLabel(int ifIndex) {
            StringBuffer sb =
                    new StringBuffer(Discover.getRoot().ifIndexToName(ifIndex));
            int ficonPort =
                    (FiconPortByIfIndexCache.getInstance(Discover.getPeer()))
                            .getFiconPort(ifIndex);
            if (ficonPort != -1) {
                sb.append(" (" + SnmpFiconPort.toString(ficonPort) + ")");
            }
            return sb.toString();
        }
    }

    /**
     * Shows the neighbor text and picks an icon from its last character. A trailing space gets the
     * end-station icon, a single trailing "." the storage icon. Text ending in ".." is the "..."
     * multiple-login marker, not storage, unless it ends in "....", which is "..." plus a storage
     * dot. Any other ending gets no icon.
     */
    class TypeRenderer extends BorderCellRenderer {
        protected void setValue(Object value) {
            setIcon(null);
            if (value != null) {
                String s = value.toString();
                switch (s.charAt(s.length() - 1)) {
                    case ' ': // end station
                        setIcon(ICONS[0]);
                        break;
                    case '.':
                        if (s.charAt(s.length() - 2) != '.' || s.endsWith("....")) {
                            setIcon(ICONS[1]); // storage
                        }
                        break;
                }
                setText(s);
            } else {
                setText("");
            }
        }
    }

    /**
     * Renders Rx/Tx cells. In Util% mode an Integer is drawn as one shared Histogram colored by
     * the thresholds; in other modes the Long is drawn as formatted text. The histogram is created
     * at first use with the width known then, so later setCellWidth calls do not resize it.
     */
    class HistogramRenderer extends BorderCellRenderer {

        Histogram _histogram;
        int _cellWidth; // avoid wasted space if cell is too wide

        public void setCellWidth(int width) {
            _cellWidth = width;
        }

        protected void setValue(Object value) {
            if (value == null) {
                setIcon(null);
            } else if (_rxTxUnitsMode == 0) { // paint histogram only when in
                // %util mode
                if (_histogram == null) {
                    _histogram = new Histogram(Color.white, _cellWidth, FONT_HEIGHT);
                }
                Summary.this.setHistogram(_histogram, (Integer) value);
                setIcon(_histogram);
                setText(null);
            } else {
                setIcon(null);
                setText(DefaultSnmpNumberRenderer.formatLong(((Number) value)
                        .longValue()));
            }
        }
    }

    private String getDiagTitle(int ifIndex) {

        // Dialog title "<device> - <interface>", with the FICON port added in parentheses only
        // when FICON is enabled and the cache has a port.
        StringBuffer sb =
                new StringBuffer(Discover.getRoot().ifIndexToName(ifIndex));
        if ((FiconPortByIfIndexCache.getInstance(Discover.getPeer())).getIsFiconEnabled()) {
            int ficonPort =
                    (FiconPortByIfIndexCache.getInstance(Discover.getPeer()))
                            .getFiconPort(ifIndex);
            if (ficonPort != -1) {
                sb.append(" (");
                sb.append(SnmpFiconPort.toString(ficonPort));
                sb.append(")");
            }
        }
        return Discover.getDeviceName() + " - " + sb.toString();
    }

    class SummaryMouseListener extends MouseInputAdapter {

        /**
         * A left click in the interface column opens the configuration dialog for that interface's
         * type and sets its title. Other buttons, columns and types are ignored.
         */
        public void mouseClicked(MouseEvent e) {
            if (e.getButton() != MouseEvent.BUTTON1) {
                return;
            }

            Point p = e.getPoint();
            KTable t = (KTable) e.getSource();
            int row = t.rowAtPoint(p);
            int col = t.columnAtPoint(p);

            if (col == IFINDEX_COL) { // interface names

                DMDialog d;
                int tabNo;
                int channelId;

                int ifIndex = (Integer) t.getModel().getValueAt(row, IFINDEX_COL);

                switch (Discover.getRoot().getType(ifIndex)) {

                    case 1:
                        d = DialogListener.getInstance().dialogAction("FC_Interfaces", new int[] { ifIndex });
                        d.setTitle(getDiagTitle(ifIndex));
                        break;

                    case 2:
                    case 31:
                        d =
                                DialogListener.getInstance().dialogAction("Ethernet_Interfaces_and_iSCSI",
                                        new int[] { ifIndex });
                        d.setTitle(getDiagTitle(ifIndex));
                        tabNo = d.getTabFromTitle("General");
                        d.setTab(tabNo);
                        break;

                    case 4: // channels
                        // The port channel number is the low byte plus 1, reversing identifyIf's
                        // 64 * 1024 * 1024 + n - 1: ifIndex 67,108,866 gives channel 3. The Create
                        // and Delete buttons are hidden.
                        channelId = ((ifIndex & 0x000000ff) + 1);
                        d =
                                DialogListener.getInstance()
                                        .dialogAction("Port_Channels", new int[][] { { channelId } }, null,
                                                true);
                        d.setTitle(getDiagTitle(ifIndex));
                        d.setVisibleButton4AllTabs("Cr", false);
                        d.setVisibleButton4AllTabs("Del", false);
                        break;

                    case 10: // fcip
                        // The tunnel passed is the low 12 bits of the ifIndex, since tunnelId - 1
                        // undoes the + 1.
                        int tunnelId = ((ifIndex & 0x00000fff) + 1);
                        d =
                                DialogListener.getInstance()
                                        .dialogAction("FCIP_4Tunnel", new int[][] { { tunnelId - 1 } }, null,
                                                true);
                        tabNo = d.getTabFromTitle("Tunnels");
                        d.setTitle(getDiagTitle(ifIndex));
                        d.setVisibleButton4AllTabs("Cr", false);
                        d.setVisibleButton4AllTabs("Del", false);

                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException ex) {
                            ;
                        }
                        d.setTab(tabNo);
                        break;

                    case 11: // iscsi
                        // An iSCSI interface opens its Ethernet port: its low 24 bits plus
                        // 0x2000000 (32 * 1024 * 1024).
                        int ethPort = 0x2000000 + ((ifIndex) & 0x00ffffff);
                        d =
                                DialogListener.getInstance().dialogAction("Ethernet_Interfaces_and_iSCSI",
                                        new int[] { ethPort });
                        d.setTitle(getDiagTitle(ifIndex));
                        tabNo = d.getTabFromTitle("iSCSI");
                        d.setTab(tabNo);
                        break;

                    case 12:
                        d = DialogListener.getInstance().dialogAction("SVC_Interfaces", new int[] { ifIndex });
                        d.setTitle(getDiagTitle(ifIndex));
                        break;

                    case 22: // ethernet channels
                        // The Ethernet channel number is the low 12 bits plus 1; the dialog opens
                        // on the "Ethernet Interfaces" tab.
                        channelId = ((ifIndex & 0x00000fff) + 1);
                        d =
                                DialogListener.getInstance()
                                        .dialogAction("Port_Channels", new int[][] { { channelId } }, null,
                                                true);
                        d.setTitle(getDiagTitle(ifIndex));
                        d.setVisibleButton4AllTabs("Cr", false);
                        d.setVisibleButton4AllTabs("Del", false);

                        tabNo = d.getTabFromTitle("Ethernet Interfaces");
                        d.setTab(tabNo);
                        break;

                    case 26:
                        d = DialogListener.getInstance().dialogAction("Ethernet_Interfaces", new int[] { ifIndex });
                        d.setTitle(getDiagTitle(ifIndex));
                        tabNo = d.getTabFromTitle("General");
                        d.setTab(tabNo);
                        break;

                    case 28: // virtual ethernet
                        DialogListener.getInstance().dialogAction("Configure_Virtual_Ethernet_Interfaces",
                                new int[][] { { ifIndex } });
                        break;

                    case 30: // virtual fc
                        DialogListener.getInstance().dialogAction("Configure_Virtual_FC_Interfaces",
                                new int[][] { { ifIndex } });
                        break;

                    default:
                        break;
                } // switch
            } // if
        }
    }

    // keeps a map from the original row order to the sorted rows
    class SummaryTableModel extends DmTableModel {

        /**
         * Holds, for each original position, the current position after the last sort. It is null
         * until the first sort after update().
         */
        int[] _map;

        public void sort(int sortColumn, boolean ascending, ListSelectionModel selection) {

            synchronized (getData()) {

                // Sorting runs under the same data lock that updateTraffic takes, so polling never
                // sees half-sorted rows. After the sort, each row's ORDER_COL gives its original
                // position. If data now holds original rows 2, 0, 1, _map becomes {1, 2, 0}.
                super.sort(sortColumn, ascending, selection);

                // map original order to sorted position

                if (_map == null || _map.length != getData().size()) {
                    // Reallocated only when the row count has changed.
                    _map = new int[getData().size()];
                }

                for (int i = 0; i < _map.length; i++) {
                    Object[] row = (Object[]) getData().elementAt(i);
                    _map[((Integer) row[ORDER_COL])] = i;
                }
            }
        }

        // sort the interface column by its rendered label
        protected Object getSortColumnObj(Object row) {
            // Until setTable is called, the default key is used. When the sort column shows at
            // view position 0 or 1 with a PortRenderer, the key is the interface label text, so
            // interfaces sort by name rather than by ifIndex number.
            if (_table == null) {
                return super.getSortColumnObj(row);
            }
            int viewCol = _table.convertColumnIndexToView(_sortColumn);

            if (viewCol <= 1) {
                TableCellRenderer r =
                        _table.getColumnModel().getColumn(viewCol).getCellRenderer();
                if (r instanceof PortRenderer) {
                    PortRenderer icr = (PortRenderer) r;
                    Object colObj = ((Object[]) row)[_sortColumn];
                    int index = (Integer) colObj;
                    return icr.getLabel(index);
                }
            }
            return super.getSortColumnObj(row);

        }

        /**
         * Maps a row's original position to its current data index. Without a map, the two are the
         * same.
         */
        public int getRowMap(int viewRow) {
            if (_map != null)
                return _map[viewRow];
            return viewRow;
        }
    }

    class SummaryTable extends SnmpKTable {

        public SummaryTable(KTableModel model) {
            super(model);
        }

        /**
         * For the interface column, the search text is the label PortRenderer draws, found through
         * the column's renderer at its view position. Other columns, and that column under any
         * other renderer, use the default text.
         */
        protected String getCellString(TableModel model, int row, int col) {

            if (col == IFINDEX_COL) {

                // use the rendered interface label for searching
                int viewCol = convertColumnIndexToView(col);

                TableCellRenderer r =
                        getColumnModel().getColumn(viewCol).getCellRenderer();

                if (r != null && r instanceof PortRenderer) {

                    int index = (Integer) model.getValueAt(row, col);
                    return ((PortRenderer) r).getLabel(index);
                }
                return super.getCellString(model, row, col);
            }

            return super.getCellString(model, row, col);

        }
    }
}
