/*
 * Declares get/set pairs for the element properties and for an IP compression transform. The
 * transform properties cover a numeric algorithm code with an Other string and a private-algorithm
 * alternative, a dictionary size, a vendor ID, and two maximum lifetimes.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;

public interface CIM_IPCOMPTransform extends CIMBaseInterface {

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
	// CIM_IPCOMPTransform properties
	public void 			setAlgorithm (UnsignedInteger16 algorithm)	throws IllegalArgumentException;
	public UnsignedInteger16			getAlgorithm();
	public void 			setOtherAlgorithm (String otherAlgorithm)	throws IllegalArgumentException;
	public String 			getOtherAlgorithm();
	/**
	 * PrivateAlgorithm is an UnsignedInteger32 ranging from 0 to 4294967295, which is wider than
	 * the 16-bit Algorithm code beside it. The interface does not link it to Algorithm or to the
	 * OtherAlgorithm string.
	 */
	public void 			setPrivateAlgorithm (UnsignedInteger32 privateAlgorithm)	throws IllegalArgumentException;
	public UnsignedInteger32			getPrivateAlgorithm();
	/**
	 * DictionarySize is an UnsignedInteger16, so the largest size it can hold is 65535.
	 */
	public void 			setDictionarySize (UnsignedInteger16 dictionarySize)	throws IllegalArgumentException;
	public UnsignedInteger16			getDictionarySize();
	public void 			setVendorID (String vendorID)	throws IllegalArgumentException;
	public String 			getVendorID();
	/**
	 * Both maximum lifetimes take UnsignedInteger64 values, from 0 up to 2^64 - 1.
	 */
	public void 			setMaxLifetimeKilobytes (UnsignedInteger64 maxLifetimeKilobytes)	throws IllegalArgumentException;
	public UnsignedInteger64			getMaxLifetimeKilobytes();
	public void 			setMaxLifetimeSeconds (UnsignedInteger64 maxLifetimeSeconds)	throws IllegalArgumentException;
	public UnsignedInteger64			getMaxLifetimeSeconds();

}
