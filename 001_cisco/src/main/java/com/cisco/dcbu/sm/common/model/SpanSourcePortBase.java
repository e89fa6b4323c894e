/*
 * Immutable pair of an interface index and a direction for one span source port, with no primary
 * key (getPK returns null).
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.PKIf;

public class SpanSourcePortBase extends BaseModelObject {

	static final long serialVersionUID = 1L;
	int _ifIndex;
	int _direction;
	
	public SpanSourcePortBase(int index, int direction) {
		_ifIndex = index;
		_direction = direction;
	}
	
	public int getIfIndex() {
		return _ifIndex;
	}
	
	public int getDirection() {
		return _direction;
	}

	@Override
	public PKIf getPK() {
		return null;
	}

}
