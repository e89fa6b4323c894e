package com.cisco.dcbu.smis.client.cim;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Java wrapper interface for CIMClass CIM_Chassis.
 */ 
public interface CIM_Chassis  extends com.cisco.dcbu.smis.client.CIMBaseInterface {

	/**
	 * Get the ClassVersion value.
	 * @return Returns the value of ClassVersion, or null if not set.
	 */
	String getClassVersion();

	/**
	 * Get the keyPropertyNames associated with this instance.
	 * @return Returns the names of the key properties.
	 */
	String [] getKeyPropertyNames();

	/**
	 * Set the NumberOfPowerCords value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setNumberOfPowerCords(UnsignedInteger16 value) throws IllegalArgumentException;

	/**
	 * Get the NumberOfPowerCords value.
	 * @return Returns the value of NumberOfPowerCords, or null if not set.
	 */
	UnsignedInteger16 getNumberOfPowerCords();

	/**
	 * Set the CurrentRequiredOrProduced value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setCurrentRequiredOrProduced(Short value) throws IllegalArgumentException;

	/**
	 * Get the CurrentRequiredOrProduced value.
	 * @return Returns the value of CurrentRequiredOrProduced, or null if not set.
	 */
	Short getCurrentRequiredOrProduced();

	/**
	 * Set the HeatGeneration value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setHeatGeneration(UnsignedInteger16 value) throws IllegalArgumentException;

	/**
	 * Get the HeatGeneration value.
	 * @return Returns the value of HeatGeneration, or null if not set.
	 */
	UnsignedInteger16 getHeatGeneration();

	/**
	 * Set the ChassisTypes value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setChassisTypes(UnsignedInteger16 [] value) throws IllegalArgumentException;

	/**
	 * Get the ChassisTypes value.
	 * @return Returns the value of ChassisTypes, or null if not set.
	 */
	UnsignedInteger16 [] getChassisTypes();

	/**
	 * Set the TypeDescriptions value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setTypeDescriptions(String [] value) throws IllegalArgumentException;

	/**
	 * Get the TypeDescriptions value.
	 * @return Returns the value of TypeDescriptions, or null if not set.
	 */
	String [] getTypeDescriptions();

	/**
	 * Set the ChassisPackageType value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setChassisPackageType(UnsignedInteger16 value) throws IllegalArgumentException;

	/**
	 * Get the ChassisPackageType value.
	 * @return Returns the value of ChassisPackageType, or null if not set.
	 */
	UnsignedInteger16 getChassisPackageType();

	/**
	 * Set the ChassisTypeDescription value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setChassisTypeDescription(String value) throws IllegalArgumentException;

	/**
	 * Get the ChassisTypeDescription value.
	 * @return Returns the value of ChassisTypeDescription, or null if not set.
	 */
	String getChassisTypeDescription();

	/**
	 * Set the MultipleSystemSupport value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setMultipleSystemSupport(UnsignedInteger16 value) throws IllegalArgumentException;

	/**
	 * Get the MultipleSystemSupport value.
	 * @return Returns the value of MultipleSystemSupport, or null if not set.
	 */
	UnsignedInteger16 getMultipleSystemSupport();

	/**
	 * Set the RackMountable value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setRackMountable(UnsignedInteger16 value) throws IllegalArgumentException;

	/**
	 * Get the RackMountable value.
	 * @return Returns the value of RackMountable, or null if not set.
	 */
	UnsignedInteger16 getRackMountable();

	/**
	 * Set the CableManagementStrategy value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setCableManagementStrategy(String value) throws IllegalArgumentException;

	/**
	 * Get the CableManagementStrategy value.
	 * @return Returns the value of CableManagementStrategy, or null if not set.
	 */
	String getCableManagementStrategy();

	/**
	 * Set the ServicePhilosophy value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setServicePhilosophy(UnsignedInteger16 [] value) throws IllegalArgumentException;

	/**
	 * Get the ServicePhilosophy value.
	 * @return Returns the value of ServicePhilosophy, or null if not set.
	 */
	UnsignedInteger16 [] getServicePhilosophy();

	/**
	 * Set the ServiceDescriptions value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setServiceDescriptions(String [] value) throws IllegalArgumentException;

	/**
	 * Get the ServiceDescriptions value.
	 * @return Returns the value of ServiceDescriptions, or null if not set.
	 */
	String [] getServiceDescriptions();

	/**
	 * Set the LockPresent value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setLockPresent(Boolean value) throws IllegalArgumentException;

	/**
	 * Get the LockPresent value.
	 * @return Returns the value of LockPresent, or null if not set.
	 */
	Boolean getLockPresent();

	/**
	 * Set the AudibleAlarm value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setAudibleAlarm(Boolean value) throws IllegalArgumentException;

	/**
	 * Get the AudibleAlarm value.
	 * @return Returns the value of AudibleAlarm, or null if not set.
	 */
	Boolean getAudibleAlarm();

