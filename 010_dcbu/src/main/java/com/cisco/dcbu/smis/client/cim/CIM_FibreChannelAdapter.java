/*
 * Declares setter and getter pairs for many uint64 counters and timeouts, uint16 arrays, address
 * strings, Boolean flags and shared identity and status properties, then eight operations, each
 * returning UnsignedInteger32 and declaring the checked WBEMException. The property setters
 * declare only the unchecked IllegalArgumentException, so only the operations force callers to
 * catch or propagate an exception. Every counter is UnsignedInteger64, ranging up to
 * 18446744073709551615, which exceeds the long maximum of 9223372036854775807. Unlike CIM_Fan,
 * setSpeed here is a void property setter, not an operation. The signatures fix no call order
 * between the property accessors and the operations.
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
 * Interface for CIM_FibreChannelAdapter
 */
public interface CIM_FibreChannelAdapter extends CIMBaseInterface {

    /**
     * Returns the class version as a String with no format declared here, so compare it whole
     * rather than parsing it.
     */
    public String getClassVersion();
    /**
     * Returns the names of the key properties, which identify an instance in its object path;
     * because the implementation fixes their order, find a name by searching rather than by index.
     */
    public String[] getKeyPropertyNames();

    //-------------------------------------------    
    // CIM_FibreChannelAdapter Property set/get methods
    //-------------------------------------------    
    // javaType=UnsignedInteger64,cimType=uint64
    public void setMaxFrameSize(
        UnsignedInteger64 maxFrameSize
        ) throws IllegalArgumentException;

    /**
     * MaxFrameSize is a uint64, so a value above 9223372036854775807 would not fit a long.
     */
    public UnsignedInteger64 getMaxFrameSize();

    // javaType=UnsignedInteger16[],cimType=uint16
    public void setSupportedCOS(
        UnsignedInteger16[] supportedCOS
        ) throws IllegalArgumentException;

    /**
     * SupportedCOS holds uint16 values, each from 0 to 65535, in an array, so the property can
     * carry several values at once.
     */
    public UnsignedInteger16[] getSupportedCOS();

    // javaType=UnsignedInteger16[],cimType=uint16
    public void setFC4TypesSupported(
        UnsignedInteger16[] fC4TypesSupported
        ) throws IllegalArgumentException;

    public UnsignedInteger16[] getFC4TypesSupported();

    // javaType=UnsignedInteger16[],cimType=uint16
    public void setFC4VendorUniqueTypes(
        UnsignedInteger16[] fC4VendorUniqueTypes
        ) throws IllegalArgumentException;

    /**
     * FC4TypesSupported and FC4VendorUniqueTypes are independent uint16 arrays; these signatures
     * put no limit on their lengths and do not tie one to the other.
     */
    public UnsignedInteger16[] getFC4VendorUniqueTypes();

    // javaType=UnsignedInteger16[],cimType=uint16
    public void setCurrentFC4Types(
        UnsignedInteger16[] currentFC4Types
        ) throws IllegalArgumentException;

    public UnsignedInteger16[] getCurrentFC4Types();

    // javaType=UnsignedInteger16[],cimType=uint16
    public void setCurrentFC4VendorTypes(
        UnsignedInteger16[] currentFC4VendorTypes
        ) throws IllegalArgumentException;

    /**
     * CurrentFC4Types and CurrentFC4VendorTypes mirror the two arrays above in type, but nothing
     * here requires their values to appear in the supported arrays.
     */
    public UnsignedInteger16[] getCurrentFC4VendorTypes();

    // javaType=UnsignedInteger16[],cimType=uint16
    public void setCapabilities(
        UnsignedInteger16[] capabilities
        ) throws IllegalArgumentException;

    /**
     * Capabilities is a uint16 array, and CapabilityDescriptions below is a String array that
     * these signatures do not bind to the same length.
     */
    public UnsignedInteger16[] getCapabilities();

    // javaType=String[],cimType=string
    public void setCapabilityDescriptions(
        String[] capabilityDescriptions
        ) throws IllegalArgumentException;

    public String[] getCapabilityDescriptions();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setReceiveBufferErrors(
        UnsignedInteger64 receiveBufferErrors
        ) throws IllegalArgumentException;

    public UnsignedInteger64 getReceiveBufferErrors();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setReceiveEndErrors(
        UnsignedInteger64 receiveEndErrors
        ) throws IllegalArgumentException;

