/*
 * Declares a typed client view of a record log: getters and setters for capacity, record count,
 * overwrite policy, log and enabled state, status and identity, plus two invocable operations,
 * clearLog and requestStateChange. Properties travel as javax.cim types, so unsigned counts and
 * codes use UnsignedInteger wrappers and timestamps use CIMDateTime. Setters declare only the
 * unchecked IllegalArgumentException, while the two operations declare the checked WBEMException,
 * so only the operations force callers to handle failure.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_RecordLog extends CIMBaseInterface {
    String getClassVersion();

    String[] getKeyPropertyNames();

    void setInstanceID(String instanceID) throws IllegalArgumentException;

    String getInstanceID();

    /**
     * Record counts use UnsignedInteger64 because a CIM uint64 can exceed Long.MAX_VALUE: its
     * largest value, 2^64 − 1, has no exact signed long equivalent.
     */
    void setMaxNumberOfRecords(UnsignedInteger64 maxNumberOfRecords) throws IllegalArgumentException;

    UnsignedInteger64 getMaxNumberOfRecords();

    void setCurrentNumberOfRecords(UnsignedInteger64 currentNumberOfRecords)
            throws IllegalArgumentException;

    UnsignedInteger64 getCurrentNumberOfRecords();

    void setOverwritePolicy(UnsignedInteger16 overwritePolicy)
            throws IllegalArgumentException;

    UnsignedInteger16 getOverwritePolicy();

    void setLogState(UnsignedInteger16 logState) throws IllegalArgumentException;

    UnsignedInteger16 getLogState();

    void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;

    UnsignedInteger16 getEnabledState();

    void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;

    String getOtherEnabledState();

    void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;

    UnsignedInteger16 getRequestedState();

    void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;

    UnsignedInteger16 getEnabledDefault();

    void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
            throws IllegalArgumentException;

    CIMDateTime getTimeOfLastStateChange();

    void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

    CIMDateTime getInstallDate();

    void setName(String name) throws IllegalArgumentException;

    String getName();

    /**
     * OperationalStatus is an array of codes, and StatusDescriptions below is a separate string
     * array; nothing in these signatures ties their lengths together.
     */
    void setOperationalStatus(UnsignedInteger16[] operationalStatus)
            throws IllegalArgumentException;

    UnsignedInteger16[] getOperationalStatus();

    void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;

    String[] getStatusDescriptions();

    void setStatus(String status) throws IllegalArgumentException;

    String getStatus();

    void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;

    UnsignedInteger16 getHealthState();

    void setCaption(String caption) throws IllegalArgumentException;

    String getCaption();

    void setDescription(String description) throws IllegalArgumentException;

    String getDescription();

    void setElementName(String elementName) throws IllegalArgumentException;

    String getElementName();

    UnsignedInteger32 clearLog() throws WBEMException;

    /**
     * The job argument is a CIMObjectPath and timeoutPeriod is a CIMDateTime, which in javax.cim
     * may hold either an absolute time or an interval.
     */
    UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
