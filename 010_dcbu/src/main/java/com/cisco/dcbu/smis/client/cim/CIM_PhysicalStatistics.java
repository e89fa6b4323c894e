/*
 * Declares accessors for an association holding two CIMObjectPath references, stats and element,
 * and nothing else. Reading either end's properties needs a separate lookup by path.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_PhysicalStatistics extends CIMBaseInterface  {
	
	public String getClassVersion();

	public String[] getKeyPropertyNames();
	
    
    /* get/set stats */
    public void setStats(CIMObjectPath inArg)
        throws IllegalArgumentException;	    
    public CIMObjectPath getStats();

    /* get/set element */
    public void setElement(CIMObjectPath inArg)
        throws IllegalArgumentException;	    
    public CIMObjectPath getElement();

}
