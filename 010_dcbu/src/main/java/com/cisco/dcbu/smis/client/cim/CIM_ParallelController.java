/*
 * Declares the typed client contract for a parallel controller device. Around forty properties are
 * exposed as same-typed getter and setter pairs, using javax.cim unsigned wrappers wherever a
 * value can exceed Java's signed ranges. Eight operations, setPowerState, reset, enableDevice,
 * onlineDevice, quiesceDevice, saveProperties, restoreProperties and requestStateChange, each
 * return an UnsignedInteger32 and declare WBEMException. Callers therefore see two outcomes: a
 * thrown exception when the call fails, or a returned value when it completes.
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
 * Property setters declare IllegalArgumentException, which is unchecked. The operations declare
 * the checked WBEMException, and that is how the two groups differ at a call site.
 */
public interface CIM_ParallelController extends CIMBaseInterface
{
    public String getClassVersion();
    /******************* START PROPERTIES *******************/
    public void setDMASupport(Boolean DMASupport)
        throws IllegalArgumentException;
    /**
     * Boolean wrapper, so the result may be null as well as true or false. The same holds for
     * PowerManagementSupported and ErrorCleared below, so check for null before unboxing any of
     * them.
     */
    public Boolean getDMASupport();

    public void setCapabilities(UnsignedInteger16[] capabilities)
        throws IllegalArgumentException;
    /**
     * Array of UnsignedInteger16, each element in 0 to 65535. The array itself may be null or
     * empty.
     */
    public UnsignedInteger16[] getCapabilities();

    public void setCapabilityDescriptions(String[] capabilityDescriptions)
        throws IllegalArgumentException;
    public String[] getCapabilityDescriptions();

    public void setSecurity(UnsignedInteger16 security)
        throws IllegalArgumentException;
    public UnsignedInteger16 getSecurity();

    public void setTimeOfLastReset(CIMDateTime timeOfLastReset)
        throws IllegalArgumentException;
    public CIMDateTime getTimeOfLastReset();

    public void setProtocolSupported(UnsignedInteger16 protocolSupported)
        throws IllegalArgumentException;
    public UnsignedInteger16 getProtocolSupported();

    public void setMaxNumberControlled(UnsignedInteger32 maxNumberControlled)
        throws IllegalArgumentException;
    /**
     * UnsignedInteger32 reaches 4294967295, above Integer.MAX_VALUE (2147483647). Read it with
     * longValue(), because intValue() on a value such as 3000000000 would wrap to a negative
     * number.
     */
    public UnsignedInteger32 getMaxNumberControlled();

    public void setProtocolDescription(String protocolDescription)
        throws IllegalArgumentException;
    public String getProtocolDescription();

    public void setSystemCreationClassName(String systemCreationClassName)
        throws IllegalArgumentException;
    public String getSystemCreationClassName();

    public void setSystemName(String systemName)
        throws IllegalArgumentException;
    public String getSystemName();

    public void setCreationClassName(String creationClassName)
        throws IllegalArgumentException;
    public String getCreationClassName();

    public void setDeviceID(String deviceID)
        throws IllegalArgumentException;
    public String getDeviceID();

    public void setPowerManagementSupported(Boolean powerManagementSupported)
        throws IllegalArgumentException;
    public Boolean getPowerManagementSupported();

