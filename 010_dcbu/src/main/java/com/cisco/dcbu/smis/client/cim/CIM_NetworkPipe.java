/*
 * Declares the client-side contract for one CIM_NetworkPipe instance: a getter and setter pair for
 * each property, plus one remote operation, requestStateChange. Every setter is declared to throw
 * IllegalArgumentException, so a caller must be ready for a value to be refused. Property values
 * use javax.cim wrapper types such as UnsignedInteger16 and CIMDateTime, or arrays of them.
 * requestStateChange is the only member declared to throw the checked WBEMException; it takes a
 * state code, a CIMObjectPath and a CIMDateTime timeout and returns an UnsignedInteger32 code.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Property accessors and methods of the CIM_NetworkPipe class.
 */
public interface CIM_NetworkPipe extends CIMBaseInterface 
{
    String getClassVersion();

    String[] getKeyPropertyNames();

    void setInstanceID(String instanceID) throws IllegalArgumentException;

    String getInstanceID();

    void setCaption(String caption) throws IllegalArgumentException;

    String getCaption();

    void setDescription(String description) throws IllegalArgumentException;

    String getDescription();

    void setElementName(String elementName) throws IllegalArgumentException;

    String getElementName();

    void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

    CIMDateTime getInstallDate();

    void setName(String name) throws IllegalArgumentException;

    String getName();

    /**
     * The whole array is passed at once, and each element is an UnsignedInteger16, so every code
     * lies between 0 and 65535.
     */
    void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;

    UnsignedInteger16[] getOperationalStatus();

    /**
     * Replaced as a unit; nothing in this interface keeps its length or order matched to the
     * operational status array.
     */
    void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;

    String[] getStatusDescriptions();

    void setStatus(String status) throws IllegalArgumentException;

    String getStatus();

    void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;

    UnsignedInteger16 getHealthState();

    /**
     * A CIMDateTime can hold either an absolute timestamp or an interval, and the parameter type
     * accepts both.
     */
    void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;

    CIMDateTime getTimeOfLastStateChange();

    void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;

    UnsignedInteger16 getEnabledState();

    void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;

    String getOtherEnabledState();

    /**
     * Uses the same UnsignedInteger16 type as the first argument of requestStateChange.
     */
    void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;

    UnsignedInteger16 getRequestedState();

    void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;

    UnsignedInteger16 getEnabledDefault();

    void setDirectionality(UnsignedInteger16 directionality) throws IllegalArgumentException;

    UnsignedInteger16 getDirectionality();
    
    void setAggregationBehavior(UnsignedInteger16 aggregationBehavior) throws IllegalArgumentException;
    
    UnsignedInteger16 getAggregationBehavior();
    
    // Methods

    public UnsignedInteger32 requestStateChange
    (
        UnsignedInteger16 requestedState,
        CIMObjectPath managedElement,
        CIMDateTime timeoutPeriod
        
    )
    throws WBEMException;
    
}
