package com.cisco.dcbu.sm.server;

import com.cisco.dcbu.lib.serviceconf.AbstractService;
import com.cisco.dcbu.sm.server.pm.PM;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Service implementation that wraps the PM interface so it can be started
 * and stopped when the system is starting up or shutting down.
 * 
 */
public class PMService extends AbstractService {
    /*
     * logger for PM stuff.
     */
    Logger logger = LogManager.getLogger("PM");

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean suspend() throws UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean resume() throws UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void stopImpl() {
        PM.stop();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void startImpl() {
        final Thread th = new Thread() {
            public void run() {
                if (PM.collect() == null)
                    logger.info("PerfManager initialized");
                else
                	logger.info("PerfManager not started: Please make sure you have fabric added to collection");
            }
        };
        th.start();
    }

    /**
     * {@inheritDoc}
     */
    public String info() {
        try {
            if (!PM.isRunning())
                return "PM is not currently running";
            return "PM is currently running";
        } catch (Exception ex) {
            return ex.getLocalizedMessage();
        }
    }

}
