/*
 * Declares get/set pairs for the element properties and the IKE proposal properties of an object.
 * Numeric properties are typed as unsigned javax.cim integers, and two accessors expose the class
 * version and the key property names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public interface CIM_IKEProposal extends CIMBaseInterface {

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

	// CIM_IKEProposal properties
	public void 			setVendorID (String vendorID)	throws IllegalArgumentException;
	public String 			getVendorID();
	/**
	 * setGroupId takes an UnsignedInteger16, so any group identifier must fall between 0 and
	 * 65535.
	 */
	public void 			setGroupId (UnsignedInteger16 groupId)	throws IllegalArgumentException;
	public UnsignedInteger16			getGroupId();
	public void 			setAuthenticationMethod (UnsignedInteger16 authenticationMethod)	throws IllegalArgumentException;
	public UnsignedInteger16			getAuthenticationMethod();
	/**
	 * Each numeric algorithm or method code here is paired with a String Other property. The
	 * declarations do not tie the two together, so keeping them consistent is left to the caller
	 * or the implementation.
	 */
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
	 * Both maximum lifetimes use UnsignedInteger64, with a range of 0 to 2^64 - 1. Values above
	 * Long.MAX_VALUE, which is 9223372036854775807, can therefore still be represented.
	 */
	public void 			setMaxLifetimeKilobytes (UnsignedInteger64 maxLifetimeKilobytes)	throws IllegalArgumentException;
	public UnsignedInteger64			getMaxLifetimeKilobytes();
	public void 			setMaxLifetimeSeconds (UnsignedInteger64 maxLifetimeSeconds)	throws IllegalArgumentException;
	public UnsignedInteger64			getMaxLifetimeSeconds();

}
