/*
 * Describes a modem-like device as a Java contract. Typed setter and getter pairs read and write
 * its properties, and operation methods invoke actions on it, each returning an unsigned 32-bit
 * result and possibly failing with a WBEMException. Property values use the javax.cim unsigned
 * wrapper types and CIMDateTime, with boxed Boolean where a flag is needed, so any property can be
 * carried as a reference that may be null. Nothing in the signatures ties the setters to the
 * operations. Whether a value set here reaches the device before an operation runs is decided by
 * the implementing class.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_ISDNModem extends CIMBaseInterface {
   


    /**
     * Returns a version string for the modelled class; the String type puts no format on it.
     */
    public String getClassVersion();
    /**
     * Returns the key property names as plain strings, so a caller can tell which of the values
     * set below identify an instance.
     */
    public String[] getKeyPropertyNames();

    // Methods for setting property values.
    public void setFallbackEnabled(Boolean p_value) throws IllegalArgumentException;
    /**
     * Every setter declares IllegalArgumentException, which is unchecked. The clause shows that an
     * implementation may reject a value, but callers are not forced to catch it. This array setter
     * takes UnsignedInteger16 elements, each ranging from 0 to 65535.
     */
    public void setCompressionSupported(UnsignedInteger16[] p_value) throws IllegalArgumentException;
    public void setOtherCompressionDescription(String p_value) throws IllegalArgumentException;
    /**
     * Single numeric code with the free-text setOtherCompressionInfoDescription beside it. As an
     * UnsignedInteger16 it cannot hold values above 65535, for example 70000.
     */
    public void setCompressionInfo(UnsignedInteger16 p_value) throws IllegalArgumentException;
    public void setOtherCompressionInfoDescription(String p_value) throws IllegalArgumentException;
    public void setModulationSupported(UnsignedInteger16[] p_value) throws IllegalArgumentException;
    public void setOtherModulationDescription(String p_value) throws IllegalArgumentException;
    public void setModulationScheme(UnsignedInteger16 p_value) throws IllegalArgumentException;
    public void setOtherSchemeDescription(String p_value) throws IllegalArgumentException;
    public void setErrorControlSupported(UnsignedInteger16[] p_value) throws IllegalArgumentException;
    public void setOtherErrorControlDescription(String p_value) throws IllegalArgumentException;
    public void setErrorControlInfo(UnsignedInteger16 p_value) throws IllegalArgumentException;
    public void setOtherErrorControlInfoDescription(String p_value) throws IllegalArgumentException;
    /**
     * CIMDateTime in javax.cim has both an absolute and an interval form, and the parameter
     * accepts either. Nothing in the signature separates a timestamp here from a span passed to
     * setCallLength.
     */
    public void setTimeOfLastReset(CIMDateTime p_value) throws IllegalArgumentException;
    public void setCallSpeed(UnsignedInteger32 p_value) throws IllegalArgumentException;
    public void setCallStatus(UnsignedInteger16 p_value) throws IllegalArgumentException;
    /**
     * The counters use UnsignedInteger32, whose range of 0 to 4294967295 exceeds Java int. A count
     * of 3000000000 fits here but would overflow a signed int.
     */
    public void setCharsSent(UnsignedInteger32 p_value) throws IllegalArgumentException;
    public void setCharsReceived(UnsignedInteger32 p_value) throws IllegalArgumentException;
    public void setCharsLost(UnsignedInteger32 p_value) throws IllegalArgumentException;
    public void setBlocksSent(UnsignedInteger32 p_value) throws IllegalArgumentException;
    public void setBlocksResent(UnsignedInteger32 p_value) throws IllegalArgumentException;
    public void setBlocksReceived(UnsignedInteger32 p_value) throws IllegalArgumentException;
    public void setBlockErrors(UnsignedInteger32 p_value) throws IllegalArgumentException;
    public void setCallLength(CIMDateTime p_value) throws IllegalArgumentException;
    public void setNumberDialed(String p_value) throws IllegalArgumentException;
    public void setSystemCreationClassName(String p_value) throws IllegalArgumentException;
    public void setSystemName(String p_value) throws IllegalArgumentException;
    public void setCreationClassName(String p_value) throws IllegalArgumentException;
    public void setDeviceID(String p_value) throws IllegalArgumentException;
    public void setPowerManagementSupported(Boolean p_value) throws IllegalArgumentException;
    public void setPowerManagementCapabilities(UnsignedInteger16[] p_value) throws IllegalArgumentException;
    public void setAvailability(UnsignedInteger16 p_value) throws IllegalArgumentException;
    public void setStatusInfo(UnsignedInteger16 p_value) throws IllegalArgumentException;
    public void setLastErrorCode(UnsignedInteger32 p_value) throws IllegalArgumentException;
    public void setErrorDescription(String p_value) throws IllegalArgumentException;
    public void setErrorCleared(Boolean p_value) throws IllegalArgumentException;
    public void setOtherIdentifyingInfo(String[] p_value) throws IllegalArgumentException;
    /**
     * UnsignedInteger64 reaches 18446744073709551615, past Long.MAX_VALUE of 9223372036854775807,
     * so hour totals use this BigInteger-backed wrapper rather than a long.
     */
    public void setPowerOnHours(UnsignedInteger64 p_value) throws IllegalArgumentException;
    public void setTotalPowerOnHours(UnsignedInteger64 p_value) throws IllegalArgumentException;
    public void setIdentifyingDescriptions(String[] p_value) throws IllegalArgumentException;
    public void setAdditionalAvailability(UnsignedInteger16[] p_value) throws IllegalArgumentException;
    public void setMaxQuiesceTime(UnsignedInteger64 p_value) throws IllegalArgumentException;
    public void setEnabledState(UnsignedInteger16 p_value) throws IllegalArgumentException;
    public void setOtherEnabledState(String p_value) throws IllegalArgumentException;
    public void setRequestedState(UnsignedInteger16 p_value) throws IllegalArgumentException;
    public void setEnabledDefault(UnsignedInteger16 p_value) throws IllegalArgumentException;
    public void setTimeOfLastStateChange(CIMDateTime p_value) throws IllegalArgumentException;
    public void setInstallDate(CIMDateTime p_value) throws IllegalArgumentException;
    public void setName(String p_value) throws IllegalArgumentException;
    public void setOperationalStatus(UnsignedInteger16[] p_value) throws IllegalArgumentException;
    public void setStatusDescriptions(String[] p_value) throws IllegalArgumentException;
    public void setStatus(String p_value) throws IllegalArgumentException;
    public void setHealthState(UnsignedInteger16 p_value) throws IllegalArgumentException;
    public void setInstanceID(String p_value) throws IllegalArgumentException;
    public void setCaption(String p_value) throws IllegalArgumentException;
    public void setDescription(String p_value) throws IllegalArgumentException;
    public void setElementName(String p_value) throws IllegalArgumentException;

    // Methods for retrieving property values.
    public Boolean getFallbackEnabled();
    /**
     * Getters return wrapper or array references rather than primitives, so a property with no
     * value can come back as null. For example, assigning a null result of getFallbackEnabled to a
     * boolean throws NullPointerException on unboxing, so check before unboxing or indexing.
     */
    public UnsignedInteger16[] getCompressionSupported();
    public String getOtherCompressionDescription();
    public UnsignedInteger16 getCompressionInfo();
    public String getOtherCompressionInfoDescription();
    public UnsignedInteger16[] getModulationSupported();
    public String getOtherModulationDescription();
    public UnsignedInteger16 getModulationScheme();
    public String getOtherSchemeDescription();
    public UnsignedInteger16[] getErrorControlSupported();
    public String getOtherErrorControlDescription();
    public UnsignedInteger16 getErrorControlInfo();
    public String getOtherErrorControlInfoDescription();
    public CIMDateTime getTimeOfLastReset();
    public UnsignedInteger32 getCallSpeed();
    public UnsignedInteger16 getCallStatus();
    public UnsignedInteger32 getCharsSent();
    public UnsignedInteger32 getCharsReceived();
    public UnsignedInteger32 getCharsLost();
    public UnsignedInteger32 getBlocksSent();
    public UnsignedInteger32 getBlocksResent();
    public UnsignedInteger32 getBlocksReceived();
    public UnsignedInteger32 getBlockErrors();
    /**
     * Returns a CIMDateTime, which may be either an absolute or an interval instance; callers must
     * check its form before treating it as a duration.
     */
    public CIMDateTime getCallLength();
    public String getNumberDialed();
    public String getSystemCreationClassName();
    public String getSystemName();
    public String getCreationClassName();
    public String getDeviceID();
    public Boolean getPowerManagementSupported();
    public UnsignedInteger16[] getPowerManagementCapabilities();
    public UnsignedInteger16 getAvailability();
    public UnsignedInteger16 getStatusInfo();
    public UnsignedInteger32 getLastErrorCode();
    public String getErrorDescription();
    public Boolean getErrorCleared();
    public String[] getOtherIdentifyingInfo();
    public UnsignedInteger64 getPowerOnHours();
    public UnsignedInteger64 getTotalPowerOnHours();
    public String[] getIdentifyingDescriptions();
    public UnsignedInteger16[] getAdditionalAvailability();
    public UnsignedInteger64 getMaxQuiesceTime();
    public UnsignedInteger16 getEnabledState();
    public String getOtherEnabledState();
    public UnsignedInteger16 getRequestedState();
    public UnsignedInteger16 getEnabledDefault();
    public CIMDateTime getTimeOfLastStateChange();
    public CIMDateTime getInstallDate();
    public String getName();
    public UnsignedInteger16[] getOperationalStatus();
    public String[] getStatusDescriptions();
    public String getStatus();
    public UnsignedInteger16 getHealthState();
    public String getInstanceID();
    public String getCaption();
    public String getDescription();
    public String getElementName();

    // Methods for calling the methods.
    public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;
    /**
     * Each operation returns an UnsignedInteger32 and declares WBEMException, which is checked.
     * Callers must catch or propagate a failed call separately from whatever value comes back.
     * This one and the two property operations below take no arguments.
     */
    public UnsignedInteger32 reset() throws WBEMException;
    public UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;
    public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;
    public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;
    public UnsignedInteger32 saveProperties() throws WBEMException;
    public UnsignedInteger32 restoreProperties() throws WBEMException;
    /**
     * Takes the target state as an UnsignedInteger16 code, a CIMObjectPath for a job and a
     * CIMDateTime timeout. The job path goes in as an ordinary parameter, and the only value
     * handed back is the UnsignedInteger32 result.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

}
