/*
 * Declares a membership record between a Collection and a Member, both given as CIMObjectPath
 * references. Access is only through setters, getters, the class version and the key property
 * names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_InLogicalNetwork extends CIMBaseInterface {
   


    public String getClassVersion();
    public String[] getKeyPropertyNames();

    // Methods for setting property values.
    public void setCollection(CIMObjectPath p_value) throws IllegalArgumentException;
    public void setMember(CIMObjectPath p_value) throws IllegalArgumentException;

    // Methods for retrieving property values.
    public CIMObjectPath getCollection();
    public CIMObjectPath getMember();

}
