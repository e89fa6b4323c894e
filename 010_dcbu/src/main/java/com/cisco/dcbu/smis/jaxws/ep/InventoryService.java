/*
 * JAX-RPC service interface giving the Inventory port's address and the port itself, optionally at
 * an explicit URL.
 */
package com.cisco.dcbu.smis.jaxws.ep;

import java.net.URL;

public interface InventoryService extends javax.xml.rpc.Service {
    public String getInventoryPortAddress();

    public Inventory getInventoryPort() throws javax.xml.rpc.ServiceException;

    public Inventory getInventoryPort(URL portAddress) throws javax.xml.rpc.ServiceException;
}
