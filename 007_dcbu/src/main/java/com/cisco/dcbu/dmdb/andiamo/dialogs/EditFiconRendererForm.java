/*
 * Edit form whose first column, once the parent has built the table, is drawn by a port index
 * renderer bound to the peer.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;

public class EditFiconRendererForm extends EditForm
{
    public EditFiconRendererForm(String[] vars)
    {
        super(vars);
    }

    protected void buildTable()
    {
        super.buildTable();
        _table.getColumnModel().getColumn(0).setCellRenderer(new PortIndexRenderer(getPeer()));
    }
}
