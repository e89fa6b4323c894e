// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/** Gives the header of a table a popup menu that its customizers fill. */
public class TableHeaderPopupMenuInstaller {

    private final JTable table;
    private final List<TableHeaderPopupMenuCustomizer> customizers = new ArrayList<TableHeaderPopupMenuCustomizer>();

    public TableHeaderPopupMenuInstaller(JTable table) {
        this.table = table;
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                show(e);
            }

            public void mouseReleased(MouseEvent e) {
                show(e);
            }
        });
    }

    public void addTableHeaderPopupMenuCustomizer(TableHeaderPopupMenuCustomizer customizer) {
        customizers.add(customizer);
    }

    private void show(MouseEvent e) {
        if (!e.isPopupTrigger() || customizers.isEmpty()) {
            return;
        }
        JTableHeader header = table.getTableHeader();
        int column = header.columnAtPoint(e.getPoint());
        JPopupMenu popup = new JPopupMenu();
        for (TableHeaderPopupMenuCustomizer c : customizers) {
            if (popup.getComponentCount() > 0) {
                popup.addSeparator();
            }
            c.customizePopupMenu(header, popup, column);
        }
        popup.show(header, e.getX(), e.getY());
    }
}
