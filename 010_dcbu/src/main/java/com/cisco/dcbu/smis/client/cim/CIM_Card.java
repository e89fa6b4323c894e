package com.cisco.dcbu.smis.client.cim;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Java wrapper interface for CIMClass CIM_Card.
 */ 
public interface CIM_Card  extends com.cisco.dcbu.smis.client.CIMBaseInterface {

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
	 * Set the HostingBoard value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setHostingBoard(Boolean value) throws IllegalArgumentException;

	/**
	 * Get the HostingBoard value.
	 * @return Returns the value of HostingBoard, or null if not set.
	 */
	Boolean getHostingBoard();

	/**
	 * Set the SlotLayout value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setSlotLayout(String value) throws IllegalArgumentException;

	/**
	 * Get the SlotLayout value.
	 * @return Returns the value of SlotLayout, or null if not set.
	 */
	String getSlotLayout();

	/**
	 * Set the RequiresDaughterBoard value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setRequiresDaughterBoard(Boolean value) throws IllegalArgumentException;

	/**
	 * Get the RequiresDaughterBoard value.
	 * @return Returns the value of RequiresDaughterBoard, or null if not set.
	 */
	Boolean getRequiresDaughterBoard();

	/**
	 * Set the SpecialRequirements value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setSpecialRequirements(Boolean value) throws IllegalArgumentException;

	/**
	 * Get the SpecialRequirements value.
	 * @return Returns the value of SpecialRequirements, or null if not set.
	 */
	Boolean getSpecialRequirements();

	/**
	 * Set the RequirementsDescription value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setRequirementsDescription(String value) throws IllegalArgumentException;

	/**
	 * Get the RequirementsDescription value.
	 * @return Returns the value of RequirementsDescription, or null if not set.
	 */
	String getRequirementsDescription();

	/**
	 * Set the OperatingVoltages value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setOperatingVoltages(Short [] value) throws IllegalArgumentException;

	/**
	 * Get the OperatingVoltages value.
	 * @return Returns the value of OperatingVoltages, or null if not set.
	 */
	Short [] getOperatingVoltages();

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
	 * Invoke the ConnectorPower method and return the result.
	 * @param connector Method argument.
	 * @param enable Method argument.
	 * @return Returns the result of the method.
	 * @throws WBEMException Thrown on implementation-specific errors.
	 */
	UnsignedInteger32 connectorPower(CIMObjectPath connector, Boolean enable) throws WBEMException;

	/**
	 * Invoke the IsCompatible method and return the result.
	 * @param elementToCheck Method argument.
	 * @return Returns the result of the method.
	 * @throws WBEMException Thrown on implementation-specific errors.
	 */
	UnsignedInteger32 isCompatible(CIMObjectPath elementToCheck) throws WBEMException;

}
