/*
 * Exposes a DSCP marking setting as typed properties, each read and written through a getter and
 * setter pair, plus three service calls: start, stop and request a state change. Setters declare
 * only the unchecked IllegalArgumentException, so the compiler never makes callers catch it. The
 * three service calls return an UnsignedInteger32 and declare the checked WBEMException, so each
 * one must be caught or rethrown.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

public interface CIM_DSCPMarkerService extends CIMBaseInterface {
	
	public String getClassVersion() ;
	/**
	 * Callers can use the returned names to tell which of the properties below identify an
	 * instance; the interface itself does not say which ones they are.
	 */
	public String[] getKeyPropertyNames() ;
	
	/**
	* A value to be used as the DSCP setting
	*/
	public void setDSCPValue(UnsignedInteger8 DSCPValue) throws IllegalArgumentException ;
	/**
	 * The value read here and passed to setDSCPValue is a javax.cim UnsignedInteger8, built from a
	 * short and limited to 0 through 255; a request such as 300 fails in the UnsignedInteger8
	 * constructor with NumberFormatException before any setter is reached.
	 */
	public UnsignedInteger8 getDSCPValue();
	
	/**
	* A value indicating whether or not to apply an RFC2475 diff-serv
	* Per Hop Behavior to RTP packets.
	*/
	public void setEnabled(Boolean enabled) throws IllegalArgumentException ;
	/**
	 * Returns the Boolean wrapper, so null is a possible result; unboxing it straight into a
	 * boolean would throw NullPointerException in that case.
	 */
	public Boolean getEnabled();
	
	public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException ;
	public String getSystemCreationClassName();
	
	public void setSystemName(String systemName) throws IllegalArgumentException ;
	public String getSystemName();
	
	public void setCreationClassName(String creationClassName) throws IllegalArgumentException ;
	public String getCreationClassName();
	
	public void setName(String name) throws IllegalArgumentException ;
	public String getName();
	
	public void setPrimaryOwnerName(String primaryOwnerName) throws IllegalArgumentException ;
	public String getPrimaryOwnerName();
	
	public void setPrimaryOwnerContact(String primaryOwnerContact) throws IllegalArgumentException ;
	public String getPrimaryOwnerContact();
	
	public void setStartMode(String startMode) throws IllegalArgumentException ;
	public String getStartMode();
	
	public void setStarted(Boolean started) throws IllegalArgumentException ;
	public Boolean getStarted();
	
	public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException ;
	public UnsignedInteger16 getEnabledState();
	
	public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException ;
	public String getOtherEnabledState();
	
	public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException ;
	public UnsignedInteger16 getRequestedState();
	
	public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException ;
	public UnsignedInteger16 getEnabledDefault();
	
	public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException ;
	public CIMDateTime getTimeOfLastStateChange();
	
	public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException ;
	public CIMDateTime getInstallDate();
	
	public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException ;
	public UnsignedInteger16[] getOperationalStatus();
	
	public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException ;
	public String[] getStatusDescriptions();
	
	public void setStatus(String status) throws IllegalArgumentException ;
	public String getStatus();
	
	public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException ;
	public UnsignedInteger16 getHealthState();
	
	/**
	 * Takes no arguments and reports its outcome as an UnsignedInteger32 whose values this
	 * interface does not define; a failure of the WBEM call surfaces as WBEMException instead.
	 */
	public UnsignedInteger32 startService() throws WBEMException;
	
	public UnsignedInteger32 stopService() throws WBEMException;
	
	/**
	 * Unlike setRequestedState, which only takes a value and declares IllegalArgumentException,
	 * this passes the state with a CIMObjectPath and a CIMDateTime and declares WBEMException.
	 * Since both CIMDateTimeAbsolute and CIMDateTimeInterval extend CIMDateTime, timeoutPeriod may
	 * be either kind.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,CIMObjectPath job,CIMDateTime timeoutPeriod) throws WBEMException;
	
	public void setInstanceID(String instanceID) throws IllegalArgumentException ;
	public String getInstanceID();
	
	public void setCaption(String caption) throws IllegalArgumentException ;
	public String getCaption();
	
	public void setDescription(String description) throws IllegalArgumentException ;
	public String getDescription();
	
	public void setElementName(String elementName) throws IllegalArgumentException ;
	public String getElementName();
	
}
