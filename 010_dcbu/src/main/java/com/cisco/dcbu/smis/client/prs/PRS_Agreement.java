package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger8;

/**
 * Client view of a PRS_Agreement instance. ContractID and AgreementType are free strings, and
 * nothing here limits AgreementType to a fixed list of values. The other properties, PRSUniqueName
 * through ElementName, are the set shared by every PRS element interface in this package. Of
 * these, DirtyFlag is the only numeric one: an UnsignedInteger8 in the range 0 to 255, so 256 or
 * any negative number cannot be stored. Setters declare the unchecked IllegalArgumentException,
 * which an implementation may throw to refuse a value even though callers are not forced to catch
 * it.
 */
public interface PRS_Agreement extends CIMBaseInterface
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
     * Setter for the ContractID property.
     * 
     * @param contractID
     *            String
     */
    void setContractID(String contractID) throws IllegalArgumentException;

    /**
     * Getter for the ContractID property.
     * 
     * @return String
     */
    String getContractID();

    //------------------------------------------------------------

    /**
     * Setter for the AgreementType property.
     * 
     * @param agreementType
     *            String
     */
    void setAgreementType(String agreementType)
            throws IllegalArgumentException;

    /**
     * Getter for the AgreementType property.
     * 
     * @return String
     */
    String getAgreementType();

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
