/*
 * Panel holding two multi-row tables, an available list and a selected list, and moving rows
 * between them. The add and remove hooks move the selected rows' data objects from one model's
 * data to the other, refire both models and recompute row heights. getSelectedMembers then returns
 * the drag objects of every row in the selected table. Both models must be KTableModel instances
 * for moves, and the result model must also be a DragTableModel for getSelectedMembers.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.ui.AddRemovePanel;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.table.MultiRowTable;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Dimension;

import javax.swing.JScrollPane;

/**
 * An add/remove panel that moves end port rows between an available
 * table and a selected table.
 */
public class EndPortsAddRemoveTable extends AddRemovePanel {
    protected MultiRowTable _eTable;
    protected MultiRowTable _resultTable;
    protected JScrollPane _pane1;
    protected JScrollPane _pane2;

    /**
     * The scroll panes must exist before buildPanel, so updateTables runs first and creates them.
     */
    public EndPortsAddRemoveTable(MultiRowTable table1, MultiRowTable table2) {

        _eTable = table1;
        _resultTable = table2;
        updateTables();
        super.buildPanel(2, _pane1, _pane2);
    }

    /**
     * Creates each scroll pane once and only resizes them on later calls, so it can be rerun after
     * the tables' contents change.
     */
    public void updateTables() {
        if (_pane1 == null) {
            _pane1 = new JScrollPane(_eTable);
        }
        _pane1.setPreferredSize(_eTable.calcPreferredSize());
        if (_pane2 == null) {
            _pane2 = new JScrollPane(_resultTable);
        }
        Dimension dm = _resultTable.calcPreferredSize();
        // Both panes take the result table's width; heights are six rows for the available pane
        // and four for the selected pane, e.g. 120 and 80 pixels for 20-pixel rows.
        _pane1.setPreferredSize(new Dimension(dm.width, _resultTable.getRowHeight() * 6));
        _pane2.setPreferredSize(new Dimension(dm.width, _resultTable.getRowHeight() * 4));
        repaint();
    }

    /*
     * Add selected Objects from Available list to Allowed list
     * and calculate the size of both tables
     */
    protected void addAction() {
        int[] selRows = _eTable.getSelectedRows();
        if (null != selRows) {
            KTableModel avlMd = ((KTableModel) _eTable.getModel());
            Array avlData = avlMd.getData();
            KTableModel selMd = ((KTableModel) _resultTable.getModel());
            // Sampled before rows are added: a selected table that was empty is sized with
            // calcPreferredSize instead of calcMultiRowHeight.
            boolean hasSelData = (selMd.getRowCount() > 0);
            Array selData = selMd.getData();
            Array elmToRm = new Array();
            // Rows are copied first and removed in a second pass, because removing while the loop
            // runs would shift the later selected indexes.
            for (int rw = 0; rw < selRows.length; rw++) {
                selData.addElement(avlData.elementAt(selRows[rw]));
                elmToRm.addElement(avlData.elementAt(selRows[rw]));
            }
            selMd.fireTableDataChanged();
            if (hasSelData) {
                _resultTable.calcMultiRowHeight();
            } else {
                _resultTable.calcPreferredSize();
            }
            // Removal matches the collected objects rather than indexes, so it works whatever
            // order the rows were selected in.
            for (int rw = 0; rw < elmToRm.size(); rw++) {
                avlData.removeElement(elmToRm.elementAt(rw));
            }
            avlMd.fireTableDataChanged();
            // Row heights are recomputed only if rows remain in the available table.
            if (avlMd.getRowCount() > 0) {
                _eTable.calcMultiRowHeight();
            }
        }
    }

    /*
     * Remove items from Allowed table column and add them back
     * to Available list.
     */
    protected void removeAction() {
        // Mirror of addAction: moves the result table's selected rows back to the available table
        // with the same copy-then-remove order.
        int[] selRows = _resultTable.getSelectedRows();
        if (null != selRows) {
            KTableModel avlMd = ((KTableModel) _eTable.getModel());
            // Sampled before rows come back, to choose between calcMultiRowHeight and
            // calcPreferredSize as in addAction.
            boolean hasAvlData = (avlMd.getRowCount() > 0);
            Array avlData = avlMd.getData();
            KTableModel selMd = ((KTableModel) _resultTable.getModel());
            Array selData = selMd.getData();
            Array elmToRm = new Array();
            for (int rw = 0; rw < selRows.length; rw++) {
                avlData.addElement(selData.elementAt(selRows[rw]));
                elmToRm.addElement(selData.elementAt(selRows[rw]));
            }
            avlMd.fireTableDataChanged();
            if (hasAvlData) {
                _eTable.calcMultiRowHeight();
            } else {
                _eTable.calcPreferredSize();
            }
            for (int rw = 0; rw < elmToRm.size(); rw++) {
                selData.removeElement(elmToRm.elementAt(rw));
            }
            selMd.fireTableDataChanged();
            if (selMd.getRowCount() > 0) {
                _resultTable.calcMultiRowHeight();
            }
        }
    }

    /*
     * Return the drag objects of all rows in the selected table.
     */
    public Array getSelectedMembers() {
        // Walks every row of the result table, not only the highlighted ones.
        Array arDat = new Array();
        DragTableModel model = ((DragTableModel) _resultTable.getModel());
        for (int i = 0; i < _resultTable.getRowCount(); i++) {
            arDat.addElement(model.getDragObject(i));
        }
        return arDat;
    }

}
