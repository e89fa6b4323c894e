/*
 * Shows port tracking entries in an editable table whose first column is drawn by
 * DoubleIfIndexRenderer using the peer.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.mds.renderers.DoubleIfIndexRenderer;

public class EditPortTrackingTable extends EditTable {

    private static final int TYPE = 1;
    private static final int SCOPE = 2;

    public EditPortTrackingTable(String[] vars) {
        super(vars);
    }

    protected void buildTable() {
        super.buildTable();
        _table.getColumnModel().getColumn(0).setCellRenderer(new DoubleIfIndexRenderer(getPeer()));
    }
}
