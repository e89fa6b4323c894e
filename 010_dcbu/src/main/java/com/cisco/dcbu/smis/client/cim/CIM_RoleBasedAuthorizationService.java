/*
 * Declares the typed client view of a CIM role-based authorization service: set/get pairs for its
 * identifying, state and status properties, plus five extrinsic operations that each return an
 * UnsignedInteger32 result code and declare WBEMException. Granting goes through assignAccess and
 * revoking through removeAccess, and both name the subject, role and resource as CIMObjectPath
 * references. startService, stopService and requestStateChange drive the service's own run state.
 * Property setters declare only IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_RoleBasedAuthorizationService extends com.cisco.dcbu.smis.client.CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * SystemCreationClassName, SystemName, CreationClassName and Name together identify the
     * service, because CIM keys a service by its hosting system as well as by its own name.
     */
    public void setSystemCreationClassName(String inst) throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String inst) throws IllegalArgumentException;

    public String getSystemName();

    public void setCreationClassName(String inst) throws IllegalArgumentException;

    public String getCreationClassName();

    public void setName(String inst) throws IllegalArgumentException;

    public String getName();

    public void setPrimaryOwnerName(String inst) throws IllegalArgumentException;

    public String getPrimaryOwnerName();

    public void setPrimaryOwnerContact(String inst) throws IllegalArgumentException;

    public String getPrimaryOwnerContact();

    public void setStartMode(String inst) throws IllegalArgumentException;

    public String getStartMode();

    /**
     * Started is a boxed Boolean, so the type admits null as well as true and false.
     */
    public void setStarted(Boolean inst) throws IllegalArgumentException;

    public Boolean getStarted();

    public void setEnabledState(UnsignedInteger16 inst) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String inst) throws IllegalArgumentException;

    public String getOtherEnabledState();

    public void setRequestedState(UnsignedInteger16 inst) throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 inst) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    public void setTimeOfLastStateChange(CIMDateTime inst) throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime inst) throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    public void setOperationalStatus(UnsignedInteger16[] inst) throws IllegalArgumentException;

    public UnsignedInteger16[] getOperationalStatus();

    public void setStatusDescriptions(String[] inst) throws IllegalArgumentException;

    public String[] getStatusDescriptions();

    public void setStatus(String inst) throws IllegalArgumentException;

    public String getStatus();

    public void setHealthState(UnsignedInteger16 inst) throws IllegalArgumentException;

    public UnsignedInteger16 getHealthState();

    public void setInstanceID(String inst) throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String inst) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String inst) throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String inst) throws IllegalArgumentException;

    public String getElementName();

    /**
     * Besides the three references, assignAccess takes a sharedPrivilege flag and three arrays for
     * activities, their qualifiers and the qualifier formats; CIM reads these arrays index by
     * index, so callers should pass them with matching lengths.
     */
    public UnsignedInteger32 assignAccess(CIMObjectPath subject, Boolean sharedPrivilege, UnsignedInteger16[] activities, String[] activityQualifiers,
            UnsignedInteger16[] qualifierFormats, CIMObjectPath role, CIMObjectPath resource) throws WBEMException;

    /**
     * removeAccess needs only the subject, role and resource paths, the same three references that
     * assignAccess takes.
     */
    public UnsignedInteger32 removeAccess(CIMObjectPath subject, CIMObjectPath role, CIMObjectPath resource) throws WBEMException;

    /**
     * Start and stop take no arguments, and their outcome comes back as the returned code or as
     * WBEMException.
     */
    public UnsignedInteger32 startService() throws WBEMException;

    public UnsignedInteger32 stopService() throws WBEMException;

    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath timeoutPeriod, CIMDateTime time)
            throws WBEMException;

}
