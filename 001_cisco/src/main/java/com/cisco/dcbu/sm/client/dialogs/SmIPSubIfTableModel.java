package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

/**
 *         table model for the IP sub interface dialog
 */
public class SmIPSubIfTableModel extends SmTableModel {

	// list of columns and their names (use the mib object name)
	
	final static int ADDR_COL = 7;
	
	/**
	 * Prefix of the address-prefix-length column; a reply OID that starts with it shows that
	 * GETNEXT found an address entry.
	 */
	final static int[] _ipPrefixOid = MibNode.get("ciiIPIfAddressPrefixLength").getOid();
	
	/**
	 * build the PDU for the indicated row for an SNMP GETNEXT request (for table entries)
	 * For the ADDR_COL the If index is incremented because we need the full address OID
	 * @param peer SnmpPeer to send to
	 * @param index index for the row
	 * @return SnmpPDU to be sent
	 */
	@Override
	protected SnmpPDU buildGetTablePdu(SnmpPeer peer, int[] index)
	{
		// -95 is the GETNEXT request PDU type (0xA1)
		SnmpPDU  pdu = new SnmpPDU( SnmpPDU.GETNEXT_REQ_MSG, new VarBindList(_mibNodes.length));
		
		// Columns below _offset are not requested from the agent.
		for(int j = _offset; j < _mibNodes.length; j++)
		{
			// This column is keyed only on the first index element plus one, not on the full row
			// index, so its reply is whatever address entry follows that OID. addElement checks
			// whether that entry belongs to this row.
			if (j == ADDR_COL)
				pdu.addNull(new SnmpOID(_mibNodes[j].getOid(), index[0] + 1)); // add 1 to the If index for a LSNext
			else
				pdu.addNull(new SnmpOID(_mibNodes[j].getOid(), index));
		}
		
		return pdu;
	}
	
	/**
	 * Check if we are valid table oid, if not valid then can abort
	 * skip if we are not a sub IF (the low 12 bits of the index are 0)
	 */
	 @Override
	protected boolean isSkip(SnmpPeer peer, int[] req, SnmpVarBind firstVb, int[] index, VarBindList vbl, int reqId)
	{
		int[] oid = firstVb.getOid().getValue();
		// The last OID element is read as the interface index.
		int ifIndex = oid[oid.length - 1];
		// For example, 0x1003 & 0xfff = 3 is kept, while 0x1000 gives 0 and the row is skipped.
		int subIf = ifIndex & 0xfff;
		
		if (subIf == 0)
			return true;
		else
			return super.isSkip(peer, req, firstVb, index, vbl, reqId);
	}

	/**
	 * overwrite the addElement to check the IP address format/string
	 */
	public synchronized Object[] addElement(VarBindList vbl, SnmpPeer peer, SnmpOID index)
	{
		Object[] row = super.addElement(vbl, peer, index);
		
		if (row == null)
			return row;
				
		// process the ADDR_COL in the row data
		int[] addrId = vbl.getVb(vbl.size()-1).getOid().getValue();
		int ifIndex = index.getValue()[0];

		if (SnmpOID.startsWith(addrId, _ipPrefixOid))
		{
			// the IP addr entry is in the vars, we just need to check the oid index used for the addr
			int addrIfIndex = addrId[addrId.length - 7]; 
			
			// check the matching entry, this is done becaue the table (addr) may not have 
			// any data entries is equal to the if table
			if (ifIndex == addrIfIndex)
			{
				// ok, info valid and has entries
				SnmpOID ip = new SnmpOID(addrId, addrId.length - 4, 4);
				
				// The cell already holds the prefix length from the base row, so this gives
				// "a.b.c.d/len".
				row[ADDR_COL] = ip.toString() + "/" + row[ADDR_COL]; 
			}
			else
			{
				// no addr entry, put default values in row
				row[ADDR_COL] = "n/a";
				
				// update the addrId to have ifIndex as callers expect addrId and If index to be the same
				// thats how the snmp LSNext works
				addrId[addrId.length - 7] = ifIndex;
			}
		}
		else
			row[ADDR_COL] = "n/a"; // we are done, no addr entry found, no more work for this table row
		
		return row;
	}
}
