/*
 * Polls a set of SNMP counter variables for one or more interface indexes at a chosen interval and
 * shows them as a table of rates, totals, averages, minimums, maximums or raw values, with chart
 * dialogs over selected cells. build() makes a table model with a label column plus one column per
 * variable and one row per object, then the buttons, interval and view combos. get() builds a
 * request of sysUpTime followed by every object's variables and starts a non-repeating Swing
 * Timer; each tick calls doPoll, which sends the request and waits until callback notifies it.
 * callback turns the uptime delta into seconds, updates the [row][variable] statistics arrays,
 * rewrites the cells for the current view, refreshes table and charts, and restarts the timer. The
 * statistics arrays are shared by callback, the reset path and the view switch.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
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
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class GraphTable extends DMPanel
        implements  ActionListener, SnmpCallbackIf, ListSelectionListener
{
    /**
     * Indexes into SHOW_VALUES and the cases of setShowValuesAs; _showValue holds one of them and
     * the view combo's selected index maps straight onto them.
     */
    protected static final int ABSOLUTEVALUE = 0;
    final static int CUMULATIVE   = 1;
    final static int AVERAGE      = 2;
    final static int MINIMUM      = 3;
    final static int MAXIMUM      = 4;
    final static int LASTVALUE    = 5;
    protected static String []  SHOW_VALUES =
    {
        "AbsoluteValue", "Cumulative", "Average/sec", "Minimum/sec",
        "Maximum/sec", "LastValue/sec"
    };

    /**
     * Labels that pair index by index with MS_INTERVALS; index 0 "None" maps to 0 ms, which turns
     * periodic polling off.
     */
    private static final String []  INTERVALS =
    {
        "None", "2s", "5s", "10s", "30s", "1m", "5m", "30m", "1h"
    };

    /**
     * Milliseconds for each INTERVALS label, e.g. index 3 "10s" is 10000 and index 8 "1h" is
     * 3600000.
     */
    protected static final int []  MS_INTERVALS =
    {
        0,
        2000,
        5000,
        10000,
        30000,
        60000,
        300000,
        1800000,
        3600000
    };

    /**
     * Shorter choice list used when DmId.isN5K is true for the discovered system object ID;
     * MS_INTERVALS_N5K holds the matching milliseconds.
     */
    private static final String []  INTERVALS_N5K =
    {
        "None", "30s", "1m", "5m", "30m", "1h"
    };

    //timer value when machine is N5k
    protected static final int []  MS_INTERVALS_N5K =
    {
        0,
        30000,
        60000,
        300000,
        1800000,
        3600000
    };

    /**
     * Active millisecond table for the combo actually shown; buildInterval replaces it so entry i
     * is the duration of combo item i, and get, resume and the 'i' command index it by combo
     * index.
     */
    protected int []  _ms_intervals =
    {
        0, 2000, 5000, 10000, 30000, 60000, 300000, 1800000, 3600000
    };
    /**
     * Placed in cells whose stored value is missing or not a counter whenever a view other than
     * AbsoluteValue is shown.
     */
    private static final Integer ZERO = new Integer(0);
    static SimpleDateFormat _TimeFormat = new SimpleDateFormat("HH:mm:ss");
    protected JScrollPane _scrollPane;
    protected SnmpKTable _table;
    protected Array _data;
    protected Timer _statusTimer;

    /**
     * True while the chosen interval is above zero; the timer handler polls and callback restarts
     * the timer only while it is set.
     */
    protected boolean _isPolling = true;
    protected VarBindList _pollVbl;
    /**
     * Device sysUpTime from the last processed response, in timeticks (hundredths of a second); 0
     * means no baseline yet, so the next response only records raw values.
     */
    protected long _sysUpTime;
    /**
     * Whole seconds summed over every interval after the baseline; the Average view divides each
     * cumulative total by it.
     */
    protected long _cumulativeSecs;
    protected JComboBox _pollInterval;
    /**
     * Index into the interval combo and _ms_intervals; 3 selects "10s" in the full list.
     */
    private int _pollIntervalValue = 3;
    /**
     * Index into MS_INTERVALS or MS_INTERVALS_N5K chosen by setPreSelectedPollInterval, or -1 for
     * none; buildInterval shifts it down when shorter intervals are dropped.
     */
    private int _preSelectedPollIntervalValue = -1;

    protected JLabel _elapsedTime;
    protected JComboBox _showValuesCombo;
    protected int _showValue = LASTVALUE;

    protected KTableModel _model;
    /**
     * Last counter value seen per row and variable; each new response is differenced against it.
     */
    protected SnmpVar [][] _absolutes;
    /**
     * Sum of all positive deltas since the last reset, per row and variable.
     */
    protected long [][] _cumulatives;
    protected long [][] _lastValues; // per second
    /**
     * Smallest and largest per-second rate since the last reset; resetCounters seeds them with
     * sentinels.
     */
    protected long [][] _minimums;
    protected long [][] _maximums;

    /**
     * Chart dialogs opened by chartAction; updateAll feeds each visible one a new row per
     * processed response and disposeCharts closes them.
     */
    private Array _chartDialogs;
    private Date _startTime;
    private SnmpFetch _pollFetch;
    private JPanel _formPanel;
    /**
     * Buttons in GRAPH_BUTTON_ATTR order, so LINE, AREA, BAR and PIE index the chart buttons and
     * index 4 is the reset button.
     */
    private JButton [] _chartButtons;

    /**
     * addButton passes the first three fields to Util.createButton: icon name (through
     * getButtonPath), tooltip text and a command whose first character matches the 'L', 'A', 'B',
     * 'P' and 'r' cases of doIt.
     */
    private static final String[][]   GRAPH_BUTTON_ATTR =
    {
        {"LineGraph", "Line Chart", "L", null},
        {"AreaGraph", "Area Chart", "A", null},
        {"BarGraph",  "Bar Chart", "B", null},
        {"PieGraph",  "Pie Chart", "P", null},
        {"erase_clear", "Reset Cumulative Counters", "r", "Reset"}
    };

    /**
     * Positions of the chart buttons inside _chartButtons, matching the order of
     * GRAPH_BUTTON_ATTR.
     */
    public static final int LINE = 0;
    public static final int AREA = 1;
    static final int BAR = 2;
    public static final int PIE = 3;
    /**
     * Sum of the preferred column widths from calcNeededWidth; updateAll compares it with the
     * table's width to decide whether to widen the scroll pane.
     */
    int _width;

