package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger8;

/**
 * Client view of a PRS_Feature instance. ValidValues is a single String, not an array, so a list
 * of allowed values has to be packed into and parsed out of one text value. Nothing here fixes how
 * that text is split. DataType is an UnsignedInteger8 and holds 0 to 255; it is stored as a number
 * with no fixed list of values here. Prompt is a free string. The last six properties,
 * PRSUniqueName through ElementName, are the set shared by every PRS element interface, and
 * DirtyFlag among them is also an UnsignedInteger8. Every setter declares the unchecked
 * IllegalArgumentException, so an implementation may refuse a value without callers being made to
 * catch it.
 */
public interface PRS_Feature extends CIMBaseInterface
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
     * Setter for the Prompt property.
     * 
     * @param prompt
     *            String
     */
    void setPrompt(String prompt) throws IllegalArgumentException;

    /**
     * Getter for the Prompt property.
     * 
     * @return String
     */
    String getPrompt();

    //------------------------------------------------------------

    /**
     * Setter for the ValidValues property.
     * 
     * @param validValues
     *            String
     */
    void setValidValues(String validValues) throws IllegalArgumentException;

    /**
     * Getter for the ValidValues property.
     * 
     * @return String
     */
    String getValidValues();

    //------------------------------------------------------------

    /**
     * Setter for the DataType property.
     * 
     * @param dataType
     *            UnsignedInteger8
     */
    void setDataType(UnsignedInteger8 dataType) throws IllegalArgumentException;

    /**
     * Getter for the DataType property.
     * 
     * @return UnsignedInteger8
     */
    UnsignedInteger8 getDataType();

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
