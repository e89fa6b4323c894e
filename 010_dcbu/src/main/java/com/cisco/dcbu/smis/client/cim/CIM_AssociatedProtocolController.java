/*
 * Typed access to an association joining an Antecedent and a Dependent by CIMObjectPath. It
 * carries three values about that link: a String DeviceNumber and two UnsignedInteger16 codes,
 * AccessPriority and AccessState.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_AssociatedProtocolController extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setAntecedent(
        CIMObjectPath inputValue)    
    throws IllegalArgumentException;

    public CIMObjectPath getAntecedent();

    public void setDependent(
        CIMObjectPath inputValue)    
    throws IllegalArgumentException;

    public CIMObjectPath getDependent();

    /**
     * DeviceNumber is typed as a String rather than a number, so the signature enforces no numeric
     * range and leading zeros survive exactly as written.
     */
    public void setDeviceNumber(
        String inputValue)    
    throws IllegalArgumentException;

    public String getDeviceNumber();

    public void setAccessPriority(
        UnsignedInteger16 inputValue)    
    throws IllegalArgumentException;

    public UnsignedInteger16 getAccessPriority();

    public void setAccessState(
        UnsignedInteger16 inputValue)    
    throws IllegalArgumentException;

    public UnsignedInteger16 getAccessState();

} // CIM_AssociatedProtocolController
