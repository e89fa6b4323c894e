/*
 * Declares accessors for a physical location that holds storage media, plus one compatibility
 * query. Properties cover supported media types and sizes, capacity, position, removal and swap
 * flags, dimensions and weight, package type, and identity fields such as manufacturer, model,
 * serial number and part number. Each property is a setX/getX pair whose setter declares
 * IllegalArgumentException. The single operation, isCompatible, returns an UnsignedInteger32 code
 * and declares WBEMException. The interface extends CIMBaseInterface.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_StorageMediaLocation extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	public void setLocationType(UnsignedInteger16 locationType) throws IllegalArgumentException;
	public UnsignedInteger16 getLocationType();
	/**
	 * MediaTypesSupported and MediaSizesSupported are separate arrays set independently, one of
	 * UnsignedInteger16 codes and one of boxed Float; these signatures do not tie their lengths
	 * together.
	 */
	public void setMediaTypesSupported(UnsignedInteger16[] mediaTypesSupported) throws IllegalArgumentException;
	public UnsignedInteger16[] getMediaTypesSupported();
	/**
	 * Float[] elements are boxed, so an element may be null, and reading it into a primitive float
	 * then throws NullPointerException.
	 */
	public void setMediaSizesSupported(Float[] mediaSizesSupported) throws IllegalArgumentException;
	public Float[] getMediaSizesSupported();
	/**
	 * MediaCapacity is an UnsignedInteger32, up to 4294967295, which is larger than
	 * Integer.MAX_VALUE; read it with longValue() to keep values such as 3000000000 intact.
	 */
	public void setMediaCapacity(UnsignedInteger32 mediaCapacity) throws IllegalArgumentException;
	public UnsignedInteger32 getMediaCapacity();
	public void setTypeDescriptions(String[] typeDescriptions) throws IllegalArgumentException;
	public String[] getTypeDescriptions();
	public void setLocationCoordinates(String locationCoordinates) throws IllegalArgumentException;
	public String getLocationCoordinates();
	public void setRemovalConditions(UnsignedInteger16 removalConditions) throws IllegalArgumentException;
	public UnsignedInteger16 getRemovalConditions();
	public void setRemovable(Boolean removable) throws IllegalArgumentException;
	public Boolean getRemovable();
	public void setReplaceable(Boolean replaceable) throws IllegalArgumentException;
	public Boolean getReplaceable();
	public void setHotSwappable(Boolean hotSwappable) throws IllegalArgumentException;
	public Boolean getHotSwappable();
	/**
	 * Dimensions and weight are boxed Float, single precision with about seven significant decimal
	 * digits, so a value such as 123456789 is not held exactly; null is also possible for each.
	 */
	public void setHeight(Float height) throws IllegalArgumentException;
	public Float getHeight();
	public void setDepth(Float depth) throws IllegalArgumentException;
	public Float getDepth();
	public void setWidth(Float width) throws IllegalArgumentException;
	public Float getWidth();
	public void setWeight(Float weight) throws IllegalArgumentException;
	public Float getWeight();
	/**
	 * PackageType is an UnsignedInteger16 code, and OtherPackageType is a separate free-text
	 * String with its own setter; nothing here keeps the two consistent.
	 */
	public void setPackageType(UnsignedInteger16 packageType) throws IllegalArgumentException;
	public UnsignedInteger16 getPackageType();
	public void setOtherPackageType(String otherPackageType) throws IllegalArgumentException;
	public String getOtherPackageType();
	public void setVendorCompatibilityStrings(String[] vendorCompatibilityStrings) throws IllegalArgumentException;
	public String[] getVendorCompatibilityStrings();
	public void setTag(String tag) throws IllegalArgumentException;
	public String getTag();
	public void setDescription(String description) throws IllegalArgumentException;
	public String getDescription();
	public void setCreationClassName(String creationClassName) throws IllegalArgumentException;
	public String getCreationClassName();
	public void setElementName(String elementName) throws IllegalArgumentException;
	public String getElementName();
	public void setManufacturer(String manufacturer) throws IllegalArgumentException;
	public String getManufacturer();
	public void setModel(String model) throws IllegalArgumentException;
	public String getModel();
	public void setSKU(String sKU) throws IllegalArgumentException;
	public String getSKU();
	public void setSerialNumber(String serialNumber) throws IllegalArgumentException;
	public String getSerialNumber();
	public void setVersion(String version) throws IllegalArgumentException;
	public String getVersion();
	public void setPartNumber(String partNumber) throws IllegalArgumentException;
	public String getPartNumber();
	/**
	 * OtherIdentifyingInfo is a single String here, whereas CIM_StorageExtent and
	 * CIM_StorageLibrary declare it as String[], so shared helpers must handle both shapes.
	 */
	public void setOtherIdentifyingInfo(String otherIdentifyingInfo) throws IllegalArgumentException;
	public String getOtherIdentifyingInfo();
	public void setPoweredOn(Boolean poweredOn) throws IllegalArgumentException;
	public Boolean getPoweredOn();
	/**
	 * ManufactureDate and InstallDate take any CIMDateTime, absolute or interval, so the caller
	 * chooses the subclass.
	 */
	public void setManufactureDate(CIMDateTime manufactureDate) throws IllegalArgumentException;
	public CIMDateTime getManufactureDate();
	public void setVendorEquipmentType(String vendorEquipmentType) throws IllegalArgumentException;
	public String getVendorEquipmentType();
	public void setUserTracking(String userTracking) throws IllegalArgumentException;
	public String getUserTracking();
	public void setCanBeFRUed(Boolean canBeFRUed) throws IllegalArgumentException;
	public Boolean getCanBeFRUed();
	public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
	public CIMDateTime getInstallDate();
	public void setName(String name) throws IllegalArgumentException;
	public String getName();
	public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;
	public UnsignedInteger16[] getOperationalStatus();
	public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;
	public String[] getStatusDescriptions();
	public void setStatus(String status) throws IllegalArgumentException;
	public String getStatus();
	public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;
	public UnsignedInteger16 getHealthState();
	public void setInstanceID(String instanceID) throws IllegalArgumentException;
	public String getInstanceID();
	public void setCaption(String caption) throws IllegalArgumentException;
	public String getCaption();
	/**
	 * The result is an UnsignedInteger32 code rather than a Boolean, so a caller compares it
	 * against an expected value instead of testing it as true or false; element is passed as a
	 * CIMObjectPath reference.
	 */
	public UnsignedInteger32 isCompatible(CIMObjectPath element) throws WBEMException;
}
