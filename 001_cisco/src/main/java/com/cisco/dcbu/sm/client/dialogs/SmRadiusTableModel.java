/*
 * Loads rows and builds SNMP set requests for a table in which one MIB value, crRadiusAuthKey, is
 * split into two editable columns: a key type and the key itself. addElement separates the leading
 * type byte of the fetched value from the key. buildSendPdus joins the two columns back into one
 * value for each changed row. It groups all set var binds into one PDU for each switch peer, using
 * getChanged, getIndex and getValueAt from the base model.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.util.HashMap;

public class SmRadiusTableModel extends SmTableModel {
	
	final static int AUTHKEYTYPE_COL = 2;
	final static int AUTHKEY_COL = 3;
	
	final static String AUTHKEYTYPE_PLAINTEXT = "plaintext";
	final static String AUTHKEYTYPE_ENCRYPTED = "encrypted";
	
	final static int[] _authKeyOid = MibNode.get("crRadiusAuthKey").getOid();

    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer peer, SnmpOID root)
    {
    	// The peer goes in slot 0, the root OID in slot 1 when one is given, and each var bind's
    	// cell from _offset onward.
    	Object[] row = new Object[vbl.size() + _offset + 1];
        // The row is appended before it is filled, so _responseData.size() - 1 is this row's own
        // index when passed to toCell.
        _responseData.addElement(row);
        row[0] = peer;
        if(root != null)
                row[1] = root;
            for(int i = 0; i < vbl.size(); i++)
                row[i + _offset] = toCell(_mibNodes[i + _offset], vbl.getVb(i).getVar(), _vars[i], _responseData.size() - 1);


        // The second var bind is the combined key. A first byte of 'e', 'a', 'b' gives type
        // "encrypted" and key "ab". Any other first byte empties both columns, and an empty value
        // leaves the cells as toCell set them.
        byte[] authInfo = vbl.byteValue(1);
        if(authInfo.length != 0){
        	if(authInfo[0] == 'p' || authInfo[0] == 'e'){
        		row[AUTHKEYTYPE_COL] = (authInfo[0] == 'e')?
        				new SnmpString(AUTHKEYTYPE_ENCRYPTED):new SnmpString(AUTHKEYTYPE_PLAINTEXT);
        		byte[] key = new byte[authInfo.length-1];
        		System.arraycopy(authInfo, 1, key, 0, authInfo.length - 1);
        		row[AUTHKEY_COL] = new SnmpString(key);
        	}else{
        		row[AUTHKEYTYPE_COL] = "";
        		row[AUTHKEY_COL] = "";
        	}
        }
        updateGetProgress();
        return row;
    }
    
    /**
     * Builds the pdus to be sent to the switches.
     * @return A hash table of SNMP set PDUs indexed by peer.
     *         Each PDU holds the changes made by the
     *         user to this table.
     */
    protected HashMap buildSendPdus() throws Exception
    {
    	Array cells = getChanged();
    	if(cells == null)
    		return null;
    	
    	HashMap pdus = new HashMap();
    	for(int i = 0; i < cells.size(); i++)
    	{
    		Cell cell = (Cell)cells.elementAt(i);
    		SnmpPeer peer = getRowPeer(cell._row);
    		// Changes are collected per peer, so edits on several switches become separate set
    		// requests, while edits on the same switch share one PDU.
    		SnmpPDU pdu = (SnmpPDU)pdus.get(peer);
    		if(pdu == null){
    			// -93 (0xA3) is the SNMP set-request type
    			pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
    			pdu.setAddress(peer.getAddress());
    			pdus.put(peer, pdu);
    		}
    		int[] index = getIndex(cell._row);
    		SnmpOID changedCellOid = new SnmpOID(_mibNodes[cell._col].getOid(), index);
    		// This holds the edited cell's value and is replaced below when the cell belongs to
    		// the key pair.
    		SnmpVar changedCellVar = getChangedCell(cell._row, cell._col);
    		if(changedCellOid.startsWith(_authKeyOid)){
    			// When the type column changed and the next changed cell is the key column of the
    			// same row, that cell is skipped so the row's combined value is added once. This
    			// relies on getChanged listing the two cells next to each other.
    			if(cell._col == AUTHKEYTYPE_COL && i+1 < cells.size()){
    				Cell nextcell = (Cell)cells.elementAt(i+1);
    				int [] nextindex = getIndex(nextcell._row);
    				SnmpOID nextoid = new SnmpOID(_mibNodes[nextcell._col].getOid(), nextindex);
    				if(nextcell._row == cell._row && nextoid.startsWith(_authKeyOid)){
    					i++;
    				}
    			}
    			// Both halves are read from the current table contents, whichever one was edited.
    			// They must be both set or both empty, otherwise an exception stops the whole
    			// build.
    			byte[] authKeyType = ((SnmpString)getValueAt(cell._row, AUTHKEYTYPE_COL)).getValue();
    			byte[] authKey = ((SnmpString)getValueAt(cell._row, AUTHKEY_COL)).getValue();
    			if(authKeyType.length == 0 && authKey.length != 0)
    				throw new Exception("Please make a selection for AuthKeyType for row " + (cell._row+1));
    			if(authKeyType.length != 0 && authKey.length == 0)
    				throw new Exception("Please enter a value for AuthKey for row "+(cell._row + 1));
    			// Only the type's first byte is kept. "encrypted" with key "k1" becomes 'e', 'k',
    			// '1' (three bytes), and two empty halves give a zero-length value.
    			byte[] newAuthKey = new byte[authKeyType.length == 0 ? 0 : authKey.length + 1];
    			if(authKeyType.length != 0){
    				newAuthKey[0] = authKeyType[0];
    				System.arraycopy(authKey, 0, newAuthKey, 1, authKey.length);
    			}
    			changedCellVar = new SnmpString(newAuthKey);
    		}
    		pdu.addVar(changedCellOid, changedCellVar);
    	}
    	return pdus;
    }
	
}
