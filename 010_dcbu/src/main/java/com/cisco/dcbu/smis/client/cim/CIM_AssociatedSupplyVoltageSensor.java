/*
 * Typed access to an association linking an Antecedent to a Dependent through CIMObjectPath
 * references, which adds a single MonitoringRange property of its own.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_AssociatedSupplyVoltageSensor extends CIMBaseInterface {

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
     * As an UnsignedInteger16, MonitoringRange cannot be negative and cannot exceed 65535.
     */
    public void setMonitoringRange(
        UnsignedInteger16 inputValue)    
    throws IllegalArgumentException;

    public UnsignedInteger16 getMonitoringRange();

} // CIM_AssociatedSupplyVoltageSensor
