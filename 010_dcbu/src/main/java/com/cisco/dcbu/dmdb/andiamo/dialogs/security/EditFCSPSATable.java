/*
 * Keeps the editable FC-SP security association table but swaps in a table model that checks key
 * entries: a hex string typed into the KEY column is stored only when its byte count equals the
 * cfcspKey MIB node's upper bound, otherwise an error dialog is shown and the cell is left
 * unchanged.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.Util;

public class EditFCSPSATable extends EditTable {

    private static final int KEY = 2;
    final static MibNode cfcspKey = MibNode.get("cfcspKey");

    public EditFCSPSATable(String[] vars) {
        super(vars);
    }

    protected DmTableModel buildTableModel(){
        return new DmSATableModel();
    }

    class DmSATableModel extends DmTableModel{
        public void setValueAt(Object aValue, int row, int col){
            if(col==KEY){
                if (aValue != null && aValue instanceof String) {
                    // check key size (hex format)
                    try{
                        // first try to get the hex value of the string
                        byte[] b=SnmpString.fromHexString((String) aValue,((String)aValue).indexOf(':')!=-1);

                        if(b.length!=cfcspKey.getHi()) {
                            Util.errorMessage(_parent,getHeaders()[col] + ": wrong size(" + (cfcspKey.getHi()) +
                                    " bytes hex format)");
                            return;
                        }
                    }
                    catch(Exception ex){}
                }
            }

            super.setValueAt(aValue, row, col);
        }
    }
}
