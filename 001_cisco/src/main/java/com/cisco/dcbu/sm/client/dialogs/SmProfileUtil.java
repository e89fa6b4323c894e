/*
 * Keeps, in a single lazily created instance, a list of profile names for each SNMP peer that
 * other classes can add to, clear and read.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SmProfileUtil {
	private static SmProfileUtil _Instance = null;
	
	HashMap<SnmpPeer, List> _peers2Profiles = new HashMap<SnmpPeer, List>();

	
	public static SmProfileUtil getInstance(){
		if( _Instance==null)
		    _Instance = new SmProfileUtil();
		
		return _Instance;
	}
	
	private SmProfileUtil(){
	}
	
	/**
	 * Creates the peer's list on first use and appends, so a repeated profile name is stored
	 * again.
	 */
	public void addProfile(SnmpPeer peer, String profile){
		List peerProfiles = _peers2Profiles.get(peer);
		if(peerProfiles == null){
			peerProfiles = new ArrayList();
		}
		peerProfiles.add(profile);
		_peers2Profiles.put(peer, peerProfiles);
	}
	
	public void clearProfiles(){
		if(_peers2Profiles != null){
			_peers2Profiles.clear();
		}
	}
	
	/**
	 * Returns null for a peer with no profiles added since the last clear.
	 */
	List getPeerProfiles(SnmpPeer peer){
		return _peers2Profiles.get(peer);
	}	
}
