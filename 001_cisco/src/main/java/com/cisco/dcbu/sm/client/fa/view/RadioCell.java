/*
 * One JRadioButton serves as both renderer and editor for table cells. It is restyled on each call
 * and returned as the cell component. A ButtonModel value is adopted, so the button shows that
 * cell's selection state, and getCellEditorValue returns whichever model was adopted last.
 */
package com.cisco.dcbu.sm.client.fa.view;

import com.cisco.dcbu.lib.ui.table.KTableModel;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.ButtonModel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class RadioCell extends JRadioButton implements TableCellRenderer, TableCellEditor {
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int col) {
        KTableModel model = (KTableModel) table.getModel();
        // isCellActive takes a model column, so the view column is converted first. An inactive
        // cell is drawn disabled, and only active cells get the foreground colour set.
        int modelCol = table.convertColumnIndexToModel(col);
        if (!model.isCellActive(row, modelCol)) {
            setEnabled(false);
        } else {
            setEnabled(true);
            if (isSelected) {
                setForeground(table.getSelectionForeground());
            } else {
                setForeground(table.getForeground());
            }
        }
        if (isSelected) {
            super.setBackground(table.getSelectionBackground());
        } else {
            setBackground(table.getBackground());
        }
        // Any other value leaves the button model from the previous cell in place.
        if (value instanceof ButtonModel) {
            setModel((ButtonModel) value);
        }
        setBorderPainted(true);
        setHorizontalAlignment(SwingConstants.CENTER);
        return this;
    }

    /**
     * Styling matches the renderer path, so an edited cell looks the same as it did when only
     * drawn.
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int col) {
        KTableModel model = (KTableModel) table.getModel();
        int modelCol = table.convertColumnIndexToModel(col);
        if (!model.isCellActive(row, modelCol)) {
            setEnabled(false);
        } else {
            setEnabled(true);
            if (isSelected) {
                setForeground(table.getSelectionForeground());
            } else {
                setForeground(table.getForeground());
            }
        }
        if (isSelected) {
            super.setBackground(table.getSelectionBackground());
        } else {
            setBackground(table.getBackground());
        }
        if (value instanceof ButtonModel) {
            setModel((ButtonModel) value);
        }
        setBorderPainted(true);
        setHorizontalAlignment(SwingConstants.CENTER);
        return this;
    }

    public Object getCellEditorValue() {
        return getModel();
    }

    /**
     * Any event may start an edit and select the cell.
     */
    public boolean shouldSelectCell(EventObject e) {
        return true;
    }

    public boolean isCellEditable(EventObject anEvent) {
        return true;
    }

    public void cancelCellEditing() {
        this.fireEditingCanceled();
    }

    /**
     * Always reports success. Listeners are not stored and the fire methods are empty, so no one
     * is told that editing stopped or was cancelled.
     */
    public boolean stopCellEditing() {
        this.fireEditingStopped();
        return true;
    }

    public void addCellEditorListener(CellEditorListener l) {
    }

    public void removeCellEditorListener(CellEditorListener l) {
    }

    protected void fireEditingStopped() {
    }

    protected void fireEditingCanceled() {
    }
}
