/*
 * Declares setter and getter pairs for Boolean, String, unsigned-integer, datetime and array
 * properties, then nine operations, each of which returns an UnsignedInteger32 and declares the
 * checked WBEMException. The property setters declare only the unchecked IllegalArgumentException,
 * so the two groups differ in what callers must handle: every operation call has to catch or
 * propagate WBEMException. An operation's UnsignedInteger32 result ranges from 0 to 4294967295, so
 * any value above 2147483647 does not fit an int. The signatures impose no order between property
 * calls and operation calls.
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
 * Interface for CIM_Fan
 */
public interface CIM_Fan extends CIMBaseInterface {

    /**
     * Returns the class version as a String with no format given here; treat it as a single value
     * rather than splitting it into parts.
     */
    public String getClassVersion();
    /**
     * Returns the names of the properties that act as keys in this class's object path; the set
     * and order come from the implementation, so look a name up rather than relying on its
     * position.
     */
    public String[] getKeyPropertyNames();

    //-------------------------------------------    
    // CIM_Fan Property set/get methods
    //-------------------------------------------    
    // javaType=Boolean,cimType=boolean
    public void setVariableSpeed(
        Boolean variableSpeed
        ) throws IllegalArgumentException;

    /**
     * VariableSpeed comes back as a boxed Boolean, so a null is possible, and unboxing it into a
     * boolean would throw NullPointerException.
     */
    public Boolean getVariableSpeed();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setDesiredSpeed(
        UnsignedInteger64 desiredSpeed
        ) throws IllegalArgumentException;

    /**
     * Set DesiredSpeed through setDesiredSpeed, which returns void and declares only
     * IllegalArgumentException; the setSpeed operation below takes the same UnsignedInteger64
     * argument but returns an UnsignedInteger32 and declares WBEMException, so the two calls are
     * handled differently.
     */
    public UnsignedInteger64 getDesiredSpeed();

    // javaType=Boolean,cimType=boolean
    public void setActiveCooling(
        Boolean activeCooling
        ) throws IllegalArgumentException;

    public Boolean getActiveCooling();

    // javaType=String,cimType=string
    public void setSystemCreationClassName(
        String systemCreationClassName
        ) throws IllegalArgumentException;

    public String getSystemCreationClassName();

    // javaType=String,cimType=string
    public void setSystemName(
        String systemName
        ) throws IllegalArgumentException;

    public String getSystemName();

    // javaType=String,cimType=string
    public void setCreationClassName(
        String creationClassName
        ) throws IllegalArgumentException;

    public String getCreationClassName();

    // javaType=String,cimType=string
    public void setDeviceID(
        String deviceID
        ) throws IllegalArgumentException;

    public String getDeviceID();

    // javaType=Boolean,cimType=boolean
    public void setPowerManagementSupported(
        Boolean powerManagementSupported
        ) throws IllegalArgumentException;

    public Boolean getPowerManagementSupported();

    // javaType=UnsignedInteger16[],cimType=uint16
    public void setPowerManagementCapabilities(
        UnsignedInteger16[] powerManagementCapabilities
        ) throws IllegalArgumentException;

    /**
     * PowerManagementCapabilities is a uint16 array that exists apart from the
     * PowerManagementSupported Boolean; these signatures do not link the two values to each other.
     */
    public UnsignedInteger16[] getPowerManagementCapabilities();

    // javaType=UnsignedInteger16,cimType=uint16
    public void setAvailability(
        UnsignedInteger16 availability
        ) throws IllegalArgumentException;

    /**
     * Availability is a single uint16 from 0 to 65535, while AdditionalAvailability below is an
     * array of the same element type.
     */
    public UnsignedInteger16 getAvailability();

    // javaType=UnsignedInteger16,cimType=uint16
    public void setStatusInfo(
        UnsignedInteger16 statusInfo
        ) throws IllegalArgumentException;

    public UnsignedInteger16 getStatusInfo();

    // javaType=UnsignedInteger32,cimType=uint32
    public void setLastErrorCode(
        UnsignedInteger32 lastErrorCode
        ) throws IllegalArgumentException;

    /**
     * LastErrorCode is a uint32 whose range runs up to 4294967295, past Integer.MAX_VALUE of
     * 2147483647, so do not narrow it to an int without checking it first.
     */
    public UnsignedInteger32 getLastErrorCode();

    // javaType=String,cimType=string
    public void setErrorDescription(
        String errorDescription
        ) throws IllegalArgumentException;

    public String getErrorDescription();

    // javaType=Boolean,cimType=boolean
    public void setErrorCleared(
        Boolean errorCleared
        ) throws IllegalArgumentException;

    /**
     * ErrorCleared is a boxed Boolean, so check it for null before branching on it.
     */
    public Boolean getErrorCleared();

    // javaType=String[],cimType=string
    public void setOtherIdentifyingInfo(
        String[] otherIdentifyingInfo
        ) throws IllegalArgumentException;

    public String[] getOtherIdentifyingInfo();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setPowerOnHours(
        UnsignedInteger64 powerOnHours
        ) throws IllegalArgumentException;

    public UnsignedInteger64 getPowerOnHours();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setTotalPowerOnHours(
        UnsignedInteger64 totalPowerOnHours
        ) throws IllegalArgumentException;

    /**
     * PowerOnHours and TotalPowerOnHours are both uint64, so either can exceed the long maximum of
     * 9223372036854775807.
     */
    public UnsignedInteger64 getTotalPowerOnHours();

    // javaType=String[],cimType=string
    public void setIdentifyingDescriptions(
        String[] identifyingDescriptions
        ) throws IllegalArgumentException;

