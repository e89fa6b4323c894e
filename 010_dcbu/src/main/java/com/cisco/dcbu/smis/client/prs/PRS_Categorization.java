package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Association with two CIMObjectPath properties, Antecedent and Dependent. It holds references to
 * both ends, not their contents, so each end needs its own lookup by path. Setters may throw
 * IllegalArgumentException to refuse a path.
 */
public interface PRS_Categorization extends CIMBaseInterface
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
