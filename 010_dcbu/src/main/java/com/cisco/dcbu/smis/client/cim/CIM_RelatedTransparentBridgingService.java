/*
 * Declares accessors for an association holding only two CIMObjectPath references, Antecedent and
 * Dependent, alongside the class version and key property names; setters may throw
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_RelatedTransparentBridgingService extends CIMBaseInterface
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
