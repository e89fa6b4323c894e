package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * The association is defined by just two CIMObjectPath references, antecedent and dependent, and
 * changing either one changes which objects it links. Both setters declare only the unchecked
 * IllegalArgumentException, so a rejected path is not caught at compile time.
 */
public interface CIM_CalculatedRoutes extends CIMBaseInterface {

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
    
    
    /* CIM_CalculatedRoutes property and accessor methods */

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
    

}
