/*
 * Declares get/set pairs for the four element properties and a single address-origin code, plus
 * class version and key property name accessors.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_IPAssignmentSettingData extends CIMBaseInterface {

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
	// IP assignment setting data properties
	public void 			setAddressOrigin (UnsignedInteger16 addressOrigin)	throws IllegalArgumentException;
	public UnsignedInteger16			getAddressOrigin();

}
