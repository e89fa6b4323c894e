/*
 * Declares a typed view of a CIM association whose two ends, Antecedent and Dependent, are held as
 * CIMObjectPath references. The getters therefore yield paths rather than the referenced instances
 * themselves.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * This interface exposes the full CIM Java interface mapping of CIM class CIM_AuthenticationTarget.
 */
public abstract interface CIM_AuthenticationTarget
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
