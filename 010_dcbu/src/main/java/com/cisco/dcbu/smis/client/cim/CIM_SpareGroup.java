/*
 * Declares accessors for a group's naming, status and redundancy properties, plus one method call,
 * failover. failover takes two CIMObjectPath references and is the only member that declares
 * WBEMException. All setters declare only the unchecked IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_SpareGroup extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();

    public void setCreationClassName(String creationClassName) throws IllegalArgumentException;
    public String getCreationClassName();

    public void setName(String name) throws IllegalArgumentException;
    public String getName();

    /**
     * A single UnsignedInteger16 code from 0 to 65535; this interface does not define what each
     * value means.
     */
    public void setRedundancyStatus(UnsignedInteger16 redundancyStatus) throws IllegalArgumentException;
    public UnsignedInteger16 getRedundancyStatus();

    public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
    public CIMDateTime getInstallDate();

    /**
     * Several status codes can be held at once, and they are always passed and returned as a whole
     * array.
     */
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
     * Both arguments are object paths to other instances, not loaded objects, so a caller needs
     * only their paths. The call returns a numeric UnsignedInteger32 result, and a failed WBEM
     * call surfaces as WBEMException.
     */
    public UnsignedInteger32 failover(CIMObjectPath spare, CIMObjectPath failedElement) throws WBEMException;
}
