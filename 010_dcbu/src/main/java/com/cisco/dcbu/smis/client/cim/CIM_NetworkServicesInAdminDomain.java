/*
 * Accessors for an association joining two objects. Each end is a CIMObjectPath that is set and
 * read as a whole path and may be refused with IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Property accessors of the CIM_NetworkServicesInAdminDomain association.
 */
public interface CIM_NetworkServicesInAdminDomain extends CIMBaseInterface 
{
    String getClassVersion();

    String[] getKeyPropertyNames();

    void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;
    
    CIMObjectPath getAntecedent();
    
    void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;

    CIMObjectPath getDependent();
}
