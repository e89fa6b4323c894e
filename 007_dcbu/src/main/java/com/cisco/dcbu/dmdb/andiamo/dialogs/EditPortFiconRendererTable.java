package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;

/**
 * {@link EditTable} with special PortIndex renderer which renders FICON Port
 * numbers instead of ifIndex.
 */
public class EditPortFiconRendererTable extends EditTable
{

    /**
     * Constructor.
     * 
     * @param vars
     */
    public EditPortFiconRendererTable(String[] vars)
    {
        super(vars);
    }

    /**
     * Builds the table by calling super and then adding the special cell
     * renderer to the first column.
     */
    protected void buildTable()
    {
        super.buildTable();
        // Set after super.buildTable so that column 0 exists; the renderer uses this table's peer.
        _table.getColumnModel().getColumn(0)
            .setCellRenderer(new PortIndexRenderer(getPeer()));
    }
}
