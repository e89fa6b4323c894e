/*
 * Subclass of EditTable that adds no behavior of its own and passes its vars unchanged to the base
 * constructor.
 */
package com.cisco.dcbu.portland.dmdb.dialogs.fcoe;

import com.cisco.dcbu.dm.EditTable;

public class EditFCoEConfigTable extends EditTable {

    public EditFCoEConfigTable(String[] vars) {
        super(vars);
    }

}
