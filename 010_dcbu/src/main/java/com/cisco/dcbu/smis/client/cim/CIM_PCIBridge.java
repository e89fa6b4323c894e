package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

/**
 * Class representation for CIM Class CIM_PCIBridge
 */
public interface CIM_PCIBridge extends CIMBaseInterface
{
	/* --------------------------------------------------------------------------------
	 * These are the methods which Get/Set the values of the CIM properties
	 * for this CIM Class
	 * --------------------------------------------------------------------------------
	 */

	String getClassVersion( );

	/**
	 * Returns the names of the key properties. In CIM, only the values of these properties
	 * identify an instance; the other getters and setters below only describe it.
	 */
	String[] getKeyPropertyNames( );

	// BaseAddress - uint32[] - Property
	void setBaseAddress( UnsignedInteger32 [] baseAddress ) throws IllegalArgumentException;

	/**
	 * Each element is a uint32, so one entry spans 0 to 4294967295 (2^32 - 1). This interface does
	 * not fix the number of entries, and the array return type allows both an empty array and
	 * null.
	 */
	UnsignedInteger32 [] getBaseAddress( );

	// BridgeType - uint16 - Property
	void setBridgeType( UnsignedInteger16 bridgeType ) throws IllegalArgumentException;

	/**
	 * BridgeType is a numeric code from 0 to 65535. The meaning of each code comes from the CIM
	 * class definition, not from anything in this interface.
	 */
	UnsignedInteger16 getBridgeType( );

	// SecondaryLatencyTimer - uint8 - Property
	void setSecondaryLatencyTimer( UnsignedInteger8 secondaryLatencyTimer ) throws IllegalArgumentException;

	UnsignedInteger8 getSecondaryLatencyTimer( );

	// SubordinateBusNumber - uint8 - Property
	void setSubordinateBusNumber( UnsignedInteger8 subordinateBusNumber ) throws IllegalArgumentException;

	/**
	 * The subordinate, secondary and primary bus numbers are all uint8, so each is limited to
	 * 0..255 and a bus number of 256 or more cannot be held.
	 */
	UnsignedInteger8 getSubordinateBusNumber( );

	// SecondayBusNumber - uint8 - Property
	void setSecondayBusNumber( UnsignedInteger8 secondayBusNumber ) throws IllegalArgumentException;

	/**
	 * The method name keeps the property's spelling "Seconday" from the comment above, and callers
	 * have to use that exact name.
	 */
	UnsignedInteger8 getSecondayBusNumber( );

	// PrimaryBusNumber - uint8 - Property
	void setPrimaryBusNumber( UnsignedInteger8 primaryBusNumber ) throws IllegalArgumentException;

	UnsignedInteger8 getPrimaryBusNumber( );

	// SecondaryStatusRegister - uint16 - Property
	void setSecondaryStatusRegister( UnsignedInteger16 secondaryStatusRegister ) throws IllegalArgumentException;

	UnsignedInteger16 getSecondaryStatusRegister( );

	// SecondaryBusDeviceSelectTiming - uint16 - Property
	void setSecondaryBusDeviceSelectTiming( UnsignedInteger16 secondaryBusDeviceSelectTiming ) throws IllegalArgumentException;

	UnsignedInteger16 getSecondaryBusDeviceSelectTiming( );

	// IOLimit - uint8 - Property
	void setIOLimit( UnsignedInteger8 ioLimit ) throws IllegalArgumentException;

	/**
	 * IOLimit and IOBase are uint8 (0..255). IOLimitUpper16 and IOBaseUpper16 are separate uint16
	 * properties with their own getters, so a caller that wants both parts must read both
	 * properties.
	 */
	UnsignedInteger8 getIOLimit( );

	// IOBase - uint8 - Property
	void setIOBase( UnsignedInteger8 ioBase ) throws IllegalArgumentException;

	UnsignedInteger8 getIOBase( );

	// MemoryLimit - uint16 - Property
	void setMemoryLimit( UnsignedInteger16 memoryLimit ) throws IllegalArgumentException;

	UnsignedInteger16 getMemoryLimit( );

	// MemoryBase - uint16 - Property
	void setMemoryBase( UnsignedInteger16 memoryBase ) throws IllegalArgumentException;

	UnsignedInteger16 getMemoryBase( );

	// PrefetchMemoryLimit - uint16 - Property
	void setPrefetchMemoryLimit( UnsignedInteger16 prefetchMemoryLimit ) throws IllegalArgumentException;

