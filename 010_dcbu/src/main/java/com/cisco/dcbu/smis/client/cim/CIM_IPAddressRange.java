/*
 * Declares get/set pairs for the element properties and for an IP address range. The start and end
 * addresses are plain Strings, while the allocation region and address type are UnsignedInteger16
 * codes. Only getClassVersion is declared among the class-level accessors.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_IPAddressRange extends CIMBaseInterface {

	public String 			getClassVersion();

	// Element properties
	public void 			setCaption (String caption)	throws IllegalArgumentException;
	public String 			getCaption();
	public void 			setDescription (String description)	throws IllegalArgumentException;
	public String 			getDescription();
	public void 			setInstanceID (String instanceID)	throws IllegalArgumentException;
	public String 			getInstanceID();
	public void 			setElementName (String elementName)	throws IllegalArgumentException;
	public String 			getElementName();
	// IP address range properties
	public void 			setCollectionID (String collectionID)	throws IllegalArgumentException;
	public String 			getCollectionID();
	public void 			setAllocationRegion (UnsignedInteger16 allocationRegion)	throws IllegalArgumentException;
	public UnsignedInteger16			getAllocationRegion();
	public void 			setTypeOfAddress (UnsignedInteger16 typeOfAddress)	throws IllegalArgumentException;
	public UnsignedInteger16			getTypeOfAddress();
	/**
	 * Start and end addresses are Strings, so the types do not check that they are well-formed
	 * addresses. They also do not check that both use the same address type or that the start does
	 * not come after the end.
	 */
	public void 			setEndAddress (String endAddress)	throws IllegalArgumentException;
	public String 			getEndAddress();
	public void 			setStartAddress (String startAddress)	throws IllegalArgumentException;
	public String 			getStartAddress();

}
