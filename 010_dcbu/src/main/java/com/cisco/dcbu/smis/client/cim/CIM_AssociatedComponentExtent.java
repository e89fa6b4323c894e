/*
 * Typed access to a component association in which GroupComponent is the containing instance and
 * PartComponent the contained one; both are referenced by CIMObjectPath, and each is set and read
 * through its own pair of methods.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_AssociatedComponentExtent extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setGroupComponent(
        CIMObjectPath inputValue)    
    throws IllegalArgumentException;

    public CIMObjectPath getGroupComponent();

    public void setPartComponent(
        CIMObjectPath inputValue)    
    throws IllegalArgumentException;

    public CIMObjectPath getPartComponent();

} // CIM_AssociatedComponentExtent
