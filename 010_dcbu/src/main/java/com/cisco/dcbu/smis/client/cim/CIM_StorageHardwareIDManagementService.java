/*
 * Declares a service that creates, deletes and groups storage hardware identifiers, alongside
 * get/set pairs for the service's own properties. The operation methods take identifiers either as
 * plain Strings or as CIMObjectPath references to existing objects, never as loaded interface
 * instances. Each operation returns an UnsignedInteger32 code and declares WBEMException, so a
 * caller checks both the code and the exception. Property setters declare only
 * IllegalArgumentException. The interface extends CIMBaseInterface.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_StorageHardwareIDManagementService extends CIMBaseInterface {
	public String getClassVersion();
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
	/**
	 * Started is a boxed Boolean with its own setter, separate from startService and stopService
	 * below; the setter declares only IllegalArgumentException, while the two service calls
	 * declare WBEMException and return a code.
	 */
	public void setStarted(Boolean started) throws IllegalArgumentException;
	public Boolean getStarted();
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
	public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;
	public UnsignedInteger16[] getOperationalStatus();
	public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;
	public String[] getStatusDescriptions();
	public void setStatus(String status) throws IllegalArgumentException;
	public String getStatus();
	public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;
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
	 * The first four arguments match the accessors of CIM_StorageHardwareID (StorageID,
	 * ElementName, IDType, OtherIDType), so values read from one instance's getters line up with
	 * them by type; system and storagePool are passed as CIMObjectPath references.
	 */
	public UnsignedInteger32 createStorageHardwareID(String storageID, String elementName, UnsignedInteger16 idType, String otherIDType, CIMObjectPath system, CIMObjectPath storagePool) throws WBEMException;
	public UnsignedInteger32 deleteStorageHardwareID(CIMObjectPath storageHardwareID) throws WBEMException;
	/**
	 * Takes the same four identifying arguments as createStorageHardwareID, plus a port given by
	 * portID, an UnsignedInteger16 portType and a free-text otherPortType; unlike
	 * createStorageHardwareID it has no storagePool argument.
	 */
	public UnsignedInteger32 createGatewayPathID(String storageID, String elementName, UnsignedInteger16 idType, String otherIDType, String portID, UnsignedInteger16 portType, String otherPortType, CIMObjectPath system) throws WBEMException;
	/**
	 * hardwareIDs are plain Strings, not CIMObjectPath references, while system and, in the next
	 * method, the target collection are identified by CIMObjectPath.
	 */
	public UnsignedInteger32 createHardwareIDCollection(String name, String[] hardwareIDs, CIMObjectPath system) throws WBEMException;
	public UnsignedInteger32 addHardwareIDsToCollection(String[] hardwareIDs, CIMObjectPath collection) throws WBEMException;
	/**
	 * startService and stopService take no arguments and act on this instance; like the other
	 * operations they return an UnsignedInteger32, so callers must inspect the code as well as
	 * catch WBEMException.
	 */
	public UnsignedInteger32 startService() throws WBEMException;
	public UnsignedInteger32 stopService() throws WBEMException;
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
