/*
 * Declares accessors for an instance with two UnsignedInteger32 counters and six String naming and
 * identity properties, plus the common caption and description. No method calls are declared, so
 * no member declares a checked exception.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger32;

public interface CIM_SpanningTreeStatistics extends CIMBaseInterface {
    public String getClassVersion();
    /**
     * Returns property names as an array whose length and order the interface does not fix.
     */
    public String[] getKeyPropertyNames();

    /**
     * Counters are UnsignedInteger32, so values above 2147483647 and up to 4294967295 still fit;
     * read them with longValue(), since an int cannot hold such values.
     */
    public void setTimeSinceTopologyChange(UnsignedInteger32 timeSinceTopologyChange) throws IllegalArgumentException;
    public UnsignedInteger32 getTimeSinceTopologyChange();

    public void setTopChanges(UnsignedInteger32 topChanges) throws IllegalArgumentException;
    public UnsignedInteger32 getTopChanges();

    /**
     * The system and service name properties each have their own setter with nothing tying them
     * together, so each must be set separately.
     */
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

    public void setName(String name) throws IllegalArgumentException;
    public String getName();

    public void setInstanceID(String instanceID) throws IllegalArgumentException;
    public String getInstanceID();

    public void setCaption(String caption) throws IllegalArgumentException;
    public String getCaption();

    public void setDescription(String description) throws IllegalArgumentException;
    public String getDescription();

    public void setElementName(String elementName) throws IllegalArgumentException;
    public String getElementName();
}
