/*
 * Declares the typed client view of a JCA managed connection factory, with the same members as
 * CIM_J2eeJCAConnectionFactory: property get and set pairs and a single requestStateChange
 * operation. Neither interface extends the other, so code written against one cannot take the
 * other even though the signatures match. Only requestStateChange declares the checked
 * WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_J2eeJCAManagedConnectionFactory extends CIMBaseInterface {

	public String getClassVersion();
	
	public String[] getKeyPropertyNames();

	public void setInstanceID(String instanceID)
	throws IllegalArgumentException;

	public String getInstanceID();

	public void setName(String name)
	throws IllegalArgumentException;

	public String getName();

	public void setEnabledState(UnsignedInteger16 enabledState)
	throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledState();

	public void setOtherEnabledState(String otherEnabledState)
	throws IllegalArgumentException;

	public String getOtherEnabledState();

	/**
	 * RequestedState is both a property with a getter and setter and the first argument of
	 * requestStateChange, and the interface does not say whether one updates the other.
	 */
	public void setRequestedState(UnsignedInteger16 requestedState)
	throws IllegalArgumentException;

	public UnsignedInteger16 getRequestedState();

	public void setEnabledDefault(UnsignedInteger16 enabledDefault)
	throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledDefault();

	/**
	 * Both date properties are CIMDateTime, which may carry an interval instead of a point in
	 * time, and isInterval() tells them apart.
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
	 * Returns an UnsignedInteger32 in 0 to 4294967295, so callers comparing it should use
	 * longValue().
	 */
	public UnsignedInteger32 requestStateChange(
		UnsignedInteger16 requestedState,
		CIMObjectPath managedElement,
		CIMDateTime timeoutPeriod)
	throws WBEMException;

}
