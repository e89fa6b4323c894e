/*
 * Declares what a client-side object for one tape partition instance must offer, on top of the
 * base contract it extends. Each property is a get/set pair whose Java type mirrors its CIM type:
 * javax.cim unsigned wrappers for unsigned integers, CIMDateTime for times, arrays for
 * multi-valued properties, and boxed Boolean so an unset value can be null. The setters declare
 * IllegalArgumentException as their way to refuse a value. The operations (power state, reset,
 * enable, online, quiesce, save and restore properties, requestStateChange) each return an
 * UnsignedInteger32 and report failure through WBEMException.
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
 * Interface for invoking CIM operations.
 */
 
public interface CIM_TapePartition extends CIMBaseInterface
{
    /**
     * The version comes back as a plain String, and nothing in this contract fixes its format, so
     * callers should compare it as text rather than parse it.
     */
    public String getClassVersion();
    
    /**
     * Returned as an array because an instance can be keyed by several properties together; the
     * declaration fixes neither which ones nor their order, so callers should not index into it by
     * position.
     */
    public String[] getKeyPropertyNames();
    
    /**
     * NameFormat and NameNamespace are UnsignedInteger16, so the wrapper limits them to 0 to 65535
     * when it is constructed, before the setter ever sees the value; the setter may still refuse a
     * value in range by throwing IllegalArgumentException.
     */
    public  void setNameFormat( UnsignedInteger16 nameFormat )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getNameFormat();
    
    public  void setNameNamespace( UnsignedInteger16 nameNamespace )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getNameNamespace();
    
    /**
     * UnusedBlocks uses UnsignedInteger64, as the other block counts below do, which covers 0 to
     * 2^64−1; values above Long.MAX_VALUE are read safely only through bigIntegerValue(), not
     * longValue().
     */
    public  void setUnusedBlocks( UnsignedInteger64 unusedBlocks )
        throws IllegalArgumentException;
    public  UnsignedInteger64 getUnusedBlocks();
    
    /**
     * Boxed Boolean rather than boolean means null is a legal value distinct from false; unboxing
     * a null result into a boolean throws NullPointerException, so check for null first.
     */
    public  void setBootable( Boolean bootable )
        throws IllegalArgumentException;
    public  Boolean getBootable();
    
    public  void setAllocatable( Boolean allocatable )
        throws IllegalArgumentException;
    public  Boolean getAllocatable();
    
    /**
     * Signature, SignatureAlgorithm and SignatureState are three separate setters with no declared
     * link between them, so a caller changing the signature should set the related fields itself.
     */
    public  void setSignature( String signature )
        throws IllegalArgumentException;
    public  String getSignature();
    
    public  void setSignatureAlgorithm( String signatureAlgorithm )
        throws IllegalArgumentException;
    public  String getSignatureAlgorithm();
    
    public  void setSignatureState( String signatureState )
        throws IllegalArgumentException;
    public  String getSignatureState();
    
    public  void setExtendable( Boolean extendable )
        throws IllegalArgumentException;
    public  Boolean getExtendable();
    
    public  void setDataOrganization( UnsignedInteger16 dataOrganization )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getDataOrganization();
    
    public  void setPurpose( String purpose )
        throws IllegalArgumentException;
    public  String getPurpose();
    
    public  void setAccess( UnsignedInteger16 access )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getAccess();
    
    public  void setErrorMethodology( String errorMethodology )
        throws IllegalArgumentException;
    public  String getErrorMethodology();
    
    /**
     * BlockSize and NumberOfBlocks are independent unsigned 64-bit values; a capacity computed
     * from them, e.g. 512 × 1,000,000 = 512,000,000 units, can overflow 64 bits for large inputs,
     * so multiply their bigIntegerValue() results rather than longs.
     */
    public  void setBlockSize( UnsignedInteger64 blockSize )
        throws IllegalArgumentException;
    public  UnsignedInteger64 getBlockSize();
    
    public  void setNumberOfBlocks( UnsignedInteger64 numberOfBlocks )
        throws IllegalArgumentException;
    public  UnsignedInteger64 getNumberOfBlocks();
    
    /**
     * ConsumableBlocks is declared apart from NumberOfBlocks and UnusedBlocks, and this contract
     * enforces no ordering among the three counts, so a caller that needs one to stay within
     * another must check it itself.
     */
    public  void setConsumableBlocks( UnsignedInteger64 consumableBlocks )
        throws IllegalArgumentException;
    public  UnsignedInteger64 getConsumableBlocks();
    
