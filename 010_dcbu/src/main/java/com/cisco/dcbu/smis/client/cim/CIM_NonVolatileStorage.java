/*
 * Gives typed access to a non-volatile storage device instance. It covers writeability and
 * address-window properties, a group of error-record fields, extent sizing and redundancy values,
 * device identity and power-hour counters, and the shared state and status properties. Each
 * property pairs a setter declared to throw IllegalArgumentException with a getter of the same
 * wrapper or javax.cim type. The last eight members are operations, not accessors: each returns an
 * UnsignedInteger32 code and declares WBEMException, so a failure of the call itself arrives apart
 * from the returned code.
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

public interface CIM_NonVolatileStorage extends CIMBaseInterface {
    
    public  String getClassVersion();
    
    /**
     * The interface fixes neither the count nor the order of these names, so look them up by name
     * and not by position.
     */
    public  String[] getKeyPropertyNames();

    /**
     * This Boolean flag and the Boolean flags below can take or return null as a third state, so
     * check before unboxing.
     */
    public  void setIsWriteable( final Boolean isWriteable ) throws IllegalArgumentException;
    public  Boolean getIsWriteable();

    public  void setApplicationWriteable( final Boolean applicationWriteable ) throws IllegalArgumentException;
    public  Boolean getApplicationWriteable();

    /**
     * UnsignedInteger64 covers 0 to 2^64−1, which is wider than long. longValue() wraps anything
     * above 2^63−1, so 2^63 reads back as -9223372036854775808. Compare or add such values through
     * bigIntegerValue().
     */
    public  void setStartAddressForApplicationWrite( final UnsignedInteger64 startAddressForApplicationWrite ) throws IllegalArgumentException;
    public  UnsignedInteger64 getStartAddressForApplicationWrite();

    public  void setApplicationWriteableSize( final UnsignedInteger64 applicationWriteableSize ) throws IllegalArgumentException;
    public  UnsignedInteger64 getApplicationWriteableSize();

    public  void setVolatile( final Boolean isVolatile ) throws IllegalArgumentException;
    public  Boolean getVolatile();

    public  void setErrorMethodology( final String errorMethodology ) throws IllegalArgumentException;
    public  String getErrorMethodology();

    /**
     * Start and end are separate UnsignedInteger64 values, and nothing here requires the start to
     * be at most the end, so code that works with the range must check the order.
     */
    public  void setStartingAddress( final UnsignedInteger64 startingAddress ) throws IllegalArgumentException;
    public  UnsignedInteger64 getStartingAddress();

    public  void setEndingAddress( final UnsignedInteger64 endingAddress ) throws IllegalArgumentException;
    public  UnsignedInteger64 getEndingAddress();

    /**
     * ErrorInfo through AdditionalErrorData form one error record, but each setter changes a
     * single field, and no method writes them as one change.
     */
    public  void setErrorInfo( final UnsignedInteger16 errorInfo ) throws IllegalArgumentException;
    public  UnsignedInteger16 getErrorInfo();

    public  void setOtherErrorDescription( final String otherErrorDescription ) throws IllegalArgumentException;
    public  String getOtherErrorDescription();

    public  void setCorrectableError( final Boolean correctableError ) throws IllegalArgumentException;
    public  Boolean getCorrectableError();

    public  void setErrorTime( final CIMDateTime errorTime ) throws IllegalArgumentException;
    public  CIMDateTime getErrorTime();

    public  void setErrorAccess( final UnsignedInteger16 errorAccess ) throws IllegalArgumentException;
    public  UnsignedInteger16 getErrorAccess();

    /**
     * UnsignedInteger32 covers 0 to 4294967295 and is stored in a long, so longValue() is exact
     * for every legal value.
     */
    public  void setErrorTransferSize( final UnsignedInteger32 errorTransferSize ) throws IllegalArgumentException;
    public  UnsignedInteger32 getErrorTransferSize();

    /**
     * Elements hold 0 to 255, which is wider than a Java byte. A value of 200 cast to byte becomes
     * -56, so read elements through shortValue() or intValue().
     */
    public  void setErrorData( final UnsignedInteger8[] errorData ) throws IllegalArgumentException;
    public  UnsignedInteger8[] getErrorData();

    public  void setErrorDataOrder( final UnsignedInteger16 errorDataOrder ) throws IllegalArgumentException;
    public  UnsignedInteger16 getErrorDataOrder();

    public  void setErrorAddress( final UnsignedInteger64 errorAddress ) throws IllegalArgumentException;
    public  UnsignedInteger64 getErrorAddress();

    public  void setSystemLevelAddress( final Boolean systemLevelAddress ) throws IllegalArgumentException;
    public  Boolean getSystemLevelAddress();

    public  void setErrorResolution( final UnsignedInteger64 errorResolution ) throws IllegalArgumentException;
    public  UnsignedInteger64 getErrorResolution();

    public  void setAdditionalErrorData( final UnsignedInteger8[] additionalErrorData ) throws IllegalArgumentException;
    public  UnsignedInteger8[] getAdditionalErrorData();

    public  void setDataOrganization( final UnsignedInteger16 dataOrganization ) throws IllegalArgumentException;
    public  UnsignedInteger16 getDataOrganization();

    public  void setPurpose( final String purpose ) throws IllegalArgumentException;
    public  String getPurpose();

    public  void setAccess( final UnsignedInteger16 access ) throws IllegalArgumentException;
    public  UnsignedInteger16 getAccess();

    /**
     * Block size and block count are both UnsignedInteger64. A product such as 512 × 4294967296 =
     * 2199023255552 still fits a long, but larger products overflow, so multiply through
     * bigIntegerValue().
     */
    public  void setBlockSize( final UnsignedInteger64 blockSize ) throws IllegalArgumentException;
    public  UnsignedInteger64 getBlockSize();

    public  void setNumberOfBlocks( final UnsignedInteger64 numberOfBlocks ) throws IllegalArgumentException;
    public  UnsignedInteger64 getNumberOfBlocks();

    public  void setConsumableBlocks( final UnsignedInteger64 consumableBlocks ) throws IllegalArgumentException;
    public  UnsignedInteger64 getConsumableBlocks();

    public  void setIsBasedOnUnderlyingRedundancy( final Boolean isBasedOnUnderlyingRedundancy ) throws IllegalArgumentException;
    public  Boolean getIsBasedOnUnderlyingRedundancy();

    public  void setSequentialAccess( final Boolean sequentialAccess ) throws IllegalArgumentException;
    public  Boolean getSequentialAccess();

    /**
     * Each status element is unsigned 16-bit, and the array's length is not fixed by the
     * interface.
     */
    public  void setExtentStatus( final UnsignedInteger16[] extentStatus ) throws IllegalArgumentException;
    public  UnsignedInteger16[] getExtentStatus();

    public  void setNoSinglePointOfFailure( final Boolean noSinglePointOfFailure ) throws IllegalArgumentException;
    public  Boolean getNoSinglePointOfFailure();

    public  void setDataRedundancy( final UnsignedInteger16 dataRedundancy ) throws IllegalArgumentException;
    public  UnsignedInteger16 getDataRedundancy();

    public  void setPackageRedundancy( final UnsignedInteger16 packageRedundancy ) throws IllegalArgumentException;
    public  UnsignedInteger16 getPackageRedundancy();

    /**
     * A single unsigned 8-bit value, from 0 to 255.
     */
    public  void setDeltaReservation( final UnsignedInteger8 deltaReservation ) throws IllegalArgumentException;
    public  UnsignedInteger8 getDeltaReservation();

    public  void setPrimordial( final Boolean primordial ) throws IllegalArgumentException;
    public  Boolean getPrimordial();

    /**
     * The name sits with numeric format and namespace codes. The Other* strings are separate
     * properties, and no method here links them to those codes.
     */
    public  void setName( final String name ) throws IllegalArgumentException;
    public  String getName();

    public  void setNameFormat( final UnsignedInteger16 nameFormat ) throws IllegalArgumentException;
    public  UnsignedInteger16 getNameFormat();

    public  void setNameNamespace( final UnsignedInteger16 nameNamespace ) throws IllegalArgumentException;
    public  UnsignedInteger16 getNameNamespace();

    public  void setOtherNameNamespace( final String otherNameNamespace ) throws IllegalArgumentException;
    public  String getOtherNameNamespace();

    public  void setOtherNameFormat( final String otherNameFormat ) throws IllegalArgumentException;
    public  String getOtherNameFormat();

    /**
     * These identity values are plain strings here, and the key properties among them are the ones
     * getKeyPropertyNames reports.
     */
    public  void setSystemCreationClassName( final String systemCreationClassName ) throws IllegalArgumentException;
    public  String getSystemCreationClassName();

    public  void setSystemName( final String systemName ) throws IllegalArgumentException;
    public  String getSystemName();

    public  void setCreationClassName( final String creationClassName ) throws IllegalArgumentException;
    public  String getCreationClassName();

    public  void setDeviceID( final String deviceID ) throws IllegalArgumentException;
    public  String getDeviceID();

    public  void setPowerManagementSupported( final Boolean powerManagementSupported ) throws IllegalArgumentException;
    public  Boolean getPowerManagementSupported();

    public  void setPowerManagementCapabilities( final UnsignedInteger16[] powerManagementCapabilities ) throws IllegalArgumentException;
    public  UnsignedInteger16[] getPowerManagementCapabilities();

    public  void setAvailability( final UnsignedInteger16 availability ) throws IllegalArgumentException;
    public  UnsignedInteger16 getAvailability();

    public  void setStatusInfo( final UnsignedInteger16 statusInfo ) throws IllegalArgumentException;
    public  UnsignedInteger16 getStatusInfo();

    /**
     * Converting to int wraps values above 2147483647, so 3000000000 becomes -1294967296; keep the
     * value as a long.
     */
    public  void setLastErrorCode( final UnsignedInteger32 lastErrorCode ) throws IllegalArgumentException;
    public  UnsignedInteger32 getLastErrorCode();

    public  void setErrorDescription( final String errorDescription ) throws IllegalArgumentException;
    public  String getErrorDescription();

    public  void setErrorCleared( final Boolean errorCleared ) throws IllegalArgumentException;
    public  Boolean getErrorCleared();

    public  void setOtherIdentifyingInfo( final String[] otherIdentifyingInfo ) throws IllegalArgumentException;
    public  String[] getOtherIdentifyingInfo();

    /**
     * The hour counters are unsigned 64-bit, so the bigIntegerValue() caution given for addresses
     * applies here too.
     */
    public  void setPowerOnHours( final UnsignedInteger64 powerOnHours ) throws IllegalArgumentException;
    public  UnsignedInteger64 getPowerOnHours();

    public  void setTotalPowerOnHours( final UnsignedInteger64 totalPowerOnHours ) throws IllegalArgumentException;
    public  UnsignedInteger64 getTotalPowerOnHours();

    public  void setIdentifyingDescriptions( final String[] identifyingDescriptions ) throws IllegalArgumentException;
    public  String[] getIdentifyingDescriptions();

    public  void setAdditionalAvailability( final UnsignedInteger16[] additionalAvailability ) throws IllegalArgumentException;
    public  UnsignedInteger16[] getAdditionalAvailability();

    public  void setMaxQuiesceTime( final UnsignedInteger64 maxQuiesceTime ) throws IllegalArgumentException;
    public  UnsignedInteger64 getMaxQuiesceTime();

    /**
     * EnabledState, RequestedState and EnabledDefault share the unsigned 16-bit type, and
     * OtherEnabledState holds free text beside them.
     */
    public  void setEnabledState( final UnsignedInteger16 enabledState ) throws IllegalArgumentException;
    public  UnsignedInteger16 getEnabledState();

    public  void setOtherEnabledState( final String otherEnabledState ) throws IllegalArgumentException;
    public  String getOtherEnabledState();

    public  void setRequestedState( final UnsignedInteger16 requestedState ) throws IllegalArgumentException;
    public  UnsignedInteger16 getRequestedState();

    public  void setEnabledDefault( final UnsignedInteger16 enabledDefault ) throws IllegalArgumentException;
    public  UnsignedInteger16 getEnabledDefault();

    public  void setTimeOfLastStateChange( final CIMDateTime timeOfLastStateChange ) throws IllegalArgumentException;
    public  CIMDateTime getTimeOfLastStateChange();

    public  void setInstallDate( final CIMDateTime installDate ) throws IllegalArgumentException;
    public  CIMDateTime getInstallDate();

    public  void setOperationalStatus( final UnsignedInteger16[] operationalStatus ) throws IllegalArgumentException;
    public  UnsignedInteger16[] getOperationalStatus();

    public  void setStatusDescriptions( final String[] statusDescriptions ) throws IllegalArgumentException;
    public  String[] getStatusDescriptions();

    public  void setStatus( final String status ) throws IllegalArgumentException;
    public  String getStatus();

    public  void setHealthState( final UnsignedInteger16 healthState ) throws IllegalArgumentException;
    public  UnsignedInteger16 getHealthState();

    public  void setInstanceID( final String instanceID ) throws IllegalArgumentException;
    public  String getInstanceID();

    public  void setCaption( final String caption ) throws IllegalArgumentException;
    public  String getCaption();

    public  void setDescription( final String description ) throws IllegalArgumentException;
    public  String getDescription();

    public  void setElementName( final String elementName ) throws IllegalArgumentException;
    public  String getElementName();
    
    /**
     * From here on the methods return an unsigned 32-bit code. A caller has to check both that
     * code and any WBEMException, because they report different outcomes.
     */
    public  UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;

    /**
     * Takes no arguments, so the returned code or a WBEMException is the only result.
     */
    public  UnsignedInteger32 reset() throws WBEMException;
    
    /**
     * enableDevice, onlineDevice and quiesceDevice each take one Boolean wrapper, and the
     * signature admits null.
     */
    public  UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;
    
    public  UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;
    
    public  UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;
    
    public  UnsignedInteger32 saveProperties() throws WBEMException;
    
    public  UnsignedInteger32 restoreProperties() throws WBEMException;
    
    /**
     * The target state is unsigned 16-bit, the job argument is a CIMObjectPath, and the timeout is
     * a CIMDateTime that may be either an interval or an absolute time.
     */
    public  UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
