package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * Properties come as set and get pairs. Each setter declares IllegalArgumentException for a value
 * it refuses. Every getter returns a reference type, which admits null, so unbox only after a null
 * check.
 */
public interface CIM_CurrentSensor extends CIMBaseInterface {

   public String getClassVersion();

   public String[] getKeyPropertyNames();

   /**
    * SensorType is an unsigned 16-bit code, so only 0 through 65535 can be held. The meaning of
    * each code is not defined in this interface.
    */
   public void    setSensorType(UnsignedInteger16 property) throws IllegalArgumentException;
   public UnsignedInteger16 getSensorType();

   /**
    * BaseUnits is an unsigned 16-bit code naming the unit that readings and thresholds are
    * expressed in, before UnitModifier is applied.
    */
   public void    setBaseUnits(UnsignedInteger16 property) throws IllegalArgumentException;
   public UnsignedInteger16 getBaseUnits();

   /**
    * UnitModifier is a signed power of ten. If BaseUnits denotes amperes and UnitModifier is -3, a
    * CurrentReading of 1500 stands for 1.5 A. A modifier of 2 would make the same reading 150000
    * A.
    */
   public void    setUnitModifier(Integer property) throws IllegalArgumentException;
   public Integer getUnitModifier();

   /**
    * RateUnits is a separate 16-bit code. It combines with BaseUnits and does not replace it.
    */
   public void    setRateUnits(UnsignedInteger16 property) throws IllegalArgumentException;
   public UnsignedInteger16 getRateUnits();

   /**
    * Readings and thresholds are signed Integer values, so negative values can be represented. All
    * of them are scaled by the same UnitModifier.
    */
   public void    setCurrentReading(Integer property) throws IllegalArgumentException;
   public Integer getCurrentReading();

   public void    setNominalReading(Integer property) throws IllegalArgumentException;
   public Integer getNominalReading();

   public void    setNormalMax(Integer property) throws IllegalArgumentException;
   public Integer getNormalMax();

   public void    setNormalMin(Integer property) throws IllegalArgumentException;
   public Integer getNormalMin();

   /**
    * MaxReadable and MinReadable bound what the sensor can report. They are independent of the
    * NormalMax and NormalMin values above.
    */
   public void    setMaxReadable(Integer property) throws IllegalArgumentException;
   public Integer getMaxReadable();

   public void    setMinReadable(Integer property) throws IllegalArgumentException;
   public Integer getMinReadable();

   /**
    * Resolution is unsigned 32-bit, unlike the signed readings, so it cannot carry a negative
    * value.
    */
   public void    setResolution(UnsignedInteger32 property) throws IllegalArgumentException;
   public UnsignedInteger32 getResolution();

   public void    setTolerance(Integer property) throws IllegalArgumentException;
   public Integer getTolerance();

   public void    setAccuracy(Integer property) throws IllegalArgumentException;
   public Integer getAccuracy();

   /**
    * The six threshold accessors take the same signed, scaled Integer values as CurrentReading.
    */
   public void    setLowerThresholdNonCritical(Integer property) throws IllegalArgumentException;
   public Integer getLowerThresholdNonCritical();

   public void    setUpperThresholdNonCritical(Integer property) throws IllegalArgumentException;
   public Integer getUpperThresholdNonCritical();

   public void    setLowerThresholdCritical(Integer property) throws IllegalArgumentException;
   public Integer getLowerThresholdCritical();

   public void    setUpperThresholdCritical(Integer property) throws IllegalArgumentException;
   public Integer getUpperThresholdCritical();

   public void    setLowerThresholdFatal(Integer property) throws IllegalArgumentException;
   public Integer getLowerThresholdFatal();

   public void    setUpperThresholdFatal(Integer property) throws IllegalArgumentException;
   public Integer getUpperThresholdFatal();

   /**
    * IsLinear is a Boolean object, so null is a third value, distinct from true and false.
    */
   public void    setIsLinear(Boolean property) throws IllegalArgumentException;
   public Boolean getIsLinear();

