/*
 * Declares typed get and set access to the same properties and operations as CIM_AggregatePExtent,
 * minus the BlocksOfCheckData pair. Property values travel in javax.cim unsigned integer types,
 * CIMDateTime, String, String arrays and Boolean. Setters declare the unchecked
 * IllegalArgumentException, which callers may leave unhandled; the eight operations at the end
 * each return an UnsignedInteger32 and declare the checked WBEMException. The interface itself
 * holds no state and fixes no call order.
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

/**
 * Code that needs BlocksOfCheckData must go through CIM_AggregatePExtent, because this type
 * declares no accessor for it.
 */
public interface CIM_AggregatePSExtent extends CIMBaseInterface
{

    String getClassVersion();

    /**
     * Only names are returned; each key's value is read through its own getter, such as
     * getSystemName when SystemName is among them.
     */
    String[] getKeyPropertyNames();

    /**
     * UnsignedInteger64 reaches 18446744073709551615; longValue wraps anything above
     * 9223372036854775807 to a negative number, so bigIntegerValue is the lossless reading.
     */
    void setNumberOfBlocks( UnsignedInteger64 value ) throws IllegalArgumentException;

    UnsignedInteger64 getNumberOfBlocks();

    /**
     * UnsignedInteger16 values run 0 to 65535; -1 or 65536 cannot be constructed, so no such value
     * reaches this setter.
     */
    void setDataOrganization( UnsignedInteger16 value ) throws IllegalArgumentException;

    UnsignedInteger16 getDataOrganization();

    void setPurpose( String value ) throws IllegalArgumentException;

    String getPurpose();

    void setAccess( UnsignedInteger16 value ) throws IllegalArgumentException;

    UnsignedInteger16 getAccess();

    void setErrorMethodology( String value ) throws IllegalArgumentException;

    String getErrorMethodology();

    void setBlockSize( UnsignedInteger64 value ) throws IllegalArgumentException;

    UnsignedInteger64 getBlockSize();

    void setConsumableBlocks( UnsignedInteger64 value ) throws IllegalArgumentException;

    UnsignedInteger64 getConsumableBlocks();

    /**
     * Boxed Boolean: null is a legal argument and return value, and auto-unboxing a null getter
     * result throws NullPointerException.
     */
    void setIsBasedOnUnderlyingRedundancy( Boolean value ) throws IllegalArgumentException;

    Boolean getIsBasedOnUnderlyingRedundancy();

    void setSequentialAccess( Boolean value ) throws IllegalArgumentException;

    Boolean getSequentialAccess();

    void setExtentStatus( UnsignedInteger16[] value ) throws IllegalArgumentException;

    UnsignedInteger16[] getExtentStatus();

    void setNoSinglePointOfFailure( Boolean value ) throws IllegalArgumentException;

    Boolean getNoSinglePointOfFailure();

    void setDataRedundancy( UnsignedInteger16 value ) throws IllegalArgumentException;

    UnsignedInteger16 getDataRedundancy();

    void setPackageRedundancy( UnsignedInteger16 value ) throws IllegalArgumentException;

    UnsignedInteger16 getPackageRedundancy();

    /**
     * UnsignedInteger8 holds 0 to 255 only, narrower than every other numeric property declared
     * here.
     */
    void setDeltaReservation( UnsignedInteger8 value ) throws IllegalArgumentException;

    UnsignedInteger8 getDeltaReservation();

    void setPrimordial( Boolean value ) throws IllegalArgumentException;

    Boolean getPrimordial();

    void setName( String value ) throws IllegalArgumentException;

    String getName();

    void setNameFormat( UnsignedInteger16 value ) throws IllegalArgumentException;

    UnsignedInteger16 getNameFormat();

    void setNameNamespace( UnsignedInteger16 value ) throws IllegalArgumentException;

    UnsignedInteger16 getNameNamespace();

    void setOtherNameNamespace( String value ) throws IllegalArgumentException;

    String getOtherNameNamespace();

    void setOtherNameFormat( String value ) throws IllegalArgumentException;

    String getOtherNameFormat();

    void setSystemCreationClassName( String value ) throws IllegalArgumentException;

    String getSystemCreationClassName();

    void setSystemName( String value ) throws IllegalArgumentException;

    String getSystemName();

    void setCreationClassName( String creationClassName ) throws IllegalArgumentException;

    String getCreationClassName();

    void setDeviceID( String value ) throws IllegalArgumentException;

    String getDeviceID();

    void setPowerManagementSupported( Boolean value ) throws IllegalArgumentException;

    Boolean getPowerManagementSupported();

    void setPowerManagementCapabilities( UnsignedInteger16[] powerManagementCapabilities )
            throws IllegalArgumentException;

