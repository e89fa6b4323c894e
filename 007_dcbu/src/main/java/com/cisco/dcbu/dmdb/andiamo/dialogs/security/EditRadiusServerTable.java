/*
 * Edits RADIUS servers in a table where the key's type and the key text show as two columns but
 * are stored in the agent as a single MIB value. When a row is read, the first byte of the stored
 * key is split off into the key-type column and the remaining bytes go into the key column. When
 * changes are written, the two columns are joined again with the form's shared helper, which puts
 * the type byte first. The key-type column gets a combo box editor that uses the form's
 * plaintext/encrypted values.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dmdb.andiamo.dialogs.EditInetAddrTable;
import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class EditRadiusServerTable extends EditInetAddrTable {
	static final int PRIMARY = 2; 
    static final int KEYTYPE = 4;
    static final int KEY = 5;

    public EditRadiusServerTable(String[] vars, String addrCol, 
								 String typeCol) {
		super(vars, addrCol, typeCol);
	}

	protected DmTableModel buildTableModel() {
		return new RadiusTableModel();
	}
	
	/**
	 * Over-ridden to add a key type editor to the AuthKeyType column
	 */
	protected void addEnumCellEditorEMTable(MibNode[] mibNodes) {
		super.addEnumCellEditorEMTable(_mibNodes);
		JComboBox combo = new JComboBox(new DefaultComboBoxModel(EditRadiusForm._typeEnums));
		_table	.getColumnModel().getColumn(KEYTYPE).setCellEditor(
				new DefaultCellEditor(combo));
	}

    /**
     * Over-ridden to split the key type byte from the key
     */
    protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo) {
        // The raw key is taken from the PDU before the base row is built, so the type byte can be
        // split from the unmodified value.
        SnmpVarBind vb = (SnmpVarBind)pdu.getVariables().get(KEYTYPE); 
        byte[] b = ((SnmpString)vb.getVar()).getValue();
        Object[] row = super.buildRow(pdu, responseOid, rowNo);
        // Only values longer than one byte are split; a value of one byte or less gets a blank key
        // type with value 0, and its key cell stays as the base row built it.
        if (b.length > 1) {
	        int value = b[0];
	        boolean found = false;
	        for (int i=0; i<EditRadiusForm._typeEnums.length; i++) {
	            if (EditRadiusForm._typeEnums[i].getValue() == value) {
	                // Found it
					row[KEYTYPE] = new JnmMibEnum(EditRadiusForm._typeEnums[i].getLabel(), value, EditRadiusForm._typeEnums);
	                found = true;
	                break;
	            }
	        }
	        if (!found) {
	            // Invalid value.
				row[KEYTYPE] = new JnmMibEnum("Unknown: " + value, value, EditRadiusForm._typeEnums);
	        }
			// Example: bytes 0x70,'a','b' give key type plaintext and key "ab"; an unlisted first
			// byte shows as "Unknown: " followed by its number.
			byte[] newKey = new byte[b.length - 1];
			System.arraycopy(b,1,newKey,0,newKey.length);
			row[KEY] = new SnmpString(newKey);
        }
        else {
        	row[KEYTYPE] = new JnmMibEnum("", 0, EditRadiusForm._typeEnums);
        }
		return row;
    }

	
	/**
	 * Table model that writes AuthKey Type and Key as one MIB value
	 */
	class RadiusTableModel extends SnmpInetAddrTableModel {
    
		/**
		 * Override: different from other tables, because AuthKey Type and
		 * Key are two columns in the table but one MIB node.
		 * 
		 * @throws Exception
		 */
		public SnmpPDU setChangedCells() throws Exception {
			Array cells = getChanged();
			if (cells == null) {
				return null;
			}
			SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
					new VarBindList(cells.size()));
			for (int i=0; i<cells.size(); i++) {
				Cell cell = (Cell)cells.elementAt(i);
				int index[] = getIndex(cell._row);
				SnmpOID keyOid = new SnmpOID(MibNode.get("crRadiusServerKey").getOid(), index);
				// hack for securitykey
				if (cell._col == KEYTYPE ||
						cell._col == KEY) {
					// Either changed column gives the same pair: column 4 or 5 both resolve to key
					// column 5 and type column 4.
					int keyCol = cell._col == KEYTYPE ? cell._col + 1 : cell._col;
					int keyTypeCol = cell._col == KEYTYPE ? cell._col : cell._col - 1;
					int keyType = ((MibEnum)getValueAt(cell._row, keyTypeCol)).getValue();
					// Zero is the blank type that buildRow sets when the agent returned no type
					// byte, so the user must pick a type before saving.
					if (keyType == 0) {
						// cell not set in dialog
    					throw new SnmpException("Please make a selection for AuthKeyType for row " + (cell._row+1));
					}
					SnmpString key = (SnmpString)(getValueAt(cell._row, keyCol)); 
					if (key._value.length() == 0) {
					    throw new SnmpException("Please enter a value for AuthKey for row " + (cell._row+1));
					}
					else {
						// When the same row's key cell comes right after its type cell, it is
						// skipped, because one combined varbind already covers both columns.
						if ((cell._col == KEYTYPE) && i+1 < cells.size()) {
							Cell nextCell = (Cell)cells.elementAt(i+1);
							if (nextCell._row == cell._row && nextCell._col == KEY) {
								i++;
							}
						}
						byte[] newKey = EditRadiusForm.getAuthKey(keyType, key.getValue());
						pdu.addVar(keyOid, new SnmpString(newKey));
					}
				}
				else {
					// Columns other than the key pair map directly to their own MIB node, indexed
					// by the row.
					SnmpOID oid = new SnmpOID(_mibNodes[cell._col].getOid(), index);
					pdu.addVar(oid, getChangedCell(cell._row, cell._col));
				}
			}
			return pdu;
	    }
	}
}