///////////////////////////////////////////////////////////

    public GraphTable(String [] vars)
    {
        // The table sits in a borderless scroll pane in the centre, under a left-aligned form
        // panel that later receives the buttons, both combos and the elapsed-time label;
        // _container holds the whole panel.
        super(vars);
        JPanel p = new JPanel(new BorderLayout(0,0));
        _formPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
        _formPanel.setBorder(DialogUtil._Margin);
        p.add("North", _formPanel);
        _scrollPane = new JScrollPane();
        _scrollPane.setBorder(BorderFactory.createEmptyBorder());
        p.add("Center", _scrollPane);
        _container = p;
        _indexTitle = "Interface";
    }

    public void dispose()
    {
        disposeCharts();
    }

    public void disposeCharts()
    {
        // Only visible dialogs are disposed, but the list is cleared in every case so updateAll
        // stops feeding any of them.
        if (_chartDialogs != null) {
            for (int i = 0; i < _chartDialogs.size(); ++ i) {
                ChartDialog d = (ChartDialog) _chartDialogs.elementAt(i);
                if (d.isVisible()) {
                    d.dispose();
                }
            }
            _chartDialogs.clear();
        }
    }

    protected int getNumObjects()
    {
        // One row per index in _parent._multipleIndeces when the parent shows several objects,
        // otherwise a single row for getIndex().
        return (_parent._isMultiple) ? _parent._multipleIndeces.length : 1;
    }

    protected int[] getMultipleIndex(int row)
    {
        // Returns the OID index suffix for a table row; it is used both for the row label and for
        // each variable's OID in the poll request.
        return (_parent._isMultiple)
            ? _parent._multipleIndeces[row]
            : getIndex();
    }

    // initialized, but maybe not built; ie still want refresh
    protected boolean isBuilt() { return _table != null; }

    protected void build() throws SnmpException {
        // buildTable runs first because removeMibVars works on _table; buildButtons then indexes
        // _chartButtons, which getButtons creates.
        buildTable();
        removeMibVars();
        buildButtons();
    }

    protected void removeMibVars() {
        removeColumnsUsingMibVars(_table);
    }

    protected Array getButtons() {
        // Besides filling _chartButtons, adds two more buttons from _ButtonAttr straight to the
        // form panel; only "Refresh" goes into the returned list.
        Array buttons = new Array();
        _chartButtons = new JButton[GRAPH_BUTTON_ATTR.length];
        for (int i = 0; i < GRAPH_BUTTON_ATTR.length; ++i) {
            _chartButtons[i] = addButton(GRAPH_BUTTON_ATTR[i]);
        }
        addButton(_ButtonAttr[6]);
        addButton(_ButtonAttr[7]);
        buttons.addElement("Refresh");
        return buttons;
    }

    protected JButton getButton(int index) {
        if (_chartButtons != null && _chartButtons.length > index) {
            return _chartButtons[index];
        }
        return null;
    }

    JButton addButton(String[] buttonAttr) {
        JButton b = Util.createButton(getButtonPath(buttonAttr[0]), buttonAttr[1],
                                      buttonAttr[2], this);
        _formPanel.add(b);
        return b;
    }

    protected void buildButtons() {
        super.buildButtons();
        // Only the four chart buttons are disabled here; the reset button at index 4 stays usable,
        // and valueChanged enables the chart buttons once a row is selected.
        for (int i = 0; i < 4; ++i) {
            _chartButtons[i].setEnabled(false); // disable until row is selected
        }
        buildInterval();
        buildShowValues();
        buildElapsTime();
    }

    protected void buildInterval()
    {
        // The request carries one varbind per variable per object plus sysUpTime; e.g. 3 objects
        // of 10 variables give 31, which is compared against SnmpFetch._Max below to drop the
        // shortest intervals.
        int numObjectToPoll = (getNumObjects() * _vars.length) + 1; // +1 for uptime
        String [] intervalList;
	// In each branch, the preselected index is used only when it still names an item of the
	// shortened list, otherwise a default is taken; every default lands on "10s", except the N5K
	// list where it is "30s".
	if ( DmId.isN5K ( Discover.getSysObjectID() )) {
            intervalList = INTERVALS_N5K;
            if (_preSelectedPollIntervalValue != -1 && _preSelectedPollIntervalValue > 1) {
            	_pollIntervalValue = _preSelectedPollIntervalValue;
            } else {
            	_pollIntervalValue = 1;
            }
            //set timer array when m/c is N5K
            _ms_intervals = new int[(INTERVALS_N5K.length)];
            // Copying from position 1 leaves _ms_intervals[0] at Java's default 0, which keeps
            // "None" meaning no polling; the other branches rely on the same default.
            System.arraycopy(MS_INTERVALS_N5K, 1, _ms_intervals,
            		1, (MS_INTERVALS_N5K.length - 1));

        } else if (numObjectToPoll > SnmpFetch._Max) {
            if (numObjectToPoll > SnmpFetch._Max * 2) {
                if (_preSelectedPollIntervalValue != -1 && _preSelectedPollIntervalValue > 2) {
                	// Two items ("2s", "5s") are removed, so the preselected index moves down by
                	// two to keep the same duration: 3 ("10s") becomes 1, and the list reads None,
                	// 10s, 30s, 1m, 5m, 30m, 1h.
                	_pollIntervalValue = _preSelectedPollIntervalValue - 2;
                } else {
                    _pollIntervalValue = 1;
                }
                intervalList = new String[INTERVALS.length - 2];
                intervalList[0] = INTERVALS[0];
                System.arraycopy(INTERVALS, 3, intervalList, 1, INTERVALS.length - 3);
                _ms_intervals = new int[intervalList.length];
                System.arraycopy(MS_INTERVALS, 3, _ms_intervals, 1, INTERVALS.length - 3);
            } else {
                if (_preSelectedPollIntervalValue != -1 && _preSelectedPollIntervalValue > 1) {
                	// Only "2s" is removed, so the index moves down by one: 3 ("10s") becomes 2 in
                	// None, 5s, 10s, 30s, ….
                	_pollIntervalValue = _preSelectedPollIntervalValue - 1;
                } else {
                    _pollIntervalValue = 2;
                }
                intervalList = new String[INTERVALS.length - 1];
                intervalList[0] = INTERVALS[0];
                System.arraycopy(INTERVALS, 2, intervalList, 1, INTERVALS.length - 2);
                _ms_intervals = new int[intervalList.length];
                System.arraycopy(MS_INTERVALS, 2, _ms_intervals, 1, INTERVALS.length - 2);
            }
        } else {
            if (_preSelectedPollIntervalValue != -1 && _preSelectedPollIntervalValue > 0) {
            	_pollIntervalValue = _preSelectedPollIntervalValue;
            } else {
                _pollIntervalValue = 3;
            }
            intervalList = new String[INTERVALS.length];
            System.arraycopy(INTERVALS, 0, intervalList, 0, INTERVALS.length);
            _ms_intervals = new int[intervalList.length];
            System.arraycopy(MS_INTERVALS, 0, _ms_intervals, 0, INTERVALS.length);
        }
        _formPanel.add(new JLabel(" Interval: "));
        _pollInterval = new JComboBox(intervalList);
        _pollInterval.setToolTipText("Update Frequency");
        // Action command "i" routes combo changes to the 'i' case of doIt, which retimes or stops
        // the poll timer.
        _pollInterval.setSelectedIndex(_pollIntervalValue);
        _pollInterval.setActionCommand("i");
        _pollInterval.addActionListener(this);
        _formPanel.add(_pollInterval);
    }

    protected void buildElapsTime()
    {
        // Records the start time that callback subtracts from the current time to update this
        // label on each response.
        _elapsedTime = new JLabel(formatTime(0));
        _formPanel.add(_elapsedTime);
        _startTime = new Date();
        _elapsedTime.setToolTipText("Start Time: " + SnmpTimeticks.getDateFormat().format(_startTime));
    }

    protected void buildShowValues()
    {
        _showValuesCombo = new JComboBox(SHOW_VALUES);
        _showValuesCombo.setToolTipText("Column Data");
        // The combo starts on _showValue, LastValue/sec unless changed; its "v" command makes doIt
        // rebuild every cell in the new view.
        _showValuesCombo.setSelectedIndex(_showValue);
        // When getButton returns a button for the _ButtonAttr[8] command character it starts
        // disabled; the 'i' case of doIt enables it only while "None" is selected.
        AbstractButton btn = getButton(_ButtonAttr[8][2].charAt(0));
        if (btn != null) {
            btn.setEnabled(false);
        }
        _showValuesCombo.addActionListener(this);
        _showValuesCombo.setActionCommand("v");
        _formPanel.add(_showValuesCombo);
    }

    protected KTableModel getTableModel() { return _model; }

    protected void buildTable() throws SnmpException
    {
        // buildTableModel replaces this array with the rows from buildData, so both the model and
        // the statistics arrays end up sized from the same row count.
        _data = new Array(_vars.length);
        _model = buildTableModel();
        _table = createTable(_model);
        _scrollPane.setViewportView(_table);
        // Width is set after the table is in the viewport so calcNeededWidth can read its font and
        // header widths.
        _scrollPane.setPreferredSize(calcNeededWidth(_table, _model)); // see if scroll_x needed
    }

    protected SnmpKTable createTable(KTableModel model) {
        SnmpKTable t = new SnmpKTable(model);
        if (_indexColumnRenderer != null)  // need to install before resets headers etc
            t.getColumnModel().getColumn(0).setCellRenderer(_indexColumnRenderer);
        t.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        t.getTableHeader().addMouseListener(new ColumnHeaderListener());
        t.setSortable(false);
        // Selection changes drive valueChanged, which enables or disables the chart buttons; the
        // header listener selects a whole column on click.
        t.getSelectionModel().addListSelectionListener(this);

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
     * Each column gets the wider of "999.999M" in the table font or its header text, plus 4
     * pixels; e.g. a 50-pixel sample and 70-pixel header give 74. The sum is kept in _width and
     * returned with the table's preferred height.
     */
    private Dimension calcNeededWidth(SnmpKTable t, KTableModel model)
    {
        FontMetrics fm = t.getFontMetrics(t.getFont());
        int maxCellWidth = fm.stringWidth("999.999M");
        _width = 0;
        int widest, column, w;
        for (int i = 0; i < t.getColumnCount(); ++ i) {
             widest = maxCellWidth;
             column = t.convertColumnIndexToModel(i);
             w = t.getHeaderColumnWidth(fm, column);
             if (w > widest) {
                 widest = w;
             }
             widest += 4;
             t.getColumnModel().getColumn(i).setPreferredWidth(widest);
             _width += widest;
         }
        return new Dimension(_width, t.getPreferredHeight());
    }

    protected Array buildData()
    {
        Array data = new Array(getNumObjects());
        Object [] row;
        for (int i = 0; i < getNumObjects(); ++ i) {
            // Slot 0 holds the row label; slots 1 to _vars.length are filled by setShowValuesAs
            // from the statistics arrays.
            row = new Object[_vars.length + 1];
            row[0] = getIndexLabel(i);
            data.addElement(row);
        }
        return data;
    }

    protected String getIndexLabel(int row)
    {
        // Only the first component of the row's index is treated as an ifIndex for the name
        // lookup.
        return Discover.getRoot().ifIndexToName(getMultipleIndex(row)[0]);
    }

    protected KTableModel buildTableModel() throws SnmpException
    {
        SnmpTableModel _tableModel = new SnmpTableModel();

        // label col included here
        _tableModel.build(_indexTitle, _vars, _prefixes);
        // _mibNodes[0] belongs to the label column, so variable j lives at _mibNodes[j + 1];
        // buildPollPDU relies on this offset.
        _mibNodes = _tableModel._mibNodes; // additional oid appended
        _tableModel.setErrorComponent(_parent);
        _tableModel.setData(_data = buildData());
         // alloc internal storage as well
        _absolutes = new SnmpVar[_data.size()][_vars.length];
        _cumulatives = new long[_data.size()][_vars.length];
        _minimums = new long[_data.size()][_vars.length];
        _maximums = new long[_data.size()][_vars.length];
        _lastValues = new long[_data.size()][_vars.length];
        resetCounters();

        // override header if necessary (has label col)
        if (_colHeaders != null) {
            for (int i = 0; i < _colHeaders.length; ++i) {
                if (_colHeaders[i] != null) {
                    // _colHeadersOffset shifts the overrides so they can skip the label column;
                    // null entries keep the model's own header.
                    _tableModel.setHeader(i + _colHeadersOffset, _colHeaders[i]);
                }
            }
        }

        return _tableModel;
    }

    protected VarBindList buildPollPDU()
    {
        VarBindList pollVbl = new VarBindList(_vars.length + 1); // including uptime
        // sysUpTime.0 always goes first, since callback reads position 0 as the uptime for the
        // rate interval.
        pollVbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("sysUpTime").getOid(), 0)));
        for (int i = 0; i < getNumObjects(); ++i) {
            for (int j = 0; j < _vars.length; ++j) {
                // Varbinds follow row-major order, which updateGraphTable walks with its running
                // position k: with 2 objects of 3 variables, positions 1–3 are row 0 and 4–6 are
                // row 1.
                pollVbl.add(new SnmpVarBind(new SnmpOID(_mibNodes[j + 1].getOid(), getMultipleIndex(i))));
                              // skip label mib
            }
        }
        return pollVbl;
    }

