/*
 * Wraps the ESPManager singleton as a service. The constructor fetches the manager, start and stop
 * delegate to it, and info reports whether it is running.
 */
package com.cisco.dcbu.sm.server.esp;

import com.cisco.dcbu.lib.serviceconf.AbstractService;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * ESP Service class
 */
public class ESPService extends AbstractService {

    /** Loger */
    static Logger _Logger = LogManager.getLogger("fms.npv");

    /** esp manager */
    private ESPManager _espManagerInstance = null;

    public ESPService() {
        _espManagerInstance = ESPManager.getInstance();
    }

    @Override
    public boolean suspend() throws UnsupportedOperationException {
        // Suspend and resume are not supported, so callers get UnsupportedOperationException
        // rather than a false result.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean resume() throws UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.lib.serviceconf.AbstractService#stopImpl()
     */
    @Override
    protected void stopImpl() {
        _espManagerInstance.stop();
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.lib.serviceconf.AbstractService#startImpl()
     */
    @Override
    protected void startImpl() {
        _espManagerInstance.start();
        _Logger.info("ESP Manager initialized");
    }

    @Override
    public String info() {
        try {
            if (_espManagerInstance.isRunning()) {
                return "ESP Manager is currently running";
            } else {
                return "ESP Manager is not currently running";
            }
        }
        catch (Exception ex) {
            // If the running check throws, the exception's localized message is returned in place
            // of a status string.
            return ex.getLocalizedMessage();
        }
    }

}
