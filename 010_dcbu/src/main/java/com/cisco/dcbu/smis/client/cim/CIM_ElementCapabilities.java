/*
 * Declares getter and setter pairs for two CIMObjectPath references, ManagedElement and
 * Capabilities. Each setter may refuse a path with IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ElementCapabilities extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();
    
    public void setManagedElement(CIMObjectPath managedElement) throws IllegalArgumentException;
    public CIMObjectPath getManagedElement();
    
    public void setCapabilities(CIMObjectPath capabilities) throws IllegalArgumentException;
    public CIMObjectPath getCapabilities();
}