    UnsignedInteger16[] getPowerManagementCapabilities();

    void setAvailability( UnsignedInteger16 value ) throws IllegalArgumentException;

    UnsignedInteger16 getAvailability();

    void setStatusInfo( UnsignedInteger16 value ) throws IllegalArgumentException;

    UnsignedInteger16 getStatusInfo();

    /**
     * UnsignedInteger32 holds up to 4294967295, which exceeds int; intValue turns that maximum
     * into -1, so longValue is the lossless reading.
     */
    void setLastErrorCode( UnsignedInteger32 value ) throws IllegalArgumentException;

    UnsignedInteger32 getLastErrorCode();

    void setErrorDescription( String value ) throws IllegalArgumentException;

    String getErrorDescription();

    void setErrorCleared( Boolean value ) throws IllegalArgumentException;

    Boolean getErrorCleared();

    void setOtherIdentifyingInfo( String[] value ) throws IllegalArgumentException;

    String[] getOtherIdentifyingInfo();

    void setPowerOnHours( UnsignedInteger64 value ) throws IllegalArgumentException;

    UnsignedInteger64 getPowerOnHours();

    void setTotalPowerOnHours( UnsignedInteger64 value ) throws IllegalArgumentException;

    UnsignedInteger64 getTotalPowerOnHours();

    void setIdentifyingDescriptions( String[] value ) throws IllegalArgumentException;

    String[] getIdentifyingDescriptions();

    /**
     * Array property: null and a zero-length array are distinct arguments as far as the signature
     * goes.
     */
    void setAdditionalAvailability( UnsignedInteger16[] value ) throws IllegalArgumentException;

    UnsignedInteger16[] getAdditionalAvailability();

    void setMaxQuiesceTime( UnsignedInteger64 value ) throws IllegalArgumentException;

    UnsignedInteger64 getMaxQuiesceTime();

    void setEnabledState( UnsignedInteger16 value ) throws IllegalArgumentException;

    UnsignedInteger16 getEnabledState();

    void setOtherEnabledState( String value ) throws IllegalArgumentException;

    String getOtherEnabledState();

    void setRequestedState( UnsignedInteger16 value ) throws IllegalArgumentException;

    UnsignedInteger16 getRequestedState();

    void setEnabledDefault( UnsignedInteger16 enabledDefault ) throws IllegalArgumentException;

    UnsignedInteger16 getEnabledDefault();

    /**
     * Check isInterval before reading fields: a CIMDateTime is either a CIMDateTimeAbsolute point
     * in time or a CIMDateTimeInterval span.
     */
    void setTimeOfLastStateChange( CIMDateTime value ) throws IllegalArgumentException;

    CIMDateTime getTimeOfLastStateChange();

    void setInstallDate( CIMDateTime installDate ) throws IllegalArgumentException;

    CIMDateTime getInstallDate();

    void setOperationalStatus( UnsignedInteger16[] operationalStatus ) throws IllegalArgumentException;

    UnsignedInteger16[] getOperationalStatus();

    void setStatusDescriptions( String[] value ) throws IllegalArgumentException;

    String[] getStatusDescriptions();

    void setStatus( String status ) throws IllegalArgumentException;

    String getStatus();

    void setHealthState( UnsignedInteger16 healthState ) throws IllegalArgumentException;

    UnsignedInteger16 getHealthState();

    void setInstanceID( String value ) throws IllegalArgumentException;

    String getInstanceID();

    void setCaption( String value ) throws IllegalArgumentException;

    String getCaption();

    void setDescription( String description ) throws IllegalArgumentException;

    String getDescription();

    void setElementName( String value ) throws IllegalArgumentException;

    String getElementName();

    /**
     * Results are UnsignedInteger32 objects; compare them by equals or longValue, because == tests
     * identity and two separately built equal values fail it.
     */
    UnsignedInteger32 setPowerState( UnsignedInteger16 powerState, CIMDateTime time ) throws WBEMException;

    UnsignedInteger32 reset() throws WBEMException;

    UnsignedInteger32 enableDevice( Boolean enabled ) throws WBEMException;

    UnsignedInteger32 onlineDevice( Boolean online ) throws WBEMException;

    UnsignedInteger32 quiesceDevice( Boolean quiesce ) throws WBEMException;

    UnsignedInteger32 saveProperties() throws WBEMException;

    UnsignedInteger32 restoreProperties() throws WBEMException;

    /**
     * Reassigning job inside an implementation cannot reach the caller, since Java passes the
     * CIMObjectPath reference by value.
     */
    UnsignedInteger32 requestStateChange( UnsignedInteger16 requestedState, CIMObjectPath job,
                                          CIMDateTime timeoutPeriod ) throws WBEMException;

}
