/*
 * Declares get/set pairs for an IP configuration service, covering element, system service and
 * enabled logical element properties. It also declares four operations that each return an
 * UnsignedInteger32 and declare the checked WBEMException. The property setters only declare the
 * unchecked IllegalArgumentException, so these operations are the members that force callers to
 * handle a failure. One operation takes three CIMObjectPath references, the start and stop
 * operations take no arguments, and requestStateChange takes an UnsignedInteger16, a CIMObjectPath
 * and a CIMDateTime. The declarations fix no order among these calls.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_IPConfigurationService extends CIMBaseInterface {

	public String 			getClassVersion();
	public String[] 		getKeyPropertyNames();

	// Element properties
	public void 			setCaption (String caption)	throws IllegalArgumentException;
	public String 			getCaption();
	public void 			setDescription (String description)	throws IllegalArgumentException;
	public String 			getDescription();
	public void 			setInstanceID (String instanceID)	throws IllegalArgumentException;
	public String 			getInstanceID();
	public void 			setElementName (String elementName)	throws IllegalArgumentException;
	public String 			getElementName();
	// System Services properties
	public void 			setSystemCreationClassName (String systemCreationClassName)	throws IllegalArgumentException;
	public String 			getSystemCreationClassName();
	public void 			setSystemName (String systemName)	throws IllegalArgumentException;
	public String 			getSystemName();
	public void 			setCreationClassName (String creationClassName)	throws IllegalArgumentException;
	public String 			getCreationClassName();
	public void 			setName (String name)	throws IllegalArgumentException;
	public String 			getName();

	// Enabled Logical Element properties
	public void 			setHealthState (UnsignedInteger16 healthState)	throws IllegalArgumentException;
	public UnsignedInteger16			getHealthState();
	public void 			setStatus (String status)	throws IllegalArgumentException;
	public String 			getStatus();
	public void 			setStatusDescriptions (String[] statusDescriptions)	throws IllegalArgumentException;
	public String[] 		getStatusDescriptions();
	/**
	 * OperationalStatus is set and read as a whole UnsignedInteger16 array. There is no method to
	 * change a single entry.
	 */
	public void 			setOperationalStatus (UnsignedInteger16[] operationalStatus)	throws IllegalArgumentException;
	public UnsignedInteger16[] 		getOperationalStatus();
	public void 			setInstallDate (CIMDateTime installDate)	throws IllegalArgumentException;
	public CIMDateTime			getInstallDate();
	public void 			setTimeOfLastStateChange (CIMDateTime timeOfLastStateChange)	throws IllegalArgumentException;
	public CIMDateTime			getTimeOfLastStateChange();
	public void 			setEnabledDefault (UnsignedInteger16 enabledDefault)	throws IllegalArgumentException;
	public UnsignedInteger16			getEnabledDefault();
	public void 			setRequestedState (UnsignedInteger16 requestedState)	throws IllegalArgumentException;
	public UnsignedInteger16			getRequestedState();
	public void 			setOtherEnabledState (String otherEnabledState)	throws IllegalArgumentException;
	public String 			getOtherEnabledState();
	public void 			setEnabledState (UnsignedInteger16 enabledState)	throws IllegalArgumentException;
	public UnsignedInteger16			getEnabledState();
	// System Services properties
	public void 			setStarted (Boolean started)	throws IllegalArgumentException;
	public Boolean			getStarted();
	public void 			setStartMode (String startMode)	throws IllegalArgumentException;
	public String 			getStartMode();
	public void 			setPrimaryOwnerContact (String primaryOwnerContact)	throws IllegalArgumentException;
	public String 			getPrimaryOwnerContact();
	public void 			setPrimaryOwnerName (String primaryOwnerName)	throws IllegalArgumentException;
	public String 			getPrimaryOwnerName();

	/**
	 * The three CIMObjectPath arguments are passed in the order setting, endpoint, service, and
	 * mixing up two of them is not caught by the types. Because WBEMException is checked, a caller
	 * must catch it or declare it.
	 */
	public UnsignedInteger32			applySettingToIPProtocolEndpoint(CIMObjectPath setting,
																	  CIMObjectPath endpoint,
																	  CIMObjectPath service)
																			throws WBEMException;

	/**
	 * Neither method takes arguments. Each returns an UnsignedInteger32 whose values are not
	 * defined by this interface, and each declares the checked WBEMException.
	 */
	public UnsignedInteger32			startService() throws WBEMException;
	public UnsignedInteger32			stopService() throws WBEMException;

	/**
	 * Takes an UnsignedInteger16, a CIMObjectPath and a CIMDateTime, and returns an
	 * UnsignedInteger32. Like the other operations, it declares the checked WBEMException.
	 */
	public UnsignedInteger32			requestStateChange (UnsignedInteger16 rS, CIMObjectPath tP, CIMDateTime t)
																				throws WBEMException;

}
