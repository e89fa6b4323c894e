/*
 * Shows an editable table whose first column uses a trunk port index renderer bound to the current
 * peer.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.mds.renderers.TrunkPortIndexRenderer;
import com.cisco.dcbu.lib.snmp.SnmpPDU;

public class EditTrunkFailureTable extends EditTable
{

    public EditTrunkFailureTable(String[] vars)
    {
        super(vars);
    }

    @Override
    protected void buildTable()
    {
        super.buildTable();
        _table.getColumnModel().getColumn(0).setCellRenderer(new TrunkPortIndexRenderer(getPeer()));
    }

    @Override
    protected boolean isSkip(SnmpPDU pdu)
    {
        // A row whose first binding holds the integer 2 is skipped; any other row falls through to
        // the base class's rule.
        int code = pdu.getVariables().intValue(0);
        if (code == 2)
            return true;
        return super.isSkip(pdu);
    }
}
// end of file
