/*
 * Collects chart rows for a table with SNMP getBulk requests, one per index in multiple mode or
 * one otherwise. Each returned varbind becomes a row whose first slot holds its OID's index part,
 * which getMultipleIndex hands back.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;

// Graph a table using bulk requests.
public class GraphBulkTable extends GraphTable {

	public GraphBulkTable(String[] vars) {
		super(vars);
	}

	protected int getNumObjects() {
		return _data.size();
	}

	protected int[] getMultipleIndex(int row) {
		SnmpOID oid = (SnmpOID) ((Object[]) _data.elementAt(row))[0];
		return oid.getValue();
	}

	/**
	 * Use getBulk requests to collect counters for charts.
	 */
	protected Array buildData() {
		Array data = null;
		try {
			VarBindList vbl = new VarBindList();
			int oidLen = _mibNodes[1].getOid().length;
			if (_parent._isMultiple) {
				data = new Array();
				for (int i = 0; i < _parent._multipleIndeces.length; i++) {
					vbl.add(new SnmpVarBind(new SnmpOID(_mibNodes[1].getOid(),
							_parent._multipleIndeces[i])));
					SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
					buildDataVbl(data, resp.getVariables(), oidLen);
					// Clearing after each request keeps every getBulk to one starting varbind,
					// while all rows go into the same Array.
					vbl.clear();
				}
			} else {
				vbl.add(new SnmpVarBind(
						new SnmpOID(_mibNodes[1].getOid(), getIndex())));
				SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
				vbl = resp.getVariables();
				data = new Array(vbl.size());
				buildDataVbl(data, vbl, oidLen);

			}
		} catch (Exception ex) {
			// On failure the result is null, or holds rows from requests that already succeeded.
			Util.errorMessage(getParent(), ex);
			if (SnmpSession.isTrace())
				ex.printStackTrace();
		}

		return data;
	}

	private void buildDataVbl(Array data, VarBindList vbl, int oidLen) {
		for (int i = 0; i < vbl.size(); i++) {
			Object[] row = new Object[_vars.length + 1]; // defined vars plus
															// index
			int[] oid = vbl.getVb(i).getOid().getValue();
			// With oidLen 11 and a 13-part OID, row[0] keeps the last two parts; other slots stay
			// null.
			row[0] = new SnmpOID(oid, oidLen, oid.length - oidLen);
			data.addElement(row);
		}
	}
}
