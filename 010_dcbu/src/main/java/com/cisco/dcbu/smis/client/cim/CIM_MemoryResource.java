/*
 * Declares the typed property accessors and one state-change operation for a memory resource. It
 * defines the same members, with the same signatures, as CIM_MemoryMappedIO: identity strings, an
 * address range, enumerated state values, timestamps and descriptive text. Properties are read and
 * written through paired getters and setters, while requestStateChange is the only member that
 * declares WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_MemoryResource extends CIMBaseInterface {

    public String getClassVersion();

    /**
     * Callers that need to tell which properties identify an instance read the names from here
     * rather than from the property accessors, which carry no such marking.
     */
    public String[] getKeyPropertyNames();

    public void setCSCreationClassName(String value) throws IllegalArgumentException;
    public String getCSCreationClassName();

    public void setCSName(String value) throws IllegalArgumentException;
    public String getCSName();

    public void setCreationClassName(String value) throws IllegalArgumentException;
    public String getCreationClassName();

    /**
     * Both address bounds use UnsignedInteger64, so the full unsigned 64-bit range is available.
     * For example, a bound of 2^63 fits even though a Java long cannot hold it.
     */
    public void setStartingAddress(UnsignedInteger64 value) throws IllegalArgumentException;
    public UnsignedInteger64 getStartingAddress();

    public void setEndingAddress(UnsignedInteger64 value) throws IllegalArgumentException;
    public UnsignedInteger64 getEndingAddress();

    public void setMappedResource(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getMappedResource();

    public void setShareable(Boolean value) throws IllegalArgumentException;
    public Boolean getShareable();

    public void setImplementationInfo(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getImplementationInfo();

    /**
     * EnabledState, RequestedState and EnabledDefault are each a single UnsignedInteger16 in the
     * range 0 to 65535. OtherEnabledState is a separate free-text string that sits beside them.
     */
    public void setEnabledState(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String value) throws IllegalArgumentException;
    public String getOtherEnabledState();

    public void setRequestedState(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledDefault();

    public void setTimeOfLastStateChange(CIMDateTime value) throws IllegalArgumentException;
    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime value) throws IllegalArgumentException;
    public CIMDateTime getInstallDate();

    public void setName(String value) throws IllegalArgumentException;
    public String getName();

    /**
     * Status is kept in three forms: an UnsignedInteger16 array here, a string array in
     * StatusDescriptions, and a single Status string. Each has its own setter, so setting one does
     * not update the others through this interface.
     */
    public void setOperationalStatus(UnsignedInteger16[] value) throws IllegalArgumentException;
    public UnsignedInteger16[] getOperationalStatus();

    public void setStatusDescriptions(String[] value) throws IllegalArgumentException;
    public String[] getStatusDescriptions();

    public void setStatus(String value) throws IllegalArgumentException;
    public String getStatus();

    public void setHealthState(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getHealthState();

    public void setInstanceID(String value) throws IllegalArgumentException;
    public String getInstanceID();

    public void setCaption(String value) throws IllegalArgumentException;
    public String getCaption();

    public void setDescription(String value) throws IllegalArgumentException;
    public String getDescription();

    public void setElementName(String value) throws IllegalArgumentException;
    public String getElementName();
    
    /**
     * This operation returns an UnsignedInteger32 result code. Failures in talking to the server
     * surface as the checked WBEMException rather than as that code.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

}
