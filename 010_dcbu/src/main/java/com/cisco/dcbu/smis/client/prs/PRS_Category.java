package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger8;

/**
 * Client view of a PRS_Category instance. CategoryContents and CategoryType are free strings, and
 * nothing here restricts CategoryType to a fixed list. No property refers to another instance, so
 * links to other instances are kept outside this interface, in the association types of this
 * package. The last six properties, PRSUniqueName through ElementName, are the set shared by every
 * PRS element interface. DirtyFlag among them is an UnsignedInteger8 limited to 0 to 255. Setters
 * declare the unchecked IllegalArgumentException, which an implementation may throw to refuse a
 * value.
 */
public interface PRS_Category extends CIMBaseInterface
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
     * Setter for the CategoryContents property.
     * 
     * @param categoryContents
     *            String
     */
    void setCategoryContents(String categoryContents)
            throws IllegalArgumentException;

    /**
     * Getter for the CategoryContents property.
     * 
     * @return String
     */
    String getCategoryContents();

    //------------------------------------------------------------

    /**
     * Setter for the CategoryType property.
     * 
     * @param categoryType
     *            String
     */
    void setCategoryType(String categoryType) throws IllegalArgumentException;

    /**
     * Getter for the CategoryType property.
     * 
     * @return String
     */
    String getCategoryType();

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
