/*
 * Edit table for pmon statistics. It records whether it shows high-capacity alarms, and after the
 * base build it removes the value status column from the view.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.event;

import com.cisco.dcbu.dm.EditTable;

// -----------------------------------------------------------------------------
// Description:
// This class defines a model for pmon stats table.
// -----------------------------------------------------------------------------

public class EditPmonStatsTable extends EditTable
{
    /**
     * Index of the value status column in the table's column model.
     */
    static final int VALUESTATUS = 4;
   
    boolean _isHCAlarm = false;
   
    public EditPmonStatsTable(String[] vars, boolean isHCAlarm)
    {
        super(vars);
        _isHCAlarm = isHCAlarm;
    }
    
    protected void build()
    {
        super.build();
         
        _table.removeColumn(_table.getColumnModel().getColumn(VALUESTATUS));
    }    
}