    public String[] getIdentifyingDescriptions();

    // javaType=UnsignedInteger16[],cimType=uint16
    public void setAdditionalAvailability(
        UnsignedInteger16[] additionalAvailability
        ) throws IllegalArgumentException;

    /**
     * AdditionalAvailability holds several uint16 values in one array, in contrast to the single
     * Availability value above.
     */
    public UnsignedInteger16[] getAdditionalAvailability();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setMaxQuiesceTime(
        UnsignedInteger64 maxQuiesceTime
        ) throws IllegalArgumentException;

    /**
     * MaxQuiesceTime is a uint64 property, while the quiesceDevice operation takes only a Boolean
     * and no time argument.
     */
    public UnsignedInteger64 getMaxQuiesceTime();

    // javaType=UnsignedInteger16,cimType=uint16
    public void setEnabledState(
        UnsignedInteger16 enabledState
        ) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    // javaType=String,cimType=string
    public void setOtherEnabledState(
        String otherEnabledState
        ) throws IllegalArgumentException;

    public String getOtherEnabledState();

    // javaType=UnsignedInteger16,cimType=uint16
    public void setRequestedState(
        UnsignedInteger16 requestedState
        ) throws IllegalArgumentException;

    /**
     * RequestedState has a plain void setter, whereas the requestStateChange operation also takes
     * a CIMObjectPath job and a CIMDateTime timeout, returns UnsignedInteger32 and declares
     * WBEMException.
     */
    public UnsignedInteger16 getRequestedState();

    // javaType=UnsignedInteger16,cimType=uint16
    public void setEnabledDefault(
        UnsignedInteger16 enabledDefault
        ) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    // javaType=CIMDateTime,cimType=datetime
    public void setTimeOfLastStateChange(
        CIMDateTime timeOfLastStateChange
        ) throws IllegalArgumentException;

    /**
     * TimeOfLastStateChange is a CIMDateTime, which javax.cim uses for both absolute times and
     * intervals, so check which kind a value is before using it.
     */
    public CIMDateTime getTimeOfLastStateChange();

    // javaType=CIMDateTime,cimType=datetime
    public void setInstallDate(
        CIMDateTime installDate
        ) throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    // javaType=String,cimType=string
    public void setName(
        String name
        ) throws IllegalArgumentException;

    public String getName();

    // javaType=UnsignedInteger16[],cimType=uint16
    public void setOperationalStatus(
        UnsignedInteger16[] operationalStatus
        ) throws IllegalArgumentException;

    /**
     * OperationalStatus is a uint16 array, and StatusDescriptions below is a String array of
     * independent length.
     */
    public UnsignedInteger16[] getOperationalStatus();

    // javaType=String[],cimType=string
    public void setStatusDescriptions(
        String[] statusDescriptions
        ) throws IllegalArgumentException;

    public String[] getStatusDescriptions();

    // javaType=String,cimType=string
    public void setStatus(
        String status
        ) throws IllegalArgumentException;

    public String getStatus();

    // javaType=UnsignedInteger16,cimType=uint16
    public void setHealthState(
        UnsignedInteger16 healthState
        ) throws IllegalArgumentException;

    public UnsignedInteger16 getHealthState();

    // javaType=String,cimType=string
    public void setInstanceID(
        String instanceID
        ) throws IllegalArgumentException;

    public String getInstanceID();

    // javaType=String,cimType=string
    public void setCaption(
        String caption
        ) throws IllegalArgumentException;

    public String getCaption();

    // javaType=String,cimType=string
    public void setDescription(
        String description
        ) throws IllegalArgumentException;

    public String getDescription();

    // javaType=String,cimType=string
    public void setElementName(
        String elementName
        ) throws IllegalArgumentException;

    /**
     * The operations that follow take their arguments by value. The CIMDateTime passed to
     * setPowerState and requestStateChange may be either an absolute time or an interval, because
     * the interface restricts neither.
     */
    public String getElementName();


    //-------------------------------------------    
    // CIM_Fan Methods
    //-------------------------------------------    
    // javaType=UnsignedInteger32,cimType=uint32
    public UnsignedInteger32 setSpeed(
        UnsignedInteger64 desiredSpeed
        ) throws WBEMException;

    // javaType=UnsignedInteger32,cimType=uint32
    public UnsignedInteger32 setPowerState(
        UnsignedInteger16 powerState,
        CIMDateTime time
        ) throws WBEMException;

    // javaType=UnsignedInteger32,cimType=uint32
    public UnsignedInteger32 reset(
        ) throws WBEMException;

    // javaType=UnsignedInteger32,cimType=uint32
    public UnsignedInteger32 enableDevice(
        Boolean enabled
        ) throws WBEMException;

    // javaType=UnsignedInteger32,cimType=uint32
    public UnsignedInteger32 onlineDevice(
        Boolean online
        ) throws WBEMException;

    // javaType=UnsignedInteger32,cimType=uint32
    public UnsignedInteger32 quiesceDevice(
        Boolean quiesce
        ) throws WBEMException;

    // javaType=UnsignedInteger32,cimType=uint32
    public UnsignedInteger32 saveProperties(
        ) throws WBEMException;

    // javaType=UnsignedInteger32,cimType=uint32
    public UnsignedInteger32 restoreProperties(
        ) throws WBEMException;

    // javaType=UnsignedInteger32,cimType=uint32
    public UnsignedInteger32 requestStateChange(
        UnsignedInteger16 requestedState,
        CIMObjectPath job,
        CIMDateTime timeoutPeriod
        ) throws WBEMException;

}
