/*
 * Declares a typed accessor view over one database-segment record that combines extent,
 * redundancy, naming, device and status properties. Its getter and setter pairs cover strings,
 * boxed booleans, unsigned integers of four widths, arrays and CIMDateTime values. These are
 * followed by device-control operations such as reset, power-state changes, enable/online/quiesce
 * and requestStateChange. Each setter declares IllegalArgumentException, and each operation
 * returns an UnsignedInteger32 result and declares WBEMException. The interface itself requires no
 * order between setting properties and invoking operations.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

public interface CIM_DatabaseSegment extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setPurpose(String value) throws IllegalArgumentException;

    public String getPurpose();

    public void setOtherPurpose(String value) throws IllegalArgumentException;

    public String getOtherPurpose();

    /**
     * DataOrganization, Access and the other UnsignedInteger16 properties hold codes from 0 to
     * 65535. This interface gives those codes no meaning, so callers must not infer one from it.
     */
    public void setDataOrganization(UnsignedInteger16 value) throws IllegalArgumentException;

    public UnsignedInteger16 getDataOrganization();

    public void setAccess(UnsignedInteger16 value) throws IllegalArgumentException;

    public UnsignedInteger16 getAccess();

    public void setErrorMethodology(String value) throws IllegalArgumentException;

    public String getErrorMethodology();

    /**
     * BlockSize, NumberOfBlocks and ConsumableBlocks are UnsignedInteger64. Values above
     * Long.MAX_VALUE, for example 2^63, do not fit a Java long, so read them with
     * bigIntegerValue() rather than longValue() when the full range matters.
     */
    public void setBlockSize(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getBlockSize();

    public void setNumberOfBlocks(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getNumberOfBlocks();

    public void setConsumableBlocks(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getConsumableBlocks();

    /**
     * The property is a boxed Boolean, so a getter can return null. Auto-unboxing that null into a
     * boolean throws NullPointerException, so check it first.
     */
    public void setIsBasedOnUnderlyingRedundancy(Boolean value) throws IllegalArgumentException;

    public Boolean getIsBasedOnUnderlyingRedundancy();

    public void setSequentialAccess(Boolean value) throws IllegalArgumentException;

    public Boolean getSequentialAccess();

    /**
     * ExtentStatus is an array of UnsignedInteger16 codes, so one segment can report several
     * status codes at once rather than a single value.
     */
    public void setExtentStatus(UnsignedInteger16[] value) throws IllegalArgumentException;

    public UnsignedInteger16[] getExtentStatus();

    public void setNoSinglePointOfFailure(Boolean value) throws IllegalArgumentException;

    public Boolean getNoSinglePointOfFailure();

    /**
     * DataRedundancy and PackageRedundancy are separate UnsignedInteger16 values. Nothing here
     * ties them to NoSinglePointOfFailure or IsBasedOnUnderlyingRedundancy.
     */
    public void setDataRedundancy(UnsignedInteger16 value) throws IllegalArgumentException;

    public UnsignedInteger16 getDataRedundancy();

    public void setPackageRedundancy(UnsignedInteger16 value) throws IllegalArgumentException;

    public UnsignedInteger16 getPackageRedundancy();

    /**
     * DeltaReservation is the only UnsignedInteger8 property in this interface, so its type limits
     * it to 0 through 255.
     */
    public void setDeltaReservation(UnsignedInteger8 value) throws IllegalArgumentException;

    public UnsignedInteger8 getDeltaReservation();

    public void setPrimordial(Boolean value) throws IllegalArgumentException;

    public Boolean getPrimordial();

    public void setName(String value) throws IllegalArgumentException;

    public String getName();

    public void setNameFormat(UnsignedInteger16 value) throws IllegalArgumentException;

    public UnsignedInteger16 getNameFormat();

    public void setNameNamespace(UnsignedInteger16 value) throws IllegalArgumentException;

    public UnsignedInteger16 getNameNamespace();

    public void setOtherNameNamespace(String value) throws IllegalArgumentException;

    public String getOtherNameNamespace();

    public void setOtherNameFormat(String value) throws IllegalArgumentException;

    public String getOtherNameFormat();

    public void setSystemCreationClassName(String value) throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String value) throws IllegalArgumentException;

    public String getSystemName();

    public void setCreationClassName(String value) throws IllegalArgumentException;

    public String getCreationClassName();

    public void setDeviceID(String value) throws IllegalArgumentException;

    public String getDeviceID();

    public void setPowerManagementSupported(Boolean value) throws IllegalArgumentException;

    public Boolean getPowerManagementSupported();

    /**
     * PowerManagementCapabilities is an array of codes, while PowerManagementSupported is a single
     * boxed Boolean. The interface keeps the two independent.
     */
    public void setPowerManagementCapabilities(UnsignedInteger16[] value) throws IllegalArgumentException;

    public UnsignedInteger16[] getPowerManagementCapabilities();

    public void setAvailability(UnsignedInteger16 value) throws IllegalArgumentException;

    public UnsignedInteger16 getAvailability();

    public void setStatusInfo(UnsignedInteger16 value) throws IllegalArgumentException;

    public UnsignedInteger16 getStatusInfo();

    public void setLastErrorCode(UnsignedInteger32 value) throws IllegalArgumentException;

    public UnsignedInteger32 getLastErrorCode();

    public void setErrorDescription(String value) throws IllegalArgumentException;

    public String getErrorDescription();

    public void setErrorCleared(Boolean value) throws IllegalArgumentException;

    public Boolean getErrorCleared();

    public void setOtherIdentifyingInfo(String[] value) throws IllegalArgumentException;

    public String[] getOtherIdentifyingInfo();

    /**
     * PowerOnHours and TotalPowerOnHours are separate UnsignedInteger64 counters. No relationship
     * between them is enforced here.
     */
    public void setPowerOnHours(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getPowerOnHours();

    public void setTotalPowerOnHours(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getTotalPowerOnHours();

    public void setIdentifyingDescriptions(String[] value) throws IllegalArgumentException;

    public String[] getIdentifyingDescriptions();

    public void setAdditionalAvailability(UnsignedInteger16[] value) throws IllegalArgumentException;

    public UnsignedInteger16[] getAdditionalAvailability();

    public void setMaxQuiesceTime(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getMaxQuiesceTime();

    public void setEnabledState(UnsignedInteger16 value) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String value) throws IllegalArgumentException;

    public String getOtherEnabledState();

    public void setRequestedState(UnsignedInteger16 value) throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 value) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    /**
     * TimeOfLastStateChange and InstallDate take a CIMDateTime, which in javax.cim may be an
     * absolute timestamp or an interval. A caller reading them should check which kind it received
     * before comparing.
     */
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
     * Takes a power-state code and a CIMDateTime and returns an UnsignedInteger32 result. Like
     * every operation below, it declares the checked WBEMException.
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;

    /**
     * reset, saveProperties and restoreProperties take no arguments, so the UnsignedInteger32
     * return and a thrown WBEMException are their only results.
     */
    public UnsignedInteger32 reset() throws WBEMException;

    /**
     * enableDevice, onlineDevice and quiesceDevice each take one boxed Boolean flag instead of
     * separate on and off methods. A null flag therefore compiles, and its effect depends on the
     * implementation.
     */
    public UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;

    public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;

    public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;

    public UnsignedInteger32 saveProperties() throws WBEMException;

    public UnsignedInteger32 restoreProperties() throws WBEMException;

    /**
     * requestStateChange takes the requested state code, a CIMObjectPath named job and a
     * CIMDateTime timeout. Because Java passes the reference by value, the method cannot replace
     * the caller's job variable.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job,
            CIMDateTime timeoutPeriod) throws WBEMException;

}