   /**
    * Hysteresis is unsigned 32-bit, like Resolution, and cannot be negative.
    */
   public void    setHysteresis(UnsignedInteger32 property) throws IllegalArgumentException;
   public UnsignedInteger32 getHysteresis();

   /**
    * SupportedThresholds, EnabledThresholds and SettableThresholds are arrays of 16-bit codes. An
    * empty array and null are different values, and callers have to handle both.
    */
   public void    setSupportedThresholds(UnsignedInteger16[] property) throws IllegalArgumentException;
   public UnsignedInteger16[] getSupportedThresholds();

   public void    setEnabledThresholds(UnsignedInteger16[] property) throws IllegalArgumentException;
   public UnsignedInteger16[] getEnabledThresholds();

   public void    setSettableThresholds(UnsignedInteger16[] property) throws IllegalArgumentException;
   public UnsignedInteger16[] getSettableThresholds();

   public void    setOtherSensorTypeDescription(String property) throws IllegalArgumentException;
   public String  getOtherSensorTypeDescription();

   /**
    * PossibleStates and CurrentState are plain strings. Nothing in these types ties the current
    * state to one of the possible states.
    */
   public void    setPossibleStates(String[] property) throws IllegalArgumentException;
   public String[] getPossibleStates();

   public void    setCurrentState(String property) throws IllegalArgumentException;
   public String  getCurrentState();

   /**
    * UnsignedInteger64 spans 0 to 2^64-1. Values above Long.MAX_VALUE lose information if
    * converted to long.
    */
   public void    setPollingInterval(UnsignedInteger64 property) throws IllegalArgumentException;
   public UnsignedInteger64 getPollingInterval();

   public void    setSystemCreationClassName(String property) throws IllegalArgumentException;
   public String  getSystemCreationClassName();

   public void    setSystemName(String property) throws IllegalArgumentException;
   public String  getSystemName();

   public void    setCreationClassName(String property) throws IllegalArgumentException;
   public String  getCreationClassName();

   public void    setDeviceID(String property) throws IllegalArgumentException;
   public String  getDeviceID();

   public void    setPowerManagementSupported(Boolean property) throws IllegalArgumentException;
   public Boolean getPowerManagementSupported();

   public void    setPowerManagementCapabilities(UnsignedInteger16[] property) throws IllegalArgumentException;
   public UnsignedInteger16[] getPowerManagementCapabilities();

   public void    setAvailability(UnsignedInteger16 property) throws IllegalArgumentException;
   public UnsignedInteger16 getAvailability();

   public void    setStatusInfo(UnsignedInteger16 property) throws IllegalArgumentException;
   public UnsignedInteger16 getStatusInfo();

   public void    setLastErrorCode(UnsignedInteger32 property) throws IllegalArgumentException;
   public UnsignedInteger32 getLastErrorCode();

   public void    setErrorDescription(String property) throws IllegalArgumentException;
   public String  getErrorDescription();

   public void    setErrorCleared(Boolean property) throws IllegalArgumentException;
   public Boolean getErrorCleared();

   public void    setOtherIdentifyingInfo(String[] property) throws IllegalArgumentException;
   public String[] getOtherIdentifyingInfo();

   /**
    * PowerOnHours and TotalPowerOnHours are unsigned 64-bit as well, with the same limit on
    * conversion to long.
    */
   public void    setPowerOnHours(UnsignedInteger64 property) throws IllegalArgumentException;
   public UnsignedInteger64 getPowerOnHours();

   public void    setTotalPowerOnHours(UnsignedInteger64 property) throws IllegalArgumentException;
   public UnsignedInteger64 getTotalPowerOnHours();

   public void    setIdentifyingDescriptions(String[] property) throws IllegalArgumentException;
   public String[] getIdentifyingDescriptions();

