/*
 * Declares a typed client view of an object manager instance: paired getters and setters for its
 * properties, plus three operations that return an UnsignedInteger32 result and may throw
 * WBEMException. Each setter is declared to throw IllegalArgumentException, so callers must be
 * ready for a value to be rejected. getKeyPropertyNames names the properties that identify an
 * instance, and getClassVersion reports which class definition this view follows.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * The CIM_ObjectManager is a class that serves as the Service Access Point for
 * CIM objects. All instances of any class instantiating the CIM_ManagedElement
 * class are accessed through an instance of this class.
 */
public interface CIM_ObjectManager extends CIMBaseInterface {

	String getClassVersion();

	String[] getKeyPropertyNames();

	void setGatherStatisticalData(Boolean prop) throws IllegalArgumentException;

	Boolean getGatherStatisticalData();

	void setName(String prop) throws IllegalArgumentException;

	String getName();

	void setElementName(String prop) throws IllegalArgumentException;

	String getElementName();

	void setDescription(String prop) throws IllegalArgumentException;

	String getDescription();

	void setSystemCreationClassName(String prop)
			throws IllegalArgumentException;

	String getSystemCreationClassName();

	void setSystemName(String prop) throws IllegalArgumentException;

	String getSystemName();

	void setCreationClassName(String prop) throws IllegalArgumentException;

	String getCreationClassName();

	void setPrimaryOwnerName(String prop) throws IllegalArgumentException;

	String getPrimaryOwnerName();

	void setPrimaryOwnerContact(String prop) throws IllegalArgumentException;

	String getPrimaryOwnerContact();

	void setStartMode(String prop) throws IllegalArgumentException;

	String getStartMode();

	void setStarted(Boolean prop) throws IllegalArgumentException;

	Boolean getStarted();

	/**
	 * EnabledState, RequestedState and EnabledDefault share the UnsignedInteger16 encoding, with
	 * OtherEnabledState as free text beside them; this interface defines no numbering for them.
	 */
	void setEnabledState(UnsignedInteger16 prop)
			throws IllegalArgumentException;

	UnsignedInteger16 getEnabledState();

	void setOtherEnabledState(String prop) throws IllegalArgumentException;

	String getOtherEnabledState();

	void setRequestedState(UnsignedInteger16 prop)
			throws IllegalArgumentException;

	UnsignedInteger16 getRequestedState();

	void setEnabledDefault(UnsignedInteger16 prop)
			throws IllegalArgumentException;

	UnsignedInteger16 getEnabledDefault();

	void setTimeOfLastStateChange(CIMDateTime prop)
			throws IllegalArgumentException;

	CIMDateTime getTimeOfLastStateChange();

	void setInstallDate(CIMDateTime prop) throws IllegalArgumentException;

	CIMDateTime getInstallDate();

	/**
	 * OperationalStatus is replaced as a whole array by one setter call; no method here adds or
	 * removes a single entry.
	 */
	void setOperationalStatus(UnsignedInteger16[] prop)
			throws IllegalArgumentException;

	UnsignedInteger16[] getOperationalStatus();

	void setStatusDescriptions(String[] prop) throws IllegalArgumentException;

	String[] getStatusDescriptions();

	void setStatus(String prop) throws IllegalArgumentException;

	String getStatus();

	void setHealthState(UnsignedInteger16 prop)
			throws IllegalArgumentException;

	UnsignedInteger16 getHealthState();

	void setInstanceID(String prop) throws IllegalArgumentException;

	String getInstanceID();

	void setCaption(String prop) throws IllegalArgumentException;

	String getCaption();

	/**
	 * startService and stopService take no arguments and report their outcome only through the
	 * UnsignedInteger32 return code or a WBEMException.
	 */
	UnsignedInteger32 startService() throws WBEMException;

	UnsignedInteger32 stopService() throws WBEMException;

	/**
	 * Asks for a move to RequestedState, passing a Job object path and a TimeoutPeriod; like the
	 * service calls, its result is an unsigned 32-bit code, and a failed request surfaces as
	 * WBEMException.
	 */
	UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState,
                                            CIMObjectPath Job,
                                            CIMDateTime TimeoutPeriod) throws WBEMException;   
}
