/*
 * Declares accessors for two CIMObjectPath references, Capacity and Element. Each holds a path to
 * another instance rather than that instance's data.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ElementCapacity extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();
    
    public void setCapacity(CIMObjectPath capacity) throws IllegalArgumentException;
    public CIMObjectPath getCapacity();
    
    public void setElement(CIMObjectPath element) throws IllegalArgumentException;
    public CIMObjectPath getElement();
}
