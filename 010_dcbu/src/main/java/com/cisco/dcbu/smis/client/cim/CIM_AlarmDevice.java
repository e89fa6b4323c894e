/*
 * Declares a typed client view of a CIM alarm device, covering its properties and the operations
 * run against it. Property values use the javax.cim types UnsignedInteger16, UnsignedInteger32,
 * UnsignedInteger64 and CIMDateTime, so unsigned CIM values keep their full range in Java.
 * Property setters return void and declare IllegalArgumentException for a value they refuse. The
 * operations, from setAlarmState to the end, instead return an unsigned status value and declare
 * WBEMException, the javax.wbem error type for a failed WBEM request. Urgency and AlarmState have
 * getters but no property setters here, so the only way this interface offers to change them is
 * through the setUrgency and setAlarmState operations.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public abstract interface CIM_AlarmDevice
  extends CIMBaseInterface
{
  /**
   * Returns a version string for the class; this interface does not fix what that string contains.
   */
  public abstract String getClassVersion();
  
  /**
   * Returns the names of the key properties, the subset of the properties below that identifies
   * one instance.
   */
  public abstract String[] getKeyPropertyNames();
  
  /**
   * AudibleAlarm, VisibleAlarm and MotionAlarm are plain Boolean properties set through void
   * setters, unlike the indicator operation further down.
   */
  public abstract void setAudibleAlarm(Boolean audibleAlarm)
    throws IllegalArgumentException;
  
  public abstract Boolean getAudibleAlarm();
  
  public abstract void setVisibleAlarm(Boolean visibleAlarm)
    throws IllegalArgumentException;
  
  public abstract Boolean getVisibleAlarm();
  
  public abstract void setMotionAlarm(Boolean motionAlarm)
    throws IllegalArgumentException;
  
  public abstract Boolean getMotionAlarm();
  
  /**
   * Read-only in this interface: Urgency has no void setter, and the only way to change it here is
   * the setUrgency operation, which can fail with WBEMException.
   */
  public abstract UnsignedInteger16 getUrgency();
  
  /**
   * Read-only in the same way as Urgency; changing it goes through the setAlarmState operation,
   * which returns a status.
   */
  public abstract UnsignedInteger16 getAlarmState();
  
  /**
   * The three IsDisabled flags are Boolean properties and are separate from setAlarmIndicator,
   * which takes UnsignedInteger16 codes rather than Booleans.
   */
  public abstract void setAudioIndicatorIsDisabled(Boolean audioIndicatorIsDisabled)
    throws IllegalArgumentException;
  
  public abstract Boolean getAudioIndicatorIsDisabled();
  
  public abstract void setVisualIndicatorIsDisabled(Boolean visualIndicatorIsDisabled)
    throws IllegalArgumentException;
  
  public abstract Boolean getVisualIndicatorIsDisabled();
  
  public abstract void setMotionIndicatorIsDisabled(Boolean motionIndicatorIsDisabled)
    throws IllegalArgumentException;
  
  public abstract Boolean getMotionIndicatorIsDisabled();
  
  public abstract void setSystemCreationClassName(String systemCreationClassName)
    throws IllegalArgumentException;
  
  public abstract String getSystemCreationClassName();
  
  public abstract void setSystemName(String systemName)
    throws IllegalArgumentException;
  
  public abstract String getSystemName();
  
  public abstract void setCreationClassName(String creationClassName)
    throws IllegalArgumentException;
  
  public abstract String getCreationClassName();
  
  public abstract void setDeviceID(String deviceID)
    throws IllegalArgumentException;
  
  public abstract String getDeviceID();
  
  public abstract void setPowerManagementSupported(Boolean powerManagementSupported)
    throws IllegalArgumentException;
  
  public abstract Boolean getPowerManagementSupported();
  
  /**
   * Each element is an UnsignedInteger16, so every entry is limited to 0 through 65535, and the
   * setter replaces the whole array at once.
   */
  public abstract void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16[] getPowerManagementCapabilities();
  
  public abstract void setAvailability(UnsignedInteger16 availability)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16 getAvailability();
  
  public abstract void setStatusInfo(UnsignedInteger16 statusInfo)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16 getStatusInfo();
  
  /**
   * LastErrorCode is 32-bit unsigned and can reach 4294967295, which is more than a Java int can
   * hold.
   */
  public abstract void setLastErrorCode(UnsignedInteger32 lastErrorCode)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger32 getLastErrorCode();
  
  public abstract void setErrorDescription(String errorDescription)
    throws IllegalArgumentException;
  
  public abstract String getErrorDescription();
  
  public abstract void setErrorCleared(Boolean errorCleared)
    throws IllegalArgumentException;
  
  public abstract Boolean getErrorCleared();
  
  public abstract void setOtherIdentifyingInfo(String[] otherIdentifyingInfo)
    throws IllegalArgumentException;
  
  public abstract String[] getOtherIdentifyingInfo();
  
  /**
   * Hour counts use UnsignedInteger64, whose range reaches 2^64 - 1, past the largest Java long of
   * 2^63 - 1.
   */
  public abstract void setPowerOnHours(UnsignedInteger64 powerOnHours)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger64 getPowerOnHours();
  
  public abstract void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger64 getTotalPowerOnHours();
  
  public abstract void setIdentifyingDescriptions(String[] identifyingDescriptions)
    throws IllegalArgumentException;
  
  public abstract String[] getIdentifyingDescriptions();
  
  public abstract void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16[] getAdditionalAvailability();
  
  public abstract void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger64 getMaxQuiesceTime();
  
  public abstract void setEnabledState(UnsignedInteger16 enabledState)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16 getEnabledState();
  
  public abstract void setOtherEnabledState(String otherEnabledState)
    throws IllegalArgumentException;
  
  public abstract String getOtherEnabledState();
  
  public abstract void setRequestedState(UnsignedInteger16 requestedState)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16 getRequestedState();
  
  public abstract void setEnabledDefault(UnsignedInteger16 enabledDefault)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16 getEnabledDefault();
  
  /**
   * Both timestamps are CIMDateTime values, a type that can carry either an absolute time or an
   * interval.
   */
  public abstract void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
    throws IllegalArgumentException;
  
  public abstract CIMDateTime getTimeOfLastStateChange();
  
  public abstract void setInstallDate(CIMDateTime installDate)
    throws IllegalArgumentException;
  
  public abstract CIMDateTime getInstallDate();
  
  public abstract void setName(String name)
    throws IllegalArgumentException;
  
  public abstract String getName();
  
  public abstract void setOperationalStatus(UnsignedInteger16[] operationalStatus)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16[] getOperationalStatus();
  
  public abstract void setStatusDescriptions(String[] statusDescriptions)
    throws IllegalArgumentException;
  
  public abstract String[] getStatusDescriptions();
  
  public abstract void setStatus(String status)
    throws IllegalArgumentException;
  
  public abstract String getStatus();
  
  public abstract void setHealthState(UnsignedInteger16 healthState)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16 getHealthState();
  
  public abstract void setInstanceID(String instanceID)
    throws IllegalArgumentException;
  
  public abstract String getInstanceID();
  
  public abstract void setCaption(String caption)
    throws IllegalArgumentException;
  
  public abstract String getCaption();
  
  public abstract void setDescription(String description)
    throws IllegalArgumentException;
  
  public abstract String getDescription();
  
  public abstract void setElementName(String elementName)
    throws IllegalArgumentException;
  
  public abstract String getElementName();
  
  /**
   * Despite the set prefix, this is an operation, not a property setter: it returns an
   * UnsignedInteger32 status and declares WBEMException instead of IllegalArgumentException.
   */
  public abstract UnsignedInteger32 setAlarmState(UnsignedInteger16 alarmState)
    throws WBEMException;
  
  /**
   * Sets all three indicators in one call, taking one UnsignedInteger16 code each for audio,
   * visual and motion, and returns a single status for the whole call.
   */
  public abstract UnsignedInteger32 setAlarmIndicator(UnsignedInteger16 audioIndicator, UnsignedInteger16 visualIndicator, UnsignedInteger16 motionIndicator)
    throws WBEMException;
  
  public abstract UnsignedInteger32 setUrgency(UnsignedInteger16 urgency)
    throws WBEMException;
  
  /**
   * Like setAlarmState, this is an operation rather than a property setter, and it takes a
   * CIMDateTime alongside the power state code.
   */
  public abstract UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time)
    throws WBEMException;
  
  /**
   * Takes no arguments, as saveProperties and restoreProperties also do. Its whole result is the
   * UnsignedInteger32 status or a thrown WBEMException.
   */
  public abstract UnsignedInteger32 reset()
    throws WBEMException;
  
  /**
   * enableDevice, onlineDevice and quiesceDevice each take a single Boolean argument and report
   * only an UnsignedInteger32 status.
   */
  public abstract UnsignedInteger32 enableDevice(Boolean enabled)
    throws WBEMException;
  
  public abstract UnsignedInteger32 onlineDevice(Boolean online)
    throws WBEMException;
  
  public abstract UnsignedInteger32 quiesceDevice(Boolean quiesce)
    throws WBEMException;
  
  public abstract UnsignedInteger32 saveProperties()
    throws WBEMException;
  
  public abstract UnsignedInteger32 restoreProperties()
    throws WBEMException;
  
  /**
   * Java passes the job reference by value, so this signature cannot hand a new job path back to
   * the caller through that parameter. The UnsignedInteger32 status is the only value that comes
   * back.
   */
  public abstract UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod)
    throws WBEMException;
}
