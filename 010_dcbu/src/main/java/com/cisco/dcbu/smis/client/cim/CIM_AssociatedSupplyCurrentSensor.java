/*
 * Typed access to an association between an Antecedent and a Dependent, both CIMObjectPath
 * references, which adds one property of its own, MonitoringRange.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_AssociatedSupplyCurrentSensor extends CIMBaseInterface {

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
     * MonitoringRange is an UnsignedInteger16 code, so only values from 0 through 65535 can be set
     * here.
     */
    public void setMonitoringRange(
        UnsignedInteger16 inputValue)    
    throws IllegalArgumentException;

    public UnsignedInteger16 getMonitoringRange();

} // CIM_AssociatedSupplyCurrentSensor
