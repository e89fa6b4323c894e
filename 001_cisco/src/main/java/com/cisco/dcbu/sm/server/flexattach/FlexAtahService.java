/*
 * Exposes the FlexAttach manager singleton as a service: startImpl and stopImpl delegate to its
 * start and stop, suspend and resume always throw UnsupportedOperationException, and info reports
 * whether the manager is running, returning the exception's localized message if that check
 * throws. The manager instance is fetched once, in the constructor.
 */
package com.cisco.dcbu.sm.server.flexattach;

import com.cisco.dcbu.lib.serviceconf.AbstractService;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class FlexAtahService extends AbstractService {
	/**
	 * Logger named "fms.flexAttach"; used here only for the start message.
	 */
	static Logger _Logger = LogManager.getLogger("fms.flexAttach");
	
    private FlexAtahManager    _flexAtahManagerInstance    = null;

    public boolean suspend() throws UnsupportedOperationException
    {
        throw new UnsupportedOperationException();
    }

    public boolean resume() throws UnsupportedOperationException
    {
        throw new UnsupportedOperationException();
    }

    public FlexAtahService()
    {
       _flexAtahManagerInstance = FlexAtahManager.getInstance();
    }

    protected void stopImpl()
    {
            _flexAtahManagerInstance.stop();
    }

    protected void startImpl()
    {

            _flexAtahManagerInstance.start();
            _Logger.info("FlexAttach Manager initialized");
    }

    public String info()
    {

        try
        {
            if (!_flexAtahManagerInstance.isRunning()) {
                return "FlexAttach Manager is not currently running";
            } else {
                return "FlexAttach Manager is currently running";
            }
        }
        catch (Exception ex)
        {
            return ex.getLocalizedMessage();

        }

    }
}
