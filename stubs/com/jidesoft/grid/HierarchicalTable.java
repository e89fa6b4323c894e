// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * A table whose rows, when its model is a HierarchicalTableModel, expand to show a component
 * made by the component factory under the row. A click on the "+"/"-" mark of the first column,
 * or a double click on a row, expands or collapses it.
 */
public class HierarchicalTable extends SortableTable {

    private static final long serialVersionUID = 1L;

    private final ExpandMarkRenderer markRenderer = new ExpandMarkRenderer();
    private Map<Integer, Component> expanded;
    private HierarchicalTableComponentFactory componentFactory;
    private boolean autoRefreshOnRowUpdate = true;

    public HierarchicalTable() {
        super();
        installToggle();
    }

    public HierarchicalTable(TableModel model) {
        super(model);
        installToggle();
    }

    public void setComponentFactory(HierarchicalTableComponentFactory componentFactory) {
        this.componentFactory = componentFactory;
    }

    public void setAutoRefreshOnRowUpdate(boolean autoRefreshOnRowUpdate) {
        this.autoRefreshOnRowUpdate = autoRefreshOnRowUpdate;
    }

    private HierarchicalTableModel hierarchicalModel() {
        TableModel actual = TableModelWrapperUtils.getActualTableModel(getModel());
        return actual instanceof HierarchicalTableModel ? (HierarchicalTableModel) actual : null;
    }

    private Map<Integer, Component> expandedRows() {
        if (expanded == null) {
            expanded = new LinkedHashMap<Integer, Component>();
        }
        return expanded;
    }

    private void installToggle() {
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int row = rowAtPoint(e.getPoint());
                int column = columnAtPoint(e.getPoint());
                if (row < 0 || column < 0) {
                    return;
                }
                Rectangle cell = getCellRect(row, column, false);
                // This stub always puts the expand mark in model column 0, whereas JIDE's
                // HierarchicalTable lets the hierarchical column be chosen with
                // setHierarchicalColumn.
                boolean onMark = convertColumnIndexToModel(column) == 0
                        && e.getX() < cell.x + ExpandMarkRenderer.MARK_WIDTH;
                if (onMark || e.getClickCount() == 2) {
                    toggle(row);
                }
            }
        });
    }

    /** Expands a collapsed expandable row, or collapses an expanded one. */
    void toggle(int row) {
        HierarchicalTableModel model = hierarchicalModel();
        if (model == null || componentFactory == null) {
            return;
        }
        Component child = expandedRows().get(row);
        if (child != null) {
            collapse(row);
            return;
        }
        int actualRow = TableModelWrapperUtils.getActualRowAt(getModel(), row);
        if (!model.isExpandable(actualRow) || !model.hasChild(actualRow)) {
            return;
        }
        child = componentFactory.createChildComponent(this, model.getChildValueAt(actualRow), row);
        if (child == null) {
            return;
        }
        expandedRows().put(row, child);
        add(child);
        setRowHeight(row, getRowHeight() + child.getPreferredSize().height);
        revalidate();
        repaint();
    }

    private void collapse(int row) {
        Component child = expandedRows().remove(row);
        if (child == null) {
            return;
        }
        if (componentFactory != null) {
            componentFactory.destroyChildComponent(this, child, row);
        }
        remove(child);
        if (row < getRowCount()) {
            setRowHeight(row, getRowHeight());
        }
        revalidate();
        repaint();
    }

    public void tableChanged(TableModelEvent e) {
        if (expanded != null && !expanded.isEmpty()) {
            for (Integer row : new ArrayList<Integer>(expanded.keySet())) {
                collapse(row);
            }
        }
        super.tableChanged(e);
    }

    public void doLayout() {
        super.doLayout();
        if (expanded == null) {
            return;
        }
        for (Map.Entry<Integer, Component> e : expanded.entrySet()) {
            if (e.getKey() >= getRowCount()) {
                continue;
            }
            Rectangle r = getCellRect(e.getKey(), 0, true);
            int base = getRowHeight();
            e.getValue().setBounds(0, r.y + base, getWidth(), Math.max(0, r.height - base));
        }
    }

    public TableCellRenderer getCellRenderer(int row, int column) {
        TableCellRenderer renderer = super.getCellRenderer(row, column);
        HierarchicalTableModel model = hierarchicalModel();
        if (convertColumnIndexToModel(column) != 0 || model == null) {
            return renderer;
        }
        int actualRow = TableModelWrapperUtils.getActualRowAt(getModel(), row);
        int state = 0;
        if (model.isExpandable(actualRow) && model.hasChild(actualRow)) {
            state = expandedRows().containsKey(row) ? 2 : 1;
        }
        return markRenderer.prepare(renderer, 0, state);
    }

    /** Marks the viewport of the outermost hierarchical table as the one that scrolls. */
    public void addNotify() {
        super.addNotify();
        Container parent = getParent();
        if (parent instanceof JViewport
                && SwingUtilities.getAncestorOfClass(HierarchicalTable.class, parent) == null) {
            ((JViewport) parent).putClientProperty("HierarchicalTable.mainViewport", Boolean.TRUE);
        }
    }
}
