/*
 * Answers SAN inventory queries for fabrics, VSANs and enclosures by calling a WebServiceRif and
 * turning its domain objects into the ws.wo transfer types with WebService's static converters.
 * Incoming keys arrive as transfer types and are rebuilt as domain keys before each call. The
 * service reference is stored in a shared field that the constructor sets and getFabrics
 * refreshes; the other methods use whatever it currently holds. A RemoteException from the service
 * is swapped for a generic one saying the service could not be located, so the original message is
 * lost.
 */
package com.cisco.dcbu.ws.services;

import com.cisco.dcbu.sm.common.rif.WebServiceRif;
import com.cisco.dcbu.sm.server.bean.ServerBeanHelper;
import com.cisco.dcbu.ws.wo.Enclosure;
import com.cisco.dcbu.ws.wo.Fabric;
import com.cisco.dcbu.ws.wo.FabricPK;
import com.cisco.dcbu.ws.wo.Vsan;
import com.cisco.dcbu.ws.wo.Wwn;

import java.rmi.RemoteException;

public class SanManagerSoapBindingImpl implements SanManager
{
    private WebServiceRif service;

    /**
     * If the lookup throws, the exception is printed and construction still completes.
     */
    public SanManagerSoapBindingImpl()
    {
        try {
            service = ServerBeanHelper.getInstance().getWebServiceRif();
        } catch (RemoteException re) {
            re.printStackTrace();
        }
    }

    public Fabric[] getFabrics() throws RemoteException {
        Fabric[] fabrics = null;
        
        try {
            // Assigning here updates the shared field, so later calls from other methods also use
            // this newly fetched reference.
            service = ServerBeanHelper.getInstance().getWebServiceRif();
            fabrics = WebService.fromFabricDomain(service.getFabrics());
        } catch (RemoteException re) {
            // The RemoteException clause must come before the general Exception clause. Other
            // failures, such as errors thrown by a converter, are rethrown as RemoteException
            // carrying only their message.
            throwNoServiceRemoteException();
        } catch (Exception ex) {
            throw new RemoteException(ex.getMessage());
        }
        return fabrics;
    }

    public Fabric getFabricByPK(FabricPK pk) throws RemoteException
    {
        Fabric fabrics = null;
        try
        {
            // Only the fid of the incoming key is used to build the domain key. A null result from
            // the service converts to null.
            fabrics = WebService.fromFabricDomain(service.getFabric(
                    new com.cisco.dcbu.sm.common.type.FabricPK(pk.fid)));
        }
        catch (Exception ex)
        {
            throw new RemoteException(ex.getMessage());
        }
        return fabrics;
    }

    public Vsan[] getVsans() throws RemoteException {
        Vsan[] vsans = null;

        try {
            // Only RemoteException is translated here; any unchecked exception from the service or
            // the converter passes through unchanged.
            vsans = WebService.fromVsanDomain( service.getVsans() );
        } catch (RemoteException re) {
            throwNoServiceRemoteException();

        }
        
        return vsans;
    }

    public Vsan[] getVsansByFabric(FabricPK pkey) throws RemoteException
    {
        Vsan[] vsans = null;

        try {
            // Like getFabricByPK, this builds the domain key from the fid alone.
            com.cisco.dcbu.sm.common.type.FabricPK pk = new com.cisco.dcbu.sm.common.type.FabricPK(pkey.fid);
            vsans = WebService.fromVsanDomain( service.getVsans(pk) );
        } catch (RemoteException re) {
            throwNoServiceRemoteException();

        }

        return vsans;
    }

    public Enclosure getEnclosureByName(String name) throws RemoteException
    {
        Enclosure e = null;

        try {
            e = WebService.fromEnclosureDomain( service.getEnclosureByName(name) );
        } catch (RemoteException re) {
            throwNoServiceRemoteException();

        }

        return e;
    }

    public Enclosure getEnclosureByPortWwn(Wwn wwn) throws RemoteException
    {
        Enclosure e = null;

        try {
            // The transfer Wwn is rebuilt from its raw value as the library Wwn that the service
            // expects.
            e = WebService.fromEnclosureDomain( service.getEnclosureByPortWwn(
            		new com.cisco.dcbu.lib.jnm.Wwn(wwn.getValue())) );
        } catch (RemoteException re) {
            throwNoServiceRemoteException();

        }

        return e;
    }

    public Enclosure[] getEnclosures() throws RemoteException
    {
        Enclosure[] e = null;

        try {
            e = WebService.fromEnclosureDomain( service.getEnclosures() );
        } catch (RemoteException re) {
            throwNoServiceRemoteException();
        }

        return e;
    }
    
    /**
     * This always throws, but the compiler cannot see that, so each caller sets its result to null
     * up front to keep its later return statement legal.
     */
    private void throwNoServiceRemoteException() throws RemoteException {
        throw new RemoteException("Unable to locate service. It may be down.");
    }
}
