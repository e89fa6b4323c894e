package com.cisco.dcbu.smis.jaxws.ep;

import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Axis service locator of the Logon web service: its one port is "LogonPort".
 */
public class LogonServiceLocator extends SoapServiceLocator implements LogonService {
    public LogonServiceLocator() {
        super("LogonPort");
    }

    public String getLogonPortAddress() {
        return portAddress;
    }

    public Logon getLogonPort() throws ServiceException {
        return getLogonPort(portURL());
    }

    public Logon getLogonPort(URL portAddress) throws ServiceException {
        return new LogonServiceSoapBindingStub(portAddress, this);
    }
}
