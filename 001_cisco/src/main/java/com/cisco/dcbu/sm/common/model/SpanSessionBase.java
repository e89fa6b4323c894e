/*
 * Models one span session: an id, an operational status, VSAN filter and source strings, and a raw
 * list of its source ports. Ports are added and removed one at a time, and getPK always returns
 * null.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.PKIf;

import java.util.ArrayList;

public class SpanSessionBase extends BaseModelObject {

	static final long serialVersionUID = 1L;
	int _sessionId;
	int _operStatus;
	String _vsanFilter;
	String _vsanSource;
	ArrayList _spanSourcePorts;
	
	public SpanSessionBase(int sid, int status, String vsanFilter, String vsanSource) {
		
		_sessionId = sid;
		_operStatus = status;
		_vsanFilter = vsanFilter;
		_vsanSource = vsanSource;
		_spanSourcePorts = new ArrayList();
	}
	
	public int getSessionId() {
		return _sessionId;
	}
	
	public int getStatus() {
		return _operStatus;
	}
	
	public String getVsanFilter() {
		return _vsanFilter;
	}
	
	public String getVsanSource() {
		return _vsanSource;
	}
	
	public void addSpanSourcePort(SpanSourcePortBase sp) {
		_spanSourcePorts.add(sp);
	}
	
	/**
	 * Returns null for a null argument or when there is no match. The lookup uses indexOf, so it
	 * depends on SpanSourcePortBase's equals.
	 */
	public SpanSourcePortBase removeSpanSourcePort(SpanSourcePortBase sp) {
		if(sp == null) return null;
		
		int index = _spanSourcePorts.indexOf(sp);
		if(index == -1) return null;
		
		return (SpanSourcePortBase)_spanSourcePorts.remove(index);
	}

	@Override
	public PKIf getPK() {
		return null;
	}

}
