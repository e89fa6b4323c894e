/*
 * Runs in its own thread to wait ten seconds and then tell the DCManager singleton that an
 * Ethernet switch model object was created; an interrupt only cuts the wait short, and any
 * exception is logged as a warning.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.util.TraceLogger;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

class DCMgrHelper implements Runnable {
	public static final TraceLogger _Tracer = new TraceLogger(Logger.getLogger("fms.model"),false,false,false,false);

	EthSwitchImpl _sw;

	DCMgrHelper(EthSwitchImpl sw) {
		_sw = sw;
	}

	public synchronized void run() {
        try {
			try {
				Thread.sleep(10000);
			} catch( InterruptedException ie ) {
			}
			
			DCManager.getInstance().notifyModelObjectCreated(_sw);
		} catch(Exception ex) {
		    _Tracer.log(Level.WARN, "notifyModelObjectCreated failed " + _sw, ex);
		}
	}
}
