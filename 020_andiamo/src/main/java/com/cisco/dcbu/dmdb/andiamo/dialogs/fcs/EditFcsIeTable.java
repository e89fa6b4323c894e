/*
 * Edit table for FCS IE entries that rewrites the management-address column after rows load.
 * postProcessing scans the rows. If any row has a non-zero management value, it bulk-fetches
 * fcsMgmtAddr and has updateColumn replace each row's id with the matching addresses.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcs;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

public class EditFcsIeTable extends EditTable {
	//
	// Hide unselected Management addresses, translate User PWWNs to
	// useful information
	//
	static final int MGMT = 8;
	static final int OID_OFFSET = 14;
	static final int COL_WWN = 1;

	public EditFcsIeTable(String vars[]) {
		super(vars);
	}

	protected void postProcessing() throws SnmpException {
		boolean fetch = false;
		int max = _data.size();
		// The scan stops at the first non-zero row, so only zeros before it are nulled here;
		// updateColumn nulls any later zeros.
		for (int i=0; i<max && !fetch; i++) {
			Object o[] = (Object[])_data.elementAt(i);
			SnmpInt mgmt = (SnmpInt)o[MGMT];
			if (mgmt.getValue() != 0)
				fetch = true;
			else
				o[MGMT] = null;
		}
		if (fetch) {
			VarBindList vbl = new VarBindList();
			vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("fcsMgmtAddr").getOid())));
			SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
			// Component 14 of each returned OID is compared with the row's id; false appends the
			// variable text rather than a WWN.
			updateColumn(MGMT, OID_OFFSET, resp.getVariables(), false);
		}
	}

	/**
	 * A row whose column still holds an SnmpInt becomes a comma-joined string of all matching
	 * varbinds, for example "a, b" for two matches, or null when the id is 0 or nothing matches.
	 */
	protected void updateColumn(int col, int idOffset,
							  VarBindList vbl, boolean useIndex) {
		for (int i=0; i<_data.size(); i++) {
			Object o[] = (Object[])_data.elementAt(i);
			if (o[col] instanceof SnmpInt) {
				int id = ((SnmpInt)o[col]).getValue();
				StringBuffer sb = null;

				if (id != 0) {
					for (int j = 0; j < vbl.size(); j++) {
						SnmpVarBind vb = (SnmpVarBind)vbl.get(j);
						int oid[] = vb.getOid().getValue();

						if (id == oid[idOffset]) {
							if (sb == null)
								sb = new StringBuffer();
							else
								sb.append(", ");

							if (useIndex) {
								// The eight OID components after the id form a WWN shown through
								// WwnDictionary.
								byte b[] = new byte[8];
								for (int k = 0; k < b.length; k++)
									b[k] = (byte)oid[idOffset+1+k];
								sb.append(WwnDictionary.get(b));
							}
							else
								sb.append(translateVar(col, vb.getVar()));
						}
					}
				}
				o[col] = (sb == null) ? null : sb.toString();
			}
		}
	}

	protected String translateVar(int col, SnmpVar var) {
		return var.toString();
	}

	protected void separateIndexCol(Object o[], int index[]) {
		// Column 1 gets an SnmpOID built from the row index, the same eight-component WWN width
		// used in updateColumn.
		o[COL_WWN] = new SnmpOID(index, 1, 8);
	}
}
