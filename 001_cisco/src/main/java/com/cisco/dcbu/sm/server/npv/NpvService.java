/*
 * Connects the NPV manager singleton to the service framework: start and stop are forwarded to it,
 * suspend and resume are rejected, and info reports whether its job thread is alive.
 */
package com.cisco.dcbu.sm.server.npv;

import com.cisco.dcbu.lib.serviceconf.AbstractService;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * <code>NpvService</code> class is a wrapper around the <code>NpvManager</code> that utilizes the
 * lifecycle methods of the service framework.
 * 
 */

public class NpvService extends AbstractService {
    
    static Logger _Logger = LogManager.getLogger("fms.npv");

    private NpvManager _npvManagerInstance = null;
    
    public NpvService() {
        _npvManagerInstance = NpvManager.getInstance();
    }

    /**
     * Always throws, so the framework cannot pause this service; only start and stop are
     * supported.
     */
    public boolean suspend() throws UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }

    public boolean resume() throws UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }
    
    protected void stopImpl() {
        _npvManagerInstance.stop();
    }

    protected void startImpl() {
        _npvManagerInstance.start();
        
        _Logger.info("Npv Manager initialized");
    }
    
    /**
     * Returns informational string
     */
    public String info() {
        
        try {
        	
        	// Follows the job thread's liveness, so shortly after stop it may still report that
        	// the manager is running.
        	if (!_npvManagerInstance.isRunning()) {
        		return "NPV Manager is not currently running";
        	}
        	else {
        		return "NPV Manager is currently running";
        	}
        } catch(Exception ex) {
            // Any exception from the check comes back as its message instead of being thrown.
            return ex.getLocalizedMessage();
        }
    }
}
