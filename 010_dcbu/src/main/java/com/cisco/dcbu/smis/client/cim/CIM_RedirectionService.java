/*
 * Declares a typed client view of a redirection service: getters and setters for its service
 * types, sharing mode, SAP limit, hosting system and naming, ownership, start and enabled state,
 * status and descriptive text, plus startService, stopService and requestStateChange. Property
 * accessors pass javax.cim values, and each of the three operations returns an UnsignedInteger32
 * result and declares the checked WBEMException. getKeyPropertyNames reports which of the
 * properties identify an instance.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_RedirectionService extends CIMBaseInterface {
    String getClassVersion();

    String[] getKeyPropertyNames();

    /**
     * RedirectionServiceType is an array of unsigned 16-bit codes, and OtherRedirectionServiceType
     * is a single free-text string carried alongside it.
     */
    void setRedirectionServiceType(UnsignedInteger16[] redirectionServiceType)
            throws IllegalArgumentException;

    UnsignedInteger16[] getRedirectionServiceType();

    void setOtherRedirectionServiceType(String otherRedirectionServiceType)
            throws IllegalArgumentException;

    String getOtherRedirectionServiceType();

    /**
     * An UnsignedInteger16 spans 0 to 65535, so a count above 32767 still fits where a Java short
     * would overflow.
     */
    void setMaxCurrentEnabledSAPs(UnsignedInteger16 maxCurrentEnabledSAPs)
            throws IllegalArgumentException;

    UnsignedInteger16 getMaxCurrentEnabledSAPs();

    void setSharingMode(UnsignedInteger16 sharingMode) throws IllegalArgumentException;

    UnsignedInteger16 getSharingMode();

    void setSystemCreationClassName(String systemCreationClassName)
            throws IllegalArgumentException;

    String getSystemCreationClassName();

    void setSystemName(String systemName) throws IllegalArgumentException;

    String getSystemName();

    void setCreationClassName(String creationClassName) throws IllegalArgumentException;

    String getCreationClassName();

    void setName(String name) throws IllegalArgumentException;

    String getName();

    void setPrimaryOwnerName(String primaryOwnerName) throws IllegalArgumentException;

    String getPrimaryOwnerName();

    void setPrimaryOwnerContact(String primaryOwnerContact) throws IllegalArgumentException;

    String getPrimaryOwnerContact();

    void setStartMode(String startMode) throws IllegalArgumentException;

    String getStartMode();

    /**
     * Started is a boxed Boolean, so the type admits null as well as true and false; unboxing the
     * getter's result into a boolean would throw NullPointerException on null.
     */
    void setStarted(Boolean started) throws IllegalArgumentException;

    Boolean getStarted();

    void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;

    UnsignedInteger16 getEnabledState();

    void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;

    String getOtherEnabledState();

    void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;

    UnsignedInteger16 getRequestedState();

    void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;

    UnsignedInteger16 getEnabledDefault();

    void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
            throws IllegalArgumentException;

    CIMDateTime getTimeOfLastStateChange();

    void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

    CIMDateTime getInstallDate();

    void setOperationalStatus(UnsignedInteger16[] operationalStatus)
            throws IllegalArgumentException;

    UnsignedInteger16[] getOperationalStatus();

    void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;

    String[] getStatusDescriptions();

    void setStatus(String status) throws IllegalArgumentException;

    String getStatus();

    void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;

    UnsignedInteger16 getHealthState();

    void setInstanceID(String instanceID) throws IllegalArgumentException;

    String getInstanceID();

    void setCaption(String caption) throws IllegalArgumentException;

    String getCaption();

    void setDescription(String description) throws IllegalArgumentException;

    String getDescription();

    void setElementName(String elementName) throws IllegalArgumentException;

    String getElementName();

    /**
     * startService and stopService take no arguments. A failure of the call itself surfaces as
     * WBEMException, separate from the UnsignedInteger32 value returned.
     */
    UnsignedInteger32 startService() throws WBEMException;

    UnsignedInteger32 stopService() throws WBEMException;

    /**
     * requestedState has the same UnsignedInteger16 type as the RequestedState property, job is a
     * reference path, and timeoutPeriod is a CIMDateTime.
     */
    UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
