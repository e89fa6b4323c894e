/*
 * Exposes the event-management operations by handing each call unchanged to a WebServiceRif that
 * is looked up once, when the object is built, through ServerBeanHelper. The SNMP v1/2c, v3
 * auth-only and v3 auth-plus-privacy overloads of addSource and getSyslogAddress each call the
 * service method with the same argument list. Any RemoteException the service throws goes straight
 * back to the caller.
 */
package com.cisco.dcbu.ws.services;

import com.cisco.dcbu.sm.common.rif.WebServiceRif;
import com.cisco.dcbu.sm.server.bean.ServerBeanHelper;

import java.rmi.RemoteException;

public class EventManagerSoapBindingImpl implements EventManager
{
    private WebServiceRif service;

    /**
     * A failed lookup is only printed, not rethrown, so construction still completes and the field
     * keeps whatever value it had.
     */
    public EventManagerSoapBindingImpl()
    {
        try {
            service = ServerBeanHelper.getInstance().getWebServiceRif();
        } catch (RemoteException re) {
            re.printStackTrace();
        }
    }

    /**
     * SNMP v3 without privacy: the four arguments reach the service in the same order they arrive.
     */
    public boolean addSource( String username, int authProtocol, String authPasswd, String targetAdd )
            throws RemoteException
    {
        return service.addSource( username, authProtocol, authPasswd, targetAdd );
    }

    public boolean addSource( String name, String address )
            throws RemoteException
    {
        return service.addSource( name, address );
    }

    /**
     * Both protocol ints are passed on as given, with no range check at this layer.
     */
    public boolean addSource( String userName, int authProtocol,
            String authPassword, int privacyProtocol, String privacyPassword,
            String targetAdd )
            throws RemoteException
    {
        return service.addSource( userName, authProtocol, authPassword,
                                 privacyProtocol, privacyPassword, targetAdd );
    }

    /**
     * The second string is the community string from the interface, passed under the name address;
     * the service's result is returned as-is.
     */
    public String getSyslogAddress( String name, String address )
            throws RemoteException
    {
        String addr = service.getSyslogAddress( name, address );
        return addr;
    }

    public String getSyslogAddress( String username, int authProtocol,
                                    String authPassword, String targetAdd )
            throws RemoteException
    {
        String addr = service.getSyslogAddress( username, authProtocol, authPassword, targetAdd );
        return addr;
    }

    public String getSyslogAddress( String userName, int authProtocol,
            String authPassword, int privacyProtocol, String privacyPassword,
            String targetAdd )
            throws RemoteException
    {
        String addr = service.getSyslogAddress( userName, authProtocol, authPassword,
                                                privacyProtocol, privacyPassword, targetAdd );
        return addr;
    }

}
