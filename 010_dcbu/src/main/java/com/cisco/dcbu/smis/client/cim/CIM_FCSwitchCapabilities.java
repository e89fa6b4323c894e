/*
 * Declares typed accessors for switch capability values, including the domain ID range and
 * supported principal priorities, and publishes the InstanceID property name as a constant. Each
 * property pairs a setter and getter of one type; nothing here holds state or fixes call order.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;

public interface CIM_FCSwitchCapabilities extends CIMBaseInterface
{	
	public String getClassVersion(); 
	public String[] getKeyPropertyNames();
	/**
	 * Interface fields are implicitly public, static and final; the value matches the property
	 * behind setInstanceID, so code can refer to the name without repeating the literal.
	 */
	public static final String CPN_INSTANCEID = "InstanceID"; 

	public void setDomainIDConfigureable( Boolean a_propVal ) throws IllegalArgumentException;
	public Boolean getDomainIDConfigureable(); 
	/**
	 * Min and max domain IDs are UnsignedInteger8, range 0 to 255; 200 fits here but not in a Java
	 * byte, whose maximum is 127.
	 */
	public void setMinDomainID( UnsignedInteger8 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger8 getMinDomainID(); 
	public void setMaxDomainID( UnsignedInteger8 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger8 getMaxDomainID(); 
	public void setDomainIDLockedSupported( Boolean a_propVal ) throws IllegalArgumentException;
	public Boolean getDomainIDLockedSupported(); 
	/**
	 * Supported principal priorities are an UnsignedInteger16 array, so each entry lies between 0
	 * and 65535.
	 */
	public void setPrincipalPrioritiesSupported( UnsignedInteger16 [] a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger16[] getPrincipalPrioritiesSupported(); 
	public void setElementNameEditSupported( Boolean a_propVal ) throws IllegalArgumentException;
	public Boolean getElementNameEditSupported(); 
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
