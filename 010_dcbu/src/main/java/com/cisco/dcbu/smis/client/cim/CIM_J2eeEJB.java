/*
 * Declares the typed client view of an EJB element: get and set pairs for each property, plus
 * startService, stopService and requestStateChange, which each return an UnsignedInteger32.
 * Setters declare only IllegalArgumentException, which is unchecked, and getters declare nothing.
 * That leaves the three operations as the only members that force callers to handle the checked
 * WBEMException. Every property type is a String, a Boolean, an UnsignedInteger16, a CIMDateTime
 * or an array of these.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_J2eeEJB extends CIMBaseInterface {

	public String getClassVersion();
	
	/**
	 * Yields names, not values, and this interface fixes no order or count for the array, so read
	 * its length rather than assuming one.
	 */
	public String[] getKeyPropertyNames();

	public void setName(String name)
	throws IllegalArgumentException;

	public String getName();

	public void setSystemCreationClassName(String systemCreationClassName)
	throws IllegalArgumentException;

	public String getSystemCreationClassName();

	public void setSystemName(String systemName)
	throws IllegalArgumentException;

	public String getSystemName();

	public void setCreationClassName(String creationClassName)
	throws IllegalArgumentException;

	public String getCreationClassName();

	public void setPrimaryOwnerName(String primaryOwnerName)
	throws IllegalArgumentException;

	public String getPrimaryOwnerName();

	public void setPrimaryOwnerContact(String primaryOwnerContact)
	throws IllegalArgumentException;

	public String getPrimaryOwnerContact();

	public void setStartMode(String startMode)
	throws IllegalArgumentException;

	public String getStartMode();

	/**
	 * Started is a boxed Boolean, so null is a legal argument here and a possible result of
	 * getStarted. Unboxing a null result into a boolean throws NullPointerException.
	 */
	public void setStarted(Boolean started)
	throws IllegalArgumentException;

	public Boolean getStarted();

	/**
	 * UnsignedInteger16 holds 0 to 65535, and intValue() reads that whole range without a sign
	 * change.
	 */
	public void setEnabledState(UnsignedInteger16 enabledState)
	throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledState();

	public void setOtherEnabledState(String otherEnabledState)
	throws IllegalArgumentException;

	public String getOtherEnabledState();

	public void setRequestedState(UnsignedInteger16 requestedState)
	throws IllegalArgumentException;

	public UnsignedInteger16 getRequestedState();

	public void setEnabledDefault(UnsignedInteger16 enabledDefault)
	throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledDefault();

	/**
	 * A CIMDateTime can be an absolute timestamp or an interval, and isInterval() tells which one
	 * a caller was given.
	 */
	public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
	throws IllegalArgumentException;

	public CIMDateTime getTimeOfLastStateChange();

	public void setInstallDate(CIMDateTime installDate)
	throws IllegalArgumentException;

	public CIMDateTime getInstallDate();

	public void setOperationalStatus(UnsignedInteger16[] operationalStatus)
	throws IllegalArgumentException;

	public UnsignedInteger16[] getOperationalStatus();

	public void setStatusDescriptions(String[] statusDescriptions)
	throws IllegalArgumentException;

	public String[] getStatusDescriptions();

	public void setStatus(String status)
	throws IllegalArgumentException;

	public String getStatus();

	public void setHealthState(UnsignedInteger16 healthState)
	throws IllegalArgumentException;

	public UnsignedInteger16 getHealthState();

	public void setInstanceID(String instanceID)
	throws IllegalArgumentException;

	public String getInstanceID();

	public void setCaption(String caption)
	throws IllegalArgumentException;

	public String getCaption();

	public void setDescription(String description)
	throws IllegalArgumentException;

	public String getDescription();

	public void setElementName(String elementName)
	throws IllegalArgumentException;

	public String getElementName();

	/**
	 * Returns an UnsignedInteger32 in 0 to 4294967295. Compare it through longValue(), since
	 * values above 2147483647 do not fit an int.
	 */
	public UnsignedInteger32 startService()
	throws WBEMException;

	public UnsignedInteger32 stopService()
	throws WBEMException;

	public UnsignedInteger32 requestStateChange(
		UnsignedInteger16 requestedState,
		CIMObjectPath managedElement,
		CIMDateTime timeoutPeriod)
	throws WBEMException;

}
