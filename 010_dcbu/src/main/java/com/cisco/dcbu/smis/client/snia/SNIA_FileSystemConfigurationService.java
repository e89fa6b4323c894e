/*
 * Declares the client-side contract for a file system configuration service. It has paired
 * accessors for the service's CIM properties and calls that start, stop or change the state of the
 * service, and that create, modify, delete, quiesce and unquiesce file systems. Setters declare
 * IllegalArgumentException, and each operation declares WBEMException and returns an
 * UnsignedInteger32 result. The create and modify calls share a long run of parameters in the same
 * order. They differ in their first two arguments and their endings: create ends with
 * enumeratedCapabilities, modify with requestedState and timeoutPeriod.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface SNIA_FileSystemConfigurationService extends CIMBaseInterface {

    public String getClassVersion();

    /**
     * Returns the key property names; the interface does not fix which of the setters below supply
     * them.
     */
    public String[] getKeyPropertyNames();

    public void setInstanceID(String instanceID) throws IllegalArgumentException;
    public String getInstanceID();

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

    public void setTimeOfLastStateChange(CIMDateTime date) throws IllegalArgumentException;
    public CIMDateTime getTimeOfLastStateChange();

    public void setAvailableRequestedStates(UnsignedInteger16[] states) throws IllegalArgumentException;
    public UnsignedInteger16[] getAvailableRequestedStates();

    public void setTransitioningToState(UnsignedInteger16 state) throws IllegalArgumentException;
    public UnsignedInteger16 getTransitioningToState();

    public void setSystemCreationClassName(String name) throws IllegalArgumentException;
    public String getSystemCreationClassName();

    /**
     * SystemName is held as a property of the service here, while sNIA_CreateFileSystem also takes
     * a systemName argument on each call.
     */
    public void setSystemName(String sysName) throws IllegalArgumentException;
    public String getSystemName();

    public void setCreationClassName(String name) throws IllegalArgumentException;
    public String getCreationClassName();

    public void setName(String name) throws IllegalArgumentException;
    public String getName();

    public void setPrimaryOwnerName(String name) throws IllegalArgumentException;
    public String getPrimaryOwnerName();

    public void setPrimaryOwnerContact(String name) throws IllegalArgumentException;
    public String getPrimaryOwnerContact();

    public void setStartMode(String startMode) throws IllegalArgumentException;
    public String getStartMode();

    /**
     * A boxed Boolean, so null is possible, and unboxing a null result throws
     * NullPointerException.
     */
    public void setStarted(Boolean value) throws IllegalArgumentException;
    public Boolean getStarted();

    /**
     * timeoutPeriod is a CIMDateTime here, but deleteFileSystem and sNIA_ModifyFileSystem take an
     * UnsignedInteger32, so timeouts must be converted between the two forms.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,
        CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

    public UnsignedInteger32 startService() throws WBEMException;

    public UnsignedInteger32 stopService() throws WBEMException;

    /**
     * Same signature and return type as on the file export service.
     */
    public UnsignedInteger32 changeAffectedElementsAssignedSequence(
        CIMObjectPath[] managedElements, UnsignedInteger16[] assignedSequence,
        CIMObjectPath system)
    throws WBEMException;

    /**
     * Takes the system both as an object path and as a name string. Storage pools and block
     * extents are separate path arrays. filenameLengthMax is a String here, although the file
     * system setting holds it as UnsignedInteger16[], so a length such as 255 is passed as the
     * text 255.
     */
    public UnsignedInteger32 sNIA_CreateFileSystem(
        String configurationSetting, CIMObjectPath system,
        String systemName, CIMObjectPath fileSystemSettings,
        CIMObjectPath[] eFSStoragePools, CIMObjectPath[] blockStorageExtents,
        UnsignedInteger64[] numberOfObjects, String[] configurationSettingObjectTypes,
        CIMObjectPath capabilities, String filenameReservedCharSet,
        String filenameLengthMax, CIMObjectPath enumeratedCapabilities)
    throws WBEMException;

    /**
     * Puts the file system path second where create puts the system path, and appends
     * requestedState and a 32-bit timeoutPeriod. Both first arguments are Strings, so passing the
     * wrong setting string still compiles.
     */
    public UnsignedInteger32 sNIA_ModifyFileSystem(
        String configurationFileSystemSetting,
        CIMObjectPath fileSystem, String systemName,
        CIMObjectPath fileSystemSettings, CIMObjectPath[] eFSStoragePools,
        CIMObjectPath[] blockStorageExtents,
        UnsignedInteger64[] numberOfObjects,
        String[] configurationSettingObjectTypes, CIMObjectPath capabilities,
        String filenameReservedCharSet, String filenameLengthMax,
        UnsignedInteger16 requestedState, UnsignedInteger32 timeoutPeriod)
    throws WBEMException;

    /**
     * Has the same shape as releaseExportedShare on the export service; the UnsignedInteger32
     * timeoutPeriod ranges from 0 to 4294967295.
     */
    public UnsignedInteger32 deleteFileSystem(
        CIMObjectPath system, CIMObjectPath fileSystem,
        UnsignedInteger16 requestedState, UnsignedInteger32 timeoutPeriod)
    throws WBEMException;

    /**
     * Puts fileSystem first and job last, and takes the timeout as a CIMDateTime rather than the
     * 32-bit form used by deleteFileSystem.
     */
    public UnsignedInteger32 quiesceFileSystem(
        CIMObjectPath fileSystem, CIMDateTime timeoutPeriod, CIMObjectPath job)
    throws WBEMException;

    /**
     * Takes only the file system path, with no timeout or job argument.
     */
    public UnsignedInteger32 unquiesceFileSystem(CIMObjectPath fileSystem)
    throws WBEMException;
}
