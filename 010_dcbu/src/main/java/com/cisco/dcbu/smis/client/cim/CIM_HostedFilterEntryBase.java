/*
 * Declares accessors for an association made of two CIMObjectPath references, Antecedent and
 * Dependent, with separate setters declared to throw IllegalArgumentException and lookups for the
 * class version and key names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_HostedFilterEntryBase extends CIMBaseInterface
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
