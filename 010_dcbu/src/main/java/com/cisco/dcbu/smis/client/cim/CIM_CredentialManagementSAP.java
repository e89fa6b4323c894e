/*
 * Declares the typed client contract for a CIM credential-management service access point: a URL,
 * system and creation-class naming strings, enabled-state and status properties, and a
 * requestStateChange call. Setters declare only unchecked IllegalArgumentException, so accessors
 * cannot raise a checked WBEM failure. requestStateChange declares WBEMException and returns an
 * UnsignedInteger32 result code. The interface imposes no call order.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_CredentialManagementSAP extends CIMBaseInterface {
	public String getClassVersion();

	/**
	 * Key properties identify one instance inside a CIMObjectPath, so changing a key value changes
	 * which instance a path refers to.
	 */
	public String[] getKeyPropertyNames();

	// ===================================================
	// CIM_CredentialManagementSAP properties
	// ===================================================

	public void setURL(String uRL)
			throws IllegalArgumentException;

	/**
	 * The URL travels as a plain String rather than java.net.URL, so the type system checks
	 * nothing about its format.
	 */
	public String getURL();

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

	public UnsignedInteger16 getEnabledDefault();

	public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
			throws IllegalArgumentException;

	/**
	 * CIMDateTime may be absolute or an interval in javax.cim; test its form before reading date
	 * fields.
	 */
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

	/**
	 * An array of UnsignedInteger16 codes, each 0 to 65535, so several status values can be
	 * carried at once.
	 */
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
	 * timeoutPeriod is a CIMDateTime, which can be an interval; the returned UnsignedInteger32 is
	 * the method's result code, separate from any WBEMException thrown.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod)
			throws WBEMException;
}
