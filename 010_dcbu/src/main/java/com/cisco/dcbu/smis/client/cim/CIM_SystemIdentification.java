/*
 * Declares an identification record made of string naming properties and three array properties
 * for formats, format descriptions and identification data. Three naming pairs place the record:
 * the system, the object manager and the namespace, each given by a creation class name and a
 * name. Every property has a plain setter and getter. No operations are declared, so all behaviour
 * beyond holding values belongs to the implementing class.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_SystemIdentification extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setSystemCreationClassName(String systemCreationClassName)
            throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String systemName)
            throws IllegalArgumentException;

    public String getSystemName();

    /**
     * The object-manager and namespace pairs follow the same shape as the system pair above: a
     * creation class name followed by a name, both plain strings.
     */
    public void setObjectManagerCreationClassName(String objectManagerCreationClassName)
            throws IllegalArgumentException;

    public String getObjectManagerCreationClassName();

    public void setObjectManagerName(String objectManagerName)
            throws IllegalArgumentException;

    public String getObjectManagerName();

    public void setNamespaceCreationClassName(String namespaceCreationClassName)
            throws IllegalArgumentException;

    public String getNamespaceCreationClassName();

    public void setNamespaceName(String namespaceName)
            throws IllegalArgumentException;

    public String getNamespaceName();

    public void setCreationClassName(String creationClassName)
            throws IllegalArgumentException;

    public String getCreationClassName();

    public void setName(String name) throws IllegalArgumentException;

    public String getName();

    /**
     * Formats are unsigned 16-bit codes, each from 0 to 65535, passed as one array; a null array
     * and an empty array are different values for the caller to choose between.
     */
    public void setIdentificationFormats(UnsignedInteger16[] identificationFormats)
            throws IllegalArgumentException;

    public UnsignedInteger16[] getIdentificationFormats();

    public void setFormatDescriptions(String[] formatDescriptions)
            throws IllegalArgumentException;

    public String[] getFormatDescriptions();

    /**
     * The formats, their descriptions and the data are three separate arrays set by separate
     * calls. The interface does not keep their lengths equal, so a caller that pairs entries by
     * index must set all three together.
     */
    public void setIdentificationData(String[] identificationData)
            throws IllegalArgumentException;

    public String[] getIdentificationData();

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
