/*
 * Declares typed getters and setters for a CIM statistics element. It has one unsigned 32-bit
 * property, LearnedEntryDiscards, and string properties such as SystemName, ServiceName and Name.
 * Each property has one setter and one getter, and every setter is declared to throw
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger32;

public interface CIM_TransparentBridgingStatistics extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();

    // Property methods
    public void setLearnedEntryDiscards(UnsignedInteger32 newVal) throws IllegalArgumentException;
    public UnsignedInteger32 getLearnedEntryDiscards();
    public void setSystemCreationClassName(String newVal) throws IllegalArgumentException;
    public String getSystemCreationClassName();
    public void setSystemName(String newVal) throws IllegalArgumentException;
    public String getSystemName();
    public void setServiceCreationClassName(String newVal) throws IllegalArgumentException;
    public String getServiceCreationClassName();
    public void setServiceName(String newVal) throws IllegalArgumentException;
    public String getServiceName();
    public void setCreationClassName(String newVal) throws IllegalArgumentException;
    public String getCreationClassName();
    public void setName(String newVal) throws IllegalArgumentException;
    public String getName();
    public void setInstanceID(String newVal) throws IllegalArgumentException;
    public String getInstanceID();
    public void setCaption(String newVal) throws IllegalArgumentException;
    public String getCaption();
    public void setDescription(String newVal) throws IllegalArgumentException;
    public String getDescription();
    public void setElementName(String newVal) throws IllegalArgumentException;
    public String getElementName();
}
