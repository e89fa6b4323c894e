/*
 * Declares typed accessors and service-control operations for a metering service. Meter settings,
 * service identity, owner details and state values are read and written through getter/setter
 * pairs. Three operations, startService, stopService and requestStateChange, each return an
 * UnsignedInteger32 code and declare the checked WBEMException, while every setter declares only
 * the unchecked IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_MeterService extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * MeterType is an UnsignedInteger16 code, and OtherMeterType is a separate free-text string
     * next to it. The two are set independently.
     */
    public void setMeterType(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getMeterType();

    public void setOtherMeterType(String value) throws IllegalArgumentException;
    public String getOtherMeterType();

    /**
     * ConformanceLevels is a single UnsignedInteger16 value, not an array, despite its plural
     * name.
     */
    public void setConformanceLevels(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getConformanceLevels();

    /**
     * Enabled and Started are both Boolean properties with their own setters. Setting either one
     * is a separate act from calling startService, stopService or requestStateChange.
     */
    public void setEnabled(Boolean value) throws IllegalArgumentException;
    public Boolean getEnabled();

    public void setSystemCreationClassName(String value) throws IllegalArgumentException;
    public String getSystemCreationClassName();

    public void setSystemName(String value) throws IllegalArgumentException;
    public String getSystemName();

    public void setCreationClassName(String value) throws IllegalArgumentException;
    public String getCreationClassName();

    public void setName(String value) throws IllegalArgumentException;
    public String getName();

    public void setPrimaryOwnerName(String value) throws IllegalArgumentException;
    public String getPrimaryOwnerName();

    public void setPrimaryOwnerContact(String value) throws IllegalArgumentException;
    public String getPrimaryOwnerContact();

    /**
     * StartMode is stored as a free-form String rather than as a numeric code, so the interface
     * itself places no limit on which values are accepted.
     */
    public void setStartMode(String value) throws IllegalArgumentException;
    public String getStartMode();

    public void setStarted(Boolean value) throws IllegalArgumentException;
    public Boolean getStarted();

    public void setEnabledState(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String value) throws IllegalArgumentException;
    public String getOtherEnabledState();

    public void setRequestedState(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledDefault();

    public void setTimeOfLastStateChange(CIMDateTime value) throws IllegalArgumentException;
    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime value) throws IllegalArgumentException;
    public CIMDateTime getInstallDate();

    public void setOperationalStatus(UnsignedInteger16[] value) throws IllegalArgumentException;
    public UnsignedInteger16[] getOperationalStatus();

    public void setStatusDescriptions(String[] value) throws IllegalArgumentException;
    public String[] getStatusDescriptions();

    public void setStatus(String value) throws IllegalArgumentException;
    public String getStatus();

    public void setHealthState(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getHealthState();

    public void setInstanceID(String value) throws IllegalArgumentException;
    public String getInstanceID();

    public void setCaption(String value) throws IllegalArgumentException;
    public String getCaption();

    public void setDescription(String value) throws IllegalArgumentException;
    public String getDescription();

    public void setElementName(String value) throws IllegalArgumentException;
    public String getElementName();

    /**
     * startService and stopService take no arguments and each returns an UnsignedInteger32 code. A
     * WBEMException signals a failed call rather than a result value.
     */
    public UnsignedInteger32 startService() throws WBEMException;
    public UnsignedInteger32 stopService() throws WBEMException;
    /**
     * This is the same requestStateChange signature that CIM_MemoryMappedIO, CIM_MemoryResource
     * and CIM_MessageLog declare: a requested state, a job path and a timeout, returning an
     * UnsignedInteger32 code.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

}
