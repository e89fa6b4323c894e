/*
 * Edit table whose model lets the authentication key column be active only when the cell to its
 * left is non-null and its text does not start with 'n'. AUTH_KEY is -1 at system version 3.0(0)
 * or later, which matches no column.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;

public class EditVRRPTable extends EditTable {
    static final int AUTH_KEY = (Discover.isSysVersionGreaterThanEqual("3.0(0)") 
            ? -1 : 4);
    
    public EditVRRPTable(String[] vars) {
        super(vars);
    }

    protected DmTableModel buildTableModel() {
        return new SnmpVRRPTableModel();
    }

    class SnmpVRRPTableModel extends DmTableModel {
        public boolean isCellActive(int row, int col) {
            if (col == AUTH_KEY && row < _data.size()) {
                Object o = getValueAt(row, AUTH_KEY -1);
                return (o != null && ((o.toString().charAt(0) == 'n') ? false : true));
            }
            return super.isCellActive(row, col);
        }
    }
}
