/*
 * Declares typed accessors and record operations for a message log. Configuration and counters,
 * such as sizes, record limits, overwrite policy, frozen flag and state values, are read and
 * written through getter/setter pairs. The operations read, write, delete and flag individual
 * records, freeze the log or clear it. Each operation returns an UnsignedInteger32 code and
 * declares WBEMException, and most of them take a myCIM_ManagedElement string together with a
 * position flag or a record number.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

public interface CIM_MessageLog extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setCreationClassName(String value) throws IllegalArgumentException;
    public String getCreationClassName();

    public void setName(String value) throws IllegalArgumentException;
    public String getName();

    /**
     * Capabilities is an UnsignedInteger16 array and CapabilitiesDescriptions is a string array.
     * Both have independent setters, so nothing here keeps their lengths equal.
     */
    public void setCapabilities(UnsignedInteger16[] value) throws IllegalArgumentException;
    public UnsignedInteger16[] getCapabilities();

    public void setCapabilitiesDescriptions(String[] value) throws IllegalArgumentException;
    public String[] getCapabilitiesDescriptions();

    /**
     * MaxLogSize, SizeOfHeader, MaxRecordSize and SizeOfRecordHeader are all UnsignedInteger64, so
     * values past Long.MAX_VALUE are representable.
     */
    public void setMaxLogSize(UnsignedInteger64 value) throws IllegalArgumentException;
    public UnsignedInteger64 getMaxLogSize();

    public void setSizeOfHeader(UnsignedInteger64 value) throws IllegalArgumentException;
    public UnsignedInteger64 getSizeOfHeader();

    public void setHeaderFormat(String value) throws IllegalArgumentException;
    public String getHeaderFormat();

    public void setMaxRecordSize(UnsignedInteger64 value) throws IllegalArgumentException;
    public UnsignedInteger64 getMaxRecordSize();

    public void setSizeOfRecordHeader(UnsignedInteger64 value) throws IllegalArgumentException;
    public UnsignedInteger64 getSizeOfRecordHeader();

    public void setRecordHeaderFormat(String value) throws IllegalArgumentException;
    public String getRecordHeaderFormat();

    public void setOverwritePolicy(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getOverwritePolicy();

    public void setOtherPolicyDescription(String value) throws IllegalArgumentException;
    public String getOtherPolicyDescription();

    public void setTimeWhenOutdated(CIMDateTime value) throws IllegalArgumentException;
    public CIMDateTime getTimeWhenOutdated();

    /**
     * UnsignedInteger8 accepts 0 to 255. The declaration sets no tighter upper bound for
     * PercentageNearFull, so a value such as 150 is not excluded by the type.
     */
    public void setPercentageNearFull(UnsignedInteger8 value) throws IllegalArgumentException;
    public UnsignedInteger8 getPercentageNearFull();

    public void setLastChange(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getLastChange();

    public void setTimeOfLastChange(CIMDateTime value) throws IllegalArgumentException;
    public CIMDateTime getTimeOfLastChange();

    public void setRecordLastChanged(UnsignedInteger64 value) throws IllegalArgumentException;
    public UnsignedInteger64 getRecordLastChanged();

    /**
     * IsFrozen is a plain Boolean property. freezeLog below is the operation form of the same
     * idea: it takes the freeze flag as an argument and reports a result code.
     */
    public void setIsFrozen(Boolean value) throws IllegalArgumentException;
    public Boolean getIsFrozen();

    public void setCharacterSet(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getCharacterSet();

    /**
     * MaxNumberOfRecords and CurrentNumberOfRecords are separate UnsignedInteger64 properties, and
     * neither setter here checks one against the other.
     */
    public void setMaxNumberOfRecords(UnsignedInteger64 value) throws IllegalArgumentException;
    public UnsignedInteger64 getMaxNumberOfRecords();

    public void setCurrentNumberOfRecords(UnsignedInteger64 value) throws IllegalArgumentException;
    public UnsignedInteger64 getCurrentNumberOfRecords();

    public void setLogState(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getLogState();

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
     * positionToFirstRecord, positionAtRecord, getRecord, deleteRecord, writeRecord,
     * flagRecordForOverwrite and cancelIteration all take the same myCIM_ManagedElement-style
     * string first. The position calls come before the record calls, which depend on that string.
     */
    public UnsignedInteger32 positionToFirstRecord(String myCIM_ManagedElement) throws WBEMException;
    /**
     * The record number here is a Long, while getRecord, deleteRecord, writeRecord and
     * flagRecordForOverwrite take an UnsignedInteger64. Callers need to convert between the two
     * types.
     */
    public UnsignedInteger32 positionAtRecord(String myCIM_ManagedElement, Boolean position, Long recordNumber) throws WBEMException;
    /**
     * In getRecord, recordNumber comes before the record array, and deleteRecord uses the same
     * order. writeRecord reverses it, so arguments must not be copied across these calls
     * unchanged.
     */
    public UnsignedInteger32 getRecord(String myCIM_ManagedElement, Boolean position, UnsignedInteger64 recordNumber, UnsignedInteger8[] record) throws WBEMException;
    public UnsignedInteger32 deleteRecord(String myCIM_ManagedElement, Boolean position, UnsignedInteger64 recordNumber, UnsignedInteger8[] record) throws WBEMException;
    /**
     * The record array comes before recordNumber here, which is the reverse of getRecord and
     * deleteRecord.
     */
    public UnsignedInteger32 writeRecord(String myCIM_ManagedElement, Boolean position, UnsignedInteger8[] record, UnsignedInteger64 recordNumber) throws WBEMException;
    /**
     * This call takes only the element string, with no position flag or record number, unlike the
     * other record calls.
     */
    public UnsignedInteger32 cancelIteration(String mYCIM_ManagedElement) throws WBEMException;
    public UnsignedInteger32 freezeLog(Boolean freeze) throws WBEMException;
    public UnsignedInteger32 flagRecordForOverwrite(String myCIM_ManagedElement, Boolean position, UnsignedInteger64 recordNumber) throws WBEMException;
    /**
     * clearLog takes no arguments. It is the only record operation here that is not tied to a
     * position, a record number or an element string.
     */
    public UnsignedInteger32 clearLog() throws WBEMException;
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

}
