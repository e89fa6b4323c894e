/*
 * Models a port on a switch, identified by the switch plus an ifIndex, that keeps a list of the
 * span sessions attached to it. equals compares only the switch and ifIndex, so the session list
 * plays no part in identity.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.PKIf;

import java.util.ArrayList;

public class SpanPortBase extends BaseModelObject {

	static final long serialVersionUID = 1L;
	SwitchBase _sw;
	int _ifIndex;
	ArrayList _spanSessions;

	public SpanPortBase(SwitchBase sw, int ifIndex) {
		
		_sw = sw;
		_ifIndex = ifIndex;
		_spanSessions = new ArrayList();
	}
	
	public void setSwitch(SwitchBase sw) {
		_sw = sw;
	}
	
	public void setIfIndex(int ifIndex) {
		_ifIndex = ifIndex;
	}
	
	public SwitchBase getSwitch() {
		return _sw;
	}
	
	public int getIfIndex() {
		return _ifIndex;
	}
	
	public void addSpanSession(SpanSessionBase ss) {
		_spanSessions.add(ss);
	}
	
	/**
	 * Returns null for a null argument or when no entry matches. Matching uses indexOf, so it
	 * follows SpanSessionBase's equals.
	 */
	public SpanSessionBase removeSpanSession(SpanSessionBase ss) {
		if(ss == null) return null;
		
		int index = _spanSessions.indexOf(ss);
		if(index == -1) return null;
		
		return (SpanSessionBase)_spanSessions.remove(index);
	}

	@Override
	public PKIf getPK() {
		// The port has no primary key object and always returns null.
		return null;
	}

	@Override
	public boolean equals(Object x)
  {
			if (x == this)
					return true;
			
			if ((x != null) && (x instanceof SpanPortBase))
			{
					SpanPortBase l = (SpanPortBase) x;
					
					// Calls equals on the other port's switch, so both ports are expected to hold
					// a non-null switch.
					return (l._sw.equals(_sw) && l._ifIndex == _ifIndex);
			}
			
			return false;
  }
	
}
