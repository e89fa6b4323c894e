/*
 * Accessors for an association linking a domain to a network by reference. Both ends are
 * CIMObjectPath values, and each setter may refuse its argument with IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Property accessors of the CIM_NetworksInAdminDomain association.
 */
public interface CIM_NetworksInAdminDomain extends CIMBaseInterface 
{
    String getClassVersion();

    String[] getKeyPropertyNames();

    void setDomain(CIMObjectPath domain) throws IllegalArgumentException;
    
    CIMObjectPath getDomain();
    
    void setNetwork(CIMObjectPath network) throws IllegalArgumentException;

    CIMObjectPath getNetwork();
}
