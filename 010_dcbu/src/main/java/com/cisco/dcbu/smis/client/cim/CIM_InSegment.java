/*
 * Declares a Collection and Member pair of CIMObjectPath references with a setter and getter for
 * each. The only other members are the class version and the key property names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_InSegment extends CIMBaseInterface {
   


    public String getClassVersion();
    public String[] getKeyPropertyNames();

    // Methods for setting property values.
    public void setCollection(CIMObjectPath p_value) throws IllegalArgumentException;
    public void setMember(CIMObjectPath p_value) throws IllegalArgumentException;

    // Methods for retrieving property values.
    public CIMObjectPath getCollection();
    public CIMObjectPath getMember();

}
