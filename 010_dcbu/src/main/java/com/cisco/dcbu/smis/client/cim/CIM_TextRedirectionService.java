package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * 
 * <p>
 * JAVA Interface generated for CIM_TextRedirectionService.
 * </p>
 * 
 * <p>
 * Jacket interface for the CIM_TextRedirectionService class specified in the
 * MOF file.
 * </p>
 * 
 */

public interface CIM_TextRedirectionService extends CIMBaseInterface {
    /**
     * Version string of the CIM class this interface mirrors.
     */
    public String getClassVersion();

    /**
     * Names of the properties that make up the CIM key; changing any of them through its setter
     * addresses a different instance.
     */
    public String[] getKeyPropertyNames();

    // Methods for property RedirectionServiceType.
    public void setRedirectionServiceType(
            UnsignedInteger16[] redirectionServiceType)
            throws IllegalArgumentException;

    /**
     * RedirectionServiceType is an array, so one service can report several types at once.
     * OtherRedirectionServiceType carries the text for an "Other" entry.
     */
    public UnsignedInteger16[] getRedirectionServiceType();

    // Methods for property OtherRedirectionServiceType.
    public void setOtherRedirectionServiceType(String otherRedirectionServiceType)
            throws IllegalArgumentException;

    public String getOtherRedirectionServiceType();

    // Methods for property MaxCurrentEnabledSAPs.
    public void setMaxCurrentEnabledSAPs(UnsignedInteger16 maxCurrentEnabledSAPs)
            throws IllegalArgumentException;

    /**
     * UnsignedInteger16 spans 0 to 65535. A value such as 40000 exceeds Short.MAX_VALUE (32767),
     * so read it with intValue(), not shortValue().
     */
    public UnsignedInteger16 getMaxCurrentEnabledSAPs();

    // Methods for property SharingMode.
    public void setSharingMode(UnsignedInteger16 sharingMode)
            throws IllegalArgumentException;

    public UnsignedInteger16 getSharingMode();

    // Methods for property SystemCreationClassName.
    public void setSystemCreationClassName(String systemCreationClassName)
            throws IllegalArgumentException;

    public String getSystemCreationClassName();

    // Methods for property SystemName.
    public void setSystemName(String systemName)
            throws IllegalArgumentException;

    public String getSystemName();

    // Methods for property CreationClassName.
    public void setCreationClassName(String creationClassName)
            throws IllegalArgumentException;

    public String getCreationClassName();

    // Methods for property Name.
    public void setName(String name)
            throws IllegalArgumentException;

    public String getName();

    // Methods for property PrimaryOwnerName.
    public void setPrimaryOwnerName(String primaryOwnerName)
            throws IllegalArgumentException;

    public String getPrimaryOwnerName();

    // Methods for property PrimaryOwnerContact.
    public void setPrimaryOwnerContact(String primaryOwnerContact)
            throws IllegalArgumentException;

    public String getPrimaryOwnerContact();

    // Methods for property StartMode.
    public void setStartMode(String startMode)
            throws IllegalArgumentException;

    public String getStartMode();

    // Methods for property Started.
    public void setStarted(Boolean started)
            throws IllegalArgumentException;

    /**
     * Boxed Boolean, so the return type admits null as well as true and false. Unboxing a null
     * throws NullPointerException.
     */
    public Boolean getStarted();

    // Methods for property EnabledState.
    public void setEnabledState(UnsignedInteger16 enabledState)
            throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    // Methods for property OtherEnabledState.
    public void setOtherEnabledState(String otherEnabledState)
            throws IllegalArgumentException;

    /**
     * OtherEnabledState describes the state only when EnabledState holds the "Other" value.
     */
    public String getOtherEnabledState();

    // Methods for property RequestedState.
    public void setRequestedState(UnsignedInteger16 requestedState)
            throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    // Methods for property EnabledDefault.
    public void setEnabledDefault(UnsignedInteger16 enabledDefault)
            throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    // Methods for property TimeOfLastStateChange.
    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
            throws IllegalArgumentException;

    /**
     * TimeOfLastStateChange and InstallDate are points in time, so they take the absolute form of
     * CIMDateTime, not an interval.
     */
    public CIMDateTime getTimeOfLastStateChange();

    // Methods for property InstallDate.
    public void setInstallDate(CIMDateTime installDate)
            throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    // Methods for property OperationalStatus.
    public void setOperationalStatus(UnsignedInteger16[] operationalStatus)
            throws IllegalArgumentException;

    /**
     * OperationalStatus may hold several codes at once. StatusDescriptions entries correspond to
     * it by index, so keep both arrays the same length.
     */
    public UnsignedInteger16[] getOperationalStatus();

    // Methods for property StatusDescriptions.
    public void setStatusDescriptions(String[] statusDescriptions)
            throws IllegalArgumentException;

    public String[] getStatusDescriptions();

    // Methods for property Status.
    public void setStatus(String status)
            throws IllegalArgumentException;

    public String getStatus();

    // Methods for property HealthState.
    public void setHealthState(UnsignedInteger16 healthState)
            throws IllegalArgumentException;

    public UnsignedInteger16 getHealthState();

    // Methods for property InstanceID.
    public void setInstanceID(String instanceID)
            throws IllegalArgumentException;

    public String getInstanceID();

    // Methods for property Caption.
    public void setCaption(String caption)
            throws IllegalArgumentException;

    public String getCaption();

    // Methods for property Description.
    public void setDescription(String description)
            throws IllegalArgumentException;

    public String getDescription();

    // Methods for property ElementName.
    public void setElementName(String elementName)
            throws IllegalArgumentException;

    public String getElementName();

    /**
     * The UnsignedInteger32 result is the CIM method's return code, where zero means completed
     * without error. A WBEMException means the call itself failed, which is distinct from a
     * nonzero code.
     */
    public UnsignedInteger32 startService() throws WBEMException;

    public UnsignedInteger32 stopService() throws WBEMException;

    /**
     * requestedState takes the same codes as the RequestedState property. timeoutPeriod takes the
     * interval form of CIMDateTime.
     */
    public UnsignedInteger32 requestStateChange(
            UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod)
            throws WBEMException;
}
