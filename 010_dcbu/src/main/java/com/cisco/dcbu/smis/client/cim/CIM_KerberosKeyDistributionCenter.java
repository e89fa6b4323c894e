/*
 * Declares the contract for a Kerberos key distribution service: paired setters and getters for
 * identity, state, status and timing properties, plus three operations that return an
 * UnsignedInteger32 result and may throw WBEMException. State is split across EnabledState,
 * RequestedState and EnabledDefault, with OtherEnabledState as a free-text companion. Keeping
 * these values consistent falls to the implementation or to the calls below, not to this
 * interface.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_KerberosKeyDistributionCenter extends CIMBaseInterface {
	
	String getClassVersion();
	String[] getKeyPropertyNames();

	void setName(String name) throws IllegalArgumentException;
	String getName();

	/**
	 * Protocol is an array of UnsignedInteger16, so one service can report several protocol codes;
	 * this interface does not say what each code means.
	 */
	void setProtocol(UnsignedInteger16[] protocol) throws IllegalArgumentException;
	UnsignedInteger16[] getProtocol();

	void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
	String getSystemCreationClassName();

	void setSystemName(String systemName) throws IllegalArgumentException;
	String getSystemName();

	void setCreationClassName(String creationClassName) throws IllegalArgumentException;
	String getCreationClassName();

	void setPrimaryOwnerName(String primaryOwnerName) throws IllegalArgumentException;
	String getPrimaryOwnerName();

	void setPrimaryOwnerContact(String primaryOwnerContact) throws IllegalArgumentException;
	String getPrimaryOwnerContact();

	void setStartMode(String startMode) throws IllegalArgumentException;
	String getStartMode();

	void setStarted(Boolean started) throws IllegalArgumentException;
	Boolean getStarted();

	void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;
	UnsignedInteger16 getEnabledState();

	void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;
	String getOtherEnabledState();

	/**
	 * RequestedState is a separate property from EnabledState, so a requested state and the
	 * current state can differ until a change takes effect.
	 */
	void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;
	UnsignedInteger16 getRequestedState();

	void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;
	UnsignedInteger16 getEnabledDefault();

	/**
	 * Timestamps use CIMDateTime from javax.cim, which can hold either an absolute time or an
	 * interval.
	 */
	void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;
	CIMDateTime getTimeOfLastStateChange();

	void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
	CIMDateTime getInstallDate();

	void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;
	UnsignedInteger16[] getOperationalStatus();

	void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;
	String[] getStatusDescriptions();

	void setStatus(String status) throws IllegalArgumentException;
	String getStatus();

	void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;
	UnsignedInteger16 getHealthState();

	void setInstanceID(String instanceID) throws IllegalArgumentException;
	String getInstanceID();

	void setCaption(String caption) throws IllegalArgumentException;
	String getCaption();

	void setDescription(String description) throws IllegalArgumentException;
	String getDescription();

	void setElementName(String elementName) throws IllegalArgumentException;
	String getElementName();

	/**
	 * Unlike the property setters, this operation and the two that follow declare the checked
	 * WBEMException, so callers must handle WBEM failures. Their result comes back as an
	 * UnsignedInteger32 code.
	 */
	UnsignedInteger32 startService() throws WBEMException;

	UnsignedInteger32 stopService() throws WBEMException;

	/**
	 * The job parameter is a CIMObjectPath, and timeoutPeriod is a CIMDateTime. This interface
	 * does not say whether either one may be null.
	 */
	UnsignedInteger32 requestStateChange(	UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

}
