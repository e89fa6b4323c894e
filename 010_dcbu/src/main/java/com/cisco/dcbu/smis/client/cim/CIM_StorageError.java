/*
 * Declares setter and getter pairs for a storage error record. These cover the scoping system and
 * device naming strings, a starting and an ending address, and the common identifying text
 * properties.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger64;

public interface CIM_StorageError extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setSystemCreationClassName(String systemCreationClassName)
            throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String systemName) throws IllegalArgumentException;

    public String getSystemName();

    public void setDeviceCreationClassName(String deviceCreationClassName)
            throws IllegalArgumentException;

    public String getDeviceCreationClassName();

    public void setDeviceID(String deviceID) throws IllegalArgumentException;

    public String getDeviceID();

    /**
     * Addresses use UnsignedInteger64, so the full unsigned 64-bit range fits. No rule here
     * requires the starting address to be at most the ending address.
     */
    public void setStartingAddress(UnsignedInteger64 startingAddress)
            throws IllegalArgumentException;

    public UnsignedInteger64 getStartingAddress();

    public void setEndingAddress(UnsignedInteger64 endingAddress)
            throws IllegalArgumentException;

    public UnsignedInteger64 getEndingAddress();

    /**
     * Instance ID, caption, description and element name are plain strings whose setters, like
     * every setter here, declare IllegalArgumentException.
     */
    public void setInstanceID(String instanceID)
            throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String caption) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String description)
            throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String elementName)
            throws IllegalArgumentException;

    public String getElementName();

}
