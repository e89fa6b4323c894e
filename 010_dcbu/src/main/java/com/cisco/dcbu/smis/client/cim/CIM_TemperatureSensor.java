/*
 * Describes a temperature sensor as typed get/set pairs: readings, limits and thresholds as signed
 * Integer so values below zero fit, unit codes and threshold lists as UnsignedInteger16, and
 * resolution and hysteresis as UnsignedInteger32. Every setter can refuse a value with
 * IllegalArgumentException. The operations return an UnsignedInteger32 and throw WBEMException on
 * failure; getNonLinearFactors takes parameters typed exactly like the matching properties, so
 * values read through the getters can be passed straight in. restoreDefaultThresholds is the
 * remote operation, separate from the local threshold setters.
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
 * Interface for invoking CIM operations.
 */
 
public interface CIM_TemperatureSensor extends CIMBaseInterface
{
    public String getClassVersion();
    
    public String[] getKeyPropertyNames();
    
    public  void setSensorType( UnsignedInteger16 sensorType )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getSensorType();

    public  void setBaseUnits( UnsignedInteger16 baseUnits )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getBaseUnits();

    /**
     * UnitModifier is a signed Integer, unlike the unsigned unit codes beside it, so negative
     * values are representable; its null case is separate from zero.
     */
    public  void setUnitModifier( Integer unitModifier )
        throws IllegalArgumentException;
    public  Integer getUnitModifier();

    public  void setRateUnits( UnsignedInteger16 rateUnits )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getRateUnits();

    /**
     * Readings use boxed Integer, so a negative value such as −5 is representable and null means
     * no value; unboxing null into an int throws NullPointerException.
     */
    public  void setCurrentReading( Integer currentReading )
        throws IllegalArgumentException;
    public  Integer getCurrentReading();

    public  void setNominalReading( Integer nominalReading )
        throws IllegalArgumentException;
    public  Integer getNominalReading();

    /**
     * NormalMax and NormalMin are set independently; this contract does not enforce min ≤ max, so
     * a caller can store an inverted pair and should check ordering itself.
     */
    public  void setNormalMax( Integer normalMax )
        throws IllegalArgumentException;
    public  Integer getNormalMax();

    public  void setNormalMin( Integer normalMin )
        throws IllegalArgumentException;
    public  Integer getNormalMin();

    /**
     * MaxReadable and MinReadable, like NormalMax and NormalMin, carry no declared constraint on
     * their order or on how the normal range sits inside them.
     */
    public  void setMaxReadable( Integer maxReadable )
        throws IllegalArgumentException;
    public  Integer getMaxReadable();

    public  void setMinReadable( Integer minReadable )
        throws IllegalArgumentException;
    public  Integer getMinReadable();

    /**
     * Resolution is UnsignedInteger32 while Tolerance and Accuracy are signed Integer, so moving
     * values between them needs a range check: a resolution above 2,147,483,647 does not fit an
     * Integer.
     */
    public  void setResolution( UnsignedInteger32 resolution )
        throws IllegalArgumentException;
    public  UnsignedInteger32 getResolution();

    public  void setTolerance( Integer tolerance )
        throws IllegalArgumentException;
    public  Integer getTolerance();

    public  void setAccuracy( Integer accuracy )
        throws IllegalArgumentException;
    public  Integer getAccuracy();

    /**
     * The six thresholds are independent signed Integers; no declared rule keeps lower
     * non-critical above lower critical above lower fatal, or the upper ones in reverse, so
     * callers must keep that ordering themselves.
     */
    public  void setLowerThresholdNonCritical( Integer lowerThresholdNonCritical )
        throws IllegalArgumentException;
    public  Integer getLowerThresholdNonCritical();

    public  void setUpperThresholdNonCritical( Integer upperThresholdNonCritical )
        throws IllegalArgumentException;
    public  Integer getUpperThresholdNonCritical();

    public  void setLowerThresholdCritical( Integer lowerThresholdCritical )
        throws IllegalArgumentException;
    public  Integer getLowerThresholdCritical();

    public  void setUpperThresholdCritical( Integer upperThresholdCritical )
        throws IllegalArgumentException;
    public  Integer getUpperThresholdCritical();

    public  void setLowerThresholdFatal( Integer lowerThresholdFatal )
        throws IllegalArgumentException;
    public  Integer getLowerThresholdFatal();

    public  void setUpperThresholdFatal( Integer upperThresholdFatal )
        throws IllegalArgumentException;
    public  Integer getUpperThresholdFatal();

