/*
 * Declares typed accessors for a generic diagnostic record: an instance ID, service and managed
 * element names, expiration and creation times, a record type with a free-text alternative, and
 * format, data and locale strings. Each property has a getter and a setter declared to throw the
 * unchecked IllegalArgumentException, and the interface fixes no order between calls.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public interface CIM_DiagnosticRecord extends CIMBaseInterface
{
    String getClassVersion();
    String[] getKeyPropertyNames();

    void   setInstanceID(String instanceID) throws IllegalArgumentException;
    String getInstanceID();

    void   setServiceName(String serviceName) throws IllegalArgumentException;
    String getServiceName();

    void   setManagedElementName(String managedElementName) throws IllegalArgumentException;
    String getManagedElementName();

    void        setExpirationDate(CIMDateTime expirationDate) throws IllegalArgumentException;
    CIMDateTime getExpirationDate();

    /**
     * The record type travels as an UnsignedInteger16, so values run from 0 to 65535; the
     * interface checks nothing beyond that type.
     */
    void          setRecordType(UnsignedInteger16 recordType) throws IllegalArgumentException;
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
