/*
 * Declares the client contract for one CIM_NetworkService instance. It provides getter and setter
 * pairs for descriptive, naming, state and status properties, plus three remote operations. Every
 * setter is declared to throw IllegalArgumentException. startService and stopService take no
 * arguments, while requestStateChange takes a state code, a CIMObjectPath and a CIMDateTime
 * timeout. All three return an UnsignedInteger32 code and declare WBEMException, so a caller must
 * handle both the returned code and the checked exception.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Property accessors and methods of the CIM_NetworkService class.
 */
public interface CIM_NetworkService extends CIMBaseInterface 
{
    String getClassVersion();

    String[] getKeyPropertyNames();

    /**
     * Keyword, startup condition and startup parameter lists are each replaced as a whole String
     * array.
     */
    void setKeywords(String[] keywords) throws IllegalArgumentException;

    String[] getKeywords();

    /**
     * A plain String; the interface applies no URL type or format check in its signature.
     */
    void setServiceURL(String serviceURL) throws IllegalArgumentException;

    String getServiceURL();

    void setStartupConditions(String[] startupConditions) throws IllegalArgumentException;

    String[] getStartupConditions();

    void setStartupParameters(String[] startupParameters) throws IllegalArgumentException;

    String[] getStartupParameters();

    /**
     * This setter and the next three take separate Strings set one call at a time. Nothing here
     * makes them change together.
     */
    void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;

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
     * A boxed Boolean, so the getter can yield null, and unboxing null to boolean throws
     * NullPointerException.
     */
    void setStarted(Boolean started) throws IllegalArgumentException;

    Boolean getStarted();

    /**
     * UnsignedInteger16 state code in 0 to 65535, the same type requestStateChange takes for its
     * requested state.
     */
    void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;

    UnsignedInteger16 getEnabledState();

    void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;

    String getOtherEnabledState();

    void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;

    UnsignedInteger16 getRequestedState();

    void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;

    UnsignedInteger16 getEnabledDefault();

    /**
     * CIMDateTime may be absolute or an interval; the signature does not restrict which.
     */
    void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;

    CIMDateTime getTimeOfLastStateChange();

    void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

    CIMDateTime getInstallDate();

    void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;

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

    // Methods
    public UnsignedInteger32 startService() throws WBEMException;

    /**
     * Like startService, it takes no arguments, and its outcome is visible only as the returned
     * code or a WBEMException.
     */
    public UnsignedInteger32 stopService() throws WBEMException;
    
    /**
     * The timeout is a CIMDateTime, which may be absolute or an interval. The managed element is
     * passed as a reference path rather than an object.
     */
    public UnsignedInteger32 requestStateChange
    (
        UnsignedInteger16 requestedState,
        CIMObjectPath managedElement,
        CIMDateTime timeoutPeriod
    )
    throws WBEMException;
}
