/*
 * Models the preferred-path entries of one VSAN, turning each row's three-part OID index and its
 * primary and secondary ISL interface indices into readable names. For every pair of source and
 * destination switches, keyed by their WWNs, it caches the ISLs that join them directly, together
 * with port-channel member links, in _peerIslMap. That cache is cleared at the start of each full
 * fetch and exposed through getPeerISLs. Only the two ISL columns can be edited, and deletes need
 * confirmation. The _test methods route replies by the numeric _state.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;

public class SmPreferredPathTableModel extends SmMultiIndexedTableModel implements ISLCellIf {
    public static final int INDEX1_COL = 2;
    public static final int INDEX2_COL = 3;
    public static final int INDEX3_COL = 4;
    public static final int PRI_ISL_COL = 5;
    public static final int SEC_ISL_COL = 6;    
    
    public static final int PRI_ISL_VAR = 3;
    public static final int SEC_ISL_VAR = 4;
        
    protected Vsan _vsan;
    protected int _vsanId;
    /**
     * Keys are "srcWwn_destWwn" and values are lists of IslData; the map is filled only while rows
     * are added.
     */
    private HashMap _peerIslMap;
    int node_count = 0;

    public SmPreferredPathTableModel( Vsan vsan ) {
        _vsan = vsan;
        if (_vsan != null)
        	_vsanId = _vsan.getId();        
        _peerIslMap = new HashMap();
    }
    
    public Array getTableVars(SnmpPeer[] nodes) throws SnmpException
    {
    	// Clears the ISL cache so each full fetch rebuilds it from current topology.
    	_peerIslMap.clear();
    	return super.getTableVars(nodes);
    }

    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index )
    {		
        // Three cells beyond the var bind count hold the peer, the index and the extra decoded
        // columns.
        Object[] row = new Object[vbl.size() + 3];        
        _responseData.addElement(row);
        int [] indexValue = index.getValue();        
        row[0] = node;
        row[1] = index;
        // The index is decoded as [0] a number shown as-is, [1] an interface index turned into a
        // name on the source switch, and [2] a domain ID shown in hex with its decimal value in
        // parentheses.
        row[INDEX1_COL] = ClientController.findFabricSwitchByIpAddress(node.getAddress()).ifIndexToName(indexValue[1]); //cfsIndx1
        row[INDEX2_COL] = indexValue[0]; //cfsIndx2  ref: SM_MO_FC-MGMT-MIB
        row[INDEX3_COL] =  "0x" + SnmpString.toHexString(indexValue, 2, 3, false) + "(" +indexValue[2] + ")"; // cfsIndx3
        row[PRI_ISL_COL] = new SnmpString(ClientController.findFabricSwitchByIpAddress(node.getAddress()).ifIndexToName(vbl.intValue(PRI_ISL_VAR)));        	
        row[SEC_ISL_COL] = new SnmpString(ClientController.findFabricSwitchByIpAddress(node.getAddress()).ifIndexToName(vbl.intValue(SEC_ISL_VAR)));        		
        
        Switch srcSwitch = ClientController.findFabricSwitchByIpAddress(node.getAddress());
        // The destination switch is found by this model's VSAN ID and the domain in index[2]; if
        // no switch matches, no ISL entry is cached for the row.
        Switch destSwitch = ClientController.findFabricSwitchByVsanDomainId(_vsanId, indexValue[2]);        
        String srcKey  = String.valueOf(srcSwitch.getWwn());
        if (destSwitch != null)
        {          	
	        String destKey = String.valueOf(destSwitch.getWwn());
	        String key = srcKey + "_" + destKey;
	        // ISLs are computed once per source/destination pair per fetch, so rows that share a
	        // pair reuse the list.
	        if (_peerIslMap.get(key) == null)
	        {
	            ArrayList<IslData> islList = new ArrayList<IslData>();
	            getIslList(srcSwitch, destSwitch, _vsan, true, islList);     
	            _peerIslMap.put(key, islList);	
            }	        
        }
        
        if (row == null)
        	return row;
        
        return row;    
    }

    public HashMap getPeerISLs() {
    	return _peerIslMap;
    }
    
	/**
	 * Fills islList with the VSAN's ISLs that are in scope, each followed by its port-channel
	 * member links, all wrapped relative to srcSwitch. When the VSAN has no ISLs it returns
	 * without clearing, so the list keeps its previous contents.
	 */
	public void getIslList(Switch srcSwitch, Switch destSwitch, Vsan vsan, boolean directConn, ArrayList<IslData> islList)
	{
		if (islList == null)
		{
			islList = new ArrayList<IslData>();
		}
		ArrayList<Isl> vsanIsl = new ArrayList<Isl>();
		vsan.getIsls(vsanIsl);
		if (vsanIsl.size() <= 0)
		{
			return;
		}

		// The list is cleared only after the VSAN is known to have ISLs.
		islList.clear();
		
		for( Isl isl : vsanIsl ) 
		{			
			if (!isIslInScope(isl, srcSwitch, destSwitch, directConn))
			{
				continue;
			}
			IslData islData = new IslData(isl, srcSwitch);
			islList.add(islData);			
			
			// Add the port-channel member links
			List<Isl> children = isl.getPCMemberLinksAsIsls();
			if (children != null)
			{
				for (Isl child : children)
				{
					islData = new IslData(child, srcSwitch);
					islList.add(islData);					
				}
			}
		}
	}
	
    /**
     * Returns false if any argument is null. In direct mode the ISL must touch both switches;
     * otherwise touching the source is enough. For example, an ISL between A and B with source A
     * and destination C is in scope only when directConn is false.
     */
    public static boolean isIslInScope(Isl isl, Switch srcSwitch, Switch destSwitch, boolean directConn)
    {
		boolean result = false;
		if (isl == null || srcSwitch == null || destSwitch == null)
			return result;
		
		
		Switch sw1 = isl.getSwitch1();
		Switch sw2 = isl.getSwitch2();
    	if (!directConn)
		{
			if (srcSwitch.equals(sw1) || srcSwitch.equals(sw2))
			{
				result = true;
			}
		}
		// direct connection scope
		else 
		{
			if ((srcSwitch.equals(sw1) || srcSwitch.equals(sw2)) && (destSwitch.equals(sw1) || destSwitch.equals(sw2)))
			{
				result = true;
			}
		}
		
		return result;
    }

	public int getVsanId() {
		return _vsanId;
	}
	
	public boolean isCellEditable(int row, int col) {
		if (col == PRI_ISL_COL || col == SEC_ISL_COL) {
			return true;
		}else {
			return false;
		}
    }
	
	public boolean deleteRowsAction(int[] rows) throws Exception {
	      // Warns that deleting may interrupt traffic, with "Continue" as the default button.
	      Object[] options = {"Continue", "Cancel"};
	      int response = 
	    	  JOptionPane.showOptionDialog(BrowserFrame.getInstance(), 
	    			  	"<html>Delete a preferred path may interrupt traffic.<p>Do you want to continue?</html>", 
	    			  	"DCNM-SAN", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
	    			  	null, options, options[0]);
	      // "Cancel" (option index 1) or closing the dialog (-1) stops the delete. "Continue"
	      // proceeds.
	      if (response == 1 || response == JOptionPane.CLOSED_OPTION) {
	    	  return false;
	      }else {
	    	  return super.deleteRowsAction(rows);
	      }
	}
	
    // keep a copy of the test
    public void callback_test( SnmpSession session,
            int reqid,
            SnmpPDU pdu,
            boolean timedOut )
	{
	    // After the reply is handled, threads waiting on _numOutstanding are woken and the display
	    // is refreshed.
	    SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());
	    
	    processCallback(node, session, reqid, pdu, timedOut);
	    
	    synchronized( _numOutstanding ) {
	        _numOutstanding.notifyAll();
	    }
	    
	    updateTableDisplay();
	}
    
    public void processCallback_test(SnmpPeer node, SnmpSession session, int reqid,
            SnmpPDU pdu, boolean timedOut)
	{
	    SnmpVarBind vb = pdu.getVariables().getVb(0);
	    int[] oid = vb.getOid().getValue();
	    // TODO: this is rather weak... improve filtering
	    
	    Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
	    // The row index is the part of the OID after the switch's first OID; a reply with no first
	    // OID, or one shorter than it, is ignored.
	    int[] firstOid = getFirstOid(sw);
	    if (firstOid == null || oid.length < firstOid.length) return;
	    SnmpOID index = new SnmpOID(oid, firstOid.length
	            , oid.length - firstOid.length);
	    // Routes the reply by _state: set replies, plain adds, callback rows, column updates after
	    // optional validation, and column fetches. Any other state continues the bulk walk until
	    // isEnd reports the end of the table.
	    if(_state == 5) {
	         processSetCallback(node, session, reqid, pdu, timedOut);
	    }else if(_state == 2) {
	        // TODO: need to make critical section
	        addElement(pdu.getVariables(), node, index);
	    }else if(_state == 1){
	        addCallbackRow(pdu, node, index, _state);
	    }else if (_state == 6) {
	        if(!_validateVbl || (_validateVbl && validateVbl(node, pdu.getVariables(), _state))) {
	        	// update columns
	            updateCols(pdu.getVariables(), node);
	        }
	    }else if (_state == 3) {
	        if(!_validateVbl || (_validateVbl && (_validateGETEntireVbl || validateVbl(node, pdu.getVariables(), _state)))) {
	        	// fetch for specific columns of the table
	            addElements(pdu.getVariables(), node, index);  // add new post selection elements (columns 0-3) to table
	        }
	        	
	    }else if (!isEnd(node, firstOid, vb, index.getValue(), reqid)) { //fetch more...
	        if(!_validateVbl || (_validateVbl && validateVbl(node, pdu.getVariables(), _state))) {
	            processGetBulk(pdu.getVariables(), node, index);
            }
	        }
	}
}
