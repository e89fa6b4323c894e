/*
 * Declares typed accessors for an association's Antecedent and Dependent references, both
 * CIMObjectPath. Setters are declared to throw IllegalArgumentException, and the key-property
 * names are returned as a String array.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_HostedClusterService extends CIMBaseInterface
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
