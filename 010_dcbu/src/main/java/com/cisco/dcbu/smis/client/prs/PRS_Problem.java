package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;

/**
 * Client view of a PRS_Problem instance. Likelihood and Impact are UnsignedInteger16 values, so
 * each holds 0 to 65535. A number such as 70000 does not fit and must be refused before it is
 * wrapped. No scale within that range is fixed here. The last six properties, PRSUniqueName
 * through ElementName, are the set shared by every PRS element interface. DirtyFlag among them is
 * an UnsignedInteger8, limited to 0 to 255, so it is narrower than the two scores. Every setter
 * declares the unchecked IllegalArgumentException, which an implementation may throw to refuse a
 * value even though callers are not made to catch it.
 */
public interface PRS_Problem extends CIMBaseInterface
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
     * Setter for the Likelihood property.
     * 
     * @param likelihood
     *            UnsignedInteger16
     */
    void setLikelihood(UnsignedInteger16 likelihood)
            throws IllegalArgumentException;

    /**
     * Getter for the Likelihood property.
     * 
     * @return UnsignedInteger16
     */
    UnsignedInteger16 getLikelihood();

    //------------------------------------------------------------

    /**
     * Setter for the Impact property.
     * 
     * @param impact
     *            UnsignedInteger16
     */
    void setImpact(UnsignedInteger16 impact) throws IllegalArgumentException;

    /**
     * Getter for the Impact property.
     * 
     * @return UnsignedInteger16
     */
    UnsignedInteger16 getImpact();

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
