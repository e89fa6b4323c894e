/*
 * Declares typed accessors for a capabilities record. Each property pairs a setter and getter of
 * one type, and list-valued properties use arrays. The interface holds no state and sets no call
 * order.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public interface CIM_FCPortCapabilities extends CIMBaseInterface
{	
	public String getClassVersion(); 
	public String[] getKeyPropertyNames(); 

	public void setRequestedTypesSupported( UnsignedInteger16 [] a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger16[] getRequestedTypesSupported(); 
	/**
	 * Supported speeds form an UnsignedInteger64 array, so any entry can exceed Long.MAX_VALUE; an
	 * empty array and a null are distinct values to a caller.
	 */
	public void setRequestedSpeedsSupported( UnsignedInteger64 [] a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64[] getRequestedSpeedsSupported(); 
	public void setAutoSenseSpeedConfigurable( Boolean a_propVal ) throws IllegalArgumentException;
	public Boolean getAutoSenseSpeedConfigurable(); 
	public void setElementNameEditSupported( Boolean a_propVal ) throws IllegalArgumentException;
	public Boolean getElementNameEditSupported(); 
	/**
	 * MaxElementNameLen is an UnsignedInteger16, so the limit it carries lies between 0 and 65535.
	 */
	public void setMaxElementNameLen( UnsignedInteger16 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger16 getMaxElementNameLen(); 
	public void setRequestedStatesSupported( UnsignedInteger16 [] a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger16[] getRequestedStatesSupported(); 
	public void setInstanceID( String a_propVal ) throws IllegalArgumentException; 	
	public String getInstanceID(); 
	public void setElementName( String a_propVal ) throws IllegalArgumentException; 	
	public String getElementName(); 
	public void setCaption( String a_propVal ) throws IllegalArgumentException; 	
	public String getCaption(); 
	public void setDescription( String a_propVal ) throws IllegalArgumentException; 	
	public String getDescription(); 
}
