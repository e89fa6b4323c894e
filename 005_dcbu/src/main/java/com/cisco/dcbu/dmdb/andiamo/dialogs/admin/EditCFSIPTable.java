/*
 * Narrows the inherited warning check for table edits, so a warning is raised only when the
 * superclass flags the variable and its new value is the disable enum value 2.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.MibEnum;

public class EditCFSIPTable extends EditTable {
  private static final int ADMIN_DISABLE = 2;

  public EditCFSIPTable(String[] vars) {
    super(vars);
  }

  /* (non-Javadoc)
   * @see com.cisco.dcbu.dm.EditTable#isWarnVar(java.lang.String, java.lang.Object, java.lang.String[], java.lang.Object)
   */
  protected boolean isWarnVar(String var, Object val, String[] warnVars, Object data) {
    boolean warn = super.isWarnVar(var, val, warnVars, data);
    // The cast to MibEnum runs only after the superclass returns true, because && short-circuits.
    if (warn  &&  ((MibEnum) val).getValue() == ADMIN_DISABLE) {
      warn = true;
    } else {
      warn = false;
    }
    return warn;
  }
}
