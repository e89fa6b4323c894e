/*
 * Event receiver for mask bit 4 that throttles incoming events. When the event manager's store
 * flag for events is on, it registers an NmsEventStore as a type 4 consumer with no filter.
 * loadConfig and stop keep that registration in step with the flag and the receiver's life.
 */
package com.cisco.dcbu.sm.server.em;

import com.cisco.dcbu.lib.serviceconf.ServiceConfig;

class NmsEventReceiver extends AbstractReceiver {

	NmsEventStore _store;
	static int _MAX_INCOMING = 3000;
	NmsEventReceiver() throws Exception {
		super("Event Receiver", 4);
		// events.maxIncoming overrides the throttle point of 3000. A non-numeric value makes the
		// constructor throw, and EventManagerService.start records that as the events startup
		// error. The field is static, so the value from the latest construction wins.
		String value = System.getProperty("events.maxIncoming", "3000");
		_MAX_INCOMING  = Integer.parseInt(value);
		setThrottlePoint(_MAX_INCOMING);
		enableThrottle(true);
	}

	void stop() {
		super.stop();
		// The store consumer is unregistered after the receiver stops, so no consumer entry
		// outlives it.
		if (_store != null) {
			_store.shut();
			((EventManagerService)ServiceConfig.findService("Event Manager Service"))
				.delConsumer(_store, 4);
			_store = null;
		}
	}

	void loadConfig(EventManagerService emService) {
		if (emService.store(4)) {
			// The consumer is added only while none is held and removed when the flag is off, so
			// repeated reloads don't register it twice; the base class config is loaded
			// afterwards.
			if (_store == null) {
				_store = NmsEventStore.getNmsEventStore();
				emService.addConsumer(_store, null, 4, (byte[][])null);
			}
		} else if (_store != null) {
			emService.delConsumer(_store, 4);
			_store = null;
		}
		super.loadConfig(emService);
	}
	
	void loadConfig() {
		EventManagerService emService = (EventManagerService)ServiceConfig.
										findService("Event Manager Service");
		loadConfig(emService);
	
	}

	public String toString() {
		StringBuffer buff = new StringBuffer();
		if (_store != null) {
			buff.append("Events are being stored in DB.\n");
			if (_store.getError() != null) {
				buff.append("Last error: ");
				buff.append(_store.getError());
				buff.append("\n");
			}
		}
		buff.append("Statistics: ");
		buff.append(_processed);
		buff.append(" processed, ");
		// Average time is the total divided by the processed count, with zero processed printing 0
		// instead of dividing.
		if (_processed != 0) buff.append(_totalProcTime / _processed);
		else buff.append(0);
		buff.append(" ms avg time");
		buff.append("\n");
		return buff.toString();
	}

	public String toHtml() {
		StringBuffer buff = new StringBuffer();
		if (_store != null) {
			buff.append("Events are being stored in database.<br>");
			if (_store.getError() != null) {
				buff.append("Last error: ");
				buff.append(_store.getError());
				buff.append("<br>");
			}
		}
		buff.append("Statistics: ");
		buff.append(_processed);
		buff.append(" processed");
		return buff.toString();
	}
}
