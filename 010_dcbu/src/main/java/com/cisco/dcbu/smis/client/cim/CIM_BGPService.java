/*
 * Declares a typed client view of a BGP service as a CIM instance. It has a setter and getter pair
 * for each property, two class-metadata queries, and three operations invoked on the service over
 * WBEM. Values use javax.cim wrapper types, so unsigned CIM integers are UnsignedInteger8, 16 or
 * 32 objects and times are CIMDateTime rather than Java primitives. No setter or getter declares a
 * checked exception. Only startService, stopService and requestStateChange declare WBEMException,
 * so those are the calls a caller must wrap for server failures.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

public interface CIM_BGPService extends CIMBaseInterface {
	
	/**
	 * Both describe the CIM class rather than one property: a version string, and the names of the
	 * key properties that identify an instance.
	 */
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	
	
	/**
	 * UnsignedInteger8 only holds 0 to 255, so an out-of-range version fails when the wrapper is
	 * constructed, before this setter runs. The declared IllegalArgumentException is unchecked and
	 * forces no catch on callers.
	 */
	public void setBGPVersion(UnsignedInteger8		BGPVersion)		throws IllegalArgumentException;
	public UnsignedInteger8			getBGPVersion();

	/**
	 * The error code and the three sub-code pairs below are UnsignedInteger16, range 0 to 65535,
	 * so read them with intValue(), since a value can exceed a Java short.
	 */
	public void setLastErrorCode(UnsignedInteger16		lastErrorCode)		throws IllegalArgumentException;
	public UnsignedInteger16			getLastErrorCode();

	public void setLastMessageErrorSubCode(UnsignedInteger16		lastMessageErrorSubCode)		throws IllegalArgumentException;
	public UnsignedInteger16			getLastMessageErrorSubCode();

	public void setLastOpenErrorSubCode(UnsignedInteger16		lastOpenErrorSubCode)		throws IllegalArgumentException;
	public UnsignedInteger16			getLastOpenErrorSubCode();

	public void setLastUpdateErrorSubCode(UnsignedInteger16		lastUpdateErrorSubCode)		throws IllegalArgumentException;
	public UnsignedInteger16			getLastUpdateErrorSubCode();

	public void setRouterID(String		routerID)		throws IllegalArgumentException;
	public String			getRouterID();

	public void setAlgorithmType(UnsignedInteger16		algorithmType)		throws IllegalArgumentException;
	public UnsignedInteger16			getAlgorithmType();

	public void setKeywords(String[]		keywords)		throws IllegalArgumentException;
	public String[]			getKeywords();

	public void setServiceURL(String		serviceURL)		throws IllegalArgumentException;
	public String			getServiceURL();

	public void setStartupConditions(String[]		startupConditions)		throws IllegalArgumentException;
	public String[]			getStartupConditions();

	public void setStartupParameters(String[]		startupParameters)		throws IllegalArgumentException;
	public String[]			getStartupParameters();

	public void setSystemCreationClassName(String		systemCreationClassName)		throws IllegalArgumentException;
	public String			getSystemCreationClassName();

	public void setSystemName(String		systemName)		throws IllegalArgumentException;
	public String			getSystemName();

	public void setCreationClassName(String		creationClassName)		throws IllegalArgumentException;
	public String			getCreationClassName();

	public void setName(String		name)		throws IllegalArgumentException;
	public String			getName();

	public void setPrimaryOwnerName(String		primaryOwnerName)		throws IllegalArgumentException;
	public String			getPrimaryOwnerName();

	public void setPrimaryOwnerContact(String		primaryOwnerContact)		throws IllegalArgumentException;
	public String			getPrimaryOwnerContact();

	public void setStartMode(String		startMode)		throws IllegalArgumentException;
	public String			getStartMode();

	/**
	 * Started is a Boolean wrapper, so it can be null, and unboxing a null straight into boolean
	 * throws NullPointerException.
	 */
	public void setStarted(Boolean		started)		throws IllegalArgumentException;
	public Boolean			getStarted();

	public void setEnabledState(UnsignedInteger16		enabledState)		throws IllegalArgumentException;
	public UnsignedInteger16			getEnabledState();

	public void setOtherEnabledState(String		otherEnabledState)		throws IllegalArgumentException;
	public String			getOtherEnabledState();

	/**
	 * Setting the RequestedState property is separate from requestStateChange below, which passes
	 * the wanted state as a method argument.
	 */
	public void setRequestedState(UnsignedInteger16		requestedState)		throws IllegalArgumentException;
	public UnsignedInteger16			getRequestedState();

	public void setEnabledDefault(UnsignedInteger16		enabledDefault)		throws IllegalArgumentException;
	public UnsignedInteger16			getEnabledDefault();

	/**
	 * A CIMDateTime may be either a point in time or an interval; call isInterval() on the value
	 * before reading it as a timestamp.
	 */
	public void setTimeOfLastStateChange(CIMDateTime		timeOfLastStateChange)		throws IllegalArgumentException;
	public CIMDateTime			getTimeOfLastStateChange();

	public void setInstallDate(CIMDateTime		installDate)		throws IllegalArgumentException;
	public CIMDateTime			getInstallDate();

	public void setOperationalStatus(UnsignedInteger16[]		operationalStatus)		throws IllegalArgumentException;
	public UnsignedInteger16[]			getOperationalStatus();

	public void setStatusDescriptions(String[]		statusDescriptions)		throws IllegalArgumentException;
	public String[]			getStatusDescriptions();

	public void setStatus(String		status)		throws IllegalArgumentException;
	public String			getStatus();

	public void setHealthState(UnsignedInteger16		healthState)		throws IllegalArgumentException;
	public UnsignedInteger16			getHealthState();

	public void setInstanceID(String		instanceID)		throws IllegalArgumentException;
	public String			getInstanceID();

	public void setCaption(String		caption)		throws IllegalArgumentException;
	public String			getCaption();

	public void setDescription(String		description)		throws IllegalArgumentException;
	public String			getDescription();

	public void setElementName(String		elementName)		throws IllegalArgumentException;
	public String			getElementName();

	/**
	 * Both return the result code of the service operation as UnsignedInteger32. WBEMException
	 * signals that the call itself failed, which is distinct from the code returned.
	 */
	public UnsignedInteger32 startService() throws WBEMException;
	public UnsignedInteger32 stopService() throws WBEMException;
	/**
	 * Parameter names keep their CIM capitalisation: RequestedState is the target state, Job is a
	 * CIMObjectPath and TimeoutPeriod is a CIMDateTime, and all three are sent with the call.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;
}
