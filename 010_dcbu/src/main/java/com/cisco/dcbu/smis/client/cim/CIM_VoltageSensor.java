/*
 * Describes a CIM voltage sensor as typed property accessors, each as a setter and a getter.
 * Numeric-sensor readings, thresholds and unit codes come first, then sensor, logical-device,
 * enabled-element and managed-element properties, followed by sensor and device methods. Readings
 * and thresholds are signed Integer values sharing one scale set by BaseUnits, UnitModifier and
 * RateUnits, so code comparing or converting them must apply that scale. Setters declare only the
 * unchecked IllegalArgumentException; the methods declare the checked WBEMException and return an
 * UnsignedInteger32.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_VoltageSensor extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();

    // CIM_NumericSensor

    void setSensorType(UnsignedInteger16 sensorType) throws IllegalArgumentException;
    UnsignedInteger16 getSensorType();

    void setBaseUnits(UnsignedInteger16 baseUnits) throws IllegalArgumentException;
    UnsignedInteger16 getBaseUnits();

    /**
     * Signed, unlike the unsigned unit codes beside it, because in the CIM model it is a
     * power-of-ten exponent: a reading of 12050 with modifier -3 stands for 12.050 of the base
     * unit.
     */
    void setUnitModifier(Integer unitModifier) throws IllegalArgumentException;
    Integer getUnitModifier();

    void setRateUnits(UnsignedInteger16 rateUnits) throws IllegalArgumentException;
    UnsignedInteger16 getRateUnits();

    /**
     * A signed Integer, so readings below zero are representable; compare it against getNormalMin
     * and getNormalMax directly, since all share the same scale.
     */
    void setCurrentReading(Integer currentReading) throws IllegalArgumentException;
    Integer getCurrentReading();

    void setNominalReading(Integer nominalReading) throws IllegalArgumentException;
    Integer getNominalReading();

    void setNormalMax(Integer normalMax) throws IllegalArgumentException;
    Integer getNormalMax();

    void setNormalMin(Integer normalMin) throws IllegalArgumentException;
    Integer getNormalMin();

    /**
     * MaxReadable and MinReadable bound what the sensor can report, on the same scale as
     * getCurrentReading.
     */
    void setMaxReadable(Integer maxReadable) throws IllegalArgumentException;
    Integer getMaxReadable();

    void setMinReadable(Integer minReadable) throws IllegalArgumentException;
    Integer getMinReadable();

    /**
     * Resolution is UnsignedInteger32 and so never negative, while getTolerance and getAccuracy
     * below are signed Integer values.
     */
    void setResolution(UnsignedInteger32 resolution) throws IllegalArgumentException;
    UnsignedInteger32 getResolution();

    void setTolerance(Integer tolerance) throws IllegalArgumentException;
    Integer getTolerance();

    void setAccuracy(Integer accuracy) throws IllegalArgumentException;
    Integer getAccuracy();

    /**
     * In the CIM model the six thresholds nest from LowerThresholdFatal up through the critical
     * and non-critical bounds to UpperThresholdFatal. For example, with readings of 11000 to 13000
     * as normal, non-critical limits might sit at 10800 and 13200, with fatal ones beyond the
     * critical pair.
     */
    void setLowerThresholdNonCritical(Integer normalThreshold) throws IllegalArgumentException;
    Integer getLowerThresholdNonCritical();

    void setUpperThresholdNonCritical(Integer normalThreshold) throws IllegalArgumentException;
    Integer getUpperThresholdNonCritical();

    void setLowerThresholdCritical(Integer criticalThreshold) throws IllegalArgumentException;
    Integer getLowerThresholdCritical();

    void setUpperThresholdCritical(Integer criticalThreshold) throws IllegalArgumentException;
    Integer getUpperThresholdCritical();

    void setLowerThresholdFatal(Integer fatalThreshold) throws IllegalArgumentException;
    Integer getLowerThresholdFatal();

    void setUpperThresholdFatal(Integer fatalThreshold) throws IllegalArgumentException;
    Integer getUpperThresholdFatal();

    void setIsLinear(Boolean isLinear) throws IllegalArgumentException;
    Boolean getIsLinear();

    /**
     * Unsigned, so a hysteresis band cannot be negative; it is measured on the same scale as the
     * readings.
     */
    void setHysteresis(UnsignedInteger32 hysterisis) throws IllegalArgumentException;
    UnsignedInteger32 getHysteresis();

    /**
     * In the CIM model enabled and settable thresholds are drawn from the supported ones, so each
     * code in getEnabledThresholds or getSettableThresholds should also appear here.
     */
    void setSupportedThresholds(UnsignedInteger16 [] supportedThresholds) throws IllegalArgumentException;
    UnsignedInteger16 [] getSupportedThresholds();

    void setEnabledThresholds(UnsignedInteger16 [] enabledThresholds) throws IllegalArgumentException;
    UnsignedInteger16 [] getEnabledThresholds();

    void setSettableThresholds(UnsignedInteger16 [] settableThresholds) throws IllegalArgumentException;
    UnsignedInteger16 [] getSettableThresholds();

    // CIM_Sensor

    void setOtherSensorTypeDescription(String otherSensorTypeDescription) throws IllegalArgumentException;
    String getOtherSensorTypeDescription();

    void setPossibleStates(String [] possibleStates) throws IllegalArgumentException;
    String [] getPossibleStates();

    /**
     * In the CIM model the current state is one of the strings listed by getPossibleStates.
     */
    void setCurrentState(String currentState) throws IllegalArgumentException;
    String getCurrentState();

    /**
     * UnsignedInteger64, so any interval up to 18,446,744,073,709,551,615 units fits, which
     * exceeds a long.
     */
    void setPollingInterval(UnsignedInteger64 pollingInterval) throws IllegalArgumentException;
    UnsignedInteger64 getPollingInterval();

    void setSystemCreationClassName (String creationClassName) throws IllegalArgumentException;
    String getSystemCreationClassName();

    void setSystemName(String systemName) throws IllegalArgumentException;
    String getSystemName();

    void setCreationClassName(String creationClassName) throws IllegalArgumentException;
    String getCreationClassName();

    // CIM_LogicalDevice
    void setDeviceID (String deviceID) throws IllegalArgumentException;
    String getDeviceID();

    void setPowerManagementSupported (Boolean powerManagementSupported) throws IllegalArgumentException;
    Boolean getPowerManagementSupported();

    void setPowerManagementCapabilities(UnsignedInteger16 [] capabilitiesArray) throws IllegalArgumentException;
    UnsignedInteger16 [] getPowerManagementCapabilities();

    void setAvailability (UnsignedInteger16 availability) throws IllegalArgumentException;
    UnsignedInteger16 getAvailability();

    void setStatusInfo (UnsignedInteger16 statusInfo) throws IllegalArgumentException;
    UnsignedInteger16 getStatusInfo();

    void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException;
    UnsignedInteger32 getLastErrorCode();

    void setErrorDescription (String errorDescription) throws IllegalArgumentException;
    String getErrorDescription();

    void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException;
    Boolean getErrorCleared();

    /**
     * Pairs by index with getIdentifyingDescriptions in the CIM model; keep both arrays the same
     * length.
     */
    void setOtherIdentifyingInfo(String [] otherIdentifyingInfo) throws IllegalArgumentException;
    String [] getOtherIdentifyingInfo();

    void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException;
    UnsignedInteger64 getPowerOnHours();

    void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours) throws IllegalArgumentException;
    UnsignedInteger64 getTotalPowerOnHours();

    void setIdentifyingDescriptions(String [] identifyingDescriptions) throws IllegalArgumentException;
    String [] getIdentifyingDescriptions();

    void setAdditionalAvailability(UnsignedInteger16 [] additionalAvailability) throws IllegalArgumentException;
    UnsignedInteger16 [] getAdditionalAvailability();

    void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime) throws IllegalArgumentException;
    UnsignedInteger64 getMaxQuiesceTime();

    // CIM_EnabledLogicalElement

    void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;
    UnsignedInteger16 getEnabledState();

    void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;
    String getOtherEnabledState();

    void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;
    UnsignedInteger16 getRequestedState();

    void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;
    UnsignedInteger16 getEnabledDefault();

    void setTimeOfLastStateChange (CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;
    CIMDateTime getTimeOfLastStateChange();

    void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
    CIMDateTime getInstallDate();

    void setName(String name) throws IllegalArgumentException;
    String getName();

    /**
     * Pairs by index with getStatusDescriptions in the CIM model, so status code n is explained by
     * description n.
     */
    void setOperationalStatus(UnsignedInteger16 [] operationalStatus) throws IllegalArgumentException;
    UnsignedInteger16 [] getOperationalStatus();

    void setStatusDescriptions(String [] statusDescriptions) throws IllegalArgumentException;
    String [] getStatusDescriptions();

    void setStatus(String status) throws IllegalArgumentException;
    String getStatus();

    void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;
    UnsignedInteger16 getHealthState();

    // CIM_ManagedElement
    void setInstanceID(String instanceID) throws IllegalArgumentException;
    String getInstanceID();

    void setCaption(String caption) throws IllegalArgumentException;
    String getCaption();

    void setDescription(String description) throws IllegalArgumentException;
    String getDescription();

    void setElementName(String elementName) throws IllegalArgumentException;
    String getElementName();

    // Methods

    public UnsignedInteger32 restoreDefaultThresholds() throws WBEMException;

    /**
     * Takes a raw value and conversion inputs as parameters; resolution and hysterisis use
     * UnsignedInteger32 as getResolution and getHysteresis do, while rawdata, units and tolerance
     * are signed Integer values.
     */
    public UnsignedInteger32 getNonLinearFactors(Integer rawdata, Integer units, UnsignedInteger32 resolution, 
                    Integer tolerance, UnsignedInteger32 hysterisis) throws WBEMException;

    public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime timeToPowerOn) 
                    throws WBEMException;

    public UnsignedInteger32 reset() throws WBEMException;

    /**
     * Boxed Boolean argument, so null compiles here, as it does in onlineDevice and quiesceDevice.
     */
    public UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;

    public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;

    public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;

    public UnsignedInteger32 saveProperties() throws WBEMException;

    public UnsignedInteger32 restoreProperties() throws WBEMException;

    /**
     * Declares WBEMException, unlike setRequestedState, and takes timeoutPeriod as a CIMDateTime
     * that can be an interval or a point in time.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath Job, 
                    CIMDateTime timeoutPeriod) throws WBEMException;

}
