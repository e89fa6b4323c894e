package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger8;

/**
 * Client view of a PRS_Person instance. FirstName, LastName, Salutation and Title are separate
 * free strings with no format fixed here. Title is distinct from Caption, and FirstName and
 * LastName are distinct from ElementName; nothing here combines them into one value. ContactType
 * is a String, but CommunicationMode is an UnsignedInteger8 and so holds only 0 to 255; the two
 * are not interchangeable even though both describe how to reach the person. The last six
 * properties, PRSUniqueName through ElementName, are the set shared by every PRS element
 * interface. DirtyFlag among them is also an UnsignedInteger8. Every setter declares the unchecked
 * IllegalArgumentException, which an implementation may throw to refuse a value even though
 * callers are not forced to catch it. Keep the shared names and types in step with the other
 * interfaces.
 */
public interface PRS_Person extends CIMBaseInterface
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
     * Setter for the FirstName property.
     * 
     * @param firstName
     *            String
     */
    void setFirstName(String firstName) throws IllegalArgumentException;

    /**
     * Getter for the FirstName property.
     * 
     * @return String
     */
    String getFirstName();

    //------------------------------------------------------------

    /**
     * Setter for the LastName property.
     * 
     * @param lastName
     *            String
     */
    void setLastName(String lastName) throws IllegalArgumentException;

    /**
     * Getter for the LastName property.
     * 
     * @return String
     */
    String getLastName();

    //------------------------------------------------------------

    /**
     * Setter for the Salutation property.
     * 
     * @param salutation
     *            String
     */
    void setSalutation(String salutation) throws IllegalArgumentException;

    /**
     * Getter for the Salutation property.
     * 
     * @return String
     */
    String getSalutation();

    //------------------------------------------------------------

    /**
     * Setter for the Title property.
     * 
     * @param title
     *            String
     */
    void setTitle(String title) throws IllegalArgumentException;

    /**
     * Getter for the Title property.
     * 
     * @return String
     */
    String getTitle();

    //------------------------------------------------------------

    /**
     * Setter for the ContactType property.
     * 
     * @param contactType
     *            String
     */
    void setContactType(String contactType) throws IllegalArgumentException;

    /**
     * Getter for the ContactType property.
     * 
     * @return String
     */
    String getContactType();

    //------------------------------------------------------------

    /**
     * Setter for the CommunicationMode property.
     * 
     * @param communicationMode
     *            UnsignedInteger8
     */
    void setCommunicationMode(UnsignedInteger8 communicationMode)
            throws IllegalArgumentException;

    /**
     * Getter for the CommunicationMode property.
     * 
     * @return UnsignedInteger8
     */
    UnsignedInteger8 getCommunicationMode();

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
