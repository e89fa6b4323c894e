/*
 * Declares the accessor contract for a physical package element. It covers identity strings,
 * dimensions and weight as Float, removal and packaging codes as UnsignedInteger16, dates as
 * CIMDateTime, and status fields. Each property has a setter that declares the unchecked
 * IllegalArgumentException and a matching getter. The single operation, isCompatible, takes an
 * object path to another element, returns an unsigned 32-bit result and may throw WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_PackageLocation extends CIMBaseInterface
	{
		void setLocationCoordinates(String locationCoordinates) throws IllegalArgumentException;
		String getLocationCoordinates();

		/**
		 * RemovalConditions and the Removable, Replaceable and HotSwappable flags each have their
		 * own setter. The interface does nothing to keep the numeric condition and the three flags
		 * consistent with each other.
		 */
		void setRemovalConditions(UnsignedInteger16 removalConditions) throws IllegalArgumentException;
		UnsignedInteger16 getRemovalConditions();

		void setRemovable(Boolean removable) throws IllegalArgumentException;
		Boolean getRemovable();

		void setReplaceable(Boolean replaceable) throws IllegalArgumentException;
		Boolean getReplaceable();

		void setHotSwappable(Boolean hotSwappable) throws IllegalArgumentException;
		Boolean getHotSwappable();

		/**
		 * Height, Depth, Width and Weight are boxed Float values, so null is admissible. A
		 * getter's result must be null-checked before it is unboxed to a plain float.
		 */
		void setHeight(Float height) throws IllegalArgumentException;
		Float getHeight();

		void setDepth(Float depth) throws IllegalArgumentException;
		Float getDepth();

		void setWidth(Float width) throws IllegalArgumentException;
		Float getWidth();

		void setWeight(Float weight) throws IllegalArgumentException;
		Float getWeight();

		/**
		 * PackageType and OtherPackageType are set independently. Nothing here requires the
		 * free-text type to be filled in when a particular code is chosen.
		 */
		void setPackageType(UnsignedInteger16 packageType) throws IllegalArgumentException;
		UnsignedInteger16 getPackageType();

		void setOtherPackageType(String otherPackageType) throws IllegalArgumentException;
		String getOtherPackageType();

		void setVendorCompatibilityStrings(String[] vendorCompatibilityStrings) throws IllegalArgumentException;
		String[] getVendorCompatibilityStrings();

		void setTag(String tag) throws IllegalArgumentException;
		String getTag();

		void setDescription(String description) throws IllegalArgumentException;
		String getDescription();

		void setCreationClassName(String creationClassName) throws IllegalArgumentException;
		String getCreationClassName();

		void setElementName(String elementName) throws IllegalArgumentException;
		String getElementName();

		void setManufacturer(String manufacturer) throws IllegalArgumentException;
		String getManufacturer();

		void setModel(String model) throws IllegalArgumentException;
		String getModel();

		void setSKU(String SKU) throws IllegalArgumentException;
		String getSKU();

		void setSerialNumber(String serialNumber) throws IllegalArgumentException;
		String getSerialNumber();

		void setVersion(String version) throws IllegalArgumentException;
		String getVersion();

		void setPartNumber(String partNumber) throws IllegalArgumentException;
		String getPartNumber();

		/**
		 * OtherIdentifyingInfo is a single String here, whereas CIM_POTSModem takes a String array
		 * for the property of the same name. Values cannot move between the two interfaces
		 * unchanged.
		 */
		void setOtherIdentifyingInfo(String otherIdentifyingInfo) throws IllegalArgumentException;
		String getOtherIdentifyingInfo();

		void setPoweredOn(Boolean poweredOn) throws IllegalArgumentException;
		Boolean getPoweredOn();

		void setManufactureDate(CIMDateTime manufactureDate) throws IllegalArgumentException;
		CIMDateTime getManufactureDate();

		void setVendorEquipmentType(String vendorEquipmentType) throws IllegalArgumentException;
		String getVendorEquipmentType();

		void setUserTracking(String userTracking) throws IllegalArgumentException;
		String getUserTracking();

		void setCanBeFRUed(Boolean canBeFRUed) throws IllegalArgumentException;
		Boolean getCanBeFRUed();

		void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
		CIMDateTime getInstallDate();

		void setName(String name) throws IllegalArgumentException;
		String getName();

		void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;
		UnsignedInteger16[] getOperationalStatus();

		void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;
		String[] getStatusDescriptions();

		void setStatus(String status) throws IllegalArgumentException;
		String getStatus();

		void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;
		UnsignedInteger16 getHealthState();

		void setInstanceID(String instanceID) throws IllegalArgumentException;
		String getInstanceID();

		void setCaption(String caption) throws IllegalArgumentException;
		String getCaption();

		/**
		 * isCompatible returns an UnsignedInteger32 rather than a Boolean, so callers get a
		 * numeric result instead of a yes/no. They must also handle the checked WBEMException.
		 */
		UnsignedInteger32 isCompatible(CIMObjectPath elementToCheck) throws WBEMException;

		String getClassVersion();

		String[] getKeyPropertyNames();
		
	}
