/*
 * Edit table for pmon policy entries. It records whether it shows high-capacity alarms. The flag
 * _isSupportEntryModify is true only when the device version is at least 5.2(0) and the built
 * table has an 'A' button. The 'A' button, when present, is visible only under that same
 * condition.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.event;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;

// -----------------------------------------------------------------------------
// Description:
// This class defines a model for Pmon policy table.
// -----------------------------------------------------------------------------

public class EditPmonPolicyTable extends EditTable
{
    /**
     * Column indexes in the policy table.
     */
    static final int INTERVAL = 1;
    static final int VARIABLE = 2;
    static final int SAMPLETYPE = 3;
    static final int ALARMTYPE = 5;
    static final int RISING_THRESHOLD = 6;
    static final int RISINGEVENT = 7;
    static final int FALLING_THRESHOLD = 8;
    static final int FALLINGEVENT = 9;
    static final int OWNER = 11;
    
    static final int POSITIVE = 2;
    static final int NAGATIVE = 3;
    
    /**
     * Row status values for entries under creation and not in service.
     */
    static final int UNDER_CREATION = 3;
    static final int NOT_IN_SERVICE = 2;
    
    boolean _isSupportEntryModify = Discover.isSysVersionGreaterThanEqual("5.2(0)");
    boolean _isHCAlarm = false;
   
    public EditPmonPolicyTable(String[] vars, boolean isHCAlarm)
    {
        super(vars);
        _isHCAlarm = isHCAlarm;
    }
    
    protected void build()
    {
        super.build();
         
        // This runs after super.build(), and a null 'A' button clears the flag even on versions
        // 5.2(0) and later.
        _isSupportEntryModify = _isSupportEntryModify && getButton('A') != null; 

        // getButton('A') is called again here so that a table without that button is left
        // untouched.
        if (getButton('A') != null)
            getButton('A').setVisible(_isSupportEntryModify);
    }    
}
