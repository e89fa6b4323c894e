/*
 * Shows port guard settings for one reason index as an editable table. The index given to the
 * constructor is the walk's start index. isEnd also compares it with the third index part of each
 * response, so the walk stops once another reason's rows appear. The table model disables the flap
 * count and duration cells unless the enable cell is true. The oper mode cell is addressed by only
 * the second element of the row index.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.mds.renderers.PortGuardIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class EditPortGuardTable extends EditTable implements ItemListener {

    static final int ENABLE = 1;
    static final int NUMFLAPS = 2;
    static final int DURATION = 3;
    static final int OPERMODE = 4;
    /**
     * Fixed at construction; getIndex and isEnd both rely on it.
     */
    private int _reasonIndex;

    /**
     * Looked up once, when the class loads.
     */
    final static MibNode fcIfOperMode;

    static {
        fcIfOperMode = MibNode.get("fcIfOperMode");
    }

    public EditPortGuardTable(String[] vars, int mode) {
        super(vars);
        _reasonIndex = mode;
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() != ItemEvent.SELECTED && e.getStateChange() != ItemEvent.DESELECTED) {
            return;
        }
        ((JCheckBox)e.getSource()).isSelected();
    }

    protected int[] getIndex() {
        int[] index = new int[1];
        index[0] = _reasonIndex;
        return index;
    }

    protected DmTableModel buildTableModel() {
        return new SnmpPortGuardTableModel();
    }

    protected void buildTable() {
        super.buildTable();
        _table.getColumnModel().getColumn(0).setCellRenderer(new PortGuardIndexRenderer());
    }

    // end of the walk: error 21 (end of MIB view) or a different reason index
    protected boolean isEnd(int[] req, SnmpVarBind vb) {
        if (vb.getError() == 21) {
            return true;
        }
        return (vb.getIndex(2)[0] != _reasonIndex);
    }

    class SnmpPortGuardTableModel extends DmTableModel {
        public boolean isCellActive(int row, int col) {
            if (col == DURATION || col == NUMFLAPS) {
                Object o = getValueAt(row, ENABLE);
                // The enable cell is cast to Boolean, and a null value keeps both cells inactive.
                return o != null && ((Boolean) o).booleanValue();
            }
            return super.isCellActive(row, col);
        }
        public int[] getIndex(int row, int cell) {
            if (cell == OPERMODE) {
                // The oper mode cell keeps only element 1 of the row index, so {a, b} becomes {b}.
                return new int[] { super.getIndex(row, cell)[1] };
            }
            return super.getIndex(row, cell);
        }
    }
}
