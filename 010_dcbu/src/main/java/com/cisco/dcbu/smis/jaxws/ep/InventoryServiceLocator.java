/*
 * Hands out Inventory clients. The constructor names the port "InventoryPort", and each
 * getInventoryPort call wraps an address in a new InventoryServiceSoapBindingStub whose service is
 * this locator.
 */
package com.cisco.dcbu.smis.jaxws.ep;

import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Axis service locator of the Inventory web service: its one port is "InventoryPort".
 */
public class InventoryServiceLocator extends SoapServiceLocator implements InventoryService {
    public InventoryServiceLocator() {
        super("InventoryPort");
    }

    public String getInventoryPortAddress() {
        return portAddress;
    }

    public Inventory getInventoryPort() throws ServiceException {
        return getInventoryPort(portURL());
    }

    /**
     * The parameter hides the inherited portAddress field, so the new stub uses the URL passed in,
     * not the stored one.
     */
    public Inventory getInventoryPort(URL portAddress) throws ServiceException {
        return new InventoryServiceSoapBindingStub(portAddress, this);
    }
}
