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

public class EditSnmpSecurityTable extends EditTable {

	public EditSnmpSecurityTable(String[] vars) {
		super(vars);
	}

	/**
	 * Sets each changed row to notInService, sends the changes and then
	 * sets the rows back to active.
	 */
	protected void sendPdu(SnmpPDU pdu) throws SnmpException {
		
		/*
		 * Find only those rows in which a snmp value has changed
		 */
		Array changedCells = _tableModel.getChanged();
		// Only adjacent cells of the same row are collapsed, so this assumes the changed cells are
		// grouped by row.
		Array changedRolls = new Array();
		int preRow=-1;
		for(int i =  changedCells.size()-1 ; i>=0 ; i--){
			int row = ((Cell)changedCells.elementAt(i))._row;
			if(row != preRow){
				changedRolls.addElement(_tableModel.getIndex(row));
				preRow = row;
			}
		}
		
		SnmpPDU statusPDU = new SnmpPDU(SnmpPDU.SET_REQ_MSG,new VarBindList());
		/*
		 * For each of these entries, mark them as notInService
		 */
		for(int i =0 ; i<changedRolls.size() ; i++){
			SnmpVarBind status = new 
			SnmpVarBind(new SnmpOID(MibNode.get(
					"snmpTargetParamsRowStatus").getOid(),
			(int[])(int[])changedRolls.elementAt(i)),new SnmpInt(2));
			statusPDU.addVar(status);
		}
		// The rows are set back to active below even if super.sendPdu throws.
		getPeer().set(statusPDU);
		
		/*
		 * Now send the PDU
		 */
		try {
		super.sendPdu(pdu);
		} finally {

		/*
		 * set back to active
		 */
		statusPDU.reset();
		// reset() is followed by setting the command again before the same PDU is reused.
		statusPDU.setCommand(SnmpPDU.SET_REQ_MSG);

		for(int i =0 ; i<changedRolls.size() ; i++){
			SnmpVarBind status = new 
			SnmpVarBind(new SnmpOID(MibNode.get(
					"snmpTargetParamsRowStatus").getOid(),
			(int[])(int[])changedRolls.elementAt(i)),new SnmpInt(1));
			statusPDU.addVar(status);
		}
		getPeer().set(statusPDU);
		}
	}

}
