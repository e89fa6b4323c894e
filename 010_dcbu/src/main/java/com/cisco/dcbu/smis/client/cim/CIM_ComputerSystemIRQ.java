package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * 
 * CIM Model: CIM_ComputerSystemIRQ
 * Cim Definition :
 * 
 * Associates an IRQ to
 * the ComputerSystem for which it is defined.
 */
public interface CIM_ComputerSystemIRQ extends CIMBaseInterface {

    public String getClassVersion();
    public String[] getKeyPropertyNames();
    


    /**
     * GroupComponent references the computer system and PartComponent the IRQ. Both are object
     * paths and together form the key.
     */
    public void setGroupComponent(CIMObjectPath groupComponent)	throws IllegalArgumentException;	
    public CIMObjectPath getGroupComponent();

    
    public void setPartComponent(CIMObjectPath partComponent)	throws IllegalArgumentException;	
    public CIMObjectPath getPartComponent();

    
}
