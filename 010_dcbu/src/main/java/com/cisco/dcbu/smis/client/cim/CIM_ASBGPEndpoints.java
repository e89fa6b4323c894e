package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 *  
 *  Property accessors for the CIM_ASBGPEndpoints association.
 * 
 */
public interface CIM_ASBGPEndpoints extends CIMBaseInterface {
    /**
     * 
     * Returns the classVersion constant value.
     * 
     * @return String: the classVersion constant value.
     */
    String getClassVersion();

    /**
     * 
     * Returns the array of the key property names.
     * 
     * @return String[]: the names of the key properties.
     */
    String[] getKeyPropertyNames();

    /**
     * 
     * Sets the group component property value.
     */
    void setGroupComponent(CIMObjectPath groupComponent)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the group component property value.
     * 
     * @return CIMObjectPath: the groupComponent property
     */
    CIMObjectPath getGroupComponent();

    /**
     * 
     * Sets the part component property value.
     */
    void setPartComponent(CIMObjectPath partComponent)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the part component property value.
     * 
     * @return CIMObjectPath: the partComponent property
     */
    CIMObjectPath getPartComponent();

}
