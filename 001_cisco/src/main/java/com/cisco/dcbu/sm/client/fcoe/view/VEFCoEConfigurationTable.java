/*
 * Shows VEFCoEConfigurationTableModel rows with a status renderer on column 5 and
 * change-highlighting renderers on columns 1 and 3. It then fixes column widths, puts the VLAN
 * cell editor on column 4 and hides columns 1 and 3. A cell can be edited only when the row's
 * column 5 value is an empty string, and then only in model columns 1, 3 or 4.
 */
package com.cisco.dcbu.sm.client.fcoe.view;

import com.cisco.dcbu.lib.ui.fcoe.FCoEConfigurationTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.sm.client.fcoe.model.VEFCoEConfigurationTableModel;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;

public class VEFCoEConfigurationTable extends FCoEConfigurationTable {
    private static final long serialVersionUID = -8145916209782254994L;

    private VEFCoEConfigurationTableModel tableModel;

    public VEFCoEConfigurationTable(KTableModel dataModel) {
        super(dataModel, true);

        // The model is kept with its concrete type so isCellEditable can read the status column;
        // any other KTableModel throws ClassCastException here.
        this.tableModel = (VEFCoEConfigurationTableModel) dataModel;
        TableColumn column = getColumnModel().getColumn(5);
        column.setCellRenderer(statusCellRenderer);

        column = getColumnModel().getColumn(1);
        column.setCellRenderer(changedCellRenderer);

        column = getColumnModel().getColumn(3);
        column.setCellRenderer(changedCellRenderer);

        setColumnsWidth();

        setVlanColumnEditor();

        // Renderers, widths and the editor are all attached before this point, while each view
        // index still names the model column of the same index.
        hideColumn(1);
        hideColumn(3);

    }

    @Override
    public void setVlanColumnEditor() {
        // The model's VLAN column is 4, and it gets the shared VLAN cell editor instead of the
        // default editor.
        TableColumn column = getColumnModel().getColumn(4);
        column.setCellEditor(getVlanCellEditor());
    }

    /*
     * Sets the width of the columns in the table
     */
    private void setColumnsWidth() {
        TableColumn column = null;

        column = getColumnModel().getColumn(0);
        column.setPreferredWidth(100);
        column.setMaxWidth(125);

        column = getColumnModel().getColumn(2);
        column.setPreferredWidth(100);
        column.setMaxWidth(125);

        column = getColumnModel().getColumn(1);
        column.setMaxWidth(75);

        column = getColumnModel().getColumn(3);
        column.setMaxWidth(75);

        column = getColumnModel().getColumn(4);
        column.setPreferredWidth(125);
        column.setMaxWidth(125);
    }

    /*
     * Checks if the cell in the table is editable or not. Only columns 1, 3 and 4 of rows
     * whose status column is empty are editable
     */
    @Override
    public boolean isCellEditable(int row, int column) {
        // The checks below use model column numbers, which stay the same when columns are hidden
        // or moved.
        column = convertColumnIndexToModel(column);

        // Cell is not editable if the row has a status
        if (!tableModel.getValueAt(row, 5).equals("")) {
            return false;
        }

        if (column == 1 || column == 3
                || column == 4) {
            return true;
        }

        return false;
    }

    public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
    }
}
