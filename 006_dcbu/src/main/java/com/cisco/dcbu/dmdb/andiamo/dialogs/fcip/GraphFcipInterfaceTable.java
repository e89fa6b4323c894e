/*
 * Graphs counters for the interfaces that PortChooser returns for type 1, and adds an Update
 * button that is enabled only while polling is off. getNumObjects fetches the interface list
 * lazily and caches it in _interfaces. preGet builds one named row per interface and resets all
 * statistics arrays. get then appends the FICON port to each row name when FICON is enabled.
 * Update clears the cache, rebuilds and refetches the table, and restarts or stops the status
 * timer. It also sets _isRepack, so that the next callback resizes the table.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcip;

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

public class GraphFcipInterfaceTable extends GraphTable
{
	int[] _interfaces = new int[0];

	public GraphFcipInterfaceTable(String[] vars)
	{
		super(vars);
	}

	protected Array getButtons()
	{
		Array btns = super.getButtons();
		btns.insertElementAt("Update", 0);
		return btns;
	}

	protected void updateAll(long upTime)
	{
		super.updateAll(upTime);
		enableButton('U', MS_INTERVALS[_pollInterval.getSelectedIndex()] == 0);
	}

	protected int getNumObjects()
	{
		// A fetch happens only while the cache is empty. A failed fetch is logged and leaves the
		// previous array in place.
		if (_interfaces == null || _interfaces.length == 0)
		{
			try
			{
				_interfaces = PortChooser.fetchInterfaces(getPeer(),
														  getInterfaceType(),
														  Discover.getRoot());
			}
			catch(SnmpException ex)
			{
				DefaultLogger._DefLogger.debug("GraphPortChannel, failed to get interfaces :" + ex.getMessage());
			}
		}
		if (_interfaces == null) return 0;
		return _interfaces.length;
	}

	protected int[] getMultipleIndex(int row)
	{
		int[] index = new int[1];
		// With one interface, every row maps to that interface.
		index[0] = _interfaces[_interfaces.length > 1 ? row : 0];
		return index;
	}

	protected void get()
	{
		preGet();
		boolean isFiconEnabled =
				FiconPortByIfIndexCache.getInstance(getPeer()).getIsFiconEnabled();

		if (isFiconEnabled)
		{
			// getNumObjects is called on each pass, but after preGet the list is cached, so no new
			// fetch happens.
			for (int i=0; i < getNumObjects(); i++)
			{
				Object[] row = (Object[])_data.elementAt(i);
				StringBuffer sb = new StringBuffer();

				int ficonPort =
					FiconPortByIfIndexCache.getInstance(getPeer()).getFiconPort(getMultipleIndex(i)[0]);

				// A value of -1 means there is no FICON port, so the row keeps the plain interface
				// name.
				if (ficonPort != -1)
				{
					sb.append(" (");
					sb.append(SnmpFiconPort.toString(ficonPort));
					sb.append(")");
				}

				row[0] = Discover.getRoot().ifIndexToName(getMultipleIndex(i)[0])
						 + sb.toString();
			}
		}
		super.get();
	}

	protected void preGet()
	{
		Array data = new Array();

		for (int i = 0; i < getNumObjects(); i++)
		{
			// Slot 0 holds the interface name, which is why the row is one longer than _vars.
			Object[] row = new Object[_vars.length + 1];
			row[0] = Discover.getRoot().ifIndexToName(getMultipleIndex(i)[0]);
			data.addElement(row);
		}

		_data = data;
		_model.setData(_data);
		// The arrays are sized rows by vars and replaced outright, which discards the values
		// collected earlier.
		_absolutes = new SnmpVar[_data.size()][_vars.length];
		_cumulatives = new long[_data.size()][_vars.length];
		_minimums = new long[_data.size()][_vars.length];
		_maximums = new long[_data.size()][_vars.length];
		_lastValues = new long[_data.size()][_vars.length];

		_scrollPane.setPreferredSize(_table.calcPreferredSize());
		// When interfaces are present, only the preferred size is set. The full resize below runs
		// only for an empty list.
		if (_interfaces != null && _interfaces.length != 0) return;
		Dimension d = _table.calcPreferredSize();
		_scrollPane.setPreferredSize(d);

		// Above 1008 pixels, automatic column resizing is turned off.
		if (d.width > 1008)
		{
			_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		_table.getTableHeader().resizeAndRepaint();
		((KTableModel)_table.getModel()).fireTableDataChanged();
	}

	int getInterfaceType()
	{
		return 1;
	}

	boolean _isRepack = false;

	public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
	{
		super.callback(session, reqid, pdu, timedOut);
		// The repack runs once, after the base callback has processed the response, and the flag
		// is cleared first.
		if (_isRepack)
		{
			_isRepack = false;
			Dimension d = _table.calcPreferredSize();
			_scrollPane.setPreferredSize(d);
			if (d.width > 1008)
			{
				_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			}
			_table.getTableHeader().resizeAndRepaint();
			((KTableModel)_table.getModel()).fireTableDataChanged();
		}
	}

	protected void doIt(char ch, ActionEvent e) throws Exception
	{
		if (ch == 'U')
		{
			_isRepack = true;
			// An empty array forces getNumObjects to fetch the interfaces again during get.
			_interfaces = new int[0];
			resetTable();
			_pollVbl = null;
			get();
			int mSecs = MS_INTERVALS[_pollInterval.getSelectedIndex()];
			// A positive interval means polling, which restarts the timer with that delay. A zero
			// interval stops it.
			_isPolling = mSecs > 0;

			if (_statusTimer != null)
			{
				if (_isPolling)
				{
					_statusTimer.setInitialDelay(mSecs);
					_statusTimer.setDelay(mSecs);
					if (_statusTimer.isRunning())
					{
						_statusTimer.restart();
					}
					else
					{
						_statusTimer.start();
					}
				}
				else
				{
					_statusTimer.stop();
				}
			}
		}
		else
        {
            if(ch == 'i')
            {
                // For the 'i' action, the Update button is enabled only when the selected interval
                // is zero, matching updateAll.
                getButton('U').setEnabled(MS_INTERVALS[_pollInterval.getSelectedIndex()] == 0);
            }
            super.doIt(ch, e);
        }
	}
}
