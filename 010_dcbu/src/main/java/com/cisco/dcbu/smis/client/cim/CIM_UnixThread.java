/*
 * Declares the typed property view of a CIM_UnixThread instance. It covers thread attributes such
 * as scheduling policy, detach state and cancel settings; the creation-class and name or handle
 * pairs for system, operating system and process; and the shared state and status properties. Each
 * getter returns the same type its setter takes, and every setter declares the unchecked
 * IllegalArgumentException. requestStateChange is the only member declared to throw the checked
 * WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_UnixThread extends CIMBaseInterface {

    /**
     * Get the version of this CIM Class
     */
    String getClassVersion();

    String[] getKeyPropertyNames();

    /**
     * SchedPolicy is an UnsignedInteger16 code from 0 to 65535. OtherSchedPolicy is a separate
     * String with its own setter, and nothing here links setting one to the other.
     */
    void setSchedPolicy(UnsignedInteger16 schedPolicy) throws IllegalArgumentException;
    UnsignedInteger16 getSchedPolicy();
    void setOtherSchedPolicy(String otherSchedPolicy) throws IllegalArgumentException;
    String getOtherSchedPolicy();
    /**
     * GuardSize and StackSize are Strings rather than unsigned integers, so a caller holding a
     * numeric size must turn it into text first and parse it back after reading.
     */
    void setGuardSize(String guardSize) throws IllegalArgumentException;
    String getGuardSize();
    void setDetachState(UnsignedInteger16 detachState) throws IllegalArgumentException;
    UnsignedInteger16 getDetachState();
    void setInheritSched(UnsignedInteger16 inheritSched) throws IllegalArgumentException;
    UnsignedInteger16 getInheritSched();
    void setContentionScope(UnsignedInteger16 contentionScope) throws IllegalArgumentException;
    UnsignedInteger16 getContentionScope();
    void setStackSize(String stackSize) throws IllegalArgumentException;
    String getStackSize();
    /**
     * ConcurrencyLevel is an UnsignedInteger64. Values above 9223372036854775807 need BigInteger
     * on the Java side.
     */
    void setConcurrencyLevel(UnsignedInteger64 concurrencyLevel) throws IllegalArgumentException;
    UnsignedInteger64 getConcurrencyLevel();
    void setCancelState(UnsignedInteger16 cancelState) throws IllegalArgumentException;
    UnsignedInteger16 getCancelState();
    void setCancelType(UnsignedInteger16 cancelType) throws IllegalArgumentException;
    UnsignedInteger16 getCancelType();
    void setCSCreationClassName(String CSCreationClassName) throws IllegalArgumentException;
    String getCSCreationClassName();
    void setCSName(String CSName) throws IllegalArgumentException;
    String getCSName();
    void setOSCreationClassName(String OSCreationClassName) throws IllegalArgumentException;
    String getOSCreationClassName();
    void setOSName(String OSName) throws IllegalArgumentException;
    String getOSName();
    /**
     * ProcessCreationClassName and ProcessHandle are a further String pair, declared in addition
     * to the CS* and OS* pairs, each with its own setter.
     */
    void setProcessCreationClassName(String processCreationClassName) throws IllegalArgumentException;
    String getProcessCreationClassName();
    void setProcessHandle(String processHandle) throws IllegalArgumentException;
    String getProcessHandle();
    void setCreationClassName(String creationClassName) throws IllegalArgumentException;
    String getCreationClassName();
    void setHandle(String handle) throws IllegalArgumentException;
    String getHandle();
    /**
     * Priority is an UnsignedInteger32 (0 to 4294967295). ExecutionState below is a separate
     * UnsignedInteger16 code.
     */
    void setPriority(UnsignedInteger32 priority) throws IllegalArgumentException;
    UnsignedInteger32 getPriority();
    void setExecutionState(UnsignedInteger16 executionState) throws IllegalArgumentException;
    UnsignedInteger16 getExecutionState();
    void setKernelModeTime(UnsignedInteger64 kernelModeTime) throws IllegalArgumentException;
    UnsignedInteger64 getKernelModeTime();
    void setUserModeTime(UnsignedInteger64 userModeTime) throws IllegalArgumentException;
    UnsignedInteger64 getUserModeTime();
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
    void setName(String name) throws IllegalArgumentException;
    String getName();
    /**
     * OperationalStatus and StatusDescriptions are set through separate calls, so their array
     * lengths are not kept equal by this interface.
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
     * Returns an UnsignedInteger32 result code. This is the only member here declared to throw
     * WBEMException. timeoutPeriod is declared as a CIMObjectPath and requestedStartTime as a
     * CIMDateTime.
     */
    UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath timeoutPeriod, CIMDateTime requestedStartTime) throws WBEMException;

}
