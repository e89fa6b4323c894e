/*
 * Declares typed access to a range of IP addresses, held as start and end strings plus a numeric
 * address type, together with the usual identity and description strings.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_RangeOfIPAddresses extends CIMBaseInterface {
	String getClassVersion();
	String[] getKeyPropertyNames();
	/**
	 * Both ends of the range are plain Strings, and the kind of address is given separately by the
	 * 16-bit AddressType code, from 0 to 65535.
	 */
	void setStartAddress(String pStartAddress) throws IllegalArgumentException;
	String getStartAddress();
	void setEndAddress(String pEndAddress) throws IllegalArgumentException;
	String getEndAddress();
	void setAddressType(UnsignedInteger16 pAddressType) throws IllegalArgumentException;
	UnsignedInteger16 getAddressType();
	void setInstanceID(String pInstanceID) throws IllegalArgumentException;
	String getInstanceID();
	void setCaption(String pCaption) throws IllegalArgumentException;
	String getCaption();
	void setDescription(String pDescription) throws IllegalArgumentException;
	String getDescription();
	void setElementName(String pElementName) throws IllegalArgumentException;
	String getElementName();
}
