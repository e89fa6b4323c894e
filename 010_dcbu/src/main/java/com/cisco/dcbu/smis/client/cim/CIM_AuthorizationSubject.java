/*
 * Declares typed access to a CIM association linking an Antecedent and a Dependent. Both ends are
 * stored as CIMObjectPath values, so reading either gives an object path, not a loaded instance.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * This interface exposes the full CIM Java interface mapping of CIM class CIM_AuthorizationSubject.
 */
public abstract interface CIM_AuthorizationSubject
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
