/*
 * Polls a set of SNMP counter variables for one or more indices and shows them in a table, one row
 * per index and one column per variable. build() creates the table model, the table and the form
 * panel of buttons and combos, and get() builds a GET varbind list that starts with sysUpTime and
 * is followed by every variable of every row. doPoll sends that list and waits on it until
 * callback() notifies, and callback turns the sysUpTime difference into an interval in seconds.
 * updateGraphTable then derives per-second last, minimum and maximum values and raw cumulative
 * totals, and setShowValuesAs copies the statistic picked in the combo into the rows before
 * updateAll refreshes the table and any open chart dialogs. A single-shot Swing Timer paces the
 * polls: callback restarts it after each response, and the interval combo changes its delay or
 * stops it.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpCounter;
import com.cisco.dcbu.lib.snmp.SnmpCounter64;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * The panel is its own listener for the buttons, combos and poll timer (actionPerformed), for SNMP
 * responses (callback) and for table selection (valueChanged).
 */
public class GraphTable extends DMPanel implements ActionListener,
        SnmpCallbackIf, ListSelectionListener {
    /**
     * ABSOLUTEVALUE through LASTVALUE are indices into SHOW_VALUES, so the combo's selected index
     * can be stored in _showValue and passed straight to setShowValuesAs.
     */
    protected static final int ABSOLUTEVALUE = 0;

    static final int CUMULATIVE = 1;

    static final int AVERAGE = 2;

    static final int MINIMUM = 3;

    static final int MAXIMUM = 4;

    static final int LASTVALUE = 5;

    protected static String[] SHOW_VALUES = { "AbsoluteValue", "Cumulative",
            "Average/sec", "Minimum/sec", "Maximum/sec", "LastValue/sec" };

    /**
     * INTERVALS and MS_INTERVALS are parallel: the same index gives the label and its delay in
     * milliseconds, and index 0 ("None") maps to 0, which doIt treats as "stop polling".
     */
    private static final String[] INTERVALS = { "None", "5s", "10s", "30s",
            "1m", "5m", "30m", "1h" };

    protected static final int[] MS_INTERVALS = { 0, 5000, 10000, 30000, 60000,
            300000, 1800000, 3600000 };

    /**
     * Parallel label and millisecond tables used in place of INTERVALS and MS_INTERVALS when
     * DmId.isN5K matches the device's sysObjectID.
     */
    private static final String[] INTERVALS_N5K = { "None", "30s", "1m", "5m",
            "30m", "1h" };
    protected static final int[] MS_INTERVALS_N5K = { 0, 30000, 60000, 300000,
            1800000, 3600000 };

    /**
     * The delay table that is actually in use; buildInterval replaces it so that
     * _ms_intervals[_pollInterval.getSelectedIndex()] is the delay of the selected combo item,
     * with index 0 left at 0.
     */
    protected int[] _ms_intervals = { 0, 5000, 10000, 30000, 60000, 300000,
            1800000, 3600000 };

    /**
     * Shown in place of any statistic for a column whose variable is not a counter or has not been
     * sampled yet.
     */
    private static final Integer ZERO = new Integer(0);

    static SimpleDateFormat _TimeFormat = new SimpleDateFormat("HH:mm:ss");

    protected JScrollPane _scrollPane;

    protected SnmpKTable _table;

    protected Array _data; // selected counters

    protected Timer _statusTimer; // to update tab asynchronously

    protected boolean _isPolling = true;

    /**
     * Besides holding the request, this list is the monitor that doPoll waits on and callback
     * notifies; null means no request has been built yet, which setIndex causes and which the 'R'
     * command checks.
     */
    protected VarBindList _pollVbl;

    /**
     * sysUpTime of the last accepted response, in hundredths of a second; 0 means there is no
     * baseline, so the next response only records absolute values.
     */
    protected long _sysUpTime; // in ticks
    
    /**
     * Whole seconds summed over accepted intervals after the baseline; it is the divisor for the
     * AVERAGE view.
     */
    protected long _cumulativeSecs;

    protected JComboBox _pollInterval;

    // combo index of Interval
    private int _pollIntervalValue = 3;

    /**
     * Index into the full MS_INTERVALS or MS_INTERVALS_N5K table chosen by
     * setPreSelectedPollInterval; -1 means nothing was preselected and buildInterval uses its
     * default.
     */
    private int _preSelectedPollIntervalValue = -1;

    protected JLabel _elapsedTime;

    protected JComboBox _showValuesCombo;

    /**
     * Starts at LASTVALUE, which is also why get() schedules an extra early poll.
     */
    protected int _showValue = 5;

    protected KTableModel _model;

    /**
     * The statistics arrays are all sized [rows][vars] in buildTableModel; _absolutes keeps the
     * last raw counter per cell as the baseline for the next delta.
     */
    protected SnmpVar[][] _absolutes; // [row][var]

    protected long[][] _cumulatives;

    protected long[][] _lastValues;

    /**
     * After resetCounters, minimums hold Integer.MAX_VALUE and maximums Integer.MIN_VALUE as "no
     * sample yet" markers, which setShowValuesAs hides as 0.
     */
    protected long[][] _minimums;

    protected long[][] _maximums;

    private Array _chartDialogs;

    private Date _startTime; // startup time when not resumed

    private SnmpFetch _pollFetch;

    private JPanel _formPanel;

    private JButton[] _chartButtons;

    /**
     * Each row gives an icon name, tooltip and a command character that doIt switches on; the
     * first four are the chart buttons in LINE, AREA, BAR, PIE order, which valueChanged enables
     * by position.
     */
    private static final String[][] GRAPH_BUTTON_ATTR = {
            { "LineGraph", "Line Chart", "L", null },
            { "AreaGraph", "Area Chart", "A", null },
            { "BarGraph", "Bar Chart", "B", null },
            { "PieGraph", "Pie Chart", "P", null },
            { "erase_clear", "Reset Cumulative Counters", "r", "Reset" },// must-be-last one
    };

    public static final int LINE = 0;

    public static final int AREA = 1;

    static final int BAR = 2;

    public static final int PIE = 3;

    /**
     * Sum of the preferred column widths from calcNeededWidth; updateAll compares it with the
     * table and form panel to decide whether to widen the scroll pane.
     */
    int _width; // total width

    /**
     * Milliseconds doInitialPoll waits before its second sample; buildInterval raises it to 20000
     * or 40000 when many PDUs are needed.
     */
    int _initialInterval = 1000;

    /**
     * Request timeout in milliseconds passed to SnmpFetch; buildInterval sets it only when its
     * value exceeds the peer's own timeout.
     */
    int _pduTimeOut = -1; // use default

    /**
     * Lays out the container: the form panel along the top, filled later by buildButtons, and a
     * borderless scroll pane in the center that buildTable fills with the table.
     */
    public GraphTable(String[] vars) {
        super(vars);

        JPanel p = new JPanel(new BorderLayout(0, 0));
        _formPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
        _formPanel.setBorder(DialogUtil._Margin);
        p.add("North", _formPanel);
        _scrollPane = new JScrollPane();
        _scrollPane.setBorder(BorderFactory.createEmptyBorder());
        p.add("Center", _scrollPane);

        _container = p;

        _indexTitle = "Interface";
    }

    @Override
    public void dispose() {
        // Only the chart dialogs are released here.
        disposeCharts();
    }

    /**
     * Disposes the dialogs that are still visible and empties the list; the list itself stays
     * allocated for later charts.
     */
    public void disposeCharts() {
        if (_chartDialogs != null) {
            for (int i = 0; i < _chartDialogs.size(); i++) {
                ChartDialog d = (ChartDialog) _chartDialogs.elementAt(i);

                if (d.isVisible()) // avoid call updateUI() on disposed component
                    d.dispose();
            }

            _chartDialogs.clear();
        }
    }

    /**
     * Number of rows to poll: the length of the parent's _multipleIndeces when it is in multiple
     * mode, otherwise 1.
     */
    protected int getNumObjects() {
        if (_parent._isMultiple) {
            return _parent._multipleIndeces.length;
        }

        return 1;
    }

    /**
     * Composite row index
     * 
     * @param row int
     * @return int[]
     */
    @Override
    protected int[] getMultipleIndex(int row) {
        // In multiple mode the row picks its own index; otherwise every row resolves to the single
        // getIndex() value.
        if (_parent._isMultiple) {
            return _parent._multipleIndeces[row];
        }

        return getIndex();
    }

    @Override
    protected boolean isBuilt() {
        return _table != null;
    }

    @Override
    protected void build() throws SnmpException {
        // The order matters: removeMibVars works on the _table built here, and buildButtons adds
        // to the same form panel.
        buildTable();

        // done with Mib vars
        removeMibVars();

        buildButtons();
    }

    @Override
    protected void removeMibVars() {
        removeColumnsUsingMibVars(_table);
    }

    @Override
    protected Array getButtons() {
        // The chart buttons and two _ButtonAttr entries are added straight to _formPanel as a side
        // effect; the returned Array holds only the "Refresh" label.
        Array buttons = new Array();

        // add combo below
        _chartButtons = new JButton[GRAPH_BUTTON_ATTR.length];

        for (int i = 0; i < GRAPH_BUTTON_ATTR.length; i++)
            _chartButtons[i] = addButton(GRAPH_BUTTON_ATTR[i]);

        addButton(_ButtonAttr[6]);

        addButton(_ButtonAttr[7]);

        buttons.addElement("Refresh");

        return buttons;
    }

    protected JButton getButton(int index) {
        // Returns the chart button at that GRAPH_BUTTON_ATTR position, or null before getButtons
        // has run or when index exceeds the array length.
        if (_chartButtons == null || _chartButtons.length < index)
            return null;
        return _chartButtons[index];
    }

    JButton addButton(String[] buttonAttr) {
        // The third attribute becomes the command character that actionPerformed reads with
        // charAt(0), and this panel is passed as the listener.
        JButton b = Util.createButton(getButtonPath(buttonAttr[0]),
                buttonAttr[1], buttonAttr[2], this);

        _formPanel.add(b);

        return b;
    }

    /**
     * Build button panel
     */
    @Override
    protected void buildButtons() {
        super.buildButtons();

        // Only the four chart buttons start disabled, until valueChanged sees a selection; the
        // reset button, the fifth entry, is not touched by this loop.
        for (int i = 0; i < 4; i++)
            _chartButtons[i].setEnabled(false);

        buildInterval();
        buildShowValues();
        buildElapsTime();
    }

    protected void buildInterval() {
        String[] intervalList;
        // One varbind per variable per row plus one for sysUpTime; this count decides how many
        // PDUs a poll needs.
        int numObjectToPoll = getNumObjects() * _vars.length + 1;
        // The N5K branch keeps a preselected index above 1 and otherwise selects index 1 ("30s");
        // its copy starts at 1 so index 0 stays 0 for "None".
        if (DmId.isN5K(Discover.getSysObjectID())) {
            intervalList = INTERVALS_N5K;
            if (_preSelectedPollIntervalValue != -1
                    && _preSelectedPollIntervalValue > 1) {
                _pollIntervalValue = _preSelectedPollIntervalValue;
            } else {
                _pollIntervalValue = 1;
            }
            _ms_intervals = new int[INTERVALS_N5K.length];
            System.arraycopy(MS_INTERVALS_N5K, 1, _ms_intervals, 1,
                    MS_INTERVALS_N5K.length - 1);

        } else {
            // Integer division plus one, so any count below SnmpFetch._Max gives one PDU.
            int numOfPdu = numObjectToPoll / SnmpFetch._Max + 1;

            // More PDUs hide more of the short intervals right after "None": 3 to 10 PDUs hide
            // "5s", 11 to 25 also hide "10s", and above 25 "30s" too. With 11 PDUs the list
            // becomes None, 30s, 1m, 5m, 30m, 1h, the default index 1 selects "30s", and
            // _initialInterval becomes 20000.
            int numOfDimOutOption = numOfPdu > 25 ? 3 : numOfPdu > 10 ? 2
                    : numOfPdu > 2 ? 1 : 0; // effects how many options will be dim out for user
            int firstAvailOption = numOfDimOutOption + 1; // effects the value for firstItem selection for JComboBox
            int defaultOption = numOfPdu > 2 ? 1 : 2;
            _initialInterval = numOfPdu > 25 ? 40000 : numOfPdu > 10 ? 20000
                    : 1000;

            boolean isInterfaceReady = true;

            // With one or two PDUs every interval stays, unless the first row's interface type is
            // one of the listed values, in which case "5s" is hidden as in the three-PDU case. If
            // looking up the first index throws, all options are kept.
            if (numOfDimOutOption == 0) { // all intervals are still available
                try {
                    getMultipleIndex(0);
                } catch (Exception ex) {
                    isInterfaceReady = false;
                }
                if (isInterfaceReady) {
                    int ifType = IfIndexUtil.getType(getMultipleIndex(0)[0]);
                    if (ifType == 26 || ifType == 22
                            || ifType == 30
                            || ifType == 56
                            || ifType == 57
                            || ifType == 58) {
                        numOfDimOutOption = 1;
                        firstAvailOption = 2;
                        defaultOption = 1;
                    }
                }
            }

            // The timeout grows with the PDU count, from 5000 ms up to 30000 ms, and replaces the
            // default only when it is longer than the peer's timeout.
            int timeout = numOfPdu > 25 ? 30000 : numOfPdu > 15 ? 25000
                    : numOfPdu > 10 ? 10000 : 5000;
            if (timeout > (Discover.getPeer()._Timeout * 1000)) {
                _pduTimeOut = timeout;
            }

            // Above 30 PDUs the user is only warned; polling still proceeds.
            if (numOfPdu > 30) {
                JOptionPane.showMessageDialog(this.getParent(),
                        "Too many counters, timestamp may be off between"
                                + " the first and last ones.",
                        this.getParent().getTitle(), JOptionPane.WARNING_MESSAGE);
            }

            // The preselected index refers to the full table, and the hidden options sit right
            // after "None", so subtracting their count maps it into the shorter list. For example,
            // preselected 4 ("1m") with one hidden option gives 3, which is "1m" in None, 10s,
            // 30s, 1m, and so on.
            if (_preSelectedPollIntervalValue != -1
                    && _preSelectedPollIntervalValue >= firstAvailOption) {
                _pollIntervalValue = _preSelectedPollIntervalValue
                        - numOfDimOutOption;
            } else {
                _pollIntervalValue = defaultOption;
            }

            // Because firstAvailOption is numOfDimOutOption + 1, copying INTERVALS.length -
            // firstAvailOption entries after "None" fills the shortened array exactly.
            intervalList = new String[INTERVALS.length - numOfDimOutOption];
            intervalList[0] = INTERVALS[0];
            System.arraycopy(INTERVALS, firstAvailOption, intervalList, 1,
                    (INTERVALS.length - firstAvailOption));

            // The millisecond table is built the same way, so its indices stay aligned with the
            // combo items; index 0 remains 0.
            _ms_intervals = new int[intervalList.length];
            System.arraycopy(MS_INTERVALS, firstAvailOption, _ms_intervals, 1,
                    (INTERVALS.length - firstAvailOption));

        }

        // interval
        _formPanel.add(new JLabel(" Interval: "));
        _pollInterval = new JComboBox(intervalList);
        _pollInterval.setToolTipText("Update Frequency");

        // The selection is made before the listener is added, so building the combo does not run
        // the 'i' command.
        _pollInterval.setSelectedIndex(_pollIntervalValue);
        _pollInterval.setActionCommand("i");
        _pollInterval.addActionListener(this);
        _formPanel.add(_pollInterval);
    }

    protected void buildElapsTime() {
        // _startTime recorded below is the origin for the elapsed time that callback shows after
        // each response.
        _elapsedTime = new JLabel(formatTime(0)); // like Elapsed: 00:12:43
        _formPanel.add(_elapsedTime);
        _startTime = new Date();
        _elapsedTime.setToolTipText("Start Time: "
                + SnmpTimeticks.getDateFormat().format(_startTime));
    }

    protected void buildShowValues() {
        // As with the interval combo, the initial selection is set before the listener so it does
        // not trigger the 'v' command.
        _showValuesCombo = new JComboBox(SHOW_VALUES);
        _showValuesCombo.setToolTipText("Column Data");

        _showValuesCombo.setSelectedIndex(_showValue);
        // The button found through _ButtonAttr[8]'s command character starts disabled; the 'i'
        // command re-enables it only when "None" is selected.
        AbstractButton btn = getButton(_ButtonAttr[8][2].charAt(0));
        if (btn != null)
            btn.setEnabled(false);

        _showValuesCombo.addActionListener(this);
        _showValuesCombo.setActionCommand("v");
        _formPanel.add(_showValuesCombo);
    }

    protected KTableModel getTableModel() {
        return _model;
    }


    protected void buildTable() throws SnmpException {

        // This placeholder is replaced inside buildTableModel by the rows from buildData.
        _data = new Array(_vars.length);

        _model = buildTableModel();
        _table = createTable(_model);

        // add table
        _scrollPane.setViewportView(_table);
        _scrollPane.setPreferredSize(calcNeededWidth(_table, _model));
    }

    /**
     * Multiple selection is allowed so charts can cover several rows or columns; the header
     * listener selects a whole column with one click, and the selection listener drives the chart
     * buttons.
     */
    protected SnmpKTable createTable(KTableModel model) {
        SnmpKTable t = new SnmpKTable(model);
        if (_indexColumnRenderer != null) {
            // interface name or VLAN etc
            t.getColumnModel().getColumn(0).setCellRenderer(
                    _indexColumnRenderer);
        }

        t.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        t.getTableHeader().addMouseListener(new ColumnHeaderListener());

        t.setSortable(false); // table rows changes constantly

        t.getSelectionModel().addListSelectionListener(this);

        // One right-aligned renderer is shared by the SnmpInt, SnmpUnsignedInt and SnmpCounter64
        // column classes.
        DefaultSnmpNumberRenderer rightAlignedLabel = new DefaultSnmpNumberRenderer();
        rightAlignedLabel.setHorizontalAlignment(JLabel.RIGHT);

        t.setDefaultRenderer(SnmpInt.class, rightAlignedLabel);
        t.setDefaultRenderer(SnmpUnsignedInt.class, rightAlignedLabel);
        t.setDefaultRenderer(SnmpCounter64.class, rightAlignedLabel);

        if (_colGroup != null)
            t.buildColGroups(_colGroup, _colGroupRanges);
        return t;

    }

    /**
     * For each column the width is the largest of the width of "999.999M", the widest data cell
     * and the header, plus 4 pixels; for example a 60-pixel header over 50-pixel cells with a
     * 55-pixel default gives 64. The widths are set as preferred sizes and summed into _width.
     */
    private Dimension calcNeededWidth(SnmpKTable t, KTableModel model) {
        FontMetrics fm = t.getFontMetrics(t.getFont());

        int maxCellWidth = fm.stringWidth("999.999M"); // reasonable default

        _width = 0;
        for (int i = 0; i < t.getColumnCount(); i++) {
            // using data as well as column header
            // find the widest cell
            int maxColumnWidth = _table.colWidthToWidest(i);
            int widest = maxCellWidth > maxColumnWidth ? maxCellWidth : maxColumnWidth;

            int column = t.convertColumnIndexToModel(i);
            int w = t.getHeaderColumnWidth(fm, column);

            if (w > widest) {
                widest = w;
            }

            // additional margin
            widest += 4;

            t.getColumnModel().getColumn(i).setPreferredWidth(widest);

            _width += widest; // all widest added up
        }

        return new Dimension(_width, t.getPreferredHeight());
    }

    /**
     * derived class may override this method
     * @return Array
     */
    protected Array buildData() {
        // Each row has the index label in column 0 and one empty slot per variable, which
        // setShowValuesAs fills from the statistics arrays.
        Array data = new Array(getNumObjects());
        for (int i = 0; i < getNumObjects(); i++) {
            Object[] row = new Object[_vars.length + 1];
            row[0] = getIndexLabel(i);
            data.addElement(row);
        }
        return data;
    }

    protected String getIndexLabel(int row) {
        // Treats the first component of the row's index as an ifIndex and shows the root's name
        // for it.
        return Discover.getRoot().ifIndexToName(getMultipleIndex(row)[0]);
    }

    /**
     * Build _tableModel
     * @return KTableModel
     * @throws SnmpException
     */
    protected KTableModel buildTableModel() throws SnmpException {
        // The model's MIB nodes are handed back through _mibNodes, and buildPollPDU reads variable
        // OIDs from them.
        SnmpTableModel _tableModel = new SnmpTableModel();
        _tableModel.build(_indexTitle, _vars, _prefixes);

        // give child's mibNodes back to parent
        _mibNodes = _tableModel._mibNodes;
        _tableModel.setErrorComponent(_parent);

        _tableModel.setData(_data = buildData());

        // The arrays are sized from the actual data rows, and resetCounters needs them allocated
        // before it runs.
        _absolutes = new SnmpVar[_data.size()][_vars.length];
        _cumulatives = new long[_data.size()][_vars.length];
        _minimums = new long[_data.size()][_vars.length];
        _maximums = new long[_data.size()][_vars.length];
        _lastValues = new long[_data.size()][_vars.length];

        resetCounters();

        // override default headers
        if (_colHeaders != null) {
            // Non-null entries of _colHeaders replace the header at column i + _colHeadersOffset;
            // null entries keep the model's default.
            for (int i = 0; i < _colHeaders.length; i++)
                if (_colHeaders[i] != null)
                    _tableModel.setHeader(i + _colHeadersOffset,
                            _colHeaders[i]);
        }

        return _tableModel;
    }

    /**
     * The order is sysUpTime.0 first, then row-major, variable-minor, and updateGraphTable walks
     * the response in the same order. With 2 rows and 3 variables there are 7 varbinds, and
     * variable i of row j sits at position 1 + 3j + i. Variable j uses _mibNodes[j + 1], skipping
     * entry 0.
     */
    protected VarBindList buildPollPDU() {
        VarBindList pollVbl = new VarBindList(_vars.length + 1);

        // use sysUpTime as start time for calculating Rate (AverageValue/sec) etc
        pollVbl.add(new SnmpVarBind(new SnmpOID(
                MibNode.get("sysUpTime").getOid(), 0)));

        for (int i = 0; i < getNumObjects(); i++) {
            for (int j = 0; j < _vars.length; j++) {
                pollVbl.add(new SnmpVarBind(new SnmpOID(_mibNodes[j + 1]
                        .getOid(), getMultipleIndex(i))));
            }
        }

        return pollVbl;
    }

    /**
     * selection changed
     * @param e ListSelectionEvent
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        // A "snapshot" is more than one selected row and more than one selected column; line, area
        // and pie charts need a non-snapshot selection, while the bar chart accepts any non-empty
        // one.
        boolean isSnapshot = _table.getSelectedRowCount() > 1
                && _table.getSelectedColumnCount() > 1;
        boolean selected = _table.getSelectedRowCount() > 0;
        _chartButtons[0].setEnabled(selected && !isSnapshot);
        _chartButtons[1].setEnabled(selected && !isSnapshot);
        _chartButtons[3].setEnabled(selected && !isSnapshot);
        _chartButtons[2].setEnabled(selected); // bar chart (Snapshot)
    }

    @Override
    protected void setIndex(int[] index) {
        _index = index;
        if (_statusTimer != null) {
            // select other instances
            pause();
            resetTable();
            _pollVbl = null;
        }
    }

    /**
     * Hook run at the start of get(); empty here.
     */
    protected void preGet() {}

    @Override
    protected void get() {
        preGet();

        _pollVbl = buildPollPDU();

        doPoll();

        if (_showValue == LASTVALUE) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    doInitialPoll();
                }
            });
        }

        if (_statusTimer == null) {
            _statusTimer = new Timer(_ms_intervals[_pollIntervalValue], this);
            _statusTimer.setRepeats(false);
        }

        if (!_statusTimer.isRunning())
            _statusTimer.start();
    }

    /**
     * An interrupted sleep skips the second poll.
     */
    private void doInitialPoll() {
        // for LASTVALUE
        try {
            Thread.sleep(_initialInterval);
            doPoll();
        }
        catch (InterruptedException ex) {}
    }

    @Override
    protected void pause() {
        if (_statusTimer != null)
            _statusTimer.stop(); // will continue if resume() is called

        _isPolling = false;
    }

    protected void doPoll() {
        // A new SnmpFetch is used for each poll.
        _pollFetch = new SnmpFetch();

        // The lock is held from before the request is sent until wait() releases it, and callback
        // must take the same lock to notify, so a fast response cannot be missed. If sending
        // throws SnmpException, the error is shown and there is no wait.
        synchronized (_pollVbl) {
            try {
                if (SnmpSession.isTrace()) {
                    DefaultLogger._DefLogger
                            .debug("doPoll(), timeout/defaultPeerTimeout "
                                    + _pduTimeOut + '/'
                                    + (Discover.getPeer()._Timeout * 1000));
                }
                _pollFetch.get(getPeer(), _pollVbl, this,
                        SnmpPDU.GET_REQ_MSG, 0,
                        _pduTimeOut,
                        -1);

                try {
                    // wait up to 6 seconds for the callback to notify
                    _pollVbl.wait(6000);
                } catch (InterruptedException ex) {}
            } catch (SnmpException ex) {
                setErrorStatus(ex.getMessage());
            }
        }
    }

    @Override
    protected void resume() {
        ((AbstractTableModel) _table.getModel()).fireTableDataChanged();

        if (_pollVbl == null)
            _pollVbl = buildPollPDU();

        _isPolling = _ms_intervals[_pollInterval.getSelectedIndex()] > 0;//includes "None"

        if (_statusTimer != null)
            _statusTimer.start();
    }


    @Override
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu,
            boolean timedOut)
    // an exception could happen when it's stopped by another thread
    {
        if (_parent == null) // it might be disposed
            return;

        try {
            if (timedOut) {
                setErrorStatus("timeout at "
                        + SnmpTimeticks.getDateFormat().format(new Date()));
            } else {
                Date _currentTime = new Date();
                long time = _currentTime.getTime() - _startTime.getTime();
                if (_elapsedTime != null) {
                    _elapsedTime.setText(formatTime(time));
                }

                setStatus(" ");
                long upTime = ((SnmpTimeticks) pdu.getVar(0)).getValue();
                long interval = (upTime - _sysUpTime) / 100;

                if (interval > 0) {
                    if (_sysUpTime > 0) {
                        _cumulativeSecs += ((upTime - _sysUpTime) / 100);
                    }
                    updateGraphTable(pdu, interval);
                    // refresh
                    setShowValuesAs(_showValue);
                    updateAll(upTime);

                    _sysUpTime = upTime;
                }
            }
        }
        catch (Exception ex) {
            if (SnmpSession.isTrace())
                ex.printStackTrace();
            DefaultLogger._DefLogger.debug("GraphTable.callback() " + ex.getMessage());
        }
        finally {
            if (_isPolling && _statusTimer != null)
                _statusTimer.start();
            // don't forget, always notify regardless
            if (_pollVbl != null) {
                synchronized (_pollVbl) {
                    _pollVbl.notifyAll();
                }
            }
        }
    }

    /**
     * Hook that returns the response variable at position pos, which is 1 + row * vars + var.
     */
    protected SnmpVar getCounterVar(SnmpPDU pdu, int pos) {
        return pdu.getVar(pos);
    }

    /**
     * Only Counter32 and Counter64 values take part. Any other type is skipped without updating
     * _absolutes, so such a cell stays null and setShowValuesAs shows it as ZERO.
     */
    protected synchronized void updateGraphTable(SnmpPDU pdu, long interval) {
        // _cumulativeSecs and _sysUpTime updated in callback()
        int k = 1; // starts from there due to sysUpTime at 0

        for (int j = 0; j < getNumObjects(); j++) {
            for (int i = 0; i < _vars.length; i++, k++) {
                SnmpVar v = getCounterVar(pdu, k);
                // 65 = Counter32, 70 = Counter64
                if (v.getType() != 65
                        && v.getType() != 70) {
                    if (v instanceof SnmpNull) { // incomplete response
                        DefaultLogger
                                ._DefLogger
                                .debug(_TimeFormat.format(new Date(pdu
                                        .getTimeReceived()))
                                        + "Bad value: "
                                        + MibNode.oidToName(pdu
                                                .getVariables()
                                                .get(k)
                                                .getOid()
                                                .getValue()) + '=' + v); // may be null
                    }
                    continue;
                }

                // With no previous uptime or counter value there is no baseline yet, so only the
                // absolute value is stored below.
                if (_sysUpTime > 0 && _absolutes[j][i] != null) {
                    double diff;
                    // 2 = INTEGER
                    boolean isZero = _absolutes[j][i].getType() == SnmpVar.INTEGER
                            && ((SnmpInt) _absolutes[j][i]).getValue() == 0;
                    if (v.getType() == 65) {
                        diff = ((SnmpCounter) v)
                                .getDelta(isZero ? new SnmpCounter(0)
                                        : (SnmpCounter) _absolutes[j][i]);
                    } else {
                        diff = ((SnmpCounter64) v)
                                .getDelta(isZero ? new SnmpCounter64(0)
                                        : (SnmpCounter64) _absolutes[j][i]);
                    }
                    
                    // A negative delta is logged and counted as 0 rather than subtracted.
                    if (diff < 0) {
                        DefaultLogger._DefLogger
                                .debug(_TimeFormat.format(new Date(pdu
                                        .getTimeReceived()))
                                        + "Counter decreased : "
                                        + MibNode.oidToName(pdu
                                                .getVariables()
                                                .get(k)
                                                .getOid()
                                                .getValue())
                                        + " = "
                                        + v.toString()
                                        + " (was "
                                        + _absolutes[j][i].toString() + ')');

                        diff = 0;// should only happen after remote device is reloaded
                    }

                    // The rate is truncated to whole units per second: previous 1000, current
                    // 6000, interval 10 gives diff 5000, a last value of 500 and 5000 added to the
                    // cumulative total, which stays a raw count.
                    _lastValues[j][i] = (long) (diff / interval);

                    _cumulatives[j][i] += (long) diff;

                    if (_lastValues[j][i] < _minimums[j][i]) {
                        _minimums[j][i] = _lastValues[j][i];
                    }
                    if (_lastValues[j][i] > _maximums[j][i]) {
                        _maximums[j][i] = _lastValues[j][i];
                    }
                }

                // Stored even on the first sample, so it becomes the baseline for the next delta.
                _absolutes[j][i] = v;
            }
        }
    }

    /**
     * Clears minimum, maximum and cumulative values and rewrites the rows, then zeroes the
     * baseline so the next response only records absolutes; _absolutes and _lastValues keep their
     * old values until then. The elapsed clock restarts from now.
     */
    protected void resetTable() {
        resetCounters();
        setShowValuesAs(_showValue);

        _sysUpTime = 0; // calculate from scratch
        _cumulativeSecs = 0;

        if (_elapsedTime != null) {
            _startTime = new Date();
            _elapsedTime.setText(formatTime(0));
            _elapsedTime.setToolTipText("started at "
                    + SnmpTimeticks.getDateFormat().format(_startTime));
        }
    }

    /**
     * _lastValues and _absolutes are left as they are.
     */
    protected void resetCounters() {
        for (int i = 0; i < _minimums.length; i++) {
            for (int j = 0; j < _minimums[i].length; j++) {
                _minimums[i][j] = Integer.MAX_VALUE;
                _maximums[i][j] = Integer.MIN_VALUE;
                _cumulatives[i][j] = 0;
            }
        }
    }

    /**
     * Writes column i + 1 of each row from the statistics for the chosen view, without firing a
     * table event; callers refresh the table afterwards.
     */
    protected void setShowValuesAs(int showValue) {
        for (int j = 0; j < _data.size(); j++) {
            Object[] row = (Object[]) _data.elementAt(j);
            for (int i = 0; i < _absolutes[j].length; i++) {
                if (showValue == ABSOLUTEVALUE) {

                    row[i + 1] = _absolutes[j][i];
                }
                else {
                    // avoid ClassCastException for vars other than counters
                    if (_absolutes[j][i] == null
                            || (_absolutes[j][i].getType() != 65 && _absolutes[j][i]
                                    .getType() != 70)) {
                        row[i + 1] = ZERO;
                        continue;
                    }

                    switch (showValue) {
                    case LASTVALUE:
                        row[i + 1] = new SnmpCounter(_lastValues[j][i]);
                        break;
                    case AVERAGE:
                        // Average is the cumulative total over the summed seconds, for example
                        // 5000 over 10 gives 500; with no seconds yet it shows 0.
                        row[i + 1] = _cumulativeSecs == 0 ? new SnmpCounter(0)
                                : new SnmpCounter(_cumulatives[j][i] / _cumulativeSecs);
                        break;
                    case CUMULATIVE:
                        row[i + 1] = new SnmpCounter(_cumulatives[j][i]);
                        break;
                    case MINIMUM:
                        // either use real minimum (i.e. 0) or hide it
                        if (_minimums[j][i] < Integer.MAX_VALUE)
                            row[i + 1] = new SnmpCounter(_minimums[j][i]);
                        else
                            row[i + 1] = new SnmpCounter(0);
                        break;
                    case MAXIMUM:
                        // either use real maximum (i.e. 0) or hide it
                        if (_maximums[j][i] > 0)
                            row[i + 1] = new SnmpCounter(_maximums[j][i]);
                        else
                            row[i + 1] = new SnmpCounter(0);
                        break;
                    default:
                        break;
                    }
                }
            }
        }
    }

    /**
     * The title is the parent's title plus the tab name with its '&' mnemonic removed. The dialog
     * gets the current data through addRow before it is shown, is placed relative to _buttonPanel,
     * and is kept in _chartDialogs so updateAll can feed it after each poll. On any failure the
     * error is shown and a partly built dialog is disposed.
     */
    protected void chartAction(int type) {
        ChartDialog d = null;
        try {
            String title = _parent.getTitle();
            if (_title != null) {
                String tabName = toString();
                int mnemonic = tabName.indexOf('&');
                if (mnemonic != -1)
                    tabName = Util.removeMnemonic(tabName, mnemonic);
                title += (' ' + tabName);
            }
            int[] selRows = _table.getSelectedRows();
            int[] selCols = _table.getSelectedColumns();

            boolean isSnapshot = selRows.length > 1 && selCols.length > 1;
            d = getChartDialog(_parent, type, _table, selRows, selCols, title, isSnapshot);
            d.addRow();
            d.setLocation(DialogUtil.getPointOnScreen(new Point(0, 0),
                    _buttonPanel, d.getSize()));
            d.setVisible(true);

            if (_chartDialogs == null)
                _chartDialogs = new Array();
            _chartDialogs.addElement(d);
        }
        catch (Exception ex) {
            Util.errorMessage(DeviceManager.getInstance(), ex);
            if (d != null)
                d.dispose();
        }
    }

    /**
     * Derived classes may override this method
     * @param parent DMDialog
     * @param type int
     * @param table SnmpKTable
     * @param selRows int[]
     * @param selCols int[]
     * @param title String
     * @param isSnapshot boolean
     * @return ChartDialog
     * @throws Exception
     */
    protected ChartDialog getChartDialog(DMDialog parent, int type,
            SnmpKTable table, int[] selRows, int[] selCols,
            String title, boolean isSnapshot)
            throws Exception {
        // The parent dialog's own parent is cast to JFrame to own the chart.
        return new ChartDialog((JFrame) parent.getParent(), type, table,
                selRows, selCols,  title, isSnapshot);
    }


    /**
     * This may result several chartDialogs to be updated
     * @param upTime long
     */
    protected void updateAll(long upTime) {
        // Selection is preserved across the data-changed event, so open selections and the chart
        // buttons stay as they were.
        _table.setPreserveSelection(true); // preserve selection if any
        ((AbstractTableModel) _table.getModel()).fireTableDataChanged();
        _table.setPreserveSelection(false); // otherwise clear it

        // When the columns' total width differs from the table's and is narrower than the form
        // panel, the scroll pane is widened to the form panel width plus 4 and the parent repacks.
        if (_width != _table.getPreferredSize().width
                && _width < _formPanel.getPreferredSize().getWidth()) {
            _scrollPane.setPreferredSize(new Dimension(
                    (int) _formPanel.getPreferredSize().getWidth() + 4,
                    (int) _table.calcPreferredSize().getHeight()));
            _parent.repack(this);
        }

        if (_chartDialogs == null)
            return;

        // Each visible chart gets one new row per poll; a failure in one dialog is logged and the
        // rest are still updated.
        for (int i = 0; i < _chartDialogs.size(); i++) {
            ChartDialog d = (ChartDialog) _chartDialogs.elementAt(i);
            if (d.isVisible()) { // could have been disposed
                try {
                    d.addRow();
                } catch (Exception ex) {
                    DefaultLogger._DefLogger.debug("GraphTable.updateAll() "
                            + ex.getMessage());
                }
            }
        }
    }

    /**
     * Maps a delay in milliseconds to its index in the full table; for example 60000 gives 4 in
     * MS_INTERVALS or 2 in MS_INTERVALS_N5K. An unmatched value leaves the previous choice, and
     * buildInterval reads the result, so this must run before build.
     */
    protected void setPreSelectedPollInterval(int interval) {
        int[] arr;
        if (DmId.isN5K(Discover.getSysObjectID()) // n5k
                || DmId.isN7K(Discover.getSysObjectID())) {// n7k
            arr = MS_INTERVALS_N5K;
        } else {
            arr = MS_INTERVALS;
        }
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] == interval) {
                _preSelectedPollIntervalValue = i;
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == _statusTimer) { // show elapsed time, get values
            if (_isPolling)
                doPoll();
            return;
        }
        try {
            char cmd;
            if (e.getSource() instanceof JComboBox)
                cmd = ((JComboBox) e.getSource()).getActionCommand().charAt(0);
            else
                cmd = ((AbstractButton) e.getSource()).getActionCommand()
                        .charAt(0);
            doIt(cmd, e);
        }
        catch (Exception ex) {
            Util.errorMessage(DeviceManager.getInstance(), ex);
        }
    }

    protected void doIt(char ch, ActionEvent e) throws Exception {
        switch (ch) {
        case 'A':
            chartAction(8);
            break;
        case 'B':
            chartAction(9);
            break;
        case 'P':
            chartAction(11);
            break;
        case 'L':
            chartAction(0);
            break;
        case 'R':
            // A manual refresh is ignored until get() or resume() has built the request.
            if (_pollVbl != null) // has polled before
                doPoll();
            break;
        case 'H':
            helpAction();
            break;
        case 'C':
            closeAction();
            return;
        case 'i':
            // The new delay also sets the initial delay, because a non-repeating Timer fires only
            // after its initial delay on start or restart. "None" (0 ms) stops the timer, and the
            // button found through _ButtonAttr[8] is enabled only then.
            _pollIntervalValue = _pollInterval.getSelectedIndex();
            int mSecs = _ms_intervals[_pollIntervalValue];
            AbstractButton btn = getButton(_ButtonAttr[8][2].charAt(0));
            if (btn != null)
                btn.setEnabled(mSecs == 0);

            _isPolling = mSecs > 0;

            if (_statusTimer != null) {
                if (_isPolling) {
                    _statusTimer.setInitialDelay(mSecs);
                    _statusTimer.setDelay(mSecs);
                    if (_statusTimer.isRunning()) {
                        // cancel and re-start timer
                        _statusTimer.restart();
                    } else {
                        _statusTimer.start();
                    }
                } else {
                    _statusTimer.stop();
                }
            }
            break;
        case 'p': // Print
            try {
                _table.print(DeviceManager._AppName);
            }
            catch (Exception ex) {
                if (SnmpSession.isTrace())
                    ex.printStackTrace();
                Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
            }
            break;

        // Clears the statistics and rows, then closes every open chart dialog.
        case 'r':
            // clear all log
            resetTable();
            ((AbstractTableModel) _table.getModel()).fireTableDataChanged();
            // on going dispose all the charts
            setStatus("Reset.");
            disposeCharts();
            break;
        case 'v':
            // Changing the view only rewrites the rows from the stored statistics; no new poll is
            // made.
            _showValue = _showValuesCombo.getSelectedIndex();
            setShowValuesAs(_showValue);
            ((AbstractTableModel) _table.getModel()).fireTableDataChanged();
            break;
        default:
            break;
        }
    }

    /**
     * Converts milliseconds to " Elapsed: HH:MM:SS" with hours not wrapped at 24: 3723000 ms is
     * 3723 s, giving 01:02:03, and 90000000 ms gives 25:00:00.
     */
    protected String formatTime(long value) {
        DecimalFormat format = new DecimalFormat("00");
        value = value / 1000; // change to seconds
        long hours = value / (3600);
        value = value % 3600;

        StringBuffer sb = new StringBuffer(" Elapsed: ");
        sb.append(format.format(hours));
        sb.append(':');
        sb.append(format.format(value / 60));// minutes
        sb.append(':');
        sb.append(format.format(value % 60));// seconds
        return sb.toString();
    }

    // listener to header that will select all rows for that column
    static class ColumnHeaderListener extends MouseAdapter {
        /**
         * A header click selects every row of the clicked column, which enables the chart buttons
         * through valueChanged; on an empty table it does nothing.
         */
        @Override
        public void mouseClicked(MouseEvent e) {
            KTable table = (KTable) (((JTableHeader) e.getSource()).getTable());
            KTableModel model = (KTableModel) table.getModel();
            TableColumnModel columnModel = table.getColumnModel();
            int viewColumn = columnModel.getColumnIndexAtX(e.getX());

            if (model.getRowCount() > 0) {
                table.setRowSelectionInterval(0, model.getRowCount() - 1);
                table.setColumnSelectionInterval(viewColumn, viewColumn);
                table.repaint(table.getVisibleRect());
            }
        }
    }

}
