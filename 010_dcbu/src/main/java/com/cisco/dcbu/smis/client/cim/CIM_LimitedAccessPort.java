/*
 * Describes a CIM limited-access port as a client sees it. Port-specific state comes first: lock
 * and extend flags, extend timeout, last extend time, 64-bit import and export counts, and
 * direction. The same logical-device properties and extrinsic methods as CIM_LabelReader follow.
 * Each setter declares IllegalArgumentException, and each extrinsic call returns an
 * UnsignedInteger32 code and declares WBEMException. Because setters cannot throw that checked
 * exception, changing a property such as RequestedState reports no server failure;
 * requestStateChange is the call that can.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_LimitedAccessPort
        extends CIMBaseInterface {

    /**
     * Describes the class rather than an instance, so it has no setter.
     */
    public abstract java.lang.String getClassVersion();

    /**
     * Key properties fix which instance this object stands for; setting one of them re-targets the
     * object instead of editing it.
     */
    public abstract java.lang.String[] getKeyPropertyNames();

    /**
     * Locked and Extended use Boolean objects, so null stands apart from false, and code that
     * tests them must guard against unboxing a null.
     */
    public abstract void setLocked( Boolean locked )
            throws IllegalArgumentException;

    public abstract Boolean getLocked();

    public abstract void setExtended( Boolean extended )
            throws IllegalArgumentException;

    public abstract Boolean getExtended();

    /**
     * ExtendTimeout is an UnsignedInteger32, 0 to 4294967295, wider than a Java int. LastExtended,
     * next, is a CIMDateTime point in time.
     */
    public abstract void setExtendTimeout( UnsignedInteger32 extendTimeout )
            throws IllegalArgumentException;

    public abstract UnsignedInteger32 getExtendTimeout();

    public abstract void setLastExtended( CIMDateTime lastExtended )
            throws IllegalArgumentException;

    public abstract CIMDateTime getLastExtended();

    /**
     * ImportCount and ExportCount are UnsignedInteger64 and can exceed a Java long's range, so
     * compare or add them through the BigInteger value the javax.cim type exposes.
     */
    public abstract void setImportCount( UnsignedInteger64 importCount )
            throws IllegalArgumentException;

    public abstract UnsignedInteger64 getImportCount();

    public abstract void setExportCount( UnsignedInteger64 exportCount )
            throws IllegalArgumentException;

    public abstract UnsignedInteger64 getExportCount();

    /**
     * Direction is a single UnsignedInteger16, whose 0 to 65535 range is enforced when the value
     * object is built rather than here.
     */
    public abstract void setDirection( UnsignedInteger16 direction )
            throws IllegalArgumentException;

    public abstract UnsignedInteger16 getDirection();

    /**
     * SystemCreationClassName, SystemName, CreationClassName and DeviceID are the CIM
     * logical-device keys, so these four together pick the port instance.
     */
    public abstract void setSystemCreationClassName( java.lang.String systemCreationClassName )
            throws IllegalArgumentException;

    public abstract java.lang.String getSystemCreationClassName();

    public abstract void setSystemName( java.lang.String systemName )
            throws IllegalArgumentException;

    public abstract java.lang.String getSystemName();

    public abstract void setCreationClassName( java.lang.String creationClassName )
            throws IllegalArgumentException;

    public abstract java.lang.String getCreationClassName();

    public abstract void setDeviceID( java.lang.String deviceID )
            throws IllegalArgumentException;

    public abstract java.lang.String getDeviceID();

    public abstract void setPowerManagementSupported( Boolean powerManagementSupported )
            throws IllegalArgumentException;

    public abstract Boolean getPowerManagementSupported();

    /**
     * Array properties of UnsignedInteger16 hold each element within 0 to 65535. Examples are
     * PowerManagementCapabilities, AdditionalAvailability and OperationalStatus.
     */
    public abstract void setPowerManagementCapabilities( UnsignedInteger16[] powerManagementCapabilities )
            throws IllegalArgumentException;

    public abstract UnsignedInteger16[] getPowerManagementCapabilities();

    public abstract void setAvailability( UnsignedInteger16 availability )
            throws IllegalArgumentException;

    public abstract UnsignedInteger16 getAvailability();

    public abstract void setStatusInfo( UnsignedInteger16 statusInfo )
            throws IllegalArgumentException;

    public abstract UnsignedInteger16 getStatusInfo();

    public abstract void setLastErrorCode( UnsignedInteger32 lastErrorCode )
            throws IllegalArgumentException;

    public abstract UnsignedInteger32 getLastErrorCode();

    public abstract void setErrorDescription( java.lang.String errorDescription )
            throws IllegalArgumentException;

    public abstract java.lang.String getErrorDescription();

    public abstract void setErrorCleared( Boolean errorCleared )
            throws IllegalArgumentException;

    public abstract Boolean getErrorCleared();

    public abstract void setOtherIdentifyingInfo( java.lang.String[] otherIdentifyingInfo )
            throws IllegalArgumentException;

    public abstract java.lang.String[] getOtherIdentifyingInfo();

    /**
     * PowerOnHours, TotalPowerOnHours and MaxQuiesceTime use UnsignedInteger64, beyond a Java
     * long, so plain long arithmetic does not apply to them.
     */
    public abstract void setPowerOnHours( UnsignedInteger64 powerOnHours )
            throws IllegalArgumentException;

    public abstract UnsignedInteger64 getPowerOnHours();

    public abstract void setTotalPowerOnHours( UnsignedInteger64 totalPowerOnHours )
            throws IllegalArgumentException;

    public abstract UnsignedInteger64 getTotalPowerOnHours();

    public abstract void setIdentifyingDescriptions( java.lang.String[] identifyingDescriptions )
            throws IllegalArgumentException;

    public abstract java.lang.String[] getIdentifyingDescriptions();

    public abstract void setAdditionalAvailability( UnsignedInteger16[] additionalAvailability )
            throws IllegalArgumentException;

    public abstract UnsignedInteger16[] getAdditionalAvailability();

    public abstract void setMaxQuiesceTime( UnsignedInteger64 maxQuiesceTime )
            throws IllegalArgumentException;

    public abstract UnsignedInteger64 getMaxQuiesceTime();

    public abstract void setEnabledState( UnsignedInteger16 enabledState )
            throws IllegalArgumentException;

    public abstract UnsignedInteger16 getEnabledState();

    public abstract void setOtherEnabledState( java.lang.String otherEnabledState )
            throws IllegalArgumentException;

    public abstract java.lang.String getOtherEnabledState();

    /**
     * This setter cannot raise WBEMException, so a server refusal of a state change cannot surface
     * here; requestStateChange is the call that reports one.
     */
    public abstract void setRequestedState( UnsignedInteger16 requestedState )
            throws IllegalArgumentException;

    public abstract UnsignedInteger16 getRequestedState();

    public abstract void setEnabledDefault( UnsignedInteger16 enabledDefault )
            throws IllegalArgumentException;

    public abstract UnsignedInteger16 getEnabledDefault();

    public abstract void setTimeOfLastStateChange( CIMDateTime timeOfLastStateChange )
            throws IllegalArgumentException;

    public abstract CIMDateTime getTimeOfLastStateChange();

    public abstract void setInstallDate( CIMDateTime installDate )
            throws IllegalArgumentException;

    public abstract CIMDateTime getInstallDate();

    public abstract void setName( java.lang.String name )
            throws IllegalArgumentException;

    public abstract java.lang.String getName();

    /**
     * OperationalStatus and StatusDescriptions correspond entry by entry in CIM, so set them with
     * matching lengths.
     */
    public abstract void setOperationalStatus( UnsignedInteger16[] operationalStatus )
            throws IllegalArgumentException;

    public abstract UnsignedInteger16[] getOperationalStatus();

    public abstract void setStatusDescriptions( java.lang.String[] statusDescriptions )
            throws IllegalArgumentException;

    public abstract java.lang.String[] getStatusDescriptions();

    public abstract void setStatus( java.lang.String status )
            throws IllegalArgumentException;

    public abstract java.lang.String getStatus();

    public abstract void setHealthState( UnsignedInteger16 healthState )
            throws IllegalArgumentException;

    public abstract UnsignedInteger16 getHealthState();

    public abstract void setInstanceID( java.lang.String instanceID )
            throws IllegalArgumentException;

    public abstract java.lang.String getInstanceID();

    public abstract void setCaption( java.lang.String caption )
            throws IllegalArgumentException;

    public abstract java.lang.String getCaption();

    public abstract void setDescription( java.lang.String description )
            throws IllegalArgumentException;

    public abstract java.lang.String getDescription();

    public abstract void setElementName( java.lang.String elementName )
            throws IllegalArgumentException;

    public abstract java.lang.String getElementName();

    // Methods

    public abstract UnsignedInteger32 setPowerState( UnsignedInteger16 powerState,
            CIMDateTime Time )
            throws WBEMException;

    /**
     * reset, like setPowerState before it, returns the server's UnsignedInteger32 code. A call can
     * complete without WBEMException and still return a code the caller needs to check.
     */
    public abstract UnsignedInteger32 reset()
            throws WBEMException;

    /**
     * enableDevice, onlineDevice and quiesceDevice take Boolean objects, so null compiles; its
     * effect is left to the implementation.
     */
    public abstract UnsignedInteger32 enableDevice( Boolean enabled )
            throws WBEMException;

    public abstract UnsignedInteger32 onlineDevice( Boolean online )
            throws WBEMException;

    public abstract UnsignedInteger32 quiesceDevice( Boolean quiesce )
            throws WBEMException;

    /**
     * Takes no arguments and returns the same kind of UnsignedInteger32 code as the other
     * extrinsic calls, as does restoreProperties.
     */
    public abstract UnsignedInteger32 saveProperties()
            throws WBEMException;

    public abstract UnsignedInteger32 restoreProperties()
            throws WBEMException;

    /**
     * timeoutPeriod is a CIMDateTime, which javax.cim allows in interval form. requestedState uses
     * the same UnsignedInteger16 type as the RequestedState property.
     */
    public abstract UnsignedInteger32 requestStateChange( UnsignedInteger16 requestedState,
            CIMObjectPath objectPath,
            CIMDateTime timeoutPeriod )
            throws WBEMException;

}