/////////////////////////  locals //////////////////////////////////////

    /**
     * Called whenever the value of selection changes.
     * @param e the event that characterizes the change.
     */
    public void valueChanged(ListSelectionEvent e) {
        // A selection spanning several rows and several columns counts as a snapshot, and only the
        // bar chart stays available for it.
        boolean isSnapshot = (_table.getSelectedRowCount() > 1 && _table.getSelectedColumnCount() > 1);
        boolean selected = _table.getSelectedRowCount() > 0;
        _chartButtons[LINE].setEnabled(selected && ! isSnapshot);
        _chartButtons[AREA].setEnabled(selected && ! isSnapshot);
        _chartButtons[PIE] .setEnabled(selected && ! isSnapshot);
        _chartButtons[BAR] .setEnabled(selected);
    }

    protected void setIndex(int[] index)
    {
        // Before the first get() no timer exists and only the index is stored; afterwards polling
        // stops, statistics are cleared and the request is dropped so resume rebuilds it with the
        // new index.
        _index = index;
        if (_statusTimer == null)
            return;
        pause();
        resetTable();
        _pollVbl = null;
    }

    protected void preGet()
    {
    }

    protected void get()
    {
        preGet();
        _pollVbl = buildPollPDU();
        // The first poll only sets the baseline because _sysUpTime is still 0; in LastValue view a
        // second poll one second later yields a rate at once, at the cost of blocking this thread
        // for that second.
        doPoll();
        if (_showValue == LASTVALUE) {
            try {
                Thread.sleep(1000);
                doPoll(); // do twice for last value
            } catch (InterruptedException ex) { }
        }
        if (_statusTimer == null) {
            // Created once and non-repeating; callback restarts it after each response is
            // processed, so a slow reply delays the next poll rather than overlapping it.
            _statusTimer = new Timer(_ms_intervals[_pollIntervalValue], this);
            _statusTimer.setRepeats(false);
        }
        if (! _statusTimer.isRunning()) {
            _statusTimer.start();
        }
    }

    protected void pause()
    {
        if (_statusTimer != null) {
            _statusTimer.stop();
        }
        // Also clears _isPolling, so a response still in flight does not restart the timer in
        // callback.
        _isPolling = false;
    }

    protected void doPoll()
    {
        if (_pollFetch == null) {
            _pollFetch = new SnmpFetch();
        }
        // wait releases the monitor, letting callback enter its own synchronized block and notify;
        // the calling thread, including the Swing event thread when the timer drives this, stays
        // blocked until that notify or 6000 ms.
        synchronized(_pollVbl) {
            try {
                _pollFetch.get(getPeer(),_pollVbl, this, 0);
                try {
                    _pollVbl.wait(6000);
                } catch (InterruptedException ex) {}
            }
            catch (SnmpException ex) {
                // A failed send skips the wait, so the caller returns at once with the error shown
                // in the status line.
                setErrorStatus(ex.getMessage());
            }
        }
    }

    protected void resume()
    {
        ((AbstractTableModel)_table.getModel()).fireTableDataChanged();
        if (_pollVbl == null) {
            _pollVbl = buildPollPDU();
        }
        // Choosing "None" leaves _isPolling false, so even if the timer fires once, neither the
        // timer handler nor callback polls or restarts again.
        _isPolling = _ms_intervals[_pollInterval.getSelectedIndex()] > 0;
        if (_statusTimer != null) {
            _statusTimer.start();
        }
    }

    // got some stats
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
    {
        if (_parent == null) { // could be in middle of dispose()
            return;
        }
        try {
            if (timedOut) {
                setErrorStatus("timeout at " + SnmpTimeticks.getDateFormat().format(new Date()));
            } else {
                Date _currentTime = new Date();
                long time = _currentTime.getTime() - _startTime.getTime();
                if (_elapsedTime != null) {
                    _elapsedTime.setText(formatTime(time));
                }
                setStatus(" ");
                // Rates are formed only once at least one whole second (100 ticks) has passed;
                // e.g. a previous uptime of 10000 and a new one of 10250 give interval 2, the 2.5
                // truncated.
                long upTime = ((SnmpTimeticks) pdu.getVar(0)).getValue();
                long interval = (upTime - _sysUpTime) / 100;
                // A response with an equal or lower uptime gives interval 0 or less and is ignored
                // entirely, leaving the baseline unchanged.
                if (interval > 0) {
                    // On the baseline response _sysUpTime is 0, so that huge interval is not added
                    // to the averaging seconds.
                    if (_sysUpTime > 0) {
                        _cumulativeSecs += (upTime - _sysUpTime) / 100;
                    }
                    updateGraphTable(pdu, interval);
                    // Cells are rewritten before updateAll fires the model change, so the table
                    // and charts read the new values.
                    setShowValuesAs(_showValue); // force new format upfront, table model counts on it
                    updateAll(upTime);
                    _sysUpTime = upTime;
                }
            }
        }
        catch(Exception ex) {
            // can happen if screen gets walked on while processing
            if (SnmpSession.isTrace()) {
                ex.printStackTrace();
            }
            DefaultLogger._DefLogger.debug("GraphTable.callback() " + ex.getMessage());
        }
        finally {
            // do not restart timer until completed processing the last pdu
            if (_isPolling && _statusTimer != null) {
                _statusTimer.start();
            }
            if (_pollVbl != null) {
                synchronized(_pollVbl) {
                    _pollVbl.notifyAll();
                }
            }
        }
    }

        // default, may be overridden by subclasses
    protected SnmpVar getCounterVar(SnmpPDU pdu, int pos) {
        // Subclasses may substitute the value at a varbind position, e.g. to combine or adapt raw
        // values before differencing.
        return pdu.getVar(pos);
    }

    /**
     * Synchronized on this panel. Only COUNTER and COUNTER64 values are kept; with a baseline
     * present, the delta is divided by the interval in whole seconds, e.g. 1000 then 1600 over 2 s
     * gives a last value of 300 and adds 600 to the cumulative total.
     */
    protected synchronized void updateGraphTable(SnmpPDU pdu, long interval)
    {
        // k walks the varbinds in the order buildPollPDU added them, so it advances once per
        // variable across all rows.
        int k = 1;  // skip uptime
        for (int j = 0; j < getNumObjects(); ++ j) {
            for (int i = 0; i < _vars.length; ++i, ++k) {
                SnmpVar v = getCounterVar(pdu, k);
                // counter (65) or counter64 (70)
                if (v.getType() == SnmpVar.COUNTER || v.getType() == SnmpVar.COUNTER64) {
                    if (_sysUpTime > 0 && _absolutes[j][i] != null) {
                        // A stored SnmpInt of zero is replaced by a zero counter of the current
                        // type so getDelta receives a matching type.
                        boolean isZero = _absolutes[j][i].getType() == SnmpVar.INTEGER
                            && ((SnmpInt)_absolutes[j][i]).getValue() == 0;
                        double diff;
                        if (v.getType() == SnmpVar.COUNTER) {
                            diff = ((SnmpCounter) v).getDelta(
                                isZero ? new SnmpCounter(0l) : (SnmpCounter)_absolutes[j][i]);
                        } else {
                            diff = ((SnmpCounter64) v).getDelta(
                                isZero ? new SnmpCounter64(0l) : (SnmpCounter64)_absolutes[j][i]);
                        }
                        // A delta below zero is logged and counted as zero, so it lowers neither
                        // the total nor the rates.
                        if (diff < 0) {
                            DefaultLogger._DefLogger.debug(_TimeFormat.format(new Date(pdu.getTimeReceived()))
                                                      + "Counter decreased : "
                                                      + MibNode.oidToName(pdu.getVariables().get(k).getOid().getValue())
                                                      + " = " + v.toString() + " (was " + _absolutes[j][i].toString() + ")");
                            diff = 0;
                        }
                        _lastValues[j][i] = (long)(diff / interval);
                        _cumulatives[j][i] += (long) diff;
                        // Minimum and maximum follow the per-second last value, not the raw delta.
                        if (_lastValues[j][i] < _minimums[j][i]) {
                            _minimums[j][i] = _lastValues[j][i];
                        }
                        if (_lastValues[j][i] > _maximums[j][i]) {
                            _maximums[j][i] = _lastValues[j][i];
                        }
                    }
                    // Stored even without a baseline, so the next response has something to
                    // difference against.
                    _absolutes[j][i] = v; // intialize
                } else {
                    // Non-counter values leave the stored entry unchanged; a null value is only
                    // logged.
                    if (v instanceof SnmpNull) {
                        DefaultLogger._DefLogger.debug(_TimeFormat.format(new Date(pdu.getTimeReceived()))
                                   + "Bad value: " + MibNode.oidToName(pdu.getVariables().get(k).getOid().getValue()) + "=" + v);
                    }
                }
            }
        }
    }

    protected void resetTable()
    {
        // Minimums, maximums and totals are cleared, but _absolutes and _lastValues are kept, so
        // the AbsoluteValue and LastValue views keep their old cells until new data arrives.
        resetCounters();
        setShowValuesAs(_showValue); // force clear out display
        // A zero uptime makes the next response a baseline only, so no rate spans the reset.
        _sysUpTime = 0;
        _cumulativeSecs = 0;
        if (_elapsedTime != null) {
            _startTime = new Date();
            _elapsedTime.setText(formatTime(0));
            _elapsedTime.setToolTipText("started at " + SnmpTimeticks.getDateFormat().format(_startTime));
        }
    }

    protected void  resetCounters()
    {
        for (int i = 0; i < _minimums.length; ++ i) {
            for (int j = 0; j < _minimums[i].length; ++ j) {
                // The sentinels are replaced by the first rate; setShowValuesAs shows 0 while a
                // minimum is still at Integer.MAX_VALUE or a maximum is not above 0.
                _minimums[i][j] = Integer.MAX_VALUE;
                _maximums[i][j] = Integer.MIN_VALUE;
                _cumulatives[i][j] = 0;
            }
        }
    }

    /**
     * Rewrites cells 1..n of every row from the statistics arrays; the model reads these cells, so
     * this must run before a table change is fired.
     */
    protected void setShowValuesAs(int showValue)
    {
        Object [] row;
        for (int j = 0; j < _data.size(); ++ j) {
            row = (Object []) _data.elementAt(j);
            for (int i = 0; i < _absolutes[j].length; ++ i) {
                  // don't bother to convert
                if (showValue == ABSOLUTEVALUE)
                    row[i+1] = _absolutes[j][i];
                else
                    if (_absolutes[j][i] != null &&
                        (_absolutes[j][i].getType() == SnmpVar.COUNTER || _absolutes[j][i].getType() == SnmpVar.COUNTER64))
                      switch(showValue) {
                        case CUMULATIVE:
                            row[i+1] = new SnmpCounter(_cumulatives[j][i]);
                            break;
                        case AVERAGE:
                            // Integer division over the averaging seconds, e.g. a total of 9000
                            // over 30 s shows 300; zero seconds shows 0 instead of dividing.
                            row[i+1] = _cumulativeSecs == 0
                                ? (Object) new SnmpCounter(0L)
                                : new SnmpCounter(
                                         _cumulatives[j][i] / _cumulativeSecs);
                            break;
                        case MINIMUM:
                            if (_minimums[j][i] < Integer.MAX_VALUE)
                                row[i+1] = new SnmpCounter(_minimums[j][i]);
                            else
                                row[i+1] = new SnmpCounter(0L);
                            break;
                        case MAXIMUM:
                            if (_maximums[j][i] > 0)
                                row[i+1] = new SnmpCounter(_maximums[j][i]);
                            else
                                row[i+1] = new SnmpCounter(0L);
                            break;
                        case LASTVALUE:
                            row[i+1] = new SnmpCounter(_lastValues[j][i]);
                            break;
                    }
                else
                    row[i+1] = ZERO;
            }
        }
    }

    protected void chartAction(int type)
    {
        ChartDialog d = null;
        try {
            // When _title is set, the window title becomes the parent's title plus this tab's
            // label with its '&' mnemonic marker removed.
            String title = _parent.getTitle();
            if (_title != null) {
                String tabName = this.toString();
                int mnemonic = tabName.indexOf('&');
                if (mnemonic != -1)
                    tabName = Util.removeMnemonic(tabName, mnemonic);
                title =  title + " " + tabName;
            }
            int [] selRows = _table.getSelectedRows();
            int [] selCols = _table.getSelectedColumns();
            // Uses the same snapshot rule as valueChanged so the dialog matches the buttons that
            // were enabled.
            boolean isSnapshot = (selRows.length > 1 && selCols.length > 1);

            d = getChartDialog(_parent, type, _table, selRows, selCols, title, isSnapshot);
            // Seeds the chart with the current values; later points come from updateAll after each
            // processed response.
            d.addRow();

            d.setLocation(DialogUtil.getPointOnScreen(new Point(0, 0), _buttonPanel, d.getSize()));
            d.setVisible(true);
            if (_chartDialogs == null)
                _chartDialogs = new Array();
            _chartDialogs.addElement(d);
        }
        catch(Exception ex) {
            Util.errorMessage(DeviceManager.getInstance(), ex);
            // A dialog that failed part way is disposed so no half-built window is left open.
            if (d != null)
                d.dispose();
        }
    }

    protected ChartDialog getChartDialog(DMDialog parent, int type,
             SnmpKTable table, int [] selRows,
             int [] selCols, String title, boolean isSnapshot) throws Exception
    {
        // Factory for the chart window, owned by the frame that contains the parent dialog;
        // subclasses can return their own ChartDialog.
        return new ChartDialog((JFrame) parent.getParent(), type, table,
                               selRows, selCols, title, isSnapshot);
    }

    protected void updateAll(long upTime)
    {
        // trigger refresh
        _table.setPreserveSelection(true); // otherwise screen jumps
        ((AbstractTableModel)_table.getModel()).fireTableDataChanged();
        _table.setPreserveSelection(false);

        // When the table's width no longer matches the computed total and that total is narrower
        // than the form panel, the scroll pane is widened to the form panel plus 4 pixels and the
        // parent is repacked.
        if (_width != _table.getPreferredSize().width
                && _width < _formPanel.getPreferredSize().getWidth())
        {
            _scrollPane.setPreferredSize(
                new Dimension((int) _formPanel.getPreferredSize().getWidth() + 4,
                              (int) _table.calcPreferredSize().getHeight()));
            _parent.repack(this);
        }
        if (_chartDialogs != null) {
            for (int i = 0; i < _chartDialogs.size(); ++ i) {
                ChartDialog d = (ChartDialog) _chartDialogs.elementAt(i);
                // Only visible charts get a new row; a failure in one is logged and does not stop
                // the others.
                if (d.isVisible()) {
                    try {
                        d.addRow();
                    } catch(Exception ex) {
                        DefaultLogger._DefLogger.debug("GraphTable.updateAll() " + ex.getMessage());
                    }
                }
            }
        }
    }

    protected void setPreSelectedPollInterval(int interval) {
    	// Finds the millisecond value in the list buildInterval will use; a value not found leaves
    	// the previous choice. Only buildInterval reads the result, so it must be set before that
    	// runs.
    	int[] arr = DmId.isN5K ( Discover.getSysObjectID() ) ? MS_INTERVALS_N5K : MS_INTERVALS;
    	for(int i=0; i<arr.length; i++) {
    		if (arr[i] == interval) {
    			_preSelectedPollIntervalValue = i;
    		}
    	}
    }

