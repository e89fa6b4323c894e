/*
 * Declares accessors for a setting with an UnsignedInteger16 origin code, three address Strings,
 * and identity and description properties; no method calls are declared.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_StaticIPAssignmentSettingData extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();

    public void setAddressOrigin(UnsignedInteger16 addressOrigin) throws IllegalArgumentException;
    public UnsignedInteger16 getAddressOrigin();

    public void setIPv4Address(String iPv4Address) throws IllegalArgumentException;
    public String getIPv4Address();

    public void setSubnetMask(String subnetMask) throws IllegalArgumentException;
    public String getSubnetMask();

    public void setGatewayIPv4Address(String gatewayIPv4Address) throws IllegalArgumentException;
    public String getGatewayIPv4Address();

    public void setInstanceID(String instanceID) throws IllegalArgumentException;
    public String getInstanceID();

    public void setElementName(String elementName) throws IllegalArgumentException;
    public String getElementName();

    public void setCaption(String caption) throws IllegalArgumentException;
    public String getCaption();

    public void setDescription(String description) throws IllegalArgumentException;
    public String getDescription();
}
