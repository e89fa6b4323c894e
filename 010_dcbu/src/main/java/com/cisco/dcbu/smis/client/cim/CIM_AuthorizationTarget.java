/*
 * Maps a CIM association with two reference properties, Antecedent and Dependent. Each is set and
 * read as a CIMObjectPath, and the interface declares no CIM method calls.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * This interface exposes the full CIM Java interface mapping of CIM class CIM_AuthorizationTarget.
 */
public abstract interface CIM_AuthorizationTarget
    extends CIMBaseInterface
{

    public abstract String getClassVersion();

    public abstract String[] getKeyPropertyNames();

    public abstract void setAntecedent(CIMObjectPath newVal)
        throws IllegalArgumentException;
    public abstract CIMObjectPath getAntecedent();
    public abstract void setDependent(CIMObjectPath newVal)
        throws IllegalArgumentException;
    public abstract CIMObjectPath getDependent();

}
