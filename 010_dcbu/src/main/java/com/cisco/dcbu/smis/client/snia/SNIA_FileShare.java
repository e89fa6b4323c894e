/*
 * Declares the client-side view of an exported file share: accessors for its status, enabled-state
 * and naming properties, and one remote call, requestStateChange. Setters declare
 * IllegalArgumentException; the remote call declares WBEMException and returns an
 * UnsignedInteger32 result. Unlike the export service, it has no system or creation class name
 * accessors, so InstanceID and Name are the naming values exposed here.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface SNIA_FileShare extends CIMBaseInterface {

    public String getClassVersion();

    /**
     * Returns the key property names; the interface does not fix which of the setters below supply
     * them.
     */
    public String[] getKeyPropertyNames();

    public void setCaption(String caption) throws IllegalArgumentException;
    public String getCaption();

    public void setDescription(String desc) throws IllegalArgumentException;
    public String getDescription();

    public void setElementName(String elementName) throws IllegalArgumentException;
    public String getElementName();

    public void setGeneration(UnsignedInteger64 generation) throws IllegalArgumentException;
    public UnsignedInteger64 getGeneration();

    public void setInstallDate(CIMDateTime date) throws IllegalArgumentException;
    public CIMDateTime getInstallDate();

    /**
     * Status codes are 16-bit unsigned values, 0 to 65535; their descriptions live in a separate
     * string array set by its own call.
     */
    public void setOperationalStatus(UnsignedInteger16[] opStatus) throws IllegalArgumentException;
    public UnsignedInteger16[] getOperationalStatus();

    public void setStatusDescriptions(String[] descs) throws IllegalArgumentException;
    public String[] getStatusDescriptions();

    public void setStatus(String status) throws IllegalArgumentException;
    public String getStatus();

    public void setHealthState(UnsignedInteger16 state) throws IllegalArgumentException;
    public UnsignedInteger16 getHealthState();

    public void setCommunicationStatus(UnsignedInteger16 status) throws IllegalArgumentException;
    public UnsignedInteger16 getCommunicationStatus();

    public void setDetailedStatus(UnsignedInteger16 status) throws IllegalArgumentException;
    public UnsignedInteger16 getDetailedStatus();

    public void setOperatingStatus(UnsignedInteger16 status) throws IllegalArgumentException;
    public UnsignedInteger16 getOperatingStatus();

    public void setPrimaryStatus(UnsignedInteger16 state) throws IllegalArgumentException;
    public UnsignedInteger16 getPrimaryStatus();

    public void setEnabledState(UnsignedInteger16 state) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String state) throws IllegalArgumentException;
    public String getOtherEnabledState();

    public void setRequestedState(UnsignedInteger16 state) throws IllegalArgumentException;
    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 state) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledDefault();

    /**
     * CIMDateTime in javax.cim can hold an absolute time or an interval; a time of last state
     * change is an absolute point.
     */
    public void setTimeOfLastStateChange(CIMDateTime date) throws IllegalArgumentException;
    public CIMDateTime getTimeOfLastStateChange();

    /**
     * Holds an array of state codes rather than one, so a value intended for requestStateChange
     * can be looked up in it before the call.
     */
    public void setAvailableRequestedStates(UnsignedInteger16[] states) throws IllegalArgumentException;
    public UnsignedInteger16[] getAvailableRequestedStates();

    public void setTransitioningToState(UnsignedInteger16 state) throws IllegalArgumentException;
    public UnsignedInteger16 getTransitioningToState();

    public void setInstanceID(String id) throws IllegalArgumentException;
    public String getInstanceID();

    /**
     * A boxed Boolean, so it can be null; unboxing a null result into a boolean throws
     * NullPointerException.
     */
    public void setSharingDirectory(Boolean value) throws IllegalArgumentException;
    public Boolean getSharingDirectory();

    public void setName(String name) throws IllegalArgumentException;
    public String getName();

    /**
     * The separator is a String, so it can hold more than one character.
     */
    public void setPathNameSeparatorString(String value) throws IllegalArgumentException;
    public String getPathNameSeparatorString();

    /**
     * Sends the requested state with a job path and a CIMDateTime timeout and returns an
     * UnsignedInteger32 code.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,
    CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
