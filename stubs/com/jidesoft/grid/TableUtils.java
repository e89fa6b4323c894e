// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/** Table helpers. */
public class TableUtils {

    private TableUtils() {
    }

    /** Sets each column's width to what its header and cells need. */
    public static void autoResizeAllColumns(JTable table) {
        for (int c = 0; c < table.getColumnCount(); c++) {
            autoResizeColumn(table, c);
        }
    }

    static void autoResizeColumn(JTable table, int column) {
        TableColumn tc = table.getColumnModel().getColumn(column);
        int width = 20;
        TableCellRenderer header = tc.getHeaderRenderer();
        if (header == null && table.getTableHeader() != null) {
            header = table.getTableHeader().getDefaultRenderer();
        }
        if (header != null) {
            Component h = header.getTableCellRendererComponent(table, tc.getHeaderValue(), false, false, -1, column);
            width = Math.max(width, h.getPreferredSize().width);
        }
        int rows = Math.min(table.getRowCount(), 500);
        for (int r = 0; r < rows; r++) {
            Component cell = table.prepareRenderer(table.getCellRenderer(r, column), r, column);
            width = Math.max(width, cell.getPreferredSize().width + table.getIntercellSpacing().width);
        }
        tc.setPreferredWidth(width + 4);
    }
}
