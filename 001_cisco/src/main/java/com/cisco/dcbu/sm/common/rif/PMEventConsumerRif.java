package com.cisco.dcbu.sm.common.rif;

import com.cisco.dcbu.sm.common.pm.PmEvent;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Provides a PM callback consumer whose
 *         {@link #consume} method will be called when a PMEvent occurs on which
 *         this consumer is registered (explicit subscription).
 * 
 */
public interface PMEventConsumerRif extends Remote {

	/**
	 * Consumes the PMEvent
	 * @param event
	 * @throws RemoteException
	 */
    void consume(PmEvent event)     throws RemoteException;
}
