/*
 * Carries one link's key, speed and end-switch keys, set in the constructor and read by
 * ShortestPathAlgorithm to build its weight matrix.
 */
package com.cisco.dcbu.sm.common.topology.layout;

import com.cisco.dcbu.sm.common.type.PKIf;

public class ShortestPathLink implements ShortestPathLinkIf {

	protected PKIf pk = null;
	/**
	 * A speed of 0 gets the fixed weight 100 in ShortestPathAlgorithm.
	 */
	protected long speed = 0;
	protected PKIf switch1pk = null;
	protected PKIf switch2pk = null;

	public ShortestPathLink(PKIf pk, long speed, PKIf switch1pk, PKIf switch2pk) {
		this.pk = pk;
		this.speed = speed;
		this.switch1pk = switch1pk;
		this.switch2pk = switch2pk;
	}
	
	@Override
	public PKIf getPK() {
		return pk;
	}
	
	@Override
	public long getSpeed() {
		return speed;
	}
	
	@Override
	public PKIf getSwitch1PK() {
		return switch1pk;
	}
	
	@Override
	public PKIf getSwitch2PK() {
		return switch2pk;
	}

}
