/*
 * Declares typed accessors for one memory-error record. Each property is a getter/setter pair
 * whose value type comes from javax.cim, so unsigned CIM integers, date-times and byte arrays keep
 * their CIM types instead of Java primitives. Beyond these pairs, the interface adds only the
 * class-version and key-name getters, and it inherits whatever CIMBaseInterface declares.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;

public interface CIM_MemoryError extends CIMBaseInterface {

    public String getClassVersion();

    /**
     * Returns the names of the key properties as a string array; the declaration fixes neither
     * their order nor their count.
     */
    public String[] getKeyPropertyNames();

    /**
     * IllegalArgumentException is unchecked, so the throws clause on every setter is informational
     * only. Callers are not forced to catch it, but an implementation may still reject a value
     * through it.
     */
    public void setStartingAddress(UnsignedInteger64 value) throws IllegalArgumentException;
    public UnsignedInteger64 getStartingAddress();

    public void setErrorInfo(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getErrorInfo();

    public void setOtherErrorDescription(String value) throws IllegalArgumentException;
    public String getOtherErrorDescription();

    public void setCorrectableError(Boolean value) throws IllegalArgumentException;
    public Boolean getCorrectableError();

    /**
     * CIMDateTime can stand for either a point in time or an interval, and this declaration does
     * not narrow which one ErrorTime holds.
     */
    public void setErrorTime(CIMDateTime value) throws IllegalArgumentException;
    public CIMDateTime getErrorTime();

    public void setErrorAccess(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getErrorAccess();

    public void setErrorTransferSize(UnsignedInteger32 value) throws IllegalArgumentException;
    public UnsignedInteger32 getErrorTransferSize();

    /**
     * Each UnsignedInteger8 element holds 0 to 255. A raw Java byte of -1 therefore corresponds to
     * an element value of 255, not to a negative number.
     */
    public void setErrorData(UnsignedInteger8[] value) throws IllegalArgumentException;
    public UnsignedInteger8[] getErrorData();

    public void setErrorDataOrder(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getErrorDataOrder();

    public void setSystemLevelAddress(Boolean value) throws IllegalArgumentException;
    public Boolean getSystemLevelAddress();

    public void setErrorResolution(UnsignedInteger64 value) throws IllegalArgumentException;
    public UnsignedInteger64 getErrorResolution();

    public void setAdditionalErrorData(UnsignedInteger8[] value) throws IllegalArgumentException;
    public UnsignedInteger8[] getAdditionalErrorData();

    public void setSystemCreationClassName(String value) throws IllegalArgumentException;
    public String getSystemCreationClassName();

    public void setSystemName(String value) throws IllegalArgumentException;
    public String getSystemName();

    public void setDeviceCreationClassName(String value) throws IllegalArgumentException;
    public String getDeviceCreationClassName();

    public void setDeviceID(String value) throws IllegalArgumentException;
    public String getDeviceID();

    /**
     * EndingAddress and StartingAddress are both UnsignedInteger64. Addresses above
     * Long.MAX_VALUE, such as 0xFFFFFFFFFFFFFFFF, fit in them without turning negative.
     */
    public void setEndingAddress(UnsignedInteger64 value) throws IllegalArgumentException;
    public UnsignedInteger64 getEndingAddress();

    public void setInstanceID(String value) throws IllegalArgumentException;
    public String getInstanceID();

    public void setCaption(String value) throws IllegalArgumentException;
    public String getCaption();

    public void setDescription(String value) throws IllegalArgumentException;
    public String getDescription();

    public void setElementName(String value) throws IllegalArgumentException;
    public String getElementName();

}