    public  void setIsBasedOnUnderlyingRedundancy( Boolean isBasedOnUnderlyingRedundancy )
        throws IllegalArgumentException;
    public  Boolean getIsBasedOnUnderlyingRedundancy();
    
    public  void setSequentialAccess( Boolean sequentialAccess )
        throws IllegalArgumentException;
    public  Boolean getSequentialAccess();
    
    /**
     * ExtentStatus is an array of UnsignedInteger16, so several codes can be held at once; a null
     * array and an empty one are different values, and a caller must handle both.
     */
    public  void setExtentStatus( UnsignedInteger16[] extentStatus )
        throws IllegalArgumentException;
    public  UnsignedInteger16[] getExtentStatus();
    
    public  void setNoSinglePointOfFailure( Boolean noSinglePointOfFailure )
        throws IllegalArgumentException;
    public  Boolean getNoSinglePointOfFailure();
    
    public  void setDataRedundancy( UnsignedInteger16 dataRedundancy )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getDataRedundancy();
    
    public  void setPackageRedundancy( UnsignedInteger16 packageRedundancy )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getPackageRedundancy();
    
    /**
     * DeltaReservation is the only UnsignedInteger8 property in this type, so it is limited to 0
     * to 255, far narrower than the 16-bit codes around it.
     */
    public  void setDeltaReservation( UnsignedInteger8 deltaReservation )
        throws IllegalArgumentException;
    public  UnsignedInteger8 getDeltaReservation();
    
    public  void setPrimordial( Boolean primordial )
        throws IllegalArgumentException;
    public  Boolean getPrimordial();
    
    public  void setName( String name )
        throws IllegalArgumentException;
    public  String getName();
    
    public  void setOtherNameNamespace( String otherNameNamespace )
        throws IllegalArgumentException;
    public  String getOtherNameNamespace();
    
    public  void setOtherNameFormat( String otherNameFormat )
        throws IllegalArgumentException;
    public  String getOtherNameFormat();
    
    public  void setSystemCreationClassName( String systemCreationClassName )
        throws IllegalArgumentException;
    public  String getSystemCreationClassName();
    
    public  void setSystemName( String systemName )
        throws IllegalArgumentException;
    public  String getSystemName();
    
    public  void setCreationClassName( String creationClassName )
        throws IllegalArgumentException;
    public  String getCreationClassName();
    
    public  void setDeviceID( String deviceID )
        throws IllegalArgumentException;
    public  String getDeviceID();
    
    public  void setPowerManagementSupported( Boolean powerManagementSupported )
        throws IllegalArgumentException;
    public  Boolean getPowerManagementSupported();
    
    /**
     * PowerManagementCapabilities is multi-valued while PowerManagementSupported is a single
     * Boolean; nothing declared here keeps the two consistent.
     */
    public  void setPowerManagementCapabilities( UnsignedInteger16[] powerManagementCapabilities )
        throws IllegalArgumentException;
    public  UnsignedInteger16[] getPowerManagementCapabilities();
    
    public  void setAvailability( UnsignedInteger16 availability )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getAvailability();
    
    public  void setStatusInfo( UnsignedInteger16 statusInfo )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getStatusInfo();
    
    /**
     * LastErrorCode is UnsignedInteger32, reaching 4,294,967,295, which is above
     * Integer.MAX_VALUE, so read it with longValue() because intValue() can come back negative.
     */
    public  void setLastErrorCode( UnsignedInteger32 lastErrorCode )
        throws IllegalArgumentException;
    public  UnsignedInteger32 getLastErrorCode();
    
    public  void setErrorDescription( String errorDescription )
        throws IllegalArgumentException;
    public  String getErrorDescription();
    
    public  void setErrorCleared( Boolean errorCleared )
        throws IllegalArgumentException;
    public  Boolean getErrorCleared();
    
    /**
     * OtherIdentifyingInfo and IdentifyingDescriptions are separate String arrays; no length match
     * between them is enforced by these setters.
     */
    public  void setOtherIdentifyingInfo( String[] otherIdentifyingInfo )
        throws IllegalArgumentException;
    public  String[] getOtherIdentifyingInfo();
    
    public  void setPowerOnHours( UnsignedInteger64 powerOnHours )
        throws IllegalArgumentException;
    public  UnsignedInteger64 getPowerOnHours();
    
    public  void setTotalPowerOnHours( UnsignedInteger64 totalPowerOnHours )
        throws IllegalArgumentException;
    public  UnsignedInteger64 getTotalPowerOnHours();
    
