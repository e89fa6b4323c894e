/*
 * Declares accessors for a Differentiated Services configuration: a DSCP code and a PHBID, then
 * identity, ownership, start-mode, state and status properties. It also declares three operations
 * that start, stop or change the state of the service. Each operation returns an UnsignedInteger32
 * and declares the checked WBEMException, while every setter declares only the unchecked
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

/**
 * The DiffServ Service models the configuration of Differentiated Services 
 * on a system.
 */
public interface CIM_DiffServService extends CIMBaseInterface {
	abstract String getClassVersion();
		
	abstract String[] getKeyPropertyNames();
	
	/**
	 * DSCP is an UnsignedInteger8, so the type accepts 0 to 255, although the DSCP field of an IP
	 * header is six bits wide (0 to 63). Any tighter check is left to implementations.
	 */
	abstract void setDSCP(UnsignedInteger8 DSCP)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger8 getDSCP();
	/**
	 * PHBID is an UnsignedInteger16 from 0 to 65535, held apart from DSCP, and nothing here keeps
	 * the two consistent.
	 */
	abstract void setPHBID(UnsignedInteger16 PHBID)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16 getPHBID();
	/**
	 * SystemCreationClassName, SystemName, CreationClassName and Name are four String properties
	 * with separate setters. None of them is checked against another by these signatures.
	 */
	abstract void setSystemCreationClassName(String systemCreationClassName)
		throws IllegalArgumentException;
		
	abstract String getSystemCreationClassName();
	abstract void setSystemName(String systemName)
		throws IllegalArgumentException;
		
	abstract String getSystemName();
	abstract void setCreationClassName(String creationClassName)
		throws IllegalArgumentException;
		
	abstract String getCreationClassName();
	abstract void setName(String name)
		throws IllegalArgumentException;
		
	abstract String getName();
	abstract void setPrimaryOwnerName(String primaryOwnerName)
		throws IllegalArgumentException;
		
	abstract String getPrimaryOwnerName();
	abstract void setPrimaryOwnerContact(String primaryOwnerContact)
		throws IllegalArgumentException;
		
	abstract String getPrimaryOwnerContact();
	/**
	 * StartMode is a plain String, and Started is a Boolean wrapper that may be null. Nothing here
	 * ties Started to the results of startService or stopService.
	 */
	abstract void setStartMode(String startMode)
		throws IllegalArgumentException;
		
	abstract String getStartMode();
	abstract void setStarted(Boolean started)
		throws IllegalArgumentException;
		
	abstract Boolean getStarted();
	abstract void setEnabledState(UnsignedInteger16 enabledState)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16 getEnabledState();
	abstract void setOtherEnabledState(String otherEnabledState)
		throws IllegalArgumentException;
		
	abstract String getOtherEnabledState();
	abstract void setRequestedState(UnsignedInteger16 requestedState)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16 getRequestedState();
	abstract void setEnabledDefault(UnsignedInteger16 enabledDefault)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16 getEnabledDefault();
	abstract void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
		throws IllegalArgumentException;
		
	abstract CIMDateTime getTimeOfLastStateChange();
	abstract void setInstallDate(CIMDateTime installDate)
		throws IllegalArgumentException;
		
	abstract CIMDateTime getInstallDate();
	abstract void setOperationalStatus(UnsignedInteger16[] operationalStatus)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16[] getOperationalStatus();
	abstract void setStatusDescriptions(String[] statusDescriptions)
		throws IllegalArgumentException;
		
	abstract String[] getStatusDescriptions();
	abstract void setStatus(String status)
		throws IllegalArgumentException;
		
	abstract String getStatus();
	abstract void setHealthState(UnsignedInteger16 healthState)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16 getHealthState();
	abstract void setInstanceID(String instanceID)
		throws IllegalArgumentException;
		
	abstract String getInstanceID();
	abstract void setCaption(String caption)
		throws IllegalArgumentException;
		
	abstract String getCaption();
	abstract void setDescription(String description)
		throws IllegalArgumentException;
		
	abstract String getDescription();
	abstract void setElementName(String elementName)
		throws IllegalArgumentException;
		
	abstract String getElementName();
	/**
	 * startService and stopService take no arguments. A caller learns the outcome only from the
	 * returned UnsignedInteger32 or from a thrown WBEMException.
	 */
	abstract UnsignedInteger32 startService() throws WBEMException;
	abstract UnsignedInteger32 stopService() throws WBEMException;
	abstract UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
