/*
 * Table model for IVR policy rows. It limits editing and peers by switch capability and
 * rediscovers the fabric after applying changes.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;

public class SmIvrPolicyTableModel extends SmTableModel {
	
	public boolean isCellActive(int row, int col) { 
           // Column 1 is editable only for a fabric switch that is manageable and runs 1.3(0) or
           // later.
           if (col == 1) {
		SnmpPeer peer = getRowPeer(row);		
		Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
		if (sw == null || !sw.isManageable() || 
		    !sw.isVersionGreaterThanEqual("1.3(0)")) 
		{
		    return false;
		}
	    }
	    return super.isCellActive(row, col);
	}
    
    public boolean applyChanges() throws Exception {
	boolean bChangesApplied = super.applyChanges();
	// Rediscovery failures are ignored, so the result reflects only the apply.
	try {
	    ClientController.getInstance().getFabric().rediscover();
	} catch (Exception ex) {}
	return bChangesApplied;
    }

	    
    /**
     * @return Array of peer instances able to work with this table model  
     */
    protected SnmpPeer[] getWrkingPeers() {
	ClientController controller = ClientController.getInstance();
	Switch[] sw = controller.getFabric().getSwitches();
	// Keeps manageable, IVR-capable switches; a null switch list gives an empty array, which is
	// also cached in _wrkingPeers.
	ArrayList peers = new ArrayList();
	if (sw != null) {
	    for (int i=0; i < sw.length; i++) {
		// Must be manageable and IVR capable
		if (sw[i].isManageable() && sw[i].isIvrCapable()) {
		    peers.add(sw[i].getPeer());
		}
	    } 
	}
	_wrkingPeers = (SnmpPeer[]) peers.toArray(new SnmpPeer[peers.size()]);                        
	return _wrkingPeers;
    }
}
