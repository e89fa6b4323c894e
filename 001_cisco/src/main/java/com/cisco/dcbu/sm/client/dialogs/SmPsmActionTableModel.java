/*
 * Extends the PSM table with clear-auto-learn action columns: the interface column is active, and
 * its edits are forwarded, only when the same row's action value equals CLEAR_AUTOLEARN_IF (2).
 * The other action value, 1, leaves the interface column inactive.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.sm.client.model.Vsan;

public class SmPsmActionTableModel extends SmPsmTableModel{
	static final int CLEAR_AUTOLEARN_ACTION_COL = 7;
	static final int CLEAR_AUTOLEARN_IF_COL = 8;
	
	static final int CLEAR_AUTOLEARN_VSAN = 1;
	static final int CLEAR_AUTOLEARN_IF = 2;
	
	
    public SmPsmActionTableModel(int vsanId) {
        super(vsanId);
    }
    
    public SmPsmActionTableModel( Vsan vsan ) {
        super(vsan);
    }

    public boolean isCellActive(int row, int col) {
    	
        if (col == CLEAR_AUTOLEARN_IF_COL) {
            return isClearAutoLearnIf(row);
        } 
        return super.isCellActive(row, col);
    }
    
    /* TODO: active or not just only based on the action value
     * Not possible for getting another value of the same row at this moment
    */
    boolean isClearAutoLearnIf(int row) {
        // Reads the action cell as a JnmMibEnum, so that cell must hold one.
        int autoLearnAction = ((JnmMibEnum)getValueAt(row, CLEAR_AUTOLEARN_ACTION_COL)).getValue();
        return (autoLearnAction == CLEAR_AUTOLEARN_IF);
    }
    
	/**
	 * For an edited interface cell on a row whose action is not the interface-clear value, it
	 * returns null instead of building a var through the superclass; every other cell is handled
	 * by the superclass.
	 */
	protected SnmpVar processChangedCell(Cell cell, SnmpPDU pdu,
			SnmpOID changedCellOid, int[] index) throws Exception {
		SnmpVar var = null;

		if (cell._col == CLEAR_AUTOLEARN_IF_COL) {
			        if (this.isClearAutoLearnIf(cell._row)) {
						var = super.processChangedCell(cell, pdu,
								changedCellOid, index);
					} else {
						var = null;
					}
		} else {
			var = super.processChangedCell(cell, pdu, changedCellOid, index);
		}
	
		return var;
	}
	
}
