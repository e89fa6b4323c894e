/*
 * Declares typed access to a link between two objects, each named by a CIMObjectPath rather than
 * held directly, with an UnsignedInteger64 StartingAddress and EndingAddress and an
 * UnsignedInteger16 OrderIndex. Its members match CIM_AggregatePSExtentBasedOnPExtent one for one;
 * only the interface name differs.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public interface CIM_AggregatePSExtentBasedOnAggregatePExtent extends CIMBaseInterface
{

    String getClassVersion();

    String[] getKeyPropertyNames();

    void setAntecedent( CIMObjectPath object ) throws IllegalArgumentException;

    CIMObjectPath getAntecedent();

    void setDependent( CIMObjectPath object ) throws IllegalArgumentException;

    CIMObjectPath getDependent();

    void setStartingAddress( UnsignedInteger64 value ) throws IllegalArgumentException;

    UnsignedInteger64 getStartingAddress();

    void setEndingAddress( UnsignedInteger64 value ) throws IllegalArgumentException;

    UnsignedInteger64 getEndingAddress();

    void setOrderIndex( UnsignedInteger16 value ) throws IllegalArgumentException;

    UnsignedInteger16 getOrderIndex();

}
