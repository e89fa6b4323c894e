package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * Typed view of a storage configuration service. The pool, element and replica methods are method
 * invocations. Each returns the method's own UnsignedInteger32 code, and WBEMException is raised
 * only when the invocation itself fails.
 */
public interface CIM_StorageConfigurationService extends CIMBaseInterface {
    /**
     * Version string of the CIM class that this interface maps.
     */
    public String getClassVersion();

    /**
     * Names of the properties that together key a service instance.
     */
    public String[] getKeyPropertyNames();

    public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String systemName) throws IllegalArgumentException;

    public String getSystemName();

    public void setCreationClassName(String creationClassName) throws IllegalArgumentException;

    public String getCreationClassName();

    public void setName(String name) throws IllegalArgumentException;

    public String getName();

    public void setPrimaryOwnerName(String primaryOwnerName) throws IllegalArgumentException;

    public String getPrimaryOwnerName();

    public void setPrimaryOwnerContact(String primaryOwnerContact) throws IllegalArgumentException;

    public String getPrimaryOwnerContact();

    public void setStartMode(String startMode) throws IllegalArgumentException;

    public String getStartMode();

    public void setStarted(Boolean started) throws IllegalArgumentException;

    public Boolean getStarted();

    /**
     * Raw UnsignedInteger16 state code. OtherEnabledState and RequestedState sit beside it as
     * separate properties.
     */
    public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;

    public String getOtherEnabledState();

    public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    /**
     * Array of raw status codes. StatusDescriptions is set separately, so nothing here aligns the
     * two arrays.
     */
    public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;

    public UnsignedInteger16[] getOperationalStatus();

    public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;

    public String[] getStatusDescriptions();

    public void setStatus(String status) throws IllegalArgumentException;

    public String getStatus();

    /**
     * An enumeration indicating the health state of the element.
     */
    public void setHealthState(UnsignedInteger16 healthState)
            throws IllegalArgumentException;

    /**
     * An enumeration indicating the health state of the element.
     */
    public UnsignedInteger16 getHealthState();

    public void setInstanceID(String instanceID) throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String caption) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String description) throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String elementName) throws IllegalArgumentException;

    public String getElementName();
    
    /**
     * Size is an UnsignedInteger64 and may exceed Long.MAX_VALUE. Goal and inPools are passed as
     * string arrays, while pool and inPool are object paths.
     */
    public UnsignedInteger32 createOrModifyStoragePool(
    		String elementName, 
			CIMObjectPath pool,
			CIMObjectPath inPool,
			UnsignedInteger64 size,
			String[] goal,
			String [] inPools,
			CIMObjectPath settingData) throws WBEMException;
	
	/**
	 * Creates or modifies an element taken from the pool that inPool names. Size is an
	 * UnsignedInteger64 and can exceed the range of a long.
	 */
	public UnsignedInteger32 createOrModifyElementFromStoragePool(
			String elementName,
			UnsignedInteger16 elementType,
			CIMObjectPath inPool,
			CIMObjectPath goal,
			UnsignedInteger64 size,
			CIMObjectPath theElement,
			CIMObjectPath settingType) throws WBEMException;
	
	/**
	 * Returns the method's status code. A WBEMException signals only a failed invocation.
	 */
	public UnsignedInteger32 deleteStoragePool(
			CIMObjectPath Pool,
			CIMObjectPath Element) throws WBEMException;
	
	/**
	 * Takes the same two object paths as deleteStoragePool. Only the invoked method name differs.
	 */
	public UnsignedInteger32 returnToStoragePool(
			CIMObjectPath Pool,
			CIMObjectPath Element) throws WBEMException;
			
	/**
	 * ReplicationType is a raw UnsignedInteger16 code. SourceElement, targetDevice and inPool are
	 * all passed as object paths.
	 */
	public UnsignedInteger32 createReplica(
			String elementName,
			CIMObjectPath sourceElement,
			CIMObjectPath targetDevice,
			CIMObjectPath inPool,
			CIMObjectPath goal,
			CIMObjectPath settingType, 
			UnsignedInteger16 replicationType) throws WBEMException;
			
	/**
	 * Operation is a raw UnsignedInteger16 code applied to the synchronization that syncType
	 * refers to.
	 */
	public UnsignedInteger32 modifySynchronization(
			UnsignedInteger16 operation,
			CIMObjectPath syncType,
			CIMObjectPath systemElement) throws WBEMException;

	/**
	 * Attaches an existing target to a source. No pool or size is passed.
	 */
	public UnsignedInteger32 attachReplica(
			CIMObjectPath syncType,
			CIMObjectPath sourceElement,
			CIMObjectPath targetDevice,
			UnsignedInteger16 replicationType) throws WBEMException;
			
	/**
	 * Builds an element from the array of inElement paths rather than from a single pool. Size is
	 * an UnsignedInteger64.
	 */
	public UnsignedInteger32 createOrModifyElementFromElements(
			String elementName,
			UnsignedInteger16 elementType,
			CIMObjectPath inPool,
			CIMObjectPath goal,
			UnsignedInteger64 size,
			CIMObjectPath[] inElement,
			CIMObjectPath settingType) throws WBEMException;
		
    /**
     * Start the Service. Return 0 if successful, 1 if not supported, and any
     * other value if an error occurred. In a subclass, the set of possible
     * return codes can be specified, using a ValueMap qualifier on the method.
     * The strings to which the ValueMap contents are 'translated' can also be
     * specified in the subclass as a Values array qualifier.
     */
    public UnsignedInteger32 startService()
            throws WBEMException;

    /**
     * Stop the Service. Return 0 if successful, 1 if not supported, and any
     * other value if an error occurred. In a subclass, the set of possible
     * return codes can be specified, using a ValueMap qualifier on the method.
     * The strings to which the ValueMap contents are 'translated' can also be
     * specified in the subclass as a Values array qualifier.
     */
    public UnsignedInteger32 stopService()
            throws WBEMException;

    /**
     * Requests a state change for the Service. This may cause a
     * lifecycle/processing state change (for example, Stopping) to occur first
     * and then the final desired state. Return 0 if successful, 1 if not
     * supported, and any other value if an error occurred. In a subclass, the
     * set of possible return codes can be specified, using a ValueMap
     * qualifier on the method. The strings to which the ValueMap contents are
     * 'translated' can also be specified in the subclass as a Values array
     * qualifier.
     */
    public UnsignedInteger32 requestStateChange(
            UnsignedInteger16 requestedState, CIMObjectPath managedElement,
            CIMDateTime timeToComplete) throws WBEMException;
}
