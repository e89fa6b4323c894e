package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.util.Array;

/**
 * Handle IP forward table. Warn the user
 * when modifying the given variable
 */
public class EditIPFwdForm extends EditForm {
	public EditIPFwdForm(String vars[]) {
		super(vars);
	}

	/**
	 * Warn if a changed cell is under the first given variable
	 */
	protected boolean validateChanges(Array cells, String[] vars, String warning) {
		// Returns false only when a changed, editable field's full OID falls under vars[0] and the
		// user declines the warning. The first match decides.
		int[] oid = MibNode.get(vars[0]).getOid();

		for (int i = 0; i < _mibNodes.length; i++) {
			if (_mibNodes[i] != null && isEditable(_mibNodes[i]) && isChanged(i)) {
				SnmpOID idx = new SnmpOID(_mibNodes[i].getOid(), getIndex(i));
				if (idx.startsWith(oid)) {
					return !isIgnoreWarning(warning);
				}
			}
		}

		return true;
	}
}
