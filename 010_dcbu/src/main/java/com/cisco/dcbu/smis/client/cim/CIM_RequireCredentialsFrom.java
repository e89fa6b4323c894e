/*
 * Declares accessors for an association holding just two CIMObjectPath references, Antecedent and
 * Dependent, plus class metadata; setters may throw IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_RequireCredentialsFrom extends CIMBaseInterface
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
