/*
 * Declares a typed view of an association instance: two CIMObjectPath ends, Antecedent and
 * Dependent, each with its own getter and setter, plus the key-property names and the class
 * version.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_HostedFilterList extends CIMBaseInterface
{
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setAntecedent(CIMObjectPath Antecedent)
        throws IllegalArgumentException;

    public CIMObjectPath getAntecedent();

    public void setDependent(CIMObjectPath Dependent)
        throws IllegalArgumentException;

    public CIMObjectPath getDependent();

}
