/*
 * Declares get/set pairs for an IKE security association endpoint. It combines element, service
 * access point and enabled logical element properties with IKE-specific lifetime, algorithm and
 * cookie properties. It also declares one operation, requestStateChange, which declares the
 * checked javax.wbem.WBEMException. The property setters only declare the unchecked
 * IllegalArgumentException, so that operation is the one member here that forces callers to handle
 * an exception. Values use javax.cim types throughout: unsigned integers of 8, 16 and 64 bits,
 * CIMDateTime for times, and CIMObjectPath for the reference passed to the operation.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

public interface CIM_IKESAEndpoint extends CIMBaseInterface {

	public String 			getClassVersion();
	public String[] 		getKeyPropertyNames();

	// Element properties
	public void 			setCaption (String caption)	throws IllegalArgumentException;
	public String 			getCaption();
	public void 			setDescription (String description)	throws IllegalArgumentException;
	public String 			getDescription();
	public void 			setElementName (String elementName)	throws IllegalArgumentException;
	public String 			getElementName();
	public void 			setInstanceID (String instanceID)	throws IllegalArgumentException;
	public String 			getInstanceID();
	// Service access point properties
	public void 			setSystemCreationClassName (String systemCreationClassName)	throws IllegalArgumentException;
	public String 			getSystemCreationClassName();
	public void 			setSystemName (String systemName)	throws IllegalArgumentException;
	public String 			getSystemName();
	public void 			setCreationClassName (String creationClassName)	throws IllegalArgumentException;
	public String 			getCreationClassName();

	// Enabled Logical Element properties
	public void 			setHealthState (UnsignedInteger16 healthState)	throws IllegalArgumentException;
	/**
	 * HealthState and the enabled-state properties are UnsignedInteger16 codes. The interface does
	 * not restrict them to particular values, so any number from 0 to 65535 type-checks.
	 */
	public UnsignedInteger16			getHealthState();
	public void 			setStatus (String status)	throws IllegalArgumentException;
	public String 			getStatus();
	public void 			setStatusDescriptions (String[] statusDescriptions)	throws IllegalArgumentException;
	public String[] 		getStatusDescriptions();
	// CIM_IKESAEndpoint properties
	public void 			setEnabledDefault (UnsignedInteger16 enabledDefault)	throws IllegalArgumentException;
	public UnsignedInteger16			getEnabledDefault();
	public void 			setRequestedState (UnsignedInteger16 requestedState)	throws IllegalArgumentException;
	public UnsignedInteger16			getRequestedState();
	public void 			setOtherEnabledState (String otherEnabledState)	throws IllegalArgumentException;
	public String 			getOtherEnabledState();
	public void 			setOtherTypeDescription (String otherTypeDescription)	throws IllegalArgumentException;
	public String 			getOtherTypeDescription();
	public void 			setProtocolIFType (UnsignedInteger16 protocolIFType)	throws IllegalArgumentException;
	public UnsignedInteger16			getProtocolIFType();
	public void 			setProtocolType (UnsignedInteger16 protocolType)	throws IllegalArgumentException;
	public UnsignedInteger16			getProtocolType();
	public void 			setNameFormat (String nameFormat)	throws IllegalArgumentException;
	public String 			getNameFormat();
	public void 			setName (String name)	throws IllegalArgumentException;
	public String 			getName();
	/**
	 * In javax.cim, CIMDateTime can represent either an absolute point in time or an interval. The
	 * parameter type alone therefore does not stop an interval from being stored as a time of last
	 * state change or as an install date.
	 */
	public void 			setTimeOfLastStateChange (CIMDateTime timeOfLastStateChange)	throws IllegalArgumentException;
	public CIMDateTime			getTimeOfLastStateChange();
	public void 			setEnabledState (UnsignedInteger16 enabledState)	throws IllegalArgumentException;
	public UnsignedInteger16			getEnabledState();
	/**
	 * OperationalStatus is the one multi-valued numeric property here. It is an array of
	 * UnsignedInteger16 that is set and read as a whole, with no method to change a single entry.
	 */
	public void 			setOperationalStatus (UnsignedInteger16[] operationalStatus)	throws IllegalArgumentException;
	public UnsignedInteger16[] 		getOperationalStatus();
	public void 			setPacketLoggingActive (Boolean packetLoggingActive)	throws IllegalArgumentException;
	public Boolean			getPacketLoggingActive();
	/**
	 * UnsignedInteger8 spans 0 to 255, so values above 100 type-checks even though the name speaks
	 * of a percentage. For example, 150 is accepted by the type, and any limit of 100 would have
	 * to come from outside this interface. The same holds for the seconds percentage below.
	 */
	public void 			setRefreshThresholdKbytesPercentage (UnsignedInteger8 refreshThresholdKbytesPercentage)	throws IllegalArgumentException;
	public UnsignedInteger8			getRefreshThresholdKbytesPercentage();
	/**
	 * The kilobyte and second lifetimes and the idle duration are UnsignedInteger64 values ranging
	 * from 0 to 2^64 - 1, so they are not capped by the signed maximum of a Java long.
	 */
	public void 			setLifetimeKilobytes (UnsignedInteger64 lifetimeKilobytes)	throws IllegalArgumentException;
	public UnsignedInteger64			getLifetimeKilobytes();
	public void 			setIdleDurationSeconds (UnsignedInteger64 idleDurationSeconds)	throws IllegalArgumentException;
	public UnsignedInteger64			getIdleDurationSeconds();
	public void 			setRefreshThresholdSecondsPercentage (UnsignedInteger8 refreshThresholdSecondsPercentage)	throws IllegalArgumentException;
	public UnsignedInteger8			getRefreshThresholdSecondsPercentage();
	public void 			setLifetimeSeconds (UnsignedInteger64 lifetimeSeconds)	throws IllegalArgumentException;
	public UnsignedInteger64			getLifetimeSeconds();
	public void 			setInstallDate (CIMDateTime installDate)	throws IllegalArgumentException;
	public CIMDateTime			getInstallDate();
	public void 			setVendorID (String vendorID)	throws IllegalArgumentException;
	public String 			getVendorID();
	public void 			setGroupId (UnsignedInteger16 groupId)	throws IllegalArgumentException;
	public UnsignedInteger16			getGroupId();
	public void 			setAuthenticationMethod (UnsignedInteger16 authenticationMethod)	throws IllegalArgumentException;
	public UnsignedInteger16			getAuthenticationMethod();
	public void 			setOtherAuthenticationMethod (String otherAuthenticationMethod)	throws IllegalArgumentException;
	public String 			getOtherAuthenticationMethod();
	public void 			setHashAlgorithm (UnsignedInteger16 hashAlgorithm)	throws IllegalArgumentException;
	public UnsignedInteger16			getHashAlgorithm();
	public void 			setOtherHashAlgorithm (String otherHashAlgorithm)	throws IllegalArgumentException;
	public String 			getOtherHashAlgorithm();
	public void 			setCipherAlgorithm (UnsignedInteger16 cipherAlgorithm)	throws IllegalArgumentException;
	public UnsignedInteger16			getCipherAlgorithm();
	public void 			setOtherCipherAlgorithm (String otherCipherAlgorithm)	throws IllegalArgumentException;
	public String 			getOtherCipherAlgorithm();
	/**
	 * Both cookies are UnsignedInteger64, so a full 64-bit value is stored without change. This
	 * includes values with the top bit set, such as 2^63, which would turn negative if held in a
	 * long.
	 */
	public void 			setResponderCookie (UnsignedInteger64 responderCookie)	throws IllegalArgumentException;
	public UnsignedInteger64			getResponderCookie();
	public void 			setInitiatorCookie (UnsignedInteger64 initiatorCookie)	throws IllegalArgumentException;
	public UnsignedInteger64			getInitiatorCookie();

	/**
	 * Takes an UnsignedInteger16, a CIMObjectPath and a CIMDateTime, and returns an
	 * UnsignedInteger32. Unlike the property setters, it declares the checked WBEMException, so
	 * every caller must catch it or rethrow it.
	 */
	public UnsignedInteger32			requestStateChange (UnsignedInteger16 rS, CIMObjectPath tP, CIMDateTime t)
																					throws WBEMException;
}
