/*
 * Declares get/set pairs for the element properties and for an IP subnet, plus connectivity status
 * and address type codes. The subnet can be described both by a PrefixLength number and by
 * SubnetMask and SubnetNumber strings.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;

public interface CIM_IPConnectivitySubnet extends CIMBaseInterface
{						  

	public String 			getClassVersion();
	public String[] 		getKeyPropertyNames();

	// Element properties
	public void 			setCaption (String caption)		throws IllegalArgumentException;
	public String 			getCaption();
	public void 			setDescription (String description)		throws IllegalArgumentException;
	public String 			getDescription();
	public void 			setInstanceID (String instanceID)		throws IllegalArgumentException;
	public String 			getInstanceID();
	public void 			setElementName (String elementName)		throws IllegalArgumentException;
	public String 			getElementName();
	// CIM_IPConnectivitySubnet properties
	public void 			setConnectivityStatus (UnsignedInteger16 connectivityStatus)		throws IllegalArgumentException;
	public UnsignedInteger16			getConnectivityStatus();
	public void 			setAddressType (UnsignedInteger16 addressType)		throws IllegalArgumentException;
	public UnsignedInteger16			getAddressType();
	/**
	 * PrefixLength is an UnsignedInteger8 ranging from 0 to 255. A value such as 24 fits, but so
	 * does 200, which is larger than any IPv4 or IPv6 prefix. Nothing here keeps it consistent
	 * with the SubnetMask string.
	 */
	public void 			setPrefixLength (UnsignedInteger8 prefixLength)		throws IllegalArgumentException;
	public UnsignedInteger8			getPrefixLength();
	public void 			setSubnetMask (String subnetMask)		throws IllegalArgumentException;
	public String 			getSubnetMask();
	public void 			setSubnetNumber (String subnetNumber)		throws IllegalArgumentException;
	public String 			getSubnetNumber();
}
