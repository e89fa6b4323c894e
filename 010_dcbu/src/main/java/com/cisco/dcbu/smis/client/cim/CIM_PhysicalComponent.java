/*
 * Declares the typed contract for a physical component: a setter and getter for each property,
 * with unsigned codes, Booleans and timestamps carried in javax.cim wrapper types instead of Java
 * primitives. Each setter declares IllegalArgumentException, which is unchecked, so the compiler
 * forces no catch and a rejected value shows up only at run time. The four removal and swap
 * properties come first. The 24 properties after them match, name for name and type for type,
 * those of the physical-element interface in this package, yet the two types share no supertype
 * other than the base interface.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public interface CIM_PhysicalComponent extends CIMBaseInterface {
	
	/**
	 * Class-level queries that take no property value; the key-name array lets generic code learn
	 * which properties form the key without depending on this interface.
	 */
	String getClassVersion();
	String[] getKeyPropertyNames();

	/**
	 * UnsignedInteger16 holds 0 to 65535 and its constructor rejects numbers outside that range,
	 * so a bad code fails before this setter is reached.
	 */
	public void setRemovalConditions(UnsignedInteger16 RemovalConditions) throws IllegalArgumentException;

	public UnsignedInteger16 getRemovalConditions();


	/**
	 * Boolean rather than boolean lets each of these properties be null as well as true or false;
	 * unboxing a null getter result into a boolean throws NullPointerException.
	 */
	public void setRemovable(Boolean Removable) throws IllegalArgumentException;

	public Boolean getRemovable();


	public void setReplaceable(Boolean Replaceable) throws IllegalArgumentException;

	public Boolean getReplaceable();


	public void setHotSwappable(Boolean HotSwappable) throws IllegalArgumentException;

	public Boolean getHotSwappable();


	public void setTag(String Tag) throws IllegalArgumentException;

	public String getTag();


	public void setDescription(String Description) throws IllegalArgumentException;

	public String getDescription();


	public void setCreationClassName(String CreationClassName) throws IllegalArgumentException;

	public String getCreationClassName();


	public void setElementName(String ElementName) throws IllegalArgumentException;

	public String getElementName();


	public void setManufacturer(String Manufacturer) throws IllegalArgumentException;

	public String getManufacturer();


	public void setModel(String Model) throws IllegalArgumentException;

	public String getModel();


	public void setSKU(String SKU) throws IllegalArgumentException;

	public String getSKU();


	public void setSerialNumber(String SerialNumber) throws IllegalArgumentException;

	public String getSerialNumber();


	public void setVersion(String version) throws IllegalArgumentException;

	public String getVersion();


	public void setPartNumber(String PartNumber) throws IllegalArgumentException;

	public String getPartNumber();


	public void setOtherIdentifyingInfo(String OtherIdentifyingInfo) throws IllegalArgumentException;

	public String getOtherIdentifyingInfo();


	public void setPoweredOn(Boolean PoweredOn) throws IllegalArgumentException;

	public Boolean getPoweredOn();


	public void setManufactureDate(CIMDateTime ManufactureDate) throws IllegalArgumentException;

	public CIMDateTime getManufactureDate();


	public void setVendorEquipmentType(String VendorEquipmentType) throws IllegalArgumentException;

	public String getVendorEquipmentType();


	public void setUserTracking(String UserTracking) throws IllegalArgumentException;

	public String getUserTracking();


	public void setCanBeFRUed(Boolean CanBeFRUed) throws IllegalArgumentException;

	public Boolean getCanBeFRUed();


	public void setInstallDate(CIMDateTime InstallDate) throws IllegalArgumentException;

	public CIMDateTime getInstallDate();


	public void setName(String Name) throws IllegalArgumentException;

	public String getName();


	public void setOperationalStatus(UnsignedInteger16[] OperationalStatus) throws IllegalArgumentException;

	public UnsignedInteger16[] getOperationalStatus();


	public void setStatusDescriptions(String[] StatusDescriptions) throws IllegalArgumentException;

	public String[] getStatusDescriptions();


	public void setStatus(String Status) throws IllegalArgumentException;

	public String getStatus();


	public void setHealthState(UnsignedInteger16 HealthState) throws IllegalArgumentException;

	public UnsignedInteger16 getHealthState();


	public void setInstanceID(String InstanceID) throws IllegalArgumentException;

	public String getInstanceID();


	public void setCaption(String Caption) throws IllegalArgumentException; 

	public String getCaption();


}