	/**
	 * MemoryLimit, MemoryBase and the two prefetch variants are uint16 (0..65535).
	 * PrefetchLimitUpper32 and PrefetchBaseUpper32 are uint32 and are read through separate
	 * getters.
	 */
	UnsignedInteger16 getPrefetchMemoryLimit( );

	// PrefetchMemoryBase - uint16 - Property
	void setPrefetchMemoryBase( UnsignedInteger16 prefetchMemoryBase ) throws IllegalArgumentException;

	UnsignedInteger16 getPrefetchMemoryBase( );

	// PrefetchLimitUpper32 - uint32 - Property
	void setPrefetchLimitUpper32( UnsignedInteger32 prefetchLimitUpper32 ) throws IllegalArgumentException;

	UnsignedInteger32 getPrefetchLimitUpper32( );

	// PrefetchBaseUpper32 - uint32 - Property
	void setPrefetchBaseUpper32( UnsignedInteger32 prefetchBaseUpper32 ) throws IllegalArgumentException;

	UnsignedInteger32 getPrefetchBaseUpper32( );

	// IOLimitUpper16 - uint16 - Property
	void setIOLimitUpper16( UnsignedInteger16 ioLimitUpper16 ) throws IllegalArgumentException;

	UnsignedInteger16 getIOLimitUpper16( );

	// IOBaseUpper16 - uint16 - Property
	void setIOBaseUpper16( UnsignedInteger16 ioBaseUpper16 ) throws IllegalArgumentException;

	UnsignedInteger16 getIOBaseUpper16( );

	// CommandRegister - uint16 - Property
	void setCommandRegister( UnsignedInteger16 commandRegister ) throws IllegalArgumentException;

	UnsignedInteger16 getCommandRegister( );

	// Capabilities - uint16[] - Property
	void setCapabilities( UnsignedInteger16 [] capabilities ) throws IllegalArgumentException;

	/**
	 * Capabilities and CapabilityDescriptions are index-aligned in the CIM model: description i
	 * explains capability i. Setting one array without the other can leave them mismatched.
	 */
	UnsignedInteger16 [] getCapabilities( );

	// CapabilityDescriptions - String[] - Property
	void setCapabilityDescriptions( String [] capabilityDescriptions ) throws IllegalArgumentException;

	String [] getCapabilityDescriptions( );

	// DeviceSelectTiming - uint16 - Property
	void setDeviceSelectTiming( UnsignedInteger16 deviceSelectTiming ) throws IllegalArgumentException;

	UnsignedInteger16 getDeviceSelectTiming( );

	// ClassCode - uint8 - Property
	void setClassCode( UnsignedInteger8 classCode ) throws IllegalArgumentException;

	UnsignedInteger8 getClassCode( );

	// CacheLineSize - uint8 - Property
	void setCacheLineSize( UnsignedInteger8 cacheLineSize ) throws IllegalArgumentException;

	UnsignedInteger8 getCacheLineSize( );

	// LatencyTimer - uint8 - Property
	void setLatencyTimer( UnsignedInteger8 latencyTimer ) throws IllegalArgumentException;

	UnsignedInteger8 getLatencyTimer( );

	// InterruptPin - uint16 - Property
	void setInterruptPin( UnsignedInteger16 interruptPin ) throws IllegalArgumentException;

	UnsignedInteger16 getInterruptPin( );

	// ExpansionROMBaseAddress - uint32 - Property
	void setExpansionROMBaseAddress( UnsignedInteger32 expansionROMBaseAddress ) throws IllegalArgumentException;

	UnsignedInteger32 getExpansionROMBaseAddress( );

	// SelfTestEnabled - boolean - Property
	void setSelfTestEnabled( Boolean selfTestEnabled ) throws IllegalArgumentException;

	/**
	 * The result is a boxed Boolean, so null (not set) is distinct from false. Unboxing a null
	 * result into a boolean throws NullPointerException.
	 */
	Boolean getSelfTestEnabled( );

	// TimeOfLastReset - datetime - Property
	void setTimeOfLastReset( CIMDateTime timeOfLastReset ) throws IllegalArgumentException ;

	/**
	 * A CIMDateTime can hold either a point in time or an interval. Check which form came back
	 * before comparing it with a clock time.
	 */
	CIMDateTime getTimeOfLastReset( );

	// ProtocolSupported - uint16 - Property
	void setProtocolSupported( UnsignedInteger16 protocolSupported ) throws IllegalArgumentException;

	UnsignedInteger16 getProtocolSupported( );

	// MaxNumberControlled - uint32 - Property
	void setMaxNumberControlled( UnsignedInteger32 maxNumberControlled ) throws IllegalArgumentException;

