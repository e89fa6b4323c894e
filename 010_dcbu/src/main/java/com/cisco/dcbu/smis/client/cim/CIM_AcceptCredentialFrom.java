package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 *  
 *  Property accessors for the CIM_AcceptCredentialFrom association.
 * 
 */
public interface CIM_AcceptCredentialFrom extends CIMBaseInterface {
    /**
     * 
     * Returns the classVersion constant value.
     * 
     * @return String: the classVersion constant value.
     */
    String getClassVersion();

    /**
     * 
     * Returns the array of the key property names.
     * 
     * @return String[]: the names of the key properties.
     */
    String[] getKeyPropertyNames();

    /**
     * 
     * Sets the antecedent property value.
     */
    void setAntecedent(CIMObjectPath antecedent)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the antecedent property value.
     * 
     * @return CIMObjectPath: the antecedent property
     */
    CIMObjectPath getAntecedent();

    /**
     * 
     * Sets the dependent property value.
     */
    void setDependent(CIMObjectPath dependent)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the dependent property value.
     * 
     * @return CIMObjectPath: the dependent property
     */
    CIMObjectPath getDependent();

}
