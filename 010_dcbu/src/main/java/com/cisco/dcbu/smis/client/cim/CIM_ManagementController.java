/*
 * Declares the typed properties and invokable methods of a management controller, built from the
 * same javax.cim value types as the drive interface. Property accessors come in get/set pairs
 * whose setters may throw the unchecked IllegalArgumentException; the eight methods that return
 * UnsignedInteger32 declare the checked WBEMException instead. Apart from its first four
 * properties and the absence of lockMedia, its members match CIM_MagnetoOpticalDrive from
 * SystemCreationClassName onward.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * Extends only CIMBaseInterface, so despite declaring the same members as CIM_ManagedSystemElement
 * and CIM_ManagedElement it cannot be assigned to those types.
 */
public interface CIM_ManagementController extends CIMBaseInterface
{
	public String getClassVersion() ;
	/**
	 * The key property names are returned as an array; none of the declarations below marks which
	 * properties they are.
	 */
	public String [] getKeyPropertyNames() ;
	/**
	 * TimeOfLastReset is a CIMDateTime, which javax.cim can hold as an absolute time or as an
	 * interval.
	 */
	public void setTimeOfLastReset(CIMDateTime timeOfLastReset) throws IllegalArgumentException ;
	public CIMDateTime getTimeOfLastReset() ;
	/**
	 * ProtocolSupported is one UnsignedInteger16 code in 0 to 65535, with ProtocolDescription a
	 * free string; no signature here ties the two together.
	 */
	public void setProtocolSupported(UnsignedInteger16 protocolSupported) throws IllegalArgumentException ;
	public UnsignedInteger16 getProtocolSupported() ;
	/**
	 * MaxNumberControlled is an UnsignedInteger32, so a value such as 3000000000 fits even though
	 * it exceeds Integer.MAX_VALUE of 2147483647.
	 */
	public void setMaxNumberControlled(UnsignedInteger32 maxNumberControlled) throws IllegalArgumentException ;
	public UnsignedInteger32 getMaxNumberControlled() ;
	public void setProtocolDescription(String protocolDescription) throws IllegalArgumentException ;
	public String getProtocolDescription() ;
	public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException ;
	public String getSystemCreationClassName() ;
	public void setSystemName(String systemName) throws IllegalArgumentException ;
	public String getSystemName() ;
	public void setCreationClassName(String creationClassName) throws IllegalArgumentException ;
	public String getCreationClassName() ;
	public void setDeviceID(String deviceID) throws IllegalArgumentException ;
	public String getDeviceID() ;
	/**
	 * Boolean properties use the wrapper type, so null is a possible value alongside true and
	 * false and must be allowed for before unboxing.
	 */
	public void setPowerManagementSupported(Boolean powerManagementSupported) throws IllegalArgumentException ;
	public Boolean getPowerManagementSupported() ;
	/**
	 * Array properties are replaced as a whole; no accessor reaches a single element, so updating
	 * one entry means a new array.
	 */
	public void setPowerManagementCapabilities(UnsignedInteger16 [] powerManagementCapabilities) throws IllegalArgumentException ;
	public UnsignedInteger16 [] getPowerManagementCapabilities() ;
	public void setAvailability(UnsignedInteger16 availability) throws IllegalArgumentException ;
	public UnsignedInteger16 getAvailability() ;
	public void setStatusInfo(UnsignedInteger16 statusInfo) throws IllegalArgumentException ;
	public UnsignedInteger16 getStatusInfo() ;
	public void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException ;
	public UnsignedInteger32 getLastErrorCode() ;
	public void setErrorDescription(String errorDescription) throws IllegalArgumentException ;
	public String getErrorDescription() ;
	public void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException ;
	public Boolean getErrorCleared() ;
	public void setOtherIdentifyingInfo(String [] otherIdentifyingInfo) throws IllegalArgumentException ;
	public String [] getOtherIdentifyingInfo() ;
	public void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException ;
	public UnsignedInteger64 getPowerOnHours() ;
	public void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours) throws IllegalArgumentException ;
	public UnsignedInteger64 getTotalPowerOnHours() ;
	public void setIdentifyingDescriptions(String [] identifyingDescriptions) throws IllegalArgumentException ;
	public String [] getIdentifyingDescriptions() ;
	public void setAdditionalAvailability(UnsignedInteger16 [] additionalAvailability) throws IllegalArgumentException ;
	public UnsignedInteger16 [] getAdditionalAvailability() ;
	public void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime) throws IllegalArgumentException ;
	public UnsignedInteger64 getMaxQuiesceTime() ;
	public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException ;
	public UnsignedInteger16 getEnabledState() ;
	public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException ;
	public String getOtherEnabledState() ;
	/**
	 * setRequestedState is an ordinary property setter declaring no checked exception, unlike
	 * requestStateChange at the end, which declares WBEMException.
	 */
	public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException ;
	public UnsignedInteger16 getRequestedState() ;
	public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException ;
	public UnsignedInteger16 getEnabledDefault() ;
	public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException ;
	public CIMDateTime getTimeOfLastStateChange() ;
	public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException ;
	public CIMDateTime getInstallDate() ;
	public void setName(String name) throws IllegalArgumentException ;
	public String getName() ;
	public void setOperationalStatus(UnsignedInteger16 [] operationalStatus) throws IllegalArgumentException ;
	public UnsignedInteger16 [] getOperationalStatus() ;
	public void setStatusDescriptions(String [] statusDescriptions) throws IllegalArgumentException ;
	public String [] getStatusDescriptions() ;
	public void setStatus(String status) throws IllegalArgumentException ;
	public String getStatus() ;
	public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException ;
	public UnsignedInteger16 getHealthState() ;
	public void setInstanceID(String instanceID) throws IllegalArgumentException ;
	public String getInstanceID() ;
	public void setCaption(String caption) throws IllegalArgumentException ;
	public String getCaption() ;
	public void setDescription(String description) throws IllegalArgumentException ;
	public String getDescription() ;
	public void setElementName(String elementName) throws IllegalArgumentException ;
	public String getElementName() ;
	/**
	 * Although named like a setter, setPowerState is an invokable method: it returns an
	 * UnsignedInteger32 and declares WBEMException rather than IllegalArgumentException.
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pS,CIMDateTime time) throws WBEMException ;
	/**
	 * reset, and saveProperties and restoreProperties below, take no arguments, so their target is
	 * the object they are invoked on.
	 */
	public UnsignedInteger32 reset() throws WBEMException ;
	public UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException ;
	public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException ;
	public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException ;
	public UnsignedInteger32 saveProperties() throws WBEMException ;
	public UnsignedInteger32 restoreProperties() throws WBEMException ;
	/**
	 * timeoutPeriod is a CIMDateTime, which can hold an interval, and job is a CIMObjectPath
	 * naming an instance rather than carrying its properties.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,CIMObjectPath job,CIMDateTime timeoutPeriod) throws WBEMException ;
}
