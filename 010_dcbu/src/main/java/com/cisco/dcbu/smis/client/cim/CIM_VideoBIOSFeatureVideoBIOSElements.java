/*
 * Models an association that pairs two CIM instances by reference. GroupComponent and
 * PartComponent are both CIMObjectPath values, each with its own getter and setter, and no
 * operations are declared.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * CIM_VideoBIOSFeatureVideoBIOSElements is an interface representing the
 * wrapper for SMI-S class CIM_VideoBIOSFeatureVideoBIOSElements.
 *
 */
public interface CIM_VideoBIOSFeatureVideoBIOSElements extends CIMBaseInterface
{

    String getClassVersion( );
    String[] getKeyPropertyNames( );

    void setGroupComponent(CIMObjectPath val) throws IllegalArgumentException;
    CIMObjectPath getGroupComponent();
    void setPartComponent(CIMObjectPath val) throws IllegalArgumentException;
    CIMObjectPath getPartComponent();
}
