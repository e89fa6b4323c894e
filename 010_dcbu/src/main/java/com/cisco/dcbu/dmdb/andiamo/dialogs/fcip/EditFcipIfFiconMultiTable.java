/*
 * Loads the FCIP FICON table for the FCIP interfaces tied to the selected Ethernet port or ports.
 * preGet bulk-reads Ethernet and FCIP ifIndex pairs from the FCIP link table, keys the FCIP
 * ifIndexes by masked Ethernet ifIndex, and fills _fcipIndexList from the selection. In state -95,
 * sendGetPdu sends one GET per listed interface. Once none remain, it restores the cursor, shows
 * the row count and updates the table.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcip;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Cursor;
import java.util.HashMap;

public class EditFcipIfFiconMultiTable extends EditFcipIfFiconTable {

	HashMap _gigEHash = new HashMap();

	Array _fcipIndexList;

	int _fcipIndexNo;

	public EditFcipIfFiconMultiTable(String[] vars) {
		super(vars);
	}

	public EditFcipIfFiconMultiTable(String[] vars, boolean isGigEFcip) {
		super(vars, isGigEFcip);
	} 

	protected void preGet() {
		_gigEHash = new HashMap();
		_fcipIndexList = new Array();
		// An SnmpException keeps whatever entries were added before it, and the selection lookup
		// below still runs.
		try {
			VarBindList vbl = new VarBindList();
			vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cfmFcipLinkExtEthIfIndex").getOid()))); // gigE interface
			vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cfmFcipLinkIfIndex").getOid()))); // fcip interface
			SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
			vbl = resp.getVariables();
			if (vbl.size() == 0) {
				return;
			}
			int gigEInterface, fcipInterface;
			// Pairs are read in request order: the Ethernet value at i and the FCIP value at i+1.
			for (int i = 0; i < vbl.size(); i += 2) {
				gigEInterface = vbl.intValue(i);
				fcipInterface = vbl.intValue(i + 1);
				// The masked value is the key; getFcipList masks the selected index the same way.
				gigEInterface = gigEInterface & 0xffff000;
				Array fcipList = (Array) _gigEHash.get(new Integer(gigEInterface));
				if (fcipList == null) {
					fcipList = new Array(1);
					fcipList.addElement(new Integer(fcipInterface));
					_gigEHash.put(new Integer(gigEInterface), fcipList);
				} else {
					fcipList.addElement(new Integer(fcipInterface));
					_gigEHash.put(new Integer(gigEInterface), fcipList);
				}
			}
		} catch (SnmpException ex) {
		}

		_fcipIndexNo = 0;
		// Each selected row contributes the FCIP interfaces under its first index component, in
		// selection order.
		if (isMultiple()) {
			for (int i = 0; i < _parent._multipleIndeces.length; i++) {
				getFcipList(getMultipleIndex(i)[0], _fcipIndexList);
			}
		} else {
			getFcipList(getIndex()[0], _fcipIndexList);
		}
	}

	void getFcipList(int gigEIfIndex, Array fcipIndexList) {
		Array fcipList = (Array) _gigEHash.get(new Integer(gigEIfIndex & 0xffff000));
		if (fcipList == null || fcipList.size() == 0) {
			return;
		} else {
			for (int i = 0; i < fcipList.size(); i++) {
				fcipIndexList.addElement(fcipList.elementAt(i));
			}
		}
	}

	protected void sendGetPdu(SnmpPDU pdu) throws SnmpException {
		if (_state == -95) {
			// When every listed interface has been requested, this ends the refresh without
			// calling the base send.
			if (_fcipIndexNo >= _fcipIndexList.size()) {
				_parent.setCursor(Cursor.getDefaultCursor());
				setStatus(_data.size() + " row(s)");
				_refreshing = false;
				updateTableLater();
				return;
			}
			pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(_mibNodes.length));
			// The loop starts at 1, so column 0 gets no varbind; _firstOid comes from column 1's
			// varbind.
			for (int i = 1; i < _mibNodes.length; i++) {
				pdu.addNull(new SnmpOID(_mibNodes[i].getOid(), ((Integer) _fcipIndexList.elementAt(_fcipIndexNo)).intValue()));
			}
			_firstOid = pdu.getVariables().get(0).getOid().getValue();
			// The counter advances only after the request is built, moving the next call on to the
			// following interface.
			_fcipIndexNo++;
		}
		super.sendGetPdu(pdu);

	}

	protected boolean isEnd(int[] req, SnmpVarBind vb) {
		// Decides from the counter alone, ignoring req and vb.
		return (_fcipIndexNo > _fcipIndexList.size());
	}
}
