/*
 * Edits a table whose column 2 holds a key typed as hex, and checks the key's decoded length
 * against the cfcspKey MIB node before storing it.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.Util;

public class EditFCSPSATable extends EditTable {
  private static final int KEY = 2;
  static final MibNode cfcspKey = MibNode.get("cfcspKey");

  public EditFCSPSATable(String[] names) {
    super(names);
  }

  protected DmTableModel buildTableModel() { 
    return new DmSATableModel();
  }

  class DmSATableModel extends DmTableModel {

    /**
     * Non-key columns, nulls and non-strings pass straight through. A key that decodes to a byte
     * count other than cfcspKey.getHi() raises an error and is not stored. Text that fails to
     * parse is stored anyway, because the exception is ignored.
     */
    public void setValueAt(Object aValue, int row, int col) {
      if(col != KEY || aValue == null || !(aValue instanceof String)) {
          super.setValueAt(aValue, row, col);
        return;
      }
      try {
        byte[] b = SnmpString.fromHexString((String)aValue, (((String)aValue).indexOf(':') != -1));
        if(b.length != cfcspKey.getHi()) {
          Util.errorMessage(EditFCSPSATable.this._parent, getHeaders()[col]+
          			": wrong size("+cfcspKey.getHi()+" bytes hex format)");
	    return;
        }
      } catch(Exception ex) { /* ignore */ }

      super.setValueAt(aValue, row, col);
    }
  }
}
