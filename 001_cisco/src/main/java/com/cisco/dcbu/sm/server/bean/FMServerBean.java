package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.Remote;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

/**
 * Stateless session bean exposing FMServerImpl through the FMServerRif
 * remote interface.
 */
@Stateless
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
@EJB(name = "dcm/FMServerBean/remote", beanInterface = FMServerRif.class)
@Remote(FMServerRif.class)
public class FMServerBean extends FMServerImpl implements FMServerRif, Serializable
{
    private static final long serialVersionUID = 1L;

    @Resource
    SessionContext ct;

    public FMServerBean() throws RemoteException
    {
        // Every container-created instance passes true to FMServerImpl. A RemoteException thrown
        // here fails creation of the bean instance.
        super(true);
    }

    /**
     * Get the host name String of the FM server client.
     * <P>A caller in this process is reported as localhost.
     * @return The String corresponding to the client's host
     */
    @Override
    public String getClientHost()
    {
        return super.getClientHost();
    }
}
