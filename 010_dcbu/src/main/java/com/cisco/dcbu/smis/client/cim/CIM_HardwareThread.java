/*
 * Describes a hardware thread as CIM properties with paired accessors, plus the single operation
 * requestStateChange. Its properties are an instance ID, enabled-state values, install and
 * state-change times, a name, status and health values, and descriptive strings. Setters declare
 * IllegalArgumentException for a rejected value. The operation returns an UnsignedInteger32 code
 * and declares WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_HardwareThread extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/* Properties */
	public void setInstanceID(String InstanceID)
			throws IllegalArgumentException;

	public String getInstanceID();

	/**
	 * EnabledState, RequestedState and EnabledDefault are 16-bit unsigned codes (0 to 65535), with
	 * OtherEnabledState as a free-text companion.
	 */
	public void setEnabledState(UnsignedInteger16 EnabledState)
			throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledState();

	public void setOtherEnabledState(String OtherEnabledState)
			throws IllegalArgumentException;

	public String getOtherEnabledState();

	public void setRequestedState(UnsignedInteger16 RequestedState)
			throws IllegalArgumentException;

	public UnsignedInteger16 getRequestedState();

	public void setEnabledDefault(UnsignedInteger16 EnabledDefault)
			throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledDefault();

	/**
	 * TimeOfLastStateChange and InstallDate are CIMDateTime values, not integer counts.
	 */
	public void setTimeOfLastStateChange(CIMDateTime TimeOfLastStateChange)
			throws IllegalArgumentException;

	public CIMDateTime getTimeOfLastStateChange();

	public void setInstallDate(CIMDateTime InstallDate)
			throws IllegalArgumentException;

	public CIMDateTime getInstallDate();

	public void setName(String Name)
			throws IllegalArgumentException;

	public String getName();

	/**
	 * OperationalStatus is an array, so several 16-bit status codes can be held together, separate
	 * from the single HealthState code.
	 */
	public void setOperationalStatus(UnsignedInteger16[] OperationalStatus)
			throws IllegalArgumentException;

	public UnsignedInteger16[] getOperationalStatus();

	public void setStatusDescriptions(String[] StatusDescriptions)
			throws IllegalArgumentException;

	public String[] getStatusDescriptions();

	public void setStatus(String Status)
			throws IllegalArgumentException;

	public String getStatus();

	public void setHealthState(UnsignedInteger16 HealthState)
			throws IllegalArgumentException;

	public UnsignedInteger16 getHealthState();

	public void setCaption(String Caption)
			throws IllegalArgumentException;

	public String getCaption();

	public void setDescription(String Description)
			throws IllegalArgumentException;

	public String getDescription();

	public void setElementName(String ElementName)
			throws IllegalArgumentException;

	public String getElementName();

	/* Methods */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;

}
