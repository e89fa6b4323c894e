package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

/**
 * This interface has the same members as CIM_CalculationBasedOnQueue, but the two share no
 * supertype here beyond CIMBaseInterface. An instance of one cannot be passed where the other is
 * expected, so shared handling has to go through CIMBaseInterface or be written twice.
 * typeOfDependency is limited to 0 to 65535, and restartService may be null.
 */
public interface CIM_CalculationServiceForDropper extends CIMBaseInterface {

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
    
    
    /* CIM_CalculationServiceForDropper property and accessor methods */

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
