/*
 * Maps a CIM association between a Privilege and a TargetElement, each held as a CIMObjectPath. It
 * offers only property accessors, so following either link yields a path rather than an instance.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * This interface exposes the full CIM Java interface mapping of CIM class CIM_AuthorizedTarget.
 */
public abstract interface CIM_AuthorizedTarget
    extends CIMBaseInterface
{

    public abstract String getClassVersion();

    public abstract String[] getKeyPropertyNames();

    public abstract void setPrivilege(CIMObjectPath newVal)
        throws IllegalArgumentException;
    public abstract CIMObjectPath getPrivilege();
    public abstract void setTargetElement(CIMObjectPath newVal)
        throws IllegalArgumentException;
    public abstract CIMObjectPath getTargetElement();

}
