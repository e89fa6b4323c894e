/*
 * Declares accessors for an association of two CIMObjectPath references, antecedent and dependent,
 * with an UnsignedInteger16 orientation and a CIMDateTime timeOfLastPlacement. It has no
 * tag-to-caption block and no methods.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_PhysicalMediaInLocation extends CIMBaseInterface  {
	
	public String getClassVersion();

	public String[] getKeyPropertyNames();
	
    
    /* get/set antecedent */
    public void setAntecedent(CIMObjectPath inArg)
        throws IllegalArgumentException;	    
    /**
     * Both ends are object paths, not loaded instances, so reading the referenced objects'
     * properties takes a separate lookup by path.
     */
    public CIMObjectPath getAntecedent();

    /* get/set dependent */
    public void setDependent(CIMObjectPath inArg)
        throws IllegalArgumentException;	    
    public CIMObjectPath getDependent();

    /* get/set orientation */
    public void setOrientation(UnsignedInteger16 inArg)
        throws IllegalArgumentException;	    
    public UnsignedInteger16 getOrientation();

    /* get/set timeOfLastPlacement */
    public void setTimeOfLastPlacement(CIMDateTime inArg)
        throws IllegalArgumentException;	    
    public CIMDateTime getTimeOfLastPlacement();

}
