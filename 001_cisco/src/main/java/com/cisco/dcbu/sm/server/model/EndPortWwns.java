/*
 * Keeps a set of port WWNs in an array that grows by one slot for each new entry, ignores
 * duplicates by equals, and reports the count.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.jnm.Wwn;

final class EndPortWwns {
	Wwn _pwwns[];

	boolean contains(Wwn pwwn) {
		if (_pwwns != null) {
			for(int i = 0; i < _pwwns.length; ++i) {
				if (_pwwns[i].equals(pwwn)) 
					return true; 
			}
		}
		return false;
	}
	
	int addPortWwn(Wwn pwwn) {
		if (_pwwns == null) {
			_pwwns = new Wwn[]{ pwwn };
		}else if (!contains(pwwn)) {
			Wwn newWwns[] = new Wwn[_pwwns.length + 1];
			System.arraycopy(_pwwns, 0, newWwns, 0, _pwwns.length);
			newWwns[_pwwns.length] = pwwn;
			_pwwns = newWwns;
		}
		return _pwwns.length;
	}

	/**
	 * Call this only after at least one addPortWwn, because the array is null until then.
	 */
	int numEndPorts() {
		return _pwwns.length;
	}
}
