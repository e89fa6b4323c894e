/*
 * Models a service incident. It has requester and provider ids, state, severity and priority
 * codes, a response time, workflow status and comment text, entitled and acknowledge values, and
 * last-transaction data. These sit alongside the common PRS identity and text properties. Most
 * status-like fields are numeric codes rather than strings, and every setter may throw the
 * unchecked IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger8;

public interface PRS_ServiceIncident extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	
	public void setRequesterID(String RequesterID) throws IllegalArgumentException;
	public String getRequesterID();
	
	public void setProviderID(String ProviderID) throws IllegalArgumentException;
	public String getProviderID();
	
	/**
	 * CurrentState, RequesterSeverity and ProviderPriority are each UnsignedInteger8, limited to 0
	 * through 255.
	 */
	public void setCurrentState(UnsignedInteger8 CurrentState) throws IllegalArgumentException;
	public UnsignedInteger8 getCurrentState();
	
	public void setRequesterSeverity(UnsignedInteger8 RequesterSeverity) throws IllegalArgumentException;
	public UnsignedInteger8 getRequesterSeverity();
	
	public void setProviderPriority(UnsignedInteger8 ProviderPriority) throws IllegalArgumentException;
	public UnsignedInteger8 getProviderPriority();
	
	/**
	 * ResponseTime is a CIMDateTime, which can be either an absolute time or an interval, so its
	 * form must be checked before it is used.
	 */
	public void setResponseTime(CIMDateTime ResponseTime) throws IllegalArgumentException;
	public CIMDateTime getResponseTime();
	
	public void setWorkflowStatus(String WorkflowStatus) throws IllegalArgumentException;
	public String getWorkflowStatus();
	
	public void setComment(String Comment) throws IllegalArgumentException;
	public String getComment();
	
	/**
	 * Entitled is an UnsignedInteger8 rather than a Boolean, so it can hold any value from 0 to
	 * 255, not only two states.
	 */
	public void setEntitled(UnsignedInteger8 Entitled) throws IllegalArgumentException;
	public UnsignedInteger8 getEntitled();
	
	/**
	 * Acknowledge is typed like Entitled, as an unsigned 8-bit number.
	 */
	public void setAcknowledge(UnsignedInteger8 Acknowledge) throws IllegalArgumentException;
	public UnsignedInteger8 getAcknowledge();
	
	/**
	 * TransactionName is free text, while LastTransaction below is a numeric UnsignedInteger8.
	 */
	public void setTransactionName(String TransactionName) throws IllegalArgumentException;
	public String getTransactionName();
	
	public void setLastTransaction(UnsignedInteger8 LastTransaction) throws IllegalArgumentException;
	public UnsignedInteger8 getLastTransaction();
	
	public void setPRSUniqueName(String PRSUniqueName) throws IllegalArgumentException;
	public String getPRSUniqueName();
	
	public void setDirtyFlag(UnsignedInteger8 DirtyFlag) throws IllegalArgumentException;
	public UnsignedInteger8 getDirtyFlag();
	
	public void setInstanceID(String InstanceID) throws IllegalArgumentException;
	public String getInstanceID();
	
	public void setCaption(String Caption) throws IllegalArgumentException;
	public String getCaption();
	
	public void setDescription(String Description) throws IllegalArgumentException;
	public String getDescription();
	
	public void setElementName(String ElementName) throws IllegalArgumentException;
	public String getElementName();
}
