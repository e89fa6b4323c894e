package com.cisco.dcbu.smis.jaxws.ep;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Base of the Axis service locators of the FM web services: holds the address of the one port
 * of the service, which the caller sets with setEndpointAddress before asking for the port.
 */
public abstract class SoapServiceLocator extends org.apache.axis.client.Service {
    private final String portName;
    protected String portAddress;

    protected SoapServiceLocator(String portName) {
        this.portName = portName;
    }

    public void setEndpointAddress(String portName, String address) throws ServiceException {
        if (!this.portName.equals(portName)) {
            throw new ServiceException("Cannot set Endpoint Address for Unknown Port " + portName);
        }
        portAddress = address;
    }

    protected URL portURL() throws ServiceException {
        try {
            return new URL(portAddress);
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
    }
}
