/*
 * Describes a CIM label reader instance as seen by a WBEM client. Each property has a getter and a
 * setter typed with javax.cim values, and the device's extrinsic methods are calls that return an
 * UnsignedInteger32 code. Setters declare only the unchecked IllegalArgumentException, so they
 * cannot surface a WBEMException and report no server failures. The method calls declare
 * WBEMException, which callers must catch or propagate. The key properties named by
 * getKeyPropertyNames identify the instance. CIM_LimitedAccessPort declares the same device
 * properties and methods, so the two share one shape.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_LabelReader
        extends CIMBaseInterface {

    /**
     * Describes the class rather than one instance, which is why it has no matching setter.
     */
    public abstract java.lang.String getClassVersion();

    /**
     * In CIM, key properties identify the instance. Changing one through its setter changes which
     * instance the values describe, not just an attribute of it.
     */
    public abstract java.lang.String[] getKeyPropertyNames();

    /**
     * Elements are UnsignedInteger16, which javax.cim limits to 0 to 65535 when the object is
     * built. An out-of-range number therefore fails before this setter runs, and any further
     * checking here surfaces as IllegalArgumentException.
     */
    public abstract void setSupportedFormats( UnsignedInteger16[] supportedFormats )
            throws IllegalArgumentException;

    public abstract UnsignedInteger16[] getSupportedFormats();

    public abstract void setTechnology( UnsignedInteger16 technology )
            throws IllegalArgumentException;

    public abstract UnsignedInteger16 getTechnology();

    /**
     * SystemCreationClassName, SystemName, CreationClassName and DeviceID are the keys of a CIM
     * logical device, so these four together select the instance.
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

    /**
     * Uses the Boolean wrapper, so null can stand apart from false. Unboxing a null result would
     * throw NullPointerException.
     */
    public abstract void setPowerManagementSupported( Boolean powerManagementSupported )
            throws IllegalArgumentException;

    public abstract Boolean getPowerManagementSupported();

    public abstract void setPowerManagementCapabilities( UnsignedInteger16[] powerManagementCapabilities )
            throws IllegalArgumentException;

    public abstract UnsignedInteger16[] getPowerManagementCapabilities();

    public abstract void setAvailability( UnsignedInteger16 availability )
            throws IllegalArgumentException;

    public abstract UnsignedInteger16 getAvailability();

    public abstract void setStatusInfo( UnsignedInteger16 statusInfo )
            throws IllegalArgumentException;

    public abstract UnsignedInteger16 getStatusInfo();

    /**
     * UnsignedInteger32 spans 0 to 4294967295, wider than a Java int, which is why the javax.cim
     * type is used instead of a primitive.
     */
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
     * UnsignedInteger64 spans 0 to 2^64-1, beyond a Java long, so arithmetic goes through its
     * BigInteger value. The same holds for TotalPowerOnHours and MaxQuiesceTime.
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

    /**
     * EnabledState, RequestedState and EnabledDefault are separate values. Setting RequestedState
     * cannot raise WBEMException, so a server refusal cannot show up here; requestStateChange is
     * the call that reports one.
     */
    public abstract void setEnabledState( UnsignedInteger16 enabledState )
            throws IllegalArgumentException;

    public abstract UnsignedInteger16 getEnabledState();

    public abstract void setOtherEnabledState( java.lang.String otherEnabledState )
            throws IllegalArgumentException;

    public abstract java.lang.String getOtherEnabledState();

    public abstract void setRequestedState( UnsignedInteger16 requestedState )
            throws IllegalArgumentException;

    public abstract UnsignedInteger16 getRequestedState();

    public abstract void setEnabledDefault( UnsignedInteger16 enabledDefault )
            throws IllegalArgumentException;

    public abstract UnsignedInteger16 getEnabledDefault();

    /**
     * CIMDateTime has absolute and interval forms in javax.cim (CIMDateTimeAbsolute,
     * CIMDateTimeInterval). A point in time like this one fits the absolute form.
     */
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
     * In CIM, StatusDescriptions entries correspond index by index to OperationalStatus entries,
     * so set the two arrays with matching lengths.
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
     * Each extrinsic call, setPowerState included, returns the server's UnsignedInteger32 code and
     * reports transport or protocol failure as the checked WBEMException. A call can finish
     * without an exception and still return a code the caller must inspect.
     */
    public abstract UnsignedInteger32 reset()
            throws WBEMException;

    /**
     * enableDevice, onlineDevice and quiesceDevice take a Boolean object, so a null argument
     * compiles; what null means is left to the implementation.
     */
    public abstract UnsignedInteger32 enableDevice( Boolean enabled )
            throws WBEMException;

    public abstract UnsignedInteger32 onlineDevice( Boolean online )
            throws WBEMException;

    public abstract UnsignedInteger32 quiesceDevice( Boolean quiesce )
            throws WBEMException;

    public abstract UnsignedInteger32 saveProperties()
            throws WBEMException;

    public abstract UnsignedInteger32 restoreProperties()
            throws WBEMException;

    /**
     * Unlike setRequestedState, this goes to the server and can throw WBEMException. timeoutPeriod
     * is a CIMDateTime, which javax.cim allows in interval form.
     */
    public abstract UnsignedInteger32 requestStateChange( UnsignedInteger16 requestedState,
            CIMObjectPath objectPath,
            CIMDateTime timeoutPeriod )
            throws WBEMException;

}