	UnsignedInteger32 getMaxNumberControlled( );

	// ProtocolDescription - string - Property
	void setProtocolDescription( String protocolDescription ) throws IllegalArgumentException;

	String getProtocolDescription( );

	// SystemCreationClassName - string - Property
	void setSystemCreationClassName( String systemCreationClassName ) throws IllegalArgumentException;

	String getSystemCreationClassName( );

	// SystemName - string - Property
	void setSystemName( String systemName ) throws IllegalArgumentException;

	String getSystemName( );

	// CreationClassName - string - Property
	void setCreationClassName( String creationClassName ) throws IllegalArgumentException;

	String getCreationClassName( );

	// DeviceID - string - Property
	void setDeviceID( String deviceID ) throws IllegalArgumentException;

	String getDeviceID( );

	// PowerManagementSupported - boolean - Property
	void setPowerManagementSupported( Boolean powerManagementSupported ) throws IllegalArgumentException;

	Boolean getPowerManagementSupported( );

	// PowerManagementCapabilities - uint16[] - Property
	void setPowerManagementCapabilities( UnsignedInteger16 [] powerManagementCapabilities ) throws IllegalArgumentException;

	UnsignedInteger16 [] getPowerManagementCapabilities( );

	// Availability - uint16 - Property
	void setAvailability( UnsignedInteger16 availability ) throws IllegalArgumentException;

	UnsignedInteger16 getAvailability( );

	// StatusInfo - uint16 - Property
	void setStatusInfo( UnsignedInteger16 statusInfo ) throws IllegalArgumentException;

	UnsignedInteger16 getStatusInfo( );

	// LastErrorCode - uint32 - Property
	void setLastErrorCode( UnsignedInteger32 lastErrorCode ) throws IllegalArgumentException;

	UnsignedInteger32 getLastErrorCode( );

	// ErrorDescription - string - Property
	void setErrorDescription( String errorDescription ) throws IllegalArgumentException;

	String getErrorDescription( );

	// ErrorCleared - boolean - Property
	void setErrorCleared( Boolean errorCleared ) throws IllegalArgumentException;

	Boolean getErrorCleared( );

	// OtherIdentifyingInfo - string[] - Property
	void setOtherIdentifyingInfo( String [] otherIdentifyingInfo ) throws IllegalArgumentException;

	/**
	 * OtherIdentifyingInfo and IdentifyingDescriptions are index-aligned: entry i of the
	 * descriptions names what entry i of the info holds. Keep both arrays the same length.
	 */
	String [] getOtherIdentifyingInfo( );

	// PowerOnHours - uint64 - Property
	void setPowerOnHours( UnsignedInteger64 powerOnHours ) throws IllegalArgumentException;

	UnsignedInteger64 getPowerOnHours( );

	// TotalPowerOnHours - uint64 - Property
	void setTotalPowerOnHours( UnsignedInteger64 totalPowerOnHours ) throws IllegalArgumentException;

	/**
	 * PowerOnHours and TotalPowerOnHours are uint64, which can reach 18446744073709551615.
	 * Anything above 9223372036854775807 overflows a Java long, so read such values through
	 * bigIntegerValue() to keep them exact.
	 */
	UnsignedInteger64 getTotalPowerOnHours( );

	// IdentifyingDescriptions - string[] - Property
	void setIdentifyingDescriptions( String [] identifyingDescriptions ) throws IllegalArgumentException;

	String [] getIdentifyingDescriptions( );

	// AdditionalAvailability - uint16[] - Property
	void setAdditionalAvailability( UnsignedInteger16 [] additionalAvailability ) throws IllegalArgumentException;

	UnsignedInteger16 [] getAdditionalAvailability( );

	// MaxQuiesceTime - uint64 - Property
	void setMaxQuiesceTime( UnsignedInteger64 maxQuiesceTime ) throws IllegalArgumentException;

	/**
	 * MaxQuiesceTime is also uint64, so the same long-overflow limit applies when converting it.
	 */
	UnsignedInteger64 getMaxQuiesceTime( );

	// EnabledState - uint16 - Property
	void setEnabledState( UnsignedInteger16 enabledState ) throws IllegalArgumentException;

	UnsignedInteger16 getEnabledState( );

	// OtherEnabledState - string - Property
	void setOtherEnabledState( String otherEnabledState ) throws IllegalArgumentException;

	String getOtherEnabledState( );

	// RequestedState - uint16 - Property
	void setRequestedState( UnsignedInteger16 requestedState ) throws IllegalArgumentException;

	UnsignedInteger16 getRequestedState( );

