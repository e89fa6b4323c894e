/*
 * JMX management interface: start, stop, and set a named logger's level.
 */
package com.cisco.dcbu.sm.server.bean;

public interface ILog4jMXBean {
	public void start() throws Exception;
	
	public void stop() throws Exception;
	
	public void setLoggerLevel(String logger, String loggerString);

}
