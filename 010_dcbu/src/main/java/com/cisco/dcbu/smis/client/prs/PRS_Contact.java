package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger8;

/**
 * Holds no details of its own beyond the six properties shared by every PRS element interface:
 * PRSUniqueName, DirtyFlag, InstanceID, Caption, Description and ElementName. Any further data for
 * a contact has to be reached through links held elsewhere. DirtyFlag is an UnsignedInteger8 and
 * holds 0 to 255. Every setter declares the unchecked IllegalArgumentException, so an
 * implementation may refuse a value without callers being made to catch it.
 */
public interface PRS_Contact extends CIMBaseInterface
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
