/*
 * Publishes synthetic log events and accounting entries to the service registered under the name
 * "Event Controller Service" to put load on it. Each send builds one record stamped with the
 * current time and the local host address and hands it to that service. The sim methods repeat the
 * sends one after another on the caller's thread, and the lifecycle methods do nothing.
 */
package com.cisco.dcbu.sm.server.test.event;

import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.event.SyslogEntry;
import com.cisco.dcbu.sm.server.event.EventControllerService;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.ejb.Remote;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Exposed to clients through the StressTestRif remote interface.
 */
@Remote(StressTestRif.class)
public class StressTest implements StressTestRif {
	private Logger _Logger = LogManager.getLogger("fms.stressTest");
	

	public void start() throws Exception {
	}
	
	public void sendEvent() {
		LogEvent le;
		try {
			// The time is read twice, so the time in the message text and the event timestamp can
			// differ by a few milliseconds.
			le = new LogEvent(LogEventType.OTHER, Severity.WARNING, "LAN events",
					"test events at "+ System.currentTimeMillis(), System.currentTimeMillis(), 
					InetAddress.getLocalHost(), 1);
			((EventControllerService) ServiceConfig.findService("Event Controller Service")).publishEvent(le);
		} catch (UnknownHostException e) {
			// If the local host cannot be resolved the event is skipped and only a stack trace is
			// printed; callers see no failure.
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Runs synchronously; a num of zero or less sends nothing.
	 */
	public void simEvents(int num) {
		for(int i=0; i<num; i++) 
			sendEvent();
	}
	
	public void sendAccounting() {
		SyslogEntry se ;
		try {
			// Severity is passed as its numeric value here, unlike LogEvent, which takes the enum
			// itself.
			se = new SyslogEntry(InetAddress.getLocalHost(), -1L, "DCNM ACCOUNTING", 
					"OTHER", "AUser "+System.currentTimeMillis(), "LAN Account Log test", 
					Severity.WARNING.getValue(), 1);
			((EventControllerService) ServiceConfig.findService("Event Controller Service")).publishAccounting(se);
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each iteration looks up the service again inside sendAccounting rather than reusing one
	 * reference.
	 */
	public void simAccountings(int num) {
		for(int i=0; i<num; i++) {
			sendAccounting();
		}
	}

	public void stop() throws Exception{}

	public void create() throws Exception {}

	public void destroy() throws Exception {}
	
}
