/*
 * Declares get/set access to a protection service object's identity, owner, start mode,
 * enabled-state and status properties, plus operations to protect an element, reorder its affected
 * elements, start or stop the service and request a state change, on top of CIMBaseInterface.
 * protect takes an element and goal path, UnsignedInteger16 codes, an array of features, two
 * nullable Boolean flags and a CIMDateTime duration. Each operation returns an UnsignedInteger32
 * and declares WBEMException, while each setter declares IllegalArgumentException. The interface
 * holds no state, and its declarations impose no order of calls.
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
* 	Wrapper for the Storage Protection Service class.
*/
public interface SNIA_StorageProtectionService extends CIMBaseInterface
{
    public abstract String getClassVersion();

    public abstract String[] getKeyPropertyNames();

    /**
     * The creation class, name, system creation class and system name are set one at a time, so a
     * partly built object can exist between calls.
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
     * Boolean wrapper: null, true and false are three distinct inputs here.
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
     * Array-valued: null and empty arrays are different inputs, and the interface leaves to the
     * implementation what each one means.
     */
    public abstract void setAvailableRequestedStates(
			UnsignedInteger16[] availableRequestedStates)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16[] getAvailableRequestedStates();

    /**
     * The state and status codes use UnsignedInteger16, so values outside 0 to 65535 are rejected
     * when the argument is built, not by this method.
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
     * Any CIMDateTime subtype is accepted, whether an absolute timestamp or an interval.
     */
    public abstract void setTimeOfLastStateChange( CIMDateTime timeOfLastStateChange)
    		throws IllegalArgumentException ;

    public abstract CIMDateTime getTimeOfLastStateChange();

    public abstract void setTransitioningToState(UnsignedInteger16 transitioningToState)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16 getTransitioningToState();

    public abstract void setCommunicationStatus(
			UnsignedInteger16 communicationStatus)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16 getCommunicationStatus();

    public abstract void setDetailedStatus( UnsignedInteger16 detailedStatus)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16 getDetailedStatus();

    public abstract void setHealthState( UnsignedInteger16 healthState)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16 getHealthState();

    public abstract void setInstallDate( CIMDateTime installDate)
    		throws IllegalArgumentException ;

    public abstract CIMDateTime getInstallDate();

    public abstract void setOperatingStatus(UnsignedInteger16 operatingStatus)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16 getOperatingStatus();

    /**
     * Operational status is a list of codes, while primary, detailed, operating and communication
     * status each hold one code.
     */
    public abstract void setOperationalStatus(
			UnsignedInteger16[] operationalStatus)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16[] getOperationalStatus();

    public abstract void setPrimaryStatus( UnsignedInteger16 primaryStatus)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16 getPrimaryStatus();

    public abstract void setStatus(String status)
    		throws IllegalArgumentException ;

    public abstract String getStatus();

    /**
     * The description list is set separately from the operational status list, so the interface
     * does not keep their lengths in step.
     */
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
     * UnsignedInteger64 can exceed Long.MAX_VALUE, so converting this value to a long can
     * overflow.
     */
    public abstract void setGeneration( UnsignedInteger64 generation)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger64 getGeneration();

    public abstract void setInstanceID(String instanceID)
    		throws IllegalArgumentException ;

    public abstract String getInstanceID();

    /**
     *  Protects the element given by 'inElement', using 'inGoal'
     *  as the goal setting.
     */
    public abstract UnsignedInteger32 protect(
    		CIMObjectPath inElement,
    		CIMObjectPath inGoal,
    		UnsignedInteger16 inRange,
    		UnsignedInteger16 inStage,
    		UnsignedInteger16 inFeatures[],
    		Boolean inBeginImmediately,
    		Boolean inFormatProtected,
    		UnsignedInteger16 inProtectedMSFormat,
    		CIMDateTime inProtectionDuration)
    				throws WBEMException ;

    /**
     * Change the AssignedSequence of the affected elements
     *  of 'managedElement'.  'mgdAffectedElements'
     *  corresponds to 'assignedSequence'.
     */
    public abstract UnsignedInteger32 changeAffectedElementsAssignedSequence(
			CIMObjectPath mgdAffectedElements[],
			UnsignedInteger16 assignedSequence[],
			CIMObjectPath managedElement)
					throws WBEMException ;

    /**
     * Attempts to start the service.
     */
    public abstract UnsignedInteger32 startService() throws WBEMException ;

    /**
     * Attempts to stop the service.
     */
    public abstract UnsignedInteger32 stopService() throws WBEMException ;

    /**
     * Sends a request to change the state of this service.
     */
    public abstract UnsignedInteger32 requestStateChange(
			UnsignedInteger16 RequestedState,
			CIMObjectPath Job,
			CIMDateTime TimeoutPeriod)
					throws WBEMException ;

}
