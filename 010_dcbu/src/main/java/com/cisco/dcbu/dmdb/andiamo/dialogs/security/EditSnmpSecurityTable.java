package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

/**
 * Class EditSnmpSecurityTable.
 */
public class EditSnmpSecurityTable extends EditTable {
	/**
	 * Class Constructor.
	 */
	public EditSnmpSecurityTable(String[] vars){
		super(vars);
	}
	
	/**
	 * the SNMP Community table use snmpTargetParamsRowStatus to control the any row modifications
	 * before modifing a row, its status need be set to notInService (2).
	 * After modification, row status need be set to active(1).
	 */	
	protected void sendPdu(SnmpPDU pdu) throws SnmpException{
	    //check which row has changed.
	    Array changedCells = _tableModel.getChanged();
	    Array changedRolls = new Array();
	    Cell cell;
	    int preRow = -1;
	    // Walks the changed cells backwards and drops only consecutive cells of the same row. A
	    // row whose cells are not adjacent is listed more than once.
	    for(int i = changedCells.size() -1; i >= 0; i--) {
		cell = (Cell)changedCells.elementAt(i);
		if(cell._row != preRow) {
                   changedRolls.addElement(_tableModel.getIndex(cell._row));
		   preRow = cell._row;
		 }
	    }

	    //set the rows' status to not inService. 
	    SnmpPDU statusPDU = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
	    // All changed rows are set to notInService(2) in one SetRequest before any cell
	    // value is sent.
	    for(int i = 0; i < changedRolls.size(); i++) { 
            	SnmpVarBind status = new SnmpVarBind(new SnmpOID(MibNode.get("snmpTargetParamsRowStatus").getOid(), (int[])changedRolls.elementAt(i)),
				new SnmpInt(2));
	    	statusPDU.addVar(status);
            }
	    getPeer().set(statusPDU);
	    
	    //set the changes of the cells
	    try {
           super.sendPdu(pdu);
	    } finally {
	    // The same PDU is reused to set the rows back to active(1), also if super.sendPdu throws.
	    statusPDU.reset();
	   statusPDU.setCommand(SnmpPDU.SET_REQ_MSG);
	   for(int i = 0; i < changedRolls.size(); i++) {
                   SnmpVarBind status = new SnmpVarBind(new SnmpOID(MibNode.get("snmpTargetParamsRowStatus").getOid(), (int[])changedRolls.elementAt(i)), new SnmpInt(1));
                   statusPDU.addVar(status);
	    }
            
	    getPeer().set(statusPDU);
	    }
	}
}
