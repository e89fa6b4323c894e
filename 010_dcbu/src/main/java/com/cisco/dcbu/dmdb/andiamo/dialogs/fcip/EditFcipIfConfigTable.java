/*
 * Shows FCIP interface trunk mode and VSAN lists, covering the 4k VSAN range alongside the 2k
 * columns through EditIfPortForm helpers. Each GET gets an extra 4k varbind built from the row
 * index. Replies are merged back into the two-column form before the base callback sees them. A
 * set is split into 2k and 4k parts and sent directly to the peer.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcip;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditIfPortForm;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

public class EditFcipIfConfigTable extends EditFcipIfTable {
	static final int TRUNKADMIN = 1;
	
	static final int TRUNKOPER = 2;
	
	static final int ALLOWVSAN = 3;
	
	static final int ACTIVEVSAN = 4;
		
	public EditFcipIfConfigTable(String[] vars) {
		super(vars);
	}

	public EditFcipIfConfigTable(String[] vars, boolean isGigEFcip) {
		super(vars);
		_isGigEFcip = isGigEFcip;
	} 

	protected void build() {
		super.build();
		_table.getColumnModel().getColumn(0).setCellRenderer(new PortIndexRenderer(getPeer()));
	}

	protected void sendGetPdu(SnmpPDU pdu) throws SnmpException {
		// The row index is the OID component that follows the allowed-VSAN 2k prefix in the
		// varbind at position ALLOWVSAN.
		int oid[] = pdu.getVariables().get(ALLOWVSAN).getOid().getValue();
		int index[] = { oid[EditIfPortForm._allowed2kOid.length] };
		pdu = EditIfPortForm.addVsan4kVar(pdu, index, ALLOWVSAN);
		super.sendGetPdu(pdu);
	}

	public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
		if (!timedOut) {
			SnmpVarBind vb = pdu.getVariables().get(0);
			// Merging applies to data replies only. Subclasses override isEnd, which changes this
			// test for them.
			if ((_state == -95 && !isEnd(_firstOid, vb)) || _state == -96) {
				pdu = EditIfPortForm.appendVsan4kTo2kVar(pdu, 1, TRUNKOPER, pdu.getVariables().size() - 2, ALLOWVSAN, pdu.getVariables().size() - 1, true);
			}
		}
		super.callback(session, reqid, pdu, timedOut);
	}
 
	protected void sendPdu(SnmpPDU pdu) throws SnmpException {
		pdu = EditIfPortForm.splitVar2k4k(pdu, 1);
		getPeer().set(pdu);
	}

	protected DmTableModel buildTableModel() {
		return new SnmpFcipInterfaceTableModel();
	}

	static class SnmpFcipInterfaceTableModel extends DmTableModel {
		public boolean isCellActive(int row, int col) {
			if (col == ALLOWVSAN || col == ACTIVEVSAN) {
				Object trunkAdmin = getValueAt(row, TRUNKADMIN);
				// A null trunk-admin value makes both VSAN cells inactive; otherwise its first
				// letter must be 't' or 'a'.
				if (trunkAdmin != null && (trunkAdmin.toString().charAt(0) == 't' || trunkAdmin.toString().charAt(0) == 'a')) {
					return true;
				} else {
					return false;
				}
			}
			return super.isCellActive(row, col);
		}
	}

}
