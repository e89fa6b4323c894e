/*
 * Shows RADIUS server rows with the stored typed key split into two editable columns, a key type
 * and a key, and joins them back into one value when changes are set. buildRow takes the first
 * byte of the raw key value as the type and the remaining bytes as the key. The table model's
 * setChangedCells rebuilds crRadiusServerKey from both columns through EditRadiusForm.getAuthKey,
 * while any other changed cell is sent to its own column OID. addEnumCellEditorEMTable gives the
 * key type column a combo box editor.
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

/**
 * Class EditRadiusServerTable.
 */
public class EditRadiusServerTable extends EditInetAddrTable {
	
	static final int PRIMARY = 2;
 	
	/**
	 * KEYTYPE and KEY are column indexes; KEY must sit right after KEYTYPE because setChangedCells
	 * finds one column from the other with +1 or -1.
	 */
	static final int KEYTYPE = 4;
 	static final int KEY = 5;
	
	

	/**
	 * Class Constructor.
	 */
	public EditRadiusServerTable(String[] vars, String addr, String addrType){
		super(vars, addr, addrType);
	}

	/**
	 * Provide customized table model to use customized setChangedCells 
	 */
	protected DmTableModel buildTableModel() {
                return new RadiusTableModel();
        }

	 
	/**
	 * Adds enum cell editors to the appropriate table cells.
	 */
	 protected void addEnumCellEditorEMTable(MibNode[] mibNodes){
                 super.addEnumCellEditorEMTable(_mibNodes);

                 // The combo box offers the same type enums that buildRow uses to label the key
                 // type.
                 JComboBox combo = new JComboBox(new DefaultComboBoxModel(EditRadiusForm._typeEnums));
                 _table.getColumnModel().getColumn(KEYTYPE).setCellEditor(new DefaultCellEditor(combo));

	}

	/**
	 * Splits the typed key value into the key type and key columns.
	 */
	 protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo) {
	    // The raw key bytes are read from the response before super.buildRow fills that column.
	    SnmpVarBind vb = pdu.getVariables().get(KEYTYPE);
	    byte[] b =( (SnmpString)vb.getVar()).getValue();
	    Object[] row =  super.buildRow(pdu, responseOid, rowNo);	
	    // A type byte plus at least one key byte is needed; for example, bytes {2,'a','b'} give
	    // type 2 and key "ab". Shorter values get a blank type of 0, which setChangedCells
	    // rejects.
	    if (b.length > 1 ) {
	    	int v = b[0];
	    	boolean found = false;
	    	for (int i=0; i<EditRadiusForm._typeEnums.length; i++) {
		 	if (EditRadiusForm._typeEnums[i].getValue() == v) {
			    row[KEYTYPE] = new JnmMibEnum(EditRadiusForm._typeEnums[i].getLabel(), v, EditRadiusForm._typeEnums);
			    found = true;
			    break;
			 }
		}
		// A type byte that matches no enum is kept, labelled "Unknown: " plus its number.
		if (!found)
		    row[KEYTYPE] = new JnmMibEnum("Unknown: " + v, v, EditRadiusForm._typeEnums);

	    	byte[] newKey = new byte[b.length-1];
	    	System.arraycopy(b, 1, newKey, 0, newKey.length);
	    	row[KEY] = new SnmpString(newKey);
	     } else {
		row[KEYTYPE] = new JnmMibEnum("", 0, EditRadiusForm._typeEnums);
	     }
	    
	    return row;

	    
	 }
	/**
	 * Extension of SnmpInetAddrTableModel with crRadiusServerKey customization for setChangedCells
	 */
	class RadiusTableModel extends SnmpInetAddrTableModel {

		/**
		 * Override to customized set operation for crRadiusServerKey.
		 * If the Columns were changed, then send the crRadiusServerKey with TypedValue
		 */
		public SnmpPDU setChangedCells()  throws Exception{
		    Array cells = getChanged();
		    if (cells == null)
		      return null;

		    SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(cells.size()));
		    for (int i = 0; i < cells.size(); i++) {
		      Cell cell = (Cell)cells.elementAt(i);
		      int[] index =  getIndex(cell._row);
		      SnmpOID keyOid = new SnmpOID(MibNode.get("crRadiusServerKey").getOid(), index);
		      if (cell._col == KEYTYPE || cell._col == KEY) {
			    // For column 4 (key type) this gives keyCol 5 and keyTypeCol 4; for column 5 (key)
			    // it gives the same pair.
			    int keyCol = (cell._col == KEYTYPE ? cell._col + 1 : cell._col);
			    int keyTypeCol = (cell._col == KEYTYPE ? cell._col : cell._col - 1);
			    int keyType = ((MibEnum)getValueAt(cell._row, keyTypeCol)).getValue();
			    // A key type of 0 means no type was chosen.
			    if (keyType == 0)
				throw new SnmpException("Please make a selection for AuthKeyType for row " + (cell._row + 1));
			    SnmpString key = (SnmpString)getValueAt(cell._row, keyCol);
			    if (key._value.length() == 0)
				throw new SnmpException("Please enter a value for AuthKey for row " + (cell._row + 1));

			    // When the next changed cell is the key of the same row, it is skipped so that the
			    // combined key is sent only once for that row.
			    if (cell._col == KEYTYPE && i < cells.size()-1) {
			    	Cell nextCell = (Cell)cells.elementAt(i+1);
			    	if (nextCell._row == cell._row && nextCell._col == KEY)
				    i++;
			    }

			    byte[] newKey = EditRadiusForm.getAuthKey(keyType, key.getValue()); 
			    pdu.addVar(keyOid, new SnmpString(newKey)); 
			}
			else {
				SnmpOID oid = new SnmpOID(_mibNodes[cell._col].getOid(), getIndex(cell._row));
				pdu.addVar(oid, getChangedCell(cell._row, cell._col));
			}
		    }
		    return pdu;

	 
		}
	}


	

}