    public  void setIdentifyingDescriptions( String[] identifyingDescriptions )
        throws IllegalArgumentException;
    public  String[] getIdentifyingDescriptions();
    
    public  void setAdditionalAvailability( UnsignedInteger16[] additionalAvailability )
        throws IllegalArgumentException;
    public  UnsignedInteger16[] getAdditionalAvailability();
    
    public  void setMaxQuiesceTime( UnsignedInteger64 maxQuiesceTime )
        throws IllegalArgumentException;
    public  UnsignedInteger64 getMaxQuiesceTime();
    
    /**
     * setEnabledState, setRequestedState and setEnabledDefault are plain property setters that
     * declare no WBEMException, unlike requestStateChange at the end, which is the operation call
     * that can fail remotely.
     */
    public  void setEnabledState( UnsignedInteger16 enabledState )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getEnabledState();
    
    public  void setOtherEnabledState( String otherEnabledState )
        throws IllegalArgumentException;
    public  String getOtherEnabledState();
    
    public  void setRequestedState( UnsignedInteger16 requestedState )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getRequestedState();
    
    public  void setEnabledDefault( UnsignedInteger16 enabledDefault )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getEnabledDefault();
    
    /**
     * TimeOfLastStateChange and InstallDate are CIMDateTime, which can be either an absolute time
     * or an interval subclass, so a caller should check which form it holds before reading fields
     * from it.
     */
    public  void setTimeOfLastStateChange( CIMDateTime timeOfLastStateChange )
        throws IllegalArgumentException;
    public  CIMDateTime getTimeOfLastStateChange();
    
    public  void setInstallDate( CIMDateTime installDate )
        throws IllegalArgumentException;
    public  CIMDateTime getInstallDate();
    
    /**
     * OperationalStatus is an array of unsigned codes and StatusDescriptions a separate String
     * array; no length or index pairing is enforced by these declarations.
     */
    public  void setOperationalStatus( UnsignedInteger16[] operationalStatus )
        throws IllegalArgumentException;
    public  UnsignedInteger16[] getOperationalStatus();
    
    public  void setStatusDescriptions( String[] statusDescriptions )
        throws IllegalArgumentException;
    public  String[] getStatusDescriptions();
    
    public  void setStatus( String status )
        throws IllegalArgumentException;
    public  String getStatus();
    
    public  void setHealthState( UnsignedInteger16 healthState )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getHealthState();
    
    public  void setInstanceID( String instanceID )
        throws IllegalArgumentException;
    public  String getInstanceID();
    
    public  void setCaption( String caption )
        throws IllegalArgumentException;
    public  String getCaption();
    
    public  void setDescription( String description )
        throws IllegalArgumentException;
    public  String getDescription();
    
    public  void setElementName( String elementName )
        throws IllegalArgumentException;
    /**
     * Caption, Description and ElementName are plain Strings with no length bound declared here;
     * any limit would show up only as IllegalArgumentException from the setter.
     */
    public  String getElementName();
    
    /**
     * setPowerState()
     * <P>
     * Method to change the power state of the device.
     */
    public UnsignedInteger32 setPowerState(
        UnsignedInteger16 powerState,
        CIMDateTime timeOfLeaving
    ) throws WBEMException;
    
    /**
     * Method to reset the device.
     */
    public UnsignedInteger32 reset() throws WBEMException;
    
    /**
     * Method to enable the device.
     */
    public UnsignedInteger32 enableDevice( Boolean enabled ) throws WBEMException;
    
    /**
     * Method to take the device online.
     */
    public UnsignedInteger32 onlineDevice( Boolean online ) throws WBEMException;
    
    /**
     * Method to quiesce the device.
     * @param quiesce The quiesce flag
     */
    public UnsignedInteger32 quiesceDevice( Boolean quiesce ) throws WBEMException;
    
    /**
     * Method to save properties.
     */
    public UnsignedInteger32 saveProperties() throws WBEMException;

    /**
     * Method to restore properties.
     */
    public UnsignedInteger32 restoreProperties() throws WBEMException;

    /**
     * Method to request a state change.
     * @param requestedState The requested state
     * @param job The job reference
     * @param timeoutPeriod The timeout period
     */
    public UnsignedInteger32 requestStateChange(
        UnsignedInteger16 requestedState,
        CIMObjectPath job,
        CIMDateTime timeoutPeriod
    ) throws WBEMException;
}
