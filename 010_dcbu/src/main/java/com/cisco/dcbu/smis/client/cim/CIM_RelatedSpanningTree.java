/*
 * Declares accessors for an association instance whose Antecedent and Dependent ends are
 * CIMObjectPath references, qualified by a TypeOfDependency code and a RestartService flag. All
 * values are object types, so null can be held and returned.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_RelatedSpanningTree extends CIMBaseInterface
{
    String getClassVersion();

    String []getKeyPropertyNames();

    void setAntecedent(CIMObjectPath v)
        throws IllegalArgumentException;

    CIMObjectPath getAntecedent();

    void setDependent(CIMObjectPath v)
        throws IllegalArgumentException;

    CIMObjectPath getDependent();

    void setTypeOfDependency(UnsignedInteger16 v)
        throws IllegalArgumentException;

    UnsignedInteger16 getTypeOfDependency();

    void setRestartService(Boolean v)
        throws IllegalArgumentException;

    Boolean getRestartService();

}
