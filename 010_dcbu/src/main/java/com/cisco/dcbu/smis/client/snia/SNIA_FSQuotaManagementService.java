/*
 * Declares accessors and invoked methods for a quota management service. The accessors cover
 * identity, status, enabled-state, system and owner properties. The methods change service state,
 * reorder affected elements, and find, delete, modify, add, report, enable and initialize quota
 * entries. Every method declares the checked WBEMException and returns an UnsignedInteger32 result
 * that the caller must inspect. Quota entries travel as strings, while trees and other targets
 * travel as CIMObjectPath references, so a caller typically gets entry strings from
 * findQuotaEntries before passing one to modifyQuotaEntry or deleteQuotaEntry.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface SNIA_FSQuotaManagementService extends CIMBaseInterface {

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

    void setGeneration(UnsignedInteger64 generation) throws IllegalArgumentException;

    UnsignedInteger64 getGeneration();

    void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

    CIMDateTime getInstallDate();

    /**
     * OperationalStatus is an array of 16-bit codes and StatusDescriptions an array of strings,
     * set through separate calls; nothing in the types pairs their elements.
     */
    void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;

    UnsignedInteger16[] getOperationalStatus();

    void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;

    String[] getStatusDescriptions();

    void setStatus(String status) throws IllegalArgumentException;

    String getStatus();

    void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;

    UnsignedInteger16 getHealthState();

    void setCommunicationStatus(UnsignedInteger16 communicationStatus) throws IllegalArgumentException;

    UnsignedInteger16 getCommunicationStatus();

    void setDetailedStatus(UnsignedInteger16 detailedStatus) throws IllegalArgumentException;

    UnsignedInteger16 getDetailedStatus();

    void setOperatingStatus(UnsignedInteger16 operatingStatus) throws IllegalArgumentException;

    UnsignedInteger16 getOperatingStatus();

    void setPrimaryStatus(UnsignedInteger16 primaryStatus) throws IllegalArgumentException;

    UnsignedInteger16 getPrimaryStatus();

    /**
     * EnabledState, RequestedState, EnabledDefault and TransitioningToState are single 16-bit
     * codes, while AvailableRequestedStates is an array of them, and OtherEnabledState is free
     * text.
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
     * TimeOfLastStateChange, like InstallDate, is a CIMDateTime, which may be absolute or an
     * interval.
     */
    void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;

    CIMDateTime getTimeOfLastStateChange();

    void setAvailableRequestedStates(UnsignedInteger16[] availableRequestedStates) throws IllegalArgumentException;

    UnsignedInteger16[] getAvailableRequestedStates();

    void setTransitioningToState(UnsignedInteger16 transitioningToState) throws IllegalArgumentException;

    UnsignedInteger16 getTransitioningToState();

    /**
     * SystemCreationClassName, SystemName, CreationClassName and Name are plain strings, whereas
     * the quota methods take references as CIMObjectPath.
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

    void setStarted(Boolean started) throws IllegalArgumentException;

    Boolean getStarted();

    /**
     * requestStateChange takes the target state as a 16-bit code, plus a job path and a timeout,
     * and it returns a 32-bit result.
     */
    UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

    /**
     * startService and stopService take no arguments, so they act only on the instance they are
     * called on.
     */
    UnsignedInteger32 startService() throws WBEMException;

    UnsignedInteger32 stopService() throws WBEMException;

    /**
     * changeAffectedElementsAssignedSequence takes parallel-typed arrays, managedElements as paths
     * and assignedSequence as 16-bit codes, plus one system element path.
     */
    UnsignedInteger32 changeAffectedElementsAssignedSequence(CIMObjectPath[] managedElements, UnsignedInteger16[] assignedSequence,
            CIMObjectPath systemElement) throws WBEMException;

    /**
     * quotaEntries is an array parameter, so any element an implementation writes into it is
     * visible to the caller after return, because Java passes array references.
     */
    UnsignedInteger32 findQuotaEntries(String fileSystem, CIMObjectPath tree, String principalID, UnsignedInteger16 quotaType, String[] quotaEntries)
            throws WBEMException;

    /**
     * Entries are identified here by string, not by CIMObjectPath.
     */
    UnsignedInteger32 deleteQuotaEntry(String entry) throws WBEMException;

    /**
     * modifyQuotaEntry names the existing entry by string and takes the new configuration name and
     * tree path, whereas addQuotaEntry takes only the last two.
     */
    UnsignedInteger32 modifyQuotaEntry(String quotaEntry, String configurationName, CIMObjectPath tree) throws WBEMException;

    UnsignedInteger32 addQuotaEntry(String configurationName, CIMObjectPath tree) throws WBEMException;

    /**
     * getQuotaReport takes quotaType as a String and resourceType as one UnsignedInteger64, while
     * FSQuotaReportRecord holds a 16-bit QuotaType and a 16-bit ResourceType array, so numeric
     * values must be converted before calling.
     */
    UnsignedInteger32 getQuotaReport(CIMObjectPath path, String fileSystem, String treeName, String principalID, String quotaType,
            UnsignedInteger64 resourceType, CIMObjectPath sizeUsed, String[] quotaEntry) throws WBEMException;

    /**
     * enableQuotas takes a boxed Boolean together with two paths, a target and a tree.
     */
    UnsignedInteger32 enableQuotas(Boolean enableQuota, CIMObjectPath path, CIMObjectPath tree) throws WBEMException;

    /**
     * initializeQuotas takes a single CIMObjectPath and returns the usual 32-bit result.
     */
    UnsignedInteger32 initializeQuotas(CIMObjectPath quotas) throws WBEMException;
}
