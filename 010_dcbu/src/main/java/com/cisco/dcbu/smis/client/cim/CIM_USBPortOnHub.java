/*
 * Declares an association holding two CIMObjectPath references, Antecedent and Dependent, each
 * with a getter and a setter that declares IllegalArgumentException; it has no invocation methods.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Associates USB ports with the hub they are on.
 */
public interface CIM_USBPortOnHub extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

    public void setAntecedent(CIMObjectPath value)
    throws IllegalArgumentException;
    
    public CIMObjectPath getAntecedent();

    public void setDependent(CIMObjectPath value)
    throws IllegalArgumentException;
    
    public CIMObjectPath getDependent();

}
