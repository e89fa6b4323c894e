/*
 * Declares accessors for an association of two CIMObjectPath references, Antecedent and Dependent,
 * with no other properties; setters may throw IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ResidesOnExtent extends CIMBaseInterface
{
    String getClassVersion();

    String []getKeyPropertyNames();

    void setAntecedent(CIMObjectPath v)
        throws IllegalArgumentException;

    CIMObjectPath getAntecedent();

    void setDependent(CIMObjectPath v)
        throws IllegalArgumentException;

    CIMObjectPath getDependent();

}
