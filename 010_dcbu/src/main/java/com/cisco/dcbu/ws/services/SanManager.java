package com.cisco.dcbu.ws.services;

import com.cisco.dcbu.ws.wo.Enclosure;
import com.cisco.dcbu.ws.wo.Fabric;
import com.cisco.dcbu.ws.wo.FabricPK;
import com.cisco.dcbu.ws.wo.Vsan;
import com.cisco.dcbu.ws.wo.Wwn;

import java.rmi.RemoteException;

/**
 * Read-only queries for fabrics, VSANs and enclosures. Unlike EventManager it does not extend
 * Remote, yet every method declares RemoteException, so callers must handle it on each call.
 */
public interface SanManager
{
    /**
     *  Returns all fabrics from the agent.
     */
    public Fabric[] getFabrics() throws RemoteException;

    /**
     * Returns fabric object given the fabric key
     */
    public Fabric getFabricByPK(FabricPK pkey) throws RemoteException;

    /**
     * Gets all Vsans from the Agent
     */
    public Vsan[] getVsans() throws RemoteException;

    /**
     * Gets all Vsans from the Agent for a particular fabric
     */
    public Vsan[] getVsansByFabric(FabricPK pkey) throws RemoteException;

    /**
     * Gets enclosure from the Agent by name
     */
    public Enclosure getEnclosureByName(String name) throws RemoteException;

    /**
     * Gets enclosure from the Agent by port WWN
     */
    public Enclosure getEnclosureByPortWwn(Wwn wwn) throws RemoteException;

    /**
     * Gets all enclosures from the Agent
     */
    public Enclosure[] getEnclosures() throws RemoteException;

}
