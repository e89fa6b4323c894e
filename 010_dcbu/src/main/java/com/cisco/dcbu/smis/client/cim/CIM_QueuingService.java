/*
 * Declares a typed client view of a queuing service instance: a get/set pair for each CIM
 * property, plus three service methods. Unsigned CIM integers are carried in the javax.cim
 * wrappers UnsignedInteger16 and UnsignedInteger32, times in CIMDateTime and references in
 * CIMObjectPath. Boolean properties use the boxed type, so they can hold null as well as true or
 * false. The accessors declare only the unchecked IllegalArgumentException, but the three service
 * methods declare the checked WBEMException, so a caller of those must catch it or pass it on.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_QueuingService extends CIMBaseInterface {
	String getClassVersion();
	/**
	 * Returns the names of the key properties, whose values together single out one instance among
	 * others of its class.
	 */
	String[] getKeyPropertyNames();
	/**
	 * UnsignedInteger32 spans 0 to 4294967295, which Java's signed int cannot hold, so a depth of
	 * 3000000000 still fits here.
	 */
	void setCurrentQueueDepth(UnsignedInteger32 pCurrentQueueDepth) throws IllegalArgumentException;
	UnsignedInteger32 getCurrentQueueDepth();
	/**
	 * A 16-bit unsigned code from 0 to 65535, not a text unit name.
	 */
	void setDepthUnits(UnsignedInteger16 pDepthUnits) throws IllegalArgumentException;
	UnsignedInteger16 getDepthUnits();
	/**
	 * Boxed Boolean, so null can be passed or returned besides true and false.
	 */
	void setEnabled(Boolean pEnabled) throws IllegalArgumentException;
	Boolean getEnabled();
	void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException;
	String getSystemCreationClassName();
	void setSystemName(String pSystemName) throws IllegalArgumentException;
	String getSystemName();
	void setCreationClassName(String pCreationClassName) throws IllegalArgumentException;
	String getCreationClassName();
	void setName(String pName) throws IllegalArgumentException;
	String getName();
	void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException;
	String getPrimaryOwnerName();
	void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException;
	String getPrimaryOwnerContact();
	void setStartMode(String pStartMode) throws IllegalArgumentException;
	String getStartMode();
	void setStarted(Boolean pStarted) throws IllegalArgumentException;
	Boolean getStarted();
	void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException;
	UnsignedInteger16 getEnabledState();
	void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException;
	String getOtherEnabledState();
	void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException;
	UnsignedInteger16 getRequestedState();
	void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException;
	UnsignedInteger16 getEnabledDefault();
	/**
	 * CIMDateTime can be either an absolute timestamp or an interval, so code reading this should
	 * check which kind it received.
	 */
	void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException;
	CIMDateTime getTimeOfLastStateChange();
	void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException;
	CIMDateTime getInstallDate();
	/**
	 * Array-valued, with one UnsignedInteger16 code per entry, so one instance can report several
	 * status values at once.
	 */
	void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException;
	UnsignedInteger16[] getOperationalStatus();
	void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException;
	String[] getStatusDescriptions();
	void setStatus(String pStatus) throws IllegalArgumentException;
	String getStatus();
	void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException;
	UnsignedInteger16 getHealthState();
	void setInstanceID(String pInstanceID) throws IllegalArgumentException;
	String getInstanceID();
	void setCaption(String pCaption) throws IllegalArgumentException;
	String getCaption();
	void setDescription(String pDescription) throws IllegalArgumentException;
	String getDescription();
	void setElementName(String pElementName) throws IllegalArgumentException;
	String getElementName();
	/**
	 * The UnsignedInteger32 result is the method's return code, and a failed WBEM call surfaces as
	 * the checked WBEMException, not as a return value.
	 */
	UnsignedInteger32 startService() throws WBEMException;
	UnsignedInteger32 stopService() throws WBEMException;
	/**
	 * pJob is a reference to another instance and pTimeoutPeriod is a CIMDateTime, which can be
	 * given as an interval rather than a point in time.
	 */
	UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException;
}
