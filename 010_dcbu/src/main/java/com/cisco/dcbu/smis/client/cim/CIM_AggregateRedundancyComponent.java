/*
 * Declares typed access pairing two objects through CIMObjectPath references, GroupComponent and
 * PartComponent, each with a getter and a setter, plus version and key-name accessors.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_AggregateRedundancyComponent extends CIMBaseInterface
{

    String getClassVersion();

    String[] getKeyPropertyNames();

    void setGroupComponent( CIMObjectPath value ) throws IllegalArgumentException;

    CIMObjectPath getGroupComponent();

    void setPartComponent( CIMObjectPath value ) throws IllegalArgumentException;

    CIMObjectPath getPartComponent();

}
