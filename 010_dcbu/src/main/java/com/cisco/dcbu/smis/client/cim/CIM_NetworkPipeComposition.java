/*
 * Accessors for an association instance that joins two objects by reference: both ends are
 * CIMObjectPath values, set and read as whole paths, and each setter may refuse a value with
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

/**
 * Property accessors of the CIM_NetworkPipeComposition association.
 */
public interface CIM_NetworkPipeComposition extends CIMBaseInterface 
{
    String getClassVersion();

    String[] getKeyPropertyNames();

    void setGroupComponent(CIMObjectPath groupComponent) throws IllegalArgumentException;

    CIMObjectPath getGroupComponent();
    
    void setPartComponent(CIMObjectPath partComponent) throws IllegalArgumentException;

    CIMObjectPath getPartComponent();

    /**
     * A plain UnsignedInteger16, so the sequence number is limited to 0 through 65535.
     */
    void setAggregationSequence(UnsignedInteger16 aggregationSequence) throws IllegalArgumentException;

    UnsignedInteger16 getAggregationSequence();
}
