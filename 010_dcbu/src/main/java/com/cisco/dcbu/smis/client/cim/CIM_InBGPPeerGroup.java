/*
 * Declares a membership record tying a Member to a Collection, each end kept as a CIMObjectPath.
 * Besides the setters and getters it offers only the class version and key property names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_InBGPPeerGroup extends CIMBaseInterface {
   


    public String getClassVersion();
    public String[] getKeyPropertyNames();

    // Methods for setting property values.
    public void setCollection(CIMObjectPath p_value) throws IllegalArgumentException;
    public void setMember(CIMObjectPath p_value) throws IllegalArgumentException;

    // Methods for retrieving property values.
    public CIMObjectPath getCollection();
    public CIMObjectPath getMember();

}
