package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * 
 * <p>
 * JAVA Interface generated for CIM_Thread.
 * </p>
 * <p>
 * Jacket interface for the CIM_Thread class specified in the MOF file.
 * </p>
 * 
 */

public interface CIM_Thread extends CIMBaseInterface {
    public String getClassVersion();

    /**
     * Names of the properties that make up the CIM key; changing any of them through its setter
     * addresses a different instance.
     */
    public String[] getKeyPropertyNames();

    // Methods for property CSCreationClassName.
    public void setCSCreationClassName(String csCreationClassName)
            throws IllegalArgumentException;

    public String getCSCreationClassName();

    // Methods for property CSName.
    public void setCSName(String csName)
            throws IllegalArgumentException;

    public String getCSName();

    // Methods for property OSCreationClassName.
    public void setOSCreationClassName(String osCreationClassName)
            throws IllegalArgumentException;

    public String getOSCreationClassName();

    // Methods for property OSName.
    public void setOSName(String osName)
            throws IllegalArgumentException;

    public String getOSName();

    // Methods for property ProcessCreationClassName.
    public void setProcessCreationClassName(String processCreationClassName)
            throws IllegalArgumentException;

    public String getProcessCreationClassName();

    // Methods for property ProcessHandle.
    public void setProcessHandle(String processHandle)
            throws IllegalArgumentException;

    /**
     * ProcessHandle and Handle are Strings, so numeric platform ids must be passed as text.
     */
    public String getProcessHandle();

    // Methods for property CreationClassName.
    public void setCreationClassName(String creationClassName)
            throws IllegalArgumentException;

    public String getCreationClassName();

    // Methods for property Handle.
    public void setHandle(String handle)
            throws IllegalArgumentException;

    public String getHandle();

    // Methods for property Priority.
    public void setPriority(UnsignedInteger32 priority)
            throws IllegalArgumentException;

    /**
     * UnsignedInteger32 reaches 4294967295, above Integer.MAX_VALUE (2147483647). A priority of
     * 3000000000 would wrap if read with intValue(), so use longValue().
     */
    public UnsignedInteger32 getPriority();

    // Methods for property ExecutionState.
    public void setExecutionState(UnsignedInteger16 executionState)
            throws IllegalArgumentException;

    /**
     * ExecutionState is a code, not a count; an unsigned 16-bit value from 0 to 65535.
     */
    public UnsignedInteger16 getExecutionState();

    // Methods for property KernelModeTime.
    public void setKernelModeTime(UnsignedInteger64 kernelModeTime)
            throws IllegalArgumentException;

    /**
     * UnsignedInteger64 reaches 18446744073709551615. Values from 2^63 (9223372036854775808)
     * upward overflow a long, so use bigIntegerValue() for KernelModeTime and UserModeTime.
     */
    public UnsignedInteger64 getKernelModeTime();

    // Methods for property UserModeTime.
    public void setUserModeTime(UnsignedInteger64 userModeTime)
            throws IllegalArgumentException;

    public UnsignedInteger64 getUserModeTime();

    // Methods for property EnabledState.
    public void setEnabledState(UnsignedInteger16 enabledState)
            throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    // Methods for property OtherEnabledState.
    public void setOtherEnabledState(String otherEnabledState)
            throws IllegalArgumentException;

    /**
     * OtherEnabledState describes the state only when EnabledState holds the "Other" value.
     */
    public String getOtherEnabledState();

    // Methods for property RequestedState.
    public void setRequestedState(UnsignedInteger16 requestedState)
            throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    // Methods for property EnabledDefault.
    public void setEnabledDefault(UnsignedInteger16 enabledDefault)
            throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    // Methods for property TimeOfLastStateChange.
    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
            throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    // Methods for property InstallDate.
    public void setInstallDate(CIMDateTime installDate)
            throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    // Methods for property Name.
    public void setName(String name)
            throws IllegalArgumentException;

    public String getName();

    // Methods for property OperationalStatus.
    public void setOperationalStatus(UnsignedInteger16[] operationalStatus)
            throws IllegalArgumentException;

    /**
     * OperationalStatus may hold several codes at once. StatusDescriptions entries correspond to
     * it by index.
     */
    public UnsignedInteger16[] getOperationalStatus();

    // Methods for property StatusDescriptions.
    public void setStatusDescriptions(String[] statusDescriptions)
            throws IllegalArgumentException;

    public String[] getStatusDescriptions();

    // Methods for property Status.
    public void setStatus(String status)
            throws IllegalArgumentException;

    public String getStatus();

    // Methods for property HealthState.
    public void setHealthState(UnsignedInteger16 healthState)
            throws IllegalArgumentException;

    public UnsignedInteger16 getHealthState();

    // Methods for property InstanceID.
    public void setInstanceID(String instanceID)
            throws IllegalArgumentException;

    public String getInstanceID();

    // Methods for property Caption.
    public void setCaption(String caption)
            throws IllegalArgumentException;

    public String getCaption();

    // Methods for property Description.
    public void setDescription(String description)
            throws IllegalArgumentException;

    public String getDescription();

    // Methods for property ElementName.
    public void setElementName(String elementName)
            throws IllegalArgumentException;

    public String getElementName();

    /**
     * Only requestStateChange alters state on this type; it declares no startService or
     * stopService. The result is the CIM return code, and timeoutPeriod takes the interval form of
     * CIMDateTime.
     */
    public UnsignedInteger32 requestStateChange(
            UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod)
            throws WBEMException;

}
