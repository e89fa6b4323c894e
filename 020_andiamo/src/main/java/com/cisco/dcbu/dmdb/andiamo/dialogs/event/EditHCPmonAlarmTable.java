/*
 * Variant of the pmon policy table for the high-capacity alarm table. It builds the inherited
 * table and then drops four columns from the view: the rising and falling sign and high columns,
 * indexes 9 to 12. It supplies its own nested table model, which adds nothing to DmTableModel.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.event;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;

// -----------------------------------------------------------------------------
// Description:
// This class defines a model for HC pmon alarm table.
// -----------------------------------------------------------------------------
public class EditHCPmonAlarmTable extends EditPmonPolicyTable
{
    /**
     * Column indexes in the table's column model, used by build to remove these columns.
     */
    static final int RISING_SIGN = 9;
    static final int RISING_HI = 10;
    static final int FALLING_SIGN = 11;
    static final int FALLING_HI = 12;
    
    static final int POSITIVE = 2;
    static final int NAGATIVE = 3;
    
    boolean _isSupportEntryModify = Discover.isSysVersionGreaterThanEqual("5.2(0)");

    public EditHCPmonAlarmTable(String[] vars, boolean isHCAlarm)
    {
        super(vars, isHCAlarm);
    }

    protected void build()
    {
        super.build();

        // Columns are removed from 12 down to 9 so that each removal leaves the lower indexes
        // still to be removed where they were; removing 9 first would shift the later columns left
        // by one.
        _table.removeColumn(_table.getColumnModel().getColumn(FALLING_HI));
        _table.removeColumn(_table.getColumnModel().getColumn(FALLING_SIGN));
        _table.removeColumn(_table.getColumnModel().getColumn(RISING_HI));
        _table.removeColumn(_table.getColumnModel().getColumn(RISING_SIGN));
    }

    protected DmTableModel buildTableModel()
    {
        return new SnmpPmonHCAlarmlTableModel();
    }

    class SnmpPmonHCAlarmlTableModel extends DmTableModel
    {
    }
}
