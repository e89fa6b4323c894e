package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * The user account information.
 */
public interface CIM_UsersAccount extends CIMBaseInterface {

    /**
     * Get the class version
     *
     * @return the class version
     */
    public String getClassVersion();
    
    /**
     * Get the key property names
     */
    public String[] getKeyPropertyNames();
    /**
     * Must reference the user or group. Swapping it with Dependent reverses the association.
     */
    public void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;
    
    /**
     * The user or group.
     */
    public CIMObjectPath getAntecedent();
    /**
     * Must reference the account held by the Antecedent.
     */
    public void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;
    
    /**
     * An account specific for the user or group.
     */
    public CIMObjectPath getDependent();
}
