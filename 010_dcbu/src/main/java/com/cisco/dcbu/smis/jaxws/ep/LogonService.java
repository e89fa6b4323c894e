/*
 * JAX-RPC service interface returning the Logon port address and the port itself, optionally bound
 * to a given URL.
 */
package com.cisco.dcbu.smis.jaxws.ep;

import java.net.URL;

public interface LogonService extends javax.xml.rpc.Service {
    public String getLogonPortAddress();

    public Logon getLogonPort() throws javax.xml.rpc.ServiceException;

    public Logon getLogonPort(URL portAddress) throws javax.xml.rpc.ServiceException;
}
