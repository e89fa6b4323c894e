package com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.GraphTable;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.PortChooser;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JTable;

/**
 * <P>
 * Table which can retrieve port channel/trunk statistics from multiple
 * interfaces. This can be used for monitoring/graphing statistics from multiple
 * port channels or trunk ports
 * 
 */
public class GraphPortChannelTable extends GraphTable {
	/**
	 * Starts empty rather than null so the first getNumObjects() call fetches the interface list.
	 */
	int _interfaces[] = new int[0];

	// set by the Update button so the table is repacked on the next callback
	boolean _isRepack = false;

	/**
	 * Constructor
	 * 
	 */
	public GraphPortChannelTable(String vars[]) {
		super(vars);
	}

	/**
	 * get the buttons from the parent class and inserts the Update button
	 * 
	 */
	protected Array getButtons() {
		Array btns = super.getButtons();
		btns.insertElementAt("Update", 0);
		return btns;
	}

	/**
	 * update the statuses of buttons
	 * 
	 */
	protected void updateAll(long timestamp) {
		super.updateAll(timestamp);
		// Update is enabled only when the selected poll interval is 0, so it cannot be used while
		// polling is running.
		enableButton('U', MS_INTERVALS[_pollInterval.getSelectedIndex()] == 0);
	}

	/**
	 * get the number of interfaces, one per table row
	 * 
	 */
	protected int getNumObjects() {
		// The fetch is retried on every call while the list is still null or empty, so a failed
		// fetch is tried again later.
		if (_interfaces == null || _interfaces.length == 0) {
			try {
				_interfaces = PortChooser.fetchInterfaces(getPeer(), getInterfaceType(),
					Discover.getRoot());
			} catch (SnmpException ex) {
				// A failed fetch is only logged, and the table then shows no rows.
				DefaultLogger._DefLogger.debug("GraphPortChannel, failed to get interfaces :"
					+ ex.getMessage());
			}
		}

		if (_interfaces == null) return 0;
		return _interfaces.length;

	}

	/**
	 * get the index for the desired oid (wanted by the parent class)
	 * 
	 */
	protected int[] getMultipleIndex(int row) {
		// get the interface number
		int index[] = new int[1];
		// When there is a single interface, every row maps to it.
		index[0] = _interfaces[_interfaces.length > 1 ? row : 0];
		return index;
	}

	protected void get() {
		// Do preGet to pick up interfaces info
		preGet();

		// This runs after preGet() because preGet() replaces _data and fills column 0 with the
		// plain names that are overwritten here.
		boolean isFiconEnabled = FiconPortByIfIndexCache.getInstance(getPeer()).getIsFiconEnabled();
		if (isFiconEnabled) {
			// Append the FICON port to the interface names of FICON ports
			for (int i = 0; i < getNumObjects(); i++) {
				Object row[] = (Object[]) _data.elementAt(i);
				// Name of port identifier when necessary
				StringBuffer sb = new StringBuffer();
				int ficonPort = FiconPortByIfIndexCache.getInstance(getPeer()).getFiconPort(
					getMultipleIndex(i)[0]);
				// A value of -1 means the interface has no FICON port, so the name is left without
				// a suffix.
				if (ficonPort != -1) {
					sb.append(" (");
					sb.append(SnmpFiconPort.toString(ficonPort));
					sb.append(")");
				}
				row[0] = Discover.getRoot().ifIndexToName(getMultipleIndex(i)[0])
					+ sb.toString();
			}
		}
		// Continue with SNMP get for data
		super.get();
	}

	/**
	 * displays the names of the interfaces/port channels
	 * 
	 */
	protected void preGet() {
		// one row per interface, showing the interface name
		Array data = new Array();

		for (int i = 0; i < getNumObjects(); i++) {
			// Column 0 holds the interface name, and each MIB variable gets its own column after
			// it.
			Object row[] = new Object[_vars.length + 1];
			row[0] = Discover.getRoot().ifIndexToName(getMultipleIndex(i)[0]);
			data.addElement(row);
		}

		_data = data;
		_model.setData(_data);

		// The statistic arrays are rebuilt together with _data so their row indexes match the
		// table rows.
		_absolutes = new SnmpVar[_data.size()][_vars.length];
		_cumulatives = new long[_data.size()][_vars.length];
		_minimums = new long[_data.size()][_vars.length];
		_maximums = new long[_data.size()][_vars.length];
		_lastValues = new long[_data.size()][_vars.length];

		_scrollPane.setPreferredSize(_table.calcPreferredSize());

		if (_interfaces == null || _interfaces.length == 0) {
			Dimension d = _table.calcPreferredSize();
			_scrollPane.setPreferredSize(d);

			// Tables wider than 1008 turn off auto-resize so the columns keep their preferred
			// widths.
			if (d.width > 1008)
				_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

			_table.getTableHeader().resizeAndRepaint();
			((KTableModel) _table.getModel()).fireTableDataChanged();
		}
	}

	/**
	 * returns the MDS interface type, so we know the interface list
	 * 
	 */
	int getInterfaceType() {
		return 7;
	}

	/**
	 * Repacks the table after an update
	 * 
	 */
	public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
		super.callback(session, reqid, pdu, timedOut);

		// The repack runs only once per Update press, on the first callback after it.
		if (_isRepack == true) {
			_isRepack = false;
			Dimension d = _table.calcPreferredSize();
			_scrollPane.setPreferredSize(d);

			if (d.width > 1008)
				_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

			_table.getTableHeader().resizeAndRepaint();
			((KTableModel) _table.getModel()).fireTableDataChanged();
		}
	}

	/**
	 * implements the logic for each button
	 * 
	 */
	protected void doIt(char ch, ActionEvent e) throws Exception {
		if (ch == 'U') {
			// The flag is set before get() so the callback answering this get does the repack.
			_isRepack = true;
			resetTable();
			_pollVbl = null;
			_interfaces = new int[0];
			get();

			int mSecs = MS_INTERVALS[_pollInterval.getSelectedIndex()];
			// An interval of 0 means no polling, so the timer is stopped.
			_isPolling = (mSecs > 0);
			if (_statusTimer != null) {
				if (_isPolling) {
					_statusTimer.setInitialDelay(mSecs);
					_statusTimer.setDelay(mSecs);
					// A running timer is restarted so the new interval takes effect at once.
					if (_statusTimer.isRunning())
						_statusTimer.restart();
					else
						_statusTimer.start();
				} else
					_statusTimer.stop();
			}

		} else {
			// This keeps Update enabled by the same rule updateAll() uses.
			if (ch == 'i')
				getButton('U').setEnabled(MS_INTERVALS[_pollInterval.getSelectedIndex()] == 0);
			super.doIt(ch, e);
		}
	}
}
