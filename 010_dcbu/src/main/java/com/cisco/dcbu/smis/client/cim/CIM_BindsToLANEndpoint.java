package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

/**
 * CIM_BindsToLANEndpoint defines the binding of a LAN Endpoint to another
 * element. The frame type is described in the Frame Type property.
 */
public interface CIM_BindsToLANEndpoint extends CIMBaseInterface
{
    /*
     * Current Class Version
     */
    public String getClassVersion();
     
    /**
     * The two references together identify the binding. Swapping them would make the bound element
     * the antecedent and the LANEndpoint the dependent.
     */
    public String[] getKeyPropertyNames();
    
    // The LANEndpoint that is bound to the element referenced by the
    // Dependent property.
    public void setAntecedent(CIMObjectPath inputValue) throws IllegalArgumentException;
    public CIMObjectPath getAntecedent();

    // The element that is bound to the LANEndpoint referenced by the
    // Antecedent property.
    public void setDependent(CIMObjectPath inputValue) throws IllegalArgumentException;
    public CIMObjectPath getDependent();

    // Indicates the type of framing which the Dependent utilizes.
    public void setFrameType(UnsignedInteger16 inputValue) throws IllegalArgumentException;
    public UnsignedInteger16 getFrameType();

}