    /**
     * ReceiveBufferErrors and ReceiveEndErrors are uint64 counters, so use BigInteger arithmetic
     * when computing the difference between two readings that may exceed the long range.
     */
    public UnsignedInteger64 getReceiveEndErrors();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setResourceAllocationTimeout(
        UnsignedInteger64 resourceAllocationTimeout
        ) throws IllegalArgumentException;

    public UnsignedInteger64 getResourceAllocationTimeout();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setErrorDetectTimeout(
        UnsignedInteger64 errorDetectTimeout
        ) throws IllegalArgumentException;

    /**
     * ResourceAllocationTimeout and ErrorDetectTimeout are uint64 values, and the interface states
     * no unit for either of them.
     */
    public UnsignedInteger64 getErrorDetectTimeout();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setClass1SequencesSent(
        UnsignedInteger64 class1SequencesSent
        ) throws IllegalArgumentException;

    public UnsignedInteger64 getClass1SequencesSent();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setClass2SequencesSent(
        UnsignedInteger64 class2SequencesSent
        ) throws IllegalArgumentException;

    public UnsignedInteger64 getClass2SequencesSent();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setClass3SequencesSent(
        UnsignedInteger64 class3SequencesSent
        ) throws IllegalArgumentException;

    public UnsignedInteger64 getClass3SequencesSent();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setClass4SequencesSent(
        UnsignedInteger64 class4SequencesSent
        ) throws IllegalArgumentException;

    /**
     * The four ClassNSequencesSent counters, for classes 1 to 4, share one signature shape: a
     * uint64 setter returning void and a matching getter.
     */
    public UnsignedInteger64 getClass4SequencesSent();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setClass2OctetsReceived(
        UnsignedInteger64 class2OctetsReceived
        ) throws IllegalArgumentException;

    public UnsignedInteger64 getClass2OctetsReceived();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setClass2OctetsTransmitted(
        UnsignedInteger64 class2OctetsTransmitted
        ) throws IllegalArgumentException;

    public UnsignedInteger64 getClass2OctetsTransmitted();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setClass2FramesReceived(
        UnsignedInteger64 class2FramesReceived
        ) throws IllegalArgumentException;

    public UnsignedInteger64 getClass2FramesReceived();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setClass2FramesTransmitted(
        UnsignedInteger64 class2FramesTransmitted
        ) throws IllegalArgumentException;

    public UnsignedInteger64 getClass2FramesTransmitted();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setClass2DiscardFrames(
        UnsignedInteger64 class2DiscardFrames
        ) throws IllegalArgumentException;

    /**
     * The Class2 group consists of five uint64 counters, octets and frames in each direction plus
     * discarded frames, which the Class3 group below repeats one for one.
     */
    public UnsignedInteger64 getClass2DiscardFrames();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setClass3OctetsReceived(
        UnsignedInteger64 class3OctetsReceived
        ) throws IllegalArgumentException;

    public UnsignedInteger64 getClass3OctetsReceived();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setClass3OctetsTransmitted(
        UnsignedInteger64 class3OctetsTransmitted
        ) throws IllegalArgumentException;

    public UnsignedInteger64 getClass3OctetsTransmitted();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setClass3FramesReceived(
        UnsignedInteger64 class3FramesReceived
        ) throws IllegalArgumentException;

    public UnsignedInteger64 getClass3FramesReceived();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setClass3FramesTransmitted(
        UnsignedInteger64 class3FramesTransmitted
        ) throws IllegalArgumentException;

    public UnsignedInteger64 getClass3FramesTransmitted();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setClass3DiscardFrames(
        UnsignedInteger64 class3DiscardFrames
        ) throws IllegalArgumentException;

    /**
     * The Class3 group mirrors Class2 exactly, with five uint64 counters, so code that reads one
     * group can read the other by swapping the accessor names.
     */
    public UnsignedInteger64 getClass3DiscardFrames();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setParityErrors(
        UnsignedInteger64 parityErrors
        ) throws IllegalArgumentException;

    public UnsignedInteger64 getParityErrors();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setFrameTimeouts(
        UnsignedInteger64 frameTimeouts
        ) throws IllegalArgumentException;

    public UnsignedInteger64 getFrameTimeouts();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setBufferCreditErrors(
        UnsignedInteger64 bufferCreditErrors
        ) throws IllegalArgumentException;

    /**
     * ParityErrors, FrameTimeouts and BufferCreditErrors are further uint64 counters with the same
     * void setter and boxed getter shape as the class-specific ones.
     */
    public UnsignedInteger64 getBufferCreditErrors();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setEndCreditErrors(
        UnsignedInteger64 endCreditErrors
        ) throws IllegalArgumentException;

