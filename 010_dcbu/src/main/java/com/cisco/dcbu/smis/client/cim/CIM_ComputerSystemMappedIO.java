package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * 
 * CIM Model: CIM_ComputerSystemMappedIO
 * Cim Definition :
 * 
 * Associates MappedIO to
 * the ComputerSystem for which it is defined.
 *
 */
public interface CIM_ComputerSystemMappedIO extends CIMBaseInterface {

    public String getClassVersion();
    public String[] getKeyPropertyNames();
    

    /**
     * GroupComponent references the computer system and PartComponent the mapped I/O range. Both
     * paths together form the key.
     */
    public void setGroupComponent(CIMObjectPath groupComponent)	throws IllegalArgumentException;	
    public CIMObjectPath getGroupComponent();

    
    public void 	setPartComponent(CIMObjectPath partComponent)	throws IllegalArgumentException;	
    public CIMObjectPath getPartComponent();

    
}
