/*
 * Declares an association between two object paths, a group component and a part component, each
 * with a getter and a setter that may throw the unchecked IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_SystemComponent extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setGroupComponent(CIMObjectPath groupComponent)
            throws IllegalArgumentException;

    public CIMObjectPath getGroupComponent();

    public void setPartComponent(CIMObjectPath partComponent)
            throws IllegalArgumentException;

    public CIMObjectPath getPartComponent();
}
