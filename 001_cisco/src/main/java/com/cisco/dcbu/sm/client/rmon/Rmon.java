package com.cisco.dcbu.sm.client.rmon;

import com.cisco.dcbu.lib.snmp.SnmpPeer;

/*
* The class is used as the hashtable key for RMON information.
*/

public final class Rmon {

	SnmpPeer _peer;
	String _rmonVarible;
	
	public Rmon(SnmpPeer peer, String rmonVariable) {
		_peer = peer;
		_rmonVarible = rmonVariable;
	}
	
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 * Two keys are equal if they share the same SNMP peer instance and equal RMON variables
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (obj != null && obj instanceof Rmon) {
			Rmon otherKey = (Rmon)obj;
			// The peer is compared by identity, so two distinct SnmpPeer objects for one switch
			// give different keys.
			return otherKey._peer == _peer && otherKey._rmonVarible.equals(_rmonVarible);	
		} else {
			return false;
		}
	}

	/*
	 * @see java.lang.Object#hashCode()
	 * Generate a hashcode for this key, based on SnmpPeer and RMON variable
	 */
	public int hashCode() {
		// A null peer or variable makes this throw NullPointerException, and equals throws too for
		// a null variable.
		return _peer.hashCode() + _rmonVarible.hashCode();
	}
	
}