    public void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities)
        throws IllegalArgumentException;
    public UnsignedInteger16[] getPowerManagementCapabilities();

    public void setAvailability(UnsignedInteger16 availability)
        throws IllegalArgumentException;
    public UnsignedInteger16 getAvailability();

    public void setStatusInfo(UnsignedInteger16 statusInfo)
        throws IllegalArgumentException;
    public UnsignedInteger16 getStatusInfo();

    public void setLastErrorCode(UnsignedInteger32 lastErrorCode)
        throws IllegalArgumentException;
    /**
     * Also an UnsignedInteger32. An error code above 2147483647 only survives when read through
     * longValue(), not intValue().
     */
    public UnsignedInteger32 getLastErrorCode();

    public void setErrorDescription(String errorDescription)
        throws IllegalArgumentException;
    public String getErrorDescription();

    public void setErrorCleared(Boolean errorCleared)
        throws IllegalArgumentException;
    public Boolean getErrorCleared();

    public void setOtherIdentifyingInfo(String[] otherIdentifyingInfo)
        throws IllegalArgumentException;
    public String[] getOtherIdentifyingInfo();

    public void setPowerOnHours(UnsignedInteger64 powerOnHours)
        throws IllegalArgumentException;
    /**
     * UnsignedInteger64 reaches 2^64 - 1, which is twice Long.MAX_VALUE plus one. Values above
     * 9223372036854775807 do not fit in a long, so read them as a BigInteger. TotalPowerOnHours
     * and MaxQuiesceTime use the same type.
     */
    public UnsignedInteger64 getPowerOnHours();

    public void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours)
        throws IllegalArgumentException;
    public UnsignedInteger64 getTotalPowerOnHours();

    public void setIdentifyingDescriptions(String[] identifyingDescriptions)
        throws IllegalArgumentException;
    public String[] getIdentifyingDescriptions();

    public void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability)
        throws IllegalArgumentException;
    public UnsignedInteger16[] getAdditionalAvailability();

    public void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime)
        throws IllegalArgumentException;
    /**
     * Same UnsignedInteger64 range rule as PowerOnHours: values above Long.MAX_VALUE are lost if
     * read into a long.
     */
    public UnsignedInteger64 getMaxQuiesceTime();

    public void setEnabledState(UnsignedInteger16 enabledState)
        throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String otherEnabledState)
        throws IllegalArgumentException;
    public String getOtherEnabledState();

    public void setRequestedState(UnsignedInteger16 requestedState)
        throws IllegalArgumentException;
    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 enabledDefault)
        throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledDefault();

    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
        throws IllegalArgumentException;
    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime installDate)
        throws IllegalArgumentException;
    public CIMDateTime getInstallDate();

    public void setName(String name)
        throws IllegalArgumentException;
    public String getName();

    public void setOperationalStatus(UnsignedInteger16[] operationalStatus)
        throws IllegalArgumentException;
    public UnsignedInteger16[] getOperationalStatus();

    public void setStatusDescriptions(String[] statusDescriptions)
        throws IllegalArgumentException;
    public String[] getStatusDescriptions();

    public void setStatus(String status)
        throws IllegalArgumentException;
    public String getStatus();

    public void setHealthState(UnsignedInteger16 healthState)
        throws IllegalArgumentException;
    public UnsignedInteger16 getHealthState();

    public void setInstanceID(String instanceID)
        throws IllegalArgumentException;
    public String getInstanceID();

    public void setCaption(String caption)
        throws IllegalArgumentException;
    public String getCaption();

    public void setDescription(String description)
        throws IllegalArgumentException;
    public String getDescription();

    public void setElementName(String elementName)
        throws IllegalArgumentException;
    public String getElementName();

    /**
     * Read-only: unlike every property above, it has no matching setter.
     */
    public String[] getKeyPropertyNames();
    /********************* END PROPERTIES *******************/


    /********************* START METHODS ********************/
    public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time)
        throws WBEMException;

    /**
     * Despite its set prefix, setPowerState just above is an operation, not a property setter. No
     * PowerState property is declared, and it returns UnsignedInteger32 and throws WBEMException
     * like reset and the other operations.
     */
    public UnsignedInteger32 reset()
        throws WBEMException;

    /**
     * enableDevice, onlineDevice and quiesceDevice each take a Boolean wrapper, so null can be
     * passed as an argument as well as true or false.
     */
    public UnsignedInteger32 enableDevice(Boolean enabled)
        throws WBEMException;

    public UnsignedInteger32 onlineDevice(Boolean online)
        throws WBEMException;

    public UnsignedInteger32 quiesceDevice(Boolean quiesce)
        throws WBEMException;

    public UnsignedInteger32 saveProperties()
        throws WBEMException;

    /**
     * saveProperties and restoreProperties take no arguments. Like every operation here, they
     * report server-side call failure through WBEMException and hand back an UnsignedInteger32
     * otherwise.
     */
    public UnsignedInteger32 restoreProperties()
        throws WBEMException;

    /**
     * Same signature as the packet scheduling service's requestStateChange. The target state is an
     * UnsignedInteger16, job is a CIMObjectPath reference, and timeoutPeriod is a CIMDateTime that
     * can be absolute or an interval.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,CIMObjectPath job,CIMDateTime timeoutPeriod)
        throws WBEMException;
    /******************* END METHODS **********************/
}
