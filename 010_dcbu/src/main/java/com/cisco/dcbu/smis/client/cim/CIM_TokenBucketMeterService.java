package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * 
 * <p>
 * JAVA Interface generated for CIM_TokenBucketMeterService.
 * </p>
 * 
 * <p>
 * Jacket interface for the CIM_TokenBucketMeterService class specified in the
 * MOF file.
 * </p>
 * 
 */

public interface CIM_TokenBucketMeterService extends CIMBaseInterface {
    public String getClassVersion();

    /**
     * Names of the properties that make up the CIM key; changing any of them through its setter
     * addresses a different instance.
     */
    public String[] getKeyPropertyNames();

    // Methods for property AverageRate.
    public void setAverageRate(UnsignedInteger32 averageRate)
            throws IllegalArgumentException;

    /**
     * UnsignedInteger32 reaches 4294967295, above Integer.MAX_VALUE (2147483647). A rate of
     * 3000000000 would wrap with intValue(), so use longValue().
     */
    public UnsignedInteger32 getAverageRate();

    // Methods for property PeakRate.
    public void setPeakRate(UnsignedInteger32 peakRate)
            throws IllegalArgumentException;

    /**
     * PeakRate is its own property. Nothing in this interface ties it to AverageRate, so any
     * ordering between them is up to the caller.
     */
    public UnsignedInteger32 getPeakRate();

    // Methods for property BurstSize.
    public void setBurstSize(UnsignedInteger32 burstSize)
            throws IllegalArgumentException;

    /**
     * BurstSize and ExcessBurstSize share the unsigned 32-bit range, so read both with
     * longValue().
     */
    public UnsignedInteger32 getBurstSize();

    // Methods for property ExcessBurstSize.
    public void setExcessBurstSize(UnsignedInteger32 excessBurstSize)
            throws IllegalArgumentException;

    public UnsignedInteger32 getExcessBurstSize();

    // Methods for property MeterType.
    public void setMeterType(UnsignedInteger16 meterType)
            throws IllegalArgumentException;

    /**
     * OtherMeterType describes the meter only when MeterType holds the "Other" value.
     */
    public UnsignedInteger16 getMeterType();

    // Methods for property OtherMeterType.
    public void setOtherMeterType(String otherMeterType)
            throws IllegalArgumentException;

    public String getOtherMeterType();

    // Methods for property ConformanceLevels.
    public void setConformanceLevels(UnsignedInteger16 conformanceLevels)
            throws IllegalArgumentException;

    /**
     * ConformanceLevels is a single UnsignedInteger16, not an array.
     */
    public UnsignedInteger16 getConformanceLevels();

    // Methods for property Enabled.
    public void setEnabled(Boolean enabled)
            throws IllegalArgumentException;

    /**
     * Enabled is a separate Boolean from EnabledState and Started. Being boxed, it admits null.
     */
    public Boolean getEnabled();

    // Methods for property SystemCreationClassName.
    public void setSystemCreationClassName(String systemCreationClassName)
            throws IllegalArgumentException;

    public String getSystemCreationClassName();

    // Methods for property SystemName.
    public void setSystemName(String systemName)
            throws IllegalArgumentException;

    public String getSystemName();

    // Methods for property CreationClassName.
    public void setCreationClassName(String creationClassName)
            throws IllegalArgumentException;

    public String getCreationClassName();

    // Methods for property Name.
    public void setName(String name)
            throws IllegalArgumentException;

    public String getName();

    // Methods for property PrimaryOwnerName.
    public void setPrimaryOwnerName(String primaryOwnerName)
            throws IllegalArgumentException;

    public String getPrimaryOwnerName();

    // Methods for property PrimaryOwnerContact.
    public void setPrimaryOwnerContact(String primaryOwnerContact)
            throws IllegalArgumentException;

    public String getPrimaryOwnerContact();

    // Methods for property StartMode.
    public void setStartMode(String startMode)
            throws IllegalArgumentException;

    public String getStartMode();

    // Methods for property Started.
    public void setStarted(Boolean started)
            throws IllegalArgumentException;

    public Boolean getStarted();

    // Methods for property EnabledState.
    public void setEnabledState(UnsignedInteger16 enabledState)
            throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    // Methods for property OtherEnabledState.
    public void setOtherEnabledState(String otherEnabledState)
            throws IllegalArgumentException;

    public String getOtherEnabledState();

    // Methods for property RequestedState.
    public void setRequestedState(UnsignedInteger16 requestedState)
            throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    // Methods for property EnabledDefault.
    public void setEnabledDefault(UnsignedInteger16 enabledDefault)
            throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    // Methods for property TimeOfLastStateChange.
    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
            throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    // Methods for property InstallDate.
    public void setInstallDate(CIMDateTime installDate)
            throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    // Methods for property OperationalStatus.
    public void setOperationalStatus(UnsignedInteger16[] operationalStatus)
            throws IllegalArgumentException;

    /**
     * OperationalStatus may hold several codes at once. StatusDescriptions entries correspond to
     * it by index.
     */
    public UnsignedInteger16[] getOperationalStatus();

    // Methods for property StatusDescriptions.
    public void setStatusDescriptions(String[] statusDescriptions)
            throws IllegalArgumentException;

    public String[] getStatusDescriptions();

    // Methods for property Status.
    public void setStatus(String status)
            throws IllegalArgumentException;

    public String getStatus();

    // Methods for property HealthState.
    public void setHealthState(UnsignedInteger16 healthState)
            throws IllegalArgumentException;

    public UnsignedInteger16 getHealthState();

    // Methods for property InstanceID.
    public void setInstanceID(String instanceID)
            throws IllegalArgumentException;

    public String getInstanceID();

    // Methods for property Caption.
    public void setCaption(String caption)
            throws IllegalArgumentException;

    public String getCaption();

    // Methods for property Description.
    public void setDescription(String description)
            throws IllegalArgumentException;

    public String getDescription();

    // Methods for property ElementName.
    public void setElementName(String elementName)
            throws IllegalArgumentException;

    public String getElementName();
    
    /**
     * startService and stopService return the CIM return code, where zero means completed without
     * error. WBEMException signals that the call itself failed.
     */
    public UnsignedInteger32 startService() throws WBEMException;

    public UnsignedInteger32 stopService() throws WBEMException;

    /**
     * requestedState takes the same codes as the RequestedState property. timeoutPeriod takes the
     * interval form of CIMDateTime.
     */
    public UnsignedInteger32 requestStateChange(
            UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod)
            throws WBEMException;
}
