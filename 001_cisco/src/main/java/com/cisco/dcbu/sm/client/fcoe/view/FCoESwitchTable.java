/*
 * Shows a sortable Swing table over a KTableModel and registers itself as a listener on that
 * model. It renders Boolean cells centred and EthIsl cells with EthIslRenderer, and sorts when the
 * header is clicked. When the first column holds a checkbox, that column is capped at 100 pixels,
 * and the last column is always capped at 250.
 */
package com.cisco.dcbu.sm.client.fcoe.view;

import com.cisco.dcbu.lib.ui.table.ChangedBooleanCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.sm.client.model.EthIsl;

import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class FCoESwitchTable extends KTable {
    private static final long serialVersionUID = 1L;
    private KTableModel tableModel;

    public FCoESwitchTable(TableModel dataModel) {
        this(dataModel, true);
    }

    public FCoESwitchTable(TableModel dataModel, boolean includesCheckBoxAsFirstColumn) {
        super(dataModel);

        // The cast fails with ClassCastException for any TableModel that is not a KTableModel.
        this.tableModel = (KTableModel) dataModel;

        tableModel.addTableModelListener(this);

        // Renderer for boolean cells, centered in the cell
        ChangedBooleanCellRenderer booleanRenderer = new ChangedBooleanCellRenderer();
        setDefaultRenderer(Boolean.class, booleanRenderer);
        // Setting the alignment after registering the renderer still takes effect, because the
        // table holds this same renderer object.
        booleanRenderer.setHorizontalAlignment(SwingConstants.CENTER);

        // Renderer for EthIsl cells
        EthIslRenderer ethIslRender = new EthIslRenderer();
        setDefaultRenderer(EthIsl.class, ethIslRender);

        getTableHeader().addMouseListener(new HeaderListener());
        setSortable(true);

        if (includesCheckBoxAsFirstColumn) {
            /*
             * To set the column settings
             */
            TableColumn column = null;
            column = getColumnModel().getColumn(0);
            column.setMaxWidth(100);
        }

        /*
         * To set column settings for the last column
         */
        int columnCount = getColumnModel().getColumnCount();
        TableColumn column = null;
        // With a column count of zero this becomes getColumn(-1) and throws, so the model must
        // supply at least one column.
        column = getColumnModel().getColumn(columnCount - 1);
        column.setMaxWidth(250);
    }
}