	/**
	 * Set the VisibleAlarm value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setVisibleAlarm(Boolean value) throws IllegalArgumentException;

	/**
	 * Get the VisibleAlarm value.
	 * @return Returns the value of VisibleAlarm, or null if not set.
	 */
	Boolean getVisibleAlarm();

	/**
	 * Set the SecurityBreach value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setSecurityBreach(UnsignedInteger16 value) throws IllegalArgumentException;

	/**
	 * Get the SecurityBreach value.
	 * @return Returns the value of SecurityBreach, or null if not set.
	 */
	UnsignedInteger16 getSecurityBreach();

	/**
	 * Set the BreachDescription value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setBreachDescription(String value) throws IllegalArgumentException;

	/**
	 * Get the BreachDescription value.
	 * @return Returns the value of BreachDescription, or null if not set.
	 */
	String getBreachDescription();

	/**
	 * Set the IsLocked value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setIsLocked(Boolean value) throws IllegalArgumentException;

	/**
	 * Get the IsLocked value.
	 * @return Returns the value of IsLocked, or null if not set.
	 */
	Boolean getIsLocked();

	/**
	 * Set the RemovalConditions value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setRemovalConditions(UnsignedInteger16 value) throws IllegalArgumentException;

	/**
	 * Get the RemovalConditions value.
	 * @return Returns the value of RemovalConditions, or null if not set.
	 */
	UnsignedInteger16 getRemovalConditions();

	/**
	 * Set the Removable value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setRemovable(Boolean value) throws IllegalArgumentException;

	/**
	 * Get the Removable value.
	 * @return Returns the value of Removable, or null if not set.
	 */
	Boolean getRemovable();

	/**
	 * Set the Replaceable value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setReplaceable(Boolean value) throws IllegalArgumentException;

	/**
	 * Get the Replaceable value.
	 * @return Returns the value of Replaceable, or null if not set.
	 */
	Boolean getReplaceable();

	/**
	 * Set the HotSwappable value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setHotSwappable(Boolean value) throws IllegalArgumentException;

	/**
	 * Get the HotSwappable value.
	 * @return Returns the value of HotSwappable, or null if not set.
	 */
	Boolean getHotSwappable();

	/**
	 * Set the Height value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setHeight(Float value) throws IllegalArgumentException;

	/**
	 * Get the Height value.
	 * @return Returns the value of Height, or null if not set.
	 */
	Float getHeight();

	/**
	 * Set the Depth value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setDepth(Float value) throws IllegalArgumentException;

	/**
	 * Get the Depth value.
	 * @return Returns the value of Depth, or null if not set.
	 */
	Float getDepth();

	/**
	 * Set the Width value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setWidth(Float value) throws IllegalArgumentException;

	/**
	 * Get the Width value.
	 * @return Returns the value of Width, or null if not set.
	 */
	Float getWidth();

	/**
	 * Set the Weight value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setWeight(Float value) throws IllegalArgumentException;

	/**
	 * Get the Weight value.
	 * @return Returns the value of Weight, or null if not set.
	 */
	Float getWeight();

	/**
	 * Set the PackageType value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setPackageType(UnsignedInteger16 value) throws IllegalArgumentException;

	/**
	 * Get the PackageType value.
	 * @return Returns the value of PackageType, or null if not set.
	 */
	UnsignedInteger16 getPackageType();

	/**
	 * Set the OtherPackageType value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setOtherPackageType(String value) throws IllegalArgumentException;

	/**
	 * Get the OtherPackageType value.
	 * @return Returns the value of OtherPackageType, or null if not set.
	 */
	String getOtherPackageType();

	/**
	 * Set the VendorCompatibilityStrings value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setVendorCompatibilityStrings(String [] value) throws IllegalArgumentException;

	/**
	 * Get the VendorCompatibilityStrings value.
	 * @return Returns the value of VendorCompatibilityStrings, or null if not set.
	 */
	String [] getVendorCompatibilityStrings();

	/**
	 * Set the Tag value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setTag(String value) throws IllegalArgumentException;

	/**
	 * Get the Tag value.
	 * @return Returns the value of Tag, or null if not set.
	 */
	String getTag();

	/**
	 * Set the Description value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setDescription(String value) throws IllegalArgumentException;

	/**
	 * Get the Description value.
	 * @return Returns the value of Description, or null if not set.
	 */
	String getDescription();

	/**
	 * Set the CreationClassName value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setCreationClassName(String value) throws IllegalArgumentException;

	/**
	 * Get the CreationClassName value.
	 * @return Returns the value of CreationClassName, or null if not set.
	 */
	String getCreationClassName();

	/**
	 * Set the ElementName value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setElementName(String value) throws IllegalArgumentException;

	/**
	 * Get the ElementName value.
	 * @return Returns the value of ElementName, or null if not set.
	 */
	String getElementName();

	/**
	 * Set the Manufacturer value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setManufacturer(String value) throws IllegalArgumentException;

	/**
	 * Get the Manufacturer value.
	 * @return Returns the value of Manufacturer, or null if not set.
	 */
	String getManufacturer();

	/**
	 * Set the Model value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setModel(String value) throws IllegalArgumentException;

	/**
	 * Get the Model value.
	 * @return Returns the value of Model, or null if not set.
	 */
	String getModel();

