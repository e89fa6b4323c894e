/*
 * Declares an association between a redundancy grouping and one member: GroupComponent and
 * PartComponent are CIMObjectPath references to the two instances, and getKeyPropertyNames names
 * the identifying properties.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_RedundancyComponent extends CIMBaseInterface {
    String getClassVersion();

    String[] getKeyPropertyNames();

    void setGroupComponent(CIMObjectPath groupComponent) throws IllegalArgumentException;

    CIMObjectPath getGroupComponent();

    void setPartComponent(CIMObjectPath partComponent) throws IllegalArgumentException;

    CIMObjectPath getPartComponent();
}
