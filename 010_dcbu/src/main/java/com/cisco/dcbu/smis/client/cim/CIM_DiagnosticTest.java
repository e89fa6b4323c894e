/*
 * Declares a diagnostic test's properties as getter and setter pairs, followed by seven
 * operations. Each operation returns an UnsignedInteger32 and may throw the checked WBEMException.
 * Most operations take CIMObjectPath arguments that point at other managed objects, so a caller
 * obtains those paths first and then invokes the operation. No order between property changes and
 * operation calls is fixed here.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * This class represents a diagnostic test.
 */
public interface CIM_DiagnosticTest extends CIMBaseInterface {
	abstract String getClassVersion();
		
	abstract String[] getKeyPropertyNames();
	
	/**
	 * Characteristics is an array of UnsignedInteger16, and each entry is 0 to 65535.
	 * OtherCharacteristicDescription (a single String) and OtherCharacteristicsDescriptions (a
	 * String array) are separate properties, and the signatures do not link them.
	 */
	abstract void setCharacteristics(UnsignedInteger16[] characteristics)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16[] getCharacteristics();
	abstract void setOtherCharacteristicDescription(String otherCharacteristicDescription)
		throws IllegalArgumentException;
		
	abstract String getOtherCharacteristicDescription();
	abstract void setOtherCharacteristicsDescriptions(String[] otherCharacteristicsDescriptions)
		throws IllegalArgumentException;
		
	abstract String[] getOtherCharacteristicsDescriptions();
	/**
	 * IsInUse and Started use the Boolean wrapper, so a getter may return null as well as true or
	 * false. Guard against null before unboxing.
	 */
	abstract void setIsInUse(Boolean isInUse)
		throws IllegalArgumentException;
		
	abstract Boolean getIsInUse();
	abstract void setResourcesUsed(UnsignedInteger16[] resourcesUsed)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16[] getResourcesUsed();
	abstract void setTestTypes(UnsignedInteger16[] testTypes)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16[] getTestTypes();
	abstract void setOtherTestTypesDescriptions(String[] otherTestTypesDescriptions)
		throws IllegalArgumentException;
		
	abstract String[] getOtherTestTypesDescriptions();
	abstract void setSystemCreationClassName(String systemCreationClassName)
		throws IllegalArgumentException;
		
	abstract String getSystemCreationClassName();
	abstract void setSystemName(String systemName)
		throws IllegalArgumentException;
		
	abstract String getSystemName();
	abstract void setCreationClassName(String creationClassName)
		throws IllegalArgumentException;
		
	abstract String getCreationClassName();
	abstract void setName(String name)
		throws IllegalArgumentException;
		
	abstract String getName();
	abstract void setPrimaryOwnerName(String primaryOwnerName)
		throws IllegalArgumentException;
		
	abstract String getPrimaryOwnerName();
	abstract void setPrimaryOwnerContact(String primaryOwnerContact)
		throws IllegalArgumentException;
		
	abstract String getPrimaryOwnerContact();
	abstract void setStartMode(String startMode)
		throws IllegalArgumentException;
		
	abstract String getStartMode();
	abstract void setStarted(Boolean started)
		throws IllegalArgumentException;
		
	abstract Boolean getStarted();
	/**
	 * EnabledState, RequestedState and EnabledDefault are independent UnsignedInteger16
	 * properties, each with its own plain setter. requestStateChange below is a separate operation
	 * that can raise WBEMException.
	 */
	abstract void setEnabledState(UnsignedInteger16 enabledState)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16 getEnabledState();
	abstract void setOtherEnabledState(String otherEnabledState)
		throws IllegalArgumentException;
		
	abstract String getOtherEnabledState();
	abstract void setRequestedState(UnsignedInteger16 requestedState)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16 getRequestedState();
	abstract void setEnabledDefault(UnsignedInteger16 enabledDefault)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16 getEnabledDefault();
	abstract void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
		throws IllegalArgumentException;
		
	abstract CIMDateTime getTimeOfLastStateChange();
	abstract void setInstallDate(CIMDateTime installDate)
		throws IllegalArgumentException;
		
	abstract CIMDateTime getInstallDate();
	abstract void setOperationalStatus(UnsignedInteger16[] operationalStatus)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16[] getOperationalStatus();
	abstract void setStatusDescriptions(String[] statusDescriptions)
		throws IllegalArgumentException;
		
	abstract String[] getStatusDescriptions();
	abstract void setStatus(String status)
		throws IllegalArgumentException;
		
	abstract String getStatus();
	abstract void setHealthState(UnsignedInteger16 healthState)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16 getHealthState();
	abstract void setInstanceID(String instanceID)
		throws IllegalArgumentException;
		
	abstract String getInstanceID();
	abstract void setCaption(String caption)
		throws IllegalArgumentException;
		
	abstract String getCaption();
	abstract void setDescription(String description)
		throws IllegalArgumentException;
		
	abstract String getDescription();
	abstract void setElementName(String elementName)
		throws IllegalArgumentException;
		
	abstract String getElementName();
	/**
	 * runDiagnostic takes the same three paths as runTest plus a fourth. Each returns an
	 * UnsignedInteger32 whose meaning is not defined by the signature. Each declares the checked
	 * WBEMException, so callers must catch it or rethrow it.
	 */
	abstract UnsignedInteger32 runTest(CIMObjectPath managedElement, CIMObjectPath setting, CIMObjectPath logService) throws WBEMException;
	/**
	 * recordIds is a String array, and the signature does not say what a null or empty array
	 * means.
	 */
	abstract UnsignedInteger32 clearResults(CIMObjectPath logService, String[] recordIds) throws WBEMException;
	/**
	 * force is a Boolean wrapper, so null is a legal argument at the type level. How null is
	 * treated is left to the implementation.
	 */
	abstract UnsignedInteger32 discontinueTest(CIMObjectPath managedElement, CIMObjectPath testService, Boolean force) throws WBEMException;
	abstract UnsignedInteger32 runDiagnostic(CIMObjectPath managedElement, CIMObjectPath setting, CIMObjectPath logService, CIMObjectPath recordFormat) throws WBEMException;
	abstract UnsignedInteger32 startService() throws WBEMException;
	abstract UnsignedInteger32 stopService() throws WBEMException;
	/**
	 * timeoutPeriod is a CIMDateTime and may be an absolute time or an interval. job is passed in
	 * as an argument, and the only value returned is the UnsignedInteger32.
	 */
	abstract UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
