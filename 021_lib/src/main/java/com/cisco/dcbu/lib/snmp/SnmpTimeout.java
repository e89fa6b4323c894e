package com.cisco.dcbu.lib.snmp;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.LogManager;

/**
 * SnmpTimeout is the thread that coordinates timeouts for all
 * SNMP sessions by calling each session.monitorRequests() method.
 * <p>Only the first SnmpTimeout.getInstance() will actually start
 *   the thread.
 */
public final class SnmpTimeout extends Thread {

    private static SnmpTimeout _Instance;

    private List<SnmpSession> _sessionList = new ArrayList<>(2);
    private long _monitorSleep		= 1000;	// milliseconds; default is 1000

    private SnmpTimeout() {
	    super("SnmpTimeout");
    }

    /**
     * Only the first call to getInstance will actually start a thread,
     * if _Instance = null.
     */
    public static SnmpTimeout getInstance() {
        if (_Instance == null) {
            _Instance = new SnmpTimeout();
	        _Instance.start();
        }
        return(_Instance);
    }

    /**
     * Monitor timeouts for all managed Snmp sessions.
     * @see SnmpSession#monitorRequests
     */
    @Override
    public void run() {
        while (true) {
            synchronized (_sessionList) {
                for (SnmpSession session : _sessionList) {
                    try {
                        session.monitorRequests();
                    } catch (Throwable ex) {
                        LogManager.getLogger("snmp").error("SnmpTimeout monitorRequests() error", ex);
                    }
                }
            }
            try { Thread.sleep(_monitorSleep); } 
            catch (InterruptedException ex) { 
        	    LogManager.getLogger("snmp").error("SnmpTimeout.sleep(): " + ex); 
            }
        }
    }

    /**
     * Register the SnmpSession with SnmpTimeout for timeout monitoring.
     */
    public void add(SnmpSession session) {
        synchronized (_sessionList) {
            _sessionList.add(session);
        }
    }

    /**
     * Remove the SnmpSession with SnmpTimeout from timeout monitoring.
     */
    public void remove(SnmpSession session) {
        synchronized (_sessionList) {
            _sessionList.remove(session);
        }
    }
}
