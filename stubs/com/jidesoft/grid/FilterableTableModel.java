// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/** Shows the rows of another model that pass the filters set on its columns. */
public class FilterableTableModel extends AbstractTableModel implements TableModelWrapper, TableModelListener {

    private static final long serialVersionUID = 1L;

    private final TableModel model;
    private final Map<Integer, Object> filters = new HashMap<Integer, Object>();
    private int[] rows;

    public FilterableTableModel(TableModel model) {
        this.model = model;
        model.addTableModelListener(this);
    }

    /** Whether the auto-filter of the header offers a filter on this column. */
    public boolean isColumnAutoFilterable(int column) {
        return true;
    }

    public TableModel getActualModel() {
        return model;
    }

    public int getActualRowAt(int row) {
        return rows == null || row < 0 || row >= rows.length ? row : rows[row];
    }

    /** Keeps only the rows whose value in the column equals the given one; null removes the filter. */
    void setFilter(int column, Object value) {
        if (value == null) {
            filters.remove(column);
        } else {
            filters.put(column, value);
        }
        refilter();
        fireTableDataChanged();
    }

    Object getFilter(int column) {
        return filters.get(column);
    }

    private void refilter() {
        if (filters.isEmpty()) {
            rows = null;
            return;
        }
        List<Integer> kept = new ArrayList<Integer>();
        for (int r = 0; r < model.getRowCount(); r++) {
            boolean pass = true;
            for (Map.Entry<Integer, Object> f : filters.entrySet()) {
                Object v = f.getKey() < model.getColumnCount() ? model.getValueAt(r, f.getKey()) : null;
                // Rows pass only when the cell's string form equals the stored value's string
                // form, and each column holds at most one value; the JIDE model instead takes
                // Filter objects through addFilter, so several filters per column and other kinds
                // of test have no counterpart in this stub.
                if (v == null || !v.toString().equals(f.getValue().toString())) {
                    pass = false;
                    break;
                }
            }
            if (pass) {
                kept.add(r);
            }
        }
        rows = new int[kept.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = kept.get(i);
        }
    }

    public int getRowCount() {
        return rows == null ? model.getRowCount() : rows.length;
    }

    public int getColumnCount() {
        return model.getColumnCount();
    }

    public String getColumnName(int column) {
        return model.getColumnName(column);
    }

    public Class<?> getColumnClass(int column) {
        return model.getColumnClass(column);
    }

    public boolean isCellEditable(int row, int column) {
        return model.isCellEditable(getActualRowAt(row), column);
    }

    public Object getValueAt(int row, int column) {
        return model.getValueAt(getActualRowAt(row), column);
    }

    public void setValueAt(Object value, int row, int column) {
        model.setValueAt(value, getActualRowAt(row), column);
    }

    public void tableChanged(TableModelEvent e) {
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            filters.clear();
            rows = null;
            fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
        } else if (filters.isEmpty()) {
            fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
        } else {
            refilter();
            fireTableDataChanged();
        }
    }
}
