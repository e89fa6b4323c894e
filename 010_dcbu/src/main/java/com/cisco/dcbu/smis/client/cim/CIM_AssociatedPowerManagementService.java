/*
 * Typed access to an association between a service (ServiceProvided) and its user (UserOfService),
 * both CIMObjectPath references, which also carries power data. The current and requested power
 * states are UnsignedInteger16 codes, each with a String companion, and PowerOnTime is a
 * CIMDateTime.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_AssociatedPowerManagementService extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setServiceProvided(
        CIMObjectPath inputValue)    
    throws IllegalArgumentException;

    public CIMObjectPath getServiceProvided();

    /**
     * UnsignedInteger16 restricts the state codes to 0 through 65535, so no code outside that
     * range can be handed to these setters.
     */
    public void setPowerState(
        UnsignedInteger16 inputValue)    
    throws IllegalArgumentException;

    public UnsignedInteger16 getPowerState();

    public void setOtherPowerState(
        String inputValue)    
    throws IllegalArgumentException;

    public String getOtherPowerState();

    public void setRequestedPowerState(
        UnsignedInteger16 inputValue)    
    throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedPowerState();

    public void setOtherRequestedPowerState(
        String inputValue)    
    throws IllegalArgumentException;

    public String getOtherRequestedPowerState();

    /**
     * CIMDateTime can hold either an absolute timestamp or an interval, so the type alone does not
     * say which form PowerOnTime carries.
     */
    public void setPowerOnTime(
        CIMDateTime inputValue)    
    throws IllegalArgumentException;

    public CIMDateTime getPowerOnTime();

    public void setUserOfService(
        CIMObjectPath inputValue)    
    throws IllegalArgumentException;

    public CIMObjectPath getUserOfService();

} // CIM_AssociatedPowerManagementService
