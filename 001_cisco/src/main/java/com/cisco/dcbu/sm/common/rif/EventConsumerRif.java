/*
 * Remote callback interface that has one receive method per event family: model, inventory,
 * discovery, log and server events. It extends Serializable as well as Remote, so an
 * implementation can be passed as an argument in remote calls. Two accessors return a port number
 * and an array of host strings.
 */
package com.cisco.dcbu.sm.common.rif;

import com.cisco.dcbu.sm.common.event.DiscoveryEvent;
import com.cisco.dcbu.sm.common.event.InventoryChangeEvent;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.event.ModelEvent;
import com.cisco.dcbu.sm.common.event.ServerEvent;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;

public interface EventConsumerRif extends Remote, Serializable
{
    public void modelEventReceived(ModelEvent event) throws RemoteException;
    public void inventoryEventReceived(InventoryChangeEvent event) throws RemoteException;
    public void discoveryEventReceived(DiscoveryEvent event) throws RemoteException;
    public void logEventReceived(LogEvent event) throws RemoteException;
    public void serverEventReceived(ServerEvent event) throws RemoteException;
    public int getClientPort() throws RemoteException;
    public String[] getLocalHosts() throws RemoteException;
}
