package com.cisco.dcbu.sm.common.pm;

import java.io.Serializable;

/*
* PM Event in memory processor
* 
*/
public class PmEvent implements Serializable {
	static final long serialVersionUID = 1L;

	PmConfig _config;
	int _type;	// used to match the events
		
	/**
	 * Pairs a config with an event type code. Event handling matches on that code.
	 */
	public PmEvent(PmConfig pc, int type) {
		_config = pc;
		_type = type;
	}
	
	public int getType() {
		return _type;
	}
	
	public PmConfig getConfig() {
		return _config;
	}
	
}
