/*
 * Declares the lifecycle contract a service offers: a settable name and logger, an integer state
 * drawn from the constants below, and init, start, suspend, resume and stop calls that report
 * success as a boolean.
 */
package com.cisco.dcbu.lib.serviceconf;

import org.apache.log4j.Logger;

public interface ServiceIf 
{
	/**
	 * These state codes are what getState returns, and ServiceRepository.suspend compares against
	 * SVC_SUSPENDED.
	 */
	public static final int SVC_UNINITED=0;
	public static final int SVC_STOPPED=1;
	public static final int SVC_INITED=2;
	public static final int SVC_SUSPENDED=3;
	public static final int SVC_RUNNING=4;
	
	public String getName();
	
	public void setName(String name);
	
	public int getState();
	
	public Logger getLogger();
	
	public void setLogger(Logger logger);
	
	public boolean init(Object[] config) throws Exception;
	
	public boolean start() throws Exception;

	public boolean suspend() throws UnsupportedOperationException;
	
	public boolean resume() throws UnsupportedOperationException;
	
	public boolean stop();

	public String info();
}
