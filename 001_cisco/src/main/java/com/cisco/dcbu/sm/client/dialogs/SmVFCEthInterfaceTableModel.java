package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.SmFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays all Interface objects belonging to a VFC.
 */
public class SmVFCEthInterfaceTableModel extends SmTableModel {

    /**
     * All cells are read-only.
     */
    @Override
    public boolean isCellEditable(int row, int col) {
	return false;
    }

    /**
     * Builds one filter per peer from the cached VFC bind interface indices.
     */
    @Override
    public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {
	// Look up the VFC bind interfaces cached for each peer
	List<SmFilter> filters = new ArrayList<SmFilter>();

	for (SnmpPeer peer : nodes) {

	    List ethIfs = SmCacheUtil.getInstance().getPeerEntries("cfcoeStaticVfcBindIfIndex", peer);
	    // Peers with no cached bind interfaces get no filter and so show no rows.
	    if (ethIfs != null) {
		// StaticVfcEnetBindIfIndex cache will have the values as List of String
		int indices[][] = new int[ethIfs.size()][1];
		int i = 0;
		for (Object index : ethIfs)
		    indices[i++][0] = Integer.parseInt((String) index);

		filters.add(new SmFilter(peer, indices));
	    }
	}

	// The SmFilter[] overload looks up the cache again and replaces these indices.
	return getTableVars(filters.toArray(new SmFilter[0]));
    }

    /**
     * Replaces the indices of the given filters with the cached VFC bind
     * interface indices of their peers.
     */
    @Override
    public Array getTableVars(SmFilter[] invoker) throws SnmpException {
	List<SmFilter> filters = new ArrayList<SmFilter>();
	// Get the base filter from the peer.cfcoeStaticVfcBindIfIndex ent table 
	for (SmFilter filter : invoker) {
	    List ethIfs = SmCacheUtil.getInstance().getPeerEntries("cfcoeStaticVfcBindIfIndex", filter.getSnmpPeer());
	    if (ethIfs != null) {
		int indices[][] = new int[ethIfs.size()][1];
		int i = 0;
		for (Object index : ethIfs) {
		    // StaticVfcEnetBindIfIndex cache will have the values as List of String
		    indices[i++][0] = Integer.parseInt((String) index);
		}

		SmFilter f = new SmFilter(filter.getSnmpPeer(), indices);
		// A filter equal to one already added is skipped, so a peer named twice is fetched once.
		if (!filters.contains(f))
		    filters.add(f);
	    }
	}
	
	return super.getTableVars(filters.toArray(new SmFilter[0]));
    }
}
