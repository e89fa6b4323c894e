package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.MibEnum;

/**
 * The EditCFSIPTable class is used to check values of following mibVars:
 * <ul>
 * <li>ciscoCFSIPTable
 * </ul>
 *
 */
public class EditCFSIPTable extends EditTable {
    // The ciscoCFSIPTable mib variables index
    private static final int ADMIN_DISABLE = 2;
    
    /**
     * Constructs the EditCFSIPTable object with the specified mibVariables.
     *
     * @param vars  the mib variables to edit table.
     */
    public EditCFSIPTable(String[] vars) {
        super(vars);
    }
    
    /**
     * Determines whether the mibVar is a warning one.
     * The mibVar is a warning one when the super class treats it as one
     * and its value is disabled(2).
     * @param mibVar - the mib variable to check.
     * @param value   - the value to check.
     * @param warningVars - list of warning vars.
     *
     * @return true if it is a warning one, false otherwise.
     */
    @Override
    protected boolean isWarnVar(String mibVar, Object value, String[] warningVars) {
        boolean ok = super.isWarnVar(mibVar, value, warningVars);
        // Every value must be a MibEnum, because the cast runs even when the superclass does not
        // flag the variable.
        int intValue = ((MibEnum)value).getValue();
        if (ok && intValue == ADMIN_DISABLE)
            return true;
        return false;
    }  
}
