/*
 * Declares typed access to a CIM setting made up of retry counts and timeouts, caching and
 * buffer-size limits, read/write, lock and startup policies, and access preferences. Every member
 * is a getter or a setter, with no operation calls. Each setter declares IllegalArgumentException,
 * so an implementation can refuse a value when it is set rather than later.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;

public interface SNIA_LocallyAccessibleFileSystemSetting extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setCaption(String __data) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String __data) throws IllegalArgumentException;

    public String getDescription();

    /**
     * Generation is UnsignedInteger64, whose top values exceed long, so compare generations with
     * bigIntegerValue().
     */
    public void setGeneration(UnsignedInteger64 __data) throws IllegalArgumentException;

    public UnsignedInteger64 getGeneration();

    public void setInstanceID(String __data) throws IllegalArgumentException;

    public String getInstanceID();

    public void setElementName(String __data) throws IllegalArgumentException;

    public String getElementName();

    public void setConfigurationName(String __data) throws IllegalArgumentException;

    public String getConfigurationName();

    public void setChangeableType(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getChangeableType();

    public void setFailurePolicy(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getFailurePolicy();

    /**
     * RetriesMax, TransmissionRetriesMax and RetransmissionTimeoutMin are UnsignedInteger32, up to
     * 4294967295. Values above 2147483647 turn negative through intValue(), so read them with
     * longValue().
     */
    public void setRetriesMax(UnsignedInteger32 __data) throws IllegalArgumentException;

    public UnsignedInteger32 getRetriesMax();

    public void setInitialEnabledState(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getInitialEnabledState();

    public void setOtherEnabledState(String __data) throws IllegalArgumentException;

    public String getOtherEnabledState();

    public void setRequestRetryPolicy(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getRequestRetryPolicy();

    public void setTransmissionRetriesMax(UnsignedInteger32 __data) throws IllegalArgumentException;

    public UnsignedInteger32 getTransmissionRetriesMax();

    public void setRetransmissionTimeoutMin(UnsignedInteger32 __data) throws IllegalArgumentException;

    public UnsignedInteger32 getRetransmissionTimeoutMin();

    public void setCachingOptions(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getCachingOptions();

    /**
     * BuffersSupport is an array of UnsignedInteger16 codes, and both null and an empty array can
     * pass through this signature.
     */
    public void setBuffersSupport(UnsignedInteger16[] __data) throws IllegalArgumentException;

    public UnsignedInteger16[] getBuffersSupport();

    /**
     * The minimum and maximum buffer sizes are set through separate methods, and the signatures do
     * not relate them. A caller changing both should check min <= max itself; for example, a
     * minimum of 8192 with a maximum of 4096 is not ruled out by the types.
     */
    public void setReadBufferSizeMin(UnsignedInteger64 __data) throws IllegalArgumentException;

    public UnsignedInteger64 getReadBufferSizeMin();

    public void setReadBufferSizeMax(UnsignedInteger64 __data) throws IllegalArgumentException;

    public UnsignedInteger64 getReadBufferSizeMax();

    public void setWriteBufferSizeMin(UnsignedInteger64 __data) throws IllegalArgumentException;

    public UnsignedInteger64 getWriteBufferSizeMin();

    public void setWriteBufferSizeMax(UnsignedInteger64 __data) throws IllegalArgumentException;

    public UnsignedInteger64 getWriteBufferSizeMax();

    /**
     * AttributeCaching, AttributeCachingObjects, AttributeCachingTimeMin and
     * AttributeCachingTimeMax are four independent arrays with no common length imposed, so code
     * that pairs their entries by index must check lengths first.
     */
    public void setAttributeCaching(UnsignedInteger16[] __data) throws IllegalArgumentException;

    public UnsignedInteger16[] getAttributeCaching();

    public void setAttributeCachingObjects(UnsignedInteger16[] __data) throws IllegalArgumentException;

    public UnsignedInteger16[] getAttributeCachingObjects();

    /**
     * The time bounds are UnsignedInteger32 arrays, so each element needs longValue() rather than
     * intValue() to keep values above 2147483647 positive.
     */
    public void setAttributeCachingTimeMin(UnsignedInteger32[] __data) throws IllegalArgumentException;

    public UnsignedInteger32[] getAttributeCachingTimeMin();

    public void setAttributeCachingTimeMax(UnsignedInteger32[] __data) throws IllegalArgumentException;

    public UnsignedInteger32[] getAttributeCachingTimeMax();

    public void setReadWritePolicy(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getReadWritePolicy();

    public void setLockPolicy(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getLockPolicy();

    public void setEnableOnSystemStart(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getEnableOnSystemStart();

    /**
     * ReadWritePref and RootAccessPref are Strings while ExecutePref is an UnsignedInteger16 code,
     * so these preferences cannot share one parsing or validation path.
     */
    public void setReadWritePref(String __data) throws IllegalArgumentException;

    public String getReadWritePref();

    public void setExecutePref(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getExecutePref();

    public void setRootAccessPref(String __data) throws IllegalArgumentException;

    public String getRootAccessPref();
}
