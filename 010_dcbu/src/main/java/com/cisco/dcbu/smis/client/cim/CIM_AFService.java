/*
 * Declares the typed contract for a CIM_AFService object. It has accessors for the class, dropper,
 * DSCP and PHBID numbers, for service ownership and start settings, and for the shared
 * enabled-state, status and descriptive properties. It also lists startService, stopService and
 * requestStateChange, which return UnsignedInteger32 result codes. Setters declare
 * IllegalArgumentException and the service calls declare WBEMException; the interface keeps no
 * state of its own.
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
 * Extends CIMBaseInterface, so implementers carry that contract as well.
 */
public interface CIM_AFService extends CIMBaseInterface {
	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/**
	 * ClassNumber, DropperNumber and DSCP are UnsignedInteger8, so each accepts only 0 to 255.
	 */
	public void setClassNumber(UnsignedInteger8 pClassNumber) throws IllegalArgumentException;

	public UnsignedInteger8 getClassNumber();

	public void setDropperNumber(UnsignedInteger8 pDropperNumber) throws IllegalArgumentException;

	public UnsignedInteger8 getDropperNumber();

	public void setDSCP(UnsignedInteger8 pDSCP) throws IllegalArgumentException;

	public UnsignedInteger8 getDSCP();

	/**
	 * PHBID is wider, an UnsignedInteger16 in the range 0 to 65535.
	 */
	public void setPHBID(UnsignedInteger16 pPHBID) throws IllegalArgumentException;

	public UnsignedInteger16 getPHBID();

	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException;

	public String getSystemCreationClassName();

	public void setSystemName(String pSystemName) throws IllegalArgumentException;

	public String getSystemName();

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException;

	public String getCreationClassName();

	public void setName(String pName) throws IllegalArgumentException;

	public String getName();

	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException;

	public String getPrimaryOwnerName();

	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException;

	public String getPrimaryOwnerContact();

	public void setStartMode(String pStartMode) throws IllegalArgumentException;

	public String getStartMode();

	/**
	 * Started is a Boolean object, so it can read back as null when the property has no value.
	 */
	public void setStarted(Boolean pStarted) throws IllegalArgumentException;

	public Boolean getStarted();

	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledState();

	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException;

	public String getOtherEnabledState();

	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException;

	public UnsignedInteger16 getRequestedState();

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledDefault();

	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException;

	public CIMDateTime getTimeOfLastStateChange();

	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException;

	public CIMDateTime getInstallDate();

	/**
	 * OperationalStatus and StatusDescriptions are arrays, passed and returned as one whole value
	 * each.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException;

	public UnsignedInteger16[] getOperationalStatus();

	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException;

	public String[] getStatusDescriptions();

	public void setStatus(String pStatus) throws IllegalArgumentException;

	public String getStatus();

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException;

	public UnsignedInteger16 getHealthState();

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException;

	public String getInstanceID();

	public void setCaption(String pCaption) throws IllegalArgumentException;

	public String getCaption();

	public void setDescription(String pDescription) throws IllegalArgumentException;

	public String getDescription();

	public void setElementName(String pElementName) throws IllegalArgumentException;

	public String getElementName();

	/**
	 * startService and stopService take no arguments and return the server's result code as
	 * UnsignedInteger32.
	 */
	public UnsignedInteger32 startService() throws WBEMException;

	public UnsignedInteger32 stopService() throws WBEMException;

	/**
	 * Uses the same return and exception rule as the service control calls. The timeoutPeriod
	 * argument is passed as given.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

}
