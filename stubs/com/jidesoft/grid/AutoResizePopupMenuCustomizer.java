// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/** Adds "auto-resize" items to a table header's popup menu. */
public class AutoResizePopupMenuCustomizer implements TableHeaderPopupMenuCustomizer {

    public AutoResizePopupMenuCustomizer() {
    }

    public void customizePopupMenu(JTableHeader header, JPopupMenu popup, final int clickingColumn) {
        final JTable table = header.getTable();
        if (clickingColumn >= 0) {
            JMenuItem one = new JMenuItem("Auto-resize Column");
            one.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    TableUtils.autoResizeColumn(table, clickingColumn);
                }
            });
            popup.add(one);
        }
        JMenuItem all = new JMenuItem("Auto-resize All Columns");
        all.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                TableUtils.autoResizeAllColumns(table);
            }
        });
        popup.add(all);
    }
}
