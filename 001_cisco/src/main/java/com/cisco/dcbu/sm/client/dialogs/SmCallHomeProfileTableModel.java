/*
 * Table model for call-home destination profiles. On each full load it clears the shared profile
 * list and records each profile name as rows are added. When the alert-groups column changes, it
 * first adds a zeroed bit-string value for that column to the PDU and then lets the base class
 * process the cell.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.Bits;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmCallHomeProfileTableModel extends SmTableModel
{
    /**
     * OID prefix used to recognise changes to the alert groups column.
     */
    static final int[] _callHomeDestProfileAlertGroupsOid = MibNode.get("callHomeDestProfileAlertGroups").getOid();
	static final int PROFILENAME = 1;

	public Array getTableVars(SnmpPeer[] nodes) throws SnmpException
	{	
		// Clearing before the base load stops names of removed rows from lingering, because
		// addElement fills the list again.
		SmProfileUtil.getInstance().clearProfiles();
		return super.getTableVars(nodes);
	}

	public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index)
	{
		// The profile name is built from the index elements starting at position 1.
		int[] indexOid = index.getValue();
		//generate the profile name from SnmpOid
		SmProfileUtil.getInstance().addProfile(node, SnmpString.toString(indexOid,1,indexOid.length));
		return super.addElement(vbl, node, index);
	}

    protected SnmpVar processChangedCell(Cell cell, SnmpPDU pdu, SnmpOID changedCellOid, int[] index)
                                        throws Exception
    {
        if (changedCellOid.startsWith(_callHomeDestProfileAlertGroupsOid)) {
            MibEnum[] enums = _mibNodes[cell._col].getEnums();
            // The last enum's value is taken as the highest bit position. For example, a maximum
            // of 10 gives 10 / 8 + 1 = 2 bytes, all zero.
            int maxbitPos = enums[enums.length - 1].getValue();
            byte[] byteValue = new byte[maxbitPos / 8 + 1];
            pdu.addVar(changedCellOid, new Bits(enums, byteValue));
        }
        return super.processChangedCell(cell, pdu, changedCellOid, index);
     }
}
