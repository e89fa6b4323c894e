package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;

import java.util.HashMap;

/**
 * RADIUS server table. The single server key value is split into a key type column and a key
 * column for display, and joined back into one value when the changes are sent.
 */
public class SmRadiusServerTableModel extends SmIpAddressTableModel
{
	/**
	 * Indicates if we need to refresh after apply changes
	 */
	boolean _bNeedRefresh = false;
	
	/**
	 * Server type value that makes applyChanges refresh the data view after a successful set.
	 */
	final static int SERVERTYPE_PRIMARY = 2;

	/**
	 * Positions of the key type and key in the row array, not positions in the var bind list.
	 */
	final static int SERVERKEYTYPE_COL = 5;
	final static int SERVERKEY_COL = 6;

	final static String SERVERKEYTYPE_PLAINTEXT = "plaintext";
	final static String SERVERKEYTYPE_ENCRYPTED = "encrypted";
	
	/**
	 * Both key columns map to this OID, so one prefix test finds a change to either of them.
	 */
	static final int[] _serverKeyOid = MibNode.get("crRadiusServerKey").getOid();	
	
	public SmRadiusServerTableModel()
	{
		super();
		_addrVar = "crRadiusServerAddr";
		_addrTypeVar = "crRadiusServerAddrType";
	}
	
    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer peer, SnmpOID root)
    {
    	// Key handling only runs for rows the superclass actually added.
    	Object[] row = super.addElement(vbl, peer, root);
    	//no row was added
    	if(row == null)
    		return row;

    	// the key value holds a type byte ('p' or 'e') followed by the key
    	byte[] authInfo = vbl.byteValue(4);
    	// An empty value leaves both key columns as the superclass filled them.
    	if(authInfo.length != 0){
    		if(authInfo[0] == 'p' || authInfo[0] == 'e'){
    			row[SERVERKEYTYPE_COL] = (authInfo[0] == 'e')?
    					new SnmpString(SERVERKEYTYPE_ENCRYPTED):new SnmpString(SERVERKEYTYPE_PLAINTEXT);
    			byte[] key = new byte[authInfo.length-1];
    			System.arraycopy(authInfo, 1, key, 0, authInfo.length - 1);
    			row[SERVERKEY_COL] = new SnmpString(key);
    		}else{
    			// Any other leading byte blanks both columns instead of showing a raw value.
    			row[SERVERKEYTYPE_COL] = "";
    			row[SERVERKEY_COL] = "";
    		}
    	}
    	return row;
    }
    /**
     * 
     * @return A hash table of SNMP set PDUs indexed by peer.
     *         Each PDU holds the changes made by the
     *         user to this table.
     */
    protected HashMap buildSendPdus() throws Exception
    {
        // A null list of changes means there is nothing to send, and the caller gets null.
        Array cells = getChanged();
        if(cells == null)
            return null;

        // There is one PDU per peer, so all changed rows on the same switch go out in a single set
        // request.
        HashMap pdus = new HashMap();
        for(int i  = 0; i < cells.size(); i++)
        {
            Cell cell = (Cell)cells.elementAt(i);
            SnmpPeer peer = getRowPeer(cell._row);
            SnmpPDU pdu = (SnmpPDU)pdus.get(peer);
            if(pdu == null) {
                // -93 (0xA3) is the SNMP set-request type
                pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                pdu.setAddress(peer.getAddress());
                pdus.put(peer, pdu);
            }
            int[] index = getIndex(cell._row);
            SnmpOID changedCellOid = new SnmpOID(_mibNodes[cell._col].getOid(), index);
            
        	//the key is sent as one value: the type byte followed by the key
        	if(changedCellOid.startsWith(_serverKeyOid)){
        		SnmpVar changedCellVar = getChangedCell(cell._row, cell._col);
        		//check to see if the other column of key is changed too.
        		if(cell._col == SERVERKEYTYPE_COL && i+1 < cells.size()){
        			Cell nextcell = (Cell)cells.elementAt(i+1);
        			int [] nextindex = getIndex(nextcell._row);
        			//the key type and the key col are in the same row, skip the key col.
        			SnmpOID nextoid = new SnmpOID(_mibNodes[nextcell._col].getOid(), nextindex);
        			if(nextcell._row == cell._row && nextoid.startsWith(_serverKeyOid)){
        				// When the key cell of the same row directly follows the key type cell, it
        				// is skipped so the combined key is added only once. This relies on
        				// changed cells being ordered by row and then by column.
        				i++;
        			}
        		}   
        		// Both halves are read from the current row values, so an edit to one half is sent
        		// together with the unchanged other half.
        		byte[] authKeyType = ((SnmpString)getValueAt(cell._row, SERVERKEYTYPE_COL)).getValue();
        		byte[] authKey = ((SnmpString)getValueAt(cell._row, SERVERKEY_COL)).getValue();
        		// A row where exactly one half is empty is rejected, and the whole build fails.
        		// The row number in the message is 1-based.
        		if(authKeyType.length == 0 && authKey.length != 0)
        			throw new Exception("Please make a selection for AuthKeyType for row " + (cell._row+1));
        		if(authKeyType.length != 0 && authKey.length == 0)
        			throw new Exception("Please enter a value for AuthKey for row "+(cell._row + 1));
        		// Only the first byte of the type string is kept. For example, "plaintext" with
        		// key "xyz" is sent as 'p','x','y','z', which is 4 bytes.
        		// When both halves are empty, an empty value is sent.
        		byte[] newAuthKey = new byte[authKeyType.length == 0 ? 0 : authKey.length + 1];
        		if(authKeyType.length != 0){
        			newAuthKey[0] = authKeyType[0];
        			System.arraycopy(authKey, 0, newAuthKey, 1, authKey.length);
        		}
        		changedCellVar = new SnmpString(newAuthKey);
        		pdu.addVar(changedCellOid, changedCellVar);        	
        	} else
        		processChangedCell(cell, pdu, changedCellOid, index);
        }
        return pdus;
    }
	
    /**
     * Applies local changes to the objects using SNMP sets.
     * @return boolean indicates if there are any changes applied.  If false, there were none.
     */
    public boolean applyChanges() throws Exception
    {
    	//intialize before apply changes
    	_bNeedRefresh = false;
    	// The flag is cleared first, so the refresh runs only if this apply set a primary server.
    	boolean bChangesApplied = super.applyChanges();
    	if (_bNeedRefresh)
    		BrowserFrame.getDataView().refresh();
    	return bChangesApplied;
    }
    
    protected SnmpVar processChangedCell(Cell cell, SnmpPDU pdu, SnmpOID changedCellOid, int[] index) throws Exception
    {
    	// Only a server type cell set to SERVERTYPE_PRIMARY raises the refresh flag. The cell is
    	// still added by the superclass either way.
    	if (changedCellOid.startsWith(MibNode.get("crRadiusServerType").getOid())){
    		SnmpInt serverType = (SnmpInt) getChangedCell(cell._row, cell._col); 
    		if (serverType.getValue() == SERVERTYPE_PRIMARY){
    			// setting a primary server requires a refresh of the view after applying
    			_bNeedRefresh = true;
    		}
    	}
    	return super.processChangedCell(cell, pdu, changedCellOid, index);
    }
}
