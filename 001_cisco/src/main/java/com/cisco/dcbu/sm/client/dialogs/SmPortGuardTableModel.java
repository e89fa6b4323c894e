/*
 * Adds an "All" checkbox to the data view toolbar that writes true or false into the enable column
 * of every row. Columns after the enable column are active only while that row's enable value is
 * true or empty. GET indices for every column except oper mode are prefixed with the reason value
 * passed to the constructor, and the oper mode column always uses index 0 for get-next.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class SmPortGuardTableModel extends SmTableModel implements ActionListener {

    /**
     * Column numbers used by the overrides below.
     */
    static final int OPERMODE_COL = 5;
    static final int ENABLE_COL = 2;
    static final int NUM_FLAPS_COL = 3;
    static final int DURATION_COL = 4;

    private int _reasonIndex;
    JPanel _newToolbar;
    JPanel _actPanel;
    JCheckBox _allChkBox;

    /**
     * The reason value becomes the first component of each non-oper-mode cell index.
     */
    public SmPortGuardTableModel(int reason) {
        super();
        _reasonIndex = reason;
        DataView dv = BrowserFrame.getDataView();
        _actPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
        _allChkBox = new JCheckBox("All");
        _allChkBox.setToolTipText("Enable/Disable All Interfaces");
        _allChkBox.addActionListener(this);
        _actPanel.add(_allChkBox);
        JPanel _newToolbar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 2));
        _newToolbar.add( _actPanel);
        // The default buttons stay in the new toolbar, placed next to the checkbox panel.
        _newToolbar.add( dv.getDefaultButtonPanel());
        dv.replaceButtonPanel(_newToolbar);
    }

    public boolean isCellActive(int row, int col) {
        if (col > ENABLE_COL) {
            Object o = getValueAt(row, ENABLE_COL);
            // A null enable value counts as enabled.
            return o == null || ((Boolean)o).booleanValue();
        }
        return super.isCellActive(row, col);
    }
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() instanceof JCheckBox) {
            boolean bAll = ((JCheckBox) e.getSource()).isSelected();
            // Writes every row through setValueAt and then repaints, so each row's enable cell
            // follows the checkbox.
            for (int rowN = 0; rowN < _responseData.size(); rowN++)
                setValueAt( bAll ? Boolean.TRUE: Boolean.FALSE, rowN, ENABLE_COL);
            BrowserFrame.getDataView().repaint();
        }
    }

    protected int [] getCellGetIndex(Switch sw, int col, int [] defaultIndex) {
        if (col != OPERMODE_COL)
            return new int [] { _reasonIndex, defaultIndex[0] };
        else
            return super.getCellGetIndex(sw, col, defaultIndex);
    }

    // override this to make sure operMode is always indexed by 0
    public int[] getTableGetNextIndex(SnmpPeer node, int [] defaultIndex, int col) {
        if (col == OPERMODE_COL)
            return new int[] {0};
        else
            return super.getTableGetNextIndex(node, defaultIndex, col);
    }

}
