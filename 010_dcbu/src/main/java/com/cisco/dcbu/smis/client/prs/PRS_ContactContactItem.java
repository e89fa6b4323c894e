package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Association whose only properties are the CIMObjectPath references Antecedent and Dependent. The
 * ends are named by path, not embedded, so reading either one takes a lookup. Setters may refuse a
 * path with IllegalArgumentException.
 */
public interface PRS_ContactContactItem extends CIMBaseInterface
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
