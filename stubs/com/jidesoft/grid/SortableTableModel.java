// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/** Shows the rows of another model sorted by one column, or in their own order when unsorted. */
public class SortableTableModel extends AbstractTableModel implements TableModelWrapper, TableModelListener {

    private static final long serialVersionUID = 1L;

    private final TableModel model;
    private int[] rows;
    private int sortColumn = -1;
    private boolean ascending = true;

    public SortableTableModel(TableModel model) {
        this.model = model;
        model.addTableModelListener(this);
    }

    public TableModel getActualModel() {
        return model;
    }

    public int getActualRowAt(int row) {
        return rows == null || row < 0 || row >= rows.length ? row : rows[row];
    }

    public int getRowCount() {
        return model.getRowCount();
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

    public int getSortColumn() {
        return sortColumn;
    }

    public boolean isAscending() {
        return ascending;
    }

    /** Sorts by the given column; a negative column shows the rows in their own order. */
    public void sortColumn(int column, boolean ascending) {
        this.sortColumn = column;
        this.ascending = ascending;
        resort();
        fireTableDataChanged();
    }

    private void resort() {
        if (sortColumn < 0 || sortColumn >= model.getColumnCount()) {
            rows = null;
            return;
        }
        List<Integer> order = new ArrayList<Integer>();
        for (int i = 0; i < model.getRowCount(); i++) {
            order.add(i);
        }
        final int column = sortColumn;
        Collections.sort(order, new Comparator<Integer>() {
            @SuppressWarnings({ "unchecked", "rawtypes" })
            public int compare(Integer a, Integer b) {
                Object x = model.getValueAt(a, column);
                Object y = model.getValueAt(b, column);
                int c;
                if (x == null || y == null) {
                    c = x == null ? (y == null ? 0 : -1) : 1;
                } else if (x instanceof Comparable && x.getClass().isInstance(y)) {
                    c = ((Comparable) x).compareTo(y);
                } else {
                    c = x.toString().compareToIgnoreCase(y.toString());
                }
                return ascending ? c : -c;
            }
        });
        rows = new int[order.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = order.get(i);
        }
    }

    public void tableChanged(TableModelEvent e) {
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            sortColumn = -1;
            rows = null;
            fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
        } else if (sortColumn < 0) {
            rows = null;
            fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
        } else {
            resort();
            fireTableDataChanged();
        }
    }
}
