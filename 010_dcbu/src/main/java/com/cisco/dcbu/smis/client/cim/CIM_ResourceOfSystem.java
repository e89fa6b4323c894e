/*
 * Declares accessors for an association whose GroupComponent and PartComponent ends are
 * CIMObjectPath references, plus class metadata; setters may throw IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ResourceOfSystem extends CIMBaseInterface
{
    String getClassVersion();

    String []getKeyPropertyNames();

    void setGroupComponent(CIMObjectPath v)
        throws IllegalArgumentException;

    CIMObjectPath getGroupComponent();

    void setPartComponent(CIMObjectPath v)
        throws IllegalArgumentException;

    CIMObjectPath getPartComponent();

}
