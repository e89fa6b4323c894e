/*
 * Declares a typed view of a tachometer sensor object: paired getters and setters over properties
 * held in javax.cim value types, then operations that each return an UnsignedInteger32 and declare
 * the checked WBEMException. Readings and thresholds use signed Integer, while enumerations,
 * counts and codes use the unsigned CIM wrappers, and each getter returns exactly the type its
 * setter takes. The accessor block from SystemCreationClassName through ElementName, and the eight
 * operations after getNonLinearFactors, have the same names, order and signatures as in
 * CIM_TapeDrive.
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
 * Any implementation must also satisfy CIMBaseInterface, so a CIM_Tachometer reference can be
 * passed wherever that base type is expected.
 */
public interface CIM_Tachometer extends CIMBaseInterface
	{
	public String getClassVersion();

	public String[] getKeyPropertyNames();
	
	/**
	 * An unsigned 16-bit CIM value spans 0 to 65535, and the javax.cim UnsignedInteger16
	 * constructor rejects anything outside it, so a number such as 70000 fails when the wrapper is
	 * built, before this setter is reached. IllegalArgumentException is unchecked, so the throws
	 * clause signals a possible rejection without forcing callers to catch it.
	 */
	public void setSensorType( UnsignedInteger16 SensorType ) throws IllegalArgumentException;

	public UnsignedInteger16 getSensorType();
	
	public void setBaseUnits( UnsignedInteger16 BaseUnits ) throws IllegalArgumentException;

	public UnsignedInteger16 getBaseUnits();
	
	/**
	 * Boxed Integer rather than int means null is a possible value; assigning a null returned by
	 * getUnitModifier to an int throws NullPointerException, and the same holds for the other
	 * Integer and Boolean getters below.
	 */
	public void setUnitModifier( Integer UnitModifier ) throws IllegalArgumentException;

	public Integer getUnitModifier();
	
	public void setRateUnits( UnsignedInteger16 RateUnits ) throws IllegalArgumentException;

	public UnsignedInteger16 getRateUnits();
	
	public void setResolution( UnsignedInteger32 Resolution ) throws IllegalArgumentException;

	public UnsignedInteger32 getResolution();
	
	/**
	 * The readings and limits from here down to UpperThresholdFatal are signed Integer, so
	 * negative values can be expressed. Resolution and Hysteresis are UnsignedInteger32 instead
	 * and cannot go below zero.
	 */
	public void setCurrentReading( Integer CurrentReading ) throws IllegalArgumentException;

	public Integer getCurrentReading();
	
	public void setNominalReading( Integer NominalReading ) throws IllegalArgumentException;

	public Integer getNominalReading();
	
	public void setNormalMax( Integer NormalMax ) throws IllegalArgumentException;

	public Integer getNormalMax();
	
	public void setNormalMin( Integer NormalMin ) throws IllegalArgumentException;

	public Integer getNormalMin();
	
	public void setMaxReadable( Integer MaxReadable ) throws IllegalArgumentException;

	public Integer getMaxReadable();
	
	public void setMinReadable( Integer MinReadable ) throws IllegalArgumentException;

	public Integer getMinReadable();
	
	public void setTolerance( Integer Tolerance ) throws IllegalArgumentException;

	public Integer getTolerance();
	
	public void setAccuracy( Integer Accuracy ) throws IllegalArgumentException;

	public Integer getAccuracy();
	
	public void setIsLinear( Boolean IsLinear ) throws IllegalArgumentException;

	public Boolean getIsLinear();
	
	/**
	 * UnsignedInteger32 reaches 4294967295, which fits in a long but not in an int, so read it
	 * through longValue when the full range matters.
	 */
	public void setHysteresis( UnsignedInteger32 Hysteresis ) throws IllegalArgumentException;

	public UnsignedInteger32 getHysteresis();
	
	public void setLowerThresholdNonCritical( Integer LowerThresholdNonCritical ) throws IllegalArgumentException;

	public Integer getLowerThresholdNonCritical();
	
	public void setUpperThresholdNonCritical( Integer UpperThresholdNonCritical ) throws IllegalArgumentException;

	public Integer getUpperThresholdNonCritical();
	
	public void setLowerThresholdCritical( Integer LowerThresholdCritical ) throws IllegalArgumentException;

	public Integer getLowerThresholdCritical();
	
	public void setUpperThresholdCritical( Integer UpperThresholdCritical ) throws IllegalArgumentException;

	public Integer getUpperThresholdCritical();
	
	public void setLowerThresholdFatal( Integer LowerThresholdFatal ) throws IllegalArgumentException;

	public Integer getLowerThresholdFatal();
	
	public void setUpperThresholdFatal( Integer UpperThresholdFatal ) throws IllegalArgumentException;

	public Integer getUpperThresholdFatal();
	
	/**
	 * Each of these three setters replaces a whole UnsignedInteger16[]. There is no per-element
	 * add or remove, so changing one entry means reading the array, editing a copy and setting the
	 * result back.
	 */
	public void setSupportedThresholds( UnsignedInteger16[] SupportedThresholds ) throws IllegalArgumentException;

	public UnsignedInteger16[] getSupportedThresholds();
	
	public void setEnabledThresholds( UnsignedInteger16[] EnabledThresholds ) throws IllegalArgumentException;

	public UnsignedInteger16[] getEnabledThresholds();
	
	public void setSettableThresholds( UnsignedInteger16[] SettableThresholds ) throws IllegalArgumentException;

	public UnsignedInteger16[] getSettableThresholds();
	
	public void setOtherSensorTypeDescription( String OtherSensorTypeDescription ) throws IllegalArgumentException;

	public String getOtherSensorTypeDescription();
	
	public void setPossibleStates( String[] PossibleStates ) throws IllegalArgumentException;

	public String[] getPossibleStates();
	
	public void setCurrentState( String CurrentState ) throws IllegalArgumentException;

	public String getCurrentState();
	
	/**
	 * UnsignedInteger64 can exceed Long.MAX_VALUE, up to 18446744073709551615. Use bigIntegerValue
	 * rather than longValue when a value may be that large, and compare two such values with
	 * compareTo, since == compares references.
	 */
	public void setPollingInterval( UnsignedInteger64 PollingInterval ) throws IllegalArgumentException;

	public UnsignedInteger64 getPollingInterval();
	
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
	
	/**
	 * A CIMDateTime is either a CIMDateTimeAbsolute or a CIMDateTimeInterval, so check which
	 * subclass was returned before treating it as a point in time.
	 */
	public void setTimeOfLastStateChange( CIMDateTime TimeOfLastStateChange ) throws IllegalArgumentException;

	public CIMDateTime getTimeOfLastStateChange();
	
	public void setInstallDate( CIMDateTime InstallDate ) throws IllegalArgumentException;

	public CIMDateTime getInstallDate();
	
	public void setName( String Name ) throws IllegalArgumentException;

	public String getName();
	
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
	 * Returns a single UnsignedInteger32 and no threshold values, so a caller that wants the
	 * resulting thresholds must read them through the getters afterwards. WBEMException is
	 * checked, so callers must catch or declare it.
	 */
	public UnsignedInteger32 restoreDefaultThresholds() throws WBEMException;

	/**
	 * Only the returned UnsignedInteger32 comes back to the caller. Java passes these five
	 * arguments by value, and Integer is immutable, so the method cannot change the caller's
	 * reading or tolerance values through them.
	 */
	public UnsignedInteger32 getNonLinearFactors(Integer CurrentReading,Integer Accuracy,UnsignedInteger32 Hysteresis,Integer Tolerance,UnsignedInteger32 Resolution) throws WBEMException;

	/**
	 * Despite the set prefix, this is an operation rather than a property setter. It takes two
	 * arguments, returns an UnsignedInteger32 and declares the checked WBEMException, where the
	 * void setters above declare IllegalArgumentException.
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 PowerState,CIMDateTime Time) throws WBEMException;

	public UnsignedInteger32 reset() throws WBEMException;

	public UnsignedInteger32 enableDevice(Boolean Enabled) throws WBEMException;

	public UnsignedInteger32 onlineDevice(Boolean OnlineRequested) throws WBEMException;

	public UnsignedInteger32 quiesceDevice(Boolean QuiesceRequested) throws WBEMException;

	public UnsignedInteger32 saveProperties() throws WBEMException;

	public UnsignedInteger32 restoreProperties() throws WBEMException;

	/**
	 * Not the same as setRequestedState above, which is a void property setter with an unchecked
	 * exception. This method also takes a CIMObjectPath and a CIMDateTime, returns an
	 * UnsignedInteger32 and declares WBEMException.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState,CIMObjectPath Job,CIMDateTime TimeoutPeriod) throws WBEMException;

	}
