/*
 * Typed access to an association with Dependent and Antecedent ends, both CIMObjectPath
 * references, and one value of its own, BusSpeed.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger32;

public interface CIM_AssociatedProcessorMemory extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setDependent(
        CIMObjectPath inputValue)    
    throws IllegalArgumentException;

    public CIMObjectPath getDependent();

    /**
     * BusSpeed is an UnsignedInteger32, whose range of 0 to 4294967295 exceeds the Java int
     * maximum of 2147483647, so large speeds need the wrapper rather than an int.
     */
    public void setBusSpeed(
        UnsignedInteger32 inputValue)    
    throws IllegalArgumentException;

    public UnsignedInteger32 getBusSpeed();

    public void setAntecedent(
        CIMObjectPath inputValue)    
    throws IllegalArgumentException;

    public CIMObjectPath getAntecedent();

} // CIM_AssociatedProcessorMemory
