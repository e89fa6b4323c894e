package com.cisco.dcbu.sm.client.zm.merge;

import com.cisco.dcbu.lib.ui.table.ColumnGroup;
import com.cisco.dcbu.lib.ui.table.GroupableTableHeader;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.table.MultiLineTableCellRenderer;
import com.cisco.dcbu.lib.ui.table.MultiRowTable;
import com.cisco.dcbu.lib.ui.table.MultiRowTableModel;

import java.awt.Cursor;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Main table class for zone merge. Supports row spanning with column groups.
 *
 */
class ZoneMergeTable extends MultiRowTable
{
    /**
     * Base single-line row height, taken once at construction. setRowHeight() multiplies it per
     * row, so with a base of 16 a row that needs 3 lines gets 48.
     */
    private int _rowHeight;

    /**
     * Constructor.
     *
     * @param dataModel
     *            the model to use.
     */
    public ZoneMergeTable(ZMergeTableModel dataModel)
    {
        super(dataModel);

        // Add the header and click listener.
        setTableHeader(new GroupableTableHeader(getColumnModel()));
        getTableHeader().addMouseListener(new HeaderListener());
        getTableHeader().addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                // Popup and right-button clicks return early so they don't trigger a size
                // recalculation.
                if (e.isPopupTrigger() || ((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0))
                    return;

                // Ignore clicks made while resizing a column.
                JComponent comp = (JComponent) e.getSource();
                // While the cursor is the east-resize cursor the click belongs to a column-border
                // drag, so the preferred size is left alone.
                if (comp.getCursor() != Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR))
                    calcPreferredSize();
            }
        });

        setSortable(true);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        setRowSelectionAllowed(false);
        setColumnSelectionAllowed(false);
        setCellSelectionEnabled(true);
        // With auto-resize off, column widths stay as calcPreferredSize() sets them instead of
        // being squeezed to the viewport.
        setAutoResizeMode(AUTO_RESIZE_OFF);

        // Set row height.
        _rowHeight = getRowHeight();

        // Register renderer for ArrayList to display multiline
        // values.
        MultiLineTableCellRenderer multiLineRenderer = new MultiLineTableCellRenderer();
        // ArrayList cell values are drawn one element per line. Row heights must be updated
        // through setRowHeight() to fit them.
        setDefaultRenderer(ArrayList.class, multiLineRenderer);
    }

    /**
     * Sets each row's height based on the number of lines it requires.
     */
    public void setRowHeight()
    {
        // Get the model.
        MultiRowTableModel tableModel = (MultiRowTableModel) getModel();

        // Adjust the rows based on number of entries.
        for (int i = 0; i < tableModel.getRowCount(); ++i)
            setRowHeight(i, _rowHeight * tableModel.getRequiredRows(i));
    }

    /**
     * Removes the selected rows from the model.
     */
    public void removeSelectedRows()
    {
        // Get selected rows.
        int[] rows = getSelectedRows();

        // Any selection?
        if (rows != null)
        {
            // Remove rows.
            KTableModel model = (KTableModel) getModel();

            // put the removed objects in a temp list
            Object[] removedObjects = new Object[rows.length];
            // The row objects are collected before anything is removed. Removing by index inside
            // this loop would shift the indices still to be removed.
            for (int i = 0; i < rows.length; ++i)
                removedObjects[i] = model.getData().elementAt(rows[i]);

            // removeElement removes the first element equal to the object, so with duplicate equal
            // rows that first match is the one removed.
            for (int i = 0; i < rows.length; ++i)
                model.getData().removeElement(removedObjects[i]);

            // Notify others.
            model.fireTableDataChanged();

            // Adjust row height.
            setRowHeight();
        }
    }

    /**
     * Returns the preferred cell content for the specified cell.
     *
     * @param model
     *            the table model.
     * @param row
     *            the table row to use.
     * @param col
     *            the column to use.
     *
     * @return the preferred cell content for the specified cell.
     */
    protected String getCellString(TableModel model, int row, int col)
    {
        // Get the value and use the first line if the
        // value is an array list.
        Object o = model.getValueAt(row, col);
        if (o != null)
        {
            // An empty list falls through to the else branch and uses the list's own toString().
            if (o instanceof java.util.ArrayList && ((ArrayList) o).size() > 0)
            {
                return (((ArrayList) o).get(0)).toString();
            }
            else
            {
                return o.toString();
            }
        }
        // A null cell value gives null rather than an empty string.
        return null;
    }

    /**
     * Builds the column group information after a data change.
     */
    public void buildColGroups(String[] group, int[][] ranges)
    {
        // Get the column model.
        TableColumnModel cm = getColumnModel();
        // This cast holds because the constructor installs a GroupableTableHeader.
        GroupableTableHeader header = (GroupableTableHeader) getTableHeader();

        // Remove existing groups.
        header.clearColumnGroups();

        // Build groups.
        for (int i = 0; i < group.length; ++i)
        {
            // Add group.
            ColumnGroup cg1 = new ColumnGroup(group[i]);
            // ranges[i] is an inclusive pair of column-model indices for group[i], e.g. {2, 4}
            // groups columns 2, 3 and 4. ranges needs at least as many entries as group.
            for (int j = ranges[i][0]; j <= ranges[i][1]; ++j)
                cg1.add(cm.getColumn(j));
            header.addColumnGroup(cg1);
        }
    }
}