    public UnsignedInteger64 getEndCreditErrors();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setOutOfOrderFramesReceived(
        UnsignedInteger64 outOfOrderFramesReceived
        ) throws IllegalArgumentException;

    /**
     * EndCreditErrors and OutOfOrderFramesReceived complete the error counters; each is a uint64
     * whose getter may return null, as the type permits.
     */
    public UnsignedInteger64 getOutOfOrderFramesReceived();

    // javaType=String,cimType=string
    public void setPermanentAddress(
        String permanentAddress
        ) throws IllegalArgumentException;

    /**
     * PermanentAddress is a single String, while NetworkAddresses below is a String array that can
     * hold several addresses.
     */
    public String getPermanentAddress();

    // javaType=String[],cimType=string
    public void setNetworkAddresses(
        String[] networkAddresses
        ) throws IllegalArgumentException;

    public String[] getNetworkAddresses();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setSpeed(
        UnsignedInteger64 speed
        ) throws IllegalArgumentException;

    /**
     * Speed is a plain property here: setSpeed returns void and declares IllegalArgumentException,
     * unlike the CIM_Fan operation of the same name, which returns UnsignedInteger32 and declares
     * WBEMException.
     */
    public UnsignedInteger64 getSpeed();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setMaxSpeed(
        UnsignedInteger64 maxSpeed
        ) throws IllegalArgumentException;

    /**
     * MaxSpeed is a uint64 set independently of Speed; these signatures do not require Speed to
     * stay at or below MaxSpeed.
     */
    public UnsignedInteger64 getMaxSpeed();

    // javaType=Boolean,cimType=boolean
    public void setFullDuplex(
        Boolean fullDuplex
        ) throws IllegalArgumentException;

    public Boolean getFullDuplex();

    // javaType=Boolean,cimType=boolean
    public void setAutoSense(
        Boolean autoSense
        ) throws IllegalArgumentException;

    /**
     * FullDuplex and AutoSense are boxed Boolean values, so check for null before unboxing; a null
     * would throw NullPointerException.
     */
    public Boolean getAutoSense();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setOctetsTransmitted(
        UnsignedInteger64 octetsTransmitted
        ) throws IllegalArgumentException;

    public UnsignedInteger64 getOctetsTransmitted();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setOctetsReceived(
        UnsignedInteger64 octetsReceived
        ) throws IllegalArgumentException;

    /**
     * OctetsTransmitted and OctetsReceived are separate uint64 totals, and nothing here ties them
     * to the sum of the class-specific octet counters.
     */
    public UnsignedInteger64 getOctetsReceived();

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

    /**
     * SystemCreationClassName, SystemName, CreationClassName and DeviceID use the same String
     * signatures as in CIM_Fan.
     */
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
     * The power management pair matches CIM_Fan: a boxed Boolean flag and a separate uint16 array
     * that these signatures do not link.
     */
    public UnsignedInteger16[] getPowerManagementCapabilities();

    // javaType=UnsignedInteger16,cimType=uint16
    public void setAvailability(
        UnsignedInteger16 availability
        ) throws IllegalArgumentException;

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
     * LastErrorCode is a uint32 ranging up to 4294967295, above Integer.MAX_VALUE of 2147483647,
     * so narrowing it to an int can lose its value.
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
     * PowerOnHours and TotalPowerOnHours are uint64 counts with the same long-range limit as the
     * traffic counters above.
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
     * AdditionalAvailability is an array of uint16 values, while Availability above holds a single
     * one.
     */
    public UnsignedInteger16[] getAdditionalAvailability();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setMaxQuiesceTime(
        UnsignedInteger64 maxQuiesceTime
        ) throws IllegalArgumentException;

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
     * RequestedState has a void setter, while the requestStateChange operation below also takes a
     * job path and a timeout and declares WBEMException.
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
     * TimeOfLastStateChange is a CIMDateTime, which may be an absolute time or an interval, so
     * check its subclass before reading it as a timestamp.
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

    public UnsignedInteger16[] getOperationalStatus();

    // javaType=String[],cimType=string
    public void setStatusDescriptions(
        String[] statusDescriptions
        ) throws IllegalArgumentException;

    /**
     * OperationalStatus is a uint16 array, and StatusDescriptions is a String array whose length
     * these signatures leave independent.
     */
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
     * The eight operations that follow match CIM_Fan's list except for setSpeed, which this class
     * declares as a property setter instead; each one returns UnsignedInteger32 and declares
     * WBEMException.
     */
    public String getElementName();


    //-------------------------------------------    
    // CIM_FibreChannelAdapter Methods
    //-------------------------------------------    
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
