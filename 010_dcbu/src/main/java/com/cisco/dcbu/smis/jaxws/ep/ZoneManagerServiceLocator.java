/*
 * Hands out ZoneManager client stubs for the port named in the constructor. The no-argument getter
 * uses the URL from the inherited portURL(), and the overload uses any URL it is given. Each call
 * builds a new stub with this locator as its Service.
 */
package com.cisco.dcbu.smis.jaxws.ep;

import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Axis service locator of the ZoneManager web service: its one port is "ZoneManagerPort".
 */
public class ZoneManagerServiceLocator extends SoapServiceLocator implements ZoneManagerService {
    public ZoneManagerServiceLocator() {
        super("ZoneManagerPort");
    }

    public String getZoneManagerPortAddress() {
        return portAddress;
    }

    public ZoneManager getZoneManagerPort() throws ServiceException {
        return getZoneManagerPort(portURL());
    }

    public ZoneManager getZoneManagerPort(URL portAddress) throws ServiceException {
        return new ZoneManagerServiceSoapBindingStub(portAddress, this);
    }
}
