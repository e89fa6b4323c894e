/*
 * Management interface whose start and stop StartupService exposes through its JMX registration.
 */
package com.cisco.dcbu.sm.server.bean;

public interface StartupServiceMBean {
	void start() throws Exception;

	void stop() throws Exception;
}