    /**
     * IsLinear is a boxed Boolean, so null, true and false are three distinct states to handle.
     */
    public  void setIsLinear( Boolean isLinear )
        throws IllegalArgumentException;
    public  Boolean getIsLinear();

    /**
     * Hysteresis is unsigned, so it cannot carry a negative offset, unlike the signed thresholds
     * it is used beside.
     */
    public  void setHysteresis( UnsignedInteger32 hysteresis )
        throws IllegalArgumentException;
    public  UnsignedInteger32 getHysteresis();

    /**
     * Supported, Enabled and Settable thresholds are three separate UnsignedInteger16 arrays; no
     * declared check keeps the enabled or settable codes within the supported ones.
     */
    public  void setSupportedThresholds( UnsignedInteger16[] supportedThresholds )
        throws IllegalArgumentException;
    public  UnsignedInteger16[] getSupportedThresholds();

    public  void setEnabledThresholds( UnsignedInteger16[] enabledThresholds )
        throws IllegalArgumentException;
    public  UnsignedInteger16[] getEnabledThresholds();

    public  void setSettableThresholds( UnsignedInteger16[] settableThresholds )
        throws IllegalArgumentException;
    public  UnsignedInteger16[] getSettableThresholds();

    public  void setOtherSensorTypeDescription( String otherSensorTypeDescription )
        throws IllegalArgumentException;
    public  String getOtherSensorTypeDescription();

    /**
     * PossibleStates is an array and CurrentState a single String; nothing here checks that the
     * current state is one of the possible ones.
     */
    public  void setPossibleStates( String[] possibleStates )
        throws IllegalArgumentException;
    public  String[] getPossibleStates();

    public  void setCurrentState( String currentState )
        throws IllegalArgumentException;
    public  String getCurrentState();

    /**
     * PollingInterval is UnsignedInteger64; values past Long.MAX_VALUE are read correctly only
     * through bigIntegerValue().
     */
    public  void setPollingInterval( UnsignedInteger64 pollingInterval )
        throws IllegalArgumentException;
    public  UnsignedInteger64 getPollingInterval();
    
    public  void setSystemCreationClassName( String systemCreationClassName )
        throws IllegalArgumentException;
    public  String getSystemCreationClassName();
    
    public  void setSystemName( String systemName )
        throws IllegalArgumentException;
    public  String getSystemName();
    
    public  void setCreationClassName( String creationClassName )
        throws IllegalArgumentException;
    public  String getCreationClassName();
    
    public  void setDeviceID( String deviceID )
        throws IllegalArgumentException;
    public  String getDeviceID();
    
    public  void setPowerManagementSupported( Boolean powerManagementSupported )
        throws IllegalArgumentException;
    public  Boolean getPowerManagementSupported();
    
    public  void setPowerManagementCapabilities( UnsignedInteger16[] powerManagementCapabilities )
        throws IllegalArgumentException;
    public  UnsignedInteger16[] getPowerManagementCapabilities();
    
    public  void setAvailability( UnsignedInteger16 availability )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getAvailability();
    
    public  void setStatusInfo( UnsignedInteger16 statusInfo )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getStatusInfo();
    
    /**
     * LastErrorCode is UnsignedInteger32, which can exceed Integer.MAX_VALUE, so read it with
     * longValue() rather than intValue().
     */
    public  void setLastErrorCode( UnsignedInteger32 lastErrorCode )
        throws IllegalArgumentException;
    public  UnsignedInteger32 getLastErrorCode();
    
    public  void setErrorDescription( String errorDescription )
        throws IllegalArgumentException;
    public  String getErrorDescription();
    
    public  void setErrorCleared( Boolean errorCleared )
        throws IllegalArgumentException;
    public  Boolean getErrorCleared();
    
    public  void setOtherIdentifyingInfo( String[] otherIdentifyingInfo )
        throws IllegalArgumentException;
    public  String[] getOtherIdentifyingInfo();
    
    public  void setPowerOnHours( UnsignedInteger64 powerOnHours )
        throws IllegalArgumentException;
    public  UnsignedInteger64 getPowerOnHours();
    
    public  void setTotalPowerOnHours( UnsignedInteger64 totalPowerOnHours )
        throws IllegalArgumentException;
    public  UnsignedInteger64 getTotalPowerOnHours();
    
    public  void setIdentifyingDescriptions( String[] identifyingDescriptions )
        throws IllegalArgumentException;
    public  String[] getIdentifyingDescriptions();
    
    public  void setAdditionalAvailability( UnsignedInteger16[] additionalAvailability )
        throws IllegalArgumentException;
    public  UnsignedInteger16[] getAdditionalAvailability();
    
