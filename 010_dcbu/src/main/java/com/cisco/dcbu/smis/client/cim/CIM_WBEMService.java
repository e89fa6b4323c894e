/*
 * Declares the accessors for one CIM class describing a service: hosting system and creation class
 * names, owner contact strings, start mode and started flag, plus enabled, operational and health
 * state. Properties follow the same shape throughout, a void setter declaring
 * IllegalArgumentException paired with a getter. The service is started, stopped or moved to a new
 * state only through the three operations at the end, each of which returns an UnsignedInteger32
 * result and declares the checked WBEMException. No call order is fixed by the declarations.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/*   
   CIM_WBEMService
   CIM WBEM Service
*/

public interface CIM_WBEMService extends CIMBaseInterface {

	public String getClassVersion();

	/**
	 * In CIM, the key property values form the instance's object path, so these names tell a
	 * caller which properties must be filled to address the service.
	 */
	public String [] getKeyPropertyNames();

	//-------------------------------------------------------------------------


	public void setSystemCreationClassName(
			String s )
				throws IllegalArgumentException;
	public String getSystemCreationClassName();
	//-------------------------------------------------------------------------
	public void setSystemName(
			String s )
				throws IllegalArgumentException;
	public String getSystemName();
	//-------------------------------------------------------------------------
	public void setCreationClassName(
			String s )
				throws IllegalArgumentException;
	public String getCreationClassName();
	//-------------------------------------------------------------------------
	public void setName(
			String s )
				throws IllegalArgumentException;
	public String getName();
	//-------------------------------------------------------------------------
	public void setPrimaryOwnerName(
			String s )
				throws IllegalArgumentException;
	public String getPrimaryOwnerName();
	//-------------------------------------------------------------------------
	public void setPrimaryOwnerContact(
			String s )
				throws IllegalArgumentException;
	public String getPrimaryOwnerContact();
	//-------------------------------------------------------------------------
	public void setStartMode(
			String s )
				throws IllegalArgumentException;
	/**
	 * StartMode is free text, while Started is a separate Boolean flag; nothing here keeps the two
	 * consistent.
	 */
	public String getStartMode();
	//-------------------------------------------------------------------------
	public void setStarted(
			Boolean b )
				throws IllegalArgumentException;

	/**
	 * Started is a property with a void setter. Storing true here is distinct from calling
	 * startService below, and the interface declares no link between them.
	 */
	public Boolean getStarted();
	//-------------------------------------------------------------------------
	public void setEnabledState(
			UnsignedInteger16 i )
				throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledState();
	//-------------------------------------------------------------------------
	public void setOtherEnabledState(
			String s )
				throws IllegalArgumentException;
	public String getOtherEnabledState();
	//-------------------------------------------------------------------------
	public void setRequestedState(
			UnsignedInteger16 i )
				throws IllegalArgumentException;

	/**
	 * RequestedState is only a property value. The state-change request itself is the
	 * requestStateChange operation below.
	 */
	public UnsignedInteger16 getRequestedState();
	//-------------------------------------------------------------------------
	public void setEnabledDefault(
			UnsignedInteger16 i )
				throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledDefault();
	//-------------------------------------------------------------------------
	public void setTimeOfLastStateChange(
			CIMDateTime timeOfLastStateChange )
				throws IllegalArgumentException;

	public CIMDateTime getTimeOfLastStateChange();
	//-------------------------------------------------------------------------
	public void setInstallDate(
			CIMDateTime installDate )
				throws IllegalArgumentException;

	public CIMDateTime getInstallDate();
	//-------------------------------------------------------------------------
	public void setOperationalStatus(
			UnsignedInteger16 [] operationalStatus )
				throws IllegalArgumentException;

	public UnsignedInteger16 [] getOperationalStatus();
	//-------------------------------------------------------------------------
	public void setStatusDescriptions(
			String [] statusDescriptions )
				throws IllegalArgumentException;

	/**
	 * OperationalStatus and StatusDescriptions are separate arrays, each replaced whole by its own
	 * setter, so their lengths can differ.
	 */
	public String [] getStatusDescriptions();
	//-------------------------------------------------------------------------
	public void setStatus(
			String status )
				throws IllegalArgumentException;
	public String getStatus();
	//-------------------------------------------------------------------------
	public void setHealthState(
			UnsignedInteger16 healthState )
				throws IllegalArgumentException;

	public UnsignedInteger16 getHealthState();
	//-------------------------------------------------------------------------
	public void setInstanceID(
			String instanceID )
				throws IllegalArgumentException;
	public String getInstanceID();
	//-------------------------------------------------------------------------
	public void setCaption(
			String caption )
				throws IllegalArgumentException;
	public String getCaption();
	//-------------------------------------------------------------------------
	public void setDescription(
			String description )
				throws IllegalArgumentException;
	public String getDescription();
	//-------------------------------------------------------------------------
	public void setElementName(
			String elementName )
				throws IllegalArgumentException;
	public String getElementName();



	/**
	 * startService and stopService take no arguments, and each reports its outcome as an
	 * UnsignedInteger32, with WBEMException thrown when the call itself fails.
	 */
	public UnsignedInteger32 startService()
			throws WBEMException;



	public UnsignedInteger32 stopService()
			throws WBEMException;



	/**
	 * The parameter types differ, so swapped arguments do not compile. The middle argument is a
	 * CIMObjectPath named timeoutPeriod.
	 */
	public UnsignedInteger32 requestStateChange(
				UnsignedInteger16 requestedState,
				CIMObjectPath timeoutPeriod,
				CIMDateTime time )
			throws WBEMException;


}
