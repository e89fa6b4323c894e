// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.CellEditor;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * A table whose model is wrapped in a SortableTableModel: a click on a column header sorts by
 * that column (ascending, descending, then unsorted). Cells take the renderers and editors
 * registered for their class in CellRendererManager and CellEditorManager.
 */
public class SortableTable extends JTable {

    private static final long serialVersionUID = 1L;

    private boolean sortable = true;
    private boolean columnAutoResizable;
    private TableCellRenderer defaultCellRenderer;

    public SortableTable() {
        super();
        installSorting();
    }

    public SortableTable(TableModel model) {
        super(model);
        installSorting();
    }

    public void setModel(TableModel model) {
        if (wrapsModels() && !(model instanceof SortableTableModel)) {
            model = new SortableTableModel(model);
        }
        super.setModel(model);
    }

    /** Whether models given to this table are wrapped for sorting. */
    protected boolean wrapsModels() {
        return true;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public void setColumnAutoResizable(boolean columnAutoResizable) {
        this.columnAutoResizable = columnAutoResizable;
    }

    /** The renderer of the cells that have no renderer of their own, of their column or class. */
    public void setDefaultCellRenderer(TableCellRenderer renderer) {
        this.defaultCellRenderer = renderer;
        repaint();
    }

    /** The colour of the margin around nested components. */
    public Color getMarginBackground() {
        Color c = UIManager.getColor("Panel.background");
        return c != null ? c : getBackground();
    }

    public TableCellRenderer getCellRenderer(int row, int column) {
        TableColumn tc = getColumnModel().getColumn(column);
        if (tc.getCellRenderer() != null) {
            return tc.getCellRenderer();
        }
        Class<?> type = getCellClassAt(row, column);
        TableCellRenderer byClass = type == null ? null : CellRendererManager.getRenderer(type);
        if (byClass != null) {
            return byClass;
        }
        if (defaultCellRenderer != null) {
            return defaultCellRenderer;
        }
        return super.getCellRenderer(row, column);
    }

    public TableCellEditor getCellEditor(int row, int column) {
        TableColumn tc = getColumnModel().getColumn(column);
        if (tc.getCellEditor() != null) {
            return tc.getCellEditor();
        }
        Class<?> type = getCellClassAt(row, column);
        CellEditor byClass = type == null ? null : CellEditorManager.createEditor(type);
        if (byClass instanceof TableCellEditor) {
            return (TableCellEditor) byClass;
        }
        return super.getCellEditor(row, column);
    }

    /** The class of a cell: as its row or context-sensitive model tells, else its column's. */
    Class<?> getCellClassAt(int row, int column) {
        int modelColumn = convertColumnIndexToModel(column);
        TableModel actual = TableModelWrapperUtils.getActualTableModel(getModel());
        int actualRow = TableModelWrapperUtils.getActualRowAt(getModel(), row);
        Class<?> type = null;
        if (actual instanceof ContextSensitiveTableModel) {
            type = ((ContextSensitiveTableModel) actual).getCellClassAt(actualRow, modelColumn);
        } else if (actual instanceof TreeTableModel) {
            Row r = ((TreeTableModel<?>) actual).getRowAt(actualRow);
            type = r == null ? null : r.getCellClassAt(modelColumn);
        }
        return type != null ? type : getModel().getColumnClass(modelColumn);
    }

    private void installSorting() {
        final MouseAdapter click = new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                JTableHeader header = getTableHeader();
                if (header == null || e.getButton() != MouseEvent.BUTTON1) {
                    return;
                }
                int column = header.columnAtPoint(e.getPoint());
                if (column < 0) {
                    return;
                }
                if (header instanceof AutoFilterTableHeader
                        && ((AutoFilterTableHeader) header).isFilterButtonAt(e.getPoint())) {
                    return;
                }
                if (e.getClickCount() == 2 && columnAutoResizable) {
                    TableUtils.autoResizeColumn(SortableTable.this, column);
                    return;
                }
                if (!sortable || !(getModel() instanceof SortableTableModel)) {
                    return;
                }
                SortableTableModel model = (SortableTableModel) getModel();
                int modelColumn = convertColumnIndexToModel(column);
                // This stub sorts by one column only and ignores modifier keys, whereas JIDE's
                // SortableTable adds further sort columns when the header is clicked with Ctrl
                // held.
                if (model.getSortColumn() != modelColumn) {
                    model.sortColumn(modelColumn, true);
                } else if (model.isAscending()) {
                    model.sortColumn(modelColumn, false);
                } else {
                    model.sortColumn(-1, true);
                }
            }
        };
        if (getTableHeader() != null) {
            getTableHeader().addMouseListener(click);
        }
        addPropertyChangeListener("tableHeader", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                if (e.getOldValue() instanceof JTableHeader) {
                    ((JTableHeader) e.getOldValue()).removeMouseListener(click);
                }
                if (e.getNewValue() instanceof JTableHeader) {
                    ((JTableHeader) e.getNewValue()).addMouseListener(click);
                }
            }
        });
    }
}
