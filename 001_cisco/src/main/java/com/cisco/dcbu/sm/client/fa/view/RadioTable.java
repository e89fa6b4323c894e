/*
 * Sets up a sortable, single-selection table whose JRadioButton-class cells are drawn by
 * RadioRenderer, which restyles and returns the button stored in the cell itself. Column widths
 * come from ReplaceTableModel.Column. RadioEditor offers a matching editor that keeps its own
 * listener list and notifies its listeners from last to first.
 */
package com.cisco.dcbu.sm.client.fa.view;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTableModel;

import java.awt.Component;
import java.util.EventObject;

import javax.help.event.EventListenerList;
import javax.swing.DefaultCellEditor;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

//Table that renders radio buttons in its cells and sizes its columns
//from ReplaceTableModel.
//
public class RadioTable extends SnmpKTable {
    private KTableModel model;
    private RadioCell radioRenderer;

    public RadioTable(KTableModel kModel) {
        super(kModel);
        model = kModel;
        // Only one row can be selected at a time, and all columns shrink or grow together when the
        // table is resized.
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setAutoResizeMode(AUTO_RESIZE_ALL_COLUMNS);
        // The table's own valueChanged receives each selection change.
        getSelectionModel().addListSelectionListener(this);
        getTableHeader().addMouseListener(new HeaderListener());
        setSortable(true);

        radioRenderer = new RadioCell();
        // This applies to columns whose model reports JRadioButton as their class, and the value
        // in each such cell must itself be a JRadioButton.
        setDefaultRenderer(JRadioButton.class, new RadioRenderer());
        radioRenderer.setHorizontalAlignment(SwingConstants.CENTER);

        // Take care of column widths.
        TableColumnModel tcm = getColumnModel();
        ReplaceTableModel.Column cols[] = ReplaceTableModel.Column.values();
        for (ReplaceTableModel.Column col : cols) {
            // Width is ten pixels per size unit, so a size of 8 gives 80. getColumn uses the
            // ordinal, so the model must have at least as many columns as the enum, in the same
            // order.
            tcm.getColumn(col.ordinal()).setPreferredWidth(col.size * 10);
        }
        new DefaultCellEditor(new JTextField()) {
            @Override
            public boolean stopCellEditing() {
                if (!RadioTable.this.isEditing()) {
                    return super.stopCellEditing();
                }
                String val = (String) getCellEditorValue();

                // handle pwwn input
                try {
                    SnmpWWN wwn = new SnmpWWN(val);
                    wwn.toString();
                } catch (Exception ex) {
                    RadioTable.this.editingStopped(null);
                    int row = RadioTable.this.getEditingRow();
                    if (row == -1) {
                        return false;
                    } else {
                        RadioTable.this.setRowSelectionInterval(row, row);
                        if (((SnmpWWN) (RadioTable.this.getValueAt(row, 1))).toString().equals(val)) {
                            // Unchanged
                            return super.stopCellEditing();
                        } else {
                            return false;
                        }
                    }
                }
                return super.stopCellEditing();
            }
        };
    }

    /**
     * Class to set radio button renderer in cell.
     */
    class RadioRenderer implements TableCellRenderer {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int col) {

            // The cast requires the cell to hold a JRadioButton. That same button object is
            // changed and returned, so its state is the cell's state.
            JRadioButton btn = (JRadioButton) value;
            KTableModel model = (KTableModel) table.getModel();
            int modelCol = table.convertColumnIndexToModel(col);
            // The model column index is used because moving columns changes their view indices but
            // not their model ones.
            if (!model.isCellActive(row, modelCol)) {
                btn.setEnabled(false);
            } else {
                btn.setEnabled(true);
                if (isSelected) {
                    btn.setForeground(table.getSelectionForeground());
                } else {
                    btn.setForeground(table.getForeground());
                }
            }

            // The background follows selection whether or not the cell is active.
            if (isSelected) {
                btn.setBackground(table.getSelectionBackground());
            } else {
                btn.setBackground(table.getBackground());
            }
            btn.setHorizontalAlignment(SwingConstants.CENTER);
            return btn;
        }

    } // End class

    /**
     * Class to set radio button editor in cell.
     */
    class RadioEditor implements TableCellEditor {

        /**
         * Styles the stored button exactly as RadioRenderer does, so editing shows the same
         * component.
         */
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int col) {
            JRadioButton btn = (JRadioButton) value;
            KTableModel model = (KTableModel) table.getModel();
            int modelCol = table.convertColumnIndexToModel(col);
            if (!model.isCellActive(row, modelCol)) {
                btn.setEnabled(false);
            } else {
                btn.setEnabled(true);
                if (isSelected) {
                    btn.setForeground(table.getSelectionForeground());
                } else {
                    btn.setForeground(table.getForeground());
                }
            }
            if (isSelected) {
                btn.setBackground(table.getSelectionBackground());
            } else {
                btn.setBackground(table.getBackground());
            }
            btn.setHorizontalAlignment(SwingConstants.CENTER);
            return btn;
        }

        public Object getCellEditorValue() {
            return getModel();
        }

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
         * Always accepts the stop and calls editingStopped on every registered listener.
         */
        public boolean stopCellEditing() {
            this.fireEditingStopped();
            return true;
        }

        /**
         * Holds listeners as class/listener pairs, which the fire methods walk.
         */
        protected EventListenerList listenerList = new EventListenerList();

        public void addCellEditorListener(CellEditorListener l) {
            listenerList.add(CellEditorListener.class, l);
        }

        public void removeCellEditorListener(CellEditorListener l) {
            listenerList.remove(CellEditorListener.class, l);
        }

        protected void fireEditingStopped() {
            // Guaranteed to return a non-null array
            Object[] listeners = listenerList.getListenerList();
            // Starts at the last pair and steps back two entries at a time, calling each
            // CellEditorListener with a null event. With two listeners the array has four slots,
            // so indices 2 and then 0 are checked.
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == CellEditorListener.class) {
                    ((CellEditorListener) listeners[i + 1]).editingStopped(null);
                }
            }
        }

        protected void fireEditingCanceled() {
            // Guaranteed to return a non-null array
            Object[] listeners = listenerList.getListenerList();
            // Same walk as fireEditingStopped, calling editingCanceled on each listener instead.
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == CellEditorListener.class) {
                    ((CellEditorListener) listeners[i + 1]).editingCanceled(null);
                }
            }
        }
    } // End class

} // End class