	// EnabledDefault - uint16 - Property
	void setEnabledDefault( UnsignedInteger16 enabledDefault ) throws IllegalArgumentException;

	UnsignedInteger16 getEnabledDefault( );

	// TimeOfLastStateChange - datetime - Property
	void setTimeOfLastStateChange( CIMDateTime timeOfLastStateChange ) throws IllegalArgumentException ;

	CIMDateTime getTimeOfLastStateChange( );

	// InstallDate - datetime - Property
	void setInstallDate( CIMDateTime installDate ) throws IllegalArgumentException ;

	CIMDateTime getInstallDate( );

	// Name - string - Property
	void setName( String name ) throws IllegalArgumentException;

	String getName( );

	// OperationalStatus - uint16[] - Property
	void setOperationalStatus( UnsignedInteger16 [] operationalStatus ) throws IllegalArgumentException;

	/**
	 * OperationalStatus and StatusDescriptions are index-aligned: description i explains status
	 * code i. An empty array means no status is reported, which is different from a null result.
	 */
	UnsignedInteger16 [] getOperationalStatus( );

	// StatusDescriptions - String[] - Property
	void setStatusDescriptions( String [] statusDescriptions ) throws IllegalArgumentException;

	String [] getStatusDescriptions( );

	// Status - string - Property
	void setStatus( String status ) throws IllegalArgumentException;

	String getStatus( );

	// HealthState - uint16 - Property
	void setHealthState( UnsignedInteger16 healthState ) throws IllegalArgumentException;

	UnsignedInteger16 getHealthState( );

	// InstanceID - string - Property
	void setInstanceID( String instanceID ) throws IllegalArgumentException;

	String getInstanceID( );

	// Caption - string - Property
	void setCaption( String caption ) throws IllegalArgumentException;

	String getCaption( );

	// Description - string - Property
	void setDescription( String description ) throws IllegalArgumentException;

	String getDescription( );

	// ElementName - string - Property
	void setElementName( String elementName ) throws IllegalArgumentException;

	String getElementName( );

	/* --------------------------------------------------------------------------------
	 * These are the methods which invoke the CIM methods
	 * associated with this CIM Class
	 * --------------------------------------------------------------------------------
	 */

	/**
	 * 
	 * This method invokes the "BISTExecution" method of the CIM class.
	 */
	UnsignedInteger8 bISTExecution( ) throws WBEMException ;

	/**
	 * 
	 * This method invokes the "SetPowerState" method of the CIM class.
	 */
	UnsignedInteger32 setPowerState( UnsignedInteger16 PowerState, CIMDateTime  Time ) throws WBEMException ;

	/**
	 * 
	 * This method invokes the "Reset" method of the CIM class.
	 */
	UnsignedInteger32 reset( ) throws WBEMException ;

	/**
	 * 
	 * This method invokes the "EnableDevice" method of the CIM class.
	 */
	UnsignedInteger32 enableDevice( Boolean  Enabled ) throws WBEMException ;

	/**
	 * 
	 * This method invokes the "OnlineDevice" method of the CIM class.
	 */
	UnsignedInteger32 onlineDevice( Boolean  Online ) throws WBEMException ;

	/**
	 * 
	 * This method invokes the "QuiesceDevice" method of the CIM class.
	 */
	UnsignedInteger32 quiesceDevice( Boolean  Quiesce ) throws WBEMException ;

	/**
	 * 
	 * This method invokes the "SaveProperties" method of the CIM class.
	 */
	UnsignedInteger32 saveProperties( ) throws WBEMException ;

	/**
	 * 
	 * This method invokes the "RestoreProperties" method of the CIM class.
	 */
	UnsignedInteger32 restoreProperties( ) throws WBEMException ;

	/**
	 * 
	 * This method invokes the "RequestStateChange" method of the CIM class.
	 * 
	 * @param Job - 
	 * The Job (if one is created) used to run the state change request.
	 * @param TimeoutPeriod - 
	 * A timeout period that specifies the maximum amount of time that the client 
	 * expects the transition to the new state to take.  The interval format must be 
	 * used to specify the TimeoutPeriod.  A value of 0 or a null parameter indicates 
	 * that the client has no time requirements for the transition.
	 * If this property does not contain 0 or null and the implementation does not 
	 * support this parameter, a return code of &#039;Use Of Timeout Parameter Not 
	 * Supported&#039; must be returned.
	 */
	UnsignedInteger32 requestStateChange( UnsignedInteger16 RequestedState, CIMObjectPath  Job, CIMDateTime  TimeoutPeriod ) throws WBEMException ;

}
