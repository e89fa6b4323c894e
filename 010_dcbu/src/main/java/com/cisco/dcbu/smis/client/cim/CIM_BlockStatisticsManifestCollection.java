package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

/**
 * The collection of manifests describe the Block Stats element to statistics
 * mapping.
 */
public interface CIM_BlockStatisticsManifestCollection extends CIMBaseInterface
{
    /*
     * Current Class Version
     */
    public String getClassVersion();
     
    /**
     * Names of the properties that make up this instance's object path. Changing InstanceID refers
     * to another collection.
     */
    public String[] getKeyPropertyNames();
    
    // The inherited ElementName from ManagedElement
    public void setElementName(String inputValue) throws IllegalArgumentException;
    public String getElementName();

    // Boolean indicating whether this is the default manifest collection.
    public void setIsDefault(Boolean inputValue) throws IllegalArgumentException;
    /**
     * This returns the Boolean wrapper, so an unset value can come back as null. Check for null
     * before unboxing, since null and false are not the same answer.
     */
    public Boolean getIsDefault();

    // An opaque string that uniquely identifies this instance
    public void setInstanceID(String inputValue) throws IllegalArgumentException;
    public String getInstanceID();

    // The inherited Caption from ManagedElement
    public void setCaption(String inputValue) throws IllegalArgumentException;
    public String getCaption();

    // The inherited Description from ManagedElement
    public void setDescription(String inputValue) throws IllegalArgumentException;
    public String getDescription();

}
