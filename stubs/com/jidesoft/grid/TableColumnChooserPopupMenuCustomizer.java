// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/** Adds a check item per column to a table header's popup menu, to hide or show the column. */
public class TableColumnChooserPopupMenuCustomizer implements TableHeaderPopupMenuCustomizer {

    private final List<TableColumn> hidden = new ArrayList<TableColumn>();

    public TableColumnChooserPopupMenuCustomizer() {
    }

    public void customizePopupMenu(JTableHeader header, JPopupMenu popup, int clickingColumn) {
        final JTable table = header.getTable();
        final TableColumnModel columns = table.getColumnModel();
        List<TableColumn> all = new ArrayList<TableColumn>();
        for (int i = 0; i < columns.getColumnCount(); i++) {
            all.add(columns.getColumn(i));
        }
        for (TableColumn h : hidden) {
            if (h.getModelIndex() < table.getModel().getColumnCount() && !all.contains(h)) {
                all.add(h);
            }
        }
        for (final TableColumn column : all) {
            final boolean shown = !hidden.contains(column);
            JCheckBoxMenuItem item = new JCheckBoxMenuItem(String.valueOf(column.getHeaderValue()), shown);
            item.setEnabled(!shown || columns.getColumnCount() > 1);
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (shown) {
                        columns.removeColumn(column);
                        hidden.add(column);
                    } else {
                        hidden.remove(column);
                        columns.addColumn(column);
                    }
                }
            });
            popup.add(item);
        }
    }
}
