/*
 * Declares accessors for an instance identified by five String name properties and a MAC address
 * string. It also has an UnsignedInteger16 status code, an UnsignedInteger16 array, and the common
 * status and description properties. No method calls are declared, so no member declares a checked
 * exception.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public interface CIM_StaticForwardingEntry extends CIMBaseInterface {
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
     * The MAC address is a plain String with no separator or case format enforced here, so two
     * forms of the same address written differently compare unequal as Strings.
     */
    public void setMACAddress(String macAddress) throws IllegalArgumentException;
    public String getMACAddress();

    /**
     * A single UnsignedInteger16 code from 0 to 65535.
     */
    public void setStaticStatus(UnsignedInteger16 staticStatus) throws IllegalArgumentException;
    public UnsignedInteger16 getStaticStatus();

    /**
     * Several UnsignedInteger16 values are held as one array, so changing one entry means
     * replacing the whole array through this setter.
     */
    public void setAllowedToGo(UnsignedInteger16[] allowedToGo) throws IllegalArgumentException;
    public UnsignedInteger16[] getAllowedToGo();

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