   /**
    * AdditionalAvailability is an array of 16-bit codes that sits alongside the single
    * Availability code.
    */
   public void    setAdditionalAvailability(UnsignedInteger16[] property) throws IllegalArgumentException;
   public UnsignedInteger16[] getAdditionalAvailability();

   public void    setMaxQuiesceTime(UnsignedInteger64 property) throws IllegalArgumentException;
   public UnsignedInteger64 getMaxQuiesceTime();

   /**
    * EnabledState, RequestedState and EnabledDefault are three separate 16-bit codes. Setting one
    * does not change the others through this interface.
    */
   public void    setEnabledState(UnsignedInteger16 property) throws IllegalArgumentException;
   public UnsignedInteger16 getEnabledState();

   public void    setOtherEnabledState(String property) throws IllegalArgumentException;
   public String  getOtherEnabledState();

   public void    setRequestedState(UnsignedInteger16 property) throws IllegalArgumentException;
   public UnsignedInteger16 getRequestedState();

   public void    setEnabledDefault(UnsignedInteger16 property) throws IllegalArgumentException;
   public UnsignedInteger16 getEnabledDefault();

   /**
    * CIMDateTime can hold either an absolute time or an interval, so callers should check which
    * kind they received before comparing values.
    */
   public void    setTimeOfLastStateChange(CIMDateTime property) throws IllegalArgumentException;
   public CIMDateTime getTimeOfLastStateChange();

   public void    setInstallDate(CIMDateTime property) throws IllegalArgumentException;
   public CIMDateTime getInstallDate();

   public void    setName(String property) throws IllegalArgumentException;
   public String  getName();

   /**
    * OperationalStatus is an array, so several status codes can be reported at once.
    */
   public void    setOperationalStatus(UnsignedInteger16[] property) throws IllegalArgumentException;
   public UnsignedInteger16[] getOperationalStatus();

   public void    setStatusDescriptions(String[] property) throws IllegalArgumentException;
   public String[] getStatusDescriptions();

   public void    setStatus(String property) throws IllegalArgumentException;
   public String  getStatus();

   public void    setHealthState(UnsignedInteger16 property) throws IllegalArgumentException;
   public UnsignedInteger16 getHealthState();

   public void    setInstanceID(String property) throws IllegalArgumentException;
   public String  getInstanceID();

   public void    setCaption(String property) throws IllegalArgumentException;
   public String  getCaption();

   public void    setDescription(String property) throws IllegalArgumentException;
   public String  getDescription();

   public void    setElementName(String property) throws IllegalArgumentException;
   public String  getElementName();

   /**
    * Restore the Sensor Thresholds to the default that was provided by the Manufacturer.<p>
    */
   public UnsignedInteger32 restoreDefaultThresholds() throws WBEMException;

   /**
    * Determine the appropriate values for a Nonlinear Sensor's <tt>BaseUnits</tt>, <tt>UnitModifier</tt>,
    * and offset to pass-in to SetSensorReadings to set a (current or threshold) Sensor reading.<p>
    *
    * <b>Valid Values</b> <tt>0</tt> through <tt>4</tt><br>
    * <b>Values</b> GetNonlinearFactors starts with the Input values supplied and increases the
    * element's Precision by 1 with each iteration, capping at 4.  GetNonlinearFactors returns
    * these Values:<dl>
    * <dt>0</dt><dd>Factors found</dd>
    * <dt>1</dt><dd>Factors could not be found at the specified Precision</dd>
    * <dt>2</dt><dd>Factors could not be found after 4 iterations (i.e. Precision = 4)</dd>
    * <dt>3</dt><dd>Invalid SensorFactorsType Input value</dd>
    * <dt>0x1000</dt><dd>Method parameters checked</dd></dl>
    *
    * @param value Nonlinear value for which to calculate BaseUnits, UnitModified, and offset.
    * @param maxReadable Maximum Readable nonlinear value.
    * @param factorsType Type of Nonlinear Factors being returned.
    * @param newUnitModifier Number of powers of ten which multiply the Reading to express it in base units.
    * @param newPrecision Precision of new Nonlinear Factors
    */
   public UnsignedInteger32 getNonLinearFactors(Integer value, Integer maxReadable,
      UnsignedInteger32 factorsType, Integer newUnitModifier,
      UnsignedInteger32 newPrecision )
      throws WBEMException;
   
