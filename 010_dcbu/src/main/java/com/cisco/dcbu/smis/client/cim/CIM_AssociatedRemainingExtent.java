/*
 * Typed access to a component association whose GroupComponent and PartComponent ends are
 * CIMObjectPath references, each assigned by its setter and read back by its getter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_AssociatedRemainingExtent extends CIMBaseInterface {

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

} // CIM_AssociatedRemainingExtent
