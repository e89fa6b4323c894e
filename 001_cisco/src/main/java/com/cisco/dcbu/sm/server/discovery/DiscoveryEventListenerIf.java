package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.sm.common.event.DiscoveryEvent;

/**
 * For receiving Discovery events from {@link DiscoveryManager}.
 */
public interface DiscoveryEventListenerIf {

	/**
	 * DiscoveryManager.notifyListenersDiscovery() calls this method with events
	 * for discovery state transitions.
	 *
	 * @param disc Discovery event
	 * @see com.cisco.dcbu.sm.common.event.DiscoveryEvent
	 */
	public void discoveryEventReceived(DiscoveryEvent disc);
}
