/*
 * Declares the typed contract for a physical element, grouping all 24 setters before the 24
 * matching getters; each property name appears once in each group with the same type. The
 * component and connector interfaces in this package declare the same 24 pairs, but none of the
 * three extends another. Code that must accept all three therefore cannot rely on this type and
 * has to handle each one separately or use the common base interface.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public interface CIM_PhysicalElement extends CIMBaseInterface {
	
	String getClassVersion();
	String[] getKeyPropertyNames();
	
	// Set methods
	public void setTag(String Tag) throws IllegalArgumentException;
	public void setDescription(String Description) throws IllegalArgumentException;
	public void setCreationClassName(String CreationClassName) throws IllegalArgumentException;
	public void setElementName(String ElementName) throws IllegalArgumentException;
	public void setManufacturer(String Manufacturer) throws IllegalArgumentException;
	public void setModel(String Model) throws IllegalArgumentException;
	public void setSKU(String SKU) throws IllegalArgumentException;
	public void setSerialNumber(String SerialNumber) throws IllegalArgumentException;
	public void setVersion(String version) throws IllegalArgumentException;
	public void setPartNumber(String PartNumber) throws IllegalArgumentException;
	public void setOtherIdentifyingInfo(String OtherIdentifyingInfo) throws IllegalArgumentException;
	/**
	 * PoweredOn and CanBeFRUed take Boolean, so null is a legal argument at the language level
	 * besides true and false.
	 */
	public void setPoweredOn(Boolean PoweredOn) throws IllegalArgumentException;
	/**
	 * CIMDateTime is abstract, with absolute-timestamp and interval subclasses; the declared type
	 * does not restrict which one is passed.
	 */
	public void setManufactureDate(CIMDateTime ManufactureDate) throws IllegalArgumentException;
	public void setVendorEquipmentType(String VendorEquipmentType) throws IllegalArgumentException;
	public void setUserTracking(String UserTracking) throws IllegalArgumentException;
	public void setCanBeFRUed(Boolean CanBeFRUed) throws IllegalArgumentException;
	public void setInstallDate(CIMDateTime InstallDate) throws IllegalArgumentException;
	public void setName(String Name) throws IllegalArgumentException;
	/**
	 * OperationalStatus and StatusDescriptions are arrays; the signatures do not say whether an
	 * empty array and null mean different things.
	 */
	public void setOperationalStatus(UnsignedInteger16[] OperationalStatus) throws IllegalArgumentException;
	public void setStatusDescriptions(String[] StatusDescriptions) throws IllegalArgumentException;
	public void setStatus(String Status) throws IllegalArgumentException;
	public void setHealthState(UnsignedInteger16 HealthState) throws IllegalArgumentException;
	public void setInstanceID(String InstanceID) throws IllegalArgumentException;
	public void setCaption(String Caption) throws IllegalArgumentException;

	// Get methods
	public String getTag();
	public String getDescription();
	public String getCreationClassName();
	public String getElementName();
	public String getManufacturer();
	public String getModel();
	public String getSKU();
	public String getSerialNumber();
	public String getVersion();
	public String getPartNumber();
	public String getOtherIdentifyingInfo();
	public Boolean getPoweredOn();
	public CIMDateTime getManufactureDate();
	public String getVendorEquipmentType();
	public String getUserTracking();
	public Boolean getCanBeFRUed();
	public CIMDateTime getInstallDate();
	public String getName();
	public UnsignedInteger16[] getOperationalStatus();
	public String[] getStatusDescriptions();
	public String getStatus();
	public UnsignedInteger16 getHealthState();
	public String getInstanceID();
	public String getCaption();

}
