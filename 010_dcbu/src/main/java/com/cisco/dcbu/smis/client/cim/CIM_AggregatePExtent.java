/*
 * Declares typed get and set access to a set of properties, each value held in a javax.cim type
 * (UnsignedInteger8, 16, 32 or 64, CIMDateTime, CIMObjectPath) or in String, String arrays and
 * Boolean, plus eight operations that each return an UnsignedInteger32. Setters declare only the
 * unchecked IllegalArgumentException, so callers may leave it unhandled, while every operation
 * declares the checked WBEMException, which must be caught or rethrown. The interface holds no
 * state and fixes no call order. CIM_AggregatePSExtent declares the same members except the
 * BlocksOfCheckData pair.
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
 * Extending CIMBaseInterface lets code hold this type and its sibling interfaces in this package
 * through that common type; every member declared here is abstract.
 */
public interface CIM_AggregatePExtent extends CIMBaseInterface
{

    String getClassVersion();

    /**
     * Returns names only, not values; a caller reads each key's value through its own getter, for
     * example getDeviceID when DeviceID is among the names.
     */
    String[] getKeyPropertyNames();

    /**
     * UnsignedInteger64 spans 0 to 18446744073709551615, past Long.MAX_VALUE; read large values
     * with bigIntegerValue, since longValue keeps only the low 64 bits and turns
     * 9223372036854775808 into -9223372036854775808.
     */
    void setNumberOfBlocks( UnsignedInteger64 value ) throws IllegalArgumentException;

    UnsignedInteger64 getNumberOfBlocks();

    /**
     * CIM_AggregatePSExtent declares no BlocksOfCheckData pair, so code written against that
     * interface cannot reach this value.
     */
    void setBlocksOfCheckData( UnsignedInteger64 value ) throws IllegalArgumentException;

    UnsignedInteger64 getBlocksOfCheckData();

    /**
     * UnsignedInteger16 spans 0 to 65535; a value such as 70000 cannot be built as one, so
     * out-of-range input fails before this setter runs.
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
     * Boolean, not boolean, so null passes through both setter and getter; unboxing a null result
     * into a boolean throws NullPointerException.
     */
    void setIsBasedOnUnderlyingRedundancy( Boolean value ) throws IllegalArgumentException;

    Boolean getIsBasedOnUnderlyingRedundancy();

    void setSequentialAccess( Boolean value ) throws IllegalArgumentException;

    Boolean getSequentialAccess();

    /**
     * Takes a whole array; null and a zero-length array are distinct arguments as far as the
     * signature goes.
     */
    void setExtentStatus( UnsignedInteger16[] value ) throws IllegalArgumentException;

    UnsignedInteger16[] getExtentStatus();

    void setNoSinglePointOfFailure( Boolean value ) throws IllegalArgumentException;

    Boolean getNoSinglePointOfFailure();

    void setDataRedundancy( UnsignedInteger16 value ) throws IllegalArgumentException;

    UnsignedInteger16 getDataRedundancy();

    void setPackageRedundancy( UnsignedInteger16 value ) throws IllegalArgumentException;

    UnsignedInteger16 getPackageRedundancy();

    /**
     * UnsignedInteger8 spans only 0 to 255, the narrowest numeric type in this interface, so 256
     * cannot be passed here.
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

    void setCreationClassName( String value ) throws IllegalArgumentException;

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
     * UnsignedInteger32 spans 0 to 4294967295, beyond Java int, so read it with longValue;
     * intValue wraps 4294967295 to -1.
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

    void setEnabledDefault( UnsignedInteger16 value ) throws IllegalArgumentException;

    UnsignedInteger16 getEnabledDefault();

    /**
     * CIMDateTime is abstract in javax.cim: a value is either a CIMDateTimeAbsolute point in time
     * or a CIMDateTimeInterval span, and isInterval tells which before fields are read.
     */
    void setTimeOfLastStateChange( CIMDateTime value ) throws IllegalArgumentException;

    CIMDateTime getTimeOfLastStateChange();

    void setInstallDate( CIMDateTime value ) throws IllegalArgumentException;

    CIMDateTime getInstallDate();

    void setOperationalStatus( UnsignedInteger16[] operationalStatus ) throws IllegalArgumentException;

    UnsignedInteger16[] getOperationalStatus();

    void setStatusDescriptions( String[] value ) throws IllegalArgumentException;

    String[] getStatusDescriptions();

    void setStatus( String value ) throws IllegalArgumentException;

    String getStatus();

    void setHealthState( UnsignedInteger16 value ) throws IllegalArgumentException;

    UnsignedInteger16 getHealthState();

    void setInstanceID( String value ) throws IllegalArgumentException;

    String getInstanceID();

    void setCaption( String value ) throws IllegalArgumentException;

    String getCaption();

    void setDescription( String value ) throws IllegalArgumentException;

    String getDescription();

    void setElementName( String value ) throws IllegalArgumentException;

    String getElementName();

    /**
     * Operations return UnsignedInteger32 objects, so compare results with equals or longValue
     * rather than ==, which tests identity; two separately built new UnsignedInteger32(0) values
     * are equal by equals but not by ==.
     */
    UnsignedInteger32 setPowerState( UnsignedInteger16 powerState, CIMDateTime time ) throws WBEMException;

    UnsignedInteger32 reset() throws WBEMException;

    UnsignedInteger32 enableDevice( Boolean enabled ) throws WBEMException;

    UnsignedInteger32 onlineDevice( Boolean online ) throws WBEMException;

    UnsignedInteger32 quiesceDevice( Boolean quiesce ) throws WBEMException;

    UnsignedInteger32 saveProperties() throws WBEMException;

    UnsignedInteger32 restoreProperties() throws WBEMException;

    /**
     * job arrives as a CIMObjectPath reference passed by value, so assigning a new path to it
     * inside an implementation never reaches the caller.
     */
    UnsignedInteger32 requestStateChange( UnsignedInteger16 requestedState, CIMObjectPath job,
                                          CIMDateTime timeoutPeriod ) throws WBEMException;

}
