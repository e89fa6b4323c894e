package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

/**
 * The two CIMObjectPath references, antecedent and dependent, identify the linked objects.
 * typeOfDependency is an UnsignedInteger16, so the type allows only 0 to 65535 and adds no check
 * on which codes mean anything. restartService is a java.lang.Boolean that may be null, so
 * unboxing it unchecked can throw NullPointerException. All setters declare only the unchecked
 * IllegalArgumentException.
 */
public interface CIM_CalculationBasedOnQueue extends CIMBaseInterface {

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
    
    
    /* CIM_CalculationBasedOnQueue property and accessor methods */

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
     * Sets the typeOfDependency property to the specified value
     * @param typeOfDependency  
     */
    public void setTypeOfDependency(UnsignedInteger16 typeOfDependency)
        throws IllegalArgumentException;

    /**
     * Gets the value of the typeOfDependency property
     * 
     * @return typeOfDependency
     */
    public UnsignedInteger16 getTypeOfDependency();

    /**
     * Sets the restartService property to the specified value
     * @param restartService  
     */
    public void setRestartService(java.lang.Boolean restartService)
        throws IllegalArgumentException;

    /**
     * Gets the value of the restartService property
     * 
     * @return restartService
     */
    public java.lang.Boolean getRestartService();
    

}
