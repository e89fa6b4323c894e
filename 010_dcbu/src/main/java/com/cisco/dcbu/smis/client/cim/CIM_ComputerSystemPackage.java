/*
 * Declares accessors for an association with two ends, Antecedent and Dependent, plus a
 * PlatformGUID string; each setter may throw IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ComputerSystemPackage extends CIMBaseInterface {

    public String getClassVersion();
    public String[] getKeyPropertyNames();
    
    /**
     * Both ends are held as CIMObjectPath references, not as whole instances.
     */
    public void setAntecedent(CIMObjectPath antecedent)	throws IllegalArgumentException;	
    public CIMObjectPath getAntecedent();

    public void setDependent(CIMObjectPath dependent)	throws IllegalArgumentException;	
    public CIMObjectPath getDependent();
    
    /**
    * Sets PlatformGUID
    */
    public void setPlatformGUID(String platformGUID)
    throws IllegalArgumentException;

    /**
    * Gets PlatformGUID
    */
    public String getPlatformGUID();

    
}
