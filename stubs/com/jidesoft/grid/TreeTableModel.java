// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/** A table model of rows that may hold child rows; the rows of expanded rows show under them. */
public abstract class TreeTableModel<T extends Row> extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    private final List<T> roots;
    private final List<T> visible = new ArrayList<T>();
    private final List<Integer> depths = new ArrayList<Integer>();

    public TreeTableModel() {
        this(new ArrayList<T>());
    }

    public TreeTableModel(List<T> rows) {
        this.roots = rows == null ? new ArrayList<T>() : rows;
        rebuild();
    }

    /** The rows shown, in order: each row followed by the rows of its expanded children. */
    public List<T> getRows() {
        return visible;
    }

    public T getRowAt(int row) {
        return row >= 0 && row < visible.size() ? visible.get(row) : null;
    }

    /** Builds the shown rows again from the row tree and tells the table. */
    public void refresh() {
        rebuild();
        fireTableDataChanged();
    }

    public int getRowCount() {
        return visible.size();
    }

    public Object getValueAt(int row, int column) {
        T r = getRowAt(row);
        return r == null ? null : r.getValueAt(column);
    }

    int getDepthAt(int row) {
        return row >= 0 && row < depths.size() ? depths.get(row) : 0;
    }

    /** Expands a collapsed row with children, or collapses an expanded one. */
    void toggle(int row) {
        T r = getRowAt(row);
        if (r instanceof AbstractExpandableRow && ((AbstractExpandableRow) r).hasChildren()) {
            AbstractExpandableRow e = (AbstractExpandableRow) r;
            e.setExpanded(!e.isExpanded());
            refresh();
        }
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        visible.clear();
        depths.clear();
        for (T root : roots) {
            add(root, 0);
        }
    }

    @SuppressWarnings("unchecked")
    private void add(T row, int depth) {
        visible.add(row);
        depths.add(depth);
        if (row instanceof AbstractExpandableRow && ((AbstractExpandableRow) row).isExpanded()) {
            for (Object child : ((AbstractExpandableRow) row).getChildren()) {
                if (child instanceof Row) {
                    add((T) child, depth + 1);
                }
            }
        }
    }
}
