package com.cisco.dcbu.sm.server;

import com.cisco.dcbu.sm.common.model.ddm.DDMJob;
import com.cisco.dcbu.sm.common.rif.DDMCreationRif;
import com.cisco.dcbu.sm.common.rif.DDMServerRif;
import com.cisco.dcbu.sm.common.rif.EMRif;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.FlexAtahRif;
import com.cisco.dcbu.sm.common.rif.InventoryServiceRif;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.rif.NPVRif;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.rif.SecureEraseRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.rif.SuperSessionRif;
import com.cisco.dcbu.sm.common.rif.TopologyRemote;
import com.cisco.dcbu.sm.common.rif.WebServiceRif;
import com.cisco.dcbu.sm.server.security.FMUser;

import java.rmi.RemoteException;

/**
 * Server Reference of java remote object interface
 */
public interface ServerRefIf
{
    /**
     * Lookup Remote DCM object implementing FMServerRif interface
     */
    public FMServerRif getFMServerRif();

    /**
     * Returns the model facade for the given session; may fail with RemoteException.
     */
    public ModelFacadeRif getModelFacade(SessionRif session) throws RemoteException;

    /**
     * Returns the DDM server for the given session.
     */
    public DDMServerRif getDDMServer(SessionRif session) throws RemoteException;

    /**
     * Takes no session, unlike the model facade and DDM server lookups.
     */
    public InventoryServiceRif getInventoryService() throws RemoteException;

    /**
     * @return DDMCreationRif DDMServer Creation Remote object
     */
    public DDMCreationRif getDDMCreation(SessionRif session, DDMJob job, FMUser user, DDMServerRif ddmServer, boolean forDiscovery) throws RemoteException;
    
    /**
     * Returns the secure-erase object for the given session.
     */
    public SecureEraseRif getSecureErase(SessionRif session) throws RemoteException;
       
    /**
     * Takes no session; may fail with RemoteException.
     */
    public WebServiceRif getWebServiceRif() throws RemoteException;

    /**
     * Factory method for SessionRif
     * @param user session user to create the session for
     * @return SessionRif
     */
    public SessionRif createSession(String clientHostName, FMUser user) throws RemoteException;
    /**
     * Takes the same arguments as createSession but returns a SuperSessionRif.
     */
    public SuperSessionRif createSuperSession(String clientHostName, FMUser user) throws RemoteException;

    /**
     * lookup TopologyRemote remote object
     * @return topology server remote object
     */
    public TopologyRemote getTopologyServer() throws RemoteException;
    
    /**
     * lookup EMRif remote object
     * @return EMRif remote object
     */
    public EMRif getEM() throws RemoteException;
    
    /**
     * lookup PMRif remote object
     * @return PMRif remote object
     */
    public PMRif getPM() throws RemoteException;

    /**
     * lookup NPVRif remote object
     * @return NPVRif remote object
     */
    public NPVRif getNPVRif() throws RemoteException;

    /**
     * lookup FlexAtahRif remote object
     * @return FlexAtahRif remote object
     */
    public FlexAtahRif getFlexAtahRif() throws RemoteException;

}
