package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * One form element holds both crRadiusServerType and crRadiusAuthKey: on the agent, the key's
 * first byte is its type.
 */
public class EditRadiusForm extends EditForm {
	int KEYTYPE = 1;
	int KEY = 2;
	/**
	 * The array order is the radio button order, because the selected index is used directly into
	 * this array.
	 */
	static final MibEnum[] _typeEnums = new MibEnum[] { new MibEnum(
			"plaintext", 0x70), // 0x70=p
			new MibEnum("encrypted", 0x65) }; // 0x65=e

	int[] _keyOid = MibNode.get("crRadiusAuthKey").getOid();
	int[] _keyTypeOid = MibNode.get("crRadiusServerType").getOid();

	public EditRadiusForm(String[] vars) {
		super(vars);
	}

	/**
	 * @see EditForm#buildComponent(String, MibNode,
	 *      int)
	 */
	protected JComponent buildComponent(String mibVar, MibNode mibNode,
			int index) {
		if (index == KEYTYPE) {
			return new RadioButtonPanel(_typeEnums);
		} else if (index == KEY) {
			return new JPasswordField();
		} else {
			return super.buildComponent(mibVar, mibNode, index);
		}
	}

	/**
	 * @see EditForm#showError(int, boolean)
	 */
	protected void showError(int index, boolean isError) {
		if (index != KEYTYPE) {
			super.showError(index, isError);
		}
	}

	/**
	 * @see EditForm#createFormLabel(String,
	 *      int)
	 */
	protected JLabel createFormLabel(String mibVar, int index) {
		if (index == KEYTYPE) {
			return new JLabel("AuthKeyType:", SwingConstants.RIGHT);
		} else {
			return super.createFormLabel(mibVar, index);
		}
	}

	/**
	 * Override to update AuthKeyType
	 */
	protected void setComponentValue(int index, SnmpVar snmpVar) {
		if (index == KEYTYPE) {
			// This field is set by updating the AuthKey.
		} else if (index == KEY) {
			byte[] b = ((SnmpString) snmpVar).getValue();
			if (b.length > 0) {
				// The type byte is read signed; both enum values are below 0x80, so the comparison
				// still matches.
				int val = b[0];
				RadioButtonPanel type = (RadioButtonPanel) _values[KEYTYPE];
				for (int j = 0; j < _typeEnums.length; j++) {
					if (val == _typeEnums[j].getValue()) {
						// found it.
						if (j < type.getComponentCount()) {
							JToggleButton rb = type.getButton(j);
							rb.setSelected(true);
						}
						break;
					}
				}
				// The first byte is always stripped, even when it matched no type: {0x70,'a','b'}
				// gives type plaintext and key "ab".
				byte[] newKey = new byte[b.length - 1];
				System.arraycopy(b, 1, newKey, 0, newKey.length);
				((JTextField) _values[index]).setText(new String(newKey));
			} else {
				// if key from agent has 0 length, there is no type byte
				// to strip
				super.setComponentValue(index, snmpVar);
			}
		} else {
			super.setComponentValue(index, snmpVar);
		}
	}

	/**
	 * Override to work around the fact that the form combines two MIB nodes into
	 * one element.
	 * 
	 * @throws SnmpException
	 */
	protected void sendPdu(SnmpPDU pdu) throws SnmpException {
		// Walk backwards so that removals don't shift entries not yet visited; entries appended at
		// the end are never revisited.
		for (int i = pdu.getVariables().size() - 1; i >= 0; i--) {
			SnmpVarBind vb = pdu.getVariables().get(i);
			SnmpOID oid = vb.getOid();
			if (oid.startsWith(_keyOid)) {
				// This works whether there really is a TypeOid in there
				// or not.
				byte[] key = ((SnmpString) vb.getVar()).getValue();
				pdu.removeVarAt(i);
				// drop a preceding AuthKeyType entry, if present
				if (i > 0) {
					SnmpVarBind wb = pdu.getVariables().get(
							i - 1);
					SnmpOID ob = wb.getOid();
					if (ob.startsWith(_keyTypeOid)) {
						pdu.removeVarAt(i - 1);
					}
					// Step past the slot the type entry held, whether or not it was removed.
					i--;
				}

				int selected = ((RadioButtonPanel) _values[KEYTYPE])
						.getSelected();
				if (selected == -1) {
					throw new SnmpException(
							"Please make a selection for AuthKeyType");
				} else {
					// The same varbind is re-added with the selected type byte prepended to the
					// key.
					vb.setVar(new SnmpString(getAuthKey(
							_typeEnums[selected].getValue(), key)));
					pdu.addVar(vb);
				}
			} else if (oid.startsWith(_keyTypeOid)) { // it is a Type only
				// that came over - take the key from the dialog
				SnmpString key = new SnmpString(((JTextField) _values[KEY])
						.getText());
				if (key.getValue().length == 0) {
					throw new SnmpException("Please enter a value for AuthKey");
				} else {
					int selected = ((RadioButtonPanel) _values[KEYTYPE])
							.getSelected();
					byte[] newKey = getAuthKey(_typeEnums[selected].getValue(),
							key.getValue());
					pdu.removeVarAt(i); // remove the type key from pdu.
					// now set the key, prefixed with its type
					pdu.addVar(new SnmpOID(MibNode.get("crRadiusAuthKey")
							.getOid(), 0), new SnmpString(newKey));
				}
			}
		}
		super.sendPdu(pdu);
	}

	/**
	 * Allocate a new array for the Key with prepended keyType bytes.
	 */
	public static byte[] getAuthKey(int keyType, byte[] key) {
		// Example: keyType 0x70 with key {'a','b'} gives {0x70,'a','b'}; an empty key gives a
		// single type byte.
		byte[] newKey = new byte[key.length + 1];
		System.arraycopy(key, 0, newKey, 1, key.length);
		newKey[0] = (byte) keyType;
		return newKey;
	}
}
