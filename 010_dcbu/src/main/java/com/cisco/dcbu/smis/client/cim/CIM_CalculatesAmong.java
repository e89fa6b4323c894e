package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * This type has the same antecedent and dependent CIMObjectPath pair as the other associations,
 * plus isStatic. isStatic is a java.lang.Boolean, so it can be null as a third state; unboxing a
 * null result into a boolean throws NullPointerException. The setters declare only the unchecked
 * IllegalArgumentException.
 */
public interface CIM_CalculatesAmong extends CIMBaseInterface {

    /**
     * Gets the version of the CIM class this interface corresponds to.
     * 
     * @return the className version as String
     */
    public java.lang.String getClassVersion();
    
    /**
     * Gets an array of className Key properties
     * 
     * @return the keyPropertyNames as String[]
     */
    public String[] getKeyPropertyNames();
    
    
    /* CIM_CalculatesAmong property and accessor methods */

    /**
     * Sets the antecedent property to the specified value
     * @param antecedent  
     */
    public void setAntecedent(CIMObjectPath antecedent)
        throws IllegalArgumentException;

    /**
     * Gets the value of the antecedent property
     * 
     * @return antecedent
     */
    public CIMObjectPath getAntecedent();

    /**
     * Sets the dependent property to the specified value
     * @param dependent  
     */
    public void setDependent(CIMObjectPath dependent)
        throws IllegalArgumentException;

    /**
     * Gets the value of the dependent property
     * 
     * @return dependent
     */
    public CIMObjectPath getDependent();

    /**
     * Sets the isStatic property to the specified value
     * @param isStatic  
     */
    public void setIsStatic(java.lang.Boolean isStatic)
        throws IllegalArgumentException;

    /**
     * Gets the value of the isStatic property
     * 
     * @return isStatic
     */
    public java.lang.Boolean getIsStatic();
    

}
