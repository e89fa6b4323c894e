/*
 * Declares the client view of a diagnostic service: property accessors for its keys, owner, start
 * mode, enabled and requested states, install and state-change times and operational and health
 * status, plus four operations on the service. Property setters throw the unchecked
 * IllegalArgumentException, while the operations throw the checked WBEMException, so only the
 * operations force callers to handle failure. Each operation also returns an UnsignedInteger32
 * that callers must inspect, since a returned value is not an exception.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_DiagnosticService extends CIMBaseInterface
{
    String getClassVersion();
    String[] getKeyPropertyNames();

    void   setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
    String getSystemCreationClassName();

    void   setSystemName(String systemName) throws IllegalArgumentException;
    String getSystemName();

    void   setCreationClassName(String creationClassName) throws IllegalArgumentException;
    String getCreationClassName();

    void   setName(String name) throws IllegalArgumentException;
    String getName();

    void   setPrimaryOwnerName(String primaryOwnerName) throws IllegalArgumentException;
    String getPrimaryOwnerName();

    void   setPrimaryOwnerContact(String primaryOwnerContact) throws IllegalArgumentException;
    String getPrimaryOwnerContact();

    void   setStartMode(String startMode) throws IllegalArgumentException;
    String getStartMode();

    void    setStarted(Boolean started) throws IllegalArgumentException;
    Boolean getStarted();

    /**
     * State codes here and below are UnsignedInteger16, so each holds 0 to 65535; the interface
     * does not list which codes are valid.
     */
    void       setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;
    UnsignedInteger16 getEnabledState();

    void   setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;
    String getOtherEnabledState();

    void       setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;
    UnsignedInteger16 getRequestedState();

    void       setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;
    UnsignedInteger16 getEnabledDefault();

    void        setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;
    CIMDateTime getTimeOfLastStateChange();

    void        setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
    CIMDateTime getInstallDate();

    /**
     * Operational status is an array of codes, with descriptions kept in a separate String array
     * below; their lengths are not tied by these signatures.
     */
    void          setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;
    UnsignedInteger16[] getOperationalStatus();

    void   setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;
    String[] getStatusDescriptions();

    void   setStatus(String status) throws IllegalArgumentException;
    String getStatus();

    void       setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;
    UnsignedInteger16 getHealthState();

    void   setInstanceID(String instanceID) throws IllegalArgumentException;
    String getInstanceID();

    void   setCaption(String caption) throws IllegalArgumentException;
    String getCaption();

    void   setDescription(String description) throws IllegalArgumentException;
    String getDescription();

    void   setElementName(String elementName) throws IllegalArgumentException;
    String getElementName();

    /**
     * Takes four object paths and returns only an UnsignedInteger32; the Java return value carries
     * no object path.
     */
    UnsignedInteger32 runDiagnostic(CIMObjectPath managedElement, CIMObjectPath diagnosticSetting,
        CIMObjectPath diagnosticJob, CIMObjectPath testResult) throws WBEMException;
    UnsignedInteger32 startService() throws WBEMException;
    UnsignedInteger32 stopService() throws WBEMException;
    /**
     * The timeout is a CIMDateTime, which in javax.cim can be an absolute time or an interval; the
     * requested state uses the same 0 to 65535 code range as the state properties.
     */
    UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job,
        CIMDateTime timeoutPeriod) throws WBEMException;
}
