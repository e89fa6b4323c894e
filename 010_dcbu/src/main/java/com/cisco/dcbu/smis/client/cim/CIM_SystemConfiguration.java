/*
 * Declares a configuration record with string properties only: two naming pairs, one for the
 * owning system and one for the configuration itself, plus instance id and descriptive text. No
 * operations are declared, so the interface carries values and never contacts a server itself.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_SystemConfiguration extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * The system naming pair here and the configuration's own CreationClassName and Name are set
     * by independent calls, so a caller must set all four to describe one configuration fully.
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
