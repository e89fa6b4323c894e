/*
 * Declares a per-device media access statistics contract. It has UnsignedInteger64 counters for
 * read, write and seek results and several String naming properties. A resetCounter operation
 * returns an UnsignedInteger32 code and may throw WBEMException. CIM_MediaAccessStatData declares
 * the same counters, but this interface has no CIMDateTime members. Its reset call also takes a
 * single 16-bit value rather than an array of strings.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * Extends only CIMBaseInterface, so it is not interchangeable with CIM_MediaAccessStatData despite
 * the shared counter accessors. Code handling both types needs separate paths.
 */
public interface CIM_MediaAccessStatInfo extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * Recovered and unrecoverable counts are separate UnsignedInteger64 values. A summed total can
     * pass 18446744073709551615, so compute it in BigInteger via bigIntegerValue().
     */
    public void setReadOperations(UnsignedInteger64 readOperations) throws IllegalArgumentException;

    public UnsignedInteger64 getReadOperations();

    public void setUnrecoverableReadOperations(UnsignedInteger64 unrecoverableReadOperations) throws IllegalArgumentException;

    public UnsignedInteger64 getUnrecoverableReadOperations();

    public void setWriteOperations(UnsignedInteger64 writeOperations) throws IllegalArgumentException;

    public UnsignedInteger64 getWriteOperations();

    public void setUnrecoverableWriteOperations(UnsignedInteger64 unrecoverableWriteOperations) throws IllegalArgumentException;

    public UnsignedInteger64 getUnrecoverableWriteOperations();

    public void setRecoveredReadOperations(UnsignedInteger64 recoveredReadOperations) throws IllegalArgumentException;

    public UnsignedInteger64 getRecoveredReadOperations();

    public void setRecoveredWriteOperations(UnsignedInteger64 recoveredWriteOperations) throws IllegalArgumentException;

    public UnsignedInteger64 getRecoveredWriteOperations();

    public void setRecoveredSeekOperations(UnsignedInteger64 recoveredSeekOperations) throws IllegalArgumentException;

    public UnsignedInteger64 getRecoveredSeekOperations();

    public void setUnrecoverableSeekOperations(UnsignedInteger64 unrecoverableSeekOperations) throws IllegalArgumentException;

    public UnsignedInteger64 getUnrecoverableSeekOperations();

    /**
     * SystemCreationClassName, SystemName, DeviceCreationClassName, DeviceID, CreationClassName
     * and Name are independent String properties. Nothing in this interface checks them against
     * each other.
     */
    public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String systemName) throws IllegalArgumentException;

    public String getSystemName();

    public void setDeviceCreationClassName(String deviceCreationClassName) throws IllegalArgumentException;

    public String getDeviceCreationClassName();

    public void setDeviceID(String deviceID) throws IllegalArgumentException;

    public String getDeviceID();

    public void setCreationClassName(String creationClassName) throws IllegalArgumentException;

    public String getCreationClassName();

    public void setName(String name) throws IllegalArgumentException;

    public String getName();

    public void setInstanceID(String instanceID) throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String caption) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String description) throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String elementName) throws IllegalArgumentException;

    public String getElementName();

    /**
     * The counter argument is a 16-bit unsigned value from 0 to 65535. Which values select which
     * counter is not defined here.
     */
    public UnsignedInteger32 resetCounter(UnsignedInteger16 counter) throws WBEMException;
}
