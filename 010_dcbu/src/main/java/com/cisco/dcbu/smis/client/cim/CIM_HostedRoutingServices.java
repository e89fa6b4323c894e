/*
 * Declares typed access to an association instance holding Antecedent and Dependent as
 * CIMObjectPath values, with lookups for the class version and the key-property names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_HostedRoutingServices extends CIMBaseInterface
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
