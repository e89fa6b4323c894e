/*
 * Declares a typed client view of a preamble-filter CIM instance as getter and setter pairs only,
 * with no operations, so no member declares WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

/**
 * Silences the IDE inspections that flag the unchecked IllegalArgumentException in the throws
 * clauses as redundant and the members as unused.
 */
@SuppressWarnings({"RedundantThrows", "UnusedDeclaration"})
public interface CIM_PreambleFilter extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();


    // The parameter is named filterItem, but it carries the whole String array that
    // getFilterItemList returns.
    public void setFilterItemList(String[] filterItem) throws IllegalArgumentException;

    public String[] getFilterItemList();

    public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String systemName) throws IllegalArgumentException;

    public String getSystemName();

    public void setCreationClassName(String creationClassName) throws IllegalArgumentException;

    public String getCreationClassName();

    public void setName(String name) throws IllegalArgumentException;

    public String getName();

    // A Boolean object, so null is accepted, and the getter may return null; unboxing it without a
    // check throws NullPointerException.
    public void setIsNegated(Boolean isNegated) throws IllegalArgumentException;

    public Boolean getIsNegated();

    public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    // Each status entry is an UnsignedInteger16 (0 to 65535); statusDescriptions is a separate
    // String array that the interface does not link to it by length or index.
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
