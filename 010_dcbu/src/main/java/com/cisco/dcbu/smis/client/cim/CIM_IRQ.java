/*
 * Declares the accessor contract for an interrupt request line resource on top of
 * CIMBaseInterface. It provides setter and getter pairs for the resource's properties, each setter
 * declaring IllegalArgumentException, plus a requestStateChange operation. Line numbers and state
 * codes are javax.cim unsigned types and times are CIMDateTime. Only requestStateChange declares
 * the checked WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * An IRQ resource of the System, such as the Intel x86 IRQs (Interrupt 
 * ReQuest lines). Note that this class does not represent the controlling 
 * interrupt hardware.
 * <br>
 * These resources are before any System mapping is performed. They can be 
 * considered counters or line numbers.
 */
public interface CIM_IRQ 
	extends CIMBaseInterface {

	/** 
	 * Get the class version
	 *
	 * @return version 
	 */
	public String getClassVersion();

	/** 
	 * Get the key properties names
	 *
	 * @return array of key property names 
	 */
	public String[] getKeyPropertyNames();

	/**
	 * setCSCreationClassName and setCreationClassName both name their parameter creationClassName
	 * but set different properties, so check which setter a call goes to.
	 */
	public void setCSCreationClassName(String creationClassName) throws java.lang.IllegalArgumentException;

	public String getCSCreationClassName();

	public void setCSName(String CSName) throws java.lang.IllegalArgumentException;

	public String getCSName();

	public void setCreationClassName(String creationClassName) throws java.lang.IllegalArgumentException;

	public String getCreationClassName();

	/**
	 * IRQNumber is an UnsignedInteger32, so it holds 0 to 4294967295; for example, IRQ 14 is
	 * passed as new UnsignedInteger32(14).
	 */
	public void setIRQNumber(UnsignedInteger32 IRQNumber) throws java.lang.IllegalArgumentException;

	public UnsignedInteger32 getIRQNumber();

	public void setAvailability(UnsignedInteger16 availability) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16 getAvailability();

	public void setTriggerType(UnsignedInteger16 triggerType) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16 getTriggerType();

	public void setTriggerLevel(UnsignedInteger16 triggerLevel) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16 getTriggerLevel();

	/**
	 * Shareable and Hardware are Boolean wrappers, so unboxing a null result throws
	 * NullPointerException.
	 */
	public void setShareable(Boolean shareable) throws java.lang.IllegalArgumentException;

	public Boolean getShareable();

	public void setHardware(Boolean hardware) throws java.lang.IllegalArgumentException;

	public Boolean getHardware();

	public void setImplementationInfo(UnsignedInteger16 implementationInfo) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16 getImplementationInfo();

	/**
	 * EnabledState, RequestedState and EnabledDefault share the UnsignedInteger16 type with
	 * requestStateChange's RequestedState argument, so codes move between them without conversion,
	 * while OtherEnabledState carries free text alongside them.
	 */
	public void setEnabledState(UnsignedInteger16 enabledState) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16 getEnabledState();

	public void setOtherEnabledState(String otherEnabledState) throws java.lang.IllegalArgumentException;

	public String getOtherEnabledState();

	public void setRequestedState(UnsignedInteger16 requestedState) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16 getRequestedState();

	public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16 getEnabledDefault();

	/**
	 * CIMDateTime is abstract in javax.cim and has absolute and interval subclasses, and either
	 * can be passed here.
	 */
	public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws java.lang.IllegalArgumentException;

	public CIMDateTime getTimeOfLastStateChange();

	public void setInstallDate(CIMDateTime installDate) throws java.lang.IllegalArgumentException;

	public CIMDateTime getInstallDate();

	public void setName(String name) throws java.lang.IllegalArgumentException;

	public String getName();

	/**
	 * Operational status is an array of 16-bit codes, so several statuses are reported together,
	 * and one status is a one-element array.
	 */
	public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16[] getOperationalStatus();

	public void setStatusDescriptions(String[] statusDescriptions) throws java.lang.IllegalArgumentException;

	public String[] getStatusDescriptions();

	public void setStatus(String status) throws java.lang.IllegalArgumentException;

	public String getStatus();

	public void setHealthState(UnsignedInteger16 healthState) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16 getHealthState();

	public void setInstanceID(String instanceID) throws java.lang.IllegalArgumentException;

	public String getInstanceID();

	public void setCaption(String caption) throws java.lang.IllegalArgumentException;

	public String getCaption();

	public void setDescription(String description) throws java.lang.IllegalArgumentException;

	public String getDescription();

	public void setElementName(String elementName) throws java.lang.IllegalArgumentException;

	public String getElementName();

	/**
	 * Callers must catch or declare the checked WBEMException. TimeoutInterval is a CIMDateTime,
	 * Job is a CIMObjectPath, and the unsigned 32-bit result ranges from 0 to 4294967295.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutInterval) throws WBEMException;

}
