/*
 * Declares an accessor pair for a link between two instances: GroupComponent and PartComponent
 * each hold a CIMObjectPath, with a getter and setter for each.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_DatabaseStorage extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setGroupComponent(CIMObjectPath value) throws IllegalArgumentException;

    public CIMObjectPath getGroupComponent();

    public void setPartComponent(CIMObjectPath value) throws IllegalArgumentException;

    public CIMObjectPath getPartComponent();
}
