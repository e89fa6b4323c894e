/*
 * Declares accessors for two CIMObjectPath references, ConformantStandard and ManagedElement.
 * Setters are declared so they may refuse input with IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ElementConformsToProfile extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();
    
    public void setConformantStandard(CIMObjectPath conformantStandard) throws IllegalArgumentException;
    public CIMObjectPath getConformantStandard();
    
    public void setManagedElement(CIMObjectPath managedElement) throws IllegalArgumentException;
    public CIMObjectPath getManagedElement();
}
