/*
 * Graphs FCIP interface statistics with one table row per interface index fetched from the device
 * through PortChooser. getNumObjects loads the interface list when it is empty, preGet rebuilds
 * the row data and the per-row statistic arrays to match it, and get adds FICON port labels before
 * the superclass get runs. The Update button empties the list so the next get fetches it again,
 * sets a flag that callback uses to resize the table once, and restarts or stops the status timer
 * for the chosen interval.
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

/** Display graphs based on params in a table */
public class GraphFcipInterfaceTable extends GraphTable
{
    /**
     * Null or empty means the list must be fetched again; getNumObjects tests both.
     */
    int[] _interfaces = new int[0];

    /**
     * Set by Update so the next callback repacks the table once, then cleared there.
     */
    boolean _isRepack = false;

    public GraphFcipInterfaceTable(String[] vars)
    {
        super(vars);
    }

    protected Array getButtons()
    {
        Array btns = super.getButtons();
        // Inserted at position 0 so Update is the first button; its key 'U' is handled in doIt.
        btns.insertElementAt("Update", 0);
        return btns;
    }

    protected void updateAll(long upTime)
    {
        super.updateAll(upTime);
        // Update is enabled only when the selected interval is zero, i.e. when there is no
        // automatic polling.
        enableButton('U', MS_INTERVALS[_pollInterval.getSelectedIndex()] == 0);
    }

    protected int getNumObjects()
    {
        // A failed fetch is only logged, leaving the list null or empty so the count is 0.
        if (_interfaces == null || _interfaces.length == 0)
            try {
                _interfaces = PortChooser.fetchInterfaces(getPeer(), getInterfaceType(), Discover.getRoot());
            } catch (SnmpException ex) {
                DefaultLogger._DefLogger.debug("GraphPortChannel, failed to get interfaces :" + ex.getMessage());
            }
        if (_interfaces == null)
            return 0;
        else
            return _interfaces.length;
    }

    protected int[] getMultipleIndex(int row)
    {
        int[] index = new int[1];
        // With a single interface every row maps to it; otherwise row n maps to the nth fetched
        // interface.
        index[0] = _interfaces[_interfaces.length > 1 ? row : 0];
        return index;
    }

    protected void get()
    {
        // indexs are on the left - they are also in the first column of the table
        preGet();
        // When FICON is enabled each row label becomes the interface name plus " (port)", added
        // only when the cache gives a port other than -1; preGet has already built the rows.
        boolean isFiconEnabled = FiconPortByIfIndexCache.getInstance(getPeer()).getIsFiconEnabled();
        if (isFiconEnabled) {
            for (int i = 0; i < getNumObjects(); i++) {
                Object[] row = (Object[]) _data.elementAt(i);
                StringBuffer sb = new StringBuffer();
                int ficonPort = FiconPortByIfIndexCache.getInstance(getPeer()).getFiconPort(getMultipleIndex(i)[0]);
                if (ficonPort != -1) {
                    sb.append(" (");
                    sb.append(SnmpFiconPort.toString(ficonPort));
                    sb.append(")");
                }
                row[0] = Discover.getRoot().ifIndexToName(getMultipleIndex(i)[0]) + sb.toString();
            }
        }
        super.get();
    }

    protected void preGet()
    {
        Array data = new Array();
        for (int i = 0; i < getNumObjects(); i++)
        {
            // Column 0 holds the interface name and column i+1 holds variable i, hence one extra
            // slot.
            Object[] row = new Object[_vars.length + 1];
            row[0] = Discover.getRoot().ifIndexToName(getMultipleIndex(i)[0]);
            // don't pre populate the rest
            data.addElement(row);
        }
        _data = data;
        _model.setData(_data);
        // The statistic arrays are recreated as rows × variables on every preGet, so earlier
        // values are dropped.
        _absolutes = new SnmpVar[_data.size()][_vars.length];
        _cumulatives = new long[_data.size()][_vars.length];
        _minimums = new long[_data.size()][_vars.length];
        _maximums = new long[_data.size()][_vars.length];
        _lastValues = new long[_data.size()][_vars.length];
        _scrollPane.setPreferredSize(_table.calcPreferredSize());
        if (_interfaces == null || _interfaces.length == 0) {
            // repack the table
            Dimension d = _table.calcPreferredSize();
            _scrollPane.setPreferredSize(d);
            // Above a preferred width of 1008, auto-resize is turned off so the columns keep their
            // computed widths.
            if (d.width > 1008)
                _table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            _table.getTableHeader().resizeAndRepaint();
            ((KTableModel) _table.getModel()).fireTableDataChanged();
        }
    }

    int getInterfaceType()
    {
        return 1;
    }

    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
    {
        super.callback(session, reqid, pdu, timedOut);
        
        // The repack runs after the superclass has handled the response, so the sizes reflect the
        // new data.
        if (_isRepack) {
            _isRepack = false;
            Dimension d = _table.calcPreferredSize();
            _scrollPane.setPreferredSize(d);
            if (d.width > 1008)
                _table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            _table.getTableHeader().resizeAndRepaint();
            ((KTableModel) _table.getModel()).fireTableDataChanged();
        }
    }

    protected void doIt(char ch, ActionEvent e) throws Exception
    {
        if (ch == 'U')
        {
            _isRepack = true;
            // Emptying the list makes getNumObjects fetch the interfaces again during get.
            _interfaces = new int[0];
            resetTable();
            _pollVbl = null;
            get();
            int mSecs = MS_INTERVALS[_pollInterval.getSelectedIndex()];
            // Polling is on only for a positive interval: a running timer is restarted with the
            // new delay, a stopped one is started, and with no polling it is stopped.
            _isPolling = mSecs > 0;
            if (_statusTimer != null)
            {
                if (_isPolling)
                {
                    _statusTimer.setInitialDelay(mSecs);
                    _statusTimer.setDelay(mSecs);
                    if (_statusTimer.isRunning())
                        _statusTimer.restart();
                    else
                        _statusTimer.start();
                }
                else
                    _statusTimer.stop();
            }
        }
        else
        {
            if (ch == 'i')
                getButton('U').setEnabled(MS_INTERVALS[_pollInterval.getSelectedIndex()] == 0);
            super.doIt(ch, e);
        }
    }
}
