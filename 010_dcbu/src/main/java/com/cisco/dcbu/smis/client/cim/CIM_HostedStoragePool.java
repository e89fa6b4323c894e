/*
 * Declares typed access to an association whose ends are GroupComponent and PartComponent, both
 * CIMObjectPath values, each with a getter and a setter declared to throw
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_HostedStoragePool extends CIMBaseInterface
{
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setGroupComponent(CIMObjectPath GroupComponent)
        throws IllegalArgumentException;

    public CIMObjectPath getGroupComponent();

    public void setPartComponent(CIMObjectPath PartComponent)
        throws IllegalArgumentException;

    public CIMObjectPath getPartComponent();

}
