/*
 * Supplies a flow table model that makes the source-ID-through-mask columns (3 to 5) read-only
 * whenever the row's type column reads "vsanId ".
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;

/**
   Overrides the EditTable class.
*/
public class EditFCFlowTable extends EditTable {

   static final int TYPE = 1; 
   static final int SRCID = 3;
   static final int MASK = 5;

   public EditFCFlowTable(String[] vars) {
     super(vars);
   }

   protected DmTableModel buildTableModel() {
      return new SnmpFCFlowTableModel();
   }
   

   class SnmpFCFlowTableModel extends DmTableModel {

      public boolean isCellActive(int row, int col) {
	   // The row bound limits the rule to rows already in _data. The compared text includes its
	   // trailing space.
	   if (col >= SRCID && col <= MASK && row < EditFCFlowTable.this._data.size()) {
	      Object o = getValueAt(row, TYPE);
	      return o != null && ! o.toString().equals("vsanId ");
	   } else {
	      return super.isCellActive(row, col);
	   }
      }

   }

}
