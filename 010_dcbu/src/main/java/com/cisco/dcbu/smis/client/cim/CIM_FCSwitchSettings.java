/*
 * Declares typed accessors for one switch's domain and priority settings, and publishes the
 * InstanceID property name as a constant; each property is a setter and getter pair sharing one
 * type.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;

public interface CIM_FCSwitchSettings extends CIMBaseInterface
{	
	public String getClassVersion(); 	
	public String[] getKeyPropertyNames();
	/**
	 * Declared separately from the same-valued constant in CIM_FCSwitchCapabilities, so changing
	 * one leaves the other unchanged.
	 */
	public static final String CPN_INSTANCEID = "InstanceID"; 

	/**
	 * PreferredDomainID is an UnsignedInteger8 (0 to 255), so values above 127 fit here though not
	 * in a Java byte.
	 */
	public void setPreferredDomainID( UnsignedInteger8 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger8 getPreferredDomainID(); 
	public void setDomainIDLocked( Boolean a_propVal ) throws IllegalArgumentException;
	public Boolean getDomainIDLocked(); 
	public void setPrincipalPriority( UnsignedInteger16 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger16 getPrincipalPriority(); 
	public void setInstanceID( String a_propVal ) throws IllegalArgumentException; 	
	public String getInstanceID(); 
	public void setElementName( String a_propVal ) throws IllegalArgumentException; 	
	public String getElementName(); 
	public void setCaption( String a_propVal ) throws IllegalArgumentException; 	
	public String getCaption(); 
	public void setDescription( String a_propVal ) throws IllegalArgumentException; 	
	public String getDescription(); 
}
