/*
 * Edit table whose first column, after the parent builds the table, is drawn by a trunk port index
 * renderer tied to the peer.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.mds.renderers.TrunkPortIndexRenderer;

public class EditFiconRendererTable extends EditTable
{
    public EditFiconRendererTable(String[] vars)
    {
        super(vars);
    }

    protected void buildTable()
    {
        super.buildTable();
        _table.getColumnModel().getColumn(0).setCellRenderer(new TrunkPortIndexRenderer(getPeer()));
    }

}
