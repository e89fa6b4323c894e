/*
 * Process-wide singleton cache that holds string entries per SNMP peer, grouped by MIB variable
 * name. Each named map links a peer to the list of its entries. Table models clear a map before a
 * reload and add entries as rows arrive.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SmCacheUtil
{
	public final static String FILTERS = "cpkiMapFilterName";

	public final static String VFC_ETH = "cfcoeStaticVfcBindIfIndex";

	public final static String VFC_ETH_LABELS = "EthernetInterfaceLabels";

	private static SmCacheUtil _Instance;
	
	/**
	 * Maps a variable name to its peer map. The constructor registers the filter map, the VFC
	 * Ethernet port map and the label map; setMap can add or replace others.
	 */
	HashMap<String, HashMap>  _mapList;
	HashMap<SnmpPeer, List> _peers2Profiles = new HashMap<SnmpPeer, List>();
	HashMap<SnmpPeer, List> _peers2Filters = new HashMap<SnmpPeer, List>();
        HashMap<SnmpPeer, List> _peers2Roles = new HashMap<SnmpPeer, List>();
	HashMap<SnmpPeer, List> _peers2VFCEthPorts;
	HashMap<SnmpPeer, HashMap> _peers2VfcEthLabels;

	public static SmCacheUtil getInstance()
	{
		if (_Instance==null){
			_Instance = new SmCacheUtil();
		}
		return _Instance;
	}
	
	private SmCacheUtil()
	{
		_mapList = new HashMap<String, HashMap>();
		_peers2VFCEthPorts = new HashMap<SnmpPeer, List>();
		_peers2VfcEthLabels = new HashMap<SnmpPeer, HashMap>();
		_mapList.put(FILTERS, _peers2Filters);
		_mapList.put(VFC_ETH, _peers2VFCEthPorts);
		_mapList.put(VFC_ETH_LABELS, _peers2VfcEthLabels);
	}
	
	public HashMap getMap(String name)
	{
		return _mapList.get(name);
	}
	
	public void setMap(String name, HashMap map)
	{
		_mapList.put(name, map);
	}
	
	/**
	 * The mibVar argument must name a registered map. The entry is appended only if the peer's
	 * list does not already hold it, so duplicates are dropped. A new list is stored only when
	 * something is actually added.
	 */
	public void addEntry(String mibVar, SnmpPeer peer, String entry)
	{
		HashMap map = _mapList.get(mibVar);
		List peerEntries = (List)map.get(peer);
		if (peerEntries==null){
			peerEntries = new ArrayList();
		}

		if (!peerEntries.contains(entry)){
			peerEntries.add(entry);
			map.put(peer, peerEntries);
		}
	}

	/**
	 * Empties the lists of every peer for this variable; an unknown name is ignored.
	 */
	public void clearEntries(String mibVar)
	{
		HashMap map = _mapList.get(mibVar);
		if (map != null)
			map.clear();
	}

	/**
	 * Returns a new empty list for an unknown variable. It returns null when the variable is
	 * registered but has no entries for this peer.
	 */
	List getPeerEntries(String mibVar, SnmpPeer peer){
		HashMap map = _mapList.get(mibVar);
		if (map == null)
			return new ArrayList();
		else
			return (List)map.get(peer);
	}	
}
