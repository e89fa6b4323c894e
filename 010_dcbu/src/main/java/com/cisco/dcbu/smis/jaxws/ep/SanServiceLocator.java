package com.cisco.dcbu.smis.jaxws.ep;

import javax.xml.rpc.ServiceException;

/**
 * Axis service locator of the San web service: its one port is "SanPort".
 */
public class SanServiceLocator extends SoapServiceLocator {
    public SanServiceLocator() {
        super("SanPort");
    }

    public San getSanPort() throws ServiceException {
        return new SanServiceSoapBindingStub(portURL(), this);
    }
}
