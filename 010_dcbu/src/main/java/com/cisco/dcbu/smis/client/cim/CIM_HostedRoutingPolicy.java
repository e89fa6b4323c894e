/*
 * Declares get and set access to an association's two object paths, Antecedent and Dependent.
 * Setters are declared with IllegalArgumentException, and the key names come back as a String
 * array.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_HostedRoutingPolicy extends CIMBaseInterface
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
