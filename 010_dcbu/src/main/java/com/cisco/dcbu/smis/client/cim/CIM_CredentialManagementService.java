/*
 * Declares the typed client contract for a CIM credential-management service: system and
 * creation-class naming strings, owner, start-mode and enabled-state properties, status fields,
 * and three method calls. Setters declare only the unchecked IllegalArgumentException, whereas
 * startService, stopService and requestStateChange each declare the checked WBEMException and
 * return an UnsignedInteger32 result. Callers must therefore handle both an exception path and a
 * result code. The interface sets no order between starting, stopping and requesting a state
 * change.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_CredentialManagementService extends CIMBaseInterface {
	public String getClassVersion();

	public String[] getKeyPropertyNames();

	// ===================================================
	// CIM_CredentialManagementService properties
	// ===================================================

	public void setSystemCreationClassName(String systemCreationClassName)
			throws IllegalArgumentException;

	public String getSystemCreationClassName();

	public void setSystemName(String systemName)
			throws IllegalArgumentException;

	public String getSystemName();

	public void setCreationClassName(String creationClassName)
			throws IllegalArgumentException;

	public String getCreationClassName();

	public void setName(String name)
			throws IllegalArgumentException;

	public String getName();

	public void setPrimaryOwnerName(String primaryOwnerName)
			throws IllegalArgumentException;

	public String getPrimaryOwnerName();

	public void setPrimaryOwnerContact(String primaryOwnerContact)
			throws IllegalArgumentException;

	public String getPrimaryOwnerContact();

	public void setStartMode(String startMode)
			throws IllegalArgumentException;

	/**
	 * StartMode is a free String, so the type system does not limit it to any set of values.
	 */
	public String getStartMode();

	public void setStarted(Boolean started)
			throws IllegalArgumentException;

	/**
	 * The Started flag is a boxed Boolean that may be null; unboxing null into a boolean throws
	 * NullPointerException.
	 */
	public Boolean getStarted();

	public void setEnabledState(UnsignedInteger16 enabledState)
			throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledState();

	public void setOtherEnabledState(String otherEnabledState)
			throws IllegalArgumentException;

	public String getOtherEnabledState();

	public void setRequestedState(UnsignedInteger16 requestedState)
			throws IllegalArgumentException;

	public UnsignedInteger16 getRequestedState();

	public void setEnabledDefault(UnsignedInteger16 enabledDefault)
			throws IllegalArgumentException;

	/**
	 * EnabledDefault, like EnabledState and RequestedState, is an UnsignedInteger16 spanning 0 to
	 * 65535.
	 */
	public UnsignedInteger16 getEnabledDefault();

	public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
			throws IllegalArgumentException;

	public CIMDateTime getTimeOfLastStateChange();

	public void setInstallDate(CIMDateTime installDate)
			throws IllegalArgumentException;

	public CIMDateTime getInstallDate();

	public void setInstanceID(String instanceID)
			throws IllegalArgumentException;

	public String getInstanceID();

	public void setCaption(String caption)
			throws IllegalArgumentException;

	public String getCaption();

	public void setDescription(String description)
			throws IllegalArgumentException;

	public String getDescription();

	public void setElementName(String elementName)
			throws IllegalArgumentException;

	public String getElementName();

	public void setOperationalStatus(UnsignedInteger16[] operationalStatus)
			throws IllegalArgumentException;

	public UnsignedInteger16[] getOperationalStatus();

	public void setStatusDescriptions(String[] statusDescriptions)
			throws IllegalArgumentException;

	public String[] getStatusDescriptions();

	public void setStatus(String status)
			throws IllegalArgumentException;

	public String getStatus();

	public void setHealthState(UnsignedInteger16 healthState)
			throws IllegalArgumentException;

	public UnsignedInteger16 getHealthState();

	/**
	 * Takes no arguments and reports through its UnsignedInteger32 return code; as a call that
	 * declares WBEMException it is distinct from setStarted, which declares none.
	 */
	public UnsignedInteger32 startService()
			throws WBEMException;

	public UnsignedInteger32 stopService()
			throws WBEMException;

	/**
	 * timeoutPeriod is a CIMDateTime, which can be an interval rather than a point in time.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod)
			throws WBEMException;
}
