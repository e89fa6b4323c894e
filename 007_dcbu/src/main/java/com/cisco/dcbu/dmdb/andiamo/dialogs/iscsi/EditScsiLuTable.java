package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.EditTable;

public class EditScsiLuTable extends EditTable {
    public EditScsiLuTable(String[] vars) {
        super(vars);
    }

    /**
     * Create and display the form.
     */
    protected void build() {
        // The Create button exists only after super.build(), so rows cannot be created from this
        // table.
        super.build();
        //hide create button
        getButton("Create").setVisible(false);
    }
}
