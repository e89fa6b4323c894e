/*
 * A remote contract for the stress drivers: two load loops plus four lifecycle hooks.
 */
package com.cisco.dcbu.sm.server.test.event;

public interface StressTestRif {
	public void simEvents(int num);
	public void simAccountings(int num);
	public void start() throws Exception;
	public void stop() throws Exception; 
	public void create() throws Exception;
	public void destroy() throws Exception;

}
