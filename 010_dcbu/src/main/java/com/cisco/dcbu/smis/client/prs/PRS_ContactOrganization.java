package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Association of two instances given only as the CIMObjectPath values Antecedent and Dependent.
 * Reaching either end needs a lookup by path. Setters may throw the unchecked
 * IllegalArgumentException to refuse a value.
 */
public interface PRS_ContactOrganization extends CIMBaseInterface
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
     * Setter for the Antecedent property.
     * 
     * @param antecedent
     *            CIMObjectPath
     */
    void setAntecedent(CIMObjectPath antecedent)
            throws IllegalArgumentException;

    /**
     * Getter for the Antecedent property.
     * 
     * @return CIMObjectPath
     */
    CIMObjectPath getAntecedent();

    //------------------------------------------------------------

    /**
     * Setter for the Dependent property.
     * 
     * @param dependent
     *            CIMObjectPath
     */
    void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;

    /**
     * Getter for the Dependent property.
     * 
     * @return CIMObjectPath
     */
    CIMObjectPath getDependent();

    //------------------------------------------------------------

}
