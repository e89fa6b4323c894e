/*
 * Describes CIM statistical information for a label reader device. It carries the same three
 * 64-bit scan counters as CIM_LabelReaderStatData but is identified through the owning system and
 * device names plus its own class name and Name. Each property has a getter and a setter declaring
 * IllegalArgumentException. The single extrinsic call, resetCounter, takes an UnsignedInteger16
 * counter selector, returns an UnsignedInteger32 code and declares WBEMException, so failures
 * reach the caller as a checked exception.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_LabelReaderStatInfo
        extends CIMBaseInterface {

    public abstract java.lang.String getClassVersion();

    public abstract java.lang.String[] getKeyPropertyNames();

    /**
     * These counters range over 0 to 2^64-1, which a Java long cannot hold, so arithmetic on them
     * goes through the BigInteger value of the javax.cim type.
     */
    public abstract void setScanSuccesses( UnsignedInteger64 scanSuccesses )
            throws IllegalArgumentException;

    public abstract UnsignedInteger64 getScanSuccesses();

    public abstract void setScanFailures( UnsignedInteger64 scanFailures )
            throws IllegalArgumentException;

    public abstract UnsignedInteger64 getScanFailures();

    public abstract void setScanRetries( UnsignedInteger64 scanRetries )
            throws IllegalArgumentException;

    public abstract UnsignedInteger64 getScanRetries();

    public abstract void setSystemCreationClassName( java.lang.String systemCreationClassName )
            throws IllegalArgumentException;

    public abstract java.lang.String getSystemCreationClassName();

    public abstract void setSystemName( java.lang.String systemName )
            throws IllegalArgumentException;

    public abstract java.lang.String getSystemName();

    /**
     * DeviceCreationClassName and DeviceID name the device these statistics belong to, alongside
     * SystemCreationClassName and SystemName for its system. Changing them points the record at a
     * different device.
     */
    public abstract void setDeviceCreationClassName( java.lang.String deviceCreationClassName )
            throws IllegalArgumentException;

    public abstract java.lang.String getDeviceCreationClassName();

    public abstract void setDeviceID( java.lang.String deviceID )
            throws IllegalArgumentException;

    public abstract java.lang.String getDeviceID();

    public abstract void setCreationClassName( java.lang.String creationClassName )
            throws IllegalArgumentException;

    public abstract java.lang.String getCreationClassName();

    public abstract void setName( java.lang.String name )
            throws IllegalArgumentException;

    public abstract java.lang.String getName();

    public abstract void setInstanceID( java.lang.String instanceID )
            throws IllegalArgumentException;

    public abstract java.lang.String getInstanceID();

    public abstract void setCaption( java.lang.String caption )
            throws IllegalArgumentException;

    public abstract java.lang.String getCaption();

    public abstract void setDescription( java.lang.String description )
            throws IllegalArgumentException;

    public abstract java.lang.String getDescription();

    public abstract void setElementName( java.lang.String elementName )
            throws IllegalArgumentException;

    public abstract java.lang.String getElementName();

    // Methods

    public abstract UnsignedInteger32 resetCounter( UnsignedInteger16 counterType )
            throws WBEMException;

}
