/*
 * Declares accessors for a link between two objects, GroupComponent and PartComponent, each
 * referenced by CIMObjectPath, plus a free-text LocationWithinContainer and the class-version and
 * key-name getters.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_MemoryOnCard extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setGroupComponent(CIMObjectPath value) throws IllegalArgumentException;
    public CIMObjectPath getGroupComponent();

    public void setPartComponent(CIMObjectPath value) throws IllegalArgumentException;
    public CIMObjectPath getPartComponent();

    public void setLocationWithinContainer(String value) throws IllegalArgumentException;
    public String getLocationWithinContainer();

}
