/*
 * Declares accessors for two CIMObjectPath references, Collection and Member. Each holds a path to
 * another instance rather than its data.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ElementInPolicyRoleCollection extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();
    
    public void setCollection(CIMObjectPath collection) throws IllegalArgumentException;
    public CIMObjectPath getCollection();
    
    public void setMember(CIMObjectPath member) throws IllegalArgumentException;
    public CIMObjectPath getMember();
}
