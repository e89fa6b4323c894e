/*
 * Graphs statistics for FCIP interfaces, one row per interface ifIndex fetched from the device.
 * preGet refetches the interface list and rebuilds the row labels and every per-row statistics
 * array, then get adds each interface's FICON port to its label when FICON is enabled before the
 * base get runs. A hand-added Update button, enabled only when the poll interval is zero, rebuilds
 * the table, reruns get and restarts or stops the status timer. The _isRepack flag set by Update
 * makes the next callback resize the table once for the new data.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcip;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.GraphTable;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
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

public class GraphFcipInterfaceTable extends GraphTable {

    /**
     * ifIndexes of the graphed interfaces in row order; replaced on each successful preGet.
     */
    int[] _interfaces = new int[0];
    boolean _isRepack = false;

    public GraphFcipInterfaceTable(String[] vars) {
        super(vars);
    }

    // Update button, added by hand.
    protected Array getButtons() {
        Array btns = super.getButtons();
        btns.insertElementAt("Update", 0);
        return btns;
    }

    protected void updateAll(long upTime) {
        super.updateAll(upTime);
        enableButton('U', MS_INTERVALS[_pollInterval.getSelectedIndex()] == 0);
    }
    // End update button

    protected int getNumObjects() {
        // A null interface array counts as zero rows.
        return (_interfaces == null)? 0: _interfaces.length;
    }

    protected int[] getMultipleIndex(int row) {
        int[] index = new int[1]; 
        // With one interface every row maps to it; otherwise row i maps to _interfaces[i].
        index[0] = _interfaces[_interfaces.length > 1? row: 0];
        return index;
    }

    protected void get() {
        preGet();
        // Without FICON, rows keep the plain names set by preGet.
        boolean isFiconEnabled = FiconPortByIfIndexCache.getInstance(getPeer()).getIsFiconEnabled();
        if (isFiconEnabled) {
            for (int i=0; i < getNumObjects(); i++) {
                Object[] row = (Object[]) _data.elementAt(i);
                StringBuffer sb = new StringBuffer();
                int ficonPort = FiconPortByIfIndexCache.getInstance(getPeer()).getFiconPort(getMultipleIndex(i)[0]);
                // -1 means no FICON port, so the label gets no suffix; with a port the label is
                // the interface name followed by the port text in parentheses.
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

    protected void preGet() {  
        // Try to fetch the interfaces.
        try {
            // On SnmpException the previous interface list is kept and the rows below are rebuilt
            // from it.
            _interfaces = PortChooser.fetchInterfaces(getPeer(), getInterfaceType(), Discover.getRoot());
        } catch (SnmpException ex) {
            // no-op
        }
        
        // Build placeholder rows so the superclass get has data to work with.
        Array data = new Array();

        for (int i=0; i < getNumObjects(); i++) {
            // One extra slot, since position 0 holds the row label.
            Object[] row = new Object[_vars.length +1];
            row[0] = Discover.getRoot().ifIndexToName(getMultipleIndex(i)[0]);
            data.addElement(row);
        }

        _data = data;
        _model.setData(_data);

        // Every statistics array is recreated for the new row count, so accumulated values are
        // discarded.
        _absolutes = new SnmpVar[_data.size()][_vars.length];
        _cumulatives = new long[_data.size()][_vars.length];
        _minimums = new long[_data.size()][_vars.length];
        _maximums = new long[_data.size()][_vars.length];
        _lastValues = new long[_data.size()][_vars.length];

        _scrollPane.setPreferredSize(_table.calcPreferredSize());

        // With no interfaces the empty table is resized and redrawn at once; a preferred width
        // above 1008 turns off column auto-resizing.
        if (_interfaces == null || _interfaces.length == 0) {
            Dimension d = _table.calcPreferredSize();
            _scrollPane.setPreferredSize(d);
            if(d.width > 1008)
                _table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            _table.getTableHeader().resizeAndRepaint();
            ((KTableModel) _table.getModel()).fireTableDataChanged();
        }
    }

    int getInterfaceType() {
        return 1;
    }

    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
        super.callback(session, reqid, pdu, timedOut);
        // Resizes once per Update, then clears the flag so later poll replies leave the layout
        // alone.
        if (_isRepack == true) {
            _isRepack = false;
            Dimension d = _table.calcPreferredSize();
            _scrollPane.setPreferredSize(d);
            if(d.width > 1008)
                _table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            _table.getTableHeader().resizeAndRepaint();
            ((KTableModel) _table.getModel()).fireTableDataChanged();
        }
    }

    protected void doIt(char ch, ActionEvent e) throws Exception {
        if (ch == 'U') {
            _isRepack = true;
            resetTable();
            _pollVbl = null;
            get();

            // From poll in super.
            int mSecs = MS_INTERVALS[_pollInterval.getSelectedIndex()];
            _isPolling = mSecs > 0;
            if (_statusTimer != null) {
                if (_isPolling) {
                    _statusTimer.setInitialDelay(mSecs);
                    _statusTimer.setDelay(mSecs);
                    if (_statusTimer.isRunning()) {
                        _statusTimer.restart();
                    } else {
                        _statusTimer.start();
                    }
                } else {
                    _statusTimer.stop();
                }
            }
            // End from poll.
        } else if (ch == 'i') {
            // Mirrors updateAll: Update is enabled only while the chosen interval is zero.
            getButton('U').setEnabled(MS_INTERVALS[_pollInterval.getSelectedIndex()] == 0);
            super.doIt(ch,e);
        } else {
            super.doIt(ch,e);
        }
    }
}
