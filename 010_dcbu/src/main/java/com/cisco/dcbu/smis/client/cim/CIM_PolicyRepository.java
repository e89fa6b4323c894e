/*
 * Presents a policy repository instance as typed properties: naming, ownership, identifying info,
 * enabled and requested state, timestamps, operational status and health. It also declares one
 * operation, requestStateChange. That operation alone declares WBEMException, the checked error
 * type of the javax.wbem client API. Callers must therefore handle its failures apart from the
 * setters' IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_PolicyRepository extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();
    void setNameFormat(String nameFormat) throws IllegalArgumentException;
    String getNameFormat();
    void setCreationClassName(String creationClassName) throws IllegalArgumentException;
    String getCreationClassName();
    void setName(String name) throws IllegalArgumentException;
    String getName();
    void setPrimaryOwnerName(String primaryOwnerName) throws IllegalArgumentException;
    String getPrimaryOwnerName();
    void setPrimaryOwnerContact(String primaryOwnerContact) throws IllegalArgumentException;
    String getPrimaryOwnerContact();
    void setRoles(String[] roles) throws IllegalArgumentException;
    String[] getRoles();
    /**
     * OtherIdentifyingInfo and IdentifyingDescriptions are each set and read as whole String
     * arrays; the interface does not tie their lengths together.
     */
    void setOtherIdentifyingInfo(String[] otherIdentifyingInfo) throws IllegalArgumentException;
    String[] getOtherIdentifyingInfo();
    void setIdentifyingDescriptions(String[] identifyingDescriptions) throws IllegalArgumentException;
    String[] getIdentifyingDescriptions();
    /**
     * EnabledState, RequestedState, EnabledDefault and HealthState are UnsignedInteger16 codes, so
     * each holds 0 to 65535 and cannot be negative.
     */
    void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;
    UnsignedInteger16 getEnabledState();
    void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;
    String getOtherEnabledState();
    void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;
    UnsignedInteger16 getRequestedState();
    void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;
    UnsignedInteger16 getEnabledDefault();
    /**
     * TimeOfLastStateChange and InstallDate use CIMDateTime, which can express either an absolute
     * timestamp or an interval.
     */
    void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;
    CIMDateTime getTimeOfLastStateChange();
    void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
    CIMDateTime getInstallDate();
    /**
     * OperationalStatus is an array of UnsignedInteger16 values, so several status codes can be
     * held at once.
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
     * Takes a target state, a job object path and a CIMDateTime timeout, and returns an
     * UnsignedInteger32 value from 0 to 4294967295.
     */
    UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
