package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

/**
 * This interface has four String properties and no method calls, so nothing here throws
 * WBEMException. Its setters declare only the unchecked IllegalArgumentException. The String type
 * allows null and empty values, and the signatures reject neither. getKeyPropertyNames tells which
 * of instanceID, elementName, caption and description form the key.
 */
public interface CIM_Capabilities extends CIMBaseInterface {

    /**
     * Gets the version of the CIM class this interface corresponds to.
     * 
     * @return the className version as String
     */
    public java.lang.String getClassVersion();
    
    /**
     * Gets an array of className Key properties
     * 
     * @return the keyPropertyNames as String[]
     */
    public String[] getKeyPropertyNames();
    
    
    /* CIM_Capabilities property and accessor methods */

    /**
     * Sets the instanceID property to the specified value
     * @param instanceID  
     */
    public void setInstanceID(java.lang.String instanceID)
        throws IllegalArgumentException;

    /**
     * Gets the value of the instanceID property
     * 
     * @return instanceID
     */
    public java.lang.String getInstanceID();

    /**
     * Sets the elementName property to the specified value
     * @param elementName  
     */
    public void setElementName(java.lang.String elementName)
        throws IllegalArgumentException;

    /**
     * Gets the value of the elementName property
     * 
     * @return elementName
     */
    public java.lang.String getElementName();

    /**
     * Sets the caption property to the specified value
     * @param caption  
     */
    public void setCaption(java.lang.String caption)
        throws IllegalArgumentException;

    /**
     * Gets the value of the caption property
     * 
     * @return caption
     */
    public java.lang.String getCaption();

    /**
     * Sets the description property to the specified value
     * @param description  
     */
    public void setDescription(java.lang.String description)
        throws IllegalArgumentException;

    /**
     * Gets the value of the description property
     * 
     * @return description
     */
    public java.lang.String getDescription();
    

}
