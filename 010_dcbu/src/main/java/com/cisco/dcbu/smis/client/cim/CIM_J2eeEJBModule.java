/*
 * Declares the typed client view of an EJB module: get and set pairs for each property, including
 * a DeploymentDescriptor string, plus startService, stopService and requestStateChange. Only those
 * three operations declare the checked WBEMException. Each setter declares the unchecked
 * IllegalArgumentException and each getter declares no exception, so property access compiles
 * without a try block while operation calls need one or a throws clause.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_J2eeEJBModule extends CIMBaseInterface {

	public String getClassVersion();
	
	public String[] getKeyPropertyNames();

	public void setName(String name)
	throws IllegalArgumentException;

	public String getName();

	/**
	 * The descriptor is carried as one String, and this interface gives no separate type or parse
	 * step for its contents.
	 */
	public void setDeploymentDescriptor(String deploymentDescriptor)
	throws IllegalArgumentException;

	public String getDeploymentDescriptor();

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
	 * As a boxed Boolean this value has three states: true, false and null. A caller testing it
	 * with if (getStarted()) gets a NullPointerException on null.
	 */
	public void setStarted(Boolean started)
	throws IllegalArgumentException;

	public Boolean getStarted();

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

	public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
	throws IllegalArgumentException;

	public CIMDateTime getTimeOfLastStateChange();

	public void setInstallDate(CIMDateTime installDate)
	throws IllegalArgumentException;

	public CIMDateTime getInstallDate();

	/**
	 * For this array property, null and an empty array are distinct values, and each element is
	 * its own UnsignedInteger16 in 0 to 65535.
	 */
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

	public UnsignedInteger32 startService()
	throws WBEMException;

	public UnsignedInteger32 stopService()
	throws WBEMException;

	/**
	 * The types bound each argument: requestedState is limited to 0 to 65535, managedElement names
	 * another instance by CIMObjectPath, and timeoutPeriod is a CIMDateTime that may be an
	 * interval. The call declares WBEMException, so failures reach the caller as that checked
	 * type.
	 */
	public UnsignedInteger32 requestStateChange(
		UnsignedInteger16 requestedState,
		CIMObjectPath managedElement,
		CIMDateTime timeoutPeriod)
	throws WBEMException;

}
