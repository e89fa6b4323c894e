/*
 * A lazily created singleton that records every role name seen and, for each SNMP peer, the set of
 * roles added for it. addRole fills both maps, and clearRoles empties both.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;

import java.util.HashMap;

public class SmRoleUtil {
	
	private static SmRoleUtil _Instance;
	/**
	 * Keys and values are the same role string, so each map acts as a set and repeated adds have
	 * no effect.
	 */
	HashMap _roles2Roles;
	HashMap _peers2Roles;
	
	public static SmRoleUtil getInstance() {
		if (_Instance == null) {
			_Instance = new SmRoleUtil();
		}
		return _Instance;
	}
	
	private SmRoleUtil() {
		_roles2Roles = new HashMap();
		_peers2Roles = new HashMap();
	}
	
	public void addRole(SnmpPeer peer, String role) {
		_roles2Roles.put(role, role);
		
		HashMap peerRoles = (HashMap)_peers2Roles.get(peer);
		if (peerRoles == null) {
			peerRoles = new HashMap();
			_peers2Roles.put(peer, peerRoles);		
		}
		
		peerRoles.put(role, role);
	}
	
	public void clearRoles() {
		if (_roles2Roles != null) {
			_roles2Roles.clear();
		}
		
		if (_peers2Roles != null) {
			_peers2Roles.clear();
		}
	}
	
	HashMap getRoles() {
		return _roles2Roles;
	}
	
	/**
	 * This returns null for a peer that has had no role added since the last clearRoles.
	 */
	HashMap getPeerRoles(SnmpPeer peer) {
		return (HashMap)_peers2Roles.get(peer);
	}
}
