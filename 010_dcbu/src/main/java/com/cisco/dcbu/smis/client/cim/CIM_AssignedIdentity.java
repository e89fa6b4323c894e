/*
 * Typed access to an association whose IdentityInfo and ManagedElement ends are both CIMObjectPath
 * references to other CIM instances, with one setter and one matching getter per end.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_AssignedIdentity extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setIdentityInfo(
        CIMObjectPath inputValue)    
    throws IllegalArgumentException;

    public CIMObjectPath getIdentityInfo();

    public void setManagedElement(
        CIMObjectPath inputValue)    
    throws IllegalArgumentException;

    public CIMObjectPath getManagedElement();

} // CIM_AssignedIdentity
