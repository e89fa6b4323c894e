/*
 * Maps a CIM association whose two ends, Privilege and PrivilegedElement, are CIMObjectPath
 * references. The getters return paths to the linked instances, and no CIM method calls are
 * declared.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * This interface exposes the full CIM Java interface mapping of CIM class CIM_AuthorizedSubject.
 */
public abstract interface CIM_AuthorizedSubject
    extends CIMBaseInterface
{

    public abstract String getClassVersion();

    public abstract String[] getKeyPropertyNames();

    public abstract void setPrivilege(CIMObjectPath newVal)
        throws IllegalArgumentException;
    public abstract CIMObjectPath getPrivilege();
    public abstract void setPrivilegedElement(CIMObjectPath newVal)
        throws IllegalArgumentException;
    public abstract CIMObjectPath getPrivilegedElement();

}
