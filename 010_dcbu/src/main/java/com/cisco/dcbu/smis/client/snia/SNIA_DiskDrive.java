package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface SNIA_DiskDrive extends CIMBaseInterface {

	public String getClassVersion();

	/**
	 * Returns the key property names as an array; which of the properties below are keys is left
	 * to the implementing class, not fixed by this interface.
	 */
	public String[] getKeyPropertyNames();

	/**
	 * DiskType is an unsigned 16-bit code, so the wrapper admits 0 to 65535; any narrower set of
	 * allowed codes is up to the implementing class, which may refuse a value with
	 * IllegalArgumentException.
	 */
	void setDiskType(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getDiskType();

	void setEncryption(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getEncryption();

	void setFormFactor(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getFormFactor();

	/**
	 * InterconnectSpeed is 64-bit unsigned and can exceed Long.MAX_VALUE (9223372036854775807);
	 * for such a value longValue() does not give the true number, so convert through BigInteger
	 * before doing arithmetic.
	 */
	void setInterconnectSpeed(UnsignedInteger64 val)
			throws IllegalArgumentException;

	UnsignedInteger64 getInterconnectSpeed();

	void setInterconnectType(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getInterconnectType();

	void setOtherInterconnectType(String val)
			throws IllegalArgumentException;

	String getOtherInterconnectType();

	/**
	 * RPM is 32-bit unsigned, up to 4294967295, which is above Integer.MAX_VALUE (2147483647);
	 * hold it in a long, not an int, when converting.
	 */
	void setRPM(UnsignedInteger32 val)
			throws IllegalArgumentException;

	UnsignedInteger32 getRPM();

	/**
	 * Array properties are read and written only as whole arrays; there is no method for a single
	 * element, so changing one entry means reading the array, editing a copy and setting it back.
	 */
	void setCapabilities(UnsignedInteger16[] val)
			throws IllegalArgumentException;

	UnsignedInteger16[] getCapabilities();

	void setCapabilityDescriptions(String[] val)
			throws IllegalArgumentException;

	String[] getCapabilityDescriptions();

	void setCompressionMethod(String val)
			throws IllegalArgumentException;

	String getCompressionMethod();

	void setDefaultBlockSize(UnsignedInteger64 val)
			throws IllegalArgumentException;

	UnsignedInteger64 getDefaultBlockSize();

	void setErrorMethodology(String val)
			throws IllegalArgumentException;

	String getErrorMethodology();

	/**
	 * javax.cim CIMDateTime covers both absolute timestamps and intervals, and this signature does
	 * not say which form LastCleaned takes.
	 */
	void setLastCleaned(CIMDateTime val)
			throws IllegalArgumentException;

	CIMDateTime getLastCleaned();

	void setLoadTime(UnsignedInteger64 val)
			throws IllegalArgumentException;

	UnsignedInteger64 getLoadTime();

	void setMaxAccessTime(UnsignedInteger64 val)
			throws IllegalArgumentException;

	UnsignedInteger64 getMaxAccessTime();

	void setMaxBlockSize(UnsignedInteger64 val)
			throws IllegalArgumentException;

	UnsignedInteger64 getMaxBlockSize();

	void setMaxMediaSize(UnsignedInteger64 val)
			throws IllegalArgumentException;

	UnsignedInteger64 getMaxMediaSize();

	void setMaxUnitsBeforeCleaning(UnsignedInteger64 val)
			throws IllegalArgumentException;

	UnsignedInteger64 getMaxUnitsBeforeCleaning();

	/**
	 * Boolean properties use the boxed type, so unlike a primitive boolean the type admits null as
	 * argument and result.
	 */
	void setMediaIsLocked(Boolean val)
			throws IllegalArgumentException;

	Boolean getMediaIsLocked();

	void setMinBlockSize(UnsignedInteger64 val)
			throws IllegalArgumentException;

	UnsignedInteger64 getMinBlockSize();

	void setMountCount(UnsignedInteger64 val)
			throws IllegalArgumentException;

	UnsignedInteger64 getMountCount();

	void setNeedsCleaning(Boolean val)
			throws IllegalArgumentException;

	Boolean getNeedsCleaning();

	void setNumberOfMediaSupported(UnsignedInteger32 val)
			throws IllegalArgumentException;

	UnsignedInteger32 getNumberOfMediaSupported();

	void setSecurity(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getSecurity();

	void setTimeOfLastMount(CIMDateTime val)
			throws IllegalArgumentException;

	CIMDateTime getTimeOfLastMount();

	void setTotalMountTime(UnsignedInteger64 val)
			throws IllegalArgumentException;

	UnsignedInteger64 getTotalMountTime();

	void setUncompressedDataRate(UnsignedInteger32 val)
			throws IllegalArgumentException;

	UnsignedInteger32 getUncompressedDataRate();

	void setUnitsDescription(String val)
			throws IllegalArgumentException;

	String getUnitsDescription();

	void setUnitsUsed(UnsignedInteger64 val)
			throws IllegalArgumentException;

	UnsignedInteger64 getUnitsUsed();

	void setUnloadTime(UnsignedInteger64 val)
			throws IllegalArgumentException;

	UnsignedInteger64 getUnloadTime();

	void setAdditionalAvailability(UnsignedInteger16[] val)
			throws IllegalArgumentException;

	UnsignedInteger16[] getAdditionalAvailability();

	void setAvailability(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getAvailability();

	void setCreationClassName(String val)
			throws IllegalArgumentException;

	String getCreationClassName();

	/**
	 * DeviceID, SystemName and the two creation class names are plain strings; whether they are
	 * keys comes from getKeyPropertyNames, not from anything in these signatures.
	 */
	void setDeviceID(String val)
			throws IllegalArgumentException;

	String getDeviceID();

	void setErrorCleared(Boolean val)
			throws IllegalArgumentException;

	Boolean getErrorCleared();

	void setErrorDescription(String val)
			throws IllegalArgumentException;

	String getErrorDescription();

	void setIdentifyingDescriptions(String[] val)
			throws IllegalArgumentException;

	String[] getIdentifyingDescriptions();

	void setLastErrorCode(UnsignedInteger32 val)
			throws IllegalArgumentException;

	UnsignedInteger32 getLastErrorCode();

	void setLocationIndicator(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getLocationIndicator();

	void setMaxQuiesceTime(UnsignedInteger64 val)
			throws IllegalArgumentException;

	UnsignedInteger64 getMaxQuiesceTime();

	void setOtherIdentifyingInfo(String[] val)
			throws IllegalArgumentException;

	String[] getOtherIdentifyingInfo();

	void setPowerManagementCapabilities(UnsignedInteger16[] val)
			throws IllegalArgumentException;

	UnsignedInteger16[] getPowerManagementCapabilities();

	void setPowerManagementSupported(Boolean val)
			throws IllegalArgumentException;

	Boolean getPowerManagementSupported();

	void setPowerOnHours(UnsignedInteger64 val)
			throws IllegalArgumentException;

	UnsignedInteger64 getPowerOnHours();

	void setStatusInfo(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getStatusInfo();

	void setSystemCreationClassName(String val)
			throws IllegalArgumentException;

	String getSystemCreationClassName();

	void setSystemName(String val)
			throws IllegalArgumentException;

	String getSystemName();

	void setTotalPowerOnHours(UnsignedInteger64 val)
			throws IllegalArgumentException;

	UnsignedInteger64 getTotalPowerOnHours();

	void setAvailableRequestedStates(UnsignedInteger16[] val)
			throws IllegalArgumentException;

	UnsignedInteger16[] getAvailableRequestedStates();

	void setEnabledDefault(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getEnabledDefault();

	void setEnabledState(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getEnabledState();

	void setOtherEnabledState(String val)
			throws IllegalArgumentException;

	String getOtherEnabledState();

	void setRequestedState(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getRequestedState();

	void setTimeOfLastStateChange(CIMDateTime val)
			throws IllegalArgumentException;

	CIMDateTime getTimeOfLastStateChange();

	void setTransitioningToState(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getTransitioningToState();

	void setCommunicationStatus(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getCommunicationStatus();

	void setDetailedStatus(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getDetailedStatus();

	void setHealthState(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getHealthState();

	void setInstallDate(CIMDateTime val)
			throws IllegalArgumentException;

	CIMDateTime getInstallDate();

	void setName(String val)
			throws IllegalArgumentException;

	String getName();

	void setOperatingStatus(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getOperatingStatus();

	/**
	 * OperationalStatus is an array of codes, unlike the single-code status properties around it,
	 * so one drive can report several status values together.
	 */
	void setOperationalStatus(UnsignedInteger16[] val)
			throws IllegalArgumentException;

	UnsignedInteger16[] getOperationalStatus();

	void setPrimaryStatus(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getPrimaryStatus();

	void setStatus(String val)
			throws IllegalArgumentException;

	String getStatus();

	void setStatusDescriptions(String[] val)
			throws IllegalArgumentException;

	String[] getStatusDescriptions();

	void setCaption(String val)
			throws IllegalArgumentException;

	String getCaption();

	void setDescription(String val)
			throws IllegalArgumentException;

	String getDescription();

	void setElementName(String val)
			throws IllegalArgumentException;

	String getElementName();

	void setGeneration(UnsignedInteger64 val)
			throws IllegalArgumentException;

	UnsignedInteger64 getGeneration();

	void setInstanceID(String val)
			throws IllegalArgumentException;

	String getInstanceID();

	/**
	 * The device operations take boxed Boolean or unsigned arguments and return an unsigned 32-bit
	 * code; the interface defines no meaning for the codes, so no value should be assumed to mean
	 * success.
	 */
	UnsignedInteger32 lockMedia(Boolean Locked)
			throws WBEMException;

	UnsignedInteger32 enableDevice(Boolean Enabled)
			throws WBEMException;

	UnsignedInteger32 onlineDevice(Boolean Online)
			throws WBEMException;

	UnsignedInteger32 quiesceDevice(Boolean Quiesce)
			throws WBEMException;

	/**
	 * reset, restoreProperties and saveProperties take no arguments but keep the same result type
	 * and WBEMException contract as the other operations.
	 */
	UnsignedInteger32 reset()
			throws WBEMException;

	UnsignedInteger32 restoreProperties()
			throws WBEMException;

	UnsignedInteger32 saveProperties()
			throws WBEMException;

	/**
	 * setPowerState is an operation rather than a property setter: it returns a code, throws
	 * WBEMException instead of IllegalArgumentException, and has no matching getter here.
	 */
	UnsignedInteger32 setPowerState(UnsignedInteger16 PowerState,
			CIMDateTime Time)
			throws WBEMException;

	/**
	 * RequestedState is also exposed as a plain property above; setting that property and calling
	 * requestStateChange are separate methods, and this one also takes a Job object path and a
	 * CIMDateTime timeout.
	 */
	UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState,
			CIMObjectPath Job, CIMDateTime TimeoutPeriod)
			throws WBEMException;
}