	/**
	 * Set the SKU value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setSKU(String value) throws IllegalArgumentException;

	/**
	 * Get the SKU value.
	 * @return Returns the value of SKU, or null if not set.
	 */
	String getSKU();

	/**
	 * Set the SerialNumber value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setSerialNumber(String value) throws IllegalArgumentException;

	/**
	 * Get the SerialNumber value.
	 * @return Returns the value of SerialNumber, or null if not set.
	 */
	String getSerialNumber();

	/**
	 * Set the Version value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setVersion(String value) throws IllegalArgumentException;

	/**
	 * Get the Version value.
	 * @return Returns the value of Version, or null if not set.
	 */
	String getVersion();

	/**
	 * Set the PartNumber value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setPartNumber(String value) throws IllegalArgumentException;

	/**
	 * Get the PartNumber value.
	 * @return Returns the value of PartNumber, or null if not set.
	 */
	String getPartNumber();

	/**
	 * Set the OtherIdentifyingInfo value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setOtherIdentifyingInfo(String value) throws IllegalArgumentException;

	/**
	 * Get the OtherIdentifyingInfo value.
	 * @return Returns the value of OtherIdentifyingInfo, or null if not set.
	 */
	String getOtherIdentifyingInfo();

	/**
	 * Set the PoweredOn value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setPoweredOn(Boolean value) throws IllegalArgumentException;

	/**
	 * Get the PoweredOn value.
	 * @return Returns the value of PoweredOn, or null if not set.
	 */
	Boolean getPoweredOn();

	/**
	 * Set the ManufactureDate value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setManufactureDate(CIMDateTime value) throws IllegalArgumentException;

	/**
	 * Get the ManufactureDate value.
	 * @return Returns the value of ManufactureDate, or null if not set.
	 */
	CIMDateTime getManufactureDate();

	/**
	 * Set the VendorEquipmentType value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setVendorEquipmentType(String value) throws IllegalArgumentException;

	/**
	 * Get the VendorEquipmentType value.
	 * @return Returns the value of VendorEquipmentType, or null if not set.
	 */
	String getVendorEquipmentType();

	/**
	 * Set the UserTracking value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setUserTracking(String value) throws IllegalArgumentException;

	/**
	 * Get the UserTracking value.
	 * @return Returns the value of UserTracking, or null if not set.
	 */
	String getUserTracking();

	/**
	 * Set the CanBeFRUed value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setCanBeFRUed(Boolean value) throws IllegalArgumentException;

	/**
	 * Get the CanBeFRUed value.
	 * @return Returns the value of CanBeFRUed, or null if not set.
	 */
	Boolean getCanBeFRUed();

	/**
	 * Set the InstallDate value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setInstallDate(CIMDateTime value) throws IllegalArgumentException;

	/**
	 * Get the InstallDate value.
	 * @return Returns the value of InstallDate, or null if not set.
	 */
	CIMDateTime getInstallDate();

	/**
	 * Set the Name value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setName(String value) throws IllegalArgumentException;

	/**
	 * Get the Name value.
	 * @return Returns the value of Name, or null if not set.
	 */
	String getName();

	/**
	 * Set the OperationalStatus value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setOperationalStatus(UnsignedInteger16 [] value) throws IllegalArgumentException;

	/**
	 * Get the OperationalStatus value.
	 * @return Returns the value of OperationalStatus, or null if not set.
	 */
	UnsignedInteger16 [] getOperationalStatus();

	/**
	 * Set the StatusDescriptions value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setStatusDescriptions(String [] value) throws IllegalArgumentException;

	/**
	 * Get the StatusDescriptions value.
	 * @return Returns the value of StatusDescriptions, or null if not set.
	 */
	String [] getStatusDescriptions();

	/**
	 * Set the Status value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setStatus(String value) throws IllegalArgumentException;

	/**
	 * Get the Status value.
	 * @return Returns the value of Status, or null if not set.
	 */
	String getStatus();

	/**
	 * Set the HealthState value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setHealthState(UnsignedInteger16 value) throws IllegalArgumentException;

	/**
	 * Get the HealthState value.
	 * @return Returns the value of HealthState, or null if not set.
	 */
	UnsignedInteger16 getHealthState();

	/**
	 * Set the InstanceID value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setInstanceID(String value) throws IllegalArgumentException;

	/**
	 * Get the InstanceID value.
	 * @return Returns the value of InstanceID, or null if not set.
	 */
	String getInstanceID();

	/**
	 * Set the Caption value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setCaption(String value) throws IllegalArgumentException;

	/**
	 * Get the Caption value.
	 * @return Returns the value of Caption, or null if not set.
	 */
	String getCaption();

	/**
	 * Invoke the IsCompatible method and return the result.
	 * @param elementToCheck Method argument.
	 * @return Returns the result of the method.
	 * @throws WBEMException Thrown on implementation-specific errors.
	 */
	UnsignedInteger32 isCompatible(CIMObjectPath elementToCheck) throws WBEMException;

}
