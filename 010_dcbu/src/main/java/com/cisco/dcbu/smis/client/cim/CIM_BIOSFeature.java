/*
 * Declares a client view of a CIM BIOS feature: characteristic codes with their text, identifying
 * product strings, and the common status and naming properties, each reached through a setter and
 * getter pair.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public interface CIM_BIOSFeature extends CIMBaseInterface {
	
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	
	
	/**
	 * Characteristics holds UnsignedInteger16 codes and CharacteristicDescriptions holds String
	 * text. The two arrays are set by separate calls, so their lengths are not tied together here.
	 */
	public void setCharacteristics(UnsignedInteger16[]		characteristics)		throws IllegalArgumentException;
	public UnsignedInteger16[]			getCharacteristics();

	public void setCharacteristicDescriptions(String[]		characteristicDescriptions)		throws IllegalArgumentException;
	public String[]			getCharacteristicDescriptions();

	/**
	 * IdentifyingNumber, ProductName, Vendor, Version and Name are independent strings, and the
	 * interface applies no combined check across them.
	 */
	public void setIdentifyingNumber(String		identifyingNumber)		throws IllegalArgumentException;
	public String			getIdentifyingNumber();

	public void setProductName(String		productName)		throws IllegalArgumentException;
	public String			getProductName();

	public void setVendor(String		vendor)		throws IllegalArgumentException;
	public String			getVendor();

	public void setVersion(String		version)		throws IllegalArgumentException;
	public String			getVersion();

	public void setName(String		name)		throws IllegalArgumentException;
	public String			getName();

	/**
	 * InstallDate is a CIMDateTime, which may be a point in time or an interval.
	 */
	public void setInstallDate(CIMDateTime		installDate)		throws IllegalArgumentException;
	public CIMDateTime			getInstallDate();

	public void setOperationalStatus(UnsignedInteger16[]		operationalStatus)		throws IllegalArgumentException;
	public UnsignedInteger16[]			getOperationalStatus();

	public void setStatusDescriptions(String[]		statusDescriptions)		throws IllegalArgumentException;
	public String[]			getStatusDescriptions();

	public void setStatus(String		status)		throws IllegalArgumentException;
	public String			getStatus();

	/**
	 * HealthState is a single UnsignedInteger16 code, range 0 to 65535, separate from the
	 * OperationalStatus array.
	 */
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


}
