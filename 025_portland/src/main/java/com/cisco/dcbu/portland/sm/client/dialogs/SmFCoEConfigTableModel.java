/*
 * Table model for FCoE configuration that keeps only switches for which isOregon() is true and
 * whose version is 4.1(3) or later, and compares the FC MAP column across rows. The comparison
 * runs after every fetch and before every apply; it can show a warning dialog but returns true in
 * every case, so the apply always goes ahead.
 */
package com.cisco.dcbu.portland.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;

import javax.swing.JOptionPane;

public class SmFCoEConfigTableModel extends SmTableModel
{
	/**
	 * Position of the FC MAP value in each row array, compared by its toString form.
	 */
	public static int FC_MAP_IDX = 2;
	
	// Return the Oregon switches running version 4.1(3) or later
	protected SnmpPeer[] getWrkingPeers(SnmpPeer[] peers)
	{
		ArrayList peersValid = new ArrayList(peers.length);
		for(SnmpPeer peer : peers)
		{
			Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
		
			if(sw.isOregon() && sw.isVersionGreaterThanEqual("4.1(3)") )
			{
				peersValid.add(peer);
			}
		}// for
		
		// The filtered list is also stored in _wrkingPeers, so later work on the model sees only
		// the accepted peers.
		_wrkingPeers = (SnmpPeer[])peersValid.toArray(new SnmpPeer[peersValid.size()]);

		return _wrkingPeers;
	}

	/**
	 * @see com.cisco.dcbu.sm.client.gui.SmTableModel#getTableVars(com.cisco.dcbu.sm.client.model.MgmtDomainIf, boolean)
	 */
	public Array getTableVars(MgmtDomainIf mgmtDomain, boolean isScalar) throws SnmpException
	{
		Array array = super.getTableVars(mgmtDomain, isScalar);
		validateFcMAP();
		return array;
	}

	public boolean applyChanges() throws Exception
	{
		validateFcMAP();
		return super.applyChanges();
	}
	
	protected boolean validateFcMAP()
	{
		Array data = getData();
		int count = data.size();
		// With zero or one row there is nothing to compare; otherwise each row is compared with
		// the first, and the warning appears once, at the first mismatch.
		if (count > 1)
		{
			String s = ((Object[])data.elementAt(0))[FC_MAP_IDX].toString();
			for (int i = 1; i < count; i++)
			{
				if (!s.equals(((Object[])data.elementAt(i))[FC_MAP_IDX].toString()))
				{
					JOptionPane.showMessageDialog(null,   
					    "The switches listed above have different FC MAP values. " +
					    "It is recommended that all the switches have the same FC MAP values.",
					    "Warning",
					    JOptionPane.WARNING_MESSAGE);
					return true;
				}
			}
		}
		return true;
	}
}
