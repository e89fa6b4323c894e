/*
 * Declares the client-side contract for a numeric sensor object. Each property has a getter and a
 * void setter using javax.cim value types, and ten methods at the end return an UnsignedInteger32
 * and declare WBEMException. getClassVersion and getKeyPropertyNames have no setter. The setters
 * declare only the unchecked IllegalArgumentException, so by Java's rules a checked WBEMException
 * cannot pass out of them. Among the members declared here, only the ten trailing methods can
 * report one. The interface sets no order of calls and ties no property to another.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_NumericSensor extends CIMBaseInterface
{
	/**
	 * Neither this nor getKeyPropertyNames has a matching setter, so both are read-only through
	 * this interface.
	 */
	public String getClassVersion();
	
	public String[] getKeyPropertyNames();
	
	/**
	 * UnsignedInteger16 holds 0 to 65535. Building one from 70000 makes the javax.cim constructor
	 * throw NumberFormatException, so such a value never reaches this setter.
	 */
	public void setBaseUnits(UnsignedInteger16 baseUnits) throws IllegalArgumentException;
	public UnsignedInteger16 getBaseUnits();	
	
	/**
	 * Unlike the unsigned unit fields beside it, this is a signed Integer, so a negative modifier
	 * such as -3 can be expressed.
	 */
	public void setUnitModifier(Integer unitModifier) throws IllegalArgumentException;
	public Integer getUnitModifier();	
	
	public void setRateUnits(UnsignedInteger16 rateUnits) throws IllegalArgumentException;
	public UnsignedInteger16 getRateUnits();	
	
	/**
	 * The reading and limit properties are boxed Integer, so a getter may hand back null. Unboxing
	 * that result straight into an int throws NullPointerException, so check for null first.
	 */
	public void setCurrentReading(Integer currentReading) throws IllegalArgumentException;
	public Integer getCurrentReading();	
	
	public void setNominalReading(Integer nominalReading) throws IllegalArgumentException;
	public Integer getNominalReading();	
	
	public void setNormalMax(Integer normalMax) throws IllegalArgumentException;
	public Integer getNormalMax();	
	
	public void setNormalMin(Integer normalMin) throws IllegalArgumentException;
	public Integer getNormalMin();	
	
	public void setMaxReadable(Integer maxReadable) throws IllegalArgumentException;
	public Integer getMaxReadable();	
	
	public void setMinReadable(Integer minReadable) throws IllegalArgumentException;
	public Integer getMinReadable();	
	
	/**
	 * Resolution is UnsignedInteger32, ranging from 0 to 4294967295, so unlike the signed
	 * Tolerance and Accuracy it cannot be built with a negative value.
	 */
	public void setResolution(UnsignedInteger32 resolution) throws IllegalArgumentException;
	public UnsignedInteger32 getResolution();	
	
	public void setTolerance(Integer tolerance) throws IllegalArgumentException;
	public Integer getTolerance();	
	
	public void setAccuracy(Integer accuracy) throws IllegalArgumentException;
	public Integer getAccuracy();	
	
	public void setIsLinear(Boolean isLinear) throws IllegalArgumentException;
	public Boolean getIsLinear();	
	
	/**
	 * Hysteresis is unsigned 32-bit, while the thresholds it sits beside are signed Integer. A
	 * threshold of -10 is expressible, but a hysteresis of -1 is not.
	 */
	public void setHysteresis(UnsignedInteger32 hysteresis) throws IllegalArgumentException;
	public UnsignedInteger32 getHysteresis();	
	
	/**
	 * The six threshold pairs are independent setters. Nothing in these signatures keeps a lower
	 * threshold below its upper one, or the non-critical limits inside the critical and fatal
	 * ones.
	 */
	public void setLowerThresholdNonCritical(Integer lowerThresholdNonCritical) throws IllegalArgumentException;
	public Integer getLowerThresholdNonCritical();	
	
	public void setUpperThresholdNonCritical(Integer upperThresholdNonCritical) throws IllegalArgumentException;
	public Integer getUpperThresholdNonCritical();	
	
	public void setLowerThresholdCritical(Integer lowerThresholdCritical) throws IllegalArgumentException;
	public Integer getLowerThresholdCritical();	
	
	public void setUpperThresholdCritical(Integer upperThresholdCritical) throws IllegalArgumentException;
	public Integer getUpperThresholdCritical();	
	
	public void setLowerThresholdFatal(Integer lowerThresholdFatal) throws IllegalArgumentException;
	public Integer getLowerThresholdFatal();	
	
	public void setUpperThresholdFatal(Integer upperThresholdFatal) throws IllegalArgumentException;
	public Integer getUpperThresholdFatal();	
	
	/**
	 * The supported, enabled and settable threshold lists are three separate UnsignedInteger16
	 * arrays, each set and read as a whole array with no per-element add or remove.
	 */
	public void setSupportedThresholds(UnsignedInteger16[] supportedThresholds) throws IllegalArgumentException;
	public UnsignedInteger16[] getSupportedThresholds();	
	
	public void setEnabledThresholds(UnsignedInteger16[] enabledThresholds) throws IllegalArgumentException;
	public UnsignedInteger16[] getEnabledThresholds();	
	
	public void setSettableThresholds(UnsignedInteger16[] settableThresholds) throws IllegalArgumentException;
	public UnsignedInteger16[] getSettableThresholds();	
	
	public void setSensorType(UnsignedInteger16 sensorType) throws IllegalArgumentException;
	public UnsignedInteger16 getSensorType();	
	
	public void setOtherSensorTypeDescription(String otherSensorTypeDescription) throws IllegalArgumentException;
	public String getOtherSensorTypeDescription();	
	
	public void setPossibleStates(String[] possibleStates) throws IllegalArgumentException;
	public String[] getPossibleStates();	
	
	public void setCurrentState(String currentState) throws IllegalArgumentException;
	public String getCurrentState();	
	
	/**
	 * UnsignedInteger64 reaches 18446744073709551615, above Long.MAX_VALUE (9223372036854775807),
	 * so a long cannot hold every value these 64-bit getters may return.
	 */
	public void setPollingInterval(UnsignedInteger64 pollingInterval) throws IllegalArgumentException;
	public UnsignedInteger64 getPollingInterval();	
	
	public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
	public String getSystemCreationClassName();	
	
	public void setSystemName(String systemName) throws IllegalArgumentException;
	public String getSystemName();	
	
	public void setCreationClassName(String creationClassName) throws IllegalArgumentException;
	public String getCreationClassName();	
	
	public void setDeviceID(String deviceID) throws IllegalArgumentException;
	public String getDeviceID();	
	
	public void setPowerManagementSupported(Boolean powerManagementSupported) throws IllegalArgumentException;
	public Boolean getPowerManagementSupported();	
	
	public void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities) throws IllegalArgumentException;
	public UnsignedInteger16[] getPowerManagementCapabilities();	
	
	public void setAvailability(UnsignedInteger16 availability) throws IllegalArgumentException;
	public UnsignedInteger16 getAvailability();	
	
	public void setStatusInfo(UnsignedInteger16 statusInfo) throws IllegalArgumentException;
	public UnsignedInteger16 getStatusInfo();	
	
	public void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException;
	public UnsignedInteger32 getLastErrorCode();	
	
	public void setErrorDescription(String errorDescription) throws IllegalArgumentException;
	public String getErrorDescription();	
	
	public void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException;
	public Boolean getErrorCleared();	
	
	public void setOtherIdentifyingInfo(String[] otherIdentifyingInfo) throws IllegalArgumentException;
	public String[] getOtherIdentifyingInfo();	
	
	public void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException;
	public UnsignedInteger64 getPowerOnHours();	
	
	public void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours) throws IllegalArgumentException;
	public UnsignedInteger64 getTotalPowerOnHours();	
	
	public void setIdentifyingDescriptions(String[] identifyingDescriptions) throws IllegalArgumentException;
	public String[] getIdentifyingDescriptions();	
	
	public void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability) throws IllegalArgumentException;
	public UnsignedInteger16[] getAdditionalAvailability();	
	
	public void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime) throws IllegalArgumentException;
	public UnsignedInteger64 getMaxQuiesceTime();	
	
	public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledState();	
	
	public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;
	public String getOtherEnabledState();	
	
	public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;
	public UnsignedInteger16 getRequestedState();	
	
	public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledDefault();	
	
	/**
	 * CIMDateTime is abstract in javax.cim, with absolute and interval subclasses, so either kind
	 * type-checks here.
	 */
	public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;
	public CIMDateTime getTimeOfLastStateChange();	
	
	public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
	public CIMDateTime getInstallDate();	
	
	public void setName(String name) throws IllegalArgumentException;
	public String getName();	
	
	public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;
	public UnsignedInteger16[] getOperationalStatus();	
	
	public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;
	public String[] getStatusDescriptions();	
	
	public void setStatus(String status) throws IllegalArgumentException;
	public String getStatus();	
	
	public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;
	public UnsignedInteger16 getHealthState();	
	
	public void setInstanceID(String instanceID) throws IllegalArgumentException;
	public String getInstanceID();	
	
	public void setCaption(String caption) throws IllegalArgumentException;
	public String getCaption();	
	
	public void setDescription(String description) throws IllegalArgumentException;
	public String getDescription();	
	
	public void setElementName(String elementName) throws IllegalArgumentException;
	public String getElementName();

	UnsignedInteger32 restoreDefaultThresholds() throws WBEMException;		
	
	/**
	 * Despite the get prefix, this is not a property getter. It takes five positional arguments
	 * (Integer, Integer, UnsignedInteger32, Integer, UnsignedInteger32) and returns an
	 * UnsignedInteger32. Swapping two arguments of the same type, such as inParameter1 and
	 * inParameter2, still compiles.
	 */
	UnsignedInteger32 getNonLinearFactors(Integer inParameter1, Integer inParameter2, UnsignedInteger32 inParameter3, Integer inParameter4, UnsignedInteger32 inParameter5) throws WBEMException;		
	
	/**
	 * Despite the set prefix, this is not a property setter. It takes two arguments, returns
	 * UnsignedInteger32 and declares WBEMException, unlike the void property setters.
	 */
	UnsignedInteger32 setPowerState(UnsignedInteger16 inParameter1, CIMDateTime inParameter2) throws WBEMException;		
	
	UnsignedInteger32 reset() throws WBEMException;		
	
	/**
	 * enableDevice, onlineDevice and quiesceDevice each take a single boxed Boolean, so null
	 * compiles as an argument alongside true and false.
	 */
	UnsignedInteger32 enableDevice(Boolean inParameter1) throws WBEMException;		
	
	UnsignedInteger32 onlineDevice(Boolean inParameter1) throws WBEMException;		
	
	UnsignedInteger32 quiesceDevice(Boolean inParameter1) throws WBEMException;		
	
	UnsignedInteger32 saveProperties() throws WBEMException;		
	
	UnsignedInteger32 restoreProperties() throws WBEMException;		
	
	/**
	 * This is distinct from setRequestedState. That void setter cannot let a WBEMException out,
	 * while this call returns an UnsignedInteger32 and may throw one. Its three parameters are all
	 * of different types, so misordering them fails to compile.
	 */
	UnsignedInteger32 requestStateChange(UnsignedInteger16 inParameter1, CIMObjectPath inParameter2, CIMDateTime inParameter3) throws WBEMException;		
	
}
