/*
 * Declares a typed view of a CIM association instance holding two CIMObjectPath references,
 * Antecedent and Dependent, each with a getter and a setter that may refuse a path.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_J2eeApplicationHostedOnServer extends CIMBaseInterface
{
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setAntecedent(CIMObjectPath aVal) throws IllegalArgumentException;

    public CIMObjectPath getAntecedent();

    public void setDependent(CIMObjectPath aVal) throws IllegalArgumentException;

    public CIMObjectPath getDependent();

}
