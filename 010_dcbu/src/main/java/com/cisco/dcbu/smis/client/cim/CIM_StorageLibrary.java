/*
 * Declares a storage library's property accessors plus robotics and state-change operations.
 * Properties cover audit and robotics flags, capability codes, naming, ownership, identifying
 * information, and enabled-state and status values, each exposed as a setX/getX pair. Every setter
 * declares IllegalArgumentException, which is unchecked. The operations enableRobotics and
 * requestStateChange each return an UnsignedInteger32 code and declare WBEMException. The
 * interface extends CIMBaseInterface, so implementations also meet that base contract.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_StorageLibrary extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	/**
	 * Capabilities is an array of UnsignedInteger16 codes, each limited to 0 to 65535 by the
	 * javax.cim type, so a list of codes is set and read as one array rather than element by
	 * element.
	 */
	public void setCapabilities(UnsignedInteger16[] capabilities) throws IllegalArgumentException;
	public UnsignedInteger16[] getCapabilities();
	public void setOverfilled(Boolean overfilled) throws IllegalArgumentException;
	public Boolean getOverfilled();
	public void setAuditNeeded(Boolean auditNeeded) throws IllegalArgumentException;
	public Boolean getAuditNeeded();
	public void setAuditInProgress(Boolean auditInProgress) throws IllegalArgumentException;
	public Boolean getAuditInProgress();
	/**
	 * MaxAuditTime is an UnsignedInteger64, which may exceed Long.MAX_VALUE; use bigIntegerValue()
	 * when the full range matters.
	 */
	public void setMaxAuditTime(UnsignedInteger64 maxAuditTime) throws IllegalArgumentException;
	public UnsignedInteger64 getMaxAuditTime();
	public void setAutomated(Boolean automated) throws IllegalArgumentException;
	public Boolean getAutomated();
	public void setRoboticsEnabled(Boolean roboticsEnabled) throws IllegalArgumentException;
	public Boolean getRoboticsEnabled();
	public void setCreationClassName(String creationClassName) throws IllegalArgumentException;
	public String getCreationClassName();
	public void setName(String name) throws IllegalArgumentException;
	public String getName();
	/**
	 * NameFormat is a String here, unlike the UnsignedInteger16 NameFormat of CIM_StorageExtent,
	 * so values cannot be copied between the two without conversion.
	 */
	public void setNameFormat(String nameFormat) throws IllegalArgumentException;
	public String getNameFormat();
	public void setPrimaryOwnerName(String primaryOwnerName) throws IllegalArgumentException;
	public String getPrimaryOwnerName();
	public void setPrimaryOwnerContact(String primaryOwnerContact) throws IllegalArgumentException;
	public String getPrimaryOwnerContact();
	public void setRoles(String[] roles) throws IllegalArgumentException;
	public String[] getRoles();
	/**
	 * OtherIdentifyingInfo and IdentifyingDescriptions are two separate String[] properties with
	 * separate setters, and nothing in these signatures ties their lengths or order together.
	 */
	public void setOtherIdentifyingInfo(String[] otherIdentifyingInfo) throws IllegalArgumentException;
	public String[] getOtherIdentifyingInfo();
	public void setIdentifyingDescriptions(String[] identifyingDescriptions) throws IllegalArgumentException;
	public String[] getIdentifyingDescriptions();
	public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledState();
	public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;
	public String getOtherEnabledState();
	public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;
	public UnsignedInteger16 getRequestedState();
	public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledDefault();
	public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;
	public CIMDateTime getTimeOfLastStateChange();
	public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
	public CIMDateTime getInstallDate();
	public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;
	public UnsignedInteger16[] getOperationalStatus();
	public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;
	public String[] getStatusDescriptions();
	public void setStatus(String status) throws IllegalArgumentException;
	public String getStatus();
	public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;
	public UnsignedInteger16 getHealthState();
	public void setInstanceID(String instanceID) throws IllegalArgumentException;
	public String getInstanceID();
	public void setCaption(String caption) throws IllegalArgumentException;
	public String getCaption();
	public void setDescription(String description) throws IllegalArgumentException;
	public String getDescription();
	public void setElementName(String elementName) throws IllegalArgumentException;
	public String getElementName();
	/**
	 * enable is a boxed Boolean, so null compiles; the RoboticsEnabled property has its own setter
	 * that declares only IllegalArgumentException, whereas this call declares WBEMException and
	 * returns an UnsignedInteger32 code.
	 */
	public UnsignedInteger32 enableRobotics(Boolean enable) throws WBEMException;
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
