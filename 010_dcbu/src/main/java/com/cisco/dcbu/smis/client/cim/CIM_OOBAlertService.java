/*
 * Declares the client-side contract for an alert-sending service. Each property has a getter and a
 * void setter in javax.cim value types, class version and key-name accessors are read-only, and
 * three service and state methods return UnsignedInteger32 and declare WBEMException. The setters
 * declare only IllegalArgumentException, so a checked WBEMException cannot pass out of them. The
 * interface imposes no order between setters and ties no property to another.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_OOBAlertService extends CIMBaseInterface
{
	public String getClassVersion();
	
	public String[] getKeyPropertyNames();
	
	/**
	 * The destination type and its free-text "other" description are separate setters, and nothing
	 * here requires one when the other is set.
	 */
	public void setDestinationType(UnsignedInteger16 destinationType) throws IllegalArgumentException;
	public UnsignedInteger16 getDestinationType();	
	
	public void setOtherDestinationTypeDescription(String otherDestinationTypeDescription) throws IllegalArgumentException;
	public String getOtherDestinationTypeDescription();	
	
	public void setDestinationAddress(String destinationAddress) throws IllegalArgumentException;
	public String getDestinationAddress();	
	
	public void setMessageFormat(UnsignedInteger16 messageFormat) throws IllegalArgumentException;
	public UnsignedInteger16 getMessageFormat();	
	
	public void setOtherMessageFormatDescription(String otherMessageFormatDescription) throws IllegalArgumentException;
	public String getOtherMessageFormatDescription();	
	
	/**
	 * OnlySendsFixedMessage and FixedPartOfMessage are independent, so setting the flag to true
	 * does not by itself supply the fixed text.
	 */
	public void setOnlySendsFixedMessage(Boolean onlySendsFixedMessage) throws IllegalArgumentException;
	public Boolean getOnlySendsFixedMessage();	
	
	public void setFixedPartOfMessage(String fixedPartOfMessage) throws IllegalArgumentException;
	public String getFixedPartOfMessage();	
	
	public void setDestinationIsAckCapable(Boolean destinationIsAckCapable) throws IllegalArgumentException;
	public Boolean getDestinationIsAckCapable();	
	
	/**
	 * RetryCount and RetryInterval are UnsignedInteger16, so each is capped at 65535. A value like
	 * 100000 is rejected with NumberFormatException while the UnsignedInteger16 is being built,
	 * before this setter runs.
	 */
	public void setRetryCount(UnsignedInteger16 retryCount) throws IllegalArgumentException;
	public UnsignedInteger16 getRetryCount();	
	
	public void setRetryInterval(UnsignedInteger16 retryInterval) throws IllegalArgumentException;
	public UnsignedInteger16 getRetryInterval();	
	
	/**
	 * The capability flag and the enable flag are independent Boolean setters. The signatures do
	 * not prevent enabling heartbeats while the capability reads false.
	 */
	public void setPresenceHeartbeatCapable(Boolean presenceHeartbeatCapable) throws IllegalArgumentException;
	public Boolean getPresenceHeartbeatCapable();	
	
	public void setEnablePresenceHeartbeats(Boolean enablePresenceHeartbeats) throws IllegalArgumentException;
	public Boolean getEnablePresenceHeartbeats();	
	
	public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
	public String getSystemCreationClassName();	
	
	public void setSystemName(String systemName) throws IllegalArgumentException;
	public String getSystemName();	
	
	public void setCreationClassName(String creationClassName) throws IllegalArgumentException;
	public String getCreationClassName();	
	
	public void setName(String name) throws IllegalArgumentException;
	public String getName();	
	
	public void setPrimaryOwnerName(String primaryOwnerName) throws IllegalArgumentException;
	public String getPrimaryOwnerName();	
	
	public void setPrimaryOwnerContact(String primaryOwnerContact) throws IllegalArgumentException;
	public String getPrimaryOwnerContact();	
	
	/**
	 * StartMode and Started are plain property accessors. Only startService and stopService below
	 * declare WBEMException, so these setters cannot report a failed remote call that way.
	 */
	public void setStartMode(String startMode) throws IllegalArgumentException;
	public String getStartMode();	
	
	public void setStarted(Boolean started) throws IllegalArgumentException;
	public Boolean getStarted();	
	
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
	 * startService and stopService take no arguments. Besides a thrown WBEMException, their only
	 * declared outcome is the UnsignedInteger32 return value.
	 */
	UnsignedInteger32 startService() throws WBEMException;		
	
	UnsignedInteger32 stopService() throws WBEMException;		
	
	/**
	 * This has the same three parameter types as requestStateChange in the sensor and OSPF area
	 * interfaces. It is separate from setRequestedState, which is a void setter declaring no
	 * WBEMException.
	 */
	UnsignedInteger32 requestStateChange(UnsignedInteger16 inParameter1, CIMObjectPath inParameter2, CIMDateTime inParameter3) throws WBEMException;		
	
}
