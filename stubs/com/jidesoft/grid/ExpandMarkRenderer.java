// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/** Draws a cell with a "+" or "-" mark before it, indented by its depth, for expandable rows. */
class ExpandMarkRenderer extends JPanel implements TableCellRenderer {

    private static final long serialVersionUID = 1L;

    static final int MARK_WIDTH = 16;

    private final JLabel mark = new JLabel();
    private TableCellRenderer delegate;
    private int depth;
    private int state;

    ExpandMarkRenderer() {
        super(new BorderLayout());
        mark.setHorizontalAlignment(JLabel.CENTER);
        mark.setPreferredSize(new java.awt.Dimension(MARK_WIDTH, 1));
        add(mark, BorderLayout.WEST);
    }

    /** Sets what to draw next: state 0 = no mark, 1 = collapsed, 2 = expanded. */
    ExpandMarkRenderer prepare(TableCellRenderer delegate, int depth, int state) {
        this.delegate = delegate;
        this.depth = depth;
        this.state = state;
        return this;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        Component cell = delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (getComponentCount() > 1) {
            remove(1);
        }
        add(cell, BorderLayout.CENTER);
        mark.setText(state == 0 ? "" : state == 1 ? "+" : "-");
        setBorder(BorderFactory.createEmptyBorder(0, depth * MARK_WIDTH, 0, 0));
        setBackground(cell.getBackground());
        mark.setForeground(cell.getForeground());
        return this;
    }
}
