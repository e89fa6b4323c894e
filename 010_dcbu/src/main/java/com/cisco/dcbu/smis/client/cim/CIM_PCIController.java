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
 * Class representation for CIM Class CIM_PCIController
 */
public interface CIM_PCIController
	extends CIMBaseInterface
{
	/* --------------------------------------------------------------------------------
	 * These are the methods which Get/Set the values of the CIM properties
	 * for this CIM Class
	 * --------------------------------------------------------------------------------
	 */

	String getClassVersion( );

	/**
	 * Returns the names of the key properties. In CIM, only the values of these properties select
	 * the instance; every other property here is descriptive.
	 */
	String[] getKeyPropertyNames( );

	// CommandRegister - uint16 - Property
	void setCommandRegister( UnsignedInteger16 commandRegister ) throws IllegalArgumentException;

	/**
	 * CommandRegister is a uint16, so its value lies in 0..65535.
	 */
	UnsignedInteger16 getCommandRegister( );

	// Capabilities - uint16[] - Property
	void setCapabilities( UnsignedInteger16 [] capabilities ) throws IllegalArgumentException;

	/**
	 * Capabilities and CapabilityDescriptions are index-aligned: description i belongs to
	 * capability i. Updating only one array can leave them mismatched.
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

	/**
	 * ClassCode, CacheLineSize and LatencyTimer are uint8 and are limited to 0..255. Values from
	 * 256 upward cannot be expressed in this type.
	 */
	UnsignedInteger8 getClassCode( );

	// CacheLineSize - uint8 - Property
	void setCacheLineSize( UnsignedInteger8 cacheLineSize ) throws IllegalArgumentException;

	UnsignedInteger8 getCacheLineSize( );

	// LatencyTimer - uint8 - Property
	void setLatencyTimer( UnsignedInteger8 latencyTimer ) throws IllegalArgumentException;

	UnsignedInteger8 getLatencyTimer( );

	// InterruptPin - uint16 - Property
	void setInterruptPin( UnsignedInteger16 interruptPin ) throws IllegalArgumentException;

	/**
	 * InterruptPin is a uint16 (0..65535), wider than the uint8 properties above it.
	 */
	UnsignedInteger16 getInterruptPin( );

	// ExpansionROMBaseAddress - uint32 - Property
	void setExpansionROMBaseAddress( UnsignedInteger32 expansionROMBaseAddress ) throws IllegalArgumentException;

	/**
	 * ExpansionROMBaseAddress is a single uint32 in 0..4294967295.
	 */
	UnsignedInteger32 getExpansionROMBaseAddress( );

	// SelfTestEnabled - boolean - Property
	void setSelfTestEnabled( Boolean selfTestEnabled ) throws IllegalArgumentException;

	/**
	 * The boxed Boolean return type lets null mean "not set". Unboxing null throws
	 * NullPointerException, so test for null before using the result as a boolean.
	 */
	Boolean getSelfTestEnabled( );

	// TimeOfLastReset - datetime - Property
	void setTimeOfLastReset( CIMDateTime timeOfLastReset ) throws IllegalArgumentException ;

	/**
	 * The returned CIMDateTime may be an interval rather than a timestamp, so check its form
	 * before treating it as a moment.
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
	 * OtherIdentifyingInfo and IdentifyingDescriptions are index-aligned, so both arrays should
	 * keep the same length and order.
	 */
	String [] getOtherIdentifyingInfo( );

	// PowerOnHours - uint64 - Property
	void setPowerOnHours( UnsignedInteger64 powerOnHours ) throws IllegalArgumentException;

	UnsignedInteger64 getPowerOnHours( );

	// TotalPowerOnHours - uint64 - Property
	void setTotalPowerOnHours( UnsignedInteger64 totalPowerOnHours ) throws IllegalArgumentException;

	/**
	 * These hour counts are uint64, and values above 9223372036854775807 overflow a Java long. Use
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
	 * MaxQuiesceTime is uint64 too, so it has the same long-overflow limit when converted.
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
	 * OperationalStatus pairs by index with StatusDescriptions: description i explains status i.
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
