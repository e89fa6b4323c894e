/*
 * Declares a statistics record named by its owning system's creation class name and name, its own
 * creation class name and name, and an instance id, plus descriptive strings. Every property is a
 * String with a getter and a setter, and no operations are declared.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_SystemStatisticalInformation extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * These system naming strings and the record's own CreationClassName and Name below are
     * independent setters, so all four must be set to name the record fully.
     */
    public void setSystemCreationClassName(String systemCreationClassName)
            throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String systemName)
            throws IllegalArgumentException;

    public String getSystemName();

    public void setCreationClassName(String creationClassName)
            throws IllegalArgumentException;

    public String getCreationClassName();

    public void setName(String name) throws IllegalArgumentException;

    public String getName();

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
