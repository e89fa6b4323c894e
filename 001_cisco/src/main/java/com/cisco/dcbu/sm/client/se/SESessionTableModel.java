/*
 * Three-column tree table model over SessionTableRow items. Only the session and algorithm columns
 * are editable. An edit on a row with children is pushed down to them, while an edit on a leaf
 * makes its parent recalculate, and then the whole table is redrawn.
 */
package com.cisco.dcbu.sm.client.se;

import com.cisco.dcbu.sm.common.model.se.SEAlgoInfo;
import com.jidesoft.grid.TreeTableModel;

import java.util.List;

/**
 * Tree table of the targets and their LUNs for session creation: name, session check box and
 * algorithm. A change to a target goes down to its LUNs; a change to a LUN makes its target
 * recalculate.
 */
class SESessionTableModel extends TreeTableModel<SessionTableRow>
{
    private static final String COLUMN_NAMES[] = {"Target / LUN", "Session", "Algorithm"};

    public SESessionTableModel(List<SessionTableRow> rows) {
        super(rows);
    }

    public int getColumnCount() {
        return COLUMN_NAMES.length;
    }

    @Override
    public String getColumnName(int column) {
        return COLUMN_NAMES[column];
    }

    @Override
    public Class<?> getColumnClass(int column) {
        // Boolean gives the session column a check box renderer and editor.
        switch (column) {
            case 1: return Boolean.class;
            case 2: return Enum.class;
            default: return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return column == 1 || column == 2;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int column) {
        SessionTableRow row = getRowAt(rowIndex);
        // An index with no row is ignored.
        if (row == null) {
            return;
        }
        SessionTableRow parent = (SessionTableRow)row.getParent();
        if (column == 1 && value instanceof Boolean) {
            row.setSession(((Boolean)value).booleanValue());
            if (row.hasChildren())
                row.propagateSession();
            else if (parent != null)
                parent.calculateSession();
        } else if (column == 2 && value instanceof SEAlgoInfo) {
            row.setAlgorithm((SEAlgoInfo)value);
            if (row.hasChildren())
                row.propagateAlgo();
            else if (parent != null)
                parent.calculateAlgo();
        } else {
            // A value of the wrong type for its column, or an edit in any other column, changes
            // nothing and fires no event.
            return;
        }
        // The whole table is refreshed because the parent row or the child rows may have changed
        // as well.
        fireTableDataChanged();
    }
}
