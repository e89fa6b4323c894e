/*
 * Maps a CIM metering service into typed accessors. Measurement properties (average rate, delta
 * interval, meter type and conformance level) and an Enabled flag come first, then the service
 * identity, start, state and status properties. Last come startService, stopService and
 * requestStateChange, which invoke CIM methods and report an UnsignedInteger32 code or throw
 * WBEMException. The interface keeps no state and requires no call order.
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
 * This interface exposes the full CIM Java interface mapping of CIM class CIM_AverageRateMeterService.
 */
public abstract interface CIM_AverageRateMeterService
    extends CIMBaseInterface
{

    public abstract String getClassVersion();

    public abstract String[] getKeyPropertyNames();

    /**
     * AverageRate is an UnsignedInteger32 spanning 0 to 4294967295: a rate of 3000000000 fits
     * here, though it exceeds Java's int maximum of 2147483647.
     */
    public abstract void setAverageRate(UnsignedInteger32 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger32 getAverageRate();
    /**
     * DeltaInterval uses UnsignedInteger64, whose top value 18446744073709551615 lies beyond
     * Java's long maximum of 9223372036854775807, so a plain long cannot carry every legal value.
     */
    public abstract void setDeltaInterval(UnsignedInteger64 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger64 getDeltaInterval();
    /**
     * MeterType is a numeric code and OtherMeterType is a free string. The two have independent
     * setters, so nothing here keeps them consistent with each other.
     */
    public abstract void setMeterType(UnsignedInteger16 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger16 getMeterType();
    public abstract void setOtherMeterType(String newVal)
        throws IllegalArgumentException;
    public abstract String getOtherMeterType();
    public abstract void setConformanceLevels(UnsignedInteger16 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger16 getConformanceLevels();
    /**
     * Enabled is a Boolean property separate from EnabledState below, and the signatures do not
     * link them. A null result would throw NullPointerException if unboxed.
     */
    public abstract void setEnabled(Boolean newVal)
        throws IllegalArgumentException;
    public abstract Boolean getEnabled();
    public abstract void setSystemCreationClassName(String newVal)
        throws IllegalArgumentException;
    public abstract String getSystemCreationClassName();
    public abstract void setSystemName(String newVal)
        throws IllegalArgumentException;
    public abstract String getSystemName();
    public abstract void setCreationClassName(String newVal)
        throws IllegalArgumentException;
    public abstract String getCreationClassName();
    public abstract void setName(String newVal)
        throws IllegalArgumentException;
    public abstract String getName();
    public abstract void setPrimaryOwnerName(String newVal)
        throws IllegalArgumentException;
    public abstract String getPrimaryOwnerName();
    public abstract void setPrimaryOwnerContact(String newVal)
        throws IllegalArgumentException;
    public abstract String getPrimaryOwnerContact();
    /**
     * StartMode and Started are plain properties: setting Started declares no WBEMException,
     * unlike startService and stopService, which are the declared CIM method calls.
     */
    public abstract void setStartMode(String newVal)
        throws IllegalArgumentException;
    public abstract String getStartMode();
    public abstract void setStarted(Boolean newVal)
        throws IllegalArgumentException;
    public abstract Boolean getStarted();
    public abstract void setEnabledState(UnsignedInteger16 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger16 getEnabledState();
    public abstract void setOtherEnabledState(String newVal)
        throws IllegalArgumentException;
    public abstract String getOtherEnabledState();
    /**
     * RequestedState is written like any other property here, while requestStateChange carries the
     * requested state, a job reference and a timeout as a CIM method call.
     */
    public abstract void setRequestedState(UnsignedInteger16 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger16 getRequestedState();
    public abstract void setEnabledDefault(UnsignedInteger16 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger16 getEnabledDefault();
    /**
     * TimeOfLastStateChange and InstallDate are CIMDateTime values, which may be absolute times or
     * intervals; isInterval distinguishes them.
     */
    public abstract void setTimeOfLastStateChange(CIMDateTime newVal)
        throws IllegalArgumentException;
    public abstract CIMDateTime getTimeOfLastStateChange();
    public abstract void setInstallDate(CIMDateTime newVal)
        throws IllegalArgumentException;
    public abstract CIMDateTime getInstallDate();
    /**
     * OperationalStatus is an array of UnsignedInteger16 codes set as a whole. Its companion
     * StatusDescriptions has its own setter, so the signatures do not tie the two arrays' lengths
     * together.
     */
    public abstract void setOperationalStatus(UnsignedInteger16[] newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger16[] getOperationalStatus();
    public abstract void setStatusDescriptions(String[] newVal)
        throws IllegalArgumentException;
    public abstract String[] getStatusDescriptions();
    public abstract void setStatus(String newVal)
        throws IllegalArgumentException;
    public abstract String getStatus();
    public abstract void setHealthState(UnsignedInteger16 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger16 getHealthState();
    public abstract void setInstanceID(String newVal)
        throws IllegalArgumentException;
    public abstract String getInstanceID();
    public abstract void setCaption(String newVal)
        throws IllegalArgumentException;
    public abstract String getCaption();
    public abstract void setDescription(String newVal)
        throws IllegalArgumentException;
    public abstract String getDescription();
    public abstract void setElementName(String newVal)
        throws IllegalArgumentException;
    public abstract String getElementName();

    /**
     * Invoke CIM method StartService(void)
     * @return Return value as a UnsignedInteger32
     * @throws javax.wbem.WBEMException
     */
    public abstract UnsignedInteger32 startService()
        throws WBEMException;

    /**
     * Invoke CIM method StopService(void)
     * @return Return value as a UnsignedInteger32
     * @throws javax.wbem.WBEMException
     */
    public abstract UnsignedInteger32 stopService()
        throws WBEMException;

    /**
     * Invoke CIM method RequestStateChange
     * @param RequestedState  The requested state
     * @param Job  Reference to the job
     * @param TimeoutPeriod  The timeout period
     * @return Return value as a UnsignedInteger32
     * @throws javax.wbem.WBEMException
     */
    public abstract UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod)
        throws WBEMException;
}
