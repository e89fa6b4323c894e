/*
 * Declares a typed client view of a rack instance, with a get/set pair for each physical,
 * identifying and status property. Sizes and weight use boxed Float, enumerated settings use
 * UnsignedInteger16 codes, and several properties are arrays of codes or strings. Boolean and
 * Float properties are boxed, so they can carry null, which primitives cannot. isCompatible is the
 * only method here that declares the checked WBEMException; the accessors declare only the
 * unchecked IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_Rack extends CIMBaseInterface {
	String getClassVersion();
	/**
	 * Returns the names of the properties whose values together identify one rack instance.
	 */
	String[] getKeyPropertyNames();
	/**
	 * Boxed Float allows null, and single precision keeps about seven significant digits, so 1.95
	 * fits exactly enough but 1234567.89 would lose its fraction.
	 */
	void setHeight(Float pHeight) throws IllegalArgumentException;
	Float getHeight();
	/**
	 * The rack type is a 16-bit unsigned code, 0 to 65535, not a string.
	 */
	void setTypeOfRack(UnsignedInteger16 pTypeOfRack) throws IllegalArgumentException;
	UnsignedInteger16 getTypeOfRack();
	void setCountryDesignation(String pCountryDesignation) throws IllegalArgumentException;
	String getCountryDesignation();
	void setCableManagementStrategy(String pCableManagementStrategy) throws IllegalArgumentException;
	String getCableManagementStrategy();
	/**
	 * An array of 16-bit codes, so one rack can list several service approaches; the descriptions
	 * below are a separate string array.
	 */
	void setServicePhilosophy(UnsignedInteger16[] pServicePhilosophy) throws IllegalArgumentException;
	UnsignedInteger16[] getServicePhilosophy();
	void setServiceDescriptions(String[] pServiceDescriptions) throws IllegalArgumentException;
	String[] getServiceDescriptions();
	/**
	 * Lock presence and lock state are two separate Booleans, so each can be set without the
	 * other.
	 */
	void setLockPresent(Boolean pLockPresent) throws IllegalArgumentException;
	Boolean getLockPresent();
	void setAudibleAlarm(Boolean pAudibleAlarm) throws IllegalArgumentException;
	Boolean getAudibleAlarm();
	void setVisibleAlarm(Boolean pVisibleAlarm) throws IllegalArgumentException;
	Boolean getVisibleAlarm();
	/**
	 * A 16-bit code, with free text kept apart in BreachDescription.
	 */
	void setSecurityBreach(UnsignedInteger16 pSecurityBreach) throws IllegalArgumentException;
	UnsignedInteger16 getSecurityBreach();
	void setBreachDescription(String pBreachDescription) throws IllegalArgumentException;
	String getBreachDescription();
	void setIsLocked(Boolean pIsLocked) throws IllegalArgumentException;
	Boolean getIsLocked();
	/**
	 * A 16-bit code, held apart from the three Booleans that follow, so each can be set
	 * independently.
	 */
	void setRemovalConditions(UnsignedInteger16 pRemovalConditions) throws IllegalArgumentException;
	UnsignedInteger16 getRemovalConditions();
	void setRemovable(Boolean pRemovable) throws IllegalArgumentException;
	Boolean getRemovable();
	void setReplaceable(Boolean pReplaceable) throws IllegalArgumentException;
	Boolean getReplaceable();
	void setHotSwappable(Boolean pHotSwappable) throws IllegalArgumentException;
	Boolean getHotSwappable();
	/**
	 * Depth, width and weight are boxed Floats like height, with the same null and precision
	 * limits.
	 */
	void setDepth(Float pDepth) throws IllegalArgumentException;
	Float getDepth();
	void setWidth(Float pWidth) throws IllegalArgumentException;
	Float getWidth();
	void setWeight(Float pWeight) throws IllegalArgumentException;
	Float getWeight();
	/**
	 * A numeric package code, with OtherPackageType as its free-text companion.
	 */
	void setPackageType(UnsignedInteger16 pPackageType) throws IllegalArgumentException;
	UnsignedInteger16 getPackageType();
	void setOtherPackageType(String pOtherPackageType) throws IllegalArgumentException;
	String getOtherPackageType();
	/**
	 * Array-valued, so a rack can carry several compatibility strings at once.
	 */
	void setVendorCompatibilityStrings(String[] pVendorCompatibilityStrings) throws IllegalArgumentException;
	String[] getVendorCompatibilityStrings();
	void setTag(String pTag) throws IllegalArgumentException;
	String getTag();
	void setDescription(String pDescription) throws IllegalArgumentException;
	String getDescription();
	void setCreationClassName(String pCreationClassName) throws IllegalArgumentException;
	String getCreationClassName();
	void setElementName(String pElementName) throws IllegalArgumentException;
	String getElementName();
	void setManufacturer(String pManufacturer) throws IllegalArgumentException;
	String getManufacturer();
	void setModel(String pModel) throws IllegalArgumentException;
	String getModel();
	/**
	 * Identifying values such as SKU, serial number, version and part number are plain strings
	 * with no format enforced by their types.
	 */
	void setSKU(String pSKU) throws IllegalArgumentException;
	String getSKU();
	void setSerialNumber(String pSerialNumber) throws IllegalArgumentException;
	String getSerialNumber();
	void setVersion(String pVersion) throws IllegalArgumentException;
	String getVersion();
	void setPartNumber(String pPartNumber) throws IllegalArgumentException;
	String getPartNumber();
	void setOtherIdentifyingInfo(String pOtherIdentifyingInfo) throws IllegalArgumentException;
	String getOtherIdentifyingInfo();
	void setPoweredOn(Boolean pPoweredOn) throws IllegalArgumentException;
	Boolean getPoweredOn();
	/**
	 * CIMDateTime can be an absolute timestamp or an interval, so readers should check which kind
	 * they received.
	 */
	void setManufactureDate(CIMDateTime pManufactureDate) throws IllegalArgumentException;
	CIMDateTime getManufactureDate();
	void setVendorEquipmentType(String pVendorEquipmentType) throws IllegalArgumentException;
	String getVendorEquipmentType();
	void setUserTracking(String pUserTracking) throws IllegalArgumentException;
	String getUserTracking();
	void setCanBeFRUed(Boolean pCanBeFRUed) throws IllegalArgumentException;
	Boolean getCanBeFRUed();
	void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException;
	CIMDateTime getInstallDate();
	void setName(String pName) throws IllegalArgumentException;
	String getName();
	/**
	 * Array-valued, so one rack can report several 16-bit status codes together.
	 */
	void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException;
	UnsignedInteger16[] getOperationalStatus();
	void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException;
	String[] getStatusDescriptions();
	void setStatus(String pStatus) throws IllegalArgumentException;
	String getStatus();
	void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException;
	UnsignedInteger16 getHealthState();
	void setInstanceID(String pInstanceID) throws IllegalArgumentException;
	String getInstanceID();
	void setCaption(String pCaption) throws IllegalArgumentException;
	String getCaption();
	/**
	 * Takes a reference to another element and returns an UnsignedInteger32 code; a failed WBEM
	 * call raises WBEMException instead of returning a code.
	 */
	UnsignedInteger32 isCompatible(CIMObjectPath pOtherElement) throws WBEMException;
}
