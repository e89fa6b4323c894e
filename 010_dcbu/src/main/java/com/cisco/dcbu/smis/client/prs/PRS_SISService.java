/*
 * Exposes a CIM service instance. It has the system and creation-class identity strings, an owner,
 * start mode and state properties, status arrays, a health value and the common text properties.
 * Alongside these property accessors it declares six operations that act on the service and return
 * an UnsignedInteger32: three take transaction arguments, two start and stop it, and one requests
 * a state change. Property setters declare only the unchecked IllegalArgumentException, while the
 * operations declare the checked WBEMException.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

public interface PRS_SISService extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	
	public void setSystemCreationClassName(String SystemCreationClassName) throws IllegalArgumentException;
	public String getSystemCreationClassName();
	
	public void setSystemName(String SystemName) throws IllegalArgumentException;
	public String getSystemName();
	
	public void setCreationClassName(String CreationClassName) throws IllegalArgumentException;
	public String getCreationClassName();
	
	public void setName(String Name) throws IllegalArgumentException;
	public String getName();
	
	public void setPrimaryOwnerName(String PrimaryOwnerName) throws IllegalArgumentException;
	public String getPrimaryOwnerName();
	
	public void setPrimaryOwnerContact(String PrimaryOwnerContact) throws IllegalArgumentException;
	public String getPrimaryOwnerContact();
	
	public void setStartMode(String StartMode) throws IllegalArgumentException;
	public String getStartMode();
	
	/**
	 * Started is a boxed Boolean, so besides true and false it can be null.
	 */
	public void setStarted(Boolean Started) throws IllegalArgumentException;
	public Boolean getStarted();
	
	/**
	 * EnabledState, RequestedState and EnabledDefault are all UnsignedInteger16 values from 0 to
	 * 65535, and RequestedState also appears as the argument of requestStateChange.
	 */
	public void setEnabledState(UnsignedInteger16 EnabledState) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledState();
	
	public void setOtherEnabledState(String OtherEnabledState) throws IllegalArgumentException;
	public String getOtherEnabledState();
	
	public void setRequestedState(UnsignedInteger16 RequestedState) throws IllegalArgumentException;
	public UnsignedInteger16 getRequestedState();
	
	public void setEnabledDefault(UnsignedInteger16 EnabledDefault) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledDefault();
	
	/**
	 * Both this and InstallDate are CIMDateTime, which may be an absolute time or an interval.
	 */
	public void setTimeOfLastStateChange(CIMDateTime TimeOfLastStateChange) throws IllegalArgumentException;
	public CIMDateTime getTimeOfLastStateChange();
	
	public void setInstallDate(CIMDateTime InstallDate) throws IllegalArgumentException;
	public CIMDateTime getInstallDate();
	
	/**
	 * OperationalStatus and StatusDescriptions are arrays, so a status can carry several entries
	 * rather than one value.
	 */
	public void setOperationalStatus(UnsignedInteger16[] OperationalStatus) throws IllegalArgumentException;
	public UnsignedInteger16[] getOperationalStatus();
	
	public void setStatusDescriptions(String[] StatusDescriptions) throws IllegalArgumentException;
	public String[] getStatusDescriptions();
	
	public void setStatus(String Status) throws IllegalArgumentException;
	public String getStatus();
	
	public void setHealthState(UnsignedInteger16 HealthState) throws IllegalArgumentException;
	public UnsignedInteger16 getHealthState();
	
	public void setInstanceID(String InstanceID) throws IllegalArgumentException;
	public String getInstanceID();
	
	public void setCaption(String Caption) throws IllegalArgumentException;
	public String getCaption();
	
	public void setDescription(String Description) throws IllegalArgumentException;
	public String getDescription();
	
	public void setElementName(String ElementName) throws IllegalArgumentException;
	public String getElementName();
	/**
	 * This and the five operations after it declare WBEMException, the checked javax.wbem
	 * exception, so each call site must catch or rethrow it. Each returns an unsigned 32-bit
	 * value.
	 */
	public UnsignedInteger32 startSISTransaction(UnsignedInteger8 transactionType, CIMObjectPath requestReference, CIMObjectPath providerReference) throws WBEMException;
	/**
	 * useTransactionID has the same UnsignedInteger32 type that startSISTransaction returns.
	 */
	public UnsignedInteger32 endSISTransaction(UnsignedInteger32 useTransactionID, CIMObjectPath TransactionReference) throws WBEMException;
	/**
	 * Takes a transaction reference of the same CIMObjectPath type that endSISTransaction accepts.
	 */
	public UnsignedInteger32 setSISCompletionStatus(UnsignedInteger32 completionStatus, CIMObjectPath TransactionReference) throws WBEMException;
	/**
	 * startService and stopService take no arguments, and each returns an UnsignedInteger32.
	 */
	public UnsignedInteger32 startService() throws WBEMException;
	public UnsignedInteger32 stopService() throws WBEMException;
	/**
	 * Takes the target state as an UnsignedInteger16, matching RequestedState, plus a job
	 * reference path and a CIMDateTime timeout.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath JobReference, CIMDateTime Timeout) throws WBEMException;
}
