/*
 * Builds the interface summary panel for one switch and keeps it current over SNMP. update() finds
 * which interfaces are up through identifyIf, then fills each row's VSAN, mode, alias, speed and
 * neighbor through discoverIf, and drops rows outside the selected VSAN. It then builds two poll
 * lists, errors with the global CPU, memory and flash values, and per-interface traffic counters,
 * and wakes the requester. Results in that same layout are applied by updateGlobalsAndErrors and
 * updateTraffic, which turn counter deltas into rates and utilization. Rows are Object arrays
 * indexed by the *_COL constants, and some hidden slots carry state between polls. The inner
 * renderers, a sort-aware model and a click listener display the rows and open detail dialogs.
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
import com.cisco.dcbu.dmdb.andiamo.elements.Card_7;
import com.cisco.dcbu.dmdb.andiamo.elements.EthPort;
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
import com.cisco.dcbu.lib.ui.Histogram;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.vigvsif.VigVSifObj;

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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import javax.swing.AbstractButton;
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
import javax.swing.SwingConstants;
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
 * Receives its own button and combo actions, table selection changes, and threshold spinner
 * changes; all three listener roles meet in this one object, so the handlers tell sources apart by
 * identity or action command.
 */
public final class Summary implements ActionListener, ListSelectionListener,
		ChangeListener {
	/**
	 * Each entry holds an icon path, a tooltip and an action command; actionPerformed switches on
	 * the command's first character, 'B' for the utilization chart and 'S' for the detail monitor
	 * dialogs.
	 */
	private static final String[][] BUTTON_ATTR = {
			{ "icons/BarGraph.gif",
					"Monitor Selected Interface Traffic Util%...", "B" },
			{ "icons/monitor1.gif",
					"Monitor Selected Interface Traffic Details...", "S" } };
	/**
	 * Index of the chart button; valueChanged and the units handler enable it only in Util% mode,
	 * because the chart plots utilization values.
	 */
	private static final int MONITOR_BUTTON = 0;
	/**
	 * TypeRenderer picks index 0 for neighbor strings ending in a space and index 1 for those
	 * ending in a period.
	 */
	private static final ImageIcon[] ICONS = {
			Util.loadIcon("icons/16x16-end_station.gif"),
			Util.loadIcon("icons/database16.gif") }; // end station, storage

	private static final int FONT_HEIGHT = 12;

	/**
	 * Visible headers only; each position must match the *_COL constant of the same index, since
	 * rows, renderers and the log lines all address columns by these numbers.
	 */
	private static final String[] PORT_LABELS = { "Interface", "Description",
			"VSAN(s)", "Mode", "Connected To", "Speed (Gb)", "Rx", "Tx",
			"Errors", "Discards", "Log" };
	private static final int IFINDEX_COL = 0;
	private static final int DESCR_COL = 1;
	private static final int VSAN_COL = 2;
	private static final int MODE_COL = 3;
	private static final int NEIGHBOR_COL = 4;
	private static final int SPEED_COL = 5;
	private static final int RX_COL = 6;
	private static final int TX_COL = 7;
	private static final int ERROR_COL = 8;
	private static final int DISCARD_COL = 9;
	private static final int LOG_COL = 10;

	/**
	 * Hidden row slots past the headers: the previous poll's OldRxTxValue, the row's position
	 * before any sort, and a port channel's member ifIndexes. addRow allocates 15 slots so these
	 * fit.
	 */
	private static final int OLDRXTX_COL = 12;
	private static final int ORDER_COL = 13;
	private static final int MEMBERS_COL = 14;

	/**
	 * Value of ifOperStatus (and of AbstractPort._status) that counts as up; every interface
	 * filter in identifyIf compares against it.
	 */
	static final int UP = 1;

	/**
	 * fcIfOperMode values that discoverIf branches on; getMode also returns MODE_CH or MODE_CU for
	 * FICON mode objects that are not MibEnums.
	 */
	static final int MODE_T = 12;
	static final int MODE_E = 4;
	static final int MODE_F = 2;
	static final int MODE_FL = 3;
	static final int MODE_SD = 7;
	static final int MODE_TL = 8;
	static final int MODE_NP = 16;
	static final int MODE_TF = 17;
	static final int MODE_TNP = 18;
	static final int MODE_CH = 20;
	static final int MODE_CU = 21;

	static SimpleDateFormat _TimeFormat = new SimpleDateFormat("HH:mm:ss");

	private MibEnum[] _fcIfOperModeEnums;

	/**
	 * Labels of the poll interval combo; getCurrentInterval indexes _poll_Intervals_ms by the
	 * combo's index, so both arrays must keep the same length and order, with 0 ms for "None".
	 */
	private static final String[] POLL_INTERVALS = { "None", "10s", "30s",
			"1m", "5m", "30m", "1h" };
	private static final int[] POLL_INTERVALS_MS = { 0, 10000, 30000, 60000,
			300000, 1800000, 3600000 };
	private int[] _poll_Intervals_ms = { 0, 10000, 30000, 60000, 300000,
			1800000, 3600000 };

	/**
	 * Labels of the three utilization histograms; setGlobals fills _sysUtil in this same order,
	 * CPU, memory, then flash.
	 */
	private static final String[] POLL_LABELS = { "CPU %:", " Memory %:",
			" Flash %:" };

	/**
	 * Positions 0 to 3 make up the traffic list and positions 4 to 7 the error list; updateTraffic
	 * and updateGlobalsAndErrors read responses by these positions, so reordering the names breaks
	 * both parsers.
	 */
	private static final String[] POLL_VARS = { "ifHCInOctets", // 0
			"ifHCOutOctets", // 1
			"ifInUcastPkts", // 2
			"ifOutUcastPkts", // 3
			"ifInErrors", // 4;
			"ifOutErrors", // 5;
			"ifInDiscards", // 6;
			"ifOutDiscards" // 7;
	};
	/**
	 * OIDs resolved from POLL_VARS; the array is static but refilled by every constructor call.
	 */
	private static int[][] _PollOids = new int[POLL_VARS.length][];

	/**
	 * Converts the speed column in whole Gb into the byte-rate denominator of calcUtil; a 4 Gb
	 * port gives 4 * 100000000 = 400000000.
	 */
	private static final int BYTES_PER_GIG = 100000000;
	/**
	 * Per-packet byte overheads added to the measured byte rate before utilization is computed;
	 * updateTraffic picks FC by default, ETH for the ethernet and virtual ethernet types, VFC for
	 * virtual FC.
	 */
	private static final int FC_OVERHEAD = 24;
	private static final int ETH_OVERHEAD = 12;
	private static final int VFC_OVERHEAD = 68;

	private JComboBox _pollInterval;
	private JComboBox _rxTxUnits;
	/**
	 * Mirrors the units combo index: 0 Util%, 1 bytes, 2 packets, 3 average packet size.
	 * setRxTxUnits and HistogramRenderer both switch on it.
	 */
	private int _rxTxUnitsMode;

	private SummaryTableModel _tableModel;
	private SummaryTable _table;
	private JScrollPane _tablePane;
	private HistogramRenderer _histogramRenderer;

	/**
	 * Set true by the constructor and cleared when update() starts a rebuild.
	 */
	public boolean _needsRefresh;

	/**
	 * Poll lists rebuilt by each update(); the layout of each must match what
	 * updateGlobalsAndErrors and updateTraffic expect.
	 */
	VarBindList _errorsVbl;
	VarBindList _trafficVbl;
	/**
	 * Wall-clock seconds of the last traffic update; updateTraffic divides counter deltas by the
	 * time since this value.
	 */
	private long _timeStamp; // Secs

	private JSpinner _midScale;
	private JSpinner _highScale;
	/**
	 * Threshold percentages for histogram colors; stateChanged keeps _midValue strictly below
	 * _highValue.
	 */
	private int _midValue;
	private int _highValue;
	/**
	 * Static, so at most one chart is open at a time; a 'B' click creates it only while it is
	 * null, and updateTraffic feeds it only in Util% mode.
	 */
	static SummaryChart _chart;
	/**
	 * Table view rows that were selected when the chart was opened; each chart series reads from
	 * these rows.
	 */
	private int[] _chartRows;

	private Histogram[] _sysUtil;
	private JPanel _utilPanel;

	SnmpFetch _fetcher;
	private JButton[] _buttons;
	private boolean _showLogTitle;

	private static int[] _CseSysCPUUtilization = MibNode
			.get("cseSysCPUUtilization").getOid();
	/**
	 * True on software version 4.1(3) or later; it selects the extended flash OIDs and makes
	 * setGlobals read them as longs rather than ints.
	 */
	boolean _is4GFlashSupport;
	private int[] _ciscoFlashPartitionFreeSpaceOid;

	private int[] _ciscoFlashPartitionSizeOid;
	/**
	 * Seconds when the chart was opened; chart points use _timeStamp minus this as their x value.
	 */
	long _startTime; // Secs
	/**
	 * VSAN the current rows were filtered for; update() resets it to 0 first, so filtering runs on
	 * every rebuild whenever DmSystem.getSelectedVsan() returns a nonzero VSAN.
	 */
	private int _summarySelectedVsan;
	String _currentIpAddress;

	/**
	 * Order matters here: the poll OIDs and threshold values must be set before createControls,
	 * because the spinners start from _midValue and _highValue, and the table must exist before
	 * its scroll pane is added. The requester is obtained last with this instance.
	 */
	public Summary(JPanel main) {
		for (int i = 0; i < POLL_VARS.length; i++)
			_PollOids[i] = MibNode.get(POLL_VARS[i]).getOid();

		_needsRefresh = true;
		_midValue = 50;
		_highValue = 80;
		_is4GFlashSupport = Discover
				.isSysVersionGreaterThanEqual("4.1(3)");
		_ciscoFlashPartitionFreeSpaceOid = _is4GFlashSupport ? MibNode.get(
				"ciscoFlashPartitionFreeSpaceExtended").getOid() : MibNode
				.get("ciscoFlashPartitionFreeSpace").getOid();
		_ciscoFlashPartitionSizeOid = _is4GFlashSupport ? MibNode.get(
				"ciscoFlashPartitionSizeExtended").getOid() : MibNode.get(
				"ciscoFlashPartitionSize").getOid();
		_summarySelectedVsan = 0;

		main.add("North", createControls());
		createTable();
		main.add("Center", _tablePane);

		_fetcher = new SnmpFetch();
		_requester = Requester.getInstance(this);
		_currentIpAddress = Discover.getPeer().getAddress().toString();
	}

	/**
	 * Builds a vertical box with the button, combo and threshold row on top and the CPU, memory
	 * and flash histograms under it. The buttons start disabled until valueChanged sees a
	 * selection.
	 */
	private Box createControls() {
		JPanel control = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
		_buttons = new JButton[BUTTON_ATTR.length];
		for (int i = 0; i < BUTTON_ATTR.length; i++) {
			_buttons[i] = Util.createButton(BUTTON_ATTR[i][0],
					BUTTON_ATTR[i][1], BUTTON_ATTR[i][2], this);
			_buttons[i].setEnabled(false);
			control.add(_buttons[i]);
		}
		control.add(new JLabel("Poll Interval:"));
		_pollInterval = new JComboBox(POLL_INTERVALS);
		// The default is selected before the listener is added, so this initial choice does not
		// fire actionPerformed.
		_pollInterval.setSelectedIndex(1);
		_pollInterval.addActionListener(this);
		_pollInterval.setActionCommand("I");
		_pollInterval.setToolTipText("Performance Update Frequency");
		control.add(_pollInterval);

		control.add(new JLabel("Show Rx/Tx:"));
		// The item order must match the _rxTxUnitsMode cases in setRxTxUnits.
		_rxTxUnits = new JComboBox(new String[] { "Util%", "Bytes", "Pkts",
				"Avg Pkt Size" });
		_rxTxUnits.addActionListener(this);
		_rxTxUnits.setActionCommand("U");
		control.add(_rxTxUnits);
		control.add(new JLabel("/sec"));

		JPanel scale = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
		scale.setBorder(BorderFactory.createEtchedBorder());
		scale.add(new JLabel("Thresholds"));
		// The spinner ranges are 0 to 100 in steps of 5; stateChanged then pushes either value
		// back when it would cross the other.
		_midScale = new JSpinner(new SpinnerNumberModel(_midValue, 0, 100, 5));
		_midScale.setBorder(BorderFactory.createEmptyBorder());
		_midScale.addChangeListener(this);
		scale.add(_midScale);
		scale.add(new JLabel("%+"));
		JLabel chip = new JLabel(new ColoredSquare(Color.orange));
		chip.setToolTipText("Change Minor Threshold At Next Poll Update");
		scale.add(chip);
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
		_sysUtil = new Histogram[POLL_LABELS.length];
		for (int i = 0; i < POLL_LABELS.length; i++) {
			_utilPanel.add(new JLabel(POLL_LABELS[i]));
			// Each system histogram is 70 pixels wide and FONT_HEIGHT high, inside a black line
			// border.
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
	 * Creates the model with an empty Array and the visible headers, makes only the Log column
	 * editable so its check box can be toggled, and installs the renderers. One HistogramRenderer
	 * is shared by the Rx and Tx columns; packSummary later sets its width from the Rx column.
	 */
	private void createTable() {
		DefaultSnmpNumberRenderer numRenderer = new DefaultSnmpNumberRenderer();
		numRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
		_histogramRenderer = new HistogramRenderer();
		_histogramRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
		PortRenderer portRenderer = new PortRenderer();
		portRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		portRenderer.setToolTipText("Click to show details");

		SummaryMouseListener mouseListener = new SummaryMouseListener();
		_tableModel = new SummaryTableModel();
		_tableModel.setData(new Array());
		_tableModel.setHeaders(PORT_LABELS);
		_tableModel.setEditable(new boolean[PORT_LABELS.length]);
		_tableModel.setEditable(LOG_COL, true);
		_table = new SummaryTable(_tableModel);
		_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		_table.setFixedWidth(VSAN_COL, 80);
		_table.setFixedWidth(RX_COL, 60);
		_table.setFixedWidth(TX_COL, 60);
		_table.addMouseListener(mouseListener);
		_table.getSelectionModel().addListSelectionListener(this);
		_table.addPopupMenu();
		_table.setSortable(true);
		_table.getTableHeader().addMouseListener(new HeaderListener());

		TableColumnModel cm = _table.getColumnModel();
		cm.getColumn(IFINDEX_COL).setCellRenderer(portRenderer);
		cm.getColumn(NEIGHBOR_COL).setCellRenderer(new TypeRenderer());
		cm.getColumn(RX_COL).setCellRenderer(_histogramRenderer);
		cm.getColumn(TX_COL).setCellRenderer(_histogramRenderer);
		cm.getColumn(ERROR_COL).setCellRenderer(numRenderer);
		cm.getColumn(DISCARD_COL).setCellRenderer(numRenderer);
		_tablePane = new JScrollPane(_table);
	}

	private Requester _requester;

	/**
	 * Both state calls are skipped while _requester is null, which is the case only inside the
	 * constructor before Requester.getInstance returns.
	 */
	public void suspend() {
		if (_requester != null)
			_requester.setState(0);
	}

	public void resume() {
		if (_requester != null)
			_requester.setState(2);
	}

	public int getSummarySelectedVsan() {
		return _summarySelectedVsan;
	}

	/**
	 * Rebuilds all rows from the switch. Polling is suspended first so that no poll reads stale
	 * lists while the data is cleared, and _map is cleared because the row order changes. When no
	 * interface is up, only the global values are fetched once, so the CPU, memory and flash bars
	 * still update. On any exception the message goes to the status line and the view is still
	 * packed.
	 */
	public void update() {
		_currentIpAddress = Discover.getPeer().getAddress().toString();
		suspend();
		_needsRefresh = false;
		// Makes the next logged row print the column title line again.
		_showLogTitle = true;

		_summarySelectedVsan = 0;

		try {
			DeviceManager.getInstance().setCursor(
					Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			_tableModel.getData().clear();
			_tableModel._map = null;
			// identifyIf must run before discoverIf, because discoverIf walks the rows it adds and
			// reads the port channel members and the first up member it leaves in them.
			identifyIf(_tableModel.getData()); // reads ifs
			if (_tableModel.getData().size() > 0) {
				discoverIf(_tableModel.getData()); // reads neighbor details
													// from ifs (might access
													// non-ifs)

				int selectedVsan = DmSystem.getSelectedVsan();
				if (selectedVsan != _summarySelectedVsan) {
					// Walks backward so removeElementAt only shifts rows that were already
					// checked. A single VSAN is compared directly; a trunk's bitmap string is
					// tested at bit VSAN + 1, the same bit-to-VSAN offset discoverIf uses, so VSAN
					// 10 is bit 11. Rows with a null VSAN stay.
					for (int i = _tableModel.getData().size() - 1; i >= 0; i--) {
						Object[] row = (Object[]) _tableModel.getData()
								.elementAt(i);

						if (row[VSAN_COL] instanceof Integer) {
							if (((Integer) row[VSAN_COL]).intValue() != selectedVsan) {
								_tableModel.getData().removeElementAt(i);
							}
						} else if (row[VSAN_COL] != null) {
							String vsans = row[VSAN_COL].toString();
							byte[] vsanB = SnmpBitmap.parse(vsans); // little
																	// endian
							if (!SnmpString.getBit(vsanB, selectedVsan + 1)) {
								_tableModel.getData().removeElementAt(i);
							}
						}

					}
					_summarySelectedVsan = selectedVsan;
				}

				// add order to restore sorting when doing summary/detail
				// switch
				for (int i = _tableModel.getData().size() - 1; i >= 0; i--) {
					Object[] row = (Object[]) _tableModel.getData().elementAt(
							i);
					row[ORDER_COL] = new Integer(i);
				}
				updateTable();
				DeviceManager.getInstance().setStatus(" ");
				packSummary();

				// Both lists are built after filtering and numbering, so the nth row's var-binds
				// sit at the positions the update methods expect.
				_errorsVbl = buildErrorsPollVbl(_tableModel.getData());
				_trafficVbl = buildTrafficPollVbl(_tableModel.getData());
				// State 1 is set and the requester interrupted only after both lists exist.
				_requester.setState(1);
				_requester.interrupt();
			} else {
				VarBindList vbl = new VarBindList();
				addGlobals(vbl);
				SnmpPDU resp = Discover.getPeer().send(
						new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl));
				setGlobals(resp.getVariables());
				DeviceManager.getInstance().setStatus(" ");
				packSummary();
			}
		} catch (Exception ex) {
			if (SnmpSession.isTrace()) {
				ex.printStackTrace();
			}
			DeviceManager.getInstance().setStatus(ex.getMessage());
			packSummary();
		}
	}

	/**
	 * Sends one GET of ifOperStatus for all given ifIndexes and returns the first one, in array
	 * order, whose status is UP. The result is 0 when the array is empty or nothing is up. It
	 * relies on the response keeping the request order.
	 */
	private int getFirstIfIndexWithUPStatus(int[] ifOperStatus, int[] ifIndices)
			throws SnmpException {
		int returnIfIndex = 0;
		VarBindList ifOperVbl = new VarBindList();
		for (int ifIndex : ifIndices) {
			ifOperVbl.add(ifOperStatus, ifIndex);
		}
		if (ifOperVbl.size() > 0) {
			SnmpPDU resp = SnmpFetch.get(Discover.getPeer(), ifOperVbl);
			ifOperVbl = resp.getVariables();
			for (int i = 0; i < ifOperVbl.size(); i++) {
				if (ifOperVbl.intValue(i) == UP) {
					returnIfIndex = ifIndices[i];
					return returnIfIndex;
				}
			}
		}
		return returnIfIndex;
	}

	// Adds a row for each interface that is up
	private void identifyIf(Array data) throws SnmpException {
		int[] ifOperStatus = MibNode.get("ifOperStatus").getOid();
		int[] cfmFcipLinkExtEthIfIndex = MibNode
				.get("cfmFcipLinkExtEthIfIndex").getOid();
		int[] cfmFcipLinkExtIPComp = MibNode.get("cfmFcipLinkExtIPComp")
				.getOid();

		VarBindList vbl = new VarBindList();

		// Bulk-walks the member-list column; each value decodes to an int list of member
		// ifIndexes, kept in pcMembers in walk order.
		vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get(
				"portChannelMemberList").getOid())));
		SnmpPDU resp = SnmpFetch.getBulk(Discover.getPeer(), vbl);
		vbl = resp.getVariables();
		int[][] pcMembers = null;
		if (vbl.size() > 0) {
			pcMembers = new int[vbl.size()][];
			VarBindList ifOperVbl = new VarBindList();
			for (int i = 0; i < vbl.size(); i++) {
				pcMembers[i] = SnmpIntList.valueOf(vbl.byteValue(i));
				// port channel ifIndex is assumed to be the table index - 1
				// on top of the port channel ifIndex base
				int ifIndex = 0x04000000 + vbl.getVb(i).getIndex() - 1;
				ifOperVbl.add(ifOperStatus, ifIndex);
			}
			if (ifOperVbl.size() > 0) {
				resp = SnmpFetch.get(Discover.getPeer(), ifOperVbl);
				ifOperVbl = resp.getVariables();
				// Response i answers request i, so pcMembers[i] belongs to this channel. The
				// description holds the member names in parentheses behind a leading space, so
				// that discoverIf can put the interface alias in front of it.
				for (int i = 0; i < ifOperVbl.size(); i++) {
					if (ifOperVbl.intValue(i) == UP) {
						Object[] row = addRow(ifOperVbl.getVb(i).getIndex(),
								data);
						row[DESCR_COL] = " (" + SnmpIntList
								.toString(pcMembers[i],
										MibVariableFormat._IfIndexIf, false)
								+ ")";
						row[MEMBERS_COL] = pcMembers[i];

						// This keeps the first up member's ifIndex in the neighbor slot for now;
						// discoverIf uses it as the port for the channel's ELP neighbor query, and
						// later overwrites it or clears it for NP modes.
						int ifIndex = getFirstIfIndexWithUPStatus(ifOperStatus,
								pcMembers[i]);
						// ethernet member types carry no neighbor ifIndex
						if ((Discover.getRoot().getType(ifIndex) != 2)
								&& (Discover.getRoot().getType(ifIndex) != 26)
								&& (Discover.getRoot().getType(ifIndex) != 31)) {
							row[NEIGHBOR_COL] = ifIndex;
						}

					}
				}
			}
		}
		// On these systems, every virtual interface whose status in VigVSifObj's map equals UP
		// gets its own row.
		if (DmId.isOregon(Discover.getSysObjectID())) {
			VigVSifObj vigVSifObj = VigVSifObj.get(Discover.getPeer(),
					Discover.getRoot(), new byte[] { (byte) 7 });
			Map<Integer, Integer> vsifIfIndexToStatusHash = vigVSifObj
					.getVSifIndexToStatusMap();
			for (int vsifIfIndex : vsifIfIndexToStatusHash.keySet()) {
				if (vsifIfIndexToStatusHash.get(vsifIfIndex).intValue() == UP) {
					addRow(vsifIfIndex, data);
				}
			}
		}

		// fcip
		if (DmSystem.hasIPS()) {
			vbl.clear();
			vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cfmFcipLinkIfIndex")
					.getOid())));
			resp = SnmpFetch.getBulk(Discover.getPeer(), vbl);
			vbl = resp.getVariables();
			VarBindList ifOperVbl = new VarBindList();
			VarBindList ownerVbl = new VarBindList();
			for (int i = 0; i < vbl.size(); i++) {
				int ifIndex = vbl.intValue(i);
				if (isChannelMember(ifIndex, pcMembers))
					continue;
				ifOperVbl.add(ifOperStatus, ifIndex);
				int[] oid = vbl.get(i).getOid().getValue();
				int[] index = new int[2];
				System.arraycopy(oid, oid.length - 2, index, 0, index.length);
				ownerVbl.add(cfmFcipLinkExtEthIfIndex, index);
				ownerVbl.add(cfmFcipLinkExtIPComp, index);
			}
			if (ownerVbl.size() > 0) {
				resp = SnmpFetch.get(Discover.getPeer(), ownerVbl);
				ownerVbl = resp.getVariables();
			}
			if (ifOperVbl.size() > 0) {
				resp = SnmpFetch.get(Discover.getPeer(), ifOperVbl);
				ifOperVbl = resp.getVariables();
				// The index i steps through tunnel statuses and j through owner pairs, which is
				// why j advances by 2 per tunnel. A tunnel with an owner and compression on gets
				// the description " (ownerName, compress)".
				int i = 0, j = 0;
				while (i < ifOperVbl.size()) {
					if (ifOperVbl.intValue(i) == UP) {
						Object[] row = addRow(ifOperVbl.getVb(i).getIndex(),
								data);
						// The owner value is 0 when the owner reply is shorter than j, and then no
						// name is shown.
						int owner = j < ownerVbl.size() ? ownerVbl.intValue(j)
								: 0;

						// 1 means no IP compression
						boolean isCompress = (j < ownerVbl.size() ? ownerVbl
								.intValue(j + 1) != 1
								: false);

						StringBuffer sb = new StringBuffer();
						if (owner != 0 || isCompress) {
							sb.append(" (");
							if (owner != 0) {
								sb.append(Discover.getRoot()
										.ifIndexToName(owner));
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
					i++;
					j += 2;
				}
			}
		}
		// Scans the physical view. Each Card_7 queues two ifIndexes derived from its slot: with
		// getIndex()[0] = 23 the slot is 1, giving 0x0C080000 and 0x0C081000. Both are checked for
		// UP later.
		VarBindList svcVbl = new VarBindList();
		vbl.clear();
		PhysicalView view = DeviceManager.getInstance().getView();
		Array elements = view.getElements();
		for (int i = 0; i < elements.size(); i++) {
			PhysicalElement e = (PhysicalElement) elements.elementAt(i);
			if (e instanceof Card_7) {
				int slot = e.getIndex()[0] - 21 - 1;
				int if1 = 0x0C000000 + (slot << 19);
				svcVbl.add(ifOperStatus, if1);
				int if2 = 0x0C000000 + (slot << 19) + 0x1000;
				svcVbl.add(ifOperStatus, if2);
			} else if (e instanceof AbstractPort) {
				// Only ports whose _status equals 1 are considered. Ethernet ports also queue an
				// internal ethernet ifIndex; for example, 0x02010000 becomes 0x0B010000. FC ports
				// that are SD ports or channel members get no row.
				if (((AbstractPort) e)._status == 1) {
					int ifIndex = e.getIndex()[0];
					if (e instanceof EthPort) {
						if (!isChannelMember(ifIndex, pcMembers)) {
							addRow(ifIndex, data);
						}
						// convert to an internal ethernet ifIndex
						ifIndex = 0x0B000000 + (ifIndex & 0xffffff);
						vbl.add(ifOperStatus, ifIndex);
					} else if (e instanceof Port) {
						Port p = (Port) e;
						if (!p._isSDPort && !isChannelMember(ifIndex, pcMembers)) {
							addRow(ifIndex, data);
						}
					}
				}
			}
		}
		// Every internal ethernet interface that reports UP gets an extra row of its own.
		if (vbl.size() > 0) {
			resp = SnmpFetch.get(Discover.getPeer(), vbl);
			vbl = resp.getVariables();
			for (int i = 0; i < vbl.size(); i++) {
				if (vbl.intValue(i) == UP) {
					int gigEInterface = vbl.getVb(i).getIndex();
					addRow(gigEInterface, data);
				}
			}
		}
		if (svcVbl.size() > 0) {
			resp = SnmpFetch.get(Discover.getPeer(), svcVbl);
			svcVbl = resp.getVariables();
			for (int i = 0; i < svcVbl.size(); i++) {
				if (svcVbl.intValue(i) == UP) {
					addRow(svcVbl.getVb(i).getIndex(), data);
				}
			}
		}
	}

	/**
	 * Fills VSAN, mode, description, speed and neighbor for every row. A first GET asks five
	 * values per row; then per-mode request lists are built and each response is consumed by
	 * counting through the rows again. Each parse loop must test exactly the conditions its build
	 * loop used, or every later row reads the wrong values.
	 */
	private void discoverIf(Array data) throws SnmpException {
		int[] vsanIfVsan = MibNode.get("vsanIfVsan").getOid();
		int[] cdpvmDynPortVsan = MibNode.get("cdpvmDynPortVsan").getOid();

		MibNode n = MibNode.get("fcIfOperMode");
		_fcIfOperModeEnums = n.getEnums();
		int[] fcipMode = n.getOid();

		int[] ifAlias = MibNode.get("ifAlias").getOid();

		int[] ifHighSpeed = MibNode.get("ifHighSpeed").getOid();

		VarBindList vbl = new VarBindList();
		for (int i = 0; i < data.size(); i++) {
			int ifIndex = ((Integer) ((Object[]) data.elementAt(i))[IFINDEX_COL])
					.intValue();

			// The order per row is configured VSAN, oper mode, alias, speed, dynamic VSAN; the
			// parse below reads strides of five, and row i/5 owns values i to i+4.
			vbl.add(vsanIfVsan, ifIndex);
			vbl.add(fcipMode, ifIndex);
			vbl.add(ifAlias, ifIndex);
			vbl.add(ifHighSpeed, ifIndex);
			vbl.add(cdpvmDynPortVsan, ifIndex);
		}
		SnmpPDU resp = SnmpFetch.get(Discover.getPeer(), vbl);
		vbl = resp.getVariables();
		for (int i = 0; i < vbl.size(); i += 5) {
			Object[] row = (Object[]) data.elementAt(i / 5);

			int dynamicVsan = vbl.intValue(i + 4);

			// A nonzero dynamic VSAN takes priority over the configured one.
			int vsan = (dynamicVsan == 0 ? vbl.intValue(i) : dynamicVsan);
			if (vsan > 0) {
				// A channel whose first listed member has an ethernet type gets an empty VSAN
				// instead of a number.
				int[] members = (int[]) row[MEMBERS_COL];
				if ((members != null)
						&& (Discover.getRoot().getType(members[0]) == 2
								|| Discover.getRoot().getType(members[0]) == 26 || Discover
								.getRoot().getType(members[0]) == 31)) {
					row[VSAN_COL] = "";
				} else {
					row[VSAN_COL] = new Integer(vsan);
				}
			}

			int mode = vbl.intValue(i + 1);

			// iSCSI interfaces keep no mode. F and TF ports that are FICON show the port's FICON
			// mode object instead of the enum, and getMode later maps that object back to MODE_CH
			// or MODE_CU.
			if (mode > 0) {
				int ifIndex = ((Integer) row[IFINDEX_COL]).intValue();
				if (IfIndexUtil.getType(ifIndex) != IfIndexUtil.ISCSI_TYPE) {
					row[MODE_COL] = MibEnum.getEnum(_fcIfOperModeEnums, mode);
					if (mode == MODE_F || mode == MODE_TF) {
						Port p = (Port) DeviceManager.getInstance().getView()
								.find(Port.class, ifIndex);
						if (p != null && p.isFicon())
							row[MODE_COL] = p.getFiconMode();
					}

					// NP modes drop the member ifIndex that identifyIf left in the neighbor slot,
					// so no neighbor query uses it.
					if (mode == MODE_TNP || mode == MODE_NP) {
						row[NEIGHBOR_COL] = null;
					}
				}
			}
			// The alias goes in front of any text already there, so a channel shows its alias
			// followed by " (members)".
			String descr = vbl.stringValue(i + 2);
			if (descr.length() > 0) {
				if (row[DESCR_COL] == null) {
					row[DESCR_COL] = descr;
				} else {
					row[DESCR_COL] = descr + row[DESCR_COL];
				}
			}
			// ifHighSpeed is in Mb/s and integer division truncates: 4000 becomes 4, while 100
			// becomes 0, which later makes calcUtil report 0.
			row[SPEED_COL] = new Integer(vbl.intValue(i + 3) / 1000); // M to G
		}

		int[] fcIfElpNbrPortName = MibNode.get("fcIfElpNbrPortName").getOid();
		int[] fcIfActiveVsanList2k;
		int[] fcIfActiveVsanList4k;
		// An interim version starting with "1.0" uses the plain active-VSAN lists; later versions
		// use the lists of VSANs that are up.
		if (Discover.getSysVersionInterim().startsWith("1.0")) {
			fcIfActiveVsanList2k = MibNode.get("fcIfActiveVsanList2k").getOid();
			fcIfActiveVsanList4k = MibNode.get("fcIfActiveVsanList4k").getOid();
		} else {
			fcIfActiveVsanList2k = MibNode.get("fcIfActiveVsanUpList2k")
					.getOid();
			fcIfActiveVsanList4k = MibNode.get("fcIfActiveVsanUpList4k")
					.getOid();
		}
		int[] fcIfNxPortName = MibNode.get("fcIfNxPortName").getOid();
		int[] fcIfNxPortAddress = MibNode.get("fcIfNxPortAddress").getOid();
		int[] fcNameServerFC4Type = MibNode.get("fcNameServerFC4Type").getOid();
		int[] fcNameServerSymbolicPortName = MibNode.get(
				"fcNameServerSymbolicPortName").getOid();
		VarBindList fVbl = new VarBindList();
		VarBindList fc4TypeVbl = new VarBindList();
		VarBindList fVbl2 = new VarBindList();

		// ficon devices
		int[] cficonRunCfgManufacturer = MibNode
				.get("cficonRunCfgManufacturer").getOid();
		int[] cficonRunCfgTypeNumber = MibNode.get("cficonRunCfgTypeNumber")
				.getOid();
		int[] cficonRunCfgModelNumber = MibNode.get("cficonRunCfgModelNumber")
				.getOid();
		int[] cficonRunCfgSerialNumber = MibNode
				.get("cficonRunCfgSerialNumber").getOid();
		int[] cficonRunCfgPortId = MibNode.get("cficonRunCfgPortId").getOid();
		int[] cficonPortRunCfgName = MibNode.get("cficonPortRunCfgName")
				.getOid();
		VarBindList ficonVbl = new VarBindList();

		int[] cdpCacheAddress = MibNode.get("cdpCacheAddress").getOid();
		int[] cdpCacheDevicePort = MibNode.get("cdpCacheDevicePort").getOid();
		int[] cdpCacheDeviceId = MibNode.get("cdpCacheDeviceId").getOid();
		VarBindList cdpVbl = new VarBindList();

		int[] cefexBindingExtenderIndex = MibNode.get(
				"cefexBindingExtenderIndex").getOid();
		VarBindList cfexVbl = new VarBindList();

		int[] fcsMgmtAddrListIndex = MibNode.get("fcsIeMgmtAddrListIndex")
				.getOid();
		VarBindList fcsIeVbl = new VarBindList();
		// Records the row position of each fcsIe query, so its answers can be written back to the
		// right row.
		int[] fcsIeVblRows = new int[data.size()];
		int numFcsIeVblRows = 0;

		VarBindList iscsiVbl = new VarBindList();

		vbl.clear();
		for (int i = 0; i < data.size(); i++) {
			Object[] row = (Object[]) data.elementAt(i);
			int ifIndex = ((Integer) row[IFINDEX_COL]).intValue();

			int ifType = Discover.getRoot().getType(ifIndex);
			// The ethernet types queue the three CDP cache columns, and type 26 on systems where
			// isOregon holds also queues the FEX binding. Type 11 on version 2.1(0) or later
			// queues the iSCSI connection count.
			if (ifType == 2 || ifType == 26 || ifType == 31) { // ethernet
				cdpVbl.add(cdpCacheDeviceId, ifIndex);
				cdpVbl.add(cdpCacheAddress, ifIndex);
				cdpVbl.add(cdpCacheDevicePort, ifIndex);
				if ((ifType == 26 && DmId
						.isOregon(Discover.getSysObjectID()))) {
					cfexVbl.add(cefexBindingExtenderIndex, ifIndex);
				}
			} else if (ifType == 11
					&& Discover.isSysVersionGreaterThanEqual("2.1(0)")) {
				iscsiVbl.add(MibNode.get("iscsiIfNumNormalConnections")
						.getOid(), ifIndex);
			}

			// Rows without a mode stop here; only the type-based queries above apply to them.
			if (row[MODE_COL] == null) {
				continue;
			}
			int mode = getMode(row[MODE_COL]);
			// FICON channel and control unit rows are indexed by (VSAN, FICON port) and queue six
			// columns; the cast requires VSAN_COL to still be an Integer at this point.
			if (mode == MODE_CH || mode == MODE_CU) {
				int vsan = ((Integer) row[VSAN_COL]).intValue();
				int ficonPort = FiconPortByIfIndexCache.getInstance(
						Discover.getPeer()).getFiconPort(ifIndex);
				int[] ficonIndex = { vsan, ficonPort };
				ficonVbl.add(cficonRunCfgManufacturer, ficonIndex);
				ficonVbl.add(cficonRunCfgTypeNumber, ficonIndex);
				ficonVbl.add(cficonRunCfgModelNumber, ficonIndex);
				ficonVbl.add(cficonRunCfgSerialNumber, ficonIndex);
				ficonVbl.add(cficonRunCfgPortId, ficonIndex);
				ficonVbl.add(cficonPortRunCfgName, ficonIndex);
			} else if (mode == MODE_E || mode == MODE_T) {
				int elpIfIndex;
				// For a port channel the ELP neighbor is read on the member ifIndex left in
				// NEIGHBOR_COL by identifyIf.
				if (ifType == 4) { // port channel: use its member port
					elpIfIndex = (Integer) row[NEIGHBOR_COL];
				} else {
					elpIfIndex = ifIndex;
				}
				vbl.add(fcIfElpNbrPortName, elpIfIndex);
				if (mode == MODE_T) { // Trunk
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
		// For E and T rows one neighbor WWN is consumed; only an 8-byte value becomes a Wwn and
		// queues an fcsIe lookup. For T and TF rows two list halves are consumed, and the loop
		// stops if fewer than two values remain.
		if (vbl.size() > 0) { // Poll for neighbors
			resp = SnmpFetch.getFrag(Discover.getPeer(), vbl);
			vbl = resp.getVariables();
			int vblNo = 0;
			for (int i = 0; i < data.size() && vblNo < vbl.size(); i++) {
				Object[] row = (Object[]) data.elementAt(i);
				if (row[MODE_COL] == null) {
					continue;
				}
				int mode = getMode(row[MODE_COL]);
				if (mode == MODE_E || mode == MODE_T || mode == MODE_TF) { // E
																			// or
																			// T
																			// or
																			// Tf
					if (mode == MODE_E || mode == MODE_T) {
						byte[] neighbor = vbl.byteValue(vblNo++);
						if (neighbor.length == 8) {
							row[NEIGHBOR_COL] = new Wwn(neighbor);
							int[] fcsIndex = createfcsIeIndex(
									row[VSAN_COL], neighbor);
							if (fcsIndex != null) {
								fcsIeVbl.add(fcsMgmtAddrListIndex, fcsIndex);
								fcsIeVblRows[numFcsIeVblRows++] = i;
							}
						}
					}
					if (mode == MODE_T || mode == MODE_TF) { // T or Tf
						if (vblNo + 1 >= vbl.size()) {
							break;
						}
						byte[] v2k = vbl.byteValue(vblNo++); // first half
						byte[] v4k = vbl.byteValue(vblNo++); // second half

						// The first half fills bytes 0 to 255 and the second half starts at 256,
						// so the string replaces the single Integer VSAN with the whole bitmap.
						byte[] b = new byte[512];
						System.arraycopy(v2k, 0, b, 0, v2k.length);
						System.arraycopy(v4k, 0, b, 256, v4k.length);
						row[VSAN_COL] = new SnmpBitmap(b).toString();
					}
				}
			}
		}
		// GETNEXT returns the first login at or after each port. For F and TF rows, the OID suffix
		// after fcIfNxPortName is queued again in fVbl2, so a second GETNEXT can show whether a
		// further login follows.
		if (fVbl.size() > 0) { // Poll for F neighbor info. ifIndex of F port
								// login is in oid (fcIfNxPortLoginPort)
			resp = SnmpFetch.next(Discover.getPeer(), fVbl);
			vbl = resp.getVariables();
			int vblNo = 0;
			for (int i = 0; i < data.size() && vblNo < vbl.size(); i++) {
				Object[] row = (Object[]) data.elementAt(i);
				if (row[MODE_COL] == null) {
					continue;
				}
				int mode = getMode(row[MODE_COL]);
				if (mode == MODE_F || mode == MODE_FL || mode == MODE_TL
						|| mode == MODE_TF) { // F or loop f or loop t /TF
					if (mode == MODE_F || mode == MODE_TF) { // add oid for
																// fcIfNxPortName
																// for mutiple
																// logins
						int[] oid = vbl.get(vblNo).getOid().getValue();
						SnmpOID index = new SnmpOID(oid,
								fcIfNxPortName.length, oid.length
										- fcIfNxPortName.length);
						fVbl2.add(fcIfNxPortName, index.getValue());
					}
					// Two values are consumed per row, the port WWN and the FC address, in the
					// order fVbl was built.
					byte[] wwn = vbl.byteValue(vblNo++);
					byte[] fcId = vbl.byteValue(vblNo++);

					// The text is "fcid, name" plus a token, a period for storage vendors and a
					// space otherwise, which TypeRenderer later reads as the last character. Modes
					// other than F put "..." before the token. An unknown vendor gets no token and
					// therefore no icon.
					WwnVendor wv = WwnDictionary.getWwnVendor(wwn);
					if (wv != null) {
						String token = (wv.isStorage() ? "." : " ");
						if (mode == MODE_F) {
							row[NEIGHBOR_COL] = SnmpFcAddressId.toHexString(fcId)
									+ ", " + WwnDictionary.get(wwn) + token;
						} else {
							row[NEIGHBOR_COL] = SnmpFcAddressId.toHexString(fcId)
									+ ", " + WwnDictionary.get(wwn) + "..."
									+ token;
						}

					} else {

						row[NEIGHBOR_COL] = SnmpFcAddressId.toHexString(fcId)
								+ ", " + WwnDictionary.get(wwn);
					}
					// The name server index is the VSAN followed by the FC address bytes, so a
					// 3-byte address gives a 4-int index. A TF row queues one pair for each set
					// bit k of its VSAN bitmap, using VSAN k - 1.
					int[] nameServerIndex = new int[fcId.length + 1];
					if (mode == MODE_TF) { // poll for cfcNameServer
						for (int j = 0; j < fcId.length; j++) { // append FcId
																// to index
							nameServerIndex[j + 1] = fcId[j] & 0xff;
						}

						String vsan = row[VSAN_COL].toString();
						byte[] vsanB = SnmpBitmap.parse(vsan); // little endian
						for (int k = 0; k < vsanB.length * 8; k++) {
							if (SnmpString.getBit(vsanB, k)) {
								nameServerIndex[0] = k - 1;
								fc4TypeVbl.add(fcNameServerFC4Type,
										nameServerIndex);
								fc4TypeVbl.add(fcNameServerSymbolicPortName,
										nameServerIndex);
							}
						}
					} else {
						nameServerIndex[0] = ((Integer) row[VSAN_COL]).intValue();
						for (int j = 0; j < fcId.length; j++) { // append FcId to
															// index
							nameServerIndex[j + 1] = fcId[j] & 0xff;
						}
						fc4TypeVbl.add(fcNameServerFC4Type, nameServerIndex);
						fc4TypeVbl.add(fcNameServerSymbolicPortName,
								nameServerIndex);
					}
				}
			}
		}
		// This walks the same bitmap bits as the build loop, two values per bit. A TF row counts
		// as an NPV login if any VSAN reports the type, and its symbolicName ends up being the
		// last VSAN's name.
		if (fc4TypeVbl.size() > 0) { // Poll for F neighbor info
			resp = SnmpFetch.getFrag(Discover.getPeer(), fc4TypeVbl);
			vbl = resp.getVariables();
			int vblNo = 0;
			for (int i = 0; i < data.size() && vblNo < vbl.size(); i++) {
				Object[] row = (Object[]) data.elementAt(i);
				if (row[MODE_COL] == null) {
					continue;
				}
				int mode = getMode(row[MODE_COL]);
				if (mode == MODE_F || mode == MODE_FL || mode == MODE_TL
						|| mode == MODE_TF) { // F or loop f or loop t / TF
					boolean isNPVLogin = false;
					String symbolicName = "";

					if (mode == MODE_TF) { // poll for cfcNameServer
						String vsan = row[VSAN_COL].toString();
						byte[] vsanB = SnmpBitmap.parse(vsan); // little endian
						for (int k = 0; k < vsanB.length * 8; k++) {
							if (SnmpString.getBit(vsanB, k)) {
								byte[] fc4Type = vbl.byteValue(vblNo++);
								symbolicName = vbl.stringValue(vblNo++).trim();
								int[] type = SnmpIntList.valueOf(fc4Type);
								if (!isNPVLogin) {
									isNPVLogin = Fc4Decoder
											.isFc4TypeSet(type, 0xe5);
								}
							}
						}
					} else {
						byte[] fc4Type = vbl.byteValue(vblNo++);
						symbolicName = vbl.stringValue(vblNo++).trim();
						int[] type = SnmpIntList.valueOf(fc4Type);
						isNPVLogin = Fc4Decoder.isFc4TypeSet(type, 0xe5); // 0xe5
																			// is
																			// NPV
					}
					// With a usable symbolic name, the neighbor becomes "name fcid (NPV)", where
					// fcid is the text before the first comma of the earlier neighbor string.
					if (isNPVLogin) {
						row[NEIGHBOR_COL] = row[NEIGHBOR_COL] + " (NPV)";
						
						if(!symbolicName.equals("") && !symbolicName.equals("n/a")) //include nx port device's symbolic name (if any)
						{
							String fcid = "";
							if(row[NEIGHBOR_COL] instanceof String)
							{
							   int fcidOffset = ((String) row[NEIGHBOR_COL]).indexOf(',');
							   if(fcidOffset != -1)
							   {
							      fcid = ((String) row[NEIGHBOR_COL]).substring(0, fcidOffset);
							   }
							}
							row[NEIGHBOR_COL] = symbolicName + " " + fcid + " (NPV)";
						}
					}

				}
			}
		}
		// If the next OID is still under fcIfNxPortName and its ifIndex component, third from the
		// end, equals this row's interface, the port has another login, and "..." is appended to
		// the neighbor text.
		if (fVbl2.size() > 0) { // for multiples FC device logins you have to
								// differentiate them
			resp = SnmpFetch.next(Discover.getPeer(), fVbl2);
			vbl = resp.getVariables();
			int vblNo = 0;
			for (int i = 0; i < data.size() && vblNo < vbl.size(); i++) {
				Object[] row = (Object[]) data.elementAt(i);
				if (row[MODE_COL] == null) {
					continue;
				}
				int mode = getMode(row[MODE_COL]);
				if (mode == MODE_F || mode == MODE_TF) { // F or TF
					int[] oid = vbl.getOid(vblNo++).getValue();
					if (SnmpOID.startsWith(oid, fcIfNxPortName)
							&& oid[oid.length - 3] == ((Integer) row[IFINDEX_COL])
									.intValue()) {
						row[NEIGHBOR_COL] = row[NEIGHBOR_COL] + "...";
					}
				}
			}
		}

		// Each FICON row consumes six values: manufacturer, type, model, serial number, port id
		// and port name. The port id, four positions after the start, is only logged when it is
		// not an INTEGER; it is formatted either way.
		if (ficonVbl.size() > 0) { // Poll for FICON device info
			resp = SnmpFetch.get(Discover.getPeer(), ficonVbl);
			vbl = resp.getVariables();
			int vblNo = 0;
			for (int i = 0; i < data.size() && vblNo < vbl.size(); i++) {
				Object[] row = (Object[]) data.elementAt(i);
				if (row[MODE_COL] == null) {
					continue;
				}
				int mode = getMode(row[MODE_COL]);
				if (mode == MODE_CH || mode == MODE_CU) { // FICON channel or
															// control unit
					int mfrIndex = vblNo + 4;
					if (vbl.getVb(mfrIndex).getVar().getType() != SnmpVar.INTEGER) {
						DefaultLogger._DefLogger.debug(Discover.getRoot()
								.ifIndexToName(((Integer) row[IFINDEX_COL]).intValue())
								+ "fcIfRNIDInfoPortId wrong type "
								+ vbl.getVb(mfrIndex).getVar().getType());
					}
					row[NEIGHBOR_COL] = vbl.stringValue(vblNo++) + " "
							+ vbl.stringValue(vblNo++) + " "
							+ vbl.stringValue(vblNo++) + " SN:"
							+ vbl.stringValue(vblNo++) + " Port "
							+ MibVariableFormat.fcIfRNIDInfoPortId(vbl.getVb(vblNo++).getVar())
							+ "";

					((SnmpString) vbl.get(vblNo).getVar()).cacheString(true);
					// A non-blank port name is added to the description, after "/ " when a
					// description already exists.
					String cup = vbl.stringValue(vblNo++).trim();
					if (cup.length() > 0) {
						if (row[DESCR_COL] == null) {
							row[DESCR_COL] = cup;
						} else {
							row[DESCR_COL] = row[DESCR_COL] + "/ " + cup;
						}
					}
				}
			}
		}
		// Each ethernet row consumes three GETNEXT values, which are used only when the returned
		// OID's second-to-last sub-identifier equals the row's ifIndex; otherwise the entry
		// belongs to a later interface. The text is "deviceId(ip) port" or "deviceId port". vblNo
		// advances by three either way.
		if (cdpVbl.size() > 0) { // Poll for CDP neighbor info
			resp = SnmpFetch.next(Discover.getPeer(), cdpVbl);
			vbl = resp.getVariables();
			int vblNo = 0;
			for (int i = 0; i < data.size() && vblNo < vbl.size(); i++) {
				Object[] row = (Object[]) data.elementAt(i);
				int ifIndex = ((Integer) row[IFINDEX_COL]).intValue();
				if (Discover.getRoot().getType(ifIndex) != 2
						&& Discover.getRoot().getType(ifIndex) != 26
						&& Discover.getRoot().getType(ifIndex) != 31) {
					continue;
				}
				int[] oid = vbl.getVb(vblNo).getOid().getValue();
				if (ifIndex == oid[oid.length - 2]) {
					String ipAddr = SnmpIpAddress
							.toString(vbl.byteValue(vblNo + 1));
					row[NEIGHBOR_COL] = vbl.stringValue(vblNo)
							+ (ipAddr != null ? "(" + ipAddr + ") " : " ")
							+ vbl.stringValue(vblNo + 2);
				}
				vblNo += 3;
			}
		}
		if (cfexVbl.size() > 0) { // Poll for FEX
			resp = SnmpFetch.get(Discover.getPeer(), cfexVbl);
			vbl = resp.getVariables();
			int vblNo = 0;
			for (int i = 0; i < data.size() && vblNo < vbl.size(); i++) {
				Object[] row = (Object[]) data.elementAt(i);
				int ifIndex = ((Integer) row[IFINDEX_COL]).intValue();
				if (IfIndexUtil.getType(ifIndex) != IfIndexUtil.NON_IPS_ETH_TYPE)
					continue;
				int[] oid = vbl.getVb(vblNo).getOid().getValue();
				// The value counts only when the returned OID ends in this row's ifIndex.
				if (ifIndex == oid[oid.length - 1]) {
					if (!(vbl.get(vblNo).getVar() instanceof SnmpNull)) { // no
																			// value
																			// for
																			// non-FEX
																			// cards
						row[NEIGHBOR_COL] = "FEX-" + vbl.stringValue(vblNo);
					}
				}
				vblNo++;
			}
		}
		if (iscsiVbl.size() > 0) { // Poll for ISCSI get num Sessions
			resp = SnmpFetch.get(Discover.getPeer(), iscsiVbl);
			vbl = resp.getVariables();
			int vblNo = 0;
			for (int i = 0; i < data.size() && vblNo < vbl.size(); i++) {
				Object[] row = (Object[]) data.elementAt(i);
				int ifIndex = ((Integer) row[IFINDEX_COL]).intValue();
				if (IfIndexUtil.getType(ifIndex) == IfIndexUtil.ISCSI_TYPE) {
					// The row shows the returned count followed by " connections".
					row[NEIGHBOR_COL] = vbl.getVb(vblNo++).getVar()
							+ " connections";
				}
			}
		}
		// This takes two steps. The first GET returns a management address list index per queued
		// neighbor, and nonzero ones queue fcsMgmtAddr at (index, 1). fcsIeVblRows is compacted in
		// place; the write position never passes the read position, so unread entries are not
		// overwritten.
		if (fcsIeVbl.size() > 0) {
			int[] fcsMgmtAddr = MibNode.get("fcsMgmtAddr").getOid();
			resp = SnmpFetch.get(Discover.getPeer(), fcsIeVbl);
			vbl = resp.getVariables();
			fcsIeVbl.clear();
			int numFcsMgmtVblRows = 0;
			int[] index = { 0, 1 };
			for (int i = 0; i < numFcsIeVblRows && i < vbl.size(); i++) {
				int mgmtAddrIndex = vbl.intValue(i);
				if (mgmtAddrIndex != 0) {
					index[0] = mgmtAddrIndex;
					fcsIeVbl.add(fcsMgmtAddr, index);
					fcsIeVblRows[numFcsMgmtVblRows++] = fcsIeVblRows[i];
				}
			}
			if (numFcsMgmtVblRows > 0) {
				resp = SnmpFetch.get(Discover.getPeer(), fcsIeVbl);
				vbl = resp.getVariables();
				for (int i = 0; i < numFcsMgmtVblRows && i < vbl.size(); i++) {
					Object[] row = (Object[]) data.elementAt(fcsIeVblRows[i]);
					int ifType = IfIndexUtil
							.getType(((Integer) row[IFINDEX_COL]).intValue());
					String mgmtAddr = parseMgmtAddress(vbl.stringValue(i),
							(Wwn) row[NEIGHBOR_COL], ifType);
					// A null address leaves the neighbor WWN in place.
					if (mgmtAddr != null) {
						row[NEIGHBOR_COL] = mgmtAddr;
					}
				}
			}
		}
	}

	/**
	 * A MibEnum gives its value directly. Any other mode object is read by its second character:
	 * 'H' maps to MODE_CH and anything else to MODE_CU.
	 */
	private int getMode(Object o) {
		if (o instanceof MibEnum)
			return ((MibEnum) o).getValue();
		return o.toString().charAt(1) == 'H' ? MODE_CH : MODE_CU;
	}

	/**
	 * This is a linear scan over every channel's members; it returns false while no channels were
	 * found.
	 */
	private boolean isChannelMember(int ifIndex, int[][] pcMembers) {
		if (pcMembers == null)
			return false;
		for (int i = 0; i < pcMembers.length; i++) {
			for (int j = 0; j < pcMembers[i].length; j++) {
				if (pcMembers[i][j] == ifIndex)
					return true;
			}
		}
		return false;
	}

	/**
	 * All 15 slots are allocated so the hidden columns exist, and Log starts as FALSE because
	 * updateTraffic casts that slot to Boolean on every poll.
	 */
	private Object[] addRow(int ifIndex, Array data) {
		Object[] row = new Object[15];
		row[IFINDEX_COL] = new Integer(ifIndex);
		row[LOG_COL] = Boolean.FALSE;
		data.addElement(row);
		return row;
	}

	/**
	 * Builds a 9-int index: the VSAN, then 8 switch WWN bytes derived from the neighbor's port
	 * WWN. When WwnDictionary.isCiscoWwn accepts the neighbor, the first two bytes become 0x2000 +
	 * VSAN (VSAN 1 gives 0x20, 0x01) and the last byte is incremented. Otherwise they become 0x10,
	 * 0x00. A null VSAN returns null, so no query is queued.
	 */
	private int[] createfcsIeIndex(Object vsan, byte[] neighbor) {
		if (vsan == null)
			return null;

		int[] index = new int[9];
		if (vsan instanceof Integer)
			index[0] = (Integer) vsan;
		else {
			String vsans = vsan.toString();
			index[0] = Integer.parseInt(vsans);
		}
		// Works on a clone, so the neighbor bytes the caller stored in the Wwn stay unchanged.
		byte[] b = neighbor.clone();
		if (WwnDictionary.isCiscoWwn(neighbor)) {
			short v = (short) (0x2000 + index[0]);
			b[0] = (byte) (v >> 8);
			b[1] = (byte) v;

			b[7]++; // increment least signif byte

			System.arraycopy(SnmpString.valueOf(b, false), 0, index, 1, 8);
		} else {
			b[0] = 0x10;
			b[1] = 0;
			System.arraycopy(SnmpString.valueOf(b, false), 0, index, 1, 8);
		}

		return index;
	}

	private String parseMgmtAddress(String ipAddress, Wwn sWwn, int ifType) {
		int start = ipAddress.indexOf("//");
		if (start == -1) {
			start = -2;
		}
		int end = ipAddress.indexOf('/', start + 2);
		String addr;
		if (end != -1) {
			addr = ipAddress.substring(start + 2, end);
		} else {
			addr = ipAddress.substring(start + 2);
		}
		if (addr.startsWith("0.0.0.0")) {
			return null;
		}
		byte[] b = sWwn.getValue();
		if (WwnDictionary.isCiscoWwn(sWwn.getValue())) {
			if (ifType == 1) {
				return addr
						+ ", "
						+ IfIndexUtil.ifIndexToName(IfIndexUtil
								.ifWwn2IfIndex(b));
			} else if (ifType == 10) {
				return addr + ", " + sWwn.toString();
			} else
				return addr;

		} else
			return addr + ", " + Integer.toString(b[1] & 0xff);
	}

	/**
	 * The list holds four global values, then four error and discard OIDs per row, so n rows give
	 * 4 + 4n var-binds; updateGlobalsAndErrors starts reading rows at 4.
	 */
	private VarBindList buildErrorsPollVbl(Array data) {
		VarBindList vbl = new VarBindList();
		addGlobals(vbl);

		for (int i = 0; i < data.size(); i++) {
			Object[] row = (Object[]) data.elementAt(i);
			int ifIndex = ((Integer) row[IFINDEX_COL]).intValue();
			for (int j = 4; j < _PollOids.length; j++) {
				vbl.add(_PollOids[j], ifIndex);
			}
		}
		return vbl;
	}

	/**
	 * The order is CPU, memory, flash size, flash free, both flash values at index (1, 1);
	 * setGlobals reads them at positions 0 to 3.
	 */
	private void addGlobals(VarBindList vbl) {
		vbl.add(_CseSysCPUUtilization, 0);
		vbl.add(MibNode.get("cseSysMemoryUtilization").getOid(), 0);
		int[] flashIndex = { 1, 1 };
		vbl.add(_ciscoFlashPartitionSizeOid, flashIndex);
		vbl.add(_ciscoFlashPartitionFreeSpaceOid, flashIndex);
	}

	/**
	 * The list holds four counters per row in POLL_VARS order: in and out octets, then in and out
	 * unicast packets.
	 */
	private VarBindList buildTrafficPollVbl(Array data) {
		VarBindList vbl = new VarBindList();
		for (int i = 0; i < data.size(); i++) {
			Object[] row = (Object[]) data.elementAt(i);
			int ifIndex = ((Integer) row[IFINDEX_COL]).intValue();
			for (int j = 0; j < 4; j++) {
				vbl.add(_PollOids[j], ifIndex);
			}

		}
		return vbl;
	}

	// VarBindList was built by buildErrorsPollVbl()
	void updateGlobalsAndErrors(VarBindList vbl) {
		// Reads rows through getRowMap because the list was built in the original row order, which
		// may differ from the data order after a sort. Errors are in plus out errors, and discards
		// are in plus out discards.
		setGlobals(vbl);
		int vblNo = 4;
		Array data = _tableModel.getData();
		for (int i = 0; i < data.size(); i++) {
			Object[] row = (Object[]) data.elementAt(_tableModel.getRowMap(i));
			row[ERROR_COL] = new Long(vbl.longValue(vblNo++) + vbl.longValue(vblNo++));
			row[DISCARD_COL] = new Long(vbl.longValue(vblNo++) + vbl.longValue(vblNo++));
		}
	}

	/**
	 * CPU and memory are capped at 100. Flash use is 100 minus the free fraction: a size of 1000
	 * and 250 free gives 75. When the size is 0 the flash bar is left as it was.
	 */
	private void setGlobals(VarBindList vbl) {
		// cseSysCPUUtilization
		int cpuUtil = vbl.intValue(0) > 100 ? 100 : vbl.intValue(0);
		setHistogram(_sysUtil[0], cpuUtil);
		// cseSysMemoryUtilization
		int memUtil = vbl.intValue(1) > 100 ? 100 : vbl.intValue(1);
		setHistogram(_sysUtil[1], memUtil);
		// ciscoFlashPartitionFreeSpace /ciscoFlashPartitionSize

		long flashSize = _is4GFlashSupport ? vbl.longValue(2) : vbl.intValue(2);
		long flashFree = _is4GFlashSupport ? vbl.longValue(3) : vbl.intValue(3);
		if (flashSize > 0) {
			int flashUtil = (int) (100 - ((double) flashFree) / flashSize * 100);
			setHistogram(_sysUtil[2], flashUtil);
		}
		_utilPanel.repaint();
	}

	/**
	 * Turns counter deltas into per-second rates and utilization. The elapsed time is at least 1
	 * second. A row whose values have an unexpected type is skipped, and vblNo still moves by four
	 * so later rows stay aligned. A negative delta is logged and shown as 0. The data lock is the
	 * same one SummaryTableModel.sort holds.
	 */
	void updateTraffic(VarBindList vbl, // Time variant table data, 4 vars
										// per row
			long timeReceived) { // Time when vbl was received/allocated
		long now = System.currentTimeMillis() / 1000L;

		long elapsedSecs = now - _timeStamp; // elapsed secs
		if (elapsedSecs < 1) {
			elapsedSecs = 1;
		}
		Array data = _tableModel.getData();
		synchronized (data) {
			int i = 0, vblNo = 0;
			while (i < data.size() && i < vbl.size()) {
				int order = _tableModel.getRowMap(i);
				Object[] row = (Object[]) data.elementAt(order);
				int ifIndex = ((Integer) row[IFINDEX_COL]).intValue();
				OldRxTxValue old = (OldRxTxValue) row[OLDRXTX_COL];
				int[] oid = vbl.get(vblNo).getOid().getValue();
				SnmpVar vbIn = vbl.getVb(vblNo).getVar();
				if (vbIn.getType() != SnmpVar.COUNTER64) { // Counter64
					DefaultLogger._DefLogger.debug(_TimeFormat.format(new Date(timeReceived))
							+ " Bad value: "
							+ MibNode.oidToName(vbl.get(vblNo).getOid().getValue())
							+ "=" + vbIn);
					i++;
					vblNo += 4;
					continue;
				}
				SnmpVar vbOut = vbl.getVb(vblNo + 1).getVar();
				if (vbOut.getType() != SnmpVar.COUNTER64) { // Counter64
					DefaultLogger._DefLogger
							.debug(_TimeFormat.format(new Date(timeReceived))
									+ " Bad value: "
									+ MibNode.oidToName(vbl.get(vblNo + 1)
											.getOid().getValue()) + "="
									+ vbOut);
					i++;
					vblNo += 4;
					continue;
				}
				SnmpCounter64 inOctets = (SnmpCounter64) vbIn;
				SnmpCounter64 outOctets = (SnmpCounter64) vbOut;

				SnmpVar vbInPkts = vbl.getVb(vblNo + 2).getVar();
				if (vbInPkts.getType() != SnmpVar.COUNTER) { // Counter32
					DefaultLogger._DefLogger
							.debug(_TimeFormat.format(new Date(timeReceived))
									+ " Bad value: "
									+ MibNode.oidToName(vbl.get(vblNo + 2)
											.getOid().getValue()) + "="
									+ vbInPkts);
					i++;
					vblNo += 4;
					continue;
				}
				SnmpVar vbOutPkts = vbl.getVb(vblNo + 3).getVar();
				if (vbOutPkts.getType() != SnmpVar.COUNTER) { // Counter32
					DefaultLogger._DefLogger
							.debug(_TimeFormat.format(new Date(timeReceived))
									+ " Bad value: "
									+ MibNode.oidToName(vbl.get(vblNo + 3)
											.getOid().getValue()) + "="
									+ vbOutPkts);
					i++;
					vblNo += 4;
					continue;
				}
				long inUcastPkts = vbl.longValue(vblNo + 2);
				long outUcastPkts = vbl.longValue(vblNo + 3);

				if (old != null) {
					old._inBytesDelta = inOctets.getDelta(old._inOctets)
							/ elapsedSecs;
					if (old._inBytesDelta < 0) {
						DefaultLogger._DefLogger.debug(_TimeFormat
								.format(new Date(timeReceived))
								+ " Counter decreased: "
								+ MibNode.oidToName(vbl.get(vblNo).getOid().getValue())
								+ " = "
								+ inOctets.toString()
								+ " (was "
								+ old._inOctets.toString() + ")");
						old._inBytesDelta = 0;
					}
					old._outBytesDelta = outOctets.getDelta(old._outOctets)
							/ elapsedSecs;
					if (old._outBytesDelta < 0) {
						DefaultLogger._DefLogger.debug(_TimeFormat
								.format(new Date(timeReceived))
								+ " Counter decreased: "
								+ MibNode.oidToName(vbl.get(vblNo + 1).getOid().getValue())
								+ " = "
								+ outOctets.toString()
								+ " (was "
								+ old._outOctets.toString() + ")");
						old._outBytesDelta = 0;
					}
					old._inPktsDelta = SnmpCounter.getDelta(inUcastPkts,
							old._inUcastPkts)
							/ elapsedSecs;
					if (old._inPktsDelta < 0) {
						DefaultLogger._DefLogger.debug(_TimeFormat
								.format(new Date(timeReceived))
								+ " Counter decreased: "
								+ MibNode.oidToName(vbl.get(vblNo + 2).getOid().getValue())
								+ " = "
								+ inUcastPkts
								+ " (was "
								+ old._inUcastPkts + ")");
						old._inPktsDelta = 0;
					}
					old._outPktsDelta = SnmpCounter.getDelta(outUcastPkts,
							old._outUcastPkts)
							/ elapsedSecs;
					if (old._outPktsDelta < 0) {
						DefaultLogger._DefLogger.debug(_TimeFormat
								.format(new Date(timeReceived))
								+ " Counter decreased: "
								+ MibNode.oidToName(vbl.get(vblNo + 3).getOid().getValue())
								+ " = "
								+ outUcastPkts
								+ " (was "
								+ old._outUcastPkts + ")");
						old._outPktsDelta = 0;
					}
					// For example, a 4 Gb FC port receiving 40000000 bytes/s in 10000 packets/s
					// gives (40000000 + 10000 * 24) / 400000000, which calcUtil truncates to 10%.
					long speed = ((Integer) row[SPEED_COL]).intValue()
							* (long) BYTES_PER_GIG; // Gbits/sec to
													// bytes/sec
					int type = Discover.getRoot().getType(ifIndex);
					int overhead = FC_OVERHEAD;
					if (type == 2 || type == 26 || type == 31 || type == 29) { // ethernet
						overhead = ETH_OVERHEAD;
					} else if (type == 30) { // virtual fc
						overhead = VFC_OVERHEAD;
					}

					old._inUtil = calcUtil(timeReceived, old, ifIndex,
							(double) old._inBytesDelta + old._inPktsDelta * overhead,
							speed);
					old._outUtil = calcUtil(timeReceived, old, ifIndex,
							(double) old._outBytesDelta + old._outPktsDelta
									* overhead, speed);
					setRxTxUnits(row);
				} else {
					// On a row's first poll there is no baseline, so only the counters are saved,
					// and Rx and Tx stay empty until the next poll.
					old = new OldRxTxValue(); // first poll for this row
					row[OLDRXTX_COL] = old;
				}
				old._inOctets = inOctets;
				old._outOctets = outOctets;
				old._inUcastPkts = inUcastPkts;
				old._outUcastPkts = outUcastPkts;

				// For rows with Log checked, the values are written to the debug log, with the
				// title once per update, and appended to the host's summary log file. A header
				// line is written only when the file is new.
				if ((Boolean) row[LOG_COL]) {
					if (_showLogTitle) {
						DefaultLogger._DefLogger.debug(new StringBuilder()
								.append(PORT_LABELS[IFINDEX_COL]).append("\t")
								.append(PORT_LABELS[RX_COL]).append("\t")
								.append(PORT_LABELS[TX_COL]).append("\t")
								.append(PORT_LABELS[ERROR_COL]).append("\t")
								.append(PORT_LABELS[DISCARD_COL]).append("\t")
								.append("Time").toString());
						_showLogTitle = false;
					}
					DefaultLogger._DefLogger.debug(Discover.getRoot().ifIndexToName(ifIndex) + "\t"
							+ row[RX_COL] + "\t" + row[TX_COL] + "\t"
							+ row[ERROR_COL] + "\t" + row[DISCARD_COL] + "\t"
							+ SnmpTimeticks.getDateFormat().format(new Date()));

					try {
						String hostName = Discover.getSystemName().equals("") ? Discover.getDeviceName() : Discover.getSystemName();
						String filename = ClientCache.getLogsDir()
								+ File.separator + hostName + "_summarylog.txt";
						new File(ClientCache.getLogsDir()).mkdir();
						
						File logFile = new File(filename);
						boolean isFileExists = logFile.exists();
				        PrintWriter os = new PrintWriter(new FileOutputStream(logFile, true));
				        if (!isFileExists)
				        {
				        	os.println(new StringBuilder()
									.append(PORT_LABELS[IFINDEX_COL])
									.append("\t").append(PORT_LABELS[RX_COL])
									.append("\t").append(PORT_LABELS[TX_COL])
									.append("\t").append(PORT_LABELS[ERROR_COL])
									.append("\t")
									.append(PORT_LABELS[DISCARD_COL]).append(
											"\t").append("Time").toString());
					    	_showLogTitle = false;
				        }
					    os.println(Discover.getRoot().ifIndexToName(ifIndex)
								+ "\t\t" + row[RX_COL] + "\t" + row[TX_COL]
								+ "\t" + row[ERROR_COL] + "\t"
								+ row[DISCARD_COL] + "\t"
								+ SnmpTimeticks.getDateFormat().format(new Date()));
						os.close();
					} catch (IOException ex) {
						throw new RuntimeException(
								"Filed to write to summary log, please check "
										+ ClientCache.getLogsDir());
					}
				}
				i++;
				vblNo += 4;
			}
		}
		// The timestamp moves forward only after all rows, so every row's rate uses the same
		// interval. The chart gets a point only in Util% mode.
		_timeStamp = now;
		if (_chart != null && _rxTxUnits.getSelectedIndex() == 0) { // util%
			_chart.addRow(_timeStamp - _startTime, getUtilData(RX_COL,
					_chartRows), getUtilData(TX_COL, _chartRows));
		}
	}

	/**
	 * Returns diff / speed * 100, truncated and clamped to the range 0 to 100. A speed of 0
	 * returns 0, and values above 100 are logged with the counters and deltas stored in old.
	 */
	private int calcUtil(long time, OldRxTxValue old, int ifIndex,
			double diff, // bytes and pkts times overhead
			double speed) { // bytes/sec
		int util = (speed == 0.0 ? 0 : (int) ((double) diff / speed * 100));
		if (util > 100) {
			util = 100;

			DefaultLogger._DefLogger
					.debug(new StringBuilder()
							.append(_TimeFormat.format(new Date(time)))
							.append(" ")
							.append(Discover.getRoot().ifIndexToName(ifIndex))
							.append(" at 100%").append(" (inBytes=")
							.append(old._inOctets).append(", outBytes=")
							.append(old._outOctets).append(", inPkts=")
							.append(old._inUcastPkts).append(", outPkts=")
							.append(old._outUcastPkts).append(", inBytesDelta=")
							.append(old._inBytesDelta)
							.append(", outBytesDelta=")
							.append(old._outBytesDelta)
							.append(", inPktsDelta=").append(old._inPktsDelta)
							.append(", outPktsDelta=")
							.append(old._outPktsDelta).toString());

		} else if (util < 0) {
			util = 0;
		}
		return util;
	}

	/**
	 * Copies the stored rates into Rx and Tx in the unit _rxTxUnitsMode selects. Average packet
	 * size divides the byte rate by the packet rate and gives 0 when no packets were counted.
	 */
	private void setRxTxUnits(Object[] row) {
		OldRxTxValue old = (OldRxTxValue) row[OLDRXTX_COL];
		if (old == null) { // no poll yet for this row
			return;
		}
		switch (_rxTxUnitsMode) {
		case 0:
			row[RX_COL] = new Integer(old._inUtil);
			row[TX_COL] = new Integer(old._outUtil);
			break;
		case 1:
			row[RX_COL] = new Long(old._inBytesDelta);
			row[TX_COL] = new Long(old._outBytesDelta);
			break;
		case 2:
			row[RX_COL] = new Long(old._inPktsDelta);
			row[TX_COL] = new Long(old._outPktsDelta);
			break;
		case 3:
			row[RX_COL] = new Long(old._inPktsDelta > 0 ? old._inBytesDelta
					/ old._inPktsDelta : 0);
			row[TX_COL] = new Long(old._outPktsDelta > 0 ? old._outBytesDelta
					/ old._outPktsDelta : 0);
			break;
		}
	}

	/**
	 * Selection preservation is enabled only around the data-changed event, so the selection
	 * survives a refresh.
	 */
	void updateTable() {
		_table.setPreserveSelection(true);
		_tableModel.fireTableDataChanged();
		_table.setPreserveSelection(false);
	}

	/**
	 * Restores the cursor that update() set to waiting, sizes the pane to the table, and gives the
	 * histogram renderer the Rx column width minus 2.
	 */
	void packSummary() {
		DeviceManager.getInstance().setCursor(Cursor.getDefaultCursor());
		_tablePane.setPreferredSize(_table.calcPreferredSize());
		int histogramWidth = _table.getColumnModel()
				.getColumn(RX_COL).getPreferredWidth()-2;
		_histogramRenderer.setCellWidth(histogramWidth);
		DeviceManager.getInstance().showSummaryView();
	}

	public void stateChanged(ChangeEvent e) {
		// Keeps the minor threshold below the major one
		JSpinner s = (JSpinner) e.getSource();
		SpinnerNumberModel m = (SpinnerNumberModel) s.getModel();
		int v = m.getNumber().intValue();
		if (s == _midScale) {
			// Resetting the model fires this method again with the corrected value. With the major
			// threshold at 80, a minor value of 85 becomes 79.
			if (v >= _highValue) {
				Toolkit.getDefaultToolkit().beep();
				m.setValue(new Integer(_highValue - 1));
			} else {
				_midValue = v;
			}
		} else { // v > _midValue
			if (v <= _midValue) {
				Toolkit.getDefaultToolkit().beep();
				m.setValue(new Integer(_midValue + 1));
			} else {
				_highValue = v;
			}
		}
	}

	/**
	 * A poll interval change only wakes the requester. A unit change recomputes every row and
	 * disables the thresholds and chart button outside Util%. The 'B' and 'S' buttons act on the
	 * selected rows. 'S' groups the selected interfaces by type and opens only the first non-empty
	 * group's monitor, in the order FC, ethernet, iSCSI, SVC, virtual ethernet, virtual FC, FCIP.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == _pollInterval) {
			_requester.interrupt();
		} else if (e.getSource() == _rxTxUnits) {
			if (_rxTxUnitsMode != _rxTxUnits.getSelectedIndex()) {
				_rxTxUnitsMode = _rxTxUnits.getSelectedIndex();
				_midScale.setEnabled(_rxTxUnitsMode == 0);
				_highScale.setEnabled(_rxTxUnitsMode == 0);
				_buttons[MONITOR_BUTTON].setEnabled(_rxTxUnitsMode == 0);
				Array data = _tableModel.getData();
				for (int i = 0; i < data.size(); i++) {
					setRxTxUnits((Object[]) data.elementAt(i));
				}
				updateTable();
			}
		} else {
			Array data = _tableModel.getData();
			int[] selectedRows = _table.getSelectedRows();
			if (selectedRows.length > 0) {
				String[] labels = new String[selectedRows.length];
				int[] selectedIf = new int[selectedRows.length];
				for (int i = 0; i < selectedRows.length; i++) {
					Object[] row = (Object[]) data.elementAt(selectedRows[i]);
					selectedIf[i] = ((Integer) row[IFINDEX_COL]).intValue();
					labels[i] = Discover.getRoot().ifIndexToName(selectedIf[i]);
				}

				switch (((AbstractButton) e.getSource()).getActionCommand()
						.charAt(0)) {
				// A chart is created only when none is open; while one is open, further clicks do
				// nothing.
				case 'B':
					if (_chart == null) {
						_startTime = System.currentTimeMillis() / 1000L;
						_chartRows = selectedRows;
						_chart = new SummaryChart(DeviceManager.getInstance(),
								"Switch Traffic", labels);
						_chart.addRow(_timeStamp - _startTime, getUtilData(
								RX_COL, _chartRows), getUtilData(TX_COL,
								_chartRows));
						_chart.setVisible(true);
					}
					break;
				case 'S':
					ArrayList fcPorts = new ArrayList();
					ArrayList gigEPorts = new ArrayList();
					ArrayList iscsiInterfaces = new ArrayList();
					ArrayList svcPorts = new ArrayList();
					ArrayList ethVsifs = new ArrayList();
					ArrayList fCVsifs = new ArrayList();
					ArrayList fcips = new ArrayList();
					for (int i = 0; i < selectedIf.length; i++) {
						switch (Discover.getRoot().getType(selectedIf[i])) {
						case 1: // fc
							fcPorts.add(new int[] { selectedIf[i] });
							break;
						case 2: // ethernet
						case 26:
						case 31:
							gigEPorts.add(new int[] { selectedIf[i] });
							break;
						// A port channel adds only those members whose type is FC.
						case 4: { // port channel: monitor its FC members
							Object[] rows = (Object[]) data
									.elementAt(selectedRows[i]);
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
						case 11: // iscsi
							// Keeps the low 24 bits of the iSCSI ifIndex on the 0x02000000 base,
							// the same base the click listener uses for the matching ethernet
							// interface.
							iscsiInterfaces
									.add(new int[] { (selectedIf[i] & 0xffffff)
											+ 0x02000000 });
							break;
						case 12: // svc
							svcPorts.add(new int[] { selectedIf[i] });
							break;
						case 29: // virtual ethernet
							ethVsifs.add(new int[] { selectedIf[i] });
							break;
						case 30: // virtual fc
							fCVsifs.add(new int[] { selectedIf[i] });
							break;
						case 10: // fcip
							fcips.add(new int[] { selectedIf[i] });
							break;
						}
					}
					if (fcPorts.size() > 0) {
						DialogListener.getInstance().dialogAction(
								"FC_Interface_Monitor",
								(int[][]) fcPorts.toArray(new int[fcPorts
										.size()][]));
					} else if (gigEPorts.size() > 0) {
						DialogListener.getInstance().dialogAction(
								"Ethernet_Interface_Monitor",
								(int[][]) gigEPorts.toArray(new int[gigEPorts
										.size()][]));
					} else if (iscsiInterfaces.size() > 0) {
						DMDialog d = DialogListener.getInstance()
								.dialogAction(
										"Ethernet_Interface_Monitor",
										(int[][]) iscsiInterfaces
												.toArray(new int[iscsiInterfaces
														.size()][]));
						// The ethernet monitor opened for iSCSI rows is switched to its "iSCSI
						// connections" tab.
						int tabNo = d.getTabFromTitle("iSCSI connections");
						d.setTab(tabNo);
					} else if (svcPorts.size() > 0) {
						DialogListener.getInstance().dialogAction(
								"SVC_Interface_Monitor",
								(int[][]) svcPorts.toArray(new int[svcPorts
										.size()][]));
					} else if (ethVsifs.size() > 0) {
						DialogListener.getInstance().dialogAction(
								"Virtual_Ethernet_Interface_Monitor",
								(int[][]) ethVsifs.toArray(new int[ethVsifs
										.size()][]));
					} else if (fCVsifs.size() > 0) {
						DialogListener.getInstance().dialogAction(
								"Virtual_FC_Interface_Monitor",
								(int[][]) fCVsifs.toArray(new int[fCVsifs
										.size()][]));
					}
					else
					   DialogListener.getInstance().dialogAction(
								"FCIP_Monitor",
								(int[][]) fcips.toArray(new int[fcips.size()][]));
					break;
				}
			}
		}

	}

	/**
	 * Every button needs at least one selected row; the chart button also needs Util% mode.
	 */
	public void valueChanged(ListSelectionEvent e) {
		boolean sel = _table.getSelectedRowCount() > 0;
		for (int i = 0; i < _buttons.length; i++) {
			if (i == MONITOR_BUTTON) {
				_buttons[MONITOR_BUTTON].setEnabled(sel && _rxTxUnitsMode == 0);
			} else {
				_buttons[i].setEnabled(sel);
			}
		}
	}

	/**
	 * Reads through the table model by view row, so the values follow the rows as displayed.
	 */
	private Object[] getUtilData(int col, int[] rows) {
		Object[] values = new Object[rows.length];
		for (int i = 0; i < rows.length; i++) {
			values[i] = _tableModel.getValueAt(rows[i], col);
		}
		return values;
	}

	/**
	 * The comparisons are strict: with thresholds 50 and 80, the value 50 is green, 51 is orange
	 * and 81 is red.
	 */
	void setHistogram(Histogram histogram, int n) {
		Color color = Color.green;
		if (n > _highValue) {
			color = Color.red;
		} else if (n > _midValue) {
			color = Color.orange;
		}
		histogram.setAttr(color, Integer.toString(n), n);
	}

	int getCurrentInterval() {
		return _poll_Intervals_ms[_pollInterval.getSelectedIndex()];
	}

	/**
	 * Shows the interface name plus the FICON port in parentheses whenever the cache returns a
	 * port other than -1, with a raised bevel border because clicking this column opens details.
	 * getLabel builds the same text without rendering.
	 */
	class PortRenderer extends BorderCellRenderer {
		protected void setValue(Object value) {
			if (value != null) {
				setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
				int ifIndex = ((Integer) value).intValue();
				StringBuffer sb = new StringBuffer(Discover.getRoot()
						.ifIndexToName(ifIndex));
				int ficonPort = FiconPortByIfIndexCache.getInstance(
						Discover.getPeer()).getFiconPort(ifIndex);
				if (ficonPort != -1) {
					sb.append(" (" + SnmpFiconPort.toString(ficonPort) + ")");
				}
				setText(sb.toString());
			} else {
				setText("");
			}
		}

		public String getLabel(int ifIndex) {
			StringBuffer sb = new StringBuffer(Discover.getRoot()
					.ifIndexToName(ifIndex));
			int ficonPort = FiconPortByIfIndexCache.getInstance(
					Discover.getPeer()).getFiconPort(ifIndex);
			if (ficonPort != -1) {
				sb.append(" (" + SnmpFiconPort.toString(ficonPort) + ")");
			}
			return sb.toString();
		}
	}

	/**
	 * Chooses the icon from the neighbor text's last character. A multi-login storage neighbor
	 * ends in "....", so it keeps the storage icon; an end station with "..." appended ends in a
	 * bare "..." and gets none.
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
				case '.': // storage, unless it ends in a bare "..."
					if (s.charAt(s.length() - 2) == '.' && !s.endsWith("....")) {
						break;
					}
					setIcon(ICONS[1]);
					break;
				}
				setText(s);
			} else {
				setText("");
			}
		}
	}

	/**
	 * One Histogram is reused for every cell in both columns. It is created on first use with the
	 * width packSummary set, so the width must be set before the first paint in Util% mode.
	 */
	class HistogramRenderer extends BorderCellRenderer {
		Histogram _histogram;
		int _cellWidth;

		public void setCellWidth(int width) {
			_cellWidth = width;
		}

		protected void setValue(Object value) {
			if (value == null) {
				setIcon(null);
			} else if (_rxTxUnitsMode == 0) {
				if (_histogram == null) {
					_histogram = new Histogram(Color.white, _cellWidth,
							FONT_HEIGHT);
				}
				setHistogram(_histogram, ((Integer) value).intValue());
				setIcon(_histogram);
				setText(null);
			} else {
				setIcon(null);
				setText(DefaultSnmpNumberRenderer.formatLong(((Number) value)
						.longValue()));
			}

		}
	}

	/**
	 * Keeps _map so that _map[original position] is the row's current position. When a sort
	 * reverses three rows, the ORDER values read 2, 1, 0, so _map becomes [2, 1, 0]. Before any
	 * sort getRowMap returns its argument.
	 */
	class SummaryTableModel extends DmTableModel {
		int[] _map;

		public void sort(int sortColumn, boolean ascending,
				ListSelectionModel selection) {
			// Holds the data lock that updateTraffic also takes, so a sort cannot reorder rows in
			// the middle of a traffic update.
			synchronized (getData()) {
				super.sort(sortColumn, ascending, selection);
				if (_map == null || _map.length != getData().size()) {
					_map = new int[getData().size()];
				}
				for (int i = 0; i < _map.length; i++) {
					Object[] row = (Object[]) getData().elementAt(i);
					_map[((Integer) row[ORDER_COL]).intValue()] = i;
				}
			}
		}

		public int getRowMap(int viewRow) {
			if (_map != null) {
				return _map[viewRow];
			} else {
				return viewRow;
			}
		}
	}

	class SummaryTable extends SnmpKTable {
		public SummaryTable(KTableModel model) {
			super(model);
		}

		/**
		 * For the interface column, cell text comes from the PortRenderer label instead of the raw
		 * ifIndex number; other columns use the default.
		 */
		protected String getCellString(TableModel model, int row, int col) {
			if (col == IFINDEX_COL) {
				int viewCol = convertColumnIndexToView(col);
				TableCellRenderer r = getColumnModel().getColumn(viewCol)
						.getCellRenderer();
				if (r != null && r instanceof PortRenderer) {
					int index = ((Integer) model.getValueAt(row, col))
							.intValue();
					return ((PortRenderer) r).getLabel(index);
				} else {
					return super.getCellString(model, row, col);
				}
			} else {
				return super.getCellString(model, row, col);
			}
		}
	}

	/**
	 * A left click on the interface column opens the detail dialog for the interface's type. Port
	 * channels and FCIP open their general dialogs, and an iSCSI row opens its ethernet interface
	 * on the iSCSI tab.
	 */
	class SummaryMouseListener extends MouseInputAdapter {

		public void mouseClicked(MouseEvent e) {
			if (e.getButton() != MouseEvent.BUTTON1)
				return;

			Point p = e.getPoint();
			KTable t = (KTable) e.getSource();
			int row = t.rowAtPoint(p);
			int col = t.columnAtPoint(p);
			if (col == IFINDEX_COL) {
				int ifIndex = ((Integer) t.getModel().getValueAt(row,
						IFINDEX_COL)).intValue();
				int tabNo;
				DMDialog d;
				switch (Discover.getRoot().getType(ifIndex)) {
				case 1: // fc
					d = DialogListener.getInstance().dialogAction(
							"FC_Interfaces", new int[] { ifIndex });
					d.setTitle(Discover.getRoot().ifIndexToName(ifIndex));
					break;
				case 2: // ethernet
				case 26:
				case 31:
					d = DialogListener
							.getInstance()
							.dialogAction("Ethernet_Interfaces_and_iSCSI",
									new int[] { ifIndex });
					d.setTitle(Discover.getRoot().ifIndexToName(ifIndex));
					tabNo = d.getTabFromTitle("General");
					d.setTab(tabNo);
					break;
				case 4: // port channel
					DialogListener.getInstance().dialogAction("Port_Channels");
					break;
				case 10: // fcip
					d = DialogListener.getInstance().dialogAction("FCIP");
					tabNo = d.getTabFromTitle("Tunnels");
					d.setTab(tabNo);
					break;
				case 11: // iscsi
					int ethIndex = 0x02000000 + (ifIndex & 0xffffff);
					d = DialogListener
							.getInstance()
							.dialogAction("Ethernet_Interfaces_and_iSCSI",
									new int[] { ethIndex });
					d.setTitle(Discover.getRoot().ifIndexToName(ethIndex));
					tabNo = d.getTabFromTitle("iSCSI");
					d.setTab(tabNo);
					break;
				case 12: // svc
					d = DialogListener.getInstance().dialogAction(
							"SVC_Interfaces", new int[] { ifIndex });
					d.setTitle(Discover.getRoot().ifIndexToName(ifIndex));
					break;
					
				case 29: // virtual ethernet
					DialogListener.getInstance().dialogAction(
							"Configure_Virtual_Ethernet_Interfaces",
							new int[][] { new int[] { ifIndex } });
					break; 
					
				case 30: // virtual fc
					DialogListener.getInstance().dialogAction(
							"Configure_Virtual_FC_Interfaces",
							new int[][] { new int[] { ifIndex } });
					break; 
					
				}
			}
		}
	}
}
