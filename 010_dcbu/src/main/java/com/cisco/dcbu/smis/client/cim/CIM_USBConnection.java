/*
 * Declares typed accessors for a CIM association between two object paths, Antecedent and
 * Dependent, that also carries a negotiated speed as an unsigned 64-bit value and a negotiated
 * data width as an unsigned 32-bit value; every setter is declared to throw
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;

public interface CIM_USBConnection extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();

    // Property methods
    public void setAntecedent(CIMObjectPath newVal) throws IllegalArgumentException;
    public CIMObjectPath getAntecedent();
    public void setDependent(CIMObjectPath newVal) throws IllegalArgumentException;
    public CIMObjectPath getDependent();
    public void setNegotiatedSpeed(UnsignedInteger64 newVal) throws IllegalArgumentException;
    public UnsignedInteger64 getNegotiatedSpeed();
    public void setNegotiatedDataWidth(UnsignedInteger32 newVal) throws IllegalArgumentException;
    public UnsignedInteger32 getNegotiatedDataWidth();
}
