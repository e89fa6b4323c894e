package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * 
 * CIM Model: CIM_ComputerSystemProcessor
 * Cim Definition :
 * 
 * Associates a Processor to the
 * ComputerSystem for which it is defined.
 *
 */
public interface CIM_ComputerSystemProcessor extends CIMBaseInterface {

    public String getClassVersion();
    public String[] getKeyPropertyNames();
    
    /**
     * GroupComponent references the computer system and PartComponent the processor. Both paths
     * together form the key.
     */
    public void setGroupComponent(CIMObjectPath groupComponent) throws IllegalArgumentException;

    public CIMObjectPath getGroupComponent();


    public void setPartComponent(CIMObjectPath partComponent)
    throws IllegalArgumentException;

    public CIMObjectPath getPartComponent();

}
