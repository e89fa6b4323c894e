/*
 * Declares a typed view of a tape drive object: getters and setters for drive properties expressed
 * in javax.cim value types, followed by operations that return an UnsignedInteger32 and declare
 * the checked WBEMException. Sizes, times and counters use unsigned 32- or 64-bit wrappers, flags
 * use boxed Boolean, and times of events use CIMDateTime, with each getter returning the type its
 * setter accepts. Apart from the drive-specific accessors before SystemCreationClassName and
 * lockMedia, the members match CIM_Tachometer in name, order and signature.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * Any implementation must also satisfy CIMBaseInterface, so a CIM_TapeDrive can be handled through
 * that base type alongside CIM_Tachometer.
 */
public interface CIM_TapeDrive extends CIMBaseInterface
	{
	public String getClassVersion();

	public String[] getKeyPropertyNames();
	
	/**
	 * UnsignedInteger32 values run from 0 to 4294967295. A negative or larger number is rejected
	 * when the wrapper is constructed, and the unchecked IllegalArgumentException in the throws
	 * clause marks a further possible rejection by an implementation.
	 */
	public void setEOTWarningZoneSize( UnsignedInteger32 EOTWarningZoneSize ) throws IllegalArgumentException;

	public UnsignedInteger32 getEOTWarningZoneSize();
	
	public void setMaxPartitionCount( UnsignedInteger32 MaxPartitionCount ) throws IllegalArgumentException;

	public UnsignedInteger32 getMaxPartitionCount();
	
	public void setPadding( UnsignedInteger32 Padding ) throws IllegalArgumentException;

	public UnsignedInteger32 getPadding();
	
	public void setMaxRewindTime( UnsignedInteger64 MaxRewindTime ) throws IllegalArgumentException;

	public UnsignedInteger64 getMaxRewindTime();
	
	/**
	 * Capabilities and CapabilityDescriptions are two separate arrays with their own setters.
	 * Nothing here keeps them the same length or pairs entry i of one with entry i of the other,
	 * so a caller that relies on such pairing must set both together.
	 */
	public void setCapabilities( UnsignedInteger16[] Capabilities ) throws IllegalArgumentException;

	public UnsignedInteger16[] getCapabilities();
	
	public void setCapabilityDescriptions( String[] CapabilityDescriptions ) throws IllegalArgumentException;

	public String[] getCapabilityDescriptions();
	
	public void setErrorMethodology( String ErrorMethodology ) throws IllegalArgumentException;

	public String getErrorMethodology();
	
	public void setCompressionMethod( String CompressionMethod ) throws IllegalArgumentException;

	public String getCompressionMethod();
	
	public void setNumberOfMediaSupported( UnsignedInteger32 NumberOfMediaSupported ) throws IllegalArgumentException;

	public UnsignedInteger32 getNumberOfMediaSupported();
	
	/**
	 * UnsignedInteger64 can exceed Long.MAX_VALUE. Read large media sizes through bigIntegerValue
	 * so that values above 9223372036854775807 are not misread.
	 */
	public void setMaxMediaSize( UnsignedInteger64 MaxMediaSize ) throws IllegalArgumentException;

	public UnsignedInteger64 getMaxMediaSize();
	
	public void setDefaultBlockSize( UnsignedInteger64 DefaultBlockSize ) throws IllegalArgumentException;

	public UnsignedInteger64 getDefaultBlockSize();
	
	/**
	 * Max, default and min block size have independent setters, and nothing in this interface
	 * checks them against one another. A caller that needs min at or below default, and default at
	 * or below max, must enforce that itself.
	 */
	public void setMaxBlockSize( UnsignedInteger64 MaxBlockSize ) throws IllegalArgumentException;

	public UnsignedInteger64 getMaxBlockSize();
	
	public void setMinBlockSize( UnsignedInteger64 MinBlockSize ) throws IllegalArgumentException;

	public UnsignedInteger64 getMinBlockSize();
	
	/**
	 * Boxed Boolean allows null. A condition such as if (getNeedsCleaning()) throws
	 * NullPointerException when the value is null, so test for null or use Boolean.TRUE.equals.
	 */
	public void setNeedsCleaning( Boolean NeedsCleaning ) throws IllegalArgumentException;

	public Boolean getNeedsCleaning();
	
	public void setMediaIsLocked( Boolean MediaIsLocked ) throws IllegalArgumentException;

	public Boolean getMediaIsLocked();
	
	public void setSecurity( UnsignedInteger16 Security ) throws IllegalArgumentException;

	public UnsignedInteger16 getSecurity();
	
	/**
	 * CIMDateTime may be absolute or an interval; check for CIMDateTimeAbsolute before reading
	 * LastCleaned or TimeOfLastMount as a calendar time.
	 */
	public void setLastCleaned( CIMDateTime LastCleaned ) throws IllegalArgumentException;

	public CIMDateTime getLastCleaned();
	
	public void setMaxAccessTime( UnsignedInteger64 MaxAccessTime ) throws IllegalArgumentException;

	public UnsignedInteger64 getMaxAccessTime();
	
	public void setUncompressedDataRate( UnsignedInteger32 UncompressedDataRate ) throws IllegalArgumentException;

	public UnsignedInteger32 getUncompressedDataRate();
	
	public void setLoadTime( UnsignedInteger64 LoadTime ) throws IllegalArgumentException;

	public UnsignedInteger64 getLoadTime();
	
	public void setUnloadTime( UnsignedInteger64 UnloadTime ) throws IllegalArgumentException;

	public UnsignedInteger64 getUnloadTime();
	
	public void setMountCount( UnsignedInteger64 MountCount ) throws IllegalArgumentException;

	public UnsignedInteger64 getMountCount();
	
	public void setTimeOfLastMount( CIMDateTime TimeOfLastMount ) throws IllegalArgumentException;

	public CIMDateTime getTimeOfLastMount();
	
	public void setTotalMountTime( UnsignedInteger64 TotalMountTime ) throws IllegalArgumentException;

	public UnsignedInteger64 getTotalMountTime();
	
	public void setUnitsDescription( String UnitsDescription ) throws IllegalArgumentException;

	public String getUnitsDescription();
	
	/**
	 * To compare MaxUnitsBeforeCleaning with UnitsUsed, use compareTo or bigIntegerValue. The ==
	 * operator compares object references, so two equal counts can still test unequal.
	 */
	public void setMaxUnitsBeforeCleaning( UnsignedInteger64 MaxUnitsBeforeCleaning ) throws IllegalArgumentException;

	public UnsignedInteger64 getMaxUnitsBeforeCleaning();
	
	public void setUnitsUsed( UnsignedInteger64 UnitsUsed ) throws IllegalArgumentException;

	public UnsignedInteger64 getUnitsUsed();
	
	public void setSystemCreationClassName( String SystemCreationClassName ) throws IllegalArgumentException;

	public String getSystemCreationClassName();
	
	public void setSystemName( String SystemName ) throws IllegalArgumentException;

	public String getSystemName();
	
	public void setCreationClassName( String CreationClassName ) throws IllegalArgumentException;

	public String getCreationClassName();
	
	public void setDeviceID( String DeviceID ) throws IllegalArgumentException;

	public String getDeviceID();
	
	public void setPowerManagementSupported( Boolean PowerManagementSupported ) throws IllegalArgumentException;

	public Boolean getPowerManagementSupported();
	
	public void setPowerManagementCapabilities( UnsignedInteger16[] PowerManagementCapabilities ) throws IllegalArgumentException;

	public UnsignedInteger16[] getPowerManagementCapabilities();
	
	public void setAvailability( UnsignedInteger16 Availability ) throws IllegalArgumentException;

	public UnsignedInteger16 getAvailability();
	
	public void setStatusInfo( UnsignedInteger16 StatusInfo ) throws IllegalArgumentException;

	public UnsignedInteger16 getStatusInfo();
	
	public void setLastErrorCode( UnsignedInteger32 LastErrorCode ) throws IllegalArgumentException;

	public UnsignedInteger32 getLastErrorCode();
	
	public void setErrorDescription( String ErrorDescription ) throws IllegalArgumentException;

	public String getErrorDescription();
	
	public void setErrorCleared( Boolean ErrorCleared ) throws IllegalArgumentException;

	public Boolean getErrorCleared();
	
	public void setOtherIdentifyingInfo( String[] OtherIdentifyingInfo ) throws IllegalArgumentException;

	public String[] getOtherIdentifyingInfo();
	
	public void setPowerOnHours( UnsignedInteger64 PowerOnHours ) throws IllegalArgumentException;

	public UnsignedInteger64 getPowerOnHours();
	
	public void setTotalPowerOnHours( UnsignedInteger64 TotalPowerOnHours ) throws IllegalArgumentException;

	public UnsignedInteger64 getTotalPowerOnHours();
	
	public void setIdentifyingDescriptions( String[] IdentifyingDescriptions ) throws IllegalArgumentException;

	public String[] getIdentifyingDescriptions();
	
	public void setAdditionalAvailability( UnsignedInteger16[] AdditionalAvailability ) throws IllegalArgumentException;

	public UnsignedInteger16[] getAdditionalAvailability();
	
	public void setMaxQuiesceTime( UnsignedInteger64 MaxQuiesceTime ) throws IllegalArgumentException;

	public UnsignedInteger64 getMaxQuiesceTime();
	
	public void setEnabledState( UnsignedInteger16 EnabledState ) throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledState();
	
	public void setOtherEnabledState( String OtherEnabledState ) throws IllegalArgumentException;

	public String getOtherEnabledState();
	
	public void setRequestedState( UnsignedInteger16 RequestedState ) throws IllegalArgumentException;

	public UnsignedInteger16 getRequestedState();
	
	public void setEnabledDefault( UnsignedInteger16 EnabledDefault ) throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledDefault();
	
	public void setTimeOfLastStateChange( CIMDateTime TimeOfLastStateChange ) throws IllegalArgumentException;

	public CIMDateTime getTimeOfLastStateChange();
	
	public void setInstallDate( CIMDateTime InstallDate ) throws IllegalArgumentException;

	public CIMDateTime getInstallDate();
	
	public void setName( String Name ) throws IllegalArgumentException;

	public String getName();
	
	/**
	 * OperationalStatus and StatusDescriptions are separate arrays. Each setter replaces its whole
	 * array, so editing one entry means reading it, changing a copy and setting it back.
	 */
	public void setOperationalStatus( UnsignedInteger16[] OperationalStatus ) throws IllegalArgumentException;

	public UnsignedInteger16[] getOperationalStatus();
	
	public void setStatusDescriptions( String[] StatusDescriptions ) throws IllegalArgumentException;

	public String[] getStatusDescriptions();
	
	public void setStatus( String Status ) throws IllegalArgumentException;

	public String getStatus();
	
	public void setHealthState( UnsignedInteger16 HealthState ) throws IllegalArgumentException;

	public UnsignedInteger16 getHealthState();
	
	public void setInstanceID( String InstanceID ) throws IllegalArgumentException;

	public String getInstanceID();
	
	public void setCaption( String Caption ) throws IllegalArgumentException;

	public String getCaption();
	
	public void setDescription( String Description ) throws IllegalArgumentException;

	public String getDescription();
	
	public void setElementName( String ElementName ) throws IllegalArgumentException;

	public String getElementName();
	

	/**
	 * Takes a single Boolean and returns an UnsignedInteger32. Unlike setMediaIsLocked above, it
	 * declares the checked WBEMException, so callers must catch or declare it.
	 */
	public UnsignedInteger32 lockMedia(Boolean Lock) throws WBEMException;

	/**
	 * Despite its name, this is an operation rather than a property setter. It takes a power state
	 * and a CIMDateTime, returns an UnsignedInteger32 and declares WBEMException instead of
	 * IllegalArgumentException.
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 PowerState,CIMDateTime Time) throws WBEMException;

	public UnsignedInteger32 reset() throws WBEMException;

	public UnsignedInteger32 enableDevice(Boolean Enabled) throws WBEMException;

	public UnsignedInteger32 onlineDevice(Boolean OnlineRequested) throws WBEMException;

	public UnsignedInteger32 quiesceDevice(Boolean QuiesceRequested) throws WBEMException;

	public UnsignedInteger32 saveProperties() throws WBEMException;

	public UnsignedInteger32 restoreProperties() throws WBEMException;

	/**
	 * Distinct from the void setRequestedState above. This method also takes a CIMObjectPath and a
	 * CIMDateTime timeout, returns an UnsignedInteger32 and declares the checked WBEMException.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState,CIMObjectPath Job,CIMDateTime TimeoutPeriod) throws WBEMException;

	}
