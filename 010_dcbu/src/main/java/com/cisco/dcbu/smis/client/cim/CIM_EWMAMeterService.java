/*
 * Declares typed access to a CIM metering service: getter and setter pairs for its rate, interval,
 * gain and meter-type properties and for the service state, then three operations. Setters declare
 * only the unchecked IllegalArgumentException. startService, stopService and requestStateChange
 * each return an UnsignedInteger32 and declare the checked WBEMException. Nothing declared here
 * says how the rate, interval and gain combine; that rests with the implementation.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;

public interface CIM_EWMAMeterService extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();
    
    /**
     * AverageRate and Gain are UnsignedInteger32, wider than a Java int, so read them with
     * longValue() when they may exceed 2147483647.
     */
    public void setAverageRate(UnsignedInteger32 averageRate) throws IllegalArgumentException;
    public UnsignedInteger32 getAverageRate();
    
    /**
     * DeltaInterval is the only UnsignedInteger64 here, the widest javax.cim unsigned type, which
     * is backed by a BigInteger.
     */
    public void setDeltaInterval(UnsignedInteger64 deltaInterval) throws IllegalArgumentException;
    public UnsignedInteger64 getDeltaInterval();
    
    public void setGain(UnsignedInteger32 gain) throws IllegalArgumentException;
    public UnsignedInteger32 getGain();
    
    /**
     * MeterType is a numeric code paired with the OtherMeterType String below; the interface does
     * not enforce which one applies.
     */
    public void setMeterType(UnsignedInteger16 meterType) throws IllegalArgumentException;
    public UnsignedInteger16 getMeterType();
    
    public void setOtherMeterType(String otherMeterType) throws IllegalArgumentException;
    public String getOtherMeterType();
    
    /**
     * ConformanceLevels holds a single UnsignedInteger16 despite its plural name, not an array.
     */
    public void setConformanceLevels(UnsignedInteger16 conformanceLevels) throws IllegalArgumentException;
    public UnsignedInteger16 getConformanceLevels();
    
    /**
     * Enabled, Started and EnabledState are three separate properties; nothing in these
     * declarations makes setting one change the others.
     */
    public void setEnabled(Boolean enabled) throws IllegalArgumentException;
    public Boolean getEnabled();
    
    public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
    public String getSystemCreationClassName();
    
    public void setSystemName(String systemName) throws IllegalArgumentException;
    public String getSystemName();
    
    public void setCreationClassName(String creationClassName) throws IllegalArgumentException;
    public String getCreationClassName();
    
    public void setName(String name) throws IllegalArgumentException;
    public String getName();
    
    public void setPrimaryOwnerName(String primaryOwnerName) throws IllegalArgumentException;
    public String getPrimaryOwnerName();
    
    public void setPrimaryOwnerContact(String primaryOwnerContact) throws IllegalArgumentException;
    public String getPrimaryOwnerContact();
    
    public void setStartMode(String startMode) throws IllegalArgumentException;
    public String getStartMode();
    
    public void setStarted(Boolean started) throws IllegalArgumentException;
    public Boolean getStarted();
    
    public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledState();
    
    public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;
    public String getOtherEnabledState();
    
    public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;
    public UnsignedInteger16 getRequestedState();
    
    public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledDefault();
    
    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;
    public CIMDateTime getTimeOfLastStateChange();
    
    public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
    public CIMDateTime getInstallDate();
    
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
    
    /**
     * startService and stopService take no arguments; their UnsignedInteger32 return value is
     * distinct from the Started property, which has its own setter.
     */
    public UnsignedInteger32 startService() throws javax.wbem.WBEMException;
    
    public UnsignedInteger32 stopService() throws javax.wbem.WBEMException;
    
    /**
     * Takes the target state code, a CIMObjectPath job and a CIMDateTime timeout; in Java the two
     * object arguments may be null, and what null means is left to the implementation.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, javax.cim.CIMObjectPath job, javax.cim.CIMDateTime timeoutPeriod) throws javax.wbem.WBEMException;
}
