package com.cisco.dcbu.smis.jaxws.ep;

import javax.xml.rpc.ServiceException;

/**
 * Axis service locator of the Protocol web service: its one port is "ProtocolPort".
 */
public class ProtocolServiceLocator extends SoapServiceLocator {
    public ProtocolServiceLocator() {
        super("ProtocolPort");
    }

    public Protocol getProtocolPort() throws ServiceException {
        return new ProtocolServiceSoapBindingStub(portURL(), this);
    }
}
