/*
 * Wraps the ESP manager singleton as a service. Starting and stopping the service starts and stops
 * its job dispatcher, and info reports whether the dispatcher thread is alive. Suspend and resume
 * are not supported and always throw.
 */
package com.cisco.dcbu.sm.server.esp;

import com.cisco.dcbu.lib.serviceconf.AbstractService;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * This class implements service for ESPManager
 *
 */
public class ESPService extends AbstractService{
    /**
     * Logs under the fms.npv category, not the fms.esp category that ESPManager uses.
     */
    static Logger _Logger = LogManager.getLogger("fms.npv");
    private ESPManager _espManagerInstance = null;

    public ESPService(){
     _espManagerInstance = ESPManager.getInstance();
    }
    
    public boolean suspend() throws UnsupportedOperationException {
       throw new UnsupportedOperationException();
    }

    public boolean resume() throws UnsupportedOperationException {
       throw new UnsupportedOperationException();
    }

    protected void stopImpl() {
        _espManagerInstance.stop();
    }

    protected void startImpl() {
        _espManagerInstance.start();
        _Logger.info("ESP Manager initialized");
    }

    public String info() {
        try{
            if (!_espManagerInstance.isRunning()) return "ESP Manager is not currently running";
            return "ESP Manager is currently running";
        } catch (Exception ex) {
            return ex.getLocalizedMessage();
        }
    }
}
