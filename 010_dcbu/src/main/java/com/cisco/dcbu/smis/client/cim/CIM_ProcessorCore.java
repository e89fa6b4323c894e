/*
 * Declares a typed contract for a single processor core. It has get and set pairs for its
 * identity, enabled and requested state, status and descriptive text, and one invocation,
 * requestStateChange. The setters declare IllegalArgumentException and only the invocation
 * declares WBEMException. Core enabled state and enabled state are two separate properties with
 * their own accessors, so changing one through its setter does not, by this contract, change the
 * other.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_ProcessorCore extends CIMBaseInterface {
	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setInstanceID(String prop) throws IllegalArgumentException;

	public String getInstanceID();

	/**
	 * CoreEnabledState is distinct from EnabledState below; both are UnsignedInteger16 values from
	 * 0 to 65535 and must be set separately.
	 */
	public void setCoreEnabledState(UnsignedInteger16 prop) throws IllegalArgumentException;

	public UnsignedInteger16 getCoreEnabledState();

	public void setEnabledState(UnsignedInteger16 prop) throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledState();

	public void setOtherEnabledState(String prop) throws IllegalArgumentException;

	public String getOtherEnabledState();

	public void setRequestedState(UnsignedInteger16 prop) throws IllegalArgumentException;

	public UnsignedInteger16 getRequestedState();

	public void setEnabledDefault(UnsignedInteger16 prop) throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledDefault();

	/**
	 * TimeOfLastStateChange and InstallDate are CIMDateTime values, which may be absolute times or
	 * intervals in javax.cim; the signature does not fix the form.
	 */
	public void setTimeOfLastStateChange(CIMDateTime prop) throws IllegalArgumentException;

	public CIMDateTime getTimeOfLastStateChange();

	public void setInstallDate(CIMDateTime prop) throws IllegalArgumentException;

	public CIMDateTime getInstallDate();

	public void setName(String prop) throws IllegalArgumentException;

	public String getName();

	/**
	 * Operational status is a whole UnsignedInteger16 array with no per-element accessor.
	 */
	public void setOperationalStatus(UnsignedInteger16[] prop) throws IllegalArgumentException;

	public UnsignedInteger16[] getOperationalStatus();

	public void setStatusDescriptions(String[] prop) throws IllegalArgumentException;

	public String[] getStatusDescriptions();

	public void setStatus(String prop) throws IllegalArgumentException;

	public String getStatus();

	public void setHealthState(UnsignedInteger16 prop) throws IllegalArgumentException;

	public UnsignedInteger16 getHealthState();

	public void setCaption(String prop) throws IllegalArgumentException;

	public String getCaption();

	public void setDescription(String prop) throws IllegalArgumentException;

	public String getDescription();

	public void setElementName(String prop) throws IllegalArgumentException;

	public String getElementName();

	/**
	 * Returns an UnsignedInteger32 code and declares WBEMException; setting RequestedState through
	 * its setter is a separate path from calling this method.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod)
			throws WBEMException;
}
