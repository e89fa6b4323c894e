/*
 * Declares a typed client view of a RED dropper service instance: a get/set pair for each CIM
 * property, plus three service methods. Queue thresholds and probabilities are held as
 * UnsignedInteger32, and type, unit and metric settings as UnsignedInteger16 codes, the javax.cim
 * wrappers for unsigned CIM integers. The service properties follow, with Boolean properties boxed
 * so they can be null. Only startService, stopService and requestStateChange declare the checked
 * WBEMException; each setter declares the unchecked IllegalArgumentException for a value it
 * rejects.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_REDDropperService extends CIMBaseInterface {
	String getClassVersion();
	/**
	 * Names the properties whose values together identify one instance; what a caller supplies for
	 * those properties decides which instance is meant.
	 */
	String[] getKeyPropertyNames();
	/**
	 * Each threshold has its own setter and no method here takes both at once, so min and max are
	 * set and read independently.
	 */
	void setMinQueueThreshold(UnsignedInteger32 pMinQueueThreshold) throws IllegalArgumentException;
	UnsignedInteger32 getMinQueueThreshold();
	void setMaxQueueThreshold(UnsignedInteger32 pMaxQueueThreshold) throws IllegalArgumentException;
	UnsignedInteger32 getMaxQueueThreshold();
	/**
	 * Probabilities are whole unsigned numbers from 0 to 4294967295, not floating point, so a
	 * fraction such as 0.25 cannot be stored as such.
	 */
	void setStartProbability(UnsignedInteger32 pStartProbability) throws IllegalArgumentException;
	UnsignedInteger32 getStartProbability();
	void setStopProbability(UnsignedInteger32 pStopProbability) throws IllegalArgumentException;
	UnsignedInteger32 getStopProbability();
	/**
	 * Threshold units are a 16-bit unsigned code, 0 to 65535, rather than a string.
	 */
	void setThresholdUnits(UnsignedInteger16 pThresholdUnits) throws IllegalArgumentException;
	UnsignedInteger16 getThresholdUnits();
	void setDropperType(UnsignedInteger16 pDropperType) throws IllegalArgumentException;
	UnsignedInteger16 getDropperType();
	/**
	 * Free-text companion to the numeric DropperType code.
	 */
	void setOtherDropperType(String pOtherDropperType) throws IllegalArgumentException;
	String getOtherDropperType();
	/**
	 * Despite its name this is a 16-bit code, not a Boolean, so it can hold more than two values.
	 */
	void setAlwaysDrop(UnsignedInteger16 pAlwaysDrop) throws IllegalArgumentException;
	UnsignedInteger16 getAlwaysDrop();
	void setDropFrom(UnsignedInteger16 pDropFrom) throws IllegalArgumentException;
	UnsignedInteger16 getDropFrom();
	/**
	 * Start and maintain metrics are separate 16-bit codes, each with its own getter and setter.
	 */
	void setDropStartMetric(UnsignedInteger16 pDropStartMetric) throws IllegalArgumentException;
	UnsignedInteger16 getDropStartMetric();
	void setDropMaintainMetric(UnsignedInteger16 pDropMaintainMetric) throws IllegalArgumentException;
	UnsignedInteger16 getDropMaintainMetric();
	/**
	 * Boxed Boolean, so null is possible as well as true or false.
	 */
	void setEnabled(Boolean pEnabled) throws IllegalArgumentException;
	Boolean getEnabled();
	/**
	 * SystemCreationClassName, SystemName, CreationClassName and Name are plain strings;
	 * getKeyPropertyNames reports which of the properties form the key.
	 */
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
	 * CIMDateTime covers both absolute timestamps and intervals, so readers should check which
	 * kind they got.
	 */
	void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException;
	CIMDateTime getTimeOfLastStateChange();
	void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException;
	CIMDateTime getInstallDate();
	/**
	 * Array-valued, so one instance can report several 16-bit status codes together.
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
	 * Each service method returns an UnsignedInteger32 code, and a failed WBEM call raises
	 * WBEMException instead.
	 */
	UnsignedInteger32 startService() throws WBEMException;
	UnsignedInteger32 stopService() throws WBEMException;
	/**
	 * pJob is a reference to another instance and the timeout is a CIMDateTime, which can be an
	 * interval rather than a timestamp.
	 */
	UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException;
}
