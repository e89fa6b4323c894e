/*
 * Declares a typed view of a CIM association instance holding two CIMObjectPath references,
 * Dependent and Antecedent, each with a getter and a setter that may refuse a path by
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_J2eeConnectionFactoryAvailableToJCAResource extends CIMBaseInterface
{
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setDependent(CIMObjectPath aVal) throws IllegalArgumentException;

    public CIMObjectPath getDependent();

    public void setAntecedent(CIMObjectPath aVal) throws IllegalArgumentException;

    public CIMObjectPath getAntecedent();

}
