/*
 * Declares the typed properties of a service, including its system and owner strings, together
 * with start, stop and state-change methods. Setters may throw the unchecked
 * IllegalArgumentException, while the three methods returning UnsignedInteger32 declare the
 * checked WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Extends only CIMBaseInterface, so its repeated element properties do not make it assignable to
 * CIM_ManagedSystemElement or CIM_ManagedElement.
 */
public interface CIM_MarkerService extends CIMBaseInterface
{
	public String getClassVersion() ;
	public String [] getKeyPropertyNames() ;
	/**
	 * Enabled and Started are Boolean flags distinct from the UnsignedInteger16 EnabledState
	 * below; no signature here relates them, and as wrapper objects each may also be null.
	 */
	public void setEnabled(Boolean enabled) throws IllegalArgumentException ;
	public Boolean getEnabled() ;
	public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException ;
	public String getSystemCreationClassName() ;
	public void setSystemName(String systemName) throws IllegalArgumentException ;
	public String getSystemName() ;
	public void setCreationClassName(String creationClassName) throws IllegalArgumentException ;
	public String getCreationClassName() ;
	public void setName(String name) throws IllegalArgumentException ;
	public String getName() ;
	public void setPrimaryOwnerName(String primaryOwnerName) throws IllegalArgumentException ;
	public String getPrimaryOwnerName() ;
	public void setPrimaryOwnerContact(String primaryOwnerContact) throws IllegalArgumentException ;
	public String getPrimaryOwnerContact() ;
	/**
	 * StartMode is a free string, so the interface does not restrict which values it may hold
	 * beyond what a setter rejects through IllegalArgumentException.
	 */
	public void setStartMode(String startMode) throws IllegalArgumentException ;
	public String getStartMode() ;
	/**
	 * setStarted is an ordinary property setter with no checked exception, separate from
	 * startService and stopService below, which declare WBEMException and return a result value.
	 */
	public void setStarted(Boolean started) throws IllegalArgumentException ;
	public Boolean getStarted() ;
	public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException ;
	public UnsignedInteger16 getEnabledState() ;
	public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException ;
	public String getOtherEnabledState() ;
	public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException ;
	public UnsignedInteger16 getRequestedState() ;
	public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException ;
	public UnsignedInteger16 getEnabledDefault() ;
	public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException ;
	public CIMDateTime getTimeOfLastStateChange() ;
	public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException ;
	public CIMDateTime getInstallDate() ;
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
	 * startService and stopService take no arguments, so the service they act on is the object
	 * they are called on.
	 */
	public UnsignedInteger32 startService() throws WBEMException ;
	public UnsignedInteger32 stopService() throws WBEMException ;
	/**
	 * timeoutPeriod is a CIMDateTime, which may be an interval, and job is a CIMObjectPath naming
	 * an instance.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,CIMObjectPath job,CIMDateTime timeoutPeriod) throws WBEMException ;
}
