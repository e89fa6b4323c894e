package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger8;

/**
 * Client view of a PRS_Location instance. LocationType is an UnsignedInteger8, so it holds 0 to
 * 255; a number such as 256 cannot be stored. LocationID is a free string with no format fixed
 * here. The two are separate properties with separate setters. The last six properties,
 * PRSUniqueName through ElementName, are the set shared by every PRS element interface. DirtyFlag
 * among them is also an UnsignedInteger8 with the same range. Every setter declares the unchecked
 * IllegalArgumentException, which an implementation may throw to refuse a value even though
 * callers are not forced to catch it.
 */
public interface PRS_Location extends CIMBaseInterface
{

    /**
     * The version string for the class.
     */
    String getClassVersion();

    /**
     * The names of the key properties of the class.
     */
    String[] getKeyPropertyNames();

    //------------------------------------------------------------

    /**
     * Setter for the LocationType property.
     * 
     * @param locationType
     *            UnsignedInteger8
     */
    void setLocationType(UnsignedInteger8 locationType)
            throws IllegalArgumentException;

    /**
     * Getter for the LocationType property.
     * 
     * @return UnsignedInteger8
     */
    UnsignedInteger8 getLocationType();

    //------------------------------------------------------------

    /**
     * Setter for the LocationID property.
     * 
     * @param locationID
     *            String
     */
    void setLocationID(String locationID) throws IllegalArgumentException;

    /**
     * Getter for the LocationID property.
     * 
     * @return String
     */
    String getLocationID();

    //------------------------------------------------------------

    /**
     * Setter for the PRSUniqueName property.
     * 
     * @param prsUniqueName
     *            String
     */
    void setPRSUniqueName(String prsUniqueName)
            throws IllegalArgumentException;

    /**
     * Getter for the PRSUniqueName property.
     * 
     * @return String
     */
    String getPRSUniqueName();

    //------------------------------------------------------------

    /**
     * Setter for the DirtyFlag property.
     * 
     * @param dirtyFlag
     *            UnsignedInteger8
     */
    void setDirtyFlag(UnsignedInteger8 dirtyFlag)
            throws IllegalArgumentException;

    /**
     * Getter for the DirtyFlag property.
     * 
     * @return UnsignedInteger8
     */
    UnsignedInteger8 getDirtyFlag();

    //------------------------------------------------------------

    /**
     * Setter for the InstanceID property.
     * 
     * @param instanceID
     *            String
     */
    void setInstanceID(String instanceID) throws IllegalArgumentException;

    /**
     * Getter for the InstanceID property.
     * 
     * @return String
     */
    String getInstanceID();

    //------------------------------------------------------------

    /**
     * Setter for the Caption property.
     * 
     * @param caption
     *            String
     */
    void setCaption(String caption) throws IllegalArgumentException;

    /**
     * Getter for the Caption property.
     * 
     * @return String
     */
    String getCaption();

    //------------------------------------------------------------

    /**
     * Setter for the Description property.
     * 
     * @param description
     *            String
     */
    void setDescription(String description) throws IllegalArgumentException;

    /**
     * Getter for the Description property.
     * 
     * @return String
     */
    String getDescription();

    //------------------------------------------------------------

    /**
     * Setter for the ElementName property.
     * 
     * @param elementName
     *            String
     */
    void setElementName(String elementName) throws IllegalArgumentException;

    /**
     * Getter for the ElementName property.
     * 
     * @return String
     */
    String getElementName();

    //------------------------------------------------------------

}
