/*
 * Declares typed accessors for a diagnostic service record: error codes and counts and loop
 * tallies on top of the common record fields of instance ID, service and element names,
 * expiration, type, creation time, format, data and locale. Getters and setters are paired, every
 * setter is declared to throw the unchecked IllegalArgumentException, and no call order is
 * required.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;

public interface CIM_DiagnosticServiceRecord extends CIMBaseInterface
{
    String getClassVersion();
    String[] getKeyPropertyNames();

    /**
     * Codes and counts are separate arrays, so a caller matching them by index must keep both the
     * same length itself.
     */
    void   setErrorCode(String[] errorCode) throws IllegalArgumentException;
    String[] getErrorCode();

    void           setErrorCount(UnsignedInteger32[] errorCount) throws IllegalArgumentException;
    UnsignedInteger32[] getErrorCount();

    /**
     * Loop tallies are UnsignedInteger32, ranging 0 to 4294967295, so a negative count cannot be
     * represented.
     */
    void           setLoopsFailed(UnsignedInteger32 loopsFailed) throws IllegalArgumentException;
    UnsignedInteger32 getLoopsFailed();

    void           setLoopsPassed(UnsignedInteger32 loopsPassed) throws IllegalArgumentException;
    UnsignedInteger32 getLoopsPassed();

    void   setInstanceID(String instanceID) throws IllegalArgumentException;
    String getInstanceID();

    void   setServiceName(String serviceName) throws IllegalArgumentException;
    String getServiceName();

    void   setManagedElementName(String managedElementName) throws IllegalArgumentException;
    String getManagedElementName();

    /**
     * Both dates are CIMDateTime, which can be absolute or an interval; nothing here orders
     * expiration after creation.
     */
    void        setExpirationDate(CIMDateTime expirationDate) throws IllegalArgumentException;
    CIMDateTime getExpirationDate();

    void       setRecordType(UnsignedInteger16 recordType) throws IllegalArgumentException;
    UnsignedInteger16 getRecordType();

    void   setOtherRecordTypeDescription(String otherRecordTypeDescription) throws IllegalArgumentException;
    String getOtherRecordTypeDescription();

    void        setCreationTimeStamp(CIMDateTime creationTimeStamp) throws IllegalArgumentException;
    CIMDateTime getCreationTimeStamp();

    void   setRecordFormat(String recordFormat) throws IllegalArgumentException;
    String getRecordFormat();

    void   setRecordData(String recordData) throws IllegalArgumentException;
    String getRecordData();

    void   setLocale(String locale) throws IllegalArgumentException;
    String getLocale();

    void   setCaption(String caption) throws IllegalArgumentException;
    String getCaption();

    void   setDescription(String description) throws IllegalArgumentException;
    String getDescription();

    void   setElementName(String elementName) throws IllegalArgumentException;
    String getElementName();
}
