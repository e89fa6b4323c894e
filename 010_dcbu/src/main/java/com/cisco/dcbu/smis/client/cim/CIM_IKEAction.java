/*
 * Declares a property contract of paired setters and getters for an IKE action. Each property is
 * exposed as one set/get pair, and its value types come from the javax.cim classes rather than
 * Java primitives, so unsigned CIM integers keep their full range. The comments below group the
 * properties into policy, element, policy action and IKE action sets. Two class-level accessors
 * report the class version and the names of the key properties. Nothing in the declarations ties
 * one setter to another or requires a particular call order.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public interface CIM_IKEAction extends CIMBaseInterface {

	public String 			getClassVersion();
	/**
	 * Returns an array of property names. The interface does not say whether that array is shared
	 * or freshly built, so callers should not modify it in place.
	 */
	public String[] 		getKeyPropertyNames();

	// Policy properties
	public void 			setPolicyKeywords (String[] policyKeywords)	throws IllegalArgumentException;
	public String[] 		getPolicyKeywords();
	public void 			setCommonName (String commonName)	throws IllegalArgumentException;
	public String 			getCommonName();
	// Element properties
	public void 			setCaption (String caption)	throws IllegalArgumentException;
	public String 			getCaption();
	public void 			setDescription (String description)	throws IllegalArgumentException;
	public String 			getDescription();
	public void 			setInstanceID (String instanceID)	throws IllegalArgumentException;
	public String 			getInstanceID();
	public void 			setElementName (String elementName)	throws IllegalArgumentException;
	public String 			getElementName();
	// Policy action properties
	public void 			setSystemCreationClassName (String systemCreationClassName)	throws IllegalArgumentException;
	public String 			getSystemCreationClassName();
	public void 			setSystemName (String systemName)	throws IllegalArgumentException;
	public String 			getSystemName();
	public void 			setPolicyRuleCreationClassName (String policyRuleCreationClassName)	throws IllegalArgumentException;
	public String 			getPolicyRuleCreationClassName();
	public void 			setCreationClassName (String creationClassName)	throws IllegalArgumentException;
	public String 			getCreationClassName();
	public void 			setPolicyRuleName (String policyRuleName)	throws IllegalArgumentException;
	public String 			getPolicyRuleName();
	public void 			setPolicyActionName (String policyActionName)	throws IllegalArgumentException;
	public String 			getPolicyActionName();
	/**
	 * The property is a Boolean rather than a boolean, so it can hold null. getDoActionLogging may
	 * therefore return null, and unboxing that into a primitive boolean throws
	 * NullPointerException. The same applies to DoPacketLogging below.
	 */
	public void 			setDoActionLogging (Boolean doActionLogging)	throws IllegalArgumentException;
	public Boolean			getDoActionLogging();

	// CIM_IKEAction properties
	public void 			setDoPacketLogging (Boolean doPacketLogging)	throws IllegalArgumentException;
	public Boolean			getDoPacketLogging();
	/**
	 * UnsignedInteger64 holds values from 0 up to 2^64 - 1, which is beyond what a signed Java
	 * long can represent. The two lifetime properties and the idle-duration property all use this
	 * type.
	 */
	public void 			setMinLifetimeKilobytes (UnsignedInteger64 minLifetimeKilobytes)	throws IllegalArgumentException;
	public UnsignedInteger64			getMinLifetimeKilobytes();
	public void 			setIdleDurationSeconds (UnsignedInteger64 idleDurationSeconds)	throws IllegalArgumentException;
	public UnsignedInteger64			getIdleDurationSeconds();
	public void 			setMinLifetimeSeconds (UnsignedInteger64 minLifetimeSeconds)	throws IllegalArgumentException;
	public UnsignedInteger64			getMinLifetimeSeconds();
	/**
	 * UnsignedInteger16 covers 0 to 65535. A Java short tops out at 32767, so a value such as
	 * 40000 fits here but would not fit in a short. The same range applies to UseIKEIdentityType
	 * and ExchangeMode.
	 */
	public void 			setAggressiveModeGroupID (UnsignedInteger16 aggressiveModeGroupID)	throws IllegalArgumentException;
	public UnsignedInteger16			getAggressiveModeGroupID();
	public void 			setVendorID (String vendorID)	throws IllegalArgumentException;
	public String 			getVendorID();
	public void 			setUseIKEIdentityType (UnsignedInteger16 useIKEIdentityType)	throws IllegalArgumentException;
	public UnsignedInteger16			getUseIKEIdentityType();
	public void 			setExchangeMode (UnsignedInteger16 exchangeMode)	throws IllegalArgumentException;
	public UnsignedInteger16			getExchangeMode();

}
