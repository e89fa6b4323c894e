/*
 * Declares the typed contract callers use to read and write the properties of a storage
 * configuration service object and to invoke its operations, on top of CIMBaseInterface.
 * Properties come as get/set pairs over String, Boolean, CIMDateTime, arrays and the javax.cim
 * unsigned integer wrappers, and each setter declares IllegalArgumentException. Operations take
 * CIMObjectPath references to pools, goals, elements, ports and replicas, return an
 * UnsignedInteger32 and declare WBEMException. The interface holds no state of its own, and its
 * declarations impose no order of calls; values live in whatever implementation is bound to it.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
* 	Wrapper for the Storage Configuration Service class.
*/
public interface SNIA_StorageConfigurationService extends CIMBaseInterface
{
    public abstract String getClassVersion();

    /**
     * Returns the key property names as an array; callers can match these names against the
     * setters below to see which values identify an instance.
     */
    public abstract String[] getKeyPropertyNames();


    /**
     * IllegalArgumentException is unchecked, so the throws clause only documents that an
     * implementation may reject a value; callers are not forced to catch it.
     */
    public abstract void setCreationClassName(String creationClassName)
    		throws IllegalArgumentException ;

    public abstract String getCreationClassName();

    public abstract void setName(String name)
    		throws IllegalArgumentException ;

    public abstract String getName();

    public abstract void setPrimaryOwnerContact(String primaryOwnerContact)
    		throws IllegalArgumentException ;

    public abstract String getPrimaryOwnerContact();

    public abstract void setPrimaryOwnerName(String primaryOwnerName)
    		throws IllegalArgumentException ;

    public abstract String getPrimaryOwnerName();

    public abstract void setStartMode(String startMode)
    		throws IllegalArgumentException ;

    public abstract String getStartMode();

    /**
     * Takes the Boolean wrapper rather than boolean, so null can be passed as a value distinct
     * from false, and the getter's return type allows null as well.
     */
    public abstract void setStarted(Boolean started)
    		throws IllegalArgumentException ;

    public abstract Boolean getStarted();

    public abstract void setSystemCreationClassName(String systemCreationClassName)
    		throws IllegalArgumentException ;

    public abstract String getSystemCreationClassName();

    public abstract void setSystemName(String systemName)
    		throws IllegalArgumentException ;

    public abstract String getSystemName();

    /**
     * Array-valued property: null and an empty array are different Java values, and this interface
     * leaves to the implementation how each one is treated.
     */
    public abstract void setAvailableRequestedStates(
			UnsignedInteger16[] availableRequestedStates )
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16[] getAvailableRequestedStates();

    /**
     * UnsignedInteger16 holds 0 to 65535 and its constructor rejects values outside that range, so
     * an out-of-range number fails while the caller builds the argument, before this setter runs.
     */
    public abstract void setEnabledDefault( UnsignedInteger16 enabledDefault)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16 getEnabledDefault();

    public abstract void setEnabledState( UnsignedInteger16 enabledState)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16 getEnabledState();

    public abstract void setOtherEnabledState(String otherEnabledState)
    		throws IllegalArgumentException ;

    public abstract String getOtherEnabledState();

    public abstract void setRequestedState( UnsignedInteger16 requestedState)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16 getRequestedState();

    /**
     * CIMDateTime is the abstract base of both absolute timestamps and intervals, so the signature
     * accepts either kind.
     */
    public abstract void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
    		throws IllegalArgumentException ;

    public abstract CIMDateTime getTimeOfLastStateChange();

    public abstract void setTransitioningToState( UnsignedInteger16 transitioningToState)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16 getTransitioningToState();

    public abstract void setCommunicationStatus( UnsignedInteger16 communicationStatus)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16 getCommunicationStatus();

    public abstract void setDetailedStatus( UnsignedInteger16 detailedStatus)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16 getDetailedStatus();

    public abstract void setHealthState( UnsignedInteger16 healthState)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16 getHealthState();

    public abstract void setInstallDate(CIMDateTime installDate)
    		throws IllegalArgumentException ;

    public abstract CIMDateTime getInstallDate();

    public abstract void setOperatingStatus( UnsignedInteger16 operatingStatus)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16 getOperatingStatus();

