/*
 * Declares a typed client view of a redundancy group: getters and setters for its creation class
 * and name, redundancy status, install date, operational status and descriptions, health,
 * identifier and descriptive strings. Unsigned codes use UnsignedInteger16, dates use CIMDateTime,
 * and getKeyPropertyNames reports the identifying properties.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public interface CIM_RedundancyGroup extends CIMBaseInterface {
    String getClassVersion();

    String[] getKeyPropertyNames();

    void setCreationClassName(String creationClassName) throws IllegalArgumentException;

    String getCreationClassName();

    void setName(String name) throws IllegalArgumentException;

    String getName();

    /**
     * RedundancyStatus is a single UnsignedInteger16 code, whereas OperationalStatus below holds
     * several codes as an array.
     */
    void setRedundancyStatus(UnsignedInteger16 redundancyStatus)
            throws IllegalArgumentException;

    UnsignedInteger16 getRedundancyStatus();

    void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

    CIMDateTime getInstallDate();

    void setOperationalStatus(UnsignedInteger16[] operationalStatus)
            throws IllegalArgumentException;

    UnsignedInteger16[] getOperationalStatus();

    /**
     * StatusDescriptions is a separate string array, so callers that pair its entries with
     * OperationalStatus codes by index must keep both arrays in step.
     */
    void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;

    String[] getStatusDescriptions();

    void setStatus(String status) throws IllegalArgumentException;

    String getStatus();

    void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;

    UnsignedInteger16 getHealthState();

    void setInstanceID(String instanceID) throws IllegalArgumentException;

    String getInstanceID();

    void setCaption(String caption) throws IllegalArgumentException;

    String getCaption();

    void setDescription(String description) throws IllegalArgumentException;

    String getDescription();

    void setElementName(String elementName) throws IllegalArgumentException;

    String getElementName();
}
