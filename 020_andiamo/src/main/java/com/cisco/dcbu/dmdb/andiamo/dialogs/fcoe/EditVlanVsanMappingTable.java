/*
 * Edit table for VLAN-to-VSAN mappings, where each built row takes its second column from the row
 * OID held in its first column.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcoe;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;

public class EditVlanVsanMappingTable extends EditTable {
	public EditVlanVsanMappingTable(String vars[]) {
		super(vars);
	}

	protected Object[] buildRow(SnmpPDU pdu, int rowOid[], int col) {
		Object o[] = super.buildRow(pdu, rowOid, col);
		// Column 1 is overwritten with the value getIndexFromEnd(0) reads from the column 0 OID.
		o[1] = ((SnmpOID)o[0]).getIndexFromEnd(0);
		return o;
	}
}
