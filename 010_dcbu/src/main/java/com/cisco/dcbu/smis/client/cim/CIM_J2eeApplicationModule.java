/*
 * Declares a typed view of a CIM aggregation instance whose two ends, GroupComponent and
 * PartComponent, are CIMObjectPath references, each with a getter and a setter that may refuse a
 * path.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_J2eeApplicationModule extends CIMBaseInterface
{
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setGroupComponent(CIMObjectPath aVal) throws IllegalArgumentException;

    public CIMObjectPath getGroupComponent();

    public void setPartComponent(CIMObjectPath aVal) throws IllegalArgumentException;

    public CIMObjectPath getPartComponent();

}