   /**
    * Request a change to the Power State of 
    * ManagedSystemElement.
    *
    * @param PowerState  Integer enumeration for the state to which the 
    ManagedSystemElement should be set.  A requested 
    PowerState of 5 ("Power Cycle") causes the Element's state 
    to be turned off, and then back on.
    * @param Time Time indicates when the state change should 
    occur. A MaxValue DateTime value indicates that the state 
   should be started immediately. A specific DateTime value 
   indicates that the state change should occur then. A 
   non-zero interval indicates that the change should be 
   started gracefully, then forced to occur by the time 
   indicated.
    */
   public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time)
      throws WBEMException;
   
   /**
    * Request that the ManagedSystemElement be reset.  This 
    * may cause the loss of all non-persistent and uncommitted 
    * data.
    *
	
    */
   public UnsignedInteger32 reset()
      throws WBEMException;
   
   /**
    * Request the enabling or disabling of the Logical Device.  
    * If the Logical Device is Enabled, it will be allowed. If 
    * the Logical Device is Disabled, the Device will refuse all 
    * requests except: Logical Device View, Logical Device 
    * modification, and a Logical Device Enable request.
    *
    * @param Enabled Input values are "true" or "false."
    */
   public UnsignedInteger32 enableDevice(Boolean enabled)
      throws WBEMException;
   
   /**
    * Request the setting of the Operational Status of the 
    * Logical Device to "OK" or "Lost Communications."
    *
    * @param Online Input values are "true" or "false."
    */
   public UnsignedInteger32 onlineDevice(Boolean online)
      throws WBEMException;
   
   /**
    * Request the Logical Device to enter the "Quiesce" state.  
    * In this state the Device will process requests for a 
    * subset of the Device's functions.
    *
    * @param Quiesce Input values are "true" or "false."
    */
   public UnsignedInteger32 quiesceDevice(Boolean quiesce)
      throws WBEMException;
   
   /**
    * Request that the Logical Device save all non-modifiable 
    * and non-deleteable Parameters and/or Properties.
    *
	
    */
   public UnsignedInteger32 saveProperties()
      throws WBEMException;
   
   /**
    * Request that the Managed Element's properties be restored 
    * to the values previously saved onto the element.
    *
	
    */
   public UnsignedInteger32 restoreProperties()
      throws WBEMException;
   
   
   /**
    * Requests that the state of the element be changed to the 
    * value specified in the RequestedState parameter. When 
    * <tt>RequestedState</tt> cannot be achieved, then an error 
    * object should be returned as an output parameter.
    *
    * If a Job is started, a reference to an instance of 
    * CIM_concreteJob is returned The instance was created for 
    * the Job to track the state of the requested state change. 
    * When the Job is complete, the instance may (or may not) be 
    * deleted, depending on the <tt>DeleteOnCompletion</tt> 
    * property of the Job instance.
    *
    * @param RequestedState The state requested for this element. 
    * The <tt>RequestedState</tt> parameter shall be one of the 
    * valid values of the <tt>RequestedState</tt> property that 
    * are defined for this element and has the valid range of 
    * values, 2 to 11, 32768, 32769, and 32770 as specified by 
    * DMTF in this specification.
    *
    * @param Job A reference to the job (may be null if job 
    * completes within the timeout period).
    *
    * @param TimeoutPeriod Timeout specifies the maximum amount 
   * of time the client expects the transition to the new state 
   * to take. The interval format must be used to specify the 
   * TimeoutPeriod. A value of 0 or a null parameter indicates 
   * that the client has no time requirements for the 
   * transition.
   *
   */
   public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, 
                               CIMObjectPath job, CIMDateTime timeoutPeriod)
                                throws WBEMException;

}
