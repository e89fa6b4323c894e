/*
 * Describes a CIM virtual computer system as typed property accessors, with one setter and one
 * getter per property, grouped by the CIM class that contributes it. Two method calls follow at
 * the end. Setters declare only the unchecked IllegalArgumentException, so callers are not forced
 * to catch it. The two method calls declare the checked WBEMException and return an
 * UnsignedInteger32 result, so only they must sit in a try block or a throws clause.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_VirtualComputerSystem extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();

    void setVirtualSystem(String virtualSystem) throws IllegalArgumentException;
    String getVirtualSystem();

    /**
     * The format is a String here, while CIM_VolatileStorage declares setNameFormat with an
     * UnsignedInteger16, so a helper written against one cannot pass the same value to the other.
     */
    void setNameFormat(String nameFormat) throws IllegalArgumentException;
    String getNameFormat();

    /**
     * Each element is an UnsignedInteger16, so every entry lies between 0 and 65535, and a Java
     * int outside that range does not fit.
     */
    void setDedicated(UnsignedInteger16 [] dedicateds) throws IllegalArgumentException;
    UnsignedInteger16 [] getDedicated();

    void setOtherDedicatedDescriptions (String [] otherDedicatedDescriptionses) throws IllegalArgumentException;
    String [] getOtherDedicatedDescriptions();

    void setResetCapability(UnsignedInteger16 resetCapability) throws IllegalArgumentException;
    UnsignedInteger16 getResetCapability();

    void setPowerManagementCapabilities(UnsignedInteger16 [] powerManagementCapabilitiesArray) throws IllegalArgumentException;
    UnsignedInteger16 [] getPowerManagementCapabilities();

    void setCreationClassName (String creationClassName) throws IllegalArgumentException;
    String getCreationClassName();

    void setName(String name) throws IllegalArgumentException;
    String getName();

    void setPrimaryOwnerName(String primaryOwnerName) throws IllegalArgumentException;
    String getPrimaryOwnerName();

    void setPrimaryOwnerContact(String primaryOwnerContact) throws IllegalArgumentException;
    String getPrimaryOwnerContact();

    void setRoles(String [] roles) throws IllegalArgumentException;
    String [] getRoles();

    /**
     * In the CIM model entries here pair by index with getIdentifyingDescriptions, so entry 2 of
     * one array is described by entry 2 of the other; replace both arrays together to keep them
     * aligned.
     */
    void setOtherIdentifyingInfo(String [] otherIdentifyingInfos) throws IllegalArgumentException;
    String [] getOtherIdentifyingInfo();

    void setIdentifyingDescriptions(String [] identifyingDescriptions) throws IllegalArgumentException;
    String [] getIdentifyingDescriptions();

    // CIM_EnabledLogicalElement
    void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;
    UnsignedInteger16 getEnabledState();

    void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;
    String getOtherEnabledState();

    void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;
    UnsignedInteger16 getRequestedState();

    void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;
    UnsignedInteger16 getEnabledDefault();

    void setTimeOfLastStateChange (CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;
    CIMDateTime getTimeOfLastStateChange();

    void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
    CIMDateTime getInstallDate();

    /**
     * Pairs by index with getStatusDescriptions in the CIM model, so an array of three status
     * codes expects three matching description strings in the same order.
     */
    void setOperationalStatus(UnsignedInteger16 [] operationalStatus) throws IllegalArgumentException;
    UnsignedInteger16 [] getOperationalStatus();

    void setStatusDescriptions(String [] statusDescriptions) throws IllegalArgumentException;
    String [] getStatusDescriptions();

    void setStatus(String status) throws IllegalArgumentException;
    String getStatus();

    void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;
    UnsignedInteger16 getHealthState();

    // CIM_ManagedElement
    void setInstanceID(String instanceID) throws IllegalArgumentException;
    String getInstanceID();

    void setCaption(String caption) throws IllegalArgumentException;
    String getCaption();

    void setDescription(String description) throws IllegalArgumentException;
    String getDescription();

    void setElementName(String elementName) throws IllegalArgumentException;
    String getElementName();

    // Methods

    public UnsignedInteger32 setPowerState(UnsignedInteger32 powerState, CIMDateTime timeToPowerOn) 
                    throws WBEMException;

    /**
     * Unlike setRequestedState, this call declares WBEMException and returns an UnsignedInteger32
     * result; timeoutPeriod is a CIMDateTime, a type that can carry either a point in time or an
     * interval, and Job is passed as a CIMObjectPath.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath Job, 
                    CIMDateTime timeoutPeriod) throws WBEMException;

}
