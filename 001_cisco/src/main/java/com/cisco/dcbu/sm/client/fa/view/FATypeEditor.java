package com.cisco.dcbu.sm.client.fa.view;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * Drop-down editor of the FlexAttach type ("Auto" or "Manual") of an interface. Whether the
 * row's vPWWN cell may be edited follows the type, so that cell is redrawn after each edit.
 */
public class FATypeEditor extends DefaultCellEditor {
    private final JTable table;
    private final int vpwwnColumn;

    public FATypeEditor(ComboBoxModel model, JTable table, int vpwwnColumn) {
        super(new JComboBox(model));
        this.table = table;
        this.vpwwnColumn = vpwwnColumn;
    }

    @Override
    public boolean stopCellEditing() {
        int row = table.getEditingRow();
        boolean stopped = super.stopCellEditing();
        if (stopped && row >= 0 && row < table.getRowCount()) {
            table.repaint(table.getCellRect(row, vpwwnColumn, false));
        }
        return stopped;
    }
}
