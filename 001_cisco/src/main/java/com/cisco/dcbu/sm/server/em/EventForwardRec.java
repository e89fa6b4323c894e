/*
 * Holds one event-forwarding rule: a destination address and forwarding type plus match criteria
 * such as event type, subtype, severity, VSAN scope, facility, system type and description
 * pattern.
 */
package com.cisco.dcbu.sm.server.em;

import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;

import java.util.ArrayList;

class EventForwardRec {
	int _type;
	String _address;
	LogEventType _eventType;
	int _subEveType;
	int _severity;
	long _eid;
	long _gid;
	long _dcid;
	short[] _vsanScope;
	boolean _islan;
	String _facility;
	String _sysType;
	String _desRegx;  	
	ArrayList<Long> _gidls = new ArrayList<Long>();
	int _pgid;
	
	public EventForwardRec(
			long eid,
			int type, 
			String address, 
			LogEventType eventType, 
			int subEveType,
			int severity, 
			long dcid,
			short[] vScope,
			long gid,
			int dctype,
			String facility,
			String sysType,
			String desRegx,
			int pgid) {
		_eid = eid;
		_type = type;
		// A null address throws NullPointerException here.
		_address = address.trim();
		_eventType = eventType;
		_subEveType = subEveType;
		_severity = severity;
		_gid = gid;
		_dcid = dcid;
		_vsanScope = vScope;
		// Any nonzero dctype, such as 1 or 2, sets the LAN flag.
		_islan = (dctype == 0) ? false:true;
		_facility = facility;
		_sysType = sysType;
		_desRegx = desRegx;
		// For a positive group id the list is replaced with that group's navigation group ids; for
		// zero or negative ids it stays empty.
		if(_gid > 0) {
			_gidls = NavigationUtil.getInstance().getAllNavGroupIds(gid);
		}
		_pgid = pgid;
	}
}
