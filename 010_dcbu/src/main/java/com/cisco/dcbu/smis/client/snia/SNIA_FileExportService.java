/*
 * Declares what a client can call on a file export service. It has paired getters and setters for
 * the service's CIM properties, plus calls that change or start and stop the service and that
 * create, modify or release exported shares. Every setter declares IllegalArgumentException and
 * every operation declares WBEMException, so a rejected value and a failed remote call surface as
 * different exceptions. Each share operation takes a system object path, plus a file system path
 * for create or a file share path for modify and release. Each returns an UnsignedInteger32
 * result. The two create variants order their parameters differently, as do the two modify
 * variants, so arguments must follow the exact signature being called.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface SNIA_FileExportService extends CIMBaseInterface {

    public String getClassVersion();

    /**
     * Returns the names of the key properties; which of the setters below fill those keys is left
     * to the implementing class.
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

    /**
     * Generation is a 64-bit unsigned value, so it can exceed Long.MAX_VALUE
     * (9223372036854775807); converting it to a Java long can lose the upper range.
     */
    public void setGeneration(UnsignedInteger64 generation) throws IllegalArgumentException;
    public UnsignedInteger64 getGeneration();

    public void setInstallDate(CIMDateTime date) throws IllegalArgumentException;
    public CIMDateTime getInstallDate();

    /**
     * Each status code is a 16-bit unsigned value in 0 to 65535; StatusDescriptions is a separate
     * array set by its own call, so updating both takes two calls.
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

    public void setTimeOfLastStateChange(CIMDateTime date) throws IllegalArgumentException;
    public CIMDateTime getTimeOfLastStateChange();

    public void setAvailableRequestedStates(UnsignedInteger16[] states) throws IllegalArgumentException;
    public UnsignedInteger16[] getAvailableRequestedStates();

    public void setTransitioningToState(UnsignedInteger16 state) throws IllegalArgumentException;
    public UnsignedInteger16 getTransitioningToState();

    public void setSystemCreationClassName(String name) throws IllegalArgumentException;
    public String getSystemCreationClassName();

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
     * Started is a boxed Boolean, so null can be passed or returned, and unboxing a null result
     * into a boolean throws NullPointerException.
     */
    public void setStarted(Boolean started) throws IllegalArgumentException;
    public Boolean getStarted();

    /**
     * timeoutPeriod is a CIMDateTime here, while the share modify and release calls take it as an
     * UnsignedInteger32, so a timeout must be converted when moving between them.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,
        CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

    /**
     * Takes no arguments; the only outcome besides an exception is the returned code.
     */
    public UnsignedInteger32 startService() throws WBEMException;

    public UnsignedInteger32 stopService() throws WBEMException;

    /**
     * In CIM each AssignedSequence entry applies to the ManagedElements entry at the same index,
     * so the two arrays are built in step.
     */
    public UnsignedInteger32 changeAffectedElementsAssignedSequence(
        CIMObjectPath[] managedElements, UnsignedInteger16[] assignedSequence,
        CIMObjectPath system) throws WBEMException;

    /**
     * Puts system first and fileSystem second; shareName and description are adjacent Strings, so
     * swapping them still compiles, and access contexts and modes go in as two string arrays.
     */
    public UnsignedInteger32 createExportedShare(
        CIMObjectPath system, CIMObjectPath fileSystem, String shareName,
        String description, CIMObjectPath localPath,
        CIMObjectPath fileStorage, String[] accessContext,
        String[] accessModes) throws WBEMException;

    public UnsignedInteger32 modifyExportedShare(
        CIMObjectPath system, CIMObjectPath fileShare, String shareName,
        String description, CIMObjectPath localPath,
        UnsignedInteger16 requestedState, UnsignedInteger32 timeoutPeriod,
        CIMObjectPath fileStorage, String[] accessContexts,
        String[] accessModes) throws WBEMException;

    /**
     * Orders arguments differently from createExportedShare: shareName and descr come first and
     * system third, and permissions are a type string plus a permissions string rather than
     * context and mode arrays, so a call moved between the two variants must be reordered.
     */
    public UnsignedInteger32 sNIA_CreateExportedShare(
        String shareName, String descr, CIMObjectPath system,
        CIMObjectPath fileSystem, String permissionsType,
        String fileSharePermissions, CIMObjectPath localPath,
        CIMObjectPath fileStorage, String[] exportedObjectsType,
        String[] exportedObjects) throws WBEMException;

    /**
     * Follows the sNIA_CreateExportedShare order with fileShare in place of fileSystem, and
     * appends requestedState and a 32-bit timeoutPeriod at the end.
     */
    public UnsignedInteger32 sNIA_ModifyExportedShare(
        String shareName, String descr, CIMObjectPath system,
        CIMObjectPath fileShare, String permissionsType,
        String fileSharePermissions, CIMObjectPath localPath,
        CIMObjectPath fileStorage, String[] exportedObjectsType,
        String[] exportedObjects, UnsignedInteger16 requestedState,
        UnsignedInteger32 timeoutPeriod) throws WBEMException;

    /**
     * Takes only the system and share paths plus the same requestedState and UnsignedInteger32
     * timeoutPeriod pair as the modify calls.
     */
    public UnsignedInteger32 releaseExportedShare(
        CIMObjectPath system, CIMObjectPath fileShare,
        UnsignedInteger16 requestedState, UnsignedInteger32 timeoutPeriod)
        throws WBEMException;
}
