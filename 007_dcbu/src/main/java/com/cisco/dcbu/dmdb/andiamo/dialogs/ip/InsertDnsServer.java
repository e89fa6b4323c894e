/*
 * Insert form for DNS server entries. The row index comes from the device's next-available-index
 * scalar and sits in a hidden first field. After each row, insert advances that field, so repeated
 * inserts use consecutive indexes until the index range's upper bound is reached.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dmdb.andiamo.dialogs.InsertInetAddr;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;

public class InsertDnsServer extends InsertInetAddr {
	// insert routine for cdcDNSServerTable
	protected int INDEX_POS = 0;

	public InsertDnsServer(InsertDialog parent, EditTable table,
			Object inetAddrPos, Object inetAddrVar) {
		super(parent, table, inetAddrPos, inetAddrVar, false);
	}

	protected int getWidth(String mibVar, MibNode mibNode, String tc) {
		if (mibVar.equals("cdcDNSServerAddr"))
			return 15;
		return super.getWidth(mibVar, mibNode, tc);
	}

	protected int[] getInsertIndex(SnmpVar[] values) throws Exception {
		try {
			SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG,
					new VarBindList(1));
			pdu.addVar(new SnmpOID(MibNode.get("cdcDNSServerNextAvailIndex")
					.getOid(), new int[] { 0 }));
			// The request goes out through set, and the returned value becomes the one-element row
			// index.
			SnmpPDU resp = getPeer().set(pdu);
			VarBindList vbl = resp.getVariables();
			// A response is rejected here only if it is not INTEGER and also reads as 0; any
			// SnmpException gets the same message.
			if (vbl.get(0).getVar().getType() != SnmpVar.INTEGER
					&& vbl.intValue(0) == 0) {
				throw new Exception("exceeds maximum DNS server entry");
			}

			return new int[] { vbl.intValue(0) };
		} catch (SnmpException ex) {
			throw new Exception("exceeds maximum DNS server entry");
		}
	}

	protected void build() {
		super.build();
		setComponentVisibleAt(INDEX_POS, false);
	}

	protected void insert() throws Exception {
		super.insert();

		// getHi is the upper bound of the index's allowed range; a bound of 0 always clears the
		// field.
		int max = MibNode.get("cdcDNSServerIndex").getHi();
		int linkId = Integer.parseInt(getComponentText(INDEX_POS)); // current
																	// index

		// if the current index is less than the max index,
		// then increment the current index, otherwise clear it
		if (linkId < max && max != 0) {
			int index = Integer.parseInt(getComponentText(INDEX_POS));
			setComponentText(INDEX_POS, Integer.toString(index + 1));
		} else {
			setComponentText(INDEX_POS, "");
		}
	}
}
