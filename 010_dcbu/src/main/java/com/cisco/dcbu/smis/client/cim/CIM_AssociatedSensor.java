/*
 * Typed access to an association tying an Antecedent to a Dependent, each named by a
 * CIMObjectPath, with the class version and key property names available from the first two
 * getters.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_AssociatedSensor extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setAntecedent(
        CIMObjectPath inputValue)    
    throws IllegalArgumentException;

    public CIMObjectPath getAntecedent();

    public void setDependent(
        CIMObjectPath inputValue)    
    throws IllegalArgumentException;

    public CIMObjectPath getDependent();

} // CIM_AssociatedSensor
