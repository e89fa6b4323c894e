/*
 * Accessors for an association linking two elements by reference. Both ends are CIMObjectPath
 * values, and each setter may refuse its argument with IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Property accessors of the CIM_NetworkVirtualAdapter association.
 */
public interface CIM_NetworkVirtualAdapter extends CIMBaseInterface 
{
    String getClassVersion();

    String[] getKeyPropertyNames();

    void setSystemElement(CIMObjectPath systemElement) throws IllegalArgumentException;

    CIMObjectPath getSystemElement();
    
    void setSameElement(CIMObjectPath sameElement) throws IllegalArgumentException;

    CIMObjectPath getSameElement();
}
