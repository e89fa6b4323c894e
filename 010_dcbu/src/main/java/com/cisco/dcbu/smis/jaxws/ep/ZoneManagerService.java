/*
 * Declares the JAX-RPC service that hands out ZoneManager ports, either at the default port
 * address it reports or at a caller-given URL.
 */
package com.cisco.dcbu.smis.jaxws.ep;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface ZoneManagerService extends Service {

    public java.lang.String getZoneManagerPortAddress();

    public ZoneManager getZoneManagerPort() throws ServiceException;

    public ZoneManager getZoneManagerPort(URL portAddress) throws ServiceException;
}
