/*
 * Polls the selected interfaces together and shows their summed Rx and Tx values as a single table
 * row, from which a line chart opens automatically. buildData creates that row, named by the first
 * and last interface. buildPollPDU asks for sysUpTime plus each polled variable per interface, and
 * updateGraphTable folds the response into two totals in _lastValues. setShowValuesAs copies the
 * totals into the row and, the first time it runs, selects the cells and clicks the line chart
 * button on the event thread. A threshold set through setThreshold hides two chart buttons and is
 * handed to every chart dialog through MyChartDialog.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.ChartDialog;
import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.GraphTable;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class GraphOverSubscriptionTable extends GraphTable implements
        ActionListener, SnmpCallbackIf, ListSelectionListener {

    Object _threshold;
    boolean _launchChart;

    public GraphOverSubscriptionTable(String[] vars) {
        super(vars);
    }

    @Override
    protected void build() throws SnmpException {
        super.build();
        _showValuesCombo.setVisible(false);
        _parent.setPreferredSize(new Dimension(450, 80));
    }

    /**
     * Buttons are hidden only when they exist, are enabled and a threshold is set; valueChanged
     * repeats this check after each selection change.
     */
    public void setThreshold(Object threshold) {
        _threshold = threshold;

        // Hide area and pie charts when threshold is set
        JButton areaButton = getButton(1);
        if (areaButton != null && areaButton.isEnabled() && _threshold != null) {
            areaButton.setVisible(false);
        }
        JButton pieButton = getButton(3);
        if (pieButton != null && pieButton.isEnabled() && _threshold != null) {
            pieButton.setVisible(false);
        }
    }

    @Override
    protected ChartDialog getChartDialog(DMDialog parent, int type,
            SnmpKTable table, int[] selRows, int[] selCols, String title,
            boolean isSnapshot) throws Exception {

        // MyChartDialog forwards this table's _threshold to every chart opened from it.
        return new MyChartDialog((JFrame) parent.getParent(), type, table,
                selRows, selCols, title, isSnapshot);
    }

    @Override
    protected Array buildData() {
        // There is one row: column 0 names the range from the first to the last selected
        // interface, and the value columns are filled later by setShowValuesAs.
        Array data = new Array(1);
        Object[] row = new Object[_vars.length + 1];

        StringBuffer sb = new StringBuffer();
        sb.append(Discover.getRoot().ifIndexToName(getMultipleIndex(0)[0]));
        sb.append(" - ");
        sb.append(Discover.getRoot().ifIndexToName(
                getMultipleIndex(getNumObjects() - 1)[0]));
        row[0] = sb.toString();
        data.addElement(row);
        return data;
    }

    @Override
    protected VarBindList buildPollPDU() {

        int index[];
        VarBindList pollVbl = new VarBindList(_vars.length + 1);

        // sysUpTime comes first, followed by one varbind per polled variable for each selected
        // interface, with the nodes taken from _mibNodes starting at position 1.
        pollVbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("sysUpTime")
                .getOid(), 0)));
        int n = getNumObjects();
        for (int i = 0; i < getNumObjects(); i++) {
            index = getMultipleIndex(i);

            for (int k = 0; k < index.length; k++) {
                for (int j = 0; j < _vars.length; j++) {
                    pollVbl.add(new SnmpVarBind(new SnmpOID(_mibNodes[j + 1]
                            .getOid(), index[k])));
                }
            }
        }
        return pollVbl;
    }

    @Override
    protected synchronized void updateGraphTable(SnmpPDU pdu, long interval) {
        VarBindList vbl = pdu.getVariables();

        long totalRxSpeed = 0;
        long totalTxSpeed = 0;

        // Skip sysuptime
        for (int i = 1; i < vbl.size();) {
            // Values alternate Rx then Tx for each interface, so [sysUpTime, rx1, tx1, rx2, tx2]
            // gives rx1+rx2 and tx1+tx2. This pairing matches buildPollPDU when two variables are
            // polled.
            totalRxSpeed += vbl.longValue(i++);
            totalTxSpeed += vbl.longValue(i++);
        }

        // Only row 0 of _lastValues is written, matching the single row from buildData.
        _lastValues[0][0] = totalRxSpeed;
        _lastValues[0][1] = totalTxSpeed;
    }

    @Override
    protected void setShowValuesAs(int showValue) {

        // Show a single row for all interfaces
        for (int j = 0; j < _data.size(); j++) {
            // showValue is not consulted, and build hides the combo that sets it, so the raw
            // totals are copied straight into the row.
            Object[] row = (Object[]) _data.elementAt(j);
            for (int i = 0; i < _lastValues[j].length; i++) {
                row[i + 1] = _lastValues[j][i];
            }
        }

        // Launch the chart only once
        if (!_launchChart) {

            JButton lineButton = getButton(0);

            if (lineButton != null && lineButton.isVisible()) {

                // Need to set the selection, so we can
                // display the line chart
                _table.setRowSelectionInterval(0, 0);
                // Row 0 with columns 1 to 2 is selected, so the line chart has both totals to
                // plot.
                _table.setColumnSelectionInterval(1, 2);
            }

            lineButton = getButton(0);
            if (lineButton != null && lineButton.isVisible()) {
                // The click is queued on the event thread to run after the current update.
                // _launchChart is set even when no button is visible, so the launch is tried only
                // once.
                SwingUtilities.invokeLater(new ChartWorker(lineButton));
            }
            _launchChart = true;
        }
    }

    // Handler for launching the line chart later on the event thread.

    class ChartWorker implements Runnable {
        JButton _lineButton;

        public ChartWorker(JButton lineButton) {
            _lineButton = lineButton;
        }

        @Override
        public void run() {
            // Visibility is checked again when the queued task actually runs.
            if (_lineButton != null && _lineButton.isVisible()) {
                _lineButton.doClick();
            }
        }
    }

    /**
     * Listen for changes in the table selection. Hide the area and pie
     * charts when a threshold is set.
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        super.valueChanged(e);

        JButton button = getButton(1);
        if (button != null && button.isEnabled() && _threshold != null) {
            button.setVisible(false);
        }

        button = getButton(3);
        if (button != null && button.isEnabled() && _threshold != null) {
            button.setVisible(false);
        }
    }

    class MyChartDialog extends ChartDialog {

        MyChartDialog(JFrame frame, int type, SnmpKTable table, int[] selRows,
                int[] selCols, String title, boolean isSnapshot)
                throws Exception {

            // Passes the enclosing table's current threshold to ChartDialog.
            super(frame, type, table, selRows, selCols, title, isSnapshot,

            GraphOverSubscriptionTable.this._threshold);

        }
    }
}
