// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * A table of a TreeTableModel: the first column shows each row's depth and a "+"/"-" mark, and a
 * click on the mark (or a double click on the first column) expands or collapses the row.
 */
public class TreeTable extends SortableTable {

    private static final long serialVersionUID = 1L;

    private final ExpandMarkRenderer markRenderer = new ExpandMarkRenderer();
    private boolean expandAllAllowed = true;
    private boolean showTreeLines;
    private boolean selectRowWhenToggling = true;

    public TreeTable(TableModel model) {
        super(model);
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int row = rowAtPoint(e.getPoint());
                int column = columnAtPoint(e.getPoint());
                if (row < 0 || column < 0 || convertColumnIndexToModel(column) != 0
                        || !(getModel() instanceof TreeTableModel)) {
                    return;
                }
                TreeTableModel<?> model = (TreeTableModel<?>) getModel();
                int markEnd = getCellRect(row, column, false).x + (model.getDepthAt(row) + 1) * ExpandMarkRenderer.MARK_WIDTH;
                if (e.getClickCount() == 2 || e.getX() < markEnd) {
                    model.toggle(row);
                    if (selectRowWhenToggling && row < getRowCount()) {
                        getSelectionModel().setSelectionInterval(row, row);
                    }
                }
            }
        });
    }

    /** Tree tables show their rows in tree order: models are not wrapped for sorting. */
    protected boolean wrapsModels() {
        return false;
    }

    public void setExpandAllAllowed(boolean expandAllAllowed) {
        this.expandAllAllowed = expandAllAllowed;
    }

    public void setShowTreeLines(boolean showTreeLines) {
        this.showTreeLines = showTreeLines;
    }

    public void setSelectRowWhenToggling(boolean selectRowWhenToggling) {
        this.selectRowWhenToggling = selectRowWhenToggling;
    }

    /** The row shown at the given table row. */
    public Row getRowAt(int row) {
        return getModel() instanceof TreeTableModel ? ((TreeTableModel<?>) getModel()).getRowAt(row) : null;
    }

    public TableCellRenderer getCellRenderer(int row, int column) {
        TableCellRenderer renderer = super.getCellRenderer(row, column);
        if (convertColumnIndexToModel(column) != 0 || !(getModel() instanceof TreeTableModel)) {
            return renderer;
        }
        TreeTableModel<?> model = (TreeTableModel<?>) getModel();
        Row r = model.getRowAt(row);
        int state = 0;
        if (r instanceof AbstractExpandableRow && ((AbstractExpandableRow) r).hasChildren()) {
            state = ((AbstractExpandableRow) r).isExpanded() ? 2 : 1;
        }
        return markRenderer.prepare(renderer, model.getDepthAt(row), state);
    }
}
