package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

/**
 * Collection whose only key is InstanceID. Caption, Description and ElementName are free text and
 * identify nothing, so two collections may share them.
 */
public interface CIM_ConcreteCollection extends CIMBaseInterface {

    public String getClassVersion();
    public String[] getKeyPropertyNames();

    /**
     * Sets InstanceID
     */
    public void setInstanceID(String instanceID)
    throws IllegalArgumentException;

    /**
     * Gets InstanceID
     */
    public String getInstanceID();

    /**
     * Sets Caption. Just a string
     */
    public void setCaption(String caption)
    throws IllegalArgumentException;

    /**
     * Gets Caption. Just a string
     */
    public String getCaption();

    /**
     * Sets Description
     */
    public void setDescription(String description)
    throws IllegalArgumentException;

    /**
     * Gets Description
     */
    public String getDescription();

    /**
     * Sets ElementName
     */
    public void setElementName(String elementName)
    throws IllegalArgumentException;

    /**
     * Gets ElementName
     */
    public String getElementName();

}