    public  void setMaxQuiesceTime( UnsignedInteger64 maxQuiesceTime )
        throws IllegalArgumentException;
    public  UnsignedInteger64 getMaxQuiesceTime();
    
    public  void setEnabledState( UnsignedInteger16 enabledState )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getEnabledState();
    
    public  void setOtherEnabledState( String otherEnabledState )
        throws IllegalArgumentException;
    public  String getOtherEnabledState();
    
    /**
     * setRequestedState is a plain property setter without WBEMException, unlike
     * requestStateChange below, which is the operation that can fail remotely.
     */
    public  void setRequestedState( UnsignedInteger16 requestedState )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getRequestedState();
    
    public  void setEnabledDefault( UnsignedInteger16 enabledDefault )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getEnabledDefault();
    
    /**
     * TimeOfLastStateChange and InstallDate are CIMDateTime, either an absolute time or an
     * interval subclass; check which form is held before reading it.
     */
    public  void setTimeOfLastStateChange( CIMDateTime timeOfLastStateChange )
        throws IllegalArgumentException;
    public  CIMDateTime getTimeOfLastStateChange();
    
    public  void setInstallDate( CIMDateTime installDate )
        throws IllegalArgumentException;
    public  CIMDateTime getInstallDate();
    
    public  void setName( String name )
        throws IllegalArgumentException;
    public  String getName();

    /**
     * OperationalStatus and StatusDescriptions are separate arrays with no enforced index pairing
     * or matching length.
     */
    public  void setOperationalStatus( UnsignedInteger16[] operationalStatus )
        throws IllegalArgumentException;
    public  UnsignedInteger16[] getOperationalStatus();
    
    public  void setStatusDescriptions( String[] statusDescriptions )
        throws IllegalArgumentException;
    public  String[] getStatusDescriptions();
    
    public  void setStatus( String status )
        throws IllegalArgumentException;
    public  String getStatus();
    
    public  void setHealthState( UnsignedInteger16 healthState )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getHealthState();
    
    public  void setInstanceID( String instanceID )
        throws IllegalArgumentException;
    public  String getInstanceID();
    
    public  void setCaption( String caption )
        throws IllegalArgumentException;
    public  String getCaption();
    
    public  void setDescription( String description )
        throws IllegalArgumentException;
    public  String getDescription();
    
    public  void setElementName( String elementName )
        throws IllegalArgumentException;
    /**
     * Caption, Description and ElementName are unbounded Strings in this contract; any limit
     * surfaces only as IllegalArgumentException.
     */
    public  String getElementName();
    
    /**
     * Restore default values for thresholds.
     */
    public UnsignedInteger32 restoreDefaultThresholds() throws WBEMException;
    
    /**
     * Method to get non-linear factors.
     * @param reading The reading
     * @param unitModifier The unit modifier
     * @param resolution The resolution
     * @param tolerance The tolerance
     * @param hysteresis The hysteresis value
     */
    public UnsignedInteger32 getNonLinearFactors(
        Integer reading,
        Integer unitModifier,
        UnsignedInteger32 resolution,
        Integer tolerance,
        UnsignedInteger32 hysteresis
    ) throws WBEMException;
    
    /**
     * setPowerState()
     * <P>
     * Method to change the power state of the device.
     */
    public UnsignedInteger32 setPowerState(
        UnsignedInteger16 powerState,
        CIMDateTime timeOfLeaving
    ) throws WBEMException;
    
    /**
     * Method to reset the device.
     */
    public UnsignedInteger32 reset() throws WBEMException;
    
    /**
     * Method to enable the device.
     */
    public UnsignedInteger32 enableDevice( Boolean enabled ) throws WBEMException;
    
    /**
     * Method to take the device online.
     */
    public UnsignedInteger32 onlineDevice( Boolean online ) throws WBEMException;
    
    /**
     * Method to quiesce the device.
     * @param quiesce The quiesce flag
     */
    public UnsignedInteger32 quiesceDevice( Boolean quiesce ) throws WBEMException;
    
    /**
     * Method to save properties.
     */
    public UnsignedInteger32 saveProperties() throws WBEMException;

    /**
     * Method to restore properties.
     */
    public UnsignedInteger32 restoreProperties() throws WBEMException;

    /**
     * Method to request a state change.
     * @param requestedState The requested state
     * @param job The job reference
     * @param timeoutPeriod The timeout period
     */
    public UnsignedInteger32 requestStateChange(
        UnsignedInteger16 requestedState,
        CIMObjectPath job,
        CIMDateTime timeoutPeriod
    ) throws WBEMException;
    
}
