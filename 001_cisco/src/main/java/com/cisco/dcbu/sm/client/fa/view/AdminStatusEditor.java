package com.cisco.dcbu.sm.client.fa.view;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * Drop-down editor of the admin status ("up" or "down") of an interface; the status cell is
 * redrawn after each edit.
 */
public class AdminStatusEditor extends DefaultCellEditor {
    private final JTable table;
    private final int statusColumn;

    public AdminStatusEditor(ComboBoxModel model, JTable table, int statusColumn) {
        super(new JComboBox(model));
        this.table = table;
        this.statusColumn = statusColumn;
    }

    @Override
    public boolean stopCellEditing() {
        int row = table.getEditingRow();
        boolean stopped = super.stopCellEditing();
        if (stopped && row >= 0 && row < table.getRowCount()) {
            table.repaint(table.getCellRect(row, statusColumn, false));
        }
        return stopped;
    }
}
