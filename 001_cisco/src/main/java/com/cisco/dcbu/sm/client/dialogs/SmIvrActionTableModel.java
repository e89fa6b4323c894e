/*
 * Table model for IVR action rows. It limits the polled peers to manageable, IVR-enabled switches
 * and shows an active row as auto or user configured. It also keeps the NAT and auto-topology
 * columns read-only unless the row's switch is at version 2.1(0) or later. After a successful
 * apply, the browser's data view is refreshed.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;

public class SmIvrActionTableModel extends SmTableModel
{
	static final int ISACTIVE = 2;
	static final int NAT_COL = 4;
	static final int AUTOTOPO_COL = 5;
	
	@Override
    public boolean applyChangesAction() throws Exception
    {
        // The data view is refreshed only when the inherited apply reports success.
        boolean result = super.applyChangesAction();
        if (result) 
        {
            BrowserFrame.getDataView().refresh();
        }
        return result;
    }
    
    
    public Object getCellDisplayString(SnmpPeer node, MibNode mibNode, VarBindList vbl, SnmpVarBind vb, String var, int row, int col, SnmpOID index, int indexOfVbl)
    { 
    	// Only an INTEGER value of 1 in the active column is replaced with text, chosen by whether
    	// the NAT column of the same varbind list is 1. Every other value is formatted by
    	// super.toCell.
    	if( col == ISACTIVE)
    	{
	    	SnmpVar activeVar = vb.getVar();
	    	
	    	if( activeVar.getType() == SnmpVar.INTEGER)
	    	{
	    		long selection = ((SnmpInt)activeVar).getValue();
        		if( selection == 1)
        		{
        			// determine if this is auto configured or user configured
        			return (vbl.intValue(NAT_COL) == 1? "Auto Configured": "User Configured");
        		}
	    	}
    	}
    	return super.toCell(mibNode, vb.getVar(), var, row);
    }

	public boolean isCellActive(int row, int col)
	{
		// the NAT and auto topology cells are read-only unless the
		// switch of the row is known and at 2.1(0) or later
		SnmpPeer peer = getRowPeer(row); 
		// The switch is found by the row peer's address; if no switch is found, the version-gated
		// columns stay read-only.
		Switch sw = ClientController.findFabricSwitchByIpAddress( peer.getAddress());
		
		if( col == AUTOTOPO_COL || col == NAT_COL)
		{
			if( sw == null || !sw.isVersionGreaterThanEqual("2.1(0)"))
				return false;
		}
		
		return super.isCellActive(row, col);
	}


	// override so we can filter on the ivr enabled fc switches
	@Override
    protected SnmpPeer[] getWrkingPeers() 
    {
    	// The inherited peer list is narrowed to switches in the current fabric that are
    	// manageable and IVR enabled. A null inherited list yields an empty array, which is also
    	// stored in _wrkingPeers.
    	_wrkingPeers = super.getWrkingPeers();
    	ArrayList peers = new ArrayList();
    	
    	if( _wrkingPeers != null)
    	{
	    	Fabric theFabric = ClientController.getInstance().getFabric();
	    	
	        for( int i = 0; i < _wrkingPeers.length; i++)
	        {
	        	SnmpPeer thePeer = _wrkingPeers[i];
	        	
	            Switch sw = theFabric.findSwitchByIpAddress(thePeer.getAddress());
	            if( sw != null && sw.isManageable() && sw.isIvrEnabled())
	            {
	                peers.add(thePeer);
	            }
	        }
       
    	}
        _wrkingPeers = (SnmpPeer[])peers.toArray(new SnmpPeer[peers.size()]);
        return _wrkingPeers;
    }

}
