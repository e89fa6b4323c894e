/*
 * Limits the peers a table is fetched from to those of one VSAN, given as an id or as a Vsan
 * object; with neither, all superclass peers are used.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Vsan;

public class SmVsanIndexedTableModel extends SmTableModel {
    
	protected int _vsanId;
	protected Vsan _vsan;		
	
	
	public SmVsanIndexedTableModel(int vsanId) {
		_vsanId=vsanId;
	}
	
	/**
	 * This constructor leaves _vsanId at 0, so only _vsan selects the peers.
	 */
	public SmVsanIndexedTableModel(Vsan vsan) {
		_vsan=vsan;
	}
	
	 protected SnmpPeer[] getWrkingPeers() {
		 if(_vsan==null&&_vsanId==0){
		    return super.getWrkingPeers();
		 }
	     // Without a Vsan object, the id is looked up in the current fabric.
	     Vsan vsan=_vsan==null?ClientController.getInstance().getFabric().findVsanById(_vsanId):_vsan;
	     return vsan.getSnmpPeers();
	 }

}
