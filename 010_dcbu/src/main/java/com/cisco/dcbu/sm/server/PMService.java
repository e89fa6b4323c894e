/*
 * Runs PM as a service: startImpl calls PM.collect on a new thread so that starting does not block
 * on it, stopImpl calls PM.stop, and info reports PM.isRunning. Suspend and resume throw
 * UnsupportedOperationException.
 */
package com.cisco.dcbu.sm.server;

import com.cisco.dcbu.lib.serviceconf.AbstractService;
import com.cisco.dcbu.sm.server.pm.PM;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class PMService extends AbstractService {

	Logger logger = LogManager.getLogger("PM");
	
	public PMService() {
	}

	@Override
	public boolean suspend() throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean resume() throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}

	@Override
	protected void stopImpl() {
        PM.stop();
	}

	@Override
	protected void startImpl() {
        Thread th = new Thread() {
            @Override
            public void run()
            {
            	Object ret = PM.collect();
            	// A null result from collect is logged as success; any other value is logged as
            	// not started, with a hint to add a fabric.
            	if(ret == null)
            		logger.info("PerfManager initialized");
            	else
            		logger.info("PerfManager not started: Please make sure you have fabric added to collection");
            }
        };
        th.start();
        
	}

	@Override
	public String info() {
		try {
			if(!PM.isRunning())
				return "PM is not currently running";
		
			return "PM is currently running";
		} catch(Exception ex) {
			// If the status check throws, its message is returned as the info text instead.
			return ex.getLocalizedMessage();
		}
	}

}
