package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

/**
 * CIM_BlockStatisticsCapabilities describes the block statistics
 * capabilities of a service.
 */
public interface CIM_BlockStatisticsCapabilities extends CIMBaseInterface
{
    /*
     * Current Class Version
     */
    public String getClassVersion();
     
    /**
     * Names of the properties that make up this instance's object path. Changing one of them
     * refers to a different instance.
     */
    public String[] getKeyPropertyNames();
    
    // ElementTypesSupported contains a list of element type values
    // supported by the Service.
    public void setElementTypesSupported(UnsignedInteger16[] inputValue) throws IllegalArgumentException;
    public UnsignedInteger16[] getElementTypesSupported();

    // SynchronousMethodsSupported lists the synchronous operations supported
    // by the Service.
    public void setSynchronousMethodsSupported(UnsignedInteger16[] inputValue) throws IllegalArgumentException;
    public UnsignedInteger16[] getSynchronousMethodsSupported();

    // AsynchronousMethodsSupported lists the asynchronous operations
    // supported by the Service.
    public void setAsynchronousMethodsSupported(UnsignedInteger16[] inputValue) throws IllegalArgumentException;
    /**
     * An operation may appear in the synchronous list, the asynchronous list, or both. An empty
     * array means none is supported that way.
     */
    public UnsignedInteger16[] getAsynchronousMethodsSupported();

    // Indicates the resolution of the block statistics clock.
    public void setClockTickInterval(UnsignedInteger64 inputValue) throws IllegalArgumentException;
    /**
     * Time counters are only as fine as this tick. As a 64-bit unsigned value, anything above
     * Long.MAX_VALUE needs bigIntegerValue().
     */
    public UnsignedInteger64 getClockTickInterval();

    // Within the scope of the instantiating Namespace, the value of the
    // InstanceID uniquely identifies this instance.
    public void setInstanceID(String inputValue) throws IllegalArgumentException;
    public String getInstanceID();

    // The inherited ElementName from ManagedElement
    public void setElementName(String inputValue) throws IllegalArgumentException;
    public String getElementName();

    // The inherited Caption from ManagedElement
    public void setCaption(String inputValue) throws IllegalArgumentException;
    public String getCaption();

    // The inherited Description from ManagedElement
    public void setDescription(String inputValue) throws IllegalArgumentException;
    public String getDescription();

}
