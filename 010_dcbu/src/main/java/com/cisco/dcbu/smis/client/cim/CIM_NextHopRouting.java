/*
 * Gives typed access to a routing entry held as a CIM instance. Paired setters and getters cover a
 * destination address and mask, a next hop, a static flag, and the naming and status properties
 * that other element views also carry. Values move as JDK strings and Booleans or as javax.cim
 * types such as CIMDateTime and UnsignedInteger16, so callers never handle raw property values.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public interface CIM_NextHopRouting extends CIMBaseInterface{
	public  String getClassVersion();
    
    public  void setDestinationAddress( final String destinationAddress ) throws IllegalArgumentException;
    public  String getDestinationAddress();

    public  void setDestinationMask( final String destinationMask ) throws IllegalArgumentException;
    public  String getDestinationMask();

    public  void setNextHop( final String nextHop ) throws IllegalArgumentException;
    public  String getNextHop();

    /**
     * Both directions use the Boolean wrapper, so null fits the type, and a returned value needs a
     * null check before unboxing.
     */
    public  void setIsStatic( final Boolean isStatic ) throws IllegalArgumentException;
    public  Boolean getIsStatic();    
    
    /**
     * A CIMDateTime can be absolute or an interval, and isInterval() tells which one was returned.
     */
    public  void setInstallDate( final CIMDateTime installDate ) throws IllegalArgumentException;
    public  CIMDateTime getInstallDate();

    public  void setName( final String name ) throws IllegalArgumentException;
    public  String getName();

    /**
     * Each element is an unsigned 16-bit value from 0 to 65535, and an empty array and a null
     * array are different arguments.
     */
    public  void setOperationalStatus( final UnsignedInteger16[] operationalStatus ) throws IllegalArgumentException;
    public  UnsignedInteger16[] getOperationalStatus();

    public  void setStatusDescriptions( final String[] statusDescriptions ) throws IllegalArgumentException;
    public  String[] getStatusDescriptions();

    public  void setStatus( final String status ) throws IllegalArgumentException;
    public  String getStatus();

    public  void setHealthState( final UnsignedInteger16 healthState ) throws IllegalArgumentException;
    public  UnsignedInteger16 getHealthState();

    public  void setInstanceID( final String instanceID ) throws IllegalArgumentException;
    public  String getInstanceID();

    public  void setCaption( final String caption ) throws IllegalArgumentException;
    public  String getCaption();

    public  void setDescription( final String description ) throws IllegalArgumentException;
    public  String getDescription();

    public  void setElementName( final String elementName ) throws IllegalArgumentException;
    public  String getElementName();

}
