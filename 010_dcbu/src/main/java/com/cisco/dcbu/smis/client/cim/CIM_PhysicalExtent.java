/*
 * Declares the typed contract for a physical extent: paired setters and getters for block
 * geometry, check-data layout, redundancy, naming, power, availability, error and state
 * properties, then eight operations that return UnsignedInteger32. Numeric properties use the
 * javax.cim unsigned wrappers at four widths, 8, 16, 32 and 64 bits, so range checks happen when a
 * wrapper is built. Every property setter declares the unchecked IllegalArgumentException, while
 * the operations force callers to handle the checked WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

public interface CIM_PhysicalExtent extends CIMBaseInterface {
	
	String getClassVersion(); 
	String[] getKeyPropertyNames();	
	
	/**
	 * BlockSize and NumberOfBlocks are UnsignedInteger64, up to 2^64 − 1, beyond Java long's
	 * maximum of 2^63 − 1, so longValue() can wrap to negative. A product such as 512 × 4000000000
	 * = 2048000000000 still fits in a long, but larger factors can overflow, and bigIntegerValue()
	 * keeps such arithmetic exact.
	 */
	public void setBlockSize(UnsignedInteger64 BlockSize) throws IllegalArgumentException;
	public UnsignedInteger64 getBlockSize();
	
	
	public void setNumberOfBlocks(UnsignedInteger64 NumberOfBlocks) throws IllegalArgumentException;
	public UnsignedInteger64 getNumberOfBlocks();
	
	
	/**
	 * The check-data and user-data unit counts share the 64-bit type, so the same long-overflow
	 * caution applies when comparing or adding them.
	 */
	public void setUnitsBeforeCheckDataInterleave(UnsignedInteger64 UnitsBeforeCheckDataInterleave) throws IllegalArgumentException;
	public UnsignedInteger64 getUnitsBeforeCheckDataInterleave();

	
	public void setUnitsOfCheckData(UnsignedInteger64 UnitsOfCheckData) throws IllegalArgumentException;
	public UnsignedInteger64 getUnitsOfCheckData();
	
	
	public void setUnitsOfUserData(UnsignedInteger64 UnitsOfUserData) throws IllegalArgumentException;
	public UnsignedInteger64 getUnitsOfUserData();
	
	
	/**
	 * DataOrganization, Access and the redundancy fields are single 16-bit codes, 0 to 65535,
	 * unlike ExtentStatus below, which is an array of them.
	 */
	public void setDataOrganization(UnsignedInteger16 DataOrganization) throws IllegalArgumentException;
	public UnsignedInteger16 getDataOrganization();
	
	
	public void setPurpose(String Purpose) throws IllegalArgumentException;
	public String getPurpose();

	
	public void setAccess(UnsignedInteger16 Access) throws IllegalArgumentException;
	public UnsignedInteger16 getAccess();
	
	
	public void setErrorMethodology(String ErrorMethodology) throws IllegalArgumentException;
	public String getErrorMethodology();
	
	
	public void setConsumableBlocks(UnsignedInteger64 ConsumableBlocks) throws IllegalArgumentException;
	public UnsignedInteger64 getConsumableBlocks();
	
	
	public void setIsBasedOnUnderlyingRedundancy(Boolean IsBasedOnUnderlyingRedundancy) throws IllegalArgumentException;
	public Boolean getIsBasedOnUnderlyingRedundancy();
	
	
	public void setSequentialAccess(Boolean SequentialAccess) throws IllegalArgumentException;
	public Boolean getSequentialAccess();
	
	
	public void setExtentStatus(UnsignedInteger16[] ExtentStatus) throws IllegalArgumentException; 
	public UnsignedInteger16[] getExtentStatus();
	
	
	public void setNoSinglePointOfFailure(Boolean NoSinglePointOfFailure) throws IllegalArgumentException;
	public Boolean getNoSinglePointOfFailure();
	
	
	public void setDataRedundancy(UnsignedInteger16 DataRedundancy) throws IllegalArgumentException;
	public UnsignedInteger16 getDataRedundancy();
	
	
	public void setPackageRedundancy(UnsignedInteger16 PackageRedundancy) throws IllegalArgumentException;
	public UnsignedInteger16 getPackageRedundancy();
	
	
	/**
	 * DeltaReservation is the only 8-bit property, range 0 to 255; a wrapper built from 256 or
	 * from a negative number is rejected when it is constructed.
	 */
	public void setDeltaReservation(UnsignedInteger8 DeltaReservation) throws IllegalArgumentException;
	public UnsignedInteger8 getDeltaReservation();
	
	
	public void setPrimordial(Boolean Primordial) throws IllegalArgumentException;
	public Boolean getPrimordial();
	
	
	public void setName(String Name) throws IllegalArgumentException;
	public String getName();
	
	
	/**
	 * NameFormat and NameNamespace are codes, each paired with a free-text OtherNameFormat or
	 * OtherNameNamespace property; nothing in the signatures ties a code to its companion string.
	 */
	public void setNameFormat(UnsignedInteger16 NameFormat) throws IllegalArgumentException;
	public UnsignedInteger16 getNameFormat();
	
	
	public void setNameNamespace(UnsignedInteger16 NameNamespace) throws IllegalArgumentException;
	public UnsignedInteger16 getNameNamespace();
	
	
	public void setOtherNameNamespace(String OtherNameNamespace) throws IllegalArgumentException;
	public String getOtherNameNamespace();
	
	
	public void setOtherNameFormat(String OtherNameFormat) throws IllegalArgumentException;
	public String getOtherNameFormat();
	
	
	public void setSystemCreationClassName(String SystemCreationClassName) throws IllegalArgumentException;
	public String getSystemCreationClassName();
	
	
	public void setSystemName(String SystemName) throws IllegalArgumentException;
	public String getSystemName();
	
	
	public void setCreationClassName(String CreationClassName) throws IllegalArgumentException;
	public String getCreationClassName();
	
	
	public void setDeviceID(String DeviceID) throws IllegalArgumentException;
	public String getDeviceID();
	
	
	public void setPowerManagementSupported(Boolean PowerManagementSupported) throws IllegalArgumentException;
	public Boolean getPowerManagementSupported();
	
	
	public void setPowerManagementCapabilities(UnsignedInteger16[] PowerManagementCapabilities) throws IllegalArgumentException;
	public UnsignedInteger16[] getPowerManagementCapabilities();
	
	
	public void setAvailability(UnsignedInteger16 Availability) throws IllegalArgumentException;
	public UnsignedInteger16 getAvailability();
	
	
	public void setStatusInfo(UnsignedInteger16 StatusInfo) throws IllegalArgumentException;
	public UnsignedInteger16 getStatusInfo();
	
	
	/**
	 * LastErrorCode is 32-bit unsigned, up to 4294967295, beyond Java int; intValue() wraps
	 * anything above 2147483647, so read it with longValue().
	 */
	public void setLastErrorCode(UnsignedInteger32 LastErrorCode) throws IllegalArgumentException;
	public UnsignedInteger32 getLastErrorCode();
	
	
	public void setErrorDescription(String ErrorDescription) throws IllegalArgumentException;
	public String getErrorDescription();
	
	
	public void setErrorCleared(Boolean ErrorCleared) throws IllegalArgumentException;
	public Boolean getErrorCleared();
	
	
	/**
	 * Here OtherIdentifyingInfo takes a String array, whereas the physical-element interfaces in
	 * this package take a single String under the same name, so code shared across them cannot
	 * treat the two accessors alike.
	 */
	public void setOtherIdentifyingInfo(String[] OtherIdentifyingInfo) throws IllegalArgumentException;
	public String[] getOtherIdentifyingInfo();
	
	
	/**
	 * The hour counters are UnsignedInteger64, so a value read as a long needs the same overflow
	 * care as the block counts.
	 */
	public void setPowerOnHours(UnsignedInteger64 PowerOnHours) throws IllegalArgumentException;
	public UnsignedInteger64 getPowerOnHours();
	
	
	public void setTotalPowerOnHours(UnsignedInteger64 TotalPowerOnHours) throws IllegalArgumentException;
	public UnsignedInteger64 getTotalPowerOnHours();
	
	
	public void setIdentifyingDescriptions(String[] IdentifyingDescriptions) throws IllegalArgumentException;
	public String[] getIdentifyingDescriptions();
	
	
	public void setAdditionalAvailability(UnsignedInteger16[] AdditionalAvailability) throws IllegalArgumentException;
	public UnsignedInteger16[] getAdditionalAvailability();
	
	
	public void setMaxQuiesceTime(UnsignedInteger64 MaxQuiesceTime) throws IllegalArgumentException;
	public UnsignedInteger64 getMaxQuiesceTime();
	
	
	/**
	 * EnabledState, RequestedState and EnabledDefault are 16-bit codes, and OtherEnabledState is
	 * free text. The RequestedState property is set directly here, whereas requestStateChange
	 * below is a separate operation that can fail with WBEMException.
	 */
	public void setEnabledState(UnsignedInteger16 EnabledState) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledState();
	
	
	public void setOtherEnabledState(String OtherEnabledState) throws IllegalArgumentException;
	public String getOtherEnabledState();
	
	
	public void setRequestedState(UnsignedInteger16 RequestedState) throws IllegalArgumentException;
	public UnsignedInteger16 getRequestedState();
	
	
	public void setEnabledDefault(UnsignedInteger16 EnabledDefault) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledDefault();
	
	
	/**
	 * These setters accept either CIMDateTime subclass, an absolute timestamp or an interval.
	 */
	public void setTimeOfLastStateChange(CIMDateTime TimeOfLastStateChange) throws IllegalArgumentException;
	public CIMDateTime getTimeOfLastStateChange();
	
	
	public void setInstallDate(CIMDateTime InstallDate) throws IllegalArgumentException;
	public CIMDateTime getInstallDate();
	
	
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
	
	
	public void setDescription(String Description) throws IllegalArgumentException;
	public String getDescription();
	
	
	public void setElementName(String ElementName) throws IllegalArgumentException;
	public String getElementName();
	
	
	
	/**
	 * From here on the methods are operations rather than property accessors: each returns
	 * UnsignedInteger32 and declares the checked WBEMException, so every caller must catch or
	 * rethrow it.
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 PowerState, CIMDateTime Time) throws WBEMException;
	
	
	public UnsignedInteger32 reset() throws WBEMException;
	
	
	/**
	 * enableDevice, onlineDevice and quiesceDevice take a Boolean, so null compiles as an
	 * argument; this interface does not fix how an implementation treats it.
	 */
	public UnsignedInteger32 enableDevice(Boolean Enabled) throws WBEMException;
	
	
	public UnsignedInteger32 onlineDevice(Boolean Online) throws WBEMException;
	
	
	public UnsignedInteger32 quiesceDevice(Boolean Quiesce) throws WBEMException;
	
	
	public UnsignedInteger32 saveProperties() throws WBEMException;
	
	
	public UnsignedInteger32 restoreProperties() throws WBEMException;
	
	
	/**
	 * requestStateChange takes the target state code, a CIMObjectPath naming a timeout element and
	 * a CIMDateTime timeout, which may be of the interval subclass.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath TimeoutPeriodElement, CIMDateTime TimeoutPeriod) throws WBEMException;
	
}
