/*
 * Declares typed access to a CIM service instance: getter and setter pairs for its properties,
 * then three operations that act on the service. The two groups fail in different ways. Each
 * setter declares only the unchecked IllegalArgumentException. Each operation returns an
 * UnsignedInteger32 and declares the checked javax.wbem.WBEMException, which callers must catch or
 * rethrow. Nothing declared here ties the properties to the operations, so whether an operation
 * changes a value such as EnabledState is up to the implementation.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;

public interface CIM_EFService extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();
    
    /**
     * UnsignedInteger8 is the narrowest unsigned type in javax.cim and holds 0 to 255; the range
     * check happens when the caller builds the value.
     */
    public void setDSCP(UnsignedInteger8 DSCP) throws IllegalArgumentException;
    public UnsignedInteger8 getDSCP();
    
    public void setPHBID(UnsignedInteger16 PHBID) throws IllegalArgumentException;
    public UnsignedInteger16 getPHBID();
    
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
    
    public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledState();
    
    public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;
    public String getOtherEnabledState();
    
    /**
     * RequestedState can be written here as a plain property value or passed to
     * requestStateChange; only the operation declares WBEMException.
     */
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
     * Takes no arguments; when no WBEMException is thrown, the UnsignedInteger32 return value is
     * the call's only result.
     */
    public UnsignedInteger32 startService() throws javax.wbem.WBEMException;
    
    /**
     * Has the same shape as startService: no arguments, an UnsignedInteger32 back, and it may
     * throw WBEMException.
     */
    public UnsignedInteger32 stopService() throws javax.wbem.WBEMException;
    
    /**
     * The requested state comes first, then a CIMObjectPath job and a CIMDateTime timeout. Both
     * are reference types, so null is a legal Java argument, and what null means rests with the
     * implementation.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, javax.cim.CIMObjectPath job, javax.cim.CIMDateTime timeoutPeriod) throws javax.wbem.WBEMException;
}
