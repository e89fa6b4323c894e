/*
 * Declares the accessor contract for a service instance: naming strings, owner and start-mode
 * strings, a Started flag, UnsignedInteger16 state and health codes, CIMDateTime stamps and status
 * arrays. Every property pairs a setter declaring IllegalArgumentException with a getter.
 * startService, stopService and requestStateChange are the operations; each returns an
 * UnsignedInteger32 and declares WBEMException, the javax.wbem failure type.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_PublicKeyManagementService extends CIMBaseInterface {
	String getClassVersion();
	String[] getKeyPropertyNames();
	void setSystemCreationClassName(String aSystemCreationClassName) throws IllegalArgumentException;
	String getSystemCreationClassName();
	void setSystemName(String aSystemName) throws IllegalArgumentException;
	String getSystemName();
	void setCreationClassName(String aCreationClassName) throws IllegalArgumentException;
	String getCreationClassName();
	void setName(String aName) throws IllegalArgumentException;
	String getName();
	void setPrimaryOwnerName(String aPrimaryOwnerName) throws IllegalArgumentException;
	String getPrimaryOwnerName();
	void setPrimaryOwnerContact(String aPrimaryOwnerContact) throws IllegalArgumentException;
	String getPrimaryOwnerContact();
	/**
	 * StartMode is a free String and Started is a separate Boolean, and this contract declares no
	 * link between the two.
	 */
	void setStartMode(String aStartMode) throws IllegalArgumentException;
	String getStartMode();
	void setStarted(Boolean aStarted) throws IllegalArgumentException;
	Boolean getStarted();
	/**
	 * EnabledState, RequestedState and EnabledDefault are three distinct UnsignedInteger16 codes,
	 * each with its own setter, and OtherEnabledState is a String next to them.
	 */
	void setEnabledState(UnsignedInteger16 aEnabledState) throws IllegalArgumentException;
	UnsignedInteger16 getEnabledState();
	void setOtherEnabledState(String aOtherEnabledState) throws IllegalArgumentException;
	String getOtherEnabledState();
	void setRequestedState(UnsignedInteger16 aRequestedState) throws IllegalArgumentException;
	UnsignedInteger16 getRequestedState();
	void setEnabledDefault(UnsignedInteger16 aEnabledDefault) throws IllegalArgumentException;
	UnsignedInteger16 getEnabledDefault();
	/**
	 * Both stamps are CIMDateTime values, which can be an absolute time or an interval.
	 */
	void setTimeOfLastStateChange(CIMDateTime aTimeOfLastStateChange) throws IllegalArgumentException;
	CIMDateTime getTimeOfLastStateChange();
	void setInstallDate(CIMDateTime aInstallDate) throws IllegalArgumentException;
	CIMDateTime getInstallDate();
	/**
	 * OperationalStatus and StatusDescriptions are separate arrays, and this contract does not tie
	 * their positions to each other.
	 */
	void setOperationalStatus(UnsignedInteger16[] aOperationalStatus) throws IllegalArgumentException;
	UnsignedInteger16[] getOperationalStatus();
	void setStatusDescriptions(String[] aStatusDescriptions) throws IllegalArgumentException;
	String[] getStatusDescriptions();
	void setStatus(String aStatus) throws IllegalArgumentException;
	String getStatus();
	void setHealthState(UnsignedInteger16 aHealthState) throws IllegalArgumentException;
	UnsignedInteger16 getHealthState();
	void setInstanceID(String aInstanceID) throws IllegalArgumentException;
	String getInstanceID();
	void setCaption(String aCaption) throws IllegalArgumentException;
	String getCaption();
	void setDescription(String aDescription) throws IllegalArgumentException;
	String getDescription();
	void setElementName(String aElementName) throws IllegalArgumentException;
	String getElementName();
	/**
	 * Takes no arguments. The UnsignedInteger32 it returns is the only result the caller gets
	 * back, and a failed call raises WBEMException.
	 */
	UnsignedInteger32 startService() throws WBEMException;
	/**
	 * Has the same shape as startService: no arguments, an UnsignedInteger32 result and
	 * WBEMException on failure.
	 */
	UnsignedInteger32 stopService() throws WBEMException;
	/**
	 * Unlike the two service operations above, takes a target state, a job object path and a
	 * timeout period.
	 */
	UnsignedInteger32 requestStateChange(UnsignedInteger16 aRequestedState, CIMObjectPath aJob, CIMDateTime aTimeoutPeriod) throws WBEMException;
}
