package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger8;

/**
 * Client view of a PRS_Attachment instance. AttachmentSize is a String, not a number: a size of
 * 2048 is carried as the text "2048" and must be parsed before any arithmetic or comparison. That
 * parse can fail on text that is not numeric. AttachmentObject is also a String, so whatever it
 * holds travels as text. AttachmentReference, Protocol, Format and AttachmentName are free strings
 * with no format fixed here. AttachmentType is an UnsignedInteger8 and so holds 0 to 255. The
 * final six properties, PRSUniqueName through ElementName, are the set shared by every PRS element
 * interface in this package, including DirtyFlag, also an UnsignedInteger8. Every setter declares
 * the unchecked IllegalArgumentException, so an implementation may refuse a value without callers
 * being forced to catch it. Keep these property names and types in step with the other interfaces
 * when changing any shared one.
 */
public interface PRS_Attachment extends CIMBaseInterface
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
     * Setter for the AttachmentReference property.
     * 
     * @param attachmentReference
     *            String
     */
    void setAttachmentReference(String attachmentReference)
            throws IllegalArgumentException;

    /**
     * Getter for the AttachmentReference property.
     * 
     * @return String
     */
    String getAttachmentReference();

    //------------------------------------------------------------

    /**
     * Setter for the Protocol property.
     * 
     * @param protocol
     *            String
     */
    void setProtocol(String protocol) throws IllegalArgumentException;

    /**
     * Getter for the Protocol property.
     * 
     * @return String
     */
    String getProtocol();

    //------------------------------------------------------------

    /**
     * Setter for the Format property.
     * 
     * @param format
     *            String
     */
    void setFormat(String format) throws IllegalArgumentException;

    /**
     * Getter for the Format property.
     * 
     * @return String
     */
    String getFormat();

    //------------------------------------------------------------

    /**
     * Setter for the AttachmentSize property.
     * 
     * @param attachmentSize
     *            String
     */
    void setAttachmentSize(String attachmentSize)
            throws IllegalArgumentException;

    /**
     * Getter for the AttachmentSize property.
     * 
     * @return String
     */
    String getAttachmentSize();

    //------------------------------------------------------------

    /**
     * Setter for the AttachmentObject property.
     * 
     * @param attachmentObject
     *            String
     */
    void setAttachmentObject(String attachmentObject)
            throws IllegalArgumentException;

    /**
     * Getter for the AttachmentObject property.
     * 
     * @return String
     */
    String getAttachmentObject();

    //------------------------------------------------------------

    /**
     * Setter for the AttachmentType property.
     * 
     * @param attachmentType
     *            UnsignedInteger8
     */
    void setAttachmentType(UnsignedInteger8 attachmentType)
            throws IllegalArgumentException;

    /**
     * Getter for the AttachmentType property.
     * 
     * @return UnsignedInteger8
     */
    UnsignedInteger8 getAttachmentType();

    //------------------------------------------------------------

    /**
     * Setter for the AttachmentName property.
     * 
     * @param attachmentName
     *            String
     */
    void setAttachmentName(String attachmentName)
            throws IllegalArgumentException;

    /**
     * Getter for the AttachmentName property.
     * 
     * @return String
     */
    String getAttachmentName();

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
