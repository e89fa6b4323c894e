/*
 * Declares the install date, name and status properties of a system element, then repeats the four
 * string properties of CIM_ManagedElement, which it does not extend since its only parent is
 * CIMBaseInterface.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public interface CIM_ManagedSystemElement extends CIMBaseInterface
{
	/**
	 * Like CIM_ManagedElement, it offers getClassVersion without a setter and declares no
	 * getKeyPropertyNames.
	 */
	public String getClassVersion() ;
	public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException ;
	public CIMDateTime getInstallDate() ;
	public void setName(String name) throws IllegalArgumentException ;
	public String getName() ;
	/**
	 * OperationalStatus is an array of UnsignedInteger16 codes replaced as a whole, whereas
	 * HealthState is one code; neither setter declares a checked exception.
	 */
	public void setOperationalStatus(UnsignedInteger16 [] operationalStatus) throws IllegalArgumentException ;
	public UnsignedInteger16 [] getOperationalStatus() ;
	public void setStatusDescriptions(String [] statusDescriptions) throws IllegalArgumentException ;
	public String [] getStatusDescriptions() ;
	public void setStatus(String status) throws IllegalArgumentException ;
	public String getStatus() ;
	public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException ;
	public UnsignedInteger16 getHealthState() ;
	public void setInstanceID(String instanceID) throws IllegalArgumentException ;
	public String getInstanceID() ;
	public void setCaption(String caption) throws IllegalArgumentException ;
	public String getCaption() ;
	public void setDescription(String description) throws IllegalArgumentException ;
	public String getDescription() ;
	public void setElementName(String elementName) throws IllegalArgumentException ;
	public String getElementName() ;
}
