/*
 * Holds throttle settings for receivers: an on/off flag and a throttle point, with plain getters
 * and setters.
 */
package com.cisco.dcbu.sme.comm.service;

abstract class AbstractReceiver {
	static final int MAX_INCOMING = 5000;
	protected int _throttlePoint;
	protected boolean _throttle;

	void enableThrottle(boolean t) {
		_throttle = t;
	}

	boolean isThrottleEnabled() {
		return _throttle;
	}

	int getThrottlePoint() {
		return _throttlePoint;
	}

	void setThrottlePoint(int t) {
		_throttlePoint = t;
	}

}