//////////////////////////////////////////////////////////////////////////

    public void actionPerformed(ActionEvent e)
    {
        // Timer ticks only poll; the next tick is armed by callback after the response, not here.
        if (e.getSource() == _statusTimer) {
            if (_isPolling) {
                doPoll();
            }
            return;
        }
        try {
            char cmd;
            // Combos and buttons both dispatch on the first character of their action command; any
            // exception is shown as an error message.
            if (e.getSource() instanceof JComboBox) {
                cmd = ((JComboBox)e.getSource()).getActionCommand().charAt(0);
            } else {
                cmd = ((AbstractButton)e.getSource()).getActionCommand().charAt(0);
            }
            doIt(cmd, e);
        }
        catch(Exception ex) {
            Util.errorMessage(DeviceManager.getInstance(), ex);
        }
    }

    protected void doIt(char ch, ActionEvent e) throws Exception
    {
        switch(ch) {
            // 'A', 'B', 'L' and 'P' come from the chart buttons in GRAPH_BUTTON_ATTR; 'r' is that
            // list's reset button.
            case 'A':   chartAction(8);
                        break;
            case 'B':   chartAction(9);
                        break;
            case 'C':   closeAction();
                        break;
            case 'E':   String fName = Util.getFileName((JFrame)_parent.getParent(), "*.txt", JFileChooser.SAVE_DIALOG);
                        if (fName != null)
                            _table.export(fName);
                        break;
            case 'H':   helpAction();
                        break;
            case 'L':   chartAction(0);
                        break;
            case 'P':   chartAction(11);
                        break;
            case 'R':
                        // A manual refresh only polls once the request has been built by get() or
                        // resume().
                        if (_pollVbl != null)
                            doPoll();
                        break;
            case 'i':   _pollIntervalValue = _pollInterval.getSelectedIndex();
                        int mSecs = _ms_intervals[_pollIntervalValue];
                        AbstractButton btn = getButton(_ButtonAttr[8][2].charAt(0));
                        if (btn != null) {
                            btn.setEnabled(mSecs == 0);// enable only if None selected
                        }
                        // Both the initial delay and the delay are set because the timer is
                        // non-repeating and every restart in callback uses the initial delay;
                        // restart drops a pending tick and waits the full new interval.
                        _isPolling = mSecs > 0;
                        if (_statusTimer != null) {
                            if (_isPolling) {
                                _statusTimer.setInitialDelay(mSecs);
                                _statusTimer.setDelay(mSecs);
                                if (_statusTimer.isRunning()) {
                                    _statusTimer.restart();
                                } else {
                                    _statusTimer.start(); // restart
                                }
                            } else {
                                _statusTimer.stop(); // suspend
                            }
                        }
                        break;
            case 'p':   try {
                            _table.print(DeviceManager._AppName);
                        }
                        catch(Exception ex) {
                            if (SnmpSession.isTrace()) {
                                ex.printStackTrace();
                            }
                           Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
                        }
                        break;
            // Clears statistics and closes open charts, whose history would no longer match the
            // reset totals.
            case 'r':   resetTable(); // refresh instantly, user wants immediate feedback
                        ((AbstractTableModel)_table.getModel()).fireTableDataChanged();
                        setStatus("Reset.");
                        disposeCharts();
                        break;
            // The combo index is used directly as ABSOLUTEVALUE..LASTVALUE because SHOW_VALUES
            // lists the views in that order.
            case 'v':   _showValue = _showValuesCombo.getSelectedIndex();
                        setShowValuesAs(_showValue);
                        ((AbstractTableModel)_table.getModel()).fireTableDataChanged();
                        break;
        }
    }

    /**
     * Turns milliseconds into " Elapsed: HH:MM:SS" with hours unbounded; e.g. 3725000 ms is 3725
     * s, giving 01:02:05.
     */
    protected String formatTime(long value)
    {
        DecimalFormat format = new DecimalFormat("00");
        value /= 1000;
        long hours = value / 3600;
        value %= 3600;
        StringBuffer sb = new StringBuffer(" Elapsed: ");
        sb.append(format.format(hours));
        sb.append(':');
        sb.append(format.format(value / 60));
        sb.append(':');
        sb.append(format.format(value % 60));
        return sb.toString();
    }

    /**
     * Clicking a header selects every row of that column; with a single column selected,
     * valueChanged does not treat it as a snapshot, so all chart buttons become enabled.
     */
    static class ColumnHeaderListener extends MouseAdapter {
        public void mouseClicked(MouseEvent e) {
            KTable table =
              (KTable) ((JTableHeader)e.getSource()).getTable();
            KTableModel model = (KTableModel)table.getModel();
            TableColumnModel columnModel = table.getColumnModel();
            int viewColumn = columnModel.getColumnIndexAtX(e.getX());
            // On an empty table a click changes nothing, because a row interval of 0 to -1 cannot
            // be selected.
            if (model.getRowCount() > 0) {
                // select all rows for specified column:
                table.setRowSelectionInterval(0, model.getRowCount()-1);
                table.setColumnSelectionInterval(viewColumn, viewColumn);
                table.repaint(table.getVisibleRect());
            }
        }
    }

}
