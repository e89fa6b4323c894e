/*
 * Extends the preceding and following service pairing with a meter result, so the same two
 * CIMObjectPath references carry one extra unsigned value.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_NextServiceAfterMeter extends CIMBaseInterface{
	public  String getClassVersion();
    
    public  String[] getKeyPropertyNames();

    public  void setPrecedingService( final CIMObjectPath precedingService ) throws IllegalArgumentException;
    public  CIMObjectPath getPrecedingService();

    public  void setFollowingService( final CIMObjectPath followingService ) throws IllegalArgumentException;
    public  CIMObjectPath getFollowingService();

    /**
     * The meter result is unsigned 16-bit, from 0 to 65535, and the interface gives no meaning to
     * any particular number.
     */
    public  void setMeterResult( final UnsignedInteger16 meterResult ) throws IllegalArgumentException;
    public  UnsignedInteger16 getMeterResult();
    
}
