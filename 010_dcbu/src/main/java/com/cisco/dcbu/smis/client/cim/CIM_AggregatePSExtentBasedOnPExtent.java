/*
 * Declares the same typed link members as CIM_AggregatePSExtentBasedOnAggregatePExtent: two
 * CIMObjectPath ends, an UnsignedInteger64 address pair and an UnsignedInteger16 order index, each
 * with a getter and setter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public interface CIM_AggregatePSExtentBasedOnPExtent extends CIMBaseInterface
{

    String getClassVersion();

    String[] getKeyPropertyNames();

    void setAntecedent( CIMObjectPath object ) throws IllegalArgumentException;

    CIMObjectPath getAntecedent();

    void setDependent( CIMObjectPath object ) throws IllegalArgumentException;

    CIMObjectPath getDependent();

    /**
     * The types alone do not keep StartingAddress at or below EndingAddress; both accept any value
     * from 0 to 18446744073709551615.
     */
    void setStartingAddress( UnsignedInteger64 value ) throws IllegalArgumentException;

    UnsignedInteger64 getStartingAddress();

    void setEndingAddress( UnsignedInteger64 value ) throws IllegalArgumentException;

    UnsignedInteger64 getEndingAddress();

    void setOrderIndex( UnsignedInteger16 value ) throws IllegalArgumentException;

    UnsignedInteger16 getOrderIndex();

}