    public abstract void setOperationalStatus(
			UnsignedInteger16[] operationalStatus )
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16[] getOperationalStatus();

    public abstract void setPrimaryStatus( UnsignedInteger16 primaryStatus)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16 getPrimaryStatus();

    public abstract void setStatus(String status)
    		throws IllegalArgumentException ;

    public abstract String getStatus();

    public abstract void setStatusDescriptions(String[] statusDescriptions)
    		throws IllegalArgumentException ;

    public abstract String[] getStatusDescriptions();

    public abstract void setCaption(String caption)
    		throws IllegalArgumentException ;

    public abstract String getCaption();

    public abstract void setDescription(String description)
    		throws IllegalArgumentException ;

    public abstract String getDescription();

    public abstract void setElementName(String elementName)
    		throws IllegalArgumentException ;

    public abstract String getElementName();

    /**
     * UnsignedInteger64 reaches 2^64 minus 1, past Long.MAX_VALUE, so code that converts the
     * generation to a long can overflow for large values.
     */
    public abstract void setGeneration( UnsignedInteger64 generation)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger64 getGeneration();

    public abstract void setInstanceID(String instanceID)
    		throws IllegalArgumentException ;

    public abstract String getInstanceID();

    /**
     * Returns an UnsignedInteger32 and also declares WBEMException, so a caller has two outcomes
     * to handle: the returned value and a thrown exception.
     */
    public abstract UnsignedInteger32 createOrModifyElementFromElements(
			String elementName,
			UnsignedInteger16 elementType,
			CIMObjectPath inGoal,
			CIMObjectPath inPool,
			UnsignedInteger64 inExtentSize,
			CIMObjectPath inElements[],
			CIMObjectPath theElement)
    			throws WBEMException ;

    /**
     * Works from the single pool in inOnePool, where the method above also takes an array of
     * source elements in inElements; note that theElement and inElement sit in a different order
     * here.
     */
    public abstract UnsignedInteger32 createOrModifyElementFromStoragePool(
			String elementName,
			UnsignedInteger16 elementType,
			CIMObjectPath inGoal,
			CIMObjectPath inOnePool,
			UnsignedInteger64 inExtentSize,
			CIMObjectPath theElement,
			CIMObjectPath inElement )
    			throws WBEMException ;

    /**
     * storagePorts is an array, so one call can name several ports for a single storage element
     * and target.
     */
    public abstract UnsignedInteger32 assignStorageResourceAffinity(
			UnsignedInteger16 affinity,
			CIMObjectPath storageElement,
			CIMObjectPath targetDeviceOrElement,
			CIMObjectPath[] storagePorts)
    			throws WBEMException ;

    public abstract UnsignedInteger32 attachOrModifyReplica(
			CIMObjectPath syncSource,
			CIMObjectPath syncTarget,
			CIMObjectPath targetPool,
			UnsignedInteger16 copyType,
			String elementName,
			CIMObjectPath repService)
    			throws WBEMException ;

    /**
     * Takes the first four parameters of attachOrModifyReplica in the same order, without
     * elementName and repService.
     */
    public abstract UnsignedInteger32 attachReplica(
			CIMObjectPath syncSource,
			CIMObjectPath syncTarget,
			CIMObjectPath targetPool,
			UnsignedInteger16 copyType )
    			throws WBEMException ;

    /**
     * numberOfElements is a separate UnsignedInteger64, and the signature does not tie it to the
     * length of elementNames or outElements; any consistency between the three is left to caller
     * and implementation.
     */
    public abstract UnsignedInteger32 createElementsFromStoragePool(
			String[] elementNames,
			UnsignedInteger16 elementType,
			UnsignedInteger64 elementSize,
			CIMObjectPath inGoal,
			CIMObjectPath inPool,
			UnsignedInteger64 numberOfElements,
			CIMObjectPath outPool,
			CIMObjectPath[] outElements )
    			throws WBEMException ;

    /**
     * The FC ports are single paths while the IP ports are arrays, so one call can list several IP
     * ports on each side.
     */
    public abstract UnsignedInteger32 createOrModifyReplicationPipe(
			String pipeID,
			CIMObjectPath localFCPort,
			CIMObjectPath remoteFCPort,
			CIMObjectPath[] localIPPorts,
			CIMObjectPath[] remoteIPPorts,
			String pipePassword,
			CIMObjectPath alteredPipe)
    			throws WBEMException ;

