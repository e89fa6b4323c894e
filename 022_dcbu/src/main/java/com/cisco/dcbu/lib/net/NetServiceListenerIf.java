package com.cisco.dcbu.lib.net;

import com.cisco.dcbu.lib.serviceconf.ServiceListenerIf;

import java.net.InetAddress;

/**
 * This interface describes the listener used to receive events from a network service.
 */
public interface NetServiceListenerIf extends ServiceListenerIf
{
    /**
     * Notification sent by listened service when a connection has been lost
     * @param addr Address associated with the event
     * @param port Port number associated with the event
     */
    public void connectionLost(InetAddress addr, int port);

    /**
     * Notification sent by listened service when a connection has been established
     * @param addr Address associated with the event
     * @param port Port number associated with the event
     */
    public void connectionEstablished(InetAddress addr, int port);

    /**
     * Notification sent by listened service when a service state has been associated to one of its service.
     *
     * @param service NetService name
     * @param addr Address associated with the service
     * @param port Port associated with the service
     * @param state Service state value
     */
    public void serviceStateChanged(String service, InetAddress addr, int port, int state);
}
