// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * A table header that filters the table's rows: its columns that the filterable model allows
 * show a "v" button at their right end, which opens the column's filter menu.
 */
public class AutoFilterTableHeader extends JTableHeader {

    private static final long serialVersionUID = 1L;

    private static final int BUTTON_WIDTH = 14;

    private final JTable filteredTable;
    private boolean autoFilterEnabled;
    private boolean showFilterName;
    private FilterableTableModel filterModel;
    private boolean wrapping;

    public AutoFilterTableHeader(JTable table) {
        super(table.getColumnModel());
        this.filteredTable = table;
        setTable(table);
        final TableCellRenderer plain = getDefaultRenderer();
        setDefaultRenderer(new TableCellRenderer() {
            public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected,
                    boolean hasFocus, int row, int column) {
                Object text = value;
                int modelColumn = column < 0 ? -1 : t.convertColumnIndexToModel(column);
                if (isFilterable(modelColumn)) {
                    Object filter = filterModel.getFilter(modelColumn);
                    text = value + (showFilterName && filter != null ? " (" + filter + ")" : "") + "  v";
                }
                return plain.getTableCellRendererComponent(t, text, isSelected, hasFocus, row, column);
            }
        });
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (!isFilterButtonAt(e.getPoint())) {
                    return;
                }
                int column = columnAtPoint(e.getPoint());
                int modelColumn = filteredTable.convertColumnIndexToModel(column);
                AutoFilterBox box = new AutoFilterBox(filterModel, modelColumn);
                customizeAutoFilterBox(box);
                Rectangle r = getHeaderRect(column);
                box.createMenu().show(AutoFilterTableHeader.this, r.x, r.y + r.height);
            }
        });
        table.addPropertyChangeListener("model", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                if (autoFilterEnabled) {
                    installFilter();
                }
            }
        });
    }

    /** Makes the filtering model put between the table and its data. */
    protected FilterableTableModel createFilterableTableModel(TableModel model) {
        return new FilterableTableModel(model);
    }

    /** Lets a subclass adjust the filter of a column before it shows. */
    protected void customizeAutoFilterBox(AutoFilterBox autoFilterBox) {
    }

    public void setAutoFilterEnabled(boolean autoFilterEnabled) {
        this.autoFilterEnabled = autoFilterEnabled;
        if (autoFilterEnabled) {
            installFilter();
        }
        repaint();
    }

    public void setShowFilterName(boolean showFilterName) {
        this.showFilterName = showFilterName;
        repaint();
    }

    /** Whether the point is on the filter button of a filterable column. */
    boolean isFilterButtonAt(Point p) {
        int column = columnAtPoint(p);
        if (column < 0 || !autoFilterEnabled) {
            return false;
        }
        Rectangle r = getHeaderRect(column);
        return p.x >= r.x + r.width - BUTTON_WIDTH && isFilterable(filteredTable.convertColumnIndexToModel(column));
    }

    private boolean isFilterable(int modelColumn) {
        return autoFilterEnabled && filterModel != null && modelColumn >= 0
                && modelColumn < filterModel.getColumnCount() && filterModel.isColumnAutoFilterable(modelColumn);
    }

    /** Puts a filtering model under the table's sorting model, unless one is there already. */
    private void installFilter() {
        if (wrapping) {
            return;
        }
        TableModel top = filteredTable.getModel();
        for (TableModel m = top; m instanceof TableModelWrapper; m = ((TableModelWrapper) m).getActualModel()) {
            if (m == filterModel) {
                return;
            }
        }
        wrapping = true;
        try {
            TableModel data = TableModelWrapperUtils.getActualTableModel(top);
            filterModel = createFilterableTableModel(data);
            filteredTable.setModel(filterModel);
        } finally {
            wrapping = false;
        }
        repaint();
    }
}