    /**
     * The inputs in inExtentIDs and inDeviceIDs are identified by String IDs, unlike inGoal,
     * inPool and theElement, which are object paths.
     */
    public abstract UnsignedInteger32 createOrModifyStoragePool(
			String elementName,
			CIMObjectPath inGoal,
			CIMObjectPath inPool,
			UnsignedInteger64 size,
			String inExtentIDs[],
			String inDeviceIDs[],
			CIMObjectPath theElement)
    			throws WBEMException ;

    /**
     * copyType comes last here but fourth in attachReplica, so argument order has to be checked
     * for each method when switching between them.
     */
    public abstract UnsignedInteger32 createReplica(
			String elementName,
			CIMObjectPath sourceElement,
			CIMObjectPath targetPool,
			CIMObjectPath goal,
			CIMObjectPath sourceGoal,
			CIMObjectPath newReplica,
			UnsignedInteger16 copyType )
    			throws WBEMException ;

    public abstract UnsignedInteger32 createReplicationBuffer(
			CIMObjectPath systemElement,
			CIMObjectPath sourcePool,
			CIMObjectPath targetPool,
			CIMObjectPath goal,
			CIMObjectPath newBuffer )
    			throws WBEMException ;

    public abstract UnsignedInteger32 deleteStoragePool(
			CIMObjectPath theElement ,
			CIMObjectPath systemElement)
    			throws WBEMException ;

    /**
     * usage, outFormat and priority are UnsignedInteger16 codes; instances is an array reference
     * that the caller supplies.
     */
    public abstract UnsignedInteger32 getElementsBasedOnUsage(
			UnsignedInteger16 usage,
			UnsignedInteger16 outFormat,
			UnsignedInteger16 priority,
			CIMObjectPath pool,
			CIMObjectPath[] instances)
    			throws WBEMException ;

    public abstract UnsignedInteger32 modifySynchronization(
			UnsignedInteger16 action,
			CIMObjectPath theLocalSyncElement ,
			CIMObjectPath theRemoteSyncElement)
    			throws WBEMException ;

    public abstract UnsignedInteger32 requestUsageChange(
			UnsignedInteger16 usage,
			UnsignedInteger16 addOrRemove,
			String tag,
			CIMObjectPath pool,
			CIMObjectPath theElement)
    			throws WBEMException ;

    /**
     * Takes an element type and an array of elements, while returnToStoragePool below takes one
     * element and a pool.
     */
    public abstract UnsignedInteger32 returnElementsToStoragePool(
			UnsignedInteger16 elementType,
			CIMObjectPath theElement,
			CIMObjectPath[] inElements)
    			throws WBEMException ;

    public abstract UnsignedInteger32 returnToStoragePool(
			CIMObjectPath theElement,
			CIMObjectPath pool)
    			throws WBEMException ;

    /**
     * The two String arrays lunIDs and targetPortIDs go alongside an array of target paths; the
     * signature does not require the three arrays to have equal lengths.
     */
    public abstract UnsignedInteger32 scsiScan(
			CIMObjectPath port,
			UnsignedInteger16 scanType,
			String vendorID,
			CIMObjectPath[] targetDeviceOrElement,
			String lunIDs[],
			String targetPortIDs[])
					throws WBEMException ;

    /**
     * The two arrays are passed side by side for one managed element; nothing in the signature
     * makes their lengths match.
     */
    public abstract UnsignedInteger32 changeAffectedElementsAssignedSequence(
			CIMObjectPath affectedElements[],
			UnsignedInteger16 assignedSequence[],
			CIMObjectPath managedElement)
					throws WBEMException ;

    /**
     * startService and stopService take no arguments, so they can only act on the object this
     * wrapper stands for.
     */
    public abstract UnsignedInteger32 startService() throws WBEMException ;

    public abstract UnsignedInteger32 stopService() throws WBEMException ;

    /**
     * timeoutPeriod accepts any CIMDateTime subtype; job is a single path passed in by the caller.
     */
    public abstract UnsignedInteger32 requestStateChange(
			UnsignedInteger16 requestedState,
			CIMObjectPath job,
			CIMDateTime timeoutPeriod)
					throws WBEMException ;

}
