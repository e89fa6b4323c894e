/*
 * Declares two CIMObjectPath references, Antecedent and Dependent, each with a getter and setter,
 * plus read-only class version and key property names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_PeerOfSAEndpoint extends CIMBaseInterface
{
    public String getClassVersion();
    public void setAntecedent(CIMObjectPath antecedent)
        throws IllegalArgumentException;
    public CIMObjectPath getAntecedent();

    public void setDependent(CIMObjectPath dependent)
        throws IllegalArgumentException;
    public CIMObjectPath getDependent();

    public String[] getKeyPropertyNames();
}
