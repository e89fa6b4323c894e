/*
 * Declares an accessor contract for node capability properties: each property pairs a setter,
 * which may reject a value with IllegalArgumentException, with a matching getter; battery and ECC
 * support are unsigned 16-bit codes, and the remaining properties are strings.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

/**
 * 
 * CIM Model: CIM_ComputerSystemNodeCapabilities
 *
 */
public interface CIM_ComputerSystemNodeCapabilities extends CIMBaseInterface {

    public String getClassVersion();
    public String[] getKeyPropertyNames();

    
    public void setBatterySupported(UnsignedInteger16 batterySupported)
    throws IllegalArgumentException;

    /**
    * Gets Battery supported capability
    */
    public UnsignedInteger16 getBatterySupported();

    /**
    * Sets eCCSupported
    */
    public void setECCSupported(UnsignedInteger16 eCCSupported)
    throws IllegalArgumentException;

    /**
    * Gets eCCSupported
    */
    public UnsignedInteger16 getECCSupported();

    /**
    * Sets InstanceID
    */
    public void setInstanceID(String instanceID)
    throws IllegalArgumentException;

    /**
    * Gets InstanceID
    */
    public String getInstanceID();

    /**
     * ElementName, Caption and Description use the same setter and getter pairing as InstanceID,
     * and each setter can throw IllegalArgumentException.
     */
    public void setElementName(String elementName)
    throws IllegalArgumentException;

    public String getElementName();

    public void setCaption(String caption)
    throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String description)
    throws IllegalArgumentException;

    public String getDescription();
}
