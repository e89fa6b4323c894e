package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * A stored credential for a user.
 */
public interface CIM_UsersCredential extends CIMBaseInterface {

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
     * Must reference the user. Swapping it with Dependent reverses the association.
     */
    public void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;
    
    /**
     * The user with this credential.
     */
    public CIMObjectPath getAntecedent();

    /**
     * Must reference the credential held by the Antecedent user.
     */
    public void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;
    
    /**
     * The credential held by the user.
     */
    public CIMObjectPath getDependent();
}
