/*
 * Declares typed access to one CIM instance as getter and setter pairs, one pair per property,
 * with no operations beyond property access. Text and naming properties are Strings, status codes
 * are javax.cim UnsignedInteger16 values, the install time is a CIMDateTime and multi-valued
 * status comes as arrays. Each setter is declared so it may refuse a value with
 * IllegalArgumentException, which is unchecked, so callers are not forced to catch it.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public interface CIM_DynamicForwardingEntry extends CIMBaseInterface {
    /**
     * Neither value has a setter declared beside it here, so these declarations let callers read
     * them but not assign them.
     */
    public String getClassVersion();
    public String[] getKeyPropertyNames();
    
    public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
    public String getSystemCreationClassName();
    
    public void setSystemName(String systemName) throws IllegalArgumentException;
    public String getSystemName();
    
    public void setServiceCreationClassName(String serviceCreationClassName) throws IllegalArgumentException;
    public String getServiceCreationClassName();
    
    public void setServiceName(String serviceName) throws IllegalArgumentException;
    public String getServiceName();
    
    public void setCreationClassName(String creationClassName) throws IllegalArgumentException;
    public String getCreationClassName();
    
    /**
     * The MAC address is a plain String, so the type fixes no format; any check belongs to the
     * implementing setter.
     */
    public void setMACAddress(String macAddress) throws IllegalArgumentException;
    public String getMACAddress();
    
    /**
     * UnsignedInteger16 spans 0 to 65535, and the javax.cim constructor refuses values outside
     * that span, so such errors arise where the caller builds the value.
     */
    public void setDynamicStatus(UnsignedInteger16 dynamicStatus) throws IllegalArgumentException;
    public UnsignedInteger16 getDynamicStatus();
    
    public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
    public CIMDateTime getInstallDate();
    
    public void setName(String name) throws IllegalArgumentException;
    public String getName();
    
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
}
