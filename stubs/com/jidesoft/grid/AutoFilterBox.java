// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.TreeSet;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * The filter of one column of an auto-filter header: a menu of "(All)" and the column's values,
 * and "(Custom...)" to type a value when custom filters are allowed.
 */
public class AutoFilterBox extends JPanel {

    private static final long serialVersionUID = 1L;

    private final FilterableTableModel model;
    private final int column;
    private boolean allowCustomFilter = true;

    AutoFilterBox(FilterableTableModel model, int column) {
        this.model = model;
        this.column = column;
    }

    public void setAllowCustomFilter(boolean allowCustomFilter) {
        this.allowCustomFilter = allowCustomFilter;
    }

    /** The menu of filters of the column, built from its current values. */
    JPopupMenu createMenu() {
        JPopupMenu menu = new JPopupMenu();
        menu.add(item("(All)", null));
        TreeSet<String> values = new TreeSet<String>();
        javax.swing.table.TableModel actual = model.getActualModel();
        for (int r = 0; r < actual.getRowCount(); r++) {
            Object v = actual.getValueAt(r, column);
            if (v != null) {
                values.add(v.toString());
            }
        }
        for (String v : values) {
            menu.add(item(v, v));
        }
        if (allowCustomFilter) {
            JMenuItem custom = new JMenuItem("(Custom...)");
            custom.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    String v = JOptionPane.showInputDialog(AutoFilterBox.this, "Show rows whose value is:");
                    if (v != null) {
                        model.setFilter(column, v);
                    }
                }
            });
            menu.add(custom);
        }
        return menu;
    }

    private JMenuItem item(String text, final String value) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                model.setFilter(column, value);
            }
        });
        return item;
    }
}
