package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;

public interface PRS_Administrative extends CIMBaseInterface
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
     * Setter for the ComplianceLevel property.
     * 
     * @param complianceLevel
     *            UnsignedInteger16
     */
    void setComplianceLevel(UnsignedInteger16 complianceLevel)
            throws IllegalArgumentException;

    /**
     * Getter for the ComplianceLevel property.
     * 
     * @return UnsignedInteger16
     */
    UnsignedInteger16 getComplianceLevel();

    //------------------------------------------------------------

    /**
     * Setter for the DocumentStatus property.
     * 
     * @param documentStatus
     *            UnsignedInteger8
     */
    void setDocumentStatus(UnsignedInteger8 documentStatus)
            throws IllegalArgumentException;

    /**
     * Getter for the DocumentStatus property.
     * 
     * @return UnsignedInteger8
     */
    UnsignedInteger8 getDocumentStatus();

    //------------------------------------------------------------

    /**
     * Setter for the Distribution property.
     * 
     * @param distribution
     *            UnsignedInteger8
     */
    void setDistribution(UnsignedInteger8 distribution)
            throws IllegalArgumentException;

    /**
     * Getter for the Distribution property.
     * 
     * @return UnsignedInteger8
     */
    UnsignedInteger8 getDistribution();

    //------------------------------------------------------------

    /**
     * Setter for the Language property.
     * 
     * @param language
     *            String
     */
    void setLanguage(String language) throws IllegalArgumentException;

    /**
     * Getter for the Language property.
     * 
     * @return String
     */
    String getLanguage();

    //------------------------------------------------------------

    /**
     * Setter for the Copyright property.
     * 
     * @param copyright
     *            String
     */
    void setCopyright(String copyright) throws IllegalArgumentException;

    /**
     * Getter for the Copyright property.
     * 
     * @return String
     */
    String getCopyright();

    //------------------------------------------------------------

    /**
     * Setter for the Disclaimer property.
     * 
     * @param disclaimer
     *            String
     */
    void setDisclaimer(String disclaimer) throws IllegalArgumentException;

    /**
     * Getter for the Disclaimer property.
     * 
     * @return String
     */
    String getDisclaimer();

    //------------------------------------------------------------

    /**
     * Setter for the Rights property.
     * 
     * @param rights
     *            String
     */
    void setRights(String rights) throws IllegalArgumentException;

    /**
     * Getter for the Rights property.
     * 
     * @return String
     */
    String getRights();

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
