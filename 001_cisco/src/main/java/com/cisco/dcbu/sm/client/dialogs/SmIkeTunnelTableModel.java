package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The table model for the IKE tunnel table. The auth method and action columns are
 * fetched separately per switch, and a toolbar combo box allows clearing the tunnels
 * on one or all switches.
 */
public class SmIkeTunnelTableModel extends SmIkeTableModel 
           implements ActionListener {

	/* Toolbar with the clear IPSEC action */
	JPanel _newToolbar;
	/**
	 * The combo box lists "None", each switch that has rows in the table, and "All". Choosing any
	 * entry other than "None" starts a clear.
	 */
	JPanel _actPanel;
	JComboBox _clearIPSECList;
	
    // A hashmap from SnmpPeer to hashmap from tunnel detail indices to row numbers
    HashMap _peer2RowIndices;
    // A hashmap from SnmpPeer to last VarBindList received for the tunnel detail columns
    HashMap _peer2TunnelVbl;
    
	// column Index
	// 4   - Auth method
	// 5   - Action
	
	
    private static final int AUTHMETHOD_COL = 4;
    private static final int ACTION_COL = 5;
    
    /**
     * The auth method and action columns are indexed by the last two elements of a tunnel table
     * row index. This count is also the number of varbinds fetched per row.
     */
    private static final int TUNNEL_DETAIL_LEN = 2;  // number of tunnel detail indices
    
    static final int[] _cifeClearAllTunnelsOid =  MibNode.get("cifeClearAllTunnels").getOid();
    static final MibEnum[] _cifeClearAllTunnelsEnum= MibNode.get("cifeClearAllTunnels").getEnums();
    static final int[] _cisgIpsSgTunAuthMethodOid =  MibNode.get("cisgIpsSgTunAuthMethod").getOid();
    
    static final int CLEAR_ALL_IPSEC = 2;
    static final int CLEAR_AL_FCSP = 3;
    static final String DEFAUL_SWLIST = "None";

    /**
     * Create the model and the clear IPSEC toolbar.
     */
    public SmIkeTunnelTableModel() {
        super();

        DataView dataView = BrowserFrame.getDataView();
        // Make the toolbar with the "clear IPSEC" switch list
        _actPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
        _actPanel.add(new JLabel("Clear IPSEC:"));
        String swlist[] = { DEFAUL_SWLIST };
        _clearIPSECList = new JComboBox(swlist);
    	_clearIPSECList.setSelectedIndex(0);
    	_clearIPSECList.addActionListener(this);
    	_clearIPSECList.setActionCommand("CI");
    	_actPanel.add(_clearIPSECList);
    	
    	JPanel _newToolbar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 2));
    	_newToolbar.add(dataView.getDefaultButtonPanel());
    	_newToolbar.add(_actPanel);
    	dataView.replaceButtonPanel(_newToolbar);
		
        _peer2RowIndices = new HashMap();
        _peer2TunnelVbl = new HashMap();

    }

    /**
     * Overrides super.getTableVars to get the IKE tunnel detail columns after getting
     * the IKE tunnel table data
     *
     */
    public Array getTableVars(SnmpPeer[] nodes) 
	throws SnmpException 
    {
        // addElement fills this map as rows arrive, so it is emptied first. That way only rows
        // from this fetch get tunnel details and appear in the switch list.
        _peer2RowIndices.clear();
    	super.getTableVars(nodes);
    	// get the auth method and action columns
    	getTunnelDetailTable();
    	updateSwitchList();
    	return _responseData;
    }
    
    /**
     * Overrides the super class method to return the tunnel detail indices
     * if column corrresponding to the tunnel detail info is refered
     *
     */    
    public int[] getIndex(int row, int col) {
    	// Columns from AUTHMETHOD_COL on belong to the tunnel detail table, which drops the first
    	// row index element. For example, row index {7, 3, 9} gives {3, 9}.
    	int[] index = super.getIndex(row);
    	if (col >= AUTHMETHOD_COL) {
    		// drop the first index element
	    	int[] tunndelDetailIndex = new int[index.length - 1];
	    	System.arraycopy(index, 1, tunndelDetailIndex, 0, tunndelDetailIndex.length);
	    	return tunndelDetailIndex;
    	} else {
    		return index;
    	}    	
    }
    
    void updateSwitchList() {
        int nPeers = _peer2RowIndices.size();
        // With no rows the previous switch list is kept unchanged.
        if (nPeers == 0)
            return;
        // Slot 0 holds "None", the last slot holds "All", and the peers sit in between. Two
        // switches give four entries.
        Object[] swList = new Object[nPeers + 2];
        swList[0] = DEFAUL_SWLIST;
        // Add all switches that have rows in the table to the switch list
        SnmpPeer[] peers = (SnmpPeer[]) _peer2RowIndices.keySet().toArray(new SnmpPeer[_peer2RowIndices.size()]);
        for (int i = 0; i < peers.length; i++) {
        	swList[i + 1] = peers[i];
        }
        // add "All"
        swList[swList.length -1] = "All";
        // update the switch list
        DefaultComboBoxModel model = new DefaultComboBoxModel(swList);
        _clearIPSECList.setModel(model);

    }
    
    /**
     * Get data for the tunnel detail columns
     *
     */
    void getTunnelDetailTable ()
	throws SnmpException
    {
        // The replies for this pass are collected in this map and the counter is reset. A later
        // wait then counts only the requests issued below.
        _peer2TunnelVbl.clear();
        _numOutstanding.set(0);
        synchronized (_numOutstanding.getLock()) {
        	for (Iterator it = _peer2RowIndices.keySet().iterator(); it.hasNext();) {
	            SnmpPeer node = (SnmpPeer)it.next();
	    	    // If peer is timeout, skip for next peer
	            if (isPeerTimedOut(node))
		    		continue;
		    	    
	            // Get a hashmap from tunnel detail indices to row indices
	            HashMap info2Row = (HashMap)_peer2RowIndices.get(node);
	            
	            // Construct list of OIDs into the varbindlist
	            VarBindList vbl = new VarBindList();
	            // Each row adds its varbinds in column order, auth method then action.
	            // processTunnelDetail relies on this pairing when it walks the reply two at a
	            // time.
	            for (Iterator itj = info2Row.keySet().iterator(); itj.hasNext();) {
		            // get the rows index
		            int[] index = ((SnmpOID)itj.next()).getValue();
		            // get the columns
		            for (int i = AUTHMETHOD_COL; i <= ACTION_COL; i++) {
		                vbl.add(new SnmpVarBind(new SnmpOID(_mibNodes[i].getOid(), index)));
		            }
	            }
	            // A peer gets a request and is counted only when it has at least one row. This
	            // keeps the counter equal to the number of replies to expect.
	            if (vbl.size() != 0 ) {
		            SnmpFetch fetch = new SnmpFetch();
		            fetch.get(node, vbl, this);
		            _numOutstanding.increment();
	            }
        	}
        }
        
        // Wait for the fetch to finish
        if (_numOutstanding.get() > 0) {
            // Results are processed only after every counted callback has decremented the counter.
            wait(_numOutstanding);  
            // Postprocess the returned variable bindings
            processTunnelDetail();
        }
    }
    
    void processTunnelDetail() {
		VarBindList vbl = null;
		
	    for (Iterator it = _peer2TunnelVbl.keySet().iterator();
		 it.hasNext();) {
		
	        // Get the node (switch) on which the list of VBLs was obtained
	        SnmpPeer node = (SnmpPeer)it.next();
	
	        // Get the hashmap from tunnel detail indices to row indices
			HashMap info2Row = (HashMap) _peer2RowIndices.get(node);
	        // A reply from a peer that has no rows in this fetch is ignored.
	        if (info2Row == null)
				continue;
	
	    	// Get the saved varbindlist for the node
	        vbl = (VarBindList) _peer2TunnelVbl.get(node);
	
	    	// Each row has two consecutive varbinds: auth method and action
	    	for (int i = 0; i < vbl.size(); i += TUNNEL_DETAIL_LEN) {

			    // The index is the part of the OID after the auth method column prefix. With
			    // prefix length n, an OID of prefix + {a, b} gives {a, b}. Both columns take their
			    // index from the first varbind of each pair.
			    int[] oid = vbl.getVb(i).getOid().getValue();
			    // Construct the index portion of the OID
				int[] tunnelDetailIndex = new int[TUNNEL_DETAIL_LEN];
			    System.arraycopy(oid, _cisgIpsSgTunAuthMethodOid.length,
					     tunnelDetailIndex, 0, tunnelDetailIndex.length);
	
			    // Look up the row number
				Integer rowIdObj = (Integer) info2Row.get(new SnmpOID(tunnelDetailIndex));
			    // A reply index that does not match a known row leaves the table unchanged.
			    if (rowIdObj != null) {
					int rowN = rowIdObj.intValue();
					Object[] row = (Object[]) _responseData.elementAt(rowN);	
					// update auth type and action
					for (int j = AUTHMETHOD_COL; j <=ACTION_COL; j++) { 
						// The varbind at i is the auth method and the one at i+1 is the action,
						// matching the order they were requested in.
						row[j] = super.getCellDisplayString(node, _mibNodes[j], vbl, vbl.getVb(i+(j-AUTHMETHOD_COL)), _vars[j - _offset], rowN, j, null, 0);
					}
			    }
			}
	    } // for all peers
    }


    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index) {
    	
        // Note: Row is an array of Object, not a VarBindList
    	Object[] row = super.addElement(vbl, node, index);
    	
    	if (row == null) {
            // No row was added
    	    return null;
    	}
    	HashMap info2Row = (HashMap) _peer2RowIndices.get(node);
        if (info2Row == null) {
            info2Row = new HashMap();
            _peer2RowIndices.put(node, info2Row);
        }
        // The detail key is table index elements 1 and 2. For example, {5, 10, 20} gives {10, 20}.
        // The table index must have at least three elements.
        int[] tableRowIndex = index.getValue();
        int[] tunnelDetailIndex = new int[TUNNEL_DETAIL_LEN];
        System.arraycopy(tableRowIndex, 1, tunnelDetailIndex, 0, tunnelDetailIndex.length);        	
    	// super.addElement has just appended the row, so its row number is the last position in
    	// _responseData.
    	info2Row.put(new SnmpOID(tunnelDetailIndex), new Integer(_responseData.size()-1));
    	
    	return row;
    }
    
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
        SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());
        
        // Check SNMP errors
        if (!checkSnmpCallbackErr(node, pdu, timedOut)) {
            // Don't process if the VBL is empty
            if (pdu.getVariables().size() > 0) {

                // Look at the first OID to determine what kind of node this was
                // This is dodgey but it will suffice for now

				// Type of node is:
                //        [0] IKE tunnel table
				//        [1] IKE tunnel detail columns
                SnmpOID firstOid = pdu.getVariables().getVb(0).getOid();
                VarBindList vbl = pdu.getVariables();
            
                // Save a reference to the VBL
                if (firstOid.startsWith(_cisgIpsSgTunAuthMethodOid)) {
                    // The reply is only stored here. It is parsed in processTunnelDetail once
                    // every outstanding reply has come in.
                    _peer2TunnelVbl.put(node, vbl);
                } else {
                	 // Call super to process
                    super.callback(session, reqid, pdu, timedOut);
                	// Tunnel table replies are counted by super.callback, so this method returns
                	// before its own decrement.
                	return;
                }

            }
        }
        
        // Decrement number of outstanding requests 
        // and wake up calling thread if this is the last one
        _numOutstanding.decrement();
        // Errors, timeouts and empty replies also fall through to this decrement, so the waiting
        // thread is still released.
        if (_numOutstanding.get() <= 0) {
	    // Notify the fetch thread that results have arrived
            try {
                synchronized (_numOutstanding) {
                   _numOutstanding.notifyAll();
                }
            } 
            catch (IllegalMonitorStateException ex) {
                // Notification arrived before we got to wait(), so by-pass waiting
            }
        }
        
        updateTableDisplay();
    }
    
    public void actionPerformed(ActionEvent e) {
    	String cmd = e.getActionCommand();
		if (e.getActionCommand().equals("CI")) {
			Object swsel = _clearIPSECList.getSelectedItem();
			// "None" is the resting selection, and selecting it does nothing.
			if (swsel.toString().equals(DEFAUL_SWLIST)) {
				// do nothing
				return;
			}
			// bring up the clear action 
			ClearTunnelsAction thread = new ClearTunnelsAction(CLEAR_ALL_IPSEC);
			thread.start();
			return;
		}    	
        return;
    }	
    
    void setActionSelDefault(int clearCmd) {
    	switch (clearCmd) {
	    	case CLEAR_ALL_IPSEC:
	    		// After a clear, the list goes back to "None" so the same selection does not
	    		// trigger a second clear.
	    		_clearIPSECList.setSelectedIndex(0);
	    		break;
	    	default:
	    	    break;
    	}
    }
    /**
     * Thread to perform the clearing all IPsec tunnel
     */
    class ClearTunnelsAction extends Thread {
    	int _clearCmd;
    	
    	ClearTunnelsAction(int clearCmd) {
    		_clearCmd = clearCmd;
    	}
    	
		public void run() {
			// get the selected switches
			Object swsel = _clearIPSECList.getSelectedItem();
			SnmpPeer[] peers = null;
			// Any entry that is neither "None" nor "All" was added by updateSwitchList as an
			// SnmpPeer.
			if(swsel.toString().equals("All")) { // all switches
				peers = (SnmpPeer[]) _peer2RowIndices.keySet().toArray(new SnmpPeer[_peer2RowIndices.size()]);
			} else {
				peers = new SnmpPeer[1];
				peers[0] = (SnmpPeer)swsel;
			}
			
			String msg = "This will clear all the IKE tunnels. IPSEC " + 
					"tunnels established through IKEv2 will be cleared also. " + 
					"Do you want to continue?";
			// Any answer other than YES, including closing the dialog, cancels the clear for every
			// selected switch.
			if (JOptionPane.showConfirmDialog(BrowserFrame.getDataView(), msg, "Select an Option", JOptionPane.YES_NO_OPTION) != 0) {
				return;
			}

			// build the clear request
			VarBindList vbl = new VarBindList();
	        // The instance suffix is 0, and the same varbind list is sent to every selected
	        // switch.
	        vbl.add(new SnmpVarBind(new SnmpOID(_cifeClearAllTunnelsOid, 0), new SnmpInt(_clearCmd)));  
	        // go to all the switches and clear them
	        for (int i = 0; i < peers.length; i++) {
	        	SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl);
	        	pdu.setIgnoreSetCount(true);
		        try {
		        	// A failure on one switch is ignored so the remaining switches are still
		        	// cleared.
		        	peers[i].set(pdu);
		        } catch (Exception ex) {
		        }
	        }
	        // refresh the view
	        BrowserFrame.getDataView().refresh();
	        // set the action panel default
	        setActionSelDefault(_clearCmd);
				
		}
    }
    /*
     * Redefine to clean up the panel components 
     * (non-Javadoc)
     * @see com.cisco.dcbu.sm.client.gui.SmTableModel#cleanup()
     */
    public void cleanup() {
    	super.cleanup();
    	// Hide the switch list
    	
    	if (_clearIPSECList != null) 
    		_clearIPSECList.setVisible(false);
    }
    
    /*
     * Apply the changes and refresh the view
     * (non-Javadoc)
     * @see com.cisco.dcbu.sm.client.gui.SmTableModel#applyChanges()
     */
    public boolean applyChanges() throws Exception {
    	boolean bChangesApplied = false;
		bChangesApplied = super.applyChanges();
		// The view is refreshed only when super.applyChanges returns without throwing.
		BrowserFrame.getDataView().refresh();
		return bChangesApplied;
    }
}
