/*
 * Declares typed accessors for a CIM association between two object paths, Antecedent and
 * Dependent, that also carries access, reset-count and negotiation properties. Each property is a
 * setter and getter pair, with setters declared to throw IllegalArgumentException. No operations
 * are declared, so nothing here throws WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;

public interface CIM_USBControllerHasHub extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();

    // Property methods
    public void setAntecedent(CIMObjectPath newVal) throws IllegalArgumentException;
    public CIMObjectPath getAntecedent();
    public void setDependent(CIMObjectPath newVal) throws IllegalArgumentException;
    public CIMObjectPath getDependent();
    public void setAccessState(UnsignedInteger16 newVal) throws IllegalArgumentException;
    public UnsignedInteger16 getAccessState();
    public void setTimeOfDeviceReset(CIMDateTime newVal) throws IllegalArgumentException;
    public CIMDateTime getTimeOfDeviceReset();
    /**
     * Hard and soft reset counts are kept as separate unsigned 32-bit values, each from 0 to
     * 4294967295.
     */
    public void setNumberOfHardResets(UnsignedInteger32 newVal) throws IllegalArgumentException;
    public UnsignedInteger32 getNumberOfHardResets();
    public void setNumberOfSoftResets(UnsignedInteger32 newVal) throws IllegalArgumentException;
    public UnsignedInteger32 getNumberOfSoftResets();
    /**
     * DeviceNumber is a String rather than a numeric type, so any numeric comparison needs an
     * explicit parse first.
     */
    public void setDeviceNumber(String newVal) throws IllegalArgumentException;
    public String getDeviceNumber();
    public void setAccessMode(UnsignedInteger16 newVal) throws IllegalArgumentException;
    public UnsignedInteger16 getAccessMode();
    public void setAccessPriority(UnsignedInteger16 newVal) throws IllegalArgumentException;
    public UnsignedInteger16 getAccessPriority();
    /**
     * NegotiatedSpeed is UnsignedInteger64 and may exceed Long.MAX_VALUE, so use its BigInteger
     * form when the full range matters.
     */
    public void setNegotiatedSpeed(UnsignedInteger64 newVal) throws IllegalArgumentException;
    public UnsignedInteger64 getNegotiatedSpeed();
    public void setNegotiatedDataWidth(UnsignedInteger32 newVal) throws IllegalArgumentException;
    public UnsignedInteger32 getNegotiatedDataWidth();
}
