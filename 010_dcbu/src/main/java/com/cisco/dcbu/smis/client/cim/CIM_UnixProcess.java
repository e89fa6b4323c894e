/*
 * Declares a typed view of one CIM_UnixProcess instance. Each property is a getter paired with a
 * setter of the same value type, using the unsigned integer, CIMDateTime and CIMObjectPath
 * wrappers from javax.cim. Every setter declares the unchecked IllegalArgumentException, so an
 * implementation can reject a value without forcing callers to catch it. requestStateChange is the
 * only member declared to throw the checked WBEMException, so it is the only one callers must wrap
 * in handling code.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_UnixProcess extends CIMBaseInterface {

    /**
     * Get the version of this CIM Class
     */
    String getClassVersion();

    /**
     * Returns the key property names as an array. Which of the accessors below those names refer
     * to is left to the implementation.
     */
    String[] getKeyPropertyNames();

    /**
     * ParentProcessID is typed as String, while RealUserID, ProcessGroupID and ProcessSessionID
     * use UnsignedInteger64. A caller moving an ID between these properties must convert between
     * text and number.
     */
    void setParentProcessID(String parentProcessID) throws IllegalArgumentException;
    String getParentProcessID();
    /**
     * UnsignedInteger64 spans 0 to 18446744073709551615 (2^64−1). A value such as 2^63 fits here
     * but overflows a Java long, so convert through BigInteger rather than long.
     */
    void setRealUserID(UnsignedInteger64 realUserID) throws IllegalArgumentException;
    UnsignedInteger64 getRealUserID();
    void setProcessGroupID(UnsignedInteger64 processGroupID) throws IllegalArgumentException;
    UnsignedInteger64 getProcessGroupID();
    void setProcessSessionID(UnsignedInteger64 processSessionID) throws IllegalArgumentException;
    UnsignedInteger64 getProcessSessionID();
    void setProcessTTY(String processTTY) throws IllegalArgumentException;
    String getProcessTTY();
    void setModulePath(String modulePath) throws IllegalArgumentException;
    String getModulePath();
    /**
     * Parameters is passed and returned as a whole String array. Null and an empty array are
     * distinct values, and this interface does not say which one means unset.
     */
    void setParameters(String[] parameters) throws IllegalArgumentException;
    String[] getParameters();
    /**
     * UnsignedInteger32 covers 0 to 4294967295 (2^32−1), so any value placed in ProcessNiceValue
     * or Priority must be non-negative.
     */
    void setProcessNiceValue(UnsignedInteger32 processNiceValue) throws IllegalArgumentException;
    UnsignedInteger32 getProcessNiceValue();
    void setProcessWaitingForEvent(String processWaitingForEvent) throws IllegalArgumentException;
    String getProcessWaitingForEvent();
    void setCSCreationClassName(String CSCreationClassName) throws IllegalArgumentException;
    String getCSCreationClassName();
    void setCSName(String CSName) throws IllegalArgumentException;
    String getCSName();
    void setOSCreationClassName(String OSCreationClassName) throws IllegalArgumentException;
    String getOSCreationClassName();
    void setOSName(String OSName) throws IllegalArgumentException;
    String getOSName();
    void setCreationClassName(String creationClassName) throws IllegalArgumentException;
    String getCreationClassName();
    void setHandle(String handle) throws IllegalArgumentException;
    String getHandle();
    void setName(String name) throws IllegalArgumentException;
    String getName();
    void setPriority(UnsignedInteger32 priority) throws IllegalArgumentException;
    UnsignedInteger32 getPriority();
    void setExecutionState(UnsignedInteger16 executionState) throws IllegalArgumentException;
    UnsignedInteger16 getExecutionState();
    void setOtherExecutionDescription(String otherExecutionDescription) throws IllegalArgumentException;
    String getOtherExecutionDescription();
    /**
     * CreationDate, TerminationDate, TimeOfLastStateChange and InstallDate all use CIMDateTime,
     * which in javax.cim can be either an absolute timestamp or an interval.
     */
    void setCreationDate(CIMDateTime creationDate) throws IllegalArgumentException;
    CIMDateTime getCreationDate();
    void setTerminationDate(CIMDateTime terminationDate) throws IllegalArgumentException;
    CIMDateTime getTerminationDate();
    void setKernelModeTime(UnsignedInteger64 kernelModeTime) throws IllegalArgumentException;
    UnsignedInteger64 getKernelModeTime();
    void setUserModeTime(UnsignedInteger64 userModeTime) throws IllegalArgumentException;
    UnsignedInteger64 getUserModeTime();
    void setWorkingSetSize(UnsignedInteger64 workingSetSize) throws IllegalArgumentException;
    UnsignedInteger64 getWorkingSetSize();
    void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;
    UnsignedInteger16 getEnabledState();
    void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;
    String getOtherEnabledState();
    void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;
    UnsignedInteger16 getRequestedState();
    void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;
    UnsignedInteger16 getEnabledDefault();
    void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;
    CIMDateTime getTimeOfLastStateChange();
    void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
    CIMDateTime getInstallDate();
    /**
     * OperationalStatus and StatusDescriptions have separate setters, and nothing here keeps the
     * lengths of the two arrays in step.
     */
    void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;
    UnsignedInteger16[] getOperationalStatus();
    void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;
    String[] getStatusDescriptions();
    void setStatus(String status) throws IllegalArgumentException;
    String getStatus();
    void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;
    UnsignedInteger16 getHealthState();
    void setInstanceID(String instanceID) throws IllegalArgumentException;
    String getInstanceID();
    void setCaption(String caption) throws IllegalArgumentException;
    String getCaption();
    void setDescription(String description) throws IllegalArgumentException;
    String getDescription();
    void setElementName(String elementName) throws IllegalArgumentException;
    String getElementName();
    /**
     * Takes a state code and a start time and returns an UnsignedInteger32 result code.
     * timeoutPeriod is declared as a CIMObjectPath, while requestedStartTime is a CIMDateTime.
     */
    UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath timeoutPeriod, CIMDateTime requestedStartTime) throws WBEMException;

}
